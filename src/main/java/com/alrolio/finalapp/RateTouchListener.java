/*
 * Swaps rateButton's background between two drawables during a touch and opens the store listing
 * through MainMenu on release.
 */
package com.alrolio.finalapp;

import android.view.MotionEvent;
import android.view.View;

class RateTouchListener implements View.OnTouchListener{
	final MainMenu menu;
	RateTouchListener(MainMenu menu){
		this.menu = menu;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			menu.rateButton.setBackgroundResource(R.drawable.rates);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			menu.rateButton.setBackgroundResource(R.drawable.rate);
			menu.openPlayStoreListing();
			
		}
		
		// Consumes the event, so no click handling runs.
		return true;
	}

}
