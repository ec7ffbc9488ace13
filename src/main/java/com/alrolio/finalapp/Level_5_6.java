/*
 * Runs one 5x5 tile puzzle in which a tap inverts the tapped tile's row and column, and the level
 * is won once every tile matches within 50 turns. onCreate places the tile buttons, loads the
 * saved total and level best, and calls initialState, which writes the start pattern and calls
 * refresh. Each tap reaches onTouch, which edits grid and calls refresh. refresh repaints every
 * tile from grid, then uses isSolved and isGameOver to decide whether to show the won or game-over
 * panel. On a win it writes the best, the total and a win flag to the UserInfo preferences.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Level_5_6 extends Activity implements OnTouchListener {
    /**
     * row and col are fields shared as loop counters by refresh, isSolved and onCreate; isSolved
     * reads them after its loops, so none of these may run inside another's loop.
     */
    int row, col, flipIndex, turns, score;
    int[][] grid;
    DisplayMetrics metrics;
    Button[][] tiles;
    SharedPreferences prefs;
    Button refreshButton;
    RelativeLayout boardLayout;
    LinearLayout gameOverLayout, levelWonLayout;
    TextView totalScoreText, levelBestText, levelText, turnsText;
    TextView levelWonScoreText, levelWonTotalText, levelWonBestText;
    AdView adView;
    public static boolean levelWon = false;
    /**
     * Static, so it outlives this activity; onCreate reloads it from levelBest56, defaulting to 0.
     */
    private static int levelBest = 0;

    public Level_5_6() {
        super();
        grid = new int[5][5];
        metrics = new DisplayMetrics();
        tiles = new Button[5][5];
    }

    /**
     * Also runs on touches that changed nothing, such as finger-down events.
     */
    public void refresh() {
        for (row = 0; row < 5; row++) {
            for (col = 0; col < 5; col++) {
                if (grid[row][col] == 0) {
                    tiles[row][col].setBackgroundResource(R.drawable.brownbutton);
                } else {
                    tiles[row][col].setBackgroundResource(R.drawable.greenbutton);
                }
            }
        }
        // The (2) matches onTouch, where deductions start only from the third turn.
        turnsText.setText("Turns " + turns + "(2)");
        if (isSolved()) {
            // Swaps the old best for the new one so the total counts this level once: with a best
            // of 900 and a score of 940, the total loses 900 and gains 940, a net 40; a lower
            // score nets zero.
            MainActivity.totalScore -= levelBest;
            if (score > levelBest) {
                levelBest = score;
            }
            MainActivity.totalScore += levelBest;
            totalScoreText.setText("" + MainActivity.totalScore);
            levelBestText.setText("" + levelBest);
            levelWonScoreText.setText("CURRENT SCORE : " + score);
            levelWonBestText.setText("YOUR LEVEL BEST : " + levelBest);
            levelWonTotalText.setText("TOTAL SCORE : " + MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon = true;
            // commit writes synchronously: the win flag goes under key 57 and the best under
            // levelBest56.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("57", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest56", levelBest);
            editor.commit();
        }
        // The panel stays visible until initialState hides it.
        if (isGameOver())
            gameOverLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Compares each cell with grid[0][0], so an all-brown board wins as well as an all-green one.
     * A mismatch breaks the inner loop with col below 5, which breaks the outer loop with row
     * below 5; only a full pass leaves row at 5.
     */
    public boolean isSolved() {
        for (row = 0; row < 5; row++) {
            for (col = 0; col < 5; col++) {
                if (grid[row][col] != grid[0][0]) {
                    break;
                }
            }
            if (col != 5) {
                break;
            }
        }
        if (row == 5 && turns <= 50)
            return true;
        else
            return false;
    }

    /**
     * True only at exactly 50 turns, so it fires when the fiftieth turn ends unsolved.
     */
    public boolean isGameOver() {
        if (!isSolved() && turns == 50)
            return true;
        else
            return false;
    }

    /**
     * The View argument is ignored, so onCreate, playAgain and the game-over touch can share this
     * reset.
     */
    public void initialState(View view) {
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns = 0;
        score = 1000;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Brown (0) cells are the four corners, both ends of row 2, columns 1 to 4 of row
                // 1 and columns 0 to 3 of row 3.
                if (((i == 0 || i == 2 || i == 4) && (j == 0 || j == 4)) || (i == 1 && j != 0) || (i == 3 && j != 4)) {
                    grid[i][j] = 0;
                } else {
                    grid[i][j] = 1;
                }
            }
        }
        refresh();
    }

    /**
     * Starts Level_5_7 without finishing this activity.
     */
    public void nextLevel(View view) {
        Intent intent = new Intent(this, Level_5_7.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainMenu.class);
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
        levelBest = prefs.getInt("levelBest56", 0);
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        refreshButton = (Button) findViewById(R.id.refreshButton);
        boardLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);
        levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);
        totalScoreText = (TextView) findViewById(R.id.totalScoreValue);
        totalScoreText.setText("" + MainActivity.totalScore);
        levelBestText = (TextView) findViewById(R.id.levelBestValue);
        levelBestText.setText("" + levelBest);
        levelText = (TextView) findViewById(R.id.levelValue);
        levelText.setText("LEVEL 6");
        turnsText = (TextView) findViewById(R.id.turnsValue);
        levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalText = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonBestText = (TextView) findViewById(R.id.levelWonLevelBest);
        for (row = 0; row < 5; row++) {
            for (col = 0; col < 5; col++) {
                tiles[row][col] = new Button(this);
                // The id row*10+col, such as 34 for row 3, column 4, is how onTouch finds the
                // tapped tile.
                tiles[row][col].setId(row * 10 + col);
                // Integer division: on a 1080x1920 screen, h/100 is 19, so tiles are 216 by 228
                // pixels and tile (2,3) sits at x 648, y 456.
                tiles[row][col].setHeight((h / 100) * 12);
                tiles[row][col].setWidth(w / 5);
                tiles[row][col].setX(col * (w / 5));
                tiles[row][col].setY(row * ((h / 100) * 12));
                boardLayout.addView(tiles[row][col]);
                tiles[row][col].setOnTouchListener(this);
            }
        }
        // Must come last, because initialState's refresh uses the tiles and text views set up
        // above.
        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the won panel is visible, touches are ignored, so a solved board is not scored
        // again.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            int id = view.getId();
            // A view id that matches no tile leaves grid unchanged but still triggers the refresh
            // below.
            if (id > -1) {
                int i, j;
                for (i = 0; i < 5; i++) {
                    for (j = 0; j < 5; j++) {
                        if (id == (i * 10 + j)) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                turns = turns + 1;
                                // Solving in 5 turns costs 3×20 and scores 940; an unsolved
                                // fiftieth turn leaves 40.
                                if (turns > 2)
                                    score -= 20;
                                if (grid[i][j] == 0) {
                                    grid[i][j] = 1;
                                } else {
                                    grid[i][j] = 0;
                                }
                                // Cell (i,j) lies in both the row and the column, so with the
                                // toggle above it flips three times and ends inverted. Tapping
                                // (1,1) therefore changes the nine cells of row 1 and column 1.
                                for (flipIndex = 0; flipIndex < 5; flipIndex++) {
                                    if (grid[flipIndex][j] == 0) {
                                        grid[flipIndex][j] = 1;
                                    } else {
                                        grid[flipIndex][j] = 0;
                                    }
                                    if (grid[i][flipIndex] == 0) {
                                        grid[i][flipIndex] = 1;
                                    } else {
                                        grid[i][flipIndex] = 0;
                                    }
                                }
                            }
                            // Ends the inner scan at the match; j below 5 then ends the outer
                            // scan.
                            break;
                        }
                    }
                    if (j != 5) {
                        break;
                    }
                }
                refresh();
            }
            // onCreate gave the game-over panel this listener, so lifting a finger on it restarts
            // the level.
            if (id == R.id.gameOverLayout) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    initialState(refreshButton);
                }
            }
        }
        // Returning true claims the gesture, which lets the later ACTION_UP reach this listener.
        return true;
    }

    public void playAgain(View view) {
        initialState(refreshButton);
    }
}
