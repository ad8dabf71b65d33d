/*
 * Lists orders of one category, set by the int type argument, in pages fetched from the
 * getOrderList endpoint, with pull-to-refresh and load-more. When nothing usable comes back, it
 * switches to an empty-state layout. onRefresh resets page to 1, and onLoadMore advances it only
 * while isHas is true. The shared response handler in getOrderList then replaces or appends
 * adapter rows, updates isHas, and rolls page back on failure. A search string that arrives on the
 * EventBus for the same category runs a separate query. That query either replaces the list and
 * turns paging off, or opens NoOrderInfoBase when nothing matches.
 */
package com.quavelor.vip.ui.fragment.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.MyOrderCenterAdapter;
import com.quavelor.vip.commont.beans.OrderCenterShoppingVo;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.my.NoOrderInfoBase;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.my.MyOrderCenterFragment;
import com.kymjs.themvp.base.MvpFragment;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单中心列表基类
 * 所有订单列表中的Fragment共有的部分
 */

public class BaseFragmentMyOrderCenter extends MvpFragment<MyOrderCenterFragment> implements OnRefreshListener, OnLoadMoreListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private MyOrderCenterAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Order category read from the arguments in onCreate. It is sent with every list and search
     * request and is matched against incoming bus events.
     */
    private int type;
    private LinearLayout li_no_order;
    /**
     * Page number sent to the server, starting at 1. onLoadMore increments it before the request,
     * and the failure paths in getOrderList decrement it back.
     */
    private int page = 1;
    /**
     * Page size sent with each list request. The handler's short-page test uses the literal 10,
     * which equals this value.
     */
    private int size = 10;
    /**
     * Set true when a page arrives with rows. Set false when a first page is shorter than 10, when
     * a page is empty, or when data parses to null. onLoadMore requests only while it is true.
     */
    private boolean isHas = false;//是否还有页无数据，false默认无

    /**
     * Stores type in the arguments Bundle under "type" so that onCreate can read it back,
     * including after the system recreates the fragment.
     */
    public static BaseFragmentMyOrderCenter getInstance(int type) {
        BaseFragmentMyOrderCenter bf = new BaseFragmentMyOrderCenter();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bf.setArguments(bundle);

        return bf;
    }

    @Override
    protected Class<MyOrderCenterFragment> getDelegateClass() {
        return MyOrderCenterFragment.class;
    }

    /**
     * Delivered on the main thread. Only events with type code 14 whose order type equals this
     * fragment's type start a search, so fragments for other categories ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSercher(UpdateTypeVO sec) {
        if (sec != null) {
            if (sec.getType() == 14 && type == sec.getTypeOrder()) {
                searchStr(sec.getNumber());
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category is read before any view or request uses it.
        type = getArguments().getInt("type");
        // Registering lets getSercher receive UpdateTypeVO events. onDestroy unregisters to stop
        // delivery after the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取订单列表
     */
    private void getOrderList(int myType) {

        // myType 0 marks a refresh and any other value marks a load-more. It decides which
        // indicator to stop and how page is reset on failure.
        try {
            ApiManager.getInstance().postThree("getOrderList", "user", "order",
                    RequestJaonUtils.getOrderList(type + "", size + "", page + ""),
                    new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject object) {

                            // Stop whichever indicator started this request before the result is
                            // handled.
                            if (myType == 0) {
                                swipeToLoadLayout.setRefreshing(false);
                            } else {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            if (object != null) {
                                // Status 0 means success. A missing status reads as -1 and goes to
                                // the failure branch.
                                if (object.optInt("status", -1) == 0) {

                                    Gson gson = new Gson();
                                    // This local variable shadows the category field inside the
                                    // callback only; the request body above has already used the
                                    // field.
                                    Type type = new TypeToken<LinkedList<OrderCenterShoppingVo>>() {
                                    }.getType();
                                    // Gson parses the data string into a LinkedList. A missing
                                    // data value becomes an empty string, which Gson turns into
                                    // null.
                                    List<OrderCenterShoppingVo> list = gson.fromJson(object.optString("data"), type);
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            isHas = true;
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                            // A refresh always lands on the first page, so page is
                                            // forced to 1 and the result replaces the list.
                                            if (myType == 0) {
                                                page = 1;
                                            }
                                            li_no_order.setVisibility(View.GONE);
                                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                                            // The first page replaces the adapter contents and
                                            // later pages are appended. Example: a first page of 7
                                            // rows is fewer than 10, so setBottom(1) is called and
                                            // load-more is turned off.
                                            if (page == 1) {
                                                mAdapter.setList(list);
                                                if (list.size() < 10) {
                                                    mAdapter.setBottom(1);
                                                    isHas = false;
                                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                                }
                                            } else {
                                                mAdapter.appen(list);
                                            }
                                        } else {
                                            // An empty page ends paging. On page 1 it shows the
                                            // empty-state layout; on a later page it calls
                                            // setBottom(1) on the adapter instead.
                                            isHas = false;
                                            if (isHas) {
                                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                            } else {
                                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                            }
                                            if (page == 1) {
                                                li_no_order.setVisibility(View.VISIBLE);
                                                swipeToLoadLayout.setVisibility(View.GONE);
                                            } else {
                                                mAdapter.setBottom(1);
                                            }
                                        }
                                    } else {
                                        // A null list on refresh resets to page 1. On load-more it
                                        // undoes the increment from onLoadMore. Example: page 3
                                        // parses to null, so page returns to 2, which is not 1,
                                        // and setBottom(1) is called instead of showing the empty
                                        // layout.
                                        if (myType == 0) {
                                            page = 1;
                                        } else {
                                            page--;
                                        }
                                        isHas = false;
                                        if (page == 1) {
                                            li_no_order.setVisibility(View.VISIBLE);
                                            swipeToLoadLayout.setVisibility(View.GONE);
                                        } else {
                                            mAdapter.setBottom(1);
                                        }
                                    }
                                } else {
                                    // A non-zero status rolls page back the same way, then shows
                                    // the empty-state layout whichever page was requested.
                                    if (myType == 0) {
                                        page = 1;
                                    } else {
                                        page--;
                                    }
                                    li_no_order.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // With no response object, the handling matches a failed status:
                                // empty-state layout plus page rollback.
                                li_no_order.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                                if (myType == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            }
                        }
                    });

        } catch (JSONException e) {
            // Building the request body threw, so no callback will run. The page adjustment is
            // applied here instead.
            li_no_order.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            if (myType == 0) {
                page = 1;
            } else {
                page--;
            }
            e.printStackTrace();
        }
    }

    /**
     * Loading dialog for the current search. It is set to null once dismissed, so the checks in
     * searchStr skip it afterwards.
     */
    private Dialog dialog;

    @Override
    public void onLazyLoad() {
        // The three views must be looked up here before getOrderList or searchStr touch them.
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        li_no_order = viewDelegate.get(R.id.li_no_order);
        //设置管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MyOrderCenterAdapter(getActivity(), type);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // When scrolling settles with no room left downward and the helper reports the list near
        // the bottom, the load-more indicator is started from code.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Shows the refresh indicator on entry. No request is sent in this method, so rows come
        // only from onRefresh, onLoadMore or a search.
        swipeToLoadLayout.setRefreshing(true);
        if (isHas) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    /**
     * 搜索订单
     */
    private void searchStr(String serStr){
        // A loading dialog stays up during the search. It is dismissed in the callback, or in the
        // catch block if building the request throws.
        dialog = DialogHelper.createLoadingDialog(getActivity(), "查询订单信息...");
        dialog.show();
        try {
            // Uses the same endpoint for this category with page 1 and size 1000, so up to 1000
            // matches return as a single page.
            ApiManager.getInstance().postThree("getOrderList", "user", "order",
                    RequestJaonUtils.getOrderListsearchStr(type+"",serStr,"1000","1"),
                    new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject object) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                            if (object != null) {
                                // A non-zero status changes nothing beyond closing the dialog.
                                if (object.optInt("status", -1) == 0) {

                                    Gson gson = new Gson();
                                    Type type = new TypeToken<LinkedList<OrderCenterShoppingVo>>() {
                                    }.getType();
                                    List<OrderCenterShoppingVo> list = gson.fromJson(object.optString("data"), type);
                                    if (list != null) {
                                        // Matches replace the list. isHas false and load-more off
                                        // stop paging from appending to the results, and page 1
                                        // means the next refresh starts from the beginning.
                                        if (list.size() > 0) {
                                            li_no_order.setVisibility(View.GONE);
                                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                                            isHas = false;
                                            page = 1;
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                            mAdapter.setList(list);
                                        } else {
                                            // No matches opens NoOrderInfoBase and leaves the
                                            // current list unchanged.
                                            Intent intent = new Intent(getContext(), NoOrderInfoBase.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Intent intent = new Intent(getContext(), NoOrderInfoBase.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });

        } catch (JSONException e) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // A request is made only when isHas is true. page is advanced before the call and rolled
        // back by getOrderList on failure. Otherwise only the indicator is stopped.
        if (isHas) {
            page++;
            getOrderList(1);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 and passes 0, so getOrderList replaces the list and stops
        // the refresh indicator.
        page = 1;
        getOrderList(0);
    }
}
