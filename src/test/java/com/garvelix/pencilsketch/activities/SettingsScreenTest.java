/*
 * Tests SettingsActivity's notification switch against NotificationPreferences and the system
 * notification setting. It also tests the EEA consent row, whose visibility depends on an answer
 * the editing screen takes at start-up. Locale.setDefault is global to the JVM, so the consent
 * test restores the previous default in finally.
 */
package com.garvelix.pencilsketch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.garvelix.pencilsketch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import utils.NotificationPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void theNotificationSwitchIsStoredUnlessLocked() {
        SettingsActivity activity = open();
        SwitchCompat notifications = activity.findViewById(R.id.notification_switch);
        // The switch starts checked, and one click turns the stored preference off.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(NotificationPreferences.isNotificationEnabled(activity));

        // With notifications disabled at system level the click may turn the switch back on, but
        // the preference must stay false.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        notifications.performClick();
        assertTrue(notifications.isChecked());
        assertFalse(NotificationPreferences.isNotificationEnabled(activity));
    }

    /** The consent answer is taken when the editing screen starts, as in the app. */
    private static View consentRowAfterStartIn(Locale locale) {
        Locale.setDefault(locale);
        // A small bitmap is enough for the editing screen to start; it is built with no hd extras.
        ImageEditingActivity.sourceBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(ImageEditingActivity.class).setup();
        // A fresh settings screen each call, so the row reflects the answer taken just before.
        return open().findViewById(R.id.eea_settings);
    }

    @Test
    public void theConsentRowShowsOnlyInTheEeaAndOpensTheForm() {
        Locale before = Locale.getDefault();
        try {
            // US must hide the row, Germany must show it, and a click there must show a dialog.
            assertEquals(View.GONE, consentRowAfterStartIn(Locale.US).getVisibility());
            View row = consentRowAfterStartIn(Locale.GERMANY);
            assertEquals(View.VISIBLE, row.getVisibility());
            row.performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Locale.setDefault(before);
        }
    }
}
