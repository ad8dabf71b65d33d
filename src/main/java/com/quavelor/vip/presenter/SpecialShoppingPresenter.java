/*
 * Runs a paged two-column product grid whose data source is picked by the integer extra
 * specialType: values 0 to 4 map to the topic, active, new ranking, daily arrivals and custom
 * recommend loaders. d() starts a reload at page 1 with mode 0, and b() advances page and loads
 * with mode 1 while hasNextPage is true. Each loader sends a request through ApiClient, parses the
 * "data" field with Gson and then either replaces the adapter's content with banners and the first
 * page, or appends later pages. The loaders share page, hasNextPage and shoppingList, and roll
 * page back when a request fails.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycler.ShoppingAdapter;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingHotActiveTwoVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingListActiveTwoVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingListActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTypeHeadVO;
import com.quavelor.vip.delegate.ShoppingView;
import com.quavelor.vip.utils.RequestParams;
import com.quavelor.vip.utils.view.refresh.LoadMordView;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.layoutrefresh.a_2;
import com.kymjs.themvp.layoutrefresh.b_2;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.view.f;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:专题页
 */
public class SpecialShoppingPresenter extends ActivityPresenter<ShoppingView> implements View.OnClickListener, a_2, b_2 {

    private TextView titleView;
    private LinearLayout backLayout;
    private SwipeToLoadLayout swipeLayout;
    private LoadMordView loadMoreFooter;
    private RecyclerView recyclerView;
    private ShoppingAdapter adapter;
    /**
     * Receives only first-page items: it is cleared on a successful mode 0 result and handed to
     * adapter.setData, while later pages go to adapter.addData without being added here.
     */
    private List<ShoppingActiveVO> shoppingList = new ArrayList<>();
    /**
     * One-based page number. It is reset to 1 by d(), raised by b() before a mode 1 request, and
     * lowered again when that request fails, so a failed page 2 leaves it at 1 and the next load
     * more asks for page 2 again.
     */
    private int page = 1;
    /**
     * Sent only by loadTopic, as a string through RequestParams.topicParams; the other loaders do
     * not use it.
     */
    private int pageSize = 10;
    /**
     * Copied from each successful response and used in three places: whether b() sends a request,
     * whether the scroll listener sets the loading-more state, and whether load more stays enabled
     * on swipeLayout.
     */
    private boolean hasNextPage = false;
    /**
     * Holds three footer labels, passed in this order to LoadMordView.setTvName.
     */
    private List<String> loadMoreTexts;
    /**
     * Selects the loader in d() and b(). Any value other than 0 to 4 matches no case, so no
     * request is sent; b() still raises page in that case when hasNextPage is true.
     */
    private int specialType = 0;

    /**
     * Reads the intent extras, sets the title, wires the grid, the swipe listeners and the
     * adapter, and finally puts swipeLayout into the refreshing state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every loader returns without sending anything while this is null, so the screen loads
        // data only when the intent carries an activeId, whatever specialType is.
        activeId = getIntent().getStringExtra("activeId");
        // Defaults to 0, the loadActive branch, when the extra is missing.
        specialType = getIntent().getIntExtra("specialType", 0);
        backLayout = viewDelegate.get(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        titleView = viewDelegate.get(R.id.title_bar_title);
        // A missing activeName sets the default title for every type except 4. For type 4 the
        // title is left as the layout has it until loadTopic replaces it with the response's topic
        // name.
        if (getIntent().getStringExtra("activeName") == null) {
            if (specialType != 4)
                titleView.setText("星悦美妆专题");
        } else {
            // A non-null but empty activeName also falls back to the default title, whatever the
            // type.
            if (getIntent().getStringExtra("activeName").equals("")) {
                titleView.setText("星悦美妆专题");
            } else {
                titleView.setText(getIntent().getStringExtra("activeName"));
            }
        }
        swipeLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        // Two columns. The header items that ShoppingAdapter gets through setData sit in the same
        // grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new f(this));
        // This presenter is registered as both listeners on swipeLayout. Its d() and b() methods
        // are the only shown code that calls the loaders, with mode 0 and mode 1.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        adapter = new ShoppingAdapter(this, viewDelegate.get(R.id.li_all));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // If scroll to last and have more data to display
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1) && com.kymjs.themvp.utils.f.e(recyclerView)) {
                    // The state is set only when the list has come to rest at its bottom edge and
                    // a further page exists. A server answer of hasNextPage false therefore stops
                    // this path from starting another load.
                    if (hasNextPage) {
                        // set loading more flag to true
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });
        loadMoreFooter = viewDelegate.get(R.id.swipe_load_more_footer);
        loadMoreTexts = new ArrayList<>();
        loadMoreTexts.add("上拉加载更多");
        loadMoreTexts.add("释放加载更多");
        loadMoreTexts.add("正在加载...");
        // The labels must be set before the footer is first shown, since setTvName receives the
        // list built just above.
        loadMoreFooter.setTvName(loadMoreTexts);

        // Shows the refreshing state as soon as the screen opens, before any response has arrived.
        swipeLayout.setRefreshing(true);
        if (hasNextPage) {
            swipeLayout.setLoadMoreEnabled(false);
        }
    }

    /**
     * Declared after onCreate but set there from the "activeId" extra. loadTopic sends it to the
     * server; the other loaders only check it for null.
     */
    private String activeId;

    /**
     * Adds a click listener for R.id.li_back, the back view that onCreate made visible, on top of
     * whatever the superclass binds.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    /**
     * Must name the same type as the ActivityPresenter type argument, ShoppingView.
     */
    @Override
    protected Class<ShoppingView> getDelegateClass() {
        return ShoppingView.class;
    }


    /**
     * Starts a full reload: page goes back to 1 before the request, and mode 0 makes the loader
     * clear shoppingList and call setData on success. Example: with page at 3 after two load
     * mores, d() sets page to 1, and a failed reload keeps it at 1.
     */
    @Override
    public void d() {
        page = 1;
        switch (specialType) {
            case 0:
                loadActive(0);
                break;
            case 1:
                loadNewRanking(0);
                break;
            case 2:
                loadDailyArrivals(0);
                break;
            case 3:
                loadCustomRecommend(0);
                break;
            case 4:
                loadTopic(0);
                break;
        }
    }

    /**
     * Loads the next page only when the last response said one exists. Otherwise the loading-more
     * state is cleared at once, so the footer does not stay in its loading state with no request
     * sent.
     */
    @Override
    public void b() {
        if (hasNextPage) {
            // Raised before the request, so loadTopic sends the new value, for example "2" after
            // the first page. Every failure branch in the loaders undoes this with page-- when
            // mode is 1.
            page++;
            switch (specialType) {
                case 0:
                    loadActive(1);
                    break;
                case 1:
                    loadNewRanking(1);
                    break;
                case 2:
                    loadDailyArrivals(1);
                    break;
                case 3:
                    loadCustomRecommend(1);
                    break;
                case 4:
                    loadTopic(1);
                    break;
            }
        } else {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * Requests one page of the topic named by activeId using page and pageSize. The response fills
     * the title, at most one banner header and the product grid. Mode 0 means a reload and mode 1
     * means load more. Every failure path, such as a null response, a missing or non-zero status,
     * null parsed data or a JSONException, resets page to 1 for mode 0 or steps it back by one for
     * mode 1.
     */
    private void loadTopic(final int mode) {
        if (activeId != null) {
            JSONObject params = null;
            try {
                // Page and size are sent as decimal strings, so page 2 with the default size goes
                // out as "2" and "10".
                params = RequestParams.topicParams(activeId, "" + page, "" + pageSize);
                ApiClient.getInstance().request("getTopic", "product", "topic", params, new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        // The indicator that matches the mode is cleared first, before any check
                        // on the response, so it stops for failures as well as successes.
                        if (mode == 0)
                            swipeLayout.setRefreshing(false);
                        else
                            swipeLayout.setLoadingMore(false);
                        if (jsonObject != null) {
                            if (jsonObject.has("status")) {
                                // A status that has the key but cannot be read as an int becomes
                                // -1 and is treated like any other non-zero status, as a failure.
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    // The "data" value is read as a string and mapped with Gson to
                                    // ShoppingListActiveVO. A null result goes to the failure
                                    // branch below, which leaves the adapter untouched.
                                    ShoppingListActiveVO shoppingListVO = new com.google.gson.Gson().fromJson(jsonObject.optString("data"), ShoppingListActiveVO.class);
                                    if (shoppingListVO != null) {
                                        // The server's topic name replaces any title set in
                                        // onCreate, including one taken from activeName.
                                        titleView.setText(shoppingListVO.getTopicName());
                                        // On reload the list is emptied only after a usable
                                        // response, so a failed reload leaves the earlier items in
                                        // place.
                                        if (mode == 0) {
                                            page = 1;
                                            shoppingList.clear();
                                        }
                                        // The server flag sets both the field and the load-more
                                        // switch on swipeLayout, so the last page disables load
                                        // more until the next reload.
                                        hasNextPage = shoppingListVO.isHasNextPage();
                                        if (hasNextPage) {
                                            swipeLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeLayout.setLoadMoreEnabled(false);
                                        }
                                        ShoppingTypeHeadVO shoppingTypeHeadVO = new ShoppingTypeHeadVO();
                                        shoppingTypeHeadVO.setBannerPicUrl(shoppingListVO.getBannerPicUrl());
                                        shoppingTypeHeadVO.setBannerType(shoppingListVO.getBannerType());
                                        shoppingTypeHeadVO.setBannerUrl(shoppingListVO.getBannerUrl());

                                        List<ShoppingTypeHeadVO> headVOS = new ArrayList<>();
                                        // The single header is added only when the banner picture
                                        // URL is non-null and non-empty. With no picture, headVOS
                                        // stays empty and the grid gets products only.
                                        if (!(shoppingListVO.getBannerPicUrl() == null || shoppingListVO.getBannerPicUrl().equals("")))
                                            headVOS.add(shoppingTypeHeadVO);
                                        // page is 1 after any reload, so here a reload always
                                        // replaces the adapter content, while a load more at page
                                        // 2 or higher appends to it.
                                        if (page == 1) {
                                            shoppingList.addAll(shoppingListVO.getList());
                                            adapter.setData(headVOS, shoppingList);
                                        } else {
                                            // Appends only this page's items. shoppingList is not
                                            // changed on this path.
                                            adapter.addData(shoppingListVO.getList());
                                        }

                                    } else {
                                        // The parsed data was null. For mode 1 the earlier
                                        // increment is undone so the same page is asked for again,
                                        // for example 3 goes back to 2.
                                        if (mode == 0)
                                            page = 1;
                                        else
                                            page--;
                                    }
                                } else {
                                    if (mode == 0)
                                        page = 1;
                                    else
                                        page--;
                                }
                            } else {
                                if (mode == 0)
                                    page = 1;
                                else
                                    page--;
                            }
                        } else {
                            if (mode == 0)
                                page = 1;
                            else
                                page--;
                        }
                    }
                });
            } catch (JSONException e) {
                {
                    // A JSONException thrown in the try block gets the same page rollback as a
                    // failed response. The swipe indicator is not cleared on this path, since that
                    // happens only in onResult.
                    if (mode == 0)
                        page = 1;
                    else
                        page--;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as loadTopic, but it sends only RequestParams.baseParams, so neither page nor
     * activeId is part of the request. The data is parsed as ShoppingListActiveTwoVO, the title is
     * kept, and one header is built per banner list entry.
     */
    private void loadActive(final int mode) {
        if (activeId != null) {
            JSONObject params = null;
            try {
                // With no page in the request, page still moves locally in b() and in the
                // rollbacks, and that value decides between setData and addData.
                params = RequestParams.baseParams();
                ApiClient.getInstance().request("getTopic", "product", "active", params, new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (mode == 0)
                            swipeLayout.setRefreshing(false);
                        else
                            swipeLayout.setLoadingMore(false);
                        if (jsonObject != null) {
                            if (jsonObject.has("status")) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    ShoppingListActiveTwoVO shoppingListVO = new com.google.gson.Gson().fromJson(jsonObject.optString("data"), ShoppingListActiveTwoVO.class);
                                    if (shoppingListVO != null) {
                                        if (mode == 0) {
                                            page = 1;
                                            shoppingList.clear();
                                        }
                                        hasNextPage = shoppingListVO.isHasNextPage();
                                        if (hasNextPage) {
                                            swipeLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeLayout.setLoadMoreEnabled(false);
                                        }
                                        // Each banner entry becomes a header that carries only its
                                        // picture URL; banner type and link are not copied, unlike
                                        // loadTopic. A null or empty banner list gives no headers.
                                        List<ShoppingTypeHeadVO> headVOS = new ArrayList<>();
                                        if(shoppingListVO.getBannerList()!=null&&shoppingListVO.getBannerList().size()>0){
                                            for(int i =0;i<shoppingListVO.getBannerList().size();i++){
                                                ShoppingTypeHeadVO shoppingTypeHeadVO = new ShoppingTypeHeadVO();
                                                shoppingTypeHeadVO.setBannerPicUrl(shoppingListVO.getBannerList().get(i).getPicUrl());
                                                headVOS.add(shoppingTypeHeadVO);
                                            }
                                        }
                                        // On reload the first page and the headers are set
                                        // together; on a load more only the new items are
                                        // appended.
                                        if (page == 1) {
                                            shoppingList.addAll(shoppingListVO.getList());
                                            adapter.setData(headVOS, shoppingList);
                                        } else {
                                            adapter.addData(shoppingListVO.getList());
                                        }

                                    } else {
                                        if (mode == 0)
                                            page = 1;
                                        else
                                            page--;
                                    }
                                } else {
                                    if (mode == 0)
                                        page = 1;
                                    else
                                        page--;
                                }
                            } else {
                                if (mode == 0)
                                    page = 1;
                                else
                                    page--;
                            }
                        } else {
                            if (mode == 0)
                                page = 1;
                            else
                                page--;
                        }
                    }
                });
            } catch (JSONException e) {
                {
                    if (mode == 0)
                        page = 1;
                    else
                        page--;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as loadActive: base parameters only, ShoppingListActiveTwoVO parsing, one header
     * per banner entry, and the same page rollback on each failure path. Only the request name
     * passed to ApiClient is different.
     */
    private void loadNewRanking(final int mode){
        if (activeId != null) {
            JSONObject params = null;
            try {
                params = RequestParams.baseParams();
                // The second and third arguments match loadActive; only the first,
                // "getNewRanking", is different.
                ApiClient.getInstance().request("getNewRanking", "product", "active", params, new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (mode == 0)
                            swipeLayout.setRefreshing(false);
                        else
                            swipeLayout.setLoadingMore(false);
                        if (jsonObject != null) {
                            if (jsonObject.has("status")) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    ShoppingListActiveTwoVO shoppingListVO = new com.google.gson.Gson().fromJson(jsonObject.optString("data"), ShoppingListActiveTwoVO.class);
                                    if (shoppingListVO != null) {
                                        if (mode == 0) {
                                            page = 1;
                                            shoppingList.clear();
                                        }
                                        hasNextPage = shoppingListVO.isHasNextPage();
                                        if (hasNextPage) {
                                            swipeLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeLayout.setLoadMoreEnabled(false);
                                        }
                                        List<ShoppingTypeHeadVO> headVOS = new ArrayList<>();
                                        if(shoppingListVO.getBannerList()!=null&&shoppingListVO.getBannerList().size()>0){
                                            for(int i =0;i<shoppingListVO.getBannerList().size();i++){
                                                ShoppingTypeHeadVO shoppingTypeHeadVO = new ShoppingTypeHeadVO();
                                                shoppingTypeHeadVO.setBannerPicUrl(shoppingListVO.getBannerList().get(i).getPicUrl());
                                                headVOS.add(shoppingTypeHeadVO);
                                            }
                                        }
                                        if (page == 1) {
                                            shoppingList.addAll(shoppingListVO.getList());
                                            adapter.setData(headVOS, shoppingList);
                                        } else {
                                            adapter.addData(shoppingListVO.getList());
                                        }

                                    } else {
                                        if (mode == 0)
                                            page = 1;
                                        else
                                            page--;
                                    }
                                } else {
                                    if (mode == 0)
                                        page = 1;
                                    else
                                        page--;
                                }
                            } else {
                                if (mode == 0)
                                    page = 1;
                                else
                                    page--;
                            }
                        } else {
                            if (mode == 0)
                                page = 1;
                            else
                                page--;
                        }
                    }
                });
            } catch (JSONException e) {
                {
                    if (mode == 0)
                        page = 1;
                    else
                        page--;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Same control flow as loadActive, but parsed as ShoppingHotActiveTwoVO, whose recommend and
     * goodPeputation lists are merged after the main list into the grid.
     */
    private void loadDailyArrivals(final int mode) {
        if (activeId != null) {
            JSONObject params = null;
            try {
                params = RequestParams.baseParams();
                ApiClient.getInstance().request("dailyArrivals", "product", "active", params, new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (mode == 0)
                            swipeLayout.setRefreshing(false);
                        else
                            swipeLayout.setLoadingMore(false);
                        if (jsonObject != null) {
                            if (jsonObject.has("status")) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    // ShoppingHotActiveTwoVO offers getRecommend and
                                    // getGoodPeputation besides getList and getBannerList.
                                    ShoppingHotActiveTwoVO shoppingListVO = new com.google.gson.Gson().fromJson(jsonObject.optString("data"), ShoppingHotActiveTwoVO.class);
                                    if (shoppingListVO != null) {
                                        if (mode == 0) {
                                            page = 1;
                                            shoppingList.clear();
                                        }
                                        hasNextPage = shoppingListVO.isHasNextPage();
                                        if (hasNextPage) {
                                            swipeLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeLayout.setLoadMoreEnabled(false);
                                        }
                                        List<ShoppingTypeHeadVO> headVOS = new ArrayList<>();
                                        if(shoppingListVO.getBannerList()!=null&&shoppingListVO.getBannerList().size()>0){
                                            for(int i =0;i<shoppingListVO.getBannerList().size();i++){
                                                ShoppingTypeHeadVO shoppingTypeHeadVO = new ShoppingTypeHeadVO();
                                                shoppingTypeHeadVO.setBannerPicUrl(shoppingListVO.getBannerList().get(i).getPicUrl());
                                                headVOS.add(shoppingTypeHeadVO);
                                            }
                                        }
                                        // The order is main list, then recommend, then
                                        // goodPeputation. For example, 4 main items, 2 recommend
                                        // and 3 goodPeputation give 9 grid items after the
                                        // headers.
                                        if (page == 1) {
                                            shoppingList.addAll(shoppingListVO.getList());
                                            // Recommend and goodPeputation are added only when
                                            // non-null. The main list is added to shoppingList
                                            // without a null check.
                                            if(shoppingListVO.getRecommend()!=null){
                                                shoppingList.addAll(shoppingListVO.getRecommend());
                                            }
                                            if(shoppingListVO.getGoodPeputation()!=null){
                                                shoppingList.addAll(shoppingListVO.getGoodPeputation());
                                            }
                                            adapter.setData(headVOS, shoppingList);
                                        } else {
                                            // Later pages gather the main list, recommend and
                                            // goodPeputation items into a new list for addData.
                                            List<ShoppingActiveVO> item = new ArrayList<ShoppingActiveVO>();
                                            item.addAll(shoppingListVO.getList());
                                            if(shoppingListVO.getRecommend()!=null){
                                                item.addAll(shoppingListVO.getRecommend());
                                            }
                                            if(shoppingListVO.getGoodPeputation()!=null){
                                                item.addAll(shoppingListVO.getGoodPeputation());
                                            }
                                            adapter.addData(item);
                                        }

                                    } else {
                                        if (mode == 0)
                                            page = 1;
                                        else
                                            page--;
                                    }
                                } else {
                                    if (mode == 0)
                                        page = 1;
                                    else
                                        page--;
                                }
                            } else {
                                if (mode == 0)
                                    page = 1;
                                else
                                    page--;
                            }
                        } else {
                            if (mode == 0)
                                page = 1;
                            else
                                page--;
                        }
                    }
                });
            } catch (JSONException e) {
                {
                    if (mode == 0)
                        page = 1;
                    else
                        page--;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as loadActive with the request name "customeRecommend": base parameters only,
     * banner headers from the banner list, and setData or addData chosen by page.
     */
    private void loadCustomRecommend(final int mode){
        if (activeId != null) {
            JSONObject params = null;
            try {
                params = RequestParams.baseParams();
                ApiClient.getInstance().request("customeRecommend", "product", "active", params, new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (mode == 0)
                            swipeLayout.setRefreshing(false);
                        else
                            swipeLayout.setLoadingMore(false);
                        if (jsonObject != null) {
                            if (jsonObject.has("status")) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    ShoppingListActiveTwoVO shoppingListVO = new com.google.gson.Gson().fromJson(jsonObject.optString("data"), ShoppingListActiveTwoVO.class);
                                    if (shoppingListVO != null) {
                                        if (mode == 0) {
                                            page = 1;
                                            shoppingList.clear();
                                        }
                                        hasNextPage = shoppingListVO.isHasNextPage();
                                        if (hasNextPage) {
                                            swipeLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeLayout.setLoadMoreEnabled(false);
                                        }
                                        List<ShoppingTypeHeadVO> headVOS = new ArrayList<>();
                                        if(shoppingListVO.getBannerList()!=null&&shoppingListVO.getBannerList().size()>0){
                                            for(int i =0;i<shoppingListVO.getBannerList().size();i++){
                                                ShoppingTypeHeadVO shoppingTypeHeadVO = new ShoppingTypeHeadVO();
                                                shoppingTypeHeadVO.setBannerPicUrl(shoppingListVO.getBannerList().get(i).getPicUrl());
                                                headVOS.add(shoppingTypeHeadVO);
                                            }
                                        }
                                        if (page == 1) {
                                            shoppingList.addAll(shoppingListVO.getList());
                                            adapter.setData(headVOS, shoppingList);
                                        } else {
                                            adapter.addData(shoppingListVO.getList());
                                        }

                                    } else {
                                        if (mode == 0)
                                            page = 1;
                                        else
                                            page--;
                                    }
                                } else {
                                    if (mode == 0)
                                        page = 1;
                                    else
                                        page--;
                                }
                            } else {
                                if (mode == 0)
                                    page = 1;
                                else
                                    page--;
                            }
                        } else {
                            if (mode == 0)
                                page = 1;
                            else
                                page--;
                        }
                    }
                });
            } catch (JSONException e) {
                {
                    if (mode == 0)
                        page = 1;
                    else
                        page--;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles only R.id.li_back, the one id registered in bindEvenListener. Any other id falls
     * through to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // This call is the whole of the back action; nothing else in this class runs on
                // that click.
                com.kymjs.themvp.utils.b_2.a().e();
                break;
            default:
                break;
        }
    }
}
