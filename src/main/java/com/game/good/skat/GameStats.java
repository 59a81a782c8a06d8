/*
 * Keeps win and game counts for eight player slots in two parallel arrays, indexed by the slot
 * that getPlayerID derives from the opponent type and difficulty. countWins updates both arrays,
 * getWinsRate turns them into a whole percentage, and save and load store them in a private app
 * file as one "wins:total" line per slot. If a read or write fails, initData resets every count to
 * zero.
 */
package com.game.good.skat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class GameStats {
    static final String FILENAME = "stats";
    /**
     * Slot 0 is shared by Bluetooth and TCP/IP opponents, and slots 1 to 7 hold the difficulty
     * levels.
     */
    static final int PLAYER_COUNT = 8;

    long[] wins = new long[PLAYER_COUNT];
    long[] total = new long[PLAYER_COUNT];

    Context context;

    public GameStats(Context context) {
        this.context = context;
    }

    public void initData() {
        for (int i = 0; i < PLAYER_COUNT; i++) {
            wins[i] = 0;
            total[i] = 0;
        }
    }

    public long getWins(int player) {
        return wins[player];
    }

    public long getTotal(int player) {
        return total[player];
    }

    public void countWins(int player, boolean win) {
        if (win) {
            wins[player]++;
        }
        // Every game adds to total but only won games add to wins, so wins never exceeds total
        // through this method.
        total[player]++;
    }

    public int getWinsRate(int player) {
        // Float division is truncated, so 2 wins in 3 games gives 66. With no games the result is
        // 0, which avoids dividing by zero.
        return total[player] == 0 ? 0 : (int)(100 * ((float)wins[player] / total[player]));
    }

    public int getPlayerID(int opponent, int difficulty) {
        int id = 0;
        if (opponent == GameSettings.OPPONENT_BLUETOOTH || opponent == GameSettings.OPPONENT_TCPIP) {
            id = 0;
        } else {
            switch (difficulty) {
                case GameSettings.DIFFICULTY_LEVEL1: id = 1; break;
                case GameSettings.DIFFICULTY_LEVEL2: id = 2; break;
                case GameSettings.DIFFICULTY_LEVEL3: id = 3; break;
                case GameSettings.DIFFICULTY_LEVEL4: id = 4; break;
                case GameSettings.DIFFICULTY_LEVEL5: id = 5; break;
                case GameSettings.DIFFICULTY_CUSTOM: id = 6; break;
                case GameSettings.DIFFICULTY_RANDOM: id = 7; break;
            }
        }
        return id;
    }

    public int getPlayerID(GameSettings settings) {
        int opponent = settings.getOpponent();
        int difficulty = settings.getDifficulty();
        return getPlayerID(opponent, difficulty);
    }

    public void save() {
        PrintWriter out = null;
        try {
            out = new PrintWriter(context.openFileOutput(FILENAME, Context.MODE_PRIVATE));
            for (int i = 0; i < PLAYER_COUNT; i++) {
                // For example, 3 wins in 10 games is written as "3:10".
                String line = Long.toString(wins[i]) + ":" + Long.toString(total[i]);
                out.println(line);
            }
            out.flush();
            out.close();
        } catch (IOException e) {
            initData();
        } finally {
            if (out != null) out.close();
        }
    }

    public void load() {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(context.openFileInput(FILENAME)));
            String line;
            int i = 0;
            // each line holds "wins:total" for one player
            while ((line = in.readLine()) != null) {
                // A line without a colon, a non-numeric field or more than eight lines throws a
                // RuntimeException, which is caught below and resets every slot.
                String[] field = line.split(":");
                wins[i] = Long.parseLong(field[0]);
                total[i] = Long.parseLong(field[1]);
                i++;
            }
            in.close();
        } catch (IOException e) {
            // A missing file, as before the first save, ends up here, and all slots start at zero.
            initData();
        } catch (RuntimeException e) {
            initData();
        } finally {
            if (in != null) try { in.close(); } catch (IOException e) {}
        }
    }
}
