package com.kymjs.themvp.base.layoutrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Turns the layout's trigger calls into the hooks below (onScroll, onPull ...). Every hook is a
 * no-op. Subclasses override only the ones they need.
 */
public class SwipeRefreshHeaderLayout extends FrameLayout implements RefreshTrigger, SwipeTrigger {

    public SwipeRefreshHeaderLayout(Context context) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        this(context, null);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRefresh() {
        onPull();
    }

    @Override
    public void onPrepare() {
        onError();
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        onScroll(y, isComplete, automatic);
    }

    @Override
    public void onRelease() {
        onRefreshing();
    }

    /**
     * The content moved to offset y; isComplete is true once the refresh has started.
     */
    public void onScroll(int y, boolean isComplete, boolean automatic) {
    }

    /**
     * The pull was let go past the header's height.
     */
    public void onRefreshing() {
    }

    /**
     * The refresh is running.
     */
    public void onPull() {
    }

    /**
     * Clears what the last pull left shown, before a new one.
     */
    public void onError() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void reset() {
    }
}
