/*
 * Listens for the splash screen's interstitial: once it loads, it reads the splash's paused flag
 * and calls openMainActivity straight away while the splash is in the foreground.
 */
package com.garvelix.pencilsketch;

import com.google.android.gms.ads.AdListener;

/**
 * Moves the splash on as soon as the interstitial has loaded, unless it is paused: then its
 * onResume moves on. When no ad loads, the splash's timer decides.
 */
class SplashAdListener extends AdListener {

    final SplashScreenActivity activity;

    SplashAdListener(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }

    @Override
    public void onAdLoaded() {
        if (!activity.paused)
            activity.openMainActivity();
    }
}
