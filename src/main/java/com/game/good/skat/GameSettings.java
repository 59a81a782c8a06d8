/*
 * Loads the game's user settings from the app's default shared preferences into fields and exposes
 * them through getters, falling back to defaults held as string resources when a key has never
 * been stored. The static constants are the numeric codes that the integer settings hold. load()
 * must run before the getters mean anything; until then ints read 0, booleans false and strings
 * null. A second group of bt-prefixed rule and name fields is filled from outside through setters,
 * and each getBt method picks between the loaded value and its bt counterpart depending on whether
 * the opponent is OPPONENT_AI.
 */
package com.game.good.skat;

import android.preference.PreferenceManager;

public class GameSettings {
    /**
     * Codes held by the "opponent" setting; only OPPONENT_AI is compared in this class, where it
     * decides whether the getBt methods return loaded values or the bt fields.
     */
    static final int OPPONENT_AI = 1;
    static final int OPPONENT_BLUETOOTH = 2;
    static final int OPPONENT_TCPIP = 3;

    static final int AI_LEVEL1 = 1;
    static final int AI_LEVEL2 = 2;
    static final int AI_LEVEL3 = 3;
    static final int AI_LEVEL4 = 4;
    static final int AI_LEVEL5 = 5;
    static final int AI_LEVELX = 6;

    static final int DIFFICULTY_LEVEL1 = 1;
    static final int DIFFICULTY_LEVEL2 = 2;
    static final int DIFFICULTY_LEVEL3 = 3;
    static final int DIFFICULTY_LEVEL4 = 4;
    static final int DIFFICULTY_LEVEL5 = 5;
    static final int DIFFICULTY_CUSTOM = 6;
    static final int DIFFICULTY_RANDOM = 7;

    static final int SORT_DESCENDING = 1;
    static final int SORT_ASCENDING = 2;
    static final int SORT_DISABLE = 3;

    static final int FIRST_DEALER_CLOCKWISE = 1;
    static final int FIRST_DEALER_PLAYER = 2;
    static final int FIRST_DEALER_AI_EAST = 3;
    static final int FIRST_DEALER_AI_WEST = 4;
    static final int FIRST_DEALER_RANDOM = 5;

    static final int GRAND_20 = 1;
    static final int GRAND_24 = 2;

    static final int ANIMATION_SLOW = 1;
    static final int ANIMATION_MEDIUM = 2;
    static final int ANIMATION_FAST = 3;
    static final int ANIMATION_OFF = 4;

    static final int BACKGROUND_CUSTOM = 34;

    static final int CONTROL_TAP = 1;
    static final int CONTROL_TAP_AND_DRAG = 2;

    static final int CARD_FACE_IMAGES1 = 1;
    static final int CARD_FACE_IMAGES2 = 2;

    static final int CARD_BACK_IMAGES1 = 1;
    static final int CARD_BACK_IMAGES2 = 2;
    static final int CARD_BACK_IMAGES3 = 3;
    static final int CARD_BACK_IMAGES4 = 4;
    static final int CARD_BACK_IMAGES5 = 5;
    static final int CARD_BACK_IMAGES6 = 6;
    static final int CARD_BACK_IMAGES7 = 7;
    static final int CARD_BACK_IMAGES8 = 8;
    static final int CARD_BACK_IMAGES9 = 9;
    static final int CARD_BACK_IMAGES10 = 10;
    static final int CARD_BACK_IMAGES11 = 11;
    static final int CARD_BACK_IMAGES12 = 12;
    static final int CARD_BACK_IMAGES13 = 13;
    static final int CARD_BACK_IMAGES14 = 14;
    static final int CARD_BACK_IMAGES15 = 15;
    static final int CARD_BACK_IMAGES16 = 16;

    static final int SCREEN_PORTRAIT = 1;
    static final int SCREEN_LANDSCAPE = 2;

    static final int NULL_GAME_59 = 1;
    static final int NULL_GAME_69 = 2;

    static final int HAND_GAME_DOUBLE = 1;
    static final int HAND_GAME_SINGLE = 2;

    static final int RAMSCH_POINTS_10 = 1;
    static final int RAMSCH_POINTS_CARD_POINTS = 2;
    static final int RAMSCH_POINTS_DISABLE = 3;

    static final int RAMSCH_VIRGIN_15 = 1;
    static final int RAMSCH_VIRGIN_DOUBLE = 2;
    static final int RAMSCH_VIRGIN_DISABLE = 3;

    static final int RAMSCH_TWO_VIRGINS_20 = 1;
    static final int RAMSCH_TWO_VIRGINS_120 = 2;
    static final int RAMSCH_TWO_VIRGINS_DISABLE = 3;

    static final int ZOOM_DISABLE = 1;
    static final int ZOOM_STRETCH = 2;
    static final int ZOOM_CUSTOM = 3;

    /**
     * Codes held by the "discoverable" setting; getDiscoverableDuration turns the first four into
     * the number in their names and DISCOVERABLE_DISABLE into 0.
     */
    static final int DISCOVERABLE_120 = 1;
    static final int DISCOVERABLE_180 = 2;
    static final int DISCOVERABLE_240 = 3;
    static final int DISCOVERABLE_300 = 4;
    static final int DISCOVERABLE_DISABLE = 5;

    /**
     * Every field from here through port is written only by load(), one preference key each, and
     * keeps its Java default until load() runs.
     */
    int opponent;
    int difficulty;
    int ai1Level;
    int ai2Level;
    String playerName;
    String ai1Name;
    String ai2Name;
    int firstDealer;
    boolean tournament;
    int rounds;
    int grand;
    int nullGame;
    int handGame;
    boolean concede;
    boolean kontra;
    int ramschPoints;
    int ramschVirgin;
    int ramschTwoVirgins;
    int autoSort;
    boolean autoFaceDown;
    int animation;
    int control;
    int cardFace;
    int cardBack;
    int bgColorRed;
    int bgColorGreen;
    int bgColorBlue;
    /**
     * Read from its own key, apart from the red, green and blue components loaded beside it; this
     * class never combines the four values.
     */
    int bgColor;
    boolean buttons;
    boolean buttonArea;
    boolean confirm;
    int screenOrientation;
    boolean save;
    boolean sound;
    int soundVolume;
    int zoom;
    int zoomWidth;
    int zoomHeight;
    boolean turningOn;
    int discoverable;
    int port;

    /**
     * Filled only by the setters below and read only through the getBt methods when the opponent
     * is not OPPONENT_AI; load() never touches them, so they stay false, 0 or null until set.
     */
    String btNameE;
    String btNameW;
    boolean btTournament;
    int btRounds;
    int btGrand;
    int btNullGame;
    int btHandGame;
    boolean btConcede;
    boolean btKontra;
    int btRamschPoints;
    int btRamschVirgin;
    int btRamschTwoVirgins;

    /**
     * Serves both as the source of resource defaults and as the Context for the default shared
     * preferences, so every helper below needs it non-null.
     */
    Skat context;

    /**
     * Stores the context only and reads no settings; call load() before using any getter.
     */
    public GameSettings(Skat context) {
        this.context = context;
    }

    /**
     * Each call reads every key afresh, so calling it again after the user changes settings
     * refreshes all fields. Some keys differ from their field names: "null" fills nullGame, "sort"
     * fills autoSort and "face_down" fills autoFaceDown.
     */
    public void load() {
        opponent = getIntegerPreference("opponent", R.string.pd_opponent);
        difficulty = getIntegerPreference("difficulty", R.string.pd_difficulty);
        ai1Level = getIntegerPreference("ai1_level", R.string.pd_ai1_level);
        ai2Level = getIntegerPreference("ai2_level", R.string.pd_ai2_level);
        playerName = getStringPreference("player_name", R.string.pd_player_name);
        ai1Name = getStringPreference("ai1_name", R.string.pd_ai1_name);
        ai2Name = getStringPreference("ai2_name", R.string.pd_ai2_name);
        firstDealer = getIntegerPreference("first_dealer", R.string.pd_first_dealer);
        tournament = getBooleanPreference("tournament", R.string.pd_tournament);
        rounds = getIntegerPreference("rounds", R.string.pd_rounds);
        grand = getIntegerPreference("grand", R.string.pd_grand);
        nullGame = getIntegerPreference("null", R.string.pd_null);
        handGame = getIntegerPreference("hand_game", R.string.pd_hand_game);
        concede = getBooleanPreference("concede", R.string.pd_concede);
        kontra = getBooleanPreference("kontra", R.string.pd_kontra);
        ramschPoints = getIntegerPreference("ramsch_points", R.string.pd_ramsch_points);
        ramschVirgin = getIntegerPreference("ramsch_virgin", R.string.pd_ramsch_virgin);
        ramschTwoVirgins = getIntegerPreference("ramsch_two_virgins", R.string.pd_ramsch_two_virgins);
        autoFaceDown = getBooleanPreference("face_down", R.string.pd_face_down);
        autoSort = getIntegerPreference("sort", R.string.pd_sort);
        animation = getIntegerPreference("animation", R.string.pd_animation);
        bgColor = getIntegerPreference("bg_color", R.string.pd_bg_color);
        bgColorRed = getIntegerPreference("bg_color_red", R.string.pd_bg_color_red);
        bgColorGreen = getIntegerPreference("bg_color_green", R.string.pd_bg_color_green);
        bgColorBlue = getIntegerPreference("bg_color_blue", R.string.pd_bg_color_blue);
        buttons = getBooleanPreference("buttons", R.string.pd_buttons);
        buttonArea = getBooleanPreference("button_area", R.string.pd_button_area);
        confirm = getBooleanPreference("confirm", R.string.pd_confirm);
        control = getIntegerPreference("control", R.string.pd_control);
        cardBack = getIntegerPreference("card_back", R.string.pd_card_back);
        cardFace = getIntegerPreference("card_face", R.string.pd_card_face);
        save = getBooleanPreference("save", R.string.pd_save);
        screenOrientation = getIntegerPreference("screen_orientation", R.string.pd_screen_orientation);
        sound = getBooleanPreference("sound", R.string.pd_sound);
        soundVolume = getIntegerPreference("sound_volume", R.string.pd_sound_volume);
        zoom = getIntegerPreference("zoom", R.string.pd_zoom);
        zoomWidth = getIntegerPreference("zoom_width", R.string.pd_zoom_width);
        zoomHeight = getIntegerPreference("zoom_height", R.string.pd_zoom_height);
        turningOn = getBooleanPreference("turning_on", R.string.pd_turning_on);
        discoverable = getIntegerPreference("discoverable", R.string.pd_discoverable);
        port = getIntegerPreference("port", R.string.pd_port);
    }

    /**
     * Integer settings are stored as strings, so the stored text, or the resource default when the
     * key is absent, is parsed; a stored "3" gives 3. Text that is not a number makes
     * Integer.parseInt throw NumberFormatException, and a key stored with a non-string type makes
     * getString throw ClassCastException.
     */
    int getIntegerPreference(String val, int id) {
        String defaultValue = context.getResources().getString(id);
        final String value = PreferenceManager.getDefaultSharedPreferences(context).getString(val, defaultValue);
        return Integer.parseInt(value);
    }

    /**
     * The resource default is text, and Boolean.parseBoolean yields true only for "true" in any
     * letter case, so any other default text becomes false. A stored value is returned as it is
     * and the default is used only when the key is absent.
     */
    boolean getBooleanPreference(String val, int id) {
        String defaultValue = context.getResources().getString(id);
        boolean defaultValueBoolean = Boolean.parseBoolean(defaultValue);
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(val, defaultValueBoolean);
    }

    /**
     * Returns the stored string when the key exists, otherwise the resource text for id.
     */
    String getStringPreference(String val, int id) {
        String defaultValue = context.getResources().getString(id);
        return PreferenceManager.getDefaultSharedPreferences(context).getString(val, defaultValue);
    }

    /**
     * This getter and the plain getters below return the value from the latest load() without
     * reading preferences again.
     */
    public int getOpponent() {
        return opponent;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getAI1Level() {
        return ai1Level;
    }

    public int getAI2Level() {
        return ai2Level;
    }

    public String getAI1Name() {
        return ai1Name;
    }

    public String getAI2Name() {
        return ai2Name;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getFirstDealer() {
        return firstDealer;
    }

    public boolean getTournament() {
        return tournament;
    }

    public int getRounds() {
        return rounds;
    }

    public int getGrand() {
        return grand;
    }

    public int getNullGame() {
        return nullGame;
    }

    public int getHandGame() {
        return handGame;
    }

    public boolean getConcede() {
        return concede;
    }

    public boolean getKontra() {
        return kontra;
    }

    public int getRamschPoints() {
        return ramschPoints;
    }

    public int getRamschVirgin() {
        return ramschVirgin;
    }

    public int getRamschTwoVirgins() {
        return ramschTwoVirgins;
    }

    public boolean getAutoFaceDown() {
        return autoFaceDown;
    }

    public int getAutoSort() {
        return autoSort;
    }

    public int getAnimation() {
        return animation;
    }

    public int getBackgroundColor() {
        return bgColor;
    }

    public int getBackgroundColorRed() {
        return bgColorRed;
    }

    public int getBackgroundColorGreen() {
        return bgColorGreen;
    }

    public int getBackgroundColorBlue() {
        return bgColorBlue;
    }

    public boolean getButtons() {
        return buttons;
    }

    public boolean getButtonArea() {
        return buttonArea;
    }

    public boolean getConfirm() {
        return confirm;
    }

    public int getControl() {
        return control;
    }

    public int getCardBack() {
        return cardBack;
    }

    public int getCardFace() {
        return cardFace;
    }

    public boolean getSave() {
        return save;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean getSound() {
        return sound;
    }

    public int getSoundVolume() {
        return soundVolume;
    }

    public int getZoom() {return zoom;}

    public int getZoomWidth() {
        return zoomWidth;
    }

    public int getZoomHeight() {
        return zoomHeight;
    }

    public boolean getTurningOn() {
        return turningOn;
    }

    public int getDiscoverable() {
        return discoverable;
    }

    /**
     * Maps the discoverable code to a number: for example a loaded 3 (DISCOVERABLE_240) returns
     * 240. DISCOVERABLE_DISABLE, any code outside 1 to 4, and the 0 held before load() all reach
     * the default branch and return 0.
     */
    public int getDiscoverableDuration() {
        int duration = 0;
        switch (discoverable) {
            case DISCOVERABLE_120: duration = 120; break;
            case DISCOVERABLE_180: duration = 180; break;
            case DISCOVERABLE_240: duration = 240; break;
            case DISCOVERABLE_300: duration = 300; break;
            default: break;
        }
        return duration;
    }

    public int getPort() {
        return port;
    }

    /**
     * Setters only store the value; it reaches callers through the matching getBt method and only
     * while the opponent is not OPPONENT_AI.
     */
    public void setBtTournament(boolean val) {
        btTournament = val;
    }

    public boolean getBtTournament() {
        // Against the AI the loaded rule is returned; for any other opponent code the bt value is
        // returned, even if never set. Before load() opponent is 0, which is not OPPONENT_AI, so
        // the bt field is chosen.
        return opponent == OPPONENT_AI ? tournament : btTournament;
    }

    public void setBtRounds(int val) {
        btRounds = val;
    }

    public int getBtRounds() {
        // Same choice as getBtTournament: loaded rounds against the AI, btRounds otherwise.
        return opponent == OPPONENT_AI ? rounds : btRounds;
    }

    public void setBtGrand(int val) {
        btGrand = val;
    }

    public int getBtGrand() {
        // Loaded grand setting against the AI, btGrand otherwise.
        return opponent == OPPONENT_AI ? grand : btGrand;
    }

    public void setBtNullGame(int val) {
        btNullGame = val;
    }

    public int getBtNullGame() {
        // Loaded nullGame code against the AI, btNullGame otherwise.
        return opponent == OPPONENT_AI ? nullGame : btNullGame;
    }

    public void setBtHandGame(int val) {
        btHandGame = val;
    }

    public int getBtHandGame() {
        // Loaded handGame code against the AI, btHandGame otherwise.
        return opponent == OPPONENT_AI ? handGame : btHandGame;
    }

    public void setBtConcede(boolean val) {
        btConcede = val;
    }

    public boolean getBtConcede() {
        // Loaded concede flag against the AI, btConcede otherwise.
        return opponent == OPPONENT_AI ? concede : btConcede;
    }

    public void setBtKontra(boolean val) {
        btKontra = val;
    }

    public boolean getBtKontra() {
        // Loaded kontra flag against the AI, btKontra otherwise.
        return opponent == OPPONENT_AI ? kontra : btKontra;
    }

    public void setBtRamschPoints(int val) {
        btRamschPoints = val;
    }

    public int getBtRamschPoints() {
        // Loaded ramschPoints code against the AI, btRamschPoints otherwise.
        return opponent == OPPONENT_AI ? ramschPoints : btRamschPoints;
    }

    public void setBtRamschVirgin(int val) {
        btRamschVirgin = val;
    }

    public int getBtRamschVirgin() {
        // Loaded ramschVirgin code against the AI, btRamschVirgin otherwise.
        return opponent == OPPONENT_AI ? ramschVirgin : btRamschVirgin;
    }

    public void setBtRamschTwoVirgins(int val) {
        btRamschTwoVirgins = val;
    }

    public int getBtRamschTwoVirgins() {
        // Loaded ramschTwoVirgins code against the AI, btRamschTwoVirgins otherwise.
        return opponent == OPPONENT_AI ? ramschTwoVirgins : btRamschTwoVirgins;
    }

    public void setBtNameW(String val) {
        btNameW = val;
    }

    public String getBtNameW() {
        // In AI games the west name comes from ai2Name; otherwise btNameW, which is null until
        // setBtNameW runs.
        return opponent == OPPONENT_AI ? ai2Name : btNameW;
    }

    public void setBtNameE(String val) {
        btNameE = val;
    }

    public String getBtNameE() {
        // In AI games the east name comes from ai1Name, the counterpart of getBtNameW; otherwise
        // btNameE, which is null until setBtNameE runs.
        return opponent == OPPONENT_AI ? ai1Name : btNameE;
    }
}
