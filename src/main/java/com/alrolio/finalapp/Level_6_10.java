/*
 * Runs one 6x6 tile-flipping puzzle level as an Android screen, with each grid cell holding 0 or 1
 * and shown as a brown or green Button. onCreate restores scores from preferences, lays out the
 * tiles and calls initialState, which sets the start pattern and calls refresh. Each finished tap
 * in onTouch flips the tapped cell's whole row and column and then calls refresh. refresh repaints
 * the board, reports a win when all cells match within 50 turns, saves the scores, and shows the
 * game-over overlay at exactly 50 unsolved turns.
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

public class Level_6_10 extends Activity implements View.OnTouchListener
{
	AdView adView;

	int[][] grid=new int[6][6];
	/**
	 * row and column are shared loop fields; isSolved, called from refresh, overwrites them, so
	 * onTouch reads them only before refresh.
	 */
	int row, column, index, turns, currentScore;
	static public boolean levelWon = false;
	/**
	 * Static, and therefore shared by every instance of this screen; onCreate reloads it from
	 * levelBest610.
	 */
	static private int levelBest = 0;
	DisplayMetrics displayMetrics;
	Button[][] tiles = new Button[6][6];
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalView, levelWonBestView;
	SharedPreferences preferences;
	
	public Level_6_10() {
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
		// The (5) matches the five free turns in onTouch.
		turnsView.setText("Turns "+turns+ "(5)");
		if(isSolved())
		{
			// Swapping the old best for the new maximum keeps the total at the sum of bests: a
			// total of 4000 with best 880 and a 920 run gives 3120, then best 920, then total
			// 4040.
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
			// commit saves synchronously, under the keys 611, totalScore and levelBest610.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("611", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest610", levelBest);
			editor.commit();
		}
	    if(isGameOver())
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
	}

	public boolean isSolved()//function to check whether all tiles of the grid have the same state.
	{
		// Every cell is compared with grid[0][0], so all-0 and all-1 boards both pass; the first
		// mismatch breaks both loops before row reaches 6.
		for (row = 0; row < 6; row++)
		{
			for (column = 0; column < 6; column++)
				if(grid[row][column] != grid[0][0])
					break;
			if(column != 6)
				break;
		}
		if(row==6 && turns<=50)
			return true;
		else
			return false;
	}
	public boolean isGameOver()
	{
			// Only when turns is exactly 50 with the board unsolved.
			if(!isSolved() && turns==50)
				return true;
			else
				return false;
	}
	public void initialState(View view) //function to reset every change made to the state of the board
	{
		gameOverLayout.setVisibility(LinearLayout.INVISIBLE);
		levelWonLayout.setVisibility(LinearLayout.INVISIBLE);
		// Turns and currentScore restart for each attempt, while levelBest keeps the saved best.
		turns = 0;
		currentScore = 1000;
			// A cell starts at 0 when listed: rows 1, 3 and 5 at column 5, row 0 at columns 0, 1,
			// 2 and 4, row 2 at column 1, and row 4 at columns 1, 3 and 5; so (0,3) is 1 and (4,5)
			// is 0.
			for (int i = 0; i < 6; i++)
				for (int j = 0; j < 6; j++)
					if(	(!(i==3 || i==1 || i==5) || !(j==5)) &&
						(!(i==0) || !(j==1 || j==2 || j==0 || j==4)) &&
						(!(i==2) || !(j==1)) &&
						(!(i==4) || !(j==1 || j==5 || j==3))
						)
						grid[i][j]=1;
					else
						grid[i][j]=0;
			refresh();
	}
	public void nextLevel(View view) //function to go to the next level
	{
		Intent nextLevel = new Intent(this, Level_6_11.class);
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
	     levelBest =preferences.getInt("levelBest610", 0);
	     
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
	     levelView.setText("LEVEL 10");
	     turnsView = (TextView) this.findViewById(R.id.turnsValue);
	     levelWonScoreView = (TextView) this.findViewById(R.id.levelWonScore);
	     levelWonTotalView = (TextView) this.findViewById(R.id.levelWonTotalScore);
	     levelWonBestView = (TextView) this.findViewById(R.id.levelWonLevelBest);
	     
	     for (row = 0; row < 6; row++)
	     {
			for (column = 0; column < 6; column++)
			{
				tiles[row][column] = new Button(this);
				// The id row*10+column, from 0 to 55, is unique with six columns and is what
				// onTouch matches against.
				tiles[row][column].setId(row*10+column);
				// On a 1920x1080 screen each tile is 192 by 180 pixels, so tile (5,5) sits at x
				// 900, y 960.
				tiles[row][column].setHeight((height/10));
				tiles[row][column].setWidth(width/6);
				tiles[row][column].setX(column*(width/6));
				tiles[row][column].setY(row*(height/10));
				boardLayout.addView(tiles[row][column]);
				tiles[row][column].setOnTouchListener(this);
			}
		}
		// This runs after every view is found, because refresh uses them; the argument is not
		// read.
		initialState(refreshButton);
	}
	@Override
    public boolean onTouch(View v, MotionEvent event) 
    {
		// The board stays frozen while the win overlay shows.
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
							// Non-up actions change nothing here, but refresh still runs below.
							if (event.getAction() == event.ACTION_UP) 
							{
								turns++;
								// For example, a 7-turn solve scores 1000 - 2*20 = 960.
								if(turns > 5)
									currentScore -= 20;
								// This flip and the two loop passes below hit the tapped cell
								// three times, leaving it flipped once along with its row and
								// column, 11 cells in all.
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
					// A match stops the column loop early, so column stays under 6 and the row
					// loop stops too.
					if (column != 6)
						break;
				}
			    refresh();
			}
		    // A finished tap on the game-over overlay restarts the level.
		    if(v.getId() == R.id.gameOverLayout && event.getAction() == MotionEvent.ACTION_UP)
		    {
		        initialState(refreshButton);
		    }
		}
		// Returning true consumes the touch so that ACTION_UP of the same gesture still arrives
		// here.
		return true;
    }
	public void playAgain(View view)
	{
        initialState(refreshButton);
	}
}
