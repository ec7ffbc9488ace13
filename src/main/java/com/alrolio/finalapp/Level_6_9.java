/*
 * Runs a 6x6 tap puzzle in which each tap flips the tapped button's whole row and column between
 * two colours, until all 36 cells match. cells holds the state as 0 or 1 and buttonGrid shows it.
 * onTouch edits cells and calls refreshBoard, which repaints and then checks isBoardUniform and
 * isLost. onCreate must build the grid and find the text views before initialState paints through
 * them. A win rewrites the running total score and saves it, the level best and a "610" flag to
 * SharedPreferences.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Level_6_9 extends Activity implements OnTouchListener {
    /**
     * score starts at 1000 and loses 20 per move after the fifth; step indexes the row and column
     * flip in onTouch.
     */
    int step,                moves,                       	    score;
    TextView totalScoreText,                    levelBestText,          levelText, turnsText  ;
    SharedPreferences prefs;
    DisplayMetrics metrics;
    private static int levelBest = 0;
    /**
     * Shared loop counters that refreshBoard, isBoardUniform and onTouch all overwrite; onTouch
     * reads them when its search loop breaks to know which cell was hit.
     */
    int   row, column;
    int[][] cells = new int[6][6];
    Button refreshButton;
    public static boolean levelWon = false;
    LinearLayout gameOverLayout,        levelWonLayout;
    Button[][] buttonGrid = new Button[6][6];
    RelativeLayout emptyLayout;
    AdView adView;
    TextView levelWonLevelBestText,            levelWonTotalScoreText,           levelWonScoreText;

    public Level_6_9() {
        metrics = new DisplayMetrics();
    }

    public void refreshBoard() {	// changes the colors
		for (row = 0; row < 6; row++) {		        for (column = 0; column < 6; column++) {			        	if (cells[row][column] == 0)		            		buttonGrid[row][column]                .setBackgroundResource(R.drawable.brownbutton);
		            else 		            	 buttonGrid[row][column]                .setBackgroundResource(R.drawable.greenbutton);
		        }		    }		    turnsText.setText("Turns "+ moves+ "(5)");
            if (isBoardUniform()) {
                    // totalScore is kept as a sum of level bests: the old best is taken out and
                    // the larger of best and score is added back. With total 3000, best 800 and
                    // score 900 it ends at 3100; with score 700 it returns to 3000.
                    MainActivity.totalScore = MainActivity.totalScore-levelBest;
                    if(score>levelBest)
                        levelBest = score;
                    MainActivity.totalScore = MainActivity.totalScore+levelBest;
                	totalScoreText.setText(""+ MainActivity.totalScore);
                	levelBestText.setText(""+ levelBest);
                // The visible win panel makes onTouch ignore every touch until a reset; the loss
                // check after it returns false whenever the board is uniform.
                levelWonScoreText                .setText("CURRENT SCORE : "+score);                levelWonLevelBestText                .setText("YOUR LEVEL BEST : "+levelBest);                levelWonTotalScoreText                .setText("TOTAL SCORE : "+ MainActivity.totalScore);                levelWonLayout.setVisibility(View.VISIBLE);                levelWon =true;                SharedPreferences.Editor editor = prefs.edit();				editor.putBoolean("610", levelWon);				editor.putInt("totalScore", MainActivity.totalScore);				editor.putInt("levelBest69", levelBest);				editor.commit();            }            if (isLost())            	gameOverLayout.setVisibility(View.VISIBLE); 	}
	
	public boolean isBoardUniform(){	// returns true if all the colors of the board are same
		for(row=0; row<6; row++){			for(column=0; column<6; column++){				if(cells[row][column]!=cells[0][0]){
                    // Every cell is compared to cells[0][0], so an all-0 and an all-1 board both
                    // count, but only within 50 moves.
                    return false;				}			}		}		if(moves<=50) return true;
        return false;	}
	
	public boolean isLost(){			// returns true if all the moves are used up
	// Lost only when moves equals exactly 50 on a board that is not uniform.
	if(isBoardUniform()) return false;		else if(moves==50) return true;		return false;	}
	
	public void initialState(View v) {
		// Resets moves and score and loads the fixed start pattern: the 15 listed cells start at 0
		// (brown), the other 21 at 1 (green).
		gameOverLayout.setVisibility(View.INVISIBLE);          levelWonLayout.setVisibility(View.INVISIBLE);		moves=0;        score = 1000;				for (int i = 0; i < 6; i++)			for (int j = 0; j < 6; j++)			{					if((i==0&&(j==1||j==0||j==2))||(i==1&&(j==1||j==0||j==2))||(i==2&&j==1)					||(i==3&&(j==4||j==5))||(i==4&&(j==1||j==3||j==4||j==5))||(i==5&&(j==4||j==5)))	                		cells[i][j]=0;	                else	                              cells[i][j]=1;			}		refreshBoard();	}
	/**
	 * The View parameter is not read; it fits the signature Android uses for click handlers named
	 * in a layout.
	 */
	public void nextLevel(View v) {
		startActivity(new Intent(Level_6_9.this, Level_6_10.class));
	}

    public void onBackPressed() {
        startActivity(new Intent(Level_6_9.this, MainMenu.class));
        finish();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common);
		
		prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
		MainActivity.totalScore = prefs.getInt("totalScore", 0);
			levelBest = prefs.getInt("levelBest69", 0);
        // Look up the AdView as a resource and load a request.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
		getWindowManager().getDefaultDisplay().getMetrics(metrics);		int screenHeight = metrics.heightPixels,				screenWidth = metrics.widthPixels;
		refreshButton = (Button) findViewById(R.id.refreshButton);	
		
		// The game-over panel shares this touch listener, so lifting a finger on it restarts the
		// level through onTouch.
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);		gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);		gameOverLayout.setOnTouchListener(this);
        levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);

        totalScoreText = (TextView) findViewById(R.id.totalScoreValue);
		totalScoreText.setText(""+ MainActivity.totalScore);
		levelBestText = (TextView) findViewById(R.id.levelBestValue);
		levelBestText.setText(""+ levelBest);
		levelText = (TextView) findViewById(R.id.levelValue);
		levelText.setText("LEVEL 9");		turnsText = (TextView) findViewById(R.id.turnsValue);
        levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);        levelWonTotalScoreText = (TextView) findViewById(R.id.levelWonTotalScore);        levelWonLevelBestText = (TextView) findViewById(R.id.levelWonLevelBest);
		// Each button id is row*10+column (0 to 55) so onTouch can map a view back to its cell.
		// Integer division sizes the buttons: on a 1080x1920 screen each is 180x192 px, and row 2,
		// column 3 sits at x=540, y=384.
		for (row = 0; row < 6; row++) {			for (column = 0; column < 6; column++) {
                buttonGrid[row][column] = new Button(this);
                buttonGrid[row][column].setId(row * 10 + column);
                buttonGrid[row][column].setHeight(screenHeight / 10);
                buttonGrid[row][column].setWidth(screenWidth / 6);
                buttonGrid[row][column].setX(column * (screenWidth / 6));
                buttonGrid[row][column].setY(row*(screenHeight/10));
                emptyLayout.addView(buttonGrid[row][column]);                buttonGrid[row][column].setOnTouchListener(this);
            }
        }        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            if (v.getId() > -1) {
                for (row = 0; row < 6; row++) {
                    for (column = 0; column < 6; column++)
                        if (v.getId() == (row * 10 + column)) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                moves++;
                            	// The first five moves are free; after 7 moves score is
                            	// 1000-40=960.
                            	if(moves>5)
                            		score = score - 20;
                                // The tapped cell flips here and twice more in the loop below (at
                                // step==row and at step==column), so it ends flipped once, like
                                // the other 10 cells in its row and column.
                                if (cells[row][column] == 0)
                                    cells[row][column] = 1;
                                else
                                    cells[row][column] = 0;

                                for (step = 0; step < 6; step++) {
                                    if (cells[step][column] == 0)
                                        cells[step][column] = 1;
                                    else
                                        cells[step][column] = 0;
                                    if (cells[row][step] == 0)
                                        cells[row][step] = 1;
                                    else
                                        cells[row][step] = 0;
                                }
                            }
                            // Leaves the column loop with column below 6, so the check below
                            // leaves the row loop too; when no id matches, column reaches 6 and
                            // the search goes on to the next row.
                            break;
                        }
                    if (column != 6)
                        break;
                }
                refreshBoard();
            }

            if (v.getId() == R.id.gameOverLayout)
                if (event.getAction() == MotionEvent.ACTION_UP)
                    initialState(refreshButton);
        }
        // Consumes every touch, so the buttons' own touch handling never runs.
        return true;
    }

    public void playAgain(View v){        initialState(refreshButton);    }
	}
