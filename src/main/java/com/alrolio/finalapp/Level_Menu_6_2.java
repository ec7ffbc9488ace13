/*
 * Second page of the 6X6 level menu, covering levels 16 to 30 in the same level_layout slots as
 * Level_Menu_6_1. Each slot is offset by 15: button1 is labelled "16", checks the "UserInfo" flag
 * "616" and opens Level_6_16. onCreate wires every slot with this activity as touch listener, and
 * onTouch handles down and up by view id, with preButton leading back to the first page.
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

public class Level_Menu_6_2 extends Activity implements View.OnTouchListener {

	/**
	 * Its pressed state follows preButton's during a touch.
	 */
	LinearLayout menuBar;
	TextView titleView;
	/**
	 * Reused for every slot in onCreate; it ends pointing at button15.
	 */
	Button button;
	SharedPreferences prefs;

	/**
	 * Back goes straight to MainMenu, not to Level_Menu_6_1, and finishes this page.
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
		// Same layout as Level_Menu_6_1, so only labels, keys and targets differ.
		setContentView(R.layout.level_layout);

		prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

		menuBar = (LinearLayout) findViewById(R.id.level_menu_bar);
		titleView = (TextView) findViewById(R.id.levelMenuTitle);
		titleView.setText("6X6");

		button = (Button) findViewById(R.id.preButton);
		// preButton is set up here in place of nextButton, with the pre drawable.
		button.setAlpha(1.0f);
		button.setBackgroundResource(R.drawable.pre);
		button.setOnTouchListener(this);

		button = (Button) findViewById(R.id.button1);
		button.setOnTouchListener(this);
		button.setText("16");
		// This is the only slot that is also disabled when its flag is false or missing; the other
		// slots are only ever enabled.
		if (prefs.getBoolean("616", false))
			button.setEnabled(true);
		else button.setEnabled(false);
		
		button = (Button) findViewById(R.id.button2);
		button.setOnTouchListener(this);
		button.setText("17");
		// Key "617" unlocks the slot labelled "17", i.e. "6" followed by the label.
		if (prefs.getBoolean("617", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button3);
		button.setOnTouchListener(this);
		button.setText("18");
		if (prefs.getBoolean("618", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button4);
		button.setOnTouchListener(this);
		button.setText("19");
		if (prefs.getBoolean("619", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button5);
		button.setOnTouchListener(this);
		button.setText("20");
		if (prefs.getBoolean("620", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button6);
		button.setOnTouchListener(this);
		button.setText("21");
		if (prefs.getBoolean("621", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button7);
		button.setOnTouchListener(this);
		button.setText("22");
		if (prefs.getBoolean("622", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button8);
		button.setOnTouchListener(this);
		button.setText("23");
		if (prefs.getBoolean("623", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button9);
		button.setOnTouchListener(this);
		button.setText("24");
		if (prefs.getBoolean("624", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button10);
		button.setOnTouchListener(this);
		button.setText("25");
		// Slot 10 on this page is level 25: label "25", key "625", target Level_6_25.
		if (prefs.getBoolean("625", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button11);
		button.setOnTouchListener(this);
		button.setText("26");
		if (prefs.getBoolean("626", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button12);
		button.setOnTouchListener(this);
		button.setText("27");
		if (prefs.getBoolean("627", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button13);
		button.setOnTouchListener(this);
		button.setText("28");
		if (prefs.getBoolean("628", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button14);
		button.setOnTouchListener(this);
		button.setText("29");
		if (prefs.getBoolean("629", false))
			button.setEnabled(true);

		button = (Button) findViewById(R.id.button15);
		button.setOnTouchListener(this);
		button.setText("30");
		if (prefs.getBoolean("630", false))
			button.setEnabled(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The pressed look is cleared before the id checks, so it resets even for a view with no
		// branch.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			v.setPressed(false);

			if (v.getId() == R.id.preButton)
				menuBar.setPressed(false);
			if (v.getId() == R.id.button1) {
				// Slot n opens Level_6_(n+15), e.g. button1 opens Level_6_16.
				Intent intent = new Intent(this, Level_6_16.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button2) {
				Intent intent = new Intent(this, Level_6_17.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button3) {
				Intent intent = new Intent(this, Level_6_18.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button4) {
				Intent intent = new Intent(this, Level_6_19.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button5) {
				Intent intent = new Intent(this, Level_6_20.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button6) {
				Intent intent = new Intent(this, Level_6_21.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button7) {
				Intent intent = new Intent(this, Level_6_22.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button8) {
				Intent intent = new Intent(this, Level_6_23.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button9) {
				Intent intent = new Intent(this, Level_6_24.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button10) {
				Intent intent = new Intent(this, Level_6_25.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button11) {
				Intent intent = new Intent(this, Level_6_26.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button12) {
				Intent intent = new Intent(this, Level_6_27.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button13) {
				Intent intent = new Intent(this, Level_6_28.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button14) {
				Intent intent = new Intent(this, Level_6_29.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.button15) {
				Intent intent = new Intent(this, Level_6_30.class);
				startActivity(intent);
			}
			// Starts a new Level_Menu_6_1 without finishing this page, so both stay on the stack.
			if (v.getId() == R.id.preButton) {
				Intent intent = new Intent(this, Level_Menu_6_1.class);
				startActivity(intent);
			}

		}
		// Down only gives feedback; no activity starts until release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setPressed(true);
			if (v.getId() == R.id.preButton)
				menuBar.setPressed(true);
		}

		// Consuming every action keeps the gesture here and prevents any click handling on the
		// buttons.
		return true;
	}

}
