/*
 * Plays one seat of a skat game for the computer. It values the hand for bidding, decides whether
 * to take the skat and which two cards to put away, answers kontra and rekontra, and picks a card
 * for every trick. init must run first each deal. checkBid then values the hand once, caches the
 * result in initBid and records the preferred contract in contract1, contract2 and trumpSuit,
 * which checkSkat and getSkat may revise once the skat is seen. During play getTrickCard hands the
 * choice to a chain of helpers picked by contract, by whether this seat is the soloist and by how
 * many cards lie on the table; each helper returns null to pass the decision on. The helpers share
 * a record of unseen cards (opponentCardList) and per-player void flags, which checkBid, getSkat,
 * memoryTrick and the first trick keep current.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

/**
 * All game state is read through main.engine; the only state held here is the bid evaluation for
 * the current deal and the record of cards other players may still hold.
 */
public class BrainLv3 implements Brain {
	/**
	 * Sentinel stored in initBid by init, meaning the hand has not yet been valued this deal;
	 * checkBid compares against it to value the hand only once.
	 */
	static final int NOBID = -1;
	/**
	 * Card-point total on the table at or above which the follow routines ruff with their lowest
	 * trump instead of weighing trump length.
	 */
	static final int PLAY_MUST_MIN_POINT = 10;
	static final int PLAY_CRISIS_POINT = 50;
	static final int PLAY_TRUMP_MIN_POINT = 3;
	static final int PLAY_DISCARD_MAX_POINT = 4;
	/**
	 * Bonus that compareBidSuit adds to the trump point total of whichever candidate suit has the
	 * higher bid, applied only after trump counts and side win runs have tied.
	 */
	static final int PLAY_BID_TRUMP_POINT = 10;
	/**
	 * Minimum number of unseen non-trump cards of a suit before checkHaveOpponentSuit treats that
	 * suit as still safely held by the other side.
	 */
	static final int COUNT_HAVE_OPPONENT = 3;
	
	/**
	 * Gives access to the engine (hand, trick, contract, ranks) and to the game settings read by
	 * the ramsch routines.
	 */
	Main main;
	/**
	 * This player's seat number; compared with the engine's forehand, lead player and bid winner,
	 * and used by initCardList to work out the two other seats.
	 */
	int direction;
	/**
	 * Bid value computed by the first checkBid call of the deal, or NOBID before that; later
	 * checkBid calls reuse it.
	 */
	int initBid;
	// contract1: 1 = suit, 2 = grand, 3 = null
	int contract1;
	// contract2: 1 = schneider, 2 = schwarz, 3 = ouvert
	int contract2;
	/**
	 * Trump suit (1 to 4) chosen for a suit game; 0 for grand and null, and before any contract
	 * has been chosen.
	 */
	int trumpSuit;
	int bidContract1;
	/**
	 * Scratch result of the last getBidSuit, getBidGrand or getBidNull call, using the same codes
	 * as contract2; the callers copy it into contract2 when they adopt that candidate.
	 */
	int bidContract2;
	/**
	 * Set only by checkSkat and cleared by init; it selects soloist or defender play routines,
	 * limits getTrickCardSupport and getTrickCardSoloist to defenders, and changes how
	 * getOpponentTrumpCount estimates.
	 */
	boolean isSoloist;
	/**
	 * One slot per card of the deck, filled by the engine's initCardList. This class only ever
	 * clears slots, so a non-null entry is a card still possibly held by the opposing side; own
	 * cards, the skat, played cards and suits proven absent are removed.
	 */
	Card opponentCardList[] = new Card[32];
	/**
	 * Void flags for the seat in opponentPlayer1: index 0 stands for trump and 1 to 4 for the
	 * plain suits; true means that player may still hold it, false once they failed to follow.
	 */
	boolean opponentSuit1[] = new boolean[5];
	boolean opponentSuit2[] = new boolean[5];
	/**
	 * The two other seats, fixed by initCardList from direction; getOpponentSuit maps a seat to
	 * opponentSuit1 or opponentSuit2 through these.
	 */
	int opponentPlayer1;
	int opponentPlayer2;
	Random rnd;
	
	public BrainLv3(Main m) {
		this.main = m;
		rnd = new Random();
	}

	/**
	 * Must be called at the start of each deal before any other method; it clears the bid cache,
	 * the chosen contract and the soloist flag, then rebuilds the card memory.
	 */
	public void init(int direction) {
		this.direction = direction;
		this.isSoloist = false;
		this.initBid = NOBID;
		this.contract1 = 0;
		this.contract2 = 0;
		this.trumpSuit = 0;
		this.bidContract1 = 0;
		this.bidContract2 = 0;
		// Runs after direction is stored because initCardList derives the opponent seats from it.
		initCardList();
	}

	/**
	 * Returns whether this player will still bid over the engine's current bid. The first call of
	 * a deal values the hand with setBidValue, which also records the preferred contract, and
	 * removes the own cards from the unseen-card list; every later call reuses initBid.
	 */
	public boolean checkBid() {
		int bid;
		if (this.initBid != NOBID) {
			bid = this.initBid;
		} else {
			Card [] hand = main.engine.getHand();
			bid = setBidValue(hand);
			// Own cards are removed from opponentCardList here, once per deal, because this branch
			// runs only on the first call.
			discardList(hand);
			this.initBid = bid;
		}
		// Strict comparison: with an own value of 36, a current bid of 33 returns true and a
		// current bid of 36 returns false.
		return (main.engine.getBid() < bid);
	}

	/**
	 * Chooses the bid-time contract and returns its value, or 0 when nothing qualifies. A positive
	 * null value wins at once without comparing suits or grand. Otherwise the four suits are
	 * tried, a later suit replacing the current choice only when compareBidSuit ranks it higher,
	 * and grand replaces them only with a strictly larger value. Each adopted candidate copies
	 * bidContract2 into contract2, which affects later getBidSuit and getBidGrand calls in the
	 * same pass.
	 */
	int setBidValue(Card [] hand) {
		this.bidContract1 = 0;
		this.bidContract2 = 0;
		int maxBid = 0;
		int bid = getBidNull(hand, false);
		if (bid > 0) {
			this.contract1 = 3;
			this.contract2 = this.bidContract2;
			this.trumpSuit = 0;
			return bid;
		}
		for (int s = 1; s <= 4; s++) {
			bid = getBidSuit(hand, s, false);
			if (bid > 0) {
				// trumpSuit is still 0 from init on the first suit that qualifies, so that suit is
				// taken without comparison; later suits need compareBidSuit to report the held
				// suit as worse.
				if ((this.trumpSuit == 0) || 
					((this.trumpSuit != 0) && (compareBidSuit(hand, this.trumpSuit, s, maxBid, bid) < 0))) {
					this.contract1 = 1;
					this.contract2 = this.bidContract2;
					this.trumpSuit = s;
					maxBid = bid;
				}
			}
		}
		bid = getBidGrand(hand, false);
		// Grand must be strictly higher; on equal values the suit choice stands.
		if (bid > maxBid) {
			this.contract1 = 2;
			this.contract2 = this.bidContract2;
			this.trumpSuit = 0;
			maxBid = bid;
		}
		return maxBid;
	}

	/**
	 * Re-chooses the contract after the skat, from a 12-card hand, keeping only candidates worth
	 * at least minBid. Null is kept when its value is positive and reaches minBid. Otherwise each
	 * suit and grand is valued on the ten cards left after the discard that getChangeHandWithSkat
	 * would make for it. Returns 0 when no candidate reaches minBid; getSkat then restores the
	 * bid-time contract.
	 */
	int setBidValueSkat(Card [] hand, int minBid) {
		this.bidContract1 = 0;
		this.bidContract2 = 0;
		int maxBid = 0;
		int bid = getBidNull(hand, true);
		if ((bid <= 0) || (bid < minBid)) {
			// getBidNull in skat mode may have set bidContract2 to 3, which must not leak into the
			// suit and grand candidates.
			this.bidContract2 = 0;
			for (int s = 1; s <= 4; s++) {
				// Drops the two cards the discard logic would put away for this trump, so the suit
				// is judged on the ten cards that would actually be played.
				Card [] changeHand = getChangeHandWithSkat(hand, 1, s);
				bid = getBidSuit(changeHand, s, true);
				if ((bid > 0) && (bid >= minBid)) {
					// maxBid rather than trumpSuit marks the first hit, because trumpSuit still
					// holds the bid-time choice when this runs.
					if ((maxBid == 0) || 
						((this.trumpSuit != 0) && (compareBidSuit(changeHand, this.trumpSuit, s, maxBid, bid) < 0))) {
						this.contract1 = 1;
						this.contract2 = this.bidContract2;
						this.trumpSuit = s;
						maxBid = bid;
					}
				}
			}
			// Grand has no trump suit, so its discard is worked out once with trump suit 0.
			Card [] changeHand = getChangeHandWithSkat(hand, 2, 0);
			bid = getBidGrand(changeHand, true);
			if ((bid > maxBid) && (bid >= minBid)) {
				this.contract1 = 2;
				this.contract2 = this.bidContract2;
				this.trumpSuit = 0;
				maxBid = bid;
			}
			return maxBid;
		} else {
			this.contract1 = 3;
			this.contract2 = this.bidContract2;
			this.trumpSuit = 0;
			return bid;
		}
	}
	
	/**
	 * Compares two candidate trump suits on the same hand and returns 1 when the first is better,
	 * -1 when the second is, 0 on a full tie. Steps: more non-jack cards of the suit, then a
	 * larger side win-run total with that suit as trump, then a larger trump point total. Example:
	 * equal counts and runs, points 35 and 30, bids 20 and 30: the second gets +10 to reach 40, so
	 * the result is -1.
	 */
	int compareBidSuit(Card [] hand, int trumpSuit1, int trumpSuit2, int bid1, int bid2) {
		int c1 = getSuitCount(hand, trumpSuit1, true);
		int c2 = getSuitCount(hand, trumpSuit2, true);
		if (c1 > c2) return 1;
		if (c1 < c2) return -1;
		int w1 = getWinSequenceTotal(hand, trumpSuit1);
		int w2 = getWinSequenceTotal(hand, trumpSuit2);
		if (w1 > w2) return 1;
		if (w1 < w2) return -1;
		int p1 = getTrumpPointTotal(hand, trumpSuit1);
		int p2 = getTrumpPointTotal(hand, trumpSuit2);
		if (bid1 > bid2) { 
			p1 += PLAY_BID_TRUMP_POINT;
		} else if (bid1 < bid2) { 
			p2 += PLAY_BID_TRUMP_POINT;
		}
		if (p1 > p2) return 1;
		if (p1 < p2) 	return -1;
		return 0;
	}
	
	/**
	 * Values a suit game as (tops + 1 + hand bonus + level bonus) times the engine's base value
	 * for the suit. Bid-time mode adds 1 for a hand game and 2, 4 or 5 for a schneider, schwarz or
	 * ouvert level, and returns 0 if the hand fails the validity checks. Example: two tops as a
	 * hand game with no level gives (2 + 1 + 1) times the base value. Skat mode adds no bonuses
	 * and only filters out weak hands.
	 */
	int getBidSuit(Card [] hand, int trumpSuit, boolean isSkat) {
		int bid = 0;

		if (isSkat) {
			// without a good discard and without a hand game, the hand has to be valid
			if ((getCardSkatChangeKeySuit(hand, trumpSuit) == null) && !checkBidSuitHand(hand, trumpSuit)) {
				int cntTrump = getSuitCount(hand, trumpSuit, true);
				int cntJack = getTrumpJackCount(hand);
				// When the bid-time choice was null, a suit after the skat needs more than five
				// trumps including jacks; otherwise checkBidSuitValidate decides.
				if (((this.contract1 == 3) && (cntTrump + cntJack <= 5)) ||
					!checkBidSuitValidate(hand, trumpSuit)) {
					return 0;
				}
			}
		} else {
			// check hand game
			boolean isHand = true;
			// Stored in the field so that setBidValue can copy the level into contract2 when it
			// adopts this suit.
			this.bidContract2 = checkBidSuitContract2(hand, trumpSuit);
			if (this.bidContract2 == 0) {
				// Once an earlier candidate in this pass has set contract2, a candidate without
				// its own extra level is rejected, so later suits and grand must also reach a
				// level to compete.
				if (this.contract2 != 0) {
					return 0;
				}
				isHand = checkBidSuitHand(hand, trumpSuit);
				if (!isHand) {
					if (!checkBidSuitValidate(hand, trumpSuit)) {
						return 0;
					}
				}
			}
			// isHand stays true whenever an extra level was found, because that path skips the
			// hand test, so a level always earns the hand point as well.
			if (isHand) {
				bid++;
			}
			if (this.bidContract2 == 3) {
				bid += 5;
			} else if (this.bidContract2 == 2) {
				bid += 4;
			} else if (this.bidContract2 == 1) {
				bid += 2;
			}
		}
		int minTop = getMinTop(hand, 1, trumpSuit, isSkat);
		bid += minTop + 1; // 1 plus self

		// set base value
		int baseValue = this.main.engine.getBaseValueSuit(trumpSuit);
		return bid * baseValue;
	}
	
	/**
	 * Returns the highest extra level the hand reaches for this trump: 3 for ouvert when the
	 * strict loser count is 0, otherwise 2 or 1 when the loose count is 0 or at most 1, else 0.
	 */
	int checkBidSuitContract2(Card [] hand, int trumpSuit) {
		if (checkBidSuitOuvert(hand, trumpSuit)) {
			return 3;
		} else if (checkBidSuitSchwarz(hand, trumpSuit)) {
			return 2;
		} else if (checkBidSuitSchneider(hand, trumpSuit)) {
			return 1;
		} else {
			return 0;
		}
	}
	
	boolean checkBidSuitSchneider(Card [] hand, int trumpSuit) {
		int count = checkBidSuitContract2PointLoose(hand, trumpSuit);
		return (count <= 1);
	}

	boolean checkBidSuitSchwarz(Card [] hand, int trumpSuit) {
		int count = checkBidSuitContract2PointLoose(hand, trumpSuit);
		return (count == 0);
	}

	boolean checkBidSuitOuvert(Card [] hand, int trumpSuit) {
		return (checkBidSuitContract2Point(hand, trumpSuit) == 0);
	}
	
	/**
	 * Counts side-suit cards likely to lose a trick, or returns hand.length (an impossible count)
	 * when trumps are too weak. Trump strength is the unbroken jack run plus, with all four jacks,
	 * the top run of the trump suit. In forehand it passes with 5 or more, or when trump count
	 * reaches 11 minus that run; other seats need one more of each. Example: a jack run of 3 with
	 * 7 trumps fails in forehand because 7 is below 8.
	 */
	int checkBidSuitContract2Point(Card [] hand, int trumpSuit) {
		// check jacks and trump
		int trumpCount = getSuitCount(hand, trumpSuit, true);
		trumpCount += getTrumpJackCount(hand);
		int chkWinTrump = getWinSequenceTrump(hand, trumpSuit);
		if (this.main.engine.getForehand() == this.direction) {
			if ((chkWinTrump < 5) && (trumpCount < 11 - chkWinTrump)) {
				return hand.length; // depends on forehand
			}
		} else {
			if ((chkWinTrump < 6) && (trumpCount < 11 - chkWinTrump + 1)) {
				return hand.length; // depends on forehand
			}
		}

		int count = 0;
		// count the losing cards of the side suits
		for (int s = 1; s <= 4; s++) {
			if (trumpSuit == s) {
				continue;
			}
			int n = getSuitCount(hand, s, true);
			if (n != 0) {
				int winSeq = getWinSequence(hand, s);
				// A suit counts n - winSeq losers unless it is entirely top cards or long enough
				// that n is at least 7 - winSeq. Example: ace, ten and nine give winSeq 2 and n 3;
				// 3 is below 5, so 1 loser.
				if ((winSeq != n) && (n < 7 - winSeq)) {
					count += n - winSeq;
				}
			}
		}
		return count;
	}

	/**
	 * Same count as checkBidSuitContract2Point, used for schneider and schwarz and when searching
	 * for discards, with one extra allowance for four-card suits.
	 */
	int checkBidSuitContract2PointLoose(Card [] hand, int trumpSuit) {
		// check jacks and trump
		int trumpCount = getSuitCount(hand, trumpSuit, true);
		trumpCount += getTrumpJackCount(hand);
		int chkWinTrump = getWinSequenceTrump(hand, trumpSuit);
		if (this.main.engine.getForehand() == this.direction) {
			if ((chkWinTrump < 5) && (trumpCount < 11 - chkWinTrump)) {
				return hand.length; // depends on forehand
			}
		} else {
			if ((chkWinTrump < 6) && (trumpCount < 11 - chkWinTrump + 1)) {
				return hand.length; // depends on forehand
			}
		}

		int count = 0;
		// count the losing cards of the side suits
		for (int s = 1; s <= 4; s++) {
			if (trumpSuit == s) {
				continue;
			}
			int n = getSuitCount(hand, s, true);
			if (n != 0) {
				int winSeq = getWinSequence(hand, s);
				if ((winSeq != n) && (n < 7 - winSeq)) {
					// loose condition
					if ((n == 4) && (winSeq == 2)) continue;
					count += n - winSeq;
				}
			}
		}
		return count;
	}
	
	/**
	 * A suit hand game needs the low-card limits of checkBidValidateSuitHand, fewer than six low
	 * cards outside top runs, at least two jacks, seven trumps counting jacks, and trumps plus
	 * jacks plus side top cards totalling at least nine.
	 */
	boolean checkBidSuitHand(Card [] hand, int trumpSuit) {
		if (!checkBidValidateSuitHand(hand)) {
			return false;
		}
		// check suit value
		if (!checkBidSuitStrong(hand, 6)) {
			return false;
		}
		int cntTrump = getSuitCount(hand, trumpSuit, true);
		int cntJack = getTrumpJackCount(hand);
		int trumpCount = cntTrump + cntJack;
		int cntWin = getWinSequenceTotal(hand, trumpSuit);
		int count = cntTrump + cntJack + cntWin;
		if ((cntJack >= 2) && (trumpCount >= 7) && (count >= 9)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Counts cards outside any top run: weak cards (7, 8, 9, queen, king) and, of those, low cards
	 * (7, 8, 9). Passes when there are fewer than five weak cards or fewer than three low ones.
	 */
	boolean checkBidValidateSuitHand(Card [] hand) {
		int count = 0;
		int countLow = 0;
		for (int i = 0; i < hand.length; i++) {
			if (checkWinCard(hand, hand[i])) continue;
			int rank = hand[i].getRank();
			if ((rank == 7) || (rank == 8) || (rank == 9)) {
				count++;
				countLow++;
			} else if ((rank == 12) || (rank == 13)) {
				count++;
			}
		}
		return ((count < 5) || (countLow < 3));
	}
	
	/**
	 * Decides whether a suit game is playable by trump length, counting jacks. Seven or more
	 * passes. Six passes unless seven or more low cards lie outside top runs. Five needs a limit
	 * on low cards and then either a quick combination of jacks, side aces and side top cards, or
	 * a branch on the number of jacks. Four or fewer fails.
	 */
	boolean checkBidSuitValidate(Card [] hand, int trumpSuit) {
		boolean isValidate = true;
		int cntTrump = getSuitCount(hand, trumpSuit, true);
		int cntJack = getTrumpJackCount(hand);
		int trumpCount = cntTrump + cntJack;
		if (trumpCount < 7) {
			if (trumpCount == 6) {
				// check one side
				if (!checkBidSuitStrong(hand, 7)) {
					isValidate = false;
				}
			} else if (trumpCount == 5) {
				// check two sides or one side with jack
				if (!checkBidSuitStrong(hand, 6)) {
					return false;
				}
				// With at least one jack, any of these side holdings accepts the hand at once: one
				// side ace and four side top cards, two aces and three top cards, or three aces or
				// tens and three top cards.
				if ((cntJack > 0) &&
					((checkBidSuitSideAce(hand, trumpSuit, 1) && checkBidSuitSideWin(hand, trumpSuit, 4)) ||
					 (checkBidSuitSideAce(hand, trumpSuit, 2) && checkBidSuitSideWin(hand, trumpSuit, 3)) ||
					 (checkBidSuitSideAceTen(hand, trumpSuit, 3) && checkBidSuitSideWin(hand, trumpSuit, 3)))) {
					return true;
				}
				// From here the hand fails unless one of the jack-count branches below sets
				// isValidate back to true.
				isValidate = false;
				if (checkBidSuitSideStrong(hand, trumpSuit, 4) == false) {
					return false;
				} else if (cntJack != 0) {
					if (cntJack == 1) {
						// check one jack
						if (getTrumpPointTotal(hand, trumpSuit) < 35) {
							return false;
						} else if (checkBidSuitSideStrong(hand, trumpSuit, 3) == false) {
							return false;
						} else if (checkBidSuitSideWin(hand, trumpSuit, 1)) {
							if (checkBidSuitSideAceTen(hand, trumpSuit, 2)) {
								isValidate = true;
							}
						}
					} else if (cntJack == 2) {
						// check two jack
						if (getTrumpPointTotal(hand, trumpSuit) < 25) {
							return false;
						} else if (checkBidSuitSideWin(hand, trumpSuit, 1)) {
							isValidate = true;
						} else if (checkBidSuitSideAceTen(hand, trumpSuit, 2)) {
							isValidate = true;
						}
					} else if (cntJack >= 3) {
						// check three jack or four jack
						if ((existCard(hand, trumpSuit, 1) == false) && 
							(existCard(hand, trumpSuit, 10) == false)) {
							return false;
						} else if (checkBidGrandValidate(hand)) { // check grand
							return false;
						} else if (checkBidSuitSideAceTen(hand, trumpSuit, 1)) {
							isValidate = true;
						}
					}
				}
			} else {
				// check trump length
				isValidate = false;
			}
		}
		return isValidate;
	}
	
	boolean checkBidSuitTrumpLength(Card [] hand, int trumpSuit, int len) {
		boolean result = true;
		int cntJack = getTrumpJackCount(hand);
		for (int s = 1; s <= 4; s++) {
			if (s == trumpSuit) {
				continue;
			}
			int cntTrump = getSuitCount(hand, s, true);
			if (cntJack + cntTrump > len) {
				result = false;
				break;
			}
		}
		return result;
		
	}
	
	boolean checkBidSuitTrumpPoint(Card [] hand, int trumpSuit) {
		boolean result = true;
		int cntTrump = getSuitCount(hand, trumpSuit, true);
		int pointTrump = getTrumpPointTotal(hand, trumpSuit);
		for (int s = 1; s <= 4; s++) {
			if (s == trumpSuit) {
				continue;
			}
			int count = getSuitCount(hand, s, true);
			if (cntTrump == count) {
				if (pointTrump < getTrumpPointTotal(hand, s)) {
					result = false;
					break;
				}
			}
		}
		return result;
		
	}
	
	/**
	 * Returns true when fewer than count cards of rank 7, 8 or 9 lie outside top runs. A low card
	 * counts as part of a run only when every higher card of its suit from the ace down is held.
	 */
	boolean checkBidSuitStrong(Card [] hand, int count) {
		int cntSeven = 0;
		for (int i = 0; i < hand.length; i++) {
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			int rank = hand[i].getRank(); 
			if ((rank == 7) || (rank == 8) || (rank == 9)) {
				cntSeven++;
			}
		}
		return (cntSeven < count);
	}
	
	/**
	 * Counts aces outside the trump suit; true when there are at least count of them.
	 */
	boolean checkBidSuitSideAce(Card [] hand, int trumpSuit, int count) {
		int cntAce = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == trumpSuit) {
				continue;
			}
			int rank = hand[i].getRank(); 
			if (rank == 1) {
				cntAce++;
			}
		}
		return (cntAce >= count);
	}
	
	/**
	 * Counts aces and tens outside the trump suit; true when there are at least count of them.
	 */
	boolean checkBidSuitSideAceTen(Card [] hand, int trumpSuit, int count) {
		int cntAceTen = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == trumpSuit) {
				continue;
			}
			int rank = hand[i].getRank(); 
			if ((rank == 10) || (rank == 1)) {
				cntAceTen++;
			}
		}
		return (cntAceTen >= count);
	}
	
	/**
	 * Like checkBidSuitStrong but ignores the trump suit and allows exactly count low cards.
	 */
	boolean checkBidSuitSideStrong(Card [] hand, int trumpSuit, int count) {
		int cntSeven = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == trumpSuit) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			int rank = hand[i].getRank(); 
			if ((rank == 7) || (rank == 8) || (rank == 9)) {
				cntSeven++;
			}
		}
		return (cntSeven <= count);
	}
	
	/**
	 * Counts side-suit cards that belong to a top run of their suit, skipping jacks; true when
	 * there are at least count.
	 */
	boolean checkBidSuitSideWin(Card [] hand, int trumpSuit, int count) {
		int cntWin = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == trumpSuit) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				cntWin++;
			}
		}
		return (cntWin >= count);
	}
	
	/**
	 * Values a grand the same way as getBidSuit, with the grand base value and tops counted over
	 * jacks only. In skat mode a hand is refused only when no discard gets the loose loser count
	 * below 3, it is not a hand-strength grand, it reaches no extra level, and it is either weak
	 * or fails checkBidGrandValidate.
	 */
	int getBidGrand(Card [] hand, boolean isSkat) {
		int bid = 0;
		
		int cntSeqTotal = getWinSequenceTotal(hand, 0);
		int cntJack = getTrumpJackCount(hand);
		int cntAce = getRankCount(hand, 1);
		if (isSkat) {
			// without a good discard, hand game or contract, the hand has to be strong and valid
			if ((getCardSkatChangeKeyGrand(hand) == null) &&
				!checkBidGrandHand(hand) && 
				(checkBidGrandContract2(hand) == 0) &&
				(((cntJack + cntAce <= 5) && (cntSeqTotal <= 4) && !checkBidGrandStrong(hand, 3)) ||
				!checkBidGrandValidate(hand))) {
				return 0;
			}
		} else {
			// check hand game
			boolean isHand = true;
			// Stored for setBidValue, which copies it into contract2 if grand is adopted.
			this.bidContract2 = checkBidGrandContract2(hand);
			if (this.bidContract2 == 0) {
				// As in getBidSuit, an earlier candidate with an extra level makes a plain grand
				// unacceptable in this pass.
				if (this.contract2 != 0) {
					return 0;
				}
				isHand = checkBidGrandHand(hand);
				if (!isHand) {
					if (!checkBidGrandValidate(hand)) {
						return 0;
					}
				}
			}
			if (isHand) {
				bid++;
			}
			if (this.bidContract2 == 3) {
				bid += 5;
			} else if (this.bidContract2 == 2) {
				bid += 4;
			} else if (this.bidContract2 == 1) {
				bid += 2;
			}
		}
		// contract1 2 makes getTopValue stop after the jacks, so the tops counted here are at most
		// 4.
		int minTop = getMinTop(hand, 2, 0, isSkat);
		bid += minTop + 1; // 1 plus self

		// set base value
		int baseValue = this.main.engine.getBaseValueGrand();
		return bid * baseValue;
	}
	
	/**
	 * Returns 3, 2, 1 or 0 as for suits: strict loser count 0 for ouvert, loose count 0 or at most
	 * 1 for schwarz or schneider.
	 */
	int checkBidGrandContract2(Card [] hand) {
		if (checkBidGrandOuvert(hand)) {
			return 3;
		} else if (checkBidGrandSchwarz(hand)) {
			return 2;
		} else if (checkBidGrandSchneider(hand)) {
			return 1;
		} else {
			return 0;
		}
	}
	
	boolean checkBidGrandSchneider(Card [] hand) {
		int count = checkBidGrandContract2PointLoose(hand);
		return (count <= 1);
	}
	
	boolean checkBidGrandSchwarz(Card [] hand) {
		int count = checkBidGrandContract2PointLoose(hand);
		return (count == 0);
	}
	
	boolean checkBidGrandOuvert(Card [] hand) {
		return (checkBidGrandContract2Point(hand) == 0);
	}
	
	/**
	 * Grand loser count over all four suits. It needs the jacks of suits 4 and 1, and outside
	 * forehand at least three jacks, otherwise it returns hand.length. Each suit adds n - winSeq
	 * unless it is all top cards or n is at least 7 - winSeq.
	 */
	int checkBidGrandContract2Point(Card [] hand) {
		int cntJack = getTrumpJackCount(hand);
		if (!existCard(hand, 4, 11) ||
			!existCard(hand, 1, 11) ||
			((this.main.engine.getForehand() != this.direction) && (cntJack < 3))) {
			return hand.length;
		}
		int count = 0;
		// count the losing cards of each suit
		for (int s = 1; s <= 4; s++) {
			int n = getSuitCount(hand, s, true);
			if (n != 0) {
				int winSeq = getWinSequence(hand, s);
				if ((winSeq != n) && (n < 7 - winSeq)) {
					count += n - winSeq;
				}
			}
		}
		return count;
	}
	
	/**
	 * Loose version of checkBidGrandContract2Point: four-card suits headed by ace and ten add
	 * nothing.
	 */
	int checkBidGrandContract2PointLoose(Card [] hand) {
		int cntJack = getTrumpJackCount(hand);
		if (!existCard(hand, 4, 11) ||
			!existCard(hand, 1, 11) ||
			((this.main.engine.getForehand() != this.direction) && (cntJack < 3))) {
			return hand.length;
		}
		int count = 0;
		// count the losing cards of each suit
		for (int s = 1; s <= 4; s++) {
			int n = getSuitCount(hand, s, true);
			if (n != 0) {
				int winSeq = getWinSequence(hand, s);
				if ((winSeq != n ) && (n < 7 - winSeq)) {
					// loose condition
					if ((n == 4) && (winSeq == 2)) continue;
					count += n - winSeq;
				}
			}
		}
		return count;
	}
	
	/**
	 * A grand hand game needs two aces, the suit-4 jack, either three jacks or the suit-1 jack,
	 * and side top cards plus jacks of at least 7, or 6 in forehand. Example: forehand with jacks
	 * of suits 4 and 1 and a total of 4 side top cards reaches exactly 6.
	 */
	boolean checkBidGrandHand(Card [] hand) {
		if (getRankCount(hand, 1) >= 2) {
			int cntWin = getWinSequenceTotal(hand, 0);
			int cntJack = getTrumpJackCount(hand);
			int total = cntWin + cntJack;
			int checkCount = 7;
			if (this.main.engine.getForehand() == this.direction) {
				checkCount = 6;
			}
			if ((existCard(hand, 4, 11)) && 
				((cntJack >= 3) || existCard(hand, 1, 11)) &&
				(total >= checkCount)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Playable-grand test. Two aces with at most three loose losers pass at once. Otherwise the
	 * low-card limit is tightened to 5 or 7 depending on whether the side top-card total is at
	 * most 5, and the hand must then match one of the listed jack, ace and top-card combinations,
	 * some of which depend on holding particular jacks and sitting in forehand.
	 */
	boolean checkBidGrandValidate(Card [] hand) {
		boolean isValidate = true;
		int cntJack = getTrumpJackCount(hand);
		int cntSeqTotal = getWinSequenceTotal(hand, 0);
		int cntAce = getRankCount(hand, 1);
		if ((cntAce >= 2) && (checkBidGrandContract2PointLoose(hand) <= 3)) {
			isValidate = true;
		} else {
			if (cntSeqTotal <= 5) {
				if (checkBidGrandStrong(hand, 5) == false) {
					return false;
				}
			} else {
				if (checkBidGrandStrong(hand, 7) == false) {
					return false;
				}
			}
				
			if (((cntJack >= 2) && (cntJack + cntAce >= 5) && 
				 (((cntJack == 1) && (cntSeqTotal >= 7)) || ((cntJack >= 2)))) ||
			    ((cntAce == 4) && (getRankCount(hand, 10) >= 2)) ||
				((cntJack == 4) && (cntSeqTotal >= 2)) ||
				((cntJack == 3) && (cntSeqTotal >= 2)) ||
				((cntJack == 2) && (cntSeqTotal >= 3) && (existCard(hand, 4, 11)) && 
				(existCard(hand, 1, 11))) ||
				((cntJack == 2) && 
				(((existCard(hand, 4, 11)) && 
				 (this.direction == this.main.engine.getForehand())) ? cntSeqTotal >= 4 : cntSeqTotal >= 5))) {
				isValidate = true;
			} else {
				isValidate = false;
			}
		}
		return isValidate;
	}
	
	/**
	 * Counts cards outside top runs: low (7, 8, 9) and weak (low plus king and queen). True when
	 * low cards stay below count and either low cards stay below count - 1 or weak cards below
	 * count + 1. Example with count 5: 4 low and 5 weak passes; 4 low and 6 weak fails.
	 */
	boolean checkBidGrandStrong(Card [] hand, int count) {
		int cntSeven = 0;
		int cntWeak = 0;
		for (int i = 0; i < hand.length; i++) {
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			int rank = hand[i].getRank(); 
			if ((rank == 7) || (rank == 8) || (rank == 9)) {
				cntSeven++;
				cntWeak++;
			} else if ((rank == 13) || (rank == 12)) {
				cntWeak++;
			}
		}
		if ((cntSeven < count) && ((cntSeven < count - 1) || (cntWeak < count + 1))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sums getCardValue over the non-jack cards of trumpSuit; jacks fall into the empty branch and
	 * add nothing.
	 */
	int getTrumpPointTotal(Card [] hand, int trumpSuit) {
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == trumpSuit) {
				if (hand[i].getRank() == 11) {
				} else {
					point += getCardValue(hand[i], trumpSuit);
				}
			}
		}
		return point;
	}

	/**
	 * Evaluation weights for bidding, not game card points: jacks by suit (suit 4 highest at 30),
	 * trump cards higher than the same rank in a side suit. Returns 0 for any rank not listed.
	 */
	int getCardValue(Card card, int trumpSuit) {
		if (card.getRank() == 11) {
			switch (card.getSuit()) {
			case 1:		return 27;
			case 2:		return 24;
			case 3:		return 21;
			case 4:		return 30;
			}
		} else if (card.getSuit() == trumpSuit) {
			switch (card.getRank()) {
			case 1:		return 20;
			case 10:	return 15;
			case 13:	return 10;
			case 12:	return 10;
			case 7:
			case 8:
			case 9:		return 5;
			case 11:	return 0;
			}
		} else {
			switch (card.getRank()) {
			case 1:		return 11;
			case 10:	return 10;
			case 13:	return 4;
			case 12:	return 3;
			case 7:
			case 8:
			case 9:		return 0;
			case 11:	return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Values a null game through the engine's null value, given whether the skat is taken and the
	 * level in bidContract2. Skat mode requires a discard that leaves no risky cards and then
	 * plays ouvert outside forehand. At bid time a hand that passes checkBidNullHand is a hand
	 * null, ouvert outside forehand; otherwise it is accepted with the skat when either the single
	 * or the double risk total is at most 1.
	 */
	int getBidNull(Card [] hand, boolean isSkat) {
		boolean checkSkat = false;
		if (isSkat) {
			checkSkat = true;
			// has bad card ?
			int minValue = getCardSkatChangeNullMinValue(hand);
			if (minValue != 0) {
				return 0;
			}
			// Outside forehand a clean null is announced ouvert.
			if (this.direction != this.main.engine.getForehand()) {
				this.bidContract2 = 3;
			}
		} else {
			boolean isHand = checkBidNullHand(hand);
			if (!isHand) {
				int single = checkBidNullSingleTotal(hand, null);
				int twins = checkBidNullDoubleTotal(hand, null);
				if ((single <= 1) || (twins <= 1)) {
				} else {
					return 0;
				}
			} else {
				if (this.direction != this.main.engine.getForehand()) {
					this.bidContract2 = 3;
				}
			}
			checkSkat = !isHand;
		}
		return this.main.engine.getBaseValueNull(checkSkat, this.bidContract2);
	}
	
	/**
	 * Forehand never takes a hand null here; other seats need both risk totals at 0.
	 */
	boolean checkBidNullHand(Card [] hand) {
		if (this.main.engine.getForehand() == this.direction) {
			return false;
		}
		int single = checkBidNullSingleTotal(hand, null);
		int twins = checkBidNullDoubleTotal(hand, null);
		if ((single == 0) && (twins == 0)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sums checkBidNullSingle over the four suits; skat may be null, meaning no cards are known to
	 * be put away.
	 */
	int checkBidNullSingleTotal(Card [] hand, Card [] skat) {
		int count = 0;
		for (int s = 1; s <= 4; s++) {
			int n = checkBidNullSingle(hand, skat, s);
			count += n;
		}
		return count;
	}
	
	/**
	 * Counts the cards of one suit that a single covering card cannot protect. Own cards, lowest
	 * first in null order, are paired with the lowest outside card; at the first own card above
	 * its partner, all own cards still unpaired count. Example: holding 7, 9 and queen with 8
	 * outside: 7 pairs with 8, 9 with ten, then the queen sits above the jack, so the result is 1.
	 */
	int checkBidNullSingle(Card hand[], Card skat[], int suit) {
		boolean avail[] = new boolean[8];
		boolean skatAvail[] = new boolean[8];
		int numSuit = setBidNullCheck(avail, skatAvail, hand, skat, suit);
		if (numSuit == 0) {
			return 0;
		}
		int count = 0;
		int notEnough = numSuit;
		for (int i = 0; i < numSuit; i++) {
			int index1 = getBidNullIndexMin(avail);
			if (index1 == -1) break;
			int index2 = getBidNullIndexMin(skatAvail);
			if (index2 == -1) break;
			if (index1 > index2) {
				// notEnough holds how many own cards of the suit remain unpaired, this one
				// included.
				count = notEnough;
				break;
			} 
			avail[index1] = false;
			skatAvail[index2] = false;
			notEnough--;
		}
		return count;
	}

	int checkBidNullDoubleTotal(Card [] hand, Card [] skat) {
		int count = 0;
		for (int s = 1; s <= 4; s++) {
			int n = checkBidNullDouble(hand, skat, s);
			count += n;
		}
		return count;
	}
	
	/**
	 * Stricter suit check for null. Each own card, lowest first, uses up the lowest outside card.
	 * While more than one outside card remains it also looks at the next lowest and removes the
	 * highest remaining one from the pool. The suit fails at the first own card lying above the
	 * looked-at cards, counting every own card not yet handled.
	 */
	int checkBidNullDouble(Card hand[], Card skat[], int suit) {
		boolean avail[] = new boolean[8];
		boolean skatAvail[] = new boolean[8];
		int numSuit = setBidNullCheck(avail, skatAvail, hand, skat, suit);
		if (numSuit == 0) {
			return 0;
		}
		int count = 0;
		int notEnough = numSuit;
		for (int i = 0; i < numSuit; i++) {
			int index1 = getBidNullIndexMin(avail);
			if (index1 == -1) break;
			avail[index1] = false;
			int index2 = getBidNullIndexMin(skatAvail);
			if (index2 == -1) break;
			skatAvail[index2] = false;
			if (getBidNullCheckCount(skatAvail) <= 1) {
				if (index1 > index2) {
					count = notEnough;
					break;
				}
			} else {
				int index3 = getBidNullIndexMin(skatAvail);
				int index3Max = getBidNullIndexMax(skatAvail);
				if (index3Max != -1) {
					skatAvail[index3Max] = false;
				}
				if ((index1 > index2) && (index1 > index3)) {
					count = notEnough;
					break;
				}
			}
			notEnough--;
		}
		return count;
	}

	/**
	 * Fills the two rank maps for one suit in null order: avail marks own cards, skatAvail marks
	 * ranks held neither in hand nor in the given skat. Null hand slots are skipped. Returns the
	 * number of own cards of the suit.
	 */
	int setBidNullCheck(boolean avail[], boolean skatAvail[], Card hand[], Card skat[], int suit) {
		int numSuit = 0;
		for (int i = 0; i < avail.length; i++) {
			avail[i] = false;
			skatAvail[i] = true;
		}
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getSuit() != suit)) {
				continue;
			}
			int index = getBidNullRankIndex(hand[i].getRank());
			avail[index] = true;
			skatAvail[index] = false;
			numSuit++;
		}
		if (skat != null) {
			for (int i = 0; i < skat.length; i++) {
				if (skat[i].getSuit() != suit) {
					continue;
				}
				int index = getBidNullRankIndex(skat[i].getRank());
				skatAvail[index] = false;
			}
		}
		return numSuit;
	}

	/**
	 * Lowest set index, or -1 when none is set; the null helpers stop a suit on -1.
	 */
	int getBidNullIndexMin(boolean bools[]) {
		for (int i = 0; i < bools.length; i++) {
			if (bools[i]) {
				return i;
			}
		}
		return -1;
	}

	int getBidNullIndexMax(boolean bools[]) {
		for (int i = bools.length - 1; i >= 0; i--) {
			if (bools[i]) {
				return i;
			}
		}
		return -1;
	}

	int getBidNullRankIndex(int rank) {
		// rank order of a null game
		switch (rank) {
		case 7:		return 0;
		case 8:		return 1;
		case 9:		return 2;
		case 10:	return 3;
		case 11:	return 4;
		case 12:	return 5;
		case 13:	return 6;
		case 1:		return 7;
		}
		return -1;
	}
	
	/**
	 * Number of ranks still set, used by checkBidNullDouble to decide whether two outside cards
	 * remain.
	 */
	int getBidNullCheckCount(boolean skatAvail[]) {
		int cnt = 0;
		for (int i = 0; i < skatAvail.length; i++) {
			if (skatAvail[i]) {
				cnt++;
			}
		}
		return cnt;
	}
	
	/**
	 * Sums side-suit strength over every suit except trumpSuit: a suit with a top run of 3 or more
	 * counts its full length, otherwise just the run. Example: ace, ten, king and 8 count 4; ace
	 * and 9 count 1. Passing 0 includes all four suits, as grand does.
	 */
	int getWinSequenceTotal(Card [] hand, int trumpSuit) {
		int length = 0;
		for (int s = 1; s <= 4; s++) {
			if (trumpSuit != s) {
				int winSeq = getWinSequence(hand, s);
				if (winSeq >= 3) {
					length += getSuitCount(hand, s, true);
				} else {
					length += winSeq;
				}
			}
		}
		return length;
	}
	
	/**
	 * Length of the unbroken run of a suit counted from the ace down in the order ace, ten, king,
	 * queen, 9, 8, 7; jacks are not part of it. Example: ace, ten and queen give 2.
	 */
	int getWinSequence(Card [] hand, int suit) {
		int count = 0;
		int [] checkRank = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < checkRank.length; i++) {
			if (!existCard(hand, suit, checkRank[i])) {
				break;
			} else {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Length of the unbroken jack run in the order of suits 4, 1, 2, 3; only with all four jacks
	 * is the top run of the given suit added. Example: jacks of suits 4 and 1 give 2; all four
	 * jacks plus trump ace and ten give 6.
	 */
	int getWinSequenceTrump(Card [] hand, int suit) {
		int count = 0;
		int [] checkSuit = {4, 1, 2, 3};
		for (int i = 0; i < checkSuit.length; i++) {
			if (!existCard(hand, checkSuit[i], 11)) {
				break;
			} else {
				count++;
			}
		}
		if (count == checkSuit.length) {
			count += getWinSequence(hand, suit);
		}
		return count;
	}
	
	/**
	 * True when the card lies inside the unbroken run of its suit counted from the ace. Jacks
	 * never match a rank in the list, so they always return false.
	 */
	boolean checkWinCard(Card [] hand, Card card) {
		int [] checkRank = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < checkRank.length; i++) {
			if (!existCard(hand, card.getSuit(), checkRank[i])) {
				break;
			} else if (card.getRank() == checkRank[i]) {
				return true;
			}
		}
		return false;
	}
	
	int getRankCount(Card [] hand, int rank) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] != null) && (hand[i].getRank() == rank)) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Turns getTop into a positive number of tops. A "with" count is returned directly. For a
	 * "without" count at bid time it also tries the count with the suit-4 jack treated as held and
	 * keeps the smaller. Example: holding only the suit-2 jack gives "without 2", the held-count
	 * is 1, so the result is 1.
	 */
	int getMinTop(Card [] hand, int contract1, int trumpSuit, boolean isSkat) {
		int i = getTop(hand, contract1, trumpSuit, false);
		if (i >= 0) {
			return i;
		} else {
			i = - i ;
			if (!isSkat) {
				int j = getTop(hand, contract1, trumpSuit, true);
				if (j < i) {
					i = j;
				}
			}
			return i;
		}
	}
	
	/**
	 * The sign comes from whether the suit-4 jack is held; isCross forces counting as if it were
	 * held, so the result is then never negative.
	 */
	int getTop(Card [] hand, int contract1, int trumpSuit, boolean isCross) {
		// negative value means "without"
		boolean chkValue = isCross ? true : existCard(hand, 4, 11);
		int i = getTopValue(hand, contract1, trumpSuit, chkValue);
		return chkValue ? i : - i;
	}
	
	/**
	 * Starts at 1 for the suit-4 jack, then adds 1 for each jack of suits 1, 2 and 3, and for suit
	 * games each trump card from ace down to 7, as long as its presence matches chkValue. It stops
	 * at the first mismatch, so grand gives at most 4 and a suit game at most 11.
	 */
	int getTopValue(Card [] hand, int contract1, int trumpSuit, boolean chkValue) {
		int value = 1;
		int [] checkSuitJack = {1, 2, 3};
		for (int i = 0; i < checkSuitJack.length; i++) {
			if (existCard(hand, checkSuitJack[i], 11) != chkValue) {
				return value;
			} else {
				value++;
			}
		}
		if (contract1 == 2) {
			return value;
		}
		int [] checkRank = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < checkRank.length; i++) {
			if (existCard(hand, trumpSuit, checkRank[i]) != chkValue) {
				return value;
			} else {
				value++;
			}
		}
		return value;
	}
	
	/**
	 * Offers the engine's next step above the current bid; whether to offer at all is decided by
	 * checkBid.
	 */
	public int getBid() {
		int bid = main.engine.getBid();
		
		return this.main.engine.getNextBid(bid);
	}

	/**
	 * Returns true to pick up the skat and marks this seat as the soloist. Suit and grand games
	 * take it unless an extra level was chosen or the hand qualifies as a hand game; null takes it
	 * unless checkBidNullHand passes; with no contract chosen it is always taken.
	 */
	public boolean checkSkat() {
		Card [] hand = main.engine.getHand();
		this.isSoloist = true;
		
		if (this.contract1 == 1) {
			return ((this.contract2 == 0) && !checkBidSuitHand(hand, this.trumpSuit));
		} else if (this.contract1 == 2) {
			return ((this.contract2 == 0) && !checkBidGrandHand(hand));
		} else if (this.contract1 == 3) {
			return !checkBidNullHand(hand);
		}
		return true;
	}

	/**
	 * Adds the skat to the hand, records the skat cards as seen, lets setBidValueSkat re-choose
	 * the contract against the bid reached, and returns the keys of the two cards to put away.
	 * Null is re-evaluated only when its best discard still leaves a risk value of 2 or more on
	 * the ten cards held before the skat.
	 */
	public int [] getSkat() {
		Card [] hand = main.engine.getHand();
		Card [] skat = main.engine.getSkatCard();
		Card [] handWithSkat = appendSkatToHand(hand, skat);
		discardList(skat);
		
		if ((this.contract1 == 1) || 
			(this.contract1 == 2) || 
			((this.contract1 == 3) && (getCardSkatChangeNullMinValue(hand) >= 2))) {
			// setBidValueSkat writes the contract fields as it goes; the saved values are restored
			// when it finds nothing worth the current bid.
			int tmpContract1 = this.contract1;
			int tmpContract2 = this.contract2;
			int tmpTrumpSuit = this.trumpSuit;
			int bid = setBidValueSkat(handWithSkat, this.main.engine.getBid());
			
			if (bid == 0) {
				this.contract1 = tmpContract1;
				this.contract2 = tmpContract2;
				this.trumpSuit = tmpTrumpSuit;
			}
		}
		if ((this.contract1 == 1) || (this.contract1 == 2)) {
			return getCardSkatChangeKey(handWithSkat, this.contract1, this.trumpSuit);
		} else if (this.contract1 == 3) {
			// Outside forehand a null whose best discard leaves no risk is raised to ouvert.
			if ((this.main.engine.getForehand() != this.direction) && (getCardSkatChangeNullMinValue(handWithSkat) == 0)) {
				this.contract2 = 3;
			}
			return getCardSkatChangeNullKey(handWithSkat);
		}
		return null;
	}
	
	Card [] appendSkatToHand(Card [] hand, Card [] skat) {
		Card [] list = new Card [hand.length + skat.length];
		int index = 0;
		for (int i = 0; i < hand.length; i++) {
			list[index++] = hand[i];
		}
		for (int i = 0; i < skat.length; i++) {
			list[index++] = skat[i];
		}
		return list;
	}
	
	/**
	 * Returns the ten cards kept after the discard chosen for the given contract, matching by card
	 * key. The result has room for exactly ten, so a 12-card input with both keys present is
	 * expected.
	 */
	Card [] getChangeHandWithSkat(Card [] handWithSkat, int contract1, int trumpSuit) {
		int [] key = null;
		if ((contract1 == 1) || (contract1 == 2)) {
			key = getCardSkatChangeKey(handWithSkat, contract1, trumpSuit);
		} else if (contract1 == 3) {
			key = getCardSkatChangeNullKey(handWithSkat);
		}
		Card [] hand = new Card [10];
		int index = 0;
		for (int i = 0; i < handWithSkat.length; i++) {
			boolean skip = false;
			for (int j = 0; j < key.length; j++) {
				if (handWithSkat[i].getKey() == key[j]) {
					skip = true;
					break;
				}
			}
			if (!skip) {
				hand[index++] = handWithSkat[i];
			}
		}
		return hand;
	}
	
	/**
	 * Picks two cards to put away. The exhaustive pair search for the contract is tried first; if
	 * it finds nothing, two single picks are made by getCardSkatChange on a copy, with the first
	 * pick cleared so the second choice sees the hand without it.
	 */
	int [] getCardSkatChangeKey(Card [] hand, int contract1, int trumpSuit) {
		int [] key = null;
		int index = -1;
		if (contract1 == 1) {
			key = getCardSkatChangeKeySuit(hand, trumpSuit);
		} else if (contract1 == 2) {
			key = getCardSkatChangeKeyGrand(hand);
		}
		if (key != null) {
			return key;
		}
		Card [] tempHand = new Card [hand.length];
		for (int i = 0; i < hand.length; i++) {
			tempHand[i] = hand[i];
		}
		key = new int [2];
		for (int k = 0; k < key.length; k++) {
			index = getCardSkatChange(tempHand, contract1, trumpSuit, k);
			// The chosen slot is nulled so the next pick cannot return the same card; every helper
			// skips null slots.
			key[k] = tempHand[index].getKey();
			tempHand[index] = null;
		}
		return key;
	}
	
	/**
	 * Tries every ordered pair of cards as the discard and values the remaining ten with the loose
	 * loser count. Only pairs with fewer than 3 losers are kept; the best has the fewest losers,
	 * then the most card points put away. Returns null when no pair qualifies, which getBidSuit
	 * treats as no good discard.
	 */
	int [] getCardSkatChangeKeySuit(Card [] hand, int trumpSuit) {
		Card ret1 = null;
		Card ret2 = null;
		int score = 0;
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			for (int j = 0; j < hand.length; j++) {
				if (i == j) {
					continue;
				}
				Card [] tempHand = getCardSkatChangeHand(hand, i, j);
				int val = checkBidSuitContract2PointLoose(tempHand, trumpSuit);
				if (val < 3) {
					int pt = this.main.engine.getCardPoint(hand[i]) + this.main.engine.getCardPoint(hand[j]);
					// Strict comparisons keep the first of equal pairs, so each unordered pair,
					// tried twice, is recorded once.
					if ((ret1 == null) || (val < score) || ((val == score) && (point < pt))) {
						ret1 = hand[i];
						ret2 = hand[j];
						score = val;
						point = pt;
					}
				}
			}
		}
		return (ret1 == null) ? null : new int [] { ret1.getKey(), ret2.getKey() };
	}
	
	/**
	 * Grand version of the pair search, using the loose grand loser count.
	 */
	int [] getCardSkatChangeKeyGrand(Card [] hand) {
		Card ret1 = null;
		Card ret2 = null;
		int score = 0;
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			for (int j = 0; j < hand.length; j++) {
				if (i == j) {
					continue;
				}
				Card [] tempHand = getCardSkatChangeHand(hand, i, j);
				int val = checkBidGrandContract2PointLoose(tempHand);
				if (val < 3) {
					int pt = this.main.engine.getCardPoint(hand[i]) + this.main.engine.getCardPoint(hand[j]);
					if ((ret1 == null) || (val < score) || ((val == score) && (point < pt))) {
						ret1 = hand[i];
						ret2 = hand[j];
						score = val;
						point = pt;
					}
				}
			}
		}
		return (ret1 == null) ? null : new int [] { ret1.getKey(), ret2.getKey() };
	}
	
	/**
	 * Single-card discard choice for suit and grand, tried in a fixed order. Because && binds
	 * tighter than ||, the two-card-suit ten and king or queen are tried first only when there is
	 * no lone side card, or exactly one and this is the first pick. After that: lone ten, lone
	 * king or queen, any lone non-ace, any non-top card in a two-card suit, ten-king-queen suits
	 * without ace, the card losing to most unseen cards, the lowest side card, then the lowest
	 * card.
	 */
	int getCardSkatChange(Card [] hand, int contract1, int trumpSuit, int skatNo) {
		int index = -1;
		if ((contract1 == 1) || (contract1 == 2)) {
			int numSuit = getSkatChangeSingleSuitCount(hand, contract1, trumpSuit);
			if ((numSuit == 0) || (numSuit == 1) && (skatNo == 0)) {
				index = getSkatChangeTwoTen(hand, contract1, trumpSuit);
				if (index != -1) {
					return index;
				}
				index = getSkatChangeTwoPointCard(hand, contract1, trumpSuit);
				if (index != -1) {
					return index;
				}
			}
			index = getSkatChangeSingleTen(hand, contract1, trumpSuit);
			if (index == -1) {
				index = getSkatChangeSinglePointCard(hand, contract1, trumpSuit);
				if (index == -1) {
					index = getSkatChangeSingleCard(hand, contract1, trumpSuit);
					if (index == -1) {
						index = getSkatChangeTwoCard(hand, contract1, trumpSuit);
						if (index == -1) {
							index = getSkatChangeTenKingQueenCard(hand, contract1, trumpSuit);
							if (index == -1) {
								index = getSkatChangeLoseCard(hand, contract1, trumpSuit);
								if (index == -1) {
									index = getSkatChangeNonTrumpMin(hand, contract1, trumpSuit);
									if (index == -1) {
										index = getSkatChangeMinCard(hand);
									}
								}
							}
						}
					}
				}
			}
			return index;
		}
		return index;
	}
	
	/**
	 * Counts side suits (all four for grand) holding exactly one non-jack card that is not a top
	 * card.
	 */
	int getSkatChangeSingleSuitCount(Card [] hand, int contract1, int trumpSuit) {
		int count = 0;
		for (int s = 1; s <= 4; s++) {
			if ((contract1 == 1) && (trumpSuit == s)) continue;
			for (int i = 0; i < hand.length; i++) {
				if ((hand[i] == null) || (hand[i].getRank() == 11)) {
					continue;
				}
				if (hand[i].getSuit() == s) {
					if (checkWinCard(hand, hand[i])) {
						continue;
					}
					if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
						count++;
						break;
					}
				}
			}
		}
		return count;
	}
	
	/**
	 * First side ten that is alone in its suit and not a top card; -1 if none.
	 */
	int getSkatChangeSingleTen(Card [] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) {
				continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) {
				continue;
			}
			if ((hand[i].getRank() == 10) && 
				(!checkWinCard(hand, hand[i])) &&
				(getSuitCount(hand, hand[i].getSuit(), true) == 1)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * First side king or queen alone in its suit and not a top card.
	 */
	int getSkatChangeSinglePointCard(Card [] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) {
				continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) {
				continue;
			}
			if (((hand[i].getRank() == 13) || (hand[i].getRank() == 12)) &&
				(!checkWinCard(hand, hand[i])) &&
				(getSuitCount(hand, hand[i].getSuit(), true) == 1)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * First lone side card other than an ace; jacks are never chosen here.
	 */
	int getSkatChangeSingleCard(Card [] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) {
				continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) {
				continue;
			}
			if ((hand[i].getRank() != 1) && 
				(getSuitCount(hand, hand[i].getSuit(), true) == 1)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * First side ten in a two-card suit that is not a top card, which means the ace of that suit
	 * is not held.
	 */
	int getSkatChangeTwoTen(Card [] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) {
				continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) {
				continue;
			}
			if ((hand[i].getRank() == 10) && 
				(!checkWinCard(hand, hand[i])) &&
				(getSuitCount(hand, hand[i].getSuit(), true) == 2)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * First side king or queen in a two-card suit that is not a top card.
	 */
	int getSkatChangeTwoPointCard(Card [] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) {
				continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) {
				continue;
			}
			if (((hand[i].getRank() == 13) || (hand[i].getRank() == 12)) &&
				(!checkWinCard(hand, hand[i])) &&
				(getSuitCount(hand, hand[i].getSuit(), true) == 2)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * First non-top side card in a two-card suit.
	 */
	int getSkatChangeTwoCard(Card [] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) {
				continue;
			}
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) {
				continue;
			}
			if ((!checkWinCard(hand, hand[i])) && 
				(getSuitCount(hand, hand[i].getSuit(), true) == 2)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Looks at side suits without the ace holding exactly 3 cards, then 4, and returns a scoring
	 * card when at least two of queen, king and (in 3-card suits only) ten are held. The king is
	 * preferred to the queen, and in a 3-card suit the ten replaces the king. Example: ten, king
	 * and 8 returns the ten.
	 */
	int getSkatChangeTenKingQueenCard(Card [] hand, int contract1, int trumpSuit) {
		// 10, King, Queen only.
		for (int j = 3; j <= 4; j++) {
			for (int s = 1; s <= 4; s++) {
				if ((contract1 == 1) && (s == trumpSuit)) continue;
				if (existCard(hand, s, 1)) continue;

				if (j != getSuitCount(hand, s, true)) continue;
				
				int index = -1;
				int count = 0;
				if (existCard(hand, s, 12)) {
					index = getCardIndex(hand, s, 12);
					count++;
				}
				if (existCard(hand, s, 13)) {
					index = getCardIndex(hand, s, 13);
					count++;
				}
				if ((j == 3) && (existCard(hand, s, 10))) {
					if (existCard(hand, s, 13)) {
						index = getCardIndex(hand, s, 10);
					}
					count++;
				}
				if (count >= 2) {
					return index;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Among side non-top cards of suits with unseen cards left, picks the one the most unseen
	 * cards of its suit outrank. Ties go to the equal or lower getCardRank, so the last of equal
	 * cards wins.
	 */
	int getSkatChangeLoseCard(Card [] hand, int contract1, int trumpSuit) {
		Card ret = null;
		int score = 0;
		int index = -1;
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) continue;
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) continue;
			
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			if (checkWinCard(hand, hand[i])) continue;
			int val = getTrickLoseCount(hand[i]);
			if ((ret == null) || 
				((score <= val) && ((score != val) || (getCardRank(ret) >= getCardRank(hand[i]))))) {
				ret = hand[i];
				score = val;
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Lowest side card by getCardRank, leaving out jacks and top cards.
	 */
	int getSkatChangeNonTrumpMin(Card [] hand, int contract1, int trumpSuit) {
		Card ret = null;
		int index = -1;
		for (int i = 0; i < hand.length; i++) {
			if ((hand[i] == null) || (hand[i].getRank() == 11)) continue;
			if (checkWinCard(hand, hand[i])) continue;
			if ((contract1 == 1) && (hand[i].getSuit() == trumpSuit)) continue;
			
			if ((ret == null) ||
				(compareCardRank(ret, hand[i]) > 0)) {
				ret = hand[i];
				index = i;
			}
		}
		return index;
	}

	/**
	 * Last resort: the lowest card in hand; returns 0 when every slot is null.
	 */
	int getSkatChangeMinCard(Card [] hand) {
		Card ret = null;
		int index = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if ((ret == null) ||
				(compareCardRank(ret, hand[i]) > 0)) {
				ret = hand[i];
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Tries every ordered pair as a null discard, counts single and double risks of the rest with
	 * that pair known to be away, and keeps the pair with the lowest sum, ties going to the higher
	 * engine rank sum. Returns the larger of that pair's two counts, so 0 means a clean discard
	 * exists.
	 */
	int getCardSkatChangeNullMinValue(Card [] hand) {
		int ret1 = 0;
		int ret2 = 0;
		int point = 0;
		int score = 0;
		boolean init = false;
		Card skat[] = new Card[2];
		for (int i = 0; i < hand.length; i++) {
			for (int j = 0; j < hand.length; j++) {
				if (i == j) {
					continue;
				}
				Card [] tempHand = getCardSkatChangeHand(hand, i, j);
				skat[0] = hand[i];
				skat[1] = hand[j];
				int single = checkBidNullSingleTotal(tempHand, skat);
				int twins = checkBidNullDoubleTotal(tempHand, skat);
				int val = single + twins;
				int pt = this.main.engine.checkRank(hand[i]) + this.main.engine.checkRank(hand[j]);
				if (!init || (val < score) || ((val == score) && (pt > point))) {
					ret1 = single;
					ret2 = twins;
					score = val;
					point = pt;
					init = true;
				}
			}
		}
		return (ret1 > ret2) ? ret1 : ret2;
	}
	
	/**
	 * Same search as getCardSkatChangeNullMinValue but returns the keys of the chosen pair; it
	 * always finds one when the hand holds at least two cards.
	 */
	int [] getCardSkatChangeNullKey(Card [] hand) {
		Card ret1 = null;
		Card ret2 = null;
		int point = 0;
		int score = 0;
		Card skat[] = new Card[2];
		for (int i = 0; i < hand.length; i++) {
			for (int j = 0; j < hand.length; j++) {
				if (i == j) {
					continue;
				}
				Card [] tempHand = getCardSkatChangeHand(hand, i, j);
				skat[0] = hand[i];
				skat[1] = hand[j];
				int val = checkBidNullSingleTotal(tempHand, skat) + checkBidNullDoubleTotal(tempHand, skat);
				int pt = this.main.engine.checkRank(hand[i]) + this.main.engine.checkRank(hand[j]);
				if ((ret1 == null) || (val < score) || ((val == score) && (pt > point))) {
					ret1 = hand[i];
					ret2 = hand[j];
					score = val;
					point = pt;
				}
			}
		}
		return new int [] { ret1.getKey(), ret2.getKey() };
	}
	
	/**
	 * Copies the hand without the two given slots into ten places. With a 10-card input the last
	 * two places stay null, which the counting helpers skip.
	 */
	Card [] getCardSkatChangeHand(Card [] hand, int index1, int index2) {
		Card [] tempHand = new Card [10];
		int index = 0;
		for (int i = 0; i < hand.length; i++) {
			if ((i != index1) && (i != index2)) {
				tempHand[index++] = hand[i]; 
			}
		}
		return tempHand;
	}
	
	public int getContract1() {
		return this.contract1;
	}
	
	public int getContract2() {
		return this.contract2;
	}
	
	public int getTrumpSuit() {
		return this.trumpSuit;
	}
	
	/**
	 * Key of the card chosen by getTrickCard.
	 */
	public int checkTrickCard() {
		Card card = getTrickCard();
		return card.getKey();
	}
	
	/**
	 * Chooses a card to play. On the first trick (ten cards held) a defender loads a visible
	 * ouvert hand and the trump void flags are refreshed. A single legal card is played at once;
	 * otherwise ramsch, soloist and defender routines are chosen by lead or follow and by which
	 * cards lie on the table.
	 */
	public Card getTrickCard() {
		Card card;
		Card [] hand = main.engine.getHand();
		if (main.engine.getHandCount(hand) == 10) {
			// first trick
			if (!this.isSoloist) {
				checkCardOuvert();
			}
			setOpponentSuit();
		}
		boolean [] check = new boolean [hand.length];
		int count = setEnableTrickCard(hand, check);
		if (count == 1) {
			card = getMinCard(hand, check);
		} else if (main.engine.getRamsch()) {
			if (main.engine.checkLead()) {
				card = checkCardRamschLead(hand, check);
			} else {
				card = checkCardRamschFollow(hand, check);
			}
		} else if (this.isSoloist) {
			if (main.engine.checkLead()) {
				card = checkCardSoloist1(hand, check);
			} else {
				Card [] opponentCard = getTrickCardOpponent();
				// One opponent card on the table means this seat plays second, two means it plays
				// last.
				if (opponentCard.length == 1) {
					card = checkCardSoloist2(hand, check, opponentCard[0]);
				} else {
					card = checkCardSoloist3(hand, check, opponentCard);
				}
			}
		} else {
			Card cardSupport = getTrickCardSupport();
			Card cardSoloist = getTrickCardSoloist();
			if (main.engine.checkLead()) {
				card = checkCardNonsoloist1(hand, check);
			} else if ((cardSupport != null) && (cardSoloist != null)) {
				card = checkCardNonsoloist4(hand, check, cardSupport, cardSoloist);
			} else if (cardSupport != null) {
				card = checkCardNonsoloist2(hand, check, cardSupport);
			} else {
				card = checkCardNonsoloist3(hand, check, cardSoloist);
			}
		}
		return card;
	}
	
	/**
	 * In an ouvert game the soloist's hand is visible, so every unseen card not in it is cleared,
	 * leaving exactly the soloist's remaining cards.
	 */
	void checkCardOuvert() {
		if (this.main.engine.getContract2() == 3) {
			int winner = this.main.engine.getBidWinner();
			Card [] ouvertHand = main.engine.getHand(winner);
			setCardList(ouvertHand);
		}
	}
	
	/**
	 * Lead routine for the soloist, also used by defenders through checkCardNonsoloist1. For suit
	 * and grand the normal chain cashes safe winners, draws trumps, then leads top cards; when the
	 * soloist plays an extra level every trick must be won, so it leads a sure top card or else
	 * its highest. Null leads the cards least able to win a trick.
	 */
	Card checkCardSoloist1(Card hand [], boolean check []) {
		Card card = null;

		if ((this.main.engine.getContract1() == 1) || 
			(this.main.engine.getContract1() == 2)) {
			if ((this.main.engine.getContract2() == 0) || !this.isSoloist) {
				if (card == null) card = checkCardSolo1WinNoSuit(hand);
				if (card == null) card = checkCardSolo1WinMaxRank(hand);
				if (card == null) card = checkCardSolo1BeatTrump(hand);
				if (card == null) card = checkCardSolo1LeadJack(hand);
				if (card == null) card = checkCardSolo1LeadMaxRank(hand);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			} else {
				if (card == null) card = checkCardSolo1MustWin(hand);
				if (card == null) {
					card = getMaxCard(hand, check);
				}
			}
		} else if (this.main.engine.getContract1() == 3) {
			if (card == null) card = checkCardSolo1NullMinLoseZero(hand);
			if (card == null) card = checkCardSolo1NullMinLose(hand);
			if (card == null) card = checkCardSolo1NullMinCard(hand);
			if (card == null) {
				card = getMinCardNull(hand, check);
			}
		}
		return card;
	}
	
	/**
	 * When neither tracked player can hold trump, leads the highest card of a side suit the
	 * players can no longer follow: both opponents void for the soloist, the soloist void for a
	 * defender.
	 */
	Card checkCardSolo1WinNoSuit(Card hand []) {
		Card card = null;
		if (!this.opponentSuit1[0] && !this.opponentSuit2[0]) {
			// opponents have no trump card
			int trumpSuit = this.main.engine.getTrumpSuit();
			for (int s = 1; s <= 4; s++) {
				if (s == trumpSuit) continue;
				if (this.isSoloist) {
					if (opponentSuit1[s] || opponentSuit2[s]) continue;
				} else {
					boolean oppSuit[] = getOpponentSuit();
					if (oppSuit[s]) continue;
				}
				if (getSuitCount(hand, s) != 0) {
					int count = 0;
					boolean enable[] = new boolean[hand.length];
					for (int i = 0; i < hand.length; i++) {
						enable[i] = false;
						if (hand[i] == null) continue;
						if (hand[i].getRank() == 11) continue;
						if (s == hand[i].getSuit()) {
							enable[i] = true;
							count++;
						}
					}
					if (count > 0) {
						card = getMaxCard(hand, enable);
						return card;
					}
				}
			}
		}
		return card;
	}
	
	/**
	 * When neither tracked player can hold trump, leads the first side card that no unseen card of
	 * its suit outranks.
	 */
	Card checkCardSolo1WinMaxRank(Card hand []) {
		Card card = null;
		if (!this.opponentSuit1[0] && !this.opponentSuit2[0]) {
			// opponents have no trump card
			int trumpSuit = this.main.engine.getTrumpSuit();
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] == null) continue;
				if (hand[i].getRank() == 11) continue;
				if (hand[i].getSuit() == trumpSuit) continue;
				if (checkMaxRank(hand[i])) {
					card = hand[i];
					return card;
				}
			}
		}
		return card;
	}
	
	/**
	 * Draws trumps when holding at least two and the estimated opponent trumps are no more than
	 * own. It leads the second jack held in the order of suits 4, 1, 2, 3, otherwise the lowest
	 * trump below ten. Example: holding jacks of suits 1 and 3 leads the suit-3 jack.
	 */
	Card checkCardSolo1BeatTrump(Card hand []) {
		Card card = null;
		int trumpCount = getTrumpCount(hand);
		if (trumpCount <= 1) {
			// too few trumps of my own
		} else if (!this.opponentSuit1[0] && !this.opponentSuit2[0]) {
			// opponents have no trump card
		} else {
			int oppCount = getOpponentTrumpCount();
			if (oppCount <= trumpCount) {
				// lead the second highest own jack
				int jackCount = getTrumpJackCount(hand);
				if (jackCount >= 2) {
					int num = 0;
					int [] seq = {4, 1, 2, 3}; 
					for (int s = 0; s < seq.length; s++) {
						for (int i = 0; i < hand.length; i++) {
							if (hand[i] == null) continue;
							if (hand[i].getSuit() != seq[s]) continue;
							if (hand[i].getRank() != 11) continue;
							if (num == 1) {
								card = hand[i];
								break;
							}
							num++;
							break;
						}
						if (card != null) break;
					}
				}
				if (card == null) {
					// lead trump card by low rank
					int trumpSuit = this.main.engine.getTrumpSuit();
					boolean enable[] = new boolean[hand.length];
					int count = 0;
					for (int i = 0; i < hand.length; i++) {
						enable[i] = false;
						if (hand[i] == null) continue;
						if (hand[i].getRank() == 11) continue;
						if (hand[i].getSuit() != trumpSuit) continue; 
						if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) continue;
						enable[i] = true;
						count++;
					}
					if (count > 0) {
						card = getMinCard(hand, enable);
					}
				}
			}
		}
		return card;
	}
	
	Card checkCardSolo1LeadJack(Card hand []) {
		Card card = null;
		boolean enable[] = new boolean[hand.length];
		for (int i = 0; i < enable.length; i++) {
			enable[i] = true;
		}
		Card minCard = getMinCard(hand, enable);
		// The lowest card is a trump ace or ten only when every card held is a trump, since trump
		// suit cards rank 100 higher and jacks above 1000; then a jack is led first.
		if ((this.main.engine.checkTrumpCard(minCard)) && 
			((minCard.getRank() == 1) || (minCard.getRank() == 10))) {
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] == null) continue;
				if (hand[i].getRank() == 11) {
					card = hand[i];
					return card;
				}
			}
		}
		return card;
	}
	
	/**
	 * Leads the first side card that is top of its suit; while an opponent may still ruff, only
	 * suits both opponents can follow with at least three unseen cards qualify.
	 */
	Card checkCardSolo1LeadMaxRank(Card hand []) {
		Card card = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if (this.opponentSuit1[0] || this.opponentSuit2[0]) {
				if (!checkHaveOpponentSuit(hand[i].getSuit(), true)) continue;
			}
			if (checkMaxRank(hand[i])) {
				card = hand[i];
				return card;
			}
		}
		return card;
	}
	
	/**
	 * While opponents may hold trump only trump top cards qualify; otherwise any top card.
	 */
	Card checkCardSolo1MustWin(Card hand []) {
		Card card = null;
		int oppCount = getOpponentTrumpCount();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if ((oppCount > 0) && (!this.main.engine.checkTrumpCard(hand[i]))) continue;
			if (checkMaxRank(hand[i])) {
				card = hand[i];
				return card;
			}
		}
		return card;
	}
	
	/**
	 * Null lead: among suits both opponents can follow with at least three unseen cards, cards
	 * that outrank no unseen card of their suit, lowest by null risk.
	 */
	Card checkCardSolo1NullMinLoseZero(Card hand []) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!checkHaveOpponentSuit(hand[i].getSuit(), true)) continue;
			if (getTrickWinCountNull(hand[i]) <= 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCardNull(hand, enable);
		}
		return card;
	}
	
	/**
	 * Looser null lead: allows cards outranking at most one unseen card.
	 */
	Card checkCardSolo1NullMinLose(Card hand []) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!checkHaveOpponentSuit(hand[i].getSuit(), true)) continue;
			if (getTrickWinCountNull(hand[i]) < 2) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCardNull(hand, enable);
		}
		return card;
	}
	
	/**
	 * Any card of a suit with unseen cards left, lowest by getCardRank.
	 */
	Card checkCardSolo1NullMinCard(Card hand []) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			enable[i] = true;
			count++;
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * Soloist playing second to one opponent card; the chain mirrors the lead routine: duck when
	 * unable to win, take trump leads cheaply, win with top cards, ruff when worthwhile, else play
	 * lowest.
	 */
	Card checkCardSoloist2(Card hand [], boolean check[], Card playCard) {
		Card card = null;
		if ((this.main.engine.getContract1() == 1) || 
			(this.main.engine.getContract1() == 2)) {
			if (this.main.engine.getContract2() == 0) {
				if (card == null) card = checkCardSolo2AllLose(hand, check, playCard);
				if (card == null) card = checkCardSolo2FollowTrump(hand, check, playCard);
				if (card == null) card = checkCardSolo2WinMaxRank(hand, check, playCard);
				if (card == null) card = checkCardSolo2WinMinRank(hand, check, playCard);
				if (card == null) card = checkCardSolo2FollowNoSuitTrump(hand, check, playCard);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			} else {
				if (card == null) card = checkCardSolo2AllLose(hand, check, playCard);
				if (card == null) card = checkCardSolo2MustWin(hand, check, playCard);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			}
		} else if (this.main.engine.getContract1() == 3) {
			if (card == null) card = checkCardSolo2NullMaxLose(hand, check, playCard);
			if (card == null) {
				card = getMinCardNull(hand, check);
			}
		}
		return card;
	}
	
	/**
	 * When able to follow but no legal card outranks the lead, plays the lowest, keeping trump
	 * aces and tens back while a jack is held. If every legal card is such a kept trump,
	 * getMinCard returns null and the chain moves on.
	 */
	Card checkCardSolo2AllLose(Card hand [], boolean check [], Card lead) {
		Card card = null;
		if (this.main.engine.checkTrumpCard(lead)) {
			if (getTrumpCount(hand) == 0) {
				return card;
			}
		} else {
			if (getSuitCount(hand, lead.getSuit()) == 0) {
				return card;
			}
		}
		int jackCount = getTrumpJackCount(hand);
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = check[i];
			if (hand[i] == null) continue;
			if (check[i]) {
				if (this.main.engine.checkTrumpCard(hand[i]) &&
					((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) &&
					(jackCount > 0)) {
					enable[i] = false;
				} else if (this.main.engine.checkTrickCard(hand[i], lead, lead) > 0) {
					count++;
				}
			}
		}
		if (count <= 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * On a trump lead, plays the lowest trump that outranks it; a trump ace or ten only when it is
	 * top of the remaining trumps.
	 */
	Card checkCardSolo2FollowTrump(Card hand [], boolean check [], Card lead) {
		Card card = null;
		if (!this.main.engine.checkTrumpCard(lead)) {
			return card;
		} else {
			int jackCount = getTrumpJackCount(hand);
			Card minCard = getMinCard(hand, check);
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = false;
				if (hand[i] == null) continue;
				if (check[i] && this.main.engine.checkTrumpCard(hand[i])) {
					if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
						if (checkMaxRank(hand[i])) {
							if (this.main.engine.checkTrickCard(hand[i], lead, lead) > 0) {
								enable[i] = true;
								count++;
							}
						} else {
							continue;
						}
					} else if (hand[i].getRank() == 11) {
						// keep the jack unless an ace or ten is at stake or there are more jacks
						if ((minCard.getRank() != 1) && (minCard.getRank() != 10) &&
							(lead.getRank() != 1) && (lead.getRank() != 10) &&
							(jackCount <= 1)) {
							continue;
						}
						if (this.main.engine.checkTrickCard(hand[i], lead, lead) > 0) {
							enable[i] = true;
							count++;
						}
					} else if (this.main.engine.checkTrickCard(hand[i], lead, lead) > 0) {
						enable[i] = true;
						count++;
					}
				}
			}
			if (count > 0) {
				card = getMinCard(hand, enable);
			}
		}
		return card;
	}
	
	/**
	 * First legal side card that is not outranked by the lead and is top of its suit; while an
	 * opponent may ruff, its suit must be held by both opponents with three or more unseen.
	 */
	Card checkCardSolo2WinMaxRank(Card hand [], boolean check [], Card lead) {
		Card card = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if (this.main.engine.checkTrickCard(hand[i], lead, lead) < 0) continue;
			if (this.opponentSuit1[0] || this.opponentSuit2[0]) {
				if (!checkHaveOpponentSuit(hand[i].getSuit(), true)) continue;
			}
			if (checkMaxRank(hand[i])) {
				card = hand[i];
				return card;
			}
		}
		return card;
	}
	
	/**
	 * Lowest side card that outranks the lead. An ace or ten is kept only when it is top of its
	 * suit and both opponents can still follow it; otherwise null.
	 */
	Card checkCardSolo2WinMinRank(Card hand [], boolean check [], Card lead) {
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		Card card = null;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if (this.main.engine.checkTrickCard(hand[i], lead, lead) > 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
			if ((card == null) || 
				((card.getRank() != 10) && 
				(card.getRank() != 1))) {
				return card;
			}
			if (!checkHaveOpponentSuit(card.getSuit(), true)) {
				card = null;
			} else if (!checkMaxRank(card)) {
				card = null;
			}
		}
		return card;
	}
	
	/**
	 * Unable to follow a side lead, decides whether to ruff with the lowest usable trump. It ruffs
	 * when trumps are plentiful and either the lowest card is an ace or ten or the lead is, or
	 * when trumps clearly outnumber opponent trumps and the rest of the hand. Example: six cards
	 * with three trumps passes the first test since 3 is at least 6 - 3 - 1.
	 */
	Card checkCardSolo2FollowNoSuitTrump(Card hand [], boolean check [], Card lead) {
		if (this.main.engine.checkTrumpCard(lead)) {
			return null;
		}
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (!this.main.engine.checkTrumpCard(hand[i])) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
				if (!checkMaxRank(hand[i])) continue;
			}
			enable[i] = true;
			count++;
		}
		if (count == 0) {
			return null;
		}
		int handCount = this.main.engine.getHandCount(hand);
		int trumpCount = getTrumpCount(hand);
		int oppCount = getOpponentTrumpCount();
		if ((trumpCount >= handCount - trumpCount - 1) ||
		    (oppCount <= trumpCount)) {
			Card minCard = getMinCard(hand, check);
			if ((minCard.getRank() == 1) || (minCard.getRank() == 10)) {
				// my lowest card would be an ace or ten
				return getMinCard(hand, enable);
			}
			if ((lead.getRank() == 1) || (lead.getRank() == 10)) {
				// trump an ace or ten
				return getMinCard(hand, enable);
			}
		}
		if ((oppCount <= trumpCount - 1) && (trumpCount >= handCount - trumpCount)) {
			// trump is enough
			return getMinCard(hand, enable);
		}
		return null;
	}
	
	/**
	 * With an extra level to make, plays a top-ranked card that outranks the lead if one exists,
	 * else the highest one that does.
	 */
	Card checkCardSolo2MustWin(Card hand [], boolean check [], Card lead) {
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrickCard(hand[i], lead, lead) > 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count == 0) {
			return null;
		} else {
			for (int i = 0; i < hand.length; i++) {
				if (!enable[i]) continue;
				if (!checkMaxRank(hand[i])) continue;
				return hand[i];
			}
			return getMaxCard(hand, enable);
		}
	}
	
	/**
	 * Null: among legal cards below the lead, plays the one outranking the most unseen cards, ties
	 * to the higher rank.
	 */
	Card checkCardSolo2NullMaxLose(Card hand [], boolean check [], Card lead) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrickCard(hand[i], lead, lead) < 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMaxCardNull(hand, enable);
		}
		return card;
	}
	
	/**
	 * Soloist playing last after both opponents; the chain adds a rule that takes the trick with
	 * an ace or ten when that beats both table cards.
	 */
	Card checkCardSoloist3(Card hand [], boolean check[], Card playCard[]) {
		Card card = null;
		
		if ((this.main.engine.getContract1() == 1) || 
			(this.main.engine.getContract1() == 2)) {
			if (this.main.engine.getContract2() == 0) {
				if (card == null) card = checkCardSolo3AllLose(hand, check, playCard);
				if (card == null) card = checkCardSolo3FollowAceTen(hand, check, playCard);
				if (card == null) card = checkCardSolo3FollowTrump(hand, check, playCard);
				if (card == null) card = checkCardSolo3WinMinRank(hand, check, playCard);
				if (card == null) card = checkCardSolo3FollowNoSuitTrump(hand, check, playCard);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			} else {
				if (card == null) card = checkCardSolo3AllLose(hand, check, playCard);
				if (card == null) card = checkCardSolo3MustWin(hand, check, playCard);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			}
		} else if (this.main.engine.getContract1() == 3) {
			if (card == null) card = checkCardSolo3NullMaxLose(hand, check, playCard);
			if (card == null) {
				card = getMinCardNull(hand, check);
			}
		}
		return card;
	}
	
	/**
	 * Like checkCardSolo2AllLose, but a card only counts as winning when it outranks both table
	 * cards under the engine's lead card.
	 */
	Card checkCardSolo3AllLose(Card hand [], boolean check [], Card playCard[]) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		if (this.main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(hand) == 0) {
				return card;
			}
		} else {
			if (getSuitCount(hand, leadCard.getSuit()) == 0) {
				return card;
			}
		}
		int jackCount = getTrumpJackCount(hand);
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = check[i];
			if (hand[i] == null) continue;
			if (check[i]) {
				if (this.main.engine.checkTrumpCard(hand[i]) &&
					((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) &&
					(jackCount > 0)) {
					enable[i] = false;
				} else if ((this.main.engine.checkTrickCard(hand[i], playCard[0], leadCard) > 0) && 
						   (this.main.engine.checkTrickCard(hand[i], playCard[1], leadCard) > 0)) {
					count++;
				}
			}
		}
		if (count <= 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * Playing last, the highest ace or ten that outranks both table cards is taken.
	 */
	Card checkCardSolo3FollowAceTen(Card hand [], boolean check[], Card playCard[]) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
				if ((this.main.engine.checkTrickCard(hand[i], playCard[0], leadCard) > 0) &&
					(this.main.engine.checkTrickCard(hand[i], playCard[1], leadCard) > 0)) {
					enable[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			card = getMaxCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * When either table card is a trump, plays the lowest card that outranks both.
	 */
	Card checkCardSolo3FollowTrump(Card hand [], boolean check[], Card playCard[]) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		if ((this.main.engine.checkTrumpCard(playCard[0])) ||
			(this.main.engine.checkTrumpCard(playCard[1]))) {
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = false;
				if (hand[i] == null) continue;
				if (!check[i]) continue;
				if ((this.main.engine.checkTrickCard(hand[i], playCard[0], leadCard) > 0) &&
					(this.main.engine.checkTrickCard(hand[i], playCard[1], leadCard) > 0)) {
					enable[i] = true;
					count++;
				}
			}
			if (count > 0) {
				card = getMinCard(hand, enable);
			}
		} else {
			return card;
		}
		return card;
	}
	
	/**
	 * Lowest side card that outranks both table cards; null when none does.
	 */
	Card checkCardSolo3WinMinRank(Card hand [], boolean check[], Card playCard[]) {
		Card card;
		Card leadCard = this.main.engine.getLeadCard();
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if ((this.main.engine.checkTrickCard(hand[i], playCard[0], leadCard) > 0) &&
				(this.main.engine.checkTrickCard(hand[i], playCard[1], leadCard) > 0)) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		} else {
			return null;
		}
		return card;
	}
	
	/**
	 * When neither table card is a trump, ruffs with the lowest trump if trumps are plentiful and
	 * either the lowest card is an ace or ten or the table holds at least PLAY_MUST_MIN_POINT
	 * points; otherwise only when trumps clearly suffice.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card hand [], boolean check[], Card playCard[]) {
		if (this.main.engine.checkTrumpCard(playCard[0]) ||
			this.main.engine.checkTrumpCard(playCard[1])) {
			return null;
		}
		int oppPoint1 = this.main.engine.getCardPoint(playCard[0]);
		int oppPoint2 = this.main.engine.getCardPoint(playCard[1]);
		int oppTotal = oppPoint1 + oppPoint2;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (!this.main.engine.checkTrumpCard(hand[i])) continue;
			enable[i] = true;
			count++;
		}
		// have no trump
		if (count == 0) {
			return null;
		}
		int handCount = this.main.engine.getHandCount(hand);
		int trumpCount = getTrumpCount(hand);
		int oppCount = getOpponentTrumpCount();
		if ((trumpCount >= handCount - trumpCount - 1) ||
		    (oppCount <= trumpCount)) {
			Card minCard = getMinCard(hand, check);
			if ((minCard.getRank() == 1) || (minCard.getRank() == 10)) {
				return getMinCard(hand, enable);
			}
			if (oppTotal >= PLAY_MUST_MIN_POINT) {
				return getMinCard(hand, enable);
			}
		}
		if ((oppCount <= trumpCount - 1) && (trumpCount >= handCount - trumpCount)) {
			// trump is enough
			return getMinCard(hand, enable);
		}
		// trump is not enough
		return null;
	}
	
	/**
	 * With an extra level to make, the lowest card that outranks both table cards.
	 */
	Card checkCardSolo3MustWin(Card hand [], boolean check[], Card playCard[]) {
		Card leadCard = this.main.engine.getLeadCard();
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((this.main.engine.checkTrickCard(hand[i], playCard[0], leadCard) > 0) &&
				(this.main.engine.checkTrickCard(hand[i], playCard[1], leadCard) > 0)) {
				enable[i] = true;
				count++;
			}
		}
		if (count == 0) {
			return null;
		} else {
			return getMinCard(hand, enable);
		}
	}
	
	/**
	 * Null: cards below at least one table card qualify; plays the highest of them by null risk.
	 */
	Card checkCardSolo3NullMaxLose(Card hand [], boolean check[], Card playCard[]) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((this.main.engine.checkTrickCard(hand[i], playCard[0], leadCard) < 0) ||
				(this.main.engine.checkTrickCard(hand[i], playCard[1], leadCard) < 0)) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMaxCardNull(hand, enable);
		}
		return card;
	}
	
	/**
	 * Defender lead. Against schwarz or ouvert in suit and grand it tries only the three ouvert
	 * routines and returns their result; otherwise it uses the soloist lead chain, where isSoloist
	 * being false keeps the normal branch.
	 */
	Card checkCardNonsoloist1(Card hand [], boolean check []) {
		Card card = null;
		if ((this.main.engine.getContract1() == 1) || (this.main.engine.getContract1() == 2)) {
			if ((this.main.engine.getContract2() == 3) || 
				(this.main.engine.getContract2() == 2)) {
				if (card == null) card = checkCardNonsolo1OuvertAllWin(hand);
				if (card == null) card = checkCardNonsolo1OuvertMaxWin(hand);
				if (card == null) card = checkCardNonsolo1OuvertMinWin(hand);
				return card;
			}
		}
		card = checkCardSoloist1(hand, check);
		return card;
	}
	
	/**
	 * Returns the first trump that cannot be beaten, either because no unseen trump remains or
	 * because it is top. Otherwise plays the lowest side card that is top of a suit with unseen
	 * cards left.
	 */
	Card checkCardNonsolo1OuvertAllWin(Card hand []) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) {
				if (getOpponentTrumpCount() == 0) {
					card = hand[i];
					return card;
				} else if (checkMaxRank(hand[i])) {
					card = hand[i];
					return card;
				}
			} else if (getOpponentSuitCount(hand[i].getSuit()) == 0) {
				continue;
			}
			if (checkMaxRank(hand[i])) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * Lowest card that no unseen card outranks when led, by getTrickLoseCountLead.
	 */
	Card checkCardNonsolo1OuvertMaxWin(Card hand []) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (getTrickLoseCountLead(hand[i]) != 0) continue;
			enable[i] = true;
			count++;
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * Card outranking the fewest unseen cards when following, ties to the lower rank.
	 */
	Card checkCardNonsolo1OuvertMinWin(Card hand []) {
		Card card = null;
		int minCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			int count = getTrickWinCountFollow(hand[i]);
			if ((card == null) || (minCount > count) || 
				((minCount == count) && (compareCardRank(card, hand[i]) > 0))) {
				card = hand[i];
				minCount = count;
			}
		}
		return card;
	}
	
	/**
	 * Defender playing second after the partner's lead, before the soloist.
	 */
	Card checkCardNonsoloist2(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		if ((this.main.engine.getContract1() == 1) || (this.main.engine.getContract1() == 2)) {
			if ((this.main.engine.getContract2() == 3) || 
				(this.main.engine.getContract2() == 2)) {
				// Ouvert or Schwarz
				if (card == null) card = checkCardNonsolo2OuvertAllWin(hand, check, playCard);
				if (card == null) card = checkCardNonsolo2OuvertMaxWin(hand, check, playCard);
				if (card == null) card = checkCardNonsolo2OuvertMinWin(hand, check, playCard);
			} else {
				if (card == null) card = checkCardNonsolo2AllLose(hand, check, playCard);
				if (card == null) card = checkCardNonsolo2WinMaxRank(hand, check, playCard);
				if (card == null) card = checkCardNonsolo2WinMinRank(hand, check, playCard);
				if (card == null) card = checkCardNonsolo2FollowNoSuitTrump(hand, check, playCard);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			}
		} else if (this.main.engine.getContract1() == 3) {
			if (card == null) card = checkCardNonsolo2NullMinWin(hand, check, playCard);
			if (card == null) card = checkCardNonsolo2NullMaxWin(hand, check, playCard);
			if (card == null) {
				card = getMaxCardNull(hand, check);
			}
		}
		return card;
	}
	
	/**
	 * When able to follow but unable to outrank the partner's card, gives the highest legal card
	 * if it is a side card carrying points, the partner's card is top, and the soloist cannot ruff
	 * or the suit is still widely held; otherwise the lowest card.
	 */
	Card checkCardNonsolo2AllLose(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		if (this.main.engine.checkTrumpCard(playCard)) {
			if (getTrumpCount(hand) == 0) {
				return card;
			}
		} else {
			if (getSuitCount(hand, playCard.getSuit()) == 0) {
				return card;
			}
		}
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrickCard(hand[i], playCard, playCard) > 0) {
				count++;
			}
		}
		if (count <= 0) {
			card = getMaxCard(hand, check);
			if (checkMaxRank(playCard)) {
				if (this.main.engine.getCardPoint(card) > 0) {
					if (!this.main.engine.checkTrumpCard(card)) {
						if ((getOpponentTrumpCount() == 0) ||
						    (checkHaveOpponentSuit(card.getSuit(), false))) {
							return card;
						}
					}
				}
			}
			card = getMinCard(hand, check);
		}
		return card;
	}
	
	/**
	 * First side card not below the partner's card that is top of its suit, provided no opponent
	 * trump remains or the suit has three or more unseen cards.
	 */
	Card checkCardNonsolo2WinMaxRank(Card hand [], boolean check [], Card playCard) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if (this.main.engine.checkTrickCard(hand[i], playCard, playCard) < 0) continue;
			if ((getOpponentTrumpCount() == 0) || (checkHaveOpponentSuit(hand[i].getSuit(), false))) {
			} else {
				continue;
			}
			if (checkMaxRank(hand[i])) {
				return hand[i];
			}
		}
		return null;
	}
	
	/**
	 * Lowest side card outranking the partner's card; an ace or ten is kept only when the suit has
	 * three or more unseen cards and the card is top.
	 */
	Card checkCardNonsolo2WinMinRank(Card hand [], boolean check [], Card playCard) {
		Card card;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if (this.main.engine.checkTrickCard(hand[i], playCard, playCard) > 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		} else {
			return null;
		}
		if ((card == null) || 
			((card.getRank() != 10) && 
			 (card.getRank() != 1))) {
			return card;
		}
		if (!checkHaveOpponentSuit(card.getSuit(), false)) {
			card = null;
		} else if (!checkMaxRank(card)) {
			card = null;
		}
		return card;
	}
	
	/**
	 * Unable to follow the partner's side lead, ruffs with the lowest usable trump when the
	 * partner led a ten of a suit with three or more unseen cards, or when own trumps exceed the
	 * opponent estimate by at least one and make up half the hand.
	 */
	Card checkCardNonsolo2FollowNoSuitTrump(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		if (this.main.engine.checkTrumpCard(playCard)) {
			return card;
		}
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (!this.main.engine.checkTrumpCard(hand[i])) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
				if (!checkMaxRank(hand[i])) continue;
			}
			enable[i] = true;
			count++;
		}
		if (count == 0) {
			return card;
		}
		if ((playCard.getRank() == 10) && 
			(checkHaveOpponentSuit(playCard.getSuit(), false))) {
			// trump control
			card = getMinCard(hand, enable);
			return card;
		}
		int trumpCount = getTrumpCount(hand);
		int oppCount = getOpponentTrumpCount();
		if (oppCount <= trumpCount - 1) {
			// opponent trump is enough
			int handCount = this.main.engine.getHandCount(hand);
			if (trumpCount >= handCount - trumpCount) {
				card = getMinCard(hand, enable);
			}
			return card;
		}
		return card;
	}

	/**
	 * Null defence after the partner's lead: when the partner's card is not top and some unseen
	 * card of its suit outranks it, plays the lowest-risk card from suits both tracked players can
	 * follow with three or more unseen.
	 */
	Card checkCardNonsolo2NullMinWin(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		if (checkMaxRank(playCard)) {
			return card;
		}
		int oppCount = getTrickLoseCountNull(playCard);
		if (oppCount == 0) {
			return card;
		}
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (!checkHaveOpponentSuit(hand[i].getSuit(), true)) continue;
			enable[i] = true;
			count++;
		}
		if (count > 0) {
			card = getMinCardNull(hand, enable);
		}
		return card;
	}
	
	/**
	 * Null defence: the card outranking the most unseen cards of its suit, ties to the higher
	 * rank; cards outranking none are skipped.
	 */
	Card checkCardNonsolo2NullMaxWin(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		int max = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			if (getTrickWinCountNull(hand[i]) == 0) continue;
			int count = getTrickWinCountNull(hand[i]);
			if ((card == null) || count > max) {
				max = count;
				card = hand[i];
			} else if (count == max) {
				if (compareCardRank(card, hand[i]) < 0) {
					card = hand[i];
				}
			}
		}
		return card;
	}
	
	/**
	 * Against ouvert or schwarz: returns an unbeatable trump as soon as one is seen, else the
	 * lowest side card not below the partner's that is top of a suit with unseen cards.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) {
				if (getOpponentTrumpCount() == 0) {
					card = hand[i];
					return card;
				} else if (checkMaxRank(hand[i])) {
					card = hand[i];
					return card;
				}
			} else if (getOpponentSuitCount(hand[i].getSuit()) == 0) {
				continue;
			}
			if (this.main.engine.checkTrickCard(hand[i], playCard, playCard) >= 0) {
				if (checkMaxRank(hand[i])) {
					enable[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * Lowest card not below the partner's card that no unseen card outranks when led.
	 */
	Card checkCardNonsolo2OuvertMaxWin(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrickCard(hand[i], playCard, playCard) < 0) continue;
			if (getTrickLoseCountLead(hand[i]) != 0) continue;
			enable[i] = true;
			count++;
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * Card outranking the fewest unseen cards when following, ties to the lower rank.
	 */
	Card checkCardNonsolo2OuvertMinWin(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		int minCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int count = getTrickWinCountFollow(hand[i]);
			if ((card == null) || (minCount > count) || 
				((minCount == count) && (compareCardRank(card, hand[i]) > 0))) {
				card = hand[i];
				minCount = count;
			}
		}
		return card;
	}
	
	/**
	 * Defender playing second, right after the soloist's lead.
	 */
	Card checkCardNonsoloist3(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		if ((this.main.engine.getContract1() == 1) || (this.main.engine.getContract1() == 2)) {
			if ((this.main.engine.getContract2() == 3) || 
				(this.main.engine.getContract2() == 2)) {
				// Ouvert or Schwarz
				if (card == null) card = checkCardNonsolo3OuvertAllWin(hand, check, playCard);
				if (card == null) card = checkCardNonsolo3OuvertMinWin(hand, check, playCard);
			} else {
				if (card == null) card = checkCardNonsolo3AllLose(hand, check, playCard);
				if (card == null) card = checkCardNonsolo3FollowAceTen(hand, check, playCard);
				if (card == null) card = checkCardNonsolo3FollowTrump(hand, check, playCard);
				if (card == null) card = checkCardNonsolo3WinMinRank(hand, check, playCard);
				if (card == null) card = checkCardNonsolo3FollowNoSuitTrump(hand, check, playCard);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			}
		} else if (this.main.engine.getContract1() == 3) {
			if (card == null) card = checkCardNonsolo3NullMinWin(hand, check, playCard);
			if (card == null) card = checkCardNonsolo3NullMaxWin(hand, check, playCard);
			if (card == null) {
				card = getMaxCardNull(hand, check);
			}
		}
		return card;
	}
	
	/**
	 * When able to follow but unable to outrank the soloist's card, plays the lowest, keeping
	 * trump aces and tens back while a jack is held.
	 */
	Card checkCardNonsolo3AllLose(Card hand [], boolean check [], Card playCard) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		if (this.main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(hand) == 0) {
				return card;
			}
		} else {
			if (getSuitCount(hand, leadCard.getSuit()) == 0) {
				return card;
			}
		}
		int jackCount = getTrumpJackCount(hand);
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = check[i];
			if (hand[i] == null) continue;
			if (check[i]) {
				if (this.main.engine.checkTrumpCard(hand[i]) &&
					((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) &&
					(jackCount > 0)) {
					enable[i] = false;
				} else if (this.main.engine.checkTrickCard(hand[i], playCard, leadCard) > 0) {
					count++;
				}
			}
		}
		if (count <= 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * Highest ace or ten that outranks the soloist's card.
	 */
	Card checkCardNonsolo3FollowAceTen(Card hand [], boolean check[], Card playCard) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
				if (this.main.engine.checkTrickCard(hand[i], playCard, leadCard) > 0) {
					enable[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			card = getMaxCard(hand, enable);
		}
		return card;
	}
	
	/**
	 * On a trump lead, the lowest card outranking the soloist's trump.
	 */
	Card checkCardNonsolo3FollowTrump(Card hand [], boolean check[], Card playCard) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		if (this.main.engine.checkTrumpCard(leadCard)) {
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = false;
				if (hand[i] == null) continue;
				if (!check[i]) continue;
				if (this.main.engine.checkTrickCard(hand[i], playCard, leadCard) > 0) {
					enable[i] = true;
					count++;
				}
			}
			if (count > 0) {
				card = getMinCard(hand, enable);
			}
		} else {
			return card;
		}
		return card;
	}
	
	Card checkCardNonsolo3WinMinRank(Card hand [], boolean check[], Card playCard) {
		Card card;
		Card leadCard = this.main.engine.getLeadCard();
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if (this.main.engine.checkTrickCard(hand[i], playCard, leadCard) > 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		} else {
			return null;
		}
		return card;
	}
	
	/**
	 * Unable to follow the soloist's side lead: ruffs at once when the led card carries at least
	 * PLAY_MUST_MIN_POINT points; otherwise only when the lowest card is an ace or ten or trumps
	 * make up at least half the hand.
	 */
	Card checkCardNonsolo3FollowNoSuitTrump(Card hand [], boolean check[], Card playCard) {
		Card leadCard = this.main.engine.getLeadCard();
		if (this.main.engine.checkTrumpCard(leadCard)) {
			return null;
		}
		int oppPoint1 = this.main.engine.getCardPoint(playCard);
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (!this.main.engine.checkTrumpCard(hand[i])) continue;
			enable[i] = true;
			count++;
		}
		// have no trump
		if (count == 0) {
			return null;
		}
		if (oppPoint1 >= PLAY_MUST_MIN_POINT) {
			return getMinCard(hand, enable);
		}
		Card minCard = getMinCard(hand, check);
		if ((minCard.getRank() != 1) && (minCard.getRank() != 10)) {
			int handCount = this.main.engine.getHandCount(hand);
			int trumpCount = getTrumpCount(hand);
			if (trumpCount < handCount - trumpCount) {
				// trump is not enough
				return null;
			}
		}
		return getMinCard(hand, enable);
	}

	/**
	 * Null: among legal cards below the soloist's, plays the highest by null risk.
	 */
	Card checkCardNonsolo3NullMinWin(Card hand [], boolean check[], Card playCard) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrickCard(hand[i], playCard, playCard) < 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMaxCardNull(hand, enable);
		}
		return card;
	}
	
	Card checkCardNonsolo3NullMaxWin(Card hand [], boolean check[], Card playCard) {
		Card card = null;
		int max = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			if (getTrickWinCountNull(hand[i]) == 0) continue;
			int count = getTrickWinCountNull(hand[i]);
			if ((card == null) || count > max) {
				max = count;
				card = hand[i];
			} else if (count == max) {
				if (compareCardRank(card, hand[i]) < 0) {
					card = hand[i];
				}
			}
		}
		return card;
	}
	
	/**
	 * Against ouvert or schwarz: the lowest card not below the soloist's card.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card hand [], boolean check[], Card playCard) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrickCard(hand[i], playCard, playCard) >= 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}
	
	Card checkCardNonsolo3OuvertMinWin(Card hand [], boolean check[], Card playCard) {
		Card card = null;
		int minCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int count = getTrickWinCountFollow(hand[i]);
			if ((card == null) || (minCount > count) || 
				((minCount == count) && (compareCardRank(card, hand[i]) > 0))) {
				card = hand[i];
				minCount = count;
			}
		}
		return card;
	}
	
	/**
	 * Defender playing last after both the partner and the soloist.
	 */
	Card checkCardNonsoloist4(Card hand [], boolean check [], Card cardSupport, Card cardSoloist) {
		Card card = null;
		if ((this.main.engine.getContract1() == 1) || (this.main.engine.getContract1() == 2)) {
			if ((this.main.engine.getContract2() == 3) || 
				(this.main.engine.getContract2() == 2)) {
				// Ouvert or Schwarz
				if (card == null) card = checkCardNonsolo4OuvertAllWin(hand, check, cardSupport, cardSoloist);
				if (card == null) card = checkCardNonsolo4OuvertMinWin(hand, check, cardSupport, cardSoloist);
			} else {
				if (card == null) card = checkCardNonsolo4LoseAceTen(hand, check, cardSupport, cardSoloist);
				if (card == null) card = checkCardNonsolo4AllLose(hand, check, cardSupport, cardSoloist);
				if (card == null) card = checkCardNonsolo4FollowAceTen(hand, check, cardSupport, cardSoloist);
				if (card == null) card = checkCardNonsolo4FollowTrump(hand, check, cardSupport, cardSoloist);
				if (card == null) card = checkCardNonsolo4WinMinRank(hand, check, cardSupport, cardSoloist);
				if (card == null) card = checkCardNonsolo4FollowNoSuitTrump(hand, check, cardSupport, cardSoloist);
				if (card == null) {
					card = getMinCard(hand, check);
				}
			}
		} else if (this.main.engine.getContract1() == 3) {
			if (card == null) card = checkCardNonsolo4NullMinWin(hand, check, cardSupport, cardSoloist);
			if (card == null) card = checkCardNonsolo4NullMaxWin(hand, check, cardSupport, cardSoloist);
			if (card == null) {
				card = getMaxCardNull(hand, check);
			}
		}
		return card;
	}
	
	Card checkCardNonsolo4LoseAceTen(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		// Runs only while the partner's card is not below the soloist's; then the highest side ace
		// or ten that also outranks the soloist's card is added.
		if (this.main.engine.checkTrickCard(cardSupport, cardSoloist, leadCard) >= 0) {
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = false;
				if (hand[i] == null) continue;
				if (!check[i]) continue;
				if (this.main.engine.checkTrumpCard(hand[i])) continue;
				if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
					if (this.main.engine.checkTrickCard(hand[i], cardSoloist, leadCard) > 0) {
						enable[i] = true;
						count++;
					}
				}
			}
			if (count > 0) {
				card = getMaxCard(hand, enable);
			}
			return card;
		}
		return card;
	}

	Card checkCardNonsolo4AllLose(Card hand [], boolean check [], Card cardSupport, Card cardSoloist) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		// Runs only while the soloist's card is not below the partner's; then, if following is
		// possible but nothing outranks the soloist's card, the lowest card goes, keeping trump
		// aces and tens back while a jack is held.
		if (this.main.engine.checkTrickCard(cardSupport, cardSoloist, leadCard) <= 0) {
			if (this.main.engine.checkTrumpCard(leadCard)) {
				if (getTrumpCount(hand) == 0) {
					return card;
				}
			} else {
				if (getSuitCount(hand, leadCard.getSuit()) == 0) {
					return card;
				}
			}
			int jackCount = getTrumpJackCount(hand);
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = check[i];
				if (hand[i] == null) continue;
				if (check[i]) {
					if (this.main.engine.checkTrumpCard(hand[i]) &&
						((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) &&
						(jackCount > 0)) {
						enable[i] = false;
					} else if (this.main.engine.checkTrickCard(hand[i], cardSoloist, leadCard) > 0) {
						count++;
					}
				}
			}
			if (count <= 0) {
				card = getMinCard(hand, enable);
			}
			return card;
		}
		return card;
	}

	Card checkCardNonsolo4FollowAceTen(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		// While the soloist leads the trick, the highest ace or ten that outranks the soloist's
		// card.
		if (this.main.engine.checkTrickCard(cardSupport, cardSoloist, leadCard) <= 0) {
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = false;
				if (hand[i] == null) continue;
				if (!check[i]) continue;
				if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
					if (this.main.engine.checkTrickCard(hand[i], cardSoloist, leadCard) > 0) {
						enable[i] = true;
						count++;
					}
				}
			}
			if (count > 0) {
				card = getMaxCard(hand, enable);
			}
			return card;
		}
		return card;
	}

	Card checkCardNonsolo4FollowTrump(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		// While the soloist leads the trick and trump was led, the lowest card outranking the
		// soloist's.
		if (this.main.engine.checkTrickCard(cardSupport, cardSoloist, leadCard) <= 0) {
			if (this.main.engine.checkTrumpCard(leadCard)) {
				boolean enable [] = new boolean [hand.length];
				int count = 0;
				for (int i = 0; i < hand.length; i++) {
					enable[i] = false;
					if (hand[i] == null) continue;
					if (!check[i]) continue;
					if (this.main.engine.checkTrickCard(hand[i], cardSoloist, leadCard) > 0) {
						enable[i] = true;
						count++;
					}
				}
				if (count > 0) {
					card = getMinCard(hand, enable);
				}
				return card;
			} else {
				return card;
			}
		}
		return card;
	}

	Card checkCardNonsolo4WinMinRank(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		// While the soloist leads the trick, the lowest side card outranking the soloist's.
		if (this.main.engine.checkTrickCard(cardSupport, cardSoloist, leadCard) <= 0) {
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = false;
				if (hand[i] == null) continue;
				if (!check[i]) continue;
				if (this.main.engine.checkTrumpCard(hand[i])) continue;
				if (this.main.engine.checkTrickCard(hand[i], cardSoloist, leadCard) > 0) {
					enable[i] = true;
					count++;
				}
			}
			if (count > 0) {
				card = getMinCard(hand, enable);
			}
			return card;
		}
		return card;
	}
	
	/**
	 * While the soloist leads a side-suit trick, ruffs with the lowest trump when the two table
	 * cards carry at least PLAY_MUST_MIN_POINT points, or when the lowest card is an ace or ten,
	 * or trumps make up half the hand.
	 */
	Card checkCardNonsolo4FollowNoSuitTrump(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card leadCard = this.main.engine.getLeadCard();
		if (this.main.engine.checkTrickCard(cardSupport, cardSoloist, leadCard) > 0) {
			return null;
		}
		if (this.main.engine.checkTrumpCard(leadCard)) {
			return null;
		}
		int soloistPoint = this.main.engine.getCardPoint(cardSoloist);
		int supportPoint = this.main.engine.getCardPoint(cardSupport);
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) {
				enable[i] = true;
				count++;
			}
		}
		// have no trump
		if (count == 0) {
			return null;
		}
		if ((soloistPoint + supportPoint) >= PLAY_MUST_MIN_POINT) {
			return getMinCard(hand, enable);
		}
		Card minCard = getMinCard(hand, check);
		if ((minCard.getRank() != 1) && (minCard.getRank() != 10)) {
			int handCount = this.main.engine.getHandCount(hand);
			int trumpCount = getTrumpCount(hand);
			if (trumpCount < handCount - trumpCount) {
				// trump is not enough
				return null;
			}
		}
		return getMinCard(hand, enable);
	}

	Card checkCardNonsolo4NullMinWin(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		Card leadCard = this.main.engine.getLeadCard();
		// the soloist's card is currently winning
		if (this.main.engine.checkTrickCard(cardSoloist, cardSupport, leadCard) >= 0) {
			boolean enable [] = new boolean [hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				enable[i] = false;
				if (hand[i] == null) continue;
				if (!check[i]) continue;
				// Cards below either table card qualify, and the highest by null risk is played.
				if ((this.main.engine.checkTrickCard(hand[i], cardSupport, leadCard) < 0) ||
					(this.main.engine.checkTrickCard(hand[i], cardSoloist, leadCard) < 0)) {
					enable[i] = true;
					count++;
				}
			}
			if (count > 0) {
				card = getMaxCardNull(hand, enable);
			}
			return card;
		}
		return card;
	}
	
	/**
	 * Null: card outranking the most unseen cards of its suit, ties to the higher rank.
	 */
	Card checkCardNonsolo4NullMaxWin(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		int max = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			if (getTrickWinCountNull(hand[i]) == 0) continue;
			int count = getTrickWinCountNull(hand[i]);
			if ((card == null) || count > max) {
				max = count;
				card = hand[i];
			} else if (count == max) {
				if (compareCardRank(card, hand[i]) < 0) {
					card = hand[i];
				}
			}
		}
		return card;
	}

	Card checkCardNonsolo4OuvertAllWin(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		boolean enable [] = new boolean [hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			// The soloist's card stands in as the lead here, so this keeps legal cards not below
			// it and plays the lowest.
			if (this.main.engine.checkTrickCard(hand[i], cardSoloist, cardSoloist) >= 0) {
				enable[i] = true;
				count++;
			}
		}
		if (count > 0) {
			card = getMinCard(hand, enable);
		}
		return card;
	}

	/**
	 * Card outranking the fewest unseen cards when following, ties to the lower rank.
	 */
	Card checkCardNonsolo4OuvertMinWin(Card hand [], boolean check[], Card cardSupport, Card cardSoloist) {
		Card card = null;
		int minCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int count = getTrickWinCountFollow(hand[i]);
			if ((card == null) || (minCount > count) || 
				((minCount == count) && (compareCardRank(card, hand[i]) > 0))) {
				card = hand[i];
				minCount = count;
			}
		}
		return card;
	}

	Card checkCardRamschLead(Card hand[], boolean check[]) {
		return checkCardRamschLeadLose(hand);
	}

	/**
	 * Ramsch lead: the card the most unseen cards outrank when led, ties to the one with more card
	 * points.
	 */
	Card checkCardRamschLeadLose(Card hand[]) {
		int maxCount = 0;
		int maxPoint = 0;
		Card card = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			int count = getTrickLoseCountLead(hand[i]);
			int point = this.main.engine.getCardPoint(hand[i]);
			if ((card == null) || (count > maxCount) || 
				((count == maxCount) && (point > maxPoint))) {
				card = hand[i];
				maxCount = count;
				maxPoint = point;
			}
		}
		return card;
	}
	
	/**
	 * Ramsch follow chain: the two-virgins case, then a sure jack on a pointless trick, then
	 * dumping cards that do not take the trick, then taking it as cheaply as possible.
	 */
	Card checkCardRamschFollow(Card hand[], boolean check[]) {
		Card card = null;
		Card [] opponentCard = getTrickCardRamsch();
		if (card == null) card = checkCardRamschFollowTwoVirgins(hand, check, opponentCard);
		if (card == null) card = checkCardRamschFollowMaxRankTrump(hand, check, opponentCard);
		if (card == null) card = checkCardRamschFollowAllLoseAceTen(hand, check, opponentCard);
		if (card == null) card = checkCardRamschFollowAllLose(hand, check, opponentCard);
		if (card == null) card = checkCardRamschFollowWinExceptAceTen(hand, check, opponentCard);
		if (card == null) card = checkCardRamschFollowWin(hand, check, opponentCard);
		return card;
	}
	
	/**
	 * Active only when ramsch points, virgins and the two-virgins setting are all enabled. It
	 * applies without the suit-4 jack, with at most five cards left, while this player has taken
	 * no trick and exactly one other seat has taken none either. It then plays the lowest-point
	 * legal card not below any table card.
	 */
	Card checkCardRamschFollowTwoVirgins(Card hand[], boolean check[], Card [] opponentCard) {
		if (this.main.settings.getBtRamschPoints() == GameSettings.RAMSCH_POINTS_DISABLE) {
			return null;
		}
		if (this.main.settings.getBtRamschVirgin() == GameSettings.RAMSCH_VIRGIN_DISABLE) {
			return null;
		}
		if (this.main.settings.getBtRamschTwoVirgins() != GameSettings.RAMSCH_TWO_VIRGINS_120) {
			return null;
		}
		if (existCard(hand, 4, 11)) {
			return null;
		}
		if (this.main.engine.getHandCount(hand) > 5) {
			return null;
		}
		CardPile waste = this.main.engine.getWaste(this.direction);
		if (waste.size() > 0) {
			return null;
		}
		int num = 0;
		int [] plist = {1, 2, 3};
		for (int i = 0; i < plist.length; i++) {
			waste = this.main.engine.getWaste(plist[i]);
			if (waste.size() == 0) {
				num++;
			}
		}
		// Own waste is empty at this point and is counted too, so 2 means exactly one other seat
		// has taken no trick.
		if (num != 2) {
			return null;
		}
		Card leadCard = this.main.engine.getLeadCard();
		Card card = null;
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (opponentCard.length == 1) {
				if (this.main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) < 0) continue; 
			} else {
				if (this.main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) < 0) continue; 
				if (this.main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) < 0) continue; 
			}
			int pt = this.main.engine.getCardPoint(hand[i]);
			if ((card == null) || (pt < point)) {
				card = hand[i];
				point = pt;
			}
		}
		return card;
	}
	
	/**
	 * Playing last with no card points on the table, takes the trick with a jack that is top of
	 * the remaining trumps.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card hand[], boolean check[], Card [] opponentCard) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (hand[i].getRank() != 11) continue;
			if (opponentCard.length != 2) continue;
			if (!checkMaxRank(hand[i])) continue;
			int pt = this.main.engine.getCardPoint(opponentCard[0]) + this.main.engine.getCardPoint(opponentCard[1]);
			if (pt == 0) return hand[i];
		}
		return null;
	}
	
	/**
	 * Among aces and tens that do not outrank every table card, the one that would outrank the
	 * most unseen cards when led, ties to more points.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card hand[], boolean check[], Card [] opponentCard) {
		Card leadCard = this.main.engine.getLeadCard();
		Card card = null;
		int count = 0;
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
				if (opponentCard.length == 1) {
					if (this.main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) continue; 
				} else {
					if ((this.main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) &&
						(this.main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0)) continue;
				}
				int cnt = getTrickWinCountLead(hand[i]);
				int pt = this.main.engine.getCardPoint(hand[i]);
				if ((card == null) || (cnt > count) || 
					((cnt == count) && pt > point)) {
					card = hand[i];
					count = cnt;
					point = pt;
				}
			}
		}
		return card;
	}

	/**
	 * Same choice as checkCardRamschFollowAllLose for aces and tens, extended to every legal card.
	 */
	Card checkCardRamschFollowAllLose(Card hand[], boolean check[], Card [] opponentCard) {
		Card leadCard = this.main.engine.getLeadCard();
		Card card = null;
		int count = 0;
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if (opponentCard.length == 1) {
				if (this.main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) continue; 
			} else {
				if ((this.main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0) &&
					(this.main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0)) continue; 
			}
			int cnt = getTrickWinCountLead(hand[i]);
			int pt = this.main.engine.getCardPoint(hand[i]);
			if ((card == null) || (cnt > count) || 
				((cnt == count) && pt > point)) {
				card = hand[i];
				count = cnt;
				point = pt;
			}
		}
		return card;
	}

	/**
	 * When the trick must be taken, a non-ace non-ten card outranking the most unseen cards, ties
	 * to fewer points.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card hand[], boolean check[], Card [] opponentCard) {
		Card card = null;
		int count = 0;
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
				continue;
			}
			int cnt = getTrickWinCountLead(hand[i]);
			int pt = this.main.engine.getCardPoint(hand[i]);
			if ((card == null) || (cnt > count) || 
				((cnt == count) && pt < point)) {
				card = hand[i];
				count = cnt;
				point = pt;
			}
		}
		return card;
	}

	/**
	 * Final fallback: any legal card outranking the most unseen cards, ties to fewer points;
	 * returns null only when no legal card exists.
	 */
	Card checkCardRamschFollowWin(Card hand[], boolean check[], Card [] opponentCard) {
		Card card = null;
		int count = 0;
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int cnt = getTrickWinCountLead(hand[i]);
			int pt = this.main.engine.getCardPoint(hand[i]);
			if ((card == null) || (cnt > count) || 
				((cnt == count) && pt < point)) {
				card = hand[i];
				count = cnt;
				point = pt;
			}
		}
		return card;
	}

	/**
	 * True when at least COUNT_HAVE_OPPONENT unseen non-trump cards of the suit remain; with
	 * soloist set, both opponents must also still be marked as able to follow it.
	 */
	boolean checkHaveOpponentSuit(int suit, boolean soloist) {
		if (getOpponentSuitCount(suit) >= COUNT_HAVE_OPPONENT) {
			if (!soloist) {
				return true;
			} else if (this.opponentSuit1[suit] && this.opponentSuit2[suit]) {
				return true;
			}
		}
		return false;
	}

	int[] getSortedSuitByCount(Card hand[]) {
		int [] suit = new int [] {4, 1, 2, 3};
		int [] cnt = new int [suit.length];
		int trumpSuit = this.main.engine.getTrumpSuit();
		for (int i = 0; i < suit.length; i++) {
			if (suit[i] == trumpSuit) {
				cnt[i] = getTrumpCount(hand);
			} else {
				cnt[i] = getSuitCount(hand, suit[i]);
			}
		}
		for (int i = 0; i < suit.length; i++) {
			for (int j = i + 1; j < suit.length; j++) {
				if (cnt[i] < cnt[j]) {
					int u;
					u = cnt[i]; cnt[i] = cnt[j]; cnt[j] = u;
					u = suit[i]; suit[i] = suit[j]; suit[j] = u;
				}
			}
		}
		return suit;
	}
	
	int getTrickMaxRankCount(Card hand[]) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) continue;
			if (checkMaxRank(hand[i])) {
				count++;
			}
		}
		return count;
	}

	int getTrickWinCount(Card card) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			Card lead = opponentCardList[i];
			if (this.main.engine.checkTrumpCard(lead)) continue;
			if (card.getSuit() != lead.getSuit()) continue;
			if (this.main.engine.checkTrickCard(card, lead, lead) > 0) {
				count++;
			}
		}
		return count;
	}

	int getTrickLoseCount(Card card) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			Card lead = opponentCardList[i];
			if (this.main.engine.checkTrumpCard(lead)) continue;
			if (card.getSuit() != lead.getSuit()) continue;
			if (this.main.engine.checkTrickCard(card, lead, lead) < 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen cards of the same suit, trump included, that this card outranks when they
	 * lead.
	 */
	int getTrickWinCountNull(Card card) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			Card lead = opponentCardList[i];
			if (card.getSuit() != lead.getSuit()) continue;
			if (this.main.engine.checkTrickCard(card, lead, lead) > 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen cards of the same suit that outrank this card when they lead.
	 */
	int getTrickLoseCountNull(Card card) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			Card lead = opponentCardList[i];
			if (card.getSuit() != lead.getSuit()) continue;
			if (this.main.engine.checkTrickCard(card, lead, lead) < 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Highest null risk: the legal card outranking the most unseen cards, ties to the higher rank.
	 */
	Card getMaxCardNull(Card hand[], boolean check[]) {
		int maxCount = 0;
		Card card = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int count = getTrickWinCountNull(hand[i]);
			if ((card == null) || (count > maxCount) || 
				((count == maxCount) && (compareCardRank(card, hand[i]) < 0))) {
				card = hand[i];
				maxCount = count;
			}
		}
		return card;
	}

	/**
	 * Lowest null risk: the legal card outranking the fewest unseen cards, ties to the lower rank.
	 */
	Card getMinCardNull(Card hand[], boolean check[]) {
		int minCount = 0;
		Card card = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			int count = getTrickWinCountNull(hand[i]);
			if ((card == null) || (count < minCount) || 
				((count == minCount) && (compareCardRank(card, hand[i]) > 0))) {
				card = hand[i];
				minCount = count;
			}
		}
		return card;
	}

	/**
	 * Counts unseen cards that outrank this card when it is led. Trumps and side cards of a suit
	 * with unseen cards are compared only with unseen trumps and the same suit; if no unseen cards
	 * of its suit remain, every unseen card is compared.
	 */
	int getTrickLoseCountLead(Card playCard) {
		boolean equalSuit = true;
		if (!this.main.engine.checkTrumpCard(playCard)) {
			if (getOpponentSuitCount(playCard.getSuit()) == 0) {
				equalSuit = false;
			}
		}
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (equalSuit) {
				if (this.main.engine.checkTrumpCard(opponentCardList[i])) {
				} else if (opponentCardList[i].getSuit() != playCard.getSuit()) {
					continue;
				}
			}
			if (this.main.engine.checkTrickCard(playCard, opponentCardList[i], playCard) < 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen cards this card outranks when led, filtered as in getTrickLoseCountLead.
	 */
	int getTrickWinCountLead(Card playCard) {
		boolean equalSuit = true;
		if (!this.main.engine.checkTrumpCard(playCard)) {
			if (getOpponentSuitCount(playCard.getSuit()) == 0) {
				equalSuit = false;
			}
		}
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (equalSuit) {
				if (this.main.engine.checkTrumpCard(opponentCardList[i])) {
				} else if (opponentCardList[i].getSuit() != playCard.getSuit()) {
					continue;
				}
			}
			if (this.main.engine.checkTrickCard(playCard, opponentCardList[i], playCard) > 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts unseen cards this card outranks when it follows them, each unseen card being treated
	 * as the lead. While its suit has unseen cards, unseen trumps are compared only when this card
	 * is a trump itself.
	 */
	int getTrickWinCountFollow(Card playCard) {
		boolean equalSuit = true;
		if (getOpponentSuitCount(playCard.getSuit()) == 0) {
			equalSuit = false;
		}
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (equalSuit) {
				if (this.main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!this.main.engine.checkTrumpCard(playCard)) {
						continue;
					}
				} else if (opponentCardList[i].getSuit() != playCard.getSuit()) {
					continue;
				}
			}
			if (this.main.engine.checkTrickCard(playCard, opponentCardList[i], leadCard) > 0) {
				count++;
			}
		}
		return count;
	}

	int getTrickLoseCountFollow(Card playCard) {
		boolean equalSuit = true;
		if (getOpponentSuitCount(playCard.getSuit()) == 0) {
			equalSuit = false;
		}
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			Card leadCard = opponentCardList[i];
			if (equalSuit) {
				if (this.main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!this.main.engine.checkTrumpCard(playCard)) {
						continue;
					}
				} else if (opponentCardList[i].getSuit() != playCard.getSuit()) {
					continue;
				}
			}
			if (this.main.engine.checkTrickCard(playCard, opponentCardList[i], leadCard) < 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Marks the legal cards via the engine's enableCardTrick and returns how many there are; null
	 * slots keep the array default false.
	 */
	int setEnableTrickCard(Card hand[], boolean check[]) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (this.main.engine.enableCardTrick(i) == 1) {
				check[i] = true; count++;
			} else {
				check[i] = false;
			}
		}
		return count;
	}

	/**
	 * Defenders only: the first card on the table from a seat other than the bid winner, checked
	 * in the order seats 1, 2, 3 mapped to S, W, E; null if the partner has not played.
	 */
	Card getTrickCardSupport() {
		Card card = null; 
		if (!this.isSoloist) {
			int winner = this.main.engine.getBidWinner();
			CardLayout layout = this.main.engine.layout;
			if ((winner != 1) && (layout.cardS != null)) {
				card = layout.cardS;
			} else if ((winner != 2) && (layout.cardW != null)) {
				card = layout.cardW;
			} else if ((winner != 3) && (layout.cardE != null)) {
				card = layout.cardE;
			}
		}
		return card;
	}
	
	/**
	 * Defenders only: the bid winner's card on the table, or null if the soloist has not played.
	 */
	Card getTrickCardSoloist() {
		Card card = null; 
		if (!this.isSoloist) {
			int winner = this.main.engine.getBidWinner();
			CardLayout layout = this.main.engine.layout;
			if ((winner == 1) && (layout.cardS != null)) {
				card = layout.cardS;
			} else if ((winner == 2) && (layout.cardW != null)) {
				card = layout.cardW;
			} else if ((winner == 3)  && (layout.cardE != null)) {
				card = layout.cardE;
			}
		}
		return card;
	}
	
	/**
	 * Soloist only: the cards on the table from the other two seats; empty while no opponent has
	 * played.
	 */
	Card[] getTrickCardOpponent() {
		Card[] card = null; 
		if (!this.isSoloist) {
			card = null;
		} else {
			ArrayList<Card> list = new ArrayList<>();
			int winner = this.main.engine.getBidWinner();
			CardLayout layout = this.main.engine.layout;
			if ((winner != 1) && (layout.cardS != null)) {
				list.add(layout.cardS);
			}
			if ((winner != 2) && (layout.cardW != null)) {
				list.add(layout.cardW);
			}
			if ((winner != 3) && (layout.cardE != null)) {
				list.add(layout.cardE);
			}
			card = list.toArray(new Card [] {});
		}
		return card;
	}
	
	/**
	 * Ramsch: every card on the table in S, W, E order.
	 */
	Card[] getTrickCardRamsch() {
		ArrayList<Card> list = new ArrayList<>();
		CardLayout layout = this.main.engine.layout;
		if (layout.cardS != null) {
			list.add(layout.cardS);
		}
		if (layout.cardW != null) {
			list.add(layout.cardW);
		}
		if (layout.cardE != null) {
			list.add(layout.cardE);
		}
		return list.toArray(new Card [] {});
	}
	
	/**
	 * Highest legal card by getCardRank, or null when none is marked.
	 */
	Card getMaxCard(Card hand[], boolean check[]) {
		Card maxCard = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((maxCard == null) || (compareCardRank(maxCard, hand[i]) < 0)) {
				maxCard = hand[i];
			}
		}
		return maxCard;
	}

	/**
	 * Lowest legal card by getCardRank, or null when none is marked.
	 */
	Card getMinCard(Card hand[], boolean check[]) {
		Card minCard = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!check[i]) continue;
			if ((minCard == null) ||
				(compareCardRank(minCard, hand[i]) > 0)) {
				minCard = hand[i];
			}
		}
		return minCard;
	}

	int compareCardRank(Card card1, Card card2) {
		int rank1 = getCardRank(card1);
		int rank2 = getCardRank(card2);
		return (rank1 > rank2) ? 1 : ((rank1 < rank2) ? -1 : 0);
	}
	
	/**
	 * Sort key for comparing cards. Outside null, jacks get 1001 to 1004 with suit 4 highest;
	 * other cards take the engine's checkRank plus 100 in the trump suit, so any trump outranks
	 * any side card. In null, jacks fall through to the engine rank.
	 */
	int getCardRank(Card card) {
		if (this.main.engine.getContract1() == 3) {
		} else if (card.getRank() == 11) {
			// jacks rank above all other cards
			if (card.getSuit() == 4) {
				return 1004;
			} else if (card.getSuit() == 1) {
				return 1003;
			} else if (card.getSuit() == 2) {
				return 1002;
			} else if (card.getSuit() == 3) {
				return 1001;
			}
		}
		int rank = this.main.engine.checkRank(card);
		int trumpSuit = this.main.engine.getTrumpSuit();
		if (trumpSuit == card.getSuit()) {
			rank += 100;
		}
		return rank;
	}
	
	/**
	 * In null jacks belong to their suit; in suit and grand they are left out of suit counts.
	 */
	int getSuitCount(Card hand[], int suit) {
		if (this.main.engine.getContract1() == 3) {
			return getSuitCount(hand, suit, false);
		} else {
			return getSuitCount(hand, suit, true);
		}
	}
	
	int getSuitCount(Card hand[], int suit, boolean exceptJack) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (exceptJack) {
				if (hand[i].getRank() == 11) continue;
			}
			if (hand[i].getSuit() == suit) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Counts every jack held, whatever its suit.
	 */
	int getTrumpJackCount(Card hand[]) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) {
				count++;
			}
		}
		return count;
	}
	
	boolean existCard(Card hand[], int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if ((hand[i].getSuit() == suit) && (hand[i].getRank() == rank)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Trumps as the engine defines them for the current contract, jacks included.
	 */
	int getTrumpCount(Card hand[]) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (this.main.engine.checkTrumpCard(hand[i])) {
				count++;
			}
		}
		return count;
	}

	int getCardIndex(Card hand[], int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if ((hand[i].getSuit() == suit) && (hand[i].getRank() == rank)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Resets the card memory: the engine refills the unseen list, every player is assumed able to
	 * follow every suit, and the two other seats are fixed. Seat 2 tracks seats 3 and 1, seat 3
	 * tracks 1 and 2, any other seat tracks 2 and 3.
	 */
	void initCardList() {
		this.main.engine.initCardList(opponentCardList);
		for (int i = 0; i < this.opponentSuit1.length; i++) {
			this.opponentSuit1[i] = true;
			this.opponentSuit2[i] = true;
		}
		if (this.direction == 2) {
			this.opponentPlayer1 = 3;
			this.opponentPlayer2 = 1;
		} else if (this.direction == 3) {
			this.opponentPlayer1 = 1;
			this.opponentPlayer2 = 2;
		} else {
			this.opponentPlayer1 = 2;
			this.opponentPlayer2 = 3;
		}
	}
	
	/**
	 * Clears from the unseen list every card not present in the given hand.
	 */
	void setCardList(Card hand[]) {
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			if (!existCard(hand, card.getSuit(), card.getRank())) {
				discard(opponentCardList[i]);
			}
		}
	}
	
	/**
	 * Called after each trick with the three played cards. It removes them from the unseen list
	 * and marks void suits for the players who did not lead. When the lead came from this player's
	 * side and no opposing card followed it, every remaining unseen card of that suit or of trump
	 * is cleared, as the opposing side cannot hold them. Finally the trump void flags are
	 * refreshed.
	 */
	public void memoryTrick(Card cardS, Card cardW, Card cardE) {
		discard(cardS); discard(cardW); discard(cardE);
		discardSuitForPlayer(1, cardS);
		discardSuitForPlayer(2, cardW);
		discardSuitForPlayer(3, cardE);
		Card leadCard = this.main.engine.getLeadCard();
		if (!checkTrickOpponentLead()) {
			Card [] oppCard = getTrickOpponentCard(cardS, cardW, cardE);
			if (checkTrickSuitNothing(oppCard)) {
				if (this.main.engine.checkTrumpCard(leadCard)) {
					discardTrump();
				} else {
					discardSuit(leadCard.getSuit());
				}
			}
		}
		setOpponentSuit();
	}
	
	void discardList(Card list[]) {
		for (int i = 0; i < list.length; i++) {
			discard(list[i]);
		}
	}
	
	/**
	 * Removes the first unseen entry matching key, suit and rank; null or unknown cards change
	 * nothing.
	 */
	void discard(Card c) {
		if (c == null) return;
		for (int i = 0; i < this.opponentCardList.length; i++) {
			if (this.opponentCardList[i] == null) continue;
			if ((c.getKey() != this.opponentCardList[i].getKey()) ||
				(c.getSuit() != this.opponentCardList[i].getSuit()) ||
				(c.getRank() != this.opponentCardList[i].getRank())) {
				continue;
			}
			this.opponentCardList[i] = null;
			return;
		}
	}

	/**
	 * Clears unseen cards of a plain suit, leaving trumps of that suit alone.
	 */
	void discardSuit(int suit) {
		for (int i = 0; i < this.opponentCardList.length; i++) {
			if (this.opponentCardList[i] == null) continue;
			if (this.main.engine.checkTrumpCard(this.opponentCardList[i])) continue;
			if (suit == this.opponentCardList[i].getSuit()) {
				this.opponentCardList[i] = null;
			}
		}
	}

	void discardTrump() {
		for (int i = 0; i < this.opponentCardList.length; i++) {
			if (this.opponentCardList[i] == null) continue;
			if (this.main.engine.checkTrumpCard(this.opponentCardList[i])) {
				this.opponentCardList[i] = null;
			}
		}
	}

	/**
	 * Marks a player void in the led suit, or in trump (index 0), when their card did not follow
	 * it. The leader and seats without flags, such as this player's own, are skipped.
	 */
	void discardSuitForPlayer(int player, Card trickCard) {
		if (player == this.main.engine.getLeadPlayer()) {
			return;
		}
		boolean[] suits = this.getOpponentSuit(player);
		if (suits == null) {
			return;
		}
		Card leadCard = this.main.engine.getLeadCard();
		if (this.main.engine.checkTrumpCard(leadCard)) {
			if (!this.main.engine.checkTrumpCard(trickCard)) {
				suits[0] = false;
			}
		} else {
			if (leadCard.getSuit() != trickCard.getSuit()) {
				suits[leadCard.getSuit()] = false;
			}
		}
	}
	
	/**
	 * True when the trick was led by the opposing side: any non-bid-winner for the soloist, the
	 * bid winner for a defender.
	 */
	boolean checkTrickOpponentLead() {
		boolean result = false;
		int leadPlayer = this.main.engine.getLeadPlayer();
		int bidWinner = this.main.engine.getBidWinner();
		if (this.isSoloist) {
			if (leadPlayer != bidWinner) {
				result = true;
			}
		} else {
			if (leadPlayer == bidWinner) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Cards from the opposing side: for the soloist and in ramsch, the two cards other than the
	 * lead card (matched by key); for a defender, the bid winner's card.
	 */
	Card[] getTrickOpponentCard(Card cardS, Card cardW, Card cardE) {
		Card [] allCard = {cardS, cardW, cardE};
		Card [] card; 
		if (this.isSoloist || this.main.engine.getRamsch()) {
			Card leadCard = this.main.engine.getLeadCard();
			card = new Card[2];
			int index = 0;
			for (int i = 0; i < allCard.length; i++) {
				if (leadCard.getKey() == allCard[i].getKey()) {
				} else {
					card[index] = allCard[i];
					index++;
				}
			}
		} else {
			card = new Card[1];
			int winner = this.main.engine.getBidWinner();
			card[0] = this.main.engine.getTrickCard(winner);
		}
		return card;
	}

	/**
	 * True when none of the given cards followed the lead, by trump or by suit.
	 */
	boolean checkTrickSuitNothing(Card [] card) {
		boolean result = false;
		Card leadCard = this.main.engine.getLeadCard();
		if (this.main.engine.checkTrumpCard(leadCard)) {
			for (int i = 0; i < card.length; i++) {
				if (this.main.engine.checkTrumpCard(card[i])) {
					return result;
				}
			}
		} else {
			for (int i = 0; i < card.length; i++) {
				if (leadCard.getSuit() == card[i].getSuit()) {
					return result;
				}
			}
		}
		return true;
	}
	
	/**
	 * Does nothing before a contract is set; afterwards, once no unseen trump remains, both
	 * tracked players are marked void in trump.
	 */
	void setOpponentSuit() {
		if (this.main.engine.getContract1() == 0) {
			return;
		}
		if (getOpponentTrumpCount() == 0) {
			this.opponentSuit1[0] = false;
			this.opponentSuit2[0] = false;
		}
	}

	boolean[] getOpponentSuit() {
		int bidWinner = this.main.engine.getBidWinner();
		return getOpponentSuit(bidWinner);
	}
	
	/**
	 * Flags of the given seat, or null when it is neither tracked seat.
	 */
	boolean[] getOpponentSuit(int player) {
		if (player == this.opponentPlayer1) {
			return this.opponentSuit1;
		} 
		if (player == this.opponentPlayer2) {
			return this.opponentSuit2;
		}
		return null;
	}
	
	/**
	 * Counts unseen non-trump cards of the suit.
	 */
	int getOpponentSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (this.main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Unseen trump count; for the soloist, while both opponents may still hold trump, the count is
	 * split between them as count / 2 + 1. Example: five unseen trumps give 3.
	 */
	int getOpponentTrumpCount() {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (this.main.engine.checkTrumpCard(opponentCardList[i])) {
				count++;
			}
		}
		if (count == 0) {
			return 0;
		}
		if (this.isSoloist) {
			if ((this.opponentSuit1[0] == true) && (this.opponentSuit2[0] == true)) {
				// both opponents may still hold trumps
				return (count / 2) + 1;
			}
		}
		return count;
	}

	boolean existCardOpponent(int suit, int rank) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if ((opponentCardList[i].getSuit() == suit) && 
				(opponentCardList[i].getRank() == rank)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether nothing unseen can beat this card. A side card is compared with unseen non-trump
	 * cards of its suit by the engine's compareRank; a trump is compared with every unseen card by
	 * getCardRank.
	 */
	boolean checkMaxRank(Card card) {
		if (!this.main.engine.checkTrumpCard(card)) {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] == null) continue;
				if (this.main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				if (this.main.engine.compareRank(card, opponentCardList[i]) < 0) {
					return false;
				}
			}
			return true;
		} else {
			return checkMaxCard(card);
		}
	}

	/**
	 * Whether every unseen card of the same kind outranks this card, checked the same way as
	 * checkMaxRank.
	 */
	boolean checkMinRank(Card card) {
		if (!this.main.engine.checkTrumpCard(card)) {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] == null) continue;
				if (this.main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				if (this.main.engine.compareRank(card, opponentCardList[i]) > 0) {
					return false;
				}
			}
			return true;
		} else {
			return checkMinCard(card);
		}
	}

	boolean checkMaxCard(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (compareCardRank(card, opponentCardList[i]) < 0) {
				return false;
			}
		}
		return true;
	}

	boolean checkMinCard(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (compareCardRank(card, opponentCardList[i]) > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Defender's kontra choice. Against schwarz or ouvert in suit and grand it doubles when
	 * holding an unbeatable trump. Otherwise it applies the bidding validity test for the
	 * announced suit or grand to its own hand, and for null checkKontraNull.
	 */
	public boolean checkKontra() {
		boolean result = false;
		Card [] hand = this.main.engine.getHand();
		
		if ((this.main.engine.getContract1() == 1) ||
		    (this.main.engine.getContract1() == 2)) {
			if (((this.main.engine.getContract2() == 2) ||
			     (this.main.engine.getContract2() == 3)) && 
				(checkKontraOuvert(hand) == true)) {
				return true;
			}
		}

		if (this.main.engine.getContract1() == 1) {
			int trumpSuit = this.main.engine.getTrumpSuit();
			result = checkBidSuitValidate(hand, trumpSuit);
		} else if (this.main.engine.getContract1() == 2) {
			result = checkBidGrandValidate(hand);
		} else if (this.main.engine.getContract1() == 3) {
			result = checkKontraNull(hand);
		}
		
		return result;
	}

	/**
	 * Soloist's rekontra: true when the own hand still reaches an extra level for the suit or
	 * grand being played, or when the null is ouvert.
	 */
	public boolean checkRekontra() {
		boolean result = true;
		Card [] hand = this.main.engine.getHand();
		Card playCard = this.main.engine.getTrickCard();
		Card [] tmpHand = new Card [hand.length];
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				tmpHand[i] = hand[i];
			} else {
				tmpHand[i] = playCard;
			}
		}
		if (this.main.engine.getContract1() == 1) {
			int trumpSuit = this.main.engine.getTrumpSuit();
			int contract = checkBidSuitContract2(hand, trumpSuit);
			if (contract != 0) {
				return result;
			}
		} else if (this.main.engine.getContract1() == 2) {
			int contract = checkBidGrandContract2(hand);
			if (contract != 0) {
				return result;
			}
		} else if (this.main.engine.getContract1() == 3) {
			if (this.main.engine.getContract2() == 3) {
				return result;
			}
		}
		return false;
	}
	
	/**
	 * True as soon as a trump is found that either no unseen trump remains to beat or that is top
	 * of the remaining trumps.
	 */
	boolean checkKontraOuvert(Card [] hand) {
		for (int i = 0; i < hand.length; i++) {
			if (this.main.engine.checkTrumpCard(hand[i])) {
				if (getOpponentTrumpCount() == 0) {
					return true;
				}
				if (checkMaxRank(hand[i])) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Counts cards that every unseen card of their suit outranks, skipping suits with five or more
	 * cards held; five or more such cards give kontra against null.
	 */
	boolean checkKontraNull(Card [] hand) {
		int count = 0;
		for (int s = 1; s <= 4; s++) {
			if (getSuitCount(hand, s) >= 5) continue;
			
			for (int i = 0; i < hand.length; i++) {
				if (hand[i].getSuit() != s) continue;
				if (checkMinRank(hand[i])) {
					count++;
				}
			}
		}
		return (count >= 5);
	}

}
