/*
 * Shows the edited photo from ImagePreprocessActivity.editedBitmap, overlays a chosen frame on it
 * in the background, and shares or saves whatever bitmap the image view currently holds. onClick
 * maps the tapped view's id to a frame drawable, shows the progress dialog and starts
 * FrameProcessTask. That task decodes the frame sized to the screen and overlays it on
 * editedBitmap off the UI thread, then dismisses the dialog and displays the result. Each frame is
 * laid on editedBitmap, not on the image view's current bitmap. Files returned by sharing are
 * collected and deleted when back is pressed.
 */
package com.garvelix.pencilsketch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvelix.pencilsketch.activities.ImagePreprocessActivity;
import com.garvelix.pencilsketch.utils.AdState;
import com.garvelix.pencilsketch.utils.ImageUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import utils.UiHelper;

public class PhotoFrameActivity extends Activity {
	
	private ImageView imageView;
	/**
	 * Files produced by sharing from this activity, kept so they can be deleted on back.
	 */
	private ArrayList<File> selectedFiles;
	private ProgressDialog progressDialog;
	
	/**
	 * Attaches a listener given this activity and the view, then requests a banner ad into the
	 * layout's adView.
	 */
	private void setupAds() {
		AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new AdViewListener(this, adView));

        // Initiate an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        adView.loadAd(adRequest);
	}
	
	@Override
	public void onBackPressed() {
		// Deletes each file produced by sharing before the activity finishes.
		for (int i = 0; i < selectedFiles.size(); ++i)
			selectedFiles.get(i).delete();
		super.onBackPressed();
	}
	
	public void onClick(View view) {
		int photoFrame;

		// Any view id other than frame_2 to frame_14 falls to the default and selects frame_1.
		switch (view.getId()) {
		case R.id.frame_2:
			photoFrame = R.drawable.frame_2;
			break;
		case R.id.frame_3:
			photoFrame = R.drawable.frame_3;
			break;
		case R.id.frame_4:
			photoFrame = R.drawable.frame_4;
			break;
		case R.id.frame_5:
			photoFrame = R.drawable.frame_5;
			break;
		case R.id.frame_6:
			photoFrame = R.drawable.frame_6;
			break;
		case R.id.frame_7:
			photoFrame = R.drawable.frame_7;
			break;
		case R.id.frame_8:
			photoFrame = R.drawable.frame_8;
			break;
		case R.id.frame_9:
			photoFrame = R.drawable.frame_9;
			break;
		case R.id.frame_10:
			photoFrame = R.drawable.frame_10;
			break;
		case R.id.frame_11:
			photoFrame = R.drawable.frame_11;
			break;
		case R.id.frame_12:
			photoFrame = R.drawable.frame_12;
			break;
		case R.id.frame_13:
			photoFrame = R.drawable.frame_13;
			break;
		case R.id.frame_14:
			photoFrame = R.drawable.frame_14;
			break;
		default:
			photoFrame = R.drawable.frame_1;
		}

		// Keeps an already visible dialog from being shown again when taps come quickly; each tap
		// still starts its own task.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		new FrameProcessTask().execute(photoFrame);
	}
	
	private class FrameProcessTask extends AsyncTask<Integer, Void, Bitmap> {
		protected Bitmap applyFrame(Integer... photoFrame) {
			Display display = getWindowManager().getDefaultDisplay();

			// Taking min and max makes the sizes independent of orientation: a 1080x1920 screen
			// reporting 1920x1080 in landscape still gives 1080 and 1920.
			int shortSide = Math.min(display.getWidth(), display.getHeight());
			int longSide = Math.max(display.getWidth(), display.getHeight());

			Bitmap frame = ImageUtils.decodeFrame(getResources(), photoFrame[0], shortSide, longSide);
			// The frame is recycled right after, so only the returned framed photo stays usable.
			Bitmap framedPhoto = ImageUtils.overlay(ImagePreprocessActivity.editedBitmap, frame);
			frame.recycle();

			return framedPhoto;
		}
		
		protected void showFrame(Bitmap framedPhoto) {
			// The dialog is dismissed even on a null result, which leaves the previous image in
			// the view.
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			if (framedPhoto != null)
				imageView.setImageBitmap(framedPhoto);
		}
		
		@Override
		protected Bitmap doInBackground(Integer... params) {
			// Runs off the UI thread, so the decode and overlay don't block the screen.
			return applyFrame(params);
		}
		
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Runs on the UI thread, where the dialog and image view may be touched.
			showFrame(bitmap);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_frame);
		
		setupAds();
		
		imageView = findViewById(R.id.imageView);
		// Starts with the unframed edited bitmap, so share and save work before a frame is picked.
		// Without one the view stays empty, so that share and save find no drawable.
		if (ImagePreprocessActivity.editedBitmap != null)
			imageView.setImageBitmap(ImagePreprocessActivity.editedBitmap);
		selectedFiles = new ArrayList<>();
		
		progressDialog = UiHelper.createProgressDialog(this, "Processing...", ProgressDialog.STYLE_SPINNER, false);
		
		AdState.initialize();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.frame_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		File sharedFile = null;
		
		switch (item.getItemId()) {
		case R.id.share:
			if (imageView.getDrawable() == null)
				Toast.makeText(this, "There is no photo to share.", Toast.LENGTH_SHORT).show();
			else {
				// setImageBitmap wraps the bitmap in a BitmapDrawable, so the cast holds for
				// images set by this class.
				sharedFile = ImageUtils.shareImage(this, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
				// A null result is not recorded, so there is nothing to delete for that share.
				if (sharedFile != null)
					selectedFiles.add(sharedFile);}
			break;
		case R.id.save:
			if (imageView.getDrawable() == null) {
				Toast.makeText(this, "There is no photo to save.", Toast.LENGTH_SHORT).show();
				break;
			}
			// A false result from saveImage shows no toast here.
			if (ImageUtils.saveImage(this, ((BitmapDrawable) imageView.getDrawable()).getBitmap()))
				Toast.makeText(getBaseContext(), "Image Saved in \"Pencil_Sketch\" Folder!", Toast.LENGTH_SHORT).show();
		}
		
		
		// Both handled items still fall through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}
	
}
