/*
 * Custom surface view that creates and owns every game component: settings and stats loaded at
 * construction, Bluetooth and TCP/IP services, the panel, the engine, two brain managers, saving
 * and sound. Each component receives this view or its activity. The activity calls createData once
 * the view has a size; it sets the drawing size, builds the bitmaps, draws, and starts the panel
 * thread just once. Touch events and surface callbacks go to the panel according to viewState.
 * quit, finish and clean shut things down, and clean releases its resources only once.
 */
package com.game.good.skat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class Main extends BasicCanvas implements SurfaceHolder.Callback {
	static final int MAX_PLAYER_COUNT = 3;
	public static final int VIEW_NONE     = 0;
	public static final int VIEW_PANEL    = 1;
	public static final int VIEW_SETTINGS = 2;
	public static final int VIEW_FINISH   = -1;

	Skat			context;
	BitmapManager	bmpManager;
	SoundManager	soundManager;
	GameEngine		engine;
	PanelView		vPanel;
	BluetoothService bluetooth;
	TCPIPService	tcpip;
	NetService		net;
	GameSettings	settings;
	GameStats		stats;
	GameSave		save;
	/**
	 * Only VIEW_PANEL is dispatched to; touch results can change this value.
	 */
	int				viewState     = VIEW_PANEL;
	boolean			threadStart	  = false;
	/**
	 * Volatile because it is written here and read by the panel thread joined in clean.
	 */
	volatile boolean	destroy		  = false;
	boolean			isCleaned	  = false;

	BrainManager[] brain = new BrainManager[ 2 ];

	public Main( Context context, AttributeSet attr ) {
		super( context, attr );
		// The view must be inflated inside a Skat activity; any other host makes this cast throw
		// ClassCastException.
		this.context = (Skat) context;
		settings     = new GameSettings( this.context );
		settings.load();
		stats        = new GameStats( this.context );
		stats.load();
		bluetooth    = new BluetoothService( this.context );
		tcpip        = new TCPIPService( this );
		net          = null;
		vPanel       = new PanelView( this );
		engine       = new GameEngine( this );
		for ( int i = 0; i < brain.length; i ++ ) {
			brain[ i ] = new BrainManager( this );
		}
		save         = new GameSave( this );
		soundManager = new SoundManager( this );
		destroy		 = false;
		isCleaned    = false;
		// Registers for surface callbacks; clean removes the registration.
		getHolder().addCallback( this );
	}
	public void createData( int w, int h, int adsize, float scale ) {

		setSize( w, h, adsize );

		resizeBitmap();

		drawView();

		/* Start Thread */
		if ( !threadStart ) {
			threadStart = true;
			vPanel.start();
		}
	}
	public void resizeBitmap() {
		setZoom();
		bmpManager = new BitmapManager( this );
		vPanel.initBitmap();
	}
	public void surfaceChanged( SurfaceHolder holder, int format,
								int width, int height ) { 
		// Redraws only when not shutting down and while the panel's drawFlg is false.
		if ( !destroy && !vPanel.drawFlg ) {
			drawView();
			vPanel.resumePanelView();
		}
	}
	public void surfaceCreated( SurfaceHolder holder ) {
		if ( !destroy ) {
			drawView();
			vPanel.resumePanelView();
		}
	}
	public void surfaceDestroyed( SurfaceHolder holder ) { }
	public void drawView() {
		if ( !destroy && width	!= 0 && height != 0 ) {
			switch ( viewState ) {
			case VIEW_PANEL:
				vPanel.drawView();
				break;
			}
		}
	}
	public boolean onTouchEvent( MotionEvent event ) {
		if ( !destroy && !vPanel.pauseFlg ) {
			if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
				if ( width	!= 0 && height != 0 ) {
					int state = VIEW_NONE;
					switch ( viewState ) {
					case VIEW_PANEL:
						state = vPanel.touchEvent(
									(int)event.getX(), (int)event.getY() );
						break;
					}
					// VIEW_NONE and VIEW_SETTINGS leave viewState as it is. Any other returned
					// state replaces it; for example, VIEW_FINISH (-1) matches no case, so touches
					// are no longer passed to the panel after that.
					if ( state != VIEW_NONE && state != VIEW_SETTINGS ) {
						viewState = state;
					}
				}
			} else
			if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
				switch ( viewState ) {
				case VIEW_PANEL:
						vPanel.touchEventMove(
							(int)event.getX(), (int)event.getY() );
					break;
				}
			} else
			if ( event.getAction() == MotionEvent.ACTION_UP ) {
				switch ( viewState ) {
				case VIEW_PANEL:
						vPanel.touchEventUp(
							(int)event.getX(), (int)event.getY() );
					break;
				}
			}
		}
		return true;
	}
	public void quit() {
		context.isQuit = true;
		// With Bluetooth present, finishing is left to stopBluetooth. finish is called here
		// directly only when bluetooth is null, as it is after onDestroy.
		if ( tcpip != null ) {
			vPanel.stopTCPIP();
		}
		if ( bluetooth != null ) {
			vPanel.stopBluetooth();
		} else {
			finish();
		}
	}
	public void finish() {
		vPanel.initDrawViewFlg = false;
		clean();
		context.finish();
	}
	public void clean() {
		if ( !isCleaned ) {
			boolean retry = true;
			// When saving is on against the AI, the panel only gets saveFlg and destroy stays
			// false. Otherwise the panel is told to stop. Either way join then waits for the panel
			// thread to end and retries after each interrupt.
			if ( settings.getSave() && settings.getOpponent() == GameSettings.OPPONENT_AI ) {
				vPanel.saveFlg = true;
			} else {
				destroy = true;
				vPanel.state = GeneralPanelView.STATE_STOP;
			}
			while ( retry ) {
				try {
					vPanel.join();
					retry = false;
				} catch ( InterruptedException e ) {}
			}
			if ( bmpManager != null ) {
				bmpManager.recycleAll();
				bmpManager = null;
			}
			if ( soundManager != null ) {
				soundManager.release();
				soundManager = null;
			}
			getHolder().removeCallback( this );
			// isCleaned stops a second clean, for example from finish followed by onDestroy, from
			// running the release steps again.
			isCleaned = true;
		}
	}
	public boolean isFinished() {
		return (vPanel.state == GeneralPanelView.STATE_STOP || destroy) ? true : false;
	}
	public void setZoom() {
		// The size is reapplied first, and the zoom setting then adjusts ratioX, ratioY and the
		// start positions.
		setSize( width, height, adsize );
		int _zoom = settings.getZoom();
		if ( _zoom == GameSettings.ZOOM_DISABLE ) {
		} else
		if ( _zoom == GameSettings.ZOOM_STRETCH ) {
			if ( startPosX > 0 ) {
				// Stretch scales the ratio so the side margins are filled. For example, width 480
				// with startPosX 40 and ratioX 1.0 gives 480 / 400 * 1.0 = 1.2, and startPosX
				// becomes 0.
				ratioX = width / ( width - startPosX * 2.0f ) * ratioX;
			}
			if ( startPosY > 0 ) {
				ratioY = height / ( height - startPosY * 2.0f ) * ratioY;
			}
			startPosX = startPosY = 0;
		} else
		if ( _zoom == GameSettings.ZOOM_CUSTOM ) {
			// Custom zoom settings are percentages: 120 gives a factor of 1.2. The start positions
			// then centre the scaled base size and can become negative when it is wider than the
			// view.
			float _ratioX = ( float ) settings.getZoomWidth() / 100;
			float _ratioY = ( float ) settings.getZoomHeight() / 100;
			ratioX *= _ratioX;
			ratioY *= _ratioY;
			startPosX = (int) ((width  - baseWidth  * ratioX) / 2);
			startPosY = (int) ((height - baseHeight * ratioY) / 2);
		}
	}
	public void resetZoom() {
		synchronized ( getHolder() ) {	// draw() is not called by another thread
			setZoom();	
			/* Encode and decode the information of bitmaps */
			int[] msgS = GameSavePanel.encDrawBitmapMsg( vPanel, vPanel.bmpDrawMsgS );
			int[] msgW = GameSavePanel.encDrawBitmapMsg( vPanel, vPanel.bmpDrawMsgW );
			int[] msgE = GameSavePanel.encDrawBitmapMsg( vPanel, vPanel.bmpDrawMsgE );
			if ( bmpManager != null ) {
				bmpManager.recycleAll();
			}
			bmpManager = new BitmapManager( this );

			vPanel.initBaseComponent();
			vPanel.initComponent();

			vPanel.bmpDrawMsgS = GameSavePanel.decDrawBitmapMsg( vPanel, msgS );
			vPanel.bmpDrawMsgW = GameSavePanel.decDrawBitmapMsg( vPanel, msgW );
			vPanel.bmpDrawMsgE = GameSavePanel.decDrawBitmapMsg( vPanel, msgE );

			drawView();
		}
	}
}
