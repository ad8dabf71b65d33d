/*
 * Click listener for an active popup. It dismisses the popup held in PopupHelper.activePopup and
 * clears that static field. It then marks the bound ActiveBean as closed and hands it to the jump
 * callback.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

import com.kymjs.themvp.beans.ActiveBean;

final class ActiveCloseJumpClick implements View.OnClickListener {
    final ActiveBean bean;
    final PopupHelper.ActiveJumpListener callback;

    ActiveCloseJumpClick(ActiveBean activeBean1, PopupHelper.ActiveJumpListener jumpListener) {
        bean = activeBean1;
        callback = jumpListener;
    }

    @Override
    public void onClick(View v) {
        if (PopupHelper.activePopup != null) {
            PopupHelper.activePopup.dismiss();
            PopupHelper.activePopup = null;
        }
        // The close flag is set before jumpActivity runs, so the callback receives a bean whose
        // close flag is already true.
        bean.setClose(true);
        callback.jumpActivity(bean);
    }
}
