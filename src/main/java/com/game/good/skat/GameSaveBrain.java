/*
 * Holds a serialisable copy of the bidding, contract and opponent-tracking fields of one AI brain.
 * saveData copies the fields out of whichever of the five level classes the brain is, and loadData
 * writes them back into a brain of one of those classes. GameSave calls these around writing and
 * reading the save file. Arrays are copied by reference, not element by element, so a snapshot
 * taken by saveData shares its arrays with the live brain until it is serialised.
 */
package com.game.good.skat;

import java.io.Serializable;

class GameSaveBrain implements Serializable {
	/**
	 * A fixed ID keeps existing save files readable. Changing it makes readObject in GameSave
	 * fail, and loadData then returns false.
	 */
	private static final long serialVersionUID = 1L;
	// Brain class
	int direction;
	boolean isSoloist;
	int initBid;
	int bidContract1;
	int bidContract2;
	int contract1;
	int contract2;
	int trumpSuit;
	/**
	 * This default array survives only when saveData meets a brain of none of the five classes,
	 * and otherwise it is replaced by the brain's own array.
	 */
	Card[] opponentCardList = new Card[32];
	int opponentPlayer1;
	int opponentPlayer2;
	/**
	 * The default length is 5, but the saved length is whatever the brain's own array has.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];

	/**
	 * If the brain is none of the five classes, nothing is copied and every field keeps its
	 * default of zero, false or the fresh arrays.
	 */
	public void saveData(Brain brain) {
		// instanceof also matches subclasses, so if one level class extended another, the first
		// matching branch in this order would win. loadData checks in the same order.
		if (brain instanceof BrainLv1) {
	    	direction = ((BrainLv1)brain).direction;
	    	isSoloist = ((BrainLv1)brain).isSoloist;
	    	initBid = ((BrainLv1)brain).initBid;
	    	bidContract1 = ((BrainLv1)brain).bidContract1;
	    	bidContract2 = ((BrainLv1)brain).bidContract2;
	    	contract1 = ((BrainLv1)brain).contract1;
	    	contract2 = ((BrainLv1)brain).contract2;
	    	trumpSuit = ((BrainLv1)brain).trumpSuit;
	    	// Shares the brain's array rather than copying it, so changes the brain makes before
	    	// serialisation show up in what is written.
	    	opponentCardList = ((BrainLv1)brain).opponentCardList;
	    	opponentPlayer1 = ((BrainLv1)brain).opponentPlayer1;
	    	opponentPlayer2 = ((BrainLv1)brain).opponentPlayer2;
	    	opponentSuit1 = ((BrainLv1)brain).opponentSuit1;
	    	opponentSuit2 = ((BrainLv1)brain).opponentSuit2;
		}
		else if (brain instanceof BrainLv2) {
	    	direction = ((BrainLv2)brain).direction;
	    	isSoloist = ((BrainLv2)brain).isSoloist;
	    	initBid = ((BrainLv2)brain).initBid;
	    	bidContract1 = ((BrainLv2)brain).bidContract1;
	    	bidContract2 = ((BrainLv2)brain).bidContract2;
	    	contract1 = ((BrainLv2)brain).contract1;
	    	contract2 = ((BrainLv2)brain).contract2;
	    	trumpSuit = ((BrainLv2)brain).trumpSuit;
	    	opponentCardList = ((BrainLv2)brain).opponentCardList;
	    	opponentPlayer1 = ((BrainLv2)brain).opponentPlayer1;
	    	opponentPlayer2 = ((BrainLv2)brain).opponentPlayer2;
	    	opponentSuit1 = ((BrainLv2)brain).opponentSuit1;
	    	opponentSuit2 = ((BrainLv2)brain).opponentSuit2;
		}
		else if (brain instanceof BrainLv3) {
	    	direction = ((BrainLv3)brain).direction;
	    	isSoloist = ((BrainLv3)brain).isSoloist;
	    	initBid = ((BrainLv3)brain).initBid;
	    	bidContract1 = ((BrainLv3)brain).bidContract1;
	    	bidContract2 = ((BrainLv3)brain).bidContract2;
	    	contract1 = ((BrainLv3)brain).contract1;
	    	contract2 = ((BrainLv3)brain).contract2;
	    	trumpSuit = ((BrainLv3)brain).trumpSuit;
	    	opponentCardList = ((BrainLv3)brain).opponentCardList;
	    	opponentPlayer1 = ((BrainLv3)brain).opponentPlayer1;
	    	opponentPlayer2 = ((BrainLv3)brain).opponentPlayer2;
	    	opponentSuit1 = ((BrainLv3)brain).opponentSuit1;
	    	opponentSuit2 = ((BrainLv3)brain).opponentSuit2;
		}
		else if (brain instanceof BrainLv4) {
	    	direction = ((BrainLv4)brain).direction;
	    	isSoloist = ((BrainLv4)brain).isSoloist;
	    	initBid = ((BrainLv4)brain).initBid;
	    	bidContract1 = ((BrainLv4)brain).bidContract1;
	    	bidContract2 = ((BrainLv4)brain).bidContract2;
	    	contract1 = ((BrainLv4)brain).contract1;
	    	contract2 = ((BrainLv4)brain).contract2;
	    	trumpSuit = ((BrainLv4)brain).trumpSuit;
	    	opponentCardList = ((BrainLv4)brain).opponentCardList;
	    	opponentPlayer1 = ((BrainLv4)brain).opponentPlayer1;
	    	opponentPlayer2 = ((BrainLv4)brain).opponentPlayer2;
	    	opponentSuit1 = ((BrainLv4)brain).opponentSuit1;
	    	opponentSuit2 = ((BrainLv4)brain).opponentSuit2;
		}
		else if (brain instanceof BrainLv5) {
	    	direction = ((BrainLv5)brain).direction;
	    	isSoloist = ((BrainLv5)brain).isSoloist;
	    	initBid = ((BrainLv5)brain).initBid;
	    	bidContract1 = ((BrainLv5)brain).bidContract1;
	    	bidContract2 = ((BrainLv5)brain).bidContract2;
	    	contract1 = ((BrainLv5)brain).contract1;
	    	contract2 = ((BrainLv5)brain).contract2;
	    	trumpSuit = ((BrainLv5)brain).trumpSuit;
	    	opponentCardList = ((BrainLv5)brain).opponentCardList;
	    	opponentPlayer1 = ((BrainLv5)brain).opponentPlayer1;
	    	opponentPlayer2 = ((BrainLv5)brain).opponentPlayer2;
	    	opponentSuit1 = ((BrainLv5)brain).opponentSuit1;
	    	opponentSuit2 = ((BrainLv5)brain).opponentSuit2;
		}
	}

	/**
	 * Writes the stored values into the fields of the brain's runtime class and leaves a brain of
	 * any other class untouched. Because the field names match across all five classes, values
	 * saved from one level land in whichever level class the brain has when this runs.
	 */
	public void loadData(Brain brain) {
		// After a serialisation round trip, the arrays assigned here are the deserialised ones, so
		// the restored brain does not share them with the brain that was saved.
		if (brain instanceof BrainLv1) {
	    	((BrainLv1)brain).direction = direction;
	    	((BrainLv1)brain).isSoloist = isSoloist;
	    	((BrainLv1)brain).initBid = initBid;
	    	((BrainLv1)brain).bidContract1 = bidContract1;
	    	((BrainLv1)brain).bidContract2 = bidContract2;
	    	((BrainLv1)brain).contract1 = contract1;
	    	((BrainLv1)brain).contract2 = contract2;
	    	((BrainLv1)brain).trumpSuit = trumpSuit;
	    	((BrainLv1)brain).opponentCardList = opponentCardList;
	    	((BrainLv1)brain).opponentPlayer1 = opponentPlayer1;
	    	((BrainLv1)brain).opponentPlayer2 = opponentPlayer2;
	    	((BrainLv1)brain).opponentSuit1 = opponentSuit1;
	    	((BrainLv1)brain).opponentSuit2 = opponentSuit2;
		}
		else if (brain instanceof BrainLv2) {
	    	((BrainLv2)brain).direction = direction;
	    	((BrainLv2)brain).isSoloist = isSoloist;
	    	((BrainLv2)brain).initBid = initBid;
	    	((BrainLv2)brain).bidContract1 = bidContract1;
	    	((BrainLv2)brain).bidContract2 = bidContract2;
	    	((BrainLv2)brain).contract1 = contract1;
	    	((BrainLv2)brain).contract2 = contract2;
	    	((BrainLv2)brain).trumpSuit = trumpSuit;
	    	((BrainLv2)brain).opponentCardList = opponentCardList;
	    	((BrainLv2)brain).opponentPlayer1 = opponentPlayer1;
	    	((BrainLv2)brain).opponentPlayer2 = opponentPlayer2;
	    	((BrainLv2)brain).opponentSuit1 = opponentSuit1;
	    	((BrainLv2)brain).opponentSuit2 = opponentSuit2;
		}
		else if (brain instanceof BrainLv3) {
	    	((BrainLv3)brain).direction = direction;
	    	((BrainLv3)brain).isSoloist = isSoloist;
	    	((BrainLv3)brain).initBid = initBid;
	    	((BrainLv3)brain).bidContract1 = bidContract1;
	    	((BrainLv3)brain).bidContract2 = bidContract2;
	    	((BrainLv3)brain).contract1 = contract1;
	    	((BrainLv3)brain).contract2 = contract2;
	    	((BrainLv3)brain).trumpSuit = trumpSuit;
	    	((BrainLv3)brain).opponentCardList = opponentCardList;
	    	((BrainLv3)brain).opponentPlayer1 = opponentPlayer1;
	    	((BrainLv3)brain).opponentPlayer2 = opponentPlayer2;
	    	((BrainLv3)brain).opponentSuit1 = opponentSuit1;
	    	((BrainLv3)brain).opponentSuit2 = opponentSuit2;
		}
		else if (brain instanceof BrainLv4) {
	    	((BrainLv4)brain).direction = direction;
	    	((BrainLv4)brain).isSoloist = isSoloist;
	    	((BrainLv4)brain).initBid = initBid;
	    	((BrainLv4)brain).bidContract1 = bidContract1;
	    	((BrainLv4)brain).bidContract2 = bidContract2;
	    	((BrainLv4)brain).contract1 = contract1;
	    	((BrainLv4)brain).contract2 = contract2;
	    	((BrainLv4)brain).trumpSuit = trumpSuit;
	    	((BrainLv4)brain).opponentCardList = opponentCardList;
	    	((BrainLv4)brain).opponentPlayer1 = opponentPlayer1;
	    	((BrainLv4)brain).opponentPlayer2 = opponentPlayer2;
	    	((BrainLv4)brain).opponentSuit1 = opponentSuit1;
	    	((BrainLv4)brain).opponentSuit2 = opponentSuit2;
		}
		else if (brain instanceof BrainLv5) {
	    	((BrainLv5)brain).direction = direction;
	    	((BrainLv5)brain).isSoloist = isSoloist;
	    	((BrainLv5)brain).initBid = initBid;
	    	((BrainLv5)brain).bidContract1 = bidContract1;
	    	((BrainLv5)brain).bidContract2 = bidContract2;
	    	((BrainLv5)brain).contract1 = contract1;
	    	((BrainLv5)brain).contract2 = contract2;
	    	((BrainLv5)brain).trumpSuit = trumpSuit;
	    	((BrainLv5)brain).opponentCardList = opponentCardList;
	    	((BrainLv5)brain).opponentPlayer1 = opponentPlayer1;
	    	((BrainLv5)brain).opponentPlayer2 = opponentPlayer2;
	    	((BrainLv5)brain).opponentSuit1 = opponentSuit1;
	    	((BrainLv5)brain).opponentSuit2 = opponentSuit2;
		}
	}

}
