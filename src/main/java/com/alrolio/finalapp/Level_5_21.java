/*
 * Drives a 5x5 lights puzzle screen in which each move inverts a full row and column. onCreate
 * builds and positions the tile Buttons and then calls initialState. onTouch turns a released tap
 * into a move and calls updateBoard, which repaints, tests isSolved and isOutOfTurns, and records
 * a win. The fields row, column and i serve as loop counters for all of these methods. Scores live
 * in the static MainActivity.totalScore and levelBest and are persisted in the "UserInfo"
 * preferences.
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

public class Level_5_21 extends Activity implements OnTouchListener {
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
	 * Shared by all instances of this screen; onCreate restores it from the "levelBest521" key.
	 */
	private static int levelBest=0;
	
	int row,column,i;
	RelativeLayout boardLayout;
	int[][] lights = new int[5][5];
	DisplayMetrics displayMetrics = new DisplayMetrics();
	Button[][] tiles = new Button[5][5];
	
	/**
	 * turns counts released taps; score begins at 1000 and drops 20 per tap beyond four, so a
	 * 6-tap solve scores 960.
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
		
		// The parenthesised 4 equals the free-tap count used in onTouch.
		turnsLabel.setText("Turns "+turns+"(4)");
		
		if(isSolved())
		{
			// The level contributes only its best to the total: a first win with total 3000, best
			// 0 and score 1000 gives 3000 and then 4000, and a later lower score changes nothing.
			MainActivity.totalScore-=levelBest;
			
			if(score>levelBest)
				levelBest = score;
			
			MainActivity.totalScore+=levelBest;
			
			totalScoreLabel.setText(""+MainActivity.totalScore);
			levelBestLabel.setText(""+levelBest);
			levelWonScoreLabel.setText("CURRENT SCORE : "+score);
			levelWonLevelBestLabel.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalScoreLabel.setText("TOTAL SCORE : "+MainActivity.totalScore);
			
			// Showing this layout makes onTouch ignore input, so the win is recorded once per
			// solve.
			levelWonLayout.setVisibility(LinearLayout.VISIBLE);
			levelWon = true;
			
			// commit blocks until the flag, total and level best are saved.
			Editor editor = prefs.edit();   
			editor.putBoolean("522", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest521", levelBest);
			editor.commit();
		}
		
		if(isOutOfTurns())
		{
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
		}
	}
	
	public boolean isSolved()
	{
		// Every cell must equal lights[0][0], so all brown and all green both count; a mismatch
		// breaks out with row below 5.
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
		
		// Solving after 50 turns does not count.
		if(row==5 && turns<=50)
			return true;
		else
			return false;
	}
	
	public boolean isOutOfTurns()
	{
		// Game over holds only while unsolved at exactly 50 turns.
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
				// Start pattern: all of row 2, the left cells of rows 0 and 3 and the right cells
				// of rows 1 and 4 are brown, and the rest are green.
				if((row==2) || ((row==0 || row==3) && column==0) || ((row==1 || row==4) && column==4))
					lights[row][column] = 0;
				else
					lights[row][column] = 1;
			}
		
		updateBoard();
	}
	
	public void nextLevel(View view)
	{
		Intent intent = new Intent(Level_5_21.this, Level_5_22.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(Level_5_21.this, MainMenu.class);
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
	    levelBest = prefs.getInt("levelBest521",0);
	    
	    adView=(AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // Pixel sizes come from the display; a 2560-pixel height gives 25*12 = 300-pixel rows
	    // because height/100 truncates before multiplying.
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
	    levelLabel.setText("LEVEL 21");
	    turnsLabel = (TextView) findViewById(R.id.turnsValue);
	    levelWonScoreLabel = (TextView) findViewById(R.id.levelWonScore);
	    levelWonTotalScoreLabel = (TextView) findViewById(R.id.levelWonTotalScore);
	    levelWonLevelBestLabel = (TextView) findViewById(R.id.levelWonLevelBest);
	    
	    for(row=0;row<5;row++)
	    {
	    	for(column=0;column<5;column++)
	    	{
	    		tiles[row][column] = new Button(this);
    			// The id row*10+column (0 to 44) ties each Button to its cell for onTouch.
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
			// The game-over layout also passes this test; it matches no tile, so row ends at 5 and
			// the board is only repainted.
			if(view.getId() > -1)
			{
				for(row=0;row<5;row++)
				{
					for(column=0;column<5;column++)
					{
						if(view.getId() == row*10+column)
						{
							// Moves happen on ACTION_UP only; returning true keeps later events of
							// the gesture coming here.
							if(event.getAction() == MotionEvent.ACTION_UP)
							{
								turns++;
								
								if(turns>4)
									score-=20;
								
								// This flip plus one in each of the column and row passes totals
								// three, so the tapped cell changes once, like its other row and
								// column cells.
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
					
					// column below 5 means the inner loop found the tile, so the outer loop stops
					// too.
					if(column!=5)
						break;
				}
				
				updateBoard();
			}
			
			if(view.getId() == R.id.gameOverLayout)
			{
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					// A released touch on the game-over panel starts the level over.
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
