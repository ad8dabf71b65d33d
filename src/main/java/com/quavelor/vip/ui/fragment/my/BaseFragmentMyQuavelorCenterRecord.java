/*
 * Shows a coin record list from either the shareList or the receiveList endpoint, chosen by the
 * String type argument ("1" selects shareList), together with two totals passed to the adapter.
 * onLazyLoad reads the argument, wires the views and shows the refresh indicator. onRefresh and
 * onLoadMore both call getQuavelorCoin, which sends page and a size of 1000000, stops both
 * indicators and then fills the adapter. Load-more starts disabled, and nothing in this class
 * enables it again.
 */
package com.quavelor.vip.ui.fragment.my;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.MyQuavelorRecrodAdapter;
import com.quavelor.vip.commont.beans.coupon.QuavelorRecord;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.my.FragmentMyQuavelorRecord;
import com.kymjs.themvp.base.MvpFragment;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 吉分记录
 * <p>
 */

public class BaseFragmentMyQuavelorCenterRecord extends MvpFragment<FragmentMyQuavelorRecord>
        implements OnLoadMoreListener, OnRefreshListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private MyQuavelorRecrodAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Selects the endpoint: "1" means shareList and any other value means receiveList. It is
     * overwritten from the arguments in onLazyLoad, so only requests before that would use the
     * default "1".
     */
    private String myType = "1";
    /**
     * Page number sent with each request. onRefresh sets it to 1 and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Page size sent as a string with every request, so a single request asks for up to 1000000
     * records.
     */
    private int size = 1000000;


    /**
     * Stores the endpoint selector under "type" so that onLazyLoad can read it back.
     */
    public static BaseFragmentMyQuavelorCenterRecord getInstance(String type) {
        BaseFragmentMyQuavelorCenterRecord bf = new BaseFragmentMyQuavelorCenterRecord();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bf.setArguments(bundle);

        return bf;
    }



    /**
     * 获取吉分数据
     */
    public void getQuavelorCoin(int quavelorType) {

        // quavelorType 0 replaces the adapter's list and any other value appends to it. An empty or
        // unparsable list disables load-more. A non-zero status leaves the list untouched.
        try {
            // myType picks the endpoint and page and size go into the body. If building the body
            // throws, the catch below runs and only stops the indicators.
            ApiManager.getInstance().postThree(myType.equals("1") ? "shareList" : "receiveList", "user", "virtualCoin",
                    RequestJaonUtils.shareList(page + "", size + ""),
                    new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject response) {

                            // Both indicators are stopped because either refresh or load-more may
                            // have started this request.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            if (response != null) {
                                if (response.optInt("status", -1) == 0) {

                                    Gson gson = new Gson();
                                    Type type = new TypeToken<LinkedList<QuavelorRecord>>() {
                                    }.getType();
                                    // The totals are read from the data object and passed to the
                                    // adapter on every successful response, before the rows are
                                    // parsed.
                                    String totalDenomination = response.optJSONObject("data").optString("totalDenomination");
                                    String totalRow = response.optJSONObject("data").optString("totalRow");
                                    mAdapter.setOnce(totalRow, totalDenomination);
                                    // The rows are the list field inside data, parsed by Gson into
                                    // a LinkedList.
                                    List<QuavelorRecord> list = gson.fromJson(response.optJSONObject("data").optString("list"), type);
                                    if (list != null) {

                                        if (list.size() > 0) {
                                            if (quavelorType == 0) {
                                                mAdapter.setList(list);
                                            } else {
                                                mAdapter.appen(list);
                                            }
                                        } else {
                                            // An empty refresh still sets the empty list, clearing
                                            // old rows. An empty load-more leaves the existing
                                            // rows in place.
                                            if (quavelorType == 0) {
                                                mAdapter.setList(list);
                                            }
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                }
                            }
                        }
                    });

        } catch (JSONException e) {
            // No callback will come, so the indicators are stopped here instead.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            e.printStackTrace();
        }
    }



    @Override
    protected Class<FragmentMyQuavelorRecord> getDelegateClass() {
        return FragmentMyQuavelorRecord.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onLazyLoad() {
        // The selector is read here so it is set before the adapter is built and before any
        // request uses it.
        myType = getArguments().getString("type");
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        //设置管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter also receives the selector.
        mAdapter = new MyQuavelorRecrodAdapter(getActivity(), myType);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Load-more starts disabled. The handler in getQuavelorCoin only ever disables it again.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles with no room left downward and the helper reports the
                    // list near the bottom, the load-more indicator is started from code.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // The fragment opens with the refresh indicator showing. getQuavelorCoin clears it when a
        // response arrives.
        swipeToLoadLayout.setRefreshing(true);
    }


    @Override
    public void onLoadMore() {
        // Advances the page before requesting it and passes 1, so the returned rows are appended.
        page++;
        getQuavelorCoin(1);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and passes 0, so the returned rows replace the list.
        page = 1;
        getQuavelorCoin(0);
    }
}
