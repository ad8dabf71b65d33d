/*
 * Shows the evaluation screen for one order. onCreate reads the order id and a serialized list of
 * OrderShoppingList items from the launching Intent, copies the items into shoppingList, and hands
 * them to EvaluateAdapter, which also receives the order id. The list sits in a RecyclerView
 * inside a SwipeToLoadLayout whose refresh and load-more gestures are both switched off. A scroll
 * listener can still raise the load-more state when the list rests at its bottom. The back button
 * finishes the activity through ActivityManager.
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
import com.quavelor.vip.adapter.my.EvaluateAdapter;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.view.my.EvaluateView;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class EvaluatePresenter extends ActivityPresenter<EvaluateView> implements View.OnClickListener, OnLoadMoreListener,OnRefreshListener {
    private LinearLayout backView;
    private TextView titleView;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private EvaluateAdapter adapter;
    private int page = 1,pageSize = 10;
    private boolean loading = false;
    private List<OrderShoppingList> shoppingList;
    private String orderId;

    @Override
    protected Class<EvaluateView> getDelegateClass() {
        return EvaluateView.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = delegate.get(R.id.title_bar_title);
        titleView.setText("评价");
        backView = delegate.get(R.id.li_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        // Read from the extra "orderId" and passed to the adapter as-is; it is null when the extra
        // is absent.
        orderId = getIntent().getStringExtra("orderId");

        shoppingList = new ArrayList<>();
        // The launching Intent must carry a Serializable List under "list". If it is missing,
        // getSerializableExtra returns null and addAll throws NullPointerException.
        shoppingList.addAll((List<OrderShoppingList>) getIntent().getSerializableExtra("list"));



        swipeLayout = delegate.get(R.id.swipeToLoadLayout);
        recyclerView = delegate.get(R.id.swipe_target);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new EvaluateAdapter(this,orderId);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // With both gestures turned off here, the scroll listener below is the only code in this
        // screen that sets the load-more state.
        swipeLayout.setRefreshEnabled(false);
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
        // Items are set once, after the adapter is attached, from the copy of the Intent list.
        // Nothing else in this class changes shoppingList.
        adapter.setItems(shoppingList);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
