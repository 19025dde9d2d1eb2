/*
 * Tests SamplesActivity, whose twelve sample buttons get their previews asynchronously, so each
 * test first waits until every button has a drawable. A tapped sample is written to a file whose
 * path reaches ImagePreprocessActivity as intent data and is removed on back. The download action
 * writes all twelve into a named folder under the public Pictures directory and then hides itself.
 */
package com.garvelix.pencilsketch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.garvelix.pencilsketch.R;
import com.garvelix.pencilsketch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SamplesScreenTest {

    /**
     * Twelve ids, matching the twelve files the download test expects.
     */
    private static final int[] SAMPLES = {R.id.sample_1, R.id.sample_2, R.id.sample_3, R.id.sample_4, R.id.sample_5,
            R.id.sample_6, R.id.sample_7, R.id.sample_8, R.id.sample_9, R.id.sample_10, R.id.sample_11, R.id.sample_12};

    private static SamplesActivity openWithPreviews() {
        SamplesActivity activity = Robolectric.buildActivity(SamplesActivity.class).setup().get();
        Screens.waitFor(() -> {
            for (int id : SAMPLES) {
                if (((ImageButton) activity.findViewById(id)).getDrawable() == null) return false;
            }
            return true;
        });
        return activity;
    }

    @Test
    public void aTappedSampleIsHandedOnToBePreparedAndDeletedOnBack() {
        SamplesActivity activity = openWithPreviews();
        activity.findViewById(R.id.sample_4).performClick();
        Intent prepare = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreprocessActivity.class.getName(), prepare.getComponent().getClassName());
        // The URI's path is read directly as a file path, so the test expects a file URI, and the
        // file must decode as an image.
        File sample = new File(prepare.getData().getPath());
        assertNotNull(android.graphics.BitmapFactory.decodeFile(sample.getPath()));

        activity.onBackPressed();
        assertFalse(sample.exists());
    }

    @Test
    public void downloadSavesAllTwelveAndHidesTheAction() {
        SamplesActivity activity = openWithPreviews();
        // The action bar is looked up as an appcompat Toolbar; the wait polls its menu item, since
        // the hiding happens after the background writes.
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        shadowOf(activity).clickMenuItem(R.id.action_download);
        Screens.waitFor(() -> !bar.getMenu().findItem(R.id.action_download).isVisible());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.samples_folder_name));
        assertEquals(12, folder.listFiles().length);
    }
}
