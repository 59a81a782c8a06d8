/*
 * Computer player for a three-seat Skat game. It values a hand to set a bid limit and a contract,
 * picks two cards to put back after taking the skat, chooses a card for each trick, and answers
 * checkKontra and checkRekontra. Bidding helpers score the cards in hand from trump length, jack
 * order and unbroken runs of side-suit winners. Play helpers consult opponentCardList, the cards
 * not yet seen from this seat, and two flag arrays holding the suits each other seat may still
 * follow. init must run first in each deal. checkBid removes the own hand from the list, getSkat
 * removes the skat, and memoryTrick must receive every finished trick so later choices work from
 * current knowledge.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv2 implements Brain {

	/**
	 * Sentinel meaning initBid has not been computed for this deal. checkBid replaces it on its
	 * first call and reuses the stored value afterwards.
	 */
	static final int NOBID = -1;

	/**
	 * Every decision reads game state through main.engine: hands, bids, trick layout, rules for
	 * beating and legality. The ramsch checks also read main.settings.
	 */
	Main main;
	Random rnd;
	
    /**
     * This player's seat, 1 to 3. It is compared with engine.getForehand, engine.getBidWinner and
     * the leader, and in trick layouts seat 1 is cardS, 2 is cardW and 3 is cardE.
     */
    int direction;
    /**
     * Set in checkSkat. It switches getTrickCard between soloist and non-soloist logic, and
     * getOpponentTrumpCount, getTrickCardOpponent and getTrickOpponentCard read it.
     */
    boolean isSoloist;
    /**
     * Caches the bid limit for the deal, so the hand is valued, and removed from the unseen list,
     * only once per deal.
     */
    int initBid;
    /**
     * Contract picked while bidding: 1 is a suit game in trumpSuit, 2 is grand, 3 is null, and 0
     * means nothing was chosen.
     */
    int contract1;
    /**
     * Extra level 0 to 3 chosen along with contract1. getBidSuit and getBidGrand raise the
     * multiplier by 2, 4 or 5 for levels 1, 2 and 3, and checkSkat plays hand whenever it is
     * non-zero.
     */
    int contract2;
    /**
     * Trump suit 1 to 4 for a suit contract and 0 otherwise. setBidValue also reads 0 as "no suit
     * kept yet", so the first qualifying suit is taken without comparison.
     */
    int trumpSuit;
    int bidContract1;
    /**
     * Scratch level written by the most recent getBidSuit, getBidGrand or getBidNull call.
     * setBidValue copies it into contract2 only when it keeps that call's contract, so the order
     * of the calls matters.
     */
    int bidContract2;
    
	static final int COUNT_HAVE_OPPONENT = 3;	// 有りと判断するカード枚数
	static final int PLAY_CRISIS_POINT = 50;		// ピンチと判断する失点数
	static final int PLAY_TRUMP_MIN_POINT = 3;	// 最低限トランプの出し値
	/**
	 * Bonus that compareBidSuit adds to the side with the larger bid value, and only when card
	 * counts and side winners are equal.
	 */
	static final int PLAY_BID_TRUMP_POINT = 10;	// コントラクトのトランプの絶対の出し値
	static final int PLAY_MUST_MIN_POINT = 10;	// 点数を絶対取りたい値
	static final int PLAY_DISCARD_MAX_POINT = 4;

	/**
	 * The two other seats in cyclic order, set by initCardList. They decide whether
	 * getOpponentSuit returns opponentSuit1 or opponentSuit2.
	 */
	int opponentPlayer1;
	int opponentPlayer2;
	/**
	 * Cards not yet seen by this seat. engine.initCardList fills it, and slots become null as the
	 * own hand, the skat and played cards are seen, or when memoryTrick rules out a whole suit.
	 * The slot order carries no meaning.
	 */
	Card[] opponentCardList = new Card[32];
	/**
	 * Flags for opponentPlayer1: index 0 means the seat may still hold trump, indexes 1 to 4 mean
	 * it may still hold that suit. A flag only ever turns false, when that seat fails to follow.
	 * opponentSuit2 plays the same role for opponentPlayer2.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	
	
	/**
	 * Stores main only. All state for a deal is set by init, which must run before any other call.
	 */
	public BrainLv2(Main main) {
		this.main = main;
		rnd = new Random();

	}
	

	/**
	 * Clears every per-deal field for seat d and rebuilds the unseen list and suit flags. checkBid
	 * depends on initBid being NOBID afterwards, or it would reuse the previous deal's limit and
	 * skip removing the new hand.
	 */
	public void init(int d) {
        direction = d;
        isSoloist = false;
        initBid = NOBID;
        contract1 = 0;
        contract2 = 0;
        trumpSuit = 0;
        bidContract1 = 0;
        bidContract2 = 0;
        
        // カードリスト
        initCardList();
	}
	
    /**
     * Returns true while the engine's current bid is below this hand's limit, meaning the player
     * may go on bidding. For example, a limit of 36 gives true at bid 33 and false at bid 36. A
     * limit of 0 never allows a bid.
     */
    public boolean checkBid() {
    	int bidMin;

    	if (initBid != NOBID) {
    		bidMin = initBid;
    	} else {
	    	// ビッド最低限度の取得
	        Card[] hand = main.engine.getHand();
	        // Besides returning the limit, setBidValue writes contract1, contract2 and trumpSuit.
	        // These become the contract played if this seat wins the auction.
	        bidMin = setBidValue(hand);
	        
    		// 初期カードリストを変更
    		discardList(hand);
	        
	        initBid = bidMin;
    	}

    	return main.engine.getBid() < bidMin;
    }
   
    /**
     * Picks the best contract before the skat is seen and returns its bid value, or 0 when nothing
     * qualifies. A positive null value wins at once. Otherwise suits 1 to 4 compete through
     * compareBidSuit, and grand then replaces the kept suit only with a strictly larger value. A
     * single trump in that comparison, with the same trump points in both suits, can turn on
     * PLAY_BID_TRUMP_POINT.
     */
    int setBidValue(Card[] hand) {
        // 許容値の設定、スキャット前コントラクト設定
        bidContract1 = 0;
        bidContract2 = 0;
        int retBid = 0;
        // getBidNull returns an engine base value or 0. Only 0 or less lets the suit and grand
        // search run.
        int bidMin = getBidNull(hand, false);
        if (bidMin <= 0) {
        	for (int s=1; s<=4; s++) {
	        	bidMin = getBidSuit(hand, s, false);
	        	if (bidMin > 0) {
	        		// retBid is passed as b1 and the new value as b2. A negative result means suit
	        		// s ranks above the kept trumpSuit, so the later suit replaces it.
	        		if (trumpSuit == 0 || compareBidSuit(hand, trumpSuit, s, retBid, bidMin) < 0) {
	        			contract1 = 1;
	        			contract2 = bidContract2;
	        			trumpSuit = s;
	        			retBid = bidMin;
	        		}
	        	}
        	}
        	// Grand is tried after all suits and needs a value strictly above the best suit, so a
        	// tie keeps the suit game.
        	bidMin = getBidGrand(hand, false);
        	if (bidMin > retBid) {
    			contract1 = 2;
    			contract2 = bidContract2;
    			trumpSuit = 0;
    			retBid = bidMin;
        	}
        } else {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			retBid = bidMin;
        }
        
		return retBid;
    }
   
    /**
     * Same search as setBidValue, but on the twelve cards including the skat and with a floor.
     * Every kept contract must reach minBid, and null counts only when its value is positive and
     * at least minBid. For each suit, and for grand, the hand is first cut to ten cards by
     * removing the two discards chosen for that contract.
     */
    int setBidValueSkat(Card[] hand, int minBid) {
        // 許容値の設定、スキャット後コントラクト設定
        bidContract1 = 0;
        bidContract2 = 0;
        int retBid = 0;
        
        int bidMin = getBidNull(hand, true);
        if (bidMin <= 0 || bidMin < minBid) {
        	for (int s=1; s<=4; s++) {
        		// getChangeHandWithSkat expects the twelve-card hand and returns the ten cards
        		// left after that contract's two discards.
        		Card[] trumpHand = getChangeHandWithSkat(hand, 1, s);
	        	bidMin = getBidSuit(trumpHand, s, true);
	        	if (bidMin > 0 && bidMin >= minBid) {
	        		if (trumpSuit == 0 || compareBidSuit(trumpHand, trumpSuit, s, retBid, bidMin) < 0) {
	        			contract1 = 1;
	        			contract2 = bidContract2;
	        			trumpSuit = s;
	        			retBid = bidMin;
	        		}
	        	}
        	}
        	Card[] grandHand = getChangeHandWithSkat(hand, 2, 0);
        	bidMin = getBidGrand(grandHand, true);
        	if (bidMin > retBid && bidMin >= minBid) {
    			contract1 = 2;
    			contract2 = bidContract2;
    			trumpSuit = 0;
    			retBid = bidMin;
        	}
        } else {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			retBid = bidMin;
        }
        
		return retBid;
    }
   
    /**
     * Ranks trump choice s1 against s2 for the same hand. Positive favours s1, negative favours
     * s2, and 0 is a full tie. The criteria, in order, are plain cards of the suit,
     * getWinSequenceTotal with that suit as trump, and trump points. For example, two four-card
     * suits with equal side winners and points 45 and 40 favour s1, unless b2 is the larger bid,
     * which lifts s2 to 50.
     */
    int compareBidSuit(Card[] hand, int s1, int s2, int b1, int b2) {
    	int ret = 1;

		int count1 = getSuitCount(hand, s1, true);
		int count2 = getSuitCount(hand, s2, true);
		if (count1 > count2) {
			// 優位
			ret = 1;
		} else if (count1 < count2) {
			// 劣位
			ret = -1; 
		} else {
			// カウント同じ
			int seq1 = getWinSequenceTotal(hand, s1);
			int seq2 = getWinSequenceTotal(hand, s2);
			if (seq1 > seq2) {
				// 優位
				ret = 1;
			} else if (seq1 < seq2) {
				// 劣位
				ret = -1;
			} else {
				// B/Jも同じ
				int point1 = getTrumpPointTotal(hand, s1);
				int point2 = getTrumpPointTotal(hand, s2);
				// The bonus goes to whichever suit's bid value is larger. Equal bids add nothing,
				// leaving the raw points to decide.
				if (b1 > b2) {
					point1 += PLAY_BID_TRUMP_POINT;
				} else if (b1 < b2) {
					point2 += PLAY_BID_TRUMP_POINT;
				}
				if (point1 > point2) {
					// 優位
					ret = 1;
				} else if (point1 < point2) {
					// 劣位
					ret = -1;
				} else {
					// ポイントも同じ
					ret = 0;
				}
			}
		}

		return ret;
    }
    
    /**
     * Bid value of a suit game in suit, or 0 when the hand is judged too weak. The value is the
     * multiplier times engine.getBaseValueSuit(suit). The multiplier is the getMinTop count plus
     * 1, and before the skat it also gains 1 for a hand game plus 2, 4 or 5 for levels 1, 2, 3.
     * For example, two tops, hand, no level: (1 + 2 + 1) times the base.
     */
    int getBidSuit(Card[] hand, int suit, boolean ifSkat) {
		
    	int retBid = 0;
    	int bidMagnif = 0;

		// With the skat, any hand that yields a discard pair leaving fewer than 3 loose losers is
		// accepted at once. Otherwise it must pass the hand test, or checkBidSuitValidate plus the
		// null guard below.
		if (ifSkat) {
			if (getCardSkatChangeKeySuit(hand, suit) == null) {
				if (!checkBidSuitHand(hand, suit)) {
					int suitCount = getSuitCount(hand, suit, true);
					int jCount = getTrumpJackCount(hand);
					// While a null contract is the current choice, the suit needs at least 6
					// trumps (plain cards plus jacks) to replace it.
					if (contract1 == 3 && suitCount + jCount <= 5) {
						return retBid;
					}
					if (!checkBidSuitValidate(hand, suit)) {
						return retBid;
					}
				}
			}
		} else {
			boolean checkHand = true;
			// The level stays in the field so setBidValue can copy it into contract2 if this suit
			// is kept.
			bidContract2 = checkBidSuitContract2(hand, suit);
			if (bidContract2 == 0) {
				// A level was already recorded for an earlier kept contract, so a suit without a
				// level cannot compete and returns 0.
				if (contract2 != 0) {
					return retBid;
				}
				checkHand = checkBidSuitHand(hand, suit);
				if (!checkHand) {
					if (!checkBidSuitValidate(hand, suit)) {
						return retBid;
					}
				}
			}
			// checkHand stays true whenever a level was found, so every game with an extra level
			// also earns the hand multiplier.
			if (checkHand) {
				bidMagnif++;			// ハンドの場合、1Ｘつける
			}
			if (bidContract2 == 3) {
				bidMagnif += 5;
			} else if (bidContract2 == 2) {
				bidMagnif += 4;
			} else if (bidContract2 == 1) {
				bidMagnif += 2;
			}
		}
		
		// Only the path before the skat lets getMinTop compare the "with" count against the
		// "without" count.
		int bidJackCount = getMinTop(hand, 1, suit, ifSkat);
		bidMagnif += bidJackCount + 1;
		
		int bidBase = main.engine.getBaseValueSuit(suit);
		retBid = bidMagnif * bidBase; 
		
		return retBid;
    }
    
    /**
     * The result is 3 when the strict loser count is 0. Otherwise it is 2 when the loose count is
     * 0, 1 when the loose count is at most 1, and 0 in all other cases. Because the loose count
     * never exceeds the strict one, a hand reaching 3 would also reach the lower levels.
     */
    int checkBidSuitContract2(Card[] hand, int suit) {
		int bidContract2 = 0;
		if (checkBidSuitOuvert(hand, suit)) {
			bidContract2 = 3;
		} else {
			if (checkBidSuitSchwarz(hand, suit)) {
				bidContract2 = 2;
			} else if (checkBidSuitSchneider(hand, suit)) {
				bidContract2 = 1;
			}
		}
		return bidContract2;
	}
   
    boolean checkBidSuitSchneider(Card[] hand, int suit) {
    	boolean shnieder = false;
		if (checkBidSuitContract2PointLoose(hand, suit) <= 1) {
			shnieder = true;
		}
    	return shnieder;
    }
   
    boolean checkBidSuitSchwarz(Card[] hand, int suit) {
    	boolean schwarz = false;
		if (checkBidSuitContract2PointLoose(hand, suit) == 0) {
			schwarz = true;
		}
    	return schwarz;
    }
   
    boolean checkBidSuitOuvert(Card[] hand, int suit) {
    	boolean ouvert = false;
		if (checkBidSuitContract2Point(hand, suit) == 0) {
			ouvert = true;
		}
    	return ouvert;
    }
   
    /**
     * Estimates side-suit losers for a suit game, returning hand.length as "too many" when trumps
     * are short. Forehand with a top run under 5 needs at least 11 minus the run in trumps; other
     * seats with a run under 6 need 12 minus the run. For example, forehand holding all four jacks
     * (run 4) needs 7 trumps.
     */
    int checkBidSuitContract2Point(Card[] hand, int suit) {
		int count = 0;
		int suitCount = getSuitCount(hand, suit, true);
		int jCount = getTrumpJackCount(hand);
		int trump = suitCount + jCount;
		// Counts jacks downward from the suit-4 jack. Only when all four are held does the run
		// continue into the trump suit.
		int bSequence = getWinSequenceTrump(hand, suit);
		if (main.engine.getForehand() == direction) {
			if (bSequence < 5 && trump < 11-bSequence) {
				count = hand.length;
				return count;
			}
		} else {
			if (bSequence < 6 && trump < 11-bSequence+1) {
				count = hand.length;
				return count;
			}
		}
		// Each side suit adds its cards beyond its top run. It adds nothing when the suit is all
		// winners, or at least 7 minus the run long. For example, a run of 2 in four cards adds 2,
		// while a run of 3 in four cards adds nothing because 4 is not below 4.
		for (int s=1; s<=4; s++) {
			if (suit != s) {
				int sCount1 = getSuitCount(hand, s, true);
				if (sCount1 != 0) {
					int sequence = getWinSequence(hand, s);
					if (sequence != sCount1 && sCount1 < 7-sequence) {
						count += sCount1 - sequence;
					}
				}
			}
		}
		return count;
	}
    
    /**
     * Loose variant of checkBidSuitContract2Point, used for the lower two levels and for choosing
     * discards.
     */
    int checkBidSuitContract2PointLoose(Card[] hand, int suit) {
		int count = 0;
		int suitCount = getSuitCount(hand, suit, true);
		int jCount = getTrumpJackCount(hand);
		int trump = suitCount + jCount;
		int bSequence = getWinSequenceTrump(hand, suit);
		if (main.engine.getForehand() == direction) {
			if (bSequence < 5 && trump < 11-bSequence) {
				count = hand.length;
				return count;
			}
		} else {
			if (bSequence < 6 && trump < 11-bSequence+1) {
				count = hand.length;
				return count;
			}
		}
		for (int s=1; s<=4; s++) {
			if (suit != s) {
				int sCount1 = getSuitCount(hand, s, true);
				if (sCount1 != 0) {
					int sequence = getWinSequence(hand, s);
					// The extra term forgives a four-card side suit topped by exactly two winners,
					// so such a suit adds 0 here instead of 2.
					if (sequence != sCount1 && sCount1 < 7-sequence && (sCount1 != 4 || sequence != 2)) {
						count += sCount1 - sequence;
					}
				}
			}
		}
		return count;
	}
   
    /**
     * Decides whether the suit game can be played without the skat. The hand must pass
     * checkBidValidateSuitHand and have fewer than 6 losing 7s to 9s. It also needs at least 2
     * jacks, at least 7 trumps, and trumps plus side winners of 9 or more. For example, 2 jacks, 5
     * suit cards and 2 side winners give 7 trumps and a total of 9, so it passes.
     */
    boolean checkBidSuitHand(Card[] hand, int suit) {
    	boolean hand1 = false;
    	
    	if (checkBidValidateSuitHand(hand)) {
			if (checkBidSuitStrong(hand, 6)) {
				int suitCount = getSuitCount(hand, suit, true);
				int jCount = getTrumpJackCount(hand);
				int trump = suitCount + jCount;
				int seq = getWinSequenceTotal(hand, suit);
				int point = suitCount + jCount + seq;
				if (jCount >= 2 && trump >= 7 && point >= 9) {
					hand1 = true;
				}
        	}
    	}
    	
    	return hand1;
    }
   
    /**
     * Returns false for a hand crowded with losers. That means at least 5 non-winning cards of
     * rank 7, 8, 9, 12 or 13, with at least 3 of them of rank 7 to 9. checkWinCard never marks a
     * jack, but rank 11 is not counted here either.
     */
    boolean checkBidValidateSuitHand(Card[] hand) {
		int count = 0;
		int strong = 0;
		for (int i=0; i<hand.length; i++) {
			if (!checkWinCard(hand, hand[i])) {
				int r = hand[i].getRank();
				if (r == 7 || r == 8 || r == 9) {
					strong++;
					count++;
				} else if (r == 12 || r == 13) {
					count++;
				}
			}
		}
		if (count >= 5 && strong >= 3) {
			return false;
		}
		return true;
    }
   
    /**
     * Judges whether suit can be played after taking the skat; trumps here are plain cards of the
     * suit plus all jacks. 7 or more trumps pass, 6 need fewer than 7 losing low cards, and 4 or
     * fewer fail. With exactly 5, the hand needs fewer than 6 losing low cards and then side
     * strength depending on the jack count. Any five-trump path that does not return true ends as
     * false.
     */
    boolean checkBidSuitValidate(Card[] hand, int suit) {
    	boolean valid = true;
    	
    	int count = getSuitCount(hand, suit, true);
    	int sCount = getTrumpJackCount(hand);
    	int point = count + sCount;
    	if (point < 7) {
	    	if (point == 6) {
				if (!checkBidSuitStrong(hand, 7)) {
					valid = false;
				}
	    	} else if (point == 5) {
				if (!checkBidSuitStrong(hand, 6)) {
					return false;
				}
				// Holding any jack, one side ace with 4 side winners is enough. So are two aces
				// with 3 winners, or three aces or tens with 3 winners. Winners here exclude
				// jacks.
				if (sCount > 0 && 
						(checkBidSuitSideAce(hand, suit, 1) && checkBidSuitSideWin(hand, suit, 4) ||
						checkBidSuitSideAce(hand, suit, 2) && checkBidSuitSideWin(hand, suit, 3) || 
						checkBidSuitSideAceTen(hand, suit, 3) && checkBidSuitSideWin(hand, suit, 3))) {
					return true;
				}
				// More than 4 losing side cards of rank 7 to 9 rule the suit out before the
				// jack-specific tests.
				if (!checkBidSuitSideStrong(hand, suit, 4)) {
					return false;
				}
				// Trump points use getCardValue's trump scale: ace 20, ten 15, ranks 12 and 13
				// give 10 each, and low cards give 5. With one jack, the four plain trumps must
				// reach 35; for example, ace, ten and two low cards give 45. With two jacks, three
				// plain trumps must reach 25.
				if (sCount == 0) {
					// Ｊ0枚の場合は成立しない
					valid = false;
				} else if (sCount == 1) {
					// Ｊ1枚の場合は、その他点数が高くないと成立しない
					if (getTrumpPointTotal(hand, suit) < 35) {
						return false;
					}
					if (!checkBidSuitSideStrong(hand, suit, 3)) {
						return false;
					}
					if (checkBidSuitSideWin(hand, suit, 1) && checkBidSuitSideAceTen(hand, suit, 2)) {
						return true;
					}
				} else if (sCount == 2) {
					// Ｊ2枚の場合は、その他点数が高くないと成立しない
					if (getTrumpPointTotal(hand, suit) < 25) {
						return false;
					}
					if (checkBidSuitSideWin(hand, suit, 1) || checkBidSuitSideAceTen(hand, suit, 2)) {
						return true;
					}
				} else if (sCount >= 3) {
					// Ｊ3枚以上の場合は、その他点数が高くないと成立しない
					if (!existCard(hand, suit, 1) && !existCard(hand, suit, 10)) {
						return false;
					}
					if (checkBidGrandValidate(hand)) {
						// グランドが成立する場合は不可
						return false;
					}
					// At this point the hand holds the trump ace or ten and does not qualify as a
					// grand, so a single side ace or ten decides for the suit.
					if (checkBidSuitSideAceTen(hand, suit, 1)) {
						return true;
					}
				}
	    		valid = false;
	    	} else {
	    		// 4以下はどんな場合も失敗
	    		valid = false;
	    	}
    	}
		
		return valid;
    }
   
    /**
     * True when no other suit, counted together with all jacks as if it were trump, is longer than
     * max.
     */
    boolean checkBidSuitTrumpLength(Card[] hand, int suit, int max) {
    	boolean small = true;
    	
    	int sCount = getTrumpJackCount(hand);
    	for (int s=1; s<=4; s++) {
    		if (s != suit) {
    			int count = getSuitCount(hand, s, true);
    			if (sCount + count > max) {
    				small = false;
    				break;
    			}
    		}
    	}
    	
    	return small;
    }
   
    /**
     * False when another suit of the same plain-card length carries more trump points, so true
     * means suit is the richest among the suits of equal length.
     */
    boolean checkBidSuitTrumpPoint(Card[] hand, int suit) {
    	boolean trump = true;
    	
    	int count = getSuitCount(hand, suit, true);
    	int point = getTrumpPointTotal(hand, suit);
    	for (int s=1; s<=4; s++) {
    		if (s != suit) {
    			int count1 = getSuitCount(hand, s, true);
    			if (count == count1) {
    				int point1 = getTrumpPointTotal(hand, s);
    				if (point < point1) {
    					trump = false;
    					break;
    				}
    			}
    		}
    	}
    	
    	return trump;
    }
   
    /**
     * True when fewer than max of the 7s, 8s and 9s are losers. A low card counts as a winner only
     * inside an unbroken run from its ace down. For example, ace, ten, 13, 12, 9 make the 9 a
     * winner.
     */
    boolean checkBidSuitStrong(Card[] hand, int max) {
    	boolean strong = true;
    	
    	int count = 0;
		for (int i=0; i<hand.length; i++) {
			if (!checkWinCard(hand, hand[i])) {
				int r = hand[i].getRank();
				if (r == 7 || r == 8 || r == 9) {
					count++;
				}
			}
		}
		if (count < max) {
			strong = true;
		} else {
			strong = false;
		}

    	return strong;
    }
   
    /**
     * Counts aces outside suit and compares them with count.
     */
    boolean checkBidSuitSideAce(Card[] hand, int suit, int count) {
    	boolean ace = true;
    	
    	int aceCount = 0;
		for (int i=0; i<hand.length; i++) {
			if (hand[i].getSuit() != suit) {
				int r = hand[i].getRank();
				if (r == 1) {
					aceCount++;
				}
			}
		}
		if (aceCount < count) {
			ace = false;
		}

    	return ace;
    }
   
    /**
     * Like checkBidSuitSideAce, but tens count the same as aces.
     */
    boolean checkBidSuitSideAceTen(Card[] hand, int suit, int count) {
    	boolean ace = true;
    	
    	int aceCount = 0;
		for (int i=0; i<hand.length; i++) {
			if (hand[i].getSuit() != suit) {
				int r = hand[i].getRank();
				if (r == 10 || r == 1) {
					aceCount++;
				}
			}
		}
		if (aceCount < count) {
			ace = false;
		}

    	return ace;
    }
   
    /**
     * True when at most strong side cards of rank 7 to 9 are losers.
     */
    boolean checkBidSuitSideStrong(Card[] hand, int suit, int strong) {
    	boolean side = true;
    	
    	int count = 0;
		for (int i=0; i<hand.length; i++) {
			if (hand[i].getSuit() != suit) {
				if (!checkWinCard(hand, hand[i])) {
					int r = hand[i].getRank();
					if (r == 7 || r == 8 || r == 9) {
						count++;
					}
				}
			}
		}
		if (count <= strong) {
			side = true;
		} else {
			side = false;
		}

    	return side;
    }
   
    /**
     * Counts side winners other than jacks and compares them with win.
     */
    boolean checkBidSuitSideWin(Card[] hand, int suit, int win) {
    	boolean side = false;
    	
    	int count = 0;
		for (int i=0; i<hand.length; i++) {
			if (hand[i].getSuit() != suit && hand[i].getRank() != 11) {
				if (checkWinCard(hand, hand[i])) {
					count++;
				}
			}
		}
		if (count >= win) {
			side = true;
		}

    	return side;
    }
   
    /**
     * Bid value for grand, built like getBidSuit, but tops come from jacks only and the base is
     * engine.getBaseValueGrand. With the skat, the hand is accepted if it yields a discard pair,
     * passes the hand test, or reaches an extra level. Failing those, it needs
     * checkBidGrandValidate and must not be weak on all of jacks plus aces, side winners and
     * checkBidGrandStrong(3) together.
     */
    int getBidGrand(Card[] hand, boolean ifSkat) {
    	int retBid = 0;
    	int bidMagnif = 0;

    	// Trump 0 matches no suit, so side winners are counted in all four suits.
    	int winCount = getWinSequenceTotal(hand, 0);
    	int jCount = getTrumpJackCount(hand);
    	int aceCount = getRankCount(hand, 1);

		if (ifSkat) {
			if (getCardSkatChangeKeyGrand(hand) == null) {
				if (!checkBidGrandHand(hand)) {
					if (checkBidGrandContract2(hand) == 0) {
			    		// Rejects when jacks plus aces are at most 5, side winners at most 4 and
			    		// the strength test fails. It also rejects whenever checkBidGrandValidate
			    		// fails.
			    		if (jCount + aceCount <= 5 && winCount <= 4 && !checkBidGrandStrong(hand, 3) ||
					    		!checkBidGrandValidate(hand)) {
			    			return retBid;
			    		}
					}
				}
			}
		} else {
			boolean checkHand = true;
			// Same level, hand-game and null-guard handling as getBidSuit, with grand tests in
			// place of suit tests.
			bidContract2 = checkBidGrandContract2(hand);
			if (bidContract2 == 0) {
				if (contract2 != 0) {
					return retBid;
				}
				checkHand = checkBidGrandHand(hand);
				if (!checkHand) {
					if (!checkBidGrandValidate(hand)) {
						return retBid;
					}
				}
			}
			if (checkHand) {
				bidMagnif++;			// ハンドの場合、1Ｘつける
			}
			if (bidContract2 == 3) {
				bidMagnif += 5;
			} else if (bidContract2 == 2) {
				bidMagnif += 4;
			} else if (bidContract2 == 1) {
				bidMagnif += 2;
			}
		}
		
		int bidJackCount = getMinTop(hand, 2, 0, ifSkat);
		bidMagnif += bidJackCount + 1;
		
		int bidBase = main.engine.getBaseValueGrand();
		retBid = bidMagnif * bidBase; 
		
		return retBid;
    }
   
    /**
     * Maps grand loser counts to levels exactly as checkBidSuitContract2 does for a suit.
     */
    int checkBidGrandContract2(Card[] hand) {
		int bidContract2 = 0;
		if (checkBidGrandOuvert(hand)) {
			bidContract2 = 3;
		} else {
			if (checkBidGrandSchwarz(hand)) {
				bidContract2 = 2;
			} else if (checkBidGrandSchneider(hand)) {
				bidContract2 = 1;
			}
		}
		return bidContract2;
	}
   
    boolean checkBidGrandSchneider(Card[] hand) {
    	boolean shnieder = false;
		if (checkBidGrandContract2PointLoose(hand) <= 1) {
			shnieder = true;
		}
    	return shnieder;
    }
   
    boolean checkBidGrandSchwarz(Card[] hand) {
    	boolean schwarz = false;
		if (checkBidGrandContract2PointLoose(hand) == 0) {
			schwarz = true;
		}
    	return schwarz;
    }
   
    boolean checkBidGrandOuvert(Card[] hand) {
    	boolean ouvert = false;
		if (checkBidGrandContract2Point(hand) == 0) {
			ouvert = true;
		}
    	return ouvert;
    }
   
    /**
     * Loser count for grand. hand.length, meaning too many, is returned without the suit-4 and
     * suit-1 jacks, or for a non-forehand seat holding fewer than 3 jacks. Otherwise every suit
     * adds its cards beyond its top run. All-winner suits are skipped, as are suits at least 7
     * minus the run long, and jacks never count toward a suit.
     */
    int checkBidGrandContract2Point(Card[] hand) {
		int count = 0;
		int sCount = getTrumpJackCount(hand);
		if (!existCard(hand, 4, 11) || !existCard(hand, 1, 11)) {
			count = hand.length;
			return count;
		}
		if (main.engine.getForehand() != direction && sCount < 3) {
			count = hand.length;
		} else {
			for (int s=1; s<=4; s++) {
				int sCount1 = getSuitCount(hand, s, true);
				if (sCount1 != 0) {
					int sequence = getWinSequence(hand, s);
					if (sequence != sCount1 && sCount1 < 7-sequence) {
						count += sCount1 - sequence;
					}
				}
			}
		}
		return count;
	}
    
    /**
     * Loose grand variant. It also forgives a four-card suit topped by exactly two winners.
     */
    int checkBidGrandContract2PointLoose(Card[] hand) {
		int count = 0;
		int sCount = getTrumpJackCount(hand);
		if (!existCard(hand, 4, 11) || !existCard(hand, 1, 11)) {
			count = hand.length;
			return count;
		}
		if (main.engine.getForehand() != direction && sCount < 3) {
			count = hand.length;
		} else {
			for (int s=1; s<=4; s++) {
				int sCount1 = getSuitCount(hand, s, true);
				if (sCount1 != 0) {
					int sequence = getWinSequence(hand, s);
					if (sequence != sCount1 && sCount1 < 7-sequence && (sCount1 != 4 || sequence != 2)) {
						count += sCount1 - sequence;
					}
				}
			}
		}
		return count;
	}
   
    /**
     * Grand without the skat needs at least 2 aces and the suit-4 jack, plus either 3 jacks or the
     * suit-1 jack. It also needs jacks plus side winners of 6 in forehand or 7 otherwise. For
     * example, jacks of suits 4 and 1, with ace alone in one suit and ace, ten, 13 in another,
     * give 2 + 1 + 3 = 6, enough only in forehand.
     */
    boolean checkBidGrandHand(Card[] hand) {
    	boolean hand1 = false;
    	
    	int aceCount = getRankCount(hand, 1);
		if (aceCount >= 2) {
			int jCount = getTrumpJackCount(hand);
			int count = getWinSequenceTotal(hand, 0);
			int point = jCount + count;
			int checkPoint;
			if (main.engine.getForehand() == direction) {
				checkPoint = 6;
			} else {
				checkPoint = 7;
			}
			// The suit-4 jack is mandatory. The suit-1 jack can be replaced by holding any 3
			// jacks.
			if (existCard(hand, 4, 11) && (jCount >= 3 || existCard(hand, 1, 11))) {
				if (point >= checkPoint) {
					hand1 = true;
				}
			}
		}
    	return hand1;
    }
   
    boolean checkBidGrandValidate(Card[] hand) {
    	boolean valid = true;
    	
    	int jCount = getTrumpJackCount(hand);
    	int winCount = getWinSequenceTotal(hand, 0);
    	int aceCount = getRankCount(hand, 1);
    	// A hand with 2 or more aces and at most 3 loose losers passes at once. Any other hand
    	// must clear a strength test and then one of the jack and ace patterns below.
    	if (aceCount < 2 || checkBidGrandContract2PointLoose(hand) > 3) {
	    	if (winCount <= 5) {
				if (!checkBidGrandStrong(hand, 5)) {
						return false;
				}
	    	} else {
				if (!checkBidGrandStrong(hand, 7)) {
						return false;
				}
	    	}
	    	
	    	boolean nextCheck = false;
	    	// Two or more jacks with jacks plus aces reaching 5 proceed.
	    	if (jCount >= 2 && jCount+aceCount >= 5) {
				if (jCount == 1) {
					if (winCount >= 7) {
						nextCheck = true;
					}
				} else {
					nextCheck = true;
				}
	    	} else if (aceCount == 4 && getRankCount(hand, 10) >= 2) {
	    		nextCheck = true;
	    	} else {
	    		// Otherwise 3 or 4 jacks need 2 side winners. Two jacks need 3, and unless they
	    		// are the suit-4 and suit-1 jacks, they need 4 in forehand holding the suit-4
	    		// jack, or 5 otherwise.
	    		if (jCount == 4) {
					if (winCount >= 2) {
						nextCheck = true;
					}
	    		} else if (jCount == 3) {
	    			if (winCount >= 2) {
	    				nextCheck = true;
	    			}
	    		} else if (jCount == 2) {
					if (winCount >= 3) {
						if (existCard(hand, 4, 11) && existCard(hand, 1, 11)) {
							nextCheck = true;
						} else {
							if (existCard(hand, 4, 11) && direction == main.engine.getForehand()) {
								if (winCount >= 4) {
									nextCheck = true;
								}
							} else {
								if (winCount >= 5) {
									nextCheck = true;
								}
							}
						}
					}
	    		}
	    	}
	    	if (!nextCheck) {
	    		return false;
	    	}
    	}
		
		return valid;
    }
   
    boolean checkBidGrandStrong(Card[] hand, int max) {
    	boolean strong = false;
    	
    	int count = 0;
    	int count1 = 0;
		for (int i=0; i<hand.length; i++) {
			if (!checkWinCard(hand, hand[i])) {
				int r = hand[i].getRank();
				if (r == 7 || r == 8 || r == 9) {
					count1++;
					count++;
				} else if (r == 13 || r == 12) {
					count++;
				}
			}
		}
		// Low losers (7 to 9) must be below max, and either below max minus 1 or with all losers
		// including 12s and 13s at most max. For example, with max 5, four low losers and two
		// others (6 in all) fail, while three low losers always pass.
		if (count1< max && (count1 < max-1 || count < max+1)) {
			strong = true;
		}

    	return strong;
    }

    /**
     * Sums getCardValue over the plain cards of trumpSuit, leaving jacks out.
     */
    int getTrumpPointTotal(Card[] hand, int trumpSuit) {
    	int point = 0;
    	
    	for (int i=0; i<hand.length; i++) {
    		if (hand[i].getSuit() == trumpSuit && hand[i].getRank() != 11) {
    			point += getCardValue(hand[i], trumpSuit);
    		}
    	}

    	return point;
    }

    /**
     * Weight of one card for bidding. Jacks score by suit: suit 4 gives 30, then suits 1, 2, 3
     * give 27, 24, 21. A plain card of trumpSuit uses the trump scale, and a side card gives 11,
     * 10, 4, 3 for ranks 1, 10, 13, 12 and 0 for the rest.
     */
    int getCardValue(Card card, int trumpSuit) {
    	int point = 0;
    	
		if (card.getRank() == 11) {
			switch(card.getSuit()) {
				case 1:
					point = 27;
					break;
				case 2:
					point = 24;
					break;
				case 3:
					point = 21;
					break;
				case 4:
					point = 30;
					break;
			}
		} else if (card.getSuit() == trumpSuit) {
			switch(card.getRank()) {
				case 1:
					point = 20;
					break;
				case 10:
					point = 15;
					break;
				case 7:
				case 8:
				case 9:
					point = 5;
					break;
				case 13:
				case 12:
					point = 10;
					break;
				case 11:
					break;
			}
		} else {
			switch(card.getRank()) {
				case 1:
					point = 11;
					break;
				case 10:
					point = 10;
					break;
				case 13:
					point = 4;
					break;
				case 12:
					point = 3;
					break;
			}
		}
		
		return point;
    }
    
    /**
     * Returns engine.getBaseValueNull for the null form the hand supports, or 0 when it is too
     * risky. Hand games come from checkBidNullHand. Otherwise the hand fails only when both the
     * single and the double tests count more than one. With the skat, the best discard must leave
     * no risky suit.
     */
    int getBidNull(Card[] hand, boolean ifSkat) {
        int bidMin = 0;
        int bidBase = 0;
        boolean checkSkat = false;

        if (ifSkat) {
            // A non-zero value is the larger of the single and double risk left by the best
            // discard pair, so any remaining risk rejects.
            int retValue = getCardSkatChangeNullMinValue(hand);
            if (retValue != 0) {
            	// 競合する場合は失敗
            	return bidMin;
            }
            // A non-forehand seat with the skat is put at level 3 before the base value is
            // fetched.
            if (direction != main.engine.getForehand()) {
            	bidContract2 = 3;
            }
        } else {
            boolean hand1 = checkBidNullHand(hand);
            if (!hand1) {
                int countSingle = checkBidNullSingleTotal(hand, null);
                int countDouble = checkBidNullDoubleTotal(hand, null);
                // Both totals must exceed 1 to reject. A hand weak in only one of the two tests
                // still returns a value.
                if (countSingle > 1 && countDouble > 1) {
                	// 競合する場合は失敗
                	return bidMin;
                }
            } else {
            	if (direction != main.engine.getForehand()) {
                	bidContract2 = 3;
            	}
            }
            // Taking the skat and the level both select the engine's base value. For example, a
            // hand game gives checkSkat false.
            checkSkat = !hand1;
        }
        
        bidBase = main.engine.getBaseValueNull(checkSkat, bidContract2);
        bidMin = bidBase;
        
        return bidMin;
    }
   
    /**
     * Only a seat other than forehand can qualify. It passes when no suit shows risk in either the
     * single or the double test.
     */
    boolean checkBidNullHand(Card[] hand) {
    	boolean hand1 = false;
    	
    	if (main.engine.getForehand() != direction) {
            int countSingle = checkBidNullSingleTotal(hand, null);
            int countDouble = checkBidNullDoubleTotal(hand, null);
            if (countSingle == 0 && countDouble == 0) {
            	hand1 = true;
            }
    	}
    	
    	return hand1;
    }
    
    int checkBidNullSingleTotal(Card[] hand, Card[] skat) {   
    	int count = 0;
    	
    	for (int s=1; s<=4; s++) {
    		count += checkBidNullSingle(hand, skat, s);
        }
    	
    	return count;
    }

    /**
     * Risk of one null suit against one holder, assuming the others have every rank of it not in
     * hand or skat. Each step pairs the own lowest card with their lowest and removes both. Once
     * the own card ranks higher, the own cards still left, i, are returned. For example, own 8 and
     * ace against an unseen 7 return 2 at the first step.
     */
    int checkBidNullSingle(Card[] hand, Card[] skat, int suit) {   
    	int ret = 0;
    	
    	boolean[] handList = new boolean[8];
    	boolean[] opponentList = new boolean[8];
    	int count = setBidNullCheck(handList, opponentList, hand, skat, suit);
    	if (count != 0) {
    		// ラス１対応
    		for (int i=count; i>0; i--) {
    			int handIndex = getBidNullIndexMin(handList);
    			if (handIndex == -1) {
    				break;
    			}
    			int opponentIndex = getBidNullIndexMin(opponentList);
    			if (opponentIndex == -1) {
    				break;
    			}
    			// In null order the lower index is the lower card. The own card being higher means
    			// it cannot pass under their lowest.
    			if (handIndex > opponentIndex) {
    				ret = i;
    				break;
    			} else {
    				handList[handIndex] = false;
    				opponentList[opponentIndex] = false;
    			}
    		}
    	}
    	
    	return ret;
    }
   
    int checkBidNullDoubleTotal(Card[] hand, Card[] skat) {   
    	int count = 0;
    	
    	for (int s=1; s<=4; s++) {
    		count += checkBidNullDouble(hand, skat, s);
        }
    	
    	return count;
    }
    
    /**
     * Null risk when both others hold the suit. Each round the own lowest is compared with their
     * two lowest, and the round uses up their lowest and their highest. For example, an own 9
     * alone against 7, 8, 10 and higher returns 1, since 9 is above both the 7 and the 8.
     */
    int checkBidNullDouble(Card[] hand, Card[] skat, int suit) {   
    	int ret = 0;
    	
    	boolean[] handList = new boolean[8];
    	boolean[] opponentList = new boolean[8];
    	int count = setBidNullCheck(handList, opponentList, hand, skat, suit);
    	if (count != 0) {
    		// ラス２対応
    		for (int i=count; i>0; i--) {
    			int handIndex = getBidNullIndexMin(handList);
    			if (handIndex == -1) {
    				break;
    			}
    			handList[handIndex] = false;
    			int opponentIndex1 = getBidNullIndexMin(opponentList);
    			if (opponentIndex1 == -1) {
    				break;
    			}
    			opponentList[opponentIndex1] = false;
    			// With at most one unseen card left, only the card already taken is compared.
    			if (getBidNullCheckCount(opponentList) <= 1) {
	    			if (handIndex > opponentIndex1) {
	    				ret = i;
	    				break;
	    			}
    			} else {
	    			// The next lowest is compared but not removed. The highest is removed instead,
	    			// so the next round faces the remaining middle cards.
	    			int opponentIndex2 = getBidNullIndexMin(opponentList);
	    			int opponentIndexMax = getBidNullIndexMax(opponentList);
	    			if (opponentIndexMax != -1) {
	    				opponentList[opponentIndexMax] = false;
	    			}
	    			if (handIndex > opponentIndex1 && handIndex > opponentIndex2) {
	    				ret = i;
	    				break;
	    			}
    			}
    		}
    	}
    	
    	return ret;
    }
   
    /**
     * Fills two eight-slot rank lists for suit in null order. Own cards are true in handList, and
     * every rank not held and not in the skat is assumed unseen. Jacks count as part of their
     * suit. Returns how many own cards the suit has.
     */
    int setBidNullCheck(boolean[] handList, boolean[] opponentList, Card[] hand, Card[] skat, int suit) {
    	int count = 0;
    	
    	for (int i=0; i<handList.length; i++) {
    		handList[i] = false;
    		opponentList[i] = true;
    	}
    	for (int i=0; i<hand.length; i++) {
    		if (hand[i] != null && hand[i].getSuit() == suit) {
    			int index = getBidNullRankIndex(hand[i].getRank());
    			handList[index] = true;
    			opponentList[index] = false;
    			count++;
    		}
    	}
    	// Skat cards are known to be out of play, so they are removed from the unseen side only.
    	if (skat != null) {
    		for (int i=0; i<skat.length; i++) {
    			if (skat[i].getSuit() == suit) {
    				int index = getBidNullRankIndex(skat[i].getRank());
    				opponentList[index] = false;
    			}
    		}
    	}
    	
    	return count;
    }
   
    /**
     * Lowest rank still marked, or -1 when none is.
     */
    int getBidNullIndexMin(boolean[] list) {   
    	for (int i=0; i<list.length; i++) {
    		if (list[i]) {
    			return i;
    		}
    	}
    	
    	return -1;
    }

    /**
     * Highest rank still marked, or -1 when none is.
     */
    int getBidNullIndexMax(boolean[] list) {   
    	for (int i=list.length-1; i>=0; i--) {
    		if (list[i]) {
    			return i;
    		}
    	}
    	
    	return -1;
    }

    /**
     * Null order, lowest first: 7, 8, 9, 10, 11, 12, 13, then 1 highest at index 7. Any other rank
     * yields -1.
     */
    int getBidNullRankIndex(int rank) {   
    	int index = -1;
    	switch(rank) {
    		case 7:
    			index = 0;
    			break;
    		case 8:
    			index = 1;
    			break;
    		case 9:
    			index = 2;
    			break;
    		case 10:
    			index = 3;
    			break;
    		case 11:
    			index = 4;
    			break;
    		case 12:
    			index = 5;
    			break;
    		case 13:
    			index = 6;
    			break;
    		case 1:
    			index = 7;
    			break;
    	}
    	
    	return index;
    }

    int getBidNullCheckCount(boolean[] list) {   
    	int count = 0;
    	
    	for (int i=0; i<list.length; i++) {
    		if (list[i]) {
    			count++;
    		}
    	}
    	
    	return count;
    }
    
    /**
     * Side winners for trumpSuit, with 0 meaning grand. A suit whose top run reaches 3 counts all
     * its plain cards, while a shorter run counts only itself. For example, ace, ten, 13, 7 give
     * 4, and ace with 13 give 1.
     */
    int getWinSequenceTotal(Card[] hand, int trumpSuit) {   
    	int count = 0;
    	
    	for (int s=1; s<=4; s++) {
    		if (trumpSuit != s) {
    			// トランプ以外のスーツからシーケンス
    			int sequence = getWinSequence(hand, s);
    			if (sequence >= 3) {
    				count += getSuitCount(hand, s, true);
    			} else {
    				count += sequence;
    			}
    		}
    	}
    	
    	return count;
    }

    /**
     * Length of the unbroken run from the top in the order ace, ten, 13, 12, 9, 8, 7. It is 0
     * without the ace, and jacks never count.
     */
    int getWinSequence(Card[] hand, int suit) {   
    	int[] priority = {1, 10, 13, 12, 9, 8, 7};
    	
    	int count = 0;
    	for (int i=0; i<priority.length; i++) {
    		if (existCard(hand, suit, priority[i])) {
    			count++;
    		} else {
    			break;
    		}
    	}
    	
    	return count;
    }

    /**
     * Counts jacks in the order of suits 4, 1, 2, 3 until the first gap. All four continue into
     * the trump run, so four jacks plus trump ace and ten give 6.
     */
    int getWinSequenceTrump(Card[] hand, int suit) {   
    	int[] priority = {4, 1, 2, 3};
    	
    	int count = 0;
    	for (int i=0; i<priority.length; i++) {
    		if (existCard(hand, priority[i], 11)) {
    			count++;
    		} else {
    			break;
    		}
    	}
    	if (count == priority.length) {
    		count += getWinSequence(hand, suit);
    	}
    	
    	return count;
    }

    /**
     * True when card lies within the unbroken top run of its suit in hand. For example, with ace,
     * ten and 12, the ace and ten are winners but the 12 is not. Jacks are never winners here.
     */
    boolean checkWinCard(Card[] hand, Card card) {   
    	int[] priority = {1, 10, 13, 12, 9, 8, 7};
    	
    	boolean win = false;
    	for (int i=0; i<priority.length; i++) {
    		if (existCard(hand, card.getSuit(), priority[i])) {
    			if (card.getRank() == priority[i]) {
    				win = true;
    				break;
    			}
    		} else {
    			break;
    		}
    	}
    	
    	return win;
    }
    
    /**
     * Counts cards of rank across all suits, skipping empty slots.
     */
    int getRankCount(Card[] hand, int rank) {
        int count = 0;
        
        for (int i=0; i<hand.length; i++) {
            if (hand[i] != null && hand[i].getRank() == rank) {
                count++;
            }
        }

        return count;
    }
    
    /**
     * Top count for the multiplier. getTop is positive when the suit-4 jack is held ("with") and
     * negative when it is not ("without"). Without the skat, a "without" count is replaced by the
     * "with" count read from the suit-1 jack down, whenever that count is smaller.
     */
    int getMinTop(Card[] hand, int contract1, int suit, boolean ifSkat) {

        int topValue = getTop(hand, contract1, suit, false);
        // A negative value marks "without"; its magnitude is the count.
        if (topValue < 0) {
        	topValue = -topValue;
        	
        	if (!ifSkat) {
				int topWithValue = getTop(hand, contract1, suit, true);
				if (topWithValue < topValue) {
					topValue = topWithValue;
				}
        	}
        }

        return topValue;
    }
    
    int getTop(Card[] hand, int contract1, int suit, boolean ifWith) {
        boolean with;
        if (ifWith) {
        	with = true;
        } else {
        	with = existCard(hand, 4, 11);
        }
        
        int topValue = getTopValue(hand, contract1, suit, with);
        if (!with) {
        	topValue = -topValue;
        }
        
        return topValue;
    }

    /**
     * Starts at 1 for the suit-4 jack. It adds 1 for each following jack of suits 1, 2, 3 whose
     * presence matches with, and for suit games it continues through the trump order ace, ten, 13,
     * 12, 9, 8, 7. For example, holding jacks 4 and 1 but not 2, with true gives 1, then 2, and
     * stops at suit 2, returning 2.
     */
    int getTopValue(Card[] hand, int contract1, int suit, boolean with) {

        int value = 1;
        int[] array11 = {1, 2, 3};
        for (int i=0; i<array11.length; i++) {
	            if (existCard(hand, array11[i], 11) != with) {
	            return value;
	        } else {
	            value++;
	        }
        }
        // Grand counts jacks only, so the run ends after the suit-3 jack.
        if (contract1 == 2) {
            // グランドの場合、Ｊのみ計算
            return value;
        }

        // スーツの場合、トランプスーツも計算
        int[] array = {1, 10, 13, 12, 9, 8, 7};
        for (int i=0; i<array.length; i++) {
            if (existCard(hand, suit, array[i]) != with) {
                return value;
            } else {
                value++;
            }
        }
        
        return value;
    }

	/**
	 * Next legal bid above the current one, used after checkBid has agreed to go on.
	 */
	public int getBid() {
        int bid = main.engine.getBid();
        return main.engine.getNextBid(bid);
	}
	

	/**
	 * Marks this seat as soloist and returns true to take the skat, false to play hand. A suit or
	 * grand game with an extra level, or one that passes its hand test, is played hand. Null takes
	 * the skat unless checkBidNullHand passes. Any other contract1 takes the skat.
	 */
	public boolean checkSkat() {

		Card[] hand = main.engine.getHand();

		isSoloist = true;
        if (contract1 == 1) {
        	// スーツ
        	return contract2 == 0 && !checkBidSuitHand(hand, trumpSuit);
        } else if (contract1 == 2) {
        	// グランド
        	return contract2 == 0 && !checkBidGrandHand(hand);
        } else if (contract1 == 3) {
        	// ヌル
        	return !checkBidNullHand(hand);
        }
		
        return true;
	}
	
    /**
     * Returns the keys of two cards to put back after adding the skat. The skat cards leave the
     * unseen list before the discard is chosen. For a null contract at a seat other than forehand,
     * a discard leaving no risky suit raises contract2 to 3.
     */
    public int[] getSkat() {
        int[] keys;

		Card[] hand = main.engine.getHand();
		Card[] skat = main.engine.getSkatCard();
		// Twelve cards, own ten followed by the skat, in that order.
		Card[] handWithSkat = appendSkatToHand(hand, skat);

		// スキャットカードをカードリストから削除
		discardList(skat);

		if (contract1 == 1 || contract1 == 2) {
			keys = getCardSkatChangeKey(handWithSkat, contract1, trumpSuit);
		} else if (contract1 == 3) {
	        if (main.engine.getForehand() != direction) {
	            if (getCardSkatChangeNullMinValue(handWithSkat) == 0) {
	            	contract2 = 3;
	            }
	        }
			keys = getCardSkatChangeNullKey(handWithSkat);
		} else {
			keys = null;
		}
		
		return keys;
    }
    
    /**
     * New array holding hand followed by skat. The inputs are left unchanged.
     */
    Card[] appendSkatToHand(Card[] hand, Card[] skat) {

		Card[] handWithSkat = new Card[hand.length+skat.length];
		
		int index = 0;
		for (int i=0; i<hand.length; i++) {
			handWithSkat[index] = hand[i];
			index++;
		}
		for (int i=0; i<skat.length; i++) {
			handWithSkat[index] = skat[i];
			index++;
		}
		
		return handWithSkat;
    }
    
    /**
     * Returns the ten cards left after removing the two discards chosen for contract1 and suit.
     * Cards are matched by key, so handWithSkat must hold twelve non-null cards.
     */
    Card[] getChangeHandWithSkat(Card[] handWithSkat, int contract1, int suit) {

    	int[] skat = null;
    	if (contract1 == 1 || contract1 == 2) {
        	skat = getCardSkatChangeKey(handWithSkat, contract1, suit);
    	} else if (contract1 == 3) {
        	skat = getCardSkatChangeNullKey(handWithSkat);
    	}

    	Card[] hand = new Card[10];
    	int index = 0;
		for (int i=0; i<handWithSkat.length; i++) {
			boolean discard = false;
			for (int k=0; k<skat.length; k++) {
				if (handWithSkat[i].getKey() == skat[k]) {
					discard = true;
					break;
				}
			}
			if (discard) {
				continue;
			}
			
			hand[index] = handWithSkat[i];
			index++;
		}
		
		return hand;
    }
    
    /**
     * First looks for the pair whose removal gives the fewest loose losers. When no pair gets
     * below 3, it picks one card at a time with getCardSkatChange on a copy, nulling the first
     * pick so the second pick is a different card.
     */
    int[] getCardSkatChangeKey(Card[] hand, int contract1, int suit) {
    	int[] skat = null;
    	
    	if (contract1 == 1) {
    		skat = getCardSkatChangeKeySuit(hand, suit);
    	} else if (contract1 == 2) {
    		skat = getCardSkatChangeKeyGrand(hand);
    	}
    	
    	if (skat == null) {
    		Card[] tmpHand = new Card[hand.length];
    		for (int i=0; i<hand.length; i++) {
    			tmpHand[i] = hand[i];
    		}
    		
	        skat = new int[2];
	        for (int i=0; i<skat.length; i++) {
	            int cardIndex = getCardSkatChange(tmpHand, contract1, suit, i);
	            skat[i] = tmpHand[cardIndex].getKey();
	            // Clearing the slot keeps the same card from being chosen twice and changes the
	            // suit counts seen by the second pick.
	            tmpHand[cardIndex] = null;
	        }
    		
    	    return skat;
    	}
    	
    	return skat;
    }
   
    /**
     * Tries every ordered pair of distinct positions and keeps pairs that leave fewer than 3 loose
     * losers. It picks the lowest count, and on a tie the pair carrying more engine card points.
     * Returns null when no pair qualifies.
     */
    int[] getCardSkatChangeKeySuit(Card[] hand, int suit) { 
        Card minCard1 = null;
        Card minCard2 = null;
        int minCount = 0;
        int maxPoint = 0;
        for (int i=0; i<hand.length; i++) {
            for (int k=0; k<hand.length; k++) {
                if (i != k) {
	                Card[] tmpHand = getCardSkatChangeHand(hand, i, k);
	                int count = checkBidSuitContract2PointLoose(tmpHand, suit);
	                if (count < 3) {
		                int point = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[k]);
		                // A strictly lower count always wins. An equal count replaces the pair
		                // only with strictly more points, so the first pair found stays on full
		                // ties.
		                if (minCard1 == null || count < minCount) {
		                	minCard1 = hand[i];
		                	minCard2 = hand[k];
		                	minCount = count;
		                	maxPoint = point;
		                } else if (count == minCount && maxPoint < point) {
		                	minCard1 = hand[i];
		                	minCard2 = hand[k];
		                	minCount = count;
		                	maxPoint = point;
		                }
	                }
                }
            }
        }
        if (minCard1 == null) {
        	return null;
        }
        int[] skat = new int[2];
        skat[0] = minCard1.getKey();
        skat[1] = minCard2.getKey();

        return skat;
    }
   
    /**
     * Same pair search as getCardSkatChangeKeySuit, scored by the loose grand loser count.
     */
    int[] getCardSkatChangeKeyGrand(Card[] hand) { 
        Card minCard1 = null;
        Card minCard2 = null;
        int minCount = 0;
        int maxPoint = 0;
        for (int i=0; i<hand.length; i++) {
            for (int k=0; k<hand.length; k++) {
                if (i != k) {
	                Card[] tmpHand = getCardSkatChangeHand(hand, i, k);
	                int count = checkBidGrandContract2PointLoose(tmpHand);
	                if (count < 3) {
		                int point = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[k]);
		                if (minCard1 == null || count < minCount) {
		                	minCard1 = hand[i];
		                	minCard2 = hand[k];
		                	minCount = count;
		                	maxPoint = point;
		                } else if (count == minCount && maxPoint < point) {
		                	minCard1 = hand[i];
		                	minCard2 = hand[k];
		                	minCount = count;
		                	maxPoint = point;
		                }
	                }
                }
            }
        }
        if (minCard1 == null) {
        	return null;
        }
        int[] skat = new int[2];
        skat[0] = minCard1.getKey();
        skat[1] = minCard2.getKey();

        return skat;
    }
   
    /**
     * Picks one discard index by a fixed fallback order, returning -1 for null. When no side suit
     * is a losing singleton, or only one is and this is the first pick, a ten or 12/13 from a
     * two-card side suit goes first. Then it tries a singleton ten, a singleton 12/13, any
     * singleton but an ace, a non-winner from a two-card suit, a 12/13/10 from a suit without an
     * ace, the most-beaten card, the lowest side loser, and finally the lowest card.
     */
    int getCardSkatChange(Card[] hand, int contract1, int suit, int no) { 

        int retValue;
        
        if (contract1 == 1 || contract1 == 2) {
            int singleSuitCount = getSkatChangeSingleSuitCount(hand, contract1, suit);
            // With several losing singletons, a singleton is preferred, since emptying it makes a
            // void.
            if (singleSuitCount == 0 || singleSuitCount == 1 && no == 0) {
                retValue = getSkatChangeTwoTen(hand, contract1, suit);
                if (retValue != -1) {
                    return retValue;
                }
                retValue = getSkatChangeTwoPointCard(hand, contract1, suit);
                if (retValue != -1) {
                    return retValue;
                }
            }
        
            retValue = getSkatChangeSingleTen(hand, contract1, suit);
            if (retValue == -1) {
                retValue = getSkatChangeSinglePointCard(hand, contract1, suit);
                if (retValue == -1) {
                    retValue = getSkatChangeSingleCard(hand, contract1, suit);
                    if (retValue == -1) {
                        retValue = getSkatChangeTwoCard(hand, contract1, suit);
                        if (retValue == -1) {
                            retValue = getSkatChangeTenKingQueenCard(hand, contract1, suit);
                            if (retValue == -1) {
                                retValue = getSkatChangeLoseCard(hand, contract1, suit);
                                if (retValue == -1) {
		                            retValue = getSkatChangeNonTrumpMin(hand, contract1, suit);
		                            if (retValue == -1) {
		                                retValue = getSkatChangeMinCard(hand);
		                            }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            retValue = -1;
        }
        return retValue;

    }
   
    /**
     * Counts side suits whose only plain card is a loser. The trump suit is skipped in suit games,
     * and jacks never count.
     */
    int getSkatChangeSingleSuitCount(Card[] hand, int contract1, int suit) { 
        int returnValue = 0;

        for (int s = 1; s <= 4; s++) {
            if ((contract1 == 1 && suit == s)) {
                continue;
            }

	        for (int i = 0; i < hand.length; i++) {
	            if (hand[i] != null && hand[i].getRank() != 11 && hand[i].getSuit() == s) {
	                if (!checkWinCard(hand, hand[i])) {
	                    // Only a suit with exactly one plain card counts, and each suit is counted
	                    // at most once because of the break.
	                    if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
	                        returnValue++;
	                        break;
	                    }
	                }
	            }
	        }
        }

        return returnValue;
    }
   
    /**
     * First ten outside trump that is the only plain card of its suit and not a winner.
     */
    int getSkatChangeSingleTen(Card[] hand, int contract1, int suit) { 
        int returnValue = -1;

        for (int i = 0; i < hand.length; i++) {
            // Skips plain trump cards in suit games. Jacks are excluded by the next test anyway.
            if (hand[i] != null && hand[i].getRank() != 11 && ((contract1 == 1 && hand[i].getSuit() == suit))) {
                continue;
            }
            if (hand[i] != null && hand[i].getRank() != 11 && hand[i].getRank() == 10) {
                if (!checkWinCard(hand, hand[i])) {
                    if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                        returnValue = i;
                        break;
                    }
                }
            }
        }

        return returnValue;
    }
   
    /**
     * First rank 12 or 13 outside trump that is the only plain card of its suit and not a winner.
     */
    int getSkatChangeSinglePointCard(Card[] hand, int contract1, int suit) { 
        int returnValue = -1;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && hand[i].getRank() != 11 && ((contract1 == 1 && hand[i].getSuit() == suit))) {
                continue;
            }
            if (hand[i] != null && hand[i].getRank() != 11 && (hand[i].getRank() == 13 || hand[i].getRank() == 12)) {
                if (!checkWinCard(hand, hand[i])) {
                    if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                        returnValue = i;
                        break;
                    }
                }
            }
        }

        return returnValue;
    }
   
    /**
     * First singleton side card other than an ace or jack, whether or not it is a winner.
     */
    int getSkatChangeSingleCard(Card[] hand, int contract1, int suit) { 
        int returnValue = -1;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && hand[i].getRank() != 11 && ((contract1 == 1 && hand[i].getSuit() == suit))) {
                continue;
            }
            if (hand[i] != null && hand[i].getRank() != 11 && hand[i].getRank() != 1) {
                if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                    returnValue = i;
                    break;
                }
            }
        }

        return returnValue;
    }
   
    /**
     * First side ten that is a loser in a suit with exactly two plain cards.
     */
    int getSkatChangeTwoTen(Card[] hand, int contract1, int suit) { 
        int returnValue = -1;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && hand[i].getRank() != 11 && ((contract1 == 1 && hand[i].getSuit() == suit))) {
                continue;
            }
            if (hand[i] != null && hand[i].getRank() != 11 && hand[i].getRank() == 10) {
                if (!checkWinCard(hand, hand[i])) {
                    if (getSuitCount(hand, hand[i].getSuit(), true) == 2) {
                        returnValue = i;
                        break;
                    }
                }
            }
        }

        return returnValue;
    }
   
    /**
     * First side 12 or 13 that is a loser in a suit with exactly two plain cards.
     */
    int getSkatChangeTwoPointCard(Card[] hand, int contract1, int suit) { 
        int returnValue = -1;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && hand[i].getRank() != 11 && ((contract1 == 1 && hand[i].getSuit() == suit))) {
                continue;
            }
            if (hand[i] != null && hand[i].getRank() != 11 && (hand[i].getRank() == 13 || hand[i].getRank() == 12)) {
                if (!checkWinCard(hand, hand[i])) {
                    if (getSuitCount(hand, hand[i].getSuit(), true) == 2) {
                        returnValue = i;
                        break;
                    }
                }
            }
        }

        return returnValue;
    }
   
    /**
     * First side non-winner in a suit with exactly two plain cards.
     */
    int getSkatChangeTwoCard(Card[] hand, int contract1, int suit) { 
        int returnValue = -1;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && hand[i].getRank() != 11 && ((contract1 == 1 && hand[i].getSuit() == suit))) {
                continue;
            }
            if (hand[i] != null && hand[i].getRank() != 11) {
                if (!checkWinCard(hand, hand[i])) {
                if (getSuitCount(hand, hand[i].getSuit(), true) == 2) {
                    returnValue = i;
                    break;
                }
                }
            }
        }

        return returnValue;
    }
   
    /**
     * Looks at three-card suits first, then four-card suits, skipping trump and any suit holding
     * its ace. It keeps the 13 if held, else the 12. In a three-card suit holding both the 13 and
     * the ten, the ten is chosen instead. It returns once at least two of these ranks are counted;
     * for example, 10, 13, 7 give the ten.
     */
    int getSkatChangeTenKingQueenCard(Card[] hand, int contract1, int suit) { 

        for (int count = 3; count <= 4; count++) {
            for (int s = 1; s <= 4; s++) {
                if ((contract1 == 1 && s == suit) || existCard(hand, s, 1)) {
                    continue;
                }
                if (count != getSuitCount(hand, s, true)) {
                    continue;
                }
                int retIndex = -1;
                int countCard = 0;
                if (existCard(hand, s, 12)) {
                    retIndex = getCardIndex(hand, s, 12);
                    countCard++;
                }
                if (existCard(hand, s, 13)) {
                    retIndex = getCardIndex(hand, s, 13);
                    countCard++;
                }
                // A ten adds to the tally in three-card suits even without the 13, but replaces
                // the choice only when the 13 is also held.
                if (count == 3 && existCard(hand, s, 10)) {
                    if (existCard(hand, s, 13)) {
                        retIndex = getCardIndex(hand, s, 10);
                    }
                    countCard++;
                }

                if (countCard >= 2) {
                    return retIndex;
                }
            }
        }
        
        return -1;
        
    }
   
    /**
     * Among side losers whose suit still has unseen plain cards, picks the one that the most
     * unseen cards of its suit beat. On equal counts, a later card of lower or equal getCardRank
     * replaces the current one.
     */
    int getSkatChangeLoseCard(Card[] hand, int contract1, int suit) { 

        Card maxCard = null;
        int index = -1;
        int opponentCount = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && hand[i].getRank() != 11 && ((contract1 == 1) && hand[i].getSuit() == suit)) {
                continue;
            }
            if (hand[i] != null && hand[i].getRank() != 11 && getOpponentSuitCount(hand[i].getSuit()) != 0) {
                if (!checkWinCard(hand, hand[i])) {
                    int count = getTrickLoseCount(hand[i]);
                    // A strictly higher count always replaces the choice, and an equal count
                    // replaces it only when the new card ranks no higher.
                    if (maxCard == null || opponentCount <= count && (opponentCount != count || getCardRank(maxCard) >= getCardRank(hand[i]))) {
                        maxCard = hand[i];
                        opponentCount = count;
                        index = i;
                    }
                }
            }
        }

        return index;
        
    }
   
    /**
     * Lowest side loser by getCardRank, excluding jacks and plain trumps in a suit game, or -1.
     */
    int getSkatChangeNonTrumpMin(Card[] hand, int contract1, int suit) { 

        Card minCard = null;
        int cardIndex = -1;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null
                && hand[i].getRank() != 11
                && !checkWinCard(hand, hand[i])
                && !((contract1 == 1) && (hand[i].getSuit() == suit))) {

                if (minCard == null || compareCardRank(minCard, hand[i]) > 0) {
                    minCard = hand[i];
                    cardIndex = i;
                }
            }
        }

        return cardIndex;

    }
   
    /**
     * Lowest card by getCardRank. It returns 0 when every slot is empty, so the result is always a
     * usable index.
     */
    int getSkatChangeMinCard(Card[] hand) { 

        Card minCard = null;
        int cardIndex = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                if (minCard == null || (compareCardRank(minCard, hand[i]) > 0)) {
                    minCard = hand[i];
                    cardIndex = i;
                }
            }
        }

        return cardIndex;
        
    }
   
    /**
     * Tries every ordered discard pair from the twelve cards and scores the rest by single plus
     * double null risk, treating the discards as out of the others' hands. It keeps the lowest
     * total, with ties going to the higher engine.checkRank sum. Returns the larger of that pair's
     * single and double risk, so 0 means the best discard leaves no risky suit.
     */
    int getCardSkatChangeNullMinValue(Card[] hand) { 

        boolean first = false;
        int minCountSingle = 0;
        int minCountDouble = 0;
        int minCount = 0;
        int maxPoint = 0;

        Card[] skat = new Card[2];
        for (int i = 0; i < hand.length; i++) {
            for (int k = 0; k < hand.length; k++) {
                if (i == k) {
                    continue;
                }

                Card[] tmpHand = getCardSkatChangeHand(hand, i, k);
                skat[0] = hand[i];
                skat[1] = hand[k];
                // skat is reused for every pair. Both checks read it before the next pair
                // overwrites it.
                int tmpCountSingle = checkBidNullSingleTotal(tmpHand, skat);
                int tmpCountDouble = checkBidNullDoubleTotal(tmpHand, skat);
                int tmpCount = tmpCountSingle + tmpCountDouble;
                int tmpPoint = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[k]);
                if (!first || tmpCount < minCount) {
                	minCountSingle = tmpCountSingle;
                	minCountDouble = tmpCountDouble;
                	minCount = tmpCount;	
                	maxPoint = tmpPoint;
                	first = true;
                } else if (tmpCount == minCount && tmpPoint > maxPoint) {
                	minCountSingle = tmpCountSingle;
                	minCountDouble = tmpCountDouble;
                	minCount = tmpCount;	
                	maxPoint = tmpPoint;
                }
            }
        }

        // The larger of the two parts is returned, not their sum; single 1 and double 2 give 2.
        return minCountSingle > minCountDouble ? minCountSingle : minCountDouble;
 
    }
   
    /**
     * Same pair search as getCardSkatChangeNullMinValue, returning the chosen pair's keys. With at
     * least two cards a pair is always found, so minCard1 is set.
     */
    int[] getCardSkatChangeNullKey(Card[] hand) {
        Card minCard1 = null;
        Card minCard2 = null;
        int minCount = 0;
        int maxPoint = 0;
        Card[] skat = new Card[2];
        for (int i=0; i<hand.length; i++) {
            for (int k=0; k<hand.length; k++) {
                if (i != k) {
	                Card[] tmpHand = getCardSkatChangeHand(hand, i, k);
	                skat[0] = hand[i];
	                skat[1] = hand[k];
	                int count = checkBidNullSingleTotal(tmpHand, skat) + checkBidNullDoubleTotal(tmpHand, skat);
	                int point = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[k]);
	                if (minCard1 == null || count < minCount) {
	                	minCard1 = hand[i];
	                	minCard2 = hand[k];
	                	minCount = count;
	                	maxPoint = point;
	                } else if (count == minCount && point > maxPoint) {
	                	minCard1 = hand[i];
	                	minCard2 = hand[k];
	                	minCount = count;
	                	maxPoint = point;
	                }
                }
            }
        }
        int[] retKey = new int[2];
        retKey[0] = minCard1.getKey();
        retKey[1] = minCard2.getKey();

        return retKey;
    }
    
    /**
     * Copies hand into a new ten-slot array, skipping positions no1 and no2. Callers pass twelve
     * cards, so exactly ten are kept.
     */
    Card[] getCardSkatChangeHand(Card[] hand, int no1, int no2) {
    	Card[] tmpHand = new Card[10];
    	
    	int index = 0;
    	for (int i=0; i<hand.length; i++) {
    		if (i == no1 || i == no2) {
    			continue;
    		}
            tmpHand[index] = hand[i];
            index++;
    	}
    	
    	return tmpHand;
    }
    
    public int getContract1() {
    	return contract1;
    }
    
    public int getContract2() {
    	return contract2;
    }
    
    public int getTrumpSuit() {
    	return trumpSuit;
    }
    
    /**
     * Key of the card getTrickCard chooses.
     */
    public int checkTrickCard() {
    	Card card = getTrickCard();
        return card.getKey();
    }
    
    /**
     * Chooses the card to play. Legal cards are marked through engine.enableCardTrick, and a
     * single legal card is played outright. Otherwise the branch depends on ramsch, on soloist or
     * not, on leading or following, and for a non-soloist on whether the other non-soloist's card,
     * the soloist's card, or both are already on the table.
     */
    public Card getTrickCard() {

    	Card retCard;

		Card[] hand = main.engine.getHand();
		// On the first card of play, a non-soloist facing level 3 narrows the unseen list to
		// exactly the soloist's hand as returned by the engine.
		if (main.engine.getHandCount(hand) == 10 && !isSoloist) {
			checkCardOuvert();
		}

		boolean[] trickCheck = new boolean[hand.length];
		int count = setEnableTrickCard(hand, trickCheck);
		// One legal card leaves no choice. getMinCard simply returns it.
		if (count == 1) {
			retCard = getMinCard(hand, trickCheck);
		} else if (main.engine.getRamsch()) {
			// ラムシュ
			if (main.engine.checkLead()) {
				// リードカード
				retCard = checkCardRamschLead(hand, trickCheck);
			} else {
				// フォローカード
				retCard = checkCardRamschFollow(hand, trickCheck);
			}
		} else {
			if (isSoloist) {
				// ソリスト
				if (main.engine.checkLead()) {
					// リードカード
					retCard = checkCardSoloist1(hand, trickCheck);
				} else {
					// フォローカード
					Card[] cards = getTrickCardOpponent();
					// One other card on the table means this seat plays second, two means third.
					// The list holds only cards from seats other than the bid winner.
					if (cards.length == 1) {
						retCard = checkCardSoloist2(hand, trickCheck, cards[0]);
					} else {
						retCard = checkCardSoloist3(hand, trickCheck, cards);
					}
				}
			} else {
				// 非ソリスト
				Card card1 = getTrickCardSupport();
				Card card2 = getTrickCardSoloist();
				if (main.engine.checkLead()) {
					// リードカード
					retCard = checkCardNonsoloist1(hand, trickCheck);
				} else {
					// card1 is the card from a non-bid-winner seat, card2 the bid winner's. Both
					// set means this seat plays third.
					if (card1 != null && card2 != null) {
						// フォローカード(2枚)
						retCard = checkCardNonsoloist4(hand, trickCheck, card1, card2);
					} else if (card1 != null) {
						// フォローカード(1枚)
						retCard = checkCardNonsoloist2(hand, trickCheck, card1);
					} else {
						// フォローカード(1枚)
						retCard = checkCardNonsoloist3(hand, trickCheck, card2);
					}
				}
			}
		}

        return retCard;
    }
    
   
    void checkCardOuvert() {
		if (main.engine.getContract2() == 3) {
	        int bidWinner = main.engine.getBidWinner();
	        Card[] hand = main.engine.getHand(bidWinner);
	        setCardList(hand);
		}
    }

    /**
     * Lead choice. For suit or grand without a level, once both other seats are out of trump, it
     * leads from a suit they also lack, then any top side card, else the lowest legal card. With a
     * level it leads a top card, only trumps while unseen trumps remain, else the highest legal
     * card. Null leads the lowest card of a suit still unseen, by getMinCard, else the lowest card
     * by getMinCardNull.
     */
    Card checkCardSoloist1(Card[] hand, boolean[] trickCheck) { 

        Card card;
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			// Non-soloists reuse this method, so for them the level test is bypassed and the
			// no-level path runs.
			if (main.engine.getContract2() == 0 || !isSoloist) {
		        // リード:支配カードがあれば出す
				card = checkCardSolo1WinNoSuit(hand);
				if (card == null) {
					// 最上位ランクカードがあれば出す
					card = checkCardSolo1WinMaxRank(hand);
					if (card == null) {
						// 最小カードを出す
						card = getMinCard(hand, trickCheck);
					}
				}
			} else {
				// リード:勝てる最大カード(どうしても勝つ場合)を出す
				card = checkCardSolo1MustWin(hand);
				if (card == null) {
					// 最大カードを出す
					card = getMaxCard(hand, trickCheck);
				}
			}
        } else if (main.engine.getContract1() == 3) {
        	// ヌルに最小ポイントカードがあれば出す
        	card = checkCardSolo1NullMinCard(hand);
        	if (card == null) {
				// カードを出せるものの中、最小のカードを出す
				card = getMinCardNull(hand, trickCheck);
        	}
		} else {
			card = null;
		}
		
		return card;
    }
   
    Card checkCardSolo1WinNoSuit(Card[] hand) {
		// カードなすのスーツがあれば、最も強いカードを出す
		Card card = null;
		// Acts only when both other seats are known to be out of trump, so a side card cannot be
		// ruffed.
		if (!opponentSuit1[0] && !opponentSuit2[0]) {
			int trumpSuit = main.engine.getTrumpSuit();
			for (int s=1; s<=4; s++) {
				if (s != trumpSuit) {
					if (isSoloist) {
						// ソリストの場合、相手二人のスーツカラーを判断
						if (opponentSuit1[s] || opponentSuit2[s]) {
							continue;
						}
					} else {
						// ソリストでない場合、ソリストのスーツカラーを判断
						boolean[] opponentsuit = getOpponentSuit();
			        	if (opponentsuit[s]) {
			        		// 対象スーツカラーあり
			        		continue;
			        	}
					}
					// The highest card of the first suit that passes the checks is led, searching
					// suits in order 1 to 4.
					int count = getSuitCount(hand, s);
					if (count != 0) {
						boolean[] trickCheck1 = new boolean[hand.length];
						int count1 = 0;
						for (int i=0; i<hand.length; i++) {
							trickCheck1[i] = false;
							if (hand[i] != null && hand[i].getRank() != 11) {
								if (s == hand[i].getSuit()) {
									trickCheck1[i] = true;
									count1++;
								}
							}
						}
						if (count1 > 0) {
							// 対象スーツカラーの最強カードを出す
							card = getMaxCard(hand, trickCheck1);
							break;
						}
					}
				}
			}
		}
		return card;
    }
   
    /**
     * Returns the first side card that no unseen plain card of its suit outranks. It applies only
     * after both other seats are out of trump.
     */
    Card checkCardSolo1WinMaxRank(Card[] hand) {
    	Card card = null;
		if (!opponentSuit1[0] && !opponentSuit2[0]) {
			int trumpSuit = main.engine.getTrumpSuit();
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] != null) {
					if (hand[i].getRank() != 11 && hand[i].getSuit() != trumpSuit) {
						if (checkMaxRank(hand[i])) {
							// 最上位ランクカードあり
							return hand[i];
						}
					}
				}
			}
		}

		return card;
    }
   
    /**
     * First card in hand that is top among unseen cards. While unseen trumps remain, only trumps
     * are considered.
     */
    Card checkCardSolo1MustWin(Card[] hand) {

		Card card = null;
    	int opponentTrump = getOpponentTrumpCount();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
            	if (opponentTrump > 0 && !main.engine.checkTrumpCard(hand[i])) {
            		continue;
            	}
				if (checkMaxRank(hand[i])) {
					// 最上位ランクカードあり
					card = hand[i];
					break;
				}
			}
		}

		return card;
    }
   
    /**
     * Null lead restricted to suits that still have unseen cards, picked with getMinCard by rank.
     */
    Card checkCardSolo1NullMinCard(Card[] hand) {

		boolean[] trickCheck = new boolean[hand.length];
		int count = 0;
        Card card = null;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
            	if (getOpponentSuitCount(hand[i].getSuit()) != 0) {
		            trickCheck[i] = true;
		            count++;
                }
            }
        }
        if (count > 0) {
            // 最もポイントの低いカードを出せるものから選択
            card = getMinCard(hand, trickCheck);
        }

        return card;
 
    }
   
    /**
     * Marks cards in suits where both other seats may still follow, with at least
     * COUNT_HAVE_OPPONENT unseen cards, and where fewer than 2 unseen cards of the suit are below
     * the card. Then it picks by getMinCardNull.
     */
    Card checkCardSolo1NullMinLose(Card[] hand) {

		boolean[] trickCheck = new boolean[hand.length];
		int count = 0;
        Card card = null;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
            	if (checkHaveOpponentSuit(hand[i].getSuit(), true) && getTrickWinCountNull(hand[i]) < 2) {
		            trickCheck[i] = true;
		            count++;
                }
            }
        }
        if (count > 0) {
            // 食われてもよいカードで最もポイントの低いカードを出す
            card = getMinCardNull(hand, trickCheck);
        }

        return card;
 
    }
   
    /**
     * Like checkCardSolo1NullMinLose, but only cards with no unseen card of the suit below them
     * qualify.
     */
    Card checkCardSolo1NullMinLoseZero(Card[] hand) {

		boolean[] trickCheck = new boolean[hand.length];
		int count = 0;
        Card card = null;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
            	if (checkHaveOpponentSuit(hand[i].getSuit(), true) && getTrickWinCountNull(hand[i]) <= 0) {
		            trickCheck[i] = true;
		            count++;
                }
            }
        }
        if (count > 0) {
            // 食われてもよいカードで最もポイントの低いカードを出す
            card = getMinCardNull(hand, trickCheck);
        }

        return card;

    }
   
    /**
     * Soloist playing second. Each helper returns null to hand over to the next, so the call order
     * sets priority, and the final getMinCard always has a legal card. Null plays the highest card
     * that still loses, otherwise the lowest by getMinCardNull.
     */
    Card checkCardSoloist2(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

        Card card;
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 0) {
		        // フォロー:すべてトリックをとってくるカードがあれば最小を出す
				card = checkCardSolo2AllLose(hand, trickCheck, opponentCard);
				if (card == null) {
			        // フォロー:トランプの場合、トリックをとれる最小カードを出す
					card = checkCardSolo2FollowTrump(hand, trickCheck, opponentCard);
					if (card == null) {
				        // フォロー:非トランプの場合、最上位ランクがあれば最小を出す
						card = checkCardSolo2WinMaxRank(hand, trickCheck, opponentCard);
						if (card == null) {
					        // フォロー:非トランプの場合、トリックをとれる最小カードを出す
							card = checkCardSolo2WinMinRank(hand, trickCheck, opponentCard);
							if (card == null) {
						        // フォロー:非トランプの場合、最も反則をとられないカードを出す
								card = checkCardSolo2FollowNoSuitTrump(hand, trickCheck, opponentCard);
								if (card == null) {
									// フォロー:最も反則をとられないカードを出す
									card = getMinCard(hand, trickCheck);
								}
							}
						}
					}
				}
			} else {
		        // フォロー:すべてトリックをとってくるカードがあれば最小ルールを出す
				card = checkCardSolo2AllLose(hand, trickCheck, opponentCard);
				if (card == null) {
					// フォロー:勝てる最も強いカードを出す
					card = checkCardSolo2MustWin(hand, trickCheck, opponentCard);
					if (card == null) {
						// フォロー:最も反則をとられないカードを出す
						card = getMinCard(hand, trickCheck);
					}
				}
        	}
        } else if (main.engine.getContract1() == 3) {
        	card = checkCardSolo2NullMaxLose(hand, trickCheck, opponentCard);
        	if (card == null) {
				// カードを出せるものの中、最小のカードを出す
				card = getMinCardNull(hand, trickCheck);
        	}
		} else {
			card = null;
		}
        
        return card;
    }
   
    /**
     * When the soloist can follow the lead, or trump a trump lead, and no legal card beats it,
     * plays the lowest legal card. Trump aces and tens are held back while any jack is held, and
     * jacks remain usable.
     */
    Card checkCardSolo2AllLose(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

		Card card = null;
		boolean ifSameSuit;
		// A trump lead is followed with any trump, jacks included. A side lead is followed only
		// with that suit's plain cards.
		if (main.engine.checkTrumpCard(opponentCard)) {
			ifSameSuit = getTrumpCount(hand) != 0;
		} else {
			ifSameSuit = getSuitCount(hand, opponentCard.getSuit()) != 0;
		}
		if (ifSameSuit) {
			int jCount = getTrumpJackCount(hand);
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = trickCheck[i];
				if (hand[i] != null) {
					if (trickCheck[i]) {
						if (main.engine.checkTrumpCard(hand[i])) {
							// These held-back cards are skipped in the winner count too. A hand
							// whose only winners are trump aces and tens still falls through to
							// the lowest card.
							if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
								if (jCount > 0) {
									trickCheck1[i] = false;
									continue;
								}
							}
						}
		            	int result = main.engine.checkTrickCard(hand[i], opponentCard, opponentCard);
		            	if (result > 0) {
		            		count++;
		            	}
					}
				}
			}
			// count stays 0 only when no eligible legal card beats the lead.
			if (count <= 0) {
				card = getMinCard(hand, trickCheck1);
			}
		}

		return card;

    }
   
    /**
     * On a trump lead, plays the lowest trump that beats it. A trump ace or ten must be top among
     * unseen cards. A jack is skipped when neither the lowest legal card nor the lead is an ace or
     * ten and at most one jack is held.
     */
    Card checkCardSolo2FollowTrump(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

		Card card = null;
		if (main.engine.checkTrumpCard(opponentCard)) {
			int jCount = getTrumpJackCount(hand);
			Card minCard = getMinCard(hand, trickCheck);
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = false;
				if (hand[i] != null) {
					if (trickCheck[i] && main.engine.checkTrumpCard(hand[i])) {
						if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
							if (!checkMaxRank(hand[i])) {
								continue;
							}
						} else if (hand[i].getRank() == 11) {
							// For example, lead a trump 9, own lowest card a 7 and a single jack:
							// the jack is skipped.
							if (minCard.getRank() != 1 && minCard.getRank() != 10
									&& opponentCard.getRank() != 1 && opponentCard.getRank() != 10
									&& jCount <= 1) {
								// 最小カードも相手カードもエース・10でなく、Ｊが1枚以下の場合はＪを使わない
								continue;
							}
						}
		            	int result = main.engine.checkTrickCard(hand[i], opponentCard, opponentCard);
		            	if (result > 0) {
		            		trickCheck1[i] = true;
		            		count++;
		            	}
					}
				}
			}
			if (count > 0) {
				card = getMinCard(hand, trickCheck1);
			}
		}
		return card;

    }
   
    /**
     * Returns a side card that beats or ties the lead and is top among unseen cards. While either
     * other seat may still hold trump, its suit must also show at least COUNT_HAVE_OPPONENT unseen
     * cards with both seats still following.
     */
    Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				if (trickCheck[i] && !main.engine.checkTrumpCard(hand[i])) {
	            	int result = main.engine.checkTrickCard(hand[i], opponentCard, opponentCard);
	            	if (result >= 0) {
					// A true flag means that seat may still trump, so the suit-length check is
					// only needed then.
					if (opponentSuit1[0] || opponentSuit2[0]) {
						if (!checkHaveOpponentSuit(hand[i].getSuit(), true)) {
							continue;
						}
					}
						if (checkMaxRank(hand[i])) {
							// 最上位ランクカードあり
							return hand[i];
						}
	            	}
				}
			}
		}

		return null;

    }
   
    /**
     * Lowest side card that beats the lead. An ace or ten is used only when both other seats still
     * follow its suit and it is top among unseen cards.
     */
    Card checkCardSolo2WinMinRank(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i] && !main.engine.checkTrumpCard(hand[i])) {
	            	int result = main.engine.checkTrickCard(hand[i], opponentCard, opponentCard);
	            	if (result > 0) {
	            		trickCheck1[i] = true;
	            		count++;
	            	}
				}
			}
		}
		if (count > 0) {
			// トリックをとれる最も反則がつかない最小カードを選択
			Card card = getMinCard(hand, trickCheck1);
			// If the lowest winner is an ace or ten that fails these tests, no card is returned,
			// even when a 13 or 12 could also win.
			if (card.getRank() == 10 || card.getRank() == 1) {
				if (checkHaveOpponentSuit(card.getSuit(), true)) {
	            	if (checkMaxRank(card)) {
	            		return card;
	            	}
				}
			} else {
				return card;
			}
		}

		return null;

    }
   
    /**
     * On a side lead, considers trumping with the lowest trump; a trump ace or ten qualifies only
     * when it is top. It ruffs when trumps are plenty and the lowest legal card or the lead is an
     * ace or ten. For example, six cards with three trumps pass the length test, since 3 is at
     * least 3 minus 1.
     */
    Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

		Card card = null;
		if (!main.engine.checkTrumpCard(opponentCard)) {
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = false;
				if (hand[i] != null) {
					if (trickCheck[i] && main.engine.checkTrumpCard(hand[i])) {
						if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
							if (!checkMaxRank(hand[i])) {
								continue;
							}
						}
						trickCheck1[i] = true;
						count++;
					}
				}
			}
			if (count > 0) {
				int handCount = main.engine.getHandCount(hand);
				int trumpCount = getTrumpCount(hand);
				int opponentCount = getOpponentTrumpCount();
				// Plenty means trumps at least the other cards minus one, or no more unseen trumps
				// (getOpponentTrumpCount) than own.
				if (trumpCount >= handCount-trumpCount-1 || opponentCount <= trumpCount) {
					Card minCard = getMinCard(hand, trickCheck);
					if (minCard.getRank() == 1 || minCard.getRank() == 10) {
						// 最小カードがEまたは10の場合はトランプを出す
						return getMinCard(hand, trickCheck1);
					} else {
						int point = opponentCard.getRank() == 1 || opponentCard.getRank() == 10 ? 10 : 0;
						if (point >= 10) {
							// 相手カードがEまたは10の場合はトランプを出す
							return getMinCard(hand, trickCheck1);
						}
					}
				}
				// A second route ruffs regardless of points when own trumps exceed the unseen
				// estimate by one and fill at least half the hand.
				if (opponentCount <= trumpCount-1 && trumpCount >= handCount - trumpCount) {
					return getMinCard(hand, trickCheck1);
				}
			}
		}
		return card;

    }
   
    Card checkCardSolo2MustWin(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i]) {
	            	int result = main.engine.checkTrickCard(hand[i], opponentCard, opponentCard);
	            	if (result > 0) {
	            		trickCheck1[i] = true;
	            		count++;
	            	}
				}
			}
		}
		// Among winning cards, the first that is top among unseen is taken, else the highest
		// winner.
		if (count != 0) {
			for (int i = 0; i < hand.length; i++) {
				if (trickCheck1[i]) {
	            	if (checkMaxRank(hand[i])) {
						return hand[i];
	            	}
				}
			}
			return getMaxCard(hand, trickCheck1);
		}

		return null;

    }
   
    /**
     * Null: among legal cards that lose to the lead, plays the one getMaxCardNull ranks highest,
     * the card that beats the most unseen cards of its suit.
     */
    Card checkCardSolo2NullMaxLose(Card[] hand, boolean[] trickCheck, Card opponentCard) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;

		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i]) {
	            	int result = main.engine.checkTrickCard(hand[i], opponentCard, opponentCard);
	            	// A negative engine result marks a card that does not take the trick.
	            	if (result < 0) {
		            	trickCheck1[i] = true;
		            	count++;
	            	}
				}
			}
		}
		// 最大カードを選択
		return count > 0 ? getMaxCardNull(hand, trickCheck1) : null;

    }
   
    /**
     * Soloist playing third, with both other cards on the table. It follows the same chain as
     * checkCardSoloist2 but without the top-card step, and each test must beat both cards.
     */
    Card checkCardSoloist3(Card[] hand, boolean[] trickCheck, Card[] opponentCard) { 

        Card card;
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 0) {
		        // フォロー:すべてトリックをとってくるカードがあれば最小を出す
				card = checkCardSolo3AllLose(hand, trickCheck, opponentCard);
				if (card == null) {
			        // フォロー:トランプの場合、トリックをとれる最小カードを出す
					card = checkCardSolo3FollowTrump(hand, trickCheck, opponentCard);
					if (card == null) {
				        // フォロー:非トランプの場合、トリックをとれる最小カードを出す
						card = checkCardSolo3WinMinRank(hand, trickCheck, opponentCard);
						if (card == null) {
					        // フォロー:非トランプの場合、最も反則をとられないカードを出す
							card = checkCardSolo3FollowNoSuitTrump(hand, trickCheck, opponentCard);
							if (card == null) {
								// フォロー:最も反則をとられないカードを出す
								card = getMinCard(hand, trickCheck);
							}
						}
					}
				}
			} else {
		        // フォロー:すべてトリックをとってくるカードがあれば最小ルールを出す
				card = checkCardSolo3AllLose(hand, trickCheck, opponentCard);
				if (card == null) {
					// フォロー:勝てる最も強いカードを出す
					card = checkCardSolo3MustWin(hand, trickCheck, opponentCard);
					if (card == null) {
						// フォロー:最も反則をとられないカードを出す
						card = getMinCard(hand, trickCheck);
					}
				}
        	}
        } else if (main.engine.getContract1() == 3) {
        	card = checkCardSolo3NullMaxLose(hand, trickCheck, opponentCard);
        	if (card == null) {
				// カードを出せるものの中、最小のカードを出す
				card = getMinCardNull(hand, trickCheck);
        	}
		} else {
			card = null;
		}
        
        return card;
    }
    
    /**
     * Three-card form of checkCardSolo2AllLose. Following is judged from the lead card, and a card
     * counts as winning only if it beats both other cards.
     */
    Card checkCardSolo3AllLose(Card[] hand, boolean[] trickCheck, Card[] opponentCard) { 

		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		boolean ifSameSuit;
		if (main.engine.checkTrumpCard(leadCard)) {
			ifSameSuit = getTrumpCount(hand) != 0;
		} else {
			ifSameSuit = getSuitCount(hand, leadCard.getSuit()) != 0;
		}
		if (ifSameSuit) {
			int jCount = getTrumpJackCount(hand);
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = trickCheck[i];
				if (hand[i] != null) {
					if (trickCheck[i]) {
						if (main.engine.checkTrumpCard(hand[i])) {
							if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
								if (jCount > 0) {
									trickCheck1[i] = false;
									continue;
								}
							}
						}
		            	// Both comparisons use the real lead so that following and trumping rules
		            	// apply.
		            	int result1 = main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard);
		            	if (result1 > 0) {
			            	int result2 = main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard);
			            	if (result2 > 0) {
			            		count++;
			            	}
		            	}
					}
				}
			}
			if (count <= 0) {
				card = getMinCard(hand, trickCheck1);
			}
		}

		return card;

    }
   
    /**
     * When either other card is a trump, plays the lowest legal card beating both. Unlike the
     * second-seat version, it does not hold back aces, tens or jacks.
     */
    Card checkCardSolo3FollowTrump(Card[] hand, boolean[] trickCheck, Card[] opponentCard) { 

		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(opponentCard[0]) || main.engine.checkTrumpCard(opponentCard[1])) {
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = false;
				if (hand[i] != null) {
					if (trickCheck[i]) {
		            	int result1 = main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard);
		            	if (result1 > 0) {
			            	int result2 = main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard);
			            	if (result2 > 0) {
			            		trickCheck1[i] = true;
			            		count++;
			            	}
		            	}
					}
				}
			}
			if (count > 0) {
				card = getMinCard(hand, trickCheck1);
			}
		}
		return card;

    }
   
    /**
     * Lowest side card that beats both other cards.
     */
    Card checkCardSolo3WinMinRank(Card[] hand, boolean[] trickCheck, Card[] opponentCard) { 

		Card leadCard = main.engine.getLeadCard();
		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i] && !main.engine.checkTrumpCard(hand[i])) {
	            	int result1 = main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard);
	            	if (result1 > 0) {
		            	int result2 = main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard);
		            	if (result2 > 0) {
		            		trickCheck1[i] = true;
		            		count++;
		            	}
	            	}
				}
			}
		}
		return count > 0 ? getMinCard(hand, trickCheck1) : null;

    }
   
    /**
     * Ruff decision on a side-suit trick. The trigger is the lowest legal card being an ace or
     * ten, or the two cards on the table together worth at least 10 engine points. The
     * extra-length rule follows as two early returns.
     */
    Card checkCardSolo3FollowNoSuitTrump(Card[] hand, boolean[] trickCheck, Card[] opponentCard) { 

		if (main.engine.checkTrumpCard(opponentCard[0]) || main.engine.checkTrumpCard(opponentCard[1])) {
			return null;
		}
		int point1 = main.engine.getCardPoint(opponentCard[0]);
		int point2 = main.engine.getCardPoint(opponentCard[1]);
		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i] && main.engine.checkTrumpCard(hand[i])) {
					trickCheck1[i] = true;
					count++;
				}
			}
		}
		if (count == 0) {
			return null;
		}
		
		int handCount = main.engine.getHandCount(hand);
		int trumpCount = getTrumpCount(hand);
		int opponentCount = getOpponentTrumpCount();
		if (trumpCount >= handCount-trumpCount-1 || opponentCount <= trumpCount) {
			Card minCard = getMinCard(hand, trickCheck);
			if (minCard.getRank() == 1 || minCard.getRank() == 10) {
				// 最小カードがEまたは10の場合はトランプを出す
				return getMinCard(hand, trickCheck1);
			} else {
				// For example, an ace (11) and a 7 on the table give 11, which is at least 10, so
				// the lowest trump is played.
				int point = point1 + point2;
				if (point >= 10) {
					// 相手カードポイントが10以上の場合はトランプを出す
					return getMinCard(hand, trickCheck1);
				}
			}
		}
		if (opponentCount > trumpCount-1) {
			return null;
		}
		if (trumpCount < handCount-trumpCount) {
			return null;
		}
		return getMinCard(hand, trickCheck1);

    }
   
    /**
     * Plays the lowest card that beats both others. This seat plays last in the trick, so nothing
     * can still overtake it.
     */
    Card checkCardSolo3MustWin(Card[] hand, boolean[] trickCheck, Card[] opponentCard) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
		Card leadCard = main.engine.getLeadCard();
		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i]) {
	            	int result1 = main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard);
	            	if (result1 > 0) {
		            	int result2 = main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard);
		            	if (result2 > 0) {
		            		trickCheck1[i] = true;
		            		count++;
		            	}
	            	}
				}
			}
		}
		return count == 0 ? null : getMinCard(hand, trickCheck1);

    }
   
    /**
     * Null: a card qualifies when it loses to either card on the table. Among those,
     * getMaxCardNull chooses.
     */
    Card checkCardSolo3NullMaxLose(Card[] hand, boolean[] trickCheck, Card[] opponentCard) { 
		Card leadCard = main.engine.getLeadCard();
		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;

		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i]) {
	            	int result1 = main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard);
	            	if (result1 < 0) {
		            	trickCheck1[i] = true;
		            	count++;
	            	} else {
		            	int result2 = main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard);
		            	if (result2 < 0) {
			            	trickCheck1[i] = true;
			            	count++;
		            	}
	            	}
				}
			}
		}
		// 最大カードを選択
		return count > 0 ? getMaxCardNull(hand, trickCheck1) : null;

    }
   
    Card checkCardNonsoloist1(Card[] hand, boolean[] trickCheck) { 

		Card card;
		// Reuses the soloist lead logic unless the soloist plays suit or grand at level 2 or 3.
		if (main.engine.getContract1() != 1 && main.engine.getContract1() != 2  ||
			main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
				card = checkCardSoloist1(hand, trickCheck);
		} else {
			// リード:カードなすで勝てる最も強いカードあれば出す
			card = checkCardNonsolo1OuvertAllWin(hand);
			if (card == null) {
				// リード:トリックをとれる最も強いカードを出す
				card = checkCardNonsolo1OuvertMaxWin(hand);
				if (card == null) {
					// リード:勝てる最小カードを出す
					card = checkCardNonsolo1OuvertMinWin(hand);
				}
			}
		}

		return card;
	}
   
    /**
     * Returns at once a trump that is top, or any trump when no unseen trumps remain. Side cards
     * of suits with no unseen cards are skipped. Among the top side cards, the lowest is led.
     */
    Card checkCardNonsolo1OuvertAllWin(Card[] hand) { 
		// カードなすで勝てる最も強いカードあれば出す

		boolean[] trickCheck = new boolean[hand.length];
		int count = 0;
    	 for (int i = 0; i < hand.length; i++) {
    		trickCheck[i] = false;
    		if (hand[i] != null) {
				if (main.engine.checkTrumpCard(hand[i])) {
					// A trump that fails this test still reaches the top-card check below.
					if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
						// カードなしもしくは最上位ランクカードあり
						return hand[i];
					}
				} else {
					if (getOpponentSuitCount(hand[i].getSuit()) == 0) {
						// カードなしのスーツカラー
						continue;
					}
				}
				if (checkMaxRank(hand[i])) {
					// 最上位ランクカードあり
					trickCheck[i] = true;
					count++;
				}
    		}
    	}

		return count > 0 ? getMinCard(hand, trickCheck) : null;
	}
   
    Card checkCardNonsolo1OuvertMaxWin(Card[] hand) { 

		boolean[] trickCheck = new boolean[hand.length];
		int count = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	trickCheck[i] = false;
			if (hand[i] != null) {
	    		// Marks cards that no unseen card beats when led, then leads the lowest.
	    		if (getTrickLoseCountLead(hand[i]) == 0) {
	    			// トリックをとれるカード
	    			trickCheck[i] = true;
	    			count++;
	    		}
			}
	    }

		return count > 0 ? getMinCard(hand, trickCheck) : null;

	}
   
    Card checkCardNonsolo1OuvertMinWin(Card[] hand) { 

    	Card returnCard = null;
	    int win = 0;
	   	for (int i = 0; i < hand.length; i++) {
	   		if (hand[i] != null) {
	   			// Picks the card that wins against the fewest unseen leads, by
	   			// getTrickWinCountFollow, with the lower rank on ties.
	   			int count = getTrickWinCountFollow(hand[i]);
	    		if (returnCard == null || win > count) {
	    			returnCard = hand[i];
	    			win = count;
	    		} else if (win == count) {
	    			if (compareCardRank(returnCard, hand[i]) > 0) {
	        			returnCard = hand[i];
	        			win = count;
	    			}
	    		}
	   		}
	    }

		return returnCard;

	}
   
    /**
     * Non-soloist playing second, after the other non-soloist's card1, with the soloist still to
     * play. Without level 2 or 3 it plays low, or a top card, or the lowest winner. Against those
     * levels it plays a top winner, then a card unbeaten by unseen leads, then the weakest card.
     * Null tries to undercut, then to overtake, then plays highest.
     */
    Card checkCardNonsoloist2(Card[] hand, boolean[] trickCheck, Card card1) { 

		Card card;
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
		        // フォロー:すべてトリックをとってくるカードがあれば最小を出す
				card = checkCardNonsolo2AllLose(hand, trickCheck, card1);
				if (card == null) {
	        		// フォロー:最上位ランクカードがあれば出す
					card = checkCardNonsolo2WinMaxRank(hand, trickCheck, card1);
					if (card == null) {
						// フォロー:最小のトリックをとれるカードを出す
						card = checkCardNonsolo2WinMinRank(hand, trickCheck, card1);
						if (card == null) {
							// フォロー:最も反則をとられないカードを出す
							card = getMinCard(hand, trickCheck);
						}
					}
				}
			} else {
	        	// フォロー:カードなしの場合、最小のトリックをとるカードを出す
				card = checkCardNonsolo2OuvertAllWin(hand, trickCheck, card1);
				if (card == null) {
					// フォロー:トリックをとる最も強いカードを出す
					card = checkCardNonsolo2OuvertMaxWin(hand, trickCheck, card1);
					if (card == null) {
						// フォロー:勝てる最小カードを出す
						card = checkCardNonsolo2OuvertMinWin(hand, trickCheck, card1);
					}
				}
			}
		} else if (main.engine.getContract1() == 3) {
			card = checkCardNonsolo2NullMinWin(hand, trickCheck, card1);
			if (card == null) {
				card = checkCardNonsolo2NullMaxWin(hand, trickCheck, card1);
				if (card == null) {
					// 最大カードを出す
					card = getMaxCardNull(hand, trickCheck);
				}
			}
		} else {
			card = null;
		}

		return card;
	}
    
    /**
     * When following is possible and no legal card beats card1, it plays low. If card1 is top
     * among unseen, it plays the highest legal card instead when that card carries points, is a
     * side card, and either no unseen trumps remain or its suit is still shown as held.
     */
    Card checkCardNonsolo2AllLose(Card[] hand, boolean[] trickCheck, Card card1) { 

		Card retCard = null;
		boolean ifSameSuit;
		if (main.engine.checkTrumpCard(card1)) {
			ifSameSuit = getTrumpCount(hand) != 0;
		} else {
			ifSameSuit = getSuitCount(hand, card1.getSuit()) != 0;
		}
		if (ifSameSuit) {
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] != null) {
					if (trickCheck[i]) {
		            	int result = main.engine.checkTrickCard(hand[i], card1, card1);
		            	if (result > 0) {
		            		count++;
		            	}
					}
				}
			}
			if (count <= 0) {
				retCard = getMaxCard(hand, trickCheck);
				// Without the suit check, the highest card would go on whenever card1 is top. With
				// it, a card failing the test is replaced by the lowest legal card.
				if (checkMaxRank(card1) &&
						main.engine.getCardPoint(retCard) > 0 &&
						!main.engine.checkTrumpCard(retCard) &&
						(getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(retCard.getSuit(), false))) {
					// 最上位ランクカードあり、
					// 点数のある非トランプカード
					// 相手にトランプなし、またはスーツカラーあり
					return retCard;
				}
				retCard = getMinCard(hand, trickCheck);
			}
		}
    	return retCard;
	}
    
    /**
     * Like checkCardSolo2WinMaxRank, but the suit test needs only enough unseen cards, not both
     * seats' flags. It applies only while unseen trumps remain.
     */
    Card checkCardNonsolo2WinMaxRank(Card[] hand, boolean[] trickCheck, Card card1) { 

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				if (trickCheck[i] && !main.engine.checkTrumpCard(hand[i])) {
	            	int result = main.engine.checkTrickCard(hand[i], card1, card1);
	            	if (result >= 0) {
						if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(hand[i].getSuit(), false)) {
							if (checkMaxRank(hand[i])) {
								// 最上位ランクカードあり
								return hand[i];
							}
						}
	            	}
				}
			}
		}

		return null;

	}
   
    /**
     * Like checkCardSolo2WinMinRank, but aces and tens need only enough unseen cards of their
     * suit.
     */
    Card checkCardNonsolo2WinMinRank(Card[] hand, boolean[] trickCheck, Card card1) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i] && !main.engine.checkTrumpCard(hand[i])) {
	            	int result = main.engine.checkTrickCard(hand[i], card1, card1);
	            	if (result > 0) {
	            		trickCheck1[i] = true;
	            		count++;
	            	}
				}
			}
		}
		if (count > 0) {
			// トリックをとれる最も反則がつかない最小カードを選択
			Card card = getMinCard(hand, trickCheck1);
			if (card.getRank() == 10 || card.getRank() == 1) {
				if (checkHaveOpponentSuit(card.getSuit(), false)) {
	            	if (checkMaxRank(card)) {
	            		return card;
	            	}
				}
			} else {
				return card;
			}
		}

		return null;

	}
   
    /**
     * Null, second seat. Nothing is returned when card1 is top, or when no unseen card of its suit
     * is above it. Otherwise it plays by getMinCardNull among legal cards in suits both other
     * seats still follow with enough unseen cards.
     */
    Card checkCardNonsolo2NullMinWin(Card[] hand, boolean[] trickCheck, Card card1) { 

		if (checkMaxRank(card1) || getTrickLoseCountNull(card1) == 0) {
			return null;
		}
		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
	    		if (trickCheck[i] && checkHaveOpponentSuit(hand[i].getSuit(), true)) {
	    			trickCheck1[i] = true;
	    			count++;
	    		}
	    	}
	    }
		return count > 0 ? getMinCardNull(hand, trickCheck1) : null;

	}
    
    /**
     * Among legal cards in suits with unseen cards, picks the one beating the most unseen cards of
     * its suit, with the higher rank on ties. Cards beating none are skipped, so the result can be
     * null.
     */
    Card checkCardNonsolo2NullMaxWin(Card[] hand, boolean[] trickCheck, Card card1) { 

		Card returnCard = null;
		int lose = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i] && getOpponentSuitCount(hand[i].getSuit()) != 0) {
	        		// 勝てる相手カードがない場合、スルー
					if (getTrickWinCountNull(hand[i]) == 0) {
						continue;
					}
					int count = getTrickWinCountNull(hand[i]);
		    		if (returnCard == null || lose < count) {
		    			returnCard = hand[i];
		    			lose = count;
		    		} else if (lose == count) {
		    			if (compareCardRank(returnCard, hand[i]) < 0) {
		        			returnCard = hand[i];
		        			lose = count;
		    			}
		    		}
				}
	    	}
	    }

		return returnCard;

	}
   
    /**
     * Like checkCardNonsolo1OuvertAllWin, but limited to legal cards. A side card must also tie or
     * beat card1.
     */
    Card checkCardNonsolo2OuvertAllWin(Card[] hand, boolean[] trickCheck, Card card1) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
    	 for (int i = 0; i < hand.length; i++) {
    		trickCheck1[i] = false;
    		if (hand[i] != null && trickCheck[i]) {
				if (main.engine.checkTrumpCard(hand[i])) {
					if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
						// カードなしもしくは最上位ランクカードあり
						return hand[i];
					}
				} else {
					if (getOpponentSuitCount(hand[i].getSuit()) == 0) {
						// カードなしのスーツカラー
						continue;
					}
				}
            	int result = main.engine.checkTrickCard(hand[i], card1, card1);
				if (result >= 0) {
					if (checkMaxRank(hand[i])) {
						// 最上位ランクカードあり
						trickCheck1[i] = true;
						count++;
					}
				}
    		}
    	}

		return count > 0 ? getMinCard(hand, trickCheck1) : null;
	}
   
    /**
     * Lowest legal card that ties or beats card1 and that no unseen card beats when led.
     */
    Card checkCardNonsolo2OuvertMaxWin(Card[] hand, boolean[] trickCheck, Card card1) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	trickCheck1[i] = false;
			if (hand[i] != null) {
	    		if (trickCheck[i] && main.engine.checkTrickCard(hand[i], card1, card1) >= 0) {
	    			if (getTrickLoseCountLead(hand[i]) == 0) {
	    				// トリックをとれる最も強いカード
	    				trickCheck1[i] = true;
	    				count++;
	    			}
	    		}
			}
	    }

		return count > 0 ? getMinCard(hand, trickCheck1) : null;

	}
   
    /**
     * Legal card with the fewest unseen leads it wins against, and the lower rank on ties.
     */
    Card checkCardNonsolo2OuvertMinWin(Card[] hand, boolean[] trickCheck, Card card1) { 

    	Card returnCard = null;
	    int win = 0;
	   	for (int i = 0; i < hand.length; i++) {
	   		if (hand[i] != null) {
	   			if (trickCheck[i]) {
		   			int count = getTrickWinCountFollow(hand[i]);
		    		if (returnCard == null || win > count) {
		    			returnCard = hand[i];
		    			win = count;
		    		} else if (win == count) {
		    			if (compareCardRank(returnCard, hand[i]) > 0) {
		        			returnCard = hand[i];
		        			win = count;
		    			}
		    		}
	   			}
	   		}
	    }

		return returnCard;

	}
   
    /**
     * Non-soloist playing second, right after the soloist led card2. It plays low when unable to
     * win, otherwise the lowest winner on a trump lead and then on a side lead. Against level 2 or
     * 3 it tries the lowest card tying or beating card2. Null mirrors checkCardNonsoloist2.
     */
    Card checkCardNonsoloist3(Card[] hand, boolean[] trickCheck, Card card2) { 

		Card card;
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
		        // フォロー:すべてトリックをとってくるカードがあれば出す
				card = checkCardNonsolo3AllLose(hand, trickCheck, card2);
				if (card == null) {
					// フォロー:トランプの場合、トリックをとれる最小カードを出す
					card = checkCardNonsolo3FollowTrump(hand, trickCheck, card2);
					if (card == null) {
	        			// フォロー:非トランプの場合、最小のトリックをとれるカードを出す
						card = checkCardNonsolo3WinMinRank(hand, trickCheck, card2);
						if (card == null) {
							// フォロー:最も反則をとられないカードを出す
							card = getMinCard(hand, trickCheck);
						}
					}
				}
			} else {
	        	// フォロー:カードなしの場合、最小のトリックをとるカードを出す
				card = checkCardNonsolo3OuvertAllWin(hand, trickCheck, card2);
				if (card == null) {
					// フォロー:最も負けるカードを出す
					card = checkCardNonsolo3OuvertMinWin(hand, trickCheck, card2);
				}
			}
		} else if (main.engine.getContract1() == 3) {
			card = checkCardNonsolo3NullMinWin(hand, trickCheck, card2);
			if (card == null) {
				card = checkCardNonsolo3NullMaxWin(hand, trickCheck, card2);
				if (card == null) {
					// 最大カードを出す
					card = getMaxCardNull(hand, trickCheck);
				}
			}
		} else {
			card = null;
		}

		return card;
	}
   
    /**
     * Same low-play rule as checkCardSolo2AllLose, against the soloist's card2 with the real lead.
     */
    Card checkCardNonsolo3AllLose(Card[] hand, boolean[] trickCheck, Card card2) { 

		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		boolean ifSameSuit;
		if (main.engine.checkTrumpCard(leadCard)) {
			ifSameSuit = getTrumpCount(hand) != 0;
		} else {
			ifSameSuit = getSuitCount(hand, leadCard.getSuit()) != 0;
		}
		if (ifSameSuit) {
			int jCount = getTrumpJackCount(hand);
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = trickCheck[i];
				if (hand[i] != null) {
					if (trickCheck[i]) {
						if (main.engine.checkTrumpCard(hand[i])) {
							if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
								if (jCount > 0) {
									trickCheck1[i] = false;
									continue;
								}
							}
						}
		            	int result1 = main.engine.checkTrickCard(hand[i], card2, leadCard);
		            	if (result1 > 0) {
		            		count++;
		            	}
					}
				}
			}
			if (count <= 0) {
				card = getMinCard(hand, trickCheck1);
			}
		}

		return card;

    }
   
    /**
     * On a trump lead, plays the lowest legal card beating card2.
     */
    Card checkCardNonsolo3FollowTrump(Card[] hand, boolean[] trickCheck, Card card2) { 

		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = false;
				if (hand[i] != null) {
					if (trickCheck[i]) {
		            	int result1 = main.engine.checkTrickCard(hand[i], card2, leadCard);
		            	if (result1 > 0) {
		            		trickCheck1[i] = true;
		            		count++;
		            	}
					}
				}
			}
			if (count > 0) {
				card = getMinCard(hand, trickCheck1);
			}
		}
		return card;

    }
    
    /**
     * Lowest legal side card beating card2.
     */
    Card checkCardNonsolo3WinMinRank(Card[] hand, boolean[] trickCheck, Card card2) { 

		Card leadCard = main.engine.getLeadCard();
		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i] && !main.engine.checkTrumpCard(hand[i])) {
	            	int result1 = main.engine.checkTrickCard(hand[i], card2, leadCard);
	            	if (result1 > 0) {
	            		trickCheck1[i] = true;
	            		count++;
	            	}
				}
			}
		}
		return count > 0 ? getMinCard(hand, trickCheck1) : null;

    }
   
    /**
     * Null: among legal cards that lose to card2, getMaxCardNull picks the one beating the most
     * unseen cards.
     */
    Card checkCardNonsolo3NullMinWin(Card[] hand, boolean[] trickCheck, Card card2) { 
		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;

		for (int i = 0; i < hand.length; i++) {
			trickCheck1[i] = false;
			if (hand[i] != null) {
				if (trickCheck[i]) {
	            	int result2 = main.engine.checkTrickCard(hand[i], card2, card2);
	            	if (result2 < 0) {
		            	trickCheck1[i] = true;
		            	count++;
	            	}
				}
			}
		}
		// 最大カードを選択
		return count > 0 ? getMaxCardNull(hand, trickCheck1) : null;

	}
   
    /**
     * Same choice as checkCardNonsolo2NullMaxWin.
     */
    Card checkCardNonsolo3NullMaxWin(Card[] hand, boolean[] trickCheck, Card card2) { 

		Card returnCard = null;
		int lose = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i] && getOpponentSuitCount(hand[i].getSuit()) != 0) {
	        		// 勝てる相手カードがない場合、スルー
					if (getTrickWinCountNull(hand[i]) == 0) {
						continue;
					}
					int count = getTrickWinCountNull(hand[i]);
		    		if (returnCard == null || lose < count) {
		    			returnCard = hand[i];
		    			lose = count;
		    		} else if (lose == count) {
		    			if (compareCardRank(returnCard, hand[i]) < 0) {
		        			returnCard = hand[i];
		        			lose = count;
		    			}
	    			}
	    		}
	    	}
	    }

		return returnCard;

	}
   
    /**
     * Lowest legal card that ties or beats card2.
     */
    Card checkCardNonsolo3OuvertAllWin(Card[] hand, boolean[] trickCheck, Card card2) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
    	for (int i = 0; i < hand.length; i++) {
    		trickCheck1[i] = false;
    		if (hand[i] != null) {
				if (trickCheck[i]) {
		            	int result = main.engine.checkTrickCard(hand[i], card2, card2);
		            	if (result >= 0) {
		            		trickCheck1[i] = true;
		            		count++;
		            	}
				}
    		}
    	}

		return count > 0 ? getMinCard(hand, trickCheck1) : null;
	}
    
    /**
     * Same choice as checkCardNonsolo2OuvertMinWin.
     */
    Card checkCardNonsolo3OuvertMinWin(Card[] hand, boolean[] trickCheck, Card card2) { 

    	Card returnCard = null;
	    int win = 0;
	   	for (int i = 0; i < hand.length; i++) {
	   		if (hand[i] != null) {
	   			if (trickCheck[i]) {
		   			int count = getTrickWinCountFollow(hand[i]);
		    		if (returnCard == null || win > count) {
		    			returnCard = hand[i];
		    			win = count;
		    		} else if (win == count) {
		    			if (compareCardRank(returnCard, hand[i]) > 0) {
		        			returnCard = hand[i];
		        			win = count;
		    			}
		    		}
	   			}
	   		}
	    }

		return returnCard;

	}
   
    /**
     * Non-soloist playing third, with card1 from the other non-soloist and card2 from the soloist.
     */
    Card checkCardNonsoloist4(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 

		Card card;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
		        // フォロー:すべてトリックをとってくるカードがあれば最小を出す
				card = checkCardNonsolo4AllLose(hand, trickCheck, card1, card2);
				if (card == null) {
					// フォロー:トランプの場合、トリックをとれる最小カードを出す
					card = checkCardNonsolo4FollowTrump(hand, trickCheck, card1, card2);
					if (card == null) {
	        			// フォロー:非トランプの場合、最小のトリックをとれるカードを出す
						card = checkCardNonsolo4WinMinRank(hand, trickCheck, card1, card2);
						if (card == null) {
							// フォロー:最も反則をとられないカードを出す
							card = getMinCard(hand, trickCheck);
						}
					}
				}
			} else {
	        	// フォロー:カードなしの場合、最小のトリックをとるカードを出す
				card = checkCardNonsolo4OuvertAllWin(hand, trickCheck, card1, card2);
				if (card == null) {
					// フォロー:最も負けるカードを出す
					card = checkCardNonsolo4OuvertMinWin(hand, trickCheck, card1, card2);
				}
			}
		} else if (main.engine.getContract1() == 3) {
			card = checkCardNonsolo4NullMinWin(hand, trickCheck, card1, card2);
			if (card == null) {
				card = checkCardNonsolo4NullMaxWin(hand, trickCheck, card1, card2);
				if (card == null) {
					// 最大カードを出す
					card = getMaxCardNull(hand, trickCheck);
				}
			}
		} else {
			card = null;
		}

		return card;

	}
    
    /**
     * Acts only when card1 does not beat card2, meaning the soloist is currently ahead. If this
     * seat can follow but no legal card beats card2, it plays the lowest, holding back trump aces
     * and tens while a jack is held.
     */
    Card checkCardNonsolo4AllLose(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 

		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		// When card1 is already ahead, every step in this chain returns null and getMinCard plays
		// the lowest legal card.
		int result = main.engine.checkTrickCard(card1, card2, leadCard);
		if (result <= 0) {
			boolean ifSameSuit;
			if (main.engine.checkTrumpCard(leadCard)) {
				ifSameSuit = getTrumpCount(hand) != 0;
			} else {
				ifSameSuit = getSuitCount(hand, leadCard.getSuit()) != 0;
			}
			if (ifSameSuit) {
				int jCount = getTrumpJackCount(hand);
				boolean[] trickCheck1 = new boolean[hand.length];
				int count = 0;
				for (int i = 0; i < hand.length; i++) {
					trickCheck1[i] = trickCheck[i];
					if (hand[i] != null) {
						if (trickCheck[i]) {
							if (main.engine.checkTrumpCard(hand[i])) {
								if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
									if (jCount > 0) {
										trickCheck1[i] = false;
										continue;
									}
								}
							}
			            	int result1 = main.engine.checkTrickCard(hand[i], card2, leadCard);
			            	if (result1 > 0) {
			            		count++;
			            	}
						}
					}
				}
				if (count <= 0) {
					card = getMinCard(hand, trickCheck1);
				}
			}
		}

		return card;

    }
   
    /**
     * Same gate as checkCardNonsolo4AllLose. On a trump lead it plays the lowest legal card
     * beating card2.
     */
    Card checkCardNonsolo4FollowTrump(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 

		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		int result = main.engine.checkTrickCard(card1, card2, leadCard);
		if (result <= 0) {
			if (main.engine.checkTrumpCard(leadCard)) {
				boolean[] trickCheck1 = new boolean[hand.length];
				int count = 0;
				for (int i = 0; i < hand.length; i++) {
					trickCheck1[i] = false;
					if (hand[i] != null) {
						if (trickCheck[i]) {
			            	int result1 = main.engine.checkTrickCard(hand[i], card2, leadCard);
			            	if (result1 > 0) {
			            		trickCheck1[i] = true;
			            		count++;
			            	}
						}
					}
				}
				if (count > 0) {
					card = getMinCard(hand, trickCheck1);
				}
			}
		}
		return card;

    }
    
    /**
     * Same gate. Plays the lowest legal side card beating card2.
     */
    Card checkCardNonsolo4WinMinRank(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 

		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		int result = main.engine.checkTrickCard(card1, card2, leadCard);
		if (result <= 0) {
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = false;
				if (hand[i] != null) {
					if (trickCheck[i] && !main.engine.checkTrumpCard(hand[i])) {
		            	int result1 = main.engine.checkTrickCard(hand[i], card2, leadCard);
		            	if (result1 > 0) {
		            		trickCheck1[i] = true;
		            		count++;
		            	}
					}
				}
			}
			if (count > 0) {
				card = getMinCard(hand, trickCheck1);
			}
		}
		return card;

    }
   
    /**
     * Null, third seat. It acts when card2 ties or beats card1, taking the best card among those
     * that lose to card1 or to card2.
     */
    Card checkCardNonsolo4NullMinWin(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		// The argument order is reversed from the other third-seat checks: card2 is compared
		// against card1 here.
		int result1 = main.engine.checkTrickCard(card2, card1, leadCard);
		if (result1 >= 0) {
			boolean[] trickCheck1 = new boolean[hand.length];
			int count = 0;

			for (int i = 0; i < hand.length; i++) {
				trickCheck1[i] = false;
				if (hand[i] != null) {
					if (trickCheck[i]) {
		            	int result2 = main.engine.checkTrickCard(hand[i], card1, leadCard);
		            	if (result2 < 0) {
		            		trickCheck1[i] = true;
			            	count++;
		            	} else {
			            	int result3 = main.engine.checkTrickCard(hand[i], card2, leadCard);
			            	if (result3 < 0) {
			            		trickCheck1[i] = true;
				            	count++;
			            	}
		            	}
					}
				}
			}
			if (count > 0) {
				// 最大カードを選択
				card = getMaxCardNull(hand, trickCheck1);
			}
		}

		return card;

	}
   
    /**
     * Same choice as checkCardNonsolo2NullMaxWin.
     */
    Card checkCardNonsolo4NullMaxWin(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 

		Card returnCard = null;
		int lose = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i] && getOpponentSuitCount(hand[i].getSuit()) != 0) {
	    			// 勝てる相手カードがない場合、スルー
					if (getTrickWinCountNull(hand[i]) == 0) {
						continue;
					}
					int count = getTrickWinCountNull(hand[i]);
		    		if (returnCard == null || lose < count) {
		    			returnCard = hand[i];
		    			lose = count;
		    		} else if (lose == count) {
		    			if (compareCardRank(returnCard, hand[i]) < 0) {
		        			returnCard = hand[i];
		        			lose = count;
		    			}
	    			}
	    		}
	    	}
	    }

		return returnCard;

	}
   
    /**
     * Lowest legal card that ties or beats card2. card1 is not consulted.
     */
    Card checkCardNonsolo4OuvertAllWin(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 

		boolean[] trickCheck1 = new boolean[hand.length];
		int count = 0;
    	for (int i = 0; i < hand.length; i++) {
    		trickCheck1[i] = false;
    		if (hand[i] != null) {
				if (trickCheck[i]) {
					int result = main.engine.checkTrickCard(hand[i], card2, card2);
					if (result >= 0) {
						// トリックをとれるカード
						trickCheck1[i] = true;
						count++;
					}
				}
    		}
    	}

		return count > 0 ? getMinCard(hand, trickCheck1) : null;
	}
    
    /**
     * Same choice as checkCardNonsolo2OuvertMinWin. card1 and card2 are not consulted.
     */
    Card checkCardNonsolo4OuvertMinWin(Card[] hand, boolean[] trickCheck, Card card1, Card card2) { 

    	Card returnCard = null;
	    int win = 0;
	   	for (int i = 0; i < hand.length; i++) {
	   		if (hand[i] != null) {
	   			if (trickCheck[i]) {
		   			int count = getTrickWinCountFollow(hand[i]);
		    		if (returnCard == null || win > count) {
		    			returnCard = hand[i];
		    			win = count;
		    		} else if (win == count) {
		    			if (compareCardRank(returnCard, hand[i]) > 0) {
		        			returnCard = hand[i];
		        			win = count;
		    			}
		    		}
	   			}
	   		}
	    }

		return returnCard;

	}
    
    Card checkCardRamschLead(Card[] hand, boolean[] trickCheck) { 

		//ラムシュ時
    	// リード:相手に取られるカード枚数が多く、同数なら点数の高いカードを出す
		return checkCardRamschLeadLose(hand);

	}
    
    /**
     * Ramsch lead: the card that the most unseen cards beat when it is led, with the higher engine
     * point value on ties.
     */
    Card checkCardRamschLeadLose(Card[] hand) { 

		Card returnCard = null;
		int opponentWin = 0;
		int lose = 0;

		for (int i = 0; i < hand.length; i++) {
    		if (hand[i] != null) {
    			int point = main.engine.getCardPoint(hand[i]);
    			int count = getTrickLoseCountLead(hand[i]);
	    		if (returnCard == null || opponentWin < count) {
	    			returnCard = hand[i];
	    			opponentWin = count;
	    			lose = point;
	    		} else if (opponentWin == count) {
	    			if (lose < point) {
	        			returnCard = hand[i];
	        			opponentWin = count;
	        			lose = point;
	    			}
	    		}
    		}
		}

		return returnCard;

	}
   
    /**
     * Ramsch follow chain. Each step returns null to pass on, and the last step returns a card
     * whenever any legal card exists.
     */
    Card checkCardRamschFollow(Card[] hand, boolean[] trickCheck) { 

		//ラムシュ時
		Card retCard = null;
		Card[] cards = getTrickCardRamsch();
		retCard = checkCardRamschFollowTwoVirgins(hand, trickCheck, cards);		// 処女２のチェック
		if (retCard == null) {
	    	retCard = checkCardRamschFollowMaxRankTrump(hand, trickCheck, cards);		// 最上位ランクJのチェック
	    	if (retCard == null) {
				retCard = checkCardRamschFollowAllLoseAceTen(hand, trickCheck, cards);
				if (retCard == null) {
					retCard = checkCardRamschFollowAllLose(hand, trickCheck, cards);
					if (retCard == null) {
						retCard = checkCardRamschFollowWinExceptAceTen(hand, trickCheck, cards);
						if (retCard == null) {
							retCard = checkCardRamschFollowWin(hand, trickCheck, cards);
						}
					}
				}
	    	}
		}
		return retCard;

	}
    
    Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] trickCheck, Card[] cards) { 

    	// All three ramsch settings must allow this rule. Otherwise play continues with the next
    	// step.
    	if (main.settings.getBtRamschPoints() == GameSettings.RAMSCH_POINTS_DISABLE) {
    		// ポイント設定が「３」のときは対象外
    		return null;
    	}

    	if (main.settings.getBtRamschVirgin() == GameSettings.RAMSCH_VIRGIN_DISABLE) {
    		// バージン設定が「３」のときは対象外
    		return null;
    	}

    	if (main.settings.getBtRamschTwoVirgins() != GameSettings.RAMSCH_TWO_VIRGINS_120) {
    		// 設定で処女２を使わない
    		return null;
    	}

    	if (existCard(hand, 4, 11)) {
    		// クラブのＪがある場合は対象外
    		return null;
    	}

    	if (main.engine.getHandCount(hand) > 5) {
    		// 手札が５枚より多い場合は対象外
    		return null;
    	}

    	// Own waste must be empty, and since seats 1 to 3 include this one, exactly one other seat
    	// must also have taken no trick yet.
    	if (main.engine.getWaste(direction).size() > 0) {
    		// 自分の山が１枚でもあれば対象外
    		return null;
    	}

    	int count = 0;
		int[] list = {1, 2 ,3};
		for (int i=0; i<list.length; i++) {
			CardPile waste = main.engine.getWaste(list[i]);
    		if (waste.size() == 0) {
				count++;
			}
		}

		// Then it plays the legal card with the fewest engine points that ties or beats every card
		// already on the table.
		if (count != 2) {
    		return null;
    	}
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		int point = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				if (trickCheck[i]) {
					// One card on the table means second seat, two mean third.
					if (cards.length == 1) {
						int result = main.engine.checkTrickCard(hand[i], cards[0], leadCard);
						if (result >= 0) {
							int p = main.engine.getCardPoint(hand[i]);
							if (card == null || point > p) {
								// トリックをとれる最小カード
								card = hand[i];
								point = p;
							}
						}
					} else {
						if (main.engine.checkTrickCard(hand[i], cards[0], leadCard) >= 0 &&
								main.engine.checkTrickCard(hand[i], cards[1], leadCard) >= 0) {
							int p = main.engine.getCardPoint(hand[i]);
							if (card == null || point > p) {
								// トリックをとれる最小カード
								card = hand[i];
								point = p;
							}
						}
					}
				}
			}
		}

		return card;

    }
    
    Card checkCardRamschFollowMaxRankTrump(Card[] hand, boolean[] trickCheck, Card[] cards) { 

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				if (trickCheck[i]) {
					// Only as third seat with both cards worth 0 points: a top jack is played.
					if (hand[i].getRank() == 11 && cards.length == 2) {
						if (checkMaxRank(hand[i])) {
							// Ｊ最上位ランクカードあり
							int point = main.engine.getCardPoint(cards[0]) + main.engine.getCardPoint(cards[1]);
							if (point == 0) {
								// 相手が0ポイントの場合のみ最強Ｊを使う
								return hand[i];
							}
						}
					}
				}
			}
		}

		return null;
	
	}
   
    /**
     * Among legal aces and tens that lose to at least one card on the table, picks the one beating
     * the most unseen cards when led, with higher points on ties.
     */
    Card checkCardRamschFollowAllLoseAceTen(Card[] hand, boolean[] trickCheck, Card[] cards) { 

		Card leadCard = main.engine.getLeadCard();
		Card card = null;
		int opponentLose = 0;
		int lose = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				if (trickCheck[i]) {
					if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
						if (cards.length == 1) {
							// A non-positive result from engine.checkTrickCard means the card does
							// not beat the card on the table.
							if (main.engine.checkTrickCard(hand[i], cards[0], leadCard) <= 0) {
								// トリックをとられる
								int count = getTrickWinCountLead(hand[i]);
								int p = main.engine.getCardPoint(hand[i]);
					    		if (card == null || opponentLose < count) {
					    			card = hand[i];
					    			opponentLose = count;
					    			lose = p;
					    		} else if (opponentLose == count) {
					    			if (lose < p) {
					        			card = hand[i];
					        			opponentLose = count;
					        			lose = p;
					    			}
					    		}
							}
						} else {
							if (main.engine.checkTrickCard(hand[i], cards[0], leadCard) <= 0 || main.engine.checkTrickCard(hand[i], cards[1], leadCard) <= 0) {
								// トリックをとられる
								int count = getTrickWinCountLead(hand[i]);
								int p = main.engine.getCardPoint(hand[i]);
					    		if (card == null || opponentLose < count) {
					    			card = hand[i];
					    			opponentLose = count;
					    			lose = p;
					    		} else if (opponentLose == count) {
					    			if (lose < p) {
					        			card = hand[i];
					        			opponentLose = count;
					        			lose = p;
					    			}
					    		}
							}
						}
					}
				}
			}
		}

		return card;

	}
   
    //ラムシュ時
    Card checkCardRamschFollowAllLose(Card[] hand, boolean[] trickCheck, Card[] cards) { 

		// Same as checkCardRamschFollowAllLoseAceTen, but any legal losing card qualifies.
		Card leadCard = main.engine.getLeadCard();
		Card card = null;
		int opponentLose = 0;
		int lose = 0;

	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i]) {
					if (cards.length == 1) {
						if (main.engine.checkTrickCard(hand[i], cards[0], leadCard) <= 0) {
							// トリックをとられる
							int count = getTrickWinCountLead(hand[i]);
							int p = main.engine.getCardPoint(hand[i]);
				    		if (card == null || opponentLose < count) {
				    			card = hand[i];
				    			opponentLose = count;
				    			lose = p;
				    		} else if (opponentLose == count) {
				    			if (lose < p) {
				        			card = hand[i];
				        			opponentLose = count;
				        			lose = p;
				    			}
				    		}
						}
					} else {
						if (main.engine.checkTrickCard(hand[i], cards[0], leadCard) <= 0 || main.engine.checkTrickCard(hand[i], cards[1], leadCard) <= 0) {
							// トリックをとられる
							int count = getTrickWinCountLead(hand[i]);
							int p = main.engine.getCardPoint(hand[i]);
				    		if (card == null || opponentLose < count) {
				    			card = hand[i];
				    			opponentLose = count;
				    			lose = p;
				    		} else if (opponentLose == count) {
				    			if (lose < p) {
				        			card = hand[i];
				        			opponentLose = count;
				        			lose = p;
				    			}
				    		}
						}
					}
				}
	    	}
	    }

		return card;

	}
   
    Card checkCardRamschFollowWinExceptAceTen(Card[] hand, boolean[] trickCheck, Card[] cards) { 

		Card card = null;
		int win = 0;
		int lose = 0;

	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i]) {
		    		// Aces and tens are skipped. Among the rest, the highest getTrickWinCountLead
		    		// wins, with fewer points on ties.
		    		if (hand[i].getRank() != 1 && hand[i].getRank() != 10) {
			    		int opponentWin = getTrickWinCountLead(hand[i]);
			    		int p = main.engine.getCardPoint(hand[i]);
			    		if (card == null || win < opponentWin) {
			    			card = hand[i];
			    			win = opponentWin;
			    			lose = p;
			    		} else if (win == opponentWin) {
			    			if (lose > p) {
			        			card = hand[i];
			        			win = opponentWin;
			        			lose = p;
			    			}
			    		}
		    		}
				}
	    	}
	    }

		return card;

	}
   
    /**
     * Same as checkCardRamschFollowWinExceptAceTen, with aces and tens included.
     */
    Card checkCardRamschFollowWin(Card[] hand, boolean[] trickCheck, Card[] cards) { 

		Card card = null;
		int win = 0;
		int lose = 0;

	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i]) {
		    		int opponentWin = getTrickWinCountLead(hand[i]);
		    		int p = main.engine.getCardPoint(hand[i]);
		    		if (card == null || win < opponentWin) {
		    			card = hand[i];
		    			win = opponentWin;
		    			lose = p;
		    		} else if (win == opponentWin) {
		    			if (lose > p) {
		        			card = hand[i];
		        			win = opponentWin;
		        			lose = p;
		    			}
		    		}
				}
			}
	    }

		return card;

	}

	// 相手側にスーツカラーがあるかどうの判断
	boolean checkHaveOpponentSuit(int suit, boolean ifBoth) {

		// 対象スーツカラーが３枚以上手元に残っているかどうか
		if (getOpponentSuitCount(suit) < COUNT_HAVE_OPPONENT) {
			return false;
		}

		// The two flag arrays cover both other seats, which for a non-soloist include the other
		// non-soloist.
		if (ifBoth) {
			// 相手両方にスーツカラーが残っている場合のみ
			if (!(opponentSuit1[suit] && opponentSuit2[suit])) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns the suits in order of how many cards the hand holds in each, most first, starting
	 * from the order 4, 1, 2, 3. The trump suit is counted with getTrumpCount, so jacks add to it.
	 */
	int[] getSortedSuitByCount(Card[] hand) {

		// ソートされたスーツリスト
		int[] retList = {4, 1, 2, 3};
		int[] countList = new int[retList.length];
		
		int trumpSuit = main.engine.getTrumpSuit();
		
		// スーツカラーの所有枚数を取得
		for (int i=0; i<retList.length; i++) {
			if (retList[i] == trumpSuit) {
				countList[i] = getTrumpCount(hand);
			} else {
				countList[i] = getSuitCount(hand, retList[i]);
			}
		}
			
		// ソート
		for (int i=0; i<retList.length; i++) {
			// Exchange sort: a swap happens only when a later count is strictly larger.
			for (int k=i+1; k<retList.length; k++) {
				if (countList[i] < countList[k]) {
					int count = countList[i];
					countList[i] = countList[k];
					countList[k] = count;

					int suit = retList[i];
					retList[i] = retList[k];
					retList[k] = suit;
				}
			}
		}
		
		return retList;
	}
	
    /**
     * Counts side cards that are top among unseen cards of their suit.
     */
    int getTrickMaxRankCount(Card[] hand) {

		// 自身の最上位ランクカードの取得
        int count = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
	    		if (!main.engine.checkTrumpCard(hand[i])) {
	            	if (checkMaxRank(hand[i])) {
	            		count++;
	            	}
				}
            }
        }

        return count;

    }
    
    /**
     * Counts unseen side cards of the same suit that this card beats, each taken as the lead.
     */
    int getTrickWinCount(Card card) {

		// 自身があるときトリックをとれるリードカードの取得
        int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
            	Card card1 = opponentCardList[i];
            	
            	if (!main.engine.checkTrumpCard(card1)) {
	        		if (card.getSuit() == card1.getSuit()) {	// リードカードと対象カードがスーツカラーが合う
						int ret = main.engine.checkTrickCard(card, card1, card1);
						if (ret > 0) {
							// トリックをとれる
							count++;
						}
	        		}
            	}
            }
        }

        return count;

    }

    /**
     * Counts unseen side cards of the same suit that beat this card, each taken as the lead.
     */
    int getTrickLoseCount(Card card) {

		int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
            	Card card1 = opponentCardList[i];
            	
            	if (!main.engine.checkTrumpCard(card1)) {
	        		if (card.getSuit() == card1.getSuit()) {	// リードカードと対象カードがスーツカラーが合う
						int ret = main.engine.checkTrickCard(card, card1, card1);
						if (ret < 0) {
							// トリックをとれない
							count++;
						}
	        		}
            	}
            }
        }

        return count;

    }
    
    /**
     * Null version with no trump filter: every unseen card of the suit, jack included, is
     * compared.
     */
    int getTrickWinCountNull(Card card) {

		// 自身があるときトリックをとれるリードカードの取得
        int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
            	Card card1 = opponentCardList[i];
	        	// リードカードと対象カードがスーツカラーが合う
        		if (card.getSuit() == card1.getSuit()) {
					int ret = main.engine.checkTrickCard(card, card1, card1);
					if (ret > 0) {
						// トリックをとれる
						count++;
					}
        		}
            }
        }

        return count;

    }
    
    /**
     * Null version counting unseen cards of the suit that this card loses to.
     */
    int getTrickLoseCountNull(Card card) {

		int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
            	Card card1 = opponentCardList[i];
        		if (card.getSuit() == card1.getSuit()) {	// リードカードと対象カードがスーツカラーが合う
					int ret = main.engine.checkTrickCard(card, card1, card1);
					if (ret < 0) {
						// トリックをとれない
						count++;
					}
        		}
            }
        }

        return count;

    }
    
    /**
     * Legal card beating the most unseen cards of its suit, with the higher rank on ties. Null if
     * none are marked.
     */
    Card getMaxCardNull(Card[] hand, boolean[] trickCheck) {

    	Card returnCard = null;
	    int win = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i]) {
		    		int count = getTrickWinCountNull(hand[i]);
		    		if (returnCard == null || win < count) {
		    			returnCard = hand[i];
		    			win = count;
		    		} else if (win == count) {
		    			if (compareCardRank(returnCard, hand[i]) < 0) {
		        			returnCard = hand[i];
		        			win = count;
		    			}
		    		}
				}
	    	}
	    }

        return returnCard;

    }

    /**
     * Legal card beating the fewest unseen cards of its suit, with the lower rank on ties. Null if
     * none are marked.
     */
    Card getMinCardNull(Card[] hand, boolean[] trickCheck) {

    	Card returnCard = null;
	    int win = 0;
	    for (int i = 0; i < hand.length; i++) {
	    	if (hand[i] != null) {
				if (trickCheck[i]) {
		    		int count = getTrickWinCountNull(hand[i]);
		    		if (returnCard == null || win > count) {
		    			returnCard = hand[i];
		    			win = count;
		    		} else if (win == count) {
		    			if (compareCardRank(returnCard, hand[i]) > 0) {
		        			returnCard = hand[i];
		        			win = count;
		    			}
		    		}
				}
	    	}
	    }

        return returnCard;

    }
    
    /**
     * Counts unseen cards that would beat this card if it were led. When no unseen plain card of
     * its side suit remains, every unseen card is compared. Otherwise only unseen trumps and cards
     * of its suit are compared.
     */
    int getTrickLoseCountLead(Card card) {

		boolean ifSameSuit = true;
		if (!main.engine.checkTrumpCard(card)) {
			if (getOpponentSuitCount(card.getSuit()) == 0) {
				ifSameSuit = false;
			}
		}

		int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
        		if (!ifSameSuit || main.engine.checkTrumpCard(opponentCardList[i]) || opponentCardList[i].getSuit() == card.getSuit()) {
		        	int ret = main.engine.checkTrickCard(card, opponentCardList[i], card);
	        		if (ret < 0) {
	        			count++;
	        		}
        		}
            }
        }

        return count;

    }

    /**
     * Mirror of getTrickLoseCountLead, counting unseen cards this lead would beat.
     */
    int getTrickWinCountLead(Card card) {

    	boolean ifSameSuit = true;
		if (!main.engine.checkTrumpCard(card)) {
			if (getOpponentSuitCount(card.getSuit()) == 0) {
				ifSameSuit = false;
			}
		}

		int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
        		if (!ifSameSuit || main.engine.checkTrumpCard(opponentCardList[i]) || opponentCardList[i].getSuit() == card.getSuit()) {
		        	int ret = main.engine.checkTrickCard(card, opponentCardList[i], card);
		    		if (ret > 0) {
		    			// トリックをとれる
		    			count++;
		    		}
        		}
            }
        }

        return count;

    }

    /**
     * Treats each unseen card as the lead and counts those that beat this card as follower. While
     * unseen cards of its suit remain, a trump lead is compared only when this card is trump, and
     * a side lead only when the suits match.
     */
    int getTrickLoseCountFollow(Card card) {

		boolean ifSameSuit = true;
		if (getOpponentSuitCount(card.getSuit()) == 0) {
			ifSameSuit = false;
		}

		int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
            	Card leadCard = opponentCardList[i];
        		// Once its suit is gone from the unseen list, every lead is compared.
        		if (!ifSameSuit || (
        				main.engine.checkTrumpCard(opponentCardList[i]) ? 
        						main.engine.checkTrumpCard(card) : opponentCardList[i].getSuit() == card.getSuit())) {
		        	int ret = main.engine.checkTrickCard(card, opponentCardList[i], leadCard);
	        		if (ret < 0) {
	        			count++;
	        		}
        		}
            }
        }

        return count;

    }

    /**
     * Mirror of getTrickLoseCountFollow, counting leads this card would beat.
     */
    int getTrickWinCountFollow(Card card) {

		boolean ifSameSuit = true;
		if (getOpponentSuitCount(card.getSuit()) == 0) {
			ifSameSuit = false;
		}

		int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
            	Card leadCard = opponentCardList[i];	// リードカード
        		if (!ifSameSuit || (
        				main.engine.checkTrumpCard(opponentCardList[i]) ? 
        						main.engine.checkTrumpCard(card) : opponentCardList[i].getSuit() == card.getSuit())) {
		        	int ret = main.engine.checkTrickCard(card, opponentCardList[i], leadCard);
		    		if (ret > 0) {
		    			count++;
		    		}
        		}
            }
        }

        return count;

    }
    
    /**
     * For a non-soloist, returns the first card on the table, in order S, W, E, from a seat other
     * than the bid winner, or null.
     */
    Card getTrickCardSupport() {

    	Card card = null;

		if (!isSoloist) {
	        int bidWinner = main.engine.getBidWinner();
	        CardLayout layout = main.engine.layout;
	        // Seat numbers 1, 2, 3 correspond to the layout slots cardS, cardW, cardE throughout
	        // this class.
	        if (bidWinner != 1 && layout.cardS != null) {
	        	card = layout.cardS;
	        } else if (bidWinner != 2 && layout.cardW != null) {
	        	card = layout.cardW;
	        } else if (bidWinner != 3 && layout.cardE != null) {
	        	card = layout.cardE;
	        }
		}
		
		return card;
    	
    }
    
    /**
     * For a non-soloist, returns the bid winner's card on the table, or null.
     */
    Card getTrickCardSoloist() {

    	Card card = null;

		if (!isSoloist) {
	        int bidWinner = main.engine.getBidWinner();
	        CardLayout layout = main.engine.layout;
	        if (bidWinner == 1 && layout.cardS != null) {
	        	card = layout.cardS;
	        } else if (bidWinner == 2 && layout.cardW != null) {
	        	card = layout.cardW;
	        } else if (bidWinner == 3 && layout.cardE != null) {
	        	card = layout.cardE;
	        }
		}
		
		return card;
    	
    }
    
    /**
     * For the soloist, returns the cards on the table from the other seats, in order S, W, E. It
     * returns null for a non-soloist.
     */
    Card[] getTrickCardOpponent() {

    	ArrayList<Card> arrayList;

    	Card[] cards = null;
		if (isSoloist) {
			arrayList = new ArrayList<Card>();
	        int bidWinner = main.engine.getBidWinner();
	        CardLayout layout = main.engine.layout;
	        if (bidWinner != 1 && layout.cardS != null) {
				arrayList.add(layout.cardS);
	        }
	        if (bidWinner != 2 && layout.cardW != null) {
				arrayList.add(layout.cardW);
	        }
	        if (bidWinner != 3 && layout.cardE != null) {
				arrayList.add(layout.cardE);
	        }
			cards = arrayList.toArray(new Card[0]);
		}

		return cards;
    	
    }
    
    /**
     * All cards on the table in order S, W, E.
     */
    Card[] getTrickCardRamsch() {

    	ArrayList<Card> arrayList = new ArrayList<Card>();

        CardLayout layout = main.engine.layout;
        if (layout.cardS != null) {
        	arrayList.add(layout.cardS);
        }
        if (layout.cardW != null) {
        	arrayList.add(layout.cardW);
        }
        if (layout.cardE != null) {
        	arrayList.add(layout.cardE);
        }

		return arrayList.toArray(new Card[0]);
    	
    }
    
    /**
     * A slot is legal when engine.enableCardTrick returns 1 for it. Every non-null slot is
     * written, and null slots are left as they were.
     */
    int setEnableTrickCard(Card[] hand, boolean[] trickCheck) {
		
    	int count = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
            	if (main.engine.enableCardTrick(i) == 1) {
            		trickCheck[i] = true;
              		count++;
            	} else {
            		trickCheck[i] = false;
            	}
	        }
        }
        
        return count;
    }
    
    /**
     * Highest marked card by getCardRank, or null when none are marked.
     */
    Card getMaxCard(Card[] hand, boolean[] trickCheck) {
    	Card maxCard = null;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && trickCheck[i]) {
	            if (maxCard == null || compareCardRank(maxCard, hand[i]) < 0) {
	                maxCard = hand[i];
	            }
            }
        }

        return maxCard;
    }
    
    /**
     * Lowest marked card by getCardRank, or null when none are marked. Callers can rely on a
     * result only when something is marked.
     */
    Card getMinCard(Card[] hand, boolean[] trickCheck) {
    	Card minCard = null;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null && trickCheck[i]) {
	            if (minCard == null || compareCardRank(minCard, hand[i]) > 0) {
	                minCard = hand[i];
	            }
            }
        }

        return minCard;
    }
    
    int compareCardRank(Card card1, Card card2) { 

        int value1 = getCardRank(card1);
        int value2 = getCardRank(card2);

        return value1 > value2 ? 1 : value1 < value2 ? -1 : 0;
        
    }

    /**
     * Order key for comparisons. Outside null, jacks score 1004 to 1001 for suits 4, 1, 2, 3.
     * Other cards take engine.checkRank plus 100 for the trump suit. This places trump plain cards
     * above side cards as long as checkRank values stay below 100.
     */
    int getCardRank(Card card) { 

		if (main.engine.getContract1() != 3) {
	        if (card.getRank() == 11) {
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
		}

        int rank = main.engine.checkRank(card);

        int trumpSuit = main.engine.getTrumpSuit();
        if (trumpSuit == card.getSuit()) {
            rank += 100;
        }

        return rank;

    }
    
    /**
     * Counts jacks with their suit only in a null contract.
     */
    int getSuitCount(Card[] hand, int suit) {
    	// スーツカラーのカウントを取得
        // ヌル以外はJを除外
		return main.engine.getContract1() != 3 ? getSuitCount(hand, suit, true) : getSuitCount(hand, suit, false);
    }
    
    /**
     * Counts cards of suit, skipping null slots and, when exceptJack is set, jacks.
     */
    int getSuitCount(Card[] hand, int suit, boolean exceptJack) {
    	// スーツカラーのカウントを取得
    	int count = 0;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                if (!exceptJack || hand[i].getRank() != 11) {
                    if (hand[i].getSuit() == suit) {
                        count++;
                    }
                }
            }
        }
        
        return count;
    }

    /**
     * Counts jacks of every suit.
     */
    int getTrumpJackCount(Card[] hand) {
    	// Ｊのカウントを取得
    	int count = 0;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                if (hand[i].getRank() == 11) {
                	count++;
                }
            }
        }
        
        return count;
    }
    
    /**
     * True when a card of that suit and rank is in hand. Null slots are skipped.
     */
    boolean existCard(Card[] hand, int suit, int rank) {
    	// 指定したカードが存在するか
    	
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                if (hand[i].getSuit() == suit) {
                    if (hand[i].getRank() == rank) {
                    	return true;
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * Counts cards the engine treats as trump, so jacks are included whenever
     * engine.checkTrumpCard includes them.
     */
    int getTrumpCount(Card[] hand) {
    	// トランプカウント取得(Ｊも含める)
    	int count = 0;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                if (main.engine.checkTrumpCard(hand[i])) {
                    count++;
                }
            }
        }
        
        return count;
    }
    
    /**
     * Index of the card of that suit and rank in hand, or -1.
     */
    int getCardIndex(Card[] hand, int suit, int rank) {
    	
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                if (hand[i].getSuit() == suit) {
                    if (hand[i].getRank() == rank) {
                    	return i;
                    }
                }
            }
        }
        
        return -1;
    }



	// カードリストの初期化
    void initCardList() {
    	
        // カードすべてを初期化
    	main.engine.initCardList(opponentCardList);
    	
    	// スーツカラーリストを初期化
    	for (int i=0; i<opponentSuit1.length; i++) {
    		// Every flag starts true, since each other seat may hold trump (index 0) and every
    		// suit.
    		opponentSuit1[i] = true;
    		opponentSuit2[i] = true;
    	}
    	
		// プレイヤー
    	if (direction == 2) {
    		// The two other seats in cyclic order after this one. Any direction other than 2 or 3
    		// is treated as seat 1.
    		opponentPlayer1 = 3;
    		opponentPlayer2 = 1;
    	} else if (direction == 3) {
    		opponentPlayer1 = 1;
    		opponentPlayer2 = 2;
    	} else {
    		opponentPlayer1 = 2;
    		opponentPlayer2 = 3;
    	}
    	
    }

    // カードリストのカードを指定した手札のカードのみ有効にする
    void setCardList(Card[] hand) {
    	
    	// Keeps only unseen cards present in hand, so the list becomes exactly that hand's cards
    	// among those not yet seen.
    	for (int i=0; i<opponentCardList.length; i++) {
    		Card card = opponentCardList[i];
    		if (card == null) {
    			continue;
    		}
    		if (!existCard(hand, card.getSuit(), card.getRank())) {
    			discard(opponentCardList[i]);
    		}
    	}
    }

    /**
     * Called after each completed trick with the cards of seats 1, 2, 3. The three cards leave the
     * unseen list, and another seat that did not follow loses its flag for the led suit or for
     * trump. Unseen-list pruning happens only for tricks this seat's side led.
     */
    public void memoryTrick(Card cardS, Card cardW, Card cardE) {
    	
		// カードリストから捨てる
    	discard(cardS);
    	discard(cardW);
    	discard(cardE);

		// スーツカラーを捨てる
    	discardSuitForPlayer(1, cardS);
    	discardSuitForPlayer(2, cardW);
    	discardSuitForPlayer(3, cardE);
		Card leadCard = main.engine.getLeadCard();

		// 相手チームのリードの場合はなにもしない
		if (checkTrickOpponentLead()) {
			return;
		}

		// 相手カードにリードスーツカラーがない場合、そのスーツカラーをリストから削除
		Card[] cards = getTrickOpponentCard(cardS, cardW, cardE);
		// When no opposing card followed, every unseen plain card of the led suit, or every unseen
		// trump, is dropped from the list.
		if (checkTrickSuitNothing(cards)) {
			if (main.engine.checkTrumpCard(leadCard)) {
				discardTrump();
			} else {
				discardSuit(leadCard.getSuit());
			}
		}
    	
    }
   
    // リストからすべてカードを捨てる
    void discardList(Card[] list) {
    	
        for (int i = 0; i < list.length; i++) {
        	discard(list[i]);
        }
        
    }

    // 対象のカードを捨てる
    void discard(Card c) {
    	
    	// Removes the first unseen entry matching key, suit and rank. A null card or one already
    	// removed leaves the list unchanged.
    	if (c == null) {
    		return;
    	}
		// カードリストからカードを検索
        for (int k = 0; k < opponentCardList.length; k++) {
        	if (opponentCardList[k] == null) {
        		continue;
        	}
            if (c.getKey() == opponentCardList[k].getKey() &&
                    c.getSuit() == opponentCardList[k].getSuit() &&
                    c.getRank() == opponentCardList[k].getRank()) {
                // 存在したら削除
                opponentCardList[k] = null;
                return;
            }
        }
        
    }

    // 指定スーツカラーの非トランプカードをリストから削除
    void discardSuit(int suit) {
    	
        // Drops every unseen plain card of suit. Cards the engine treats as trump are kept.
        for (int k = 0; k < opponentCardList.length; k++) {
        	if (opponentCardList[k] == null) {
        		continue;
        	}
        	if (main.engine.checkTrumpCard(opponentCardList[k])) {
        		continue;
        	}
            if (suit == opponentCardList[k].getSuit()) {
                // 存在したら削除
                opponentCardList[k] = null;
            }
        }
        
    }

    // トランプカードをすべてリストから削除
    void discardTrump() {
    	
        // Drops every unseen card the engine treats as trump.
        for (int k = 0; k < opponentCardList.length; k++) {
        	if (opponentCardList[k] == null) {
        		continue;
        	}
        	if (main.engine.checkTrumpCard(opponentCardList[k])) {
                // 存在したら削除
        		opponentCardList[k] = null;
        	}
        }
        
    }

    // リードスーツカラーを出さなかった相手のスーツカラーをなしとする
    void discardSuitForPlayer(int player, Card trickCard) {
    	
		// The leader cannot show a void. This seat, or any seat outside opponentPlayer1 and 2, has
		// no flags, so nothing changes.
		if (player == main.engine.getLeadPlayer()) {
			// リード場合はなにもしない
			return;
		}
		boolean[] opponentsuit = getOpponentSuit(player);
		if (opponentsuit == null) {
			// 相手でない場合はなにもしない
			return;
		}

		Card leadCard = main.engine.getLeadCard();

		// A trump lead answered with a non-trump clears index 0. A side lead answered with another
		// suit clears that suit's flag.
		if (main.engine.checkTrumpCard(leadCard)) {
			if (!main.engine.checkTrumpCard(trickCard)) {
				// トランプじゃないものを出した瞬間相手の中にトランプ存在なし
				opponentsuit[0] = false;
			}
		} else {
			if (leadCard.getSuit() != trickCard.getSuit()) {
				// リードスーツカラー以外を出した瞬間相手の中に同じスーツカラー存在なし
				opponentsuit[leadCard.getSuit()] = false;
			}
		}
    	
    }

    // 相手チームのリードかのチェック
    boolean checkTrickOpponentLead() {

        // True when the other side led: anyone but the bid winner for the soloist, the bid winner
        // for a non-soloist.
        boolean ret = false;
        int leadPlayer = main.engine.getLeadPlayer();
        int bidWinner = main.engine.getBidWinner();
        
        if (isSoloist) {
        	if (leadPlayer != bidWinner) {
        		ret = true;
        	}
        } else {
        	if (leadPlayer == bidWinner) {
        		ret = true;
        	}
        }
		
		return ret;
    }

    // トリックカード(相手チーム)の取得
    Card[] getTrickOpponentCard(Card cardS, Card cardW, Card cardE) {

    	// For the soloist, or in ramsch, returns the two cards that were not the lead, matched by
    	// key. For a non-soloist it returns the bid winner's card from the engine.
    	Card[] cards = {cardS, cardW, cardE};
        Card[] trickCard;
        if (isSoloist || main.engine.getRamsch()) {
        	Card leadCard = main.engine.getLeadCard();
            trickCard = new Card[2];
            int k = 0;
            for (int i=0; i<cards.length; i++) {
        		if (leadCard.getKey() == cards[i].getKey()) {
        			continue;
        		}
            	trickCard[k] = cards[i];
            	k++;
            }
        } else {
            trickCard = new Card[1];
            int bidWinner = main.engine.getBidWinner();
            trickCard[0] = main.engine.getTrickCard(bidWinner);
        }
		
		return trickCard;
    	
    }

    // 相手カードにリードスーツカラーが１枚もないかのチェック
    boolean checkTrickSuitNothing(Card[] cards) {
    	
		// True when none of the given cards follows the lead: no trump on a trump lead, no card of
		// the led suit otherwise.
		boolean ret = false;
		Card leadCard = main.engine.getLeadCard();
		
		if (main.engine.checkTrumpCard(leadCard)) {
			for (int i=0; i<cards.length; i++) {
				if (main.engine.checkTrumpCard(cards[i])) {
					return ret;
				}
			}
		} else {
			for (int i=0; i<cards.length; i++) {
				if (leadCard.getSuit() == cards[i].getSuit()) {
					return ret;
				}
			}
		}
		
		return true;
    }

    boolean[] getOpponentSuit() {
    	
		// Flags of the bid winner's seat. The result is null when this seat is the bid winner.
		int bidWinner = main.engine.getBidWinner();
		return getOpponentSuit(bidWinner);
    	
    }
    
    boolean[] getOpponentSuit(int player) {
    	
		boolean[] opponentsuit = null;
		
		// Any player other than the two stored seats gets null.
		if (player == opponentPlayer1) {
			opponentsuit = opponentSuit1;
		} else if (player == opponentPlayer2) {
			opponentsuit = opponentSuit2;
		}
		return opponentsuit;
    	
    }
    
    int getOpponentSuitCount(int suit) {
    	
    	// Counts unseen cards of suit that the engine does not treat as trump.
    	int count = 0;
		for (int i=0; i<opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (suit == opponentCardList[i].getSuit()) {
				count++;
			}
		}
		return count;
    	
    }

    int getOpponentTrumpCount() {
    	
    	// Counts unseen trumps. For the soloist, while both other seats may still hold trump, the
    	// count becomes half plus one with integer division; for example, 5 unseen give 3.
    	int trumpCount = 0;
		for (int i=0; i<opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				trumpCount++;
			}
		}
		if (trumpCount == 0) {
			return 0;
		}
		
		if (isSoloist) {
			if (opponentSuit1[0] && opponentSuit2[0]) {
				trumpCount /= 2;
				trumpCount++;
			}
		}
		
		return trumpCount;
    }

    // 対象のカードが存在しているかのチェック
    boolean existCardOpponent(int suit, int rank) {
    	
		// Matches any unseen card by suit and rank, trumps included.
		for (int i=0; i<opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (opponentCardList[i].getSuit() == suit) {
				if (opponentCardList[i].getRank() == rank) {
					return true;
				}
			}
		}
		return false;
    	
    }

    // 相手チームより上のランクがいないかのチェック
    boolean checkMaxRank(Card card) {
    	
    	// A side card is top when no unseen plain card of its suit outranks it by
    	// engine.compareRank. A trump is checked against every unseen card with getCardRank
    	// through checkMaxCard.
    	if (!main.engine.checkTrumpCard(card)) {
	        for (int k = 0; k < opponentCardList.length; k++) {
	        	if (opponentCardList[k] == null) {
	        		continue;
	        	}
	        	if (main.engine.checkTrumpCard(opponentCardList[k])) {
	        		continue;
	        	}
	            // スーツカラーが同じ対象のみ
	        	if (opponentCardList[k].getSuit() != card.getSuit()) {
	        		continue;
	        	}
		        if (main.engine.compareRank(card, opponentCardList[k]) < 0) {
		        	return false;
		        }
	        }
	        return true;
    	} else {
			return checkMaxCard(card);
    	}
    	
    }

    // 相手チームより下のランクがいないかのチェック
    boolean checkMinRank(Card card) {
    	
    	// Mirror of checkMaxRank: true when no unseen card of the same group ranks below this one.
    	if (!main.engine.checkTrumpCard(card)) {
	        for (int k = 0; k < opponentCardList.length; k++) {
	        	if (opponentCardList[k] == null) {
	        		continue;
	        	}
	        	if (main.engine.checkTrumpCard(opponentCardList[k])) {
	        		continue;
	        	}
	            // スーツカラーが同じ対象のみ
	        	if (opponentCardList[k].getSuit() != card.getSuit()) {
	        		continue;
	        	}
		        if (main.engine.compareRank(card, opponentCardList[k]) > 0) {
		        	return false;
		        }
	        }
	        return true;
    	} else {
			return checkMinCard(card);
    	}
    	
    }

    // 相手チームよりカードランクが上かのチェック
    boolean checkMaxCard(Card card) {
        
    	// True when no unseen card of any suit has a higher getCardRank.
    	for (int k = 0; k < opponentCardList.length; k++) {
    		if (opponentCardList[k] == null) {
    			continue;
    		}
    		if (compareCardRank(card, opponentCardList[k]) < 0) {
    			// 相手カードの方が上
    			return false;
    		}
    	}
        return true;
        
    }

    // 相手チームよりカードランクが下かのチェック
    boolean checkMinCard(Card card) {
        
    	// True when no unseen card of any suit has a lower getCardRank.
    	for (int k = 0; k < opponentCardList.length; k++) {
    		if (opponentCardList[k] == null) {
    			continue;
    		}
    		if (compareCardRank(card, opponentCardList[k]) > 0) {
    			// 相手カードの方が下
    			return false;
    		}
    	}
        return true;
        
    }
    
    /**
     * Decides whether to double against the soloist. Against suit or grand at level 2 or 3,
     * holding a trump that is top, or facing no unseen trumps, is enough. Otherwise this hand must
     * pass the same validity test the bidding uses for that contract, or checkKontraNull for null.
     * Any other contract gives false.
     */
    public boolean checkKontra() {
    	
    	boolean ret = true;
    	Card[] hand = main.engine.getHand();
        if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
        		&& (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)
        		&& checkKontraOuvert(hand)) {
        	ret = true;
        } else if (main.engine.getContract1() == 1) {
        	int trumpSuit = main.engine.getTrumpSuit();
        	ret = checkBidSuitValidate(hand, trumpSuit);
        } else if (main.engine.getContract1() == 2) {
        	ret = checkBidGrandValidate(hand);
        } else if (main.engine.getContract1() == 3) {
        	ret = checkKontraNull(hand);
        } else {
			ret = false;
        }
    	return ret;
    }
    
    /**
     * Returns true when this hand reaches an extra level for the current suit or grand contract,
     * or when the null contract is at level 3. All other cases give false.
     */
    public boolean checkRekontra() {
    	
    	boolean ret = true;

    	Card[] hand = main.engine.getHand();
        Card playCard = main.engine.getTrickCard();
        
        Card[] tmpHand = new Card[hand.length];
        for (int i=0; i<hand.length; i++) {
        	if (hand[i] != null) {
        	    tmpHand[i] = hand[i];
        	} else {
                tmpHand[i] = playCard;
        	}
        }
        
        int contract = 0;
        if (main.engine.getContract1() == 1) {
    		int trumpSuit = main.engine.getTrumpSuit();
    		contract = checkBidSuitContract2(hand, trumpSuit);
    		if (contract != 0) {
    			return ret;
    		}
        } else if (main.engine.getContract1() == 2) {
        	contract = checkBidGrandContract2(hand);
    		if (contract != 0) {
    			return ret;
    		}
        } else if (main.engine.getContract1() == 3) {
        	if (main.engine.getContract2() == 3) {
    			return ret;
        	}
        }
        return false;
    }
    
    /**
     * True when some trump in hand is top, or when no unseen trumps remain.
     */
    boolean checkKontraOuvert(Card[] hand) {
    	
    	for (int i=0; i<hand.length; i++) {
    		if (main.engine.checkTrumpCard(hand[i])) {
    			if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
	    			return true;
    			}
    		}
    	}
		return false;
		
    }
    
    /**
     * Null double test: over suits with fewer than 5 cards, jacks included, it counts cards with
     * no unseen card of the suit below them. 5 or more such cards decide for the double. Every
     * hand slot must be non-null, as each is read without a check.
     */
    boolean checkKontraNull(Card[] hand) {
    	
    	int count = 0;
    	for (int s=1; s<=4; s++) {
	    	int suitCount = getSuitCount(hand, s);
	    	if (suitCount < 5) {
		    	for (int i=0; i<hand.length; i++) {
		    		if (hand[i].getSuit() == s) {
		    			if (checkMinRank(hand[i])) {
		    				count++;
		    			}
		    		}
		        }
	    	}
    	}

		return count >= 5;
    	
    }
}
