/*
 * Declares the choices a computer player makes in a hand: bidding, whether to view and discard
 * skat, contract and trump, kontra and rekontra, which card to play, plus trick memory and
 * per-player reset.
 */
package com.game.good.skat;

interface Brain {
	/* ビッドするかどうかを返す */
	public boolean checkBid();
	/* ビッド値を返す */
	public int getBid();
	/* skatを見るかどうかを判断する */
	public boolean checkSkat();
	/* 捨てるskatをチェックする */
	public int[] getSkat();
	/* 現在のコントラクトを返す */
	public int getContract1();
	/* 次のコントラクトを返す */
	public int getContract2();
	/* 設定トランプスートを返す */
	public int getTrumpSuit();
	/* コントラを宣言するかどうかをチェックする */
	public boolean checkKontra();
	/* レコントラを宣言するかどうかをチェックする */
	public boolean checkRekontra();
	/* 手札の中でベストなカード番号を返す */
	public int checkTrickCard();
	/* trickを記憶する */
	public void memoryTrick(Card cardA,Card cardB,Card cardC);
	/* 初期化 */
	public void init(int player);
}
