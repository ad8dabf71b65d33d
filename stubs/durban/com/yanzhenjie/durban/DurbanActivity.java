/*
 * Stand-in for Durban's DurbanActivity (com.yanzhenjie.durban), the crop screen. It shows nothing:
 * it returns its input images as the crop's output at once. Needs an <activity> entry in the app's
 * manifest, as the real library's manifest gives it.
 */
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DurbanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putStringArrayListExtra(Durban.KEY_OUTPUT_IMAGE_LIST,
                getIntent().getStringArrayListExtra(Durban.KEY_INPUT_PATH_ARRAY));
        setResult(RESULT_OK, result);
        finish();
    }
}
