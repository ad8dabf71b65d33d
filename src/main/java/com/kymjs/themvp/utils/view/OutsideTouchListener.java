/*
 * Touch interceptor for AddressPicker that consumes touches reported outside the popup window
 * (ACTION_OUTSIDE) and lets every other touch through to normal handling.
 */
package com.kymjs.themvp.utils.view;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    //region 类属性代码
    final AddressPicker     picker;
    //endregion

    OutsideTouchListener(AddressPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return false;
    }
}
