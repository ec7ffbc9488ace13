/*
 * Shows a full-screen help page. onCreate loads the how_to_play layout and fills four text views
 * with the rules of the light puzzle. The back key returns to MainMenu.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

public class How_To_Play extends Activity
{
	/**
	 * These four views get fixed help text in onCreate; each field name matches the paragraph it
	 * receives, not the generic layout id it is looked up by.
	 */
	TextView selectModeText, ruleText, turnsText, scoringText;

    /**
     * Opens MainMenu instead of calling super, and finishes this activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this, MainMenu.class);
        startActivity(intent);
        finish();
    }

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        // Passing FLAG_FULLSCREEN as both value and mask sets only that flag, which hides the
        // status bar before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.how_to_play);

        // findViewById needs setContentView to have run first, or these lookups return null;
        // textView to textView4 take the four paragraphs in order.
        selectModeText = (TextView) findViewById(R.id.textView);
        ruleText = (TextView) findViewById(R.id.textView2);
        turnsText = (TextView) findViewById(R.id.textView3);
        scoringText = (TextView) findViewById(R.id.textView4);

        selectModeText.setText("* Select any mode ('5X5' or '6X6') to get started. Initially, all the lights have random colour. " +
                "The goal is to turn all the lights (squares) into either green lights or orange lights.");
        ruleText.setText("* RULE : Whenever a light is touched , the colour of touched light and colour of all the lights " +
                "(which are either in the same row or in the same column as that of touched light), changes. i.e. If a light is green, " +
                "it changes to orange and vice-versa.");
        turnsText.setText("* The minimum number of turns required to complete a level are indicated inside the bracket of " +
                "the 'Turns' column. A maximum of 50 turns is allowed to complete the level");
        scoringText.setText("* 1000 pts. are awarded for completing a level. However, if you take more turns than the " +
                "'minimum required turns' , 20 pts are deducted for each extra turn.");
    }
}
