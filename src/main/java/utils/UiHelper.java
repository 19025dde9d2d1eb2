/*
 * Small UI helpers: building a configured ProgressDialog that the caller still has to show, and
 * opening a store link.
 */
package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UiHelper {

    private UiHelper() {
    }

    /** style is ProgressDialog.STYLE_SPINNER or STYLE_HORIZONTAL. */
    public static ProgressDialog createProgressDialog(Context context, String message, int style, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setProgressStyle(style);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** Opens the app-store page of the ad-free version. */
    public static void openAdFree(Activity activity) {
        // Builds a market: URI from the package name with .pro appended; if no app handles market:
        // links, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName() + ".pro")));
    }
}
