/*
 * Shows one shopping order's details on an Android screen. The order identifiers, buyer and a
 * pay-result flag arrive as intent extras; loadOrderDetail then requests the order from the server
 * and fills the fee, address, time, payment, invoice, remark and goods views from the parsed
 * OrderDetailsVO. The server's status is kept in orderStatus, and onClick uses it to pick what the
 * top banner and bottom button do: check out to a payment web page, confirm receipt or open
 * evaluation. A "paySuccess" extra of 1 pins the screen to awaiting shipment, and a countdown
 * Handler ticks once per second for unpaid orders. Address events arrive through EventBus between
 * onCreate and onDestroy, and onNewIntent reuses the views and adapter that onCreate built.
 */
package com.quavelor.vip.presenter.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.OrderGoodsAdapter;
import com.quavelor.vip.commont.MyReceiptAddressVO;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.commont.beans.post.PostFeeVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.details.OrderDetailsVO;
import com.quavelor.vip.commont.beans.shopping.details.OrderGoodsDetails;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.presenter.my.AddAddressPresenter;
import com.quavelor.vip.presenter.my.EvaluatePresenter;
import com.quavelor.vip.utils.DateUtils;
import com.quavelor.vip.utils.PriceUtils;
import com.quavelor.vip.utils.RequestParams;
import com.quavelor.vip.view.shopping.GoodsOrderDetailsView;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.h;
import com.kymjs.themvp.utils.q;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back, address, copy, top-banner and commit views, and
 * onClick routes each one by view id.
 */
public class GoodsOrderDetailsPresenter extends ActivityPresenter<GoodsOrderDetailsView>
        implements View.OnClickListener {


    /**
     * Made visible only by loadReceiveAddress when the server returns an empty address list, and
     * hidden again once any address exists.
     */
    private LinearLayout addressEmptyLayout;
    private TextView priceText;
    private TextView receiverText;
    private TextView addressText;
    private TextView gailenFeeText;
    private TextView couponFeeText;
    private TextView postFeeText;
    private TextView totalPriceText;
    private TextView titleText;
    /**
     * Receives the "(剩…)" text that countdownHandler writes on every tick.
     */
    private TextView countdownText;
    private TextView orderNumberText;
    private TextView orderTimeText;
    private TextView payTimeText;
    private TextView payTypeText;
    private TextView orderFromText;
    /**
     * Together with payImage, these three views form the top status banner, and every status
     * branch sets all four so they stay consistent.
     */
    private TextView payTextView;
    private TextView arrowView;
    private TextView statusText;

    private ImageView payImage;

    private LinearLayout backLayout;

    private RelativeLayout topLayout;
    private RelativeLayout invoiceLayout;
    private TextView invoiceInfoText;
    private TextView invoiceDetailsText;
    private RelativeLayout remarkLayout;
    private TextView remarkText;

    private RelativeLayout addressLayout;
    private TextView spareText;
    private TextView spareLabel;
    /**
     * Its text, colour, background and padding are rewritten per order status in loadOrderDetail:
     * "确认收货" for status 3 and "评价" for statuses 4 and 5.
     */
    private TextView commitButton;
    private ScrollView scrollView;
    private LinearLayout bottomLayout;
    private RecyclerView goodsList;
    private EditText remarkInput;

    /**
     * Starts at 0, so the price field set in onCreate shows the formatted zero until
     * loadOrderDetail replaces it with the product fee. loadPostFee also adds this value to the
     * first post fee.
     */
    private double goodsTotal = 0;
    /**
     * Holds goodsTotal plus the first returned post fee, so 0 plus "8.00" gives 8.0. Only
     * loadPostFee writes it.
     */
    private double totalWithPost = 0;

    private OrderGoodsAdapter adapter;

    /**
     * Page number and page size are sent as decimal strings, so page 1 with size 10 goes out as
     * "1" and "10". The coupon pair below follows the same rule.
     */
    private int coinPage = 1;
    private int coinPageSize = 10;

    private int couponPage = 1;
    private int couponPageSize = 10;

    /**
     * Deserialized from the "listOrder" extra, and null when that extra is absent.
     */
    private List<ShoppingOrderVO> shoppingOrders;

    private String orderId;
    private String orderNumber;

    private String cartId = null;

    /**
     * The loaded order's server status, a string from "1" to "5". It stays null until a detail
     * response arrives while payStatus is 0 or 2, and onClick does nothing while it is null.
     */
    private String orderStatus;

    /**
     * Holds whichever address was chosen last, set either by loadReceiveAddress or by an EventBus
     * event in initAddress.
     */
    private String addressId;

    /**
     * Shared by checkoutOrder and loadOrderDetail. Each call replaces it with a new dialog, and
     * the response callback dismisses and clears whichever dialog the field holds at that moment.
     */
    private Dialog loadingDialog5;

    private String extraText;

    /**
     * Cleared in onDestroy, so a pending countdown message neither updates the view nor schedules
     * another tick.
     */
    private boolean active = true;
    /**
     * Seconds left to pay, copied from the order detail and decremented by countdownHandler.
     */
    private long remainSeconds = 0;

    private String buyer = "";

    /**
     * Value of the "paySuccess" extra, 0 when absent. 1 pins the screen to awaiting shipment, 2
     * forces the awaiting-payment look, and 0 lets the server status decide.
     */
    private int payStatus = 0;

    /**
     * The last parsed detail response. openEvaluate builds its item list from it, and it can only
     * be reached after orderStatus has been read from this same object.
     */
    private OrderDetailsVO orderDetails;

    /**
     * Runs when an already created activity receives a new launching intent. It re-reads the same
     * extras as onCreate, resets the two discount fields and reloads, so the screen shows the new
     * order.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderId = intent.getStringExtra("orderId");
        orderNumber = intent.getStringExtra("orderNumber");
        cartId = intent.getStringExtra("cartId");
        buyer = intent.getStringExtra("buyer");
        // The adapter already exists here because onNewIntent is only delivered to an activity
        // that has passed onCreate.
        adapter.setBuyer(buyer);
        payStatus = intent.getIntExtra("paySuccess", 0);
        shoppingOrders = (List<ShoppingOrderVO>) intent.getSerializableExtra("listOrder");
        // The discounts are reset to "0.00" before reloading, so the previous order's amounts
        // don't linger while the request is in flight.
        couponFeeText.setText(String.format(this.getString(R.string.price), "0.00"));
        gailenFeeText.setText(String.format(this.getString(R.string.price), "0.00"));
        loadOrderDetail();
        // The pay flag is applied at once so the banner is right before the response arrives. For
        // flag 1, loadOrderDetail applies the same state again; for flag 2, the server status then
        // takes over.
        if (payStatus == 1) {
            payImage.setVisibility(View.GONE);
            statusText.setText("待发货");
            arrowView.setVisibility(View.GONE);
            payTextView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }else if(payStatus==2){
            payImage.setVisibility(View.VISIBLE);
            statusText.setText("待付款");
            arrowView.setVisibility(View.VISIBLE);
            payTextView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected Class<GoodsOrderDetailsView> getDelegateClass() {
        return GoodsOrderDetailsView.class;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets initAddress receive address events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        backLayout = viewDelegate.b(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);

        titleText = viewDelegate.b(R.id.title_bar_title);
        titleText.setText("订单详情");
        // These are the same extras onNewIntent reads. orderNumber is the value the detail,
        // checkout and confirm requests send.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderNumber = intent.getStringExtra("orderNumber");
        cartId = intent.getStringExtra("cartId");
        buyer = intent.getStringExtra("buyer");
        payStatus = intent.getIntExtra("paySuccess", 0);
        shoppingOrders = (List<ShoppingOrderVO>) intent.getSerializableExtra("listOrder");

        addressEmptyLayout = viewDelegate.b(R.id.li_in_address);
        priceText = viewDelegate.b(R.id.tv_price);
        receiverText = viewDelegate.b(R.id.tv_address_name);
        backLayout = viewDelegate.b(R.id.li_back);
        postFeeText = viewDelegate.b(R.id.tv_post_fee);
        addressText = viewDelegate.b(R.id.tv_address);
        gailenFeeText = viewDelegate.b(R.id.tv_gailen_fee);
        couponFeeText = viewDelegate.b(R.id.tv_coupon_fee);
        totalPriceText = viewDelegate.b(R.id.tv_all_price_one);
        addressLayout = viewDelegate.b(R.id.re_in_had_address);
        remarkInput = viewDelegate.b(R.id.et_beizhu);
        countdownText = viewDelegate.b(R.id.tv_remain_time);
        orderNumberText = viewDelegate.b(R.id.tv_order_no);
        orderTimeText = viewDelegate.b(R.id.tv_order_time);
        payTimeText = viewDelegate.b(R.id.tv_order_pay_time);
        payTypeText = viewDelegate.b(R.id.tv_order_pay_type);
        orderFromText = viewDelegate.b(R.id.tv_order_from);
        payTextView = viewDelegate.b(R.id.tv_pay_text);
        arrowView = viewDelegate.b(R.id.tv_arrow);
        statusText = viewDelegate.b(R.id.tv_top_change);
        payImage = viewDelegate.b(R.id.image_pay);
        topLayout = viewDelegate.b(R.id.re_top);
        bottomLayout = viewDelegate.b(R.id.li_bottom);
        scrollView = viewDelegate.b(R.id.scroll_view);

        commitButton = viewDelegate.b(R.id.tv_commit_order);
        invoiceLayout = viewDelegate.b(R.id.re_invoice);
        invoiceInfoText = viewDelegate.b(R.id.tv_invoice_info);
        invoiceDetailsText = viewDelegate.b(R.id.tv_invoice_details);
        remarkLayout = viewDelegate.b(R.id.re_remark);
        remarkText = viewDelegate.b(R.id.tv_remark);

        goodsList = viewDelegate.b(R.id.swipe_target);
        // Vertical scrolling is turned off in the list's layout manager, so the RecyclerView
        // doesn't scroll by itself and the enclosing ScrollView moves the goods together with the
        // rest of the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        goodsList.setLayoutManager(layoutManager);

        adapter = new OrderGoodsAdapter(this);
        goodsList.setAdapter(adapter);
        // The buyer goes to the adapter before any goods are set, so rows are bound with it from
        // the start.
        adapter.setBuyer(buyer);

        priceText.setText(String.format(this.getString(R.string.price), PriceUtils.format(goodsTotal)));

        //初始化抵金券金额
        couponFeeText.setText(String.format(this.getString(R.string.price), "0.00"));

        //初始化盖伦币金额
        gailenFeeText.setText(String.format(this.getString(R.string.price), "0.00"));

        // Must come after every view lookup and the adapter setup, because the response callback
        // writes into these fields.
        loadOrderDetail();

        // The same pay-flag handling as in onNewIntent. When the flag is absent (0) nothing
        // changes here, and the server status decides once it loads.
        if (payStatus == 1) {
            payImage.setVisibility(View.GONE);
            statusText.setText("待发货");
            arrowView.setVisibility(View.GONE);
            payTextView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else if (payStatus == 2) {
            payImage.setVisibility(View.VISIBLE);
            statusText.setText("待付款");
            arrowView.setVisibility(View.VISIBLE);
            payTextView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The three ids passed here together with this presenter are among those that onClick handles;
     * the back view gets its listener directly in onCreate.
     */
    @Override
    protected void c() {
        super.c();
        this.viewDelegate.a(this, R.id.tv_commit_order);
        this.viewDelegate.a(this, R.id.re_top);
        this.viewDelegate.a(this, R.id.tv_copy);
    }


    @Override
    public void onClick(View v) {
        // The top banner and the commit button trigger the same action, chosen by the server
        // status: "1" checks out, "3" confirms receipt, "4" opens evaluation, and "2" or any other
        // value does nothing.
        switch (v.getId()) {
            case R.id.re_top:
            case R.id.tv_commit_order:
                // A just-paid order (payStatus 1) ignores these taps, whatever orderStatus holds.
                if (payStatus != 1) {
                    if (orderStatus != null) {
                        switch (orderStatus) {
                            case "1":
                                checkoutOrder();
                                break;
                            case "2":
                                break;
                            case "3":
                                confirmReceipt();
                                break;
                            case "4":
                                openEvaluate();
                                break;
                        }
                    }
                }
                break;
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            // Opens the address screen with "changeAddress" set to 1.
            case R.id.li_in_address:
                Intent intent = new Intent(this, AddAddressPresenter.class);
                intent.putExtra("changeAddress", 1);
                startActivity(intent);
                break;
            case R.id.tv_copy:
                com.kymjs.themvp.utils.c.a(this, orderNumberText.getText().toString(), null);
                break;
        }
    }


    /**
     * Asks the server to check out the order. On status 0 it opens
     * ShoppingOrderPayWebViewPresenter with the cashier URL from the response data, plus the order
     * number and id; any other status only closes the progress dialog.
     */
    private void checkoutOrder() {
        loadingDialog5 = h.a(this, "请稍后");
        loadingDialog5.show();
        try {
            ApiClient.getInstance().request("orderCheckOut", "user", "order", RequestParams.checkOutParams(orderNumber, orderId), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                        loadingDialog5.dismiss();
                        loadingDialog5 = null;
                    }
                    // A missing "status" defaults to -1 and counts as a failure.
                    if (response != null && response.optInt("status", -1) == 0) {
                        Intent intent = new Intent(GoodsOrderDetailsPresenter.this, ShoppingOrderPayWebViewPresenter.class);
                        intent.putExtra("orderNumber", orderNumber);
                        intent.putExtra("casherUrl", response.optJSONObject("data").optString("casherUrl"));
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException e) {
            if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                loadingDialog5.dismiss();
                loadingDialog5 = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends the order number to confirm receipt. On status 0 it shows a toast and hides the bottom
     * bar so the button can't be pressed again; no progress dialog is used for this request.
     */
    private void confirmReceipt() {
        try {
            ApiClient.getInstance().request("confirmOrder", "user", "order", RequestParams.orderNumberParams(orderNumber), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    if (response != null && response.optInt("status", -1) == 0) {
                        Toast.makeText(GoodsOrderDetailsPresenter.this, "已确认收货", Toast.LENGTH_SHORT).show();
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each product of the loaded order into an OrderShoppingList holding the item id,
     * product id, image, name, count, spec and price. It then passes that list and the order id to
     * EvaluatePresenter.
     */
    private void openEvaluate() {
        Intent intent = new Intent(GoodsOrderDetailsPresenter.this, EvaluatePresenter.class);
        intent.putExtra("orderId", orderId);
        List<OrderShoppingList> evaluateOrders = new ArrayList<>();
        for (OrderGoodsDetails item : orderDetails.getProductList()) {
            OrderShoppingList evaluateOrder = new OrderShoppingList();
            evaluateOrder.setItemId(item.getOrderItemId());
            evaluateOrder.setProductId(item.getProductId());
            evaluateOrder.setProductImage(item.getPicUrl());
            evaluateOrder.setProductName(item.getName());
            evaluateOrder.setProductNumber(item.getNumber());
            evaluateOrder.setSpecInfo(item.getSpecInfo());
            evaluateOrder.setProductPrice(item.getPrice());
            evaluateOrders.add(evaluateOrder);
        }
        // The cast picks the Serializable overload of putExtra; ArrayList implements Serializable.
        intent.putExtra("list", (Serializable) evaluateOrders);
        startActivity(intent);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {

        // In the callback it shows the page, toggles the invoice row and applies the status: the
        // server status when payStatus is 0 or 2, or a fixed awaiting-shipment state when it is 1.
        // It then fills the money, address, time, payment and goods fields; any response status
        // other than 0 only closes the dialog.
        loadingDialog5 = h.a(this, (String) null);
        loadingDialog5.show();
        try {
            ApiClient.getInstance().request("getOrderDetail", "user", "order", RequestParams.orderNumberParams(orderNumber), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                        loadingDialog5.dismiss();
                        loadingDialog5 = null;
                    }
                    if (response != null && response.optInt("status", -1) == 0) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        // Gson returns null for an empty input, so a response without a "data" key
                        // yields null here, which the checks below handle.
                        orderDetails = gson.fromJson(response.optString("data"), OrderDetailsVO.class);
                        if (orderDetails != null) {
                            scrollView.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            // The invoice row appears only for a non-empty company name, with the
                            // invoice content's friendly type shown beneath it.
                            if (orderDetails.getCompanyName() == null || orderDetails.getCompanyName().equals("")) {
                                invoiceLayout.setVisibility(View.GONE);
                            } else {
                                invoiceLayout.setVisibility(View.VISIBLE);
                                invoiceInfoText.setText(orderDetails.getCompanyName());
                                invoiceDetailsText.setText(orderDetails.getInvoiceContent().getFriendlyType());
                            }
                            // The server status is stored only when there is no pay flag or the
                            // flag is 2. With flag 1, orderStatus keeps its previous value and
                            // onClick still ignores taps.
                            if (payStatus == 0 || payStatus == 2) {
                                orderStatus = orderDetails.getOrderStatus();
                                adapter.setOrderStatus(orderStatus);
                                adapter.setIsGift(orderDetails.getIsGift());
                                switch (orderDetails.getOrderStatus()) {
                                    case "1"://待付款
                                        // The countdown starts only for a positive remaining time.
                                        // Removing pending messages first stops a reload from
                                        // running two one-second chains at once, which would
                                        // decrement twice per second.
                                        if (orderDetails.getRemainSecond() > 0) {
                                            remainSeconds = orderDetails.getRemainSecond();
                                            countdownHandler.removeMessages(0);
                                            countdownHandler.sendEmptyMessage(0);
                                        }
                                        break;
                                    case "2"://待发货
                                        payImage.setVisibility(View.GONE);
                                        statusText.setText("待发货");
                                        arrowView.setVisibility(View.GONE);
                                        payTextView.setVisibility(View.GONE);
                                        bottomLayout.setVisibility(View.GONE);
                                        break;
                                    case "3"://待收货
                                        payImage.setVisibility(View.GONE);
                                        statusText.setText("待收货");
                                        arrowView.setVisibility(View.GONE);
                                        payTextView.setVisibility(View.GONE);
                                        // For awaiting receipt the bottom bar stays visible, and
                                        // the button becomes the confirm-receipt action handled by
                                        // confirmReceipt.
                                        commitButton.setText("确认收货");
                                        commitButton.setTextColor(getResources().getColor(R.color.red_ec3c4c));
                                        commitButton.setBackgroundResource(R.drawable.bt_login_background);
                                        commitButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5),
                                                getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                                        break;
                                    case "4"://待评价
                                        payImage.setVisibility(View.GONE);
                                        statusText.setText("待评价");
                                        arrowView.setVisibility(View.GONE);
                                        payTextView.setVisibility(View.GONE);
                                        commitButton.setText("评价");
                                        commitButton.setTextColor(getResources().getColor(R.color.red_ec3c4c));
                                        commitButton.setBackgroundResource(R.drawable.bt_login_background);
                                        commitButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5),
                                                getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                                        break;
                                    case "5"://已取消
                                        payImage.setVisibility(View.GONE);
                                        statusText.setText("已取消");
                                        arrowView.setVisibility(View.GONE);
                                        payTextView.setVisibility(View.GONE);
                                        // A cancelled order also gets the evaluate styling, but
                                        // its bottom bar is hidden, and onClick has no branch for
                                        // "5".
                                        commitButton.setText("评价");
                                        commitButton.setTextColor(getResources().getColor(R.color.red_ec3c4c));
                                        bottomLayout.setVisibility(View.GONE);
                                        commitButton.setBackgroundResource(R.drawable.bt_login_background);
                                        commitButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5),
                                                getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                                        break;
                                }
                            } else if (payStatus == 1) {
                                payImage.setVisibility(View.GONE);
                                statusText.setText("待发货");
                                arrowView.setVisibility(View.GONE);
                                payTextView.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            }
                        }
                        // A null parse result stops here and leaves every field below untouched.
                        if (orderDetails == null) {
                            return;
                        }
                        // Only a non-empty remark makes the row visible and sets its text.
                        if (orderDetails.getRemark() != null && !orderDetails.getRemark().equals("")) {
                            remarkLayout.setVisibility(View.VISIBLE);
                            remarkText.setText(orderDetails.getRemark());
                        }
                        // Null and empty fee strings both display as "0.00". Any other value goes
                        // into the price pattern unchanged, so "12.50" shows as 12.50.
                        if (orderDetails.getPostFee() != null) {
                            postFeeText.setText(String.format(getString(R.string.price), orderDetails.getPostFee().equals("") ? "0.00" : orderDetails.getPostFee()));
                        } else{
                            postFeeText.setText(String.format(getString(R.string.price), "0.00"));
                        }
                        // Without a product fee, the price field keeps its earlier value, the
                        // formatted goodsTotal from onCreate.
                        if(orderDetails.getProductFee() != null){
                            priceText.setText(String.format(getString(R.string.price), orderDetails.getProductFee().equals("") ? "0.00" : orderDetails.getProductFee()));
                        }
                        if (orderDetails.getUseOffer() != null) {
                            couponFeeText.setText(String.format(getString(R.string.price), orderDetails.getUseOffer().equals("") ? "0.00" : orderDetails.getUseOffer()));
                        } else {
                            couponFeeText.setText(String.format(getString(R.string.price), "0.00"));
                        }

                        if (orderDetails.getUseCoin() != null) {
                            gailenFeeText.setText(String.format(getString(R.string.price), orderDetails.getUseCoin().equals("") ? "0.00" : orderDetails.getUseCoin()));
                        } else {
                            gailenFeeText.setText(String.format(getString(R.string.price), "0.00"));
                        }
                        receiverText.setText(orderDetails.getReceiveName() + " " + orderDetails.getReceivePhone());
                        addressText.setText(orderDetails.getReceiveAddress());
                        totalPriceText.setText(String.format(getString(R.string.price), orderDetails.getTotalFeePay()));
                        orderNumberText.setText(orderDetails.getOrderNumber());
                        // Creation and pay times use the pattern yyyy-MM-dd HH:mm:ss, and a null
                        // pay time leaves its field empty.
                        orderTimeText.setText(DateUtils.format(orderDetails.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                        if (orderDetails.getPayMethod() != null) {
                            // Methods "1" and "2" map to the two payment labels. Any other value,
                            // or null, leaves the field blank.
                            if (orderDetails.getPayMethod().equals("1")) {
                                payTypeText.setText("微信支付");
                            } else if (orderDetails.getPayMethod().equals("2")) {
                                payTypeText.setText("支付宝支付");
                            } else {
                                payTypeText.setText("");
                            }
                        } else {
                            payTypeText.setText("");
                        }
                        orderFromText.setText(orderDetails.getPlatform());
                        if (orderDetails.getPayTime() != null) {
                            payTimeText.setText(DateUtils.format(orderDetails.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            payTimeText.setText("");
                        }
                        // The goods list is replaced only when the product list is non-empty, and
                        // the adapter receives the order number first.
                        if (orderDetails.getProductList() != null && orderDetails.getProductList().size() > 0) {
                            adapter.setOrderNumber(orderDetails.getOrderNumber());
                            adapter.setList(orderDetails.getProductList());
                        }
                    }
                }
            });
        } catch (JSONException e) {
            if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                loadingDialog5.dismiss();
                loadingDialog5 = null;
            }
            e.printStackTrace();
        }
    }


    //地址列表
    private void loadReceiveAddress() {
        // Fetches the user's addresses. An empty list shows the empty-address layout; otherwise it
        // shows the first address whose id equals the "addressId" extra, or, without that extra,
        // the first address marked default "1". The filled layout is shown even if nothing
        // matched.
        try {
            ApiClient.getInstance().request("getReceiveAddress", "user", "addressInfo", RequestParams.emptyParams(), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    if (response != null && response.optInt("status", -1) == 0) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        Type listType = new com.google.gson.reflect.TypeToken<LinkedList<MyReceiptAddressVO>>() {
                        }.getType();
                        List<MyReceiptAddressVO> data = gson.fromJson(response.optString("data"), listType);
                        if (data != null) {
                            if (data.size() == 0) {
                                addressEmptyLayout.setVisibility(View.VISIBLE);
                                addressLayout.setVisibility(View.GONE);
                            } else {
                                for (MyReceiptAddressVO address : data) {
                                    // A present addressId extra wins over the default flag, and
                                    // the loop stops at the first match.
                                    if (getIntent().getStringExtra("addressId") != null) {
                                        if (getIntent().getStringExtra("addressId").equals(address.getAddressId())) {
                                            receiverText.setText(address.getReceiveName() + " " + address.getReceivePhone());
                                            addressText.setText(address.getProvince() + address.getCity() + address.getRegion() + address.getStreet());
                                            addressId = address.getAddressId();
                                            break;
                                        }
                                    } else {
                                        if (address.getDefaultAddress().equals("1")) {
                                            receiverText.setText(address.getReceiveName() + " " + address.getReceivePhone());
                                            addressText.setText(address.getProvince() + address.getCity() + address.getRegion() + address.getStreet());
                                            addressId = address.getAddressId();
                                            break;
                                        }
                                    }

                                }
                                addressLayout.setVisibility(View.VISIBLE);
                                addressEmptyLayout.setVisibility(View.GONE);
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
     * Requests the post fee for this order and address. An empty result shows "0.00" postage and
     * puts the price field's text into the total; a non-empty result shows the first entry's fee
     * and stores goodsTotal plus that fee in totalWithPost.
     */
    private void loadPostFee(String addressId) {
        try {
            ApiClient.getInstance().request("getPostFee", "user", "order", RequestParams.postFeeParams(orderId, addressId), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    if (response != null && response.optInt("status", -1) == 0) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        Type listType = new com.google.gson.reflect.TypeToken<LinkedList<PostFeeVO>>() {
                        }.getType();
                        List<PostFeeVO> data = gson.fromJson(response.optString("data"), listType);
                        if (data != null) {
                            if (data.size() == 0) {
                                postFeeText.setText(String.format(GoodsOrderDetailsPresenter.this.getString(R.string.price), "0.00"));
                                //计算最终金额
                                totalPriceText.setText(String.format(GoodsOrderDetailsPresenter.this.getString(R.string.price), priceText.getText().toString()));

                            } else {
                                postFeeText.setText(String.format(GoodsOrderDetailsPresenter.this.getString(R.string.price), data.get(0).getFee()));
                                // For example, goodsTotal 25.0 and fee "6" give 31.0.
                                // Double.valueOf parses the fee string and throws
                                // NumberFormatException for non-numeric text.
                                double totalWithPost = Double.valueOf(goodsTotal) + Double.valueOf(data.get(0).getFee());
                                GoodsOrderDetailsPresenter.this.totalWithPost = totalWithPost;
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
     * Each message with code 0 shows the remaining time and posts another one 1000 ms later. A
     * remainSeconds of 3 therefore shows 3, 2 and 1 over about three seconds, then "(剩0)", and the
     * chain ends; messages with other codes are ignored.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (active && msg.what == 0) {
                if (remainSeconds > 0) {
                    countdownText.setText("(剩" + q.a(remainSeconds) + ")");
                    remainSeconds--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    countdownText.setText("(剩0)");
                }
            }
        }
    };

    /**
     * Unregistering matches the registration in onCreate, and clearing active ends the countdown
     * at its next tick.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        active = false;
    }

    /**
     * Requests the coupon page given by couponPage and couponPageSize, with "1" as the first
     * parameter.
     */
    private void loadCoupons() {
        try {
            ApiClient.getInstance().request("getCoupon", "user", "offer", RequestParams.couponParams("1", "" + couponPage, "" + couponPageSize), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the coin page given by coinPage and coinPageSize, with "1" as the first parameter.
     */
    private void loadQuavelorCoins() {
        try {
            ApiClient.getInstance().request("getQuavelorCoin", "user", "virtualCoin", RequestParams.coinParams("1", "" + coinPage, "" + coinPageSize), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for each MyReceiptAddressVO posted to the default EventBus while
     * this presenter is registered. It shows the receiver, joins province, city, region and street
     * without separators, and records the address id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initAddress(MyReceiptAddressVO addressVO) {
        receiverText.setText(addressVO.getReceiveName() + " " + addressVO.getReceivePhone());
        addressText.setText(addressVO.getProvince() + addressVO.getCity() + addressVO.getRegion() + addressVO.getStreet());
        addressId = addressVO.getAddressId();
    }

}
