/*
 * Shows a static source bitmap, turns it into one of six sketch styles in color or gray on
 * background tasks, and lets a seek bar blend the result back toward the source. Each filter task
 * runs its own pipeline in doInBackground, and their shared base class stores the result in
 * currentBitmap, shows it and moves the seek bar to its end. The save, share and editor tasks read
 * the bitmap now on screen, rescale it to the HD size from the launching intent for premium users,
 * and write it through ImageStorage. They record what they write so the back button can delete it.
 * sourceBitmap must be set before this activity is created, or onCreate finishes it at once.
 */
package com.garvelix.pencilsketch.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;
import com.garvelix.pencilsketch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialogs.PromptDialog;
import helpers.StartupHelper;
import imaging.BitmapProcessor;
import imaging.LineFilter;
import imaging.SketchFilter;
import model.ColorLayer;
import utils.AppPreferences;
import utils.ImageStorage;
import utils.UiHelper;

public class ImageEditingActivity extends Activity {
    public ImageView bitmapView;
    public ProgressDialog sketchDialog;
    public ProgressDialog processingDialog;
    public SeekBar seekBar;
    public RadioGroup sketchOptions;

    /**
     * Static, so it is set from outside before launch. Every filter task and the seek bar read it,
     * and nothing here changes it. onCreate and onResume both finish the activity when it is null.
     */
    public static Bitmap sourceBitmap;
    /**
     * The last full-strength filter result, which the seek bar blends toward. It stays null until
     * the first filter task finishes, so seek bar moves before then change nothing.
     */
    public Bitmap currentBitmap;
    /**
     * Output size for premium saves, read from the "hd_width"/"hd_height" extras and defaulting to
     * the source size. Both tasks also test it against the 1800 threshold.
     */
    public int hdWidth;
    public int hdHeight;

    /**
     * Filled from sourceBitmap by the first color task that needs it, then reused by later ones.
     * AsyncTask.execute runs tasks one at a time on the default serial executor, so the null check
     * and the assignment in different tasks do not overlap.
     */
    public ColorLayer[] cachedLayers;

    /**
     * Every URI or file written while this activity is open is recorded here so onBackPressed can
     * delete it. Both are synchronized, as the save tasks add to them on their worker threads.
     */
    public List<Uri> savedUris;
    /**
     * Before Android Q only files are recorded here; from Q on only URIs go into savedUris.
     */
    public List<File> savedFiles;
    /**
     * Static flag that, while false, lets the save button offer the prompt dialog. onBackPressed
     * resets it to false.
     */
    public static boolean saved;
    /**
     * Passed to startActivityForResult and checked in onActivityResult to recognise the editor's
     * result.
     */
    public final int requestCode = 100;

    /**
     * Writes the image now on screen. Pass true to save it, or false to write a temporary copy
     * that is deleted on back and handed to ShareActivity.
     */
    public class SaveImageTask extends AsyncTask<Boolean, Integer, Boolean> {
        /**
         * Captured in onPreExecute on the UI thread, so doInBackground reads a plain bitmap and
         * never touches the view.
         */
        public Bitmap image;
        /**
         * Set only by a temporary write that succeeded. When it is non-null, onPostExecute opens
         * ShareActivity with it.
         */
        public Uri sharedUri;

        public SaveImageTask() {
        }

        @Override
        public Boolean doInBackground(Boolean... booleans) {
            boolean saveTo = booleans[0];

            if (image != null) {
                // Non-premium users get the displayed bitmap at its current size; premium users
                // get it scaled to hdWidth × hdHeight.
                Bitmap output = (AppPreferences.isPremium(ImageEditingActivity.this)) ? Bitmap.createScaledBitmap(image, hdWidth, hdHeight, true) : image;

                // The test uses the HD size even when no scaling happened. For example, 2400 ×
                // 1600 gives min 1600, which is not over 1800, so the image is left as is; 3000 ×
                // 2000 gives 2000 and goes through processLargeBitmap.
                output = (Math.min(hdWidth, hdHeight) > 1800) ? BitmapProcessor.processLargeBitmap(output) : output;

                // The result is true only when the storage call returned a non-null URI or file;
                // that drives the toast in onPostExecute.
                if (saveTo) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        return (ImageStorage.saveToMediaStore(ImageEditingActivity.this, output, getString(R.string.folder_name)) != null);
                    else
                        return (ImageStorage.saveToFile(ImageEditingActivity.this, output, getString(R.string.folder_name), true) != null);
                } else {
                    // Temporary copies are recorded for deletion on back, and sharedUri is kept
                    // for ShareActivity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Uri uri = ImageStorage.saveTempToMediaStore(ImageEditingActivity.this, output, getString(R.string.folder_name));
                        if (uri != null) {
                            savedUris.add(uri);
                            sharedUri = uri;
                        }
                    } else {
                        File file = ImageStorage.saveTempToFile(ImageEditingActivity.this, output, getString(R.string.folder_name));
                        if (file != null) {
                            savedFiles.add(file);
                            sharedUri = Uri.fromFile(file);
                        }
                    }
                }
            }
            // Reached by the share path and when image is null, so no save toast is shown; success
            // there shows instead as ShareActivity opening.
            return false;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // Dismissed whenever it is showing, though onPreExecute shows it only for premium
            // users.
            if (processingDialog.isShowing()) {
                processingDialog.dismiss();
            }
            if (success) {
                Toast.makeText(ImageEditingActivity.this, getString(R.string.save_message), Toast.LENGTH_SHORT).show();
            }
            if (sharedUri != null) {
                startActivity(new Intent(ImageEditingActivity.this, ShareActivity.class).setData(sharedUri));
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            if (!processingDialog.isShowing() && AppPreferences.isPremium(ImageEditingActivity.this))
                processingDialog.show();
            // The cast holds as long as the view's content is set only through setImageBitmap, as
            // onCreate, the filter tasks and the seek bar do.
            image = ((BitmapDrawable) bitmapView.getDrawable()).getBitmap();
        }
    }

    /**
     * Writes the displayed image as a normal save, then opens the photo editor activity on it for
     * a result.
     */
    public class OpenInEditorTask extends AsyncTask<Void, Integer, Uri> {
        public Bitmap image;

        public OpenInEditorTask() {
        }

        @Override
        public Uri doInBackground(Void... voids) {
            if (image == null) return null;

            Bitmap output = (AppPreferences.isPremium(ImageEditingActivity.this)) ? Bitmap.createScaledBitmap(image, hdWidth, hdHeight, true) : image;

            output = (Math.min(hdWidth, hdHeight) > 1800) ? BitmapProcessor.processLargeBitmap(output) : output;

            Uri uri = null;
            // Uses the permanent save methods, not the temporary ones, yet still records the
            // output so onBackPressed deletes it. Before Q, saveToFile gets false here, while the
            // save button passes true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = ImageStorage.saveToMediaStore(ImageEditingActivity.this, output, getString(R.string.folder_name));
                if (uri != null) {
                    savedUris.add(uri);
                }
            } else {
                File file = ImageStorage.saveToFile(ImageEditingActivity.this, output, getString(R.string.folder_name), false);
                if (file != null) {
                    uri = Uri.fromFile(file);
                    savedFiles.add(file);
                }
            }
            return uri;
        }

        @Override
        public void onPostExecute(Uri uri) {
            super.onPostExecute(uri);

            if (processingDialog.isShowing()) {
                processingDialog.dismiss();
            }
            // With no URI the dialog is dismissed and nothing opens.
            if (uri != null) {
                Intent intent = new Intent(ImageEditingActivity.this, DsPhotoEditorActivity.class);
                intent.setData(uri);
                intent.putExtra("ds_photo_editor_api_key", "");
                intent.putExtra("ds_photo_editor_output_directory", getString(R.string.folder_name));
                // The result comes back to onActivityResult, which forwards the edited image to
                // ShareActivity.
                startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            image = ((BitmapDrawable) bitmapView.getDrawable()).getBitmap();
            if (!processingDialog.isShowing() && AppPreferences.isPremium(ImageEditingActivity.this))
                processingDialog.show();
        }
    }

    /**
     * Subclasses only supply doInBackground, which reads sourceBitmap. Dialog handling and showing
     * the result are shared here.
     */
    public abstract class FilterTask extends AsyncTask<Void, Integer, Bitmap> {

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if (sketchDialog.isShowing()) {
                sketchDialog.dismiss();
            }
            currentBitmap = bitmap;
            // Set directly because setProgress fires the listener only when the value changes. If
            // the bar is already at its maximum, no callback comes and this line alone shows the
            // new result.
            bitmapView.setImageBitmap(bitmap);
            // When the bar moves, the listener blends with weight max/max = 1.0, so the full
            // result stays on screen.
            seekBar.setProgress(seekBar.getMax());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // onClick sets this dialog's message to the gray or color text just before executing
            // the task.
            if (!sketchDialog.isShowing())
                sketchDialog.show();
        }
    }

    /**
     * Pencil style: sketch at 80 and 3.0f, threshold, tint with the cached color layers, then
     * finishPencil. PencilGrayTask is the same without the color layers.
     */
    public class PencilColorTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap brightness = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 80, 3.0f);
            if (cachedLayers == null) {
                cachedLayers = BitmapProcessor.extractColorLayers(sourceBitmap);
            }
            Bitmap sketchBitmap = SketchFilter.threshold(brightness);

            Bitmap result = BitmapProcessor.applyColorLayers(cachedLayers, sketchBitmap);

            return BitmapProcessor.finishPencil(result);
        }

    }

    public class PencilGrayTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap brightness = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 80, 3.0f);
            Bitmap sketchBitmap = SketchFilter.threshold(brightness);

            return BitmapProcessor.finishPencil(sketchBitmap);
        }
    }

    /**
     * Sketch style: sketch at 30, edge detection on that output, then smoothing. The color version
     * also applies the cached layers.
     */
    public class SketchColorTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap brightness = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 30, 3.0f);
            if (cachedLayers == null) {
                cachedLayers = BitmapProcessor.extractColorLayers(sourceBitmap);
            }
            Bitmap sketchBitmap = LineFilter.smooth(SketchFilter.detectEdges(brightness));
            return BitmapProcessor.applyColorLayers(cachedLayers, sketchBitmap);
        }
    }

    public class SketchGrayTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap brightness = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 30, 3.0f);
            return LineFilter.smooth(SketchFilter.detectEdges(brightness));
        }
    }

    /**
     * Doodle style detects edges on the source directly, with no sketch step, then thickens the
     * lines and applies finishDoodle.
     */
    public class DoodleColorTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap edges = SketchFilter.detectEdges(sourceBitmap);
            if (cachedLayers == null) {
                cachedLayers = BitmapProcessor.extractColorLayers(sourceBitmap);
            }
            Bitmap result = SketchFilter.finishDoodle(SketchFilter.thickenLines(edges));
            return BitmapProcessor.applyColorLayers(cachedLayers, result);
        }
    }

    public class DoodleGrayTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap edges = SketchFilter.detectEdges(sourceBitmap);
            return SketchFilter.finishDoodle(SketchFilter.thickenLines(edges));
        }
    }

    /**
     * Paint style: sketch at 40, edges, smoothing, blended with the source at 0.5, then
     * adjustLevels(-75, 100). The gray version blends at 0.6 and ends with toGray(…, false).
     */
    public class PaintColorTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap brightness = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 40, 3.0f);
            Bitmap result = LineFilter.smooth(SketchFilter.detectEdges(brightness));

            return BitmapProcessor.adjustLevels(BitmapProcessor.blend(sourceBitmap, result, 0.5f), -75, 100);
        }
    }


    public class PaintGrayTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap brightness = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 40, 3.0f);
            Bitmap result = LineFilter.smooth(SketchFilter.detectEdges(brightness));

            result = BitmapProcessor.blend(sourceBitmap, result, 0.6f);
            result = BitmapProcessor.adjustLevels(result, -75, 100);
            return SketchFilter.toGray(ImageEditingActivity.this, result, false);
        }
    }

    /**
     * Draw style: sketch at 100, threshold, clearBackground, laid over a cross-hatch texture,
     * blended with the source at 0.5, then adjustLevels(-30, 30). DrawGrayTask stops once the
     * texture is combined.
     */
    public class DrawColorTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            if (cachedLayers == null) {
                cachedLayers = BitmapProcessor.extractColorLayers(sourceBitmap);
            }
            Bitmap result = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 100, 3.0f);

            result = SketchFilter.threshold(result);
            result = SketchFilter.clearBackground(result);

            // Lay the sketch lines over the cross-hatch texture
            Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.cross_hatch_mask_dark);
            // Scaled to the sketch's exact size, so drawing at 0,0 covers the whole texture
            // one-to-one.
            mask = Bitmap.createScaledBitmap(mask, result.getWidth(), result.getHeight(), true);
            // Canvas needs a mutable bitmap, so a mutable copy is drawn into rather than the
            // decoded resource.
            Bitmap bitmap = mask.copy(mask.getConfig(), true);
            // A null paint draws source-over, so the texture shows through only as far as the
            // sketch's pixels are transparent.
            new Canvas(bitmap).drawBitmap(result, 0, 0, null);

            bitmap = BitmapProcessor.blend(sourceBitmap, bitmap, 0.5f);
            return BitmapProcessor.adjustLevels(bitmap, -30, 30);

        }
    }

    public class DrawGrayTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap result = SketchFilter.sketch(ImageEditingActivity.this, sourceBitmap, 100, 3.0f);
            result = SketchFilter.threshold(result);
            result = SketchFilter.clearBackground(result);

            Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.cross_hatch_mask_dark);
            mask = Bitmap.createScaledBitmap(mask, result.getWidth(), result.getHeight(), true);
            Bitmap bitmap = mask.copy(mask.getConfig(), true);
            new Canvas(bitmap).drawBitmap(result, 0, 0, null);
            return bitmap;
        }
    }

    /**
     * Plain style uses plainSketch alone; the gray version passes true to toGray, where the paint
     * style passes false.
     */
    public class PlainColorTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            return BitmapProcessor.plainSketch(sourceBitmap);
        }
    }

    public class PlainGrayTask extends FilterTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap sketch = BitmapProcessor.plainSketch(sourceBitmap);
            return SketchFilter.toGray(ImageEditingActivity.this, sketch, true);
        }
    }


    public final void setupSeekBar() {
        seekBar = findViewById(R.id.sketchSeekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentBitmap != null) {
                    // The weight is progress over max; with max 100 and progress 25 it is 0.25.
                    // Each move blends again from the unchanged currentBitmap, so dragging back
                    // restores the full result.
                    Bitmap bitmap = BitmapProcessor.blend(sourceBitmap, currentBitmap, 1.0f * progress / seekBar.getMax());
                    bitmapView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter shadows the field, hence this.requestCode. Only results from the editor
        // started by OpenInEditorTask go on to ShareActivity.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            Intent intent = new Intent(this, ShareActivity.class);
            Uri uri = data.getData();
            if (uri != null) {
                intent.setData(uri);
                startActivity(intent);
            } else {
                // The editor returned OK without a URI, so only the save message is shown.
                Toast.makeText(this, getString(R.string.save_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The version split matches where the tasks record items: URIs from Q on, files
            // before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Copying first takes the synchronized list's lock once inside the ArrayList
                // constructor, so a task still adding items does not disturb the loop.
                for (Uri uri : new ArrayList<>(savedUris)) {
                    getContentResolver().delete(uri, null, null);
                }
            } else {
                for (File file : new ArrayList<>(savedFiles)) {
                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }

        if (saved)
            saved = false;
        super.onBackPressed();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonEffects:
                new OpenInEditorTask().execute();
                break;

            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.buttonSave:
                // The save runs asynchronously; the prompt is decided and shown at once, not after
                // the save completes.
                new SaveImageTask().execute(true);
                if (!saved && AppPreferences.shouldShowPrompt(ImageEditingActivity.this)) {
                    new PromptDialog(ImageEditingActivity.this).show();
                    AppPreferences.setPromptShown(ImageEditingActivity.this);
                }
                break;
            case R.id.buttonShare:
                new SaveImageTask().execute(false);
                break;
            // The checked radio button picks the task in the order draw, pencil, sketch, paint,
            // doodle. Any other id, including -1 when none is checked, falls through to the plain
            // task.
            case R.id.buttonGray:
                sketchDialog.setMessage(getString(R.string.loading_indicator_black_white));
                ((sketchOptions.getCheckedRadioButtonId() == R.id.radio_draw) ? new DrawGrayTask() :
                        (sketchOptions.getCheckedRadioButtonId() == R.id.radio_pencil) ? new PencilGrayTask() :
                                (sketchOptions.getCheckedRadioButtonId() == R.id.radio_sketch) ? new SketchGrayTask() :
                                        (sketchOptions.getCheckedRadioButtonId() == R.id.radio_paint) ? new PaintGrayTask() :
                                                (sketchOptions.getCheckedRadioButtonId() == R.id.radio_doodle) ?
                                                        new DoodleGrayTask() : new PlainGrayTask()).execute();
                break;
            // Same selection as the gray button, using the color variants.
            case R.id.buttonColor:
                sketchDialog.setMessage(getString(R.string.loading_indicator_color));
                ((sketchOptions.getCheckedRadioButtonId() == R.id.radio_draw) ? new DrawColorTask() :
                        (sketchOptions.getCheckedRadioButtonId() == R.id.radio_pencil) ? new PencilColorTask() :
                                (sketchOptions.getCheckedRadioButtonId() == R.id.radio_sketch) ? new SketchColorTask() :
                                        (sketchOptions.getCheckedRadioButtonId() == R.id.radio_paint) ? new PaintColorTask() :
                                                (sketchOptions.getCheckedRadioButtonId() == R.id.radio_doodle) ?
                                                        new DoodleColorTask() : new PlainColorTask()).execute();
                break;
            case R.id.buttonAdFree:
                UiHelper.openAdFree(ImageEditingActivity.this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_editing);

        // Without a source bitmap there is nothing to filter, so the activity closes and the rest
        // of setup is skipped.
        if (sourceBitmap == null) {
            Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_LONG).show();
            finish();
        } else {
            StartupHelper.start(this, ImageEditingActivity::doNothing);
            // Synchronized because the save tasks add to these lists from worker threads while
            // onBackPressed reads them on the UI thread.
            savedFiles = Collections.synchronizedList(new ArrayList<>());
            savedUris = Collections.synchronizedList(new ArrayList<>());

            Bundle bundle = getIntent().getExtras();
            hdWidth = (bundle != null) ? bundle.getInt("hd_width", sourceBitmap.getWidth()) : sourceBitmap.getWidth();
            hdHeight = (bundle != null) ? bundle.getInt("hd_height", sourceBitmap.getHeight()) : sourceBitmap.getHeight();

            sketchOptions = findViewById(R.id.sketch_option);
            // Its message is replaced on each gray or color press in onClick.
            sketchDialog = UiHelper.createProgressDialog(ImageEditingActivity.this, "Sketching...", ProgressDialog.STYLE_SPINNER, false);
            processingDialog = UiHelper.createProgressDialog(ImageEditingActivity.this, getString(R.string.loading_indicator_processing), ProgressDialog.STYLE_HORIZONTAL, false);
            bitmapView = findViewById(R.id.bitmapView);
            // The source stays on screen until a filter task replaces it.
            bitmapView.setImageBitmap(sourceBitmap);
            setupSeekBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Premium users get no ad-free button.
        if (AppPreferences.isPremium(this)) {
            findViewById(R.id.buttonAdFree).setVisibility(View.GONE);
        }

        // Checked again on each resume, so the activity closes if the static bitmap has been
        // cleared meanwhile.
        if (sourceBitmap == null) {
            Toast.makeText(this, getString(R.string.no_photo_selected), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Empty callback handed to StartupHelper.start in onCreate.
     */
    public static void doNothing() {

    }
}
