/*
 * Shows the splash layout, starts loading the interstitial ad kept in AdState, and opens
 * MainActivity after a 5000 ms timer or when resumed. The paused flag, set on pause or when the
 * timer fires, makes a later resume move on at once.
 */
package com.garvelix.pencilsketch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.garvelix.pencilsketch.utils.AdState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class SplashScreenActivity extends Activity {
	
	Timer splashTimer;

    boolean paused = false;
	
	final void openMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so back from MainActivity doesn't
		// return here.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

        paused = false;

        // Setup ad
        AdState.adShown = false;
        AdState.interstitialAd = new InterstitialAd(this);
        AdState.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdState.interstitialAd.setAdListener(new SplashAdListener(this));
        // Create ad request
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Begin loading your interstitial
        AdState.interstitialAd.loadAd(adRequest);

		splashTimer = new Timer();
		splashTimer.schedule(new SplashScreenTimerTask(this), 5000);
	}
	
	@Override
	public void onPause() {
        // Cancelling stops the timer from opening MainActivity while paused; the flag then lets
        // onResume open it instead.
        splashTimer.cancel();
        paused = true;
		super.onPause();
	}

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume after onCreate, paused is false, so it moves on only if the ad has
        // already loaded; otherwise the timer does.
        if (AdState.interstitialAd.isLoaded())
            openMainActivity();
        else if (paused)
            openMainActivity();
    }
	
}
