/*
 * Click listener that dismisses and clears the static PopupHelper.activePopup if one is showing.
 * It then reports selection 1 to the TasteSelectListener.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

final class PopupSelectClick implements View.OnClickListener {
    final PopupHelper.TasteSelectListener callback;

    PopupSelectClick(PopupHelper.TasteSelectListener tasteSelectListener) {
        callback = tasteSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (PopupHelper.activePopup != null) {
            PopupHelper.activePopup.dismiss();
            PopupHelper.activePopup = null;
        }
        callback.onSelected(1);
    }
}
