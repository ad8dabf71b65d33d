/*
 * Shows the store-opening gift package screen from two chained network calls: a square header
 * image, a two-column grid of gift products, an optional present banner and an HTML introduction.
 * getPresentInfo runs first and stores a GiveGiftVO, then triggers getGiftNew, whose success
 * handler parses a BigGiftNewVO and calls initOpenGift, initGiveGift and initWebView in that
 * order. The order matters because the later layout steps read giveGiftVO to decide whether the
 * banner shows and which view the introduction sits below. Screen width and the raw JSON replies
 * are kept in static Constants fields and round-tripped through the saved-instance bundle.
 */
package com.quavelor.vip.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.StoreGiftVipOpenView;
import com.kymjs.themvp.adapter.BigGiftAdapter;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.gift.BigGiftNewVO;
import com.kymjs.themvp.beans.gift.GiveGiftVO;
import com.kymjs.themvp.callback.GiftClickCallback;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.HtmlUtils;
import com.kymjs.themvp.dialog.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开店大礼包
 */
public class StoreGiftVipOpenBase extends BaseActivity<StoreGiftVipOpenView> implements View.OnClickListener {

    private TextView title_bar_title, tv_one;
    private ImageView image_view, image_view_one;
    private RecyclerView recycler_view_one;
    private com.kymjs.themvp.adapter.BigGiftAdapter mAdapter;
    /**
     * Parsed gift-package reply; it stays null until getGiftNew succeeds, so the check-all tap
     * does nothing before then.
     */
    private BigGiftNewVO bigGiftNewVOS;
    private LinearLayout li_quavelor_info, li;
    private WebView webView;
    /**
     * Present info from the first request; it stays null when that request did not return status
     * 0, which hides the banner and anchors the introduction below li.
     */
    private GiveGiftVO giveGiftVO;

    @Override
    protected Class<StoreGiftVipOpenView> getDelegateClass() {
        return StoreGiftVipOpenView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.tv_check_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick is set here and not reset in this class, so rapid repeated taps
                // close the top activity only once.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.tv_check_all:
                // All three checks must pass, so with no products loaded the tap is ignored. The
                // first product's id is turned into a String by concatenating it with an empty
                // string and passed as skuId.
                if (bigGiftNewVOS != null)
                    if (bigGiftNewVOS.getProductList() != null)
                        if (bigGiftNewVOS.getProductList().size() > 0) {
                            Intent intent = new Intent(StoreGiftVipOpenBase.this, IWantOpenStoreBase.class);
                            intent.putExtra("skuId", "" + bigGiftNewVOS.getProductList().get(0).getProductId());
                            startActivity(intent);
                        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Width is read before super.onCreate and the layout code below, because
        // onRestoreInstanceState runs later in the lifecycle and the header size depends on
        // Constants.width.
        if (savedInstanceState != null) {
            Constants.width = savedInstanceState.getInt("width");
        }
        super.onCreate(savedInstanceState);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("开店大礼包");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        image_view = viewDelegate.get(R.id.image_view);
        recycler_view_one = viewDelegate.get(R.id.recycler_view_one);
        image_view_one = viewDelegate.get(R.id.image_view_one);
        li_quavelor_info = viewDelegate.get(R.id.li_quavelor_info);
        webView = viewDelegate.get(R.id.web_view);
        tv_one = viewDelegate.get(R.id.tv_one);
        recycler_view_one.setNestedScrollingEnabled(false);
        li = viewDelegate.get(R.id.li);
        // The header image is square: width and height both equal Constants.width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Constants.width, Constants.width);
        image_view.setLayoutParams(layoutParams);

        GridLayoutManager manager = new GridLayoutManager(StoreGiftVipOpenBase.this, 2);
        recycler_view_one.setLayoutManager(manager);
        // Two-column grid. The adapter gets the screen width and the image host prefix, and
        // tapping a product opens the open-store screen with that product's skuId.
        mAdapter = new BigGiftAdapter(StoreGiftVipOpenBase.this, Constants.width, "http://img.shop.example", 1, new GiftClickCallback() {
            @Override
            public void callBack(String skuId) {
                Intent intent = new Intent(StoreGiftVipOpenBase.this, IWantOpenStoreBase.class);
                intent.putExtra("skuId", skuId);
                startActivity(intent);
            }
        });
        recycler_view_one.setAdapter(mAdapter);
        // Starts the request chain after every view is looked up, because the callbacks write into
        // those views.
        getPresentInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("width", Constants.width);
        outState.putString("giftInfo", Constants.giftInfoNew);
        outState.putString("giveGiftInfo", Constants.giveGiftInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repeats the width restore done in onCreate and also puts the two raw JSON strings back
        // into Constants.
        Constants.width = savedInstanceState.getInt("width");
        Constants.giftInfoNew = savedInstanceState.getString("giftInfo");
        Constants.giveGiftInfo = savedInstanceState.getString("giveGiftInfo");
    }

    /**
     * 获取赠送大礼包信息
     */
    private void getPresentInfo() {
        try {
            // getGiftNew is called after the status check whatever the status, so the product
            // request follows the present request. If building the request throws JSONException,
            // the catch block starts it directly so products still load.
            ApiManager.getInstance().postTwo("getPresentInfo", "present", RequestJaonUtils.getToken(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // Only status 0 counts as success. The default -1 is used when the key is
                    // absent, so a missing status also skips parsing and leaves giveGiftVO
                    // unchanged.
                    if (result.optInt("status", -1) == 0) {
                        Gson jsonParser = new Gson();
                        Constants.giveGiftInfo = result.optString("data");
                        giveGiftVO = jsonParser.fromJson(result.optString("data"), GiveGiftVO.class);
                    }
                    getGiftNew();
                }
            });
        } catch (JSONException e) {
            getGiftNew();
            e.printStackTrace();
        }
    }

    /**
     * 获取大礼包信息
     */
    private void getGiftNew() {
        try {
            ApiManager.getInstance().postTwo("getGiftProductInfoNew", "product", RequestJaonUtils.getToken(), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // On any other status nothing is drawn, and the views keep their layout
                    // defaults.
                    if (result.optInt("status", -1) == 0) {
                        Gson jsonParser = new Gson();
                        Constants.giftInfoNew = result.optString("data");
                        bigGiftNewVOS = jsonParser.fromJson(result.optString("data"), BigGiftNewVO.class);
                        if (bigGiftNewVOS != null) {
                            // The background path is appended to the image host prefix; an empty
                            // path leaves the header image unloaded.
                            if (!UrlUtils.isEmptyString(bigGiftNewVOS.getShopBackImg()))
                                Glide.with(StoreGiftVipOpenBase.this).load("http://img.shop.example" + bigGiftNewVOS.getShopBackImg()).into(image_view);
                            // Grid first, then the banner, then the introduction, whose anchor
                            // depends on the same present flag the banner uses.
                            initOpenGift();
                            initGiveGift();
                            initWebView();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the present banner only when the flag string equals "1"; a null object, an empty flag
     * or any other value sets it to GONE.
     */
    private void initGiveGift() {
        if (giveGiftVO != null)
            if (!UrlUtils.isEmptyString(giveGiftVO.getIsHavaPresent())) {
                if (giveGiftVO.getIsHavaPresent().equals("1")) {
                    image_view_one.setVisibility(View.VISIBLE);

                    // Banner width is the screen width minus the common_dp20 offset, and its
                    // height keeps a 283:345 ratio. For example, a padded width of 1020 px gives
                    // 1020 * 283 / 345 = 836 px with integer division.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Constants.width - getResources().getDimensionPixelOffset(R.dimen.common_dp20), (Constants.width - getResources().getDimensionPixelOffset(R.dimen.common_dp20)) * 283 / 345);
                    layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
                    // Placed below the product block li, with 10 dp margins at the top and sides.
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.li);
                    image_view_one.setLayoutParams(layoutParams);

                    if (!UrlUtils.isEmptyString(giveGiftVO.getPicUrl()))
                        Glide.with(StoreGiftVipOpenBase.this).load("http://img.shop.example" + giveGiftVO.getPicUrl()).into(image_view_one);
                } else
                    image_view_one.setVisibility(View.GONE);
            } else
                image_view_one.setVisibility(View.GONE);
        else
            image_view_one.setVisibility(View.GONE);
    }

    /**
     * Sizes the grid to hold every row at full height, since its nested scrolling is off, and
     * lifts the product block over the header. A null or empty list hides li instead.
     */
    private void initOpenGift() {
        if (bigGiftNewVOS.getProductList() != null)
            if (bigGiftNewVOS.getProductList().size() > 0) {
                // Row count is size / 2 + size % 2, so 5 products give 2 + 1 = 3 rows. Each row is
                // the padded width * 229 / 300, for example 1020 * 229 / 300 = 778 px, giving a
                // total of 2334 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Constants.width - getResources().getDimensionPixelOffset(R.dimen.common_dp20), (Constants.width - getResources().getDimensionPixelOffset(R.dimen.common_dp20)) * 229 / 300 * (bigGiftNewVOS.getProductList().size() / 2 + bigGiftNewVOS.getProductList().size() % 2));
                layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0);
                recycler_view_one.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(Constants.width - getResources().getDimensionPixelOffset(R.dimen.common_dp20), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.image_view);
                // The negative top margin of half the screen width pulls the product block up over
                // the lower half of the square header image.
                layoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_10), -(Constants.width / 2), getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
                li.setLayoutParams(layoutParams1);
                mAdapter.setList(bigGiftNewVOS.getProductList());
            } else
                li.setVisibility(View.GONE);
        else
            li.setVisibility(View.GONE);
    }

    /**
     * Places the introduction block below the banner when the present flag is "1" and below li
     * otherwise, matching the visibility rule in initGiveGift. It then fills the title and the
     * HTML body.
     */
    private void initWebView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
        if (giveGiftVO != null)
            if (!UrlUtils.isEmptyString(giveGiftVO.getIsHavaPresent())) {
                if (giveGiftVO.getIsHavaPresent().equals("1"))
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.image_view_one);
                else
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.li);
            } else
                layoutParams.addRule(RelativeLayout.BELOW, R.id.li);
        else
            layoutParams.addRule(RelativeLayout.BELOW, R.id.li);
        li_quavelor_info.setLayoutParams(layoutParams);

        tv_one.setText(bigGiftNewVOS.getShopIntroduceTitle());

        if (!UrlUtils.isEmptyString(bigGiftNewVOS.getShopIntroduce())) {
            // The fragment is wrapped by HtmlUtils.getHtmlData and loaded with a null base URL; an
            // empty introduction leaves the web view unloaded.
            webView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(bigGiftNewVOS.getShopIntroduce()), "text/html", "utf-8", null);
        }
    }

}
