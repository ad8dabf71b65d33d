/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), which no registry serves. QQ can't be
 * reached from here, so nothing is shared: a share ends as cancelled.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Reports the share as cancelled to the listener, if any. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
