/*
 * Shows a long or short toast with the given text, using the application instance as context so
 * callers need no Context.
 */
package com.quavelor.vip.utils;

import android.widget.Toast;

import com.quavelor.vip.application.VipCustomerApplication;

public class ToastUtils {
    public static void longToast(String s) {
        Toast.makeText(VipCustomerApplication.INSTANCE, s, Toast.LENGTH_LONG).show();
    }

    public static void shortToast(String s) {
        Toast.makeText(VipCustomerApplication.INSTANCE, s, Toast.LENGTH_SHORT).show();
    }
}
