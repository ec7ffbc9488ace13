/*
 * Drives a 6x6 board where each tap flips a full row and column, as an activity. onCreate loads
 * the stored total and levelBest65, adds 36 buttons to the board layout and calls initialState to
 * reset the counters and lay out this level's pattern. onTouch changes grid, then refreshBoard
 * repaints it and picks one of two overlays. The win overlay saves the scores and a flag under key
 * 66; the game-over overlay appears at 50 turns. row, col and scanIndex are shared fields, not
 * locals.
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

public class Level_6_5 extends Activity implements OnTouchListener 
{
	int row, col, scanIndex;
	int turns, score;
	int[][] grid = new int[6][6];
	DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * Static: one value for the class, refreshed from levelBest65 in onCreate and raised only when
	 * a score beats it.
	 */
	private static int  levelBest = 0;
	public static boolean levelCompleted = false;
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
		
		turnsText.setText("Turns "+turns+"("+4+")");
		
		if(isSolved())
		{
			// Subtracting first keeps each level counted once in the total. With total 2500, best
			// 600 and a new score 700 the total becomes 2600, while a score below 600 leaves
			// everything as it was.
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
			levelCompleted = true;
			
			Editor editor = prefs.edit();
			// Writes the static flag as true under key 66 in the same commit as the scores.
			editor.putBoolean("66",levelCompleted);
			editor.putInt("totalScore",MainActivity.totalScore);
			editor.putInt("levelBest65",levelBest);
			editor.commit();	
		}
		
		// isGameOver re-runs isSolved, so after a win this is false and only one overlay shows.
		if(isGameOver())
			gameOverLayout.setVisibility(View.VISIBLE);
	}
	
	// Solved when every cell has the same colour as the top-left cell
	public boolean isSolved()
	{
		for(row=0;row<6;row++)
		{
			// Breaking on the first cell that differs from grid[0][0] leaves col below 6, which
			// ends the row loop too; a mismatch at (0,2) stops with row 0, col 2.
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
		// Score starts at 1000 and drops 20 per move after the fourth, so 9 moves score 900.
		score = 1000;
		
		// Starting pattern of this level
		for(int i=0;i<6;i++)
			for(int j=0;j<6;j++)
				if((!((i==1||i==4) && (j==0||j==2||j==3||j==5))) && (!(i==0&&(j==1||j==0||j==4))) && 
						(!(i==2&&(j==1||j==2||j==4))) && (!(i==3&&(j==1||j==3||j==4))) && 
						(!(i==5&&(j==1||j==4||j==5))))
					grid[i][j] = 1;
				else
					grid[i][j] = 0;
		
		// The starting pattern mixes 0 and 1, so this first refresh only paints and never hits the
		// win branch.
		refreshBoard();
	}
	
	public void nextLevel(View v)
	{
		// Opens Level_6_6 and leaves this activity running underneath.
		Intent i = new Intent(this,Level_6_6.class);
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
		levelBest = prefs.getInt("levelBest65",0);
		
	    adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Integer division sizes each cell: a 720x1280 display gives w/6 = 120 and h/10 = 128, so
		// cell (1,4) sits at x=480, y=128.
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
		levelText.setText("LEVEL 5");
		
		turnsText = (TextView) findViewById(R.id.turnsValue);
		
		currentScoreText = (TextView) findViewById(R.id.levelWonScore);
		totalScoreWonText = (TextView) findViewById(R.id.levelWonTotalScore);
		levelBestWonText = (TextView) findViewById(R.id.levelWonLevelBest);
		
		for(row=0;row<6;row++)
			for(col=0;col<6;col++)
			{
				cells[row][col] = new Button(this);
				// Cell ids 0 to 55 encode coordinates as row = id/10 and col = id%10, though
				// onTouch finds them by searching.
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
			// A view whose id matches no cell leaves both loops with row and col at 6 and only
			// gets the redraw.
			if(v.getId()>-1)
			{
				for(row=0;row<6;row++)
				{
					for(col=0;col<6;col++)
						if(v.getId()==row*10+col)
						{
							// Down and move events for a cell are matched too but change nothing;
							// only finger-up counts a turn.
							if(event.getAction()==MotionEvent.ACTION_UP)
							{
								turns++;
								if(turns>4)
									score-=20;
								if(grid[row][col]==0)
									grid[row][col]=1;
								else
									grid[row][col]=0;
								
								// Flip every cell in the touched cell's row and column
								for(scanIndex = 0;scanIndex<6;scanIndex++)
								{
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
					
					// Stops the row loop once the inner loop broke on the touched cell.
					if(col!=6)
						break;
				}
				
				refreshBoard();
			}
			
			// The game-over overlay has this activity as its touch listener, so finger-up on it
			// restarts the level.
			if(v.getId()==R.id.gameOverLayout)
		   	{
		   		if(event.getAction()==MotionEvent.ACTION_UP)
		   		{
		   			initialState(refreshButton);
		   		}
		   	}
		}
		
		return true;
	}

	public void playAgain(View v)
	{
		
		// Ignores its View argument and resets through the same path as onCreate.
		initialState(refreshButton);
	}
}
