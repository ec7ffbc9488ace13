/*
 * Plays one 5x5 board where a finger-up on a cell inverts its whole row and column, with the aim
 * of making all 25 cells one colour within 50 turns. initialState resets turns, score and grid;
 * refresh paints grid onto the buttons and checks for a win or loss; and onTouch applies each
 * move. All three reuse the fields row and col as loop counters. A win adds the improvement on
 * this level's best to the shared total and saves it, while onBackPressed and nextLevel move to
 * other screens.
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

public class Level_5_19 extends Activity implements View.OnTouchListener
{
	int[][] grid;
	/**
	 * Holds the best winning score for this board; onCreate refreshes it from "levelBest519".
	 */
	private static int levelBest;
	public static boolean levelWon;
	/**
	 * These fields double as loop counters, and isWon resets row and col, so isWon must not run
	 * while a loop over them is in progress.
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

	public Level_5_19()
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
		// Called after the repaint, so the winning colours show under the overlay.
		if(isWon())
		{
			// The old best leaves the total and the new best joins it, so replaying never counts a
			// level twice: a total of 2500 with best 700 and score 760 becomes 2560.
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
			SharedPreferences.Editor editor=prefs.edit();
			editor.putBoolean("520", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest519", levelBest);
			editor.commit();
		}
		// Shows the game-over overlay only at exactly 50 turns without a win.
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
		// After the fourth turn each move costs 20, so 5 turns score 980 and 50 turns score 80.
		score=1000;
		// Only rows 0 and 4 at columns 2 and 3 start at 0, leaving 4 brown cells and 21 green.
		for(row=0; row<5; row++)
			for(col=0; col<5; col++)
				if((row==0 || row==4)&& (col==2 || col==3))
					grid[row][col]=0;
				else
					grid[row][col]=1;
		refresh();
	}
	
	@Override
	public void onBackPressed()
	{
		// MainMenu opens and this activity finishes, so back never returns to this board.
		Intent intent=new Intent(this, MainMenu.class);
		startActivity(intent);
		finish();
	}
	
	public void nextLevel(View v)
	{
		Intent intent=new Intent(this, Level_5_20.class);
		startActivity(intent);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views are found in the common layout, so this must run before any findViewById.
        setContentView(R.layout.common);
		prefs=getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        MainActivity.totalScore=prefs.getInt("totalScore", 0);
		levelBest=prefs.getInt("levelBest519", 0);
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
        levelText.setText("LEVEL 19");
        turnsText=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreText=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalText=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestText=(TextView)findViewById(R.id.levelWonLevelBest);
		for(row=0; row<5; row++)
        for(col=0; col<5; col++)
        {
        	buttons[row][col]=new Button(this);
        	buttons[row][col].setId(row*10+col);
        	// height/100 is integer division, so a 2000-pixel screen gives 20*12=240 pixels per
        	// row; the widths split the screen into 5 equal columns.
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
		if(levelWonLayout.getVisibility()==View.INVISIBLE)
		{
        // Generated buttons have ids 0 to 44; only those can match a cell in the search below.
        if(v.getId()>-1)
		{
		  for(row=0; row<5; row++)
		  {
			 for(col=0; col<5; col++)
				if(v.getId()==row*10+col)
				{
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
		  // Leaves the outer loop once the touched cell is found, so row and col keep its
		  // position.
		  if(col!=5) 
			  break;
		  }
		refresh();
        }
		if(v.getId()==R.id.gameOverLayout)
			if(event.getAction()==MotionEvent.ACTION_UP)
				initialState(refreshButton);
		}
		// Consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}
}
