package com.kymjs.themvp.utils.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.kymjs.themvp.listener.TextWatcherListener;

/**
 * Phone number input: shows the number as "138 0013 8000" while it is typed.
 */
public class PhoneEditTextUtils {

    /**
     * Formats the field's number in groups of 3, 4 and 4 digits and tells listener the state after
     * each change: 0 empty, 1 partly typed, 2 all 11 digits there.
     */
    public static void addPhoneWatcher(final EditText editText, final TextWatcherListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                if (!formatted.toString().equals(s.toString())) {
                    // Setting the text runs this watcher again; the second pass finds it formatted.
                    editText.setText(formatted);
                    editText.setSelection(formatted.length());
                    return;
                }
                listener.watcherText(digits.isEmpty() ? 0 : digits.length() < 11 ? 1 : 2);
            }
        });
    }
}
