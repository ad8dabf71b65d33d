/*
 * Stand-in for Umeng analytics (MobclickAgent), which can't run here: the app only reports the
 * process's end to it.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /** The analytics service is not reached from here: nothing is sent. */
    public static void onKillProcess(Context context) {
    }
}
