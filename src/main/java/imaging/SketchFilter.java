/*
 * Grey-level filters that build the pencil and doodle looks. Each one reads pixels, works on
 * values from BitmapProcessor.gray, and returns a new bitmap, so they can be chained. Most map
 * pixels through a 256-entry curve with mapChannels; sketch, detectEdges and thickenLines look at
 * neighbourhoods. Alpha is carried over except in clearBackground, which zeroes it for light
 * pixels.
 */
package imaging;

import static imaging.BitmapProcessor.bitmap;
import static imaging.BitmapProcessor.clamp;
import static imaging.BitmapProcessor.gray;
import static imaging.BitmapProcessor.mapChannels;
import static imaging.BitmapProcessor.pixels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Grey sketch maps and line work, each a new bitmap the size of its input.
 */
public final class SketchFilter {

    private SketchFilter() {
    }

    /**
     * The pencil-sketch brightness map: the grey photo colour-dodged by its blurred inverse, so flat
     * areas turn white and edges and shadows dark. radius is the blur in pixels (wider gives softer,
     * broader shading); strength is the power that darkens the strokes.
     */
    public static Bitmap sketch(Context context, Bitmap photo, int radius, float strength) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] p = pixels(photo);
        int[] grays = new int[p.length];
        int[] inverse = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            grays[i] = gray(p[i]);
            // The inverse is 255 - grey, so blurring it gives the local darkness around each
            // pixel.
            inverse[i] = 255 - grays[i];
        }
        int[] blurred = BitmapProcessor.blur(inverse, width, height, radius);
        int[] curve = new int[256];
        // Power curve: strength 1 changes nothing and above 1 darkens the mid greys; for example,
        // strength 2 maps 128 to round(255*0.252) = 64.
        for (int v = 0; v < 256; v++) curve[v] = (int) Math.round(255 * Math.pow(v / 255.0, strength));
        for (int i = 0; i < p.length; i++) {
            // dodge returns 0..255, so its result indexes the curve directly; a grey of 255 always
            // dodges to 255 and stays white.
            int v = curve[BitmapProcessor.dodge(grays[i], blurred[i])];
            p[i] = Color.argb(Color.alpha(p[i]), v, v, v);
        }
        return bitmap(p, width, height);
    }

    /** Steepens the greys around 192, so that light greys turn white and darker ones black. */
    public static Bitmap threshold(Bitmap sketch) {
        int[] curve = new int[256];
        // Slope 3 around 192: for example, 160 maps to 96 and 200 to 216, anything up to 128
        // becomes 0, and anything from 213 up becomes 255.
        for (int v = 0; v < 256; v++) curve[v] = clamp((v - 192) * 3 + 192);
        return mapChannels(sketch, curve, true);
    }

    /** Sobel edge strength as dark lines on white; weak gradients (noise, paper) stay white. */
    public static Bitmap detectEdges(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] p = pixels(bitmap);
        int[] g = new int[p.length];
        for (int i = 0; i < p.length; i++) g[i] = gray(p[i]);
        int[] out = new int[p.length];
        for (int y = 0; y < height; y++) {
            // Row offsets repeat the edge row, so border pixels use their own row in place of a
            // missing neighbour.
            int up = Math.max(0, y - 1) * width, row = y * width, down = Math.min(height - 1, y + 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - 1), right = Math.min(width - 1, x + 1);
                // The Sobel x kernel is the right column minus the left with the middle row
                // weighted 2; the y kernel below is the bottom row minus the top.
                int gx = g[up + right] + 2 * g[row + right] + g[down + right] - g[up + left] - 2 * g[row + left] - g[down + left];
                int gy = g[down + left] + 2 * g[down + x] + g[down + right] - g[up + left] - 2 * g[up + x] - g[up + right];
                // A hard black-to-white step can give |gx| up to 4*255 = 1020, so strength can
                // exceed 255 and is capped on the next line.
                int strength = (Math.abs(gx) + Math.abs(gy)) / 2;
                // Strengths under 24 count as no edge and stay white; for example, strength 24
                // gives 231 and strength 300 gives 0.
                int v = strength < 24 ? 255 : 255 - Math.min(255, strength);
                out[row + x] = Color.argb(Color.alpha(p[row + x]), v, v, v);
            }
        }
        return bitmap(out, width, height);
    }

    /** Grows dark lines by a pixel each way: each pixel takes the darkest grey around it. */
    public static Bitmap thickenLines(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] p = pixels(bitmap);
        int[] out = new int[p.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int darkest = 255;
                // The 3x3 window is clipped at the borders, so edge pixels only look at neighbours
                // that exist.
                for (int dy = Math.max(0, y - 1); dy <= Math.min(height - 1, y + 1); dy++) {
                    for (int dx = Math.max(0, x - 1); dx <= Math.min(width - 1, x + 1); dx++) {
                        darkest = Math.min(darkest, gray(p[dy * width + dx]));
                    }
                }
                out[y * width + x] = Color.argb(Color.alpha(p[y * width + x]), darkest, darkest, darkest);
            }
        }
        return bitmap(out, width, height);
    }

    /** The doodle look: every line solid black, everything else white. */
    public static Bitmap finishDoodle(Bitmap lines) {
        int[] curve = new int[256];
        // Hard cut at 160: greys up to 159 become black and 160 upward become white.
        for (int v = 0; v < 256; v++) curve[v] = v < 160 ? 0 : 255;
        return mapChannels(lines, curve, true);
    }

    /** Light pixels become transparent, so what is drawn under the sketch shows through. */
    public static Bitmap clearBackground(Bitmap sketch) {
        int[] p = pixels(sketch);
        for (int i = 0; i < p.length; i++) {
            // A grey of 200 or more becomes fully transparent; darker pixels keep their colour and
            // alpha.
            if (gray(p[i]) >= 200) p[i] = Color.TRANSPARENT;
        }
        return bitmap(p, sketch.getWidth(), sketch.getHeight());
    }

    /**
     * A grey copy. stretch spreads the greys over the whole range from black to white: the plain
     * style passes true, as its colour dodge comes out pale; the paint style passes false, as its
     * levels were already adjusted.
     */
    public static Bitmap toGray(Context context, Bitmap bitmap, boolean stretch) {
        int[] p = pixels(bitmap);
        int min = 255, max = 0;
        // The first pass finds the image's grey range.
        for (int c : p) {
            min = Math.min(min, gray(c));
            max = Math.max(max, gray(c));
        }
        int[] curve = new int[256];
        // Maps min..max linearly onto 0..255; for example, with min 60 and max 220, grey 140
        // becomes 80*255/160 = 127. When stretch is false or all greys are equal, the curve is the
        // identity, which also avoids dividing by zero.
        for (int v = 0; v < 256; v++) curve[v] = stretch && max > min ? clamp((v - min) * 255 / (max - min)) : v;
        return mapChannels(bitmap, curve, true);
    }
}
