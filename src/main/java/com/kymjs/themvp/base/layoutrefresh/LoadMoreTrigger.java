/*
 * Footer hook the load-more callback calls once the status is loading more.
 */
package com.kymjs.themvp.base.layoutrefresh;

public interface LoadMoreTrigger {
    void onLoadMore();
}
