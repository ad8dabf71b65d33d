/*
 * Renders a gift-package purchase screen from two JSON strings kept in static Constants fields,
 * one for the package list and one for an optional present list, which initData parses with Gson.
 * onCreate finds the views and builds four adapters. It then starts an asynchronous
 * default-address request and fills the store manager, package summary, presents, brand and
 * attribute sections in that order. The selected package is held in giftPosition and productId,
 * which are shared by the package adapters' callbacks, initGoods, initBrand, initGoodsDetails and
 * the buy click; the chosen present is held in givePosition. The JSON strings round-trip through
 * the instance state bundle, and a second package list pinned at the top is shown once the scroll
 * passes the inline list.
 */
package com.quavelor.vip.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.IWantOpenStoreView;
import com.kymjs.themvp.adapter.GiftLargessAdapter;
import com.kymjs.themvp.adapter.GiftSelectAdapter;
import com.kymjs.themvp.adapter.GiftParamAdapter;
import com.kymjs.themvp.adapter.GiftTopAdapter;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.gift.BigGiftNewVO;
import com.kymjs.themvp.beans.gift.BigGiftVO;
import com.kymjs.themvp.beans.gift.GiveGiftVO;
import com.kymjs.themvp.callback.GiftSelectCallback;
import com.kymjs.themvp.listener.GiftSelectListener;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.CircleCropTransform;
import com.kymjs.themvp.dialog.HtmlUtils;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.utils.view.MyTextView;
import com.kymjs.themvp.utils.view.ObservableScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class IWantOpenStoreBase extends BaseActivity<IWantOpenStoreView> implements View.OnClickListener,ObservableScrollView.ScrollViewListener {
        private boolean isCreateOrder=true;
    private TextView title_bar_title;
    /**
     * recycle_view_one is the inline package list, recycle_view_top the pinned copy shown while
     * scrolled, recycle_view_two the two-column present grid and recycle_view_three the selected
     * package's attribute list.
     */
    private RecyclerView recycle_view_one,recycle_view_two,recycle_view_top,recycle_view_three;
    private ImageView image_photo,image_brand_logo,image_default;
    private WebView webView;
    private TextView tv_brand_desc,tv_quavelor_shop_name,tv_quavelor_shop_details,
            tv_price_default,tv_details_default,tv_store_sum_default;
    private GiftSelectAdapter mAdapter;
    private GiftTopAdapter mAdapterTop;
    private GiftLargessAdapter largessAdapter;
    private GiftParamAdapter goodsAdapter;
    /**
     * Both parsed objects are null when the matching Constants string is null, and most of the
     * screen is then left unfilled.
     */
    private BigGiftNewVO bigGiftNewVO;
    private GiveGiftVO giveGiftVO;
    private LinearLayout li_give_gift,li_default;
    /**
     * givePosition is -1 while no present is chosen, giftPosition indexes the package list,
     * topHeight is the dp_40 dimension in pixels and bottom is the scroll offset at which the
     * pinned list appears.
     */
    private int givePosition=-1,giftPosition=0,topHeight=0,bottom=0;
    private ObservableScrollView scroll_view;
    private MyTextView text;
    /**
     * Stays null until the address response arrives and contains a default entry, so a fast buy
     * tap can send a null address.
     */
    private MyReceiptAddressBean address;
    /**
     * Starts as the launching intent's skuId extra and is later replaced by the chosen package's
     * product id as a string; initGoods and onCreate compare it against product ids.
     */
    private String productId;
    /**
     * Requests the user's address list with the session token and keeps the default one; the
     * result lands later on the subscriber callback, not before onCreate finishes.
     */
    private void getReceiveAddress()  {
        try {
            ApiManager.getInstance().postThree("getReceiveAddress", "user", "addressInfo",
                    RequestJaonUtils.getToken(), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject == null)
                                return;
                            // A missing status reads as -1, so only an explicit 0 is treated as
                            // success.
                            int status = jsonObject.optInt("status", -1);
                            if (status == 0) {
                                Gson parser = new Gson();
                                String data = jsonObject.optString("data");
                                // The TypeToken keeps the element type that erasure would drop, so
                                // Gson builds MyReceiptAddressBean objects rather than maps.
                                Type type = new TypeToken<LinkedList<MyReceiptAddressBean>>() {
                                }.getType();
                                LinkedList<MyReceiptAddressBean> addressList = parser.fromJson(data, type);
                                // Every entry flagged "1" overwrites address, so with several
                                // defaults the last one wins; with none, address keeps its earlier
                                // value.
                                if (addressList != null)
                                    for (MyReceiptAddressBean addressBean : addressList)
                                        if ("1".equals(addressBean.getDefaultAddress()))
                                            address = addressBean;
                            }
                        }
                    });
        } catch (JSONException e1) {
            // A JSONException from building the request is only printed, and address then stays
            // null.
            e1.printStackTrace();
        }
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.tv_buy);
    }

    @Override
    protected Class<IWantOpenStoreView> getDelegateClass() {
        return IWantOpenStoreView.class;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.li_back:
                // isBackClick comes from the base class and blocks repeat taps, so a double tap
                // finishes only one activity.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();

                }
                break;
            case R.id.tv_buy:
                // Every extra below is optional; address may be null and the SKU and present
                // extras are added only when their conditions hold.
                Intent it = new Intent(this, RegisterGiftVipBase.class);
                it.putExtra("address", address);
                // The skuId extra is sent only once productId is known, either from the launching
                // intent or from a package selection, and only when the package at giftPosition
                // has a SKU. It is that package's first SKU.
                if (productId != null) {
                    if (bigGiftNewVO.getProductList() != null && bigGiftNewVO.getProductList().size() > 0
                            && bigGiftNewVO.getProductList().get(giftPosition).getSkuList() != null
                            && bigGiftNewVO.getProductList().get(giftPosition).getSkuList().size() > 0) {
                        String skuId = bigGiftNewVO.getProductList().get(giftPosition).getSkuList().get(0).getId();
                        it.putExtra("skuId", skuId);
                    }
                }
                // A present adds its product id, turned into a string, and the id of its first
                // SKU; this relies on the chosen present having at least one SKU.
                if (givePosition != -1) {

                    it.putExtra("presentProductId", "" + giveGiftVO.getList().get(givePosition).getProductId());
                        String presentSkuId = giveGiftVO.getList().get(givePosition).getSkuList().get(0).getId();
                        it.putExtra("presentSkuId", presentSkuId);
                }
                startActivity(it);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying the saved strings back here, rather than only in onRestoreInstanceState, matters
        // because initData reads Constants later in this method and onRestoreInstanceState runs
        // after onCreate.
        if (savedInstanceState != null) {
            Constants.width = savedInstanceState.getInt("width");
            Constants.giftInfoNew = savedInstanceState.getString("giftInfo");
            Constants.giveGiftInfo = savedInstanceState.getString("giveGiftInfo");
        }
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        recycle_view_one = viewDelegate.get(R.id.recycle_view_one);
        recycle_view_two = viewDelegate.get(R.id.recycle_view_two);
        recycle_view_top = viewDelegate.get(R.id.recycle_view_top);
        image_photo = viewDelegate.get(R.id.image_photo);
        webView = viewDelegate.get(R.id.web_view);
        tv_brand_desc = viewDelegate.get(R.id.tv_brand_desc);
        image_brand_logo = viewDelegate.get(R.id.image_brand_logo);
        tv_quavelor_shop_name = viewDelegate.get(R.id.tv_quavelor_shop_name);
        tv_quavelor_shop_details = viewDelegate.get(R.id.tv_quavelor_shop_details);
        li_give_gift = viewDelegate.get(R.id.li_give_gift);
        li_default = viewDelegate.get(R.id.li_default);
        recycle_view_three = viewDelegate.get(R.id.recycle_view_three);
        tv_price_default=viewDelegate.get(R.id.tv_price_default);
        tv_details_default = viewDelegate.get(R.id.tv_details_default);
        tv_store_sum_default=viewDelegate.get(R.id.tv_store_sum_default);
        image_default=viewDelegate.get(R.id.image_default);
        scroll_view = viewDelegate.get(R.id.scroll_view);
        text = viewDelegate.get(R.id.text);
        scroll_view.setScrollViewListener(this);
        // With nested scrolling off, these lists move with the outer scroll view instead of
        // scrolling on their own.
        recycle_view_two.setNestedScrollingEnabled(false);
        recycle_view_three.setNestedScrollingEnabled(false);
        title_bar_title.setText("开店大礼包");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        Intent it = getIntent();
        // The extra's value is matched against product ids, not SKU ids, by initGoods and the
        // brand lookup below.
        productId=it.getStringExtra("skuId");
        topHeight = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        //礼包套餐set
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_view_one.setLayoutManager(manager);
        // Tapping a package sets giftPosition first because initGoods and initGoodsDetails read
        // it. It then sets productId, so initGoods takes its matching branch, and refreshes the
        // summary, brand and attributes.
        mAdapter = new GiftSelectAdapter(this, "http://mall.example", new GiftSelectCallback() {
            @Override
            public void callBack(int position) {
                giftPosition=position;
                if(bigGiftNewVO!=null) {
                    if(bigGiftNewVO.getProductList()!=null) {
                        productId="" + bigGiftNewVO.getProductList().get(position).getProductId();
                        mAdapter.getGifts().get(position).setSelect(true);
                        mAdapter.notifyDataSetChanged();
                        initGoods();
                        if (bigGiftNewVO.getProductList() != null && bigGiftNewVO.getProductList().size() > 0) {
                            initBrand(bigGiftNewVO.getProductList().get(position));
                            initGoodsDetails();
                        }
                    }
                }
            }
        });
        //礼包套餐
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_view_top.setLayoutManager(manager1);
        // Same flow as the inline list's callback, but the selection flag is set on mAdapter's
        // list and only mAdapter is notified.
        mAdapterTop = new GiftTopAdapter(this, "http://mall.example", new GiftSelectCallback() {
            @Override
            public void callBack(int position) {
                giftPosition=position;
                if(bigGiftNewVO!=null) {
                    if(bigGiftNewVO.getProductList()!=null) {
                        productId = "" + bigGiftNewVO.getProductList().get(position).getProductId();

                        mAdapter.getGifts().get(position).setSelect(true);
                        mAdapter.notifyDataSetChanged();
                        initGoods();
                        if (bigGiftNewVO.getProductList() != null && bigGiftNewVO.getProductList().size() > 0) {
                            initBrand(bigGiftNewVO.getProductList().get(position));
                            initGoodsDetails();
                        }
                    }
                }
            }
        });
        recycle_view_top.setAdapter(mAdapterTop);
        recycle_view_one.setAdapter(mAdapter);
        //赠品
        GridLayoutManager manager2 = new GridLayoutManager(this, 2);

        recycle_view_two.setLayoutManager(manager2);
        // Constants.width is passed for item sizing; the callback records a tapped present, or
        // clears it to -1 when it is deselected.
        largessAdapter = new GiftLargessAdapter(this, Constants.width, "http://mall.example", new GiftSelectListener() {
            @Override
            public void callBack(int position, boolean isSelect) {
                if (isSelect) {
                    givePosition=position;
                } else {
                    givePosition=-1;
                }
            }
        });
        recycle_view_two.setAdapter(largessAdapter);
        //礼包套餐商品详情
        LinearLayoutManager manager3 = new LinearLayoutManager(this);

        recycle_view_three.setLayoutManager(manager3);
        goodsAdapter = new GiftParamAdapter(this);
        recycle_view_three.setAdapter(goodsAdapter);
        // The address request returns asynchronously, while initData and the fill calls below run
        // synchronously on this thread.
        getReceiveAddress();
        initData();
        // Nothing is filled when the package JSON was missing; the present section is also set up
        // only inside this check.
        if(bigGiftNewVO!=null) {
            initShopUser();
            initGoods();
            initGvieGift();
            if (bigGiftNewVO.getProductList() != null && bigGiftNewVO.getProductList().size() > 0) {
                // Without a productId the first package's brand is shown. Otherwise each package
                // whose id matches is passed to initBrand, so with several matches the last one is
                // displayed, and with none the brand section keeps its layout defaults.
                if (UrlUtils.isEmptyString(productId)) {
                    initBrand(bigGiftNewVO.getProductList().get(0));
                } else {
                    for (BigGiftVO gift:bigGiftNewVO.getProductList()){
                        if (productId.equals("" + gift.getProductId())) {
                            initBrand(gift);

                        }
                    }
                }
                // Runs after initGoods because that call moves giftPosition to the matching
                // package; for example, productId "12" with ids [10, 12] gives giftPosition 1, and
                // the attributes of index 1 are shown.
                initGoodsDetails();
            }
        }
    }
    /**
     * Fills the brand logo, description and HTML introduction. An empty field resets its view to a
     * default, so nothing from a previously selected package is left showing.
     */
    private void initBrand(BigGiftVO bigGiftVO){
        if(!UrlUtils.isEmptyString(bigGiftVO.getBrandLogoUrl())) {
            // Image paths in the JSON are relative and are prefixed with the mall host before
            // loading.
            Glide.with(this).load("http://mall.example" + bigGiftVO.getBrandLogoUrl()).into(image_brand_logo);
        }else {
            image_brand_logo.setImageResource(R.mipmap.ic_default_logo_one);
        }
        if(!UrlUtils.isEmptyString(bigGiftVO.getBrandDesc())) {
            tv_brand_desc.setText(bigGiftVO.getBrandDesc());
        }else {
            tv_brand_desc.setText("");
        }
        if (!UrlUtils.isEmptyString(bigGiftVO.getIntroduction())) {
            webView.setVisibility(View.VISIBLE);
            // HtmlUtils wraps the introduction into a page, which is loaded with no base URL.
            webView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(bigGiftVO.getIntroduction()), "text/html", "utf-8", null);
        }else {
            webView.setVisibility(View.GONE);
        }

    }
    /**
     * Gson returns null for a null string, so a missing Constants value leaves the matching field
     * null instead of throwing.
     */
    private void initData(){
        Gson parser=new Gson();
        giveGiftVO=parser.fromJson(Constants.giveGiftInfo, GiveGiftVO.class);
        bigGiftNewVO=parser.fromJson(Constants.giftInfoNew, BigGiftNewVO.class);
    }
    /**
     * 商品详情
     */
    private void initGoodsDetails(){
        // Shows the attributes of the package at giftPosition, and every other case sets an empty
        // list so the previous package's attributes do not stay on screen.
        if(bigGiftNewVO!=null) {
            if(bigGiftNewVO.getProductList()!=null) {
                if(bigGiftNewVO.getProductList().get(giftPosition)!=null) {
                    if (bigGiftNewVO.getProductList().get(giftPosition).getAttrs() != null) {
                        if (bigGiftNewVO.getProductList().get(giftPosition).getAttrs().size() > 0)
                            goodsAdapter.setList(bigGiftNewVO.getProductList().get(giftPosition).getAttrs());
                        else
                            goodsAdapter.setList(new ArrayList<>());
                    } else
                        goodsAdapter.setList(new ArrayList<>());
                }else {
                    goodsAdapter.setList(new ArrayList<>());
                }
            }else {
                goodsAdapter.setList(new ArrayList<>());
            }
        }else {
            goodsAdapter.setList(new ArrayList<>());
        }
    }
    /**
     * 赠品
     */
    private void initGvieGift(){
        // The present section is shown only when isHavaPresent is exactly "1". Any other value, an
        // empty string or a null giveGiftVO hides it.
        if(giveGiftVO!=null){
            if(!UrlUtils.isEmptyString(giveGiftVO.getIsHavaPresent())){
                if(giveGiftVO.getIsHavaPresent().equals("1")){
                    li_give_gift.setVisibility(View.VISIBLE);
                    // When the flag is "1" but the list is empty, the section stays visible with
                    // no list set.
                    if(giveGiftVO.getList()!=null&&giveGiftVO.getList().size()>0){
                        // Sizes the grid to fit every row: each row is width*187/316 tall and
                        // there are ceil(n/2) rows. For width 1080 and 3 presents, 1080*187/316 =
                        // 639 and the 2 rows give a height of 1278.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.width, Constants.width * 187 / 316 * (giveGiftVO.getList().size() / 2 + giveGiftVO.getList().size() % 2));
                        recycle_view_two.setLayoutParams(params);
                        largessAdapter.setList(giveGiftVO.getList());
                    }
                }else {
                    li_give_gift.setVisibility(View.GONE);
                }
            }else {
                li_give_gift.setVisibility(View.GONE);
            }
        }else {
            li_give_gift.setVisibility(View.GONE);
        }
    }
    /**
     * 店主信息
     */
    private void initShopUser(){
        // The circular avatar is loaded only when a path exists, and a failed load shows the
        // default photo; with no path the layout's image stays.
        if (!UrlUtils.isEmptyString(bigGiftNewVO.getStoreMgrHeadImg())) {
            Glide.with(this).load("http://mall.example" + bigGiftNewVO.getStoreMgrHeadImg()).centerCrop()
                    .transform(new CircleCropTransform()).error(R.mipmap.ic_default_photo).into(image_photo);
        }
        // The nickname is set unconditionally, so a null value blanks the view.
        tv_quavelor_shop_name.setText(bigGiftNewVO.getStoreMgrNikename());
    }
    /**
     * 商品
     */
    private void initGoods(){
        // Fills the summary block with price, name, stock and image, marks the shown package as
        // selected, then hands the list to both package adapters.
        if(bigGiftNewVO.getProductList()!=null && bigGiftNewVO.getProductList().size()>0){
            // With no productId the first package is shown and giftPosition is left unchanged.
            if(UrlUtils.isEmptyString(productId)){
                bigGiftNewVO.getProductList().get(0).setSelect(true);
                tv_price_default.setText(""+bigGiftNewVO.getProductList().get(0).getPrice());
                tv_details_default.setText(bigGiftNewVO.getProductList().get(0).getProductName());
                // The stock number is inserted into the stock_store_gift format string.
                tv_store_sum_default.setText(String.format(getString(R.string.stock_store_gift),""+bigGiftNewVO.getProductList().get(0).getStock()));
                if( bigGiftNewVO.getProductList().get(0).getProductPicUrl()!=null) {
                    if ( bigGiftNewVO.getProductList().get(0).getProductPicUrl().size()>0) {
                        if(!UrlUtils.isEmptyString(bigGiftNewVO.getProductList().get(0).getProductPicUrl().get(0))){
                            // These loads go through the application context, so Glide does not
                            // tie them to this activity's lifecycle.
                            Glide.with(getApplicationContext()).load("http://mall.example" + bigGiftNewVO.getProductList().get(0).getProductPicUrl().get(0)).into(image_default);
                        }else {
                            // Image fallback order: the first product picture, then the first SKU
                            // image, then the default logo.
                            if( bigGiftNewVO.getProductList().get(0).getSkuList()!=null){
                                if( bigGiftNewVO.getProductList().get(0).getSkuList().size()>0) {
                                    if(!UrlUtils.isEmptyString( bigGiftNewVO.getProductList().get(0).getSkuList().get(0).getImgUrl())){
                                        Glide.with(getApplicationContext()).load("http://mall.example" + bigGiftNewVO.getProductList().get(0).getSkuList().get(0).getImgUrl()).into(image_default);
                                    }else {
                                        image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                    }
                                }else {
                                    image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            }else {
                                image_default.setImageResource(R.mipmap.ic_default_logo_one);
                            }
                        }
                    }else {
                        if( bigGiftNewVO.getProductList().get(0).getSkuList()!=null){
                            if( bigGiftNewVO.getProductList().get(0).getSkuList().size()>0) {
                                if(!UrlUtils.isEmptyString( bigGiftNewVO.getProductList().get(0).getSkuList().get(0).getImgUrl())){
                                    Glide.with(getApplicationContext()).load("http://mall.example" + bigGiftNewVO.getProductList().get(0).getSkuList().get(0).getImgUrl()).into(image_default);
                                }else {
                                    image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            }else {
                                image_default.setImageResource(R.mipmap.ic_default_logo_one);
                            }
                        }else {
                            image_default.setImageResource(R.mipmap.ic_default_logo_one);
                        }
                    }
                }else {
                    if( bigGiftNewVO.getProductList().get(0).getSkuList()!=null){
                        if( bigGiftNewVO.getProductList().get(0).getSkuList().size()>0) {
                            if(!UrlUtils.isEmptyString( bigGiftNewVO.getProductList().get(0).getSkuList().get(0).getImgUrl())){
                                Glide.with(getApplicationContext()).load("http://mall.example" + bigGiftNewVO.getProductList().get(0).getSkuList().get(0).getImgUrl()).into(image_default);
                            }
                        }
                    }
                }
            }else{
                // i tracks each element's index because the enhanced for loop gives no position.
                int i=0;
                for (BigGiftVO gift:bigGiftNewVO.getProductList()){
                // Each package whose product id string equals productId is shown and marked
                // selected, and giftPosition moves to it. If none match, giftPosition and the
                // summary keep their earlier values.
                if(productId.equals(""+gift.getProductId())){
                    giftPosition=i;
                    bigGiftNewVO.getProductList().get(i).setSelect(true);
                    tv_price_default.setText(""+bigGiftNewVO.getProductList().get(i).getPrice());
                    tv_details_default.setText(bigGiftNewVO.getProductList().get(i).getProductName());
                    tv_store_sum_default.setText(String.format(getString(R.string.stock_store_gift),""+bigGiftNewVO.getProductList().get(i).getStock()));
                    if( gift.getProductPicUrl()!=null) {
                        if ( gift.getProductPicUrl().size()>0) {
                            if(!UrlUtils.isEmptyString(gift.getProductPicUrl().get(0))){
                                Glide.with(getApplicationContext()).load("http://mall.example" + gift.getProductPicUrl().get(0)).into(image_default);
                            }else {
                                if( gift.getSkuList()!=null){
                                    if( gift.getSkuList().size()>0) {

                                        if(!UrlUtils.isEmptyString( gift.getSkuList().get(0).getImgUrl())){
                                            Glide.with(getApplicationContext()).load("http://mall.example" + gift.getSkuList().get(0).getImgUrl()).into(image_default);
                                        }else {
                                            image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                        }
                                    }else {
                                        image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                    }
                                }else {
                                    image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            }
                        }else {
                            if( gift.getSkuList()!=null){
                                if( gift.getSkuList().size()>0) {
                                    if(!UrlUtils.isEmptyString( gift.getSkuList().get(0).getImgUrl())){
                                        Glide.with(getApplicationContext()).load("http://mall.example" +  gift.getSkuList().get(0).getImgUrl()).into(image_default);
                                    }else {
                                        image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                    }
                                }else {
                                    image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            }else {
                                image_default.setImageResource(R.mipmap.ic_default_logo_one);
                            }
                        }
                    }else {
                        if( gift.getSkuList()!=null){
                            if( gift.getSkuList().size()>0) {
                                if(!UrlUtils.isEmptyString( gift.getSkuList().get(0).getImgUrl())){
                                    Glide.with(getApplicationContext()).load("http://mall.example" +  gift.getSkuList().get(0).getImgUrl()).into(image_default);
                                }else {
                                    image_default.setImageResource(R.mipmap.ic_default_logo_one);
                                }
                            }else
                                image_default.setImageResource(R.mipmap.ic_default_logo_one);
                        }else
                            image_default.setImageResource(R.mipmap.ic_default_logo_one);
                    }
                }
                // Increments for every element, matched or not, so i stays aligned with the list
                // index.
                i++;
            }
            }
            // Both adapters receive the same list, including the selected flags set above.
            mAdapter.setList(bigGiftNewVO.getProductList());
            mAdapterTop.setList(bigGiftNewVO.getProductList());
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Constants are static and do not survive process death, so the values saved in the bundle
        // are copied back.
        Constants.width = savedInstanceState.getInt("width");
        Constants.giftInfoNew = savedInstanceState.getString("giftInfo");
        Constants.giveGiftInfo = savedInstanceState.getString("giveGiftInfo");
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Persists the static JSON strings and width so a recreated activity can rebuild the
        // screen before initData runs.
        savedInstanceState.putInt("width", Constants.width);
        savedInstanceState.putString("giftInfo", Constants.giftInfoNew);
        savedInstanceState.putString("giveGiftInfo", Constants.giveGiftInfo);
    }
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Shows the pinned package list once the scroll offset reaches bottom. bottom is 0 until
        // the window first gains focus, so before then any offset shows it.
        if(y >= bottom){
            recycle_view_top.setVisibility(View.VISIBLE);
        }else{
            recycle_view_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The layout is measured by the time focus arrives, so getBottom is valid here. For
        // example, a list bottom of 600px and topHeight of 120px gives 480, and the value is
        // recomputed on every focus change.
        bottom = recycle_view_one.getBottom() - topHeight;
    }
}
