// Stand-in for the consent SDK (com.google.android.ump), which is not served here. With no consent
// server, consent is required where the device's locale names a country of the EEA.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    private static final ConsentInformation INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        // This always succeeds at once, unlike the SDK, which loads the form over the network and
        // may report failure.
        success.onConsentFormLoadSuccess(new ConsentForm());
    }
}
