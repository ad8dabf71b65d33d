/*
 * Shows a paged product list that the user can add from to reach a free-shipping threshold, and
 * can merge the chosen items into an existing order. onCreate reads postFee, price and an optional
 * orderId from the launching Intent, shows the shortfall and starts the first page load. The swipe
 * layout's refresh and load-more callbacks drive getUpOrderProductList, which replaces or appends
 * adapter data. setMoney receives EventBus events that change the running price and record the
 * selected SKUs. The bottom button either closes the screen or, when orderId is set and items were
 * chosen, sends them to combineOrder and returns the result through setResult(1, ...).
 */
package com.quavelor.vip.ui.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.MergeGoodsAdapter;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.MergeGoodsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ToastHelper;
import com.kymjs.themvp.dialog.UrlUtils;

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

public class MergeGoodsBase extends BaseActivity<MergeGoodsView> implements View.OnClickListener , OnRefreshListener , OnLoadMoreListener {
    private TextView titlt_bar_title;
    private TextView tv_price;
    private TextView tv_free_fee;
    private TextView tv_commit_delete;
    /**
     * Free-shipping threshold as text; initPostFeeFree parses it with Double.valueOf, so it must
     * hold a numeric string before that method runs.
     */
    private String postFee;
    /**
     * Running basket total: it starts from the Intent extra (0 if absent), and setMoney adds price
     * times typeOrder for each event.
     */
    private float price ;
    /**
     * Two-decimal rounded copies of price and postFee, so the threshold comparison ignores float
     * noise below a cent.
     */
    private float priceAfter ;
    private float postFeeAfter;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Page requested from the server, starting at 1. onLoadMore increments it before the request,
     * and a failed load-more decrements it so the same page is fetched again.
     */
    private  int page = 1 ;
    private  int size = 20 ;
    private RecyclerView recyclerView;
    private MergeGoodsAdapter adapter;
    private String orderId ;
    private  Dialog mDialog ;
    /**
     * Items sent to combineOrder, at most one entry per product and SKU pair, with the quantity
     * kept as a string.
     */
    private List<ShoppingCarCreateVO> shoppingCarCreateVOList = new ArrayList<>();
    /**
     * Display rows handed back to the caller as "listOrder". They parallel
     * shoppingCarCreateVOList, but each row is keyed by SKU id in its productId field.
     */
    private  List<ShoppingOrderVO> shoppingOrderVOList = new ArrayList<>();
    /**
     * Every product loaded so far, used by setMoney to find a product's name. A refresh resets it
     * to the first page.
     */
    private List<ShoppingDetailsVO> outList = new ArrayList<>();
    @Override
    protected Class<MergeGoodsView> getDelegateClass() {
        return MergeGoodsView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this , R.id.tv_commit_delete) ;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for setMoney to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE) ;
        titlt_bar_title = viewDelegate.get(R.id.title_bar_title) ;
        tv_price = viewDelegate.get(R.id.tv_price) ;
        tv_free_fee = viewDelegate.get(R.id.tv_free_fee) ;
        tv_commit_delete = viewDelegate.get(R.id.tv_commit_delete) ;
        titlt_bar_title.setText("凑单免运费");
        postFee = getIntent().getStringExtra("postFee");
        price = getIntent().getFloatExtra("price" , 0) ;
        orderId = getIntent().getStringExtra("orderId") ;
        // With an orderId the bottom button submits to that order, so its label changes to "back
        // to order".
        if(!UrlUtils.isEmptyString(orderId)){
            tv_commit_delete.setText("返回订单");
        }
        // Must follow the view lookups and the price and postFee reads above, because it writes to
        // tv_price and tv_free_fee.
        initPostFeeFree();
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout) ;
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target) ;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MergeGoodsAdapter(this , orderId) ;
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Shows the refresh spinner and keeps load-more off until the first response reports
        // hasNextPage. The load below uses type 0 so it replaces the list and clears this spinner.
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        getUpOrderProductList(0);
    }


    /**
     * Shows the total and either "free shipping reached" or the remaining amount. Example: price
     * 45.5 and postFee "59" round to 45.5 and 59.0. The difference is negative, so the text reads
     * that 13.5 more is needed.
     */
    private void initPostFeeFree(){
        tv_price.setText("¥"+ NumberUtils.formatNumber(price));
        priceAfter = new BigDecimal(price).setScale(2 , BigDecimal.ROUND_HALF_UP).floatValue() ;
        postFeeAfter = new BigDecimal(Double.valueOf(postFee)).setScale(2 , BigDecimal.ROUND_HALF_UP).floatValue() ;
        if(priceAfter - postFeeAfter >= 0){
            tv_free_fee.setText("满"+postFee+"包邮，已包邮");
        }else{
            tv_free_fee.setText("满"+postFee+"包邮，还差"+NumberUtils.formatNumber(postFeeAfter -priceAfter) +"包邮");
        }
    }

    /**
     * upOrderType 0 is a refresh that replaces the list and stops the refresh spinner. 1 is a
     * load-more that appends and stops the load-more spinner. Status 0 in the response means
     * success.
     */
    private  void getUpOrderProductList(final int upOrderType){
        try {
            ApiManager.getInstance().postThree("getUpOrderProductList","product","category", RequestJaonUtils.getUpOrderProductList(page , size),new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject data) {
                    if(upOrderType==0){
                        swipeToLoadLayout.setRefreshing(false);
                    }else{
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if(data.optInt("status",-1)==0) {
                        JSONObject jsonData = data.optJSONObject("data");
                        // Load-more stays enabled only while the server says another page exists.
                        if (jsonData.optBoolean("hasNextPage")) {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                        Gson mGson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds ShoppingDetailsVO objects instead of maps.
                        Type jsonType = new TypeToken<LinkedList<ShoppingDetailsVO>>() {}.getType();
                        List<ShoppingDetailsVO> list = mGson.fromJson(jsonData.optString("list"), jsonType);
                        // A null or empty page leaves both outList and the adapter unchanged, even
                        // on a refresh.
                        if (list != null && list.size() > 0) {
                            if (upOrderType == 0) {
                                outList.clear();
                                outList.addAll(list);
                                adapter.setList(list);
                            } else {
                                outList.addAll(list);
                                adapter.appen(list);
                            }
                        }
                    }else{
                        // A failed load-more restores the page number and re-enables load-more so
                        // the user can retry. A failed refresh needs no rollback because page is
                        // already 1.
                        if(upOrderType ==1){
                            page-- ;
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            if(upOrderType ==1){
                page-- ;
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
            e.printStackTrace();
        }
    }
    /**
     * Submits orderId and the chosen items. The loading dialog opened in onClick is closed on
     * every path that returns here. Only status 0 with parsable data sets the result and finishes;
     * otherwise the screen stays open.
     */
    private  void orderIdAddGoods(){
        try {
            ApiManager.getInstance().postThree("combineOrder", "user", "order",RequestJaonUtils.combineOrder(orderId, shoppingCarCreateVOList) , new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonData) {
                    if(mDialog!=null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null ;
                    }
                    if(jsonData!=null &&jsonData.optInt("status",-1) ==0){
                        Gson jsonParser = new Gson() ;
                        CreateOrderParamsVO data = jsonParser.fromJson(jsonData.optString("data"), CreateOrderParamsVO.class) ;
                        if(data!=null){
                            Intent intent = new Intent() ;
                            intent.putExtra("orderParams" , data) ;
                            // The cast relies on shoppingOrderVOList being an ArrayList, which is
                            // Serializable, so it can travel in the Intent.
                            intent.putExtra("listOrder" , (Serializable) shoppingOrderVOList) ;
                            setResult(1 , intent) ;
                            ToastHelper.showToast(MergeGoodsBase.this, Constants.width/2 - getResources().getDimensionPixelOffset(R.dimen.durban_dp_70), Constants.height/2 - getResources().getDimensionPixelOffset(R.dimen.common_dp120), "加入订单成功") ;
                            ActivityStack.getInstance().finishTopActivity();
                        }
                    }
                }
            }) ;
        } catch (JSONException e) {
            if(mDialog!=null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null ;
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Constants.width and height place the toasts. They are static, so they are saved in
        // onSaveInstanceState and restored here for when the process is recreated with them reset.
        Constants.height = savedInstanceState.getInt("height") ;
        Constants.width_ban = savedInstanceState.getInt("width_ban") ;
        Constants.width = savedInstanceState.getInt("width") ;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("height", Constants.height) ;
        outState.putInt("width_ban", Constants.width_ban) ;
        outState.putInt("width", Constants.width) ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_back:
                // isBackClick stops a second tap from finishing another activity on the stack
                // while this one is still closing.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.tv_commit_delete:
                if(!UrlUtils.isEmptyString(orderId)){
                    // When nothing was selected there is nothing to merge, so the button just
                    // closes the screen.
                    if(shoppingCarCreateVOList.size()==0){
                        if (!isBackClick) {
                            isBackClick = true;
                            ActivityStack.getInstance().finishTopActivity();
                        }
                        return ;
                    }
                    // The dialog must exist before orderIdAddGoods runs, because its callback
                    // dismisses it.
                    mDialog = DialogHelper.createLoadingDialog(this , null) ;
                    mDialog.show() ;
                    orderIdAddGoods();
                }else if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }


    /**
     * Runs on the main thread because it updates views. Type 28 only changes the price. Type 29
     * also records the selection. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void setMoney(UpdateTypeVO updateTypeVO){
        if(updateTypeVO !=null) {
            if(updateTypeVO.getType() ==28) {
                // Example: price 10, item price 12.5 and typeOrder 2 give a new price of 35.
                price =  price + updateTypeVO.getPrice()*updateTypeVO.getTypeOrder();
                initPostFeeFree() ;
                ToastHelper.showToast(this, Constants.width/2 - getResources().getDimensionPixelOffset(R.dimen.durban_dp_70), Constants.height/2 - getResources().getDimensionPixelOffset(R.dimen.common_dp120), null) ;
            }else if(updateTypeVO.getType() ==29) {
                // Counts entries whose product id matches getId and whose SKU matches getNumber.
                // Each match has typeOrder added to its quantity string.
                int i =0 ;
                for (ShoppingCarCreateVO shoppingCarCreateVO : shoppingCarCreateVOList){
                    if(shoppingCarCreateVO.getProductId().equals(updateTypeVO.getId()) && shoppingCarCreateVO.getSkuId().equals(updateTypeVO.getNumber())){
                        i++ ;
                        shoppingCarCreateVO.setNumber(""+(Integer.valueOf(shoppingCarCreateVO.getNumber())+updateTypeVO.getTypeOrder()));
                    }
                }
                // A first selection of this product and SKU creates both a submit entry and a
                // display row.
                if( i ==0){
                    ShoppingCarCreateVO shoppingCarCreateVO = new ShoppingCarCreateVO() ;
                    shoppingCarCreateVO.setNumber(""+updateTypeVO.getTypeOrder());
                    shoppingCarCreateVO.setProductId(updateTypeVO.getId());
                    shoppingCarCreateVO.setSkuId(updateTypeVO.getNumber());
                    shoppingCarCreateVOList.add(shoppingCarCreateVO) ;
                    ShoppingOrderVO shoppingOrderVO = new ShoppingOrderVO() ;
                     shoppingOrderVO.setPicUrl(updateTypeVO.getTwo());
                     shoppingOrderVO.setPrice(NumberUtils.formatNumber(updateTypeVO.getPrice()));
                     shoppingOrderVO.setNumber(""+updateTypeVO.getTypeOrder());
                     shoppingOrderVO.setProductId(updateTypeVO.getNumber());
                     shoppingOrderVO.setSpecInfo(updateTypeVO.getOne());
                    // Takes the name from the loaded products with the same product id. If several
                    // match, the last one wins; if none match, the name stays unset.
                    for(ShoppingDetailsVO shoppingDetailsVO : outList) {
                        if(updateTypeVO.getId().equals(shoppingDetailsVO.getProductId())){
                            shoppingOrderVO.setName(shoppingDetailsVO.getProductName());
                        }

                    }
                    shoppingOrderVOList.add(shoppingOrderVO) ;
                }else{
                    // For an existing selection, the display row is found by SKU id, because that
                    // is the value stored in its productId field.
                    for(ShoppingOrderVO shoppingOrderVO : shoppingOrderVOList) {
                       if(shoppingOrderVO.getProductId().equals(updateTypeVO.getNumber())){
                           shoppingOrderVO.setNumber(""+(Integer.valueOf(shoppingOrderVO.getNumber())+updateTypeVO.getTypeOrder()));
                       }

                    }
                }
                // The price changes whether the selection was new or already there.
                price = price + updateTypeVO.getPrice()*updateTypeVO.getTypeOrder();
                initPostFeeFree() ;
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page.
        this.page = 1;
        getUpOrderProductList(0) ;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and getUpOrderProductList rolls it back if the
        // request fails.
        this.page += 1 ;
        getUpOrderProductList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
