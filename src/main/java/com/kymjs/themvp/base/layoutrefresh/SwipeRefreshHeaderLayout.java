package com.kymjs.themvp.base.layoutrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Every hook is a no-op. Subclasses override only the ones they need.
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
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void reset() {
    }
}
