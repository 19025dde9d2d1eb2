// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
