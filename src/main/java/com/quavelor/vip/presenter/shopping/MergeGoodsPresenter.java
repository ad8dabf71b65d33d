/*
 * Lets the user add extra products toward a free-shipping threshold and, when opened for an
 * existing order, merge them into that order. The intent supplies the threshold postFee, the
 * current amount price and an optional orderId, and refreshPrice shows how much is still missing.
 * Products are paged in by loadOrderProducts, which the refresh and load-more callbacks drive
 * through pageNum. Quantity changes arrive as UpdateTypeVO events on the default EventBus, which
 * is registered in onCreate and unregistered in onDestroy. Type 29 events build selectedCarts and
 * orderList, which submitCombineOrder sends and then returns through setResult before finishing.
 */
package com.quavelor.vip.presenter.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.MergeGoodsAdapter;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.config.AppConfig;
import com.quavelor.vip.delegate.shopping.MergeGoodsDelegate;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.ResultCallback;
import com.quavelor.vip.utils.ParamUtils;
import com.quavelor.vip.utils.PriceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.AppManager;
import com.kymjs.themvp.utils.LoadingDialogUtils;
import com.kymjs.themvp.utils.StringUtils;
import com.kymjs.themvp.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MergeGoodsPresenter extends ActivityPresenter<MergeGoodsDelegate> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView;
    private MergeGoodsAdapter productAdapter;
    private TextView titleView;
    private TextView commitView;
    private TextView priceView;
    private TextView freeFeeView;
    private SwipeToLoadLayout refreshLayout;

    /**
     * Threshold as received in the intent; it is shown verbatim and parsed with Double.valueOf, so
     * it must be a numeric string.
     */
    private String postFee;
    private String orderId;
    /**
     * Running total: it starts from the intent extra and grows by unit price times quantity on
     * every type 28 or 29 event.
     */
    private float price;
    /**
     * Two-decimal rounded copies of price and postFee, used only for the comparison in
     * refreshPrice.
     */
    private float priceValue;
    private float postFeeValue;
    /**
     * One-based page index; onLoadMore advances it before requesting, and a failed load-more steps
     * it back.
     */
    private int pageNum=1;
    private int pageSize=20;

    /**
     * Products picked on this screen, one entry per product and SKU pair; this list is what
     * combineOrder receives.
     */
    private List<ShoppingCarCreateVO> selectedCarts=new ArrayList<>();
    /**
     * Display records for the picked products, returned to the caller as listOrder after a
     * successful merge.
     */
    private List<ShoppingOrderVO> orderList=new ArrayList<>();
    /**
     * All products loaded so far, kept so product names can be looked up when a new pick arrives.
     */
    private List<ShoppingDetailsVO> detailList=new ArrayList<>();

    private Dialog loadingDialog;

    @Override
    protected Class<MergeGoodsDelegate> getModelClass() {
        return MergeGoodsDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can be posted; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        viewDelegate.findView(R.id.li_back).setVisibility(View.VISIBLE);

        titleView= (TextView) viewDelegate.findView(R.id.title_bar_title);
        priceView= (TextView) viewDelegate.findView(R.id.tv_price);
        freeFeeView= (TextView) viewDelegate.findView(R.id.tv_free_fee);
        commitView= (TextView) viewDelegate.findView(R.id.tv_commit_delete);

        titleView.setText("凑单免运费");

        postFee=getIntent().getStringExtra("postFee");
        // Missing extras give 0 for price and null for the strings, and refreshPrice below needs
        // postFee to parse as a number.
        price=getIntent().getFloatExtra("price",0f);
        orderId=getIntent().getStringExtra("orderId");

        // With an order id the commit button goes back to that order; without one it only closes
        // the screen, as onClick shows.
        if(!StringUtils.isEmpty(orderId)){
            commitView.setText("返回订单");
        }

        refreshPrice();

        refreshLayout= (SwipeToLoadLayout) viewDelegate.findView(R.id.swipeToLoadLayout);
        recyclerView= (RecyclerView) viewDelegate.findView(R.id.swipe_target);

        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        productAdapter=new MergeGoodsAdapter(this,orderId);
        recyclerView.setAdapter(productAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The spinner shows for the first request, and load-more stays off until a response
        // reports hasNextPage.
        refreshLayout.setRefreshing(true);
        refreshLayout.setLoadMoreEnabled(false);

        loadOrderProducts(0);
    }

    private void refreshPrice(){
        priceView.setText("¥"+PriceUtils.format(price));

        // BigDecimal is built from the float's exact binary value and rounded half-up to two
        // places, e.g. price 85.5 and postFee "99" give 85.5 and 99.0.
        priceValue=new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        postFeeValue=new BigDecimal(Double.valueOf(postFee)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        // Continuing that example, 85.5 - 99.0 = -13.5 is below zero, so the text reports the 13.5
        // still missing, formatted by PriceUtils. An amount equal to the threshold already counts
        // as free shipping.
        if(priceValue-postFeeValue>=0) {
            freeFeeView.setText("满" + postFee + "包邮，已包邮");
        }
        else{
            freeFeeView.setText("满" + postFee + "包邮，还差" + PriceUtils.format(postFeeValue - priceValue) + "包邮");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views and the lists that submitCombineOrder
     * reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMoney(UpdateTypeVO vo){
        if(vo==null){
            return;
        }

        // Type 28 only adds getPrice times getTypeOrder to the total and shows a toast; it does
        // not record the product.
        if(vo.getType()==28){
            price=price+vo.getPrice()*vo.getTypeOrder();
            refreshPrice();

            ToastUtils.show(this,AppConfig.screenWidth/2-getResources().getDimensionPixelOffset(R.dimen.durban_dp_70),AppConfig.screenHeight/2-getResources().getDimensionPixelOffset(R.dimen.common_dp120),null);
        }
        else if(vo.getType()==29){
            int count=0;
            for(ShoppingCarCreateVO carCreate:selectedCarts){
                // A pick is matched on product id (vo.getId) and SKU (vo.getNumber). Quantities
                // are stored as strings, so they are parsed, summed and written back.
                if(carCreate.getProductId().equals(vo.getId())&&carCreate.getSkuId().equals(vo.getNumber())){
                    carCreate.setNumber(""+(Integer.valueOf(carCreate.getNumber())+vo.getTypeOrder()));
                    count++;
                }
            }

            // No match means a new pick, so a cart entry and a display entry are created with the
            // same quantity. For example, id P1, SKU S1 and quantity 2 add cart {P1, S1, 2}; a
            // second event with quantity 1 then turns both counts into 3.
            if(count==0){
                ShoppingCarCreateVO create = new ShoppingCarCreateVO();
                create.setNumber("" + vo.getTypeOrder());
                create.setProductId(vo.getId());
                create.setSkuId(vo.getNumber());
                selectedCarts.add(create);

                ShoppingOrderVO orderVO=new ShoppingOrderVO();
                orderVO.setPicUrl(vo.getTwo());
                orderVO.setPrice(PriceUtils.format(vo.getPrice()));
                orderVO.setNumber(""+vo.getTypeOrder());
                // The display entry's product id field holds the SKU, which is what the else
                // branch below matches on.
                orderVO.setProductId(vo.getNumber());
                orderVO.setSpecInfo(vo.getOne());

                // The name comes from the loaded product list. If several entries share the id the
                // last one wins, and if none matches the name stays unset.
                for(ShoppingDetailsVO detailsVO:detailList){
                    if(vo.getId().equals(detailsVO.getProductId())){
                        orderVO.setName(detailsVO.getProductName());
                    }
                }

                orderList.add(orderVO);

            } else{
                for(ShoppingOrderVO orderVO:orderList){
                    if(orderVO.getProductId().equals(vo.getNumber())){
                        orderVO.setNumber(""+(Integer.valueOf(orderVO.getNumber())+vo.getTypeOrder()));
                    }
                }
            }

            // Whether the pick is new or merged, the total grows by unit price times quantity,
            // e.g. 12.5 x 2 adds 25.
            price=price+vo.getPrice()*vo.getTypeOrder();
            refreshPrice();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Screen metrics live in static AppConfig fields and are copied into the bundle so they
        // can be restored if the activity is recreated.
        outState.putInt("height",AppConfig.screenHeight);
        outState.putInt("width_ban",AppConfig.bannerWidth);
        outState.putInt("width",AppConfig.screenWidth);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppConfig.screenHeight=savedInstanceState.getInt("height");
        AppConfig.bannerWidth=savedInstanceState.getInt("width_ban");
        AppConfig.screenWidth=savedInstanceState.getInt("width");
    }

    /**
     * mode 0 replaces the list (first load or pull to refresh) and mode 1 appends the next page.
     * The matching spinner is stopped first, whatever the response.
     */
    private void loadOrderProducts(final int mode){
        try {
            ApiClient.getInstance().requestWithPath("getUpOrderProductList", "product", "category", ParamUtils.pageParams(pageNum, pageSize), new ResultCallback() {
                @Override
                protected void onResult(JSONObject rootObject) {
                    if(mode==0){
                        refreshLayout.setRefreshing(false);
                    }
                    else{
                        refreshLayout.setLoadingMore(false);
                    }

                    if (rootObject.optInt("status", -1) == 0) {
                        JSONObject object=rootObject.optJSONObject("data");
                        // The server's hasNextPage flag decides whether pulling up can fetch
                        // another page.
                        if(object.optBoolean("hasNextPage")){
                            refreshLayout.setLoadMoreEnabled(true);
                        }
                        else{
                            refreshLayout.setLoadMoreEnabled(false);
                        }

                        Gson gson=new Gson();
                        Type type=new TypeToken<LinkedList<ShoppingDetailsVO>>(){}.getType();
                        List<ShoppingDetailsVO> orderProductList= gson.fromJson(object.optString("list"), type);

                        // A null or empty page changes nothing, so a refresh that returns no
                        // products keeps the previous list on screen.
                        if(orderProductList!=null&&orderProductList.size()>0){
                            if(mode==0){
                                detailList.clear();
                                detailList.addAll(orderProductList);
                                productAdapter.setData(orderProductList);
                            }
                            else{
                                detailList.addAll(orderProductList);
                                productAdapter.addData(orderProductList);
                            }
                        }
                    }
                    else{
                        // A failed load-more undoes onLoadMore's increment, so a retry asks for
                        // the same page again.
                        if(mode==1){
                            pageNum--;
                            refreshLayout.setLoadMoreEnabled(true);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            if(mode==1){
                pageNum--;
                refreshLayout.setLoadMoreEnabled(true);
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        viewDelegate.setOnClickListener(this,R.id.li_back);
        viewDelegate.setOnClickListener(this,R.id.tv_commit_delete);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_back:
                if(!isClosing){
                    isClosing = true;
                    AppManager.getInstance().finishCurrentActivity();
                }
                break;
            case R.id.tv_commit_delete:
                if(!StringUtils.isEmpty(orderId)){
                    // With an order but no picks there is nothing to merge, so the screen just
                    // closes.
                    if(selectedCarts.size()==0){
                        if(!isClosing){
                            isClosing = true;
                            AppManager.getInstance().finishCurrentActivity();
                        }
                        return;
                    }
                    // The loading dialog stays up until the combineOrder callback or its exception
                    // path dismisses it.
                    loadingDialog= LoadingDialogUtils.create((Activity) this,(String) null);
                    loadingDialog.show();

                    submitCombineOrder();

                } else{
                    if(!isClosing){
                        isClosing = true;
                        AppManager.getInstance().finishCurrentActivity();
                    }
                }
                break;
        }
    }

    private void submitCombineOrder(){
        try {
            // Sends the order id together with the accumulated selectedCarts.
            ApiClient.getInstance().requestWithPath("combineOrder", "user","order", ParamUtils.combineOrderParams(orderId,selectedCarts) , new ResultCallback() {
                @Override
                protected void onResult(JSONObject rootObject) {
                    // The dialog is dismissed before any status check, so failed responses also
                    // release it; they leave the screen open with no message.
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                        loadingDialog=null;
                    }

                    if(rootObject==null){
                        return;
                    }

                    if(rootObject.optInt("status",-1)==0){
                        Gson gson=new Gson();
                        CreateOrderParamsVO orderParams=gson.fromJson(rootObject.optString("data"),CreateOrderParamsVO.class);

                        if(orderParams!=null){
                            Intent intent = new Intent();
                            intent.putExtra("orderParams",orderParams);
                            intent.putExtra("listOrder", (Serializable) orderList);
                            // Result code 1 carries the merged order parameters and the picked
                            // items back to the caller when this activity finishes.
                            MergeGoodsPresenter.this.setResult(1, intent);
                            ToastUtils.show(MergeGoodsPresenter.this,AppConfig.screenWidth/2-getResources().getDimensionPixelOffset(R.dimen.durban_dp_70),AppConfig.screenHeight/2-getResources().getDimensionPixelOffset(R.dimen.common_dp120),"加入订单成功");
                            AppManager.getInstance().finishCurrentActivity();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            if(loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismiss();
                loadingDialog=null;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the callback's failure path can step it back.
        pageNum++;
        loadOrderProducts(1);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and the mode 0 path clears detailList before adding
        // the new page.
        pageNum=1;
        loadOrderProducts(0);
    }
}
