/*
 * Shows a paged list of after-sale records filtered by a status that is derived from the "type"
 * argument, with pull-to-refresh and load-more. onCreate maps the type to a status string and
 * registers on the EventBus. onLazyLoad binds the views, adapter and listeners, then starts in the
 * refreshing state. onRefresh resets the page to 1, and onLoadMore advances it when more rows are
 * expected; both call getAfterSaleList. That method posts the status, size and page, and its
 * callback stops the spinner, then replaces or appends rows or shows the empty view. page and
 * isHas are shared by all these paths.
 */
package com.quavelor.vip.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.CustomerServiceManageAdapter;
import com.quavelor.vip.commont.beans.CustomerServiceVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.base.BaseFragmentPresenter;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragmentCustomerServiceManage extends BaseFragmentPresenter<com.quavelor.vip.view.fragment.FragmentCustomerServiceManageView> implements OnRefreshListener, OnLoadMoreListener {
        private SwipeToLoadLayout swipeToLoadLayout;
        private RecyclerView recyclerView;
        private LinearLayout li_no_order;
        private CustomerServiceManageAdapter mAdapter;
        private int type;
        /**
         * Null for type 0 or any unmapped type, otherwise one of the listed strings, sent in the
         * request as it is.
         */
        private String status=null;//SUBMITTED/COMPLETED/CANCED

        /**
         * 1-based number of the last requested page; onLoadMore raises it before requesting, and
         * the failure paths lower it again.
         */
        private int page = 1;
        private int size = 10;
        /**
         * True when the last answered page had rows; it gates onLoadMore and the load-more switch.
         */
        private boolean isHas = false;

    /**
     * myType 0 is a refresh and 1 is a load-more; it picks which spinner to stop and how a failure
     * is rolled back.
     */
    private void getAfterSaleList(final int myType) {
        try {
            // Size and page are sent as strings, so page 3 with size 10 sends "10" and "3".
            ApiManager.getInstance().postFour("getAfterSaleList", "user", "order", "service", RequestJaonUtils.getAfterSaleList(status, size + "", page + ""), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject t) {
                    if (myType == 0) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if (t != null) {
                        // A missing status reads as -1, so only an explicit 0 counts as success.
                        int code = t.optInt("status", -1);
                        if (code == 0) {
                            Gson gson = new Gson();
                            Type type1 = new TypeToken<LinkedList<CustomerServiceVO>>() {
                            }.getType();
                            // The rows are the JSON text under data.list, parsed into a LinkedList
                            // of records.
                            List<CustomerServiceVO> list = gson.fromJson(t.optJSONObject("data").optString("list"), type1);
                            if (list != null) {
                                if (list.size() > 0) {
                                    isHas = true;
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    if (myType == 0) {
                                        // A refresh always lands on page 1, so the check below
                                        // replaces rows rather than appending them.
                                        page = 1;
                                    }
                                    li_no_order.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                                    // After a refresh page is 1 and the list is replaced; after a
                                    // load-more page is 2 or higher and the rows are appended.
                                    if (page == 1) {
                                        mAdapter.setList(list);
                                    } else {
                                        mAdapter.appen(list);
                                    }
                                } else {
                                    // An empty page turns load-more off; on page 1 the empty view
                                    // replaces the list, while on later pages the rows already
                                    // loaded stay visible.
                                    isHas = false;
                                    if (isHas) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    if (page == 1) {
                                        li_no_order.setVisibility(View.VISIBLE);
                                        swipeToLoadLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (myType == 0) {
                                    page = 1;
                                    isHas = false;
                                    li_no_order.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                } else {
                                    // Undoes the page++ from onLoadMore, so a failed page 3 goes
                                    // back to 2 and the next load-more asks for 3 again.
                                    page--;
                                }
                            }
                        } else {
                            if (myType == 0) {
                                page = 1;
                                li_no_order.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            } else {
                                page--;
                            }
                        }
                    } else {
                        if (myType == 0) {
                            page = 1;
                            li_no_order.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            page--;
                        }
                    }

                }
            });
        } catch (JSONException e) {
            // A JSONException while sending gets the same rollback as a failed answer: reset and
            // show the empty view for a refresh, or step the page back for a load-more.
            if (myType == 0) {
                page = 1;
                li_no_order.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            } else {
                page--;
            }
            e.printStackTrace();
        }
    }

    @Override
    protected Class<com.quavelor.vip.view.fragment.FragmentCustomerServiceManageView> getDelegateClass() {
        return com.quavelor.vip.view.fragment.FragmentCustomerServiceManageView.class;
    }

    /**
     * The fragment must be created here, since onCreate reads "type" from these arguments.
     */
    public static BaseFragmentCustomerServiceManage getInstance(int type) {
        BaseFragmentCustomerServiceManage fragment = new BaseFragmentCustomerServiceManage();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initUpdateType(UpdateTypeVO updateTypeVO) {
        // Only update events of type 12 start a refresh, and only after onLazyLoad has bound the
        // layout; before that the field is null.
        if(updateTypeVO.getType()==12 && swipeToLoadLayout != null){
            swipeToLoadLayout.setRefreshing(true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, which keeps initUpdateType receiving
        // events only while the fragment exists.
        EventBus.getDefault().register(this);
        type = getArguments().getInt("type");
        switch (type) {
            case 0:
                status = null;
                break;
            case 1:
                status = "SUBMITTED";
                break;
            case 2:
                status = "COMPLETED";
                break;
            case 3:
                status="CANCED";
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyLoad() {
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        li_no_order = (LinearLayout) viewDelegate.get(R.id.li_no_order);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new CustomerServiceManageAdapter(getActivity(),type);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops and the list can't scroll further down, the layout is put
                // into loading-more if the utility reports it is near the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }

                }
            }
        });
        // Starts in the refreshing state; because isHas starts false, load-more stays off until a
        // non-empty page arrives.
        swipeToLoadLayout.setRefreshing(true);
        if (!isHas) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (isHas) {
            page++;
            getAfterSaleList(1);
        } else {
            // Without more data, the spinner is dropped and page stays unchanged.
            swipeToLoadLayout.setLoadingMore(false);

        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request so that the success branch treats the answer as the first page.
        page=1;
        getAfterSaleList(0);
    }
}
