package com.game.good.skat;

import static com.game.good.skat.GameEngine.*;
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidTest {
	@Test
	public void playerBidsWithTheDialogThenPassesAndEastWins() {
		Play p = Play.start();
		GameEngine e = p.main.engine;
		e.rnd = new Random(3);
		p.deal();
		p.bidUpTo(23);
		assertEquals(PLAYERE, e.getBidWinner());
		assertEquals(23, e.getBid());
		p.stop();
	}

	@Test
	public void middlehandAsksForehandThenRearhandAsksTheOneWhoHeld() throws Exception {
		Play p = Play.start();
		p.deal();
		PanelView v = p.halt();
		GameEngine e = p.main.engine;
		e.setDealer(PLAYERS);	// forehand W, middlehand E, rearhand S
		v.doAction(PanelView.AC_DEAL);
		assertEquals(STATE_BID1, e.getState());
		assertEquals(PLAYERE, e.getTurn());
		v.doBid(PLAYERE, 18);
		assertEquals(STATE_BID1_REPLY, e.getState());
		assertEquals(PLAYERW, e.getTurn());
		v.doReply(PLAYERW, true);
		assertEquals(PLAYERE, e.getTurn());
		v.doBid(PLAYERE, 0);
		assertEquals(STATE_BID2, e.getState());
		assertEquals(PLAYERS, e.getTurn());
		v.doBid(PLAYERS, 20);
		assertEquals(PLAYERW, e.getTurn());
		v.doReply(PLAYERW, false);
		assertEquals(PLAYERS, e.getBidWinner());
		assertEquals(20, e.getBid());
		assertEquals(STATE_SKAT, e.getState());
	}

	@Test
	public void forehandMayOpenWhenTheOthersPassed() throws Exception {
		Play p = Play.start();
		p.deal();
		PanelView v = p.halt();
		GameEngine e = p.main.engine;
		e.setDealer(PLAYERW);	// forehand E, middlehand S, rearhand W
		v.doAction(PanelView.AC_DEAL);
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
		Play p = Play.start();
		p.deal();
		PanelView v = p.halt();
		GameEngine e = p.main.engine;
		e.setDealer(PLAYERE);	// forehand S
		v.doAction(PanelView.AC_DEAL);
		v.doBid(PLAYERW, 0);
		v.doBid(PLAYERE, 0);
		v.doBid(PLAYERS, 0);
		v.process();
		assertTrue(e.getRamsch());
		assertEquals(STATE_TRICK, e.getState());
		assertEquals(PLAYERS, e.getTurn());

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
