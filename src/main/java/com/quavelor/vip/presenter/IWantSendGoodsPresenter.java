/*
 * Return-shipping form for the after-sales application whose id arrives in the applyId extra.
 * onCreate shows that id and calls loadReturnAddress, which fills consignee, phone and an address
 * line whose province, city and region ids are turned into names by walking
 * AppConstants.provinces. The submit button checks the three inputs in order, then submitReturn
 * sends them with applyId; on success it closes this screen and any
 * CustomerServiceDetailsPresenter screens.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.ReceiveAddressVO;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.delegate.IWantSendGoodsView;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

public class IWantSendGoodsPresenter extends ActivityPresenter<IWantSendGoodsView> implements View.OnClickListener {
    /**
     * Read from the intent in onCreate; shown as the order number and sent with the return info,
     * and null if the extra is missing.
     */
    private String applyId;
    private TextView orderNoView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private EditText companyInput;
    private EditText trackingInput;
    private EditText noteInput;
    /**
     * Names matched from the address ids; each stays null when its id, or the level above it, has
     * no match.
     */
    private String provinceName;
    private String cityName;
    private String regionName;
    private TextView titleView;

    @Override
    protected Class<IWantSendGoodsView> a() {
        return IWantSendGoodsView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = b.b(R.id.title_bar_title);
        titleView.setText("退货");
        b.b(R.id.li_back).setVisibility(View.VISIBLE);
        orderNoView = b.b(R.id.tv_order_no);
        nameView = b.b(R.id.tv_order_receive_people);
        phoneView = b.b(R.id.tv_order_receive_phone);
        addressView = b.b(R.id.tv_order_receive_address);
        companyInput = b.b(R.id.et_one);
        trackingInput = b.b(R.id.et_two);
        noteInput = b.b(R.id.et_three);
        applyId = getIntent().getStringExtra("applyId");
        orderNoView.setText(applyId);
        loadReturnAddress();
    }

    private void loadReturnAddress() {
        try {
            ApiClient.getInstance().requestNested("getReturnAddress", "user", "order", "service", RequestParams.baseParams(), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    // A null response returns at once; any status other than 0 also leaves the
                    // fields empty.
                    if (response == null)
                        return;
                    if (response.optInt("status", -1) == 0) {
                        String data = response.optString("data");
                        ReceiveAddressVO receiveAddressVO = new Gson().fromJson(data, ReceiveAddressVO.class);
                        if (receiveAddressVO != null) {
                            nameView.setText(receiveAddressVO.getConsignee());
                            phoneView.setText(receiveAddressVO.getPhone());
                            // Without a loaded provinces list, only consignee and phone are filled
                            // and the address line is left as it was.
                            if (AppConstants.provinces != null) {
                                // Province is matched by areaId, then the city within that
                                // province, then the region within that city. Each break stops its
                                // level at the first match, and a level runs only after the one
                                // above matched, so an unknown province id leaves all three names
                                // null.
                                for (int i = 0; i < AppConstants.provinces.size(); i++) {
                                    if (receiveAddressVO.getProvince() != null && receiveAddressVO.getProvince().equals(AppConstants.provinces.get(i).getAreaId())) {//省份获取成功
                                        provinceName = AppConstants.provinces.get(i).getAreaName();
                                        for (int j = 0; j < AppConstants.provinces.get(i).getCity().size(); j++) {
                                            if (receiveAddressVO.getCity() != null && receiveAddressVO.getCity().equals(((CityAddressModel) AppConstants.provinces.get(i).getCity().get(j)).getAreaId())) {//城市获取成功
                                                cityName = ((CityAddressModel) AppConstants.provinces.get(i).getCity().get(j)).getAreaName();
                                                // When no region matches, the province and city
                                                // names already found are kept.
                                                for (int k = 0; k < ((CityAddressModel) AppConstants.provinces.get(i).getCity().get(j)).getRegion().size(); k++) {
                                                    if (receiveAddressVO.getRegionId() != null && receiveAddressVO.getRegionId().equals(((MailAddressModel) ((CityAddressModel) AppConstants.provinces.get(i).getCity().get(j)).getRegion().get(k)).getAreaId())) {//区域获取成功
                                                        regionName = ((MailAddressModel) ((CityAddressModel) AppConstants.provinces.get(i).getCity().get(j)).getRegion().get(k)).getAreaName();
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }

                                // One resolved name is enough to fill the line. Unresolved
                                // parts are left out.
                                if (provinceName != null || cityName != null || regionName != null) {
                                    // Missing names become empty strings and the street is
                                    // appended as returned. E.g. a matched province and city with
                                    // no region match give province + city + street.
                                    addressView.setText((provinceName != null ? provinceName : "") + (cityName != null ? cityName : "") + (regionName != null ? regionName : "") + receiveAddressVO.getStreet());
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

    private void submitReturn() {
        try {
            // The inputs are read at submit time, after onClick has checked each is non-empty.
            ApiClient.getInstance().requestNested("updateReturnInfo", "user", "order", "service", RequestParams.returnInfoParams(applyId, companyInput.getText().toString(), trackingInput.getText().toString(), noteInput.getText().toString()), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    // Any other status shows nothing and keeps the form open.
                    if (response != null && response.optInt("status", -1) == 0) {
                        Toast.makeText(IWantSendGoodsPresenter.this, "申请提交成功", Toast.LENGTH_SHORT).show();
                        // After the success toast, the top activity is finished, then
                        // CustomerServiceDetailsPresenter screens are finished only if the stack
                        // holds any.
                        ActivityStack.getInstance().finishTopActivity();
                        if (ActivityStack.getInstance().hasActivity(CustomerServiceDetailsPresenter.class)) {
                            ActivityStack.getInstance().finishActivitiesOfClass(CustomerServiceDetailsPresenter.class);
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
        b.a(this, R.id.li_back);
        b.a(this, R.id.btn_customer_commit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.btn_customer_commit:
                // Checks run in the order company, tracking number, note; the first empty one
                // shows its toast and returns before any request. Input of only spaces has
                // non-zero length and passes.
                if (companyInput.getText().length() == 0) {
                    Toast.makeText(this, "请输入快递公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (trackingInput.getText().length() == 0) {
                    Toast.makeText(this, "请输入快递单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (noteInput.getText().length() == 0) {
                    Toast.makeText(this, "请填写发货说明", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitReturn();
                break;
        }
    }
}
