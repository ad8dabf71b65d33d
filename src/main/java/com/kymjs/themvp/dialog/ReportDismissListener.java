/*
 * Dismiss listener that sends the fixed action code 5, with the order number, product number and
 * annotation, to the share callback. The flag is read from isCallback[0] when the dialog is
 * dismissed, not when the listener is built. Because the creator can share this one-element array,
 * it can still change the flag after building the listener.
 */
package com.kymjs.themvp.dialog;

import android.content.DialogInterface;

final class ReportDismissListener implements DialogInterface.OnDismissListener {

    ReportDismissListener(DialogHelper.ShareCallback callback, String orderNo, String prdNo, String annotation, boolean[] isCallback) {
        this.callback = callback;
        this.orderNo = orderNo;
        this.prdNo = prdNo;
        this.annotation = annotation;
        this.isCallback = isCallback;
    }

    final DialogHelper.ShareCallback callback;
    final String orderNo;
    final String prdNo;
    final String annotation;
    final boolean[] isCallback;

    @Override
    public void onDismiss(DialogInterface dialog) {

        callback.onShareAction(5, orderNo, prdNo, annotation, isCallback[0]);
    }
}
