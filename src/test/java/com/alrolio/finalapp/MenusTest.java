/*
 * Opens each of the four level menu pages, two per board size. It checks which of a page's fifteen
 * level buttons are enabled from the unlock keys in prefs, and that a tap on an enabled button
 * starts that level while a disabled one starts nothing. It also checks that the arrow and back
 * buttons reach the other page and the main menu.
 */
package com.alrolio.finalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The four level menu pages, each its own class, used as a player uses them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenusTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "Level_Menu_{0}_{1}")
    public static List<Object[]> pages() {
        // Page 1 lists levels 1 to 15 and page 2 levels 16 to 30 of its size.
        return Arrays.asList(new Object[] {5, 1}, new Object[] {5, 2}, new Object[] {6, 1},
                new Object[] {6, 2});
    }

    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10,
            R.id.button11, R.id.button12, R.id.button13, R.id.button14, R.id.button15};

    private final int size, page;

    public MenusTest(int size, int page) {
        this.size = size;
        this.page = page;
    }

    private Activity open() throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName("com.alrolio.finalapp.Level_Menu_" + size
                + "_" + page).asSubclass(Activity.class)).setup().get();
    }

    /**
     * Returns the short class name of the started activity, such as .Level_5_1 with its leading
     * dot, or null when the tap started nothing.
     */
    private static String tap(Activity menu, View v) {
        Board.tap(v);
        android.content.Intent next = shadowOf(menu).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void levelsOpenByTheirKeysAndStartWhenTapped() throws Exception {
        Activity menu = open();
        assertEquals(size + "X" + size, ((TextView) menu.findViewById(R.id.levelMenuTitle)).getText());
        int first = page == 1 ? 1 : 16;
        for (int i = 0; i < 15; i++) {
            Button b = menu.findViewById(BUTTONS[i]);
            assertEquals("" + (first + i), b.getText().toString());
            // With fresh prefs only level 1 is open, so on page 2 every button is disabled and its
            // tap starts nothing.
            boolean open = first + i == 1;
            assertEquals("level " + (first + i), open, b.isEnabled());
            assertEquals(open ? ".Level_" + size + "_1" : null, tap(menu, b));
        }

        // Won levels save the next level's key: every other level is now open.
        SharedPreferences.Editor keys = RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit();
        // Writes keys for even levels only, such as 52 up to 530 for size 5; the menu is then
        // reopened because it reads the keys when created.
        for (int level = 2; level <= 30; level += 2)
            keys.putBoolean("" + size + level, true);
        keys.commit();
        menu = open();
        for (int i = 0; i < 15; i++) {
            int level = first + i;
            Button b = menu.findViewById(BUTTONS[i]);
            // On page 2 this opens 16, 18 and so on up to 30 and leaves the odd levels closed;
            // level 1 is open without any key.
            boolean open = level == 1 || level % 2 == 0;
            assertEquals("level " + level, open, b.isEnabled());
            assertEquals(open ? ".Level_" + size + "_" + level : null, tap(menu, b));
        }
    }

    @Test
    public void theArrowPagesAndBackGoesToTheMainMenu() throws Exception {
        Activity menu = open();
        Button next = menu.findViewById(R.id.nextButton);
        Button pre = menu.findViewById(R.id.preButton);
        // Page 1 shows only the next arrow and page 2 only the previous arrow, with the hidden one
        // kept at alpha 0.
        Button shown = page == 1 ? next : pre;
        assertEquals(1f, shown.getAlpha(), 0);
        assertEquals(0f, (page == 1 ? pre : next).getAlpha(), 0);
        assertEquals(page == 1 ? R.drawable.next : R.drawable.pre,
                shadowOf(shown.getBackground()).getCreatedFromResId());

        long t = SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding the arrow marks the whole menu bar pressed, and releasing it clears that state.
        assertTrue(menu.findViewById(R.id.level_menu_bar).isPressed());
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(menu.findViewById(R.id.level_menu_bar).isPressed());
        // 3 - page swaps 1 and 2, so each page's arrow opens the other page.
        assertEquals(".Level_Menu_" + size + "_" + (3 - page),
                shadowOf(menu).getNextStartedActivity().getComponent().getShortClassName());

        menu.onBackPressed();
        assertEquals(".MainMenu",
                shadowOf(menu).getNextStartedActivity().getComponent().getShortClassName());
    }
}
