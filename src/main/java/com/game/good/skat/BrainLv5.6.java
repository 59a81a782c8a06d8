package com.game.good.skat;

public class BrainLv5 implements Brain {

    Main main;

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

        Card card = null;
        if (!checkMaxRank(supportCard)) {
            if (getTrickLoseCountNull(supportCard) != 0) {

                boolean[] checkLose = new boolean[hand.length];
                int count = 0;
                for (int i = 0 ; i < hand.length ; i++) {
                    if (hand[i] != null && check[i]) {
                        boolean checkM = checkHaveOpponentSuit(hand[i].getSuit(), true);
                        if (checkM) {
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

}
