/*
 * Shows the signed-in user's shopping cart as one flat list, recomputes the payable total whenever
 * row selection changes, and runs checkout or deletion for the selected rows. getCarList flattens
 * the server's full-reduce, full-present, full-discount, normal, pre-sale and disabled groups into
 * mAllOrderList in that fixed order. It also records each promotion group's item count and
 * thresholds in parallel lists. The adapter's refresh listener turns those counts into cumulative
 * index boundaries to total the selected rows per group and deduct satisfied promotions.
 * creatOrder and deleteCart share the isCreateOrder flag, so neither starts while the other's
 * request is pending. EventBus events trigger reloads and login switches, and an empty cart swaps
 * the list for a paged recommendation grid.
 */
package com.quavelor.vip.ui.main.cart;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.shopping.ShoppingOrderDetailsActivity;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.shopping.ShoppingView;
import com.kymjs.themvp.base.BaseLazyFragment;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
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
 * Cart 购物车fragment
 */
public class CartFragment extends BaseLazyFragment<ShoppingView> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    //装有所有商品的集合
    private List<ShopCartBean.CartlistBean> mAllOrderList = new ArrayList<>();
    /**
     * Renders mAllOrderList. Its refresh listener, set in onLazyLoad, is the one place where
     * totals, the checkout and delete lists and the button label are rebuilt.
     */
    private ShopCartAdapter mAdapter;
    /**
     * Recommendation adapter, created the first time a cart response comes back empty and reused
     * after that.
     */
    private GuessCartAdapter guessAdapter;
    //需要结算的商品集合
    private ArrayList<ShopCartBean.CartlistBean> mGoPayList = new ArrayList<>();
    //需要删除的商品集合
    private ArrayList<ShopCartBean.CartlistBean> mGoDeleteList = new ArrayList<>();

    /**
     * Current cart page. onLoadMore increments it, and every failure path either resets it to 1
     * (refresh) or steps it back by one (load-more), so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Page size sent with every cart request.
     */
    private int size = 300;
    /**
     * Last hasNexPage value from the server. The scroll listener and onLoadMore both require it
     * before loading another cart page.
     */
    private boolean isHas = false;
    private boolean isFisrt = true;
    /**
     * True in normal checkout mode and false in edit (delete) mode. deleteEdit flips it, and the
     * commit button and its label both branch on it.
     */
    private boolean editComplete = true;
    /**
     * Number of selected rows with shopId "1" found by the last recompute. Only these rows can be
     * checked out.
     */
    private int mTotalNum = 0;
    /**
     * Number of selected pre-sale ("2") or disabled ("3") rows. These can be deleted but never go
     * into an order.
     */
    private int mTotalDeleteNum = 0;
    /**
     * Cart id from the last successful cart response, forwarded to the order details screen.
     */
    private String cartId = null;
    /**
     * Payable total: the selected rows' sum minus every satisfied full-reduce amount and
     * full-discount saving.
     */
    private float mTotalPrice1;
    /**
     * freeFreightfee parsed to a float for comparison with the total.
     */
    private float mFee;
    /**
     * Free-shipping threshold as a string, replaced only by a non-empty server value. With the
     * default "0", any non-negative total counts as reaching it.
     */
    private String freeFreightfee = "0";
    /**
     * Parallel with skuIdList: index k pairs a product id with a sku id, and getCarList marks a
     * row selected only when both match at the same k. The refresh listener rebuilds both lists
     * from the selected rows, and a type 28 event appends one pair.
     */
    private List<String> productIdList = new ArrayList<>();
    private List<String> skuIdList = new ArrayList<>();
    /**
     * Select-all state. selectAll flips it, and the refresh listener overwrites it with the value
     * the adapter reports.
     */
    private boolean mSelect;
    private int mCount;
    private int mPosition;
    /**
     * Counts of disabled, pre-sale and normal rows, passed to the adapter's initSize. They are
     * zeroed before each rebuild.
     */
    private int displaySize = 0;
    private int preSize = 0;
    private int commonSize = 0;
    /**
     * Per-group item counts for full-present, full-reduce and full-discount groups. The refresh
     * listener sums them in the order reduce, present, discount, which must match the order rows
     * are added to mAllOrderList.
     */
    private List<Integer> fullSize = new ArrayList<>();
    private List<Integer> discountSize = new ArrayList<>();
    private List<Integer> fullDiscountSize = new ArrayList<>();
    /**
     * For each full-reduce group: priceValue holds the amount taken off, priceAllValue the spend
     * threshold, and priceHowMuchValue how much more the selected rows need to reach it.
     */
    private List<String> priceValue = new ArrayList<>();
    private List<String> priceAllValue = new ArrayList<>();
    private List<String> priceHowMuchValue = new ArrayList<>();
    /**
     * Threshold and remaining shortfall for each full-present group, index-aligned with giveGift,
     * which holds that group's gift value.
     */
    private List<String> priceAllValueGet = new ArrayList<>();
    private List<String> priceHowMuchValueGet = new ArrayList<>();
    private List<String> giveGift = new ArrayList<>();
    /**
     * For each full-discount group: the rate, the threshold and the shortfall. The rate is applied
     * as a saving of subtotal × (10 − rate) / 10.
     */
    private List<String> priceValueDiscount = new ArrayList<>();
    private List<String> priceAllValueDiscount = new ArrayList<>();
    private List<String> priceHowMuchValueDiscount = new ArrayList<>();
    /**
     * Selected-row subtotals per group, one entry per reduce, present and discount group
     * respectively. They are rebuilt on every recompute.
     */
    private List<Float> reduceAllPrice = new ArrayList<>();
    private List<Float> fullAllPrice = new ArrayList<>();
    private List<Float> fullDiscountAllPrice = new ArrayList<>();
    private boolean isFeeUpdate = false;
    /**
     * 购物车控件
     */
    private TextView tv_shopcart_totalprice;//总价

    /**
     * Hosts the pull-to-refresh and load-more gestures that call onRefresh and onLoadMore.
     */
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Shows either the cart list with mAdapter or, when the cart is empty, the recommendation grid
     * with guessAdapter.
     */
    private RecyclerView recyclerView;
    private ImageView image_all;//全选控件
    private TextView tv_all_tip;
    private TextView title_bar_title, title_bar_right;
    private TextView tvShopCartSelect;
    /**
     * Request guard shared by checkout and delete. It is false while an order or delete request is
     * pending, and both methods do nothing until it is true again.
     */
    private boolean isCreateOrder = true;
    /**
     * Recommendation paging: guessPage is the next page and guessSize the page size. When
     * isGussYou is 1, the grid is showing and load-more pages it instead of the cart.
     */
    private int guessPage = 1;
    private int guessSize = 20;
    private int isGussYou = 0;
    private LinearLayout go_login_li, li_bottom;
    private TextView tv_commit_delete;

    /**
     * Besides the base listeners, routes the login prompt's button to onClick, which opens the
     * login screen.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.go_login_tv);
    }

    //初始化请求数据
    @Override
    public void onLazyLoad() {
        // Uses the status bar height, falling back to a 20dp dimension when it is reported as 0.
        statusHeight = getStateBar() == 0 ? getResources().getDimensionPixelOffset(R.dimen.common_dp20) : getStateBar();
        frame = viewDelegate.get(R.id.frame);
        if (frame != null) {
            // From KITKAT on, the header grows by the status bar height and gets that much top
            // padding, so its content sits below the status bar. Older versions keep only the base
            // height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewGroup.LayoutParams params = frame.getLayoutParams();
                //获取当前控件的布局对象
                params.height = getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower) + statusHeight;//设置当前控件布局的高度
                frame.setPadding(0, statusHeight, 0, 0);//顶部留出状态栏的空间
            } else {
                ViewGroup.LayoutParams params = frame.getLayoutParams();//获取当前控件的布局对象
                params.height = getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower);//设置当前控件布局的高度
            }
        }

        isFisrt = false;
        // Registration here pairs with the unregister in onDestroy. Cart events posted before the
        // lazy load are not received.
        EventBus.getDefault().register(this);
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
        title_bar_right = (TextView) viewDelegate.get(R.id.title_bar_right);
        tvShopCartSelect = (TextView) viewDelegate.get(R.id.tv_shopcart_addselect);
        tv_commit_delete = (TextView) viewDelegate.get(R.id.tv_commit_delete);
        go_login_li = (LinearLayout) viewDelegate.get(R.id.go_login_li);
        li_bottom = (LinearLayout) viewDelegate.get(R.id.li_bottom);
        viewDelegate.setOnClickListener(this, R.id.tv_commit_delete);
        image_all = (ImageView) viewDelegate.get(R.id.image_all);
        tv_all_tip = (TextView) viewDelegate.get(R.id.tv_all_tip);
        tv_shopcart_totalprice = (TextView) viewDelegate.get(R.id.tv_shopcart_totalprice);
        tvShopCartSelect.setOnClickListener(this);
        title_bar_title.setText("购物车");
        title_bar_right.setText("编辑");
        title_bar_right.setVisibility(View.VISIBLE);
        title_bar_right.setOnClickListener(this);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built on mAllOrderList itself. Clearing and refilling that list in
        // getCarList, or removing rows in deleteCart, is what it shows after notifyDataSetChanged.
        mAdapter = new ShopCartAdapter(getActivity(), mAllOrderList, 0, 0);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // When scrolling settles, the list can't scroll further down, and the server reported
        // another page, this starts the load-more indicator, which reaches onLoadMore.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        if (RecyclerScrollUtils.isNearBottom(recyclerView)) {
                            if (isHas) {
                                swipeToLoadLayout.setLoadingMore(true);
                            }
                        }
                    }
                }
            }
        });
        // Load-more stays off until a response sets it from hasNexPage. The refresh indicator
        // shows while the first getCarList(0) below runs.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshing(true);
        // Row deletion from the adapter only redraws. Server-side deletion goes through
        // deleteCart.
        mAdapter.setOnDeleteClickListener(new ShopCartAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position, String tag) {
                mAdapter.notifyDataSetChanged();
            }
        });
        // Keeps the last quantity and row position reported by the adapter's edit control.
        mAdapter.setOnEditClickListener(new ShopCartAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, String tag, int count) {
                mCount = count;
                mPosition = position;
            }
        });
        //选中状态变化时重新计算合计
        mAdapter.setResfreshListener(new ShopCartAdapter.OnResfreshListener() {
            // Runs whenever the adapter reports a selection change, and rebuilds every derived
            // value from the current isSelect flags. It works out group boundaries, then per-group
            // subtotals and the grand total, then shortfalls, free-shipping state, promotion
            // deductions and finally the label. A price or count that isn't numeric throws
            // NumberFormatException from the parsing below.
            @Override
            public void onResfresh(boolean isSelect) {
                mSelect = isSelect;
                if (isSelect) {
                    image_all.setImageResource(R.mipmap.shopcart_selected);
                } else {
                    image_all.setImageResource(R.mipmap.shopcart_unselected);
                }
                // Start from zero, so the checkout list, delete list and id lists hold only rows
                // selected right now.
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
                productIdList.clear();
                skuIdList.clear();
                //计算各活动分组在列表中的结束位置
                int allFullDiscountPrice = 0;
                // Running sums turn group sizes into exclusive end indexes. For example,
                // discountSize [2,3], fullSize [1] and fullDiscountSize [2] give allPrice1 [2,5],
                // allPrice2 [6] and allPrice3 [8]. Reduce groups then cover rows 0–1 and 2–4, the
                // present group row 5, and the discount group rows 6–7.
                int discountSize1 = 0;
                int[] allPrice1 = new int[discountSize.size()];
                int[] allPrice2 = new int[fullSize.size()];
                int[] allPrice3 = new int[fullDiscountSize.size()];
                float[] goodsPrice = new float[discountSize.size()];
                float[] goodsPrice1 = new float[fullSize.size()];
                float[] goodsPrice2 = new float[fullDiscountSize.size()];
                for (int i = 0; i < discountSize.size(); i++) {
                    discountSize1 = discountSize1 + discountSize.get(i);
                    allPrice1[i] = discountSize1;
                }
                // End of the last reduce group, which is where the first present group starts.
                allFullDiscountPrice = discountSize1;
                int allPrice11 = allFullDiscountPrice;
                // Present boundaries continue from the reduce total, so they index the same flat
                // list.
                for (int i = 0; i < fullSize.size(); i++) {
                    allPrice11 = allPrice11 + fullSize.get(i);
                    allPrice2[i] = allPrice11;
                }
                // allPrice11 is now the end of the last present group and the start of the first
                // discount group.
                int allPrice22 = allPrice11;
                for (int i = 0; i < fullDiscountSize.size(); i++) {
                    allPrice22 = allPrice22 + fullDiscountSize.get(i);
                    allPrice3[i] = allPrice22;
                }
                //计算选中商品的分组金额与总价
                float totalPrice = 0;
                // Selected rows with shopId "1" are totalled and queued for checkout. Selected
                // pre-sale or disabled rows only go to the delete list. Normal rows lie past the
                // last boundary, so they add to the grand total but to no group subtotal.
                for (int i = 0; i < mAllOrderList.size(); i++) {
                    if ((mAllOrderList.get(i).getIsSelect()) && (mAllOrderList.get(i).getShopId().equals("1"))) {
                        //满减
                        for (int j = 0; j < allPrice1.length; j++) {
                            // Group j of the reduce groups covers indexes from allPrice1[j-1] up
                            // to allPrice1[j], and group 0 starts at row 0.
                            if (j > 0) {
                                if ((allPrice1[j - 1] <= i) && (i < allPrice1[j])) {
                                    // Line amount is price × count. For example, price "12.5" and
                                    // count "2" add 25.0 to this group.
                                    goodsPrice[j] = (float) (goodsPrice[j] + (Double.parseDouble(mAllOrderList.get(i).getPrice()) * (Integer.valueOf(mAllOrderList.get(i).getCount()))));
                                }
                            } else {
                                if (i < allPrice1[j]) {
                                    goodsPrice[j] = (float) (goodsPrice[j] + (Double.parseDouble(mAllOrderList.get(i).getPrice()) * (Integer.valueOf(mAllOrderList.get(i).getCount()))));
                                }
                            }
                        }
                        //满赠送
                        for (int j = 0; j < allPrice2.length; j++) {
                            // Present group 0 starts where the reduce groups end, not at row 0.
                            if (j > 0) {
                                if ((allPrice2[j - 1] <= i) && (i < allPrice2[j])) {
                                    goodsPrice1[j] = (float) (goodsPrice1[j] + (Double.parseDouble(mAllOrderList.get(i).getPrice()) * (Integer.valueOf(mAllOrderList.get(i).getCount()))));
                                }
                            } else {
                                // With no reduce groups, allFullDiscountPrice is 0 and this range
                                // starts at the top of the list.
                                if ((allFullDiscountPrice <= i) && (i < allPrice2[j])) {
                                    goodsPrice1[j] = (float) (goodsPrice1[j] + (Double.parseDouble(mAllOrderList.get(i).getPrice()) * (Integer.valueOf(mAllOrderList.get(i).getCount()))));
                                }
                            }
                        }
                        //满折
                        for (int j = 0; j < allPrice3.length; j++) {
                            // Discount group 0 starts after every reduce and present row.
                            if (j > 0) {
                                if ((allPrice3[j - 1] <= i) && (i < allPrice3[j])) {
                                    goodsPrice2[j] = (float) (goodsPrice2[j] + (Double.parseDouble(mAllOrderList.get(i).getPrice()) * (Integer.valueOf(mAllOrderList.get(i).getCount()))));
                                }
                            } else {
                                // allPrice11 is the first discount row index, the end of the
                                // present groups.
                                if ((allPrice11 <= i) && (i < allPrice3[j])) {
                                    goodsPrice2[j] = (float) (goodsPrice2[j] + (Double.parseDouble(mAllOrderList.get(i).getPrice()) * (Integer.valueOf(mAllOrderList.get(i).getCount()))));
                                }
                            }
                        }
                        // The grand total counts every selected shopId "1" row, whether or not it
                        // belongs to a promotion group.
                        totalPrice = (float) (totalPrice + (Double.parseDouble(mAllOrderList.get(i).getPrice()) * (Integer.valueOf(mAllOrderList.get(i).getCount()))));
                        mTotalNum++;
                        mGoPayList.add(mAllOrderList.get(i));
                        productIdList.add(mAllOrderList.get(i).getProductId());
                        skuIdList.add(mAllOrderList.get(i).getSkuId());
                    } else if ((mAllOrderList.get(i).getIsSelect()) && (mAllOrderList.get(i).getShopId().equals("2")) || ((mAllOrderList.get(i).getIsSelect()) && (mAllOrderList.get(i).getShopId().equals("3")))) {
                        mTotalDeleteNum++;
                        mGoDeleteList.add(mAllOrderList.get(i));
                    }
                }
                //满减
                for (int i = 0; i < goodsPrice.length; i++) {
                    // Copy the array subtotals into lists so their indexes match the threshold
                    // lists filled in getCarList.
                    reduceAllPrice.add(goodsPrice[i]);
                }
                //满赠送
                for (int i = 0; i < goodsPrice1.length; i++) {
                    fullAllPrice.add(goodsPrice1[i]);
                }
                //满折
                for (int i = 0; i < goodsPrice2.length; i++) {
                    fullDiscountAllPrice.add(goodsPrice2[i]);
                }
                // Shortfall per reduce group is null for an empty threshold, threshold − subtotal
                // while still below it, and "0" once reached. For example, threshold "100" with
                // subtotal 60 gives "40.0", and subtotal 120 gives "0".
                for (int i = 0; i < priceAllValue.size(); i++) {
                    if (i < reduceAllPrice.size()) {
                        priceHowMuchValue.add(UrlUtils.isEmptyString(priceAllValue.get(i)) ? null : Float.valueOf(priceAllValue.get(i)) > reduceAllPrice.get(i) ? (Double.valueOf(priceAllValue.get(i)) - reduceAllPrice.get(i)) + "" : "0");//满减满足情况判断
                    } else {
                        priceHowMuchValue.add(priceAllValue.get(i));
                    }
                }
                // Same shortfall rule for full-present thresholds.
                for (int i = 0; i < priceAllValueGet.size(); i++) {
                    if (i < fullAllPrice.size()) {
                        priceHowMuchValueGet.add(UrlUtils.isEmptyString(priceAllValueGet.get(i)) ? null : Float.valueOf(priceAllValueGet.get(i)) > fullAllPrice.get(i) ? (Double.valueOf(priceAllValueGet.get(i)) - fullAllPrice.get(i)) + "" : "0");//满赠满足情况判断
                    } else {
                        priceHowMuchValueGet.add(priceAllValueGet.get(i));
                    }
                }
                // Same shortfall rule for full-discount thresholds.
                for (int i = 0; i < priceAllValueDiscount.size(); i++) {
                    if (i < fullDiscountAllPrice.size()) {
                        priceHowMuchValueDiscount.add(UrlUtils.isEmptyString(priceAllValueDiscount.get(i)) ? null : Float.valueOf(priceAllValueDiscount.get(i)) > fullDiscountAllPrice.get(i) ? (Double.valueOf(priceAllValueDiscount.get(i)) - fullDiscountAllPrice.get(i)) + "" : "0");//满折满足情况判断
                    } else {
                        priceHowMuchValueDiscount.add(priceAllValueDiscount.get(i));
                    }
                }
                //最后，将满多少减多少的值反传给adapter
                mAdapter.initPriceGive(priceValue, priceAllValue, priceHowMuchValue, priceAllValueGet, priceHowMuchValueGet, giveGift, priceValueDiscount, priceAllValueDiscount, priceHowMuchValueDiscount, false);
                //刷新合计
                mTotalPrice1 = totalPrice;
                // The free-shipping check uses the total before promotion deductions, because
                // those are subtracted only below. A non-numeric fee string throws here.
                mFee = Float.valueOf(freeFreightfee);
                // Reaching the fee, or selecting nothing, passes the fee itself with false.
                // Otherwise the adapter gets the shortfall and true. For example, fee 99 with a
                // total of 80 passes "19.0" and true.
                if ((mTotalPrice1 - mFee) >= 0) {
                    //显示包邮
                    mAdapter.setFreeFreightfee(freeFreightfee, false, mTotalPrice1, freeFreightfee);
                } else {
                    //还差多少钱起送
                    if (mTotalNum == 0) {
                        mAdapter.setFreeFreightfee(freeFreightfee, false, mTotalPrice1, freeFreightfee);
                    } else {
                        mAdapter.setFreeFreightfee((mFee - mTotalPrice1) + "", true, mTotalPrice1, freeFreightfee);
                    }
                }
                // Each reduce group whose threshold is not above its subtotal takes its amount off
                // the total. For example, threshold 100, amount 10 and subtotal 120 lower the
                // total by 10.
                for (int i = 0; i < priceAllValue.size(); i++) {
                    if (!UrlUtils.isEmptyString(priceAllValue.get(i))) {
                        if (i < reduceAllPrice.size()) {
                            if (!(Float.valueOf(priceAllValue.get(i)) > reduceAllPrice.get(i))) {
                                mTotalPrice1 = mTotalPrice1 - Float.valueOf(priceValue.get(i));
                            }
                        }
                    }
                }
                // Each satisfied discount group takes subtotal × (10 − rate) / 10 off the total.
                // For example, rate "8" on a subtotal of 200 removes 40.
                for (int i = 0; i < priceValueDiscount.size(); i++) {
                    if (!UrlUtils.isEmptyString(priceValueDiscount.get(i))) {
                        if (i < fullDiscountAllPrice.size()) {
                            if (!(Float.valueOf(priceAllValueDiscount.get(i)) > fullDiscountAllPrice.get(i))) {
                                mTotalPrice1 = mTotalPrice1 - fullDiscountAllPrice.get(i) * ((10 - Float.valueOf(priceValueDiscount.get(i))) / 10);
                            }
                        }
                    }
                }
                tv_shopcart_totalprice.setText(String.format(getString(R.string.price), NumberUtils.formatNumber(mTotalPrice1)));
                // Checkout counts only orderable rows, while delete also counts selected pre-sale
                // and disabled rows.
                if (editComplete) {
                    tv_commit_delete.setText("结算（" + mTotalNum + "）");
                } else {
                    tv_commit_delete.setText("删除（" + (mTotalNum + mTotalDeleteNum) + "）");
                }

            }
        });

        // The select-all label and the select-all icon both toggle selection the same way.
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

        // First load asks for page 1 as a refresh, so its response stops the refresh indicator
        // started above.
        getCarList(0);

    }

    @Override
    protected Class<ShoppingView> getDelegateClass() {
        return ShoppingView.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCarPrice(ShoppingCarAllPriceVO allPriceVO) {
    }

    /**
     * Type 3 reloads the cart, and deleteCart posts that type after a successful deletion. Type 28
     * first adds the product and sku ids to the selection lists, so that item comes back selected
     * after the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateTypeVO typeVO) {
        if (typeVO.getType() == 3) {
            getCarList(0);
        }
        if (typeVO.getType() == 28) {
            productIdList.add(typeVO.getId());
            skuIdList.add(typeVO.getNumber());
            isFeeUpdate = true;
            getCarList(0);
        }

    }

    // 110: 显示购物车并刷新，112: 显示去登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLogin(Integer is) {
        // 110 restores the cart views and reloads; 112 hides them and shows the login prompt. Any
        // other value changes nothing.
        if (is == 110) {
            li_bottom.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            title_bar_right.setVisibility(View.VISIBLE);
            go_login_li.setVisibility(View.GONE);
            getCarList(0);
        } else if (is == 112) {
            li_bottom.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.GONE);
            title_bar_right.setVisibility(View.GONE);
            go_login_li.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages the recommendation grid while it is showing. Otherwise it asks for the next cart page
     * only if the server reported one, and simply stops the spinner when there is none.
     */
    @Override
    public void onLoadMore() {
        if (isGussYou == 1) {
            guessPage++;
            guessYouLike(1);
        } else {
            if (isHas) {
                page++;
                getCarList(1);
            } else {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Pull-to-refresh always restarts from cart page 1.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getCarList(0);
    }

    /**
     * Pairs with the EventBus registration in onLazyLoad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The commit button checks out in normal mode and deletes in edit mode.
        switch (v.getId()) {
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.title_bar_right:
                deleteEdit();
                break;
            case R.id.tv_commit_delete:
                if (editComplete) {
                    creatOrder();
                } else {
                    deleteCart();
                }
                break;
            case R.id.go_login_tv:
                Intent loginIntent= new Intent(getActivity(), LoginBase.class);
                startActivity(loginIntent);
                break;
        }
    }

    //全选与全不选的方法
    private void selectAll() {
        // Flips the select-all state and applies it to both selection flags of every row. The
        // total and label are recomputed only in the refresh listener set in onLazyLoad, not here.
        mSelect = !mSelect;
        //判断当前的全选按钮是否是打开状态，如果是全选状态，那么点击时候，变为全不选状态
        if (mSelect) {
            image_all.setImageResource(R.mipmap.shopcart_selected);
            for (int i = 0; i < mAllOrderList.size(); i++) {
                mAllOrderList.get(i).setSelect(true);
                mAllOrderList.get(i).setShopSelect(true);
            }
        } else {
            image_all.setImageResource(R.mipmap.shopcart_unselected);
            for (int i = 0; i < mAllOrderList.size(); i++) {
                mAllOrderList.get(i).setSelect(false);
                mAllOrderList.get(i).setShopSelect(false);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除 或 编辑 状态
     */
    private void deleteEdit() {
        // Entering edit mode shows the select-all controls, hides the total and turns the commit
        // button into a delete button. Leaving it reverses each change and takes the adapter out
        // of edit mode.
        if (editComplete) {
            editComplete = false;
            title_bar_right.setText("完成");
            image_all.setVisibility(View.VISIBLE);
            tvShopCartSelect.setVisibility(View.VISIBLE);
            tv_all_tip.setVisibility(View.GONE);
            tv_shopcart_totalprice.setVisibility(View.GONE);//编辑状态下，隐藏总价;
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
     * 生成订单
     */
    private void creatOrder() {
        // Does nothing while another order or delete request is pending. With no orderable row
        // selected, it only shows a toast.
        if (isCreateOrder) {
            if (mGoPayList.size() == 0) {
                Toast.makeText(getContext(), "您没有选中商品", Toast.LENGTH_SHORT).show();
                return;
            }
            // The checkout analytics event is sent before the order request, so it is recorded
            // even if the request fails.
            PostBuriedDataPoint.postBuriedPoint("cartCheckout", new JSONObject());
            // Block further checkout and delete taps until onResult, or the catch below, clears
            // the guard.
            isCreateOrder = false;

            // mPays holds only cart and item ids for the request. listOrder holds the display
            // details forwarded to the order screen, one entry per selected row in the same order.
            List<ShoppingCarCreateVO> mPays = new ArrayList<>();
            //请求参数生成
            final List<ShoppingOrderVO> listOrder = new ArrayList<>();
            for (int i = 0; i < mGoPayList.size(); i++) {
                ShoppingCarCreateVO vo = new ShoppingCarCreateVO();
                vo.setCartId(mGoPayList.get(i).getCartId());
                vo.setItemId(mGoPayList.get(i).getId());
                mPays.add(vo);
                ShoppingOrderVO vo1 = new ShoppingOrderVO();
                vo1.setProductId(mGoPayList.get(i).getProductId());
                vo1.setNumber(mGoPayList.get(i).getCount());
                vo1.setSpecInfo(mGoPayList.get(i).getColor());
                // Stored picture paths are relative, so a fixed host prefix makes them full URLs.
                vo1.setPicUrl("http://img.example" + mGoPayList.get(i).getDefaultPic());
                vo1.setPrice(mGoPayList.get(i).getPrice());
                vo1.setName(mGoPayList.get(i).getProductName());
                listOrder.add(vo1);
            }
            try {
                ApiManager.getInstance().postThree("createOrder", "user", "order", RequestJaonUtils.createOrder(mPays, 2), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject json) {
                        // Re-enable taps as soon as any response arrives, even a failed one.
                        isCreateOrder = true;
                        // Opens the order screen only for status 0 with an orderId in data. The
                        // whole data object also becomes the CreateOrderParamsVO that is passed
                        // along.
                        if (json != null && json.optInt("status", -1) == 0 && json.optJSONObject("data") != null && json.optJSONObject("data").has("orderId")) {
                            CreateOrderParamsVO vo2 = new Gson().fromJson(json.optString("data"), CreateOrderParamsVO.class);
                            if (vo2 != null) {
                                String orderId = json.optJSONObject("data").optString("orderId");
                                Intent intent = new Intent(getActivity(), ShoppingOrderDetailsActivity.class);
                                intent.putExtra("orderId", orderId);
                                // ArrayList implements Serializable, so the list can travel as a
                                // single extra.
                                intent.putExtra("listOrder", (Serializable) listOrder);
                                intent.putExtra("orderParams", vo2);
                                intent.putExtra("cartId", cartId);
                                startActivity(intent);
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // Building the request JSON failed, so no callback will run. Release the guard
                // here instead.
                isCreateOrder = true;
                e.printStackTrace();
            }

        }

    }

    private void deleteCart() {
        // Needs at least one selected row of any kind, then asks for confirmation. The guard is
        // taken only after the user confirms.
        if (isCreateOrder) {
            if (mGoPayList.size() == 0 && mGoDeleteList.size() == 0) {
                Toast.makeText(getContext(), "请选择您要删除的商品", Toast.LENGTH_SHORT).show();
                return;
            }
            DialogHelper.showPopupDialog(getActivity(), "确定将这个宝贝删除？", "取消", "确定", "温馨提示", new DialogHelper.ConfirmCallback() {
                @Override
                public void onClick() {
                    isCreateOrder = false;
                    // Orderable and non-orderable selected rows are sent together in one delete
                    // request.
                    final List<ShoppingCarDeleteVO> mPays = new ArrayList<>();
                    for (int i = 0; i < mGoPayList.size(); i++) {
                        ShoppingCarDeleteVO vo = new ShoppingCarDeleteVO();
                        vo.setItemId(mGoPayList.get(i).getId() + "");
                        vo.setProductId(mGoPayList.get(i).getProductId());
                        mPays.add(vo);
                    }
                    for (int i = 0; i < mGoDeleteList.size(); i++) {
                        ShoppingCarDeleteVO vo = new ShoppingCarDeleteVO();
                        vo.setItemId(mGoDeleteList.get(i).getId() + "");
                        vo.setProductId(mGoDeleteList.get(i).getProductId());
                        mPays.add(vo);
                    }
                    try {
                        ApiManager.getInstance().postThree("deleteCartOfProduct", "user", "cart", RequestJaonUtils.deleteCartOfProduct(mPays), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject json) {
                                // Release the guard as soon as a delete response arrives.
                                isCreateOrder = true;
                                if (json != null && json.optInt("status", -1) == 0) {
                                    // On success, removes every row whose skuId equals that of any
                                    // deleted row. The break stops the inner loop after the first
                                    // match.
                                    for (int j = 0; j < mAllOrderList.size(); j++) {
                                        for (int i = 0; i < mGoPayList.size(); i++) {
                                            if (mGoPayList.get(i).getSkuId().equals(mAllOrderList.get(j).getSkuId())) {
                                                mAllOrderList.remove(j);
                                                //下一个条目已移到当前位置
                                                j--;
                                                break;
                                            }
                                        }
                                    }
                                    // Same removal pass for selected pre-sale and disabled rows.
                                    for (int j = 0; j < mAllOrderList.size(); j++) {
                                        for (int i = 0; i < mGoDeleteList.size(); i++) {
                                            if (mGoDeleteList.get(i).getSkuId().equals(mAllOrderList.get(j).getSkuId())) {
                                                mAllOrderList.remove(j);
                                                j--;
                                                break;
                                            }
                                        }
                                    }
                                    // Group-head marks must be recomputed because removals can
                                    // bring rows of a new group to the front of a run.
                                    isSelectFirst(mAllOrderList);
                                    mAdapter.notifyDataSetChanged();
                                    UpdateTypeVO typeVO = new UpdateTypeVO();
                                    typeVO.setType(3);
                                    // This fragment's own updateCart also receives this event and
                                    // reloads the cart from the server.
                                    EventBus.getDefault().post(typeVO);
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // Request JSON could not be built, so no callback will release the guard.
                        isCreateOrder = true;
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //请求数据方法
    private void getCarList(final int typePage) {
        // typePage: 0 刷新，1 加载更多
        if (UserInfo.isLogin()) {
            // Asks for one cart page while logged in. On success it rebuilds mAllOrderList and
            // every per-group list from scratch, then shows either the cart or, when it is empty,
            // the recommendation grid.
            try {
                ApiManager.getInstance().postThree("getMyCartOfProductNew", "user", "cart", RequestJaonUtils.getMyCartOfProductNew(page + "", size + ""), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject json) {
                        // Stop whichever indicator this request started before looking at the
                        // result, so it stops on failures too.
                        if (typePage == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (json != null && json.optInt("status", -1) == 0) {
                            String data = json.optString("data");
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // isHas and load-more change only when the key is present.
                                // Otherwise the previous values stay.
                                if (jsonObject.has("hasNexPage")) {
                                    isHas = jsonObject.optBoolean("hasNexPage");
                                    if (isHas) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                }
                                // A missing or empty fee keeps the previous threshold.
                                if (jsonObject.has("freeFreightfee")) {
                                    if (!UrlUtils.isEmptyString(jsonObject.optString("freeFreightfee"))) {
                                        freeFreightfee = jsonObject.optString("freeFreightfee");
                                    }
                                }
                                if (data != null) {
                                    Gson parser = new Gson();
                                    ShoppingCarAllVO vo = parser.fromJson(data, ShoppingCarAllVO.class);
                                    if (vo != null) {
                                        // Reset the rows and the group metadata before rebuilding,
                                        // so sizes and thresholds match the new list index for
                                        // index.
                                        mAllOrderList.clear();
                                        cartId = vo.getCartId();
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
                                        // Reduce groups go first. For each one, this records its
                                        // size, amount and threshold, with the threshold doubling
                                        // as the initial shortfall, then adds its items as shopId
                                        // "1" rows. This order must match the boundary math in the
                                        // refresh listener.
                                        if (vo.getFullReduce() != null) {
                                            if (vo.getFullReduce().getList() != null) {
                                                if (vo.getFullReduce().getList().size() > 0) {
                                                    for (int i = 0; i < vo.getFullReduce().getList().size(); i++) {
                                                        discountSize.add(vo.getFullReduce().getList().get(i).getList().size());
                                                        priceValue.add(vo.getFullReduce().getList().get(i).getFullRedureValue());
                                                        priceAllValue.add(vo.getFullReduce().getList().get(i).getFullOfferValue());
                                                        priceHowMuchValue.add(vo.getFullReduce().getList().get(i).getFullOfferValue());
                                                        for (int j = 0; j < vo.getFullReduce().getList().get(i).getList().size(); j++) {
                                                            ShopCartBean.CartlistBean bean = new ShopCartBean.CartlistBean();
                                                            bean.setShopId("1");
                                                            bean.setPrice(vo.getFullReduce().getList().get(i).getList().get(j).getPrice());
                                                            bean.setDefaultPic(vo.getFullReduce().getList().get(i).getList().get(j).getProductPic());
                                                            bean.setProductName(vo.getFullReduce().getList().get(i).getList().get(j).getProductName());
                                                            // Promotion rows carry the normal group's label as
                                                            // their shop name.
                                                            if (vo.getNormal() != null) {
                                                                bean.setShopName(vo.getNormal().getLable());
                                                            }
                                                            bean.setColor(vo.getFullReduce().getList().get(i).getList().get(j).getSkuName());
                                                            bean.setCount(vo.getFullReduce().getList().get(i).getList().get(j).getBuyNumber());
                                                            bean.setId(vo.getFullReduce().getList().get(i).getList().get(j).getItemId());
                                                            bean.setSkuId(vo.getFullReduce().getList().get(i).getList().get(j).getSkuId());
                                                            bean.setCartId(vo.getCartId());
                                                            bean.setProductId(vo.getFullReduce().getList().get(i).getList().get(j).getProductId());
                                                            //保持之前已选中商品的选中状态
                                                            for (int k = 0; k < productIdList.size(); k++) {
                                                                // A new row is selected only if some index k matches
                                                                // both its sku id and its product id.
                                                                if (vo.getFullReduce().getList().get(i).getList().get(j).getSkuId().equals(skuIdList.get(k)) && vo.getFullReduce().getList().get(i).getList().get(j).getProductId().equals(productIdList.get(k))) {
                                                                    bean.setShopSelect(true);
                                                                    bean.setSelect(true);
                                                                }
                                                            }
                                                            mAllOrderList.add(bean);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Present groups come second, with their gift value kept
                                        // in giveGift at the same index as the threshold.
                                        if (vo.getFullPresent() != null) {
                                            if (vo.getFullPresent().getList() != null && vo.getFullPresent().getList().size() > 0) {
                                                for (int i = 0; i < vo.getFullPresent().getList().size(); i++) {
                                                    fullSize.add(vo.getFullPresent().getList().get(i).getList().size());
                                                    priceAllValueGet.add(vo.getFullPresent().getList().get(i).getFullOfferValue());
                                                    priceHowMuchValueGet.add(vo.getFullPresent().getList().get(i).getFullOfferValue());
                                                    giveGift.add(vo.getFullPresent().getList().get(i).getFullPresent());
                                                    for (int j = 0; j < vo.getFullPresent().getList().get(i).getList().size(); j++) {
                                                        ShopCartBean.CartlistBean bean = new ShopCartBean.CartlistBean();
                                                        bean.setShopId("1");
                                                        bean.setPrice(vo.getFullPresent().getList().get(i).getList().get(j).getPrice());
                                                        bean.setDefaultPic(vo.getFullPresent().getList().get(i).getList().get(j).getProductPic());
                                                        bean.setProductName(vo.getFullPresent().getList().get(i).getList().get(j).getProductName());
                                                        if (vo.getNormal() != null) {
                                                            bean.setShopName(vo.getNormal().getLable());
                                                        }
                                                        bean.setColor(vo.getFullPresent().getList().get(i).getList().get(j).getSkuName());
                                                        bean.setCount(vo.getFullPresent().getList().get(i).getList().get(j).getBuyNumber());
                                                        bean.setId(vo.getFullPresent().getList().get(i).getList().get(j).getItemId());
                                                        bean.setSkuId(vo.getFullPresent().getList().get(i).getList().get(j).getSkuId());
                                                        bean.setCartId(vo.getCartId());
                                                        bean.setProductId(vo.getFullPresent().getList().get(i).getList().get(j).getProductId());
                                                        //保持之前已选中商品的选中状态
                                                        for (int k = 0; k < productIdList.size(); k++) {
                                                            if (vo.getFullPresent().getList().get(i).getList().get(j).getSkuId().equals(skuIdList.get(k)) && vo.getFullPresent().getList().get(i).getList().get(j).getProductId().equals(productIdList.get(k))) {
                                                                bean.setShopSelect(true);
                                                                bean.setSelect(true);
                                                            }
                                                        }
                                                        mAllOrderList.add(bean);
                                                    }
                                                }
                                            }
                                        }
                                        // Discount groups come third. getFullRedureValue here
                                        // supplies the rate used in the (10 − rate) / 10 saving.
                                        if (vo.getFullDiscount() != null) {
                                            if (vo.getFullDiscount().getList() != null && vo.getFullDiscount().getList().size() > 0) {
                                                for (int i = 0; i < vo.getFullDiscount().getList().size(); i++) {
                                                    fullDiscountSize.add(vo.getFullDiscount().getList().get(i).getList().size());
                                                    priceAllValueDiscount.add(vo.getFullDiscount().getList().get(i).getFullOfferValue());
                                                    priceHowMuchValueDiscount.add(vo.getFullDiscount().getList().get(i).getFullOfferValue());
                                                    priceValueDiscount.add(vo.getFullDiscount().getList().get(i).getFullRedureValue());
                                                    for (int j = 0; j < vo.getFullDiscount().getList().get(i).getList().size(); j++) {
                                                        ShopCartBean.CartlistBean bean = new ShopCartBean.CartlistBean();
                                                        bean.setShopId("1");
                                                        bean.setPrice(vo.getFullDiscount().getList().get(i).getList().get(j).getPrice());
                                                        bean.setDefaultPic(vo.getFullDiscount().getList().get(i).getList().get(j).getProductPic());
                                                        bean.setProductName(vo.getFullDiscount().getList().get(i).getList().get(j).getProductName());
                                                        if (vo.getNormal() != null) {
                                                            bean.setShopName(vo.getNormal().getLable());
                                                        }
                                                        bean.setColor(vo.getFullDiscount().getList().get(i).getList().get(j).getSkuName());
                                                        bean.setCount(vo.getFullDiscount().getList().get(i).getList().get(j).getBuyNumber());
                                                        bean.setId(vo.getFullDiscount().getList().get(i).getList().get(j).getItemId());
                                                        bean.setSkuId(vo.getFullDiscount().getList().get(i).getList().get(j).getSkuId());
                                                        bean.setCartId(vo.getCartId());
                                                        bean.setProductId(vo.getFullDiscount().getList().get(i).getList().get(j).getProductId());
                                                        //保持之前已选中商品的选中状态
                                                        for (int k = 0; k < productIdList.size(); k++) {
                                                            if (vo.getFullDiscount().getList().get(i).getList().get(j).getSkuId().equals(skuIdList.get(k)) && vo.getFullDiscount().getList().get(i).getList().get(j).getProductId().equals(productIdList.get(k))) {
                                                                bean.setShopSelect(true);
                                                                bean.setSelect(true);
                                                            }
                                                        }
                                                        mAllOrderList.add(bean);
                                                    }
                                                }
                                            }
                                        }
                                        // Normal rows come after every promotion group, so they
                                        // fall outside all boundaries. commonSize counts them.
                                        if (vo.getNormal() != null) {
                                            if (vo.getNormal().getList() != null) {
                                                for (int i = 0; i < vo.getNormal().getList().size(); i++) {
                                                    commonSize++;
                                                    ShopCartBean.CartlistBean bean = new ShopCartBean.CartlistBean();
                                                    bean.setShopId("1");
                                                    bean.setPrice(vo.getNormal().getList().get(i).getPrice());
                                                    bean.setDefaultPic(vo.getNormal().getList().get(i).getProductPic());
                                                    bean.setProductName(vo.getNormal().getList().get(i).getProductName());
                                                    bean.setShopName(vo.getNormal().getLable());
                                                    bean.setColor(vo.getNormal().getList().get(i).getSkuName());
                                                    bean.setCount(vo.getNormal().getList().get(i).getBuyNumber());
                                                    bean.setId(vo.getNormal().getList().get(i).getItemId());
                                                    bean.setSkuId(vo.getNormal().getList().get(i).getSkuId());
                                                    bean.setCartId(vo.getCartId());
                                                    bean.setProductId(vo.getNormal().getList().get(i).getProductId());
                                                    //保持之前已选中商品的选中状态
                                                    for (int k = 0; k < productIdList.size(); k++) {
                                                        if (vo.getNormal().getList().get(i).getSkuId().equals(skuIdList.get(k)) && vo.getNormal().getList().get(i).getProductId().equals(productIdList.get(k))) {
                                                            bean.setShopSelect(true);
                                                            bean.setSelect(true);
                                                        }
                                                    }
                                                    mAllOrderList.add(bean);
                                                }
                                            }
                                        }
                                        // Pre-sale rows use shopId "2", get the activity's
                                        // start-time text when present, and are never restored as
                                        // selected.
                                        if (vo.getPreSale() != null) {
                                            if (vo.getPreSale().getList() != null) {
                                                for (int i = 0; i < vo.getPreSale().getList().size(); i++) {
                                                    preSize++;
                                                    ShopCartBean.CartlistBean bean = new ShopCartBean.CartlistBean();
                                                    bean.setShopId("2");
                                                    bean.setPrice(vo.getPreSale().getList().get(i).getPrice());
                                                    bean.setDefaultPic(vo.getPreSale().getList().get(i).getProductPic());
                                                    bean.setProductName(vo.getPreSale().getList().get(i).getProductName());
                                                    bean.setShopName(vo.getPreSale().getLable());
                                                    bean.setColor(vo.getPreSale().getList().get(i).getSkuName());
                                                    bean.setCount(vo.getPreSale().getList().get(i).getBuyNumber());
                                                    bean.setId(vo.getPreSale().getList().get(i).getItemId());
                                                    bean.setSkuId(vo.getPreSale().getList().get(i).getSkuId());
                                                    bean.setCartId(vo.getCartId());
                                                    bean.setProductId(vo.getPreSale().getList().get(i).getProductId());
                                                    bean.setStartTimeText(vo.getPreSale().getList().get(i).getActivityInfo() != null ? vo.getPreSale().getList().get(i).getActivityInfo().getStartTimeText() : null);
                                                    mAllOrderList.add(bean);
                                                }
                                            }
                                        }
                                        // Disabled rows come last with shopId "3" and are never
                                        // restored as selected.
                                        if (vo.getDisabled() != null) {
                                            if (vo.getDisabled().getList() != null) {
                                                for (int i = 0; i < vo.getDisabled().getList().size(); i++) {
                                                    displaySize++;
                                                    ShopCartBean.CartlistBean bean = new ShopCartBean.CartlistBean();
                                                    bean.setShopId("3");
                                                    bean.setPrice(vo.getDisabled().getList().get(i).getPrice());
                                                    bean.setDefaultPic(vo.getDisabled().getList().get(i).getProductPic());
                                                    bean.setProductName(vo.getDisabled().getList().get(i).getProductName());
                                                    bean.setShopName(vo.getDisabled().getLable());
                                                    bean.setColor(vo.getDisabled().getList().get(i).getSkuName());
                                                    bean.setCount(vo.getDisabled().getList().get(i).getBuyNumber());
                                                    bean.setId(vo.getDisabled().getList().get(i).getItemId());
                                                    bean.setSkuId(vo.getDisabled().getList().get(i).getSkuId());
                                                    bean.setCartId(vo.getCartId());
                                                    bean.setProductId(vo.getDisabled().getList().get(i).getProductId());
                                                    mAllOrderList.add(bean);
                                                }
                                            }
                                        }
                                        // Mark group heads now that the list is complete in its
                                        // final order.
                                        isSelectFirst(mAllOrderList);
                                        // Empty cart: zero the total and label, hide the edit
                                        // control and show recommendations.
                                        if (mAllOrderList.size() == 0) {
                                            title_bar_right.setVisibility(View.GONE);
                                            tv_shopcart_totalprice.setText(String.format(getString(R.string.price), "0.00"));
                                            if (editComplete) {
                                                tv_commit_delete.setText("结算（0）");
                                            } else {
                                                tv_commit_delete.setText("删除（0）");
                                            }
                                            // Forcing edit mode and then calling deleteEdit flips
                                            // it back, so the screen always returns to normal
                                            // checkout mode.
                                            editComplete = false;
                                            mTotalNum = 0;
                                            deleteEdit();
                                            // Reuse the existing recommendation adapter across
                                            // empty responses.
                                            if (guessAdapter == null) {
                                                guessAdapter = new GuessCartAdapter(getContext());
                                            }
                                            // An empty cart swaps the list to a two-column
                                            // recommendation grid. Until the cart has items again,
                                            // isGussYou = 1 makes load-more page that grid.
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                                            recyclerView.setLayoutManager(gridLayoutManager);
                                            recyclerView.setAdapter(guessAdapter);
                                            isGussYou = 1;
                                            guessPage = 1;
                                            // The grid can page even though the cart had no next
                                            // page. guessYouLike(0) fills it from the first page.
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                            guessYouLike(0);
                                            li_bottom.setVisibility(View.GONE);
                                        } else {
                                            // A non-empty cart always switches back to the linear
                                            // cart list, undoing any earlier swap to the grid.
                                            isGussYou = 0;
                                            li_bottom.setVisibility(View.VISIBLE);
                                            title_bar_right.setVisibility(View.VISIBLE);
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                            recyclerView.setLayoutManager(layoutManager);
                                            if (mAdapter == null) {
                                                mAdapter = new ShopCartAdapter(getActivity(), mAllOrderList, 0, 1);
                                            }
                                            recyclerView.setAdapter(mAdapter);
                                            // Reattach the cart adapter and push this response's
                                            // sizes and promotion data to it before redrawing.
                                            mAdapter.setCouponActive(vo.getCouponActive(), vo.getCartId());
                                            mAdapter.initSize(fullSize, discountSize, commonSize, preSize, displaySize, fullDiscountSize);
                                            // The shortfall arguments receive the thresholds
                                            // themselves, as if no row counted toward any group,
                                            // until the refresh listener supplies computed
                                            // shortfalls.
                                            mAdapter.initPriceGive(priceValue, priceAllValue, priceAllValue, priceAllValueGet, priceAllValueGet, giveGift, priceValueDiscount, priceAllValueDiscount, priceAllValueDiscount, false);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Parsing gave no object: refresh restarts at page 1, and
                                        // load-more undoes its increment so the same page is asked
                                        // for next time.
                                        if (typePage == 0) {
                                            page = 1;
                                        } else {
                                            page--;
                                        }
                                    }
                                } else {
                                    // Same page rollback rule when data is null.
                                    if (typePage == 0) {
                                        page = 1;
                                    } else {
                                        page--;
                                    }
                                }
                            } catch (JSONException e) {
                                // Same page rollback rule when data is not a valid JSON object.
                                if (typePage == 0) {
                                    page = 1;
                                } else {
                                    page--;
                                }
                                e.printStackTrace();
                            }
                        } else {
                            // Same page rollback rule for a non-zero or missing status.
                            if (typePage == 0) {
                                page = 1;
                            } else {
                                page--;
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // Request parameters could not be built, so no callback will stop the indicator.
                // Stop it here and roll back the page.
                if (typePage == 0) {
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (typePage == 0) {
                    page = 1;
                } else {
                    page--;
                }
                e.printStackTrace();
            }
        } else {
            // Logged out: show the login prompt in place of the cart, as an isLogin event with 112
            // does.
            li_bottom.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.GONE);
            title_bar_right.setVisibility(View.GONE);
            go_login_li.setVisibility(View.VISIBLE);
        }

    }

    private void guessYouLike(final int guessTypeInt) {
        // Asks for one page of recommendations. guessTypeInt 0 fills the grid and sets its title;
        // any other value appends and stops the load-more spinner, which only a load-more call
        // starts.
        try {
            ApiManager.getInstance().postThree("getGuessLikeProductList", "product", "category", RequestJaonUtils.getGuessLikeProductList(guessPage, guessSize), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject json) {
                    if (guessTypeInt != 0) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if (json != null && json.optInt("status", -1) == 0) {
                        JSONObject data = json.optJSONObject("data");
                        String title = null;
                        // Title is optional and stays null when the response omits it.
                        if (data.has("title")) {
                            title = data.optString("title");
                        }
                        // This response reports paging under hasNextPage. A missing key reads as
                        // false and turns load-more off.
                        boolean hasNextPage = data.optBoolean("hasNextPage");
                        if (!hasNextPage) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        Gson parser = new Gson();
                        // An anonymous TypeToken subclass keeps the LinkedList<ShoppingDetailsVO>
                        // type, so Gson builds typed elements.
                        Type type = new com.google.gson.reflect.TypeToken<LinkedList<ShoppingDetailsVO>>() {
                        }.getType();
                        List<ShoppingDetailsVO> bean = parser.fromJson(data.optString("list"), type);
                        // A missing or empty list leaves the grid as it was.
                        if (bean != null && bean.size() > 0) {
                            if (guessTypeInt == 0) {
                                guessAdapter.setList(bean, title);
                            } else {
                                guessAdapter.appen(bean);
                            }
                        }
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //每组的第一个条目标记为1，其余标记为2
    public static void isSelectFirst(List<ShopCartBean.CartlistBean> mAllOrderList) {
        // Marks a row 1 when it starts a run of equal shopId values and 2 when it continues one.
        // For example, shopIds 1,1,2,3,3 give 1,2,1,1,2. All promotion and normal rows share "1",
        // so they form a single run. An empty list is left untouched.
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

}
