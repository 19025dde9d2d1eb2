/*
 * Robolectric tests of PhotoFrameActivity, which gets its photo from the static
 * ImagePreprocessActivity.editedBitmap. One test picks a frame and checks the overlay's pixels,
 * then shares and saves and counts the files in Pictures/Pencil_Sketch by name prefix. It also
 * checks that the temporary share copy is gone after back is pressed. The other test checks the
 * messages shown when there is no photo.
 */
package com.garvelix.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.garvelix.pencilsketch.activities.ImagePreprocessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FramesScreenTest {

    /**
     * Counts files in the sketch folder whose names start with prefix; listFiles returns null when
     * the folder does not exist, which counts as 0.
     */
    private static int files(String prefix) {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Pencil_Sketch")
                .listFiles((dir, name) -> name.startsWith(prefix));
        return files == null ? 0 : files.length;
    }

    @Test
    public void aFrameOverlaysThePhotoAndIsSharedAndSaved() {
        // As on a device, the public Pictures folder lies inside external storage, where the
        // FileProvider's external-path looks; Robolectric keeps the two apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // A 90x120 all-white photo, so any pixel that is not white must come from the frame.
        Bitmap photo = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        ImagePreprocessActivity.editedBitmap = photo;
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        ImageView imageView = activity.findViewById(R.id.imageView);

        activity.findViewById(R.id.frame_3).performClick();
        // Waits until the view shows a different bitmap, so the framed image is in place before
        // any pixels are read.
        Screens.waitFor(() -> ((BitmapDrawable) imageView.getDrawable()).getBitmap() != photo);
        Bitmap framed = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Expects the frame's corner colour near the photo's corner, and the white photo still
        // showing at its centre, (45, 60).
        int frameColour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_3).getPixel(0, 0);
        assertEquals(frameColour, framed.getPixel(2, 2));
        assertEquals(Color.WHITE, framed.getPixel(45, 60));

        shadowOf(activity).clickMenuItem(R.id.share);
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent, and it leaves
        // exactly one temp_ file on disk.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(1, files("temp_"));
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals("Image Saved in \"Pencil_Sketch\" Folder!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, files("sketch_"));

        // Going back removes the temporary share file but keeps the saved sketch.
        activity.onBackPressed();
        assertEquals(0, files("temp_"));
        assertEquals(1, files("sketch_"));
    }

    @Test
    public void withoutAPhotoShareAndSaveSaySo() {
        // With no photo, both menu items only show a toast; the empty queue of started activities
        // confirms that no chooser was opened.
        ImagePreprocessActivity.editedBitmap = null;
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.share);
        assertEquals("There is no photo to share.", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals("There is no photo to save.", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
