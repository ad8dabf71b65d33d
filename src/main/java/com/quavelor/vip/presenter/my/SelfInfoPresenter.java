/*
 * Profile screen that shows the cached user from UserInfo and lets the user change photo,
 * nickname, birthday, gender, area and delivery addresses. Birthday, gender and area edits send
 * updateUserInfo with only the changed field filled in. A new photo is uploaded first, and its
 * returned fileUrl is then sent with updateHead. Each successful change updates the cached
 * UserInfo and posts the Integer 111 on EventBus; intResult, registered in onCreate and
 * unregistered in onDestroy, redraws the profile when it gets 111. The province, city and region
 * tree is cached in AppConstants.provinceList. loadAreaData flattens it into three parallel lists
 * for a picker, sometimes on a background thread, and reports back to the main thread through
 * handler messages 0 and 1.
 */
package com.quavelor.vip.presenter.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bigkoo.pickerview.OptionsPickerView;
import com.quavelor.vip.R;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.view.my.SelfInfoView;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.DialogUtils;
import com.kymjs.themvp.utils.view.AreaPopup;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that handles its own clicks and also implements the area popup's selection callback,
 * onAreaSelected.
 */
public class SelfInfoPresenter extends ActivityPresenter<SelfInfoView> implements
        View.OnClickListener, AreaPopup.OnAreaSelectListener {
    /**
     * Created on the first showPopup call and reused by later calls.
     */
    private AreaPopup areaPopup;
    /**
     * Anchor view for the area popup, looked up in initData.
     */
    private View view;
    private LinearLayout backLayout;
    private TextView titleView;
    /**
     * The three lists stay in step: cities.get(p) holds the cities of provinces.get(p), and
     * regions.get(p).get(c) holds the regions of that city. The picker's selected indexes are
     * resolved against all three.
     */
    private List<ProviceAddressModel> provinces;
    private List<List<CityAddressModel>> cities;
    private List<List<List<MailAddressModel>>> regions;
    private TextView areaView;
    /**
     * Filled by showCurrentArea from the cached tree; each one stays null when no id matches.
     */
    private String provinceName, cityName, regionName;

    @Override
    protected Class<SelfInfoView> getDelegateClass() {
        return SelfInfoView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. Without it, intResult would
        // never see the 111 posts that trigger a redraw.
        EventBus.getDefault().register(this);
        areaView = (TextView) delegate.findView(R.id.tv_aire);
        // The profile is first drawn from the cached user. The stored area is resolved separately
        // by showCurrentArea at the end of onCreate.
        delegate.showUserInfo();
        delegate.setHeadImage(null);
        backLayout = (LinearLayout) delegate.findView(R.id.li_back);
        titleView = (TextView) delegate.findView(R.id.title_bar_title);
        titleView.setText("个人资料");
        backLayout.setVisibility(View.VISIBLE);
        delegate.setOnClickListener(this, R.id.li_back);
        // When no area tree is cached yet, this starts a getAreaInfo request, and the area text is
        // filled in later from its callback.
        showCurrentArea();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        view = delegate.findView(R.id.li_all);
        delegate.setOnClickListener(this, R.id.re_photo);
        delegate.setOnClickListener(this, R.id.re_nick);
        delegate.setOnClickListener(this, R.id.re_birth);
        delegate.setOnClickListener(this, R.id.re_sex);
        delegate.setOnClickListener(this, R.id.re_aire);
        delegate.setOnClickListener(this, R.id.re_accept_address);
        delegate.setOnClickListener(this, R.id.re_my_teacher);
    }

    /**
     * Receives Integer events on the main thread. Only 111, which is posted after each successful
     * profile change, redraws the user info; any other value, 110 included, changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer result) {
        switch (result) {
            case 110:

                break;
            case 111:
                delegate.showUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            case R.id.re_photo:
                DialogUtils.showPhotoDialog(this, 1);
                break;
            case R.id.re_nick:
                startActivity(new Intent(this, ChangeNickPresenter.class));
                break;
            case R.id.re_birth:
                // The date picker opens on the current birthday. A null result from the callback
                // means nothing was chosen, so no request is sent.
                DialogUtils.showDatePicker(this, UserInfo.getUser().getBirthday(),
                        new DialogUtils.DialogCallback() {
                            @Override
                            public void onSelected(Map<String, String> result) {
                                if (result == null) {
                                    return;
                                }

                                // The three picked parts are joined with dashes exactly as the map
                                // holds them. For example, "1990", "05" and "03" give
                                // "1990-05-03", and that same string is both sent and cached.
                                final String birthday = result.get("year") + "-" + result.get("month")
                                        + "-" + result.get("day");
                                try {
                                    // userInfoParams takes birthday as its second argument, with
                                    // every other slot null, so only that one field is sent.
                                    ApiClient
                                            .getInstance()
                                            .request("updateUserInfo",
                                                    "user",
                                                    RequestParams.userInfoParams(null, birthday, null,
                                                            null, null, null),
                                                    new JsonResultCallback() {
                                                        @Override
                                                        protected void onResult(JSONObject result) {
                                                            // The cached birthday changes only after the server
                                                            // answers with status 0. Posting 111 then makes
                                                            // every subscriber, this screen included, redraw
                                                            // from the cache.
                                                            if (result != null && result.has("status")
                                                                    && result.optInt("status", -1) == 0) {
                                                                UserInfo.getUser()
                                                                        .setBirthday(birthday);
                                                                EventBus.getDefault().post(111);
                                                            }
                                                        }
                                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.re_sex:
                // The current gender is passed under the key "sex", which is the same key read
                // back from the dialog's result below.
                final Map<String, String> map = new HashMap<String, String>();
                map.put("sex", UserInfo.getUser().getGander());
                DialogUtils.showOptionDialog(this, 1, map, null, null,
                        new DialogUtils.DialogCallback() {
                            @Override
                            public void onSelected(Map<String, String> result) {
                                if (result == null) {
                                    return;
                                }

                                final String sex = result.get("sex");

                                try {
                                    ApiClient
                                            .getInstance()
                                            .request("updateUserInfo",
                                                    "user",
                                                    RequestParams.userInfoParams(null, null, sex, null, null, null),
                                                    new JsonResultCallback() {
                                                        @Override
                                                        protected void onResult(JSONObject result) {
                                                            if (result != null && result.has("status")
                                                                    && result.optInt("status", -1) == 0) {
                                                                // The cache is updated only on status 0, through
                                                                // setGander as the method is spelled.
                                                                UserInfo.getUser().setGander(sex);
                                                                EventBus.getDefault().post(111);
                                                            }
                                                        }
                                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                break;
            case R.id.re_aire:
                // Every branch of loadAreaData finishes by sending message 0 or 1 to the handler,
                // and both of those dismiss this loading indicator.
                showLoading(null);
                loadAreaData();
                break;
            case R.id.re_accept_address:
                startActivity(new Intent(this, MyAddressListPresenter.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a three-level picker over provinces, cities and regions. The chosen indexes are
     * looked up in those same lists, so they must keep the shape that loadAreaData gives them.
     */
    private void showAreaPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int proviceIndex, int cityIndex,
                                      int regionIndex, View v) {
                        String tx = provinces.get(proviceIndex).getPickerViewText()
                                + cities.get(proviceIndex).get(cityIndex)
                                + regions.get(proviceIndex).get(cityIndex)
                                .get(regionIndex);
                        // The loading indicator shown here is dismissed in updateArea's callback,
                        // on success or failure.
                        showLoading(null);
                        updateArea(provinces.get(proviceIndex),
                                cities.get(proviceIndex).get(cityIndex), regions
                                        .get(proviceIndex).get(cityIndex)
                                        .get(regionIndex));

                    }
                }).c("城市选择").j(Color.BLACK).k(Color.BLACK).i(20).a();
        pvOptions.a(provinces, cities, regions);
        pvOptions.f();
    }

    /**
     * Builds cities and regions in step with provinces. Provinces without a city list are left
     * out, so provinces, cities and regions stay in step.
     */
    private void loadAreaData() {
        // The cached path runs only when the tree is cached and the user already has a stored
        // province. In every other case the tree is fetched again, even when a cache exists.
        if (AppConstants.provinceList != null && UserInfo.getUser().getProvince() != null) {
            provinces = new ArrayList<ProviceAddressModel>();
            cities = new ArrayList<List<CityAddressModel>>();
            regions = new ArrayList<List<List<MailAddressModel>>>();
            // For example, provinceList A (2 cities), B (null), C (1 city) gives provinces [A, C],
            // cities [A's 2, C's 1] and regions [[A1's, A2's], [C1's]].
            for (int i = 0; i < AppConstants.provinceList.size(); i++) {
                List<CityAddressModel> list1 = AppConstants.provinceList.get(i).getCity();

                if (list1 != null) {
                    provinces.add(AppConstants.provinceList.get(i));
                    cities.add(list1);
                }

                // This has the same condition as the check above, so regions gains a row exactly
                // when cities does.
                if (list1 != null) {
                    List<List<MailAddressModel>> list2 = new ArrayList<List<MailAddressModel>>();

                    for (int ii = 0; ii < list1.size(); ii++) {
                        list2.add(list1.get(ii).getRegion());
                    }

                    regions.add(list2);
                }

            }
            // The handler posts to the message queue, so the picker opens after the current click
            // has been handled, the same way as in the fetch path.
            handler.sendEmptyMessage(1);

        } else {
            try {
                ApiClient.getInstance().request("getAreaInfo", "user", RequestParams.areaInfoParams(),
                        new JsonResultCallback() {

                            protected void onResult(final JSONObject result) {
                                // Parsing and flattening run on a new thread. Provinces, cities,
                                // regions and AppConstants.provinceList are written from that
                                // thread, and the only way back to the UI is through the handler.
                                new Thread(new Runnable() {

                                    public void run() {
                                        if (result != null && result.optInt("status", -1) == 0) {
                                            String json = result.optString("data");

                                            if (json != null) {
                                                Gson gson = new Gson();
                                                Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                                }.getType();
                                                // For a moment provinces holds the full parsed list.
                                                // It is then stored as the app-wide cache and
                                                // replaced by the filtered list for the picker.
                                                provinces = gson.fromJson(json, type);

                                                if (provinces != null) {
                                                    // Once the cache is set, later calls take the fast
                                                    // path above whenever the user has a stored
                                                    // province.
                                                    AppConstants.provinceList = provinces;
                                                    provinces = new ArrayList<ProviceAddressModel>();
                                                    cities = new ArrayList<List<CityAddressModel>>();
                                                    regions = new ArrayList<List<List<MailAddressModel>>>();

                                                    for (int i = 0; i < AppConstants.provinceList.size(); i++) {
                                                        List<CityAddressModel> list1 = AppConstants.provinceList
                                                                .get(i).getCity();

                                                        if (list1 != null) {
                                                            provinces.add(AppConstants.provinceList.get(i));
                                                            cities.add(list1);
                                                        }

                                                        if (list1 != null) {
                                                            List<List<MailAddressModel>> list2 = new ArrayList<List<MailAddressModel>>();

                                                            for (int ii = 0; ii < list1
                                                                    .size(); ii++) {
                                                                list2.add(list1.get(ii)
                                                                        .getRegion());
                                                            }

                                                            regions.add(list2);
                                                        }

                                                    }

                                                    handler.sendEmptyMessage(1);
                                                } else {
                                                    // A null parse, a null data string or a non-zero
                                                    // status all send 0, which dismisses the loading
                                                    // indicator without opening the picker.
                                                    handler.sendEmptyMessage(0);
                                                }
                                            } else {
                                                handler.sendEmptyMessage(0);
                                            }
                                        } else {
                                            handler.sendEmptyMessage(0);
                                        }
                                    }
                                }).start();
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
                // If the request can't be built, 0 is still sent so the loading indicator shown in
                // onClick goes away.
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Created without a Looper, so it binds to the thread that builds this activity, the main
     * thread. what 1 means the lists are ready and opens the picker; what 0 only dismisses
     * loading.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    break;
                case 1:
                    dismissLoading();
                    showAreaPicker();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Looks up the names for the user's stored province, city and region ids in the cached tree.
     * Each loop stops at its first match. Without a cache, the tree is fetched and stored in
     * AppConstants, and this method runs again when the user has a province stored.
     */
    private void showCurrentArea() {
        // This uses the same two conditions as loadAreaData; a user with no stored province always
        // triggers a fetch.
        if (AppConstants.provinceList != null && UserInfo.getUser().getProvince() != null) {
            for (int i = 0; i < AppConstants.provinceList.size(); i++) {
                // Areas are matched by area id against the user's stored ids. The break at the end
                // of this block stops at the first matching province even if none of its cities
                // match.
                if (UserInfo.getUser().getProvince().equals(AppConstants.provinceList.get(i).getAreaId())) {
                    provinceName = AppConstants.provinceList.get(i).getAreaName();
                    // The city list of a province may be null, and that case is skipped here by
                    // the loop condition.
                    for (int ii = 0; AppConstants.provinceList.get(i).getCity() != null
                            && ii < AppConstants.provinceList.get(i).getCity().size(); ii++) {
                        if (UserInfo.getUser().getCity()
                                .equals(AppConstants.provinceList.get(i).getCity().get(ii).getAreaId())) {
                            cityName = AppConstants.provinceList.get(i).getCity().get(ii).getAreaName();
                            for (int iii = 0; iii < AppConstants.provinceList.get(i).getCity()
                                    .get(ii).getRegion().size(); iii++) {
                                if (UserInfo.getUser().getRegion()
                                        .equals(AppConstants.provinceList.get(i).getCity().get(ii)
                                                .getRegion().get(iii).getAreaId())) {
                                    regionName = AppConstants.provinceList.get(i).getCity().get(ii)
                                            .getRegion().get(iii).getAreaName();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }

            // The area text is set when at least one name was found; otherwise the view keeps its
            // existing text.
            if (provinceName != null || cityName != null || regionName != null) {
                areaView.setText(provinceName + " " + cityName + " " + regionName);
            }

        } else {
            try {
                ApiClient.getInstance().request("getAreaInfo", "user", RequestParams.areaInfoParams(),
                        new JsonResultCallback() {

                            protected void onResult(JSONObject result) {
                                if (result != null && result.optInt("status", -1) == 0) {
                                    String json = result.optString("data");

                                    if (json != null) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                        }.getType();
                                        provinces = gson.fromJson(json, type);

                                        if (provinces != null) {
                                            AppConstants.provinceList = provinces;
                                            // The recursive call happens at most once per fetch:
                                            // the cache is now set and the province is non-null,
                                            // so the second call takes the lookup branch.
                                            if (UserInfo.getUser().getProvince() != null) {
                                                showCurrentArea();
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
    }

    /**
     * Fetches the area data each time it is called, creates the popup on the first call only, and
     * passes the raw response to show with view as the anchor.
     */
    private void showPopup() {
        try {
            ApiClient.getInstance().request("getAreaInfo", "user", RequestParams.areaInfoParams(),
                    new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject result) {
                            if (areaPopup == null) {
                                areaPopup = new AreaPopup(SelfInfoPresenter.this);
                                areaPopup.setBackgroundDrawable(new BitmapDrawable());
                                // The window's alpha is set to 0.3 with FLAG_DIM_BEHIND only when
                                // the popup is first created, not on later calls.
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                lp.alpha = 0.3f;
                                getWindow().setAttributes(lp);
                                areaPopup.setFocusable(true);
                                areaPopup.setClippingEnabled(false);
                                areaPopup.setTouchable(true);
                                areaPopup.setOutsideTouchable(true);
                                areaPopup.setOnAreaSelectListener(SelfInfoPresenter.this);
                            }

                            areaPopup.show(view, result);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 with RESULT_OK is handled; any other result is passed no further
        // than the super call.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            ArrayList<String> temp = Durban.parseResult(data);

            if (temp != null && temp.size() > 0) {
                // Only the first path returned by Durban is uploaded, and only if that file
                // exists.
                File file = new File(temp.get(0));
                if (file != null && file.exists()) {
                    // The upload uses the user's token. Its response has to carry data.fileUrl,
                    // and the profile keeps the old image until updateHead with that URL also
                    // reports status 0.
                    ApiClient.getInstance().uploadFile(UserInfo.getToken(), file,
                            new JsonResultCallback() {
                                @Override
                                protected void onResult(JSONObject result) {
                                    try {
                                        if (result != null && result.optInt("status", -1) == 0) {
                                            // The data field holds a JSON string that is parsed
                                            // again here. It is final so the inner callback can
                                            // read fileUrl from it.
                                            final JSONObject data = new JSONObject(result
                                                    .getString("data"));
                                            if (data != null && data.has("fileUrl")) {
                                                ApiClient
                                                        .getInstance()
                                                        .request("updateHead",
                                                                "user",
                                                                RequestParams.headImageParams(data.getString("fileUrl")),
                                                                new JsonResultCallback() {

                                                                    @Override
                                                                    protected void onResult(
                                                                            JSONObject result) {
                                                                        try {
                                                                            // getInt throws JSONException when status is
                                                                            // missing, and the catch below swallows it, so a
                                                                            // response without status changes nothing.
                                                                            if (result != null
                                                                                    && result.getInt("status") == 0) {
                                                                                // The cache and the shown head image are updated
                                                                                // only after both server calls succeed, and then 111
                                                                                // is posted.
                                                                                UserInfo.getUser()
                                                                                        .setHeadImg(
                                                                                                data.getString("fileUrl"));
                                                                                ((SelfInfoView) delegate).setHeadImage(data.getString("fileUrl"));
                                                                                EventBus.getDefault().post(111);
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Handles a choice made in the area popup. On success it only posts 111; unlike updateArea it
     * changes neither the cached area ids nor the area text.
     */
    @Override
    public void onAreaSelected(MailAddressModel province,
                               MailAddressModel city, MailAddressModel region) {
        try {
            ApiClient.getInstance().request("updateUserInfo", "user",
                    RequestParams.userInfoParams(null, null, null,
                            province.getAreaId(), city.getAreaId(), region.getAreaId()),
                    new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject result) {
                            if (result != null && result.has("status") && result.optInt("status", -1) == 0) {
                                EventBus.getDefault().post(111);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the picker with entries taken from the parallel lists. Loading is dismissed on
     * any response. On status 0 the area text and the cached province, city and region ids are
     * updated before 111 is posted, so subscribers redraw with the new values.
     */
    public void updateArea(final ProviceAddressModel province,
                               final CityAddressModel city, final MailAddressModel region) {
        try {
            ApiClient.getInstance().request("updateUserInfo", "user",
                    RequestParams.userInfoParams(null, null, null,
                            province.getAreaId(), city.getAreaId(), region.getAreaId()),
                    new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject result) {
                            dismissLoading();
                            if (result != null && result.has("status") && result.optInt("status", -1) == 0) {
                                areaView.setText(province.getAreaName() + " " + city.getAreaName() + " "
                                        + region.getAreaName());
                                UserInfo.getUser().setProvince(province.getAreaId());
                                UserInfo.getUser().setCity(city.getAreaId());
                                UserInfo.getUser().setRegion(region.getAreaId());
                                EventBus.getDefault().post(111);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
