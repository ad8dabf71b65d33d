/*
 * Keeps a process-wide stack of AppCompatActivity objects that screens push themselves onto, so
 * code can find or finish them. The stack is static and created lazily by the first push, so every
 * instance sees the same list. The exit methods finish every activity and post a delayed message
 * to KillProcessHandler, which kills the process. exitApp also ends the process directly.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

public class ActivityStack {
    /**
     * Stays null until the first pushActivity call, which is why most readers check it for null
     * first.
     */
    private static Stack<AppCompatActivity> activities;
    private static ActivityStack instance;
    /**
     * Posting a message with what 0 to this handler kills the current process; both exit methods
     * post one.
     */
    Handler killHandler = new KillProcessHandler(this);

    private ActivityStack() {
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards; no
     * locking is done.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * push a activity
     */
    public void pushActivity(AppCompatActivity activity) {
        if (activities == null) {
            activities = new Stack<AppCompatActivity>();
        }
        // Entries are added at the end, so lastElement is the most recent push and the one treated
        // as top.
        activities.add(activity);
    }

    /**
     * @return Top activity
     */
    public AppCompatActivity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.lastElement();
        }
        return null;
    }

    /**
     * Finish the top of the stack activity
     */
    public void finishTopActivity() {
        if (activities == null || activities.size() <= 0) {
            return;
        }

        // The top entry is removed from the stack as well as finished, because this goes through
        // finishActivity.
        AppCompatActivity activity = activities.lastElement();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * to close all the activities
     */
    public void finishAllActivities() {
        // finish() alone does not touch the stack, so after every entry is finished, clear()
        // empties it in one step. Null entries are skipped.
        if (activities != null) {
            int i = 0;
            int size = activities.size();
            while (i < size) {
                if (null != activities.get(i)) {
                    activities.get(i).finish();
                }
                i++;
            }
            activities.clear();
        }
    }

    public int getActivityCount() {
        return activities == null ? 0 : activities.size();
    }

    /**
     * return the stack of activity
     */
    public static Stack<AppCompatActivity> getActivities() {
        return activities;
    }

    /**
     * by the class to know if there is a this activity
     *
     * @param className activity class
     * @return True:existent, FAlse:non-existent
     */
    public boolean hasActivity(Class<?> className) {
        if (activities == null) {
            return false;
        }
        for (int i = 0; i < activities.size(); i++) {
            // Compares exact runtime classes, so a subclass of className does not count as a
            // match.
            if (activities.get(i).getClass().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects the stack to exist, meaning at least one pushActivity has happened; the activity is
     * removed from the stack first and then finished.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        // Any exception in these steps is caught and ignored, so steps after a failing one are
        // skipped silently.
        try {
            finishAllActivities();
            // After 400 ms KillProcessHandler receives what 0 and kills the process with its own
            // pid.
            killHandler.sendEmptyMessageDelayed(0, 400);
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService("activity");
            activityMgr.killBackgroundProcesses(context.getPackageName());
            // The Umeng analytics agent is told about the exit before System.exit ends the VM.
            MobclickAgent.onKillProcess(context);
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public void finishActivitiesOfClass(Class<?> cls) {
        // walk backwards, finishActivity removes the entry from the stack
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                finishActivity(activities.get(i));
            }
        }
    }

    /**
     * Works like exitApp but has no analytics call and no System.exit, so the process ends through
     * the delayed kill message.
     */
    public void killBackgroundProcesses2(Context context) {
        try {
            finishAllActivities();
            killHandler.sendEmptyMessageDelayed(0, 400);
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService("activity");
            activityMgr.killBackgroundProcesses(context.getPackageName());
        } catch (Exception e) {
        }
    }
}
