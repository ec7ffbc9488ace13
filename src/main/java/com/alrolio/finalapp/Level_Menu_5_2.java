/*
 * Shows the second page of the 5X5 level menu on the same level_layout as the first: button1 to
 * button15 are relabelled 16 to 30 and a pre button leads back to Level_Menu_5_1. onCreate enables
 * each level button when its "UserInfo" key ("516" to "530") is true. The onTouch handler sets the
 * pressed state on finger-down and, on finger-up, starts Level_5_(N+15) for buttonN, returning
 * true so the buttons' own click handling never runs.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Level_Menu_5_2 extends Activity implements OnTouchListener {
    /**
     * selectedButton is reused for each button in turn; levelMenuBar is set pressed and unpressed
     * together with the pre button in onTouch.
     */
    LinearLayout levelMenuBar;    TextView levelMenuTitle;    Button selectedButton;
    SharedPreferences prefs;

    /**
     * This does not call super: back opens the main menu, then finishes this screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(Level_Menu_5_2.this, MainMenu.class));
        finish();
    }

    /**
     * Every button shares this activity as touch listener; Android skips the listener for disabled
     * views, so a locked level cannot be opened.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Same layout as Level_Menu_5_1, so the ids button1 to button15 are shared and only
		// labels, keys and targets differ.
		setContentView(R.layout.level_layout);
	    prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);		
		
        levelMenuBar = (LinearLayout) findViewById(R.id.level_menu_bar);
        levelMenuTitle = (TextView)findViewById(R.id.levelMenuTitle);
        levelMenuTitle.setText("5X5");
        
        // preButton is styled and wired here; nextButton gets no listener on this page.
        selectedButton = (Button)findViewById(R.id.preButton);
        selectedButton.setAlpha(1);         selectedButton.setBackgroundResource(R.drawable.pre);
        selectedButton.setOnTouchListener(this);
        
        selectedButton = (Button)findViewById(R.id.button1);
        // button1 alone is also disabled when "516" is false; buttons 2 to 15 are only ever
        // enabled, so otherwise their state comes from the layout.
        selectedButton.setOnTouchListener(this);        	            selectedButton.setText("16");		if(prefs.getBoolean("516", false))			selectedButton.setEnabled(true);		else selectedButton.setEnabled(false);
        
        selectedButton = (Button)findViewById(R.id.button2);
        // Level 17 needs key "517"; the same pattern runs up to button15 and key "530", and a
        // missing key reads as false.
        selectedButton.setOnTouchListener(this);        selectedButton.setText("17");		if(prefs.getBoolean("517", false))			selectedButton.setEnabled(true);
        		
        selectedButton = (Button)findViewById(R.id.button3);
        selectedButton.setOnTouchListener(this);        selectedButton.setText("18");		if(prefs.getBoolean("518", false))			selectedButton.setEnabled(true);
        
        selectedButton = (Button)findViewById(R.id.button4);
        // The listener is set before the enabled state, but the order does not matter, since the
        // enabled check happens at each touch.
        selectedButton.setOnTouchListener(this);        
        
        selectedButton.setText("19");
		if(prefs.getBoolean("519", false))
			selectedButton.setEnabled(true);

		selectedButton = (Button) findViewById(R.id.button5);
		selectedButton.setOnTouchListener(this);
		selectedButton.setText("20");
		if (prefs.getBoolean("520", false))
			selectedButton.setEnabled(true);

        selectedButton = (Button)findViewById(R.id.button6);
        selectedButton.setOnTouchListener(this);        
        
        selectedButton.setText("21");
		if(prefs.getBoolean("521", false))
			selectedButton.setEnabled(true);
		selectedButton = (Button)findViewById(R.id.button7);
		// Buttons 7 to 15 repeat the pattern on this line, labelled 22 to 30; the touch handler
		// that follows maps buttonN to Level_5_(N+15) and preButton to a new Level_Menu_5_1,
		// without finishing this page.
		selectedButton.setOnTouchListener(this);        selectedButton.setText("22");		if(prefs.getBoolean("522", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button8);        selectedButton.setOnTouchListener(this);        selectedButton.setText("23");		if(prefs.getBoolean("523", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button9);        selectedButton.setOnTouchListener(this);        selectedButton.setText("24");		if(prefs.getBoolean("524", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button10);        selectedButton.setOnTouchListener(this);        selectedButton.setText("25");		if(prefs.getBoolean("525", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button11);        selectedButton.setOnTouchListener(this);        selectedButton.setText("26");		if(prefs.getBoolean("526", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button12);        selectedButton.setOnTouchListener(this);        selectedButton.setText("27");		if(prefs.getBoolean("527", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button13);        selectedButton.setOnTouchListener(this);        selectedButton.setText("28");		if(prefs.getBoolean("528", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button14);        selectedButton.setOnTouchListener(this);        selectedButton.setText("29");		if(prefs.getBoolean("529", false))			selectedButton.setEnabled(true);		selectedButton = (Button)findViewById(R.id.button15);        selectedButton.setOnTouchListener(this);        selectedButton.setText("30");		if(prefs.getBoolean("530", false))			selectedButton.setEnabled(true);		
 	}    public boolean onTouch(View v, MotionEvent event) {        if(event.getAction() == MotionEvent.ACTION_UP) {            v.setPressed(false);            if(v.getId()==R.id.preButton)                levelMenuBar.setPressed(false);            if(v.getId()==R.id.button1)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_16.class));            if(v.getId()==R.id.button2)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_17.class));            if(v.getId()==R.id.button3)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_18.class));            if(v.getId()==R.id.button4)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_19.class));            if(v.getId()==R.id.button5)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_20.class));            if(v.getId()==R.id.button6)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_21.class));            if(v.getId()==R.id.button7)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_22.class));            if(v.getId()==R.id.button8)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_23.class));            if(v.getId()==R.id.button9)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_24.class));            if(v.getId()==R.id.button10)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_25.class));            if(v.getId()==R.id.button11)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_26.class));            if(v.getId()==R.id.button12)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_27.class));            if(v.getId()==R.id.button13)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_28.class));            if(v.getId()==R.id.button14)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_29.class));            if(v.getId()==R.id.button15)                startActivity(new Intent(Level_Menu_5_2.this, Level_5_30.class));            if(v.getId()==R.id.preButton)                startActivity(new Intent(Level_Menu_5_2.this, Level_Menu_5_1.class));        }        if(event.getAction() == MotionEvent.ACTION_DOWN) {            v.setPressed(true);            if(v.getId()==R.id.preButton)                levelMenuBar.setPressed(true);        }        return true;    }}
