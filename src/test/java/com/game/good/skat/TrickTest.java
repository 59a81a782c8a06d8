/*
 * Plays deals through the Play driver and checks the engine. Every AI level finishes a deal while
 * illegal taps are refused, and a tap or a drag plays a card with its sound. A halted panel is
 * stepped by hand to settle a null trick. An all-pass auction gives Ramsch, and a Grand declarer
 * concedes. Fixed seeds on the engine's `rnd` make each deal repeatable.
 */
package com.game.good.skat;

import static com.game.good.skat.GameEngine.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class TrickTest {
	@Test
	public void everyAiLevelPlaysWholeDealsAndIllegalCardsAreRefused() {
		for (String level : new String[] {"1", "2", "3", "4", "5", "6"}) {
			Play p = Play.start("ai1_level", level, "ai2_level", level);
			GameEngine e = p.main.engine;
			PanelView v = p.main.vPanel;
			// Seeded after the start but before the deal, so each level always gets the same
			// cards.
			e.rnd = new Random(Integer.parseInt(level));
			p.deal();
			int s;
			while ((s = p.waitS()) != STATE_TRICK_END) {
				// Every auction step is answered with a pass, so S never declares.
				if (s != STATE_TRICK) {
					p.tap(v.bmpBtnPass);
					continue;
				}
				Card[] list = v.getHandListS();
				for (int i = 0; i < list.length; i++) {
					// Taps the first illegal card, if there is one; an unchanged hand count and an
					// empty table slot show it was refused.
					if (e.enableCardTrick(e.getHandIndexFromKey(list[i].getKey())) != ENABLE_OK) {
						p.tap(v.posHandS[i]);
						assertEquals(list.length, e.getHandCountS());
						assertNull(e.getCardLayout().cardS);
						break;
					}
				}
				p.tap(v.posHandS[p.legalCard()]);
			}
			// Each trick puts 3 cards into the wastes, and S's hand count stands for the unplayed
			// tricks. Ten tricks give 30 cards; a deal ended with 4 cards in hand leaves 18.
			int cards = e.getWaste(PLAYERS).size() + e.getWaste(PLAYERW).size() + e.getWaste(PLAYERE).size();
			assertEquals(0, cards % 3);
			assertEquals(30, cards + 3 * e.getHandCountS());
			// A finished deal must score someone.
			assertNotEquals(0, Math.abs(e.getScoreS()) + Math.abs(e.getScoreW()) + Math.abs(e.getScoreE()));
			p.stop();
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tapOrDragToTheTablePlaysTheCardWithItsSound() {
		// Bidding limit 0 makes S pass at once. The native graphics mode lets the cards really be
		// drawn.
		Play p = Play.auction(3, 0, "control", "2", "animation", "3");
		GameEngine e = p.main.engine;
		PanelView v = p.main.vPanel;
		assertEquals(STATE_TRICK, p.waitS());
		int i = p.legalCard();
		Card card = v.getHandListS()[i];
		DrawBitmap b = v.posHandS[i];
		// Aims 5 pixels inside the card's top-left corner, which must still hit the card.
		p.tap(b.getStartX() + b.getPosX() + 5, b.getStartY() + b.getPosY() + 5);
		assertSame(card, e.getCardLayout().cardS);
		assertEquals(9, e.getHandCountS());
		// Waits until the trick is cleared and S is to lead or follow again.
		p.waitFor(() -> e.getCardLayout().cardS == null && v.state == GeneralPanelView.STATE_MYTURN
			&& e.getTurn() == PLAYERS && !v.animationFlg);
		i = p.legalCard();
		card = v.getHandListS()[i];
		b = v.posHandS[i];
		int x = b.getStartX() + b.getPosX() + 5, y = b.getStartY() + b.getPosY() + 5;
		// Moving to half the height drags the card up toward the table, which plays it just as the
		// earlier tap did.
		p.main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		p.main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y / 2, 0));
		p.main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y / 2, 0));
		assertSame(card, e.getCardLayout().cardS);
		assertEquals(8, e.getHandCountS());
		assertTrue(shadowOf(p.main.soundManager.pool).wasResourcePlayed(R.raw.se_card1));
		p.stop();
	}

	@Test
	public void theTrickGoesToTheWinnerWhoLeadsAndALostNullEndsTheDeal() throws Exception {
		Play p = Play.start("face_down", "false");
		p.deal();
		// Halting the panel thread lets the test call `takeTrick` and `process` itself, without
		// racing the thread.
		PanelView v = p.halt();
		GameEngine e = p.main.engine;
		CardLayout l = e.getCardLayout();
		e.setBidWinner(PLAYERW);
		e.setContract1(CONTRACT1_NULL);
		e.setLeadPlayer(PLAYERE);
		// East leads, and each player puts its first hand card on the table for a null game
		// declared by West.
		l.cardE = l.handE[0];
		l.cardS = l.handS[0];
		l.cardW = l.handW[0];
		l.handE[0] = l.handS[0] = l.handW[0] = null;
		int winner = e.checkTrick();
		v.takeTrick();
		v.process();
		assertEquals(3, e.getWaste(winner).size());
		assertFalse(e.getWaste(winner).getTopCard().getReverse());
		assertNull(l.cardS);
		// In null, the declarer taking a trick loses: the deal ends with West's score negative;
		// otherwise the winner must lead next.
		if (winner == PLAYERW) {
			assertEquals(STATE_TRICK_END, e.getState());
			assertTrue(e.getScoreW() < 0);
		} else {
			assertEquals(STATE_TRICK, e.getState());
			assertEquals(winner, e.getTurn());
		}
	}

	@Test
	public void ramschIsPlayedWhenAllPassAndTheMostPointsLose() {
		// Seed 0 with a limit of 0 lets every player pass, which the test expects to start Ramsch.
		Play p = Play.auction(0, 0);
		GameEngine e = p.main.engine;
		assertTrue(e.getRamsch());
		p.playDeal();
		int[] trick = {e.getLastTrickS(), e.getLastTrickW(), e.getLastTrickE()};
		int[] score = {e.getScoreS(), e.getScoreW(), e.getScoreE()};
		int max = Math.max(trick[0], Math.max(trick[1], trick[2]));
		// Every player with the most trick points gets a negative score, and nobody else does.
		for (int i = 0; i < 3; i++) assertEquals(trick[i] == max, score[i] < 0);
		p.stop();
	}

	@Test
	public void declarerConcedesAndLoses() {
		// Seed 1 and a limit of 23 let S win the auction.
		Play p = Play.auction(1, 23);
		GameEngine e = p.main.engine;
		PanelView v = p.main.vPanel;
		p.waitS();
		p.tap(v.bmpBtnHand);
		p.waitS();
		p.tap(v.bmpBtnContract);
		// The first choice picks Grand; the second presses OK without checking anything.
		p.choose(R.id.contract1_grand);
		p.choose();
		// Spins until it is S's turn in the tricks, where conceding is offered.
		while (p.waitS() == STATE_TRICK && e.getTurn() != PLAYERS) { }
		p.tap(v.bmpBtnConcede);
		assertEquals(STATE_TRICK_END, p.waitS());
		assertTrue(e.getConceding());
		assertTrue(e.getScoreS() < 0);
		p.answer(DialogInterface.BUTTON_POSITIVE);
		p.stop();
	}
}
