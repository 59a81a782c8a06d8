package com.game.good.skat;

public class BrainLv5 implements Brain {
  Main main;
  
  int contract1;
  int contract2;
  int trumpSuit;
  boolean isSoloist;
  boolean [] opponentSuit1 = new boolean[5];
  boolean [] opponentSuit2 = new boolean[5];
  
   // 捨手牌２枚検索
  int getSkatChangeTwoCard(Card [] hand, int contract1, int trumpSuit) {
    // J以外のカウントが２枚か
    for (int i = 0; i < hand.length; i++) {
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
    int singleMinValue = 0;
    
    int singleMinCount = 0, doubleMinCount = 0, minCount = 0, minPoint = 0;
    
    Card [] skat = new Card[2];
    for (int i = 0; i < hand.length; i++) {
      for (int j = 0; j < hand.length; j++) {
        if (i != j) {          
          Card [] checkHand = getCardSkatChangeHand(hand, i, j);
          skat[0] = hand[i];
          skat[1] = hand[j];
          int sc = checkBidNullSingleTotal(checkHand, skat);
          int dc = checkBidNullDoubleTotal(checkHand, skat);
          int count = sc + dc;
          int point = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
          if ((singleMinValue == 0) ||
              (count < minCount) ||
              ((count == minCount) && point > minPoint)) {
            singleMinCount = sc;
            doubleMinCount = dc;
            minCount = count;
            minPoint = point;
            singleMinValue = 1;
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
    Card card = getTrickCard();
    return card.getKey();
  }
  // 出す場札設定
  public Card getTrickCard() {
    Card card;
    Card [] hand = main.engine.getHand();
    Card supportCard, soloistCard;
    if (main.engine.getHandCount(hand) == 10) {
      if (!isSoloist) checkCardOuvert();    // オーヴェルト
      setOpponentSuit();    // すべて出ているカード
    }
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
        
        discardList(foreCard);    // すべて出ているカード
        setOpponentSuit();    // すべて出ているカード
        
        if (foreCard.length == 1) {
          card = checkCardSoloist2(hand, check, foreCard[0]);
        } else {
          card = checkCardSoloist3(hand, check, foreCard);
        }
      }
    } else {
      supportCard = getTrickCardSupport();
      soloistCard = getTrickCardSoloist();
      
      discard(supportCard);
      discard(soloistCard);
      setOpponentSuit();    // すべて出ているカード
      
      if (main.engine.checkLead()) {
        card = checkCardNonsoloist1(hand, check);
      } else {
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
    if (main.engine.getContract2() == 3) {
      int bidWinner = main.engine.getBidWinner();
      Card [] hand = main.engine.getHand(bidWinner);
      setCardList(hand);
    }
  }
  // 出す場札設定（ソロイスト先攻）
  Card checkCardSoloist1(Card [] hand, boolean [] check) {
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
    Card card = null;
   
    int count = getTrumpCount(hand);
    if (count > 1) {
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
    Card card = null;

    int trumpCount = getTrumpCount(hand);
    if (trumpCount <= 1) return card;      // １枚以下か
    int opponentCount = getOpponentTrumpCount();
    if (opponentCount == 0) return card;      // ０枚でないか
    if (opponentCount > trumpCount) return card;      // 相手の残りトランプが、同じか少ないか
    if ((opponentCount == trumpCount) && (!opponentSuit1[0] || !opponentSuit2[0]) &&      // トランプをパス（最大あり）
      (checkCardSolo1LeadNoSuit(hand, true) != null)) return card;  // 最大のスートあるか

    int countMax = 0;
    int countLocal = 0;
    int [] suitOrder = {4, 1, 2, 3};
    
    int jackCount = getTrumpJackCount(hand);
    
    if (jackCount >= 2) {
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
}
