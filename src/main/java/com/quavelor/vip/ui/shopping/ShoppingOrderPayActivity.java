/*
 * Shows an order's price breakdown, lets the user pick WeChat Pay or Alipay, asks the server for a
 * prepay order and hands it to the chosen payment SDK, then polls the server until the order reads
 * as paid. Alipay's result comes back through the handler as an SDK_PAY_FLAG message posted from a
 * worker thread. WeChat's result comes back as a PayResultEvent on EventBus, which is why the
 * activity registers in onCreate and unregisters in onDestroy. Each successful result either opens
 * the gift success page after a one-second delay or starts getOrderOfPayResult, which reschedules
 * itself through handler message 0. payType, count, gift and mDialog are shared by the click
 * handler, the network callbacks and the handler.
 */
package com.quavelor.vip.ui.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.VipBuyGiftSuccessBase;
import com.quavelor.vip.ui.main.MainActivity;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.ShoppingOrderPayView;
import com.quavelor.vip.wxapi.PayResultEvent;
import com.quavelor.vip.wxapi.WechatPay;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.PayResult;
import com.kymjs.themvp.dialog.UrlUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingOrderPayActivity extends BaseActivity<ShoppingOrderPayView> implements View.OnClickListener {

    /**
     * Read when a request is built and again when its result returns. Only the value 2 sends
     * "aliPay"; any other value sends "wxPay".
     */
    private int payType = 1;//支付方式，1-微信支付;2-支付宝

    private ImageView image_pay_wx, image_pay_alipay;

    private String orderNumber, orderId, orderAllPrice, orderCouponPrice, orderGailen,
            orderReducePrice, orderDiscountPrice, tvPayPrice;
    private TextView title_bar_title, tv_reduce_fee, tv_all_price_order, tv_coupon_fee
            , tv_gailen_fee, tv_discount_fee, tv_order_number, tv_pay_price;
    private RelativeLayout re_pay_alipay, re_pay_wx;

    /**
     * The single loading dialog shared by the request, result and poll steps. Each path dismisses
     * it and sets it to null, so every later check must test for null first.
     */
    private Dialog mDialog;

    private View view;

    /**
     * Counts poll retries, not requests. It is only ever incremented, so the three retries cover
     * the whole life of this activity.
     */
    private int count = 0;

    /**
     * Comes from the "gift" extra and defaults to 0. The value 1 sends a successful payment to the
     * gift flow instead of the order detail page.
     */
    private int gift = 0;
    private View re_pre_one;
    private View re_pre_two;
    private View re_pre_three;
    private View re_pre_four;
    /**
     * Set from the "isPre" extra. When true, onCreate swaps the first three price rows for the
     * fourth.
     */
    private boolean isPre = false;
    private TextView tv_pre;

    @Override
    public void onBackPressed() {
        // Back is ignored while DialogHelper's popup is up, such as the gift popup, so the user
        // has to close it with its own button.
        if (DialogHelper.popupWindow != null) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);

        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.re_pay_alipay);
        viewDelegate.setOnClickListener(this, R.id.re_pay_wx);
        viewDelegate.setOnClickListener(this, R.id.tv_commit_pay);

    }

    /**
     * Shares the what-space with 0 (poll retry) and 1000 (gift success) in the handler, so the
     * three values must stay distinct.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected Class<ShoppingOrderPayView> getDelegateClass() {
        return ShoppingOrderPayView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every price extra arrives as a ready-made display string and is shown unchanged. Nothing
        // is parsed or computed here.
        orderNumber = getIntent().getStringExtra("orderNumber");
        orderAllPrice = getIntent().getStringExtra("orderAllPrice");
        orderCouponPrice = getIntent().getStringExtra("orderCouponPrice");
        orderGailen = getIntent().getStringExtra("orderGailen");
        orderReducePrice = getIntent().getStringExtra("orderReducePrice");
        orderDiscountPrice = getIntent().getStringExtra("orderDiscountPrice");
        tvPayPrice = getIntent().getStringExtra("tvPayPrice");

        orderId = getIntent().getStringExtra("orderId");
        // Missing "gift" and "isPre" extras fall back to 0 and false, which selects the ordinary
        // order flow.
        gift = getIntent().getIntExtra("gift", 0);

        isPre = getIntent().getBooleanExtra("isPre", false);

        re_pre_one = viewDelegate.get(R.id.re_pre_one);
        re_pre_two = viewDelegate.get(R.id.re_pre_two);
        re_pre_three = viewDelegate.get(R.id.re_pre_three);
        re_pre_four = viewDelegate.get(R.id.re_pre_four);

        tv_pre = viewDelegate.get(R.id.tv_pre);

        // For a pre-order, the fourth row shows the "pre" extra as a deduction. For example,
        // "¥10.00" is shown as "-¥10.00", and an empty value is shown as "-¥0.00".
        if (isPre) {
            re_pre_one.setVisibility(View.GONE);
            re_pre_two.setVisibility(View.GONE);
            re_pre_three.setVisibility(View.GONE);
            re_pre_four.setVisibility(View.VISIBLE);
            tv_pre.setText("-" + (UrlUtils.isEmptyString(getIntent().getStringExtra("pre")) ? "¥0.00" : getIntent().getStringExtra("pre")));
        }

        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        tv_order_number = viewDelegate.get(R.id.tv_order_number);
        tv_all_price_order = viewDelegate.get(R.id.tv_all_price_order);
        tv_reduce_fee = viewDelegate.get(R.id.tv_reduce_fee);
        tv_discount_fee = viewDelegate.get(R.id.tv_discount_fee);
        tv_coupon_fee = viewDelegate.get(R.id.tv_coupon_fee);
        tv_gailen_fee = viewDelegate.get(R.id.tv_gailen_fee);

        image_pay_wx = viewDelegate.get(R.id.image_pay_wx);
        image_pay_alipay = viewDelegate.get(R.id.image_pay_alipay);
        re_pay_wx = viewDelegate.get(R.id.re_pay_wx);

        view = viewDelegate.get(R.id.view);

        tv_pay_price = viewDelegate.get(R.id.tv_pay_price);

        title_bar_title.setText("订单支付");


        // Each empty value falls back to "¥0.00". The four deduction rows also get a leading
        // minus, so an orderCouponPrice of "¥5.00" is shown as "-¥5.00".
        tv_order_number.setText(UrlUtils.isEmptyString(orderNumber) ? "¥0.00" : orderNumber);
        tv_all_price_order.setText(UrlUtils.isEmptyString(orderAllPrice) ? "¥0.00" : orderAllPrice);
        tv_coupon_fee.setText("-" + (UrlUtils.isEmptyString(orderCouponPrice) ? "¥0.00" : orderCouponPrice));
        tv_gailen_fee.setText("-" + (UrlUtils.isEmptyString(orderGailen) ? "¥0.00" : orderGailen));
        tv_reduce_fee.setText("-" + (UrlUtils.isEmptyString(orderReducePrice) ? "¥0.00" : orderReducePrice));
        tv_discount_fee.setText("-" + (UrlUtils.isEmptyString(orderDiscountPrice) ? "¥0.00" : orderDiscountPrice));

        // Unlike the rows above, the amount due has no fallback and is shown exactly as passed.
        tv_pay_price.setText(tvPayPrice);

        // Registered before any payment can start, so that the WeChat result posted later reaches
        // payResult.
        EventBus.getDefault().register(this);


        // With WeChat Pay switched off, the WeChat row and its divider are hidden and Alipay is
        // preselected, so a commit sends "aliPay" without the user picking it.
        if (!Constants.isWxPay) {
            re_pay_wx.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

            payType = 2;
            image_pay_wx.setBackgroundResource(R.mipmap.shopcart_unselected);
            image_pay_alipay.setBackgroundResource(R.mipmap.shopcart_selected);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.li_back:
                // Closes whatever ActivityStack holds on top, which is expected to be this page.
                ActivityStack.getInstance().finishTopActivity();
                break;

            case R.id.re_pay_wx:

                payType = 1;
                image_pay_wx.setBackgroundResource(R.mipmap.shopcart_selected);
                image_pay_alipay.setBackgroundResource(R.mipmap.shopcart_unselected);

                break;
            case R.id.re_pay_alipay:
                // When WeChat Pay is off, Alipay was already selected in onCreate and is the only
                // choice, so there is nothing to change.
                if (Constants.isWxPay) {
                    payType = 2;
                    image_pay_wx.setBackgroundResource(R.mipmap.shopcart_unselected);
                    image_pay_alipay.setBackgroundResource(R.mipmap.shopcart_selected);
                }
                break;
            case R.id.tv_commit_pay:
                // The analytics point is sent before payment, and any exception it throws is
                // swallowed so that commitPayOrder still runs.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("orderId", orderId);
                    PostBuriedDataPoint.postBuriedPoint("orderPay", jsonObject);
                } catch (Exception e) {
                }
                commitPayOrder();
                break;
        }
    }

    private void commitPayOrder() {

        // Shown before the request starts. It is dismissed in onResult, or in the catch block if
        // building the parameters throws a JSONException.
        mDialog = DialogHelper.createLoadingDialog(ShoppingOrderPayActivity.this, "请稍后");
        mDialog.show();
        try {

            // Requests a prepay order for orderNumber on the "user"/"order" route, tagged with the
            // channel chosen in payType.
            ApiManager.getInstance().postThree("getPrepayOrder",
                    "user",
                    "order",
                    RequestJaonUtils.getPrepayOrder(orderNumber,
                            payType == 2 ? "aliPay" : "wxPay"),
                    new BaseSubscriber() {

                        @Override
                        protected void onResult(final JSONObject data) {

                            // The dialog is dismissed before branching, so mDialog is null while
                            // the payment SDK is in front.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                                mDialog = null;
                            }

                            // Only a status of 0 moves on. A missing or non-zero status ends the
                            // flow silently, with the dialog already closed.
                            if (data != null && data.optInt("status", -1) == 0) {
                                if (payType == 2) {
                                    // The Alipay order string is read from the prePayId field of
                                    // the nested "data" object.
                                    final String orderInfo = data.optJSONObject("data").optString("prePayId");

                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // payV2 blocks until the user finishes in Alipay, so
                                            // it runs on its own thread. The true argument lets
                                            // the SDK show its own loading indicator.
                                            PayTask alipay = new PayTask(ShoppingOrderPayActivity.this);
                                            Map<String, String> result = alipay.payV2(orderInfo, true);

                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            // The result map is handed to the main-thread handler
                                            // as an SDK_PAY_FLAG message, and it is parsed there.
                                            handler.sendMessage(msg);
                                        }
                                    };

                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {

                                    // WeChat gets the whole "data" value as a string. Its outcome
                                    // returns later as a PayResultEvent, not through this
                                    // callback.
                                    WechatPay.pay(data.optString("data"));
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
            e.printStackTrace();
        }
    }


    /**
     * An alternative checkout through "orderCheckOut", which also sends orderId. On status 0,
     * Alipay opens ShoppingOrderPayWebViewBase with the returned codeUrl, and WeChat pays with
     * appPayInfo.
     */
    private void payCommit() {

        mDialog = DialogHelper.createLoadingDialog(ShoppingOrderPayActivity.this, "请稍后");
        mDialog.show();
        try {

            ApiManager.getInstance().postThree("orderCheckOut",
                    "user",
                    "order",
                    RequestJaonUtils.orderCheckOut(orderNumber,
                            orderId,
                            payType == 2 ? "aliPay" : "wxPay"),
                    new BaseSubscriber() {

                        @Override
                        protected void onResult(final JSONObject data) {

                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                                mDialog = null;
                            }


                            if (data != null && data.optInt("status", -1) == 0) {


                                if (payType == 2) {
                                    Intent intent = new Intent(ShoppingOrderPayActivity.this,
                                            ShoppingOrderPayWebViewBase.class);
                                    intent.putExtra("orderNumber", orderNumber);
                                    intent.putExtra("casherUrl", data.optJSONObject("data").optString("codeUrl"));
                                    intent.putExtra("orderId", orderId);
                                    startActivity(intent);
                                } else {
                                    WechatPay.pay(data.optJSONObject("data").optString("appPayInfo"));
                                }

                            }


                        }
                    });
        } catch (JSONException e) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * Receives the WeChat result on the main thread. A payResult of 200 means success, and every
     * other value, or a null event, shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent payResultEvent) {

        // A gift order skips polling and shows the success page after 1000 ms. Any other order
        // polls the server for its real status behind a new loading dialog.
        if (payResultEvent != null && payResultEvent.payResult == 200) {

            if (gift == 1) {
                mDialog = DialogHelper.createLoadingDialog(ShoppingOrderPayActivity.this,
                        "正在检查订单状态...");
                mDialog.show();
                handler.sendEmptyMessageDelayed(1000, 1000);
            } else {
                mDialog = DialogHelper.createLoadingDialog(ShoppingOrderPayActivity.this,
                        "正在检查订单状态...");
                mDialog.show();
                getOrderOfPayResult();
            }
        } else if (payResultEvent != null && payResultEvent.payResult == 202) {
            Toast.makeText(ShoppingOrderPayActivity.this,
                    "支付失败", Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(ShoppingOrderPayActivity.this,
                    "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending poll retries (what 0) and the gift success message (what 1000) are removed here.
        handler.removeMessages(0);
        handler.removeMessages(1000);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created on the main thread as a field initialiser, so its messages, including the Alipay
     * result from the worker thread, are handled on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // One step of the retry trace: the first poll fails and schedules message 0, then
                // count goes 0→1, 1→2 and 2→3, with a new poll each time. A fourth failure sees
                // count 3, so four requests are made in total before the dialog closes.
                case 0:
                    if (count < 3) {
                        count++;
                        getOrderOfPayResult();
                    } else {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }
                    break;

                // Closes any loading dialog and then opens the gift success page. On the Alipay
                // path no dialog was created, so the null check skips the dismiss.
                case 1000:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    startActivity(new Intent(ShoppingOrderPayActivity.this,
                            VipBuyGiftSuccessBase.class));
                    break;

                case SDK_PAY_FLAG:

                    // PayResult wraps the map that payV2 returned, and parse() must run before
                    // getResultStatus returns a value.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.parse();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // A gift order paid through Alipay goes straight to the delayed success
                        // message, without a dialog. Other orders poll, as on the WeChat path.
                        if (gift == 1) {
                            handler.sendEmptyMessageDelayed(1000, 1000);
                        } else {
                            mDialog = DialogHelper.createLoadingDialog(ShoppingOrderPayActivity.this,
                                    "正在检查订单状态...");
                            mDialog.show();
                            getOrderOfPayResult();
                        }
                    } else {
                        Toast.makeText(ShoppingOrderPayActivity.this,
                                "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    /**
     * Checks once whether orderNumber is paid. If it is not, the method schedules handler message
     * 0 after Constants.CIRCLESECOND, and the handler calls it again while count is below 3.
     */
    private void getOrderOfPayResult() {

        try {
            ApiManager.getInstance().postThree("getOrderOfPayResult",
                    "user",
                    "order",
                    RequestJaonUtils.getOrderDetail(orderNumber),
                    new BaseSubscriber() {

                        @Override
                        protected void onResult(JSONObject data) {

                            // The outer status shows whether the request succeeded. The inner
                            // data.status shows whether the order is paid, and 0 means paid.
                            if (data.optInt("status", -1) == 0) {

                                if (data.optJSONObject("data").optInt("status", -1) == 0) {

                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }


                                    // The gift flow ends with a single-button popup. Back is
                                    // blocked while it is shown (see onBackPressed).
                                    if (gift == 1) {
                                        DialogHelper.showColoredPopupDialog(ShoppingOrderPayActivity.this,
                                                "已注册成为店主，请下载店主APP登录", "我知道了", null, null,
                                                1, new DialogHelper.ShoppingItemCallback() {
                                                    @Override
                                                    public void onClick(int index) {
                                                        // Index 1 is the popup's only button, so this check
                                                        // is how the popup is left.
                                                        if (index == 1) {//我知道了

                                                            int size = ActivityStack.getInstance().getActivityCount();

                                                            // Finishes activities from the top of ActivityStack's
                                                            // stack until MainActivity is on top, and leaves
                                                            // MainActivity itself open. For example, with Main,
                                                            // A, B and this page, size is 4: the loop finishes
                                                            // this page, B and A, and the fourth pass sees Main
                                                            // and does nothing.
                                                            for (int i = 0; i < size; i++) {
                                                                if (!ActivityStack.getInstance().getTopActivity().getClass().getName().equals(MainActivity.class.getName())) {
                                                                    ActivityStack.getInstance().finishTopActivity();
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                    } else {

                                        // Tells every UpdateTypeVO subscriber to apply type 2 with
                                        // the user's current waitPay number, before the pages
                                        // holding those views are closed.
                                        UpdateTypeVO vo = new UpdateTypeVO();
                                        vo.setType(2);
                                        vo.setNumber(UserInfo.getUser().getWaitPay());
                                        EventBus.getDefault().post(vo);

                                        // Uses the same unwind to MainActivity as the gift branch,
                                        // which also finishes this page. The detail page is then
                                        // opened with paySuccess set to 1.
                                        int size = ActivityStack.getInstance().getActivityCount();

                                        for (int i = 0; i < size; i++) {
                                            if (!ActivityStack.getInstance().getTopActivity().getClass().getName().equals(MainActivity.class.getName())) {
                                                ActivityStack.getInstance().finishTopActivity();
                                            }
                                        }
                                        Intent intent = new Intent(ShoppingOrderPayActivity.this,
                                                GoodsOrderDetailsActivity.class);
                                        intent.putExtra("orderNumber", orderNumber);
                                        intent.putExtra("paySuccess", 1);
                                        startActivity(intent);
                                    }
                                } else {
                                    // The order is not marked paid yet. Another check is scheduled
                                    // until count reaches 3, and after that the dialog is closed
                                    // with no message.
                                    if (count < 3) {
                                        handler.sendEmptyMessageDelayed(0, Constants.CIRCLESECOND);
                                    } else {
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                            mDialog = null;
                                        }
                                    }
                                }
                            } else {
                                // A failed request is retried the same way as an unpaid order.
                                if (count < 3) {
                                    handler.sendEmptyMessageDelayed(0, Constants.CIRCLESECOND);
                                } else {
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // Only an error building the request parameters ends up here. The dialog is closed and
            // no retry is scheduled.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
            e.printStackTrace();
        }
    }
}
