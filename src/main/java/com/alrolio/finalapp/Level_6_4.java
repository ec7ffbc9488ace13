/*
 * Plays one 6x6 flip puzzle in an activity. onCreate restores the saved total and this level's
 * best, places 36 touchable buttons and starts the board through initialState. From then on
 * onTouch flips a row-and-column cross in grid per finger-up and calls refreshBoard, which
 * repaints from grid and checks for a win or a loss. A win writes the total, the level best and a
 * true flag under key 65 to preferences, and nextLevel opens Level_6_5.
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

public class Level_6_4 extends Activity implements OnTouchListener
{
	int row, col, scanIndex;
	int turns, score;
	int[][] grid = new int[6][6];
	DisplayMetrics metrics = new DisplayMetrics();
	private static int  levelBest = 0;
	/**
	 * Public and static, so it is shared across instances and readable from other classes; it is
	 * set only on a win and never reset to false here.
	 */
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
		
		// The label shows turns used and the free allowance of 4, e.g. "Turns 6(4)" after six
		// moves, two of which cost 20 points each.
		turnsText.setText("Turns "+turns+"("+4+")");
		
		if(isSolved())
		{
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
			// The flag goes under key 65 alongside the shared total and levelBest64; commit stores
			// them synchronously before returning.
			editor.putBoolean("65",levelCompleted);
			editor.putInt("totalScore",MainActivity.totalScore);
			editor.putInt("levelBest64",levelBest);
			editor.commit();	
		}
		
		if(isGameOver())
			gameOverLayout.setVisibility(View.VISIBLE);
	}
	
	// Solved when every cell has the same colour as the top-left cell
	public boolean isSolved()
	{
		for(row=0;row<6;row++)
		{
			for(col=0;col<6;col++)
				if(!(grid[row][col]==grid[0][0]))
					break;
			if(col!=6)
				break;
		}
		
		// The scan ran to the end only if row is 6; beyond 50 turns a uniform board no longer
		// counts.
		if(row==6&&turns<=50)
			return true;
		
		return false;
	}
	
	public boolean isGameOver()
	{
		if(isSolved())
			return false;
		
		// This is checked after every move through refreshBoard, so the overlay appears on the
		// move that brings turns to 50 without solving.
		if(turns==50)
			return true;
		
		return false;
	}
	
	public void initialState(View v)
	{
		// Hiding the win overlay re-enables the board, because onTouch ignores everything while it
		// is visible.
		gameOverLayout.setVisibility(View.INVISIBLE);
		levelWonLayout.setVisibility(View.INVISIBLE);
		
		turns = 0;
		// With 4 free moves, solving in 15 turns scores 1000-11*20 = 780, and a win on turn 50
		// scores 80.
		score = 1000;
		
		// Starting pattern of this level
		for(int i=0;i<6;i++)
			for(int j=0;j<6;j++)
				if((!((i==0||i==5) && (j==1||j==2||j==3||j==4))) && (!(i==1&&(j==3||j==0||j==5))) && 
						(!(i==2&&(j==1||j==0||j==5))) && (!(i==3&&(j==0||j==5||j==4))) && 
						(!(i==4&&(j==0||j==2||j==5))))
					grid[i][j] = 1;
				else
					grid[i][j] = 0;
		
		refreshBoard();
	}
	
	public void nextLevel(View v)
	{
		// Opens Level_6_5 without finishing, so this level stays behind it on the back stack.
		Intent i = new Intent(this,Level_6_5.class);
		startActivity(i);
	}
	
	@Override
	public void onBackPressed()
	{
		// This opens MainMenu instead of calling super, then finishes this activity.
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
		levelBest = prefs.getInt("levelBest64",0);
		
	    adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Sizes use the full display in integer pixels: six columns of w/6 and rows of h/10, so
		// the six rows fill about six tenths of the height.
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
		levelText.setText("LEVEL 4");
		
		turnsText = (TextView) findViewById(R.id.turnsValue);
		
		currentScoreText = (TextView) findViewById(R.id.levelWonScore);
		totalScoreWonText = (TextView) findViewById(R.id.levelWonTotalScore);
		levelBestWonText = (TextView) findViewById(R.id.levelWonLevelBest);
		
		for(row=0;row<6;row++)
			for(col=0;col<6;col++)
			{
				cells[row][col] = new Button(this);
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
		// This gates on the win overlay. After a win every touch is swallowed, so the solved grid
		// and saved scores cannot change again.
		if(levelWonLayout.getVisibility()==View.INVISIBLE)
		{
			if(v.getId()>-1)
			{
				for(row=0;row<6;row++)
				{
					for(col=0;col<6;col++)
						if(v.getId()==row*10+col)
						{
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
									// Both cross lines pass through (row,col), so that cell flips
									// here twice and once above. Three flips make a net single
									// change, like every other cell in its row and column.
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
				
				// Called only after the search, since refreshBoard reuses row and col as its own
				// counters.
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
		
		// Returning true claims the gesture from its down event, which is how the later ACTION_UP
		// reaches this listener.
		return true;
	}

	public void playAgain(View v)
	{
		
		initialState(refreshButton);
	}
}
