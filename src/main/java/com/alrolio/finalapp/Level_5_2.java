/*
 * Runs one screen of a 5x5 lights puzzle. onCreate builds a grid of Buttons and calls
 * initialState. Each finished tap in onTouch flips the tapped tile's row and column in lights, and
 * updateBoard then repaints the grid and checks for a win or a spent turn budget. The fields row,
 * column and i are loop counters that updateBoard, isSolved and onTouch all overwrite. A win
 * updates the shared total score and this level's best, and saves both to SharedPreferences.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Level_5_2 extends Activity implements OnTouchListener {
	Button refreshButton;
	TextView totalScoreLabel;
	TextView levelBestLabel;
	TextView levelLabel;
	TextView turnsLabel;
	TextView levelWonScoreLabel;
	TextView levelWonTotalScoreLabel;
	TextView levelWonLevelBestLabel;
	LinearLayout gameOverLayout;
	LinearLayout levelWonLayout;
	public static boolean levelWon=false;
	AdView adView;
	SharedPreferences prefs;
	/**
	 * Static, so it outlives a single instance of this activity; onCreate reloads it from the
	 * "levelBest52" preference.
	 */
	private static int levelBest=0;
	
	int row,column,i;
	RelativeLayout boardLayout;
	int[][] lights = new int[5][5];
	DisplayMetrics displayMetrics = new DisplayMetrics();
	Button[][] tiles = new Button[5][5];
	
	/**
	 * turns counts completed taps since the last reset; score starts at 1000 and loses 20 for each
	 * tap after the second.
	 */
	int turns,score;
	
	public void updateBoard()
	{
		for(row=0;row<5;row++)
			for(column=0;column<5;column++)
			{
				if(lights[row][column] == 0)
					tiles[row][column].setBackgroundResource(R.drawable.brownbutton);
				else
					tiles[row][column].setBackgroundResource(R.drawable.greenbutton);
			}
		
		// The number in parentheses is the tap count onTouch allows before it deducts points.
		turnsLabel.setText("Turns "+turns+"(2)");
		
		if(isSolved())
		{
			// Taking out the old best before adding the new one keeps this level's share of the
			// total equal to its best. With total 5000, best 900 and score 960, the total goes to
			// 4100 and then 5060; a lower score leaves the total unchanged.
			MainActivity.totalScore-=levelBest;
			
			if(score>levelBest)
				levelBest = score;
			
			MainActivity.totalScore+=levelBest;
			
			totalScoreLabel.setText(""+MainActivity.totalScore);
			levelBestLabel.setText(""+levelBest);
			levelWonScoreLabel.setText("CURRENT SCORE : "+score);
			levelWonLevelBestLabel.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalScoreLabel.setText("TOTAL SCORE : "+MainActivity.totalScore);
			
			// While this layout is visible, onTouch ignores every touch, so a win is recorded once
			// until initialState hides it.
			levelWonLayout.setVisibility(LinearLayout.VISIBLE);
			levelWon = true;
			
			Editor editor = prefs.edit();   
			editor.putBoolean("53", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest52", levelBest);
			editor.commit();
		}
		
		if(isOutOfTurns())
		{
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
		}
	}
	
	public boolean isSolved()
	{
		// Every cell is compared with lights[0][0], so an all-brown board counts as solved as well
		// as an all-green one. The inner break leaves column below 5 and the outer break then
		// stops row, so row reaches 5 only when all 25 cells match.
		for(row=0;row<5;row++)
		{
			for(column=0;column<5;column++)
			{
				if(lights[row][column] != lights[0][0])
					break;
			}
			
			if(column!=5)
				break;
		}
		
		if(row==5 && turns<=50)
			return true;
		else
			return false;
	}
	
	public boolean isOutOfTurns()
	{
		// True only when the board is unsolved and turns is exactly 50.
		if(!isSolved() && turns==50)
			return true;
		else
			return false;
	}
	
	public void initialState(View view)
	{		
		gameOverLayout.setVisibility(LinearLayout.INVISIBLE);
		levelWonLayout.setVisibility(LinearLayout.INVISIBLE);
		
		turns = 0;
		score=1000;
		
		for(row=0;row<5;row++)
			for(column=0;column<5;column++)
			{
				// Start pattern: brown around the border except the top-right and bottom-left
				// corners, which stay green along with the inner 3x3 block, so the board starts
				// mixed and unsolved.
				if((row==1 || row==2 || row==3) && (column==0 || column==4))
					lights[row][column] = 0;
				else if(row==0 && column!=4)
					lights[row][column] = 0;
				else if(row==4 && column!=0)
					lights[row][column] = 0;
				else
					lights[row][column] = 1;
			}
		
		updateBoard();
	}
	
	public void nextLevel(View view)
	{
		Intent intent = new Intent(Level_5_2.this, Level_5_3.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(Level_5_2.this, MainMenu.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.common);

	    prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
	    MainActivity.totalScore=prefs.getInt("totalScore",0);
	    levelBest = prefs.getInt("levelBest52",0);
	    
	    adView=(AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // Sizes use the display's pixels. height/100 truncates first, so a 1920-pixel height gives
	    // rows of 19*12 = 228 pixels, and a 1080-pixel width gives columns of 216.
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    int height = displayMetrics.heightPixels;
	    int width = displayMetrics.widthPixels;
	    
	    refreshButton = (Button) findViewById(R.id.refreshButton);
	    boardLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
	    gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
	    gameOverLayout.setOnTouchListener(this);
	    levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);
	    totalScoreLabel = (TextView) findViewById(R.id.totalScoreValue);
	    totalScoreLabel.setText(""+MainActivity.totalScore);
	    levelBestLabel = (TextView) findViewById(R.id.levelBestValue);
	    levelBestLabel.setText(""+levelBest);
	    levelLabel = (TextView) findViewById(R.id.levelValue);
	    levelLabel.setText("LEVEL 2");
	    turnsLabel = (TextView) findViewById(R.id.turnsValue);
	    levelWonScoreLabel = (TextView) findViewById(R.id.levelWonScore);
	    levelWonTotalScoreLabel = (TextView) findViewById(R.id.levelWonTotalScore);
	    levelWonLevelBestLabel = (TextView) findViewById(R.id.levelWonLevelBest);
	    
	    for(row=0;row<5;row++)
	    {
	    	for(column=0;column<5;column++)
	    	{
	    		tiles[row][column] = new Button(this);
    			// The id encodes the position as row*10+column, 0 to 44, which onTouch matches by
    			// searching the grid.
    			tiles[row][column].setId(row*10+column);
    			tiles[row][column].setHeight(height/100*12);
    			tiles[row][column].setWidth(width/5);
    			tiles[row][column].setX(column*(width/5));
    			tiles[row][column].setY(row*(height/100*12));
    			
    			boardLayout.addView(tiles[row][column]);
    			tiles[row][column].setOnTouchListener(this);
	    	}
	    }
	    
	    initialState(refreshButton);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		if(levelWonLayout.getVisibility() == LinearLayout.INVISIBLE)
		{
			// The game-over layout passes this test too; it matches no tile, so the search runs
			// out with row at 5 and only repaints.
			if(view.getId() > -1)
			{
				for(row=0;row<5;row++)
				{
					for(column=0;column<5;column++)
					{
						if(view.getId() == row*10+column)
						{
							// Only finger-up counts as a move; returning true keeps the gesture's
							// later events, including ACTION_UP, coming to this listener.
							if(event.getAction() == MotionEvent.ACTION_UP)
							{
								turns++;
								
								if(turns>2)
									score-=20;
								
								// The tapped cell flips here and once more in each of the column
								// and row passes below, three flips in all, so it ends flipped
								// once like the rest of its row and column.
								if(lights[row][column] == 0)
									lights[row][column] = 1;
								else
									lights[row][column] = 0;
								
								for(i=0;i<5;i++)
								{
									if(lights[i][column] == 0)
										lights[i][column] = 1;
									else
										lights[i][column] = 0;
									
									if(lights[row][i] == 0)
										lights[row][i] = 1;
									else
										lights[row][i] = 0;
								}
							}
							
							break;
						}
					}
					
					// Breaking out of the column loop leaves column below 5, which ends the row
					// search as well.
					if(column!=5)
						break;
				}
				
				updateBoard();
			}
			
			// Releasing a touch on the game-over panel restarts the level.
			if(view.getId() == R.id.gameOverLayout)
			{
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					initialState(refreshButton);
				}
			}
		}
		
		return true;
	}
	
	public void playAgain(View view)
	{
		initialState(refreshButton);
	}
}
