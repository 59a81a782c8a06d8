/*
 * Checks the end of a deal and of a series, using seeded randomness and dialogs read after running
 * the main looper. One test plays two rounds and reads the standings, the score and value dialogs
 * and the final winner, then checks that the series starts over and the stats total rises by one.
 * Another test checks the tournament final totals. `score` bypasses play: it fills the waste piles
 * directly and calls `setScore`, so won, lost, overbid and Kontra results can be checked with
 * exact numbers.
 */
package com.game.good.skat;

import static com.game.good.skat.GameEngine.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameEndTest {
	/**
	 * Runs the main looper first so the latest dialog has been built before the view is looked up
	 * by id.
	 */
	String text(int id) {
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void aSeriesOfTwoDealsEndsWithTheWinnerAndIsCounted() throws Exception {
		try (java.io.OutputStream out = org.robolectric.RuntimeEnvironment.getApplication().openFileOutput(GameStats.FILENAME, 0)) {
			out.write("3:5\n7".getBytes());	// an interrupted save: the app starts with cleared stats
		}
		Play p = Play.start("rounds", "2");
		GameEngine e = p.main.engine;
		int id = p.main.stats.getPlayerID(p.main.settings);
		long total = p.main.stats.getTotal(id);
		// The damaged stats file leaves the total at 0 when the test begins.
		assertEquals(0, total);
		// The engine's Random is replaced with a fixed seed, giving the same value sequence on
		// every run.
		e.rnd = new Random(3);
		p.deal();
		int dealer = e.getDealer();
		p.waitS();
		p.tap(p.main.vPanel.bmpScore);	// the standings during the auction show the positions
		// The expected label follows S's seat in this deal: forehand, middlehand or rearhand.
		int pos = e.getForehand() == PLAYERS ? R.string.position_forehand
			: e.getMiddlehand() == PLAYERS ? R.string.position_middlehand : R.string.position_rearhand;
		assertEquals(p.skat.getString(pos), text(R.id.score1_position_s));
		p.answer(DialogInterface.BUTTON_POSITIVE);
		p.playDeal();
		assertEquals(String.valueOf(e.getScoreE()), text(R.id.score2_score_e));
		assertEquals(String.valueOf(e.getTotalE()), text(R.id.score2_total_e));
		assertEquals(p.skat.getString(R.string.str_soloist), text(R.id.score2_soloist_e));
		// The neutral button opens the game-value detail, and the positive button returns from it.
		p.answer(DialogInterface.BUTTON_NEUTRAL);	// the game value in detail
		assertEquals(String.valueOf(e.getValGameValue()), text(R.id.value_game_value));
		p.answer(DialogInterface.BUTTON_POSITIVE);	// back to the scores
		p.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STATE_DEAL, p.waitS());
		assertEquals(2, e.getRounds());
		// The deal moves on to the player after the previous dealer.
		assertEquals(e.getNextPlayer(dealer), e.getDealer());
		p.deal();
		p.playDeal();
		p.answer(DialogInterface.BUTTON_POSITIVE);
		int winner = e.checkWinner();
		assertEquals(String.valueOf(e.getTotalW()), text(R.id.scoref1_total_w));
		for (int i = 0; i < 3; i++) {
			int[] ids = {R.id.scoref1_winner_s, R.id.scoref1_winner_w, R.id.scoref1_winner_e};
			// The loop pairs winner values 1, 2 and 3 with S, W and E; only the matching winner
			// label has text.
			assertEquals(winner == i + 1, text(ids[i]).length() > 0);
		}
		p.answer(DialogInterface.BUTTON_POSITIVE);
		// After the last of the two rounds, the game returns to STATE_DEAL with rounds back at 1,
		// and the completed series has been added to the stats.
		p.waitFor(() -> e.getState() == STATE_DEAL && e.getRounds() == 1);
		assertEquals(total + 1, p.main.stats.getTotal(id));
		p.stop();
	}

	@Test
	public void tournamentShowsTheFiftyFortyFigures() {
		Play p = Play.start("rounds", "1", "tournament", "true");
		GameEngine e = p.main.engine;
		e.rnd = new Random(3);
		p.deal();
		p.playDeal();
		p.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(String.valueOf(e.getFinalTotalE()), text(R.id.scoref2_final_e));
		// E gets their own total, plus 50 per game they won, minus 50 per game they lost, plus 40
		// for each game S or W lost. For example, a total of 30 with one win and one loss by W
		// gives 30 + 50 − 0 + 40 = 120.
		assertEquals(e.getTotalE() + 50 * e.getGamesWonE() - 50 * e.getGamesLostE() + 40 * (e.getGamesLostS() + e.getGamesLostW()), e.getFinalTotalE());
		p.answer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(String.valueOf(e.getGamesWon50E()), text(R.id.scoref3_games_won_50_e));
		p.stop();
	}

	/** Declarer S plays clubs with one top and the skat; S's tricks are the aces and tens (84 points) or nothing. */
	int score(GameEngine e, int bid, boolean tricks, boolean kontra) {
		// The layout and game are reset first, so each call scores a fresh deal on the same
		// engine.
		e.initLayout();
		e.initGame();
		CardLayout l = e.getCardLayout();
		for (Card c : l.pile.getCardList()) {
			boolean high = c.getRank() == 1 || c.getRank() == 10;
			// Every card lands in a waste pile; with `tricks` false, all of them go to W, and S
			// takes nothing.
			e.getWaste(tricks && high ? PLAYERS : PLAYERW).pushCard(c);
		}
		e.setBid(bid);
		e.setBidWinner(PLAYERS);
		e.setContract1(CONTRACT1_SUIT);
		e.setTrumpSuit(Card.SUIT_CLUB);
		e.setSkat(true);
		// The one top is set directly on the field, bypassing the hand.
		e.top = 1;
		e.setKontra(kontra);
		e.setScore();
		return e.getScoreS();
	}

	@Test
	public void scoresForWonLostAndOverbidGames() throws Exception {
		Play p = Play.start("hand_game", "1");
		p.deal();
		p.halt();
		GameEngine e = p.main.engine;
		// Clubs is worth 12, and one top plus game gives 2, so the result is 24. The bid of 18 is
		// met, and 84 points is not Schneider.
		assertEquals(24, score(e, 18, true, false));
		assertEquals(-96, score(e, 18, false, false));	// lost Schneider and Schwarz: 4 x 12, doubled
		// Bid 36 against a game value of 24 is an overbid: the value rises to the next multiple of
		// 12 at or above 36, which is 36, and a lost game counts double, giving −72.
		assertEquals(-72, score(e, 36, true, false));
		assertEquals(1, e.getValOverbid());
		p.main.settings.kontra = true;
		// Kontra doubles again: −72 × 2 = −144.
		assertEquals(-144, score(e, 36, true, true));
	}
}
