/*
 * Runs one level of a 6x6 toggle puzzle. onCreate reads saved scores, places 36 touchable buttons
 * and calls initialState, which seeds grid with the starting pattern. Each finished tap in onTouch
 * flips the tapped cell's whole row and column in grid. updateBoard then repaints every button
 * from grid and checks for a win or a loss. A board whose 36 cells all match wins: this level's
 * best goes into the shared total and both are saved to SharedPreferences; reaching 50 turns
 * without a win shows the game-over panel, and tapping that panel restarts.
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

public class Level_6_14 extends Activity implements View.OnTouchListener{

	/**
	 * Loop counters kept as fields and reused by every method that loops, so no method may be
	 * called from inside another's loop; isSolved and onTouch also read where the counters
	 * stopped.
	 */
	int row, column, scanIndex;
	int turns;
	int currentScore;
	private static int levelBest=0;
	public static boolean levelWon=false;
	
	AdView adView ;
	TextView totalScoreView;
	TextView levelBestView;
	TextView levelView;
	TextView turnsView;
	
	TextView levelWonScoreView;
	TextView levelWonTotalScoreView;
	TextView levelWonLevelBestView;
	LinearLayout gameOverLayout;
	LinearLayout levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	SharedPreferences preferences;
	int grid[][] = new int[6][6];
	
	DisplayMetrics displayMetrics = new DisplayMetrics();
	Button buttons[][] = new Button[6][6];
	
	public void updateBoard() {
		
		for (row = 0; row < 6; row++) {
			for (column = 0; column < 6; column++) {
				
				if (grid[row][column] == 0)
				{
					buttons[row][column].setBackgroundResource(R.drawable.brownbutton);
				} 
				else
				{
					buttons[row][column].setBackgroundResource(R.drawable.greenbutton);
				}
			}
		}
		
		turnsView.setText("Turns "+turns+"(5)");
		
		// The old best is taken out before the new best is added, so the total holds one best per
		// level. Example: a total of 3000 with an old best of 800 and a 940 win gives 2200, then
		// best 940 and total 3140; a 700 win leaves the total at 3000.
		if(isSolved()){
			MainActivity.totalScore-=levelBest;
			if(currentScore>levelBest)
				levelBest=currentScore;
			MainActivity.totalScore+=levelBest;
			
			totalScoreView.setText(MainActivity.totalScore+"");
			levelBestView.setText(levelBest+"");
			levelWonScoreView.setText("CURRENT SCORE : "+currentScore);
			levelWonLevelBestView.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalScoreView.setText("TOTAL SCORE : "+MainActivity.totalScore);
			
			levelWonLayout.setVisibility(LinearLayout.VISIBLE);
			levelWon=true;
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("615", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest614", levelBest);
			
			editor.commit();
		}
		if(isGameOver()){
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
		}
	}

	/**
	 * Returns true when every cell equals grid[0][0] within 50 turns, so an all-brown board wins
	 * as well as an all-green one. A mismatch breaks the inner loop with column below 6, and that
	 * breaks the outer loop, so only a full match leaves row at 6.
	 */
	public boolean isSolved() {
		for (row = 0; row < 6; row++) {
			for (column = 0; column < 6; column++) {
				if (grid[row][column] != grid[0][0])
					break;
			}
			if (column != 6)
				break;
		}
		if ((row == 6)&&(turns<=50))
			return true;
		else
			return false;
	}
	
	public boolean isGameOver(){
		if((!isSolved())&&turns==50)
			return true;
		else
			return false;
	}

	/**
	 * Hides both panels, resets to 0 turns and 1000 points, and rebuilds the start board before
	 * repainting; the View argument is not read.
	 */
	public void initialState(View v) {
		gameOverLayout.setVisibility(LinearLayout.INVISIBLE);
		levelWonLayout.setVisibility(LinearLayout.INVISIBLE);
		turns=0;
		currentScore=1000;
		for (row = 0; row < 6; row++) {
			for (column = 0; column < 6; column++) {
	
				// Fifteen cells start brown: columns 2 and 4 of rows 0 and 1, columns 0, 1 and 3
				// of rows 2 and 4, columns 2 to 5 of row 3, and column 3 of row 5; the other 21
				// start green.
				if (((row == 1) && ((column == 2) || (column == 4))) || (((row == 0)) && ((column == 2) || (column == 4))) || ((row == 2) && ((column == 0) || (column == 1) || (column == 3))) || ((row == 4) && ((column == 0) || (column == 1) || (column == 3))) || ((row == 3) && ((column == 2) || (column == 3) || (column == 4) || (column == 5))) || ((row == 5) && ((column == 3))))
					grid[row][column] = 0;
				else
					grid[row][column] = 1;
			}
		}
		updateBoard();
	}

	public void nextLevel(View v) {

		Intent levelIntent = new Intent(Level_6_14.this, Level_6_15.class);
		startActivity(levelIntent);
		
	}
	
	@Override
	public void onBackPressed() {
		Intent menuIntent = new Intent(Level_6_14.this, MainMenu.class);
		startActivity(menuIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set content view 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.common);
		
		preferences = getSharedPreferences("UserInfo", 0);
    	MainActivity.totalScore = preferences.getInt("totalScore", 0);
    	levelBest = preferences.getInt("levelBest614", 0);
		
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    	AdRequest adRequest = adRequestBuilder.build();
    	adView.loadAd(adRequest);
    	
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		int screenWidth = displayMetrics.widthPixels;
		refreshButton=(Button)findViewById(R.id.refreshButton);
		boardLayout=(RelativeLayout)findViewById(R.id.emptyLayout);
		gameOverLayout=(LinearLayout)findViewById(R.id.gameOverLayout);
		gameOverLayout.setOnTouchListener(this);
		
		levelWonLayout=(LinearLayout)findViewById(R.id.levelWonLayout);
		
		totalScoreView = (TextView)findViewById(R.id.totalScoreValue);
		totalScoreView.setText(MainActivity.totalScore+"");
		levelBestView = (TextView)findViewById(R.id.levelBestValue);
		levelBestView.setText(levelBest+"");
		levelView = (TextView)findViewById(R.id.levelValue);
		
		levelView.setText("LEVEL 14");
		
		turnsView = (TextView)findViewById(R.id.turnsValue);
		
		levelWonScoreView = (TextView)findViewById(R.id.levelWonScore);
		levelWonTotalScoreView = (TextView)findViewById(R.id.levelWonTotalScore);
		levelWonLevelBestView = (TextView)findViewById(R.id.levelWonLevelBest);
		
		//initialize board buttons
		
				for (row = 0; row < 6; row++) {
					// rows
					for (column = 0; column < 6; column++) {
						buttons[row][column] = new Button(this);
						// create a new button and assign the ID of the button as
						// [i][j]
						buttons[row][column].setId(row * 10 + column);
		
						// set pixels
						buttons[row][column].setHeight(screenHeight / 10);
						// Sizes and offsets use integer pixels. Example: on a 1080x1920 display
						// each cell is 180 by 192, cell [2][3] sits at x = 3*180 = 540, y = 2*192
						// = 384, and its ID is 2*10 + 3 = 23.
						buttons[row][column].setWidth(screenWidth / 6);
						buttons[row][column].setX(column * (screenWidth / 6));
						buttons[row][column].setY(row * (screenHeight / 10));
		
						// add buttons to the empty Layout
						boardLayout.addView(buttons[row][column]);
						buttons[row][column].setOnTouchListener(this);
					}
				}
				initialState(refreshButton);
		
	}

	 /**
	  * Acts only while the level-won panel is INVISIBLE. The nested loops find the cell whose
	  * row*10+column equals the view's ID; only ACTION_UP changes state, but updateBoard repaints
	  * on every event. Returning true consumes ACTION_DOWN, which keeps the following ACTION_UP
	  * coming to this listener.
	  */
	 @Override
	 public boolean onTouch(View view, MotionEvent e) 
	 {
		 if(levelWonLayout.getVisibility()==LinearLayout.INVISIBLE){
		 // :) Check ID first 
				if (view.getId() > -1) {
					for (row = 0; row < 6; row++) {
						for (column = 0; column < 6; column++) {
							if (view.getId() == row * 10 + column) {
								if (e.getAction() == MotionEvent.ACTION_UP) {
	
									// change score, turns
	
									turns++;
									// Example: a solve on turn 8 scores 1000 - 3*20 = 940, and
									// turn 50 leaves 1000 - 45*20 = 100.
									if(turns>5)
									{
										currentScore-=20;
									}
									// toggle the touched cell
									if (grid[row][column] == 0) {
										grid[row][column] = 1;
									} else {
										grid[row][column] = 0;
									}
	
									// Each pass flips one column cell and one row cell. The tapped
									// cell is flipped twice here and once above, so all 11 cells
									// of the cross end up flipped exactly once.
									for (scanIndex = 0; scanIndex < 6; scanIndex++) {
	
										// change row and column related to
										// id
	
										if (grid[scanIndex][column] == 0)
											grid[scanIndex][column] = 1;
										else
											grid[scanIndex][column] = 0;
	
										if (grid[row][scanIndex] == 0)
											grid[row][scanIndex] = 1;
										else
											grid[row][scanIndex] = 0;
									}
								}
								break;
							}
						}
						if (column != 6)
							break;
					}
					// For a view whose ID matches no cell, the loops run out and the board is only
					// repainted.
					updateBoard();
				}
				
				if((view.getId()==R.id.gameOverLayout))
				{
					if (e.getAction() == MotionEvent.ACTION_UP) {
						initialState(refreshButton);
					}
				}
		 }
			return true;
	 }
	 
	 public void playAgain(View v)
	 {
		 initialState(refreshButton);
	 }
}
