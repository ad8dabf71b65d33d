/*
 * Forwards the swipe layout's load-more lifecycle to its footer view. Apart from reset, each step
 * first checks the layout's status. Most steps reach the footer only if it implements
 * SwipeTrigger; onLoadMore instead calls a LoadMoreTrigger footer and then the layout's load-more
 * listener.
 */
package com.kymjs.themvp.base.layoutrefresh;

import android.view.View;

class LoadMoreFooterCallback extends SwipeToLoadLayout.LoadMoreCallback {

    final SwipeToLoadLayout layout;

    LoadMoreFooterCallback(SwipeToLoadLayout layout) {
        // LoadMoreCallback is an inner class of SwipeToLoadLayout, so layout.super() makes the
        // given layout its enclosing instance.
        layout.super();
        this.layout = layout;
    }

    @Override
    public void reset() {
        if (layout.footerView != null && layout.footerView instanceof SwipeTrigger) {
            ((SwipeTrigger) layout.footerView).reset();
        }
    }

    @Override
    public void onPrepare() {
        if (layout.footerView != null && layout.footerView instanceof SwipeTrigger) {
            // Acts only in the default status, showing the footer before telling it to prepare.
            if (SwipeToLoadLayout.Status.isStatusDefault(layout.status)) {
                layout.footerView.setVisibility(View.VISIBLE);
                ((SwipeTrigger) layout.footerView).onPrepare();
            }
        }
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (layout.footerView != null && layout.footerView instanceof SwipeTrigger) {
            if (SwipeToLoadLayout.Status.isLoadMoreStatus(layout.status)) {
                // Re-shows a footer left GONE, for example by onComplete, before passing on the
                // offset.
                if (layout.footerView.getVisibility() != View.VISIBLE) {
                    layout.footerView.setVisibility(View.VISIBLE);
                }
                ((SwipeTrigger) layout.footerView).onMove(y, isComplete, automatic);
            }
        }
    }

    @Override
    public void onRelease() {
        if (layout.footerView != null && layout.footerView instanceof SwipeTrigger) {
            if (SwipeToLoadLayout.Status.isReleaseToLoadMore(layout.status)) {
                ((SwipeTrigger) layout.footerView).onRelease();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (layout.footerView != null) {
            if (SwipeToLoadLayout.Status.isLoadingMore(layout.status)) {
                // The footer is told first, then the listener; the listener still fires when the
                // footer is not a LoadMoreTrigger, but nothing fires when footerView is null.
                if (layout.footerView instanceof LoadMoreTrigger) {
                    ((LoadMoreTrigger) layout.footerView).onLoadMore();
                }
                if (layout.loadMoreListener != null) {
                    layout.loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (layout.footerView != null && layout.footerView instanceof SwipeTrigger) {
            if (SwipeToLoadLayout.Status.isStatusDefault(layout.status)) {
                ((SwipeTrigger) layout.footerView).onComplete();
                // Hidden only after the footer has had its onComplete call.
                layout.footerView.setVisibility(View.GONE);
            }
        }
    }
}
