/*
 * Click listener that dismisses and clears the static SharePopupHelper.popupWindow if one is
 * showing. It then calls the ShoppingItemCallback with code 1000.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

final class PopupDismissCallbackClick implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;

    PopupDismissCallbackClick(DialogHelper.ShoppingItemCallback shoppingItemCallback) {
        callback = shoppingItemCallback;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
        callback.onClick(1000);
    }
}
