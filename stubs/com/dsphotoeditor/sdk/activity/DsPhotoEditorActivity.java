// Stand-in for the outside photo editor, which is not served here and is not rebuilt: it returns
// RESULT_OK with the image it was given as its result data.
package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DsPhotoEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        finish();
    }
}
