/*
 * Mirrors the load-more callback for the header and passes the layout's refresh lifecycle to
 * headerView. Apart from reset, each step is gated on layout.status. SwipeTrigger headers get
 * reset, prepare, move, release and complete; onRefresh calls a RefreshTrigger header and then the
 * layout's refresh listener.
 */
package com.kymjs.themvp.base.layoutrefresh;

import android.view.View;

class RefreshHeaderCallback extends SwipeToLoadLayout.RefreshCallback {

    final SwipeToLoadLayout layout;

    RefreshHeaderCallback(SwipeToLoadLayout layout) {
        // RefreshCallback is an inner class, so layout.super() supplies its enclosing
        // SwipeToLoadLayout instance.
        layout.super();
        this.layout = layout;
    }

    @Override
    public void reset() {
        if (layout.headerView != null && layout.headerView instanceof SwipeTrigger) {
            ((SwipeTrigger) layout.headerView).reset();
        }
    }

    @Override
    public void onPrepare() {
        if (layout.headerView != null && layout.headerView instanceof SwipeTrigger) {
            // Prepare is forwarded only while the status is default, and the header is made
            // visible first.
            if (SwipeToLoadLayout.Status.isStatusDefault(layout.status)) {
                layout.headerView.setVisibility(View.VISIBLE);
                ((SwipeTrigger) layout.headerView).onPrepare();
            }
        }
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (layout.headerView != null && layout.headerView instanceof SwipeTrigger) {
            if (SwipeToLoadLayout.Status.isRefreshStatus(layout.status)) {
                // A header hidden by an earlier onComplete is made visible again as soon as a
                // refresh-status move arrives.
                if (layout.headerView.getVisibility() != View.VISIBLE) {
                    layout.headerView.setVisibility(View.VISIBLE);
                }
                ((SwipeTrigger) layout.headerView).onMove(y, isComplete, automatic);
            }
        }
    }

    @Override
    public void onRelease() {
        if (layout.headerView != null && layout.headerView instanceof SwipeTrigger) {
            if (SwipeToLoadLayout.Status.isReleaseToRefresh(layout.status)) {
                ((SwipeTrigger) layout.headerView).onRelease();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (layout.headerView != null) {
            if (SwipeToLoadLayout.Status.isRefreshing(layout.status)) {
                // Order matters: the header's onRefresh runs before the refresh listener, which is
                // called whatever the header's type.
                if (layout.headerView instanceof RefreshTrigger) {
                    ((RefreshTrigger) layout.headerView).onRefresh();
                }
                if (layout.refreshListener != null) {
                    layout.refreshListener.onRefresh();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (layout.headerView != null && layout.headerView instanceof SwipeTrigger) {
            if (SwipeToLoadLayout.Status.isStatusDefault(layout.status)) {
                ((SwipeTrigger) layout.headerView).onComplete();
                // The header is hidden after it completes, so the next onPrepare or onMove shows
                // it again.
                layout.headerView.setVisibility(View.GONE);
            }
        }
    }
}
