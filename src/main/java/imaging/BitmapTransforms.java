/*
 * Geometric copies made with a Matrix passed to Bitmap.createBitmap. The result takes the
 * transformed bounds, so a 90-degree rotation swaps width and height.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapTransforms {

    private BitmapTransforms() {
    }

    /** A new bitmap turned clockwise by the given degrees (negative turns counter-clockwise). */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /** 1 mirrors left-right, 2 mirrors top-bottom. */
    public static Bitmap flip(Bitmap bitmap, int direction) {
        Matrix matrix = new Matrix();
        // Direction 1 negates x and 2 negates y; any other value leaves the scale at 1 both ways.
        matrix.preScale(direction == 1 ? -1 : 1, direction == 2 ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
