/*
 * Runs a screen that creates or edits a receipt address, made of a name, a phone, a
 * province/city/district choice, a street line and a default switch. onCreate reads the "address"
 * and "addressType" extras, and in edit mode initDate fills the form. setAireName then maps the
 * stored area names to ids through the shared Constants.proviceAddressModel tree, and fetches
 * getAreaInfo when that tree is empty. Tapping the area row opens a dialog, and selectArea builds
 * three aligned picker lists, which reach the handler and then the picker. A pick goes through
 * setArea, which fills the province, city and region ids that the submit button later sends with
 * addReceiveAddress or updReceiveAddress.
 */
package com.quavelor.vip.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.bigkoo.pickerview.OptionsPickerView;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.AddAddressView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.myview.SwitchView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressBase extends BaseActivity<AddAddressView> implements View.OnClickListener {
    private EditText et_name, et_phone, tv_street_text, et_location_detail;
    /**
     * Becomes true once all three area levels are resolved, either in setAireName or after a
     * successful setArea; submit is refused while it is false.
     */
    private boolean isCheckProvince = false;
    private LinearLayout li_back;
    private TextView title_bar_title;
    /**
     * These three lists are parallel: entry i of cityAddressModels holds the cities of province i,
     * and entry [i][j] of mailAddressModels holds the districts of that province's city j, so the
     * picker positions index them directly.
     */
    private List<ProviceAddressModel> proviceAddressModel;
    private List<List<CityAddressModel>> cityAddressModels;
    private List<List<List<MailAddressModel>>> mailAddressModels;

    private MyReceiptAddressBean address;
    /**
     * Set from the "addressType" extra; 0 sends addReceiveAddress and any other value sends
     * updReceiveAddress with the bean's id, and 10 also hides the default-address row in initDate.
     */
    private int addressType = 0;//0新增 其他修改
    private SwitchView switch_view;
    /**
     * Area ids sent at submit; they are filled by setAireName from the cached tree or by a
     * successful setArea.
     */
    private String province;
    private String city;
    private String region;
    /**
     * Area names put on the label and into the bean posted when changeAddress is 1.
     */
    private String province_name;
    private String city_name;
    private String region_name;

    /**
     * Created while the activity is being built, so the handler posts to the main looper; the
     * worker thread in selectArea reports through it so the picker is opened on the UI thread.
     * Both message values close the loading dialog opened in onClick, and 1 also shows the picker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://数据请求错误
                    dismissDialog();
                    break;
                case 1://数据请求成功
                    dismissDialog();
                    ShowPickerView();
                    break;
            }
        }
    };

    /**
     * Needs the three lists filled by selectArea, because the picker reads them directly and the
     * callback uses the chosen positions as indexes into the same lists.
     */
    private void ShowPickerView() {// 弹出地址选择器
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = proviceAddressModel.get(options1).getPickerViewText()
                        + cityAddressModels.get(options1).get(option2)
                        + mailAddressModels.get(options1).get(option2).get(options3);

                // The dialog opened here is closed inside setArea's response callback.
                showDialog(null);
                setArea(proviceAddressModel.get(options1), cityAddressModels.get(options1).get(option2)
                        , mailAddressModels.get(options1).get(option2).get(options3));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Linked mode: the first column's position picks the city list, and the first two
        // positions pick the district list.
        pvCustomOptions.setPicker(proviceAddressModel, cityAddressModels, mailAddressModels);
        pvCustomOptions.show();
    }

    /**
     * Names are copied from the bean first; setAireName then replaces them with the matching tree
     * entries and fills the ids. It writes into views fetched in bindEvenListener, so those
     * references must already be set.
     */
    private void initDate() {
        et_name.setText(address.getReceiveName());
        et_phone.setText(address.getReceivePhone());
        province_name = address.getProvince();
        city_name = address.getCity();
        region_name = address.getRegion();
        // If the area tree is not cached yet, this returns at once and the ids are filled later
        // when the network reply arrives.
        setAireName(); // 根据数据转化Id

        et_location_detail.setText(address.getStreet());
        // Type 10 hides the default-address row; for any other edit type the switch starts closed.
        if (addressType == 10) {
            viewDelegate.get(R.id.rl_set_default_address).setVisibility(View.GONE);
        } else {
            switch_view.setOpened(false);
        }
    }

    /**
     * Builds the picker data from the cached tree, or fetches it once, and then signals the
     * handler; the caller has already shown the loading dialog.
     */
    private void selectArea() {
        // Cached path: the lists are rebuilt on the calling thread and message 1 is queued, so the
        // picker opens after this click handler returns.
        if (Constants.proviceAddressModel != null) {
            proviceAddressModel = new ArrayList<>();
            cityAddressModels = new ArrayList<>();
            mailAddressModels = new ArrayList<>();

            // A province whose city list is null is left out of all three lists, so entries stay aligned.
            for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {
                List<CityAddressModel> cityAddressModel = Constants.proviceAddressModel.get(i).getCity();
                if (cityAddressModel != null) {
                    proviceAddressModel.add(Constants.proviceAddressModel.get(i));
                    cityAddressModels.add(cityAddressModel);
                }

                if (cityAddressModel != null) {
                    List<List<MailAddressModel>> areas = new ArrayList<>();
                    for (int h = 0; h < cityAddressModel.size(); h++) {
                        areas.add(cityAddressModel.get(h).getRegion());
                    }
                    mailAddressModels.add(areas);
                }
            }
            handler.sendEmptyMessage(1);
            return;
        } else {
            try {
                // Network path: the reply is parsed off the UI thread, and every outcome ends in a
                // handler message so the dialog never stays open.
                ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject object) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // optInt falls back to -1, so a reply with no status is treated as
                                // a failure like any non-zero status.
                                if (object != null && object.optInt("status", -1) == 0) {
                                    String data = object.optString("data");
                                    if (data != null) {
                                        Gson jsonParser = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic
                                        // element type so Gson can build ProviceAddressModel items
                                        // instead of plain maps.
                                        Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                        }.getType();
                                        proviceAddressModel = jsonParser.fromJson(data, type);
                                        if (proviceAddressModel != null) {
                                            // Storing the full tree in the shared static lets
                                            // later calls, here and in setAireName, skip the
                                            // request.
                                            Constants.proviceAddressModel = proviceAddressModel;
                                            // The field is reused for the filtered province list;
                                            // the unfiltered tree stays in Constants, which is why
                                            // the loop below reads from there.
                                            proviceAddressModel = new ArrayList<>();
                                            cityAddressModels = new ArrayList<>();
                                            mailAddressModels = new ArrayList<>();

                                            for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {
                                                List<CityAddressModel> cityAddressModel = Constants.proviceAddressModel.get(i).getCity();
                                                if (cityAddressModel != null) {
                                                    proviceAddressModel.add(Constants.proviceAddressModel.get(i));
                                                    cityAddressModels.add(cityAddressModel);
                                                }

                                                if (cityAddressModel != null) {
                                                    List<List<MailAddressModel>> areas = new ArrayList<>();
                                                    for (int h = 0; h < cityAddressModel.size(); h++) {
                                                        areas.add(cityAddressModel.get(h).getRegion());
                                                    }
                                                    mailAddressModels.add(areas);
                                                }
                                            }
                                            handler.sendEmptyMessage(1);
                                            return;
                                        }
                                        // A null parse result, missing data or a bad status each
                                        // send 0, which closes the dialog without a picker.
                                        handler.sendEmptyMessage(0);
                                        return;
                                    }
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                                handler.sendEmptyMessage(0);
                            }
                        }).start();
                    }
                });
            } catch (JSONException e) {
                // Building the request body failed, so no request was sent; message 0 still closes
                // the dialog.
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Matches the bean's names level by level and keeps the first hit at each level. For province
     * "A", city "B" and district "C", it finds the province named A and stores its id, searches
     * only A's cities for B, and then searches only B's districts for C. A name that does not
     * match leaves that level's id unset.
     */
    private void setAireName() {
        if (Constants.proviceAddressModel != null) {
            for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {
                if (address != null && address.getProvince() != null &&
                        address.getProvince().equals(Constants.proviceAddressModel.get(i).getAreaName())) {
                    province_name = Constants.proviceAddressModel.get(i).getAreaName();
                    province = Constants.proviceAddressModel.get(i).getAreaId();
                    // The null check in the loop condition skips provinces that have no city list.
                    for (int i1 = 0; Constants.proviceAddressModel.get(i).getCity() != null && i1 < Constants.proviceAddressModel.get(i).getCity().size(); i1++) {
                        if (address.getCity() != null && address.getCity().equals
                                (Constants.proviceAddressModel.get(i).getCity().get(i1).getAreaName())) {
                            city_name = Constants.proviceAddressModel.get(i).getCity().get(i1).getAreaName();
                            city = Constants.proviceAddressModel.get(i).getCity().get(i1).getAreaId();
                            for (int i2 = 0; i2 < Constants.proviceAddressModel.get(i).getCity().get(i1).getRegion().size(); i2++) {
                                if (address.getRegion() != null && address.getRegion().equals(Constants.proviceAddressModel.get(i).getCity().get(i1).getRegion().get(i2).getAreaName())) {
                                    region_name = Constants.proviceAddressModel.get(i).getCity().get(i1).getRegion().get(i2).getAreaName();
                                    region = Constants.proviceAddressModel.get(i).getCity().get(i1).getRegion().get(i2).getAreaId();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // All three levels must match to fill the label and mark the area as chosen, so no id
            // is null at submit.
            if (province_name != null && city_name != null && region_name != null) {
                tv_street_text.setText(province_name + " " + city_name + " " + region_name);
                isCheckProvince = true;
            }
            // With the tree cached no request is made; the code below runs only when the cache is
            // empty.
            return;
        }
        try {
            // Unlike selectArea this reply is handled on the callback's thread, and a failed reply
            // sends nothing and leaves the ids unset.
            ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    if (object != null && object.optInt("status", -1) == 0) {
                        String data = object.optString("data");
                        if (data != null) {
                            Gson jsonParser = new Gson();
                            Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {
                            }.getType();
                            proviceAddressModel = jsonParser.fromJson(data, type);
                            if (proviceAddressModel != null) {
                                Constants.proviceAddressModel = proviceAddressModel;
                                // The second call finds the cache filled and takes the matching
                                // branch above, so the recursion goes one level deep.
                                setAireName();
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
     * Fetches the form views and registers this activity for the area row, the submit button and
     * back; the title text is the same in add and edit mode.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title.setText("新建地址");
        li_back.setVisibility(View.VISIBLE);

        et_name = viewDelegate.get(R.id.et_name);
        et_phone = viewDelegate.get(R.id.et_phone);
        tv_street_text = viewDelegate.get(R.id.tv_street_text);
        et_location_detail = viewDelegate.get(R.id.et_location_detail);
        switch_view = viewDelegate.get(R.id.switch_view);

        viewDelegate.setOnClickListener(this, R.id.rl_city);
        viewDelegate.setOnClickListener(this, R.id.btn_add_address);
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected Class<AddAddressView> getDelegateClass() {
        return AddAddressView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                // The dialog is closed by the handler on both the success and the failure path of
                // selectArea.
                showDialog(null);
                selectArea();
                break;
            case R.id.li_back:
                // isBackClick is inherited; setting it before finishing stops a second tap from
                // closing another screen.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.btn_add_address:
                // Checks run in form order and the first failing one shows its toast and returns,
                // so one message is shown per tap.
                if (et_name.getText().toString().length() == 0) {
                    Toast.makeText(this, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_phone.getText().toString().length() == 0) {
                    Toast.makeText(this, "请填写收件人手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isCheckProvince) {
                    Toast.makeText(this, "请填写省市区", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_location_detail.getText().toString().length() == 0) {
                    Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The length is counted in chars: a street of 4 chars such as "abcd" is rejected,
                // and 5 chars is accepted.
                if (et_location_detail.getText().toString().length() < 5) {
                    Toast.makeText(this, "详细地址不能少于5位", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // The same endpoint group, "user" and "addressInfo", serves both actions; only
                    // the update call adds the existing address id as its first argument. The
                    // switch is sent as "1" when open and as "0" when closed.
                    ApiManager.getInstance().postThree(addressType == 0 ? "addReceiveAddress" : "updReceiveAddress", "user", "addressInfo", addressType == 0
                                    ? RequestJaonUtils.addReceiveAddress(
                                    et_name.getText().toString(),
                                    et_phone.getText().toString(),
                                    province,
                                    city,
                                    region,
                                    et_location_detail.getText().toString(),
                                    switch_view.isOpened() ? "1" : "0")
                                    : RequestJaonUtils.updReceiveAddress(
                                    address.getAddressId()
                                    , et_name.getText().toString()
                                    , et_phone.getText().toString()
                                    , province
                                    , city
                                    , region
                                    , et_location_detail.getText().toString()
                                    , switch_view.isOpened() ? "1" : "0"
                            )
                            , new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {
                                    // Only status 0 counts; on any other reply the form stays open
                                    // with no message.
                                    if (object != null && object.optInt("status", -1) == 0) {
                                        String addressId = "";
                                        // Integer event 118 is posted only when the address was
                                        // saved with the default switch open.
                                        if (switch_view.isOpened()) {
                                            EventBus.getDefault().post(Integer.valueOf(118));
                                        }
                                        if (addressType == 0) {
                                            // The new id is taken from "id" first, then from
                                            // "addressId", and is left as an empty string when
                                            // neither key is present.
                                            if (object.optJSONObject("data").has("id")) {
                                                addressId = object.optJSONObject("data").optString("id");
                                            } else if (object.optJSONObject("data").has("addressId")) {
                                                addressId = object.optJSONObject("data").optString("addressId");
                                            }
                                            Toast.makeText(AddAddressBase.this, "新增成功", Toast.LENGTH_SHORT).show();
                                            // Integer event 1110 is posted after both a successful
                                            // add and a successful update.
                                            EventBus.getDefault().post(Integer.valueOf(1110));
                                            // With changeAddress set to 1, the entered values and
                                            // area names are sent as a bean before any screen is
                                            // closed.
                                            if (getIntent().getIntExtra("changeAddress", 0) == 1) {
                                                MyReceiptAddressBean addressBean = new MyReceiptAddressBean();
                                                addressBean.setReceiveName(et_name.getText().toString());
                                                addressBean.setReceivePhone(et_phone.getText().toString());
                                                addressBean.setStreet(et_location_detail.getText().toString());
                                                addressBean.setProvince(province_name);
                                                addressBean.setCity(city_name);
                                                addressBean.setRegion(region_name);
                                                addressBean.setAddressId(addressId);
                                                EventBus.getDefault().post(addressBean);
                                            }
                                            // The form closes first; when changeAddress is 1,
                                            // every open MyAddressListBase screen is also closed,
                                            // so control returns past the list.
                                            ActivityStack.getInstance().finishTopActivity();
                                            if (getIntent().getIntExtra("changeAddress", 0) == 1) {
                                                if (ActivityStack.getInstance().hasActivity(MyAddressListBase.class)) {
                                                    ActivityStack.getInstance().finishActivitiesOfClass(MyAddressListBase.class);
                                                }
                                            }
                                        } else {
                                            // Edit mode reuses the bean's own id in the posted
                                            // bean because the update reply is not read for one.
                                            addressId = address.getAddressId();
                                            Toast.makeText(AddAddressBase.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(Integer.valueOf(1110));
                                            if (getIntent().getIntExtra("changeAddress", 0) == 1) {
                                                MyReceiptAddressBean addressBean = new MyReceiptAddressBean();
                                                addressBean.setReceiveName(et_name.getText().toString());
                                                addressBean.setReceivePhone(et_phone.getText().toString());
                                                addressBean.setStreet(et_location_detail.getText().toString());
                                                addressBean.setProvince(province_name);
                                                addressBean.setCity(city_name);
                                                addressBean.setRegion(region_name);
                                                addressBean.setAddressId(addressId);
                                                EventBus.getDefault().post(addressBean);
                                            }
                                            ActivityStack.getInstance().finishTopActivity();
                                            if (getIntent().getIntExtra("changeAddress", 0) == 1) {
                                                if (ActivityStack.getInstance().hasActivity(MyAddressListBase.class)) {
                                                    ActivityStack.getInstance().finishActivitiesOfClass(MyAddressListBase.class);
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

        // Can be null in add mode; initDate reads it, so a non-zero addressType needs this extra.
        address = (MyReceiptAddressBean) getIntent().getSerializableExtra("address");
        addressType = getIntent().getIntExtra("addressType", 0);
        // The default of 0 means a launch without extras opens an empty add form.
        if (addressType != 0) {
            initDate();
        }
    }

    /**
     * The picked area is saved to the user profile through updateUserInfo; only the three area ids
     * are sent and the other fields are null. The ids, names, the label and isCheckProvince change
     * only on status 0. On failure the previous choice stays, and the dialog is closed either way.
     */
    public void setArea(final ProviceAddressModel provinceModel, final CityAddressModel cityModel, final MailAddressModel districtModel) {//修改用户地址信息
        try {
            // Only the last three arguments, the chosen province, city and district ids, are
            // filled; the other fields are sent as null.
            ApiManager.getInstance().postTwo("updateUserInfo", "user", RequestJaonUtils.updateUserInfo(
                    null
                    , null
                    , null
                    , provinceModel.getAreaId()
                    , cityModel.getAreaId()
                    , districtModel.getAreaId())
                    , new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject object) {
                            dismissDialog();
                            // The status key must be present and equal 0 before the choice is
                            // stored.
                            if (object != null && object.has("status") && object.optInt("status", -1) == 0) {
                                isCheckProvince = true;
                                province = provinceModel.getAreaId();
                                city = cityModel.getAreaId();
                                region = districtModel.getAreaId();
                                province_name = provinceModel.getAreaName();
                                city_name = cityModel.getAreaName();
                                region_name = districtModel.getAreaName();
                                tv_street_text.setText(provinceModel.getAreaName() + " " + cityModel.getAreaName() + " " + districtModel.getAreaName());
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
