package com.game.good.skat;

import java.util.ArrayList;

//
// This file is an excerpt of the BrainLv5 class, the last of its parts. It holds the
// opponent-card bookkeeping, trick and rank evaluation, and the kontra and rekontra checks.
// Methods from other parts that this code calls:
//   int checkBidSuitContract2(Card[] hand, int suit)
//   boolean checkBidSuitValidate(Card[] hand, int trumpSuit)
//   int checkBidGrandContract2(Card[] hand)
//   boolean checkBidGrandValidate(Card[] hand)
//
public class BrainLv5 implements Brain {

	Main main;

	// 方向
	int direction;

	// 相手プレイヤーのカードリスト
	Card[] opponentCardList = new Card[32];

	// ソリストかどうか
	boolean isSoloist;
	int opponentPlayer1;
	int opponentPlayer2;

	int trumpSuit;

	// 相手のスーツ
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];

	//
	// プレイヤーフォロー時のトリック取得数
	//
	int getTrickWinCountFollow(Card card) {

		// 相手にスーツカードがある場合のみ、スーツカードと勝負
		// スーツカードが無ければトランプ・カードと勝負
		boolean enableSuit = true;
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

				int ret = main.engine.checkTrickCard(card, opponentCardList[i] ,trickCard);
				if (ret > 0) {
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
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				Card trickCard = opponentCardList[i];
				if (card.getSuit() != trickCard.getSuit()) {
					continue;
				}

				int ret = main.engine.checkTrickCard(card, trickCard ,trickCard);
				if (ret > 0) {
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
		for (int i = 0; i < opponentCardList.length; i++) {

			if (opponentCardList[i] != null) {

				Card trickCard = opponentCardList[i];
				if (card.getSuit() != trickCard.getSuit()) {
					continue;
				}

				int ret = main.engine.checkTrickCard(card, trickCard ,trickCard);
				if (ret < 0) {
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
			return getSuitCount(card, suit, true);
		}
		else {
			return getSuitCount(card, suit, false);
		}
	}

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

		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && main.engine.checkTrumpCard(hand[i])) {
				count++;
			}
		}
		return count;
	}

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

			Card target = opponentCardList[i];
			if (target != null) {

				if (!existCard(hand, target.getSuit(), target.getRank())) {
					discard(opponentCardList[i]);
				}
			}
		}
	}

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
			boolean checkNothing = checkTrickSuitNothing(opponentCard);
			if (checkNothing) {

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

		for (int i = 0; i < playCard.length; i++) {
			discard(playCard[i]);
		}
	}

	/**
	 * 出たカードを削除する
	 */
	void discard(Card playCard) {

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
			int bidCount = checkBidSuitContract2(hand, trumpSuit);
			if (bidCount != 0) {
				reContra = true;
			}
			else {
				reContra = false;
			}
		}
		else if (main.engine.getContract1() == 2) {
			int bidCount = checkBidGrandContract2(hand);
			if (bidCount != 0) {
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
