package com.quavelor.vip.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A bottom-tab radio button whose top icon is drawn 24dp square, whatever the size of the
 * picture set on it (the tab icons may be bitmaps downloaded from the server).
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (top == null) {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            return;
        }
        int size = (int) (24 * getResources().getDisplayMetrics().density + 0.5f);
        top.setBounds(0, 0, size, size);
        setCompoundDrawables(left, top, right, bottom);
    }
}
