/*
 * Runs one level of a 6x6 flip puzzle as a full-screen activity. onCreate builds a grid of buttons
 * over an int grid of 0/1 cells, and initialState loads this level's starting pattern. Each lifted
 * tap in onTouch inverts the tapped cell's whole row and column, counts a turn and charges 20
 * points per turn after the ninth. refreshBoard then repaints and checks for a win (every cell
 * equal within 50 turns) or a loss (turn 50 unsolved). A win folds the best score into
 * MainActivity.totalScore and saves it with an unlock flag, while the loop counters rowIndex and
 * colIndex are fields that every method overwrites.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Context;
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

public class Level_6_25 extends Activity implements View.OnTouchListener {

	TextView totalScoreText, levelBestText, levelText, turnsText, levelWonScoreText, levelWonTotalScoreText,
			levelWonLevelBestText;
	Button refreshButton;
	RelativeLayout boardLayout;
	LinearLayout gameOverLayout, levelWonLayout;
	AdView adView;
	/**
	 * rowIndex and colIndex are shared loop counters; after isSolved they hold where its scan
	 * stopped, and each later loop resets them.
	 */
	int rowIndex, colIndex, turns, index, score;
	/**
	 * Cell states indexed [row][column]; 0 paints brown and any other value green.
	 */
	int[][] grid;
	/**
	 * Static, so the flag outlives this activity instance and is shared by all instances of the
	 * class.
	 */
	public static boolean levelWon = false;
	private static int levelBest = 0;
	SharedPreferences prefs;
	DisplayMetrics metrics;
	Button[][] cellButtons;

	public Level_6_25() {

		grid = new int[6][6];
		metrics = new DisplayMetrics();
		cellButtons = new Button[6][6];
	}

	public void refreshBoard() {
		for (rowIndex = 0; rowIndex < 6; rowIndex++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				if (grid[rowIndex][colIndex] == 0)
					cellButtons[rowIndex][colIndex]
							.setBackgroundResource(R.drawable.brownbutton);
				else
					cellButtons[rowIndex][colIndex]
							.setBackgroundResource(R.drawable.greenbutton);
			}
		}
		// The number in parentheses is how many turns onTouch allows before it starts deducting
		// points.
		turnsText.setText("Turns " + turns + "(9)");
		if (isSolved()) {
			// The total keeps one best per level, so the old best is removed before the new best
			// is added: total 5000, best 800 and score 900 give 5000 - 800 + 900 = 5100, while a
			// score of 700 changes neither.
			MainActivity.totalScore -= levelBest;
			if (score > levelBest)
				levelBest = score;
			MainActivity.totalScore += levelBest;
			totalScoreText.setText("" + MainActivity.totalScore);
			levelBestText.setText("" + levelBest);
			levelWonScoreText.setText("CURRENT SCORE : " + score);
			levelWonLevelBestText.setText("YOUR LEVEL BEST : " + levelBest);
			levelWonTotalScoreText.setText("TOTAL SCORE : " + MainActivity.totalScore);
			levelWonLayout.setVisibility(View.VISIBLE);
			levelWon = true;
			// updating SharedPreferences
			SharedPreferences.Editor editor = prefs.edit();
			// The flag is stored under the number of the level nextLevel opens, next to the total
			// and this level's best; commit writes synchronously.
			editor.putBoolean("626", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest625", levelBest);
			editor.commit();
		}
		if (isLost())
			gameOverLayout.setVisibility(View.VISIBLE);
	}

	public boolean isSolved() {
		for (rowIndex = 0; rowIndex < 6; rowIndex++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				// The first cell that differs from the top-left one breaks both loops with
				// rowIndex below 6; a board that is all 0 or all 1 runs rowIndex to 6.
				if (grid[rowIndex][colIndex] != grid[0][0])
					break;
			}
			if (colIndex != 6)
				break;
		}
		if (rowIndex == 6 && turns <= 50)
			return true;
		return false;
	}

	public boolean isLost() {
		// True only at exactly 50 turns on an unsolved board.
		if (!isSolved() && turns == 50)
			return true;
		return false;
	}

	public void initialState(View v) {
		// toggle foreground objects
		gameOverLayout.setVisibility(View.INVISIBLE);
		levelWonLayout.setVisibility(View.INVISIBLE);
		// initialize variables
		turns = 0;
		score = 1000;
		for (int j = 0; j < 6; j++) {
			for (int k = 0; k < 6; k++) {
				// && binds tighter than ||, so each clause pairs one row with its listed columns:
				// 15 cells start at 0 and the other 21 at 1.
				if ((j == 1 && (k == 1 || k == 3 || k == 5))
						|| (j == 0 && (k == 1 || k == 2 || k == 4))
						|| (j == 2 && k == 4)
						|| (j == 3 && (k == 1 || k == 2 || k == 5))
						|| (j == 5 && k == 1)
						|| (j == 4 && (k == 0 || k == 2 || k == 4 || k == 5)))
					grid[j][k] = 0;
				else
					grid[j][k] = 1;
			}
		}
		refreshBoard();
	}

	public void nextLevel(View v) {
		// The current level is not finished, so it stays on the back stack under the next one.
		Intent i = new Intent(Level_6_25.this, Level_6_26.class);
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(Level_6_25.this, MainMenu.class);
		startActivity(i);
		// Finishing removes this level so Back from the menu does not return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { // oncreate method
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common);
		prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// Loads the saved total and this level's best before the labels below show them.
		MainActivity.totalScore = prefs.getInt("totalScore", 0);
		levelBest = prefs.getInt("levelBest625", 0);
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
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
		levelText.setText("LEVEL 25");
		turnsText = (TextView) findViewById(R.id.turnsValue);
		levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
		levelWonTotalScoreText = (TextView) findViewById(R.id.levelWonTotalScore);
		levelWonLevelBestText = (TextView) findViewById(R.id.levelWonLevelBest);
		for (rowIndex = 0; rowIndex < 6; rowIndex++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				cellButtons[rowIndex][colIndex] = new Button(this);
				cellButtons[rowIndex][colIndex]
						.setId(rowIndex * 10 + colIndex);
				// Integer division sizes the cells: a 1080 x 1920 screen gives 180 x 192 cells at
				// x = column*180 and y = row*192, so six rows fill six tenths of the height.
				cellButtons[rowIndex][colIndex].setHeight(height / 10);
				cellButtons[rowIndex][colIndex].setWidth(width / 6);
				cellButtons[rowIndex][colIndex].setX((colIndex) * (width / 6));
				cellButtons[rowIndex][colIndex]
						.setY((rowIndex) * (height / 10));
				boardLayout.addView(cellButtons[rowIndex][colIndex]);
				cellButtons[rowIndex][colIndex].setOnTouchListener(this);
			}
		}
		// Runs last because it needs the overlays, labels and buttons found above.
		initialState(refreshButton);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) { // on touch event
		// While the win overlay shows, every touch is swallowed with no effect.
		if (levelWonLayout.getVisibility() == View.INVISIBLE) { // other
																// gridbuttons
																// working
			if (v.getId() > -1) {
				// A view that passes the id test but matches no cell leaves both loops at 6 and
				// only causes a repaint.
				for (rowIndex = 0; rowIndex < 6; rowIndex++) {
					for (colIndex = 0; colIndex < 6; colIndex++) {
						if (v.getId() == rowIndex * 10 + colIndex) {
							// Only the finger lift counts as a move; other actions on a cell still
							// reach the break and the repaint.
							if (ev.getAction() == MotionEvent.ACTION_UP) {
								turns++;
								// Turns 1 to 9 are free and each later one costs 20, so 12 turns
								// leave 1000 - 3*20 = 940.
								if (turns > 9)
									score -= 20;
								// The tapped cell flips here, again in the column pass when index
								// equals rowIndex and again in the row pass when index equals
								// colIndex; three flips leave it inverted like the other ten cells
								// of its row and column.
								if (grid[rowIndex][colIndex] == 0)
									grid[rowIndex][colIndex] = 1;
								else
									grid[rowIndex][colIndex] = 0;
								for (index = 0; index < 6; index++) {
									if (grid[index][colIndex] == 0)
										grid[index][colIndex] = 1;
									else
										grid[index][colIndex] = 0;
									if (grid[rowIndex][index] == 0)
										grid[rowIndex][index] = 1;
									else
										grid[rowIndex][index] = 0;
								}
							}
							break;
						}
					}
					// The inner break leaves colIndex below 6, which this test uses to leave the
					// row loop as well.
					if (colIndex != 6)
						break;
				}
				// Called after the search ends, since its own loops reuse rowIndex and colIndex.
				refreshBoard();
			}
			if (v.getId() == R.id.gameOverLayout)
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					initialState(refreshButton);
				}
		}
		// Returning true consumes each event, so the view keeps receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}

	public void playAgain(View v) {
		// The view argument is ignored; this runs the same reset onCreate ends with.
		initialState(refreshButton);
	}
}
