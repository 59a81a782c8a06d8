package com.game.good.skat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user would: start with window focus, tap on the canvas, wait while the main looper runs. */
class Play {
	ActivityController<Skat> controller;
	Skat skat;
	Main main;

	/** Options as key/value pairs ("true"/"false" are booleans), set before the start. */
	static Play start(String... options) {
		android.content.SharedPreferences.Editor ed =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// Fixed settings for every start; a pair in options with the same key overrides them,
		// because it is written later.
		ed.putString("animation", "4");
		ed.putBoolean("save", false);
		for (int i = 0; i < options.length; i += 2) {
			if (options[i + 1].equals("true") || options[i + 1].equals("false")) {
				ed.putBoolean(options[i], Boolean.parseBoolean(options[i + 1]));
			} else {
				ed.putString(options[i], options[i + 1]);
			}
		}
		// Committed before the activity is built, so it reads these values when it is created.
		ed.commit();
		Play p = new Play();
		p.controller = Robolectric.buildActivity(Skat.class).setup();
		p.controller.windowFocusChanged(true);
		p.skat = p.controller.get();
		p.main = (Main) p.skat.findViewById(R.id.main);
		return p;
	}

	/** Starts, deals a seeded deal and bids through the auction up to max (see bidUpTo). */
	static Play auction(long seed, int max, String... options) {
		Play p = start(options);
		// A fixed seed, set before dealing, makes the deal repeatable.
		p.main.engine.rnd = new java.util.Random(seed);
		p.deal();
		p.bidUpTo(max);
		return p;
	}

	void waitFor(BooleanSupplier cond) {
		// Limit of 20 s. Each pass runs what the panel thread posted to the main looper, and the
		// short sleep lets that thread advance.
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end) {
				// where the panel thread stands helps to read a time-out
				for (StackTraceElement t : main.vPanel.getStackTrace()) System.out.println("  panel at " + t);
				throw new AssertionError("timed out; panel " + main.vPanel.state + " engine " + main.engine.getState());
			}
			try { Thread.sleep(2); } catch (InterruptedException e) { }
		}
	}

	/** Waits until the panel waits for the player (S) or for the Deal button. */
	void waitPlayer() {
		waitFor(() -> main.vPanel.state == GeneralPanelView.STATE_MYTURN
			|| (main.vPanel.state == GeneralPanelView.STATE_PLAY && !main.vPanel.animationFlg));
	}

	void tap(int x, int y) {
		main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up at the same point count as a tap, not a drag.
		main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(DrawBitmap b) {
		// A position of 0 or less means the bitmap is not placed yet.
		waitFor(() -> b.getPosY() > 0);
		// Taps the centre as start + position + half the size; for example start 0, position 100
		// and width 60 give x 130.
		tap(b.getStartX() + b.getPosX() + b.getWidth() / 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
	}

	void deal() {
		waitPlayer();
		tap(main.vPanel.bmpBtnDeal);
		// The deal is done once the engine reaches the first bid state or a later one.
		waitFor(() -> main.engine.getState() >= GameEngine.STATE_BID1);
	}

	/** The first card of S's hand (in display order) that the rules allow. */
	int legalCard() {
		Card[] list = main.vPanel.getHandListS();
		for (int i = 0; i < list.length; i++) {
			// Display order can differ from the engine's hand order, so the card's key maps one to
			// the other.
			int index = main.engine.getHandIndexFromKey(list[i].getKey());
			if (main.engine.enableCardTrick(index) == GameEngine.ENABLE_OK) return i;
		}
		throw new AssertionError("no legal card");
	}

	/** Presses the button of the latest dialog. */
	void answer(int which) {
		// Idles first, so a dialog posted by the previous tap exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until S is to act (or the Deal button / a dialog waits) and returns the engine state. */
	int waitS() {
		waitFor(() -> (main.vPanel.state == GeneralPanelView.STATE_MYTURN
			|| main.vPanel.state == GeneralPanelView.STATE_PLAY) && !main.vPanel.animationFlg);
		return main.engine.getState();
	}

	/** Bids (through the bid dialog) or holds while the bid is below max, else passes; returns at the end of the auction. */
	void bidUpTo(int max) {
		int s;
		// States below STATE_SKAT are the auction; the loop also ends if the engine is back at
		// STATE_DEAL.
		while ((s = waitS()) < GameEngine.STATE_SKAT && s != GameEngine.STATE_DEAL) {
			boolean go = main.engine.getBid() < max;
			// In a reply state S answers yes or pass; otherwise S bids through the dialog or
			// passes.
			if (s == GameEngine.STATE_BID1_REPLY || s == GameEngine.STATE_BID2_REPLY) {
				tap(go ? main.vPanel.bmpBtnYes : main.vPanel.bmpBtnPass);
			} else if (go) {
				tap(main.vPanel.bmpBtnBid);
				answer(android.content.DialogInterface.BUTTON_POSITIVE);
			} else {
				tap(main.vPanel.bmpBtnPass);
			}
		}
	}

	/** Checks the radio button or check box with this id in the latest dialog, then presses its OK button. */
	void choose(int... ids) {
		shadowOf(Looper.getMainLooper()).idle();
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		for (int id : ids) ((android.widget.CompoundButton) d.findViewById(id)).setChecked(true);
		answer(android.content.DialogInterface.BUTTON_POSITIVE);
	}

	/** Plays S's part until the deal is scored: passes in the auction, plays the first legal card. */
	void playDeal() {
		while (true) {
			int s = waitS();
			if (s == GameEngine.STATE_TRICK_END) return;
			if (s == GameEngine.STATE_DEAL) throw new AssertionError("deal thrown in");
			if (s == GameEngine.STATE_TRICK) {
				tap(main.vPanel.posHandS[legalCard()]);
			} else if (s < GameEngine.STATE_SKAT) {
				tap(main.vPanel.bmpBtnPass);
			} else {
				throw new AssertionError("unexpected state " + s);
			}
		}
	}

	/** Ends the panel thread, so a test can call the panel's steps one by one. */
	PanelView halt() throws InterruptedException {
		main.destroy = true;
		// Waits until the thread has ended, so no panel step runs on two threads at once.
		main.vPanel.join();
		return main.vPanel;
	}

	void stop() {
		// Pause, stop and destroy, in lifecycle order.
		controller.pause().stop().destroy();
	}
}
