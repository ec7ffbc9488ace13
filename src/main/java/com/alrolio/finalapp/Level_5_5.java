/*
 * Level 5 of the flip puzzle, with its own starting pattern and storage keys. Startup reads
 * levelBest55 and the total, lays 25 buttons over emptyLayout and calls initialState. Each
 * released tap on a button flips that cell's row and column; refreshBoard then redraws the grid
 * and decides between a win, a loss or neither. A win writes the total, this level's best and a
 * true flag under the key "56" in one commit. Loop counters are shared instance fields, so onTouch
 * must finish its search before refreshBoard reuses them.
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

public class Level_5_5 extends Activity implements View.OnTouchListener {
    AdView adView;
    TextView totalScoreText, levelBestText, levelText, turnsText, levelWonScoreText, levelWonTotalScoreText, levelWonLevelBestText;
    LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout emptyLayout;
    Button refreshButton;
    SharedPreferences prefs;
    int cellState[][] = new int[5][5];
    DisplayMetrics displayMetrics = new DisplayMetrics();
    Button cellButtons[][] = new Button[5][5];
    int i, j, k, turns, currentScore;
    /**
     * Becomes true on the first win and is then saved; no path here resets it.
     */
    public static boolean levelWon = false;
    /**
     * Held statically across instances and replaced from the key levelBest55 whenever the screen
     * is created.
     */
    private static int levelBest = 0;

    public void refreshBoard() {
        for (i = 0; i < 5; i++)
            for (j = 0; j < 5; j++) {
                if (cellState[i][j] == 0)
                    cellButtons[i][j].setBackgroundResource(R.drawable.brownbutton);
                else
                    cellButtons[i][j].setBackgroundResource(R.drawable.greenbutton);
            }
        // The par is 2; every turn after it costs 20 points.
        turnsText.setText("Turns " + turns + "(2)");
        if (isSolved()) {
            // The total only grows by the improvement over the old best. Example: total 4000 and
            // best 0 on a first clear scoring 960 gives 4000 - 0 + 960 = 4960.
            MainActivity.totalScore = MainActivity.totalScore - levelBest;
            if (currentScore > levelBest)
                levelBest = currentScore;
            MainActivity.totalScore = MainActivity.totalScore + levelBest;
            totalScoreText.setText("" + MainActivity.totalScore);
            levelBestText.setText("" + levelBest);
            levelWonScoreText.setText("CURRENT SCORE : " + currentScore);
            levelWonLevelBestText.setText("YOUR LEVEL BEST : " + levelBest);
            levelWonTotalScoreText.setText("TOTAL SCORE : " + MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon = true;
            SharedPreferences.Editor editor = prefs.edit();
            // The key "56" gets the won flag; this level's best goes under levelBest55 and the
            // shared total under totalScore.
            editor.putBoolean("56", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest55", levelBest);
            editor.commit();
        }
        // Evaluated after the win branch; the two overlays cannot both open from one refresh.
        if (isGameOver()) {
            gameOverLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true for a board of one colour in either shade, found by comparing each cell with
     * [0][0]. A turn count above 50 rejects even a uniform board.
     */
    public boolean isSolved() {
        for (i = 0; i < 5; i++) {
            for (j = 0; j < 5; j++)
                if (!(cellState[i][j] == cellState[0][0]))
                    break;
            if (j != 5)
                break;
        }
        if (i == 5 && turns <= 50)
            return true;
        return false;
    }

    public boolean isGameOver() {
        // Turn 50 on an unsolved board is the only losing state.
        if (!isSolved() && turns == 50)
            return true;
        return false;
    }

    public void initialState(View view) {
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns = 0;
        currentScore = 1000;
        for (i = 0; i < 5; i++)
            for (j = 0; j < 5; j++) {
                // Brown cells are columns 2 and 3 of rows 0, 3 and 4, row 1 except column 2, and
                // row 2 except column 3; all others start green.
                if ((i == 0 || i == 3 || i == 4) && (j == 2 || j == 3))
                    cellState[i][j] = 0;
                else if (i == 1 && !(j == 2))
                    cellState[i][j] = 0;
                else if (i == 2 && !(j == 3))
                    cellState[i][j] = 0;
                else
                    cellState[i][j] = 1;
            }
        // Draws the starting board; with both colours present, neither overlay opens.
        refreshBoard();
    }

    public void nextLevel(View view) {
        // Wechsel zu neuem Level
        startActivity(new Intent(Level_5_5.this, Level_5_6.class));

    }

    /**
     * Back skips super, starts the main menu and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        // Wechsel zum Hauptmenu
        startActivity(new Intent(Level_5_5.this, MainMenu.class));
        // The menu is started first and then this level is closed, so it is not left beneath the
        // menu.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is requested before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
        prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // Reads this level's best and the shared total; absent keys read as 0.
        levelBest = prefs.getInt("levelBest55", 0);
        MainActivity.totalScore = prefs.getInt("totalScore", 0);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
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
        // The shared common layout receives this level's label here.
        levelText.setText("LEVEL 5");
        turnsText = (TextView) findViewById(R.id.turnsValue);
        levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalScoreText = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonLevelBestText = (TextView) findViewById(R.id.levelWonLevelBest);
        // Example: a height of 800 gives (800 / 100) * 12 = 96. A height of 850 also gives 8 * 12
        // = 96, because the division drops the remainder first.
        int cellHeight = (height / 100) * 12, cellWidth = width / 5;
        for (i = 0; i < 5; i++)
            for (j = 0; j < 5; j++) {
                cellButtons[i][j] = new Button(this);
                // Position-coded id: cell [3][1] gets 31, which onTouch searches for to recover
                // the row and column.
                cellButtons[i][j].setId(i * 10 + j);
                cellButtons[i][j].setHeight(cellHeight);
                cellButtons[i][j].setWidth(cellWidth);
                cellButtons[i][j].setX((j * cellWidth));
                // Row i sits i cell heights below the top of emptyLayout; with 96-pixel rows, row
                // 4 starts at 384.
                cellButtons[i][j].setY((i * cellHeight));
                emptyLayout.addView(cellButtons[i][j]);
                cellButtons[i][j].setOnTouchListener(this);
            }

        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // All input, including the game-over restart, is ignored while the won overlay is visible.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            // -1 is View.NO_ID. The game-over overlay also has an id, so it scans all 25 cells
            // without a match and only causes a repaint.
            if (view.getId() > -1) {
                for (i = 0; i < 5; i++) {
                    for (j = 0; j < 5; j++)
                        if (view.getId() == i * 10 + j) {
                            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                                // A turn is counted on release only; at turns 3, 4 and 5 the score
                                // drops to 980, 960 and 940.
                                turns++;
                                if(turns>2)
                                    currentScore=currentScore-20;
                                // The tapped cell flips here and twice more inside the loop, at k
                                // == i and at k == j. That is a net single flip, matching the rest
                                // of its row and column.
                                if (cellState[i][j] == 0)
                                    cellState[i][j] = 1;
                                else
                                    cellState[i][j] = 0;
                                for (k = 0; k < 5; k++) {
                                    if (cellState[k][j] == 0)
                                        cellState[k][j] = 1;
                                    else
                                        cellState[k][j] = 0;
                                    if (cellState[i][k] == 0)
                                        cellState[i][k] = 1;
                                    else
                                        cellState[i][k] = 0;
                                }
                            }
                            break;
                        }
                    // A match leaves j below 5, so the outer loop stops too and i and j keep the
                    // tapped position.
                    if (j != 5)
                        break;
                }
                // Repaints and re-evaluates win or loss after every touch event, not only after a
                // release.
                refreshBoard();
            }
            // A release on the game-over overlay resets the board, turns and score.
            if (view.getId() == R.id.gameOverLayout && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                initialState(refreshButton);
            }
        }
        // Every event is consumed, so the button's default touch handling never runs.
        return true;
    }

    public void playAgain(View view) {
        // Delegates to initialState, which also hides the won overlay that blocks onTouch.
        initialState(refreshButton);
    }
}
