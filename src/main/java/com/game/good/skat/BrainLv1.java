/*
 * Computer player for a three-seat Skat game that values hands for bidding, chooses the game and
 * the skat discard, picks each card to play and decides on Kontra and Rekontra. init resets the
 * per-deal state and must run first. The first checkBid then values the hand once through
 * setBidValue, which fixes contract1, contract2 and trumpSuit, and checkSkat and getSkat act on
 * that plan. During play getTrickCard sends each decision to one handler, chosen by Ramsch or not,
 * by soloist or defender and by how many cards lie on the table; each handler is a chain of rules
 * that plays the first non-null choice. Most play rules read opponentCardList, the cards not yet
 * seen, and the per-seat suit flags; checkBid, getSkat and memoryTrick keep these current, so
 * memoryTrick must be told of every finished trick.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv1 implements Brain{
	static final int PLAY_DISCARD_MAX_POINT = 4;
	static final int PLAY_CRISIS_POINT = 50;
	
	static final int PLAY_MUST_MIN_POINT = 10;
	static final int PLAY_TRUMP_MIN_POINT = 3;

	/**
	 * Bonus that compareBidSuit adds to the trump-point total of whichever suit has the higher bid
	 * estimate, so a gap in bid value can decide between suits of equal length and equal side
	 * winners.
	 */
	static final int PLAY_BID_TRUMP_POINT = 10;


	/**
	 * Marker for initBid meaning the hand has not been valued yet in this deal; the first checkBid
	 * call replaces it with the computed ceiling.
	 */
	static final int NOBID = -1;
	/**
	 * Fewest unseen plain cards a suit must still have before checkHaveOpponentSuit treats the
	 * other players as able to follow it.
	 */
	static final int COUNT_HAVE_OPPONENT = 3;

	/**
	 * Seat of this player, 1, 2 or 3; seat 1 matches the cardS slot of the trick layout, 2 cardW
	 * and 3 cardE, as in memoryTrick.
	 */
	int direction;

	/**
	 * Bid ceiling cached by the first checkBid call of a deal, so later calls in the same auction
	 * reuse it instead of valuing the hand again.
	 */
	int initBid;

	/**
	 * Set in checkSkat and cleared by init; it switches play between soloist and defender handlers
	 * and changes how getOpponentTrumpCount and checkTrickOpponentLead read the tracked cards.
	 */
	boolean isSoloist;

	/**
	 * Planned game: 1 for a suit game, 2 for grand and 3 for null, as written by the setBidValue
	 * methods; 0 while nothing is planned.
	 */
	int contract1;
	/**
	 * Announcement level of the planned game, copied from bidContract2: 1, 2 or 3 as returned by
	 * the Schneider, Schwarz and Ouvert checks, 3 also for a null ouvert, 0 for none.
	 */
	int contract2;
	/**
	 * Trump suit 1 to 4 for a suit game; 0 for grand and null.
	 */
	int trumpSuit;
	int bidContract1;
	/**
	 * Scratch result of the last getBidSuit, getBidGrand or getBidNull call; the setBidValue
	 * methods copy it into contract2 right after the call that wrote it, so no other valuation may
	 * run in between.
	 */
	int bidContract2;

	/**
	 * Cards this player has not seen yet in own hand, skat or played tricks. The engine fills it
	 * in initCardList and slots are set to null as cards turn up; every reader skips null slots.
	 * Defenders in an open game cut it down to the soloist's shown hand.
	 */
	Card[] opponentCardList = new Card[32];
	/**
	 * For each other seat, whether that player may still hold a suit: index 0 for trump, 1 to 4
	 * for plain suits. discardSuitForPlayer clears an entry when the player fails to follow;
	 * opponentSuit1 belongs to opponentPlayer1 and opponentSuit2 to opponentPlayer2.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];

	/**
	 * The two seats other than direction, fixed in initCardList; getOpponentSuit maps a seat to
	 * its flag array.
	 */
	int opponentPlayer1;
	int opponentPlayer2;

	Random rnd;

	Main main;

	public BrainLv1(Main m){
		main = m;
		rnd = new Random();
	}

	/**
	 * Resets all per-deal state for seat d. It must run before checkBid, which depends on initBid
	 * being NOBID and on the unseen list built here.
	 */
	public void init(int d){
		direction = d;

		isSoloist = false;
		initBid = NOBID;
		contract1 = 0;
		contract2 = 0;
		trumpSuit = 0;
		bidContract1 = 0;
		bidContract2 = 0;

		initCardList();
	}

	/**
	 * Answers whether this player will hold the engine's current bid. The first call of a deal
	 * values the hand with setBidValue, which also fixes the planned game, and strikes the hand
	 * from the unseen list; later calls reuse initBid. Example: with a ceiling of 36 it keeps
	 * going while the engine bid is 33 and stops once the bid reaches 36.
	 */
	public boolean checkBid(){
		Card[] hand;
		int bid;

		if (initBid != NOBID)
			bid = initBid;
		else{
			hand = main.engine.getHand();

			bid = setBidValue(hand);

			// Own cards leave the unseen list here, once per deal; later helpers such as
			// checkMaxRank rely on them being gone.
			discardList(hand);

			initBid = bid;
		}

		return main.engine.getBid() < bid;
	}

	/**
	 * Chooses the game for the 10 cards without the skat and returns its value, or 0 when nothing
	 * passes. Null is returned at once whenever getBidNull is positive. Otherwise each suit is
	 * valued in turn and replaces the current choice when compareBidSuit ranks it higher; grand
	 * takes over only with a strictly higher value than the best suit.
	 */
	int setBidValue(Card[] hand){
		int bid;
		int bidMax = 0;

		bidContract1 = 0;
		bidContract2 = 0;

		bid = getBidNull(hand, false);
		if (bid > 0){
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			return bid;
		}

		// The first comparison is made against whatever trumpSuit holds; init sets it to 0, so on
		// a fresh deal the first suit with a positive value is taken without comparing.
		for (int suit = 1; suit <= 4; suit++){
			bid = getBidSuit(hand, suit, false);
			// A tie in compareBidSuit (result 0) keeps the suit found earlier, so lower-numbered
			// suits win full ties.
			if ((bid > 0) && ((trumpSuit == 0)
					|| (compareBidSuit(hand, trumpSuit, suit, bidMax, bid) < 0))){
				contract1 = 1;
				contract2 = bidContract2;
				trumpSuit = suit;
				bidMax = bid;
			}
		}

		bid = getBidGrand(hand, false);
		// With equal values the suit game stays; grand needs strictly more.
		if (bid > bidMax){
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidMax = bid;
		}

		return bidMax;
	}

	/**
	 * Version of setBidValue for 12 cards that include the skat: each game is valued on the 10
	 * cards left after the discard chosen for that game, and a game counts only when its value
	 * reaches minBid. Null is still tried first and returned at once when it qualifies.
	 */
	int setBidValueSkat(Card[] hand, int minBid){
		int bid;
		int bidMax = 0;

		bidContract1 = 0;
		bidContract2 = 0;

		bid = getBidNull(hand, true);
		if ((bid > 0) && (bid >= minBid)){
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			return bid;
		}

		for (int suit = 1; suit <= 4; suit++){
			// Each suit gets its own best discard, so the hands compared differ from suit to suit.
			Card[] changeHand = getChangeHandWithSkat(hand, 1, suit);

			bid = getBidSuit(changeHand, suit, true);
			if ((bid > 0) && (bid >= minBid)
					&& ((trumpSuit == 0)
							|| (compareBidSuit(changeHand, trumpSuit, suit, bidMax, bid) < 0))){
				contract1 = 1;
				contract2 = bidContract2;
				trumpSuit = suit;
				bidMax = bid;
			}
		}

		// Grand uses its own discard, chosen with contract 2 so that only jacks are treated as
		// trump.
		Card[] changeHand = getChangeHandWithSkat(hand, 2, 0);

		bid = getBidGrand(changeHand, true);
		if ((bid > bidMax) && (bid >= minBid)){
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidMax = bid;
		}

		return bidMax;
	}

	/**
	 * Orders two trump suits for one hand: positive when suit1 is better, negative when suit2 is,
	 * 0 on a full tie. Criteria in turn: non-jack trump length, then side winners from
	 * getWinSequenceTotal with that trump left out, then trump points with PLAY_BID_TRUMP_POINT
	 * added for the higher bid. Example: equal length and winners, trump points 40 and 35, bids 24
	 * and 22: suit1 has 50 against 35 and wins.
	 */
	int compareBidSuit(Card[] hand, int suit1, int suit2, int bid1, int bid2){
		int win1;
		int win2;

		int point1;
		int point2;

		int count1 = getSuitCount(hand, suit1, true);
		int count2 = getSuitCount(hand, suit2, true);
		if (count1 > count2)
			return 1;
		else if (count1 < count2)
			return -1;

		win1 = getWinSequenceTotal(hand, suit1);
		win2 = getWinSequenceTotal(hand, suit2);
		if (win1 > win2)
			return 1;
		else if (win1 < win2)
			return -1;

		point1 = getTrumpPointTotal(hand, suit1);
		point2 = getTrumpPointTotal(hand, suit2);

		if (bid1 > bid2)
			point1 += PLAY_BID_TRUMP_POINT;
		else if (bid1 < bid2)
			point2 += PLAY_BID_TRUMP_POINT;

		if (point1 > point2)
			return 1;
		else if (point1 < point2)
			return -1;
		else
			return 0;
	}

	/**
	 * Values a suit game as multiplier times the engine's base value for the suit, or 0 when the
	 * hand is judged too weak. The multiplier is the matador count plus 1, plus 1 for a hand game
	 * and plus 2, 4 or 5 for announcement levels 1, 2 or 3. Example: two matadors, hand game, no
	 * announcement: 2 + 1 + 1 = 4 times the base value. With skat true no hand or announcement
	 * bonus is added and bidContract2 is not written.
	 */
	int getBidSuit(Card[] hand, int suit, boolean skat){
		boolean checkHand = true;
		int value;
		int top;

		int multiplier = 0;

		if (skat){
			// With the skat in hand the suit is dropped only when no discard leaves fewer than 3
			// losers and the hand is not hand-game strong; it then still survives through
			// checkBidSuitValidate, unless contract1 currently holds null and trumps plus jacks
			// number 5 or fewer.
			if ((getCardSkatChangeKeySuit(hand, suit) == null)
					&& (!checkBidSuitHand(hand, suit))){
				int count = getSuitCount(hand, suit, true);
				int jack = getTrumpJackCount(hand);
				if ((contract1 == 3) && (count + jack <= 5)){
					return 0;
				}

				else if (!checkBidSuitValidate(hand, suit)){
					return 0;
				}
			}
		}
		else{
			// bidContract2 is written here for the caller to copy into contract2.
			bidContract2 = checkBidSuitContract2(hand, suit);
			if (bidContract2 == 0){
				// Once the current choice carries an announcement (contract2 non-zero), a suit
				// without one is dropped, so later suits can only replace it with another
				// announced game.
				if (contract2 != 0){
					return 0;
				}

				// For an announced level checkHand stays true, so announced games always get the
				// hand bonus as well.
				checkHand = checkBidSuitHand(hand, suit);

				if (!checkHand){
					if (!checkBidSuitValidate(hand, suit)){
						return 0;
					}
				}
			}

			if (checkHand)
				multiplier++;
			if (bidContract2 == 3)
				multiplier += 5;
			else  if (bidContract2 == 2)
				multiplier += 4;
			else  if (bidContract2 == 1)
				multiplier += 2;
		}

		// Matador count; before the skat is taken and without the top jack, getMinTop may lower
		// it.
		top = getMinTop(hand, 1, suit, skat);

		multiplier += top+1;

		value = main.engine.getBaseValueSuit(suit);

		return multiplier * value;
	}

	/**
	 * Highest announcement level the hand reaches with suit as trump: 3 when the strict loser
	 * count is 0, else 2 when the lenient count is 0, else 1 when the lenient count is at most 1,
	 * else 0.
	 */
	int checkBidSuitContract2(Card[] hand, int suit){
		if (checkBidSuitOuvert(hand, suit))
			return 3;
		else if (checkBidSuitSchwarz(hand, suit))
			return 2;
		else if (checkBidSuitSchneider(hand, suit))
			return 1;
		else
			return 0;
	}


	/**
	 * Schneider level allows at most one lenient loser.
	 */
	boolean checkBidSuitSchneider(Card[] hand, int suit){
		int loose = checkBidSuitContract2PointLoose(hand, suit);

		return loose <= 1;
	}

	/**
	 * Schwarz level needs no lenient loser at all.
	 */
	boolean checkBidSuitSchwarz(Card[] hand, int suit){
		int loose = checkBidSuitContract2PointLoose(hand, suit);

		return loose == 0;
	}

	/**
	 * Ouvert level needs no loser in the strict count.
	 */
	boolean checkBidSuitOuvert(Card[] hand, int suit){
		int loose = checkBidSuitContract2Point(hand, suit);

		return loose == 0;
	}

	/**
	 * Estimates side-suit losers for an announced suit game, returning hand.length to mark it
	 * impossible. Trump control comes first: winCount is the run of jacks from the top, plus the
	 * trump run from the ace when all four jacks are held. Forehand needs winCount of 5 or more or
	 * at least 11 - winCount trumps with jacks; other seats need 6, or 12 - winCount. Example:
	 * forehand, three top jacks, 7 trumps in all: 7 < 8, so hand.length comes back.
	 */
	int checkBidSuitContract2Point(Card[] hand, int suit){
		int trump = getSuitCount(hand, suit, true);
		int jack = getTrumpJackCount(hand);
		int count = trump + jack;

		int winCount = getWinSequenceTrump(hand, suit);

		if (main.engine.getForehand() == direction){
			if ((winCount < 5) && (count < 11 - winCount))
				return hand.length;
		}
		else if ((winCount < 6) && (count < 11 - winCount + 1))
			return hand.length;

		int loose = 0;

		// Each side suit adds its cards below the unbroken top run, unless the run covers the
		// whole suit or the suit is at least 7 - winSeq long. Example: ace, ten, nine gives winSeq
		// 2 and 3 < 5, so 1 loser; six cards headed by a lone ace give 6 < 6 false and no loser.
		for (int scanSuit = 1; scanSuit <= 4; scanSuit++){
			if (suit == scanSuit)
				continue;

			int suitCount = getSuitCount(hand, scanSuit, true);
			if (suitCount == 0)
				continue;

			int winSeq = getWinSequence(hand, scanSuit);
			if ((winSeq != suitCount) && (suitCount < 7 - winSeq))
				loose += suitCount - winSeq;
		}
		return loose;
	}

	/**
	 * Same count as checkBidSuitContract2Point, but a four-card side suit headed by exactly ace
	 * and ten (winSeq 2) adds nothing instead of 2; the Schneider and Schwarz levels and the
	 * discard search use this lenient version.
	 */
	int checkBidSuitContract2PointLoose(Card[] hand, int suit){
		int trump = getSuitCount(hand, suit, true);
		int jack = getTrumpJackCount(hand);
		int count = trump + jack;

		int winCount = getWinSequenceTrump(hand, suit);

		if (main.engine.getForehand() == direction){
			if ((winCount < 5) && (count < 11 - winCount))
				return hand.length;
		}
		else if ((winCount < 6) && (count < 11 - winCount + 1))
			return hand.length;

		int loose = 0;

		for (int scanSuit = 1; scanSuit <= 4; scanSuit++){
			if (suit == scanSuit)
				continue;

			int suitCount = getSuitCount(hand, scanSuit, true);
			if (suitCount == 0)
				continue;

			int winSeq = getWinSequence(hand, scanSuit);
			if ((winSeq != suitCount) && (suitCount < 7 - winSeq)){
				if ((suitCount == 4) && (winSeq == 2))
					continue;
				else
					loose += suitCount - winSeq;
			}

		}
		return loose;
	}

	/**
	 * Hand-game test for a suit: checkBidValidateSuitHand and checkBidSuitStrong(6) must pass,
	 * then at least 2 jacks, at least 7 trumps with jacks and trumps plus jacks plus side winners
	 * of at least 9. Example: 2 jacks, 5 trumps and one side suit of ace and ten: 7 trumps and 5 +
	 * 2 + 2 = 9, so it qualifies.
	 */
	boolean checkBidSuitHand(Card[] hand, int trumpSuit){
		boolean ok = false;

		int trumpCount;
		int jack;
		int winCount;
		int trumpTotal;
		int total;

		if ((checkBidValidateSuitHand(hand))
				&& (checkBidSuitStrong(hand, 6))){
			trumpCount = getSuitCount(hand, trumpSuit, true);
			jack = getTrumpJackCount(hand);
			trumpTotal = trumpCount + jack;
			winCount = getWinSequenceTotal(hand, trumpSuit);
			total = trumpCount + jack + winCount;

			if ((jack >= 2) && (trumpTotal >= 7) && (total >= 9))
				ok = true;
		}

		return ok;
	}

	/**
	 * Counts loose cards, those outside the ace-down run of their suit: 7 to 9 together with
	 * queens and kings, and 7 to 9 alone. Passes when fewer than 5 loose cards in all or fewer
	 * than 3 loose low ones. Example: 6 loose cards of which 2 are low passes; 5 loose cards of
	 * which 3 are low fails. Jacks match neither case.
	 */
	boolean checkBidValidateSuitHand(Card[] hand){
		int count7_9 = 0;
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			if (checkWinCard(hand, hand[index]))
				continue;

			switch (hand[index].getRank()){
			case 7:
			case 8:
			case 9:
				count7_9++;
				count++;
				break;
			case 12:
			case 13:
				count++;
				break;
			}
		}

		return (count < 5) || (count7_9 < 3);
	}

	/**
	 * Judges whether a suit game is playable after taking the skat. Seven or more trumps with
	 * jacks always qualify; six need fewer than 7 loose low cards; five go through a tree keyed on
	 * jack count, side aces and tens, side winners and trump points; four or fewer fail.
	 */
	boolean checkBidSuitValidate(Card[] hand, int trumpSuit){
		boolean ok = false;

		int jack;

		int trumpCount = getSuitCount(hand, trumpSuit, true);
		jack = getTrumpJackCount(hand);
		int trumpTotal = trumpCount + jack;

		if (trumpTotal >= 7)
			return true;

		if (trumpTotal == 6){
			return checkBidSuitStrong(hand, 7);
		}
		else if (trumpTotal == 5){
			if (!checkBidSuitStrong(hand, 6))
				return false;

			// With at least one jack, five trumps pass on side strength alone: one side ace and 4
			// side winners, two side aces and 3 winners, or three side aces or tens and 3 winners.
			// The winner counts include those aces themselves.
			if ((jack > 0)
					&& (((checkBidSuitSideAce(hand, trumpSuit, 1)) && (checkBidSuitSideWin(hand, trumpSuit, 4)))
							|| ((checkBidSuitSideAce(hand, trumpSuit, 2)) && (checkBidSuitSideWin(hand, trumpSuit, 3)))
							|| ((checkBidSuitSideAceTen(hand, trumpSuit, 3)) && (checkBidSuitSideWin(hand, trumpSuit, 3)))))
				ok = true;

			else if (!checkBidSuitSideStrong(hand, trumpSuit, 4)){
				// More than 4 loose low side cards rule the hand out at once.
				ok = false;
			}

			else if (jack == 1){
				// One jack needs at least 35 trump points (for instance ace 20 plus ten 15), at
				// most 3 loose low side cards, one side winner and two side aces or tens.
				if (getTrumpPointTotal(hand, trumpSuit) < 35){
					ok = false;
				}
				else if (!checkBidSuitSideStrong(hand, trumpSuit, 3)){
					ok = false;
				}
				else if (checkBidSuitSideWin(hand, trumpSuit, 1) && checkBidSuitSideAceTen(hand, trumpSuit, 2)){
					ok = true;
				}
				else{
					ok = false;
				}
			}

			else if (jack == 2){
				// Two jacks need 25 trump points, for instance ace 20 plus a 7 worth 5, and then
				// either one side winner or two side aces or tens.
				if (getTrumpPointTotal(hand, trumpSuit) < 25){
					ok = false;
				}
				else if ((checkBidSuitSideWin(hand, trumpSuit, 1)) || (checkBidSuitSideAceTen(hand, trumpSuit, 2))){
					ok = true;
				}
				else{
					ok = false;
				}
			}

			else if (jack >= 3){
				// Three or four jacks need the trump ace or ten; the hand is then turned down when
				// checkBidGrandValidate already accepts it, and otherwise accepted with one side
				// ace or ten.
				if ((existCard(hand, trumpSuit, 1)) || (existCard(hand, trumpSuit, 10))){
					if (checkBidGrandValidate(hand)){
						ok = false;
					}

					else if (checkBidSuitSideAceTen(hand, trumpSuit, 1)){
						ok = true;
					}
					else{
						ok = false;
					}
				}
				else{
					ok = false;
				}
			}
		}

		return ok;
	}

	/**
	 * True when no side suit, added to the number of jacks, exceeds max cards. Example: 2 jacks
	 * and a four-card side suit against max 5 give 6 > 5, so false.
	 */
	boolean checkBidSuitTrumpLength(Card[] hand, int trumpSuit, int max){
		boolean ok = true;

		int jack = getTrumpJackCount(hand);

		for (int suit = 1; suit <= 4; suit++){
			if (suit == trumpSuit)
				continue;

			int otherCount = getSuitCount(hand, suit, true);
			if (jack + otherCount > max){
				ok = false;
				break;
			}
		}
		return ok;
	}

	/**
	 * False when some other suit of the same non-jack length scores more trump points than
	 * trumpSuit would. Example: two four-card suits worth 40 and 50 points: the 40-point suit
	 * fails.
	 */
	boolean checkBidSuitTrumpPoint(Card[] hand, int trumpSuit){
		boolean ok = true;

		int trumpCount = getSuitCount(hand, trumpSuit, true);
		int point = getTrumpPointTotal(hand, trumpSuit);

		for (int suit = 1; suit <= 4; suit++){
			if (suit == trumpSuit)
				continue;

			if (trumpCount != getSuitCount(hand, suit, true))
				continue;

			int otherPoint = getTrumpPointTotal(hand, suit);
			if (point < otherPoint){
				ok = false;
				break;
			}
		}
		return ok;
	}

	/**
	 * True when fewer than check loose 7, 8 or 9 cards are held; cards in a top run and jacks are
	 * ignored. Example: loose 7, 8, 9 and another 9 against check 6 give 4 < 6, true.
	 */
	boolean checkBidSuitStrong(Card[] hand, int check){
		int strong = 0;

		for (int index = 0; index < hand.length; index++){
			if (checkWinCard(hand, hand[index]))
				continue;

			switch (hand[index].getRank()){
			case 7:
				strong++;
				break;
			case 8:
				strong++;
				break;
			case 9:
				strong++;
				break;
			}
		}

		return strong < check;
	}

	/**
	 * True when at least count aces are held outside the trump suit.
	 */
	boolean checkBidSuitSideAce(Card[] hand, int trumpSuit, int count){
		int side = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index].getSuit() == trumpSuit)
				continue;

			switch (hand[index].getRank()){
			case 1:
				side++;
				break;
			}
		}

		return side >= count;
	}

	/**
	 * True when at least count aces and tens together are held outside the trump suit.
	 */
	boolean checkBidSuitSideAceTen(Card[] hand, int trumpSuit, int count){
		int side = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index].getSuit() == trumpSuit)
				continue;

			switch (hand[index].getRank()){
			case 1:
			case 10:
				side++;
				break;
			}
		}

		return side >= count;
	}

	/**
	 * True when at most count loose 7 to 9 cards sit in side suits; unlike checkBidSuitStrong the
	 * bound here is inclusive.
	 */
	boolean checkBidSuitSideStrong(Card[] hand, int trumpSuit, int count){
		int side = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index].getSuit() == trumpSuit)
				continue;

			if (checkWinCard(hand, hand[index]))
				continue;

			switch (hand[index].getRank()){
			case 7:
				side++;
				break;
			case 8:
				side++;
				break;
			case 9:
				side++;
				break;
			}
		}

		return side <= count;
	}


	/**
	 * Counts side cards in the top run of their suit, leaving jacks out; ace, ten and king of one
	 * side suit give 3.
	 */
	boolean checkBidSuitSideWin(Card[] hand, int trumpSuit, int count){
		int side = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index].getSuit() == trumpSuit)
				continue;

			if (hand[index].getRank()!= 11){
				if (checkWinCard(hand, hand[index])){
					side++;
				}
			}
		}

		return side >= count;
	}

	/**
	 * Grand valuation with the same scheme as getBidSuit, using the engine's grand base value and
	 * a matador count over jacks only. Example: all four jacks as a hand game without
	 * announcement: top 4, multiplier 4 + 1 + 1 = 6.
	 */
	int getBidGrand(Card[] hand, boolean skat){
		boolean checkHand = true;
		int value;
		int top;

		int multiplier = 0;

		int win = getWinSequenceTotal(hand, 0);

		int jack = getTrumpJackCount(hand);

		int ace = getRankCount(hand, 1);

		// With the skat in hand grand is dropped only when no discard leaves fewer than 3 losers,
		// there is no hand strength and no announcement level, and then either the hand is weak
		// (jacks plus aces at most 5, at most 4 side winners and checkBidGrandStrong(3) failing)
		// or checkBidGrandValidate fails.
		if (skat){
			if ((getCardSkatChangeKeyGrand(hand) == null)
					&& (!checkBidGrandHand(hand))
					&& (checkBidGrandContract2(hand) == 0)){
				if (((jack+ace <= 5) && (win <= 4) && !checkBidGrandStrong(hand, 3))
						|| (!checkBidGrandValidate(hand))){
					return 0;
				}
			}
		}
		else{
			// bidContract2 is written here for the caller; an announced level keeps checkHand true
			// and earns the hand bonus.
			bidContract2 = checkBidGrandContract2(hand);
			if (bidContract2 == 0){
				if (contract2 != 0){
					return 0;
				}

				checkHand = checkBidGrandHand(hand);

				if (!checkHand){
					if (!checkBidGrandValidate(hand)){
						return 0;
					}
				}

			}

			if (checkHand)
				multiplier++;
			if (bidContract2 == 3)
				multiplier += 5;
			else  if (bidContract2 == 2)
				multiplier += 4;
			else  if (bidContract2 == 1)
				multiplier += 2;
		}

		// Contract 2 makes getTopValue stop after the jacks.
		top = getMinTop(hand, 2, 0, skat);

		multiplier += top+1;

		value = main.engine.getBaseValueGrand();

		return multiplier * value;
	}

	/**
	 * Highest announcement level for grand, with the same thresholds as the suit version.
	 */
	int checkBidGrandContract2(Card[] hand){
		if (checkBidGrandOuvert(hand))
			return 3;
		else if (checkBidGrandSchwarz(hand))
			return 2;
		else if (checkBidGrandSchneider(hand))
			return 1;
		else
			return 0;
	}


	boolean checkBidGrandSchneider(Card[] hand){
		int loose = checkBidGrandContract2PointLoose(hand);

		return loose <= 1;
	}

	boolean checkBidGrandSchwarz(Card[] hand){
		int loose = checkBidGrandContract2PointLoose(hand);

		return loose == 0;
	}

	boolean checkBidGrandOuvert(Card[] hand){
		int loose = checkBidGrandContract2Point(hand);

		return loose == 0;
	}

	/**
	 * Strict grand loser estimate. It only counts when the jacks of suit 4 and suit 1 are both
	 * held and the player is forehand or has 3 or more jacks; otherwise hand.length marks it
	 * impossible. All four suits are scanned with the same rule as the suit version, since only
	 * jacks are trump.
	 */
	int checkBidGrandContract2Point(Card[] hand){
		int jack = getTrumpJackCount(hand);

		if (existCard(hand, 4, 11) && existCard(hand, 1, 11)){
			if ((main.engine.getForehand() == direction) || (jack >= 3)){
				int loose = 0;
				for (int scanSuit = 1; scanSuit <= 4; scanSuit++){
					int count = getSuitCount(hand, scanSuit, true);
					if (count == 0)
						continue;

					int winSeq = getWinSequence(hand, scanSuit);
					if ((winSeq != count) && (count < 7 - winSeq))
						loose += count - winSeq;
				}
				return loose;
			}
		}

		return hand.length;
	}

	/**
	 * Lenient grand count: as in the suit version, a four-card suit headed by exactly ace and ten
	 * adds no losers.
	 */
	int checkBidGrandContract2PointLoose(Card[] hand){
		int jack = getTrumpJackCount(hand);

		if (existCard(hand, 4, 11) && existCard(hand, 1, 11)){
			if ((main.engine.getForehand() == direction) || (jack >= 3)){
				int loose = 0;
				for (int scanSuit = 1; scanSuit <= 4; scanSuit++){
					int count = getSuitCount(hand, scanSuit, true);
					if (count == 0)
						continue;

					int winSeq = getWinSequence(hand, scanSuit);
					if ((winSeq != count) && (count < 7 - winSeq)){
						if ((count == 4) && (winSeq == 2))
							continue;
						else
							loose += count - winSeq;
					}

				}
				return loose;
			}
		}

		return hand.length;
	}

	/**
	 * Hand-grand test: at least 2 aces, the jack of suit 4 together with the jack of suit 1 or 3
	 * jacks in all, and jacks plus side winners of at least 6 as forehand or 7 otherwise. Example:
	 * forehand with jacks of suits 4, 1 and 2 and two suits of ace and ten: 3 + 4 = 7, so it
	 * qualifies.
	 */
	boolean checkBidGrandHand(Card[] hand){
		boolean ok = false;

		if (getRankCount(hand, 1) >= 2){

			int jack = getTrumpJackCount(hand);

			int win = getWinSequenceTotal(hand, 0);
			int handOut;

			if (main.engine.getForehand() == direction)
				handOut = 6;
			else
				handOut = 7;

			if (existCard(hand, 4, 11) && ((jack >= 3) || existCard(hand, 1, 11))){
				if (jack+win >= handOut)
					ok = true;
			}
		}

		return ok;
	}

	/**
	 * Grand-after-skat test. Two aces with at most 3 lenient losers pass at once. Otherwise
	 * checkBidGrandStrong must pass (limit 5, or 7 with more than 5 side winners), and then the
	 * first matching rule decides: 2 or more jacks with jacks plus aces of 5; four aces with two
	 * tens; 3 or 4 jacks with 2 winners; 2 jacks with 3 winners and both top jacks, with the top
	 * jack as forehand and 4 winners, or else with 5 winners.
	 */
	boolean checkBidGrandValidate(Card[] hand){
		boolean ok = false;

		int jack = getTrumpJackCount(hand);

		int win = getWinSequenceTotal(hand, 0);

		int ace = getRankCount(hand, 1);

		if ((ace >= 2) && (checkBidGrandContract2PointLoose (hand) <= 3)){
			return true;
		}

		if (win <= 5){
			if (!checkBidGrandStrong(hand, 5)){
				return false;
			}
		}
		else{
			if (!checkBidGrandStrong(hand, 7)){
				return false;
			}
		}

		if ((jack >= 2) && (jack+ace >= 5)){
			if (jack == 1){
				if (win >= 7)
					ok = true;
			}
			else{
				ok = true;
			}
		}

		else if ((ace == 4) && (getRankCount(hand, 10) >= 2)){
			ok = true;
		}

		else if (jack == 4){
			if (win >= 2)
				ok = true;
		}
		else if (jack == 3){
			if (win >= 2)
				ok = true;
		}
		else if (jack == 2){
			if ((win >= 3) && existCard(hand, 4, 11)
					&& existCard(hand, 1, 11))
				ok = true;
			else if (existCard(hand, 4, 11) && (direction == main.engine.getForehand())){
				if (win >= 4)
					ok = true;
			}
			else if (win >= 5){
				ok = true;
			}
		}

		return ok;
	}

	/**
	 * Counts loose cards: 7 to 9, and 7 to 9 plus queens and kings. Passes when loose low cards
	 * are fewer than count and either fewer than count - 1 or all loose cards fewer than count +
	 * 1. Example with count 5: 4 low and 5 in all pass (5 < 6), 4 low and 6 in all fail, 3 low
	 * always pass.
	 */
	boolean checkBidGrandStrong(Card[] hand, int count){
		boolean ok = false;

		int strong = 0;
		int strong7_9 = 0;

		for (int index = 0; index < hand.length; index++){
			if (checkWinCard(hand, hand[index]))
				continue;

			switch (hand[index].getRank()){
			case 7:
			case 8:
			case 9:
				strong7_9++;
				strong++;
				break;
			case 12:
			case 13:
				strong++;
				break;
			}
		}

		if ((strong7_9 < count) && ((strong7_9 < count-1) || (strong < count+1)))
			ok = true;

		return ok;
	}

	/**
	 * Sums getCardValue over the trump suit's non-jack cards, which gives ace 20, ten 15, king and
	 * queen 10 and 7 to 9 5 each. Example: ace, ten, king and 8 give 50.
	 */
	int getTrumpPointTotal(Card[] hand, int trumpSuit){
		int point = 0;

		for (int index = 0; index < hand.length; index++){
			if ((hand[index].getSuit() == trumpSuit) && (hand[index].getRank() != 11)){
				point += getCardValue(hand[index], trumpSuit);
			}
		}

		return point;
	}

	/**
	 * Weight of a card for bid comparisons: jacks 30, 27, 24, 21 for suits 4, 1, 2, 3; trump-suit
	 * cards use the higher trump table; other cards score 11 for an ace, 10 for a ten, 4 for a
	 * king, 3 for a queen and 0 for the rest. Ranks outside the tables give 0.
	 */
	int getCardValue(Card card, int trumpSuit){
		if (card.getRank() == 11){
			switch(card.getSuit()){
			case 1:
				return 27;
			case 2:
				return 24;
			case 3:
				return 21;
			case 4:
				return 30;
			}
		}
		else if (card.getSuit() == trumpSuit){
			switch (card.getRank()){
			case 1:
				return 20;
			case 7:
			case 8:
			case 9:
				return 5;
			case 10:
				return 15;
			case 11:
				return 0;
			case 12:
				return 10;
			case 13:
				return 10;
			}
		}
		else{
			switch (card.getRank()){
			case 1:
				return 11;
			case 7:
				return 0;
			case 8:
				return 0;
			case 9:
				return 0;
			case 10:
				return 10;
			case 11:
				return 0;
			case 12:
				return 3;
			case 13:
				return 4;
			}
		}
		return 0;
	}

	/**
	 * Values a null game or returns 0. Without the skat, a hand that fails the hand-null test is
	 * dropped only when both the single and the double exposure counts exceed 1, and the engine is
	 * asked for the value with its first flag true. With the skat in hand the game is dropped
	 * unless some two-card discard leaves every exposure count at 0.
	 */
	int getBidNull(Card[] hand, boolean skat){
		boolean checkSkat = false;

		if (skat){
			int minValue = getCardSkatChangeNullMinValue(hand);
			if (minValue != 0)
				return 0;

			if (main.engine.getForehand() != direction)
				bidContract2 = 3;
		}
		else{
			boolean checkHand = checkBidNullHand(hand);
			if (!checkHand){
				int checkSingle = checkBidNullSingleTotal(hand, null);
				int checkDouble = checkBidNullDoubleTotal(hand, null);
				if ((checkSingle > 1) && (checkDouble > 1)){
					return 0;
				}
			}
			else{
				// checkBidNullHand is true only outside forehand, so a hand null reaching this
				// line is always set to level 3.
				if (main.engine.getForehand() != direction)
					bidContract2 = 3;
			}

			checkSkat = !checkHand;
		}

		return main.engine.getBaseValueNull(checkSkat, bidContract2);
	}

	/**
	 * Hand-null test: only outside forehand, and only when neither exposure count finds a single
	 * card in any suit.
	 */
	boolean checkBidNullHand(Card[] hand){
		if (main.engine.getForehand() != direction){
			int checkSingle = checkBidNullSingleTotal(hand, null);
			int checkDouble = checkBidNullDoubleTotal(hand, null);
			if ((checkSingle == 0) && (checkDouble == 0)){
				return true;
			}
		}

		return false;
	}

	/**
	 * Sums checkBidNullSingle over suits 1 to 4; skat, when given, holds cards known to be out of
	 * play.
	 */
	int checkBidNullSingleTotal(Card[] hand, Card[] skat){
		int count = 0;
		for (int suit = 1; suit <= 4; suit++)
			count += checkBidNullSingle(hand, skat, suit);
		return count;
	}

	/**
	 * Counts cards of one suit left over when, from the lowest up, each of ours must be paired
	 * with a lower-ranked... rather, with an outside card above it: our lowest is matched with the
	 * lowest card neither in hand nor in skat; if ours is lower both are struck, else the rest of
	 * ours count. Example: 7, 9, jack against 8, 10, queen, king, ace all pair off, giving 0; 8, 9
	 * against an outside 7 stop at once, giving 2. Running out on either side gives 0.
	 */
	int checkBidNullSingle(Card[] hand, Card[] skat, int suit){
		int count = 0;
		int check1;
		int check2;

		boolean[] flg1 = new boolean[8];
		boolean[] flg2 = new boolean[8];

		count = setBidNullCheck(flg1, flg2, hand, skat, suit);

		if (count != 0){
			while (count > 0){
				check1 = getBidNullIndexMin(flg1);
				if (check1 == -1){
					count = 0;
					break;
				}
				check2 = getBidNullIndexMin(flg2);
				if (check2 == -1){
					count = 0;
					break;
				}

				if (check1 > check2)
					break;

				flg1[check1] = false;
				flg2[check2] = false;
				count--;
			}
		}
		return count;
	}

	int checkBidNullDoubleTotal(Card[] hand, Card[] skat){
		int count = 0;
		for (int suit = 1; suit <= 4; suit++)
			count += checkBidNullDouble(hand, skat, suit);
		return count;
	}

	/**
	 * Like checkBidNullSingle, but each round also strikes the highest outside card and stops only
	 * when our card is above both of the two lowest outside cards. Example: a lone 8 against
	 * outside 7 and 9 to ace gives 0 here, since the 8 is below the 9, but 1 in the single count.
	 * With at most one outside card left after the first strike, the plain single comparison
	 * applies.
	 */
	int checkBidNullDouble(Card[] hand, Card[] skat, int suit){
		int count = 0;
		int check1;
		int check2;
		int check3;
		int checkMax;

		boolean[] flg1 = new boolean[8];
		boolean[] flg2 = new boolean[8];

		count = setBidNullCheck(flg1, flg2, hand, skat, suit);

		if (count != 0){
			while (count > 0){
				check1 = getBidNullIndexMin(flg1);
				if (check1 == -1){
					count = 0;
					break;
				}
				flg1[check1] = false;

				check2 = getBidNullIndexMin(flg2);
				if (check2 == -1){
					count = 0;
					break;
				}
				flg2[check2] = false;

				if (getBidNullCheckCount(flg2) <= 1){
					if (check1 > check2)
						break;
				}
				else{

					check3 = getBidNullIndexMin(flg2);
					checkMax = getBidNullIndexMax(flg2);
					if (checkMax != -1){
						flg2[checkMax] = false;
					}

					if ((check1 > check2) && (check1 > check3))
						break;
				}
				count--;
			}
		}
		return count;
	}

	/**
	 * Fills the flags for one suit in null order: flg1 marks ranks we hold, flg2 ranks in neither
	 * hand nor skat. Returns how many cards of the suit we hold, jacks included, since null order
	 * keeps jacks in their suit. Both arrays need 8 slots, one per index of getBidNullRankIndex.
	 */
	int setBidNullCheck(boolean[] flg1, boolean[] flg2, Card[] hand, Card[] skat, int suit){
		int count = 0;

		for (int index = 0; index < flg1.length; index++){
			flg1[index] = false;
			flg2[index] = true;
		}

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getSuit() == suit){
				int cardIndex = getBidNullRankIndex(hand[index].getRank());
				flg1[cardIndex] = true;
				flg2[cardIndex] = false;
				count++;
			}
		}

		if (skat != null){
			for (int index = 0; index < skat.length; index++){
				// Skat entries are read without a null check, so a skat passed here must be fully
				// filled.
				if (skat[index].getSuit() == suit){
					int cardIndex = getBidNullRankIndex(skat[index].getRank());
					flg2[cardIndex] = false;
				}
			}
		}

		return count;
	}

	int getBidNullIndexMin(boolean[] flg){
		for (int index = 0; index < flg.length; index++){
			if (flg[index])
				return index;
		}
		return -1;
	}

	int getBidNullIndexMax(boolean[] flg){
		for (int index = flg.length-1; index >= 0; index--){
			if (flg[index])
				return index;
		}
		return -1;
	}


	/**
	 * Null order from low to high: 7, 8, 9, 10, jack, queen, king, ace map to 0 to 7; any other
	 * rank gives -1.
	 */
	int getBidNullRankIndex(int rank){
		switch (rank){
		case 7:
			return 0;
		case 8:
			return 1;
		case 9:
			return 2;
		case 10:
			return 3;
		case 11:
			return 4;
		case 12:
			return 5;
		case 13:
			return 6;
		case 1:
			return 7;
		}
		return -1;
	}


	int getBidNullCheckCount(boolean[] flg){
		int count = 0;
		for (int index = 0; index < flg.length; index++){
			if (flg[index])
				count++;
		}
		return count;
	}

	/**
	 * Counts side-suit winners, skipping trumpSuit (0 skips none). A suit whose top run is 3 or
	 * longer counts in full, as if its low cards would also run; shorter runs count only
	 * themselves. Example: ace, ten, king, 9, 7 add 5; ace and king add 1.
	 */
	int getWinSequenceTotal(Card[] hand, int trumpSuit){
		int win = 0;

		for (int suit = 1; suit <= 4; suit++){
			if (trumpSuit == suit)
				continue;

			int winSeq = getWinSequence(hand, suit);
			if (winSeq >= 3)
				win += getSuitCount(hand, suit, true);
			else
				win += winSeq;
		}

		return win;
	}

	/**
	 * Length of the unbroken run from the ace down (ace, ten, king, queen, 9, 8, 7) held in suit;
	 * jacks are outside this order. Example: ace, ten, queen give 2, since the king is missing.
	 */
	int getWinSequence(Card[] hand, int suit){
		int[] check = {1 , 10, 13 , 12 , 9, 8, 7};

		int count = 0;

		for (int index = 0; index < check.length; index++){
			if (!existCard(hand, suit, check[index]))
				break;

			count++;
		}

		return count;
	}

	/**
	 * Run of jacks from the top in suit order 4, 1, 2, 3; only with all four jacks is the trump
	 * suit's own ace-down run added. Example: jacks of 4 and 1 without 2 give 2; all four jacks
	 * plus the trump ace give 5.
	 */
	int getWinSequenceTrump(Card[] hand, int suit){
		int[] check = {4, 1, 2, 3};

		int count = 0;

		for (int index = 0; index < check.length; index++){
			if (!existCard(hand, check[index], 11))
				break;

			count++;
		}

		if (count == check.length){
			count += getWinSequence(hand, suit);
		}

		return count;
	}

	/**
	 * True when card lies in its suit's unbroken run from the ace down; a card below a gap, and
	 * any jack, gives false.
	 */
	boolean checkWinCard(Card[] hand, Card card){
		int[] check = {1 , 10, 13 , 12 , 9, 8, 7};

		for (int index = 0; index < check.length; index++){
			if (!existCard(hand, card.getSuit(), check[index])){
				break;
			}

			if (card.getRank() == check[index])
				return true;
		}

		return false;
	}

	int getRankCount(Card[] hand, int rank){
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			if ((hand[index] != null) && (hand[index].getRank() == rank)){
				count++;
			}
		}

		return count;
	}

	/**
	 * Matador count for the bid formulas. With the top jack held the 'with' count stands. Without
	 * it the 'without' count is used, but before the skat is taken it is capped by the count that
	 * assumes the top jack were present, which covers the skat supplying it. Example: no jack of 4
	 * or 1 but the jack of 2: without count 2, assumed-with count 1, result 1.
	 */
	int getMinTop(Card[] hand, int contract, int trumpSuit, boolean skat){
		int top1;
		int top2;

		top1 = getTop(hand, contract, trumpSuit, false);

		if (top1 < 0){
			top1 = -top1;
			if (!skat){
				top2 = getTop(hand, contract, trumpSuit, true);
				if (top2 < top1)
					top1 = top2;
			}
		}
		return top1;
	}

	/**
	 * Returns the matador count, negated for a 'without' count (top jack missing and ifWith false)
	 * so getMinTop can tell the two cases apart.
	 */
	int getTop(Card[] hand, int contract, int trumpSuit, boolean ifWith){
		boolean with = (ifWith) || (existCard(hand, 4, 11));

		int value = getTopValue(hand, contract, trumpSuit, with);

		if (!with)
			value = -value;

		return value;
	}

	/**
	 * Starts at 1 for the top jack and adds one for each following jack of suits 1, 2, 3 whose
	 * presence matches with; in a suit game it then goes on down the trump suit from the ace. It
	 * stops at the first mismatch. Example: jacks of 4, 1 and 2 but not 3 give 3 with; no jack of
	 * 4 or 1 but the jack of 2 gives 2 without.
	 */
	int getTopValue(Card[] hand, int contract, int trumpSuit, boolean with){
		int value = 1;

		int[] check = {1, 2, 3};

		for (int index = 0; index < check.length; index++){
			if (existCard(hand, check[index], 11) == with)
				value++;
			else
				return value;
		}

		if (contract == 2)
			return value;

		int[] rank = {1, 10, 13, 12, 9, 8, 7};

		for (int index = 0; index < rank.length; index++){
			if (existCard(hand, trumpSuit, rank[index]) == with)
				value++;
			else
				return value;
		}

		return value;
	}

	/**
	 * Offers the engine's next bid step above the current one; whether to make it is decided by
	 * checkBid.
	 */
	public int getBid(){
		int bid = main.engine.getBid();
		return main.engine.getNextBid(bid);
	}


	/**
	 * Marks this player as soloist and returns true when the skat should be picked up: for a suit
	 * or grand game without announcement that fails its hand test, for a null game that fails
	 * checkBidNullHand, or when no game is planned. Announced suit and grand games return false
	 * and stay hand games.
	 */
	public boolean checkSkat(){
		Card[] hand = main.engine.getHand();

		isSoloist = true;

		if (contract1 == 1){
			if ((contract2 == 0) && (!checkBidSuitHand(hand, trumpSuit))){
				return true;
			}
		}
		else if (contract1 == 2){
			if ((contract2 == 0) && (!checkBidGrandHand(hand))){
				return true;
			}
		}
		else if (contract1 == 3){
			if (!checkBidNullHand(hand)){
				return true;
			}
		}
		else{
			return true;
		}
		return false;
	}
	
	/**
	 * Joins hand and skat for the discard search, strikes the skat cards from the unseen list and
	 * returns the keys of the two cards to put away, or null when no game is planned.
	 */
	public int[] getSkat(){
		Card[] hand = main.engine.getHand();
		Card[] skat = main.engine.getSkatCard();


		Card[] handWithSkat = appendSkatToHand(hand, skat);
		
		discardList(skat);

		int[] changeKey = null;
		
		if ((contract1 == 1)
				|| (contract1 == 2)){
			changeKey = getCardSkatChangeKey(handWithSkat, contract1, trumpSuit);
		}
		else if (contract1 == 3){
			// Outside forehand, a null game whose best discard leaves no exposed card is raised to
			// ouvert before the discard is chosen.
			if ((main.engine.getForehand() != direction)
					&& (getCardSkatChangeNullMinValue(handWithSkat) == 0))
				contract2 = 3;

			changeKey = getCardSkatChangeNullKey(handWithSkat);
		}
		return changeKey;
	}
	
	/**
	 * Builds a new array holding hand then skat, in that order.
	 */
	Card[] appendSkatToHand(Card[] hand, Card[] skat){
		Card[] list = new Card[hand.length+skat.length];
		
		int index = 0;
		for (int i = 0; i < hand.length; i++){
			list[index] = hand[i];
			index++;
		}
		
		for (int i = 0; i < skat.length; i++){
			list[index] = skat[i];
			index++;
		}
		
		return list;
	}
	
	/**
	 * Builds the 10 cards kept for a game: discard keys are chosen as getSkat would, then every
	 * card whose key is not among them is copied in order. A 12-card input fills the result
	 * exactly.
	 */
	Card[] getChangeHandWithSkat(Card[] handWithSkat, int contract, int trumpSuit){
		int[] changeKey = null;
		
		if ((contract == 1)
				|| (contract == 2)){
			changeKey = getCardSkatChangeKey(handWithSkat, contract, trumpSuit);
		}
		else if (contract == 3){
			changeKey = getCardSkatChangeNullKey(handWithSkat);
		}

		Card[] hand = new Card[10]; 
		int index = 0;
		for (int i = 0; i < handWithSkat.length; i++){
			boolean change = false;
			for (int j = 0; j < changeKey.length; j++){
				if (handWithSkat[i].getKey() == changeKey[j]){
					change = true;
					break;
				}
			}
			if (!change){
				hand[index] = handWithSkat[i];
				index++;
			}
		}
		return hand;
	}

	/**
	 * Chooses two discard keys. The announcement-aware search for the suit or grand is tried
	 * first; when it finds no pair, two cards are picked one after another by getCardSkatChange on
	 * a copy, each pick set to null so the second search cannot take it again.
	 */
	int[] getCardSkatChangeKey(Card[] hand, int contract, int trumpSuit){
		int[] changeKey = null;

		if (contract == 1){
			changeKey = getCardSkatChangeKeySuit(hand, trumpSuit);
		}
		else if (contract == 2){
			changeKey = getCardSkatChangeKeyGrand(hand);
		}

		if (changeKey == null){
			int[] index = new int[hand.length];
			Card[] recHand = new Card[hand.length];

			for (int i = 0; i < hand.length; i++)
				recHand[i] = hand[i];

			changeKey = new int[2];

			for (int i = 0; i < changeKey.length; i++){
				index[i] = getCardSkatChange(recHand, contract, trumpSuit, i);
				changeKey[i] = recHand[index[i]].getKey();
				recHand[index[i]] = null;
			}
		}

		return changeKey;
	}


	/**
	 * Tries every ordered pair of distinct cards as the discard and keeps the pair whose remaining
	 * cards have the fewest lenient losers, ties going to more engine card points in the pair.
	 * Pairs leaving 3 or more losers are skipped, so null comes back when none qualifies, for
	 * instance whenever trump control fails and the count equals the hand length. Each pair
	 * appears in both orders; ties need strictly more points, so the first order found is kept.
	 */
	int[] getCardSkatChangeKeySuit(Card[] hand, int trumpSuit){
		Card minCard1 = null;
		Card minCard2 = null;

		int maxPoint2 = 0;
		int minCount2 = 0;

		for (int t1 = 0; t1 < hand.length; t1++){
			for (int t2 = 0; t2 < hand.length; t2++){
				if (t1 == t2)
					continue;

				Card[] tmpHand = getCardSkatChangeHand(hand, t1, t2);

				int loose = checkBidSuitContract2PointLoose(tmpHand, trumpSuit);
				if (loose >= 3){
					continue;
				}

				int point = main.engine.getCardPoint(hand[t1]) + main.engine.getCardPoint(hand[t2]); 
				
				if ((minCard1 == null)
						|| (loose < minCount2)
						|| ((loose == minCount2)
								&& (maxPoint2 < point))){
					minCard1 = hand[t1];
					minCard2 = hand[t2];

					minCount2 = loose;
					maxPoint2 = point;
				}
			}
		}

		int[] changeKey = null;

		if (minCard1 != null){
			changeKey = new int[2];
			changeKey[0] = minCard1.getKey();
			changeKey[1] = minCard2.getKey();
		}

		return changeKey;
	}

	/**
	 * Grand counterpart of getCardSkatChangeKeySuit, scoring with
	 * checkBidGrandContract2PointLoose.
	 */
	int[] getCardSkatChangeKeyGrand(Card[] hand){
		Card minCard1 = null;
		Card minCard2 = null;

		int maxPoint2 = 0;
		int minCount2 = 0;

		for (int t1 = 0; t1 < hand.length; t1++){
			for (int t2 = 0; t2 < hand.length; t2++){
				if (t1 == t2)
					continue;

				Card[] tmpHand = getCardSkatChangeHand(hand, t1, t2);

				int loose = checkBidGrandContract2PointLoose(tmpHand);
				if (loose >= 3){
					continue;
				}

				int point = main.engine.getCardPoint(hand[t1]) + main.engine.getCardPoint(hand[t2]); 
				
				if ((minCard1 == null)
						|| (loose < minCount2)
						|| ((loose == minCount2)
								&& (maxPoint2 < point))){
					minCard1 = hand[t1];
					minCard2 = hand[t2];

					minCount2 = loose;
					maxPoint2 = point;
				}
			}
		}

		int[] changeKey = null;

		if (minCard1 != null){
			changeKey = new int[2];
			changeKey[0] = minCard1.getKey();
			changeKey[1] = minCard2.getKey();
		}

		return changeKey;
	}


	/**
	 * Picks one discard for a suit or grand game by a fixed order of preferences, returning an
	 * index into hand or -1 for other contracts. When no side suit has a lone loose card, or
	 * exactly one does and this is the first pick, a loose ten and then a loose king or queen from
	 * a two-card suit come first; then lone tens, lone kings or queens, any lone non-ace, loose
	 * cards of two-card suits, getSkatChangeTenKingQueenCard, the card most likely to lose, the
	 * lowest loose side card and the lowest card.
	 */
	int getCardSkatChange(Card[] hand, int contract, int trumpSuit, int no){
		int index = -1;

		if ((contract == 1) || (contract == 2)){
			int singleCount;

			singleCount = getSkatChangeSingleSuitCount(hand, contract, trumpSuit);
			if ((singleCount == 0) || ((singleCount == 1) && (no == 0))){
				index = getSkatChangeTwoTen(hand, contract, trumpSuit);
				if (index != -1)
					return index;

				index = getSkatChangeTwoPointCard(hand, contract, trumpSuit);
				if (index != -1)
					return index;
			}

			index = getSkatChangeSingleTen(hand, contract, trumpSuit);
			if (index != -1)
				return index;

			index = getSkatChangeSinglePointCard(hand, contract, trumpSuit);
			if (index != -1)
				return index;

			index = getSkatChangeSingleCard(hand, contract, trumpSuit);
			if (index != -1)
				return index;

			index = getSkatChangeTwoCard(hand, contract, trumpSuit);
			if (index != -1)
				return index;

			index = getSkatChangeTenKingQueenCard(hand, contract, trumpSuit);
			if (index != -1)
				return index;

			index = getSkatChangeLoseCard(hand, contract, trumpSuit);
			if (index != -1)
				return index;

			index = getSkatChangeNonTrumpMin(hand, contract, trumpSuit);
			if (index != -1)
				return index;

			index = getSkatChangeMinCard(hand);
			if (index != -1)
				return index;
		}
		return index;
	}

	/**
	 * Counts side suits (every suit in grand) whose only non-jack card is outside the top run; a
	 * lone ace never counts, a lone king does.
	 */
	int getSkatChangeSingleSuitCount(Card[] hand, int contract, int trumpSuit){
		int count = 0;

		for (int suit = 1; suit <= 4; suit++){
			if ((contract == 1) && (trumpSuit == suit))
				continue;

			for (int index = 0; index < hand.length; index++){
				if (hand[index] == null)
					continue;
				if (hand[index].getRank() == 11)
					continue;
				if (hand[index].getSuit() != suit)
					continue;
				if (checkWinCard(hand, hand[index]))
					continue;
				if (getSuitCount(hand, hand[index].getSuit(), true) == 1){
					count++;
					break;
				}
			}
		}
		return count;
	}

	/**
	 * First loose ten that is the only non-jack card of its side suit, or -1.
	 */
	int getSkatChangeSingleTen(Card[] hand, int contract, int trumpSuit){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getRank() == 11)
				continue;
			if ((contract == 1) && (hand[index].getSuit() == trumpSuit))
				continue;
			if (hand[index].getRank() != 10)
				continue;
			if (checkWinCard(hand, hand[index]))
				continue;
			if (getSuitCount(hand, hand[index].getSuit(), true) != 1)
				continue;

			return index;
		}
		return -1;
	}

	/**
	 * First loose king or queen that is the only non-jack card of its side suit, or -1.
	 */
	int getSkatChangeSinglePointCard(Card[] hand, int contract, int trumpSuit){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getRank() == 11)
				continue;
			if ((contract == 1) && (hand[index].getSuit() == trumpSuit))
				continue;
			if ((hand[index].getRank() != 13) && (hand[index].getRank() != 12))
				continue;
			if (checkWinCard(hand, hand[index]))
				continue;
			if (getSuitCount(hand, hand[index].getSuit(), true) != 1)
				continue;

			return index;
		}
		return -1;
	}

	/**
	 * First non-ace side card alone in its suit; winning status is not checked, since a lone
	 * non-ace is never in a top run.
	 */
	int getSkatChangeSingleCard(Card[] hand, int contract, int trumpSuit){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getRank() == 11)
				continue;
			if ((contract == 1) && (hand[index].getSuit() == trumpSuit))
				continue;
			if ((hand[index].getRank() == 1))
				continue;

			int count = getSuitCount(hand, hand[index].getSuit(), true);
			if (count != 1)
				continue;

			return index;
		}
		return -1;
	}

	/**
	 * First loose ten in a side suit of exactly two non-jack cards, or -1.
	 */
	int getSkatChangeTwoTen(Card[] hand, int contract, int trumpSuit){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getRank() == 11)
				continue;
			if ((contract == 1) && (hand[index].getSuit() == trumpSuit))
				continue;
			if (hand[index].getRank() != 10)
				continue;
			if (checkWinCard(hand, hand[index]))
				continue;
			if (getSuitCount(hand, hand[index].getSuit(), true) != 2)
				continue;

			return index;
		}
		return -1;
	}

	/**
	 * First loose king or queen in a side suit of exactly two non-jack cards, or -1.
	 */
	int getSkatChangeTwoPointCard(Card[] hand, int contract, int trumpSuit){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getRank() == 11)
				continue;
			if ((contract == 1) && (hand[index].getSuit() == trumpSuit))
				continue;
			if ((hand[index].getRank() != 13) && (hand[index].getRank() != 12))
				continue;
			if (checkWinCard(hand, hand[index]))
				continue;

			if (getSuitCount(hand, hand[index].getSuit(), true) != 2)
				continue;

			return index;
		}
		return -1;
	}

	/**
	 * First loose card of any rank in a side suit of exactly two non-jack cards, or -1.
	 */
	int getSkatChangeTwoCard(Card[] hand, int contract, int trumpSuit){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getRank() == 11)
				continue;
			if ((contract == 1) && (hand[index].getSuit() == trumpSuit))
				continue;
			if (checkWinCard(hand, hand[index]))
				continue;

			if (getSuitCount(hand, hand[index].getSuit(), true) != 2)
				continue;

			return index;
		}
		return -1;
	}

	/**
	 * For side suits without the ace, lengths 3 then 4, looks for two or more of queen, king and
	 * (length 3 only) ten. The card returned is the king when held, else the queen, except that a
	 * length-3 suit holding both ten and king gives the ten. Example: ten, king, 7 return the ten;
	 * ten, queen, 8 return the queen.
	 */
	int getSkatChangeTenKingQueenCard(Card[] hand, int contract, int trumpSuit){
		for (int count = 3; count <= 4; count++){
			for (int suit = 1; suit <= 4; suit++){
				if ((contract == 1) && (trumpSuit == suit))
					continue;

				if (existCard(hand, suit, 1)){
					continue;
				}

				int suitCount = getSuitCount(hand, suit, true);
				if (count == suitCount){
					int index = -1;
					int rankCount = 0;

					if (existCard(hand, suit, 12)){
						index = getCardIndex(hand, suit, 12);
						rankCount++;
					}

					if (existCard(hand, suit, 13)){
						index = getCardIndex(hand, suit, 13);
						rankCount++;
					}

					if (count == 3){
						if (existCard(hand, suit, 10)){
							if (existCard(hand, suit, 13)){
								index = getCardIndex(hand, suit, 10);
							}
							rankCount++;
						}
					}

					if (rankCount >= 2){
						return index;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Among loose side cards whose suit still has unseen cards, picks the one beaten by the most
	 * unseen cards of that suit; on equal counts a later card of equal or lower getCardRank
	 * replaces the current choice.
	 */
	int getSkatChangeLoseCard(Card[] hand, int contract, int trumpSuit){
		Card maxCard = null;
		int maxCount = 0;
		int maxIndex = -1;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			if (hand[index].getRank() == 11)
				continue;
			if ((contract == 1) && (hand[index].getSuit() == trumpSuit))
				continue;

			if (getOpponentSuitCount(hand[index].getSuit()) == 0)
				continue;
			
			if (checkWinCard(hand, hand[index]))
				continue;

			int count = getTrickLoseCount(hand[index]);
			if ((maxCard == null)
					|| ((maxCount <= count)
							&& ((maxCount != count)
									|| (getCardRank(maxCard) >= getCardRank(hand[index]))))){
				maxCard = hand[index];
				maxCount = count;
				maxIndex = index;
			}
		}

		return maxIndex;
	}

	/**
	 * Lowest card by getCardRank that is not a jack, not in a top run and not of the trump suit;
	 * -1 when none.
	 */
	int getSkatChangeNonTrumpMin(Card[] hand, int contract, int trumpSuit){
		Card minCard = null;
		int index = -1;

		for (int i = 0; i < hand.length; i++){
			if (hand[i] == null)
				continue;
			if (hand[i].getRank() == 11)
				continue;

			if (checkWinCard(hand, hand[i])){
				continue;
			}

			if ((contract == 1) && (hand[i].getSuit() == trumpSuit)){
				continue;
			}

			
			if ((minCard == null) || (compareCardRank(minCard, hand[i]) > 0)){
				minCard = hand[i];
				index = i;
			}
		}

		return index;
	}

	/**
	 * Lowest card of all by getCardRank; it returns 0 rather than -1 when every slot is null.
	 */
	int getSkatChangeMinCard(Card[] hand){
		Card minCard = null;
		int index = 0;

		for (int i = 0; i < hand.length; i++){
			if (hand[i] == null)
				continue;

			if ((minCard == null) || (compareCardRank(minCard, hand[i]) > 0)){
				minCard = hand[i];
				index = i;
			}
		}

		return index;
	}
	
	/**
	 * Scores every ordered discard pair for null: single plus double exposure counts of the other
	 * cards, with the pair passed as known skat. The best pair has the lowest sum, ties going to
	 * the higher sum of engine ranks of its two cards. Returns the larger of that pair's single
	 * and double totals, so 0 means the discard leaves no exposed card; with no pair tried it also
	 * returns 0.
	 */
	int getCardSkatChangeNullMinValue(Card[] hand){
		boolean init = false;
		
		int min1 = 0;
		int min2 = 0;

		int minCount2 = 0;
		int minPoint2 = 0;

		Card[] tmpSkat = new Card[2];

		for (int t1 = 0; t1 < hand.length; t1++){
			for (int t2 = 0; t2 < hand.length; t2++){
				if (t1 == t2)
					continue;

				Card[] tmpHand = getCardSkatChangeHand(hand, t1, t2);
				tmpSkat[0] = hand[t1];
				tmpSkat[1] = hand[t2];

				int check1 = checkBidNullSingleTotal(tmpHand, tmpSkat);
				int check2 = checkBidNullDoubleTotal(tmpHand, tmpSkat);
				int point2 = check1 + check2;
				int rankPoint2 = main.engine.checkRank(hand[t1]) + main.engine.checkRank(hand[t2]); 
				
				if ((!init )
						|| (point2 < minCount2)
						|| ((point2 == minCount2)
								&& (rankPoint2 > minPoint2))){
					min1 = check1;
					min2 = check2;
					
					minCount2 = point2;
					minPoint2 = rankPoint2;
					
					init = true;
				}
			}
		}
		if (min1 > min2)
			return min1;
		else
			return min2;
	}

	
	/**
	 * Same search as getCardSkatChangeNullMinValue, returning the keys of the best pair; the hand
	 * must hold at least two cards, since minCard1 is read unconditionally.
	 */
	int[] getCardSkatChangeNullKey(Card[] hand){
		Card minCard1 = null;
		Card minCard2 = null;

		int minCount2 = 0;
		int minPoint2 = 0;

		Card[] tmpSkat = new Card[2];

		for (int t1 = 0; t1 < hand.length; t1++){
			for (int t2 = 0; t2 < hand.length; t2++){
				if (t1 == t2)
					continue;

				Card[] tmpHand = getCardSkatChangeHand(hand, t1, t2);
				tmpSkat[0] = hand[t1];
				tmpSkat[1] = hand[t2];

				int check1 = checkBidNullSingleTotal(tmpHand, tmpSkat);
				int check2 = checkBidNullDoubleTotal(tmpHand, tmpSkat);
				int point2 = check1 + check2;
				int rankPoint2 = main.engine.checkRank(hand[t1]) + main.engine.checkRank(hand[t2]); 
				
				if ((minCard1 == null )
						|| (point2 < minCount2)
						|| ((point2 == minCount2)
								&& (rankPoint2 > minPoint2))){
					minCard1 = hand[t1];
					minCard2 = hand[t2];
					
					minCount2 = point2;
					minPoint2 = rankPoint2;
				}
			}
		}

		int[] changeKey = new int[2];
		changeKey[0] = minCard1.getKey();
		changeKey[1] = minCard2.getKey();

		return changeKey;
	}

	/**
	 * Copies every card except positions t1 and t2 into a fresh 10-slot array; a 12-card input
	 * fills it, a 10-card input leaves two trailing nulls that the counting helpers skip.
	 */
	Card[] getCardSkatChangeHand(Card[] hand, int t1, int t2){
		Card[] tmpHand = new Card[10]; 
		int index = 0;
		for (int i = 0; i < hand.length; i++){
			if ((i != t1) && (i != t2)){
				tmpHand[index] = hand[i];
				index++;
			}
		}
		return tmpHand;
	}

	
	public int getContract1(){
		return contract1;
	}

	public int getContract2(){
		return contract2;
	}

	public int getTrumpSuit(){
		return trumpSuit;
	}

	/**
	 * Returns the key of the card getTrickCard chooses.
	 */
	public int checkTrickCard(){
		Card card = getTrickCard();

		return card.getKey();
	}

	/**
	 * Chooses the card to play. Legal cards are marked in check by setEnableTrickCard, and with
	 * exactly one the choice is forced. Otherwise soloists use checkCardSoloist1, 2 or 3 for zero,
	 * one or two cards on the table; defenders use Nonsoloist1 when leading, 2 after only the
	 * partner, 3 after only the soloist and 4 after both. Ramsch has its own lead and follow
	 * handlers.
	 */
	public Card getTrickCard(){
		Card[] hand = main.engine.getHand();
		boolean[] check = new boolean[hand.length];
		Card card = null;

		// On a defender's first card of the deal, an open contract lets the unseen list be cut to
		// the soloist's shown cards.
		if ((main.engine.getHandCount(hand) == 10) && (!isSoloist)){
			checkCardOuvert();
		}

		if (setEnableTrickCard(hand, check) == 1){
			card = getMinCard(hand, check);
		}
		else {
			if (main.engine.getRamsch()){
				if (main.engine.checkLead())
					card = checkCardRamschLead(hand, check);
				else{
					card = checkCardRamschFollow(hand, check);
				}

			}
			else{
				if (isSoloist){
					if (main.engine.checkLead()){
						card = checkCardSoloist1(hand, check);
					}
					else{
						Card[] opponentCard = getTrickCardOpponent();
						// isSoloist is true here, so getTrickCardOpponent returns an array; its
						// length is the number of cards already on the table.
						if (opponentCard.length == 1)
							card = checkCardSoloist2(hand, check, opponentCard[0]);
						else
							card = checkCardSoloist3(hand, check, opponentCard);
					}
				}
				else{
					Card cardSupport = getTrickCardSupport();
					Card cardSoloist = getTrickCardSoloist();

					if (main.engine.checkLead()){
						card = checkCardNonsoloist1(hand, check);
					}
					else{
						if ((cardSupport != null) && (cardSoloist != null)){
							card = checkCardNonsoloist4(hand, check, cardSupport, cardSoloist);
						}
						else{
							if (cardSupport != null)
								card = checkCardNonsoloist2(hand, check, cardSupport);
							else
								card = checkCardNonsoloist3(hand, check, cardSoloist);
						}
					}
				}
			}
		}

		return card;
	}
	
	/**
	 * For an ouvert contract, keeps in the unseen list only cards the bid winner holds, so all
	 * later counts describe the soloist's hand alone.
	 */
	void checkCardOuvert(){
		if (main.engine.getContract2() == 3){
			int bidWinner = main.engine.getBidWinner();
			Card[] bidWinnerHand = main.engine.getHand(bidWinner);

			setCardList(bidWinnerHand);
		}
	}

	/**
	 * Leading card. In an announced suit or grand game the soloist leads a card no unseen card
	 * outranks, else the highest legal card; otherwise, and for defenders falling back here, a
	 * random legal card. Null leads the lowest card of a suit that still has unseen cards, else
	 * the card beating the fewest unseen cards.
	 */
	Card checkCardSoloist1(Card[] hand, boolean[] check){
		Card card = null;

		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if ((main.engine.getContract2() != 0) && (isSoloist)){
				card = checkCardSolo1MustWin(hand);
				if (card == null)
					card = getMaxCard(hand, check);
			}
			else{
				card = getRandomCard(hand, check);
			}
		}
		else if (main.engine.getContract1() == 3){
			card = checkCardSolo1NullMinCard(hand);
			if (card == null){
				card = getMinCardNull(hand, check);
			}
		}
		return card;
	}
	
	/**
	 * Returns the first card no unseen card outranks; while getOpponentTrumpCount is above 0 only
	 * trumps are tried. Null when none qualifies.
	 */
	Card checkCardSolo1MustWin(Card[] hand){
		int count = getOpponentTrumpCount();
		Card card;
		for (int i = 0; i < hand.length; i++){
			if (hand[i] == null)
				continue;

			if ((count > 0) && (!main.engine.checkTrumpCard(hand[i])))
				continue;

			if (checkMaxRank(hand[i])) {
				card = hand[i];
				return card;
			}
		}
		return null;
	}

	/**
	 * Marks cards of suits that both other seats may still follow with at least 3 unseen cards and
	 * that beat no unseen card, and returns the lowest of them, or null.
	 */
	Card checkCardSolo1NullMinLoseZero(Card[] hand){
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++){
			if (hand[i] == null)
				continue;

			if (!checkHaveOpponentSuit(hand[i].getSuit(), true))
				continue;

			if (getTrickWinCountNull(hand[i]) > 0)
				continue;

			checkLose[i] = true;
			count++;
		}

		if (count > 0)
			return getMinCardNull(hand, checkLose);
		else
			return null;
	}

	/**
	 * Same as checkCardSolo1NullMinLoseZero, but admits cards that beat at most one unseen card of
	 * their suit.
	 */
	Card checkCardSolo1NullMinLose(Card[] hand){
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++){
			if (hand[i] == null)
				continue;

			if (!checkHaveOpponentSuit(hand[i].getSuit(), true))
				continue;

			if (getTrickWinCountNull(hand[i]) >= 2)
				continue;

			checkLose[i] = true;
			count++;
		}

		if (count > 0)
			return getMinCardNull(hand, checkLose);
		else
			return null;
	}

	/**
	 * Lowest card by getCardRank among cards whose suit still has unseen cards; null when every
	 * suit is used up.
	 */
	Card checkCardSolo1NullMinCard(Card[] hand){
		boolean[] check = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++){
			if (hand[i] == null)
				continue;

			if (getOpponentSuitCount(hand[i].getSuit()) == 0)
				continue;

			check[i] = true;
			count++;
		}

		if (count > 0)
			return getMinCard(hand, check);
		else
			return null;
	}

	/**
	 * Soloist playing second. Unannounced suit and grand games try, in order: the lowest card when
	 * nothing can win, an overtrump, a top-card win, the lowest plain win, a ruff and a random
	 * legal card. Announced games try the no-win case, then any win, then the lowest card. Null
	 * plays the highest card that still loses to the lead.
	 */
	Card checkCardSoloist2(Card[] hand, boolean[] check, Card opponentCard){
		Card card = null;

		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if (main.engine.getContract2() == 0){
				card = checkCardSolo2AllLose(hand, check, opponentCard);
				if (card == null){
					card = checkCardSolo2FollowTrump(hand, check, opponentCard);
					if (card == null){
						card = checkCardSolo2WinMaxRank(hand, check, opponentCard);
						if (card == null){
							card = checkCardSolo2WinMinRank(hand, check, opponentCard);
							if (card == null){
								card = checkCardSolo2FollowNoSuitTrump(hand, check, opponentCard);
								if (card == null){
									card = getRandomCard(hand, check);
								}
							}
						}
					}
				}
			}
			else{
				card = checkCardSolo2AllLose(hand, check, opponentCard);
				if (card == null){
					card = checkCardSolo2MustWin(hand, check, opponentCard);
					if (card == null)
						card = getMinCard(hand, check);
				}
			}
		}
		else if (main.engine.getContract1() == 3){
			card = checkCardSolo2NullMaxLose(hand, check, opponentCard);
			if (card == null)
				card = getMinCardNull(hand, check);
		}
		return card;
	}

	/**
	 * Applies only when the player can follow the led card, by trump or by suit. If no legal card
	 * beats it, returns the lowest legal card; null when some card could win or when only
	 * held-back cards remain. Held-back trump aces and tens are not counted as winners either, so
	 * a winning held-back card still leaves count at 0.
	 */
	Card checkCardSolo2AllLose(Card[] hand, boolean[] check, Card opponentCard){
		Card card = null;
		boolean[] checkLose;

		int count;
		int jack;

		if (main.engine.checkTrumpCard(opponentCard) ? (getTrumpCount(hand) != 0)
				: (getSuitCount(hand, opponentCard.getSuit()) != 0)){
			jack = getTrumpJackCount(hand);

			checkLose = new boolean[hand.length];
			count = 0;
			for (int index = 0; index < hand.length; index++){
				checkLose[index] = check[index];
				if ((hand[index] != null) && (check[index])){
					// keep trump aces and tens back while jacks are in hand
					if ((main.engine.checkTrumpCard(hand[index]))
							&& ((hand[index].getRank() == 1) || (hand[index].getRank() == 10))
							&& (jack > 0)){
						checkLose[index] = false;
					}
					else if (main.engine.checkTrickCard(hand[index], opponentCard, opponentCard) > 0){
						count++;
					}
				}
			}

			if (count <= 0){
				card = getMinCard(hand, checkLose);
			}
		}
		return card;
	}

	/**
	 * Only for a trump lead: among legal trumps that beat it, plays the lowest. A trump ace or ten
	 * must be the top unseen trump; jacks are left out when neither the led card nor our lowest
	 * legal card is an ace or ten and at most one jack is held.
	 */
	Card checkCardSolo2FollowTrump(Card[] hand, boolean[] check, Card opponentCard){
		Card card = null;

		Card minCard;
		
		int jack;

		if (main.engine.checkTrumpCard(opponentCard)){
			jack = getTrumpJackCount(hand);

			minCard = getMinCard(hand, check);
			
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			for (int index = 0; index < hand.length; index++){
				checkWin[index] = false;

				if (hand[index] == null)
					continue;

				if (!check[index])
					continue;

				if (!main.engine.checkTrumpCard(hand[index]))
					continue;

				if ((hand[index].getRank() == 1)
						|| (hand[index].getRank() == 10)){
					if (!checkMaxRank(hand[index]))
						continue;
				}
				else if (hand[index].getRank() == 11){
					if ((minCard.getRank() != 1)
							&& (minCard.getRank() != 10)
							&& (opponentCard.getRank() != 1)
							&& (opponentCard.getRank() != 10)){
						if (jack <= 1)
							continue;
					}
				}

				if (main.engine.checkTrickCard(hand[index], opponentCard, opponentCard) > 0){
					checkWin[index] = true;
					count++;
				}
			}

			if (count > 0){
				card = getMinCard(hand, checkWin);
			}
		}
		return card;
	}

	/**
	 * Returns the first legal plain card that does not lose to the led card and that no unseen
	 * card of its suit outranks. While either other seat may still hold trump, its suit must also
	 * have at least 3 unseen cards that both seats may still hold.
	 */
	Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] check, Card opponentCard){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrumpCard(hand[index]))
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard, opponentCard) < 0)
				continue;

			if ((opponentSuit1[0]) || (opponentSuit2[0])){
				if (!checkHaveOpponentSuit(hand[index].getSuit(), true))
					continue;
			}

			if (checkMaxRank(hand[index])){
				return hand[index];
			}
		}
		return null;
	}

	/**
	 * Lowest legal plain card beating the led card; an ace or ten is given up (null) unless its
	 * suit passes checkHaveOpponentSuit with both seats and it is the top unseen card.
	 */
	Card checkCardSolo2WinMinRank(Card[] hand, boolean[] check, Card opponentCard){
		Card card;

		boolean[] checkWin = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrumpCard(hand[index]))
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard, opponentCard) > 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			card = getMinCard(hand, checkWin);
			
			if ((card.getRank() == 10) || (card.getRank() == 1)){
				if (!checkHaveOpponentSuit(card.getSuit(), true)){
					card = null;
				}
				else if (!checkMaxRank(card)){
					card = null;
				}
			}
		}
		else
			card = null;

		return card;
	}

	/**
	 * Ruff decision on a plain lead. Candidates are legal trumps, leaving out aces and tens that
	 * are not the top unseen trump. When trumps are at least non-trumps minus 1, or estimated
	 * unseen trumps are at most ours, it ruffs with the lowest candidate if our lowest legal card
	 * or the led card is an ace or ten. It also ruffs when unseen trumps are at most ours minus 1
	 * and trumps are at least non-trumps. Example: 8 cards with 4 trumps meet the first test, 4 >=
	 * 3.
	 */
	Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] check, Card opponentCard){
		if (main.engine.checkTrumpCard(opponentCard))
			return null;

		boolean[] checkWin = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (!main.engine.checkTrumpCard(hand[index]))
				continue;

			if (((hand[index].getRank() == 10) || (hand[index].getRank() == 1))
					&& (!checkMaxRank(hand[index]))){
				continue;
			}

			checkWin[index] = true;
			count++;
		}			
			
		if (count != 0){
			int handCount = main.engine.getHandCount(hand);
			int trumpCount = getTrumpCount(hand);
			int opponentTrumpCount = getOpponentTrumpCount();

			if ((trumpCount >= handCount-trumpCount-1)
					|| (opponentTrumpCount <= trumpCount)){
				Card card1 = getMinCard(hand, check);

				if ((card1.getRank() == 10) || (card1.getRank() == 1)){
					return getMinCard(hand, checkWin);
				}

				if ((opponentCard.getRank() == 10) || (opponentCard.getRank() == 1)){
					return getMinCard(hand, checkWin);
				}
			}

			if ((opponentTrumpCount <= trumpCount-1) && (trumpCount >= handCount-trumpCount)) {
				return getMinCard(hand, checkWin);
			}
		}
		return null;
	}

	

	/**
	 * Gathers legal cards that beat the led card and returns the first that is also top of the
	 * unseen cards, else the highest winner; null when nothing wins.
	 */
	Card checkCardSolo2MustWin(Card[] hand, boolean[] check, Card opponentCard){
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard, opponentCard) > 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count != 0){
			for (int index = 0; index < hand.length; index++){
				if (!checkWin[index])
					continue;

				if (checkMaxRank(hand[index]))
					return hand[index];
			}

			return getMaxCard(hand, checkWin);
		}

		return null;
	}

	/**
	 * Null follow: among legal cards that lose to the led card, returns the one beating the most
	 * unseen cards of its suit, ties to the higher rank.
	 */
	Card checkCardSolo2NullMaxLose(Card[] hand, boolean[] check, Card opponentCard){
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkLose[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard, opponentCard) < 0){
				checkLose[index] = true;
				count++;
			}
		}

		if (count > 0)
			return getMaxCardNull(hand, checkLose);
		else
			return null;
	}

	/**
	 * Soloist playing last: the same scheme as checkCardSoloist2 against two table cards, where a
	 * card wins only by beating both; leadCard decides the suit in each comparison.
	 */
	Card checkCardSoloist3(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;

		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if (main.engine.getContract2() == 0){
				card = checkCardSolo3AllLose(hand, check, opponentCard);
				if (card == null){
					card = checkCardSolo3FollowTrump(hand, check, opponentCard);
					if (card == null){
						card = checkCardSolo3WinMinRank(hand, check, opponentCard);
						if (card == null){
							card = checkCardSolo3FollowNoSuitTrump(hand, check, opponentCard);
							if (card == null){
								card = getMinCard(hand, check);
							}
						}
					}
				}
			}
			else{
				card = checkCardSolo3AllLose(hand, check, opponentCard);
				if (card == null){
					card = checkCardSolo3MustWin(hand, check, opponentCard);
					if (card == null){
						card = getMinCard(hand, check);
					}
				}
			}
		}
		else if (main.engine.getContract1() == 3){
			card = checkCardSolo3NullMaxLose(hand, check, opponentCard);
			if (card == null){
				card = getMinCardNull(hand, check);
			}
		}
		return card;
	}

	/**
	 * Two-card form of checkCardSolo2AllLose: a card counts as a winner only when it beats both
	 * table cards.
	 */
	Card checkCardSolo3AllLose(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;
		boolean[] checkLose;

		int count;
		int jack;

		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard) ? (getTrumpCount(hand) != 0)
				: (getSuitCount(hand, leadCard.getSuit()) != 0)){
			jack = getTrumpJackCount(hand);


			checkLose = new boolean[hand.length];
			count = 0;
			for (int index = 0; index < hand.length; index++){
				checkLose[index] = check[index];
				if ((hand[index] != null) && (check[index])){
					if ((main.engine.checkTrumpCard(hand[index]))
							&& ((hand[index].getRank() == 1) || (hand[index].getRank() == 10))
							&& (jack > 0)){
						checkLose[index] = false;
					}
					else{
						if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) > 0){
							if (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) > 0){
								count++;
							}
						}
					}
				}
			}

			if (count <= 0){
				card = getMinCard(hand, checkLose);
			}
		}
		return card;
	}

	/**
	 * Runs when either table card is a trump and returns the lowest legal card beating both; no
	 * trump is held back here.
	 */
	Card checkCardSolo3FollowTrump(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;

		Card leadCard = main.engine.getLeadCard();

		if ((main.engine.checkTrumpCard(opponentCard[0])) || (main.engine.checkTrumpCard(opponentCard[1]))){
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			for (int index = 0; index < hand.length; index++){
				checkWin[index] = false;

				if (hand[index] == null)
					continue;

				if (!check[index])
					continue;

				if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) <= 0)
					continue;

				if (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) <= 0)
					continue;

				checkWin[index] = true;
				count++;
			}

			if (count > 0){
				card = getMinCard(hand, checkWin);
			}
		}
		return card;
	}

	/**
	 * Lowest legal plain card beating both table cards; unlike the two-player version, aces and
	 * tens are not checked.
	 */
	Card checkCardSolo3WinMinRank(Card[] hand, boolean[] check, Card[] opponentCard){
		Card leadCard = main.engine.getLeadCard();

		boolean[] checkWin = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrumpCard(hand[index]))
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) <= 0)
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) <= 0)
				continue;

			checkWin[index] = true;
			count++;
		}

		if (count != 0){
			return getMinCard(hand, checkWin);
		}

		return null;
	}

	/**
	 * Ruff test with two plain cards on the table; every legal trump is a candidate. Under the
	 * same length tests as checkCardSolo2FollowNoSuitTrump it ruffs with the lowest trump when our
	 * lowest legal card is an ace or ten or the table cards are worth 10 or more engine points
	 * together. Otherwise it ruffs only when unseen trumps are at most ours minus 1 and trumps are
	 * at least non-trumps.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card[] hand, boolean[] check, Card[] opponentCard){
		if ((main.engine.checkTrumpCard(opponentCard[0])) || (main.engine.checkTrumpCard(opponentCard[1])))
			return null;

		int cardPoint1 = main.engine.getCardPoint(opponentCard[0]);
		int cardPoint2 = main.engine.getCardPoint(opponentCard[1]);

		boolean[] checkWin = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (!main.engine.checkTrumpCard(hand[index]))
				continue;

			checkWin[index] = true;
			count++;
		}

		if (count == 0)
			return null;
		else{
			int handCount = main.engine.getHandCount(hand);
			int trumpCount = getTrumpCount(hand);
			int opponentTrumpCount = getOpponentTrumpCount();

			if ((trumpCount >= handCount-trumpCount-1) || (opponentTrumpCount <= trumpCount)){
				Card card1 = getMinCard(hand, check);
				if ((card1.getRank() == 10) || (card1.getRank() == 1)){
					return getMinCard(hand, checkWin);
				}
				else if ((cardPoint1+cardPoint2 >= 10)){
					return getMinCard(hand, checkWin);
				}
			}

			if (opponentTrumpCount > trumpCount-1)
				return null;
			else if (trumpCount < handCount-trumpCount)
				return null;
			else
				return getMinCard(hand, checkWin);
		}
	}

	/**
	 * Lowest legal card beating both table cards, or null.
	 */
	Card checkCardSolo3MustWin(Card[] hand, boolean[] check, Card[] opponentCard){
		Card leadCard = main.engine.getLeadCard();

		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) <= 0)
				continue;

			if (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) <= 0)
				continue;

			checkWin[index] = true;
			count++;
		}

		if (count != 0){
			return getMinCard(hand, checkWin);
		}

		return null;
	}

	/**
	 * Null: cards losing to at least one table card qualify, and the one beating the most unseen
	 * cards is played.
	 */
	Card checkCardSolo3NullMaxLose(Card[] hand, boolean[] check, Card[] opponentCard){
		Card leadCard = main.engine.getLeadCard();

		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkLose[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;


			if ((main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) < 0)
					|| (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) < 0)){
				checkLose[index] = true;
				count++;
			}
		}

		if (count > 0)
			return getMaxCardNull(hand, checkLose);
		else
			return null;
	}

	/**
	 * Defender leading. Against announced Schwarz or open suit and grand games it tries a certain
	 * winner, then a card no unseen card beats when led, then the card beating fewest unseen
	 * cards. Otherwise it uses the soloist lead logic, which with isSoloist false leads a random
	 * card in suit and grand games.
	 */
	Card checkCardNonsoloist1(Card[] hand, boolean[] check){
		Card card = null;

		if (((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))
				&& ((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2))){
			card = checkCardNonsolo1OuvertAllWin(hand);
			if (card == null){
				card = checkCardNonsolo1OuvertMaxWin(hand);
				if (card == null){
					card = checkCardNonsolo1OuvertMinWin(hand);
				}
			}
		}
		else{
			card = checkCardSoloist1(hand, check);
		}

		return card;
	}

	/**
	 * Returns at once any trump that is top or faces no unseen trumps; otherwise gathers plain
	 * cards of suits with unseen cards that are top of their suit and returns the lowest of them.
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] hand){
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (main.engine.checkTrumpCard(hand[index])){
				if ((getOpponentTrumpCount() == 0) || checkMaxRank(hand[index]))
					return hand[index];
			}
			else{
				if (getOpponentSuitCount(hand[index].getSuit()) == 0)
					continue;
			}

			if (checkMaxRank(hand[index])){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMinCard(hand, checkWin);
		}

		return null;
	}

	/**
	 * Cards that no unseen card beats when they are led; the lowest of them by getCardRank.
	 */
	Card checkCardNonsolo1OuvertMaxWin(Card[] hand){
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (getTrickLoseCountLead(hand[index]) == 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMinCard(hand, checkWin);
		}
		
		return null;
	}

	/**
	 * Card beating fewest unseen cards on a follow count, ties to the lower rank; null only for an
	 * empty hand.
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] hand){
		Card minCard = null;
		int minCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			int count = getTrickWinCountFollow(hand[index]);
			if ((minCard == null)
					|| (minCount > count)
					|| ((minCount == count)
							&& (compareCardRank(minCard, hand[index]) > 0))){
				minCard = hand[index];
				minCount = count;
			}
		}
		
		return minCard;
	}

	/**
	 * Defender after the partner's card, soloist still to play. Unannounced suit and grand games:
	 * when nothing can beat the partner, keep or throw points; else win with a top card, else win
	 * cheaply, else random. Announced Schwarz or open games look for certain winners. Null plays
	 * low under a beatable partner card, then the card beating most unseen cards, then
	 * getMaxCardNull.
	 */
	Card checkCardNonsoloist2(Card[] hand, boolean[] check, Card supportCard){
		Card card = null;

		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if ((main.engine.getContract2() != 3) && (main.engine.getContract2() != 2)){
				card = checkCardNonsolo2AllLose(hand, check, supportCard);
				if (card == null){
					card = checkCardNonsolo2WinMaxRank(hand, check, supportCard);
					if (card == null){
						card = checkCardNonsolo2WinMinRank(hand, check, supportCard);
						if (card == null){
							card = getRandomCard(hand, check);
						}
					}
				}
			}
			else {
				card = checkCardNonsolo2OuvertAllWin(hand, check, supportCard);
				if (card == null){
					card = checkCardNonsolo2OuvertMaxWin(hand, check, supportCard);
					if (card == null){
						card = checkCardNonsolo2OuvertMinWin(hand, check, supportCard);
					}
				}
			}			
		}
		else if (main.engine.getContract1() == 3){
			card = checkCardNonsolo2NullMinWin(hand, check, supportCard);
			if (card == null){
				
				card = checkCardNonsolo2NullMaxWin(hand, check, supportCard);
				if (card == null)
					card = getMaxCardNull(hand, check);
			}
		}

		return card;
	}

	/**
	 * When following and no legal card beats the partner's card: if no unseen card beats the
	 * partner's card and our highest legal card is a plain card with engine points, that card is
	 * played, provided no unseen trumps remain or its suit still has 3 unseen cards. Otherwise the
	 * lowest legal card.
	 */
	Card checkCardNonsolo2AllLose(Card[] hand, boolean[] check, Card supportCard){
		Card card = null;

		int count;

		Card maxCard;

		if (main.engine.checkTrumpCard(supportCard) ? (getTrumpCount(hand) != 0)
				: (getSuitCount(hand, supportCard.getSuit()) != 0)){
			count = 0;
			for (int index = 0; index < hand.length; index++){
				if ((hand[index] != null) && (check[index])){
					if (main.engine.checkTrickCard(hand[index], supportCard, supportCard) > 0){
						count++;
					}
				}
			}
			
			if (count <= 0){
				
				maxCard = getMaxCard(hand, check);
				
				if ((checkMaxRank(supportCard)) && (main.engine.getCardPoint(maxCard) > 0) && (!main.engine.checkTrumpCard(maxCard))){
					if ((getOpponentTrumpCount() == 0) || checkHaveOpponentSuit(maxCard.getSuit(), false)){
						return maxCard;
					}
				}
				card = getMinCard(hand, check);
			}
		}

		return card;
	}

	/**
	 * First legal plain card not losing to the partner's card and top of its suit among unseen
	 * cards; with unseen trumps left its suit must also have 3 unseen cards.
	 */
	Card checkCardNonsolo2WinMaxRank(Card[] hand, boolean[] check, Card supportCard){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrumpCard(hand[index]))
				continue;

			if (main.engine.checkTrickCard(hand[index], supportCard, supportCard) < 0)
				continue;
			
			if ((getOpponentTrumpCount() != 0) && (!checkHaveOpponentSuit(hand[index].getSuit(), false))){
				continue;
			}

			if (checkMaxRank(hand[index])){
				return hand[index];
			}
		}
		return null;
	}

	/**
	 * Lowest legal plain card beating the partner's card; an ace or ten is dropped unless its suit
	 * still has 3 unseen cards and it is top.
	 */
	Card checkCardNonsolo2WinMinRank(Card[] hand, boolean[] check, Card supportCard){
		Card card;

		boolean[] checkWin = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrumpCard(hand[index]))
				continue;

			if (main.engine.checkTrickCard(hand[index], supportCard, supportCard) > 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			card = getMinCard(hand, checkWin);
			if ((card.getRank() == 10) || (card.getRank() == 1)){
				if (!checkHaveOpponentSuit(card.getSuit(), false)){
					card = null;
				}
				else if (!checkMaxRank(card)){
					card = null;
				}
			}
		}
		else
			card = null;
				
		return card;
	}

	/**
	 * Null defence: returns null when the partner's card is top or no unseen card of its suit
	 * beats it. Otherwise plays the lowest-scoring legal card, by getMinCardNull, among suits with
	 * 3 unseen cards that both other seats may still hold.
	 */
	Card checkCardNonsolo2NullMinWin(Card[] hand, boolean[] check, Card supportCard){

		if (checkMaxRank(supportCard)
				|| (getTrickLoseCountNull(supportCard) == 0))
			return null;

		boolean[] checkLose = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (checkHaveOpponentSuit(hand[index].getSuit(), true)){
				checkLose[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMinCardNull(hand, checkLose);
		}
		else{
			return null;
		}
	}

	/**
	 * Among legal cards of suits with unseen cards that beat at least one unseen card, the one
	 * beating most, ties to the higher rank; null if none.
	 */
	Card checkCardNonsolo2NullMaxWin(Card[] hand, boolean[] check, Card supportCard){
		Card maxCard = null;
		int maxCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (getOpponentSuitCount(hand[index].getSuit()) == 0)
				continue;

			if (getTrickWinCountNull(hand[index]) == 0)
				continue;

			int count = getTrickWinCountNull(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (compareCardRank(maxCard, hand[index]) < 0))){
				maxCard = hand[index];
				maxCount = count;
			}
		}

		return maxCard;
	}

	/**
	 * Like checkCardNonsolo1OuvertAllWin over legal cards, but plain cards must also not lose to
	 * the partner's card.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card[] hand, boolean[] check, Card supportCard){
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrumpCard(hand[index])){
				if ((getOpponentTrumpCount() == 0) || checkMaxRank(hand[index]))
					return hand[index];
			}
			else{
				if (getOpponentSuitCount(hand[index].getSuit()) == 0)
					continue;
			}

			if ((main.engine.checkTrickCard(hand[index], supportCard, supportCard) >= 0)
					&& checkMaxRank(hand[index])){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMinCard(hand, checkWin);
		}

		return null;
	}

	/**
	 * Legal cards not losing to the partner's card that no unseen card beats when led; the lowest
	 * of them.
	 */
	Card checkCardNonsolo2OuvertMaxWin(Card[] hand, boolean[] check, Card supportCard){
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrickCard(hand[index], supportCard, supportCard) < 0)
				continue;
			
			if (getTrickLoseCountLead(hand[index]) == 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMinCard(hand, checkWin);
		}
		
		return null;
	}

	/**
	 * Fallback: legal card beating fewest unseen cards on a follow count, ties to the lower rank.
	 */
	Card checkCardNonsolo2OuvertMinWin(Card[] hand, boolean[] check, Card supportCard){
		Card minCard = null;
		int minCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			int count = getTrickWinCountFollow(hand[index]);
			if ((minCard == null)
					|| (minCount > count)
					|| ((minCount == count)
							&& (compareCardRank(minCard, hand[index]) > 0))){
				minCard = hand[index];
				minCount = count;
			}
		}
		
		return minCard;
	}

	/**
	 * Defender right after the soloist, partner still to play. Unannounced suit and grand games:
	 * the lowest card when nothing wins, an overtrump on a trump lead, the lowest plain winner,
	 * else the lowest card. Announced games: the lowest card not losing to the soloist's card,
	 * else the fewest-wins card. Null: the highest card staying under the soloist's, then the card
	 * beating most unseen cards.
	 */
	Card checkCardNonsoloist3(Card[] hand, boolean[] check, Card soloistCard){
		Card card = null;

		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if ((main.engine.getContract2() != 3) && (main.engine.getContract2() != 2)){
				card = checkCardNonsolo3AllLose(hand, check, soloistCard);
				if (card == null){
					card = checkCardNonsolo3FollowTrump(hand, check, soloistCard);
					if (card == null){
						card = checkCardNonsolo3WinMinRank(hand, check, soloistCard);
						if (card == null){
							card = getMinCard(hand, check);
						}
					}
				}
			}
			else {
				card = checkCardNonsolo3OuvertAllWin(hand, check, soloistCard);
				if (card == null){
					card = checkCardNonsolo3OuvertMinWin(hand, check, soloistCard);
				}
			}			
		}
		else if (main.engine.getContract1() == 3){
			card = checkCardNonsolo3NullMinWin(hand, check, soloistCard);
			if (card == null){
				card = checkCardNonsolo3NullMaxWin(hand, check, soloistCard);
				if (card == null)
					card = getMaxCardNull(hand, check);
			}
		}

		return card;
	}

	/**
	 * Two-player no-win test against the soloist's card, with the lead card deciding the suit and
	 * trump aces and tens held back while jacks are in hand.
	 */
	Card checkCardNonsolo3AllLose(Card[] hand, boolean[] check, Card soloistCard){
		Card card = null;

		boolean[] checkLose;

		int count;
		int jack;

		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard) ? (getTrumpCount(hand) != 0)
				: (getSuitCount(hand, leadCard.getSuit()) != 0)){
			jack = getTrumpJackCount(hand);

			checkLose = new boolean[hand.length];
			count = 0;
			for (int index = 0; index < hand.length; index++){
				checkLose[index] = check[index];
				if ((hand[index] != null) && (check[index])){
					if ((main.engine.checkTrumpCard(hand[index]))
							&& ((hand[index].getRank() == 1) || (hand[index].getRank() == 10))
							&& (jack > 0)){
						checkLose[index] = false;
					}
					else{
						if (main.engine.checkTrickCard(hand[index], soloistCard, leadCard) > 0){
							count++;
						}
					}
				}
			}

			if (count <= 0){
				card = getMinCard(hand, checkLose);
			}
		}

		return card;
	}

	/**
	 * On a trump lead, the lowest legal card beating the soloist's card; nothing is held back
	 * here.
	 */
	Card checkCardNonsolo3FollowTrump(Card[] hand, boolean[] check, Card soloistCard){
		Card card = null;

		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard)){
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			for (int index = 0; index < hand.length; index++){
				checkWin[index] = false;

				if (hand[index] == null)
					continue;

				if (!check[index])
					continue;

				if (main.engine.checkTrickCard(hand[index], soloistCard, leadCard) > 0){
					checkWin[index] = true;
					count++;
				}
			}

			if (count > 0){
				card = getMinCard(hand, checkWin);
			}
		}

		return card;
	}

	/**
	 * Lowest legal plain card beating the soloist's card, or null.
	 */
	Card checkCardNonsolo3WinMinRank(Card[] hand, boolean[] check, Card soloistCard){
		Card leadCard = main.engine.getLeadCard();

		boolean[] checkWin = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrumpCard(hand[index]))
				continue;

			if (main.engine.checkTrickCard(hand[index], soloistCard, leadCard) > 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count != 0){
			return getMinCard(hand, checkWin);
		}
		else{
			return null;
		}
	}

	/**
	 * Null: among legal cards losing to the soloist's card, the one beating the most unseen cards.
	 */
	Card checkCardNonsolo3NullMinWin(Card[] hand, boolean[] check, Card soloistCard){
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;

		for (int index = 0; index < hand.length; index++){
			checkLose[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrickCard(hand[index], soloistCard, soloistCard) < 0){
				checkLose[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMaxCardNull(hand, checkLose);
		}
		else
			return null;
	}

	Card checkCardNonsolo3NullMaxWin(Card[] hand, boolean[] check, Card soloistCard){
		Card maxCard = null;
		int maxCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (getOpponentSuitCount(hand[index].getSuit()) == 0)
				continue;

			if (getTrickWinCountNull(hand[index]) == 0)
				continue;

			int count = getTrickWinCountNull(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (compareCardRank(maxCard, hand[index]) < 0))){
				maxCard = hand[index];
				maxCount = count;
			}
		}

		return maxCard;
	}

	/**
	 * Lowest legal card that does not lose to the soloist's card.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card[] hand, boolean[] check, Card soloistCard){
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrickCard(hand[index], soloistCard, soloistCard) >= 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMinCard(hand, checkWin);
		}

		return null;
	}

	Card checkCardNonsolo3OuvertMinWin(Card[] hand, boolean[] check, Card soloistCard){
		Card minCard = null;
		int minCount = 0;


		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			int count = getTrickWinCountFollow(hand[index]);
			if ((minCard == null)
					|| (minCount > count)
					|| ((minCount == count)
							&& (compareCardRank(minCard, hand[index]) > 0))){
				minCard = hand[index];
				minCount = count;
			}
		}
		
		return minCard;
	}

	/**
	 * Defender playing last. Each suit and grand helper first checks that the partner's card is
	 * not ahead of the soloist's and gives null otherwise, so a trick the partner holds falls
	 * through to the lowest legal card. Null uses the table state, then the card beating most
	 * unseen cards.
	 */
	Card checkCardNonsoloist4(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		Card card = null;

		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if ((main.engine.getContract2() != 3) && (main.engine.getContract2() != 2)){
				card = checkCardNonsolo4AllLose(hand, check, supportCard, soloistCard);
				if (card == null){
					card = checkCardNonsolo4FollowTrump(hand, check, supportCard, soloistCard);
					if (card == null){
						card = checkCardNonsolo4WinMinRank(hand, check, supportCard, soloistCard);
						if (card == null){
							card = getMinCard(hand, check);
						}
					}
				}
			}
			else {
				card = checkCardNonsolo4OuvertAllWin(hand, check, supportCard, soloistCard);
				if (card == null){
					card = checkCardNonsolo4OuvertMinWin(hand, check, supportCard, soloistCard);
				}
			}			
		}
		else if (main.engine.getContract1() == 3){
			card = checkCardNonsolo4NullMinWin(hand, check, supportCard, soloistCard);
			if (card == null){
				card = checkCardNonsolo4NullMaxWin(hand, check, supportCard, soloistCard);
				if (card == null){
					card = getMaxCardNull(hand, check);
				}
			}
		}

		return card;
	}

	/**
	 * Gated on the partner's card not beating the soloist's; then the no-win test against the
	 * soloist's card.
	 */
	Card checkCardNonsolo4AllLose(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		Card card = null;
		boolean[] checkLose;

		int count;
		int jack;

		Card leadCard = main.engine.getLeadCard();

		
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0){
			if (main.engine.checkTrumpCard(leadCard) ? (getTrumpCount(hand) != 0)
					: (getSuitCount(hand, leadCard.getSuit()) != 0)){
				jack = getTrumpJackCount(hand);

				checkLose = new boolean[hand.length];
				count = 0;
				for (int index = 0; index < hand.length; index++){
					checkLose[index] = check[index];
					if ((hand[index] != null) && (check[index])){
						if ((main.engine.checkTrumpCard(hand[index]))
								&& ((hand[index].getRank() == 1) || (hand[index].getRank() == 10))
								&& (jack > 0)){
							checkLose[index] = false;
						}
						else{
							if (main.engine.checkTrickCard(hand[index], soloistCard, leadCard) > 0){
								count++;
							}
						}
					}
				}

				if (count <= 0){
					card = getMinCard(hand, checkLose);
				}
			}
		}

		return card;
	}

	/**
	 * Gated like checkCardNonsolo4AllLose; on a trump lead, the lowest legal card beating the
	 * soloist's card.
	 */
	Card checkCardNonsolo4FollowTrump(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		Card card = null;

		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0){
			if (main.engine.checkTrumpCard(leadCard)){
				boolean[] checkWin = new boolean[hand.length];
				int count = 0;
				for (int index = 0; index < hand.length; index++){
					checkWin[index] = false;

					if (hand[index] == null)
						continue;

					if (!check[index])
						continue;

					int value = main.engine.checkTrickCard(hand[index], soloistCard, leadCard);
					if (value > 0){
						checkWin[index] = true;
						count++;
					}
				}

				if (count > 0){
					card = getMinCard(hand, checkWin);
				}
			}
		}
		return card;
	}

	/**
	 * Gated like the others; the lowest legal plain card beating the soloist's card.
	 */
	Card checkCardNonsolo4WinMinRank(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		Card card = null;

		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0){
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;

			for (int index = 0; index < hand.length; index++){
				checkWin[index] = false;

				if (hand[index] == null)
					continue;

				if (!check[index])
					continue;

				if (main.engine.checkTrumpCard(hand[index]))
					continue;

				int value = main.engine.checkTrickCard(hand[index], soloistCard, leadCard);
				if (value > 0){
					checkWin[index] = true;
					count++;
				}
			}

			if (count > 0){
				card = getMinCard(hand, checkWin);
			}
		}

		return card;
	}

	/**
	 * Null: when the soloist's card is not behind the partner's, cards losing to either table card
	 * qualify and the one beating most unseen cards is played.
	 */
	Card checkCardNonsolo4NullMinWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		Card card = null;

		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(soloistCard, supportCard, leadCard) >= 0){
			boolean[] checkLose = new boolean[hand.length];
			int count = 0;

			for (int index = 0; index < hand.length; index++){
				checkLose[index] = false;

				if (hand[index] == null)
					continue;

				if (!check[index])
					continue;

				if ((main.engine.checkTrickCard(hand[index], supportCard, leadCard) < 0)
						|| (main.engine.checkTrickCard(hand[index], soloistCard, leadCard) < 0)){
					checkLose[index] = true;
					count++;
				}
			}

			if (count > 0){
				card = getMaxCardNull(hand, checkLose);
			}
		}

		return card;
	}

	Card checkCardNonsolo4NullMaxWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		Card maxCard = null;
		int maxCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (getOpponentSuitCount(hand[index].getSuit()) == 0)
				continue;

			if (getTrickWinCountNull(hand[index]) == 0)
				continue;

			int count = getTrickWinCountNull(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (compareCardRank(maxCard, hand[index]) < 0))){
				maxCard = hand[index];
				maxCount = count;
			}
		}

		return maxCard;
	}

	/**
	 * Lowest legal card not losing to the soloist's card.
	 */
	Card checkCardNonsolo4OuvertAllWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			checkWin[index] = false;

			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if (main.engine.checkTrickCard(hand[index], soloistCard, soloistCard) >= 0){
				checkWin[index] = true;
				count++;
			}
		}

		if (count > 0){
			return getMinCard(hand, checkWin);
		}

		return null;
	}

	/**
	 * Fallback: the legal card beating fewest unseen cards on a follow count.
	 */
	Card checkCardNonsolo4OuvertMinWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		Card minCard = null;
		int minCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			int count = getTrickWinCountFollow(hand[index]);
			if ((minCard == null)
					|| (minCount > count)
					|| ((minCount == count)
							&& (compareCardRank(minCard, hand[index]) > 0))){
				minCard = hand[index];
				minCount = count;
			}
		}
		
		return minCard;
	}

	Card checkCardRamschLead(Card[] hand, boolean[] check){
		return checkCardRamschLeadLose(hand);
	}

	/**
	 * Leads the card beaten by the most unseen cards when led, ties to more engine points; null
	 * only for an empty hand.
	 */
	Card checkCardRamschLeadLose(Card[] hand){
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			int count = getTrickLoseCountLead(hand[index]);
			int point = main.engine.getCardPoint(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (point > maxPoint))){
				maxCard = hand[index];
				maxCount = count;
				maxPoint = point;
			}
		}

		return maxCard;
	}
	
	/**
	 * Ramsch follow, in order: the two-virgins rule, a zero-point trick taken with a top jack, an
	 * ace or ten that fails to win, any card that fails to win, and, when every legal card wins,
	 * the best winner that is neither ace nor ten, else the best winner.
	 */
	Card checkCardRamschFollow(Card[] hand, boolean[] check){
		Card card;

		Card[] opponentCard = getTrickCardRamsch();

		card = checkCardRamschFollowTwoVirgins(hand, check, opponentCard);
		if (card == null){
			card = checkCardRamschFollowMaxRankTrump(hand, check, opponentCard);
			if (card == null){
				card = checkCardRamschFollowAllLoseAceTen(hand, check, opponentCard);
				if (card == null){
					card = checkCardRamschFollowAllLose(hand, check, opponentCard);
					if (card == null){
						card = checkCardRamschFollowWinExceptAceTen(hand, check, opponentCard);
						card = card != null ? card : checkCardRamschFollowWin(hand, check, opponentCard);
					}
				}
			}
		}

		return card;
	}
	
	Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;

		int count;
		int pic;

		// All three settings must enable the rule, with the two-virgins option at its 120 setting;
		// then the top jack must be missing, at most 5 cards left and no trick taken by this
		// player yet.
		if (main.settings.getBtRamschPoints() == GameSettings.RAMSCH_POINTS_DISABLE)
			return null;
		if (main.settings.getBtRamschVirgin() == GameSettings.RAMSCH_VIRGIN_DISABLE)
			return null;
		if (main.settings.getBtRamschTwoVirgins() != GameSettings.RAMSCH_TWO_VIRGINS_120)
			return null;

		if (existCard(hand, 4, 11))
			return null;
		
		if (main.engine.getHandCount(hand) > 5)
			return null;
		
		if (main.engine.getWaste(direction).size() > 0)
			return null;

		// count the players who have not taken a trick yet
		count = 0;
		int[] player = {1, 2, 3};
		for (pic = 0; pic < player.length; pic++){
			CardPile pile = main.engine.getWaste(player[pic]);
			if (pile.size() == 0){
				count++;
			}
		}
		// Exactly two seats without tricks, this one included: plays the legal card with fewest
		// engine points that loses to no table card, or null.
		if (count == 2){
			int minPoint = 0;

			Card leadCard = main.engine.getLeadCard();

			for (int index = 0; index < hand.length; index++){
				if ((hand[index] == null) || (!check[index]))
					continue;

				if (opponentCard.length == 1){
					if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) < 0)
						continue;
				}
				else{
					if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) < 0)
						continue;
					if (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) < 0)
						continue;
				}

				int point = main.engine.getCardPoint(hand[index]);
				if ((card == null) || (point < minPoint)){
					card = hand[index];
					minPoint = point;
				}
			}
		}
		
		return card;
	}

	/**
	 * Takes a two-card trick worth 0 engine points with a jack that no unseen card outranks.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] hand, boolean[] check, Card[] opponentCard){
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			
			if (!check[index])
				continue;

			if (hand[index].getRank() != 11)
				continue;

			if (opponentCard.length != 2)
				continue;
			
			if (!checkMaxRank(hand[index]))
				continue;
			
			int point = main.engine.getCardPoint(opponentCard[0]) + main.engine.getCardPoint(opponentCard[1]);
			if (point == 0){
				return hand[index];
			}
		}
		return null;
	}

	/**
	 * Aces and tens that fail to beat every table card; among them the one beating the most unseen
	 * cards as a lead, ties to more points.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;

		Card leadCard = main.engine.getLeadCard();

		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			
			if (!check[index])
				continue;

			if ((hand[index].getRank() != 1) && (hand[index].getRank() != 10))
				continue;

			if (opponentCard.length == 1){
				if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) > 0)
					continue;
			}
			else{
				if ((main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) > 0)
						&& (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) > 0))
					continue;
			}

			int count = getTrickWinCountLead(hand[index]);
			int point = main.engine.getCardPoint(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (point > maxPoint))){
				maxCard = hand[index];
				maxCount = count;
				maxPoint = point;
			}
		}

		card = maxCard;

		return card;
	}

	/**
	 * Any legal card that fails to beat every table card, chosen the same way; null means every
	 * legal card would win.
	 */
	Card checkCardRamschFollowAllLose(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;

		Card leadCard = main.engine.getLeadCard();

		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			
			if (!check[index])
				continue;
			
			if (opponentCard.length == 1){
				if (main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) > 0)
					continue;
			}
			else{
				if ((main.engine.checkTrickCard(hand[index], opponentCard[0], leadCard) > 0)
						&& (main.engine.checkTrickCard(hand[index], opponentCard[1], leadCard) > 0))
					continue;
			}

			int count = getTrickWinCountLead(hand[index]);
			int point = main.engine.getCardPoint(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (point > maxPoint))){
				maxCard = hand[index];
				maxCount = count;
				maxPoint = point;
			}
		}

		card = maxCard;

		return card;
	}

	/**
	 * Reached when every legal card wins: among cards other than aces and tens, the one beating
	 * most unseen cards as a lead, ties to fewer points.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;

		Card maxCard = null;
		int maxCount = 0;
		int minPoint = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			
			if (!check[index])
				continue;
			
			if ((hand[index].getRank() == 1) || (hand[index].getRank() == 10))
				continue;

			int count = getTrickWinCountLead(hand[index]);
			int point = main.engine.getCardPoint(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (point < minPoint))){
				maxCard = hand[index];
				maxCount = count;
				minPoint = point;
			}
		}

		card = maxCard;

		return card;
	}

	/**
	 * Same choice over all legal cards, aces and tens included.
	 */
	Card checkCardRamschFollowWin(Card[] hand, boolean[] check, Card[] opponentCard){
		Card card = null;

		Card maxCard = null;
		int maxCount = 0;
		int minPoint = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;
			
			if (!check[index])
				continue;
			
			int count = getTrickWinCountLead(hand[index]);
			int point = main.engine.getCardPoint(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (point < minPoint))){
				maxCard = hand[index];
				maxCount = count;
				minPoint = point;
			}
		}

		card = maxCard;

		return card;
	}

	/**
	 * True when at least COUNT_HAVE_OPPONENT unseen plain cards of suit remain and, if check is
	 * set, both tracked seats may still hold the suit.
	 */
	boolean checkHaveOpponentSuit(int suit, boolean check){
		if (getOpponentSuitCount(suit) >= COUNT_HAVE_OPPONENT){
			if ((!check) || ((opponentSuit1[suit]) && (opponentSuit2[suit]))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns suits 4, 1, 2, 3 reordered by length, longest first; the engine's trump suit counts
	 * all trumps, jacks included. A later suit moves forward only when strictly longer. Example:
	 * lengths 2, 4, 1, 3 for suits 4, 1, 2, 3 give the order 1, 3, 4, 2.
	 */
	int[] getSortedSuitByCount(Card[] hand){
		int[] suit = {4, 1, 2, 3};
		int[] length = new int[suit.length];

		int trumpSuit = main.engine.getTrumpSuit();

		for (int index = 0; index < suit.length; index++){
			if (suit[index] == trumpSuit){
				length[index] = getTrumpCount(hand);
			}
			else{
				length[index] = getSuitCount(hand, suit[index]);
			}
		}

		for (int index1 = 0; index1 < suit.length; index1++){
			for (int index2 = index1+1; index2 < suit.length; index2++){
				if (length[index1] < length[index2]){
					int t = length[index1];
					length[index1] = length[index2];
					length[index2] = t;

					int s = suit[index1];
					suit[index1] = suit[index2];
					suit[index2] = s;
				}
			}
		}

		return suit;
	}

	/**
	 * Counts plain cards that no unseen card outranks.
	 */
	int getTrickMaxRankCount(Card[] hand){
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			if ((hand[index] == null) || (main.engine.checkTrumpCard(hand[index])))
				continue;

			if (checkMaxRank(hand[index]))
				count++;
		}
		return count;
	}

	/**
	 * Counts unseen plain cards of card's suit that card beats, each compared with the unseen card
	 * as lead; unseen trumps are skipped.
	 */
	int getTrickWinCount(Card card){
		int count = 0;
		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];

			if (main.engine.checkTrumpCard(opponentCard))
				continue;

			if (card.getSuit() != opponentCard.getSuit())
				continue;

			if (main.engine.checkTrickCard(card, opponentCard, opponentCard) > 0){
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen plain cards of card's suit that beat card, in the same comparison.
	 */
	int getTrickLoseCount(Card card){
		int count = 0;
		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];

			if (main.engine.checkTrumpCard(opponentCard))
				continue;

			if (card.getSuit() != opponentCard.getSuit())
				continue;

			if (main.engine.checkTrickCard(card, opponentCard, opponentCard) < 0){
				count++;
			}
		}
		return count;
	}

	/**
	 * Null counterpart: compares with every unseen card of the same suit, trumps not excluded.
	 */
	int getTrickWinCountNull(Card card){
		int count = 0;

		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];

			if (card.getSuit() != opponentCard.getSuit())
				continue;

			if (main.engine.checkTrickCard(card, opponentCard, opponentCard) > 0){
				count++;
			}
		}
		return count;
	}

	int getTrickLoseCountNull(Card card){
		int count = 0;

		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];

			if (card.getSuit() != opponentCard.getSuit())
				continue;

			if (main.engine.checkTrickCard(card, opponentCard, opponentCard) < 0){
				count++;
			}
		}
		return count;
	}

	/**
	 * Legal card beating the most unseen same-suit cards, ties to the higher getCardRank; null
	 * when no card is marked.
	 */
	Card getMaxCardNull(Card[] hand, boolean[] check){
		Card maxCard = null;
		int maxCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			int count = getTrickWinCountNull(hand[index]);
			if ((maxCard == null)
					|| (count > maxCount)
					|| ((count == maxCount)
							&& (compareCardRank(maxCard, hand[index]) < 0))){
				maxCard = hand[index];
				maxCount = count;
			}
		}

		return maxCard;
	}

	/**
	 * Legal card beating the fewest unseen same-suit cards, ties to the lower getCardRank; null
	 * when no card is marked.
	 */
	Card getMinCardNull(Card[] hand, boolean[] check){
		Card minCard = null;
		int minCount = 0;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			int count = getTrickWinCountNull(hand[index]);
			if ((minCard == null)
					|| (count < minCount)
					|| ((count == minCount)
							&& (compareCardRank(minCard, hand[index]) > 0))){
				minCard = hand[index];
				minCount = count;
			}
		}

		return minCard;
	}

	/**
	 * Counts unseen cards that beat card if card were led. A plain card whose suit has no unseen
	 * cards is compared with every unseen card; otherwise only with unseen trumps and unseen cards
	 * of its own suit.
	 */
	int getTrickLoseCountLead(Card card){
		boolean checkSameSuit = true;

		if ((!main.engine.checkTrumpCard(card)) && (getOpponentSuitCount(card.getSuit()) == 0))
			checkSameSuit = false;

		int count = 0;
		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];

			if (checkSameSuit){
				if (!main.engine.checkTrumpCard(opponentCard)){
					if (opponentCard.getSuit() != card.getSuit())
						continue;
				}
			}

			if (main.engine.checkTrickCard(card, opponentCard, card) < 0){
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen cards that card beats if led, with the same selection as
	 * getTrickLoseCountLead.
	 */
	int getTrickWinCountLead(Card card){
		boolean checkSameSuit = true;

		if (!main.engine.checkTrumpCard(card)){
			if (getOpponentSuitCount(card.getSuit()) == 0)
				checkSameSuit = false;
		}

		int count = 0;
		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];

			if (checkSameSuit){
				if (!main.engine.checkTrumpCard(opponentCard)){
					if (opponentCard.getSuit() != card.getSuit())
						continue;
				}
			}

			if (main.engine.checkTrickCard(card, opponentCard, card) > 0){
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen cards that beat card when each is treated as the lead. If card's suit still
	 * has unseen cards, unseen trumps are compared only when card is a trump, and unseen plain
	 * cards only when of card's suit; otherwise every unseen card is compared.
	 */
	int getTrickLoseCountFollow(Card card){
		boolean checkSameSuit = true;

		if (getOpponentSuitCount(card.getSuit()) == 0)
			checkSameSuit = false;

		int count = 0;

		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];
			Card leadCard = opponentCard;

			if (checkSameSuit){
				if (main.engine.checkTrumpCard(opponentCard)){
					if (!main.engine.checkTrumpCard(card))
						continue;
				}
				else{
					if (opponentCard.getSuit() != card.getSuit())
						continue;
				}
			}

			if (main.engine.checkTrickCard(card, opponentCard, leadCard) < 0){
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen cards that card beats when each is treated as the lead, with the same
	 * selection as getTrickLoseCountFollow.
	 */
	int getTrickWinCountFollow(Card card){
		boolean checkSameSuit = true;

		if (getOpponentSuitCount(card.getSuit()) == 0)
			checkSameSuit = false;

		int count = 0;
		for (int index = 0; index < opponentCardList.length; index++){
			if (opponentCardList[index] == null)
				continue;

			Card opponentCard = opponentCardList[index];
			Card leadCard = opponentCard;

			if (checkSameSuit){
				if (main.engine.checkTrumpCard(opponentCard)){
					if (!main.engine.checkTrumpCard(card))
						continue;
				}
				else{
					if (opponentCard.getSuit() != card.getSuit())
						continue;
				}
			}

			if (main.engine.checkTrickCard(card, opponentCard, leadCard) > 0){
				count++;
			}
		}
		return count;
	}

	/**
	 * For a defender, the first table card, in S, W, E order, from a seat other than the bid
	 * winner; null for the soloist or when none is down.
	 */
	Card getTrickCardSupport(){
		Card card = null;

		if (!isSoloist){
			int bidWinner = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;

			if ((bidWinner != 1) && (layout.cardS != null))
				card = layout.cardS;
			else if ((bidWinner != 2) && (layout.cardW != null))
				card = layout.cardW;
			else if ((bidWinner != 3) && (layout.cardE != null))
				card = layout.cardE;
		}

		return card;
	}

	/**
	 * For a defender, the bid winner's table card, or null when it is not down yet.
	 */
	Card getTrickCardSoloist(){
		Card card = null;

		if (!isSoloist){
			int bidWinner = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;

			if (bidWinner == 1){
				if (layout.cardS != null)
					card = layout.cardS;
			}
			else if (bidWinner == 2){
				if (layout.cardW != null)
					card = layout.cardW;
			}
			else if (bidWinner == 3){
				if (layout.cardE != null)
					card = layout.cardE;
			}
		}

		return card;
	}

	/**
	 * For the soloist, the table cards of the other two seats in S, W, E order; empty when none
	 * are down, null when this player is not soloist.
	 */
	Card[] getTrickCardOpponent(){
		Card[] card = null;

		if (isSoloist){
			ArrayList<Card> list = new ArrayList<Card>();
			int bidWinner = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;

			if (bidWinner != 1){
				if (layout.cardS != null)
					list.add(layout.cardS);
			}
			
			if (bidWinner != 2){
				if (layout.cardW != null)
					list.add(layout.cardW);
			}
			
			if (bidWinner != 3){
				if (layout.cardE != null)
					list.add(layout.cardE);
			}

			card = list.toArray(new Card[0]);
		}

		return card;
	}
	
	/**
	 * All cards on the table in S, W, E order.
	 */
	Card[] getTrickCardRamsch(){
		ArrayList<Card> list = new ArrayList<Card>();
	
		CardLayout layout = main.engine.layout;
		
		if (layout.cardS != null)
			list.add(layout.cardS);
		
		if (layout.cardW != null)
			list.add(layout.cardW);
		
		if (layout.cardE != null)
			list.add(layout.cardE);

		return list.toArray(new Card[0]);
	}

	/**
	 * Marks each card the engine reports playable (state 1) and returns their number; null slots
	 * are left untouched, so check must start all false.
	 */
	int setEnableTrickCard(Card[] hand, boolean[] check){
		int count = 0;
		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			int state = main.engine.enableCardTrick(index);
			if (state == 1){
				check[index] = true;
				count++;
			}
			else{
				check[index] = false;
			}
		}

		return count;
	}

	/**
	 * Highest marked card by getCardRank; equal ranks keep the earlier card.
	 */
	Card getMaxCard(Card[] hand, boolean[] check){
		Card maxCard = null;

		for (int index = 0; index < hand.length; index++){
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if ((maxCard == null)
					|| (compareCardRank(maxCard, hand[index]) < 0)){
				maxCard = hand[index];
			}
		}

		return maxCard;
	}

	/**
	 * Lowest marked card by getCardRank; equal ranks keep the earlier card.
	 */
	Card getMinCard(Card[] hand, boolean check[]){
		Card minCard = null;

		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			if ((minCard == null)
					|| (compareCardRank(minCard, hand[index]) > 0)){
				minCard = hand[index];
			}
		}

		return minCard;
	}
	
	/**
	 * Picks uniformly among marked cards: draws k from 1 to total and takes the k-th marked index.
	 * It needs at least one marked card, since Random.nextInt(0) throws, and check must be false
	 * for null slots because getNextCheck reads check alone.
	 */
	Card getRandomCard(Card[] hand, boolean check[]){
		int total = 0;

		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] == null)
				continue;

			if (!check[index])
				continue;

			total++;
		}

		int nextIndex=rnd.nextInt(total)+1;
		
		int index = getNextCheck(check, nextIndex);

		return hand[index];
	}


	/**
	 * Index of the index-th true entry, counting from 1, or -1 when there are fewer.
	 */
	int getNextCheck(boolean check[], int index)
	{
		int count = 1;

		for (int i = 0; i < check.length; i++)
		{
			if (!check[i])
			{
				continue;
			}
			if (index == count)
			{
				return i;
			}
			count++;
		}

		return -1;
	}

	int compareCardRank(Card card1, Card card2)
	{
		int rank1 = getCardRank(card1);
		int rank2 = getCardRank(card2);
		if (rank1 > rank2)
			return 1;
		else if (rank1 < rank2)
			return -1;
		else
			return 0;
	}

	/**
	 * Ordering key: in suit and grand games jacks map to 1001 to 1004, suit 3 lowest and suit 4
	 * highest. Every other card takes the engine rank, plus 100 when of the engine's trump suit.
	 */
	int getCardRank(Card card)
	{
		int trumpSuit;
		int rank;
	
		// outside null games the jacks rank above every other card
		if (main.engine.getContract1() != 3){
			if (card.getRank() == 11)
			{
				if (card.getSuit() == 4)
					return 1000 + 4;
				else if (card.getSuit() == 1)
					return 1000 + 3;
				else if (card.getSuit() == 2)
					return 1000 + 2;
				else if (card.getSuit() == 3)
					return 1000 + 1;
			}
		}

		rank = main.engine.checkRank(card);
		trumpSuit = main.engine.getTrumpSuit();

		if (trumpSuit == card.getSuit())
		{
			rank += 100;
		}
		return rank;
	}

	/**
	 * Suit length for play: jacks are left out except in null, where they stay in their suit.
	 */
	int getSuitCount(Card[] hand, int suit){
		if (main.engine.getContract1() != 3)
			return getSuitCount(hand, suit, true);
		else
			return getSuitCount(hand, suit, false);
	}

	int getSuitCount(Card[] hand, int suit, boolean exceptJack)
	{
		int count = 0;
		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] == null)
				continue;

			if (exceptJack && (hand[index].getRank() == 11))
				continue;

			if (hand[index].getSuit() == suit)
				count++;
		}
		return count;
	}

	/**
	 * Counts all jacks, whatever their suit.
	 */
	int getTrumpJackCount(Card[] hand)
	{
		int count = 0;
		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] == null)
				continue;

			if (hand[index].getRank() == 11)
				count++;
		}
		return count;
	}

	boolean existCard(Card[] hand, int suit, int rank)
	{
		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] == null)
				continue;

			if ((hand[index].getSuit() == suit) && (hand[index].getRank() == rank))
			{
				return true;
			}
		}

		return false;
	}

	int getTrumpCount(Card[] hand)
	{
		int count = 0;

		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] == null)
				continue;

			if (main.engine.checkTrumpCard(hand[index]))
			{
				count++;
			}
		}
		return count;
	}

	int getCardIndex(Card[] hand, int suit, int rank)
	{
		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] == null)
				continue;

			if ((hand[index].getSuit() == suit) && (hand[index].getRank() == rank))
			{
				return index;
			}
		}

		return -1;
	}


	/**
	 * Resets the unseen list through the engine and marks every suit, trump included, as possibly
	 * held by both other seats. Seat 2 faces 3 and 1, seat 3 faces 1 and 2, any other seat faces 2
	 * and 3.
	 */
	void initCardList()
	{
		main.engine.initCardList(opponentCardList);

		for (int index = 0; index < opponentSuit1.length; index++)
		{
			opponentSuit1[index] = true;
			opponentSuit2[index] = true;
		}

		if (direction == 2)
		{
			opponentPlayer1 = 3;
			opponentPlayer2 = 1;
		}
		else if (direction == 3)
		{
			opponentPlayer1 = 1;
			opponentPlayer2 = 2;
		}
		else
		{
			opponentPlayer1 = 2;
			opponentPlayer2 = 3;
		}
	}


	/**
	 * Keeps in the unseen list only cards also present in hand, removing all others.
	 */
	void setCardList(Card[] hand)
	{
		for (int listIndex = 0; listIndex < opponentCardList.length; listIndex++)
		{
			Card card = opponentCardList[listIndex];
			if (card != null)
			{
				if (!existCard(hand, card.getSuit(), card.getRank()))
				{
					discard(opponentCardList[listIndex]);
				}
			}
		}
	}


	/**
	 * Records a finished trick from the S, W and E slots. The three cards leave the unseen list,
	 * and each non-leading seat that failed to follow loses that suit flag. When this player's
	 * side led and no opposing card followed the led suit or trump, every remaining unseen card of
	 * it is removed as well. It reads the engine's lead card and lead player, so these must still
	 * describe this trick.
	 */
	public void memoryTrick(Card cardS, Card cardW, Card cardE)
	{
		discard(cardS);
		discard(cardW);
		discard(cardE);

		discardSuitForPlayer(1, cardS);
		discardSuitForPlayer(2, cardW);
		discardSuitForPlayer(3, cardE);


		Card leadCard = main.engine.getLeadCard();


		if (!checkTrickOpponentLead())
		{
			Card[] opponentCard = getTrickOpponentCard(cardS, cardW, cardE);
			if (checkTrickSuitNothing(opponentCard))
			{
				if (main.engine.checkTrumpCard(leadCard))
				{
					discardTrump();
				}
				else
				{
					discardSuit(leadCard.getSuit());
				}
			}
		}
	}

	/**
	 * Strikes each card of list from the unseen list.
	 */
	void discardList(Card[] list)
	{
		for (int index = 0; index < list.length; index++)
		{
			discard(list[index]);
		}
	}

	/**
	 * Removes the first unseen entry matching key, suit and rank; null or already removed cards
	 * change nothing.
	 */
	void discard(Card c)
	{
		if (c != null)
		{
			for (int index = 0; index < opponentCardList.length; index++)
			{
				if (opponentCardList[index] == null)
					continue;
				if ((c.getKey() != opponentCardList[index].getKey())
						|| (c.getSuit() != opponentCardList[index].getSuit())
						|| (c.getRank() != opponentCardList[index].getRank()))
				{
					continue;
				}

				opponentCardList[index] = null;
				break;
			}
		}
	}

	/**
	 * Removes every unseen trump.
	 */
	void discardTrump()
	{
		for (int index = 0; index < opponentCardList.length; index++)
		{
			if (opponentCardList[index] == null)
				continue;

			if (main.engine.checkTrumpCard(opponentCardList[index]))
			{
				opponentCardList[index] = null;
			}
		}
	}

	/**
	 * Removes every unseen plain card of suit; trumps of that suit are kept.
	 */
	void discardSuit(int suit)
	{
		for (int index = 0; index < opponentCardList.length; index++)
		{
			if (opponentCardList[index] == null)
				continue;

			if (main.engine.checkTrumpCard(opponentCardList[index]))
				continue;

			if (suit == opponentCardList[index].getSuit())
			{
				opponentCardList[index] = null;
			}
		}
	}

	/**
	 * For a seat that did not lead, clears the flag for the led suit, or trump on a trump lead,
	 * when trickCard does not follow; a seat without a flag array, this player's own, is ignored.
	 */
	void discardSuitForPlayer(int player, Card trickCard)
	{
		if (player != main.engine.getLeadPlayer())
		{
			boolean[] opponentSuit = getOpponentSuit(player);

			if (opponentSuit != null)
			{
				Card leadCard = main.engine.getLeadCard();

				// index 0 stands for trump
				if (main.engine.checkTrumpCard(leadCard))
				{
					if (!main.engine.checkTrumpCard(trickCard))
					{
						opponentSuit[0] = false;
					}
				}
				else
				{
					if (leadCard.getSuit() != trickCard.getSuit())
					{
						opponentSuit[leadCard.getSuit()] = false;
					}
				}
			}
		}
	}

	/**
	 * True when the trick was led by the opposing side: anyone else for the soloist, the bid
	 * winner for a defender.
	 */
	boolean checkTrickOpponentLead()
	{
		boolean opponentLead = false;
		int leadPlayer = main.engine.getLeadPlayer();
		int bidWinner = main.engine.getBidWinner();

		if (isSoloist)
		{
			if (leadPlayer != bidWinner)
				opponentLead = true;
		}
		else
		{
			if (leadPlayer == bidWinner)
			{
				opponentLead = true;
			}
		}
		return opponentLead;
	}

	/**
	 * Opposing cards of the trick: for a defender outside Ramsch, the bid winner's card; otherwise
	 * the two cards other than the lead, matched by key.
	 */
	Card[] getTrickOpponentCard(Card cardS, Card cardW, Card cardE)
	{
		Card[] card;
		Card leadCard;

		Card[] allCard = {cardS, cardW, cardE};

		if (!isSoloist && !main.engine.getRamsch()){
			card = new Card[1];
			int bidWinner = main.engine.getBidWinner();

			card[0] = main.engine.getTrickCard(bidWinner);
		}
		else{
			leadCard = main.engine.getLeadCard();

			card = new Card[2];
			
			int index = 0;
			for (int cardIndex = 0; cardIndex < allCard.length; cardIndex++){
				if (leadCard.getKey() != allCard[cardIndex].getKey()){
					card[index] = allCard[cardIndex];
					index++;
				}
			}
		}
		return card;
	}

	/**
	 * True when none of the given cards follows the lead: no trump on a trump lead, no card of the
	 * led suit otherwise.
	 */
	boolean checkTrickSuitNothing(Card[] card)
	{
		boolean suitNothing = false;
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard))
		{
			suitNothing = true;
			for (int index = 0; index < card.length; index++)
			{
				if (main.engine.checkTrumpCard(card[index]))
				{
					suitNothing = false;
					break;
				}
			}
		}
		else
		{
			suitNothing = true;
			for (int index = 0; index < card.length; index++)
			{
				if (leadCard.getSuit() == card[index].getSuit())
				{
					suitNothing = false;
					break;
				}
			}
		}
		return suitNothing;
	}

	/**
	 * Flag array of the bid winner, or null when this player is the bid winner.
	 */
	boolean[] getOpponentSuit()
	{
		int bidWinner = main.engine.getBidWinner();

		return getOpponentSuit(bidWinner);
	}

	boolean[] getOpponentSuit(int player)
	{
		if (player == opponentPlayer1)
		{
			return opponentSuit1;
		}
		else if (player == opponentPlayer2)
		{
			return opponentSuit2;
		}
		return null;
	}

	/**
	 * Unseen plain cards of suit; trumps are left out.
	 */
	int getOpponentSuitCount(int suit)
	{
		int count = 0;

		for (int index = 0; index < opponentCardList.length; index++)
		{
			if (opponentCardList[index] == null)
				continue;

			if (main.engine.checkTrumpCard(opponentCardList[index]))
				continue;

			if (suit == opponentCardList[index].getSuit())
			{
				count++;
			}
		}

		return count;
	}

	/**
	 * Unseen trumps. Example: five unseen trumps count as 3 for a soloist while both opponents may
	 * still hold trump; defenders, and soloists after one opponent showed out, get the raw count.
	 */
	int getOpponentTrumpCount()
	{
		int count = 0;

		for (int index = 0; index < opponentCardList.length; index++)
		{
			if (opponentCardList[index] == null)
				continue;

			if (main.engine.checkTrumpCard(opponentCardList[index]))
				count++;
		}

		if (count != 0)
		{
			if (isSoloist)
			{
				// both opponents may still hold trump: assume an even split
				if (opponentSuit1[0] && opponentSuit2[0])
				{
					count = count / 2 + 1;
				}
			}
		}
		return count;
	}

	/**
	 * True while an unseen card of that suit and rank remains.
	 */
	boolean existCardOpponent(int suit, int rank)
	{
		for (int index = 0; index < opponentCardList.length; index++)
		{
			if (opponentCardList[index] == null)
				continue;

			if ((opponentCardList[index].getSuit() == suit)
					&& (opponentCardList[index].getRank() == rank))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * True when no unseen card beats card. A plain card is compared by the engine's rank only with
	 * unseen plain cards of its suit, so unseen trumps do not count here; a trump is compared with
	 * every unseen card by getCardRank.
	 */
	boolean checkMaxRank(Card card)
	{
		if (!main.engine.checkTrumpCard(card))
		{
			for (int index = 0; index < opponentCardList.length; index++)
			{
				if (opponentCardList[index] == null)
					continue;

				if (main.engine.checkTrumpCard(opponentCardList[index]))
					continue;

				if (opponentCardList[index].getSuit() != card.getSuit())
					continue;

				if (main.engine.compareRank(card, opponentCardList[index]) < 0)
				{
					return false;
				}
			}

			return true;
		}
		else
		{
			return checkMaxCard(card);
		}
	}

	/**
	 * Mirror of checkMaxRank: true when no unseen card of the same kind ranks below card.
	 */
	boolean checkMinRank(Card card)
	{
		if (!main.engine.checkTrumpCard(card))
		{
			for (int index = 0; index < opponentCardList.length; index++)
			{
				if (opponentCardList[index] == null)
					continue;

				if (main.engine.checkTrumpCard(opponentCardList[index]))
					continue;

				if (opponentCardList[index].getSuit() != card.getSuit())
					continue;

				if (main.engine.compareRank(card, opponentCardList[index]) > 0)
				{
					return false;
				}
			}

			return true;
		}
		else
		{
			return checkMinCard(card);
		}

	}

	/**
	 * True when no unseen card has a higher getCardRank.
	 */
	boolean checkMaxCard(Card card)
	{
		for (int index = 0; index < opponentCardList.length; index++)
		{
			if (opponentCardList[index] == null)
				continue;

			if (compareCardRank(card, opponentCardList[index]) < 0)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * True when no unseen card has a lower getCardRank.
	 */
	boolean checkMinCard(Card card)
	{
		for (int index = 0; index < opponentCardList.length; index++)
		{
			if (opponentCardList[index] == null)
				continue;

			if (compareCardRank(card, opponentCardList[index]) > 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Decides Kontra by testing this player's own hand against the declared game. An announced
	 * Schwarz or open suit or grand game draws Kontra when a trump here is top or no unseen trumps
	 * remain; otherwise suit games use checkBidSuitValidate on the declared trump, grand uses
	 * checkBidGrandValidate and null uses checkKontraNull. Other contracts give false.
	 */
	public boolean checkKontra()
	{
		boolean result = true;

		Card[] hand = main.engine.getHand();

		if (((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))
				&& ((main.engine.getContract2() == 2) || (main.engine.getContract2() == 3))
				&& (checkKontraOuvert(hand)))
		{
			result = true;
		}
		else
		{
			if (main.engine.getContract1() == 1)
			{
				int trumpSuit = main.engine.getTrumpSuit();
				result = checkBidSuitValidate(hand, trumpSuit);
			}
			else if (main.engine.getContract1() == 2)
			{
				result = checkBidGrandValidate(hand);
			}
			else if (main.engine.getContract1() == 3)
			{
				result = checkKontraNull(hand);
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	/**
	 * Rekontra when the own hand reaches an announcement level for the declared suit or grand
	 * game, or when the game is null ouvert; false otherwise.
	 */
	public boolean checkRekontra()
	{
		boolean result = true;

		Card[] hand = main.engine.getHand();
		Card card = main.engine.getTrickCard();

		Card[] tmpHand = new Card[hand.length];

		for (int index = 0; index < hand.length; index++)
		{
			if (hand[index] != null)
			{
				tmpHand[index] = hand[index];
			}
			else
			{
				tmpHand[index] = card;
			}
		}
		if (main.engine.getContract1() == 1)
		{
			int trumpSuit = main.engine.getTrumpSuit();
			int contract = checkBidSuitContract2(hand, trumpSuit);
			if (contract != 0)
			{
				return result;
			}
		}
		else if (main.engine.getContract1() == 2)
		{
			int contract = checkBidGrandContract2(hand);
			if (contract != 0)
			{
				return result;
			}
		}
		else if ((main.engine.getContract1() == 3) && (main.engine.getContract2() == 3))
		{
			return result;
		}
		return false;
	}

	/**
	 * True when the hand holds a trump that is top or faces no unseen trumps; every slot is read
	 * without a null check, so a full hand is expected.
	 */
	boolean checkKontraOuvert(Card[] hand)
	{
		boolean result = false;

		for (int index = 0; index < hand.length; index++)
		{
			if (main.engine.checkTrumpCard(hand[index]))
			{
				if ((getOpponentTrumpCount() == 0) || checkMaxRank(hand[index]))
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Counts cards that no unseen card of their suit undercuts, in suits where this hand holds
	 * fewer than 5 cards, jacks included in null; 5 or more give Kontra. Example: two short suits
	 * each holding 7 and 8 plus a lone 7 elsewhere give 5.
	 */
	boolean checkKontraNull(Card[] hand)
	{
		int count = 0;
		for (int suit = 1; suit <= 4; suit++)
		{
			if (getSuitCount(hand, suit) < 5)
			{
				for (int index = 0; index < hand.length; index++)
				{
					if ((hand[index].getSuit() == suit) && checkMinRank(hand[index]))
					{
						count++;
					}
				}
			}
		}

		return count >= 5;
	}
}
