/*
 * Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport), a crash-reporting service that
 * can't be reached from here: caught exceptions go to the log instead.
 */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable thr) {
        Log.w("CrashReport", "caught exception", thr);
    }
}
