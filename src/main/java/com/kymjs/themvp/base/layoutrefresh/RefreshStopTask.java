/*
 * Runnable that, when run, ends the layout's refresh by calling finishRefresh.
 */
package com.kymjs.themvp.base.layoutrefresh;

class RefreshStopTask implements Runnable {

    final SwipeToLoadLayout layout;

    RefreshStopTask(SwipeToLoadLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.finishRefresh();
    }
}
