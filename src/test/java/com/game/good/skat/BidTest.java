/*
 * Robolectric tests drive skat bidding through the app's panel view and check the engine's state,
 * turn, bid winner and bid after each step. Most tests start from halted, which stops the panel
 * thread so the test itself calls doBid, doReply and process and can inspect the engine between
 * calls. A bid value of 0 means a pass. The seating comments follow from the chosen dealer.
 */
package com.game.good.skat;

import static com.game.good.skat.GameEngine.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidTest {
	@Test
	public void playerBidsWithTheDialogThenPassesAndEastWins() {
		Play p = Play.auction(3, 23);
		GameEngine e = p.main.engine;
		// The auction helper is expected to leave E holding the game at a bid of 23.
		assertEquals(PLAYERE, e.getBidWinner());
		assertEquals(23, e.getBid());
		p.stop();
	}

	/** A started app whose panel thread has ended, at the start of an auction with this dealer. */
	static Play halted(int dealer) throws Exception {
		Play p = Play.start();
		p.deal();
		// Halting before changing the dealer keeps the panel thread from moving the game on while
		// AC_DEAL starts a fresh deal with the chosen dealer.
		p.halt();
		p.main.engine.setDealer(dealer);
		p.main.vPanel.doAction(PanelView.AC_DEAL);
		return p;
	}

	@Test
	public void theBidDialogStepsThroughTheBidValues() throws Exception {
		Play p = halted(PLAYERW);	// middlehand S bids first
		PanelView v = p.main.vPanel;
		v.state = GeneralPanelView.STATE_MYTURN;
		v.showBidDialog();	// 18, 20, 22, 23, ...
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// Two plus steps from 18 reach 22, and one minus step goes back to 20.
		d.findViewById(R.id.bid1_plus).performClick();
		d.findViewById(R.id.bid1_plus).performClick();
		d.findViewById(R.id.bid1_minus).performClick();
		assertEquals("20", ((android.widget.TextView) d.findViewById(R.id.bid1_bid)).getText().toString());
		android.widget.SeekBar seek = d.findViewById(R.id.bid1_seek);
		// The far end of the seek bar must show the engine's maximum bid.
		seek.setProgress(seek.getMax());
		assertEquals(String.valueOf(p.main.engine.getMaxBid()), ((android.widget.TextView) d.findViewById(R.id.bid1_bid)).getText().toString());
	}

	@Test
	public void middlehandAsksForehandThenRearhandAsksTheOneWhoHeld() throws Exception {
		Play p = halted(PLAYERS);	// forehand W, middlehand E, rearhand S
		PanelView v = p.main.vPanel;
		GameEngine e = p.main.engine;
		assertEquals(STATE_BID1, e.getState());
		assertEquals(PLAYERE, e.getTurn());
		// Middlehand E bids 18 to forehand W, and the panel shows 18 beside E and the yes message
		// beside W.
		v.doBid(PLAYERE, 18);
		assertEquals(STATE_BID1_REPLY, e.getState());
		assertEquals(PLAYERW, e.getTurn());
		v.doReply(PLAYERW, true);
		assertEquals(PLAYERE, e.getTurn());
		assertArrayEquals(v.getNumberMessage(18), v.bmpDrawMsgE);
		assertArrayEquals(new DrawBitmap[] {v.bmpMsgYes}, v.bmpDrawMsgW);
		// E passes, so rearhand S now bids against W, who held.
		v.doBid(PLAYERE, 0);
		assertEquals(STATE_BID2, e.getState());
		assertEquals(PLAYERS, e.getTurn());
		v.doBid(PLAYERS, 20);
		assertEquals(PLAYERW, e.getTurn());
		// W passes at 20, so S wins the bid at 20 and play moves on to the skat.
		v.doReply(PLAYERW, false);
		assertEquals(PLAYERS, e.getBidWinner());
		assertEquals(20, e.getBid());
		assertEquals(STATE_SKAT, e.getState());
	}

	@Test
	public void forehandMayOpenWhenTheOthersPassed() throws Exception {
		Play p = halted(PLAYERW);	// forehand E, middlehand S, rearhand W
		PanelView v = p.main.vPanel;
		GameEngine e = p.main.engine;
		// With both other players passed, forehand E gets a bid of its own, and 18 wins at once.
		v.doBid(PLAYERS, 0);
		v.doBid(PLAYERW, 0);
		assertEquals(STATE_BID3, e.getState());
		assertEquals(PLAYERE, e.getTurn());
		v.doBid(PLAYERE, 18);
		assertEquals(PLAYERE, e.getBidWinner());
		assertEquals(STATE_SKAT, e.getState());
	}

	@Test
	public void allPassPlaysRamschOrDealsAnew() throws Exception {
		Play p = halted(PLAYERE);	// forehand S
		PanelView v = p.main.vPanel;
		GameEngine e = p.main.engine;
		v.doBid(PLAYERW, 0);
		v.doBid(PLAYERE, 0);
		v.doBid(PLAYERS, 0);
		// One process call turns an all-pass round into ramsch, with forehand S leading the first
		// trick.
		v.process();
		assertTrue(e.getRamsch());
		assertEquals(STATE_TRICK, e.getState());
		assertEquals(PLAYERS, e.getTurn());

		// With ramsch disabled, the same passes give no ramsch: the dealer moves to S and two
		// process calls reach a new deal in BID1 with S holding 10 cards.
		p.main.settings.ramschPoints = GameSettings.RAMSCH_POINTS_DISABLE;
		e.setDealer(PLAYERE);
		v.doAction(PanelView.AC_DEAL);
		v.doBid(PLAYERW, 0);
		v.doBid(PLAYERE, 0);
		v.doBid(PLAYERS, 0);
		assertFalse(e.getRamsch());
		assertEquals(PLAYERS, e.getDealer());
		v.process();
		v.process();
		assertEquals(STATE_BID1, e.getState());
		assertEquals(10, e.getHandCountS());
	}
}
