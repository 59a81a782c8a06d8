/*
 * Base activity that hosts the game view with id main and passes the Android lifecycle, the menu,
 * the back key and activity results on to it. onCreate first compares the stored orientation
 * preference with the current orientation; when they differ it only requests the other orientation
 * and builds no layout. Otherwise it sets a custom title layout and lets the subclass add its own
 * widgets. The view's drawing data is built later, in onWindowFocusChanged, once the view has a
 * nonzero size. Each dialog pauses the panel view, and its button handlers resume it.
 */
package com.game.good.skat;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.google.ads.AdView;

public abstract class GeneralActivity extends Activity {

	/**
	 * Height of the ad banner in density-independent pixels; onWindowFocusChanged converts it to
	 * pixels and takes it off the height given to the game view.
	 */
	public static int ADMOB_SIZE = 50;
	/**
	 * These ids serve as menu item ids and also as the procId that showDialog switches on.
	 */
	static final int MENU_NEWGAME = 1;
	static final int MENU_OPTIONS = 2;
	static final int MENU_QUIT    = 3;

	/**
	 * Request codes that onActivityResult uses to tell which started activity has returned.
	 */
	static final int REQUEST_PREFERENCES = 100;	// onActivityResult()
	static final int REQUEST_DISCOVERABLE = 101;	// onActivityResult()
	static final int REQUEST_ENABLE_BT = 102;	// onActivityResult()

	/**
	 * Starts false on each layout build; Main.quit sets it to true.
	 */
	boolean isQuit;
	/**
	 * Last view size handed to createData; both are zero until the first layout, so the first real
	 * size always counts as a change.
	 */
	int w = 0, h = 0;
	AdView adView;

	abstract void initActivity();

	abstract void doPreference();

	abstract void initGame();

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// setScreenOrientation returns true when it has just asked for the other orientation; in
		// that case this instance builds no layout and never calls initActivity.
		if ( !setScreenOrientation() ) {
			// requestWindowFeature must come before setContentView, and setFeatureInt after it, or
			// the custom title is not applied.
			requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );	
			setContentView( R.layout.main );
			getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.title );
			isQuit = false;
			initActivity();
		}
	}
	@Override
	public void onStart()	{ super.onStart(); }
	@Override
	public void onStop()	{ super.onStop(); }
	@Override
	public void onDestroy() {
		// Network services are shut down before the view, and each call is wrapped on its own so
		// that one failure does not skip the rest. Nulling the fields also makes a later Main.quit
		// skip its Bluetooth and TCP/IP branches.
		Main main = ( Main ) findViewById( R.id.main );
		if ( main != null ) {
			if ( main.bluetooth != null ) {
				try { main.bluetooth.clean(); } catch ( Exception e ) { }
				main.bluetooth = null;
			}
			if ( main.tcpip != null ) {
				try { main.tcpip.clean(); } catch ( Exception e ) { }
				main.tcpip = null;
			}
			try { main.clean( ); } catch ( Exception e ) { }
		}
		if ( adView != null ) {
			// The ad view is destroyed and dropped only once it reports ready; otherwise the
			// reference is kept.
			if ( adView.isReady() ) {
				try { adView.destroy(); } catch ( Exception e ) { }
				adView = null;
			}
		}
		super.onDestroy();
	}
	@Override
	public void onPause() {
		Main main = (Main) findViewById( R.id.main );
		if ( main != null ) {
			main.vPanel.pausePanelView();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		Main main = (Main) findViewById( R.id.main );
		if ( main != null ) {
			main.vPanel.resumePanelView();
		}
		super.onResume();
	}
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// When the confirm setting is on, the quit dialog is shown and false is returned without
		// calling super, so the activity stays open until Yes is pressed. Otherwise main.quit()
		// runs first and super then handles the key as usual.
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			Main main = (Main) findViewById( R.id.main );
			if ( main.settings.getConfirm() ) {
				showDialog( R.string.menu_quit, R.string.msg_quit,
							MENU_QUIT );
				return false;
			}
			main.quit();
		}
		return super.onKeyDown( keyCode, event );
	}
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		super.onCreateOptionsMenu( menu );
		// These ids must match the cases in onOptionsItemSelected.
		menu.add( Menu.NONE, MENU_NEWGAME, Menu.NONE,
					R.string.menu_restart );
		menu.add( Menu.NONE, MENU_OPTIONS, Menu.NONE,
					R.string.menu_options );
		menu.add( Menu.NONE, MENU_QUIT,    Menu.NONE,
					R.string.menu_quit	  );
		return true;
	}
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		boolean ret = true;
		Main main = (Main) findViewById( R.id.main );
		switch ( item.getItemId() ) {
		case MENU_NEWGAME:
			// The menu passes true here, while the Yes button in showDialog passes false.
			main.vPanel.clickNewgame( true );
			break;
		case MENU_OPTIONS:
			main.vPanel.clickOptions();
			break;
		case MENU_QUIT:
			main.vPanel.clickQuit();
			break;
		default:
			ret = super.onOptionsItemSelected( item );
			break;
		}
		return ret;
	}
	@Override
	public boolean onPrepareOptionsMenu( Menu menu ) {
		return super.onPrepareOptionsMenu( menu );
	}
	@Override
	public void onWindowFocusChanged( boolean hasFocus ) {
		super.onWindowFocusChanged( hasFocus );
	
		Main main = (Main) findViewById( R.id.main );
		if ( main == null ) return;

		int w1 = main.getWidth();
		int h1 = main.getHeight();
		// Returns while the view has not been laid out yet or its size has not changed. For
		// example, a first focus at 480x800 stores the size and builds the data; refocusing at
		// 480x800 then returns here.
		if ( w1 == 0 || h1 == 0 || (w == w1 && h == h1) ) return;

		synchronized ( this ) {
			w = w1;
			h = h1;
			float scale = getResources().getDisplayMetrics().density;
			// Converts the banner size to pixels, rounded to the nearest pixel: at density 1.5, 50
			// * 1.5 + 0.5 = 75.5, which truncates to 75, so the view gets h - 75 for drawing.
			int adsize  =
				(int) (( ADMOB_SIZE *
						 getResources().getDisplayMetrics().density ) + 0.5f);
			main.createData( w, h - adsize, adsize, scale );
		}
	}
	boolean setScreenOrientation() {
		/* Check screen orientation */
		int so = Integer.parseInt(
				 PreferenceManager.getDefaultSharedPreferences( this )
				 .getString( "screen_orientation", "1" ) );
		Configuration config = getResources().getConfiguration();
		if ( config.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			if ( so == GameSettings.SCREEN_PORTRAIT ) {
				setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
				return true;
			}
		} else
		if ( config.orientation == Configuration.ORIENTATION_PORTRAIT ) {
			if ( so == GameSettings.SCREEN_LANDSCAPE ) {
				setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
				return true;
			}
		}
		return false;
	}
	/* starting another activity to get a result */
	@Override
	protected void onActivityResult( int requestCode, int resultCode,
								 Intent data ) {
		// Preferences are applied only when the preferences activity returns RESULT_OK.
		if ( requestCode == REQUEST_PREFERENCES ) {
			if ( resultCode == RESULT_OK )
				doPreference();
		} else	
		if ( requestCode == REQUEST_DISCOVERABLE ) {
			// The waiting dialog is shown whatever the user chose in the discoverability request.
			Main main = (Main) findViewById( R.id.main );
			main.bluetooth.showServerWaitingDialog();
		} else
		if ( requestCode == REQUEST_ENABLE_BT ) {
			if ( resultCode == RESULT_OK ) {
				Main main = (Main) findViewById( R.id.main );
				if ( main.bluetooth.isEnabled() ) {
					main.bluetooth.showBluetoothDialog();
					return;
				}
			}
			// Reached when the request was cancelled or the adapter still reports disabled.
			showMessage( R.string.bt_title, R.string.bt_err_turn_on );
		}
	}
	public void showPreference() {
		Intent intent = new Intent();
		// getClass() returns the runtime subclass, so the Preferences activity is looked up by
		// name in that subclass's package.
		String name = getClass().getPackage().getName();
		intent.setClassName( this, name + ".Preferences" );
		Main main = (Main) findViewById( R.id.main );
		// No preferences screen is opened once the view has started to shut down.
		if ( main != null && !main.destroy ) {
			startActivityForResult( intent, REQUEST_PREFERENCES );
		}
	}
	public void showDiscoverable() {
		Main main = (Main) findViewById( R.id.main );
		// Discoverability is requested only when the device is not already discoverable and the
		// duration setting is nonzero. In every other case the flow goes straight to the waiting
		// dialog.
		if ( main.bluetooth.getBluetoothAdapter().getScanMode() !=
					BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE ) {
			int duration = main.settings.getDiscoverableDuration();
			if ( duration != 0 ) {
				Intent discoverableIntent =
					new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				discoverableIntent.putExtra(
					BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, duration );
				startActivityForResult( discoverableIntent, REQUEST_DISCOVERABLE );
				return;
			}
		}
		main.bluetooth.showServerWaitingDialog();
	}
	public void showEnableBluetooth() {
		Intent enableIntent =
			new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		startActivityForResult( enableIntent, REQUEST_ENABLE_BT );
	}
 
	public void showDialog( int title, int msg, final int procId ) {
		Main main = (Main) findViewById( R.id.main );
		// The panel stays paused while the dialog is open. The No handler always resumes it, and
		// the Yes handler resumes it for new game and quit.
		main.vPanel.pausePanelView();
		AlertDialog.Builder ab = new AlertDialog.Builder( GeneralActivity.this );
		ab.setIcon( android.R.drawable.ic_dialog_alert  )
			.setTitle( title )
			.setMessage( msg )
			.setCancelable( false )
			.setPositiveButton( R.string.str_yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
										DialogInterface dialog,int which ) {
										Main main=
											(Main) findViewById( R.id.main );
										switch ( procId ) {
										case MENU_NEWGAME:
											main.vPanel.clickNewgame( false );
											main.vPanel.resumePanelView();
											break;
										case MENU_OPTIONS:
											main.vPanel.clickOptions();
											break;
										case MENU_QUIT:
											main.vPanel.resumePanelView();
											main.quit();
											break;
										}
									}
								} )
			.setNegativeButton( R.string.str_no,
								new DialogInterface.OnClickListener() {
									public void onClick(
										DialogInterface dialog,int which ) {
										Main main=
											(Main) findViewById( R.id.main );
										main.vPanel.resumePanelView();
									}
								} )
			.show();
	}
	public void showMessage( int title, int msg ) {
		Main main = (Main) findViewById( R.id.main );
		main.vPanel.pausePanelView();
		AlertDialog.Builder ab = new AlertDialog.Builder( GeneralActivity.this );
		ab.setIcon( android.R.drawable.ic_dialog_alert  )
			.setTitle( title )
			.setMessage( msg )
			.setCancelable( false )
			.setPositiveButton( R.string.str_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
										DialogInterface dialog,int which ) {
										Main main=
											(Main) findViewById( R.id.main );
										main.vPanel.resumePanelView();
									}
								} )
			.show();
	}
	public void setStatus( String string ) {
		Main main = (Main) findViewById( R.id.main );
		if ( main != null ) {
			TextView txtTitle =
				(TextView) main.context.findViewById( R.id.title_right_text );
			txtTitle.setText( string );
		}
	}
	public GameSettings getSettings() {
		Main main = (Main) findViewById( R.id.main );
		return main.settings;
	}
	public void startBluetooth() {
		Main main = (Main) findViewById( R.id.main );
		if ( main != null ) {
			// Only the panel's state changes here; no Bluetooth work is started in this method.
			main.vPanel.state = GeneralPanelView.STATE_BLUETOOTH;
		}
	}
	public void finishBluetooth() {
		Main main = (Main) findViewById( R.id.main );
		if ( main != null ) {
			main.finish();
		}
	}
}
