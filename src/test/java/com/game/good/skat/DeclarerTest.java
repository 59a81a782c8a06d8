/*
 * Drives the declarer's part of a deal on one instance. Some tests tap the panel after an auction
 * and wait for engine states. Others halt the panel and call PanelView's methods directly after
 * setting the engine state by hand. The tests cover taking or skipping the skat, discarding,
 * choosing a contract and its declarations, the refusal of a contract below the bid, and
 * Kontra/Re. In every test the engine and the panel are read side by side: the engine for state
 * and contract, the panel for buttons and drawn messages.
 */
package com.game.good.skat;

import static com.game.good.skat.GameEngine.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeclarerTest {
	@Test
	public void playerTakesTheSkatDiscardsTwoAndDeclaresGrand() {
		Play p = Play.auction(1, 23);
		GameEngine e = p.main.engine;
		PanelView v = p.main.vPanel;
		assertEquals(PLAYERS, e.getBidWinner());
		assertEquals(STATE_SKAT, p.waitS());
		p.tap(v.bmpBtnSkat);
		assertEquals(STATE_SKAT_SELECT, p.waitS());
		// After the skat is taken, S's hand lists the 10 dealt cards plus the 2 skat cards.
		assertEquals(12, v.getHandListS().length);
		Card[] list = v.getHandListS();
		p.tap(v.posHandS[0]);
		// Positions 0 and 11 are the first and last of the 12 cards, and `list` keeps them so the
		// new skat can be compared below.
		p.tap(v.posHandS[11]);
		p.tap(v.bmpBtnDone);
		assertEquals(STATE_CONTRACT, p.waitS());
		// The two tapped cards become the skat, in the order they were tapped.
		assertArrayEquals(new Card[] {list[0], list[11]}, e.getCardLayout().skat);
		assertEquals(10, e.getHandCountS());
		p.tap(v.bmpBtnContract);
		p.choose(R.id.contract1_grand);
		// The check passes if either the state `waitS` returned or the engine's current state is
		// STATE_TRICK.
		assertEquals(STATE_TRICK, p.waitS() == STATE_TRICK ? STATE_TRICK : e.getState());
		assertEquals(CONTRACT1_GRAND, e.getContract1());
		assertTrue(e.getSkat());
		// Runs the main looper so the title view shows the declared contract before its text is
		// read.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		String title = ((android.widget.TextView) p.skat.findViewById(R.id.title_right_text)).getText().toString();
		assertTrue(title, title.contains(p.skat.getString(R.string.contract1_grand)));
		p.tap(v.bmpScore);	// the standings during play show the game
		// The standings dialog shows the same game text as the title bar.
		assertEquals(title, ((android.widget.TextView) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
			.findViewById(R.id.game_info)).getText().toString());
		p.answer(android.content.DialogInterface.BUTTON_POSITIVE);
		p.playDeal();
		assertNotEquals(0, e.getScoreS());
		p.stop();
	}

	@Test
	public void handGameOffersTheDeclarationsAndOuvertShowsTheHand() {
		Play p = Play.auction(1, 23);
		GameEngine e = p.main.engine;
		PanelView v = p.main.vPanel;
		p.waitS();
		// Skipping the skat leads straight to the contract state, with no discard step.
		p.tap(v.bmpBtnHand);
		assertEquals(STATE_CONTRACT, p.waitS());
		p.tap(v.bmpBtnContract);
		p.choose(R.id.contract1_suit);
		p.choose(R.id.contract1s_club);
		// Passing two ids checks both declarations in the same dialog.
		p.choose(R.id.contract2_schneider, R.id.contract2_ouvert);
		p.waitS();
		assertEquals(CONTRACT1_SUIT, e.getContract1());
		assertEquals(Card.SUIT_CLUB, e.getTrumpSuit());
		assertEquals(CONTRACT2_OUVERT, e.getContract2());
		// `getSkat` is false because the skat was never taken.
		assertFalse(e.getSkat());
		p.stop();
	}

	@Test
	public void aiDeclaresAndThePlayerSaysKontra() {
		Play p = Play.auction(3, 23, "kontra", "true");
		GameEngine e = p.main.engine;
		PanelView v = p.main.vPanel;
		assertEquals(PLAYERE, e.getBidWinner());
		// The AI in the East won the bid and has declared, so play has already begun when S first
		// gets a turn.
		assertEquals(STATE_TRICK, p.waitS());
		assertNotEquals(CONTRACT1_NONE, e.getContract1());
		p.tap(v.bmpBtnKontra);
		assertTrue(e.getKontra());
		// The first drawn message slot for S now shows Kontra.
		assertSame(v.bmpMsgKontra, v.bmpDrawMsgS[0]);
		// Once Kontra is said, its button is no longer offered.
		assertFalse(java.util.Arrays.asList(v.getButtons()).contains(v.bmpBtnKontra));
		p.playDeal();
		p.stop();
	}

	@Test
	public void exactlyTwoCardsAreDiscardedAndAContractBelowTheBidIsRefused() throws Exception {
		Play p = Play.start();
		p.deal();
		// `halt` hands back the panel, which the test then drives itself. Each state below is set
		// by hand before the method that reads it is called.
		PanelView v = p.halt();
		GameEngine e = p.main.engine;
		e.setBidWinner(PLAYERS);
		e.setTurn(PLAYERS);
		e.setState(STATE_SKAT);
		v.takeSkatS();
		v.process();
		v.state = GeneralPanelView.STATE_MYTURN;
		v.selectSkatCard(0);
		// One selected card is not enough to offer Done.
		assertFalse(java.util.Arrays.asList(v.getButtons()).contains(v.bmpBtnDone));
		v.selectSkatCard(5);
		v.selectSkatCard(7);
		// After cards 0, 5 and 7 are picked, the second selection slot holds 5. The discard still
		// involves just two cards, as the counts after `discardSkatS` confirm.
		assertEquals(5, v.motionSelectedCardIndex2);
		assertTrue(java.util.Arrays.asList(v.getButtons()).contains(v.bmpBtnDone));
		v.discardSkatS();
		assertEquals(STATE_SKAT_SELECT_MOVE, e.getState());
		v.process();
		assertEquals(10, e.getHandCountS());
		assertEquals(2, e.getHandCount(e.getCardLayout().skat));

		v.state = GeneralPanelView.STATE_MYTURN;
		e.setBid(30);
		// With the bid at 30, Null is refused: no contract is set, the state stays STATE_CONTRACT,
		// and a warning dialog opens. Null is worth 23 under the standard Skat values.
		v.decideContract(CONTRACT1_NULL, CONTRACT2_NONE, TRUMP_SUIT_NONE);
		assertEquals(CONTRACT1_NONE, e.getContract1());
		assertEquals(STATE_CONTRACT, e.getState());
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(p.skat.getString(R.string.str_warning3),
			((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString());
		// Grand is accepted at the same bid once the warning is answered.
		v.decideContract(CONTRACT1_GRAND, CONTRACT2_NONE, TRUMP_SUIT_NONE);
		assertEquals(CONTRACT1_GRAND, e.getContract1());
	}

	@Test
	public void declarationsAreOfferedForHandAndNullGamesOnly() throws Exception {
		Play p = Play.start();
		p.deal();
		PanelView v = p.halt();
		GameEngine e = p.main.engine;
		e.setSkat(true);
		e.setState(STATE_CONTRACT);
		v.state = GeneralPanelView.STATE_MYTURN;
		android.app.Dialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		v.showContract2Dialog(CONTRACT1_SUIT, Card.SUIT_HEART);
		// With the skat taken and a suit game chosen, no declarations dialog opens; the contract
		// is set directly.
		assertSame(before, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(CONTRACT1_SUIT, e.getContract1());

		e.setContract1(CONTRACT1_NONE);
		e.setState(STATE_CONTRACT);
		v.showContract2Dialog(CONTRACT1_NULL, TRUMP_SUIT_NONE);
		android.app.Dialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// For Null, Schneider is hidden and Ouvert is offered.
		assertEquals(android.view.View.GONE, d.findViewById(R.id.contract2_schneider).getVisibility());
		assertEquals(android.view.View.VISIBLE, d.findViewById(R.id.contract2_ouvert).getVisibility());

		e.setSkat(false);
		v.showContract2Dialog(CONTRACT1_GRAND, TRUMP_SUIT_NONE);
		d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// In a hand game, Grand offers Schwarz.
		assertEquals(android.view.View.VISIBLE, d.findViewById(R.id.contract2_schwarz).getVisibility());

		// an AI declarer's ouvert hand lies face up; after Kontra the declarer may say Re
		v.setContract(PLAYERW, CONTRACT1_SUIT, CONTRACT2_OUVERT, Card.SUIT_CLUB);
		for (Card c : e.getHand(PLAYERW)) assertFalse(c.getReverse());
		e.setBidWinner(PLAYERS);
		e.setKontra(true);
		e.setState(STATE_TRICK);
		e.setTurn(PLAYERS);
		v.state = GeneralPanelView.STATE_MYTURN;
		assertTrue(java.util.Arrays.asList(v.getButtons()).contains(v.bmpBtnRe));
	}
}
