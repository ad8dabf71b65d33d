/*
 * Click listener that dismisses and clears the shared PopupHelper.activePopup if one is showing.
 * It then passes the bound ActiveBean, unchanged, to the jump callback.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

import com.kymjs.themvp.beans.ActiveBean;

final class ActiveJumpClick implements View.OnClickListener {
    final PopupHelper.ActiveJumpListener callback;
    final ActiveBean bean;

    ActiveJumpClick(PopupHelper.ActiveJumpListener jumpListener, ActiveBean activeBean) {
        callback = jumpListener;
        bean = activeBean;
    }

    @Override
    public void onClick(View v) {
        if (PopupHelper.activePopup != null) {
            PopupHelper.activePopup.dismiss();
            // Clearing the static field means later null checks by other popup listeners treat the
            // popup as gone.
            PopupHelper.activePopup = null;
        }
        callback.jumpActivity(bean);
    }
}
