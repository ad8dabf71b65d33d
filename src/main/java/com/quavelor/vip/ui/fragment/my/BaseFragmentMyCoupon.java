/*
 * Lists the user's coupons for one tab, chosen by the "type" argument that getInstance stores.
 * onLazyLoad builds the list, adapter and swipe listeners and puts the layout in its refreshing
 * state. onRefresh and onLoadMore then set page and call getCoupon with flag 0 or 1. On a good
 * reply, getCoupon either replaces the list and posts the tab's count on EventBus as an
 * UpdateTypeVO, or appends the page. page is shared between these calls and steps back when a
 * load-more reply fails.
 */
package com.quavelor.vip.ui.fragment.my;

import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.MyCouponAdapter;
import com.quavelor.vip.commont.beans.coupon.CouponVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.my.MyCouponFragment;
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

public class BaseFragmentMyCoupon extends BaseFragment<MyCouponFragment> implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Tab type sent with each request and given to the adapter. It starts as "1" and is replaced
     * from the arguments in onLazyLoad.
     */
    private String myType = "1";
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private MyCouponAdapter mAdapter;
    private int page = 1;
    /**
     * Sent as the page-size argument together with page in every coupon request.
     */
    private int size = 100000000;

    public static BaseFragmentMyCoupon getInstance(String type) {
        BaseFragmentMyCoupon baseFragmentMyPintuan = new BaseFragmentMyCoupon();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        baseFragmentMyPintuan.setArguments(bundle);
        return baseFragmentMyPintuan;
    }
    @Override
    protected Class<MyCouponFragment> getDelegateClass() {
        return MyCouponFragment.class;
    }
    @Override

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
        @Override
        public void onLazyLoad(){

            // getArguments() is null unless arguments were set, as getInstance does, so this line
            // needs the fragment to come from that factory.
            myType = getArguments().getString("type");
            swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
            recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new MyCouponAdapter(getActivity(), myType);
            recyclerView.setAdapter(mAdapter);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            swipeToLoadLayout.setOnRefreshListener(this);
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
            // Load-more starts disabled. In this class only the failure paths turn it back on, and
            // only when the adapter holds at least 10 items.
            swipeToLoadLayout.setLoadMoreEnabled(false);
            // Only sets the refreshing state. Nothing in this class calls getCoupon directly, so
            // the list loads only when the layout calls onRefresh or onLoadMore.
            swipeToLoadLayout.setRefreshing(true);


        }



    /**
     * h is 0 to replace the list and nonzero to append. Example: after page 1, onLoadMore moves
     * page to 2; if the reply has a bad status, page returns to 1. Load-more is then re-enabled
     * only if the adapter already holds at least 10 items; otherwise just the spinner stops.
     */
    private void getCoupon(final int h) {
        try {
            ApiManager.getInstance().postThree("getCoupon", "user", "offer",
                    RequestJaonUtils.getCoupon(myType, page + "", size + ""), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            // Both spinners stop first, so any reply ends the loading state; a
                            // null reply does nothing more.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            if (jsonObject != null) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    Gson jsonParser = new Gson();
                                    Type type = new TypeToken<LinkedList<CouponVO>>() {
                                    }.getType();
                                    List<CouponVO> couponVOS = null;
                                    try {
                                        // getString throws JSONException when "list" is missing,
                                        // which sends control to the catch below instead of
                                        // parsing.
                                        couponVOS = jsonParser.fromJson(jsonObject.optJSONObject("data").getString("list"), type);
                                        if (couponVOS != null) {

                                            // A refresh passes even with an empty list, so zero
                                            // coupons clears the adapter and posts "0" as the
                                            // count. An empty load-more page falls to the else
                                            // branch.
                                            if (couponVOS.size() > 0 || h == 0) {
                                                if (h == 0) {
                                                    mAdapter.setList(couponVOS);
                                                    UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                                    // event type for the coupon count of this tab
                                                    switch (myType) {
                                                        case "1":
                                                            updateTypeVO.setType(8);
                                                            break;
                                                        case "2":
                                                            updateTypeVO.setType(9);
                                                            break;

                                                    }
                                                    // A myType other than "1" or "2" posts the event
                                                    // without setType being called.
                                                    updateTypeVO.setNumber(couponVOS.size() + "");
                                                    EventBus.getDefault().post(updateTypeVO);
                                                } else {
                                                    mAdapter.appen(couponVOS);
                                                }
                                            } else {
                                                // An empty load-more page or a null list only stops the spinner. page
                                                // stays advanced and the load-more setting is
                                                // unchanged.
                                                swipeToLoadLayout.setLoadingMore(false);
                                            }
                                        } else {
                                            swipeToLoadLayout.setLoadingMore(false);
                                        }
                                    } catch (JSONException e) {
                                        // Same rollback as the bad-status branch below: only
                                        // load-more steps page back, and the at-least-10-items
                                        // check decides whether load-more is switched back on.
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


                                } else {
                                    if (h != 0) {
                                        page = page - 1;
                                        if (mAdapter.getItemCount() >= 10) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadingMore(false);
                                        }
                                    }
                                }

                            }
                        }
                    });
        } catch (JSONException e) {
            // If the request body cannot be built, both spinners stop and load-more rolls page
            // back, as for a failed reply.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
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

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and replaces the list.
        page = 1;

        getCoupon(0);
    }

    @Override
    public void onLoadMore() {


        // page advances with no guard, so repeated load-more calls keep moving ahead unless a
        // failure steps it back.
        page = page + 1;
        getCoupon(1);
    }
}
