package com.alrolio.finalapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A level starts on its designed pattern of lights. */
@RunWith(RobolectricTestRunner.class)
public class StartPatternTest {
    @Test
    public void level_6_30BrownsOnlyItsOwnCellsOfRowThree() {
        Board board = new Board(Robolectric.buildActivity(Level_6_30.class).setup().get(), 6);
        StringBuilder lights = new StringBuilder();
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 6; c++)
                lights.append(board.green(r, c) ? 'G' : '.');
            lights.append('/');
        }
        assertEquals("..GG../.GG.G./GGG..G/G..GGG/.G..G./..GG../", lights.toString());
    }
}
