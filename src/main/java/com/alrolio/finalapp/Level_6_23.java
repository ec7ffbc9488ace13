/*
 * Presents a 6x6 puzzle in which tapping a cell flips its entire row and column. The board is
 * solved once all 36 cells show the same colour within 50 turns. onCreate restores the saved total
 * and this level's best, builds the buttons and hands off to initialState, which seeds 16 brown
 * cells. onTouch maps each tapped button back to its grid cell, applies the flip and calls
 * updateView. updateView repaints and then either records a win in MainActivity.totalScore and the
 * "UserInfo" preferences or reveals the game-over panel.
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

public class Level_6_23 extends Activity implements View.OnTouchListener {

	AdView adView;
	TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalScoreView, levelWonLevelBestView;
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	SharedPreferences prefs;
	/**
	 * Cell states are indexed [row][col]; 0 paints brown and any other value paints green.
	 */
	int[][] grid = new int[6][6];
	DisplayMetrics metrics = new DisplayMetrics();
	Button[][] buttons = new Button[6][6];
	public static boolean levelWon =false;
	/**
	 * This field is static, so it outlives the activity instance; onCreate reloads it from
	 * "levelBest623" each time.
	 */
	private static int levelBest = 0; 
	/**
	 * row and col are shared loop counters, and isSolved and onTouch read col after their loops to
	 * tell whether they broke early. For that reason none of these methods may be called from
	 * inside another one's loop.
	 */
	int row, col, index, turns, score;
	
	
	/*
	Update the entire view.
	If all cells share one state then display level won screen.
	If 50 turns are used without a win then go to losing screen.
	*/
	
public void updateView(){
		
		//color each button by its state
		for(row=0; row<6; row++){
			for(col=0;col<6; col++){
				if(grid[row][col]==0){
					buttons[row][col].setBackgroundResource(R.drawable.brownbutton);
				}else{
					buttons[row][col].setBackgroundResource(R.drawable.greenbutton);
				}
			}
		}
		
		//update turns view
		turnsView.setText("Turns "+turns+"(8)");
		
		//check whether we won
		if(isSolved()){
			
			// Subtracting the stored best and adding back the higher of the best and the score
			// means a repeat win adds only the improvement. A best of 700 and a score of 880 raise
			// the total by 180.
			MainActivity.totalScore = MainActivity.totalScore - levelBest;
			
			if(score>levelBest){
				levelBest = score;
			}
			
			MainActivity.totalScore = MainActivity.totalScore + levelBest;
			
			totalScoreView.setText(""+MainActivity.totalScore);
			levelBestView.setText(""+levelBest);
			
			levelWonScoreView.setText("CURRENT SCORE : "+score);
			levelWonLevelBestView.setText("YOUR LEVEL BEST : "+levelBest);
			levelWonTotalScoreView.setText("TOTAL SCORE : "+MainActivity.totalScore);
			levelWonLayout.setVisibility(View.VISIBLE);
			
			levelWon =true;
			
			SharedPreferences.Editor editor = prefs.edit();
			// The flag is stored under the key "624" and the best under "levelBest623".
			editor.putBoolean("624", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest623", levelBest);
			editor.commit();
		}
		
		//are we out of turns?
		if(isLost()){
			gameOverLayout.setVisibility(View.VISIBLE);
		}
	}

public boolean isSolved(){

	for(row=0;row<6; row++){
		for(col =0; col<6; col++){
			// A single mismatch breaks out of this row and leaves col below 6.
			if(grid[row][col]!=grid[0][0]){
				break;
			}
		}
		if(col!=6){
			break;
		}
	}
	if(row==6 && turns<=50){
		return true;
	}else{
		return false;
	}
}

public boolean isLost(){
	// isSolved already rejects boards past 50 turns, so a loss needs exactly 50 turns and an
	// unsolved board.
	if(!isSolved() && turns==50){
		return true;
	}else{
		return false;
	}
}

public void initialState(View view){

	gameOverLayout.setVisibility(View.INVISIBLE);
	levelWonLayout.setVisibility(View.INVISIBLE);
	turns =0;
	score = 1000;
	
	for(row=0;row<6; row++){
		for(col=0;col<6;col++){

			// The sixteen listed cells start brown; the other 20 start green.
			if((row==1 && col==1) || (row==1 && col==0) || (row==1 && col==5) || (row==0 && col==1) || (row==0 && col==3) || (row==0 && col==5) || (row==0 && col==4) || (row==2 && col==5) || (row==3 && col==0) || (row==5 && col==1) || (row==5 && col==4) || (row==5 && col==0) || (row==5 && col==2) || (row==4 && col==0) || (row==4 && col==4) || (row==4 && col==5)){
				grid[row][col]=0;	
			}else{
				grid[row][col] = 1;
			}
		}
	}
	
	updateView();
}

	public void nextLevel(View view){
		
		// Opens Level_6_24 and does not finish this activity.
		Intent intent = new Intent(this,Level_6_24.class);
		startActivity(intent);
	}

	
	@Override
	public void onBackPressed() {
		
		// Back goes to MainMenu and finishes this level.
		startActivity(new Intent(this,MainMenu.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common);
		
		prefs= getSharedPreferences("UserInfo", 0);
		MainActivity.totalScore = prefs.getInt("totalScore", 0); 
		levelBest = prefs.getInt("levelBest623", 0);
		
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int screenLength = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;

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
		levelView.setText("LEVEL 23");
		turnsView = (TextView) findViewById(R.id.turnsValue);
		levelWonScoreView = (TextView) findViewById(R.id.levelWonScore);
		levelWonTotalScoreView = (TextView) findViewById(R.id.levelWonTotalScore);
		levelWonLevelBestView = (TextView) findViewById(R.id.levelWonLevelBest);
		
		for(row =0; row<6; row++){
			for(col =0; col<6; col++){
				
				buttons[row][col] = new Button(this);
				// Cell ids run from 0 to 55 (row 5, col 5 gives 55), and onTouch compares against
				// row*10+col to recover the cell.
				buttons[row][col].setId(row*10+col);
				
				// Each button is a sixth of the screen wide and a tenth of it high, so the six
				// rows span six tenths of the height. For example, a 720x1280 screen gives buttons
				// of 120x128 px.
				int height = screenLength / 10;
				int width = screenWidth/6;
				
				buttons[row][col].setHeight(height);
				buttons[row][col].setWidth(width);
				buttons[row][col].setX(col * (screenWidth / 6));
				buttons[row][col].setY(row * (screenLength / 10));
				boardLayout.addView(buttons[row][col]);
				buttons[row][col].setOnTouchListener(this);
			}
		}			
		initialState(refreshButton);


}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		// While the won panel is visible, no touch changes the board or the turn count.
		if(levelWonLayout.getVisibility() == View.INVISIBLE){

			if(view.getId() > -1 ){
				for(row=0; row<6;row++){
					for(col=0; col<6;col++){
						if(view.getId() == row*10+col){
							// Turns, score and the grid change only on ACTION_UP, so one press and
							// release counts once.
							if(event.getAction() == MotionEvent.ACTION_UP){
								
								turns++;
								
								// Turn 9 is the first to cost 20 points, so a win at turn 12
								// scores 920.
								if(turns > 8){
									score-=20;
								}
								
								if(grid[row][col]==0){
									grid[row][col] = 1;
								}else{
									grid[row][col] = 0;
								}
								// index walks column col and row row together. The tapped cell is
								// flipped once before this loop and again by both passes that
								// cross it, so it ends up changed once, like every other cell in
								// its cross.
								for(index=0; index<6; index++){
									if(grid[index][col]==0){
										grid[index][col] = 1;
									}else{
										grid[index][col] = 0;
									}
									if(grid[row][index]==0){
										grid[row][index] = 1;
									}else{
										grid[row][index] = 0;
									}
								}
								
							}
							break;
						}
					}
					// Leaving the outer loop once a cell has matched stops further id comparisons.
					if(col!=6){
						break;
					}
				}
				
				// This runs for any touched view with a non-negative id, even when no cell matched
				// and the grid is unchanged.
				updateView();
			}
			// Lifting a finger on the game-over panel resets the round.
			if (view.getId() == R.id.gameOverLayout && event.getAction() == MotionEvent.ACTION_UP) {
				initialState(refreshButton);

			}
		}
		// Every event is consumed, including those for the game-over panel.
		return true;
	}

	public void playAgain(View view){
		initialState(refreshButton);
	}
}
