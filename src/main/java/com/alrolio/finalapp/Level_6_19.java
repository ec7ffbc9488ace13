/*
 * Drives one 6x6 tile puzzle in which tapping a tile flips its entire row and column between brown
 * (0) and green (1), and the level is won when all 36 tiles agree within 50 turns. onCreate sets
 * up the tile buttons and restores stored scores, and initialState loads this level's start grid.
 * onTouch performs the move and passes control to updateBoard, which repaints, detects winning or
 * losing and persists scores on a win. row and column are loop-counter fields shared by every
 * method; each method's loops overwrite them, so they only hold meaning right after the loop that
 * set them.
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

public class Level_6_19 extends Activity implements View.OnTouchListener{
    public static boolean levelWon=false;
    /**
     * Static, though onCreate resets it from the "levelBest619" preference on each start.
     */
    private static int levelBest=0;
    /**
     * Fields rather than locals, since isSolved checks row after its loop and onTouch uses the row
     * and column its search stopped at.
     */
    int row,column,index;
    int[][] grid=new int[6][6];
    Button[][] tiles=new Button[6][6];
    DisplayMetrics metrics=new DisplayMetrics();
    int turns,currentScore;
    TextView totalScoreText,levelBestText,levelText,turnsText,levelWonScoreText,levelWonTotalText,levelWonBestText;
    LinearLayout gameOverLayout,levelWonLayout;
    RelativeLayout boardLayout;
    Button refreshButton;
    AdView adView;
    SharedPreferences prefs;

    /**
     * Winning and losing are detected only here, so grid changes must always be followed by this
     * call.
     */
    public void updateBoard(){
        for(row=0;row<6;row++)
            for (column=0;column<6;column++)
            {
                if(grid[row][column]==0)
                    tiles[row][column].setBackgroundResource(R.drawable.brownbutton);
                else
                    tiles[row][column].setBackgroundResource(R.drawable.greenbutton);
            }
        // "(6)" equals the number of turns onTouch allows before it starts subtracting 20 points
        // per move.
        turnsText.setText("Turns "+turns+"(6)");

        if(isSolved())
        {
            // Swapping the old best for the new maximum keeps the total a sum of per-level bests:
            // total 4200 with best 900 and a 940 run becomes 3300 then 4240, and an 880 run leaves
            // 4200.
            MainActivity.totalScore-=levelBest;
            if(currentScore>levelBest)
                levelBest=currentScore;
            MainActivity.totalScore+=levelBest;
            totalScoreText.setText(""+MainActivity.totalScore);
            levelBestText.setText(""+levelBest);
            levelWonScoreText.setText("CURRENT SCORE : "+currentScore);
            levelWonBestText.setText("YOUR LEVEL BEST : "+levelBest);
            levelWonTotalText.setText("TOTAL SCORE : "+MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);

            levelWon=true;
            // commit is synchronous, so the won flag, total and level best are written before this
            // touch is finished.
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("620",levelWon);
            editor.putInt("totalScore",MainActivity.totalScore);
            editor.putInt("levelBest619",levelBest);
            editor.commit();
        }

        // Appears only on exactly turn 50 and remains until initialState hides it.
        if(isGameOver())
            gameOverLayout.setVisibility(View.VISIBLE);
    }

    // solved when every tile has the same colour as the top-left one
    public boolean isSolved(){
        // A tile unlike grid[0][0] exits the inner loop with column below 6, which then exits the
        // outer loop, so row ends at 6 only if the whole board is one colour, brown or green.
        for(row=0;row<6;row++)
        {
            for (column=0;column<6;column++)
                if(grid[row][column]!=grid[0][0])
                    break;
            if(column!=6)
                break;
        }
        return((row==6)&&(turns<=50));
    }

    /**
     * Runs isSolved again, so row and column are overwritten once more.
     */
    public boolean isGameOver(){
       return(!isSolved()&&(turns==50));
    }

    public void initialState(View view){
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns=0;
        // Every turn past the sixth subtracts 20, so winning on turn 12 scores 1000 - 6*20 = 880
        // and winning on turn 50 scores 120.
        currentScore=1000;
        for(row=0;row<6;row++)
            for (column=0;column<6;column++)
            {
                // Fourteen tiles start brown: columns 1 and 4 of rows 2 and 3, columns 4 and 5 of
                // row 0, columns 2, 3, 5 of row 1, columns 0 and 1 of row 5, and columns 0, 2, 3
                // of row 4.
                if(((row==2||row==3)&&(column==1||column==4))||(row==0&&(column==4||column==5))||(row==1&&(column==2||column==3||column==5))||(row==5&&(column==0||column==1))||(row==4&&(column==0||column==2||column==3)))
                    grid[row][column]=0;
                else
                    grid[row][column]=1;
            }
        updateBoard();
    }

    public void nextLevel(View view){
        Intent intent=new Intent(this, Level_6_20.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed(){
        // Finishing after the menu starts keeps this level off the back stack.
        Intent intent=new Intent(this,MainMenu.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
        prefs=getSharedPreferences("UserInfo",MODE_PRIVATE);
        MainActivity.totalScore=prefs.getInt("totalScore",0);
        levelBest=prefs.getInt("levelBest619",0);
        adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Each tile is width/6 by height/10 in integer pixels, e.g. 1440x2560 yields 240x256 tiles
        // and a board 1536 pixels tall.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        refreshButton=(Button)findViewById(R.id.refreshButton);
        boardLayout=(RelativeLayout)findViewById(R.id.emptyLayout);
        gameOverLayout=(LinearLayout)findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);
        levelWonLayout=(LinearLayout)findViewById(R.id.levelWonLayout);
        totalScoreText=(TextView)findViewById(R.id.totalScoreValue);
        totalScoreText.setText(""+MainActivity.totalScore);
        levelBestText=(TextView)findViewById(R.id.levelBestValue);
        levelBestText.setText(""+levelBest);
        levelText=(TextView)findViewById(R.id.levelValue);
        levelText.setText("LEVEL 19");
        turnsText=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreText=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalText=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestText=(TextView)findViewById(R.id.levelWonLevelBest);
        for(row=0;row<6;row++)
            for(column=0;column<6;column++)
            {
                tiles[row][column]=new Button(this);
                // This id, row*10+column from 0 to 55, is what onTouch matches to find the touched
                // cell.
                tiles[row][column].setId(row*10+column);
                tiles[row][column].setHeight(height/10);
                tiles[row][column].setWidth(width/6);
                tiles[row][column].setX(column*(width/6));
                tiles[row][column].setY(row*(height/10));
                boardLayout.addView(tiles[row][column]);
                tiles[row][column].setOnTouchListener(this);
            }
        // Has to follow tile creation because its updateBoard call paints every tile.
        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Input is ignored for as long as the won overlay is shown.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            if (v.getId() > -1) {
                for (row = 0; row < 6; row++) {
                    for (column = 0; column < 6; column++) {
                        if (v.getId() == (row * 10 + column)) {
                            // A move counts only on release, so a tap costs one turn even though
                            // down and move events come here too.
                            if(event.getAction()== MotionEvent.ACTION_UP)
                            {
                                turns++;
                                if(turns>6)
                                    currentScore-=20;
                                // flip the touched tile and every tile in its row and column
                                if(grid[row][column]==0)
                                    grid[row][column]=1;
                                else
                                    grid[row][column]=0;
                                // Counting the flip before the loop plus those at index==row and
                                // index==column, the touched tile toggles three times and ends
                                // flipped once, the same as the other ten tiles in its row and
                                // column.
                                for(index=0;index<6;index++)
                                {
                                    if(grid[index][column]==0)
                                        grid[index][column]=1;
                                    else
                                        grid[index][column]=0;
                                    if(grid[row][index]==0)
                                        grid[row][index]=1;
                                    else
                                        grid[row][index]=0;
                                }
                            }
                            // Exits with column below 6 so the row loop stops right after.
                            break;
                        }
                    }
                    if (column != 6)
                        break;
                }

                // Down and move events also reach this call but leave grid unchanged, so they only
                // repaint.
                updateBoard();
            }
            if(v.getId()==R.id.gameOverLayout&&event.getAction()== MotionEvent.ACTION_UP)
                initialState(refreshButton);
        }
        // true consumes each event, so the views' own touch handling never runs.
        return true;
    }

    /**
     * Restarts exactly as releasing a touch on the game over overlay does.
     */
    public void playAgain(View view){
        initialState(refreshButton);
    }
}
