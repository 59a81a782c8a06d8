/*
 * Keeps an ordered stack of Card objects in one ArrayList whose last element is the top and whose
 * first element is the bottom. Cards are pushed and popped at the top, can be taken from the
 * bottom or cut off from an index upward, and the pile can be deep-copied, compared in order, or
 * written to a colon-separated text form that setSeqString rebuilds.
 */
package com.game.good.skat;

import java.io.Serializable;
import java.util.ArrayList;

public class CardPile implements Serializable {
	/**
	 * A fixed ID keeps saved piles readable, and changing it makes older saved data fail to
	 * deserialise.
	 */
	private static final long serialVersionUID = 1L;
	ArrayList<Card> data;

	public CardPile() {
		data = new ArrayList<Card>();
	}

	public Card getTopCard() {
		return (data.size() == 0 ? null : data.get(data.size() - 1));
	}

	public Card getBottomCard() {
		return (data.size() == 0 ? null : data.get(0));
	}

	public Card[] getCardList() {
		return(data.toArray(new Card[0]));			
	}

	/**
	 * Copies the cards from index up to the top, in pile order, and an index at or past size gives
	 * an empty array. For a pile of 5 and index 3, the result holds positions 3 and 4.
	 */
	public Card[] getCardListByIndex(int index) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = index; i < data.size(); i++) {
			Card c = data.get(i);
			list.add(c);
		}
		return(list.toArray(new Card[0]));		
	}

	public Card popCard() {
		Card ret = null;
		if (data.size() == 0) {
			ret = null;
		}
		else {
			ret = data.get(data.size() - 1);
			data.remove(data.size() - 1);
		}
		return(ret);
	}

	public Card[] popCardList() {
		Card[] list = data.toArray(new Card[0]);
		data.clear();
		return(list);
	}

	public Card[] popCardListByIndex(int index) {
		Card[] list = getCardListByIndex(index);
		// Removes from the top downward so the indices still to be removed stay valid, and the
		// returned array was taken before any removal.
		for (int i = data.size() - 1; i >= index; i--) {
			data.remove(i);
		}
		return(list);		
	}

	public Card popBottomCard() {
		Card ret = null;
		if (data.size() == 0) {
			ret = null;
		}
		else {
			ret = data.get(0);
			data.remove(0);
		}
		return(ret);
	}

	public void pushCard(Card c) {
		data.add(c);
	}

	public void pushCardList(Card[] list) {
		for (int i = 0; i < list.length; i++) {
			data.add(list[i]);
		}
	}

	public void removeCard(int index) {
		data.remove(index);
	}

	public int size() {
		return (data.size());
	}

	public void clear() {
		data.clear();
	}

	/**
	 * Appends to the current cards without clearing them first. Each pushed card is a new Card
	 * filled from the source, so the two piles hold separate card objects.
	 */
	public void copy(CardPile pile) {
		Card[] list = pile.getCardList();
		for (int i = 0; i < list.length; i++) {
			Card c = new Card();
			c.copy(list[i]);
			pushCard(c);
		}		
	}

	/**
	 * Compares position by position, so the same cards in another order are not equal.
	 */
	public boolean equal(CardPile pile) {
		if (pile.size() == size()) {
			Card card1[] = pile.getCardList();
			Card card2[] = getCardList();
			for (int i = 0; i < card1.length; i++) {
				if (card1[i].equal(card2[i]) == false) {
					return(false);
				}
			}
			return(true);
		}
		else {
			return(false);
		}	
	}
	
	public String getSeqString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.size(); i++) {
			buf.append(data.get(i).getSeqString());
			if (i != data.size() - 1) {
				buf.append(":");
			}
		}
		return buf.toString();
	}
	
	public void setSeqString(String seq) throws NumberFormatException {
		data = new ArrayList<Card>();
		// A blank or whitespace-only string yields an empty pile, which matches the empty string
		// that getSeqString returns for an empty pile.
		if ("".equals(seq.trim()) == false) {
			String[] val = seq.split(":");
			for (int i = 0; i < val.length; i++) {
				Card c = new Card();
				c.setSeqString(val[i]);
				data.add(c);
			}
		}
	}
	
}
