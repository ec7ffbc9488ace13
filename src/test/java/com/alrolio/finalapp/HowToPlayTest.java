/*
 * Opens the rules screen with every lifecycle step run, checks its four rule lines and its scoring
 * note, then checks that back starts the main menu.
 */
package com.alrolio.finalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

    @Test
    public void showsItsFourRulesAndBackGoesToTheMainMenu() {
        How_To_Play rules = Robolectric.buildActivity(How_To_Play.class).setup().get();
        // Each of the four rule lines must begin with an asterisk and a space; a missing view
        // fails with a null or cast error instead.
        for (int id : new int[] {R.id.textView, R.id.textView2, R.id.textView3, R.id.textView4})
            assertTrue(((TextView) rules.findViewById(id)).getText().toString().startsWith("* "));
        assertTrue(rules.scoringText.getText().toString().contains("20 pts are deducted"));

        rules.onBackPressed();
        assertEquals(MainMenu.class.getName(),
                shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
    }
}
