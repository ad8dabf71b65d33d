/*
 * Shows an order's checkout screen and lets the user pick a payment method. onCreate reads the
 * order number, price strings and order id from the launching intent and shows them in the
 * delegate's views. Tapping the WeChat or Alipay row sets payType. The commit button sends a GET
 * with the order number through OkHttp. When a response comes back, it posts an UpdateTypeVO event
 * carrying the user's wait-pay count and closes activities down to the home page. The private
 * prepay request sends orderId and payType through ApiClient and stores the returned prePayId,
 * sign and nonceStr in fields.
 */
package com.quavelor.vip.presenter.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.delegate.shopping.ShoppingOrderPayView;
import com.quavelor.vip.presenter.HomePagePresenter;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//收银台页面
public class ShoppingOrderPayPresenter extends ActivityPresenter<ShoppingOrderPayView> implements View.OnClickListener {
    @Override
    protected Class<ShoppingOrderPayView> getDelegateClass() {
        return ShoppingOrderPayView.class;
    }

    /**
     * Intent extras are read once in onCreate and shown exactly as passed, so the caller must
     * supply display-ready strings.
     */
    private String orderNumber;
    private String orderAllPrice;
    private String orderCouponPrice;
    private String orderGailen;
    private String tvPayPrice;
    private String orderId;
    private TextView titleBarTitle;
    private TextView tvOrderNumber;
    private TextView tvAllPrice;
    private TextView tvCouponFee;
    private TextView tvGailenFee;
    private TextView tvPayPriceView;
    private RelativeLayout layoutAlipay;
    private RelativeLayout layoutWx;
    private ImageView imagePayWx;
    private ImageView imagePayAlipay;

    /**
     * These three fields are filled only by requestPrepayOrder and stay null until a prepay
     * response with status 0 arrives.
     */
    private String prePayId;
    private String sign;
    private String nonceStr;
    /**
     * Selected payment channel: 1 for the WeChat row, 2 for the Alipay row, with 1 as the default.
     * It is sent as a string, for example "1", in the prepay request parameters.
     */
    private int payType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is null if the caller did not put it, and setText then shows an empty text.
        orderNumber = getIntent().getStringExtra("orderNumber");
        orderAllPrice = getIntent().getStringExtra("orderAllPrice");
        orderCouponPrice = getIntent().getStringExtra("orderCouponPrice");
        orderGailen = getIntent().getStringExtra("orderGailen");
        tvPayPrice = getIntent().getStringExtra("tvPayPrice");
        orderId = getIntent().getStringExtra("orderId");
        titleBarTitle = delegate.get(R.id.title_bar_title);
        tvOrderNumber = delegate.get(R.id.tv_order_number);
        tvAllPrice = delegate.get(R.id.tv_all_price_order);
        tvCouponFee = delegate.get(R.id.tv_coupon_fee);
        tvGailenFee = delegate.get(R.id.tv_gailen_fee);
        imagePayWx = delegate.get(R.id.image_pay_wx);
        imagePayAlipay = delegate.get(R.id.image_pay_alipay);
        tvPayPriceView = delegate.get(R.id.tv_pay_price);
        titleBarTitle.setText("订单支付");
        tvOrderNumber.setText(orderNumber);
        tvAllPrice.setText(orderAllPrice);
        tvCouponFee.setText(orderCouponPrice);
        tvGailenFee.setText(orderGailen);
        tvPayPriceView.setText(tvPayPrice);
    }

    @Override
    protected void initData() {
        super.initData();
        // The back row is made visible here, and its clicks, both payment rows and the commit
        // button all go to onClick below.
        delegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        delegate.setOnClickListener(this, R.id.li_back);
        delegate.setOnClickListener(this, R.id.re_pay_alipay);
        delegate.setOnClickListener(this, R.id.re_pay_wx);
        delegate.setOnClickListener(this, R.id.tv_commit_pay);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_back:
                ActivityManager.getInstance().finishActivity();
                break;
            case R.id.re_pay_wx:
                // The payment choice is kept only in payType, and nothing is sent until the commit
                // button is tapped.
                payType = 1;
                imagePayWx.setBackgroundResource(R.mipmap.shopcart_selected);
                imagePayAlipay.setBackgroundResource(R.mipmap.shopcart_selected);
                break;
            case R.id.re_pay_alipay:
                payType = 2;
                imagePayWx.setBackgroundResource(R.mipmap.shopcart_selected);
                imagePayAlipay.setBackgroundResource(R.mipmap.shopcart_selected);
                break;
            case R.id.tv_commit_pay:
                // The request is enqueued, so onClick returns at once and the screen stays open
                // until onResponse runs.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url("http://payment.example/callBack/weChatPay/notifyAppTest?orderNumber=" + orderNumber)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // This runs for any HTTP response, whatever its status code or body. Type
                        // 2 with the current wait-pay count lets event subscribers refresh that
                        // badge.
                        UpdateTypeVO message = new UpdateTypeVO();
                        message.setType(2);
                        message.setNumber(UserInfo.getUser().getWaitPay());
                        EventBus.getDefault().post(message);
                        // The pass count is fixed at the stack size read here. Each pass checks
                        // the class of the current activity and calls finishActivity only when it
                        // is not HomePagePresenter. For example, with four activities (home, two
                        // others and this one), the first three passes run finishActivity and the
                        // fourth finds the home page and skips it.
                        int activityCount = ActivityManager.getInstance().getActivityCount();//全部activity
                        for (int i = 0; i < activityCount; i++) {
                            if (!ActivityManager.getInstance().currentActivity().getClass().getName().equals(HomePagePresenter.class.getName())) {
                                ActivityManager.getInstance().finishActivity();
                            }
                        }
                    }
                });
                break;
        }
    }

    /*支付接口*/
    private void requestPrepayOrder() {
        try {
            // RequestParams builds the body from orderId and payType. Building it can throw
            // JSONException, which is only printed.
            ApiClient.getInstance().request("getPrepayOrder", "user", "order", RequestParams.getPrepayOrderParams(orderId,payType + ""), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {

                    // Only status 0 is accepted, and a missing status reads as -1, so it is
                    // rejected.
                    if (response != null && response.optInt("status", -1) == 0) {
                        if (response.has("data")) {
                            // The three values are assigned together in one step, and the
                            // signature is read from the key "sing" as the server response uses
                            // it.
                            if (response.optJSONObject("data").optString("prePayId") != null &&response.optJSONObject("data").optString("sing") != null &&response.optJSONObject("data").optString("noncestr") != null) {
                                prePayId = response.optJSONObject("data").optString("prePayId");
                                sign = response.optJSONObject("data").optString("sing");
                                nonceStr = response.optJSONObject("data").optString("noncestr");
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
