/*
 * Drives the order-confirmation screen. It reads a CreateOrderParamsVO from the launching Intent,
 * lists its goods, sums the subtotal (and, for earnest products, the deposit), and lets setFee
 * pick a coupon and a coin before the user does anything. getAddress resolves an address and calls
 * getPostFee, whose reply redraws totals through setFee, which either shows zero postage or hands
 * over to setAllPrice. Wheel-picker choices go through setCoupon and setGailen, while address and
 * invoice choices arrive as EventBus events. The shared fields coupon_id, gailen_id, pose_fee,
 * is_pose_fee, price and allPrice are what the submit button sends to the order API.
 */
package com.quavelor.vip.ui.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.RecyclerOrderAdapter;
import com.quavelor.vip.commont.beans.InvoiceInfoVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.commont.beans.post.PostFeeVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.invoice.InvoiceBase;
import com.quavelor.vip.ui.my.AddAddressBase;
import com.quavelor.vip.ui.my.MyAddressListBase;
import com.quavelor.vip.utils.DateUtils;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.ShoppingOrderDetailsView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.QuavelorCodeVO;
import com.kymjs.themvp.beans.GoodsVO;
import com.kymjs.themvp.beans.OfferCodeVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.UrlUtils;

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

/**
 * 订单详情界面
 */

public class ShoppingOrderDetailsActivity extends BaseActivity<ShoppingOrderDetailsView> implements View.OnClickListener {
    private LinearLayout li_back;//返回
    private TextView title_bar_title;//标题栏
    private RecyclerView recyclerView;//商品recycleView
    /**
     * Rows for the goods list, built from orderParams' product list; it is handed to the adapter,
     * and onActivityResult clears and refills it before passing it to setList.
     */
    private List<ShoppingOrderVO> shoppingOrderVOs = new ArrayList<>();//商品订单Vo类数组
    private TextView tv_price;//商品总价格
    /**
     * Goods subtotal: the sum of each row's price times its quantity, e.g. 25.00×2 + 40.00×1 =
     * 90.00. It is sent as the order price and used for the free-shipping gap.
     */
    private double price = 0.00;//订单价格
    private LinearLayout li_in_address;//没有地址时显示这个
    private RelativeLayout re_in_had_address;//有地址是显示这个
    private TextView tv_address_name;//收货人
    private TextView tv_address;//地址
    private RecyclerOrderAdapter mAdapter;
    private String orderId;//订单id
    private EditText et_beizhu;//留言
    private Dialog mDialog;//dialog控件
    private TextView tv_gailen;//娇币
    private TextView tv_coupon;//优惠券
    private TextView tv_coupon_fee;//优惠券金额
    private TextView tv_gailen_fee;//娇币金额
    private TextView tv_post_fee;//邮费
    private TextView tv_post_fee_one;//邮费
    /**
     * Payable amount, recomputed by setFee and setAllPrice as allPriceReal minus coupon and coin,
     * plus postage unless free shipping applies. It is sent with the order and passed to the pay
     * screen.
     */
    private double allPrice = 0.00;//总价
    /**
     * Base total parsed from orderParams.getTotalFee(), or 0 when that string is empty; every
     * payable-amount calculation starts from it.
     */
    private double allPriceReal = 0.00;//总价
    private int quavelor_page = 1;//娇币分页
    private int quavelor_size = 10;//娇币分页每页数量
    private int coupon_page = 1;//优惠券分页
    private int coupon_size = 10;//优惠券分页每页数量
    /**
     * Coin vouchers from orderParams.getCoins(); null or empty makes setFee show the no-coins
     * label and makes the coin picker show a toast instead of opening.
     */
    private List<QuavelorCodeVO> quavelorCodeVOs;
    /**
     * Coupons copied from orderParams.getOfferCodes(); the list is left empty for earnest
     * products, so no coupon is auto-picked for them.
     */
    private List<OfferCodeVO> offerCodeVOs;
    /**
     * Null means nothing chosen; the pair coupon_id/gailen_id selects the pay-type code sent on
     * submit.
     */
    private String coupon_id = null;//优惠券ID
    private String gailen_id = null;//娇币ID
    /**
     * Deduction amounts rounded to two places through NumberUtils; coupon_price stays 0 when the
     * chosen coupon is the free-shipping kind.
     */
    private double coupon_price = 0;//优惠券金额
    private double gailen_price = 0;//娇币金额
    /**
     * Postage of the first express option returned for the current address, set by getPostFee; it
     * is left out of totals and sent as "0" while is_pose_fee is true.
     */
    private double pose_fee = 0;//运费
    private TextView tv_all_price;//总价格
    private TextView tv_all_price_one;//实付款
    /**
     * Address used for submission; set by initAddress or by getAddress when it finds the Intent's
     * or the default address.
     */
    private String addressId;//地址ID
    /**
     * Express option sent with the order; it stays null until a postage reply with at least one
     * entry arrives.
     */
    private String expressId;//快递ID
    private LinearLayout li_go_to_buy;//去凑单
    private TextView tv_money_fee_free;//差多少免邮
    private TextView tv_invoice;//发票
    private TextView tv_discount_fee;//活动优惠
    private View re_coupon;//优惠券选择框
    private View re_coupon_pre;//优惠券选择框
    private View re_pre_one_one;//预售定金
    private View re_pre_one_two;//预售尾款
    private View re_pre_one_three;//预售金额
    private View view_three;//优惠券虚线
    private View view_two;//优惠券虚线
    private TextView tv_rest_pay;//预售尾款金额
    private View re_invoice;//发票选择框
    private TextView tv_pre_discount_price;//预售优惠券
    private TextView tv_pre_price_one;//预售减币
    private TextView tv_pre_one;//预售说明
    private TextView tv_pre_rest_time;//尾款开始支付时间
    private TextView tv_send_addre;//预售发货说明
    private RelativeLayout re_pre_price;//预售框
    private View view_one;//优惠券框
    private RelativeLayout re_send;//预售发货可见
    private View view_send;//预售发货线可见
    private TextView tv_reduce_fee;//满减
    private String reduce_fee = "0.00";//满减
    private String discount_fee = "0.00";//活动优惠
    /**
     * True when the chosen coupon is the free-shipping kind; setAllPrice then drops postage from
     * the payable amount.
     */
    private boolean is_pose_fee = false;//是否选择免邮券
    /**
     * All inputs for the confirmation, taken from the Intent extra "orderParams" or replaced by
     * the merge-goods result; onCreate reads it unconditionally, so the caller must supply it.
     */
    private CreateOrderParamsVO orderParams;
    private String cartId = null;
    /**
     * Free-shipping threshold as a numeric string; setPostFeeIs parses it with Double.valueOf when
     * the flag below is "Y".
     */
    private String freeFreightfee = "0";//满多少可以免邮
    private String isShowFreeFreightFee = "N";//是否显示满多少免邮
    /**
     * Deposit total for earnest products: earnest money times quantity, summed over the rows; it
     * replaces totalFee as the cap for coins.
     */
    private double pricePre = 0.00;//预售定金

    /**
     * Names the view delegate whose layout supplies every view id looked up in this activity.
     */
    @Override
    protected Class<ShoppingOrderDetailsView> getDelegateClass() {
        return ShoppingOrderDetailsView.class;
    }

    /**
     * Adds click handling for the coupon, coin, invoice and merge-goods rows on top of what the
     * base class binds; all of them land in onClick.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.re_coupon);
        viewDelegate.setOnClickListener(this, R.id.re_jiaobi);
        viewDelegate.setOnClickListener(this, R.id.re_invoice);
        viewDelegate.setOnClickListener(this, R.id.li_go_to_buy);
    }

    /**
     * 接收选中的收货地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initAddress(MyReceiptAddressBean address) {
        // Receives a chosen address from the event bus on the main thread, shows it and replaces
        // the no-address prompt with the address row. For earnest products no postage request is
        // made from here.
        re_in_had_address.setVisibility(View.VISIBLE);
        li_in_address.setVisibility(View.GONE);
        tv_address_name.setText(address.getReceiveName() + " " + address.getReceivePhone());
        tv_address.setText(address.getProvince() + address.getCity() + address.getRegion() + address.getStreet());
        addressId = address.getAddressId();
        if (!orderParams.isEarnestProduct())
            getPostFee(address.getAddressId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initInvoice(InvoiceInfoVO invoiceInfo) {
        // An invoice with a null id means the user chose none: the field is cleared and the row
        // shows "否" (no). Otherwise the company name is shown and the invoice id goes out with the
        // order.
        if (invoiceInfo.getId() == null) {
            invoiceInfoVO = null;
            tv_invoice.setText("否");
        } else {
            invoiceInfoVO = invoiceInfo;
            tv_invoice.setText(invoiceInfoVO.getCompanyName());
        }
    }

    /**
     * Selected invoice, or null for none; it is passed back into InvoiceBase so that screen opens
     * with the current choice.
     */
    private InvoiceInfoVO invoiceInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first lets address and invoice events reach initAddress and initInvoice; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        re_send = viewDelegate.get(R.id.re_send);
        re_pre_price = viewDelegate.get(R.id.re_pre_price);
        view_three = viewDelegate.get(R.id.view_three);
        view_send = viewDelegate.get(R.id.view_send);
        tv_pre_discount_price = viewDelegate.get(R.id.tv_pre_discount_price);
        re_pre_one_three = viewDelegate.get(R.id.re_pre_one_three);
        tv_pre_price_one = viewDelegate.get(R.id.tv_pre_price_one);
        re_coupon_pre = viewDelegate.get(R.id.re_coupon_pre);
        re_pre_one_one = viewDelegate.get(R.id.re_pre_one_one);
        re_pre_one_two = viewDelegate.get(R.id.re_pre_one_two);
        re_invoice = viewDelegate.get(R.id.re_invoice);
        re_coupon = viewDelegate.get(R.id.re_coupon);
        tv_rest_pay = viewDelegate.get(R.id.tv_rest_pay);
        tv_pre_rest_time = viewDelegate.get(R.id.tv_pre_rest_time);
        view_one = viewDelegate.get(R.id.view_one);
        view_two = viewDelegate.get(R.id.view_two);
        tv_pre_one = viewDelegate.get(R.id.tv_pre_one);
        tv_send_addre = viewDelegate.get(R.id.tv_send_addre);
        li_back = (LinearLayout) viewDelegate.get(R.id.li_back);//返回按钮
        li_back.setVisibility(View.VISIBLE);
        li_back.setOnClickListener(this);
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);//标题栏
        tv_coupon = viewDelegate.get(R.id.tv_coupon);
        tv_gailen = viewDelegate.get(R.id.tv_gailen);
        title_bar_title.setText("确认订单");
        tv_invoice = viewDelegate.get(R.id.tv_invoice);
        // Sends an "orderConfirm" tracking point carrying the order id; a JSON failure is only
        // logged and the screen carries on.
        orderId = getIntent().getStringExtra("orderId");
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
            PostBuriedDataPoint.postBuriedPoint("orderConfirm", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderParams = (CreateOrderParamsVO) getIntent().getSerializableExtra("orderParams");
        cartId = getIntent().getStringExtra("cartId");
        // Coupons are copied into a list this activity owns, so later clear() calls don't empty
        // orderParams' own list.
        if (offerCodeVOs == null)
            offerCodeVOs = new ArrayList<>();
        else
            offerCodeVOs.clear();
        if (!orderParams.isEarnestProduct())
            if (orderParams != null && orderParams.getOfferCodes() != null) {
                for (OfferCodeVO offerCode : orderParams.getOfferCodes()) {
                    offerCodeVOs.add(offerCode);
                }
            }
        quavelorCodeVOs = orderParams.getCoins();
        freeFreightfee = orderParams.getFreeFreightfee();
        isShowFreeFreightFee = orderParams.getIsShowFreeFreightFee();
        // An empty totalFee counts as 0; a non-numeric string would make Double.valueOf throw
        // NumberFormatException.
        allPriceReal = Double.valueOf(UrlUtils.isEmptyString(orderParams.getTotalFee()) ? "0" : orderParams.getTotalFee());
        // Reduction and discount default to "0.00" and are only displayed and forwarded to the pay
        // screen; no total here subtracts them.
        reduce_fee = UrlUtils.isEmptyString(orderParams.getReduce()) ? "0.00" : orderParams.getReduce();
        discount_fee = UrlUtils.isEmptyString(orderParams.getDiscount()) ? "0.00" : orderParams.getDiscount();
        allPrice = allPriceReal;
        li_in_address = (LinearLayout) viewDelegate.get(R.id.li_in_address);
        tv_price = (TextView) viewDelegate.get(R.id.tv_price);
        tv_address_name = (TextView) viewDelegate.get(R.id.tv_address_name);
        li_back = (LinearLayout) viewDelegate.get(R.id.li_back);
        tv_post_fee = (TextView) viewDelegate.get(R.id.tv_post_fee);
        tv_post_fee_one = (TextView) viewDelegate.get(R.id.tv_post_fee_one);
        tv_address = (TextView) viewDelegate.get(R.id.tv_address);
        tv_gailen_fee = (TextView) viewDelegate.get(R.id.tv_gailen_fee);
        tv_coupon_fee = (TextView) viewDelegate.get(R.id.tv_coupon_fee);
        tv_discount_fee = (TextView) viewDelegate.get(R.id.tv_discount_fee);
        tv_reduce_fee = (TextView) viewDelegate.get(R.id.tv_reduce_fee);
        tv_all_price_one = (TextView) viewDelegate.get(R.id.tv_all_price_one);
        tv_all_price = (TextView) viewDelegate.get(R.id.tv_all_price);
        re_in_had_address = (RelativeLayout) viewDelegate.get(R.id.re_in_had_address);
        et_beizhu = (EditText) viewDelegate.get(R.id.et_beizhu);
        li_go_to_buy = (LinearLayout) viewDelegate.get(R.id.li_go_to_buy);
        tv_money_fee_free = (TextView) viewDelegate.get(R.id.tv_money_fee_free);
        viewDelegate.setOnClickListener(this, R.id.re_in_had_address);
        viewDelegate.setOnClickListener(this, R.id.li_in_address);
        viewDelegate.setOnClickListener(this, R.id.tv_commit_order);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        // Vertical scrolling is switched off for the goods list, so it moves only with the layout
        // that contains it.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        if (orderParams != null && orderParams.getProductList() != null) {
            for (GoodsVO goods : orderParams.getProductList()) {
                ShoppingOrderVO shoppingOrderVO = new ShoppingOrderVO();
                shoppingOrderVO.setName(goods.getProductName());
                shoppingOrderVO.setNumber(goods.getBuyNumber());
                // Picture paths from the server are relative, so the image host is prefixed to
                // each one.
                shoppingOrderVO.setPicUrl("http://img.shop.example" + goods.getProductPic());
                shoppingOrderVO.setPrice(goods.getPrice());
                shoppingOrderVO.setProductId(goods.getProductId());
                shoppingOrderVO.setShortDesc(goods.getSkuName());
                // Only the exact string "true" calls setPre(true) on the row; any other value
                // leaves the flag unset.
                if (!UrlUtils.isEmptyString(goods.getIsPresent()) && "true".equals(goods.getIsPresent())) {
                    shoppingOrderVO.setPre(true);
                }
                shoppingOrderVOs.add(shoppingOrderVO);
            }
        }
        if (shoppingOrderVOs != null) {
            mAdapter = new RecyclerOrderAdapter(this, shoppingOrderVOs);
            recyclerView.setAdapter(mAdapter);
            // Each row's price and quantity strings are parsed here. For example, price "25.00"
            // with number "2" adds 50.00 to price, and for an earnest product with earnest money
            // "10" it also adds 20.00 to pricePre.
            for (int i = 0; i < shoppingOrderVOs.size(); i++) {
                double pricel = Double.valueOf(shoppingOrderVOs.get(i).getPrice());
                if (orderParams.isEarnestProduct()) {
                    if (!UrlUtils.isEmptyString(orderParams.getEarnestMoney())) {
                        double pre = Double.valueOf(orderParams.getEarnestMoney());
                        double pres = pre * (Integer.valueOf(shoppingOrderVOs.get(i).getNumber()));
                        pricePre += pres;
                    }
                }
                double pricels = pricel * (Integer.valueOf(shoppingOrderVOs.get(i).getNumber()));
                price += pricels;
                if (allPrice == 0)
                    allPrice = price;
            }
            tv_price.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(price)));
            // Coupon and coin deductions show zero until setFee picks them.
            tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
            tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
        }
        // Earnest (deposit) products get the deposit, balance and ship-time rows, and lose the
        // coupon, invoice and merge-goods rows; the coin row stays and is relabelled.
        if (orderParams.isEarnestProduct()) {
            re_send.setVisibility(View.VISIBLE);
            view_send.setVisibility(View.VISIBLE);
            tv_send_addre.setText(orderParams.getRestSendTime());
            re_pre_price.setVisibility(View.VISIBLE);
            tv_pre_one.setText(String.format(getResources().getString(R.string.pre_price_one), orderParams.getEarnestProInfo()));
            tv_rest_pay.setText(String.format(getResources().getString(R.string.pre_price_two), orderParams.getRestMoney()));
            // The balance start time is formatted by DateUtils with the pattern MM.dd HH:mm and
            // followed by the text for "start paying the balance".
            tv_pre_rest_time.setText(DateUtils.parseDateFrom13(orderParams.getRestStartTime(), "MM.dd HH:mm") + "开始支付尾款");
            view_three.setVisibility(View.VISIBLE);
            re_coupon.setVisibility(View.GONE);
            re_coupon_pre.setVisibility(View.GONE);
            view_one.setVisibility(View.GONE);
            view_two.setVisibility(View.GONE);
            re_invoice.setVisibility(View.GONE);
            re_pre_one_one.setVisibility(View.GONE);
            re_pre_one_two.setVisibility(View.GONE);
            re_pre_one_three.setVisibility(View.VISIBLE);
            // Deposit coupon amount shown as a deduction, or "0.00" when the server sent none.
            tv_pre_discount_price.setText("-" + String.format(getString(R.string.price), !UrlUtils.isEmptyString(orderParams.getEarnestCouponPrice()) ? orderParams.getEarnestCouponPrice() : "0.00"));
            tv_pre_price_one.setText("娇币");
            li_go_to_buy.setVisibility(View.GONE);
        }
        // Draws the first totals with zero postage; the postage reply triggered through getAddress
        // redraws them later.
        setFee(0);
        getAddress();
        // The free-shipping gap row is only set up for normal products; earnest products keep it
        // hidden.
        if (!orderParams.isEarnestProduct())
            setPostFeeIs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the merge-goods screen started from li_go_to_buy. Result code 1 means
        // it returned a new orderParams in data, so the whole screen is rebuilt from it.
        if (requestCode == 1 && resultCode == 1) {
            shoppingOrderVOs.clear();
            orderParams = (CreateOrderParamsVO) data.getSerializableExtra("orderParams");
            if (orderParams != null && orderParams.getProductList() != null) {
                for (GoodsVO goods : orderParams.getProductList()) {
                    ShoppingOrderVO shoppingOrderVO = new ShoppingOrderVO();
                    shoppingOrderVO.setName(goods.getProductName());
                    shoppingOrderVO.setNumber(goods.getBuyNumber());
                    shoppingOrderVO.setPicUrl("http://img.shop.example" + goods.getProductPic());
                    shoppingOrderVO.setPrice(goods.getPrice());
                    shoppingOrderVO.setProductId(goods.getProductId());
                    shoppingOrderVO.setShortDesc(goods.getSkuName());
                    if (!UrlUtils.isEmptyString(goods.getIsPresent()) && "true".equals(goods.getIsPresent())) {
                        shoppingOrderVO.setPre(true);
                    }
                    shoppingOrderVOs.add(shoppingOrderVO);
                }
            }
            if (offerCodeVOs == null)
                offerCodeVOs = new ArrayList<>();
            else
                offerCodeVOs.clear();
            if (orderParams != null && !orderParams.isEarnestProduct())
                if (orderParams.getOfferCodes() != null) {
                    for (OfferCodeVO offerCode : orderParams.getOfferCodes()) {
                        offerCodeVOs.add(offerCode);
                    }
                }
            quavelorCodeVOs = orderParams.getCoins();
            freeFreightfee = orderParams.getFreeFreightfee();
            isShowFreeFreightFee = orderParams.getIsShowFreeFreightFee();
            // Base total, reduction and discount are reparsed from the new params with the same
            // empty-string defaults as in onCreate.
            allPriceReal = Double.valueOf(UrlUtils.isEmptyString(orderParams.getTotalFee()) ? "0" : orderParams.getTotalFee());
            reduce_fee = UrlUtils.isEmptyString(orderParams.getReduce()) ? "0.00" : orderParams.getReduce();
            discount_fee = UrlUtils.isEmptyString(orderParams.getDiscount()) ? "0.00" : orderParams.getDiscount();
            allPrice = allPriceReal;
            // Chosen coupon, coin and free-shipping flag are cleared, so setFee's automatic pick
            // starts blank instead of keeping deductions computed for the old goods.
            is_pose_fee = false;
            coupon_id = null;
            gailen_id = null;
            coupon_price = 0;
            gailen_price = 0;
            mAdapter.setList(shoppingOrderVOs);
            // The subtotal restarts at zero before it is summed again over the new rows.
            price = 0.00;
            for (int i = 0; i < shoppingOrderVOs.size(); i++) {
                double pricel = Double.valueOf(shoppingOrderVOs.get(i).getPrice());
                if (orderParams.isEarnestProduct()) {
                    if (!UrlUtils.isEmptyString(orderParams.getEarnestMoney())) {
                        double pre = Double.valueOf(orderParams.getEarnestMoney());
                        double pres = pre * (Integer.valueOf(shoppingOrderVOs.get(i).getNumber()));
                        pricePre += pres;
                    }
                }
                double pricels = pricel * (Integer.valueOf(shoppingOrderVOs.get(i).getNumber()));
                price += pricels;
                if (allPrice == 0)
                    allPrice = price;
            }
            tv_price.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(price)));
            tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
            tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
            // Redraws with zero postage, refetches the address and its postage for the new goods,
            // and recomputes the free-shipping gap from the new subtotal.
            setFee(0);
            getAddress();
            setPostFeeIs();
        }
    }

    /**
     * 获取地址列表
     */
    private void getAddress() {
        // Loads the user's address list with the login token. If the Intent carried "addressId",
        // the matching entry is used; otherwise the first entry whose default flag is "1" is used.
        // The chosen entry triggers a postage request. A reply whose status isn't 0 changes
        // nothing.
        try {
            ApiManager.getInstance().postThree("getReceiveAddress", "user", "addressInfo", RequestJaonUtils.getToken(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject responseResult) {
                    if (responseResult != null && responseResult.optInt("status", -1) == 0) {
                        Gson parser = new Gson();
                        Type type = new TypeToken<LinkedList<MyReceiptAddressBean>>() {
                        }.getType();
                        List<MyReceiptAddressBean> lstAddress = parser.fromJson(responseResult.optString("data"), type);
                        if (lstAddress != null) {
                            // An empty list shows the add-address prompt, and no postage is
                            // requested.
                            if (lstAddress.size() == 0) {
                                li_in_address.setVisibility(View.VISIBLE);
                                re_in_had_address.setVisibility(View.GONE);
                            } else {
                                for (MyReceiptAddressBean bean : lstAddress) {
                                    if (getIntent().getStringExtra("addressId") != null) {
                                        if (getIntent().getStringExtra("addressId").equals(bean.getAddressId())) {
                                            tv_address_name.setText(bean.getReceiveName() + " " + bean.getReceivePhone());
                                            tv_address.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getStreet());
                                            addressId = bean.getAddressId();
                                            getPostFee(bean.getAddressId());
                                            break;
                                        }
                                    } else {
                                        if (bean.getDefaultAddress().equals("1")) {//1为默认
                                            tv_address_name.setText(bean.getReceiveName() + " " + bean.getReceivePhone());
                                            tv_address.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + bean.getStreet());
                                            addressId = bean.getAddressId();
                                            getPostFee(bean.getAddressId());
                                            break;
                                        }
                                    }
                                }
                                // When no entry matches, the address row is still shown with
                                // whatever text it already had, and addressId is unchanged.
                                re_in_had_address.setVisibility(View.VISIBLE);
                                li_in_address.setVisibility(View.GONE);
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
     * 获取运费
     */
    private void getPostFee(String addressId) {
        // Asks the server for this order's postage to the given address. Only the first returned
        // entry is used: its fee, rounded to two places, becomes pose_fee, and its express id is
        // kept for submission. An empty list, a bad status, a null reply or a JSON error each
        // redraw the screen with setFee(0).
        try {
            ApiManager.getInstance().postThree("getPostFee", "user", "order", RequestJaonUtils.getPostFee(orderId, addressId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject responseResult) {
                    if (responseResult != null) {
                        if (responseResult.optInt("status", -1) == 0) {
                            Gson parser = new Gson();
                            Type type = new TypeToken<LinkedList<PostFeeVO>>() {
                            }.getType();
                            List<PostFeeVO> lstFee = parser.fromJson(responseResult.optString("data"), type);
                            if (lstFee != null) {
                                if (lstFee.size() == 0) {
                                    setFee(0);
                                } else {
                                    // A fee string such as "8.5" is parsed and rounded to two
                                    // places, giving 8.50.
                                    pose_fee = NumberUtils.formatNumberReturnDouble(Double.valueOf(lstFee.get(0).getFee()), "0.00");
                                    // A free-shipping coupon makes the fee irrelevant, so the
                                    // totals are redrawn without postage. setFee(0) runs in
                                    // onCreate before getAddress, so
                                    // is_pose_fee already reflects the auto-chosen coupon when
                                    // this response comes back.
                                    expressId = lstFee.get(0).getExpressId();
                                    if(is_pose_fee){
                                        setFee(0);
                                    }else{
                                        setFee(3);
                                    }
                                }
                            } else {
                                setFee(0);
                            }
                        } else {
                            setFee(0);
                        }
                    } else {
                        setFee(0);
                    }
                }
            });
        } catch (JSONException e) {
            setFee(0);
            e.printStackTrace();
        }
    }

    /**
     * 设置金额
     */
    private void setFee(int type) {
        // Re-runs the automatic coupon and coin pick on every call, then draws totals by type.
        // Type 0 shows zero postage and uses allPriceReal minus coupon minus coin; type 3 defers
        // to setAllPrice; type 1 only does the pick. Because getPostFee calls it after each
        // postage reply, a choice made earlier in the wheel pickers can be replaced whenever
        // postage is fetched again.
        if (offerCodeVOs != null) {
            if (offerCodeVOs.size() > 0) {
                // true when a non-free-shipping coupon was chosen automatically
                boolean is_true = false;
                int index = 0;
                // The first coupon in list order that is either the free-shipping type or worth
                // less than totalFee wins, and the loop stops there. With totalFee "100", coupons
                // worth 120 and then 20 give the 20 one; a free-shipping coupon leaves
                // coupon_price at 0.
                for (index = 0; index < offerCodeVOs.size(); index++) {
                    if (offerCodeVOs.get(index).getOfferType().equals(Constants.FIX_PRICE)) {
                        tv_coupon.setText("免邮");
                        is_pose_fee = true;
                        coupon_id = offerCodeVOs.get(index).getOfferCodeId();
                        coupon_price = 0;
                        break;
                    }
                    if (NumberUtils.formatNumberReturnDouble(Double.valueOf(offerCodeVOs.get(index).getOfferValue()), "0.00") < NumberUtils.formatNumberReturnDouble(Double.valueOf(orderParams.getTotalFee()), "0.00")) {
                        tv_coupon.setText(String.format(getString(R.string.price), offerCodeVOs.get(index).getOfferValue()));
                        tv_coupon_fee.setText("-" + String.format(getString(R.string.price), NumberUtils.formatNumber(Double.valueOf(offerCodeVOs.get(index).getOfferValue()), "0.00")));
                        coupon_price = NumberUtils.formatNumberReturnDouble(Double.valueOf(offerCodeVOs.get(index).getOfferValue()), "0.00");
                        coupon_id = offerCodeVOs.get(index).getOfferCodeId();
                        is_true = true;
                        break;
                    }
                }
                // With a money coupon, the first coin whose value plus the coupon stays below
                // totalFee is taken. For example, with totalFee 100 and coupon 20, coins 90 and 50
                // give 90+20=110, which fails, and 50+20=70, which passes, so 50 is used.
                if (is_true) {
                    if (quavelorCodeVOs != null) {
                        if (quavelorCodeVOs.size() > 0) {
                            for (int i = 0; i < quavelorCodeVOs.size(); i++) {
                                if ((NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00") + NumberUtils.formatNumberReturnDouble(Double.valueOf(offerCodeVOs.get(index).getOfferValue()), "0.00")) < NumberUtils.formatNumberReturnDouble(Double.valueOf(orderParams.getTotalFee()), "0.00")) {
                                    tv_gailen.setText(String.format(getString(R.string.price), quavelorCodeVOs.get(i).getParValue()));
                                    tv_gailen_fee.setText("-" + String.format(getString(R.string.price), NumberUtils.formatNumber(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00")));
                                    gailen_price = NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00");
                                    gailen_id = quavelorCodeVOs.get(i).getCoinId();
                                    break;
                                }
                            }
                        } else {
                            tv_gailen.setText("暂无可用娇币");
                        }
                    } else {
                        tv_gailen.setText("暂无可用娇币");
                    }
                } else {
                    // No money coupon, either because none qualified or because free shipping was
                    // picked. Each coin is then capped alone, by pricePre for earnest products or
                    // by totalFee otherwise.
                    if (quavelorCodeVOs != null) {
                        if (quavelorCodeVOs.size() > 0) {
                            for (int i = 0; i < quavelorCodeVOs.size(); i++) {
                                if (NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00") < NumberUtils.formatNumberReturnDouble(Double.valueOf(orderParams.isEarnestProduct() ? ("" + pricePre) : orderParams.getTotalFee()), "0.00")) {
                                    tv_gailen.setText(String.format(getString(R.string.price), quavelorCodeVOs.get(i).getParValue()));
                                    tv_gailen_fee.setText("-" + String.format(getString(R.string.price), NumberUtils.formatNumber(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00")));
                                    gailen_price = NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00");
                                    gailen_id = quavelorCodeVOs.get(i).getCoinId();
                                    break;
                                }
                            }
                        } else {
                            tv_gailen.setText("暂无可用娇币");
                        }
                    } else {
                        tv_gailen.setText("暂无可用娇币");
                    }
                }
            } else {
                // Coupon list present but empty: coins follow the same single-cap rule.
                if (quavelorCodeVOs != null) {
                    if (quavelorCodeVOs.size() > 0) {
                        for (int i = 0; i < quavelorCodeVOs.size(); i++) {
                            if (NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00") < NumberUtils.formatNumberReturnDouble(Double.valueOf(orderParams.isEarnestProduct() ? ("" + pricePre) : orderParams.getTotalFee()), "0.00")) {
                                tv_gailen.setText(String.format(getString(R.string.price), quavelorCodeVOs.get(i).getParValue()));
                                tv_gailen_fee.setText("-" + String.format(getString(R.string.price), NumberUtils.formatNumber(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00")));
                                gailen_price = NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00");
                                gailen_id = quavelorCodeVOs.get(i).getCoinId();
                                break;
                            }
                        }
                    } else {
                        tv_gailen.setText("暂无可用娇币");
                    }
                } else {
                    tv_gailen.setText("暂无可用娇币");
                }
            }
        } else {
            // Null coupon list: the coupon row says none are available, and coins follow the same
            // single-cap rule.
            tv_coupon.setText("暂无可用优惠券");
            if (quavelorCodeVOs != null) {
                if (quavelorCodeVOs.size() > 0) {
                    for (int i = 0; i < quavelorCodeVOs.size(); i++) {
                        if (NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00") < NumberUtils.formatNumberReturnDouble(Double.valueOf(orderParams.isEarnestProduct() ? ("" + pricePre) : orderParams.getTotalFee()), "0.00")) {
                            tv_gailen.setText(String.format(getString(R.string.price), quavelorCodeVOs.get(i).getParValue()));
                            tv_gailen_fee.setText("-" + String.format(getString(R.string.price), NumberUtils.formatNumber(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00")));
                            gailen_price = NumberUtils.formatNumberReturnDouble(Double.valueOf(quavelorCodeVOs.get(i).getParValue()), "0.00");
                            gailen_id = quavelorCodeVOs.get(i).getCoinId();
                            break;
                        }
                    }
                } else {
                    tv_gailen.setText("暂无可用娇币");
                }
            } else {
                tv_gailen.setText("暂无可用娇币");
            }
        }
        switch (type) {
            case 0:
                tv_post_fee.setText("+" + String.format(getString(R.string.price), "0.00"));
                tv_post_fee_one.setText("运费(¥0.00)");
                // Case 0 ignores postage whatever is_pose_fee holds, e.g. 100 − 20 − 50 = 30.00.
                allPrice = Double.valueOf(allPriceReal) - coupon_price - gailen_price;
                tv_all_price.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(allPrice)));
                tv_all_price_one.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(allPrice)));
                break;
            case 1:
                break;
            case 3:
                setAllPrice();
                break;
        }
    }

    /**
     * Handles every click bound in bindEvenListener and onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the add-address screen with changeAddress=1 when the user has no address; it
            // is not started for a result, so a new address reaches this screen only through
            // initAddress.
            case R.id.li_in_address:
                Intent intent = new Intent(this, AddAddressBase.class);
                intent.putExtra("changeAddress", 1);
                startActivity(intent);
                break;
            case R.id.re_invoice:
                // The current invoice, if any, is passed in so the invoice screen can show it; the
                // new choice comes back through initInvoice.
                intent = new Intent(this, InvoiceBase.class);
                if (invoiceInfoVO != null)
                    intent.putExtra("invoiceInfo", invoiceInfoVO);
                startActivity(intent);
                break;
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            // The merge-goods screen gets the free-shipping threshold, the current subtotal as a
            // float and the order id; request code 1 pairs with onActivityResult.
            case R.id.li_go_to_buy:
                intent = new Intent(this, MergeGoodsBase.class);
                intent.putExtra("postFee", freeFreightfee);
                intent.putExtra("price", (float) price);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 1);
                break;
            case R.id.re_in_had_address:
                intent = new Intent(this, MyAddressListBase.class);
                intent.putExtra("changeAddress", 1);
                startActivity(intent);
                break;
            // Coupon wheel (picker type 3) opens with the current label. Choosing "不使用优惠券" (no
            // coupon) clears the coupon and free shipping and recalculates through setAllPrice;
            // any other choice goes through setCoupon.
            case R.id.re_coupon:
                if (offerCodeVOs != null) {
                    if (offerCodeVOs.size() > 0) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("coupon", tv_coupon.getText().toString());
                        DialogHelper.showWheelPicker(ShoppingOrderDetailsActivity.this, 3, map, offerCodeVOs, null, new DialogHelper.WheelDataCallback() {
                            @Override
                            public void getWheelData(Map<String, String> data) {
                                if (data.get("coupon_name") != null) {
                                    if (data.get("coupon_name").equals("不使用优惠券")) {
                                        coupon_id = null;
                                        is_pose_fee = false;
                                        coupon_price = 0;
                                        tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                                        tv_coupon.setText("不使用优惠券");
                                        setAllPrice();
                                    } else {
                                        setCoupon(data);
                                    }
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                }
                break;
            // Coin wheel (picker type 4) works the same way: "不使用娇币" clears the coin, and anything
            // else goes through setGailen.
            case R.id.re_jiaobi:
                if (quavelorCodeVOs != null) {
                    if (quavelorCodeVOs.size() > 0) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("quavelor", tv_gailen.getText().toString());
                        DialogHelper.showWheelPicker(ShoppingOrderDetailsActivity.this, 4, map, null, quavelorCodeVOs, new DialogHelper.WheelDataCallback() {
                            @Override
                            public void getWheelData(Map<String, String> data) {
                                if (data.get("quavelor_name").equals("不使用娇币")) {
                                    gailen_id = null;
                                    gailen_price = 0;
                                    tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                                    tv_gailen.setText("不使用娇币");
                                    setAllPrice();
                                } else {
                                    setGailen(data);
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "暂无可用娇币", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "暂无可用娇币", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_commit_order:
                // A loading dialog stays up until the reply or a JSON error dismisses it.
                mDialog = DialogHelper.createLoadingDialog(this, "请稍后");
                mDialog.show();
                try {
                    // Pay-type code: "4" means no coupon and no coin, "2" coin only, "1" coupon
                    // only, "3" both. Postage is sent as "0" under free shipping and as pose_fee
                    // otherwise; the invoice id is null when none was chosen.
                    ApiManager.getInstance().postThree("compeleteNew", "user", "order",
                            RequestJaonUtils.compeleteNew(orderId, et_beizhu.getText().toString(), addressId, expressId, cartId,
                                    (coupon_id == null && gailen_id == null ? "4" : coupon_id == null && gailen_id != null ? "2" : coupon_id != null && gailen_id == null ? "1" : "3"),
                                    coupon_id, gailen_id, NumberUtils.formatNumber(price), NumberUtils.formatNumber(allPrice),is_pose_fee?"0":NumberUtils.formatNumber(pose_fee), invoiceInfoVO == null ? null : invoiceInfoVO.getId()), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject responseResult) {
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }
                                    // Only status 0 goes on to the pay screen; any other reply
                                    // just closes the dialog and leaves the user here.
                                    if (responseResult != null && responseResult.optInt("status", -1) == 0) {
                                        Intent mIntent = new Intent(ShoppingOrderDetailsActivity.this, ShoppingOrderPayActivity.class);
                                        // For earnest products the pay screen is flagged as a
                                        // deposit payment and receives the deposit coupon amount.
                                        if (orderParams.isEarnestProduct()) {
                                            mIntent.putExtra("isPre", true);
                                            mIntent.putExtra("pre", String.format(getString(R.string.price), orderParams.getEarnestCouponPrice()));
                                        }
                                        // optJSONObject gives null when "data" is missing, so a
                                        // success reply must carry a data object holding
                                        // orderNumber.
                                        mIntent.putExtra("orderNumber", responseResult.optJSONObject("data").optString("orderNumber"));
                                        mIntent.putExtra("tvPayPrice", String.format(getString(R.string.price), NumberUtils.formatNumber(allPrice)));
                                        // The order total for the pay screen is subtotal plus
                                        // postage, e.g. 90.00 + 8.00 = 98.00; coin, coupon,
                                        // reduction and discount follow as separate extras.
                                        mIntent.putExtra("orderAllPrice", String.format(getString(R.string.price), NumberUtils.formatNumber(price + pose_fee)));
                                        mIntent.putExtra("orderGailen", String.format(getString(R.string.price), NumberUtils.formatNumber(gailen_price)));
                                        mIntent.putExtra("orderCouponPrice", String.format(getString(R.string.price), NumberUtils.formatNumber(coupon_price)));
                                        mIntent.putExtra("orderReducePrice", String.format(getString(R.string.price), reduce_fee));
                                        mIntent.putExtra("orderDiscountPrice", String.format(getString(R.string.price), discount_fee));
                                        mIntent.putExtra("orderId", orderId);
                                        // Posts type-3 and type-2 UpdateTypeVO events. The type-2
                                        // event carries the stored pending-payment count plus one,
                                        // e.g. "4" becomes "5", or "1" when the stored count is
                                        // null or empty.
                                        UpdateTypeVO vos3 = new UpdateTypeVO();
                                        vos3.setType(3);
                                        EventBus.getDefault().post(vos3);
                                        UpdateTypeVO vos = new UpdateTypeVO();
                                        if (UserInfo.getUser().getWaitPay() != null && !UserInfo.getUser().getWaitPay().equals("")) {
                                            vos.setNumber("" + (Integer.valueOf(UserInfo.getUser().getWaitPay()) + 1));
                                        } else {
                                            vos.setNumber("1");
                                        }
                                        vos.setType(2);
                                        EventBus.getDefault().post(vos3);
                                        EventBus.getDefault().post(vos);
                                        startActivity(mIntent);
                                    }
                                }
                            });
                } catch (JSONException e) {
                    if (mDialog != null && mDialog.isShowing()){
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 设置总金额
     */
    private void setAllPrice() {
        // Redraws the reduction and discount labels, then recomputes allPrice from allPriceReal.
        // With a base of 100, postage 8, coupon 20 and coin 10 it gives 100 + 8 − 20 − 10 = 78.00,
        // or 70.00 when free shipping applies.
        tv_reduce_fee.setText("-" + String.format(getString(R.string.price), reduce_fee));
        tv_discount_fee.setText("-" + String.format(getString(R.string.price), discount_fee));
        if (is_pose_fee) {
            allPrice = Double.valueOf(allPriceReal) - coupon_price - gailen_price;
            tv_post_fee.setText("+" + String.format(getString(R.string.price), "0.00"));
            tv_post_fee_one.setText("运费(¥0.00)");
            tv_all_price.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(allPrice)));
            tv_all_price_one.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(allPrice)));
        } else {
            tv_post_fee.setText("+" + String.format(getString(R.string.price), NumberUtils.formatNumber(pose_fee)));
            tv_post_fee_one.setText("运费(¥" + NumberUtils.formatNumber(pose_fee) + ")");
            allPrice = Double.valueOf(allPriceReal) + pose_fee - coupon_price - gailen_price;
            tv_all_price.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(allPrice)));
            tv_all_price_one.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(allPrice)));
        }
    }

    /**
     * 设置优惠券
     */
    private void setCoupon(Map<String, String> data) {
        // Accepts a wheel choice only when its value is below allPriceReal; otherwise it shows a
        // toast and changes nothing. If the coupon plus the current coin reaches the base, the
        // coin is dropped: with base 100, coin 60 and coupon 50, 110 ≥ 100, so the coin resets to
        // 0 and the payable becomes 100 + postage − 50.
        if (data != null && data.get("coupon_name") != null) {
            if (NumberUtils.formatNumberReturnDouble(Double.valueOf(data.get("coupon_value")), "0.00") < allPriceReal) {
                coupon_price = NumberUtils.formatNumberReturnDouble(Double.valueOf(data.get("coupon_value")), "0.00");
                if (coupon_price+gailen_price>=allPriceReal){
                    gailen_id=null;
                    gailen_price=0;
                if (quavelorCodeVOs != null) {
                    if (quavelorCodeVOs.size() > 0) {
                        tv_gailen.setText(String.format(getString(R.string.price), "0.00"));
                        tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                    } else {
                        tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                        tv_gailen.setText("暂无可用娇币");
                    }
                } else {
                    tv_gailen_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                    tv_gailen.setText("暂无可用娇币");
                }
                }
                // Free shipping is detected by matching the picker's "coupon_name" value against
                // Constants.FIX_PRICE; it shows a zero coupon deduction and lets setAllPrice drop
                // postage.
                if (data.get("coupon_name").equals(Constants.FIX_PRICE)) {
                    tv_coupon.setText("免邮");
                    is_pose_fee = true;
                    tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                } else {
                    is_pose_fee = false;
                    tv_coupon.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(coupon_price)));
                    tv_coupon_fee.setText("-" + String.format(getString(R.string.price), NumberUtils.formatNumber(coupon_price, "0.00")));
                }
                // coupon_id is replaced only when the picker supplied one; otherwise the previous
                // id stays.
                if (data.get("coupon_id") != null) {
                    coupon_id = data.get("coupon_id");
                }
                setAllPrice();
            } else {
                Toast.makeText(ShoppingOrderDetailsActivity.this, "优惠券不能使用，必须比商品价格小", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 设置娇币
     */
    private void setGailen(Map<String, String> data) {
        // Caps the coin by the deposit pricePre for earnest products and by allPriceReal
        // otherwise, e.g. a coin of 40 against a 30.00 deposit is refused with a toast. When coin
        // plus coupon reaches allPriceReal, the coupon is dropped, mirroring setCoupon.
        if (data != null && data.get("quavelor_name") != null) {
            if (NumberUtils.formatNumberReturnDouble(Double.valueOf(data.get("quavelor_value")), "0.00") < (orderParams.isEarnestProduct() ? pricePre : allPriceReal)) {
                gailen_price = NumberUtils.formatNumberReturnDouble(Double.valueOf(data.get("quavelor_value")), "0.00");
                if (gailen_price+coupon_price>=allPriceReal){
                    coupon_id=null;
                    coupon_price=0;
                    if (offerCodeVOs != null) {
                        if (offerCodeVOs.size() > 0) {
                            tv_coupon.setText(String.format(getString(R.string.price), "0.00"));
                            tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                        } else {
                            tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                            tv_coupon.setText("暂无可用优惠券");
                        }
                    } else {
                        tv_coupon_fee.setText("-" + String.format(getString(R.string.price), "0.00"));
                        tv_coupon.setText("暂无可用优惠券");
                    }
                }
                // The row label is the picker's "quavelor_name" run through the price format; the
                // deduction uses the rounded gailen_price.
                tv_gailen.setText(String.format(getString(R.string.price), data.get("quavelor_name")));
                tv_gailen_fee.setText("-" + String.format(getString(R.string.price), NumberUtils.formatNumber(gailen_price)));
                // gailen_id is replaced only when the picker supplied one; otherwise the previous
                // id stays.
                if (data.get("quavelor_id") != null) {
                    gailen_id = data.get("quavelor_id");
                }
                setAllPrice();
            } else {
                Toast.makeText(ShoppingOrderDetailsActivity.this, orderParams.isEarnestProduct() ? "娇币不能使用，必须比商品预售定金价格小" : "娇币不能使用，必须比商品价格小", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 设置邮费元素显示
     */
    private void setPostFeeIs() {
        // Shows the merge-goods row only when the flag is exactly "Y", together with the gap to
        // free shipping. For example, threshold "99" and a subtotal of 80.00 give a gap of 19,
        // formatted by NumberUtils, inside the "还差…元免邮费" text (this much short of free postage).
        if ("Y".equals(isShowFreeFreightFee)) {
            li_go_to_buy.setVisibility(View.VISIBLE);
            tv_money_fee_free.setText("还差" + NumberUtils.formatNumber(Double.valueOf(freeFreightfee) - price) + "元免邮费");
        } else {
            li_go_to_buy.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters from EventBus so events posted after the screen closes are no longer delivered
     * to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
