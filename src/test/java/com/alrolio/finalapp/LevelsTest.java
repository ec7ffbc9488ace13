/*
 * Plays every level activity, five-by-five and six-by-six. The won test reads the minimum turns
 * from the turns label and lets Board solve the lights by taps. It then checks the won panel's
 * scores, the saved best, total and unlock key, and the next-level and replay buttons. The lost
 * test taps one light fifty times without winning, then checks game over, the restart tap, refresh
 * and back.
 */
package com.alrolio.finalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every 5X5 and 6X6 level, each its own class, played as a player plays it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "Level_{0}_{1}")
    public static List<Object[]> levels() {
        List<Object[]> all = new ArrayList<>();
        // Two sizes by thirty levels give sixty cases, each named after its level class, such as
        // Level_6_14.
        for (int size = 5; size <= 6; size++)
            for (int n = 1; n <= 30; n++)
                all.add(new Object[] {size, n});
        return all;
    }

    private final int size, n;
    private Activity level;

    public LevelsTest(int size, int n) {
        this.size = size;
        this.n = n;
    }

    private Activity start() throws ClassNotFoundException {
        // The class is looked up by name, so a missing level fails with ClassNotFoundException;
        // setup runs create, start and resume before any view is read.
        level = Robolectric.buildActivity(Class.forName("com.alrolio.finalapp.Level_" + size + "_" + n)
                .asSubclass(Activity.class)).setup().get();
        return level;
    }

    private String text(int id) {
        return ((TextView) level.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return level.findViewById(id).getVisibility();
    }

    /** The button in levelWonLayout with this word on it. */
    static View wonButton(Activity level, String word) {
        ViewGroup panel = level.findViewById(R.id.levelWonLayout);
        // Only direct children of the panel are searched; when no button has this exact text, the
        // AssertionError carries the word.
        for (int i = 0; i < panel.getChildCount(); i++)
            if (panel.getChildAt(i) instanceof android.widget.Button
                    && word.equals(((TextView) panel.getChildAt(i)).getText().toString()))
                return panel.getChildAt(i);
        throw new AssertionError(word);
    }

    @Test
    public void solvedWithinFiftyTurnsShowsWonPanelSavesScoreAndUnlocksNext() throws Exception {
        start();
        assertEquals("LEVEL " + n, text(R.id.levelValue));
        // The label must read exactly Turns 0 followed by the minimum in brackets, such as Turns
        // 0(4); the failure message shows the real text.
        Matcher m = Pattern.compile("Turns 0\\((\\d+)\\)").matcher(text(R.id.turnsValue));
        assertTrue(text(R.id.turnsValue), m.matches());
        int min = Integer.parseInt(m.group(1));

        int taps = new Board(level, size).solve();

        assertEquals(View.VISIBLE, visibility(R.id.levelWonLayout));
        assertEquals("Turns " + taps + "(" + min + ")", text(R.id.turnsValue));
        // Each turn over the minimum costs 20 points, and fewer taps than the minimum still score
        // 1000: with a minimum of 4, six taps give 1000 - 40 = 960.
        int score = 1000 - 20 * Math.max(0, taps - min);
        assertEquals("CURRENT SCORE : " + score, text(R.id.levelWonScore));
        assertEquals("YOUR LEVEL BEST : " + score, text(R.id.levelWonLevelBest));
        // Each test starts with empty prefs, so this level's best and the total both equal the one
        // score just won.
        assertEquals("TOTAL SCORE : " + score, text(R.id.levelWonTotalScore));
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        assertEquals(score, prefs.getInt("levelBest" + size + n, -1));
        assertEquals(score, prefs.getInt("totalScore", -1));
        // The unlock key joins size and next level, so winning Level_5_7 sets 58; the last level
        // unlocks nothing.
        assertEquals(n < 30, prefs.getBoolean("" + size + (n + 1), false));

        wonButton(level, "NEXT LEVEL").performClick();
        String next = n < 30 ? "Level_" + size + "_" + (n + 1) : "MainMenu";
        assertEquals("com.alrolio.finalapp." + next,
                shadowOf(level).getNextStartedActivity().getComponent().getClassName());

        wonButton(level, "PLAY AGAIN").performClick();
        assertEquals(View.INVISIBLE, visibility(R.id.levelWonLayout));
        assertEquals("Turns 0(" + min + ")", text(R.id.turnsValue));
    }

    @Test
    public void fiftyTurnsUnsolvedShowGameOverAndATapRestarts() throws Exception {
        start();
        Board board = new Board(level, size);
        // Tapping the same light twice restores the board, so the fifty taps only swap between the
        // start board and one tapped board; a light whose tap leaves two colours keeps the tapped
        // board from winning.
        int row = 0, col = 0;
        while (board.solvesInOne(row, col))
            col++;
        // Forty-nine turns must leave game over hidden, so the panel appears on the fiftieth tap
        // and not before.
        for (int turn = 1; turn <= 49; turn++)
            board.tap(row, col);
        assertEquals(View.INVISIBLE, visibility(R.id.gameOverLayout));
        board.tap(row, col);
        assertEquals(View.VISIBLE, visibility(R.id.gameOverLayout));
        assertTrue(text(R.id.turnsValue), text(R.id.turnsValue).startsWith("Turns 50("));

        Board.tap(level.findViewById(R.id.gameOverLayout));
        assertEquals(View.INVISIBLE, visibility(R.id.gameOverLayout));
        assertTrue(text(R.id.turnsValue).startsWith("Turns 0("));

        board.tap(row, col);
        level.findViewById(R.id.refreshButton).performClick();
        assertTrue(text(R.id.turnsValue).startsWith("Turns 0("));

        level.onBackPressed();
        assertEquals(MainMenu.class.getName(),
                shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }
}
