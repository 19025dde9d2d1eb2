/*
 * Displays the image URI it was started with and, on a click, hands that same URI to a share
 * chooser.
 */
package com.garvelix.pencilsketch.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garvelix.pencilsketch.R;

/**
 * Shows the image at the intent's data URI and shares it.
 */
public class ShareActivity extends Activity {

    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Kept in a field because onClick sends this same URI; it is null when the starting intent
        // carried no data.
        imageUri = getIntent().getData();
        ((ImageView) findViewById(R.id.shareImage)).setImageURI(imageUri);
    }

    public void onClick(View view) {
        // The read flag grants the receiving app permission to open the URI, which it could not
        // read from this app otherwise.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, imageUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share_title)));
    }
}
