/*
 * Push-click activity built on UmengNotifyClickActivity that shows a full-screen splash and then
 * decides where the user goes. onCreate sets up the window, records screen size in Constants and
 * asks for storage permission. Whatever the answer, it posts one delayed handler message: message
 * 2 shows the first-run guide while the first-load flag is true, otherwise message 1 opens
 * MainActivity or LoginBase by login state. onMessage stores the push payload and posts message 1.
 * The isFirst flag lets only the first of these paths post anything, while a background thread
 * resolves the device id.
 */
package com.quavelor.vip.push;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.quavelor.vip.R;
import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.main.MainActivity;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.adapter.BannerPagerAdapter3;
import com.kymjs.themvp.analytics.AnalyticsEvents;
import com.kymjs.themvp.dialog.DeviceIdUtils;
import com.kymjs.themvp.dialog.SharedPrefsUtils;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import rx.functions.Action1;

import org.jsoup.helper.StringUtil;

public class MipushHWActivity extends UmengNotifyClickActivity {
    private static String TAG = MipushHWActivity.class.getName();


    private ViewPager viewPager;
    private BannerPagerAdapter2 mPagerAdapter;

    private ImageView image_one;
    private ImageView image_two;
    private ImageView image_three;
    private ImageView image_four;

    private LinearLayout li_bottom;
    private SharedPreferences sharedPreferences;

    /**
     * Whichever of the permission callback or onMessage runs first clears this flag and posts the
     * only delayed message, so the next screen is not started twice.
     */
    private boolean isFirst = true;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the handler code below may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Logged-in users go to MainActivity, others to LoginBase; in both cases the
                    // splash finishes, so back does not return to it.
                    if (UserInfo.isLogin()) {
                        Intent intent = new Intent(MipushHWActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(MipushHWActivity.this, LoginBase.class);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case 2:
                    // Clears the first-load flag before showing the guide, so the next launch
                    // takes message 1 instead.
                    sharedPreferences.edit().putBoolean(AnalyticsEvents.firstLoadKey, false).commit();
                    BannerPagerAdapter3 guideAdapter = new BannerPagerAdapter3(MipushHWActivity.this, 1, new BannerPagerAdapter3.BannerActionListener() {
                        @Override
                        public void onClick() {
                            // Leaving the guide always opens LoginBase, without checking login
                            // state.
                            startActivity(new Intent(MipushHWActivity.this, LoginBase.class));
                            finish();
                        }
                    });
                    viewPager.setAdapter(guideAdapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Keeps the dot indicators in step with the page on screen.
                            setImageView(i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    li_bottom.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };

    /**
     * Page i gets the black dot and the other three gray; an index outside 0 to 3 leaves all dots
     * as they were.
     */
    private void setImageView(int i) {
        switch (i) {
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


    /**
     * Back is ignored, so the user cannot leave while the delayed navigation is pending.
     */
    @Override
    public void onBackPressed() {
    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 can only hide the navigation bar. From KitKat on, sticky immersive mode
        // hides both bars and brings them back briefly on a swipe. Honeycomb and below are left
        // unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_adviertisement);
        viewPager = findViewById(R.id.viewPager);
        image_one = findViewById(R.id.image_one);
        image_two = findViewById(R.id.image_two);
        image_three = findViewById(R.id.image_three);
        image_four = findViewById(R.id.image_four);
        li_bottom = findViewById(R.id.li_bottom);
        // The preferences file name is the same key it stores, AnalyticsEvents.firstLoadKey.
        sharedPreferences = getSharedPreferences(AnalyticsEvents.firstLoadKey, Context.MODE_PRIVATE);
        /**
         * 获取屏幕宽高
         */
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Constants.width = dm.widthPixels;
        Constants.height = dm.heightPixels;
        // Half the screen width minus twice dp_10. For example, a 1080-pixel screen with dp_10 at
        // 30 pixels gives 540 - 60 = 480.
        Constants.width_ban = Constants.width / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_10) * 2;

        new RxPermissions(MipushHWActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Granted and denied take identical branches, so the answer never changes
                        // which screen comes next.
                        if (aBoolean) {
                            // The flag defaults to true, so a fresh install with no stored value
                            // shows the guide after one second.
                            if (sharedPreferences.getBoolean(AnalyticsEvents.firstLoadKey, true)) {
                                if (isFirst) {
                                    isFirst = false;
                                    handler.sendEmptyMessageDelayed(2, 1000);
                                }
                            } else {
                                if (isFirst) {
                                    isFirst = false;
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                }
                            }

                        } else {
                            if (sharedPreferences.getBoolean(AnalyticsEvents.firstLoadKey, true)) {
                                if (isFirst) {
                                    isFirst = false;
                                    handler.sendEmptyMessageDelayed(2, 1000);
                                }
                            } else {
                                if (isFirst) {
                                    isFirst = false;
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                }
                            }
                        }
                    }
                });

        /**
         * 初始化android id
         *
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread. The freshly read id also serves as the default
                    // when looking up the stored one.
                    Constants.readDeviceID = DeviceIdUtils.getDeviceId(MipushHWActivity.this);
                    String storageDeviceID = SharedPrefsUtils.getPrefString(MipushHWActivity.this,
                            Constants.SP_DEVICES_ID, Constants.readDeviceID);
                    // The stored id replaces the read one only when the read id is blank and the
                    // stored id is non-blank and different; it is then saved back through
                    // DeviceIdUtils.
                    if (storageDeviceID != null && StringUtil.isBlank(Constants.readDeviceID)
                            && !storageDeviceID.equals(Constants.readDeviceID)
                            && StringUtil.isBlank(Constants.readDeviceID) && !StringUtil.isBlank(storageDeviceID)) {
                        Constants.readDeviceID = storageDeviceID;
                        DeviceIdUtils.saveDeviceId(Constants.readDeviceID, MipushHWActivity.this);
                    }
                    // If both sources were blank, a new id is generated. The resulting id is then
                    // always written under SP_DEVICES_ID.
                    if (StringUtil.isBlank(Constants.readDeviceID)) {
                        Constants.readDeviceID = DeviceIdUtils.generateDeviceId(MipushHWActivity.this);
                    }
                    SharedPrefsUtils.putPrefString(MipushHWActivity.this, Constants.SP_DEVICES_ID, Constants.readDeviceID);
                } catch (Exception e) {
                    // A failure is only printed, leaving Constants.readDeviceID at whatever value
                    // it had reached.
                    e.printStackTrace();
                }
            }
        }).start();


    }


    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The push payload arrives as JSON in the body extra and is parsed into a UMessage stored
        // in VipCustomerApplication.ums.
        String body = intent.getStringExtra("body");
        VipCustomerApplication.ums = new Gson().fromJson(body, UMessage.class);
        // A push that arrives before the permission callback has posted anything always leads to
        // message 1, skipping the guide.
        if (isFirst) {
            isFirst = false;
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
