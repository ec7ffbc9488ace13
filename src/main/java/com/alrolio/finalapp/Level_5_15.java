/*
 * Plays one 5x5 flipping-tile level in a full-screen activity whose cells are 0/1 values in board,
 * shown as 25 generated buttons. onCreate loads saved scores, builds the grid and calls
 * initialState for the fixed start. Each released tap in onTouch toggles the row and column
 * through the tapped cell, adjusts turns and score, then calls updateBoard to repaint and test for
 * the end. A win, meaning all cells equal within 50 turns, shows the win panel and stores the
 * level best and running total in UserInfo. Hitting 50 turns unsolved shows the game-over panel,
 * which restarts the level when touched.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Serves as touch listener for its grid buttons and the game-over panel; the fields row, column
 * and index double as loop counters in onCreate and onTouch.
 */
public class Level_5_15 extends Activity implements View.OnTouchListener{

    AdView adView;
    TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalScoreView, levelWonLevelBestView;
    LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout emptyLayout;
    Button refreshButton;
    SharedPreferences preferences;
    int turns, score;
    int row, column, index;
    /**
     * Indexed [row][column] to line up with buttons; 0 paints brown and 1 green.
     */
    int[][] board= new int[5][5];
    /**
     * Static, so the value persists across instances; only ever set to true in this class.
     */
    public static boolean levelWon=false;
    /**
     * Shared by all instances of this class and reloaded from levelBest515 whenever onCreate runs.
     */
    private static int levelBest=0;
    DisplayMetrics metrics = new DisplayMetrics();
    Button[][] buttons=new Button[5][5];
    /**
     * Paints each cell from board, updates the turn label, and handles the win and loss checks. It
     * needs the buttons and views bound in onCreate, which is why initialState runs only after
     * them.
     */
    public void updateBoard()
    {
        int r,c;
        for(r=0;r<5;r++)
        {
            for(c=0;c<5;c++)
            {
                if(board[r][c]==0)
                {
                    buttons[r][c].setBackgroundResource(R.drawable.brownbutton);
                } else
                {
                    buttons[r][c].setBackgroundResource(R.drawable.greenbutton);
                }
            }
        }
        turnsView.setText("Turns " + turns +"(3)");
        if(isSolved() == true)
        {
            // The total always holds the sum of level bests, so this level's old best is
            // subtracted before the possibly larger one is added back. Example: total 2500, best
            // 900, score 940 gives 1600, then best 940 and total 2540.
            MainActivity.totalScore -= levelBest;
            if (score > levelBest)
            {
                levelBest=score;
            }
            MainActivity.totalScore += levelBest;
            totalScoreView.setText(""+MainActivity.totalScore);
            levelBestView.setText(""+levelBest);
            levelWonScoreView.setText("CURRENT SCORE : " + score);
            levelWonLevelBestView.setText("YOUR LEVEL BEST : " + levelBest);
            levelWonTotalScoreView.setText("TOTAL SCORE : " + MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon = true;
            // Saves the win flag, the total and the best together in one synchronous commit.
            SharedPreferences.Editor editor= preferences.edit();
            editor.putBoolean("516", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest515", levelBest);
            editor.commit();
        }
        // Checked after the win branch; the two panels cannot both appear, since a loss requires
        // an unsolved board.
        if(isGameOver() == true)
        {
            gameOverLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Compares every cell to the top-left one, so an all-brown or an all-green board counts. An
     * early mismatch leaves col below 5 and ends the outer loop with row below 5, which yields
     * false; turns must also be 50 or fewer.
     */
    public boolean isSolved()
    {
        int row, col;
        for(row=0;row<5;row++)
        {
            for(col=0;col<5;col++)
            {
                if(board[row][col]!=board[0][0])
                {
                    break;
                }
            }
            if(col!=5)
            {
                break;
            }
        }
        if(row==5 && turns<=50)
        {
            return true;
        }
        return false;
    }
    /**
     * Only exactly 50 turns on an unsolved board counts as a loss.
     */
    public boolean isGameOver()
    {
        if ((isSolved() == false && turns == 50))
        {
            return true;
        }
        return false;
    }
    /**
     * Clears both panels, sets turns to 0 and score to 1000, and loads this level's start of 15
     * zero and 10 one cells. The View argument is not read.
     */
    public void initialState(View v)
    {
        int r,c;
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns=0;
        score=1000;
        for(r=0;r<5;r++)
        {
            for(c=0;c<5;c++)
            {
                if(((r==0 || r==2) && (c==1 || c==2 || c==4)) || (r==1 && (c==0 || c==2 || c==3)) || (r==3 && (c==0 || c==3 || c==4)) || (r==4 && (c==0 || c==1 || c==3)))
                {
                    board[r][c]=0;
                } else
                {
                    board[r][c]=1;
                }
            }
        }
        // Repaints the new board; the starting pattern is mixed, so no win is recorded.
        updateBoard();
    }
    /**
     * Starts the next level while leaving this one on the back stack.
     */
    public void nextLevel(View v)
    {
        Intent i=new Intent(this, Level_5_16.class);
        startActivity(i);
    }
    /**
     * Goes to the main menu and finishes this activity.
     */
    public void onBackPressed() {
        Intent i=new Intent(this, MainMenu.class);
        startActivity(i);
        finish();
    }
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
        preferences=getSharedPreferences("UserInfo", MODE_PRIVATE);
        // Saved values load first, so the labels set below show them.
        MainActivity.totalScore = preferences.getInt("totalScore",0);
        levelBest= preferences.getInt("levelBest515",0);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Integer pixel math sizes each cell at w/5 wide and (h/100)*12 tall. For a 720x1280
        // screen that is 144 by 144 (1280/100 = 12, times 12), so the grid is 720 pixels tall.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        refreshButton = (Button) findViewById(R.id.refreshButton);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);
        levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);
        totalScoreView = (TextView) findViewById(R.id.totalScoreValue);
        totalScoreView.setText("" + MainActivity.totalScore);
        levelBestView = (TextView) findViewById(R.id.levelBestValue);
        levelBestView.setText(""+levelBest);
        levelView = (TextView) findViewById(R.id.levelValue);
        levelView.setText("LEVEL 15");
        turnsView = (TextView) findViewById(R.id.turnsValue);
        levelWonScoreView = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalScoreView = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonLevelBestView = (TextView) findViewById(R.id.levelWonLevelBest);
        for(row=0;row<5;row++)
        {
            for(column=0;column<5;column++)
            {
                buttons[row][column]=new Button(this);
                // The id packs the position as 10*row+column, from 0 to 44, and onTouch decodes it
                // by matching.
                buttons[row][column].setId(10*row+column);
                buttons[row][column].setHeight(h/100*12);
                buttons[row][column].setWidth(w/5);
                buttons[row][column].setX(column * (w/5));
                buttons[row][column].setY(row * (h/100*12));
                emptyLayout.addView(buttons[row][column]);
                buttons[row][column].setOnTouchListener(this);
            }
        }
        // Must follow all view lookups and button creation, because initialState and updateBoard
        // use them.
        initialState(refreshButton);
    }
    /**
     * While the win panel is hidden, a release on a grid button counts a turn and toggles its
     * cross; every event is consumed by returning true.
     */
    public boolean onTouch(View v, MotionEvent ev)
    {
        if(levelWonLayout.getVisibility()==View.INVISIBLE)
        {
            // Also true for the game-over panel, whose resource id is non-negative. Its search
            // finds no button and ends with a plain repaint.
            if (v.getId() > -1) {
                for (row = 0; row < 5; row++) {
                    for (column = 0; column < 5; column++) {
                        if (v.getId() == 10 * row + column) {
                            if (ev.getAction() == MotionEvent.ACTION_UP) {
                                turns++;
                                // Three free taps, then 20 points per tap. Example: 6 taps give
                                // 1000 - 3*20 = 940.
                                if(turns>3)
                                {
                                    score-=20;
                                }
                                // Flip the tapped cell, then every cell in its column and row
                                if (board[row][column] == 0) {
                                    board[row][column] = 1;
                                } else {
                                    board[row][column] = 0;
                                }
                                // Combined with the first flip, the tapped cell is toggled three
                                // times, an odd number, so all nine cells of the cross end up
                                // inverted.
                                for (index = 0; index < 5; index++) {
                                    if (board[index][column] == 0) {
                                        board[index][column] = 1;
                                    } else {
                                        board[index][column] = 0;
                                    }
                                    if (board[row][index] == 0) {
                                        board[row][index] = 1;
                                    } else {
                                        board[row][index] = 0;
                                    }
                                }
                            }
                            // Stops at the matched button for any action; the outer check on
                            // column then ends the row loop.
                            break;
                        }
                    }
                    if (column != 5) {
                        break;
                    }
                }
                updateBoard();
            }
            // Releasing a touch on the game-over panel resets the level.
            if(v.getId() == R.id.gameOverLayout)
            {
                if (ev.getAction() == MotionEvent.ACTION_UP)
                {
                    initialState(refreshButton);
                }
            }
        }
        return true;
    }
    /**
     * Resets the level; its View argument is not read.
     */
    public void playAgain(View v)
    {
        initialState(refreshButton);
    }
}
