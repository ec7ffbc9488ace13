/*
 * Level 4 of the 5x5 flip puzzle. onCreate restores the saved best and total, builds a grid of
 * positioned buttons and starts the board through initialState. onTouch turns each released tap
 * into a row-and-column flip. refreshBoard then repaints the grid and checks isSolved and
 * isGameOver; a win updates the shared total, raises levelWon and saves everything in the UserInfo
 * preferences. The counters i, j and k are instance fields reused by every loop, so their values
 * hold only until the next method that loops. nextLevel opens Level_5_5.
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

public class Level_5_4 extends Activity implements View.OnTouchListener {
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
     * Public and static, so other classes can read it; it is set to true on a win, and nothing
     * here sets it back to false.
     */
    public static boolean levelWon = false;
    /**
     * Static, so it survives between instances, but onCreate reloads it from the key levelBest54.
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
        // (2) is this level's par. Tapping [1][4] and then [3][4] turns all 25 cells green in two
        // moves.
        turnsText.setText("Turns " + turns + "(2)");
        if (isSolved()) {
            // Swaps the old best out of the total and the new best in. With total 3000 and best
            // 1000, a run scoring 980 keeps the best at 1000 and the total at 3000.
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
            // Stores the won flag under the key "55" alongside the total and this level's best,
            // all written by one commit.
            editor.putBoolean("55", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest54", levelBest);
            editor.commit();
        }
        // Runs after the win branch; a solved board never also shows game over, because isGameOver
        // requires !isSolved.
        if (isGameOver()) {
            gameOverLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans row by row against the top-left cell. The first mismatch leaves j < 5, which stops the
     * outer loop with i < 5. Only a uniform board, all brown or all green, within 50 turns counts
     * as solved.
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
        // A loss is only the exact 50th turn on an unsolved board.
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
                // Rows 1 and 3 start brown in columns 0 to 3. Column 4 of those rows and all of
                // rows 0, 2 and 4 start green.
                if ((i == 1 || i == 3) && !(j == 4))
                    cellState[i][j] = 0;
                else
                    cellState[i][j] = 1;
            }
        // Repaints the reset board; since it has both colours, refreshBoard neither awards a win
        // nor shows game over.
        refreshBoard();
    }

    public void nextLevel(View view) {
        // Wechsel zu neuem Level
        startActivity(new Intent(Level_5_4.this, Level_5_5.class));

    }

    /**
     * This does not call super: Back opens the main menu, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        // Wechsel zum Hauptmenu
        startActivity(new Intent(Level_5_4.this, MainMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is applied before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
        prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // Missing keys fall back to 0, so a first launch starts with no best and no total.
        levelBest = prefs.getInt("levelBest54", 0);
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
        levelText.setText("LEVEL 4");
        turnsText = (TextView) findViewById(R.id.turnsValue);
        levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
        levelWonTotalScoreText = (TextView) findViewById(R.id.levelWonTotalScore);
        levelWonLevelBestText = (TextView) findViewById(R.id.levelWonLevelBest);
        // Example: a height of 2400 gives (2400 / 100) * 12 = 288 and a width of 1080 gives 216,
        // so the grid spans 1440 by 1080 pixels.
        int cellHeight = (height / 100) * 12, cellWidth = width / 5;
        for (i = 0; i < 5; i++)
            for (j = 0; j < 5; j++) {
                cellButtons[i][j] = new Button(this);
                // The id i * 10 + j runs from 0 to 44 and is the only link onTouch uses to map a
                // view back to its cell.
                cellButtons[i][j].setId(i * 10 + j);
                cellButtons[i][j].setHeight(cellHeight);
                cellButtons[i][j].setWidth(cellWidth);
                cellButtons[i][j].setX((j * cellWidth));
                cellButtons[i][j].setY((i * cellHeight));
                emptyLayout.addView(cellButtons[i][j]);
                // The activity is the single listener for all 25 cells and for the game-over
                // overlay.
                cellButtons[i][j].setOnTouchListener(this);
            }

        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Input is ignored while the won overlay shows; initialState hides it again.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            if (view.getId() > -1) {
                for (i = 0; i < 5; i++) {
                    for (j = 0; j < 5; j++)
                        if (view.getId() == i * 10 + j) {
                            // Only the release counts, so one press-and-release is one move.
                            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                                turns++;
                                // With a par of 2, the third and later taps cost 20 each: 5 taps
                                // score 1000 - 3 * 20 = 940.
                                if(turns>2)
                                    currentScore=currentScore-20;
                                if (cellState[i][j] == 0)
                                    cellState[i][j] = 1;
                                else
                                    cellState[i][j] = 0;
                                // Each pass flips column cell [k][j] and row cell [i][k]. The
                                // tapped cell is flipped before the loop, at k == i and at k == j,
                                // so all nine cells of the cross end up flipped once.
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
                    // j below 5 means the inner loop stopped on a match, so the search ends with i
                    // and j on the tapped cell.
                    if (j != 5)
                        break;
                }
                // Called for every event on any view with an id, so the board also repaints on
                // press and move.
                refreshBoard();
            }
            // Releasing on the game-over overlay restarts the level.
            if (view.getId() == R.id.gameOverLayout && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                initialState(refreshButton);
            }
        }
        // Consuming every event keeps the button's own touch handling from running.
        return true;
    }

    public void playAgain(View view) {
        // Restarts without the won-overlay gate that onTouch applies.
        initialState(refreshButton);
    }
}
