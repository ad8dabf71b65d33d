package com.kymjs.themvp.base.layoutrefresh;

/**
 * When {@link SwipeToLoadLayout} is loading more data, it will enter the {@link OnLoadMoreListener#onLoadMore()}
 * callback.
 */
public interface OnLoadMoreListener {
    /**
     * Called while SwipeToLoadLayout is in its loading-more status.
     */
    void onLoadMore();
}
