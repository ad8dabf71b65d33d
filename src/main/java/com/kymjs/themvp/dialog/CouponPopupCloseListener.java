package com.kymjs.themvp.dialog;

import android.view.View;

/**
 * Closes the coupon popup, which SharePopupHelper holds in its static field.
 */
final class CouponPopupCloseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
    }
}
