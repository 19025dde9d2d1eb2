/*
 * Drives ImageEditingActivity with a synthetic 60×40 photo placed in its static sourceBitmap
 * before start, the hand-off PrepareScreenTest checks, and covers sketch styles, seek-bar
 * blending, saving to MediaStore, sharing through ShareActivity, the external editor round trip
 * and the store link. Sketching, saving and sharing finish off the main thread, so each test waits
 * with Screens.waitFor on a field, toast or started intent before asserting. Static fields and
 * shared preferences outlive a single activity, so state set during a test carries into later
 * open() calls within it.
 */
package com.garvelix.pencilsketch.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;
import com.garvelix.pencilsketch.R;
import com.garvelix.pencilsketch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialogs.PromptDialog;

@RunWith(RobolectricTestRunner.class)
public class EditingScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * A non-grey background with a dark 20×20 square (x 20–40, y 10–30) gives the filters both
     * edges and colour to work on. The hd extras equal the bitmap size, 60×40, which is why every
     * sketch is expected to be 60 wide.
     */
    private ImageEditingActivity open() {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 150, 100));
        Paint dark = new Paint();
        dark.setColor(Color.rgb(30, 40, 90));
        new Canvas(photo).drawRect(20, 10, 40, 30, dark);
        // The field is static, so it must be set before the activity is built; it also stays in
        // place for later open() calls in the same test.
        ImageEditingActivity.sourceBitmap = photo;
        Intent intent = new Intent(context, ImageEditingActivity.class).putExtra("hd_width", 60).putExtra("hd_height", 40);
        return Robolectric.buildActivity(ImageEditingActivity.class, intent).setup().get();
    }

    /**
     * Assumes the ImageView holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * A pixel counts as colour when its red, green and blue are not all equal: (30,40,90) is
     * colour, (128,128,128) is not. Alpha is ignored.
     */
    private static boolean hasColour(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                if (Color.red(c) != Color.green(c) || Color.green(c) != Color.blue(c)) return true;
            }
        }
        return false;
    }

    /**
     * Every row of the images table becomes a content URI; only the count and the first entry are
     * used.
     */
    private List<Uri> storedImages() {
        List<Uri> images = new ArrayList<>();
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }
        return images;
    }

    @Test
    public void everyStyleSketchesInGreyAndInColourAndTheSeekBarBlends() {
        ImageEditingActivity activity = open();
        RadioGroup options = activity.findViewById(R.id.sketch_option);
        // View.NO_ID clears the radio group, so the result with no style chosen is tested too.
        int[] styles = {R.id.radio_draw, R.id.radio_pencil, R.id.radio_sketch, R.id.radio_paint, R.id.radio_doodle, View.NO_ID};
        for (int style : styles) {
            options.check(style);
            for (int button : new int[]{R.id.buttonGray, R.id.buttonColor}) {
                // Clearing the field first makes the wait see this click's result rather than the
                // previous style's bitmap.
                activity.currentBitmap = null;
                activity.findViewById(button).performClick();
                Screens.waitFor(() -> activity.currentBitmap != null);
                Bitmap sketch = activity.currentBitmap;
                assertEquals(60, sketch.getWidth());
                // The sketch must differ from the input photo, so some filtering has to have
                // happened.
                assertFalse(Arrays.equals(pixels(sketch), pixels(ImageEditingActivity.sourceBitmap)));
                // The grey button must yield only grey pixels and the colour button at least one
                // non-grey pixel.
                assertEquals("style " + style, button == R.id.buttonColor, hasColour(sketch));
                // Pixel-for-pixel equality means the view shows the sketch itself, not a blend
                // with the photo.
                assertArrayEquals(pixels(sketch), pixels(shown(activity, R.id.bitmapView)));
            }
        }

        // No wait follows, so the blend must be shown within setProgress. Progress 0 shows the
        // photo and 100 the last sketch (NO_ID, colour); point (2,2) lies in the background,
        // outside the dark square.
        activity.seekBar.setProgress(0);
        assertEquals(ImageEditingActivity.sourceBitmap.getPixel(2, 2), shown(activity, R.id.bitmapView).getPixel(2, 2));
        activity.seekBar.setProgress(100);
        assertEquals(activity.currentBitmap.getPixel(2, 2), shown(activity, R.id.bitmapView).getPixel(2, 2));
    }

    @Test
    public void saveWritesTheImageAndPromptsOnlyOnce() throws Exception {
        ImageEditingActivity activity = open();
        // One click must show a PromptDialog at once and later a save_message toast; MediaStore
        // then holds exactly one image, decoding to the 60-pixel width.
        activity.findViewById(R.id.buttonSave).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
        Screens.waitFor(() -> context.getString(R.string.save_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, storedImages().size());
        try (InputStream in = resolver.openInputStream(storedImages().get(0))) {
            assertEquals(60, BitmapFactory.decodeStream(in).getWidth());
        }

        // The second save must reuse the same dialog rather than create one. The toast reset lets
        // the wait see only the new toast, though any text satisfies it.
        prompt.dismiss();
        ShadowToast.reset();
        activity.findViewById(R.id.buttonSave).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertEquals(2, storedImages().size());
    }

    @Test
    public void shareHandsATemporaryCopyToTheShareScreenAndBackDeletesIt() throws Exception {
        ImageEditingActivity activity = open();
        activity.findViewById(R.id.buttonShare).performClick();
        // The share intent arrives after background work, so the wait peeks without consuming it.
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Uri copy = share.getData();

        // The share screen is built from the same intent; its chooser must wrap an ACTION_SEND
        // whose stream is the temporary copy's URI.
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.shareImage)).getDrawable());
        screen.findViewById(R.id.buttonShareImage).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copy, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back on the editing activity, not on the share screen, is what must delete the copy.
        // Opening it must throw FileNotFoundException, and any successful open ends in the
        // AssertionError.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        try (InputStream in = resolver.openInputStream(copy)) {
            throw new AssertionError("the temporary copy is still there");
        } catch (FileNotFoundException expected) {
            // deleted
        }
    }

    @Test
    public void effectsOpenTheEditorAndItsResultReachesTheShareScreen() {
        ImageEditingActivity activity = open();
        activity.findViewById(R.id.buttonEffects).performClick();
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DsPhotoEditorActivity.class.getName(), editor.getComponent().getClassName());

        // Only create() is needed: the stub editor sets RESULT_OK with the incoming data and
        // finishes in onCreate, so its result is passed back by hand.
        ActivityController<DsPhotoEditorActivity> outside = Robolectric.buildActivity(DsPhotoEditorActivity.class, editor).create();
        assertTrue(outside.get().isFinishing());
        shadowOf(activity).receiveResult(editor, shadowOf(outside.get()).getResultCode(), shadowOf(outside.get()).getResultIntent());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The stub echoes its input URI, so the share screen must receive exactly the URI sent to
        // the editor.
        assertEquals(editor.getData(), share.getData());
    }

    @Test
    public void adFreeOpensTheStoreAndIsHiddenForPremium() {
        ImageEditingActivity activity = open();
        activity.findViewById(R.id.buttonAdFree).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        // commit writes synchronously, so the second open() already reads premium as true.
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        assertEquals(View.GONE, open().findViewById(R.id.buttonAdFree).getVisibility());
    }
}
