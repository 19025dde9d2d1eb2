/*
 * The start screen, with all three buttons routed through onClick: one opens the system content
 * picker for any image type, and onActivityResult forwards the chosen URI to
 * ImagePreprocessActivity; the other two open the samples and settings screens directly.
 */
package com.garvelix.pencilsketch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvelix.pencilsketch.activities.ImagePreprocessActivity;
import com.garvelix.pencilsketch.activities.SamplesActivity;
import com.garvelix.pencilsketch.activities.SettingsActivity;

/**
 * The main screen: pick a photo to prepare, or open the samples or the settings.
 */
public class MainActivity extends Activity {

    /**
     * Request code that tags the picker's result, so onActivityResult can tell it apart from any
     * other result.
     */
    static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * One click handler for the three buttons, matched by view id; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonPick:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                break;
            case R.id.buttonSamples:
                startActivity(new Intent(this, SamplesActivity.class));
                break;
            case R.id.buttonSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for this request, a confirmed pick and a non-null URI; a cancelled pick
        // leaves the user on this screen.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, ImagePreprocessActivity.class).setData(data.getData()));
        }
    }
}
