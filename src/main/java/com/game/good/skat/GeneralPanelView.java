/*
 * Runs a card-table panel on its own thread: run loops over a shared state value, leaving turns,
 * network steps and layout drawing to subclasses while this base class owns the animation
 * machinery and the surface drawing frame. A caller fills one shared motion record through a
 * setMotion method, sets the animation manager's type and calls startAnimation. On each pass the
 * matching animation method gets a clamped progress ratio from anmManager and redraws the surface;
 * once it reports the motion done, process runs and the loop moves to nextState. Each frame
 * follows one order: lock the holder's canvas, set the vertical offset, paint the background, draw
 * the layout and the moving cards in the layer order the motion type selects, draw the buttons,
 * then post. Touch, pause, new-game and save requests reach the loop through volatile flags that
 * run checks on every pass.
 */
package com.game.good.skat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Subclasses supply the game-specific parts through the abstract methods at the end: turn
 * handling, the network steps, drawLayout, and process, which animation calls when a motion has
 * finished or a save is pending. The move types (AM_) and flip types (AF_) share the values 0, 1
 * and 2: front means the layout is drawn under the moving card, back means over it, and layout
 * means the card is only recorded in a layout record for drawLayout to draw. As a Thread, run
 * executes on its own thread while touch and pause calls arrive from others.
 */
public  abstract class GeneralPanelView extends Thread{
	// スレッド待機間隔(ミリ秒)
	public static final long THREAD_WAIT_PAUSE = 300;

	// モーションタイプ
	public static final int 
		AM_FRONT = 0,  // モーションタイプ:最前面
		AM_BACK = 1, // モーションタイプ:最背面
		AM_LAYOUT = 2; // モーションタイプ:レイアウト変換
	
	// モーションタイプ
	public static final int
		AF_FRONT = 0, // モーションタイプ:最前面
		AF_BACK = 1, // モーションタイプ:最背面
		AF_LAYOUT = 2; // モーションタイプ:レイアウト変換
	
	// アニメーションタイプ
	public static final int
		AT_NOTHING = 0, // アニメーションタイプ:なにもしない
		AT_DEAL = 1, // アニメーションタイプ:カード配布
		AT_FLIP = 2, // アニメーションタイプ:フリップ
		AT_FLIP_ALL = 3, // アニメーションタイプ:フリップオール
		AT_WAIT = 4, // アニメーションタイプ:待機
		AT_MOVE = 5, // アニメーションタイプ:ムーブ
		AT_MOVE_ALL = 6, // アニメーションタイプ:ムーブオール
		AT_MOVE_ALL_TYPEB = 7, // アニメーションタイプB:ムーブオール
		AT_MOVE_ALL_TYPEC = 8, // アニメーションタイプC:ムーブオール
		AT_MOVE_ALL_TYPED = 9, // アニメーションタイプD:ムーブオール
		AT_FLIP_AND_MOVE = 10, // アニメーションタイプ:フリップ＆ムーブ
		AT_SLIDE = 11, // アニメーションタイプ:スライド
		AT_MOVE_IMAGE = 12, // アニメーションタイプ:ムーブイメージ
		AT_PLAY_CARD = 13, // アニメーションタイプ:プレイカード
		AT_PLAY_CARD_FLIP = 14; // アニメーションタイプ:プレイカードフリップ
	
	// モーションアクション
	public static final int 
		AC_NOTHING = 0; // アクション:なし

	// 状態
	public static final int
		STATE_CANCEL = -1, // 状態:中止
		STATE_NONE = 0, // 状態:なし
		STATE_INIT = 1, // 状態:初期化
		STATE_PLAY = 3, // 状態:プレイ
		STATE_ANIMATION = 4, // 状態:アニメーション
		STATE_AITURN = 5, // 状態:コンピューターのターン
		STATE_MYTURN = 6, // 状態:自分のターン
		STATE_STOP = 7, // 状態:終了
		STATE_GAMEEND = 8, // 状態:ゲーム終了
		STATE_BLUETOOTH = 9, // 状態:Bluetooth通信
		STATE_BLUETOOTH_INIT = 10; // 状態:Bluetooth接続初期化
	
	// アクションデバイス
	public static final int
		AD_NOPLAYER = 0,
		AD_SOUTH = 1,
		AD_WEST = 2,
		AD_EAST = 3,
		AD_NORTH = 4,
		AD_COUNT = 4;

	// メイン処理スレッドハンドラ
	protected Handler handler = new Handler();

	// アニメーションマネージャー
	protected AnimationManager anmManager = new AnimationManager();
	/**
	 * These flags are shared between threads, so they are volatile: pauseFlg is set by
	 * pausePanelView and cleared by resumePanelView, newgameFlg is raised by clickNewgame and
	 * consumed by run through newgame, and saveFlg and zoomFlg are read by run on every pass.
	 */
	protected volatile boolean pauseFlg;
	/**
	 * Set by startAnimation; cleared by initAnimation, and by run when a motion ends with a
	 * nextState other than STATE_CANCEL.
	 */
	protected boolean animationFlg;
	/**
	 * Gate for drawView. initBitmap sets it to false and newgame sets it to true, so no full view
	 * is drawn until a game has been set up.
	 */
	protected boolean initDrawViewFlg;
	protected volatile boolean newgameFlg;
	protected volatile boolean saveFlg;
	protected volatile boolean zoomFlg;
	/**
	 * drawBackground sets it on every drawn frame and pausePanelView clears it, so resumePanelView
	 * can tell whether a frame has been drawn since the pause.
	 */
	protected boolean drawFlg;
	
	// メインコンテキスト
	protected Main main;
	
	// 初期化済みフラグ
	protected boolean initFlg;

	// ボタン関連
	protected DrawBitmap 
		bmpBtnNewgame, // ボタン(ニューゲーム)
		bmpBtnOptions, // ボタン(オプション)
		bmpBtnQuit; // ボタン(クイット)
	protected BasicBitmap 
		bmpBtnNewgameBk, // ボタン背景(ニューゲーム)
		bmpBtnOptionsBk, // ボタン背景(オプション)
		bmpBtnQuitBk; // ボタン背景(クイット)

	// ボタン位置
	protected int posBtnNewgameX;
	/**
	 * The button X positions are fixed pixel values picked in initBaseComponentPos; drawButton
	 * supplies their shared Y.
	 */
	protected int posBtnOptionsX;
	protected int posBtnQuitX;

	// カード関連
	protected int baseCardWidth; // カード幅基準
	/**
	 * Both base sizes are read from bmpCard5 in initBaseComponent. baseCardWidth is the unit for
	 * every move duration, so a move one card width long takes exactly motionTimeMove
	 * milliseconds.
	 */
	protected int baseCardHeight; // カード高さ基準
	/**
	 * Indexed [suit-1][rank-1], so suits run from 1 to 4 and ranks from 1 to 13;
	 * initBitmapCardImages replaces ranks 11 to 13 with the face set chosen in the settings.
	 */
	protected DrawBitmap[][] bmpCard = new DrawBitmap[4][13]; // カードイメージ
	/**
	 * A face-up card is drawn as this background first and then, unless it is a joker, with its
	 * suit and rank image on top.
	 */
	protected DrawBitmap bmpCard0; // カードイメージ(前面)
	/**
	 * initBitmapCardImages replaces it with the back chosen in the settings. It is drawn whenever
	 * a card's reverse flag or the flip layout calls for the back.
	 */
	protected DrawBitmap bmpCard1; // カードイメージ(裏面)
	/**
	 * Used only to size baseCardWidth and baseCardHeight.
	 */
	protected DrawBitmap bmpCard5; // カードイメージ(基準サイズ)

	// 状態
	protected volatile int state;
	/**
	 * run switches to this state once a running animation reports it is stopping; STATE_CANCEL
	 * leaves the current state and animationFlg as they are.
	 */
	protected volatile int nextState;

	// アニメーション関連
	protected int motionTimeFlip; // アニメーション時間(フリップ)
	/**
	 * Milliseconds per card width of travel. setMotion sets it from the speed setting before each
	 * animation step.
	 */
	protected int motionTimeMove; // アニメーション時間(移動)
	/**
	 * Stagger unit for the Type C, Type D and deal motions: it is multiplied by the card index, or
	 * by delay[i] for Type D.
	 */
	protected int motionTimeMoveDelay; // アニメーション移動間隔
	/**
	 * Milliseconds per card width for slides. It is multiplied by the longest slide path, so a
	 * wider fan takes longer.
	 */
	protected int motionTimeSlide; // アニメーション時間(スライド)

	// カードフリップモーション
	protected MotionFlip 
		mFlip = new MotionFlip();
	/**
	 * Flip of one card in place. sx and sy are its position, ratio is the clamped progress set by
	 * animationFlip, type is an AF_ value, and the angle is interpolated from angleFrom to angleTo
	 * across the flip.
	 */
	class MotionFlip {
		Card card;
		int sx, sy;
		float ratio;
		int type;
		boolean rotation;
		float angleFrom;
		float angleTo;
	}
	
	// カードフリップオールモーション
	protected MotionFlipAll
		mFlipAll = new MotionFlipAll();
	/**
	 * Flip of several cards at once. The arrays run in parallel by card index, and all cards share
	 * one ratio and one type.
	 */
	class MotionFlipAll {
		Card[] card;
		int[] sx, sy;
		float ratio;
		int type;
		boolean[] rotation;	
		float[] angleFrom;
		float[] angleTo;
	}

	// 待機モーション
	protected MotionWait 
		mWait = new MotionWait();
	/**
	 * A pause of time milliseconds. When draw is true, each pass also repaints the table.
	 */
	class MotionWait {
		long time;
		boolean draw;
	}

	// カードムーブモーション
	protected MotionMove
		mMove = new MotionMove();
	/**
	 * Move of one card from (sx, sy) to (ex, ey); distance sets the duration and ratio the current
	 * position. The play-card motion also reuses it for the played card.
	 */
	class MotionMove {
		Card card;
		float distance;
		int sx, sy;
		int ex, ey;
		float ratio;
		int type;
		boolean rotation;
		float angleFrom;
		float angleTo;
	}
	
	// カードムーブオールモーション
	protected MotionMoveAll 
		mMoveAll = new MotionMoveAll();
	/**
	 * Group move driven by a single ratio whose duration comes from maxDistance, so every card
	 * arrives at the same moment. soundFlg limits the sound to one play per motion. The play-card
	 * motions also reuse it for the hand cards.
	 */
	class MotionMoveAll {
		Card[] card;
		float[] distance;
		float maxDistance;
		int[] sx, sy;
		int[] ex, ey;
		float ratio;
		int type;
		boolean[] rotation;	
		float[] angleFrom;
		float[] angleTo;
		boolean sound;
		boolean soundFlg;
	}

	// カードムーブオールモーションタイプB
	protected MotionMoveAllTypeB
		mMoveAllTypeB = new MotionMoveAllTypeB();
	/**
	 * Same fields as MotionMoveAll, but drawing works out a ratio for each card from that card's
	 * own distance. Shorter paths therefore finish first, while maxDistance still decides when the
	 * whole motion ends.
	 */
	class MotionMoveAllTypeB{
		Card[] card;
		float[] distance;
		float maxDistance;
		int[] sx, sy;
		int[] ex, ey;
		float ratio;
		int type;
		boolean[] rotation;	
		float[] angleFrom;
		float[] angleTo;
		boolean sound;
		boolean soundFlg;
	}

	// カードムーブオールモーションタイプC
	protected MotionMoveAllTypeC
		mMoveAllTypeC = new MotionMoveAllTypeC();
	/**
	 * Per-card ratio and sound flag. Each card is passed a delay of motionTimeMoveDelay times its
	 * index and plays its sound once, when it first starts moving.
	 */
	class MotionMoveAllTypeC{
		Card[] card;
		float[] distance;
		float[] ratio;
		int[] sx, sy;
		int[] ex, ey;
		int type;
		boolean[] rotation;	
		float[] angleFrom;
		float[] angleTo;
		boolean sound;
		boolean[] soundFlg;
	}
	
	// カードムーブオールモーションタイプD
	protected MotionMoveAllTypeD
		mMoveAllTypeD = new MotionMoveAllTypeD();
	/**
	 * Like Type C, but each card's stagger multiplier comes from delay[i] instead of its index,
	 * and no sound is played.
	 */
	class MotionMoveAllTypeD{
		Card[] card;
		float[] distance;
		float[] ratio;
		int[] sx, sy;
		int[] ex, ey;
		int type;
		int[] delay;
		boolean[] rotation;	
		float[] angleFrom;
		float[] angleTo;
	}

	// カードスライドモーション
	protected MotionSlide 
		mSlide = new MotionSlide();
	/**
	 * Fan-out or gather of a stack: each card moves between one bitmap position and that position
	 * plus its index times the margin, and all cards share one ratio.
	 */
	class MotionSlide {
		Card[] card;
		float[] distance;
		float maxDistance;
		int[] sx, sy;
		int[] ex, ey;
		float ratio;
	}

	// フリップレイアウトモーション
	protected MotionFlipLayout 
		mFlipLayout = null;
	/**
	 * Filled by setMotionFlipLayout on each frame. posX and posY are the shifted draw position,
	 * rate is the horizontal scale (1.0 full width, 0 edge-on), and reverse tells whether the back
	 * is showing.
	 */
	class MotionFlipLayout {
		Card card;
		int posX, posY;
		float rate;
		boolean reverse;
		boolean rotation;
		float angle;
	}
	// フリップオールレイアウトモーション
	protected MotionFlipAllLayout 
		mFlipAllLayout = null;
	/**
	 * Variant for several cards; rate and reverse are shared by all of them.
	 */
	class MotionFlipAllLayout {
		Card[] card;
		int[] posX, posY;
		float rate;
		boolean reverse;
		boolean[] rotation;	
		float[] angle;
	}
			
	// ムーブレイアウトモーション
	protected MotionMoveLayout 
		mMoveLayout = null;
	/**
	 * Current position and angle of a moving card, written on each frame for AM_LAYOUT and for the
	 * combined flip-and-move motions, where the flip code reads posX and posY from it.
	 */
	class MotionMoveLayout {
		Card card;
		int posX, posY;
		boolean rotation;
		float angle;
	}
	
	// ムーブオールレイアウトモーション
	protected MotionMoveAllLayout 
		mMoveAllLayout = null;
	/**
	 * Per-slot positions for group moves. The setMotion methods allocate the arrays at the card
	 * count because setMotionMoveAllLayout writes into them by index.
	 */
	class MotionMoveAllLayout {
		Card[] card;
		int[] posX, posY;
		boolean[] rotation;	
		float[] angle;
	}

	// フリップ＆ムーブモーション
	protected MotionFlipAndMove 
		mFlipAndMove = new MotionFlipAndMove();
	/**
	 * A card that moves and flips at once. Both parts share one ratio timed by the flip duration
	 * rather than by the distance.
	 */
	class MotionFlipAndMove {
		Card card;
		int sx, sy;
		int ex, ey;
		float ratio;
		float distance;
		int type;
		boolean rotation;
		float angleFrom;
		float angleTo;
	}
	
	// ムーブイメージモーション
	protected MotionMoveImage 
		mMoveImage = new MotionMoveImage();
	/**
	 * Moves any bitmap rather than a card. time is the caller's milliseconds per card width of
	 * travel, and type takes the AM_ layer values.
	 */
	class MotionMoveImage {
		DrawBitmap bmp;
		int sx, sy;
		int ex, ey;
		float ratio;
		float distance;
		int time;
		int type;
	}
	
	// カードディールモーション
	protected MotionDeal 
		mDeal = new MotionDeal();
	/**
	 * Staggered dealing. player[i] is an AD_ value, and the posHand arrays, indexed by player
	 * minus one, give where each opponent's arrived cards are laid out again.
	 */
	class MotionDeal {
		Card[] card;
		float[] distance;
		int[] sx, sy;
		int[] ex, ey;
		float[] ratio;
		int type;
		boolean[] rotation;	
		float[] angleFrom;
		float[] angleTo;
		int[] player;
		int[] posHandX, posHandY;
		int[] posHandMargin;
		boolean sound;
		boolean[] soundFlg;
	}

	// パネルビューコンストラクタ
	public GeneralPanelView(Main m) {
		// No bitmaps are loaded here. state stays STATE_NONE, so run idles until initBitmap
		// switches it to STATE_INIT.
		this.main = m;
		state = STATE_NONE;
		initFlg = false;
	}
	
	// ビットマップ初期化
	public void initBitmap() {
		// ビットマップ画像初期化
		initBaseComponent();
		// initBaseComponent has already loaded the card bitmaps, the base card size and the
		// buttons by the time the subclass's initComponent runs.
		initComponent();
		// STATE_INIT makes run call init, and through it newgame, on its first pass; initFlg keeps
		// it from repeating while the flag stays set.
		state = STATE_INIT;
		nextState = STATE_INIT;

		// Clears every request flag so that no pause, new-game, save or zoom request is pending
		// when the loop starts.
		pauseFlg = false;
		animationFlg = false;
		newgameFlg = false;
		saveFlg = false;
		zoomFlg = false;
		drawFlg = false;
		
		// Full-view drawing stays disabled until newgame sets this back to true.
		initDrawViewFlg = false;
	}

	// ベースコンポーネント初期化
	public void initBaseComponent() {
		// ボタン位置初期化
		initBaseComponentPos();

		// The order matters: the full 4 by 13 card set is loaded first, then the base size, and
		// only then does initBitmapCardImages overwrite the picture cards and the back with the
		// chosen sets.
		BitmapManager bm = main.bmpManager;

		for (int i=0; i<4; i++) {
			for (int j=0; j<13; j++) {
				bmpCard[i][j] = new DrawBitmap(main, bm.bmpCard[i][j]);		
			}
		}
	
		// bmpCard0 is the face background, bmpCard1 the back (replaced below by the back chosen in
		// the settings), and bmpCard5 only supplies the base size.
		bmpCard0 = new DrawBitmap(main, bm.bmpCard0);
		bmpCard1 = new DrawBitmap(main, bm.bmpCard1);
		bmpCard5 = new DrawBitmap(main, bm.bmpCard5);

		// These dimensions drive the move durations and the flip widths in every animation below.
		baseCardWidth = bmpCard5.getWidth();
		baseCardHeight = bmpCard5.getHeight();
		
		// カード画像の初期化
		initBitmapCardImages();
		
		// ボタン画像の初期化
		initBitmapButtonImages();
	}

	// カード画像の初期化
	void initBitmapCardImages() {
		
		BitmapManager bm = main.bmpManager;
		BasicBitmap[][] bmp = null; 
		// Any card-face setting other than CARD_FACE_IMAGES1 selects the second face set.
		if (main.settings.getCardFace() == GameSettings.CARD_FACE_IMAGES1) {
			bmp = bm.bmpCardFace1;
		} else {
			bmp = bm.bmpCardFace2; 
		}

		// Ranks 11 to 13 map to columns 10 to 12 of bmpCard and to columns 0 to 2 of the face set;
		// for example, j = 12 puts bmp[i][1] into bmpCard[i][11].
		for (int i=0; i<4; i++) {
			for (int j=11; j<=13; j++) {
				// カードフェイスに絵札のセット
				bmpCard[i][j-1] = new DrawBitmap(main, bmp[i][j-11]);		
			}
		}
		
		// The card-back setting is one-based, so a setting of 1 selects bmpCardBack[0].
		int backIndex = main.settings.getCardBack() - 1;
		bmpCard1 = new DrawBitmap(main, bm.bmpCardBack[backIndex]);
	}

	/**
	 * Picks the plain button images when there is no button area and the Bk variants when there
	 * is, to go with the black strip that drawButton paints behind the buttons.
	 */
	public void initBitmapButtonImages() {
		BitmapManager bm = main.bmpManager;

		// ボタン
		if (!main.settings.getButtonArea()) {
			bmpBtnNewgame = new DrawBitmap(main, bm.bmpBtnNewgame);
			bmpBtnOptions = new DrawBitmap(main, bm.bmpBtnOptions);
			bmpBtnQuit = new DrawBitmap(main, bm.bmpBtnQuit);
		} else {
			bmpBtnNewgame = new DrawBitmap(main, bm.bmpBtnNewgameBk);
			bmpBtnOptions = new DrawBitmap(main, bm.bmpBtnOptionsBk);
			bmpBtnQuit = new DrawBitmap(main, bm.bmpBtnQuitBk);
		}
	}
	
	// ベースコンポーネント位置初期化
	void initBaseComponentPos() {
		// Fixed left X positions for the three buttons, chosen by main.size(): the values 4, 3 and
		// 2 each have their own set, and any other value falls back to the last one.
		if (main.size() == 4) {
			posBtnNewgameX = 16;	
			posBtnOptionsX = 409;	
			posBtnQuitX = 802;
		} else if (main.size() == 3) {
			posBtnNewgameX = 7;	
			posBtnOptionsX = 271;	
			posBtnQuitX = 535;	
		} else if (main.size() == 2) {
			posBtnNewgameX = 3;	
			posBtnOptionsX = 162;	
			posBtnQuitX = 321;		
		} else {
			posBtnNewgameX = 3;	
			posBtnOptionsX = 108;	
			posBtnQuitX = 213;	
		}
	}
	
	// モーション関連
	void setMotion() {
		// Runs at the start of each animation step, so a speed change takes effect on the next
		// frame. Moves cost 180, 90 or 45 ms per card width for slow, medium and fast. Any other
		// value zeroes all four times, which makes the flip, move, slide, deal and play-card
		// animations return false at once, so process runs without drawing.
		if (main.settings.getAnimation() == GameSettings.ANIMATION_SLOW) {
			motionTimeFlip = 800;
 			motionTimeMove = 180; 
			motionTimeMoveDelay = 400;  
			motionTimeSlide = 500;
		} else if (main.settings.getAnimation() == GameSettings.ANIMATION_MEDIUM) {
			motionTimeFlip = 400;
 			motionTimeMove = 90; 
			motionTimeMoveDelay = 200;  
			motionTimeSlide = 250;	
		} else if (main.settings.getAnimation() == GameSettings.ANIMATION_FAST) {
			motionTimeFlip = 200;
 			motionTimeMove = 45; 
			motionTimeMoveDelay = 100;  
			motionTimeSlide = 100;
		} else {
 			motionTimeFlip = 0;
 			motionTimeMove = 0; 
			motionTimeMoveDelay =  0;  
			motionTimeSlide =  0;
			
		}
	}

	// 垂直位置差分設定
	void setDiffY() {
		// With the buttons shown the vertical offset is zero. Otherwise it is half the new-game
		// button's height, so bmpBtnNewgame has to be loaded before any frame is drawn.
		if (main.settings.getButtons()) {
			// diffY = 0
			main.setDiffY(0);
		} else {
			// For example, a 60-pixel button gives an offset of 30; the float division is
			// truncated to int.
			main.setDiffY((int)(bmpBtnNewgame.getHeight() / 2.0f));
		}
	}

	// スレッド実行
	public void run() {
		// メインループ
		while (state != STATE_STOP && main.destroy == false) {
			// While paused, the animation clock is paused and the thread only sleeps. A pending
			// save overrides the pause, so the state work and the save branch below still run.
			if (pauseFlg && saveFlg == false) {
				if (pauseFlg && saveFlg == false) {
					// スレッド一時停止中はアニメーション一時停止
					if (!anmManager.isPaused()) anmManager.pause();
					// Sleeps instead of spinning, so pauseFlg is re-checked every
					// THREAD_WAIT_PAUSE milliseconds.
					waitThread(THREAD_WAIT_PAUSE);
				}
			} else {
				// The states with no work here (none, cancel, play and game end) just pass
				// through, and the loop keeps cycling until another thread or a subclass changes
				// state.
				switch (state) {
				case STATE_NONE: // 何もしない
					break;
					
				case STATE_CANCEL: // 中止
					break;
					
				case STATE_INIT: // ゲーム初期化
					// initFlg lets init run only on the first STATE_INIT pass.
					if (!initFlg) {
						initFlg = true;
						init();
					}
					break;
					
				case STATE_PLAY: // プレイ時
					// ※プレイ中の処理は各スレッドで記述

					break;
					
				case STATE_ANIMATION: // アニメーション時
					// アニメーションの開始
					if (anmManager.isInit()) {
						// While the manager is still in its initialised state it is started here,
						// so the motion's timing begins on the first animation pass.
						anmManager.start();
					}

					// アニメーションの実行
					animation();
					
					// アニメーションの停止
					if (anmManager.isStopping()) {
						// When the manager reports stopping, the motion is over: state moves to
						// nextState, unless nextState is STATE_CANCEL, in which case state and
						// animationFlg are left as they are.
						if (nextState != STATE_CANCEL) {
							state = nextState;
							// アクション停止
							animationFlg = false;
						}

						// 操作設定が2の場合Viewを描画する
						if (main.settings.getControl() ==GameSettings.CONTROL_TAP_AND_DRAG) {
							// In tap-and-drag control mode the whole view is redrawn under main's
							// monitor after each finished animation, which shows the final layout.
							synchronized(main) {
								drawView();
							}
						}
					}			
					
					break;
					
				case STATE_AITURN: // コンピューターのターン
					aiturn();
					break;
					
				case STATE_MYTURN: // 自分のターン
					myturn();
					break;
					
				case STATE_GAMEEND: // ゲーム終了
					break;
					
				case STATE_BLUETOOTH: // Bluetooth接続時の処理
					doBluetooth();
					break;
					
				case STATE_BLUETOOTH_INIT: // Bluetooth接続初期化時の処理
					doBluetoothInit();
					break;
				}
			}
			// ズームリセット
			if (state != STATE_ANIMATION && zoomFlg) {
				// The zoom reset waits until no animation is running.
				main.resetZoom();
				zoomFlg = false;
			}
			
			// ニューゲーム
			if (newgameFlg) {
				// newgame runs on this thread rather than the caller's, so clickNewgame only has
				// to raise the flag; newgame clears it again at its end.
				newgame();
			}

			// ゲーム状態の保存
			if (state != STATE_ANIMATION && saveFlg) {
				// A save waits until no animation is running. Afterwards both destroy and
				// STATE_STOP end the loop, so the thread exits once the data is saved.
				main.save.saveData();
				main.destroy = true;
				state = STATE_STOP;
			}

		}

	}

	// スレッド待機
	void waitThread(long time) {
		try {
			// An interrupt just ends the sleep early, and the loop carries on.
			sleep(time);
		} catch (InterruptedException e) {
		}
	}
	
	// ゲーム初期化
	void init() {
		// First-time initialisation is simply a new game.
		newgame();
	}
	
	// アニメーション実行(アニメーション時)
	void animation() {
		// While a save is pending no frames are drawn; process is called directly on each pass, so
		// the game steps continue without animation.
		if (saveFlg) {
			// ゲーム保存中、アニメーションは行わない
			process();
		} else {
			// アニメーション処理
			boolean check = false;
			// Each animation method draws one frame and returns true while its motion is still
			// running. False means the motion is finished or had nothing to animate (zero speed,
			// zero distance or no cards), and then process is called.
			switch (anmManager.getType()) {
			case AT_NOTHING: // なにもしない
				break;
			case AT_DEAL: // カード配布
				check = animationDeal();
				break;
			case AT_FLIP: // フリップ
				check =	animationFlip();
				break;
			case AT_FLIP_ALL: // フリップ全て
				check = animationFlipAll();
				break;
			case AT_WAIT: // 待機
				check = animationWait();
				break;
			case AT_MOVE: // ムーブ
				check = animationMove();
				break;
			case AT_MOVE_ALL: // ムーブ全て
				check = animationMoveAll();
				break;
			case AT_MOVE_ALL_TYPEB: // ムーブ全てTypeB
				check = animationMoveAllTypeB();
				break;
			case AT_MOVE_ALL_TYPEC: // ムーブ全てTypeC
				check = animationMoveAllTypeC();
				break;
			case AT_MOVE_ALL_TYPED: // ムーブ全てTypeD
				check = animationMoveAllTypeD();
				break;
			case AT_FLIP_AND_MOVE: // フリップ＆ムーブ
				check = animationFlipAndMove();
				break;
			case AT_SLIDE: // スライド
				check = animationSlide();
				break;
			case AT_MOVE_IMAGE: // ムーブイメージ
				check = animationMoveImage();
				break;
			case AT_PLAY_CARD: // プレイカード
				check = animationPlayCard();
				break;
			case AT_PLAY_CARD_FLIP: // プレイカードフリップ
				check = animationPlayCardFlip();
				break;
			}
			if (!check) {
				// アニメーション完了後の処理
				process();
			}
		}
	}

	// アニメーション処理
	abstract void process();

	// ニューゲーム(処理)
	public void newgame() {
		// アニメーション初期化
		initAnimation();

		// ニューゲーム初期化
		initNewgame();

		// 状態設定
		state = STATE_PLAY;
		
		// プレイの初期化
		for (int i=0; i<main.brain.length; i++) {
			// brain[0] takes the first AI level setting and every other brain takes the second
			// one.
			int aiLevel;
			if (i == 0) {
				aiLevel = main.settings.getAI1Level();
			} else {
				aiLevel = main.settings.getAI2Level();
			}
			// コンピュータ思考初期化
			main.brain[i].init(aiLevel);
		}

		// Bluetooth/TCPIP接続
		if (main.settings.getOpponent() == GameSettings.OPPONENT_BLUETOOTH) {
			// Network games hand control to the connection setup, which leaves state at
			// STATE_NONE. Only local games restore saved data, and only when the save setting is
			// on; the file is deleted right after it is loaded, so it is read once.
			setBluetooth();
		} else if(main.settings.getOpponent() == GameSettings.OPPONENT_TCPIP) {
			setTCPIP();
		} else {
			// 途中保存データの読み込み
			if (main.settings.getSave()) {
				main.save.loadData();
				// 読み込んだファイルを削除
				main.save.deleteData();
			}
		}

		// ビュー描画可能
		initDrawViewFlg = true;	
		// Clearing the flag here, after the reset, also drops any new-game request raised while
		// the reset was running.
		newgameFlg = false;
		// First full draw of the new game, now that initDrawViewFlg allows it.
		drawView();
	}

	// スレッド一時停止
	public void pausePanelView() {
		// Locks on this panel so the pause is set under the same lock that resumePanelView checks.
		// Clearing drawFlg means a resume must see a fresh frame, or a running animation, before
		// it continues.
		synchronized (this) {
			// スレッド一時停止
			pauseFlg = true;
			// Draw中フラグ
			drawFlg = false;
		}
	}
	
	// スレッド再開
	public void resumePanelView() {
		// Resumes only when the surface is known to draw: an animation in progress redraws itself,
		// drawFlg shows that a frame was drawn since the pause, and otherwise drawView is tried
		// now and must succeed. If none of these holds, the thread stays paused.
		if (state == STATE_ANIMATION || drawFlg || drawView()) {
			synchronized(this) {
				// A repeated resume returns here, before anmManager.resume is called a second
				// time.
				if (!pauseFlg) return;
				// スレッド再開
				pauseFlg = false;
			}
			// アニメーネージャー再開
			anmManager.resume();
		}
	}

	// Bluetooth接続
	public void setBluetooth() {
		// Bluetooth接続
		main.net = main.bluetooth;
		// For a Bluetooth opponent, a short-lived thread posts prepareBluetooth to handler. Since
		// the Handler was built with no looper argument when this panel was constructed, the call
		// runs on the constructing thread's looper. state drops to STATE_NONE, so run idles while
		// the connection is prepared.
		if (main.settings.getOpponent() == GameSettings.OPPONENT_BLUETOOTH) {
			Thread t = new Thread(new Runnable(){
				public void run() {
					handler.post(new Runnable(){
							public void run() {
								// Bluetooth接続準備
								main.bluetooth.prepareBluetooth();
							}
						}
					);
				}
			});
			t.start();
			
			// 状態設定
			state = STATE_NONE;
		}
	}

	// Bluetooth終了
	void stopBluetooth() {
		// Exceptions from clean are swallowed so that the shutdown steps after it still run.
		if (main.bluetooth != null) {
			try {
				main.bluetooth.clean();
			} catch (Exception e){}
		}
		// If Bluetooth is still enabled and the turning-on setting is set, the user is asked about
		// switching it off; otherwise finishBluetooth is called directly.
		if (main.bluetooth.isEnabled()&& main.settings.getTurningOn()) {
			// Bluetoothオフの確認
			main.bluetooth.showDisableBluetoothMessage();
		} else {
			main.context.finishBluetooth();
		}
	}
	
	// TCPIP接続
	public void setTCPIP() {
		// TCPIP接続
		main.net = main.tcpip;
		// Same hand-off as setBluetooth, but with no opponent check: prepareTCPIP is posted
		// through handler and the loop idles in STATE_NONE.
		Thread t = new Thread(new Runnable(){
			public void run() {
				handler.post(new Runnable(){
						public void run() {
							// TCPIP接続準備
							main.tcpip.prepareTCPIP();
						}
					}
				);
			}
		});
		t.start();

		// 状態設定
		state = STATE_NONE;
	}

	// TCPIP終了
	void stopTCPIP() {
		// Errors from clean are swallowed.
		if (main.tcpip != null) {
			try {
				main.tcpip.clean();
			} catch (Exception e){}
		}
	}


	// 接続方法の確認
	boolean checkNet() {
		// True for either network opponent type and false for local play.
		return (main.settings.getOpponent() == GameSettings.OPPONENT_BLUETOOTH)
			|| (main.settings.getOpponent() == GameSettings.OPPONENT_TCPIP);
	}

	// 接続状態の確認
	boolean checkNetConnection() {
		// A missing connection object counts as not connected.
		if (main.net == null) {
			return false;
		} else {
			return main.net.isConnected();
		}
	}

	// 接続エラー
	void errorNet() {
		// Does nothing once main has finished. Otherwise the loop is parked in STATE_NONE before
		// the lost-connection message and the subclass's error handler run.
		if (!main.isFinished()) {
			state = STATE_NONE;
			// 接続切断メッセージの表示
			if (main.net != null) main.net.showLostConnectionMessage();
			// 接続エラー処理
			doBluetoothError();
		}
	}
	
	// タッチイベント(画面をタッチした場合の処理)
	public int touchEvent(int ex, int ey) {
		// Return codes: -1 when quitting is confirmed at once, 2 after the options screen is
		// opened, and 0 otherwise, including a new-game press, which only raises a flag or opens a
		// dialog. A button hit returns before clickEvent is reached.
		int ret = 0;
		if (!main.isFinished()) {
			// ボタン表示時のボタン処理
			if (main.settings.getButtons()) {
				// 終了ボタン処理
				if (bmpBtnQuit.containsPos(ex, ey)) {
					// The buttons are only tested while they are shown, in the order quit,
					// options, new game.
					if (clickQuit()) {
						// 終了が確定した場合
						ret = -1;
					} 
					return ret;
				} 
				// オプションボタン処理
				if (bmpBtnOptions.containsPos(ex, ey)) {
					clickOptions();
					ret = 2;
					return ret;
				} 
				// ニューゲームボタン処理
				if (bmpBtnNewgame.containsPos(ex, ey)) {
					clickNewgame(true);
					return ret;
				} 
			}

			// それ以外のイベント処理(各アクティビティー)
			if (clickEvent(ex, ey)) {
				ret = 0;
			}
		}
		return ret;
	}
	
	// タッチイベント処理(オーバライド時に使用)
	abstract boolean clickEvent(int ex, int ey);

	// 考えステータス(思考時)
	int getThinkState() {
		// Reads state and the engine's turn under this panel's lock. Outside game end, turn 1
		// means the local player's turn and any other value means the computer's.
		int ret = STATE_GAMEEND;
		synchronized(this) {
			if (state != STATE_GAMEEND) {
				if (main.engine.getTurn() == 1) {
					ret = STATE_MYTURN;
				} else {
					ret = STATE_AITURN;
				}
			}
			return ret;
		}
	}

	// 終了ボタンクリック時
	public boolean clickQuit() {
		// With confirmation on, a dialog is shown and false is returned, because the decision
		// comes later. Without it, main.quit runs and true makes touchEvent return -1. Once main
		// has finished, the result is false.
		if (!main.isFinished()) {
			if (main.settings.getConfirm()) {
				// 終了確認する場合
				main.context.showDialog(
					R.string.menu_quit,
					R.string.msg_quit,
					3);
					return false;
			} else {
				// 終了確定の場合
				main.quit();
				return true;
			}
		}
		return false;
	}

	// ニューゲームボタンクリック時
	public boolean clickNewgame(boolean dialog) {
		// Passing dialog as false skips confirmation even when the setting is on. The new game
		// itself is deferred to run through newgameFlg.
		if (!main.isFinished()) {
			if (dialog && main.settings.getConfirm()) {
				// ニューゲームを確認する場合
				main.context.showDialog(
					R.string.menu_restart,
					R.string.msg_restart,
					1);
					return false;
			} else {
				// ニューゲーム確定の場合
				newgameFlg = true;
				return true;
			}
		}
		return false;
	}

	// オプションボタンクリック時
	public void clickOptions() {
		// Ignored once main has finished.
		if (!main.isFinished()) {
			// オプション画面へ
			main.context.showPreference();
		}
	}
	
	// 全画面描画
	public boolean drawView() {
		// Returns true only when a frame was actually posted. It is false while initDrawViewFlg is
		// unset, after main has finished, or when lockCanvas returns null.
		boolean result = false;
		// ビュー描画可能な場合
		if (initDrawViewFlg && !main.isFinished()) {
			// Canvas描画
			SurfaceHolder holder = main.getHolder();
			synchronized (holder) {
				// The holder's monitor serialises this full draw with the animation frames, which
				// lock the same holder.
				Canvas canvas = main.getHolder().lockCanvas();
				if (canvas != null) {
					// 垂直位置差分設定
					setDiffY();
					// 背景の描画
					drawBackground(canvas);
					// レイアウト描画
					synchronized(main.engine) {
						// drawLayout runs under main.engine's monitor, so it excludes any other
						// code holding that lock.
						drawLayout(canvas);
					}
					// ボタン描画
					drawButton(canvas);
					// キャンバス描画
					main.getHolder().unlockCanvasAndPost(canvas);
					result = true;
				}
			}
		}
		return result;
	}

	// ボタン描画
	void drawButton(Canvas canvas) {
		// ボタンの表示
		if (main.settings.getButtons()) {
			// ボタンのY座標設定
			int posBtnY = main.getCanvasHeight() - bmpBtnNewgame.getHeight();
			// 背景付き表示
			if (main.settings.getButtonArea()) {
				// ボタン背景色のセット
				Paint paint = new Paint();
				// With a button area, a black strip from the top of the button row, which is the
				// canvas height minus the button height, down to the bottom of the view sits
				// behind the buttons.
				paint.setColor(Color.rgb(0, 0, 0));
				// 描画エリアの設定
				Rect rect = new Rect(0, posBtnY, main.getWidth(), main.getHeight());
				// ボタン背景の描画
				canvas.drawRect(rect, paint);
			}
			
			// ニューゲームボタンの描画
			main.drawBitmapWithoutStartY(canvas, bmpBtnNewgame, posBtnNewgameX, posBtnY);
			// オプションボタンの描画
			main.drawBitmapWithoutStartY(canvas, bmpBtnOptions, posBtnOptionsX, posBtnY);
			// 終了ボタンの描画
			main.drawBitmapWithoutStartY(canvas, bmpBtnQuit, posBtnQuitX, posBtnY);
		}
	}

	// 背景の描画
	void drawBackground(Canvas canvas) {
		int color;
		int index = main.settings.getBackgroundColor();
		// A custom background builds its colour from three separate RGB settings; any other index
		// is looked up in BackgroundColor.
		if (index==GameSettings.BACKGROUND_CUSTOM) {
			int r = main.settings.getBackgroundColorRed();
			int g = main.settings.getBackgroundColorGreen();
			int b = main.settings.getBackgroundColorBlue();
			color = Color.rgb(r, g, b);
		} else {
			color = BackgroundColor.getColor(index);
		}
		canvas.drawColor(color);
		// Marks that a frame has been drawn, which resumePanelView relies on.
		drawFlg= true;
	}
	
	// アニメーション初期化
	void initAnimation() {
		// アニメーション停止
		anmManager.init(AT_NOTHING,AC_NOTHING);
		// The manager has just been reset to an empty motion with no action, so the next animation
		// pass does nothing until a new type is set.
		animationFlg = false;
	}

	// アニメーション開始
	void startAnimation() {
		// The caller must already have filled the matching motion record and set the manager's
		// type; run then drives the motion on its next pass.
		state = STATE_ANIMATION;
		animationFlg = true;
	}

	// フリップモーション設定
	void setMotionFlip(Card card, DrawBitmap bmp) {
		// The shorter overloads default to type 0, which is AF_FRONT, with no rotation and zero
		// angles.
		setMotionFlip(card, bmp, 0);
	}
	void setMotionFlip(Card card, DrawBitmap bmp, int type) {
		setMotionFlip(card, bmp, type,false, 0,0);
	}
	void setMotionFlip(Card card, DrawBitmap bmp, int type, boolean rotation, float angleFrom, float angleTo) {
		// Only the start position is stored, since the flip happens in place. A fresh
		// MotionFlipLayout is created for drawMotionFlip to fill on each frame.
		mFlip.card = card;
		mFlip.sx = bmp.getPosX();
		mFlip.sy = bmp.getPosY();
		mFlip.type = type;
		mFlip.rotation = rotation;
		mFlip.angleFrom = angleFrom;
		mFlip.angleTo = angleTo;
		mFlipLayout = new MotionFlipLayout();
	}
	
	// フリップアニメーション
	boolean animationFlip() {
		boolean check = false;
		// モーション設定
		setMotion();
		// The flip takes a fixed motionTimeFlip, unlike moves. The ratio is clamped to 0–1 for
		// drawing, while the unclamped value decides whether the motion is over, so the last frame
		// is drawn at exactly 1.0 before false is returned.
		if (motionTimeFlip != 0) {
			// モーション完了率の算出
			float checkRatio = anmManager.runningRate(motionTimeFlip);
			// モーション完了率の設定
			if (checkRatio > 1.0f) {
				mFlip.ratio = 1.0f;
			} else if (checkRatio < 0) {
				mFlip.ratio = 0;
			} else {
				mFlip.ratio = checkRatio;
			}
			// フリップ処理
			drawMotionFlip(mFlip);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}
	
	// モーションフリップ
	void drawMotionFlip(MotionFlip m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			// A null canvas skips the frame, but the ratio still advances and the motion still
			// completes.
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				// 背景の描画
				drawBackground(canvas);
				// 対象カード以外を描画
				if (m.type == AF_FRONT) {
					// AF_FRONT draws the layout under the card, AF_BACK draws it over the card,
					// and AF_LAYOUT skips the card and only fills mFlipLayout, so the card appears
					// only if drawLayout draws it.
					drawLayout(canvas);
				}
				// カード位置と幅率の設定
				setMotionFlipLayout(m.card, m.sx, m.sy, m.ratio, m.rotation, m.angleFrom, m.angleTo);

				// カード描画
				if (m.type != AF_LAYOUT) {
					// The rotation angle is interpolated on the raw ratio, while the width,
					// position and shown side come from mFlipLayout.
					float angle = getAngle(m.angleFrom, m.angleTo, m.ratio);
					if (mFlipLayout.reverse) {
						// 裏面カード描画
						main.drawBitmapResizeWithoutRatio(canvas, bmpCard1,
						mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m.rotation, angle);
					} else {
						// 表面カード背景描画
						main.drawBitmapResizeWithoutRatio(canvas, bmpCard0,
						mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m.rotation, angle);
						// Jokers show only the plain face background; other cards add the image at
						// [suit-1][rank-1].
						if (!m.card.isJoker()) {
							// 表面カード描画
							int s = m.card.getSuit();
							int r = m.card.getRank();
							main.drawBitmapResizeWithoutRatio(canvas, bmpCard[s-1][r-1],
							mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m.rotation, angle);
						}
					}
				}
				
				// 対象カード以外を描画
				if (m.type == AF_BACK || m.type == AF_LAYOUT) {
					// The layout is drawn after the card for AF_BACK and for AF_LAYOUT.
					drawLayout(canvas);
				} 
				
				// ボタン描画
				drawButton(canvas);
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	// フリップオールモーション設定
	void setMotionFlipAll(Card[] card, DrawBitmap[] bmp) {
		// With null arrays, every card gets no rotation and angles of 0.
		setMotionFlipAll(card, bmp, 0, null, null, null);
	}

	void setMotionFlipAll(Card[] card, DrawBitmap[] bmp, int type) {
		setMotionFlipAll(card, bmp, type, null, null, null);
	}
	
	void setMotionFlipAll(Card[] card
		, DrawBitmap[] bmp, int type, boolean[] rotation, float[] angleFrom, float[] angleTo) {
		// Fresh arrays are made on each call at the new card count; bmp, and any non-null angle or
		// rotation array, needs at least card.length entries.
		mFlipAll.card = new Card[card.length];
		mFlipAll.sx = new int[card.length];
		mFlipAll.sy = new int[card.length];
		mFlipAll.rotation =  new boolean[card.length];
		mFlipAll.angleFrom =  new float[card.length];
		mFlipAll.angleTo =  new float[card.length];

		// モーション情報設定
		for (int i=0; i<card.length; i++) {
			mFlipAll.card[i] = card[i];
			mFlipAll.sx[i] = bmp[i].getPosX();
			mFlipAll.sy[i] = bmp[i].getPosY();
			if (rotation == null) {
				mFlipAll.rotation[i] = false;
			} else {
				mFlipAll.rotation[i] = rotation[i];
			}

			if (angleFrom == null) {
				mFlipAll.angleFrom[i] = 0;
			} else {
				mFlipAll.angleFrom[i] = angleFrom[i];
			}

			if (angleTo == null) {
				mFlipAll.angleTo[i] = 0;
			} else {
				mFlipAll.angleTo[i] = angleTo[i];
			}

			
		}
		mFlipAll.type = type;
		mFlipAllLayout = new MotionFlipAllLayout();
	}

	// フリップアニメーション
	boolean animationFlipAll() {
		boolean check = false;
		// モーション設定
		setMotion();
		// An empty card array ends the flip at once, without drawing.
		if (motionTimeFlip != 0 && mFlipAll.card.length != 0) {
			// モーション完了率の算出
			float checkRatio = anmManager.runningRate(motionTimeFlip);
			// モーション完了率の設定
			if (checkRatio > 1.0f) {
				mFlipAll.ratio = 1.0f;
			} else if (checkRatio < 0) {
				mFlipAll.ratio = 0;
			} else {
				mFlipAll.ratio = checkRatio;
			}
			// フリップ処理
			drawMotionFlipAll(mFlipAll);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}
	
	// モーションフリップ
	void drawMotionFlipAll(MotionFlipAll m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				// 背景の描画
				drawBackground(canvas);
				
				// 対象カード以外を描画
				if (m.type == AF_FRONT) {
					drawLayout(canvas);
				}
				
				// カード位置と幅率の設定
				float[] angle = new float[m.card.length];
				// Angles for drawing are interpolated on the raw ratio, while
				// setMotionFlipAllLayout works out its own angles from the turned-around progress
				// for the positions.
				for (int i=0; i<m.card.length; i++) {
					angle[i] = getAngle(m.angleFrom[i], m.angleTo[i], m.ratio);
				}
				// Fills mFlipAllLayout for every card before any card is drawn.
				setMotionFlipAllLayout(m.card, m.sx, m.sy, m.ratio, m.rotation, m.angleFrom, m.angleTo);

				// カード描画
				if (m.type != AF_LAYOUT) {
					for (int i=0; i<m.card.length; i++) {
						// reverse and rate are shared, so all cards show the same side at the same
						// width at any moment.
						if (mFlipAllLayout.reverse) {
								// 裏面カード描画
								main.drawBitmapResizeWithoutRatio(canvas, bmpCard1,
								mFlipAllLayout.posX[i], mFlipAllLayout.posY[i], mFlipAllLayout.rate, 1.0f, m.rotation[i], angle[i]);
							
						} else {
								// 表面カード背景描画
								main.drawBitmapResizeWithoutRatio(canvas, bmpCard0,
								mFlipAllLayout.posX[i], mFlipAllLayout.posY[i], mFlipAllLayout.rate, 1.0f, m.rotation[i], angle[i]);
							
								if (!m.card[i].isJoker()) {
									// 表面カード描画
									int s = m.card[i].getSuit();
									int r = m.card[i].getRank();
									main.drawBitmapResizeWithoutRatio(canvas, bmpCard[s-1][r-1],
									mFlipAllLayout.posX[i], mFlipAllLayout.posY[i], mFlipAllLayout.rate, 1.0f, m.rotation[i], angle[i]);
								}
						}
					}
				}

				// 対象カード以外を描画
				if (m.type == AF_BACK || m.type == AF_LAYOUT) {
					drawLayout(canvas);
				}
				
				// ボタン描画
				drawButton(canvas);
				
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	// ウェイトモーション設定
	void setMotionWait(long time, boolean draw) {
		// The length is in the same unit that anmManager.runningRate takes for the other motions.
		mWait.time = time;
		mWait.draw = draw;
	}
	
	// 待機アニメーション
	boolean animationWait() {
		// The wait does not call setMotion, so its length is not scaled by the speed setting. A
		// time of 0 or less returns false at once.
		boolean check = false;
		// 待機時間が設定されている場合のみ待機処理
		if (mWait.time > 0) {
			// 再フラグの設定
			float checkRatio = anmManager.runningRate(mWait.time);
			// Draws only when asked to; otherwise the wait leaves the screen as it was.
			if (mWait.draw) drawMotionWait(mWait);
			if (!(checkRatio > 1.0f)) {
				check = true;
			}
		}
		return check;
	}

	// モーション処理
	void drawMotionWait(MotionWait m) {
		// アニメーションが表示の場合1描画
		if (mWait.draw) {
			// Unlike the other frame methods, this one does not call setDiffY first, so it uses
			// the offset that was last set.
			synchronized (main.getHolder()) {
				Canvas canvas = main.getHolder().lockCanvas();
				if (canvas != null) {
					// 背景の描画
					drawBackground(canvas);
					// レイアウトの描画
					drawLayout(canvas);
					// ボタン描画
					drawButton(canvas);
					main.getHolder().unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	// ムーブモーション設定
	void setMotionMove(Card card, DrawBitmap bmpFrom, DrawBitmap bmpTo) {
		// The shorter overloads default to type 0, which is AM_FRONT, with no rotation.
		setMotionMove(card, bmpFrom, bmpTo, 0, false, 0, 0);
	}

	void setMotionMove(Card card, DrawBitmap bmpFrom, DrawBitmap bmpTo, int type) {
		setMotionMove(card, bmpFrom, bmpTo, type, false, 0, 0);
	}

	void setMotionMove(Card card, DrawBitmap bmpFrom, 
		DrawBitmap bmpTo, int type, boolean rotation, float angleFrom, float angleTo){
		mMove.card = card;
		mMove.sx = bmpFrom.getPosX();
		mMove.sy = bmpFrom.getPosY();
		mMove.ex = bmpTo.getPosX();
		mMove.ey = bmpTo.getPosY();
		// Straight-line distance in pixels between the two bitmap positions; for example, (0,0) to
		// (180,240) gives 300. animationMove turns it into a duration.
		mMove.distance = getDistance(mMove.sx, mMove.sy, mMove.ex, mMove.ey);
		mMove.type = type;
		mMove.rotation = rotation;
		mMove.angleFrom = angleFrom;
		mMove.angleTo = angleTo;

		// ムーブレイアウト設定
		synchronized(main.getHolder()) {
			// Replaced under the holder lock, which the frame methods also hold, so a frame being
			// drawn does not see the swap halfway through.
			mMoveLayout = new MotionMoveLayout();
		}
	}

	// ムーブアニメーション
	boolean animationMove() {
		boolean check = false;
		// モーション設定
		setMotion();
		// A zero-length move or a zero speed returns false at once.
		if (motionTimeMove != 0 && mMove.distance != 0) {
			// モーション完了率の算出
			int t = (int)(motionTimeMove * (mMove.distance / baseCardWidth));
			// Duration scales with distance: t = motionTimeMove × distance / baseCardWidth. At
			// medium speed (90) with a 100-pixel card, a 300-pixel move lasts 270 ms.
			float checkRatio = anmManager.runningRate(t);
			// モーション完了率の設定
			if (checkRatio > 1.0f) {
				mMove.ratio = 1.0f;
			} else if (checkRatio < 0) {
				mMove.ratio = 0;
			} else {
				mMove.ratio = checkRatio;
			}
			// ムーブ処理
			drawMotionMove(mMove);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}
	
	// 移動モーション処理
	void drawMotionMove(MotionMove m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				// 背景の描画
				drawBackground(canvas);
				// 対象カード以外を描画
				if (m.type == AM_FRONT) {
					drawLayout(canvas);
				}
				
				// カードの描画
				if (m.type == AM_LAYOUT) {
					// AM_LAYOUT only records the position in mMoveLayout; the other types draw the
					// card here.
					setMotionMoveLayout(m.card, m.sx, m.ex, m.sy, m.ey, m.ratio, m.rotation, m.angleFrom, m.angleTo);
				} else {
					drawMotionCard(canvas, m.card, m.sx, m.ex, m.sy, m.ey, m.ratio, m.rotation, m.angleFrom, m.angleTo);
				}

				// 対象カード以外を描画
				if (m.type == AM_BACK || m.type == AM_LAYOUT) {
					drawLayout(canvas);
				}
				
				// ボタン描画
				drawButton(canvas);
				
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// ムーブオールモーション設定
	void setMotionMoveAll(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo) {
		// The shorter overloads default to AM_FRONT, no sound, no rotation and zero angles.
		setMotionMoveAll(card,bmpFrom,bmpTo,0,false,null,null,null);
	}

	void setMotionMoveAll(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo, int type) {
		setMotionMoveAll(card,bmpFrom,bmpTo,type,false,null,null,null);
	}
	
	void setMotionMoveAll(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo, int type, boolean sound) {
		setMotionMoveAll(card,bmpFrom,bmpTo,type,sound,null,null,null);
	}

	void setMotionMoveAll(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo, 
		int type,boolean sound,boolean[] rotation, float[] angleFrom, float[] angleTo){
		
		mMoveAll.card = new Card[card.length];
		mMoveAll.sx = new int[card.length];
		mMoveAll.sy = new int[card.length];
		mMoveAll.ex = new int[card.length];
		mMoveAll.ey = new int[card.length];
		mMoveAll.distance = new float[card.length];
		mMoveAll.rotation = new boolean[card.length];
		mMoveAll.angleFrom = new float[card.length];
		mMoveAll.angleTo = new float[card.length];

		// The longest card path; the whole group's duration is based on it.
		float maxd = 0;
		for (int i=0; i<card.length; i++) {
			mMoveAll.card[i] = card[i];
			mMoveAll.sx[i] = bmpFrom[i].getPosX();
			mMoveAll.sy[i] = bmpFrom[i].getPosY();
			mMoveAll.ex[i] = bmpTo[i].getPosX();
			mMoveAll.ey[i] = bmpTo[i].getPosY();
			mMoveAll.distance[i] = getDistance(mMoveAll.sx[i], mMoveAll.sy[i], 
				mMoveAll.ex[i], mMoveAll.ey[i]);
			if (maxd < mMoveAll.distance[i]) {
				maxd = mMoveAll.distance[i];
			}
			if (rotation == null) {
				mMoveAll.rotation[i] = false;
			} else {
				mMoveAll.rotation[i] = rotation[i];
			}

			if (angleFrom == null) {
				mMoveAll.angleFrom[i] = 0;
			} else {
				mMoveAll.angleFrom[i] = angleFrom[i];
			}

			if (angleTo == null) {
				mMoveAll.angleTo[i] = 0;
			} else {
				mMoveAll.angleTo[i] = angleTo[i];
			}
		}
		mMoveAll.maxDistance = maxd;
		mMoveAll.type = type;
		mMoveAll.sound = sound;
		// The sound has not been played yet for this motion.
		mMoveAll.soundFlg = false;

		// ムーブレイアウト設定
		synchronized(main.getHolder()) {
			// Allocated at the new card count under the holder lock, because
			// setMotionMoveAllLayout writes into these arrays by index.
			mMoveAllLayout = new MotionMoveAllLayout();
			mMoveAllLayout.card = new Card[card.length];
			mMoveAllLayout.posX = new int[card.length];
			mMoveAllLayout.posY = new int[card.length];
			mMoveAllLayout.rotation = new boolean[card.length];
			mMoveAllLayout.angle = new float[card.length];
		}
	}

	// ムーブオールアニメーション
	boolean animationMoveAll() {
		boolean check = false;
		// モーション設定
		setMotion();
		// モーション処理
		if (motionTimeMove != 0 && mMoveAll.card.length != 0) {
			// 再フラグ判断
			if (mMoveAll.maxDistance != 0) {
				// モーション完了率の算出
				int maxt = (int)(motionTimeMove * (mMoveAll.maxDistance / baseCardWidth));
				// Every card shares one ratio from the longest path. With paths of 100 and 300
				// pixels and a 100-pixel card at medium speed, the motion lasts 270 ms and the
				// shorter card moves at a third of the speed. A zero maxDistance skips the frame
				// and ends the motion.
				float checkRatio = anmManager.runningRate(maxt);
				// モーション完了率
				if (checkRatio > 1.0f) {
					// 1.0以上の場合1.0に設定
					mMoveAll.ratio = 1.0f;
				} else if (checkRatio < 0) {
					// 0未満の場合0に設定
					mMoveAll.ratio = 0.0f;
				} else {
					mMoveAll.ratio = checkRatio;
				}
				// サウンド再生
				if (mMoveAll.sound) {
					// The card sound plays once, on the first frame whose progress is above zero.
					if (mMoveAll.ratio > 0.0f && !mMoveAll.soundFlg) {
						main.soundManager.play(SoundManager.SE_CARD2);
						mMoveAll.soundFlg = true;
					}
				}

				// モーションムーブの実行
				drawMotionMoveAll(mMoveAll);
				// 再フラグ設定
				if (!(checkRatio > 1.0f)) {
					// アニメーション中
					check = true;
				}
			}
		}
		return check;
	}

	// ムーブオールモーション処理
	void drawMotionMoveAll(MotionMoveAll m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();

				// 背景の描画
				drawBackground(canvas);

				// 対象カード以外を描画
				if (m.type == AM_FRONT) {
					drawLayout(canvas);
				}
				// Card i goes into layout slot i, so the slot order matches the input order.
				for (int i=0; i<m.card.length; i++) {
					// カードの描画
					if (m.type == AM_LAYOUT) {
						setMotionMoveAllLayout(m.card[i],m.sx[i], m.ex[i], m.sy[i], m.ey[i], m.ratio,i
							, m.rotation[i], m.angleFrom[i], m.angleTo[i]);
					} else {
						drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i], m.ratio
							, m.rotation[i], m.angleFrom[i], m.angleTo[i]);
					}
				}
				
				// 対象カード以外を描画
				if (m.type == AM_BACK || m.type == AM_LAYOUT) {
					drawLayout(canvas);
				}

				// ボタン描画
				drawButton(canvas);

				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// ムーブオールモーションタイプB設定
	void setMotionMoveAllTypeB(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo) {
		// Same defaults as the MoveAll overloads.
		setMotionMoveAllTypeB(card,bmpFrom,bmpTo,0,false,null,null,null);
	}

	void setMotionMoveAllTypeB(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo, int type) {
		setMotionMoveAllTypeB(card,bmpFrom,bmpTo,type,false,null,null,null);
	}
	
	void setMotionMoveAllTypeB(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo, int type,boolean sound){
		setMotionMoveAllTypeB(card,bmpFrom,bmpTo,type,sound,null,null,null);
	}

	void setMotionMoveAllTypeB(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo, 
		int type,boolean sound,boolean[] rotation, float[] angleFrom, float[] angleTo){
		mMoveAllTypeB.card = new Card[card.length];
		mMoveAllTypeB.sx = new int[card.length];
		mMoveAllTypeB.sy = new int[card.length];
		mMoveAllTypeB.ex = new int[card.length];
		mMoveAllTypeB.ey = new int[card.length];
		mMoveAllTypeB.distance = new float[card.length];
		mMoveAllTypeB.rotation = new boolean[card.length];
		mMoveAllTypeB.angleFrom = new float[card.length];
		mMoveAllTypeB.angleTo = new float[card.length];

		float maxd = 0;
		for (int i=0; i<card.length; i++) {
			mMoveAllTypeB.card[i] = card[i];
			mMoveAllTypeB.sx[i] = bmpFrom[i].getPosX();
			mMoveAllTypeB.sy[i] = bmpFrom[i].getPosY();
			mMoveAllTypeB.ex[i] = bmpTo[i].getPosX();
			mMoveAllTypeB.ey[i] = bmpTo[i].getPosY();
			mMoveAllTypeB.distance[i] = getDistance(mMoveAllTypeB.sx[i], mMoveAllTypeB.sy[i], 
				mMoveAllTypeB.ex[i], mMoveAllTypeB.ey[i]);
			if (maxd < mMoveAllTypeB.distance[i]) {
				maxd = mMoveAllTypeB.distance[i];
			}
			if (rotation == null) {
				mMoveAllTypeB.rotation[i] = false;
			} else {
				mMoveAllTypeB.rotation[i] = rotation[i];
			}

			if (angleFrom == null) {
				mMoveAllTypeB.angleFrom[i] = 0;
			} else {
				mMoveAllTypeB.angleFrom[i] = angleFrom[i];
			}

			if (angleTo == null) {
				mMoveAllTypeB.angleTo[i] = 0;
			} else {
				mMoveAllTypeB.angleTo[i] = angleTo[i];
			}
		}
		// maxDistance only decides when the whole group ends; each card's own speed is set in the
		// draw method.
		mMoveAllTypeB.maxDistance = maxd;
		mMoveAllTypeB.type = type;
		mMoveAllTypeB.sound = sound;
		mMoveAllTypeB.soundFlg = false;
		
		// ムーブレイアウト設定
		synchronized(main.getHolder()) {
			mMoveAllLayout = new MotionMoveAllLayout();
			mMoveAllLayout.card = new Card[card.length];
			mMoveAllLayout.posX = new int[card.length];
			mMoveAllLayout.posY = new int[card.length];
			mMoveAllLayout.rotation = new boolean[card.length];
			mMoveAllLayout.angle = new float[card.length];
		}
	}

	// ムーブオールアニメーションTypeB
	boolean animationMoveAllTypeB() {
		boolean check = false;
		// モーション設定
		setMotion();
		// モーション処理
		if (motionTimeMove != 0 && mMoveAllTypeB.card.length != 0) {
			// 再フラグ判断
			if (mMoveAllTypeB.maxDistance != 0) {
				// モーション完了率の算出
				int maxt = (int)(motionTimeMove * (mMoveAllTypeB.maxDistance / baseCardWidth));
				// The end of the motion is still timed by the longest path, and individual cards
				// are timed in drawMotionMoveAllTypeB.
				float checkRatio = anmManager.runningRate(maxt);
				// モーション完了率
				if (checkRatio > 1.0f) {
					// 1.0以上の場合1.0に設定
					mMoveAllTypeB.ratio = 1.0f;
				} else if (checkRatio < 0) {
					// 0未満の場合0に設定
					mMoveAllTypeB.ratio = 0.0f;
				} else {
					mMoveAllTypeB.ratio = checkRatio;
				}
				// サウンド再生
				if (mMoveAllTypeB.sound) {
					if (mMoveAllTypeB.ratio > 0.0f && !mMoveAllTypeB.soundFlg) {
						main.soundManager.play(SoundManager.SE_CARD2);
						mMoveAllTypeB.soundFlg = true;
					}
				}

				// モーションムーブの実行
				drawMotionMoveAllTypeB(mMoveAllTypeB);
				// 再フラグ設定
				if (!(checkRatio > 1.0f)) {
					// アニメーション中
					check = true;
				}
			} 
		}
		return check;
	}

	// ムーブオールモーションTypeB処理
	void drawMotionMoveAllTypeB(MotionMoveAllTypeB m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();

				// 背景の描画
				drawBackground(canvas);

				// 対象カード以外を描画
				if (m.type == AM_FRONT) {
					drawLayout(canvas);
				}

				for (int i=0; i<m.card.length; i++) {
					// モーション完了率の算出
					int t = (int)(motionTimeMove * (m.distance[i] / baseCardWidth));
					// Each card's ratio comes from its own distance. At medium speed with a
					// 100-pixel card, a 100-pixel path completes after 90 ms while a 300-pixel one
					// runs 270 ms. The ratio is capped at 1.0 only.
					float ratio = anmManager.runningRate(t);
					if (ratio >= 1.0f) ratio = 1.0f;

					// カードの描画
					if (m.type == AM_LAYOUT) {
						setMotionMoveAllLayout(m.card[i],m.sx[i], m.ex[i], m.sy[i], m.ey[i], ratio,i
							, m.rotation[i], m.angleFrom[i], m.angleTo[i]);
					} else {
						drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i], ratio
							, m.rotation[i], m.angleFrom[i], m.angleTo[i]);
					}
				}

				// 対象カード以外を描画
				if (m.type == AM_BACK || m.type == AM_LAYOUT) {
					drawLayout(canvas);
				}

				// ボタン描画
				drawButton(canvas);

				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// ムーブオールモーションタイプC設定
	void setMotionMoveAllTypeC(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo) {
		// Same defaults as the MoveAll overloads.
		setMotionMoveAllTypeC(card,bmpFrom,bmpTo,0,false,null,null,null);
	}

	void setMotionMoveAllTypeC(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo, int type) {
		setMotionMoveAllTypeC(card,bmpFrom,bmpTo,type,false,null,null,null);
	}

	void setMotionMoveAllTypeC(Card[] card, DrawBitmap[] bmpFrom, 
		DrawBitmap[] bmpTo, int type,boolean sound) {
		setMotionMoveAllTypeC(card,bmpFrom,bmpTo,type,sound,null,null,null);
	}
	
	void setMotionMoveAllTypeC(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo, int type,
		boolean sound,boolean[] rotation, float[] angleFrom, float[] angleTo){
		
		// ratio and soundFlg are per card here, unlike the shared values in MoveAll.
		mMoveAllTypeC.ratio = new float[card.length];
		mMoveAllTypeC.card = new Card[card.length];
		mMoveAllTypeC.sx = new int[card.length];
		mMoveAllTypeC.sy = new int[card.length];
		mMoveAllTypeC.ex = new int[card.length];
		mMoveAllTypeC.ey = new int[card.length];
		mMoveAllTypeC.distance = new float[card.length];
		mMoveAllTypeC.rotation = new boolean[card.length];
		mMoveAllTypeC.angleFrom = new float[card.length];
		mMoveAllTypeC.angleTo = new float[card.length];
		for (int i=0; i<card.length; i++) {
			mMoveAllTypeC.card[i] = card[i];
			mMoveAllTypeC.sx[i] = bmpFrom[i].getPosX();
			mMoveAllTypeC.sy[i] = bmpFrom[i].getPosY();
			mMoveAllTypeC.ex[i] = bmpTo[i].getPosX();
			mMoveAllTypeC.ey[i] = bmpTo[i].getPosY();
			mMoveAllTypeC.distance[i] = getDistance(mMoveAllTypeC.sx[i], mMoveAllTypeC.sy[i], 
				mMoveAllTypeC.ex[i], mMoveAllTypeC.ey[i]);
			if (rotation == null) {
				mMoveAllTypeC.rotation[i] = false;
			} else {
				mMoveAllTypeC.rotation[i] = rotation[i];
			}

			if (angleFrom == null) {
				mMoveAllTypeC.angleFrom[i] = 0;
			} else {
				mMoveAllTypeC.angleFrom[i] = angleFrom[i];
			}

			if (angleTo == null) {
				mMoveAllTypeC.angleTo[i] = 0;
			} else {
				mMoveAllTypeC.angleTo[i] = angleTo[i];
			}
		}
		mMoveAllTypeC.type = type;
		mMoveAllTypeC.sound = sound;
		mMoveAllTypeC.soundFlg = new boolean[card.length];
		// Every card starts with its sound unplayed.
		for (int i=0; i<card.length; i++) {
			mMoveAllTypeC.soundFlg[i] = false;
		}
		
		// ムーブレイアウト設定
		synchronized(main.getHolder()) {
			mMoveAllLayout = new MotionMoveAllLayout();
			mMoveAllLayout.card = new Card[card.length];
			mMoveAllLayout.posX = new int[card.length];
			mMoveAllLayout.posY = new int[card.length];
			mMoveAllLayout.rotation = new boolean[card.length];
			mMoveAllLayout.angle = new float[card.length];
		}
	}
	
	// ムーブオールアニメーションTypeC
	boolean animationMoveAllTypeC() {
		boolean check = false;
		// モーション設定
		setMotion();
		// モーション処理
		if (motionTimeMove != 0 && mMoveAllTypeC.card.length != 0) {
			// If no card actually moves, the motion ends at once without drawing.
			boolean targetCardFlg = false;
			for (int i=0; i<mMoveAllTypeC.distance.length; i++) {
				if (mMoveAllTypeC.distance[i] != 0) {
					// 移動するカードが存在
					targetCardFlg = true;
				}
			}
			
			// 再フラグ判断
			if (targetCardFlg) {
				boolean checkRatio = true;
				for (int i=0; i<mMoveAllTypeC.card.length; i++) {
					// モーション完了率の算出
					int t = (int)(motionTimeMove * (mMoveAllTypeC.distance[i] / baseCardWidth));
				
					// Card i is passed a delay of motionTimeMoveDelay × i; at medium speed (200),
					// the fourth card (i = 3) gets 600 ms.
					float r = anmManager.runningRateWithDelay(
						t,motionTimeMoveDelay * i);

					// The motion keeps running until every card's unclamped rate has reached 1.0.
					if (r < 1.0f) checkRatio = false;
					
					// モーション完了率
					if (r < 0.0f) {
						// 0未満の場合0に設定
						r = 0.0f;
					} else if (r > 1.0f) {
						// 1.0以上の場合1.0に設定
						r = 1.0f;
					}
					mMoveAllTypeC.ratio[i] = r;
					// サウンド再生
					if (mMoveAllTypeC.sound) {
						// Each card plays the sound once, on its first frame with progress above
						// zero.
						if (r > 0.0f && !mMoveAllTypeC.soundFlg[i]) {
							main.soundManager.play(SoundManager.SE_CARD2);
							mMoveAllTypeC.soundFlg[i] = true;
						}
					}
				}
	
				// モーションムーブの実行
				drawMotionMoveAllTypeC(mMoveAllTypeC);
				// 再フラグ設定
				if (!checkRatio) {
					// アニメーション中
					check = true;
				}
			}  
		}
		return check;
	}

	// ムーブオールモーションTypeC処理
	void drawMotionMoveAllTypeC(MotionMoveAllTypeC m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();

				// 背景の描画
				drawBackground(canvas);

				// 対象カード以外を描画
				if (m.type == AM_FRONT) {
					drawLayout(canvas);
				}
				
				// index counts the layout slots written so far: finished cards fill the first
				// slots, and moving ones follow in reverse order.
				int index = 0;
				for (int i=0; i<m.card.length; i++) {
					// 完了カードを先に描画
					if (m.ratio[i] == 1.0f) {
						// カードの描画
						if (m.type == AM_LAYOUT) {
							setMotionMoveAllLayout(m.card[i],m.sx[i], m.ex[i], m.sy[i], m.ey[i], 
								m.ratio[i],index, m.rotation[i], m.angleFrom[i], m.angleTo[i]);
							index++;
						} else {
							drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i],
								m.ratio[i], m.rotation[i], m.angleFrom[i], m.angleTo[i]);
						}
					}
				}
				// Cards still moving are drawn after the finished ones, in reverse index order, so
				// the lowest-index moving card is painted last and ends up on top.
				for (int i=m.card.length-1; i>=0; i--) {
					if (m.ratio[i] != 1.0f) {
						// 完了カード以外は逆順で描画
						if (m.type == AM_LAYOUT) {
							setMotionMoveAllLayout(m.card[i],m.sx[i], m.ex[i], m.sy[i], m.ey[i], 
								m.ratio[i],index, m.rotation[i], m.angleFrom[i], m.angleTo[i]);
							index++;
						} else {
							drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i],
								m.ratio[i], m.rotation[i], m.angleFrom[i], m.angleTo[i]);
						}
					}
				}
				
				// 対象カード以外を描画
				if (m.type == AM_BACK || m.type == AM_LAYOUT) {
					drawLayout(canvas);
				}
				
				// ボタン描画
				drawButton(canvas);

				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// ムーブオールモーションタイプD設定
	void setMotionMoveAllTypeD(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo,
		int[] delay) {
		// The shorter overloads default to type 0 with no rotation and zero angles.
		setMotionMoveAllTypeD(card,bmpFrom,bmpTo,delay,0,null,null,null);
	}

	void setMotionMoveAllTypeD(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo,
		int[] delay, int type) {
		setMotionMoveAllTypeD(card,bmpFrom,bmpTo,delay,type,null,null,null);
	}
	void setMotionMoveAllTypeD(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo,
		int[] delay, int type,boolean[] rotation, float[] angleFrom, float[] angleTo){
		
		mMoveAllTypeD.ratio = new float[card.length];
		mMoveAllTypeD.card = new Card[card.length];
		mMoveAllTypeD.sx = new int[card.length];
		mMoveAllTypeD.sy = new int[card.length];
		mMoveAllTypeD.ex = new int[card.length];
		mMoveAllTypeD.ey = new int[card.length];
		mMoveAllTypeD.distance = new float[card.length];
		mMoveAllTypeD.delay = new int[card.length];
		mMoveAllTypeD.rotation = new boolean[card.length];
		mMoveAllTypeD.angleFrom = new float[card.length];
		mMoveAllTypeD.angleTo = new float[card.length];
		for (int i=0; i<card.length; i++) {
			mMoveAllTypeD.card[i] = card[i];
			mMoveAllTypeD.sx[i] = bmpFrom[i].getPosX();
			mMoveAllTypeD.sy[i] = bmpFrom[i].getPosY();
			mMoveAllTypeD.ex[i] = bmpTo[i].getPosX();
			mMoveAllTypeD.ey[i] = bmpTo[i].getPosY();
			mMoveAllTypeD.distance[i] = getDistance(mMoveAllTypeD.sx[i], mMoveAllTypeD.sy[i], 
				mMoveAllTypeD.ex[i], mMoveAllTypeD.ey[i]);
			if (rotation == null) {
				mMoveAllTypeD.rotation[i] = false;
			} else {
				mMoveAllTypeD.rotation[i] = rotation[i];
			}

			if (angleFrom == null) {
				mMoveAllTypeD.angleFrom[i] = 0;
			} else {
				mMoveAllTypeD.angleFrom[i] = angleFrom[i];
			}

			if (angleTo == null) {
				mMoveAllTypeD.angleTo[i] = 0;
			} else {
				mMoveAllTypeD.angleTo[i] = angleTo[i];
			}
		}
		mMoveAllTypeD.type = type;
		
		// delay is copied entry by entry; cards past delay.length keep a multiplier of 0, and
		// delay must not be longer than card.
		for (int i=0; i<delay.length; i++) {
			mMoveAllTypeD.delay[i] = delay[i];
		}
	
		// ムーブレイアウト設定
		synchronized(main.getHolder()) {
			mMoveAllLayout = new MotionMoveAllLayout();
			mMoveAllLayout.card = new Card[card.length];
			mMoveAllLayout.posX = new int[card.length];
			mMoveAllLayout.posY = new int[card.length];
			mMoveAllLayout.rotation = new boolean[card.length];
			mMoveAllLayout.angle = new float[card.length];
		}
	}

	// ムーブオールアニメーションTypeD
	boolean animationMoveAllTypeD() {
		boolean check = false;
		// モーション設定
		setMotion();
		// モーション処理
		if (motionTimeMove != 0 && mMoveAllTypeD.card.length != 0) {
			boolean targetCardFlg = false;
			for (int i=0; i<mMoveAllTypeD.distance.length; i++) {
				if (mMoveAllTypeD.distance[i] != 0) {
					// 移動することが必要なカードが存在するかチェック
					targetCardFlg = true;
				}
			}
			
			// 再フラグ判断
			if (targetCardFlg) {
				boolean checkRatio = true;
				for (int i=0; i<mMoveAllTypeD.card.length; i++) {
					// モーション完了率の算出
					int t = (int)(motionTimeMove * (mMoveAllTypeD.distance[i] / baseCardWidth));
					// The delay multiplier comes from delay[i]; at medium speed (200), a factor of
					// 2 gives 400 ms.
					float r = anmManager.runningRateWithDelay(
						t,motionTimeMoveDelay * mMoveAllTypeD.delay[i]);

					if (r < 1.0f) checkRatio = false;
					
					// モーション完了率
					if (r < 0.0f) {
						// 0未満の場合0に設定
						r = 0.0f;
					} else if (r > 1.0f) {
						// 1.0以上の場合1.0に設定
						r = 1.0f;
					}
					mMoveAllTypeD.ratio[i] = r;
				}
	
				// モーションムーブの実行
				drawMotionMoveAllTypeD(mMoveAllTypeD);
				// 再フラグ設定
				if (!checkRatio) {
					// アニメーション中
					check = true;
				}
			}
		}
		return check;
	}

	// ムーブオールモーションTypeD処理
	void drawMotionMoveAllTypeD(MotionMoveAllTypeD m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();

				// 背景の描画
				drawBackground(canvas);

				// 対象カード以外を描画
				if (m.type == AM_FRONT) {
					drawLayout(canvas);
				}

				// Same draw order as Type C: finished cards first, in index order.
				int index = 0;
				for (int i=0; i<m.card.length; i++) {
					// 完了カードを先に描画
					if (m.ratio[i] == 1.0f) {
						// カードの描画
						if (m.type == AM_LAYOUT) {
							setMotionMoveAllLayout(m.card[i],m.sx[i], m.ex[i], m.sy[i], m.ey[i], 
								m.ratio[i],index, m.rotation[i],m.angleFrom[i], m.angleTo[i]);
							index++;
						} else {
							drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i], 
								m.ratio[i], m.rotation[i],m.angleFrom[i], m.angleTo[i]);
						}
					}
				}
				
				// Moving cards come next, in reverse order, so lower indices land on top.
				for (int i=m.card.length-1; i>=0; i--) {
					// 完了カード以外は逆順で描画
					if (m.ratio[i] != 1.0f) {
						// カードの描画
						if (m.type == AM_LAYOUT) {
							setMotionMoveAllLayout(m.card[i],m.sx[i], m.ex[i], m.sy[i], m.ey[i], 
								m.ratio[i],index, m.rotation[i], m.angleFrom[i], m.angleTo[i]);
							index++;
						} else {
							drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i],
								m.ratio[i],  m.rotation[i],m.angleFrom[i], m.angleTo[i]);
						}
					}
				}
				
				// 対象カード以外を描画
				if (m.type == AM_BACK || m.type == AM_LAYOUT) {
					drawLayout(canvas);
				}
				// ボタン描画
				drawButton(canvas);

				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	// フリップ＆ムーブモーション設定
	void setMotionFlipAndMove(Card card, DrawBitmap bmpFrom, DrawBitmap bmpTo) {
		// The shorter overloads default to type 0 with no rotation.
		setMotionFlipAndMove(card, bmpFrom, bmpTo, 0, false, 0, 0);
	}

	void setMotionFlipAndMove(Card card, DrawBitmap bmpFrom, 
		DrawBitmap bmpTo, int type) {
		setMotionFlipAndMove(card, bmpFrom, bmpTo, type, false, 0, 0);
	}

	void setMotionFlipAndMove(Card card, DrawBitmap bmpFrom, 
		DrawBitmap bmpTo, int type, boolean rotation, float angleFrom, float angleTo){
		mFlipAndMove.card = card;
		mFlipAndMove.sx = bmpFrom.getPosX();
		mFlipAndMove.sy = bmpFrom.getPosY();
		mFlipAndMove.ex = bmpTo.getPosX();
		mFlipAndMove.ey = bmpTo.getPosY();
		mFlipAndMove.distance = getDistance(mFlipAndMove.sx, mFlipAndMove.sy, 
			mFlipAndMove.ex, mFlipAndMove.ey);
		mFlipAndMove.type = type;
		mFlipAndMove.rotation = rotation;
		mFlipAndMove.angleFrom = angleFrom;
		mFlipAndMove.angleTo = angleTo;
		
		// フリップ＆ムーブレイアウト設定
		mMoveLayout = new MotionMoveLayout();
		// Both layout objects are needed: each frame first works out the moved position in
		// mMoveLayout and then flips the card around that position through mFlipLayout.
		mFlipLayout = new MotionFlipLayout();
	}
	
	// フリップ＆ムーブアニメーション
	boolean animationFlipAndMove() {
		boolean check = false;
		// モーション設定
		setMotion();
		// The duration is the flip time whatever the distance, so over a longer path the card
		// simply moves faster.
		if (motionTimeFlip != 0) {
			// モーション完了率の算出
			float checkRatio = anmManager.runningRate(motionTimeFlip);
			// モーション完了率の設定
			if (checkRatio > 1.0f) {
				mFlipAndMove.ratio = 1.0f;
			} else if (checkRatio < 0) {
				mFlipAndMove.ratio = 0;
			} else {
				mFlipAndMove.ratio = checkRatio;
			}
			// フリップ処理
			drawMotionFlipAndMove(mFlipAndMove);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}
	
	// モーションフリップ
	void drawMotionFlipAndMove(MotionFlipAndMove m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				
				// 背景の描画
				drawBackground(canvas);
				// 対象カード以外を描画
				if (m.type == AF_FRONT) {
					drawLayout(canvas);
				}
				// ムーブ位置の設定
				setMotionMoveLayout(m.card, m.sx, m.ex, m.sy, m.ey, m.ratio, m.rotation, m.angleFrom, m.angleTo);
				// フリップ位置の設定
				setMotionFlipLayout(m.card, mMoveLayout.posX, mMoveLayout.posY, m.ratio, m.rotation, m.angleFrom, m.angleTo);

				// カード描画
				if (m.type != AF_LAYOUT) {
					// Drawing matches drawMotionFlip, but at the moved position that
					// setMotionFlipLayout was given.
					float angle = getAngle(m.angleFrom, m.angleTo, m.ratio);
					if (mFlipLayout.reverse) {
						// 裏面カード描画
						main.drawBitmapResizeWithoutRatio(canvas, bmpCard1,
						mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m.rotation, angle);
					} else {
						// 表面カード背景描画
						main.drawBitmapResizeWithoutRatio(canvas, bmpCard0,
						mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m.rotation, angle);
						if (!m.card.isJoker()) {
							// 表面カード描画
							int s = m.card.getSuit();
							int r = m.card.getRank();
							main.drawBitmapResizeWithoutRatio(canvas, bmpCard[s-1][r-1],
							mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m.rotation, angle);
						}
					}
				}
				
				// 対象カード以外を描画
				if (m.type == AF_BACK || m.type == AF_LAYOUT) {
					drawLayout(canvas);
				}
				// ボタン描画
				drawButton(canvas);
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// スライドモーション設定
	void setMotionSlide(Card[] card, DrawBitmap bmp, int marginX, int marginY, boolean spread){
		mSlide.card = new Card[card.length];
		mSlide.sx = new int[card.length];
		mSlide.sy = new int[card.length];
		mSlide.ex = new int[card.length];
		mSlide.ey = new int[card.length];
		mSlide.distance = new float[card.length];

		float maxd = 0;
		for (int i=0; i<card.length; i++) {
			mSlide.card[i] = card[i];
			// With spread, the cards fan out from the bitmap position to that position plus i ×
			// margin; otherwise they gather back. With marginX 20, card 2 travels between x and x
			// + 40.
			if (spread) {
				mSlide.sx[i] = bmp.getPosX();
				mSlide.sy[i] = bmp.getPosY();
				mSlide.ex[i] = bmp.getPosX() + (marginX * i);
				mSlide.ey[i] = bmp.getPosY() + (marginY * i);
			} else {
				mSlide.sx[i] = bmp.getPosX() + (marginX * i);
				mSlide.sy[i] = bmp.getPosY() + (marginY * i);
				mSlide.ex[i] = bmp.getPosX();
				mSlide.ey[i] = bmp.getPosY();
				
			}
			mSlide.distance[i] = getDistance(mSlide.sx[i], mSlide.sy[i], 
				mSlide.ex[i], mSlide.ey[i]);
			if (maxd < mSlide.distance[i]) {
				maxd = mSlide.distance[i];
			}
		}
		mSlide.maxDistance = maxd;
	}

	// スライドアニメーション
	boolean animationSlide() {
		boolean check = false;
		// モーション設定
		setMotion();
		// モーション処理
		if (motionTimeSlide != 0 && mSlide.card.length != 0) {
			// モーション完了率の算出
			int maxt = (int)(motionTimeSlide * (mSlide.maxDistance / baseCardWidth));
			// Duration is motionTimeSlide per card width of the longest path: at fast speed (100),
			// a 200-pixel spread with a 100-pixel card takes 200 ms. An empty card array returns
			// false at once.
			float checkRatio = anmManager.runningRate(maxt);
			// モーション完了率
			if (checkRatio > 1.0f) {
				// 1.0以上の場合1.0に設定
				mSlide.ratio = 1.0f;
			} else if (checkRatio < 0) {
				// 0未満の場合0に設定
				mSlide.ratio = 0.0f;
			} else {
				mSlide.ratio = checkRatio;
			}
			// スライドムーブの実行
			drawMotionSlide(mSlide);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}

	// スライドモーション処理
	void drawMotionSlide(MotionSlide m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();

				// 背景の描画
				drawBackground(canvas);
				// 対象カード以外を描画
				drawLayout(canvas);
				
				// The layout is always drawn first, so sliding cards sit on top, and slides never
				// rotate.
				for (int i=0; i<m.card.length; i++) {
					// カードの描画
					drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i], m.ratio);
				}

				// ボタンの描画
				drawButton(canvas);

				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// モーションカードの描画
	void drawMotionCard(Canvas canvas, Card card, int sx, int ex, int sy, int ey, float ratio) {
		// Without rotation, so the angles passed on are unused.
		drawMotionCard(canvas, card, sx, ex, sy, ey, ratio, false, 0, 0);
	}

	void drawMotionCard(Canvas canvas, Card card, int sx, int ex, int sy, int ey, float ratio
		, boolean rotation, float angleFrom, float angleTo) {
		// 距離の計算
		int diffx = (int)((ex - sx) * ratio);
		// Linear interpolation truncated to int: from x 100 to 200 at ratio 0.25 gives 125.
		int diffy = (int)((ey - sy) * ratio);
		// 裏面カード描画
		if (card.getReverse()) {
			// The card's reverse flag selects the back; otherwise the face background is drawn,
			// plus the suit and rank image for non-jokers.
			drawBitmapWithoutRatio(canvas, bmpCard1, sx + diffx, sy + diffy, ratio, rotation, angleFrom, angleTo);
		} else {
			// 表面カード背景描画
			drawBitmapWithoutRatio(canvas, bmpCard0, sx + diffx, sy + diffy, ratio, rotation, angleFrom, angleTo);

			// Ranks index bmpCard from 1, so a card's suit and rank must lie within 1–4 and 1–13.
			if (!card.isJoker()) {
				// 表面カード描画
				int s = card.getSuit();
				int n = card.getRank();
				drawBitmapWithoutRatio(canvas, bmpCard[s-1][n-1], sx + diffx, sy + diffy, ratio, rotation, angleFrom, angleTo);
			}
		}
	}

	// アニメーション時のカード描画
	void drawBitmapWithoutRatio(Canvas canvas, DrawBitmap bmp, int posX, int posY, float ratio, 
		boolean rotation, float angleFrom, float angleTo){
		if (rotation) {
			// The angle uses the ratio capped at 1.0, so the card never turns past angleTo.
			float angle = getAngle(angleFrom, angleTo, ratio > 1.0f ? 1.0f : ratio);
			main.drawBitmapRotateWithoutRatio(canvas, bmp, posX, posY, angle);
		} else {
			main.drawBitmapWithoutRatio(canvas, bmp, posX, posY);
		}
	}

	// フリップモーション用カードレイアウトの設定
	void setMotionFlipLayout(Card card, int sx, int sy, float ratio, boolean rotation, float angleFrom, float angleTo) {
		// The flip switches sides at the halfway mark. d is the ratio, turned around to 1 − ratio
		// when the card's reverse flag is false. So a card with the flag set starts by showing its
		// back and ends on its face, and one without it goes the other way.
		float r = 0.5f; // モーション完了率50%で表裏を切り替える
		float d = ratio;
		if (!card.getReverse()) d = 1.0f - d;
		
		float angle = getAngle(angleFrom, angleTo, d);
		int w = getFlipBaseWidth(angle);

		// Below 0.5 the back is drawn at rate (0.5 − d) / 0.5. For example, with the flag set,
		// ratio 0.2 gives the back at 0.6, and ratio 0.8 gives the face at 0.6.
		if (r > d) {
			float rate = (r - d) / r;
			// The offset grows as the card narrows: with w 50, angle 0 and rate 0.6, diffx is 50 ×
			// 0.4 = 20 and diffy is 0.
			int diffx = getFlipDiffX(w, angle, rate);
			int diffy = getFlipDiffY(w, angle, rate);
			mFlipLayout.card = card;
			mFlipLayout.posX = sx + diffx;
			mFlipLayout.posY = sy + diffy;
			mFlipLayout.rate = rate;
			mFlipLayout.reverse = true;
			mFlipLayout.rotation = rotation;
			mFlipLayout.angle = angle;
		} else {
			// From 0.5 up, the face is drawn at rate (d − 0.5) / 0.5, which reaches full width at
			// d = 1.
			float rate = (d - r) / (1.0f - r);
			int diffx = getFlipDiffX(w, angle, rate);
			int diffy = getFlipDiffY(w, angle, rate);
			mFlipLayout.card = card;
			mFlipLayout.posX = sx + diffx;
			mFlipLayout.posY = sy + diffy;
			mFlipLayout.rate = rate;
			mFlipLayout.reverse = false;
			mFlipLayout.rotation = rotation;
			mFlipLayout.angle = angle;
		}
	}
		
	// フリップモーション用カードレイアウトの設定
	void setMotionFlipAllLayout(Card[] card, int[] sx, int[] sy, float ratio, boolean[] rotation
		, float[] angleFrom, float[] angleTo) {

		float r = 0.5f; // モーション完了率50%で表裏を切り替える
		float d = ratio;
		// Every card's direction follows card[0]'s reverse flag, and rate and reverse are shared,
		// so the cards flip as one; card must not be empty.
		if (!card[0].getReverse()) d = 1.0f - d;

		// The arrays are reallocated on every frame, sized to the card count.
		mFlipAllLayout.card = new Card[card.length];
		mFlipAllLayout.posX = new int[card.length];
		mFlipAllLayout.posY = new int[card.length];
		mFlipAllLayout.rotation = new boolean[card.length];
		mFlipAllLayout.angle = new float[card.length];

		for (int i=0; i<card.length; i++) {
			float angle = getAngle(angleFrom[i], angleTo[i], d);
			int w = getFlipBaseWidth(angle);
			if (r > d) {
				float rate = (r - d) / r;
				int diffx = getFlipDiffX(w, angle, rate);
				int diffy = getFlipDiffY(w, angle, rate);
				mFlipAllLayout.card[i] = card[i];
				mFlipAllLayout.posX[i] = sx[i] + diffx;
				mFlipAllLayout.posY[i] = sy[i] + diffy;
				mFlipAllLayout.rate = rate;
				mFlipAllLayout.reverse = true;
				mFlipAllLayout.rotation[i] = rotation[i];
				mFlipAllLayout.angle[i] = angle;
			} else {
				float rate = (d - r) / (1.0f - r);
				int diffx = getFlipDiffX(w, angle, rate);
				int diffy = getFlipDiffY(w, angle, rate);
				mFlipAllLayout.card[i] = card[i];
				mFlipAllLayout.posX[i] = sx[i] + diffx;
				mFlipAllLayout.posY[i] = sy[i] + diffy;
				mFlipAllLayout.rate = rate;
				mFlipAllLayout.reverse = false;
				mFlipAllLayout.rotation[i] = rotation[i];
				mFlipAllLayout.angle[i] = angle;
			}
		}
	}

	// 移動モーション用カードレイアウトの設定
	void setMotionMoveLayout(Card card, int sx, int ex, int sy, int ey, float ratio,boolean rotation, float angleFrom, float angleTo) {
		// The position is interpolated and truncated as in drawMotionCard, but not capped, so the
		// caller passes a ratio already within 0–1.
		int diffx = (int)((ex - sx) * ratio);
		int diffy = (int)((ey - sy) * ratio);
		mMoveLayout.card = card;
		mMoveLayout.posX = sx + diffx;
		mMoveLayout.posY = sy + diffy;
		mMoveLayout.rotation = rotation;
		mMoveLayout.angle = getAngle(angleFrom, angleTo, ratio);
	}
	
	// 移動モーション用カードレイアウトの設定
	void setMotionMoveAllLayout(Card card, int sx, int ex, int sy, int ey, float ratio
		, int index, boolean rotation, float angleFrom, float angleTo) {
		int diffx = (int)((ex - sx) * ratio);
		int diffy = (int)((ey - sy) * ratio);
		// index is the caller's slot, which may differ from the card's position in its motion's
		// arrays in Types C and D.
		mMoveAllLayout.card[index] = card;
		mMoveAllLayout.posX[index] = sx + diffx;
		mMoveAllLayout.posY[index] = sy + diffy;
		mMoveAllLayout.rotation[index] = rotation;
		mMoveAllLayout.angle[index] = getAngle(angleFrom, angleTo, ratio);
	}

	// モーションレイアウトの初期化
	void initMotionLayout() {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			// フリップレイアウトのクリア
			mFlipLayout = null;
			// Cleared under the holder lock, so a frame in progress does not lose its layout
			// objects halfway through.
			mFlipAllLayout = null;
			// ムーブレイアウトのクリア
			mMoveLayout = null;
			mMoveAllLayout = null;
		}
	}

	// 距離の計算
	float getDistance(int sx, int sy, int ex, int ey) {
		// Euclidean distance in pixels: (0,0) to (30,40) gives 50.
		return (float)Math.sqrt((sx-ex) * (sx-ex) + (sy-ey) * (sy-ey));
	}

	// 角度の計算
	float getAngle(float angleFrom, float angleTo, float ratio) {
		// Linear interpolation: from −30 to 30 at ratio 0.5 gives 0.
		return ((angleTo - angleFrom) * ratio) + angleFrom;
	}
	
	// フリップモーションの差分座標(横)の計算
	int getFlipDiffX(int width, float angle, float rate) {
		// Uses the absolute angle, so a card at −30° shifts the same as one at 30°. The x shift is
		// cos(angle) × width × (1 − rate).
		double wx = Math.cos(Math.toRadians(angle < 0 ? -angle : angle)) * width;
		return (int)((float)wx * (1.0f - rate));
	}
	
	// フリップモーションの差分座標(縦)の計算
	int getFlipDiffY(int width, float angle, float rate) {
		// Vertical counterpart, sin(|angle|) × width × (1 − rate), which is zero for an unrotated
		// card.
		double wy = Math.sin(Math.toRadians(angle < 0 ? -angle : angle)) * width;
		return (int)((float)wy * (1.0f - rate));
	}
	
	// フリップモーションの計算基準幅を取得
	int getFlipBaseWidth(float angle) {
		int width = 0;
		// With zoom disabled, the width is simply half the base card width: 50 for a 100-pixel
		// card.
		if (main.settings.getZoom()==GameSettings.ZOOM_DISABLE) {
			// ズーム「無し」の場合
	    	width = (int)(baseCardWidth / 2.0f);
		} else {
			// ズーム「無し」以外の場合
			// 画面の縮小率を考慮する
			float targetImageScaleX= main.getRatioY() / main.getRatioX();
			// With zoom on, the half-width is stretched toward getRatioY()/getRatioX() in
			// proportion to |sin angle|: at 0° scaleX is 1, and at 90° with a ratio of 1.2 it is
			// 1.2, giving 60 for a 100-pixel card.
			float sin = Math.abs((float)Math.sin(Math.toRadians(angle)));
			float scaleX = 1 + ((targetImageScaleX - 1) * sin);
			width = (int)(baseCardWidth * scaleX / 2.0f);
		}
		return width;
	}

	// ムーブイメージモーション設定
	void setMotionMoveImage(DrawBitmap bmp, DrawBitmap bmpFrom, DrawBitmap bmpTo, int time){
		// type defaults to 0, which is AM_FRONT.
		setMotionMoveImage(bmp, bmpFrom, bmpTo, 0,time);
	}

	void setMotionMoveImage(DrawBitmap bmp, DrawBitmap bmpFrom, 
		DrawBitmap bmpTo, int type, int time) {
		mMoveImage.bmp = bmp;
		mMoveImage.sx = bmpFrom.getPosX();
		mMoveImage.sy = bmpFrom.getPosY();
		mMoveImage.ex = bmpTo.getPosX();
		mMoveImage.ey = bmpTo.getPosY();
		mMoveImage.distance = getDistance(mMoveImage.sx, mMoveImage.sy, 
			mMoveImage.ex, mMoveImage.ey);
		mMoveImage.type = type;
		mMoveImage.time = time;
	}

	// ムーブイメージアニメーション
	boolean animationMoveImage() {
		boolean check = false;
		// モーション設定
		setMotion();
		// The duration is mMoveImage.time per card width of travel, taken from the caller, so the
		// speed setting has no effect; a zero time or distance ends the motion at once.
		if (mMoveImage.time != 0 && mMoveImage.distance != 0) {
			// モーション完了率の算出
			int t = (int)(mMoveImage.time * (mMoveImage.distance / baseCardWidth));
			float checkRatio = anmManager.runningRate(t);
			// モーション完了率の設定
			if (checkRatio > 1.0f) {
				mMoveImage.ratio = 1.0f;
			} else if (checkRatio < 0) {
				mMoveImage.ratio = 0;
			} else {
				mMoveImage.ratio = checkRatio;
			}
			// ムーブイメージ処理
			drawMotionMoveImage(mMoveImage);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}
	
	// ムーブイメージ処理
	void drawMotionMoveImage(MotionMoveImage m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				// 背景の描画
				drawBackground(canvas);
				// 対象イメージ以外を描画
				if (m.type == AM_FRONT) {
					drawLayout(canvas);
				}
				
				// イメージの描画
				drawMotionImage(canvas, m.bmp, m.sx, m.ex, m.sy, m.ey, m.ratio);
				
				// 対象イメージ以外を描画
				if (m.type == AM_BACK || m.type == AM_LAYOUT) {
					drawLayout(canvas);
				}
				
				// ボタン描画
				drawButton(canvas);
				
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// モーションイメージの描画
	void drawMotionImage(Canvas canvas, DrawBitmap bmp, int sx, int ex, int sy, int ey, float ratio) {
		// 距離の計算
		int diffx = (int)((ex - sx) * ratio);
		// Images move without rotation or flipping.
		int diffy = (int)((ey - sy) * ratio);
		// 表面イメージ描画
		main.drawBitmapWithoutRatio(canvas, bmp, sx + diffx, sy + diffy);
	}

	// プレイカードモーション設定
	void setMotionPlayCard(Card card, DrawBitmap bmpFrom, DrawBitmap bmpTo
		, int type, boolean rotation, float angleFrom, float angleTo
		, Card[] cardHand, DrawBitmap[] bmpFromHand, DrawBitmap[] bmpToHand
		, boolean rotationHand, float angleHand) {
		// プレイカード情報の設定
		mMove.card = card;
		// Shares mMove and mMoveAll with the plain move motions, so setting this up replaces any
		// pending single or group move.
		mMove.sx = bmpFrom.getPosX();
		mMove.sy = bmpFrom.getPosY();
		mMove.ex = bmpTo.getPosX();
		mMove.ey = bmpTo.getPosY();
		mMove.distance = getDistance(mMove.sx, mMove.sy, mMove.ex, mMove.ey);
		mMove.type = type;
		mMove.rotation = rotation;
		mMove.angleFrom = angleFrom;
		mMove.angleTo = angleTo;

		// 手札カード情報の設定
		float maxd = 0;
		mMoveAll.card = new Card[cardHand.length];
		mMoveAll.sx = new int[cardHand.length];
		mMoveAll.sy = new int[cardHand.length];
		mMoveAll.ex = new int[cardHand.length];
		mMoveAll.ey = new int[cardHand.length];
		mMoveAll.distance = new float[cardHand.length];
		mMoveAll.rotation = new boolean[cardHand.length];
		mMoveAll.angleFrom = new float[cardHand.length];
		mMoveAll.angleTo = new float[cardHand.length];
		for (int i=0; i<cardHand.length; i++) {
			mMoveAll.card[i] = cardHand[i];
			mMoveAll.sx[i] = bmpFromHand[i].getPosX();
			mMoveAll.sy[i] = bmpFromHand[i].getPosY();
			mMoveAll.ex[i] = bmpToHand[i].getPosX();
			mMoveAll.ey[i] = bmpToHand[i].getPosY();
			mMoveAll.distance[i] = getDistance(mMoveAll.sx[i], mMoveAll.sy[i], mMoveAll.ex[i], mMoveAll.ey[i]);
			if (maxd < mMoveAll.distance[i]) {
				maxd = mMoveAll.distance[i];
			}
			// Hand cards hold a fixed angle: from and to are both angleHand, so they are drawn at
			// that angle throughout the motion.
			if (!rotationHand) {
				mMoveAll.rotation[i] = false;
				mMoveAll.angleFrom[i] = 0;
				mMoveAll.angleTo[i] = 0;
			} else {
				mMoveAll.rotation[i] = true;
				mMoveAll.angleFrom[i] = angleHand;
				mMoveAll.angleTo[i] = angleHand;
			}

		}
		mMoveAll.maxDistance = maxd;
		mMoveAll.type = type;
		
		// プレイカード・手札カードレイアウトの設定
		synchronized(main.getHolder()) {
			// The layout objects are replaced under the holder lock, with the hand arrays sized to
			// the hand.
			mMoveLayout = new MotionMoveLayout();
			mMoveAllLayout = new MotionMoveAllLayout();
			mMoveAllLayout.card = new Card[cardHand.length];
			mMoveAllLayout.posX = new int[cardHand.length];
			mMoveAllLayout.posY = new int[cardHand.length];
			mMoveAllLayout.rotation = new boolean[cardHand.length];
			mMoveAllLayout.angle = new float[cardHand.length];
		}
	}
	
	// プレイカードアニメーション
	boolean animationPlayCard() {
		boolean check = false;
		// モーション設定
		setMotion();
		if (motionTimeMove != 0 && mMove.distance != 0) {
			// モーション完了率の算出
			int t = (int)(motionTimeMove * (mMove.distance / baseCardWidth));
			// The played card's path sets the duration, and the hand cards take the same ratio, so
			// they finish together with it. If the played card does not move, the motion ends at
			// once.
			float checkRatio = anmManager.runningRate(t);
			if (checkRatio > 1.0f) {
				// モーション完了率に1.0の設定
				mMove.ratio = 1.0f;
			} else if (checkRatio < 0) {
				// モーション完了率に0の設定
				mMove.ratio = 0;
			} else {
				// モーション完了率の設定
				mMove.ratio = checkRatio;
			}
			// 手札カード情報へ設定
			mMoveAll.ratio = mMove.ratio;
			// プレイカード処理
			drawMotionPlayCard(mMove, mMoveAll);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}
	
	// プレイカードモーション
	void drawMotionPlayCard(MotionMove m1, MotionMoveAll m2) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				// 背景の描画
				drawBackground(canvas);
				// 対象カード以外を描画
				if (m1.type == AM_FRONT) {
					drawLayout(canvas);
				}

				// プレイカードの描画
				if (m1.type == AM_LAYOUT) {
					setMotionMoveLayout(m1.card, m1.sx, m1.ex, m1.sy, m1.ey, m1.ratio, m1.rotation, m1.angleFrom, m1.angleTo);
				} else {
					drawMotionCard(canvas, m1.card, m1.sx, m1.ex, m1.sy, m1.ey, m1.ratio, m1.rotation, m1.angleFrom, m1.angleTo);
				}

				// 手札カードの描画
				for (int i=0; i<m2.card.length; i++) {
					// Hand cards use m2.type, which the setup sets to the same value as the played
					// card's type.
					if (m2.type == AM_LAYOUT) {
						setMotionMoveAllLayout(m2.card[i],m2.sx[i], m2.ex[i], m2.sy[i], m2.ey[i], m2.ratio,i
							, m2.rotation[i], m2.angleFrom[i], m2.angleTo[i]);
					} else {
						drawMotionCard(canvas, m2.card[i], m2.sx[i], m2.ex[i], m2.sy[i], m2.ey[i], m2.ratio
						, m2.rotation[i], m2.angleFrom[i], m2.angleTo[i]);
					}
				}

				// 対象カード以外を描画
				if (m1.type == AM_BACK || m1.type == AM_LAYOUT) {
					drawLayout(canvas);
				}
				// ボタン描画
				drawButton(canvas);
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// プレイカードフリップモーション設定
	void setMotionPlayCardFlip(Card card, DrawBitmap bmpFrom, DrawBitmap bmpTo,
		int type, boolean rotation, float angleFrom, float angleTo
		, Card[] cardHand, DrawBitmap[] bmpFromHand, DrawBitmap[] bmpToHand
		, boolean rotationHand, float angleHand) {
		// プレイカード情報の設定
		mFlipAndMove.card = card;
		// Shares mFlipAndMove and mMoveAll with the other motions, so this setup replaces them.
		mFlipAndMove.sx = bmpFrom.getPosX();
		mFlipAndMove.sy = bmpFrom.getPosY();
		mFlipAndMove.ex = bmpTo.getPosX();
		mFlipAndMove.ey = bmpTo.getPosY();
		mFlipAndMove.distance = getDistance(mFlipAndMove.sx, mFlipAndMove.sy, 
			mFlipAndMove.ex, mFlipAndMove.ey);
		mFlipAndMove.type = type;
		mFlipAndMove.rotation = rotation;
		mFlipAndMove.angleFrom = angleFrom;
		mFlipAndMove.angleTo = angleTo;

		// 手札カード情報の設定
		float maxd = 0;
		mMoveAll.card = new Card[cardHand.length];
		mMoveAll.sx = new int[cardHand.length];
		mMoveAll.sy = new int[cardHand.length];
		mMoveAll.ex = new int[cardHand.length];
		mMoveAll.ey = new int[cardHand.length];
		mMoveAll.distance = new float[cardHand.length];
		mMoveAll.rotation = new boolean[cardHand.length];
		mMoveAll.angleFrom = new float[cardHand.length];
		mMoveAll.angleTo = new float[cardHand.length];
		for (int i=0; i<cardHand.length; i++) {
			mMoveAll.card[i] = cardHand[i];
			mMoveAll.sx[i] = bmpFromHand[i].getPosX();
			mMoveAll.sy[i] = bmpFromHand[i].getPosY();
			mMoveAll.ex[i] = bmpToHand[i].getPosX();
			mMoveAll.ey[i] = bmpToHand[i].getPosY();
			mMoveAll.distance[i] = getDistance(mMoveAll.sx[i], mMoveAll.sy[i], mMoveAll.ex[i], mMoveAll.ey[i]);
			if (maxd < mMoveAll.distance[i]) {
				maxd = mMoveAll.distance[i];
			}
			if (!rotationHand) {
				mMoveAll.rotation[i] = false;
				mMoveAll.angleFrom[i] = 0;
				mMoveAll.angleTo[i] = 0;
			} else {
				mMoveAll.rotation[i] = true;
				mMoveAll.angleFrom[i] = angleHand;
				mMoveAll.angleTo[i] = angleHand;
			}

		}
		mMoveAll.maxDistance = maxd;
		mMoveAll.type = type;
		
		synchronized(main.getHolder()) {
			mMoveLayout = new MotionMoveLayout();
			// All three layout objects are used: move, then flip for the played card, and the
			// group layout for the hand.
			mFlipLayout = new MotionFlipLayout();
			mMoveAllLayout = new MotionMoveAllLayout();
			mMoveAllLayout.card = new Card[cardHand.length];
			mMoveAllLayout.posX = new int[cardHand.length];
			mMoveAllLayout.posY = new int[cardHand.length];
			mMoveAllLayout.rotation = new boolean[cardHand.length];
			mMoveAllLayout.angle = new float[cardHand.length];
		}
	}
	
	// プレイカードフリップアニメーション
	boolean animationPlayCardFlip() {
		boolean check = false;
		// モーション設定
		setMotion();
		// The duration is the flip time, as with flip-and-move, and the hand cards share the same
		// ratio.
		if (motionTimeFlip != 0) {
			// モーション完了率の算出
			float checkRatio = anmManager.runningRate(motionTimeFlip);
			if (checkRatio > 1.0f) {
				// モーション完了率に1.0の設定
				mFlipAndMove.ratio = 1.0f;
			} else if (checkRatio < 0) {
				// モーション完了率に0の設定
				mFlipAndMove.ratio = 0;
			} else {
				// モーション完了率の設定
				mFlipAndMove.ratio = checkRatio;
			}
			// 手札カード情報へ設定
			mMoveAll.ratio = mFlipAndMove.ratio;
			// プレイカード処理
			drawMotionPlayCardFlip(mFlipAndMove, mMoveAll);
			// 再フラグ設定
			if (!(checkRatio > 1.0f)) {
				// アニメーション中
				check = true;
			}
		}
		return check;
	}

	// モーションフリップ
	void drawMotionPlayCardFlip(MotionFlipAndMove m1, MotionMoveAll m2) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				
				// 背景の描画
				drawBackground(canvas);
				// 対象カード以外を描画
				if (m1.type == AM_FRONT) {
					drawLayout(canvas);
				}
				// プレイカードムーブレイアウトの設定
				setMotionMoveLayout(m1.card, m1.sx, m1.ex, m1.sy, m1.ey, m1.ratio,m1.rotation, m1.angleFrom, m1.angleTo);
				// プレイカードフリップレイアウトの設定
				setMotionFlipLayout(m1.card, mMoveLayout.posX, mMoveLayout.posY, m1.ratio, m1.rotation, m1.angleFrom, m1.angleTo);

				// プレイカードの描画
				if (m1.type != AM_LAYOUT) {
					// The played card is drawn from mFlipLayout at its moved position, as in
					// drawMotionFlipAndMove.
					float angle = getAngle(m1.angleFrom, m1.angleTo, m1.ratio);
					if (mFlipLayout.reverse) {
						// 裏面カード描画
						main.drawBitmapResizeWithoutRatio(canvas, bmpCard1,
						mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m1.rotation, angle);
					} else {
						// 表面カード背景描画
						main.drawBitmapResizeWithoutRatio(canvas, bmpCard0,
						mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m1.rotation, angle);
						if (!m1.card.isJoker()) {
							// 表面カード描画
							int s = m1.card.getSuit();
							int r = m1.card.getRank();
							main.drawBitmapResizeWithoutRatio(canvas, bmpCard[s-1][r-1],
							mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1.0f, m1.rotation, angle);
						}
					}
				}

				// 手札カードの描画
				for (int i=0; i<m2.card.length; i++) {
					// Hand cards move alongside the flipping card with the same ratio.
					if (m2.type == AM_LAYOUT) {
						setMotionMoveAllLayout(m2.card[i],m2.sx[i], m2.ex[i], m2.sy[i], m2.ey[i]
							, m2.ratio,i, m2.rotation[i], m2.angleFrom[i], m2.angleTo[i]);
					} else {
						drawMotionCard(canvas, m2.card[i], m2.sx[i], m2.ex[i], m2.sy[i], m2.ey[i]
							, m2.ratio, m2.rotation[i], m2.angleFrom[i], m2.angleTo[i]);
					}
				}
	
				// 対象カード以外を描画
				if (m1.type == AM_BACK || m1.type == AM_LAYOUT) {
					drawLayout(canvas);
				}
				
				// ボタン描画
				drawButton(canvas);
				
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// ディールモーション設定
	void setMotionDeal(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo, int[] player, int[] posHandX
		, int[] posHandY ,int[] posHandMargin){
		// The shorter overloads default to AM_FRONT, no sound, no rotation and zero angles.
		setMotionDeal(card,bmpFrom,bmpTo,player,posHandX,posHandY,posHandMargin,0,false,null,null,null);
	}

	void setMotionDeal(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo, int[] player, int[] posHandX
		, int[] posHandY ,int[] posHandMargin, int type) {
		setMotionDeal(card,bmpFrom,bmpTo,player,posHandX,posHandY,posHandMargin,type,false,null,null,null);
	}
	
	void setMotionDeal(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo
		, int[] player, int[] posHandX, int[] posHandY ,int[] posHandMargin, int type, boolean sound) {
		setMotionDeal(card,bmpFrom,bmpTo,player,posHandX,posHandY,posHandMargin,type,sound,null,null,null);
	}

	void setMotionDeal(Card[] card, DrawBitmap[] bmpFrom, DrawBitmap[] bmpTo, int[] player
		,int[] posHandX, int[] posHandY ,int[] posHandMargin, int type,
		boolean sound,boolean[] rotation, float[] angleFrom, float[] angleTo) {
		// bmpFrom, bmpTo, player and any non-null angle or rotation array need at least
		// card.length entries.
		mDeal.ratio = new float[card.length];
		mDeal.card = new Card[card.length];
		mDeal.sx = new int[card.length];
		mDeal.sy = new int[card.length];
		mDeal.ex = new int[card.length];
		mDeal.ey = new int[card.length];
		mDeal.distance = new float[card.length];
		mDeal.rotation = new boolean[card.length];
		mDeal.angleFrom = new float[card.length];
		mDeal.angleTo = new float[card.length];
		mDeal.player = new int[card.length];
		for (int i=0; i<card.length; i++) {
			mDeal.card[i] = card[i];
			mDeal.sx[i] = bmpFrom[i].getPosX();
			mDeal.sy[i] = bmpFrom[i].getPosY();
			mDeal.ex[i] = bmpTo[i].getPosX();
			mDeal.ey[i] = bmpTo[i].getPosY();
			mDeal.distance[i] = getDistance(mDeal.sx[i], mDeal.sy[i], mDeal.ex[i], mDeal.ey[i]);
			if (rotation == null) {
				mDeal.rotation[i] = false;
			} else {
				mDeal.rotation[i] = rotation[i];
			}

			if (angleFrom == null) {
				mDeal.angleFrom[i] = 0;
			} else {
				mDeal.angleFrom[i] = angleFrom[i];
			}

			if (angleTo == null) {
				mDeal.angleTo[i] = 0;
			} else {
				mDeal.angleTo[i] = angleTo[i];
			}
			mDeal.player[i] = player[i];
		}
		mDeal.type = type;
		mDeal.sound = sound;
		// Every card starts with its sound unplayed.
		mDeal.soundFlg = new boolean[card.length];
		for (int i=0; i<card.length; i++) {
			mDeal.soundFlg[i] = false;
		}

		// 表示座標の設定
		mDeal.posHandX = new int[posHandX.length];
		// posHandY and posHandMargin are copied over posHandX's length, so they need at least that
		// many entries. Indexing by player minus one needs entries up to index 3 for AD_NORTH.
		mDeal.posHandY = new int[posHandY.length];
		mDeal.posHandMargin= new int[posHandMargin.length];
		for (int i=0; i<posHandX.length; i++) {
			mDeal.posHandX[i] = posHandX[i];
			mDeal.posHandY[i] = posHandY[i];
			mDeal.posHandMargin[i] = posHandMargin[i];
		}
	}
	
	// ディールアニメーション
	boolean animationDeal() {
		boolean check = false;
		// モーション設定
		setMotion();
		if (motionTimeMove != 0 && mDeal.card.length != 0) {
			// If no card actually moves, the deal ends at once without drawing.
			boolean targetCardFlg = false;
			for (int i=0; i<mDeal.distance.length; i++) {
				if (mDeal.distance[i] != 0) {
					// 移動するカードが存在
					targetCardFlg = true;
				}
			}
			
			// 再フラグ判断
			if (targetCardFlg) {
				boolean checkRatio = true;
				for (int i=0; i<mDeal.card.length; i++) {
					// モーション完了率の算出
					int t = (int)(motionTimeMove * (mDeal.distance[i] / baseCardWidth));
				
					// Card i is passed a delay of motionTimeMoveDelay × i, so cards leave the deck
					// one after another. The deal ends when every card's unclamped rate has
					// reached 1.0.
					float r = anmManager.runningRateWithDelay(
						t,motionTimeMoveDelay * i);

					if (r < 1.0f) checkRatio = false;
					
					// モーション完了率
					if (r < 0.0f) {
						// 0未満の場合0に設定
						r = 0.0f;
					} else if (r > 1.0f) {
						// 1.0以上の場合1.0に設定
						r = 1.0f;
					}
					mDeal.ratio[i] = r;
					// サウンド再生
					if (mDeal.sound) {
						// Each card plays the sound once, when its progress first goes above zero.
						if (r > 0.0f && !mDeal.soundFlg[i]) {
							main.soundManager.play(SoundManager.SE_CARD2);
							mDeal.soundFlg[i] = true;
						}
					}
				}
				// モーションムーブの実行
				drawMotionDeal(mDeal);
				// 再フラグ設定
				if (!checkRatio) {
					// アニメーション中
					check = true;
				}
			}  
		}
		return check;
	}

	// ディールモーション処理
	void drawMotionDeal(MotionDeal m) {
		// アニメーション同期用オブジェクト
		synchronized (main.getHolder()) {
			Canvas canvas = main.getHolder().lockCanvas();
			if (canvas != null) {
				// 垂直位置差分設定
				setDiffY();
				// 背景の描画
				drawBackground(canvas);
				// 対象カード以外を描画
				if (m.type == AM_FRONT) {
					drawLayout(canvas);
				}			
				
				// 移動が終了したカードの場所を表示
				drawMotionDealNonMoveCard(canvas,m);
				
				// 移動中のカードのみ移動を表示
				for (int i=m.card.length-1; i>=0; i--) {
					// Only cards still moving are drawn here, in reverse order so that lower
					// indices land on top; cards that have arrived are drawn by
					// drawMotionDealNonMoveCard.
					if (m.ratio[i] < 1.0f) {
						// カードの描画
						drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i],
							m.ratio[i], m.rotation[i], m.angleFrom[i], m.angleTo[i]);
					}
				}
				// 対象カード以外を描画
				if (m.type == AM_BACK) {
					drawLayout(canvas);
				}
				// ボタン描画
				drawButton(canvas);
				main.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	// 移動が終了したカードの場所を表示
	void drawMotionDealNonMoveCard(Canvas canvas, MotionDeal m) {
		// プレイヤーなし・自プレイヤー
		for (int i=0; i<m.card.length; i++) {
			if (!(m.ratio[i] < 1.0f)) {
				// 移動が終了したカードを描画
				if (m.player[i] == AD_NOPLAYER || m.player[i] == AD_SOUTH) {
					// Cards for no player or for the south seat stay exactly at their target
					// positions once they arrive.
					drawMotionCard(canvas, m.card[i], m.sx[i], m.ex[i], m.sy[i], m.ey[i]
						, m.ratio[i], m.rotation[i], m.angleFrom[i], m.angleTo[i]);
				}
			}
		}
		
		// 他プレイヤーは手札枚数に合わせて配置し直す
		int[] playerList = {AD_WEST,AD_EAST,AD_NORTH};
		// Each of west, east and north has its arrived cards laid out again for its current count.
		for (int pi=0; pi<playerList.length; pi++) {
			int player = playerList[pi];
			boolean[] check = new boolean[m.card.length];
			// Counts the cards already arrived for this player, so the hand can be centred for
			// that count.
			int count = checkNonMoveCard(m, player, check);

			int index = 0;
			for (int i=0; i<check.length; i++) {
				if (check[i]) {
					// The posHand entries are indexed by player minus one: west uses [1], east [2]
					// and north [3].
					int posX = mDeal.posHandX[player-1];
					int posY = mDeal.posHandY[player-1];
					int margin = mDeal.posHandMargin[player-1];
					int px = 0;
					int py = 0;
					// West stacks downward by index, east uses the same column in reverse order,
					// and north runs left to right; for example, east with three cards puts index
					// 0 at the largest y.
					if (player == AD_WEST) {
						px = posX;
						py = getHandVStartPosY(posY, margin, count) + (margin * index);
					} else if (player == AD_EAST) {
						px = posX;
						py = getHandVStartPosY(posY, margin, count) + (margin * (count - index - 1));
					} else if (player == AD_NORTH) {
						px = getHandHStartPosX(posX, margin, count) + (margin * index);
						py = posY;
					}
					// Start and end are the same point, so the card is drawn exactly there, at its
					// final angle.
					drawMotionCard(canvas, m.card[i], px, px, py, py, m.ratio[i], m.rotation[i], m.angleTo[i], m.angleTo[i]);
					index++;
				}
			}

		}
	}
	
	// 移動が終了したカードのプレイヤーを検索
	// 非移動カードの数を返す
	int checkNonMoveCard(MotionDeal m, int player, boolean[] check) {
		// Also resets check at every index, so the caller can pass a fresh array for each player.
		int count = 0;
		for (int i=0; i<m.card.length; i++) {
			check[i] = false;
			if (m.ratio[i] >= 1.0f) {
				if (m.player[i] == player) {
					check[i] = true;
					count++;
				}
			}
		}
		return count;
	}
	
	// 横スタートX位置算出
	int getHandHStartPosX(int posX, int margin, int size) {
		// Shifts the start right by half of margin × (10 − size): a margin of 20 and 4 cards give
		// 20 × 6 / 2 = 60 past posX.
		int m = margin * (10 - size);
		return (int)(m / 2.0f) + posX;
	}
	
	// 縦スタートY位置算出
	int getHandVStartPosY(int posY, int margin, int size) {
		// Vertical counterpart: a margin of 30 and 7 cards give 30 × 3 / 2 = 45 below posY.
		int m = margin * (10 - size);
		return (int)(m / 2.0f) + posY;
	}
	
	// 以下は主要メソッド(各ViewPanelに実装)

	// ニューゲーム初期化(オーバライド時に使用)
	abstract void initNewgame();
	
	// コンポーネント初期化(オーバライド時に使用)
	abstract void initComponent();

	// コンピューターターン(オーバライド時に使用)
	abstract void aiturn();

	// 自分のターン(オーバライド時に使用)
	abstract void myturn();
	
	// Bluetooth処理(オーバライド時に使用)
	abstract void doBluetooth();

	// Bluetoothエラー処理(オーバライド時に使用)
	abstract void doBluetoothError();

	// Bluetooth初期化処理(オーバライド時に使用)
	abstract void doBluetoothInit();

	// 描画レイアウト設定(アクティビティー各画面で固有のレイアウト)
	abstract void drawLayout(Canvas canvas);

	// タイトルバー設定(オーバライド時に使用)
	abstract void setTitleBar();
}
