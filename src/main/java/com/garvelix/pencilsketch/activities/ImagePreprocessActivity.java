/*
 * Loads an image from the launching intent's data URI with Glide, shows a prepared copy, and lets
 * the user rotate or flip it before passing it to ImageEditingActivity. The working image lives in
 * the static editedBitmap: the Glide callback fills it, and onClick replaces it with each
 * transform. hdWidth and hdHeight hold the loaded size and are swapped on each quarter turn so
 * they follow the orientation. Confirming from the menu copies the bitmap into
 * ImageEditingActivity.sourceBitmap, passes the size as extras, starts that screen and closes this
 * one after half a second. Each load failure shows an error toast and finishes.
 */
package com.garvelix.pencilsketch.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvelix.pencilsketch.R;

import java.util.Timer;
import java.util.TimerTask;

import imaging.BitmapTransforms;
import utils.BitmapUtils;

public class ImagePreprocessActivity extends AppCompatActivity {

    public ImageView imageView;
    /**
     * Taken from the Glide result before prepareBitmap runs, swapped on rotation, and sent to the
     * editor as hd_width and hd_height.
     */
    public int hdWidth;
    public int hdHeight;
    /**
     * Static, so it outlives this activity instance. It is null until Glide delivers the image,
     * which is why onClick and the menu check it before use.
     */
    public static Bitmap editedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preprocess);
        imageView = findViewById(R.id.bitmapView);
        Intent intent = getIntent();
        Uri intentUri = intent.getData();
        // A launch without a data URI leaves nothing to edit, so the error is shown and the screen
        // closes.
        if (intentUri != null) {
            loadImage(intentUri);
        } else {
            Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public final void loadImage(Uri intentUri) {
        // Glide decodes off the main thread, and with(this) ties the request to this activity's
        // lifecycle; the callbacks below then run on the main thread.
        Glide
            .with(this)
            .asBitmap()
            .load(intentUri)
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource == null) {
                        Toast.makeText(ImagePreprocessActivity.this, getString(R.string.error_message), Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    // The size is read before prepareBitmap, so the extras carry the loaded
                    // dimensions rather than those of the displayed copy.
                    hdWidth = resource.getWidth();
                    hdHeight = resource.getHeight();
                    editedBitmap = BitmapUtils.prepareBitmap(resource);
                    imageView.setImageBitmap(editedBitmap);
                }

                // Left empty, so the image already shown stays in place when Glide clears the
                // load.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    Toast.makeText(ImagePreprocessActivity.this, getString(R.string.error_message), Toast.LENGTH_LONG).show();
                    finish();
                }
            });
    }

    public void onClick(View view) {
        // Button taps are ignored until the image has loaded; an id not listed here just
        // redisplays the current bitmap.
        if (editedBitmap != null) {
            switch (view.getId()) {
                case R.id.buttonLeftRotate:
                    editedBitmap = BitmapTransforms.rotate(editedBitmap, -90);
                    // A quarter turn in either direction exchanges width and height: a 4000x3000
                    // load becomes 3000x4000. Flips leave them unchanged.
                    swapDimensions();
                    break;
                case R.id.buttonRightRotate:
                    editedBitmap = BitmapTransforms.rotate(editedBitmap, 90);
                    swapDimensions();
                    break;
                case R.id.buttonFlipHorizontal:
                    editedBitmap = BitmapTransforms.flip(editedBitmap, 1);
                    break;
                case R.id.buttonFlipVertical:
                    editedBitmap = BitmapTransforms.flip(editedBitmap, 2);
                    break;
            }
            imageView.setImageBitmap(editedBitmap);
        }
    }

    public final void swapDimensions() {
        int temp = hdWidth;
        hdWidth = hdHeight;
        hdHeight = temp;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_preprocess, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_check) {
            if (editedBitmap != null && !editedBitmap.isRecycled()) {
                // The editor receives a mutable ARGB_8888 copy through its static field, so edits
                // there do not change editedBitmap.
                ImageEditingActivity.sourceBitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Intent intent = new Intent(ImagePreprocessActivity.this, ImageEditingActivity.class);
                intent.putExtra("hd_width", hdWidth);
                intent.putExtra("hd_height", hdHeight);
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
            // The timer closes this screen 500 ms later whether or not the editor was started, and
            // finish is called from the timer's thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ImagePreprocessActivity.this.finish();
                }
            }, 500);
            return true;
        } else if (id == android.R.id.home) {
            ImagePreprocessActivity.this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
