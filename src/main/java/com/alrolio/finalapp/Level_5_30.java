/*
 * Runs one 5x5 flip puzzle screen. onCreate loads the stored level best and total score, builds 25
 * positioned buttons and calls initialState, which lays out the starting pattern. Each released
 * tap in onTouch flips the tapped cell's whole row and column. refreshBoard then repaints and
 * tests for a win or a loss; on a win it folds the score into the shared total and saves it. The
 * loop counters i, j and k are fields shared by every method, so a value read after a search must
 * be used before the next loop reuses them.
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

public class Level_5_30 extends Activity implements View.OnTouchListener {
    AdView adView;
    TextView totalScoreText, levelBestText, levelText, turnsText, currentScoreText, levelWonTotalScoreText, levelWonLevelBestText;
    LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout emptyLayout;
    Button refreshButton;
    SharedPreferences prefs;
    /**
     * Board state indexed [row][column]; 0 is drawn brown and any other value green, and a tap
     * switches a cell between 0 and 1.
     */
    int cellState[][] = new int[5][5];
    DisplayMetrics displayMetrics = new DisplayMetrics();
    Button cellButtons[][] = new Button[5][5];
    int i, j, k, turns, currentScore;
    /**
     * Static, so it outlives a single screen instance; onCreate reloads it from preferences each
     * time the screen is created.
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
        // The number in parentheses is the par used by onTouch: each tap beyond the seventh costs
        // 20 points.
        turnsText.setText("Turns " + turns + "(7)");
        if (isSolved()) {
            // Takes this level's previous best out of the total before adding the new best, so the
            // level is counted once. Example: total 5000, stored best 900, this run 960 gives
            // 4100, then best 960 and total 5060; a run of 800 leaves the total at 5000.
            MainActivity.totalScore = MainActivity.totalScore - levelBest;
            if (currentScore > levelBest)
                levelBest = currentScore;
            MainActivity.totalScore = MainActivity.totalScore + levelBest;
            totalScoreText.setText("" + MainActivity.totalScore);
            levelBestText.setText("" + levelBest);
            currentScoreText.setText("CURRENT SCORE : " + currentScore);
            levelWonLevelBestText.setText("YOUR LEVEL BEST : " + levelBest);
            levelWonTotalScoreText.setText("TOTAL SCORE : " + MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);
            // commit writes the total and the best synchronously on the calling thread.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest530", levelBest);
            editor.commit();
        }
        // Checked after the win branch; isGameOver calls isSolved again, so a board solved on
        // exactly turn 50 shows only the won overlay.
        if (isGameOver()) {
            gameOverLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares every cell with cellState[0][0], so an all-brown board counts as solved just like
     * an all-green one. A mismatch leaves j below 5 and the outer check stops the scan, so i
     * reaches 5 only if all 25 cells match.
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
        // True only when turns equals 50 exactly and the board is not a single colour.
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
                // Brown cells are row 1 except column 4, row 3 except column 0, and two cells each
                // in rows 0, 2 and 4; every other cell starts green.
                if (i == 1 && !(j == 4))
                    cellState[i][j] = 0;
                else if (i == 3 && !(j == 0))
                    cellState[i][j] = 0;
                else if (i == 0 && (j == 0 || j == 3))
                    cellState[i][j] = 0;
                else if (i == 4 && (j == 1 || j == 4))
                    cellState[i][j] = 0;
                else if (i == 2 && (j == 1 || j == 3))
                    cellState[i][j] = 0;
                else
                    cellState[i][j] = 1;
            }
        // Redraws the new pattern and resets the turns label; the pattern has both colours, so the
        // win branch does not fire here.
        refreshBoard();
    }

    /**
     * This screen is not finished here, so it stays on the back stack below the menu.
     */
    public void nextLevel(View view) {
        // Wechsel zum Hauptmenu
        startActivity(new Intent(Level_5_30.this, MainMenu.class));
    }

    /**
     * super is not called: Back opens the main menu and closes this screen.
     */
    @Override
    public void onBackPressed() {
        // Wechsel zum Hauptmenu
        startActivity(new Intent(Level_5_30.this, MainMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, so the layout is built full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
        prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // Both values default to 0 when the keys have never been written; the stored total
        // overwrites MainActivity.totalScore, which refreshBoard later updates.
        levelBest = prefs.getInt("levelBest530", 0);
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
        levelText.setText("LEVEL 30");
        turnsText = (TextView) findViewById(R.id.turnsValue);
        currentScoreText = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalScoreText = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonLevelBestText = (TextView) findViewById(R.id.levelWonLevelBest);
        // The integer division runs first: a 1920-pixel-tall display gives 19 * 12 = 228 pixels
        // per row, and a width of 1080 gives 216 per column.
        int cellHeight = (height / 100) * 12, cellWidth = width / 5;
        for (i = 0; i < 5; i++)
            for (j = 0; j < 5; j++) {
                cellButtons[i][j] = new Button(this);
                // Ids encode position as i * 10 + j, from 0 to 44; onTouch maps a touched view
                // back to its cell by searching for the matching pair.
                cellButtons[i][j].setId(i * 10 + j);
                cellButtons[i][j].setHeight(cellHeight);
                cellButtons[i][j].setWidth(cellWidth);
                // Buttons are placed by absolute offsets inside emptyLayout, so cell [2][3] sits
                // three cell widths right and two cell heights down.
                cellButtons[i][j].setX((j * cellWidth));
                cellButtons[i][j].setY((i * cellHeight));
                emptyLayout.addView(cellButtons[i][j]);
                cellButtons[i][j].setOnTouchListener(this);
            }

        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the won overlay is visible, every touch is consumed without effect, including one
        // on the game-over overlay.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            // Views without an id report -1 (View.NO_ID). The game-over overlay has an id, so it
            // also passes; it matches no cell and only triggers a repaint.
            if (view.getId() > -1) {
                for (i = 0; i < 5; i++) {
                    for (j = 0; j < 5; j++)
                        if (view.getId() == i * 10 + j) {
                            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                                // Every released tap counts as a turn, and taps after the seventh
                                // cost 20 each: 10 taps leave 1000 - 3 * 20 = 940.
                                turns++;
                                if(turns>7)
                                    currentScore=currentScore-20;
                                // The tapped cell is flipped here, again by the column pass at k
                                // == i and again by the row pass at k == j. It therefore ends
                                // flipped once, like the other eight cells of its row and column.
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
                            // On a match the inner loop exits with j below 5, and the outer check
                            // then stops too, leaving i and j on the tapped cell.
                            break;
                        }
                    if (j != 5)
                        break;
                }
                // This runs for every touch event on a view with an id, not only the release, so
                // the board is also redrawn on press.
                refreshBoard();
            }
            // Releasing on the game-over overlay restarts the level with a fresh board and score.
            if (view.getId() == R.id.gameOverLayout && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                initialState(refreshButton);
            }
        }
        // Returning true consumes every event, so the buttons' own touch handling does not run.
        return true;
    }

    public void playAgain(View view) {
        // Restarts through initialState; unlike onTouch, it is not blocked by the won overlay.
        initialState(refreshButton);
    }
}
