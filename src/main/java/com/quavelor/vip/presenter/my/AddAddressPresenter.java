/*
 * Runs the screen for creating or editing a receipt address. onCreate reads the address and
 * addressType extras, and for edits fillForm prefills the inputs while loadAreaData matches the
 * stored province, city and region names against AppConstants.areaList, downloading that list
 * first if it is absent. Tapping the region row runs prepareAreaData, which builds three
 * index-aligned picker lists and signals handler to open the picker. A pick goes through
 * updateArea, which saves the area on the user profile before the form accepts it. The submit
 * button validates the inputs, sends an add or update request, then broadcasts the result on
 * EventBus and closes the screen.
 */
package com.quavelor.vip.presenter.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.MyReceiptAddressVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.constants.AppConstants;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.quavelor.vip.view.my.AddAddressView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.myview.SwitchView;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the region row, the submit button and the back layout, all
 * dispatched by view id in onClick.
 */
public class AddAddressPresenter extends ActivityPresenter<AddAddressView> implements View.OnClickListener {
    private LinearLayout backLayout;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText streetInput;
    private EditText detailInput;
    private SwitchView defaultSwitch;
    private TextView titleView;
    /**
     * Gates submission. It becomes true when loadAreaData knows at least one area name or when
     * updateArea succeeds, so on a new address it stays false until a region is picked and saved.
     */
    private boolean hasRegion = false;
    /**
     * 0 means a new address and sends the add request. Any other value edits the address passed in
     * the intent and sends the update request, and 10 also hides the set-as-default row.
     */
    private int addressType = 0;
    /**
     * Area IDs sent with the add or update request. They are filled by name matching in
     * loadAreaData or by a successful updateArea, and when editing they may stay null if neither
     * happens.
     */
    private String cityId;
    private String regionId;
    private String provinceId;
    private MyReceiptAddressVO address;
    private String cityName;
    private String regionName;
    private String provinceName;
    /**
     * Picker data kept index-aligned: cities.get(p) lists the cities of provinces.get(p), and
     * regions.get(p).get(c) lists the regions of city c in that province.
     */
    private List<ProviceAddressModel> provinces;
    private List<List<CityAddressModel>> cities;
    private List<List<List<MailAddressModel>>> regions;
    // 0: area data could not be loaded; 1: area data is ready, show the picker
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
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the edit path reads this field, so it may be absent when addressType is 0.
        this.address = (MyReceiptAddressVO) getIntent().getSerializableExtra("address");
        this.addressType = getIntent().getIntExtra("addressType", 0);
        // Prefilling happens only for edits. fillForm writes into the input fields that initData
        // assigns, so those fields must already be set when this runs.
        if (this.addressType != 0) {
            fillForm();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        this.titleView = delegate.findViewById(R.id.title_bar_title);
        this.backLayout = delegate.findViewById(R.id.li_back);
        titleView.setText("新建地址");
        this.backLayout.setVisibility(View.VISIBLE);
        nameInput = delegate.findViewById(R.id.et_name);
        phoneInput = delegate.findViewById(R.id.et_phone);
        streetInput = delegate.findViewById(R.id.tv_street_text);
        detailInput = delegate.findViewById(R.id.et_location_detail);
        defaultSwitch = delegate.findViewById(R.id.switch_view);
        delegate.bindClick(this, R.id.rl_city);
        delegate.bindClick(this, R.id.btn_add_address);
        delegate.bindClick(this, R.id.li_back);
    }

    /**
     * The area names are stored before loadAreaData runs, so they are still displayed if they
     * don't match the cached area list; in that case the IDs stay null.
     */
    private void fillForm() {
        nameInput.setText(this.address.getReceiveName());
        phoneInput.setText(this.address.getReceivePhone());
        this.provinceName = address.getProvince();
        this.cityName = address.getCity();
        this.regionName = address.getRegion();
        // May finish later. If the area list is not cached yet, the street text and IDs are filled
        // only once the download returns.
        loadAreaData();
        detailInput.setText(address.getStreet());
        // For addressType 10 the default-address row is hidden. For other edits the switch always
        // starts off, whatever the stored address says.
        if (this.addressType == 10) {
            this.delegate.findViewById(R.id.rl_set_default_address).setVisibility(View.GONE);
        } else {
            defaultSwitch.setOpened(false);
        }
    }

    /**
     * Resolves the names to IDs by exact name match over AppConstants.areaList, stopping at the
     * first match on each level, then shows the names in the street field. Example: the province
     * matches at index 2 and the city at index 0 of its cities, but the region is not found, so
     * provinceId and cityId are set while regionId keeps its previous value.
     */
    private void loadAreaData() {
        if (AppConstants.areaList != null) {
            for (int i = 0; i < AppConstants.areaList.size(); i++) {
                if (address != null && address.getProvince() != null && address.getProvince().equals(AppConstants.areaList.get(i).getAreaName())) {
                    provinceName = AppConstants.areaList.get(i).getAreaName();
                    provinceId = AppConstants.areaList.get(i).getAreaId();
                    for (int y = 0; y < AppConstants.areaList.get(i).getCity().size(); y++) {
                        if (address.getCity() != null && address.getCity().equals(AppConstants.areaList.get(i).getCity().get(y).getAreaName())) {
                            cityName = AppConstants.areaList.get(i).getCity().get(y).getAreaName();
                            cityId = AppConstants.areaList.get(i).getCity().get(y).getAreaId();
                            for (int z = 0; z < AppConstants.areaList.get(i).getCity().get(y).getRegion().size(); z++) {
                                if (address.getRegion() != null && address.getRegion().equals(AppConstants.areaList.get(i).getCity().get(y).getRegion().get(z).getAreaName())) {
                                    regionName = AppConstants.areaList.get(i).getCity().get(y).getRegion().get(z).getAreaName();
                                    regionId = AppConstants.areaList.get(i).getCity().get(y).getRegion().get(z).getAreaId();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // Any known name is enough to count the area as filled in, even when no ID was
            // matched.
            if (provinceName != null || cityName != null || regionName != null) {
                streetInput.setText(provinceName + " " + cityName + " " + regionName);
                hasRegion = true;
            }
            streetInput.setText(provinceName + " " + cityName + " " + regionName);
        } else {
            // On a cache miss the area tree is fetched, stored in AppConstants.areaList for later
            // use, and this method runs again so the cached branch does the matching. If the
            // status is not 0 or the parse yields null, nothing is shown and hasRegion keeps its
            // value.
            try {
                ApiClient.getInstance().request("getAreaInfo", "user",
                        RequestParams.getAreaParams(), new JsonResultCallback() {

                            @Override
                            protected void onResult(JSONObject json) {
                                if (json != null) {
                                    int status = json.optInt("status", -1);
                                    if (status == 0) {
                                        String data = json.optString("data");
                                        if (data != null) {
                                            Gson gson = new Gson();
                                            // The TypeToken carries the generic list type, so Gson
                                            // builds ProviceAddressModel elements rather than
                                            // untyped maps.
                                            Type listType = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                            }.getType();
                                            List<ProviceAddressModel> areaInfoList = gson.fromJson(data, listType);
                                            provinces = areaInfoList;
                                            if (provinces != null) {
                                                AppConstants.areaList = provinces;
                                                loadAreaData();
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
    protected Class<AddAddressView> getDelegateClass() {
        return AddAddressView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                // handler dismisses this indicator when prepareAreaData sends message 0 or 1.
                showLoading(null);
                prepareAreaData();
                break;
            case R.id.btn_add_address:
                // The checks run in this order and stop at the first failure, each shown as a
                // toast: name, phone, area, empty detail, then detail shorter than 5 characters.
                // Example: the detail "12号" has length 3 and is rejected by the last check.
                if (nameInput.getText().toString().length() == 0) {
                    Toast.makeText(this, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
                } else {
                    if (phoneInput.getText().toString().length() == 0) {
                        Toast.makeText(this, "请填写收件人手机号码", Toast.LENGTH_SHORT).show();
                    } else if (!hasRegion) {
                        Toast.makeText(this, "请填写省市区", Toast.LENGTH_SHORT).show();
                    } else {
                        if (detailInput.getText().toString().length() == 0) {
                            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                        } else if (detailInput.getText().toString().length() < 5) {
                            Toast.makeText(this, "详细地址不能少于5位", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                // addressType picks both the endpoint and the parameter builder,
                                // and only the update variant carries the edited address id. The
                                // default switch is sent as "1" when opened and "0" otherwise.
                                ApiClient.getInstance().request(addressType == 0 ? "addReceiveAddress" : "updReceiveAddress", "user", "addressInfo",
                                        addressType == 0 ? RequestParams.addAddressParams(nameInput.getText().toString(), phoneInput.getText().toString(), provinceId, cityId, regionId,
                                                detailInput.getText().toString(), defaultSwitch.isOpened() ? "1" : "0") :
                                                RequestParams.updateAddressParams(address.getAddressId(), nameInput.getText().toString(), phoneInput.getText().toString(),
                                                        provinceId, cityId, regionId, detailInput.getText().toString(), defaultSwitch.isOpened() ? "1" : "0"),
                                        new JsonResultCallback() {

                                            @Override
                                            protected void onResult(JSONObject json) {
                                                if (json != null) {
                                                    int status = json.optInt("status", -1);
                                                    // Only status 0 has any effect; any other response
                                                    // leaves the screen open with no message.
                                                    if (status == 0) {
                                                        if (addressType == 0) {
                                                            // The new id is read from data.id, falls back to
                                                            // data.addressId, and stays empty if neither key
                                                            // exists.
                                                            String addressId = "";
                                                            if (json.optJSONObject("data").has("id")) {
                                                                addressId = json.optJSONObject("data").optString("id");
                                                            } else if (json.optJSONObject("data").has("addressId")) {
                                                                addressId = json.optJSONObject("data").optString("addressId");
                                                            }
                                                            Toast.makeText(AddAddressPresenter.this, "新增成功", Toast.LENGTH_SHORT).show();
                                                            // The integer 1110 is posted to EventBus subscribers
                                                            // on both add and update success.
                                                            EventBus.getDefault().post(1110);
                                                            // When the changeAddress extra is 1, the saved
                                                            // address is also posted as an object. Its province,
                                                            // city and region fields hold the area IDs, not the
                                                            // names.
                                                            if (getIntent().getIntExtra("changeAddress", 0) == 1) {
                                                                MyReceiptAddressVO address = new MyReceiptAddressVO();
                                                                address.setReceiveName(nameInput.getText().toString());
                                                                address.setReceivePhone(phoneInput.getText().toString());
                                                                address.setStreet(detailInput.getText().toString());
                                                                address.setProvince(provinceId);
                                                                address.setCity(cityId);
                                                                address.setRegion(regionId);
                                                                address.setAddressId(addressId);
                                                                EventBus.getDefault().post(address);
                                                            }
                                                            // Closes this screen first. In the changeAddress
                                                            // flow it then also closes MyAddressListPresenter if
                                                            // that screen is still open.
                                                            ActivityManager.getInstance().finishCurrent();
                                                            if (getIntent().getIntExtra("changeAddress", 0) == 1 && ActivityManager.getInstance().hasActivity(MyAddressListPresenter.class)) {
                                                                ActivityManager.getInstance().finishActivity(MyAddressListPresenter.class);
                                                            }
                                                        } else {
                                                            // This is read before the local variable named
                                                            // address below is declared, so it comes from the
                                                            // field holding the address being edited.
                                                            String editId = address.getAddressId();
                                                            Toast.makeText(AddAddressPresenter.this, "修改成功", Toast.LENGTH_SHORT).show();
                                                            EventBus.getDefault().post(1110);
                                                            if (getIntent().getIntExtra("changeAddress", 0) == 1) {
                                                                MyReceiptAddressVO address = new MyReceiptAddressVO();
                                                                address.setReceiveName(nameInput.getText().toString());
                                                                address.setReceivePhone(phoneInput.getText().toString());
                                                                address.setStreet(detailInput.getText().toString());
                                                                // When an area ID was never resolved or picked, the
                                                                // cached user profile's value is used instead.
                                                                address.setProvince(provinceId == null ? UserInfo.getUser().getProvince() : provinceId);
                                                                address.setCity(cityId == null ? UserInfo.getUser().getCity() : cityId);
                                                                address.setRegion(regionId == null ? UserInfo.getUser().getRegion() : regionId);
                                                                address.setAddressId(editId);
                                                                EventBus.getDefault().post(address);
                                                            }
                                                            ActivityManager.getInstance().finishCurrent();
                                                            if (getIntent().getIntExtra("changeAddress", 0) == 1 && ActivityManager.getInstance().hasActivity(MyAddressListPresenter.class)) {
                                                                ActivityManager.getInstance().finishActivity(MyAddressListPresenter.class);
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

                }
                break;
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrent();
                break;
        }
    }

    /**
     * Builds a three-level picker over provinces, cities and regions. The selected indices pick
     * the matching models, which go to updateArea with the loading indicator shown until its
     * response arrives.
     */
    private void showAreaPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.get(option1).getPickerViewText()
                        + cities.get(option1).get(option2)
                        + regions.get(option1).get(option2).get(option3);
                showLoading(null);
                updateArea(provinces.get(option1), cities.get(option1).get(option2), regions.get(option1).get(option2).get(option3));
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        // Each selection index is applied to all three lists, so they must stay aligned as
        // prepareAreaData builds them.
        pvOptions.setPicker(provinces, cities, regions);//三级选择器
        pvOptions.show();
    }

    /**
     * Flattens the area tree into the picker lists and sends message 1 to handler, downloading the
     * tree first when none is cached. Example: a province with two cities holding 3 and 4 regions
     * adds one 2-element list to cities and [[3 regions], [4 regions]] to regions.
     */
    private void prepareAreaData() {
        if (AppConstants.areaList != null) {
            provinces = AppConstants.areaList;
            this.cities = new ArrayList<>();
            this.regions = new ArrayList<>();
            for (int i = 0; i < provinces.size(); i++) {
                List<CityAddressModel> city = provinces.get(i).getCity();
                if (city != null) {
                    this.cities.add(city);
                }
                List<MailAddressModel> region = null;
                if (city != null) {
                    List<List<MailAddressModel>> cityRegions = new ArrayList<>();
                    for (int z = 0; z < city.size(); z++) {
                        region = city.get(z).getRegion();
                        cityRegions.add(region);
                    }
                    this.regions.add(cityRegions);
                }
            }
            // handler handles this message by dismissing the loading indicator and opening the
            // picker.
            handler.sendEmptyMessage(1);
        } else {
            try {
                ApiClient.getInstance().request("getAreaInfo", "user",
                        RequestParams.getAreaParams(), new JsonResultCallback() {

                            @Override
                            protected void onResult(JSONObject json) {
                                // Parsing and flattening run on a separate thread, and the result
                                // reaches the UI only through handler. Every failure path below
                                // sends 0, so the loading indicator is still dismissed.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (json != null) {
                                            int status = json.optInt("status", -1);
                                            if (status == 0) {
                                                String data = json.optString("data");
                                                if (data != null) {
                                                    Gson gson = new Gson();
                                                    Type listType = new TypeToken<LinkedList<ProviceAddressModel>>() {
                                                    }.getType();
                                                    List<ProviceAddressModel> areaInfoList = gson.fromJson(data, listType);
                                                    provinces = areaInfoList;
                                                    if (provinces != null) {
                                                        // The downloaded tree is cached, so later calls here
                                                        // and in loadAreaData skip the request.
                                                        AppConstants.areaList = provinces;
                                                        cities = new ArrayList<>();
                                                        regions = new ArrayList<>();

                                                        for (int i = 0; i < provinces.size(); i++) {
                                                            List<CityAddressModel> city = provinces.get(i).getCity();
                                                            if (city != null) {
                                                                cities.add(city);
                                                            }
                                                            List<MailAddressModel> region = null;
                                                            if (city != null) {
                                                                List<List<MailAddressModel>> cityRegions = new ArrayList<>();
                                                                for (int x = 0; x < city.size(); x++) {
                                                                    region = city.get(x).getRegion();
                                                                    cityRegions.add(region);
                                                                }
                                                                regions.add(cityRegions);
                                                            }
                                                        }
                                                        handler.sendEmptyMessage(1);
                                                    } else {
                                                        handler.sendEmptyMessage(0);
                                                    }
                                                } else {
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
                // A failure while building the request also sends 0, which dismisses the loading
                // indicator.
                handler.sendEmptyMessage(0);
            }
        }


    }

    /**
     * Saves the chosen province, city and region IDs on the user profile through updateUserInfo,
     * passing null for the first three fields. The form takes the IDs, sets hasRegion and shows
     * the names only when the server returns status 0, so a failed save leaves the previous
     * selection in place.
     */
    public void updateArea(final ProviceAddressModel controlProvider, final CityAddressModel selectCity, final MailAddressModel selectRegion) {
        try {
            ApiClient.getInstance().request("updateUserInfo", "user",
                    RequestParams.userInfoParams(null, null, null,
                            controlProvider.getAreaId(), selectCity.getAreaId(), selectRegion.getAreaId()),
                    new JsonResultCallback() {

                        @Override
                        protected void onResult(JSONObject json) {
                            // Loading is dismissed on every response, before the response is
                            // checked.
                            dismissLoading();
                            if (json != null && json.has("status")) {
                                int data = json.optInt("status", -1);
                                if (data == 0) {
                                    hasRegion = true;
                                    provinceId = controlProvider.getAreaId();
                                    cityId = selectCity.getAreaId();
                                    regionId = selectRegion.getAreaId();
                                    streetInput.setText(controlProvider.getAreaName() + " " + selectCity.getAreaName() + " " + selectRegion.getAreaName());
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
