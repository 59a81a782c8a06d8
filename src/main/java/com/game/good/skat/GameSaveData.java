package com.game.good.skat;

import java.io.Serializable;

/**
 * ゲーム状態保存
 */
class GameSaveData implements Serializable {
	private static final long serialVersionUID = 1L;

	public GameSaveData() {
		engine = new GameSaveDataEngine();
		brain1 = new GameSaveBrain();
		brain2 = new GameSaveBrain();
		panel = new GameSavePanel();
	}
	
	GameSaveDataEngine engine;				// GameEngine
	GameSavePanel panel;					// PanelView
	GameSaveBrain brain1, brain2;			// (1)AI Brain, (2)AI Brain
	int aiLevel1, aiLevel2;					// AI Level (1), AI Level (2)
	int state;			// state
}
