package com.alrolio.finalapp;

import android.app.Activity;
import android.content.Context;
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

/**
 * One 5x5 puzzle level. A tap toggles the tapped cell's whole row and column, and the level is won
 * when all 25 cells share one colour.
 */
public class Level_5_17 extends Activity implements View.OnTouchListener
{
	int[][] _a;
	/**
	 * This is static, so every instance of this class shares it. onCreate reloads it from
	 * preferences.
	 */
	private static int _level_best;
	public static boolean _lvlw;
	/**
	 * _i and _j are fields reused as loop counters by several methods, and isWon overwrites them,
	 * so isWon must not run inside a loop over them.
	 */
	int _i, _j, _k, _t, _s;
	DisplayMetrics _d;
	TextView _tsx, _lbx, _lvx, _tx;
	TextView _lwsx, _lwtspx, _lwbsx;
	RelativeLayout _e;
	LinearLayout _lw, _go;
	Button _r;
	Button[][] _b;
	SharedPreferences _s_p;
	AdView _ad;

	public Level_5_17()
	{
		_a = new int[5][5];
		_d = new DisplayMetrics();
		_b = new Button[5][5];
	}
	
	public void playAgain(View v)
	{
		initialState(_r);
	}
	
	public void refresh()
	{
		int i, j;
		for(i=0; i<5; i++)
			for(j=0; j<5; j++)
				if(_a[i][j]==0)
					_b[i][j].setBackgroundResource(R.drawable.brownbutton);
				else
					_b[i][j].setBackgroundResource(R.drawable.greenbutton);
		_tx.setText("Turns "+""+_t+"(4)");
		if(isWon())
		{
			// The old best is removed before the new one is added, so this level is counted only
			// once in the total. With a best of 900 and a score of 960, the total rises by 60.
			MainActivity.totalScore-=_level_best;
			if(_s>_level_best)
				_level_best=_s;
			MainActivity.totalScore+=_level_best;
			_tsx.setText(""+MainActivity.totalScore);
			_lbx.setText(""+_level_best);
			_lwsx.setText("CURRENT SCORE : "+_s);
			_lwbsx.setText("YOUR LEVEL BEST : "+_level_best);
			_lwtspx.setText("TOTAL SCORE : "+MainActivity.totalScore);
			_lw.setVisibility(View.VISIBLE);
			_lvlw=true;
			SharedPreferences.Editor e=_s_p.edit();
			// The win flag is stored under the next level's number.
			e.putBoolean("518", _lvlw);
			e.putInt("totalScore", MainActivity.totalScore);
			e.putInt("levelBest517", _level_best);
			e.commit();
		}
		if(isLost())
			_go.setVisibility(View.VISIBLE);
	}
	
	public boolean isWon()
	{
		for(_i=0; _i<5; _i++)
		{
			for(_j=0; _j<5; _j++)
				if(_a[_i][_j]!=_a[0][0])
					break;
			if(_j!=5)
				break;
		}
		// Either colour counts as a win, because every cell is compared with the top-left one.
		if(_i==5 && _t<=50)
			return true;
		else
			return false;
	}
	
	public boolean isLost()
	{
	if(!isWon() && _t==50)
		return true;
	else
		return false;
	}
	
	public void initialState(View v)
	{
		_go.setVisibility(View.INVISIBLE);
		_lw.setVisibility(View.INVISIBLE);
		_t=0;
		_s=1000;
		// Ten cells start brown (0): row 0 except column 3, row 2 columns 1 and 3, and row 4
		// except column 1. The other fifteen start green.
		for(_i=0; _i<5; _i++)
			for(_j=0; _j<5; _j++)
			 if((_i==0&&_j!=3)||(_i==2&&(_j==1||_j==3))||(_i==4&&_j!=1))
				 _a[_i][_j]=0;
			 else
				 _a[_i][_j]=1;
		refresh();
	}
	
	@Override
	public void onBackPressed()
	{
		Intent in=new Intent(this, MainMenu.class);
		startActivity(in);
		finish();
	}
	
	public void nextLevel(View v)
	{
		Intent in=new Intent(this, Level_5_18.class);
		startActivity(in);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common);
		_s_p=getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        MainActivity.totalScore=_s_p.getInt("totalScore", 0);
		_level_best=_s_p.getInt("levelBest517", 0);
		_ad=(AdView)findViewById(R.id.adView);
		AdRequest adr = new AdRequest.Builder().build();
		_ad.loadAd(adr);
        getWindowManager().getDefaultDisplay().getMetrics(_d);
        final int h = _d.heightPixels;
        final int w = _d.widthPixels;
        _r=(Button)findViewById(R.id.refreshButton);
        _e=(RelativeLayout)findViewById(R.id.emptyLayout);
        _go=(LinearLayout)findViewById(R.id.gameOverLayout);
        _go.setOnTouchListener(this);
        _lw=(LinearLayout)findViewById(R.id.levelWonLayout);
        _tsx=(TextView)findViewById(R.id.totalScoreValue);
        _tsx.setText(""+MainActivity.totalScore);
        _lbx=(TextView)findViewById(R.id.levelBestValue);
        _lbx.setText(""+_level_best);
        _lvx=(TextView)findViewById(R.id.levelValue);
        _lvx.setText("LEVEL 17");
        _tx=(TextView)findViewById(R.id.turnsValue);
        _lwsx=(TextView)findViewById(R.id.levelWonScore);
        _lwtspx=(TextView)findViewById(R.id.levelWonTotalScore);
        _lwbsx=(TextView)findViewById(R.id.levelWonLevelBest);
		for(_i=0; _i<5; _i++)
        for(_j=0; _j<5; _j++)
        {
        	_b[_i][_j]=new Button(this);
        	// Ids run from 0 to 44, and onTouch maps them back as row*10+column.
        	_b[_i][_j].setId(_i*10+_j);
        	// The integer division runs first, so a height of 1920 pixels gives 19*12 = 228 pixels
        	// per row.
        	_b[_i][_j].setHeight(h/100*12);
        	_b[_i][_j].setWidth(w/5);
        	_b[_i][_j].setX(_j*(w/5));
        	_b[_i][_j].setY(_i*(h/100*12));
        	_e.addView(_b[_i][_j]);
        	_b[_i][_j].setOnTouchListener(this);
        }
        initialState(_r);
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		if(_lw.getVisibility()==View.INVISIBLE)
		{
        if(v.getId()>-1)
		{
		  for(_i=0; _i<5; _i++)
		  {
			 for(_j=0; _j<5; _j++)
				if(v.getId()==_i*10+_j)
				{
				  if(e.getAction()==MotionEvent.ACTION_UP)
				  {
					_t++;
					// The first four turns are free, then each turn costs 20. A win on turn 6
					// scores 960, and a win on turn 50 scores 80.
					if(_t>4)
						_s-=20;
					// flips the touched button's whole row and column
					if(_a[_i][_j]==0)
						_a[_i][_j]=1;
					else
						_a[_i][_j]=0;
					// Both passes also hit the tapped cell. With the flip above, it changes three
					// times and ends toggled like the rest of its row and column.
					for(_k=0; _k<5; _k++)
					{
						if(_a[_k][_j]==0)
							_a[_k][_j]=1;
						else
							_a[_k][_j]=0;
						if(_a[_i][_k]==0)
							_a[_i][_k]=1;
						else
							_a[_i][_k]=0;
					}
				  }
				  break;
				}
		  if(_j!=5) 
			  break;
		  }
		refresh();
        }
		if(v.getId()==R.id.gameOverLayout)
			if(e.getAction()==MotionEvent.ACTION_UP)
				initialState(_r);
		}
		// Consuming every event keeps the buttons' own click handling from running.
		return true;
	}
}
