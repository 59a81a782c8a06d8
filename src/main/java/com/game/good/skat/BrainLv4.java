/*
 * Plays one seat of a Skat-style card game for the computer: it values a hand to bid, picks the
 * contract, chooses two cards to lay away after taking the skat, and picks a card for each trick.
 * Bidding goes checkBid → setBidValue; the skat step goes checkSkat → getSkat → setBidValueSkat.
 * Trick play enters at checkTrickCard and branches by role and seat in the trick into chains of
 * check* methods, each returning a card or null so the next rule is tried. All these steps share
 * the contract fields set during bidding and opponentCardList, a 32-slot list of cards not yet
 * seen, which the engine fills in init and discard/memoryTrick thin out. Most play heuristics
 * count against that list.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv4 implements Brain {
	/**
	 * Marks initBid as "not yet valued", so checkBid computes the hand's value once per deal and
	 * reuses it on later bidding calls.
	 */
	final static int NOBID = -1;
	/**
	 * Smallest number of unseen non-trump cards of a suit for checkHaveOpponentSuit to treat the
	 * suit as still held by the opponents; with 2 or fewer left the suit counts as nearly run out.
	 */
	final static int COUNT_HAVE_OPPONENT = 3;
	final static int PLAY_CRISIS_POINT = 50;
	/**
	 * Bonus added in compareBidSuit to the trump points of whichever suit bid higher, so the bid
	 * only settles a tie after suit length and side winners.
	 */
	final static int PLAY_BID_TRUMP_POINT = 10;
	/**
	 * Points already on the table at or above which the follow rules play their lowest trump to
	 * take the trick even without a better reason.
	 */
	final static int PLAY_MUST_MIN_POINT = 10;
	/**
	 * Table points below which the "zero" follow rules try to shed a worthless card; at 3 or more
	 * those rules return null.
	 */
	final static int PLAY_TRUMP_MIN_POINT = 3;
	final static int PLAY_DISCARD_MAX_POINT = 4;
	/**
	 * Gives access to the engine (hand, contract, trick state, card comparisons) and the game
	 * settings.
	 */
	Main main;
	/**
	 * Seat number of this player (1, 2 or 3); compared with the forehand seat and used to derive
	 * the two opponent seats.
	 */
	int direction;
	/**
	 * Cached hand value from the first checkBid call of the deal, or NOBID before that call.
	 */
	int initBid;
	/**
	 * Set to true only in checkSkat, so it is true only after this player has reached the skat
	 * decision; trick play branches on it.
	 */
	boolean isSoloist;
	/**
	 * Contract this player would announce: 1 for a suit game, 2 for grand, 3 for null, as assigned
	 * in setBidValue; 0 until a contract qualifies.
	 */
	int contract1;
	/**
	 * Extra level attached to the contract: 3, 2 or 1 as returned by
	 * checkBidSuitContract2/checkBidGrandContract2 (ouvert, schwarz, schneider by their names), 0
	 * for none.
	 */
	int contract2;
	/**
	 * Trump suit (1 to 4) for a suit contract, 0 for grand and null; also read by setBidValue as
	 * the current best suit while it compares candidates.
	 */
	int trumpSuit;
	int bidContract1;
	/**
	 * Scratch result of the last contract2 check in getBidSuit, getBidGrand or getBidNull;
	 * setBidValue copies it into contract2 when that candidate wins.
	 */
	int bidContract2;
	/**
	 * Cards this player has not yet seen, indexed as the engine's initCardList lays them out;
	 * entries become null as cards are seen or inferred gone, and most play counts read only the
	 * non-null entries.
	 */
	Card[] opponentCardList = new Card[32];
	/**
	 * Per-opponent "may still hold" flags: index 0 for trump, 1 to 4 for the suits. They start
	 * true and are cleared when that opponent fails to follow a lead, or for trump when no trump
	 * is left unseen.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	/**
	 * The two seats other than this one, in the order set by initCardList; getOpponentSuit maps a
	 * seat to opponentSuit1 or opponentSuit2 through them.
	 */
	int opponentPlayer1;
	int opponentPlayer2;
	Random rnd;

	public BrainLv4(Main main) {
		this.main = main;
		rnd = new Random();
	}
	
	@Override
	public void init(int direction) {
		this.direction = direction;
		isSoloist = false;
		initBid = NOBID;
		contract1 = 0;
		contract2 = 0;
		trumpSuit = 0;
		bidContract1 = 0;
		bidContract2 = 0;
		initCardList();
	}

	@Override
	public boolean checkBid() {
		int bid;
		// The cached value keeps repeated calls in the same auction from re-running the valuation
		// and from discarding the hand twice.
		if (initBid != NOBID)	{
			bid = initBid;
		}	else	{
			Card[] hand = main.engine.getHand();
			bid = setBidValue(hand);
			discardList(hand);
			initBid = bid;
		}
		return main.engine.getBid() < bid;
	}

	/**
	 * Picks the contract with the best value and stores it in contract1, contract2 and trumpSuit.
	 * Null is tried first and, if positive, is taken outright without looking at suits or grand.
	 * Otherwise each suit 1 to 4 is valued, the best suit kept through compareBidSuit, and grand
	 * replaces it only when strictly higher. Returns 0 when nothing qualifies.
	 */
	int setBidValue(Card[] hand) {
		bidContract1 = 0;
		bidContract2 = 0;
		int maxBid = 0;
		int bid = getBidNull(hand, false);
		if (bid <= 0)	{
			for(int s = 1; s <= 4; s++)	{
				bid = getBidSuit(hand, s, false);
				// The first suit with a positive value is taken without comparison (trumpSuit is
				// still 0 after init); each later one replaces it only when compareBidSuit ranks
				// the current best below it, so a longer trump suit wins over a higher value.
				if (bid > 0 && (trumpSuit == 0 || compareBidSuit(hand, trumpSuit, s, maxBid, bid) < 0))	{
					contract1 = 1;
					contract2 = bidContract2;
					trumpSuit = s;
					maxBid = bid;
				}
			}
			bid = getBidGrand(hand, false);
			if (bid > maxBid)	{
				contract1 = 2;
				contract2 = bidContract2;
				trumpSuit = 0;
				maxBid = bid;
			}
			// When no suit or grand value was positive this returns 0, and contract1 keeps
			// whatever value it had before.
			bid = maxBid;
		}	else	{
			// contract2 here takes the 3 that getBidNull sets for a qualifying non-forehand hand,
			// otherwise the 0 reset at the top.
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
		}
		return bid;
	}

	/**
	 * Re-chooses the contract with the 12 cards of hand plus skat, counting only candidates worth
	 * at least minBid (the current bid). Each suit and grand is valued on the 10 cards left after
	 * the discard that contract would make. Returns 0 when nothing reaches minBid, in which case
	 * getSkat restores the earlier contract.
	 */
	int setBidValueSkat(Card[] hand, int minBid) {
		bidContract1 = 0;
		bidContract2 = 0;
		int maxBid = 0;
		int bid = getBidNull(hand, true);
		// Null wins only when its value is positive and reaches minBid; otherwise the suit and
		// grand candidates are tried.
		if ((bid <= 0) || (bid < minBid))	{
			bidContract2 = 0;
			for(int s = 1; s <= 4; s++)	{
				// The discard is chosen per candidate suit, so each suit is judged on the hand it
				// would really keep.
				Card[] changeHand = getChangeHandWithSkat(hand, 1, s);
				bid = getBidSuit(changeHand, s, true);
				// maxBid == 0 lets the first suit that qualifies in this pass be taken; later
				// suits are compared against trumpSuit, which by then holds the suit taken earlier
				// in this loop.
				if (bid > 0 && bid >= minBid && (maxBid == 0 || compareBidSuit(changeHand, trumpSuit, s, maxBid, bid) < 0))	{
					contract1 = 1;
					contract2 = bidContract2;
					trumpSuit = s;
					maxBid = bid;
				}
			}
			Card[] changeHand = getChangeHandWithSkat(hand, 2, 0);
			bid = getBidGrand(changeHand, true);
			if (bid > maxBid && bid >= minBid)	{
				contract1 = 2;
				contract2 = bidContract2;
				trumpSuit = 0;
				maxBid = bid;
			}
			bid = maxBid;
		}	else	{
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
		}
		return bid;
	}

	/**
	 * Returns 1 when suit1 is the better trump suit, -1 when suit2 is, 0 on a full tie. Order of
	 * tests: more non-rank-11 cards in the suit, then more side-suit winners by
	 * getWinSequenceTotal, then trump points plus PLAY_BID_TRUMP_POINT for the higher bid.
	 * Example: equal lengths and winners, points 35 and 30, bid2 higher gives 35 against 40 and so
	 * -1.
	 */
	int compareBidSuit(Card[] hand, int suit1, int suit2, int bid1, int bid2) {
		int count1 = getSuitCount(hand, suit1, true);
		int count2 = getSuitCount(hand, suit2, true);
		if (count1 > count2)	{
			return 1;
		}	else if (count1 < count2)	{
			return -1;
		}
		int win1 = getWinSequenceTotal(hand, suit1);
		int win2 = getWinSequenceTotal(hand, suit2);
		if (win1 > win2)	{
			return 1;
		}	else if (win1 < win2)	{
			return -1;
		}
		int point1 = getTrumpPointTotal(hand, suit1);
		int point2 = getTrumpPointTotal(hand, suit2);
		if (bid1 > bid2)	{
			point1 += PLAY_BID_TRUMP_POINT;
		}	else if (bid1 < bid2)	{
			point2 += PLAY_BID_TRUMP_POINT;
		}
		if (point1 > point2)	{
			return 1;
		}	else if (point1 < point2)	{
			return -1;
		}
		return 0;
	}

	/**
	 * Values a suit contract as a multiplier times the engine's base value for the suit, or 0 when
	 * the hand is judged too weak. Without skat the multiplier is 1 for a hand game, plus 5, 4 or
	 * 2 for contract2 3, 2 or 1, plus top + 1 from getMinTop. Example: hand game, no extra, top 2
	 * gives (1 + 2 + 1) = 4 times the base value.
	 */
	int getBidSuit(Card[] hand, int suit, boolean skat) {
		int i = 0;
		int top;
		int baseValue;
		if (skat)	{
			// With the skat cards included, a discard pair that reaches the loose contract2
			// threshold, or a hand that passes checkBidSuitHand, skips the weakness tests below.
			if (getCardSkatChangeKeySuit(hand, suit) != null || checkBidSuitHand(hand, suit))	{
			}	else	{
				int suitCount = getSuitCount(hand, suit, true);
				int jackCount = getTrumpJackCount(hand);
				// contract1 == 3 means null was already chosen for this hand; a suit then replaces
				// it only with more than 5 trumps counting the rank-11 cards.
				if ((contract1 == 3) && (suitCount + jackCount <= 5))	{
					return i;
				}	else if (!checkBidSuitValidate(hand, suit))	{
					return i;
				}
			}
		}	else	{
			boolean checkHand = true;
			bidContract2 = checkBidSuitContract2(hand, suit);
			// Once an earlier candidate has taken an extra level (contract2 set), a candidate with
			// none is rejected, so the stronger announcement already found is not dropped for a
			// plain game.
			if (bidContract2 == 0)	{
				if (contract2 != 0)	{
					return i;
				}
				checkHand = checkBidSuitHand(hand, suit);
				if (!checkHand)	{
					if (!checkBidSuitValidate(hand, suit))	{
						return i;
					}
				}
			}
			if (checkHand)	{
				i++;
			}
			if (bidContract2 == 3)	{
				i += 5;
			}	else if (bidContract2 == 2)	{
				i += 4;
			}	else if (bidContract2 == 1)	{
				i += 2;
			}
		}
		// The skat flag stops getMinTop from taking the smaller "with" count, so after the skat
		// the run of missing top cards is used as is.
		top = getMinTop(hand, 1, suit, skat);
		i += top + 1;
		baseValue = main.engine.getBaseValueSuit(suit);
		i *= baseValue;
		return i;
	}

	/**
	 * Tests the strictest level first, so a hand meeting ouvert gets 3 even though it also meets
	 * schwarz and schneider.
	 */
	int checkBidSuitContract2(Card[] hand, int suit) {
		return checkBidSuitOuvert(hand, suit) ? 3 : checkBidSuitSchwarz(hand, suit) ? 2 : checkBidSuitSchneider(hand, suit) ? 1 : 0;
	}

	boolean checkBidSuitSchneider(Card[] hand, int suit) {
		return checkBidSuitContract2PointLoose(hand, suit) <= 1;
	}

	boolean checkBidSuitSchwarz(Card[] hand, int suit) {
		return checkBidSuitContract2PointLoose(hand, suit) == 0;
	}

	boolean checkBidSuitOuvert(Card[] hand, int suit) {
		return checkBidSuitContract2Point(hand, suit) == 0;
	}

	/**
	 * Counts side-suit cards likely to lose for a suit contract; 0 means no loser. It returns
	 * hand.length as a "cannot" value when trump control is too weak. winTrump is the run of top
	 * rank-11 cards, carried into the trump suit only when all four are held. Forehand needs
	 * trumpCount >= 11 - winTrump unless winTrump >= 5; other seats need one trump more. Example:
	 * forehand with winTrump 2 needs 9 trumps.
	 */
	int checkBidSuitContract2Point(Card[] hand, int suit) {
		int point;
		int suitCount = getSuitCount(hand, suit, true);
		int jackCount = getTrumpJackCount(hand);
		int trumpCount = suitCount + jackCount;
		int winTrump = getWinSequenceTrump(hand, suit);
		if (main.engine.getForehand() == direction)	{
			if (winTrump < 5 && trumpCount < 11 - winTrump)	{
				return hand.length;
			}
		}	else	{
			if (winTrump < 6 && trumpCount < 11 - winTrump + 1)	{
				return hand.length;
			}
		}
		point = 0;
		// For each side suit that is not a solid run, count - win losers are added only when count
		// < 7 - win. Example: A, 10, 9 gives win 2, count 3, 3 < 5, so 1 loser; six cards headed
		// by the ace give 6 < 6 false and add nothing.
		for(int s = 1; s <= 4; s++)	{
			if (suit != s)	{
				int count = getSuitCount(hand, s, true);
				if (count != 0)	{
					int win = getWinSequence(hand, s);
					if ((win != count) && (count < 7 - win)) 	{
						point += count - win;
					}
				}
			}
		}
		return point;
	}

	/**
	 * Same count as checkBidSuitContract2Point, used for the schneider and schwarz levels and for
	 * choosing the discard pair.
	 */
	int checkBidSuitContract2PointLoose(Card[] hand, int suit) {
		int point;
		int suitCount = getSuitCount(hand, suit, true);
		int jackCount = getTrumpJackCount(hand);
		int trumpCount = suitCount + jackCount;
		int winTrump = getWinSequenceTrump(hand, suit);
		if (main.engine.getForehand() == direction)	{
			if (winTrump < 5 && trumpCount < 11 - winTrump)	{
				return hand.length;
			}
		}	else	{
			if (winTrump < 6 && trumpCount < 11 - winTrump + 1)	{
				return hand.length;
			}
		}
		point = 0;
		for(int s = 1; s <= 4; s++)	{
			if (suit != s)	{
				int count = getSuitCount(hand, s, true);
				if (count != 0)	{
					int win = getWinSequence(hand, s);
					if ((win != count) && (count < 7 - win)) 	{
						// Differs from the strict count only here: a four-card suit with exactly
						// two top winners adds no losers.
						if ((count != 4) || (win != 2))	{
							point += count - win;
						}
					}
				}
			}
		}
		return point;
	}

	/**
	 * Decides whether the suit hand is strong enough to play without taking the skat. Besides the
	 * low-card tests it needs at least 2 rank-11 cards, 7 trumps in all, and trumps plus side
	 * winners of at least 9. Example: 2 rank-11, 5 suit cards and 2 side winners gives 7 and 9, so
	 * true.
	 */
	boolean checkBidSuitHand(Card[] hand, int suit) {
		if (!checkBidValidateSuitHand(hand))	{ 
			return false;
		}
		if (!checkBidSuitStrong(hand, 6))	{ 
			return false;
		}
		int trumpCount = getSuitCount(hand, suit, true);
		int jackCount = getTrumpJackCount(hand);
		int totalTrump = trumpCount + jackCount;
		int winCount = getWinSequenceTotal(hand, suit);
		int total = trumpCount + jackCount + winCount;
		if (jackCount >= 2 && totalTrump >= 7 && total >= 9)	{ 
			return true;
		}
		return false;
	}

	/**
	 * Counts cards that are not in a top run of their suit, skipping aces and tens; ranks 13 and
	 * 12 count as weak, and 9, 8 and 7 count as both weak and low. Five or more weak cards with at
	 * least three low ones rejects the hand. Rank-11 cards fall outside the switch and are never
	 * counted.
	 */
	boolean checkBidValidateSuitHand(Card[] hand) {
		int lowCount = 0;
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (!checkWinCard(hand, hand[i]))	{
				switch(hand[i].getRank())	{
					case 10:
					case 1:	
						break;
					case 13:	
					case 12:	
						count++;
						break;
					case 9:	
					case 8:	
					case 7:	
						count++;
						lowCount++;
						break;
				}
			}
		}
		if (count >= 5 && lowCount >= 3)	{
			return false;
		}
		return true;
	}

	/**
	 * Decides whether a suit contract is playable at all, used by getBidSuit and by checkKontra.
	 * Seven or more trumps (rank-11 included) always pass. Six trumps need fewer than seven low
	 * non-winners. Five trumps need at least one rank-11 card plus one of several side-strength
	 * patterns checked below, with thresholds that tighten as rank-11 cards get fewer. Fewer than
	 * five trumps always fail.
	 */
	boolean checkBidSuitValidate(Card[] hand, int trumpSuit) {
		int trumpCount = getSuitCount(hand, trumpSuit, true);
		int jackCount = getTrumpJackCount(hand);
		int trumpTotal = trumpCount + jackCount;
		if (trumpTotal < 7)	{ 
			if (trumpTotal == 6)	{
				if (!checkBidSuitStrong(hand, 7))	{ 
					return false;
				}
				return true;
			}
			if (trumpTotal == 5)	{ 
				if (!checkBidSuitStrong(hand, 6))	{ 
					return false;
				}
				if (jackCount > 0)	{ 
					// Any one of these three side patterns accepts the five-trump hand at once,
					// before the stricter per-jack-count tests further down.
					if (checkBidSuitSideAce(hand, trumpSuit, 1) && checkBidSuitSideWin(hand, trumpSuit, 4))	{ 
						return true;
					}
					if (checkBidSuitSideAce(hand, trumpSuit, 2) && checkBidSuitSideWin(hand, trumpSuit, 3))	{ 
						return true;
					}
					if (checkBidSuitSideAceTen(hand, trumpSuit, 3) && checkBidSuitSideWin(hand, trumpSuit, 3))	{ 
						return true;
					}
					if (!checkBidSuitSideStrong(hand, trumpSuit, 4))	{ 
						return false;
					}
					if (jackCount == 1)	{ 
						// The trump-point total comes from getCardValue on the non-rank-11 trumps,
						// so 35 needs at least the ace and ten, for example ace 20 plus ten 15.
						if (getTrumpPointTotal(hand, trumpSuit) < 35)	{ 
							return false;
						}
						if (!checkBidSuitSideStrong(hand, trumpSuit, 3))	{ 
							return false;
						}
						if (checkBidSuitSideWin(hand, trumpSuit, 1) && checkBidSuitSideAceTen(hand, trumpSuit, 2))	{ 
							return true;
						}
					}	else if (jackCount == 2)	{ 
						if (getTrumpPointTotal(hand, trumpSuit) < 25)	{ 
							return false;
						}
						if (checkBidSuitSideWin(hand, trumpSuit, 1) || checkBidSuitSideAceTen(hand, trumpSuit, 2))	{ 
							return true;
						}
					}	else if (jackCount >= 3)	{ 
						if (!existCard(hand, trumpSuit, 1) && !existCard(hand, trumpSuit, 10))	{ 
							return false;
						}
						// With three or more rank-11 cards, a hand that also passes the grand test
						// is rejected here as a suit game.
						if (checkBidGrandValidate(hand))	{ 
							return false;
						}
						if (checkBidSuitSideAceTen(hand, trumpSuit, 1))	{ 
							return true;
						}
					}
				}
			}
			return false;
		}
		return true;
	}

	boolean checkBidSuitTrumpLength(Card[] hand, int suit, int length) {
		int jackCount = getTrumpJackCount(hand);
		for(int s = 1; s <= 4; s++)	{
			if (s != suit)	{
				int trumpCount = getSuitCount(hand, s, true);
				if (jackCount + trumpCount > length)	{
					return false;
				}
			}
		}
		return true;
	}

	boolean checkBidSuitTrumpPoint(Card[] hand, int suit) {
		int trumpCount = getSuitCount(hand, suit, true);
		int trumpPoint = getTrumpPointTotal(hand, suit);
		for(int s = 1; s <= 4; s++)	{
			if (s != suit)	{
				if (trumpCount == getSuitCount(hand, s, true))	{
					if (trumpPoint < getTrumpPointTotal(hand, s))	{
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns false when at least checkCount cards outside a top run are of rank 9, 8 or 7.
	 * Example: checkCount 6 with five such low cards gives true.
	 */
	boolean checkBidSuitStrong(Card[] hand, int checkCount) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (!checkWinCard(hand, hand[i]))	{
				switch(hand[i].getRank())	{
					case 10:
					case 1:	
					case 13:	
					case 12:	
						break;
					case 9:	
					case 8:	
					case 7:	
						count++;
						break;
				}
			}
		}
		if (count >= checkCount)	{	
			return false;
		}
		return true;
	}

	/**
	 * True when at least checkCount aces sit outside trumpSuit; a rank-11 card of another suit
	 * counts only if it is an ace, which it never is.
	 */
	boolean checkBidSuitSideAce(Card[] hand, int trumpSuit, int checkCount) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i].getSuit() != trumpSuit)	{
				switch(hand[i].getRank())	{
					case 1:	
						count++;
						break;
				}
			}
		}
		if (count < checkCount)	{	
			return false;
		}
		return true;
	}

	/**
	 * As checkBidSuitSideAce, but counting both aces and tens of side suits.
	 */
	boolean checkBidSuitSideAceTen(Card[] hand, int trumpSuit, int checkCount) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i].getSuit() != trumpSuit)	{
				switch(hand[i].getRank())	{
					case 1:	
					case 10:	
						count++;
						break;
				}
			}
		}
		if (count < checkCount)	{	
			return false;
		}
		return true;
	}

	/**
	 * True when side-suit low cards (9, 8, 7) outside a top run number weakCount or fewer.
	 */
	boolean checkBidSuitSideStrong(Card[] hand, int trumpSuit, int weakCount) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i].getSuit() != trumpSuit)	{
				if (!checkWinCard(hand, hand[i]))	{
					switch(hand[i].getRank())	{
						case 10:
						case 1:	
						case 13:	
						case 12:	
							break;
						case 9:	
						case 8:	
						case 7:	
							count++;
							break;
					}
				}
			}
		}
		if (count <= weakCount)	{	
			return true;
		}
		return false;
	}

	/**
	 * True when at least winCount side-suit cards, not of rank 11, lie in the top run of their
	 * suit.
	 */
	boolean checkBidSuitSideWin(Card[] hand, int trumpSuit, int winCount) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i].getSuit() != trumpSuit)	{
				if (hand[i].getRank() != 11)	{
					if (checkWinCard(hand, hand[i]))	{
						count++;
					}
				}
			}
		}
		if (count >= winCount)	{	
			return true;
		}
		return false;
	}

	/**
	 * Values a grand contract the same way getBidSuit does, using the grand base value and the
	 * rank-11 run only. With the skat, a hand that reaches a grand discard pair, a hand game or an
	 * extra level goes straight to valuation. A hand with at most 5 rank-11 cards plus aces, at
	 * most 4 side winners and a failed checkBidGrandStrong(3) gets 0.
	 */
	int getBidGrand(Card[] hand, boolean skat) {
		int i = 0;
		int top;
		int baseValue;
		int winCount = getWinSequenceTotal(hand, 0);
		int jackCount = getTrumpJackCount(hand);
		int aceCount = getRankCount(hand, 1);
		if (skat)	{
			if (getCardSkatChangeKeyGrand(hand) != null || checkBidGrandHand(hand) || checkBidGrandContract2(hand) != 0)	{
			}	else if ((jackCount + aceCount <= 5) && (winCount <= 4) && (!checkBidGrandStrong(hand, 3)))	{
				return i;
			}	else	{
				if (!checkBidGrandValidate(hand))	{
					return i;
				}
			}
		}	else	{
			boolean checkHand = true;
			bidContract2 = checkBidGrandContract2(hand);
			if (bidContract2 == 0)	{
				if (contract2 != 0)	{
					return i;
				}
				checkHand = checkBidGrandHand(hand);
				if (!checkHand)	{
					if (!checkBidGrandValidate(hand))	{
						return i;
					}
				}
			}
			if (checkHand)	{
				i++;
			}
			if (bidContract2 == 3)	{
				i += 5;
			}	else if (bidContract2 == 2)	{
				i += 4;
			}	else if (bidContract2 == 1)	{
				i += 2;
			}
		}
		// For grand getTopValue stops after the rank-11 cards, so top counts at most the four
		// rank-11 places.
		top = getMinTop(hand, 2, 0, skat);
		i += top + 1;
		baseValue = main.engine.getBaseValueGrand();
		i *= baseValue;
		return i;
	}

	int checkBidGrandContract2(Card[] hand) {
		return checkBidGrandOuvert(hand) ? 3 : checkBidGrandSchwarz(hand) ? 2 : checkBidGrandSchneider(hand) ? 1 : 0;
	}

	boolean checkBidGrandSchneider(Card[] hand) {
		return checkBidGrandContract2PointLoose(hand) <= 1;
	}

	boolean checkBidGrandSchwarz(Card[] hand) {
		return checkBidGrandContract2PointLoose(hand) == 0;
	}

	boolean checkBidGrandOuvert(Card[] hand) {
		return checkBidGrandContract2Point(hand) == 0;
	}

	/**
	 * Counts losers for grand across all four suits. Both the suit-4 and suit-1 rank-11 cards are
	 * required; a non-forehand seat also needs at least three rank-11 cards, otherwise hand.length
	 * is returned as "cannot". The loser count per suit uses the same count < 7 - win rule as the
	 * suit version.
	 */
	int checkBidGrandContract2Point(Card[] hand) {
		int point;
		int jackCount = getTrumpJackCount(hand);
		if (!existCard(hand, 4, 11) || !existCard(hand, 1, 11))	{
			return hand.length;
		}
		if ((main.engine.getForehand() != direction) && (jackCount < 3))	{
			return hand.length;
		}
		point = 0;
		for(int s = 1; s <= 4; s++)	{
			int count = getSuitCount(hand, s, true);
			if (count != 0)	{
				int win = getWinSequence(hand, s);
				if ((win != count) && (count < 7 - win)) 	{
					point += count - win;
				}
			}
		}
		return point;
	}

	/**
	 * Loose grand count: as checkBidGrandContract2Point, but a four-card suit with two top winners
	 * adds no losers.
	 */
	int checkBidGrandContract2PointLoose(Card[] hand) {
		int point;
		int jackCount = getTrumpJackCount(hand);
		if (!existCard(hand, 4, 11) || !existCard(hand, 1, 11))	{
			return hand.length;
		}
		if ((main.engine.getForehand() != direction) && (jackCount < 3))	{
			return hand.length;
		}
		point = 0;
		for(int s = 1; s <= 4; s++)	{
			int count = getSuitCount(hand, s, true);
			if (count != 0)	{
				int win = getWinSequence(hand, s);
				if ((win != count) && (count < 7 - win)) 	{
					if ((count != 4) || (win != 2))	{
						point += count - win;
					}
				}
			}
		}
		return point;
	}

	/**
	 * Hand-game test for grand: at least two aces, the suit-4 rank-11 card, and either three
	 * rank-11 cards or the suit-1 one. Then rank-11 cards plus side winners must reach 6 for
	 * forehand or 7 for other seats. Example: forehand with rank-11 of suits 4 and 1 and 4 side
	 * winners reaches 6, so true.
	 */
	boolean checkBidGrandHand(Card[] hand) {
		if (getRankCount(hand, 1) < 2)	{ 
			return false;
		}
		int jackCount = getTrumpJackCount(hand);
		int winCount = getWinSequenceTotal(hand, 0);
		int total = jackCount + winCount;
		int checkCount;
		if (main.engine.getForehand() == direction)	{
			checkCount = 6;
		}	else	{
			checkCount = 7;
		}
		if (!existCard(hand, 4, 11))	{
			return false;
		}
		if (jackCount >= 3 || existCard(hand, 1, 11))	{
			if (total >= checkCount)	{ 
				return true;
			}
		}
		return false;
	}

	/**
	 * Playability test for grand, used by getBidGrand, checkBidSuitValidate and checkKontra. A
	 * hand with at least two aces and at most three loose losers passes at once; other hands face
	 * the low-card, rank-11 and winner tests below.
	 */
	boolean checkBidGrandValidate(Card[] hand) {
		int jackCount = getTrumpJackCount(hand);
		int winCount = getWinSequenceTotal(hand, 0);
		int aceCount = getRankCount(hand, 1);
		if ((aceCount < 2) || (checkBidGrandContract2PointLoose(hand) > 3))	{
			if (winCount <= 5)	{
				if (!checkBidGrandStrong(hand, 5))	{ 
					return false;
				}
			}	else if (!checkBidGrandStrong(hand, 7))	{
				return false;
			}
			// Enough rank-11 cards with aces (for example 2 rank-11 and 3 aces) accept the hand
			// before the per-count checks.
			if ((jackCount >= 2) && (jackCount + aceCount >= 5))	{
				return true;
			}
			if ((aceCount == 4) && (getRankCount(hand, 10) >= 2))	{ 
				return true;
			}
			if (jackCount == 4)	{
				if (winCount < 2)	{
					return false;
				}
			}	else if (jackCount == 3)	{
				if (winCount < 2)	{
					return false;
				}
			}	else if (jackCount == 2)	{ 
				// With exactly two rank-11 cards the hand needs 3 winners and both the suit-4 and
				// suit-1 ones; failing that it needs 5 winners, or only 4 when holding the suit-4
				// one as forehand.
				if ((winCount < 3) || (!existCard(hand, 4, 11) || !existCard(hand, 1, 11)))	{
					if (!existCard(hand, 4, 11) || (direction != main.engine.getForehand()))	{
						if (winCount < 5)	{
							return false;
						}
					}	else if (winCount < 4)	{
						return false;
					}
				}
			}	else	{
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns false when there are at least checkCount low non-winners, or one fewer low card
	 * together with at least checkCount + 1 weak cards. Example: checkCount 5, 4 low and 6 weak
	 * non-winners gives false.
	 */
	boolean checkBidGrandStrong(Card[] hand, int checkCount) {
		int count = 0;
		int lowCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (!checkWinCard(hand, hand[i]))	{
				switch(hand[i].getRank())	{
					case 10:
					case 1:	
						break;
					case 13:	
					case 12:	
						count++;
						break;
					case 9:	
					case 8:	
					case 7:	
						count++;
						lowCount++;
						break;
				}
			}
		}
		if ((lowCount >= checkCount) || ((lowCount >= checkCount - 1) && (count >= checkCount + 1)))	{	
			return false;
		}
		return true;
	}

	/**
	 * Sums getCardValue over the non-rank-11 cards of suit, valued as trumps since suit is passed
	 * as the trump suit.
	 */
	int getTrumpPointTotal(Card[] hand, int suit) {
		int point = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i].getSuit() != suit) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			point += getCardValue(hand[i], suit);
		}
		return point;
	}

	/**
	 * Fixed weights for hand valuation. Rank-11 cards get a weight by their suit whatever the
	 * trump; cards of trumpSuit use a heavier scale (ace 20, ten 15, king and queen 10, low ranks
	 * 5); other cards use 11, 10, 4, 3 and 0 for 9, 8 and 7.
	 */
	int getCardValue(Card card, int trumpSuit) {
		int i = 0;
		if (card.getRank() == 11)	{
			switch(card.getSuit())	{
				case 1:	
					i = 27;
					break;
				case 2:	
					i = 24;
					break;
				case 3:	
					i = 21;
					break;
				case 4:	
					i = 30;
					break;
			}
		}	else if (card.getSuit() == trumpSuit)	{
			switch(card.getRank())	{
				case 1:	
					i = 20;
					break;
				case 10:	
					i = 15;
					break;
				case 13:	
					i = 10;
					break;
				case 12:	
					i = 10;
					break;
				case 9:	
				case 8:	
				case 7:	
					i = 5;
					break;
			}
		}	else	{
			switch(card.getRank())	{
				case 1: 
					i = 11; 
					break;
				case 10: 
					i = 10; 
					break;
				case 13: 
					i = 4; 
					break;
				case 12: 
					i = 3; 
					break;
			}
		}
		return i;
	}

	/**
	 * Values a null contract through the engine's null base value, or returns 0 when the hand is
	 * too risky. With the skat, the best discard must leave no risky suit. Without it, a hand-game
	 * hand is accepted; otherwise the hand is rejected when both single and double risk exceed 1.
	 * bidContract2 becomes 3 for a qualifying non-forehand hand.
	 */
	int getBidNull(Card[] hand, boolean skat) {
		int i = 0;
		boolean checkSkat  = false;
		if (skat)	{
			checkSkat = true;
			int count = getCardSkatChangeNullMinValue(hand);
			if (count != 0)	{
				return i;
			}
			if (direction != main.engine.getForehand())	{
				bidContract2 = 3;
			}
		}	else	{
			boolean checkHand = checkBidNullHand(hand);
			if (!checkHand)	{
				int count1 = checkBidNullSingleTotal(hand, null);
				int count2 = checkBidNullDoubleTotal(hand, null);
				if ((count1 > 1) && (count2 > 1))	{
					return i;
				}
			}	else	{
				if (direction != main.engine.getForehand())	{
					bidContract2 = 3;
				}
			}
			if (checkHand)	{
				checkSkat = false;
			}	else	{
				checkSkat = true;
			}
		}
		// checkSkat false tells the engine the null game is played from hand.
		i = main.engine.getBaseValueNull(checkSkat, bidContract2);
		return i;
	}

	/**
	 * A null hand game is taken only by a non-forehand seat whose hand shows zero risk in both
	 * checks.
	 */
	boolean checkBidNullHand(Card[] hand) {
		if (main.engine.getForehand() != direction)	{
			int count1 = checkBidNullSingleTotal(hand, null);
			int count2 = checkBidNullDoubleTotal(hand, null);
			if ((count1 == 0) && (count2 == 0))	{
				return true;
			}
		}
		return false;
	}

	int checkBidNullSingleTotal(Card[] hand, Card[] skat) {
		int point = 0;
		for(int s = 1; s <= 4; s++)	{
			point += checkBidNullSingle(hand, skat, s);
		}
		return point;
	}

	/**
	 * Risk for one suit in null: repeatedly pairs the lowest own card with the lowest card not
	 * held and not in the skat. If at some step the own card ranks above that outstanding card,
	 * the count of own cards still to pair becomes the risk. Example: own 8 and king against
	 * outstanding 7 upward: 8 (index 1) is above 7 (index 0), so the risk is 2.
	 */
	int checkBidNullSingle(Card[] hand, Card[] skat, int suit) {
		int point  = 0;
		boolean[] check1 = new boolean[8];
		boolean[] check2 = new boolean[8];
		// count starts at the number of own cards in the suit and falls by one per pairing; the
		// loop also stops when either side runs out.
		for(int count = setBidNullCheck(check1, check2, hand, skat, suit); count > 0; count--)	{
			int index1 = getBidNullIndexMin(check1);
			if (index1 == -1)	{ 
				break;
			}
			int index2 = getBidNullIndexMin(check2);
			if (index2 == -1)	{
				break;
			}
			if (index1 > index2)	{
				point = count;
				break;
			}
			check1[index1] = false;
			check2[index2] = false;
		}
		return point;
	}

	int checkBidNullDoubleTotal(Card[] hand, Card[] skat) {
		int point = 0;
		for(int s = 1; s <= 4; s++)	{
			point += checkBidNullDouble(hand, skat, s);
		}
		return point;
	}

	/**
	 * Stricter null check: each step removes the own lowest and the lowest outstanding card. When
	 * more than one outstanding card remains it also removes the highest outstanding, and the own
	 * card must exceed both the lowest and the next-lowest outstanding to record risk.
	 */
	int checkBidNullDouble(Card[] hand, Card[] skat, int suit) {
		int point  = 0;
		boolean[] check1 = new boolean[8];
		boolean[] check2 = new boolean[8];
		for(int count = setBidNullCheck(check1, check2, hand, skat, suit); count > 0; count--)	{
			int index1 = getBidNullIndexMin(check1);
			if (index1 == -1)	{
				break;
			}
			check1[index1] = false;
			int index2 = getBidNullIndexMin(check2);
			if (index2 == -1)	{
				break;
			}
			check2[index2] = false;
			if (getBidNullCheckCount(check2) <= 1)	{
				if (index1 > index2)	{
					point = count;
					break;
				}
			}	else	{
				// index3 is read before the highest outstanding card is cleared, so with two cards
				// left it can be that same highest card.
				int index3 = getBidNullIndexMin(check2);
				int index3Max = getBidNullIndexMax(check2);
				if (index3Max != -1)	{
					check2[index3Max] = false;
				}
				if ((index1 > index2) && (index1 > index3))	{
					point = count;
					break;
				}
			}
		}
		return point;
	}

	/**
	 * Fills check1 with the ranks held in suit and check2 with ranks neither held nor in skat,
	 * both indexed in null order by getBidNullRankIndex. Null hand slots are skipped; skat slots
	 * are not checked for null. Returns the number of own cards in the suit.
	 */
	int setBidNullCheck(boolean[] check1, boolean[] check2, Card[] hand, Card[] skat, int suit) {
		int count = 0;
		int i;
		for(i = 0; i < check1.length; i++)	{
			check1[i] = false;
			check2[i] = true;
		}
		for(i = 0; i < hand.length; i++)	{
			if (hand[i] != null)	{
				if (hand[i].getSuit() == suit)	{
					int index = getBidNullRankIndex(hand[i].getRank());
					check1[index] = true;
					check2[index] = false;
					count++;
				}
			}
		}
		if (skat != null)	{
			for(i = 0; i < skat.length; i++)	{
				if (skat[i].getSuit() == suit)	{
					int index = getBidNullRankIndex(skat[i].getRank());
					check2[index] = false;
				}
			}
		}
		return count;
	}

	int getBidNullIndexMin(boolean[] check) {
		for(int i = 0; i < check.length; i++)	{
			if (check[i])	{
				return i;
			}
		}
		return - 1;
	}

	int getBidNullIndexMax(boolean[] check) {
		for(int i = check.length - 1; i >= 0; i--)	{
			if (check[i])	{
				return i;
			}
		}
		return - 1;
	}

	/**
	 * Maps ranks to null order, low to high: 7, 8, 9, 10, 11, 12, 13, then ace at 7; any other
	 * rank gives -1.
	 */
	int getBidNullRankIndex(int rank) {
		int i;
		switch(rank)	{
			case 1: 
				i = 7; 
				break;
			case 7: 
				i = 0; 
				break;
			case 8: 
				i = 1; 
				break;
			case 9: 
				i = 2; 
				break;
			case 10: 
				i = 3; 
				break;
			case 11: 
				i = 4; 
				break;
			case 12: 
				i = 5; 
				break;
			case 13: 
				i = 6; 
				break;
			default:
				i = -1; 
		}
		return i;
	}

	int getBidNullCheckCount(boolean[] check) {
		int count = 0;
		for(int i = 0; i < check.length; i++)	{
			if (check[i])	{
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts side-suit winners, skipping trumpSuit (0 skips none). A top run of three or more
	 * counts the whole suit as winners; shorter runs count just the run. Example: A, 10, K, 7
	 * counts 4; A, K counts 1.
	 */
	int getWinSequenceTotal(Card[] hand, int trumpSuit) {
		int total = 0;
		for(int s = 1; s <= 4; s++)	{
			if (trumpSuit == s)	{
			}	else	{
				int winSeq = getWinSequence(hand, s);
				if (winSeq >= 3)	{
					total += getSuitCount(hand, s, true);
				}	else	{
					total += winSeq;
				}
			}
		}
		return total;
	}

	/**
	 * Length of the unbroken run from the ace down in the order A, 10, K, Q, 9, 8, 7; 0 when the
	 * ace is missing.
	 */
	int getWinSequence(Card[] hand, int suit) {
		final int rankOrder[] = {
			1,
			10,
			13,
			12,
			9,
			8,
			7,
		};
		int count = 0;
		for(int i = 0; i < rankOrder.length; i++)	{
			if (existCard(hand, suit, rankOrder[i]))	{
				count++;
			}	else	{
				break;
			}
		}
		return count;
	}

	/**
	 * Run of rank-11 cards in suit order 4, 1, 2, 3; only when all four are held does the trump
	 * suit's own top run extend it.
	 */
	int getWinSequenceTrump(Card[] hand, int suit) {
		final int suitOrder[] = {
			4,
			1,
			2,
			3,
		};
		int count = 0;
		for(int i = 0; i < suitOrder.length; i++)	{
			if (existCard(hand, suitOrder[i], 11))	{
				count++;
			}	else	{
				break;
			}
		}
		if (count == suitOrder.length)	{
			count += getWinSequence(hand, suit);
		}
		return count;
	}

	/**
	 * True when card lies inside the top run of its suit. A rank-11 card never matches, since rank
	 * 11 is not in rankOrder.
	 */
	boolean checkWinCard(Card[] hand, Card card) {
		final int rankOrder[] = {
			1,
			10,
			13,
			12,
			9,
			8,
			7,
		};
		for(int i = 0; i < rankOrder.length; i++)	{
			if (existCard(hand, card.getSuit(), rankOrder[i]))	{
				if (card.getRank() == rankOrder[i])	{
					return true;
				}
			}	else	{
				break;
			}
		}
		return false;
	}

	int getRankCount(Card[] hand, int rank) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (hand[i].getRank() == rank))	{
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the length of the top run used in the bid multiplier. getTop is positive when the
	 * suit-4 rank-11 card is held (counting held cards) and negative when it is missing (counting
	 * missing ones). Without the skat a missing run is replaced by the held-run count when
	 * smaller. Example: missing the suit-4 and suit-1 cards but holding suit 2 gives 2 missing, 1
	 * held, so 1.
	 */
	int getMinTop(Card[] hand, int contract1, int suit, boolean skat) {
		int top = getTop(hand, contract1, suit, false);
		if (top < 0)	{
			top = - top;
			if (!skat)	{
				int ifTop = getTop(hand, contract1, suit, true);
				if (ifTop < top)	{
					top = ifTop;
				}
			}
		}
		return top;
	}

	/**
	 * ifWith forces counting held cards; otherwise the suit-4 rank-11 card decides whether held or
	 * missing cards are counted, and the sign records which.
	 */
	int getTop(Card[] hand, int contract1, int suit, boolean ifWith) {
		boolean topWith;
		if (ifWith)	{
			topWith = true;
		}	else	{
			topWith = existCard(hand, 4, 11);
		}
		int value = getTopValue(hand, contract1, suit, topWith);
		if (!topWith)	{
			value = - value;
		}
		return value;
	}

	/**
	 * value starts at 1 for the suit-4 place already decided, then grows by one per consecutive
	 * rank-11 card of suits 1, 2, 3 matching with. Unless grand, it goes on through the trump suit
	 * from ace down. It stops at the first mismatch. Example: holding rank-11 of suits 4 and 1 but
	 * not 2 gives 2.
	 */
	int getTopValue(Card[] hand, int contract1, int suit, boolean with) {
		int value = 1;
		final int suitOrder[] = {
			1,
			2,
			3,
		};
		for(int i = 0; i < suitOrder.length; i++)	{
			if (!(existCard(hand, suitOrder[i], 11) != with))	{
				value++;
			}	else	{
				return value;
			}
		}
		if (contract1 != 2)	{
			final int rankOrder[] = {
				1,
				10,
				13,
				12,
				9,
				8,
				7,
			};
			for(int i = 0; i < rankOrder.length; i++)	{
				if (!(existCard(hand, suit, rankOrder[i]) != with))	{
					value++;
				}	else	{
					return value;
				}
			}
		}
		return value;
	}

	@Override
	public int getBid() {
		int bid = main.engine.getBid();
		return main.engine.getNextBid(bid);
	}

	@Override
	public boolean checkSkat() {
		Card[] hand = main.engine.getHand();
		isSoloist = true;
		if (contract1 == 1)	{
			if ((contract2 == 0) && (!checkBidSuitHand(hand, trumpSuit)))	{
				return true;
			}
		}	else if (contract1 == 2)	{
			if ((contract2 == 0) && (!checkBidGrandHand(hand)))	{
				return true;
			}
		}	else if (contract1 == 3)	{
			if (checkBidNullHand(hand))	{
				return false;
			}
			return true;
		}	else	{
			return true;
		}
		return false;
	}

	@Override
	public int[] getSkat() {
		Card[] hand = main.engine.getHand();
		Card[] skat = main.engine.getSkatCard();
		Card[] handWithSkat = appendSkatToHand(hand, skat);
		discardList(skat);
		// && binds before ||, so the re-choice runs for suit and grand always, and for null only
		// when the current 10 cards carry risk of 2 or more.
		if ((contract1 == 3) && (getCardSkatChangeNullMinValue(hand) >= 2)
			||
			(contract1 == 1) || (contract1 == 2))
		{
			int oldContract1 = contract1;
			int oldContract2 = contract2;
			int oldTrumpSuit = trumpSuit;
			int bid = setBidValueSkat(handWithSkat, main.engine.getBid());
			// A 0 result means no contract reached the bid, so the contract chosen during bidding
			// is kept.
			if (bid == 0)	{
				contract1 = oldContract1;
				contract2 = oldContract2;
				trumpSuit = oldTrumpSuit;
			}
		}
		if ((contract1 == 1) || (contract1 == 2))	{
			return getCardSkatChangeKey(handWithSkat, contract1, trumpSuit);
		} else if (contract1 == 3)	{
			// A non-forehand null whose best discard leaves no risk is raised to level 3.
			if ((main.engine.getForehand() != direction) && (getCardSkatChangeNullMinValue(handWithSkat) == 0))	{
				contract2 = 3;
			}
			return getCardSkatChangeNullKey(handWithSkat);
		}
		return null;
	}

	Card[] appendSkatToHand(Card[] hand, Card[] skat) {
		Card[] list = new Card[hand.length + skat.length];
		int index = 0;
		for(int i = 0; i < hand.length; i++)	{
			list[index] = hand[i];
			index++;
		}
		for(int i = 0; i < skat.length; i++)	{
			list[index] = skat[i];
			index++;
		}
		return list;
	}

	/**
	 * Returns the 10 cards of handWithSkat left after removing the two keys the chosen discard
	 * rule picks; the result size assumes 12 cards in.
	 */
	Card[] getChangeHandWithSkat(Card[] handWithSkat, int contract1, int suit) {
		int[] key = null;
		if ((contract1 == 1) || (contract1 == 2))	{
			key = getCardSkatChangeKey(handWithSkat, contract1, suit);
		} else if (contract1 == 3)	{
			key = getCardSkatChangeNullKey(handWithSkat);
		}
		Card[] hand = new Card[10];
		for(int i = 0, index = 0; i < handWithSkat.length; i++)	{
			boolean found = false;
			for(int j = 0; j < key.length; j++)	{
				if (handWithSkat[i].getKey() == key[j])	{
					found = true;
					break;
				}
			}
			if (!found)	{
				hand[index++] = handWithSkat[i];
			}
		}
		return hand;
	}

	/**
	 * For suit or grand, first looks for a discard pair that leaves fewer than 3 loose losers.
	 * Failing that it picks two cards one after another with getCardSkatChange on a copy. The
	 * chosen slot is nulled so the second pick differs, and the pick index tells getCardSkatChange
	 * which pick it is making.
	 */
	int[] getCardSkatChangeKey(Card[] hand, int contract1, int suit) {
		int[] key = null;
		if (contract1 == 1)	{
			key = getCardSkatChangeKeySuit(hand, suit);
		}	else if (contract1 == 2)	{
			key = getCardSkatChangeKeyGrand(hand);
		}
		if (key == null)	{
			Card[] tmpHand = new Card[hand.length];
			int i;
			for(i = 0; i < hand.length; i++)	{
				tmpHand[i] = hand[i];
			}
			key = new int[2];
			for(i = 0; i < key.length; i++)	{
				int index = getCardSkatChange(tmpHand, contract1, suit, i);
				key[i] = tmpHand[index].getKey();
				tmpHand[index] = null;
			}
		}
		return key;
	}

	/**
	 * Tries every ordered pair i != j, valuing the 10 cards that remain with the loose loser
	 * count. Among pairs under 3 losers it keeps the fewest losers, then the most card points laid
	 * away. Returns null when no pair gets under 3.
	 */
	int[] getCardSkatChangeKeySuit(Card[] hand, int suit) {
		Card minCard1 = null, minCard2 = null;
		int minCount = 0, maxPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			for(int j = 0; j < hand.length; j++)	{
				if (i != j) 	{
					Card[] tmpHand = getCardSkatChangeHand(hand, i, j);
					int count = checkBidSuitContract2PointLoose(tmpHand, suit);
					if (count < 3)	{
						int point = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[j]);
						if ((minCard1 == null) || (count < minCount) || ((count == minCount) && (maxPoint < point)))	{
							minCard1 = hand[i];
							minCard2 = hand[j];
							minCount = count;
							maxPoint = point;
						}
					}
				}
			}
		}
		return minCard1 == null ? null : new int[]{minCard1.getKey(), minCard2.getKey()};
	}

	/**
	 * Grand version of getCardSkatChangeKeySuit, scoring each remaining hand with the loose grand
	 * loser count.
	 */
	int[] getCardSkatChangeKeyGrand(Card[] hand) {
		Card minCard1 = null, minCard2 = null;
		int minCount = 0, maxPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			for(int j = 0; j < hand.length; j++)	{
				if (i != j) 	{
					Card[] tmpHand = getCardSkatChangeHand(hand, i, j);
					int count = checkBidGrandContract2PointLoose(tmpHand);
					if (count < 3)	{
						int point = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[j]);
						if ((minCard1 == null) || (count < minCount) || ((count == minCount) && (maxPoint < point)))	{
							minCard1 = hand[i];
							minCard2 = hand[j];
							minCount = count;
							maxPoint = point;
						}
					}
				}
			}
		}
		return minCard1 == null ? null : new int[]{minCard1.getKey(), minCard2.getKey()};
	}

	/**
	 * Ordered preferences for one card to lay away in suit or grand. With no side singleton, or
	 * one singleton on the first pick, it looks for a ten then a king or queen in a two-card suit.
	 * After that: singleton ten, singleton king or queen, any non-ace singleton, a non-winner in a
	 * two-card suit, then the three- or four-card suit rule. Last come the card losing to most
	 * unseen cards, the lowest side non-winner and the lowest card.
	 */
	int getCardSkatChange(Card[] hand, int contract1, int suit, int no) {
		int i = -1;
		if ((contract1 == 1) || (contract1 == 2))	{
			int singleCount = getSkatChangeSingleSuitCount(hand, contract1, suit);
			if ((singleCount == 0) || ((singleCount == 1) && (no == 0)))	{
				i = getSkatChangeTwoTen(hand, contract1, suit);
				if (i != -1)	{
					return i;
				}
				i = getSkatChangeTwoPointCard(hand, contract1, suit);
				if (i != -1)	{
					return i;
				}
			}
			i = getSkatChangeSingleTen(hand, contract1, suit);
			if (i == -1)	{
				i = getSkatChangeSinglePointCard(hand, contract1, suit);
				if (i == -1)	{
					i = getSkatChangeSingleCard(hand, contract1, suit);
					if (i == -1)	{
						i = getSkatChangeTwoCard(hand, contract1, suit);
						if (i == -1)	{
							i = getSkatChangeTenKingQueenCard(hand, contract1, suit);
							if (i == -1)	{
								i = getSkatChangeLoseCard(hand, contract1, suit);
								if (i == -1)	{
									i = getSkatChangeNonTrumpMin(hand, contract1, suit);
									if (i == -1)	{
										i = getSkatChangeMinCard(hand);
									}
								}
							}
						}
					}
				}
			}
		}
		return i;
	}

	/**
	 * Counts side suits whose non-rank-11 cards number exactly one and that one is not a winner;
	 * the break stops a suit counting twice.
	 */
	int getSkatChangeSingleSuitCount(Card[] hand, int contract1, int suit) {
		int count = 0;
		for(int s = 1; s <= 4; s++)	{
			if ((contract1 == 1) && (suit == s))	{
				continue;
			}
			for(int i = 0; i < hand.length; i++)	{
				if (hand[i] == null) continue;
				switch(hand[i].getRank())	{
					case 11:	
						continue;
				}
				if (hand[i].getSuit() == s)	{
					if (!checkWinCard(hand, hand[i]))	{
						if (getSuitCount(hand, hand[i].getSuit(), true) == 1)	{
							count++;
							break;
						}
					}
				}
			}
		}
		return count;
	}

	int getSkatChangeSingleTen(Card[] hand, int contract1, int suit) {
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if (hand[i].getRank() == 10)	{
				if (!checkWinCard(hand, hand[i]))	{
					if (getSuitCount(hand, hand[i].getSuit(), true) == 1)	{
						return i;
					}
				}
			}
		}
		return - 1;
	}

	int getSkatChangeSinglePointCard(Card[] hand, int contract1, int suit) {
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if ((hand[i].getRank() == 13) || (hand[i].getRank() == 12))	{
				if (!checkWinCard(hand, hand[i]))	{
					if (getSuitCount(hand, hand[i].getSuit(), true) == 1)	{
						return i;
					}
				}
			}
		}
		return - 1;
	}

	int getSkatChangeSingleCard(Card[] hand, int contract1, int suit) {
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if (hand[i].getRank() != 1)	{ 
				if (getSuitCount(hand, hand[i].getSuit(), true) == 1)	{
					return i;
				}
			}
		}
		return - 1;
	}

	int getSkatChangeTwoTen(Card[] hand, int contract1, int suit) {
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if (hand[i].getRank() == 10)	{
				if (!checkWinCard(hand, hand[i]))	{
					if (getSuitCount(hand, hand[i].getSuit(), true) == 2)	{
						return i;
					}
				}
			}
		}
		return - 1;
	}

	int getSkatChangeTwoPointCard(Card[] hand, int contract1, int suit) {
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if ((hand[i].getRank() == 13) || (hand[i].getRank() == 12))	{
				if (!checkWinCard(hand, hand[i]))	{
					if (getSuitCount(hand, hand[i].getSuit(), true) == 2)	{
						return i;
					}
				}
			}
		}
		return - 1;
	}

	int getSkatChangeTwoCard(Card[] hand, int contract1, int suit) {
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if (!checkWinCard(hand, hand[i]))	{
				if (getSuitCount(hand, hand[i].getSuit(), true) == 2)	{
					return i;
				}
			}
		}
		return - 1;
	}

	/**
	 * Looks at side suits of length 3, then 4, that lack the ace. A suit qualifies with at least
	 * two of queen and king, or for length 3 also the ten. The king is taken over the queen, and a
	 * ten with a king in a three-card suit is taken over both. Example: 10, K, 7 returns the ten.
	 */
	int getSkatChangeTenKingQueenCard(Card[] hand, int contract1, int suit) {
		for(int length = 3; length <= 4; length++)	{
			for(int s = 1; s <= 4; s++)	{
				if (!((contract1 == 1) && (s == suit)))	{
					if (existCard(hand, s, 1))	{
						continue;
					}
					if (length == getSuitCount(hand, s, true))	{
						int index = -1;
						int count = 0;
						if (existCard(hand, s, 12))	{
							index = getCardIndex(hand, s, 12);
							count++;
						}
						if (existCard(hand, s, 13))	{
							index = getCardIndex(hand, s, 13);
							count++;
						}
						if ((length == 3) && existCard(hand, s, 10))	{
							if (existCard(hand, s, 13))	{
								index = getCardIndex(hand, s, 10);
							}
							count++;
						}
						if (count >= 2)	{
							return index;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Picks the side non-winner, in a suit opponents still hold, that loses to the most unseen
	 * cards of its suit. On equal counts the card with the lower or equal getCardRank replaces the
	 * one kept.
	 */
	int getSkatChangeLoseCard(Card[] hand, int contract1, int suit) {
		Card maxCard = null;
		for(int i = 0, maxCount = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
				continue;
			}
			if (!checkWinCard(hand, hand[i]))	{
				int loseCount = getTrickLoseCount(hand[i]);
				if ((maxCard == null) || (maxCount <= loseCount) && ((maxCount != loseCount) || (getCardRank(maxCard) >= getCardRank(hand[i]))))	{
					maxCard = hand[i];
					maxCount = loseCount;
				}
			}
		}
		if (maxCard == null)	{
			return -1;
		}
		return getCardIndex(hand, maxCard.getSuit(), maxCard.getRank());
	}

	/**
	 * Lowest side card by getCardRank that is not a winner; returns -1 when every side card is a
	 * winner or rank 11.
	 */
	int getSkatChangeNonTrumpMin(Card[] hand, int contract1, int suit) {
		Card minCard = null;
		int index = -1;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			switch(hand[i].getRank())	{
				case 11:	
					continue;
			}
			if (checkWinCard(hand, hand[i]))	{
				continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == suit))	{
				continue;
			}
			if (minCard != null)	{
				if (compareCardRank(minCard, hand[i]) <= 0)	{
					continue;
				}
			}
			minCard = hand[i];
			index = i;
		}
		return index;
	}

	/**
	 * Lowest card of any kind; returns index 0 when every slot is null.
	 */
	int getSkatChangeMinCard(Card[] hand) {
		Card minCard = null;
		int index = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (minCard != null)	{
				if (compareCardRank(minCard, hand[i]) <= 0)	{
					continue;
				}
			}
			minCard = hand[i];
			index = i;
		}
		return index;
	}

	/**
	 * Over every ordered discard pair, scores null risk as single plus double for the 10 cards
	 * left with those two as skat. It keeps the lowest score, then the higher engine rank sum on
	 * ties, and returns the larger of that pair's single and double risks. Example: best pair at
	 * single 0 and double 1 returns 1.
	 */
	int getCardSkatChangeNullMinValue(Card[] hand) {
		boolean init = false;
		int minCount1 = 0, minCount2 = 0, minCount = 0, maxPoint = 0;
		Card[] tmpSkat = new Card[2];
		for(int i = 0; i < hand.length; i++)	{
			for(int j = 0; j < hand.length; j++)	{
				if (i != j) 	{
					Card[] tmpHand = getCardSkatChangeHand(hand, i, j);
					tmpSkat[0] = hand[i];
					tmpSkat[1] = hand[j];
					int count1 = checkBidNullSingleTotal(tmpHand, tmpSkat);
					int count2 = checkBidNullDoubleTotal(tmpHand, tmpSkat);
					int count = count1 + count2;
					int point = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
					if (! init)	{
						minCount1 = count1;
						minCount2 = count2;
						minCount = count;
						maxPoint = point;
						init = true;
					}
					if ((count < minCount) || ((count == minCount) && (point > maxPoint)))	{
						minCount1 = count1;
						minCount2 = count2;
						minCount = count;
						maxPoint = point;
					}
				}
			}
		}
		return minCount1 > minCount2 ? minCount1 : minCount2;
	}

	/**
	 * Same pair search as getCardSkatChangeNullMinValue but returns the keys of the chosen pair.
	 */
	int[] getCardSkatChangeNullKey(Card[] hand) {
		Card minCard1 = null, minCard2 = null;
		int minCount = 0, maxPoint = 0;
		Card[] tmpSkat = new Card[2];
		for(int i = 0; i < hand.length; i++)	{
			for(int j = 0; j < hand.length; j++)	{
				if (i != j) 	{
					Card[] tmpHand = getCardSkatChangeHand(hand, i, j);
					tmpSkat[0] = hand[i];
					tmpSkat[1] = hand[j];
					int count1 = checkBidNullSingleTotal(tmpHand, tmpSkat);
					int count2 = checkBidNullDoubleTotal(tmpHand, tmpSkat);
					int count = count1 + count2;
					int point = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
					if ((minCard1 == null) || (count < minCount) || ((count == minCount) && (point > maxPoint)))	{
						minCard1 = hand[i];
						minCard2 = hand[j];
						minCount = count;
						maxPoint = point;
					}
				}
			}
		}
		return new int[] {minCard1.getKey(), minCard2.getKey()};
	}

	/**
	 * Copies every card but the two indexed ones into a 10-slot array; a 10-card input leaves two
	 * trailing null slots, which the counting helpers skip.
	 */
	Card[] getCardSkatChangeHand(Card[] hand, int index1, int index2) {
		Card[] tmpHand = new Card[10];
		for(int i = 0, index = 0; i < hand.length; i++)	{
			if ((i == index1) || (i == index2))	{
				continue;
			}
			tmpHand[index++] = hand[i];
		}
		return tmpHand;
	}

	@Override
	public int getContract1() {
		return contract1;
	}

	@Override
	public int getContract2() {
		return contract2;
	}

	@Override
	public int getTrumpSuit() {
		return trumpSuit;
	}

	@Override
	public int checkTrickCard() {
		Card card = getTrickCard();
		return card.getKey();
	}

	/**
	 * At the first trick (10 cards) a defender in an open contract narrows the unseen list to the
	 * declarer's shown cards, and trump flags are refreshed. A single legal card is played at
	 * once. Otherwise play splits into ramsch, soloist leading or following (one table card means
	 * second to play, two means third), and defender. Table cards are removed from the unseen list
	 * before choosing.
	 */
	public Card getTrickCard() {
		Card[] hand = main.engine.getHand();
		if (main.engine.getHandCount(hand) == 10)	{
			if (!isSoloist)	{
				checkCardOuvert();
			}
			setOpponentSuit();
		}
		// check marks the legal cards; every later rule picks only from those.
		boolean[] check = new boolean[hand.length];
		Card card;
		if (setEnableTrickCard(hand, check) == 1)	{
			card = getMinCard(hand, check);
		}	else if (main.engine.getRamsch())	{
			card = main.engine.checkLead() ? checkCardRamschLead(hand, check) : checkCardRamschFollow(hand, check);
		}	else if (isSoloist)	{
			if (main.engine.checkLead())	{
				card = checkCardSoloist1(hand, check);
			}	else	{
				Card[] opponentCard = getTrickCardOpponent();
				discardList(opponentCard);
				setOpponentSuit();
				card = opponentCard.length == 1 ? checkCardSoloist2(hand, check, opponentCard[0]) : checkCardSoloist3(hand, check, opponentCard);
			}
		}	else	{
			Card supportCard = getTrickCardSupport();
			Card soloistCard = getTrickCardSoloist();
			discard(supportCard);
			discard(soloistCard);
			setOpponentSuit();
			// A defender with both table cards down plays last (4), with only the partner's card
			// second (2), with only the soloist's card second (3).
			card = main.engine.checkLead() ? checkCardNonsoloist1(hand, check) : 
				((supportCard != null) && (soloistCard != null)) ? checkCardNonsoloist4(hand, check, supportCard, soloistCard) : 
				(supportCard != null) ? checkCardNonsoloist2(hand, check, supportCard) : 
				checkCardNonsoloist3(hand, check, soloistCard);
		}
		return card;
	}

	/**
	 * setCardList keeps only cards in the declarer's hand, so in an open contract the unseen list
	 * holds just the declarer's remaining cards.
	 */
	void checkCardOuvert() {
		if (main.engine.getContract2() == 3)	{
			int bidWinner = main.engine.getBidWinner();
			Card[] bidWinnerHand = main.engine.getHand(bidWinner);
			setCardList(bidWinnerHand);
		}
	}

	/**
	 * Lead rules, also used by defenders in non-open contracts, where isSoloist false skips the
	 * trump-drawing steps. With an extra level the soloist leads any card that beats all unseen
	 * ones, else its highest card. A plain contract goes through the ordered lead rules and ends
	 * with the lowest card. Null leads the safest low card.
	 */
	Card checkCardSoloist1(Card[] hand, boolean[] check) {
		Card card;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))	{
			if ((main.engine.getContract2() != 0) && isSoloist)	{
				card = checkCardSolo1MustWin(hand);
				if (card == null)	{
					card = getMaxCard(hand, check);
				}
			}	else	{
				card = checkCardSolo1TrumpAllWin(hand, check);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo1WinNoSuit(hand);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo1WinMaxRank(hand);
				if (card != null)	{
					return card;
				}
				if (isSoloist)	{
					card = checkCardSolo1BeatTrump(hand);
					if (card != null)	{
						return card;
					}
					card = checkCardSolo1LeadJack(hand);
					if (card != null)	{
						return card;
					}
					card = checkCardSolo1LeadTrump(hand);
					if (card != null)	{
						return card;
					}
					card = checkCardSolo1LeadTrumpAceTen(hand);
					if (card != null)	{
						return card;
					}
				}
				card = checkCardSolo1LeadMaxRank(hand);
				if (card == null)	{
					card = getMinCard(hand, check);
				}
			}
		}	else if (main.engine.getContract1() == 3)	{
			card = checkCardSolo1NullMinLoseZero(hand);
			if (card == null)	{
				card = checkCardSolo1NullMinLose(hand);
				if (card == null)	{
					card = checkCardSolo1NullMinCard(hand);
					if (card == null)	{
						card = getMinCardNull(hand, check);
					}
				}
			}
		}	else	{
			card = null;
		}
		return card;
	}

	/**
	 * While an opponent may still hold trump, counts own trumps that beat every unseen card. When
	 * the estimated opponent trumps are no more than that count, the highest legal card is led.
	 */
	Card checkCardSolo1TrumpAllWin(Card[] hand, boolean[] check) {
		Card card;
		card = null;
		if (opponentSuit1[0] || opponentSuit2[0])	{
			int myCount = 0;
			for(int i = 0; i < hand.length; i++)	{
				if ((hand[i] != null) && (main.engine.checkTrumpCard(hand[i])))	{
					if (checkMaxCard(hand[i]))	{
						myCount++;
					}
				}
			}
			if (myCount != 0)	{
				int opponentCount = getOpponentTrumpCount();
				if (opponentCount <= myCount)	{
					card = getMaxCard(hand, check);
				}
			}
		}
		return card;
	}

	/**
	 * Once no opponent may hold trump, leads the highest non-rank-11 card of the first suit the
	 * other side is known to be void in. The soloist needs both opponents void; a defender uses
	 * the declarer's flags.
	 */
	Card checkCardSolo1WinNoSuit(Card[] hand) {
		Card card = null;
		if (!opponentSuit1[0] && !opponentSuit2[0])	{
			int trumpSuit = main.engine.getTrumpSuit();
			for(int s = 1; s <= 4; s++)	{
				if (s != trumpSuit)	{
					if (isSoloist)	{
						if (opponentSuit1[s] || opponentSuit2[s])	{
							continue;
						}
					}	else	{
						boolean[] suit = getOpponentSuit();
						if (suit[s])	{
							continue;
						}
					}
					if (getSuitCount(hand, s) != 0)	{
						int count = 0;
						boolean[] check = new boolean[hand.length];
						for(int i = 0; i < hand.length; i++)	{
							check[i] = false;
							if ((hand[i] != null) && (hand[i].getRank() != 11) && (s == hand[i].getSuit()))	{
								check[i] = true;
								count++;
							}
						}
						if (count > 0)	{
							card = getMaxCard(hand, check);
							break;
						}
					}
				}
			}
		}
		return card;
	}

	/**
	 * Once no opponent may hold trump, leads the first side card that no unseen card of its suit
	 * can beat.
	 */
	Card checkCardSolo1WinMaxRank(Card[] hand) {
		Card card = null;
		if (!opponentSuit1[0] && !opponentSuit2[0])	{
			int trumpSuit = main.engine.getTrumpSuit();
			for(int i = 0; i < hand.length; i++)	{
				if ((hand[i] != null) && (hand[i].getRank() != 11)) {
					if (hand[i].getSuit() != trumpSuit)	{
						if (checkMaxRank(hand[i]))	{
							card = hand[i];
							break;
						}
					}
				}
			}
		}
		return card;
	}

	/**
	 * With two or more trumps and no more opponent trumps than own, draws trump. With two rank-11
	 * cards it leads the second one held in order 4, 1, 2, 3. Otherwise it leads a trump-suit card
	 * that beats all unseen, else the lowest trump-suit card that is not an ace or ten.
	 */
	Card checkCardSolo1BeatTrump(Card[] hand) {
		Card card;
		card = null;
		int trumpCount = getTrumpCount(hand);
		if (trumpCount <= 1)	{
		}	else if (opponentSuit1[0] || opponentSuit2[0])	{
			int opponentCount = getOpponentTrumpCount();
			if (opponentCount <= trumpCount)	{
				int jackCount = getTrumpJackCount(hand);
				int[] suit = new int[] { 4, 1, 2, 3 };
				int i, s;
				if (jackCount >= 2)	{
					for(i = 0, s = 0; s < suit.length; s++)	{
						for(int index = 0; index < hand.length; index++)	{
							if ((hand[index] != null) && (hand[index].getSuit() == suit[s]))	{
								if (hand[index].getRank() == 11)	{
									if (i == 1)	{
										card = hand[index];
										return card;
									}
									i++;
									break;
								}
							}
						}
					}
				}	
				int trumpSuit = main.engine.getTrumpSuit();
				boolean[] check = new boolean[hand.length];
				for(i = 0, s = 0; s < hand.length; s++)	{
					check[s] = false;
					if ((hand[s] != null) && (hand[s].getRank() != 11) && (hand[s].getSuit() == trumpSuit))	{
						if (checkMaxRank(hand[s]))	{
							card = hand[s];
							return card;
						}
						if ((hand[s].getRank() != 1) && (hand[s].getRank() != 10))	{
							check[s] = true;
							i++;
						}
					}
				}
				if (i > 0)	{
					card = getMinCard(hand, check);
				}
			}
		}
		return card;
	}

	/**
	 * When the lowest card by getCardRank is a trump ace or ten, the rest must rank above it, and
	 * the first rank-11 card is led.
	 */
	Card checkCardSolo1LeadJack(Card[] hand) {
		Card card;
		card = null;
		boolean[] check = new boolean[hand.length];
		int i;
		for(i = 0; i < check.length; i++)	{
			check[i] = true;
		}
		Card card1 = getMinCard(hand, check);
		if (main.engine.checkTrumpCard(card1))	{
			if ((card1.getRank() == 1) || (card1.getRank() == 10))	{
				for(i = 0; i < hand.length; i++)	{
					if ((hand[i] != null) && (hand[i].getRank() == 11))	{
						card = hand[i];
						return card;
					}
				}
			}
		}
		return card;
	}

	/**
	 * Leads the lowest trump other than an ace or ten when trumps make up at least half the hand.
	 * Example: 3 trumps in 6 cards gives 3 >= 3.
	 */
	Card checkCardSolo1LeadTrump(Card[] hand) {
		Card card;
		card = null;
		int trumpCount = getTrumpCount(hand);
		if (trumpCount != 0)	{
			int handCount = main.engine.getHandCount(hand);
			if (trumpCount >= handCount - trumpCount)	{
				boolean[] check = new boolean[hand.length];
				for(int i = 0; i < hand.length; i++)	{
					check[i] = false;
					if ((hand[i] != null) && (hand[i].getRank() != 1) && (hand[i].getRank() != 10))	{
						if (main.engine.checkTrumpCard(hand[i]))	{
							check[i] = true;
						}
					}
				}
				card = getMinCard(hand, check);
			}
		}
		return card;
	}

	/**
	 * Same half-hand threshold; candidates are trumps beating all unseen cards, or every trump
	 * when the lowest card is an ace or ten; the lowest candidate is led.
	 */
	Card checkCardSolo1LeadTrumpAceTen(Card[] hand) {
		Card card;
		card = null;
		int trumpCount = getTrumpCount(hand);
		if (trumpCount != 0)	{
			int handCount = main.engine.getHandCount(hand);
			if (trumpCount >= handCount - trumpCount)	{
				boolean[] check = new boolean[hand.length];
				for(int i = 0; i < check.length; i++)	{
					check[i] = true;
				}
				Card minCard = getMinCard(hand, check);
				for(int i = 0; i < hand.length; i++)	{
					check[i] = false;
					if ((hand[i] != null) && (checkMaxRank(hand[i]) || minCard.getRank() == 1 || minCard.getRank() == 10))	{
						if (main.engine.checkTrumpCard(hand[i]))	{
							check[i] = true;
						}
					}
				}
				card = getMinCard(hand, check);
			}
		}
		return card;
	}

	/**
	 * Leads the first side card that no unseen card of its suit beats. While trumps may still be
	 * out it must be in a suit with at least three unseen cards that neither opponent is known
	 * void in.
	 */
	Card checkCardSolo1LeadMaxRank(Card[] hand) {
		Card card;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (!main.engine.checkTrumpCard(hand[i])))	{
				if (!opponentSuit1[0] && !opponentSuit2[0])	{
				}	else if (!checkHaveOpponentSuit(hand[i].getSuit(), true))	{
					continue;
				}
				if (checkMaxRank(hand[i]))	{
					card = hand[i];
					return card;
				}
			}
		}
		card = null;
		return card;
	}

	/**
	 * While opponent trumps are estimated above 0 only trumps are considered; the first card
	 * beating every unseen card is led.
	 */
	Card checkCardSolo1MustWin(Card[] hand) {
		Card card;
		int opponentCount = getOpponentTrumpCount();
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] != null)	{
				if (opponentCount <= 0)	{
				}	else	{
					if (!main.engine.checkTrumpCard(hand[i]))	{
						continue;
					}
				}
				if (checkMaxRank(hand[i]))	{
					card = hand[i];
					return card;
				}
			}
		}
		card = null;
		return card;
	}

	/**
	 * Null lead: among suits opponents still hold, picks cards that beat no unseen card of their
	 * suit, and leads the one with the lowest null win count.
	 */
	Card checkCardSolo1NullMinLoseZero(Card[] hand) {
		boolean[] checkLose  = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] != null)	{
				if (checkHaveOpponentSuit(hand[i].getSuit(), true))	{
					if (getTrickWinCountNull(hand[i]) <= 0)	{
						checkLose[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			return getMinCardNull(hand, checkLose);
		}
		return null;
	}

	/**
	 * Relaxes the previous rule to cards beating fewer than two unseen cards of their suit.
	 */
	Card checkCardSolo1NullMinLose(Card[] hand) {
		boolean[] checkLose  = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (checkHaveOpponentSuit(hand[i].getSuit(), true))	{
				if (getTrickWinCountNull(hand[i]) < 2)	{
					checkLose[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCardNull(hand, checkLose);
		}
		return null;
	}

	/**
	 * Falls back to the lowest card of any suit with at least one unseen card left.
	 */
	Card checkCardSolo1NullMinCard(Card[] hand) {
		boolean[] check = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (getOpponentSuitCount(hand[i].getSuit()) != 0))	{
				check[i] = true;
				count++;
			}
		}
		if (count > 0)	{
			return getMinCard(hand, check);
		}
		return null;
	}

	/**
	 * Soloist playing second behind one opponent card; rules are tried in order and the first
	 * non-null card is played. With an extra level only "all lose" and "must win" apply; null
	 * ducks under the lead if possible.
	 */
	Card checkCardSoloist2(Card[] hand, boolean[] check, Card opponentCard) {
		Card card;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))	{
			if (main.engine.getContract2() == 0)	{
				card = checkCardSolo2AllLose(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo2FollowTrump(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo2WinMaxRank(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo2WinMinRank(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo2FollowNoSuitTrump(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = getMinCard(hand, check);
			}	else	{
				card = checkCardSolo2AllLose(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo2MustWin(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = getMinCard(hand, check);
			}
		}	else if (main.engine.getContract1() == 3)	{
			card = checkCardSolo2NullMaxLose(hand, check, opponentCard);
			if (card != null)	{
				return card;
			}
			card = getMinCardNull(hand, check);
		}	else	{
			card = null;
		}
		return card;
	}
	
	/**
	 * When following is possible but no legal card beats the lead, plays the lowest legal card. A
	 * trump ace or ten is held back while any rank-11 card is in hand. Returns null when void in
	 * the led suit or trump, so the ruffing rules can act.
	 */
	Card checkCardSolo2AllLose(Card[] hand, boolean[] check, Card opponentCard) {
		Card card;
		card = null;
		if (main.engine.checkTrumpCard(opponentCard))	{
			if (getTrumpCount(hand) == 0)	{
				return card;
			}
		}	else	{
			if (getSuitCount(hand, opponentCard.getSuit()) == 0)	{
				return card;
			}
		}
		int jackCount = getTrumpJackCount(hand);
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = check[i];
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
						if (jackCount > 0)	{
							checkLose[i] = false;
							continue;
						}
					}
				}
				if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) > 0)	{
					count++;
				}
			}
		}
		if (count <= 0)	{
			card = getMinCard(hand, checkLose);
		}
		return card;
	}

	/**
	 * Trump led: wins with the lowest trump that is not an ace or ten. A rank-11 card is allowed
	 * only when the lowest card is an ace or ten, the lead is an ace or ten, or two or more
	 * rank-11 cards are held. An ace or ten is used only when nothing unseen beats it.
	 */
	Card checkCardSolo2FollowTrump(Card[] hand, boolean[] check, Card opponentCard) {
		if (main.engine.checkTrumpCard(opponentCard))	{
			int jackCount = getTrumpJackCount(hand);
			Card minCard = getMinCard(hand, check);
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			for(int i = 0; i < hand.length; i++)	{
				checkWin[i] = false;
				if ((hand[i] != null) && (check[i]) && (main.engine.checkTrumpCard(hand[i])))	{
					if ((hand[i].getRank() != 1) && (hand[i].getRank() != 10))	{
						if (hand[i].getRank() != 11 || minCard.getRank() == 1 || minCard.getRank() == 10 || opponentCard.getRank() == 1 || opponentCard.getRank() == 10 || jackCount > 1)	{ 
							if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) > 0)	{
								checkWin[i] = true;
								count++;
							}
						}
					}	else if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
						if (checkMaxRank(hand[i]))	{
							if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) > 0)	{
								checkWin[i] = true;
								count++;
							}
						}
					}
				}
			}
			if (count > 0)	{
				return getMinCard(hand, checkWin);
			}
		}
		return null;
	}

	/**
	 * Plays the first legal side card that at least ties the lead and beats every unseen card of
	 * its suit. While trumps may be out, the suit must still be held by both opponents with at
	 * least three unseen.
	 */
	Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] check, Card opponentCard) {
		Card card;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] == null) || (!check[i]))	{ continue;
			}	else if (main.engine.checkTrumpCard(hand[i]))	{
			}	else if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) >= 0)	{
				if (opponentSuit1[0] || opponentSuit2[0])	{
					if (!checkHaveOpponentSuit(hand[i].getSuit(), true))	{
						continue;
					}
				}
				if (checkMaxRank(hand[i]))	{
					card = hand[i];
					return card;
				}
			}
		}
		card = null;
		return card;
	}

	/**
	 * Wins with the lowest side card that beats the lead; an ace or ten chosen this way is dropped
	 * unless opponents still hold the suit and no unseen card beats it.
	 */
	Card checkCardSolo2WinMinRank(Card[] hand, boolean[] check, Card opponentCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]) && (!main.engine.checkTrumpCard(hand[i])))	{
				if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			Card minCard = getMinCard(hand, checkWin);
			if (minCard.getRank() == 1 || minCard.getRank() == 10)	{
				if (!checkHaveOpponentSuit(minCard.getSuit(), true))	{
					minCard = null;
				}	else if (!checkMaxRank(minCard))	{
					minCard = null;
				}
			}
			return minCard;
		}
		return null;
	}

	/**
	 * Side suit led: ruffs with the lowest trump, leaving out aces and tens that unseen trumps
	 * could beat. It ruffs at once when trumps are nearly half the hand or outnumber opponents'
	 * and either the lowest legal card or the lead is an ace or ten. Otherwise it needs more
	 * trumps than the opponents and at least half the hand in trumps.
	 */
	Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] check, Card opponentCard) {
		if (!main.engine.checkTrumpCard(opponentCard))	{
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			for(int i = 0; i < hand.length; i++)	{
				checkWin[i] = false;
				if ((hand[i] != null) && (check[i]) && (main.engine.checkTrumpCard(hand[i])))	{
					if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
						if (!checkMaxRank(hand[i]))	{
							continue;
						}
					}
					checkWin[i] = true;
					count++;
				}
			}
			if (count != 0)	{
				int point = main.engine.getCardPoint(opponentCard);
				if (checkCrisis(point))	{
					return getMinCard(hand, checkWin);
				}
				int handCount = main.engine.getHandCount(hand);
				int trumpCount = getTrumpCount(hand);
				int opponentCount = getOpponentTrumpCount();
				if (trumpCount >= handCount - trumpCount - 1 || opponentCount <= trumpCount)	{
					Card card = getMinCard(hand, check);
					if (card.getRank() == 1 || card.getRank() == 10)	{
						return getMinCard(hand, checkWin);
					} else if (opponentCard.getRank() == 1 || opponentCard.getRank() == 10)	{
						return getMinCard(hand, checkWin);
					}
				}
				if (opponentCount <= trumpCount - 1)	{
				}	else	{
					return null;
				}
				if (trumpCount >= handCount - trumpCount)	{
				}	else	{
					return null;
				}
				return getMinCard(hand, checkWin);
			}
		}
		return null;
	}

	/**
	 * With an extra level: takes the trick, preferring the first winning card that beats every
	 * unseen card, else the highest winner.
	 */
	Card checkCardSolo2MustWin(Card[] hand, boolean[] check, Card opponentCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count == 0)	{
			return null;
		}
		for(int i = 0; i < hand.length; i++)	{
			if (checkWin[i])	{
				if (checkMaxRank(hand[i]))	{
					return hand[i];
				}
			}
		}
		return getMaxCard(hand, checkWin);
	}

	/**
	 * Null: of the cards that lose to the lead, plays the one with the highest null win count,
	 * keeping lower cards for later.
	 */
	Card checkCardSolo2NullMaxLose(Card[] hand, boolean[] check, Card opponentCard) {
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) < 0)	{
					checkLose[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMaxCardNull(hand, checkLose);
		}
		return null;
	}

	/**
	 * Soloist playing third behind both opponents; rules run in order and the first non-null card
	 * is played, with the same extra-level and null branches as checkCardSoloist2.
	 */
	Card checkCardSoloist3(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card card;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))	{
			if (main.engine.getContract2() == 0)	{
				card = checkCardSolo3AllLose(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3FollowAceTen(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3FollowPoint(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3FollowTrumpZero(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3FollowZero(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3FollowTrump(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3WinMinRank(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3FollowNoSuitTrump(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = getMinCard(hand, check);
			}	else	{
				card = checkCardSolo3AllLose(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = checkCardSolo3MustWin(hand, check, opponentCard);
				if (card != null)	{
					return card;
				}
				card = getMinCard(hand, check);
			}
		}	else if (main.engine.getContract1() == 3)	{
			card = checkCardSolo3NullMaxLose(hand, check, opponentCard);
			if (card != null)	{
				return card;
			}
			card = getMinCardNull(hand, check);
		}	else	{
			card = null;
		}
		return card;
	}
	
	/**
	 * Same as checkCardSolo2AllLose, judged against the led card and requiring a card to beat both
	 * table cards to count as winning.
	 */
	Card checkCardSolo3AllLose(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
			if (getTrumpCount(hand) == 0)	{
				return card;
			}
		}	else	{
			if (getSuitCount(hand, leadCard.getSuit()) == 0)	{
				return card;
			}
		}
		int jackCount = getTrumpJackCount(hand);
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = check[i];
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
						if (jackCount > 0)	{
							checkLose[i] = false;
							continue;
						}
					}
				}
				if ((main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) && (main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0))	{
					count++;
				}
			}
		}
		if (count <= 0)	{
			card = getMinCard(hand, checkLose);
		}
		return card;
	}

	/**
	 * Takes the trick with the highest ace or ten that beats both table cards. A trump ace or ten
	 * that beats all unseen is kept back, and a side ace is kept while the ten of its suit is
	 * unseen.
	 */
	Card checkCardSolo3FollowAceTen(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
					if (main.engine.checkTrumpCard(hand[i]))	{
						if (checkMaxRank(hand[i]))	{
							continue;
						}
					}	else	{
						if (hand[i].getRank() == 1)	{
							if (existCardOpponent(hand[i].getSuit(), 10))	{
								continue;
							}
						}
					}
					if ((main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) && (main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0))	{
						checkWin[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			return getMaxCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Takes the trick with the highest side king, queen or other point card beating both. It skips
	 * top cards of suits with three or more unseen, and zero-point cards.
	 */
	Card checkCardSolo3FollowPoint(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if ((hand[i].getRank() != 1) && (hand[i].getRank() != 10))	{
					if (main.engine.checkTrumpCard(hand[i]))	{
						continue;
					}
					if (checkMaxRank(hand[i]) && getOpponentSuitCount(hand[i].getSuit()) >= 3)	{
						continue;
					}
					if (main.engine.getCardPoint(hand[i]) == 0)	{
						continue;
					}
					if ((main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) && (main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0))	{
						checkWin[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			return getMaxCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Trump led with fewer than PLAY_TRUMP_MIN_POINT on the table: sheds the lowest zero-point
	 * trump.
	 */
	Card checkCardSolo3FollowTrumpZero(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
		}	else	{
			return card;
		}
		int point = main.engine.getCardPoint(opponentCard[0]) + main.engine.getCardPoint(opponentCard[1]);
		if (point < PLAY_TRUMP_MIN_POINT)	{
		}	else	{
			return card;
		}
		if (!checkCrisis(point))	{
		}	else if (!checkWin(point))	{
		}	else	{
			return card;
		}
		boolean[] checkZero = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkZero[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if (main.engine.getCardPoint(hand[i]) == 0)	{
						checkZero[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			card = getMinCard(hand, checkZero);
		}
		return card;
	}

	/**
	 * Under PLAY_TRUMP_MIN_POINT points on the table: sheds the lowest zero-point side card that
	 * beats no unseen card of its suit, in a suit opponents still hold.
	 */
	Card checkCardSolo3FollowZero(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card card;
		card = null;
		int point = main.engine.getCardPoint(opponentCard[0]) + main.engine.getCardPoint(opponentCard[1]);
		if (point < PLAY_TRUMP_MIN_POINT)	{
		}	else	{
			return card;
		}
		if (!checkCrisis(point))	{
		}	else if (!checkWin(point))	{
		}	else	{
			return card;
		}
		boolean[] checkZero = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkZero[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (!main.engine.checkTrumpCard(hand[i]) && getTrickWinCount(hand[i]) <= 0)	{
					if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
						continue;
					}
					if (main.engine.getCardPoint(hand[i]) == 0)	{
						checkZero[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			card = getMinCard(hand, checkZero);
		}
		return card;
	}

	/**
	 * When either table card is a trump, takes the trick with the lowest card beating both.
	 */
	Card checkCardSolo3FollowTrump(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(opponentCard[0]) || main.engine.checkTrumpCard(opponentCard[1]))	{
		}	else	{
			return card;
		}
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if ((main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) && (main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0))	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	Card checkCardSolo3WinMinRank(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]) && (!main.engine.checkTrumpCard(hand[i])))	{
				if ((main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) && (main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0))	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Neither table card is a trump: ruffs by the same thresholds as
	 * checkCardSolo2FollowNoSuitTrump. It also ruffs when the two cards carry PLAY_MUST_MIN_POINT
	 * or more.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card[] hand, boolean[] check, Card[] opponentCard) {
		if (!main.engine.checkTrumpCard(opponentCard[0]) && !main.engine.checkTrumpCard(opponentCard[1]))	{
		}	else	{
			return null;
		}
		int point1 = main.engine.getCardPoint(opponentCard[0]);
		int point2 = main.engine.getCardPoint(opponentCard[1]);
		boolean crisis = checkCrisis(point1 + point2);
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		boolean[] checkWinPoint = new boolean[hand.length];
		int countPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			checkWinPoint[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					int point3 = main.engine.getCardPoint(hand[i]);
					if (crisis)	{
						if (checkWin(point1 + point2 + point3))	{
							checkWinPoint[i] = true;
							countPoint++;
						}
					}
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count == 0)	{
			return null;
		}
		if (countPoint > 0)	{
			return getMinCard(hand, checkWinPoint);
		}
		if (crisis)	{
			return getMinCard(hand, checkWin);
		}
		int handCount = main.engine.getHandCount(hand);
		int trumpCount = getTrumpCount(hand);
		int opponentCount = getOpponentTrumpCount();
		if (trumpCount >= handCount - trumpCount - 1 || opponentCount <= trumpCount)	{
			Card card = getMinCard(hand, check);
			if (card.getRank() == 1 || card.getRank() == 10)	{
				return getMinCard(hand, checkWin);
			} else if (point1 + point2 >= PLAY_MUST_MIN_POINT)	{
				return getMinCard(hand, checkWin);
			}
		}
		if (opponentCount <= trumpCount - 1)	{
		}	else	{
			return null;
		}
		if (trumpCount >= handCount - trumpCount)	{
		}	else	{
			return null;
		}
		return getMinCard(hand, checkWin);
	}

	/**
	 * With an extra level: takes the trick with the lowest card beating both.
	 */
	Card checkCardSolo3MustWin(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if ((main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) && (main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0))	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count == 0)	{
			return null;
		}
		return getMinCard(hand, checkWin);
	}

	/**
	 * Null: of the cards that lose to either table card, plays the one with the highest null win
	 * count.
	 */
	Card checkCardSolo3NullMaxLose(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if ((main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) < 0) || (main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) < 0))	{
					checkLose[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMaxCardNull(hand, checkLose);
		}
		return null;
	}

	/**
	 * Defender lead. Against an open or schwarz-level contract the unseen list is the declarer's
	 * hand (open) and the open-play rules apply; otherwise the soloist lead rules are reused with
	 * isSoloist false.
	 */
	Card checkCardNonsoloist1(Card[] hand, boolean[] check) {
		Card card;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))	{
			if (!((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2)))	{
				card = checkCardSoloist1(hand, check);
			}	else	{
				card = checkCardNonsolo1OuvertAllWin(hand);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo1OuvertMaxWin(hand);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo1OuvertMinWin(hand);
			}
		}	else	{
			card = checkCardSoloist1(hand, check);
		}
		return card;
	}

	/**
	 * Leads at once the first trump that beats all unseen cards, or any trump when no trump is
	 * unseen. Otherwise it leads the lowest side card that beats all unseen cards of a suit still
	 * unseen.
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] hand) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if (hand[i] == null) continue;
			if (main.engine.checkTrumpCard(hand[i]))	{
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i]))	{
					return hand[i];
				} 
			}	else	{
				if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
					continue;
				}
			}
			if (checkMaxRank(hand[i]))	{
				checkWin[i] = true;
				count++;
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Leads the lowest card that no unseen card beats when following it.
	 */
	Card checkCardNonsolo1OuvertMaxWin(Card[] hand) {
		int count;
		boolean[] checkWin = new boolean[hand.length];
		count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if (hand[i] == null) continue;
			if (getTrickLoseCountLead(hand[i]) == 0)	{
				checkWin[i] = true;
				count++;
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Leads the card that beats the fewest unseen cards when they follow; ties go to the lower
	 * getCardRank.
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] hand) {
		Card minCard = null;
		int minCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			int count = getTrickWinCountFollow(hand[i]);
			if ((minCard == null) || (minCount > count) || ((minCount == count) && (compareCardRank(minCard, hand[i]) > 0)))	{
				minCard = hand[i];
				minCount = count;
			}
		}
		return minCard;
	}

	/**
	 * Defender playing second after the partner's lead, with the soloist still to play; same
	 * rule-chain layout as the soloist methods.
	 */
	Card checkCardNonsoloist2(Card[] hand, boolean[] check, Card supportCard) {
		Card card;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))	{
			if (!((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2)))	{
				card = checkCardNonsolo2AllLose(hand, check, supportCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo2WinMaxRank(hand, check, supportCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo2WinMinRank(hand, check, supportCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo2FollowNoSuitTrump(hand, check, supportCard);
				if (card != null)	{
					return card;
				}
				card = getMinCard(hand, check);
			}	else	{
				card = checkCardNonsolo2OuvertAllWin(hand, check, supportCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo2OuvertMaxWin(hand, check, supportCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo2OuvertMinWin(hand, check, supportCard);
			}
		}	else if (main.engine.getContract1() == 3)	{
			card = checkCardNonsolo2NullMinWin(hand, check, supportCard);
			if (card != null)	{
				return card;
			}
			card = checkCardNonsolo2NullMaxWin(hand, check, supportCard);
			if (card != null)	{
				return card;
			}
			card = getMaxCardNull(hand, check);
		}	else	{
			card = null;
		}
		return card;
	}
	
	/**
	 * When following is possible but nothing beats the partner's card, plays the lowest card. The
	 * exception: if the partner's card beats all unseen, the highest side card with points is
	 * added, provided no trump is unseen or at least three of its suit are.
	 */
	Card checkCardNonsolo2AllLose(Card[] hand, boolean[] check, Card supportCard) {
		Card maxCard;
		maxCard = null;
		if (main.engine.checkTrumpCard(supportCard))	{
			if (getTrumpCount(hand) == 0)	{
				return maxCard;
			}
		}	else	{
			if (getSuitCount(hand, supportCard.getSuit()) == 0)	{
				return maxCard;
			}
		}
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) > 0)	{
					count++;
				}
			}
		}
		if (count <= 0)	{
			maxCard = getMaxCard(hand, check);
			if (checkMaxRank(supportCard) && (main.engine.getCardPoint(maxCard) > 0) && (!main.engine.checkTrumpCard(maxCard)))	{
				if ((getOpponentTrumpCount() == 0) || checkHaveOpponentSuit(maxCard.getSuit(), false))	{
					return maxCard;
				}
			}
			return getMinCard(hand, check);
		}
		return maxCard;
	}

	/**
	 * Plays the first side card that ties or beats the partner's card and beats every unseen card
	 * of its suit, when no trump is unseen or at least three of its suit are.
	 */
	Card checkCardNonsolo2WinMaxRank(Card[] hand, boolean[] check, Card supportCard) {
		Card card;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] == null) || (!check[i]))	{ continue;
			}	else if (main.engine.checkTrumpCard(hand[i]))	{
			}	else if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) >= 0)	{
				if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(hand[i].getSuit(), false))	{
					if (checkMaxRank(hand[i]))	{
						card = hand[i];
						return card;
					}
				}
			}
		}
		card = null;
		return card;
	}

	/**
	 * Defender version of checkCardSolo2WinMinRank: the suit-still-held test ignores the void
	 * flags.
	 */
	Card checkCardNonsolo2WinMinRank(Card[] hand, boolean[] check, Card supportCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]) && (!main.engine.checkTrumpCard(hand[i])))	{
				if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			Card minCard = getMinCard(hand, checkWin);
			if (minCard.getRank() == 1 || minCard.getRank() == 10)	{
				if (!checkHaveOpponentSuit(minCard.getSuit(), false))	{
					minCard = null;
				}	else if (!checkMaxRank(minCard))	{
					minCard = null;
				}
			}
			return minCard;
		}
		return null;
	}

	/**
	 * Partner led a side card this player cannot follow: ruffs with the lowest trump that is not a
	 * weak ace or ten. It ruffs at once when the partner led a ten of a suit with at least three
	 * unseen. Otherwise it needs more trumps than unseen and at least half the hand in trumps.
	 */
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] hand, boolean[] check, Card supportCard) {
		Card card = null;
		if (!main.engine.checkTrumpCard(supportCard))	{
		}	else	{
			return card;
		}
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]) && (main.engine.checkTrumpCard(hand[i])))	{
				if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
					if (!checkMaxRank(hand[i]))	{
						continue;
					}
				}
				checkWin[i] = true;
				count++;
			}
		}
		if (count != 0)	{
		}	else	{
			return card;
		}
		if (supportCard.getRank() == 10 && checkHaveOpponentSuit(supportCard.getSuit(), false))	{
			return getMinCard(hand, checkWin);
		}
		int trumpCount = getTrumpCount(hand);
		int opponentCount = getOpponentTrumpCount();
		if (opponentCount <= trumpCount - 1)	{ 
		}	else	{
			return card;
		}
		int handCount = main.engine.getHandCount(hand);
		if (trumpCount >= handCount - trumpCount)	{
			return getMinCard(hand, checkWin);
		}
		return card;
	}

	/**
	 * Null: when the partner's card may be beaten by an unseen card, plays the lowest card, by
	 * null win count, in a suit both opponents still hold; returns null when the partner's card is
	 * already top.
	 */
	Card checkCardNonsolo2NullMinWin(Card[] hand, boolean[] check, Card supportCard) {
		if (checkMaxRank(supportCard) || (getTrickLoseCountNull(supportCard) == 0))	{
			return null;
		}
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				if (checkHaveOpponentSuit(hand[i].getSuit(), true))	{
					checkLose[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCardNull(hand, checkLose);
		}
		return null;
	}

	/**
	 * Null: plays the card beating the most unseen cards of its suit, among suits still unseen,
	 * with ties to the higher rank.
	 */
	Card checkCardNonsolo2NullMaxWin(Card[] hand, boolean[] check, Card supportCard) {
		Card maxCard = null;
		int maxCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
					continue;
				}
				if (getTrickWinCountNull(hand[i]) == 0)	{
					continue;
				}
				int count = getTrickWinCountNull(hand[i]);
				if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (compareCardRank(maxCard, hand[i]) < 0)))	{
					maxCard = hand[i];
					maxCount = count;
				}
			}
		}
		return maxCard;
	}

	/**
	 * Open contract: plays a top trump at once, else the lowest side card that ties or beats the
	 * partner's and beats all unseen cards of a suit still held.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card[] hand, boolean[] check, Card supportCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] == null) || (!check[i])) continue;
			if (main.engine.checkTrumpCard(hand[i]))	{
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i]))	{
					return hand[i];
				} 
			}	else	{
				if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
					continue;
				}
			}
			if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) >= 0)	{
				if (checkMaxRank(hand[i]))	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Open contract: lowest card that ties or beats the partner's and loses to no unseen card when
	 * leading.
	 */
	Card checkCardNonsolo2OuvertMaxWin(Card[] hand, boolean[] check, Card supportCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) >= 0)	{
					if (getTrickLoseCountLead(hand[i]) == 0)	{
						checkWin[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Open contract: legal card beating the fewest unseen cards when following, ties to the lower
	 * rank.
	 */
	Card checkCardNonsolo2OuvertMinWin(Card[] hand, boolean[] check, Card supportCard) {
		Card minCard = null;
		int minCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int count = getTrickWinCountFollow(hand[i]);
			if ((minCard == null) || (minCount > count) || ((minCount == count) && (compareCardRank(minCard, hand[i]) > 0)))	{
				minCard = hand[i];
				minCount = count;
			}
		}
		return minCard;
	}

	/**
	 * Defender playing second after the soloist's lead, with the partner still to play.
	 */
	Card checkCardNonsoloist3(Card[] hand, boolean[] check, Card soloistCard) {
		Card card;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))	{
			if (!((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2)))	{
				card = checkCardNonsolo3AllLose(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo3FollowAceTen(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo3FollowTrumpZero(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo3FollowZero(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo3FollowTrump(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo3WinMinRank(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo3FollowNoSuitTrump(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = getMinCard(hand, check);
			}	else	{
				card = checkCardNonsolo3OuvertAllWin(hand, check, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo3OuvertMinWin(hand, check, soloistCard);
			}
		}	else if (main.engine.getContract1() == 3)	{
			card = checkCardNonsolo3NullMinWin(hand, check, soloistCard);
			if (card != null)	{
				return card;
			}
			card = checkCardNonsolo3NullMaxWin(hand, check, soloistCard);
			if (card != null)	{
				return card;
			}
			card = getMaxCardNull(hand, check);
		}	else	{
			card = null;
		}
		return card;
	}
	
	/**
	 * Same as the soloist "all lose" rule, judged against the soloist's card only.
	 */
	Card checkCardNonsolo3AllLose(Card[] hand, boolean[] check, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
			if (getTrumpCount(hand) == 0)	{
				return card;
			}
		}	else	{
			if (getSuitCount(hand, leadCard.getSuit()) == 0)	{
				return card;
			}
		}
		int jackCount = getTrumpJackCount(hand);
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = check[i];
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
						if (jackCount > 0)	{
							checkLose[i] = false;
							continue;
						}
					}
				}
				if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
					count++;
				}
			}
		}
		if (count <= 0)	{
			card = getMinCard(hand, checkLose);
		}
		return card;
	}

	/**
	 * Takes the trick with the highest ace or ten beating the soloist's card, keeping a trump ace
	 * or ten that already beats all unseen.
	 */
	Card checkCardNonsolo3FollowAceTen(Card[] hand, boolean[] check, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] == null) || (!check[i])) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if (checkMaxRank(hand[i]))	{
						continue;
					}
				}
				if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMaxCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Trump led, under PLAY_TRUMP_MIN_POINT on the table and not enough to reach 61: sheds the
	 * lowest zero-point trump.
	 */
	Card checkCardNonsolo3FollowTrumpZero(Card[] hand, boolean[] check, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
		}	else	{
			return card;
		}
		int point = main.engine.getCardPoint(soloistCard);
		if (point < PLAY_TRUMP_MIN_POINT)	{
		}	else	{
			return card;
		}
		if (!checkWin(point))	{
		}	else	{
			return card;
		}
		boolean[] checkZero = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkZero[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if (main.engine.getCardPoint(hand[i]) == 0)	{
						checkZero[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			card = getMinCard(hand, checkZero);
		}
		return card;
	}

	/**
	 * Same thresholds as checkCardNonsolo3FollowTrumpZero, shedding a zero-point side card that
	 * wins nothing in a suit still unseen.
	 */
	Card checkCardNonsolo3FollowZero(Card[] hand, boolean[] check, Card soloistCard) {
		Card card;
		card = null;
		int point = main.engine.getCardPoint(soloistCard);
		if (point < PLAY_TRUMP_MIN_POINT)	{
		}	else	{
			return card;
		}
		if (!checkWin(point))	{
		}	else	{
			return card;
		}
		boolean[] checkZero = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkZero[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (!main.engine.checkTrumpCard(hand[i]) && getTrickWinCount(hand[i]) <= 0)	{
					if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
						continue;
					}
					if (main.engine.getCardPoint(hand[i]) == 0)	{
						checkZero[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			card = getMinCard(hand, checkZero);
		}
		return card;
	}

	/**
	 * Trump led: lowest card beating the soloist's.
	 */
	Card checkCardNonsolo3FollowTrump(Card[] hand, boolean[] check, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
		}	else	{
			return card;
		}
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Lowest side card beating the soloist's.
	 */
	Card checkCardNonsolo3WinMinRank(Card[] hand, boolean[] check, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]) && (!main.engine.checkTrumpCard(hand[i])))	{
				if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Side suit led: prefers the lowest trump whose points carry the defenders to 61. Else it
	 * ruffs when the soloist's card is worth PLAY_MUST_MIN_POINT or more, when the lowest legal
	 * card is an ace or ten, or when trumps are at least half the hand.
	 */
	Card checkCardNonsolo3FollowNoSuitTrump(Card[] hand, boolean[] check, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		if (!main.engine.checkTrumpCard(leadCard))	{
		}	else	{
			return null;
		}
		int point1 = main.engine.getCardPoint(soloistCard);
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		boolean[] checkWinPoint = new boolean[hand.length];
		int countPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			checkWinPoint[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					int point2 = main.engine.getCardPoint(hand[i]);
					// checkWin for a defender sums the trick piles of both non-declarer seats, so
					// this tests the defenders' combined total.
					if (checkWin(point1 + point2))	{
						checkWinPoint[i] = true;
						countPoint++;
					}
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count == 0)	{
			return null;
		}
		if (countPoint > 0)	{
			return getMinCard(hand, checkWinPoint);
		}
		if (point1 >= PLAY_MUST_MIN_POINT)	{
			return getMinCard(hand, checkWin);
		}
		Card card = getMinCard(hand, check);
		if (card.getRank() == 1 || card.getRank() == 10)	{
			return getMinCard(hand, checkWin);
		}
		int handCount = main.engine.getHandCount(hand);
		int trumpCount = getTrumpCount(hand);
		if (trumpCount >= handCount - trumpCount)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Null: highest card, by null win count, that stays under the soloist's card.
	 */
	Card checkCardNonsolo3NullMinWin(Card[] hand, boolean[] check, Card soloistCard) {
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = false;
			if ((hand[i] == null) || (!check[i])) continue;
			if (main.engine.checkTrickCard(hand[i], soloistCard, soloistCard) < 0)	{
				checkLose[i] = true;
				count++;
			}
		}
		if (count > 0)	{
			return getMaxCardNull(hand, checkLose);
		}
		return null;
	}

	Card checkCardNonsolo3NullMaxWin(Card[] hand, boolean[] check, Card soloistCard) {
		Card maxCard = null;
		int maxCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
					continue;
				}
				if (getTrickWinCountNull(hand[i]) == 0)	{
					continue;
				}
				int count = getTrickWinCountNull(hand[i]);
				if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (compareCardRank(maxCard, hand[i]) < 0)))	{
					maxCard = hand[i];
					maxCount = count;
				}
			}
		}
		return maxCard;
	}

	/**
	 * Open contract: lowest card tying or beating the soloist's.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card[] hand, boolean[] check, Card soloistCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], soloistCard, soloistCard) >= 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	Card checkCardNonsolo3OuvertMinWin(Card[] hand, boolean[] check, Card soloistCard) {
		Card minCard = null;
		int minCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				int count = getTrickWinCountFollow(hand[i]);
				if ((minCard == null) || (minCount > count) || ((minCount == count) && (compareCardRank(minCard, hand[i]) > 0)))	{
					minCard = hand[i];
					minCount = count;
				}
			}
		}
		return minCard;
	}

	/**
	 * Defender playing last with both the partner's and the soloist's cards down; the first rules
	 * cover the partner already winning, the later ones the partner losing.
	 */
	Card checkCardNonsoloist4(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2))	{
			if (!((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2)))	{
				card = checkCardNonsolo4LoseAceTen(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4LoseMax(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4AllLose(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4FollowAceTen(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4FollowTrumpZero(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4FollowZero(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4FollowTrump(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4WinMinRank(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4FollowNoSuitTrump(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = getMinCard(hand, check);
			}	else	{
				card = checkCardNonsolo4OuvertAllWin(hand, check, supportCard, soloistCard);
				if (card != null)	{
					return card;
				}
				card = checkCardNonsolo4OuvertMinWin(hand, check, supportCard, soloistCard);
			}
		}	else if (main.engine.getContract1() == 3)	{
			card = checkCardNonsolo4NullMinWin(hand, check, supportCard, soloistCard);
			if (card != null)	{
				return card;
			}
			card = checkCardNonsolo4NullMaxWin(hand, check, supportCard, soloistCard);
			if (card != null)	{
				return card;
			}
			card = getMaxCardNull(hand, check);
		}	else	{
			card = null;
		}
		return card;
	}

	/**
	 * If the partner's card is not beaten by the soloist's, puts a side ace or ten on the trick.
	 * It prefers the one beating the fewest unseen cards, ties to the higher rank. An ace or ten
	 * that would win its own lead later (no trump unseen, some wins, no losses) is kept.
	 */
	Card checkCardNonsolo4LoseAceTen(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) < 0)	{
			return null;
		}
		Card minCard = null;
		int minCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] == null) || (!check[i])) continue;
			if (main.engine.checkTrumpCard(hand[i]))	{
				continue;
			}
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
			}	else	{
				continue;
			}
			int winCount = getTrickWinCount(hand[i]);
			int loseCount = getTrickLoseCount(hand[i]);
			if ((getOpponentTrumpCount() != 0) || (winCount <= 0) || (loseCount != 0))	{
				// Replaces the kept card when this one wins no more, and on equal counts when its
				// getCardRank is at least as high.
				if ((minCard == null) || (minCount >= winCount) && ((minCount != winCount) || (getCardRank(minCard) <= getCardRank(hand[i]))))	{
					minCount = winCount;
					minCard = hand[i];
				}
			}
		}
		return minCard;
	}

	/**
	 * Partner winning: throws the highest side card worth giving up. Top cards and cards of voided
	 * suits are kept when own trumps outnumber the opponents'. A card losing to nothing unseen in
	 * a suit still held is also kept.
	 */
	Card checkCardNonsolo4LoseMax(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) >= 0)	{
		}	else	{
			return null;
		}
		int trumpCount = getTrumpCount(hand);
		int opponentCount = getOpponentTrumpCount();
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = false;
			if ((hand[i] != null) && (check[i]) && (!main.engine.checkTrumpCard(hand[i])))	{
				int suitCount = getOpponentSuitCount(hand[i].getSuit());
				int loseCount = getTrickLoseCount(hand[i]);
				if ((trumpCount > opponentCount || opponentCount == 0) && (checkMaxRank(hand[i]) || suitCount == 0))	{
					continue;
				}
				if (loseCount <= 0 && suitCount != 0)	{
					continue;
				}
				checkLose[i] = true;
				count++;
			}
		}
		if (count > 0)	{
			return getMaxCard(hand, checkLose);
		}
		return null;
	}

	/**
	 * Partner losing, following possible and nothing beats the soloist: plays the lowest legal
	 * card, holding back a trump ace or ten while a rank-11 card is in hand.
	 */
	Card checkCardNonsolo4AllLose(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) > 0)	{
			return card;
		}
		if (main.engine.checkTrumpCard(leadCard))	{
			if (getTrumpCount(hand) == 0)	{
				return card;
			}
		}	else	{
			if (getSuitCount(hand, leadCard.getSuit()) == 0)	{
				return card;
			}
		}
		int jackCount = getTrumpJackCount(hand);
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = check[i];
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
						if (jackCount > 0)	{
							checkLose[i] = false;
							continue;
						}
					}
				}
				if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
					count++;
				}
			}
		}
		if (count <= 0)	{
			card = getMinCard(hand, checkLose);
		}
		return card;
	}

	/**
	 * Partner losing: takes the trick with the highest ace or ten beating the soloist's, keeping a
	 * trump ace or ten that beats all unseen.
	 */
	Card checkCardNonsolo4FollowAceTen(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0)	{
		}	else	{
			return card;
		}
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
					if (main.engine.checkTrumpCard(hand[i]))	{
						if (checkMaxRank(hand[i]))	{
							continue;
						}
					}
					if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
						checkWin[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			card = getMaxCard(hand, checkWin);
		}
		return card;
	}

	/**
	 * Trump led, under PLAY_TRUMP_MIN_POINT on the table and not reaching 61: sheds the lowest
	 * zero-point trump, whoever is winning.
	 */
	Card checkCardNonsolo4FollowTrumpZero(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
		}	else	{
			return card;
		}
		int point1 = main.engine.getCardPoint(supportCard);
		int point2 = main.engine.getCardPoint(soloistCard);
		if (point1 + point2 < PLAY_TRUMP_MIN_POINT)	{
		}	else	{
			return card;
		}
		if (!checkWin(point1 + point2))	{
		}	else	{
			return card;
		}
		boolean[] checkZero = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkZero[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					if (main.engine.getCardPoint(hand[i]) == 0)	{
						checkZero[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			card = getMinCard(hand, checkZero);
		}
		return card;
	}

	/**
	 * Same thresholds, shedding a zero-point side card that wins nothing in a suit still unseen.
	 */
	Card checkCardNonsolo4FollowZero(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		card = null;
		int point1 = main.engine.getCardPoint(supportCard);
		int point2 = main.engine.getCardPoint(soloistCard);
		if (point1 + point2 < PLAY_TRUMP_MIN_POINT)	{
		}	else	{
			return card;
		}
		if (!checkWin(point1 + point2))	{
		}	else	{
			return card;
		}
		boolean[] checkZero = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkZero[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (!main.engine.checkTrumpCard(hand[i]) && getTrickWinCount(hand[i]) <= 0)	{
					if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
						continue;
					}
					if (main.engine.getCardPoint(hand[i]) == 0)	{
						checkZero[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0)	{
			card = getMinCard(hand, checkZero);
		}
		return card;
	}

	/**
	 * Partner losing with trump led: lowest card beating the soloist's.
	 */
	Card checkCardNonsolo4FollowTrump(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0)	{
		}	else	{
			return card;
		}
		if (main.engine.checkTrumpCard(leadCard))	{
		}	else	{
			return card;
		}
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return card;
	}

	/**
	 * Partner losing: lowest side card beating the soloist's.
	 */
	Card checkCardNonsolo4WinMinRank(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0)	{
		}	else	{
			return card;
		}
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]) && (!main.engine.checkTrumpCard(hand[i])))	{
				if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return card;
	}

	/**
	 * Partner losing to a side-suit lead: ruffs with the trump that brings the defenders to 61.
	 * Else it ruffs when the table holds PLAY_MUST_MIN_POINT or more, the lowest legal card is an
	 * ace or ten, or trumps are half the hand.
	 */
	Card checkCardNonsolo4FollowNoSuitTrump(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) > 0)	{
			return null;
		}
		if (!main.engine.checkTrumpCard(leadCard))	{
		}	else	{
			return null;
		}
		int point1 = main.engine.getCardPoint(soloistCard);
		int point2 = main.engine.getCardPoint(supportCard);
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		boolean[] checkWinPoint = new boolean[hand.length];
		int countPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			checkWinPoint[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrumpCard(hand[i]))	{
					int point3 = main.engine.getCardPoint(hand[i]);
					if (checkWin(point1 + point2 + point3))	{
						checkWinPoint[i] = true;
						countPoint++;
					}
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count == 0)	{
			return null;
		}
		if (countPoint > 0)	{
			return getMinCard(hand, checkWinPoint);
		}
		if (point1 + point2 >= PLAY_MUST_MIN_POINT)	{
			return getMinCard(hand, checkWin);
		}
		Card card = getMinCard(hand, check);
		if (card.getRank() == 1 || card.getRank() == 10)	{
			return getMinCard(hand, checkWin);
		}
		int handCount = main.engine.getHandCount(hand);
		int trumpCount = getTrumpCount(hand);
		if (trumpCount >= handCount - trumpCount)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	/**
	 * Null: while the soloist's card is at least as high as the partner's, plays the highest card
	 * that loses to one of them.
	 */
	Card checkCardNonsolo4NullMinWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card;
		card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(soloistCard, supportCard, leadCard) >= 0)	{
		}	else	{
			return card;
		}
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkLose[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], supportCard, leadCard) < 0 || main.engine.checkTrickCard(hand[i], soloistCard, leadCard) < 0)	{
					checkLose[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			card = getMaxCardNull(hand, checkLose);
		}
		return card;
	}

	Card checkCardNonsolo4NullMaxWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card maxCard = null;
		int maxCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				if (getOpponentSuitCount(hand[i].getSuit()) == 0)	{
					continue;
				}
				if (getTrickWinCountNull(hand[i]) == 0)	{
					continue;
				}
				int count = getTrickWinCountNull(hand[i]);
				if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (compareCardRank(maxCard, hand[i]) < 0)))	{
					maxCard = hand[i];
					maxCount = count;
				}
			}
		}
		return maxCard;
	}

	/**
	 * Open contract: lowest card tying or beating the soloist's.
	 */
	Card checkCardNonsolo4OuvertAllWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			checkWin[i] = false;
			if ((hand[i] != null) && (check[i]))	{
				if (main.engine.checkTrickCard(hand[i], soloistCard, soloistCard) >= 0)	{
					checkWin[i] = true;
					count++;
				}
			}
		}
		if (count > 0)	{
			return getMinCard(hand, checkWin);
		}
		return null;
	}

	Card checkCardNonsolo4OuvertMinWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card minCard = null;
		int minCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				int count = getTrickWinCountFollow(hand[i]);
				if ((minCard == null) || (minCount > count) || ((minCount == count) && (compareCardRank(minCard, hand[i]) > 0)))	{
					minCard = hand[i];
					minCount = count;
				}
			}
		}
		return minCard;
	}

	Card checkCardRamschLead(Card[] hand, boolean[] check) {
		return checkCardRamschLeadLose(hand);
	}

	/**
	 * Ramsch lead: the card that the most unseen cards beat when following, ties to more card
	 * points.
	 */
	Card checkCardRamschLeadLose(Card[] hand) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			int count = getTrickLoseCountLead(hand[i]);
			int point = main.engine.getCardPoint(hand[i]);
			if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (point > maxPoint)))	{
				maxCard = hand[i];
				maxCount = count;
				maxPoint = point;
			}
		}
		return maxCard;
	}

	/**
	 * Ramsch follow: rules in order, the first non-null card is played; the last rule falls back
	 * to every legal card.
	 */
	Card checkCardRamschFollow(Card[] hand, boolean[] check) {
		Card[] opponentCard = getTrickCardRamsch();
		Card card = checkCardRamschFollowTwoVirgins(hand, check, opponentCard);
		if (card != null)	{
			return card;
		}
		card = checkCardRamschFollowMaxRankTrump(hand, check, opponentCard);
		if (card != null)	{
			return card;
		}
		card = checkCardRamschFollowAllLoseAceTen(hand, check, opponentCard);
		if (card != null)	{
			return card;
		}
		card = checkCardRamschFollowAllLose(hand, check, opponentCard);
		if (card != null)	{
			return card;
		}
		card = checkCardRamschFollowWinExceptAceTen(hand, check, opponentCard);
		if (card != null)	{
			return card;
		}
		card = checkCardRamschFollowWin(hand, check, opponentCard);
		return card;
	}

	/**
	 * Applies only when the settings enable ramsch points and the virgin rule at its 120 variant,
	 * and this player lacks the suit-4 rank-11 card. This player must hold five or fewer cards and
	 * have taken no trick, while exactly two seats have taken none. It then plays the lowest-point
	 * card that ties or beats every table card.
	 */
	Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] check, Card[] opponentCard) {
		if (main.settings.getBtRamschPoints() == GameSettings.RAMSCH_POINTS_DISABLE)	{
			return null;
		}
		if (main.settings.getBtRamschVirgin() == GameSettings.RAMSCH_VIRGIN_DISABLE)	{
			return null;
		}
		if (main.settings.getBtRamschTwoVirgins() != GameSettings.RAMSCH_TWO_VIRGINS_120)	{
			return null;
		}
		if (existCard(hand, 4, 11))	{
			return null;
		}
		if (main.engine.getHandCount(hand) > 5)	{
			return null;
		}
		if (main.engine.getWaste(direction).size() > 0)	{
			return null;
		}
		int i;
		int virgin = 0;
		int[] player = new int[] { 1, 2, 3 };
		for(i = 0; i < player.length; i++)	{
			CardPile waste = main.engine.getWaste(player[i]);
			if (waste.size() == 0)	{
				virgin++;
			}
		}
		if (virgin != 2)	{
			return null;
		}
		Card leadCard = main.engine.getLeadCard();
		Card minCard = null;
		int minPoint = 0;
		for(i = 0; i < hand.length; i++)	{
			if ((hand[i] == null) || (!check[i])) continue;
			if (opponentCard.length == 1)	{
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) >= 0)	{
					int point = main.engine.getCardPoint(hand[i]);
					if ((minCard == null) || (point < minPoint))	{
						minCard = hand[i];
						minPoint = point;
					}
				}
			}	else	{
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) >= 0 && main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) >= 0)	{
					int point = main.engine.getCardPoint(hand[i]);
					if ((minCard == null) || (point < minPoint))	{
						minCard = hand[i];
						minPoint = point;
					}
				}
			}
		}
		return minCard;
	}

	/**
	 * With two cards down worth 0 points, plays a rank-11 card that beats all unseen cards.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] hand, boolean[] check, Card[] opponentCard) {
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (hand[i].getRank() != 11) continue;
			if (!check[i]) continue;
			if (opponentCard.length != 2) continue;
			if (checkMaxRank(hand[i]))	{
				int point = main.engine.getCardPoint(opponentCard[0]) + main.engine.getCardPoint(opponentCard[1]);
				if (point == 0)	{
					return hand[i];
				}
			}
		}
		return null;
	}

	/**
	 * Ducks with an ace or ten: among those not beating every table card, prefers the one that
	 * would win the most leads against unseen cards, ties to more points.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card leadCard = main.engine.getLeadCard();
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10))	{
			}	else	{
				continue;
			}
			if (!check[i]) continue;
			if (opponentCard.length == 1)	{
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0)	{
					int count = getTrickWinCountLead(hand[i]);
					int point = main.engine.getCardPoint(hand[i]);
					if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (point > maxPoint)))	{
						maxCard = hand[i];
						maxCount = count;
						maxPoint = point;
					}
				}
			}	else	{
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0 || main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) <= 0)	{
					int count = getTrickWinCountLead(hand[i]);
					int point = main.engine.getCardPoint(hand[i]);
					if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (point > maxPoint)))	{
						maxCard = hand[i];
						maxCount = count;
						maxPoint = point;
					}
				}
			}
		}
		return maxCard;
	}

	/**
	 * Same as the ace-and-ten ducking rule, for any legal card.
	 */
	Card checkCardRamschFollowAllLose(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card leadCard = main.engine.getLeadCard();
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (opponentCard.length == 1)	{
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0)	{
					int count = getTrickWinCountLead(hand[i]);
					int point = main.engine.getCardPoint(hand[i]);
					if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (point > maxPoint)))	{
						maxCard = hand[i];
						maxCount = count;
						maxPoint = point;
					}
				}
			}	else	{
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0 || main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) <= 0)	{
					int count = getTrickWinCountLead(hand[i]);
					int point = main.engine.getCardPoint(hand[i]);
					if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (point > maxPoint)))	{
						maxCard = hand[i];
						maxCount = count;
						maxPoint = point;
					}
				}
			}
		}
		return maxCard;
	}

	/**
	 * When nothing can duck: the non-ace, non-ten card with the most lead wins, ties to fewer
	 * points.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card maxCard = null;
		int maxCount = 0;
		int minPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 1 || hand[i].getRank() == 10)	{
				continue;
			}
			if (!check[i]) continue;
			int count = getTrickWinCountLead(hand[i]);
			int point = main.engine.getCardPoint(hand[i]);
			if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (point < minPoint)))	{
				maxCard = hand[i];
				maxCount = count;
				minPoint = point;
			}
		}
		return maxCard;
	}

	/**
	 * Final fallback over all legal cards, same order as checkCardRamschFollowWinExceptAceTen;
	 * returns null only when no card is legal.
	 */
	Card checkCardRamschFollowWin(Card[] hand, boolean[] check, Card[] opponentCard) {
		Card maxCard = null;
		int maxCount = 0;
		int minPoint = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int count = getTrickWinCountLead(hand[i]);
			int point = main.engine.getCardPoint(hand[i]);
			if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (point < minPoint)))	{
				maxCard = hand[i];
				maxCount = count;
				minPoint = point;
			}
		}
		return maxCard;
	}

	/**
	 * True when at least COUNT_HAVE_OPPONENT non-trump cards of suit are unseen and, when
	 * isSoloist is passed true, neither opponent is known void in it.
	 */
	boolean checkHaveOpponentSuit(int suit, boolean isSoloist) {
		if (getOpponentSuitCount(suit) < COUNT_HAVE_OPPONENT)	{
			return false;
		}
		if (!isSoloist) {
		}	else if (opponentSuit1[suit] && opponentSuit2[suit])	{
		}	else	{
			return false;
		}
		return true;
	}

	int[] getSortedSuitByCount(Card[] hand) {
		int suit[] = { 4, 1, 2, 3 };
		int length[] = new int[suit.length];
		int trumpSuit = main.engine.getTrumpSuit();
		int i, j;
		for(i = 0; i < suit.length; i++)	{
			if (suit[i] == trumpSuit)	{
				length[i] = getTrumpCount(hand);
			}	else	{
				length[i] = getSuitCount(hand, suit[i]);
			}
		}
		for(i = 0; i < suit.length; i++)	{
			for(j = i + 1; j < suit.length; j++)	{
				if (length[i] < length[j])	{
					int t = length[i];
					length[i] = length[j];
					length[j] = t;
					int s = suit[i];
					suit[i] = suit[j];
					suit[j] = s;
				}
			}
		}
		return suit;
	}

	int getTrickWinSequenceCount(Card[] hand) {
		int winCount = getTrumpCount(hand);
		for(int s = 1; s <= 4; s++)	{
			if (main.engine.getTrumpSuit() == s) continue;
			int suitCount = getSuitCount(hand, s);
			if (suitCount == 0) continue;
			if (checkTrickWinSuit(hand, s))	{
				winCount += suitCount;
			}	else	{
				winCount += getTrickMaxRankCount(hand, s);
			}
		}
		return winCount;
	}

	boolean checkTrickWinSuit(Card[] hand, int suit) {
		int suitCount = getSuitCount(hand, suit);
		if (suitCount == 0)	{ 
			return false;
		}
		int opponentCount = getOpponentSuitCount(suit);
		if (opponentCount == 0)	{ 
			return true;
		}
		int maxCount = getTrickMaxRankCount(hand, suit);
		if (maxCount >= opponentCount)	{ 
			return true;
		}
		return false;
	}

	int getTrickMaxRankCount(Card[] hand, int suit) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (main.engine.checkTrumpCard(hand[i])) continue;
			if (checkMaxRank(hand[i]))	{
				count++;
			}
		}
		return count;
	}

	/**
	 * Treats each unseen non-trump card of the same suit as a lead and counts how many this card
	 * would beat.
	 */
	int getTrickWinCount(Card card) {
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (main.engine.checkTrumpCard(leadCard)) continue;
			if (card.getSuit() == leadCard.getSuit())	{
				if (main.engine.checkTrickCard(card, leadCard, leadCard) > 0)	{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Mirror of getTrickWinCount: counts unseen same-suit non-trump leads that would beat this
	 * card.
	 */
	int getTrickLoseCount(Card card) {
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (main.engine.checkTrumpCard(leadCard)) continue;
			if (card.getSuit() == leadCard.getSuit())	{
				if (main.engine.checkTrickCard(card, leadCard, leadCard) < 0)	{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Null version: counts unseen same-suit cards this card beats as their lead, including cards
	 * the engine treats as trump.
	 */
	int getTrickWinCountNull(Card card) {
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (card.getSuit() == leadCard.getSuit())	{
				if (main.engine.checkTrickCard(card, leadCard, leadCard) > 0)	{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Null version of the lose count, also without the trump filter.
	 */
	int getTrickLoseCountNull(Card card) {
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (card.getSuit() == leadCard.getSuit())	{
				if (main.engine.checkTrickCard(card, leadCard, leadCard) < 0)	{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Highest by null win count, ties to the higher getCardRank; null when nothing is marked.
	 */
	Card getMaxCardNull(Card[] hand, boolean[] check) {
		Card maxCard = null;
		int maxCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				int count = getTrickWinCountNull(hand[i]);
				if ((maxCard == null) || (count > maxCount) || ((count == maxCount) && (compareCardRank(maxCard, hand[i]) < 0)))	{
					maxCard = hand[i];
					maxCount = count;
				}
			}
		}
		return maxCard;
	}

	/**
	 * Lowest by null win count, ties to the lower getCardRank; null when nothing is marked.
	 */
	Card getMinCardNull(Card[] hand, boolean[] check) {
		Card minCard = null;
		int minCount = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (check[i]))	{
				int count = getTrickWinCountNull(hand[i]);
				if ((minCard == null) || (count < minCount) || ((count == minCount) && (compareCardRank(minCard, hand[i]) > 0)))	{
					minCard = hand[i];
					minCount = count;
				}
			}
		}
		return minCard;
	}

	/**
	 * Counts unseen cards that would beat this card if led. For a trump or a suit still unseen
	 * only unseen trumps and same-suit cards count; otherwise every unseen card does.
	 */
	int getTrickLoseCountLead(Card card) {
		boolean checkSameSuit = true;
		if (main.engine.checkTrumpCard(card))	{ 
		}	else if (getOpponentSuitCount(card.getSuit()) != 0)	{
		}	else	{
			checkSameSuit = false;
		}
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (checkSameSuit)	{
				if (main.engine.checkTrumpCard(opponentCardList[i]))	{
				}	else if (opponentCardList[i].getSuit() == card.getSuit())	{
				}	else	{
					continue;
				}
			}
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) < 0)	{
				count++;
			}
		}
		return count;
	}

	/**
	 * Mirror of getTrickLoseCountLead: counts unseen cards this card beats when led.
	 */
	int getTrickWinCountLead(Card card) {
		boolean checkSameSuit = true;
		if (main.engine.checkTrumpCard(card))	{ 
		}	else if (getOpponentSuitCount(card.getSuit()) != 0)	{
		}	else	{
			checkSameSuit = false;
		}
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (checkSameSuit)	{
				if (main.engine.checkTrumpCard(opponentCardList[i]))	{
				}	else if (opponentCardList[i].getSuit() == card.getSuit())	{
				}	else	{
					continue;
				}
			}
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) > 0)	{
				count++;
			}
		}
		return count;
	}

	int getTrickLoseCountFollow(Card card) {
		boolean checkSameSuit = true;
		if (getOpponentSuitCount(card.getSuit()) == 0)	{ 
			checkSameSuit = false;
		}
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (checkSameSuit)	{
				if (main.engine.checkTrumpCard(opponentCardList[i]))	{
					if (main.engine.checkTrumpCard(card))	{
					}	else	{
						continue;
					}
				}	else if (opponentCardList[i].getSuit() == card.getSuit())	{
				}	else	{
					continue;
				}
			}
			if (main.engine.checkTrickCard(card, opponentCardList[i], leadCard) < 0)	{
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen leads this card would beat when following. While its suit is still unseen it
	 * compares only same-suit leads, and trump leads only when the card is a trump itself.
	 */
	int getTrickWinCountFollow(Card card) {
		boolean checkSameSuit = true;
		if (getOpponentSuitCount(card.getSuit()) == 0)	{ 
			checkSameSuit = false;
		}
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (checkSameSuit)	{
				if (main.engine.checkTrumpCard(opponentCardList[i]))	{
					if (main.engine.checkTrumpCard(card))	{
					}	else	{
						continue;
					}
				}	else if (opponentCardList[i].getSuit() == card.getSuit())	{
				}	else	{
					continue;
				}
			}
			if (main.engine.checkTrickCard(card, opponentCardList[i], leadCard) > 0)	{
				count++;
			}
		}
		return count;
	}

	boolean checkCrisis(int point) {
		return false;
	}

	/**
	 * True when adding point moves this side's trick total from under 61 to 61 or more. The
	 * soloist reads the engine's total for the bid winner; a defender sums the piles of the two
	 * non-declarer seats. Example: 55 plus 10 gives true; 61 plus 10 gives false.
	 */
	boolean checkWin(int point) {
		boolean result = false;
		if (isSoloist)	{
			int player = main.engine.getBidWinner();
			int total = main.engine.getLastTrickPoint(player);
			if (total < 61 && total + point >= 61)	{
				result = true;
			}
		}	else	{
			CardLayout layout = main.engine.layout;
			int player = main.engine.getBidWinner();
			int total = 0;
			if ((player != 1) && (layout.wasteS != null)) total += main.engine.getTrickPoint(layout.wasteS);
			if ((player != 2) && (layout.wasteW != null)) total += main.engine.getTrickPoint(layout.wasteW);
			if ((player != 3) && (layout.wasteE != null)) total += main.engine.getTrickPoint(layout.wasteE);
			if (total < 61 && total + point >= 61)	{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns the first table card from a seat other than the declarer, in seat order 1, 2, 3;
	 * with this player's own card not yet down, that is the partner's card. null for the soloist
	 * or when none is down.
	 */
	Card getTrickCardSupport() {
		Card card = null;
		if (isSoloist)	{
		}	else	{
			int player = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;
			if ((player != 1) && (layout.cardS != null))	{
				card = layout.cardS;
			}	else if ((player != 2) && (layout.cardW != null))	{
				card = layout.cardW;
			}	else if ((player != 3) && (layout.cardE != null))	{
				card = layout.cardE;
			}
		}
		return card;
	}

	/**
	 * Returns the declarer's table card for a defender, or null.
	 */
	Card getTrickCardSoloist() {
		Card card = null;
		if (isSoloist)	{
		}	else	{
			int player = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;
			if ((player == 1) && (layout.cardS != null))	{
				card = layout.cardS;
			}	else if ((player == 2) && (layout.cardW != null))	{
				card = layout.cardW;
			}	else if ((player == 3) && (layout.cardE != null))	{
				card = layout.cardE;
			}
		}
		return card;
	}

	/**
	 * Returns the table cards of both opponents for the soloist; defenders get null.
	 */
	Card[] getTrickCardOpponent() {
		ArrayList<Card> list;
		if (isSoloist)	{
			list = new ArrayList<Card>();
		}	else	{
			return null;
		}
		int player = main.engine.getBidWinner();
		CardLayout layout = main.engine.layout;
		if ((player != 1) && (layout.cardS != null)) list.add(layout.cardS);
		if ((player != 2) && (layout.cardW != null)) list.add(layout.cardW);
		if ((player != 3) && (layout.cardE != null)) list.add(layout.cardE);
		return list.toArray(new Card[0]);
	}

	/**
	 * Returns every table card, in seat order 1, 2, 3.
	 */
	Card[] getTrickCardRamsch() {
		ArrayList<Card> list;
		list = new ArrayList<Card>();
		CardLayout layout = main.engine.layout;
		if (layout.cardS != null) list.add(layout.cardS);
		if (layout.cardW != null) list.add(layout.cardW);
		if (layout.cardE != null) list.add(layout.cardE);
		return list.toArray(new Card[0]);
	}

	/**
	 * Sets check[i] from the engine's legality test for each hand slot and returns how many are
	 * legal; empty slots stay false.
	 */
	int setEnableTrickCard(Card[] hand, boolean[] check) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (main.engine.enableCardTrick(i) == 1)	{
				check[i] = true;
				count++;
			}	else	{
				check[i] = false;
			}
		}
		return count;
	}

	/**
	 * Highest marked card by getCardRank; the first of equal cards is kept, and null is returned
	 * when none is marked.
	 */
	Card getMaxCard(Card[] hand, boolean[] check) {
		Card maxCard = null;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] == null) || (!check[i])) continue;
			if ((maxCard == null) || (0 > compareCardRank(maxCard, hand[i])))	{
				maxCard = hand[i];
			}
		}
		return maxCard;
	}

	/**
	 * Lowest marked card by getCardRank; the first of equal cards is kept, and null is returned
	 * when none is marked.
	 */
	Card getMinCard(Card[] hand, boolean[] check) {
		Card minCard = null;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] == null) || (!check[i])) continue;
			if ((minCard == null) || (0 < compareCardRank(minCard, hand[i])))	{
				minCard = hand[i];
			}
		}
		return minCard;
	}

	int compareCardRank(Card card1, Card card2) {
		int rank1 = getCardRank(card1);
		int rank2 = getCardRank(card2);
		return rank1 > rank2 ? 1 : rank1 < rank2 ? -1 : 0;
	}

	/**
	 * Rank-11 cards outside null get 1001 to 1004, with suit 4 highest and suit 3 lowest. Other
	 * cards take the engine rank, plus 100 in the trump suit. Example: a trump king ranks at its
	 * engine rank + 100.
	 */
	int getCardRank(Card card) {
		if ((main.engine.getContract1() != 3) && (card.getRank() == 11))	{
			if (card.getSuit() == 4) return 1000 + 4;
			if (card.getSuit() == 1) return 1000 + 3;
			if (card.getSuit() == 2) return 1000 + 2;
			if (card.getSuit() == 3) return 1000 + 1;
		}
		int rank = main.engine.checkRank(card);
		int trumpSuit = main.engine.getTrumpSuit();
		if (trumpSuit == card.getSuit())	{
			rank += 100;
		}
		return rank;
	}

	/**
	 * In suit and grand the rank-11 cards are left out of suit counts; in null they count with
	 * their suit.
	 */
	int getSuitCount(Card[] hand, int suit) {
		return main.engine.getContract1() != 3 ? getSuitCount(hand, suit, true) : getSuitCount(hand, suit, false);
	}

	int getSuitCount(Card[] hand, int suit, boolean exceptJack) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (exceptJack)	{
				if (hand[i].getRank() == 11) continue;
			}
			if (hand[i].getSuit() == suit)	{
				count++;
			}
		}
		return count;
	}

	int getTrumpJackCount(Card[] hand) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11)	{
				count++;
			}
		}
		return count;
	}

	boolean existCard(Card[] hand, int suit, int rank) {
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (hand[i].getSuit() == suit) && (hand[i].getRank() == rank))	{
				return true;
			}
		}
		return false;
	}

	int getTrumpCount(Card[] hand) {
		int count = 0;
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (main.engine.checkTrumpCard(hand[i])))	{
				count++;
			}
		}
		return count;
	}

	Card getCard(Card[] hand, int suit, int rank) {
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (hand[i].getSuit() == suit) && (hand[i].getRank() == rank))	{
				return hand[i];
			}
		}
		return null;
	}

	int getCardIndex(Card[] hand, int suit, int rank) {
		for(int i = 0; i < hand.length; i++)	{
			if ((hand[i] != null) && (hand[i].getSuit() == suit) && (hand[i].getRank() == rank))	{
				return i;
			}
		}
		return - 1;
	}

	/**
	 * Resets the unseen list through the engine and sets every void flag to true. The opponent
	 * seats are the other two in cyclic order: seat 2 gets 3 and 1, seat 3 gets 1 and 2, any other
	 * gets 2 and 3.
	 */
	void initCardList() {
		main.engine.initCardList(opponentCardList);
		for(int i = 0; i < opponentSuit1.length; i++)	{
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}
		if (direction == 2)	{
			opponentPlayer1 = 3;
			opponentPlayer2 = 1;
		}	else if (direction == 3)	{
			opponentPlayer1 = 1;
			opponentPlayer2 = 2;
		}	else	{
			opponentPlayer1 = 2;
			opponentPlayer2 = 3;
		}
	}

	/**
	 * Removes every unseen card missing from hand, so the list keeps only cards that are both
	 * unseen and in that hand.
	 */
	void setCardList(Card[] hand) {
		for(int i = 0; i < opponentCardList.length; i++)	{
			Card card = opponentCardList[i];
			if (card != null)	{
				if (!existCard(hand, card.getSuit(), card.getRank()))	{
					discard(opponentCardList[i]);
				}
			}
		}
	}

	@Override
	public void memoryTrick(Card cardS, Card cardW, Card cardE) {
		discard(cardS);
		discard(cardW);
		discard(cardE);
		discardSuitForPlayer(1, cardS);
		discardSuitForPlayer(2, cardW);
		discardSuitForPlayer(3, cardE);
		Card leadCard = main.engine.getLeadCard();
		if (checkTrickOpponentLead())	{
		}	else	{
			Card[] opponentCard = getTrickOpponentCard(cardS, cardW, cardE);
			if (checkTrickSuitNothing(opponentCard))	{
				if (main.engine.checkTrumpCard(leadCard))	{
					discardTrump();
				}	else	{
					discardSuit(leadCard.getSuit());
				}
			}
		}
		setOpponentSuit();
	}

	void discardList(Card[] list) {
		for(int i = 0; i < list.length; i++)	{
			discard(list[i]);
		}
	}

	/**
	 * Removes the first unseen entry matching key, suit and rank; a null card or one already
	 * removed changes nothing.
	 */
	void discard(Card c) {
		if (c != null)	{
		}	else	{
			return;
		}
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (c.getKey() == opponentCardList[i].getKey() && c.getSuit() == opponentCardList[i].getSuit() && c.getRank() == opponentCardList[i].getRank())	{
				opponentCardList[i] = null;
				return;
			}
		}
	}

	/**
	 * Clears every unseen card of suit, skipping cards the engine treats as trump.
	 */
	void discardSuit(int suit) {
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit())	{
				opponentCardList[i] = null;
			}
		}
	}

	/**
	 * Clears every unseen trump.
	 */
	void discardTrump() {
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i]))	{
				opponentCardList[i] = null;
			}
		}
	}

	/**
	 * Marks a follower void: a non-trump on a trump lead clears flag 0, a different suit on a side
	 * lead clears that suit's flag. The leader is skipped, and so is any seat that is not one of
	 * opponentPlayer1/2.
	 */
	void discardSuitForPlayer(int player, Card trickCard) {
		if (player == main.engine.getLeadPlayer()) return;
		boolean[] suit = getOpponentSuit(player);
		if (suit == null) return;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
			if (!main.engine.checkTrumpCard(trickCard))	{
				suit[0] = false;
			}
		}	else	{
			if (leadCard.getSuit() != trickCard.getSuit())	{
				suit[leadCard.getSuit()] = false;
			}
		}
	}

	/**
	 * True when the trick was led by the other side: by a defender for the soloist, by the
	 * declarer for a defender.
	 */
	boolean checkTrickOpponentLead() {
		boolean result = false;
		int leadPlayer = main.engine.getLeadPlayer();
		int bidWinner = main.engine.getBidWinner();
		if (isSoloist)	{
			if (leadPlayer != bidWinner)	{
				result = true;
			}
		}	else	{
			if (leadPlayer == bidWinner)	{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns the other side's cards in the trick: for a defender the declarer's card from the
	 * engine; for the soloist, and in ramsch, the two cards other than the lead.
	 */
	Card[] getTrickOpponentCard(Card cardS, Card cardW, Card cardE) {
		Card[] card, allCard;
		allCard = new Card[] { cardS, cardW, cardE };
		if (isSoloist)	{
		}	else if (main.engine.getRamsch())	{
		}	else	{
			card = new Card[1];
			int winner = main.engine.getBidWinner();
			card[0] = main.engine.getTrickCard(winner);
			return card;
		}
		Card leadCard = main.engine.getLeadCard();
		card = new Card[2];
		for(int i = 0, index = 0; i < allCard.length; i++)	{
			if (leadCard.getKey() != allCard[i].getKey())	{
				card[index++] = allCard[i];
			}
		}
		return card;
	}

	/**
	 * True when none of the given cards followed the lead, as trump for a trump lead or by suit
	 * otherwise.
	 */
	boolean checkTrickSuitNothing(Card[] card) {
		boolean result = false;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))	{
			for(int i = 0; i < card.length; i++)	{
				if (main.engine.checkTrumpCard(card[i]))	{
					return result;
				}
			}
		}	else	{
			for(int i = 0; i < card.length; i++)	{
				if (leadCard.getSuit() == card[i].getSuit())	{
					return result;
				}
			}
		}
		return true;
	}

	/**
	 * Once no trump is unseen, both opponents are marked out of trump; with contract1 0 nothing
	 * changes.
	 */
	void setOpponentSuit() {
		if (main.engine.getContract1() != 0)	{
			if (getOpponentTrumpCount() == 0)	{
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			}
		}
	}

	/**
	 * Flags of the declarer seat; null when the declarer is not one of opponentPlayer1/2.
	 */
	boolean[] getOpponentSuit() {
		int bidWinner = main.engine.getBidWinner();
		return getOpponentSuit(bidWinner);
	}

	boolean[] getOpponentSuit(int player) {
		return player == opponentPlayer1 ? opponentSuit1 : player == opponentPlayer2 ? opponentSuit2 : null;
	}

	/**
	 * Unseen cards of suit, leaving out cards the engine treats as trump.
	 */
	int getOpponentSuitCount(int suit) {
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit())	{
				count++;
			}
		}
		return count;
	}

	/**
	 * Unseen trump count. For the soloist, while both opponents may still hold trump, it is cut to
	 * half plus one to estimate one opponent's share. Example: 5 unseen gives 3.
	 */
	int getOpponentTrumpCount() {
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)	{
			if ((opponentCardList[i] != null) && (main.engine.checkTrumpCard(opponentCardList[i])))	{
				count++;
			}
		}
		if (count == 0)	{
		}	else if (isSoloist && opponentSuit1[0] && opponentSuit2[0])	{
			count = count / 2 + 1;
		}
		return count;
	}

	boolean existCardOpponent(int suit, int rank) {
		for(int i = 0; i < opponentCardList.length; i++)	{
			if ((opponentCardList[i] != null) && (opponentCardList[i].getSuit() == suit) && (opponentCardList[i].getRank() == rank))	{
				return true;
			}
		}
		return false;
	}

	/**
	 * Side card: true when no unseen non-trump of its suit outranks it by the engine's
	 * compareRank. Trump: checkMaxCard against every unseen card.
	 */
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card))	{
		}	else	{
			for(int i = 0; i < opponentCardList.length; i++)	{
				if (opponentCardList[i] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() == card.getSuit())	{
					if (main.engine.compareRank(card, opponentCardList[i]) < 0)	{
						return false;
					}
				}
			}
			return true;
		}
		return checkMaxCard(card);
	}

	/**
	 * Mirror of checkMaxRank: true when nothing unseen of its suit ranks lower.
	 */
	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card))	{
		}	else	{
			for(int i = 0; i < opponentCardList.length; i++)	{
				if (opponentCardList[i] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() == card.getSuit())	{
					if (main.engine.compareRank(card, opponentCardList[i]) > 0)	{
						return false;
					}
				}
			}
			return true;
		}
		return checkMinCard(card);
	}

	/**
	 * True when no unseen card has a higher getCardRank, across all suits.
	 */
	boolean checkMaxCard(Card card) {
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (compareCardRank(card, opponentCardList[i]) < 0)	{
				return false;
			}
		}
		return true;
	}

	/**
	 * True when no unseen card has a lower getCardRank.
	 */
	boolean checkMinCard(Card card) {
		for(int i = 0; i < opponentCardList.length; i++)	{
			if (opponentCardList[i] == null) continue;
			if (compareCardRank(card, opponentCardList[i]) > 0)	{
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean checkKontra() {
		Card[] hand = main.engine.getHand();
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2)	{
			if (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)	{
				if (checkKontraOuvert(hand))	{
					return true;
				}
			}
		}
		if (main.engine.getContract1() == 1)	{
			int suit = main.engine.getTrumpSuit();
			if (checkBidSuitValidate(hand, suit))	{
				return true;
			}
		}	else if (main.engine.getContract1() == 2)	{
			if (checkBidGrandValidate(hand))	{
				return true;
			}
		}	else if (main.engine.getContract1() == 3)	{
			if (checkKontraNull(hand))	{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean checkRekontra() {
		Card[] hand = main.engine.getHand();
		Card playCard = main.engine.getTrickCard();
		Card[] tmpHand = new Card[hand.length];
		for(int i = 0; i < hand.length; i++)	{
			if (hand[i] != null)	{
				tmpHand[i] = hand[i];
			}	else	{
				tmpHand[i] = playCard;
			}
		}
		if (main.engine.getContract1() == 1)	{
			int trumpSuit = main.engine.getTrumpSuit();
			int contract = checkBidSuitContract2(hand, trumpSuit);
			if (contract != 0)	{
				return true;
			}
		}	else if (main.engine.getContract1() == 2)	{
			int contract = checkBidGrandContract2(hand);
			if (contract != 0)	{
				return true;
			}
		}	else if (main.engine.getContract1() == 3)	{
			if (main.engine.getContract2() == 3)	{
				return true;
			}
		}
		return false;
	}

	boolean checkKontraOuvert(Card[] hand) {
		for(int i = 0; i < hand.length; i++)	{
			if (main.engine.checkTrumpCard(hand[i]))	{
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i]))	{
					return true;
				} 
			}
		}
		return false;
	}

	/**
	 * Counts cards in suits of fewer than 5 cards that no unseen card of their suit undercuts; 5
	 * or more such cards means doubling a null game.
	 */
	boolean checkKontraNull(Card[] hand) {
		int count = 0;
		for(int s = 1; s <= 4; s++)	{
			if (getSuitCount(hand, s) < 5)	{
				for(int i = 0; i < hand.length; i++)	{
					if (hand[i].getSuit() == s)	{
						if (checkMinRank(hand[i]))	{
							count++;
						}
					}
				}
			}
		}
		return count >= 5 ? true : false;
	}

}
