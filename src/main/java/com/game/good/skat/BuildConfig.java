package com.game.good.skat;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
