/*
 * Runs one 5x5 board of brown and green cells where each tap flips a whole row and column.
 * onCreate reads the saved total and this level's best from the "UserInfo" preferences, builds the
 * buttons and starts the board through initialState. onTouch changes grid on finger-up and hands
 * off to refresh, which repaints and decides win or loss. Winning records the best score, the
 * total and a completion flag; tapping the game-over overlay restarts the board.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Context;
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

public class Level_5_18 extends Activity implements View.OnTouchListener
{
	int[][] grid;
	private static int levelBest;
	public static boolean levelWon;
	/**
	 * row and col are shared loop counters that isWon overwrites, so isWon must not be called inside
	 * a loop over them.
	 */
	int row, col, index, turns, score;
	DisplayMetrics metrics;
	TextView totalScoreText, levelBestText, levelText, turnsText;
	TextView levelWonScoreText, levelWonTotalText, levelWonBestText;
	RelativeLayout emptyLayout;
	LinearLayout levelWonLayout, gameOverLayout;
	Button refreshButton;
	Button[][] buttons;
	SharedPreferences prefs;
	AdView adView;

	public Level_5_18()
	{
		grid = new int[5][5];
		metrics = new DisplayMetrics();
		buttons = new Button[5][5];
	}
	
	public void playAgain(View v)
	{
		initialState(refreshButton);
	}
	
	public void refresh()
	{
		int i, j;
		for(i=0; i<5; i++)
			for(j=0; j<5; j++)
				if(grid[i][j]==0)
					buttons[i][j].setBackgroundResource(R.drawable.brownbutton);
				else
					buttons[i][j].setBackgroundResource(R.drawable.greenbutton);
		turnsText.setText("Turns "+""+turns+"(4)");
		if(isWon())
		{
			MainActivity.totalScore-=levelBest;
			if(score>levelBest)
				levelBest=score;
			MainActivity.totalScore+=levelBest;
			totalScoreText.setText(""+MainActivity.totalScore);
			levelBestText.setText(""+levelBest);
			levelWonScoreText.setText("CURRENT SCORE : "+score);
			levelWonBestText.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalText.setText("TOTAL SCORE : "+MainActivity.totalScore);
			levelWonLayout.setVisibility(View.VISIBLE);
			levelWon=true;
			// commit writes synchronously; the completion flag is stored under "519", and the best
			// under the same "levelBest518" key that onCreate reads.
			SharedPreferences.Editor editor=prefs.edit();
			editor.putBoolean("519", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest518", levelBest);
			editor.commit();
		}
		if(isLost())
			gameOverLayout.setVisibility(View.VISIBLE);
	}
	
	public boolean isWon()
	{
		for(row=0; row<5; row++)
		{
			for(col=0; col<5; col++)
				if(grid[row][col]!=grid[0][0])
					break;
			// col stops short of 5 only when a cell differs from the top-left one.
			if(col!=5)
				break;
		}
		if(row==5 && turns<=50)
			return true;
		else
			return false;
	}
	
	public boolean isLost()
	{
	// Only an exact count of 50 turns without a win is a loss; the isWon call here resets row and
	// col again.
	if(!isWon() && turns==50)
		return true;
	else
		return false;
	}
	
	public void initialState(View v)
	{
		gameOverLayout.setVisibility(View.INVISIBLE);
		levelWonLayout.setVisibility(View.INVISIBLE);
		turns=0;
		score=1000;
		// Starting board: 0 in rows 0 and 4 except column 2, in row 1 at columns 2 and 3, in row 2
		// at columns 1 and 3, and in row 3 at columns 1 and 2, giving 14 brown and 11 green cells.
		for(row=0; row<5; row++)
			for(col=0; col<5; col++)
				if((row==0 || row==4)&& col!=2)
					grid[row][col]=0;
				else if(row==2 && (col==1 || col==3))
					grid[row][col]=0;
				else if(row==1 && (col==2 || col==3))
					grid[row][col]=0;
				else if(row==3 && (col==1 || col==2))
					grid[row][col]=0;
				else
					grid[row][col]=1;
		refresh();
	}
	
	@Override
	public void onBackPressed()
	{
		Intent intent=new Intent(this, MainMenu.class);
		startActivity(intent);
		finish();
	}
	
	public void nextLevel(View v)
	{
		// Unlike onBackPressed, this leaves the current level running beneath the next one.
		Intent intent=new Intent(this, Level_5_19.class);
		startActivity(intent);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
		// The total is overwritten from storage here, so the value shown is the last one
		// committed.
		prefs=getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        MainActivity.totalScore=prefs.getInt("totalScore", 0);
		levelBest=prefs.getInt("levelBest518", 0);
		adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int height = metrics.heightPixels;
        final int width = metrics.widthPixels;
        refreshButton=(Button)findViewById(R.id.refreshButton);
        emptyLayout=(RelativeLayout)findViewById(R.id.emptyLayout);
        gameOverLayout=(LinearLayout)findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);
        levelWonLayout=(LinearLayout)findViewById(R.id.levelWonLayout);
        totalScoreText=(TextView)findViewById(R.id.totalScoreValue);
        totalScoreText.setText(""+MainActivity.totalScore);
        levelBestText=(TextView)findViewById(R.id.levelBestValue);
        levelBestText.setText(""+levelBest);
        levelText=(TextView)findViewById(R.id.levelValue);
        levelText.setText("LEVEL 18");
        turnsText=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreText=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalText=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestText=(TextView)findViewById(R.id.levelWonLevelBest);
		for(row=0; row<5; row++)
        for(col=0; col<5; col++)
        {
        	buttons[row][col]=new Button(this);
        	// The id encodes the cell as row*10+col, e.g. 32 for row 3, column 2, so ids run 0 to
        	// 44 and onTouch finds the cell by searching for a match.
        	buttons[row][col].setId(row*10+col);
        	buttons[row][col].setHeight(height/100*12);
        	buttons[row][col].setWidth(width/5);
        	buttons[row][col].setX(col*(width/5));
        	buttons[row][col].setY(row*(height/100*12));
        	emptyLayout.addView(buttons[row][col]);
        	buttons[row][col].setOnTouchListener(this);
        }
        initialState(refreshButton);
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// A visible level-won overlay blocks all moves on the board.
		if(levelWonLayout.getVisibility()==View.INVISIBLE)
		{
        if(v.getId()>-1)
		{
		  for(row=0; row<5; row++)
		  {
			 for(col=0; col<5; col++)
				if(v.getId()==row*10+col)
				{
				  // Only finger-up counts as a turn; down and move events on a cell change nothing
				  // but still reach refresh below.
				  if(event.getAction()==MotionEvent.ACTION_UP)
				  {
					turns++;
					if(turns>4)
						score-=20;
					// flips the touched button's whole row and column
					if(grid[row][col]==0)
						grid[row][col]=1;
					else
						grid[row][col]=0;
					// Each pass flips one cell of the column and one of the row; the touched cell
					// is hit on two passes, which, together with the flip above, leaves it
					// inverted.
					for(index=0; index<5; index++)
					{
						if(grid[index][col]==0)
							grid[index][col]=1;
						else
							grid[index][col]=0;
						if(grid[row][index]==0)
							grid[row][index]=1;
						else
							grid[row][index]=0;
					}
				  }
				  break;
				}
		  if(col!=5) 
			  break;
		  }
		// Runs for every event that reaches here, so the win check repeats after each move.
		refresh();
        }
		// gameOverLayout was given this listener in onCreate; a finger-up on it restarts the
		// board.
		if(v.getId()==R.id.gameOverLayout)
			if(event.getAction()==MotionEvent.ACTION_UP)
				initialState(refreshButton);
		}
		return true;
	}
}
