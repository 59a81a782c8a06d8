/*
 * Runs a Bluetooth RFCOMM session for a card game. A chain of modal dialogs lets the user pick
 * host or guest role, the player count and a device. The host runs a ServerThread that accepts one
 * socket per remote seat, and the guest runs a ClientThread that connects to the chosen device.
 * Each socket is wrapped in a Connection thread that queues incoming length-prefixed messages,
 * which read() polls; the host also forwards each guest's message to the other guests. Worker
 * threads report to the UI through msgHandler, and every dialog step first calls closeDialog and
 * releaseConnection so that stale dialogs and threads are dropped. clean() tears everything down
 * once and unregisters the discovery receiver.
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class BluetoothService implements NetService {
    private static final String NAME = "BluetoothService";
    /**
     * Service UUID used both by the host's listening socket and by the guest's outgoing socket, so
     * both ends must share this value to find each other.
     */
    private static final UUID MY_UUID = UUID.fromString("c996d11b-3212-11e1-b86c-0800200c9a66");
    
    /**
     * Seat codes stored in playerType; initPlayerType fills them according to playerCountIndex.
     */
    static final int PLAYER_TYPE_NONE = 0;
    static final int PLAYER_TYPE_DEALER = 1;
    static final int PLAYER_TYPE_BT1 = 2;
    static final int PLAYER_TYPE_BT2 = 3;
    static final int PLAYER_TYPE_AI1 = 4;
    
    /**
     * Positions in the player-count list of showServerDialog (item 0 and item 1); getPlayerCount
     * turns them into the number of remote connections.
     */
    static final int PLAYER_COUNT_TWO = 0;
    static final int PLAYER_COUNT_THREE = 1;

    /**
     * Also the positions of the role items in showBluetoothDialog, whose tap handler stores the
     * item index straight into connectionType.
     */
    static final int TYPE_SERVER = 0;
    static final int TYPE_CLIENT = 1;
    
    /**
     * Codes sent to msgHandler so worker threads can trigger status updates and dialogs without
     * building them themselves.
     */
    static final int MSG_CONNECTING = 1;
    static final int MSG_CONNECTED = 2;
    static final int MSG_FAILED_CONNECT_SERVER = 3;
    static final int MSG_FAILED_CONNECT_CLIENT = 4;
    static final int MSG_LOST_CONNECTION = 5;
    static final int MSG_DISABLE_BLUETOOTH = 6;
    
    /**
     * Returned by getConnectionIndex when no slot is free, and given to the guest-side Connection
     * so that its reader never calls serverThread.cancelConnection.
     */
    static final int NOINDEX = -1;

    GeneralActivity context;
    
    int playerCountIndex;
    /**
     * Cleared when ServerThread.run starts and set only after every slot is filled and
     * context.startBluetooth has been called.
     */
    boolean checkAllConnect;
    int connectionType;
    /**
     * Selected position in devicesList, used by showClientConnectingDialog to pick the device.
     */
    int connectionIndex;
    /**
     * Shared by all Connection objects: each constructor sets it and each closing connection
     * clears it, so it reflects the latest change rather than a count of live links.
     */
    boolean isConnected;
    /**
     * Set once by clean; Connection loops and reads check it and stop or fail afterwards.
     */
    boolean isCleaned;

    BluetoothAdapter adapter;
    /**
     * One entry per seat, index 0 being this device.
     */
    int[] playerType = new int[3];
    
    AlertDialog bluetoothDialog;
    AlertDialog serverDialog;
    AlertDialog serverWaitingDialog;
    AlertDialog clientDialog;
    AlertDialog clientScanningDialog;
    AlertDialog clientConnectingDialog;
    AlertDialog errorDialog;
    
    /**
     * Bonded and discovered devices, kept unique by address through addDevice.
     */
    ArrayList<BluetoothDevice> devicesList = new ArrayList<BluetoothDevice>();
    
    DiscoveryThread discoveryThread;
    ServerThread serverThread;
    ClientThread clientThread;
    
    /**
     * A no-argument Handler is bound to the looper of the thread that builds this service, so the
     * dialogs below are created on that thread even when a worker thread posts the message.
     */
    Handler msgHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_CONNECTING:
                context.setStatus(context.getString(R.string.bt_title_connecting));
                break;
            case MSG_CONNECTED:
                context.setStatus(context.getString(R.string.bt_title_connected));
                break;
            case MSG_FAILED_CONNECT_SERVER:
                errorFailedServerDialog();
                break;
            case MSG_FAILED_CONNECT_CLIENT:
                errorFailedClientDialog();
                break;
            case MSG_LOST_CONNECTION:
                // The lost-connection dialog is suppressed when the activity reports it is
                // quitting.
                if (!context.isQuit) {
                    errorLostConnectionDialog();
                }
                break;
            case MSG_DISABLE_BLUETOOTH:
                disableBluetoothDialog();
            }
        }
    };
    /**
     * Used only by setWaitingMessage to change the waiting dialog's text from ServerThread.
     */
    Handler waitingHandler = new Handler();
    
    /**
     * Discovery results replace any entry with the same address; when discovery ends, the device
     * list dialog is rebuilt from devicesList.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context con, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                addDevice(device, true);
            }
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                showClientDialog();
            }
        }
    };
    
    /**
     * Defaults to three players and the host role. The receiver registered here is unregistered
     * only in clean, so clean must run before the activity is gone.
     */
    public BluetoothService(GeneralActivity c) {
        context = c;

        playerCountIndex = PLAYER_COUNT_THREE;
        checkAllConnect = false;
        connectionType = TYPE_SERVER;
        connectionIndex = 0;
        isConnected = false;
        isCleaned = false;
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(receiver, filter);
    }
    
    /**
     * Entry point of the dialog chain. The cached adapter is kept only while it is enabled;
     * otherwise it is fetched again. A missing adapter, a disabled one, or any exception ends with
     * a message or an enable request instead of the role dialog.
     */
    public void prepareBluetooth() {
        try {
            closeDialog();
            releaseConnection();

            if (adapter == null || !adapter.isEnabled()) {
                adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    context.showMessage(R.string.bt_title, R.string.bt_err_available);
                    return;
                }
                if (!adapter.isEnabled()) {
                    if (context.getSettings().getTurningOn()) {
                        context.showEnableBluetooth();
                    }
                    else {
                        context.showMessage(R.string.bt_title, R.string.bt_err_turn_on);
                    }
                    return;
                }
            }
            
            showBluetoothDialog();
        }
        catch (Exception e) {
            context.showMessage(R.string.bt_title, R.string.bt_err_available);
        }
    }
    
    public BluetoothAdapter getAdapter() {
        return adapter;
    }
    
    public boolean isEnabled() {
        return (adapter != null ? adapter.isEnabled() : false);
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
    
    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }
    
    /**
     * Counts remote slots (1 or 2 on the host), not the peers that have connected; 0 before a
     * server thread exists.
     */
    public int getClientCount() {
        return (serverThread != null ? serverThread.connection.length : 0);
    }
    
	@Override
	public void write(String data) throws IOException {
        if (connectionType == TYPE_SERVER) {
            int count = getPlayerCount();
            for (int i = 0; i < count; i++) {
                writeToClient(i, data);
            }
        }
        else {
            writeToServer(data);
        }
	}

	@Override
	public String read() throws IOException {
        String ret = null;
        
        if (connectionType == TYPE_SERVER) {
            int count = getPlayerCount();
            for (int i = 0; i < count; i++) {
                String s = readFromClient(i);
                if (s != null) {
                	for (int j = 0; j < count; j++) {
                		if (i != j) {
                			writeToClient(j, s);
                		}
                	}
                	ret = s;
                	break;
                }
            }
        }
        else {
            ret = readFromServer();
        }
        
        return ret;
	}
	
	@Override
    public String readFromClient(int index) throws IOException {
	    if (serverThread == null || serverThread.connection[index] == null) {
	    	throw new IOException();
	    }	    
        return serverThread.connection[index].read();
    }
	
	@Override
    public void writeToClient(int index, String data) throws IOException {
        if (serverThread == null || serverThread.connection[index] == null) {
            throw new IOException();
        }       
        serverThread.connection[index].write(data);
    }
	
	@Override
    public String readFromServer() throws IOException {
        if (clientThread == null || clientThread.connection == null) {
            throw new IOException();
        }
        return clientThread.connection.read();
    }
	
	@Override
    public void writeToServer(String data) throws IOException {
        if (clientThread == null || clientThread.connection == null) {
            throw new IOException();
        }
        clientThread.connection.write(data);
    }
		
	/**
	 * Number of remote devices, not of players: two players means one remote peer plus a computer
	 * seat, and three means two remote peers.
	 */
	int getPlayerCount() {
        switch (playerCountIndex) {
        case PLAYER_COUNT_TWO:
            return 1;
        case PLAYER_COUNT_THREE:
            return 2;
        default:
            return 0;
        }
	}
    
    /**
     * Seat 0 is always this device as dealer. Any playerCountIndex other than the two known values
     * leaves seats 1 and 2 unchanged.
     */
    void initPlayerType() {
        playerType[0] = PLAYER_TYPE_DEALER;
        if (playerCountIndex == PLAYER_COUNT_TWO) {
            playerType[1] = PLAYER_TYPE_BT1;
            playerType[2] = PLAYER_TYPE_AI1;
        }
        else if (playerCountIndex == PLAYER_COUNT_THREE) {
            playerType[1] = PLAYER_TYPE_BT1;
            playerType[2] = PLAYER_TYPE_BT2;
        }
    }

	/**
	 * Returns the service's own array, so callers share its contents.
	 */
	public int[] getPlayerType() {
		return playerType;
	}

    /**
     * Player numbers are 1-based (1 to 3 map to seats 0 to 2); any other number yields 0,
     * PLAYER_TYPE_NONE.
     */
    public int getPlayerType(int player) {
        int type = 0;
        switch (player) {
        case 1:
            type = playerType[0];
            break;
        case 2:
            type = playerType[1];
            break;
        case 3:
            type = playerType[2];
            break;
        }
        return type;
    }
    
	public boolean checkAllConnect() {
		return checkAllConnect;
	}

	/**
	 * Synchronized because the UI thread and the ServerThread and ClientThread workers both call
	 * it. Each tracked dialog is cancelled and its field nulled, so a second call does nothing.
	 */
	public void closeDialog() {
	    synchronized(this) {
    		if (bluetoothDialog != null) {
    			bluetoothDialog.cancel();
    			bluetoothDialog = null;
    		}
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
    		if (clientScanningDialog != null) {
    			clientScanningDialog.cancel();
    			clientScanningDialog = null;
    		}
    		if (clientConnectingDialog != null) {
    			clientConnectingDialog.cancel();
    			clientConnectingDialog = null;
    		}
    		if (errorDialog != null) {
    			errorDialog.cancel();
    			errorDialog = null;
    		}
	    }
	}

	/**
	 * Stops discovery and both connection threads; every dialog step calls it so that moving
	 * between screens drops any pending socket.
	 */
	public void releaseConnection() {
	    synchronized(this) {
    		if (discoveryThread != null) {
    			discoveryThread.cancel();
    			discoveryThread = null;
    		}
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
	 * The isCleaned guard makes repeated calls do nothing, which keeps the receiver from being
	 * unregistered twice; Android throws when unregisterReceiver is given a receiver that is no
	 * longer registered. Setting isCleaned also makes every Connection loop and read stop.
	 */
	public void clean() {
	    synchronized(this) {
    	    if (!isCleaned) {
    			if (bluetoothDialog != null) {
    				bluetoothDialog.cancel();
    				bluetoothDialog = null;
    			}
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
    			if (clientScanningDialog != null) {
    				clientScanningDialog.cancel();
    				clientScanningDialog = null;
    			}
    			if (clientConnectingDialog != null) {
    				clientConnectingDialog.cancel();
    				clientConnectingDialog = null;
    			}
    			if (errorDialog != null) {
    				errorDialog.cancel();
    				errorDialog = null;
    			}
    			if (discoveryThread!= null) {
    				discoveryThread.cancel();
    				discoveryThread = null;
    			}
    			if (clientThread != null) {
    				clientThread.cancel();
    				clientThread = null;
    			}
    			if (serverThread != null) {
    				serverThread.cancel();
    				serverThread = null;
    			}
    			context.unregisterReceiver(receiver);
    			isCleaned = true;
    	    }
		}
	}
	
	/**
	 * Posted so the text is changed on waitingHandler's thread. With one of two guests connected,
	 * "(1/2)" is appended to the waiting text.
	 */
	void setWaitingMessage() {
		waitingHandler.post(new Runnable(){
			@Override
			public void run() {
			    if (serverWaitingDialog != null) {
    				String msg = context.getString(R.string.bt_msg_waiting) + "(" 
    						+ serverThread.connectedCount + "/"
    						+ serverThread.connection.length + ")";
    				serverWaitingDialog.setMessage(msg);
			    }
			}
		});
	}

	/**
	 * Not cancelable, so the user must press OK, which returns to the role choice.
	 */
	void errorFailedServerDialog() {
		closeDialog();
		releaseConnection();
		errorDialog = new AlertDialog.Builder(context)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.bt_title)
			.setMessage(R.string.bt_err_failed_connect)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showBluetoothDialog();
				}
			})
			.show();
	}
	
	/**
	 * OK returns to the device list rather than the role choice.
	 */
	void errorFailedClientDialog() {
        closeDialog();
        releaseConnection();
        errorDialog = new AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.bt_title)
            .setMessage(R.string.bt_err_failed_connect)
            .setCancelable(false)
            .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showClientDialog();
                }
            })
            .show();
	}
	
	/**
	 * OK restarts the game instead of reopening the connection dialogs.
	 */
	void errorLostConnectionDialog() {
        closeDialog();
        releaseConnection();
        errorDialog = new AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.bt_title)
            .setMessage(R.string.bt_err_lost_connection)
            .setCancelable(false)
            .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.initGame();
                }
            })
            .show();
	}
	
	/**
	 * Not stored in a field, so closeDialog and clean leave it open. Yes turns the adapter off
	 * before finishing; No only finishes.
	 */
	void disableBluetoothDialog() {
		new AlertDialog.Builder(context)
		    .setIcon(android.R.drawable.ic_dialog_alert)
		    .setTitle(R.string.bt_title)
		    .setMessage(R.string.bt_msg_disable)
		    .setCancelable(false)
		    .setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (adapter!= null) {
		                adapter.disable();
                    }
		            context.finishBluetooth();
                }
		    })
		    .setNegativeButton(R.string.str_no, new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            context.finishBluetooth();
		        }
		    })
		    .show();
	}
	

    /**
     * These three methods only enqueue a code on msgHandler, so any thread may call them.
     */
    public void showConnected() {
        msgHandler.sendEmptyMessage(MSG_CONNECTED);
    }

    public void showLostConnectionMessage() {
        msgHandler.sendEmptyMessage(MSG_LOST_CONNECTION);
    }
    
    public void showDisableBluetoothMessage() {
        msgHandler.sendEmptyMessage(MSG_DISABLE_BLUETOOTH);
    }

	/**
	 * When isNew is true (a discovery result) an entry with the same address is replaced by the
	 * new object at the end of the list; when false (a bonded device) an existing entry is kept
	 * and nothing is added. With [A, B] and A found again, the list becomes [B, A]. Matches are
	 * removed after the loop to avoid changing the list while iterating over it.
	 */
	void addDevice(BluetoothDevice device, boolean isNew) {
        ArrayList<BluetoothDevice> delList = new ArrayList<BluetoothDevice>();

        for (BluetoothDevice d : devicesList) {
            if (d.getAddress().equals(device.getAddress())) {
                if (!isNew) {
                    return;
                }
                delList.add(d);
            }
        }
        
        for (BluetoothDevice d : delList) {
            devicesList.remove(d);
        }

        devicesList.add(device);
	}
	
	/**
	 * The tap handler writes connectionType immediately, so a changed role remains stored even
	 * after Cancel, which only dismisses the dialog.
	 */
	void showBluetoothDialog() {
        closeDialog();
        releaseConnection();

		CharSequence[] items = {
				context.getString(R.string.bt_item_server),
				context.getString(R.string.bt_item_client)
		};
        bluetoothDialog = new AlertDialog.Builder(context)
            .setTitle(R.string.bt_title)
    		.setCancelable(false)
    		.setSingleChoiceItems(items, connectionType, new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int item) {
    	        	connectionType = item;
    	        }
    		})
    		.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int item) {
    	        	if (connectionType == TYPE_SERVER) {
    					showServerDialog();
    	        	}
    	        	else if (connectionType == TYPE_CLIENT) {
                        showClientDialog();
    	        	}
                }
            })
            .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                }
            })
            .show();
	}
	
	/**
	 * OK only asks the activity to make the device discoverable; the listening thread is started
	 * by showServerWaitingDialog.
	 */
	void showServerDialog() {
        closeDialog();
        releaseConnection();

        CharSequence[] items = {
        		context.getString(R.string.bt_item_players_two),
        		context.getString(R.string.bt_item_players_three)
        };
        serverDialog = new AlertDialog.Builder(context)
            .setTitle(R.string.bt_title)
            .setCancelable(false)
            .setSingleChoiceItems(items, playerCountIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    playerCountIndex = item;
                }
            })
            .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    context.showDiscoverable();
                }
            })
            .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    showBluetoothDialog();
                }
            })
            .show();
	}
	
	/**
	 * The ServerThread constructor opens the listening socket and may throw, which is reported as
	 * a failed host connection.
	 */
	void showServerWaitingDialog() {
	    try {
    		closeDialog();
    		releaseConnection();
    		
    		// The thread starts before the dialog exists, so its first count update is skipped;
    		// the setWaitingMessage call after show covers that.
    		serverThread = new ServerThread();
    		serverThread.start();
    
            serverWaitingDialog = new AlertDialog.Builder(context)
    			.setTitle(R.string.bt_title)
                .setMessage(R.string.bt_msg_waiting)
                .setCancelable(false)
                .setPositiveButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Closing the listening socket makes the blocked accept in
                        // ServerThread.run throw, which ends that thread through its catch.
                        serverThread.cancel();
                        serverThread = null;
                        showServerDialog();
                    }
                })
                .show();
    		setWaitingMessage();
	    }
	    catch (IOException e) {
	        msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_SERVER);
	    }
	}

	/**
	 * Assumes adapter was set by prepareBluetooth. It also runs when discovery finishes. Entries
	 * read "name(address)".
	 */
	void showClientDialog() {
		closeDialog();
		releaseConnection();
		
	    Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
	    for (BluetoothDevice device : pairedDevices) {
	        addDevice(device, false);
	    }

        CharSequence[] items = new CharSequence[devicesList.size()];
        int i = 0;
        for (BluetoothDevice device : devicesList) {
            items[i] = device.getName() + "(" + device.getAddress() + ")";
            i++;
        }
        // With no devices the dialog has no Connect button, only Scan and Cancel.
        if (devicesList.size() == 0) {
    		clientDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.bt_title)
    			.setCancelable(false)
    			.setSingleChoiceItems(items, connectionIndex, new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int item) {
    	                connectionIndex = item;
    	            }
    	        })
    	        .setPositiveButton(R.string.str_scan, new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int item) {
    	                // Scanning resets the selection to the first entry because discovery can
    	                // reorder the list.
    	                connectionIndex = 0;
    	                showClientScannigDialog();
    	            }
    	        })
    	        .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int item) {
    	                showBluetoothDialog();
    	            }
    	        })
    	        .show();
        }
        else {
    		clientDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.bt_title)
    			.setCancelable(false)
    			.setSingleChoiceItems(items, connectionIndex, new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int item) {
    	                connectionIndex = item;
    	            }
    	        })
    	        .setPositiveButton(R.string.str_scan, new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int item) {
    	                connectionIndex = 0;
    	                showClientScannigDialog();
    	            }
    	        })
                .setNeutralButton(R.string.str_connect, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        showClientConnectingDialog();
                    }
                })
    	        .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int item) {
    	                showBluetoothDialog();
    	            }
    	        })
    	        .show();
        }
	}
	
	/**
	 * Discovery runs in the background after startDiscovery returns; results arrive through
	 * receiver, and the finished broadcast reopens the device list, replacing this dialog.
	 */
	void showClientScannigDialog() {
		closeDialog();
		releaseConnection();
		    
		discoveryThread = new DiscoveryThread();
		discoveryThread.start();
		
        clientScanningDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.bt_title)
        	.setMessage(R.string.bt_msg_scanning)
        	.setCancelable(false)
        	.setPositiveButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int item) {
                	// While discovering, Cancel stops discovery and leaves reopening the list to
                	// the finished broadcast; otherwise the list is opened directly.
                	if (adapter.isDiscovering()) {
                		discoveryThread.cancel();
                		discoveryThread = null;
                	}
                	else {
    					showClientDialog();
                	}
            	}
        	})
        	.show();
	}
	
	/**
	 * Creating the socket can throw, which is reported as a failed guest connection.
	 */
	void showClientConnectingDialog() {
	    try {
            closeDialog();
            releaseConnection();

            clientThread = new ClientThread(devicesList.get(connectionIndex));
            clientThread.start();
            clientConnectingDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.bt_title)
                .setMessage(R.string.bt_msg_connecting)
                .setCancelable(false)
                .setPositiveButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // cancel sets the flag before closing the socket, so the resulting failure
                        // in run is not reported as an error.
                        clientThread.cancel();
                        clientThread = null;
                        showClientDialog();
                    }
                })
                .show();
	    }
        catch (IOException e) {
            msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
        }
	}


	/**
	 * run returns right after startDiscovery; an ongoing discovery is stopped first so that the
	 * scan restarts from the beginning.
	 */
	class DiscoveryThread extends Thread {

	    public DiscoveryThread() {
        }
		
        @Override
        public void run() {
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            adapter.startDiscovery();
        }

        public void cancel() {
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        }
	}
	
	class ServerThread extends Thread {
		/**
		 * connection holds one slot per remote seat; connected turns true once the handshake has
		 * been sent, after which cancelConnection ignores a departing guest; connectedCount is the
		 * number shown in the waiting dialog.
		 */
		BluetoothServerSocket serverSocket;
		BluetoothSocket clientSocket;
		Connection[] connection;
		boolean connected;
		int connectedCount;
		
	    /**
	     * The slot count comes from playerCountIndex at construction time.
	     */
	    public ServerThread() throws IOException {
	        BluetoothServerSocket tmp;

	        try {
	            tmp = adapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
	        }
	        catch (IOException e) {
	            throw new IOException();
	        }

	        serverSocket = tmp;
	        connection = new Connection[getPlayerCount()];
	        for (int i = 0; i < connection.length; i++) {
	            connection[i] = null;
	        }
	        connected = false;
	    }
	    
        @Override
	    public void run() {
	        try {
	            initPlayerType();
                checkAllConnect = false;
	            while (true) {
	                setConnectionMessage();
	                clientSocket = serverSocket.accept();
	                int index = getConnectionIndex();
	                if (index == NOINDEX) {
	                    break;
	                }
                    connection[index] = new Connection(clientSocket, index);
                    connection[index].start();
	                if (finishConnection()) {
	                    break;
	                }
	            }
	            // Goes through the outer write, which sends it to every slot.
	            write("bluetooth:connected");
	            connected = true;
	            serverSocket.close();
	            serverSocket = null;
	            msgHandler.sendEmptyMessage(MSG_CONNECTING);
	            closeDialog();
	            context.startBluetooth();
	            checkAllConnect = true;
	        }
	        catch (IOException e) {
        	    close();
	        }
	    }
            
	    public void cancel() {
	    	close();
	    }
	    
	    /**
	     * Connection.close on the host only sends "bye" and marks the connection closed; the
	     * listening socket is then closed so that a blocked accept ends.
	     */
	    void close() {
	        synchronized(this) {
	            for (int i = 0; i < connection.length; i++) {
	                if (connection[i] != null) {
	                    connection[i].close();
	                    connection[i] = null;
	                }
	            }
	            if (serverSocket != null) {
	                try {
	                    serverSocket.close();
	                }
	                catch (IOException e) {
	                }
	                serverSocket = null;
	            }
	        }
	    }
	    
        /**
         * Lowest empty slot, or NOINDEX when all slots are filled.
         */
        int getConnectionIndex() {
            synchronized(this) {
                for (int i = 0; i < connection.length; i++) {
                    if (connection[i] == null) {
                        return i;
                    }
                }
                return NOINDEX;
            }
        }
        
        int getConnectionCount() {
            synchronized(this) {
                int ret = 0;
                for (int i = 0; i < connection.length; i++) {
                    if (connection[i] != null) {
                        ret++;
                    }
                }
                return ret;
            }
        }
        
	    /**
	     * True only when no slot is empty.
	     */
	    boolean finishConnection() {
	        synchronized(this) {
    		    for (int i = 0; i < connection.length; i++) {
                    if (connection[i] == null) {
    		            return false;
    		        }
    		    }
    		    return true;
	        }
	    }
	    
	    /**
	     * Called from a guest's reader when that guest sends "bye". After the game has started it
	     * does nothing, so a leaving guest's slot is not reopened here.
	     */
	    void cancelConnection(int index) {
	        synchronized(this) {
    			if (!connected && connection[index] != null) {
    				connection[index].close();
    				connection[index] = null;
    				setConnectionMessage();
    			}
	        }
		}
		
	    /**
	     * Recomputes the count first, so the posted text shows the current number of filled slots.
	     */
	    void setConnectionMessage() {
            connectedCount = getConnectionCount();
            if (serverWaitingDialog != null) {
                setWaitingMessage();
            }
	    }
	}
	
	class ClientThread extends Thread {
	    BluetoothSocket clientSocket;
	    Connection connection;
	    boolean cancel;
	    
	    /**
	     * Only creates the socket to the device with MY_UUID; connect happens in run.
	     */
	    public ClientThread(BluetoothDevice device) throws IOException {
            BluetoothSocket tmp;
                
	        try {
	            tmp = device.createRfcommSocketToServiceRecord(MY_UUID);
	        }
	        catch (IOException e) {
	            throw new IOException();
	        }

	        clientSocket = tmp;
	        cancel = false;
	    }
	    
	    @Override
	    public void run() {
	        // Discovery is stopped before connecting, since it competes with the connection
	        // attempt.
	        if (adapter.isDiscovering()) {
	            adapter.cancelDiscovery();
	        }

	        try {
	            // Blocks until connected or failed; a failure or a socket closed by cancel lands
	            // in the catch.
	            clientSocket.connect();
	            synchronized(this) {
    	            connection = new Connection(clientSocket, NOINDEX);
	                connection.start();
	            }
	            msgHandler.sendEmptyMessage(MSG_CONNECTING);

	            // Polls the outer read, which uses clientThread.connection and so needs the
	            // clientThread field to point at this thread. Read returns null when nothing is
	            // queued, so this loop checks repeatedly; other messages before the handshake are
	            // taken off the queue and dropped.
	            while (!cancel) {
        	        String data = read();
        	        if ("bluetooth:connected".equals(data)) {
        				closeDialog();
        				context.startBluetooth();
        				break;
        	        }
	            }
	            // Reached after a cancel during the wait, which closes what run opened.
	            if (cancel) {
                    close();
                    closeSocket();
	            }
	        }
	        catch (IOException e) {
	            close();
                if (!cancel) {
                    msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
                }
            }
	    }
	        
	    /**
	     * The flag is set before closing so that run treats the resulting IOException as a cancel,
	     * not a failure.
	     */
	    public void cancel() {
	        cancel = true;
	        close();
            closeSocket();
	    }
	    
        /**
         * On the guest, Connection.close also closes the streams and the socket.
         */
        void close() {
            synchronized(this) {
                if (connection != null) {
        	        connection.close();
        	        connection = null;
                }
            }
        }
        
        void closeSocket() {
            synchronized(this) {
                if (clientSocket != null) {
                    try {
                        clientSocket.close();
                    }
                    catch (Exception e) {
                    }
                    clientSocket = null;
                }
            }
        }
	}
	
	/**
	 * One per socket: run reads framed messages into the data queue, and read takes them out
	 * oldest first.
	 */
	class Connection extends Thread {
		BluetoothSocket socket;
		/**
		 * Host slot this connection fills, or NOINDEX on the guest.
		 */
		int connectionIndex;
		InputStream inStream;
		OutputStream outStream;
		ArrayList<String> data;
		boolean isClosed;
		boolean isOpen;
		
		/**
		 * A null socket is rejected with IOException; construction marks the service as connected.
		 */
		public Connection(BluetoothSocket s, int c) throws IOException {
			if (s == null) {
				throw new IOException();
			}

            socket = s;
            connectionIndex = c;
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
			data = new ArrayList<String>();
			isClosed = false;
			isOpen = true;
			isConnected = true;
		}
		
	    @Override
		public void run() {
		    try {
		        while (true) {
                    String tmp = read2();
                    synchronized(this) {
                        if (tmp != null && tmp.equals("bye")) {
                            if (connectionIndex != NOINDEX) {
                                serverThread.cancelConnection(connectionIndex);
                            }
                            isClosed = true;
                            throw new IOException();
                        }
                        else if (tmp != null) {
                            data.add(tmp);
                        }
                    }
                    if (!isOpen || isCleaned) {
                        break;
                    }
		        }
		    }
            catch (IOException e) {
            }
		    isOpen = false;
		    isConnected = false;
		}
		
		public String read() throws IOException {
		    // Fails once the connection is closed or the service cleaned, so that pollers notice
		    // the loss instead of reading null forever.
		    if (!isOpen || isCleaned) {
		    	throw new IOException();
		    }

		    String ret = null;
		    synchronized(this) {
                if (data.size() == 0) {
                    ret = null;
                }
                else {
                    ret = data.get(0);
                    data.remove(0);
                }
		    }
	        return ret;
		}

		// Reads one message framed as "<byte length>:<payload>".
		String read2() throws IOException {
            // Header digits are collected byte by byte until ':'. A -1 from read is skipped and
            // the loop tries again while the connection is open.
            StringBuilder header = new StringBuilder();
		    
		    while (isOpen && !isCleaned) {
		        if (inStream == null) {
                    throw new IOException();
		        }
		        
	            int tmp = inStream.read();
	            if (tmp == -1) {
	                continue;
	            }
	            // For the input "3:bye", header is "3", length becomes 3, and the three payload
	            // bytes decode to "bye".
	            if ((byte)tmp == ':') {
	                int length;
                    try {
                        // A header that is not a number ends the connection with IOException.
                        length = Integer.parseInt(header.toString());
                    }
                    catch (NumberFormatException e) {
                        throw new IOException();
                    }
                    int nextIndex = 0;
                    byte[] buffer = new byte[length];
                    while (isOpen && !isCleaned) {
                        if (inStream == null) {
                            throw new IOException();
                        }
                        tmp = inStream.read();
                        if (tmp != -1) {
                            buffer[nextIndex] = (byte)tmp;
                            // Returns as soon as exactly length bytes are stored, so the next byte
                            // starts the next header.
                            if (length <= ++nextIndex) {
                                return new String(buffer, 0, length);
                            }
                        }
                    }
                    // Reached when the connection closes or the service is cleaned in the middle
                    // of a payload.
                    throw new IOException();
	            }
                header.append((char)tmp);
		    }
		    throw new IOException();
        }
		
		/**
		 * Sends "<byte length>:<payload>", for example "3:bye" for "bye". The length and the bytes
		 * sent both come from getBytes() with the default charset, so the header matches what
		 * read2 expects to read.
		 */
		public void write(String buffer) throws IOException {
			if (outStream == null) {
				throw new IOException();
			}

		    StringBuilder header = new StringBuilder();
            header.append(buffer.getBytes().length);
            header.append(":");
			outStream.write((header.toString() + buffer).getBytes());
			outStream.flush();
		}
		
		/**
		 * Always tries to send "bye" so that the peer's reader ends and, on the host, frees the
		 * slot; send errors are ignored. Only the guest side closes its streams and socket; on the
		 * host only the flags are cleared. Clearing isOpen stops this connection's reader loop at
		 * its next check.
		 */
		public void close() {
		    try {
		        write("bye");
		    }
	        catch (IOException e) {
	        }
		    
		    if (connectionType == TYPE_CLIENT) {
    			if (outStream != null) {
    				try {
    					outStream.close();
    				}
    				catch (IOException e) {
    				}
    				outStream = null;
    			}
    			if (inStream != null) {
    				try {
    					inStream.close();
    				}
    				catch (IOException e) {
    				}
    				inStream = null;
    			}
    			if (socket != null) {
    				try {
    					socket.close();
    				}
    				catch (IOException e) {
    				}
    				socket = null;
    			}
		    }
			
			isOpen = false;
			isConnected = false;
		}
		
		/**
		 * Returns an empty string once the guest side has closed and cleared the socket.
		 */
		public String getRemoteName() {
			return (socket != null ? socket.getRemoteDevice().getName() : "");
		}
	}

}
