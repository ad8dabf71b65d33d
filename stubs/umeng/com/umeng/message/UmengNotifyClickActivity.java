/*
 * Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.message): the screen that a
 * vendor-channel push notification opens. When the intent that starts it carries a push ("body"
 * extra, the message as JSON), onMessage gets that intent once onCreate has finished.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("body") != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onMessage(intent);
                }
            });
        }
    }

    /** Called with the intent that carries the push. */
    public void onMessage(Intent intent) {
    }
}
