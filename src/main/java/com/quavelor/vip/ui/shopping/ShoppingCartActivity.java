/*
 * Shows the logged-in user's shopping cart. Users can select rows, see a discounted total, turn
 * the selection into an order, or delete rows in an edit mode. getCarList fetches the cart and
 * flattens it into mAllOrderList in a fixed order: promotion groups, then regular rows, then
 * presale rows, then disabled rows. It records each group's size and threshold strings in
 * index-aligned lists. The adapter's refresh callback walks that flat list against the recorded
 * sizes to rebuild group subtotals, remaining amounts, the free-freight gap, the payable total,
 * mGoPayList and mGoDeleteList, which creatOrder and deleteCart then send. A successful delete
 * posts an UpdateTypeVO that this same activity receives over EventBus to reload the cart, and an
 * empty cart swaps the list for a two-column recommendation grid that then owns load-more.
 */
package com.quavelor.vip.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.GuessCartAdapter;
import com.quavelor.vip.adapter.recycle.ShopCartAdapter;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShopCartBean;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllPriceVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarDeleteVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.shopping.ShoppingView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.kymjs.themvp.dialog.UrlUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the load-more, click and refresh callbacks itself, so the swipe layout and the
 * delegate's views send their events straight to onLoadMore, onClick and onRefresh.
 */
public class ShoppingCartActivity extends BaseActivity<ShoppingView> implements OnLoadMoreListener,
        View.OnClickListener, OnRefreshListener {
    /**
     * View handles are looked up in onCreate. tvShopCartSelect and image_all drive select-all, and
     * tv_commit_delete acts as the settle button in normal mode and the delete button in edit
     * mode.
     */
    private TextView title_bar_title, title_bar_right, tvShopCartSelect, tv_commit_delete, tv_all_tip, tv_shopcart_totalprice;
    private LinearLayout li_bottom;
    /**
     * Holds either mAdapter in a linear layout or guessAdapter in a two-column grid, depending on
     * whether the last cart response was empty.
     */
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Built in onCreate over mAllOrderList; every later change to that list is followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    private ShopCartAdapter mAdapter;
    /**
     * Created lazily, only the first time a cart response comes back with no rows.
     */
    private GuessCartAdapter guessAdapter;

    /**
     * Flat list of every cart row in a fixed section order. First come the getFullReduce groups,
     * then the getFullPresent groups, then the getFullDiscount groups, then the normal rows, all
     * with shopId "1". Presale rows with "2" and disabled rows with "3" come last. The price code
     * finds a row's group purely by its index, so this order must be kept.
     */
    private List<ShopCartBean.CartlistBean> mAllOrderList = new ArrayList<>();
    //获取全选按钮的状态
    private boolean mSelect;
    /**
     * Select-all icon, switched between the selected and unselected images to mirror mSelect.
     */
    private ImageView image_all;

    /**
     * Page number sent with the cart request. onLoadMore raises it, and the failure paths in
     * getCarList roll it back: to 1 for a refresh, or one step down for a load-more.
     */
    private int page = 1;
    /**
     * Rows requested per cart page.
     */
    private int size = 100;


    /**
     * Last hasNexPage value from the server; it gates both the bottom-of-list scroll trigger and
     * onLoadMore.
     */
    private boolean isHas = false;
    private boolean isFisrt = true;

    /**
     * True in settle mode and false in edit mode. It decides whether tv_commit_delete creates an
     * order or deletes rows, and which counts its label shows.
     */
    private boolean editComplete = true;

    /**
     * Last count and position reported by the adapter's edit callback.
     */
    private int mCount;

    /**
     * Payable total after promotion deductions, recomputed from zero on every adapter refresh.
     */
    private float mTotalPrice1;


    private int mPosition;

    /**
     * Number of selected shopId "1" rows, shown in the settle label and also used when entering
     * edit mode.
     */
    private int mTotalNum = 0;

    /**
     * Number of selected presale or disabled rows; these count only toward the delete label, never
     * toward payment.
     */
    private int mTotalDeleteNum = 0;

    /**
     * Cart id from the last cart response, copied into each row and passed to the order details
     * screen.
     */
    private String cartId = null;
    /**
     * Free-freight threshold as a decimal string, parsed with Float.valueOf in the refresh
     * callback; only a non-empty freeFreightfee in a response replaces it.
     */
    private String freeFreightfee = "0";

    /**
     * Index-aligned pair lists: entry k pairs a product id with a sku id. The refresh callback
     * rebuilds them from the current selection and type-28 events extend them, so getCarList can
     * reselect the same rows after a reload.
     */
    private List<String> productIdList = new ArrayList<>();
    private List<String> skuIdList = new ArrayList<>();

    /**
     * Row counts of the disabled, presale and normal sections, recounted per response and passed
     * to the adapter through initSize.
     */
    private int displaySize = 0;
    private int preSize = 0;
    private int commonSize = 0;

    /**
     * Row counts per group in response order: fullSize for getFullPresent groups and discountSize
     * for getFullReduce groups. Summed in order, these sizes give each group's index range in
     * mAllOrderList.
     */
    private List<Integer> fullSize = new ArrayList<>();
    private List<Integer> discountSize = new ArrayList<>();

    /**
     * Row counts per getFullDiscount group, whose ranges start where the getFullPresent ranges
     * end.
     */
    private List<Integer> fullDiscountSize = new ArrayList<>();

    /**
     * Per-group strings aligned with the size lists. priceValue holds each getFullReduce group's
     * amount off and priceAllValue its threshold. The Get lists and giveGift belong to
     * getFullPresent groups, and the Discount lists to getFullDiscount groups, with
     * priceValueDiscount holding the discount value. The HowMuch lists hold how much more must be
     * bought to reach each threshold.
     */
    private List<String> priceValue = new ArrayList<>();
    private List<String> priceAllValue = new ArrayList<>();
    private List<String> priceHowMuchValue = new ArrayList<>();
    private List<String> priceAllValueGet = new ArrayList<>();
    private List<String> priceHowMuchValueGet = new ArrayList<>();
    private List<String> giveGift = new ArrayList<>();
    private List<String> priceValueDiscount = new ArrayList<>();
    private List<String> priceAllValueDiscount = new ArrayList<>();
    private List<String> priceHowMuchValueDiscount = new ArrayList<>();

    /**
     * Selected-row subtotals per group, rebuilt on each refresh: reduceAllPrice for getFullReduce
     * groups, fullAllPrice for getFullPresent groups and fullDiscountAllPrice for getFullDiscount
     * groups.
     */
    private List<Float> reduceAllPrice = new ArrayList<>();
    private List<Float> fullAllPrice = new ArrayList<>();
    private List<Float> fullDiscountAllPrice = new ArrayList<>();

    /**
     * freeFreightfee parsed to a float during the last refresh.
     */
    private float mFee;
    private boolean isFeeUpdate = false;

    /**
     * 购物车去支付列表
     */
    private ArrayList<ShopCartBean.CartlistBean> mGoPayList = new ArrayList<>();
    /**
     * 购物车去删除列表
     */
    private ArrayList<ShopCartBean.CartlistBean> mGoDeleteList = new ArrayList<>();

    /**
     * In-flight guard shared by creatOrder and deleteCart. It is cleared when a request is about
     * to go out, and set again in the response callback or on a JSONException, so taps during a
     * request are ignored.
     */
    private boolean isCreateOrder = true;
    /**
     * Routes the settle/delete button and the back row to onClick through the delegate; the edit
     * text, the select-all text and the icon get their listeners in onCreate.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_commit_delete);
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    /**
     * Tells the base activity which view delegate to build; every viewDelegate.get call looks
     * views up inside that delegate.
     */
    @Override
    protected Class<ShoppingView> getDelegateClass() {
        return ShoppingView.class;
    }


    /**
     * title_bar_right toggles edit mode; tv_commit_delete settles or deletes depending on
     * editComplete; li_back closes the top activity through ActivityStack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right://编辑
                deleteEdit();
                break;
            case R.id.tv_commit_delete://结算或删除
                if (editComplete) {
                    creatOrder();
                } else {
                    deleteCart();
                }
                break;
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Turns mGoPayList, as last filled by the refresh callback, into two lists: cart and item ids
     * for the createOrder request, and display snapshots for the next screen. It does nothing
     * while a create or delete request is in flight, and with no payable row selected it only
     * shows a toast.
     */
    private void creatOrder() {
        if (isCreateOrder) {
            if (mGoPayList.size() == 0) {
                Toast.makeText(this, "您没有选中商品", Toast.LENGTH_SHORT).show();
                return;
            }
            // Records the checkout event before the request is built.
            PostBuriedDataPoint.postBuriedPoint("cartCheckout",new JSONObject());
            isCreateOrder = false;
            // listRes and listOrder each get exactly one entry per selected payable row, in
            // mGoPayList order.
            List<ShoppingCarCreateVO> listRes = new ArrayList<>();
            List<ShoppingOrderVO> listOrder = new ArrayList<>();
            for (int i = 0; i < mGoPayList.size(); i++) {
                ShoppingCarCreateVO shoppingCarVO = new ShoppingCarCreateVO();

                shoppingCarVO.setCartId(mGoPayList.get(i).getCartId());
                shoppingCarVO.setItemId(mGoPayList.get(i).getId());
                listRes.add(shoppingCarVO);

                ShoppingOrderVO shoppingOrderVO = new ShoppingOrderVO();
                shoppingOrderVO.setProductId(mGoPayList.get(i).getProductId());
                shoppingOrderVO.setNumber(mGoPayList.get(i).getCount());
                shoppingOrderVO.setSpecInfo(mGoPayList.get(i).getColor());
                // Prefixes a fixed image host to the row's relative picture path so the next
                // screen gets a full address.
                shoppingOrderVO.setPicUrl("http://img.shop.example" + mGoPayList.get(i).getDefaultPic());
                shoppingOrderVO.setPrice(mGoPayList.get(i).getPrice());
                shoppingOrderVO.setName(mGoPayList.get(i).getProductName());
                listOrder.add(shoppingOrderVO);
            }
            try {
                ApiManager.getInstance().postThree("createOrder", "user", "order", RequestJaonUtils.createOrder(listRes, 2), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        // The guard is restored first, so later taps work whatever the response
                        // contains.
                        isCreateOrder = true;
                        // Only status 0 with an orderId inside data leads on; any other response
                        // is dropped without a message.
                        if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                            if (jsonObject.optJSONObject("data").has("orderId")) {

                                String data = jsonObject.optString("data");
                                // The whole data object is parsed into CreateOrderParamsVO, while
                                // orderId is read again separately for its own extra.
                                CreateOrderParamsVO orderParamsVO = new Gson().fromJson(data, CreateOrderParamsVO.class);
                                if (orderParamsVO != null) {
                                    String orderId = jsonObject.optJSONObject("data").optString("orderId");

                                    Intent intent = new Intent(ShoppingCartActivity.this, ShoppingOrderDetailsActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    // listOrder was created as an ArrayList, so the Serializable
                                    // cast holds.
                                    intent.putExtra("listOrder", (Serializable) listOrder);
                                    intent.putExtra("orderParams", orderParamsVO);
                                    intent.putExtra("cartId", cartId);
                                    startActivity(intent);
                                }
                            }
                        }


                    }
                });
            } catch (JSONException e) {
                // A JSON build error means no request went out, so the guard must be restored here
                // or checkout and delete would stay blocked.
                isCreateOrder = true;
                e.printStackTrace();
            }


        }
    }

    /**
     * Deletes both kinds of selected rows: payable ones from mGoPayList, and presale or disabled
     * ones from mGoDeleteList. It toasts when both lists are empty; otherwise it asks for
     * confirmation, and only the confirm callback sends anything.
     */
    private void deleteCart() {
        if (isCreateOrder) {


            if (mGoPayList.size() == 0 && mGoDeleteList.size() == 0) {
                Toast.makeText(this, "请选择您要删除的商品", Toast.LENGTH_SHORT).show();
                return;
            }

            DialogHelper.showPopupDialog(this, "确定将这个宝贝删除？", "取消", "确定", "温馨提示", new DialogHelper.ConfirmCallback() {
                @Override
                public void onClick() {
                    // The guard is cleared only after confirmation, so cancelling the dialog
                    // leaves checkout and delete usable.
                    isCreateOrder = false;
                    List<ShoppingCarDeleteVO> listDelete = new ArrayList<>();
                    for (int i = 0; i < mGoPayList.size(); i++) {
                        ShoppingCarDeleteVO shoppingCarDeleteVO = new ShoppingCarDeleteVO();
                        // Item ids go out as strings, made by appending the id to an empty string.
                        shoppingCarDeleteVO.setItemId(mGoPayList.get(i).getId() + "");
                        shoppingCarDeleteVO.setProductId(mGoPayList.get(i).getProductId());
                        listDelete.add(shoppingCarDeleteVO);
                    }


                    for (int i = 0; i < mGoDeleteList.size(); i++) {
                        ShoppingCarDeleteVO shoppingCarDeleteVO = new ShoppingCarDeleteVO();
                        shoppingCarDeleteVO.setItemId(mGoDeleteList.get(i).getId() + "");
                        shoppingCarDeleteVO.setProductId(mGoDeleteList.get(i).getProductId());
                        listDelete.add(shoppingCarDeleteVO);
                    }


                    try {
                        ApiManager.getInstance().postThree("deleteCartOfProduct", "user", "cart", RequestJaonUtils.deleteCartOfProduct(listDelete), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject jsonObject) {
                                // Restores the guard whatever the status.
                                isCreateOrder = true;
                                if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                    // Removes every local row whose skuId matches a deleted row.
                                    // After remove(i) the next row slides into slot i, so i-- plus
                                    // break makes the loop recheck that slot instead of skipping
                                    // it. Example: with skus a, b, c and a and b deleted, i=0
                                    // removes a, i=0 removes b, then i=0 keeps c.
                                    for (int i = 0; i < mAllOrderList.size(); i++) {
                                        for (int j = 0; j < mGoPayList.size(); j++) {
                                            if (mGoPayList.get(j).getSkuId().equals(mAllOrderList.get(i).getSkuId())) {
                                                mAllOrderList.remove(i);
                                                i--;
                                                break;
                                            }
                                        }
                                    }
                                    // Second pass does the same for deleted presale and disabled
                                    // rows.
                                    for (int i = 0; i < mAllOrderList.size(); i++) {
                                        for (int j = 0; j < mGoDeleteList.size(); j++) {
                                            if (mGoDeleteList.get(j).getSkuId().equals(mAllOrderList.get(i).getSkuId())) {
                                                mAllOrderList.remove(i);
                                                i--;
                                                break;
                                            }
                                        }
                                    }
                                    //获取每个店铺第一个商品
                                    isSelectFirst(mAllOrderList);
                                    // Redraws now, then posts type 3. This activity's own
                                    // updateCart receives that event and calls getCarList(0),
                                    // replacing the list with the server's version.
                                    mAdapter.notifyDataSetChanged();
                                    UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                    updateTypeVO.setType(3);
                                    EventBus.getDefault().post(updateTypeVO);
                                    Toast.makeText(ShoppingCartActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        isCreateOrder = true;
                        e.printStackTrace();
                    }
                }
            });


        }

    }


    /**
     * Registers for EventBus, wires the views, the cart adapter and its callbacks, then loads the
     * first cart page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; this is what lets updateCart hear type-3 and
        // type-28 events, including the one deleteCart posts.
        EventBus.getDefault().register(this);
        isFisrt = false;
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_right = viewDelegate.get(R.id.title_bar_right);
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        tvShopCartSelect = viewDelegate.get(R.id.tv_shopcart_addselect);
        tv_commit_delete = viewDelegate.get(R.id.tv_commit_delete);
        image_all = viewDelegate.get(R.id.image_all);
        li_bottom = viewDelegate.get(R.id.li_bottom);
        image_all = viewDelegate.get(R.id.image_all);
        tv_all_tip = viewDelegate.get(R.id.tv_all_tip);
        tv_shopcart_totalprice = viewDelegate.get(R.id.tv_shopcart_totalprice);
        // A View keeps a single click listener, so the selectAll listener set further down
        // replaces this one.
        tvShopCartSelect.setOnClickListener(this);
        title_bar_title.setText("购物车");
        title_bar_right.setText("编辑");
        title_bar_right.setVisibility(View.VISIBLE);
        title_bar_right.setOnClickListener(this);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list is handed to the adapter once; later code mutates mAllOrderList in place and
        // then calls notifyDataSetChanged.
        mAdapter = new ShopCartAdapter(this, mAllOrderList, 1, 1);
        recyclerView.setAdapter(mAdapter);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        // When scrolling stops at the very bottom and the server has reported another page, the
        // layout is switched into its loading-more state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)
                        && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                    if (isHas) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Load-more stays off until a cart response reports hasNexPage true. The refreshing
        // indicator set on the next line is cleared by getCarList's callback for typePage 0.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshing(true);

        // Delete clicks inside the adapter only trigger a redraw here.
        mAdapter.setOnDeleteClickListener(new ShopCartAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position, String productId) {
                mAdapter.notifyDataSetChanged();
            }
        });

        // Only stores the adapter's reported count and position.
        mAdapter.setOnEditClickListener(new ShopCartAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, String skuId, int count) {
                mCount = count;
                mPosition = position;
            }
        });


        // The adapter calls this with whether everything is selected, and the callback recomputes
        // all selection-derived state from scratch. That covers the pay and delete lists, id
        // lists, group subtotals, remaining amounts, free-freight gap, payable total and button
        // label. Everything it accumulates is cleared first, so repeated calls never add up.
        mAdapter.setResfreshListener(new ShopCartAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(boolean select) {
                mSelect = select;
                if (mSelect) {
                    image_all.setImageResource(R.mipmap.shopcart_selected);
                } else {
                    image_all.setImageResource(R.mipmap.shopcart_unselected);
                }
                mTotalPrice1 = 0;
                mTotalNum = 0;
                mTotalDeleteNum = 0;
                reduceAllPrice.clear();
                fullAllPrice.clear();
                fullDiscountAllPrice.clear();
                priceHowMuchValue.clear();
                priceHowMuchValueGet.clear();
                priceHowMuchValueDiscount.clear();
                mGoPayList.clear();
                mGoDeleteList.clear();
                // Clearing these drops the remembered selection; the loop below refills them from
                // the rows selected right now.
                productIdList.clear();
                skuIdList.clear();
                // One slot per group of each kind: ends hold exclusive end indexes, and the float
                // arrays hold subtotals starting at 0.
                int[] discountSizeInt = new int[discountSize.size()];
                int[] fullSizeInt = new int[fullSize.size()];
                int[] fulldiscountSizeInt = new int[fullDiscountSize.size()];

                float[] discountAllPriceInt = new float[discountSize.size()];
                float[] fullAllPriceInt = new float[fullSize.size()];
                float[] discountDiscountAllPriceInt = new float[fullDiscountSize.size()];

                //各活动分组在列表中的结束位置
                int isFull = 0;
                // Turns group sizes into exclusive end indexes by a running sum. getFullPresent
                // ends continue from the last getFullReduce end, and getFullDiscount ends continue
                // from the last getFullPresent end. Example: discountSize [2,3], fullSize [1] and
                // fullDiscountSize [2] give ends [2,5], [6] and [8]. Rows 0-1 and 2-4 are then
                // reduce groups, row 5 the present group and rows 6-7 the discount group.
                for (int i = 0; i < discountSize.size(); i++) {
                    isFull = isFull + discountSize.get(i);
                    discountSizeInt[i] = isFull;
                }

                int fullEnd = isFull;
                for (int i = 0; i < fullSize.size(); i++) {
                    fullEnd = fullEnd + fullSize.get(i);
                    fullSizeInt[i] = fullEnd;
                }

                int fullDiscountEnd = fullEnd;
                for (int i = 0; i < fullDiscountSize.size(); i++) {
                    fullDiscountEnd = fullDiscountEnd + fullDiscountSize.get(i);
                    fulldiscountSizeInt[i] = fullDiscountEnd;
                }

                //计算价格
                float totalPrice = 0;
                // Only selected shopId "1" rows count toward money. Each one adds price times
                // count to the subtotal of the group range holding its index. The first group of
                // each kind starts at the previous kind's end: 0, isFull or fullEnd. Normal rows
                // lie past every range, so they only add to totalPrice.
                for (int i = 0; i < mAllOrderList.size(); i++) {
                    if (mAllOrderList.get(i).getIsSelect() && mAllOrderList.get(i).getShopId().equals("1")) {
                        for (int j = 0; j < discountSizeInt.length; j++) {
                            if (j > 0) {
                                if (discountSizeInt[j - 1] <= i && i < discountSizeInt[j]) {
                                    // Example: price "12.5" with count 2 adds 25 to this group's
                                    // subtotal.
                                    discountAllPriceInt[j] = (float) (discountAllPriceInt[j] + Double.parseDouble(mAllOrderList.get(i).getPrice()) * Integer.valueOf(mAllOrderList.get(i).getCount()));
                                }
                            } else {
                                if (i < discountSizeInt[j]) {
                                    discountAllPriceInt[j] = (float) (discountAllPriceInt[j] + Double.parseDouble(mAllOrderList.get(i).getPrice()) * Integer.valueOf(mAllOrderList.get(i).getCount()));
                                }
                            }
                        }

                        for (int j = 0; j < fullSizeInt.length; j++) {
                            if (j > 0) {
                                if (fullSizeInt[j - 1] <= i && i < fullSizeInt[j]) {
                                    fullAllPriceInt[j] = (float) (fullAllPriceInt[j] + Double.parseDouble(mAllOrderList.get(i).getPrice()) * Integer.valueOf(mAllOrderList.get(i).getCount()));
                                }
                            } else {
                                if (isFull <= i && i < fullSizeInt[j]) {
                                    fullAllPriceInt[j] = (float) (fullAllPriceInt[j] + Double.parseDouble(mAllOrderList.get(i).getPrice()) * Integer.valueOf(mAllOrderList.get(i).getCount()));
                                }
                            }
                        }

                        for (int j = 0; j < fulldiscountSizeInt.length; j++) {
                            if (j > 0) {
                                if (fulldiscountSizeInt[j - 1] <= i && i < fulldiscountSizeInt[j]) {
                                    discountDiscountAllPriceInt[j] = (float) (discountDiscountAllPriceInt[j] + Double.parseDouble(mAllOrderList.get(i).getPrice()) * Integer.valueOf(mAllOrderList.get(i).getCount()));
                                }
                            } else {
                                if (fullEnd <= i && i < fulldiscountSizeInt[j]) {
                                    discountDiscountAllPriceInt[j] = (float) (discountDiscountAllPriceInt[j] + Double.parseDouble(mAllOrderList.get(i).getPrice()) * Integer.valueOf(mAllOrderList.get(i).getCount()));
                                }
                            }
                        }

                        // totalPrice sums every selected shopId "1" row, grouped or not, before
                        // any deduction.
                        totalPrice = (float) (totalPrice + Double.parseDouble(mAllOrderList.get(i).getPrice()) * Integer.valueOf(mAllOrderList.get(i).getCount()));
                        mTotalNum = mTotalNum + 1;
                        // Selected payable rows and their ids are collected in list order; these
                        // ids are what getCarList uses to reselect rows after a reload.
                        mGoPayList.add(mAllOrderList.get(i));
                        productIdList.add(mAllOrderList.get(i).getProductId());
                        skuIdList.add(mAllOrderList.get(i).getSkuId());
                    } else if (mAllOrderList.get(i).getIsSelect() && mAllOrderList.get(i).getShopId().equals("2") ||
                            mAllOrderList.get(i).getIsSelect() && mAllOrderList.get(i).getShopId().equals("3")) {
                        // Selected presale and disabled rows can only be deleted, so they go to
                        // mGoDeleteList and the delete count.
                        mTotalDeleteNum = mTotalDeleteNum + 1;
                        mGoDeleteList.add(mAllOrderList.get(i));
                    }
                }

                // Copies the subtotal arrays into the field lists, index-aligned with the
                // threshold lists.
                for (int i = 0; i < discountAllPriceInt.length; i++) {
                    reduceAllPrice.add(discountAllPriceInt[i]);
                }

                for (int i = 0; i < fullAllPriceInt.length; i++) {
                    fullAllPrice.add(fullAllPriceInt[i]);
                }

                for (int i = 0; i < discountDiscountAllPriceInt.length; i++) {
                    fullDiscountAllPrice.add(discountDiscountAllPriceInt[i]);
                }

                // For each getFullReduce group the entry is null when the threshold string is
                // empty, threshold minus subtotal while below it, and "0" otherwise. Example:
                // threshold "100" with subtotal 60 gives "40.0", because a double is appended to
                // an empty string. Groups without a subtotal entry keep the raw threshold.
                for (int i = 0; i < priceAllValue.size(); i++) {
                    if (i < reduceAllPrice.size()) {
                        priceHowMuchValue.add(UrlUtils.isEmptyString(priceAllValue.get(i)) ? null :
                                (Float.valueOf(priceAllValue.get(i)) > reduceAllPrice.get(i)) ? ("" + (Double.valueOf(priceAllValue.get(i)) - reduceAllPrice.get(i)))
                                        : "0");
                    } else {
                        priceHowMuchValue.add(priceAllValue.get(i));
                    }
                }

                // Same rule for getFullPresent groups and their subtotals.
                for (int i = 0; i < priceAllValueGet.size(); i++) {
                    if (i < fullAllPrice.size()) {
                        priceHowMuchValueGet.add(UrlUtils.isEmptyString(priceAllValueGet.get(i)) ? null :
                                (Float.valueOf(priceAllValueGet.get(i)) > fullAllPrice.get(i) ? ("" + (Double.valueOf(priceAllValueGet.get(i)) - fullAllPrice.get(i)))
                                        : "0"));
                    } else {
                        priceHowMuchValueGet.add(priceAllValueGet.get(i));
                    }
                }

                // Same rule for getFullDiscount groups and their subtotals.
                for (int i = 0; i < priceAllValueDiscount.size(); i++) {
                    if (i < fullDiscountAllPrice.size()) {
                        priceHowMuchValueDiscount.add(UrlUtils.isEmptyString(priceAllValueDiscount.get(i)) ? null :
                                (Float.valueOf(priceAllValueDiscount.get(i)) > fullDiscountAllPrice.get(i) ? ("" + (Double.valueOf(priceAllValueDiscount.get(i)) - fullDiscountAllPrice.get(i)))
                                        : "0"));
                    } else {
                        priceHowMuchValueDiscount.add(priceAllValueDiscount.get(i));
                    }
                }

                // Hands the recomputed remaining amounts to the adapter; the other lists are as
                // loaded by getCarList.
                mAdapter.initPriceGive(priceValue, priceAllValue, priceHowMuchValue, priceAllValueGet, priceHowMuchValueGet, giveGift, priceValueDiscount, priceAllValueDiscount, priceHowMuchValueDiscount, false);

                mTotalPrice1 = totalPrice;

                // Freight is judged on the undiscounted total, because the deductions below run
                // only after the adapter has been told.
                mFee = Float.valueOf(freeFreightfee);

                // The gap is sent only when something payable is selected and the total is below
                // the threshold. Example: freeFreightfee "99" with total 80 sends "19.0" and true.
                // A total of 120, or no selection, sends the threshold itself with false.
                if (mTotalPrice1 - mFee >= 0) {
                    mAdapter.setFreeFreightfee(freeFreightfee, false, mTotalPrice1, freeFreightfee);

                } else if (mTotalNum == 0) {
                    mAdapter.setFreeFreightfee(freeFreightfee, false, mTotalPrice1, freeFreightfee);
                } else {
                    mAdapter.setFreeFreightfee(("" + (mFee - mTotalPrice1)), true, mTotalPrice1, freeFreightfee);
                }

                // Each getFullReduce group whose threshold is met, meaning the threshold is not
                // above its subtotal, takes its priceValue off the total. Example: threshold
                // "100", amount off "10" and subtotal 120 lower the total by 10.
                for (int i = 0; i < priceAllValue.size(); i++) {
                    if (!UrlUtils.isEmptyString(priceAllValue.get(i))) {
                        if (i < reduceAllPrice.size()) {
                            if (!(Float.valueOf(priceAllValue.get(i)) > reduceAllPrice.get(i))) {
                                mTotalPrice1 = mTotalPrice1 - Float.valueOf(priceValue.get(i));
                            }
                        }
                    }
                }
                // Each getFullDiscount group with a discount value and a met threshold takes
                // subtotal times (10 - value) / 10 off the total. Example: value "8" on a subtotal
                // of 200 removes 200 * 0.2 = 40.
                for (int i = 0; i < priceValueDiscount.size(); i++) {
                    if (!UrlUtils.isEmptyString(priceValueDiscount.get(i))) {
                        if (i < fullDiscountAllPrice.size()) {
                            if (!(Float.valueOf(priceAllValueDiscount.get(i)) > fullDiscountAllPrice.get(i))) {
                                mTotalPrice1 = mTotalPrice1 - fullDiscountAllPrice.get(i) * ((10 - Float.valueOf(priceValueDiscount.get(i))) / 10);
                            }
                        }
                    }
                }





                // Shows the payable total formatted by NumberUtils inside the price string
                // resource.
                tv_shopcart_totalprice.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(mTotalPrice1)));
                // In edit mode the delete label counts payable selections plus presale and
                // disabled ones.
                if (editComplete) {
                    tv_commit_delete.setText("结算（" + mTotalNum + "）");
                } else {
                    tv_commit_delete.setText("删除（" + (mTotalNum + mTotalDeleteNum) + "）");

                }



            }
        });

        // The text and the icon both toggle select-all through the same method.
        tvShopCartSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();

            }
        });

        image_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });
        // typePage 0 marks a refresh, so the callback ends the refreshing indicator started above.
        getCarList(0);


    }


    /**
     * Toggles between settle mode and edit mode. Entering edit mode shows select-all, hides the
     * total and turns the button into delete; leaving it restores the total and the settle label.
     * Both labels use mTotalNum as last computed, and notifyDataSetChanged is called here only
     * when entering edit mode.
     */
    private void deleteEdit() {
        if (editComplete) {
            editComplete = false;
            title_bar_right.setText("完成");
            image_all.setVisibility(View.VISIBLE);
            tvShopCartSelect.setVisibility(View.VISIBLE);
            tv_all_tip.setVisibility(View.GONE);
            tv_shopcart_totalprice.setVisibility(View.GONE);
            tv_commit_delete.setText("删除（" + mTotalNum + "）");
            tv_commit_delete.setBackgroundResource(R.color.quavelor_assist_ee2532);
            mAdapter.setIsEdit(true);
            mAdapter.notifyDataSetChanged();
        } else {
            editComplete = true;
            title_bar_right.setText("编辑");
            image_all.setVisibility(View.GONE);
            tvShopCartSelect.setVisibility(View.GONE);
            tv_all_tip.setVisibility(View.VISIBLE);
            tv_shopcart_totalprice.setVisibility(View.VISIBLE);

            tv_commit_delete.setText("结算（" + mTotalNum + "）");
            tv_commit_delete.setBackgroundResource(R.color.quavelor_major_c59b5a);
            mAdapter.setIsEdit(false);
        }
    }

    /**
     * Loads one cart page when the user is logged in and does nothing otherwise. typePage 0 means
     * refresh and any other value means load-more; it picks which swipe indicator to stop and how
     * page is rolled back on failure. A good response replaces mAllOrderList and every group list
     * wholesale, even for a load-more page.
     */
    private void getCarList(final int typePage) {
        if (UserInfo.isLogin()) {


            try {
                ApiManager.getInstance().postThree("getMyCartOfProductNew", "user", "cart", RequestJaonUtils.getMyCartOfProductNew("" + page, "" + size), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (typePage == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (jsonObject.optInt("status", -1) == 0) {
                            String shopCartJson = jsonObject.optString("data");

                            try {
                                JSONObject jsonObjectData = new JSONObject(shopCartJson);

                                // hasNexPage drives both isHas and whether load-more is enabled; a
                                // response without the key leaves both as they were.
                                if (jsonObjectData.has("hasNexPage")) {
                                    isHas = jsonObjectData.optBoolean("hasNexPage");
                                    if (isHas) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);

                                    }
                                }

                                // Only a non-empty freeFreightfee replaces the stored threshold,
                                // so the last known value survives responses that omit it.
                                if (jsonObjectData.has("freeFreightfee") && !UrlUtils.isEmptyString(jsonObjectData.optString("freeFreightfee"))) {
                                    freeFreightfee = jsonObjectData.optString("freeFreightfee");
                                }

                                if (shopCartJson != null) {
                                    ShoppingCarAllVO shopCartAllBean = new Gson().fromJson(shopCartJson, ShoppingCarAllVO.class);
                                    if (shopCartAllBean != null) {
                                        // Everything derived from the previous response is reset
                                        // before rebuilding. productIdList and skuIdList are kept
                                        // because they carry the selection to restore.
                                        mAllOrderList.clear();
                                        cartId = shopCartAllBean.getCartId();
                                        fullSize.clear();
                                        discountSize.clear();
                                        commonSize = 0;
                                        displaySize = 0;
                                        preSize = 0;
                                        fullDiscountSize.clear();


                                        priceValue.clear();
                                        priceAllValue.clear();
                                        priceHowMuchValue.clear();
                                        priceAllValueGet.clear();
                                        giveGift.clear();
                                        priceAllValueDiscount.clear();
                                        priceValueDiscount.clear();
                                        // Each getFullReduce group records its row count, amount
                                        // off and threshold. priceHowMuchValue starts as the
                                        // threshold because nothing is counted yet.
                                        if (shopCartAllBean.getFullReduce() != null && shopCartAllBean.getFullReduce().getList() != null && shopCartAllBean.getFullReduce().getList().size() > 0) {
                                            for (int j = 0; j < shopCartAllBean.getFullReduce().getList().size(); j++) {
                                                discountSize.add(shopCartAllBean.getFullReduce().getList().get(j).getList().size());
                                                priceValue.add(shopCartAllBean.getFullReduce().getList().get(j).getFullRedureValue());

                                                priceAllValue.add(shopCartAllBean.getFullReduce().getList().get(j).getFullOfferValue());
                                                priceHowMuchValue.add(shopCartAllBean.getFullReduce().getList().get(j).getFullOfferValue());


                                                for (int k = 0; k < shopCartAllBean.getFullReduce().getList().get(j).getList().size(); k++) {
                                                    ShopCartBean.CartlistBean cartlistBean = new ShopCartBean.CartlistBean();
                                                    cartlistBean.setShopId("1");
                                                    cartlistBean.setPrice(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getPrice());
                                                    cartlistBean.setDefaultPic(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getProductPic());
                                                    cartlistBean.setProductName(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getProductName());
                                                    // Promotion rows take their section label from the
                                                    // normal section when one exists.
                                                    if (shopCartAllBean.getNormal() != null) {
                                                        cartlistBean.setShopName(shopCartAllBean.getNormal().getLable());
                                                    }
                                                    cartlistBean.setColor(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getSkuName());
                                                    cartlistBean.setCount(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getBuyNumber());
                                                    cartlistBean.setId(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getItemId());
                                                    cartlistBean.setSkuId(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getSkuId());
                                                    cartlistBean.setCartId(shopCartAllBean.getCartId());
                                                    cartlistBean.setProductId(shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getProductId());
                                                    // A row comes back selected when its sku id and
                                                    // product id both match the same index of the
                                                    // remembered lists, so a reload keeps what the user
                                                    // had ticked.
                                                    for (int l = 0; l < productIdList.size(); l++) {
                                                        if (shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getSkuId().equals(skuIdList.get(l)) &&
                                                                shopCartAllBean.getFullReduce().getList().get(j).getList().get(k).getProductId().equals(productIdList.get(l))) {

                                                            cartlistBean.setShopSelect(true);
                                                            cartlistBean.setSelect(true);
                                                        }
                                                    }
                                                    mAllOrderList.add(cartlistBean);
                                                }

                                            }
                                        }

                                        // getFullPresent groups come next, recording row count,
                                        // threshold and gift text.
                                        if (shopCartAllBean.getFullPresent() != null && shopCartAllBean.getFullPresent().getList() != null) {
                                            for (int j = 0; j < shopCartAllBean.getFullPresent().getList().size(); j++) {
                                                fullSize.add(shopCartAllBean.getFullPresent().getList().get(j).getList().size());
                                                priceAllValueGet.add(shopCartAllBean.getFullPresent().getList().get(j).getFullOfferValue());
                                                priceHowMuchValueGet.add(shopCartAllBean.getFullPresent().getList().get(j).getFullOfferValue());
                                                giveGift.add(shopCartAllBean.getFullPresent().getList().get(j).getFullPresent());

                                                for (int k = 0; k < shopCartAllBean.getFullPresent().getList().get(j).getList().size(); k++) {
                                                    ShopCartBean.CartlistBean cartlistBean = new ShopCartBean.CartlistBean();
                                                    cartlistBean.setShopId("1");
                                                    cartlistBean.setPrice(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getPrice());
                                                    cartlistBean.setDefaultPic(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getProductPic());
                                                    cartlistBean.setProductName(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getProductName());
                                                    if (shopCartAllBean.getNormal() != null) {
                                                        cartlistBean.setShopName(shopCartAllBean.getNormal().getLable());
                                                    }
                                                    cartlistBean.setColor(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getSkuName());
                                                    cartlistBean.setCount(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getBuyNumber());
                                                    cartlistBean.setId(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getItemId());
                                                    cartlistBean.setSkuId(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getSkuId());
                                                    cartlistBean.setCartId(shopCartAllBean.getCartId());
                                                    cartlistBean.setProductId(shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getProductId());


                                                    for (int l = 0; l < productIdList.size(); l++) {
                                                        if (shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getSkuId().equals(skuIdList.get(l)) &&
                                                                shopCartAllBean.getFullPresent().getList().get(j).getList().get(k).getProductId().equals(productIdList.get(l))) {

                                                            cartlistBean.setShopSelect(true);
                                                            cartlistBean.setSelect(true);
                                                        }
                                                    }

                                                    mAllOrderList.add(cartlistBean);
                                                }
                                            }
                                        }

                                        // getFullDiscount groups come next; their
                                        // getFullRedureValue is the discount value the refresh
                                        // callback applies.
                                        if (shopCartAllBean.getFullDiscount() != null && shopCartAllBean.getFullDiscount().getList() != null) {
                                            for (int j = 0; j < shopCartAllBean.getFullDiscount().getList().size(); j++) {
                                                fullDiscountSize.add(shopCartAllBean.getFullDiscount().getList().get(j).getList().size());
                                                priceAllValueDiscount.add(shopCartAllBean.getFullDiscount().getList().get(j).getFullOfferValue());
                                                priceHowMuchValueDiscount.add(shopCartAllBean.getFullDiscount().getList().get(j).getFullOfferValue());
                                                priceValueDiscount.add(shopCartAllBean.getFullDiscount().getList().get(j).getFullRedureValue());

                                                for (int k = 0; k < shopCartAllBean.getFullDiscount().getList().get(j).getList().size(); k++) {
                                                    ShopCartBean.CartlistBean cartlistBean = new ShopCartBean.CartlistBean();
                                                    cartlistBean.setShopId("1");
                                                    cartlistBean.setPrice(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getPrice());
                                                    cartlistBean.setDefaultPic(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getProductPic());
                                                    cartlistBean.setProductName(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getProductName());
                                                    if (shopCartAllBean.getNormal() != null) {
                                                        cartlistBean.setShopName(shopCartAllBean.getNormal().getLable());
                                                    }
                                                    cartlistBean.setColor(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getSkuName());
                                                    cartlistBean.setCount(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getBuyNumber());
                                                    cartlistBean.setId(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getItemId());
                                                    cartlistBean.setSkuId(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getSkuId());
                                                    cartlistBean.setCartId(shopCartAllBean.getCartId());
                                                    cartlistBean.setProductId(shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getProductId());


                                                    for (int l = 0; l < productIdList.size(); l++) {
                                                        if (shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getSkuId().equals(skuIdList.get(l)) &&
                                                                shopCartAllBean.getFullDiscount().getList().get(j).getList().get(k).getProductId().equals(productIdList.get(l))) {

                                                            cartlistBean.setShopSelect(true);
                                                            cartlistBean.setSelect(true);
                                                        }
                                                    }

                                                    mAllOrderList.add(cartlistBean);
                                                }
                                            }
                                        }


                                        // Normal rows follow all groups, so their indexes fall
                                        // beyond every group range and they only reach the plain
                                        // total.
                                        if (shopCartAllBean.getNormal() != null && shopCartAllBean.getNormal().getList() != null) {
                                            for (int j = 0; j < shopCartAllBean.getNormal().getList().size(); j++) {
                                                commonSize = commonSize + 1;
                                                ShopCartBean.CartlistBean cartlistBean = new ShopCartBean.CartlistBean();
                                                cartlistBean.setShopId("1");
                                                cartlistBean.setPrice(shopCartAllBean.getNormal().getList().get(j).getPrice());
                                                cartlistBean.setDefaultPic(shopCartAllBean.getNormal().getList().get(j).getProductPic());
                                                cartlistBean.setProductName(shopCartAllBean.getNormal().getList().get(j).getProductName());
                                                cartlistBean.setShopName(shopCartAllBean.getNormal().getLable());
                                                cartlistBean.setColor(shopCartAllBean.getNormal().getList().get(j).getSkuName());
                                                cartlistBean.setCount(shopCartAllBean.getNormal().getList().get(j).getBuyNumber());
                                                cartlistBean.setId(shopCartAllBean.getNormal().getList().get(j).getItemId());
                                                cartlistBean.setSkuId(shopCartAllBean.getNormal().getList().get(j).getSkuId());
                                                cartlistBean.setCartId(shopCartAllBean.getCartId());
                                                cartlistBean.setProductId(shopCartAllBean.getNormal().getList().get(j).getProductId());

                                                for (int k = 0; k < productIdList.size(); k++) {
                                                    if (shopCartAllBean.getNormal().getList().get(j).getSkuId().equals(skuIdList.get(k)) &&
                                                            shopCartAllBean.getNormal().getList().get(j).getProductId().equals(productIdList.get(k))) {

                                                        cartlistBean.setShopSelect(true);
                                                        cartlistBean.setSelect(true);
                                                    }
                                                }
                                                mAllOrderList.add(cartlistBean);
                                            }
                                        }

                                        // Presale rows get shopId "2" and are never reselected
                                        // from the remembered ids. Their start text is copied only
                                        // when activity info is present.
                                        if (shopCartAllBean.getPreSale() != null && shopCartAllBean.getPreSale().getList() != null) {
                                            for (int j = 0; j < shopCartAllBean.getPreSale().getList().size(); j++) {
                                                preSize = preSize + 1;
                                                ShopCartBean.CartlistBean cartlistBean = new ShopCartBean.CartlistBean();
                                                cartlistBean.setShopId("2");
                                                cartlistBean.setPrice(shopCartAllBean.getPreSale().getList().get(j).getPrice());
                                                cartlistBean.setDefaultPic(shopCartAllBean.getPreSale().getList().get(j).getProductPic());
                                                cartlistBean.setProductName(shopCartAllBean.getPreSale().getList().get(j).getProductName());
                                                cartlistBean.setShopName(shopCartAllBean.getPreSale().getLable());
                                                cartlistBean.setColor(shopCartAllBean.getPreSale().getList().get(j).getSkuName());
                                                cartlistBean.setCount(shopCartAllBean.getPreSale().getList().get(j).getBuyNumber());
                                                cartlistBean.setId(shopCartAllBean.getPreSale().getList().get(j).getItemId());
                                                cartlistBean.setSkuId(shopCartAllBean.getPreSale().getList().get(j).getSkuId());
                                                cartlistBean.setCartId(shopCartAllBean.getCartId());
                                                cartlistBean.setProductId(shopCartAllBean.getPreSale().getList().get(j).getProductId());
                                                if (shopCartAllBean.getPreSale().getList().get(j).getActivityInfo() != null) {
                                                    cartlistBean.setStartTimeText(shopCartAllBean.getPreSale().getList().get(j).getActivityInfo().getStartTimeText());
                                                } else {
                                                    cartlistBean.setStartTimeText(null);
                                                }
                                                mAllOrderList.add(cartlistBean);

                                            }
                                        }

                                        // Disabled rows get shopId "3" and are likewise never
                                        // reselected.
                                        if (shopCartAllBean.getDisabled() != null && shopCartAllBean.getDisabled().getList() != null) {
                                            for (int j = 0; j < shopCartAllBean.getDisabled().getList().size(); j++) {
                                                displaySize = displaySize + 1;
                                                ShopCartBean.CartlistBean cartlistBean = new ShopCartBean.CartlistBean();
                                                cartlistBean.setShopId("3");
                                                cartlistBean.setPrice(shopCartAllBean.getDisabled().getList().get(j).getPrice());
                                                cartlistBean.setDefaultPic(shopCartAllBean.getDisabled().getList().get(j).getProductPic());
                                                cartlistBean.setProductName(shopCartAllBean.getDisabled().getList().get(j).getProductName());
                                                cartlistBean.setShopName(shopCartAllBean.getDisabled().getLable());
                                                cartlistBean.setColor(shopCartAllBean.getDisabled().getList().get(j).getSkuName());
                                                cartlistBean.setCount(shopCartAllBean.getDisabled().getList().get(j).getBuyNumber());
                                                cartlistBean.setId(shopCartAllBean.getDisabled().getList().get(j).getItemId());
                                                cartlistBean.setSkuId(shopCartAllBean.getDisabled().getList().get(j).getSkuId());
                                                cartlistBean.setCartId(shopCartAllBean.getCartId());
                                                cartlistBean.setProductId(shopCartAllBean.getDisabled().getList().get(j).getProductId());

                                                mAllOrderList.add(cartlistBean);
                                            }
                                        }

                                        //获取每个店铺第一个商品
                                        isSelectFirst(mAllOrderList);


                                        // An empty cart hides editing and the bottom bar and
                                        // switches to a two-column recommendation grid.
                                        // editComplete is forced false first so that the
                                        // deleteEdit call flips it back to true, leaving settle
                                        // mode whichever mode was active.
                                        if (mAllOrderList.size() == 0) {
                                            title_bar_right.setVisibility(View.GONE);
                                            tv_shopcart_totalprice.setText(String.format(getString(R.string.price), "0.00"));
                                            if (editComplete) {
                                                tv_commit_delete.setText("结算（0）");
                                            } else {
                                                tv_commit_delete.setText("删除（0）");

                                            }
                                            editComplete = false;

                                            mTotalNum = 0;
                                            deleteEdit();

                                            if (guessAdapter == null) {
                                                guessAdapter = new GuessCartAdapter(ShoppingCartActivity.this);
                                            }

                                            GridLayoutManager layoutManager = new GridLayoutManager(ShoppingCartActivity.this, 2);
                                            recyclerView.setLayoutManager(layoutManager);
                                            recyclerView.setAdapter(guessAdapter);

                                            // With isGussYou at 1, later load-more calls page the
                                            // recommendation list, starting again at page 1.
                                            isGussYou = 1;
                                            guessPage = 1;
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                            guessYouLike(0);
                                            li_bottom.setVisibility(View.GONE);
                                        } else {
                                            // A non-empty cart restores the linear layout and the
                                            // cart adapter, since an earlier empty response may
                                            // have swapped both out.
                                            li_bottom.setVisibility(View.VISIBLE);
                                            title_bar_right.setVisibility(View.VISIBLE);
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShoppingCartActivity.this);
                                            recyclerView.setLayoutManager(linearLayoutManager);
                                            if (mAdapter == null) {
                                                mAdapter = new ShopCartAdapter(ShoppingCartActivity.this, mAllOrderList, 0, 1);
                                            }
                                            recyclerView.setAdapter(mAdapter);

                                            mAdapter.setCouponActive(shopCartAllBean.getCouponActive(), shopCartAllBean.getCartId());
                                            mAdapter.initSize(fullSize, discountSize, commonSize, preSize, displaySize, fullDiscountSize);
                                            // The initial remaining amounts equal the thresholds
                                            // because no subtotals exist yet; the adapter's
                                            // refresh callback replaces them.
                                            mAdapter.initPriceGive(priceValue, priceAllValue, priceAllValue, priceAllValueGet, priceAllValueGet, giveGift, priceValueDiscount, priceAllValueDiscount, priceAllValueDiscount, false);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Failure paths roll page back: to 1 for a refresh, or one
                                        // step down to undo the increment from onLoadMore.
                                        if (typePage == 0) {
                                            page = 1;
                                        } else {
                                            page = page - 1;
                                        }
                                    }
                                } else {
                                    if (typePage == 0) {
                                        page = 1;
                                    } else {
                                        page = page - 1;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (typePage == 0) {
                                page = 1;
                            } else {
                                page = page - 1;
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // A request-building error must still stop the indicator started for this call and
                // roll back page.
                if (typePage == 0) {
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (typePage == 0) {
                    page = 1;
                } else {
                    page = page - 1;
                }
                e.printStackTrace();
            }
        }
    }


    /**
     * Marks a row 1 when it starts a run of equal shopId and 2 otherwise; since sections are
     * contiguous, this flags the first row of each section. Example: shopIds 1, 1, 2, 3, 3 give 1,
     * 2, 1, 1, 2. An empty list is left untouched.
     */
    public static void isSelectFirst(List<ShopCartBean.CartlistBean> mAllOrderList) {
        if (mAllOrderList.size() > 0) {
            mAllOrderList.get(0).setIsFirst(1);
            for (int i = 1; i < mAllOrderList.size(); i++) {
                if (mAllOrderList.get(i).getShopId().equals(mAllOrderList.get(i - 1).getShopId())) {
                    mAllOrderList.get(i).setIsFirst(2);
                } else {
                    mAllOrderList.get(i).setIsFirst(1);
                }
            }
        }

    }

    /**
     * isGussYou set to 1 sends load-more to recommendations; guessPage and guessSize page that
     * list 20 items at a time.
     */
    private int isGussYou = 0;
    private int guessPage = 1;
    private int guessSize = 20;

    /**
     * Loads one recommendation page. guessTypeInt 0 replaces the adapter's list and title; any
     * other value appends and also ends the loading-more indicator. hasNextPage turns load-more on
     * or off, and an empty or missing list leaves the adapter unchanged.
     */
    private void guessYouLike(final int guessTypeInt) {
        try {
            ApiManager.getInstance().postThree("getGuessLikeProductList", "product", "category", RequestJaonUtils.getGuessLikeProductList(guessPage, guessSize), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (guessTypeInt != 0) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    // A null or non-zero-status response changes nothing beyond the indicator
                    // handled above.
                    if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");

                        String title = null;
                        if (jsonObjectData.has("title")) {
                            title = jsonObjectData.optString("title");
                        }


                        if (!jsonObjectData.optBoolean("hasNextPage")) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);

                        }

                        // A TypeToken is needed because Gson cannot recover the generic element
                        // type from a plain class literal.
                        Type type = new com.google.gson.reflect.TypeToken<LinkedList<ShoppingDetailsVO>>() {
                        }.getType();

                        Gson jsonParser = new Gson();
                        List<ShoppingDetailsVO> shoppingDetailsVOS = jsonParser.fromJson(jsonObjectData.optString("list"), type);

                        if (shoppingDetailsVOS != null && shoppingDetailsVOS.size() > 0) {
                            if (guessTypeInt == 0) {
                                guessAdapter.setList(shoppingDetailsVOS, title);
                            } else {
                                guessAdapter.appen(shoppingDetailsVOS);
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
     * Pull-to-refresh always reloads the cart from page 1, even while the recommendation grid is
     * showing.
     */
    @Override
    public void onRefresh() {

        page = 1;
        getCarList(0);

    }

    /**
     * In recommendation mode the next guess page is loaded. Otherwise the next cart page loads
     * only when isHas is set, and the indicator is stopped so it does not keep spinning.
     */
    @Override
    public void onLoadMore() {
        if (isGussYou == 1) {
            guessPage = guessPage + 1;
            guessYouLike(1);
        } else {
            if (isHas) {
                page = page + 1;
                getCarList(1);
            } else {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }

    }

    /**
     * Posts the cartView event each time the screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        PostBuriedDataPoint.postBuriedPoint("cartView",new JSONObject());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends EventBus deliveries to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Flips mSelect, applies it to every row's select and shop-select flags, then redraws. The
     * adapter's refresh callback also overwrites mSelect, so the toggle starts from the state the
     * adapter last reported.
     */
    private void selectAll() {
        mSelect = !mSelect;
        if (mSelect) {//点击全选,全部选中
            image_all.setImageResource(R.mipmap.shopcart_selected);
            for (int i = 0; i < mAllOrderList.size(); i++) {
                mAllOrderList.get(i).setSelect(true);
                mAllOrderList.get(i).setShopSelect(true);
            }
        } else {//全部取消选中
            image_all.setImageResource(R.mipmap.shopcart_unselected);
            for (int i = 0; i < mAllOrderList.size(); i++) {
                mAllOrderList.get(i).setSelect(false);
                mAllOrderList.get(i).setShopSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCarPrice(ShoppingCarAllPriceVO shoppingCarAllPriceVO) {
    }

    /**
     * Type 3 just reloads the cart; deleteCart posts this type. Type 28 first stores the given id
     * and number in productIdList and skuIdList, so the matching row comes back selected, and then
     * reloads. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateTypeVO updateTypeVO) {
        if (updateTypeVO.getType() == 3) {
            getCarList(0);
        } else if (updateTypeVO.getType() == 28) {
            productIdList.add(updateTypeVO.getId());
            skuIdList.add(updateTypeVO.getNumber());
            isFeeUpdate = true;
            getCarList(0);
        }
    }

}
