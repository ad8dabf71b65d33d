/*
 * Restores the activity window's alpha to 1 when the AddressPicker closes, undoing
 * AddressPicker.dimBackground; show() installs it as the dismiss listener.
 */
package com.kymjs.themvp.utils.view;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AlphaResetListener implements PopupWindow.OnDismissListener {
    //region 类属性代码
    final AddressPicker     picker;
    //endregion

    AlphaResetListener(AddressPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = picker.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        picker.activity.getWindow().setAttributes(lp);
    }
}
