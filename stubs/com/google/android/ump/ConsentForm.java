// Stand-in for the consent SDK (com.google.android.ump), which is not served here: the form is a
// plain dialog, and closing it reports the form dismissed.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public final class ConsentForm {

    ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /**
     * Dismissing the dialog leaves the consent status unchanged, unlike the SDK, where completing
     * the form sets it to OBTAINED.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("Consent form stand-in: there is no consent server here.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
