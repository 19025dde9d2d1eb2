/*
 * A single smoothing filter that reuses the colour box blur at radius 1, averaging each pixel with
 * its eight neighbours while keeping alpha.
 */
package imaging;

import android.graphics.Bitmap;

public final class LineFilter {

    private LineFilter() {
    }

    /** Softens the stair steps of jagged lines with a 3x3 blur. */
    public static Bitmap smooth(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return BitmapProcessor.bitmap(BitmapProcessor.blurColor(BitmapProcessor.pixels(bitmap), width, height, 1), width, height);
    }
}
