/*
 * Concrete game activity. initActivity adds an ad banner to the ll2 layout and loads an ad.
 * doPreference applies a finished preferences screen by comparing setting values from before and
 * after reloading, so only the affected parts are rebuilt, zoomed or restarted. initGame starts a
 * new game.
 */
package com.game.good.skat;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Skat extends GeneralActivity {
	String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	void initActivity() {
		/* AdMob */
		adView = new AdView( this, AdSize.BANNER, MY_AD_UNIT_ID );
		adView.setGravity( Gravity.CENTER_HORIZONTAL );
		LinearLayout layout = (LinearLayout) findViewById( R.id.ll2 );
		layout.addView( adView );
		AdRequest request = new AdRequest();
		adView.loadAd( request );
	}
	void doPreference() {
		Main main = (Main) findViewById( R.id.main );
		// Snapshot of the current values, taken before load() overwrites them in settings.
		int control			 = main.settings.getControl();
		int screen			 = main.settings.getScreenOrientation();
		int zoom			 = main.settings.getZoom();
		int zoomWidth		 = main.settings.getZoomWidth();
		int zoomHeight		 = main.settings.getZoomHeight();
		int cardBack		 = main.settings.getCardBack();
		int cardFace		 = main.settings.getCardFace();
		boolean buttonArea	 = main.settings.getButtonArea();
		int opponent         = main.settings.getOpponent();
		int difficulty       = main.settings.getDifficulty();
		int brain1			 = main.settings.getAI1Level();
		int brain2			 = main.settings.getAI2Level();
		int firstDealer      = main.settings.getFirstDealer();
		boolean tournament   = main.settings.getTournament();
		int rounds			 = main.settings.getRounds();
		int grand            = main.settings.getGrand();
		int nullGame         = main.settings.getNullGame();
		int handGame         = main.settings.getHandGame();
		boolean concede      = main.settings.getConcede();
		boolean kontra       = main.settings.getKontra();
		int ramschPoints	 = main.settings.getRamschPoints();
		int ramschVirgin	 = main.settings.getRamschVirgin();
		int ramschTwoVirgins = main.settings.getRamschTwoVirgins();
		String playerName	 = main.settings.getPlayerName();
		main.settings.load();
		if ( buttonArea != main.settings.getButtonArea() ) {
			main.vPanel.initBitmapButtonImages();
		}
		if ( control != main.settings.getControl() ) {
			main.vPanel.initSelectedCard();
		}
		if ( cardBack != main.settings.getCardBack() ||
			 cardFace != main.settings.getCardFace() ) {
			main.vPanel.initBitmapCardImages();
		}
		// An orientation change shuts the view down and requests the new orientation, so the zoom
		// and rule comparisons below are skipped.
		if ( screen != main.settings.getScreenOrientation() ) {
			main.clean();
			setScreenOrientation();
		} else {
			// Compares against the old zoom mode, so changed custom percentages count only when
			// custom was already selected; a switch into custom is caught by the first test.
			if ( zoom      != main.settings.getZoom() ||
				( zoom     == GameSettings.ZOOM_CUSTOM &&
					( zoomWidth  != main.settings.getZoomWidth() ||
					  zoomHeight != main.settings.getZoomHeight() ) ) ) {
				// Only sets the flag; doPreference does not rezoom the view itself.
				main.vPanel.zoomFlg = true;
			}
			// Any change to opponent, difficulty or rules starts a new game. An open network
			// connection is closed first.
			if ( opponent         != main.settings.getOpponent() ||
				 difficulty       != main.settings.getDifficulty() ||
				 brain1			  != main.settings.getAI1Level() ||
				 brain2			  != main.settings.getAI2Level() ||
				 firstDealer      != main.settings.getFirstDealer() ||
				 tournament       != main.settings.getTournament() ||
				 rounds			  != main.settings.getRounds() ||
				 grand            != main.settings.getGrand() ||
				 nullGame         != main.settings.getNullGame() ||
				 handGame         != main.settings.getHandGame() ||
				 concede          != main.settings.getConcede() ||
				 kontra			  != main.settings.getKontra() ||
				 ramschPoints	  != main.settings.getRamschPoints() ||
				 ramschVirgin	  != main.settings.getRamschVirgin() ||
				 ramschTwoVirgins != main.settings.getRamschTwoVirgins() ) {
				if ( main.net != null && main.net.isConnected() ) {
					main.net.closeDialog();
					main.net.releaseConnection();
				}
				main.vPanel.newgame();
			} else {
				// A changed player name alone only refreshes the title bar; a restart skips this
				// check.
				if ( !playerName.equals( main.settings.getPlayerName() ) ) {
					main.vPanel.setTitleBar();
				}
			}
		}
	}
	void initGame() {
		Main main = (Main) findViewById( R.id.main );
		if ( main != null ) {
			main.vPanel.newgame();
		}
	}
}
