/*
 * Shows private messages in a RecyclerView inside a SwipeToLoadLayout: onCreate sets the title,
 * back button visibility, layout manager and a LetterMessageAdapter, and turns off
 * pull-to-refresh. A scroll listener starts the load-more state when the list stops at its bottom,
 * and onLoadMore clears it right away without a request. The back click listener is registered in
 * initData, and that handler finishes the activity through ActivityManager.
 */
package com.quavelor.vip.presenter.my;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.my.LetterMessageAdapter;
import com.quavelor.vip.view.my.LetterMessageView;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.ViewUtils;

/**
 * 私信消息列表
 */
public class LetterMessagePresenter extends ActivityPresenter<LetterMessageView> implements View.OnClickListener, OnLoadMoreListener {

    private LinearLayout backView;
    private TextView titleView;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private LetterMessageAdapter adapter;

    @Override
    protected Class<LetterMessageView> getDelegateClass() {
        return LetterMessageView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backView = delegate.get(R.id.li_back);
        titleView = delegate.get(R.id.title_bar_title);
        backView.setVisibility(View.VISIBLE);
        titleView.setText("私信消息");
        swipeLayout = delegate.get(R.id.swipeToLoadLayout);
        recyclerView = delegate.get(R.id.swipe_target);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        adapter = new LetterMessageAdapter();
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        // Only refresh is disabled here; load-more keeps the layout's default, unlike the
        // identification list screen, which turns it off.
        swipeLayout.setRefreshEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当屏幕停止滚动，加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1) &&
                        ViewUtils.isVisibleBottom(recyclerView)) {
                    swipeLayout.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // onCreate only makes the back view visible; this call is what makes it respond to taps.
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onLoadMore() {
        // Ends the spinner raised by the scroll listener. The adapter is not given new items.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;

        }
    }

}
