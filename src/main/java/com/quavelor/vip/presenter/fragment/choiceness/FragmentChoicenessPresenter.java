/*
 * Shows a paged product list with a brand banner once the user is logged in, and a login prompt
 * otherwise. initView registers on EventBus and either shows the prompt or calls initList, which
 * builds the adapter, fetches brands and requests page 1. Pull-to-refresh through c and load-more
 * through b_ drive loadProducts through pageIndex and hasMore, which the response callback updates
 * and rolls back on failure. Integer events 110 and 112 rebuild the list or return to the prompt,
 * and the registration is undone in onDestroy.
 */
package com.quavelor.vip.presenter.fragment.choiceness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.list.ChoicenessAdapter;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.ResultCallback;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.BannerListVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.delegate.fragment.choiceness.FragmentChoicenessView;
import com.quavelor.vip.presenter.LoginPresenter;
import com.quavelor.vip.utils.ParamUtils;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.layoutrefresh.b_2;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.g;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//精选
public class FragmentChoicenessPresenter extends ActivityPresenter<FragmentChoicenessView> implements View.OnClickListener,
        com.kymjs.themvp.layoutrefresh.a_2, b_2 {
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private ChoicenessAdapter adapter;
    /**
     * Page sent with each request, counted from 1; b_ raises it before the call and a failed
     * append lowers it again.
     */
    private int pageIndex = 1;
    private TextView titleView;
    /**
     * Starts false, so load-more before the first non-empty page only stops the spinner.
     */
    private boolean hasMore = false;
    private LinearLayout loginLayout;
    private TextView loginText;
    private RelativeLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // Registered before either branch so events 110 and 112 reach this presenter whether or
        // not the user is logged in; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        titleView = h_3.b(R.id.title_bar_title);
        titleView.setText("精选");
        h_3.b(R.id.li_back).setVisibility(View.VISIBLE);
        swipeLayout = h_3.b(R.id.swipeToLoadLayout);
        recyclerView = h_3.b(R.id.swipe_target);
        loginLayout = h_3.b(R.id.go_login_li);
        loginText = h_3.b(R.id.go_login_tv);
        frameLayout = h_3.b(R.id.frame);
        loginText.setOnClickListener(this);
        if (UserInfo.isLogin()) {
            // The callback receives user info but its setUserInfo has an empty body, and initList
            // runs right away without waiting for it.
            UserInfo.getUserInfo(new Action() {

                public void setUserInfo(UserInfo userInfo) {

                }

                @Override
                public void call(Object userInfo) {
                    setUserInfo((UserInfo) userInfo);
                }
            });
            initList();
        } else {
            // Logged out: the prompt replaces the list and no request is made.
            frameLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter each call, so a rebuild after event 110 starts from an empty list at
     * page 1.
     */
    private void initList() {
        loginLayout.setVisibility(View.GONE);
        loginText.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoicenessAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, !b means the list cannot scroll further down (direction
                // 1); together with g.e(recyclerView) that switches the load-more indicator on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean b = ViewCompat.canScrollVertically(recyclerView, 1);
                    if (!b && g.e(recyclerView)) {
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // pageIndex is reset before loadProducts because the request reads it when it is built.
        loadBrands();
        pageIndex = 1;
        loadProducts(0);
    }

    /**
     * mode 0 replaces the adapter rows (first load or refresh) and any other mode appends the next
     * page of 10; the catch covers building and sending the request.
     */
    private void loadProducts(final int mode) {
        try {
            ApiClient.getInstance().request("getShopOfPorduct", "user",
                    ParamUtils.pageParams(pageIndex + "", "10"), new ResultCallback() {
                        @Override
                        protected void onResult(JSONObject obj) {
                            // Both spinners stop first, whichever call started them.
                            swipeLayout.setLoadingMore(false);
                            swipeLayout.setRefreshing(false);
                            if (obj != null) {
                                if (obj.optInt("status", -1) == 0) {
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<LinkedList<ShoppingDetailsVO>>() {
                                    }.getType();
                                    // The rows are read from data.list.
                                    List<ShoppingDetailsVO> list = gson.fromJson(obj.optJSONObject("data").optString("list"), listType);
                                    if (list != null) {
                                        // An empty page marks the end: hasMore goes false and
                                        // load-more off, and pageIndex keeps its raised value.
                                        if (list.size() > 0) {
                                            swipeLayout.setLoadMoreEnabled(true);
                                            if (mode == 0) {
                                                hasMore = true;
                                                adapter.setData(list);
                                            } else {
                                                hasMore = true;
                                                adapter.addData(list);
                                            }
                                        } else {
                                            hasMore = false;
                                            swipeLayout.setLoadMoreEnabled(false);
                                        }
                                    } else {
                                        // Failed append: pageIndex goes back so the next load-more
                                        // asks for the same page, e.g. b_ raises 2 to 3, this
                                        // lowers it to 2, and the retry asks for 3 again. A failed
                                        // refresh (mode 0) leaves the current rows as they are.
                                        if (mode != 0) {
                                            pageIndex--;
                                            swipeLayout.setLoadMoreEnabled(true);
                                            hasMore = true;
                                        }
                                    }
                                } else {
                                    if (mode != 0) {
                                        pageIndex--;
                                        swipeLayout.setLoadMoreEnabled(true);
                                        hasMore = true;
                                    }
                                }
                            } else {
                                if (mode != 0) {
                                    pageIndex--;
                                    swipeLayout.setLoadMoreEnabled(true);
                                    hasMore = true;
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // Same rollback as a failed response.
            if (mode != 0) {
                pageIndex--;
                swipeLayout.setLoadMoreEnabled(true);
                hasMore = true;
            }
            swipeLayout.setLoadingMore(false);
            e.printStackTrace();
        }
    }

    /**
     * Requests page 1 with size 1000 in one call; banners are set only when the list is non-empty,
     * and failures are ignored. The callback reads the adapter field at reply time, so the banners
     * go to whichever adapter is current then.
     */
    private void loadBrands() {
        try {
            ApiClient.getInstance().request("getBrandToShop", "user",
                    ParamUtils.pageParams("1", "1000"), new ResultCallback() {
                        @Override
                        protected void onResult(JSONObject obj) {
                            if (obj != null) {
                                if (obj.optInt("status", -1) == 0) {
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<LinkedList<BannerListVO>>() {
                                    }.getType();
                                    List<BannerListVO> list = gson.fromJson(obj.optJSONObject("data").optString("list"), listType);
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            adapter.setBanners(list);
                                        }
                                    }
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer result) {
        // Event 110 fetches user info and then shop base info, whose callback calls initList to
        // rebuild the list; event 112 shows the login prompt again and hides the list. Other
        // values are ignored.
        if (result == 110) {
            UserInfo.getUserInfo(new Action() {

                public void setUserInfo(UserInfo info) {

                }

                @Override
                public void call(Object userInfo) {
                    setUserInfo((UserInfo) userInfo);
                }
            });
            UserInfo.getShopBaseInfo(new Action() {

                public void setUserInfo(UserInfo userInfo) {
                    initList();
                }

                @Override
                public void call(Object userInfo) {
                    setUserInfo((UserInfo) userInfo);
                }
            });
        } else if (result == 112) {
            frameLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void d() {
        super.d();
        // Passes this presenter and R.id.li_back to h_3.a; onClick handles that id.
        h_3.a(this, R.id.li_back);
    }

    @Override
    protected Class<FragmentChoicenessView> a() {
        return FragmentChoicenessView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // i_3 is set before b_2.a().e() is called, so repeated taps run that call at most
                // once while i_3 stays true.
                if (!i_3) {
                    i_3 = true;
                    com.kymjs.themvp.utils.b_2.a().e();
                }
                break;
            case R.id.go_login_tv:
                // Opens LoginPresenter as a new activity.
                startActivity(new Intent(this, LoginPresenter.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void c() {
        // Refresh restarts at page 1 and replaces the rows.
        pageIndex = 1;
        loadProducts(0);
    }

    @Override
    public void b_() {
        // With no more pages the request is skipped and the indicator is turned off at once.
        if (hasMore) {
            pageIndex++;
            loadProducts(1);
        } else {
            swipeLayout.setLoadingMore(false);
        }
    }
}
