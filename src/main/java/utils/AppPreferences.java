/*
 * Flags kept in the private SharedPreferences file app_preferences, which NotificationPreferences
 * also reaches through preferences.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    private AppPreferences() {
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** False unless premium was stored; nothing in the app stores it. */
    public static boolean isPremium(Context context) {
        return preferences(context).getBoolean("premium", false);
    }

    /** True until the prompt was shown once. */
    public static boolean shouldShowPrompt(Context context) {
        return !preferences(context).getBoolean("prompt_shown", false);
    }

    public static void setPromptShown(Context context) {
        // apply writes to disk in the background, but reads through the same preferences in this
        // process see the new value at once.
        preferences(context).edit().putBoolean("prompt_shown", true).apply();
    }
}
