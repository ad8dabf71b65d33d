/*
 * Stand-in for SwipeRecyclerView's SwipeMenuBridge (com.yanzhenjie.recyclerview.swipe): which menu
 * button of which row was tapped.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.widget.HorizontalScrollView;

public final class SwipeMenuBridge {
    private final HorizontalScrollView row;
    private final int direction;
    private final int adapterPosition;
    private final int position;

    SwipeMenuBridge(HorizontalScrollView row, int direction, int adapterPosition, int position) {
        this.row = row;
        this.direction = direction;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    public void closeMenu() {
        row.smoothScrollTo(0, 0);
    }

    /** -1 (SwipeMenuRecyclerView's RIGHT_DIRECTION) for the right menu. */
    public int getDirection() {
        return direction;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /** The button's index in its menu. */
    public int getPosition() {
        return position;
    }
}
