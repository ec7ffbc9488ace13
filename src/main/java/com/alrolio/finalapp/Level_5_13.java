/*
 * Plays a 5x5 flip puzzle in which touching a cell inverts its entire row and column. Solving
 * means making every cell the same colour in at most 50 turns. onCreate restores the scores from
 * preferences, lays out 25 buttons and calls initialState for the starting pattern. Every touch
 * passes through onTouch, which updates grid, turns and score, and then through refreshBoard,
 * which repaints and checks for a win or a loss. Because row and col are shared fields, every
 * method that loops over the grid rewrites them.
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

public class Level_5_13 extends Activity implements View.OnTouchListener {
	
	AdView adView;
	
	/**
	 * When onTouch's loop breaks on a match, row and col hold the touched cell until refreshBoard
	 * runs its own loops.
	 */
	int row,col,swapIndex;
	/**
	 * Each entry is 0 or 1, [row][col], aligned with buttons.
	 */
	int[][] grid = new int[5][5];
	Button[][] buttons = new Button[5][5];
	int turns;
	int score;
	
	DisplayMetrics metrics = new DisplayMetrics();
	
	TextView totalScoreView;
	TextView levelBestView;
	TextView levelView;
	TextView turnsView;
	
	TextView levelWonScoreView;
	TextView levelWonTotalView;
	TextView levelWonBestView;
	
	/**
	 * Static and so shared by all instances; onCreate refreshes it from "levelBest513".
	 */
	private static int levelBest=0;
	
	LinearLayout gameOverLayout;
	LinearLayout levelWonLayout;
	public static boolean levelWon = false;
	RelativeLayout emptyLayout;
	Button refreshButton;
	
	SharedPreferences prefs;
	
	public void refreshBoard(){
		
		for(row=0;row<5;row++){
			for(col=0;col<5;col++){
				if(grid[row][col]==0) buttons[row][col].setBackgroundResource(R.drawable.brownbutton);
				else buttons[row][col].setBackgroundResource(R.drawable.greenbutton);
			}
		}
		turnsView.setText("Turns "+turns+"(3)");
		if(isSolved()){
			// Replaces this level's previous contribution with the larger of it and the new score.
			// With best 800 and score 900 the total goes -800 +900 = +100; with score 700 it is
			// unchanged.
			MainActivity.totalScore-=levelBest;
			if(score>levelBest) levelBest=score;
			MainActivity.totalScore+=levelBest;
			totalScoreView.setText(""+MainActivity.totalScore);
			levelBestView.setText(""+levelBest);
			
			levelWonScoreView.setText("CURRENT SCORE : "+score);
			levelWonBestView.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalView.setText("TOTAL SCORE : "+MainActivity.totalScore);
			levelWonLayout.setVisibility(View.VISIBLE);
			levelWon = true;
			// Saves true under "514", the total, and the best under "levelBest513"; commit writes
			// synchronously.
			SharedPreferences.Editor edits = prefs.edit();
			edits.putBoolean("514",levelWon);
			edits.putInt("totalScore",MainActivity.totalScore);
			edits.putInt("levelBest513",levelBest);
			edits.commit();
		}
		if(isLost()){
			// Passing 0, which is View.VISIBLE, shows the game-over panel.
			gameOverLayout.setVisibility(0);
		}
	}
	
	/**
	 * A mismatch with grid[0][0] breaks the inner loop with col < 5, and the outer check breaks
	 * too. row reaches 5 only for a fully uniform grid, brown or green.
	 */
	public boolean isSolved(){
		for(row=0;row<5;row++){
			for(col=0;col<5;col++){
				if(grid[row][col]!=grid[0][0]) break;
			}
			if(col!=5) break;
		}
		if(row==5 && turns<=50) return true;
		else return false;
	}
	
	public boolean isLost(){
		// Triggers only at exactly 50 turns, not beyond.
		if(!isSolved() && turns==50) return true;
		else return false;
	}
	
	/**
	 * Ignores its View argument; hides both panels and sets turns to 0 and score to 1000.
	 */
	public void initialState(View v){
		gameOverLayout.setVisibility(View.INVISIBLE);
		levelWonLayout.setVisibility(View.INVISIBLE);
		turns=0;
		score=1000;
		
		// Cells matched here start brown (0), all others green (1)
		for(row=0;row<5;row++){
			for(col=0;col<5;col++){
				// With && ahead of ||, each line is one row's test: the four corners plus two
				// cells in each middle row are brown, ten cells in all.
				if((row == 0 || row==4) && (col == 0 || col == 4) ||
						row==1 && (col == 2 || col==3) ||
						row == 2 && (col == 3 || col==1) ||
						row == 3 && (col == 1 || col == 2))
					grid[row][col]=0;
				else{
					grid[row][col]=1;
				}
			}
		}
		refreshBoard();
	}
	
	public void nextLevel(View v){
		// This activity is not finished, so it remains under the next level on the back stack.
		startActivity(new Intent(Level_5_13.this,Level_5_14.class));
	}
	@Override
	public void onBackPressed(){
		// finish() after the menu starts removes this level from the back stack.
		startActivity(new Intent(Level_5_13.this,MainMenu.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.common);
		prefs = getSharedPreferences("UserInfo",MODE_PRIVATE);
		// The stored total is the base that refreshBoard adjusts on a win.
		MainActivity.totalScore = prefs.getInt("totalScore", 0);
		levelBest = prefs.getInt("levelBest513",0);
		
		adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		
		refreshButton = (Button)findViewById(R.id.refreshButton);
		emptyLayout = (RelativeLayout)findViewById(R.id.emptyLayout); 
		gameOverLayout = (LinearLayout)findViewById(R.id.gameOverLayout);
		gameOverLayout.setOnTouchListener(this);

		levelWonLayout = (LinearLayout)findViewById(R.id.levelWonLayout);
		
		totalScoreView = (TextView)findViewById(R.id.totalScoreValue);
		totalScoreView.setText(""+MainActivity.totalScore);
		levelBestView = (TextView)findViewById(R.id.levelBestValue);
		levelBestView.setText(""+levelBest);
		levelView = (TextView)findViewById(R.id.levelValue);
		levelView.setText("LEVEL 13");			
			
		turnsView = (TextView)findViewById(R.id.turnsValue);
		
		levelWonScoreView = (TextView)findViewById(R.id.levelWonScore);
		levelWonTotalView = (TextView)findViewById(R.id.levelWonTotalScore);
		levelWonBestView = (TextView)findViewById(R.id.levelWonLevelBest);
		
		for(row=0;row<5;row++){
			for(col=0;col<5;col++){
				buttons[row][col] = new Button(this);
				// Ids 0..44 from row*10+col are unique since col < 5, and onTouch reverses the
				// mapping.
				buttons[row][col].setId(row*10+col);
				// Integer division first: 1280 px gives 12*12 = 144 px per row; five columns of
				// width/5 fill the width.
				buttons[row][col].setHeight(height/100*12);
				buttons[row][col].setWidth(width/5);
				buttons[row][col].setX(col*(width/5));
				buttons[row][col].setY(row*(height/100*12));
				emptyLayout.addView((View) buttons[row][col]);
				buttons[row][col].setOnTouchListener(this);
			}
		}
		
		initialState(refreshButton);

	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While the win panel is visible, all touches are ignored.
		if(levelWonLayout.getVisibility()==View.INVISIBLE){
			// Ids with no matching cell run through both loops unmatched, then the board is only
			// repainted.
			if(v.getId()>-1){
				
				for(row=0;row<5;row++){
					for(col=0;col<5;col++){
						if(v.getId()==row*10+col){
							// Only finger-up acts; other events fall to the break and a repaint.
							if(event.getAction() == MotionEvent.ACTION_UP){
								
								turns++;
								// Turns 1 to 3 cost nothing, then 20 each: solving in 5 turns
								// gives 1000-2*20 = 960.
								if(turns>3) score-=20;
								// The loop flips this cell again at swapIndex==row and at
								// swapIndex==col; three flips leave it inverted like the rest of
								// its row and column.
								if(grid[row][col]==0) grid[row][col]=1;
								else grid[row][col]=0;
								
								// Flip every cell in the touched cell's row and column
								for(swapIndex=0;swapIndex<5;swapIndex++){
									if(grid[swapIndex][col]==0) grid[swapIndex][col]=1;
									else grid[swapIndex][col]=0;
									if(grid[row][swapIndex]==0) grid[row][swapIndex]=1;
									else grid[row][swapIndex]=0;
								}
							}
							break;
						}
					}
					// Ends the outer search once a match breaks the inner loop.
					if(col!=5) break;
				}
				
				refreshBoard();
			}
			if(v.getId()==R.id.gameOverLayout){
				if(event.getAction() == MotionEvent.ACTION_UP){
					initialState(refreshButton);
				}
			}
		}
		
		// Returning true consumes ACTION_DOWN, which is needed for this listener to see the
		// matching ACTION_UP.
		return true;
	}

	/**
	 * The same restart as tapping the game-over panel.
	 */
	public void playAgain(View v){
		initialState(refreshButton);
	}

}
