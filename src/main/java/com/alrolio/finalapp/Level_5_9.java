/*
 * Runs one 5x5 tile-flipping puzzle level as an Android screen, with each tile a Button painted
 * from the 0 or 1 stored at the same place in grid. onCreate loads the saved scores, builds the
 * tiles and calls initialState, which seeds the fixed start pattern and calls refresh. Each
 * finished tap in onTouch flips the tapped tile's whole row and column. refresh then repaints the
 * board, checks for a win or the 50-turn limit, and on a win updates and saves the scores.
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

public class Level_5_9 extends Activity implements View.OnTouchListener
{
	AdView adView;

	int[][] grid=new int[5][5];
	/**
	 * row and column are instance fields shared by refresh, isSolved and onTouch, so each call to
	 * isSolved overwrites them; onTouch only reads them before it calls refresh.
	 */
	int row, column, index, turns, currentScore;
	static public boolean levelWon = false;
	/**
	 * Static, so it is shared by every instance of this screen; onCreate reloads it from the key
	 * levelBest59 in any case.
	 */
	static private int levelBest = 0;
	DisplayMetrics displayMetrics;
	Button[][] tiles = new Button[5][5];
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalView, levelWonBestView;
	SharedPreferences preferences;
	
	public Level_5_9() 
	{
		displayMetrics = new DisplayMetrics();
	}
	
	public void refresh()//function to update the state of the buttons in grid.
	{
		for(row=0;row<5;row++)
		{
			for(column=0;column<5;column++)
			{
				if(grid[row][column]==0)
					tiles[row][column].setBackgroundResource(R.drawable.brownbutton);
				else
					tiles[row][column].setBackgroundResource(R.drawable.greenbutton);
			}
		}
		// The (3) matches the three free turns counted in onTouch.
		turnsView.setText("Turns "+turns+ "(3)");
		if(isSolved())
		{
			// The old best is subtracted before the new one is added, so the total holds this
			// level's best only once: a total of 3000 with best 900 and a 960 run gives 2100, then
			// best 960, then total 3060.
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
			// commit writes synchronously; totalScore and levelBest59 are the keys onCreate reads
			// back.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("510", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest59", levelBest);
			editor.commit();
		}
	    if(isGameOver())
			gameOverLayout.setVisibility(LinearLayout.VISIBLE);
	}

	public boolean isSolved()//function to check whether all tiles of the grid have the same state.
	{
		// Every cell is compared with grid[0][0], so a board that is all 0 or all 1 counts; an
		// inner break leaves column below 5, which stops the outer loop before row reaches 5.
		for (row = 0; row < 5; row++)
		{
			for (column = 0; column < 5; column++)
				if(grid[row][column] != grid[0][0])
					break;
			if(column != 5)
				break;
		}
		if(row==5 && turns<=50)
			return true;
		else
			return false;
	}
	public boolean isGameOver()
	{
			// True only when turns is exactly 50 and the board is unsolved.
			if(!isSolved() && turns==50)
				return true;
			else
				return false;
	}
	public void initialState(View view) //function to reset every change made to the state of the board
	{
		gameOverLayout.setVisibility(LinearLayout.INVISIBLE);
		levelWonLayout.setVisibility(LinearLayout.INVISIBLE);
		turns = 0;
		currentScore = 1000;
		// Each clause means "not both", so a cell starts at 1 unless listed: rows 1 and 3 at
		// columns 0, 2, 4, row 0 at 0, 1, 3, row 2 at 1, 2, 3, and row 4 at 1, 3, 4 start at 0;
		// for example (0,2) is 1 and (1,0) is 0.
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				if(	(!(i==1 || i==3) || !(j==0 || j==2 || j==4)) &&
					(!(i==0) || !(j==0 || j==1 || j==3)) &&
					(!(i==2) || !(j==1 || j==2 || j==3)) &&
					(!(i==4) || !(j==1 || j==4 || j==3))
					)
					grid[i][j]=1;
				else
					grid[i][j]=0;
		refresh();
	}
	public void nextLevel(View view) //function to go to the next level
	{
		Intent nextLevel = new Intent(this, Level_5_10.class);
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
	     levelBest =preferences.getInt("levelBest59", 0);
	     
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
	     levelView.setText("LEVEL 9");
	     turnsView = (TextView) this.findViewById(R.id.turnsValue);
	     levelWonScoreView = (TextView) this.findViewById(R.id.levelWonScore);
	     levelWonTotalView = (TextView) this.findViewById(R.id.levelWonTotalScore);
	     levelWonBestView = (TextView) this.findViewById(R.id.levelWonLevelBest);
	     
	     for (row = 0; row < 5; row++)
	     {
			for (column = 0; column < 5; column++)
			{
				tiles[row][column] = new Button(this);
				// onTouch maps a touched Button back to its cell through this id, which runs from
				// 0 to 44 and is unique with five columns.
				tiles[row][column].setId(row*10+column);
				// The integer division runs first: a 1920-pixel height gives 19*12 = 228 pixels
				// per row, and a 1080-pixel width gives 216 per column.
				tiles[row][column].setHeight((height/100)*12);
				tiles[row][column].setWidth(width/5);
				tiles[row][column].setX(column*(width/5));
				tiles[row][column].setY(row*((height/100)*12));
				boardLayout.addView(tiles[row][column]);
				tiles[row][column].setOnTouchListener(this);
			}
		}
		initialState(refreshButton);
	}
	@Override
    public boolean onTouch(View v, MotionEvent event) 
    {
		// While the win overlay shows, every touch is ignored until initialState hides it.
		if(levelWonLayout.getVisibility() == LinearLayout.INVISIBLE)
		{
			if(v.getId() > -1)
			{
				for (row = 0; row < 5; row++) 
				{
					for (column = 0; column < 5; column++) 
					{
						if (v.getId() == row*10+column)
						{
							// Only finger-up changes the board; other actions still reach the
							// break and refresh.
							if (event.getAction() == event.ACTION_UP) 
							{
								turns++;
								// For example, a 5-turn solve scores 1000 - 2*20 = 960.
								if(turns > 3)
									currentScore -= 20;
								// This flip plus one from each pass of the loop below makes three,
								// so the tapped cell ends flipped once, like the rest of its row
								// and column: nine cells in all.
								if (grid[row][column] == 0)
									grid[row][column] = 1;
								else
									grid[row][column] = 0;
								for (index = 0; index < 5; index++) 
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
							// This break ends the column search, and the check below then sees
							// column under 5 and ends the row search.
							break;
						}
					}
					if (column != 5)
						break;
				}
			    refresh();
			}
		    if(v.getId() == R.id.gameOverLayout && event.getAction() == MotionEvent.ACTION_UP)
		    {
		        initialState(refreshButton);
		    }
		}
		// Returning true consumes the gesture, so this listener keeps receiving its later events,
		// including ACTION_UP.
		return true;
    }
	public void playAgain(View view)
	{
        initialState(refreshButton);
	}
}
