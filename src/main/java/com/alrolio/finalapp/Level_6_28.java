/*
 * Runs one level of a 6x6 toggle puzzle in which each cell of cells holds 0 (painted brown) or 1
 * (painted green), and the level is won when all 36 cells hold the same value. onCreate loads the
 * saved total and level best, builds the 36 cell buttons in code and calls initialState, which
 * sets the starting pattern and redraws through refreshBoard. Each finished tap in onTouch flips
 * the tapped cell's whole row and column. refreshBoard then repaints, checks isSolved and
 * isGameOver, and on a win folds the new level best into MainActivity.totalScore and saves it. The
 * fields r, c and i are loop counters shared by refreshBoard, isSolved, initialState, onCreate and
 * onTouch, so none of them may call another while its own loop still needs them.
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

public class Level_6_28 extends Activity implements View.OnTouchListener {

    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Besides serving as loop counters, r and c carry the end state of isSolved's loop into its
     * return statement.
     */
    int r, c, i, turns, score;
    /**
     * Static, so it outlives this activity; onCreate reloads it from "levelBest628" each time.
     */
    private static int levelBest = 0;
    public static boolean levelWon = false;        //This variable contains the current status of level i.e. won or not

    Button[][] buttons = new Button[6][6];
    int[][] cells = new int[6][6];

    SharedPreferences prefs;
    LinearLayout gameOverLayout, levelWonLayout;

    RelativeLayout emptyLayout;
    Button refreshButton;
    TextView totalScoreText, levelBestText, levelText, turnsText, levelWonScoreText, levelWonTotalText, levelWonBestText;

    AdView adView;

    public void refreshBoard()      //Refreshes the game board after each move
    {
        for (r = 0; r < 6; r++)
            for (c = 0; c < 6; c++)
                if (cells[r][c] == 0)
                    buttons[r][c].setBackgroundResource(R.drawable.brownbutton);
                else
                    buttons[r][c].setBackgroundResource(R.drawable.greenbutton);

        turnsText.setText("Turns " + turns + "(10)");

        if (isSolved()) {
            // The old best is taken out before the new best goes in, so the total holds one best
            // per level: with a best of 900, a score of 960 raises the total by 60, and a score of
            // 800 leaves it unchanged.
            MainActivity.totalScore -= levelBest;

            //New high score for this level
            if (score > levelBest)
                levelBest = score;

            MainActivity.totalScore += levelBest;

            totalScoreText.setText("" + MainActivity.totalScore);
            levelBestText.setText("" + levelBest);

            levelWonScoreText.setText("CURRENT SCORE : " + score);
            levelWonBestText.setText("YOUR LEVEL BEST : " + levelBest);
            levelWonTotalText.setText("TOTAL SCORE : " + MainActivity.totalScore);

            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon = true;

            SharedPreferences.Editor edit = prefs.edit();
            // The flag is stored under "629", the same digits as the class nextLevel opens, while
            // this level's own best goes under "levelBest628".
            edit.putBoolean("629", levelWon);
            edit.putInt("totalScore", MainActivity.totalScore);
            edit.putInt("levelBest628", levelBest);
            edit.commit();
        }

        if (isGameOver())
            gameOverLayout.setVisibility(View.VISIBLE);

    }

    public boolean isSolved()                               //Checks whether the level is solved i.e. all of the buttons are of same color
    {
        // Stops at the first cell that differs from cells[0][0]. The inner break leaves c below 6,
        // which breaks the outer loop too, so r reaches 6 only when every cell matches. A lone odd
        // cell at (0,5) stops with r = 0 and c = 5 and returns false. An all-brown board counts as
        // solved just like an all-green one.
        for (r = 0; r < 6; r++) {
            for (c = 0; c < 6; c++)
                if (cells[r][c] != cells[0][0])
                    break;
            if (c != 6)
                break;
        }

        return r == 6 && turns <= 50;
    }

    public boolean isGameOver() {
        return !isSolved() && turns == 50;                   //Checks whether the game is over or not
    }

    public void initialState(View v)                        //Initialize game stats i.e. score, number of turns and board layout
    {
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns = 0;

        // Every tap after the 10th costs 20 points, so solving in 15 taps scores 1000 - 5 * 20 =
        // 900, and the 50th tap leaves 200.
        score = 1000;

        // Green starts only at (0,3), (1,0), (1,5), (2,1), (2,4), (3,1), (3,4), (4,0), (4,5) and
        // (5,2); the other 26 cells start brown.
        for (r = 0; r < 6; r++)
            for (c = 0; c < 6; c++)
                if (!((r == 2 || r == 3) && (c == 0 || c == 2 || c == 3 || c == 5)) && !((r == 1 || r == 4) && (c == 1 || c == 2 || c == 3 || c == 4)) && !(r == 0 && c != 3) && !(r == 5 && c != 2))
                    cells[r][c] = 1;
                else
                    cells[r][c] = 0;

        refreshBoard();
    }

    public void nextLevel(View v)                               //Call next level
    {
        Intent i = new Intent(this, Level_6_29.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed()             //Redirect to Main Menu
    {
        Intent i = new Intent(this, MainMenu.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);                     //Sets the content to fullscreen
        setContentView(R.layout.common);                        //Sets the layout

        prefs = getSharedPreferences("UserInfo", 0);
        MainActivity.totalScore = prefs.getInt("totalScore", 0);
        levelBest = prefs.getInt("levelBest628", 0);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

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
        levelText.setText("LEVEL 28");
        turnsText = (TextView) findViewById(R.id.turnsValue);

        levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalText = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonBestText = (TextView) findViewById(R.id.levelWonLevelBest);

        // Each cell is width/6 by height/10 using integer division. On a 1080 x 1920 display that
        // gives 180 x 192 pixels, so column 5 starts at x = 900 and row 5 starts at y = 960.
        for (r = 0; r < 6; r++)                 //Tile creation
            for (c = 0; c < 6; c++) {
                buttons[r][c] = new Button(this);
                // onTouch recovers the cell from this id, for example 23 for row 2, column 3. Ids
                // run from 0 to 55 and stay distinct because c is below 10.
                buttons[r][c].setId(r * 10 + c);
                buttons[r][c].setHeight(height / 10);
                buttons[r][c].setWidth(width / 6);
                buttons[r][c].setX(c * (width / 6));
                buttons[r][c].setY(r * (height / 10));
                emptyLayout.addView(buttons[r][c]);
                buttons[r][c].setOnTouchListener(this);
            }

        initialState(refreshButton);
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            //If level paused, no button acts
            //If level not paused, game acts
            if (v.getId() > -1) {
                // Compares the view id with r * 10 + c. On a match, the inner break leaves c below
                // 6, and that stops the outer loop with r and c naming the tapped cell. A view
                // that matches no cell ends with both counters at 6, and nothing is flipped.
                for (r = 0; r < 6; r++) {
                    for (c = 0; c < 6; c++)
                        if (v.getId() == r * 10 + c) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                turns++;

                                //Score decrement per move after 10 moves
                                if (turns > 10)
                                    score -= 20;

                                //Toggle the touched cell
                                if (cells[r][c] == 0)
                                    cells[r][c] = 1;
                                else
                                    cells[r][c] = 0;

                                // With the flip above, (r,c) is flipped three times in all: once
                                // directly, and once more on each pass where i equals r or c. It
                                // therefore ends up flipped once, like the other 10 cells of its
                                // row and column.
                                for (i = 0; i < 6; i++) {
                                    //Toggle the touched cell's column and row
                                    if (cells[i][c] == 0)
                                        cells[i][c] = 1;
                                    else
                                        cells[i][c] = 0;
                                    if (cells[r][i] == 0)
                                        cells[r][i] = 1;
                                    else
                                        cells[r][i] = 0;
                                }

                            }
                            break;
                        }
                    if (c != 6)
                        break;
                }
                refreshBoard();
            }
            if (v.getId() == R.id.gameOverLayout)     //Functionality for game over button
            {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    initialState(refreshButton);
                }
            }
        }

        // Returning true on every event, ACTION_DOWN included, keeps the gesture coming to this
        // listener, so the ACTION_UP checks above receive the finger-up event.
        return true;
    }

    public void playAgain(View v) {
        initialState(refreshButton);
    }
}
