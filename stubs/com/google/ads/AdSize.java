// Stand-in for the AdMob SDK (com.google.ads), which is not rebuilt here: it shows no ads.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
