/*
 * Lists the products of one order for rating. The product list and order id come from the
 * launching intent and go straight to EvaluateAdapter, with no network request in this class.
 * Refresh and load-more listeners are registered on the SwipeToLoadLayout, but both gestures are
 * disabled. The scroll listener only switches the layout into its loading-more state at the
 * bottom.
 */
package com.quavelor.vip.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.EvaluateAdapter;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.view.my.EvaluateView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateBase extends BaseActivity<EvaluateView> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    private int page = 1;//第几页
    private int size = 10;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private EvaluateAdapter mAdapter;
    private boolean isHas = false;//是否有更多

    private TextView title_bar_title;
    private LinearLayout li_back;
    private List<OrderShoppingList> productList;
    private String orderId;

    @Override
    protected Class<EvaluateView> getDelegateClass() {
        return EvaluateView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("评价");
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        // Back is wired directly here rather than through bindEvenListener, and its taps reach
        // onClick below.
        li_back.setOnClickListener(this);
        orderId=getIntent().getStringExtra("orderId");
        productList = new ArrayList<>();
        // The serialized "list" extra is copied into a new ArrayList, which becomes the adapter's
        // data at the end of onCreate.
        productList.addAll((List<OrderShoppingList>) getIntent().getSerializableExtra("list"));
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the order id alongside the products it will show.
        mAdapter = new EvaluateAdapter(this,orderId);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // This activity is registered as both listeners, but both pull gestures are switched off.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same bottom check as the other screens: the list is idle, cannot scroll further
                // down, and RecyclerScrollUtils reports it is near the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) &&
                            RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Set last, after the layout manager and adapter are attached to the RecyclerView.
        mAdapter.setList(productList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Setting isBackClick before finishing means repeated taps call finishTopActivity
                // only once while the flag stays set.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
