package com.game.good.skat;

import static android.bluetooth.BluetoothAdapter.*;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.*;
import android.content.Intent;

import java.io.*;
import java.util.*;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** Bluetooth play: Robolectric's shadow adapter and sockets; the radio link is a pipe pumped by the test. */
@RunWith(RobolectricTestRunner.class)
public class BtTest {
	/**
	 * One pump thread and one feeder per direction; unlink closes every feeder and interrupts
	 * every pump.
	 */
	final List<Thread> pumps = new ArrayList<>();
	final List<OutputStream> feeders = new ArrayList<>();

	/** Copies what socket a writes into socket b's input (a daemon thread stands in for the radio). */
	void pump(BluetoothSocket a, BluetoothSocket b) {
		InputStream in = shadowOf(a).getOutputStreamSink();
		OutputStream out = shadowOf(b).getInputStreamFeeder();
		Thread t = new Thread(() -> {
			byte[] buf = new byte[1024];
			while (true) {
				try {
					int n = in.read(buf);
					// End of the sink's stream: no more bytes will come from socket a, so this
					// pump ends.
					if (n < 0) return;
					out.write(buf, 0, n);
					out.flush();
				} catch (InterruptedIOException e) {
					return;
				} catch (IOException e) {	// the pipe's last writer ended (e.g. ServerThread): wait for the next
					// The 5 ms pause keeps the retry from spinning while the pipe has no writer.
					try { Thread.sleep(5); } catch (InterruptedException x) { return; }
				}
			}
		});
		// Daemon, so a pump still blocked in read cannot keep the JVM alive after the test.
		t.setDaemon(true);
		t.start();
		pumps.add(t);
		feeders.add(out);
	}

	/** Cuts the link: each input ends (-1; a Connection leaves once cleaned), the pumps stop. */
	void unlink() throws IOException {
		// Feeders close first, so each socket's input reads end of stream before the pumps are
		// interrupted.
		for (OutputStream o : feeders) o.close();
		for (Thread t : pumps) t.interrupt();
	}

	static AlertDialog dialog(Play p, Function<BluetoothService, AlertDialog> f) {
		// The service is null until the instance creates it, and shown keeps waiting until then.
		return Net.shown(p, () -> p.main.bluetooth == null ? null : f.apply(p.main.bluetooth));
	}

	/** Waits for the activity this instance starts for a result (system's Bluetooth request) and checks it. */
	static Intent request(Play p, String action, int request) {
		ShadowActivity a = shadowOf(p.skat);
		// The request is started from the instance's own flow, so the test waits until it appears.
		p.waitFor(() -> a.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult r = a.getNextStartedActivityForResult();
		assertEquals(action, r.intent.getAction());
		assertEquals(request, r.requestCode);
		return r.intent;
	}

	/** The user's answer to that request. */
	static void answer(Play p, Intent request, int code) {
		shadowOf(p.skat).receiveResult(request, code, null);
		Net.idle();
	}

	static String message(Play p) {
		Net.idle();
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	static boolean connected(Play p) {
		BluetoothService b = p.main.bluetooth;
		// A server is connected when all its clients are; a client is connected once its
		// connecting thread has finished.
		return p.main.net == b && b.isConnected() && (b.getConnectionType() == BluetoothService.TYPE_SERVER
			? b.checkAllConnect() : !b.clientThread.isAlive()) && p.main.vPanel.state != GeneralPanelView.STATE_NONE;
	}

	@Test
	public void enableRequestScanConnectAndADealBetweenTwoDevices() throws Exception {
		BluetoothAdapter ad = getDefaultAdapter();
		BluetoothDevice dealer = ad.getRemoteDevice("00:11:22:33:44:01"), phone = ad.getRemoteDevice("00:11:22:33:44:02");
		shadowOf(dealer).setName("Dealer");
		shadowOf(phone).setName("Phone");
		shadowOf(ad).setBondedDevices(Set.of(phone));
		Play[] p = new Play[2];
		try {
			// Bluetooth off, turning-on option on (default): the enable request; refused, then granted
			p[1] = Play.start("opponent", "2", "player_name", "Bea");
			// The first request is refused so the test can check the error message.
			answer(p[1], request(p[1], ACTION_REQUEST_ENABLE, GeneralActivity.REQUEST_ENABLE_BT), Activity.RESULT_CANCELED);
			assertEquals(p[1].skat.getString(R.string.bt_err_turn_on), message(p[1]));
			p[1].answer(BUTTON_POSITIVE);
			OptionsTest.menu(p[1], GeneralActivity.MENU_NEWGAME);
			p[1].answer(BUTTON_POSITIVE);
			Intent r = request(p[1], ACTION_REQUEST_ENABLE, GeneralActivity.REQUEST_ENABLE_BT);
			// The adapter is on before RESULT_OK arrives, as it would be on a device.
			shadowOf(ad).setEnabled(true);	// the user turned it on
			answer(p[1], r, Activity.RESULT_OK);

			// client: "Join a game", the bonded device, Scan finds the dealer
			AlertDialog d = dialog(p[1], b -> b.bluetoothDialog);
			Net.pick(d, BluetoothService.TYPE_CLIENT);
			Net.press(d, BUTTON_POSITIVE);
			d = dialog(p[1], b -> b.clientDialog);
			assertEquals(List.of("Phone(00:11:22:33:44:02)"), NetTest.items(d));
			Net.press(d, BUTTON_POSITIVE);	// Scan
			assertEquals(p[1].skat.getString(R.string.bt_msg_scanning), message(p[1]));
			// The found device is broadcast only once discovery is running.
			p[1].waitFor(ad::isDiscovering);
			p[1].skat.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dealer));
			// Discovery is cancelled before the finished broadcast, so the adapter no longer
			// reports scanning.
			ad.cancelDiscovery();
			p[1].skat.sendBroadcast(new Intent(ACTION_DISCOVERY_FINISHED));
			d = dialog(p[1], b -> b.clientDialog);
			// The scanned dealer is listed after the bonded phone, so the dealer is item 1.
			assertEquals(List.of("Phone(00:11:22:33:44:02)", "Dealer(00:11:22:33:44:01)"), NetTest.items(d));
			Net.pick(d, 1);

			// server: "Host a game", two players and AI, the discoverable request, the waiting dialog
			p[0] = Play.start("opponent", "2", "player_name", "Anna");
			d = dialog(p[0], b -> b.bluetoothDialog);
			Net.press(d, BUTTON_POSITIVE);	// server is the default
			d = dialog(p[0], b -> b.serverDialog);
			Net.pick(d, BluetoothService.PLAYER_COUNT_TWO);
			Net.press(d, BUTTON_POSITIVE);
			r = request(p[0], ACTION_REQUEST_DISCOVERABLE, GeneralActivity.REQUEST_DISCOVERABLE);
			// The discoverable request asks for 120 seconds.
			assertEquals(120, r.getIntExtra(EXTRA_DISCOVERABLE_DURATION, 0));
			shadowOf(ad).setScanMode(SCAN_MODE_CONNECTABLE_DISCOVERABLE);
			answer(p[0], r, 120);	// the duration is the result when the user allows it
			AlertDialog w = dialog(p[0], b -> b.serverWaitingDialog);
			// Two players means one remote player to wait for; the AI takes the third seat.
			p[0].waitFor(() -> "Waiting for players (0/1)".equals(shadowOf(w).getMessage().toString()));

			// connect: the client's socket and the one the server accepts are linked by the pumps
			Net.press(dialog(p[1], b -> b.clientDialog), BUTTON_NEUTRAL);	// Connect
			dialog(p[1], b -> b.clientConnectingDialog);
			BluetoothSocket c = p[1].main.bluetooth.clientThread.clientSocket;
			// The server's accept returns this socket, as if the phone had connected.
			BluetoothSocket s = shadowOf(p[0].main.bluetooth.serverThread.serverSocket).deviceConnected(phone);
			// Pumps in both directions make a duplex link between the two sockets.
			pump(s, c);
			pump(c, s);
			p[0].waitFor(() -> Arrays.stream(p).allMatch(BtTest::connected));
			Net.idle();
			// The waiting dialog closes once the connection is made.
			assertFalse(w.isShowing());
			assertArrayEquals(new int[] {BluetoothService.PLAYER_TYPE_DEALER, BluetoothService.PLAYER_TYPE_BT1,
				BluetoothService.PLAYER_TYPE_AI1}, p[0].main.bluetooth.getPlayerType());

			// a deal played across the pair, the same scores on both
			NetTest.playAndCompare(p);
			assertEquals("Anna", p[1].main.settings.getBtNameE());
			assertEquals("Bea", p[0].main.settings.getBtNameW());

			// the link drops (the pipes' writer ends: read() fails as on a device): the client's game ends
			for (Thread t : pumps) t.interrupt();
			p[1].waitFor(() -> p[1].main.bluetooth.errorDialog != null && p[1].main.bluetooth.errorDialog.isShowing());
			assertEquals(p[1].skat.getString(R.string.bt_err_lost_connection), message(p[1]));
			assertEquals(GeneralPanelView.STATE_NONE, p[1].main.vPanel.state);
		} finally {
			// Unlinking first lets each Connection read end of stream and leave; stopAll then
			// waits for those threads.
			unlink();
			Net.stopAll(p);
		}
	}
}
