/*
 * Drives one Skat table on screen: dealing, the auction, taking and discarding the skat, choosing
 * the contract, the ten tricks and the score dialogs, with the local human at S and computer or
 * network players at W and E. Each step changes the GameEngine state, sets speech bubbles and
 * starts a short animation. When the animation ends, process runs doAction for the stored AC_
 * code, which advances the engine and returns the view state to use next. Human input arrives
 * through clickEvent, the drag handlers, buttons and dialogs; other turns come through aiturn,
 * which either asks a BrainManager or, in a network game, reads the remote move and replays it
 * through the same methods a local move uses. In a network game each local move is sent as
 * colon-separated text carrying the global seat number, and layout is recomputed in base
 * coordinates before each draw and hit test.
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/*****************************************************************/
/* PanelView														 */
/* スカートのゲーム進行(配布・ビッド・スカート・コントラクト・トリック・得点) */
/*****************************************************************/
public class PanelView extends GeneralPanelView {

	// アクション(アニメーション完了後の処理)
	static final int
		AC_DEAL = 1, // 配布
		AC_MESSAGE = 2, // メッセージ表示
		AC_SKAT_TAKE = 3, // スカートを取る
		AC_SKAT_DISCARD = 4, // スカートを捨てる
		AC_PLAY = 5, // カードを出す
		AC_TRICK_SHOW = 6, // トリック表示
		AC_TRICK_TAKE = 7, // トリックを取る
		AC_REDEAL = 8, // 配り直し
		AC_GAME_END = 9, // ゲーム終了
		AC_CONTRACT = 10; // コントラクト表示後

	// ボタン
	DrawBitmap bmpBtnDeal, bmpBtnOk, bmpBtnYes, bmpBtnPass, bmpBtnDone, bmpBtnBid,
		bmpBtnContract, bmpBtnSkat, bmpBtnHand, bmpBtnConcede, bmpBtnKontra, bmpBtnRe;
	/**
	 * Score button drawn at the top centre; tapping it opens the running score view except while
	 * the engine is in the deal state.
	 */
	DrawBitmap bmpScore;

	// メッセージ
	DrawBitmap bmpMsg11, bmpMsg12, bmpMsg13, bmpMsg21, bmpMsg22, bmpMsg23,
		bmpMsg31, bmpMsg32, bmpMsg33;
	/**
	 * Message parts that setMessage combines into the contents of a speech bubble.
	 */
	DrawBitmap bmpMsgClub, bmpMsgSpade, bmpMsgHeart, bmpMsgDiamond, bmpMsgOk, bmpMsgYes, bmpMsgPass,
		bmpMsgSuit, bmpMsgGrand, bmpMsgNull, bmpMsgSkat, bmpMsgHand, bmpMsgSchneider, bmpMsgSchwarz,
		bmpMsgOuvert, bmpMsgConcede, bmpMsgKontra, bmpMsgRe;
	/**
	 * Digit images, where the index is the digit value; getNumberMessage uses them to spell bids.
	 */
	DrawBitmap[] bmpMsgNum = new DrawBitmap[10];
	/**
	 * Bitmaps shown in each seat's bubble, left to right; null means that seat shows no bubble,
	 * and initMessage clears all three.
	 */
	DrawBitmap[] bmpDrawMsgS, bmpDrawMsgW, bmpDrawMsgE;
	/**
	 * Bubble width chosen by setMessage; drawMessage compares it with the three widths below to
	 * pick the bubble image.
	 */
	int drawMsgWidthS, drawMsgWidthW, drawMsgWidthE;
	/**
	 * Widths of the small, medium and large bubble images, read once in initComponent.
	 */
	int posMsgWidthSmall, posMsgWidthMedium, posMsgWidthLarge;
	/**
	 * Set while the end-of-game score dialogs are up; cleared when the next game or series starts.
	 */
	boolean isShowMessage;

	// 位置(カード・スカート・トリック・捨て札)
	DrawBitmap[] posHandS = new DrawBitmap[12];
	/**
	 * The W and E columns have ten slots; shorter hands are centred in them with an offset, as in
	 * getHandPos.
	 */
	DrawBitmap[] posHandW = new DrawBitmap[10];
	DrawBitmap[] posHandE = new DrawBitmap[10];
	/**
	 * The two skat slots in the middle of the table.
	 */
	DrawBitmap[] posSkat = new DrawBitmap[2];
	/**
	 * Trick slots (posCard*), won-trick piles (posWaste*), the dealer's deck, and the drop
	 * position of a dragged card.
	 */
	DrawBitmap posCardS, posCardW, posCardE, posWasteS, posWasteW, posWasteE, posDeck, posDrag;
	/**
	 * cardW and cardH are the base card size; unit is one tenth of the card width and scales most
	 * gaps; handY and handWY are the tops of the S row and the W/E columns, set by
	 * setLayoutPosition.
	 */
	int cardW, cardH, unit, handY, handWY;

	// モーション
	int motionNextState;
	int motionNextPlayer; // ビッドを受ける側
	int motionSelectedCardIndex = -1; // スカートで選択したカード1
	int motionSelectedCardIndex2 = -1; // スカートで選択したカード2
	/**
	 * Length of the pause after a bubble is set, copied from motionTimeFlip by startWait.
	 */
	int motionTimeWaitMsg;
	boolean motionChangeTurn;
	/**
	 * Auction player currently naming bids, while motionNextPlayer answers; for example at BID1
	 * the middlehand calls to the forehand.
	 */
	int motionCallerPlayer;
	/**
	 * True from startTrick until the first card of the game is played, so that card clears the
	 * contract bubbles.
	 */
	boolean motionMessageInit;
	boolean motionCardCheckFlg;
	/**
	 * Cards being animated; drawCard skips them during STATE_ANIMATION so they are not drawn
	 * twice, and process resets this to null.
	 */
	Card[] motionCards;

	// ドラッグ
	Card dragCard;
	/**
	 * dragDiff* is the touch point's offset inside the card; dragMoveDiff* is where the card's
	 * top-left corner follows the finger.
	 */
	int dragDiffX, dragDiffY, dragMoveDiffX, dragMoveDiffY;
	/**
	 * False on touch down and true once the finger has moved; while true, the hand row skips
	 * dragCard and it is drawn at the finger instead.
	 */
	boolean dragNoDraw;
	/**
	 * Index of the dragged card in the engine's hand array, used for the legality check on
	 * release.
	 */
	int dragCardIndex = -1;
	Card selectedCard;
	/**
	 * Index of the dragged card in the displayed S list, used to play it from its own slot on a
	 * tap.
	 */
	int selectedIndex = -1;

	// ネットワーク(席:1=サーバー,2=クライアント1,3=クライアント2またはAI)
	int netSeat;
	/**
	 * Player type per global seat 1 to 3 (index 0 unused), filled from the server's data.
	 */
	int[] netType = new int[4];
	/**
	 * Player names per global seat 1 to 3; doBluetooth waits until all three are set.
	 */
	String[] netName = new String[4];
	/**
	 * True once the series rules are known, set by the server itself or when the rule message
	 * arrives.
	 */
	boolean netRule;
	boolean netLost; // 接続切断後はゲームを進めない

	public PanelView(Main m) {
		super(m);
	}

	// コンポーネント初期化
	void initComponent() {
		// Every DrawBitmap carries its own position, so each button and slot gets its own wrapper
		// even when several wrap the same image, as all the card slots do with bmpCard5.
		BitmapManager bm = main.bmpManager;
		bmpBtnDeal = new DrawBitmap(main, bm.bmpBtnDeal);
		bmpBtnOk = new DrawBitmap(main, bm.bmpBtnOk);
		bmpBtnYes = new DrawBitmap(main, bm.bmpBtnYes);
		bmpBtnPass = new DrawBitmap(main, bm.bmpBtnPass);
		bmpBtnDone = new DrawBitmap(main, bm.bmpBtnDone);
		bmpBtnBid = new DrawBitmap(main, bm.bmpBtnBid);
		bmpBtnContract = new DrawBitmap(main, bm.bmpBtnContract);
		bmpBtnSkat = new DrawBitmap(main, bm.bmpBtnSkat);
		bmpBtnHand = new DrawBitmap(main, bm.bmpBtnHand);
		bmpBtnConcede = new DrawBitmap(main, bm.bmpBtnConcede);
		bmpBtnKontra = new DrawBitmap(main, bm.bmpBtnKontra);
		bmpBtnRe = new DrawBitmap(main, bm.bmpBtnRe);
		bmpScore = new DrawBitmap(main, bm.bmpScore);

		bmpMsg11 = new DrawBitmap(main, bm.bmpMsg11);
		bmpMsg12 = new DrawBitmap(main, bm.bmpMsg12);
		bmpMsg13 = new DrawBitmap(main, bm.bmpMsg13);
		bmpMsg21 = new DrawBitmap(main, bm.bmpMsg21);
		bmpMsg22 = new DrawBitmap(main, bm.bmpMsg22);
		bmpMsg23 = new DrawBitmap(main, bm.bmpMsg23);
		bmpMsg31 = new DrawBitmap(main, bm.bmpMsg31);
		bmpMsg32 = new DrawBitmap(main, bm.bmpMsg32);
		bmpMsg33 = new DrawBitmap(main, bm.bmpMsg33);
		for (int i=0; i<bmpMsgNum.length; i++) {
			bmpMsgNum[i] = new DrawBitmap(main, bm.bmpMsgNum[i]);
		}
		bmpMsgClub = new DrawBitmap(main, bm.bmpMsgClub);
		bmpMsgSpade = new DrawBitmap(main, bm.bmpMsgSpade);
		bmpMsgHeart = new DrawBitmap(main, bm.bmpMsgHeart);
		bmpMsgDiamond = new DrawBitmap(main, bm.bmpMsgDiamond);
		bmpMsgOk = new DrawBitmap(main, bm.bmpMsgOk);
		bmpMsgYes = new DrawBitmap(main, bm.bmpMsgYes);
		bmpMsgPass = new DrawBitmap(main, bm.bmpMsgPass);
		bmpMsgSuit = new DrawBitmap(main, bm.bmpMsgSuit);
		bmpMsgGrand = new DrawBitmap(main, bm.bmpMsgGrand);
		bmpMsgNull = new DrawBitmap(main, bm.bmpMsgNull);
		bmpMsgSkat = new DrawBitmap(main, bm.bmpMsgSkat);
		bmpMsgHand = new DrawBitmap(main, bm.bmpMsgHand);
		bmpMsgSchneider = new DrawBitmap(main, bm.bmpMsgSchneider);
		bmpMsgSchwarz = new DrawBitmap(main, bm.bmpMsgSchwarz);
		bmpMsgOuvert = new DrawBitmap(main, bm.bmpMsgOuvert);
		bmpMsgConcede = new DrawBitmap(main, bm.bmpMsgConcede);
		bmpMsgKontra = new DrawBitmap(main, bm.bmpMsgKontra);
		bmpMsgRe = new DrawBitmap(main, bm.bmpMsgRe);
		// The three bubble widths come from the S-row bubble images; setMessage and drawMessage
		// both depend on them.
		posMsgWidthSmall = bmpMsg11.getBaseWidth();
		posMsgWidthMedium = bmpMsg12.getBaseWidth();
		posMsgWidthLarge = bmpMsg13.getBaseWidth();

		// 位置用ビットマップ
		for (int i=0; i<posHandS.length; i++) posHandS[i] = new DrawBitmap(main, bm.bmpCard5);
		for (int i=0; i<posHandW.length; i++) posHandW[i] = new DrawBitmap(main, bm.bmpCard5);
		for (int i=0; i<posHandE.length; i++) posHandE[i] = new DrawBitmap(main, bm.bmpCard5);
		for (int i=0; i<posSkat.length; i++) posSkat[i] = new DrawBitmap(main, bm.bmpCard5);
		posCardS = new DrawBitmap(main, bm.bmpCard5);
		posCardW = new DrawBitmap(main, bm.bmpCard5);
		posCardE = new DrawBitmap(main, bm.bmpCard5);
		posWasteS = new DrawBitmap(main, bm.bmpCard5);
		posWasteW = new DrawBitmap(main, bm.bmpCard5);
		posWasteE = new DrawBitmap(main, bm.bmpCard5);
		posDeck = new DrawBitmap(main, bm.bmpCard5);
		posDrag = new DrawBitmap(main, bm.bmpCard5);

		// カードの基本サイズ(ベース座標)
		cardW = bmpCard5.getBaseWidth();
		cardH = bmpCard5.getBaseHeight();
		// Example: a card 71 wide gives unit 7; a card under 10 wide still gets unit 1, so gaps
		// scaled by unit are never zero.
		unit = Math.max(1, cardW / 10);
	}

	// 選択カードの初期化
	void initSelectedCard() {
		// Drops any pending tap or drag; -1 means no card.
		selectedCard = null;
		selectedIndex = -1;
		dragCard = null;
		dragCardIndex = -1;
		dragNoDraw = false;
	}

	// ニューゲーム初期化
	void initNewgame() {
		// Leaves network play: with netSeat 0, isNet() is false, so no moves are sent or read.
		netSeat = 0;
		netName = new String[4];
		netRule = false;
		netLost = false;
		startSeries();
	}

	// シリーズ開始
	void startSeries() {
		// Engine and view are reset under the holder lock so a draw or touch on another thread
		// does not see a half-reset game; the title update is posted afterwards, outside the lock.
		synchronized (main.getHolder()) {
			main.engine.newgame();
			main.engine.setState(GameEngine.STATE_DEAL);
			initMessage();
			initSelectedCard();
			motionSelectedCardIndex = -1;
			motionSelectedCardIndex2 = -1;
			motionCards = null;
			isShowMessage = false;
		}
		setTitleBar();
	}

	// タイトルバー設定
	void setTitleBar() {
		// Both strings are built on the calling thread, then the TextViews are set inside a
		// Runnable posted to handler; either view may be absent, so each is null-checked.
		final String left = main.settings.getPlayerName();
		final String right = getGameInfo();
		handler.post(new Runnable() {
			public void run() {
				TextView l = (TextView) main.context.findViewById(R.id.title_left_text);
				TextView r = (TextView) main.context.findViewById(R.id.title_right_text);
				if (l != null) l.setText(left);
				if (r != null) r.setText(right);
			}
		});
	}

	// ゲーム情報(局数・ビッド・コントラクト)
	String getGameInfo() {
		// Builds, for round 3 of 12 after an 18 bid, the game label, "3/12", "18" and the contract
		// name; in Ramsch only the Ramsch label follows, and before a contract is chosen nothing
		// follows the round count.
		GameEngine e = main.engine;
		StringBuffer buf = new StringBuffer();
		buf.append(getString(R.string.str_game)).append(' ')
			.append(e.getRounds()).append('/').append(main.settings.getBtRounds());
		if (e.getRamsch()) {
			buf.append("  ").append(getString(R.string.str_ramsch));
		} else if (e.getContract1() != GameEngine.CONTRACT1_NONE) {
			buf.append("  ").append(e.getBid()).append(' ').append(getContractName());
		}
		return buf.toString();
	}

	// コントラクト名
	String getContractName() {
		// The trump suit indexes the strings as 1 spade, 2 heart, 3 diamond, 4 club, the order
		// showContractSuitDialog uses when it passes i + 1. Modifiers follow: Hand when the skat
		// was not taken, then one of Schneider, Schwarz or Ouvert, then Re or Kontra, with Re
		// replacing Kontra once both are set.
		GameEngine e = main.engine;
		StringBuffer buf = new StringBuffer();
		int c1 = e.getContract1();
		if (c1 == GameEngine.CONTRACT1_SUIT) {
			int[] id = {R.string.contract1s_spade, R.string.contract1s_heart,
				R.string.contract1s_diamond, R.string.contract1s_club};
			buf.append(getString(id[e.getTrumpSuit() - 1]));
		} else if (c1 == GameEngine.CONTRACT1_GRAND) {
			buf.append(getString(R.string.contract1_grand));
		} else if (c1 == GameEngine.CONTRACT1_NULL) {
			buf.append(getString(R.string.contract1_null));
		}
		if (!e.getSkat()) buf.append(' ').append(getString(R.string.str_hand));
		int c2 = e.getContract2();
		if (c2 == GameEngine.CONTRACT2_SCHNEIDER) buf.append(' ').append(getString(R.string.str_schneider));
		if (c2 == GameEngine.CONTRACT2_SCHWARZ) buf.append(' ').append(getString(R.string.str_schwarz));
		if (c2 == GameEngine.CONTRACT2_OUVERT) buf.append(' ').append(getString(R.string.str_ouvert));
		if (e.getRekontra()) {
			buf.append(' ').append(getString(R.string.str_rekontra));
		} else if (e.getKontra()) {
			buf.append(' ').append(getString(R.string.str_kontra));
		}
		return buf.toString();
	}

	String getString(int id) {
		return main.context.getString(id);
	}

	// ------------------------------------------------------------
	// 位置
	// ------------------------------------------------------------

	// カード位置の計算(ベース座標)
	void setLayoutPosition() {
		// All values are base coordinates. pad is unit * 2 / 5 + 1, so unit 10 gives 5, and the
		// bottom button bar's height is reserved only when buttons are enabled.
		int w = main.getBaseWidth();
		int h = main.getBaseHeight();
		int pad = unit * 2 / 5 + 1;
		int bar = main.settings.getButtons() ? bmpBtnNewgame.getBaseHeight() : 0;
		handY = h - bar - cardH - pad;
		Card[] listS = getHandListS();
		int count = listS.length;
		// Overlap of the S hand: at most 13/20 of a card, less when the row would not fit.
		// Example: w 800, pad 5, cardW 100 and 10 cards give min(65, 690 / 9 = 76) = 65 and sx =
		// (800 - 685) / 2 = 57; with 12 cards after taking the skat it is min(65, 62) = 62.
		// Math.max avoids dividing by zero for one card.
		int marginS = Math.min(cardW * 13 / 20, (w - pad * 2 - cardW) / Math.max(1, count - 1));
		int sx = (w - (marginS * (count - 1) + cardW)) / 2;
		// All twelve slots are placed even when fewer cards are held; only the first count are
		// drawn or hit-tested. Cards picked during skat selection are raised by a quarter card.
		for (int i=0; i<posHandS.length; i++) {
			int y = handY;
			if (isSelected(listS, i)) y -= cardH / 4;
			main.setPosition(posHandS[i], sx + marginS * i, y);
		}
		int marginV = cardH / 4;
		// W and E columns step by a quarter card; ten cards span marginV * 9 + cardH and are
		// centred in the space above the S row.
		handWY = (handY - (marginV * 9 + cardH)) / 2;
		for (int i=0; i<10; i++) {
			main.setPosition(posHandW[i], pad, handWY + marginV * i);
			main.setPosition(posHandE[i], w - pad - cardW, handWY + marginV * i);
		}
		// Skat, trick cards and trick slots are placed around cy, halfway down the space above the
		// S hand; the S trick card sits lower than the W and E ones.
		int cy = handY / 2;
		main.setPosition(posSkat[0], w / 2 - cardW - unit / 5, cy - cardH / 2 - unit * 2);
		main.setPosition(posSkat[1], w / 2 + unit / 5, cy - cardH / 2 - unit * 2);
		main.setPosition(posCardS, (w - cardW) / 2, cy - cardH / 2 + unit);
		main.setPosition(posCardW, w / 2 - cardW - unit / 2, cy - cardH / 2 - unit * 2);
		main.setPosition(posCardE, w / 2 + unit / 2, cy - cardH / 2 - unit * 2);
		main.setPosition(posWasteW, pad + cardW + pad, pad);
		main.setPosition(posWasteE, w - pad * 2 - cardW * 2, pad);
		main.setPosition(posWasteS, w - pad * 2 - cardW * 2, handY - cardH - pad);
		// The deck is drawn beside the dealer, so the deal animation starts from that player's
		// side.
		int dealer = main.engine.getDealer();
		if (dealer == GameEngine.PLAYERW) {
			main.setPosition(posDeck, pad, cy - cardH / 2);
		} else if (dealer == GameEngine.PLAYERE) {
			main.setPosition(posDeck, w - pad - cardW, cy - cardH / 2);
		} else {
			main.setPosition(posDeck, (w - cardW) / 2, handY);
		}
	}

	// 手札(S)の表示順(ソート済み手札+取ったスカート)
	Card[] getHandListS() {
		// Display order of the S row: the engine's sorted hand (sorted only with auto-sort on),
		// then any taken skat cards not yet merged. Indexes into this list match posHandS and the
		// skat selection indices, so drawing and hit-testing must build it the same way.
		CardLayout l = main.engine.getCardLayout();
		Card[] sorted = main.engine.getSortedHand(l.handS, main.settings.getAutoSort());
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i=0; i<sorted.length; i++) list.add(sorted[i]);
		for (int i=0; i<l.skatS.length; i++) {
			if (l.skatS[i] != null) list.add(l.skatS[i]);
		}
		return list.toArray(new Card[0]);
	}

	// 手札(W,E)の表示順
	Card[] getHandList(int player) {
		// Null slots left by played cards are skipped, so the list shrinks as tricks are played;
		// taken skat cards come last.
		Card[] hand = main.engine.getHand(player);
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i=0; i<hand.length; i++) {
			if (hand[i] != null) list.add(hand[i]);
		}
		Card[] skat = main.engine.getSkatCard(player);
		for (int i=0; i<skat.length; i++) {
			if (skat[i] != null) list.add(skat[i]);
		}
		return list.toArray(new Card[0]);
	}

	// 手札のカード位置
	DrawBitmap getHandPos(int player, Card card) {
		// Finds the card by identity; if it is not in the list the first slot is used. For W and E
		// the offset centres shorter hands, e.g. 6 cards give (10 - 6) / 2 = 2 so they fill slots
		// 2 to 7, and Math.min keeps the slot at or below 9.
		Card[] list = (player == GameEngine.PLAYERS) ? getHandListS() : getHandList(player);
		int index = 0;
		for (int i=0; i<list.length; i++) {
			if (list[i] == card) index = i;
		}
		if (player == GameEngine.PLAYERS) return posHandS[index];
		int offset = (10 - list.length) / 2;
		return (player == GameEngine.PLAYERW ? posHandW : posHandE)[Math.min(9, index + offset)];
	}

	/**
	 * Any player that is not S or W gets the E trick slot.
	 */
	DrawBitmap getTrickPos(int player) {
		return player == GameEngine.PLAYERS ? posCardS : (player == GameEngine.PLAYERW ? posCardW : posCardE);
	}

	/**
	 * Any player that is not S or W gets the E pile position.
	 */
	DrawBitmap getWastePos(int player) {
		return player == GameEngine.PLAYERS ? posWasteS : (player == GameEngine.PLAYERW ? posWasteW : posWasteE);
	}

	// スカート選択チェック(表示インデックス)
	boolean isSelected(Card[] list, int index) {
		// Indices refer to getHandListS order; outside the skat selection state no card is raised.
		if (main.engine.getState() != GameEngine.STATE_SKAT_SELECT) return false;
		return index < list.length && (index == motionSelectedCardIndex || index == motionSelectedCardIndex2);
	}

	// ------------------------------------------------------------
	// 描画
	// ------------------------------------------------------------

	// レイアウト描画
	void drawLayout(Canvas canvas) {
		// Positions are recomputed every frame, so changes in hand size and selection show at
		// once. While the deal animation runs, hands and skat are left to the animation, but trick
		// piles and trick cards are still drawn.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		setLayoutPosition();
		boolean dealing = state == STATE_ANIMATION && anmManager.getType() == AT_DEAL;

		// 捨て札
		drawWaste(canvas, l.wasteW, posWasteW);
		drawWaste(canvas, l.wasteE, posWasteE);
		drawWaste(canvas, l.wasteS, posWasteS);

		if (!dealing) {
			// スカート
			for (int i=0; i<l.skat.length; i++) {
				// Middle skat cards are shown only in states numbered below STATE_TRICK, which
				// relies on the engine's state ordering.
				if (l.skat[i] != null && e.getState() < GameEngine.STATE_TRICK) {
					drawCard(canvas, l.skat[i], posSkat[i]);
				}
			}
			// 手札(W,E)
			Card[] listW = getHandList(GameEngine.PLAYERW);
			int offset = (10 - listW.length) / 2;
			for (int i=0; i<listW.length; i++) drawCard(canvas, listW[i], posHandW[Math.min(9, i + offset)]);
			Card[] listE = getHandList(GameEngine.PLAYERE);
			offset = (10 - listE.length) / 2;
			for (int i=0; i<listE.length; i++) drawCard(canvas, listE[i], posHandE[Math.min(9, i + offset)]);
			// 手札(S)
			Card[] listS = getHandListS();
			for (int i=0; i<listS.length; i++) {
				// Once moved, the dragged card is left out of the row and drawn last at the
				// finger, so it appears above everything else.
				if (!(dragNoDraw && listS[i] == dragCard)) drawCard(canvas, listS[i], posHandS[i]);
			}
		}

		// 場札
		drawCard(canvas, l.cardW, posCardW);
		drawCard(canvas, l.cardE, posCardE);
		drawCard(canvas, l.cardS, posCardS);

		// メッセージ
		int w = main.getBaseWidth();
		int pad = unit * 2 / 5 + 1;
		// W's bubble sits right of the W column and E's left of the E column, both below the top
		// of their column's first card; S's sits just above the S row.
		drawMessage(canvas, bmpDrawMsgW, drawMsgWidthW, bmpMsg21, bmpMsg22, bmpMsg23,
			pad * 2 + cardW, handWY + cardH);
		drawMessage(canvas, bmpDrawMsgE, drawMsgWidthE, bmpMsg31, bmpMsg32, bmpMsg33,
			w - pad * 2 - cardW - drawMsgWidthE, handWY + cardH);
		drawMessage(canvas, bmpDrawMsgS, drawMsgWidthS, bmpMsg11, bmpMsg12, bmpMsg13,
			pad * 2 + cardW, handY - bmpMsg11.getBaseHeight() - pad * 2);

		// 得点ボタン
		main.drawBitmap(canvas, bmpScore, (w - bmpScore.getBaseWidth()) / 2, pad);

		// ボタン
		DrawBitmap[] btn = getButtons();
		// Buttons are centred as one row with unit gaps; bw counts one gap too many, which the +
		// unit cancels. Example: w 800, two 100-wide buttons and unit 10 give bw 220 and bx 295,
		// so the row covers 295 to 505 around 400.
		int bw = 0;
		for (int i=0; i<btn.length; i++) bw += btn[i].getBaseWidth() + unit;
		int bx = (w - bw + unit) / 2;
		int by = handY - bmpBtnDeal.getBaseHeight() - cardH / 4 - pad;
		for (int i=0; i<btn.length; i++) {
			main.drawBitmap(canvas, btn[i], bx, by);
			bx += btn[i].getBaseWidth() + unit;
		}

		// ドラッグ中のカード
		if (dragNoDraw && dragCard != null) {
			drawMotionCard(canvas, dragCard, dragMoveDiffX - main.getStartPosX(), 0,
				dragMoveDiffY - main.getStartPosY(), 0, 0);
		}
	}

	// カード描画
	void drawCard(Canvas canvas, Card card, DrawBitmap pos) {
		// Cards under animation are skipped and drawn by the animation; a resting card is passed
		// with equal start and end positions.
		if (card == null || isMotionCard(card)) return;
		drawMotionCard(canvas, card, pos.getPosX(), pos.getPosX(), pos.getPosY(), pos.getPosY(), 1.0f);
	}

	boolean isMotionCard(Card card) {
		// Matches by identity and only while the view is in STATE_ANIMATION, so a leftover
		// motionCards list cannot hide resting cards.
		if (motionCards == null || state != STATE_ANIMATION) return false;
		for (int i=0; i<motionCards.length; i++) {
			if (motionCards[i] == card) return true;
		}
		return false;
	}

	// 捨て札描画
	void drawWaste(Canvas canvas, CardPile pile, DrawBitmap pos) {
		// Only the top card of each won-trick pile is shown.
		Card card = pile.getTopCard();
		if (card != null) drawCard(canvas, card, pos);
	}

	// 吹き出し描画
	void drawMessage(Canvas canvas, DrawBitmap[] msg, int width, DrawBitmap small,
		DrawBitmap medium, DrawBitmap large, int x, int y) {
		// Picks the bubble image whose width equals the stored width, falling back to large, then
		// centres the parts horizontally and each part vertically inside it.
		if (msg == null) return;
		DrawBitmap bubble = (width == posMsgWidthSmall) ? small : (width == posMsgWidthMedium ? medium : large);
		main.drawBitmap(canvas, bubble, x, y);
		int mw = 0;
		for (int i=0; i<msg.length; i++) mw += msg[i].getBaseWidth();
		int mx = x + (bubble.getBaseWidth() - mw) / 2;
		for (int i=0; i<msg.length; i++) {
			main.drawBitmap(canvas, msg[i], mx, y + (bubble.getBaseHeight() - msg[i].getBaseHeight()) / 2);
			mx += msg[i].getBaseWidth();
		}
	}

	// 表示中のボタン
	DrawBitmap[] getButtons() {
		// Returns the buttons valid for the current state; clickEvent hit-tests against this same
		// list, so only buttons drawn here can be pressed.
		GameEngine e = main.engine;
		ArrayList<DrawBitmap> list = new ArrayList<DrawBitmap>();
		int s = e.getState();
		// アニメーション終了時は次の状態で描画する
		int st = (state == STATE_ANIMATION && anmManager.isStopping()) ? nextState : state;
		// Deal needs view STATE_PLAY with the engine waiting to deal; every other button needs
		// STATE_MYTURN with S to move.
		if (st == STATE_PLAY && s == GameEngine.STATE_DEAL) {
			list.add(bmpBtnDeal);
		} else if (st == STATE_MYTURN && e.getTurn() == GameEngine.PLAYERS) {
			if (s == GameEngine.STATE_BID1 || s == GameEngine.STATE_BID2 || s == GameEngine.STATE_BID3) {
				list.add(bmpBtnBid);
				list.add(bmpBtnPass);
			} else if (s == GameEngine.STATE_BID1_REPLY || s == GameEngine.STATE_BID2_REPLY) {
				list.add(bmpBtnYes);
				list.add(bmpBtnPass);
			} else if (s == GameEngine.STATE_SKAT) {
				list.add(bmpBtnSkat);
				list.add(bmpBtnHand);
			} else if (s == GameEngine.STATE_SKAT_SELECT) {
				// Done appears only when two cards are picked.
				if (motionSelectedCardIndex >= 0 && motionSelectedCardIndex2 >= 0) list.add(bmpBtnDone);
			} else if (s == GameEngine.STATE_CONTRACT) {
				list.add(bmpBtnContract);
			} else if (s == GameEngine.STATE_TRICK) {
				// Kontra, Re and Concede are each offered during tricks whenever their checks
				// pass.
				if (checkKontra(GameEngine.PLAYERS)) list.add(bmpBtnKontra);
				if (checkRekontra(GameEngine.PLAYERS)) list.add(bmpBtnRe);
				if (checkConcede(GameEngine.PLAYERS)) list.add(bmpBtnConcede);
			}
		}
		return list.toArray(new DrawBitmap[0]);
	}

	// ------------------------------------------------------------
	// メッセージ(吹き出し)
	// ------------------------------------------------------------

	void initMessage() {
		// Hides all three bubbles.
		bmpDrawMsgS = null;
		bmpDrawMsgW = null;
		bmpDrawMsgE = null;
	}

	// 吹き出しの設定
	void setMessage(int player, DrawBitmap[] msg) {
		// Uses the smallest bubble wider than the parts' total plus one unit. Example with bubbles
		// 60, 100 and 140 wide and unit 10: parts 45 wide give 55 < 60, small; parts 70 wide give
		// 80 < 100, medium; parts 90 or wider get large.
		int mw = 0;
		for (int i=0; i<msg.length; i++) mw += msg[i].getBaseWidth();
		int width = posMsgWidthLarge;
		if (mw + unit < posMsgWidthSmall) {
			width = posMsgWidthSmall;
		} else if (mw + unit < posMsgWidthMedium) {
			width = posMsgWidthMedium;
		}
		// Any player value that is not S or W is stored for E.
		if (player == GameEngine.PLAYERS) {
			bmpDrawMsgS = msg;
			drawMsgWidthS = width;
		} else if (player == GameEngine.PLAYERW) {
			bmpDrawMsgW = msg;
			drawMsgWidthW = width;
		} else {
			bmpDrawMsgE = msg;
			drawMsgWidthE = width;
		}
	}

	void setMessage(int player, DrawBitmap msg) {
		setMessage(player, new DrawBitmap[] {msg});
	}

	// 数字のメッセージ
	DrawBitmap[] getNumberMessage(int value) {
		// Spells the value digit by digit, e.g. 23 becomes bmpMsgNum[2] then bmpMsgNum[3]; doBid
		// calls it only with positive bids.
		String s = String.valueOf(value);
		DrawBitmap[] msg = new DrawBitmap[s.length()];
		for (int i=0; i<msg.length; i++) msg[i] = bmpMsgNum[s.charAt(i) - '0'];
		return msg;
	}

	// コントラクトのメッセージ
	DrawBitmap[] getContractMessage() {
		// Any contract1 other than suit or grand shows the Null image, so call this only after a
		// contract is set; suit images follow trump numbers 1 spade to 4 club.
		GameEngine e = main.engine;
		ArrayList<DrawBitmap> list = new ArrayList<DrawBitmap>();
		int c1 = e.getContract1();
		if (c1 == GameEngine.CONTRACT1_SUIT) {
			DrawBitmap[] suit = {bmpMsgSpade, bmpMsgHeart, bmpMsgDiamond, bmpMsgClub};
			list.add(suit[e.getTrumpSuit() - 1]);
		} else if (c1 == GameEngine.CONTRACT1_GRAND) {
			list.add(bmpMsgGrand);
		} else {
			list.add(bmpMsgNull);
		}
		if (!e.getSkat()) list.add(bmpMsgHand);
		int c2 = e.getContract2();
		if (c2 == GameEngine.CONTRACT2_SCHNEIDER) list.add(bmpMsgSchneider);
		if (c2 == GameEngine.CONTRACT2_SCHWARZ) list.add(bmpMsgSchwarz);
		if (c2 == GameEngine.CONTRACT2_OUVERT) list.add(bmpMsgOuvert);
		return list.toArray(new DrawBitmap[0]);
	}

	// ------------------------------------------------------------
	// アニメーション
	// ------------------------------------------------------------

	// モーション開始
	void startMotion(int action, int type) {
		// Once the connection is lost no motion starts, so play stops where it is. nextState is
		// set to STATE_CANCEL for process to replace.
		if (netLost) return;
		anmManager.init(action, type);
		nextState = STATE_CANCEL;
		startAnimation();
	}

	// メッセージ表示の待機
	void startWait(int action) {
		// A pause with no card movement, long enough to read a bubble; its AC_ code runs in
		// doAction when it ends.
		setMotion();
		motionTimeWaitMsg = motionTimeFlip;
		setMotionWait(motionTimeWaitMsg, true);
		startMotion(action, AT_WAIT);
	}

	// アニメーション完了後の処理
	void process() {
		// Runs when an animation ends: the category stored by startMotion selects the action, and
		// motionCards is cleared first so moved cards are drawn at their new places.
		int action = anmManager.getCategory();
		anmManager.stop();
		initMotionLayout();
		motionCards = null;
		int next = STATE_CANCEL;
		synchronized (main.getHolder()) {
			// doAction may start the next motion itself, which goes through startMotion and resets
			// nextState to STATE_CANCEL.
			next = doAction(action);
		}
		if (anmManager.isStopping()) {
			// STATE_CANCEL from doAction means no fixed next state, so getThinkState picks one;
			// after a lost connection the view goes to STATE_NONE.
			nextState = netLost ? STATE_NONE : (next == STATE_CANCEL ? getThinkState() : next);
		}
		drawView();
	}

	// アクション処理(戻り値:次の状態)
	int doAction(int action) {
		GameEngine e = main.engine;
		switch (action) {
		case AC_DEAL:
			// 手札(S)を表にする
			Card[] hand = e.getHand(GameEngine.PLAYERS);
			for (int i=0; i<hand.length; i++) hand[i].setReverse(false);
			e.setState(GameEngine.STATE_BID1);
			e.setTurn(e.getMiddlehand());
			motionCallerPlayer = e.getMiddlehand();
			motionNextPlayer = e.getForehand();
			break;
		case AC_REDEAL:
			// A network client does not shuffle: it returns to the deal state and waits in
			// STATE_AITURN for the server's deal message, while the server or a local game deals
			// at once.
			if (isNet() && netSeat != 1) {
				e.setState(GameEngine.STATE_DEAL);
				return STATE_AITURN;
			}
			deal();
			break;
		case AC_SKAT_TAKE:
			e.setState(GameEngine.STATE_SKAT_SELECT);
			break;
		case AC_SKAT_DISCARD:
			e.setState(GameEngine.STATE_CONTRACT);
			break;
		case AC_CONTRACT:
			startTrick();
			break;
		case AC_PLAY:
			// The trick is complete when all three slots hold cards: the engine finds the winner,
			// both brains record the trick, and after a pause AC_TRICK_SHOW moves the cards.
			// Otherwise the turn passes to the next player.
			if (e.getTrickCard(GameEngine.PLAYERS) != null && e.getTrickCard(GameEngine.PLAYERW) != null
				&& e.getTrickCard(GameEngine.PLAYERE) != null) {
				// トリック判定
				e.setState(GameEngine.STATE_TRICK_CHECK);
				e.checkTrick();
				CardLayout l = e.getCardLayout();
				for (int i=0; i<main.brain.length; i++) {
					main.brain[i].memoryTrick(l.cardS, l.cardW, l.cardE);
				}
				startWait(AC_TRICK_SHOW);
			} else {
				e.setState(GameEngine.STATE_TRICK);
				e.changeTurn();
			}
			break;
		case AC_TRICK_SHOW:
			takeTrick();
			break;
		case AC_TRICK_TAKE:
			endTrick();
			// STATE_PLAY is returned after the last trick, when endTrick has already ended the
			// game.
			if (e.getState() == GameEngine.STATE_TRICK_END) return STATE_PLAY;
			break;
		case AC_GAME_END:
			endGame();
			// A conceded game ends here; STATE_PLAY leaves the score dialogs in control.
			return STATE_PLAY;
		}
		return STATE_CANCEL;
	}

	// ------------------------------------------------------------
	// 配布
	// ------------------------------------------------------------

	void deal() {
		// Only the dealing device shuffles. In a network game the pile order is sent as deal,
		// dealer seat and each card key, so every device deals the same cards; applyMove rebuilds
		// the pile from those keys.
		GameEngine e = main.engine;
		e.initGame();
		e.shuffle();
		if (isNet()) {
			StringBuffer buf = new StringBuffer("deal:" + toGlobal(e.getDealer()));
			Card[] list = e.getCardLayout().pile.getCardList();
			for (int i=0; i<list.length; i++) buf.append(':').append(list[i].getKey());
			send(buf.toString());
		}
		dealCards();
	}

	// 山札からカードを配る
	void dealCards() {
		// Fills hands and skat from the pile and animates every card from the deck to its slot.
		// Both brains are reset, the one at index 0 for E, matching getBrain.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		e.setState(GameEngine.STATE_DEAL);
		initMessage();
		for (int i=0; i<main.brain.length; i++) {
			main.brain[i].initGame(i == 0 ? GameEngine.PLAYERE : GameEngine.PLAYERW);
		}
		setLayoutPosition();

		// 3-スカート2-4-3の順で配る
		Card[] card = new Card[GameEngine.CARD_COUNT];
		DrawBitmap[] from = new DrawBitmap[card.length];
		DrawBitmap[] to = new DrawBitmap[card.length];
		int[] player = new int[card.length];
		int[] count = new int[4];
		// Packets go to forehand, middlehand, rearhand in turn: 3 each, the two skat cards (the 0
		// entry), 4 each, then 3 each, giving 10 per player. count holds the next hand slot per
		// player number.
		int[] packet = {3, 0, 4, 3};
		int[] order = {e.getForehand(), e.getMiddlehand(), e.getRearhand()};
		int k = 0;
		for (int p=0; p<packet.length; p++) {
			if (packet[p] == 0) {
				// Skat cards go to the skat slots and carry AD_NOPLAYER instead of a player.
				for (int i=0; i<GameEngine.CARD_SKAT_COUNT; i++) {
					Card c = l.pile.popBottomCard();
					l.skat[i] = c;
					card[k] = c;
					player[k] = AD_NOPLAYER;
					to[k] = posSkat[i];
					k++;
				}
				continue;
			}
			for (int o=0; o<order.length; o++) {
				int pl = order[o];
				for (int i=0; i<packet[p]; i++) {
					Card c = l.pile.popBottomCard();
					e.getHand(pl)[count[pl]] = c;
					card[k] = c;
					player[k] = pl;
					to[k] = pl == GameEngine.PLAYERS ? posHandS[count[pl]]
						: (pl == GameEngine.PLAYERW ? posHandW[count[pl]] : posHandE[count[pl]]);
					count[pl]++;
					k++;
				}
			}
		}
		// Every card starts at the deck. The first slot and spacing per player are listed in S, W,
		// E order with a zero fourth entry; W and E share the vertical step m.
		for (int i=0; i<from.length; i++) from[i] = posDeck;
		int[] posX = {posHandS[0].getPosX(), posHandW[0].getPosX(), posHandE[0].getPosX(), 0};
		int[] posY = {posHandS[0].getPosY(), posHandW[0].getPosY(), posHandE[0].getPosY(), 0};
		int m = posHandW[1].getPosY() - posHandW[0].getPosY();
		int[] margin = {posHandS[1].getPosX() - posHandS[0].getPosX(), m, m, 0};
		setMotionDeal(card, from, to, player, posX, posY, margin, AM_FRONT, true);
		startMotion(AC_DEAL, AT_DEAL);
		// Refreshes the title to show the new round.
		setTitleBar();
	}

	// ------------------------------------------------------------
	// ビッド
	// ------------------------------------------------------------

	// ビッド(value=0:パス)
	void doBid(int player, int value) {
		// value 0 is a pass. The move is sent before the engine changes, so peers replay it from
		// the same state. A bid at BID1 or BID2 hands the turn to the answering player; at BID3
		// the forehand's bid wins at once.
		GameEngine e = main.engine;
		int s = e.getState();
		sendMove(player, "bid", String.valueOf(value));
		if (value > 0) {
			e.setBid(value);
			setMessage(player, getNumberMessage(value));
			if (s == GameEngine.STATE_BID3) {
				setBidWinner(player);
			} else {
				e.setState(s == GameEngine.STATE_BID1 ? GameEngine.STATE_BID1_REPLY : GameEngine.STATE_BID2_REPLY);
				e.setTurn(motionNextPlayer);
			}
		} else {
			setMessage(player, bmpMsgPass);
			// A middlehand pass at BID1 starts BID2 with the rearhand against the forehand. At
			// BID2, if nobody has bid yet, the forehand gets BID3 to open alone; otherwise the
			// waiting holder wins. A pass at BID3 means all three passed.
			if (s == GameEngine.STATE_BID1) {
				startBid2(motionNextPlayer);
			} else if (s == GameEngine.STATE_BID2) {
				if (e.getBid() == GameEngine.INIT_BID) {
					// 誰もビッドしていない:先手が18で始められる
					e.setState(GameEngine.STATE_BID3);
					e.setTurn(e.getForehand());
				} else {
					setBidWinner(motionNextPlayer);
				}
			} else {
				// 全員パス
				e.setPass(true);
				// With Ramsch points enabled a Ramsch game follows; otherwise the deal moves on
				// and is redone after the pause.
				if (main.settings.getBtRamschPoints() != GameSettings.RAMSCH_POINTS_DISABLE) {
					e.setRamsch(true);
					startWait(AC_CONTRACT);
				} else {
					e.changeDealer();
					e.setState(GameEngine.STATE_NONE);
					startWait(AC_REDEAL);
				}
				// The all-pass paths start their own wait, so the common AC_MESSAGE wait is
				// skipped.
				return;
			}
		}
		startWait(AC_MESSAGE);
	}

	// 受ける側の応答(true:はい)
	void doReply(int player, boolean yes) {
		// Yes keeps the holder in and hands the turn back to the caller at the same stage. No at
		// BID1_REPLY makes the caller the holder for the rearhand's BID2; no at BID2_REPLY gives
		// the game to the caller, the rearhand.
		GameEngine e = main.engine;
		int s = e.getState();
		sendMove(player, "reply", yes ? "1" : "0");
		if (yes) {
			setMessage(player, bmpMsgYes);
			e.setState(s == GameEngine.STATE_BID1_REPLY ? GameEngine.STATE_BID1 : GameEngine.STATE_BID2);
			e.setTurn(motionCallerPlayer);
		} else {
			setMessage(player, bmpMsgPass);
			if (s == GameEngine.STATE_BID1_REPLY) {
				startBid2(motionCallerPlayer);
			} else {
				setBidWinner(motionCallerPlayer);
			}
		}
		startWait(AC_MESSAGE);
	}

	// 後手がビッドする
	void startBid2(int holder) {
		// The rearhand calls against holder, the player still in from BID1.
		GameEngine e = main.engine;
		e.setState(GameEngine.STATE_BID2);
		motionNextPlayer = holder;
		motionCallerPlayer = e.getRearhand();
		e.setTurn(motionCallerPlayer);
	}

	// 落札者
	void setBidWinner(int player) {
		// The declarer moves first, to decide on the skat, and the title shows the new bid.
		GameEngine e = main.engine;
		e.setBidWinner(player);
		e.setTurn(player);
		e.setState(GameEngine.STATE_SKAT);
		setTitleBar();
	}

	// ------------------------------------------------------------
	// スカート・コントラクト
	// ------------------------------------------------------------

	// スカートを取る(S)
	void takeSkatS() {
		// Selection is cleared, the skat joins S's cards face up, and both cards fly from the skat
		// slots to the end of the S row; setLayoutPosition runs first so those slots reflect the
		// twelve-card row.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		motionSelectedCardIndex = -1;
		motionSelectedCardIndex2 = -1;
		Card[] sk = takeSkat(GameEngine.PLAYERS);
		for (int i=0; i<sk.length; i++) sk[i].setReverse(false);
		e.setState(GameEngine.STATE_SKAT_MOVE);
		setMessage(GameEngine.PLAYERS, bmpMsgSkat);
		setLayoutPosition();
		DrawBitmap[] to = {getHandPos(GameEngine.PLAYERS, sk[0]), getHandPos(GameEngine.PLAYERS, sk[1])};
		motionCards = sk.clone();
		setMotionMoveAll(sk.clone(), posSkat.clone(), to, AM_FRONT, true);
		startMotion(AC_SKAT_TAKE, AT_MOVE_ALL);
	}

	// スカートを手札へ取る
	Card[] takeSkat(int player) {
		// Marks the game as a skat game rather than a hand game and moves both middle skat cards
		// into the player's skat area, leaving the middle empty.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		e.setSkat(true);
		Card[] sk = e.getSkatCard(player);
		for (int i=0; i<sk.length; i++) {
			sk[i] = l.skat[i];
			l.skat[i] = null;
		}
		return sk;
	}

	// スカート選択(S)
	void selectSkatCard(int index) {
		// Toggles a pick, keeping at most two. Example: with (3, 7) picked, tapping 3 leaves (7,
		// -1), then tapping 7 leaves (-1, -1); with two picked, a third card is ignored.
		if (index == motionSelectedCardIndex) {
			motionSelectedCardIndex = motionSelectedCardIndex2;
			motionSelectedCardIndex2 = -1;
		} else if (index == motionSelectedCardIndex2) {
			motionSelectedCardIndex2 = -1;
		} else if (motionSelectedCardIndex < 0) {
			motionSelectedCardIndex = index;
		} else if (motionSelectedCardIndex2 < 0) {
			motionSelectedCardIndex2 = index;
		}
	}

	// 選択した2枚を捨てる(S)
	void discardSkatS() {
		// Keys and start positions are read from the display list before discardSkat changes the
		// hand, because the selection indices refer to that list.
		Card[] list = getHandListS();
		int[] keys = {list[motionSelectedCardIndex].getKey(), list[motionSelectedCardIndex2].getKey()};
		DrawBitmap[] from = {posHandS[motionSelectedCardIndex], posHandS[motionSelectedCardIndex2]};
		sendMove(GameEngine.PLAYERS, "skat", "1:" + keys[0] + ":" + keys[1]);
		Card[] card = discardSkat(GameEngine.PLAYERS, keys);
		motionSelectedCardIndex = -1;
		motionSelectedCardIndex2 = -1;
		main.engine.setState(GameEngine.STATE_SKAT_SELECT_MOVE);
		motionCards = card;
		setMotionMoveAll(card, from, posSkat.clone(), AM_FRONT, true);
		startMotion(AC_SKAT_DISCARD, AT_MOVE_ALL);
	}

	// スカートを捨てる(手札+スカートから指定キーの2枚)
	Card[] discardSkat(int player, int[] keys) {
		// Each key is looked up in both the hand and the taken skat, and the match goes to middle
		// skat slot k; both keys must name cards the player holds, since every slot is turned face
		// down afterward. Remaining taken skat cards then fill the first empty hand slots, leaving
		// ten cards.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		Card[] hand = e.getHand(player);
		Card[] sk = e.getSkatCard(player);
		for (int k=0; k<keys.length; k++) {
			for (int i=0; i<hand.length; i++) {
				if (hand[i] != null && hand[i].getKey() == keys[k]) {
					l.skat[k] = hand[i];
					hand[i] = null;
				}
			}
			for (int i=0; i<sk.length; i++) {
				if (sk[i] != null && sk[i].getKey() == keys[k]) {
					l.skat[k] = sk[i];
					sk[i] = null;
				}
			}
		}
		// 残りのスカートを手札へ
		for (int i=0; i<sk.length; i++) {
			if (sk[i] == null) continue;
			for (int j=0; j<hand.length; j++) {
				if (hand[j] == null) {
					hand[j] = sk[i];
					sk[i] = null;
					break;
				}
			}
		}
		for (int i=0; i<l.skat.length; i++) l.skat[i].setReverse(true);
		return l.skat.clone();
	}

	// コントラクトの設定(false:ビッド値に届かない)
	boolean setContract(int player, int contract1, int contract2, int trumpSuit) {
		// The contract is written to the engine before the check, since checkContract reads it
		// there. Only S's own choice is checked against the bid; a rejected choice is reset and
		// never sent. Contracts from a brain or the network are applied as given.
		GameEngine e = main.engine;
		e.setContract1(contract1);
		e.setContract2(contract2);
		e.setTrumpSuit(trumpSuit);
		if (player == GameEngine.PLAYERS && !e.checkContract()) {
			e.setContract1(GameEngine.CONTRACT1_NONE);
			e.setContract2(GameEngine.CONTRACT2_NONE);
			e.setTrumpSuit(GameEngine.TRUMP_SUIT_NONE);
			return false;
		}
		sendMove(player, "contract", contract1 + ":" + contract2 + ":" + trumpSuit);
		e.setTurn(player);
		// The declarer keeps the turn, and the AC_CONTRACT pause that follows leads to startTrick.
		e.setTop();
		e.setState(GameEngine.STATE_OUVERT);
		setMessage(player, getContractMessage());
		setTitleBar();
		// ウーベルト:ソリストの手札を表にする
		if (contract2 == GameEngine.CONTRACT2_OUVERT) {
			Card[] hand = e.getHand(player);
			for (int i=0; i<hand.length; i++) {
				if (hand[i] != null) hand[i].setReverse(false);
			}
		}
		startWait(AC_CONTRACT);
		return true;
	}

	// トリック開始
	void startTrick() {
		// The forehand leads the first trick.
		GameEngine e = main.engine;
		e.setState(GameEngine.STATE_TRICK);
		e.initTrick();
		e.setTurn(e.getForehand());
		motionMessageInit = true;
		setTitleBar();
	}

	// ------------------------------------------------------------
	// トリック
	// ------------------------------------------------------------

	// カードを出す
	void playCard(int player, Card card, DrawBitmap from) {
		// Removes the card from the hand by identity, puts it face up in the player's trick slot,
		// and records the first card's player as leader. The engine is in STATE_TRICK_MOVE while
		// the card moves; AC_PLAY then decides whether the trick is complete.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		sendMove(player, "card", String.valueOf(card.getKey()));
		Card[] hand = e.getHand(player);
		for (int i=0; i<hand.length; i++) {
			if (hand[i] == card) hand[i] = null;
		}
		card.setReverse(false);
		if (player == GameEngine.PLAYERS) {
			l.cardS = card;
		} else if (player == GameEngine.PLAYERW) {
			l.cardW = card;
		} else {
			l.cardE = card;
		}
		if (e.getLeadPlayer() == GameEngine.NOPLAYER) e.setLeadPlayer(player);
		if (motionMessageInit) {
			initMessage();
			motionMessageInit = false;
		}
		e.setState(GameEngine.STATE_TRICK_MOVE);
		main.soundManager.play(SoundManager.SE_CARD1);
		motionCards = new Card[] {card};
		setMotionMove(card, from, getTrickPos(player), AM_FRONT);
		startMotion(AC_PLAY, AT_MOVE);
	}

	// トリックを勝者の捨て札へ移動
	void takeTrick() {
		// All three cards fly to the winner's pile position; the pile itself is updated only in
		// endTrick.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		int winner = e.getTrickWinner();
		e.setState(GameEngine.STATE_TRICK_CHECK_MOVE);
		Card[] card = {l.cardS, l.cardW, l.cardE};
		DrawBitmap[] from = {posCardS, posCardW, posCardE};
		DrawBitmap w = getWastePos(winner);
		DrawBitmap[] to = {w, w, w};
		motionCards = card;
		setMotionMoveAll(card, from, to, AM_FRONT, true);
		startMotion(AC_TRICK_TAKE, AT_MOVE_ALL);
	}

	// トリック終了
	void endTrick() {
		// Cards go face down onto the winner's pile when auto face-down is on, and the winner
		// leads next; if the engine reports all tricks played, the game ends here.
		GameEngine e = main.engine;
		CardLayout l = e.getCardLayout();
		int winner = e.getTrickWinner();
		Card[] card = {l.cardS, l.cardW, l.cardE};
		CardPile waste = e.getWaste(winner);
		for (int i=0; i<card.length; i++) {
			card[i].setReverse(main.settings.getAutoFaceDown());
			waste.pushCard(card[i]);
		}
		l.cardS = null;
		l.cardW = null;
		l.cardE = null;
		initMessage();
		e.initTrick();
		e.setTurn(winner);
		e.setState(GameEngine.STATE_TRICK);
		if (e.checkTrickEnd()) {
			endGame();
		}
	}

	// ゲーム終了(得点計算)
	void endGame() {
		// Reached after the last trick or a concession: all hands are turned face up, the engine
		// scores, and the score dialog is posted to handler.
		GameEngine e = main.engine;
		e.setState(GameEngine.STATE_TRICK_END);
		// 残りの手札を表にする
		for (int p=GameEngine.PLAYERS; p<=GameEngine.PLAYERE; p++) {
			Card[] hand = e.getHand(p);
			for (int i=0; i<hand.length; i++) {
				if (hand[i] != null) hand[i].setReverse(false);
			}
		}
		e.setScore();
		setTitleBar();
		isShowMessage = true;
		showMessageThread();
	}

	// コントラ・レコントラ宣言
	void sayKontra(int player, boolean re) {
		// Only sets the engine flag; the turn does not change, so the same player still has to
		// play.
		sendMove(player, re ? "re" : "kontra", "");
		if (re) {
			main.engine.setRekontra(true);
		} else {
			main.engine.setKontra(true);
		}
		setMessage(player, re ? bmpMsgRe : bmpMsgKontra);
		setTitleBar();
	}

	// コンシード
	void concede(int player) {
		// The game ends after the bubble's pause, through AC_GAME_END.
		sendMove(player, "concede", "");
		main.engine.setConceding(true);
		setMessage(player, bmpMsgConcede);
		startWait(AC_GAME_END);
	}

	// コントラ可能チェック
	boolean checkKontra(int player) {
		// A defender may say Kontra only with a full hand, that is before playing a card, only
		// once, outside Ramsch, and only when the series allows it.
		GameEngine e = main.engine;
		return main.settings.getBtKontra() && !e.getRamsch() && !e.getKontra()
			&& player != e.getBidWinner() && e.getHandCount(e.getHand(player)) == GameEngine.CARD_HAND_COUNT;
	}

	// レコントラ可能チェック
	boolean checkRekontra(int player) {
		// The declarer may answer Kontra with Re while at most one card has been played.
		GameEngine e = main.engine;
		return e.getKontra() && !e.getRekontra() && player == e.getBidWinner()
			&& e.getHandCount(e.getHand(player)) >= GameEngine.CARD_HAND_COUNT - 1;
	}

	// コンシード可能チェック
	boolean checkConcede(int player) {
		// Only the declarer may concede, outside Ramsch, when the series allows it.
		GameEngine e = main.engine;
		return main.settings.getBtConcede() && !e.getRamsch() && player == e.getBidWinner();
	}

	// ------------------------------------------------------------
	// コンピューター・自分のターン
	// ------------------------------------------------------------

	BrainManager getBrain(int player) {
		// brain[0] plays E and brain[1] plays W; dealCards initialises them the same way.
		return player == GameEngine.PLAYERE ? main.brain[0] : main.brain[1];
	}

	// コンピューターのターン
	void aiturn() {
		// Acts for the player whose turn it is. Remote players, and every network deal phase, read
		// the next message instead of thinking.
		GameEngine e = main.engine;
		synchronized (main.getHolder()) {
			int player = e.getTurn();
			BrainManager b = getBrain(player);
			if (isRemote(player) || (isNet() && e.getState() == GameEngine.STATE_DEAL)) {
				readMove();
				return;
			}
			switch (e.getState()) {
			case GameEngine.STATE_BID1:
			case GameEngine.STATE_BID2:
			case GameEngine.STATE_BID3:
				doBid(player, b.checkBid() ? b.getBid() : 0);
				break;
			case GameEngine.STATE_BID1_REPLY:
			case GameEngine.STATE_BID2_REPLY:
				doReply(player, b.checkBid());
				break;
			case GameEngine.STATE_SKAT:
				// A computer player takes and discards the skat in one step, with no animation.
				if (b.checkSkat()) {
					takeSkat(player);
					int[] keys = b.getSkat();
					sendMove(player, "skat", "1:" + keys[0] + ":" + keys[1]);
					discardSkat(player, keys);
					setMessage(player, bmpMsgSkat);
				} else {
					sendMove(player, "skat", "0");
					e.setSkat(false);
					setMessage(player, bmpMsgHand);
				}
				e.setState(GameEngine.STATE_CONTRACT);
				startWait(AC_MESSAGE);
				break;
			case GameEngine.STATE_CONTRACT:
				setContract(player, b.getContract1(), b.getContract2(), b.getTrumpSuit());
				break;
			case GameEngine.STATE_TRICK:
				// After Kontra or Re the turn stays, so the next pass comes back here; that check
				// now fails because the flag is set, and a card is played.
				if (checkKontra(player) && b.checkKontra()) {
					sayKontra(player, false);
					startWait(AC_MESSAGE);
					break;
				}
				if (checkRekontra(player) && b.checkRekontra()) {
					sayKontra(player, true);
					startWait(AC_MESSAGE);
					break;
				}
				int key = b.checkTrickCard();
				Card[] hand = e.getHand(player);
				// The brain returns a card key; its hand index selects the card, and the card's
				// current slot is where its flight starts.
				Card card = hand[e.getHandIndexFromKey(key)];
				setLayoutPosition();
				playCard(player, card, getHandPos(player, card));
				break;
			default:
				// In other states there is nothing to decide, so the thread pauses.
				waitThread(THREAD_WAIT_PAUSE);
				break;
			}
		}
	}

	// 自分のターン(タッチ待ち)
	void myturn() {
		waitThread(20);
	}

	// ------------------------------------------------------------
	// タッチイベント
	// ------------------------------------------------------------

	boolean clickEvent(int ex, int ey) {
		// Ignored while an animation runs. The score button works except before the deal; buttons
		// come from getButtons, so only those drawn can be hit.
		GameEngine e = main.engine;
		if (animationFlg) return false;
		if (bmpScore.containsPos(ex, ey) && e.getState() != GameEngine.STATE_DEAL) {
			showScoreView();
			return true;
		}
		DrawBitmap[] btn = getButtons();
		for (int i=0; i<btn.length; i++) {
			if (btn[i].containsPos(ex, ey)) {
				clickButton(btn[i]);
				return true;
			}
		}
		if (state != STATE_MYTURN || e.getTurn() != GameEngine.PLAYERS) return false;
		synchronized (main.getHolder()) {
			setLayoutPosition();
			Card[] list = getHandListS();
			int index = -1;
			// Searches from the last card because later cards are drawn over earlier ones, so
			// where cards overlap the visible top card wins.
			for (int i=list.length-1; i>=0; i--) {
				if (posHandS[i].containsPos(ex, ey)) {
					index = i;
					break;
				}
			}
			if (index < 0) return false;
			if (e.getState() == GameEngine.STATE_SKAT_SELECT) {
				selectSkatCard(index);
				drawView();
				return true;
			}
			if (e.getState() != GameEngine.STATE_TRICK) return false;
			Card card = list[index];
			int handIndex = e.getHandIndexFromKey(card.getKey());
			// In tap-and-drag mode a touch only picks the card and touchEventUp decides whether it
			// is played; in other modes a legal card is played at once.
			if (main.settings.getControl() == GameSettings.CONTROL_TAP_AND_DRAG) {
				// ドラッグ開始
				dragCard = card;
				dragCardIndex = handIndex;
				selectedCard = card;
				selectedIndex = index;
				// Offset of the touch inside the card, so the card does not jump under the finger
				// while dragged.
				dragDiffX = ex - posHandS[index].getPosX() - posHandS[index].getStartX();
				dragDiffY = ey - posHandS[index].getPosY() - posHandS[index].getStartY();
				dragMoveDiffX = ex - dragDiffX;
				dragMoveDiffY = ey - dragDiffY;
				dragNoDraw = false;
				return true;
			}
			if (e.enableCardTrick(handIndex) != GameEngine.ENABLE_OK) return false;
			playCard(GameEngine.PLAYERS, card, posHandS[index]);
		}
		return true;
	}

	// ドラッグ中
	void touchEventMove(int ex, int ey) {
		// Moves the card's drawn position with the finger and switches the row to drawing it
		// separately.
		if (dragCard == null) return;
		dragMoveDiffX = ex - dragDiffX;
		dragMoveDiffY = ey - dragDiffY;
		dragNoDraw = true;
		drawView();
	}

	// ドラッグ終了
	void touchEventUp(int ex, int ey) {
		// Selection is cleared first, so a card that is not played is drawn back in its slot by
		// the final drawView.
		if (dragCard == null) return;
		GameEngine e = main.engine;
		Card card = dragCard;
		int handIndex = dragCardIndex;
		int index = selectedIndex;
		boolean moved = dragNoDraw;
		initSelectedCard();
		synchronized (main.getHolder()) {
			int top = posHandS[0].getStartY() + posHandS[0].getPosY();
			// A card is played on a tap without movement, or when released above the top of the S
			// row; dropping it back on the row cancels. A dragged card starts its flight from
			// where it was released.
			if ((!moved || ey < top) && state == STATE_MYTURN && e.getState() == GameEngine.STATE_TRICK
				&& e.enableCardTrick(handIndex) == GameEngine.ENABLE_OK) {
				// タップ(移動なし)はその場から、ドラッグは離した位置から出す
				posDrag.setPosition(0, 0, ex - dragDiffX - main.getStartPosX(),
					ey - dragDiffY - main.getStartPosY());
				playCard(GameEngine.PLAYERS, card, moved ? posDrag : posHandS[index]);
				return;
			}
		}
		drawView();
	}

	// ボタン処理
	void clickButton(DrawBitmap btn) {
		// Pass answers the pending bid in a reply state and passes at a bidding stage otherwise.
		// Hand skips the skat and goes straight to the contract state; Kontra and Re only redraw,
		// since play continues.
		GameEngine e = main.engine;
		synchronized (main.getHolder()) {
			if (btn == bmpBtnDeal) {
				deal();
			} else if (btn == bmpBtnBid) {
				showBidDialog();
			} else if (btn == bmpBtnPass) {
				if (e.getState() == GameEngine.STATE_BID1_REPLY || e.getState() == GameEngine.STATE_BID2_REPLY) {
					doReply(GameEngine.PLAYERS, false);
				} else {
					doBid(GameEngine.PLAYERS, 0);
				}
			} else if (btn == bmpBtnYes) {
				doReply(GameEngine.PLAYERS, true);
			} else if (btn == bmpBtnSkat) {
				takeSkatS();
			} else if (btn == bmpBtnHand) {
				sendMove(GameEngine.PLAYERS, "skat", "0");
				e.setSkat(false);
				e.setState(GameEngine.STATE_CONTRACT);
				setMessage(GameEngine.PLAYERS, bmpMsgHand);
				drawView();
			} else if (btn == bmpBtnDone) {
				discardSkatS();
			} else if (btn == bmpBtnContract) {
				showContractDialog();
			} else if (btn == bmpBtnKontra) {
				sayKontra(GameEngine.PLAYERS, false);
				drawView();
			} else if (btn == bmpBtnRe) {
				sayKontra(GameEngine.PLAYERS, true);
				drawView();
			} else if (btn == bmpBtnConcede) {
				concede(GameEngine.PLAYERS);
			}
		}
	}

	// ------------------------------------------------------------
	// ダイアログ
	// ------------------------------------------------------------

	// ビッドダイアログ
	void showBidDialog() {
		// Offers every bid from the next step above the current one up to the first value at or
		// past getMaxBid: for current bid b, getNextBid(b), then getNextBid of that, and so on.
		// The seek bar position is the index into this list.
		final GameEngine e = main.engine;
		final ArrayList<Integer> values = new ArrayList<Integer>();
		int v = e.getNextBid(e.getBid());
		values.add(v);
		while (v < e.getMaxBid()) {
			v = e.getNextBid(v);
			values.add(v);
		}
		View view = main.context.getLayoutInflater().inflate(R.layout.bid1, null);
		final TextView text = (TextView) view.findViewById(R.id.bid1_bid);
		final SeekBar seek = (SeekBar) view.findViewById(R.id.bid1_seek);
		seek.setMax(values.size() - 1);
		seek.setProgress(0);
		text.setText(String.valueOf(values.get(0)));
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
				text.setText(String.valueOf(values.get(progress)));
			}
			public void onStartTrackingTouch(SeekBar s) {}
			public void onStopTrackingTouch(SeekBar s) {}
		});
		view.findViewById(R.id.bid1_minus).setOnClickListener(new View.OnClickListener() {
			public void onClick(View b) {
				// Moves to the previous bid's index; a value not in the list gives -1, which
				// Math.max turns into the first entry.
				int v = e.getPreviousBid(values.get(seek.getProgress()));
				seek.setProgress(Math.max(0, values.indexOf(v)));
			}
		});
		view.findViewById(R.id.bid1_plus).setOnClickListener(new View.OnClickListener() {
			public void onClick(View b) {
				seek.setProgress(values.indexOf(e.getNextBid(values.get(seek.getProgress()))));
			}
		});
		new AlertDialog.Builder(main.context)
			.setTitle(R.string.title_auction)
			.setView(view)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					synchronized (main.getHolder()) {
						// The dialog may be answered after play has moved on, so the bid applies
						// only while it is still S's turn.
						if (state == STATE_MYTURN) doBid(GameEngine.PLAYERS, values.get(seek.getProgress()));
					}
				}
			})
			.setNegativeButton(R.string.str_cancel, null)
			.show();
	}

	// コントラクトダイアログ
	void showContractDialog() {
		// First step: choose suit, grand or null, which leads to the suit dialog or straight to
		// the extras dialog.
		final View view = main.context.getLayoutInflater().inflate(R.layout.contract1, null);
		new AlertDialog.Builder(main.context)
			.setTitle(R.string.title_contract)
			.setView(view)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (((RadioButton) view.findViewById(R.id.contract1_suit)).isChecked()) {
						showContractSuitDialog();
					} else if (((RadioButton) view.findViewById(R.id.contract1_grand)).isChecked()) {
						showContract2Dialog(GameEngine.CONTRACT1_GRAND, GameEngine.TRUMP_SUIT_NONE);
					} else if (((RadioButton) view.findViewById(R.id.contract1_null)).isChecked()) {
						showContract2Dialog(GameEngine.CONTRACT1_NULL, GameEngine.TRUMP_SUIT_NONE);
					}
				}
			})
			.setNegativeButton(R.string.str_cancel, null)
			.show();
	}

	// スートダイアログ
	void showContractSuitDialog() {
		final View view = main.context.getLayoutInflater().inflate(R.layout.contract1_suits, null);
		new AlertDialog.Builder(main.context)
			.setTitle(R.string.contract1_suit)
			.setView(view)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Radio order matches trump numbers 1 spade, 2 heart, 3 diamond, 4 club.
					int[] id = {R.id.contract1s_spade, R.id.contract1s_heart, R.id.contract1s_diamond, R.id.contract1s_club};
					for (int i=0; i<id.length; i++) {
						if (((RadioButton) view.findViewById(id[i])).isChecked()) {
							showContract2Dialog(GameEngine.CONTRACT1_SUIT, i + 1);
						}
					}
				}
			})
			.setNegativeButton(R.string.str_cancel, null)
			.show();
	}

	// 宣言ダイアログ(ハンドゲーム:シュナイダー・シュワルツ・ウーベルト、ナル:ウーベルト)
	void showContract2Dialog(final int contract1, final int trumpSuit) {
		// Extras are offered only for hand games and for null; a suit or grand game after taking
		// the skat is decided at once. For null only Ouvert is shown.
		boolean hand = !main.engine.getSkat();
		final boolean isNull = contract1 == GameEngine.CONTRACT1_NULL;
		if (!hand && !isNull) {
			decideContract(contract1, GameEngine.CONTRACT2_NONE, trumpSuit);
			return;
		}
		View view = main.context.getLayoutInflater().inflate(R.layout.contract2, null);
		final CheckBox schneider = (CheckBox) view.findViewById(R.id.contract2_schneider);
		final CheckBox schwarz = (CheckBox) view.findViewById(R.id.contract2_schwarz);
		final CheckBox ouvert = (CheckBox) view.findViewById(R.id.contract2_ouvert);
		if (isNull) {
			schneider.setVisibility(View.GONE);
			schwarz.setVisibility(View.GONE);
		}
		new AlertDialog.Builder(main.context)
			.setTitle(R.string.title_contract)
			.setView(view)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					int c2 = GameEngine.CONTRACT2_NONE;
					// Only one extra is stored; Ouvert outranks Schwarz, which outranks Schneider.
					if (ouvert.isChecked()) {
						c2 = GameEngine.CONTRACT2_OUVERT;
					} else if (!isNull && schwarz.isChecked()) {
						c2 = GameEngine.CONTRACT2_SCHWARZ;
					} else if (!isNull && schneider.isChecked()) {
						c2 = GameEngine.CONTRACT2_SCHNEIDER;
					}
					decideContract(contract1, c2, trumpSuit);
				}
			})
			.setNegativeButton(R.string.str_cancel, null)
			.show();
	}

	// コントラクト決定(S)
	void decideContract(int contract1, int contract2, int trumpSuit) {
		// The state is checked again under the lock because the dialogs finish later. If the
		// contract does not reach the bid, a warning chosen by contract1 - 1 is shown; the engine
		// stays in the contract state, so the Contract button remains.
		boolean ok;
		synchronized (main.getHolder()) {
			if (state != STATE_MYTURN || main.engine.getState() != GameEngine.STATE_CONTRACT) return;
			ok = setContract(GameEngine.PLAYERS, contract1, contract2, trumpSuit);
		}
		if (!ok) {
			int[] warning = {R.string.str_warning1, R.string.str_warning2, R.string.str_warning3};
			new AlertDialog.Builder(main.context)
				.setTitle(R.string.title_contract)
				.setMessage(warning[contract1 - 1])
				.setPositiveButton(R.string.str_ok, null)
				.show();
		}
	}

	// 得点ダイアログ表示(スレッドから)
	void showMessageThread() {
		// The dialogs are built in a Runnable posted to handler. STATE_MESSAGE means the series
		// has ended and the final table is due; any other state shows this game's score.
		handler.post(new Runnable() {
			public void run() {
				if (main.engine.getState() == GameEngine.STATE_MESSAGE) {
					showFinalDialog();
				} else {
					showScoreDialog();
				}
			}
		});
	}

	// 得点ダイアログ
	void showScoreDialog() {
		// Rows are S, W, E, and the player number is the row index plus one. The dialog cannot be
		// cancelled, so the next game starts only from OK; Detail is offered except in Ramsch and
		// returns here when closed.
		GameEngine e = main.engine;
		View view = main.context.getLayoutInflater().inflate(R.layout.score2, null);
		int[][] id = {
			{R.id.score2_direction_s, R.id.score2_name_s, R.id.score2_trick_s, R.id.score2_score_s, R.id.score2_total_s, R.id.score2_soloist_s},
			{R.id.score2_direction_w, R.id.score2_name_w, R.id.score2_trick_w, R.id.score2_score_w, R.id.score2_total_w, R.id.score2_soloist_w},
			{R.id.score2_direction_e, R.id.score2_name_e, R.id.score2_trick_e, R.id.score2_score_e, R.id.score2_total_e, R.id.score2_soloist_e}};
		int[] trick = {e.getLastTrickS(), e.getLastTrickW(), e.getLastTrickE()};
		int[] score = {e.getScoreS(), e.getScoreW(), e.getScoreE()};
		int[] total = {e.getTotalS(), e.getTotalW(), e.getTotalE()};
		for (int i=0; i<3; i++) {
			setPlayerText(view, id[i][0], id[i][1], i + 1);
			setText(view, id[i][2], String.valueOf(trick[i]));
			setText(view, id[i][3], String.valueOf(score[i]));
			setText(view, id[i][4], String.valueOf(total[i]));
			setText(view, id[i][5], e.getBidWinner() == i + 1 ? getString(R.string.str_soloist) : "");
		}
		AlertDialog.Builder ab = new AlertDialog.Builder(main.context)
			.setTitle(e.getRamsch() ? getString(R.string.str_ramsch) : getString(R.string.title_score) + "  " + e.getBid() + " " + getContractName())
			.setView(view)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					nextGame();
				}
			});
		if (!e.getRamsch()) {
			ab.setNeutralButton(R.string.str_detail, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showDetailDialog();
				}
			});
		}
		ab.show();
	}

	// ゲーム値の詳細ダイアログ
	void showDetailDialog() {
		// Each flag row shows 1 when that factor counts and stays empty otherwise.
		GameEngine e = main.engine;
		View view = main.context.getLayoutInflater().inflate(R.layout.score3, null);
		setText(view, R.id.value_bid, String.valueOf(e.getValBid()));
		setText(view, R.id.top, getString(e.getTopWith() ? R.string.str_with : R.string.str_without));
		setText(view, R.id.value_top, String.valueOf(e.getValTop()));
		setText(view, R.id.value_game, e.getValGame() ? "1" : "");
		setText(view, R.id.value_hand, e.getValHand() ? "1" : "");
		setText(view, R.id.value_schneider, e.getValSchneider() ? "1" : "");
		setText(view, R.id.value_schneider_declared, e.getValSchneiderD() ? "1" : "");
		setText(view, R.id.value_schwarz, e.getValSchwarz() ? "1" : "");
		setText(view, R.id.value_schwarz_declared, e.getValSchwarzD() ? "1" : "");
		setText(view, R.id.value_ouvert, e.getValOuvert() ? "1" : "");
		setText(view, R.id.value_overbid, String.valueOf(e.getValOverbid()));
		setText(view, R.id.value_multiplier, String.valueOf(e.getValMultiplier()));
		setText(view, R.id.value_base_value, String.valueOf(e.getValBaseValue()));
		setText(view, R.id.value_game_value, String.valueOf(e.getValGameValue()));
		new AlertDialog.Builder(main.context)
			.setTitle(R.string.str_game_value)
			.setView(view)
			.setCancelable(false)
			.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showScoreDialog();
				}
			})
			.show();
	}

	// 途中経過ダイアログ
	void showScoreView() {
		// During the auction (states below STATE_SKAT) the lighter layout is used. Each row shows
		// seat, name, tricks, total, a declarer mark and the player's position in this deal.
		GameEngine e = main.engine;
		boolean auction = e.getState() < GameEngine.STATE_SKAT;
		View view = main.context.getLayoutInflater().inflate(auction ? R.layout.score1b : R.layout.score1a, null);
		int[][] id = {
			{R.id.score1_direction_s, R.id.score1_name_s, R.id.score1_trick_s, R.id.score1_total_s, R.id.score1_soloist_s, R.id.score1_position_s},
			{R.id.score1_direction_w, R.id.score1_name_w, R.id.score1_trick_w, R.id.score1_total_w, R.id.score1_soloist_w, R.id.score1_position_w},
			{R.id.score1_direction_e, R.id.score1_name_e, R.id.score1_trick_e, R.id.score1_total_e, R.id.score1_soloist_e, R.id.score1_position_e}};
		int[] trick = {e.getTrickS(), e.getTrickW(), e.getTrickE()};
		int[] total = {e.getTotalS(), e.getTotalW(), e.getTotalE()};
		for (int i=0; i<3; i++) {
			int p = i + 1;
			setPlayerText(view, id[i][0], id[i][1], p);
			setText(view, id[i][2], String.valueOf(trick[i]));
			setText(view, id[i][3], String.valueOf(total[i]));
			setText(view, id[i][4], e.getBidWinner() == p ? getString(R.string.str_soloist) : "");
			int pos = p == e.getForehand() ? R.string.position_forehand
				: (p == e.getMiddlehand() ? R.string.position_middlehand : R.string.position_rearhand);
			setText(view, id[i][5], getString(pos));
		}
		setText(view, R.id.game_info, getGameInfo());
		new AlertDialog.Builder(main.context)
			.setTitle(R.string.title_score)
			.setView(view)
			.setPositiveButton(R.string.str_close, null)
			.show();
	}

	// 次のゲーム
	void nextGame() {
		// When the series is over, tournament scores are added if enabled and the final dialog is
		// shown. Otherwise the dealer rotates, the round advances and the table is cleared; a
		// network client then waits in STATE_AITURN for the deal, while the server or a local game
		// shows the Deal button.
		GameEngine e = main.engine;
		synchronized (main.getHolder()) {
			if (e.checkGameEnd()) {
				if (main.settings.getBtTournament()) e.setTournamentScore();
				e.setState(GameEngine.STATE_MESSAGE);
				showFinalDialog();
				return;
			}
			isShowMessage = false;
			e.changeDealer();
			e.setNextRounds();
			e.initLayout();
			e.setState(GameEngine.STATE_DEAL);
			initMessage();
			state = isNet() && netSeat != 1 ? STATE_AITURN : STATE_PLAY;
		}
		setTitleBar();
		drawView();
	}

	// 最終結果ダイアログ
	void showFinalDialog() {
		// Shows final totals and the winner; tournament mode adds final score columns and a Detail
		// button.
		final GameEngine e = main.engine;
		final boolean tournament = main.settings.getBtTournament();
		View view = main.context.getLayoutInflater().inflate(tournament ? R.layout.scoref2 : R.layout.scoref1, null);
		int winner = e.checkWinner();
		if (tournament) {
			int[][] id = {
				{R.id.scoref2_direction_s, R.id.scoref2_name_s, R.id.scoref2_total_s, R.id.scoref2_score_s, R.id.scoref2_final_s, R.id.scoref2_winner_s},
				{R.id.scoref2_direction_w, R.id.scoref2_name_w, R.id.scoref2_total_w, R.id.scoref2_score_w, R.id.scoref2_final_w, R.id.scoref2_winner_w},
				{R.id.scoref2_direction_e, R.id.scoref2_name_e, R.id.scoref2_total_e, R.id.scoref2_score_e, R.id.scoref2_final_e, R.id.scoref2_winner_e}};
			int[] total = {e.getTotalS(), e.getTotalW(), e.getTotalE()};
			int[] score = {e.getFinalScoreS(), e.getFinalScoreW(), e.getFinalScoreE()};
			int[] fin = {e.getFinalTotalS(), e.getFinalTotalW(), e.getFinalTotalE()};
			for (int i=0; i<3; i++) {
				setPlayerText(view, id[i][0], id[i][1], i + 1);
				setText(view, id[i][2], String.valueOf(total[i]));
				setText(view, id[i][3], String.valueOf(score[i]));
				setText(view, id[i][4], String.valueOf(fin[i]));
				setText(view, id[i][5], winner == i + 1 ? getString(R.string.str_winner) : "");
			}
		} else {
			int[][] id = {
				{R.id.scoref1_direction_s, R.id.scoref1_name_s, R.id.scoref1_total_s, R.id.scoref1_winner_s},
				{R.id.scoref1_direction_w, R.id.scoref1_name_w, R.id.scoref1_total_w, R.id.scoref1_winner_w},
				{R.id.scoref1_direction_e, R.id.scoref1_name_e, R.id.scoref1_total_e, R.id.scoref1_winner_e}};
			int[] total = {e.getTotalS(), e.getTotalW(), e.getTotalE()};
			for (int i=0; i<3; i++) {
				setPlayerText(view, id[i][0], id[i][1], i + 1);
				setText(view, id[i][2], String.valueOf(total[i]));
				setText(view, id[i][3], winner == i + 1 ? getString(R.string.str_winner) : "");
			}
		}
		AlertDialog.Builder ab = new AlertDialog.Builder(main.context)
			.setTitle(R.string.title_score)
			.setView(view)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// 成績の記録と新しいシリーズ
					int id = main.stats.getPlayerID(main.settings);
					main.stats.countWins(id, e.checkWinner() == GameEngine.PLAYERS);
					main.stats.save();
					isShowMessage = false;
					if (isNet()) {
						state = STATE_BLUETOOTH_INIT;
					} else {
						newgameFlg = true;
					}
				}
			});
		if (tournament) {
			ab.setNeutralButton(R.string.str_detail, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showTournamentDialog();
				}
			});
		}
		ab.show();
	}

	// トーナメント詳細ダイアログ
	void showTournamentDialog() {
		// Column j of each value row fills view id j + 1, after the direction in column 0.
		GameEngine e = main.engine;
		View view = main.context.getLayoutInflater().inflate(R.layout.scoref3, null);
		int[][] id = {
			{R.id.scoref3_direction_s, R.id.scoref3_games_won_s, R.id.scoref3_games_won_50_s, R.id.scoref3_games_lost_s, R.id.scoref3_games_lost_50_s, R.id.scoref3_games_40_s, R.id.scoref3_games_total_s},
			{R.id.scoref3_direction_w, R.id.scoref3_games_won_w, R.id.scoref3_games_won_50_w, R.id.scoref3_games_lost_w, R.id.scoref3_games_lost_50_w, R.id.scoref3_games_40_w, R.id.scoref3_games_total_w},
			{R.id.scoref3_direction_e, R.id.scoref3_games_won_e, R.id.scoref3_games_won_50_e, R.id.scoref3_games_lost_e, R.id.scoref3_games_lost_50_e, R.id.scoref3_games_40_e, R.id.scoref3_games_total_e}};
		int[][] value = {
			{e.getGamesWonS(), e.getGamesWon50S(), e.getGamesLostS(), e.getGamesLost50S(), e.getGamesLostOpponent40S(), e.getFinalScoreS()},
			{e.getGamesWonW(), e.getGamesWon50W(), e.getGamesLostW(), e.getGamesLost50W(), e.getGamesLostOpponent40W(), e.getFinalScoreW()},
			{e.getGamesWonE(), e.getGamesWon50E(), e.getGamesLostE(), e.getGamesLost50E(), e.getGamesLostOpponent40E(), e.getFinalScoreE()}};
		int[] dir = {R.string.direction_s, R.string.direction_w, R.string.direction_e};
		for (int i=0; i<3; i++) {
			setText(view, id[i][0], getString(dir[i]));
			for (int j=0; j<value[i].length; j++) setText(view, id[i][j + 1], String.valueOf(value[i][j]));
		}
		new AlertDialog.Builder(main.context)
			.setTitle(R.string.str_detail)
			.setView(view)
			.setCancelable(false)
			.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showFinalDialog();
				}
			})
			.show();
	}

	// 方向と名前
	void setPlayerText(View view, int dirId, int nameId, int player) {
		// player is 1 to 3 in S, W, E order.
		int[] dir = {R.string.direction_s, R.string.direction_w, R.string.direction_e};
		String[] name = {main.settings.getPlayerName(), main.settings.getBtNameW(), main.settings.getBtNameE()};
		setText(view, dirId, getString(dir[player - 1]));
		setText(view, nameId, name[player - 1]);
	}

	void setText(View view, int id, String text) {
		// Views missing from a layout are skipped, so layouts that lack a field still work.
		TextView t = (TextView) view.findViewById(id);
		if (t != null) t.setText(text);
	}

	// ------------------------------------------------------------
	// Bluetooth/TCPIP
	// ------------------------------------------------------------

	boolean isNet() {
		// True only while a connection is up and a seat is assigned; doBluetoothError and
		// initNewgame zero netSeat to leave network mode.
		return checkNet() && netSeat > 0;
	}

	// 席(全体)→ロケーション(自分がS)
	int toLocal(int seat) {
		// Rotates global seats so this device's seat becomes location 1. Example with netSeat 2:
		// seat 2 gives 1, seat 3 gives 2, seat 1 gives (1 - 2 + 3) % 3 + 1 = 3; the + 3 keeps the
		// remainder non-negative.
		return (seat - netSeat + 3) % 3 + 1;
	}

	// ロケーション→席(全体)
	int toGlobal(int player) {
		// Inverse of toLocal. With netSeat 2: location 1 gives 2, 2 gives 3, and 3 gives (3 + 0) %
		// 3 + 1 = 1.
		return (player + netSeat - 2) % 3 + 1;
	}

	// 他の端末のプレイヤー(サーバーのAIはサーバーでのみローカル)
	boolean isRemote(int player) {
		// Every non-S player is remote, except that on the server a seat of type AI1 is played
		// locally by its brain.
		return isNet() && player != GameEngine.PLAYERS
			&& !(netSeat == 1 && netType[toGlobal(player)] == TCPIPService.PLAYER_TYPE_AI1);
	}

	// 送信
	void send(String data) {
		// A write failure ends network play through errorNet instead of throwing.
		try {
			main.net.write(data);
		} catch (IOException ex) {
			errorNet();
		}
	}

	// この端末の手を送信
	void sendMove(int player, String cmd, String data) {
		// Format is the command, the global seat and the data, joined by colons. Moves replayed
		// from the network are not sent again because remote players are skipped; the server sends
		// its AI's moves.
		if (isNet() && !isRemote(player)) send(cmd + ":" + toGlobal(player) + ":" + data);
	}

	// 他の端末の手を受信して適用
	void readMove() {
		// Reads one message per call; no data yet means wait and try again on a later pass. Any
		// parse or replay error, including a move that does not fit the local state, goes to
		// errorNet.
		String data;
		try {
			data = main.net.read();
		} catch (IOException ex) {
			errorNet();
			return;
		}
		if (data == null) {
			waitThread(20);
			return;
		}
		try {
			applyMove(data.split(":"));
		} catch (RuntimeException ex) {
			// 不正なメッセージ
			errorNet();
		}
	}

	/**
	 * m[0] is the command and m[1] the sender's global seat, turned into a local player; the rest
	 * is command data. Each move is replayed through the method a local move uses.
	 */
	void applyMove(String[] m) {
		GameEngine e = main.engine;
		int player = toLocal(Integer.parseInt(m[1]));
		if (m[0].equals("deal")) {
			Card[] list = new Card[GameEngine.CARD_COUNT];
			e.initCardList(list);
			Card[] pile = new Card[list.length];
			// Keys are 1-based indexes into a freshly built card list, so the pile matches the
			// sender's shuffle.
			for (int i=0; i<pile.length; i++) pile[i] = list[Integer.parseInt(m[i + 2]) - 1];
			e.setDealer(player);
			e.getCardLayout().setLayout(pile);
			dealCards();
		} else if (m[0].equals("bid")) {
			doBid(player, Integer.parseInt(m[2]));
		} else if (m[0].equals("reply")) {
			doReply(player, m[2].equals("1"));
		} else if (m[0].equals("skat")) {
			if (m[2].equals("1")) {
				takeSkat(player);
				discardSkat(player, new int[] {Integer.parseInt(m[3]), Integer.parseInt(m[4])});
				setMessage(player, bmpMsgSkat);
			} else {
				e.setSkat(false);
				setMessage(player, bmpMsgHand);
			}
			e.setState(GameEngine.STATE_CONTRACT);
			startWait(AC_MESSAGE);
		} else if (m[0].equals("contract")) {
			setContract(player, Integer.parseInt(m[2]), Integer.parseInt(m[3]), Integer.parseInt(m[4]));
		} else if (m[0].equals("kontra") || m[0].equals("re")) {
			sayKontra(player, m[0].equals("re"));
			drawView();
		} else if (m[0].equals("concede")) {
			concede(player);
		} else if (m[0].equals("card")) {
			int key = Integer.parseInt(m[2]);
			Card[] hand = e.getHand(player);
			Card card = null;
			for (int i=0; i<hand.length; i++) {
				// The card is looked up by key among the player's non-null hand slots.
				if (hand[i] != null && hand[i].getKey() == key) card = hand[i];
			}
			setLayoutPosition();
			playCard(player, card, getHandPos(player, card));
		} else {
			throw new IllegalArgumentException(m[0]);
		}
	}

	// 接続後:ルール・席・名前の交換
	void doBluetooth() {
		// Called repeatedly after connecting, handling at most one incoming message per call; the
		// server's setup runs on the first call, while netSeat is still 0.
		NetService net = main.net;
		GameSettings st = main.settings;
		int seat = netSeat;
		try {
			if (netSeat == 0 && net.getConnectionType() == TCPIPService.TYPE_SERVER) {
				netSeat = 1;
				int[] type = net.getPlayerType();
				// Player types from the service become netType[1..3] by seat.
				for (int i=0; i<type.length; i++) netType[i + 1] = type[i];
				st.setBtTournament(st.getTournament());
				st.setBtRounds(st.getRounds());
				st.setBtGrand(st.getGrand());
				st.setBtNullGame(st.getNullGame());
				st.setBtHandGame(st.getHandGame());
				st.setBtConcede(st.getConcede());
				st.setBtKontra(st.getKontra());
				st.setBtRamschPoints(st.getRamschPoints());
				st.setBtRamschVirgin(st.getRamschVirgin());
				st.setBtRamschTwoVirgins(st.getRamschTwoVirgins());
				for (int i=0; i<net.getClientCount(); i++) {
					// Client index i gets seat i + 2 together with all three player types; the
					// rules and the server's own name follow, and a seat 3 AI is named by the
					// server.
					net.writeToClient(i, "seat:" + (i + 2) + ":" + type[0] + ":" + type[1] + ":" + type[2]);
				}
				net.write("rule:0:" + st.getBtTournament() + ":" + st.getBtRounds() + ":" + st.getBtGrand() + ":"
					+ st.getBtNullGame() + ":" + st.getBtHandGame() + ":" + st.getBtConcede() + ":" + st.getBtKontra() + ":"
					+ st.getBtRamschPoints() + ":" + st.getBtRamschVirgin() + ":" + st.getBtRamschTwoVirgins());
				netRule = true;
				setNetName(1, st.getPlayerName());
				if (netType[3] == TCPIPService.PLAYER_TYPE_AI1) setNetName(3, st.getAI1Name());
			}
			String data = net.read();
			if (data == null) {
				waitThread(20);
			} else {
				// Split into three parts so m[2] keeps the colon-separated payload, e.g. seat, 2
				// and then the three types; the rule message carries 0 in m[1].
				String[] m = data.split(":", 3);
				if (m[0].equals("seat")) {
					String[] t = m[2].split(":");
					for (int i=0; i<t.length; i++) netType[i + 1] = Integer.parseInt(t[i]);
					netSeat = Integer.parseInt(m[1]);
					setNetName(netSeat, st.getPlayerName());
				} else if (m[0].equals("rule")) {
					String[] r = m[2].split(":");
					st.setBtTournament(Boolean.parseBoolean(r[0]));
					st.setBtRounds(Integer.parseInt(r[1]));
					st.setBtGrand(Integer.parseInt(r[2]));
					st.setBtNullGame(Integer.parseInt(r[3]));
					st.setBtHandGame(Integer.parseInt(r[4]));
					st.setBtConcede(Boolean.parseBoolean(r[5]));
					st.setBtKontra(Boolean.parseBoolean(r[6]));
					st.setBtRamschPoints(Integer.parseInt(r[7]));
					st.setBtRamschVirgin(Integer.parseInt(r[8]));
					st.setBtRamschTwoVirgins(Integer.parseInt(r[9]));
					netRule = true;
				} else if (m[0].equals("name")) {
					netName[Integer.parseInt(m[1])] = m[2];
				} else {
					throw new IllegalArgumentException(m[0]);
				}
			}
		} catch (IOException ex) {
			errorNet();
			return;
		} catch (RuntimeException ex) {
			errorNet();
			return;
		}
		// 席が決まった時点で接続完了を表示
		if (seat == 0 && netSeat > 0) net.showConnected();
		// Play starts only when seat, rules and all three names are known. Example for seat 2: W
		// is toGlobal(2) = seat 3 and E is toGlobal(3) = seat 1, the server.
		if (netSeat > 0 && netRule && netName[1] != null && netName[2] != null && netName[3] != null) {
			st.setBtNameW(netName[toGlobal(GameEngine.PLAYERW)]);
			st.setBtNameE(netName[toGlobal(GameEngine.PLAYERE)]);
			state = STATE_BLUETOOTH_INIT;
		}
	}

	// 名前を記録して送信
	void setNetName(int seat, String name) throws IOException {
		// Stores the name by global seat and sends it to the other devices.
		netName[seat] = name;
		main.net.write("name:" + seat + ":" + name);
	}

	// ネットワークゲームのシリーズ開始
	void doBluetoothInit() {
		// The server starts in STATE_PLAY and so offers the Deal button; clients wait in
		// STATE_AITURN for the deal message.
		startSeries();
		state = netSeat == 1 ? STATE_PLAY : STATE_AITURN;
		drawView();
	}

	// 接続エラー
	void doBluetoothError() {
		// Zeroing netSeat ends network mode, and netLost keeps startMotion from running any
		// further motion.
		netSeat = 0;
		netLost = true;
	}

	// 終了時は他の端末へ知らせる
	void stopTCPIP() {
		// Tells the other devices before the superclass closes the connection.
		if (isNet()) send("bye");
		super.stopTCPIP();
	}
}
