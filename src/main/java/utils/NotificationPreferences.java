/*
 * The user's notification switch, stored as notifications in the shared app_preferences file,
 * together with whether the system has blocked notifications for the app.
 */
package utils;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationPreferences {

    private NotificationPreferences() {
    }

    /** On unless the user turned it off. */
    public static boolean isNotificationEnabled(Context context) {
        return AppPreferences.preferences(context).getBoolean("notifications", true);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        AppPreferences.preferences(context).edit().putBoolean("notifications", enabled).apply();
    }

    /** Locked while the system blocks this app's notifications. */
    public static boolean isNotificationSettingLocked(Context context) {
        // areNotificationsEnabled is false while notifications are blocked for this app in system
        // settings, and the in-app switch cannot override that.
        return !context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
