/*
 * Shows the store-opening gift package screen: a square background image, a two-column grid of
 * gift products, an optional present banner and an HTML introduction. onCreate wires the views and
 * the adapter, then loadPresentInfo fetches the present data and, whatever its outcome, chains
 * into loadGiftInfo. That ordering means presentInfo is already set, or left null, by the time the
 * gift response arrives. A successful gift response fills giftInfo and runs updateProductList,
 * updatePresentView and updateIntroView in that order, and each one sizes and places its block of
 * the RelativeLayout from AppConfig.screenWidth. Both raw JSON payloads are also kept in static
 * AppConfig fields, which the instance-state methods save and restore.
 */
package com.quavelor.vip.presenter.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.config.AppConfig;
import com.quavelor.vip.delegate.my.StoreGiftVipOpenDelegate;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.ResultCallback;
import com.quavelor.vip.utils.ParamUtils;
import com.google.gson.Gson;
import com.kymjs.themvp.adapter.GiftProductAdapter;
import com.kymjs.themvp.beans.gift.BigGiftNewVO;
import com.kymjs.themvp.beans.gift.BigGiftVO;
import com.kymjs.themvp.beans.gift.GiveGiftVO;
import com.kymjs.themvp.listener.OnSkuClickListener;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.AppManager;
import com.kymjs.themvp.utils.HtmlUtils;
import com.kymjs.themvp.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up through viewDelegate, whose type is the StoreGiftVipOpenDelegate returned by
 * getModelClass.
 */
public class StoreGiftVipOpenPresenter extends ActivityPresenter<StoreGiftVipOpenDelegate> implements View.OnClickListener {

    private TextView titleView;
    /**
     * Parsed gift response; it stays null until loadGiftInfo succeeds, so the check-all click
     * tests it before use.
     */
    private BigGiftNewVO giftInfo;
    private RecyclerView productRecyclerView;
    private GiftProductAdapter productAdapter;
    private ImageView shopBackImageView;
    private LinearLayout giftLayout;
    private ImageView presentImageView;
    private LinearLayout introLayout;
    private WebView introWebView;
    private TextView introTitleView;
    /**
     * Parsed present response; it is null when that request failed, which the layout methods treat
     * the same as having no present.
     */
    private GiveGiftVO presentInfo;

    @Override
    protected Class<StoreGiftVipOpenDelegate> getModelClass() {
        return StoreGiftVipOpenDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView= (TextView) viewDelegate.findView(R.id.title_bar_title);
        titleView.setText("开店大礼包");

        viewDelegate.findView(R.id.li_back).setVisibility(View.VISIBLE);

        shopBackImageView= (ImageView) viewDelegate.findView(R.id.image_view);
        productRecyclerView=(RecyclerView) viewDelegate.findView(R.id.recycler_view_one);
        presentImageView= (ImageView) viewDelegate.findView(R.id.image_view_one);

        introLayout= (LinearLayout) viewDelegate.findView(R.id.li_quavelor_info);
        introWebView= (WebView) viewDelegate.findView(R.id.web_view);
        introTitleView= (TextView) viewDelegate.findView(R.id.tv_one);

        productRecyclerView.setNestedScrollingEnabled(false);
        giftLayout=(LinearLayout)viewDelegate.findView(R.id.li);
        // Square params make the background image screenWidth by screenWidth, e.g. 1080 x 1080;
        // updateProductList relies on this square when it pulls the gift block up by half the
        // width.
        RelativeLayout.LayoutParams paramsBack=new RelativeLayout.LayoutParams(AppConfig.screenWidth,AppConfig.screenWidth);

        shopBackImageView.setLayoutParams(paramsBack);

        GridLayoutManager manager=new GridLayoutManager(this,2);
        productRecyclerView.setLayoutManager(manager);

        // The adapter gets the screen width and a fixed image host prefix. Tapping a SKU opens
        // IWantOpenStorePresenter with that SKU id, the same screen the check-all button opens
        // with the first product.
        productAdapter=new GiftProductAdapter(this, AppConfig.screenWidth, "http://mall.example", 1, new OnSkuClickListener() {
            @Override
            public void onSkuClick(String skuId) {
                Intent intent=new Intent(StoreGiftVipOpenPresenter.this,IWantOpenStorePresenter.class);
                intent.putExtra("skuId",skuId);
                startActivity(intent);
            }
        });

        productRecyclerView.setAdapter(productAdapter);

        // Only the present request is started here; the gift request follows from its callback.
        loadPresentInfo();
    }

    private void loadGiftInfo(){
        try {
            ApiClient.getInstance().request("getGiftProductInfoNew", "product", ParamUtils.baseParams(), new ResultCallback() {
                @Override
                protected void onResult(JSONObject rootObject) {
                    // A missing status defaults to -1, so only an explicit 0 counts as success;
                    // any other response leaves the screen in its initial layout.
                    if (rootObject.optInt("status", -1) == 0) {
                        Gson gson = new Gson();
                        // The raw JSON goes into the static AppConfig field that
                        // onSaveInstanceState writes to the bundle.
                        AppConfig.giftInfoJson = rootObject.optString("data");
                        giftInfo = gson.fromJson(rootObject.optString("data"), BigGiftNewVO.class);
                        // The three update methods dereference giftInfo, so they run only past
                        // this check. updateIntroView also reads presentInfo, which
                        // loadPresentInfo set before this request was made.
                        if (giftInfo != null) {
                            if (!StringUtils.isEmpty(giftInfo.getShopBackImg())) {
                                // Image paths in the response are relative and are joined to the
                                // fixed host prefix.
                                Glide.with(StoreGiftVipOpenPresenter.this).load("http://mall.example"+giftInfo.getShopBackImg()).into(shopBackImageView);
                            }
                            updateProductList();
                            updatePresentView();
                            updateIntroView();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateProductList(){
        // A null or empty product list hides the whole gift block instead of leaving an empty
        // grid.
        if(giftInfo.getProductList()!=null){
            // Height is row height times rows, with rows = size/2 + size%2 rounded up, and integer
            // math multiplies before dividing. For example, width 1080 minus a 60 px dimen gives
            // 1020, and 1020*229/300 = 778. Five products make 3 rows, so the grid is 2334 px
            // high.
            if(giftInfo.getProductList().size()>0){
                // two columns, every row is 229/300 of the list width high
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(AppConfig.screenWidth-getResources().getDimensionPixelOffset(R.dimen.common_dp20)
                        ,(AppConfig.screenWidth-getResources().getDimensionPixelOffset(R.dimen.common_dp20))* 229/ 300* (giftInfo.getProductList().size()/2+giftInfo.getProductList().size()%2));
                params.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.dp_10),0,0);
                productRecyclerView.setLayoutParams(params);

                RelativeLayout.LayoutParams paramsNew=new RelativeLayout.LayoutParams(AppConfig.screenWidth-getResources().getDimensionPixelOffset(R.dimen.common_dp20)
                , RelativeLayout.LayoutParams.WRAP_CONTENT);

                paramsNew.addRule(RelativeLayout.BELOW,R.id.image_view);
                // A negative top margin of half the screen width lifts the gift block so it starts
                // at the vertical middle of the square background image it sits below.
                paramsNew.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_10), -(AppConfig.screenWidth/2)
                        ,getResources().getDimensionPixelOffset(R.dimen.dp_10),0);

                giftLayout.setLayoutParams(paramsNew);

                // Data reaches the adapter only after the grid has its final size.
                productAdapter.setData(giftInfo.getProductList());

            }
            else{
                giftLayout.setVisibility(View.GONE);
            }
        }
        else{
            giftLayout.setVisibility(View.GONE);
        }
    }

    private void loadPresentInfo(){
        try {
            ApiClient.getInstance().request("getPresentInfo", "present", ParamUtils.baseParams(), new ResultCallback() {
                @Override
                protected void onResult(JSONObject rootObject) {
                    if (rootObject.optInt("status", -1) == 0) {
                        Gson gson = new Gson();
                        AppConfig.giveGiftInfoJson= rootObject.optString("data");
                        presentInfo = gson.fromJson(rootObject.optString("data"), GiveGiftVO.class);
                    }

                    // the gift info is loaded next, whether or not the present info came back
                    loadGiftInfo();
                }
            });
        } catch (JSONException e) {
            loadGiftInfo();
            e.printStackTrace();
        }
    }

    private void updatePresentView(){
        if(presentInfo!=null){
            // The present banner shows only when the flag string equals "1"; a null presentInfo,
            // an empty flag or any other value hides it.
            if(!StringUtils.isEmpty(presentInfo.getIsHavaPresent())){
                if(presentInfo.getIsHavaPresent().equals("1")){
                    presentImageView.setVisibility(View.VISIBLE);
                    // The banner keeps a 345:283 aspect at the padded width, e.g. 1020*283/345 =
                    // 836 px high with integer division, and it sits below the gift block
                    // (R.id.li).
                    RelativeLayout.LayoutParams paramsPresent=new RelativeLayout.LayoutParams(AppConfig.screenWidth-getResources().getDimensionPixelOffset(R.dimen.common_dp20)
                            ,(AppConfig.screenWidth-getResources().getDimensionPixelOffset(R.dimen.common_dp20))* 283/ 345);
                    paramsPresent.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_10)
                            ,getResources().getDimensionPixelOffset(R.dimen.dp_10)
                            ,getResources().getDimensionPixelOffset(R.dimen.dp_10)
                            ,0);
                    paramsPresent.addRule(RelativeLayout.BELOW,R.id.li);
                    presentImageView.setLayoutParams(paramsPresent);

                    // Without a picture path the banner stays visible but gets no image.
                    if(!StringUtils.isEmpty(presentInfo.getPicUrl())){
                        Glide.with(this).load("http://mall.example"+presentInfo.getPicUrl()).into(presentImageView);
                    }
                }
                else{
                    presentImageView.setVisibility(View.GONE);
                }
            }
            else{
                presentImageView.setVisibility(View.GONE);
            }
        }
        else{
            presentImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Places the intro block below the present banner when the banner is shown and below the gift
     * block otherwise. It repeats the same "1" test as updatePresentView, so the two stay
     * consistent.
     */
    private void updateIntroView(){
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_10)
                ,getResources().getDimensionPixelOffset(R.dimen.dp_10)
                ,getResources().getDimensionPixelOffset(R.dimen.dp_10)
                ,0);
        if(presentInfo!=null) {
            if (!StringUtils.isEmpty(presentInfo.getIsHavaPresent())) {
                if (presentInfo.getIsHavaPresent().equals("1")) {
                    params.addRule(RelativeLayout.BELOW, R.id.image_view_one);
                } else {
                    params.addRule(RelativeLayout.BELOW, R.id.li);
                }
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.li);
            }
        }
        else{
            params.addRule(RelativeLayout.BELOW,R.id.li);
        }

        introLayout.setLayoutParams(params);

        // giftInfo is non-null here because this method is only called from loadGiftInfo after its
        // null check.
        introTitleView.setText(giftInfo.getShopIntroduceTitle());

        if(!StringUtils.isEmpty(giftInfo.getShopIntroduce())){
            // The introduction is wrapped by HtmlUtils.toHtml and loaded as UTF-8 HTML with no
            // base URL; an empty introduction leaves the web view untouched.
            introWebView.loadDataWithBaseURL(null, HtmlUtils.toHtml(giftInfo.getShopIntroduce()), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        viewDelegate.setOnClickListener(this,R.id.li_back);
        viewDelegate.setOnClickListener(this,R.id.tv_check_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_back:
                // isClosing makes repeated taps call finishCurrentActivity only once.
                if(!isClosing) {
                    isClosing = true;
                    AppManager.getInstance().finishCurrentActivity();
                }
                break;
            case R.id.tv_check_all:
                // Does nothing until gift data with at least one product has loaded. The first
                // product's id is sent under the same "skuId" key that the adapter click uses.
                if(giftInfo!=null&&giftInfo.getProductList()!=null){
                    if(giftInfo.getProductList().size()>0){
                        Intent intent=new Intent(this,IWantOpenStorePresenter.class);
                        intent.putExtra("skuId",""+((BigGiftVO) giftInfo.getProductList().get(0)).getProductId());
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Screen width and both raw JSON payloads live in static AppConfig fields, so they are
        // copied into the bundle to be put back when the activity is recreated.
        outState.putInt("width",AppConfig.screenWidth);
        outState.putString("giftInfo",AppConfig.giftInfoJson);
        outState.putString("giveGiftInfo",AppConfig.giveGiftInfoJson);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0 and getString returns null for missing keys, and those values
        // would then be written into AppConfig.
        AppConfig.screenWidth=savedInstanceState.getInt("width");
        AppConfig.giftInfoJson=savedInstanceState.getString("giftInfo");
        AppConfig.giveGiftInfoJson=savedInstanceState.getString("giveGiftInfo");
    }
}
