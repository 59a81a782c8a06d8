/*
 * Loads two card sound effects into a SoundPool at construction and plays one on request at the
 * user's volume, unless settings or panel state mute it.
 */
package com.game.good.skat;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

	public static final int SE_CARD1 = 1;
	public static final int SE_CARD2 = 2;

	Main main;
	SoundPool pool;
	int se1,se2;

	public SoundManager(Main _main) {
		main = _main;
		init();
	}
	public void init() {
		pool = new SoundPool(3,AudioManager.STREAM_MUSIC, 0);
		// Each load returns a sample ID, kept in se1 and se2 for play.
		se1 = pool.load(main.context, R.raw.se_card1, 1);
		se2 = pool.load(main.context, R.raw.se_card2, 1);
	}
	public void play(int seID) {
		if(!main.settings.getSound())return;					//サウンドオフ
		if(main.settings.getAnimation() == GameSettings.ANIMATION_OFF)return;
		if(main.vPanel.state == GeneralPanelView.STATE_STOP)return;
		if(main.vPanel.saveFlg == true)return;					//セーブ中

		int volume = main.settings.getSoundVolume();
		// Turns a 0 to 100 setting into SoundPool's 0.0 to 1.0 gain, e.g. 50 becomes 0.5 for both
		// channels.
		float vol = ((float)volume) / 100.0f;

		// Any other ID plays nothing.
		if(seID == SE_CARD1){
			pool.play(se1, vol, vol, 0, 0, 1);
		}else if(seID == SE_CARD2){
			pool.play(se2, vol, vol, 0, 0, 1);
		}
	}

	public void release() {
		if(pool != null) {
			pool.release();
			// Clearing the field makes a second release call do nothing.
			pool = null;
		}
	}

}
