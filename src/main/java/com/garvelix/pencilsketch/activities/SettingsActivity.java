/*
 * Settings screen with a notification switch and, for users ConsentState marks as in the EEA, a
 * row that reopens the consent form from Google's User Messaging Platform. The switch starts from
 * the stored preference and writes each change back unless the setting is locked. The consent row
 * loads the form and shows it once it is ready; both the failure and dismissal callbacks ignore
 * their errors. The up arrow acts as Back.
 */
package com.garvelix.pencilsketch.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.garvelix.pencilsketch.R;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentState;
import utils.NotificationPreferences;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SwitchCompat notificationSwitch = findViewById(R.id.notification_switch);
        // The stored value is applied before the listener is attached, so this initial state does
        // not trigger a write.
        notificationSwitch.setChecked(NotificationPreferences.isNotificationEnabled(this));
        notificationSwitch.setOnCheckedChangeListener(this::onNotificationSwitchChanged);

        RelativeLayout eeaSettingsLayout = findViewById(R.id.eea_settings);

        // Outside the EEA the consent row is GONE, so it cannot be tapped and onSettings never
        // receives its id.
        if (!ConsentState.isEeaUser) {
            eeaSettingsLayout.setVisibility(View.GONE);
        }
    }

    public void onSettings(View view) {
        switch (view.getId()) {
            case R.id.eea_settings:
                // Loading is asynchronous: showConsentForm runs when the form is ready, and
                // onConsentFormFailed runs if it cannot be loaded.
                UserMessagingPlatform.loadConsentForm(this,
                        this::showConsentForm,
                        (FormError formError) -> onConsentFormFailed(formError));
                break;
        }
    }

    private void showConsentForm(ConsentForm consentForm) {
        consentForm.show(this,
                (FormError formError) -> onConsentFormDismissed(formError)
        );
    }

    /**
     * Runs after the form closes; the error is not acted on, so the screen stays as it is.
     */
    public static void onConsentFormDismissed(FormError formError) {
        // do nothing.
    }

    public static void onConsentFormFailed(FormError formError) {
        // do nothing.
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onNotificationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // While locked, the switch still moves on screen but the stored value is kept, so the next
        // visit shows the saved state again.
        if (!NotificationPreferences.isNotificationSettingLocked(this)) {
            NotificationPreferences.setNotificationEnabled(this, isChecked);
        }
    }
}
