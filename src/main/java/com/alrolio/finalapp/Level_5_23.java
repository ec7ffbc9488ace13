/*
 * Plays another 5x5 board where a tap toggles the tapped cell and the remaining cells of its row
 * and column, aiming for every cell to match. The activity reads the stored total and the
 * "levelBest523" value in onCreate, places 25 buttons over boardLayout and hands off to
 * initialState. Taps arrive in onTouch, which edits grid, turns and score, and redraw then updates
 * the display, decides win or game over, and persists scores on a win. A panel shown by redraw
 * blocks or restarts play until initialState hides it again.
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

public class Level_5_23 extends Activity implements OnTouchListener
{
	AdView adView;
	public static boolean levelWon=false;
	int row,col,index;
	/**
	 * turns counts taps whose release was seen; score begins at 1000 and drops 20 for every tap
	 * after the fourth.
	 */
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
	
	/**
	 * Static, so all instances of this class share it; onCreate reloads it from preferences and
	 * redraw only ever raises it.
	 */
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
			// Writes true under "524", the level nextLevel starts, along with the total and the
			// "levelBest523" best.
			editor.putBoolean("524", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest523", levelBest);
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
			if(col!=5)
				break;
		}
		
		if(row==5 && turns<=50)
			return true;
		else
			return false;
	}
	
	/**
	 * True only at exactly 50 turns with the board unsolved; score is then 1000 - 20*46 = 80.
	 */
	public boolean isOutOfTurns()
	{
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
				// Cells that start at 0: (0,4), (1,0), (1,1), (1,3), (2,0), (2,1), (2,2), (3,1),
				// (3,2), (3,3), (4,0), (4,2), (4,3); every other cell starts at 1.
				if(row==0 && col==4)	grid[row][col]=0;
				else if(row==1 && (col==0||col==1||col==3))	grid[row][col]=0;
				else if(row==2 && (col==0||col==1||col==2))		grid[row][col]=0;
				else if(row==3 && (col==1||col==2||col==3))		grid[row][col]=0;
				else if(row==4 && (col==0||col==2||col==3))	grid[row][col]=0;
				else grid[row][col]=1;				
			}
		}
		
		redraw();
	}
	
	public void nextLevel(View view)
	{
		Intent intent=new Intent(this,Level_5_24.class);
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
		levelBest=prefs.getInt("levelBest523", 0);
		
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
		levelText.setText("LEVEL 23");
		
		turnsText=(TextView) findViewById(R.id.turnsValue);
		
		levelWonScoreText=(TextView) findViewById(R.id.levelWonScore);
		levelWonTotalText=(TextView) findViewById(R.id.levelWonTotalScore);
		levelWonBestText=(TextView) findViewById(R.id.levelWonLevelBest);
		
		
		
		
		for(row=0;row<5;row++)
		{
			for(col=0;col<5;col++)
			{
				buttons[row][col]=new Button(this);
				// Ids 0 to 44 encode the cell as row*10+col, which onTouch matches to find
				// grid[row][col].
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
		// While the win panel is visible every touch is ignored, so a solved board cannot change
		// until initialState hides it.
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
								
								// Flipping the whole column and row here also flips the tapped
								// cell twice, undoing the flip above once; the net result is a
								// single toggle for all nine affected cells.
								for(index=0;index<5;index++)
								{
									if(grid[index][col]==0)	grid[index][col]=1;
									else					grid[index][col]=0;
									
									if(grid[row][index]==0)	grid[row][index]=1;
									else					grid[row][index]=0;				
								}
							}
							// Leaves the search on the first matching id whatever the action; col
							// stays below 5, which stops the outer loop.
							break;
						}
					}
					if(col!=5)
						break;
				}
				redraw();
			}
			
			// A release on the game-over panel, the only panel given this listener, restarts the
			// level.
			if(view.getId()==R.id.gameOverLayout)
			{
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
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
