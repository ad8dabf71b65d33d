/*
 * Handler that kills the app's own process when it gets a message with what 0. Both ActivityStack
 * exit methods post that message with a 400 ms delay.
 */
package com.kymjs.themvp.dialog;

import android.os.Handler;
import android.os.Message;

class KillProcessHandler extends Handler {
    final ActivityStack owner;

    KillProcessHandler(ActivityStack activityStack) {
        owner = activityStack;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
