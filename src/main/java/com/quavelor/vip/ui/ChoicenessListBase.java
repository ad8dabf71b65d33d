/*
 * Shows one brand group, identified by the brandId Intent extra, as a header plus a vertical
 * product list in a single ChoicenessListAdapter. onCreate builds the list and then starts two
 * independent requests with the same brandId body: one returns the header object passed to
 * setHead, the other the product list passed to setList. The two replies can arrive in either
 * order. The scroll listener can put the layout into its loading-more state, but onLoadMore only
 * disables refresh and requests no further page.
 */
package com.quavelor.vip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.ChoicenessListAdapter;
import com.quavelor.vip.commont.beans.brand_house.BannerListVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.ChoicenessListView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoicenessListBase extends BaseActivity<ChoicenessListView> implements OnLoadMoreListener, View.OnClickListener {

    private TextView title_bar_title;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private ChoicenessListAdapter mAdapter;
    /**
     * Read once in onCreate and used as the request body for both server calls.
     */
    private String brandId;

    @Override
    protected Class<ChoicenessListView> getDelegateClass() {
        return ChoicenessListView.class;
    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back://返回
                if(!isBackClick){
                    isBackClick=true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandId = getIntent().getStringExtra("brandId");
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("示例商城品牌团");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        // The RecyclerView must use the id swipe_target for SwipeToLoadLayout to wrap it.
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager buyGoodsListManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(buyGoodsListManager);
        mAdapter = new ChoicenessListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The listener is attached but load-more starts disabled, so the layout does not start it
        // on its own; only the scroll listener below calls setLoadingMore.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止且已到底部时触发加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !ViewCompat.canScrollVertically(recyclerView, 1) &&
                        RecyclerScrollUtils.isNearBottom(recyclerView)) {
                    // Fires only when scrolling has stopped, the list cannot move further down,
                    // and RecyclerScrollUtils reports it is near the bottom.
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        //根据品牌团id获取品牌团信息
        getBrandInfoById();
        //根据品牌团id获取品牌团商品列表
        getProductByBrandId();
    }

    @Override
    public void onLoadMore() {
        // No page request is made here; the only effect is that refresh is switched off while
        // loading more.
        swipeToLoadLayout.setRefreshEnabled(false);
    }

    /**
     * 根据品牌团id获取品牌团信息
     */
    private void getBrandInfoById() {
        try {
            // A reply is used only when it is non-null with status 0; anything else leaves the
            // header unset.
            ApiManager.getInstance().postTwo("getBrandInfoById", "product", RequestJaonUtils.getProductByBrandId(brandId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                        Gson gson = new Gson();
                        BannerListVO brandInfoTop = gson.fromJson(jsonObject.optString("data"), BannerListVO.class);
                        // The header is set only when Gson produced an object, so a missing data
                        // field leaves the adapter untouched.
                        if (brandInfoTop != null) {
                            mAdapter.setHead(brandInfoTop);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据品牌团id获取品牌团商品列表
     */
    private void getProductByBrandId() {
        try {
            ApiManager.getInstance().postTwo("getProductByBrandId", "product", RequestJaonUtils.getProductByBrandId(brandId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                        Gson gson = new Gson();
                        // The data string is parsed as a LinkedList of ShoppingDetailsVO through a
                        // TypeToken, because Gson needs the element type to build the list.
                        List<ShoppingDetailsVO> data = gson.fromJson(jsonObject.optString("data"), new TypeToken<LinkedList<ShoppingDetailsVO>>() {
                        }.getType());
                        // A null or empty list is not passed to the adapter, so the list keeps its
                        // previous contents.
                        if (data != null && data.size() > 0) {
                            mAdapter.setList(data);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
