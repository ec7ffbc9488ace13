/*
 * Plays one 6x6 level in which a tap inverts the tapped cell's row and column, with the aim of
 * making all 36 cells one colour. onCreate restores the saved total and this level's best, builds
 * the button grid over boardLayout and hands off to initialState, which lays out the start board.
 * onTouch turns each ACTION_UP on a button into a move and then calls updateBoard. updateBoard
 * repaints from grid, counts a win into the total and saves it, or shows the game-over panel when
 * the 50th turn ends unsolved. Fields row, column and scanIndex are shared loop counters,
 * overwritten by every method that loops.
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

public class Level_6_15 extends Activity implements View.OnTouchListener{

	int row, column, scanIndex;
	int turns;
	int currentScore;
	/**
	 * Kept static and reloaded from "levelBest615" in onCreate; updateBoard only raises it.
	 */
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
		
		turnsView.setText("Turns "+turns+"(6)");
		
		if(isSolved()){
			// Swapping the old best for the new one keeps each level counted once in the total.
			// Example: a first win at 960 with old best 0 and total 5000 gives 5000 - 0 + 960 =
			// 5960.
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
			editor.putBoolean("616", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest615", levelBest);
			
			editor.commit();
		}
		if(isGameOver()){
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
		}
	}

	public boolean isSolved() {
		for (row = 0; row < 6; row++) {
			for (column = 0; column < 6; column++) {
				if (grid[row][column] != grid[0][0])
					break;
			}
			if (column != 6)
				break;
		}
		// A board solved on the 50th turn still counts, since 50 <= 50.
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

	public void initialState(View v) {
		gameOverLayout.setVisibility(LinearLayout.INVISIBLE);
		levelWonLayout.setVisibility(LinearLayout.INVISIBLE);
		turns=0;
		currentScore=1000;
		for (row = 0; row < 6; row++) {
			for (column = 0; column < 6; column++) {
	
				// Six cells start brown, one in each row and each column: [0][3], [1][4], [2][5],
				// [3][2], [4][1] and [5][0]; the other 30 start green.
				if((row == 3 && column == 2) ||
				  (row == 2 && column == 5) ||
				  (row == 1 && column == 4) ||
				  (row == 4 && column == 1) ||
				  (row == 0 && column == 3) ||
				  (row == 5 && column == 0)){
					grid[row][column] = 0;
				}else{
					grid[row][column] = 1;
					}
			}
		}
		updateBoard();
	}

	public void nextLevel(View v) {
		
		Intent levelIntent = new Intent(Level_6_15.this, Level_6_16.class);
		startActivity(levelIntent);
		
	}
	
	@Override
	public void onBackPressed() {
		Intent menuIntent = new Intent(Level_6_15.this, MainMenu.class);
		startActivity(menuIntent);
		// Finishing after starting the menu drops this level from the back stack.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set content view 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.common);
		
		// Read before the score views are found so they can show saved values at once; this
		// overwrites the shared static MainActivity.totalScore.
		preferences = getSharedPreferences("UserInfo", 0);
    	MainActivity.totalScore = preferences.getInt("totalScore", 0);
    	levelBest = preferences.getInt("levelBest615", 0);
		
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
		
		levelView.setText("LEVEL 15");
		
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
						// Cells are a sixth of the width by a tenth of the height,
						// integer-divided. On 720x1280 a cell is 120x128, and [4][1] sits at x =
						// 120, y = 512.
						buttons[row][column].setWidth(screenWidth / 6);
						buttons[row][column].setX(column * (screenWidth / 6));
						buttons[row][column].setY(row * (screenHeight / 10));
		
						// add buttons to the empty Layout
						boardLayout.addView(buttons[row][column]);
						buttons[row][column].setOnTouchListener(this);
					}
				}
				// Runs after all buttons exist, since updateBoard sets every button's background.
				initialState(refreshButton);
		
	}

	 /**
	  * Board touches and game-over taps are dropped unless the level-won panel is INVISIBLE. The
	  * loops match the view's ID against row*10+column; a match on ACTION_UP makes a move, and
	  * every event ends with a repaint. Returning true consumes each event, ACTION_DOWN included,
	  * so the matching ACTION_UP reaches this listener.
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
									// Six turns are free here. Example: a solve on turn 9 scores
									// 1000 - 3*20 = 940; turn 50 leaves 1000 - 44*20 = 120.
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
	
									// Tapping [3][2] flips all six cells of row 3 and column 2.
									// [3][2] itself is flipped above, then at scanIndex 3 and at
									// scanIndex 2, netting one flip, so 11 cells change.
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
					// Repaints even when no cell matched the ID, leaving grid unchanged.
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
