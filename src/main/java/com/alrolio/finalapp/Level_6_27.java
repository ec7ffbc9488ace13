/*
 * Hosts one level of a 6x6 flip puzzle, keeping the board as 0/1 values behind a grid of
 * full-screen buttons. onCreate loads saved scores, sizes and places the buttons, then calls
 * initialState for the starting layout, 1000 points and zero turns. Each tap lifted on a cell goes
 * through onTouch, which inverts that row and column and deducts 20 points per turn after ten.
 * refreshBoard repaints, then shows the win overlay for a board of one colour within 50 turns or
 * the game-over overlay at turn 50. Wins update the best score and shared total in
 * SharedPreferences, and the field loop counters rowIndex and colIndex are overwritten by each
 * method that loops.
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

public class Level_6_27 extends Activity implements View.OnTouchListener {

	TextView totalScoreText, levelBestText, levelText, turnsText, levelWonScoreText, levelWonTotalScoreText,
			levelWonLevelBestText;
	Button refreshButton;
	RelativeLayout boardLayout;
	LinearLayout gameOverLayout, levelWonLayout;
	AdView adView;
	/**
	 * Loop counters kept as fields; refreshBoard, isSolved, onTouch and onCreate all overwrite
	 * them.
	 */
	int rowIndex, colIndex, turns, index, score;
	/**
	 * Each entry is 0 (brown) or 1 (green), indexed [row][column].
	 */
	int[][] grid;
	public static boolean levelWon = false;
	/**
	 * Static best score for this level, replaced from the levelBest627 key in onCreate.
	 */
	private static int levelBest = 0;
	SharedPreferences prefs;
	DisplayMetrics metrics;
	Button[][] cellButtons;

	public Level_6_27() {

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
		// Shows the turn count and, in parentheses, the free turns before penalties start.
		turnsText.setText("Turns " + turns + "(10)");
		if (isSolved()) {
			// The total holds each level's best once: total 4200, best 500 and score 640 give 4200
			// - 500 + 640 = 4340, and a lower score leaves both as they were.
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
			// Saves the win under the number of the level nextLevel opens, plus the total and this
			// level's best, with a synchronous commit.
			editor.putBoolean("628", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest627", levelBest);
			editor.commit();
		}
		if (isLost())
			gameOverLayout.setVisibility(View.VISIBLE);
	}

	public boolean isSolved() {
		for (rowIndex = 0; rowIndex < 6; rowIndex++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				// Any cell unlike the top-left one stops the scan early with rowIndex below 6; an
				// all-0 or all-1 board ends with rowIndex at 6.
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
		// Only exactly 50 turns on an unsolved board count as lost.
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
				// Rows 2 and 3 at columns 2 and 4, rows 1 and 4 in every column but 2, and the
				// four corners start at 0, 18 cells; the other 18 start at 1.
				if (((j == 2 || j == 3) && (k == 4 || k == 2))
						|| ((j == 1 || j == 4) && k != 2)
						|| ((j == 0 || j == 5) && (k == 0 || k == 5)))
					grid[j][k] = 0;
				else
					grid[j][k] = 1;
			}
		}
		refreshBoard();
	}

	public void nextLevel(View v) {
		// Leaves this level on the back stack beneath the next.
		Intent i = new Intent(Level_6_27.this, Level_6_28.class);
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(Level_6_27.this, MainMenu.class);
		startActivity(i);
		// Closes this level after opening the menu so Back does not return to it.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { // oncreate method
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common);
		prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// Scores are loaded before the labels below show them.
		MainActivity.totalScore = prefs.getInt("totalScore", 0);
		levelBest = prefs.getInt("levelBest627", 0);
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
		levelText.setText("LEVEL 27");
		turnsText = (TextView) findViewById(R.id.turnsValue);
		levelWonScoreText = (TextView) findViewById(R.id.levelWonScore);
		levelWonTotalScoreText = (TextView) findViewById(R.id.levelWonTotalScore);
		levelWonLevelBestText = (TextView) findViewById(R.id.levelWonLevelBest);
		for (rowIndex = 0; rowIndex < 6; rowIndex++) {
			for (colIndex = 0; colIndex < 6; colIndex++) {
				cellButtons[rowIndex][colIndex] = new Button(this);
				cellButtons[rowIndex][colIndex]
						.setId(rowIndex * 10 + colIndex);
				// Integer division of the screen size: 1440 x 2560 gives 240 x 256 cells at
				// column*240 and row*256.
				cellButtons[rowIndex][colIndex].setHeight(height / 10);
				cellButtons[rowIndex][colIndex].setWidth(width / 6);
				cellButtons[rowIndex][colIndex].setX((colIndex) * (width / 6));
				cellButtons[rowIndex][colIndex]
						.setY((rowIndex) * (height / 10));
				boardLayout.addView(cellButtons[rowIndex][colIndex]);
				cellButtons[rowIndex][colIndex].setOnTouchListener(this);
			}
		}
		// Placed last because it touches the overlays, labels and buttons set up above.
		initialState(refreshButton);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) { // on touch event
		// With the win overlay up, touches do nothing.
		if (levelWonLayout.getVisibility() == View.INVISIBLE) { // other
																// gridbuttons
																// working
			if (v.getId() > -1) {
				// A view with a non-negative id that is not a cell leaves both loops at 6 and only
				// repaints.
				for (rowIndex = 0; rowIndex < 6; rowIndex++) {
					for (colIndex = 0; colIndex < 6; colIndex++) {
						if (v.getId() == rowIndex * 10 + colIndex) {
							// State changes only on the lift; other actions on a cell still break
							// out and repaint.
							if (ev.getAction() == MotionEvent.ACTION_UP) {
								turns++;
								// Ten free turns, then 20 points each, so 15 turns leave 1000 -
								// 5*20 = 900.
								if (turns > 10)
									score -= 20;
								// Flipped here and again by the column and row passes where they
								// cross this cell, so it ends inverted once, matching its row and
								// column.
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
					// Stops the outer loop once the inner loop found the cell.
					if (colIndex != 6)
						break;
				}
				// Called after the search, as it reuses rowIndex and colIndex.
				refreshBoard();
			}
			// A lifted touch on the game-over overlay starts the level over.
			if (v.getId() == R.id.gameOverLayout)
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					initialState(refreshButton);
				}
		}
		// Consumes every event so the rest of the gesture, up to ACTION_UP, is delivered here.
		return true;
	}

	public void playAgain(View v) {
		// Argument unused; performs the same reset as onCreate.
		initialState(refreshButton);
	}
}
