/*
 * Stand-in for SwipeRecyclerView's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe): one menu
 * button's look.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * Keeps one button's colours, text and sizes for SwipeMenuRecyclerView to read; this stub ignores
 * the Context, which the library keeps.
 */
public class SwipeMenuItem {
    int backgroundColor = Color.TRANSPARENT;
    String text;
    int textColor = Color.BLACK;
    int textSize = 14;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    /** In sp. */
    public SwipeMenuItem setTextSize(int size) {
        textSize = size;
        return this;
    }

    /** In px. */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** In px. */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
