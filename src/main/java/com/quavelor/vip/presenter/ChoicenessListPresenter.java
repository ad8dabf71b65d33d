/*
 * Activity that shows one brand's header and its products in a single list, for the brand id
 * passed in the "brandId" extra. onCreate sets up the RecyclerView and its adapter and then sends
 * two independent requests. One fills the adapter's brand header and the other its product list,
 * so they may answer in either order. Load-more is disabled on the swipe layout. A scroll listener
 * still raises the loading state at the bottom, and onLoadMore clears it at once without fetching
 * anything.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.brand.ChoicenessListAdapter;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.commont.beans.BrandInfoTop;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.delegate.ChoicenessListView;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选品牌列表
 */
public class ChoicenessListPresenter extends ActivityPresenter<ChoicenessListView> implements View.OnClickListener, OnLoadMoreListener {

    private String brandId;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private ChoicenessListAdapter adapter;
    private TextView titleText;

    @Override
    protected Class<ChoicenessListView> getDelegateClass() {
        return ChoicenessListView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is passed unchanged to both requests and is not checked for null.
        brandId=getIntent().getStringExtra("brandId");
        titleText = delegate.get(R.id.title_bar_title);
        titleText.setText("优选商城品牌团");
        delegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        swipeLayout = delegate.get(R.id.swipeToLoadLayout);
        recyclerView = delegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoicenessListAdapter(ChoicenessListPresenter.this);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        // Paging is off because the whole product list arrives in one response.
        swipeLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading is raised only when scrolling has stopped, the list cannot scroll
                // further down and its last item is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1) && ViewUtils.isLastItemVisible(recyclerView)) {
                    swipeLayout.setLoadingMore(true);
                }
            }
        });
        // Both requests go out back to back; each callback touches a separate part of the adapter,
        // so arrival order does not matter.
        loadBrandInfo();
        loadProducts();
    }

    @Override
    protected void bindEventListener() {
        super.bindEventListener();
        delegate.setOnClickListener(this, R.id.li_back);
    }

    private void loadProducts() {
        try {
            ApiClient.getInstance().request("getProductByBrandId", "product",
                    RequestParams.brandParams(brandId), new JsonResultCallback() {
                        @Override
                        protected void onResult(org.json.JSONObject json) {
                            if (json != null && json.optInt("status", -1) == 0) {
                                Gson gson = new Gson();
                                // A TypeToken keeps the generic element type that Gson needs,
                                // which a plain class literal would lose to erasure.
                                Type type = new TypeToken<LinkedList<ShoppingDetailsVO>>() {
                                }.getType();
                                List<ShoppingDetailsVO> data = gson.fromJson(json.optString("data"), type);
                                // A null or empty list leaves whatever the adapter already shows.
                                if (data != null && data.size() > 0) {
                                    adapter.setProducts(data);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the brand header for the same id and hands it to the adapter; non-zero statuses and a
     * null parse are ignored.
     */
    private void loadBrandInfo() {
        try {
            ApiClient.getInstance().request("getBrandInfoById", "product",
                    RequestParams.brandParams(brandId), new JsonResultCallback() {
                        @Override
                        protected void onResult(org.json.JSONObject json) {
                            if (json != null && json.optInt("status", -1) == 0) {
                                Gson gson = new Gson();
                                BrandInfoTop brandInfoTop = gson.fromJson(json.optString("data"), BrandInfoTop.class);
                                if (brandInfoTop!=null){
                                    adapter.setBrandInfo(brandInfoTop);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off pull-to-refresh and ends the loading state. No further page is requested here.
     */
    @Override
    public void onLoadMore() {
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
        }
    }

}
