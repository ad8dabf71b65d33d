/*
 * Confirms text typed into the popup held by DialogHelper.popupWindow: when text is non-empty it
 * requires non-blank input and reports it with code 2, then dismisses the popup and restores the
 * activity window's alpha to 1.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

final class InputConfirmListener implements View.OnClickListener {
    final String text;
    final EditText input;
    final DialogHelper.EditConfirmCallback inputCallback;
    final Activity activity;
    final WindowManager.LayoutParams params;

    InputConfirmListener(String text, EditText input, DialogHelper.EditConfirmCallback inputCallback,
                         Activity activity, WindowManager.LayoutParams params) {
        this.text = text;
        this.input = input;
        this.inputCallback = inputCallback;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        if (text != null && !text.equals("")) {// 回调
            // Whitespace-only input counts as empty; the toast shows and the early return leaves
            // the popup open.
            if (input.getText().toString().trim().length() <= 0) {
                Toast.makeText(activity.getBaseContext(), "输入框不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The untrimmed input text is passed on.
            inputCallback.onEditConfirm(input.getText().toString(), 2);
        }
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
            activity.getWindow().setAttributes(params);// 重新设置
            // Nulling the shared field makes later clicks skip dismissal.
            DialogHelper.popupWindow = null;
        }
    }
}
