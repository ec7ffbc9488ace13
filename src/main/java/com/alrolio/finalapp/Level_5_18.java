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
 * One 5x5 puzzle level. A tap toggles the tapped cell's row and column, and the level is won when
 * all cells match.
 */
public class Level_5_18 extends Activity implements View.OnTouchListener
{
	int[][] _a;
	/**
	 * This is static and shared by all instances of this class. onCreate refreshes it from
	 * preferences.
	 */
	private static int _level_best;
	public static boolean _lvlw;
	/**
	 * _i and _j are shared loop counters that isWon overwrites, so isWon must not be called inside
	 * a loop over them.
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

	public Level_5_18()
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
			// The previous best is subtracted before the new best is added, so the total holds
			// each level once. A best of 900 and a score of 960 raise the total by 60.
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
			e.putBoolean("519", _lvlw);
			e.putInt("totalScore", MainActivity.totalScore);
			e.putInt("levelBest518", _level_best);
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
			// _j stops short of 5 only when a cell differs from the top-left one.
			if(_j!=5)
				break;
		}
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
		// Fourteen cells start brown (0): rows 0 and 4 except column 2, row 1 columns 2 and 3, row
		// 2 columns 1 and 3, and row 3 columns 1 and 2. The other eleven start green.
		for(_i=0; _i<5; _i++)
			for(_j=0; _j<5; _j++)
				if((_i==0 || _i==4)&& _j!=2)
					_a[_i][_j]=0;
				else if(_i==2 && (_j==1 || _j==3))
					_a[_i][_j]=0;
				else if(_i==1 && (_j==2 || _j==3))
					_a[_i][_j]=0;
				else if(_i==3 && (_j==1 || _j==2))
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
		Intent in=new Intent(this, Level_5_19.class);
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
        // The total score is reloaded on every level start, replacing whatever MainActivity held.
        MainActivity.totalScore=_s_p.getInt("totalScore", 0);
		_level_best=_s_p.getInt("levelBest518", 0);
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
        _lvx.setText("LEVEL 18");
        _tx=(TextView)findViewById(R.id.turnsValue);
        _lwsx=(TextView)findViewById(R.id.levelWonScore);
        _lwtspx=(TextView)findViewById(R.id.levelWonTotalScore);
        _lwbsx=(TextView)findViewById(R.id.levelWonLevelBest);
		for(_i=0; _i<5; _i++)
        for(_j=0; _j<5; _j++)
        {
        	_b[_i][_j]=new Button(this);
        	_b[_i][_j].setId(_i*10+_j);
        	// The integer division comes first: a height of 1920 pixels gives 228 pixels per row,
        	// and a width of 1080 gives 216 pixels per column.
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
		// While the win panel shows, every tap is ignored, including taps on the game-over panel.
		if(_lw.getVisibility()==View.INVISIBLE)
		{
        if(v.getId()>-1)
		{
		  for(_i=0; _i<5; _i++)
		  {
			 for(_j=0; _j<5; _j++)
				if(v.getId()==_i*10+_j)
				{
				  // Only the finger lifting counts, so one tap is one turn. Other events still
				  // redraw.
				  if(e.getAction()==MotionEvent.ACTION_UP)
				  {
					_t++;
					// After four free turns, each turn costs 20, so finishing on turn 10 scores
					// 880.
					if(_t>4)
						_s-=20;
					// flips the touched button's whole row and column
					if(_a[_i][_j]==0)
						_a[_i][_j]=1;
					else
						_a[_i][_j]=0;
					// The tapped cell is toggled once above and once in each pass, three times in
					// all, so it ends flipped.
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
		return true;
	}
}
