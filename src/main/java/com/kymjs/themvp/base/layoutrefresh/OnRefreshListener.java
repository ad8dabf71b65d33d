package com.kymjs.themvp.base.layoutrefresh;

/**
 * When {@link SwipeToLoadLayout} is being refreshed, it will enter the {@link OnRefreshListener#onRefresh()} callback.
 */
public interface OnRefreshListener {
    /**
     * Called while SwipeToLoadLayout is in its refreshing status.
     */
    void onRefresh();
}
