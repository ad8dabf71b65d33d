/*
 * Shows the details of one shopping order and lets the user act on it according to its state.
 * onCreate reads the launch extras, binds the views and calls getOrderDetail. That request's
 * callback keeps the parsed OrderDetailsVO, copies its order status into payStauts, fills the fee
 * and address labels, starts the payment countdown on the Handler and, for deposit products, draws
 * the two-stage timeline through setEarnest. Clicks on the top bar or the bottom button are routed
 * by payStauts to payment, receipt confirmation or evaluation, so they only act after a detail
 * response has arrived. EventBus delivers address beans to initAddress, onNewIntent reloads the
 * page with new extras, and onDestroy unregisters and stops the countdown through the isOne flag.
 */
package com.quavelor.vip.ui.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.RecyclerOrderDetailsAdapter;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.commont.beans.post.PostFeeVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.details.OrderDetailsVO;
import com.quavelor.vip.commont.beans.shopping.details.OrderGoodsDetails;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.my.AddAddressBase;
import com.quavelor.vip.ui.my.CheckLogisticsBase;
import com.quavelor.vip.ui.my.CheckLogisticsSplitBase;
import com.quavelor.vip.ui.my.EvaluateBase;
import com.quavelor.vip.utils.DateUtils;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.GoodsOrderDetailsView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.dialog.CacheDirUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOrderDetailsActivity extends BaseActivity<GoodsOrderDetailsView> implements View.OnClickListener {
    private TextView tv_order_no;
    private TextView tv_order_pay_type;
    private TextView tv_order_from;
    private TextView tv_order_time;
    private TextView tv_order_pay_time;
    private TextView tv_price;
    private TextView tv_coupon_fee;
    private TextView tv_discount_fee;
    private TextView tv_gailen_fee;
    private TextView tv_all_price_one;
    private TextView tv_post_fee;
    private TextView tv_reduce_fee;
    private TextView tv_commit_order;
    private TextView tv_remain_time;
    private LinearLayout li_back;
    private TextView title_bar_title;

    private RecyclerOrderDetailsAdapter mAdapter;

    private RecyclerView recyclerView;

    /**
     * Product amount shown in tv_price before the detail arrives; it starts at 0.00 and getPostFee
     * adds the first postage fee to it.
     */
    private double price = 0.00;

    /**
     * Sum of price and postage written by the getPostFee callback; the value is stored, not
     * displayed.
     */
    private double allPrice = 0.00;

    /**
     * Page number and page size for the coin and coupon requests; they are sent as strings, so 1
     * and 10 become "1" and "10".
     */
    private int quavelor_page = 1;
    private int quavelor_size = 10;
    private int coupon_page = 1;
    private int coupon_size = 10;

    private String orderId;

    private String orderNumber;
    /**
     * Read from the launch or new intent and held, together with shoppingOrderVOs, alongside the
     * order identifiers.
     */
    private String cartId=null;

    private List<ShoppingOrderVO> shoppingOrderVOs;

    /**
     * Address id last chosen, set either by initAddress from an EventBus event or by getAddress
     * from the address list.
     */
    private String addressId;

    private String expressId;

    private LinearLayout li_in_address;
    private RelativeLayout re_in_had_address, re_invoice, re_mark;

    /**
     * Stays true until onDestroy sets it to false; the countdown handler checks it first, so a
     * delayed tick that arrives after destruction ends the chain instead of writing to a destroyed
     * screen.
     */
    private boolean isOne = true;

    /**
     * Seconds left to pay, taken from getRemainSecond and lowered by one on each handler tick.
     */
    private long remain = 0;

    /**
     * Buyer value from the intent, handed to the adapter in onCreate before any product list is
     * set.
     */
    private String buyer = "";

    /**
     * Payment flag from the launch intent: 1 makes the page show the awaiting-shipment header
     * without reading the server status and makes the pay button ignore clicks; 0 or 2 let the
     * server status drive the page.
     */
    private int paySuccess = 0;

    /**
     * Copy of the server order status, set only when paySuccess is 0 or 2; while it is null,
     * clicks on the top bar and bottom button do nothing.
     */
    private String payStauts;

    private RelativeLayout re_top;
    private LinearLayout li_bottom;

    private TextView tv_pay_text, tv_arrow;
    private ImageView image_pay;

    private TextView tv_top_change;
    private TextView tv_relate_shopping;

    /**
     * Reduction and discount amounts as strings; an empty or null server value is replaced by
     * "0.00" both in getOrderDetail and in payCommit before formatting.
     */
    private String reduce_fee = "0.00";
    private String discount_fee = "0.00";

    private TextView tv_gailen;

    private TextView tv_coupon;

    private EditText et_beizhu;

    private TextView tv_relate_logic;

    private TextView tv_invoice_info, tv_invoice_details, tv_mark;

    private TextView tv_send;

    private TextView tv_pre_one;
    private TextView tv_pre_two;
    private TextView tv_pre_three;
    private TextView tv_pre_four;
    private TextView tv_pre_five;

    private View view_pre_one;
    private View re_pre_three;
    private View re_pre_four;
    private View re_pre_five;
    private View re_pre_six;
    private View view_earnest;

    private ImageView img_pre_one;
    private ImageView img_pre_two;
    private ImageView img_pre_three;
    private ImageView img_pre_four;

    private View re_pre_one;
    private View re_pre_two;

    private ScrollView scroll_view;

    /**
     * Last parsed detail response; null until a request succeeds, and payCommit, evaluate and the
     * logistics click read from it.
     */
    private OrderDetailsVO orderDetailsVO;

    /**
     * Loading dialog of the latest detail request, cleared by that request's callback or by a
     * request-building failure.
     */
    private Dialog mDialog;

    private ImageView image_address_bc;

    /**
     * Payment countdown. Each message shows the formatted remaining time, lowers remain by one and
     * posts message 0 again after 1000 ms, so with remain = 3 the label shows 3, 2 and 1 seconds
     * over three ticks, then "(剩0)", and the chain stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After onDestroy the flag is false and the message is dropped without scheduling
            // another, which ends the loop.
            if (!isOne) {
                return;
            }
            switch (msg.what) {
                case 0: {

                    // A positive value is displayed before it is decremented, so the last
                    // formatted value shown is 1 and the zero text appears on the following tick.
                    if (remain > 0) {
                        tv_remain_time.setText("(剩" + CacheDirUtil.formatRemainTime(remain) + ")");
                        remain = remain - 1;

                        // Rescheduling only happens in this branch, so reaching zero or below
                        // stops the ticks without removing any message.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        tv_remain_time.setText("(剩" + 0 + ")");
                    }

                    break;
                }

                // Message 1 does the same work as message 0 and continues the countdown by posting
                // message 0, so later ticks always arrive as message 0.
                case 1: {
                    if (remain > 0) {
                        tv_remain_time.setText("(剩" + CacheDirUtil.formatRemainTime(remain) + ")");
                        remain = remain - 1;

                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        tv_remain_time.setText("(剩" + 0 + ")");
                    }
                    break;
                }
            }
        }
    };
    private TextView tv_address;
    private TextView tv_address_name;

    /**
     * Only these ids send clicks to onClick. li_back gets its listener in onCreate.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The bottom button and the top bar (re_top) share one branch in onClick that acts
        // according to payStauts.
        viewDelegate.setOnClickListener(this, R.id.tv_commit_order);

        viewDelegate.setOnClickListener(this, R.id.li_in_address);

        viewDelegate.setOnClickListener(this, R.id.re_top);

        viewDelegate.setOnClickListener(this, R.id.tv_copy);

        //      查看物流
        viewDelegate.setOnClickListener(this, R.id.tv_relate_logic);

        viewDelegate.setOnClickListener(this, R.id.tv_relate_shopping);
    }

    @Override
    protected Class<GoodsOrderDetailsView> getDelegateClass() {
        return GoodsOrderDetailsView.class;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration here must be matched by the unregister in onDestroy; initAddress receives
        // events only while the screen is registered.
        EventBus.getDefault().register(this);

        li_back = (LinearLayout) viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        li_back.setOnClickListener(this);
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("订单详情");

        // orderNumber is the key of the detail and confirm-receipt requests, while orderId is what
        // the payment, logistics, evaluation and postage calls receive.
        orderId = getIntent().getStringExtra("orderId");
        orderNumber = getIntent().getStringExtra("orderNumber");
        cartId=getIntent().getStringExtra("cartId");
        buyer = getIntent().getStringExtra("buyer");
        // Only the launch intent sets paySuccess; onNewIntent leaves it unchanged.
        paySuccess = getIntent().getIntExtra("paySuccess", 0);
        // The list arrives as a Serializable extra and is cast without a check, so a wrong type
        // would only fail when an element is used.
        shoppingOrderVOs = (List<ShoppingOrderVO>) getIntent().getSerializableExtra("listOrder");
        li_in_address = (LinearLayout) viewDelegate.get(R.id.li_in_address);
        image_address_bc = (ImageView) viewDelegate.get(R.id.image_address_bc);
        tv_price = (TextView) viewDelegate.get(R.id.tv_price);
        tv_address_name = (TextView) viewDelegate.get(R.id.tv_address_name);
        // Fetches the same view as the earlier li_back lookup, so its listener and visibility
        // remain set.
        li_back = (LinearLayout) viewDelegate.get(R.id.li_back);
        tv_post_fee = (TextView) viewDelegate.get(R.id.tv_post_fee);
        tv_address = (TextView) viewDelegate.get(R.id.tv_address);
        tv_relate_shopping = (TextView) viewDelegate.get(R.id.tv_relate_shopping);
        tv_relate_logic = (TextView) viewDelegate.get(R.id.tv_relate_logic);
        tv_gailen_fee = (TextView) viewDelegate.get(R.id.tv_gailen_fee);
        tv_coupon_fee = (TextView) viewDelegate.get(R.id.tv_coupon_fee);
        tv_discount_fee = (TextView) viewDelegate.get(R.id.tv_discount_fee);
        tv_reduce_fee = (TextView) viewDelegate.get(R.id.tv_reduce_fee);
        tv_all_price_one = (TextView) viewDelegate.get(R.id.tv_all_price_one);
        re_in_had_address = (RelativeLayout) viewDelegate.get(R.id.re_in_had_address);
        et_beizhu = (EditText) viewDelegate.get(R.id.et_beizhu);
        tv_remain_time = (TextView) viewDelegate.get(R.id.tv_remain_time);
        tv_order_no = (TextView) viewDelegate.get(R.id.tv_order_no);
        tv_order_time = (TextView) viewDelegate.get(R.id.tv_order_time);
        tv_order_pay_time = (TextView) viewDelegate.get(R.id.tv_order_pay_time);
        tv_order_pay_type = (TextView) viewDelegate.get(R.id.tv_order_pay_type);
        tv_order_from = (TextView) viewDelegate.get(R.id.tv_order_from);
        tv_pay_text = (TextView) viewDelegate.get(R.id.tv_pay_text);
        tv_arrow = (TextView) viewDelegate.get(R.id.tv_arrow);
        tv_top_change = (TextView) viewDelegate.get(R.id.tv_top_change);
        image_pay = (ImageView) viewDelegate.get(R.id.image_pay);

        re_top = (RelativeLayout) viewDelegate.get(R.id.re_top);
        li_bottom = (LinearLayout) viewDelegate.get(R.id.li_bottom);
        scroll_view = (ScrollView) viewDelegate.get(R.id.scroll_view);

        tv_commit_order = (TextView) viewDelegate.get(R.id.tv_commit_order);

        re_invoice = (RelativeLayout) viewDelegate.get(R.id.re_invoice);
        tv_invoice_info = (TextView) viewDelegate.get(R.id.tv_invoice_info);
        tv_invoice_details = (TextView) viewDelegate.get(R.id.tv_invoice_details);

        re_mark = (RelativeLayout) viewDelegate.get(R.id.re_remark);
        tv_mark = (TextView) viewDelegate.get(R.id.tv_remark);

        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);

        // Vertical scrolling is disabled so the product list lays out at full height and scrolls
        // with the outer ScrollView instead of inside it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecyclerOrderDetailsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The adapter gets the buyer before any product list, so rows bound later already see it.
        mAdapter.setBuyer(buyer);
        // Placeholder amounts shown until the detail response replaces them; price is still 0.00
        // here.
        tv_price.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(price)));
        tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
        tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));

        // Runs only after every view field is bound, because the request's callback writes to
        // almost all of them.
        getOrderDetail();
    }

    @Override
    public void onClick(View v) {
        // Each case reads state filled by getOrderDetail, so clicks that arrive before the
        // response either do nothing or need orderDetailsVO to be present.
        switch (v.getId()) {
            case R.id.li_back: {
                // Finishes whatever activity is on top of the ActivityStack, which is this screen
                // while it is in the foreground.
                ActivityStack.getInstance().finishTopActivity();
                break;
            }

            case R.id.li_in_address: {
                Intent intent = new Intent(this, AddAddressBase.class);
                // The extra asks the address screen for change mode; initAddress handles any
                // MyReceiptAddressBean that is posted on the bus while this screen is registered.
                intent.putExtra("changeAddress", 1);
                startActivity(intent);
                break;
            }


            case R.id.re_top:
            case R.id.tv_commit_order: {
                // After a successful payment the buttons are inert even though the status text
                // still reads awaiting shipment.
                if (paySuccess == 1) {
                    break;
                }
                if (payStauts == null)
                    break;
                switch (payStauts) {
                    // Status "1" opens payment, "3" sends the confirm-receipt request through
                    // checkLogist, "4" opens evaluation, and "2", "5" or any other value does
                    // nothing.
                    case "1": {
//                        待付款
                        payCommit();
                        break;
                    }

                    case "2": {
//                        待发货
                        break;
                    }

                    case "3": {
//                        待收货
                        checkLogist();
                        break;
                    }

                    case "4": {
//                        待评价
                        evaluate();
                        break;
                    }
                    case "5": {
//                        已取消
                        break;
                    }
                }

                break;
            }

            case R.id.tv_copy: {
                // Copies the text currently in the order-number label, which is empty until the
                // detail response fills it.
                LinkShareHelper.copyToClipboard(this, tv_order_no.getText().toString());
                break;
            }


            case R.id.tv_relate_logic: {
                //     查看物流
                Intent intent = null;
                // An isTakeApart value of "1" picks the split-shipment logistics screen; any other
                // value, null included, picks the single one.
                if ("1".equals(orderDetailsVO.getIsTakeApart())) {//拆单订单
                    intent = new Intent(this, CheckLogisticsSplitBase.class);
                } else {
                    intent = new Intent(this, CheckLogisticsBase.class);
                    List<OrderShoppingList> list = new ArrayList<>();
                    for (OrderGoodsDetails bean : orderDetailsVO.getProductList()) {
                        OrderShoppingList orderShoppingList = new OrderShoppingList();
                        orderShoppingList.setItemId(bean.getOrderItemId());
                        orderShoppingList.setProductId(bean.getProductId());
                        orderShoppingList.setProductImage(bean.getPicUrl());
                        orderShoppingList.setProductName(bean.getName());
                        orderShoppingList.setProductNumber(bean.getNumber());
                        orderShoppingList.setSpecInfo(bean.getSpecInfo());
                        orderShoppingList.setProductPrice(bean.getPrice());
                        list.add(orderShoppingList);
                    }
                }

                // Both logistics screens receive only the orderId extra.
                intent.putExtra("orderId", orderId);

                startActivity(intent);

                break;
            }

            case R.id.tv_relate_shopping: {
//                联系客服
                try {
                    // The tracking event is sent first; any exception from building or posting it
                    // is swallowed, so the chat still opens.
                    JSONObject data = new JSONObject();
                    data.put("orderId", orderId);
                    PostBuriedDataPoint.postBuriedPoint("orderDetailCustomerService", data);
                } catch (Exception e) {

                }
                // Opens the support chat through the Unicorn API and passes the current user's
                // nickname as the second ConsultSource argument.
                Unicorn.openServiceActivity(this, "悦享优选客服", new ConsultSource("", UserInfo.getUser().getNickName(), "custom information string"));
                break;
            }


        }
    }

    /**
     * Called on the main thread for each MyReceiptAddressBean posted on the bus; it overwrites the
     * address labels and addressId but does not request a new postage fee.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initAddress(MyReceiptAddressBean bean) {
        tv_address_name.setText(bean.getReceiveName() + " " + bean.getReceivePhone());
        tv_address.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getStreet());
        addressId = bean.getAddressId();
    }

    // 获取运费
    private void getPostFee(String addressId) {
        try {
            JSONObject param = RequestJaonUtils.getPostFee(orderId, addressId);
            ApiManager
                    .getInstance()
                    .postThree("getPostFee", "user", "order", param, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                // A missing status reads as -1, so only an explicit 0 counts as
                                // success; any other response leaves the labels as they were.
                                if (jsonObject.optInt("status", -1) == 0) {
                                    Gson jsonParser = new Gson();
                                    // The TypeToken keeps the generic element type at runtime so
                                    // Gson builds PostFeeVO objects instead of plain maps.
                                    Type type = new TypeToken<LinkedList<PostFeeVO>>() {
                                    }.getType();
                                    List<PostFeeVO> list = (List<PostFeeVO>) jsonParser.fromJson(jsonObject.optString("data"), type);
                                    if (list != null) {
                                        if (list.size() == 0) {
                                            tv_post_fee.setText("+" + String.format(getString(R.string.price), "0.00"));
                                            tv_all_price_one.setText(String.format(getString(R.string.price), tv_price.getText().toString()));
                                        } else {
                                            tv_post_fee.setText("+" + String.format(getString(R.string.price), list.get(0).getFee()));
                                            // In this branch only allPrice changes; the total
                                            // label keeps whatever value it had before.
                                            double allPrice = Double.valueOf(price) + Double.valueOf(list.get(0).getFee());
                                            GoodsOrderDetailsActivity.this.allPrice = allPrice;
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

    // 获取地址
    private void getAddress() {
        try {
            JSONObject param = RequestJaonUtils.getToken();
            ApiManager
                    .getInstance()
                    .postThree("getReceiveAddress", "user", "addressInfo", param, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                if (jsonObject.optInt("status", -1) == 0) {
                                    Gson jsonParser = new Gson();
                                    Type type = new TypeToken<LinkedList<MyReceiptAddressBean>>() {
                                    }.getType();
                                    List<MyReceiptAddressBean> list = (List<MyReceiptAddressBean>) jsonParser.fromJson(jsonObject.optString("data"), type);
                                    if (list != null) {
                                        if (list.size() == 0) {
                                            li_in_address.setVisibility(View.VISIBLE);
                                            re_in_had_address.setVisibility(View.GONE);
                                        } else {
                                            for (MyReceiptAddressBean bean : list) {
                                                // getIntent() returns the launch intent, because
                                                // onNewIntent never calls setIntent, so a newer
                                                // intent's addressId is not used here.
                                                if (getIntent().getStringExtra("addressId") != null) {
                                                    if (getIntent().getStringExtra("addressId").equals(bean.getAddressId())) {
                                                        tv_address_name.setText(bean.getReceiveName() + " " + bean.getReceivePhone());
                                                        tv_address.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getStreet());
                                                        addressId = bean.getAddressId();
                                                        break;
                                                    }
                                                } else {
                                                    if (bean.getDefaultAddress().equals("1")) {

                                                        tv_address_name.setText(bean.getReceiveName() + " " + bean.getReceivePhone());
                                                        tv_address.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getStreet());
                                                        addressId = bean.getAddressId();
                                                        break;
                                                    }
                                                }
                                            }
                                            re_in_had_address.setVisibility(View.VISIBLE);
                                            li_in_address.setVisibility(View.GONE);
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

    // 获取虚拟币
    private void getQuavelor() {

        try {
            JSONObject param = RequestJaonUtils.getQuavelor("1", quavelor_page + "", quavelor_size + "");
            ApiManager
                    .getInstance()
                    .postThree("getQuavelorCoin", "user", "virtualCoin", param, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取优惠券
    private void getCoupon() {
        try {
            JSONObject param = RequestJaonUtils.getCoupon("1", coupon_page + "", coupon_size + "");

            ApiManager
                    .getInstance()
                    .postThree("getCoupon", "user", "offer", param, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the payment screen with pre-formatted amounts. It requires a loaded orderDetailsVO;
     * a null useCoin or useOffer is treated like an empty one.
     */
    private void payCommit() {
        Intent intent = new Intent(this, ShoppingOrderPayActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        // Every amount is formatted with R.string.price before it is sent, so the payment screen
        // receives display strings rather than numbers.
        intent.putExtra("tvPayPrice", String.format(getString(R.string.price), orderDetailsVO.getTotalFeePay()));
        intent.putExtra("orderAllPrice", String.format(getString(R.string.price), orderDetailsVO.getTotalFee()));
        intent.putExtra("orderGailen", String.format(getString(R.string.price), orderDetailsVO.getUseCoin() == null || orderDetailsVO.getUseCoin().equals("") ? "0.00" : orderDetailsVO.getUseCoin()));
        intent.putExtra("orderCouponPrice", String.format(getString(R.string.price), orderDetailsVO.getUseOffer() == null || orderDetailsVO.getUseOffer().equals("") ? "0.00" : orderDetailsVO.getUseOffer()));
        // Also refreshes the reduce_fee and discount_fee fields, so they match the amounts passed
        // in this intent.
        reduce_fee = UrlUtils.isEmptyString(orderDetailsVO.getReduce()) ? "0.00" : orderDetailsVO.getReduce();
        discount_fee = UrlUtils.isEmptyString(orderDetailsVO.getDiscount()) ? "0.00" : orderDetailsVO.getDiscount();
        intent.putExtra("orderReducePrice", String.format(getString(R.string.price), reduce_fee));
        intent.putExtra("orderDiscountPrice", String.format(getString(R.string.price), discount_fee));
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * Shows a loading dialog and asks the order service for the detail of orderNumber. On status 0
     * the data object becomes orderDetailsVO, which sets the visible sections, the status header,
     * the countdown, the deposit timeline, the fee labels, address, order metadata and the product
     * list. Failed or non-zero responses only close the dialog and leave the screen in its earlier
     * state.
     */
    private void getOrderDetail() {
        // The callback keeps the dialog in a local variable; when onNewIntent starts a second
        // request before the first one answers, the first callback closes only its own dialog and
        // sees that mDialog now points to the second one, so it leaves it alone.
        final Dialog dialog = DialogHelper.createLoadingDialog(this, null);
        mDialog = dialog;
        mDialog.show();
        try {
            JSONObject param = RequestJaonUtils.getOrderDetail(orderNumber);
            ApiManager
                    .getInstance()
                    .postThree("getOrderDetail", "user", "order", param, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (mDialog == dialog) {
                                mDialog = null;
                            }
                            if (jsonObject != null) {
                                if (jsonObject.optInt("status", -1) == 0) {
                                    Gson jsonParser = new Gson();
                                    // Gson maps the data object straight into OrderDetailsVO;
                                    // missing fields stay null, which is why most later reads
                                    // check for null or an empty string first.
                                    orderDetailsVO = (OrderDetailsVO) jsonParser.fromJson(jsonObject.optString("data"), OrderDetailsVO.class);
                                    if (orderDetailsVO != null) {
                                        //data数据取回后，显示scrollview、底部支付按钮
                                        scroll_view.setVisibility(View.VISIBLE);
                                        li_bottom.setVisibility(View.VISIBLE);
                                        // The invoice row appears only when a company name is
                                        // present, and then shows the friendly type from the
                                        // invoice content.
                                        if (orderDetailsVO.getCompanyName() == null || orderDetailsVO.getCompanyName().equals("")) {
                                            re_invoice.setVisibility(View.GONE);
                                        } else {
                                            re_invoice.setVisibility(View.VISIBLE);
                                            tv_invoice_info.setText(orderDetailsVO.getCompanyName());
                                            tv_invoice_details.setText(orderDetailsVO.getInvoiceContent().getFriendlyType());
                                        }
                                        // 获取订单状态
                                        if (paySuccess == 0 || paySuccess == 2) {
                                            payStauts = orderDetailsVO.getOrderStatus();
                                            // The adapter receives the status and gift flag here,
                                            // before setList further down, so the rows it binds
                                            // use them.
                                            mAdapter.setPayStatus(payStauts);
                                            mAdapter.setIsGift(orderDetailsVO.getIsGift());
                                            switch (orderDetailsVO.getOrderStatus()) {
                                                case "1": {//待付款
                                                    // The countdown starts only when more than zero
                                                    // seconds remain; removeMessages(0) first clears a
                                                    // pending tick so a reload does not run two
                                                    // decrementing chains at once.
                                                    if (orderDetailsVO.getRemainSecond() > 0) {
                                                        remain = orderDetailsVO.getRemainSecond();
                                                        handler.removeMessages(0);
                                                        // For deposit products whose deposit status is 3, 4
                                                        // or 5, the label shows the balance-payment window
                                                        // formatted from two timestamps instead of a
                                                        // countdown, and only when both timestamps are
                                                        // non-empty; every other case starts the countdown.
                                                        if (orderDetailsVO.isEarnestProduct()) {
//                                                            定金产品
                                                            if ("3".equals(orderDetailsVO.getEarnestStatus()) || "4".equals(orderDetailsVO.getEarnestStatus()) || "5".equals(orderDetailsVO.getEarnestStatus())) {
//                                                    定金已付，显示尾款支付时间段
                                                                if (!UrlUtils.isEmptyString(orderDetailsVO.getRestStartTime()) && !UrlUtils.isEmptyString(orderDetailsVO.getRestEndTime())) {
                                                                    tv_remain_time.setText("(" + DateUtils.timeStamp2Date2(orderDetailsVO.getRestStartTime(), "yyyy.MM.dd HH:mm") + "-" + DateUtils.timeStamp2Date2(orderDetailsVO.getRestEndTime(), "yyyy.MM.dd HH:mm") + ")");
                                                                }
                                                            } else {
                                                                //                                                    定金未付，开始倒计时
                                                                handler.sendEmptyMessage(0);
                                                            }
                                                        } else {
//                                                           普通产品
                                                            handler.sendEmptyMessage(0);
                                                        }

                                                    }
                                                    // Only the awaiting-payment status passes true,
                                                    // which lets the deposit status replace the header
                                                    // image and text; the other statuses keep their own
                                                    // header.
                                                    setEarnest(orderDetailsVO, true);
                                                    break;
                                                }
                                                // Awaiting shipment has no action for the user, so
                                                // the bottom bar is hidden.
                                                case "2": {//待发货
                                                    image_pay.setVisibility(View.VISIBLE);
                                                    image_pay.setImageResource(R.mipmap.ic_pre_details_one);
                                                    tv_top_change.setText("待发货");
                                                    tv_arrow.setVisibility(View.GONE);
                                                    tv_pay_text.setVisibility(View.GONE);
                                                    li_bottom.setVisibility(View.GONE);
                                                    setEarnest(orderDetailsVO, false);
                                                    break;
                                                }
                                                // Awaiting receipt turns the bottom button into a
                                                // confirm-receipt button with the dark outline style
                                                // and shows the logistics link; a click reaches
                                                // checkLogist through payStauts "3".
                                                case "3": {//待收货
                                                    image_pay.setVisibility(View.VISIBLE);
                                                    image_pay.setImageResource(R.mipmap.ic_pre_details_three);
                                                    tv_top_change.setText("待收货");
                                                    tv_arrow.setVisibility(View.GONE);
                                                    tv_pay_text.setVisibility(View.GONE);
                                                    tv_relate_logic.setVisibility(View.VISIBLE);
                                                    tv_commit_order.setText("确认收货");
                                                    tv_commit_order.setTextColor(getResources().getColor(R.color.quavelor_major_333333));
                                                    tv_commit_order.setBackgroundResource(R.drawable.bt_login_black_background);
                                                    tv_commit_order.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5), getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                                                    setEarnest(orderDetailsVO, false);
                                                    break;

                                                }

                                                // Awaiting evaluation relabels the button for
                                                // evaluation, styled as in status 3, and keeps the
                                                // logistics link visible; a click reaches evaluate
                                                // through payStauts "4".
                                                case "4": {//待评价
                                                    image_pay.setVisibility(View.VISIBLE);
                                                    image_pay.setImageResource(R.mipmap.ic_pre_details_four);
                                                    tv_top_change.setText("待评价");
                                                    tv_arrow.setVisibility(View.GONE);
                                                    tv_pay_text.setVisibility(View.GONE);
                                                    tv_commit_order.setText("评价");
                                                    tv_relate_logic.setVisibility(View.VISIBLE);
                                                    tv_commit_order.setTextColor(getResources().getColor(R.color.quavelor_major_333333));
                                                    tv_commit_order.setBackgroundResource(R.drawable.bt_login_black_background);
                                                    tv_commit_order.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5), getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                                                    setEarnest(orderDetailsVO, false);
                                                    break;

                                                }

                                                // Cancelled orders also hide the bottom bar, so the
                                                // relabelled button is not shown.
                                                case "5": {//已取消
                                                    image_pay.setVisibility(View.VISIBLE);
                                                    image_pay.setImageResource(R.mipmap.ic_pre_details_five);
                                                    tv_top_change.setText("已取消");
                                                    tv_arrow.setVisibility(View.GONE);
                                                    tv_pay_text.setVisibility(View.GONE);
                                                    tv_commit_order.setText("评价");
                                                    tv_commit_order.setTextColor(getResources().getColor(R.color.quavelor_major_333333));
                                                    li_bottom.setVisibility(View.GONE);
                                                    tv_commit_order.setBackgroundResource(R.drawable.bt_login_black_background);
                                                    tv_commit_order.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5), getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.common_dp5));
                                                    setEarnest(orderDetailsVO, false);
                                                    break;
                                                }
                                                // Completed orders hide the header image and the
                                                // bottom bar.
                                                case "6": {//已完成
                                                    image_pay.setVisibility(View.GONE);
                                                    tv_top_change.setText("已完成");
                                                    tv_arrow.setVisibility(View.GONE);
                                                    tv_pay_text.setVisibility(View.GONE);
                                                    li_bottom.setVisibility(View.GONE);
                                                    setEarnest(orderDetailsVO, false);
                                                    break;
                                                }
                                            }
                                        } else if (paySuccess == 1) {//支付成功时直接变成待发货状态
                                            image_pay.setVisibility(View.VISIBLE);
                                            image_pay.setImageResource(R.mipmap.ic_pre_details_one);
                                            tv_top_change.setText("待发货");
                                            tv_arrow.setVisibility(View.GONE);
                                            tv_pay_text.setVisibility(View.GONE);
                                            li_bottom.setVisibility(View.GONE);
                                        }
                                    }

                                    // Stops here when Gson produced null, for example when the
                                    // data field is missing.
                                    if (orderDetailsVO == null) {
                                        return;
                                    }

                                    //  备注，若无显示 否 有值 显示
                                    if (orderDetailsVO.getRemark() != null && !orderDetailsVO.getRemark().equals("")) {
                                        re_mark.setVisibility(View.VISIBLE);
                                        tv_mark.setText(orderDetailsVO.getRemark());
                                    }

                                    //                                    商品金额
                                    if (orderDetailsVO.getPostFee() != null) {
                                        tv_post_fee.setText("+" + String.format(getString(R.string.price), orderDetailsVO.getPostFee().equals("") ? "0.00" : orderDetailsVO.getPostFee()));
                                    } else {
                                        tv_post_fee.setText("+" + String.format(getString(R.string.price), "0.00"));
                                    }
                                    if (orderDetailsVO.getProductFee() != null) {
                                        tv_price.setText(String.format(getString(R.string.price), orderDetailsVO.getProductFee().equals("") ? "0.00" : orderDetailsVO.getProductFee()));
                                    }
                                    if (orderDetailsVO.getUseOffer() != null) {
                                        tv_coupon_fee.setText("-" + String.format(getString(R.string.price), orderDetailsVO.getUseOffer().equals("") ? "0.00" : orderDetailsVO.getUseOffer()));
                                    } else {
                                        tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                                    }
                                    if (orderDetailsVO.getUseCoin() != null) {
                                        tv_gailen_fee.setText("-" + String.format(getString(R.string.price), orderDetailsVO.getUseCoin().equals("") ? "0.00" : orderDetailsVO.getUseCoin()));
                                    } else {
                                        tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                                    }
                                    reduce_fee = UrlUtils.isEmptyString(orderDetailsVO.getReduce()) ? "0.00" : orderDetailsVO.getReduce();
                                    discount_fee = UrlUtils.isEmptyString(orderDetailsVO.getDiscount()) ? "0.00" : orderDetailsVO.getDiscount();
                                    tv_reduce_fee.setText("-" + String.format(getString(R.string.price), reduce_fee));
                                    tv_discount_fee.setText("-" + String.format(getString(R.string.price), discount_fee));


//                                   收货地址 姓名电话
                                    tv_address_name.setText(orderDetailsVO.getReceiveName() + " " + orderDetailsVO.getReceivePhone().substring(0, 3) + "****" + orderDetailsVO.getReceivePhone().substring(7, orderDetailsVO.getReceivePhone().length()));
                                    tv_address.setText(orderDetailsVO.getReceiveAddress());

                                    // The payable total comes straight from the server value; it
                                    // is not computed from the fee labels or from allPrice.
                                    tv_all_price_one.setText(String.format(getString(R.string.price), orderDetailsVO.getTotalFeePay()));
//                                    订单编号和时间
                                    tv_order_no.setText(orderDetailsVO.getOrderNumber());
                                    tv_order_time.setText(DateUtils.timeStamp2Date2(orderDetailsVO.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

                                    // Pay method "1" shows the WeChat Pay label, "2" the Alipay
                                    // label, and null or any other value leaves the text empty.
                                    if (orderDetailsVO.getPayMethod() == null) {
                                        tv_order_pay_type.setText("");
                                    } else {
                                        if (orderDetailsVO.getPayMethod().equals("1")) {
                                            tv_order_pay_type.setText("微信支付");
                                        } else if (orderDetailsVO.getPayMethod().equals("2")) {
                                            tv_order_pay_type.setText("支付宝支付");
                                        } else {
                                            tv_order_pay_type.setText("");
                                        }
                                    }

//                                    订单来源
                                    tv_order_from.setText(orderDetailsVO.getPlatform());
                                    // A null pay time blanks the label, which is the case for
                                    // unpaid orders.
                                    if (orderDetailsVO.getPayTime() != null)
                                        tv_order_pay_time.setText(DateUtils.timeStamp2Date2(orderDetailsVO.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
                                    else
                                        tv_order_pay_time.setText("");

                                    //                                   获取商品列表
                                    if (orderDetailsVO.getProductList() != null && orderDetailsVO.getProductList().size() > 0) {
                                        mAdapter.setOrderNumber(orderDetailsVO.getOrderNumber());
                                        mAdapter.setList(orderDetailsVO.getProductList());
                                    }

                                }


                            }
                        }
                    });
        } catch (JSONException e) {
            // Reached when building the request fails before any callback exists, so the dialog
            // must be closed here or it would stay on screen.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
            e.printStackTrace();
        }
    }

    //    评价
    private void evaluate() {
        Intent intent = new Intent(this, EvaluateBase.class);
        intent.putExtra("orderId", orderId);
        ArrayList<OrderShoppingList> list = new ArrayList<>();
        for (OrderGoodsDetails productListVO : orderDetailsVO.getProductList()) {
            OrderShoppingList orderShoppingList = new OrderShoppingList();
            orderShoppingList.setItemId(productListVO.getOrderItemId());
            orderShoppingList.setProductId(productListVO.getProductId());
            orderShoppingList.setProductImage(productListVO.getPicUrl());
            orderShoppingList.setProductName(productListVO.getName());
            orderShoppingList.setProductNumber(productListVO.getNumber());
            orderShoppingList.setSpecInfo(productListVO.getSpecInfo());
            orderShoppingList.setProductPrice(productListVO.getPrice());
            orderShoppingList.setIsComment("1");
            list.add(orderShoppingList);
        }
        intent.putExtra("list", list);
        startActivity(intent);
    }

    //    收货
    private void checkLogist() {
        try {
            JSONObject data = RequestJaonUtils.getOrderDetail(orderNumber);

            ApiManager
                    .getInstance()
                    .postThree("confirmOrder", "user", "order", data, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                if (jsonObject.optInt("status", -1) == 0) {
                                    Toast.makeText(GoodsOrderDetailsActivity.this, "已确认收货", Toast.LENGTH_SHORT).show();
                                    li_bottom.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the two-stage deposit timeline, and only for deposit products; other orders leave
     * those views untouched. The views are looked up on each call. The header image and text are
     * changed only when div is true, which getOrderDetail passes for status "1" alone.
     */
    private void setEarnest(OrderDetailsVO bean, boolean div) {
        if (bean.isEarnestProduct()) {
            tv_send = (TextView) viewDelegate.get(R.id.tv_send);
            tv_pre_one = (TextView) viewDelegate.get(R.id.tv_pre_one);
            tv_pre_two = (TextView) viewDelegate.get(R.id.tv_pre_two);
            tv_pre_three = (TextView) viewDelegate.get(R.id.tv_pre_three);
            tv_pre_four = (TextView) viewDelegate.get(R.id.tv_pre_four);
            tv_pre_five = (TextView) viewDelegate.get(R.id.tv_pre_five);
            view_pre_one = viewDelegate.get(R.id.view_pre_one);
            re_pre_one = viewDelegate.get(R.id.re_pre_one);
            view_earnest = viewDelegate.get(R.id.view_earnest);
            re_pre_two = viewDelegate.get(R.id.re_pre_two);
            img_pre_one = (ImageView) viewDelegate.get(R.id.img_pre_one);
            img_pre_two = (ImageView) viewDelegate.get(R.id.img_pre_two);
            img_pre_three = (ImageView) viewDelegate.get(R.id.img_pre_three);
            img_pre_four = (ImageView) viewDelegate.get(R.id.img_pre_four);
            image_pay.setVisibility(View.VISIBLE);
            re_pre_three = viewDelegate.get(R.id.re_pre_three);
            re_pre_four = viewDelegate.get(R.id.re_pre_four);
            re_pre_five = viewDelegate.get(R.id.re_pre_five);
            re_pre_six = viewDelegate.get(R.id.re_pre_six);
            // The sixth row is shown and rows three to five are hidden on every call for deposit
            // products, whatever their deposit status.
            re_pre_six.setVisibility(View.VISIBLE);
            re_pre_three.setVisibility(View.GONE);
            re_pre_four.setVisibility(View.GONE);
            re_pre_five.setVisibility(View.GONE);
            view_pre_one.setVisibility(View.VISIBLE);
            re_pre_one.setVisibility(View.VISIBLE);
            re_pre_two.setVisibility(View.VISIBLE);
            tv_send.setText(bean.getRestSendTime());
            // The stage-one text gets the sum of deposit coupon and deposit money plus the money
            // itself. With "50" and "20" neither string has a decimal point, so the sum 70.0 is
            // formatted with pattern "0" as "70"; with "50.5" and "20" it becomes "70.50". When
            // either value is empty, that side is shown as "0.00" and no sum is calculated.
            if(!UrlUtils.isEmptyString(bean.getEarnestMoney())&&!UrlUtils.isEmptyString(bean.getEarnestCouponPrice())){
                double v = Double.valueOf(bean.getEarnestCouponPrice()) + Double.valueOf(bean.getEarnestMoney());
                String s = !bean.getEarnestMoney().contains(".") && !bean.getEarnestCouponPrice().contains(".") ? NumberUtils.formatNumber(v, "0") : NumberUtils.formatNumber(v, "0.00");

                tv_pre_two.setText(String.format(getResources().getString(R.string.price_earn_details), s, bean.getEarnestMoney()));
            }else if(!UrlUtils.isEmptyString(bean.getEarnestMoney())){
                tv_pre_two.setText(String.format(getResources().getString(R.string.price_earn_details),"0.00", bean.getEarnestMoney()));
            }else if(!UrlUtils.isEmptyString(bean.getEarnestCouponPrice())){
                tv_pre_two.setText(String.format(getResources().getString(R.string.price_earn_details),bean.getEarnestCouponPrice(), "0.00"));
            }else {
                tv_pre_two.setText(String.format(getResources().getString(R.string.price_earn_details),"0.00","0.00"));
            }
            // Balance and deposit coupon are formatted from the server strings without an
            // empty-value fallback, unlike the stage-one amounts.
            tv_pre_four.setText(String.format(getResources().getString(R.string.price), bean.getRestMoney()));
            tv_pre_five.setText("-" + String.format(getResources().getString(R.string.price), bean.getEarnestCouponPrice()));
            // Each deposit status sets both stage labels, the dot images and the connector color.
            // "1" marks both stages paid, "2" the deposit pending, "3" the deposit paid with the
            // balance not started, "4" the balance pending, "5" the balance overdue, "6" the
            // deposit overdue and "7" both refunded; statuses 1, 5, 6 and 7 give the connector the
            // first color and 2, 3 and 4 the pale one.
            if (!UrlUtils.isEmptyString(bean.getEarnestStatus())) {
                switch (bean.getEarnestStatus()) {
                    case "1": {
                        tv_pre_one.setText("阶段一：定金(已付)");
                        tv_pre_three.setText("阶段二：尾款(已付)");
                        img_pre_one.setImageResource(R.drawable.circle_big_background);
                        img_pre_two.setImageResource(R.drawable.bg_circle_red_f13838);
                        img_pre_three.setImageResource(R.drawable.circle_big_background);
                        img_pre_four.setImageResource(R.drawable.bg_circle_red_f13838);
                        view_earnest.setBackgroundColor(Color.parseColor("#f13838"));
                        img_pre_one.setVisibility(View.VISIBLE);
                        img_pre_three.setVisibility(View.VISIBLE);
                        // With the order awaiting payment but both stages paid, the header
                        // switches to awaiting shipment.
                        if (div) {
                            image_pay.setImageResource(R.mipmap.ic_pre_details_one);
                            tv_top_change.setText("待发货");
                            tv_arrow.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case "2": {
                        tv_pre_one.setText("阶段一：定金(待支付)");
                        tv_pre_three.setText("阶段二：尾款(未开始)");
                        img_pre_one.setImageResource(R.drawable.circle_big_background);
                        img_pre_two.setImageResource(R.drawable.circle_background);
                        img_pre_three.setImageResource(R.drawable.circle_big_background);
                        img_pre_four.setImageResource(R.drawable.circle_background);
                        view_earnest.setBackgroundColor(Color.parseColor("#eeeeee"));
                        img_pre_one.setVisibility(View.GONE);
                        img_pre_three.setVisibility(View.GONE);
                        // Only this case shows tv_arrow in the header, and only while the deposit
                        // is unpaid.
                        if (div) {
                            image_pay.setImageResource(R.mipmap.ic_pre_details_two);
                            tv_top_change.setText("待付定金");
                            tv_arrow.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case "3": {
                        tv_pre_one.setText("阶段一：定金(已付)");
                        tv_pre_three.setText("阶段二：尾款(未开始)");
                        img_pre_one.setImageResource(R.drawable.circle_big_background);
                        img_pre_two.setImageResource(R.drawable.bg_circle_red_f13838);
                        img_pre_three.setImageResource(R.drawable.circle_big_background);
                        img_pre_four.setImageResource(R.drawable.circle_background);
                        view_earnest.setBackgroundColor(Color.parseColor("#eeeeee"));
                        img_pre_one.setVisibility(View.VISIBLE);
                        img_pre_three.setVisibility(View.GONE);
                        if (div) {
                            image_pay.setImageResource(R.mipmap.ic_pre_details_two);
                            tv_top_change.setText("待付尾款");
                            tv_arrow.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case "4": {
                        tv_pre_one.setText("阶段一：定金(已付)");
                        tv_pre_three.setText("阶段二：尾款(待支付)");
                        img_pre_one.setImageResource(R.drawable.circle_big_background);
                        img_pre_two.setImageResource(R.drawable.bg_circle_red_f13838);
                        img_pre_three.setImageResource(R.drawable.circle_big_background);
                        img_pre_four.setImageResource(R.drawable.circle_background);
                        view_earnest.setBackgroundColor(Color.parseColor("#eeeeee"));
                        img_pre_one.setVisibility(View.VISIBLE);
                        img_pre_three.setVisibility(View.GONE);
                        if (div) {
                            image_pay.setImageResource(R.mipmap.ic_pre_details_two);
                            tv_top_change.setText("待付尾款");
                            tv_arrow.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case "5": {
                        tv_pre_one.setText("阶段一：定金(已付)");
                        tv_pre_three.setText("阶段二：尾款(超时未付)");
                        img_pre_one.setImageResource(R.drawable.circle_big_background);
                        img_pre_two.setImageResource(R.drawable.bg_circle_red_f13838);
                        img_pre_three.setImageResource(R.drawable.circle_big_background);
                        img_pre_four.setImageResource(R.drawable.bg_circle_red_f13838);
                        view_earnest.setBackgroundColor(Color.parseColor("#f13838"));
                        img_pre_one.setVisibility(View.VISIBLE);
                        img_pre_three.setVisibility(View.VISIBLE);
                        // An overdue or refunded deposit order is shown with the cancelled header
                        // even though its order status is awaiting payment.
                        if (div) {
                            image_pay.setImageResource(R.mipmap.ic_pre_details_five);
                            tv_top_change.setText("已取消");
                            tv_arrow.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case "6": {
                        tv_pre_one.setText("阶段一：定金(超时未付)");
                        tv_pre_three.setText("阶段二：尾款(超时未付)");
                        img_pre_one.setImageResource(R.drawable.circle_big_background);
                        img_pre_two.setImageResource(R.drawable.bg_circle_red_f13838);
                        img_pre_three.setImageResource(R.drawable.circle_big_background);
                        img_pre_four.setImageResource(R.drawable.bg_circle_red_f13838);
                        view_earnest.setBackgroundColor(Color.parseColor("#f13838"));
                        img_pre_one.setVisibility(View.VISIBLE);
                        img_pre_three.setVisibility(View.VISIBLE);
                        if (div) {
                            image_pay.setImageResource(R.mipmap.ic_pre_details_five);
                            tv_top_change.setText("已取消");
                            tv_arrow.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case "7": {
                        tv_pre_one.setText("阶段一：定金(已退款)");
                        tv_pre_three.setText("阶段二：尾款(已退款)");
                        img_pre_one.setImageResource(R.drawable.circle_big_background);
                        img_pre_two.setImageResource(R.drawable.bg_circle_red_f13838);
                        img_pre_three.setImageResource(R.drawable.circle_big_background);
                        img_pre_four.setImageResource(R.drawable.bg_circle_red_f13838);
                        view_earnest.setBackgroundColor(Color.parseColor("#f13838"));
                        img_pre_one.setVisibility(View.VISIBLE);
                        img_pre_three.setVisibility(View.VISIBLE);
                        if (div) {
                            image_pay.setImageResource(R.mipmap.ic_pre_details_five);
                            tv_top_change.setText("已取消");
                            tv_arrow.setVisibility(View.GONE);
                        }
                        break;
                    }

                }


            }
        }
    }

    /**
     * Reloads the screen for a new order passed to this instance. The order extras and coupon and
     * coin labels are reset and the detail requested again, while paySuccess keeps its earlier
     * value and getIntent() still returns the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderId = intent.getStringExtra("orderId");
        orderNumber = intent.getStringExtra("orderNumber");
        cartId=intent.getStringExtra("cartId");
        buyer = intent.getStringExtra("buyer");
        shoppingOrderVOs = (List<ShoppingOrderVO>) intent.getSerializableExtra("listOrder");
        tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
        tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
        // The countdown from the earlier order is cleared inside the callback by
        // removeMessages(0), and only when the new order has remaining seconds.
        getOrderDetail();
    }


    /**
     * Unregistering ends EventBus delivery to initAddress; setting isOne to false makes any tick
     * still queued on the handler return without posting another, so the countdown stops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isOne = false;

    }
}
