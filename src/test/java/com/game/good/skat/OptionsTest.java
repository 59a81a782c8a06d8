/*
 * Tests the options flow of the Skat activity under Robolectric. The first two tests drive a
 * running game through Play. New game, options and quit are reached from the panel buttons, the
 * options menu and the back key, and `press` answers each confirmation dialog. `change` mimics a
 * round trip to the Preferences screen: it writes shared preferences and delivers `RESULT_OK`, and
 * the test then checks that the game applies them. The last test builds the Preferences activity
 * alone and keeps it in `pa`. Through `pref`, `on`, `value`, `str` and `enter` it checks defaults,
 * which options enable which, refused input and the reset.
 */
package com.game.good.skat;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.game.good.skat.GameEngine.STATE_DEAL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.*;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/** The latest dialog must be showing; presses its button. */
	static void press(int which) {
		// `getLatestAlertDialog` returns the most recent dialog even after it closed, so the
		// showing check fails when the expected dialog never appeared.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		d.getButton(which).performClick();
		// Idling the main looper runs whatever the click posted, so the caller's next assertion
		// sees its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(Play p) {
		// Sends both halves of a key press, down then up, because the activity may act on either
		// event.
		p.skat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		p.skat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Builds the activity's menu and selects an item. */
	static void menu(Play p, int id) {
		// `onCreateOptionsMenu` must return true, or the menu would not be shown. The item is then
		// found by id and selected, the same path a user's choice takes.
		RoboMenu m = new RoboMenu(p.skat);
		assertTrue(p.skat.onCreateOptionsMenu(m));
		p.skat.onOptionsItemSelected(m.findItem(id));
	}

	/** The Preferences activity was started for a result. */
	static ShadowActivity.IntentForResult options(Play p) {
		// Each call consumes one started intent, so two calls in a row check two separate starts.
		ShadowActivity.IntentForResult r = shadowOf(p.skat).getNextStartedActivityForResult();
		assertEquals(Preferences.class.getName(), r.intent.getComponent().getClassName());
		// The request code must match, so the result later given by `receiveResult` reaches the
		// activity's handling of preferences.
		assertEquals(GeneralActivity.REQUEST_PREFERENCES, r.requestCode);
		return r;
	}

	@Test
	public void newGameOptionsAndQuitFromButtonsMenuAndBackKey() {
		Play p = Play.start();	// buttons and confirm on (defaults)
		PanelView v = p.main.vPanel;
		GameEngine e = p.main.engine;
		p.deal();
		p.waitPlayer();
		// A count above 1 lets the test tell a cancelled new game (still 4) from a confirmed one
		// (back to 1).
		e.setRounds(4);	// a series under way
		p.tap(v.bmpBtnNewgame);
		press(BUTTON_NEGATIVE);
		assertEquals(4, e.getRounds());
		p.tap(v.bmpBtnNewgame);
		press(BUTTON_POSITIVE);
		p.waitFor(() -> e.getState() == STATE_DEAL && e.getRounds() == 1 && !v.newgameFlg);	// newgame() done: a tap before it ends is reset
		p.deal();
		// The menu's new game also asks first; confirming deals again.
		menu(p, GeneralActivity.MENU_NEWGAME);
		press(BUTTON_POSITIVE);
		p.waitFor(() -> e.getState() == STATE_DEAL);

		p.tap(v.bmpBtnOptions);
		// The button's start is consumed here, so the next check sees only the one started from
		// the menu.
		options(p);
		menu(p, GeneralActivity.MENU_OPTIONS);
		options(p);

		p.tap(v.bmpBtnQuit);
		press(BUTTON_NEGATIVE);
		menu(p, GeneralActivity.MENU_QUIT);
		press(BUTTON_NEGATIVE);
		// Quit from the button, from the menu and from the back key each ask first; three refusals
		// leave the activity running.
		back(p);
		press(BUTTON_NEGATIVE);
		assertFalse(p.skat.isFinishing());
		menu(p, GeneralActivity.MENU_QUIT);
		press(BUTTON_POSITIVE);
		assertTrue(p.skat.isFinishing());
		p.stop();

		// With confirm off, new game needs no dialog and back finishes the activity at once.
		Play q = Play.start("confirm", "false");
		q.deal();
		q.tap(q.main.vPanel.bmpBtnNewgame);	// no dialog
		q.waitFor(() -> q.main.engine.getState() == STATE_DEAL);
		back(q);
		assertTrue(q.skat.isFinishing());
		q.stop();
	}

	@Test
	public void backInTheGameChangedOptionsApply() {
		Play p = Play.start();
		PanelView v = p.main.vPanel;
		GameEngine e = p.main.engine;
		p.deal();
		change(p, "player_name", "Anna");
		TextView title = (TextView) p.skat.findViewById(R.id.title_left_text);
		p.waitFor(() -> "Anna".equals(title.getText().toString()));
		// A name change keeps the current deal; the state has not gone back to dealing.
		assertNotEquals(STATE_DEAL, e.getState());

		change(p, "card_back", "5", "card_face", "2", "button_area", "true");
		BitmapManager bm = p.main.bmpManager;
		// With card_back "5" the back image is `bmpCardBack[4]`, card_face "2" selects the
		// `bmpCardFace2` set, and button_area true switches the new-game button to its "Bk"
		// bitmap.
		assertSame(bm.bmpCardBack[4].bmp, v.bmpCard1.getBitmap());
		assertSame(bm.bmpCardFace2[0][0].bmp, v.bmpCard[0][10].getBitmap());
		assertSame(bm.bmpBtnNewgameBk.bmp, v.bmpBtnNewgame.getBitmap());

		// The ratio is read before zooming; with zoom "3" and zoom_width "50" the test expects
		// half of it, within 0.001, once `zoomFlg` is clear.
		float ratio = p.main.getRatioX();
		change(p, "zoom", "3", "zoom_width", "50");
		p.waitFor(() -> !v.zoomFlg && Math.abs(p.main.getRatioX() - ratio / 2) < 0.001);
		assertNotEquals(STATE_DEAL, e.getState());

		// With 3 rounds under way, a new rounds value restarts: the state returns to dealing and
		// the count to 1.
		e.setRounds(3);
		change(p, "rounds", "5");
		p.waitFor(() -> e.getState() == STATE_DEAL && e.getRounds() == 1);

		// screen_orientation "2" must request landscape.
		change(p, "screen_orientation", "2");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.skat.getRequestedOrientation());
		p.stop();
	}

	/** Opens Options with the button (the game pauses), stores the options as the screen would, comes back with RESULT_OK. */
	static void change(Play p, String... kv) {
		p.waitPlayer();
		p.tap(p.main.vPanel.bmpBtnOptions);
		ShadowActivity.IntentForResult r = options(p);
		// Pausing while the values are written, and resuming after the result, follows the
		// lifecycle of an activity covered by the Preferences screen.
		p.controller.pause();
		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(p.skat).edit();
		for (int i = 0; i < kv.length; i += 2) {
			// Only "true" is stored as a boolean; every other value, "false" included, is stored
			// as a string.
			if (kv[i + 1].equals("true")) ed.putBoolean(kv[i], true); else ed.putString(kv[i], kv[i + 1]);
		}
		// `commit` writes synchronously, so the values are stored before the result is delivered.
		ed.commit();
		shadowOf(p.skat).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
		p.controller.resume();
	}

	/**
	 * LISTS are ListPreferences, CHECKS are check boxes and TEXTS are text fields. `checkDefaults`
	 * casts each group that way and expects a string resource "pd_" plus the key as its default.
	 */
	static final String LISTS = "opponent difficulty ai1_level ai2_level first_dealer grand null hand_game ramsch_points"
		+ " ramsch_virgin ramsch_two_virgins sort animation control screen_orientation zoom discoverable bg_color card_back card_face";
	static final String CHECKS = "tournament concede kontra face_down buttons button_area confirm save sound turning_on";
	static final String TEXTS = "player_name ai1_name ai2_name rounds bg_color_red bg_color_green bg_color_blue sound_volume zoom_width zoom_height port";

	/**
	 * Set only by `optionsScreen`; every helper below reads through it.
	 */
	Preferences pa;

	Preference pref(String key) {
		// The key is the assertion message, so a missing preference names itself.
		assertNotNull(key, pa.findPreference(key));
		return pa.findPreference(key);
	}

	boolean on(String key) { return pref(key).isEnabled(); }

	/**
	 * Reads with a null default and only suits string-stored keys; `SharedPreferences.getString`
	 * throws `ClassCastException` for a stored boolean.
	 */
	String value(String key) { return PreferenceManager.getDefaultSharedPreferences(pa).getString(key, null); }

	/**
	 * Looks up a string resource by its name at run time, so names such as "pd_" plus a key can be
	 * built.
	 */
	String str(String name) { return pa.getString(pa.getResources().getIdentifier(name, "string", pa.getPackageName())); }

	/** Enters a value as the dialog does: the listener may refuse it. */
	boolean enter(String key, String v) {
		Preference r = pref(key);
		Preference.OnPreferenceChangeListener l = r.getOnPreferenceChangeListener();
		// A listener that returns false vetoes the value and nothing is stored; with no listener
		// the value is always accepted.
		if (l != null && !l.onPreferenceChange(r, v)) return false;
		// Any key that is not a list is cast to `EditTextPreference`, so a check-box key here
		// throws.
		if (r instanceof ListPreference) ((ListPreference) r).setValue(v); else ((EditTextPreference) r).setText(v);
		return true;
	}

	/** Every option has its type, its default (as GameSettings reads it) and its summary. */
	void checkDefaults() {
		for (String k : LISTS.split(" ")) {
			ListPreference l = (ListPreference) pref(k);
			assertEquals(k, str("pd_" + k), value(k));
			assertEquals(k, l.getEntries().length, l.getEntryValues().length);
			// A list's summary must show the entry of its current value.
			assertEquals(k, l.getEntry(), l.getSummary());
		}
		for (String k : TEXTS.split(" ")) {
			assertEquals(k, str("pd_" + k), value(k));
			// A text's summary only has to start with its default, since some add a suffix;
			// sound_volume shows "50%".
			assertTrue(k, pref(k).getSummary().toString().startsWith(str("pd_" + k)));
		}
		for (String k : CHECKS.split(" ")) {
			boolean d = Boolean.parseBoolean(str("pd_" + k));
			// Reading with the opposite of the default makes an absent key fail, instead of
			// passing by chance.
			assertEquals(k, d, PreferenceManager.getDefaultSharedPreferences(pa).getBoolean(k, !d));
			assertEquals(k, d, ((CheckBoxPreference) pref(k)).isChecked());
		}
	}

	@Test
	public void optionsScreen() {
		// `setup` runs the whole start of the activity; the checks right after expect stored
		// defaults and attached listeners.
		pa = Robolectric.buildActivity(Preferences.class).setup().get();
		checkDefaults();
		PreferenceScreen root = pa.getPreferenceScreen();
		String[] cats = {"player", "game", "system", "bluetooth", "tcp", "statistics", "reset"};
		// The categories must appear at positions 0 to 6 in this order.
		for (int i = 0; i < cats.length; i++) assertEquals(str("p_category_" + cats[i]), root.getPreference(i).getTitle());
		for (String k : "pre_difficulty pre_player_name pre_ramsch pre_graphics pre_bg pre_sound pre_zoom player_total player_wins".split(" "))
			assertTrue(k, pref(k) instanceof PreferenceScreen);
		for (String k : "bg_color card_back card_face".split(" "))
			for (int id : ((ImageListPreference) pref(k)).resId) assertNotEquals(k, 0, id);
		pref("card_back").performClick(root);
		assertEquals(16, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
		// Dismissed, so the reset dialog opened later is the one `press` finds.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertEquals(str("p_tournament_disable"), pref("tournament").getSummary());
		assertEquals("50%", pref("sound_volume").getSummary());
		assertEquals("0", pref("player_total").getSummary());

		// difficulty sets both AI levels (custom lets the player choose, random is level X)
		assertTrue(enter("difficulty", "5"));
		// Difficulty "5" copies 5 into both AI levels and locks them. "7" sets ai2_level to "6",
		// and "6" unlocks both for the player.
		assertEquals("5 5", value("ai1_level") + " " + value("ai2_level"));
		assertFalse(on("ai1_level") || on("ai2_level"));
		assertEquals(((ListPreference) pref("difficulty")).getEntry(), pref("pre_difficulty").getSummary());
		assertTrue(enter("difficulty", "7"));
		assertEquals("6", value("ai2_level"));
		assertTrue(enter("difficulty", "6"));
		assertTrue(on("ai1_level") && on("ai2_level"));

		// custom colour: the RGB values are free only for colour 34; a colour fills them in
		assertFalse(on("bg_color_red"));
		assertTrue(enter("bg_color", "34"));
		assertTrue(on("bg_color_red") && on("bg_color_blue"));
		assertTrue(enter("bg_color", "2"));
		// Choosing preset colour 2 writes its green part, from `BackgroundColor.getGreen(2)`, and
		// locks the field again.
		assertEquals(String.valueOf(BackgroundColor.getGreen(2)), value("bg_color_green"));
		assertFalse(on("bg_color_green"));

		// empty, out of range (also past an int), leading zero, not a number: refused
		String[] no = {"bg_color_red", "256", "bg_color_blue", "", "sound_volume", "101", "zoom_width", "49", "zoom_height", "151",
			"bg_color_red", "99999999999",
			"rounds", "0", "rounds", "", "rounds", "x", "rounds", "07", "port", "-1", "player_name", " ", "ai1_name", ""};
		for (int i = 0; i < no.length; i += 2) assertFalse(no[i], enter(no[i], no[i + 1]));
		// After all the refusals, rounds still holds the value read at the start.
		assertEquals("12", value("rounds"));
		// These are the accepted edges matching the refused ones: 255 against 256, 0 and 150
		// inside the ranges that 101, 49 and 151 leave.
		String[] yes = {"bg_color_red", "255", "sound_volume", "0", "zoom_width", "150", "rounds", "7", "port", "0", "player_name", "Anna"};
		for (int i = 0; i < yes.length; i += 2) assertTrue(yes[i], enter(yes[i], yes[i + 1]));
		assertEquals("7", pref("rounds").getSummary());
		assertEquals("Anna", pref("pre_player_name").getSummary());

		// no Ramsch disables the virgin rules, no virgin rule disables the two virgins rule
		assertTrue(enter("ramsch_points", "3"));
		assertFalse(on("ramsch_virgin") || on("ramsch_two_virgins"));
		assertTrue(enter("ramsch_points", "1"));
		assertTrue(on("ramsch_virgin") && on("ramsch_two_virgins"));
		assertTrue(enter("ramsch_virgin", "3"));
		assertFalse(on("ramsch_two_virgins"));

		((CheckBoxPreference) pref("tournament")).setChecked(true);
		assertEquals(str("p_tournament_enable"), pref("tournament").getSummary());
		pref("reset").performClick(root);
		// Cancelling the reset keeps the entered rounds "7".
		press(BUTTON_NEGATIVE);
		assertEquals("7", value("rounds"));
		pref("reset").performClick(root);
		press(BUTTON_POSITIVE);
		// After a confirmed reset, defaults and the dependent enabling match the first check
		// again.
		checkDefaults();
		assertTrue(on("ramsch_virgin") && !on("ai1_level") && !on("bg_color_red"));
	}
}
