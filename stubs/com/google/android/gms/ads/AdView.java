// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and is not rebuilt:
// a view that shows nothing; with no ad network here, every load fails with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports failure synchronously here; the SDK calls back later.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
