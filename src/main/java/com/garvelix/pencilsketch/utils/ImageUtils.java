/*
 * Bitmap helpers for the frames screen. decodeFrame loads a frame drawable at a reduced sample
 * size, and overlay draws it over the photo. shareImage and saveImage hand the result to
 * ImageStorage as a temporary or a kept JPEG in the folder named by R.string.folder_name.
 * shareImage builds its URI through FileProvider, so the temporary file must lie in a path that
 * the provider exposes.
 */
package com.garvelix.pencilsketch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.garvelix.pencilsketch.R;

import java.io.File;

import utils.ImageStorage;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** Decodes a frame drawable, halved while it stays at least as large as the given sides. */
    public static Bitmap decodeFrame(Resources resources, int id, int shortSide, int longSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);
        int frameShort = Math.min(options.outWidth, options.outHeight);
        int frameLong = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still covers both sides. For example, a
        // 2000x3000 frame for a 500x800 slot: 1000>=500 and 1500>=800 gives 2, then 500>=500 but
        // 750<800 stops, so the frame decodes at 1000x1500.
        while (frameShort / (2 * options.inSampleSize) >= shortSide && frameLong / (2 * options.inSampleSize) >= longSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, id, options);
    }

    /** The frame drawn over a copy of the photo, stretched to the photo's size. */
    public static Bitmap overlay(Bitmap photo, Bitmap frame) {
        // The copy is mutable and ARGB_8888 so a Canvas can draw on it; the photo passed in is
        // left untouched.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        // A null source rect takes the whole frame, and the destination rect stretches it to the
        // photo's full size whatever the aspect ratio; the filter flag smooths the scaling.
        new Canvas(result).drawBitmap(frame, null, new Rect(0, 0, result.getWidth(), result.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Writes the bitmap to a temporary file and offers it to share; the file, or null. */
    public static File shareImage(Activity activity, Bitmap bitmap) {
        File file = saveTempBitmap(activity, bitmap);
        if (file == null) return null;
        // The authority is the package name plus .fileprovider and must match the app's declared
        // provider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)));
        return file;
    }

    /** Saves into the app's folder and tells the media scanner; true when written. */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        // The true flag asks ImageStorage to notify the media scanner once the file is written.
        return ImageStorage.saveToFile(context, bitmap, context.getString(R.string.folder_name), true) != null;
    }

    /** A temporary file in the app's folder, or null. */
    public static File saveTempBitmap(Context context, Bitmap bitmap) {
        return ImageStorage.saveTempToFile(context, bitmap, context.getString(R.string.folder_name));
    }
}
