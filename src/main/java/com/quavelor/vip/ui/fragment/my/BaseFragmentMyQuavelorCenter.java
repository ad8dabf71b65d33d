/*
 * Lists coin records for one tab, picked by the "type" argument that getInstance puts in the
 * bundle. onLazyLoad sets up the list, adapter and swipe listeners, disables load-more and shows
 * the refreshing state. onRefresh and onLoadMore set the shared page and call getQuavelorCoin with
 * flag 0 or 1. A good reply either replaces the list and posts the tab's record count through
 * EventBus as an UpdateTypeVO, or appends the page. Load-more ends on an empty or null list and
 * comes back on only when parsing fails with at least 10 items loaded.
 */
package com.quavelor.vip.ui.fragment.my;

import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.MyQuavelorAdapter;
import com.quavelor.vip.commont.beans.coupon.QuavelorVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.my.FragmentMyQuavelor;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragmentMyQuavelorCenter extends BaseFragment<FragmentMyQuavelor> implements
        OnLoadMoreListener,
        OnRefreshListener {
    private String myType = "1";
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private MyQuavelorAdapter mAdapter;
    private int page = 1;
    /**
     * Sent as the page-size argument next to page in every request.
     */
    private int size = 1000000;

    /**
     * Android needs this public no-argument constructor to recreate the fragment; the tab type
     * then comes back from the saved arguments.
     */
    public BaseFragmentMyQuavelorCenter() {
    }



    public static BaseFragmentMyQuavelorCenter getInstance(String type) {
    BaseFragmentMyQuavelorCenter baseFragmentMyPintuan = new BaseFragmentMyQuavelorCenter();
    Bundle bundle = new Bundle();
        bundle.putString("type", type);
        baseFragmentMyPintuan.setArguments(bundle);
        return baseFragmentMyPintuan;
    }
    @Override
    protected Class<FragmentMyQuavelor> getDelegateClass() {
        return FragmentMyQuavelor.class;
    }
        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyLoad(){

        // Needs the arguments set by getInstance; getArguments() is null otherwise.
        myType = getArguments().getString("type");
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyQuavelorAdapter(getActivity(), myType);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Load-more is off before the first reply. In this class only the parse-failure path, with
        // 10 or more items loaded, turns it on.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        // Only shows the refreshing state; getQuavelorCoin runs from onRefresh or onLoadMore,
        // which the layout calls.
        swipeToLoadLayout.setRefreshing(true);




    }

    /**
     * h is 0 to replace the list and nonzero to append. Example: with 12 rows shown, onLoadMore
     * asks for page 2. If "list" is missing, page returns to 1 and load-more is re-enabled because
     * 12 is at least 10.
     */
    public void getQuavelorCoin(final int h) {
        try {
            ApiManager.getInstance().postThree("getQuavelorCoin", "user", "virtualCoin",
                    RequestJaonUtils.getQuavelor(myType, page + "", size + ""), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            // Both spinners stop before any check; a null reply or a nonzero
                            // status does nothing beyond this.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            if (jsonObject != null) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    Gson jsonParser = new Gson();
                                    Type type = new TypeToken<LinkedList<QuavelorVO>>() {
                                    }.getType();
                                    List<QuavelorVO> quavelorVOS = null;
                                    try {
                                        quavelorVOS = jsonParser.fromJson(jsonObject.optJSONObject("data").getString("list"), type);
                                        if (quavelorVOS != null) {

                                            // A refresh passes even when the list is empty, so the
                                            // adapter is cleared and "0" is posted as the count.
                                            if (quavelorVOS.size() > 0 || h == 0) {
                                                if (h == 0) {
                                                    mAdapter.setList(quavelorVOS);
                                                    UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                                    // event type for the coin record count of this tab
                                                    switch (myType) {
                                                        case "1":
                                                            updateTypeVO.setType(5);
                                                            break;
                                                        case "2":
                                                            updateTypeVO.setType(6);
                                                            break;
                                                        case "3":
                                                            updateTypeVO.setType(7);
                                                            break;
                                                    }
                                                    // A myType outside "1" to "3" posts the event
                                                    // without setType being called.
                                                    updateTypeVO.setNumber(quavelorVOS.size() + "");
                                                    EventBus.getDefault().post(updateTypeVO);
                                                } else {
                                                    mAdapter.appen(quavelorVOS);

                                                }

                                            } else {
                                                // An empty appended page disables load-more, ending
                                                // paging until a later failure path re-enables it.
                                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                            }
                                        } else {
                                            // A null parsed list also switches load-more off, for
                                            // a refresh as well as for an append.
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                    } catch (JSONException e) {
                                        if (h != 0) {
                                            page = page - 1;
                                            if (mAdapter.getItemCount() >= 10) {
                                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                            } else {
                                                swipeToLoadLayout.setLoadingMore(false);
                                            }
                                        }
                                        e.printStackTrace();
                                    }

                                }

                            }
                        }
                    });
        } catch (JSONException e) {
            // page is not rolled back here, so a load-more whose request body fails to build
            // leaves page one ahead.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances page without checking earlier results.
        page = page + 1;
        getQuavelorCoin(1);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and replaces the list.
        page = 1;

        getQuavelorCoin(0);
    }
}
