/*
 * Hosts the main screen: a four-page pager switched by a radio group, a cart-count badge, an app
 * version check and routing of push messages to detail screens. onCreate stores screen metrics in
 * AppConstants, builds the pager, registers with EventBus, then starts the cart request and the
 * version check. loadCartCount sends handler message 0 when logged out, when the request cannot be
 * built and from each branch of its response handling; message 0 routes any push left in
 * MainApplication.pendingMessage. EventBus events refresh the badge or route a push, and
 * orderNumber and orderId carry an order push across a login.
 */
package com.quavelor.vip.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.main.MainPagerAdapter;
import com.quavelor.vip.application.MainApplication;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllVO;
import com.quavelor.vip.commont.beans.update.app.Update;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.delegate.HomePageView;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.presenter.fragment.cart.CartFragment;
import com.quavelor.vip.presenter.fragment.home.HomeFragment;
import com.quavelor.vip.presenter.fragment.message.MessageFragment;
import com.quavelor.vip.presenter.fragment.shop.ShopFragment;
import com.quavelor.vip.presenter.my.AboutQuavelorPresenter;
import com.quavelor.vip.presenter.shopping.GoodsOrderDetailsPresenter;
import com.quavelor.vip.presenter.shopping.ShoppingDetailsPresenter;
import com.quavelor.vip.utils.RequestParams;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.kymjs.themvp.b.a_2;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.h;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresenter extends ActivityPresenter<HomePageView> implements RadioGroup.OnCheckedChangeListener {
    private UnSlideViewPager viewPager;
    private List<a_2> fragments;
    private RadioGroup tabGroup;
    private MainPagerAdapter pagerAdapter;
    /**
     * Starts true so onWindowFocusChanged posts 440 only on the first focus gain; it is cleared
     * there and never set back.
     */
    private boolean eventPosted = true;
    /**
     * One instance is reused for every cart-tab selection; its type is set to 16 just before each
     * post.
     */
    private UpdateTypeVO cartUpdate = new UpdateTypeVO();
    /**
     * Set with orderId when an orderShipping push arrives while logged in; onActivityResult
     * forwards both and then clears them.
     */
    private String orderNumber;
    private String orderId;
    private TextView cartCountView;
    /**
     * True during the two seconds after a first back press; handler message 1 clears it.
     */
    private boolean exitPending = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && eventPosted) {
            eventPosted = false;
            // The Integer 440 reaches every EventBus subscriber taking Integer; intResult in this
            // class ignores it, since it reacts only to 1120.
            EventBus.getDefault().post(440);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main looper and both messages run on the UI thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 can arrive twice for one cart request, once before parsing and
                    // again on a parse failure; handlePushMessage clears the field, so the second
                    // arrival finds null and does nothing.
                    if (MainApplication.pendingMessage != null) {
                        handlePushMessage(MainApplication.pendingMessage);
                    }
                    break;
                case 1:
                    exitPending = false;
            }
        }
    };

    @Override
    protected Class<HomePageView> a() {
        return HomePageView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartCountView = b.b(R.id.tv_main_three);
        //获取当前手机像素
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        AppConstants.screenWidth = displaymetrics.widthPixels;
        AppConstants.screenHeight = displaymetrics.heightPixels;
        // Half the screen width minus twice dp_10 in pixels. E.g. a 1080 px wide screen with dp_10
        // at 30 px gives 540 - 60 = 480.
        AppConstants.itemWidth = (AppConstants.screenWidth / 2) - (2 * getResources().getDimensionPixelOffset(R.dimen.dp_10));
        viewPager = b.b(R.id.viewpager);
        tabGroup = b.b(R.id.raido_group);
        HomeFragment homeFragment = new HomeFragment();
        ShopFragment findFragment = new ShopFragment();
        MessageFragment messageFragment = new MessageFragment();
        CartFragment cartFragment = new CartFragment();
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(messageFragment);
        fragments.add(cartFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 with four pages keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabGroup.setOnCheckedChangeListener(this);

        if (UserInfo.isLogin()) {
            UserInfo.getUserInfo(new Action() {
                @Override
                public void call(Object data) {
                    final UserInfo userInfo = (UserInfo) data;

                }
            });

            UserInfo.getShopBaseInfo(new Action() {
                @Override
                public void call(Object data) {
                    final UserInfo userInfo = (UserInfo) data;

                }
            });
        }
        // Registered here and unregistered in onDestroy; the subscriber methods below receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        // Besides updating the badge, this call is what sends message 0, which routes a stored
        // push message.
        loadCartCount();
        try {
            ApiClient.getInstance().requestModule("versionCheck", "sysPara", null, new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    // Any other status, an absent data string or a null Gson result leaves the
                    // screen unchanged.
                    if (response.optInt("status", -1) == 0) {
                        String data = response.optString("data");
                        Update update = new Gson().fromJson(data, Update.class);
                        if (update != null) {
                            // mustUpdate "1" passes true as the second argument; any other
                            // mustUpdate value, or none, falls to the hasNewVersion check, which
                            // passes false when it is "1". E.g. mustUpdate "0" with hasNewVersion
                            // "1" takes the false call, and both null make no call.
                            if (update.getMustUpdate() != null) {
                                if (update.getMustUpdate().equals("1")) {//强制更新
                                    h.a(HomePagePresenter.this, true, update.getDescription(),update.getAppUrl());
                                } else {
                                    if (update.getHasNewVersion() != null && update.getHasNewVersion().equals("1")) {
                                        h.a(HomePagePresenter.this, false, update.getDescription(),update.getAppUrl());
                                    }
                                }
                            } else {
                                if (update.getHasNewVersion() != null && update.getHasNewVersion().equals("1")) {
                                    h.a(HomePagePresenter.this, false, update.getDescription(),update.getAppUrl());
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
    protected void c() {
        super.c();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Tab ids map to pages 0 to 3 in the order the fragments were added: home, shop, message,
        // cart.
        switch (checkedId) {
            case R.id.main_one:
                viewPager.setCurrentItem(0);
                break;
            case R.id.main_two:
                viewPager.setCurrentItem(1);
                break;
            case R.id.main_three:
                viewPager.setCurrentItem(2);
                break;
            case R.id.main_four:
                viewPager.setCurrentItem(3);
                // Only the cart tab posts an event. updateCart here reacts only to type 3, so this
                // type 16 post has no effect in this class and only other subscribers can act on
                // it.
                cartUpdate.setType(16);
                EventBus.getDefault().post(cartUpdate);
                break;
        }
    }

    /**
     * Only 1120 reloads the badge; every other integer, including the 440 and 110 posted elsewhere
     * in this code, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer gotoPage) {
        if (gotoPage != 112 && gotoPage == 1120) {
            loadCartCount();
        }
    }

    /**
     * Type 3 refetches the cart count; the type 16 posted from the cart tab passes through
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateTypeVO param) {
        if (param.getType() == 3) {//重新获取购物车数量
            loadCartCount();
        }
    }

    /**
     * Runs on the main thread, so a push that arrives while this screen is registered is routed at
     * once instead of waiting for handler message 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePush(UMessage message) {
        handlePushMessage(message);
    }

    @Override
    public void onBackPressed() {
        // The first press shows the toast and schedules message 1 after 2000 ms. A second press
        // inside that window exits the app instead.
        if (!exitPending) {
            exitPending = true;
            handler.sendEmptyMessageDelayed(1, 2000);
            Toast.makeText(this, "再点击一次退出应用", Toast.LENGTH_SHORT).show();
        } else {
            ActivityStack.getInstance().exitApp(getApplicationContext());
        }
    }

    /**
     * Routes by the messageType extra: orderShipping opens the order details, or login first; both
     * invitation types switch to page 1; product, activity and hotArea open their screens with
     * values from the extras. A null message, null extras, no messageType or an unknown type opens
     * nothing, yet the stored pending message is still cleared.
     */
    public void handlePushMessage(UMessage message) {
        if (message != null && message.extra != null) {
            Map<String, String> extra = message.extra;
            if (extra.get("messageType") != null) {

                if (extra.get("messageType").equals("orderShipping")) {
                    if (UserInfo.isLogin()) {//已登录则打开订单详情
                        Intent intent = new Intent(HomePagePresenter.this, GoodsOrderDetailsPresenter.class);
                        // Kept in fields for onActivityResult, besides being put directly into the
                        // intent below.
                        orderNumber = extra.get("orderNumber");
                        orderId = extra.get("orderId");
                        intent.putExtra("orderNumber", extra.get("orderNumber"));
                        intent.putExtra("orderId", extra.get("orderId"));
                        intent.putExtra("paySuccess", 1);
                        startActivity(intent);
                    } else {//跳转去登录页面
                        Intent intent = new Intent(HomePagePresenter.this, LoginPhonePresenter.class);
                        // Request code 1 pairs with onActivityResult, which also needs result code
                        // 1 before opening the order.
                        startActivityForResult(intent, 1);
                    }
                } else if (extra.get("messageType").equals("custInvition_VIP")) {
                    // Page 1 is the shop fragment, the second one added in onCreate.
                    viewPager.setCurrentItem(1);
                } else if (extra.get("messageType").equals("custInvition_STOR")) {
                    viewPager.setCurrentItem(1);
                } else if (extra.get("messageType").equals("product")) {//商品推送，打开商品详情
                    Intent intent = new Intent(HomePagePresenter.this, ShoppingDetailsPresenter.class);
                    intent.putExtra("productId", extra.get("productId"));
                    startActivity(intent);
                } else if (extra.get("messageType").equals("activity")) {//活动推送，打开活动详情页面
                    Intent intent = new Intent(HomePagePresenter.this, SpecialShoppingPresenter.class);
                    // The pushed key is activityId but the extra sent on is activeId.
                    intent.putExtra("activeId", extra.get("activityId"));
                    intent.putExtra("specialType", 4);//4-活动推送
                    startActivity(intent);
                } else if (extra.get("messageType").equals("hotArea")) {//热区推送
                    Intent intent = new Intent(HomePagePresenter.this, AboutQuavelorPresenter.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("title", "热区");
                    intent.putExtra("url", extra.get("url"));
                    startActivity(intent);
                }
            }
        }

        /**
         * 清除待处理的推送消息
         */
        if (MainApplication.pendingMessage != null) {
            MainApplication.pendingMessage = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {//登录后打开订单详情
            Intent intent = new Intent(HomePagePresenter.this, GoodsOrderDetailsPresenter.class);
            intent.putExtra("orderNumber", orderNumber);
            intent.putExtra("orderId", orderId);
            intent.putExtra("paySuccess", 1);
            startActivity(intent);
            // Cleared so a later login result does not reopen this order.
            orderNumber = null;
            orderId = null;
        }
    }

    /**
     * 获取购物车数量
     */
    private void loadCartCount() {
        // When logged out nothing is fetched, message 0 is sent at once and the badge keeps its
        // current state.
        if (UserInfo.isLogin()) {
            try {
                ApiClient.getInstance().requestSubModule("getMyCartOfProduct", "user", "cart", RequestParams.pageParams("1", "1000"), new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject response) {
                        if (response.optInt("status", -1) == 0) {
                            // Message 0 is sent on success and on both parse failures, so a
                            // pending push is handled after the cart request. A non-zero status
                            // sends it as well.
                            handler.sendEmptyMessage(0);
                            String dataObject = response.optString("data");
                            try {
                                // This parse only serves as a check: text that is not a JSON
                                // object throws, sends message 0 a second time and skips the badge
                                // update; Gson then parses the same string.
                                JSONObject data = new JSONObject(dataObject);
                                if (data != null) {
                                    if (dataObject != null) {
                                        ShoppingCarAllVO allData = new Gson().fromJson(dataObject, ShoppingCarAllVO.class);
                                        // The count is the sum of the normal, preSale and disabled
                                        // list sizes; a null section counts 0. E.g. 3 normal, no
                                        // preSale and 2 disabled entries show "5", and all empty
                                        // hide the badge.
                                        int count = 0;
                                        if (allData != null) {
                                            if (allData.getNormal() != null && allData.getNormal().getList() != null && allData.getNormal().getList().size() > 0) {
                                                count += allData.getNormal().getList().size();
                                            }
                                            if (allData.getPreSale() != null && allData.getPreSale().getList() != null && allData.getPreSale().getList().size() > 0) {
                                                count += allData.getPreSale().getList().size();
                                            }
                                            if (allData.getDisabled() != null && allData.getDisabled().getList() != null && allData.getDisabled().getList().size() > 0) {
                                                count += allData.getDisabled().getList().size();
                                            }
                                            if (count > 0) {
                                                cartCountView.setVisibility(View.VISIBLE);
                                                cartCountView.setText("" + count);
                                            } else {
                                                cartCountView.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                handler.sendEmptyMessage(0);
                                e.printStackTrace();
                            }
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            } catch (JSONException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }
        } else {
            handler.sendEmptyMessage(0);
        }
    }
}
