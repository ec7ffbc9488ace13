/*
 * Drives a 6x6 puzzle level where each tap flips a full row and column and the goal is a
 * one-colour board. onCreate reads the saved scores, builds 36 positioned buttons and calls
 * initialState to load the start pattern. onTouch applies a move on each ACTION_UP and calls
 * updateBoard, which repaints and then either records a win in SharedPreferences or shows the
 * game-over panel at turn 50. The shared counters row and column are reused by each loop, and
 * isSolved decides its answer from where they stop.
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

public class Level_6_16 extends Activity implements View.OnTouchListener{

	int row, column, scanIndex;
	int turns;
	int currentScore;
	private static int levelBest=0;
	/**
	 * Becomes true on a solve and is written under the "617" key alongside the score values.
	 */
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
	
	/**
	 * Paints each button from its grid cell and updates the turn label, then runs the win check
	 * before the loss check; both read the turn count set by onTouch.
	 */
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
		
		turnsView.setText("Turns "+turns+"(6)");
		
		if(isSolved()){
			// Example: with a total of 4200 and an old best of 900, a 1000-point win gives 4200 -
			// 900 + 1000 = 4300, while an 880 win leaves 4200 - 900 + 900 = 4200.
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
			editor.putBoolean("617", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest616", levelBest);
			
			editor.commit();
		}
		if(isGameOver()){
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
		}
	}

	/**
	 * Any cell unequal to grid[0][0] breaks both loops early; only a uniform board, all 0 or all
	 * 1, lets row reach 6.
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
	
	/**
	 * Calls isSolved, so it overwrites row and column as well; true only when turns is exactly 50.
	 */
	public boolean isGameOver(){
		if((!isSolved())&&turns==50)
			return true;
		else
			return false;
	}

	public void initialState(View v) {
		gameOverLayout.setVisibility(LinearLayout.INVISIBLE);
		levelWonLayout.setVisibility(LinearLayout.INVISIBLE);
		turns=0;
		currentScore=1000;
		for (row = 0; row < 6; row++) {
			for (column = 0; column < 6; column++) {
	
				// Eighteen cells start brown: columns 0, 1, 2 and 4 of row 0; 0, 1 and 3 of row 1;
				// 0, 3 and 4 of row 2; 1, 2, 4 and 5 of row 3; 0, 2 and 3 of row 4; and 3 of row
				// 5. The remaining 18 start green.
				if((row == 2 && (column == 0 || column == 3 || column == 4)) ||
				  (row == 0 && (column == 0 || column == 1 || column == 2 || column == 4)) ||
				  (row == 1 && (column == 0 || column == 3 || column == 1)) ||
				  (row == 3 && (column == 1 || column == 2 || column == 4 || column == 5)) ||
				  (row == 4 && (column == 0 || column == 3 || column == 2) ) ||
				  (row == 5 && (column == 3))){
					grid[row][column] = 0;
				}else{
					grid[row][column] = 1;
					}
			}
		}
		updateBoard();
	}

	public void nextLevel(View v) {
		
		Intent levelIntent = new Intent(Level_6_16.this, Level_6_17.class);
		startActivity(levelIntent);
		
	}
	
	@Override
	public void onBackPressed() {
		Intent menuIntent = new Intent(Level_6_16.this, MainMenu.class);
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
    	levelBest = preferences.getInt("levelBest616", 0);
		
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
		// Taps on the game-over panel also arrive in onTouch, where ACTION_UP restarts the level.
		gameOverLayout.setOnTouchListener(this);
		
		levelWonLayout=(LinearLayout)findViewById(R.id.levelWonLayout);
		
		totalScoreView = (TextView)findViewById(R.id.totalScoreValue);
		totalScoreView.setText(MainActivity.totalScore+"");
		levelBestView = (TextView)findViewById(R.id.levelBestValue);
		levelBestView.setText(levelBest+"");
		levelView = (TextView)findViewById(R.id.levelValue);
		
		levelView.setText("LEVEL 16");
		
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
						buttons[row][column].setWidth(screenWidth / 6);
						buttons[row][column].setX(column * (screenWidth / 6));
						buttons[row][column].setY(row * (screenHeight / 10));
		
						// add buttons to the empty Layout
						boardLayout.addView(buttons[row][column]);
						// onTouch consumes every event, so these buttons' own click handling never
						// runs.
						buttons[row][column].setOnTouchListener(this);
					}
				}
				initialState(refreshButton);
		
	}

	 /**
	  * Does nothing unless the level-won panel is INVISIBLE. Otherwise the view's ID is compared
	  * with row*10+column for each cell; only ACTION_UP on a match makes a move, and updateBoard
	  * is called for every event.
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
									// Each turn after the sixth costs 20, so a solve on turn 7
									// scores 980 and turn 50 leaves 120.
									if(turns>6)
									{
										currentScore-=20;
									}
									// toggle the touched cell
									if (grid[row][column] == 0) {
										grid[row][column] = 1;
									} else {
										grid[row][column] = 0;
									}
	
									// The tapped cell is flipped three times in all: above, at
									// scanIndex == row and at scanIndex == column. So the whole
									// cross of 11 cells flips once.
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
						// column is below 6 only after a match broke the inner loop, which is how
						// the outer loop knows to stop.
						if (column != 6)
							break;
					}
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
	 
	 /**
	  * Restarts from the start pattern; the View argument is not read.
	  */
	 public void playAgain(View v)
	 {
		 initialState(refreshButton);
	 }
}
