package com.game.good.skat;

/************************************************************************/
/* アニメーションを管理する汎用クラス									*/
/* 次の情報を管理する													*/
/*  1.アニメーションの管理用データ										*/
/*  2.アニメーション開始時の時刻記録									*/
/************************************************************************/
public class AnimationManager {
	/**状態*/
	public static int INIT  = 1;
	public static int START = 2;
	public static int STOP  = 3;
	public static int PAUSE = 4;
	
	/**アニメーションのカテゴリ*/
	int category;
	/**アニメーションの種類*/
	int type;
	/**開始時刻*/
	long sTime;
	/**一時停止時刻*/
	long pTime;
	/**状態*/
	int state;
	
	/**
	 * コンストラクタ
	 */
	public AnimationManager() {
		init(0,0);
	}
	
	/**
	 * 初期化
	 * @param category  アニメーションのカテゴリ
	 * @param type      アニメーションの種類
	 */
	public void init(int category,int type) {
		this.category = category;
		this.type = type;
		this.state = INIT;
	}
	
	/**
	 * アニメーションのカテゴリを取得する
	 * @return アニメーションのカテゴリ
	 */
	public int getCategory() {
		return category;
	}
	
	/**
	 * アニメーションの種類を取得する
	 * @return アニメーションの種類
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * 状態を取得する
	 * @return 状態
	 */
	public int getState() {
		return state;
	}
	
	/**
	 * 初期状態かどうかを取得する
	 * @return 判定結果(true:初期状態, false:それ以外)
	 */
	public boolean isInit() {
		return state == INIT;
	}
	
	/**
	 * アニメーション実行状態かどうかを取得する
	 * @return 判定結果(true:実行状態, false:それ以外)
	 */
	public boolean isStarting() {
		return state == START;
	}
	
	/**
	 * アニメーション終了状態かどうかを取得する
	 * @return 判定結果(true:終了状態, false:それ以外)
	 */
	public boolean isStopping() {
		return state == STOP;
	}
	
	/**
	 * アニメーション一時停止状態かどうかを取得する
	 * @return 判定結果(true:ポーズ状態, false:それ以外)
	 */
	public boolean isPaused() {
		return state == PAUSE;
	}
	
	/**
	 * アニメーションの実行時間を取得する
	 * @return アニメーションの実行時間(ミリ秒)
	 */
	public long runningTime() {
		return System.currentTimeMillis() - sTime;
	}
	
	/**
	 * アニメーションの実行割合を取得する
	 * @return アニメーションの実行割合(小数)
	 */
	public float runningRate(long workingTime) {
		return (float)runningTime() / (float)workingTime;
	}
	
	public float runningRateWithDelay(long workingTime,long delay) {
		return (float)(runningTime()-delay) / (float)workingTime;
	}
	
	/**
	 * アニメーションを開始する
	 */
	public void start() {
		sTime = System.currentTimeMillis();
		pTime = 0;
		state = START;
	}
	
	/**
	 * アニメーションを一時停止する
	 */
	public void pause() {
		if (state == START) {
			pTime = System.currentTimeMillis();
			state = PAUSE;
		}
	}
	
	/**
	 * アニメーションを再開する
	 */
	public void resume() {
		if (state == PAUSE) {
			sTime += System.currentTimeMillis()-pTime;
			pTime = 0;
			state = START;
		}
	}
	
	/**
	 * アニメーションを終了する
	 */
	public void stop() {
		state = STOP;
	}
}
