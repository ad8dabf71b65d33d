/*
 * Lists real-name verification entries in a RecyclerView wrapped by a SwipeToLoadLayout; onCreate
 * wires the title bar, back button, linear layout manager and IdentificationListAdapter. Load-more
 * is turned off on the layout, yet a scroll listener starts the load-more state when the list
 * stops at its bottom. onLoadMore answers by clearing that state straight away, so no further page
 * is fetched. The back button finishes the activity via ActivityManager.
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
import com.quavelor.vip.adapter.my.IdentificationListAdapter;
import com.quavelor.vip.view.my.IdentificationListView;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.ViewUtils;

/**
 * 实名认证
 */
public class IdentificationListPresenter extends ActivityPresenter<IdentificationListView> implements View.OnClickListener, OnLoadMoreListener {
    private LinearLayout backView;
    private TextView titleView;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private IdentificationListAdapter adapter;


    @Override
    protected Class<IdentificationListView> getDelegateClass() {
        return IdentificationListView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backView = delegate.get(R.id.li_back);
        titleView = delegate.get(R.id.title_bar_title);
        titleView.setText("实名认证");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        swipeLayout = delegate.get(R.id.swipeToLoadLayout);
        recyclerView = delegate.get(R.id.swipe_target);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new IdentificationListAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        // Only load-more is switched off here; refresh is left at the layout's default and has no
        // listener in this class.
        swipeLayout.setLoadMoreEnabled(false);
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
    public void onLoadMore() {
        // Clearing the loading flag ends the spinner started by the scroll listener. No data
        // request is made, so the adapter's contents stay as they were.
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
