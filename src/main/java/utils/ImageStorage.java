/*
 * Two write paths lie behind the public methods: insert goes through MediaStore, and write creates
 * a file directly under the public Pictures folder. The public methods only choose the path and
 * the name prefix, sketch_ or temp_. Both paths compress at JPEG quality 95 and remove what they
 * created when compress reports failure.
 */
package utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps as JPEG images into Pictures/folder: through MediaStore from Android 10, as files
 * before. A temporary copy differs only in its name; its caller deletes it. Each returns null when
 * nothing could be written.
 */
public final class ImageStorage {

    private ImageStorage() {
    }

    public static Uri saveToMediaStore(Context context, Bitmap bitmap, String folder) {
        return insert(context, bitmap, folder, "sketch_");
    }

    public static Uri saveTempToMediaStore(Context context, Bitmap bitmap, String folder) {
        return insert(context, bitmap, folder, "temp_");
    }

    /** scan tells the media scanner, so that the gallery shows the image. */
    public static File saveToFile(Context context, Bitmap bitmap, String folder, boolean scan) {
        File file = write(bitmap, folder, "sketch_");
        if (file != null && scan) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        return file;
    }

    public static File saveTempToFile(Context context, Bitmap bitmap, String folder) {
        return write(bitmap, folder, "temp_");
    }

    private static Uri insert(Context context, Bitmap bitmap, String folder, String prefix) {
        ContentValues values = new ContentValues();
        // A millisecond timestamp after the prefix keeps the names of separate saves apart.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, prefix + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH places the entry in Pictures/folder; MediaStore accepts this column only
        // from Android 10.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // null when the resolver refused to create the new row.
        if (uri == null) return null;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) return uri;
        } catch (IOException ignored) {
        }
        // Reached when the stream was null, compress failed or writing threw; deleting the row
        // leaves no empty entry behind.
        resolver.delete(uri, null, null);
        return null;
    }

    private static File write(Bitmap bitmap, String folder, String prefix) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        try {
            // The mkdirs result is not checked; if the folder is still missing, createTempFile
            // throws IOException and the method returns null.
            dir.mkdirs();
            // createTempFile puts a random number between the prefix and .jpg and only returns a
            // newly created file, so two saves never share a name.
            File file = File.createTempFile(prefix, ".jpg", dir);
            try (OutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) return file;
            }
            // Only a failed compress reaches here, after try-with-resources has already closed the
            // stream.
            file.delete();
        } catch (IOException ignored) {
        }
        return null;
    }
}
