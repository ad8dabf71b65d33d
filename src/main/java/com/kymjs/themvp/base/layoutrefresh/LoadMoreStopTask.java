/*
 * Runnable that, when run, ends the layout's load-more by calling finishLoadMore.
 */
package com.kymjs.themvp.base.layoutrefresh;

class LoadMoreStopTask implements Runnable {

    final SwipeToLoadLayout layout;

    LoadMoreStopTask(SwipeToLoadLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.finishLoadMore();
    }
}
