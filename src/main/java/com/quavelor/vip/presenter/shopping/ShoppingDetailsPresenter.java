/*
 * Drives a product detail screen: it shows tabbed product content, keeps a cart-count badge in
 * step with the server, and lets a logged-in user pick a SKU to add to the cart or buy at once,
 * then opens the order screen. State arrives two ways: EventBus posts fill fields on the main
 * thread, and network callbacks fill the SKU list and cart count. EventBus supplies product
 * details, the order template, the address, tab commands and cart-change notices. The SKU path
 * runs switchTab, then loadSkuThenShow, which fetches and caches the SKU list before
 * showSkuDialog, whose selection callback sends the cart or order request. Tab content is built
 * only after a 500 ms delayed message, so handlers that use tabController rely on that message
 * having run.
 */
package com.quavelor.vip.presenter.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.MyReceiptAddressVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuAllVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.presenter.LoginPhonePresenter;
import com.quavelor.vip.presenter.tab.TabController;
import com.quavelor.vip.utils.RequestParams;
import com.quavelor.vip.utils.SkuConverter;
import com.quavelor.vip.utils.view.SkuDialog;
import com.quavelor.vip.view.shopping.ShoppingDetailsView;
import com.google.gson.Gson;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.sku.bean.Sku;
import com.kymjs.themvp.sku.bean.SkuAttribute;
import com.kymjs.themvp.utils.h;
import com.kymjs.themvp.utils.m;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the ids registered in c() and as the check listener of the
 * radio group.
 */
public class ShoppingDetailsPresenter extends
        ActivityPresenter<ShoppingDetailsView> implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned only in delayHandler when a productId is present, so it stays null before the
     * delayed message runs; onDestroy releases tabs only if it was created.
     */
    private TabController tabController;
    private RadioGroup radioGroup;
    private TextView photoDetailsView;

    private String productId;

    /**
     * Last parsed SKU response, the input SkuConverter turns into skuList.
     */
    private ShoppingSkuAllVO skuAll = null;

    /**
     * Cached SKU list for the current productId; null means loadSkuThenShow must fetch it, and
     * onNewIntent resets it so another product does not reuse the old list.
     */
    private List<Sku> skuList = null;

    /**
     * Replaced by a new dialog whenever it is null or not showing, so a fresh listener captures
     * the tab of the latest request.
     */
    private SkuDialog skuDialog;

    private TextView cartCountView;

    /**
     * Local copy of the badge number: set from the server count in loadCartCount when that count
     * is above zero, and raised by the chosen quantity after a successful add-to-cart, e.g. 3 plus
     * 2 gives 5.
     */
    private int cartCount = 0;

    /**
     * Filled only by a MyReceiptAddressVO event; while null, the order screen opens without an
     * addressId extra.
     */
    private String addressId;

    /**
     * Template filled by a ShoppingOrderVO event and completed in the buy-now callback with
     * product, quantity, spec text, picture and price before it is passed on.
     */
    private ShoppingOrderVO shoppingOrder;

    /**
     * True while no buy-now order request is pending; cleared when a request starts and set back
     * in its callback or on a JSONException, so repeated taps during one request send no second
     * order.
     */
    private boolean orderInProgress = true;

    /**
     * Last product details event; the share actions read its id, name and short description.
     */
    private ShoppingDetailsVO productDetails;

    private RelativeLayout rootLayout;

    /**
     * Share card fields taken from productDetails; productPicUrl keeps its old value when the
     * picture list is null or empty.
     */
    private String productPicUrl;
    private String productName;
    private String price;

    private LinearLayout linearLayout;

    @Override
    protected Class<ShoppingDetailsView> getDelegateClass() {
        return ShoppingDetailsView.class;
    }

    /**
     * Registers for EventBus first so events posted while the screen starts reach the subscriber
     * methods; tab content is built later by delayHandler, 500 ms after this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        productId = getIntent().getStringExtra("productId");
        delayHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Reuses this instance for another product: takes the new productId, drops the cached SKU list
     * so the next dialog fetches this product's SKUs, and schedules a fresh tabController build
     * through the same delayed message.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        productId = intent.getStringExtra("productId");
        skuList = null;
        delayHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Casts the results of viewDelegate.b for four ids into fields, registers this presenter for
     * clicks on six ids, hooks the radio group, then loads the cart count for the badge.
     */
    @Override
    protected void c() {
        super.c();
        radioGroup = (RadioGroup) viewDelegate.b(R.id.raido_group);
        cartCountView = (TextView) viewDelegate.b(R.id.tv_shopping_cart_num);
        rootLayout = (RelativeLayout) viewDelegate.b(R.id.li_all);
        photoDetailsView = (TextView) viewDelegate.b(R.id.tv_photo_details);
        viewDelegate.a(this, R.id.tv_join_cart);
        viewDelegate.a(this, R.id.tv_rightnow_buy);
        viewDelegate.a(this, R.id.li_back);
        viewDelegate.a(this, R.id.title_bar_right);
        viewDelegate.a(this, R.id.re_cart_go);
        viewDelegate.a(this,R.id.tv_join_cart_one);
        radioGroup.setOnCheckedChangeListener(this);
        loadCartCount();
    }

    /**
     * Unregisters from EventBus to end event delivery, and removes pending handler messages so a
     * delayed message cannot build a tabController after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        delayHandler.removeCallbacksAndMessages(null);
        if (tabController!=null){
            TabController.release();
        }
    }


    //    图文详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer type) {
        // Handles integer commands posted on EventBus: 550 and 551 show the radio group with tab 0
        // or 1, 552 hides the radio group and shows the photo-details label with tab 2, and 553
        // starts the add-to-cart SKU flow through switchTab(0); other values are ignored. The
        // first three cases use tabController, so they need the delayed build to have run.
        switch (type) {
            case 550:
                radioGroup.setVisibility(View.VISIBLE);
                photoDetailsView.setVisibility(View.GONE);
                tabController.showTab(0);
                break;
            case 551:
                radioGroup.setVisibility(View.VISIBLE);
                photoDetailsView.setVisibility(View.GONE);
                tabController.showTab(1);
                break;
            case 552:
                radioGroup.setVisibility(View.GONE);
                photoDetailsView.setVisibility(View.VISIBLE);
                tabController.showTab(2);
                break;
            case 553:
                switchTab(0);
                break;
            default:
                break;
        }
    }

    /**
     * Two subscribers share this name; EventBus chooses by parameter type, so this one receives
     * only ShoppingOrderVO posts and stores the object for buy-now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShoppingOrder(ShoppingOrderVO orderVO) {
        shoppingOrder = orderVO;
    }

    //    获取收货地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initAddress(MyReceiptAddressVO addressVO) {
        // Keeps only the address id, which is forwarded to the order screen if set.
        addressId = addressVO.getAddressId();
    }

    // 产品详情  设置商品是否可购买
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShoppingOrder(ShoppingDetailsVO details) {
        // Stores the details and prepares share fields; an unavailable product gets the sold-out
        // view in place of both buy buttons, an available pre-sale product keeps only the single
        // add-to-cart button, and otherwise button visibility is left unchanged.
        productDetails = details;
        if (productDetails.getProductPicUrl() != null && productDetails.getProductPicUrl().size() > 0) {
            // Prefixes the first picture path with a fixed host; the result is used by the share
            // action at position 3.
            productPicUrl = "http://mall.example" + productDetails.getProductPicUrl().get(0);
        }
        productName = productDetails.getProductName();

        price = productDetails.getPrice();
        if (!productDetails.isAvailable()) {
            viewDelegate.b(R.id.tv_loot_all_out).setVisibility(View.VISIBLE);
            viewDelegate.b(R.id.tv_join_cart).setVisibility(View.GONE);
            viewDelegate.b(R.id.tv_rightnow_buy).setVisibility(View.GONE);
        } else if (details.isPreSale()) {//设置预售
            viewDelegate.b(R.id.tv_rightnow_buy).setVisibility(View.GONE);
            viewDelegate.b(R.id.tv_join_cart_one).setVisibility(View.VISIBLE);
            viewDelegate.b(R.id.tv_join_cart).setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateTypeVO vo) {
        // Type 3 marks a cart change; this presenter also receives the type 3 event it posts after
        // its own add-to-cart, so the locally raised badge is then reloaded from the server.
        if (vo.getType() == 3) {
            loadCartCount();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        switch (i) {
            case R.id.radio_one:
                tabController.showTab(0);
                break;

            case R.id.radio_two:
                tabController.showTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * Tab 0 adds to the cart and tab 1 buys now; the value is passed through to the dialog's
     * selection callback.
     */
    private void switchTab(int i) {
        loadSkuThenShow(i);
    }

    /**
     * Does nothing when logged out, so the badge keeps whatever state it had.
     */
    private void loadCartCount() {
        if (UserInfo.isLogin()) {
            try {
                //添加浏览记录
                if (getIntent().getIntExtra("visit", 0) == 1) {
                    // The extra is removed before the request so later calls, such as those from
                    // onActivityResult, record the visit only once per intent.
                    getIntent().removeExtra("visit");
                    ApiClient.getInstance().request("addRecord", "user", "visitRecord", RequestParams.visitRecordParams(), new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject result) {

                        }
                    });
                }
                // Requests page 1 with size 1000 of the user's cart and derives the badge from the
                // returned groups when status is 0.
                ApiClient.getInstance().request("getMyCartOfProduct", "user", "cart", RequestParams.pageParams("1", "1000"), new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject result) {
                        if (result.optInt("status", -1) == 0) {
                            String data = result.optString("data");
                            try {
                                if (new JSONObject(data) != null) {
                                    if (data != null) {
                                        Gson gson = new Gson();
                                        ShoppingCarAllVO skuAll = gson.fromJson(data, ShoppingCarAllVO.class);
                                        if (skuAll != null) {
                                            // Counts list entries across the normal, pre-sale and
                                            // disabled groups, skipping null or empty ones; e.g. 2
                                            // normal, 1 pre-sale and 0 disabled show "3". A zero
                                            // total hides the badge but leaves cartCount
                                            // unchanged.
                                            int count = 0;
                                            if (skuAll.getNormal() != null && skuAll.getNormal().getList() != null && skuAll.getNormal().getList().size() > 0) {
                                                count += skuAll.getNormal().getList().size();
                                            }
                                            if (skuAll.getPreSale() != null && skuAll.getPreSale().getList() != null && skuAll.getPreSale().getList().size() > 0) {
                                                count += skuAll.getPreSale().getList().size();
                                            }
                                            if (skuAll.getDisabled() != null && skuAll.getDisabled().getList() != null && skuAll.getDisabled().getList().size() > 0) {
                                                count += skuAll.getDisabled().getList().size();
                                            }
                                            if (count > 0) {
                                                cartCount = count;
                                                cartCountView.setVisibility(View.VISIBLE);
                                                cartCountView.setText(count + "");
                                            } else {
                                                cartCountView.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Logged-out users go to the login screen with request code 0; logged-in users get the cached
     * list at once, or a getProductSku request that opens the dialog only on status 0 with a
     * non-null converted list. A failed status, null data or null conversion leaves skuList null,
     * so the next tap asks again.
     */
    private void loadSkuThenShow(final int tab) {
        if (UserInfo.isLogin()) {
            if (skuList != null) {
                showSkuDialog(tab);
            } else {
                try {
                    ApiClient.getInstance().requestModule("getProductSku", "product", RequestParams.productSkuParams(productId), new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject result) {
                            if (result != null && result.optInt("status", -1) == 0) {
                                Gson gson = new Gson();
                                skuAll = gson.fromJson(result.optString("data"), ShoppingSkuAllVO.class);
                                if (skuAll != null) {
                                    skuList = SkuConverter.toSkuList(skuAll);
                                    if (skuList != null) {
                                        showSkuDialog(tab);
                                    }
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            startActivityForResult(new Intent(this, LoginPhonePresenter.class), 0);
        }
    }

    /**
     * If a dialog is already showing it is shown again unchanged, keeping its earlier tab;
     * otherwise a new dialog receives the SKU list and a listener bound to this tab.
     */
    private void showSkuDialog(final int tab) {
        if (UserInfo.isLogin()) {
            if (skuDialog == null || !skuDialog.isShowing()) {
                skuDialog = new SkuDialog(this);
                skuDialog.setSkuData(skuList, new SkuDialog.OnSkuSelectListener() {

                    @Override
                    public void onSkuSelected(final Sku sku, final int count) {
                        // Builds the selection text from every attribute of the chosen SKU, each
                        // followed by a space, and posts it; e.g. attributes Red and L with count
                        // 2 give "Red L x2" inside the standard_select format.
                        String name = "";

                        for (SkuAttribute skuAttribute : sku.h()) {
                            name += skuAttribute.b() + " ";
                        }
                        EventBus.getDefault().post(String.format(getString(R.string.standard_select), name + "x" + count));

                        if (tab == 0) {//添加购物车
                            try {
                                ApiClient.getInstance().request("addProductToCart", "user", "cart", RequestParams.addCartParams(sku.e(), productId, count + ""), new JsonResultCallback() {
                                    @Override
                                    protected void onResult(JSONObject result) {
                                        if (result != null && result.optInt("status", -1) == 0) {
                                            // Raises the local badge by the chosen quantity at
                                            // once; the type 3 event posted next makes updateCart
                                            // here and in other subscribers reload the count.
                                            cartCount += count;
                                            cartCountView.setVisibility(View.VISIBLE);
                                            cartCountView.setText(cartCount + "");
                                            UpdateTypeVO vo = new UpdateTypeVO();
                                            vo.setType(3);
                                            EventBus.getDefault().post(vo);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (tab == 1) {//立即购买
                            // The flag stays false until the createOrder callback or exception, so
                            // a second selection during the request sends nothing.
                            if (orderInProgress) {
                                orderInProgress = false;
                                // The order holds exactly one line: this product, the chosen SKU
                                // and the chosen quantity.
                                List<ShoppingCarCreateVO> carCreateVOs = new ArrayList<>();
                                ShoppingCarCreateVO vo = new ShoppingCarCreateVO();
                                vo.setNumber(count + "");
                                vo.setProductId(productId);
                                vo.setSkuId(sku.e());
                                carCreateVOs.add(vo);
                                Gson gson=new Gson();
                                try {
                                    ApiClient.getInstance().request("createOrder", "user", "order", RequestParams.createOrderParams(carCreateVOs, 1), new JsonResultCallback() {
                                        @Override
                                        protected void onResult(JSONObject result) {
                                            // Re-enabled before the status check, so any response,
                                            // success or failure, allows another try.
                                            orderInProgress = true;
                                            if (result != null && result.optInt("status", -1) == 0) {
                                                // Opens the order screen only when status is 0, data
                                                // holds an orderId, and data parses to a
                                                // CreateOrderParamsVO; otherwise nothing visible
                                                // happens.
                                                if (result.optJSONObject("data").has("orderId")) {
                                                    String orderId = result.optJSONObject("data").optString("orderId");
                                                    CreateOrderParamsVO orderVO = gson.fromJson(result.optString("data"), CreateOrderParamsVO.class);
                                                    if (orderVO!=null){
                                                        Intent intent = new Intent(ShoppingDetailsPresenter.this, ShoppingOrderDetailsPresenter.class);
                                                        intent.putExtra("orderId", orderId);
                                                        // Completes the template received by event, so a
                                                        // ShoppingOrderVO must have been posted before this
                                                        // point.
                                                        shoppingOrder.setProductId(productId);
                                                        shoppingOrder.setNumber(count + "");
                                                        String specInfo = "";
                                                        for (int i = 0; i < sku.h().size(); i++) {
                                                            specInfo += sku.h().get(i).b() + " ";
                                                        }
                                                        shoppingOrder.setSpecInfo(specInfo);
                                                        shoppingOrder.setPicUrl(sku.b());
                                                        shoppingOrder.setPrice(sku.g() + "");
                                                        List<ShoppingOrderVO> beans = new ArrayList<ShoppingOrderVO>();
                                                        beans.add(shoppingOrder);
                                                        // The one-element list travels as a Serializable
                                                        // extra under listOrder, alongside orderId and the
                                                        // parsed order params.
                                                        intent.putExtra("listOrder", (Serializable) beans);
                                                        if (addressId != null)
                                                            intent.putExtra("addressId", addressId);
                                                        intent.putExtra("orderParams",orderVO);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    orderInProgress = true;
                                    e.printStackTrace();
                                }
                            }
                        }else if (tab == 2){
                        }
                    }
                });
            }
            skuDialog.show();
        } else {
            startActivityForResult(new Intent(this, LoginPhonePresenter.class), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Each action first returns when m.a is non-null, so no click acts while it is set;
        // onBackPressed clears it.
        switch (view.getId()) {
            case R.id.li_back:
                if (m.a != null){
                    return;
                }
                com.kymjs.themvp.utils.b_2.a().e();
                break;
            case R.id.re_cart_go:
                if (m.a != null){
                    return;
                }
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, ShoppingCarPresenter.class));
                } else {
                    // Logged-out taps open login with joinCart set to 1 and request code 0; the
                    // outcome comes back through onActivityResult.
                    Intent intent = new Intent(this, LoginPhonePresenter.class);
                    intent.putExtra("joinCart", 1);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_join_cart_one:
            case R.id.tv_join_cart:
                if (m.a != null){
                    return;
                }
                switchTab(0);
                break;
            case R.id.tv_rightnow_buy:
                if (m.a != null){
                    return;
                }
                switchTab(1);
                break;
            case R.id.title_bar_right:
                if (m.a != null){
                    return;
                }
                // Position 1 shares a web link to WeChat, 2 passes the same link to c.a, and 3
                // passes it with user and product fields to m.a; the link is the share prefix plus
                // the higher customer id and the product id.
                h.a(this, new h.d() {
                    @Override
                    public void a(int position) {
                        switch (position){
                            case 1://微信
                                // When the higher customer id is missing, UserInfo.getUserInfo
                                // runs first and the link is built inside its callback, reading
                                // UserInfo.getUser() there; otherwise the link is built at once.
                                if (UserInfo.getUser().getHigherCustomerId() == null) {
                                    UserInfo.getUserInfo(new Action() {

                                        @Override
                                        public void call(Object obj) {
                                            UserInfo userInfo = (UserInfo) obj;
                                            UMWeb web = new UMWeb(AppConstants.SHARE_URL_PREFIX + UserInfo.getUser().getHigherCustomerId() + "&productId=" + productDetails.getProductId());//连接地址
                                            web.setTitle(productDetails.getProductName());//标题
                                            web.setDescription(productDetails.getShortDesc());//描述

                                            new ShareAction(ShoppingDetailsPresenter.this)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(web)
                                                    .setCallback(shareListener).share();
                                        }
                                    });
                                } else {
                                    UMWeb web = new UMWeb(AppConstants.SHARE_URL_PREFIX + UserInfo.getUser().getHigherCustomerId() + "&productId=" + productDetails.getProductId());//连接地址
                                    web.setTitle(productDetails.getProductName());//标题
                                    web.setDescription(productDetails.getShortDesc());//描述
                                    new ShareAction(ShoppingDetailsPresenter.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(shareListener).share();
                                }

                                break;
                            case 2:
                                com.kymjs.themvp.utils.c.a(getApplicationContext(), AppConstants.SHARE_URL_PREFIX + UserInfo.getUser().getHigherCustomerId() + "&productId=" + productDetails.getProductId());
                                break;
                            case 3:
                                m.a(ShoppingDetailsPresenter.this, rootLayout, AppConstants.SHARE_URL_PREFIX + UserInfo.getUser().getHigherCustomerId() + "&productId=" + productDetails.getProductId(), "http://mall.example" + UserInfo.getUser().getHeadImg(), UserInfo.getUser().getNickName(), productPicUrl, productName, price,null);
                                break;
                            default:
                                break;
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Handles only message 0: with a productId it creates a tabController for the container and
     * shows tab 0, and without one nothing is built. After onNewIntent a new controller replaces
     * the old reference.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (productId != null) {
                        tabController = TabController.create(ShoppingDetailsPresenter.this, productId, R.id.container, true);
                        tabController.showTab(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 113:
                loadCartCount();
                break;
            case 112:
                loadCartCount();
                break;
            case 110:
                loadCartCount();
                break;
            case 111:
                loadCartCount();
                startActivity(new Intent(this, ShoppingCarPresenter.class));
                break;
            case 114:
                loadCartCount();
                break;
            default:
                break;
        }
    }

    /**
     * Reports a finished share, an error with its message, or a cancel with a long toast; start
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(ShoppingDetailsPresenter.this, "成功了", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(ShoppingDetailsPresenter.this,"失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ShoppingDetailsPresenter.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onBackPressed() {

        if (m.a != null) {
            m.a.dismiss();
            m.a = null;
        } else {
        super.onBackPressed();
        }
    }
}
