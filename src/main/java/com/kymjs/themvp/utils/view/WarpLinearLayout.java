package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit, with
 * a 10dp gap between children and between rows (search tags, SKU options).
 */
public class WarpLinearLayout extends LinearLayout {
    private final int spacing;

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        measureChildren(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = layoutRows(maxWidth, false);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the children row by row, placing them when place is true.
     *
     * @return the height the rows take
     */
    private int layoutRows(int maxWidth, boolean place) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                        getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
