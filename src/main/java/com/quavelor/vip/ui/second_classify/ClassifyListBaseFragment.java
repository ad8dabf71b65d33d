/*
 * Loads and shows the products of one category, whose categoryId comes from the fragment
 * arguments, in a two-column grid with pull-to-refresh and load-more. onLazyLoad sets up the
 * views, registers with EventBus and puts the layout into refreshing state; onDestroy unregisters.
 * Refresh (type 0) and load-more (type 1) both go through requestData and share page, isHas and
 * sort. page is advanced before a load-more request and rolled back when that request fails. Sort
 * events on the bus that name this category reset to page 1 and reload.
 */
package com.quavelor.vip.ui.second_classify;

import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingListActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTypeHeadVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.ClassifyListFragmentView;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.quavelor.vip.utils.view.refresh.LoadMordView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类 recyclerView
 */

public class ClassifyListBaseFragment extends BaseFragment<ClassifyListFragmentView> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the page-1 products, which are handed to adapter.setList. Later pages go straight to
     * adapter.appen and are not added here.
     */
    private List<ShoppingActiveVO> list = new ArrayList<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private ClassifyListAdapter adapter;
    private RecyclerView recyclerView;
    private String categoryId;
    /**
     * page is 1-based, and every request asks for size items.
     */
    private int page = 1, size = 10;
    /**
     * The hasNextPage value from the last successful response. It gates both onLoadMore and the
     * bottom-of-list scroll trigger.
     */
    private boolean isHas = false;

    private List<String> swipe_list;
    private LoadMordView swipe_load_more_footer;

    /**
     * Null until a sort event arrives. After that, every request sends it.
     */
    private String sort = null;

    /**
     * The Constants.SORTORDERTYPE value last applied by a sort event. Type-21 events compare
     * against it to skip reloading when nothing changed.
     */
    private int sortOrderType = 1;

    /**
     * Passes categoryId through the fragment arguments; onLazyLoad reads it back from there.
     */
    public static ClassifyListBaseFragment getInstance(String categoryId) {
        ClassifyListBaseFragment fragment = new ClassifyListBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取分类商品列表
     */
    private void requestData(int type) {

        // In the callback, the matching spinner is stopped first, whatever the outcome. A response
        // counts as success only if it is non-null, has a status, that status is 0 and the data
        // parses to a non-null object. Every other path resets page to 1 on refresh, or decrements
        // it on load-more so the next load-more asks for the same page again. For example, a
        // failed request for page 3 leaves page at 2.
        try {
            // Building the request body can throw JSONException; the catch below applies the same
            // page rollback.
            ApiManager.getInstance().postThree("getProductListByCategory", "product", "category",
                    RequestJaonUtils.getProductListByCategory(categoryId, page + "", size + "", sort), new BaseSubscriber() {


                        @Override
                        protected void onResult(JSONObject object) {
                            if (type == 0) {
                                swipeToLoadLayout.setRefreshing(false);
                            } else {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            if (object != null) {
                                if (object.has("status")) {
                                    if (object.optInt("status", -1) == 0) {
                                        String data = object.optString("data");
                                        ShoppingListActiveVO shoppingListActiveVO = new Gson().fromJson(data, ShoppingListActiveVO.class);

                                        if (shoppingListActiveVO != null) {
                                            // A refresh discards the accumulated products and
                                            // restarts at page 1, so setList receives only this
                                            // response's items.
                                            if (type == 0) {
                                                page = 1;
                                                list.clear();

                                            }
                                            // Load-more stays enabled only while the server
                                            // reports a next page.
                                            isHas = shoppingListActiveVO.isHasNextPage();
                                            if (isHas) {
                                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                            } else {
                                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                            }
                                            // The header is rebuilt from each response's banner
                                            // fields, but only the page-1 path passes it to the
                                            // adapter; appended pages leave the banner unchanged.
                                            ShoppingTypeHeadVO shoppingTypeHeadVO = new ShoppingTypeHeadVO();
                                            shoppingTypeHeadVO.setBannerPicUrl(shoppingListActiveVO.getBannerPicUrl());
                                            shoppingTypeHeadVO.setBannerType(shoppingListActiveVO.getBannerType());
                                            shoppingTypeHeadVO.setBannerUrl(shoppingListActiveVO.getBannerUrl());

                                            // Page 1 replaces the adapter's header and products;
                                            // any later page is appended.
                                            if (page == 1) {
                                                list.addAll(shoppingListActiveVO.getList());
                                                adapter.setList(shoppingTypeHeadVO, list);
                                            } else
                                                adapter.appen(shoppingListActiveVO.getList());

                                        } else {
                                            if (type == 0) {
                                                page = 1;
                                            } else {
                                                page--;
                                            }
                                        }
                                    } else {
                                        if (type == 0) {
                                            page = 1;
                                        } else {
                                            page--;
                                        }
                                    }
                                } else {
                                    if (type == 0) {
                                        page = 1;
                                    } else {
                                        page--;
                                    }
                                }
                            } else {
                                if (type == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            }
                        }


                    });



        } catch (JSONException e) {
            if (type == 0) {
                page = 1;
            } else {
                page--;
            }
            e.printStackTrace();
        }

    }

    @Override
    protected Class<ClassifyListFragmentView> getDelegateClass() {
        return ClassifyListFragmentView.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onLazyLoad, so the fragment stops receiving sort events
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyLoad() {
        // Registration happens here rather than at creation, so sort events are handled only after
        // the fragment has loaded lazily and set categoryId.
        EventBus.getDefault().register(this);
        categoryId = getArguments().getString("categoryId");
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(manager);


        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        adapter = new ClassifyListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling stops at the very bottom of the list, loading more starts
                // automatically, without a pull, but only while isHas says another page exists.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, +1)
                        && RecyclerScrollUtils.isNearBottom(recyclerView)) {

                    if (isHas) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });


        swipe_load_more_footer = viewDelegate.get(R.id.swipe_load_more_footer);
        swipe_list = new ArrayList<>();
        swipe_list.add("上拉加载更多");
        swipe_list.add("释放加载更多");
        swipe_list.add("正在加载...");
        swipe_load_more_footer.setTvName(swipe_list);

        // Puts the layout into refreshing state for the first load. Apart from sort events,
        // onRefresh is the only place in this class that calls requestData(0).
        swipeToLoadLayout.setRefreshing(true);

        if (isHas)
            swipeToLoadLayout.setLoadMoreEnabled(false);

    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, and requestData rolls it back on failure. With no
        // next page, the spinner is just stopped.
        if (isHas) {
            page++;
            requestData(1);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData(0);
    }

    /**
     * 排序条件变化时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoods(UpdateTypeVO updateTypeVO) {
        // Sort events apply only when their number equals this fragment's categoryId. Type 20
        // always reloads page 1 with the new sort. Type 21 reloads only when sortOrderType differs
        // from Constants.SORTORDERTYPE, and both types then record that value.
        if (updateTypeVO.getType() == 20 && updateTypeVO.getNumber().equals(categoryId)) {
            page = 1;
            sort = updateTypeVO.getId();
            requestData(0);
            sortOrderType = Constants.SORTORDERTYPE;
        } else if (updateTypeVO.getType() == 21 && updateTypeVO.getNumber().equals(categoryId)) {
            if (sortOrderType != Constants.SORTORDERTYPE) {
                page = 1;
                sort = updateTypeVO.getId();
                requestData(0);
                sortOrderType = Constants.SORTORDERTYPE;
            }
        }
    }
}
