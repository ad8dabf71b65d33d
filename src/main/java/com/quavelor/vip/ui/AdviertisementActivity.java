/*
 * Splash screen that shows either a first-launch guide pager or a server-fed advertisement
 * carousel, then moves on to MainActivity. The permission result in initAdvertiseList posts a
 * delayed handler message that picks the path. On later launches the path runs getAdderss, then
 * getAdvertiseList, which fills the carousel and starts a countdown. initData resolves a device id
 * on a worker thread and then triggers getMainBaseInfo, whose response is stored in BASEHOME and
 * passed to MainActivity as an extra. Navigation comes from the countdown, the skip button, a
 * banner tap, an empty or failed list, or a seven-second fallback, and the shared isOpen and
 * isJump flags keep these from acting after one another.
 */
package com.quavelor.vip.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.quavelor.vip.R;
import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.data_manager.share_preference.SharedPreferencesManager;
import com.quavelor.vip.ui.main.MainActivity;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.AdviertisementView;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.adapter.BannerPagerAdapter3;
import com.kymjs.themvp.analytics.AnalyticsEvents;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DeviceIdUtils;
import com.kymjs.themvp.dialog.SharedPrefsUtils;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * 广告页
 */
public class AdviertisementActivity extends BaseActivity<AdviertisementView> implements View.OnClickListener{
    /**
     * Countdown value: each message 0 lowers it by one, so starting from 6 the screen shows 5, 4,
     * 3, 2, 1 and navigates on the tick that reaches 0, about five seconds after the first tick.
     */
    private int second=6;
    /**
     * True while the countdown and the banner taps may still navigate; the skip button, a banner
     * tap for types 1 to 3, the final tick and onDestroy clear it.
     */
    private boolean isOpen=true;
    /**
     * Set only from the list entry at index 0, and only when that entry has a bannerPicUrl.
     */
    private String bannerId = null;
    /**
     * The "data" string from getMainBaseInfo; it stays null if the user leaves before that
     * response arrives.
     */
    private String BASEHOME = null;
    /**
     * Guards the seven-second fallback in message 4; it is cleared on first launch and by every
     * countdown tick, so the fallback navigates only when neither the guide nor the countdown has
     * started.
     */
    private boolean isJump = true;
    private LinearLayout jump_li,li_bottom;
    private ViewPager viewPager;
    private ViewGroup indicators;
    private ImageView image_one, image_two, image_three, image_four;
    /**
     * Created on the first usable banner entry and reused for every later entry in the same
     * response.
     */
    private BannerPagerAdapter2 mPagerAdapter;
    /**
     * Preferences file named by firstLoadKey; it holds the first-launch flag and the
     * first-home-load flag.
     */
    private SharedPreferences sharedPreferences;
    private FrameLayout banner_top;
    /**
     * Runs setup and schedules the seven-second fallback; the real path is chosen later by the
     * permission callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, because a window
        // feature has to be requested before any content view is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences(AnalyticsEvents.firstLoadKey, MODE_PRIVATE);
        initAdvertiseList();
        // Fallback timer, 7000 ms: if nothing has started a countdown or the guide by then,
        // message 4 opens MainActivity.
        handler.sendEmptyMessageDelayed(4,7000);
    }

    /**
     * Also records the screen size in Constants for use elsewhere, then looks up the views the
     * handler messages need.
     */
    private void initAdvertiseList() {
        WindowManager wm2 = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm2.getDefaultDisplay().getMetrics(outMetrics);
        Constants.width = outMetrics.widthPixels;
        Constants.height = outMetrics.heightPixels;
        // Half the screen width minus two dp_10 margins; for example, a 1080 px screen with dp_10
        // at 30 px gives 540 - 60 = 480.
        Constants.width_ban = Constants.width / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_10) * 2;
        // The storage permission request is made, but both outcomes take the same path; only the
        // first-launch flag decides what follows.
        RxPermissions permissionHelper = new RxPermissions(this);
        permissionHelper.request("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                // Granted and denied branches are identical, so a denial does not block the
                // splash.
                if (granted) {
                    // The flag defaults to true, so a fresh install takes the guide path (message
                    // 2) and later launches take the advertisement path (message 1), each one
                    // second later.
                    if (sharedPreferences.getBoolean(AnalyticsEvents.firstLoadKey, true)){
                        isJump = false;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    if (sharedPreferences.getBoolean(AnalyticsEvents.firstLoadKey, true)){
                        isJump = false;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        });
        // The views are looked up after the request is made, but every message that uses them is
        // delayed and runs on the main thread after this method returns.
        jump_li = viewDelegate.get(R.id.jump_li);
        viewPager = viewDelegate.get(R.id.viewPager);
        indicators = viewDelegate.get(R.id.indicators);
        banner_top = viewDelegate.get(R.id.banner_top);
        li_bottom = viewDelegate.get(R.id.li_bottom);
        image_one = viewDelegate.get(R.id.image_one);
        image_two = viewDelegate.get(R.id.image_two);
        image_three = viewDelegate.get(R.id.image_three);
        image_four = viewDelegate.get(R.id.image_four);
    }
    /**
     * Created during construction on the main thread, so every message, including those sent from
     * the initData worker, is handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Countdown tick: it clears isJump so the fallback stays idle, and it re-posts
                // itself every second until second reaches 0.
                case 0:
                    // A tick that arrives after skip, a banner tap or onDestroy does nothing and
                    // ends the chain.
                    if (isOpen) {
                        isJump = false;
                        second--;
                        // Setting isOpen before navigating makes any tick that arrives later a
                        // no-op.
                        if (second == 0) {
                            isOpen = false;
                            // MainActivity is started only if it is not already on the activity
                            // stack; when it is present, this branch neither starts nor finishes
                            // anything.
                            if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                intent.putExtra("BASEHOME", BASEHOME);
                                startActivity(intent);
                                ActivityStack.getInstance().finishTopActivity();
                            }
                        } else {
                            if (isOpen) {
                                // Updates the visible number before the next tick is scheduled, so
                                // the label always matches the value that the next tick will
                                // lower.
                                viewDelegate.changeSecond(second + "");
                                handler.sendEmptyMessageDelayed(0, 1000);
                            }
                        }
                    }
                    break;
                // Returning launch: the advertisement request chain and the device-id work run
                // side by side.
                case 1:
                    getAdderss();
                    initData();
                    break;
                // First launch: the flag is written first, so even a crash in the guide means the
                // next launch takes the advertisement path.
                case 2:
                    // commit() writes synchronously, so the flag is stored before the guide is
                    // built.
                    sharedPreferences.edit().putBoolean(AnalyticsEvents.firstLoadKey, false).commit();
                    // The guide pager leaves only through its own click callback, because isJump
                    // is already false and no countdown is started on this path.
                    BannerPagerAdapter3 mPagerAdapter3 = new BannerPagerAdapter3(AdviertisementActivity.this, 0,
                            new BannerPagerAdapter3.BannerActionListener() {
                        @Override
                        public void onClick() {
                            if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                intent.putExtra("BASEHOME", BASEHOME);
                                startActivity(intent);
                                ActivityStack.getInstance().finishTopActivity();
                            }
                        }
                    });
                    viewPager.setAdapter(mPagerAdapter3);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps the four indicator dots in step with the guide page.
                            setImageView(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    li_bottom.setVisibility(View.VISIBLE);
                    // The guide path still resolves the device id and base info, but it never
                    // requests the advertisement list.
                    initData();
                    break;
                // Sent by initData once the device id is settled, so the base-info request always
                // carries the resolved id.
                case 3:
                    getMainBaseInfo();
                    break;
                // Seven-second fallback scheduled in onCreate.
                case 4:
                    if(isJump){
                        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                            Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                            intent.putExtra("BASEHOME", BASEHOME);
                            startActivity(intent);
                            ActivityStack.getInstance().finishTopActivity();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Resolves the device id on a background thread, then hands back to the main thread with
     * message 3, whether it succeeds or fails.
     */
    private void initData(){
        // 在子线程中读取设备ID
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Constants.readDeviceID = DeviceIdUtils.getDeviceId(AdviertisementActivity.this);
                    // 从之前获取的本地数据中获取是否已保存过DeviceId
                    String readDeviceID = SharedPrefsUtils.getPrefString(AdviertisementActivity.this, Constants.SP_DEVICES_ID, Constants.readDeviceID);
                    // A stored id is adopted only when the freshly read id is blank; for example,
                    // fresh "" and stored "abc" make "abc" the id, and it is saved back through
                    // DeviceIdUtils.
                    if (null != readDeviceID &&
                            StringUtil.isBlank(Constants.readDeviceID) &&
                            !readDeviceID.equals(Constants.readDeviceID)) {
                        if (StringUtil.isBlank(Constants.readDeviceID) &&
                                !StringUtil.isBlank(readDeviceID)) {
                            Constants.readDeviceID = readDeviceID;
                            DeviceIdUtils.saveDeviceId(Constants.readDeviceID, AdviertisementActivity.this);
                        }
                    }
                    // When both sources are blank, a new id is generated so a non-blank value is
                    // normally written below.
                    if (StringUtil.isBlank(Constants.readDeviceID)) {
                        Constants.readDeviceID = DeviceIdUtils.generateDeviceId(AdviertisementActivity.this);
                    }
                    // The final id is written to both preference stores, the second under the key
                    // "imei".
                    SharedPrefsUtils.putPrefString(AdviertisementActivity.this, Constants.SP_DEVICES_ID, Constants.readDeviceID);
                    SharedPreferencesManager.getInstance().saveString("imei",Constants.readDeviceID);
                    handler.sendEmptyMessage(3);
                }catch (Exception e){
                    // Base info is still requested after a failure, using whatever
                    // Constants.readDeviceID holds at that point.
                    handler.sendEmptyMessage(3);
                    e.printStackTrace();
                }
            }
        }).start();
    }
    //获取HomeTabBase
    private void getMainBaseInfo() {
        try {
            // The first-home-load flag (default true) picks the second argument, "1" or "0"; both
            // branches otherwise send the same request with the stored device id.
            if (sharedPreferences.getBoolean(AnalyticsEvents.firstHomeLoadKey, true)) {
                Constants.readDeviceID = SharedPrefsUtils.getPrefString(this, Constants.SP_DEVICES_ID, Constants.readDeviceID);
                ApiManager.getInstance().postTwo("getMainBaseInfo", "sysPara", RequestJaonUtils.advertActivity(Constants.readDeviceID, "1"), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            if (jsonObject.has("data")) {
                                // Only the response stores BASEHOME, so an early navigation passes
                                // null.
                                BASEHOME = jsonObject.optString("data");
                            }
                        }
                    }
                });
            } else {
                Constants.readDeviceID = SharedPrefsUtils.getPrefString(this, Constants.SP_DEVICES_ID, Constants.readDeviceID);
                ApiManager.getInstance().postTwo("getMainBaseInfo", "sysPara", RequestJaonUtils.advertActivity(Constants.readDeviceID, "0"), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            if (jsonObject.has("data")) {
                                BASEHOME = jsonObject.optString("data");
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path ends in getAdvertiseList: after the area response when the user is logged in, or
     * directly otherwise or when building the request fails.
     */
    public void getAdderss() {
        if (com.quavelor.vip.commont.beans.UserInfo.isLogin()) { //再请求后台系统参数
            try {
                // The area request is made only for logged-in users.
                ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        // The advertisement list is requested before the status check, so the area
                        // response never blocks the splash, whatever its status.
                        getAdvertiseList();
                        if (jsonObject != null) {
                            if (jsonObject.optInt("status", -1) == 0) {
                                String data = jsonObject.optString("data");
                                if (data != null) {
                                    Gson jsonParser = new Gson();
                                    // Parsed into a LinkedList of province models and shared
                                    // through Constants for use elsewhere.
                                    List<ProviceAddressModel> proviceAddressModels = jsonParser.fromJson(data,
                                            new com.google.gson.reflect.TypeToken<LinkedList<ProviceAddressModel>>() {
                                            }.getType());
                                    Constants.proviceAddressModel = proviceAddressModels;
                                }
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // The request body could not be built; the user-info refresh is started with an
                // empty callback and the list request still goes out.
                com.quavelor.vip.commont.beans.UserInfo.getUserInfo(new Action<com.quavelor.vip.commont.beans.UserInfo>() {
                    @Override
                    public void call(com.quavelor.vip.commont.beans.UserInfo param) {

                    }
                });
                getAdvertiseList(); //再请求后台系统参数
                e.printStackTrace();
            }
        } else {
            getAdvertiseList(); //再请求后台系统参数
        }
    }

    //获取广告列表
    private void getAdvertiseList() {
        // Builds the banner list from the "data" array; every case with no usable entry or a parse
        // error opens MainActivity instead.
        try {
            ApiManager.getInstance().postTwo("getAdvertiseList", "sysPara", RequestJaonUtils.getToken(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        if (jsonObject.has("data")) {
                            try {
                                // optJSONArray returns null when "data" is not an array, which
                                // falls to the no-data branch below.
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null) {
                                    List<BannerBean> mAdvertiseList = new ArrayList<>();
                                    BannerBean bannerBean;
                                    String str;
                                    JSONObject jsonObject1;
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element is read as a string and parsed again,
                                            // so each array element must be a JSON object or its
                                            // text.
                                            str = jsonArray.getString(i);
                                            jsonObject1 = new JSONObject(str);
                                            // Entries without bannerPicUrl are skipped; only
                                            // entries with a picture reach the carousel.
                                            if (jsonObject1.has("bannerPicUrl")) {
                                                bannerBean = new BannerBean();
                                                bannerBean.setBannerPicUrl(jsonObject1.optString("bannerPicUrl"));
                                                bannerBean.setBannerType(jsonObject1.optString("bannerType"));
                                                bannerBean.setTargetId(jsonObject1.optString("targetId"));
                                                bannerBean.setBannerId(jsonObject1.optString("bannerId"));
                                                bannerBean.setJumpSecondId(jsonObject1.optString("jumpSecondId"));
                                                // Uses the raw array index, so a skipped entry at
                                                // index 0 leaves bannerId null.
                                                if (i == 0) {
                                                    bannerId = jsonObject1.optString("bannerId");
                                                }
                                                mAdvertiseList.add(bannerBean);
                                                if (mAdvertiseList.size() > 0) {
                                                    // The adapter is created and attached once; later
                                                    // entries reuse it and pass the same growing list
                                                    // again, so the carousel shows every usable entry
                                                    // after the loop.
                                                    if (viewPager.getAdapter() == null) {
                                                        mPagerAdapter = new BannerPagerAdapter2(viewPager, indicators);
                                                        viewPager.setAdapter(mPagerAdapter);
                                                        viewPager.addOnPageChangeListener(mPagerAdapter);
                                                        mPagerAdapter.setImagePrefixWithPlaceholder("http://banner.example", true);
                                                        mPagerAdapter.setBanners(mAdvertiseList);
                                                        mPagerAdapter.notifyDataSetChanged();
                                                    } else {
                                                        mPagerAdapter.setImagePrefixWithPlaceholder("http://banner.example", true);
                                                        mPagerAdapter.setBanners(mAdvertiseList);
                                                        mPagerAdapter.notifyDataSetChanged();
                                                    }
                                                    // The listener is assigned again on each usable
                                                    // entry; the last one set is the one in use.
                                                    mPagerAdapter.setJumpListener(new BannerPagerAdapter2.BannerJumpListener() {
                                                        @Override
                                                        public void goToActivity(String targetId, String bannerType, String adviertisemenId, String advertiseContent, String pciTure, int adverseType) {
                                                            // Every banner tap is reported as "first_adver"
                                                            // before any routing.
                                                            PostBuriedDataPoint.postBuriedPoint("first_adver",new JSONObject());
                                                            // Types 4 and 8 go to the shared jump helper even
                                                            // when targetId is empty, and they leave isOpen
                                                            // unchanged.
                                                            if ("4".equals(bannerType) || "8".equals(bannerType)) {
                                                                JumpActivityUtils.jumpActivity(AdviertisementActivity.this, bannerType, targetId, advertiseContent);
                                                            } else if (targetId != null && !targetId.equals("") && !targetId.equals("null")) {
                                                                if (bannerType.equals("1")) {
                                                                    // Only the first tap acts; clearing isOpen also
                                                                    // stops the countdown from navigating on top of the
                                                                    // target.
                                                                    if (isOpen) {
                                                                        isOpen = false;
                                                                        // MainActivity is started first when missing, so the
                                                                        // target screen opens on top of it.
                                                                        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                                                            Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                                                            intent.putExtra("BASEHOME", BASEHOME);
                                                                            startActivity(intent);
                                                                        }
                                                                        // Type 1: targetId is passed as a product id.
                                                                        Intent intent = new Intent(AdviertisementActivity.this, ShoppingDetailsActivity.class);
                                                                        intent.putExtra("productId", targetId);
                                                                        startActivity(intent);
                                                                        ActivityStack.getInstance().finishTopActivity();
                                                                    }
                                                                } else if (bannerType.equals("2")) {
                                                                    if (isOpen) {
                                                                        isOpen = false;
                                                                        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                                                            Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                                                            intent.putExtra("BASEHOME", BASEHOME);
                                                                            startActivity(intent);
                                                                        }
                                                                        // Type 2: targetId is passed as an activity id with
                                                                        // specialType 4.
                                                                        Intent intent = new Intent(AdviertisementActivity.this, SpecialShoppingBaseActivity.class);
                                                                        intent.putExtra("activeId", targetId);
                                                                        intent.putExtra("specialType", 4);
                                                                        startActivity(intent);
                                                                        ActivityStack.getInstance().finishTopActivity();
                                                                    }
                                                                } else if (bannerType.equals("3")) {
                                                                    if (isOpen) {
                                                                        isOpen = false;
                                                                        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                                                            Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                                                            intent.putExtra("BASEHOME", BASEHOME);
                                                                            startActivity(intent);
                                                                        }
                                                                        // Type 3: targetId is used as a web page URL with
                                                                        // type 7.
                                                                        Intent intent = new Intent(AdviertisementActivity.this, AboutQuavelorActivity.class);
                                                                        intent.putExtra("type", 7);
                                                                        intent.putExtra("title", "热区");
                                                                        intent.putExtra("url", targetId);
                                                                        startActivity(intent);
                                                                        ActivityStack.getInstance().finishTopActivity();
                                                                    }
                                                                } else {
                                                                    // Any other type with a target goes to the shared
                                                                    // jump helper without touching isOpen.
                                                                    JumpActivityUtils.jumpActivity(AdviertisementActivity.this, bannerType, targetId, advertiseContent);
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                                // The skip button is shown as soon as one usable
                                                // entry exists.
                                                jump_li.setVisibility(View.VISIBLE);
                                                // The countdown is started only once, from the first usable entry.
                                                // Sending message 0 again would start a second chain
                                                // and double the tick rate.
                                                if (mAdvertiseList.size() == 1) {
                                                    handler.sendEmptyMessage(0);
                                                }
                                            } else if (i == jsonArray.length() - 1 && mAdvertiseList.isEmpty()) { //没有数据走这儿
                                                if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                                    Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                                    intent.putExtra("BASEHOME", BASEHOME);
                                                    startActivity(intent);
                                                    ActivityStack.getInstance().finishTopActivity();
                                                }
                                            }
                                        }
                                    } else { //没有数据走这儿
                                        // An empty array opens MainActivity.
                                        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                            Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                            intent.putExtra("BASEHOME", BASEHOME);
                                            startActivity(intent);
                                            ActivityStack.getInstance().finishTopActivity();
                                        }
                                    }
                                } else { //没有数据走这儿
                                    if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                        Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                        intent.putExtra("BASEHOME", BASEHOME);
                                        startActivity(intent);
                                        ActivityStack.getInstance().finishTopActivity();
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed element aborts the loop; entries already added stay
                                // in the carousel, and MainActivity is still opened when absent.
                                e.printStackTrace();
                                if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                    Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                    intent.putExtra("BASEHOME", BASEHOME);
                                    startActivity(intent);
                                    ActivityStack.getInstance().finishTopActivity();
                                }
                            }
                        } else { //没有数据走这儿
                            if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                                Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                                intent.putExtra("BASEHOME", BASEHOME);
                                startActivity(intent);
                                ActivityStack.getInstance().finishTopActivity();
                            }
                        }
                    } else { //没有数据走这儿
                        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                            Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                            intent.putExtra("BASEHOME", BASEHOME);
                            startActivity(intent);
                            ActivityStack.getInstance().finishTopActivity();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // The request could not be built, so the splash moves on at once.
            if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                intent.putExtra("BASEHOME", BASEHOME);
                startActivity(intent);
                ActivityStack.getInstance().finishTopActivity();
            }
        }
    }
    /**
     * Hides the system bars: API 12 to 18 hides navigation and the status bar, API 19 and up adds
     * immersive sticky so a swipe shows the bars briefly and they hide again; lower levels are
     * left unchanged.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    /**
     * 重写绑定监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Attaches this activity's onClick to the skip button.
        viewDelegate.setOnClickListener(this,R.id.jump_li);
    }

    /**
     * Left empty so the back key cannot dismiss the splash.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 跳过
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_li:
                // Clearing isOpen first makes any pending countdown tick a no-op.
                isOpen = false;
                // When MainActivity already exists, the skip tap only stops the countdown.
                if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                    Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                    intent.putExtra("BASEHOME", BASEHOME);
                    startActivity(intent);
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }
    /**
     * Marks the dot at the given guide page black and the other three gray; positions outside 0 to
     * 3 leave the dots as they are.
     */
    private void setImageView(int position) {
        switch (position) {
            case 0:
                image_one.setImageResource(R.drawable.selector_indicator_black);
                image_two.setImageResource(R.drawable.selector_indicator_gray);
                image_three.setImageResource(R.drawable.selector_indicator_gray);
                image_four.setImageResource(R.drawable.selector_indicator_gray);
                break;
            case 1:
                image_one.setImageResource(R.drawable.selector_indicator_gray);
                image_two.setImageResource(R.drawable.selector_indicator_black);
                image_three.setImageResource(R.drawable.selector_indicator_gray);
                image_four.setImageResource(R.drawable.selector_indicator_gray);
                break;
            case 2:
                image_one.setImageResource(R.drawable.selector_indicator_gray);
                image_two.setImageResource(R.drawable.selector_indicator_gray);
                image_three.setImageResource(R.drawable.selector_indicator_black);
                image_four.setImageResource(R.drawable.selector_indicator_gray);

                break;
            case 3:
                image_one.setImageResource(R.drawable.selector_indicator_gray);
                image_two.setImageResource(R.drawable.selector_indicator_gray);
                image_three.setImageResource(R.drawable.selector_indicator_gray);
                image_four.setImageResource(R.drawable.selector_indicator_black);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every pending message is dropped so none navigates after destruction. Clearing isOpen
        // also halts a tick that is already being handled.
        handler.removeCallbacksAndMessages(null);
        isOpen = false;
    }

    /**
     * Makes the logout event act only once for this activity, even if it arrives more than once.
     */
    private boolean isLoginOut = false;

    /**
     * Runs on the main thread; only type 27 is handled and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateTypeVO updateTypeVO) {
        switch (updateTypeVO.getType()) {
            case 27: // 清除登录信息并返回首页
                if(!isLoginOut){
                    isLoginOut = true;
                    // The push alias is removed with the stored phone before user info is cleared,
                    // because clearing may discard that phone.
                    VipCustomerApplication.deleteAlias(com.quavelor.vip.commont.beans.UserInfo.getPHONE(), "VIP");
                    com.quavelor.vip.commont.beans.UserInfo.clearInfo();
                    if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                        Intent intent = new Intent(AdviertisementActivity.this, MainActivity.class);
                        intent.putExtra("BASEHOME", BASEHOME);
                        startActivity(intent);
                    }
                    // All activities are finished after the optional MainActivity start.
                    ActivityStack.getInstance().finishAllActivities();
                }
                break;
        }
    }

    /**
     * Tells the base activity which view delegate to create; viewDelegate is that delegate.
     */
    @Override
    protected Class<AdviertisementView> getDelegateClass() {
        return AdviertisementView.class;
    }
}
