/*
 * Drives an order confirmation screen: it sums the goods from the order list passed in the
 * launching Intent, picks a coupon and a coin on its own from the order parameters, and shows the
 * resulting pay total. onCreate computes goodsTotal and then starts the async chain
 * loadReceiveAddress, loadPostFee, refreshPrices, while the picker callbacks,
 * applyCouponSelection, applyCoinSelection and refreshTotal adjust the shared fields couponValue,
 * coinValue, postFee, freeShipping and the selected ids. Address and invoice choices made on other
 * screens arrive as EventBus events, which is why the presenter registers in onCreate and
 * unregisters in onDestroy. Committing sends all of that shared state in one request and, on
 * success, opens the payment web view.
 */
package com.quavelor.vip.presenter.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.ShoppingOrderAdapter;
import com.quavelor.vip.constant.AppConstants;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.MyReceiptAddressVO;
import com.quavelor.vip.commont.beans.InvoiceInfoVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.post.PostFeeVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.view.shopping.ShoppingOrderView;
import com.quavelor.vip.presenter.invoice.InvoicePresenter;
import com.quavelor.vip.presenter.my.AddAddressPresenter;
import com.quavelor.vip.presenter.my.MyAddressListPresenter;
import com.quavelor.vip.utils.PriceUtils;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.QuavelorCodeVO;
import com.kymjs.themvp.beans.OfferCodeVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.h;

import java.lang.reflect.Type;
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
 * Implements OnClickListener itself, so one onClick switch on the view id serves every clickable
 * row.
 */
public class ShoppingOrderDetailsPresenter extends ActivityPresenter<ShoppingOrderView> implements View.OnClickListener {
    private TextView titleTv, couponTv, coinTv, invoiceTv;
    /**
     * Must be present in the Intent under orderParams: onCreate reads its coupon and coin lists at
     * once, and refreshPrices compares candidates against its getTotalFee().
     */
    private CreateOrderParamsVO createOrderParams;
    /**
     * Candidate coupons from createOrderParams; a null list and an empty list are both treated as
     * no coupon available.
     */
    private List<OfferCodeVO> offerCodes;
    private List<QuavelorCodeVO> coins;
    private LinearLayout addressLayout, backLayout;
    private TextView receiverTv, addressTv, postFeeTv, coinFeeTv, couponFeeTv, allPriceTv, allPriceOneTv, priceTv;
    private RelativeLayout addressRelative;
    private RecyclerView recyclerView;
    private List<ShoppingOrderVO> orders;
    private ShoppingOrderAdapter adapter;
    /**
     * goodsTotal is the sum of price times quantity over orders and is fixed after onCreate;
     * payTotal is the amount to pay, rewritten by refreshPrices (type 0) and refreshTotal, and
     * both are sent with the commit request.
     */
    private double goodsTotal = 0.0, payTotal = 0.00;
    private int pageIndex = 1, pageSize = 10, couponPageIndex = 1, couponPageSize = 10;
    private String addressId;
    private InvoiceInfoVO invoiceInfo;
    /**
     * Which of selectedCouponId and selectedCoinId is null decides the pay-type code sent on
     * commit; orderId and cartId come from the Intent.
     */
    private String orderId, selectedCouponId = null, selectedCoinId = null, cartId = null;
    /**
     * Discount amounts subtracted from goodsTotal, and the fee from the first entry of the last
     * successful post-fee reply; all start at zero.
     */
    private double couponValue = 0.00, coinValue = 0.00, postFee = 0.00;
    /**
     * When true, refreshTotal leaves postFee out of the total and commit sends "0" as the post
     * fee.
     */
    private boolean freeShipping = false;
    /**
     * Express id from the first post-fee entry; it is only set when free shipping is off and stays
     * null until then.
     */
    private String expressId;
    /**
     * Kept as a field so the commit callback and the JSONException path can both dismiss it and
     * null it out.
     */
    private Dialog loadingDialog6;
    private EditText remarkEt;

    @Override
    protected Class<ShoppingOrderView> a() {
        return ShoppingOrderView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is what lets initAddress and initInvoice receive events; onDestroy
        // unregisters the same instance.
        EventBus.getDefault().register(this);
        backLayout = b.b(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        titleTv = b.b(R.id.title_bar_title);
        couponTv = b.b(R.id.tv_coupon);
        coinTv = b.b(R.id.tv_gailen);
        titleTv.setText("确认订单");
        invoiceTv = b.b(R.id.tv_invoice);
        orderId = this.getIntent().getStringExtra("orderId");
        // A missing listOrder extra leaves orders null, which skips the adapter and keeps
        // goodsTotal at 0.
        orders = (List<ShoppingOrderVO>) this.getIntent().getSerializableExtra("listOrder");
        createOrderParams = (CreateOrderParamsVO) this.getIntent().getSerializableExtra("orderParams");
        cartId = this.getIntent().getStringExtra("cartId");
        // createOrderParams is dereferenced here with no check, so the launching Intent must carry
        // orderParams.
        offerCodes = createOrderParams.getOfferCodes();
        coins = createOrderParams.getCoins();
        addressLayout = b.b(R.id.li_in_address);
        priceTv = b.b(R.id.tv_price);
        receiverTv = b.b(R.id.tv_address_name);
        backLayout = b.b(R.id.li_back);
        postFeeTv = b.b(R.id.tv_post_fee);
        addressTv = b.b(R.id.tv_address);
        coinFeeTv = b.b(R.id.tv_gailen_fee);
        couponFeeTv = b.b(R.id.tv_coupon_fee);
        allPriceOneTv = b.b(R.id.tv_all_price_one);
        allPriceTv = b.b(R.id.tv_all_price);
        addressRelative = b.b(R.id.re_in_had_address);
        remarkEt = b.b(R.id.et_beizhu);
        b.a(this, R.id.re_in_had_address);
        b.a(this, R.id.li_in_address);
        b.a(this, R.id.tv_commit_order);


        recyclerView = b.b(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShoppingOrderDetailsPresenter.this) {
            // Returning false turns off vertical scrolling for the item list.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        if (orders != null) {

            adapter = new ShoppingOrderAdapter(ShoppingOrderDetailsPresenter.this, orders);
            recyclerView.setAdapter(adapter);
            for (int i = 0; i < orders.size(); i++) {
                // Each line is price times quantity, both parsed from strings: "12.50" with "2"
                // and "5" with "1" give 25.0 + 5.0 = 30.0. A quantity that is not a whole number
                // makes Integer.valueOf throw.
                double singleTotal = Double.valueOf(orders.get(i).getPrice()) * Integer.valueOf(orders.get(i).getNumber());
                goodsTotal += singleTotal;
                // After the loop payTotal equals goodsTotal, before any discount or post fee is
                // applied.
                payTotal = goodsTotal;
            }
            priceTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(goodsTotal)));
            // The coupon and coin fee labels start at -0.00; refreshPrices below overwrites them
            // if it finds a qualifying item.
            couponFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
            coinFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
        }

        // Runs the automatic coupon and coin choice with no post fee first; the address load below
        // may call refreshPrices again once a post fee is known.
        refreshPrices(0);
        // Asynchronous; its reply decides which address row is shown and calls loadPostFee for the
        // chosen address.
        loadReceiveAddress();
    }

    @Override
    protected void c() {
        // Passes the coupon, coin and invoice row ids with this presenter, the same way onCreate
        // does for the address rows and the commit button; each of these ids has a case in
        // onClick.
        super.c();
        b.a(this, R.id.re_coupon);
        b.a(this, R.id.re_jiaobi);
        b.a(this, R.id.re_invoice);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            // This row is made visible only when the address list comes back empty, so it leads to
            // adding an address; changeAddress=1 is passed to that screen.
            case R.id.li_in_address:
                Intent intent = new Intent(ShoppingOrderDetailsPresenter.this, AddAddressPresenter.class);
                intent.putExtra("changeAddress", 1);
                startActivity(intent);
                break;
            case R.id.re_coupon:
                // A null coupon list and an empty one give the same toast.
                if (!(offerCodes != null)) {
                    Toast.makeText(this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                } else {
                    if (!(offerCodes.size() > 0)) {
                        Toast.makeText(this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, String> extra = new HashMap<>();
                        extra.put("coupon", couponTv.getText().toString());
                        // Mode 3 picker seeded with the current coupon label under "coupon" and
                        // the coupon list; its callback receives the pick as a map of strings.
                        h.a(this, 3, extra, offerCodes, null, new h.a_2() {
                            @Override
                            public void a(Map<String, String> response) {
                                // A reply without coupon_name changes nothing.
                                if (response.get("coupon_name") != null) {
                                    // The opt-out label clears the coupon id, its value and free
                                    // shipping together, so refreshTotal puts the post fee back
                                    // into the total.
                                    if (response.get("coupon_name").equals("不使用优惠券")) {
                                        selectedCouponId = null;
                                        freeShipping = false;
                                        couponValue = 0.00;
                                        couponFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                                        couponTv.setText("不使用优惠券");
                                        refreshTotal();
                                    } else {
                                        applyCouponSelection(response);
                                    }
                                }
                            }
                        });

                    }
                }
                break;
            case R.id.re_in_had_address:
                // Opens the address list with the same changeAddress flag; an address posted as a
                // MyReceiptAddressVO event is handled by initAddress.
                Intent intent1 = new Intent(ShoppingOrderDetailsPresenter.this, MyAddressListPresenter.class);
                intent1.putExtra("changeAddress", 1);
                startActivity(intent1);
                break;
            case R.id.re_invoice:
                Intent intent2 = new Intent(ShoppingOrderDetailsPresenter.this, InvoicePresenter.class);
                // Passes the current invoice only if one is set, so the invoice screen can start
                // from it; the new choice comes back through initInvoice.
                if (invoiceInfo != null) {
                    intent2.putExtra("invoiceInfo", invoiceInfo);
                }
                startActivity(intent2);
                break;
            case R.id.re_jiaobi:
                if (!(coins != null)) {
                    Toast.makeText(this, "暂无可用娇币", Toast.LENGTH_SHORT).show();
                } else {
                    if (!(coins.size() > 0)) {
                        Toast.makeText(this, "暂无可用娇币", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, String> extra = new HashMap<>();
                        extra.put("quavelor", coinTv.getText().toString());
                        // Mode 4 picker, given the coin list as the fifth argument in place of the
                        // coupon list.
                        h.a(this, 4, extra, null, coins, new h.a_2() {
                            @Override
                            public void a(Map<String, String> response) {
                                // The opt-out label clears only the coin; the coupon and free
                                // shipping stay as they are.
                                if (response.get("quavelor_name").equals("不使用娇币")) {
                                    selectedCoinId = null;
                                    coinValue = 0.00;
                                    coinFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                                    coinTv.setText("不使用娇币");
                                    refreshTotal();
                                } else {
                                    applyCoinSelection(response);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.tv_commit_order: {
                loadingDialog6 = h.a(this, "请稍后");
                loadingDialog6.show();
                try {
                    // The pay-type code follows from which ids are set: neither gives "4", coin
                    // only "2", coupon only "1", both "3". With free shipping the post fee goes
                    // out as "0", otherwise as the formatted postFee; goodsTotal and payTotal are
                    // sent as already computed.
                    ApiClient.getInstance().request("compelete",
                            "user", "order", RequestParams.buildCompleteOrder(orderId, remarkEt.getText().toString(), addressId, expressId, cartId,
                                    (selectedCouponId == null && selectedCoinId == null) ? "4" : (selectedCouponId == null && selectedCoinId != null) ? "2" : (selectedCouponId != null && selectedCoinId == null) ? "1" : "3"
                                    , selectedCouponId, selectedCoinId, PriceUtils.formatPrice(goodsTotal), PriceUtils.formatPrice(payTotal), freeShipping ? "0" : PriceUtils.formatPrice(postFee),
                                    invoiceInfo == null ? null : invoiceInfo.getId()), new JsonResultCallback() {
                                @Override
                                protected void onResult(JSONObject response) {
                                    // The dialog is closed on any reply, before the status is
                                    // checked, so a non-zero status leaves the user on this screen
                                    // with no message.
                                    if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                                        loadingDialog6.dismiss();
                                        loadingDialog6 = null;
                                    }
                                    if (response != null && response.optInt("status", -1) == 0) {
                                        Intent intent = new Intent(ShoppingOrderDetailsPresenter.this, ShoppingOrderPayWebViewPresenter.class);
                                        // orderNumber and casherUrl come from the reply's data
                                        // object; orderId is passed on from this screen's own
                                        // Intent.
                                        intent.putExtra("orderNumber", response.optJSONObject("data").optString("orderNumber"));
                                        intent.putExtra("casherUrl", response.optJSONObject("data").optString("casherUrl"));
                                        intent.putExtra("orderId", orderId);
                                        // Two UpdateTypeVO events are posted before the pay screen
                                        // opens: type 3 with no number, and type 2 carrying the
                                        // waiting-to-pay count plus one.
                                        UpdateTypeVO vo = new UpdateTypeVO();
                                        vo.setType(3);
                                        UpdateTypeVO vo1 = new UpdateTypeVO();
                                        if (UserInfo.getUser().getWaitPay() != null && !UserInfo.getUser().getWaitPay().equals("")) {
                                            // Integer addition runs before the string
                                            // concatenation, so a stored count of "2" becomes "3";
                                            // a null or empty count gives "1".
                                            vo1.setNumber(Integer.valueOf(UserInfo.getUser().getWaitPay()) + 1 + "");
                                        } else {
                                            vo1.setNumber("1");
                                        }
                                        vo1.setType(2);
                                        EventBus.getDefault().post(vo);
                                        EventBus.getDefault().post(vo1);
                                        startActivity(intent);

                                    }
                                }
                            });
                } catch (JSONException e) {
                    // If the request parameters cannot be built, the dialog is closed so the
                    // screen is not left blocked.
                    if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                        loadingDialog6.dismiss();
                        loadingDialog6 = null;
                    }
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fetches the user's addresses and fills the address row from one of them: the entry whose id
     * equals the Intent's addressId extra, or, without that extra, the first entry whose
     * defaultAddress is "1". Only the matched entry sets addressId and calls loadPostFee, and the
     * loop stops at that match.
     */
    private void loadReceiveAddress() {
        try {
            ApiClient.getInstance().request("getReceiveAddress",
                    "user", "addressInfo", RequestParams.buildReceiveAddress(), new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject response) {
                            // A null reply or a non-zero status changes nothing on screen.
                            if (response != null && response.optInt("status", -1) == 0) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<LinkedList<MyReceiptAddressVO>>() {
                                }.getType();
                                // Gson parses the data string into a LinkedList; a null result
                                // leaves both address rows untouched.
                                List<MyReceiptAddressVO> addressList = gson.fromJson(response.optString("data"), listType);
                                if (addressList != null) {
                                    if (addressList.size() != 0) {
                                        for (MyReceiptAddressVO address : addressList) {
                                            // The addressId extra takes priority: when it is
                                            // present, the default flag is not consulted at all.
                                            if (getIntent().getStringExtra("addressId") != null) {
                                                if (getIntent().getStringExtra("addressId").equals(address.getAddressId())) {
                                                    receiverTv.setText(address.getReceiveName() + " " + address.getReceivePhone());
                                                    addressTv.setText(address.getProvince() + address.getCity() + address.getRegion() + address.getStreet());
                                                    addressId = address.getAddressId();
                                                    loadPostFee(address.getAddressId());
                                                    break;
                                                }
                                            } else {
                                                if (address.getDefaultAddress().equals("1")) {
                                                    receiverTv.setText(address.getReceiveName() + " " + address.getReceivePhone());
                                                    addressTv.setText(address.getProvince() + address.getCity() + address.getRegion() + address.getStreet());
                                                    addressId = address.getAddressId();
                                                    loadPostFee(address.getAddressId());
                                                    break;
                                                }
                                            }
                                        }
                                        // Any non-empty list shows the address row, even when no
                                        // entry matched; then the labels and addressId keep their
                                        // previous values and no post fee is requested.
                                        addressRelative.setVisibility(View.VISIBLE);
                                        addressLayout.setVisibility(View.GONE);
                                    } else {
                                        // An empty list shows the add-address row instead, and no
                                        // post fee is requested.
                                        addressLayout.setVisibility(View.VISIBLE);
                                        addressRelative.setVisibility(View.GONE);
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
     * Requests the shipping cost for the given address id and this order, then recomputes prices.
     * Every failure path (null reply, non-zero status, null or empty list, JSONException) calls
     * refreshPrices(0), which shows a zero post fee but leaves the postFee field as it was.
     */
    private void loadPostFee(String address) {
        try {
            ApiClient.getInstance().request("getPostFee",
                    "user", "order", RequestParams.buildPostFee(orderId, address), new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject response) {
                            if (response != null) {
                                if (response.optInt("status", -1) == 0) {
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<LinkedList<PostFeeVO>>() {
                                    }.getType();
                                    List<PostFeeVO> postFeeList = gson.fromJson(response.optString("data"), listType);
                                    if (postFeeList != null) {
                                        if (postFeeList.size() == 0) {
                                            refreshPrices(0);
                                        } else {
                                            // Only the first entry is used; a fee of "8" makes
                                            // postFee 8.0, and type 3 then adds it to the total.
                                            postFee = PriceUtils.round(Double.valueOf(postFeeList.get(0).getFee()), "0.00");
                                            // With free shipping on, the fee is still stored, so
                                            // it counts again if the coupon is later cleared, but
                                            // expressId is not updated and the total is computed
                                            // without the fee.
                                            if (freeShipping) {
                                                refreshPrices(0);
                                            } else {
                                                expressId = postFeeList.get(0).getExpressId();
                                                refreshPrices(3);
                                            }
                                        }
                                    } else {
                                        refreshPrices(0);
                                    }
                                } else {
                                    refreshPrices(0);
                                }
                            } else {
                                refreshPrices(0);
                            }
                        }
                    });
        } catch (JSONException e) {
            refreshPrices(0);
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no event reaches this presenter after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    // Picks the first usable coupon and coin, then updates the totals
    private void refreshPrices(int type) {
        // Re-runs on every call, including each post-fee reload, so a qualifying coupon or coin
        // found here replaces what the picker applied; when none qualifies, the earlier values and
        // ids stay.
        boolean choosedCoupon = false;
        // Index of the chosen coupon, read again in the coin loop to add its value to each coin's
        // par value.
        int chosenCouponIndex = 0;
        if (offerCodes != null) {
            if (offerCodes.size() > 0) {
                // Walks coupons in list order: a non-free-shipping coupon qualifies only if its
                // value is strictly below createOrderParams.getTotalFee(), while the first
                // free-shipping coupon reached is taken at once. With a total fee of 40 and
                // coupons of 50, free shipping and 10, the 50 is skipped and free shipping is
                // chosen, so the 10 is never looked at.
                for (int i = 0; i < offerCodes.size(); i++) {
                    if (!offerCodes.get(i).getOfferType().equals(AppConstants.FREE_SHIPPING)) {
                        if (PriceUtils.round(Double.valueOf(offerCodes.get(i).getOfferValue()), "0.00") < PriceUtils.round(Double.valueOf(createOrderParams.getTotalFee()), "0.00")) {
                            couponTv.setText(String.format(getString(R.string.price), offerCodes.get(i).getOfferValue()));
                            couponFeeTv.setText(String.format(getString(R.string.price), "-" + PriceUtils.format(Double.valueOf(offerCodes.get(i).getOfferValue()), "0.00")));
                            couponValue = PriceUtils.round(Double.valueOf(offerCodes.get(i).getOfferValue()), "0.00");
                            selectedCouponId = offerCodes.get(i).getOfferCodeId();
                            choosedCoupon = true;
                            chosenCouponIndex = i;
                            break;
                        }
                    } else {
                        couponTv.setText("免邮");
                        freeShipping = true;
                        selectedCouponId = offerCodes.get(i).getOfferCodeId();
                        couponValue = 0.00;
                        break;
                    }
                }
                if (choosedCoupon) {
                    if (coins != null) {
                        if (coins.size() > 0) {
                            for (int i = 0; i < coins.size(); i++) {
                                // A coin qualifies only if its par value plus the chosen coupon's
                                // value stays strictly below the total fee: with a total of 100, a
                                // coupon of 30 and coins of 80 and 50, 80+30=110 fails and
                                // 50+30=80 is taken.
                                if (PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00") + PriceUtils.round(Double.valueOf(offerCodes.get(chosenCouponIndex).getOfferValue()), "0.00") < PriceUtils.round(Double.valueOf(createOrderParams.getTotalFee()), "0.00")) {
                                    coinTv.setText(String.format(getString(R.string.price), coins.get(i).getParValue()));
                                    coinFeeTv.setText(String.format(getString(R.string.price), "-" + PriceUtils.format(Double.valueOf(coins.get(i).getParValue()), "0.00")));
                                    coinValue = PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00");
                                    selectedCoinId = coins.get(i).getCoinId();
                                    break;
                                }
                            }
                        } else {
                            // Empty and null coin lists both show the no-coin label and leave
                            // coinValue unchanged.
                            coinTv.setText("暂无可用娇币");
                        }
                    } else {
                        coinTv.setText("暂无可用娇币");
                    }
                } else {
                    // No coupon qualified, so each coin is compared with the total fee alone.
                    if (coins != null) {
                        if (coins.size() > 0) {
                            for (int i = 0; i < coins.size(); i++) {
                                if (PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00") < PriceUtils.round(Double.valueOf(createOrderParams.getTotalFee()), "0.00")) {
                                    coinTv.setText(String.format(getString(R.string.price), coins.get(i).getParValue()));
                                    coinFeeTv.setText(String.format(getString(R.string.price), "-" + PriceUtils.format(Double.valueOf(coins.get(i).getParValue()), "0.00")));
                                    coinValue = PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00");
                                    selectedCoinId = coins.get(i).getCoinId();
                                    break;
                                }
                            }
                        } else {
                            coinTv.setText("暂无可用娇币");
                        }
                    } else {
                        coinTv.setText("暂无可用娇币");
                    }
                }
            } else {
                // An empty coupon list takes the same coin-only path as a null one below.
                couponTv.setText("暂无可用优惠券");
                if (coins != null) {
                    if (coins.size() > 0) {
                        for (int i = 0; i < coins.size(); i++) {
                            if (PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00") < PriceUtils.round(Double.valueOf(createOrderParams.getTotalFee()), "0.00")) {
                                coinTv.setText(String.format(getString(R.string.price), coins.get(i).getParValue()));
                                coinFeeTv.setText(String.format(getString(R.string.price), "-" + PriceUtils.format(Double.valueOf(coins.get(i).getParValue()), "0.00")));
                                coinValue = PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00");
                                selectedCoinId = coins.get(i).getCoinId();
                                break;
                            }
                        }
                    } else {
                        coinTv.setText("暂无可用娇币");
                    }
                } else {
                    coinTv.setText("暂无可用娇币");
                }
            }
        } else {
            couponTv.setText("暂无可用优惠券");
            if (coins != null) {
                if (coins.size() > 0) {
                    for (int i = 0; i < coins.size(); i++) {
                        if (PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00") < PriceUtils.round(Double.valueOf(createOrderParams.getTotalFee()), "0.00")) {
                            coinTv.setText(String.format(getString(R.string.price), coins.get(i).getParValue()));
                            coinFeeTv.setText(String.format(getString(R.string.price), "-" + PriceUtils.format(Double.valueOf(coins.get(i).getParValue()), "0.00")));
                            coinValue = PriceUtils.round(Double.valueOf(coins.get(i).getParValue()), "0.00");
                            selectedCoinId = coins.get(i).getCoinId();
                            break;
                        }
                    }
                } else {
                    coinTv.setText("暂无可用娇币");
                }
            } else {
                coinTv.setText("暂无可用娇币");
            }
        }
        // 3: total includes the post fee, 0: no post fee
        switch (type) {
            case 3:
                refreshTotal();
                break;
            case 0:

                postFeeTv.setText(String.format(getString(R.string.price), "0.00"));
                // Type 0 leaves postFee out: with goods 30, coupon 5 and coin 2 the total is 23.
                payTotal = Double.valueOf(goodsTotal) - couponValue - coinValue;
                allPriceTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(payTotal)));
                allPriceOneTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(payTotal)));

                break;
            // Other types update no totals; this class only passes 0 and 3.
            default:
                break;
        }
    }

    /**
     * Recomputes payTotal from the current discount fields and postFee and writes it to both total
     * labels. With goods 30, postFee 8, coupon 5 and coin 2 the total is 31 without free shipping
     * and 23 with it.
     */
    private void refreshTotal() {
        if (freeShipping) {
            payTotal = Double.valueOf(goodsTotal) - couponValue - coinValue;
            postFeeTv.setText(String.format(getString(R.string.price), "0.00"));
            allPriceTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(payTotal)));
            allPriceOneTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(payTotal)));
        } else {
            postFeeTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(postFee)));
            payTotal = Double.valueOf(goodsTotal) + postFee - couponValue - coinValue;
            allPriceTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(payTotal)));
            allPriceOneTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(payTotal)));
        }
    }

    /**
     * Applies a coupon picked in the dialog, reading coupon_value, coupon_name and coupon_id from
     * the reply. The value must be strictly below goodsTotal or a toast rejects it and nothing
     * changes, so with goods of 30 a value of "30" is refused.
     */
    private void applyCouponSelection(Map<String, String> response) {
        if (!(response == null || response.get("coupon_name") == null)) {
            if (PriceUtils.round(Double.valueOf(response.get("coupon_value")), "0.00") < goodsTotal) {
                couponValue = PriceUtils.round(Double.valueOf(response.get("coupon_value")), "0.00");
                // If the coupon plus the current coin reaches goodsTotal, the coin is dropped:
                // goods 30, coin 20 and coupon 15 give 35, which is at least 30, so coinValue
                // becomes 0 and selectedCoinId null.
                if ((couponValue + coinValue) >= goodsTotal) {
                    selectedCoinId = null;
                    coinValue = 0.00;
                    if (coins != null) {
                        if (coins.size() > 0) {
                            // With coins available the coin label shows a zero amount rather than
                            // the no-coin text.
                            coinTv.setText(String.format(getString(R.string.price), "0.00"));
                            coinFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                        } else {
                            coinFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                            coinTv.setText("暂无可用娇币");
                        }
                    } else {
                        coinFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                        coinTv.setText("暂无可用娇币");
                    }
                }
                // Free shipping is recognised here by coupon_name, and couponValue keeps the
                // parsed coupon_value, so refreshTotal both drops the post fee and subtracts that
                // value.
                if (response.get("coupon_name").equals(AppConstants.FREE_SHIPPING)) {
                    couponTv.setText("免邮");
                    freeShipping = true;
                    couponFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                } else {
                    freeShipping = false;
                    couponTv.setText(String.format(getString(R.string.price), PriceUtils.formatPrice(couponValue)));
                    couponFeeTv.setText(String.format(getString(R.string.price), "-" + PriceUtils.format(couponValue, "0.00")));
                }

                // Without coupon_id in the reply the previous coupon id is kept.
                if (response.get("coupon_id") != null) {
                    selectedCouponId = response.get("coupon_id");
                }
                refreshTotal();
            } else {
                Toast.makeText(this, "优惠券不能使用，必须比商品价格小", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirrors applyCouponSelection for coins, reading quavelor_value, quavelor_name and
     * quavelor_id; a value not strictly below goodsTotal is refused with a toast and nothing
     * changes.
     */
    private void applyCoinSelection(Map<String, String> response) {

        if (!(response == null || response.get("quavelor_name") == null)) {
            if (PriceUtils.round(Double.valueOf(response.get("quavelor_value")), "0.00") < goodsTotal) {
                coinValue = PriceUtils.round(Double.valueOf(response.get("quavelor_value")), "0.00");
                // If the coin plus the current coupon reaches goodsTotal, the coupon is dropped;
                // freeShipping is not touched here, so a free-shipping choice stays in force.
                if (coinValue + couponValue >= goodsTotal) {
                    selectedCouponId = null;
                    couponValue = 0.00;
                    if (offerCodes != null) {
                        if (offerCodes.size() > 0) {
                            couponTv.setText(String.format(getString(R.string.price), "0.00"));
                            couponFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                        } else {
                            couponFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                            couponTv.setText("暂无可用优惠券");
                        }
                    } else {
                        couponFeeTv.setText(String.format(getString(R.string.price), "-0.00"));
                        couponTv.setText("暂无可用优惠券");
                    }
                }
                // The coin label shows quavelor_name from the reply, while the fee line shows the
                // parsed value.
                coinTv.setText(String.format(getString(R.string.price), response.get("quavelor_name")));
                coinFeeTv.setText(String.format(getString(R.string.price), "-" + PriceUtils.formatPrice(coinValue)));
                if (response.get("quavelor_id") != null) {
                    // Without a quavelor_id in the reply, the previously selected coin id is kept.
                    selectedCoinId = response.get("quavelor_id");
                }
                refreshTotal();
            } else {
                Toast.makeText(this, "娇币不能使用，必须比商品价格小", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initAddress(MyReceiptAddressVO address) {
        addressRelative.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        receiverTv.setText(address.getReceiveName() + " " + address.getReceivePhone());
        addressTv.setText(address.getProvince() + address.getCity() + address.getRegion() + address.getStreet());
        addressId = address.getAddressId();
        loadPostFee(address.getAddressId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initInvoice(InvoiceInfoVO info) {
        if (info.getId() == null) {
            invoiceInfo = null;
            invoiceTv.setText("否");
        } else {
            invoiceInfo = info;
            invoiceTv.setText(info.getCompanyName());
        }
    }
}
