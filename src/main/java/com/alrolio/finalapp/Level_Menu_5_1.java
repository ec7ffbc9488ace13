/*
 * Shows the first page of the 5X5 level menu: fifteen buttons labelled 1 to 15 that open Level_5_1
 * to Level_5_15, plus a next button that opens Level_Menu_5_2. onCreate reads the "UserInfo"
 * preferences and enables buttons 2 to 15 when their key ("52" to "515") is true. onTouch handles
 * every one of these buttons itself, drawing the pressed state on finger-down and acting on
 * finger-up.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Level_Menu_5_1 extends Activity implements View.OnTouchListener {

    TextView levelMenuTitle;
    /**
     * Reused for each button in turn while onCreate wires them; once onCreate ends it refers to
     * button15.
     */
    Button selectedButton;
    /**
     * Set pressed and unpressed together with the next button in onTouch.
     */
    LinearLayout levelMenuBar;
    SharedPreferences prefs;

    /**
     * This does not call super: back opens the main menu, then finishes this screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(Level_Menu_5_1.this, MainMenu.class));
        finish();
    }

    /**
     * Every button gets this activity as touch listener. A level button is only turned on here,
     * never off, so one whose key is false keeps the enabled state the layout gives it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // level_layout is shared with Level_Menu_5_2; only the labels, keys, targets and the page
        // button differ.
        setContentView(R.layout.level_layout);
        prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

        levelMenuBar = (LinearLayout) findViewById(R.id.level_menu_bar);
        levelMenuTitle = (TextView) findViewById(R.id.levelMenuTitle);
        levelMenuTitle.setText("5X5");
        selectedButton = (Button) findViewById(R.id.nextButton);
        // Only nextButton is styled and given a listener here; the second page wires preButton
        // instead.
        selectedButton.setAlpha(1);        selectedButton.setBackgroundResource(R.drawable.next);
        selectedButton.setOnTouchListener(this);
        // button1 gets no preference check, so its enabled state comes only from the layout.
        selectedButton = (Button) findViewById(R.id.button1);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("1");
        selectedButton = (Button) findViewById(R.id.button2);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("2");
        // Keys join the set number and level number, the same form as the "610" key a won level
        // 6-9 saves; a missing key reads as false.
        if (prefs.getBoolean("52", false))
            selectedButton.setEnabled(true);

        selectedButton = (Button) findViewById(R.id.button3);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("3");
        if (prefs.getBoolean("53", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button4);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("4");
        if (prefs.getBoolean("54", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button5);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("5");
        if (prefs.getBoolean("55", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button6);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("6");
        if (prefs.getBoolean("56", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button7);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("7");
        if (prefs.getBoolean("57", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button8);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("8");
        if (prefs.getBoolean("58", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button9);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("9");
        if (prefs.getBoolean("59", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button10);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("10");
        if (prefs.getBoolean("510", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button11);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("11");
        if (prefs.getBoolean("511", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button12);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("12");
        if (prefs.getBoolean("512", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button13);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("13");
        if (prefs.getBoolean("513", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button14);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("14");
        if (prefs.getBoolean("514", false))
            selectedButton.setEnabled(true);
        selectedButton = (Button) findViewById(R.id.button15);
        selectedButton.setOnTouchListener(this);
        selectedButton.setText("15");
        if (prefs.getBoolean("515", false))
            selectedButton.setEnabled(true);
    }

    /**
     * Android calls a touch listener only for enabled views, so a disabled level button never
     * starts its level. Returning true consumes the event, so the button's own press and click
     * handling is skipped and the pressed state is set here by hand.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setPressed(false);
            if (v.getId() == R.id.nextButton)
                levelMenuBar.setPressed(false);
            // Each id is tested separately, but a view has one id and these ids differ, so at most
            // one activity starts per finger-up.
            if (v.getId() == R.id.button1)
                 startActivity(new Intent(Level_Menu_5_1.this, Level_5_1.class));
            if (v.getId() == R.id.button2)
                startActivity(new Intent(Level_Menu_5_1.this, Level_5_2.class));
            if (v.getId() == R.id.button3)
                startActivity(new Intent(Level_Menu_5_1.this, Level_5_3.class));
            if (v.getId() == R.id.button4)
                startActivity(new Intent(Level_Menu_5_1.this, Level_5_4.class));            if (v.getId() == R.id.button5)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_5.class));            if (v.getId() == R.id.button6)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_6.class));            if (v.getId() == R.id.button7)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_7.class));            if (v.getId() == R.id.button8)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_8.class));            if (v.getId() == R.id.button9)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_9.class));            if (v.getId() == R.id.button10)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_10.class));            if (v.getId() == R.id.button11)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_11.class));            if (v.getId() == R.id.button12)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_12.class));            if (v.getId() == R.id.button13)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_13.class));            if (v.getId() == R.id.button14)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_14.class));            if (v.getId() == R.id.button15)                startActivity(new Intent(Level_Menu_5_1.this, Level_5_15.class));
            // Opens the second page without finishing this one.
            if (v.getId() == R.id.nextButton)
                startActivity(new Intent(Level_Menu_5_1.this, Level_Menu_5_2.class));
        }
        // Finger-down only shows the pressed state; nothing starts until finger-up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
            if (v.getId() == R.id.nextButton)
                levelMenuBar.setPressed(true);
        }
        return true;
    }
}
