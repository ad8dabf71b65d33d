/*
 * Closes the shared SharePopupHelper popup if one is open and clears the static reference. It
 * reports 1000 to the callback even when no popup was open.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

final class PopupDismissListener2 implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback listener;

    PopupDismissListener2(DialogHelper.ShoppingItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
        listener.onClick(1000);
    }

}
