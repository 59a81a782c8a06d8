package com.game.good.skat;

public class BrainLv5 implements Brain {

	Main main;

	int direction;

	Card[] opponentCardList = new Card[32];
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];

	// nonsolo
	Card checkCardNonsolo4FollowNoSuitLoseMaxLose(Card[] hand, boolean[] check){
		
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
	
	Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] check, Card[] opponentCard){
		
		// settings that rule this out
		if (main.settings.getBtRamschPoints() == 3) { return null; }
		if (main.settings.getBtRamschVirgin() == 3) { return null; }
		if (main.settings.getBtRamschTwoVirgins() != 2) { return null; }

		// not with the jack of suit 4 in hand
		if (existCard(hand, 4, 11)) { return null; }

		// only late in the game
		if (main.engine.getHandCount(hand) > 5) { return null; }
		
		// own waste must still be empty
		if (main.engine.getWaste(direction).size() > 0) { return null; }
		
		int count = 0;
		int[] player = new int[] {1, 2, 3};
		for (int i = 0; i < player.length; i++) {
			CardPile waste = main.engine.getWaste(player[i]);
			if (waste.size() == 0) { count++; }
		}

		// must be also still two virgins left
		if (count != 2) { return null;}  
		
		Card leadCard = main.engine.getLeadCard();
		
		Card maxCard = null;
		int points = 0;
		int pointsFuture;
		
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null || !check[i]) { continue; }
			
			if (opponentCard.length == 1) {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) >= 0) {
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (maxCard == null || pointsFuture < points) {
						maxCard = hand[i];
						points = pointsFuture;
					}
				}
			} else {
				if (main.engine.checkTrickCard(hand[i], opponentCard[0], leadCard) >= 0 && 
					main.engine.checkTrickCard(hand[i], opponentCard[1], leadCard) >= 0) {
					pointsFuture = main.engine.getCardPoint(hand[i]);
					if (maxCard == null || pointsFuture < points) {
						maxCard = hand[i];
						points = pointsFuture;
					}
				}
			}
		}
		
		return maxCard;
	}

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

}
