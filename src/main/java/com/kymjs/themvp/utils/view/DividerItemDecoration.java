/*
 * Spaces and draws dividers between RecyclerView items using the theme's android listDivider
 * drawable. getItemOffsets reserves the drawable's intrinsic width to the right of each item and
 * its intrinsic height below it. For cells that isLastRow or isLastColumn place on an edge of a
 * grid or staggered grid, it drops one of the two. onDraw then paints a strip below and a strip to
 * the right of every visible child.
 */
package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 边距留白辅助器
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //region 类属性代码
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Read once from the context's theme; every offset and strip size comes from its intrinsic
     * width and height.
     */
    private Drawable divider;
    //endregion

    public DividerItemDecoration(Context context) {
        // The TypedArray has to be recycled once the drawable is read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 是否最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        // In a grid, every spanCount-th position ends a row, e.g. span 3 gives positions 2, 5 and
        // 8. A horizontal staggered grid fills columns, so there the last column is the final span
        // group. Other layout managers return false.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // Finds the first position of the final span group. With 10 items and span 3 this
                // gives 9, so only position 9 qualifies.
                childCount = childCount - 1 - (childCount - 1) % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * 是否最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        // For a grid or vertical staggered grid, the last row runs from the start of the last span
        // group onward. For example, 8 items with span 3 gives 8-1-(7%3)=6, so positions 6 and 7.
        // A horizontal staggered grid fills columns, so there every spanCount-th position ends
        // one. Other managers return false.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount - 1 - (childCount - 1) % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - 1 - (childCount - 1) % spanCount;
                if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 marks a layout manager that is neither grid kind; isLastRow and isLastColumn then
        // return false without using it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * Paints a strip the divider's intrinsic height tall just below each child's bottom margin. It
     * runs past the right margin by the divider width, so it also covers the corner where it meets
     * the right-side strip.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Paints a strip the divider's intrinsic width wide just right of each child's right margin,
     * spanning the child's height including its margins.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

    /**
     * Position 0 gets no space. A cell in both the last row and the last column hits the last-row
     * case first, so it keeps its right inset.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {
        if (itemPosition == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            int spanCount = getSpanCount(parent);
            // The adapter must be set; its count includes any header row it adds.
            int itemCount = parent.getAdapter().getItemCount();
            if (isLastRow(parent, itemPosition, spanCount, itemCount))// 如果是最后一行，则不需要绘制底部
            {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            } else if (isLastColumn(parent, itemPosition, spanCount,
                    itemCount))// 如果是最后一列，则不需要绘制右边
            {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(),
                        divider.getIntrinsicHeight());
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both strips are drawn for every visible child, including edge cells whose offsets left
        // no room for one.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
