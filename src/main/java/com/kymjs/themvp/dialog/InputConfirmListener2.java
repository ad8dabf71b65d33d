/*
 * Confirms an input popup. When a default value was supplied, it requires non-blank text before
 * passing that text on. It then closes the popup kept in DialogHelper's static field and restores
 * the activity window's opacity.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入确认监听器
 */
final class InputConfirmListener2 implements View.OnClickListener {
    final String inputDefault;
    final EditText editText;
    final DialogHelper.EditConfirmCallback callback;
    final Activity activity;
    final android.view.WindowManager.LayoutParams layoutParams;

    InputConfirmListener2(String inputDefault,
                          EditText editText,
                          DialogHelper.EditConfirmCallback callback,
                          Activity activity,
                          android.view.WindowManager.LayoutParams layoutParams) {
        this.inputDefault = inputDefault;
        this.editText = editText;
        this.callback = callback;
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onClick(View v) {
        // Validation and the callback apply only when inputDefault is non-null and non-empty;
        // otherwise the click just closes the popup and reports no text.
        if (inputDefault != null && !inputDefault.equals("")) {
            if (editText.getText().toString().trim().length() > 0) {
                // The blank check uses trimmed text, but the untrimmed text is passed on together
                // with code 1.
                callback.onEditConfirm(editText.getText().toString(), 1);
            } else {
                Toast.makeText(activity.getBaseContext(), "输入框不能为空", Toast.LENGTH_SHORT).show();
                // Returning here leaves the popup open so the user can correct the input.
                return;
            }
        }
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            // Alpha 1 makes the activity window fully opaque again, and clearing the static field
            // lets later checks see that no popup is open.
            layoutParams.alpha = 1f;
            activity.getWindow().setAttributes(layoutParams);
            DialogHelper.popupWindow = null;
        }
    }
}
