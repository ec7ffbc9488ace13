/*
 * Runs level 1 of the 5x5 light puzzle. onCreate builds 25 buttons and initialState sets the
 * starting pattern. Each released touch on a button flips that light's row and column, and then
 * updateBoard redraws the board and checks for a win or a loss. A win folds the score into the
 * shared MainActivity.totalScore and saves it to the "UserInfo" preferences.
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

public class Level_5_1 extends Activity implements OnTouchListener
{
    /**
     * Both fields are static, so they outlive this activity instance; levelBest is still reloaded
     * from preferences in every onCreate.
     */
    public static boolean levelWon=false;
    private static int levelBest=0;
    /**
     * row and col are fields, not locals: updateBoard and isSolved both loop over them, so their
     * values change whenever either method runs.
     */
    int row, col, index, turns, score;
    AdView adView;
    TextView totalScoreText, levelBestText, levelText, turnsText;
    TextView levelWonScoreText, levelWonTotalText, levelWonBestText;
	LinearLayout gameOverLayout, levelWonLayout;
    RelativeLayout emptyLayout;
    Button refreshButton;
    SharedPreferences prefs;

    int grid[][]=new int[5][5];
    DisplayMetrics metrics=new DisplayMetrics();
    Button buttons[][]=new Button[5][5];

    public void updateBoard()
    {
		for(row=0;row<5;row++)
		{
			for (col=0;col<5;col++)
			{
				if (grid[row][col] == 0)
					buttons[row][col].setBackgroundResource(R.drawable.brownbutton);
				else
					buttons[row][col].setBackgroundResource(R.drawable.greenbutton);
			}
		}
		// The 1 in brackets is this level's fewest turns, the same limit onTouch uses before it
		// deducts points.
		turnsText.setText("Turns "+turns+"(1)");
        if (isSolved())
        {
            // Taking out the old best and adding the new one keeps totalScore a sum of level
            // bests: with a saved best of 960 and a score of 1000, the total rises by 40, and a
            // lower score leaves it unchanged.
            MainActivity.totalScore -= levelBest;
            if (score > levelBest)
                levelBest = score;
            MainActivity.totalScore += levelBest;
            totalScoreText.setText(""+ MainActivity.totalScore);
            levelBestText.setText(""+levelBest);
            levelWonScoreText.setText("CURRENT SCORE : "+score);
            levelWonBestText.setText("YOUR LEVEL BEST : "+levelBest);
            levelWonTotalText.setText("TOTAL SCORE : "+ MainActivity.totalScore);
            levelWonLayout.setVisibility(View.VISIBLE);
            levelWon=true;

            // commit writes synchronously. "52" is the digits of the next class, Level_5_2, and
            // levelBest51 is the key onCreate reads back.
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("52", levelWon);
            editor.putInt("totalScore", MainActivity.totalScore);
            editor.putInt("levelBest51", levelBest);
            editor.commit();
        }
        if (isGameOver())
        {
			gameOverLayout.setVisibility(View.VISIBLE);
		}
	}

	public boolean isSolved() 
	{
        // The inner break leaves col below 5 at the first light that differs from grid[0][0], and
        // the outer break then stops with row below 5. row reaches 5 only when all 25 lights
        // match, in either colour.
        boolean solved=false;
        for(row=0;row<5;row++)
        {
            for(col=0;col<5;col++)
            {
                if (grid[row][col]!=grid[0][0])
                    break;
            }
            if(col!=5)
                break;
        }
        if(row==5&&turns<=50)
            solved=true;
        return solved;
    }

    public boolean isGameOver()
    {
        // True only when turns is exactly 50 and the board is not solved, so a winning 50th move
        // still counts as a win.
        return (!isSolved() && turns==50);
	}
	
	public void initialState(View v)
	{
		gameOverLayout.setVisibility(View.INVISIBLE);
        levelWonLayout.setVisibility(View.INVISIBLE);
		turns=0;
        score=1000;
        for(row=0;row<5;row++)
        {
            for (col=0;col<5;col++)
            {
                // Row 3 and column 3 start brown and the rest start green. One touch at (3,3)
                // flips exactly those nine lights and solves the level, which matches the minimum
                // of 1.
                if((row==3||col==3))
                    grid[row][col]=0;
                else
                    grid[row][col]=1;
            }
        }
        updateBoard();
	}

    public void nextLevel(View v)
    {
        Intent intent = new Intent(this, Level_5_2.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        // Skips super, so the default back handling never runs; finish removes this level after
        // MainMenu starts.
        Intent intent = new Intent(this, MainMenu.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.common);

        prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        MainActivity.totalScore = prefs.getInt("totalScore", 0);
        levelBest = prefs.getInt("levelBest51", 0);

        adView=(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd( adRequest );

        // Sizes come from the display in pixels. For example, at 1080x1920, height/100 is 19, so
        // each button is 228 px tall and 216 px wide, placed at col*216 and row*228.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        refreshButton=(Button)findViewById(R.id.refreshButton);
        emptyLayout=(RelativeLayout)findViewById(R.id.emptyLayout);
        gameOverLayout=(LinearLayout) findViewById(R.id.gameOverLayout);
        gameOverLayout.setOnTouchListener(this);
        levelWonLayout=(LinearLayout)findViewById(R.id.levelWonLayout);
        totalScoreText=(TextView)findViewById(R.id.totalScoreValue);
        totalScoreText.setText(""+ MainActivity.totalScore);
        levelBestText=(TextView)findViewById(R.id.levelBestValue);
        levelBestText.setText(""+levelBest);
        levelText=(TextView)findViewById(R.id.levelValue);
        levelText.setText("LEVEL 1");
        turnsText=(TextView)findViewById(R.id.turnsValue);
        levelWonScoreText=(TextView)findViewById(R.id.levelWonScore);
        levelWonTotalText=(TextView)findViewById(R.id.levelWonTotalScore);
        levelWonBestText=(TextView)findViewById(R.id.levelWonLevelBest);

        // Each button's id encodes its position as row * 10 + col
        for (row=0;row<5;row++)
        {
            for(col=0;col<5;col++)
            {
                buttons[row][col]=new Button(this);
                buttons[row][col].setId((row*10)+col);
                buttons[row][col].setHeight(12*(height / 100));
                buttons[row][col].setWidth(width / 5);
                buttons[row][col].setX(col*(width/5));
                buttons[row][col].setY(row*(12*(height/100)));
                emptyLayout.addView(buttons[row][col]);
                buttons[row][col].setOnTouchListener(this);
            }
        }

        initialState(refreshButton);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if(levelWonLayout.getVisibility()==View.INVISIBLE)
        {
            // Layout R ids are also above -1, so a gameOverLayout touch passes this test too. It
            // matches no cell, the loops run out with row at 5, and updateBoard only redraws.
            if (v.getId() > -1)
            {
                for(row=0;row<5;row++)
                {
                    for(col=0;col<5;col++)
                    {
                        if (v.getId()==(row*10)+col)
                        {
                            // Only the release counts as a move; down and move events on a cell
                            // still reach the break and a redraw.
                            if (event.getAction() == MotionEvent.ACTION_UP)
                            {
                                turns++;
                                // Each turn past the minimum of 1 costs 20 points, so three turns
                                // leave 1000 - 40 = 960.
                                if (turns > 1)
                                    score -= 20;
                                // The loop below flips the touched light twice, once through its
                                // column and once through its row. This extra flip makes three in
                                // total, so it ends up changed like the other lights.
                                if (grid[row][col] == 0)
                                    grid[row][col] = 1;
                                else
                                    grid[row][col] = 0;
                                // Toggle every light in the touched light's column and row
                                for(index=0;index<5;index++)
                                {
                                    if (grid[index][col] == 0)
                                        grid[index][col] = 1;
                                    else
                                        grid[index][col] = 0;

                                    if (grid[row][index] == 0)
                                        grid[row][index] = 1;
                                    else
                                        grid[row][index] = 0;
                                }
                            }
                            break;
                        }
                    }
                    // col stays below 5 only when the inner loop broke on the matched cell, so
                    // this ends the outer loop as well.
                    if(col!=5)
                        break;
                }
                updateBoard();
            }
            if(v.getId()==R.id.gameOverLayout)
            {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    initialState(refreshButton);
                }
            }
        }
        // Returning true consumes the down event, which the listener needs in order to receive the
        // later ACTION_UP.
        return true;
    }

	public void playAgain(View v)
	{
		initialState(refreshButton);
	}
}
