/*
 * Plays one 6x6 tile puzzle where a tap flips every tile in the touched tile's row and column
 * between brown (0) and green (1), and winning means one colour on all 36 tiles by turn 50.
 * onCreate creates and positions the tile buttons and reads stored scores, then initialState sets
 * this level's opening grid. Each touch goes through onTouch, which changes grid and calls
 * updateBoard to repaint, check for a win or loss, and save scores when won. The row and column
 * fields are shared loop counters, reused by every method, that only hold meaning right after the
 * loop that set them.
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

public class Level_6_18 extends Activity implements View.OnTouchListener{
    public static boolean levelWon=false;
    /**
     * Static across instances, yet onCreate always overwrites it from the "levelBest618"
     * preference.
     */
    private static int levelBest=0;
    /**
     * Kept as fields because isSolved tests row after its loop, and onTouch reads the found row
     * and column after breaking out.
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
     * The only place a win or a loss is noticed, so any change to grid must be followed by this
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
        // The "(6)" shown is the same turn count after which onTouch begins deducting 20 points a
        // move.
        turnsText.setText("Turns "+turns+"(6)");

        if(isSolved())
        {
            // Subtracting the previous best first keeps the total equal to the sum of each level's
            // best: with total 3000 and best 700, a 760 run gives 2300 then 3060, and a 600 run
            // leaves 3000.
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
            // commit writes synchronously, so the won flag, total and level best are saved before
            // the touch handler returns.
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("619",levelWon);
            editor.putInt("totalScore",MainActivity.totalScore);
            editor.putInt("levelBest618",levelBest);
            editor.commit();
        }

        // Shown only when turns is exactly 50; it stays visible until initialState hides it.
        if(isGameOver())
            gameOverLayout.setVisibility(View.VISIBLE);
    }

    // solved when every tile has the same colour as the top-left one
    public boolean isSolved(){
        // Any tile differing from grid[0][0] breaks the inner loop early, and the column check
        // then breaks the outer one, so row is 6 only if all 36 tiles match, in either colour.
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
     * Runs isSolved a second time, resetting row and column once more.
     */
    public boolean isGameOver(){
       return(!isSolved()&&(turns==50));
    }

    public void initialState(View view){
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns=0;
        // After six free turns each move removes 20, so winning on turn 8 scores 960 and winning
        // on turn 50 scores 120.
        currentScore=1000;
        for(row=0;row<6;row++)
            for (column=0;column<6;column++)
            {
                // Twenty-two tiles start brown: columns 0, 4, 5 of rows 0 and 3; columns 0, 1, 5
                // of rows 2 and 5; all but column 2 of row 1; all but column 3 of row 4.
                if(((row==3||row==0)&&(column==0||column==4||column==5))||((row==2||row==5)&&(column==0||column==1||column==5))||(row==1&&column!=2)||(row==4&&column!=3))
                    grid[row][column]=0;
                else
                    grid[row][column]=1;
            }
        updateBoard();
    }

    public void nextLevel(View view){
        Intent intent=new Intent(this, Level_6_19.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed(){
        // Opening the menu and then finishing drops this level from the back stack.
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
        levelBest=prefs.getInt("levelBest618",0);
        adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Integer division sizes each tile at width/6 by height/10, e.g. 720x1280 gives 120x128
        // tiles and a board 768 pixels tall.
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
        levelText.setText("LEVEL 18");
        turnsText=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreText=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalText=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestText=(TextView)findViewById(R.id.levelWonLevelBest);
        for(row=0;row<6;row++)
            for(column=0;column<6;column++)
            {
                tiles[row][column]=new Button(this);
                // onTouch finds a touched tile's cell by this id, row*10+column, which runs from 0
                // to 55.
                tiles[row][column].setId(row*10+column);
                tiles[row][column].setHeight(height/10);
                tiles[row][column].setWidth(width/6);
                tiles[row][column].setX(column*(width/6));
                tiles[row][column].setY(row*(height/10));
                boardLayout.addView(tiles[row][column]);
                tiles[row][column].setOnTouchListener(this);
            }
        // Needs every tile to exist already, since updateBoard paints all of them.
        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches do nothing while the won overlay is visible.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            if (v.getId() > -1) {
                for (row = 0; row < 6; row++) {
                    for (column = 0; column < 6; column++) {
                        if (v.getId() == (row * 10 + column)) {
                            // Counting only the release makes one tap equal one turn, although
                            // down and move events also reach this handler.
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
                                // The touched tile is toggled before the loop and again at
                                // index==row and index==column, three times in all, so it ends
                                // flipped once like the other ten tiles in its row and column.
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
                            // Leaves column under 6, which makes the check below end the row loop
                            // as well.
                            break;
                        }
                    }
                    if (column != 6)
                        break;
                }

                // Reached by down and move events too; they leave grid as it was and only repaint.
                updateBoard();
            }
            if(v.getId()==R.id.gameOverLayout&&event.getAction()== MotionEvent.ACTION_UP)
                initialState(refreshButton);
        }
        // Returning true consumes each event, so the views' own touch handling is skipped.
        return true;
    }

    /**
     * Same restart as releasing a touch on the game over overlay.
     */
    public void playAgain(View view){
        initialState(refreshButton);
    }
}
