// Stand-in for the consent SDK (com.google.android.ump), which is not served here: the status comes
// from the device locale's country, REQUIRED inside the EEA and NOT_REQUIRED outside it.
package com.google.android.ump;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ConsentInformation {

    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO");

    private int status = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // The parameters are ignored and success is called at once; the SDK asks a server and
        // calls back later, or reports failure.
        status = EEA.contains(Locale.getDefault().getCountry()) ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        success.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return status;
    }
}
