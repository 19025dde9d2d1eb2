/*
 * A holder filled by extractColorLayers and read by applyColorLayers; the array is stored as
 * given, not copied.
 */
package model;

/**
 * One colour of a photo and the pixels it covers, as indices into the photo's pixel array
 * (y * width + x).
 */
public class ColorLayer {

    public final int color;
    public final int[] pixels;

    public ColorLayer(int color, int[] pixels) {
        this.color = color;
        this.pixels = pixels;
    }
}
