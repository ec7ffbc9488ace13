/*
 * Runs one 5x5 flip-puzzle board: each tap toggles the tapped cell and every other cell in its row
 * and column, and the board is solved once all 25 cells hold the same value within 50 turns.
 * onCreate loads the saved total and this level's best from the "UserInfo" preferences, builds the
 * cell buttons and calls initialState, which seeds the grid and calls redraw. onTouch applies each
 * tap to grid, turns and score, then redraw repaints, checks isSolved and isOutOfTurns, and on a
 * win folds the score into MainActivity.totalScore and saves it. The row and col fields are loop
 * counters that each of these methods overwrites.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Context;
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

public class Level_5_22 extends Activity implements OnTouchListener
{
	AdView adView;
	public static boolean levelWon=false;
	/**
	 * Loop counters kept as fields and reused by redraw, isSolved, initialState and onTouch, so a
	 * caller's row and col are lost after any of these runs; isSolved reads their values after its
	 * loops end.
	 */
	int row,col,index;
	int turns,score;
	
	int [][]grid=new int[5][5];
	
	DisplayMetrics metrics=new DisplayMetrics();
	Button[][]buttons=new Button[5][5];
	
	TextView totalScoreText;
	TextView levelBestText;
	TextView levelText;
	TextView turnsText;
	TextView levelWonScoreText;
	TextView levelWonTotalText;
	TextView levelWonBestText;
	
	LinearLayout gameOverPanel;
	LinearLayout levelWonPanel;
	RelativeLayout boardLayout;
	
	
	
	Button refreshButton;
	
	SharedPreferences prefs;
	
	private static int levelBest=0;
	
	public void redraw()
	{
		for(row=0;row<5;row++)
		{
			for(col=0;col<5;col++)
			{
				if(grid[row][col]==0)
					buttons[row][col].setBackgroundResource(R.drawable.brownbutton);
				else
					buttons[row][col].setBackgroundResource(R.drawable.greenbutton);
			}
		}
		
		turnsText.setText("Turns "+turns+"(4)");
		
		
		if(isSolved()==true)
		{
			// Takes this level's old best out of the total and puts the new best in, so the total
			// counts the level once. Example: total 5000, best 800, score 900 gives 4200, then
			// best 900, total 5100; a score of 700 leaves both unchanged.
			MainActivity.totalScore-=levelBest;
			if(score>levelBest)
				levelBest=score;
			MainActivity.totalScore+=levelBest;
			
			totalScoreText.setText(""+MainActivity.totalScore);
			levelBestText.setText(""+levelBest);
			
			levelWonScoreText.setText("CURRENT SCORE : "+score);
			levelWonBestText.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalText.setText("TOTAL SCORE : "+MainActivity.totalScore);
			
			
			levelWonPanel.setVisibility(View.VISIBLE);
			levelWon=true;
			
			// Saves true under "523", the level that nextLevel opens, with the new total and this
			// level's best; commit writes before returning.
			Editor editor = prefs.edit();
			editor.putBoolean("523", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest522", levelBest);
			editor.commit();
		}
				
		
		if(isOutOfTurns()==true)
		{
			gameOverPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns true when every cell equals grid[0][0] (all 0 or all 1) and turns is at most 50. A
	 * mismatch breaks the inner loop with col below 5, which then breaks the outer loop, so row
	 * reaches 5 only if all rows matched.
	 */
	public boolean isSolved()
	{
		
		for(row=0;row<5;row++)
		{
			for(col=0;col<5;col++)
			{
				if(grid[row][col]!=grid[0][0])
					break;
			}
			if(col!=5)
				break;
		}
		
		if(row==5 && turns<=50)
			return true;
		else
			return false;
	}
	
	public boolean isOutOfTurns()
	{
		if(isSolved()==false && turns==50)
			return true;
		else
			return false;
	}
	
	/**
	 * Starts a fresh attempt: hides both panels, sets 0 turns and a 1000 score, and seeds column 2
	 * plus (1,0), (1,4), (3,1) and (3,3) with 0 and the rest with 1, then repaints.
	 */
	public void initialState(View view)
	{
		gameOverPanel.setVisibility(View.INVISIBLE);
		levelWonPanel.setVisibility(View.INVISIBLE);
		
		turns=0;
		score=1000;
		
		for(row=0;row<5;row++)
		{
			for(col=0;col<5;col++)
			{
				if(row==1&&(col==0||col==4))
					grid[row][col]=0;
				else if(col==2)
					grid[row][col]=0;
				else if(row==3&&(col==1||col==3))
					grid[row][col]=0;
				else
					grid[row][col]=1;
			}
		}
		
		redraw();
	}
	
	public void nextLevel(View view)
	{
		Intent intent=new Intent(this,Level_5_23.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(this,MainMenu.class));
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.common);
		
		prefs = this.getSharedPreferences("UserInfo", Context.MODE_PRIVATE); 
		
		MainActivity.totalScore=prefs.getInt("totalScore", 0);		// getting total score
		levelBest=prefs.getInt("levelBest522", 0);
									

		adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		// Each row is height/100*12 pixels with the division done first, so a 1920 height gives
		// 19*12 = 228; each column is width/5, so 1080 gives 216.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height=metrics.heightPixels;
		int width=metrics.widthPixels;
		
		refreshButton=(Button) findViewById(R.id.refreshButton);
		boardLayout=(RelativeLayout) findViewById(R.id.emptyLayout);
		
		gameOverPanel=(LinearLayout) findViewById(R.id.gameOverLayout);
		gameOverPanel.setOnTouchListener(this);
		levelWonPanel=(LinearLayout) findViewById(R.id.levelWonLayout);
		
		totalScoreText=(TextView) findViewById(R.id.totalScoreValue);
		totalScoreText.setText(""+MainActivity.totalScore);
		
		levelBestText=(TextView) findViewById(R.id.levelBestValue);
		levelBestText.setText(""+levelBest);
		
		levelText=(TextView) findViewById(R.id.levelValue);
		levelText.setText("LEVEL 22");
		
		turnsText=(TextView) findViewById(R.id.turnsValue);
		
		levelWonScoreText=(TextView) findViewById(R.id.levelWonScore);
		levelWonTotalText=(TextView) findViewById(R.id.levelWonTotalScore);
		levelWonBestText=(TextView) findViewById(R.id.levelWonLevelBest);
		
		
		
		
		for(row=0;row<5;row++)
		{
			for(col=0;col<5;col++)
			{
				buttons[row][col]=new Button(this);
				buttons[row][col].setId(row*10+col);
				buttons[row][col].setHeight(height/100*12);
				buttons[row][col].setWidth(width/5);
				buttons[row][col].setX(col*(width/5));
				buttons[row][col].setY(row*(height/100*12));
				
				boardLayout.addView(buttons[row][col]);
				
				buttons[row][col].setOnTouchListener(this);
			}
		}
		
		initialState(refreshButton);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		if(levelWonPanel.getVisibility()==View.INVISIBLE)
		{
			if(view.getId()>-1)
			{
				for(row=0;row<5;row++)
				{
					for(col=0;col<5;col++)
					{
						if(view.getId()==row*10+col)
						{
							// Only the release of a tap counts as a move; other events on a cell
							// change nothing but still reach redraw.
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								turns++;
								if(turns>4)
									score-=20;
								
								// flip the touched cell, then its whole column and row
								if(grid[row][col]==0)	grid[row][col]=1;
								else					grid[row][col]=0;
								
								// The tapped cell is flipped three times in all, once above and
								// once in each pass of this loop, so it ends toggled like the rest
								// of its row and column; without the first flip it would keep its
								// old value.
								for(index=0;index<5;index++)
								{
									if(grid[index][col]==0)	grid[index][col]=1;
									else					grid[index][col]=0;
									
									if(grid[row][index]==0)	grid[row][index]=1;
									else					grid[row][index]=0;				
								}
							}
							break;
						}
					}
					if(col!=5)
						break;
				}
				redraw();
			}
			
			if(view.getId()==R.id.gameOverLayout)
			{
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					initialState(refreshButton);
				}
			}
		}
		// Returning true consumes the event, which keeps the rest of the gesture, including
		// ACTION_UP, coming to this listener.
		return true;
	}
	
	public void playAgain(View view)
	{
		initialState(refreshButton);
	}
}
