/*
 * Password-grid listener that copies every change into texts[0], where any holder of the same
 * array can read it. It switches a text view between a red and a gray background depending on the
 * entered length.
 */
package com.kymjs.themvp.dialog;

import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.kymjs.themvp.R;

final class PasswordInputWatcher implements GridPasswordView.OnPasswordChangedListener {
    final String[] texts;
    final TextView view;

    PasswordInputWatcher(String[] texts, TextView view) {
        this.texts = texts;
        this.view = view;
    }

    @Override public void onTextChanged(String psw) {
        texts[0] = psw;
        // Only exactly six characters select the red drawable; any other length, shorter or
        // longer, selects gray.
        if (psw.length() == 6) {
            view.setBackgroundResource(R.drawable.selector_dress_btn_red);
        } else {
            view.setBackgroundResource(R.drawable.selector_dress_btn_gray);
        }
    }

    @Override public void onInputFinish(String text) {
        texts[0] = text;
    }
}
