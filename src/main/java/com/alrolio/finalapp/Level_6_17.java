/*
 * Runs one 6x6 tile puzzle in which each tap flips the touched tile's whole row and column between
 * brown (0) and green (1). The level is won once all 36 tiles share one colour within 50 turns.
 * onCreate builds the tile buttons and loads saved scores, and initialState lays out this level's
 * starting pattern. onTouch applies a move and then calls updateBoard, which repaints, detects a
 * win or loss and saves scores on a win. The row and column fields are loop counters shared by
 * every method, so their values only mean something right after the loop that set them.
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

public class Level_6_17 extends Activity implements View.OnTouchListener{
    public static boolean levelWon=false;
    /**
     * Static, so it outlives one instance, but onCreate reloads it from the "levelBest617"
     * preference each time.
     */
    private static int levelBest=0;
    /**
     * Fields, not locals: isSolved relies on row ending at 6, and onTouch relies on row and column
     * still naming the found cell after its loops break.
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
     * Win and loss are only detected here, so every change to grid must be followed by this call.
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
        // The fixed "(6)" matches the turn count after which onTouch starts taking 20 points per
        // move.
        turnsText.setText("Turns "+turns+"(6)");

        if(isSolved())
        {
            // Removing the old best before adding the new one keeps the total as one best per
            // level: total 5000, best 800 and a 900 run give 4200 then 5100, while a 700 run
            // leaves 5000.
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
            // commit writes synchronously, so the won flag, total and level best are stored before
            // this touch handling returns.
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("618",levelWon);
            editor.putInt("totalScore",MainActivity.totalScore);
            editor.putInt("levelBest617",levelBest);
            editor.commit();
        }

        // Only turn 50 exactly shows the overlay, and nothing but initialState hides it again.
        if(isGameOver())
            gameOverLayout.setVisibility(View.VISIBLE);
    }

    // solved when every tile has the same colour as the top-left one
    public boolean isSolved(){
        // A mismatch breaks the inner loop with column below 6, which ends the outer loop too, so
        // row reaches 6 only when all 36 tiles equal grid[0][0], all brown or all green.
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
     * Calls isSolved again, which rewrites row and column.
     */
    public boolean isGameOver(){
       return(!isSolved()&&(turns==50));
    }

    public void initialState(View view){
        gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
        turns=0;
        // Each turn after the sixth costs 20, so a win on turn 10 scores 1000 - 4*20 = 920 and a
        // win on turn 50 scores 120.
        currentScore=1000;
        for(row=0;row<6;row++)
            for (column=0;column<6;column++)
            {
                // Ten tiles start brown: columns 0, 2 and 4 of row 0, columns 1 and 3 of row 3,
                // and columns 0 to 4 of row 5; the other 26 are green.
                if((row==0&&(column==0||column==4||column==2))||(row==3&&(column==3||column==1))||(row==5&&column!=5))
                    grid[row][column]=0;
                else
                    grid[row][column]=1;
            }
        updateBoard();
    }

    public void nextLevel(View view){
        Intent intent=new Intent(this, Level_6_18.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed(){
        // Finishing after starting the menu removes this level from the back stack.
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
        levelBest=prefs.getInt("levelBest617",0);
        adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Tiles are width/6 wide and height/10 tall with integer division, so a 1080x1920 screen
        // gives 180x192 tiles in a board 1152 pixels tall.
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
        levelText.setText("LEVEL 17");
        turnsText=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreText=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalText=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestText=(TextView)findViewById(R.id.levelWonLevelBest);
        for(row=0;row<6;row++)
            for(column=0;column<6;column++)
            {
                tiles[row][column]=new Button(this);
                // onTouch maps a touched view back to its cell through this id, row*10+column,
                // ranging 0 to 55.
                tiles[row][column].setId(row*10+column);
                tiles[row][column].setHeight(height/10);
                tiles[row][column].setWidth(width/6);
                tiles[row][column].setX(column*(width/6));
                tiles[row][column].setY(row*(height/10));
                boardLayout.addView(tiles[row][column]);
                tiles[row][column].setOnTouchListener(this);
            }
        // Must follow tile creation, since its updateBoard call paints every tile.
        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the won overlay shows, every touch is ignored.
        if (levelWonLayout.getVisibility() == View.INVISIBLE) {
            if (v.getId() > -1) {
                for (row = 0; row < 6; row++) {
                    for (column = 0; column < 6; column++) {
                        if (v.getId() == (row * 10 + column)) {
                            // Only the release counts as a move, so one tap is one turn even
                            // though down and move events arrive too.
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
                                // With the flip above, the touched tile toggles three times
                                // (before the loop, at index==row, at index==column), so it ends
                                // flipped once like the other ten tiles of its row and column.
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
                            // Leaves column below 6 so the check after the inner loop also stops
                            // the row loop.
                            break;
                        }
                    }
                    if (column != 6)
                        break;
                }

                // Also runs for down and move events, which change nothing and only repaint.
                updateBoard();
            }
            if(v.getId()==R.id.gameOverLayout&&event.getAction()== MotionEvent.ACTION_UP)
                initialState(refreshButton);
        }
        // Returning true consumes every event, so the views' own touch handling does not run.
        return true;
    }

    /**
     * Restarts the level the same way as releasing a touch on the game over overlay.
     */
    public void playAgain(View view){
        initialState(refreshButton);
    }
}
