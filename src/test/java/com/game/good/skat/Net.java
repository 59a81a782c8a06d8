package com.game.good.skat;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Supplier;

/** Brings 2 or 3 Skat instances of one Robolectric test to a TCP/IP game (loopback), through TCPIPService's dialogs. */
class Net {
	static final String HOST = "127.0.0.1";

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A free port in 50000..59999. */
	static int freePort() {
		while (true) {
			// Tries random ports until one binds. The probe socket is closed on return, which
			// frees the port again.
			int port = 50000 + new Random().nextInt(10000);
			try (ServerSocket s = new ServerSocket(port)) { return port; } catch (IOException e) { }
		}
	}

	/** Starts an instance with opponent TCP/IP on this port (all instances share the preferences).
	 *  Robolectric's ConnectivityManager reports a connected (mobile) network, so prepareTCPIP shows the start dialog. */
	static Play start(int port) {
		return Play.start("opponent", "3", "port", String.valueOf(port), "player_name", "Anna");
	}

	/** Waits until this instance's dialog (read from its TCPIPService) shows, and returns it. */
	static AlertDialog dialog(Play p, Function<TCPIPService, AlertDialog> f) {
		// tcpip stays null until the instance has created the service.
		return shown(p, () -> p.main.tcpip == null ? null : f.apply(p.main.tcpip));
	}

	/** Waits until the dialog that f reads shows, and returns it. */
	static AlertDialog shown(Play p, Supplier<AlertDialog> f) {
		AlertDialog[] d = new AlertDialog[1];
		// The one-element array lets the lambda store the dialog it found.
		p.waitFor(() -> (d[0] = f.get()) != null && d[0].isShowing());
		return d[0];
	}

	/** Presses a button of the dialog (its listener runs on the main looper). */
	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		idle();
	}

	/** Picks an item of the dialog's single-choice list. */
	static void pick(AlertDialog d, int item) {
		// The item's index is passed as both the position and the id.
		d.getListView().performItemClick(null, item, item);
		idle();
	}

	/** Start dialog: server (0) or client (1), then OK. */
	static void startAs(Play p, int type) {
		AlertDialog d = dialog(p, t -> t.startDialog);
		pick(d, type);
		press(d, BUTTON_POSITIVE);
	}

	/** Instance A: start dialog "server" → OK, server dialog 2 or 3 players → OK; waits in the server waiting dialog. */
	static Play server(int players, int port) {
		Play p = start(port);
		startAs(p, TCPIPService.TYPE_SERVER);
		AlertDialog d = dialog(p, t -> t.serverDialog);
		pick(d, players == 2 ? TCPIPService.PLAYER_COUNT_TWO : TCPIPService.PLAYER_COUNT_THREE);
		press(d, BUTTON_POSITIVE);
		dialog(p, t -> t.serverWaitingDialog);
		return p;
	}

	/** Edit dialog → Add → add dialog (host, port) → Add; returns the edit dialog showing again. */
	static AlertDialog addHost(Play p, String host, int port) {
		press(dialog(p, t -> t.editDialog), BUTTON_POSITIVE);
		AlertDialog a = dialog(p, t -> t.addDialog);
		((TextView) a.findViewById(R.id.text_host)).setText(host);
		((TextView) a.findViewById(R.id.text_port)).setText(String.valueOf(port));
		press(a, BUTTON_POSITIVE);
		return dialog(p, t -> t.editDialog);
	}

	/** Client dialog of a client instance, after the start dialog's "client" → OK. */
	static AlertDialog clientDialog(Play p) {
		startAs(p, TCPIPService.TYPE_CLIENT);
		return dialog(p, t -> t.clientDialog);
	}

	/** Instance B/C: client dialog; adds 127.0.0.1:port through Edit if missing, selects it, Connect. */
	static Play client(int port) {
		Play p = start(port);
		AlertDialog d = clientDialog(p);
		String entry = HOST + ":" + port;
		int i = Arrays.asList(p.main.tcpip.getHostList()).indexOf(entry);
		if (i < 0) {
			press(d, BUTTON_POSITIVE);	// Edit
			press(addHost(p, HOST, port), BUTTON_NEGATIVE);	// Back
			d = dialog(p, t -> t.clientDialog);
			i = Arrays.asList(p.main.tcpip.getHostList()).indexOf(entry);
		}
		pick(d, i);
		press(d, BUTTON_NEUTRAL);	// Connect
		return p;
	}

	/** Connected and handed to the panel (startBluetooth: state 9, from which PanelView moves on by itself). */
	static boolean connected(Play p) {
		TCPIPService t = p.main.tcpip;
		if (t == null || p.main.net != t || !t.isConnected()) return false;
		TCPIPService.ClientThread c = t.clientThread;
		return (t.getConnectionType() == TCPIPService.TYPE_SERVER ? t.checkAllConnect()
			: c != null && !c.isAlive() && c.connection != null) && p.main.vPanel.state != GeneralPanelView.STATE_NONE;
	}

	/** Returns [server, client1(, client2)], all connected and their panels past STATE_NONE (state 9, then PanelView's own). */
	static Play[] connect(int players, int port) {
		Play[] p = new Play[players];
		try {
			p[0] = server(players, port);
			for (int i = 1; i < players; i++) p[i] = client(port);
			p[0].waitFor(() -> Arrays.stream(p).allMatch(Net::connected));
			idle();	// runs what the net threads posted last (closing dialogs)
			return p;
		} catch (RuntimeException | Error e) {
			stopAll(p);
			throw e;
		}
	}

	/** Stops every instance (tcpip/bluetooth.clean() close the connections) and waits until their net and panel threads end. */
	static void stopAll(Play... ps) {
		for (Play p : ps) if (p != null) p.stop();
		// Waits up to 10 s for the threads to end.
		long end = System.currentTimeMillis() + 10000;
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && (ours(t)
				|| Arrays.stream(ps).anyMatch(p -> p != null && p.main.vPanel == t)))) {
			if (System.currentTimeMillis() > end) throw new AssertionError("net threads still running");
			// Running posted main-looper work lets threads that wait on it finish.
			idle();
			try { Thread.sleep(5); } catch (InterruptedException e) { }
		}
	}

	static boolean ours(Thread t) {
		return t instanceof TCPIPService.Connection || t instanceof TCPIPService.ServerThread
			|| t instanceof TCPIPService.ClientThread || t instanceof BluetoothService.Connection
			|| t instanceof BluetoothService.ServerThread || t instanceof BluetoothService.ClientThread;
	}
}
