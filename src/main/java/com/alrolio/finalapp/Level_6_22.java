/*
 * Runs one 6x6 puzzle level as a full-screen activity. onCreate loads the saved total and this
 * level's best score, builds 36 touchable buttons and calls initialState to set the starting
 * pattern. Each tap on a cell is handled in onTouch: it flips that cell's whole row and column,
 * counts a turn and may cost points. updateView then repaints the board and checks for a win or a
 * loss. A win folds the level best into MainActivity.totalScore and saves both in the "UserInfo"
 * preferences.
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

public class Level_6_22 extends Activity implements View.OnTouchListener {

	AdView adView;
	TextView totalScoreView, levelBestView, levelView, turnsView, levelWonScoreView, levelWonTotalScoreView, levelWonLevelBestView;
	LinearLayout gameOverLayout, levelWonLayout;
	RelativeLayout boardLayout;
	Button refreshButton;
	SharedPreferences prefs;
	int[][] grid = new int[6][6];
	DisplayMetrics metrics = new DisplayMetrics();
	Button[][] buttons = new Button[6][6];
	public static boolean levelWon =false;
	private static int levelBest = 0; 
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
			
			// Swapping the old best for the new one keeps totalScore a sum of level bests. With a
			// total of 5000, a best of 900 and a score of 960, the total drops to 4100, the best
			// becomes 960 and the total ends at 5060. A score of 800 leaves the total at 5000.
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
			// Each win rewrites the flag "623", the shared total and this level's "levelBest622".
			// commit writes them before returning.
			editor.putBoolean("623", levelWon);
			editor.putInt("totalScore", MainActivity.totalScore);
			editor.putInt("levelBest622", levelBest);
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
			// Any cell that differs from the top-left one ends the row early and leaves col below
			// 6. The outer check turns that into a stop with row below 6.
			if(grid[row][col]!=grid[0][0]){
				break;
			}
		}
		if(col!=6){
			break;
		}
	}
	if(row==6 && turns<=50){
		// In case of level solved
		return true;
	}else{
		return false;
	}
}

public boolean isLost(){
	// A loss is tested only at exactly 50 turns, and never when the board is solved.
	if(!isSolved() && turns==50){
		return true;
	}else{
		return false;
	}
}

/**
 * The view argument is not used. This resets turns and score, rebuilds the starting grid and
 * repaints it.
 */
public void initialState(View view){

	gameOverLayout.setVisibility(View.INVISIBLE);
	levelWonLayout.setVisibility(View.INVISIBLE);
	turns =0;
	score = 1000;
	
	for(row=0;row<6; row++){
		for(col=0;col<6;col++){

			// These 12 cells start brown (0); the other 24 start green (1).
			if((row==0 && col==2) || (row==0 && col==3) || (row==2 && col==2) || (row==2 && col==3) || (row==3 && col==1) || (row==3 && col==2) || (row==3 && col==3) || (row==3 && col==4) || (row==4 && col==3) || (row==4 && col==2) || (row==4 && col==0) || (row==4 && col==5)){
				grid[row][col]=0;	
			}else{
				grid[row][col] = 1;
			}
		}
	}
	
	updateView();
}

	public void nextLevel(View view){
		
		Intent intent = new Intent(this,Level_6_23.class);
		startActivity(intent);
	}

	
	@Override
	public void onBackPressed() {
		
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
		levelBest = prefs.getInt("levelBest622", 0);
		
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
		levelView.setText("LEVEL 22");
		turnsView = (TextView) findViewById(R.id.turnsValue);
		levelWonScoreView = (TextView) findViewById(R.id.levelWonScore);
		levelWonTotalScoreView = (TextView) findViewById(R.id.levelWonTotalScore);
		levelWonLevelBestView = (TextView) findViewById(R.id.levelWonLevelBest);
		
		for(row =0; row<6; row++){
			for(col =0; col<6; col++){
				
				buttons[row][col] = new Button(this);
				// The id row*10+col (row 3, col 4 gives 34) lets onTouch find the tapped cell by
				// rescanning the grid.
				buttons[row][col].setId(row*10+col);
				
				// The six rows take six tenths of the screen height. On a 1080x1920 display each
				// button is 180 px wide and 192 px tall, and row 2, col 3 sits at x 540, y 384.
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
		
		// Every touch is ignored while the won panel is showing, so a solved board stays fixed
		// until initialState hides the panel.
		if(levelWonLayout.getVisibility() == View.INVISIBLE){

			if(view.getId() > -1 ){
				for(row=0; row<6;row++){
					for(col=0; col<6;col++){
						if(view.getId() == row*10+col){
							if(event.getAction() == MotionEvent.ACTION_UP){
								
								turns++;
								
								// The first eight turns are free and each later turn costs 20. A
								// win in 10 turns scores 960, and one at turn 50 scores 160.
								if(turns > 8){
									score-=20;
								}
								
								if(grid[row][col]==0){
									grid[row][col] = 1;
								}else{
									grid[row][col] = 0;
								}
								// Each pass flips one cell of the column and one of the row. The
								// tapped cell is flipped before the loop and again at index==row
								// and index==col. After three flips it ends up changed once, like
								// the other 10 cells of its row and column.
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
					if(col!=6){
						break;
					}
				}
				
				updateView();
			}
			if (view.getId() == R.id.gameOverLayout && event.getAction() == MotionEvent.ACTION_UP) {
				initialState(refreshButton);

			}
		}
		// Returning true consumes every event, so the buttons' own click handling does not run.
		return true;
	}

	public void playAgain(View view){
		initialState(refreshButton);
	}
}
