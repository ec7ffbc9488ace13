/*
 * Gives fbShareButton a pressed look and tinted text on touch down, then restores it and calls
 * MainMenu.shareOnFacebook on release.
 */
package com.alrolio.finalapp;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class FbShareTouchListener implements View.OnTouchListener{
	
	final MainMenu menu;
	FbShareTouchListener(MainMenu menu){
		this.menu = menu;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN)
		{
			menu.fbShareButton.setPressed(true);
			menu.fbShareButton.setTextColor(Color.parseColor("#FF000166"));
		}
		if (event.getAction()==MotionEvent.ACTION_UP)
		{
			menu.fbShareButton.setPressed(false);
			menu.fbShareButton.setTextColor(Color.parseColor("#ffffff"));
			menu.shareOnFacebook();
		}
		// Returning true consumes the event, so the button's own click handling never runs and no
		// click listener fires.
		return true;
	}

}
