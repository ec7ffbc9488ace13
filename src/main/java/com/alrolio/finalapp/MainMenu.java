/*
 * Hosts the main menu: it opens the level pages and how-to-play, opens the store listing, shares
 * the saved totalScore two ways and drives a GoogleApiClient from leaderboard. onCreate loads the
 * "UserInfo" preferences, finds the three buttons that the touch listener classes reach through
 * their menu field, and builds the client with this activity as both connection callback and
 * failure listener. leaderboard and onConnected make the same two Games.j.a calls and start the
 * returned intent with request code 0, and every activity result passes through callbackManager
 * and then the resolution check.
 */
package com.alrolio.finalapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.u;
import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;

public class MainMenu extends Activity implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Created at the end of onCreate and handed every activity result, so it must exist before any
	 * result arrives.
	 */
	CallbackManager callbackManager;
	/**
	 * These buttons are package-private so the three touch listener classes can change their look
	 * through the menu reference.
	 */
	Button fbShareButton;
	Button rateButton;
	Button googleButton;

	/**
	 * Read by the share methods and the Games.j.a calls; totalScore defaults to 0 when absent.
	 */
	SharedPreferences prefs;

	/**
	 * The market: URI is tried first; the web URL is used only when that throws
	 * ActivityNotFoundException, and a failure of the second start is not caught here.
	 */
	public void openPlayStoreListing() {

		Intent storeIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.alrolio.finalapp"));

		Intent browserIntent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.alrolio.finalapp"));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

		}

		// NO_HISTORY keeps the opened screen out of the history once left, and NEW_DOCUMENT with
		// MULTIPLE_TASK opens it as a separate task.
		storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try {
			startActivity(storeIntent);

		} catch (ActivityNotFoundException anfe) {
			startActivity(browserIntent);
		}

	}

	/**
	 * True while a resolution started by onConnectionFailed is outstanding, so a repeated failure
	 * does not start another.
	 */
	private boolean mResolvingError = false;
	// Request code to use when launching the resolution activity
	private static final int REQUEST_RESOLVE_ERROR = 0;

	private GoogleApiClient mGoogleApiClient;

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnected(Bundle connectionHint) {

		// Calls Games.j.a with the client, the fixed ID string and totalScore, then starts the
		// intent from the two-argument Games.j.a, exactly as leaderboard does.
		Games.j.a(mGoogleApiClient,
				"CgkI4pzchY4aEAIQBw", prefs
						.getInt("totalScore", 0));

		startActivityForResult(Games.j
				.a(mGoogleApiClient,
						"CgkI4pzchY4aEAIQBw"), 0);

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		if (!mResolvingError && result.a()) {
			// There has been an error and we need to resolve it.
			try {
				// The flag is set before the launch; the catch resets it so a later failure can
				// try again.
				mResolvingError = true;
				startIntentSenderForResult(result.d().getIntentSender(),
						REQUEST_RESOLVE_ERROR, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {
				// There was an error while trying to resolve.
				mResolvingError = false;
			}
		}

		// These toasts run whether or not a resolution was started above, each code checked
		// separately with no else.
		if (result.c() == 1) {
			Toast.makeText(this, "Google Play services is missing on this device.",
					Toast.LENGTH_LONG).show();
		}

		if (result.c() == 2) {
			Toast.makeText(
					this, "The installed version of Google Play services is out of date.",
					Toast.LENGTH_LONG).show();
		}

		if (result.c() == ConnectionResult.NETWORK_ERROR) {
			Toast.makeText(this, "Network error.", Toast.LENGTH_LONG)
					.show();
		}

		if (result.c() == 14) {
			Toast.makeText(this, "Connection Timeout.", Toast.LENGTH_LONG)
					.show();
		}

		if (result.c() == 17) {
			Toast.makeText(this, "Sign-in failed.", Toast.LENGTH_LONG)
					.show();
		}

	}

	public void shareOnFacebook() {
		// When this check fails the method returns without sharing anything.
		if (com.facebook.share.a.a.a(ShareLinkContent.class)) {
			// A score never saved shows as "a total of 0".
			ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
					.b("'LIGHTs' : Puzzle game")
					.a("Hey! I just scored a total of "
							+ prefs.getInt("totalScore", 0)
							+ " in 'LIGHTs'. Check out this awesome addictive game.")
					.a(Uri.parse("http://play.google.com/store/apps/details?id=com.alrolio.finalapp"))
					.a();

			com.facebook.share.a.a.a(this, shareLinkContent);
		}
	}

	public void shareByText() {

		// Reached from googleButton through GoogleTouchListener; the intent carries a plain text
		// type, the same score message as shareOnFacebook and the store URL.
		Intent shareIntent = new PlusShare.Builder(this)
				.a("text/plain")
				.a((CharSequence) ("Hey! I just scored a total of "
						+ prefs.getInt("totalScore", 0)
						+ " in 'LIGHTs'. Check out this awesome addictive game."))
				.a(Uri.parse("http://play.google.com/store/apps/details?id=com.alrolio.finalapp"))
				.a();
		startActivityForResult(shareIntent, 0);
	}

	/**
	 * The single View parameter fits the signature an XML android:onClick handler needs.
	 */
	public void how_to_play(View v) {
		Intent intent = new Intent(this, How_To_Play.class);
		startActivity(intent);
	}

	public void leaderboard(View v) {
		// With a null client nothing happens; otherwise the first branch runs when i() is true and
		// the second calls e() when it is false.
		if (mGoogleApiClient != null && mGoogleApiClient.i()) {

			Games.j.a(mGoogleApiClient,
					"CgkI4pzchY4aEAIQBw", prefs
							.getInt("totalScore", 0));

			startActivityForResult(Games.j
					.a(mGoogleApiClient,
							"CgkI4pzchY4aEAIQBw"), 0);
		}

		if (mGoogleApiClient != null && !mGoogleApiClient.i()) {
			mGoogleApiClient.e();
		}
	}

	public void level_menu_5_1(View v) {
		Intent intent = new Intent(this, Level_Menu_5_1.class);
		startActivity(intent);
	}

	public void level_menu_6_1(View v) {
		Intent intent = new Intent(this, Level_Menu_6_1.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches callbackManager.a first, whatever its request code.
		callbackManager.a(requestCode, resultCode, data);
		// Any request-code-0 result clears the flag, including leaderboard and share results.
		// Only a resolution that succeeded connects again.
		if (requestCode == REQUEST_RESOLVE_ERROR) {
			if (mResolvingError && resultCode == RESULT_OK)
				mGoogleApiClient.e();
			mResolvingError = false;
		}

	}

	@Override
	public void onBackPressed() {
		// When i() is true a press only calls g() and stays here; otherwise it opens the home
		// screen without finishing, so MainMenu stays in its task.
		if (mGoogleApiClient.i())
			mGoogleApiClient.g();
		else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// Gets the application context, not this activity, and runs before the layout is inflated.
		u.a(getApplicationContext());
		setContentView(R.layout.menu_layout);

		prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

		rateButton = (Button) findViewById(R.id.rateApp);
		fbShareButton = (Button) findViewById(R.id.fb_share_button);
		googleButton = (Button) findViewById(R.id.google);
		// The asset font is applied to googleButton only.
		Typeface myFont = Typeface.createFromAsset(getAssets(),
				"fonts/ANTQUAB.TTF");
		googleButton.setTypeface(myFont);

		// Each listener gets this activity so it can reach its button and call the share or store
		// method.
		fbShareButton.setOnTouchListener(new FbShareTouchListener(this));

		googleButton.setOnTouchListener(new GoogleTouchListener(this));
		rateButton.setOnTouchListener(new RateTouchListener(this));

		// Built but not started here; e() is only called from leaderboard and onActivityResult.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.a((GoogleApiClient.ConnectionCallbacks) this)
				.a((GoogleApiClient.OnConnectionFailedListener) this).a(Plus.c)
				.a(Plus.d).a(Games.c).a(Games.b).b();

		callbackManager = CallbackManager.Factory.a();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStart calls no client method, so after g() here nothing calls e() again until
		// leaderboard or a resolution result.
		if (mGoogleApiClient.i())
			mGoogleApiClient.g();
	}

}
