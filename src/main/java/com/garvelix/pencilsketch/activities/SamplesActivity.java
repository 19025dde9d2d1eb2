/*
 * Shows twelve sample images as image buttons, each loaded through Picasso and downscaled when its
 * longer side reaches the display's longer side. Tapping a sample writes the bitmap it shows to a
 * file through ImageUtils, remembers that file, and opens ImagePreprocessActivity with the file's
 * URI. The remembered files are deleted when back is pressed. The download action runs an
 * AsyncTask that collects every button's bitmap on the UI thread, saves them with ImageStorage in
 * the background, has the media scanner index them, then shows a message and hides the action.
 */
package com.garvelix.pencilsketch.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.garvelix.pencilsketch.R;
import com.garvelix.pencilsketch.utils.ImageUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import utils.ImageStorage;
import utils.UiHelper;

public class SamplesActivity extends AppCompatActivity {

    /**
     * Files written by sample taps, kept so onBackPressed can delete them.
     */
    private ArrayList<File> savedFiles;
    /**
     * Paired by index with sampleDrawableIds: entry i of one belongs to entry i of the other, and
     * loops run over this array's length, so both arrays must keep the same order and length.
     */
    private int[] sampleButtonIds = {
            R.id.sample_1, R.id.sample_2, R.id.sample_3, R.id.sample_4, R.id.sample_5, R.id.sample_6,
            R.id.sample_7, R.id.sample_8, R.id.sample_9, R.id.sample_10, R.id.sample_11, R.id.sample_12
    };
    private int[] sampleDrawableIds = {
            R.drawable.sample_1, R.drawable.sample_2, R.drawable.sample_3, R.drawable.sample_4, R.drawable.sample_5,
            R.drawable.sample_6, R.drawable.sample_7, R.drawable.sample_8, R.drawable.sample_9, R.drawable.sample_10,
            R.drawable.sample_11, R.drawable.sample_12
    };
    /**
     * Stays null until onCreateOptionsMenu runs.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samples);

        setupAdView();

        savedFiles = new ArrayList<>();

        loadSamplePreviews();
    }

    private void setupAdView() {
        final NativeExpressAdView adView = findViewById(R.id.nativeAdView);
        // A failed ad load collapses the view with GONE, so no empty space is left in the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }
        });

        AdRequest request = new AdRequest.Builder().build();

        adView.loadAd(request);
    }

    private void loadSamplePreviews() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The longer screen side bounds both orientations, e.g. a 1080x1920 display gives 1920.
        int maxReqWidth = Math.max(size.x, size.y);
        int width;
        int height;
        for (int i = 0; i < this.sampleButtonIds.length; i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated, so twelve full-size decodes are avoided.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), this.sampleDrawableIds[i], options);
            width = options.outWidth;
            height = options.outHeight;
            ImageButton button = findViewById(this.sampleButtonIds[i]);
            // Only images whose longer side is at least the bound are resized; smaller ones load
            // at their own size.
            if (Math.max(width, height) >= maxReqWidth) {
                Point scaledSize = computeScaledSize(width, height, maxReqWidth);
                Picasso.with(this).load(this.sampleDrawableIds[i])
                        .resize(scaledSize.x, scaledSize.y).into(button);
            } else {
                Picasso.with(this).load(this.sampleDrawableIds[i]).into(button);
            }
        }
    }

    private Point computeScaledSize(int width, int height, int maxReqWidth) {
        int reqWidth, reqHeight;
        // The longer side becomes maxReqWidth and the other keeps the aspect ratio, e.g. 3000x2000
        // with 1920 gives 1920x1280. A square image takes the else branch and comes out
        // maxReqWidth on both sides.
        if (width > height) {
            reqWidth = maxReqWidth;
            reqHeight = (int) ((1.0 * height / width) * reqWidth);
        } else {
            reqHeight = maxReqWidth;
            reqWidth = (int) ((1.0 * width / height) * reqHeight);
        }

        return new Point(reqWidth, reqHeight);
    }

    public void onClick(View view) {
        // Relies on the tapped button holding a BitmapDrawable, and sends the bitmap as shown,
        // which may be the downscaled one rather than the full resource.
        File sampleFile = ImageUtils.saveTempBitmap(this, ((BitmapDrawable) ((ImageButton) view).getDrawable()).getBitmap());
        // A null file means saving failed, so nothing is tracked or opened.
        if (sampleFile != null) {
            savedFiles.add(sampleFile);
            startActivity(new Intent(this, ImagePreprocessActivity.class).setData(Uri.fromFile(sampleFile)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_samples, menu);

        //Keep a reference so we can hide the menu item later
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_download:
                DownloadAsyncTask task = new DownloadAsyncTask();
                task.execute();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        //Clean up the files we saved
        for (int i = 0; i < savedFiles.size(); i++) {
            File file = savedFiles.get(i);
            file.delete();
        }
        super.onBackPressed();
    }

    private class DownloadAsyncTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;
        private ArrayList<Bitmap> bitmaps;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = UiHelper.createProgressDialog(SamplesActivity.this, getString(R.string.loading_indicator_downloading), ProgressDialog.STYLE_SPINNER, false);
            this.progressDialog.show();

            // The bitmaps are read here because onPreExecute runs on the UI thread, where views
            // may be touched; doInBackground then reads only this list.
            this.bitmaps = new ArrayList<>();
            for (int i = 0; i < sampleButtonIds.length; i++) {
                ImageButton button = findViewById(sampleButtonIds[i]);
                Bitmap bitmap = ((BitmapDrawable)button.getDrawable()).getBitmap();
                bitmaps.add(bitmap);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<String> filePaths = new ArrayList<>();
            ArrayList<String> mimeTypes = new ArrayList<>();
            // Index i into bitmaps matches the button order captured in onPreExecute.
            for (int i = 0; i < sampleButtonIds.length; i++) {
                File sampleFile = ImageStorage.saveToFile(SamplesActivity.this,
                        bitmaps.get(i),
                        getString(R.string.samples_folder_name),
                        false
                );

                // Failed saves are skipped in both lists together, so paths and MIME types stay
                // the same length and aligned for scanFile.
                if (sampleFile != null) {
                    filePaths.add(sampleFile.getAbsolutePath());
                    mimeTypes.add("image/jpeg");
                }
            }

            String[] pathsArray = filePaths.toArray(new String[filePaths.size()]);
            String[] mimeTypesArray = mimeTypes.toArray(new String[mimeTypes.size()]);
            // The callback is null, so the scan result is not awaited and the task returns right
            // after requesting it.
            MediaScannerConnection.scanFile(SamplesActivity.this, pathsArray, mimeTypesArray, null);
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(SamplesActivity.this);
            builder.setMessage(getString(R.string.samples_save_message));
            builder.setTitle(getString(R.string.samples_title));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // Hiding the action stops the samples being saved again, and depends on menu having
            // been set by onCreateOptionsMenu.
            menu.findItem(R.id.action_download).setVisible(false);
        }
    }
}
