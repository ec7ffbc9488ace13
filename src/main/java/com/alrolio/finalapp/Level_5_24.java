/*
 * Handles a single 5x5 puzzle level in which each counted tap toggles the tapped cell and the
 * other cells of its row and column until all cells agree. Saved progress comes from the
 * "UserInfo" preferences in onCreate, which also lays out the buttons before initialState seeds
 * the board. onTouch turns a release on a cell into a move, and redraw, called after it, recolors
 * cells, evaluates isSolved and isOutOfTurns and, on a win, updates MainActivity.totalScore and
 * writes it back. Both the win check and the move search rely on the shared row and col fields.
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

public class Level_5_24 extends Activity implements OnTouchListener
{
	AdView adView;
	public static boolean levelWon=false;
	int row,col,index;
	int turns,score;
	
	/**
	 * Cell values, 0 drawn brown and 1 green, indexed grid[row][col].
	 */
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
		
		// The "(4)" is the count of taps onTouch allows before each further tap costs 20 points.
		turnsText.setText("Turns "+turns+"(4)");
		
		
		if(isSolved()==true)
		{
			// Replaces the previous best in the running total with the higher of it and this
			// score; for example 3000 with best 600 and score 700 becomes 3100.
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
			
			Editor editor = prefs.edit();
			editor.putBoolean("525", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest524", levelBest);
			editor.commit();
		}
				
		
		if(isOutOfTurns()==true)
		{
			gameOverPanel.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isSolved()
	{
		
		for(row=0;row<5;row++)
		{
			for(col=0;col<5;col++)
			{
				if(grid[row][col]!=grid[0][0])
					break;
			}
			// col is below 5 only if the inner loop broke on a mismatch, so reaching row 5 proves
			// the whole board matched.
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
		// Fires at exactly 50 turns without a solve; the game-over panel then waits for a release
		// to restart.
		if(isSolved()==false && turns==50)
			return true;
		else
			return false;
	}
	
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
				// Starts with 0 at (0,1), (0,3), (4,1), (4,3), (1,0), (1,4), (3,0), (3,4) and 1
				// elsewhere, so row 2 and column 2 are all 1.
				if((row==0||row==4)&&(col==1||col==3))	grid[row][col]=0;
				else if((row==1||row==3)&&(col==0||col==4))	grid[row][col]=0;
				else grid[row][col]=1;				
			}
		}
		
		redraw();
	}
	
	public void nextLevel(View view)
	{
		Intent intent=new Intent(this,Level_5_25.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed()
	{
		// Launches MainMenu, then finishes this level's activity.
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
		levelBest=prefs.getInt("levelBest524", 0);

		adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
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
		levelText.setText("LEVEL 24");
		
		turnsText=(TextView) findViewById(R.id.turnsValue);
		
		levelWonScoreText=(TextView) findViewById(R.id.levelWonScore);
		levelWonTotalText=(TextView) findViewById(R.id.levelWonTotalScore);
		levelWonBestText=(TextView) findViewById(R.id.levelWonLevelBest);
		
		
		
		
		for(row=0;row<5;row++)
		{
			for(col=0;col<5;col++)
			{
				buttons[row][col]=new Button(this);
				// The id row*10+col lets onTouch map a touched button back to its cell.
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
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								turns++;
								if(turns>4)
									score-=20;
								
								// flip the touched cell, then its whole column and row
								if(grid[row][col]==0)	grid[row][col]=1;
								else					grid[row][col]=0;
								
								// Example from the starting board: tapping (2,2) turns all of row
								// 2 and column 2, nine cells, from 1 to 0.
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
		// Consuming every event keeps ACTION_UP for a gesture arriving here after its ACTION_DOWN.
		return true;
	}
	
	public void playAgain(View view)
	{
		// Restarts with the starting board, 0 turns and a 1000 score.
		initialState(refreshButton);
	}
}
