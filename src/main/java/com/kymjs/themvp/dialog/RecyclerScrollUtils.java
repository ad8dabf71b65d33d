/*
 * Estimates a RecyclerView's scroll position and content height from the heights of its first and
 * last completely visible rows. It treats every row after the first as being as tall as that last
 * row. isNearBottom combines both estimates to detect when the list is within 300 px of its end.
 * Each method casts the layout manager, so the list must use a LinearLayoutManager.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollUtils {

    /**
     * 获取当前 RecyclerView 的第一个完全可见 Item 的高度
     */
    public static int getFirstItemHeight(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        // The height includes the row's top and bottom margins; 0 is returned when no fully
        // visible row view is found.
        View view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        int height = 0;
        if (view != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            height = view.getHeight() + params.topMargin
                    + params.bottomMargin;
        }

        return height;
    }

    /**
     * 获取当前 RecyclerView 的最后一个完全可见 Item 的高度
     */
    public static int getLastItemHeight(RecyclerView recyclerView) {

        int position = -1;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();

        position = lastVisiblePos;

        View view = layoutManager.findViewByPosition(position);
        int height = 0;
        if (view != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            // This uses the same margin-inclusive measure as getFirstItemHeight, applied to the
            // last completely visible position.
            height = view.getHeight() + params.topMargin
                    + params.bottomMargin;
        }

        return height;
    }

    /**
     * 获取当前 RecyclerView 的滚动位置
     */
    public static int getScrollOffset(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int firstItemHeight = getFirstItemHeight(recyclerView);
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePos);
        int scrollOffset = 0;
        if (firstVisibleView != null) {
            int lastItemHeight = getLastItemHeight(recyclerView);
            // Rows above the first visible one are assumed to be lastItemHeight tall: a first row
            // of 200, a last row of 100, firstVisiblePos 5 and a decorated bottom of 60 give 200 +
            // 500 - 60 = 640.
            scrollOffset = firstItemHeight + lastItemHeight * firstVisiblePos
                    - layoutManager.getDecoratedBottom(firstVisibleView);
            // Negative estimates, which can occur near the top of the list, are clamped to 0.
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
        return scrollOffset;
    }

    /**
     * 计算 RecyclerView 的总高度
     */
    public static int getTotalHeight(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        View firstVisibleView = layoutManager.findViewByPosition(layoutManager
                .findFirstVisibleItemPosition());
        int firstItemHeight = getFirstItemHeight(recyclerView);
        int totalHeight = 0;
        // When no row is visible, the estimated total stays 0.
        if (firstVisibleView != null) {
            int lastItemHeight = getLastItemHeight(recyclerView);
            // lastVisibleItemPosition holds the layout manager's item count, so 20 rows with a
            // first row of 200 and a last row of 100 estimate 200 + 19 * 100 = 2100.
            int lastVisibleItemPosition = layoutManager.getItemCount();
            totalHeight = firstItemHeight + (lastVisibleItemPosition - 1)
                    * lastItemHeight;
        }
        return totalHeight;

    }

    /**
     * 判断 RecyclerView 是否在底部
     */
    public static boolean isNearBottom(RecyclerView recyclerView) {
        // Both inputs are estimates, so the result is only approximate when rows differ in height.
        int scrollOffset = getScrollOffset(recyclerView);
        int totalHeight = getTotalHeight(recyclerView);
        // True once scroll plus view height comes within 300 px of the estimated total.
        // For example, 1300 + 500 >= 2100 - 300.
        if (scrollOffset + recyclerView.getHeight() >= totalHeight - 300) {
            return true;
        }
        return false;
    }
}
