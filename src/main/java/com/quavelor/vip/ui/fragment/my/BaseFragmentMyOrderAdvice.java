/*
 * Shows a vertical list of seven blank placeholder rows inside a SwipeToLoadLayout, with
 * pull-to-refresh turned off. onLazyLoad looks up and wires the views, so onLoadMore relies on it
 * having run first. Loading more only clears the indicator and never adds rows.
 */
package com.quavelor.vip.ui.fragment.my;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.MyOrderAdviceAdapter;
import com.quavelor.vip.view.fragment.my.MyOrderCenterFragment;
import com.kymjs.themvp.base.MvpFragment;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentMyOrderAdvice extends MvpFragment<MyOrderCenterFragment> implements OnLoadMoreListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private MyOrderAdviceAdapter mAdapter;
    private RecyclerView recyclerView;


    @Override
    protected Class<MyOrderCenterFragment> getDelegateClass() {
        return MyOrderCenterFragment.class;
    }

    @Override
    public void onLazyLoad() {
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyOrderAdviceAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only the load-more gesture is used here; no refresh listener is registered.
        swipeToLoadLayout.setRefreshEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 is downward. When the list cannot scroll further down and the
                    // helper also reports it near the bottom, the code starts the load-more
                    // indicator.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Seven empty strings give the adapter a fixed count of seven rows with blank content.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add("");
        }
        mAdapter.setList(list);
    }


    @Override
    public void onLoadMore() {
        // Nothing is fetched. The indicator is stopped, so the row count stays at seven.
        swipeToLoadLayout.setLoadingMore(false);
    }


}
