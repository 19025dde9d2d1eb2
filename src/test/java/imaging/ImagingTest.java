/*
 * Checks the static helpers of BitmapTransforms, BitmapProcessor and SketchFilter on tiny solid
 * bitmaps whose expected pixels can be worked out by hand.
 */
package imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagingTest {

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void rotateAndFlipMoveAMarkedPixel() {
        // A red mark at (0,0) of a 4×2 image: rotating by 90 gives 2×4 with the mark at (1,0), the
        // top right, and -90 puts it at (0,3). flip 1 mirrors left to right to (3,0), and flip 2
        // mirrors top to bottom to (0,1).
        Bitmap image = filled(4, 2, Color.WHITE);
        image.setPixel(0, 0, Color.RED);

        Bitmap right = BitmapTransforms.rotate(image, 90);
        assertEquals(2, right.getWidth());
        assertEquals(4, right.getHeight());
        assertEquals(Color.RED, right.getPixel(1, 0));
        Bitmap left = BitmapTransforms.rotate(image, -90);
        assertEquals(Color.RED, left.getPixel(0, 3));
        assertEquals(Color.RED, BitmapTransforms.flip(image, 1).getPixel(3, 0));
        assertEquals(Color.RED, BitmapTransforms.flip(image, 2).getPixel(0, 1));
    }

    @Test
    public void blendWeighsPhotoAgainstSketch() {
        Bitmap photo = filled(2, 2, Color.BLACK);
        Bitmap sketch = filled(2, 2, Color.WHITE);
        // Weight 0 gives the photo and 1 the sketch; at 0.5, black and white average to 127.5,
        // which must come out as 128.
        assertEquals(Color.BLACK, BitmapProcessor.blend(photo, sketch, 0f).getPixel(1, 1));
        assertEquals(Color.rgb(128, 128, 128), BitmapProcessor.blend(photo, sketch, 0.5f).getPixel(1, 1));
        assertEquals(Color.WHITE, BitmapProcessor.blend(photo, sketch, 1f).getPixel(1, 1));
    }

    @Test
    public void clearBackgroundDropsWhiteAndKeepsLines() {
        Bitmap sketch = filled(3, 1, Color.WHITE);
        sketch.setPixel(1, 0, Color.BLACK);
        // White must become fully transparent while the black line keeps its opaque colour.
        Bitmap cleared = SketchFilter.clearBackground(sketch);
        assertEquals(0, Color.alpha(cleared.getPixel(0, 0)));
        assertEquals(Color.BLACK, cleared.getPixel(1, 0));
    }

    @Test
    public void detectEdgesFindsTheBorderOfASquare() {
        Bitmap image = filled(40, 40, Color.WHITE);
        // Black square from 10 to 29: its border pixel (10,20) must come out dark, red below 64,
        // while the flat inside (20,20) and the background (2,2) both turn white.
        for (int y = 10; y < 30; y++) for (int x = 10; x < 30; x++) image.setPixel(x, y, Color.BLACK);
        Bitmap edges = SketchFilter.detectEdges(image);
        assertTrue(Color.red(edges.getPixel(10, 20)) < 64);
        assertEquals(Color.WHITE, edges.getPixel(20, 20));
        assertEquals(Color.WHITE, edges.getPixel(2, 2));
    }

    @Test
    public void colorLayersTintThePaperAndKeepLinesDark() {
        Bitmap photo = filled(4, 4, Color.rgb(200, 40, 40));
        Bitmap sketch = filled(4, 4, Color.WHITE);
        sketch.setPixel(1, 1, Color.BLACK);
        // A red photo must tint white paper to its own colour at (3,3) while the black line pixel
        // (1,1) stays black.
        Bitmap colored = BitmapProcessor.applyColorLayers(BitmapProcessor.extractColorLayers(photo), sketch);
        assertEquals(Color.BLACK, colored.getPixel(1, 1));
        assertEquals(Color.rgb(200, 40, 40), colored.getPixel(3, 3));
    }
}
