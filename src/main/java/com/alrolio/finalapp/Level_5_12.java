/*
 * Presents a 5x5 tile-flipping puzzle with its own starting pattern. A touch inverts the touched
 * cell's row and column, and the grid must become one colour within 50 turns. onCreate reads the
 * saved scores, creates the buttons and calls initialState. After that, each touch goes through
 * onTouch, which changes grid, turns and score, and then through refreshBoard, which repaints the
 * cells and tests isSolved and isLost. The row and col fields serve as loop counters for all these
 * methods, so their values change with every call.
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

public class Level_5_12 extends Activity implements View.OnTouchListener {
	
	AdView adView;
	
	/**
	 * onTouch relies on row and col naming the touched cell when its search loop breaks;
	 * refreshBoard and isSolved reset them afterwards.
	 */
	int row,col,swapIndex;
	/**
	 * Holds only 0 or 1 per cell, indexed [row][col] like buttons.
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
	 * Shared across instances of this class, and reloaded from "levelBest512" in onCreate.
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
			// The total carries only this level's best. Removing the old best before adding the
			// updated one turns best 900 and score 950 into a net gain of 50, while a lower score
			// leaves the total unchanged.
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
			// Stores true under "513", plus the total and "levelBest512"; commit blocks until
			// written.
			SharedPreferences.Editor edits = prefs.edit();
			edits.putBoolean("513",levelWon);
			edits.putInt("totalScore",MainActivity.totalScore);
			edits.putInt("levelBest512",levelBest);
			edits.commit();
		}
		if(isLost()){
			// 0 equals View.VISIBLE and reveals the game-over panel.
			gameOverLayout.setVisibility(0);
		}
	}
	
	/**
	 * The inner break on the first cell that differs from grid[0][0] leaves col below 5, which
	 * breaks the outer loop as well. row ends at 5 only if the whole grid is uniform, whether
	 * brown or green.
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
		// True only when turns is exactly 50.
		if(!isSolved() && turns==50) return true;
		else return false;
	}
	
	/**
	 * The View parameter is unused. Resets both panels, turns to 0 and score to 1000.
	 */
	public void initialState(View v){
		gameOverLayout.setVisibility(View.INVISIBLE);
		levelWonLayout.setVisibility(View.INVISIBLE);
		turns=0;
		score=1000;
		
		// Cells matched here start brown (0), all others green (1)
		for(row=0;row<5;row++){
			for(col=0;col<5;col++){
				// && groups before ||, so the test reads row by row: column 4 in rows 1, 2 and 4,
				// cell (3,1), and cells 0, 2 and 3 of row 0 start brown, seven in all.
				if((row==2 || row==1 || row==4) && col==4 ||
				   row == 3 && col == 1 ||
				   row == 0 && ((col == 0) || (col == 2) || (col == 3)) )
					grid[row][col]=0;
				else{
					grid[row][col]=1;
				}
			}
		}
		refreshBoard();
	}
	
	public void nextLevel(View v){
		// Launches the next level while leaving this one on the back stack.
		startActivity(new Intent(Level_5_12.this,Level_5_13.class));
	}
	@Override
	public void onBackPressed(){
		// Going back always lands on the menu, and finish() drops this level.
		startActivity(new Intent(Level_5_12.this,MainMenu.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.common);
		prefs = getSharedPreferences("UserInfo",MODE_PRIVATE);
		// Starting from the saved total keeps refreshBoard's best-score bookkeeping consistent.
		MainActivity.totalScore = prefs.getInt("totalScore", 0);
		levelBest = prefs.getInt("levelBest512",0);
		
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
		levelView.setText("LEVEL 12");			
			
		turnsView = (TextView)findViewById(R.id.turnsValue);
		
		levelWonScoreView = (TextView)findViewById(R.id.levelWonScore);
		levelWonTotalView = (TextView)findViewById(R.id.levelWonTotalScore);
		levelWonBestView = (TextView)findViewById(R.id.levelWonLevelBest);
		
		for(row=0;row<5;row++){
			for(col=0;col<5;col++){
				buttons[row][col] = new Button(this);
				// The ids row*10+col cover 0..44 without collisions because col < 5; onTouch
				// decodes them the same way.
				buttons[row][col].setId(row*10+col);
				// height/100 is integer division: 2560 px gives 25*12 = 300 px per row. Buttons
				// are placed by absolute x/y in the RelativeLayout.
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
		// No cell reacts while the win panel is shown.
		if(levelWonLayout.getVisibility()==View.INVISIBLE){
			// An id belonging to no cell lets the loops finish without a match before refreshBoard
			// runs.
			if(v.getId()>-1){
				
				for(row=0;row<5;row++){
					for(col=0;col<5;col++){
						if(v.getId()==row*10+col){
							// Other actions such as ACTION_DOWN change nothing but still trigger a
							// repaint.
							if(event.getAction() == MotionEvent.ACTION_UP){
								
								turns++;
								// The penalty starts from turn 4: a 10-turn solve scores 1000-7*20
								// = 860.
								if(turns>3) score-=20;
								// Together with the two loop flips at swapIndex==row and
								// swapIndex==col, the touched cell is flipped three times, ending
								// inverted.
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
					// Stops the row search once the cell is found, leaving row and col on it.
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
		
		// Returning true for every event keeps this listener receiving the rest of each gesture,
		// including ACTION_UP.
		return true;
	}

	/**
	 * Restarts the level exactly as a game-over tap does.
	 */
	public void playAgain(View v){
		initialState(refreshButton);
	}

}
