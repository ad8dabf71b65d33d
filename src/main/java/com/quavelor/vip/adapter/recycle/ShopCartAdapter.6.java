package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.ShoppingCarUpdateAmountVO;
import com.quavelor.vip.commont.beans.shopping.ShopCartBean;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.shopping.MergeGoodsBase;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.beans.coupon.GainCouponVO;
import com.kymjs.themvp.callback.CouponCallback;
import com.kymjs.themvp.callback.CouponCallback2;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.kymjs.themvp.dialog.UrlUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

// RecyclerView adapter of the shopping cart.
public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {
    private String cardId;
    private String couponActive;
    private Dialog mDialog;
    private OnEditClickListener mOnEditClickListener;
    private OnResfreshListener mOnResfreshListener;
    private boolean isEdit = false;
    Activity context;
    List<ShopCartBean.CartlistBean> data;
    /**
     * This flag is set while a quantity update is pending and blocks both the plus and minus
     * buttons on every row.
     */
    private boolean isUpdateAmout = false;

    private String freeFreightfee = "0";//还差多少元免运费
    private boolean isFreeFreightfee = false;//是否还未达到免运费
    private float mTotalPrice1 = 0.0F;

    private String postFee = "0";//运费
    /**
     * These counts are added after getSizeSum(100) to find the last rows of the three trailing
     * sections.
     */
    private int commonSize = 0, preSize = 0, displaySize = 0;
    private List<Integer> fullSize = new ArrayList<>();//满赠
    private List<Integer> discountSize = new ArrayList<>();//满减
    private List<Integer> fullDiscountSize = new ArrayList<>();//打折
    /**
     * These lists are read in parallel at index 0. priceValue, priceAllValue and priceHowMuchValue
     * go with discountSize. The ...Get lists and giveGift go with fullSize. The ...Discount lists
     * go with fullDiscountSize. Each must hold an entry whenever its size list is non-empty.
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
    private boolean isGoBuy = false;//去凑单
    private int cartType = 0;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Images are loaded from the shop host plus defaultPic. A null path skips the load.
        if (data.get(position).getDefaultPic() != null) {
            //加载商品的图片
            Glide.c(context.getApplicationContext()).load("http://img.shop.example" + data.get(position).getDefaultPic())
                    .e(R.mipmap.ic_default_logo_one)
                    .b(R.mipmap.ic_default_logo_one)
                    .into(holder.ivShopCartClothPic);
        }
        //去凑单 返回商城
        holder.tv_go_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isGoBuy) {//去凑单 返回商城

                    // Type 29 is posted on EventBus before the stack is unwound, so subscribers in
                    // the bottom activity still receive it.
                    UpdateTypeVO vo = new UpdateTypeVO();
                    vo.setType(29);
                    EventBus.c().c(vo);

                    //关闭除最底层外的所有页面
                    int j=0;
                    // Finishing the top activity b - 1 times leaves only the bottom activity. The
                    // counter j matches the loop index plus one, so the final pass does nothing.
                    // For example, with 4 activities on the stack, 3 are finished.
                    int b=ActivityStack.getInstance().getActivityCount();
                    for (int i = 0; i < b; i++) {
                        j++;
                        if (j==b){
                        }else {
                            ActivityStack.getInstance().finishTopActivity();
                        }

                    }

                }
            }
        });


        // A row is the last of its group when it equals getSizeSum(n) - 1, and such rows show the
        // bottom spacer. Groups 1 to 40 are checked one by one. Past that, getSizeSum(100) is
        // offset by commonSize, then preSize, then displaySize. For example, with getSizeSum(100)
        // = 5, commonSize = 3, preSize = 2 and displaySize = 0, the spacer goes on rows 7 and 9. A
        // zero displaySize repeats row 9.
        if (getSizeSum(1) - 1 == position) {//每组最后一个商品显示底部间隔
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(2) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(3) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(4) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(5) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(6) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(7) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(8) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(9) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(10) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(11) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(12) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(13) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(14) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(15) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(16) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(17) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(18) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(19) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(20) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(21) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(22) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(23) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(24) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(25) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(26) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(27) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(28) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(29) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(30) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(31) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(32) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(33) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(34) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(35) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(36) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(37) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(38) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(39) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(40) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(100) + commonSize - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(100) + commonSize + preSize - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(100) + commonSize + preSize + displaySize - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.view_bottom.setVisibility(View.GONE);
        }

        //商品分类
        holder.tvShopCartClothColor.setText(data.get(position).getColor());

        //shopId为2的商品颜色最多显示一行
        if (data.get(position).getShopId().equals("2")) {
            // For shop "2" the spec is capped at one line of 10 ems. Other shops allow two lines,
            // and 100000 ems leaves the width effectively unbounded.
            holder.tvShopCartClothColor.setMaxLines(1);
            holder.tvShopCartClothColor.setMaxEms(10);
        } else {
            holder.tvShopCartClothColor.setMaxLines(2);
            holder.tvShopCartClothColor.setMaxEms(100000);
        }

        //商品名称
        holder.tvShopCartClothName.setText(data.get(position).getProductName());

        //商家名称
        holder.tvShopCartShopName.setText(data.get(position).getShopName());

        //商品单价
        holder.tvShopCartClothPrice.setText("¥" + data.get(position).getPrice());

        //商品数量
        holder.etShopCartClothNum.setText(data.get(position).getCount() + "");

        //预售时间显示状态

        if (UrlUtils.isEmptyString(data.get(position).getStartTimeText())) {
            // The text is cleared explicitly because a recycled holder would otherwise keep the
            // previous row's presale text.
            holder.tv_pre_text.setText("");
        } else {
            holder.tv_pre_text.setText(data.get(position).getStartTimeText());
        }
        // This runs on every bind and reports true only when every row in data is selected, so the
        // listener fires once per bound row.
        if (mOnResfreshListener != null) {
            boolean isPick = true;
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getIsSelect()) {
                    isPick = false;
                    break;
                }
            }
            mOnResfreshListener.onResfresh(isPick);
        }
        //如果数量大于1，颜色显示红色，其余显示灰色
        if (!UrlUtils.isEmptyString(data.get(position).getCount())) {
            // The count has to be a decimal integer string, because Integer.valueOf throws on
            // anything else. An empty count is treated like 1 and shows the grey minus.
            if (Integer.valueOf(data.get(position).getCount()) > 1) {
                holder.ivShopCartClothMinus.setImageResource(R.mipmap.shopcart_minus_red);
            } else {
                holder.ivShopCartClothMinus.setImageResource(R.mipmap.shopcart_minus_grey);
            }
        } else {
            holder.ivShopCartClothMinus.setImageResource(R.mipmap.shopcart_minus_grey);
        }
        //商品数量减
        holder.ivShopCartClothMinusOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UrlUtils.isEmptyString(data.get(position).getCount())) {
                    int countTmp = Integer.valueOf(data.get(position).getCount());//当前数量
                    // The count is only lowered from values above 1, so a request can never ask
                    // for 0. isUpdateAmout is shared by every row, so only one quantity change can
                    // be in flight in the whole cart.
                    if (countTmp > 1 && !isUpdateAmout) {
                        isUpdateAmout = true;
                        List<ShoppingCarUpdateAmountVO> list = new ArrayList<>();
                        ShoppingCarUpdateAmountVO vo = new ShoppingCarUpdateAmountVO();
                        vo.setProductId(data.get(position).getProductId());
                        vo.setItemId(data.get(position).getId());
                        vo.setNumber(Integer.valueOf(data.get(position).getCount()) - 1 + "");
                        list.add(vo);
                        try {
                            ApiManager.getInstance().postThree("updateCartOfProductNumber", "user", "cart", RequestJaonUtils.updateCartOfProductNumber(list), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {
                                    // The guard is cleared before the status check, so a rejected
                                    // update still unlocks the buttons.
                                    isUpdateAmout = false;
                                    if (object.optInt("status", -1) == 0) {
                                        // The count is read again here instead of reusing the
                                        // value sent. The listener is called before setCount, so
                                        // data still holds the old count while it runs.
                                        int countTmp = Integer.valueOf(data.get(position).getCount());
                                        if (mOnEditClickListener != null) {
                                            mOnEditClickListener.onEditClick(position, data.get(position).getId(), countTmp - 1);
                                        }
                                        data.get(position).setCount(countTmp - 1 + "");
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // If building the request throws, no callback will arrive, so the
                            // guard has to be released here or every quantity button stays locked.
                            isUpdateAmout = false;
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        //商品数量加
        holder.ivShopCartClothAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUpdateAmout) {
                    isUpdateAmout = true;
                    List<ShoppingCarUpdateAmountVO> list = new ArrayList<>();
                    ShoppingCarUpdateAmountVO vo = new ShoppingCarUpdateAmountVO();
                    vo.setProductId(data.get(position).getProductId());
                    vo.setItemId(data.get(position).getId());
                    // With an empty count no number is put on the request. On success the row is
                    // then stored as 1.
                    if (!UrlUtils.isEmptyString(data.get(position).getCount())) {
                        vo.setNumber(Integer.valueOf(data.get(position).getCount()) + 1 + "");
                    }
                    list.add(vo);
                    try {
                        ApiManager.getInstance().postThree("updateCartOfProductNumber", "user", "cart", RequestJaonUtils.updateCartOfProductNumber(list), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject object) {
                                isUpdateAmout = false;
                                if (object.optInt("status", -1) == 0) {
                                    int countTmp = 1;
                                    if (!UrlUtils.isEmptyString(data.get(position).getCount())) {
                                        countTmp = Integer.valueOf(data.get(position).getCount()) + 1;
                                    }
                                    if (mOnEditClickListener != null) {
                                        mOnEditClickListener.onEditClick(position, data.get(position).getId(), countTmp);
                                    }
                                    data.get(position).setCount(countTmp + "");
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        isUpdateAmout = false;
                        e.printStackTrace();
                    }
                }
            }
        });

        //shopId为2或3的商品隐藏运费栏
        if (data.get(position).getShopId().equals("2") || data.get(position).getShopId().equals("3")) {

            holder.li_free_fee.setVisibility(View.GONE);

            // For shops "2" and "3" the item and shop checkboxes appear only in edit mode. For
            // every other shop they are always visible.
            if (isEdit) {
                holder.ivShopCartClothSel.setVisibility(View.VISIBLE);
                holder.ivShopCartShopSel.setVisibility(View.VISIBLE);
            } else {
                holder.ivShopCartClothSel.setVisibility(View.GONE);
                holder.ivShopCartShopSel.setVisibility(View.GONE);
            }

            if (data.get(position).getShopId().equals("2")) {

                holder.tv_clean.setVisibility(View.GONE);
                holder.re_photo_into.setVisibility(View.GONE);
                holder.image_photo_sell_out.setVisibility(View.GONE);

                holder.tv_is_pre_sale.setVisibility(View.VISIBLE);
            } else {
                holder.re_photo_into.setVisibility(View.VISIBLE);
                holder.image_photo_sell_out.setVisibility(View.VISIBLE);

                // The clean button appears only on the very last row of the whole list, not on the
                // last row of the shop.
                if (data.size() - 1 == position) {
                    holder.tv_clean.setVisibility(View.VISIBLE);
                    holder.tv_clean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                } else {
                    holder.tv_clean.setVisibility(View.GONE);
                }

                holder.tv_is_pre_sale.setVisibility(View.GONE);
            }
        } else {
            holder.li_free_fee.setVisibility(View.VISIBLE);

            // When isFreeFreightfee is true, freeFreightfee is shown as is. For example, "12.5"
            // gives "还差12.5元免运费".
            if (isFreeFreightfee) {
                //未达到免运费
                holder.tv_fee_money.setText("还差" + freeFreightfee + "元免运费");
                holder.tv_get_to_buy.setVisibility(View.VISIBLE);
            } else {
                //已免运费
                if (mTotalPrice1 != 0) {
                    holder.tv_fee_money.setText("已免运费");
                } else {
                    holder.tv_fee_money.setText("");
                }
                holder.tv_get_to_buy.setVisibility(View.GONE);
            }

            holder.re_photo_into.setVisibility(View.GONE);
            holder.image_photo_sell_out.setVisibility(View.GONE);
            holder.tv_clean.setVisibility(View.GONE);
            holder.tv_is_pre_sale.setVisibility(View.GONE);
            holder.ivShopCartClothSel.setVisibility(View.VISIBLE);
            holder.ivShopCartShopSel.setVisibility(View.VISIBLE);
        }


        //判断是否选中该商品
        if (data.get(position).getIsSelect()) {
            holder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_selected));
        } else {
            holder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_unselected));
        }
        //判断是否选中该商家
        if (data.get(position).getIsShopSelect()) {
            holder.ivShopCartShopSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_selected));
        } else {
            holder.ivShopCartShopSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_unselected));
        }

        //删除购物车商品
        holder.ivShopCartClothDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //选择或取消选择 商品
        holder.ivShopCartClothSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //反选 该商品
                data.get(position).setSelect(!data.get(position).getIsSelect());
                // After the toggle, each row with isFirst == 1 gets its shop flag recomputed.
                // While scanning, the flag is set true for each selected row whose getShopId()
                // compares == to it. The first unselected such row sets it false and stops the
                // scan.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getIsFirst() == 1) {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getShopId() == data.get(i).getShopId()) {
                                if (!data.get(j).getIsSelect()) {
                                    data.get(i).setShopSelect(false);
                                    break;
                                } else {
                                    data.get(i).setShopSelect(true);
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });

        //选择或取消选择 商家（该商家的所有商品）
        holder.ivShopCartShopSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the shop's first row (isFirst == 1) carries the shop checkbox state, and
                // taps on other rows are ignored. The new shop state is copied to every row whose
                // getShopId() compares == to it.
                if (data.get(position).getIsFirst() == 1) {
                    //反选 该商家
                    data.get(position).setShopSelect(!data.get(position).getIsShopSelect());

                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getShopId() == data.get(position).getShopId()) {
                            //处理该商家的所有商品，选择或取消选择
                            data.get(i).setSelect(data.get(position).getIsShopSelect());
                        }
                    }

                    notifyDataSetChanged();
                }
            }
        });


        //进入商品详情页面
        holder.li_go_to_goods_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ShoppingDetailsActivity.class);

                intent.putExtra("productId", data.get(position).getProductId());
                // cartType is passed along with the product and cart ids, so the details screen is
                // opened in the same cart context.
                intent.putExtra("cartId", data.get(position).getCartId());
                intent.putExtra("cartType", cartType);
                context.startActivity(intent);
            }
        });

        //去凑单获取运费
        holder.tv_get_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MergeGoodsBase.class);
                intent.putExtra("postFee", postFee);
                // The total is sent as a float extra, while postFee is sent as a String.
                intent.putExtra("price", mTotalPrice1);
                context.startActivity(intent);
            }
        });
        //商品列表设置商家头部、活动与优惠券
        if (position > 0) {
            // The coupon and activity bars start hidden on every row after the first. Only the
            // first row of shop "1" then brings activities back through the three set*Method
            // calls.
            holder.re_coupon_active.setVisibility(View.GONE);

            holder.re_activity.setVisibility(View.GONE);
            //判断跟上条商品的shopid值关系
            if (data.get(position).getShopId() == data.get(position - 1).getShopId()) {//同一个商家显示相同的活动
                //如果是同一个店家
                holder.llShopCartHeader.setVisibility(View.GONE);
                //隐藏上部的分割条
                holder.view1.setVisibility(View.GONE);

                if(data.get(position).getShopId().equals("1")){
                    setReduceMethod(holder, position);
                    // discountSize.size() and then fullSize.size() are passed in, so the full-give
                    // and discount rows are placed after the rows taken by the reductions.
                    setFullGiveMethod(holder, position, discountSize.size());
                    setDiscountMethod(holder, position, discountSize.size(), fullSize.size());
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }

            } else {
                //是不同的店家
                holder.view_top.setVisibility(View.VISIBLE);
                holder.re_activity.setVisibility(View.GONE);
                //显示代表商家的头部
                holder.llShopCartHeader.setVisibility(View.VISIBLE);
                //在头部的上方显示一条分割条
                holder.view1.setVisibility(View.VISIBLE);
            }
        } else {//第一条商品：显示店家的名称、分割条、活动和优惠券
            holder.view_top.setVisibility(View.GONE);
            holder.llShopCartHeader.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);

            // Only one activity is shown on the first row, in priority order: reduction, then full
            // gift, then discount. Only index 0 of the matching value lists is used.
            if (discountSize.size() != 0) {
                holder.re_activity.setVisibility(View.VISIBLE);
                holder.tv_tag.setText("满减");
                // A remaining amount above 0 shows how much more is needed. Zero or a negative
                // value shows the reached wording. Every value here must parse as a Double.
                if (Double.valueOf(priceHowMuchValue.get(0)) > 0) {
                    holder.tv_activity_tip.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(0))) + "元，可减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(0))) + "元，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValue.get(0))) + "元");
                } else {
                    holder.tv_activity_tip.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(0))) + "元，已减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(0))) + "元");
                }

            } else if (fullSize.size() != 0) {
                holder.tv_tag.setText("满赠");
                if (Double.valueOf(priceHowMuchValueGet.get(0)) > 0) {
                    holder.tv_activity_tip.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(0))) + "元，可送" + giveGift.get(0) + "，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueGet.get(0))) + "元");
                } else {
                    holder.tv_activity_tip.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(0))) + "元，可送" + giveGift.get(0));
                }
                holder.re_activity.setVisibility(View.VISIBLE);

            } else if (fullDiscountSize.size() != 0) {
                holder.tv_tag.setText("打折");
                if (Double.valueOf(priceHowMuchValueDiscount.get(0)) > 0) {
                    holder.tv_activity_tip.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(0))) + "元，可打" + priceValueDiscount.get(0) + "折，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueDiscount.get(0))) + "元");
                } else {
                    holder.tv_activity_tip.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(0))) + "元，可打" + priceValueDiscount.get(0) + "折");
                }
                holder.re_activity.setVisibility(View.VISIBLE);

            } else {
                holder.re_activity.setVisibility(View.GONE);
            }


            // 获取优惠
            if (UrlUtils.isEmptyString(couponActive)) {
                holder.re_coupon_active.setVisibility(View.GONE);
            } else {
                holder.re_coupon_active.setVisibility(View.VISIBLE);
                holder.tv_coupon_active.setText(couponActive);
                holder.tv_gain_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 加载可领取的优惠券并弹框
                        mDialog = DialogHelper.createLoadingDialog(context, null);
                        mDialog.show();
                        try {
                            ApiManager.getInstance().postThree("couponReceiveList", "user", "offer", RequestJaonUtils.couponReceiveList(cardId, null), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {

                                    // The loading dialog is closed before the status is checked,
                                    // so a failed response does not leave it on screen.
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }

                                    if (object != null && object.optInt("status", -1) == 0) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<LinkedList<GainCouponVO>>() {
                                        }.getType();
                                        List<GainCouponVO> list = gson.fromJson(object.optJSONObject("data").optString("list"), type);
                                        if (list != null) {
                                            // The popup stays open while a coupon is claimed. It
                                            // is refreshed through updateCouponList rather than
                                            // being rebuilt.
                                            SharePopupHelper.showCouponPopup(context, list, Constants.width, new CouponCallback2() {
                                                @Override
                                                public void callBack(String id, final CouponCallback couponCallBackInterface) {
                                                    // mDialog is a single field reused for every loading
                                                    // dialog. Each path dismisses it and then sets it to
                                                    // null.
                                                    mDialog = DialogHelper.createLoadingDialog(context, null);
                                                    mDialog.show();
                                                    try {
                                                        ApiManager.getInstance().postThree("receiveCoupon", "user", "offer", RequestJaonUtils.receiveCoupon(id), new BaseSubscriber() {
                                                            @Override
                                                            protected void onResult(JSONObject object) {

                                                                if (mDialog != null && mDialog.isShowing()) {
                                                                    mDialog.dismiss();
                                                                    mDialog = null;
                                                                }

                                                                if (object != null && object.optInt("status", -1) == 0) {
                                                                    // A status of 0 only means the request went through.
                                                                    // The claim itself succeeded only when data.result
                                                                    // is 1. The server's info text is preferred over the
                                                                    // default toast.
                                                                    if (object.optJSONObject("data").optInt("result", -1) == 1) {
                                                                        Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info")) ? "领取成功" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                                        //从新请求加载优惠券列表
                                                                        try {
                                                                            // The list is fetched again only after a successful
                                                                            // claim, so the popup reflects coupons that can no
                                                                            // longer be claimed.
                                                                            ApiManager.getInstance().postThree("couponReceiveList", "user", "offer", RequestJaonUtils.couponReceiveList(cardId, null), new BaseSubscriber() {
                                                                                @Override
                                                                                protected void onResult(JSONObject object) {
                                                                                    if (object != null && object.optInt("status", -1) == 0) {
                                                                                        Gson gson = new Gson();
                                                                                        Type type = new TypeToken<LinkedList<GainCouponVO>>() {
                                                                                        }.getType();
                                                                                        List<GainCouponVO> list = gson.fromJson(object.optJSONObject("data").optString("list"), type);
                                                                                        if (list != null) {
                                                                                            couponCallBackInterface.updateCouponList(list);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            });
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    } else {
                                                                        Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info")) ? "领取失败" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    } catch (JSONException e1) {

                                                        // The dialog is dismissed here because no callback
                                                        // will follow when the request body cannot be built.
                                                        if (mDialog != null && mDialog.isShowing()) {
                                                            mDialog.dismiss();
                                                            mDialog = null;
                                                        }

                                                        e1.printStackTrace();
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {

                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                                mDialog = null;
                            }

                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

}
