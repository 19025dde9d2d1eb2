/*
 * Tests ImagePreprocessActivity, which takes a photo URI as intent data, loads it in the
 * background into its static editedBitmap, and lets the user rotate and flip it. On the check
 * action it hands the image to ImageEditingActivity through the static sourceBitmap plus hd_width
 * and hd_height extras. The @Before reset matters because editedBitmap is static and the load wait
 * keys on it becoming non-null.
 */
package com.garvelix.pencilsketch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.appcompat.app.ActionBar;

import com.garvelix.pencilsketch.R;
import com.garvelix.pencilsketch.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PrepareScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void noPhotoYet() {
        ImagePreprocessActivity.editedBitmap = null;
    }

    private ImagePreprocessActivity open(Uri uri) {
        return Robolectric.buildActivity(ImagePreprocessActivity.class,
                new Intent(context, ImagePreprocessActivity.class).setData(uri)).setup().get();
    }

    @Test
    public void loadsTurnsAndHandsOnTheHdSize() throws Exception {
        // A solid blue 40×20 PNG in the cache directory, opened through a file URI.
        File photo = new File(context.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImagePreprocessActivity activity = open(Uri.fromFile(photo));
        Screens.waitFor(() -> ImagePreprocessActivity.editedBitmap != null);

        // Rotating right swaps the sides, 40×20 becoming 20×40, while the vertical flip keeps
        // them.
        activity.findViewById(R.id.buttonRightRotate).performClick();
        assertEquals(20, ImagePreprocessActivity.editedBitmap.getWidth());
        assertEquals(40, ImagePreprocessActivity.editedBitmap.getHeight());
        activity.findViewById(R.id.buttonFlipVertical).performClick();
        assertEquals(20, ImagePreprocessActivity.editedBitmap.getWidth());

        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // finish() only marks the activity under Robolectric, so the same instance still handles
        // action_check afterwards.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.action_check);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditingActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the turned size, 20 by 40, not the 40×20 that was loaded.
        assertEquals(20, next.getIntExtra("hd_width", 0));
        assertEquals(40, next.getIntExtra("hd_height", 0));
        // A solid blue image is unchanged by any rotation or flip, so any pixel proves the
        // hand-off.
        assertEquals(Color.BLUE, ImageEditingActivity.sourceBitmap.getPixel(5, 5));
    }

    @Test
    public void noPhotoOrAFailedLoadShowsTheErrorAndCloses() {
        // A null URI must fail at once with no wait, while a missing file fails only after the
        // background load, hence the wait below.
        ImagePreprocessActivity activity = open(null);
        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ImagePreprocessActivity failed = open(Uri.fromFile(new File(context.getCacheDir(), "missing.png")));
        Screens.waitFor(failed::isFinishing);
        assertEquals(context.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }
}
