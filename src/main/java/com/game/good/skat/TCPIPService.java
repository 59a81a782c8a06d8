/*
 * Lets the user host or join a networked game over TCP, then carries text messages between the
 * devices. A chain of dialogs collects the choices: server or client, number of players, and for a
 * client a saved host list that can be edited. The server thread accepts one socket per remote
 * seat, and the client thread connects to the chosen host. Each socket gets a Connection thread
 * that queues incoming framed messages, which read() and write() then consume or send. Worker
 * threads report status through msgHandler, and every dialog step first closes open dialogs and
 * releases existing connections.
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class TCPIPService implements NetService {
	Main main;
	GeneralActivity context;

	final static String FILENAME = "tcpip";
	/**
	 * Saved hosts, one entry per element in the form "host\tport". The entries are reloaded from
	 * the private file FILENAME by getHostList.
	 */
	ArrayList<String> hostList = new ArrayList<String>();

	final static int TYPE_SERVER = 0;
	final static int TYPE_CLIENT = 1;
	/**
	 * Index of the start dialog's choice, where item 0 is server and item 1 is client. It also
	 * tells write(), read() and Connection.close which side this device is on.
	 */
	int connectionType;
	/**
	 * Selected position in hostList. It is shared by the client, edit and modify dialogs and is
	 * used to pick the host that ClientThread connects to.
	 */
	int connectionIndex;
	boolean isConnected;
	boolean isCleaned;

	final static int PLAYER_TYPE_NONE = 0;
	final static int PLAYER_TYPE_DEALER = 1;
	final static int PLAYER_TYPE_BT1 = 2;
	final static int PLAYER_TYPE_BT2 = 3;
	final static int PLAYER_TYPE_AI1 = 4;
	/**
	 * Role of each of the three seats, filled by initPlayerType. Seat 0 is always this host.
	 */
	int playerType[] = new int[3];

	final static int PLAYER_COUNT_TWO = 0;
	final static int PLAYER_COUNT_THREE = 1;
	final static int NOINDEX = -1;

	/**
	 * Index of the players choice, where item 0 means two players and item 1 means three.
	 * getPlayerCount turns it into the number of remote sockets.
	 */
	int playerCountIndex;
	/**
	 * Set to true by ServerThread only after every slot has connected and the start message has
	 * been sent.
	 */
	boolean checkAllConnect;

	ServerThread serverThread;
	ClientThread clientThread;

	AlertDialog serverDialog;
	AlertDialog serverWaitingDialog;

	AlertDialog clientDialog;
	AlertDialog clientConnectingDialog;

	AlertDialog editDialog;
	AlertDialog addDialog;
	AlertDialog modifyDialog;

	AlertDialog startDialog;
	AlertDialog errorDialog;

	final static int MSG_CONNECTING = 1;
	final static int MSG_CONNECTED = 2;
	final static int MSG_FAILED_CONNECT_SERVER = 3;
	final static int MSG_FAILED_CONNECT_CLIENT = 4;
	final static int MSG_LOST_CONNECTION = 5;
	/**
	 * With no Looper argument, the Handler runs handleMessage on the Looper of the thread that
	 * built this service. The socket threads post what codes here so the status text and error
	 * dialogs are handled on that thread.
	 */
	Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String strStatus;
			switch (msg.what) {
			case MSG_CONNECTING:
				strStatus = context.getString(R.string.tcp_title_connecting);
				context.setStatus(strStatus);
				break;
			case MSG_CONNECTED:
				strStatus = context.getString(R.string.tcp_title_connected);
				context.setStatus(strStatus);
				break;
			case MSG_FAILED_CONNECT_SERVER:
				errorFailedServerDialog();
				break;
			case MSG_FAILED_CONNECT_CLIENT:
				errorFailedClientDialog();
				break;
			case MSG_LOST_CONNECTION:
				if (context.isQuit == false)
					errorLostConnectionDialog();
				break;
			}
		}
	};

	/**
	 * Used only to post waiting-dialog text updates from ServerThread, so the dialog's message is
	 * set on the handler's thread.
	 */
	Handler waitingHandler = new Handler();

	public TCPIPService(Main m) {
		main = m;
		context = main.context;
		playerCountIndex = PLAYER_COUNT_THREE;
		checkAllConnect = false;
		connectionType = TYPE_SERVER;
		connectionIndex = 0;
		isConnected = false;
		isCleaned = false;
	}

	/**
	 * Entry point: tears down any earlier session, then checks the active network. It offers the
	 * server/client choice only when a network is present and connected. Any exception, for
	 * example a missing connectivity service, shows the same error as having no connection.
	 */
	public void prepareTCPIP() {
		try {
			closeDialog();
			releaseConnection();
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected())
				showStartDialog();
			else
				context.showMessage(R.string.tcp_title,
						R.string.tcp_err_connection);
		} catch (Exception e) {
			context.showMessage(R.string.tcp_title, R.string.tcp_err_connection);
		}
	}

	public int getConnectionType() {
		return connectionType;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public boolean isCleaned() {
		return isCleaned;
	}

	/**
	 * Returns the number of client slots, not the number of connected clients. For three players
	 * this is 2 as soon as the server thread exists, and it is 0 when no server thread exists.
	 */
	public int getClientCount() {
		int count = 0;
		if (serverThread != null)
			count = serverThread.connection.length;
		return count;
	}

	/**
	 * A server broadcasts to every client slot, and an empty slot makes writeToClient throw. A
	 * client sends only to its server.
	 */
	public void write(String s) throws IOException {
		if (connectionType == TYPE_SERVER) {
			int count = getPlayerCount();
			for (int i = 0; i < count; i++)
				writeToClient(i, s);
		} else
			writeToServer(s);
	}

	/**
	 * A server polls its slots in order and returns the first queued message it finds. Before
	 * returning, it forwards that message to the other clients so every device sees it. Example
	 * with three players: a message from slot 0 is also written to slot 1. Returns null when
	 * nothing is queued.
	 */
	public String read() throws IOException {
		String d;
		if (connectionType == TYPE_SERVER) {
			int count = getPlayerCount();
			for (int i = 0; i < count; i++) {
				d = readFromClient(i);
				if (d != null) {
					for (int j = 0; j < count; j++)
						if (i != j)
							writeToClient(j, d);
					return d;
				}
			}
			return null;
		} else {
			return readFromServer();
		}
	}

	/**
	 * Throws instead of returning null when there is no socket, so callers can tell a missing peer
	 * apart from an empty queue.
	 */
	public String readFromClient(int i) throws IOException {
		if (serverThread != null && serverThread.connection[i] != null)
			return serverThread.connection[i].read();
		else
			throw new IOException();
	}

	public void writeToClient(int i, String s) throws IOException {
		if (serverThread != null && serverThread.connection[i] != null)
			serverThread.connection[i].write(s);
		else
			throw new IOException();
	}

	public String readFromServer() throws IOException {
		if (clientThread != null && clientThread.connection != null)
			return clientThread.connection.read();
		else
			throw new IOException();
	}

	public void writeToServer(String s) throws IOException {
		if (clientThread != null && clientThread.connection != null)
			clientThread.connection.write(s);
		else
			throw new IOException();
	}

	/**
	 * Counts remote clients only, because the host holds seat 0. Two players gives 1 socket and
	 * three players gives 2. Any other index gives 0.
	 */
	int getPlayerCount() {
		int count = 0;
		switch (playerCountIndex) {
		case PLAYER_COUNT_TWO:
			count = 1;
			break;
		case PLAYER_COUNT_THREE:
			count = 2;
			break;
		}
		return count;
	}

	/**
	 * With two players the third seat is given to the AI type. With three players both remaining
	 * seats are remote.
	 */
	void initPlayerType() {
		playerType[0] = PLAYER_TYPE_DEALER;
		if (playerCountIndex == PLAYER_COUNT_TWO) {
			playerType[1] = PLAYER_TYPE_BT1;
			playerType[2] = PLAYER_TYPE_AI1;
		} else if (playerCountIndex == PLAYER_COUNT_THREE) {
			playerType[1] = PLAYER_TYPE_BT1;
			playerType[2] = PLAYER_TYPE_BT2;
		}
	}

	public int[] getPlayerType() {
		return playerType;
	}

	/**
	 * Takes a 1-based player number. Example: 2 returns playerType[1]. Any value outside 1 to 3
	 * returns 0, which equals PLAYER_TYPE_NONE.
	 */
	public int getPlayerType(int player) {
		int type = 0;
		if (player == 1) {
			type = playerType[0];
		} else if (player == 2) {
			type = playerType[1];
		} else if (player == 3) {
			type = playerType[2];
		}
		return type;
	}

	public boolean checkAllConnect() {
		return checkAllConnect;
	}

	/**
	 * Synchronized on the service so UI callbacks and the server thread do not cancel the same
	 * dialog twice. Each field is nulled so that a later check sees no dialog.
	 */
	public void closeDialog() {
		synchronized (this) {
			if (serverDialog != null) {
				serverDialog.cancel();
				serverDialog = null;
			}
			if (serverWaitingDialog != null) {
				serverWaitingDialog.cancel();
				serverWaitingDialog = null;
			}
			if (clientDialog != null) {
				clientDialog.cancel();
				clientDialog = null;
			}
			if (clientConnectingDialog != null) {
				clientConnectingDialog.cancel();
				clientConnectingDialog = null;
			}
			if (editDialog != null) {
				editDialog.cancel();
				editDialog = null;
			}
			if (addDialog != null) {
				addDialog.cancel();
				addDialog = null;
			}
			if (modifyDialog != null) {
				modifyDialog.cancel();
				modifyDialog = null;
			}
			if (errorDialog != null) {
				errorDialog.cancel();
				errorDialog = null;
			}
		}
	}

	/**
	 * Cancelling the threads closes their Connection objects, which also ends those reader loops.
	 */
	public void releaseConnection() {
		synchronized (this) {
			if (clientThread != null) {
				clientThread.cancel();
				clientThread = null;
			}
			if (serverThread != null) {
				serverThread.cancel();
				serverThread = null;
			}
		}
	}

	/**
	 * One-time shutdown that combines closeDialog and releaseConnection. isCleaned works as a
	 * latch: once it is true, later calls do nothing, and every Connection loop and read() sees it
	 * and stops.
	 */
	public void clean() {
		synchronized (this) {
			if (isCleaned == false) {
				if (serverDialog != null) {
					serverDialog.cancel();
					serverDialog = null;
				}
				if (serverWaitingDialog != null) {
					serverWaitingDialog.cancel();
					serverWaitingDialog = null;
				}
				if (clientDialog != null) {
					clientDialog.cancel();
					clientDialog = null;
				}
				if (clientConnectingDialog != null) {
					clientConnectingDialog.cancel();
					clientConnectingDialog = null;
				}
				if (editDialog != null) {
					editDialog.cancel();
					editDialog = null;
				}
				if (addDialog != null) {
					addDialog.cancel();
					addDialog = null;
				}
				if (modifyDialog != null) {
					modifyDialog.cancel();
					modifyDialog = null;
				}
				if (errorDialog != null) {
					errorDialog.cancel();
					errorDialog = null;
				}
				if (clientThread != null) {
					clientThread.cancel();
					clientThread = null;
				}
				if (serverThread != null) {
					serverThread.cancel();
					serverThread = null;
				}
				isCleaned = true;
			}
		}
	}

	/**
	 * Posted as a Runnable so the dialog text changes on the handler's thread. Example: one of two
	 * clients connected shows the waiting text followed by "(1/2)". The null check covers updates
	 * that arrive after the dialog was closed.
	 */
	void setWaitingMessage() {
		waitingHandler.post(new Runnable() {
			public void run() {
				if (serverWaitingDialog != null) {
					String strMessage = context
							.getString(R.string.tcp_msg_waiting)
							+ "("
							+ serverThread.connectedCount
							+ "/"
							+ serverThread.connection.length + ")";
					serverWaitingDialog.setMessage(strMessage);
				}
			}
		});
	}

	/**
	 * Shown after the server socket could not be opened. OK returns to the server/client choice.
	 */
	void errorFailedServerDialog() {
		closeDialog();
		releaseConnection();
		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.tcp_title)
				.setMessage(R.string.tcp_err_failed_connect)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								showStartDialog();
							}
						}).show();
	}

	/**
	 * Shown after a client connect fails. OK returns to the host list so another host can be
	 * tried.
	 */
	void errorFailedClientDialog() {
		closeDialog();
		releaseConnection();
		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.tcp_title)
				.setMessage(R.string.tcp_err_failed_connect)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								showClientDialog();
							}
						}).show();
	}

	/**
	 * OK resets the game through context.initGame, because the session cannot continue without the
	 * peer.
	 */
	void errorLostConnectionDialog() {
		closeDialog();
		releaseConnection();
		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.tcp_title)
				.setMessage(R.string.tcp_err_lost_connection)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								context.initGame();
							}
						}).show();
	}

	public void showConnected() {
		msgHandler.sendEmptyMessage(MSG_CONNECTED);
	}

	public void showLostConnectionMessage() {
		msgHandler.sendEmptyMessage(MSG_LOST_CONNECTION);
	}

	/**
	 * Dialog item positions match TYPE_SERVER (0) and TYPE_CLIENT (1), so the clicked index is
	 * stored directly in connectionType. Cancel has an empty handler and only dismisses the
	 * dialog.
	 */
	void showStartDialog() {
		closeDialog();
		releaseConnection();
		final CharSequence[] items = {
				context.getString(R.string.tcp_item_server),
				context.getString(R.string.tcp_item_client) };
		startDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, connectionType,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								connectionType = item;
							}
						})
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								if (connectionType == TYPE_SERVER)
									showServerDialog();
								else if (connectionType == TYPE_CLIENT)
									showClientDialog();
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
							}
						}).show();
	}

	/**
	 * The two items are in the same order as PLAYER_COUNT_TWO and PLAYER_COUNT_THREE, so the
	 * chosen position is stored as playerCountIndex as is.
	 */
	void showServerDialog() {
		closeDialog();
		releaseConnection();
		final CharSequence[] items = {
				context.getString(R.string.tcp_item_players_two),
				context.getString(R.string.tcp_item_players_three) };
		serverDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, playerCountIndex,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								playerCountIndex = item;
							}
						})
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								showServerWaitingDialog();
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								showStartDialog();
							}
						}).show();
	}

	/**
	 * The ServerThread constructor opens the listening socket. If that throws, no waiting dialog
	 * is shown and the failure dialog is queued instead.
	 */
	void showServerWaitingDialog() {
		try {
			closeDialog();
			releaseConnection();
			// playerCountIndex must already be set here, because the constructor sizes the slot
			// array from it.
			serverThread = new ServerThread();
			serverThread.start();
			serverWaitingDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tcp_title)
					.setMessage(R.string.tcp_msg_waiting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									// Cancel stops accepting and closes any clients that already
									// joined before returning to the players choice.
									serverThread.cancel();
									serverThread = null;
									showServerDialog();
								}
							}).show();
			setWaitingMessage();
		} catch (IOException e) {
			msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_SERVER);
		}
	}

	/**
	 * With no saved hosts the Connect button is left out, since there would be no entry for
	 * connectionIndex to point at. Otherwise the same dialog is built with Connect added.
	 */
	void showClientDialog() {
		closeDialog();
		releaseConnection();
		final CharSequence[] items = getHostList();
		if (items.length == 0)
			clientDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tcp_title)
					.setCancelable(false)
					.setSingleChoiceItems(items, connectionIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									connectionIndex = item;
								}
							})
					.setPositiveButton(R.string.str_edit,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									showEditDialog();
								}
							})
					.setNegativeButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									showStartDialog();
								}
							}).show();
		else
			clientDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tcp_title)
					.setCancelable(false)
					.setSingleChoiceItems(items, connectionIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									connectionIndex = item;
								}
							})
					.setPositiveButton(R.string.str_edit,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									showEditDialog();
								}
							})
					.setNeutralButton(R.string.str_connect,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									showClientConnectingDialog();
								}
							})
					.setNegativeButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									showStartDialog();
								}
							}).show();
	}

	/**
	 * getHostList reloads hostList from the file here. showModifyDialog relies on that fresh list
	 * when it indexes with connectionIndex.
	 */
	void showEditDialog() {
		closeDialog();
		releaseConnection();
		final CharSequence[] items = getHostList();
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, connectionIndex,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								connectionIndex = item;
							}
						})
				.setPositiveButton(R.string.str_add,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								showAddDialog();
							}
						})
				.setNegativeButton(R.string.str_back,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								showClientDialog();
							}
						});
		// Modify is offered only when there is at least one entry to change.
		if (items.length > 0)
			builder.setNeutralButton(R.string.str_modify,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int item) {
							showModifyDialog();
						}
					});
		editDialog = builder.show();
	}

	/**
	 * The Add button is given a null listener and is wired after show(). A listener attached to
	 * the button view keeps the dialog open when the input is rejected.
	 */
	void showAddDialog() {
		closeDialog();
		releaseConnection();
		View dialogLayout = context.getLayoutInflater().inflate(
				R.layout.input_hosts, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setPositiveButton(R.string.str_add,
						null)
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								showEditDialog();
							}
						});
		builder.setView(dialogLayout);
		addDialog = builder.show();
		TextView editPort = (TextView) addDialog
				.findViewById(R.id.text_port);
		// The port field starts with the port from settings. The host field starts empty.
		editPort.setText(String.valueOf(main.settings.getPort()));
		Button buttonPositive = addDialog
				.getButton(AlertDialog.BUTTON_POSITIVE);
		buttonPositive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int port;
				TextView editHost = (TextView) addDialog
						.findViewById(R.id.text_host);
				TextView editPort = (TextView) addDialog
						.findViewById(R.id.text_port);
				String strHost = String.valueOf(editHost.getText());
				String strPort = String.valueOf(editPort.getText());
				// A blank host or port, or a port that is not an integer, returns and leaves the
				// dialog open. Only valid input is appended, saved and followed by a return to the
				// edit list.
				if (!"".equals(strHost.trim()) && !"".equals(strPort.trim())) {
					try {
						port = Integer.parseInt(strPort);
					} catch (NumberFormatException e) {
						return;
					}
					addHost(strHost, port);
					saveHostList();
					showEditDialog();
				}
			}
		});
	}

	/**
	 * Splits the selected "host\tport" entry to prefill the fields. connectionIndex must be a
	 * valid position in the list that showEditDialog just loaded.
	 */
	void showModifyDialog() {
		closeDialog();
		releaseConnection();
		String[] val = hostList.get(connectionIndex).split("\t");
		String host = val[0];
		String port = val[1];
		View dialogLayout = context.getLayoutInflater().inflate(
				R.layout.input_hosts, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setPositiveButton(R.string.str_update,
						null)
				.setNeutralButton(R.string.str_delete,
						null)
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								showEditDialog();
							}
						});
		builder.setView(dialogLayout);
		modifyDialog = builder.show();
		TextView editHost = (TextView) modifyDialog
				.findViewById(R.id.text_host);
		TextView editPort = (TextView) modifyDialog
				.findViewById(R.id.text_port);
		editHost.setText(host);
		editPort.setText(port);
		Button buttonPositive = modifyDialog
				.getButton(AlertDialog.BUTTON_POSITIVE);
		// Uses the same validation as the add dialog, but replaces the entry in place.
		buttonPositive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int port;
				TextView editHost = (TextView) modifyDialog
						.findViewById(R.id.text_host);
				TextView editPort = (TextView) modifyDialog
						.findViewById(R.id.text_port);
				String strHost = String.valueOf(editHost.getText());
				String strPort = String.valueOf(editPort.getText());
				if (!"".equals(strHost.trim()) && !"".equals(strPort.trim())) {
					try {
						port = Integer.parseInt(strPort);
					} catch (NumberFormatException e) {
						return;
					}
					modifyHost(connectionIndex, strHost, port);
					saveHostList();
					showEditDialog();
				}
			}
		});
		Button buttonNeutral = modifyDialog
				.getButton(AlertDialog.BUTTON_NEUTRAL);
		// After a delete the selection resets to 0 so it cannot point past the shortened list.
		buttonNeutral.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				deleteHost(connectionIndex);
				connectionIndex = 0;
				saveHostList();
				showEditDialog();
			}
		});
	}

	/**
	 * The ClientThread constructor only creates an unconnected socket. The actual connect happens
	 * in run(), which reports failures through msgHandler.
	 */
	void showClientConnectingDialog() {
		try {
			closeDialog();
			releaseConnection();
			clientThread = new ClientThread(hostList.get(connectionIndex));
			clientThread.start();
			clientConnectingDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tcp_title)
					.setMessage(R.string.tcp_msg_connecting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
									clientThread.cancel();
									clientThread = null;
									showClientDialog();
								}
							}).show();
		} catch (IOException e) {
			msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
		}
	}

	void initHostList() {
		hostList = new ArrayList<String>();
	}

	/**
	 * Entries are stored tab-separated. Example: host "h" and port 5000 become "h\t5000".
	 * getHostList and getSocketAddress split them back on the tab.
	 */
	void addHost(String host, int port) {
		hostList.add(host + "\t" + port);
	}

	void modifyHost(int index, String host, int port) {
		hostList.set(index, host + "\t" + port);
	}

	void deleteHost(int index) {
		hostList.remove(index);
	}

	/**
	 * Reloads the list from the file on each call and shows each entry as "host:port". Example:
	 * "h\t5000" is shown as "h:5000".
	 */
	CharSequence[] getHostList() {
		loadHostList();
		CharSequence[] items = new CharSequence[hostList.size()];
		int i = 0;
		for (String host : hostList) {
			String[] val = host.split("\t");
			items[i++] = val[0] + ":" + val[1];
		}
		return items;
	}

	/**
	 * Rewrites the whole private file with one entry per line, replacing its previous content.
	 */
	void saveHostList() {
		PrintWriter output = null;
		try {
			output = new PrintWriter(context.openFileOutput(FILENAME,
					Context.MODE_PRIVATE));
			for (String host : hostList)
				output.println(host);
			output.flush();
			output.close();
		} catch (IOException e) {
			if (output != null)
				output.close();
		} finally {
			if (output != null)
				output.close();
		}
	}

	/**
	 * A missing or unreadable file leaves an empty list, because initHostList runs again in the
	 * catch. Reading stops at the first blank line.
	 */
	void loadHostList() {
		BufferedReader input = null;

		try {
			initHostList();
			input = new BufferedReader(new InputStreamReader(
					context.openFileInput(FILENAME)));
			String line = null;
			while (((line = input.readLine()) != null)
					&& !("".equals(line.trim())))
				hostList.add(line);
			input.close();
		} catch (IOException e) {
			initHostList();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Accepts remote clients into a fixed number of slots, one per remote seat, and sends the
	 * start message once every slot is filled.
	 */
	class ServerThread extends Thread {
		Connection[] connection;
		boolean connected;
		ServerSocket serverSocket;
		Socket clientSocket;
		int connectedCount;

		/**
		 * ServerSocket rejects ports outside 0 to 65535 with IllegalArgumentException. That is
		 * rethrown as IOException so the caller's failure path handles it.
		 */
		public ServerThread() throws IOException {
			int port = main.settings.getPort();
			try {
				serverSocket = new ServerSocket(port);
			} catch (IllegalArgumentException e) {
				throw new IOException();
			}
			connection = new Connection[getPlayerCount()];
			for (int i = 0; i < connection.length; i++)
				connection[i] = null;
			connected = false;
		}

		/**
		 * Each loop pass refreshes the waiting count, blocks in accept, and fills the first free
		 * slot. A slot can be freed while waiting if its client says "bye", so the loop ends only
		 * when finishConnection sees every slot filled. Cancelling closes serverSocket, which
		 * makes accept throw, and close then runs.
		 */
		public void run() {
			try {
				int index;
				initPlayerType();
				checkAllConnect = false;
				do {
					setConnectionMessage();
					clientSocket = serverSocket.accept();
					index = getConnectionIndex();
					// NOINDEX means there is no free slot, so the new socket is not used.
					if (index == NOINDEX)
						break;
					connection[index] = new Connection(clientSocket, index);
					connection[index].start();
					if (finishConnection())
						break;
				} while (true);
				// Sent to every client before connected is set. After connected is true,
				// cancelConnection no longer frees slots when a client leaves.
				write("tcp:connected");
				connected = true;
				serverSocket.close();
				serverSocket = null;
				msgHandler.sendEmptyMessage(MSG_CONNECTING);
				closeDialog();
				context.startBluetooth();
				checkAllConnect = true;
			} catch (IOException e) {
				close();
			}
		}

		public void cancel() {
			close();
		}

		/**
		 * Synchronized on the thread object, the same lock used by the slot helpers, so a slot is
		 * not cleared while another method scans it.
		 */
		void close() {
			synchronized (this) {
				for (int i = 0; i < connection.length; i++) {
					if (connection[i] != null) {
						connection[i].close();
						connection[i] = null;
					}
				}
				if (serverSocket != null) {
					try {
						serverSocket.close();
					} catch (IOException e) {
					}
					serverSocket = null;
				}
			}
		}

		/**
		 * Returns the lowest empty slot. Example: if slot 0 was freed by a "bye" and slot 1 is
		 * filled, the next client takes slot 0.
		 */
		int getConnectionIndex() {
			synchronized (this) {
				for (int i = 0; i < connection.length; i++) {
					if (connection[i] == null)
						return i;
				}
				return NOINDEX;
			}
		}

		int getConnectionCount() {
			synchronized (this) {
				int count = 0;
				for (int i = 0; i < connection.length; i++) {
					if (connection[i] != null)
						count++;
				}
				return count;
			}
		}

		boolean finishConnection() {
			synchronized (this) {
				for (int i = 0; i < connection.length; i++) {
					if (connection[i] == null)
						return false;
				}
				return true;
			}
		}

		/**
		 * Called from a server-side Connection that received "bye". It has an effect only while
		 * still gathering players, and it frees the slot so the accept loop can refill it.
		 */
		void cancelConnection(int index) {
			synchronized (this) {
				if (connected == false) {
					if (connection[index] != null) {
						connection[index].close();
						connection[index] = null;
						setConnectionMessage();
					}
				}
			}
		}

		/**
		 * Stores the count so that setWaitingMessage can read it from its posted Runnable.
		 */
		void setConnectionMessage() {
			connectedCount = getConnectionCount();
			if (serverWaitingDialog != null)
				setWaitingMessage();
		}
	}

	/**
	 * Connects to one saved host and waits for the server's start message before handing over to
	 * the game.
	 */
	class ClientThread extends Thread {
		Connection connection;
		Socket clientSocket;
		String host;
		boolean cancel;

		public ClientThread(String h) throws IOException {
			host = h;
			clientSocket = new Socket();
			cancel = false;
		}

		/**
		 * Connection.read returns null when its queue is empty, so the loop polls until
		 * "tcp:connected" arrives, cancel is set, or the connection closes. A closed connection
		 * makes read throw.
		 */
		public void run() {
			try {
				String data;
				InetSocketAddress socketAddr = getSocketAddress(host);
				clientSocket.connect(socketAddr);
				synchronized (this) {
					connection = new Connection(clientSocket, NOINDEX);
					connection.start();
				}
				msgHandler.sendEmptyMessage(MSG_CONNECTING);
				while (cancel == false) {
					data = read();
					if ("tcp:connected".equals(data)) {
						msgHandler.post(new Runnable() { public void run() { closeDialog(); } });	// after the dialog is shown
						context.startBluetooth();
						break;
					}
				}
				// A cancel during the wait leaves the loop without the start message, so the
				// socket is closed here.
				if (cancel == true) {
					close();
					closeSocket();
				}
			} catch (IOException e) {
				// cancel() sets the flag before closing, so a cancel by the user gives no failure
				// dialog. Only an unexpected error reports one.
				close();
				if (cancel == false)
					msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
			}
		}

		/**
		 * Setting the flag before closing makes run() take its quiet exit path.
		 */
		public void cancel() {
			cancel = true;
			close();
			closeSocket();
		}

		void close() {
			synchronized (this) {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			}
		}

		void closeSocket() {
			synchronized (this) {
				if (clientSocket != null) {
					try {
						clientSocket.close();
					} catch (Exception e) {
					}
					clientSocket = null;
				}
			}
		}

		/**
		 * Splits a stored "host\tport" entry and resolves the host name. InetSocketAddress rejects
		 * ports outside 0 to 65535 with IllegalArgumentException, which becomes
		 * UnknownHostException so run() reports it as a connect failure.
		 */
		InetSocketAddress getSocketAddress(String host)
				throws UnknownHostException {
			String[] val = host.split("\t");
			InetAddress addr = InetAddress.getByName(val[0]);
			int port = Integer.parseInt(val[1]);
			try {
				return new InetSocketAddress(addr, port);
			} catch (IllegalArgumentException e) {
				throw new UnknownHostException();
			}
		}
	}

	/**
	 * Wraps one socket. Its thread reads framed messages into the data queue, read() takes them
	 * off in arrival order, and write() frames outgoing text. connectionIndex is the server slot,
	 * or NOINDEX on the client side.
	 */
	class Connection extends Thread {
		Socket socket;
		InputStream inStream;
		OutputStream outStream;
		ArrayList<String> data;
		boolean isClosed;
		boolean isOpen;
		int connectionIndex;

		public Connection(Socket s, int index) throws IOException {
			if (s == null)
				throw new IOException();
			socket = s;
			connectionIndex = index;
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
			data = new ArrayList<String>();
			isClosed = false;
			isOpen = true;
			// Sets the outer service flag, not a field of this object, so isConnected() reports
			// true once any connection opens.
			isConnected = true;
		}

		/**
		 * Keeps reading until closed or cleaned. A "bye" from the peer frees the server slot, when
		 * there is one, and exits through the catch. Any read error also ends the loop. On exit
		 * both this connection and the service are marked as not connected.
		 */
		public void run() {
			String tmp;
			try {
				do {
					tmp = read2();
					synchronized (this) {
						// The "bye" control message is consumed here and is never queued for
						// read().
						if (tmp != null && tmp.equals("bye")) {
							if (connectionIndex != NOINDEX)
								serverThread.cancelConnection(connectionIndex);
							isClosed = true;
							throw new IOException();
						}
						if (tmp != null)
							data.add(tmp);
					}
				} while (isOpen && isCleaned == false);
			} catch (IOException e) {
			}
			isOpen = false;
			isConnected = false;
		}

		/**
		 * Throws once the connection is closed or the service is cleaned, and returns null when
		 * nothing is queued. Callers rely on this difference to tell a dead link from an idle one.
		 */
		public String read() throws IOException {
			String tmp = null;
			if (isOpen == false || isCleaned == true)
				throw new IOException();
			synchronized (this) {
				if (data.size() == 0)
					tmp = null;
				else {
					tmp = data.get(0);
					data.remove(0);
				}
			}
			return tmp;
		}

		// Messages are framed as "<byte length>:<payload>"
		String read2() throws IOException {
			int len = 0;
			byte[] buffer;
			byte tmp;
			StringBuilder builder = new StringBuilder();
			// Digits are collected one byte at a time until the colon, then exactly len payload
			// bytes follow. Example: "3:bye" gives len 3 and returns "bye".
			while (isOpen && isCleaned == false) {
				if (inStream == null)
					throw new IOException();
				int nextByte = inStream.read();
				if (nextByte == -1)
					throw new IOException();	// the peer closed the connection
				tmp = (byte) nextByte;
				if (tmp == (byte) ':') {
					try {
						// A header that is not a number breaks the framing, so the stream is
						// treated as failed.
						len = Integer.parseInt(builder.toString());
					} catch (NumberFormatException e) {
						throw new IOException();
					}
					buffer = new byte[len];
					int index = 0;
					while (isOpen && isCleaned == false) {
						if (inStream == null)
							throw new IOException();
						nextByte = inStream.read();
						if (nextByte == -1)
							throw new IOException();
						tmp = (byte) nextByte;
						buffer[index++] = tmp;
						if (index >= len)
							break;
					}
					// The inner loop can stop early when the connection is closed or cleaned. A
					// short payload is then an error rather than a partial message.
					if (index == len)
						return new String(buffer, 0, len);
					else
						throw new IOException();
				} else
					builder.append((char) nextByte);
			}
			throw new IOException();
		}

		public void write(String message) throws IOException {
			if (outStream == null)
				throw new IOException();
			// The header counts bytes, not characters, so it matches what read2 reads. Example:
			// "bye" is sent as "3:bye", and a character that takes two bytes in the platform
			// charset adds 2 to the count.
			String header = String.valueOf(message.getBytes().length) + ":";
			outStream.write((header + message).getBytes());
			outStream.flush();
		}

		/**
		 * Tries to send "bye" first so the peer's reader can free its slot. A failed send is
		 * ignored.
		 */
		public void close() {
			try {
				write("bye");
			} catch (IOException e) {
			}
			// Streams and socket are closed here only when this device is a client. On the server
			// side this method sends "bye" and clears the flags.
			if (connectionType == TYPE_CLIENT) {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
					}
					outStream = null;
				}
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
					}
					inStream = null;
				}
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
					}
					socket = null;
				}
			}
			isOpen = false;
			isConnected = false;
		}
	}

}
