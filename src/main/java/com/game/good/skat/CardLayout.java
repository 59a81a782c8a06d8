/*
 * Holds where every card of a three-player Skat deal sits: the undealt pile, the two skat slots
 * plus per-player skat slots, ten-slot hands for S, E and W, each player's card in play, and
 * per-player and shared waste piles. setLayout resets everything through initLayout and then loads
 * the given cards into the pile in order. isEnd reports that play is over once every hand slot is
 * empty. The class implements Serializable, so all of this state can be serialized as one object.
 */
package com.game.good.skat;

import java.io.Serializable;

/*****************************************************************/
/* CardLayout												 	 */
/* カードの配置を行う											 */
/*****************************************************************/
public class CardLayout implements Serializable {
	/**serialVersionUID*/
	private static final long serialVersionUID = 1L;
	/**  カード  */
	CardPile pile;
	/**  スカット  */
	Card[] skat;
	/**  スカット  */
	Card[] skatS;
	/**  スカット  */
	Card[] skatE;
	/**  スカット  */
	Card[] skatW;
	/**  プレイヤーS手札  */
	Card[] handS;
	/**  プレイヤーE手札  */
	Card[] handE;
	/**  プレイヤーW手札  */
	Card[] handW;
	/**  プレイヤーS場札  */
	Card cardS;
	/**  プレイヤーE場札  */
	Card cardE;
	/**  プレイヤーW場札  */
	Card cardW;
	/**  プレイヤーS捨て札  */
	CardPile wasteS;
	/**  プレイヤーE捨て札  */
	CardPile wasteE;
	/**  プレイヤーW捨て札  */
	CardPile wasteW;
	/**  捨て札  */
	CardPile waste;
	
	/**
	 * コンストラクタ
	 */
	public CardLayout() {
		pile = new CardPile();
		skat = new Card[2];
		skatS = new Card[2];
		skatE = new Card[2];
		skatW = new Card[2];
		handS = new Card[10];
		handE = new Card[10];
		handW = new Card[10];
		cardS = null;
		cardE = null;
		cardW = null;
		wasteS = new CardPile();
		wasteE = new CardPile();
		wasteW = new CardPile();
		waste = new CardPile();
	}
	/**
	 * CardLayoutを初期化する
	 */
	public void initLayout() {
		pile.clear();
		// Clears all four skat arrays with the length of skat, and all three hands with the length
		// of handS, which relies on the constructor giving each group equal lengths.
		for (int i=0; i<skat.length; i++) {
			skat[i] = null;
			skatS[i] = null;
			skatE[i] = null;
			skatW[i] = null;
		}
		for (int i=0; i<handS.length; i++) {
			handS[i] = null;
			handE[i] = null;
			handW[i] = null;
		}
		cardS = null;
		cardE = null;
		cardW = null;
		wasteS.clear();
		wasteE.clear();
		wasteW.clear();
		waste.clear();
	}
	
	/**
	 * CardLayoutに配置を行う
	 * @param data データ(配置順)
	 */
	public void setLayout(Card[] data) {
		initLayout();
		// Cards are pushed in array order, so data[0] goes into the pile first.
		for (int i=0; i<data.length; i++) {
			pile.pushCard(data[i]);
		}
	} 
	
	/**
	 * 勝負終了状態かどうかの判定を行う
	 * @return 判定結果(true:終了状態, false:遂行状態)
	 */
	public boolean isEnd() {
		boolean result = true;
		// Compares the three hands at the same index, so one non-null slot in any hand means play
		// continues.
		for (int i=0; i<handS.length; i++) {
			if (handS[i] != null || handE[i] != null || handW[i] != null) {
				result = false;
				break;
			}
		}
		return result;
	}
}
