/*
 * Drives one 6x6 board of 0s and 1s shown as brown or green buttons, where each tap inverts the
 * tapped tile's row and column and the level is cleared once every cell holds the same value.
 * State lives in board, turns and score; onTouch changes board, and updateBoard turns that state
 * into tile colours, the turn label, and the win or game-over panel. onCreate must load the
 * preferences and look up every view before initialState runs, since the reset repaints through
 * updateBoard. A win saves the completion flag, total and level best under this level's keys.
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
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Level_6_8 extends Activity implements OnTouchListener {

    AdView adView;
    SharedPreferences preferences;
    int[][] board = new int[6][6];
    DisplayMetrics displayMetrics = new DisplayMetrics();
    public static boolean levelCompleted=false;
    /**
     * Loaded from "levelBest68" in onCreate; a win can only raise it.
     */
    private static int levelBest=0;
    int score;
    TextView totalScoreView;
    TextView levelBestView;
    TextView levelLabel;
    TextView turnsView;
    TextView levelWonTotalView;
    TextView levelWonBestView;
    TextView levelWonScoreView;
    LinearLayout gameOverPanel;
    LinearLayout levelWonPanel;
    RelativeLayout boardLayout;
    Button refreshButton;
    /**
     * Counts released taps since the last reset; 50 is the limit checked by isSolved and
     * isGameOver.
     */
    int turns;
    Button[][] tiles=new Button[6][6];
    /**
     * Loop counters held as fields; onTouch leaves i and j at the touched cell, and isSolved and
     * updateBoard overwrite them.
     */
    int i,j,k;

    public void updateBoard(){

        for(i=0;i<6;i++)
            for(j=0;j<6;j++)
            {
                if(board[i][j]==0)
                    tiles[i][j].setBackgroundResource(R.drawable.brownbutton);
                else
                    tiles[i][j].setBackgroundResource(R.drawable.greenbutton);
            }
        turnsView.setText("Turns " + turns + "(4)");

        if(isSolved()){
            // Swaps this level's share of the total from the old best to the new one: with total
            // 2500, an old best of 0 and a win on turn 5 scoring 980, the total becomes 3480.
            MainActivity.totalScore-=levelBest;
            if(score>levelBest)
                levelBest=score;
            MainActivity.totalScore+=levelBest;
            totalScoreView.setText("" + MainActivity.totalScore);
            levelBestView.setText(""+levelBest);

            levelWonScoreView.setText("CURRENT SCORE : "+score);
            levelWonBestView.setText("YOUR LEVEL BEST : "+levelBest);
            levelWonTotalView.setText("TOTAL SCORE : "+MainActivity.totalScore);



            levelWonPanel.setVisibility(View.VISIBLE);
            levelCompleted=true;
            SharedPreferences.Editor editor=preferences.edit();
            // The flag key "69" and the best key "levelBest68" tie this save to this level;
            // "totalScore" is shared with the others.
            editor.putBoolean("69",levelCompleted);
            editor.putInt("totalScore",MainActivity.totalScore);
            editor.putInt("levelBest68",levelBest);
            editor.commit();
        }
        if(isGameOver())
            gameOverPanel.setVisibility(View.VISIBLE);
    }

    public boolean isSolved(){
        for(i=0;i<6;i++) {
            for (j = 0; j < 6; j++)
                if (board[i][j] != board[0][0])
                    break;
            if(j!=6)
                break;
        }
        // Once the mismatch search is done, i equal to 6 means all cells matched board[0][0]; more
        // than 50 turns rules the board out.
        if(i!=6||turns>50)
            return false;
        return true;
    }
    public boolean isGameOver(){
        // Depends on the count being exactly 50.
        return (!isSolved() && turns==50);
    }
    public void initialState(View view){
        gameOverPanel.setVisibility(View.INVISIBLE);
        levelWonPanel.setVisibility(View.INVISIBLE);
        turns=0;
        score=1000;
        for(i=0;i<6;i++)
            for(j=0;j<6;j++)
            {
                board[i][j]=0;
                // Each cell is zeroed, then the branches ending in empty statements keep the
                // listed cells at 0 and the else fills the others with 1, giving 20 zeros and 16
                // ones.
                if((i==1||i==4)&&(j==0||j==1||j==4||j==5));
                else if((i==0)&&(j==1||j==3||j==2));
                else if((i==2)&&(j==2||j==5||j==3));
                else if((i==3)&&(j==2||j==0||j==3));
                else if((i==5)&&(j==3||j==4||j==2));
                else
                    board[i][j]=1;
            }
        // Repaints the fresh board and resets the turn label to 0.
        updateBoard();
    }

    public void nextLevel(View view)
    {
        startActivity(new Intent(this,Level_6_9.class));
    }

    @Override
    public void onBackPressed(){
        // Back goes to the menu and ends this screen.
        startActivity(new Intent(this,MainMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
        preferences=getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
        MainActivity.totalScore=preferences.getInt("totalScore",0);
        levelBest=preferences.getInt("levelBest68",0);

        //initializing AdView
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //get display Metrics
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight=displayMetrics.heightPixels;
        int screenWidth=displayMetrics.widthPixels;

        refreshButton=(Button)findViewById(R.id.refreshButton);
        boardLayout=(RelativeLayout)findViewById(R.id.emptyLayout);
        gameOverPanel=(LinearLayout)findViewById(R.id.gameOverLayout);
        gameOverPanel.setOnTouchListener(this);
        levelWonPanel=(LinearLayout)findViewById(R.id.levelWonLayout);

        totalScoreView=(TextView)findViewById(R.id.totalScoreValue);
        totalScoreView.setText(""+MainActivity.totalScore);
        levelBestView=(TextView)findViewById(R.id.levelBestValue);
        levelBestView.setText(""+levelBest);
        levelLabel=(TextView)findViewById(R.id.levelValue);
        levelLabel.setText("LEVEL 8");
        turnsView=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreView=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalView=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestView=(TextView)findViewById(R.id.levelWonLevelBest);

        // each tile's id encodes its position as row * 10 + column
        for(i=0;i<6;i++)
            for(j=0;j<6;j++){
                tiles[i][j]=new Button(this);
                tiles[i][j].setId(i*10+j);
                // Sizes and positions use integer division; on 720x1280 each tile is 120 by 128,
                // and tile (5,5) lands at x=600, y=640, so the grid covers the full width and 60%
                // of the height.
                tiles[i][j].setHeight(screenHeight/10);
                tiles[i][j].setWidth(screenWidth/6);
                tiles[i][j].setX(j*(screenWidth/6));
                tiles[i][j].setY(i*(screenHeight/10));
                boardLayout.addView(tiles[i][j]);
                tiles[i][j].setOnTouchListener(this);
            }
        // Called after every view is found, since the reset hides panels and repaints the tiles.
        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if(levelWonPanel.getVisibility()==View.INVISIBLE) {
            // Tiles have ids 0 to 55, and the loops match the id to row*10+column; an id with no
            // match leaves i at 6.
            if(view.getId()>-1){
                for(i=0;i<6;i++) {
                    for (j = 0; j < 6; j++)
                        if (view.getId() == i * 10 + j)
                            break;
                    if(j!=6)
                        break;
                }
                // only a touched tile flips itself, its row and its column
                if(i<6&&event.getAction()==MotionEvent.ACTION_UP){
                    // Counted on ACTION_UP only; taps 1 to 4 are free and each later one costs 20.
                    turns++;
                    if(turns>4)
                        score-=20;
                    // Flips the touched cell, which the loop flips twice more (as k==i in the
                    // column and k==j in the row), so it ends inverted along with the 10 other
                    // cells of its row and column.
                    if(board[i][j]==0)
                        board[i][j]=1;
                    else
                        board[i][j]=0;

                    for(k=0;k<6;k++){
                        if(board[k][j]==0)
                            board[k][j]=1;
                        else
                            board[k][j]=0;
                        if(board[i][k]==0)
                            board[i][k]=1;
                        else
                            board[i][k]=0;
                    }
                }
                // Also runs for DOWN and MOVE events, repainting and rechecking without a board
                // change.
                updateBoard();
            }
            if(view.getId()==R.id.gameOverLayout){
                if(event.getAction()==MotionEvent.ACTION_UP){
                    // Restarts when a touch on the game-over panel is released.
                    initialState(refreshButton);
                }
            }
        }
        // Returning true keeps this listener receiving the rest of each gesture, including
        // ACTION_UP.
        return true;
    }

    public void playAgain(View view)
    {
        initialState(refreshButton);
    }
}
