/*
 * Click handler that closes the popup stored in DialogHelper.popupWindow and brings the activity
 * window back to full opacity by writing alpha 1 through the shared layout params.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

final class DismissHelperPopupListener implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;

    DismissHelperPopupListener(WindowManager.LayoutParams params, final Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            // Clearing the static field turns a second click into a no-op, because the null check
            // then skips the whole block.
            DialogHelper.popupWindow = null;
        }
    }
}
