/*
 * Shows a two-column, pull-to-refresh grid of products for one shopping activity and picks the
 * server call from the integer extra specialType: 0 getTopic, 1 getNewRanking, 2 dailyArrivals, 3
 * customeRecommend, 4 requestData, 100 getProductByBrandId. onRefresh and onLoadMore are the entry
 * points. They reset or raise the shared page counter and call the chosen loader with 0 for a
 * refresh or 1 for a next page. Each loader's callback stops the matching swipe indicator, then
 * either rebuilds the shared list and hands it with banner heads to the adapter, or appends only
 * the new items, and sets isHas to switch load-more on or off. On any failed step the callback
 * puts page back, and a scroll listener starts loading when the grid rests at its bottom while
 * isHas is true.
 */
package com.quavelor.vip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.SpecialShoppingAdapter;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingHotActiveTwoVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingListActiveTwoVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingListActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTypeHeadVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.SpecialShoppingView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.kymjs.themvp.utils.view.DividerItemDecoration;
import com.quavelor.vip.utils.view.refresh.LoadMordView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own refresh, load-more and click listener, so the swipe layout, the scroll
 * listener and the back row all drive paging and navigation through this one instance.
 */
public class SpecialShoppingBaseActivity extends BaseActivity<SpecialShoppingView> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LoadMordView swipe_load_more_footer;
    /**
     * Footer labels for the three load-more states, in the order pull, release, loading; filled
     * and handed to the footer in onCreate.
     */
    private List<String> swipe_list;
    /**
     * Items shown for the first page; a successful refresh clears it and passes it whole to
     * adapter.setList, while later pages go straight to adapter.appen without being added here.
     */
    private List<ShoppingActiveVO> list = new ArrayList<>();
    /**
     * One-based page counter; onLoadMore raises it before a request and the callbacks lower it
     * again on failure, so after a failed load it points back at the last page that succeeded.
     */
    private int page = 1;
    /**
     * Page size, sent to the server only by requestData.
     */
    private int size = 10;
    /**
     * Mirrors the last successful response's next-page flag; while false, onLoadMore only stops
     * the footer and the scroll listener does not start loading.
     */
    private boolean isHas = false;
    private SpecialShoppingAdapter adapter;
    /**
     * Endpoint selector from the launching intent; values other than 0 to 4 and 100 match no case
     * in onRefresh or onLoadMore, so nothing is requested.
     */
    private int specialType = 0;
    private LinearLayout li_back;
    private TextView title_bar_title;
    /**
     * Id from the intent; the five active loaders send nothing when it is null, while
     * getProductByBrandId uses it without that check.
     */
    private String activeId ;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The back row is the only view routed to onClick.
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The saved screen sizes are put back into the static Constants fields, which start over
        // when the process is recreated; the framework calls this method only when a non-null
        // bundle exists.
        super.onRestoreInstanceState(savedInstanceState);
        Constants.height = savedInstanceState.getInt("height");
        Constants.width_ban = savedInstanceState.getInt("width_ban");
        Constants.width = savedInstanceState.getInt("width");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the static size values under the same keys that onRestoreInstanceState reads back.
        outState.putInt("height", Constants.height);

        outState.putInt("width_ban", Constants.width_ban);

        outState.putInt("width", Constants.width);
    }

    @Override
    protected Class<SpecialShoppingView> getDelegateClass() {
        // Tells the base activity which view delegate to build; every viewDelegate.get lookup
        // below depends on that delegate's layout.
        return SpecialShoppingView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read first because specialType sets the adapter type below and later
        // chooses the loader in onRefresh and onLoadMore.
        activeId = getIntent().getStringExtra("activeId");
        specialType = getIntent().getIntExtra("specialType", 0);
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);

        // Keeps the layout's own title when activeName is missing or empty; requestData later
        // replaces the title with the topic name from its response.
        if (getIntent().getStringExtra("activeName") != null
                && !getIntent().getStringExtra("activeName").equals("")) {
            title_bar_title.setText(getIntent().getStringExtra("activeName"));
        }
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);

        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // These two listeners are where every request in this class starts.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new SpecialShoppingAdapter(this, viewDelegate.get(R.id.li_all));
        // The adapter gets the same selector that chooses the loader, so the cell layout and the
        // data source stay matched.
        adapter.setType(specialType);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped and the grid cannot move further down
                // (direction 1 is downward), and then only if RecyclerScrollUtils also reports it
                // near the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    boolean isBottom = RecyclerScrollUtils.isNearBottom(recyclerView);
                    if (isBottom) {//处于底部
                        // setLoadingMore(true) puts the footer into its loading state; it is
                        // skipped when the last response said there is no next page, so the end of
                        // the last page does not show loading again.
                        if (isHas) {

                            swipeToLoadLayout.setLoadingMore(true);
                        }
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Runs only when there is no next page and at least one child is laid out, because
                // the last child is needed to measure its bottom edge.
                if (!isHas && recyclerView.getLayoutManager().getChildCount() > 0) {
                    View v = recyclerView.getLayoutManager().getChildAt
                            (recyclerView.getLayoutManager().getChildCount() - 1);
                    int bottomBreak = v.getBottom();

                    // Inner bottom edge of the list: its bottom minus its bottom padding, compared
                    // with the last child's bottom.
                    int lastPosition = recyclerView.getBottom() - recyclerView.getPaddingBottom();

                    // Adapter position of that last child, checked against the final item index so
                    // that a row that merely lines up with the edge but is not the last item does
                    // not count.
                    int lastIndex = recyclerView.getLayoutManager().getPosition(v);
                    // Counts as the end when the final item sits exactly on the inner edge, or
                    // when isSlideToBottom finds the visible window covering the whole scroll
                    // range.
                    if (((bottomBreak == lastPosition) && lastIndex==recyclerView.getLayoutManager().getItemCount()-1) || (isSlideToBottom(recyclerView))) {
                        // The flag is set only when the launching intent carried an eventUpdate
                        // extra, and nothing in this class clears it again.
                        if (getIntent().getStringExtra("eventUpdate") != null) {
                            if (!isScrollorBottom) {
                                isScrollorBottom = true;
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // The footer takes its three state labels from swipe_list; the order of the strings sets
        // which label goes with which state.
        swipe_load_more_footer = viewDelegate.get(R.id.swipe_load_more_footer);
        swipe_list = new ArrayList<>();
        swipe_list.add("上拉加载更多");
        swipe_list.add("释放加载更多");
        swipe_list.add("正在加载...");
        swipe_load_more_footer.setTvName(swipe_list);
        // Starts in the refreshing state; in this class the indicator is turned off only by a
        // loader's callback, which runs after onRefresh or onLoadMore has sent a request.
        swipeToLoadLayout.setRefreshing(true);
        if (isHas) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    /**
     * Set by onScrolled once the end of the list is reached with no next page and an eventUpdate
     * extra present.
     */
    private boolean isScrollorBottom = false;

    // 根据规则判断是否到了底部
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom.
        if (recyclerView == null) {
            return false;
        }
        // Extent is the visible height, offset the distance already scrolled and range the full
        // content height; for example, range 2000, extent 800 and offset 1200 give 2000 >= 2000
        // and so true, while offset 1100 gives 1900 and false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.li_back) {
            // Back closes the top entry of ActivityStack rather than calling finish() on this
            // instance.
            ActivityStack.getInstance().finishTopActivity();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and the loader lowers it again on failure; for
        // example, page 3 becomes 4, and a failed response brings it back to 3 so the next pull
        // asks for 4 again.
        if (isHas) {
            page++;
            // Argument 1 marks a next-page request: the loader stops the load-more footer, does
            // not clear the list and appends what it gets.
            switch (specialType) {
                case 1:
                    getNewRanking(1);
                    break;
                case 100:
                    getProductByBrandId(1);
                    break;
                case 4:
                    requestData(1);
                    break;
                case 3:
                    customeRecommend(1);
                    break;
                case 2:
                    dailyArrivals(1);
                    break;
                case 0:
                    getTopic(1);
                    break;
            }
        } else {
            // With no next page there is nothing to fetch, so only the footer is stopped.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request so that the callback's page == 1 branch replaces the list
        // instead of appending.
        page = 1;
        switch (specialType) {
            case 1:
                getNewRanking(0);
                // Reapplies the ranking type to the adapter right after the request is sent,
                // before any response arrives.
                adapter.setType(1);
                break;
            case 100:
                getProductByBrandId(0);
                break;
            case 4:
                requestData(0);
                break;
            case 3:
                customeRecommend(0);
                break;
            case 2:
                dailyArrivals(0);
                break;
            case 0:
                getTopic(0);
                break;
        }
    }

    /**
     * Loads one page of the topic for activeId. This is the only loader here that sends page and
     * size in its request body, and it also sets the title and builds at most one banner head from
     * the response's own banner fields.
     */
    private void requestData(final int type) {


        // With a null activeId no request is sent, so the indicator and page stay as the caller
        // left them.
        if (activeId != null) {
            try {
                // The body carries page and size as strings, so page 2 with size 10 sends "2" and
                // "10".
                ApiManager.getInstance().postThree("getTopic", "product", "topic", RequestJaonUtils.getProductListByActive(activeId, page + "", size + ""), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject json) {
                        // The indicator is stopped before the response is examined, so it also
                        // stops on every failure branch below.
                        if (type == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (json != null) {
                            if (json.has("status")) {
                                // A missing or non-integer status reads as -1; only 0 counts as
                                // success.
                                int status = json.optInt("status", -1);
                                if (status == 0) {
                                    // The data field is read as text and parsed by Gson; a null
                                    // result takes the same rollback path as a failed status.
                                    ShoppingListActiveVO homeData = new Gson().fromJson(json.optString("data"), ShoppingListActiveVO.class);
                                    if (homeData != null) {
                                        // The topic name from the server replaces any title set
                                        // from the intent.
                                        title_bar_title.setText(homeData.getTopicName());
                                        // A refresh drops everything loaded before, so list then
                                        // holds only the new first page.
                                        if (type == 0) {
                                            page = 1;
                                            list.clear();
                                        }
                                        // One hasNextPage flag decides both isHas and whether the
                                        // footer can be pulled.
                                        isHas = homeData.isHasNextPage();
                                        if (isHas) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }

                                        ShoppingTypeHeadVO bannerListUrlVO = new ShoppingTypeHeadVO();
                                        bannerListUrlVO.setBannerPicUrl(homeData.getBannerPicUrl());
                                        bannerListUrlVO.setBannerType(homeData.getBannerType());
                                        bannerListUrlVO.setBannerUrl(homeData.getBannerUrl());

                                        List<ShoppingTypeHeadVO> bannerListUrls = new ArrayList<>();
                                        // The single head is added only when it has a picture URL,
                                        // so without one the adapter receives an empty head list.
                                        if (homeData.getBannerPicUrl() != null&&!homeData.getBannerPicUrl().equals(""))
                                            bannerListUrls.add(bannerListUrlVO);

                                        // page is 1 after a refresh and on the first load, and
                                        // then the whole list goes to setList together with the
                                        // heads; later pages only pass their new items to appen.
                                        if (page == 1) {

                                            list.addAll(homeData.getList());
                                            adapter.setList(bannerListUrls, list);

                                        } else {
                                            //加载其他内容
                                            adapter.appen(homeData.getList());
                                        }
                                    } else if (type == 0) {
                                        page = 1;
                                    } else {
                                        // Undoes the increment made in onLoadMore so that the same
                                        // page is requested on the next pull.
                                        page--;
                                    }
                                } else if (type == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            } else if (type == 0) {
                                page = 1;
                            } else {
                                page--;
                            }
                        } else if (type == 0) {
                            page = 1;
                        } else {
                            page--;
                        }


                    }
                });
            } catch (JSONException e) {
                // A JSONException while building or posting the request rolls page back like a
                // failed response, but no indicator is stopped here.
                if (type == 0) {
                    page = 1;
                } else {
                    page--;
                }
                e.printStackTrace();
            }
        }
    }

    //新品榜单
    private void getNewRanking(final int type) {


        // The ranking request carries only the token, not activeId, page or size, yet a null
        // activeId still prevents it; page here only chooses between replacing and appending.
        if (activeId != null) {
            try {


                ApiManager.getInstance().postThree("getNewRanking", "product", "active", RequestJaonUtils.getToken(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject json) {
                        if (type == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (json != null) {
                            if (json.has("status")) {
                                int status = json.optInt("status", -1);
                                if (status == 0) {
                                    // The ranking response is read as the Two variant, which
                                    // carries a list of banners instead of single banner fields.
                                    ShoppingListActiveTwoVO homeData = new Gson().fromJson(json.optString("data"), ShoppingListActiveTwoVO.class);
                                    if (homeData != null) {
                                        if (type == 0) {
                                            page = 1;
                                            list.clear();
                                        }
                                        // The server's hasNextPage flag controls further loads
                                        // even though the page number is never sent on this
                                        // endpoint.
                                        isHas = homeData.isHasNextPage();
                                        if (isHas) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }

                                        List<ShoppingTypeHeadVO> bannerListUrlList = new ArrayList<>();

                                        // Each banner with a non-empty picture URL becomes one
                                        // head and the others are skipped; for example, three
                                        // banners with one blank URL give two heads.
                                        if (homeData.getBannerList() != null && homeData.getBannerList().size() > 0) {

                                            for (int i = 0; i < homeData.getBannerList().size(); i++) {
                                                if (homeData.getBannerList().get(i).getPicUrl() != null && !homeData.getBannerList().get(i).getPicUrl().equals("")) {

                                                    ShoppingTypeHeadVO bannerListUrlVO = new ShoppingTypeHeadVO();
                                                    bannerListUrlVO.setBannerPicUrl(homeData.getBannerList().get(i).getPicUrl());
                                                    bannerListUrlList.add(bannerListUrlVO);

                                                }
                                            }
                                        }
                                        // The first page replaces the adapter content with the
                                        // heads and the list; later pages append only their new
                                        // items.
                                        if (page == 1) {
                                            list.addAll(homeData.getList());
                                            adapter.setList(bannerListUrlList, list);
                                        } else {
                                            //加载其他内容
                                            adapter.appen(homeData.getList());
                                        }
                                    } else if (type == 0) {
                                        page = 1;
                                    } else {
                                        // Rolls back the onLoadMore increment; a refresh instead
                                        // forces page back to 1.
                                        page--;
                                    }
                                } else if (type == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            } else if (type == 0) {
                                page = 1;
                            } else {
                                page--;
                            }
                        } else if (type == 0) {
                            page = 1;
                        } else {
                            page--;
                        }


                    }
                });
            } catch (JSONException e) {
                // Same rollback as the response failures, with no indicator stopped.
                if (type == 0) {
                    page = 1;
                } else {
                    page--;
                }
                e.printStackTrace();
            }
        }
    }

    //推荐
    private void customeRecommend(final int type) {


        // Same flow as getNewRanking against the customeRecommend endpoint: the token is the only
        // thing sent, the banners become heads, and hasNextPage controls paging.
        if (activeId != null) {
            try {


                ApiManager.getInstance().postThree("customeRecommend", "product", "active", RequestJaonUtils.getToken(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject json) {
                        if (type == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (json != null) {
                            if (json.has("status")) {
                                int status = json.optInt("status", -1);
                                if (status == 0) {
                                    ShoppingListActiveTwoVO homeData = new Gson().fromJson(json.optString("data"), ShoppingListActiveTwoVO.class);
                                    if (homeData != null) {
                                        if (type == 0) {
                                            page = 1;
                                            list.clear();
                                        }
                                        // Load-more is switched on or off from this response's
                                        // flag alone.
                                        isHas = homeData.isHasNextPage();
                                        if (isHas) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        List<ShoppingTypeHeadVO> bannerListUrlList = new ArrayList<>();

                                        if (homeData.getBannerList() != null && homeData.getBannerList().size() > 0) {

                                            for (int i = 0; i < homeData.getBannerList().size(); i++) {
                                                if (homeData.getBannerList().get(i).getPicUrl() != null && !homeData.getBannerList().get(i).getPicUrl().equals("")) {
                                                    ShoppingTypeHeadVO bannerListUrlVO = new ShoppingTypeHeadVO();
                                                    bannerListUrlVO.setBannerPicUrl(homeData.getBannerList().get(i).getPicUrl());
                                                    bannerListUrlList.add(bannerListUrlVO);
                                                }
                                            }
                                        }
                                        // The first page goes to setList with the heads, and later
                                        // pages go to appen.
                                        if (page == 1) {

                                            list.addAll(homeData.getList());
                                            adapter.setList(bannerListUrlList, list);

                                        } else {
                                            //加载其他内容
                                            adapter.appen(homeData.getList());
                                        }
                                    } else if (type == 0) {
                                        page = 1;
                                    } else {
                                        page--;
                                    }
                                } else if (type == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            } else if (type == 0) {
                                page = 1;
                            } else {
                                page--;
                            }
                        } else if (type == 0) {
                            page = 1;
                        } else {
                            page--;
                        }


                    }
                });
            } catch (JSONException e) {
                // A request-building error is handled like a failed next page or refresh, and the
                // indicator stays as it was.
                if (type == 0) {
                    page = 1;
                } else {
                    page--;
                }
                e.printStackTrace();
            }
        }
    }

    //新货上架
    private void dailyArrivals(final int type) {


        // Loads new arrivals, whose response splits items into list, recommend and goodPeputation;
        // the callback merges them in that order into one run for the adapter.
        if (activeId != null) {
            try {


                ApiManager.getInstance().postThree("dailyArrivals", "product", "active", RequestJaonUtils.getToken(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject json) {
                        if (type == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (json != null) {
                            if (json.has("status")) {
                                int status = json.optInt("status", -1);
                                if (status == 0) {
                                    // The response is parsed as the Hot variant, which adds the
                                    // recommend and goodPeputation groups to the usual fields.
                                    ShoppingHotActiveTwoVO homeData = new Gson().fromJson(json.optString("data"), ShoppingHotActiveTwoVO.class);
                                    if (homeData != null) {
                                        if (type == 0) {
                                            page = 1;
                                            list.clear();
                                        }
                                        // Paging again depends only on hasNextPage, since the
                                        // request sends just the token.
                                        isHas = homeData.isHasNextPage();
                                        if (isHas) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        List<ShoppingTypeHeadVO> bannerListUrlList = new ArrayList<>();

                                        if (homeData.getBannerList() != null && homeData.getBannerList().size() > 0) {

                                            for (int i = 0; i < homeData.getBannerList().size(); i++) {
                                                if (homeData.getBannerList().get(i).getPicUrl() != null && !homeData.getBannerList().get(i).getPicUrl().equals("")) {
                                                    ShoppingTypeHeadVO bannerListUrlVO = new ShoppingTypeHeadVO();
                                                    bannerListUrlVO.setBannerPicUrl(homeData.getBannerList().get(i).getPicUrl());
                                                    bannerListUrlList.add(bannerListUrlVO);
                                                }
                                            }
                                        }
                                        // On the first page the groups are added to the shared
                                        // list one after another; for example, 6 list items, 2
                                        // recommend items and a null goodPeputation give 8 items
                                        // after the heads.
                                        if (page == 1) {
                                            list.addAll(homeData.getList());
                                            // recommend and goodPeputation are added only when
                                            // present.
                                            if (homeData.getRecommend() != null)
                                                list.addAll(homeData.getRecommend());
                                            if (homeData.getGoodPeputation() != null)
                                                list.addAll(homeData.getGoodPeputation());
                                            adapter.setList(bannerListUrlList, list);

                                        } else {
                                            //加载其他内容
                                            List<ShoppingActiveVO> ls = new ArrayList<>();
                                            // Later pages build the same merged run in a separate
                                            // list, so list itself keeps only the first page's
                                            // items.
                                            ls.addAll(homeData.getList());
                                            if (homeData.getRecommend() != null)
                                                ls.addAll(homeData.getRecommend());
                                            if (homeData.getGoodPeputation() != null)
                                                ls.addAll(homeData.getGoodPeputation());
                                            adapter.appen(ls);
                                        }
                                    } else if (type == 0) {
                                        page = 1;
                                    } else {
                                        page--;
                                    }
                                } else if (type == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            } else if (type == 0) {
                                page = 1;
                            } else {
                                page--;
                            }
                        } else if (type == 0) {
                            page = 1;
                        } else {
                            page--;
                        }


                    }
                });
            } catch (JSONException e) {
                // Rolls the page back as the other loaders do when the request cannot be built or
                // sent.
                if (type == 0) {
                    page = 1;
                } else {
                    page--;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the topic through the active endpoint with only the token; unlike requestData it
     * leaves the title alone and builds heads from the banner list.
     */
    private void getTopic(final int type) {


        if (activeId != null) {
            try {


                ApiManager.getInstance().postThree("getTopic", "product", "active", RequestJaonUtils.getToken(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject json) {
                        if (type == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (json != null) {
                            if (json.has("status")) {
                                int status = json.optInt("status", -1);
                                if (status == 0) {
                                    // The response is parsed as the Two variant with a banner
                                    // list, the same shape used by the ranking and recommend
                                    // loaders.
                                    ShoppingListActiveTwoVO homeData = new Gson().fromJson(json.optString("data"), ShoppingListActiveTwoVO.class);
                                    if (homeData != null) {
                                        if (type == 0) {
                                            page = 1;
                                            list.clear();
                                        }
                                        // hasNextPage decides whether load-more stays available
                                        // after this response.
                                        isHas = homeData.isHasNextPage();
                                        if (isHas) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }

                                        List<ShoppingTypeHeadVO> bannerListUrlList = new ArrayList<>();

                                        if (homeData.getBannerList() != null && homeData.getBannerList().size() > 0) {

                                            for (int i = 0; i < homeData.getBannerList().size(); i++) {
                                                // A banner without a non-empty picture URL is left
                                                // out of the heads.
                                                if (homeData.getBannerList().get(i).getPicUrl() != null && !homeData.getBannerList().get(i).getPicUrl().equals("")) {
                                                    ShoppingTypeHeadVO bannerListUrlVO = new ShoppingTypeHeadVO();
                                                    bannerListUrlVO.setBannerPicUrl(homeData.getBannerList().get(i).getPicUrl());

                                                    bannerListUrlList.add(bannerListUrlVO);
                                                }
                                            }
                                        }

                                        // A refresh or first load replaces the adapter content,
                                        // and later pages are appended.
                                        if (page == 1) {
                                            list.addAll(homeData.getList());
                                            adapter.setList(bannerListUrlList, list);
                                        } else {
                                            //加载其他内容
                                            adapter.appen(homeData.getList());
                                        }
                                    } else if (type == 0) {
                                        page = 1;
                                    } else {
                                        page--;
                                    }
                                } else if (type == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            } else if (type == 0) {
                                page = 1;
                            } else {
                                page--;
                            }
                        } else if (type == 0) {
                            page = 1;
                        } else {
                            page--;
                        }


                    }
                });
            } catch (JSONException e) {
                // The request-error path rolls page back but leaves the swipe indicator running.
                if (type == 0) {
                    page = 1;
                } else {
                    page--;
                }
                e.printStackTrace();
            }
        }
    }

    //品牌专场
    private void getProductByBrandId(final int typeInt) {
        // Loads a brand's products as a bare JSON array under data, with no next-page flag, and
        // sends activeId as the brand id without a null check.
        try {
            ApiManager.getInstance().postTwo("getProductByBrandId", "product", RequestJaonUtils.getProductByBrandId(activeId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject json) {
                    if (typeInt == 0) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if (json != null) {
                        // This callback does not check for a status key first; a missing status
                        // still reads as -1 and fails.
                        int status = json.optInt("status", -1);
                        if (status == 0) {
                            Gson jsonParser = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds ShoppingActiveVO items rather than untyped maps.
                            TypeToken<LinkedList<ShoppingActiveVO>> typeReference = new TypeToken<LinkedList<ShoppingActiveVO>>() {
                            };
                            Type type = typeReference.getType();
                            List<ShoppingActiveVO> shoppingBaseVOS = jsonParser.fromJson(json.optString("data"), type);
                            if (shoppingBaseVOS != null) {
                                // An empty array leaves the items already on screen in place and
                                // only turns load-more off; page is not rolled back in that case.
                                if (shoppingBaseVOS.size() > 0) {
                                    if (typeInt == 0) {
                                        page = 1;
                                        list.clear();
                                    }
                                    if (page == 1) {
                                        list.addAll(shoppingBaseVOS);
                                        // Passes null for the heads, because this endpoint returns
                                        // no banners.
                                        adapter.setList(null, list);
                                    } else {
                                        //加载其他内容
                                        adapter.appen(shoppingBaseVOS);
                                    }
                                    // Both size branches set isHas to false and disable the
                                    // footer, so after any non-empty response the brand list stays
                                    // a single page.
                                    if (shoppingBaseVOS.size() <= 10) {
                                        isHas = false;
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    } else {
                                        isHas = false;
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                } else {
                                    isHas = false;
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                }

                            } else {
                                // A null parse result leaves isHas unchanged but still disables
                                // the footer and rolls page back.
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                if (typeInt == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                            }
                        } else {
                            // A non-zero status disables load-more as well as restoring page.
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            if (typeInt == 0) {
                                page = 1;
                            } else {
                                page--;
                            }
                        }
                    } else {
                        // A null response takes the same path as a failed status.
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        if (typeInt == 0) {
                            page = 1;
                        } else {
                            page--;
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Unlike the other loaders' exception handlers, this one also disables load-more.
            swipeToLoadLayout.setLoadMoreEnabled(false);
            if (typeInt == 0) {
                page = 1;
            } else {
                page--;
            }
            e.printStackTrace();
        }

    }
}
