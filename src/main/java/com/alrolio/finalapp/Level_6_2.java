/*
 * Runs one level of a 6×6 flip puzzle: each tap inverts the tapped cell's row and column, and the
 * level is won when all cells match within 50 turns. onCreate loads saved scores and builds the
 * button board, then initialState lays out the start pattern. onTouch applies each move, and
 * updateBoard repaints and then checks for a win or a loss. The fields row and column are loop
 * counters shared by several methods, and each loop resets them before use.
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

public class Level_6_2 extends Activity implements View.OnTouchListener {


    /**
     * Cell states, with 0 painted brown and 1 green; indexed [row][column] to match cells.
     */
    int[][] grid = new int[6][6];
    Button[][] cells = new Button[6][6];
    /**
     * score restarts at 1000 each attempt and loses 20 for every turn past the par of 3.
     */
    int row, column, index, turns, score;
    public static boolean levelWon = false;
    /**
     * Static, so the best survives between instances of this activity; onCreate also reloads it
     * from preferences.
     */
    private static int levelBest = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    SharedPreferences prefs;
    AdView adView;
    TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalView, levelWonBestView;
    LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout boardLayout;
    Button refreshButton;

    /**
     * Repaints the board from grid and then settles the attempt; called after every touch on a
     * cell and after each reset.
     */
    public void updateBoard() {

        for (row = 0; row < 6; row++) {
            for (column = 0; column < 6; column++) {

                if (grid[row][column] == 0) {

                    cells[row][column].setBackgroundResource(R.drawable.brownbutton);
                } else {

                    cells[row][column].setBackgroundResource(R.drawable.greenbutton);
                }

            }
        }

        // Shows the turn count with the par in brackets, for example "Turns 5(3)".
        turnsView.setText("Turns " + turns + "(" + 3 + ")");


        if (isSolved()) {

            // The total is kept as a sum of level bests, so the old best is removed before the new
            // one is added back. With a total of 3000, a best of 900 and a score of 960, this
            // gives 2100, then a best of 960 and a total of 3060; a weaker replay leaves the total
            // unchanged.
            MainActivity.totalScore -= levelBest;
            if (score > levelBest)
                levelBest = score;
            MainActivity.totalScore += levelBest;
            totalScoreView.setText("" + MainActivity.totalScore);
            levelBestView.setText("" + levelBest);
            levelWonScoreView.setText("CURRENT SCORE : " + score);
            levelWonBestView.setText("YOUR LEVEL BEST : " + levelBest);
            levelWonTotalView.setText("TOTAL SCORE : " + MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon = true;
            // commit() writes synchronously, so the flag, total and best are stored before this
            // returns.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("63", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest62", levelBest);
            editor.commit();

        }
        if (isGameOver()) {

            gameOverLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * An inner break on a mismatch leaves column below 6, which stops the outer loop, so row
     * reaches 6 only when all 36 cells equal grid[0][0]. A uniform board after more than 50 turns
     * still counts as unsolved.
     */
    public boolean isSolved() {

        for (row = 0; row < 6; row++) {

            for (column = 0; column < 6; column++) {

                if (grid[row][column] != grid[0][0])
                    break;
            }

            if (column != 6)
                break;
        }

        if (row != 6 || turns > 50)
            return false;

        return true;
    }

    /**
     * True only while the turn count is exactly 50 with no win; at turn 51 or later this is false
     * again.
     */
    public boolean isGameOver() {

        if (!isSolved() && turns == 50)
            return true;
        return false;
    }

    /**
     * Resets an attempt and repaints it; cells must already exist because updateBoard paints them.
     */
    public void initialState(View view) {

        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);

        turns = 0;
        score = 1000;
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {

                // Starts rows 0, 1, 3 and 5 brown at columns 1, 2 and 4, plus (4,2) and row 2 at
                // columns 0, 2, 3 and 5: 17 brown cells and 19 green.
                if (((i == 0 || i == 3 || i == 1 || i == 5) && (j == 1 || j == 2 || j == 4)) || (i == 4 && j == 2) || (i == 2 && (j == 2 || j == 0 || j == 3 || j == 5))) {
                    grid[i][j] = 0;
                } else {
                    grid[i][j] = 1;
                }

            }
        }
        updateBoard();
    }

    public void nextLevel(View view){
        Intent intent = new Intent(this, Level_6_3.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the main menu and finishes this activity rather than returning to
        // the previous screen.
        Intent intent =  new Intent(this, MainMenu.class);
        startActivity(intent);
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
        levelBest = prefs.getInt("levelBest62", 0);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Cells are width/6 wide and height/10 tall; on a 1080×1920 screen each is 180×192, and
        // the six rows take 1152 pixels.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        refreshButton = (Button) findViewById(R.id.refreshButton);

        boardLayout = (RelativeLayout) findViewById(R.id.emptyLayout);

        gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);

        levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);

        totalScoreView = (TextView) findViewById(R.id.totalScoreValue);
        totalScoreView.setText("" + MainActivity.totalScore);

        levelBestView = (TextView) findViewById(R.id.levelBestValue);
        levelBestView.setText("" + levelBest);

        levelView = (TextView) findViewById(R.id.levelValue);
        levelView.setText("LEVEL 2");

        turnsView = (TextView) findViewById(R.id.turnsValue);

        levelWonScoreView = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalView = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonBestView = (TextView) findViewById(R.id.levelWonLevelBest);

        for (row = 0; row < 6; row++) {

            for (column = 0; column < 6; column++) {
                cells[row][column] = new Button(this);
                // The id encodes the position as row*10+column, so (3,4) becomes 34; onTouch
                // decodes it by matching the same formula.
                cells[row][column].setId(row * 10 + column);

                cells[row][column].setHeight(height / 10);
                cells[row][column].setWidth(width / 6);

                cells[row][column].setX(column * (width / 6));
                cells[row][column].setY(row * (height / 10));
                boardLayout.addView(cells[row][column]);
                cells[row][column].setOnTouchListener(this);
            }
        }

        // Runs last because updateBoard needs the cells and text views set up above.
        initialState(refreshButton);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Once the win panel is visible, every touch is ignored until a reset hides it.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {

            // The game-over panel also has a non-negative id, so it passes through this scan
            // without matching a cell and only causes a redraw.
            if (v.getId() > -1) {
                for (row = 0; row < 6; row++) {
                    for (column = 0; column < 6; column++) {
                        if (v.getId() == row * 10 + column) {

                            // Only the finger lift counts as a move; other actions on a cell just
                            // reach the redraw below.
                            if (event.getAction() == MotionEvent.ACTION_UP) {

                                turns++;
                                // From turn 4 onward, each move costs 20: a win in 5 turns scores
                                // 960, and a win at turn 50 scores 60.
                                if(turns > 3)
                                    score -= 20;
                                // Flip the touched cell, then its whole column and row
                                if (grid[row][column] == 0) {
                                    grid[row][column] = 1;
                                } else {
                                    grid[row][column] = 0;
                                }
                                // The column pass and the row pass each toggle the touched cell
                                // again, so it is flipped three times and ends inverted, while
                                // every other cell in that row and column is toggled once.
                                for (index = 0; index < 6; index++) {
                                    if (grid[index][column] == 0) {
                                        grid[index][column] = 1;
                                    } else {
                                        grid[index][column] = 0;
                                    }
                                    if (grid[row][index] == 0) {
                                        grid[row][index] = 1;
                                    } else {
                                        grid[row][index] = 0;
                                    }
                                }
                            }

                            break;
                        }
                    }
                    // A matched cell leaves column below 6, which ends the row scan as well.
                    if (column != 6)
                        break;
                }
                // updateBoard reuses row and column as its own counters, so the move must already
                // be applied.
                updateBoard();

            }

            if (v.getId() == R.id.gameOverLayout) {

                if (event.getAction() == MotionEvent.ACTION_UP)
                    initialState(refreshButton);

            }

        }
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture,
        // including ACTION_UP.
        return true;
    }

    public void playAgain(View view) {
        initialState(refreshButton);

    }
}
