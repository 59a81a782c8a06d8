/*
 * Runs whole TCP/IP games between two or three instances on loopback, using Net to connect them.
 * It also checks single pieces: a received move, port errors, and the saved host list. `playDeal`
 * loops over every instance, and on each one `act` plays S's part only when it is that device's
 * turn. The loop runs the main looper between rounds until all engines reach the trick end.
 * `result` maps each device's local players back to net seats, so the scores from every device can
 * be compared field by field. Every test that starts instances ends with `Net.stopAll` in a
 * finally block, so the network threads end even when an assertion fails.
 */
package com.game.good.skat;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
	/**
	 * Checks each instance's role, that its connect dialog is closed, and the server's view of
	 * clients and seat types.
	 */
	static void checkConnected(Play[] p, int... playerTypes) {
		for (int i = 0; i < p.length; i++) {
			TCPIPService t = p[i].main.tcpip;
			assertSame(t, p[i].main.net);
			assertTrue(t.isConnected());
			assertTrue(Net.connected(p[i]));
			assertEquals(i == 0 ? TCPIPService.TYPE_SERVER : TCPIPService.TYPE_CLIENT, t.getConnectionType());
			assertNull("dialog of " + i, i == 0 ? t.serverWaitingDialog : t.clientConnectingDialog);
		}
		TCPIPService server = p[0].main.tcpip;
		// The server is polled here rather than asserted once, because `checkAllConnect` may turn
		// true only after the other checks.
		p[0].waitFor(server::checkAllConnect);
		assertEquals(p.length - 1, server.getClientCount());
		// The seat types are listed in the order the server keeps them, with the dealer first.
		assertArrayEquals(playerTypes, server.getPlayerType());
	}

	/** S's part on one device: the server's player bids 18 and plays Grand Hand, the others pass; everyone plays a legal card. */
	static void act(Play q, boolean server) {
		PanelView v = q.main.vPanel;
		GameEngine e = q.main.engine;
		// Does nothing unless this device's panel is waiting for S, no animation runs, and the
		// engine's turn is S. Calling it on every pass is therefore harmless.
		if (v.state != GeneralPanelView.STATE_MYTURN || v.animationFlg || e.getTurn() != GameEngine.PLAYERS) return;
		int s = e.getState();
		if (s == GameEngine.STATE_TRICK) {
			q.tap(v.posHandS[q.legalCard()]);
		} else if (s == GameEngine.STATE_SKAT) {
			q.tap(v.bmpBtnHand);
		} else if (s == GameEngine.STATE_CONTRACT) {
			q.tap(v.bmpBtnContract);
			q.choose(R.id.contract1_grand);
			// An empty `choose` confirms the declarations dialog with nothing checked.
			q.choose();
		} else if (server && e.getBid() < 18 && s != GameEngine.STATE_BID1_REPLY && s != GameEngine.STATE_BID2_REPLY) {
			q.tap(v.bmpBtnBid);
			q.answer(BUTTON_POSITIVE);
		} else if (s < GameEngine.STATE_SKAT) {
			q.tap(v.bmpBtnPass);
		}
	}

	/** The server deals; every device plays its part until all have scored the deal. */
	static void playDeal(Play[] p) {
		p[0].deal();
		long end = System.currentTimeMillis() + 60000;
		// A deal counts as finished only when every engine is at the trick end and every panel is
		// back in STATE_PLAY.
		while (!Arrays.stream(p).allMatch(q -> q.main.engine.getState() == GameEngine.STATE_TRICK_END
				&& q.main.vPanel.state == GeneralPanelView.STATE_PLAY)) {
			for (Play q : p) act(q, q == p[0]);
			Net.idle();
			// Fails after 60 seconds instead of looping forever.
			assertTrue("deal not finished", System.currentTimeMillis() < end);
		}
	}

	/** Scores, totals and card points by seat (1 = server) as one device sees them. */
	static List<Integer> result(Play q) {
		GameEngine e = q.main.engine;
		List<Integer> r = new ArrayList<>();
		for (int seat = 1; seat <= 3; seat++) {
			// `toLocal` turns a net seat into this device's player 1–3, and index p − 1 picks from
			// the S, W, E arrays.
			int p = q.main.vPanel.toLocal(seat);
			int[] score = {e.getScoreS(), e.getScoreW(), e.getScoreE()};
			int[] total = {e.getTotalS(), e.getTotalW(), e.getTotalE()};
			r.addAll(List.of(score[p - 1], total[p - 1], e.getLastTrickPoint(p)));
		}
		return r;
	}

	static void playAndCompare(Play[] p) {
		playDeal(p);
		// Each device must report the same scores, totals and last-trick points for every seat as
		// the server.
		for (Play q : p) assertEquals(result(p[0]), result(q));
		Net.idle();	// the score dialogs are posted before the panels' state turns to STATE_PLAY
		// Closes each score dialog still showing by pressing its positive button, so the next deal
		// can start.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof AlertDialog) ((AlertDialog) d).getButton(BUTTON_POSITIVE).performClick();
		}
		Net.idle();
	}

	@Test
	public void twoPlayersAndTheServersAiPlayWholeDeals() {
		Play[] p = Net.connect(2, Net.freePort());
		try {
			checkConnected(p, TCPIPService.PLAYER_TYPE_DEALER, TCPIPService.PLAYER_TYPE_BT1, TCPIPService.PLAYER_TYPE_AI1);
			playAndCompare(p);
			playAndCompare(p);
			// Two deals were played, and the round counter reads 3.
			assertEquals(3, p[1].main.engine.getRounds());
			// On the client, the server's player sits East under the server's name.
			assertEquals(p[0].main.settings.getPlayerName(), p[1].main.settings.getBtNameE());
		} finally {
			Net.stopAll(p);
		}
	}

	@Test
	public void threePlayersPlayAWholeDeal() {
		Play[] p = Net.connect(3, Net.freePort());
		try {
			checkConnected(p, TCPIPService.PLAYER_TYPE_DEALER, TCPIPService.PLAYER_TYPE_BT1, TCPIPService.PLAYER_TYPE_BT2);
			playAndCompare(p);
		} finally {
			Net.stopAll(p);
		}
	}

	@Test
	public void aMalformedMessageOrAClosedConnectionEndsTheGame() throws Exception {
		Play[] p = Net.connect(2, Net.freePort());
		try {
			p[1].waitFor(() -> p[1].main.vPanel.state == GeneralPanelView.STATE_AITURN);
			// The message has a non-numeric field, which the client must reject and end the game.
			p[0].main.net.write("card:1:x");
			p[1].waitFor(() -> p[1].main.vPanel.state == GeneralPanelView.STATE_NONE && p[1].main.tcpip.errorDialog != null);
			// Stopping the client closes its side, so the server should see the lost connection
			// during the next deal.
			Net.stopAll(p[1]);
			p[0].deal();
			long end = System.currentTimeMillis() + 20000;
			while (p[0].main.vPanel.state != GeneralPanelView.STATE_NONE || p[0].main.tcpip.errorDialog == null) {
				// Passing false makes the server's player pass rather than bid, so the deal runs
				// on until the loss is noticed.
				act(p[0], false);
				Net.idle();
				assertTrue("lost connection not seen", System.currentTimeMillis() < end);
			}
		} finally {
			Net.stopAll(p[0]);
		}
	}

	@Test
	public void aReceivedCallIsAppliedToTheSeatItCameFrom() throws Exception {
		Play p = Play.start();
		p.deal();
		PanelView v = p.halt();
		GameEngine e = p.main.engine;
		p.main.settings.opponent = GameSettings.OPPONENT_TCPIP;
		// Client 1 has net seat 2. A bid arriving from seat 3 must therefore be applied to West.
		v.netSeat = 2;	// client 1: seat 3 sits West, the server East
		e.setDealer(GameEngine.PLAYERE);	// forehand S, middlehand W
		v.doAction(PanelView.AC_DEAL);
		v.applyMove("bid:3:18".split(":"));
		assertEquals(18, e.getBid());
		assertEquals(GameEngine.STATE_BID1_REPLY, e.getState());
		assertEquals(GameEngine.PLAYERS, e.getTurn());
		// The bid is shown at West, and the reply turn goes to S.
		assertArrayEquals(v.getNumberMessage(18), v.bmpDrawMsgW);
	}

	/** A port above 65535, of a saved host or of the server, fails to connect and says so. */
	@Test
	public void aPortOutOfRangeFailsToConnect() {
		// 65536 is one above the highest TCP port.
		Play p = Net.start(65536);
		try {
			AlertDialog c = Net.clientDialog(p);
			Net.press(c, BUTTON_POSITIVE);	// Edit
			Net.press(Net.addHost(p, Net.HOST, 65536), BUTTON_NEGATIVE);	// Back
			c = Net.dialog(p, t -> t.clientDialog);
			// The host just added is the only entry in the list.
			Net.pick(c, 0);
			Net.press(c, BUTTON_NEUTRAL);	// Connect
			Net.press(Net.dialog(p, t -> t.errorDialog), BUTTON_POSITIVE);
			Net.press(Net.dialog(p, t -> t.clientDialog), BUTTON_NEGATIVE);	// Cancel: the start dialog
			// Hosting on the same port fails too, and an error dialog follows.
			Net.startAs(p, TCPIPService.TYPE_SERVER);
			Net.press(Net.dialog(p, t -> t.serverDialog), BUTTON_POSITIVE);
			Net.dialog(p, t -> t.errorDialog);
		} finally {
			Net.stopAll(p);
		}
	}

	static List<String> file(Play p) throws Exception {
		return Files.readAllLines(new File(p.skat.getFilesDir(), TCPIPService.FILENAME).toPath());
	}

	static List<String> items(AlertDialog d) {
		ListAdapter a = d.getListView().getAdapter();
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) l.add(String.valueOf(a.getItem(i)));
		return l;
	}

	/** The host list can be added to, modified and deleted (file tcpip). */
	@Test
	public void hostListAddModifyDelete() throws Exception {
		int port = Net.freePort();
		Play p = Net.start(port);
		try {
			AlertDialog c = Net.clientDialog(p);
			// No hosts are saved yet, so the list is empty and Connect is hidden.
			assertEquals(List.of(), items(c));
			assertNotEquals(android.view.View.VISIBLE, c.getButton(BUTTON_NEUTRAL).getVisibility());	// no Connect without hosts
			Net.press(c, BUTTON_POSITIVE);	// Edit
			Net.addHost(p, "127.0.0.1", port);
			AlertDialog e = Net.addHost(p, "localhost", port + 1);
			// The file stores host and port separated by a tab; the list shows them as host:port.
			assertEquals(List.of("127.0.0.1\t" + port, "localhost\t" + (port + 1)), file(p));
			assertEquals(List.of("127.0.0.1:" + port, "localhost:" + (port + 1)), items(e));

			Net.pick(e, 1);
			Net.press(e, BUTTON_NEUTRAL);	// Modify
			AlertDialog m = Net.dialog(p, t -> t.modifyDialog);
			TextView host = m.findViewById(R.id.text_host), portText = m.findViewById(R.id.text_port);
			assertEquals("localhost", host.getText().toString());
			assertEquals(String.valueOf(port + 1), portText.getText().toString());
			host.setText("127.0.0.2");
			portText.setText(String.valueOf(port + 2));
			Net.press(m, BUTTON_POSITIVE);	// Update
			e = Net.dialog(p, t -> t.editDialog);
			// The updated entry replaces the old one at the same place in the file.
			assertEquals(List.of("127.0.0.1\t" + port, "127.0.0.2\t" + (port + 2)), file(p));

			Net.pick(e, 0);
			Net.press(e, BUTTON_NEUTRAL);	// Modify
			Net.press(Net.dialog(p, t -> t.modifyDialog), BUTTON_NEUTRAL);	// Delete
			e = Net.dialog(p, t -> t.editDialog);
			// Deleting the first entry leaves only the updated one.
			assertEquals(List.of("127.0.0.2\t" + (port + 2)), file(p));
			Net.press(e, BUTTON_NEGATIVE);	// Back
			assertEquals(List.of("127.0.0.2:" + (port + 2)), items(Net.dialog(p, t -> t.clientDialog)));
		} finally {
			Net.stopAll(p);
		}
		// A new instance reads the same file and lists only the remaining host.
		Play q = Net.start(port);	// the saved list comes back in a new instance
		try {
			assertEquals(List.of("127.0.0.2:" + (port + 2)), items(Net.clientDialog(q)));
		} finally {
			Net.stopAll(q);
		}
	}
}
