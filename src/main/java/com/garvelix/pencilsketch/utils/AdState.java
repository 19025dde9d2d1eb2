/*
 * Process-wide holder for the splash's interstitial. Both fields are static and nothing here
 * resets adShown, so initialize shows the ad at most once per process.
 */
package com.garvelix.pencilsketch.utils;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial ad that the splash screen loads, kept for the screens after it.
 */
public final class AdState {

    public static boolean adShown;
    public static InterstitialAd interstitialAd;

    private AdState() {
    }

    /** Shows the interstitial once, if it has loaded and was not shown yet. */
    public static void initialize() {
        if (!adShown && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            adShown = true;
        }
    }
}
