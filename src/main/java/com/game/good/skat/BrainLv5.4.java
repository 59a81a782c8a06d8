package com.game.good.skat;

public class BrainLv5 implements Brain {

	boolean isSoloist;
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	Main main;

	// เดินไพ่ดอกที่มีมากกว่าฝ่ายตรงข้าม เมื่อหมาของเรามากกว่า
	Card checkCardSolo1LeadMaxSuit(Card[] hand) {
		Card card = null;
		int trumpCount = getTrumpCount(hand);
		if (trumpCount == 0) {
			return card;
		}

		int maxTrumpCount = getOpponentTrumpCount();
		if (maxTrumpCount >= trumpCount) {
			return card;
		}

		boolean[] checkCard = new boolean[hand.length];
		int checkCount = 0;
		for (int i = 0; i < hand.length; i++) {
			checkCard[i] = false;
			for (int j = 1; j <= 4; j++) {
				int count = getSuitCount(hand, j);
				int maxCount = getOpponentSuitCount(j);
				if (count == 0 || maxCount == 0 || count < 2 || maxCount >= count) {
					continue;
				}

				if (hand[i] == null || hand[i].getSuit() != j || hand[i].getRank() == 1 || hand[i].getRank() == 10) {
					continue;
				}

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
		Card card = null;

		// ข้าม ถ้าหมาของเรามากกว่า
		if (checkTrumpCount) {
			int winCount = getTrumpCount(hand);
			int loseCount = getOpponentTrumpCount();
			if (loseCount < winCount) {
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

			int loseCount = getOpponentSuitCount(hand[i].getSuit());
			if (loseCount > 0) {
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
				int loss = getOpponentSuitCount(suit);
				// ฝ่ายตรงข้ามทั้งสองคนยังมีดอกนี้
				if (isSoloist && opponentSuit1[suit] && opponentSuit2[suit]) {
					loss = loss / 2 + 1;
				}

				if (loss >= getSuitCount(hand, suit)) {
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
		Card minCard = null;

		Card leadCard = main.engine.getLeadCard();
		int trumpCount = getTrumpCount(hand);
		int w = main.engine.getHandCount(hand);
		if (w > trumpCount + 1) {
			return minCard;
		}

		int point = 0;
		int rank = 0;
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
			if (minCard == null || point < p || (point == p && rank > r)) {
				minCard = hand[i];
				point = p;
				rank = r;
			}
		}

		return minCard;
	}

	// เดิน ไพ่ A-10
	Card checkCardSolo2FollowAceTen(Card[] hand, boolean[] checkCard, Card opponentCard) {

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
				return getMinCardByWinCountAceTen(hand, checkCard2);
			}
		}

		return null;

	}

	// ตามดอกที่ชนะได้ ลงใบใหญ่สุด
	Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] checkCard, Card opponentCard) {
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
		if (main.engine.getContract1() != 2 && trumpCount < 2 && opponentCount >= trumpCount
				|| handCount > trumpCount + winCount + 1) {
			if (trumpCount >= handCount - trumpCount - 1 || opponentCount <= trumpCount) {
				Card card = getMinCard(hand, checkCard);
				if (card.getRank() == 10 || card.getRank() == 1) {
					return nextSuit1[0] ? getMinCard(hand, checkCard2) : getMinCardByWinCountAceTen(hand, checkCard2);
				}
				// หาก ไพ่ leed เป็น A หรือ ten
				if (opponentCard.getRank() == 10 || opponentCard.getRank() == 1) {
					return nextSuit1[0] ? getMinCard(hand, checkCard2) : getMinCardByWinCountAceTen(hand, checkCard2);
				}

			}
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

}
