/*
 * Plays one 5×5 colour puzzle in which a tap toggles the tapped cell together with its whole row
 * and column, and the level is won once all 25 cells match within 50 turns. onCreate reads the
 * saved total and this level's best, builds the button grid, then calls initialState to seed the
 * board. Each touch goes through onTouch, which edits grid and calls refreshBoard to repaint, test
 * isSolved and isLost, and save a win. row and col are fields shared as loop counters by onTouch,
 * refreshBoard and isSolved, so each of those calls overwrites them.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class Level_5_25 extends Activity implements OnTouchListener {
    int[][] grid = new int[5][5];
    Button[][] cells = new Button[5][5];
    Button refreshButton;
    TextView totalScoreView, levelBestView, levelView, turnsView, currentScoreView, levelWonTotalView, levelWonBestView;
    LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout boardLayout;
    int row, col, index, turns, score;
    private static int levelBest = 0;
    public static boolean levelWon = false;
    DisplayMetrics metrics = new DisplayMetrics();
    SharedPreferences preferences;
    AdView adView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);

        preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        MainActivity.totalScore = preferences.getInt("totalScore", 0);
        levelBest = preferences.getInt("levelBest525", 0);

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height=metrics.heightPixels;
        int width=metrics.widthPixels;

        refreshButton=(Button)findViewById(R.id.refreshButton);
        boardLayout=(RelativeLayout)findViewById(R.id.emptyLayout);
        gameOverLayout=(LinearLayout)findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);
        levelWonLayout=(LinearLayout)findViewById(R.id.levelWonLayout);

        totalScoreView=(TextView)findViewById(R.id.totalScoreValue);totalScoreView.setText(""+MainActivity.totalScore);
        levelBestView=(TextView)findViewById(R.id.levelBestValue);levelBestView.setText(""+levelBest);
        levelView=(TextView)findViewById(R.id.levelValue);levelView.setText("LEVEL "+25);
        turnsView=(TextView)findViewById(R.id.turnsValue);
        currentScoreView=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalView=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestView=(TextView)findViewById(R.id.levelWonLevelBest);

        for(row=0;row<5;row++){
            for(col=0;col<5;col++){
                cells[row][col]=new Button(this);
                // The id encodes the position: row 3, column 4 gets 34. onTouch finds the cell
                // again by matching row*10+col, so cell ids run from 0 to 44.
                cells[row][col].setId(row*10+col);
                // Integer division runs first: a 1920-pixel-tall screen gives 1920/100=19, times
                // 12 is 228 pixels per row, so the five rows fill 1140 pixels.
                cells[row][col].setHeight(height/100*12);
                cells[row][col].setWidth(width/5);
                cells[row][col].setX(col*(width/5));
                cells[row][col].setY(row*(height/100*12));
                boardLayout.addView(cells[row][col]);
                cells[row][col].setOnTouchListener(this);
            }
        }

        // Called last because refreshBoard paints the buttons created in the loop above.
        initialState(refreshButton);
    }

    public void initialState(View v){
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns=0;score=1000;
        // starting pattern of this level: 0 is brown, 1 is green
        for(int row1=0;row1<5;row1++){
            for(int col1=0;col1<5;col1++){
                // Brown cells here are all of rows 0 and 4, (3,0), (1,4) and (2,1) to (2,3), which
                // gives 15 brown and 10 green.
                if((row1==0 || row1==4)||(row1==3&&col1==0)||(row1==1&&col1==4)||(row1==2&&(col1==1||col1==2||col1==3))) grid[row1][col1]=0;
                else grid[row1][col1]=1;
            }
        }
        refreshBoard();
    }

    public void refreshBoard(){
        for(row=0;row<5;row++){
            for(col=0;col<5;col++){
                if(grid[row][col]==0) cells[row][col].setBackgroundResource(R.drawable.brownbutton);
                else cells[row][col].setBackgroundResource(R.drawable.greenbutton);
            }
        }
        turnsView.setText("Turns "+turns+"(4)");
        if(isSolved()){
            // Taking the old best out and adding the new best back keeps the total as a sum of
            // level bests. From total 3000 and best 900, a 940 win gives 2100+940=3040, while an
            // 880 win gives back 3000.
            MainActivity.totalScore-=levelBest;
            if(score>levelBest) levelBest=score;
            MainActivity.totalScore+=levelBest;
            totalScoreView.setText(""+MainActivity.totalScore);levelBestView.setText(""+levelBest);
            currentScoreView.setText("CURRENT SCORE : "+score);
            levelWonBestView.setText("YOUR LEVEL BEST : "+levelBest);
            levelWonTotalView.setText("TOTAL SCORE : "+MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon=true;
            Editor editor=preferences.edit();
            editor.putBoolean("526",levelWon);editor.putInt("totalScore",MainActivity.totalScore);
            editor.putInt("levelBest525", levelBest);
            editor.commit();
        }
        if(isLost()) gameOverLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An all-brown board and an all-green board both pass, since every cell is compared with
     * grid[0][0]. The inner break on a mismatch leaves col below 5, which stops the outer loop
     * too, so row reaches 5 only when all 25 cells matched.
     */
    public boolean isSolved(){
        for(row=0;row<5;row++){
            for(col=0;col<5;col++){
                if(grid[row][col]!=grid[0][0]) break;
            }
            if(col!=5) break;
        }
        if(row==5&&turns<=50) return true;
        return false;
    }

    public boolean isLost(){
        // True only when turns is exactly 50 and the board is not uniform.
        if((!isSolved())&&turns==50) return true;
        return false;
    }

    public void playAgain(View v){
        initialState(refreshButton);
    }

    public void nextLevel(View v){
        Intent intent=new Intent(this,Level_5_26.class);
        startActivity(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        if(levelWonLayout.getVisibility()==View.INVISIBLE){
            // A view whose id lies outside 0 to 44 runs both loops to the end with grid unchanged,
            // though the board is still refreshed below.
            if(v.getId()>(-1)){
                for(row=0;row<5;row++){
                    for(col=0;col<5;col++){
                        if(v.getId()==(row*10+col)) {
                            if(m.getAction()==MotionEvent.ACTION_UP){
                                turns++;
                                // Each turn after the fourth costs 20: a win on turn 7 scores
                                // 1000-3*20=940, and a win on turn 50 scores 1000-46*20=80.
                                if(turns>4) score-=20;
                                // flip the tapped cell and every cell in its row and column
                                if(grid[row][col]==0) grid[row][col]=1;
                                else grid[row][col]=0;
                                // The tapped cell is flipped again here when index equals row, and
                                // again below when index equals col. With the flip above it
                                // changes three times, a net single toggle like the rest of its
                                // row and column.
                                for(index=0;index<5;index++){
                                    if(grid[index][col]==0) grid[index][col]=1;
                                    else grid[index][col]=0;
                                    if(grid[row][index]==0) grid[row][index]=1;
                                    else grid[row][index]=0;
                                }
                            }
                            break;
                        }
                    }
                    if(col!=5) break;
                }
                refreshBoard();
            }
            if(v.getId()==R.id.gameOverLayout&&m.getAction()==MotionEvent.ACTION_UP) initialState(refreshButton);
        }
        // Returning true consumes the event, which Android requires on ACTION_DOWN for the same
        // view to receive the ACTION_UP handled above.
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(Level_5_25.this,MainMenu.class);
        startActivity(intent);
        // finish closes this level after starting the menu, leaving it off the back stack.
        finish();
    }
}
