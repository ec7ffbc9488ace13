/*
 * Gives googleButton the same pressed feedback with its own text tint, and calls
 * MainMenu.shareByText on release.
 */
package com.alrolio.finalapp;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class GoogleTouchListener implements View.OnTouchListener{
	final MainMenu menu;
	GoogleTouchListener(MainMenu menu){
		this.menu = menu;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction()==MotionEvent.ACTION_DOWN)
		{
			menu.googleButton.setPressed(true);
			menu.googleButton.setTextColor(Color.parseColor("#FFBD0124"));
		}
		if (event.getAction()==MotionEvent.ACTION_UP)
		{
			menu.googleButton.setPressed(false);
			menu.googleButton.setTextColor(Color.parseColor("#ffffff"));
			// The text goes back to white before the share intent starts, so the button already
			// looks released when the user comes back.
			menu.shareByText();
		}
		
		return true;
	}
}
