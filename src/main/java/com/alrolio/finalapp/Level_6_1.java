/*
 * Runs one 6x6 tile-flipping puzzle level as an Android screen, with each tile a Button painted
 * from the 0 or 1 stored at the same place in grid. onCreate reads the saved scores, builds 36
 * tiles and calls initialState, which sets the start pattern and then refresh. A finished tap in
 * onTouch flips the tapped tile's row and column, after which refresh repaints and checks for a
 * win or the 50-turn limit. On a win, refresh adds any new level best to MainActivity.totalScore
 * and saves both to the UserInfo preferences.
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

public class Level_6_1 extends Activity implements View.OnTouchListener
{
	AdView adView;

	int[][] grid=new int[6][6];
	/**
	 * row and column are shared fields, not locals; isSolved, called from refresh, overwrites
	 * them, so onTouch uses them only before its refresh call.
	 */
	int row, column, index, turns, currentScore;
	static public boolean levelWon = false;
	/**
	 * Static and shared by all instances of this screen, but reloaded from levelBest61 in
	 * onCreate.
	 */
	static private int levelBest = 0;
	DisplayMetrics displayMetrics;
	Button[][] tiles = new Button[6][6];
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalView, levelWonBestView;
	SharedPreferences preferences;
	
	public Level_6_1 ()
	{
		displayMetrics = new DisplayMetrics();
	}
	
	public void refresh()//function to update the state of the buttons in grid.
	{
		for(row=0;row<6;row++)
		{
			for(column=0;column<6;column++)
			{
				if(grid[row][column]==0)
					tiles[row][column].setBackgroundResource(R.drawable.brownbutton);
				else
					tiles[row][column].setBackgroundResource(R.drawable.greenbutton);
			}
		}
		// The (2) matches the two free turns in onTouch.
		turnsView.setText("Turns "+turns+ "(2)");
		if(isSolved())
		{
			// Removing the old best first keeps the level's best counted once in the total: a
			// total of 2500 with best 940 and a 980 run gives 1560, then best 980, then total
			// 2540, while a lower run leaves the total unchanged.
			MainActivity.totalScore -= levelBest;
			if(currentScore>levelBest)
				levelBest = currentScore;
			MainActivity.totalScore += levelBest;
			totalScoreView.setText(""+ MainActivity.totalScore);
			levelBestView.setText(""+levelBest);
			levelWonScoreView.setText("CURRENT SCORE : "+currentScore);
			levelWonBestView.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalView.setText("TOTAL SCORE : "+ MainActivity.totalScore);
			levelWonLayout.setVisibility(LinearLayout.VISIBLE);
			levelWon = true;
			// commit saves synchronously, under the keys 62, totalScore and levelBest61.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("62", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest61", levelBest);
			editor.commit();
		}
	    if(isGameOver())
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
	}

	public boolean isSolved()//function to check whether all tiles of the grid have the same state.
	{
		// Any cell unlike grid[0][0] breaks both loops early, so row reaches 6 only for a board
		// that is all 0 or all 1.
		for (row = 0; row < 6; row++)
		{
			for (column = 0; column < 6; column++)
				if(grid[row][column] != grid[0][0])
					break;
			if(column != 6)
				break;
		}
		// A board completed after turn 50 does not count as a win.
		if(row==6 && turns<=50)
			return true;
		else
			return false;
	}
	public boolean isGameOver()
	{
			if(!isSolved() && turns==50)
				return true;
			else
				return false;
	}
	public void initialState(View view) //function to reset every change made to the state of the board
	{
		gameOverLayout.setVisibility(LinearLayout.INVISIBLE);
		levelWonLayout.setVisibility(LinearLayout.INVISIBLE);
		// The counters are reset for each attempt, but the saved best is left unchanged.
		turns = 0;
		currentScore = 1000;
			// A cell starts at 0 when it is in rows 0, 1, 4 or 5 at column 1 or 4; row 2 is 1 only
			// at column 1 and row 3 only at column 4, so (2,1) is 1 and (2,0) is 0.
			for (int i = 0; i < 6; i++)
				for (int j = 0; j < 6; j++)
					if(	(!(i== 0|| i==1 || i==4 || i==5) || !(j==1 || j==4)) &&
						(!(i==2) || j==1) &&
						(!(i==3) || j==4)
						)
						grid[i][j]=1;
					else
						grid[i][j]=0;
			refresh();
	}
	public void nextLevel(View view) //function to go to the next level
	{
		Intent nextLevel = new Intent(this, Level_6_2.class);
		startActivity(nextLevel);
	}
	@Override
	public void onBackPressed() 
	{
		Intent mainMenu = new Intent(this, MainMenu.class);
		startActivity(mainMenu);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     setContentView(R.layout.common);
	     
	     preferences = getSharedPreferences("UserInfo", 0);
	     MainActivity.totalScore = preferences.getInt("totalScore", 0);
	     levelBest =preferences.getInt("levelBest61", 0);

	     adView  = (AdView) this.findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder().build();
		 adView.loadAd(adRequest);
	     
	     getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	     int height = displayMetrics.heightPixels;
	     int width = displayMetrics.widthPixels;

	     refreshButton = (Button) this.findViewById(R.id.refreshButton);
	     boardLayout = (RelativeLayout) this.findViewById(R.id.emptyLayout);
	     gameOverLayout = (LinearLayout) this.findViewById(R.id.gameOverLayout);
	     gameOverLayout.setOnTouchListener(this);
	     levelWonLayout = (LinearLayout) this.findViewById(R.id.levelWonLayout);
	     totalScoreView = (TextView) this.findViewById(R.id.totalScoreValue);
	     totalScoreView.setText(""+ MainActivity.totalScore);
	     levelBestView = (TextView) this.findViewById(R.id.levelBestValue);
	     levelBestView.setText(""+ levelBest);
	     levelView = (TextView) this.findViewById(R.id.levelValue);
	     levelView.setText("LEVEL 1");
	     turnsView = (TextView) this.findViewById(R.id.turnsValue);
	     levelWonScoreView = (TextView) this.findViewById(R.id.levelWonScore);
	     levelWonTotalView = (TextView) this.findViewById(R.id.levelWonTotalScore);
	     levelWonBestView = (TextView) this.findViewById(R.id.levelWonLevelBest);
	     
	     for (row = 0; row < 6; row++)
	     {
			for (column = 0; column < 6; column++)
			{
				tiles[row][column] = new Button(this);
				// The id row*10+column, from 0 to 55, is how onTouch finds the cell; six columns
				// keep every id distinct.
				tiles[row][column].setId(row*10+column);
				// For a 1920x1080 screen, tiles are 192 pixels high and 180 wide, so tile (2,3)
				// sits at x 540, y 384.
				tiles[row][column].setHeight((height/10));
				tiles[row][column].setWidth(width/6);
				tiles[row][column].setX(column*(width/6));
				tiles[row][column].setY(row*(height/10));
				boardLayout.addView(tiles[row][column]);
				tiles[row][column].setOnTouchListener(this);
			}
		}
		// This runs last because initialState and refresh need the views found above; its argument
		// is not read.
		initialState(refreshButton);
	}
	@Override
    public boolean onTouch(View v, MotionEvent event) 
    {
		// After a win, touches do nothing until the overlay is hidden.
		if(levelWonLayout.getVisibility() == LinearLayout.INVISIBLE)
		{
			if(v.getId() > -1)
			{
				for (row = 0; row < 6; row++) 
				{
					for (column = 0; column < 6; column++) 
					{
						if (v.getId() == row*10+column)
						{
							// Only finger-up counts as a turn.
							if (event.getAction() == event.ACTION_UP) 
							{
								turns++;
								// For example, a 4-turn solve scores 1000 - 2*20 = 960.
								if(turns > 2)
									currentScore -= 20;
								// The tapped cell gets this flip plus one from each loop pass,
								// three in all, so net it flips once; a tap at (2,3) flips the 11
								// cells of row 2 and column 3.
								if (grid[row][column] == 0)
									grid[row][column] = 1;
								else
									grid[row][column] = 0;
								for (index = 0; index < 6; index++) 
								{
									if (grid[index][column] == 0)
										grid[index][column] = 1;
									else
										grid[index][column] = 0;
									if (grid[row][index] == 0)
										grid[row][index] = 1;
									else
										grid[row][index] = 0;
								}
							}
							break;
						}
					}
					if (column != 6)
						break;
				}
			    refresh();
			}
		    // A finished tap on the game-over overlay, which onCreate registered with this
		    // listener, restarts the level.
		    if(v.getId() == R.id.gameOverLayout && event.getAction() == MotionEvent.ACTION_UP)
		    {
		        initialState(refreshButton);
		    }
		}
		// Consuming every event keeps the rest of each gesture coming to this listener.
		return true;
    }
	public void playAgain(View view)
	{
        initialState(refreshButton);
	}
}
