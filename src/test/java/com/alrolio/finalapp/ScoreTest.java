/*
 * Checks that winning a level below its saved best changes neither the best nor the total. A total
 * of 5000 and a best of 900 are saved first, then Level_5_2 is solved by Board.
 */
package com.alrolio.finalapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The total holds each level's best once: a lower score changes neither. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    private SharedPreferences prefs;

    @Before
    public void saved() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE);
        // commit stores both keys before the level activity reads them in onCreate.
        prefs.edit().putInt("totalScore", 5000).putInt("levelBest52", 900).commit();
    }

    @Test
    public void aLowerScoreLeavesTheBestAndTheTotal() {
        Level_5_2 level = Robolectric.buildActivity(Level_5_2.class).setup().get();
        int taps = new Board(level, 5).solve();
        // Uses 2 as this level's minimum turns, so eight taps would show 1000 - 120 = 880, under
        // the saved best of 900.
        assertEquals("CURRENT SCORE : " + (1000 - 20 * (taps - 2)),
                ((TextView) level.findViewById(R.id.levelWonScore)).getText());
        assertEquals("YOUR LEVEL BEST : 900",
                ((TextView) level.findViewById(R.id.levelWonLevelBest)).getText());
        assertEquals(900, prefs.getInt("levelBest52", -1));
        assertEquals(5000, prefs.getInt("totalScore", -1));
    }
}
