/*
 * Shows and edits the signed-in user's profile, including photo, birthday, gender and area. Each
 * edit is sent to the server with ApiManager.postTwo, and local UserInfo and the view change only
 * when the reply has status 0. Area data comes from the server once and is kept in
 * Constants.proviceAddressModel; selectArea and setAireName then read that cache. Handler messages
 * carry background results back to the main thread. After a successful change the activity posts
 * the integer 111 on EventBus, and intResult picks it up here to reload the view.
 */
package com.quavelor.vip.ui.my;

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
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.SelfInfoView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.utils.view.AddressPicker;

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

public class SelfInfoBase extends BaseActivity<SelfInfoView> implements View.OnClickListener, AddressPicker.AddressSelectedListener {
    private LinearLayout li_back;
    private TextView title_bar_title;
    private AddressPicker mAddAddressWindow;
    /**
     * Parallel lists for the picker: entry i of each list belongs to the same province, and entry
     * [i][j] of the city and region lists belongs to the same city.
     */
    private List<ProviceAddressModel> proviceAddressModel;
    private List<List<CityAddressModel>> cityAddressModels;
    private List<List<List<MailAddressModel>>> mailAddressModels;
    private View li_all;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity. The
     * worker thread in selectArea uses it to reach the UI. Message 0 only closes the loading
     * dialog; message 1 also opens the area picker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissDialog();
                    break;

                case 1:
                    dismissDialog();
                    ShowPickerView();// 弹出地址选择器
                    break;
            }
        }
    };

    /**
     * The three indexes the picker returns point into the aligned lists built by selectArea, so
     * those lists must be filled before this is called.
     */
    private void ShowPickerView() {// 弹出地址选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = proviceAddressModel.get(options1).getPickerViewText()
                        + cityAddressModels.get(options1).get(options2)
                        + mailAddressModels.get(options1).get(options2).get(options3);
                // The loading dialog opened here is closed by setArea's reply handler, whatever
                // the status.
                showDialog(null);
                setArea(proviceAddressModel.get(options1), cityAddressModels.get(options1).get(options2), mailAddressModels.get(options1).get(options2).get(options3));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three-level picker finds cities and regions for the chosen province by index, so the
        // list sizes must line up level by level.
        pvOptions.setPicker(proviceAddressModel, cityAddressModels, mailAddressModels);
        pvOptions.show();
    }

    /**
     * Builds the picker lists from the cache when both the cache and the user's province exist,
     * and downloads area data otherwise. Both paths end with a handler message, so the dialog
     * opened by the re_aire click gets closed.
     */
    private void selectArea() {
        if (Constants.proviceAddressModel != null && UserInfo.getUser().getProvince() != null) {
            proviceAddressModel = new ArrayList<ProviceAddressModel>();
            cityAddressModels = new ArrayList<List<CityAddressModel>>();
            mailAddressModels = new ArrayList<List<List<MailAddressModel>>>();
            // A province whose city list is null is left out of all three lists, which keeps the
            // indexes aligned. For example, with three provinces where the second has no cities,
            // each list holds two entries and picker index 1 means the third province.
            for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {// 遍历省份
                List<CityAddressModel> city = Constants.proviceAddressModel.get(i).getCity();
                if (city != null) {
                    proviceAddressModel.add(Constants.proviceAddressModel.get(i));
                    cityAddressModels.add(city);
                }
                if (city != null) {
                    List<List<MailAddressModel>> mailaddress = new ArrayList<List<MailAddressModel>>();
                    for (int d = 0; d < city.size(); d++) {// 遍历该省份的所有城市
                        List<MailAddressModel> mailAddressModelp = city.get(d).getRegion();
                        mailaddress.add(mailAddressModelp);
                    }
                    mailAddressModels.add(mailaddress);
                }
            }
            // The cached path runs on the main thread, yet it still goes through the handler so
            // both paths show the picker the same way.
            handler.sendEmptyMessage(1);
        } else {
            try {
                ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                    @Override
                    protected void onResult(final JSONObject result) {
                        // Parsing and list building run on a new thread. Only the handler messages
                        // it sends touch the UI.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing or non-zero status, or a null result, sends message 0,
                                // which closes the dialog without opening the picker.
                                if (result != null && result.optInt("status", -1) == 0) {
                                    final String string = result.optString("data");
                                    if (string != null) {
                                        Gson parser = new Gson();
                                        Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                        }.getType();
                                        proviceAddressModel = parser.fromJson(string, type);//数据封装成对象
                                        if (proviceAddressModel != null) {
                                            // The parsed list is cached first. The field is then
                                            // reused to hold only the provinces that have cities.
                                            Constants.proviceAddressModel = proviceAddressModel;
                                            proviceAddressModel = new ArrayList<ProviceAddressModel>();
                                            cityAddressModels = new ArrayList<List<CityAddressModel>>();
                                            mailAddressModels = new ArrayList<List<List<MailAddressModel>>>();
                                            for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {// 遍历省份
                                                List<CityAddressModel> city = Constants.proviceAddressModel.get(i).getCity();
                                                if (city != null) {
                                                    proviceAddressModel.add(Constants.proviceAddressModel.get(i));
                                                    cityAddressModels.add(city);
                                                }
                                                if (city != null) {
                                                    List<List<MailAddressModel>> mailaddress = new ArrayList<List<MailAddressModel>>();
                                                    for (int d = 0; d < city.size(); d++) {// 遍历该省份的所有城市
                                                        List<MailAddressModel> mailAddressModelp = city.get(d).getRegion();
                                                        mailaddress.add(mailAddressModelp);
                                                    }
                                                    mailAddressModels.add(mailaddress);
                                                }
                                            }
                                            handler.sendEmptyMessage(1);
                                        } else {
                                            // Gson gave back null, so the picker is not shown.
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
                // If the request body cannot be built, the dialog is still closed.
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }
        }
    }

    private TextView tv_aire;
    private String province_name;
    private String city_name;
    private String region_name;

    /**
     * Turns the user's stored province, city and region ids into names by a nested search of the
     * cached area tree. Each level breaks on its first match, and a city or region is searched
     * only inside the matched province or city.
     */
    private void setAireName() {
        if (Constants.proviceAddressModel != null && UserInfo.getUser().getProvince() != null) {
            for (int p = 0; p < Constants.proviceAddressModel.size(); p++) {
                if (UserInfo.getUser().getProvince().equals(Constants.proviceAddressModel.get(p).getAreaId())) {
                    province_name = Constants.proviceAddressModel.get(p).getAreaName();
                    // The city loop checks getCity() for null on every pass, so a province with no
                    // cities still sets the province name.
                    for (int c = 0; Constants.proviceAddressModel.get(p).getCity() != null && c < Constants.proviceAddressModel.get(p).getCity().size(); c++) {
                        if (UserInfo.getUser().getCity().equals(Constants.proviceAddressModel.get(p).getCity().get(c).getAreaId())) {
                            city_name = Constants.proviceAddressModel.get(p).getCity().get(c).getAreaName();
                            for (int r = 0; r < Constants.proviceAddressModel.get(p).getCity().get(c).getRegion().size(); r++) {
                                if (UserInfo.getUser().getRegion().equals(Constants.proviceAddressModel.get(p).getCity().get(c).getRegion().get(r).getAreaId())) {
                                    region_name = Constants.proviceAddressModel.get(p).getCity().get(c).getRegion().get(r).getAreaName();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // The three names are all null only when no province matched, because city and region
            // are searched only inside a matched province. In that case grey "未填写" is shown.
            if (province_name == null && city_name == null && region_name == null) {
                tv_aire.setText("未填写");
                tv_aire.setTextColor(getResources().getColor(R.color.quavelor_commonly_999999));
            } else {
                // Unmatched city or region names become empty strings. A match of only the
                // province gives the province name followed by two spaces.
                tv_aire.setText(province_name + " " + (city_name != null ? city_name : "") + " " + (region_name != null ? region_name : ""));
                tv_aire.setTextColor(getResources().getColor(R.color.quavelor_major_333333));
            }
        } else {
            try {
                // Runs when the cache is empty or the user has no province. On success it fills
                // the cache and calls this method again, which then takes the cache branch.
                ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject result) {
                        if (result != null && result.optInt("status", -1) == 0) {
                            final String string = result.optString("data");
                            if (string != null) {
                                Gson parser = new Gson();
                                Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                }.getType();
                                proviceAddressModel = parser.fromJson(string, type);//数据封装成对象
                                if (proviceAddressModel != null) {
                                    Constants.proviceAddressModel = proviceAddressModel;
                                    // This guard stops the method looping: with a null province
                                    // the recursive call would skip the cache branch and request
                                    // the data again.
                                    if (UserInfo.getUser().getProvince() != null) {
                                        setAireName();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering comes first, so the 111 and 118 events posted after any change reach
        // intResult while the activity is alive. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // tv_aire has to be looked up before setAireName at the end of onCreate, because that
        // method writes to it.
        tv_aire = viewDelegate.get(R.id.tv_aire);
        tv_receive_address = viewDelegate.get(R.id.tv_receive_address);
        viewDelegate.initDate();
        viewDelegate.setImagePhoto(null);
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("个人资料");
        li_back.setVisibility(View.VISIBLE);
        viewDelegate.setOnClickListener(this, R.id.li_back);
        // May finish later in a network callback if the area cache is not loaded yet.
        setAireName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<SelfInfoView> getDelegateClass() {
        return SelfInfoView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // li_all is the anchor view for the AddressPicker popup in showSelectAddress.
        li_all = viewDelegate.get(R.id.li_all);
        viewDelegate.setOnClickListener(this, R.id.re_photo);
        viewDelegate.setOnClickListener(this, R.id.re_nick);
        viewDelegate.setOnClickListener(this, R.id.re_birth);
        viewDelegate.setOnClickListener(this, R.id.re_sex);
        viewDelegate.setOnClickListener(this, R.id.re_aire);
        viewDelegate.setOnClickListener(this, R.id.re_accept_address);
        viewDelegate.setOnClickListener(this, R.id.re_my_teacher);
    }

    /**
     * Delivered on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer resultCode) {
        // Code 111 refreshes the view from the UserInfo already in memory. This activity posts it
        // itself after each successful edit.
        if (resultCode == 111) {
            viewDelegate.initDate();
        } else if (resultCode == 118) {

            // Code 118 first reloads the user from the server, and refreshes the view in the
            // callback.
            UserInfo.getUserInfo(new Action<UserInfo>() {
                @Override
                public void call(UserInfo t) {
                    viewDelegate.initDate();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2000 with RESULT_OK carries the cropped image paths from Durban. Only the first
        // path is uploaded, and only if the file exists.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            ArrayList<String> paths = com.yanzhenjie.durban.Durban.parseResult(data);
            if (paths != null && paths.size() > 0) {
                File file = new File(paths.get(0));
                if (file.exists()) {
                    // Two steps: the upload reply carries a JSON string under "data" whose fileUrl
                    // is then saved with updateHead. The local head image changes only after both
                    // steps succeed.
                    ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject object) {
                            try {
                                if (object != null && object.optInt("status", -1) == 0) {
                                    // getString throws JSONException when "data" is missing; the
                                    // catch below handles it and nothing changes.
                                    final JSONObject jsonObject = new JSONObject(object.getString("data"));
                                    if (jsonObject.has("fileUrl")) {
                                        ApiManager.getInstance().postTwo("updateHead", "user",
                                                RequestJaonUtils.updateHead(jsonObject.getString("fileUrl")),
                                                new BaseSubscriber() {
                                                    @Override
                                                    protected void onResult(JSONObject result) {
                                                        try {
                                                            // getInt throws when "status" is missing instead of
                                                            // using a default, and that exception is caught
                                                            // below.
                                                            if (result != null && result.getInt("status") == 0) {
                                                                UserInfo.getUser().setHeadImg(jsonObject.getString("fileUrl"));
                                                                viewDelegate.setImagePhoto(jsonObject.getString("fileUrl"));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // The flag makes a second quick tap skip the second finishTopActivity call, which
                // would close one more activity.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.re_photo:
                DialogHelper.showChoosePhotoDialog(this, 1);
                break;
            case R.id.re_nick:
                startActivity(new Intent(this, ChangeNickBase.class));
                break;
            case R.id.re_birth:
                // The date picker opens on the current birthday. The chosen date is joined as
                // year-month-day from the callback map, so {year=1990, month=05, day=07} gives
                // "1990-05-07".
                DialogHelper.showDatePicker(this, UserInfo.getUser().getBirthday(), new DialogHelper.WheelDataCallback() {
                    @Override
                    public void getWheelData(Map<String, String> wheelData) {
                        if (wheelData != null) {
                            final String birth = wheelData.get("year") + "-" + wheelData.get("month") + "-" + wheelData.get("day");
                            try {
                                ApiManager.getInstance().postTwo("updateUserInfo", "user", RequestJaonUtils.updateUserInfo(null, birth, null, null, null, null), new BaseSubscriber() {
                                    @Override
                                    protected void onResult(JSONObject jsonObject) {
                                        if (jsonObject != null && jsonObject.has("status")
                                                && jsonObject.optInt("status", -1) == 0) {
                                            // The local birthday changes only after the server
                                            // returns status 0; on failure the old value stays.
                                            UserInfo.getUser().setBirthday(birth);
                                            EventBus.getDefault().post(111);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.re_sex:
                Map<String, String> wheelData = new HashMap<>();
                // The wheel picker opens on the current gender under the key "sex" and returns the
                // chosen value under the same key.
                wheelData.put("sex", UserInfo.getUser().getGander());
                DialogHelper.showWheelPicker(this, 1, wheelData, null, null, new DialogHelper.WheelDataCallback() {
                    @Override
                    public void getWheelData(Map<String, String> wheelData) {
                        if (wheelData != null) {
                            final String sex = wheelData.get("sex");
                            try {
                                ApiManager.getInstance().postTwo("updateUserInfo", "user",
                                        RequestJaonUtils.updateUserInfo(null, null, sex, null, null, null), new BaseSubscriber() {
                                            @Override
                                            protected void onResult(JSONObject jsonObject) {
                                                if (jsonObject != null && jsonObject.has("status")
                                                        && jsonObject.optInt("status", -1) == 0) {
                                                    UserInfo.getUser().setGander(sex);
                                                    EventBus.getDefault().post(111);
                                                }
                                            }
                                        });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.re_aire:
                // The dialog opened here is closed by a handler message once selectArea finishes.
                showDialog(null);
                selectArea();
                break;
            case R.id.re_accept_address:
                startActivity(new Intent(this,MyAddressListBase.class));
                break;
        }
    }

    @Override
    public void selectedCityCallback(MailAddressModel provice, MailAddressModel city, MailAddressModel mail) {
        try {
            ApiManager.getInstance().postTwo("updateUserInfo", "user", RequestJaonUtils.updateUserInfo(null, null, null, provice.getAreaId(), city.getAreaId(), mail.getAreaId()), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (jsonObject != null && jsonObject.has("status")
                            && jsonObject.optInt("status", -1) == 0) {
                        EventBus.getDefault().post(111);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private TextView tv_receive_address;

    /**
     * Downloads area data each time, then shows the AddressPicker popup anchored to li_all with
     * the raw reply.
     */
    private void showSelectAddress() {
        try {
            ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // The popup is built only once. The window dimming (alpha 0.3) is set up only
                    // at that first creation.
                    if (mAddAddressWindow == null) {
                        mAddAddressWindow = new AddressPicker(SelfInfoBase.this);
                        mAddAddressWindow.setBackgroundDrawable(new BitmapDrawable());
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        getWindow().addFlags(2);
                        params.alpha = 0.3f;
                        getWindow().setAttributes(params);
                        mAddAddressWindow.setFocusable(true);// 设置PopupWindow可获得焦点
                        mAddAddressWindow.setClippingEnabled(false);
                        mAddAddressWindow.setTouchable(true);// 设置PopupWindow可触摸
                        mAddAddressWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
                        mAddAddressWindow.dimBackground(SelfInfoBase.this);
                    }
                    mAddAddressWindow.show(li_all, result);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the picker's province, city and region ids as the user's area. Only the three ids go
     * into updateUserInfo; the other fields are passed as null.
     */
    public void setArea(final ProviceAddressModel provice, final CityAddressModel city, final MailAddressModel mail) {
        try {
            ApiManager.getInstance().postTwo("updateUserInfo", "user"
                    , RequestJaonUtils.updateUserInfo(null, null, null, provice.getAreaId(), city.getAreaId(), mail.getAreaId()),
                    new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            // The dialog closes whatever the reply is, so a failed save does not
                            // leave it open.
                            dismissDialog();
                            if (jsonObject != null && jsonObject.has("status")
                                    && jsonObject.optInt("status", -1) == 0) {
                                // On success the label and the in-memory UserInfo ids change
                                // together, so setAireName and later screens agree with the
                                // server.
                                tv_aire.setText(provice.getAreaName() + " " + city.getAreaName() + " " + mail.getAreaName());
                                tv_aire.setTextColor(getResources().getColor(R.color.quavelor_major_333333));
                                UserInfo.getUser().setProvince(provice.getAreaId());
                                UserInfo.getUser().setCity(city.getAreaId());
                                UserInfo.getUser().setRegion(mail.getAreaId());
                                EventBus.getDefault().post(111);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
