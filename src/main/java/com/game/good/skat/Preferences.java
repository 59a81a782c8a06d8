/*
 * Settings screen for the card game that loads its preference tree from XML, checks edits before
 * they are stored, keeps each entry's summary text in step with its stored value, and greys out
 * entries that depend on another choice. Change listeners attached in onCreate run before a value
 * is stored and can refuse it by returning false. Once a value is stored,
 * onSharedPreferenceChanged calls setSummary, which rewrites every summary and reapplies the
 * enable rules through setDifficulty, setRamschPoints, setBackgroundColor, setSound and setZoom.
 * Two nested screens also refresh the summaries when their dialogs close. A confirmed reset writes
 * every default back through resetSettings, and statistics from GameStats for the chosen opponent
 * and difficulty are shown as summaries.
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

/**
 * The activity registers itself as the shared-preference listener in onResume, so setSummary runs
 * after each stored change while it is in the foreground.
 */
public class Preferences extends PreferenceActivity implements
SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Game statistics, created in onCreate before the first setSummary and reloaded by every
	 * setSummary call so that the total and win summaries reflect the stored figures.
	 */
	GameStats stats;
	
	/**
	 * Builds the screen and wires the listeners. addPreferencesFromResource must run first,
	 * because every findPreference below looks up a key defined in that XML; a key that is missing
	 * would yield null and fail on the listener call that follows.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Clicking this nested screen opens its own dialog. The click listener hooks that dialog's
        // dismissal so that summaries changed inside it are shown on return to the parent list.
        PreferenceScreen preDifficulty = (PreferenceScreen)findPreference("pre_difficulty");
        preDifficulty.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
				return preferenceClick(preference);
            }
        });
        // Same dismissal hook, here for the player name sub-screen.
        PreferenceScreen prePlayerName = (PreferenceScreen)findPreference("pre_player_name");
        prePlayerName.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
				return preferenceClick(preference);
            }
        });
        // Name fields use changeValue with num false, so any text that is not blank or
        // whitespace-only is accepted and stored.
        EditTextPreference playerName = (EditTextPreference)getPreferenceScreen().findPreference("player_name");
        playerName.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValue(preference, newValue, false, false);
        	}
        });
        EditTextPreference ai1Name = (EditTextPreference)getPreferenceScreen().findPreference("ai1_name");
        ai1Name.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValue(preference, newValue, false, false);
        	}
        });
        EditTextPreference ai2Name = (EditTextPreference)getPreferenceScreen().findPreference("ai2_name");
        ai2Name.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValue(preference, newValue, false, false);
        	}
        });
        // Runs before the new difficulty is stored, so setDifficulty still sees the old value
        // through difficulty.getValue() and can tell a real change from picking the same entry
        // again. Returning true lets the list store the value.
        ListPreference difficulty = (ListPreference)getPreferenceScreen().findPreference("difficulty");
        difficulty.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return setDifficulty(String.valueOf(newValue));
        	}
        });
        // The same timing applies to the background preset: setBackgroundColor compares the picked
        // index with the one still stored before it copies the preset RGB values.
        ListPreference bgColor = (ListPreference)getPreferenceScreen().findPreference("bg_color");
        bgColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return setBackgroundColor(String.valueOf(newValue));
        	}
        });
        // Each colour channel must be a whole number inside the bounds held in its min and max
        // string resources. Returning false discards the typed text and keeps the old value.
        EditTextPreference bgColorRed = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_red");
        bgColorRed.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValueRange(preference, newValue, R.string.pd_bg_color_red_min, R.string.pd_bg_color_red_max);
        	}
        });
        EditTextPreference bgColorGreen = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_green");
        bgColorGreen.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValueRange(preference, newValue, R.string.pd_bg_color_green_min, R.string.pd_bg_color_green_max);
        	}
        });
        EditTextPreference bgColorBlue = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_blue");
        bgColorBlue.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValueRange(preference, newValue, R.string.pd_bg_color_blue_min, R.string.pd_bg_color_blue_max);
        	}
        });
        // Volume and zoom percentages use the same range check with their own bound resources;
        // both zoom axes share one min and one max.
        EditTextPreference soundVolume = (EditTextPreference)getPreferenceScreen().findPreference("sound_volume");
        soundVolume.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValueRange(preference, newValue, R.string.pd_sound_volume_min, R.string.pd_sound_volume_max);
        	}
        });
        EditTextPreference zoomWidth = (EditTextPreference)getPreferenceScreen().findPreference("zoom_width");
        zoomWidth.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValueRange(preference, newValue, R.string.pd_zoom_min, R.string.pd_zoom_max);
        	}
        });
        EditTextPreference zoomHeight = (EditTextPreference)getPreferenceScreen().findPreference("zoom_height");
        zoomHeight.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValueRange(preference, newValue, R.string.pd_zoom_min, R.string.pd_zoom_max);
        	}
        });
        // Rounds must be a positive integer because num is true and zero is false, so "0", "-3",
        // "07" and "abc" are all refused.
        EditTextPreference rounds = (EditTextPreference)getPreferenceScreen().findPreference("rounds");
        rounds.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValue(preference, newValue, true, false);
        	}
        });
        // Both ramsch lists only toggle which dependent ramsch lists are enabled, and they always
        // accept the value.
        ListPreference ramschPoints = (ListPreference)getPreferenceScreen().findPreference("ramsch_points");
        ramschPoints.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return setRamschPoints(String.valueOf(newValue));
        	}
        });
        ListPreference ramschVirgin = (ListPreference)getPreferenceScreen().findPreference("ramsch_virgin");
        ramschVirgin.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return setRamschVirgin(String.valueOf(newValue));
        	}
        });
        // Port is numeric like rounds but with zero true, so "0" is accepted while "00", "-1" and
        // non-numbers are refused.
        EditTextPreference port = (EditTextPreference)getPreferenceScreen().findPreference("port");
        port.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        	public boolean onPreferenceChange(Preference preference, Object newValue) {
        		return changeValue(preference, newValue, true, true);
        	}
        });
        // Must come before setSummary, which calls stats.load() as its first step.
        stats = new GameStats(this);
        setSummary();
        // The result is set once, up front, to RESULT_OK with an empty intent, so the caller
        // receives it however the user leaves this screen; nothing here changes it later.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
    }
	
	/**
	 * Casts without checking, so it is attached only to the two PreferenceScreen entries. The
	 * dismiss listener is set again on every click and replaces the earlier one on the same
	 * dialog; returning true reports the click as handled.
	 */
	boolean preferenceClick(Preference preference) {
        PreferenceScreen screenPref = (PreferenceScreen)preference;
        Dialog d = screenPref.getDialog();
        d.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            	setSummary();
            }
        });
		return true;
	}
	
    /**
     * Called after stored values change while the activity is resumed. This includes changes
     * written by resetSettings and by setBackgroundColor's setText calls, not only values the user
     * types.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        setSummary();
    }
    
    /**
     * Consumes every tree click by returning true, but only the entry keyed "reset" does anything
     * here. The dialog cannot be cancelled, so the user must pick Yes or No: No does nothing and
     * Yes resets every setting to its resource default.
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        String key = preference.getKey();
        if (key.equals("reset")) {
    		new AlertDialog.Builder(this)
    			.setIcon(android.R.drawable.ic_dialog_alert)
    			.setTitle(R.string.p_reset)
    			.setMessage(R.string.msg_reset)
    			.setCancelable(false)
    			.setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
    		        // The reset runs only on explicit confirmation, and the statistics held in
    		        // stats are not touched by it.
    		        public void onClick(DialogInterface dialog, int which) {
    		        	resetSettings();
    		        }
    			})
    			.setNegativeButton(R.string.str_no, new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialog, int which) {
    		        }
    			})
    			.show();
        }
        return true;
    }
    
    /**
     * The listener is tied to the visible lifetime. Stored changes made while paused do not update
     * the summaries until the next setSummary run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Rebuilds every summary from the current stored values and then reapplies the enable rules. A
     * list shows its readable entry rather than its stored value, a text field shows its raw text,
     * and a check box shows one of two resource strings. Parent screens named pre_* repeat one
     * child's value, so the collapsed screen still shows the key choice.
     */
    void setSummary() {
    	// Reloaded first, so the total and win figures at the end use the latest stored stats.
    	stats.load();
		ListPreference opponent = (ListPreference)getPreferenceScreen().findPreference("opponent");
		opponent.setSummary(opponent.getEntry());
		ListPreference difficulty = (ListPreference)getPreferenceScreen().findPreference("difficulty");
		difficulty.setSummary(difficulty.getEntry());
		ListPreference ai1Level = (ListPreference)getPreferenceScreen().findPreference("ai1_level");
		ai1Level.setSummary(ai1Level.getEntry());
		ListPreference ai2Level = (ListPreference)getPreferenceScreen().findPreference("ai2_level");
		ai2Level.setSummary(ai2Level.getEntry());
		PreferenceScreen preDifficulty = (PreferenceScreen)getPreferenceScreen().findPreference("pre_difficulty");
		// pre_difficulty repeats the difficulty entry instead of holding a value of its own.
		preDifficulty.setSummary(difficulty.getEntry());
		// Passing the stored value makes index equal to currentIndex inside setDifficulty, so the
		// AI levels are not overwritten; only their enabled state is refreshed.
		setDifficulty(difficulty.getValue());
		EditTextPreference playerName = (EditTextPreference)getPreferenceScreen().findPreference("player_name");
		playerName.setSummary(playerName.getText());
		EditTextPreference ai1Name = (EditTextPreference)getPreferenceScreen().findPreference("ai1_name");
		ai1Name.setSummary(ai1Name.getText());
		EditTextPreference ai2Name = (EditTextPreference)getPreferenceScreen().findPreference("ai2_name");
		ai2Name.setSummary(ai2Name.getText());
		PreferenceScreen prePlayerName = (PreferenceScreen)getPreferenceScreen().findPreference("pre_player_name");
		prePlayerName.setSummary(playerName.getText());
		ListPreference firstDealer = (ListPreference)getPreferenceScreen().findPreference("first_dealer");
		firstDealer.setSummary(firstDealer.getEntry());
		CheckBoxPreference tournament = (CheckBoxPreference)getPreferenceScreen().findPreference("tournament");
        // A check box gets one of two fixed resource strings depending on its state, rather than
        // the raw boolean.
        if (tournament.isChecked())
        	tournament.setSummary(getResources().getString(R.string.p_tournament_enable));
        else
        	tournament.setSummary(getResources().getString(R.string.p_tournament_disable));
        EditTextPreference rounds = (EditTextPreference)getPreferenceScreen().findPreference("rounds");
		rounds.setSummary(rounds.getText());
		ListPreference grand = (ListPreference)getPreferenceScreen().findPreference("grand");
		grand.setSummary(grand.getEntry());
		ListPreference nullGame = (ListPreference)getPreferenceScreen().findPreference("null");
		nullGame.setSummary(nullGame.getEntry());
		ListPreference handGame = (ListPreference)getPreferenceScreen().findPreference("hand_game");
		handGame.setSummary(handGame.getEntry());
		CheckBoxPreference concede = (CheckBoxPreference)getPreferenceScreen().findPreference("concede");
        if (concede.isChecked())
        	concede.setSummary(getResources().getString(R.string.p_concede_enable));
        else
        	concede.setSummary(getResources().getString(R.string.p_concede_disable));
		CheckBoxPreference kontra = (CheckBoxPreference)getPreferenceScreen().findPreference("kontra");
        if (kontra.isChecked())
        	kontra.setSummary(getResources().getString(R.string.p_kontra_enable));
        else
        	kontra.setSummary(getResources().getString(R.string.p_kontra_disable));
		ListPreference ramschPoints = (ListPreference)getPreferenceScreen().findPreference("ramsch_points");
		ramschPoints.setSummary(ramschPoints.getEntry());
		ListPreference ramschVirgin = (ListPreference)getPreferenceScreen().findPreference("ramsch_virgin");
		ramschVirgin.setSummary(ramschVirgin.getEntry());
		ListPreference ramschTwoVirgins = (ListPreference)getPreferenceScreen().findPreference("ramsch_two_virgins");
		ramschTwoVirgins.setSummary(ramschTwoVirgins.getEntry());
        PreferenceScreen preRamsch = (PreferenceScreen)getPreferenceScreen().findPreference("pre_ramsch");
        preRamsch.setSummary(ramschPoints.getEntry());
        // Works out again, from the stored ramsch points value, which ramsch follow-up lists are
        // enabled.
        setRamschPoints(ramschPoints.getValue());
        CheckBoxPreference faceDown = (CheckBoxPreference)getPreferenceScreen().findPreference("face_down");
        if (faceDown.isChecked())
        	faceDown.setSummary(getResources().getString(R.string.p_face_down_enable));
        else
        	faceDown.setSummary(getResources().getString(R.string.p_face_down_disable));
		ListPreference sort = (ListPreference)getPreferenceScreen().findPreference("sort");
		sort.setSummary(sort.getEntry());
		ListPreference animation = (ListPreference)getPreferenceScreen().findPreference("animation");
		animation.setSummary(animation.getEntry());
		ListPreference bgColor = (ListPreference)getPreferenceScreen().findPreference("bg_color");
		bgColor.setSummary(bgColor.getEntry());
		EditTextPreference bgColorRed = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_red");
		bgColorRed.setSummary(bgColorRed.getText());
		EditTextPreference bgColorGreen = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_green");
		bgColorGreen.setSummary(bgColorGreen.getText());
		EditTextPreference bgColorBlue = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_blue");
		bgColorBlue.setSummary(bgColorBlue.getText());
        PreferenceScreen preBackground = (PreferenceScreen)getPreferenceScreen().findPreference("pre_bg");
        // Both pre_bg and pre_graphics show the background colour entry.
        preBackground.setSummary(bgColor.getEntry());
        // As in the difficulty case, the stored value equals the current one, so no preset RGB
        // values are written; only the enabled state of the three channel fields changes.
        setBackgroundColor(bgColor.getValue());
        CheckBoxPreference buttons = (CheckBoxPreference)getPreferenceScreen().findPreference("buttons");
        if (buttons.isChecked())
        	buttons.setSummary(getResources().getString(R.string.p_buttons_show));
        else
        	buttons.setSummary(getResources().getString(R.string.p_buttons_hide));
        CheckBoxPreference buttonArea = (CheckBoxPreference)getPreferenceScreen().findPreference("button_area");
        if (buttonArea.isChecked())
        	buttonArea.setSummary(getResources().getString(R.string.p_button_area_enable));
        else
        	buttonArea.setSummary(getResources().getString(R.string.p_button_area_disable));
        PreferenceScreen preGraphics = (PreferenceScreen)getPreferenceScreen().findPreference("pre_graphics");
        preGraphics.setSummary(bgColor.getEntry());
        CheckBoxPreference confirm = (CheckBoxPreference)getPreferenceScreen().findPreference("confirm");
        if (confirm.isChecked())
        	confirm.setSummary(getResources().getString(R.string.p_confirm_enable));
        else
        	confirm.setSummary(getResources().getString(R.string.p_confirm_disable));
		ListPreference control = (ListPreference)getPreferenceScreen().findPreference("control");
		control.setSummary(control.getEntry());
		ListPreference cardBack = (ListPreference)getPreferenceScreen().findPreference("card_back");
		cardBack.setSummary(cardBack.getEntry());
		ListPreference cardFace = (ListPreference)getPreferenceScreen().findPreference("card_face");
		cardFace.setSummary(cardFace.getEntry());
		CheckBoxPreference save = (CheckBoxPreference)getPreferenceScreen().findPreference("save");
        if (save.isChecked())
        	save.setSummary(getResources().getString(R.string.p_save_enable));
        else
        	save.setSummary(getResources().getString(R.string.p_save_disable));
		ListPreference screen = (ListPreference)getPreferenceScreen().findPreference("screen_orientation");
		screen.setSummary(screen.getEntry());
		CheckBoxPreference sound = (CheckBoxPreference)getPreferenceScreen().findPreference("sound");
        if (sound.isChecked())
        	sound.setSummary(getResources().getString(R.string.p_sound_enable));
        else
        	sound.setSummary(getResources().getString(R.string.p_sound_disable));
		EditTextPreference soundVolume = (EditTextPreference)getPreferenceScreen().findPreference("sound_volume");
		// Volume and zoom texts are shown with a percent sign, so a stored "80" reads "80%".
		soundVolume.setSummary(soundVolume.getText() + "%");
		PreferenceScreen preSound = (PreferenceScreen)getPreferenceScreen().findPreference("pre_sound");
        if (sound.isChecked())
        	preSound.setSummary(getResources().getString(R.string.p_sound_enable));
        else
        	preSound.setSummary(getResources().getString(R.string.p_sound_disable));
        // Sound and zoom have no change listeners, so their dependent fields are enabled or
        // disabled only here, after the new value has been stored and onSharedPreferenceChanged
        // has fired.
        setSound(sound.isChecked());
		ListPreference zoom = (ListPreference)getPreferenceScreen().findPreference("zoom");
		zoom.setSummary(zoom.getEntry());
		EditTextPreference zoomWidth = (EditTextPreference)getPreferenceScreen().findPreference("zoom_width");
		zoomWidth.setSummary(zoomWidth.getText() + "%");
		EditTextPreference zoomHeight = (EditTextPreference)getPreferenceScreen().findPreference("zoom_height");
		zoomHeight.setSummary(zoomHeight.getText() + "%");
		PreferenceScreen preZoom = (PreferenceScreen)getPreferenceScreen().findPreference("pre_zoom");
		preZoom.setSummary(zoom.getEntry());
		setZoom(zoom.getValue());
        CheckBoxPreference turningOn = (CheckBoxPreference)getPreferenceScreen().findPreference("turning_on");
        if (turningOn.isChecked())
        	turningOn.setSummary(getResources().getString(R.string.p_turning_on_enable));
        else
        	turningOn.setSummary(getResources().getString(R.string.p_turning_on_disable));
		ListPreference discoverable = (ListPreference)getPreferenceScreen().findPreference("discoverable");
		discoverable.setSummary(discoverable.getEntry());
		EditTextPreference port = (EditTextPreference)getPreferenceScreen().findPreference("port");
		port.setSummary(port.getText());
		// Both stored strings are parsed to ints, with the pd_ resource as the default when unset.
		// The pair is passed to stats.getPlayerID, and the result selects whose totals are shown.
		int p = stats.getPlayerID(getIntegerPreference("opponent", R.string.pd_opponent), getIntegerPreference("difficulty", R.string.pd_difficulty));
		String total = String.valueOf(stats.getTotal(p));
        PreferenceScreen preTotal = (PreferenceScreen)getPreferenceScreen().findPreference("player_total");
        preTotal.setSummary(total);
		// Formats, for example, 12 wins at a 40 percent rate as "12 (40%)".
		String wins = stats.getWins(p) + " (" + stats.getWinsRate(p) + "%)";
		PreferenceScreen preWins = (PreferenceScreen)getPreferenceScreen().findPreference("player_wins");
        preWins.setSummary(wins);
        // Forces the list rows to redraw, because summaries and enabled flags were changed on
        // preferences already on screen.
        ListView v = getListView();
        v.invalidateViews();
    }
    
	/**
	 * Reads the raw string from the default SharedPreferences, falls back to the resource string
	 * when it is unset, and parses it. A stored value that is not an integer throws
	 * NumberFormatException.
	 */
	int getIntegerPreference(String val, int id) {
		String defaultValue = getResources().getString(id);
		String str = PreferenceManager.getDefaultSharedPreferences(this).getString(val, defaultValue);
		return Integer.parseInt(str);
	}
	
	/**
	 * Validates a typed value for an EditTextPreference. Blank or whitespace-only text is always
	 * refused, and with num false any other text passes. With num true the text must be a plain
	 * decimal integer with no leading zero, unless it is a single "0". It must not be negative,
	 * and it must not be zero unless zero is true. Returning false keeps the previous stored
	 * value.
	 */
	boolean changeValue(Preference preference, Object newValue, boolean num, boolean zero) {
		boolean result = false;
		String val = newValue.toString();
		if (val != null && !val.trim().equals("")) {
			if (num) {
				try {
					// Refuses forms such as "05" or "00" that parseInt would accept, so the stored
					// text matches its number; a lone "0" still reaches the zero check.
					if (val.length() >= 2 && val.startsWith("0"))
						return result;
					int numVal = Integer.parseInt(val);
					// For example, "0" with zero false fails here, "-2" fails on its sign, and
					// "15" passes.
					if (numVal < 0 || (!zero && numVal == 0))
						return result;
				}
				catch (NumberFormatException e) {
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * Handles a difficulty choice. Value "6" enables both AI level lists so they can be set by
	 * hand. Any other value maps to a level, "1" to "5" to the same number and "7" to 6, with
	 * anything else giving 0, and locks both lists. The levels are written only when the choice
	 * differs from the stored difficulty, so calls from setSummary, which pass the stored value,
	 * leave them alone. Always returns true, and value must parse as an integer.
	 */
	boolean setDifficulty(String value) {
		int index = Integer.parseInt(value);
		ListPreference ai1Level = (ListPreference)getPreferenceScreen().findPreference("ai1_level");
		ListPreference ai2Level = (ListPreference)getPreferenceScreen().findPreference("ai2_level");
		if (value.equals(String.valueOf(6))) {
			ai1Level.setEnabled(true);
			ai2Level.setEnabled(true);
		}
		else {
			ListPreference difficulty = (ListPreference)getPreferenceScreen().findPreference("difficulty");
			// When called from the change listener this is read before the new value is stored, so
			// it still holds the previous choice.
			int currentIndex = Integer.parseInt(difficulty.getValue());
			int level = 0;
			if (value.equals(String.valueOf(1))) {
				level = 1;
			}
			else if (value.equals(String.valueOf(2))) {
				level = 2;
			}
			else if (value.equals(String.valueOf(3))) {
				level = 3;
			}
			else if (value.equals(String.valueOf(4))) {
				level = 4;
			}
			else if (value.equals(String.valueOf(5))) {
				level = 5;
			}
			else if (value.equals(String.valueOf(7))) {
				level = 6;
			}
			// setValue stores the level, which triggers onSharedPreferenceChanged and a setSummary
			// refresh while the listener is registered.
			if (index != currentIndex) {
				ai1Level.setValue(String.valueOf(level));
				ai2Level.setValue(String.valueOf(level));
			}
			ai1Level.setEnabled(false);
			ai2Level.setEnabled(false);
		}
		return true;
	}
	
	/**
	 * Handles a background preset choice. The custom index from GameSettings enables the three RGB
	 * fields for typing. Any other index copies that preset's channel values from BackgroundColor
	 * into the fields, but only when it differs from the stored index, and then locks the fields.
	 * Calls from setSummary pass the stored index, so they never overwrite typed values. Always
	 * returns true, and value must parse as an integer.
	 */
	boolean setBackgroundColor(String value) {
		int index = Integer.parseInt(value);
		EditTextPreference editRed = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_red");
		EditTextPreference editGreen = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_green");
		EditTextPreference editBlue = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_blue");
		if (index == GameSettings.BACKGROUND_CUSTOM) {
			editRed.setEnabled(true);
			editGreen.setEnabled(true);
			editBlue.setEnabled(true);
		}
		else {
			ListPreference bgColor = (ListPreference)getPreferenceScreen().findPreference("bg_color");
			int currentIndex = Integer.parseInt(bgColor.getValue());
			if (index != currentIndex) {
				int red = BackgroundColor.getRed(index);
				int green = BackgroundColor.getGreen(index);
				int blue = BackgroundColor.getBlue(index);
				// setText stores each channel, so the saved red, green and blue values follow the
				// preset, not just the displayed text.
				editRed.setText(String.valueOf(red));
				editGreen.setText(String.valueOf(green));
				editBlue.setText(String.valueOf(blue));
			}
			editRed.setEnabled(false);
			editGreen.setEnabled(false);
			editBlue.setEnabled(false);
		}
		return true;
	}

	/**
	 * Validates a typed number against inclusive bounds read from two string resources. Blank
	 * text, leading zeros such as "07" and non-integers are refused before any bound is read. With
	 * bounds 50 and 200, "200" passes, "201" and "49" fail, and "050" fails on its leading zero.
	 * Both bound resources must hold integers, or parseInt throws.
	 */
	boolean changeValueRange(Preference preference, Object newValue, int minID, int maxID) {
		boolean result = false;
		String val = newValue.toString();
		if (val != null && !val.trim().equals("") && !(val.length() >= 2 && val.startsWith("0"))) {
			int num;
			try {
				num = Integer.parseInt(val);
			}
			catch (NumberFormatException e) {
				return result;
			}
			int min = Integer.parseInt(getResources().getString(minID));
			// The max resource is read only after the lower bound has passed.
			if (min <= num) {
				int max = Integer.parseInt(getResources().getString(maxID));
				if (max >= num)
					result = true;
			}
		}
		return result;
	}
	
	/**
	 * Enables the volume field only while sound is checked; setSummary passes the check box state.
	 * Always returns true.
	 */
	boolean setSound(boolean value) {
		EditTextPreference soundVolume = (EditTextPreference)getPreferenceScreen().findPreference("sound_volume");
		if (value)
			soundVolume.setEnabled(true);
		else
			soundVolume.setEnabled(false);
		return true;
	}

	/**
	 * Zoom modes "1" and "2" lock the width and height percentages, and "3" unlocks them for
	 * typing. Any other value leaves their enabled state as it was.
	 */
	boolean setZoom(String value) {
		EditTextPreference zoomWidth = (EditTextPreference)getPreferenceScreen().findPreference("zoom_width");
		EditTextPreference zoomHeight = (EditTextPreference)getPreferenceScreen().findPreference("zoom_height");
		if (value.equals(String.valueOf(1))) {
			zoomWidth.setEnabled(false);
			zoomHeight.setEnabled(false);
		}
		else if (value.equals(String.valueOf(2))) {
			zoomWidth.setEnabled(false);
			zoomHeight.setEnabled(false);
		}
		else if (value.equals(String.valueOf(3))) {
			zoomWidth.setEnabled(true);
			zoomHeight.setEnabled(true);
		}
		return true;
	}

	/**
	 * Ramsch points value "3" disables both follow-up lists. Any other value enables the virgin
	 * list and passes the two-virgins decision to setRamschVirgin, using the virgin list's stored
	 * value, so the two rules chain. Always returns true.
	 */
	boolean setRamschPoints(String value) {
		ListPreference ramschVirgin = (ListPreference)getPreferenceScreen().findPreference("ramsch_virgin");
		ListPreference ramschTwoVirgins = (ListPreference)getPreferenceScreen().findPreference("ramsch_two_virgins");
		if (value.equals(String.valueOf(3))) {
			ramschVirgin.setEnabled(false);
			ramschTwoVirgins.setEnabled(false);
		}
		else {
			ramschVirgin.setEnabled(true);
			ramschVirgin = (ListPreference)getPreferenceScreen().findPreference("ramsch_virgin");
			setRamschVirgin(ramschVirgin.getValue());
		}
		return true;
	}

	/**
	 * Value "3" disables the two-virgins list and anything else enables it. The ramsch_virgin
	 * change listener calls this with the pending value, while setRamschPoints calls it with the
	 * stored one.
	 */
	boolean setRamschVirgin(String value) {
		ListPreference ramschTwoVirgins = (ListPreference)getPreferenceScreen().findPreference("ramsch_two_virgins");
		if (value.equals(String.valueOf(3)))
			ramschTwoVirgins.setEnabled(false);
		else
			ramschTwoVirgins.setEnabled(true);
		return true;
	}

	/**
	 * Writes the pd_* resource default into every setting listed here. setValue, setText and
	 * setChecked store values without calling the change listeners wired in onCreate, so no
	 * validation runs and setBackgroundColor copies no preset. Each stored change still reaches
	 * onSharedPreferenceChanged, which refreshes the summaries and enabled states.
	 */
	void resetSettings() {
		ListPreference opponent = (ListPreference)getPreferenceScreen().findPreference("opponent");
		opponent.setValue(getDefaultStringValue(R.string.pd_opponent));
		ListPreference difficulty = (ListPreference)getPreferenceScreen().findPreference("difficulty");
		difficulty.setValue(getDefaultStringValue(R.string.pd_difficulty));
		ListPreference ai1Level = (ListPreference)getPreferenceScreen().findPreference("ai1_level");
		ai1Level.setValue(getDefaultStringValue(R.string.pd_ai1_level));
		ListPreference ai2Level = (ListPreference)getPreferenceScreen().findPreference("ai2_level");
		ai2Level.setValue(getDefaultStringValue(R.string.pd_ai2_level));
		EditTextPreference playerName = (EditTextPreference)getPreferenceScreen().findPreference("player_name");
		playerName.setText(getDefaultStringValue(R.string.pd_player_name));
		EditTextPreference ai1Name = (EditTextPreference)getPreferenceScreen().findPreference("ai1_name");
		ai1Name.setText(getDefaultStringValue(R.string.pd_ai1_name));
		EditTextPreference ai2Name = (EditTextPreference)getPreferenceScreen().findPreference("ai2_name");
		ai2Name.setText(getDefaultStringValue(R.string.pd_ai2_name));
		ListPreference firstDealer = (ListPreference)getPreferenceScreen().findPreference("first_dealer");
		firstDealer.setValue(getDefaultStringValue(R.string.pd_first_dealer));
		CheckBoxPreference tournament = (CheckBoxPreference)getPreferenceScreen().findPreference("tournament");
		tournament.setChecked(getDefaultBooleanValue(R.string.pd_tournament));
		EditTextPreference rounds = (EditTextPreference)getPreferenceScreen().findPreference("rounds");
		rounds.setText(getDefaultStringValue(R.string.pd_rounds));
		ListPreference grand = (ListPreference)getPreferenceScreen().findPreference("grand");
		grand.setValue(getDefaultStringValue(R.string.pd_grand));
		ListPreference nullGame = (ListPreference)getPreferenceScreen().findPreference("null");
		nullGame.setValue(getDefaultStringValue(R.string.pd_null));
		ListPreference handGame = (ListPreference)getPreferenceScreen().findPreference("hand_game");
		handGame.setValue(getDefaultStringValue(R.string.pd_hand_game));
		CheckBoxPreference concede = (CheckBoxPreference)getPreferenceScreen().findPreference("concede");
		concede.setChecked(getDefaultBooleanValue(R.string.pd_concede));
		CheckBoxPreference kontra = (CheckBoxPreference)getPreferenceScreen().findPreference("kontra");
		kontra.setChecked(getDefaultBooleanValue(R.string.pd_kontra));
		ListPreference ramschPoints = (ListPreference)getPreferenceScreen().findPreference("ramsch_points");
		ramschPoints.setValue(getDefaultStringValue(R.string.pd_ramsch_points));
		ListPreference ramschVirgin = (ListPreference)getPreferenceScreen().findPreference("ramsch_virgin");
		ramschVirgin.setValue(getDefaultStringValue(R.string.pd_ramsch_virgin));
		ListPreference ramschTwoVirgins = (ListPreference)getPreferenceScreen().findPreference("ramsch_two_virgins");
		ramschTwoVirgins.setValue(getDefaultStringValue(R.string.pd_ramsch_two_virgins));
		CheckBoxPreference faceDown = (CheckBoxPreference)getPreferenceScreen().findPreference("face_down");
		faceDown.setChecked(getDefaultBooleanValue(R.string.pd_face_down));
		ListPreference sort = (ListPreference)getPreferenceScreen().findPreference("sort");
		sort.setValue(getDefaultStringValue(R.string.pd_sort));
		ListPreference animation = (ListPreference)getPreferenceScreen().findPreference("animation");
		animation.setValue(getDefaultStringValue(R.string.pd_animation));
		// The preset is written first and the channels after it, so the channel defaults written
		// below are what stay stored, whatever preset the bg_color default selects.
		ListPreference bgColor = (ListPreference)getPreferenceScreen().findPreference("bg_color");
		bgColor.setValue(getDefaultStringValue(R.string.pd_bg_color));
		EditTextPreference bgColorRed = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_red");
		bgColorRed.setText(getDefaultStringValue(R.string.pd_bg_color_red));
		EditTextPreference bgColorGreen = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_green");
		bgColorGreen.setText(getDefaultStringValue(R.string.pd_bg_color_green));
		EditTextPreference bgColorBlue = (EditTextPreference)getPreferenceScreen().findPreference("bg_color_blue");
		bgColorBlue.setText(getDefaultStringValue(R.string.pd_bg_color_blue));
		CheckBoxPreference buttons = (CheckBoxPreference)getPreferenceScreen().findPreference("buttons");
		buttons.setChecked(getDefaultBooleanValue(R.string.pd_buttons));
		CheckBoxPreference buttonArea = (CheckBoxPreference)getPreferenceScreen().findPreference("button_area");
		buttonArea.setChecked(getDefaultBooleanValue(R.string.pd_button_area));
		CheckBoxPreference confirm = (CheckBoxPreference)getPreferenceScreen().findPreference("confirm");
		confirm.setChecked(getDefaultBooleanValue(R.string.pd_confirm));
		ListPreference control = (ListPreference)getPreferenceScreen().findPreference("control");
		control.setValue(getDefaultStringValue(R.string.pd_control));
		ListPreference cardBack = (ListPreference)getPreferenceScreen().findPreference("card_back");
		cardBack.setValue(getDefaultStringValue(R.string.pd_card_back));
		ListPreference cardFace = (ListPreference)getPreferenceScreen().findPreference("card_face");
		cardFace.setValue(getDefaultStringValue(R.string.pd_card_face));
		CheckBoxPreference save = (CheckBoxPreference)getPreferenceScreen().findPreference("save");
		save.setChecked(getDefaultBooleanValue(R.string.pd_save));
		ListPreference screen = (ListPreference)getPreferenceScreen().findPreference("screen_orientation");
		screen.setValue(getDefaultStringValue(R.string.pd_screen_orientation));
		CheckBoxPreference sound = (CheckBoxPreference)getPreferenceScreen().findPreference("sound");
		sound.setChecked(getDefaultBooleanValue(R.string.pd_sound));
		EditTextPreference soundVolume = (EditTextPreference)getPreferenceScreen().findPreference("sound_volume");
		soundVolume.setText(getDefaultStringValue(R.string.pd_sound_volume));
		ListPreference zoom = (ListPreference)getPreferenceScreen().findPreference("zoom");
		zoom.setValue(getDefaultStringValue(R.string.pd_zoom));
		EditTextPreference zoomWidth = (EditTextPreference)getPreferenceScreen().findPreference("zoom_width");
		zoomWidth.setText(getDefaultStringValue(R.string.pd_zoom_width));
		EditTextPreference zoomHeight = (EditTextPreference)getPreferenceScreen().findPreference("zoom_height");
		zoomHeight.setText(getDefaultStringValue(R.string.pd_zoom_height));
		CheckBoxPreference turningOn = (CheckBoxPreference)getPreferenceScreen().findPreference("turning_on");
		turningOn.setChecked(getDefaultBooleanValue(R.string.pd_turning_on));
		ListPreference discoverable = (ListPreference)getPreferenceScreen().findPreference("discoverable");
		discoverable.setValue(getDefaultStringValue(R.string.pd_discoverable));
		EditTextPreference port = (EditTextPreference)getPreferenceScreen().findPreference("port");
		port.setText(getDefaultStringValue(R.string.pd_port));
	}
	
	/**
	 * Returns the default text for a setting, taken from resources.
	 */
	String getDefaultStringValue(int id) {
		return getResources().getString(id);
	}
	
	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case, so any other resource
	 * text counts as false.
	 */
	boolean getDefaultBooleanValue(int id) {
		String value = getResources().getString(id);
		return Boolean.parseBoolean(value);
	}
	
}
