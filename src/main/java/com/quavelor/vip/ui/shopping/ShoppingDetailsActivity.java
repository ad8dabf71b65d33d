/*
 * Runs the product detail screen. Half a second after creation it builds a fragment controller for
 * the product id from the intent. It then reacts to EventBus posts from those fragments: it
 * switches the shown fragment, keeps the latest product detail, order template and address, and
 * reloads the cart badge. The cart and buy buttons share one SKU path: getProductSku loads
 * skuList, then showSucessPopup opens ProductSkuDialog, whose confirm either adds to the cart or
 * creates an order. Sharing first fills the mini-program settings in Constants, then opens a share
 * dialog. Steps that need a session go to LoginBase, and onActivityResult picks up afterwards.
 */
package com.quavelor.vip.ui.shopping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.google.gson.Gson;

import jp.wasabeef.blurry.Blurry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarActiveVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuAllVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseBtyesSubscriber;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.controller.FragmentCartController;
import com.quavelor.vip.ui.controller.FragmentController;
import com.quavelor.vip.utils.DateUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.SkuAllToSku;
import com.quavelor.vip.utils.WXMiniUtils;
import com.quavelor.vip.utils.view.ProductSkuDialog;
import com.quavelor.vip.view.shopping.ShoppingDetailsView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.beans.wx.WXMiniBeans;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.sku.bean.Sku;
import com.kymjs.themvp.sku.bean.SkuAttribute;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. Its content fragments are run by one of two controllers, picked by
 * cartType: 0 uses fragmentController, any other value uses fragmentCartController. Every
 * showFragment call below branches the same way. A new intent with another cartType can create
 * the other controller too, so both are destroyed with the screen.
 */
public class ShoppingDetailsActivity extends BaseActivity<ShoppingDetailsView> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    //属性
    private RadioGroup radioGroup;
    /**
     * tv_shopping_cart_num is the cart badge, tv_earnest_over shows the formatted earnest end
     * time, and tv_photo_details is visible only while content fragment 2 is shown.
     */
    private TextView tv_shopping_cart_num, tv_earnest_over, tv_pay_after_send, tv_photo_details;
    private LinearLayout li_back, li_bottom;
    private RelativeLayout li_all;
    /**
     * productId comes from the launch or new intent. The other three are copied from the latest
     * ShoppingDetailsVO post and feed the image share popup.
     */
    private String productId, shoppingImageUrl,shoppingName,shoppingPrice;
    /**
     * Set only by the ShoppingDetailsVO event; every share choice reads it, so sharing depends on
     * that post having arrived.
     */
    private ShoppingDetailsVO shoppingDetailsVOInit;
    /**
     * Order template from an EventBus post. A successful createOrder fills it with the chosen SKU
     * and sends it to the order screen as a one-item list.
     */
    private ShoppingOrderVO shoppingOrderVOInit;
    /**
     * Raw SKU response; skuList is the converted form that the dialog uses.
     */
    private ShoppingSkuAllVO shoppingSkuAllVO = null;
    /**
     * A dialog that is still showing is reused as is; a new one is built only when none exists or
     * the last one was dismissed.
     */
    private ProductSkuDialog dialog;
    /**
     * null means the SKUs for the current productId are not loaded yet; onNewIntent sets it back
     * to null so a new product fetches its own SKUs.
     */
    private List<Sku> skuList = null;
    private FragmentController fragmentController;
    private FragmentCartController fragmentCartController;
    /**
     * Last cart count from the server, raised locally by the added quantity after a successful
     * add; for example, a badge of 3 plus quantity 2 shows 5.
     */
    private int shoppingCartNum = 0;
    /**
     * Filled by the MyReceiptAddressBean event and put into the order intent only when non-null.
     */
    private String addressId;
    //创建订单
    private boolean isCreateOrder = true;
    //判断是不是在商品主页面
    private boolean isGoodsDetaisl = true;
    //通过购物车进入
    private int cartType = 0;
    /**
     * radio_one is checked again whenever back returns to fragment 0, so the tab state matches the
     * shown content.
     */
    private RadioButton radio_one, radio_two;

    /**
     * Looks up the views through viewDelegate and routes seven click ids to the single onClick
     * below. The radio group's changes go to onCheckedChanged.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        radioGroup = (RadioGroup) viewDelegate.get(R.id.raido_group);
        tv_shopping_cart_num = (TextView) viewDelegate.get(R.id.tv_shopping_cart_num);
        tv_earnest_over = (TextView) viewDelegate.get(R.id.tv_earnest_over);
        tv_pay_after_send = (TextView) viewDelegate.get(R.id.tv_pay_after_send);
        li_all = (RelativeLayout) viewDelegate.get(R.id.li_all);
        radio_one = (RadioButton) viewDelegate.get(R.id.radio_one);
        radio_two = (RadioButton) viewDelegate.get(R.id.radio_two);
        tv_photo_details = (TextView) viewDelegate.get(R.id.tv_photo_details);
        li_bottom = (LinearLayout) viewDelegate.get(R.id.li_bottom);
        viewDelegate.setOnClickListener(this, R.id.tv_join_cart);
        viewDelegate.setOnClickListener(this, R.id.tv_rightnow_buy);
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
        viewDelegate.setOnClickListener(this, R.id.re_cart_go);
        viewDelegate.setOnClickListener(this, R.id.tv_join_cart_one);
        viewDelegate.setOnClickListener(this, R.id.tv_earnest_pay);
        radioGroup.setOnCheckedChangeListener(this);
        // Fills the cart badge as soon as the views exist; getCarList does nothing for a
        // logged-out user.
        getCarList();
    }

    @Override
    protected Class<ShoppingDetailsView> getDelegateClass() {
        return ShoppingDetailsView.class;
    }

    /**
     * Receives plain Integer posts. 550 and 551 show the tab group and bottom bar with fragment 0
     * or 1. 552 hides them and shows the photo title with fragment 2. 553 opens the SKU dialog in
     * add-to-cart mode. Any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer type) {
        switch (type) {
            case 550:
                radioGroup.setVisibility(View.VISIBLE);
                li_bottom.setVisibility(View.VISIBLE);
                tv_photo_details.setVisibility(View.GONE);
                if (cartType == 0) {
                    fragmentController.showFragment(0);
                } else {
                    fragmentCartController.showFragment(0);
                }
                // Only fragment 0 counts as the main page; back on any other fragment returns here
                // instead of closing the screen.
                isGoodsDetaisl = true;
                break;
            case 551:
                radioGroup.setVisibility(View.VISIBLE);
                li_bottom.setVisibility(View.VISIBLE);
                tv_photo_details.setVisibility(View.GONE);
                if (cartType == 0) {
                    fragmentController.showFragment(1);
                } else {
                    fragmentCartController.showFragment(1);
                }
                isGoodsDetaisl = false;
                break;
            // The tab group and bottom bar are hidden for fragment 2. Back must show them again,
            // which both back handlers do before showing fragment 0.
            case 552:
                radioGroup.setVisibility(View.GONE);
                li_bottom.setVisibility(View.GONE);
                tv_photo_details.setVisibility(View.VISIBLE);
                if (cartType == 0) {
                    fragmentController.showFragment(2);
                } else {
                    fragmentCartController.showFragment(2);
                }
                isGoodsDetaisl = false;
                break;
            case 553:
                // Type 0 makes the dialog confirm call addProductToCart.
                showSkuDialog(0);
                break;
        }
    }

    /**
     * Overloaded with the ShoppingDetailsVO handler below. EventBus picks the handler by parameter
     * type, so each receives only its own event class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShoppingOrder(ShoppingOrderVO shoppingOrderVO) {
        this.shoppingOrderVOInit = shoppingOrderVO;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateTypeVO updateTypeVO) {
        // Type 3 is also posted by this screen after a successful add, so it receives its own post
        // and replaces the locally raised badge with the server count.
        if (updateTypeVO.getType() == 3) {
            getCarList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initAddress(MyReceiptAddressBean addressVO) {
        // The last address posted wins; it is only read when the order screen is started.
        this.addressId = addressVO.getAddressId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShoppingOrder(ShoppingDetailsVO shoppingDetailsVO) {
        this.shoppingDetailsVOInit = shoppingDetailsVO;

        // The share image is the image host prefix plus the first product picture. With no
        // pictures, shoppingImageUrl keeps its previous value, which is null on first load.
        if(shoppingDetailsVOInit.getProductPicUrl()!=null && shoppingDetailsVOInit.getProductPicUrl().size()>0){
            shoppingImageUrl = "http://img.shop.example"+shoppingDetailsVOInit.getProductPicUrl().get(0);
        }
        shoppingName = shoppingDetailsVOInit.getProductName();
        shoppingPrice = shoppingDetailsVOInit.getPrice();


        // Picks one of three bottom bars. An unavailable product shows only the sold-out label. An
        // available earnest product shows the earnest bar. Any other available product shows
        // join-cart and buy-now.
        if (!shoppingDetailsVOInit.isAvailable()) {
            viewDelegate.get(R.id.tv_loot_all_out).setVisibility(View.VISIBLE);
            viewDelegate.get(R.id.tv_join_cart).setVisibility(View.GONE);
            viewDelegate.get(R.id.tv_rightnow_buy).setVisibility(View.GONE);
            viewDelegate.get(R.id.re_earnest_bottom).setVisibility(View.GONE);
            if(shoppingDetailsVOInit.isPreSale()){
                viewDelegate.get(R.id.tv_rightnow_buy).setVisibility(View.GONE);
            }
        } else {
            if(shoppingDetailsVOInit.isEarnestProduct()){
                viewDelegate.get(R.id.tv_loot_all_out).setVisibility(View.GONE);
                viewDelegate.get(R.id.tv_join_cart).setVisibility(View.GONE);
                viewDelegate.get(R.id.tv_rightnow_buy).setVisibility(View.GONE);
                viewDelegate.get(R.id.re_earnest_bottom).setVisibility(View.VISIBLE);
                tv_pay_after_send.setText(shoppingDetailsVOInit.getEarnestSendAfter());
                // The end time is turned into a string and formatted by DateUtils with "MM.dd
                // HH:mm", then the presale-end suffix is appended.
                String date = "" + shoppingDetailsVOInit.getEndEarnestTime();
                String str = DateUtils.timeStamp2Date2(date, "MM.dd HH:mm");
                tv_earnest_over.setText(str + "预售结束");
            }else{
                viewDelegate.get(R.id.tv_loot_all_out).setVisibility(View.GONE);
                viewDelegate.get(R.id.tv_join_cart).setVisibility(View.VISIBLE);
                viewDelegate.get(R.id.tv_rightnow_buy).setVisibility(View.VISIBLE);
                viewDelegate.get(R.id.re_earnest_bottom).setVisibility(View.GONE);
            }
            // Runs after either available branch, so an available presale product without earnest
            // shows join-cart but not buy-now.
            if (shoppingDetailsVOInit.isPreSale()) {
                viewDelegate.get(R.id.tv_rightnow_buy).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.radio_one:
                if (cartType == 0) {
                    fragmentController.showFragment(0);
                } else {
                    fragmentCartController.showFragment(0);
                }
                isGoodsDetaisl = true;
                // A fresh LayoutParams each time means only one of ALIGN_LEFT or ALIGN_RIGHT is
                // ever set on li_bottom.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.raido_group);
                li_bottom.setLayoutParams(layoutParams);
                break;
            case R.id.radio_two:
                if (cartType == 0) {
                    fragmentController.showFragment(1);
                } else {
                    fragmentCartController.showFragment(1);
                }
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.raido_group);
                li_bottom.setLayoutParams(layoutParams1);
                isGoodsDetaisl = false;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //添加购物车
            case R.id.tv_join_cart_one:
            // Both add-to-cart buttons open the SKU dialog with type 0.
            case R.id.tv_join_cart:
                if(SharePopupHelper.popupWindow != null){
                    return;
                }
                showSkuDialog(0);
                break;
            //立即购买
            case R.id.tv_rightnow_buy:
            // Buy-now and earnest pay both use type 1, which makes the dialog confirm call
            // createOrder.
            case R.id.tv_earnest_pay:
                if(SharePopupHelper.popupWindow != null){
                    return;
                }
                showSkuDialog(1);
                break;
            //返回
            case R.id.li_back:
                // Unlike onBackPressed, this button only blocks while the popup is open and does
                // not dismiss it.
                if(SharePopupHelper.popupWindow != null){
                    return;
                }
                // Steps back to fragment 0 first; the screen is closed only from fragment 0.
                if (!isGoodsDetaisl) {
                    radioGroup.setVisibility(View.VISIBLE);
                    li_bottom.setVisibility(View.VISIBLE);
                    tv_photo_details.setVisibility(View.GONE);
                    if (cartType == 0) {
                        fragmentController.showFragment(0);
                    } else {
                        fragmentCartController.showFragment(0);
                    }
                    isGoodsDetaisl = true;
                    radio_one.setChecked(true);
                } else {
                    // Closes through ActivityStack rather than calling finish, so the stack keeps
                    // its own record in step.
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            //购物车
            case R.id.re_cart_go:
                if(SharePopupHelper.popupWindow != null){
                    return;
                }
                if (UserInfo.isLogin()) {
                    // When this screen was opened from the cart (cartType 1), it closes itself and
                    // every ShoppingCartActivity on the stack before starting a new one. Cart
                    // screens therefore do not pile up.
                    if (cartType == 1) {
                        ActivityStack.getInstance().finishTopActivity();
                        if (ActivityStack.getInstance().hasActivity(ShoppingCartActivity.class)) {
                            ActivityStack.getInstance().finishActivitiesOfClass(ShoppingCartActivity.class);
                        }
                    }
                    Intent intent = new Intent(ShoppingDetailsActivity.this, ShoppingCartActivity.class);
                    // The new cart screen always gets cartType 1.
                    intent.putExtra("cartType", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShoppingDetailsActivity.this, LoginBase.class);
                    intent.putExtra("joinCart", 1);
                    // Request code 0 with the joinCart extra; onActivityResult handles the reply
                    // by result code, not request code.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.title_bar_right:
                if(SharePopupHelper.popupWindow != null){
                    return;
                }
                if (UserInfo.isLogin()) {
                    shareGoods();
                } else {
                    Intent intent = new Intent(ShoppingDetailsActivity.this, LoginBase.class);
                    intent.putExtra("ShareGoods", 1234);
                    // Share after login uses request code 1234; the return path in
                    // onActivityResult reshares on result code 4321.
                    startActivityForResult(intent, 1234);
                }
                break;
        }
    }

    private void shareGoods() {
        // Logs an itemShare event, then chooses between mini-program and plain sharing. The choice
        // rests on the static WXMINIID, WXMINIPATH and WXMINITYPE in Constants. If either string
        // is empty or the type is 3, it asks the server first; otherwise it opens the dialog at
        // once. Once the cached values are complete, later shares skip the request.
        postBuriedPoint("itemShare", productId);
        if (UrlUtils.isEmptyString(Constants.WXMINIID) || UrlUtils.isEmptyString(Constants.WXMINIPATH)||Constants.WXMINITYPE==3) {
            try {
                ApiManager.getInstance().postTwo("getMiniProgramProductShareInfo"
                        , "sysPara", RequestJaonUtils.getToken(), new BaseSubscriber(false) {
                            @Override
                            protected void onResult(JSONObject data) {
                                if (data != null && data.optInt("status", -1) == 0) {
                                    Gson jsonParser = new Gson();
                                    WXMiniBeans wx = jsonParser.fromJson(data.optString("data"), WXMiniBeans.class);
                                    if(wx!=null) {
                                        Constants.WXMINIID = wx.getMiniProgramId();
                                        Constants.WXMINIPATH = wx.getMiniProgramPath();
                                        // An empty type from the server is stored as 3, which
                                        // keeps the plain share and makes the next share ask the
                                        // server again.
                                        Constants.WXMINITYPE =Integer.valueOf(UrlUtils.isEmptyString(wx.getMiniProgramType())?"3":wx.getMiniProgramType());
                                    }
                                }
                                // Runs even when the status is not 0, so a failed fetch still
                                // opens the dialog, choosing the mode from whatever Constants
                                // already hold.
                                if(!UrlUtils.isEmptyString(Constants.WXMINIID)&&!UrlUtils.isEmptyString(Constants.WXMINIPATH)&&Constants.WXMINITYPE!=3) {
                                    onClickDialogShared(true);
                                }else{
                                    onClickDialogShared(false);
                                }
                            }
                        });
            } catch (JSONException e) {
                // If the request body cannot be built, the dialog opens in plain mode.
                onClickDialogShared(false);
                e.printStackTrace();
            }
        } else {
            onClickDialogShared(true);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("height", Constants.height);
        outState.putInt("width_ban", Constants.width_ban);
        outState.putInt("width", Constants.width);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 for any key that was not saved.
        Constants.height = savedInstanceState.getInt("height");
        Constants.width_ban = savedInstanceState.getInt("width_ban");
        Constants.width = savedInstanceState.getInt("width");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        productId = (String) getIntent().getStringExtra("productId");
        cartType = getIntent().getIntExtra("cartType", 0);
        // The fragments are not built here but by handler message 0 after 500 ms. Until then both
        // controller fields stay null.
        handler.sendEmptyMessageDelayed(0, 500);
        // Logs an itemView event for the product; onNewIntent logs one again for each new product.
        postBuriedPoint("itemView", productId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeMessages(0);
        // Every controller that was created is destroyed.
        if (fragmentController != null) {
            fragmentController.onDestroy();
        }
        if (fragmentCartController != null) {
            fragmentCartController.onDestroy();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        productId = intent.getStringExtra("productId");
        skuList = null;
        postBuriedPoint("itemView", productId);
        cartType = intent.getIntExtra("cartType", 0);
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so message 0 runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With no productId nothing is built, and the content area stays empty.
                    if (productId != null) {
                        if (cartType == 0) {
                            // getInstance receives the activity, the product, the container id and
                            // true; the controller then shows fragment 0.
                            fragmentController = FragmentController.getInstance(ShoppingDetailsActivity.this, productId, R.id.container, true);
                            fragmentController.showFragment(0);
                        } else {
                            fragmentCartController = FragmentCartController.getInstance(ShoppingDetailsActivity.this, productId, R.id.container, true);
                            fragmentCartController.showFragment(0);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 110:
                getCarList();
                break;
            case 111:
                getCarList();
                // Same stack cleanup as the cart button: from-cart screens close themselves and
                // old cart screens before opening a fresh one.
                if (cartType == 1) {
                    ActivityStack.getInstance().finishTopActivity();
                    if (ActivityStack.getInstance().hasActivity(ShoppingCartActivity.class)) {
                        ActivityStack.getInstance().finishActivitiesOfClass(ShoppingCartActivity.class);
                    }
                }
                Intent intent = new Intent(ShoppingDetailsActivity.this, ShoppingCartActivity.class);
                intent.putExtra("cartType", 1);
                startActivity(intent);
                break;
            case 112:
                getCarList();
                break;
            case 113:
                getCarList();
                break;
            case 114:
                getCarList();
                break;
            case 4321:
                shareGoods();
                break;
        }
    }

    /**
     * Does nothing when logged out. When the launch intent carries visit = 1, a visit record is
     * also posted once and its response is ignored.
     */
    private void getCarList() {
        if (UserInfo.isLogin()) {
            int type = getIntent().getIntExtra("visit", 0);
            if (type == 1) {
                // Removing the extra means the visit record is posted at most once per intent,
                // even though getCarList runs again on every cart update.
                getIntent().removeExtra("visit");

                try {
                    ApiManager.getInstance().postThree("addRecord", "user", "visitRecord", RequestJaonUtils.getToken(), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject date) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The count request goes out whenever the user is logged in, whether or not a visit
            // was posted.
            getMyCartOfProductNum();
        }
    }

    /**
     * Works out a badge count from the full cart list, page "1" with size "1000". The normal,
     * preSale and disabled lists add their own sizes. fullPresent, fullReduce and fullDiscount
     * hold groups, and each group's inner list size is added. Example: 2 normal rows, 1 disabled
     * row and one fullReduce group of 3 give 6.
     */
    private void getMyCartOfProductNew() {
        try {
            ApiManager.getInstance().postThree("getMyCartOfProductNew", "user", "cart"
                    , RequestJaonUtils.getMyCartOfProductNew("1", "1000"), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject data) {
                            int status = data.optInt("status", -1);
                            if (status == 0) {
                                String str = data.optString("data");
                                JSONObject jsonObject = null;
                                try {
                                    // Parsing the data string as a JSONObject first makes a data
                                    // value that is not a JSON object throw JSONException, which
                                    // skips the count.
                                    jsonObject = new JSONObject(str);
                                    if (str != null) {
                                        Gson jsonParser = new Gson();
                                        ShoppingCarAllVO shoppingCarAllVO = jsonParser.fromJson(str, ShoppingCarAllVO.class);
                                        if (shoppingCarAllVO != null) {
                                            int num = 0;
                                            if (shoppingCarAllVO.getNormal() != null && shoppingCarAllVO.getNormal().getList() != null && shoppingCarAllVO.getNormal().getList().size() > 0) {
                                                num += shoppingCarAllVO.getNormal().getList().size();
                                            }
                                            if (shoppingCarAllVO.getPreSale() != null && shoppingCarAllVO.getPreSale().getList() != null && shoppingCarAllVO.getPreSale().getList().size() > 0) {
                                                num += shoppingCarAllVO.getPreSale().getList().size();
                                            }
                                            if (shoppingCarAllVO.getDisabled() != null && shoppingCarAllVO.getDisabled().getList() != null && shoppingCarAllVO.getDisabled().getList().size() > 0) {
                                                num += shoppingCarAllVO.getDisabled().getList().size();
                                            }
                                            if (shoppingCarAllVO.getFullPresent() != null && shoppingCarAllVO.getFullPresent().getList() != null && shoppingCarAllVO.getFullPresent().getList().size() > 0) {
                                                for (int i = 0; i < shoppingCarAllVO.getFullPresent().getList().size(); i++) {
                                                    ShoppingCarActiveVO shoppingCarActiveVO = shoppingCarAllVO.getFullPresent().getList().get(i);
                                                    num += shoppingCarActiveVO.getList().size();
                                                }
                                            }
                                            if (shoppingCarAllVO.getFullReduce() != null && shoppingCarAllVO.getFullReduce().getList() != null && shoppingCarAllVO.getFullReduce().getList().size() > 0) {
                                                for (int i = 0; i < shoppingCarAllVO.getFullReduce().getList().size(); i++) {
                                                    ShoppingCarActiveVO shoppingCarActiveVO = shoppingCarAllVO.getFullReduce().getList().get(i);
                                                    num += shoppingCarActiveVO.getList().size();
                                                }
                                            }
                                            if (shoppingCarAllVO.getFullDiscount() != null && shoppingCarAllVO.getFullDiscount().getList() != null && shoppingCarAllVO.getFullDiscount().getList().size() > 0) {
                                                for (int i = 0; i < shoppingCarAllVO.getFullDiscount().getList().size(); i++) {
                                                    ShoppingCarActiveVO shoppingCarActiveVO = shoppingCarAllVO.getFullDiscount().getList().get(i);
                                                    num += shoppingCarActiveVO.getList().size();
                                                }
                                            }
                                            // A count of 0 hides the badge but leaves
                                            // shoppingCartNum at its old value.
                                            if (num > 0) {
                                                shoppingCartNum = num;
                                                tv_shopping_cart_num.setVisibility(View.VISIBLE);
                                                tv_shopping_cart_num.setText(num + "");
                                            } else {
                                                tv_shopping_cart_num.setVisibility(View.GONE);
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

    private void getMyCartOfProductNum() {
        // Reads cartCount from the server's data object; optInt gives 0 when the key is missing,
        // which hides the badge.
        try {
            ApiManager.getInstance().postThree("getMyCartOfProductNum", "user", "cart"
                    , RequestJaonUtils.getMyCartOfProductNew("1", "1000"), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject data) {
                            if (data != null) {
                                int status = data.optInt("status", -1);
                                if (status == 0) {
                                    JSONObject jsonObject = data.optJSONObject("data");
                                    int cartCount = jsonObject.optInt("cartCount");
                                    if (cartCount > 0) {
                                        // Only a positive count replaces shoppingCartNum, which
                                        // the add-to-cart success path then raises locally.
                                        shoppingCartNum = cartCount;
                                        tv_shopping_cart_num.setVisibility(View.VISIBLE);
                                        tv_shopping_cart_num.setText(cartCount + "");
                                    } else {
                                        tv_shopping_cart_num.setVisibility(View.GONE);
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
     * @param type type=0:代表加入购物车，type=1:代表立即购买
     * 显示sku弹框
     */
    private void showSkuDialog(int type) {
        // The mode is passed through unchanged to getProductSku and then to the dialog callback.
        getProductSku(type);
    }

    /**
     * 得到SKU列表
     */
    private void getProductSku(int fragmentType) {
        // A logged-out user is sent to LoginBase with request code 0 instead. A cached skuList
        // opens the dialog at once. Otherwise the SKUs are fetched, converted by SkuAllToSku and
        // cached. A non-zero status or a null conversion opens nothing.
        if (UserInfo.isLogin()) {
            if (skuList != null) {
                showSucessPopup(fragmentType);
            } else {
                try {
                    ApiManager.getInstance().postTwo("getProductSku", "product", RequestJaonUtils.getProductInfo(productId), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject data) {
                            if (data != null && data.optInt("status", -1) == 0) {

                                Gson jsonParser = new Gson();
                                shoppingSkuAllVO = jsonParser.fromJson(data.optString("data"), ShoppingSkuAllVO.class);
                                if (shoppingSkuAllVO != null) {
                                    // Caching here means later taps for the same product skip the
                                    // request until onNewIntent clears the list.
                                    skuList = SkuAllToSku.netSkuToLoaclSku(shoppingSkuAllVO);
                                    if (skuList != null) {
                                        showSucessPopup(fragmentType);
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
            Intent intent = new Intent(ShoppingDetailsActivity.this, LoginBase.class);
            startActivityForResult(intent, 0);
        }
    }


    private void showSucessPopup(int fragmentType) {
        if (UserInfo.isLogin()) {
            // The callback keeps the fragmentType it was built with, so a dialog that is already
            // showing keeps its original add or buy mode.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new ProductSkuDialog(ShoppingDetailsActivity.this);
                dialog.setData(skuList, new ProductSkuDialog.Callback() {
                    @Override
                    public void onAdded(Sku sku, int quantity) {
                        String name = "";
                        // Joins the attribute values, each followed by a space; for example, Red
                        // and L with quantity 2 give "Red L x2" in the posted text.
                        for (SkuAttribute skuAttribute : sku.getAttributes()) {
                            name = name + skuAttribute.getValue() + " ";
                        }

                        // Posted as a plain String event, formatted through the standard_select
                        // resource.
                        EventBus.getDefault().post(String.format(getString(R.string.standard_select), name + "x" + quantity));
                        if (fragmentType == 0) {

                            postBuriedPoint("itemAddcartConfirm", productId);

                            //添加购物车
                            try {
                                // The cart add sends the SKU id, the product id and the quantity
                                // as a string.
                                ApiManager.getInstance().postThree("addProductToCart", "user", "cart", RequestJaonUtils.addProductToCart(sku.getSkuId(), productId, quantity + ""), new BaseSubscriber() {
                                    @Override
                                    protected void onResult(JSONObject data) {
                                        if (data != null) {
                                            int status = data.optInt("status", -1);
                                            if (status == 0) {
                                                dialog.dismiss();
                                                // The local increment shows at once. The type 3 post
                                                // that follows reaches updateCart here and reloads
                                                // the real count from the server.
                                                shoppingCartNum += quantity;
                                                tv_shopping_cart_num.setVisibility(View.VISIBLE);
                                                tv_shopping_cart_num.setText(shoppingCartNum + "");
                                                UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                                updateTypeVO.setType(3);
                                                EventBus.getDefault().post(updateTypeVO);
                                            } else if (data.optInt("status", -1) != 13) {
                                                dialog.dismiss();
                                            }
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        } else if (fragmentType == 1) {
                            //点击立即购买
                            if (isCreateOrder) {

                                postBuriedPoint("itemBuynowConfirm", productId);
                                isCreateOrder = false;
                                // The order request always holds exactly one entry: this product,
                                // the chosen SKU and the quantity.
                                List<ShoppingCarCreateVO> shoppingCarCreateVOs = new ArrayList<>();
                                ShoppingCarCreateVO shoppingCarCreateVO = new ShoppingCarCreateVO();
                                shoppingCarCreateVO.setNumber(quantity + "");
                                shoppingCarCreateVO.setProductId(productId);
                                shoppingCarCreateVO.setSkuId(sku.getSkuId());
                                shoppingCarCreateVOs.add(shoppingCarCreateVO);
                                try {
                                    ApiManager.getInstance().postThree("createOrder", "user", "order", RequestJaonUtils.createOrder(shoppingCarCreateVOs, 1), new BaseSubscriber() {
                                        @Override
                                        protected void onResult(JSONObject data) {
                                            isCreateOrder = true;
                                            if (data != null) {
                                                int status = data.optInt("status", -1);
                                                if (status == 0) {
                                                    dialog.dismiss();
                                                    // The order screen opens only when the data has an
                                                    // orderId and parses into CreateOrderParamsVO;
                                                    // otherwise the dialog closes and nothing else
                                                    // happens.
                                                    if (data.optJSONObject("data").has("orderId")) {
                                                        String orderId = data.optJSONObject("data").optString("orderId");
                                                        Gson jsonParser = new Gson();
                                                        CreateOrderParamsVO createOrderParamsVO = jsonParser.fromJson(data.optString("data"), CreateOrderParamsVO.class);
                                                        if (createOrderParamsVO != null) {
                                                            Intent intent = new Intent(ShoppingDetailsActivity.this, ShoppingOrderDetailsActivity.class);
                                                            intent.putExtra("orderId", orderId);
                                                            shoppingOrderVOInit.setProductId(productId);
                                                            shoppingOrderVOInit.setNumber(quantity + "");
                                                            String specInfo = "";
                                                            // Same space-joined attribute text as the event
                                                            // string above, without the quantity.
                                                            for (int i = 0; i < sku.getAttributes().size(); i++) {
                                                                specInfo = specInfo + sku.getAttributes().get(i).getValue() + " ";
                                                            }
                                                            shoppingOrderVOInit.setSpecInfo(specInfo);
                                                            shoppingOrderVOInit.setPicUrl(sku.getPicUrl());
                                                            // The price and picture come from the chosen SKU,
                                                            // not from the product detail.
                                                            shoppingOrderVOInit.setPrice(sku.getPrice() + "");
                                                            List<ShoppingOrderVO> listOrder = new ArrayList<>();
                                                            listOrder.add(shoppingOrderVOInit);

                                                            // The one-item ArrayList is passed as Serializable,
                                                            // as the order screen reads it.
                                                            intent.putExtra("listOrder", (Serializable) listOrder);
                                                            if (addressId != null) {
                                                                intent.putExtra("addressId", addressId);
                                                            }
                                                            intent.putExtra("orderParams", createOrderParamsVO);
                                                            startActivity(intent);
                                                        }

                                                    }
                                                } else if (data.optInt("status", -1) != 13) {
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    isCreateOrder = true;
                                    dialog.dismiss();
                                    e.printStackTrace();
                                }
                            }
                        } else if (fragmentType == 2) {
                            // Type 2 and any other type just close the dialog.
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            // Shows both a newly built dialog and one that was already showing.
            dialog.show();
        } else {
            Intent intent = new Intent(ShoppingDetailsActivity.this, LoginBase.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onBackPressed() {
        if(SharePopupHelper.popupWindow != null){
            SharePopupHelper.popupWindow.dismiss();
            // Clearing the static field is what lets the onClick buttons respond again, since they
            // all check it for null.
            SharePopupHelper.popupWindow = null;
            Blurry.delete((ViewGroup) viewDelegate.get(R.id.li_all));
            return;
        }
        
        if (!isGoodsDetaisl) {
            radioGroup.setVisibility(View.VISIBLE);
            li_bottom.setVisibility(View.VISIBLE);
            tv_photo_details.setVisibility(View.GONE);
            if (cartType == 0) {
                fragmentController.showFragment(0);
            } else {
                fragmentCartController.showFragment(0);
            }
            isGoodsDetaisl = true;
            radio_one.setChecked(true);
        } else {
            super.onBackPressed();
        }

    }



    private void onClickDialogShared(boolean isMiniProgram){
        // Passes 6 for mini-program mode and 1 otherwise. Choice 1 shares to the mini program, 2
        // builds an image popup, 3 shares a link, 8 sends a web card to the WEIXIN platform, and 4
        // does nothing.
        DialogHelper.showSharedShoppingDetails(ShoppingDetailsActivity.this, isMiniProgram?6:1, new DialogHelper.ShoppingItemCallback() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        WXMiniUtils.shareToWXMiniProgram(ShoppingDetailsActivity.this, shoppingDetailsVOInit);
                        break;
                    //图片分享
                    case 2:
                        // The request runs inside the runnable given to
                        // UserInfo.withHigherCustomerId, and the share URL is built from
                        // UserInfo.getUser().getHigherCustomerId().
                        UserInfo.withHigherCustomerId(new Runnable() { @Override public void run() {
                        try {
                            // Fetches the QR image bytes for this product and the user's phone,
                            // then blurs li_all and shows the image share popup.
                            ApiManager.getInstance().postTwoByte("getShareQrImageForWxMini"
                                    , "product", RequestJaonUtils.getProductInfoDetails(productId,UserInfo.getPHONE()), new BaseBtyesSubscriber() {
                                        @Override
                                        protected void onResult(byte[] bytes) {
                                            // The blur uses radius 10, sampling 4 and a black
                                            // overlay with alpha 150. The popup's click callback
                                            // removes it, and so does onBackPressed.
                                            Blurry.with(ShoppingDetailsActivity.this).radius(10).sampling(4).color(Color.argb(150, 0, 0, 0)).onto((ViewGroup) viewDelegate.get(R.id.li_all));
                                            SharePopupHelper.showSharedDetailWithImagePopup(ShoppingDetailsActivity.this, new DialogHelper.ShoppingItemCallback() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            Blurry.delete((ViewGroup) viewDelegate.get(R.id.li_all));
                                                        }
                                                    }, Constants.SHAREDURL+UserInfo.getUser().getHigherCustomerId()
                                                            + "&productId=" + shoppingDetailsVOInit.getProductId(),"http://img.shop.example"+UserInfo.getUser().getHeadImg(),
                                                    UserInfo.getUser().getShopName(), shoppingImageUrl,shoppingName,shoppingPrice, shoppingDetailsVOInit.getOriginPrice(),shoppingDetailsVOInit.getTagList(), bytes,new SharePopupHelper.ShareCallback() {
                                                @Override
                                                public void sharedQQ(String imgPath) {
                                                    // Builds the share bundle from the image file path
                                                    // that the popup hands back.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("req_type", 5);
                                                    bundle.putString("imageLocalUrl",imgPath);
                                                    Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
                                                    tencent.shareToQQ(ShoppingDetailsActivity.this, bundle, null);
                                                }
                                            });
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        }});
                        break;
                    //链接分享
                    case 3:
                        UserInfo.withHigherCustomerId(new Runnable() { @Override public void run() {
                        // The link URL is the share base, the higher customer id and the
                        // productId, followed by source=share; the image popup's URL has no source
                        // parameter.
                        LinkShareHelper.shareLink(getApplicationContext(),Constants.SHAREDURL+UserInfo.getUser().getHigherCustomerId()
                                +"&productId="+shoppingDetailsVOInit.getProductId()+"&source=share");
                        }});
                        break;
                    case 8:

                        // Runs on a new thread because Glide's submit().get() blocks until the
                        // bitmap is ready.
                        new Thread(new Runnable() { //单独启动一个线程来进行网络操作
                            @Override
                            public void run() {
                                // Without a higher customer id, the user info is fetched first and
                                // the card is built in a second thread inside that callback.
                                if(UserInfo.getUser().getHigherCustomerId()==null){
                                    UserInfo.getUserInfo(new Action<UserInfo>() {
                                        @Override
                                        public void call(UserInfo userInfo) {
                                            // The reply comes on the main thread, where Glide's blocking get is not allowed.
                                            new Thread(new Runnable() { @Override public void run() {
                                            UMWeb web = new UMWeb(Constants.SHAREDURL+UserInfo.getUser().getHigherCustomerId()
                                                    + "&productId=" + shoppingDetailsVOInit.getProductId()+"&source=share");//连接地址
                                            web.setTitle(shoppingDetailsVOInit.getProductName());//标题

                                            Bitmap bitmap = null;
                                            try {
                                                // Loads a 100 by 100 thumbnail of the banner
                                                // picture. On either exception the bitmap stays null
                                                // and is still passed to UMImage.
                                                bitmap = (Bitmap) ((RequestBuilder) Glide.with(ShoppingDetailsActivity.this).asBitmap()
                                                        .load("http://img.shop.example"+shoppingDetailsVOInit.getBannerPicture())
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).submit(100, 100).get();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            } catch (ExecutionException e) {
                                                e.printStackTrace();
                                            }
                                            UMImage image = new UMImage(ShoppingDetailsActivity.this, bitmap);//网络图片
                                            web.setThumb(image);  //缩略图
                                            //保留两位小数
                                            float f = Float.valueOf(shoppingDetailsVOInit.getPrice());
                                            DecimalFormat df = new DecimalFormat("##0.00");
                                            String p = df.format(f);
                                            web.setDescription("¥" + p + " | " + shoppingDetailsVOInit.getShortDesc());//描述
                                            new ShareAction(ShoppingDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(web)
                                                    .setCallback(shareListener)//回调监听器
                                                    .share();
                                            }}).start();
                                        }
                                    });
                                }else{
                                    // This branch already has the higher customer id and builds
                                    // the card directly on the worker thread.
                                    UMWeb web = new UMWeb(Constants.SHAREDURL+UserInfo.getUser().getHigherCustomerId()
                                            + "&productId=" + shoppingDetailsVOInit.getProductId()+"&source=share");//连接地址
                                    web.setTitle(shoppingDetailsVOInit.getProductName());//标题

                                    Bitmap bitmap = null;
                                    try {
                                        // Uses the first product picture, or the banner picture
                                        // when the list is null or empty.
                                        bitmap = (Bitmap) ((RequestBuilder) Glide.with(ShoppingDetailsActivity.this).asBitmap()
                                                .load("http://img.shop.example"+((shoppingDetailsVOInit.getProductPicUrl() == null || shoppingDetailsVOInit.getProductPicUrl().isEmpty()) ? shoppingDetailsVOInit.getBannerPicture() : shoppingDetailsVOInit.getProductPicUrl().get(0)))
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).submit(100, 100).get();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage image = new UMImage(ShoppingDetailsActivity.this, bitmap);//网络图片
                                    web.setThumb(image);  //缩略图
                                    //保留两位小数
                                    float f = Float.valueOf(shoppingDetailsVOInit.getPrice());
                                    DecimalFormat df = new DecimalFormat("##0.00");
                                    String p = df.format(f);
                                    web.setDescription("¥" + p + " | " + shoppingDetailsVOInit.getShortDesc());//描述
                                    // Results arrive at shareListener, which shows a toast for
                                    // success, error and cancel.
                                    new ShareAction(ShoppingDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(shareListener)//回调监听器
                                            .share();
                                }

                            }
                        }).start();
                        break;
                    case 4:
                        break;
                }
            }
        });
    }

    /**
     * Callbacks for the web card share. onStart does nothing, and the other three show a long
     * toast on this activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShoppingDetailsActivity.this,"成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast shows the throwable's message after the failure text.
            Toast.makeText(ShoppingDetailsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShoppingDetailsActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };


    private void postBuriedPoint(String itemName,String itemId){
        // Wraps the id as {"itemId": id} and posts it under itemName. The platform JSONObject
        // drops the key when the value is null, so a missing productId posts an empty object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemId",itemId);
            PostBuriedDataPoint.postBuriedPoint(itemName,jsonObject);
        } catch (JSONException e) {
            // A failure to build the object is only logged, and no event is posted.
            e.printStackTrace();
        }
    }


}
