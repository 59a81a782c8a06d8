package com.game.good.skat;

public class BrainLv5 implements Brain {
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	
	Main main;

	//3 Card Soloist
	Card checkCardSoloist3(Card[] allCard, boolean[] check, Card[] opponentCard) {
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

}
