package com.game.good.skat;

public class BrainLv5 implements Brain {

    // 呼び出し元
    Main main;

    int direction;
    int contract1;
    int contract2;
    int trumpSuit;
    boolean isSoloist;
    int bidContract2;





    boolean checkBidGrandStrong(Card[] hand, int checkCount) {
        int winSequence = 0;
        int point = 0;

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
                    winSequence++;
                    point++;
                    break;
                case 12:
                case 13:
                    point++;
                    break;
            }
        }

        return winSequence < checkCount && (winSequence < checkCount -1 || point < checkCount + 1);
    }

    // トランプの点数の合計を返す(ジャックを除く)
    int getTrumpPointTotal(Card[] hand, int suit) {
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
        int bid;

        if (card.getRank() == 11) {
            switch (card.getSuit()) {
                case 1:
                    bid = 27;
                    break;
                case 2:
                    bid = 24;
                    break;
                case 3:
                    bid = 21;
                    break;
                case 4:
                    bid = 30;
                    break;
                default:
                    bid = 0;
                    break;
            }

        } else {
            if (card.getSuit() == trumpSuit) {
                switch (card.getRank()) {
                    case 1:
                        bid = 20;
                        break;
                    case 10:
                        bid = 15;
                        break;
                    case 13:
                        bid = 10;
                        break;
                    case 12:
                        bid = 10;
                        break;

                    case 11:
                        bid = 0;
                        break;
                    case 7:
                    case 8:
                    case 9:
                        bid = 5;
                        break;

                    default:
                        bid = 0;
                        break;
                }
            } else {
                switch (card.getRank()) {
                    case 1:
                        bid = 11;
                        break;
                    case 10:
                        bid = 10;
                        break;
                    case 13:
                        bid = 4;
                        break;
                    case 12:
                        bid = 3;
                        break;
                    case 11:
                        bid = 0;
                        break;

                    case 7:
                    case 8:
                    case 9:
                        bid = 0;
                        break;

                    default:
                        bid = 0;
                        break;
                }
            }
        }

        return bid;
    }





    // Null の入札値を返す
    int getBidNull(Card[] hand, boolean ifSkat) {
        boolean ifEnemy;

        if (ifSkat) {
            if (getCardSkatChangeNullMinValue(hand) != 0) {
                return 0;
            }
            ifEnemy = false;
            if (direction != main.engine.getForehand()) {
                bidContract2 = 3;
            }
        } else {
            boolean ifNullHand = checkBidNullHand(hand);
            if (!ifNullHand) {
                if (checkBidNullSingleTotal(hand, null) > 1 && checkBidNullDoubleTotal(hand, null) > 1) {
                    return 0;
                }
            } else {
                if (direction != main.engine.getForehand()) {
                    bidContract2 = 3;
                }
            }

            ifEnemy = !ifNullHand;
        }

        return main.engine.getBaseValueNull(ifEnemy, bidContract2);
    }



    // Null手で即上がりに成功する可能性が高い
    boolean checkBidNullHand(Card[] hand) {
        if (main.engine.getForehand() != direction) {

            if (checkBidNullSingleTotal((hand), null) == 0 && checkBidNullDoubleTotal((hand), null) == 0) {
                return true;
            }
        }
        return false;
    }

    // NULLハンドの Bizzle のカウント
    int checkBidNullSingleTotal(Card[] hand, Card[] skat) {
        int bizzleTotal = 0;
        for(int i = 1;i <= 4;i++) {
            int bizzle = checkBidNullSingle(hand, skat, i);
            bizzleTotal += bizzle;
        }
        return bizzleTotal;
    }
    int checkBidNullSingle(Card[] hand, Card[] skat, int suit) {

        int bizzle = 0;

        boolean[] checkHand = new boolean[8];
        boolean[] checkSkat = new boolean[8];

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
                if (indexHand > indexSkat) {
                    bizzle = max;
                    break;
                }
                max --;
                checkHand[indexHand] = false;
                checkSkat[indexSkat] = false;
            }
        }
        return bizzle;
    }


    // NULLハンドの Endlessのカウント
    int checkBidNullDoubleTotal(Card[] hand, Card[] skat) {
        int endless = 0;
        for(int i = 1;i <= 4;i++) {
            int myEndless = checkBidNullDouble(hand, skat, i);
            endless += myEndless;
        }

        return endless;
    }

    int checkBidNullDouble(Card[] hand, Card[] skat, int suit) {
        int endless = 0;

        boolean[] checkHand = new boolean[8];
        boolean[] checkSkat = new boolean[8];

        int max = setBidNullCheck(checkHand, checkSkat, hand, skat, suit);

        if (max != 0) {

            while (max > 0) {
                int indexHand = getBidNullIndexMin(checkHand);
                if (indexHand == -1){
                    break;
                }
                checkHand[indexHand] = false;
                int indexSkat = getBidNullIndexMin(checkSkat);
                if (indexSkat == -1){
                    break;
                }

                checkSkat[indexSkat] = false;
                if (getBidNullCheckCount(checkSkat) <= 1) {
                    if (indexHand > indexSkat) {
                        endless = max;
                        break;
                    }
                } else {
                    int indexSkat2 = getBidNullIndexMin(checkSkat);
                    int indexSkat2Max = getBidNullIndexMax(checkSkat);

                    if (indexSkat2Max != -1) {
                        checkSkat[indexSkat2Max] = false;
                    }

                    if (indexHand > indexSkat && indexHand > indexSkat2) {
                        endless = max;
                        break;
                    }
                }
                max --;
            }
        }


        return endless;
    }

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
        int trumpSuit[] = {4, 1, 2, 3};
        int count = 0;
        for(int i = 0;i < trumpSuit.length;i++) {
            if (!existCard(hand,trumpSuit[i],11)) {
                break;
            }
            count++;
        }
        if (count == trumpSuit.length) {
            count += getWinSequence(hand,suit);
        }

        return count;
    }





    // ぶっちぎり判定
    boolean checkWinCard(Card[] hand, Card card) {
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

        int top = getTop(hand,1,suit,false);
        if (top < 0) {
            top = -top;
            if (!withSkat) {
                int top2 = getTop(hand, 1, suit, true);
                if (top2 < top) {
                    return top2;
                }
            }
        }
        return top;
    }

    // ジャックも含めたうえ枚数を返す
    int getTop(Card[] hand, int trump, int suit, boolean withJack) {

        // 最上位のジャックがあるか
        boolean ifJack;
        if (withJack) {
            ifJack = true;
        } else {
            ifJack = existCard(hand, 4, 11);
        }

        int top = getTopValue(hand, trump, suit, ifJack);

        // 最上位のジャックがない場合は負の値で返す
        if (!ifJack) {
            return -top;
        } else {
            return top;
        }
    }

    int getTopValue(Card[] hand, int trump, int suit, boolean ifJack) {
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
        if (trump != 2) {
            int suitRankFlush[] = {1, 10, 13, 12, 9, 8, 7};
            for(int i = 0;i < suitRankFlush.length;i++) {
                if (existCard(hand,suit,suitRankFlush[i]) == ifJack) {
                    top++;
                } else {
                    return top;
                }
            }
        }

        return top;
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
            if (main.engine.getForehand() != direction && getCardSkatChangeNullMinValue(handWithSkat) == 0) {
                contract2 = 3;
            }
            return getCardSkatChangeNullKey(handWithSkat);
        }

        return null;
    }

    // スカットをハンドに付け加え一つのリストにまとめる
    Card[] appendSkatToHand(Card[] hand,Card[] skat) {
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
                currentHand[currentIndex] = null;
            }
        }

        return suitKeyList;
    }

    // Suitのスカットを捨てる
    int[] getCardSkatChangeKeySuit(Card[] hand, int trumpSuit) {

        Card dropCard1 = null;
        Card dropCard2 = null;
        int minBizzle = 0;
        int maxValue = 0;

        for(int i = 0;i < hand.length;i++) {
            for (int k = 0; k < hand.length; k++) {
                if (i == k) {
                    continue;
                }
                Card[] currentHand = getCardSkatChangeHand(hand, i, k);
                int bizzle = checkBidSuitContract2PointLoose(currentHand, trumpSuit);
                if (bizzle >= 3) {
                    continue;
                }
                int value = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[k]);

                if (dropCard1 == null || bizzle < minBizzle ||
                        bizzle == minBizzle && maxValue < value) {
                    dropCard1 = hand[i];
                    dropCard2 = hand[k];
                    minBizzle = bizzle;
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

        Card dropCard1 = null;
        Card dropCard2 = null;
        int minBizzle = 0;
        int maxValue = 0;

        for(int i = 0;i < hand.length;i++) {
            for (int k = 0; k < hand.length; k++) {
                if (i == k) {
                    continue;
                }
                Card[] currentHand = getCardSkatChangeHand(hand, i, k);
                int bizzle = checkBidGrandContract2PointLoose(currentHand);
                if (bizzle >= 3) {
                    continue;
                }
                int value = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[k]);

                if (dropCard1 == null || bizzle < minBizzle ||
                        bizzle == minBizzle && maxValue < value) {
                    dropCard1 = hand[i];
                    dropCard2 = hand[k];
                    minBizzle = bizzle;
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

        if (contract1 == 1 || contract1 == 2) {
            int singleMin = getSkatChangeSingleSuitCount(hand, contract1, trumpSuit);
            if (singleMin == 0 || singleMin == 1 && dropCount == 0) {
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

}
