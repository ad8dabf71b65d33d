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
            private int deletedSpaceAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSpaceAt = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int caret = editText.getSelectionEnd();
                if (deletedSpaceAt > 0) {
                    // Removing a separator also removes the digit in front of it.
                    text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
                    caret = deletedSpaceAt - 1;
                }
                deletedSpaceAt = -1;
                int digitsBefore = text.substring(0, Math.max(0, Math.min(caret, text.length())))
                        .replace(" ", "").length();
                String digits = text.replace(" ", "");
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
                    int pos = digitsBefore + (digitsBefore > 3 ? 1 : 0) + (digitsBefore > 7 ? 1 : 0);
                    editText.setSelection(Math.min(pos, formatted.length()));
                    return;
                }
                listener.watcherText(digits.isEmpty() ? 0 : digits.length() < 11 ? 1 : 2);
            }
        });
    }
}
