/*
 * Plays one 5x5 lights puzzle whose allowance is four taps before penalties. onCreate lays out
 * Buttons over the board and calls initialState; onTouch applies each released tap to lights;
 * updateBoard repaints and decides between a win and game over. The loop counters row, column and
 * i are fields that several methods reuse in turn. On a win, the static MainActivity.totalScore
 * and this class's static levelBest change and are written to the "UserInfo" preferences.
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

public class Level_5_20 extends Activity implements OnTouchListener {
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
	 * Static and restored in onCreate from "levelBest520", so every instance of this screen shares
	 * one best score.
	 */
	private static int levelBest=0;
	
	int row,column,i;
	RelativeLayout boardLayout;
	int[][] lights = new int[5][5];
	DisplayMetrics displayMetrics = new DisplayMetrics();
	Button[][] tiles = new Button[5][5];
	
	/**
	 * score starts at 1000; each tap from the fifth on costs 20, so solving in 7 taps leaves 940.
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
		
		// The "(4)" shown is the same tap allowance onTouch checks before charging points.
		turnsLabel.setText("Turns "+turns+"(4)");
		
		if(isSolved())
		{
			// The total holds only the level's best: total 3000 with best 940 and a new score of
			// 980 becomes 2060 and then 3040, so repeat wins never add twice.
			MainActivity.totalScore-=levelBest;
			
			if(score>levelBest)
				levelBest = score;
			
			MainActivity.totalScore+=levelBest;
			
			totalScoreLabel.setText(""+MainActivity.totalScore);
			levelBestLabel.setText(""+levelBest);
			levelWonScoreLabel.setText("CURRENT SCORE : "+score);
			levelWonLevelBestLabel.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalScoreLabel.setText("TOTAL SCORE : "+MainActivity.totalScore);
			
			// onTouch checks this layout's visibility and ignores taps while it shows, which stops
			// a second win from being recorded.
			levelWonLayout.setVisibility(LinearLayout.VISIBLE);
			levelWon = true;
			
			// commit writes synchronously, so the flag and both scores are stored before
			// returning.
			Editor editor = prefs.edit();   
			editor.putBoolean("521", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest520", levelBest);
			editor.commit();
		}
		
		if(isOutOfTurns())
		{
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
		}
	}
	
	public boolean isSolved()
	{
		// The board is solved when all 25 cells equal lights[0][0], whether all 0 or all 1. A
		// mismatch breaks both loops early, leaving row below 5.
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
		
		// Any board after the 50th turn is reported as unsolved.
		if(row==5 && turns<=50)
			return true;
		else
			return false;
	}
	
	public boolean isOutOfTurns()
	{
		// Only an unsolved board at exactly 50 turns reports game over.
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
				// Start pattern: green everywhere except four brown cells at both ends of rows 1
				// and 3.
				if((row==1 || row==3) && (column==0 || column==4))
					lights[row][column] = 0;
				else
					lights[row][column] = 1;
			}
		
		updateBoard();
	}
	
	public void nextLevel(View view)
	{
		Intent intent = new Intent(Level_5_20.this, Level_5_21.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(Level_5_20.this, MainMenu.class);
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
	    levelBest = prefs.getInt("levelBest520",0);
	    
	    adView=(AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // Tile geometry comes from the display in pixels; height/100*12 divides first, so a
	    // 1280-pixel height gives 12*12 = 144-pixel rows, and 720/5 gives 144-pixel columns.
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
	    levelLabel.setText("LEVEL 20");
	    turnsLabel = (TextView) findViewById(R.id.turnsValue);
	    levelWonScoreLabel = (TextView) findViewById(R.id.levelWonScore);
	    levelWonTotalScoreLabel = (TextView) findViewById(R.id.levelWonTotalScore);
	    levelWonLevelBestLabel = (TextView) findViewById(R.id.levelWonLevelBest);
	    
	    for(row=0;row<5;row++)
	    {
	    	for(column=0;column<5;column++)
	    	{
	    		tiles[row][column] = new Button(this);
    			// Position is packed into the view id as row*10+column, which onTouch uses to find
    			// the tapped tile.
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
			// Also true for the game-over layout, which matches no tile; the search then ends with
			// row at 5 and only repaints.
			if(view.getId() > -1)
			{
				for(row=0;row<5;row++)
				{
					for(column=0;column<5;column++)
					{
						if(view.getId() == row*10+column)
						{
							// Only ACTION_UP changes the board; returning true ensures the rest of
							// the gesture is delivered here.
							if(event.getAction() == MotionEvent.ACTION_UP)
							{
								turns++;
								
								if(turns>4)
									score-=20;
								
								// Combined with the row and column passes, the tapped cell is
								// toggled three times, so it changes once, as do the other eight
								// cells in its row and column.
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
							
							// Leaving early sets column below 5, which the check after the inner
							// loop uses to stop the outer one.
							break;
						}
					}
					
					if(column!=5)
						break;
				}
				
				updateBoard();
			}
			
			if(view.getId() == R.id.gameOverLayout)
			{
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					// A released touch on the game-over panel resets the puzzle.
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
