/*
 * Runs a puzzle level on a 6x6 grid of 0/1 cells, drawn as 36 buttons created in onCreate. Each
 * released touch flips the touched cell's row and column, and onTouch also counts turns and
 * deducts score. refreshBoard repaints the board and decides the outcome: a uniform board within
 * 50 turns is a win that updates and saves the totals, and 50 turns without one is game over.
 * initialState resets everything to this level's start pattern and is used for creation and for
 * restarts.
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

public class Level_6_13 extends Activity implements View.OnTouchListener {
    AdView mAdView;
    
    int row, column, index, turns, score;
	TextView totalScoreText, levelBestText, levelText, turnsText, levelWonScoreText, levelWonTotalText, levelWonBestText;
	LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout emptyLayout;
    Button refreshButton;
    /**
     * Best score for this level, read from "levelBest613" in onCreate and replaced only by a
     * higher winning score.
     */
    private static int levelBest=0;
    /**
     * Set true by refreshBoard on a win and saved under the next level's number.
     */
    public static boolean levelWon = false;
    SharedPreferences preferences;
    

    /**
     * Indexed [row][column]: 0 shows brown and 1 shows green. All 36 cells must match for a win.
     */
    int [][] grid = new int[6][6];
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Uses the same indices as grid, and each button's id encodes its position as row*10+column.
     */
    Button[][] buttons = new Button[6][6];

    /**
     * Repaints every cell and the turns label from the current state, then checks for a win and
     * for game over. It is needed after each grid change.
     */
    public void refreshBoard() {
        for (int i=0 ; i<6 ; i++) {
            for (int j=0 ; j<6 ; j++) {
            	if (grid[i][j] == 0)
            		buttons[i][j].setBackgroundResource(R.drawable.brownbutton);
            	else
            		buttons[i][j].setBackgroundResource(R.drawable.greenbutton);
            }
        }

        turnsText.setText("Turns "+turns + "(5)");

        // This runs once per win, because onTouch stops calling refreshBoard while the win overlay
        // is visible.
        if (isSolved()) {

            // Swaps the old level best for the new one in MainActivity.totalScore, so the total holds each
            // level's best once. Example: 5000 - 900 + 940 = 5040.
            MainActivity.totalScore -= levelBest;
            if(score>levelBest)
                levelBest=score;
            MainActivity.totalScore += levelBest;

            totalScoreText.setText("" + MainActivity.totalScore);
            levelBestText.setText("" + levelBest);

            levelWonScoreText.setText("CURRENT SCORE : " + score);
            levelWonBestText.setText("YOUR LEVEL BEST : " + levelBest);
            levelWonTotalText.setText("TOTAL SCORE : " + MainActivity.totalScore);

            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon=true;

            // Saves the win flag as "614", the level nextLevel starts, together with the total and
            // "levelBest613". commit is synchronous.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("614", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest613", levelBest);
            editor.commit();
        }
        // This cannot fire on a solved board, because isGameOver requires the board to be
        // unsolved.
        if(isGameOver())
        	gameOverLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Scans for any cell unlike grid[0][0], so uniform boards of either value pass as long as
     * turns is at most 50.
     */
    public boolean isSolved() {
        for (int i=0 ; i<6 ; i++) {
            for (int j=0 ; j<6 ; j++) {
                if (grid[i][j] != grid[0][0])
                    return false;
            }
        }

        if(turns<=50)
            return true;
        return false;
    }

    /**
     * True only when the turn count is exactly 50 and the board is unsolved.
     */
    public boolean isGameOver() {
    	if(!isSolved() && turns==50)
    		return true;
    	return false;
    }

    /**
     * Hides the overlays, zeroes turns, sets score to 1000 and loads the start pattern before
     * repainting.
     */
    public void initialState(View v) {
    	gameOverLayout.setVisibility(View.INVISIBLE);
    	levelWonLayout.setVisibility(View.INVISIBLE);
        turns=0;
        score = 1000;
        for(int i=0;i<6;i++)
        {
            for(int j=0;j<6;j++)
            {
                // This sets 15 cells to 0: all of row 0 except column 0, and two cells in each
                // other row. For example, row 0 becomes 1,0,0,0,0,0 and row 3 becomes 0,0,1,1,1,1.
                if((i==2 && (j==0 || j==4))|| (i==0 && j!=0) || (i==1 && (j==0 || j==3)) || (i==3 && (j==0 || j==1)) || (i==5 && (j==0 || j==5)) || (i==4 && (j==0 || j==2)) )
                    grid[i][j]=0;
                else
                    grid[i][j]=1;
            }
        }
        refreshBoard();
    }
    
    
    /**
     * Starts level 14 on top of this one without finishing it.
     */
    public void nextLevel(View view) {
    	startActivity(new Intent(Level_6_13.this, Level_6_14.class));
	}

    @Override
    public void onBackPressed() {
        // After the menu opens, finish removes this level so back does not return to it.
        startActivity(new Intent(Level_6_13.this, MainMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);

        preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);

        // Loads the shared total from storage, replacing the static value.
        MainActivity.totalScore = preferences.getInt("totalScore", 0);
        levelBest =preferences.getInt("levelBest613", 0);
        
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Cells are sized from the screen in pixels, a sixth of the width by a tenth of the
        // height. For example, a 1080-wide screen gives 180-pixel columns, so column 4 starts at x
        // 720.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayHeight = metrics.heightPixels;
        int displayWidth = metrics.widthPixels;

        refreshButton = (Button) findViewById(R.id.refreshButton);

        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);
        levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);

        totalScoreText = (TextView) findViewById(R.id.totalScoreValue);
        totalScoreText.setText("" + MainActivity.totalScore);

        levelBestText = (TextView) findViewById(R.id.levelBestValue);
        levelBestText.setText("" + levelBest);

        levelText = (TextView) findViewById(R.id.levelValue);
        levelText.setText("LEVEL 13");

        turnsText = (TextView) findViewById(R.id.turnsValue);


        levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalText = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonBestText = (TextView) findViewById(R.id.levelWonLevelBest);

        
        for (int i=0 ; i<6 ; i++) {
            for (int j=0 ; j<6 ; j++) {
            	buttons[i][j] = new Button(this);
            	// Row 5, column 5 gets id 55, the highest. Ids stay unique because columns never
            	// reach 10.
            	buttons[i][j].setId(i*10+j);
            	buttons[i][j].setHeight(displayHeight / 10);
            	buttons[i][j].setWidth(displayWidth / 6);
            	buttons[i][j].setX(j * (displayWidth / 6));
            	buttons[i][j].setY(i * (displayHeight / 10));

            	emptyLayout.addView(buttons[i][j]);
                buttons[i][j].setOnTouchListener(this);
            }
        }
        // This must come after the buttons exist, because refreshBoard paints all of them.
        initialState(refreshButton);
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Input is frozen while the win overlay is visible.
		if(levelWonLayout.getVisibility() == View.INVISIBLE)
		{
            // Skips views without an id (-1). The overlay passes with its positive id and is
            // handled after the cell scan.
            if(v.getId()>-1)
            {
	            for (int i = 0; i < 6; i++) {
	                int j;
	                for (j = 0; j < 6; j++) {
	                    if(v.getId() == (i*10+j)) {
	                    	// Only a released touch is a move.
	                    	if(event.getAction() == MotionEvent.ACTION_UP)
	                    	{
	                    		turns++;
                                // Past turn 5, each turn subtracts 20 points, so a win on turn 7
                                // scores 960.
                                if(turns > 5)
                                    score-=20;
	                    		// flip the touched cell together with its whole row and column
	                    		if(grid[i][j]==0)
	                    			grid[i][j]=1;
	                    		else
	                    			grid[i][j]=0;
	                    		// The touched cell is flipped here twice, at k == i and at k == j,
	                    		// and those flips cancel out. That is why it is flipped once
	                    		// before the loop.
	                    		for(int k=0 ;k<6;k++){
	                    			if(grid[k][j]==0)
	                    				grid[k][j]=1;
	                    			else
	                    				grid[k][j]=0;
	                    			if(grid[i][k]==0)
	                    				grid[i][k]=1;
	                    			else
	                    				grid[i][k]=0;
	                    		}
	                    	}
	                        break;
	                    }
	                }
	                // A match leaves j below 6, which stops the row scan as well.
	                if (j != 6) {
	                    break;
	                }
	            }
				refreshBoard();
            }
			if(v.getId() == R.id.gameOverLayout) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					initialState(refreshButton);
				}
			}
		}
		// Returning true keeps the gesture here, so ACTION_UP follows ACTION_DOWN.
		return true;
	}

	/**
	 * Uses the same full reset as a touch on the game-over overlay.
	 */
	public void playAgain(View view) {
		initialState(refreshButton);

    }
}
