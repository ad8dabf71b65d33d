/*
 * Click listener that closes the popup held in the static field SharePopupHelper.popupWindow and
 * restores the activity window to full opacity.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

final class PopupDismissClick implements View.OnClickListener {

    PopupDismissClick(WindowManager.LayoutParams params, Activity context) {
        this.params = params;
        this.context = context;
    }

    final WindowManager.LayoutParams params;
    final Activity context;

    @Override
    public void onClick(View v) {

        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();

            // Alpha 1.0 undoes the dimming, but only once the params are reapplied to the window.
            params.alpha = 1.0f;
            context.getWindow().setAttributes(params);

            // Clearing the field makes a repeated click do nothing.
            SharePopupHelper.popupWindow = null;
        }
    }
}
