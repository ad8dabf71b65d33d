/*
 * Shows a full-screen splash, records the screen size in static AppConstants fields, asks for
 * storage read and write permissions, then waits one second and moves on. The permission callback
 * posts message 0 to the handler whatever the user chose, and the handler calls navigateNext.
 * navigateNext asks the server for the advertisement list and always opens the home page; when the
 * first entry has a bannerPicUrl it also opens the advertisement page on top. loadAreaInfo runs at
 * the same time, fills AppConstants.areaList for logged-in users, and navigation never waits for
 * it.
 */
package com.quavelor.vip.presenter;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import rx.functions.Action1;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quavelor.vip.R;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.delegate.SplashDelegate;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashPresenter extends ActivityPresenter<SplashDelegate> implements View.OnClickListener{

    /**
     * Main-thread handler that turns the delayed message from the permission callback into the
     * navigation step; message codes other than 0 are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                navigateNext();
            }
        }
    };

    @Override
    protected Class<SplashDelegate> getDelegateClass() {
        return SplashDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, so the no-title and
        // fullscreen flags come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Screen metrics go into static fields so that other screens can size their views without
        // measuring again.
        WindowManager wm = (WindowManager) getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        AppConstants.screenWidth = dm.widthPixels;
        AppConstants.screenHeight = dm.heightPixels;
        // Item width is half the screen width minus two dp_10 margins; for example, 1080 px wide
        // with dp_10 = 30 px gives 540 - 60 = 480 px.
        AppConstants.itemWidth = (AppConstants.screenWidth/2)-(getResources().getDimensionPixelOffset(R.dimen.dp_10)*2);
        // Granted or denied gives the same result, a one-second delay before navigateNext, so the
        // app goes on either way.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.c(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).
                g(new Action1<Boolean>(){
                    @Override
                    public void call(Boolean aBoolean) {
                        handlePermission(aBoolean);
                    }
                    public void handlePermission(Boolean isGranted){
                        //无论是否授权，都延迟1秒后进入下一页
                        if (isGranted){
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }else {
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                });
        // Started right after the permission request and not awaited, so the area list may still
        // be loading when the next page opens.
        loadAreaInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The empty override without super keeps the back key from closing the splash before
     * navigation.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Drops a delayed message that is still pending, so navigateNext cannot start activities
        // after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Every branch ends by starting the home page and finishing this activity, so the splash never
     * stays open after the response, a parse error or a request exception.
     */
    private void navigateNext() {
        try{
            ApiClient.getInstance().request("getAdvertiseList", "sysPara", null, new JsonResultCallback() {

                @Override
                protected void onResult(JSONObject response) {
                    // Only one path shows the advertisement: a non-null response with a non-empty
                    // "data" array whose first element has bannerPicUrl; a missing response,
                    // missing "data", a null or empty array, or no banner key all go straight to
                    // home.
                    if(response!=null){
                        if(response.has("data")){
                            JSONArray jsonArray  = null;
                            try {
                                jsonArray = response.optJSONArray("data");
                                if(jsonArray!=null){
                                    if(jsonArray.length()>0){
                                        // The first element is read as a string and parsed again,
                                        // so a JSON object element such as {"bannerPicUrl":"x"}
                                        // becomes its text and is rebuilt as a JSONObject.
                                        String s = jsonArray.getString(0);
                                        JSONObject jsonObject = new JSONObject(s);
                                        if(jsonObject.has("bannerPicUrl")){

                                            Intent advertisementIntent = new Intent(SplashPresenter.this,
                                                    AdviertisementPresenter.class);
                                            if(jsonObject.optString("bannerPicUrl")!=null){
                                                advertisementIntent.putExtra("bannerPicUrl",jsonObject.optString("bannerPicUrl"));
                                            }
                                            if(jsonObject.optString("targetId")!=null){
                                                advertisementIntent.putExtra("targetId",jsonObject.optString("targetId"));
                                            }
                                            if(jsonObject.optString("bannerType")!=null){
                                                advertisementIntent.putExtra("bannerType",jsonObject.optString("bannerType"));
                                            }
                                            // Home is started before the advertisement so the
                                            // advertisement lies on top and home is under it in
                                            // the back stack.
                                            Intent homeIntent = new Intent(SplashPresenter.this,
                                                    HomePagePresenter.class);
                                            startActivity(homeIntent);
                                            startActivity(advertisementIntent);
                                            // Finishing the splash keeps it out of the back stack
                                            // behind the new pages.
                                            ActivityManager.getInstance().finishCurrentActivity();
                                        }else{
                                            Intent intent = new Intent(SplashPresenter.this,
                                                    HomePagePresenter.class);
                                            startActivity(intent);
                                            ActivityManager.getInstance().finishCurrentActivity();
                                        }
                                    }else{
                                        Intent intent = new Intent(SplashPresenter.this,
                                                HomePagePresenter.class);
                                        startActivity(intent);
                                        ActivityManager.getInstance().finishCurrentActivity();
                                    }
                                }else{
                                    Intent intent = new Intent(SplashPresenter.this,
                                            HomePagePresenter.class);
                                    startActivity(intent);
                                    ActivityManager.getInstance().finishCurrentActivity();
                                }
                            } catch (JSONException e) {
                                // A malformed first element still leads to the home page.
                                e.printStackTrace();
                                Intent intent = new Intent(SplashPresenter.this,
                                        HomePagePresenter.class);
                                startActivity(intent);
                                ActivityManager.getInstance().finishCurrentActivity();
                            }
                        }else{
                            Intent intent = new Intent(SplashPresenter.this,
                                    HomePagePresenter.class);
                            startActivity(intent);
                            ActivityManager.getInstance().finishCurrentActivity();
                        }
                    }else{
                        Intent intent = new Intent(SplashPresenter.this,
                                HomePagePresenter.class);
                        startActivity(intent);
                        ActivityManager.getInstance().finishCurrentActivity();
                    }

                }
            });
        }catch (JSONException e){
            // This catch handles a JSONException thrown by the request call, and also sends the
            // user home.
            e.printStackTrace();
            Intent intent = new Intent(this,
                    HomePagePresenter.class);
            startActivity(intent);
            ActivityManager.getInstance().finishCurrentActivity();
        }

    }

    /**
     * Fetches the province and area list only for a logged-in user; otherwise it does nothing and
     * AppConstants.areaList keeps its previous value.
     */
    public void loadAreaInfo() {
        if (UserInfo.isLogin()) {
            try {
                ApiClient.getInstance().request("getAreaInfo", "user", RequestParams.buildAreaInfoParams(), new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject response) {
                        // Only status 0 counts as success; a missing status reads as -1, and no
                        // retry or message is given on failure.
                        if (response != null && response.optInt("status", -1) == 0) {
                            final String optString = response.optString("data");
                            if (optString != null) {
                                // Gson reads the "data" text into a LinkedList through a
                                // TypeToken, because the generic element type has to be kept for
                                // deserialization.
                                final List<ProviceAddressModel> list = (List<ProviceAddressModel>) new Gson()
                                        .fromJson(optString,
                                                new TypeToken<LinkedList<ProviceAddressModel>>() { }.getType());
                                // Shared static state, replaced as a whole with the new list and
                                // left untouched on failure.
                                AppConstants.areaList = list;
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
