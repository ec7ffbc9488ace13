/*
 * Runs one 6x6 flip puzzle. onCreate reads saved scores, lays out 36 buttons and calls
 * initialState, which resets turns and score and fills grid with the starting pattern. Each
 * finger-up on a cell flips that cell's whole row and column in grid. refreshBoard then repaints
 * every button and asks isSolved and isGameOver which overlay to show. A win updates the running
 * total and the level best and saves both.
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Level_6_30 extends Activity implements OnTouchListener
{
	/**
	 * These are fields, not locals. isSolved reads row after its loop to learn whether the scan
	 * finished, and onTouch relies on row and col still naming the touched cell until it calls
	 * refreshBoard.
	 */
	int row, col, scanIndex;
	int turns, score;
	int[][] grid = new int[6][6];
	DisplayMetrics metrics = new DisplayMetrics();
	private static int  levelBest = 0;
	TextView totalScoreText, levelBestText, levelText, turnsText;
	TextView currentScoreText, totalScoreWonText, levelBestWonText;
	Button[][] cells = new Button[6][6];
	Button refreshButton;
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	AdView adView;
	SharedPreferences prefs;
	
	public void refreshBoard()
	{
		for(row=0;row<6;row++)
			for(col=0;col<6;col++)
				if(grid[row][col]==0)
					cells[row][col].setBackgroundResource(R.drawable.brownbutton);
				else
					cells[row][col].setBackgroundResource(R.drawable.greenbutton);
		
		turnsText.setText("Turns "+turns+"("+10+")");
		
		if(isSolved())
		{
			// Swaps the old best for the new one so the total counts this level once. With total
			// 3000, best 800 and score 900 the total becomes 3000-800+900 = 3100; with score 700
			// the best stays 800 and the total is unchanged.
			MainActivity.totalScore -= levelBest;
			if(score>levelBest)
				levelBest = score;
			MainActivity.totalScore += levelBest;
			
			totalScoreText.setText(""+MainActivity.totalScore);
			levelBestText.setText(""+levelBest);
			
			currentScoreText.setText("CURRENT SCORE : "+score);
			levelBestWonText.setText("YOUR LEVEL BEST : "+levelBest);
			totalScoreWonText.setText("TOTAL SCORE : "+MainActivity.totalScore);
			levelWonLayout.setVisibility(View.VISIBLE);
			
			Editor editor = prefs.edit();
			editor.putInt("totalScore",MainActivity.totalScore);
			editor.putInt("levelBest630",levelBest);
			editor.commit();	
		}
		
		if(isGameOver())
			gameOverLayout.setVisibility(View.VISIBLE);
	}
	
	// Solved when every cell has the same colour as the top-left cell
	public boolean isSolved()
	{
		// An inner break leaves col below 6 and stops the outer loop too, so row reaches 6 only if
		// all 36 cells equal grid[0][0]. An all-brown board wins just as an all-green one does.
		for(row=0;row<6;row++)
		{
			for(col=0;col<6;col++)
				if(!(grid[row][col]==grid[0][0]))
					break;
			if(col!=6)
				break;
		}
		
		if(row==6&&turns<=50)
			return true;
		
		return false;
	}
	
	public boolean isGameOver()
	{
		if(isSolved())
			return false;
		
		if(turns==50)
			return true;
		
		return false;
	}
	
	public void initialState(View v)
	{
		gameOverLayout.setVisibility(View.INVISIBLE);
		levelWonLayout.setVisibility(View.INVISIBLE);
		
		turns = 0;
		// Moves after the tenth cost 20 each: solving in 15 turns scores 1000-5*20 = 900, and a
		// win on turn 50 scores 200.
		score = 1000;
		
		// Starting pattern of this level
		for(int i=0;i<6;i++)
			for(int j=0;j<6;j++)
				if((!((i==0||i==5) && (j==0||j==1||j==4||j==5))) && (!(i==1&&(j==3||j==5||j==0))) && 
						(!(i==4&&(j==3||j==2||j==0||j==5))) && (!(i==2&&(j==3||j==4))) && 
						(!(i==3&&j==1)) && (!(i==3&&j==2)))
					grid[i][j] = 1;
				else
					grid[i][j] = 0;
		
		refreshBoard();
	}
	
	public void nextLevel(View v)
	{
		Intent i = new Intent(this,MainMenu.class);
		startActivity(i);
	}
	
	@Override
	public void onBackPressed()
	{
		Intent menuIntent = new Intent(this,MainMenu.class);
		startActivity(menuIntent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.common);
		
		prefs = getSharedPreferences("UserInfo",MODE_PRIVATE);
		MainActivity.totalScore = prefs.getInt("totalScore",0);
		levelBest = prefs.getInt("levelBest630",0);
		
	    adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		// Cells are w/6 wide and h/10 tall, in integer pixels; on a 1080x1920 display cell (2,3)
		// is 180x192 at x=540, y=384.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int h = metrics.heightPixels, w = metrics.widthPixels;
		
		refreshButton = (Button) findViewById(R.id.refreshButton);
		boardLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		
		gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
		gameOverLayout.setOnTouchListener(this);
		
		levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);
		
		totalScoreText = (TextView) findViewById(R.id.totalScoreValue);
		totalScoreText.setText(""+MainActivity.totalScore);
		
		levelBestText = (TextView) findViewById(R.id.levelBestValue);
		levelBestText.setText(""+levelBest);
		
		levelText = (TextView) findViewById(R.id.levelValue);
		levelText.setText("LEVEL 30");
		
		turnsText = (TextView) findViewById(R.id.turnsValue);
		
		currentScoreText = (TextView) findViewById(R.id.levelWonScore);
		totalScoreWonText = (TextView) findViewById(R.id.levelWonTotalScore);
		levelBestWonText = (TextView) findViewById(R.id.levelWonLevelBest);
		
		for(row=0;row<6;row++)
			for(col=0;col<6;col++)
			{
				cells[row][col] = new Button(this);
				// Id row*10+col runs from 0 to 55 and is unique because col stays below 10;
				// onTouch finds the cell by matching this id.
				cells[row][col].setId(row*10+col);
				cells[row][col].setHeight(h/10);
				cells[row][col].setWidth(w/6);
				cells[row][col].setX(col * (w/6));
				cells[row][col].setY(row * (h/10));
				boardLayout.addView(cells[row][col]);
				cells[row][col].setOnTouchListener(this);
			}

		initialState(refreshButton);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if(levelWonLayout.getVisibility()==View.INVISIBLE)
		{
			if(v.getId()>-1)
			{
				for(row=0;row<6;row++)
				{
					for(col=0;col<6;col++)
						if(v.getId()==row*10+col)
						{
							// Only finger-up counts as a move; other events still reach the break
							// and the redraw without changing grid.
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								turns++;
								if(turns>10)
									score-=20;
								if(grid[row][col]==0)
									grid[row][col]=1;
								else
									grid[row][col]=0;
								
								// Flip every cell in the touched cell's row and column
								for(scanIndex = 0;scanIndex<6;scanIndex++)
								{
									// The touched cell is flipped once above and again here at
									// scanIndex==row and scanIndex==col. Those three flips net
									// one, so it changes like the rest of its cross; touching
									// (2,3) changes 11 cells.
									if(grid[scanIndex][col]==0)
										grid[scanIndex][col]=1;
									else
										grid[scanIndex][col]=0;
									
									if(grid[row][scanIndex]==0)
										grid[row][scanIndex]=1;
									else
										grid[row][scanIndex]=0;
								}
							}
							break;
						}
					
					if(col!=6)
						break;
				}
				
				refreshBoard();
			}
			
			if(v.getId()==R.id.gameOverLayout)
		   	{
		   		if(event.getAction()==MotionEvent.ACTION_UP)
		   		{
		   			initialState(refreshButton);
		   		}
		   	}
		}
		
		// Consuming the down event is what keeps Android delivering the later ACTION_UP to this
		// listener.
		return true;
	}

	public void playAgain(View v)
	{
		
		// The View argument is not read; this restarts the level just as a finger-up on the
		// game-over overlay does.
		initialState(refreshButton);
	}
}
