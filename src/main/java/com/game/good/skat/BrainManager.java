/*
 * Picks one Brain implementation by AI level and forwards every game decision to it. init must run
 * with a valid level before initGame or any query; later init calls replace the brain.
 */
package com.game.good.skat;

import java.util.Random;

/*****************************************************************/
/* BrainManager														 */
/* brainの管理を行う												 */
/*****************************************************************/
public class BrainManager {
	Main main;
	Brain brain;
	int aiLevel;
	
	/**
	 * コンストラクタ
	 */
	public BrainManager(Main main) {
		this.main = main;
	}
	
	/**
	 * 強さを設定する
	 */
	public void init(int aiLevel) {
		// AI_LEVELX draws a random level: nextInt(5) gives 0 to 4, so plus one yields 1 to 5.
		if (aiLevel == GameSettings.AI_LEVELX) {
			Random rand = new Random();
			aiLevel = rand.nextInt(5)+1;
		}
		this.aiLevel = aiLevel;
		// A level outside 1 to 5 matches no case and leaves the previous brain in place.
		switch(aiLevel) {
			case 1: {
				brain = new BrainLv1(main);
				break;
			}
			case 2: {
				brain = new BrainLv2(main);
				break;
			}
			case 3: {
				brain = new BrainLv3(main);
				break;
			}
			case 4: {
				brain = new BrainLv4(main);
				break;
			}
			case 5: {
				brain = new BrainLv5(main);
				break;
			}
		}
	}
	
	/**
	 * ブレーンの初期化を行う
	 */
	public void initGame(int player) {
		// Resets the chosen brain for the given player.
		brain.init(player);
	}
	
	public boolean checkBid() {
		return brain.checkBid();
	}
	
	public int getBid() {
		return brain.getBid();
	}
	
	public boolean checkSkat() {
		return brain.checkSkat();
	}
	
	public int[] getSkat() {
		return brain.getSkat();
	}
	
	public int getContract1() {
		return brain.getContract1();
	}
	
	public int getContract2() {
		return brain.getContract2();
	}
	
	public int getTrumpSuit() {
		return brain.getTrumpSuit();
	}
	
	public boolean checkKontra() {
		return brain.checkKontra();
	}
	
	public boolean checkRekontra() {
		return brain.checkRekontra();
	}
	
	public int checkTrickCard() {
		return brain.checkTrickCard();
	}
	
	public void memoryTrick(Card cardS,Card cardW,Card cardE) {
		brain.memoryTrick(cardS, cardW, cardE);
	}
}
