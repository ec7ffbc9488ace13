/*
 * Runs one level of a 5x5 flipping puzzle in which releasing a tap on a cell inverts that cell's
 * whole row and column, and the level is won once all 25 cells hold the same value. onCreate loads
 * the saved scores, builds the button grid and calls initialState to seed the starting pattern.
 * Each tap goes through onTouch, which updates cells and then calls refreshBoard to repaint, check
 * for a win or loss and save scores. The fields row and column are loop counters shared by every
 * method, so each loop must finish before another method reuses them.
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

public class Level_5_28 extends Activity implements OnTouchListener {

	/**
	 * After onTouch's search, row and column also hold the tapped cell's coordinates; score starts
	 * each attempt at 1000 and turns counts released taps.
	 */
	int row, column, index, turns, score;
	AdView adView;
	TextView totalScoreView, levelBestView, levelView, turnsView,
			levelWonScoreView, levelWonTotalView, levelWonBestView;
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	SharedPreferences preferences;

	/**
	 * Each entry is 0 for brown or 1 for green, indexed [row][column], and buttons holds the
	 * matching view at the same index.
	 */
	int cells[][] = new int[5][5];
	DisplayMetrics metrics = new DisplayMetrics();
	Button buttons[][] = new Button[5][5];

	/**
	 * Both are static, so they outlive a single instance; onCreate still reloads levelBest from
	 * preferences on every launch.
	 */
	public static boolean levelWon = false;
	private static int levelBest = 0;

	public void refreshBoard(){
		for(row=0; row<5; row++){
			for(column=0; column<5; column++){
				if(cells[row][column] == 0){
					buttons[row][column].setBackgroundResource(R.drawable.brownbutton);
				}else{
					buttons[row][column].setBackgroundResource(R.drawable.greenbutton);
				}
			}
		}
		// The 5 in parentheses is the par, the same count after which onTouch starts deducting
		// points.
		turnsView.setText("Turns "+turns+"(5)");

		if(isSolved()){
			// The total is kept as a sum of level bests, so the old best is taken out before the
			// larger of best and score goes back in: total 3000, best 900 and score 940 give 2100
			// then 3040, while a score of 880 leaves 3000.
			MainActivity.totalScore = MainActivity.totalScore - levelBest;
			if(score > levelBest){
				levelBest = score;
			}
			MainActivity.totalScore = MainActivity.totalScore + levelBest;
			totalScoreView.setText(""+MainActivity.totalScore);
			levelBestView.setText(""+levelBest);
			levelWonScoreView.setText("CURRENT SCORE : "+score);
			levelWonBestView.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalView.setText("TOTAL SCORE : "+MainActivity.totalScore);
			levelWonLayout.setVisibility(View.VISIBLE);
			levelWon = true;
			SharedPreferences.Editor editor = preferences.edit();
			// The win flag is stored under "529", the digits of the class nextLevel opens, and
			// commit writes all three values before returning.
			editor.putBoolean("529", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest528", levelBest);
			editor.commit();
		}
		if(isLost()){
			gameOverLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An inner break on the first cell that differs from cells[0][0] leaves column below 5, which
	 * forces the outer break, so row reaches 5 only when every cell matches; an all-brown board
	 * counts as solved just like an all-green one.
	 */
	public boolean isSolved(){
		for(row=0; row<5; row++){
			for(column=0; column<5; column++){
				if(cells[row][column] != cells[0][0]){
					break;
				}
			}
			if(column!=5){
				break;
			}
		}
		if(row==5 && turns <= 50){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isLost(){
		// True only when turns is exactly 50, the last count isSolved still accepts.
		if(!isSolved() && turns == 50){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Hiding both overlays re-enables onTouch, and the counters are reset before the pattern is
	 * seeded and repainted; the view argument is not read.
	 */
	public void initialState(View view){
		gameOverLayout.setVisibility(View.INVISIBLE);
		levelWonLayout.setVisibility(View.INVISIBLE);
		turns = 0;
		score = 1000;
		for(row=0; row<5; row++){
			for(column=0; column<5; column++){
				// This gives 12 brown cells framing a green diamond: row 0 reads brown, brown,
				// green, brown, brown, and row 2 is all green.
				if(((row == 0 || row == 4) && (column != 2)) || ((row == 1 || row == 3) && (column == 0 || column == 4))){
					cells[row][column] = 0;
				}else{
					cells[row][column] = 1;
				}
			}
		}
		refreshBoard();
	}

	public void nextLevel(View view){
		// Opens Level_5_29 without finishing this activity.
		startActivity(new Intent(Level_5_28.this, Level_5_29.class));
	}

	@Override
	public void onBackPressed() {
		// Finishing here removes this level, so Back leads to MainMenu instead of returning to it.
		startActivity(new Intent(Level_5_28.this, MainMenu.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common);
		
		// Mode 0 is private mode; the "totalScore" key in "UserInfo" is the same one the other
		// level classes read and write.
		preferences = getSharedPreferences("UserInfo", 0);
		MainActivity.totalScore = preferences.getInt("totalScore", 0);
		levelBest = preferences.getInt("levelBest528", 0);
		
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height=metrics.heightPixels;
		int width=metrics.widthPixels;
		refreshButton = (Button) findViewById(R.id.refreshButton);
		boardLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
		gameOverLayout.setOnTouchListener(this);
		levelWonLayout = (LinearLayout) findViewById(R.id.levelWonLayout);
		totalScoreView = (TextView) findViewById(R.id.totalScoreValue);
		totalScoreView.setText(""+MainActivity.totalScore);
		levelBestView = (TextView) findViewById(R.id.levelBestValue);
		levelBestView.setText(""+levelBest);
		levelView = (TextView) findViewById(R.id.levelValue);
		levelView.setText("LEVEL 28");
		turnsView = (TextView) findViewById(R.id.turnsValue);
		levelWonScoreView = (TextView) findViewById(R.id.levelWonScore);
		levelWonTotalView = (TextView) findViewById(R.id.levelWonTotalScore);
		levelWonBestView = (TextView) findViewById(R.id.levelWonLevelBest);

		for(row=0; row<5; row++){
			for(column=0; column<5; column++){
				buttons[row][column] = new Button(this);
				// The id row*10+column runs from 0 to 44 (row 2, column 3 gives 23) and is what
				// onTouch matches to find the tapped cell.
				buttons[row][column].setId(row*10+column);
				// Integer division happens first: a 1920-pixel height gives 19*12 = 228 pixels per
				// row, so the five rows fill about 60% of the screen, and a 1080-pixel width gives
				// 216-pixel columns.
				buttons[row][column].setHeight((height/100)*12);
				buttons[row][column].setWidth(width/5);
				buttons[row][column].setX(column*(width/5));
				buttons[row][column].setY(row*((height/100)*12));
				boardLayout.addView(buttons[row][column]);
				buttons[row][column].setOnTouchListener(this);
			}
		}
		initialState(refreshButton);

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While the win overlay is showing, taps are ignored, so the board stays frozen until
		// initialState hides it.
		if(levelWonLayout.getVisibility() == View.INVISIBLE){
			if(view.getId() > -1){
				for(row=0; row<5; row++){
					for(column=0; column<5; column++){
						if(view.getId() == row*10+column){
							// Only the release counts as a turn; a down event still ends the
							// search and causes a repaint.
							if(event.getAction() == MotionEvent.ACTION_UP){
								turns++;
								// Each turn past the par of 5 costs 20 points, so solving in 8
								// turns leaves 1000 - 3*20 = 940.
								if(turns > 5){
									score = score - 20;
								}
								// The tapped cell is flipped here and twice more in the loop
								// below, at index == row and at index == column, so it ends up
								// inverted like the rest of its row and column.
								if(cells[row][column] == 0){
									cells[row][column] = 1;
								}else{
									cells[row][column] = 0;
								}
								for(index=0; index<5; index++){
									if(cells[index][column] == 0){
										cells[index][column] = 1;
									}else{
										cells[index][column] = 0;
									}
									if(cells[row][index] == 0){
										cells[row][index] = 1;
									}else{
										cells[row][index] = 0;
									}
								}
							}
							break;
						}
					}
					if(column!=5){
						break;
					}
				}
				refreshBoard();
			}
			// Releasing a touch on the game-over overlay restarts the level.
			if(view.getId() == R.id.gameOverLayout && event.getAction() == MotionEvent.ACTION_UP){
				initialState(refreshButton);
			}
		}
		// Returning true consumes the down event, which Android requires before it will deliver
		// the later ACTION_UP to this listener.
		return true;
	}
	
	public void playAgain(View view){
		initialState(refreshButton);
	}

}
