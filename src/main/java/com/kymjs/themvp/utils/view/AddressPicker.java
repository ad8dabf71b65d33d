/*
 * Shows a bottom popup, half the screen tall, where the user drills down from province to city to
 * district in one shared RecyclerView list, then hands the three picks to an
 * AddressSelectedListener. show() dims the activity, displays the window and fills the list from
 * the JSON passed in. Each item tap reaches onItemClick, which stores the item in the first
 * still-empty selected field and calls loadChildren to replace the list with that area's children.
 * The JSON stays in addressData, so every deeper level is found by searching it again. dismiss()
 * clears all picks and tab labels through reset(), and AlphaResetListener undoes the dimming.
 */
package com.kymjs.themvp.utils.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.adapter.MailAddressAdapter;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.dialog.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

public class AddressPicker extends PopupWindow implements BaseListAdapter.ItemClickCallback,
        View.OnClickListener {
    //region 类属性代码
    AppCompatActivity activity;
    private static String TAG = "my_tag";
    private View contentView;
    private LayoutInflater inflater;
    public RecyclerView listView;
    public RadioButton provinceRadio;
    public RadioButton cityRadio;
    public RadioButton districtRadio;
    public RadioGroup tabGroup;
    public ImageButton closeButton;
    private MailAddressAdapter adapter;

    /**
     * The whole response from the last show(). loadChildren searches its data array again on every
     * drill-down, so it must stay set while the window is open.
     */
    private JSONObject addressData;

    //当前选中的
    private MailAddressModel selectedProvince;
    /**
     * These are filled strictly in the order province, city, district. onItemClick decides which
     * one a tap fills by finding the first that is still null.
     */
    private MailAddressModel selectedCity;
    private MailAddressModel selectedDistrict;

    /**
     * Receives the three picks. While it is null, a district tap only marks the district and the
     * window stays open.
     */
    private AddressSelectedListener selectedCallback;
    //endregion


    /**
     * 返回选中的城市
     */
    public interface AddressSelectedListener {
        /**
         * Called once a district is tapped, with all three picks set, just before the picker
         * dismisses itself.
         */
        void selectedCityCallback(MailAddressModel province, MailAddressModel city, MailAddressModel district);
    }


    public void setCallback(AddressSelectedListener callback) {
        this.selectedCallback = callback;
    }

    /**
     * The layout is inflated and its views bound before reset() runs, because reset() writes to
     * tabGroup and the radio buttons. Only the close button and the province and city tabs get
     * click handling.
     */
    public AddressPicker(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.layout_window_add_address, null);
        setContentView(this.contentView);
        listView = (RecyclerView) contentView.findViewById(R.id.listview);
        provinceRadio = (RadioButton) contentView.findViewById(R.id.rb_province);
        cityRadio = (RadioButton) contentView.findViewById(R.id.rb_city);
        districtRadio = (RadioButton) contentView.findViewById(R.id.rb_district);
        tabGroup = (RadioGroup) contentView.findViewById(R.id.rg_check_group);
        closeButton = (ImageButton) contentView.findViewById(R.id.ib_close);
        closeButton.setOnClickListener(this);
        provinceRadio.setOnClickListener(this);
        cityRadio.setOnClickListener(this);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is half of ScreenUtils.getScreenHeight, e.g. 1920 gives 960 pixels; the width
        // fills the parent.
        this.setHeight(ScreenUtils.getScreenHeight(activity) / 2);
        this.setAnimationStyle(R.style.AddDegreeWindow);
        // A ColorDrawable built with no argument has color 0, so the window background is
        // transparent.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // OutsideTouchListener consumes ACTION_OUTSIDE events and passes every other touch on.
        this.setTouchInterceptor(new OutsideTouchListener(this));
        reset();
        adapter = new MailAddressAdapter(this.activity);
        listView.setHasFixedSize(true);   //尽量不让RecyclerView viewGroup改变高度
        RecyclerViewHelper.setup(this.activity, listView, adapter);
        listView.setAdapter(adapter);

        // The picker itself is the click callback, so each list tap lands in onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        reset();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close) {
            this.dismiss();
        }

        int id = view.getId();
        if (id == R.id.ib_close) {
            this.dismiss();
        } else if (id == R.id.rb_province) {
            if (this.selectedProvince != null) {
                this.loadChildren(this.selectedProvince.getAreaId(), 1);
                cityRadio.setText("");
                districtRadio.setText("");
                this.selectedCity = null;
            }
        } else if (id == R.id.rb_city) {
            if (this.selectedCity != null) {
                this.loadChildren(this.selectedCity.getAreaId(), 2);
                districtRadio.setText("");
            }
        }
    }


    //加载省份信息
    private void loadProvinces(JSONObject t) {
        // The list is emptied first, so a null response, a non-zero status or empty data leaves it
        // blank. Each object element of data becomes one row holding only areaId and areaName;
        // elements that are not objects are skipped.
        this.adapter.clearItems();
        // Stored before the checks, so even a rejected response replaces the data that
        // loadChildren searches.
        this.addressData = t;
        if (t != null) {
            // Status must be present and equal to 0; the default of -1 rejects a response that has
            // none.
            if (t.optInt("status", -1) != 0) {
                return;
            } else {
                JSONArray dataArray = t.optJSONArray("data");
                if (dataArray == null || dataArray.length() <= 0) {
                    return;
                }

                List<MailAddressModel> provinceList = new ArrayList<MailAddressModel>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject itemObj = dataArray.optJSONObject(i);
                    if (itemObj == null) {
                        continue;
                    }
                    MailAddressModel province = new MailAddressModel();
                    province.setAreaId(itemObj.optString("areaId"));
                    province.setAreaName(itemObj.optString("areaName"));
                    provinceList.add(province);
                }

                if (provinceList.size() > 0) {
                    this.adapter.setItems(provinceList);
                }

            }


        }
    }

    /**
     * Rebuilds the list from addressData for the level below parentId. Level 1 lists the cities of
     * the province whose areaId equals parentId. Level 2 searches the cities of every province for
     * areaId equal to parentId and lists that city's regions. Any other level leaves the list
     * empty. Example: province "1" has city "11" with regions A and B. Level 1 with "1" lists city
     * 11, and level 2 with "11" lists A and B.
     */
    private void loadChildren(String parentId, int level) {
        this.adapter.clearItems();
        if (this.addressData == null) {
            return;
        }
        if (this.addressData.optInt("status") == 0) {
            JSONArray dataArray = this.addressData.optJSONArray("data");
            if (dataArray == null || dataArray.length() <= 0) {
                return;
            }
            // Stays null until a match is found, so no match leaves the list cleared.
            List<MailAddressModel> areaList = null;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject itemObj = dataArray.optJSONObject(i);
                if (itemObj == null) {
                    continue;
                }
                if (level == 1) {
                    // optString(i) gives the element's JSON text, which a new Gson maps onto
                    // ProviceAddressModel with its nested cities and regions.
                    ProviceAddressModel province = new Gson().fromJson(dataArray.optString(i), ProviceAddressModel.class);
                    if (province != null && parentId.equals(province.getAreaId()) && province.getCity() != null) {
                        if (areaList == null) {
                            areaList = new ArrayList<MailAddressModel>();
                        }
                        for (int k = 0; k < province.getCity().size(); k++) {
                            MailAddressModel area = new MailAddressModel();
                            area.setAreaId(province.getCity().get(k).getAreaId());
                            area.setAreaName(province.getCity().get(k).getAreaName());
                            areaList.add(area);
                        }
                    }
                } else if (level == 2) {
                    // There is no province filter at this level: cities from every province are
                    // compared, and each city whose areaId matches adds its regions.
                    ProviceAddressModel province = new Gson().fromJson(dataArray.optString(i), ProviceAddressModel.class);
                    if (province != null && province.getCity() != null) {
                        for (int j = 0; j < province.getCity().size(); j++) {
                            if (province.getCity().get(j) == null) {
                                continue;
                            }
                            // A matching city whose region list is missing or empty adds nothing.
                            if (parentId.equals(province.getCity().get(j).getAreaId()) && province.getCity().get(j).getRegion() != null && province.getCity().get(j).getRegion().size() > 0) {
                                if (areaList == null) {
                                    areaList = new ArrayList<MailAddressModel>();
                                }
                                for (int c = 0; c < province.getCity().get(j).getRegion().size(); c++) {
                                    MailAddressModel area = new MailAddressModel();
                                    area.setAreaId(province.getCity().get(j).getRegion().get(c).getAreaId());
                                    area.setAreaName(province.getCity().get(j).getRegion().get(c).getAreaName());
                                    areaList.add(area);
                                }
                            }
                        }
                    }
                }
            }

            // setItems ignores an empty list, which is why clearItems ran at the start.
            if (areaList != null && areaList.size() > 0) {
                this.adapter.setItems(areaList);
            }
        }
    }


    /**
     * The background is dimmed before showing, and the listener that undoes the dim is installed
     * afterwards. The province list is then filled from data; passing null shows an empty list.
     */
    public void show(View parent, JSONObject data) {
        LinkShareHelper.hideSoftInput(activity);
        dimBackground(activity);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setOnDismissListener(new AlphaResetListener(this));
        loadProvinces(data);
    }

    /**
     * Sets the activity window alpha to 0.3; AlphaResetListener sets it back to 1 when the picker
     * closes.
     */
    public static void dimBackground(AppCompatActivity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns to the province tab with the prompt text on it, blanks the other two tabs and
     * forgets all picks. The list contents are left as they are.
     */
    private void reset() {
        tabGroup.check(R.id.rb_province);
        provinceRadio.setText("请选择");
        cityRadio.setText("");
        districtRadio.setText("");

        this.selectedProvince = null;
        this.selectedCity = null;
        this.selectedDistrict = null;
    }

    @Override
    public void onItemClick(View view, int i, Object item) {
        adapter.setSelectedPosition(i);
        if (item == null || !(item instanceof MailAddressModel)) {
            return;
        }
        if (this.selectedProvince == null) {
            this.selectedProvince = (MailAddressModel) item;
            provinceRadio.setText(this.selectedProvince.getAreaName());
            this.loadChildren(this.selectedProvince.getAreaId(), 1);
            // The province tab stays checked while the chosen province's cities are listed.
            tabGroup.check(R.id.rb_province);
        } else if (this.selectedCity == null) {
            this.selectedCity = (MailAddressModel) item;
            cityRadio.setText(this.selectedCity.getAreaName());
            this.loadChildren(this.selectedCity.getAreaId(), 2);
            tabGroup.check(R.id.rb_city);
        } else {
            this.selectedDistrict = (MailAddressModel) item;
            districtRadio.setText(this.selectedDistrict.getAreaName());
            tabGroup.check(R.id.rb_district);
            if (selectedCallback != null) {
                this.selectedCallback.selectedCityCallback(this.selectedProvince, this.selectedCity, this.selectedDistrict);
                this.dismiss();
            }
        }
    }

}
