package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts at a chosen place on the screen.
 */
public class ToastHelper {

    /**
     * Shows message (null shows an empty toast) briefly, its top left corner x and y pixels from
     * the top left of the screen.
     */
    public static void showToast(Activity activity, int x, int y, String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.START, x, y);
        toast.show();
    }
}
