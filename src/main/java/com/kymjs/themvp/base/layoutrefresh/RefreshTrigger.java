/*
 * Header hook the refresh callback calls once the status is refreshing.
 */
package com.kymjs.themvp.base.layoutrefresh;

public interface RefreshTrigger {
    void onRefresh();
}
