// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and is not rebuilt:
// behaves as the stand-in AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
