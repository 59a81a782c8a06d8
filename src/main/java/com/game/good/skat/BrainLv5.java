/*
 * Plays one seat of a three-player Skat game for the engine: it values a hand for bidding, chooses
 * the game and the two cards to put back after taking the skat, picks a card for every trick, and
 * decides on kontra and rekontra. Bidding fixes contract1 (1 suit, 2 grand, 3 null), contract2
 * (extra level) and trumpSuit, and those fields are read again when the skat is taken. During play
 * the class keeps opponentCardList as the cards this player has not yet seen: own hand, the skat
 * and every played card are removed as they appear. It also keeps opponentSuit1 and opponentSuit2
 * as per-opponent flags (index 0 for trump, 1 to 4 for suits) that stay true while that opponent
 * may still hold the suit. Almost every play rule counts wins and losses against those unseen
 * cards. The expected order is init, checkBid during bidding, checkSkat and getSkat for the bid
 * winner, then getTrickCard for each trick with memoryTrick after it.
 */
package com.game.good.skat;
import java.util.ArrayList;
import java.util.Random;

public class BrainLv5 implements Brain {
    
    static final int COUNT_HAVE_OPPONENT = 3;
    
    /**
     * Marks initBid as not yet computed. checkBid compares against it so the hand is valued, and
     * its cards taken out of the unseen list, only once per deal.
     */
    static final int NOBID = -1;
    
    static final int PLAY_BID_TRUMP_POINT = 10;
    static final int PLAY_MUST_MIN_POINT = 10;
    static final int PLAY_TRUMP_MIN_POINT = 3;
    static final int PLAY_DISCARD_MAX_POINT = 4;
    static final int PLAY_CRISIS_POINT = 50;
    
    /**
     * Access point to the engine (hand, bids, trick table, rule checks) and to the settings read
     * in Ramsch play.
     */
    Main main;
    /**
     * Game type chosen by this player: 1 suit, 2 grand, 3 null, 0 before any choice. Suit and
     * grand valuation read it to compare against the candidate already chosen.
     */
    int contract1;
    /**
     * Extra level of the chosen game, coded 3 ouvert, 2 schwarz, 1 schneider, 0 none as on
     * checkBidSuitContract2. A non-zero value makes later candidates without a level get rejected.
     */
    int contract2;
    /**
     * Trump suit 1 to 4 for a suit game; 0 for grand and null. getBidGrand reads it as the suit it
     * weighs a grand against.
     */
    int trumpSuit;
    int bidContract1;
    /**
     * Level found by the most recent getBid* call; it is copied into contract2 only when that
     * candidate is accepted, so a rejected candidate leaves contract2 untouched.
     */
    int bidContract2;
    /**
     * Bid limit cached from the first checkBid call of the deal; NOBID until then.
     */
    int initBid;
    /**
     * True only after checkSkat has run for this player; it picks soloist play over defender play
     * and turns on soloist-only lead and halving rules.
     */
    boolean isSoloist;
    /**
     * This player's seat (1, 2 or 3). It is compared with the forehand seat in several bid
     * thresholds and fixes which seats count as opponents.
     */
    int direction;
    /**
     * Cards not yet seen by this player. Each seen card has its slot set to null, so a non-null
     * entry is a card still out in another hand or, for a defender, possibly in the skat.
     */
    Card[] opponentCardList = new Card[32];
    /**
     * Flags for opponentPlayer1: index 0 stays true while that player may hold trump, index 1 to 4
     * while they may hold that suit. A flag is cleared when the player fails to follow or no
     * unseen card of that kind remains.
     */
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];
    /**
     * Seats of the two other players, set from direction in initCardList; getOpponentSuit maps a
     * seat to its flag array through them.
     */
    int opponentPlayer1;
    int opponentPlayer2;
    Random rnd;
    
    /**
     * Keeps the shared main object; all per-deal state is set in init, not here.
     */
    public BrainLv5(Main main) {
        this.main = main;
        rnd = new Random();
    }
    
    /**
     * Per-deal reset. initCardList must come after direction is stored, because it picks the
     * opponent seats from direction.
     */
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

    /**
     * Bidding callback. The first call values the hand with setBidValue (which also fixes
     * contract1, contract2 and trumpSuit), caches the result in initBid and removes the hand from
     * the unseen list; later calls reuse the cached value.
     */
    @Override
    public boolean checkBid() {
        int bid;
        // The cached path keeps the unseen list and the chosen contract from being rebuilt on
        // every bid step.
        if(initBid != NOBID) {
            bid = initBid;
        } else {
            Card[] hand = main.engine.getHand();
            bid = setBidValue(hand);
            // Own cards are never in an opponent's hand, so they leave the unseen list once, here.
            discardList(hand);
            initBid = bid;
        }
        // Strict comparison: when the engine's current bid already equals this player's value it
        // stops bidding. Example: value 36, current bid 36 gives false; current bid 33 gives true.
        return main.engine.getBid() < bid;
    }
    
    /**
     * Values the ten-card hand before the skat is seen. Null is tried first and wins outright when
     * it gives a value; otherwise each suit is tried, the best kept by compareBidSuit, and grand
     * replaces it only with a strictly higher bid. The contract fields are set as a side effect.
     */
    int setBidValue(Card[] hand) {
        bidContract1 = 0;
        bidContract2 = 0;
        int bid = 0, bidMax = 0;
        bid = getBidNull(hand, false);
        if(bid <= 0) {
            for(int suit=1; suit<=4; suit++) {
                bid = getBidSuit(hand, suit, false);
                if(bid > 0) {
                    // The first suit that gives a value is taken outright; later suits replace it
                    // only when compareBidSuit prefers them. Trump length decides before bid
                    // value: 5 trumps bidding 30 beat 4 trumps bidding 36.
                    if(trumpSuit == 0 || compareBidSuit(hand, trumpSuit, suit, bidMax, bid) < 0) {
                        contract1 = 1;
                        contract2 = bidContract2;
                        trumpSuit = suit;
                        bidMax = bid;
                    }
                }
            }
            // Grand is valued after the suits because getBidGrand reads contract1 and trumpSuit to
            // refuse a grand when the chosen suit game is long and the grand is weak.
            bid = getBidGrand(hand, false);
            if(bid > bidMax) {
                contract1 = 2;
                contract2 = bidContract2;
                trumpSuit = 0;
                bidMax = bid;
            }
            // Without a grand the result is the best suit value, or 0 when no suit passed its
            // checks.
            bid = bidMax;
        } else {
            contract1 = 3;
            contract2 = bidContract2;
            trumpSuit = 0;
        }
        return bid;
    }
    
    /**
     * Re-values the twelve cards held after taking the skat. Each suit and grand is judged on the
     * ten cards left after that game's own best discard, and only values of at least bidLimit (the
     * bid already reached) count. Returns 0 when nothing reaches the limit; getSkat then restores
     * the earlier contract.
     */
    int setBidValueSkat(Card[] hand, int bidLimit) {
        bidContract1 = 0;
        bidContract2 = 0;
        int bid = 0, bidMax = 0;
        Card[] changeHand;
        bid = getBidNull(hand, true);
        // Null stands only when it gives a value and that value covers the current bid; otherwise
        // suits and grand are tried.
        if(bid <= 0 || bid < bidLimit) {
            // Drops the ouvert level that getBidNull may have set, so it cannot leak into a suit
            // or grand candidate.
            bidContract2 = 0;
            for(int suit=1; suit<=4; suit++) {
                // Each suit gets its own discard, so its value is based on the hand it would
                // really play.
                changeHand = getChangeHandWithSkat(hand, 1, suit);
                bid = getBidSuit(changeHand, suit, true);
                if(bid > 0) {
                    if(bid >= bidLimit) {
                        // Here bidMax == 0 marks the first accepted suit instead of trumpSuit ==
                        // 0, because trumpSuit still holds the choice made during bidding.
                        if(bidMax == 0 || compareBidSuit(changeHand, trumpSuit, suit, bidMax, bid) < 0) {
                            contract1 = 1;
                            contract2 = bidContract2;
                            trumpSuit = suit;
                            bidMax = bid;
                        }
                    }
                }
            }
            // Grand is tried with the grand discard and must beat the best suit value and also
            // cover the bid.
            changeHand = getChangeHandWithSkat(hand, 2, 0);
            bid = getBidGrand(changeHand, true);
            if(bid > bidMax && bid >= bidLimit) {
                contract1 = 2;
                contract2 = bidContract2;
                trumpSuit = 0;
                bidMax = bid;
            }
            bid = bidMax;
        } else {
            contract1 = 3;
            contract2 = bidContract2;
            trumpSuit = 0;
        }
        return bid;
    }
    
    /**
     * Ranks two trump choices for one hand and returns 1 when the first is better, -1 when the
     * second is, 0 on a full tie. Order of keys: non-jack trump count, then side-suit winners,
     * then trump card weight with 10 added for the higher bid. Example: counts 4 and 4, winners 3
     * and 3, weights 45 and 40, bids 24 and 36 gives 45 against 50, so -1.
     */
    int compareBidSuit(Card[] hand, int trumpSuit1, int trumpSuit2, int bid1, int bid2) {
        int result;
        int count1 = getSuitCount(hand, trumpSuit1, true);
        int count2 = getSuitCount(hand, trumpSuit2, true);
        if(count1 > count2) {
            result = 1;
        } else if(count1 < count2) {
            result = -1;
        } else {
            int win1 = getWinSequenceTotal(hand, trumpSuit1);
            int win2 = getWinSequenceTotal(hand, trumpSuit2);
            if(win1 > win2) {
                result = 1;
            } else if(win1 < win2) {
                result = -1;
            } else {
                int point1 = getTrumpPointTotal(hand, trumpSuit1);
                int point2 = getTrumpPointTotal(hand, trumpSuit2);
                // The +10 only breaks ties once length and side winners are equal; it cannot
                // override those earlier keys.
                if(bid1 > bid2) {
                    point1 += 10;
                } else if(bid1 < bid2) {
                    point2 += 10;
                }
                if(point1 > point2) {
                    result = 1;
                } else if(point1 < point2) {
                    result = -1;
                } else {
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * Suit bid value is multiplier × engine base value for the suit. Before the skat the
     * multiplier is 1 for a hand game, plus 5/4/2 for ouvert/schwarz/schneider, plus matadors + 1.
     * After the skat only matadors + 1 count. Example: hand, schneider, matadors 2 gives 1 + 2 + 3
     * = 6, so 6 × base.
     */
    int getBidSuit(Card[] hand, int trumpSuit, boolean isSkat) {
        int bid = 0, bidMinTop, multiplier = 0, singleValue;
        if(isSkat) {
            // With the skat, a suit is refused only when no discard leaves fewer than 3 losers,
            // the hand check fails, and either null is the current choice with at most five trumps
            // plus jacks or the suit check fails.
            if(getCardSkatChangeKeySuit(hand, trumpSuit) == null
                    && !checkBidSuitHand(hand, trumpSuit)) {
                int trumpCount = getSuitCount(hand, trumpSuit, true);
                int trumpJackCount = getTrumpJackCount(hand);
                if((contract1 == 3 && trumpCount + trumpJackCount <= 5)
                        || !checkBidSuitValidate(hand, trumpSuit)) {
                    return bid;
                }
            }
        } else {
            boolean isHand = true;
            // A non-zero level is accepted without the validation below, and then isHand stays
            // true, so a level always brings the hand bonus too.
            bidContract2 = checkBidSuitContract2(hand, trumpSuit);
            if(bidContract2 == 0) {
                // Once a candidate with a level has been chosen, a candidate without one is
                // refused; this keeps the chosen game from falling back to a plain one.
                if(contract2 != 0) {
                    return bid;
                }
                isHand = checkBidSuitHand(hand, trumpSuit);
                if(!isHand && !checkBidSuitValidate(hand, trumpSuit)) {
                    return bid;
                }
            }
            if(isHand) {
                multiplier++;
            }
            if(bidContract2 == 3) {
                multiplier += 5;
            } else if(bidContract2 == 2) {
                multiplier += 4;
            } else if(bidContract2 == 1) {
                multiplier += 2;
            }
        }
        // Matadors come from getMinTop with contract1 1, so the trump-suit cards count after the
        // four jacks.
        bidMinTop = getMinTop(hand, 1, trumpSuit, isSkat);
        multiplier += bidMinTop + 1;
        singleValue = main.engine.getBaseValueSuit(trumpSuit);
        bid = multiplier * singleValue;
        return bid;
    }
    
    // 3: ouvert, 2: schwarz, 1: schneider, 0: none
    int checkBidSuitContract2(Card[] hand, int trumpSuit) {
        // Picks the highest level the hand supports. Ouvert uses the strict loser count; schwarz
        // and schneider use the loose count, which ignores 4-card side suits headed by two
        // winners.
        int bid;
        if(checkBidSuitOuvert(hand, trumpSuit)) {
            bid = 3;
        } else if(checkBidSuitSchwarz(hand, trumpSuit)) {
            bid = 2;
        } else if(checkBidSuitSchneider(hand, trumpSuit)) {
            bid = 1;
        } else {
            bid = 0;
        }
        return bid;
    }

    /**
     * Schneider allows one estimated loser; because a failed trump gate returns hand.length (10 or
     * more), a weak trump holding never qualifies.
     */
    boolean checkBidSuitSchneider(Card[] hand, int trumpSuit) {
        int pointSuit = checkBidSuitContract2PointLoose(hand, trumpSuit);
        return pointSuit <= 1;
    }
    
    /**
     * Schwarz needs zero estimated losers under the loose count.
     */
    boolean checkBidSuitSchwarz(Card[] hand, int trumpSuit) {
        int pointSuit = checkBidSuitContract2PointLoose(hand, trumpSuit);
        return pointSuit == 0;
    }

    /**
     * Ouvert needs zero losers under the strict count, which also counts 4-card suits with two top
     * cards.
     */
    boolean checkBidSuitOuvert(Card[] hand, int trumpSuit) {
        int pointSuit = checkBidSuitContract2Point(hand, trumpSuit);
        return pointSuit == 0;
    }

    /**
     * Estimates losing cards for a suit game. First a trump gate: forehand needs 5 top trumps in
     * sequence, or trumps plus jacks of at least 11 minus that sequence; other seats need 6, or
     * one trump more. If the gate fails, hand.length is returned. Otherwise each side suit adds
     * its cards below its top run, unless the suit is long enough for the run to carry it.
     */
    int checkBidSuitContract2Point(Card[] hand, int trumpSuit) {
        int point, winTrump, winOther;
        int trump = getSuitCount(hand, trumpSuit, true);
        int jack = getTrumpJackCount(hand);
        trump += jack;
        winTrump = getWinSequenceTrump(hand, trumpSuit);
        if(main.engine.getForehand() == direction) {
            // Example: forehand holding all four jacks (winTrump 4) needs at least 7 trumps
            // including jacks; with winTrump 5 the gate passes on the first test.
            if(winTrump >= 5 || trump >= 11-winTrump) {
                point = 0;
                for(int suit=1; suit<=4; suit++) {
                    if(trumpSuit != suit) {
                        int count = getSuitCount(hand, suit, true);
                        if(count != 0) {
                            winOther = getWinSequence(hand, suit);
                            // Suits fully made of top cards add nothing, and so do suits where
                            // length is at least 7 minus the top run. Example: A,10,7 gives 3 < 5,
                            // so 1 loser; A,10,K,8,7 gives 5 < 4 false, so no loser.
                            if(winOther != count && count < 7-winOther) {
                                point += count - winOther;
                            }
                        }
                    }
                }
            } else {
                // Returning the card count makes every level test (== 0 or <= 1) fail when the
                // trumps are too weak.
                point = hand.length;
            }
        } else {
            // Non-forehand seats need one more top trump or one more trump card than forehand, so
            // the same hand may reach a level from forehand only.
            if(winTrump >= 6 || trump >= 11-winTrump+1) {
                point = 0;
                for(int suit=1; suit<=4; suit++) {
                    if(trumpSuit != suit) {
                        int count = getSuitCount(hand, suit, true);
                        if(count != 0) {
                            winOther = getWinSequence(hand, suit);
                            if(winOther != count && count < 7-winOther) {
                                point += count - winOther;
                            }
                        }
                    }
                }
            } else {
                point = hand.length;
            }
        }
        return point;
    }
    
    /**
     * Same estimate as checkBidSuitContract2Point except that a side suit of exactly four cards
     * with two top winners counts as no loss; used for schneider, schwarz and skat discards.
     */
    int checkBidSuitContract2PointLoose(Card[] hand, int trumpSuit) {
        int point, winTrump, winOther;
        int trump = getSuitCount(hand, trumpSuit, true);
        int jack = getTrumpJackCount(hand);
        trump += jack;
        winTrump = getWinSequenceTrump(hand, trumpSuit);
        if(main.engine.getForehand() == direction) {
            if(winTrump >= 5 || trump >= 11-winTrump) {
                point = 0;
                for(int suit=1; suit<=4; suit++) {
                    if(trumpSuit != suit) {
                        int count = getSuitCount(hand, suit, true);
                        if(count != 0) {
                            winOther = getWinSequence(hand, suit);
                            if(winOther != count && count < 7-winOther) {
                                // Example: A,10,9,7 in a side suit is skipped here but adds 2 in
                                // the strict count.
                                if(!(count == 4 && winOther == 2)) {
                                    point += count - winOther;
                                }
                            }
                        }
                    }
                }
            } else {
                point = hand.length;
            }
        } else {
            if(winTrump >= 6 || trump >= 11-winTrump+1) {
                point = 0;
                for(int suit=1; suit<=4; suit++) {
                    if(trumpSuit != suit) {
                        int count = getSuitCount(hand, suit, true);
                        if(count != 0) {
                            winOther = getWinSequence(hand, suit);
                            if(winOther != count && count < 7-winOther) {
                                if(!(count == 4 && winOther == 2)) {
                                    point += count - winOther;
                                }
                            }
                        }
                    }
                }
            } else {
                point = hand.length;
            }
        }
        return point;
    }
    
    /**
     * Decides whether a suit game can be played without the skat. It needs no pile of weak cards,
     * fewer than 6 low non-winning cards, at least 2 jacks, at least 7 trumps with jacks, and
     * trumps plus jacks plus side winners of at least 9. Example: 2 jacks, 5 trumps and 2 side
     * winners makes 7 + 2 = 9, so true.
     */
    boolean checkBidSuitHand(Card[] hand, int trumpSuit) {
        boolean result = false;
        if(checkBidValidateSuitHand(hand) && checkBidSuitStrong(hand, 6)) {
            int point = 0;
            int trump = getSuitCount(hand, trumpSuit, true);
            int jack = getTrumpJackCount(hand);
            point = trump + jack;
            int win = getWinSequenceTotal(hand, trumpSuit);
            point += win;
            if(jack >= 2 && trump + jack >= 7 && point >= 9) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns false when the hand holds at least 5 non-winning cards of rank 7, 8, 9, 12 or 13 and
     * at least 3 of those are 7, 8 or 9. Trump-suit cards count too; jacks and aces never do.
     */
    boolean checkBidValidateSuitHand(Card[] hand) {
        boolean result;
        int lowCount = 0;
        int count = 0;
        for(int i=0; i<hand.length; i++) {
            // checkWinCard keeps cards in an unbroken run from the ace of their suit out of the
            // count, so A,10,K of one suit add nothing.
            if(!checkWinCard(hand, hand[i])) {
                int hand_rank = hand[i].getRank();
                if(hand_rank == 7 || hand_rank == 8 || hand_rank == 9) {
                    lowCount++;
                    count++;
                } else if(hand_rank == 12 || hand_rank == 13) {
                    count++;
                }
            }
        }
        if(count >= 5 && lowCount >= 3) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Decides whether a suit game with this trump suit is worth bidding when no level is reached.
     * Seven or more trumps with jacks pass. Six need fewer than 7 low losers. Five need fewer than
     * 6 low losers, at least one jack, and side strength that depends on the jack count. Four or
     * fewer fail.
     */
    boolean checkBidSuitValidate(Card[] hand, int trumpSuit) {
        boolean result = true;
        int trump = getSuitCount(hand, trumpSuit, true);
        int jack = getTrumpJackCount(hand);
        int point = trump + jack;
        if(point < 7) {
            if(point == 6) {
                if(!checkBidSuitStrong(hand, 7)) {
                    result = false;
                }
            } else if(point == 5) {
                if(!checkBidSuitStrong(hand, 6)) {
                    result = false;
                } else {
                    if(jack >= 1) {
                        // Any of three side patterns is enough: 1 ace with 4 winners, 2 aces with
                        // 3 winners, or 3 aces or tens with 3 winners. The empty branch means
                        // accepted.
                        if((checkBidSuitSideAce(hand, trumpSuit, 1) 
                                && checkBidSuitSideWin(hand, trumpSuit, 4))
                                || (checkBidSuitSideAce(hand, trumpSuit, 2) 
                                && checkBidSuitSideWin(hand, trumpSuit, 3))
                                || (checkBidSuitSideAceTen(hand, trumpSuit, 3) 
                                && checkBidSuitSideWin(hand, trumpSuit, 3))) {

                        } else if(checkBidSuitSideStrong(hand, trumpSuit, 4)) {
                            // With one jack the trumps must weigh at least 35 by getCardValue;
                            // example A,10,K,7 of trumps is 20 + 15 + 10 + 5 = 50. There must also
                            // be at most 3 low side losers, a side winner and at least 2 side aces
                            // or tens.
                            if(jack == 1) {
                                point = getTrumpPointTotal(hand, trumpSuit);
                                if(point < 35) {
                                    result = false;
                                } else if(!checkBidSuitSideStrong(hand, trumpSuit, 3)) {
                                    result = false;
                                } else if(checkBidSuitSideWin(hand, trumpSuit, 1)
                                        && checkBidSuitSideAceTen(hand, trumpSuit, 2)) {

                                } else {
                                    result = false;
                                }
                            } else if(jack == 2) {
                                // With two jacks a trump weight of 25 is enough, plus either a
                                // side winner or two side aces or tens.
                                point = getTrumpPointTotal(hand, trumpSuit);
                                if(point < 25) {
                                    result = false;
                                } else if(checkBidSuitSideWin(hand, trumpSuit, 1)
                                        || checkBidSuitSideAceTen(hand, trumpSuit, 2)) {

                                } else {
                                    result = false;
                                }
                            } else if(jack >= 3) {
                                // With three or four jacks the trump ace or ten must be held and
                                // the side must show an ace or ten. A hand that already passes
                                // checkBidGrandValidate is refused here, leaving it for grand.
                                if(existCard(hand, trumpSuit, 1) 
                                        || existCard(hand, trumpSuit, 10)) {
                                    if(!checkBidGrandValidate(hand)) {
                                        if(checkBidSuitSideAceTen(hand, trumpSuit, 1)) {

                                        } else {
                                            result = false;
                                        }
                                    } else {
                                        result = false;
                                    }
                                } else {
                                    result = false;
                                }
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            } else {
                result = false;
            }
        }
        return result;
    }
    
    /**
     * Returns false as soon as the jack count plus the length of any side suit exceeds value.
     */
    boolean checkBidSuitTrumpLength(Card[] hand, int trumpSuit, int value) {
        boolean result = true;
        int jack = getTrumpJackCount(hand);
        for(int suit=1; suit<=4; suit++) {
            if(suit != trumpSuit) {
                int count = getSuitCount(hand, suit, true);
                if(jack+count > value) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Returns false when some side suit is as long as the trump suit but carries more card weight,
     * as measured by getTrumpPointTotal for each suit.
     */
    boolean checkBidSuitTrumpPoint(Card[] hand, int trumpSuit) {
        boolean result = true;
        int countTrump = getSuitCount(hand, trumpSuit, true);
        int pointTrump = getTrumpPointTotal(hand, trumpSuit);
        for(int suit=1; suit<=4; suit++) {
            if(suit != trumpSuit) {
                int count = getSuitCount(hand, suit, true);
                if(countTrump == count) {
                    int point = getTrumpPointTotal(hand, suit);
                    if(pointTrump < point) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * True when fewer than value cards of rank 7, 8 or 9 are losers; cards in an unbroken run from
     * their suit's ace are not losers. Example: value 6 with five such cards gives true.
     */
    boolean checkBidSuitStrong(Card[] hand, int value) {
        boolean result;
        int count = 0;
        for(int i=0; i<hand.length; i++) {
            if(!checkWinCard(hand, hand[i])) {
                int hand_rank = hand[i].getRank();
                if(hand_rank == 7 || hand_rank == 8 || hand_rank == 9) {
                   count++;
                }
            }
        }
        if(count < value) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True when at least value aces lie outside the trump suit.
     */
    boolean checkBidSuitSideAce(Card[] hand, int trumpSuit, int value) {
        boolean result = true;
        int count = 0;
        for(int i=0; i<hand.length; i++) {
            if(hand[i].getSuit() != trumpSuit) {
                int rank = hand[i].getRank();
                if(rank == 1) {
                    count++;
                }
            }
        }
        if(count < value) {
            result = false;
        }
        return result;
    }
    
    /**
     * True when at least value aces and tens together lie outside the trump suit.
     */
    boolean checkBidSuitSideAceTen(Card[] hand, int trumpSuit, int value) {
        boolean result = true;
        int count = 0;
        for(int i=0; i<hand.length; i++) {
            if(hand[i].getSuit() != trumpSuit) {
                int rank = hand[i].getRank();
                if(rank == 10 || rank == 1) {
                    count++;
                }
            }
        }
        if(count < value) {
            result = false;
        }
        return result;
    }
    
    /**
     * True when at most value cards of rank 7, 8 or 9 outside the trump suit are losers; note the
     * inclusive limit, unlike checkBidSuitStrong.
     */
    boolean checkBidSuitSideStrong(Card[] hand, int trumpSuit, int value) {
        boolean result;
        int count = 0;
        for(int i=0; i<hand.length; i++) {
            if(hand[i].getSuit() != trumpSuit) {
                if(!checkWinCard(hand, hand[i])) {
                    int hand_rank = hand[i].getRank();
                    if(hand_rank == 7 || hand_rank == 8 || hand_rank == 9) {
                       count++;
                    }
                }
            }
        }
        if(count <= value) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * True when at least value non-jack side cards are sure winners by checkWinCard.
     */
    boolean checkBidSuitSideWin(Card[] hand, int trumpSuit, int value) {
        boolean result;
        int count = 0;
        for(int i=0; i<hand.length; i++) {
            if(hand[i].getSuit() != trumpSuit && hand[i].getRank() != 11) {
                if(checkWinCard(hand, hand[i])) {
                    count++;
                }
            }
        }
        if(count >= value) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Grand bid value, built like getBidSuit but with only jacks as matadors and the engine's
     * grand base value. countSuit reads the trumpSuit field, so the grand is weighed against the
     * suit chosen so far, and winAll counts side winners over all four suits.
     */
    int getBidGrand(Card[] hand, boolean isSkat) {
        int bid, bidMinTop, multiplier = 0, singleValue;
        int winAll = getWinSequenceTotal(hand, 0);
        int countSuit = getSuitCount(hand, trumpSuit, true);
        int countJack = getTrumpJackCount(hand);
        int countAce = getRankCount(hand, 1);
        if(isSkat) {
            // After the skat, the checks below run only when no discard leaves fewer than 3 grand
            // losers, the hand is not a hand grand and no level is found.
            if(getCardSkatChangeKeyGrand(hand) == null
                    && !checkBidGrandHand(hand)
                    && checkBidGrandContract2(hand) == 0) {
                if(contract1 == 1) {
                    int point = getTrumpPointTotal(hand, trumpSuit);
                    // A long chosen suit game is kept instead of a grand that is not clearly
                    // strong. Example: 5 trumps plus 2 jacks is 7, so with winAll 5 and 3 or more
                    // loose losers the grand is refused.
                    if((countSuit + countJack >= 7
                            || (countSuit + countJack == 6 && countJack == 2 && point >= 45))
                            && (winAll <= 6 || countJack <= 2 || countAce == 1)
                            && checkBidGrandContract2PointLoose(hand) >= 3) {
                        return 0;
                    }
                }
                // Refuses a grand with at most 5 jacks plus aces, at most 4 side winners and 3 or
                // more low losers.
                if(countJack + countAce <= 5 && winAll <= 4
                        && !checkBidGrandStrong(hand, 3)) {
                    return 0;
                }
                if(!checkBidGrandValidate(hand)) {
                    return 0;
                }
            }
        } else {
            boolean isHand = true;
            // Before the skat a level counts, and the hand bonus with it, without further checks.
            bidContract2 = checkBidGrandContract2(hand);
            if(bidContract2 == 0) {
                if(contract2 != 0) {
                    return 0;
                }
                // Before the skat, a chosen suit game with at least 7 trumps and jacks blocks a
                // weak grand in the same way as after the skat, without the 6-card case.
                if(contract1 == 1
                        && countSuit + countJack >= 7
                        && (winAll <= 6 || countJack <= 2 || countAce == 1)
                        && checkBidGrandContract2PointLoose(hand) >= 3) {
                    return 0;
                }
                isHand = checkBidGrandHand(hand);
                if(!isHand && !checkBidGrandValidate(hand)) {
                    return 0;
                }
            }
            if(isHand) {
                multiplier++;
            }
            if(bidContract2 == 3) {
                multiplier += 5;
            } else if(bidContract2 == 2) {
                multiplier += 4;
            } else if(bidContract2 == 1) {
                multiplier += 2;
            }
        }
        // contract1 2 makes getTopValue stop after the jacks, so grand matadors range from 1 to 4.
        bidMinTop = getMinTop(hand, 2, 0, isSkat);
        multiplier += bidMinTop + 1;
        singleValue = main.engine.getBaseValueGrand();
        bid = multiplier * singleValue;
        return bid;
    }
    
    // 3: ouvert, 2: schwarz, 1: schneider, 0: none
    int checkBidGrandContract2(Card[] hand) {
        // Same level ladder as checkBidSuitContract2, with the grand loser estimates.
        int bid;
        if(checkBidGrandOuvert(hand)) {
            bid = 3;
        } else if(checkBidGrandSchwarz(hand)) {
            bid = 2;
        } else if(checkBidGrandSchneider(hand)) {
            bid = 1;
        } else {
            bid = 0;
        }
        return bid;
    }
    
    /**
     * Schneider allows at most one loose loser; a failed jack gate returns hand.length, so it
     * fails.
     */
    boolean checkBidGrandSchneider(Card[] hand) {
        int pointSuit = checkBidGrandContract2PointLoose(hand);
        return pointSuit <= 1;
    }
    
    /**
     * Schwarz needs zero loose losers.
     */
    boolean checkBidGrandSchwarz(Card[] hand) {
        int pointSuit = checkBidGrandContract2PointLoose(hand);
        return pointSuit == 0;
    }
    
    /**
     * Ouvert needs zero strict losers.
     */
    boolean checkBidGrandOuvert(Card[] hand) {
        int pointSuit = checkBidGrandContract2Point(hand);
        return pointSuit == 0;
    }
    
    /**
     * Grand loser estimate. It needs both the suit-4 and suit-1 jacks and either forehand or at
     * least 3 jacks; otherwise it returns hand.length. Losers then come from all four suits by the
     * same run rule as the suit estimate, since in grand no suit is trump.
     */
    int checkBidGrandContract2Point(Card[] hand) {
        int point, win;
        boolean isPoint = false;
        int count = getTrumpJackCount(hand);
        if(existCard(hand, 4, 11) 
                && existCard(hand, 1, 11)) {
            // count holds the jack count only for this gate; the loop below reuses it for suit
            // lengths.
            if(main.engine.getForehand() == direction || count >= 3) {
                isPoint = true;
            }
        }
        if(isPoint) {
            point = 0;
            for(int suit=1; suit<=4; suit++) {
                count = getSuitCount(hand, suit, true);
                if(count != 0) {
                    win = getWinSequence(hand, suit);
                    if(win != count && count < 7-win) {
                        point += count - win;
                    }
                }
            }
        } else {
            point = hand.length;
        }
        return point;
    }
    
    /**
     * Loose form of the grand estimate: a 4-card suit with two top winners adds nothing.
     */
    int checkBidGrandContract2PointLoose(Card[] hand) {
        int point, win;
        boolean isPoint = false;
        int count = getTrumpJackCount(hand);
        if(existCard(hand, 4, 11) 
                && existCard(hand, 1, 11)) {
            if(main.engine.getForehand() == direction || count >= 3) {
                isPoint = true;
            }
        }
        if(isPoint) {
            point = 0;
            for(int suit=1; suit<=4; suit++) {
                count = getSuitCount(hand, suit, true);
                if(count != 0) {
                    win = getWinSequence(hand, suit);
                    if(win != count && count < 7-win) {
                        if(!(count == 4 && win == 2)) {
                            point += count - win;
                        }
                    }
                }
            }
        } else {
            point = hand.length;
        }
        return point;
    }
    
    /**
     * Decides a grand without the skat. It needs at least 2 aces, the suit-4 jack, at least 3
     * jacks or the suit-1 jack, and jacks plus side winners of at least 6 in forehand or 7
     * elsewhere. Example: 3 jacks and 3 side winners make 6, enough only in forehand.
     */
    boolean checkBidGrandHand(Card[] hand) {
        boolean result = false;
        int value = getRankCount(hand, 1);
        if(value >= 2) {
            value = getTrumpJackCount(hand);
            int win = getWinSequenceTotal(hand, 0);
            value += win;
            int checkCount;
            if(main.engine.getForehand() == direction) {
                checkCount = 6;
            } else {
                checkCount = 7;
            }
            if(existCard(hand, 4, 11)
                    && (getTrumpJackCount(hand) >= 3 
                    || existCard(hand, 1, 11))
                    && value >= checkCount) {
                
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Grand worthiness check. A hand with at least 2 aces and at most 3 loose losers passes at
     * once. Otherwise low losers must be fewer than 5, or fewer than 7 when side winners exceed 5,
     * and then jack count, aces, tens and winners must match one of the patterns below.
     */
    boolean checkBidGrandValidate(Card[] hand) {
        boolean result = true;
        int winCount, jack, count;
        count = getRankCount(hand, 1);
        if(count < 2 || checkBidGrandContract2PointLoose(hand) > 3) {
            winCount = getWinSequenceTotal(hand, 0);
            if(winCount <= 5) {
                if(!checkBidGrandStrong(hand, 5)) {
                    result = false;
                }
            } else {
                if(!checkBidGrandStrong(hand, 7)) {
                    result = false;
                }
            }
            if(result) {
                jack = getTrumpJackCount(hand);
                // With at least 2 jacks, jacks plus aces of 5 or more is enough. Example: 2 jacks
                // and 3 aces pass here.
                if((jack >= 2 && jack+count >= 5) 
                        && (jack == 1 ? winCount >= 7 : jack >= 2)) {
                    
                } else if(count == 4 && getRankCount(hand, 10) >= 2) {

                } else {
                    if(jack == 4) {
                        if(winCount >= 2) {

                        } else {
                            result = false;
                        }
                    } else if(jack == 3) {
                        if(winCount >= 2) {

                        } else {
                            result = false;
                        }
                    } else if(jack == 2) {
                        // With exactly two jacks: the two top jacks with 3 winners pass; else, by
                        // Java operator precedence, holding the suit-4 jack in forehand needs 4
                        // winners and any other case needs 5.
                        if((winCount >= 3 && existCard(hand, 4, 11) 
                                && existCard(hand, 1, 11))
                                || (existCard(hand, 4, 11) 
                                && direction == main.engine.getForehand() ? 
                                winCount >= 4 : winCount >= 5)) {
                            
                        } else {
                            result = false;
                        }
                    } else {
                        // With fewer than two jacks the hand fails unless it passed one of the
                        // patterns above.
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Looks at the non-winning cards only: 7, 8 and 9 count as low and as weak, 12 and 13 only as
     * weak. It passes when low cards are fewer than checkCount, and when they are exactly
     * checkCount - 1 the weak total must stay below checkCount + 1. Example with 5: 3 low pass; 4
     * low pass only with at most 5 weak cards; 5 low fail.
     */
    boolean checkBidGrandStrong(Card[] hand, int checkCount) {
        int lowCount = 0;
        int count = 0;

        for(int i = 0;i < hand.length;i++) {
            // 確実に勝てるカードを除いて判定する
            if (checkWinCard(hand, hand[i])) {
                continue;
            }
            int rank = hand[i].getRank();
            switch (rank) {
                case 7:
                case 8:
                case 9:
                    lowCount++;
                    count++;
                    break;
                case 12:
                case 13:
                    count++;
                    break;
            }
        }

        return lowCount < checkCount && (lowCount < checkCount -1 || count < checkCount + 1);
    }

    // トランプの点数の合計を返す(ジャックを除く)
    int getTrumpPointTotal(Card[] hand, int suit) {
        // Sums getCardValue over the non-jack cards of the given suit, valued with the trump table
        // because that suit is passed as trump. Example: A and 10 give 20 + 15 = 35.
        int point = 0;
        for(int i = 0;i < hand.length;i++) {
            if (hand[i].getSuit() != suit || hand[i].getRank() == 11) {
                continue;
            }
            point += getCardValue(hand[i], suit);
        }

        return point;
    }



    // カードの値を返す
    int getCardValue(Card card, int trumpSuit) {
        // Evaluation weights, not engine card points. Jacks get 30, 27, 24, 21 for suits 4, 1, 2,
        // 3 whatever the trump suit. Trump-suit cards get A 20, 10 15, K and Q 10, 7 to 9 5. Side
        // cards get A 11, 10 10, K 4, Q 3, the rest 0.
        int value;

        if (card.getRank() == 11) {
            switch (card.getSuit()) {
                case 1:
                    value = 27;
                    break;
                case 2:
                    value = 24;
                    break;
                case 3:
                    value = 21;
                    break;
                case 4:
                    value = 30;
                    break;
                default:
                    value = 0;
                    break;
            }

        } else {
            if (card.getSuit() == trumpSuit) {
                switch (card.getRank()) {
                    case 1:
                        value = 20;
                        break;
                    case 10:
                        value = 15;
                        break;
                    case 13:
                        value = 10;
                        break;
                    case 12:
                        value = 10;
                        break;

                    case 11:
                        value = 0;
                        break;
                    case 7:
                    case 8:
                    case 9:
                        value = 5;
                        break;

                    default:
                        value = 0;
                        break;
                }
            } else {
                switch (card.getRank()) {
                    case 1:
                        value = 11;
                        break;
                    case 10:
                        value = 10;
                        break;
                    case 13:
                        value = 4;
                        break;
                    case 12:
                        value = 3;
                        break;
                    case 11:
                        value = 0;
                        break;

                    case 7:
                    case 8:
                    case 9:
                        value = 0;
                        break;

                    default:
                        value = 0;
                        break;
                }
            }
        }

        return value;
    }





    // Null の入札値を返す
    int getBidNull(Card[] hand, boolean ifSkat) {
        // Null bid. After the skat it needs a discard that leaves no risky suit; before the skat a
        // hand that has at most one risky single or double layout is kept. A perfect hand seen
        // from a non-forehand seat gets level 3, and the value comes from the engine's null base
        // for the skat/hand flag and that level.
        boolean checkSkat;

        if (ifSkat) {
            // A non-zero minimum means even the best discard leaves a suit that may have to take a
            // trick.
            if (getCardSkatChangeNullMinValue(hand) != 0) {
                return 0;
            }
            checkSkat = true;
            if (direction != main.engine.getForehand()) {
                bidContract2 = 3;
            }
        } else {
            boolean ifNullHand = checkBidNullHand(hand);
            if (!ifNullHand) {
                // Both totals must exceed 1 to refuse, so a hand weak in only one of the two tests
                // still bids null.
                if (checkBidNullSingleTotal(hand, null) > 1 && checkBidNullDoubleTotal(hand, null) > 1) {
                    return 0;
                }
            } else {
                if (direction != main.engine.getForehand()) {
                    bidContract2 = 3;
                }
            }

            // Null hand is bid exactly when the hand test passed, so checkSkat later leaves the
            // skat in that case.
            checkSkat = !ifNullHand;
        }

        return main.engine.getBaseValueNull(checkSkat, bidContract2);
    }



    // Null手で即上がりに成功する可能性が高い
    boolean checkBidNullHand(Card[] hand) {
        // Only non-forehand seats may call null hand, and only when no suit is risky under either
        // the single or the double test.
        if (main.engine.getForehand() != direction) {

            if (checkBidNullSingleTotal(hand, null) == 0 && checkBidNullDoubleTotal(hand, null) == 0) {
                return true;
            }
        }
        return false;
    }

    // NULLハンドの Single のカウント
    int checkBidNullSingleTotal(Card[] hand, Card[] skat) {
        // Adds the single-opponent risk of all four suits; 0 means every suit is safe.
        int total = 0;
        for(int i = 1;i <= 4;i++) {
            total += checkBidNullSingle(hand, skat, i);
        }
        return total;
    }
    /**
     * Checks one suit for a null hand against the cards outside hand and skat, by pairing low
     * cards. Each round compares own lowest with the lowest outside card. If own is higher, the
     * suit is risky and the result is the number of own cards still unpaired; otherwise both are
     * removed and the next pair is checked.
     */
    int checkBidNullSingle(Card[] hand, Card[] skat, int suit) {

        int point = 0;

        boolean[] checkHand = new boolean[8];
        boolean[] checkSkat = new boolean[8];

        // max starts as the number of own cards in the suit; an empty suit returns 0 at once.
        int max = setBidNullCheck(checkHand, checkSkat, hand, skat, suit);

        if (max != 0) {

            while (max > 0) {

                int indexHand = getBidNullIndexMin(checkHand);
                if (indexHand == -1){
                    break;
                }
                int indexSkat = getBidNullIndexMin(checkSkat);
                if (indexSkat == -1){
                    break;
                }
                // Indices follow null order 7,8,9,10,J,Q,K,A. Example: own 8 and K against outside
                // 7: 1 > 0, so risk 2. Own 7 and 9: 7 under 8, then 9 under 10, so risk 0.
                if (indexHand > indexSkat) {
                    point = max;
                    break;
                }
                max --;
                checkHand[indexHand] = false;
                checkSkat[indexSkat] = false;
            }
        }
        return point;
    }


    // NULLハンドの Doubleのカウント
    int checkBidNullDoubleTotal(Card[] hand, Card[] skat) {
        // Adds the two-opponent risk of all four suits.
        int total = 0;
        for(int i = 1;i <= 4;i++) {
            total += checkBidNullDouble(hand, skat, i);
        }

        return total;
    }

    /**
     * Like checkBidNullSingle, but each round uses one own card and two outside cards, as if both
     * opponents play the suit. Own lowest must not outrank the two lowest outside cards; the
     * highest outside card is also removed each round. With at most one outside card left only the
     * lowest is compared.
     */
    int checkBidNullDouble(Card[] hand, Card[] skat, int suit) {
        int point = 0;

        boolean[] checkHand = new boolean[8];
        boolean[] checkSkat = new boolean[8];

        int max = setBidNullCheck(checkHand, checkSkat, hand, skat, suit);

        if (max != 0) {

            while (max > 0) {
                int indexHand = getBidNullIndexMin(checkHand);
                if (indexHand == -1){
                    break;
                }
                // The own card leaves the pool before the comparison, unlike the single test,
                // because it is spent this round either way.
                checkHand[indexHand] = false;
                int indexSkat = getBidNullIndexMin(checkSkat);
                if (indexSkat == -1){
                    break;
                }

                checkSkat[indexSkat] = false;
                if (getBidNullCheckCount(checkSkat) <= 1) {
                    if (indexHand > indexSkat) {
                        point = max;
                        break;
                    }
                } else {
                    int indexSkat2 = getBidNullIndexMin(checkSkat);
                    // The highest outside card is removed as well, so each round takes three cards
                    // out of the suit.
                    int indexSkat2Max = getBidNullIndexMax(checkSkat);

                    if (indexSkat2Max != -1) {
                        checkSkat[indexSkat2Max] = false;
                    }

                    // Since indexSkat2 is above indexSkat, the test amounts to own lowest beating
                    // the second lowest outside card. Example: own 9 against outside 7 and 8 gives
                    // 2 > 1, so risk 1.
                    if (indexHand > indexSkat && indexHand > indexSkat2) {
                        point = max;
                        break;
                    }
                }
                max --;
            }
        }


        return point;
    }

    /**
     * Fills per-rank flags for one suit: checkHand true for own ranks, checkSkat true for ranks
     * held by neither the hand nor the given skat. Null hand entries are skipped, so hands with
     * two emptied slots work. Returns the own count.
     */
    int setBidNullCheck(boolean[] checkHand, boolean[] checkSkat, Card[] hand, Card[] skat, int suit) {
        int max = 0;
        for(int i = 0;i < checkHand.length;i++) {
            checkHand[i] = false;
            checkSkat[i] = true;
        }

        for(int i = 0;i < hand.length;i++) {
            if (hand[i] == null) {
                continue;
            }
            if (hand[i].getSuit() == suit) {
                int index = getBidNullRankIndex(hand[i].getRank());
                checkHand[index] = true;
                checkSkat[index] = false;
                max++;
            }
        }

        // A null skat leaves all non-held ranks as outside cards, as before the skat is seen.
        if (skat !=null) {
            for(int i = 0;i < skat.length;i++) {
                if (skat[i].getSuit() != suit) {
                    continue;
                }
                int index = getBidNullRankIndex(skat[i].getRank());
                checkSkat[index] = false;
            }
        }

        return max;
    }

    /**
     * Lowest set index, or -1 when none is set; the null loops stop on -1.
     */
    int getBidNullIndexMin(boolean[] checkList) {
        int index = -1;
        for(int i = 0;i < checkList.length;i++) {
            if (checkList[i]) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Highest set index, or -1.
     */
    int getBidNullIndexMax(boolean[] checkList) {
        int index = -1;
        for(int i = checkList.length -1;i >= 0;i--) {
            if (checkList[i]) {
                index = i;
                break;
            }
        }
        return index;
    }



    /**
     * Maps rank to null order: 7,8,9,10,J,Q,K,A to 0..7. Any other rank gives -1.
     */
    int getBidNullRankIndex(int rank) {
        int index;
        switch (rank) {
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
            default:
                index = -1;
                break;
        }
        return  index;
    }

    /**
     * Counts set flags; the double test uses it to see whether two outside cards remain.
     */
    int getBidNullCheckCount(boolean[] checkList) {
        int count = 0;
        for(int i = 0;i < checkList.length;i++) {
            if (checkList[i]) {
                count++;
            }
        }
        return count;
    }




    // 連続するカードの枚数の合計を返す
    int getWinSequenceTotal(Card[] hand,int trumpSuit) {
        // Side-suit strength used in bids. A suit whose run from the ace reaches 3 counts with its
        // full non-jack length; a shorter run counts only its run. Example: A,10,K,7 gives 4 and
        // A,7 gives 1. A trumpSuit of 0 includes all four suits.
        int total = 0;
        for(int i = 1;i <= 4;i++) {
            if (trumpSuit == i) {
                continue;
            }
            int winSequence = getWinSequence(hand,i);
            if (winSequence >= 3) {
                total += getSuitCount(hand, i, true);
            } else {
                total += winSequence;
            }
        }
        return total;
    }

    // 連続するカードの枚数を返す
    int getWinSequence(Card[] hand, int suit) {
        // Counts cards held in an unbroken run from the ace in the order A,10,K,Q,9,8,7; jacks are
        // outside this order. Example: A,10,Q gives 2 because K is missing.
        int winnerCard[] = {1, 10, 13, 12, 9, 8, 7};
        int count = 0;
        for(int i = 0;i < winnerCard.length;i++) {
            if (!existCard(hand,suit,winnerCard[i])) {
                break;
            }
            count++;
        }
        return count;
    }

    // トランプの連続するカードの枚数を返す
    int getWinSequenceTrump(Card[] hand, int suit) {
        // Counts jacks held in order 4,1,2,3 until the first missing one. Only with all four does
        // the trump suit's own run from the ace follow. Example: jacks 4 and 1 but not 2 give 2;
        // all four plus A,10 give 6.
        int suitOrder[] = {4, 1, 2, 3};
        int count = 0;
        for(int i = 0;i < suitOrder.length;i++) {
            if (!existCard(hand,suitOrder[i],11)) {
                break;
            }
            count++;
        }
        if (count == suitOrder.length) {
            count += getWinSequence(hand,suit);
        }

        return count;
    }





    // ぶっちぎり判定
    boolean checkWinCard(Card[] hand, Card card) {
        // True when the card sits in its suit's unbroken run from the ace, so no other card of
        // that suit can beat it. A jack is never in the order, so it is never counted here.
        int winnerCard[] = {1, 10, 13, 12, 9, 8, 7};

        boolean result = false;

        for(int i = 0;i < winnerCard.length;i++) {
            if (!existCard(hand,card.getSuit(),winnerCard[i])) {
                break;
            }
            if (card.getRank() == winnerCard[i]) {
                result = true;
                break;
            }
        }
        return result;
    }



    // 同じ数の枚数を返す
    int getRankCount(Card[] hand, int rank) {
        // Counts cards of a rank across all suits; empty slots are skipped.
        int count = 0;
        for(int i = 0;i < hand.length;i++) {
            if (hand[i] == null) {
                continue;
            }

            if (hand[i].getRank() == rank) {
                count++;
            }
        }
        return count;
    }



    // 最小のうえ枚数を返す
    int getMinTop(Card[] hand, int contract1, int suit, boolean withSkat) {

        // Matadors for the bid. getTop gives a negative value when the suit-4 jack is missing
        // ("without"). Before the skat that case takes the smaller of the "without" count and the
        // count made as if the top jack were held. Example: without suit-4 and suit-1 jacks but
        // with suit-2: getTop is -2, so 2.
        int top = getTop(hand,contract1,suit,false);
        if (top < 0) {
            top = -top;
            if (!withSkat) {
                int top2 = getTop(hand, contract1, suit, true);
                if (top2 < top) {
                    return top2;
                }
            }
        }
        return top;
    }

    // ジャックも含めたうえ枚数を返す
    int getTop(Card[] hand, int contract1, int suit, boolean withJack) {

        // 最上位のジャックがあるか
        boolean ifJack;
        // withJack forces counting as a "with" sequence even when the suit-4 jack is absent.
        if (withJack) {
            ifJack = true;
        } else {
            ifJack = existCard(hand, 4, 11);
        }

        // The sign carries whether the sequence is "with" or "without"; getMinTop reads it.
        int top = getTopValue(hand, contract1, suit, ifJack);

        // 最上位のジャックがない場合は負の値で返す
        if (!ifJack) {
            return -top;
        } else {
            return top;
        }
    }

    /**
     * Counts matadors: starts at 1 for the suit-4 jack position, then adds one for each jack of
     * suits 1, 2, 3 whose presence matches ifJack, stopping at the first mismatch. In suit games
     * it goes on through the trump suit's A,10,K,Q,9,8,7. Example: jacks 4 and 1 but not 2 give 2.
     */
    int getTopValue(Card[] hand, int contract1, int suit, boolean ifJack) {
        int top = 1;

        int suitJack[] = {1, 2, 3};
        for(int i = 0;i < suitJack.length;i++) {
            if (existCard(hand,suitJack[i],11) == ifJack) {
                top++;
            } else {
                return top;
            }
        }

        // グランド以外では、トランプの数カードをチェック
        if (contract1 != 2) {
            int suitRankFlush[] = {1, 10, 13, 12, 9, 8, 7};
            for(int i = 0;i < suitRankFlush.length;i++) {
                // Continues the same presence test through the trump suit, so a suit game can
                // reach 11 matadors while grand stops at 4.
                if (existCard(hand,suit,suitRankFlush[i]) == ifJack) {
                    top++;
                } else {
                    return top;
                }
            }
        }

        return top;
    }





    /**
     * Supplies the next bid step after the engine's current bid. Whether to go on at all is
     * decided in checkBid.
     */
    @Override
    public int getBid() {
        int bid = main.engine.getBid();
        return main.engine.getNextBid(bid);
    }



    /**
     * Called for the bid winner; isSoloist becomes true only here. Returns true to take the skat.
     * Suit and grand take it unless a level was found or the hand test passes; null takes it
     * unless null hand passes; no contract means take it.
     */
    @Override
    public boolean checkSkat() {

        Card[] hand = main.engine.getHand();

        isSoloist = true;

        if (contract1 == 1) {
            return contract2 == 0 && !checkBidSuitHand(hand, trumpSuit);
        } else if (contract1 == 2) {
            return contract2 == 0 && !checkBidGrandHand(hand);
        } else if (contract1 == 3) {
            return !checkBidNullHand(hand);
        }
        return true;
    }




    // スカットを取り、捨てるカードのキーを返す
    @Override
    public int[] getSkat() {
        // Takes the skat, re-chooses the game on all twelve cards and returns the keys of the two
        // cards to put back. The skat cards are removed from the unseen list so play rules no
        // longer expect them in opponents' hands.
        Card[] hand = main.engine.getHand();
        Card[] skat = main.engine.getSkatCard();
        Card[] handWithSkat = appendSkatToHand(hand, skat);
        discardList(skat);

        // 宣言を判定
        if (contract1 == 1 || contract1 == 2 || contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2) {
            int saveContract1 = contract1;
            int saveContract2 = contract2;
            int saveTrumpSuit = trumpSuit;
            int value = setBidValueSkat(handWithSkat, main.engine.getBid());
            // When no game reaches the current bid, the contract chosen during bidding is kept and
            // its discard is used.
            if (value == 0) {
                contract1 = saveContract1;
                contract2 = saveContract2;
                trumpSuit = saveTrumpSuit;
            }
        }

        // スカットチェンジ
        if (contract1 == 1 || contract1 == 2) {
            return getCardSkatChangeKey(handWithSkat, contract1, trumpSuit);
        } else if (contract1 == 3) {
            // A non-forehand null with a perfect discard is raised to ouvert.
            if (main.engine.getForehand() != direction && getCardSkatChangeNullMinValue(handWithSkat) == 0) {
                contract2 = 3;
            }
            return getCardSkatChangeNullKey(handWithSkat);
        }

        return null;
    }

    // スカットをハンドに付け加え一つのリストにまとめる
    Card[] appendSkatToHand(Card[] hand,Card[] skat) {
        // Joins hand then skat into one array without changing order; empty hand slots stay empty.
        Card[] list = new Card[hand.length + skat.length];

        int key = 0;
        for(int i = 0;i < hand.length;i++) {
            list[key] = hand[i];
            key++;
        }
        for(int i = 0;i < skat.length;i++) {
            list[key] = skat[i];
            key++;
        }
        return list;
    }




    // スカットチェンジ後のハンドを返す
    Card[] getChangeHandWithSkat(Card[] handWithSkat, int contract1, int trumpSuit) {
        // Returns the ten cards left after the discard chosen for the given game; the two
        // discarded keys are skipped while copying.
        int[] suitKeyList = null;
        if (contract1 == 1 || contract1 == 2) {
            suitKeyList = getCardSkatChangeKey(handWithSkat, contract1, trumpSuit);

        } else if (contract1 == 3) {
            suitKeyList = getCardSkatChangeNullKey(handWithSkat);
        }

        Card[] hand = new Card[10];

        int index = 0;
        for(int i = 0;i < handWithSkat.length;i++) {
            boolean skatFlag = false;
            for(int k = 0;k < suitKeyList.length;k++) {
                if (handWithSkat[i].getKey() == suitKeyList[k]) {
                    skatFlag = true;
                    break;
                }
            }
            if (!skatFlag) {
                hand[index] = handWithSkat[i];
                index ++;
            }
        }
        return hand;
    }


    // 捨てるカードのキーを返す
    int[] getCardSkatChangeKey(Card[] hand, int contract1, int trumpSuit) {
        // Chooses two discard keys. Suit and grand first try every pair and keep one leaving fewer
        // than 3 losers. When no pair qualifies, two cards are picked one after the other by the
        // getCardSkatChange ladder on a copy of the hand, so the caller's array is not changed.
        int[] suitKeyList = null;

        if (contract1 == 1) {
            suitKeyList = getCardSkatChangeKeySuit(hand, trumpSuit);

        } else if (contract1 == 2) {
            suitKeyList = getCardSkatChangeKeyGrand(hand);
        }

        if (suitKeyList == null) {
            Card[] currentHand = new Card[hand.length];
            for(int i = 0;i < hand.length;i++) {
                currentHand[i] = hand[i];
            }

            suitKeyList = new int[2];

            for(int i = 0;i < suitKeyList.length;i++) {
                int currentIndex = getCardSkatChange(currentHand, contract1, trumpSuit, i);
                suitKeyList[i] = currentHand[currentIndex].getKey();
                // Nulling the first pick keeps the second search from choosing it again; the
                // single-suit counters skip empty slots.
                currentHand[currentIndex] = null;
            }
        }

        return suitKeyList;
    }

    // Suitのスカットを捨てる
    int[] getCardSkatChangeKeySuit(Card[] hand, int trumpSuit) {

        // Tries every ordered pair of cards as the discard and scores the ten left with the loose
        // suit loser estimate. Pairs leaving 3 or more losers are skipped. Fewer losers wins; on
        // equal losers, more engine card points in the pair wins. Returns null when no pair
        // qualifies.
        Card dropCard1 = null;
        Card dropCard2 = null;
        int minCount = 0;
        int maxValue = 0;

        for(int i = 0;i < hand.length;i++) {
            for (int k = 0; k < hand.length; k++) {
                if (i == k) {
                    continue;
                }
                Card[] currentHand = getCardSkatChangeHand(hand, i, k);
                int count = checkBidSuitContract2PointLoose(currentHand, trumpSuit);
                // A 10-card input leaves 8 cards here; the estimate still works because it ignores
                // empty slots.
                if (count >= 3) {
                    continue;
                }
                int value = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[k]);

                // Each pair is seen twice, as (i,k) and (k,i); the strict value comparison keeps
                // the first of two equal pairs.
                if (dropCard1 == null || count < minCount ||
                        count == minCount && maxValue < value) {
                    dropCard1 = hand[i];
                    dropCard2 = hand[k];
                    minCount = count;
                    maxValue = value;
                }
            }
        }

        if (dropCard1 == null) {
            return null;
        }
        int[] cardList = {dropCard1.getKey(), dropCard2.getKey()};
        return cardList;
    }

    // Grandのスカットを捨てる
    int[] getCardSkatChangeKeyGrand(Card[] hand) {

        // Same pair search as the suit version, scored by the loose grand loser estimate.
        Card dropCard1 = null;
        Card dropCard2 = null;
        int minCount = 0;
        int maxValue = 0;

        for(int i = 0;i < hand.length;i++) {
            for (int k = 0; k < hand.length; k++) {
                if (i == k) {
                    continue;
                }
                Card[] currentHand = getCardSkatChangeHand(hand, i, k);
                int count = checkBidGrandContract2PointLoose(currentHand);
                if (count >= 3) {
                    continue;
                }
                int value = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[k]);

                if (dropCard1 == null || count < minCount ||
                        count == minCount && maxValue < value) {
                    dropCard1 = hand[i];
                    dropCard2 = hand[k];
                    minCount = count;
                    maxValue = value;
                }
            }
        }

        if (dropCard1 == null) {
            return null;
        }
        int[] cardList = {dropCard1.getKey(), dropCard2.getKey()};
        return cardList;
    }

    // スカットチェンジする
    int getCardSkatChange(Card[] hand, int contract1, int trumpSuit, int dropCount) {

        // Picks one discard index by a fixed ladder. With no risky singleton side suit, or one on
        // the first pick, tens and then K or Q of two-card suits go first. Then singleton ten,
        // singleton K or Q, any singleton but an ace, a card of a two-card suit, a ten/K/Q of an
        // ace-less 3 or 4 card suit, the card beaten by most unseen cards, the lowest side card,
        // and last the lowest card.
        if (contract1 == 1 || contract1 == 2) {
            int singleCount = getSkatChangeSingleSuitCount(hand, contract1, trumpSuit);
            // dropCount is 0 for the first pick and 1 for the second, so a lone singleton may go
            // on the second pick after a two-card suit was thinned first.
            if (singleCount == 0 || singleCount == 1 && dropCount == 0) {
                int indexDrop;
                indexDrop = getSkatChangeTwoTen(hand, contract1, trumpSuit);
                if(indexDrop != -1) {
                    return indexDrop;
                }

                indexDrop = getSkatChangeTwoPointCard(hand, contract1, trumpSuit);
                if(indexDrop != -1) {
                    return indexDrop;
                }

            }

            int indexDrop = getSkatChangeSingleTen(hand, contract1, trumpSuit);
            if (indexDrop != -1) {
                return indexDrop;
            }
            indexDrop = getSkatChangeSinglePointCard(hand, contract1, trumpSuit);
            if(indexDrop != -1) {
                return indexDrop;
            }
            indexDrop = getSkatChangeSingleCard(hand, contract1, trumpSuit);
            if(indexDrop != -1) {
                return indexDrop;
            }

            indexDrop = getSkatChangeTwoCard(hand, contract1, trumpSuit);
            if(indexDrop != -1) {
                return indexDrop;
            }

            indexDrop = getSkatChangeTenKingQueenCard(hand, contract1, trumpSuit);
            if(indexDrop != -1) {
                return indexDrop;
            }

            indexDrop = getSkatChangeLoseCard(hand, contract1, trumpSuit);
            if(indexDrop != -1) {
                return indexDrop;
            }

            indexDrop = getSkatChangeNonTrumpMin(hand, contract1, trumpSuit);
            if(indexDrop != -1) {
                return indexDrop;
            }

            return getSkatChangeMinCard(hand);
        }
        // スート・グランド以外は対象外
        return -1;
    }



    // シングルの種類(スート)を数える
    int getSkatChangeSingleSuitCount(Card[] hand, int contract1, int trumpSuit) {
        // Counts side suits (all four in grand) that have exactly one non-jack card and that card
        // is not a sure winner. The break stops after the first such card, so each suit counts
        // once.
        int count = 0;
        for(int i = 1;i <= 4;i++) {
            if (contract1 == 1 && trumpSuit == i) {
                continue;
            }
            for(int k = 0;k < hand.length;k++) {
                if (hand[k] == null || hand[k].getRank() == 11) {
                    continue;
                }
                if (hand[k].getSuit() == i) {
                    if (!checkWinCard(hand, hand[k]) && getSuitCount(hand, hand[k].getSuit(), true) == 1) {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }

    // 1枚だけのスートの10を捨てる
    int getSkatChangeSingleTen(Card[] hand, int contract1, int trumpSuit) {
        // First ten that is alone in its suit; a lone ten cannot be a sure winner since the ace is
        // absent. Jacks and, in suit games, the trump suit are skipped.
        for(int i = 0;i < hand.length;i++) {
            if (hand[i] == null || hand[i].getRank() == 11) {
                continue;
            }
            if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            } else {
                if (hand[i].getRank() == 10 && !checkWinCard(hand, hand[i])) {
                    if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * First K or Q that is alone in its side suit.
     */
    int getSkatChangeSinglePointCard(Card[] hand, int contract1, int trumpSuit) {
        for(int i = 0;i < hand.length;i++) {
            if (hand[i] == null || hand[i].getRank() == 11) {
                continue;
            }
            if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            } else {
                if (hand[i].getRank() == 13 || hand[i].getRank() == 12) {
                    if (!checkWinCard(hand, hand[i]) && getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * First side card alone in its suit other than an ace.
     */
    int getSkatChangeSingleCard(Card[] hand, int contract1, int trumpSuit) {
        for(int i = 0;i < hand.length;i++) {
            if (hand[i] == null || hand[i].getRank() == 11) {
                continue;
            }
            if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            } else {
                if (hand[i].getRank() == 1) {
                    continue;
                }
                if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                    return i;
                }
            }
        }
        return -1;
    }



    // 2枚のスートの10を捨てる
    int getSkatChangeTwoTen(Card[] hand, int contract1, int trumpSuit) {
        // First ten in a side suit of exactly two non-jack cards that is not a sure winner, so a
        // ten under the ace stays.
        for(int i = 0;i < hand.length;i++) {
            if (hand[i] == null || hand[i].getRank() == 11) {
                continue;
            }
            if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            } else {
                if (hand[i].getRank() == 10 && !checkWinCard(hand, hand[i])) {
                    if ( getSuitCount(hand, hand[i].getSuit(), true) == 2) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * First K or Q in a two-card side suit that is not a sure winner.
     */
    int getSkatChangeTwoPointCard(Card[] hand, int contract1, int trumpSuit) {
        for(int i = 0;i < hand.length;i++) {
            if (hand[i] == null || hand[i].getRank() == 11) {
                continue;
            }
            if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            } else {
                if (hand[i].getRank() == 13 || hand[i].getRank() == 12) {
                    if (!checkWinCard(hand, hand[i]) && getSuitCount(hand, hand[i].getSuit(),true) == 2) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

   // 捨手牌２枚検索
  int getSkatChangeTwoCard(Card [] hand, int contract1, int trumpSuit) {
    // J以外のカウントが２枚か
    for (int i = 0; i < hand.length; i++) {
      // First non-winning side card in a suit of exactly two non-jack cards; jacks and the trump
      // suit in suit games never qualify.
      if ((hand[i] != null) && (hand[i].getRank() != 11) &&
          ((contract1 != 1) || (hand[i].getSuit() != trumpSuit)) &&
          !checkWinCard(hand, hand[i]) &&
          getSuitCount(hand, hand[i].getSuit(), true) == 2) {
        return i;
      }
    }
    return -1;    // 無し
  }
  // 捨手牌３枚検索（１０，Ｋ，Ｑ）
  int getSkatChangeTenKingQueenCard(Card [] hand, int contract1, int trumpSuit) {
    // Aが無く、J以外のカウントが３枚か４枚のスート
    for (int i = 3; i <= 4; i++) {
      // Looks at ace-less side suits of 3 cards first, then of 4 cards. Q then K set the index (K
      // wins over Q). In a 3-card suit a ten counts too and replaces the index only when K is
      // held. Returns once two of these are found. Example: 10,K,8 returns the ten; 10,Q,8 returns
      // the queen.
      for (int j = 1; j <= 4; j++) {
        if (((contract1 != 1) || (j != trumpSuit)) &&
            !existCard(hand, j, 1) &&
            i == getSuitCount(hand, j, true)) {
          int index = -1;
          int count = 0;
          if (existCard(hand, j, 12)) {
            index = getCardIndex(hand, j, 12);
            count++;
          }
          if (existCard(hand, j, 13)) {
            index = getCardIndex(hand, j, 13);
            count++;
          }
          if ((i == 3) && existCard(hand, j, 10)) {
            if (existCard(hand, j, 13)) {
              index = getCardIndex(hand, j, 10);
            }
            count++;
          }
          if (count >= 2) return index;
        }
      }
    }
    return -1;    // 無し
  }
  // 捨手牌検索
  int getSkatChangeLoseCard(Card [] hand, int contract1, int trumpSuit) {
    // Among side cards that are not sure winners and whose suit still has unseen cards, returns
    // the one beaten by the most unseen cards. On equal counts a later card of lower or equal rank
    // replaces the earlier one.
    Card maxCard = null;
    int maxCount = 0;
    int index = -1;
    
    for (int i = 0; i < hand.length; i++) {
      if ((hand[i] != null) && (hand[i].getRank() != 11) &&
          ((contract1 != 1) || (hand[i].getSuit() != trumpSuit)) &&
          (getOpponentSuitCount(hand[i].getSuit()) != 0) &&
          !checkWinCard(hand, hand[i])) {
        int count = getTrickLoseCount(hand[i]);
        if ((maxCard == null) || ((maxCount < count) ||
          ((maxCount == count) && (getCardRank(maxCard) >= getCardRank(hand[i]))))) {
          maxCard = hand[i];
          maxCount = count;
          index = i;
        }
      }
    }
    
    return index;
  }
  // 捨手牌検索
  int getSkatChangeNonTrumpMin(Card [] hand, int contract1, int trumpSuit) {
    // Lowest side card by getCardRank that is not a sure winner; jacks are excluded.
    Card minCard = null;
    int index = -1;
    
    for (int i = 0; i < hand.length; i++) {
      if ((hand[i] != null) && (hand[i].getRank() != 11) &&
          !checkWinCard(hand, hand[i]) &&
          ((contract1 != 1) || (hand[i].getSuit() != trumpSuit)) &&
          ((minCard == null) || (compareCardRank(minCard, hand[i]) > 0))) {
        minCard = hand[i];
        index = i;
      }
    }
    
    return index;
  }
  // スキャット（場札最小値）検索
  int getSkatChangeMinCard(Card [] hand) {
    // 最小
    Card minCard = null;
    // Lowest card of all; index 0 is returned when every slot is empty.
    int index = 0;
    
    for (int i = 0; i < hand.length; i++) {
      if ((hand[i] != null) &&
          ((minCard == null) || (compareCardRank(minCard, hand[i]) > 0))) {
        minCard = hand[i];
        index = i;
      }
    }
    return index;
  }
  // スキャット（場札最小値）検索
  int getCardSkatChangeNullMinValue(Card [] hand) {
    // Tries every ordered pair as the null discard and scores the rest by single plus double risk,
    // with the pair treated as known skat cards. Lowest total wins, then the higher combined rank
    // so high cards go away. Returns the larger of single and double risk for the best pair; 0
    // means a safe null.
    int found = 0;
    
    int singleMinCount = 0, doubleMinCount = 0, minCount = 0, minPoint = 0;
    
    Card [] skat = new Card[2];
    for (int i = 0; i < hand.length; i++) {
      for (int j = 0; j < hand.length; j++) {
        if (i != j) {          
          // With the twelve-card hand this leaves ten cards; with a ten-card hand it leaves eight
          // and two empty slots.
          Card [] checkHand = getCardSkatChangeHand(hand, i, j);
          skat[0] = hand[i];
          skat[1] = hand[j];
          int sc = checkBidNullSingleTotal(checkHand, skat);
          int dc = checkBidNullDoubleTotal(checkHand, skat);
          int count = sc + dc;
          int point = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
          if ((found == 0) ||
              (count < minCount) ||
              ((count == minCount) && point > minPoint)) {
            singleMinCount = sc;
            doubleMinCount = dc;
            minCount = count;
            minPoint = point;
            found = 1;
          }
        }
      }
    }
    if (singleMinCount > doubleMinCount) {
      return singleMinCount;
    } else {
      return doubleMinCount;
    }
  }
  // スキャット（場札最小値）検索
  int [] getCardSkatChangeNullKey(Card [] hand) {
    // Same pair search as getCardSkatChangeNullMinValue, but returns the two keys of the best
    // pair.
    Card minCard1 = null;
    Card minCard2 = null;
    int minCount = 0, minPoint = 0;
    
    Card [] skat = new Card[2];
    for (int i = 0; i < hand.length; i++) {
      for (int j = 0; j < hand.length; j++) {
        if (i != j) {          
          Card [] checkHand = getCardSkatChangeHand(hand, i, j);
          skat[0] = hand[i];
          skat[1] = hand[j];
          int count = checkBidNullSingleTotal(checkHand, skat) + checkBidNullDoubleTotal(checkHand, skat);
          int point = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
          if ((minCard1 == null) ||
              (count < minCount) ||
              ((count == minCount) && point > minPoint)) {
            minCard1 = hand[i];
            minCard2 = hand[j];
            minCount = count;
            minPoint = point;
          }
        }
      }
    }
    int [] keys = {minCard1.getKey(), minCard2.getKey()};
    return keys;
  }
  
  /**
   * Copies every card except the two indexes into a ten-slot array, so twelve cards fill it and
   * ten cards leave two slots empty.
   */
  Card [] getCardSkatChangeHand(Card [] hand, int index1, int index2) {
    Card [] checkHand = new Card[10];
    int j = 0;
    for (int i = 0; i < hand.length; i++) {
      if ((i == index1) || (i == index2)) continue;
      checkHand[j] = hand[i];
      j++;
    }
    return checkHand;
  }
  
  // 契約処理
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
  // 出す場札設定
  @Override
  public int checkTrickCard() {
    // Engine callback for a play; returns the key of the card getTrickCard chose.
    Card card = getTrickCard();
    return card.getKey();
  }
  // 出す場札設定
  public Card getTrickCard() {
    // Chooses the card to play. On the first trick (ten cards) a defender against ouvert first
    // reads the declarer's hand. A single legal card is played at once. Otherwise it splits into
    // Ramsch, soloist and defender play, and into lead or follow.
    Card card;
    Card [] hand = main.engine.getHand();
    Card supportCard, soloistCard;
    if (main.engine.getHandCount(hand) == 10) {
      if (!isSoloist) checkCardOuvert();    // オーヴェルト
      // Clears opponent flags for suits no unseen card remains in, which matters after the ouvert
      // read.
      setOpponentSuit();    // すべて出ているカード
    }
    // Legal-play flags indexed like hand; every rule below picks only from flagged cards.
    boolean [] check = new boolean[hand.length];
    if (setEnableTrickCard(hand, check) == 1) {
      card = getMinCard(hand, check);
    } else if (main.engine.getRamsch()) {
      if (main.engine.checkLead()) {
        card = checkCardRamschLead(hand, check);
      } else {
        card = checkCardRamschFollow(hand, check);
      }
    } else if (isSoloist) {
      if (main.engine.checkLead()) {
        card = checkCardSoloist1(hand, check);
      } else {
        Card [] foreCard = getTrickCardOpponent();
        
        // Cards already on the table are no longer in any hand, so they leave the unseen list
        // before win and loss counts are made.
        discardList(foreCard);    // すべて出ているカード
        setOpponentSuit();    // すべて出ているカード
        
        // One card on the table means the soloist plays second; two mean it plays last.
        if (foreCard.length == 1) {
          card = checkCardSoloist2(hand, check, foreCard[0]);
        } else {
          card = checkCardSoloist3(hand, check, foreCard);
        }
      }
    } else {
      supportCard = getTrickCardSupport();
      soloistCard = getTrickCardSoloist();
      
      // The partner's and soloist's table cards leave the unseen list before the defender rules
      // count wins and losses.
      discard(supportCard);
      discard(soloistCard);
      setOpponentSuit();    // すべて出ているカード
      
      if (main.engine.checkLead()) {
        card = checkCardNonsoloist1(hand, check);
      } else {
        // Which table cards exist tells the seat: only support means third after the partner, only
        // soloist means second, both mean last.
        if ((supportCard != null) && (soloistCard != null)) {
          card = checkCardNonsoloist4(hand, check, supportCard, soloistCard);
        } else if (supportCard != null) {
          card = checkCardNonsoloist2(hand, check, supportCard);
        } else {
          card = checkCardNonsoloist3(hand, check, soloistCard);
        }
      }
    }
    return card;
  }
  // オーヴェルト
  void checkCardOuvert() {
    // Against an ouvert game every card not in the declarer's open hand is removed from the unseen
    // list, which then holds the declarer's cards only.
    if (main.engine.getContract2() == 3) {
      int bidWinner = main.engine.getBidWinner();
      Card [] hand = main.engine.getHand(bidWinner);
      setCardList(hand);
    }
  }
  // 出す場札設定（ソロイスト先攻）
  Card checkCardSoloist1(Card [] hand, boolean [] check) {
    // Lead rule chain, also used by defenders when they lead a normal game. Suit or grand with a
    // level, as soloist, leads a sure winner or else the highest card. Otherwise a long ladder
    // runs, with some steps for the soloist only. Null uses its own three steps before the lowest
    // null card.
    Card card = null;
    if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)) {
      if ((main.engine.getContract2() != 0) && (isSoloist)) {
        card = checkCardSolo1MustWin(hand);
        if (card != null) return card;

        card = getMaxCard(hand, check);
      } else {
        card = checkCardSolo1BeatTrumpSingle(hand);
        if (card != null) return card;

        card = checkCardSolo1BeatTrumpFinish(hand);    // トランプの切り上げ
        if (card != null) return card;        
        
        card = checkCardSolo1TrumpAllWin(hand, check);    // トランプの切り上げ
        if (card != null) return card;

        // 主線・ＪＯのみで全勝か
        card = checkCardSolo1WinNoSuit(hand);
        if (card != null) return card;
        
        card = checkCardSolo1WinMaxRank(hand);    // １あがり、
        if (card != null) return card;
        
        // These steps run only for the soloist; defenders leading a normal game skip to the shared
        // steps below.
        if (isSoloist) {
          card = checkCardSolo1WinMaxRankSolo(hand);    // １あがり、ソロイストバージョン
          if (card != null) return card;
        
          card = checkCardSolo1BeatTrump(hand);    // トランプを切り上げる
          if (card != null) return card;
          
          card = checkCardSolo1LeadJack(hand);    // Ｊ
          if (card != null) return card;
          
          card = checkCardSolo1LeadNoSuit(hand, true);    // マイナー主線全勝の場合、高いランク先出し
          if (card != null) return card;
          
          card = checkCardSolo1LeadMaxRank(hand, true);    // １あがり、
          if (card != null) return card;
          
          card = checkCardSolo1LeadTrump(hand);
          if (card != null) return card;
          
          card = checkCardSolo1LeadTrumpAceTen(hand);    // トランプの最高先出し
          if (card != null) return card;          
        }
        
        card = checkCardSolo1LeadMaxRank(hand, false);    // １あがり、
        if (card != null) return card;

        card = checkCardSolo1LeadMaxSuit(hand);    // １あがり、数
        if (card != null) return card;

        card = checkCardSolo1LeadNoSuit(hand, false);    // 主線全勝の場合、キングから先出し
        if (card != null) return card;

        card = checkCardSolo1MaxLength(hand, true);    // マイナー最長の、高いランクから
        if (card != null) return card;

        card = checkCardSolo1MaxLength(hand, false);    // マイナー最長の、低いランクから
        if (card != null) return card;

        card = getMinCard(hand, check);
      }
    } else if (main.engine.getContract1() == 3) {
      // ヌル
      card = checkCardSolo1NullMinLoseZero(hand);
      if (card != null) return card;
      
      card = checkCardSolo1NullMinLose(hand);
      if (card != null) return card;
      
      card = checkCardSolo1NullMinCard(hand);
      if (card != null) return card;

      card = getMinCardNull(hand, check);
    }
    return card;
  }
  // 相手の残りトランプが１枚の場合
  Card checkCardSolo1BeatTrumpSingle(Card [] hand) {
    // When this player has more than one trump and the opponents are counted at exactly one, it
    // leads the lowest of its top trumps. Without a top trump it leads the trump worth fewest
    // engine points, lower rank on ties.
    Card card = null;
   
    int count = getTrumpCount(hand);
    if (count > 1) {
      // For the soloist getOpponentTrumpCount may be halved (count/2 + 1) when both opponents may
      // hold trump, so 1 means a single unseen trump.
      count = getOpponentTrumpCount();
      if (count == 1) {       // 相手の残りトランプが１枚
        boolean [] check = new boolean[hand.length];
        count = 0;
        for (int i = 0; i < hand.length; i++) {
          check[i] = false;
          if ((hand[i] != null) && main.engine.checkTrumpCard(hand[i]) &&
              checkMaxCard(hand[i])) {
            check[i] = true;
            count++;
          }
        }
        if (count > 0) {
          card = getMinCard(hand, check);
          return card;
        } else {
          card = null;
          int minPoint = 0;
          for (int i = 0; i < hand.length; i++) {
            check[i] = false;
            if ((hand[i] != null) && main.engine.checkTrumpCard(hand[i])) {
              int point = main.engine.getCardPoint(hand[i]);
              if ((card == null) || (point < minPoint) || ((point == minPoint)
                  && (compareCardRank(hand[i], card) < 0))) {
                check[i] = true;
                card = hand[i];
                minPoint = point;
              }
            }
          }
          return card;
        }
      }
    }
    return card;
  }
  // トランプの切り上げ
  Card checkCardSolo1BeatTrumpFinish(Card [] hand) {
    // With more than one trump and opponents counted at 1 or 2 trumps, it leads the lowest top
    // trump. The count of 1 was already handled by checkCardSolo1BeatTrumpSingle.
    Card card = null;

    int count = getTrumpCount(hand);
    if (count > 1) {
      count = getOpponentTrumpCount();
      if (count >= 3) return card;   // 相手の残りトランプが２枚以下か
      if (count == 0) return card;      // ０枚でないか
      
      boolean [] check = new boolean[hand.length];
      count = 0;
      for (int i = 0; i < hand.length; i++) {
        check[i] = false;
        if ((hand[i] != null) && main.engine.checkTrumpCard(hand[i]) &&
            checkMaxCard(hand[i])) {
          check[i] = true;
          count++;
        }
      }
      if (count > 0) card = getMinCard(hand, check);
    }
    return card;
  }
  // トランプの切り上げ
  Card checkCardSolo1TrumpAllWin(Card [] hand, boolean [] check) {
    // When the number of own top trumps is at least the opponents' trump count, it leads the
    // highest legal card. getCardRank puts jacks above all trumps and trumps above side cards, so
    // the result is a trump.
    Card card = null;

    int opponentCount = getOpponentTrumpCount();
    if (opponentCount == 0) return card;      // ０枚でないか
    
    int myCount = 0;
    for (int i = 0; i < hand.length; i++) {
      // 最大のトランプか
      if ((hand[i] != null) && main.engine.checkTrumpCard(hand[i]) && checkMaxCard(hand[i])) myCount++;
    }
    if ((myCount != 0) && (opponentCount <= myCount)) {      // 相手の残りトランプが、同じか少ないか
      card = getMaxCard(hand, check);
    }
    return card;
  }
  // 主線・ＪＯのみで全勝か
  Card checkCardSolo1WinNoSuit(Card [] hand) {
    // When opponents have no trumps left, it leads the highest card of a side suit in which no
    // unseen cards remain and which this player holds, so every card of it is sure.
    Card card = null;

    int opponentCount = getOpponentTrumpCount();
    if (opponentCount > 0) return card;      // ０枚でないか
    
    int trumpSuit = main.engine.getTrumpSuit();
    for (int i = 1; i <= 4; i++) {
      if ((getOpponentSuitCount(i) > 0) ||    // 相手カードはないか
          (getSuitCount(hand, i) == 0) ||        // 自分カードがないか
          (i == trumpSuit)                // 主線はトランプでないか
          ) continue;
      
      int count = 0;
      boolean [] check = new boolean[hand.length];
      for (int j = 0; j < hand.length; j++) {
        check[j] = false;
        if ((hand[j] != null) && (hand[j].getRank() != 11) &&
            (i == hand[j].getSuit())) {
          check[j] = true;
          count++;
        }
      }
      if (count > 0) {
        card = getMaxCard(hand, check);
        return card;
      }
    }
    return card;
  }
  // １あがり、
  Card checkCardSolo1WinMaxRank(Card [] hand) {
    // When opponents have no trumps, it leads the first side card (jacks excluded) that outranks
    // every unseen card of its suit.
    Card card = null;

    int opponentCount = getOpponentTrumpCount();
    if (opponentCount > 0) return card;      // ０枚でないか
    
    // 最大のマイナーを先頭に出す
    int trumpSuit = main.engine.getTrumpSuit();
    for (int i = 0; i < hand.length; i++) {
      if ((hand[i] != null) && (hand[i].getRank() != 11) &&
          hand[i].getSuit() != trumpSuit &&
          checkMaxRank(hand[i])) {
        card = hand[i];
        return card;
      }
    }
    
    return card;
  }
  // 最大のマイナーを先頭に出す（相手の枚数が多い順）：１あがり、ソロイストバージョン
  Card checkCardSolo1WinMaxRankSolo(Card [] hand) {
    // Soloist lead of a side top card. A card is kept only if unseen cards remain in its suit and
    // at least one opponent is flagged as holding neither trump nor that suit. More unseen cards
    // in the suit wins, then higher rank.
    Card card = null;
    int maxCount = 0;
    // 最大のマイナーを先頭に出す
    int trumpSuit = main.engine.getTrumpSuit();
    for (int j = 0; j < hand.length; j++) {
      if ((hand[j] != null) && (hand[j].getRank() != 11) &&
          hand[j].getSuit() != trumpSuit) {
        int suit = hand[j].getSuit();
        int count = getOpponentSuitCount(suit);    // そのマークを持っていない
        if (count == 0) continue;        
        if (opponentSuit1[0] || opponentSuit1[suit]) {     // パスしたもの
          if (opponentSuit2[0] || opponentSuit2[suit]) continue;    // ２回目もパスしたもの
        }
        if (!checkMaxRank(hand[j])) continue;      // 最大カードか
        if ((card == null) || (maxCount < count) ||
            ((maxCount == count) && (compareCardRank(card, hand[j]) < 0))) {
          maxCount = count;     // 相手の枚数が多いほど先
          card = hand[j];
        }
      }
    }
    
    return card;
  }
  // トランプを切り上げる
  Card checkCardSolo1BeatTrump(Card [] hand) {
    // Soloist trump drawing. It needs at least two trumps and opponent trumps counted between 1
    // and its own count. With two or more jacks it leads the second highest jack held. Otherwise
    // it leads a non-jack top trump, else the lowest trump, keeping trump A and 10 back when jacks
    // are held.
    Card card = null;

    int trumpCount = getTrumpCount(hand);
    if (trumpCount <= 1) return card;      // １枚以下か
    int opponentCount = getOpponentTrumpCount();
    if (opponentCount == 0) return card;      // ０枚でないか
    if (opponentCount > trumpCount) return card;      // 相手の残りトランプが、同じか少ないか
    // On equal counts, when one opponent is known to be out of trump and a lead in a suit the
    // opponents are out of exists, drawing is skipped so the other rule can take the turn.
    if ((opponentCount == trumpCount) && (!opponentSuit1[0] || !opponentSuit2[0]) &&      // トランプをパス（最大あり）
      (checkCardSolo1LeadNoSuit(hand, true) != null)) return card;  // 最大のスートあるか

    int countMax = 0;
    int countLocal = 0;
    int [] suitOrder = {4, 1, 2, 3};
    
    int jackCount = getTrumpJackCount(hand);
    
    if (jackCount >= 2) {
      // The inner break moves to the next jack suit after counting a held jack, so countMax
      // reaches 2 at the second held jack in order 4,1,2,3. Example: jacks 4 and 2 held returns
      // the suit-2 jack.
      for (int i = 0; i < suitOrder.length; i++) {
        for (int j = 0; j < hand.length; j++) {
          if (hand[j] == null) continue;
          if (hand[j].getSuit() != suitOrder[i]) continue;
          if (hand[j].getRank() != 11) continue;
          countMax++;
          if (countMax == 2) {
            return hand[j];
          } else {
            break;
          }
        }
      }
    }
    
    boolean [] check = new boolean[hand.length];
    for (int i = 0; i < hand.length; i++) {
      check[i] = false;
      if ((hand[i] != null) && main.engine.checkTrumpCard(hand[i])) {
        // 最大のカード
        if ((hand[i].getRank() != 11) && checkMaxRank(hand[i])) return hand[i];
        if ((jackCount <= 0) || ((hand[i].getRank() != 1) && (hand[i].getRank() != 10))) {
          check[i] = true;
          countLocal++;
        }
      }
    }
    if (countLocal > 0) {
      card = getMinCard(hand, check);
    }
    return card;
  }
  // Ｊ
  Card checkCardSolo1LeadJack(Card [] hand) {
    // Because getCardRank puts trumps above side cards, the lowest card being a trump A or 10
    // means no side card and no lower trump is left; it then leads the first jack in hand order.
    Card card = null;
    
    boolean [] check = new boolean[hand.length];
    for (int i = 0; i < check.length; i++) check[i] = true;
    Card checkCard = getMinCard(hand, check);     // 最小カード
    
    // 最小カードがトランプのＡか１０か
    if (!main.engine.checkTrumpCard(checkCard) ||
        ((checkCard.getRank() != 1) && (checkCard.getRank() != 10))) return card;
    
    for (int i = 0; i < hand.length; i++) {
      if ((hand[i] == null) || (hand[i].getRank() != 11)) continue;
      card = hand[i];
      break;
    }
    return card;
  }
  // トランプの最小先出し（Ａ、１０以外）
  Card checkCardSolo1LeadTrump(Card [] hand) {
    // With at least as many trumps as other cards, it leads the lowest trump other than A and 10.
    // It returns null when only A and 10 trumps qualify.
    Card card = null;

    int trumpCount = getTrumpCount(hand);    // 切れるトランプの枚数
    if (trumpCount == 0) return card;
    int handCount = main.engine.getHandCount(hand);
    if (trumpCount < (handCount - trumpCount)) return card;
    
    boolean [] check = new boolean[hand.length];
    for (int i = 0; i < hand.length; i++) {
      check[i] = false;
      if ((hand[i] != null) && (hand[i].getRank() != 1) && (hand[i].getRank() != 10) &&
          main.engine.checkTrumpCard(hand[i])) {
        check[i] = true;
      }
    }
    card = getMinCard(hand, check);
    return card;
  }
  // トランプの最高先出し
  Card checkCardSolo1LeadTrumpAceTen(Card [] hand) {
    // With at least as many trumps as other cards, it leads the lowest trump that is top, or the
    // lowest trump of all when the hand's lowest card is an A or 10.
    Card card = null;

    int trumpCount = getTrumpCount(hand);
    if (trumpCount == 0) return card;
    int handCount = main.engine.getHandCount(hand);
    if (trumpCount < (handCount - trumpCount)) return card;
    boolean [] check = new boolean[hand.length];
    for (int i = 0; i < check.length; i++) check[i] = true;
    Card checkCard = getMinCard(hand, check);     // 最小カード
    for (int i = 0; i < hand.length; i++) {
      // 最大のカード
      check[i] = false;
      if ((hand[i] == null)) continue;
      if (!checkMaxRank(hand[i]) && (checkCard.getRank() != 1) && (checkCard.getRank() != 10)) continue;
      if (main.engine.checkTrumpCard(hand[i])) {
        check[i] = true;
      }
    }
    card = getMinCard(hand, check);
    return card;
  }
  // 最大のマイナーを先頭に出す
  Card checkCardSolo1LeadMaxRank(Card [] hand, boolean checkTrumpCount) {
    // Leads a side top card. With checkTrumpCount it runs only when opponents hold at least as
    // many trumps as this player. A suit with more unseen cards wins, then the higher rank.
    Card resultCard = null;
    int resultCount = 0;
    int trumpCount = getTrumpCount(hand);    // 切れるトランプの枚数
    int opponentCount = getOpponentTrumpCount();
    if (!checkTrumpCount || (opponentCount >= trumpCount)) {
      for (int i = 0; i < hand.length; i++) {
        if ((hand[i] == null)) continue;
        if (main.engine.checkTrumpCard(hand[i])) continue;      // トランプでないか
        if (!checkMaxRank(hand[i])) continue;        // 最大であるか
        // 相手の残りトランプが自分より少ない時
        if ((opponentCount > 0) && (opponentCount < trumpCount)) {
          if (!checkHaveOpponentSuit(hand[i].getSuit(), true)) continue;  //場に出て無いスートか
          if (hand[i].getRank() == 1) {                
            // a の場合は１０も前に出ていないことが必要
            if (existCardOpponent(hand[i].getSuit(), 10)) continue;
          }
        }
        int count = getOpponentSuitCount(hand[i].getSuit());    // そのマークを持っていない
        if (count == 0) continue;        
        if (isSoloist) {
          int suit = hand[i].getSuit();
          int bak = getSuitCount(hand, suit);
          // 捨て札に使う
          if ((count >= 4) && (bak == 1) &&
              opponentSuit1[suit] && opponentSuit2[suit] &&
              (main.engine.getContract1() == 2)) continue;
          // 相手がそのスートでパスしているか
          if (((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) &&
              ((opponentSuit1[0] && !opponentSuit1[suit]) ||
              (opponentSuit2[0] && !opponentSuit2[suit]))) continue;
        }
        if ((resultCard == null) || (resultCount < count) ||
            ((resultCount == count) && (compareCardRank(resultCard, hand[i]) < 0))) {
          resultCount = count;     // 相手の枚数が多いほど先
          resultCard = hand[i];
        }
      }
    }
    return resultCard;
  }

	// เดินไพ่ดอกที่มีมากกว่าฝ่ายตรงข้าม เมื่อหมาของเรามากกว่า
	Card checkCardSolo1LeadMaxSuit(Card[] hand) {
		// With more trumps than the opponents, it leads the lowest non-A, non-10 side card from a
		// suit of at least two cards where this player holds more than the unseen count, which
		// must be above zero.
		Card card = null;
		int trumpCount = getTrumpCount(hand);
		if (trumpCount == 0) {
			return card;
		}

		int opponentTrumpCount = getOpponentTrumpCount();
		if (opponentTrumpCount >= trumpCount) {
			return card;
		}

		boolean[] checkCard = new boolean[hand.length];
		int checkCount = 0;
		for (int i = 0; i < hand.length; i++) {
			checkCard[i] = false;
			for (int j = 1; j <= 4; j++) {
				int count = getSuitCount(hand, j);
				int opponentCount = getOpponentSuitCount(j);
				if (count == 0 || opponentCount == 0 || count < 2 || opponentCount >= count) {
					continue;
				}

				if (hand[i] == null || hand[i].getSuit() != j || hand[i].getRank() == 1 || hand[i].getRank() == 10) {
					continue;
				}

				// Keeps small cards that guard a ten: an unseen ace with own ten in a suit of two
				// or fewer skips that suit.
				if (existCardOpponent(hand[i].getSuit(), 1) && existCard(hand, hand[i].getSuit(), 10)
						&& getSuitCount(hand, hand[i].getSuit()) <= 2) {
					continue;
				}
				if (main.engine.checkTrumpCard(hand[i])) {
					continue;
				}
				checkCard[i] = true;
				checkCount++;
			}
		}

		if (checkCount > 0) {
			card = getMinCard(hand, checkCard);
		}

		return card;
	}

	// เดินไพ่ดอกที่ฝ่ายตรงข้ามไม่มีแล้ว
	Card checkCardSolo1LeadNoSuit(Card[] hand, boolean checkTrumpCount) {
		// Leads the lowest non-A, non-10 side card from a suit with no unseen cards left, so no
		// one can follow it. With checkTrumpCount it runs only when opponents hold at least as
		// many trumps.
		Card card = null;

		// ข้าม ถ้าหมาของเรามากกว่า
		if (checkTrumpCount) {
			int trumpCount = getTrumpCount(hand);
			int opponentTrumpCount = getOpponentTrumpCount();
			if (opponentTrumpCount < trumpCount) {
				return card;
			}
		}

		boolean[] checkCard = new boolean[hand.length];
		int checkCount = 0;
		for (int i = 0; i < hand.length; i++) {
			checkCard[i] = false;
			if (hand[i] == null || hand[i].getRank() == 1 || hand[i].getRank() == 10
					|| main.engine.checkTrumpCard(hand[i])) {
				continue;
			}

			int opponentCount = getOpponentSuitCount(hand[i].getSuit());
			if (opponentCount > 0) {
				continue;
			}
			checkCard[i] = true;
			checkCount++;
		}

		if (checkCount > 0) {
			card = getMinCard(hand, checkCard);
		}

		return card;
	}

	// เดินไพ่ดอกที่ยาวที่สุด
	Card checkCardSolo1MaxLength(Card[] hand, boolean checkSuitCount) {

		// Leads from the longest suit by getSortedSuitByCount. The trump suit joins only when
		// trumps are at least half the hand. A, 10 and jacks are never led here, and a ten with
		// one guard stays while the ace is unseen. The first suit with a candidate gives its
		// lowest card.
		boolean isTrump = false;
		int trumpCount = getTrumpCount(hand);
		int handCount = main.engine.getHandCount(hand);

		if (trumpCount >= handCount - trumpCount) {
			isTrump = true;
		}

		int[] suitList = getSortedSuitByCount(hand);

		for (int i = 0; i < suitList.length; i++) {

			int suit = suitList[i];
			if (!isTrump && suit == main.engine.getTrumpSuit()) {
				continue;
			}

			if (checkSuitCount) {
				int opponentCount = getOpponentSuitCount(suit);
				// ฝ่ายตรงข้ามทั้งสองคนยังมีดอกนี้
				if (isSoloist && opponentSuit1[suit] && opponentSuit2[suit]) {
					opponentCount = opponentCount / 2 + 1;
				}

				// With checkSuitCount, only suits where this player holds more cards than that
				// count are used.
				if (opponentCount >= getSuitCount(hand, suit)) {
					continue;
				}
			}

			boolean[] checkCard = new boolean[hand.length];
			int checkCount = 0;
			for (int j = 0; j < hand.length; j++) {
				checkCard[j] = false;
				if (hand[j] == null || hand[j].getRank() == 11 || hand[j].getSuit() != suit
						|| hand[j].getRank() == 1 || hand[j].getRank() == 10) {
					continue;
				}
				if (existCardOpponent(hand[j].getSuit(), 1) && existCard(hand, hand[j].getSuit(), 10)
						&& getSuitCount(hand, hand[j].getSuit()) <= 2) {
					continue;
				}

				checkCard[j] = true;
				checkCount++;
			}
			if (checkCount > 0) {
				return getMinCard(hand, checkCard);
			}

		}

		return null;

	}

	// เดินไพ่ที่ชนะแน่นอน
	Card checkCardSolo1MustWin(Card[] hand) {

		// With opponent trumps left it leads the first top trump in hand order; with none left it
		// leads the first card that is top in its suit.
		int count1 = getOpponentTrumpCount();
		if (count1 > 0) {
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] != null && (count1 <= 0 || main.engine.checkTrumpCard(hand[i])) && checkMaxRank(hand[i])) {
					return hand[i];
				}
			}
		} else {
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] != null && checkMaxRank(hand[i])) {
					return hand[i];
				}
			}
		}

		return null;
	}

	// เดิน ไพ่ ที่ น้อยสุด จากดอก ที่เสีย โดย ไม่ แพ้
	Card checkCardSolo1NullMinLoseZero(Card[] hand) {

		// Null lead from a suit with at least 3 unseen cards that both opponents may hold, using a
		// card that beats no unseen card of its suit, so it cannot take the trick.
		boolean[] checkCard = new boolean[hand.length];
		int checkCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !checkHaveOpponentSuit(hand[i].getSuit(), true)
					|| getTrickWinCountNull(hand[i]) > 0) {
				continue;
			}

			checkCard[i] = true;
			checkCount++;
		}
		return checkCount > 0 ? getMinCardNull(hand, checkCard) : null;
	}

	// เดิน ไพ่ ที่ น้อยสุด จากดอก ที่เสีย โดย แพ้ แค่ ครั้งเดียว
	Card checkCardSolo1NullMinLose(Card[] hand) {

		// Same as checkCardSolo1NullMinLoseZero but accepts a card that beats at most one unseen
		// card.
		boolean[] checkCard = new boolean[hand.length];
		int checkCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !checkHaveOpponentSuit(hand[i].getSuit(), true)
					|| getTrickWinCountNull(hand[i]) >= 2) {
				continue;
			}

			checkCard[i] = true;
			checkCount++;
		}
		return checkCount > 0 ? getMinCardNull(hand, checkCard) : null;
	}

	// เดินไพ่ใบเล็กสุดจากดอกที่ฝ่ายตรงข้ามยังมี
	Card checkCardSolo1NullMinCard(Card[] hand) {

		// Falls back to the lowest card, by general rank, of any suit that still has unseen cards.
		boolean[] checkCard = new boolean[hand.length];
		int checkCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || getOpponentSuitCount(hand[i].getSuit()) == 0) {
				continue;
			}

			checkCard[i] = true;
			checkCount++;
		}
		return checkCount > 0 ? getMinCard(hand, checkCard) : null;
	}

	// SOLOIST Follow
	Card checkCardSoloist2(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// Soloist playing second, one opponent card on the table. A normal suit or grand runs a
		// ladder from giving up, through taking with trumps or A/10, to discarding. With a level,
		// the soloist gives up when it cannot win and otherwise takes. Null plays the highest card
		// that loses.
		Card card = null;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			if (main.engine.getContract2() == 0) {
				card = checkCardSolo2AllLose(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2FollowTrumpLast(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2FollowAceTen(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2TrumpAllWin(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2FollowTrump(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2WinMaxRank(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2WinMinRank(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2FollowNoSuitTrump(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo2DiscardSingle(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo3FollowNoSuitLoseZero(hand, checkCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo3FollowNoSuitLoseMaxLose(hand, checkCard);
				if (card != null) {
					return card;
				}
				card = checkCardSolo3FollowNoSuitLoseMinWin(hand, checkCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo3FollowNoSuitLoseExceptAceTen(hand, checkCard);
				if (card != null) {
					return card;
				}

				card = checkCardSolo3FollowNoSuitLose(hand, checkCard);
				if (card != null) {
					return card;
				}

				card = getMinCard(hand, checkCard);

			} else {
				card = checkCardSolo2AllLose(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}
				card = checkCardSolo2MustWin(hand, checkCard, opponentCard);
				if (card != null) {
					return card;
				}
				card = getMinCard(hand, checkCard);
			}

		} else if (main.engine.getContract1() == 3) {
			card = checkCardSolo2NullMaxLose(hand, checkCard, opponentCard);
			if (card == null) {
				card = getMinCardNull(hand, checkCard);
			}
		}

		return card;
	}

	// ถ้าตามดอกได้ แต่ไม่มีใบไหนชนะ ให้ลงใบเล็กสุด
	Card checkCardSolo2AllLose(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// When this player can follow but no legal card beats the opponent card, it plays the
		// lowest legal card. Trump A and 10 are kept out of that choice while jacks are held.
		// Without a card to follow it returns null.
		Card card = null;

		if (main.engine.checkTrumpCard(opponentCard)) {
			if (getTrumpCount(hand) == 0) {
				return card;
			}
		} else {
			if (getSuitCount(hand, opponentCard.getSuit()) == 0) {
				return card;
			}
		}

		int countJack = getTrumpJackCount(hand);
		boolean[] checkCard2 = new boolean[hand.length];

		int count = 0;

		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = checkCard[i];
			if (hand[i] == null || !checkCard[i]) {
				continue;
			}

			// เก็บ A-10 หมาไว้ ถ้ายังมีแจ๊ค
			if (main.engine.checkTrumpCard(hand[i]) && (hand[i].getRank() == 1 || hand[i].getRank() == 10)
					&& countJack > 0) {
				checkCard2[i] = false;
				continue;
			}

			// A positive checkTrickCard result is treated as this card winning against the given
			// card with the given lead.
			if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) > 0) {
				count++;
			}
		}
		if (count <= 0) {
			card = getMinCard(hand, checkCard2);
		}
		return card;
	}

	// เหลือแต่ไพ่หมา: ลงหมาที่ชนะและได้แต้มมากสุด
	Card checkCardSolo2FollowTrumpLast(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// With at most one non-trump card left, it wins with the trump worth most engine points.
		// Ties go to the trump that beats fewer unseen cards. Any legal top trump makes it return
		// null and leave the choice to later rules.
		Card card = null;

		Card leadCard = main.engine.getLeadCard();
		int trumpCount = getTrumpCount(hand);
		int handCount = main.engine.getHandCount(hand);
		if (handCount > trumpCount + 1) {
			return card;
		}

		int point = 0;
		int winCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !checkCard[i] || !main.engine.checkTrumpCard(hand[i])) {
				continue;
			}

			if (checkMaxRank(hand[i])) {
				return null;
			}

			if (main.engine.checkTrickCard(hand[i], opponentCard, leadCard) <= 0) {
				continue;
			}

			int p = main.engine.getCardPoint(hand[i]);
			int r = getTrickWinCount(hand[i]);
			if (card == null || point < p || (point == p && winCount > r)) {
				card = hand[i];
				point = p;
				winCount = r;
			}
		}

		return card;
	}

	// เดิน ไพ่ A-10
	Card checkCardSolo2FollowAceTen(Card[] hand, boolean[] checkCard, Card opponentCard) {

		// Follows with A or 10 when that wins. Trump A/10 are skipped if the next player may hold
		// trump. Side A/10 are skipped if that player lacks the suit but may trump. An ace is held
		// back while the ten is unseen and this player holds more trumps. The highest winner is
		// played.
		Card leadCard = main.engine.getLeadCard();
		// ต้องตามไพ่ leed ได้
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(hand) == 0) {
				return null;
			}
		} else if (getSuitCount(hand, leadCard.getSuit()) == 0) {
			return null;
		}

		int trumpCount = getTrumpCount(hand);
		int opponentCount = getOpponentTrumpCount();
		// หาไพ่ A 10 มา ต่อ
		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;
		// The next seat is always an opponent when the soloist plays second, so this array is that
		// player's flags.
		boolean[] nextSuit1 = getOpponentSuitNext();
		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = false;
			if (hand[i] == null || !checkCard[i] || !(hand[i].getRank() == 1 || hand[i].getRank() == 10)) {
				continue;
			}

			if (main.engine.checkTrumpCard(hand[i])) {
				if (nextSuit1[0]) {
					continue;
				}
			} else {
				if (!nextSuit1[opponentCard.getSuit()] && nextSuit1[0]) {
					continue;
				}

				// เก็บ A ไว้ ถ้าฝ่ายตรงข้ามยังมี 10
				if (hand[i].getRank() == 1 && opponentCard.getRank() != 10) {
					if (trumpCount > opponentCount && existCardOpponent(hand[i].getSuit(), 10)) {
						continue;
					}
				}
			}

			if (main.engine.checkTrickCard(hand[i], opponentCard, leadCard) > 0) {
				checkCard2[i] = true;
				count++;
			}
		}

		return count > 0 ? getMaxCard(hand, checkCard2) : null;
	}

	// ถ้าหมาใหญ่สุดของเรามีมากกว่าหมาของฝ่ายตรงข้าม ให้ลงใบใหญ่สุด
	Card checkCardSolo2TrumpAllWin(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// หา หมา ที่ ฝ่ายตรงข้าม มี
		int op = getOpponentTrumpCount();
		// Plays the highest legal card when own legal top trumps outnumber the opponents' trumps
		// by at least one. Example: 3 top trumps against 2 opponent trumps.
		if (op == 0) {
			return null;
		}

		int w = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && checkCard[i] && main.engine.checkTrumpCard(hand[i]) && checkMaxCard(hand[i])) {
				w++;
			}
		}

		if (w == 0) {
			return null;
		}
		if (op <= w - 1) {
			return getMaxCard(hand, checkCard);
		}
		return null;
	}

	// ตามหมาด้วยหมาที่ชนะ
	Card checkCardSolo2FollowTrump(Card[] hand, boolean[] checkCard, Card opponentCard) {

		// Trump led by the opponent: beat it with a trump. Trump A/10 are used freely only when
		// top or when the next player has no trump. A jack is kept while it would catch no points
		// and at most one jack is held. Against a possible trump from the next player the lowest
		// winner is played.
		if (!main.engine.checkTrumpCard(opponentCard)) {
			return null;
		}
		int jackCount = getTrumpJackCount(hand);

		Card minCard = getMinCard(hand, checkCard);

		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;
		boolean[] nextSuit1 = getOpponentSuitNext();
		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = false;
			if (hand[i] == null || !checkCard[i] || !main.engine.checkTrumpCard(hand[i])) {
				continue;
			}
			if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
				if (!nextSuit1[0] || checkMaxRank(hand[i])) {

				} else {
					int trumpCount = getTrumpCount(hand);
					int opponentCount = getOpponentTrumpCount();

					if (opponentCount < trumpCount || jackCount >= 2) {
						continue;
					}
				}

			}

			else {
				// เก็บแจ๊คไว้ ถ้าไม่มีแต้มให้เก็บ
				if (hand[i].getRank() == 11) {
					// The jack stays back only when neither the lowest legal card nor the opponent
					// card is an A or 10 and at most one jack is held.
					if (minCard.getRank() != 1 && minCard.getRank() != 10) {
						if (opponentCard.getRank() != 1 && opponentCard.getRank() != 10) {
							if (jackCount <= 1) {
								continue;
							}
						}
					}
				}
			}

			if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) > 0) {
				checkCard2[i] = true;
				count++;
			}
		}

		if (count > 0) {
			if (nextSuit1[0] || nextSuit1[opponentCard.getSuit()]) {
				return getMinCard(hand, checkCard2);
			} else {
				// When the next player can neither follow nor trump, a trump A or 10 that could
				// later be caught is played now, otherwise the card beating fewest unseen cards.
				return getMinCardByWinCountAceTen(hand, checkCard2);
			}
		}

		return null;

	}

	// ตามดอกที่ชนะได้ ลงใบใหญ่สุด
	Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// Side card that is not beaten by the opponent card; it must be top when the next player
		// may follow, and is skipped when the next player is out of the suit but may trump. The
		// highest such card is played.
		Card card = null;
		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;
		boolean[] nextSuit1 = getOpponentSuitNext();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !checkCard[i] || main.engine.checkTrumpCard(hand[i])) {
				continue;
			}

			if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) < 0) {
				continue;
			}

			if (nextSuit1[opponentCard.getSuit()]) {
				if (checkMaxRank(hand[i])) {
				} else {
					continue;
				}
			} else {
				if (nextSuit1[0]) {
					continue;
				}
			}

			checkCard2[i] = true;
			count++;
		}

		if (count > 0) {
			card = getMaxCard(hand, checkCard2);
		}
		return card;
	}

	// เดินน้อยสุด หากว่ามี ไพ่ ที่ชนะ
	Card checkCardSolo2WinMinRank(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// Lowest side card that wins. When the next player may follow or trump, an A or 10 is kept
		// back unless its suit has 3 unseen cards held by both opponents and it is top. Otherwise
		// the winner beating fewest unseen cards is played.
		Card card = null;
		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = false;
			if (hand[i] == null || !checkCard[i] || main.engine.checkTrumpCard(hand[i])) {
				continue;
			}

			if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) <= 0) {
				continue;
			}

			checkCard2[i] = true;
			count++;
		}
		if (count > 0) {
			boolean[] nextSuit1 = getOpponentSuitNext();
			if (nextSuit1[0] || nextSuit1[opponentCard.getSuit()]) {
				card = getMinCard(hand, checkCard2);
				if (card.getRank() == 10 || card.getRank() == 1) {
					if (!checkHaveOpponentSuit(card.getSuit(), true)) {
						return null;
					}

					if (checkMaxRank(card)) {

					} else {
						return null;
					}
				}
			} else {
				card = getMinCardByWinCount(hand, checkCard2);
			}
		}

		return card;
	}

	// ทิ้ง ไพ่ ใบเดี่ยว ที่ ไม่มีแต้ม
	Card checkCardSolo2DiscardSingle(Card[] hand, boolean[] checkCard, Card opponentCard) {

		// With at most 4 points on the table and no crisis, it discards the lowest zero-point side
		// singleton that is not a top card, emptying a suit for later trumping.
		Card card = null;

		int opponentCardPoint = main.engine.getCardPoint(opponentCard);
		if (opponentCardPoint > 4 || checkCrisis(opponentCardPoint)) {
			return card;
		}

		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = false;
			if (hand[i] == null || !checkCard[i] || main.engine.checkTrumpCard(hand[i])) {
				continue;
			}
			if (main.engine.getCardPoint(hand[i]) <= 0) {
				int suit = hand[i].getSuit();
				if (getSuitCount(hand, suit) != 1) {
					continue;
				}

				if (checkMaxRank(hand[i])) {
					continue;
				}
				checkCard2[i] = true;
				count++;
			}
		}

		if (count > 0) {
			card = getMinCard(hand, checkCard2);
		}

		return card;
	}

	// ไม่มีไพ่ดอกที่ leed ตัดด้วยหมา
	Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// Side card led and this player may trump. A crisis always trumps. Otherwise the choice
		// depends on trump count, opponents' trumps and winners left. Any trump play takes the
		// lowest trump when the next player may trump, else the one that would lose later when
		// led.
		if (main.engine.checkTrumpCard(opponentCard)) {
			return null;
		}

		// นับ ไพ่หมา ที่ สามารถ เดินได้
		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;
		boolean[] nextSuit1 = getOpponentSuitNext();
		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = false;
			if (hand[i] == null || !checkCard[i] || !main.engine.checkTrumpCard(hand[i])) {
				continue;
			}

			// A trump A or 10 that is not top is held back when the next player may trump and
			// jacks are held.
			if (nextSuit1[0] && !checkMaxRank(hand[i]) && (hand[i].getRank() == 10 || hand[i].getRank() == 1)) {
				if (getTrumpJackCount(hand) > 0) {
					continue;
				}
			}

			checkCard2[i] = true;
			count++;
		}
		if (count == 0) {
			return null;
		}

		int point = main.engine.getCardPoint(opponentCard);
		if (checkCrisis(point)) {
			if (nextSuit1[0]) {
				return getMinCard(hand, checkCard2);
			} else {
				return getMinCardByWinCountAceTen(hand, checkCard2);
			}
		}

		int handCount = main.engine.getHandCount(hand);
		int trumpCount = getTrumpCount(hand);
		int opponentCount = getOpponentTrumpCount();
		int winCount = getTrickWinSequenceCount(hand);
		// By precedence this is (not grand, fewer than 2 trumps and opponents hold at least as
		// many) or more cards than trumps plus winners plus 1.
		if (main.engine.getContract1() != 2 && trumpCount < 2 && opponentCount >= trumpCount
				|| handCount > trumpCount + winCount + 1) {
			if (trumpCount >= handCount - trumpCount - 1 || opponentCount <= trumpCount) {
				Card card = getMinCard(hand, checkCard);
				// Trumps anyway when the lowest legal card is an A or 10, since following low
				// would cost points, or when the led card itself is an A or 10.
				if (card.getRank() == 10 || card.getRank() == 1) {
					return nextSuit1[0] ? getMinCard(hand, checkCard2) : getMinCardByWinCountAceTen(hand, checkCard2);
				}
				// หาก ไพ่ leed เป็น A หรือ ten
				if (opponentCard.getRank() == 10 || opponentCard.getRank() == 1) {
					return nextSuit1[0] ? getMinCard(hand, checkCard2) : getMinCardByWinCountAceTen(hand, checkCard2);
				}

			}
			// Gives up when opponent trumps are not fewer than own, or when trumps are fewer than
			// the other cards.
			if (opponentCount > trumpCount - 1) {
				return null;
			}
			if (trumpCount < handCount - trumpCount) {
				return null;
			}
			return nextSuit1[0] ? getMinCard(hand, checkCard2) : getMinCardByWinCountAceTen(hand, checkCard2);
		}
		return nextSuit1[0] ? getMinCard(hand, checkCard2) : getMinCardByWinCountAceTen(hand, checkCard2);
	}

	// ต้องชนะ: ลงไพ่ที่ใหญ่สุดในดอก หรือ ใบใหญ่สุดที่ชนะ
	Card checkCardSolo2MustWin(Card[] hand, boolean[] checkCard, Card opponentCard) {

		// With a level to make, it takes the trick: the first winning card in hand order that is
		// also top, or else the highest winning card.
		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = false;
			if (hand[i] == null || !checkCard[i]) {
				continue;
			}

			if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) <= 0) {
				continue;
			}

			checkCard2[i] = true;
			count++;
		}

		if (count == 0) {
			return null;
		}

		for (int i = 0; i < hand.length; i++) {
			if (checkCard2[i] && checkMaxRank(hand[i])) {
				return hand[i];
			}
		}

		return getMaxCard(hand, checkCard2);
	}

	// Null: ลงไพ่ที่แพ้ ใบใหญ่สุด
	Card checkCardSolo2NullMaxLose(Card[] hand, boolean[] checkCard, Card opponentCard) {
		// Null: the highest-ranked legal card that loses to the opponent card, by getMaxCardNull.
		boolean[] checkCard2 = new boolean[hand.length];
		int count = 0;

		for (int i = 0; i < hand.length; i++) {
			checkCard2[i] = false;
			if (hand[i] == null || !checkCard[i]) {
				continue;
			}
			if (main.engine.checkTrickCard(hand[i], opponentCard, opponentCard) < 0) {
				checkCard2[i] = true;
				count++;
			}
		}

		return count > 0 ? getMaxCardNull(hand, checkCard2) : null;
	}

	//3 Card Soloist
	Card checkCardSoloist3(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// Soloist playing last with two opponent cards on the table; a card wins only if it beats
		// both. The step order is like checkCardSoloist2, with steps for the points already on the
		// table.
		Card card = null;
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 0) {
				card = this.checkCardSolo3AllLose(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowTrumpLast(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowAceTen(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowPoint(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowTrumpZero(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowZero(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowTrump(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3WinMinRank(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowNoSuitTrump(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3DiscardSingle(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3FollowNoSuitLoseZero(allCard, check);
				if (card == null) card = this.checkCardSolo3FollowNoSuitLoseMaxLose(allCard, check);
				if (card == null) card = this.checkCardSolo3FollowNoSuitLoseMinWin(allCard, check);
				if (card == null) card = this.checkCardSolo3FollowNoSuitLoseExceptAceTen(allCard, check);
				if (card == null) card = this.checkCardSolo3FollowNoSuitLose(allCard, check);
				if (card == null) card = this.getMinCard(allCard, check);
			}
			else {
				card = this.checkCardSolo3AllLose(allCard, check, opponentCard);
				if (card == null) card = this.checkCardSolo3MustWin(allCard, check, opponentCard);
				if (card == null) card = this.getMinCard(allCard, check);
			}
		}
		else if (main.engine.getContract1() == 3) {
			card = this.checkCardSolo3NullMaxLose(allCard, check, opponentCard);
			if (card == null) card = this.getMinCardNull(allCard, check);	
		}
		return card;
	}

	//3 Card Soloist - All Lose
	Card checkCardSolo3AllLose(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// When this player can follow but no legal card beats both table cards, it plays the
		// lowest legal card, keeping trump A and 10 back while jacks are held.
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		boolean hasSuit = false;//Have Same Suit
		if (main.engine.checkTrumpCard(leadCard)) {
			if (this.getTrumpCount(allCard)!=0) hasSuit = true;
		}
		else {
			if (this.getSuitCount(allCard, leadCard.getSuit())!=0) hasSuit = true;
		}
		if (hasSuit) {
			int trumpJackCount = this.getTrumpJackCount(allCard);
			int numberWin = 0;
			boolean[] losePoint = new boolean[allCard.length];
			for (int i=0; i<allCard.length; i++) {
				losePoint[i] = check[i];
				if (allCard[i]!=null && check[i]) {
					if (main.engine.checkTrumpCard(allCard[i]) && (allCard[i].getRank()==1 || allCard[i].getRank()==10) && trumpJackCount>0) {
						losePoint[i] = false;
					}
					else {//host win and guest win
						if (main.engine.checkTrickCard(allCard[i], opponentCard[0], leadCard)>0 && main.engine.checkTrickCard(allCard[i], opponentCard[1], leadCard)>0) numberWin += 1;
					}
				}
			}
			if (numberWin<=0) card = this.getMinCard(allCard, losePoint);//All Lose - Min Rank
		}
		return card;
	}		

	//3 Card Soloist - Follow Trump - Last No Trick
	Card checkCardSolo3FollowTrumpLast(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// With at most one non-trump left, wins with the trump worth most points, fewer unseen
		// beaten cards on ties. Meeting a top trump discards any choice and returns null.
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		int trumpCount = this.getTrumpCount(allCard);
		if (main.engine.getHandCount(allCard)<=(trumpCount+1)) {
			int nPoint = 0;
			int nWinCount = 0;
			for (int i=0; i<allCard.length; i++) {
				if (allCard[i]!=null && check[i] && main.engine.checkTrumpCard(allCard[i])) {
					if (this.checkMaxRank(allCard[i])) {
						card = null;
						break;
					}
					else if (main.engine.checkTrickCard(allCard[i], opponentCard[0], leadCard)>0 && main.engine.checkTrickCard(allCard[i], opponentCard[1], leadCard)>0) {
						int point = main.engine.getCardPoint(allCard[i]);
						int winCount = this.getTrickWinCount(allCard[i]);
						if (card==null || nPoint<point || (nPoint==point && nWinCount>winCount)) {
							card = allCard[i];
							nPoint = point;
							nWinCount = winCount;
						}
					}
				}
			}
		}
		return card;
	}

	//3 Card Soloist - Follow Trump - Ace or Ten
	Card checkCardSolo3FollowAceTen(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// Follows with an A or 10 that beats both table cards and is played highest first. A trump
		// A/10 must not be top. A side ace is used only if a ten lies on the table, own trumps do
		// not exceed the opponents', or the suit's ten is no longer unseen.
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		boolean hasSuit = false;//Have Same Suit
		if (main.engine.checkTrumpCard(leadCard)) {
			if (this.getTrumpCount(allCard)!=0) hasSuit = true;
		}
		else {
			if (this.getSuitCount(allCard, leadCard.getSuit())!=0) hasSuit = true;
		}
		if (hasSuit) {
			int trumpCount = this.getTrumpCount(allCard);
			int trumpOppCount = this.getOpponentTrumpCount();
			boolean[] noMax = new boolean[allCard.length];
			int countNoMax = 0;
			for (int i=0; i<allCard.length; i++) {
				noMax[i] = false;
				if (allCard[i]!=null && check[i] && (allCard[i].getRank()==1 || allCard[i].getRank()==10)) {
					if ((main.engine.checkTrumpCard(allCard[i])? !this.checkMaxRank(allCard[i]): (allCard[i].getRank()!=1 || opponentCard[0].getRank()==10 || opponentCard[1].getRank()==10 || trumpCount<=trumpOppCount || !this.existCardOpponent(allCard[i].getSuit(), 10))) && (main.engine.checkTrickCard(allCard[i], opponentCard[0], leadCard)>0 && main.engine.checkTrickCard(allCard[i], opponentCard[1], leadCard)>0)) {
						noMax[i] = true;
						countNoMax += 1;
					}
				}
			}
			if (countNoMax>0) card = this.getMaxCard(allCard, noMax);
		}
		return card;
	}		

	//3 Card Soloist - Follow Point
	Card checkCardSolo3FollowPoint(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// Takes the trick with a side card worth points other than A or 10, beating both table
		// cards. A top card is used only when its suit has fewer than 3 unseen cards left. The
		// highest such card is played.
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		boolean[] point5 = new boolean[allCard.length];
		int count5 = 0;
		for (int i=0; i<allCard.length; i++) {
			point5[i] = false;
			if (allCard[i]!=null && check[i] && allCard[i].getRank()!=1 && allCard[i].getRank()!=10 && !main.engine.checkTrumpCard(allCard[i])) {
				if ((!this.checkMaxRank(allCard[i])|| this.getOpponentSuitCount(allCard[i].getSuit())<3)) {
					if (main.engine.getCardPoint(allCard[i])!=0) {
						if (main.engine.checkTrickCard(allCard[i], opponentCard[0], leadCard)>0 && main.engine.checkTrickCard(allCard[i], opponentCard[1], leadCard)>0) {
							point5[i] = true;
							count5++;
						}
					}
				}
			}
		}
		if (count5>0) card = this.getMaxCard(allCard, point5);
		return card;
	}

	//3 Card Soloist - Follow Trump
	Card checkCardSolo3FollowTrumpZero(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// Trump led, less than 3 points on the table, opponents holding at least as many trumps,
		// and not both crisis and a game-winning score: it throws a cheap trump. When both
		// opponents may hold trump, any zero-point trump qualifies; otherwise a non-A, non-10
		// trump with zero points or that beats no unseen card.
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			int totalPoint = main.engine.getCardPoint(opponentCard[0]) + main.engine.getCardPoint(opponentCard[1]);
			int trumpCount = this.getTrumpCount(allCard);
			int trumpOppCount = this.getOpponentTrumpCount();
			if (trumpOppCount>=trumpCount) {
				if (totalPoint<3) {
					if (!this.checkCrisis(totalPoint) || !this.checkWin(totalPoint)) {
						boolean[] point0 = new boolean[allCard.length];
						int count0 = 0;
						for (int i=0; i<allCard.length; i++) {
							point0[i] = false;
							if (allCard[i]!=null && check[i] && main.engine.checkTrumpCard(allCard[i])) {
								if (trumpCount>trumpOppCount || (opponentSuit1[0] && opponentSuit2[0])) {
									if (main.engine.getCardPoint(allCard[i])<=0) {
										point0[i] = true;
										count0++;
									}
								}
								else if (allCard[i].getRank()!=1 && allCard[i].getRank()!=10) {
									if (main.engine.getCardPoint(allCard[i])<=0 || this.getTrickWinCount(allCard[i])<=0) {
										point0[i] = true;
										count0++;
									}
								}
							}
						}
						if (count0>0) card = this.getMinCard(allCard, point0);
					}
				}
			}
		}
		return card;
	}

	//3 Card Soloist - Follow No Trump - Zero
	Card checkCardSolo3FollowZero(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// With under 3 points on the table, it discards a zero-point side card that beats no
		// unseen card while its suit still has unseen cards, preferring the card beaten by most
		// unseen cards.
		Card card = null;
		int point = main.engine.getCardPoint(opponentCard[0]) + main.engine.getCardPoint(opponentCard[1]);
		if (point<3) {
			if (!this.checkCrisis(point) || !this.checkWin(point)) {
				int countWinLose = 0;
				for (int i=0; i<allCard.length; i++) {
					if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i])) {//no trump
						if (this.getTrickWinCount(allCard[i])>0 || this.getOpponentSuitCount(allCard[i].getSuit())==0) continue;
						if (main.engine.getCardPoint(allCard[i])<=0) {
							int win = this.getTrickWinCount(allCard[i]);
							int lose = this.getTrickLoseCount(allCard[i]);
							if (win<=0 || lose!=0) {
								if (card==null || countWinLose<lose) {
									card = allCard[i];
									countWinLose = lose;
								}
							}
						}
					}
				}
			}
		}
		return card;
	}

	//3 Card Soloist - Follow Trump - Win
	Card checkCardSolo3FollowTrump(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// When either table card is a trump, it beats both, choosing through
		// getMinCardByWinCountAceTen.
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(opponentCard[0]) || main.engine.checkTrumpCard(opponentCard[1])) {
			boolean[] point0 = new boolean[allCard.length];
			int count0 = 0;
			for (int i=0; i<allCard.length; i++) {
				point0[i] = false;
				if (allCard[i]!=null && check[i] && main.engine.checkTrickCard(allCard[i], opponentCard[0], leadCard)>0 && main.engine.checkTrickCard(allCard[i], opponentCard[1], leadCard)>0) {
					point0[i] = true;
					count0++;
				}
			}
			if(count0>0) card = this.getMinCardByWinCountAceTen(allCard, point0);
		}
		return card;
	}

	//3 Card Soloist - Win - Min Rank
	Card checkCardSolo3WinMinRank(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// Lowest side card beating both table cards, as the one beating fewest unseen cards.
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		boolean[] point0 = new boolean[allCard.length];
		int count0 = 0;
		for (int i=0; i<allCard.length; i++) {
			point0[i] = false;
			if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i]) && main.engine.checkTrickCard(allCard[i], opponentCard[0], leadCard)>0 && main.engine.checkTrickCard(allCard[i], opponentCard[1], leadCard)>0) {
				point0[i] = true;
				count0++;
			}
		}
		if(count0>0) card = this.getMinCardByWinCount(allCard, point0);
		return card;
	}

	//3 Card Soloist - Discard Single
	Card checkCardSolo3DiscardSingle(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// With at most 4 table points and no crisis, it discards the lowest zero-point side
		// singleton that is not top.
		Card card = null;
		int point1 = main.engine.getCardPoint(opponentCard[0]);
		int point2 = main.engine.getCardPoint(opponentCard[1]);
		if ((point1 + point2)<=4 && !this.checkCrisis(point1 + point2)) {
			boolean[] single = new boolean[allCard.length];
			int countSingle = 0;
			for (int i=0; i<allCard.length; i++) {
				single[i] = false;
				if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i])) {//Single
					if (main.engine.getCardPoint(allCard[i]) <= 0) {
						int suit = allCard[i].getSuit();
						if (this.getSuitCount(allCard, suit)==1 && !this.checkMaxRank(allCard[i])) {
							single[i] = true;
							countSingle++;
						}
					}
				}
			}
			if(countSingle>0) card = this.getMinCard(allCard, single);
		}
		return card;
	}

	//3 Card Soloist - Follow No Trump - Trump
	Card checkCardSolo3FollowNoSuitTrump(Card[] allCard, boolean[] check, Card[] opponentCard) {
		// Both table cards are side cards and this player may trump. A trump that would lift the
		// soloist to 61 while in crisis comes first; then any trump in a crisis; then the same
		// count rules as the second-seat version, plus trumping when 10 or more points lie on the
		// table.
		Card card = null;
		if (!main.engine.checkTrumpCard(opponentCard[0]) && !main.engine.checkTrumpCard(opponentCard[1])) {
			
			int point1 = main.engine.getCardPoint(opponentCard[0]);
			int point2 = main.engine.getCardPoint(opponentCard[1]);	
			boolean crisis = this.checkCrisis(point1 + point2);//save
			boolean[] point0 = new boolean[allCard.length];
			int count0 = 0;
			boolean[] point0X = new boolean[allCard.length];//Game over
			int count0X = 0;
			for (int i=0; i<allCard.length; i++) {
				point0[i] = false;
				point0X[i] = false;
				if (allCard[i]!=null && check[i] && main.engine.checkTrumpCard(allCard[i])) {
					int point = main.engine.getCardPoint(allCard[i]);
					// checkWin sums table points and the trump's own points; a trick passing 61
					// ends the danger.
					if (crisis && this.checkWin(point1 + point2 + point)) {//Game over
						point0X[i] = true;
						count0X++;
					}
					point0[i] = true;
					count0++;
				}
			}
			if (count0==0) return card;
			//Game over
			if(count0X>0) {
				card = this.getMinCardByWinCountAceTen(allCard, point0X);
				return card;
			}
			//save from crisis
			if (crisis) {
				card = this.getMinCardByWinCountAceTen(allCard, point0);
				return card;
			}
			//save win
			int handCount = main.engine.getHandCount(allCard);
			int trumpCount = this.getTrumpCount(allCard);
			int trumpOppCount = this.getOpponentTrumpCount();
			int trumpMaxCount = this.getTrickWinSequenceCount(allCard);
			// Same test as the second-seat version: not grand with under 2 trumps and no trump
			// edge, or too many cards beyond trumps plus sure winners.
			if ((main.engine.getContract1() != 2 && trumpCount < 2 && trumpOppCount >= trumpCount) || handCount > (trumpCount + trumpMaxCount + 1)) {
				if (trumpCount >= (handCount - trumpCount - 1) || trumpOppCount <= trumpCount) {
					//get min card
					card = this.getMinCard(allCard, check);		
					if (card.getRank()==1 || card.getRank()==10) {//donot play min A or 10, but run A / 10
						card = this.getMinCardByWinCountAceTen(allCard, point0);
						return card;	
					}
					else {
						if ((point1 + point2)>=10) {
							card = this.getMinCardByWinCountAceTen(allCard, point0);
							return card;
						}
					}
				}
				if (trumpOppCount <= (trumpCount - 1)) {
					if (trumpCount >= (handCount - trumpCount)) {
						card = this.getMinCardByWinCountAceTen(allCard, point0);
						return card;
					}
					else return null;
				}
				else {
					return null;
				}
			}
			else {
				card = this.getMinCardByWinCountAceTen(allCard, point0);
				return card;
			}
		}		
		return card;
	}

	//3 Card Soloist - Follow No Trump - Zero - Lose
	Card checkCardSolo3FollowNoSuitLoseZero(Card[] allCard, boolean[] check) {
		// Discard that beats no unseen card: a zero-point side card other than A and 10, not
		// guarding a ten, used when opponents hold as many trumps or its suit is not a winning
		// suit. Score is losses minus wins, highest first, lower rank on ties.
		Card card = null;
		int trumpCount = this.getTrumpCount(allCard);
		int trumpOppCount = this.getOpponentTrumpCount();
		//Lose - Zero
		int countWinLose = 0;
		for (int i=0; i<allCard.length; i++) {
			if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i])) {//no trump
				if (allCard[i].getRank()==1 || allCard[i].getRank()==10) continue;
				if (main.engine.getCardPoint(allCard[i])<=0) {
					if (((this.existCardOpponent(allCard[i].getSuit(), 1) && this.existCard(allCard, allCard[i].getSuit(), 10))) && this.getSuitCount(allCard, allCard[i].getSuit())==2) continue;
					if (trumpCount<=trumpOppCount || (this.getOpponentSuitCount(allCard[i].getSuit())!=0 && !this.checkMaxRank(allCard[i]) && !this.checkTrickWinSuit(allCard, allCard[i].getSuit()))) {
						//un known discard
						int win = this.getTrickWinCount(allCard[i]);
						int lose = this.getTrickLoseCount(allCard[i]);
						if (win<=0 || lose!=0) {
							int countRest = lose - win;
							// The >= on rank lets a later card of lower or equal rank replace the
							// earlier on equal score.
							if (card==null || countWinLose<countRest || (countWinLose==countRest && this.getCardRank(card)>=this.getCardRank(allCard[i]))) {
								card = allCard[i];
								countWinLose = countRest;
							}
						}
					}
				}
			}
		}
		return card;
	}

	//3 Card Soloist - Follow No Trump - Max Lose
	Card checkCardSolo3FollowNoSuitLoseMaxLose(Card[] allCard, boolean[] check) {
		// Discards a non-top side card other than A and 10 that beats no unseen card, from a suit
		// not fully winning and still holding unseen cards. A suit with one unseen card returns at
		// once; otherwise the card beaten by most unseen cards wins.
		Card card = null;
		//Lose - Largest Lose
		int countWinLose = 0;
		for (int i=0; i<allCard.length; i++) {
			if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i])) {//no trump
				if (allCard[i].getRank()==1 || allCard[i].getRank()==10) continue;
				if (this.getOpponentSuitCount(allCard[i].getSuit())==0 || this.checkMaxRank(allCard[i])) continue;
				if (this.getTrickWinCount(allCard[i])<=0 && !this.checkTrickWinSuit(allCard, allCard[i].getSuit())) {
					if (!((this.existCardOpponent(allCard[i].getSuit(), 1) && this.existCard(allCard, allCard[i].getSuit(), 10))) || this.getSuitCount(allCard, allCard[i].getSuit())!=2) {
						if (this.getOpponentSuitCount(allCard[i].getSuit())==1) {
							card = allCard[i];
							return card;
						}
						else {
							int countRest = this.getTrickLoseCount(allCard[i]);
							if (card==null || countWinLose<countRest || (countWinLose==countRest && this.getCardRank(card)>=this.getCardRank(allCard[i]))) {
								card = allCard[i];
								countWinLose = countRest;
							}
						}
					}
				}
			}
		}
		return card;
	}

	//3 Card Soloist - Follow No Trump - Win
	Card checkCardSolo3FollowNoSuitLoseMinWin(Card[] allCard, boolean[] check) {
		// Like checkCardSolo3FollowNoSuitLoseZero without the point filter; the suit tests apply
		// only while this player holds trumps.
		Card card = null;
		int trumpCount = this.getTrumpCount(allCard);
		//Lose - Min Win
		int countWinLose = 0;
		for (int i=0; i<allCard.length; i++) {
			if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i])) {//no trump
				if (allCard[i].getRank()==1 || allCard[i].getRank()==10) continue;
				if (((this.existCardOpponent(allCard[i].getSuit(), 1) && this.existCard(allCard, allCard[i].getSuit(), 10))) && this.getSuitCount(allCard, allCard[i].getSuit())==2) continue;
				if (trumpCount<=0 || (this.getOpponentSuitCount(allCard[i].getSuit())!=0 && !this.checkMaxRank(allCard[i]) && !this.checkTrickWinSuit(allCard, allCard[i].getSuit()))) {
					int win = this.getTrickWinCount(allCard[i]);
					int lose = this.getTrickLoseCount(allCard[i]);
					if (win<=0 || lose!=0) {
						int countRest = lose - win;
						if (card==null || countWinLose<countRest || (countWinLose==countRest && this.getCardRank(card)>=this.getCardRank(allCard[i]))) {
							card = allCard[i];
							countWinLose = countRest;
						}
					}
				}
			}
		}
		return card;
	}

	//3 Card Soloist - Follow No Trump - Non-Ten/Ace - Lose
	Card checkCardSolo3FollowNoSuitLoseExceptAceTen(Card[] allCard, boolean[] check) {
		// Discards any side card except an A or 10 that still beats some unseen card, by highest
		// losses minus wins.
		Card card = null;
		//Lose - Non-Ten/Ace - Lose
		int countWinLose = 0;
		for (int i=0; i<allCard.length; i++) {
			if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i])) {//no trump
				int win = this.getTrickWinCount(allCard[i]);
				int lose = this.getTrickLoseCount(allCard[i]);
				int countRest = lose - win;
				if ((allCard[i].getRank()==1 || allCard[i].getRank()==10) && win>0) continue;
				if (card==null || countWinLose<countRest || (countWinLose==countRest && this.getCardRank(card)>=this.getCardRank(allCard[i]))) {
					card = allCard[i];
					countWinLose = countRest;
				}
			}
		}
		return card;
	}

	//3 Card Soloist - Follow No Trump - Lose
	Card checkCardSolo3FollowNoSuitLose(Card[] allCard, boolean[] check) {
		// Last discard rule: any side card by highest losses minus wins; returns null when only
		// trumps are legal.
		Card card = null;
		//Lose
		int countWinLose = 0;
		for (int i=0; i<allCard.length; i++) {
			if (allCard[i]!=null && check[i] && !main.engine.checkTrumpCard(allCard[i])) {//no trump
				int win = this.getTrickWinCount(allCard[i]);
				int lose = this.getTrickLoseCount(allCard[i]);
				int countRest = lose - win;
				if (card==null || countWinLose<countRest || (countWinLose==countRest && this.getCardRank(card)>=this.getCardRank(allCard[i]))) {
					card = allCard[i];
					countWinLose = countRest;
				}
			}
		}
		return card;
	}

    /**
     * With a level to make, plays the lowest card that beats both table cards, or null.
     */
    Card checkCardSolo3MustWin(Card[] hand, boolean[] check, Card[] opponentCard) {

        Card leadCard = main.engine.getLeadCard();
        boolean[] checkWin = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkWin[i] = false;
            if (hand[i] != null && check[i]) {
                if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) > 0 && main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) > 0) {
                    checkWin[i] = true;
                    count++;
                }
            }
        }

        // 이기는 카드가 있는 경우 => 카드 중에서 가장 작은 카드
        if (count == 0) {
            return null;
        } else {
            return getMinCard(hand, checkWin);
        }
    }

    /**
     * Null: the highest legal card losing to at least one table card.
     */
    Card checkCardSolo3NullMaxLose(Card[] hand, boolean[] check, Card[] opponentCard) {

        Card leadCard = main.engine.getLeadCard();
        boolean[] checkLose = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkLose[i] = false;
            if (hand[i] != null && check[i]) {
                if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) < 0 || main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) < 0) {
                    checkLose[i] = true;
                    count++;
                }
            }
        }

        // 어차피 지는 카드가 있는 경우 => 카드 중에서 가장큰 카드
        if (count > 0) {
            return getMaxCardNull(hand, checkLose);
        } else {
            return null;
        }
    }

    /**
     * 비 솔로이스트1 스캣 게임시 첫번째 카드를 선택한다.
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @return 카드
     */
    Card checkCardNonsoloist1(Card[] hand, boolean[] check) {

        // Defender lead. Against schwarz or ouvert it tries the ouvert steps; otherwise the
        // soloist lead ladder is reused and its soloist-only steps are skipped.
        Card card = null;

        // 게임에 따라 처리
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
                if (card == null) card = checkCardNonsolo1OuvertAllWin(hand);
                if (card == null) card = checkCardNonsolo1OuvertMaxWin(hand);
                if (card == null) card = checkCardNonsolo1OuvertMinWin(hand);
            } else {
                if (card == null) card = checkCardSoloist1(hand, check);
            }
        }
        else {
            if (card == null) card = checkCardSoloist1(hand, check);
        }

        return card;
    }

    /**
     * 스캣 - 오초 1 => 우승이 확실한 경우 처리
     * @param hand 패
     * @return 카드
     */
    Card checkCardNonsolo1OuvertAllWin(Card[] hand) {
        // Against schwarz or ouvert: leads at once any trump that is top or faces no unseen trump.
        // Otherwise it leads the lowest side card that is top in a suit still holding unseen
        // cards.
        boolean[] checkWin = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkWin[i] = false;
            if (hand[i] != null) {
                if (main.engine.checkTrumpCard(hand[i])) {
                    if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
                        return hand[i];
                    }
                } else {
                    if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
                }
                if (checkMaxRank(hand[i])) {
                    checkWin[i] = true;
                    count++;
                }
            }
        }
        return count > 0 ? getMinCard(hand, checkWin) : null;
    }

    /**
     * 스캣 - 오초 1 처리 => 리드해서 지지 않는 카드 중 가장 낮은 카드
     * @param hand 패
     * @return 카드
     */
    Card checkCardNonsolo1OuvertMaxWin(Card[] hand) {
        // Lowest card that no unseen card can beat when it is led.
        boolean[] checkWin = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkWin[i] = false;
            if (hand[i] != null) {
                if (getTrickLoseCountLead(hand[i]) == 0) {
                    checkWin[i] = true;
                    count++;
                }
            }
        }
        return count > 0 ? getMinCard(hand, checkWin) : null;
    }

    /**
     * 스캣 - 오초 1 처리 => 이기는 횟수가 가장 적은 카드, 같으면 랭크가 낮은 카드
     * @param hand 패
     * @return 카드
     */
    Card checkCardNonsolo1OuvertMinWin(Card[] hand) {

        // Card beating fewest unseen cards when following, lower rank on ties.
        Card minCard = null;
        int minCount = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            if (hand[i] != null) {
                int count = getTrickWinCountFollow(hand[i]);
                if (minCard == null || minCount > count || (minCount == count && compareCardRank(minCard, hand[i]) > 0)) {
                    minCard = hand[i];
                    minCount = count;
                }
            }
        }
        return minCard;
    }

    /**
     * 비 솔로이스트2 스캣 게임시 카드을 선택한다.
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드
     */
    Card checkCardNonsoloist2(Card[] hand, boolean[] check, Card supportCard) {

        // Defender playing after the partner led. Against schwarz or ouvert it uses the ouvert
        // steps. Otherwise it tries giving up or smearing, taking with top or low side cards,
        // trumping, then discarding. In null it ducks under the partner or plays the card that
        // wins most.
        Card card = null;

        // 게임에 따라 처리
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
                if (card == null) card = checkCardNonsolo2OuvertAllWin(hand, check, supportCard);
                if (card == null) card = checkCardNonsolo2OuvertMaxWin(hand, check, supportCard);
                if (card == null) card = checkCardNonsolo2OuvertMinWin(hand, check, supportCard);
            } else {
                if (card == null) card = checkCardNonsolo2AllLose(hand, check, supportCard); // 백업처리
                if (card == null) card = checkCardNonsolo2WinMaxRank(hand, check, supportCard); // 방해 처리
                if (card == null) card = checkCardNonsolo2WinMinRank(hand, check, supportCard);
                if (card == null) card = checkCardNonsolo2FollowNoSuitTrump(hand, check, supportCard);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseZero(hand, check); // 점수카드 처리
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseMaxLose(hand, check);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseMinWin(hand, check);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseExceptAceTen(hand, check);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLose(hand, check);
                if (card == null) card = getMinCard(hand, check); // 기본 처리
            }
        }
        // 널 게임
        else if (main.engine.getContract1() == 3) {
            if (card == null) card = checkCardNonsolo2NullMinWin(hand, check, supportCard);
            if (card == null) card = checkCardNonsolo2NullMaxWin(hand, check, supportCard);
            if (card == null) card = getMaxCardNull(hand, check);
        }

        return card;
    }

    /**
     * 서포트 카드를 이길 수 없는 경우 처리 => 서포트 카드가 최고 랭크면 점수 카드를 버리고, 아니면 가장 낮은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2AllLose(Card[] hand, boolean[] check, Card supportCard) {

        // When this player can follow the partner's card but cannot beat it: if the partner's card
        // is top and the highest legal card is a side card with points, it is given to the
        // partner. This happens when no unseen trumps remain or the suit has 3 or more unseen
        // cards. Otherwise the lowest legal card is played.
        Card card = null;

        // 서포트 카드의 무늬(트럼프)를 가진 경우만 처리
        if (main.engine.checkTrumpCard(supportCard) ? getTrumpCount(hand) != 0 : getSuitCount(hand, supportCard.getSuit()) != 0) {
            int count = 0;
            for (int i = 0 ; i < hand.length ; i++) {
                if (hand[i] != null && check[i]) {
                    if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) > 0) {
                        count++;
                    }
                }
            }
            if (count <= 0) { // 내가 이기는 경우는 이방법으로 처리 불가
                card = getMaxCard(hand, check);
                if (checkMaxRank(supportCard)) { // 서포트 카드가 이기는 경우 점수 카드 버리기
                    if (main.engine.getCardPoint(card) > 0 && !main.engine.checkTrumpCard(card)) {
                        if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(card.getSuit(), false)) {
                            return card;
                        }
                    }
                }
                card = getMinCard(hand, check);
            }
        }

        return card;
    }

    /**
     * 방해 처리 => 트럼프가 아니고 서포트 카드에 지지 않는 최고 랭크 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2WinMaxRank(Card[] hand, boolean[] check, Card supportCard) {
        // First side card not beaten by the partner card that is top in its suit, when either no
        // unseen trumps remain or its suit has at least 3 unseen cards.
        for (int i = 0 ; i < hand.length ; i++) {
            if (hand[i] != null && check[i]) {
                if (!main.engine.checkTrumpCard(hand[i])) {
                    if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) >= 0) {
                        if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(hand[i].getSuit(), false)) {
                            if (checkMaxRank(hand[i])) {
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
     * 점수 얻기 처리 => 서포트 카드를 이기는 트럼프 아닌 카드중 가장 낮은 카드, A와 10은 상대방이 같은 무늬를 가지고 최고 랭크인 경우만
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2WinMinRank(Card[] hand, boolean[] check, Card supportCard) {
        // Lowest side card beating the partner's card; an A or 10 is given up unless its suit has
        // 3 unseen cards and it is top.
        boolean[] checkWin = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkWin[i] = false;
            if (hand[i] != null && check[i]) {
                if (!main.engine.checkTrumpCard(hand[i])) {
                    if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) > 0) {
                        checkWin[i] = true;
                        count++;
                    }
                }
            }
        }

        Card card = null;
        if (count > 0) {
            card = getMinCard(hand, checkWin);
            if (card.getRank() == 10 || card.getRank() == 1) { // 10, A인 경우
                if (!checkHaveOpponentSuit(card.getSuit(), false)) card = null;
                else {
                    if (!checkMaxRank(card)) card = null;
                }
            }
        }

        return card;
    }

    /**
     * 트럼프 처리 => 서포트 카드가 트럼프가 아닐 때 트럼프 중 가장 낮은 카드 (J가 있으면 A, 10 제외)
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2FollowNoSuitTrump(Card[] hand, boolean[] check, Card supportCard) {
        // Partner led a side card and this player may trump. Trump A/10 are skipped while jacks
        // are held. A partner ten in a suit with 3 unseen cards is protected with the lowest
        // trump. Trumps are also used when this player has more than the unseen trumps and at
        // least half the hand in trump.
        if (!main.engine.checkTrumpCard(supportCard)) {
            boolean[] checkWin = new boolean[hand.length];
            int count = 0;
            for (int i = 0; i < hand.length; i++) {
                checkWin[i] = false;
                if (hand[i] != null && check[i]) {
                    if (main.engine.checkTrumpCard(hand[i])) {
                        if (hand[i].getRank() == 1 || hand[i].getRank() == 10) { // J가 있으면 A, 10은 제외
                            int jackCount = getTrumpJackCount(hand);
                            if (jackCount > 0) continue;
                        }
                        checkWin[i] = true;
                        count++;
                    }
                }
            }

            // 낼 수 있는 트럼프가 없는 경우
            if (count == 0) return null;

            // 서포트 카드가 10이면 방해 처리
            if (supportCard.getRank() == 10 && checkHaveOpponentSuit(supportCard.getSuit(), false)) {
                return getMinCard(hand, checkWin);
            }

            // 내 트럼프가 많으면 추가 처리
            int trumpCount = getTrumpCount(hand);
            int opponentTrumpCount = getOpponentTrumpCount();
            if (opponentTrumpCount <= trumpCount - 1) {
                int handCount = main.engine.getHandCount(hand);
                if (trumpCount >= handCount - trumpCount) {
                    return getMinCard(hand, checkWin);
                }
            }
        }
        return null;
    }

    /**
     * 점수 카드 처리 => 서포트 카드와 다른 무늬의 트럼프 아닌 카드(A, 10 제외) 중 지는 횟수가 가장 많은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2FollowNoSuitLose(Card[] hand, boolean[] check, Card supportCard) {

        // Side card of another suit than the partner's, not A or 10, from a suit with unseen
        // cards, beaten by the most unseen cards; equal counts go to lower or equal rank.
        Card card = null;
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            if (hand[i] != null && check[i]) {
                if (!main.engine.checkTrumpCard(hand[i])) {
                    if (hand[i].getSuit() != supportCard.getSuit() && hand[i].getRank() != 1 && hand[i].getRank() != 10) { // A, 10은 제외
                        if (getOpponentSuitCount(hand[i].getSuit()) != 0) { // 상대방이 같은 무늬를 가진 경우만
                            // 지는 횟수가 가장 높은 카드 처리
                            int loseCount = getTrickLoseCount(hand[i]);
                            if (card == null || (count <= loseCount && (count != loseCount || getCardRank(card) >= getCardRank(hand[i])))) {
                                count = loseCount;
                                card = hand[i];
                            }
                        }
                    }
                }
            }
        }

        return card;
    }

    /**
     * 널 게임 처리 => 서포트 카드가 최고 랭크가 아니고 질 수 있으면, 상대방이 가진 무늬의 카드 중 가장 낮은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2NullMinWin(Card[] hand, boolean[] check, Card supportCard) {

        // Null defence: when the partner's card is not top and some unseen card beats it, it plays
        // the lowest null card from a suit with 3 unseen cards that both opponents may hold.
        Card card = null;
        if (!checkMaxRank(supportCard)) {
            if (getTrickLoseCountNull(supportCard) != 0) {

                boolean[] checkLose = new boolean[hand.length];
                int count = 0;
                for (int i = 0 ; i < hand.length ; i++) {
                    if (hand[i] != null && check[i]) {
                        if (checkHaveOpponentSuit(hand[i].getSuit(), true)) {
                            checkLose[i] = true;
                            count++;
                        }
                    }
                }

                if (count > 0) {
                    card = getMinCardNull(hand, checkLose);
                }
            }
        }

        return card;
    }

    /**
     * 널 게임 처리 => 이기는 횟수가 가장 많은 카드, 같으면 랭크가 높은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2NullMaxWin(Card[] hand, boolean[] check, Card supportCard) {

        // Null defence: card beating most unseen cards of its suit, higher rank on ties, from
        // suits with unseen cards.
        Card card = null;
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            if (hand[i] != null && check[i]) {
                // 상대방이 같은 무늬카드가 없거나, 이길 가능성이 없는 경우 처리하지 않음
                if (getOpponentSuitCount(hand[i].getSuit()) != 0 && getTrickWinCountNull(hand[i]) != 0) {
                    // 이기는 횟수가 가장 높은 카드 처리
                    int winCount = getTrickWinCountNull(hand[i]);
                    if (card == null || winCount > count || (winCount == count && compareCardRank(card, hand[i]) < 0)) {
                        count = winCount;
                        card = hand[i];
                    }
                }
            }
        }

        return card;
    }


    /**
     * 스캣 - 오초 2 => 우승이 확실한 경우 처리
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2OuvertAllWin(Card[] hand, boolean[] check, Card supportCard) {
        // Ouvert defence second in the trick: a trump that is top or faces no unseen trump goes at
        // once. Otherwise the lowest top side card not beaten by the partner's card.
        boolean[] checkWin = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkWin[i] = false;
            if (hand[i] != null && check[i]) {
                if (main.engine.checkTrumpCard(hand[i])) {
                    if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
                        return hand[i];
                    }
                } else {
                    if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
                }
                if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) >= 0 && checkMaxRank(hand[i])) {
                    checkWin[i] = true;
                    count++;
                }
            }
        }
        return count > 0 ? getMinCard(hand, checkWin) : null;
    }

    /**
     * 스캣 - 오초 2 처리 => 서포트 카드에 지지 않고 리드해서 지지 않는 카드 중 가장 낮은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2OuvertMaxWin(Card[] hand, boolean[] check, Card supportCard) {
        // Lowest card not beaten by the partner's card that no unseen card beats when led.
        boolean[] checkWin = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkWin[i] = false;
            if (hand[i] != null && check[i]) {
                if (main.engine.checkTrickCard(hand[i], supportCard, supportCard) >= 0 && getTrickLoseCountLead(hand[i]) == 0) {
                    checkWin[i] = true;
                    count++;
                }
            }
        }
        return count > 0 ? getMinCard(hand, checkWin) : null;
    }

    /**
     * 스캣 - 오초 2 처리 => 이기는 횟수가 가장 적은 카드, 같으면 랭크가 낮은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param supportCard 서포트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo2OuvertMinWin(Card[] hand, boolean[] check, Card supportCard) {

        // Card beating fewest unseen cards when following, lower rank on ties.
        Card minCard = null;
        int minCount = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            if (hand[i] != null && check[i]) {
                int count = getTrickWinCountFollow(hand[i]);
                if (minCard == null || minCount > count || (minCount == count && compareCardRank(minCard, hand[i]) > 0)) {
                    minCard = hand[i];
                    minCount = count;
                }
            }
        }
        return minCard;
    }

    /**
     * 비 솔로이스트3 스캣 게임시 카드을 선택한다.
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param soloistCard 솔로이스트 카드
     * @return 카드
     */
    Card checkCardNonsoloist3(Card[] hand, boolean[] check, Card soloistCard) {

        // Defender playing second after the soloist led. The ladder gives up cheaply, takes with A
        // or 10, throws cheap trumps or side cards, beats the soloist, trumps, then discards.
        // Against schwarz or ouvert only the two ouvert steps run; in null it ducks or plays the
        // card that wins most.
        Card card = null;

        // 게임에 따라 처리
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
                if (card == null) card = checkCardNonsolo3OuvertAllWin(hand, check, soloistCard);
                if (card == null) card = checkCardNonsolo3OuvertMinWin(hand, check, soloistCard);
            } else {
                if (card == null) card = checkCardNonsolo3AllLose(hand, check, soloistCard); // 백업처리
                if (card == null) card = checkCardNonsolo3FollowAceTen(hand, check, soloistCard); // 점수처리
                if (card == null) card = checkCardNonsolo3FollowTrumpZero(hand, check, soloistCard);
                if (card == null) card = checkCardNonsolo3FollowZero(hand, check, soloistCard); // 점수처리
                if (card == null) card = checkCardNonsolo3FollowTrump(hand, check, soloistCard); // 점수처리
                if (card == null) card = checkCardNonsolo3WinMinRank(hand, check, soloistCard); // 점수얻기 처리
                if (card == null) card = checkCardNonsolo3FollowNoSuitTrump(hand, check, soloistCard);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseZero(hand, check); // 카드 버림 처리
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseMaxLose(hand, check);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseMinWin(hand, check);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLoseExceptAceTen(hand, check);
                if (card == null) card = checkCardNonsolo4FollowNoSuitLose(hand, check);
                if (card == null) card = getMinCard(hand, check); // 기본 처리
            }
        }
        // 널 게임
        else if (main.engine.getContract1() == 3){
            if (card == null) card = checkCardNonsolo3NullMinWin(hand, check, soloistCard);
            if (card == null) card = checkCardNonsolo3NullMaxWin(hand, check, soloistCard);
            if (card == null) card = getMaxCardNull(hand, check);
        }

        return card;
    }

    /**
     * 모두 지는 처리 => 솔로이스트 카드를 이길 수 없으면 가장 낮은 카드로 지기 (J가 있으면 트럼프 A, 10 제외)
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param soloistCard 솔로이스트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo3AllLose(Card[] hand, boolean[] check, Card soloistCard) {

        // When this player can follow but no card beats the soloist, it plays the lowest legal
        // card, trump A and 10 excluded while jacks are held.
        Card card = null;

        Card leadCard = main.engine.getLeadCard();

        // 리드 카드의 무늬(트럼프)를 가진 경우만 처리
        if (main.engine.checkTrumpCard(leadCard) ? getTrumpCount(hand) != 0 : getSuitCount(hand, leadCard.getSuit()) != 0) {
            int jackCount = getTrumpJackCount(hand);
            boolean[] checkLose = new boolean[hand.length];
            int count = 0;
            for (int i = 0 ; i < hand.length ; i++) {
                checkLose[i] = check[i];
                if (hand[i] != null && check[i]) {
                    if (main.engine.checkTrumpCard(hand[i]) && (hand[i].getRank() == 1 || hand[i].getRank() == 10) && jackCount > 0) {
                        checkLose[i] = false;
                    } else {
                        // 이기는 카드인 경우
                        if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
                            count++;
                        }
                    }
                }
            }
            if (count <= 0) {
                card = getMinCard(hand, checkLose);
            }
        }

        return card;
    }

    /**
     * 점수 카드 처리 => 솔로이스트 카드를 이기는 A와 10 중 가장 높은 카드 (최고 랭크 트럼프 제외)
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param soloistCard 솔로이스트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo3FollowAceTen(Card[] hand, boolean[] check, Card soloistCard) {

        // Highest A or 10 that beats the soloist's card; a top trump A or 10 is not used here.
        Card leadCard = main.engine.getLeadCard();

        boolean[] checkWin = new boolean[hand.length];
        int count = 0;
        for (int i = 0 ; i < hand.length ; i++) {
            checkWin[i] = false;
            if (hand[i] != null && check[i]) {
                if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                    if (!main.engine.checkTrumpCard(hand[i]) || !checkMaxRank(hand[i])) {
                        if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
                            checkWin[i] = true;
                            count++;
                        }
                    }
                }
            }
        }

        return count > 0 ? getMaxCard(hand, checkWin) : null;
    }

    /**
     * 점수 카드 처리 => 리드가 트럼프이고 솔로이스트 카드 점수가 낮은 경우, 점수 없는 트럼프 중 가장 낮은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param soloistCard 솔로이스트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo3FollowTrumpZero(Card[] hand, boolean[] check, Card soloistCard) {
        // Trump lead worth under 3 points that would not give the declarer's side 61: plays the
        // lowest zero-point trump.
        Card card = null;

        Card leadCard = main.engine.getLeadCard();
        // 리드 카드가 트럼프인 경우 처리
        if (main.engine.checkTrumpCard(leadCard)) {
            int point = main.engine.getCardPoint(soloistCard);
            if (point < 3) {
                if (!checkWin(point)) {
                    boolean[] checkZero = new boolean[hand.length];
                    int count = 0;
                    for (int i = 0 ; i < hand.length ; i++) {
                        checkZero[i] = false;
                        if (hand[i] != null && check[i]) {
                            if (main.engine.checkTrumpCard(hand[i])) {
                                if (main.engine.getCardPoint(hand[i]) == 0) {
                                    checkZero[i] = true;
                                    count++;
                                }
                            }
                        }
                    }
                    if (count > 0) {
                        card = getMinCard(hand, checkZero);
                    }
                }
            }
        }

        return card;
    }

    /**
     * 점수 카드 처리 => 솔로이스트 카드 점수가 낮은 경우, 이기지 못하는 점수 없는 무늬카드 중 지는 횟수가 가장 많은 카드
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param soloistCard 솔로이스트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo3FollowZero(Card[] hand, boolean[] check, Card soloistCard) {

        // Soloist card worth under 3 that would not reach 61: discards a zero-point side card that
        // beats no unseen card from a suit with unseen cards, the one beaten by most unseen cards.
        Card card = null;

        int point = main.engine.getCardPoint(soloistCard);
        if (point < 3 && !checkWin(point)) {
            int count = 0;
            for (int i = 0 ; i < hand.length ; i++) {
                if (hand[i] != null && check[i]) {
                    // 트럼프, 이미 이기는 카드, 포인트가 있는 카드, 상대방 카드가 없는 경우 제외
                    if (main.engine.checkTrumpCard(hand[i]) || getTrickWinCount(hand[i]) > 0 || getOpponentSuitCount(hand[i].getSuit()) == 0 || main.engine.getCardPoint(hand[i]) > 0) continue;

                    // 이기는 카드 여부 (얼마나 자주 이기는가)
                    int winCount = getTrickWinCount(hand[i]);
                    // 지는 카드 여부 (얼마나 자주 지는가)
                    int loseCount = getTrickLoseCount(hand[i]);
                    if (winCount > 0 && loseCount == 0) continue; // 카드를 남겨야 하는 경우는 제외

                    if (card == null || loseCount > count) {
                        card = hand[i];
                        count = loseCount;
                    }
                }
            }
        }

        return card;
    }

    /**
     * 트럼프 처리 => 리드가 트럼프인 경우 솔로이스트 카드를 이기는 카드 중에서 선택
     * @param hand 패
     * @param check 카드가 내(되는지) 여부
     * @param soloistCard 솔로이스트 카드
     * @return 카드, 없으면 null
     */
    Card checkCardNonsolo3FollowTrump(Card[] hand, boolean[] check, Card soloistCard) {
        // Trump lead: beats the soloist, choosing through getMinCardByWinCountAceTen.
        Card card = null;

        Card leadCard = main.engine.getLeadCard();
        // 리드 카드가 트럼프인 경우 처리
        if (main.engine.checkTrumpCard(leadCard)) {
            boolean[] checkWin = new boolean[hand.length];
            int count = 0;
            for (int i = 0; i < hand.length; i++) {
                checkWin[i] = false;
                if (hand[i] != null && check[i]) {
                    if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
                        checkWin[i] = true;
                        count++;
                    }
                }
            }
            if (count > 0) {
                card = getMinCardByWinCountAceTen(hand, checkWin);
            }
        }

        return card;
    }

	/**
	 * Lowest side card beating the soloist, as the one beating fewest unseen cards.
	 */
	Card checkCardNonsolo3WinMinRank(Card[] hand, boolean[] check, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			checkWin[i] = false;
			if (hand[i] != null && check[i]) {
				if (!main.engine.checkTrumpCard(hand[i])) {
					if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
						checkWin[i] = true;
						count++;
					}
				}
			}
		}
		return count > 0 ? getMinCardByWinCount(hand, checkWin) : null;
	}

	/**
	 * Side card led by the soloist and this player may trump. A trump reaching 61 with the
	 * soloist's points comes first; a soloist card of 10 or more is trumped. Otherwise it trumps
	 * when its lowest card is an A or 10, or by trump and winner counts.
	 */
	Card checkCardNonsolo3FollowNoSuitTrump(Card[] hand, boolean[] check, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		if (!main.engine.checkTrumpCard(leadCard)) {
			int point1 = main.engine.getCardPoint(soloistCard);
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			{
				boolean[] checkWinPoint = new boolean[hand.length];
				int countPoint = 0;
				for (int i = 0; i < hand.length; i++) {
					checkWin[i] = false;
					checkWinPoint[i] = false;
					if (hand[i] != null && check[i]) {
						if (main.engine.checkTrumpCard(hand[i])) {
							int point2 = main.engine.getCardPoint(hand[i]);
							if (checkWin(point1 + point2)) {
								checkWinPoint[i] = true;
								countPoint++;
							}
							checkWin[i] = true;
							count++;
						}
					}
				}
				if (count == 0) {
					return null;
				}
				if (countPoint > 0) {
					return getMinCardByWinCountAceTen(hand, checkWinPoint);
				}
			}
			if (point1 >= 10) {
				return getMinCardByWinCountAceTen(hand, checkWin);
			}
			Card card = getMinCard(hand, check);
			if (card.getRank() == 1 || card.getRank() == 10)
				return getMinCardByWinCountAceTen(hand, checkWin);
			else {
				int handCount = main.engine.getHandCount(hand);
				int trumpCount = getTrumpCount(hand);
				int opponentCount = getOpponentTrumpCount();
				// In grand, or with more trumps than the unseen ones, it trumps when the hand is
				// almost all trumps and winners.
				if (main.engine.getContract1() == 2 || opponentCount < trumpCount) {
					int winCount = getTrickWinSequenceCount(hand);
					if (handCount <= trumpCount + winCount + 1) {
						return getMinCardByWinCountAceTen(hand, checkWin);
					}
				}
				return trumpCount < handCount - trumpCount ? null : getMinCardByWinCountAceTen(hand, checkWin);
			}
		}
		return null;
	}

	/**
	 * Null defence second: highest card that loses to the soloist's card.
	 */
	Card checkCardNonsolo3NullMinWin(Card[] hand, boolean[] check, Card soloistCard) {
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			checkLose[i] = false;
			if (hand[i] != null && check[i]) {
				if (main.engine.checkTrickCard(hand[i], soloistCard, soloistCard) < 0) {
					checkLose[i] = true;
					count++;
				}
			}
		}
		return count > 0 ? getMaxCardNull(hand, checkLose) : null;
	}

	/**
	 * Null defence: card beating most unseen cards of its suit, higher rank on ties.
	 */
	Card checkCardNonsolo3NullMaxWin(Card[] hand, boolean[] check, Card soloistCard) {
		Card maxCard = null;
		int maxCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && check[i]) {
				if (getOpponentSuitCount(hand[i].getSuit()) != 0) {
					if (getTrickWinCountNull(hand[i]) != 0) {
						int count = getTrickWinCountNull(hand[i]);
						if (maxCard == null
								|| count > maxCount
								|| (count == maxCount && compareCardRank(maxCard, hand[i]) < 0)) {
							maxCard = hand[i];
							maxCount = count;
						}
					}
				}
			}
		}
		return maxCard;
	}

	/**
	 * Ouvert defence: lowest card not beaten by the soloist's card.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card[] hand, boolean[] check, Card soloistCard) {
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			checkWin[i] = false;
			if (hand[i] != null && check[i]) {
				if (main.engine.checkTrickCard(hand[i], soloistCard, soloistCard) >= 0) {
					checkWin[i] = true;
					count++;
				}
			}
		}
		return count > 0 ? getMinCard(hand, checkWin) : null;
	}

	/**
	 * Card beating fewest unseen cards when following, lower rank on ties.
	 */
	Card checkCardNonsolo3OuvertMinWin(Card[] hand, boolean[] check, Card soloistCard) {
		Card minCard = null;
		int minCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && check[i]) {
				int count = getTrickWinCountFollow(hand[i]);
				if (minCard == null
						|| (minCount > count)
						|| (minCount == count && compareCardRank(minCard, hand[i]) > 0)) {
					minCard = hand[i];
					minCount = count;
				}
			}
		}
		return minCard;
	}

	/**
	 * Defender playing last with both partner and soloist cards on the table. While the partner
	 * leads the trick the first three steps give it points; otherwise the ladder beats or ducks
	 * the soloist. Null and ouvert use their own short chains.
	 */
	Card checkCardNonsoloist4(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card = null;
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				card = checkCardNonsolo4OuvertAllWin(hand, check, supportCard, soloistCard);
				if (card == null) {
					card = checkCardNonsolo4OuvertMinWin(hand, check, supportCard, soloistCard);
				}
			} else {
				card = checkCardNonsolo4LoseAceTen(hand, check, supportCard, soloistCard);
				if (card == null) {
					card = checkCardNonsolo4LoseMax(hand, check, supportCard, soloistCard);
					if (card == null) {
						card = checkCardNonsolo4LosePoint(hand, check, supportCard, soloistCard);
						if (card == null) {
							card = checkCardNonsolo4AllLose(hand, check, supportCard, soloistCard);
							if (card == null) {
								card = checkCardNonsolo4FollowAceTen(hand, check, supportCard, soloistCard);
								if (card == null) {
									card = checkCardNonsolo4FollowTrumpZero(hand, check, supportCard, soloistCard);
									if (card == null) {
										card = checkCardNonsolo4FollowZero(hand, check, supportCard, soloistCard);
										if (card == null) {
											card = checkCardNonsolo4FollowTrump(hand, check, supportCard, soloistCard);
											if (card == null) {
												card = checkCardNonsolo4WinMinRank(hand, check, supportCard, soloistCard);
												if (card == null) {
													card = checkCardNonsolo4FollowNoSuitTrump(hand, check, supportCard, soloistCard);
													if (card == null) {
														card = checkCardNonsolo4FollowNoSuitLoseZero(hand, check);
														if (card == null) {
															card = checkCardNonsolo4FollowNoSuitLoseMaxLose(hand, check);
															if (card == null) {
																card = checkCardNonsolo4FollowNoSuitLoseMinWin(hand, check);
																if (card == null) {
																	card = checkCardNonsolo4FollowNoSuitLoseExceptAceTen(hand, check);
																	if (card == null) {
																		card = checkCardNonsolo4FollowNoSuitLose(hand, check);
																		if (card == null) {
																			card = getMinCard(hand, check);
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else if (main.engine.getContract1() == 3) {
			card = checkCardNonsolo4NullMinWin(hand, check, supportCard, soloistCard);
			if (card == null) {
				card = checkCardNonsolo4NullMaxWin(hand, check, supportCard, soloistCard);
				if (card == null) {
					card = getMaxCardNull(hand, check);
				}
			}
		}
		return card;
	}

	Card checkCardNonsolo4LoseAceTen(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card minCard = null;
		Card leadCard = main.engine.getLeadCard();
		// A non-negative result is taken as the partner's card standing against the soloist's.
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) >= 0) {
			int minCount = 0;
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] != null && check[i]) {
					if (!main.engine.checkTrumpCard(hand[i])
							&& (hand[i].getRank() == 1 || hand[i].getRank() == 10)) {
						int winCount = getTrickWinCount(hand[i]);
						int loseCount = getTrickLoseCount(hand[i]);
						// A side A or 10 is given to the partner when unseen trumps remain, it
						// beats no unseen card, or some unseen card beats it. Fewer wins first,
						// then higher or equal rank on ties.
						if (getOpponentTrumpCount() != 0 || winCount <= 0 || loseCount != 0) {
							if (minCard == null
									|| minCount > winCount
									|| (minCount == winCount
											&& getCardRank(minCard) <= getCardRank(hand[i]))) {
								minCount = winCount;
								minCard = hand[i];
							}
						}
					}
				}
			}
		}
		return minCard;
	}

	/**
	 * Partner ahead: gives the highest side card that would lose later, or whose suit has no
	 * unseen cards. It needs opponents to hold at least as many trumps, or the card to be non-top
	 * in a suit with unseen cards.
	 */
	Card checkCardNonsolo4LoseMax(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) >= 0) {
			int trumpCount = getTrumpCount(hand);
			int opponentCount = getOpponentTrumpCount();
			boolean[] checkLose = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				checkLose[i] = false;
				if (hand[i] != null && check[i]) {
					if (!main.engine.checkTrumpCard(hand[i])) {
						int suitCount = getOpponentSuitCount(hand[i].getSuit());
						int loseCount = getTrickLoseCount(hand[i]);
						if (((trumpCount <= opponentCount && opponentCount != 0)
								|| (!checkMaxRank(hand[i]) && suitCount != 0))
								&& (loseCount > 0 || suitCount == 0)) {
							checkLose[i] = true;
							count++;
						}
					}
				}
			}
			if (count > 0) {
				card = getMaxCard(hand, checkLose);
			}
		}
		return card;
	}

	/**
	 * Partner ahead: side card worth most engine points, more losses on ties. Starting from 0
	 * points means a zero-point card is chosen only when some unseen card beats it.
	 */
	Card checkCardNonsolo4LosePoint(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card maxCard = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) >= 0) {
			int maxPoint = 0;
			int maxLoseCount = 0;
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] != null && check[i]) {
					if (!main.engine.checkTrumpCard(hand[i])) {
						int point = main.engine.getCardPoint(hand[i]);
						int loseCount = getTrickLoseCount(hand[i]);
						if (point > maxPoint
								|| (point == maxPoint && loseCount > maxLoseCount)) {
							maxCard = hand[i];
							maxPoint = point;
							maxLoseCount = loseCount;
						}
					}
				}
			}
		}
		return maxCard;
	}

	/**
	 * Partner not ahead: when this player can follow but no card beats the soloist, it plays the
	 * lowest legal card, trump A and 10 kept while jacks are held.
	 */
	Card checkCardNonsolo4AllLose(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0) {
			if ((main.engine.checkTrumpCard(leadCard) && getTrumpCount(hand) != 0)
					|| (!main.engine.checkTrumpCard(leadCard) && getSuitCount(hand, leadCard.getSuit()) != 0)) {
				int jackCount = getTrumpJackCount(hand);
				boolean[] checkLose = new boolean[hand.length];
				int count = 0;
				for (int i = 0; i < hand.length; i++) {
					checkLose[i] = check[i];
					if (hand[i] != null && check[i]) {
						if (main.engine.checkTrumpCard(hand[i])
								&& (hand[i].getRank() == 1 || hand[i].getRank() == 10)
								&& jackCount > 0) {
							checkLose[i] = false;
						} else if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
							count++;
						}
					}
				}
				if (count <= 0) {
					card = getMinCard(hand, checkLose);
				}
			}
		}
		return card;
	}

	/**
	 * Partner not ahead: highest A or 10 beating the soloist, a top trump excluded.
	 */
	Card checkCardNonsolo4FollowAceTen(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0) {
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				checkWin[i] = false;
				if (hand[i] != null && check[i]
						&& (hand[i].getRank() == 1 || hand[i].getRank() == 10)) {
					if (!main.engine.checkTrumpCard(hand[i]) || !checkMaxRank(hand[i])) {
						if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
							checkWin[i] = true;
							count++;
						}
					}
				}
			}
			if (count > 0) {
				card = getMaxCard(hand, checkWin);
			}
		}
		return card;
	}

	/**
	 * Trump lead worth under 3 points that would not reach 61: throws a zero-point trump that
	 * beats no unseen card, the one beaten by most unseen cards.
	 */
	Card checkCardNonsolo4FollowTrumpZero(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card maxCard = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			int point1 = main.engine.getCardPoint(supportCard);
			int point2 = main.engine.getCardPoint(soloistCard);
			if (point1 + point2 < 3 && !checkWin(point1 + point2)) {
				int maxCount = 0;
				for (int i = 0; i < hand.length; i++) {
					if (hand[i] != null && check[i]) {
						if (main.engine.checkTrumpCard(hand[i])) {
							if (getTrickWinCount(hand[i]) <= 0
									&& getOpponentSuitCount(hand[i].getSuit()) != 0) {
								if (main.engine.getCardPoint(hand[i]) <= 0) {
									int winCount = getTrickWinCount(hand[i]);
									int loseCount = getTrickLoseCount(hand[i]);
									if (winCount <= 0 || loseCount != 0) {
										if (maxCard == null || loseCount > maxCount) {
											maxCard = hand[i];
											maxCount = loseCount;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return maxCard;
	}

	/**
	 * Table worth under 3 points and not reaching 61: lowest zero-point side card that beats no
	 * unseen card from a suit with unseen cards.
	 */
	Card checkCardNonsolo4FollowZero(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card = null;
		int point1 = main.engine.getCardPoint(supportCard);
		int point2 = main.engine.getCardPoint(soloistCard);
		if (point1 + point2 < 3 && !checkWin(point1 + point2)) {
			boolean[] checkZero = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				checkZero[i] = false;
				if (hand[i] != null && check[i]) {
					if (!main.engine.checkTrumpCard(hand[i])) {
						if (getTrickWinCount(hand[i]) <= 0
								&& getOpponentSuitCount(hand[i].getSuit()) != 0) {
							if (main.engine.getCardPoint(hand[i]) == 0) {
								checkZero[i] = true;
								count++;
							}
						}
					}
				}
			}
			if (count > 0) {
				card = getMinCard(hand, checkZero);
			}
		}
		return card;
	}

	/**
	 * Partner not ahead on a trump lead: beats the soloist through getMinCardByWinCountAceTen.
	 */
	Card checkCardNonsolo4FollowTrump(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0) {
			if (main.engine.checkTrumpCard(leadCard)) {
				boolean[] checkWin = new boolean[hand.length];
				int count = 0;
				for (int i = 0; i < hand.length; i++) {
					checkWin[i] = false;
					if (hand[i] != null && check[i]) {
						if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
							checkWin[i] = true;
							count++;
						}
					}
				}
				if (count > 0) {
					card = getMinCardByWinCountAceTen(hand, checkWin);
				}
			}
		}
		return card;
	}

	/**
	 * Partner not ahead: lowest side card beating the soloist, as the one beating fewest unseen
	 * cards.
	 */
	Card checkCardNonsolo4WinMinRank(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card card = null;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) <= 0) {
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			for (int i = 0; i < hand.length; i++) {
				checkWin[i] = false;
				if (hand[i] != null && check[i]) {
					if (!main.engine.checkTrumpCard(hand[i])) {
						if (main.engine.checkTrickCard(hand[i], soloistCard, leadCard) > 0) {
							checkWin[i] = true;
							count++;
						}
					}
				}
			}
			if (count > 0) {
				card = getMinCardByWinCount(hand, checkWin);
			}
		}
		return card;
	}

	Card checkCardNonsolo4FollowNoSuitTrump(Card[] hand, boolean[] check, Card supportCard, Card soloistCard) {
		Card leadCard = main.engine.getLeadCard();
		// With the partner already ahead no trump is spent.
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) > 0) {
			return null;
		}
		if (!main.engine.checkTrumpCard(leadCard)) {
			int point1 = main.engine.getCardPoint(soloistCard);
			int point2 = main.engine.getCardPoint(supportCard);
			boolean[] checkWin = new boolean[hand.length];
			int count = 0;
			{
				boolean[] checkWinPoint = new boolean[hand.length];
				int countPoint = 0;
				for (int i = 0; i < hand.length; i++) {
					checkWin[i] = false;
					checkWinPoint[i] = false;
					if (hand[i] != null && check[i]) {
						if (main.engine.checkTrumpCard(hand[i])) {
							int point3 = main.engine.getCardPoint(hand[i]);
							if (checkWin(point1 + point2 + point3)) {
								checkWinPoint[i] = true;
								countPoint++;
							}
							checkWin[i] = true;
							count++;
						}
					}
				}
				if (count == 0) {
					return null;
				}
				if (countPoint > 0) {
					return getMinCardByWinCountAceTen(hand, checkWinPoint);
				}
			}
			// At 10 or more table points the trick is trumped.
			if (point1 + point2 >= 10) {
				return getMinCardByWinCountAceTen(hand, checkWin);
			}
			Card card = getMinCard(hand, check);
			if (card.getRank() == 1 || card.getRank() == 10)
				return getMinCardByWinCountAceTen(hand, checkWin);
			else {
				int handCount = main.engine.getHandCount(hand);
				int trumpCount = getTrumpCount(hand);
				int opponentCount = getOpponentTrumpCount();
				if (main.engine.getContract1() == 2 || opponentCount < trumpCount) {
					int winCount = getTrickWinSequenceCount(hand);
					if (handCount <= trumpCount + winCount + 1) {
						return getMinCardByWinCountAceTen(hand, checkWin);
					}
				}
				return trumpCount < handCount - trumpCount ? null : getMinCardByWinCountAceTen(hand, checkWin);
			}
		}
		return null;
	}

	/**
	 * Shared discard for all defender seats: zero-point side card other than A and 10, not
	 * guarding a ten. It must face opponents with as many trumps, or be non-top in a non-winning
	 * suit with unseen cards. Score losses minus wins; ties go to lower or equal rank.
	 */
	Card checkCardNonsolo4FollowNoSuitLoseZero(Card[] hand, boolean[] check) {
		int trumpCount = getTrumpCount(hand);
		int opponentCount = getOpponentTrumpCount();
		int maxCount = 0;
		Card maxCard = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && check[i]) {
				if (!main.engine.checkTrumpCard(hand[i])) {
					if (hand[i].getRank() != 1 && hand[i].getRank() != 10) {
						if (main.engine.getCardPoint(hand[i]) <= 0) {
							if (!(existCardOpponent(hand[i].getSuit(), 1)
									&& existCard(hand, hand[i].getSuit(), 10) && getSuitCount(
									hand, hand[i].getSuit()) == 2)) {
								if (trumpCount <= opponentCount
										|| (getOpponentSuitCount(hand[i].getSuit()) != 0
												&& !checkMaxRank(hand[i]) && !checkTrickWinSuit(
												hand, hand[i].getSuit()))) {
									int win = getTrickWinCount(hand[i]);
									int lose = getTrickLoseCount(hand[i]);
									if (win <= 0 || lose != 0) {
										int loseCount = lose - win;
										if (maxCard == null
												|| maxCount <= loseCount
												&& (maxCount != loseCount || getCardRank(maxCard) >= getCardRank(hand[i]))) {
											maxCount = loseCount;
											maxCard = hand[i];
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return maxCard;
	}

	// nonsolo
	Card checkCardNonsolo4FollowNoSuitLoseMaxLose(Card[] hand, boolean[] check){
		
		// Discards a non-top side card that beats no unseen card from a non-winning suit with
		// unseen cards, not guarding a ten. A suit with a single unseen card returns at once;
		// otherwise the one beaten by most unseen cards.
		int maxCount = 0;
		Card maxCard = null;

		int count;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			if (main.engine.checkTrumpCard(hand[i])) { continue; }
			
			if (hand[i].getRank() == 1) { continue; }
			if (hand[i].getRank() == 10) { continue; }
			
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) { continue; }
			if (checkMaxRank(hand[i])) { continue; }
			if (getTrickWinCount(hand[i]) > 0) { continue; }
			if (checkTrickWinSuit(hand, hand[i].getSuit())) { continue; }
			
				if (existCardOpponent(hand[i].getSuit(), 1) && 
					existCard(hand, hand[i].getSuit(), 10) && 
					getSuitCount(hand, hand[i].getSuit()) == 2) { continue; }

			// With one unseen card left in the suit the loop stops at once, taking that card over
			// any found later.
			if (getOpponentSuitCount(hand[i].getSuit()) == 1) {
				maxCard = hand[i];
				break;
			}
			
			count = getTrickLoseCount(hand[i]);	
			
			if (maxCard == null || (maxCount <= count && 
				(maxCount != count ||
				getCardRank(maxCard) >= getCardRank(hand[i])))) {
				maxCount = count;
				maxCard = hand[i];
			}
		}
		
		return maxCard;
	}

	/**
	 * Discard by highest losses minus wins. A card beating unseen cards with no losses is kept,
	 * and the suit filters apply only while holding trumps.
	 */
	Card checkCardNonsolo4FollowNoSuitLoseMinWin(Card[] hand, boolean[] check){
		
		int maxCount = 0;
		Card maxCard = null;
		int count;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			if (main.engine.checkTrumpCard(hand[i])) { continue; }
			
			if (hand[i].getRank() == 1) { continue; }
			if (hand[i].getRank() == 10) { continue; }
			
				if (existCardOpponent(hand[i].getSuit(), 1) && 
					existCard(hand, hand[i].getSuit(), 10) && 
					getSuitCount(hand, hand[i].getSuit()) == 2) { continue; }
			
			if (getTrumpCount(hand) > 0) {
				if (getOpponentSuitCount(hand[i].getSuit()) == 0) { continue; }
				if (checkMaxRank(hand[i])) { continue; }
				if (checkTrickWinSuit(hand, hand[i].getSuit())) { continue; }
			}
			
			int winCount = getTrickWinCount(hand[i]);
			int loseCount = getTrickLoseCount(hand[i]);
			if (winCount > 0 && loseCount == 0) { continue; }
			
			count = loseCount - winCount;	
			
			if (maxCard == null || (maxCount <= count && 
				(maxCount != count ||
				getCardRank(maxCard) >= getCardRank(hand[i])))) {
				maxCount = count;
				maxCard = hand[i];
			}
		}
		
		return maxCard;
	}

	/**
	 * Any side card except an A or 10 that still beats some unseen card, by highest losses minus
	 * wins.
	 */
	Card checkCardNonsolo4FollowNoSuitLoseExceptAceTen(Card[] hand, boolean[] check){
		
		int maxCount = 0;
		Card maxCard = null;
		int winCount;
		int loseCount;
		int count;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			if (main.engine.checkTrumpCard(hand[i])) { continue; }
			
			winCount = getTrickWinCount(hand[i]);
			loseCount = getTrickLoseCount(hand[i]);
			count = loseCount - winCount;
			
			if (((hand[i].getRank() == 1) || (hand[i].getRank() == 10))
				&& winCount > 0) { continue; }

			if (maxCard == null || (maxCount <= count && 
				(maxCount != count ||
				getCardRank(maxCard) >= getCardRank(hand[i])))) {
				maxCount = count;
				maxCard = hand[i];
			}
		}
		
		return maxCard;
	}
	
	/**
	 * Last defender discard: any side card by highest losses minus wins; null when only trumps are
	 * legal.
	 */
	Card checkCardNonsolo4FollowNoSuitLose(Card[] hand, boolean[] check){
		
		int maxCount = 0;
		Card maxCard = null;
		int winCount;
		int loseCount;
		int count;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			if (main.engine.checkTrumpCard(hand[i])) { continue; }
			
			winCount = getTrickWinCount(hand[i]);
			loseCount = getTrickLoseCount(hand[i]);
			count = loseCount - winCount;
			
			if (maxCard == null || (maxCount <= count && 
				(maxCount != count ||
				getCardRank(maxCard) >= getCardRank(hand[i])))) {
				maxCount = count;
				maxCard = hand[i];
			}
		}
		
		return maxCard;
	}

	/**
	 * Null defence last: when the soloist's card is beaten by the partner's it returns null;
	 * otherwise it plays the highest card losing to either table card.
	 */
	Card checkCardNonsolo4NullMinWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		
		Card leadCard = main.engine.getLeadCard();
		
		if (main.engine.checkTrickCard(soloistCard, supportCard, leadCard) < 0) {
			return null;
		}
		
		boolean[] checkLose = new boolean[hand.length];
		int count = 0;
		
		for (int i = 0; i < hand.length; i++) {
			checkLose[i] = false;
			 
			if (hand[i] == null || !check[i]) { continue; }
			
			if (main.engine.checkTrickCard(hand[i], supportCard, leadCard) < 0 || 
				main.engine.checkTrickCard(hand[i], soloistCard, leadCard) < 0) {
				checkLose[i] = true;
				count++;
			}
		}
		
		if (count > 0) {
			return getMaxCardNull(hand, checkLose);
		}
		
		return null;
	}

	/**
	 * Null defence: card beating most unseen cards of its suit, higher rank on ties.
	 */
	Card checkCardNonsolo4NullMaxWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		
		int cardIndex = -1;
		int count;
		int maxCount = 0;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }

			if (getOpponentSuitCount(hand[i].getSuit()) == 0) { continue; }
			if (getTrickWinCountNull(hand[i]) == 0) { continue; }

			count = getTrickWinCountNull(hand[i]);
			
			if (cardIndex == -1 ||
				count > maxCount ||
				(count == maxCount && 
				compareCardRank(hand[cardIndex], hand[i]) < 0)) {
				cardIndex = i;
				maxCount = count;
			}
		}
		
		return (cardIndex == -1) ? null : hand[cardIndex];
	}

	/**
	 * Ouvert defence last: lowest card not beaten by the soloist's card.
	 */
	Card checkCardNonsolo4OuvertAllWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		
		boolean[] checkWin = new boolean[hand.length];
		int count = 0;
		
		for (int i = 0; i < hand.length; i++) {
			
			checkWin[i] = false;

			if (hand[i] == null || !check[i]) { continue; }
			
			if (main.engine.checkTrickCard(hand[i], soloistCard, soloistCard) >= 0) {
				checkWin[i] = true;
				count++;
			}
		}
		
		return (count > 0) ? getMinCard(hand, checkWin) : null;
	}

	/**
	 * Card beating fewest unseen cards when following, lower rank on ties.
	 */
	Card checkCardNonsolo4OuvertMinWin(Card[] hand, boolean[] check, Card supportCard, Card soloistCard){
		
		int cardIndex = -1;
		int count;
		int minCount = 0;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			count = getTrickWinCountFollow(hand[i]);
			if (cardIndex == -1 ||
				minCount > count ||
				(minCount == count && 
				compareCardRank(hand[cardIndex], hand[i]) > 0)) {
				 
				cardIndex = i;
				minCount = count;
			}
		}
		
		return (cardIndex == -1) ? null : hand[cardIndex];
	}


    // ########## ramsch
	Card checkCardRamschLead(Card[] hand, boolean[] check){
		// currently only lose check
		return checkCardRamschLeadLose(hand);
	}
	
	/**
	 * Ramsch lead: card beaten by most unseen cards when led, more points on ties, so the lead is
	 * likely lost.
	 */
	Card checkCardRamschLeadLose(Card[] hand){
		
		int cardIndex = -1;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) { continue; }

			if (cardIndex == -1) {
				cardIndex = i;
				continue;
			}
			
			int countCurr = getTrickLoseCountLead(hand[cardIndex]);
			int countFuture = getTrickLoseCountLead(hand[i]);
			int pointsCurr = main.engine.getCardPoint(hand[cardIndex]);
			int pointsFuture = main.engine.getCardPoint(hand[i]);
			if (countFuture > countCurr || 
					(countFuture == countCurr && pointsFuture > pointsCurr)) {
				cardIndex = i;
			} 
		}
		
		return (cardIndex == -1) ? null : hand[cardIndex];
	}
	
	/**
	 * Ramsch follow: tries in turn the two-virgins rule, a top jack on a pointless table, losing
	 * with an A or 10, losing with any card, then taking with a non-A/10 card, then any card.
	 */
	Card checkCardRamschFollow(Card[] hand, boolean[] check){
		
		// get opponent cards
		Card[] opponentCard = getTrickCardRamsch();

		Card card = null;
		
		card = card != null ? card : checkCardRamschFollowTwoVirgins(hand, check, opponentCard);
		card = card != null ? card : checkCardRamschFollowMaxRankTrump(hand, check, opponentCard);
		card = card != null ? card : checkCardRamschFollowAllLoseAceTen(hand, check, opponentCard);
		card = card != null ? card : checkCardRamschFollowAllLose(hand, check, opponentCard);
		card = card != null ? card : checkCardRamschFollowWinExceptAceTen(hand, check, opponentCard);
		card = card != null ? card : checkCardRamschFollowWin(hand, check, opponentCard);
		
		return card;
	}
	
	/**
	 * With two virgins still possible, taking a trick may pay. Late in the game, holding no suit-4
	 * jack, with no trick of its own and exactly two players without tricks, it plays the
	 * fewest-point card not beaten by any table card.
	 */
	Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] check, Card[] opponentCard){
		
		// settings that rule this out
		if (main.settings.getBtRamschPoints() == GameSettings.RAMSCH_POINTS_DISABLE) { return null; }
		if (main.settings.getBtRamschVirgin() == GameSettings.RAMSCH_VIRGIN_DISABLE) { return null; }
		if (main.settings.getBtRamschTwoVirgins() != GameSettings.RAMSCH_TWO_VIRGINS_120) { return null; }

		// not with the jack of suit 4 in hand
		if (existCard(hand, 4, 11)) { return null; }

		// only late in the game
		if (main.engine.getHandCount(hand) > 5) { return null; }
		
		// own waste must still be empty
		if (main.engine.getWaste(direction).size() > 0) { return null; }
		
		int count = 0;
		// All three seats are counted, this one included; its own empty waste was already
		// required.
		int[] player = new int[] {1, 2, 3};
		for (int i = 0; i < player.length; i++) {
			CardPile waste = main.engine.getWaste(player[i]);
			if (waste.size() == 0) { count++; }
		}

		// must be also still two virgins left
		if (count != 2) { return null;}  
		
		Card leadCard = main.engine.getLeadCard();
		
		Card minCard = null;
		int points = 0;
		int pointsFuture;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			if (opponentCard.length == 1) {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) >= 0) {
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (minCard == null || pointsFuture < points) {
						minCard = hand[i];
						points = pointsFuture;
					}
				}
			} else {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) >= 0 && 
					main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) >= 0) {
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (minCard == null || pointsFuture < points) {
						minCard = hand[i];
						points = pointsFuture;
					}
				}
			}
		}
		
		return minCard;
	}

	/**
	 * With two table cards worth zero points, plays a jack that is top, taking an empty trick.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] hand, boolean[] check, Card[] opponentCard){

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			// rank
			if (hand[i].getRank() != 11) { continue; }
			
			// only for two card check
			if (opponentCard.length != 2) { continue; }
			
			if (checkMaxRank(hand[i])) { 
				int pointsOpp = main.engine.getCardPoint(opponentCard[0]) + main.engine.getCardPoint(opponentCard[1]);
				if (pointsOpp == 0) {
					return hand[i];
				}
			}
		}

		return null;
	}

	/**
	 * Plays an A or 10 that is beaten by a table card, preferring the one that would beat most
	 * unseen cards when led, then more points.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card[] hand, boolean[] check, Card[] opponentCard){
		Card leadCard = main.engine.getLeadCard();
		
		Card maxCard = null;
		int count = 0;
		int countFuture;
		int points = 0;
		int pointsFuture;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			// rank
			if (hand[i].getRank() != 1 && hand[i].getRank() != 10) { continue; }
			
			if (opponentCard.length == 1) {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0) {
					countFuture = getTrickWinCountLead(hand[i]);
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (maxCard == null || countFuture > count || (countFuture == count && pointsFuture > points)) {
						maxCard = hand[i];
						count = countFuture;
						points = pointsFuture;
					}
				}
			} else {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0 ||
					main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) <= 0) {
					countFuture = getTrickWinCountLead(hand[i]);
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (maxCard == null || countFuture > count || (countFuture == count && pointsFuture > points)) {
						maxCard = hand[i];
						count = countFuture;
						points = pointsFuture;
					}
				}
			}
		}
		
		return maxCard;
	}
	
	/**
	 * Same as the A/10 rule for any legal card that loses to a table card.
	 */
	Card checkCardRamschFollowAllLose(Card[] hand, boolean[] check, Card[] opponentCard){
		Card leadCard = main.engine.getLeadCard();
		
		Card maxCard = null;
		int count = 0;
		int countFuture;
		int points = 0;
		int pointsFuture;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			if (opponentCard.length == 1) {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0) {
					countFuture = getTrickWinCountLead(hand[i]);
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (maxCard == null || countFuture > count || (countFuture == count && pointsFuture > points)) {
						maxCard = hand[i];
						count = countFuture;
						points = pointsFuture;
					}
				}
			} else {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) <= 0 ||
					main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) <= 0) {
					countFuture = getTrickWinCountLead(hand[i]);
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (maxCard == null || countFuture > count || (countFuture == count && pointsFuture > points)) {
						maxCard = hand[i];
						count = countFuture;
						points = pointsFuture;
					}
				}
			}
		}
		
		return maxCard;
	}

	/**
	 * When no card loses, plays a non-A/10 card that would beat most unseen cards when led, fewer
	 * points on ties.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card[] hand, boolean[] check, Card[] opponentCard){
		
		Card maxCard = null;
		int count = 0;
		int countFuture;
		int points = 0;
		int pointsFuture;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
	
			if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) { continue; }
			
			countFuture = getTrickWinCountLead(hand[i]);
			pointsFuture = main.engine.getCardPoint(hand[i]);
			if (maxCard == null || countFuture > count || (countFuture == count && pointsFuture < points)) {
				maxCard = hand[i];
				count = countFuture;
				points = pointsFuture;
			}
		}
		
		return maxCard;
	}
	
	/**
	 * Final Ramsch choice: any legal card by most wins when led, fewer points on ties.
	 */
	Card checkCardRamschFollowWin(Card[] hand, boolean[] check, Card[] opponentCard){
		
		Card maxCard = null;
		int count = 0;
		int countFuture;
		int points = 0;
		int pointsFuture;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
	
			countFuture = getTrickWinCountLead(hand[i]);
			pointsFuture = main.engine.getCardPoint(hand[i]);
			if (maxCard == null || countFuture > count || (countFuture == count && pointsFuture < points)) {
				maxCard = hand[i];
				count = countFuture;
				points = pointsFuture;
			}
		}
		
		return maxCard;
	}

	// ################################################## helper 
	boolean checkHaveOpponentSuit(int suit, boolean isSoloist){
		// True when at least 3 unseen cards of the suit remain and, when the flag is set, both
		// opponents may still hold it. The parameter shadows the isSoloist field.
		boolean result = false;
		
		if (getOpponentSuitCount(suit) >= 3 && 
			(!isSoloist || (opponentSuit1[suit] && opponentSuit2[suit]))) {
			result = true;
		}

		return result;
	}

	// ########## suit sequence
	// sort suit for count cards
	// first has priority !!!
	int[] getSortedSuitByCount(Card[] hand){
		// Orders suits by own length, longest first, starting from order 4,1,2,3. The trump suit's
		// length is the total trump count. Only strictly longer suits move up. Example: lengths
		// 2,3,3,1 for suits 4,1,2,3 give 1,2,4,3.
		int[] suit = new int[] {4, 1, 2, 3};
		int[] length = new int[suit.length];
		int trumpSuit = main.engine.getTrumpSuit();
		
		for (int i = 0; i < suit.length; i++) {
			if (suit[i] == trumpSuit) {
				length[i] = getTrumpCount(hand);
			} else {
				length[i] = getSuitCount(hand, suit[i]);
			}
		}
		
		int s, t;
		
		for (int i = 0; i < suit.length; i++) {
			for (int j = i+1; j < suit.length; j++) {
				if (length[i] < length[j]) {
					t = length[i];
					length[i] = length[j];
					length[j] = t;
					
					s = suit[i];
					suit[i] = suit[j];
					suit[j] = s;
				}
			}
		}
		
		return suit;
	}

	/**
	 * Counts cards expected to win: all trumps, whole side suits that checkTrickWinSuit calls
	 * winning, and the top cards of the other side suits.
	 */
	int getTrickWinSequenceCount(Card[] hand) {
		int trumpSuit = main.engine.getTrumpSuit();
		int count = getTrumpCount(hand);
		
		for (int s = 1; s <= 4; s++) {
			if (trumpSuit == s) { continue; }
			
			int length = getSuitCount(hand, s);
			if (length == 0) { continue; }
			
			if (checkTrickWinSuit(hand, s)) {
				count += length;
			} else {
				count += getTrickMaxRankCount(hand, s);
			}
		}
			
		return count;
	}

	/**
	 * A held suit is winning when no unseen cards of it remain or its top cards are at least as
	 * many as the unseen ones. Top is judged against unseen cards only, so own A and 10 both count
	 * as top against 2 unseen gives true.
	 */
	boolean checkTrickWinSuit(Card[] hand, int suit){
		boolean win = false;
		
		int length = getSuitCount(hand, suit);
		if (length == 0) { return false; }
		
		int opponent = getOpponentSuitCount(suit);
		if (opponent == 0) {
			win = true;
		} else {
			int max = getTrickMaxRankCount(hand, suit);
			if (max >= opponent) {
				win = true;
			}
		}
		
		return win;
	}
	
	/**
	 * Chooses among winning cards: a trump A or 10 that at least two unseen cards would beat when
	 * led is played now while it can still win. Otherwise the card beating fewest unseen cards.
	 */
	Card getMinCardByWinCountAceTen(Card[] hand, boolean[] check) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			// ace ten
			if (hand[i].getRank() != 1 && hand[i].getRank() != 10) { continue; }

			// only trump
			if (!main.engine.checkTrumpCard(hand[i])) { continue; }
			
			// count
			int trickLose = getTrickLoseCountLead(hand[i]);
			if (trickLose < 2) { continue; }
			
			return hand[i];
		}
		
		return getMinCardByWinCount(hand, check);
	}

	/**
	 * Card beating fewest unseen cards, more engine points on ties, so a high-value card goes
	 * while the stronger cards stay.
	 */
	Card getMinCardByWinCount(Card[] hand, boolean[] check) {

		Card minCard = null;
		int winCount = 0;
		int points = 0;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			int winCountFuture = getTrickWinCount(hand[i]);
			int pointsFuture = main.engine.getCardPoint(hand[i]);
			if (minCard == null || 
				winCountFuture < winCount || 
				(winCountFuture == winCount &&
				 pointsFuture > points)) {
					minCard = hand[i];
					winCount = winCountFuture;
					points = pointsFuture;
			}
		}
		
		return minCard;
	}

	// ##########
	int getTrickMaxRankCount(Card[] hand, int suit) {
		// Counts side cards of the suit that no unseen card of the suit outranks.
		int count = 0;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) { continue; }
			if (main.engine.checkTrumpCard(hand[i])) { continue; }
			if (hand[i].getSuit() != suit) { continue; }
			
			if (checkMaxRank(hand[i])) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Counts unseen cards this card beats if they were led: only trumps for a trump, only the same
	 * suit for a side card.
	 */
	int getTrickWinCount(Card card) {
		boolean isTrump = main.engine.checkTrumpCard(card);
		int count = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) { continue; }
			
			Card leadCard = opponentCardList[i];
			
			if (isTrump) { 
				if (!main.engine.checkTrumpCard(leadCard)) { 
					continue; 
				}				
			} else {
				if (card.getSuit() != leadCard.getSuit()) { 
					continue; 
				}				
			}
			
			if (main.engine.checkTrickCard(card, leadCard, leadCard) > 0) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Counts unseen side cards of the same suit that beat this card if they were led.
	 */
	int getTrickLoseCount(Card card) {
		int count = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) { continue; }
			
			Card leadCard = opponentCardList[i];
			
			if (main.engine.checkTrumpCard(leadCard)) { continue; }

			if (card.getSuit() != leadCard.getSuit()) { 
				continue; 
			}				
			
			if (main.engine.checkTrickCard(card, leadCard, leadCard) < 0) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Counts unseen cards that beat this card when it leads. Only trumps and cards of its suit
	 * count, unless it is a side card whose suit has no unseen cards; then every unseen card is
	 * tried.
	 */
	int getTrickLoseCountLead(Card card) {
		boolean checkSameSuit = true;
		if (!main.engine.checkTrumpCard(card) && getOpponentSuitCount(card.getSuit()) == 0) {
			checkSameSuit = false;
		}
		
		int count = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) { continue; }
			
			if (checkSameSuit) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
				
				} else if (opponentCardList[i].getSuit() == card.getSuit()) {
				
				} else {
					continue;
				}
			}
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) < 0) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Mirror of getTrickLoseCountLead that counts the unseen cards this card beats when it leads.
	 */
	int getTrickWinCountLead(Card card) {
		boolean checkSameSuit = true;
		if (!main.engine.checkTrumpCard(card) && getOpponentSuitCount(card.getSuit()) == 0) {
			checkSameSuit = false;
		}
		
		int count = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) { continue; }
			
			if (checkSameSuit) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
				
				} else if (opponentCardList[i].getSuit() == card.getSuit()) {
				
				} else {
					continue;
				}
			}
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) > 0) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Counts unseen cards that beat this card when they lead and it follows. Unseen trumps count
	 * only against a trump card, and side cards only from its suit while that suit has unseen
	 * cards.
	 */
	int getTrickLoseCountFollow(Card card) {
		boolean checkSameSuit = true;
		if (getOpponentSuitCount(card.getSuit()) == 0) {
			checkSameSuit = false;
		}
		
		int count = 0;
		Card leadCard;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) { continue; }
			
			leadCard = opponentCardList[i];

			if (checkSameSuit) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(card)) {
						continue;
					}
				} else if (opponentCardList[i].getSuit() != card.getSuit()) {
					continue;
				}
			}
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], leadCard) < 0) {
				count++;
			}
		}
		
		return count;
	}

	//
	// プレイヤーフォロー時のトリック取得数
	//
	int getTrickWinCountFollow(Card card) {

		// 相手にスーツカードがある場合のみ、スーツカードと勝負
		// スーツカードが無ければトランプ・カードと勝負
		boolean enableSuit = true;
		// Without unseen cards of this card's suit, every unseen card is tried against it as the
		// lead.
		if (getOpponentSuitCount(card.getSuit()) == 0) {
			enableSuit = false;
		}

		// 相手のカードを順に調べる
		int winCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				Card trickCard = opponentCardList[i];
				if (enableSuit) {
					if (main.engine.checkTrumpCard(opponentCardList[i])) {
						if (!main.engine.checkTrumpCard(card)) {
							continue;
						}
					}
					else {
						if (opponentCardList[i].getSuit() != card.getSuit()) {
							continue;
						}
					}
				}

				if (main.engine.checkTrickCard(card, opponentCardList[i] ,trickCard) > 0) {
					winCount++;
				}
			}
		}
		return winCount;
	}

	//
	// ヌルプレイ時のトリック取得数を取得
	//
	int getTrickWinCountNull(Card card) {

		// 相手のカードを順に調べる
		int trickCount = 0;
		// Null count of unseen cards of the same suit that this card beats when they lead; trump
		// status is ignored.
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				Card trickCard = opponentCardList[i];
				if (card.getSuit() != trickCard.getSuit()) {
					continue;
				}

				if (main.engine.checkTrickCard(card, trickCard ,trickCard) > 0) {
					trickCount++;
				}
			}
		}
		return trickCount;
	}

	//
	// ヌルプレイ時のトリック敗北数を取得
	//
	int getTrickLoseCountNull(Card card) {

		// 相手のカードを順に調べる
		int loseCount = 0;
		// Null count of unseen cards of the same suit that beat this card when they lead.
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				Card trickCard = opponentCardList[i];
				if (card.getSuit() != trickCard.getSuit()) {
					continue;
				}

				if (main.engine.checkTrickCard(card, trickCard ,trickCard) < 0) {
					loseCount++;
				}
			}
		}
		return loseCount;
	}

	//
	// ヌルプレイ時にトリック取得数が最も多いカードを取得
	//
	Card getMaxCardNull(Card[] table, boolean[] check) {

		// Null: legal card beating most unseen cards, higher rank on ties.
		Card maxCard = null;
		int maxCount = 0;

		for (int i = 0; i < table.length; i++) {
			if (table[i] != null && check[i]) {

				int count = getTrickWinCountNull(table[i]);
				if (maxCard == null || count > maxCount) {
					maxCard = table[i];
					maxCount = count;
				}
				else if (count == maxCount) {

					if (compareCardRank(maxCard, table[i]) < 0) {
						maxCard = table[i];
						maxCount = count;
					}
				}
			}
		}
		return maxCard;
	}

	//
	// ヌルプレイ時にトリック取得数が最も少ないカードを取得
	//
	Card getMinCardNull(Card[] table, boolean[] check) {

		// Null: legal card beating fewest unseen cards, lower rank on ties.
		Card minCard = null;
		int minCount = 0;

		for (int i = 0; i < table.length; i++) {
			if (table[i] != null && check[i]) {

				int count = getTrickWinCountNull(table[i]);
				if (minCard == null || count < minCount) {
					minCard = table[i];
					minCount = count;
				}
				else if (count == minCount) {

					if (compareCardRank(minCard, table[i]) > 0) {
						minCard = table[i];
						minCount = count;
					}
				}
			}
		}

		return minCard;
	}

	//
	// ソリスト時に相手の得点が５０点以上になるかチェック
	//
	boolean checkCrisis(int score) {

		// For the soloist only: adds the trick points already taken by the two other seats (seats
		// 1, 2, 3 read wasteS, wasteW, wasteE) and reports danger when adding score reaches 50.
		// Example: 42 taken plus a 10 gives 52. Defenders always get false.
		boolean danger = true;
		if (isSoloist) {
			CardLayout layout = main.engine.layout;
			int bidWinner = main.engine.getBidWinner();
			int curPoint = 0;
			if (bidWinner != 1 && layout.wasteS != null) {
				curPoint += main.engine.getTrickPoint(layout.wasteS);
			}
			if (bidWinner != 2 && layout.wasteW != null) {
				curPoint += main.engine.getTrickPoint(layout.wasteW);
			}
			if (bidWinner != 3 && layout.wasteE != null) {
				curPoint += main.engine.getTrickPoint(layout.wasteE);
			}

			if (curPoint + score < 50) {
				danger = false;
			}
		}
		else {
			danger = false;
		}
		return danger;
	}

	//
	// １回勝てば自分の側が６１点以上になるかチェック
	//
	boolean checkWin(int score) {

		// True when score would carry this player's side from below 61 to 61 or more. The soloist
		// reads the declarer's points from getLastTrickPoint; defenders add the two non-declarer
		// waste piles. Example: 55 + 11 = 66.
		boolean win = false;
		if (isSoloist) {
			int bidWinner = main.engine.getBidWinner();
			int curPoint = main.engine.getLastTrickPoint(bidWinner);
			if (curPoint < 61 && curPoint + score >= 61) {
				win = true;
			}
		}
		else {
			CardLayout layout = main.engine.layout;
			int bidWinner = main.engine.getBidWinner();

			int bidPointEnemy = 0;
			if (bidWinner != 1 && layout.wasteS != null) {
				bidPointEnemy += main.engine.getTrickPoint(layout.wasteS);
			}
			if (bidWinner != 2 && layout.wasteW != null) {
				bidPointEnemy += main.engine.getTrickPoint(layout.wasteW);
			}
			if (bidWinner != 3 && layout.wasteE != null) {
				bidPointEnemy += main.engine.getTrickPoint(layout.wasteE);
			}

			if (bidPointEnemy < 61 && bidPointEnemy + score >= 61) {
				win = true;
			}
		}
		return win;
	}

	//
	// サポートのカードを取得する
	//
	Card getTrickCardSupport() {

		// Defender view: the first card found in the S, W, E slots that does not belong to the
		// declarer's seat.
		Card sCard = null;
		if (!isSoloist) {
			int declarer = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;
			if (declarer != 1 && layout.cardS != null) {
				sCard = layout.cardS;
			}
			else if (declarer != 2 && layout.cardW != null) {
				sCard = layout.cardW;
			}
			else if (declarer != 3 && layout.cardE != null) {
				sCard = layout.cardE;
			}
		}
		return sCard;
	}

	//
	// ソリストのカードを取得する
	//
	Card getTrickCardSoloist() {

		// Defender view: the card in the declarer's seat slot, or null before the declarer has
		// played.
		Card card = null;
		if (!isSoloist) {

			int declarer = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;

			if (declarer == 1 && layout.cardS != null) {
				card = layout.cardS;
			}
			else if (declarer == 2 && layout.cardW != null) {
				card = layout.cardW;
			}
			else if (declarer == 3 && layout.cardE != null) {
				card = layout.cardE;
			}
		}

		return card;
	}

	//
	// ソリスト時の相手プレイヤーのカードを取得する
	//
	Card[] getTrickCardOpponent() {

		// Soloist view: the cards on the table from the other two seats, in S, W, E order; null
		// when not the soloist.
		Card[] cards = null;
		if (isSoloist) {

			ArrayList<Card> cardList = new ArrayList<Card>();

			int declarer = main.engine.getBidWinner();
			CardLayout layout = main.engine.layout;

			if (declarer != 1 && layout.cardS != null) {
				cardList.add(layout.cardS);
			}
			if (declarer != 2 && layout.cardW != null) {
				cardList.add(layout.cardW);
			}
			if (declarer != 3 && layout.cardE != null) {
				cardList.add(layout.cardE);
			}

			cards = cardList.toArray(new Card[0]);
		}
		return cards;
	}

	//
	// 全てのプレイヤーのカードを取得する
	//
	Card[] getTrickCardRamsch() {

		// Every card on the table in S, W, E order.
		ArrayList<Card> cardList = new ArrayList<Card>();
		CardLayout layout = main.engine.layout;
		if (layout.cardS != null) {
			cardList.add(layout.cardS);
		}
		if (layout.cardW != null) {
			cardList.add(layout.cardW);
		}
		if (layout.cardE != null) {
			cardList.add(layout.cardE);
		}
		return cardList.toArray(new Card[0]);
	}

	/**
	 * 出す事ができるカードに印を付ける
	 * @return 出す事ができるカードの枚数
	 */
	int setEnableTrickCard(Card[] card, boolean[] enableList) {

		// Flags the legal cards by asking the engine for each hand index; empty slots stay
		// unflagged. Returns how many are legal.
		int count = 0;
		for (int i = 0; i < card.length; i++) {

			if (card[i] != null) {

    			if (main.engine.enableCardTrick(i) == 1) {
    				enableList[i] = true;
    				count++;
    			}
    			else {
    				enableList[i] = false;
    			}
			}
		}
		return count;
	}

	/**
	 * 選択可能なカードのうち最も強いカードを取得する
	 * @return 最も強いカード、無ければ null
	 */
	Card getMaxCard(Card[] card, boolean[] actionList) {

		// Highest legal card by getCardRank; null when none is flagged.
		Card maxCard = null;
		for (int i = 0; i < card.length; i++) {
			if (card[i] != null && actionList[i]) {
				if (maxCard == null || compareCardRank(maxCard, card[i]) < 0) {
					maxCard = card[i];
				}
			}
		}
		return maxCard;
	}

	/**
	 * 選択可能なカードのうち最も弱いカードを取得する
	 * @return 最も弱いカード、無ければ null
	 */
	Card getMinCard(Card[] card, boolean[] actionList) {

		// Lowest legal card by getCardRank; null when none is flagged.
		Card minCard = null;
		for (int i = 0; i < card.length; i++) {
			if (card[i] != null && actionList[i]) {
				if (minCard == null || compareCardRank(minCard, card[i]) > 0) {
					minCard = card[i];
				}
			}
		}
		return minCard;
	}

	/**
	 * カードの強さを比較する
	 * @return 勝ち 1, 同点 0, 負け -1
	 */
	int compareCardRank(Card myCard, Card trickCard) {

		// Orders two cards by getCardRank as 1, 0 or -1.
		int rank1 = getCardRank(myCard);
		int rank2 = getCardRank(trickCard);
		if (rank1 > rank2) return 1;
		if (rank1 < rank2) return -1;
		return 0;
	}

	/**
	 * カードの強さを取得する
	 */
	int getCardRank(Card card) {

		// 契約 3 以外ではジャックが最強
		if (main.engine.getContract1() != 3) {
			// Outside null, jacks rank 1004, 1003, 1002, 1001 for suits 4, 1, 2, 3, above every
			// other card. Other cards take the engine's checkRank, plus 100 for the trump suit, so
			// any trump beats any side card.
			if (card.getRank() == 11) {
				if (card.getSuit() == 4) {
					return 1000 + 4;
				}
				if (card.getSuit() == 1) {
					return 1000 + 3;
				}
				if (card.getSuit() == 2) {
					return 1000 + 2;
				}
				if (card.getSuit() == 3) {
					return 1000 + 1;
				}
			}
		}

		// ジャック以外
		int rank = main.engine.checkRank(card);

		// トランプ・カード判定
		int trumpSuit = main.engine.getTrumpSuit();
		if (trumpSuit == card.getSuit()) {
			rank += 100;
		}

		return rank;
	}

	/**
	 * スート枚数を取得する
	 */
	int getSuitCount(Card[] card, int suit) {

		// 契約 3 以外ではジャックを数えない
		if (main.engine.getContract1() != 3) {
			// Outside null jacks belong to trump and not to their suit; in null they count with
			// their suit.
			return getSuitCount(card, suit, true);
		}
		else {
			return getSuitCount(card, suit, false);
		}
	}

	/**
	 * Counts cards of the suit, leaving out jacks when exceptJack is set; empty slots are skipped.
	 */
	int getSuitCount(Card[] card, int suit, boolean exceptJack) {
		int count = 0;
		for (int i = 0; i < card.length; i++) {
			if (card[i] != null) {
				if (!exceptJack || card[i].getRank() != 11) {
					if (card[i].getSuit() == suit) {
						count++;
					}
				}
			}
		}
		return count;
	}

	/**
	 * Counts every jack whatever the contract.
	 */
	int getTrumpJackCount(Card[] card) {
		int count = 0;
		for (int i = 0; i < card.length; i++) {
			if (card[i] != null) {
				if (card[i].getRank() == 11) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * カードが存在するかチェックする
	 */
	boolean existCard(Card[] card, int suit, int rank) {

		// True when a card of that suit and rank is in the array.
		for (int i = 0; i < card.length; i++) {
			if (card[i] != null) {
				if (card[i].getSuit() == suit && card[i].getRank() == rank) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * トランプの枚数をカウントする
	 */
	int getTrumpCount(Card[] hand) {

		// Counts cards the engine treats as trump under the current contract.
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && main.engine.checkTrumpCard(hand[i])) {
				count++;
			}
		}
		return count;
	}

	/**
	 * First card of that suit and rank, or null.
	 */
	Card getCard(Card[] card, int suit, int rank) {

		for (int i = 0; i < card.length; i++) {
			if (card[i] != null) {
				if (card[i].getSuit() == suit && card[i].getRank() == rank) {
					return card[i];
				}
			}
		}
		return null;
	}

	/**
	 * Index of the first card of that suit and rank, or -1.
	 */
	int getCardIndex(Card[] card, int suit, int rank) {

		for (int i = 0; i < card.length; i++) {
			if (card[i] != null) {
				if (card[i].getSuit() == suit && card[i].getRank() == rank) {
					return i;
				}
			}
		}
		return -1;
	}

	//
	// 相手プレイヤーのカードリストを初期化する
	//
	void initCardList() {

		// Lets the engine fill the unseen list, sets all opponent flags to may-hold, and names the
		// two other seats so opponentPlayer1 is the one after this seat in the cycle 1, 2, 3.
		main.engine.initCardList(opponentCardList);

		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}

		// 相手プレイヤー
		if (direction == 2) {
			opponentPlayer1 = 3;
			opponentPlayer2 = 1;
		}
		else if (direction == 3) {
			opponentPlayer1 = 1;
			opponentPlayer2 = 2;

		}
		else {
			opponentPlayer1 = 2;
			opponentPlayer2 = 3;
		}
	}

	//
	// 渡されたカードを基に相手プレイヤーのカードリストを設定する
	//
	void setCardList(Card[] hand) {

		// hand に無いカードを
		// 相手のカードリストから削除する
		for (int i = 0; i < opponentCardList.length; i++) {

			// Removes from the unseen list every card not in the given hand; afterwards the list
			// equals that hand's cards.
			Card target = opponentCardList[i];
			if (target != null) {

				if (!existCard(hand, target.getSuit(), target.getRank())) {
					discard(opponentCardList[i]);
				}
			}
		}
	}

	/**
	 * Called after each trick. Removes the three played cards, clears suit flags for opponents who
	 * did not follow, and, when this player's side led and no opponent card followed, removes
	 * every unseen card of the led suit or every unseen trump.
	 */
	@Override
	public void memoryTrick(Card cardS, Card cardW, Card cardE) {

		// 出たカードを削除する
		discard(cardS);
		discard(cardW);
		discard(cardE);

		// そのプレイヤーが取れないと思ったスーツをフラグ・オフにする
		discardSuitForPlayer(1, cardS);
		discardSuitForPlayer(2, cardW);
		discardSuitForPlayer(3, cardE);

		// リードカードを取得する
		Card leadCard = main.engine.getLeadCard();

		// リード・カードが相手でない場合
		if (!checkTrickOpponentLead()) {

			// 相手のカードを取得する
			Card[] opponentCard = getTrickOpponentCard(cardS, cardW, cardE);

			// 相手のカードがリード・カードに従っていないか確認する
			if (checkTrickSuitNothing(opponentCard)) {

				// 相手プレイヤーにリード・カードのスーツが無い場合、
				// リード・カードがトランプか同一スーツのカードで全て無い事を確認する
				if (main.engine.checkTrumpCard(leadCard)) {
					discardTrump();
				}
				else {
					discardSuit(leadCard.getSuit());
				}
			}
		}

		// カード一覧から相手プレイヤーのスーツを設定する
		setOpponentSuit();
	}

	/**
	 * 出たカードをまとめて削除する
	 */
	void discardList(Card[] playCard) {

		// Removes each card of the array from the unseen list; empty entries are ignored.
		for (int i = 0; i < playCard.length; i++) {
			discard(playCard[i]);
		}
	}

	/**
	 * 出たカードを削除する
	 */
	void discard(Card playCard) {

		// Removes the first unseen entry matching key, suit and rank; a card already removed or
		// null changes nothing, so repeated calls are harmless.
		if (playCard != null) {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] == null) continue;
				if (playCard.getKey() == opponentCardList[i].getKey() &&
					playCard.getSuit() == opponentCardList[i].getSuit() &&
					playCard.getRank() == opponentCardList[i].getRank()) {
					opponentCardList[i] = null;
					return;
				}
			}
		}
	}

	/**
	 * 同一スーツカードは無いと判断し削除する
	 */
	void discardSuit(int suit) {

		// Removes all unseen side cards of the suit; cards the engine counts as trump stay.
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				if (!main.engine.checkTrumpCard(opponentCardList[i])) {

					if (suit == opponentCardList[i].getSuit()) {
						opponentCardList[i] = null;
					}
				}
			}
		}
	}

	/**
	 * トランプ・カード一枚も無いと判断し全てのトランプ・カードを削除する
	 */
	void discardTrump() {

		// Removes every unseen card the engine counts as trump.
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					opponentCardList[i] = null;
				}
			}
		}
	}

	/**
	 * リード・プレイヤー以外のプレイヤーの取れないスーツを記録する
	 */
	void discardSuitForPlayer(int player, Card trickCard) {

		// For a non-leading opponent seat: a non-trump on a trump lead clears its trump flag, and
		// a card of another suit on a side lead clears that suit's flag. Non-opponent seats get no
		// array and are skipped.
		if (player != main.engine.getLeadPlayer()) {

			boolean[] opponent = getOpponentSuit(player);
			if (opponent != null) {

				Card leadCard = main.engine.getLeadCard();
				if (main.engine.checkTrumpCard(leadCard)) {
					if (!main.engine.checkTrumpCard(trickCard)) {
						opponent[0] = false;
					}
				}
				else {

					if (leadCard.getSuit() != trickCard.getSuit()) {
						opponent[leadCard.getSuit()] = false;
					}
				}
			}
		}
	}

	/**
	 * リード・カードのプレイヤーが相手かどうかチェックする
	 * @return 相手 true. 自分 false
	 */
	boolean checkTrickOpponentLead() {

		// True when the other side led: for the soloist, any other seat; for a defender, the
		// declarer.
		boolean returnVale  = false;

		int leadPlayer = main.engine.getLeadPlayer();
		int bidWinner = main.engine.getBidWinner();
		if (isSoloist) {

			// 自分がソリストの場合
			if (leadPlayer != bidWinner) {

				// 相手の最初のアクション
				returnVale  = true;
			}
		}
		else {

			// 自分もしくは、サポートプレイヤーの場合
			if (leadPlayer == bidWinner) {

				// 相手ソリストが最初のアクション
				returnVale  = true;
			}
		}

		return returnVale;
	}

	/**
	 * 相手のカードを取得する
	 */
	Card[] getTrickOpponentCard(Card cardS, Card cardW, Card cardE) {

		// Soloist or Ramsch: the two table cards other than the lead, matched by key. Defender:
		// only the declarer's card.
		Card[] returnCards;
		Card[] allCard = { cardS, cardW, cardE };

		if (isSoloist || main.engine.getRamsch()) {

			// リード・カードを取得
			Card leadCard = main.engine.getLeadCard();

			// リード・カード以外のカードを使用する
			int index = 0;
			returnCards = new Card[2];
			for (int i = 0; i < allCard.length; i++) {
				if (leadCard.getKey() != allCard[i].getKey()) {
					returnCards[index] = allCard[i];
					index++;
				}
			}
		}
		else {

			// ソリストのカードを取得する
			returnCards = new Card[1];
			int bidWinner = main.engine.getBidWinner();
			returnCards[0] = main.engine.getTrickCard(bidWinner);
		}
		return returnCards;
	}

	/**
	 * 相手のカードがリード・カードに従っていないか判断する
	 * @return 従っていない true. 従っている false
	 */
	boolean checkTrickSuitNothing(Card[] opponentCard) {

		// True only when no given card follows the lead: no trump on a trump lead, or no card of
		// the lead suit on a side lead.
		boolean returnVale = false;
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {

			for (int i = 0; i < opponentCard.length; i++) {

				if (main.engine.checkTrumpCard(opponentCard[i])) {
					return returnVale;
				}
			}

		}
		else {

			for (int i = 0; i < opponentCard.length; i++) {

				if (leadCard.getSuit() == opponentCard[i].getSuit()) {

					return returnVale;
				}
			}
		}

		returnVale = true;
		return returnVale;

	}

	/**
	 * 相手プレイヤーが持っていないスーツを設定する
	 */
	void setOpponentSuit() {

		// Runs only once a contract exists. getOpponentTrumpCount is zero exactly when no unseen
		// trump remains, even with its halving, so the trump flags clear only then.
		if (main.engine.getContract1() != 0) {

			// トランプ・カードが一枚も無い事を確認する
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			}

			// その他のスーツを確認する
			for (int s = 1; s <= 4; s++) {

				// このスーツが一枚も存在しない事を確認する
				int count = getOpponentSuitCount(s);
				if (count == 0) {
					opponentSuit1[s] = false;
					opponentSuit2[s] = false;
				}
			}
		}
	}

	/**
	 * プレイヤーのスーツ情報を取得する
	 */
	boolean[] getOpponentSuit(int player) {

		// Flag array of an opponent seat, or null for the partner or this player.
		boolean[] opponent = null;
		if (player == opponentPlayer1) {
			opponent = opponentSuit1;
		}
		else if (player == opponentPlayer2) {
			opponent = opponentSuit2;
		}
		return opponent;
	}

	/**
	 * 次のプレイヤーのスーツ情報を取得する
	 */
	boolean[] getOpponentSuitNext() {

		// 次のプレイヤーを取得する
		int nextPlayer = main.engine.getNextPlayer(direction);
		// Flag array of the seat after this one, or null when that seat is the partner.
		boolean[] opponent = null;
		if (nextPlayer == opponentPlayer1) {
			opponent = opponentSuit1;
		}
		else if (nextPlayer == opponentPlayer2) {
			opponent = opponentSuit2;
		}

		return opponent;
	}

	/**
	 * 相手のカードの枚数を取得する
	 */
	int getOpponentSuitCount(int suit) {

		// Counts unseen side cards of the suit; cards the engine counts as trump are left out.
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				if (!main.engine.checkTrumpCard(opponentCardList[i])) {

					if (suit == opponentCardList[i].getSuit()) {
						count++;
					}
				}
			}
		}

		return count;
	}

	/**
	 * Counts unseen trumps. For the soloist, when both opponents may hold trump, the count is cut
	 * to about one hand: 5 unseen gives 5/2 + 1 = 3. Any non-zero count stays at least 1.
	 */
	int getOpponentTrumpCount() {

		// トランプカードの枚数をカウントする
		int count = 0;
		for (int j = 0; j < opponentCardList.length; j++) {

			if (opponentCardList[j] != null) {

				if (main.engine.checkTrumpCard(opponentCardList[j])) {
					count++;
				}
			}
		}

		if (count != 0) {
			// ソリスト時に両方の相手がトランプを持っている可能性がある場合、
			// 片方の相手の枚数として返す
			if (isSoloist) {
				if (opponentSuit1[0] && opponentSuit2[0]) {
					count = (count / 2 + 1);
				}
			}
		}

		return count;
	}

	//
	// カードが存在するかチェックする
	//
	boolean existCardOpponent(int suit, int rank) {

		// True when that exact card is still unseen.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] != null) {
				if (opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * カードの強さが同スーツの最大レベルか確認する
	 */
	boolean checkMaxRank(Card card) {

		// Side card: top when no unseen side card of its suit outranks it by the engine's
		// compareRank. Trump: checkMaxCard against every unseen card.
		if (!main.engine.checkTrumpCard(card)) {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] != null) {
					if (!main.engine.checkTrumpCard(opponentCardList[i]) && opponentCardList[i].getSuit() == card.getSuit()) {
						if (main.engine.compareRank(card, opponentCardList[i]) < 0) {
							return false;
						}
					}
				}
			}
			return true;
		}
		else {
			return checkMaxCard(card);
		}
	}

	/**
	 * カードの強さが同スーツの最小レベルか確認する
	 */
	boolean checkMinRank(Card card) {

		// Side card: lowest when no unseen card of its suit is below it; trump uses checkMinCard.
		if (!main.engine.checkTrumpCard(card)) {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] != null) {
					if (!main.engine.checkTrumpCard(opponentCardList[i]) && opponentCardList[i].getSuit() == card.getSuit()) {
						if (main.engine.compareRank(card, opponentCardList[i]) > 0) {
							return false;
						}
					}
				}
			}
			return true;
		}
		else {
			return checkMinCard(card);
		}
	}

	/**
	 * カードの強さが最強か確認する
	 */
	boolean checkMaxCard(Card card) {

		// True when no unseen card outranks this one by getCardRank; since trumps get +100, a side
		// card fails whenever any unseen trump remains.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] != null) {
				if (compareCardRank(card, opponentCardList[i]) < 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * カードの強さが最弱か確認する
	 */
	boolean checkMinCard(Card card) {

		// True when no unseen card ranks below this one by getCardRank.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] != null) {
				if (compareCardRank(card, opponentCardList[i]) > 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * コントラするかどうか判定する
	 */
	@Override
	public boolean checkKontra() {

		// Defender kontra decision. Against a schwarz or ouvert suit or grand game, holding a top
		// trump (or facing no unseen trump) keeps kontra. Otherwise it doubles when its own hand
		// passes the bid check for the same game, or the null test in null.
		boolean contra = true;

		// 自分の手札
		Card[] hand = main.engine.getHand();

		if (!((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) &&
			(main.engine.getContract2() == 2 || main.engine.getContract2() == 3) &&
				checkKontraOuvert(hand))) {

			if (main.engine.getContract1() == 1) {
				int trumpSuit = main.engine.getTrumpSuit();
				contra = checkBidSuitValidate(hand, trumpSuit);
			}
			else if (main.engine.getContract1() == 2) {
				contra = checkBidGrandValidate(hand);
			}
			else if (main.engine.getContract1() == 3) {
				contra = checkKontraNull(hand);
			}
			else {

				contra = false;
			}
		}

		return contra;
	}

	/**
	 * レコントラするかどうか判定する
	 */
	@Override
	public boolean checkRekontra() {

		// Declarer rekontra: suit and grand redouble when the current hand still shows a level,
		// and null only when played ouvert.
		boolean reContra = true;

		// 自分の手札と、出したカード
		Card[] hand = main.engine.getHand();
		Card playCard = main.engine.getTrickCard();

		Card[] tmpHand = new Card[hand.length];
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				tmpHand[i] = hand[i];
			}
			else {
				tmpHand[i] = playCard;
			}
		}

		if (main.engine.getContract1() == 1) {
			int trumpSuit = main.engine.getTrumpSuit();
			int contract = checkBidSuitContract2(hand, trumpSuit);
			if (contract != 0) {
				reContra = true;
			}
			else {
				reContra = false;
			}
		}
		else if (main.engine.getContract1() == 2) {
			int contract = checkBidGrandContract2(hand);
			if (contract != 0) {
				reContra = true;
			}
			else {
				reContra = false;
			}
		}
		else if (main.engine.getContract1() == 3) {

			if (main.engine.getContract2() == 3) {
				reContra = true;
			}
			else {
				reContra = false;
			}
		}
		else {
			reContra = false;
		}

		return reContra;
	}

	/**
	 * 相手より強いトランプを持っているか確認する
	 */
	boolean checkKontraOuvert(Card[] hand) {

		// True at the first trump that is top or when no unseen trumps remain.
		for (int i = 0; i < hand.length; i++) {

			if (main.engine.checkTrumpCard(hand[i])) {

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
	 * ヌルコントラ
	 */
	boolean checkKontraNull(Card[] hand) {

		// Null kontra: counts cards that are the lowest of their suit among unseen cards, only in
		// suits of fewer than 5 cards; 5 or more such cards means double.
		int count = 0;
		for (int s = 1; s <= 4; s++) {

			int suitCount = getSuitCount(hand, s);
			if (suitCount < 5) {

				// 同スーツで最小ランクのカードを数える
				for (int i = 0; i < hand.length; i++) {

					if (hand[i].getSuit() == s) {

						if (checkMinRank(hand[i])) {
							count++;
						}
					}
				}
			}
		}

		if (count >= 5) {
			return true;
		}
		return false;
	}

}
