/*
 * Prepares photos for editing, so the filters always get a bounded, mutable ARGB_8888 bitmap.
 */
package utils;

import android.graphics.Bitmap;

public final class BitmapUtils {

    /** Longest side of the working copy that the editing screen filters. */
    public static final int WORKING_SIZE = 1024;

    private BitmapUtils() {
    }

    /** A mutable ARGB_8888 copy of a loaded photo, scaled down to WORKING_SIZE when larger. */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 4000x3000 photo gives scale 1024/4000 = 0.256 and a 1024x768 result; a
        // photo of 1024 or less on its longest side keeps scale 1 and is only copied.
        float scale = Math.min(1f, (float) WORKING_SIZE / Math.max(width, height));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
