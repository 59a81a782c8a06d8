package com.game.good.skat;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	/**
	 * Save on so Quit stores the game, confirm off so Quit finishes at once. Difficulty 6 keeps
	 * the custom AI levels 2 and 4, which the table compares after the restore.
	 */
	static final String[] OPTIONS = {"save", "true", "confirm", "false", "kontra", "false",
		"difficulty", "6", "ai1_level", "2", "ai2_level", "4"};

	/** What the table shows: hands, skat, trick cards (key, face down), the engine's flow, bids and messages. */
	static String table(Play p) {
		GameEngine e = p.main.engine;
		PanelView v = p.main.vPanel;
		CardLayout l = e.getCardLayout();
		StringBuilder b = new StringBuilder();
		Card[][] piles = {l.handS, l.handW, l.handE, l.skat, {l.cardS, l.cardW, l.cardE}};
		for (Card[] pile : piles) {
			// "r" marks a face-down card; an empty slot shows as "-", so positions stay aligned.
			for (Card c : pile) b.append(c == null ? "-" : c.getKey() + (c.getReverse() ? "r" : "")).append(' ');
			b.append("| ");
		}
		int[] n = {e.getState(), e.getTurn(), e.getDealer(), e.getBid(), e.getBidWinner(), e.getContract1(),
			e.getTrumpSuit(), e.getRounds(), v.state, v.motionNextPlayer, v.motionCallerPlayer,
			p.main.brain[0].aiLevel, p.main.brain[1].aiLevel};
		return b.append(Arrays.toString(n)).append(e.getRamsch())
			.append(Arrays.toString(GameSavePanel.encDrawBitmapMsg(v, v.bmpDrawMsgS)))
			.append(Arrays.toString(GameSavePanel.encDrawBitmapMsg(v, v.bmpDrawMsgW)))
			.append(Arrays.toString(GameSavePanel.encDrawBitmapMsg(v, v.bmpDrawMsgE))).toString();
	}

	/** Quit stores the game; the next start shows the same table and deletes the file. */
	static Play quitAndStart(Play p) {
		p.waitPlayer();
		String before = table(p);
		File file = p.skat.getFileStreamPath(GameSave.FILENAME);
		// No file may exist before the quit, or the checks below would prove nothing.
		assertFalse(file.exists());
		p.tap(p.main.vPanel.bmpBtnQuit);
		assertTrue(p.skat.isFinishing());
		p.stop();
		// The file must exist once the activity has stopped.
		assertTrue(file.exists());
		Play q = Play.start(OPTIONS);
		q.waitPlayer();
		// The new start deletes the file; the table is compared only after that.
		q.waitFor(() -> !file.exists());
		assertEquals(before, table(q));
		return q;
	}

	@Test
	public void quitSavesTheDealAndTheNextStartResumesIt() {
		Play p = Play.start(OPTIONS);
		p.deal();
		p = quitAndStart(p);	// in the auction, the AI's bids on the table
		GameEngine e = p.main.engine;
		int played = 0;
		while (played < 2) {	// S passes, then plays two cards
			p.waitPlayer();
			int s = e.getState();
			assertTrue("state " + s, s < GameEngine.STATE_SKAT || s == GameEngine.STATE_TRICK);
			if (s < GameEngine.STATE_SKAT) {
				p.tap(p.main.vPanel.bmpBtnPass);
			} else {
				p.tap(p.main.vPanel.posHandS[p.legalCard()]);
				// S starts the tricks with 10 cards, so 9 are left after the first card and 8
				// after the second.
				int left = 10 - ++played;
				p.waitFor(() -> e.getHandCountS() == left);
			}
		}
		Play q = quitAndStart(p);	// in the tricks
		q.tap(q.main.vPanel.posHandS[q.legalCard()]);	// and the deal goes on from there
		// Two cards played before the quit and one after it leave 7.
		q.waitFor(() -> q.main.engine.getHandCountS() == 7);
		q.stop();
	}
}
