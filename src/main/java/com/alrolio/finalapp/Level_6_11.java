/*
 * Runs one puzzle level on a 6x6 grid of 0/1 cells, shown as 36 buttons built in code, where each
 * released touch flips the touched cell's whole row and column. onCreate loads the saved total and
 * this level's best from the "UserInfo" preferences, builds the buttons, then calls initialState
 * to lay out the start pattern. onTouch updates grid, turns and score, and refreshBoard repaints
 * from them and checks for a win or for game over. On a win the total and the level best are
 * updated and saved, and the win overlay blocks further moves until the level is restarted.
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

public class Level_6_11 extends Activity implements View.OnTouchListener {
    AdView mAdView;

    int row, column, index, turns, score;
    TextView totalScoreText, levelBestText, levelText, turnsText, levelWonScoreText, levelWonTotalText, levelWonBestText;
    LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout emptyLayout;
    Button refreshButton;
    /**
     * Best winning score for this level. onCreate reloads it from "levelBest611", so the saved
     * value replaces whatever the static held before.
     */
    private static int levelBest=0;
    /**
     * Set true on each win and written to preferences by refreshBoard.
     */
    public static boolean levelWon = false;
    SharedPreferences preferences;


    /**
     * Cell states indexed [row][column]: 0 is drawn brown and 1 green. A win needs all 36 cells
     * equal, in either colour.
     */
    int [][] grid = new int[6][6];
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Uses the same [row][column] indices as grid. Each button's id is row*10+column, which
     * onTouch uses to find the cell.
     */
    Button[][] buttons = new Button[6][6];

    /**
     * Repaints every button from grid, updates the turns label, then runs the win and game-over
     * checks. It must run after every grid change, because nothing else repaints the buttons.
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

        // onTouch ignores touches while the win overlay is visible, and initialState always loads
        // an unsolved board, so this block runs once per win.
        if (isSolved()) {
            // Swaps this level's old best for the new one in MainActivity.totalScore, so the total counts
            // each level's best only once. Example: total 5000, old best 900, score 940 gives 5000
            // - 900 + 940 = 5040. A lower score leaves the total unchanged.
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

            // Saves the win flag under "612", the number of the level nextLevel opens, along with
            // the total and this level's best. commit writes synchronously before returning.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("612", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest611", levelBest);
            editor.commit();

        }
        // This check follows the win block, and isGameOver is false on a solved board, so only one
        // overlay can appear.
        if(isGameOver())
            gameOverLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at the first cell that differs from grid[0][0], so an all-brown board counts the
     * same as an all-green one. A uniform board still fails if more than 50 turns were used.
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
     * True only at exactly 50 turns with the board unsolved.
     */
    public boolean isGameOver() {
        if(!isSolved() && turns==50)
            return true;
        return false;
    }

    /**
     * Hides both overlays, resets turns and score, then loads this level's fixed pattern of 19
     * zero cells. For example, row 0 becomes 1,0,1,0,1,0 and row 5 becomes 0,1,1,1,0,1.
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
                if((i==0 || i==4) && (j==1 || j==3 || j==5))
                    grid[i][j]=0;
                else if( i==1 && (j==1 || j==2 || j==0 || j==4))
                    grid[i][j]=0;
                else if(i==2 && (j==3 || j==2 || j==1))
                    grid[i][j]=0;
                else if(i==3 && (j==3 || j==2 || j==4 || j==0))
                    grid[i][j]=0;
                else if(i==5 && (j==0 || j==4))
                    grid[i][j]=0;
                else
                    grid[i][j]=1;
            }
        }
        // The start pattern is not uniform, so this repaint never scores a win.
        refreshBoard();
    }


    /**
     * Opens the next level on top of this one and does not call finish.
     */
    public void nextLevel(View view) {
        startActivity(new Intent(Level_6_11.this, Level_6_12.class));
    }

    @Override
    public void onBackPressed() {
        // Finishing removes this level from the back stack, so later back presses from the menu do
        // not return here.
        startActivity(new Intent(Level_6_11.this, MainMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);

        preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);

        // This overwrites the shared static total with the saved one each time a level screen is
        // created.
        MainActivity.totalScore = preferences.getInt("totalScore", 0);
        levelBest =preferences.getInt("levelBest611", 0);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Screen size in pixels sets the cell size: a sixth of the width by a tenth of the height,
        // using integer division. For example, 1080x1920 gives 180x192 cells, and cell (2,3) is
        // placed at x 540, y 384.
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
        levelText.setText("LEVEL 11");

        turnsText = (TextView) findViewById(R.id.turnsValue);


        levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalText = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonBestText = (TextView) findViewById(R.id.levelWonLevelBest);


        for (int i=0 ; i<6 ; i++) {
            for (int j=0 ; j<6 ; j++) {
                buttons[i][j] = new Button(this);
                // Row 2, column 3 gets id 23. Because there are only 6 columns, the ids 0..55
                // never collide.
                buttons[i][j].setId(i*10+j);
                buttons[i][j].setHeight(displayHeight / 10);
                buttons[i][j].setWidth(displayWidth / 6);
                buttons[i][j].setX(j * (displayWidth / 6));
                buttons[i][j].setY(i * (displayHeight / 10));

                emptyLayout.addView(buttons[i][j]);
                buttons[i][j].setOnTouchListener(this);
            }
        }
        // This must come after the loop, because refreshBoard touches every button.
        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the win overlay is visible, every touch is swallowed until initialState hides it
        // again.
        if(levelWonLayout.getVisibility() == View.INVISIBLE)
        {
            // This skips views without an id (View.NO_ID is -1). The game-over overlay's positive
            // resource id also passes, matches no cell, and reaches the overlay check below.
            if(v.getId()>-1)
            {
                for (int i = 0; i < 6; i++) {
                    int j;
                    for (j = 0; j < 6; j++) {
                        if(v.getId() == (i*10+j)) {
                            // Only the finger lift counts as a move. Down and move events still
                            // reach refreshBoard but change nothing.
                            if(event.getAction() == MotionEvent.ACTION_UP)
                            {
                                turns++;
                                // The first 5 turns are free and each later turn costs 20 points.
                                // A win on turn 6 scores 980, and a win on turn 50 scores 1000 -
                                // 45*20 = 100.
                                if(turns > 5)
                                    score-=20;
                                // flip the touched cell together with its whole row and column
                                if(grid[i][j]==0)
                                    grid[i][j]=1;
                                else
                                    grid[i][j]=0;
                                // The loop reaches (i,j) twice, at k == i and at k == j, and those
                                // two flips cancel out, so the flip above is what leaves the
                                // touched cell changed. For example, touching (1,2) flips (1,2)
                                // and the 5 other cells of row 1 and of column 2.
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
                    // j stays below 6 only after a match, so a match ends the row scan as well.
                    if (j != 6) {
                        break;
                    }
                }
                // This repaints on every event delivered to a cell, including non-moves.
                refreshBoard();
            }
            if(v.getId() == R.id.gameOverLayout) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    initialState(refreshButton);
                }
            }
        }
        // Returning true claims the gesture, so ACTION_UP is still delivered after ACTION_DOWN.
        return true;
    }

    /**
     * Uses the same reset as a touch on the game-over overlay.
     */
    public void playAgain(View view) {
        initialState(refreshButton);

    }
}
