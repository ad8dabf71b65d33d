/*
 * Shows a login-gated product list screen. onCreate runs onLazyLoad, which registers for EventBus
 * integers, finds the views, and then either shows the login prompt or calls initData when
 * UserInfo reports a login. initData builds the adapter and listeners, then requests banners with
 * getBrandToShop and the first product page with getShopOfPorduct(0). Pull-to-refresh resets page
 * to 1 and reloads with flag 0, while load-more advances page and appends with flag 1. page and
 * isHad are the paging state both paths share, and failures roll them back. Event 110 re-runs
 * initData once shop info loads, and 112 switches back to the prompt.
 */
package com.quavelor.vip.ui.fragment.choiceness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.ChoicenessAdapter;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.brand_house.BannerListVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.choiceness.ChoicenessView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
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
 * Runs the screen as an activity on the ChoicenessView delegate and acts as its own refresh,
 * load-more and click listener, so the swipe layout and the views call the overrides below.
 */
public class FragmentChoicenessBase extends BaseActivity<ChoicenessView> implements
        OnRefreshListener,
        OnLoadMoreListener,
        View.OnClickListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private ChoicenessAdapter mAdapter;
    /**
     * Number of the product page last requested, starting at 1. getShopOfPorduct reads it while
     * building the request, so it must be set before each call.
     */
    private int page = 1;
    /**
     * True while another product page may be requested. onLoadMore checks it, empty pages clear
     * it, and loaded pages or rolled-back failures set it.
     */
    private boolean isHad = false;
    private LinearLayout go_login_li;
    private TextView go_login_tv;
    private TextView title_bar_title;
    private RelativeLayout frame;


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the back area gets this listener here; the login button gets it in onLazyLoad.
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected Class<ChoicenessView> getDelegateClass() {
        return ChoicenessView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs the whole setup right after the base onCreate, so the viewDelegate views must
        // already exist by then.
        onLazyLoad();
    }

    public void onLazyLoad(){
        // Paired with the unregister in onDestroy; registering here is what lets intResult receive
        // login events.
        EventBus.getDefault().register(FragmentChoicenessBase.this);
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("精选");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        go_login_li = (LinearLayout) viewDelegate.get(R.id.go_login_li);
        go_login_tv = (TextView) viewDelegate.get(R.id.go_login_tv);
        frame = (RelativeLayout) viewDelegate.get(R.id.frame);
        go_login_tv.setOnClickListener(this);
        // Logged-in users see the list at once. Otherwise the frame and login prompt are shown and
        // the swipe layout stays hidden until event 110 arrives.
        if (UserInfo.isLogin()) {

            // Refreshes the stored user info; the callback is empty, so initData does not wait for
            // it.
            UserInfo.getUserInfo(new Action<UserInfo>() {
                @Override
                public void call(UserInfo userInfo) {

                }
            });
            initData();
        } else {
            frame.setVisibility(View.VISIBLE);
            go_login_li.setVisibility(View.VISIBLE);
            go_login_tv.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(FragmentChoicenessBase.this);
    }

    // 110 reloads the content after login, 112 shows the login prompt
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer model) {
        if (model == 110) {
            UserInfo.getUserInfo(new Action<UserInfo>() {
                @Override
                public void call(UserInfo userInfo) {

                }
            });
            // The list is built only inside this callback, after the shop base info has loaded.
            UserInfo.getShopBaseInfo(new Action<UserInfo>() {
                @Override
                public void call(UserInfo userInfo) {
                    initData();
                }
            });

        } else if (model == 112) {
            frame.setVisibility(View.VISIBLE);
            go_login_li.setVisibility(View.VISIBLE);
            go_login_tv.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Hides the login prompt and shows the list; frame is not hidden here.
        go_login_li.setVisibility(View.GONE);
        go_login_tv.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FragmentChoicenessBase.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each call makes a new adapter, and the callbacks of getBrandToShop and getShopOfPorduct
        // write into mAdapter, so both requests must start after it is assigned.
        mAdapter = new ChoicenessAdapter(FragmentChoicenessBase.this);
        recyclerView.setAdapter(mAdapter);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 is downward. When scrolling settles, the list cannot move further
                // down and RecyclerScrollUtils reports the bottom, the layout is put into its
                // loading-more state without a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        getBrandToShop();
        // page is reset before the call because the request reads it while being built.
        page = 1;
        getShopOfPorduct(0);
    }

    private void getBrandToShop() {
        try {
            // Reuses the paging request body with the strings "1" and "1000". Banners are set only
            // when the parsed list is non-empty, so an empty or failed reply leaves the adapter's
            // current banners in place.
            ApiManager.getInstance().postTwo("getBrandToShop", "user",
                    RequestJaonUtils.getShopOfPorduct("1", "1000"), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    Gson jsonParser = new Gson();
                                    Type type = new TypeToken<LinkedList<BannerListVO>>() {
                                    }.getType();
                                    List<BannerListVO> bannerListVOS = jsonParser.fromJson(jsonObject.optJSONObject("data").optString("list"), type);

                                    if (bannerListVOS != null && bannerListVOS.size() > 0) {
                                        mAdapter.setBannerList(bannerListVOS);
                                    }
                                }
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * h is 0 for a first or refreshed page, which replaces the list, and nonzero for load-more,
     * which appends. Example: after page 1 loads, onLoadMore sets page to 2; if that reply fails,
     * page goes back to 1 and isHad stays true, so the next pull asks for page 2 again.
     */
    private void getShopOfPorduct(final int h) {
        String size = "10";
        try {
            ApiManager.getInstance().postTwo("getShopOfPorduct", "user",
                    RequestJaonUtils.getShopOfPorduct(page + "", size), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            // Both spinners stop before any check, so every reply, including a
                            // null one or a bad status, ends the loading state.
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);

                            if (jsonObject != null) {
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    Gson jsonParser = new Gson();
                                    Type type = new TypeToken<LinkedList<ShoppingDetailsVO>>() {
                                    }.getType();
                                    List<ShoppingDetailsVO> shoppingDetailsVOS = jsonParser.fromJson(jsonObject.optJSONObject("data").optString("list"), type);
                                    if (shoppingDetailsVOS != null) {
                                        // A non-empty page keeps load-more on. An empty one clears
                                        // isHad and disables load-more, which ends paging until a
                                        // refresh returns rows.
                                        if (shoppingDetailsVOS.size() > 0) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                            if (h == 0) {
                                                isHad = true;
                                                mAdapter.setList(shoppingDetailsVOS);
                                            } else {
                                                isHad = true;
                                                mAdapter.appen(shoppingDetailsVOS);
                                            }
                                        } else {
                                            isHad = false;
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }

                                    } else {
                                        // A null list, a nonzero status and a null reply all take
                                        // this same rollback, but only for load-more. A failed
                                        // first page leaves page at 1 and changes nothing else.
                                        if (h != 0) {
                                            page = page - 1;
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                            isHad = true;
                                        }
                                    }

                                } else {
                                    if (h != 0) {
                                        page = page - 1;
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                        isHad = true;
                                    }
                                }

                            } else {
                                if (h != 0) {
                                    page = page - 1;
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    isHad = true;
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // If the request body cannot be built, load-more rolls back the same way and stops its
            // spinner; the refresh spinner is not stopped here.
            if (h != 0) {
                page = page - 1;
                swipeToLoadLayout.setLoadMoreEnabled(true);
                isHad = true;
            }
            swipeToLoadLayout.setLoadingMore(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 and replaces the list, whatever isHad holds.
        page = 1;
        getShopOfPorduct(0);
    }

    @Override
    public void onLoadMore() {
        // Without isHad no request is made; only the spinner is stopped, and page stays unchanged.
        if (isHad) {
            page = page + 1;
            getShopOfPorduct(1);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.go_login_tv:
                startActivity(new Intent(FragmentChoicenessBase.this, LoginBase.class));
                break;
            case R.id.li_back:
                // Only a tap made while isBackClick is false finishes the top activity of
                // ActivityStack; later taps do nothing while the flag stays set.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }
}
