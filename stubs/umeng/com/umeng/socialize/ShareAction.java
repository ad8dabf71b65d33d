/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), whose share SDK no registry serves.
 * The share service can't be reached from here, so the content goes nowhere. The outcome follows
 * the device: the listener gets onStart, then onResult when the platform's app (WeChat or Weibo) is
 * installed, else onCancel; like the real SDK it is called on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final String app = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : "com.sina.weibo";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                try {
                    activity.getPackageManager().getPackageInfo(app, 0);
                    listener.onResult(platform);
                } catch (PackageManager.NameNotFoundException e) {
                    listener.onCancel(platform);
                }
            }
        });
    }
}
