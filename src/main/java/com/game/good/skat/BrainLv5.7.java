package com.game.good.skat;

public class BrainLv5 implements Brain {
	Main main;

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
		if (main.engine.checkTrickCard(supportCard, soloistCard, leadCard) >= 0) {
			int minCount = 0;
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] != null && check[i]) {
					if (!main.engine.checkTrumpCard(hand[i])
							&& (hand[i].getRank() == 1 || hand[i].getRank() == 10)) {
						int winCount = getTrickWinCount(hand[i]);
						int loseCount = getTrickLoseCount(hand[i]);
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

}
