// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and is not rebuilt:
// a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    /** What a listener hears when no ad is there to show; with no ad network here, always. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
