/*
 * Lists the first fifteen 6X6 levels as a grid of buttons and starts the matching level screen
 * when one is released. onCreate reuses a single button field to wire each slot of the shared
 * level_layout: it attaches this activity as the touch listener, sets the level number as the
 * label and enables the slot when the "UserInfo" preferences hold true under "6" followed by that
 * number. onTouch routes ACTION_DOWN and ACTION_UP by view id, with nextButton leading to
 * Level_Menu_6_2 for levels 16 to 30.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Level_Menu_6_1 extends Activity implements View.OnTouchListener {

	/**
	 * Its pressed state is set and cleared together with nextButton's, so both show touch feedback
	 * at once.
	 */
	LinearLayout menuBar;
	TextView titleView;
	/**
	 * Working handle reused for every slot in onCreate; afterwards it still points at button15,
	 * and onTouch works from its View argument instead.
	 */
	Button button;
	/**
	 * Only read here; the unlock flags in "UserInfo" are never written by this class.
	 */
	SharedPreferences prefs;

	/**
	 * Back starts MainMenu as a new screen and finishes this menu.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainMenu.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// level_layout is shared with Level_Menu_6_2, so the same ids button1 to button15 stand
		// for different levels there.
		setContentView(R.layout.level_layout);

		prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

		menuBar = (LinearLayout) findViewById(R.id.level_menu_bar);
		titleView = (TextView) findViewById(R.id.levelMenuTitle);
		titleView.setText("6X6");

		button = (Button) findViewById(R.id.nextButton);
		// Only this page sets up nextButton; Level_Menu_6_2 makes preButton opaque in the same
		// way.
		button.setAlpha(1.0f);
		button.setBackgroundResource(R.drawable.next);
		button.setOnTouchListener(this);

		// Level 1 reads no flag, so code never changes its enabled state.
		button = (Button) findViewById(R.id.button1);
		button.setOnTouchListener(this);
		button.setText("1");

		button = (Button) findViewById(R.id.button2);
		button.setOnTouchListener(this);
		button.setText("2");
		// The key is "6" plus the level number, so level 2 reads "62"; a missing key counts as
		// false, and since only setEnabled(true) is called, a locked slot keeps whatever enabled
		// state the layout gives it.
		if (prefs.getBoolean("62", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button3);
		button.setOnTouchListener(this);
		button.setText("3");
		if (prefs.getBoolean("63", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button4);
		button.setOnTouchListener(this);
		button.setText("4");
		if (prefs.getBoolean("64", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button5);
		button.setOnTouchListener(this);
		button.setText("5");
		if (prefs.getBoolean("65", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button6);
		button.setOnTouchListener(this);
		button.setText("6");
		if (prefs.getBoolean("66", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button7);
		button.setOnTouchListener(this);
		button.setText("7");
		if (prefs.getBoolean("67", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button8);
		button.setOnTouchListener(this);
		button.setText("8");
		if (prefs.getBoolean("68", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button9);
		button.setOnTouchListener(this);
		button.setText("9");
		if (prefs.getBoolean("69", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button10);
		button.setOnTouchListener(this);
		button.setText("10");
		// Keys are plain concatenation with no zero padding: level 10 reads "610".
		if (prefs.getBoolean("610", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button11);
		button.setOnTouchListener(this);
		button.setText("11");
		if (prefs.getBoolean("611", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button12);
		button.setOnTouchListener(this);
		button.setText("12");
		if (prefs.getBoolean("612", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button13);
		button.setOnTouchListener(this);
		button.setText("13");
		if (prefs.getBoolean("613", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button14);
		button.setOnTouchListener(this);
		button.setText("14");
		if (prefs.getBoolean("614", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button15);
		button.setOnTouchListener(this);
		button.setText("15");
		if (prefs.getBoolean("615", false))
			button.setEnabled(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// On release the pressed look is cleared first, then every id is tested in turn; ids in
		// one layout are distinct, so at most one branch starts an activity.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			v.setPressed(false);

			// menuBar is only touched for nextButton, matching the down branch below.
			if (v.getId() == R.id.nextButton)
				menuBar.setPressed(false);
			if (v.getId() == R.id.button1) {
				// On this page slot n opens Level_6_n, e.g. button1 opens Level_6_1.
				Intent intent = new Intent(this, Level_6_1.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button2) {
				Intent intent = new Intent(this, Level_6_2.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button3) {
				Intent intent = new Intent(this, Level_6_3.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button4) {
				Intent intent = new Intent(this, Level_6_4.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button5) {
				Intent intent = new Intent(this, Level_6_5.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button6) {
				Intent intent = new Intent(this, Level_6_6.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button7) {
				Intent intent = new Intent(this, Level_6_7.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button8) {
				Intent intent = new Intent(this, Level_6_8.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button9) {
				Intent intent = new Intent(this, Level_6_9.class);
				startActivity(intent);
			}
			// button10 is labelled "10", gated by "610" and opens Level_6_10.
			if (v.getId() == R.id.button10) {
				Intent intent = new Intent(this, Level_6_10.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button11) {
				Intent intent = new Intent(this, Level_6_11.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button12) {
				Intent intent = new Intent(this, Level_6_12.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button13) {
				Intent intent = new Intent(this, Level_6_13.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button14) {
				Intent intent = new Intent(this, Level_6_14.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button15) {
				Intent intent = new Intent(this, Level_6_15.class);
				startActivity(intent);
			}
			// This menu is not finished, so Back from Level_Menu_6_2 is what leaves it on the
			// stack.
			if (v.getId() == R.id.nextButton) {
				Intent intent = new Intent(this, Level_Menu_6_2.class);
				startActivity(intent);
			}

		}
		// Down only sets the pressed look; navigation waits for the release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setPressed(true);
			if (v.getId() == R.id.nextButton)
				menuBar.setPressed(true);
		}

		// Returning true for every action, moves included, keeps the rest of the gesture coming
		// here and stops the buttons' own click handling.
		return true;
	}

}
