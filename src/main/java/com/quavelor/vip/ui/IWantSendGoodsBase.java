/*
 * Shows the return shipment form for one after-sales request and submits the courier details the
 * user enters. onCreate binds the views, reads the request id from the launching intent and starts
 * getReturnAddress. That request's callback turns the server's province, city and region ids into
 * names using the shared list in Constants.proviceAddressModel, and fills the receiver labels. The
 * submit button checks that all three text fields are non-empty before updateReturnInfo posts them
 * together with the request id. On a successful submit the screen closes, along with any
 * CustomerServiceDetailsBase still on the activity stack.
 */
package com.quavelor.vip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.ReceiveAddressVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.IWantSendGoodsView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

public class IWantSendGoodsBase extends BaseActivity<IWantSendGoodsView> implements View.OnClickListener {

    private TextView title_bar_title;
    private TextView tv_order_no;
    private TextView tv_order_receive_people;
    private TextView tv_order_receive_phone;
    private TextView tv_order_receive_address;
    private EditText et_express_company;
    private EditText et_express_no;
    private EditText et_say_status;
    /**
     * The three name fields are set only by the address lookup in getReturnAddress, and each stays
     * null when no matching id is found.
     */
    private String province_name;
    private String city_name;
    private String region_name;
    /**
     * Request id taken from the "applyId" intent extra; it is shown as the order number and sent
     * back in updateReturnInfo.
     */
    private String applyId;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.btn_customer_commit);
    }

    @Override
    protected Class<IWantSendGoodsView> getDelegateClass() {
        return IWantSendGoodsView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("退货");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        tv_order_no = viewDelegate.get(R.id.tv_order_no);
        tv_order_receive_people = viewDelegate.get(R.id.tv_order_receive_people);
        tv_order_receive_phone = viewDelegate.get(R.id.tv_order_receive_phone);
        tv_order_receive_address = viewDelegate.get(R.id.tv_order_receive_address);
        et_express_company = viewDelegate.get(R.id.et_one);
        et_express_no = viewDelegate.get(R.id.et_two);
        et_say_status = viewDelegate.get(R.id.et_three);
        applyId = getIntent().getStringExtra("applyId");
        tv_order_no.setText(applyId);
        // The views must already be bound here, because the response callback writes straight into
        // the receiver TextViews.
        getReturnAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // The inherited isBackClick flag lets only the first tap finish the top activity,
                // so a quick second tap cannot also close the screen underneath.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.btn_customer_commit:
                // The checks run in field order and stop at the first empty field with a toast.
                // Only the length is tested, so input made of spaces passes.
                if (et_express_company.getText().length() == 0) {
                    Toast.makeText(this, "请输入快递公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_express_no.getText().length() == 0) {
                    Toast.makeText(this, "请输入快递单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_say_status.getText().length() == 0) {
                    Toast.makeText(this, "请填写发货说明", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateReturnInfo();
                break;
        }
    }

    //获取地址
    private void getReturnAddress() {
        try {
            // The request body carries only the token, and the route is given as
            // "getReturnAddress" plus three segment strings.
            ApiManager.getInstance().postFour("getReturnAddress", "user", "order", "service",
                    RequestJaonUtils.getToken(), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsStr) {
                            if (jsStr != null) {
                                // A missing "status" reads as -1, so only an explicit 0 fills the
                                // address; any other result leaves the labels unchanged without a
                                // message.
                                int status = jsStr.optInt("status", -1);
                                if (status == 0) {
                                    ReceiveAddressVO receiveAddressVO = new Gson().fromJson(jsStr.optString("data"), ReceiveAddressVO.class);
                                    if (receiveAddressVO != null) {
                                        tv_order_receive_people.setText(receiveAddressVO.getConsignee());
                                        tv_order_receive_phone.setText(receiveAddressVO.getPhone());
                                        // The lookup matches ids level by level. The labeled break
                                        // leaves every loop once a city matches, whether or not a
                                        // region matched. If the province matches but no city
                                        // does, the plain break after the city loop stops the
                                        // province scan. For example, a province match at i=2 and
                                        // a city match at j=0 set province_name and city_name,
                                        // scan that city's regions, and then exit.
                                        if (Constants.proviceAddressModel != null) {
                                            provinceLoop:
                                            for (int i = 0; i < Constants.proviceAddressModel.size(); i++) {
                                                if (receiveAddressVO.getProvince() != null && receiveAddressVO.getProvince().equals(Constants.proviceAddressModel.get(i).getAreaId())) {
                                                    province_name = Constants.proviceAddressModel.get(i).getAreaName();
                                                    for (int j = 0; Constants.proviceAddressModel.get(i).getCity() != null && j < Constants.proviceAddressModel.get(i).getCity().size(); j++) {
                                                        if (receiveAddressVO.getCity() != null && receiveAddressVO.getCity().equals(Constants.proviceAddressModel.get(i).getCity().get(j).getAreaId())) {
                                                            city_name = Constants.proviceAddressModel.get(i).getCity().get(j).getAreaName();
                                                            for (int k = 0; k < Constants.proviceAddressModel.get(i).getCity().get(j).getRegion().size(); k++) {
                                                                if (receiveAddressVO.getRegionId() != null && receiveAddressVO.getRegionId().equals(Constants.proviceAddressModel.get(i).getCity().get(j).getRegion().get(k).getAreaId())) {
                                                                    region_name = Constants.proviceAddressModel.get(i).getCity().get(j).getRegion().get(k).getAreaName();
                                                                    break;
                                                                }
                                                            }
                                                            break provinceLoop;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            // When not one level matched, the method returns early
                                            // and the street is not shown either.
                                            if (province_name == null && city_name == null && region_name == null) {
                                                return;
                                            }
                                            // Each missing level becomes an empty string, and the
                                            // parts are joined with no separator. For example,
                                            // province "P", city "C", no region and street "S"
                                            // give "PCS".
                                            tv_order_receive_address.setText((province_name == null ? "" : province_name) + (city_name == null ? "" : city_name) + (region_name == null ? "" : region_name) + receiveAddressVO.getStreet());

                                        }
                                    }
                                }
                            }
                        }
                    });
        } catch (
                JSONException e)

        {
            // If building the request throws, the exception is only printed and no request is
            // sent.
            e.printStackTrace();
        }
    }

    //提交
    private void updateReturnInfo() {
        try {
            // The body is built from the request id and the current text of the three inputs,
            // which onClick has already checked are non-empty.
            ApiManager.getInstance().postFour("updateReturnInfo", "user", "order", "service",
                    RequestJaonUtils.updateReturnInfo(
                            applyId,
                            et_express_company.getText().toString(),
                            et_express_no.getText().toString(),
                            et_say_status.getText().toString()), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsStr) {
                            if (jsStr != null) {
                                int status = jsStr.optInt("status", -1);
                                // On status 0 this screen is finished first, and then every
                                // CustomerServiceDetailsBase in the stack, so the user goes back
                                // past the details page. Any other status gives no feedback.
                                if (status == 0) {
                                    Toast.makeText(IWantSendGoodsBase.this,
                                            "申请提交成功", Toast.LENGTH_SHORT).show();
                                    ActivityStack.getInstance().finishTopActivity();
                                    if (ActivityStack.getInstance().hasActivity(CustomerServiceDetailsBase.class)) {
                                        ActivityStack.getInstance().finishActivitiesOfClass(CustomerServiceDetailsBase.class);
                                    }
                                }
                            }
                        }
                    });
        } catch (
                JSONException e)

        {
            e.printStackTrace();
        }
    }

}
