/*
 * A banner listener that hides its AdView once loading fails; the hide is posted through
 * runOnUiThread so the view is only changed on the activity's UI thread.
 */
package com.garvelix.pencilsketch;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Collapses a banner slot when no ad loads, so no empty space is left.
 */
class AdViewListener extends AdListener {

    final Activity activity;
    final AdView adView;

    AdViewListener(Activity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.runOnUiThread(() -> adView.setVisibility(View.GONE));
    }
}
