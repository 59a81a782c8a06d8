package com.game.good.skat;

import java.io.Serializable;

public class Card  implements Serializable {
	/**serialVersionUID*/
	private static final long serialVersionUID = 1L;
	/**ジョーカー*/
	public static final int JOKER  = -1;
	/**スート(スペード)*/
	public static final int SUIT_SPADE   = 1;
	/**スート(ハート)*/
	public static final int SUIT_HEART   = 2;
	/**スート(ダイヤ)*/
	public static final int SUIT_DIAMOND = 3;
	/**スート(クラブ)*/
	public static final int SUIT_CLUB    = 4;
	/**カード番号*/
	int key;
	/**マーク*/
	int suit;
	/**ランク*/
	int rank;
	/**リバース*/
	boolean reverse;
	
	/**
	 * keyを設定する
	 * @param val 番号
	 */
	public void setKey(int val) {
		key = val;
	}
	
	/**
	 * suitを設定する
	 * @param val マーク
	 */
	public void setSuit(int val) {
		suit = val;
	}
	
	/**
	 * rankを設定する
	 * @param val ランク
	 */
	public void setRank(int val) {
		rank = val;
	}
	
	/**
	 * reverseを設定する
	 * @param val リバース状態
	 */
	public void setReverse(boolean val) {
		reverse = val;
	}
	
	/**
	 * keyを取得する
	 * @return 番号
	 */
	public int getKey() {
		return key;
	}
	
	/**
	 * suitを取得する
	 * @return マーク
	 */
	public int getSuit() {
		return suit;
	}
	
	/**
	 * rankを取得する
	 * @return ランク
	 */
	public int getRank() {
		return rank;
	}
	
	
	/**
	 * reverseを取得する
	 * @return リバース状態
	 */
	public boolean getReverse() {
		return reverse;
	}

	/**
	 * ジョーカーを設定する(保持データとしてはJOKERとする)
	 */
	public void setJoker() {
		suit = JOKER;
		rank = JOKER;
	}
	
	/**
	 * ジョーカーチェックを行う
	 * @return true:ジョーカー, false:カード
	 */
	public boolean isJoker() {
		return (suit == JOKER && rank == JOKER)?true:false;
	}
	
	/**
	 * 同じ内容のカードをコピーする
	 * @param c　コピーするカード
	 */
	public void copy(Card c) {
		key = c.getKey();
		suit = c.getSuit();
		rank = c.getRank();
		reverse = c.getReverse();
	}
	
	/**
	 * カードが同じかどうか取得する
	 * @return 判定結果(true:同じカード)
	 */
	public boolean equal(Card c) {
		return (c.getKey() == getKey())?true:false;
	}
	
	/**
	 * スートとランクが同じかどうかを取得する
	 * @return 判定結果
	 */
	public boolean equalValue(Card c) {
		return (c.getSuit() == getSuit() && c.getRank() == getRank())?true:false;
	}
	
	/**
	 * 特定のスートとランクに合致しているかどうかのチェックを行う
	 * @return チェック結果(true:合致, false:不合致)
	 */
	public boolean equalSuitAndRank(int suit,int rank) {
		return (suit == this.suit && rank == this.rank)?true:false;
	}
	
	/**
	 * 同じスートかどうかを取得する
	 * @return 同じスート
	 */
	public boolean isSameSuit(Card c) {
		return (c.getSuit() == getSuit())?true:false;
	}
	
	/**
	 * スートが同等のカラーかどうか取得する
	 * @return 判定結果
	 */
	public boolean isSameColor(Card c) {
		return (isAltColor(c))?false:true;
	}
	
	/**
	 * 絵札かどうかを取得する
	 * @return 判定結果
	 */
	public boolean isFaceCard() {
		return (rank == 11 || rank == 12 || rank == 13)?true:false;
	}
	
	/**
	 * スートが異なるカラーかどうか取得する
	 * @return 判定結果
	 */
	public boolean isAltColor(Card c) {
		boolean result;
		if (c.getRank() == Card.JOKER && getRank() == Card.JOKER) {
			/* ジョーカー同士は同じカラーとする */
			result = false;
		}
		else {
			result = false;
			if (c.getSuit() == SUIT_SPADE || c.getSuit() == SUIT_CLUB) {
				result = (getSuit() == SUIT_HEART || getSuit() == SUIT_DIAMOND)?true:false;
			}
			else {
				result = (getSuit() == SUIT_SPADE || getSuit() == SUIT_CLUB)?true:false;
			}
		}
		return result;
	}
	
	/**
	 * 同じランクかどうかを取得する
	 * @return 同じランク
	 */
	public boolean isSameRank(Card c) {
		return (c.getRank() == getRank())?true:false;
	}
	
	/**
	 * 次のランクかどうかを取得する
	 * @return 判定結果
	 */
	public boolean isNextRank(Card c) {
		return (c.getRank()+1 == getRank())?true:false;
	}
	
	/**
	 * Cardデータをシーケンスデータに変換する
	 * @return シーケンスデータ(key,suit,rank,reverse)
	 */
	public String getSeqString() {
		int opt;
		if (reverse) opt = 1;
		else         opt = 0;
		return new StringBuilder(String.valueOf(key)).append(",")
							 .append(suit).append(",")
							 .append(rank).append(",")
							 .append(opt).toString();
	}
	
	/**
	 * シーケンスデータをCardデータに変換する
	 */
	public void setSeqString(String data) throws NumberFormatException  {
		String[] val = data.split(",");
		key = Integer.parseInt(val[0]);
		suit = Integer.parseInt(val[1]);
		rank = Integer.parseInt(val[2]);
		int opt = Integer.parseInt(val[3]);
		if (opt == 1) reverse = true;
		else          reverse = false;
	}

	/**
	 * シーケンスデータ(key,suit,rank)とリバース状態
	 * をCardデータに変換する
	 * @param data シーケンスデータ
	 * @param opt リバース状態
	 * @throws NumberFormatException
	 */
	public void setSeqStringWithReverse(String data,boolean opt) throws NumberFormatException  {
		String[] val = data.split(",");
		key = Integer.parseInt(val[0]);
		suit = Integer.parseInt(val[1]);
		rank = Integer.parseInt(val[2]);
		reverse = opt;
	}
}
