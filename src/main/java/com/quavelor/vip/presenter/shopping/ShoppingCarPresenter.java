/*
 * Runs the shopping-cart screen: it loads the logged-in user's cart in pages, flattens the
 * server's normal, presale and disabled groups into one shared list, and keeps the select-all
 * state, price total and commit-button label up to date. The adapter gets the cartList field and
 * reports selection changes back through listeners, which rebuild the selected-item lists and
 * totals. The title-bar toggle switches between checkout mode, where the commit button creates an
 * order from the selected normal items and opens the order screen, and edit mode, where the same
 * button deletes every selected item after a confirmation dialog. A requestIdle flag keeps a
 * second order or delete request from starting while one is in flight.
 */
package com.quavelor.vip.presenter.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.ShoppingCarAdapter;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShopCartBean;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllPriceVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarDeleteVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.view.shopping.ShoppingCarView;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.DialogUtils;
import com.kymjs.themvp.utils.ViewUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks, pull-to-refresh and load-more itself. Much of its state lives in fields shared
 * between those callbacks, the adapter listeners and the network callbacks.
 */
public class ShoppingCarPresenter extends ActivityPresenter<ShoppingCarView> implements View.OnClickListener,OnLoadMoreListener,OnRefreshListener {


    private ShoppingCarAdapter adapter;
    private TextView editText;
    private TextView addSelectText;
    private RecyclerView recyclerView;

    private boolean checkoutMode;//true代表是结算模式,false代表编辑模式

    /**
     * The flattened cart rows shown by the adapter. Each row's shopId is "1" for normal, "2" for
     * presale or "3" for disabled. Refresh clears and refills it, load-more appends, and a
     * successful delete removes rows in place.
     */
    private List<ShopCartBean.CartlistBean> cartList=new ArrayList<>();

    private TextView commitText;

    private ImageView selectAllImage;

    private TextView tipText;

    private TextView totalPriceText;

    private SwipeToLoadLayout swipeLayout;

    /**
     * 1-based page number sent with each cart request. A failed request rolls it back (see
     * loadCart).
     */
    private int pageIndex=1;

    /**
     * Page size sent with each request. At 100, most carts fit in one page.
     */
    private int pageSize=100;

    //是否有下一页
    private boolean hasNextPage=false;

    /**
     * Starts true and is set to false in onCreate. It is read only by initCarPrice.
     */
    private boolean firstLoad=true;

    //是否是全选模式的判断
    private boolean allSelected;

    /**
     * Written by the adapter's position listener.
     */
    private int selectedIndex;

    private int selectedPosition;

    //购物车页面的标题title
    private TextView titleText;

    /**
     * Selected rows with shopId "1", rebuilt in full each time the select-all callback fires.
     * Checkout uses only this list.
     */
    private ArrayList<ShopCartBean.CartlistBean> selectedNormalList=new ArrayList<>();

    /**
     * Selected rows with shopId "2" or "3". Such rows can be deleted but never checked out.
     */
    private ArrayList<ShopCartBean.CartlistBean> selectedDisabledList=new ArrayList<>();

    /**
     * Sum of price times count over the selected normal rows, rounded to two decimals after
     * summing.
     */
    private float totalPrice;

    private int selectedNormalCount=0;

    /**
     * Together with selectedNormalCount, this gives the count shown on the delete button in edit
     * mode.
     */
    private int selectedDisabledCount=0;

    /**
     * Cart id from the last successful cart response. It is passed to the order-detail screen.
     */
    private String cartId=null;

    //请求进行中时为false，防止重复提交
    private boolean requestIdle=true;


    /**
     * Only advances the page when the last response reported a next page. Otherwise it just stops
     * the spinner so the layout is not stuck in the loading state.
     */
    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // The page is incremented before the request, so loadCart must decrement it again if
            // this page fails.
            pageIndex++;
            loadCart(1);
        } else {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firstLoad becomes false before any data is requested.
        firstLoad=false;
        titleText = (TextView) delegate.b(R.id.title_bar_title);
        editText=(TextView) delegate.b(R.id.title_bar_right);
        delegate.b(R.id.li_back).setVisibility(View.VISIBLE);
        addSelectText=(TextView) delegate.b(R.id.tv_shopcart_addselect);
        commitText=(TextView) delegate.b(R.id.tv_commit_delete);
        selectAllImage=(ImageView) delegate.b(R.id.image_all);
        selectAllImage=(ImageView) delegate.b(R.id.image_all);
        tipText = (TextView) delegate.b(R.id.tv_all_tip);
        totalPriceText=  (TextView) delegate.b(R.id.tv_shopcart_totalprice);
        addSelectText.setOnClickListener(this);
        titleText.setText("购物车");
        editText.setText("编辑");
        editText.setVisibility(View.VISIBLE);
        editText.setOnClickListener(this);
        //默认为结算模式
        checkoutMode=true;
        /* ****************************************************************************
         *                                                                            *
         *                                    recylview 相关                           *
         *                                                                            *
         *****************************************************************************/

        swipeLayout = (SwipeToLoadLayout) delegate.b(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) delegate.b(R.id.swipe_target);
        // The adapter is bound to the cartList field here, before loadCart fills it. That is why
        // later code changes cartList in place and calls notifyDataSetChanged instead of replacing
        // the list.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new ShoppingCarAdapter(this,cartList,1);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Once the list stops scrolling at the bottom while a next page exists, this puts the
        // layout into its loading-more state. onLoadMore is the listener registered for that
        // layout.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE //停止滑动时
                        && !ViewCompat.canScrollVertically(recyclerView, 1) //判断RecyclerView已经无法向上滑动，即达到底部了，可以加载更多数据
                        && ViewUtils.isScrollableView(recyclerView)) { //判断RecyclerView是可以滚动的
                    if (hasNextPage) {
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Load-more stays off until a response reports hasNexPage = true.
        swipeLayout.setLoadMoreEnabled(false);//加载之前不允许上拉加载
        // Shows the refresh spinner for the initial loadCart(0); its callback in mode 0 turns the
        // spinner off.
        swipeLayout.setRefreshing(true);//加载之前先模拟一次刷新


        // Item clicks only redraw the list. Selection bookkeeping is left to the select-all
        // listener below.
        adapter.setOnItemClickListener(new ShoppingCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final String enterType) {
                //刷新适配器
                adapter.notifyDataSetChanged();

            }
        });





        // Records the position and result the adapter reports. Nothing else in this class reads
        // these values.
        adapter.setOnPositionChangeListener(new ShoppingCarAdapter.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int postition, String id, int res) {
                 selectedIndex=res;

                 selectedPosition=postition;
            }
        });

        // Each callback recomputes totals from scratch over cartList rather than adjusting them,
        // so the result depends only on each row's isSelect flag and shopId. The res argument only
        // sets allSelected and the select-all icon.
        adapter.setOnSelectAllListener(new ShoppingCarAdapter.OnSelectAllListener() {
            @Override
            public void onSelectAllChanged(boolean res) {
                allSelected=res;
                // Totals, counts and both selected lists are reset first, so repeated callbacks
                // never add items twice.
                totalPrice=0;

                selectedNormalCount=0;

                selectedDisabledCount=0;

                selectedNormalList.clear();

                selectedDisabledList.clear();

                if(allSelected){
                    selectAllImage.setImageResource(R.mipmap.shopcart_selected);

                }
                else{
                    selectAllImage.setImageResource(R.mipmap.shopcart_unselected);

                }
                for(int i=0;i<cartList.size();i++){
                    //有效商品
                    if (cartList.get(i).getIsSelect() && cartList.get(i).getShopId().equals("1")) {
                        // Price and count come as strings. For example, price "12.50" with count
                        // "2" adds 25.0, and a string that cannot be parsed throws here.
                        totalPrice+=Double.parseDouble(cartList.get(i).getPrice())*Integer.valueOf(cartList.get(i).getCount());

                        selectedNormalCount++;

                        selectedNormalList.add(cartList.get(i));
                    }
                    else if (cartList.get(i).getIsSelect() && cartList.get(i).getShopId().

                            equals("2")) {
                        //预售商品
                        selectedDisabledCount++;

                        selectedDisabledList.add(cartList.get(i));
                    } else if (cartList.get(i).getIsSelect() && cartList.get(i).getShopId().

                            equals("3")) {
                        //无效的商品
                        selectedDisabledCount++;

                        selectedDisabledList.add(cartList.get(i));

                    }
                }

                // Rounds half-up to two places after summing. For example, 25.0 + 9.999 = 34.999
                // becomes 35.00, and the label gets the float's text, "35.0".
                BigDecimal bigDecimal=new BigDecimal(totalPrice);
                totalPrice= bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();

                totalPriceText.setText(String.format(getString(R.string.price),totalPrice+""));
                // In checkout mode the button counts only normal items, since presale and disabled
                // items are never sent to createOrder.
                if (checkoutMode) {
                        commitText.setText("结算（" + selectedNormalCount + "）");
                    } else {
                        //删除模式下统计所有选中的商品
                       commitText.setText("删除（" + (selectedNormalCount + selectedDisabledCount) + "）");

                   }
            }
        });

        // This replaces the listener set on addSelectText earlier in onCreate, so a tap toggles
        // select-all instead of reaching onClick.
        addSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });

        selectAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });

        // Runs last, after the adapter and every listener are set, because the response callback
        // uses swipeLayout, adapter and the price views.
        loadCart(0);
    }



    //全选切换
    private void toggleSelectAll(){

        // Sets both the item and shop selection flags on every row to the new state, then only
        // redraws. This method does not touch totals or the selected lists.
        allSelected=!allSelected;
            if(allSelected){
                selectAllImage.setImageResource(R.mipmap.shopcart_selected);
                for(int i=0;i<cartList.size();i++){
                    cartList.get(i).setSelect(true);
                    cartList.get(i).setShopSelect(true);
                }
            }
            else{
                selectAllImage.setImageResource(R.mipmap.shopcart_unselected);
                for(int i=0;i<cartList.size();i++){
                    cartList.get(i).setSelect(false);
                    cartList.get(i).setShopSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.a(this,R.id.tv_commit_delete);
        delegate.a(this, R.id.li_back);
    }



    /**
     * 获取购物车信息
     * @param mode //如果为0就是下拉刷新，如果为1就是上拉加载更多
     */
    private void loadCart(final int mode) {
       // A logged-out user gets no request. The spinner for the given mode is stopped so the
       // layout does not stay busy.
       if (UserInfo.isLogin()){
           try {
               // The paging parameters take the current pageIndex. onLoadMore and onRefresh must
               // set it before calling this method.
               ApiClient.getInstance().request("getMyCartOfProduct", "user", "cart",
                       RequestParams.paging(pageIndex+"", pageSize + ""), new JsonResultCallback() {
                           @Override
                           protected void onResult(JSONObject response) {
                               // The spinner for the mode that started the request is stopped
                               // first, whatever the response status.
                               if (mode == 0) {
                                   swipeLayout.setRefreshing(false);
                               } else {
                                   swipeLayout.setLoadingMore(false);
                               }

                               // A status other than 0, or a missing status (which counts as -1),
                               // rolls back pageIndex like every other failure path.
                               if (response.optInt("status", -1) == 0) {
                                   String   s = response.optString("data");
                                   try {
                                       JSONObject jo = new JSONObject(s);
                                       if (jo != null) {
                                           // The response key is spelled "hasNexPage". Load-more
                                           // is enabled only while it is true, and the flag is
                                           // left unchanged when the key is absent.
                                           if (jo.has("hasNexPage")) {
                                               hasNextPage = jo.optBoolean("hasNexPage");
                                               if (hasNextPage){
                                                   swipeLayout.setLoadMoreEnabled(true);
                                               }else{
                                                   swipeLayout.setLoadMoreEnabled(false);
                                               }
                                           }

                                           if (s != null) {
                                               Gson mGson = new Gson();
                                               ShoppingCarAllVO info = mGson.fromJson(s, ShoppingCarAllVO.class);
                                               // A null parse result rolls back the page like a
                                               // failed status. A refresh resets to page 1, while a
                                               // load-more decrements so the next attempt asks for
                                               // the same page again, for example 3 back to 2.
                                               if (info!=null){
                                                   // A refresh replaces the whole list and a load-more
                                                   // appends to it. Each page is built in the order
                                                   // normal, presale, disabled so each group stays
                                                   // contiguous within a page for
                                                   // markFirstOfEachShop.
                                                   if (mode == 0) {
                                                       // Only a refresh clears the list. A load-more
                                                       // appends, so a group that spans two pages can
                                                       // appear in two separate runs.
                                                       cartList.clear();
                                                   }
                                                   //购物车号
                                                   cartId=info.getCartId();
                                                   // normalList is never filled. Rows go straight into
                                                   // cartList.
                                                   List<ShoppingCarVO> normalList=new ArrayList<>();
                                                   // Each group copies the same fields. The shopId tag
                                                   // ("1" normal, "2" presale, "3" disabled) is the
                                                   // only thing the rest of the class uses to tell
                                                   // groups apart, and the group label becomes each
                                                   // row's shopName.
                                                   if (info.getNormal()!=null){
                                                       for (int i=0;i<info.getNormal().getList().size();i++){
                                                           ShopCartBean.CartlistBean dd=new ShopCartBean.CartlistBean();
                                                           dd.setShopId("1");
                                                           dd.setPrice(info.getNormal().getList().get(i).getPrice());
                                                           dd.setDefaultPic(info.getNormal().getList().get(i).getProductPic());
                                                           dd.setProductName(info.getNormal().getList().get(i).getProductName());
                                                           dd.setShopName(info.getNormal().getLable());
                                                           dd.setColor(info.getNormal().getList().get(i).getSkuName());
                                                           dd.setCount(info.getNormal().getList().get(i).getBuyNumber());
                                                           dd.setId(info.getNormal().getList().get(i).getItemId());
                                                           dd.setSkuId(info.getNormal().getList().get(i).getSkuId());
                                                           dd.setCartId(info.getCartId());
                                                           dd.setProductId(info.getNormal().getList().get(i).getProductId());
                                                           cartList.add(dd);

                                                       }
                                                   }
                                                   // Presale rows are appended after all normal rows of
                                                   // this page.
                                                   if (info.getPreSale()!=null){
                                                       //预售分组

                                                       for (int i=0;i<info.getPreSale().getList().size();i++){
                                                           ShopCartBean.CartlistBean dd=new ShopCartBean.CartlistBean();
                                                           dd.setShopId("2");
                                                           dd.setPrice(info.getPreSale().getList().get(i).getPrice());
                                                           dd.setDefaultPic(info.getPreSale().getList().get(i).getProductPic());
                                                           dd.setProductName(info.getPreSale().getList().get(i).getProductName());
                                                           dd.setShopName(info.getPreSale().getLable());
                                                           dd.setColor(info.getPreSale().getList().get(i).getSkuName());
                                                           dd.setCount(info.getPreSale().getList().get(i).getBuyNumber());
                                                           dd.setId(info.getPreSale().getList().get(i).getItemId());
                                                           dd.setSkuId(info.getPreSale().getList().get(i).getSkuId());
                                                           dd.setCartId(info.getCartId());
                                                           dd.setProductId(info.getPreSale().getList().get(i).getProductId());
                                                           cartList.add(dd);
                                                       }
                                                   }
                                                   // Disabled rows come last.
                                                   if (info.getDisabled()!=null){
                                                       //失效商品分组
                                                          for (int i=0;i<info.getDisabled().getList().size();i++){
                                                              ShopCartBean.CartlistBean dd=new ShopCartBean.CartlistBean();
                                                              dd.setShopId("3");
                                                              dd.setPrice(info.getDisabled().getList().get(i).getPrice());
                                                              dd.setDefaultPic(info.getDisabled().getList().get(i).getProductPic());
                                                              dd.setProductName(info.getDisabled().getList().get(i).getProductName());
                                                              dd.setShopName(info.getDisabled().getLable());
                                                              dd.setColor(info.getDisabled().getList().get(i).getSkuName());
                                                              dd.setCount(info.getDisabled().getList().get(i).getBuyNumber());
                                                              dd.setId(info.getDisabled().getList().get(i).getItemId());
                                                              dd.setSkuId(info.getDisabled().getList().get(i).getSkuId());
                                                              dd.setCartId(info.getCartId());
                                                              dd.setProductId(info.getDisabled().getList().get(i).getProductId());
                                                              cartList.add(dd);
                                                          }
                                                   }

                                                 // Must run after every group is appended, so each
                                                 // row's first-of-group flag matches its final
                                                 // neighbour.
                                                 markFirstOfEachShop(cartList);
                                                   // An empty cart gets explicit zero labels here. With
                                                   // nothing selected, the totals shown would otherwise
                                                   // be whatever the last selection callback set.
                                                   if (cartList.size() == 0) {
                                                       totalPriceText.setText(String.format(getString(R.string.price), "0"));
                                                       if (checkoutMode) {
                                                           commitText.setText("结算（0）");
                                                       } else {
                                                           commitText.setText("删除（0）");
                                                       }
                                                   }
                                                   adapter.notifyDataSetChanged();
                                               }else{
                                                   if (mode == 0) {
                                                       pageIndex = 1;
                                                   } else {
                                                       pageIndex--;
                                                   }
                                               }


                                           } else {
                                               if (mode == 0) {
                                                   pageIndex = 1;
                                               } else {
                                                   pageIndex--;
                                               }
                                           }

                                       }
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }

                               } else {
                                   if (mode == 0) {
                                       pageIndex = 1;
                                   } else {
                                       pageIndex--;
                                   }
                               }
                           }
                       });
           } catch (JSONException e) {
               // The request call can throw JSONException, for example while building parameters.
               // No callback will then arrive, so the spinner and page number are restored here
               // instead.
               if (mode == 0) {
                   swipeLayout.setRefreshing(false);
               } else {
                   swipeLayout.setLoadingMore(false);
               }
               if (mode == 0) {
                   pageIndex = 1;
               } else {
                   pageIndex--;
               }
               e.printStackTrace();
           }

       } else {
           if (mode == 0) {
               swipeLayout.setRefreshing(false);
           } else {
               swipeLayout.setLoadingMore(false);
           }
       }
    }

    //将列表中每一个商铺的第一项置为1，其它的为2
    public static void markFirstOfEachShop(List<ShopCartBean.CartlistBean> list) {
        // Compares each row's shopId with the row before it. For example, ids 1,1,2,3,3 give
        // isFirst 1,2,1,1,2, so the adapter gets 1 on the first row of each contiguous run. An
        // empty list is left unchanged.
        if (list.size() > 0) {
            list.get(0).setIsFirst(1);
            for (int i = 1; i < list.size(); i++) {
                //同一个商铺两个项
                   if(list.get(i).getShopId()==list.get(i-1).getShopId()){
                       list.get(i).setIsFirst(2);
                   }
                   //商铺的第一项
                    else{
                       list.get(i).setIsFirst(1);
                   }
            }
        }

    }


    /**
     * 购物车价格接收
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public   void initCarPrice(ShoppingCarAllPriceVO info) {
        // Receives cart-price events on the main thread.
        if (!firstLoad) {

        }

    }

    @Override
    protected Class<ShoppingCarView> getDelegateClass() {
        return ShoppingCarView.class;
    }

    /**
     * A refresh always restarts at page 1 and replaces the whole list.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadCart(0);
    }

    /**
     * Type 3 is the type deleteSelected posts after a successful delete. Receiving it reloads the
     * cart from page 1 in refresh mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public   void updateCart(UpdateTypeVO info) {
        // This does not reset pageIndex, so the reload uses whatever page number is current.
        if (info.getType()==3) {
            //刷新购物车
            loadCart(0);
        }

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.li_back) {
            ActivityManager.getInstance().finishCurrent();
        } else if (id == R.id.title_bar_right) {
            // Entering edit mode shows the select-all controls and hides the price area. The
            // delete label starts from selectedNormalCount as last computed, and the select-all
            // callback later writes the normal plus disabled count.
            if (checkoutMode) {
                checkoutMode = false;
                editText.setText("完成");
                selectAllImage.setVisibility(View.VISIBLE);
                addSelectText.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                totalPriceText.setVisibility(View.GONE);
                commitText.setText("删除（" + selectedNormalCount + "）");
                   adapter.setSelectAll(true);
                adapter.notifyDataSetChanged();
            } else {
                // Leaving edit mode restores the price area and passes false to the adapter. No
                // redraw is requested on this path.
                checkoutMode = true;
                editText.setText("编辑");
                selectAllImage.setVisibility(View.GONE);
                addSelectText.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                totalPriceText.setVisibility(View.VISIBLE);

                    commitText.setText("结算（" + selectedNormalCount + "）");
                adapter.setSelectAll(false);
            }
        }
         else if ( id == R.id.tv_commit_delete) {
            // One button does both jobs, and checkoutMode decides which. A click here does nothing
            // else.
            if (checkoutMode) {
                //提交订单
                submitOrder();

            } else {
                //删除指令,先弹对话框
                deleteSelected();
            }
        }
    }


    //确定结算
    private void submitOrder(){

              // While an order or delete request is in flight, clicks are ignored without any
              // message.
              if(requestIdle){

                  // Checkout uses only normal items. Selecting only presale or disabled rows gets
                  // the "nothing selected" toast.
                  if(selectedNormalList.size()==0){
                      Toast.makeText(this, "您没有选中商品", Toast.LENGTH_SHORT).show();
                      return ;
                  }
                  // Set before the request and cleared in the callback or catch. If the callback
                  // is never invoked, the flag stays false and further order and delete clicks are
                  // ignored.
                  requestIdle=false;
                  //结算的单品名称列表
                  final List<ShoppingCarCreateVO> cartList=new ArrayList<>();
                  //结算的订单信息
                  final List<ShoppingOrderVO> orderList=new ArrayList<>();
                  // The local list named cartList shadows the field. It only carries cart and item
                  // ids for the request, while orderList carries the product, count, spec, picture
                  // and price for the next screen.
                  for(int i=0;i<selectedNormalList.size();i++){
                      ShoppingCarCreateVO order =new ShoppingCarCreateVO();
                      order.setCartId(selectedNormalList.get(i).getCartId());
                      order.setItemId(selectedNormalList.get(i).getId());
                      cartList.add(order);


                      ShoppingOrderVO  orderInfo=new ShoppingOrderVO();
                      orderInfo.setProductId(selectedNormalList.get(i).getProductId());
                      orderInfo.setNumber(selectedNormalList.get(i).getCount());
                      orderInfo.setSpecInfo(selectedNormalList.get(i).getColor());
                      // The stored picture path is appended to a fixed image host prefix.
                      orderInfo.setPicUrl("http://img.shop.example"+selectedNormalList.get(i).getDefaultPic());
                      orderInfo.setPrice(selectedNormalList.get(i).getPrice());
                      orderList.add(orderInfo);

                  }

                  try {
                      ApiClient.getInstance().request("createOrder", "user", "order",
                              RequestParams.createOrder(cartList,2), new JsonResultCallback() {
                                  @Override
                                  protected void onResult(JSONObject response) {

                                      // Cleared before the response is checked, so a failed order
                                      // lets the user try again.
                                      requestIdle=true;
                                      if (response!=null){
                                          if (response.optInt("status", -1) == 0) {
                                              JSONObject orderObj=response.optJSONObject("data");
                                              // The screen opens only when data contains orderId
                                              // and parses into CreateOrderParamsVO. Otherwise
                                              // nothing is shown.
                                              if (orderObj.has("orderId")){

                                                  Gson mGson=new Gson();
                                                  CreateOrderParamsVO info = mGson.fromJson(response.optString("data"), CreateOrderParamsVO.class);
                                                  if (info!=null){

                                                         String orderId=  response.optJSONObject("data").optString("orderId");


                                                      //跳转到订单详情页面
                                                      Intent intent=new Intent(ShoppingCarPresenter.this, ShoppingOrderDetailsPresenter.class);
                                                      // The order screen gets the new order id, the item
                                                      // summaries, the parsed order parameters and the
                                                      // cart id from the last load.
                                                      intent.putExtra("orderId",orderId);
                                                      intent.putExtra("listOrder",(Serializable)orderList);
                                                      intent.putExtra("orderParams",info);
                                                      intent.putExtra("cartId",cartId);
                                                      startActivity(intent);
                                                  }
                                              }
                                          }
                                      }
                                  }
                              });
                  } catch (JSONException e) {
                      // The request could not be sent, so the flag is cleared here because no
                      // callback will clear it.
                      requestIdle=true;
                      e.printStackTrace();
                  }


              }
    }


    //执行删除操作
    private void deleteSelected(){
          if(requestIdle){

              // Unlike checkout, delete accepts any selection, including presale and disabled rows
              // alone.
              if(selectedNormalList.size()==0&&selectedDisabledList.size()==0){
                  Toast.makeText(ShoppingCarPresenter.this, "请选择您要删除的商品", Toast.LENGTH_SHORT).show();
                  return ;
              }

              // requestIdle is checked before the dialog but set only on confirm. Cancelling
              // leaves it idle.
              DialogUtils.show(this,"确定将这个宝贝删除？", "取消", "确定", "温馨提示", new DialogUtils.ConfirmListener() {
                  @Override
                  public void onConfirm() {
                      //点击确定后执行操作
                      requestIdle=false;

                      // One delete entry is built per selected row, normal rows first, using item
                      // id and product id.
                      List<ShoppingCarDeleteVO> cartdelete=new ArrayList<>();
                      for(int i=0;i<selectedNormalList.size();i++){
                          ShoppingCarDeleteVO  cartinfo=new  ShoppingCarDeleteVO();
                          cartinfo.setItemId(selectedNormalList.get(i).getId()+"");
                            cartinfo.setProductId(selectedNormalList.get(i).getProductId());
                          cartdelete.add(cartinfo);
                      }

                      for(int i=0;i<selectedDisabledList.size();i++){
                          ShoppingCarDeleteVO  cartinfo=new  ShoppingCarDeleteVO();
                          cartinfo.setItemId(selectedDisabledList.get(i).getId()+"");
                          cartinfo.setProductId(selectedDisabledList.get(i).getProductId());
                          cartdelete.add(cartinfo);
                      }
                    try {
                    ApiClient.getInstance().request("deleteCartOfProduct", "user", "cart",
                            RequestParams.delete(cartdelete), new JsonResultCallback() {
                                @Override
                                protected void onResult(JSONObject response) {
                                    // Cleared on any response. The list is only changed when
                                    // status is 0.
                                    requestIdle=true;

                                    if (response!=null){
                                        if (response.optInt("status", -1) == 0) {
                                                 // Removes every cartList row whose skuId matches a
                                                 // selected normal row. After a removal the index
                                                 // steps back so the row that moved into slot i is
                                                 // checked next. For example, with rows A,B,C and B
                                                 // selected, B is removed at i=1, i returns to 1 and
                                                 // C is checked.
                                                 for(int i=0;i<cartList.size();i++){
                                                        for(int j=0;j<selectedNormalList.size();j++){
                                                            if(selectedNormalList.get(j).getSkuId().equals(cartList.get(i).getSkuId())){
                                                                cartList.remove(i);
                                                                i--;
                                                                break;
                                                            }
                                                        }
                                                      }
                                            // Same removal for presale and disabled selections.
                                            // Rows are matched by skuId, so any other row sharing
                                            // a selected skuId is removed too.
                                            for(int i=0;i<cartList.size();i++){
                                                for(int j=0;j<selectedDisabledList.size();j++){
                                                    if(selectedDisabledList.get(j).getSkuId().equals(cartList.get(i).getSkuId())){
                                                        cartList.remove(i);
                                                        i--;
                                                        break;
                                                    }
                                                }
                                            }
                                            // First-of-group flags are recomputed because removals
                                            // can leave a different row at the head of a group.
                                            markFirstOfEachShop(cartList);
                                            adapter.notifyDataSetChanged();
                                            // Posts type 3, which updateCart handles by reloading
                                            // the cart.
                                            UpdateTypeVO updateInfo=new UpdateTypeVO();
                                            updateInfo.setType(3);
                                            //更新购物车信息
                                            EventBus.getDefault().post(updateInfo);
                                            Toast.makeText(ShoppingCarPresenter.this, "删除成功", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                       }catch (JSONException e){
                        // No request was sent, so the flag is cleared here to allow another
                        // attempt.
                        requestIdle=true;
                        e.printStackTrace();
                    }
                  }

              });
          }
    }





}
