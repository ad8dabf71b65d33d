/*
 * Drives the home screen list. After the lazy load it wires up the title bar, a SwipeToLoadLayout
 * and a two-column grid backed by IndexAdapter, then fetches data in a fixed chain. The
 * purchase-time request runs first; its callback starts the main-info request, and that callback
 * starts the paged hot-product request, so each stage follows the previous one whether it returned
 * or failed to build its JSON. index and size hold the paging state shared by refresh, load-more
 * and hotProduct. A separate unread-message request toggles a badge, and the style fields set by
 * setTopBackType recolour the title bar icons and background.
 */
package com.quavelor.vip.ui.main.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.index.IndexHotInfo;
import com.quavelor.vip.commont.beans.index.IndexInfo;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.ShopClassifyActivity;
import com.quavelor.vip.ui.main.MainActivity;
import com.quavelor.vip.ui.my.MyMessageBase;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.UrlUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment<IndexView> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private IndexAdapter mAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    /**
     * One-based page number for hotProduct; refresh resets it to 1, so page 1 replaces the hot
     * list and higher pages append to it.
     */
    private int index = 1;
    /**
     * Page size sent with every hot-product request.
     */
    private int size = 20;

    private View view_icon;
    private ImageView title_bar_center, title_bar_right, title_bar_left;
    /**
     * Last parsed purchase-time list; it is passed to the adapter only when it has at least one
     * entry.
     */
    private List<ShoppingTimeTitleVO> shoppingTimeTitleVOs;
    private TextView title_bar_title;
    /**
     * These style strings stay null until setTopBackType stores them; setUIColor and setImageBg
     * read them.
     */
    private String topBackType;
    private String topFontType;
    private String topBackColor;
    private String topTitleBackImg;
    private boolean isShowUpdateDialog = true;

    private void getMainInfo(final boolean isRefresh) {
        try {
            ApiManager.getInstance().postThree("getMaininfo", "product", "active", RequestJaonUtils.getTokenRefresh(isRefresh), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    // The spinner stops and the hot list is requested before parsing, so hot
                    // products load even when main info is missing.
                    swipeToLoadLayout.setRefreshing(false);
                    hotProduct();
                    if (response != null && response.has("data")) {
                        // Gson parses the data field into IndexInfo; a non-null app style is
                        // broadcast on EventBus for other subscribers.
                        IndexInfo info = new Gson().fromJson(response.optString("data"), IndexInfo.class);
                        if (info != null) {
                            mAdapter.setIndexInfo(info);
                            if (info.getAppStyle() != null) {
                                EventBus.getDefault().post(info.getAppStyle());
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // A request body that fails to build still stops the spinner and moves on to the hot
            // list, so the chain keeps going.
            swipeToLoadLayout.setRefreshing(false);
            hotProduct();
            e.printStackTrace();
        }
    }

    /**
     * 获取首页推荐
     */
    private void hotProduct() {
        try {
            ApiManager.getInstance().postTwo("hotProduct", "product", RequestJaonUtils.getUpOrderProductList(index, size), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    // Load-more stops spinning on any response, even one without data.
                    swipeToLoadLayout.setLoadingMore(false);
                    if (response != null && response.has("data")) {
                        IndexHotInfo info = new Gson().fromJson(response.optString("data"), IndexHotInfo.class);
                        if (info != null) {
                            // When the server reports no next page, load-more is turned off and
                            // the adapter shows its end-of-list footer; otherwise load-more is
                            // turned back on.
                            if (!info.isHasNextPage()) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                mAdapter.hotListBottom(true);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            // Page 1 replaces the hot list along with its titles, and later pages
                            // only append; e.g. after two load-mores index is 3 and the third page
                            // is appended.
                            if (index == 1) {
                                mAdapter.setHotList(info.getList(), info.getTitle(), info.getEnTitle());
                            } else {
                                mAdapter.appenHotList(info.getList());
                            }
                        }

                    }

                }
            });
        } catch (JSONException e) {
            swipeToLoadLayout.setLoadingMore(false);
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the two title bar icons are registered here.
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
        viewDelegate.setOnClickListener(this, R.id.title_bar_left);
    }

    @Override
    protected Class<IndexView> getDelegateClass() {
        return IndexView.class;
    }

    /**
     * Runs on the main thread; update types 31 and 32 re-fetch the unread count, but only while
     * MainActivity.pageIndex is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(UpdateTypeVO vo) {
        if (vo != null) {
            int type = vo.getType();
            if (type == 31 || 32 == type) {
                if (MainActivity.pageIndex == 0) {

                    getPushCount();

                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_login_tv:
                startActivity(new Intent(getActivity(), LoginBase.class));
                break;
            // A logged-in user gets an analytics point and then the message box; anyone else is
            // sent to login.
            case R.id.title_bar_left:
                if (UserInfo.isLogin()) {
                    PostBuriedDataPoint.postBuriedPoint("open_msg_box", null);
                    startActivity(new Intent(getActivity(), MyMessageBase.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginBase.class));
                }
                break;
            case R.id.title_bar_right:
                startActivity(new Intent(getActivity(), ShopClassifyActivity.class));
                break;
        }
    }

    /**
     * Loads today's purchase-time list, then always continues to getMainInfo, whether the response
     * arrives or the request body fails to build.
     */
    private void initDate(final boolean isRefresh) {
        try {
            ApiManager.getInstance().postThree("todayRushPurchaseTime", "product", "category", RequestJaonUtils.getToken(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    // getMainInfo starts before this response is parsed, so the main-info request
                    // never waits on parsing.
                    getMainInfo(isRefresh);
                    if (response != null) {
                        // Status 0 means success; optInt's -1 default treats a missing status as
                        // failure.
                        if (response.optInt("status", -1) == 0) {
                            if (response.optString("data") != null) {
                                Type type = new TypeToken<LinkedList<ShoppingTimeTitleVO>>() {
                                }.getType();
                                // A missing data key gives an empty string, which Gson parses to
                                // null, so the null check below covers it.
                                shoppingTimeTitleVOs = new Gson().fromJson(response.optString("data"), type);
                                if (shoppingTimeTitleVOs != null) {
                                    if (shoppingTimeTitleVOs.size() > 0) {
                                        mAdapter.setTimeList(shoppingTimeTitleVOs);
                                    }
                                }
                            }
                        }

                    }
                }
            });
        } catch (JSONException e) {
            getMainInfo(isRefresh);
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onLazyLoad.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyLoad() {
        // Falls back to common_dp20 when the status bar height reads as 0.
        statusHeight = getStateBar() == 0 ? getResources().getDimensionPixelOffset(R.dimen.common_dp20) : getStateBar();
        EventBus.getDefault().register(this);
        frame = ((IndexView) viewDelegate).get(R.id.frame);
        title_bar_left = (ImageView) viewDelegate.get(R.id.title_bar_left);
        title_bar_right = (ImageView) viewDelegate.get(R.id.title_bar_right);
        title_bar_center = (ImageView) viewDelegate.get(R.id.title_bar_center);
        view_icon = ((IndexView) viewDelegate).get(R.id.view_icon);
        if (frame != null) {
            // On KitKat and later the bar grows by the status bar height and is padded by the same
            // amount, so its contents sit below the status bar; older versions keep the plain
            // height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                ViewGroup.LayoutParams params = frame.getLayoutParams();
                params.height = getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower) + statusHeight;
                frame.setPadding(0, statusHeight, 0, 0);
                frame.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                ViewGroup.LayoutParams params = frame.getLayoutParams();
                params.height = getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower);
                frame.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a hot-product response reports another page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        mAdapter = new IndexAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // Starts the request chain as a first load, not a refresh.
        initDate(false);
        // Unless setTopBackType ran first, the style fields are still null here, so the default
        // icons are applied and setImageBg returns early.
        setUIColor();
        setImageBg();
        // The unread count is only requested when a token is present.
        if (!UrlUtils.isEmptyString(UserInfo.getToken())) {
            getPushCount();
        }
        PostBuriedDataPoint.postBuriedPoint("indexView", new JSONObject());

    }


    @Override
    public void onRefresh() {
        // Resetting index makes the next hot-product response replace the list instead of
        // appending to it.
        index = 1;
        initDate(true);
        getPushCount();
    }

    @Override
    public void onLoadMore() {
        // index moves forward before the request is sent.
        index = index + 1;
        hotProduct();
    }

    /**
     * 获取未读消息数量
     */
    private void getPushCount() {
        // The badge shows only for status 0 with a data object whose messageCount is above 0;
        // every other outcome, including a body that fails to build, hides it.
        try {
            ApiManager.getInstance().postThree("getPushCount", "user", "messageBox", RequestJaonUtils.getToken(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    if (response != null) {
                        if (response.optInt("status", -1) == 0) {
                            JSONObject data = response.optJSONObject("data");
                            if (data == null) {
                                view_icon.setVisibility(View.GONE);
                            } else {
                                if (data.has("messageCount")) {
                                    if (data.optInt("messageCount") > 0) {
                                        view_icon.setVisibility(View.VISIBLE);
                                    } else {
                                        view_icon.setVisibility(View.GONE);
                                    }
                                } else {
                                    view_icon.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            view_icon.setVisibility(View.GONE);
                        }

                    } else {
                        view_icon.setVisibility(View.GONE);
                    }
                }
            });
        } catch (JSONException e) {
            view_icon.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void getTimeShopping(String date, final int topTabIndex) {
        try {
            ApiManager.getInstance().postThree("rushPurchaseProduct", "product", "category", RequestJaonUtils.rushPurchaseProduct(date), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    if (response != null) {
                        if (response.optInt("status", -1) == 0) {
                            if (response.optString("data") != null) {
                                Type type = new TypeToken<LinkedList<ShoppingTimeVO>>() {
                                }.getType();
                                List<ShoppingTimeVO> shoppingTimeVOs = new Gson().fromJson(response.optString("data"), type);
                                if (shoppingTimeVOs != null) {
                                    int size = shoppingTimeVOs.size();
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

    /**
     * 修改颜色
     */
    private void setUIColor() {
        // With no background type, the same icons as a non-1 font type are applied and the bar
        // colour is left unchanged.
        if (UrlUtils.isEmptyString(topBackType)) {
            if (title_bar_left != null) {
                title_bar_left.setImageResource(R.mipmap.ic_my_message_brack);
            }
            if (title_bar_right != null) {
                title_bar_right.setImageResource(R.mipmap.ic_main_search_new_black);
            }
            if (title_bar_center != null) {
                title_bar_center.setImageResource(R.mipmap.ic_top_title_new_white);
            }
            return;
        } else {
            // Font type 1 selects the alternate icon set; any other value, including null, selects
            // the default set.
            if ("1".equals(topFontType)) {
                //字体颜色
                if (title_bar_left != null) {
                    title_bar_left.setImageResource(R.mipmap.ic_my_message);
                }
                if (title_bar_right != null) {
                    title_bar_right.setImageResource(R.mipmap.ic_main_search_new);
                }
                if (title_bar_center != null) {
                    title_bar_center.setImageResource(R.mipmap.ic_top_title_new_black);
                }
            } else {
                if (title_bar_left != null) {
                    title_bar_left.setImageResource(R.mipmap.ic_my_message_brack);
                }
                if (title_bar_right != null) {
                    title_bar_right.setImageResource(R.mipmap.ic_main_search_new_black);
                }
                if (title_bar_center != null) {
                    title_bar_center.setImageResource(R.mipmap.ic_top_title_new_white);
                }
            }
            // Only background type 0 sets a solid colour, and only when a colour string is
            // present; Color.parseColor throws IllegalArgumentException for text it cannot parse,
            // and nothing here catches it.
            if ("0".equals(topBackType)) {
                if (UrlUtils.isEmptyString(topBackColor)) {
                    return;
                }

                if (frame != null) {

                    frame.setBackgroundColor(Color.parseColor(topBackColor));
                }

            }
        }
    }

    public void setImageBg() {

        // Returns when no background image is configured; otherwise the image is read from a fixed
        // path under external storage, not from the topTitleBackImg string itself.
        if (UrlUtils.isEmptyString(topTitleBackImg)) {
            return;
        }

        if (frame != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread posts straight back to the UI thread, so reading, decoding
                    // and setBackground all run on the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void run() {
                            String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mallco/style/topTitleBackImg.png";
                            try {
                                FileInputStream in = new FileInputStream(filename);
                                Bitmap bm = BitmapFactory.decodeStream(in);
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                BitmapDrawable drawable = new BitmapDrawable(bm);
                                frame.setBackground(drawable);
                            } catch (FileNotFoundException e) {
                                // A missing file leaves the current background unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public void setTopBackType(String topFontType, String topBackType, String topBackColor, String topTitleBackImg) {
        // Stores all four style values together and reapplies the icon colours at once; the
        // background image is not reloaded here.
        this.topFontType = topFontType;
        this.topBackType = topBackType;
        this.topBackColor = topBackColor;
        this.topTitleBackImg = topTitleBackImg;
        setUIColor();
    }
}
