/*
 * Runs one 5x5 toggle puzzle as a full-screen activity. onCreate lays 25 generated buttons over
 * the common layout and calls initialState, which loads the starting pattern into grid. Each
 * finger-up on a button then goes through onTouch, which flips that cell's row and column, and
 * refresh repaints the buttons and checks for a win or a loss. A win means all cells are the same
 * colour within 50 turns; it folds the score into MainActivity.totalScore and saves it to
 * preferences. The fields row and col serve as loop counters in several of these methods.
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

public class Level_5_17 extends Activity implements View.OnTouchListener
{
	int[][] grid;
	/**
	 * Static, so it outlives one activity instance, yet onCreate reloads it from the
	 * "levelBest517" preference each time.
	 */
	private static int levelBest;
	public static boolean levelWon;
	/**
	 * row and col are fields reused as loop counters by several methods, and isWon overwrites them,
	 * so isWon must not run inside a loop over them.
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

	public Level_5_17()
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
			// Swaps this level's old best out of the total and the new best in, so the total grows
			// only by the improvement: with total 3000, best 600 and score 720 the total goes to
			// 2400 then 3120, while a score of 500 leaves it at 3000.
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
			editor.putBoolean("518", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest517", levelBest);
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
			if(col!=5)
				break;
		}
		// row reaches 5 only when no row broke early, meaning every cell equals grid[0][0]; a
		// board that is all brown and one that is all green both count as won.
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
		// onTouch takes 20 for each turn after the fourth, so a win on turn 10 scores
		// 1000-6*20=880, and turn 50 leaves 80.
		score=1000;
		// Puts 0 (brown) in row 0 except column 3, in row 2 at columns 1 and 3, and in row 4
		// except column 1, so 10 cells start brown and 15 green.
		for(row=0; row<5; row++)
			for(col=0; col<5; col++)
			 if((row==0&&col!=3)||(row==2&&(col==1||col==3))||(row==4&&col!=1))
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
		Intent intent=new Intent(this, Level_5_18.class);
		startActivity(intent);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
		prefs=getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        MainActivity.totalScore=prefs.getInt("totalScore", 0);
		levelBest=prefs.getInt("levelBest517", 0);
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
        levelText.setText("LEVEL 17");
        turnsText=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreText=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalText=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestText=(TextView)findViewById(R.id.levelWonLevelBest);
		for(row=0; row<5; row++)
        for(col=0; col<5; col++)
        {
        	buttons[row][col]=new Button(this);
        	buttons[row][col].setId(row*10+col);
        	// Integer division runs first: a 1920-pixel height gives 1920/100=19, times 12 is 228
        	// pixels per row, and a 1080-pixel width gives 216 per column, so cell (2,3) sits at x
        	// 648, y 456.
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
		// While the level-won overlay shows, touches are ignored, so a finished board can't
		// change.
		if(levelWonLayout.getVisibility()==View.INVISIBLE)
		{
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
					// The single flip above is needed because this loop flips grid[row][col]
					// twice, at index==row and at index==col, so the touched cell changes three
					// times and ends inverted like the others in its row and column.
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
		  // col below 5 means the touched cell was found, so the outer loop stops too and row and
		  // col are left naming it.
		  if(col!=5) 
			  break;
		  }
		refresh();
        }
		if(v.getId()==R.id.gameOverLayout)
			if(event.getAction()==MotionEvent.ACTION_UP)
				initialState(refreshButton);
		}
		// Returning true consumes the event, so the rest of the gesture keeps coming to this
		// listener.
		return true;
	}
}
