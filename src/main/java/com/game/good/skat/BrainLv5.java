package com.game.good.skat;
import java.util.Random;

public class BrainLv5 implements Brain {
    
    static final int COUNT_HAVE_OPPONENT = 3;
    
    static final int NOBID = -1;
    
    static final int PLAY_BID_TRUMP_POINT = 10;
    static final int PLAY_MUST_MIN_POINT = 10;
    static final int PLAY_TRUMP_MIN_POINT = 3;
    static final int PLAY_DISCARD_MAX_POINT = 4;
    static final int PLAY_CRISIS_POINT = 50;
    
    Main main;
    int contract1;
    int contract2;
    int trumpSuit;
    int bidContract1;
    int bidContract2;
    int initBid;
    boolean isSoloist;
    int direction;
    Card[] opponentCardList = new Card[32];
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];
    int opponentPlayer1;
    int opponentPlayer2;
    Random rnd;
    
    public BrainLv5(Main main) {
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
        if(initBid != NOBID) {
            bid = initBid;
        } else {
            Card[] hand = main.engine.getHand();
            bid = setBidValue(hand);
            discardList(hand);
            initBid = bid;
        }
        return main.engine.getBid() < bid;
    }
    
    int setBidValue(Card[] hand) {
        bidContract1 = 0;
        bidContract2 = 0;
        int bid = 0, bidMax = 0;
        bid = getBidNull(hand, false);
        if(bid <= 0) {
            for(int suit=1; suit<=4; suit++) {
                bid = getBidSuit(hand, suit, false);
                if(bid > 0) {
                    if(trumpSuit == 0 || compareBidSuit(hand, trumpSuit, suit, bidMax, bid) < 0) {
                        contract1 = 1;
                        contract2 = bidContract2;
                        trumpSuit = suit;
                        bidMax = bid;
                    }
                }
            }
            bid = getBidGrand(hand, false);
            if(bid > bidMax) {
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
    
    int setBidValueSkat(Card[] hand, int bidLimit) {
        bidContract1 = 0;
        bidContract2 = 0;
        int bid = 0, bidMax = 0;
        Card[] changeHand;
        bid = getBidNull(hand, true);
        if(bid <= 0 || bid < bidLimit) {
            for(int suit=1; suit<=4; suit++) {
                changeHand = getChangeHandWithSkat(hand, 1, suit);
                bid = getBidSuit(changeHand, suit, true);
                if(bid > 0) {
                    if(bid >= bidLimit) {
                        if(trumpSuit == 0 || compareBidSuit(changeHand, trumpSuit, suit, bidMax, bid) < 0) {
                            contract1 = 1;
                            contract2 = bidContract2;
                            trumpSuit = suit;
                            bidMax = bid;
                        }
                    }
                }
            }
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

    int getBidSuit(Card[] hand, int trumpSuit, boolean isSkat) {
        int bid = 0, bidMinTop, multiplier = 0, singleValue;
        if(isSkat) {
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
            bidContract2 = checkBidSuitContract2(hand, trumpSuit);
            if(bidContract2 == 0) {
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
        bidMinTop = getMinTop(hand, 1, trumpSuit, isSkat);
        multiplier += bidMinTop + 1;
        singleValue = main.engine.getBaseValueSuit(trumpSuit);
        bid = multiplier * singleValue;
        return bid;
    }
    
    // 3: ouvert, 2: schwarz, 1: schneider, 0: none
    int checkBidSuitContract2(Card[] hand, int trumpSuit) {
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

    boolean checkBidSuitSchneider(Card[] hand, int trumpSuit) {
        int pointSuit = checkBidSuitContract2PointLoose(hand, trumpSuit);
        return pointSuit <= 1;
    }
    
    boolean checkBidSuitSchwarz(Card[] hand, int trumpSuit) {
        int pointSuit = checkBidSuitContract2PointLoose(hand, trumpSuit);
        return pointSuit == 0;
    }

    boolean checkBidSuitOuvert(Card[] hand, int trumpSuit) {
        int pointSuit = checkBidSuitContract2Point(hand, trumpSuit);
        return pointSuit == 0;
    }

    int checkBidSuitContract2Point(Card[] hand, int trumpSuit) {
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
                                point += count - winOther;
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

    boolean checkBidValidateSuitHand(Card[] hand) {
        boolean result;
        int valueCount = 0;
        int countEnd = 0;
        for(int i=0; i<hand.length; i++) {
            if(!checkWinCard(hand, hand[i])) {
                int hand_rank = hand[i].getRank();
                if(hand_rank == 7 || hand_rank == 8 || hand_rank == 9) {
                    valueCount++;
                    countEnd++;
                } else if(hand_rank == 12 || hand_rank == 13) {
                    countEnd++;
                }
            }
        }
        if(countEnd >= 5 && valueCount >= 3) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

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
                        if((checkBidSuitSideAce(hand, trumpSuit, 1) 
                                && checkBidSuitSideWin(hand, trumpSuit, 4))
                                || (checkBidSuitSideAce(hand, trumpSuit, 2) 
                                && checkBidSuitSideWin(hand, trumpSuit, 3))
                                || (checkBidSuitSideAceTen(hand, trumpSuit, 3) 
                                && checkBidSuitSideWin(hand, trumpSuit, 3))) {

                        } else if(checkBidSuitSideStrong(hand, trumpSuit, 4)) {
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
                                point = getTrumpPointTotal(hand, trumpSuit);
                                if(point < 25) {
                                    result = false;
                                } else if(checkBidSuitSideWin(hand, trumpSuit, 1)
                                        || checkBidSuitSideAceTen(hand, trumpSuit, 2)) {

                                } else {
                                    result = false;
                                }
                            } else if(jack >= 3) {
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
    
    int getBidGrand(Card[] hand, boolean isSkat) {
        int bid, bidMinTop, multiplier = 0, singleValue;
        int winAll = getWinSequenceTotal(hand, 0);
        int countSuit = getSuitCount(hand, trumpSuit, true);
        int countJack = getTrumpJackCount(hand);
        int countAce = getRankCount(hand, 1);
        if(isSkat) {
            if(getCardSkatChangeKeyGrand(hand) == null
                    && !checkBidGrandHand(hand)
                    && checkBidGrandContract2(hand) == 0) {
                if(contract1 == 1) {
                    int point = getTrumpPointTotal(hand, trumpSuit);
                    if((countSuit + countJack >= 7
                            || (countSuit + countJack == 6 && countJack == 2 && point >= 45))
                            && (winAll <= 6 || countJack <= 2 || countAce == 1)
                            && checkBidGrandContract2PointLoose(hand) >= 3) {
                        return 0;
                    }
                }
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
            bidContract2 = checkBidGrandContract2(hand);
            if(bidContract2 == 0) {
                if(contract2 != 0) {
                    return 0;
                }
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
        bidMinTop = getMinTop(hand, 2, 0, isSkat);
        multiplier += bidMinTop + 1;
        singleValue = main.engine.getBaseValueGrand();
        bid = multiplier * singleValue;
        return bid;
    }
    
    // 3: ouvert, 2: schwarz, 1: schneider, 0: none
    int checkBidGrandContract2(Card[] hand) {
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
    
    boolean checkBidGrandSchneider(Card[] hand) {
        int pointSuit = checkBidGrandContract2PointLoose(hand);
        return pointSuit <= 1;
    }
    
    boolean checkBidGrandSchwarz(Card[] hand) {
        int pointSuit = checkBidGrandContract2PointLoose(hand);
        return pointSuit == 0;
    }
    
    boolean checkBidGrandOuvert(Card[] hand) {
        int pointSuit = checkBidGrandContract2Point(hand);
        return pointSuit == 0;
    }
    
    int checkBidGrandContract2Point(Card[] hand) {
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
                        point += count - win;
                    }
                }
            }
        } else {
            point = hand.length;
        }
        return point;
    }
    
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
    
    boolean checkBidGrandValidate(Card[] hand) {
        boolean result = true;
        int winJack, jack, count;
        count = getRankCount(hand, 1);
        if(count < 2 || checkBidGrandContract2PointLoose(hand) > 3) {
            winJack = getWinSequenceTotal(hand, 0);
            if(winJack <= 5) {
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
                if((jack >= 2 && jack+count >= 5) 
                        && (jack == 1 ? winJack >= 7 : jack >= 2)) {
                    
                } else if(count == 4 && getRankCount(hand, 10) >= 2) {

                } else {
                    if(jack == 4) {
                        if(winJack >= 2) {

                        } else {
                            result = false;
                        }
                    } else if(jack == 3) {
                        if(winJack >= 2) {

                        } else {
                            result = false;
                        }
                    } else if(jack == 2) {
                        if((winJack >= 3 && existCard(hand, 4, 11) 
                                && existCard(hand, 1, 11))
                                || (existCard(hand, 4, 11) 
                                && direction == main.engine.getForehand() ? 
                                winJack >= 4 : winJack >= 5)) {
                            
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

}
