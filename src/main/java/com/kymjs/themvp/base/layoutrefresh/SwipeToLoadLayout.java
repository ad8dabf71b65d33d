package com.kymjs.themvp.base.layoutrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.kymjs.themvp.R;

/**
 * Pull-to-refresh / load-more container. Its children are the header (id swipe_refresh_header),
 * the content (swipe_target) and the footer (swipe_load_more_footer). Pulling the content down
 * past the header's height refreshes, pulling it up past the footer's height loads more;
 * {@link #setRefreshing(boolean)} and {@link #setLoadingMore(boolean)} start and end the same
 * states from code.
 */
public class SwipeToLoadLayout extends ViewGroup {

    View headerView;
    View footerView;
    private View targetView;
    int status = Status.DEFAULT;
    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;

    private final RefreshCallback refreshCallback = new RefreshHeaderCallback(this);
    private final LoadMoreCallback loadMoreCallback = new LoadMoreFooterCallback(this);
    private final int touchSlop;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /** How far the content is moved: positive while pulled down, negative while pulled up. */
    private int offset;
    private float downY;
    private float swipeStartY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * true shows the header and calls the refresh listener (when refreshing is enabled and nothing
     * else runs); false ends a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshEnabled && headerView != null && Status.isStatusDefault(status)) {
                refreshCallback.onPrepare();
                startRefresh();
            }
        } else {
            post(new RefreshStopTask(this));
        }
    }

    /**
     * true shows the footer and calls the load-more listener (when loading more is enabled and
     * nothing else runs); false ends a running load.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (loadMoreEnabled && footerView != null && Status.isStatusDefault(status)) {
                loadMoreCallback.onPrepare();
                startLoadMore();
            }
        } else {
            post(new LoadMoreStopTask(this));
        }
    }

    private void startRefresh() {
        status = Status.REFRESHING;
        setOffset(headerView.getMeasuredHeight());
        refreshCallback.onRefresh();
    }

    private void startLoadMore() {
        status = Status.LOADING_MORE;
        setOffset(-footerView.getMeasuredHeight());
        loadMoreCallback.onLoadMore();
    }

    /**
     * Ends a running refresh: back to the default status, the header completes and moves out.
     */
    void finishRefresh() {
        if (Status.isRefreshing(status)) {
            status = Status.DEFAULT;
            refreshCallback.onComplete();
            setOffset(0);
            refreshCallback.reset();
        }
    }

    /**
     * Ends a running load: back to the default status, the footer completes and moves out.
     */
    void finishLoadMore() {
        if (Status.isLoadingMore(status)) {
            status = Status.DEFAULT;
            loadMoreCallback.onComplete();
            setOffset(0);
            loadMoreCallback.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A refresh or load started before the first measure gets its offset here.
        if (Status.isRefreshing(status)) {
            offset = headerView.getMeasuredHeight();
        } else if (Status.isLoadingMore(status)) {
            offset = -footerView.getMeasuredHeight();
        }
        layoutChildren();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        layoutChildren();
        invalidate();
    }

    /**
     * The header sits right above the content, the footer right below it; all move by offset.
     */
    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), top);
        }
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(),
                    top + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(),
                    bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startSwipe(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Status.isStatusDefault(status)) {
                    startSwipe(ev.getY());
                } else {
                    swipe(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards an end that is enabled
     * and that the content cannot scroll to by itself.
     *
     * @return true when a pull has started
     */
    private boolean startSwipe(float y) {
        if (!Status.isStatusDefault(status) || targetView == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && refreshEnabled && headerView != null
                && !targetView.canScrollVertically(-1)) {
            refreshCallback.onPrepare();
            status = Status.SWIPING_TO_REFRESH;
        } else if (dy < -touchSlop && loadMoreEnabled && footerView != null
                && !targetView.canScrollVertically(1)) {
            loadMoreCallback.onPrepare();
            status = Status.SWIPING_TO_LOAD_MORE;
        } else {
            return false;
        }
        swipeStartY = y;
        return true;
    }

    /**
     * Moves the content by half the distance the finger has pulled, and tells whether letting go
     * now would refresh or load more.
     */
    private void swipe(float y) {
        int pulled = (int) ((y - swipeStartY) / 2);
        if (status == Status.SWIPING_TO_REFRESH || status == Status.RELEASE_TO_REFRESH) {
            setOffset(Math.max(0, pulled));
            status = offset >= headerView.getMeasuredHeight()
                    ? Status.RELEASE_TO_REFRESH : Status.SWIPING_TO_REFRESH;
            refreshCallback.onMove(offset, false, false);
        } else if (status == Status.SWIPING_TO_LOAD_MORE || status == Status.RELEASE_TO_LOAD_MORE) {
            setOffset(Math.min(0, pulled));
            status = -offset >= footerView.getMeasuredHeight()
                    ? Status.RELEASE_TO_LOAD_MORE : Status.SWIPING_TO_LOAD_MORE;
            loadMoreCallback.onMove(offset, false, false);
        }
    }

    /**
     * Letting go past the threshold refreshes or loads more; short of it the content moves back.
     */
    private void release() {
        if (Status.isReleaseToRefresh(status)) {
            refreshCallback.onRelease();
            startRefresh();
        } else if (Status.isReleaseToLoadMore(status)) {
            loadMoreCallback.onRelease();
            startLoadMore();
        } else if (status == Status.SWIPING_TO_REFRESH || status == Status.SWIPING_TO_LOAD_MORE) {
            status = Status.DEFAULT;
            setOffset(0);
            refreshCallback.reset();
            loadMoreCallback.reset();
        }
    }

    /**
     * Lets the header take part in a refresh.
     */
    abstract class RefreshCallback implements SwipeTrigger, RefreshTrigger {
    }

    /**
     * Lets the footer take part in a load.
     */
    abstract class LoadMoreCallback implements SwipeTrigger, LoadMoreTrigger {
    }

    /**
     * The statuses: below 0 refresh side, above 0 load-more side.
     */
    static final class Status {
        static final int REFRESHING = -3;
        static final int RELEASE_TO_REFRESH = -2;
        static final int SWIPING_TO_REFRESH = -1;
        static final int DEFAULT = 0;
        static final int SWIPING_TO_LOAD_MORE = 1;
        static final int RELEASE_TO_LOAD_MORE = 2;
        static final int LOADING_MORE = 3;

        static boolean isStatusDefault(int status) {
            return status == DEFAULT;
        }

        static boolean isRefreshStatus(int status) {
            return status < DEFAULT;
        }

        static boolean isReleaseToRefresh(int status) {
            return status == RELEASE_TO_REFRESH;
        }

        static boolean isRefreshing(int status) {
            return status == REFRESHING;
        }

        static boolean isLoadMoreStatus(int status) {
            return status > DEFAULT;
        }

        static boolean isReleaseToLoadMore(int status) {
            return status == RELEASE_TO_LOAD_MORE;
        }

        static boolean isLoadingMore(int status) {
            return status == LOADING_MORE;
        }
    }
}
