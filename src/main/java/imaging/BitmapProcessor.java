/*
 * Pixel-level colour filters on int ARGB arrays. Each public method reads a bitmap with pixels,
 * transforms that array copy, and wraps the result in a new ARGB_8888 bitmap with bitmap, so its
 * input is never changed. The package-private helpers (gray, clamp, dodge, mapChannels and the box
 * blurs) are shared with SketchFilter and LineFilter.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import model.ColorLayer;

/**
 * Colour work on whole bitmaps, and the pixel helpers that the other filters share.
 */
public final class BitmapProcessor {

    private BitmapProcessor() {
    }

    /** Per pixel (1 - weight) * photo + weight * sketch: 0 gives the photo, 1 the sketch. */
    public static Bitmap blend(Bitmap photo, Bitmap sketch, float weight) {
        int[] a = pixels(photo);
        // The sketch is indexed with the photo's indices, so both bitmaps must hold the same
        // number of pixels.
        int[] b = pixels(sketch);
        int[] out = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            int mixed = 0;
            // All four bytes, alpha included, are mixed the same way.
            for (int shift = 0; shift < 32; shift += 8) {
                // For example, weight 0.25, photo 200 and sketch 40 give 0.75*200 + 0.25*40 = 160.
                int value = Math.round((1 - weight) * ((a[i] >>> shift) & 0xFF) + weight * ((b[i] >>> shift) & 0xFF));
                mixed |= value << shift;
            }
            out[i] = mixed;
        }
        return bitmap(out, photo.getWidth(), photo.getHeight());
    }

    /** Brightness (added to each channel) and contrast (in percent, around mid grey); 0, 0 keeps the image. */
    public static Bitmap adjustLevels(Bitmap bitmap, int brightness, int contrast) {
        int[] curve = new int[256];
        for (int v = 0; v < 256; v++) {
            // For example, contrast 50 and brightness 10 map 200 to round(72*1.5)+128+10 = 246 and
            // 40 to round(-88*1.5)+138 = 6; contrast -100 flattens every value to 128+brightness.
            curve[v] = clamp(Math.round((v - 128) * (100 + contrast) / 100f) + 128 + brightness);
        }
        // The same curve is applied to red, green and blue separately, and alpha is kept.
        return mapChannels(bitmap, curve, false);
    }

    /** Splits the photo's colours into up to 64 layers, four levels a channel, each with its mean colour. */
    public static ColorLayer[] extractColorLayers(Bitmap photo) {
        int[] p = pixels(photo);
        int[] keys = new int[p.length];
        int[] counts = new int[64];
        long[][] sums = new long[64][3];
        for (int i = 0; i < p.length; i++) {
            int r = Color.red(p[i]), g = Color.green(p[i]), b = Color.blue(p[i]);
            // The top two bits of each channel form a 6-bit key rrggbb, so each channel falls into
            // one of four bands of 64. For example, r=200, g=100, b=30 gives 3<<4 | 1<<2 | 0 = 52.
            int key = (r >> 6) << 4 | (g >> 6) << 2 | b >> 6;
            keys[i] = key;
            counts[key]++;
            sums[key][0] += r;
            sums[key][1] += g;
            sums[key][2] += b;
        }
        // Second pass: counts sizes each array exactly, and filled holds the next free slot, so
        // each layer's indices come out in ascending order.
        int[][] members = new int[64][];
        int[] filled = new int[64];
        for (int i = 0; i < p.length; i++) {
            if (members[keys[i]] == null) members[keys[i]] = new int[counts[keys[i]]];
            members[keys[i]][filled[keys[i]]++] = i;
        }
        List<ColorLayer> layers = new ArrayList<>();
        // Empty buckets are skipped, so layers come in key order and together cover every pixel
        // exactly once.
        for (int key = 0; key < 64; key++) {
            if (counts[key] > 0) {
                int c = counts[key];
                // Each mean channel uses integer division, so it is truncated.
                layers.add(new ColorLayer(Color.rgb((int) (sums[key][0] / c), (int) (sums[key][1] / c), (int) (sums[key][2] / c)), members[key]));
            }
        }
        return layers.toArray(new ColorLayer[0]);
    }

    /** Multiplies each layer's colour into the sketch: white paper takes the colour, dark lines stay dark. */
    public static Bitmap applyColorLayers(ColorLayer[] layers, Bitmap sketch) {
        int[] s = pixels(sketch);
        // out starts all zero, so a pixel that no layer names stays transparent black; layers from
        // a photo of the sketch's size cover every pixel.
        int[] out = new int[s.length];
        for (ColorLayer layer : layers) {
            int c = layer.color;
            for (int i : layer.pixels) {
                int v = gray(s[i]);
                // v is the sketch's grey in 0..255. For example, a layer red of 200 becomes
                // 200*128/255 = 100 at grey 128 and stays 200 at white.
                out[i] = Color.argb(Color.alpha(s[i]), Color.red(c) * v / 255, Color.green(c) * v / 255, Color.blue(c) * v / 255);
            }
        }
        return bitmap(out, sketch.getWidth(), sketch.getHeight());
    }

    /** The pencil's grain: each pixel darkened by up to a tenth, at random but the same each run. */
    public static Bitmap finishPencil(Bitmap bitmap) {
        int[] p = pixels(bitmap);
        // The fixed seed repeats one sequence, so images of the same size get the grain in the
        // same pattern.
        Random grain = new Random(7);
        for (int i = 0; i < p.length; i++) {
            // f lies in [0.9, 1.0); for example, 0.93 turns a red of 200 into 186. Alpha is kept.
            float f = 0.9f + 0.1f * grain.nextFloat();
            p[i] = Color.argb(Color.alpha(p[i]), (int) (Color.red(p[i]) * f), (int) (Color.green(p[i]) * f), (int) (Color.blue(p[i]) * f));
        }
        return bitmap(p, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Colour dodge of each channel by its own blurred inverse: a sketch that keeps the photo's colours. */
    public static Bitmap plainSketch(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] p = pixels(photo);
        int[] inverse = new int[p.length];
        // XOR with 0x00FFFFFF turns each of red, green and blue into 255 - v and leaves alpha as
        // it is.
        for (int i = 0; i < p.length; i++) inverse[i] = p[i] ^ 0x00FFFFFF;
        // Radius 8 gives a 17x17 box, which sets how far the shading spreads.
        int[] blurred = blurColor(inverse, width, height, 8);
        for (int i = 0; i < p.length; i++) {
            // Alpha is carried over unchanged.
            int out = p[i] & 0xFF000000;
            for (int shift = 0; shift < 24; shift += 8) {
                // Each channel is dodged by its own blurred inverse. In flat areas the blurred
                // value is near 255 - v, which pushes the result to white; for example, v=100 over
                // a blurred 150 gives 100*255/105 = 242.
                out |= dodge((p[i] >> shift) & 0xFF, (blurred[i] >> shift) & 0xFF) << shift;
            }
            p[i] = out;
        }
        return bitmap(p, width, height);
    }

    /** Unsharp mask: gives back the line sharpness that upscaling softened. */
    public static Bitmap processLargeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] p = pixels(bitmap);
        // Radius 2, a 5x5 box.
        int[] blurred = blurColor(p, width, height, 2);
        for (int i = 0; i < p.length; i++) {
            int out = p[i] & 0xFF000000;
            for (int shift = 0; shift < 24; shift += 8) {
                // The value plus its difference from the blur, clamped: for example, 120 beside a
                // blurred 100 becomes 140, and flat areas where both match stay as they are.
                out |= clamp(2 * ((p[i] >> shift) & 0xFF) - ((blurred[i] >> shift) & 0xFF)) << shift;
            }
            p[i] = out;
        }
        return bitmap(p, width, height);
    }

    /**
     * Row-major copy of every pixel, index y * width + x, as unpremultiplied ARGB ints.
     */
    static int[] pixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] p = new int[width * bitmap.getHeight()];
        bitmap.getPixels(p, 0, width, 0, 0, width, bitmap.getHeight());
        return p;
    }

    /**
     * p must hold width * height values in the layout that pixels returns.
     */
    static Bitmap bitmap(int[] p, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(p, 0, width, 0, 0, width, height);
        return bitmap;
    }

    static int gray(int color) {
        // Luma weights 0.299, 0.587 and 0.114 in integer thousandths; they sum to 1000, so the
        // result stays in 0..255, with white giving 255.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    static int clamp(int value) {
        // Pins curve and filter results into the channel range 0..255.
        return Math.max(0, Math.min(255, value));
    }

    static int dodge(int base, int blend) {
        // Computes base / (1 - blend) in 0..255 ints. A blend of 255 would divide by zero, so it
        // returns white directly. For example, base 60 with blend 50 gives 74, and with blend 200
        // gives min(255, 278) = 255.
        return blend >= 255 ? 255 : Math.min(255, base * 255 / (255 - blend));
    }

    /** Each pixel through the curve: its grey value into all three channels, or each channel alone. */
    static Bitmap mapChannels(Bitmap bitmap, int[] curve, boolean toGray) {
        int[] p = pixels(bitmap);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            // In grey mode all three channels take curve[gray(c)], which drops the colour but
            // keeps alpha.
            p[i] = toGray ? Color.argb(Color.alpha(c), curve[gray(c)], curve[gray(c)], curve[gray(c)])
                    : Color.argb(Color.alpha(c), curve[Color.red(c)], curve[Color.green(c)], curve[Color.blue(c)]);
        }
        return bitmap(p, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Box blur of the red, green and blue channels; alpha stays. */
    static int[] blurColor(int[] p, int width, int height, int radius) {
        int[] out = new int[p.length];
        // Alpha is copied first, and the colour channels are then ORed in.
        for (int i = 0; i < p.length; i++) out[i] = p[i] & 0xFF000000;
        int[] channel = new int[p.length];
        for (int shift = 0; shift < 24; shift += 8) {
            // Shifts 0, 8 and 16 pick blue, green and red in turn. The blurred averages stay in
            // 0..255, so ORing them back never touches another byte.
            for (int i = 0; i < p.length; i++) channel[i] = (p[i] >> shift) & 0xFF;
            int[] blurred = blur(channel, width, height, radius);
            for (int i = 0; i < p.length; i++) out[i] |= blurred[i] << shift;
        }
        return out;
    }

    /** Box blur of one channel, rows then columns, edges repeated. */
    static int[] blur(int[] values, int width, int height, int radius) {
        int[] rows = new int[values.length];
        int[] out = new int[values.length];
        blurLines(values, rows, width, height, radius, 1, width);
        blurLines(rows, out, height, width, radius, width, 1);
        return out;
    }

    /**
     * Sliding-window average along lines, each length samples long, where sample i of a line sits
     * at line*lineStep + i*step; positions past either end reuse the edge sample, so every output
     * averages exactly 2*radius+1 values.
     */
    private static void blurLines(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long sum = 0;
            // Primes the window for position 0, with indices below 0 clamped to the first sample;
            // for example, radius 2 sums s0 three times plus s1 and s2.
            for (int i = -radius; i <= radius; i++) sum += in[base + Math.max(0, Math.min(length - 1, i)) * step];
            for (int i = 0; i < length; i++) {
                // Integer division truncates the mean.
                out[base + i * step] = (int) (sum / (2 * radius + 1));
                // Slides the window one step by adding the sample that enters at i+radius+1 and
                // dropping the one that leaves at i-radius, both clamped to the line, so each step
                // costs the same whatever the radius.
                sum += in[base + Math.min(length - 1, i + radius + 1) * step] - in[base + Math.max(0, i - radius) * step];
            }
        }
    }
}
