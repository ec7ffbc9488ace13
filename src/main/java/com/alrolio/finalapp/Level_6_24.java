/*
 * Drives one 6x6 board of toggle buttons in a full-screen activity. initialState sets the starting
 * pattern by marking 8 cells brown and resetting turns to 0 and score to 1000. onTouch turns each
 * finger-lift on a cell into a flip of that cell's row and column and charges 20 points per turn
 * after the eighth. updateView repaints after every change. When isSolved finds all cells alike
 * within 50 turns, it merges the score into the running total and saves it; at exactly 50 unsolved
 * turns it shows the game-over panel instead.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Level_6_24 extends Activity implements View.OnTouchListener {

	AdView adView;
	TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalScoreView, levelWonLevelBestView;
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	SharedPreferences prefs;
	/**
	 * Each cell holds 0 or 1, indexed [row][col]; updateView paints 0 brown and anything else
	 * green.
	 */
	int[][] grid = new int[6][6];
	DisplayMetrics metrics = new DisplayMetrics();
	Button[][] buttons = new Button[6][6];
	public static boolean levelWon =false;
	private static int levelBest = 0; 
	/**
	 * row and col are fields shared as loop counters, and isSolved and onTouch read col after a
	 * loop to tell whether it broke early.
	 */
	int row, col, index, turns, score;
	
	
	/*
	Update the entire view.
	If all cells share one state then display level won screen.
	If 50 turns are used without a win then go to losing screen.
	*/
	
public void updateView(){
		
		//color each button by its state
		for(row=0; row<6; row++){
			for(col=0;col<6; col++){
				if(grid[row][col]==0){
					buttons[row][col].setBackgroundResource(R.drawable.brownbutton);
				}else{
					buttons[row][col].setBackgroundResource(R.drawable.greenbutton);
				}
			}
		}
		
		//update turns view
		turnsView.setText("Turns "+turns+"(8)");
		
		//check whether we won
		if(isSolved()){
			
			// Taking out the stored best before adding the higher value back keeps the total from
			// counting this level twice. With a total of 3000, a best of 940 and a score of 980,
			// the total becomes 3040.
			MainActivity.totalScore = MainActivity.totalScore - levelBest;
			
			if(score>levelBest){
				levelBest = score;
			}
			
			MainActivity.totalScore = MainActivity.totalScore + levelBest;
			
			totalScoreView.setText(""+MainActivity.totalScore);
			levelBestView.setText(""+levelBest);
			
			levelWonScoreView.setText("CURRENT SCORE : "+score);
			levelWonLevelBestView.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalScoreView.setText("TOTAL SCORE : "+MainActivity.totalScore);
			levelWonLayout.setVisibility(View.VISIBLE);
			
			levelWon =true;
			
			SharedPreferences.Editor editor = prefs.edit();
			// Keys "625" and "levelBest624" belong to this level; "totalScore" is shared with the
			// other levels.
			editor.putBoolean("625", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest624", levelBest);
			editor.commit();
		}
		
		//are we out of turns?
		if(isLost()){
			gameOverLayout.setVisibility(View.VISIBLE);
		}
	}

public boolean isSolved(){

	for(row=0;row<6; row++){
		for(col =0; col<6; col++){
			if(grid[row][col]!=grid[0][0]){
				break;
			}
		}
		// col is 6 only when the whole row matched grid[0][0], so any mismatch stops the scan with
		// row below 6.
		if(col!=6){
			break;
		}
	}
	// Both an all-brown and an all-green board count as solved.
	if(row==6 && turns<=50){
		return true;
	}else{
		return false;
	}
}

public boolean isLost(){
	// The check is for equality, so a loss is reported only at the fiftieth turn.
	if(!isSolved() && turns==50){
		return true;
	}else{
		return false;
	}
}

public void initialState(View view){

	// Hiding both panels lets onTouch accept taps again.
	gameOverLayout.setVisibility(View.INVISIBLE);
	levelWonLayout.setVisibility(View.INVISIBLE);
	turns =0;
	score = 1000; 
	
	for(row=0;row<6; row++){
		for(col=0;col<6;col++){

			// Eight listed cells begin brown and the remaining 28 begin green.
			if((row==1 && col==2) || (row==5 && col==2) || (row==0 && col==3) || (row==4 && col==3) || (row==2 && col==1) || (row==2 && col==5) || (row==3 && col==0) || (row==3 && col==4)){
				grid[row][col]=0;	
			}else{
				grid[row][col] = 1;
			}
		}
	}
	
	updateView();
}

	public void nextLevel(View view){
		
		// Opens Level_6_25 and does not finish this activity.
		Intent intent = new Intent(this,Level_6_25.class);
		startActivity(intent);
	}

	
	@Override
	public void onBackPressed() {
		
		startActivity(new Intent(this,MainMenu.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common);
		
		prefs= getSharedPreferences("UserInfo", 0);
		// The total is reloaded here, so a value saved by another level is picked up before any
		// win adds to it.
		MainActivity.totalScore = prefs.getInt("totalScore", 0); 
		levelBest = prefs.getInt("levelBest624", 0);
		
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int screenLength = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;

		refreshButton = (Button) findViewById(R.id.refreshButton);
		boardLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
		gameOverLayout.setOnTouchListener(this);
		levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);
		totalScoreView = (TextView) findViewById(R.id.totalScoreValue);
		totalScoreView.setText(""+MainActivity.totalScore);
		levelBestView = (TextView) findViewById(R.id.levelBestValue);
		levelBestView.setText(""+levelBest);
		levelView = (TextView) findViewById(R.id.levelValue);
		levelView.setText("LEVEL 24");
		turnsView = (TextView) findViewById(R.id.turnsValue);
		levelWonScoreView = (TextView) findViewById(R.id.levelWonScore);
		levelWonTotalScoreView = (TextView) findViewById(R.id.levelWonTotalScore);
		levelWonLevelBestView = (TextView) findViewById(R.id.levelWonLevelBest);
		
		for(row =0; row<6; row++){
			for(col =0; col<6; col++){
				
				buttons[row][col] = new Button(this);
				// The id encodes the position: row 4, col 2 gives 42, which onTouch matches
				// against row*10+col.
				buttons[row][col].setId(row*10+col);
				
				// Integer division sizes every button at width/6 by height/10. A 1080x2340 screen
				// gives 180x234 px, so the board's bottom row starts at y 1170.
				int height = screenLength / 10;
				int width = screenWidth/6;
				
				buttons[row][col].setHeight(height);
				buttons[row][col].setWidth(width);
				buttons[row][col].setX(col * (screenWidth / 6));
				buttons[row][col].setY(row * (screenLength / 10));
				boardLayout.addView(buttons[row][col]);
				buttons[row][col].setOnTouchListener(this);
			}
		}			
		initialState(refreshButton);


}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		// The board accepts no touches while the won panel is visible.
		if(levelWonLayout.getVisibility() == View.INVISIBLE){

			if(view.getId() > -1 ){
				for(row=0; row<6;row++){
					for(col=0; col<6;col++){
						if(view.getId() == row*10+col){
							if(event.getAction() == MotionEvent.ACTION_UP){
								
								turns++;
								
								// Turns after the eighth cost 20 points each, so a win at turn 15
								// scores 860.
								if(turns > 8){
									score-=20;
								}
								
								if(grid[row][col]==0){
									grid[row][col] = 1;
								}else{
									grid[row][col] = 0;
								}
								// The tapped cell is toggled here twice, at index==row and at
								// index==col, on top of the toggle just before. After three flips
								// it stays changed, as do the other 10 cells of its row and
								// column.
								for(index=0; index<6; index++){
									if(grid[index][col]==0){
										grid[index][col] = 1;
									}else{
										grid[index][col] = 0;
									}
									if(grid[row][index]==0){
										grid[row][index] = 1;
									}else{
										grid[row][index] = 0;
									}
								}
								
							}
							break;
						}
					}
					// A col below 6 means the inner loop broke on a match, so the outer scan stops
					// too.
					if(col!=6){
						break;
					}
				}
				
				// Repaints and re-checks for a win or a loss after any touch on a view with a
				// non-negative id.
				updateView();
			}
			// A lift on the game-over panel starts the round over from the seeded pattern.
			if (view.getId() == R.id.gameOverLayout && event.getAction() == MotionEvent.ACTION_UP) {
				initialState(refreshButton);

			}
		}
		return true;
	}

	public void playAgain(View view){
		// Restarts the round from the seeded pattern; initialState does not use the view it is
		// given.
		initialState(refreshButton);
	}
}
