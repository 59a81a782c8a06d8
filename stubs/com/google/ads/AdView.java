// Stand-in for the AdMob SDK (com.google.ads), which is not rebuilt here: it shows no ads.
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	public AdView( Activity activity, AdSize size, String adUnitId ) {
		super( activity );
	}
	public void loadAd( AdRequest request ) { }
	public boolean isReady() { return false; }
	public void destroy() { }
}
