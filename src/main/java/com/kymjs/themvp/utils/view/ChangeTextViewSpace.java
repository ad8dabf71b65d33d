package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with extra space between its letters (the payment code).
 */
public class ChangeTextViewSpace extends TextView {

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param spacing the gap between letters, in dp
     */
    public void setSpacing(int spacing) {
        setLetterSpacing(spacing * getResources().getDisplayMetrics().density / getTextSize());
    }
}
