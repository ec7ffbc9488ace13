/*
 * Exercises the main menu with a saved total of 4380, written before each test so the menu reads
 * it when created. Tests press buttons by touch or click and read started intents one at a time.
 * They cover menu navigation, the rate button's drawables with its market and web links, and two
 * share buttons carrying the saved score. They also cover the leaderboard, whose connection is
 * reported only once the main looper runs. Back first disconnects a connected client and otherwise
 * goes home.
 */
package com.alrolio.finalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The web listing address; the rate fallback must open it and both share texts must contain
     * it.
     */
    static final String LINK = "http://play.google.com/store/apps/details?id=com.alrolio.finalapp";

    private MainMenu menu;

    @Before
    public void start() {
        // commit writes synchronously, so the value is stored before the activity is built on the
        // next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
                .edit().putInt("totalScore", 4380).commit();
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    /** The menu button with this word on it. */
    static Button button(Activity activity, String word) {
        // Assumes the content view's first child holds only buttons; any other child fails the
        // cast, and an unmatched word fails with an AssertionError naming it.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup menuLayout = (ViewGroup) root.getChildAt(0);
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            Button b = (Button) menuLayout.getChildAt(i);
            if (word.equals(b.getText().toString()))
                return b;
        }
        throw new AssertionError(word);
    }

    /**
     * Sends one event at a single point, so a test can check the state between a press and its
     * release.
     */
    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    private Intent started() {
        // Robolectric removes the intent it returns, so each call yields the next started activity
        // and null once none is left; assertNull after a press means nothing was started.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void opensFullScreenWithItsButtons() {
        assertTrue((menu.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (String word : new String[] {"5X5", "6X6", "HOW TO PLAY", "LEADERBOARD"})
            assertEquals(View.VISIBLE, button(menu, word).getVisibility());
        for (Button b : new Button[] {menu.rateButton, menu.fbShareButton, menu.googleButton})
            assertEquals(View.VISIBLE, b.getVisibility());
        assertNotNull(menu.googleButton.getTypeface());

        button(menu, "HOW TO PLAY").performClick();
        assertEquals(How_To_Play.class.getName(), started().getComponent().getClassName());
        button(menu, "5X5").performClick();
        assertEquals(Level_Menu_5_1.class.getName(), started().getComponent().getClassName());
        button(menu, "6X6").performClick();
        assertEquals(Level_Menu_6_1.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void rateSwapsBackgroundsAndOpensTheMarketListing() {
        // A press alone swaps in the pressed drawable and starts nothing; the release restores the
        // normal drawable and starts the market view.
        touch(menu.rateButton, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.rates,
                shadowOf(menu.rateButton.getBackground()).getCreatedFromResId());
        assertNull(started());
        touch(menu.rateButton, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.rate,
                shadowOf(menu.rateButton.getBackground()).getCreatedFromResId());
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.alrolio.finalapp", market.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebListingWhenNoAppTakesTheMarketLink() {
        // With activity checking on, starting an intent that no activity resolves throws; only the
        // web address gets a resolver, so the market intent fails and the menu must fall back to
        // the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), browser);

        touch(menu.rateButton, MotionEvent.ACTION_UP);

        assertEquals(LINK, started().getDataString());
    }

    @Test
    public void facebookShareHandsTheLinkWithTheSavedScoreToTheShareDialog() {
        touch(menu.fbShareButton, MotionEvent.ACTION_DOWN);
        // The text colour leaves white while held down and returns to white on release.
        assertNotEquals(Color.WHITE, menu.fbShareButton.getCurrentTextColor());
        assertNull(started());
        touch(menu.fbShareButton, MotionEvent.ACTION_UP);
        assertEquals(Color.WHITE, menu.fbShareButton.getCurrentTextColor());

        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("'LIGHTs' : Puzzle game", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The 4380 here comes from the prefs written in start.
        assertTrue(text, text.contains("scored a total of 4380 in 'LIGHTs'"));
        assertTrue(text, text.contains(LINK));
    }

    @Test
    public void textShareStartsAPlainTextIntentWithTheSavedScore() {
        touch(menu.googleButton, MotionEvent.ACTION_DOWN);
        assertNotEquals(Color.WHITE, menu.googleButton.getCurrentTextColor());
        touch(menu.googleButton, MotionEvent.ACTION_UP);

        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("scored a total of 4380 in 'LIGHTs'"));
        assertTrue(text, text.contains(LINK));
    }

    @Test
    public void leaderboardConnectsThenSubmitsTheSavedScoreAndOpensIt() {
        Button leaderboard = button(menu, "LEADERBOARD");
        leaderboard.performClick();
        // The click only asks to connect; the result is posted to the main looper, so nothing
        // starts until the looper is idled.
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idle();

        Intent shown = started();
        // After connecting, the intent carries the leaderboard id string and the saved total as a
        // long extra.
        assertEquals("CgkI4pzchY4aEAIQBw", shown.getStringExtra("leaderboard"));
        assertEquals(4380L, shown.getLongExtra("score", -1));

        // Connected: a tap submits and opens at once, and back only disconnects.
        leaderboard.performClick();
        assertNotNull(started());
        // The first back while connected only disconnects and starts nothing; the second finds no
        // connection and starts the home screen.
        menu.onBackPressed();
        assertNull(started());
        menu.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void onStopDisconnects() {
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
        button(controller.get(), "LEADERBOARD").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping must disconnect, so once the leaderboard intent is cleared a single back goes
        // straight home.
        controller.pause().stop();
        shadowOf(controller.get()).clearNextStartedActivities();
        controller.get().onBackPressed();
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void leaderboardWithoutANetworkShowsTheNetworkErrorToast() {
        // With no active network the connect attempt fails with a network error, which shows a
        // toast instead of the leaderboard.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        button(menu, "LEADERBOARD").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Network error.", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // The client never connected, so one back already goes home.
        menu.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }
}
