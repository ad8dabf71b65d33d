/*
 * Lists products in a RecyclerView, each with its first picture, name, price, chosen spec text and
 * a sold-out overlay, and lets the user pick a spec and quantity for a product. A tap on the cart
 * icon, or on the buy text shown when an order id is set, requests that product's SKUs. A
 * successful reply fills the shared skuList, which feeds a single reusable ProductSkuDialog. When
 * a choice is confirmed, an empty order id sends an add-to-cart request before updating; a set
 * order id updates locally straight away. Either way the matching rows' spec text changes, an
 * UpdateTypeVO goes out on EventBus, and the list is redrawn.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuAllVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.LoginPhoneBase;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.SkuAllToSku;
import com.quavelor.vip.utils.view.ProductSkuDialog;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.sku.bean.Sku;
import com.kymjs.themvp.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MergeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<ShoppingDetailsVO> list;
    /**
     * An empty or missing order id switches rows to cart mode and sends choices to the cart API;
     * any other value switches them to buy mode with local replacement only.
     */
    private String orderId;
    /**
     * One dialog is shared by all rows; the same field is dismissed by the callbacks that close it
     * after a choice.
     */
    private ProductSkuDialog dialog;
    private ShoppingSkuAllVO shoppingSkuAllVO;
    /**
     * Overwritten by each successful SKU reply and read when the dialog is built, so the dialog
     * always shows the most recent reply's SKUs.
     */
    private List<Sku> skuList;

    public MergeGoodsAdapter(Activity context, String orderId) {
        this.context = context;
        list = new ArrayList<>();
        this.orderId = orderId;
    }

    private void getProductSku(final int fragmentType, final String ProductId) {
        // Without a login the SKU request is skipped and the login screen opens with request code
        // 0 instead.
        if (UserInfo.isLogin()) {
            try {
                ApiManager.getInstance().postTwo("getProductSku", "product", RequestJaonUtils.getProductInfo(ProductId), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject data) {
                        // Only a non-null reply with status 0 goes on; any other status,
                        // unparsable data or a null SKU conversion ends silently with no dialog.
                        if (data != null)
                            if (data.optInt("status", -1) == 0) {
                                Gson parser = new Gson();
                                shoppingSkuAllVO = parser.fromJson(data.optString("data"), ShoppingSkuAllVO.class);
                                if (shoppingSkuAllVO != null) {
                                    skuList = SkuAllToSku.netSkuToLoaclSku(shoppingSkuAllVO);
                                    if (skuList != null) {
                                        showSucessPopup(fragmentType, ProductId);
                                    }
                                }
                            }
                    }
                });
            } catch (JSONException e) {
                // Only the building of the request body is inside this try, so a failure there is
                // printed and no request is sent.
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(context, LoginPhoneBase.class);
            context.startActivityForResult(intent, 0);
        }
    }

    private View inflate(@NonNull ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
    }

    private void showSkuDialog(int fragmentType, String ProductId) {
        // Every caller in this adapter passes 0, so the cart or order-replacement branch is the
        // one that runs.
        getProductSku(fragmentType, ProductId);
    }

    /**
     * 选择规格的弹窗
     * fragmentType：0 加入购物车
     */
    private void showSucessPopup(final int fragmentType, final String productId) {
        if (UserInfo.isLogin()) {
            // A new dialog is built only when none exists or the last one is closed. If one is
            // already showing, it keeps its old data and is just shown again.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new ProductSkuDialog(context);
                dialog.setTextOne();

                dialog.setData(skuList, new ProductSkuDialog.Callback() {
                    @Override
                    public void onAdded(Sku sku, int quantity) {
                        // Each attribute value is followed by one space, so values Red and L give
                        // "Red L ", and with quantity 2 the posted summary is built from "Red L
                        // x2".
                        String loaclText = "";
                        for (SkuAttribute s : sku.getAttributes()) {
                            loaclText = loaclText + s.getValue() + " ";
                        }
                        EventBus.getDefault().post(String.format(context.getString(R.string.standard_select), loaclText + "x" + quantity));
                        final String finalData = loaclText;
                        // Only type 0 changes data; types 1, 2 and any other value just close the
                        // dialog.
                        if (fragmentType == 0) { // 加入购物车
                            try {
                                if (UrlUtils.isEmptyString(orderId)) {
                                    ApiManager.getInstance().postThree("addProductToCart", "user", "cart",
                                            RequestJaonUtils.addProductToCart(sku.getSkuId(), productId, quantity + ""), new BaseSubscriber() {
                                                @Override
                                                protected void onResult(JSONObject data) {
                                                    if (data != null) {
                                                        // Status 0 applies the choice; status 13 leaves the
                                                        // dialog open so the user can retry; any other
                                                        // status or a null reply closes it without changes.
                                                        if (data.optInt("status", -1) == 0) {
                                                            dialog.dismiss();
                                                            // Every row with this product id is updated, not
                                                            // just the tapped one, so duplicate entries stay in
                                                            // step.
                                                            for (int i = 0; i < list.size(); i++) {
                                                                if (productId.equals(list.get(i).getProductId())) {
                                                                    list.get(i).setSkuName("已选：" + finalData);
                                                                }
                                                            }
                                                            UpdateTypeVO vo = new UpdateTypeVO();
                                                            // Type 28 marks a choice that was added to the cart;
                                                            // it carries the product id, SKU id, price and
                                                            // quantity.
                                                            vo.setType(28);
                                                            vo.setId(productId);
                                                            vo.setNumber(sku.getSkuId());
                                                            vo.setPrice(sku.getPrice());
                                                            vo.setTypeOrder(quantity);
                                                            EventBus.getDefault().post(vo);
                                                            MergeGoodsAdapter.this.notifyDataSetChanged();
                                                        } else if (data.optInt("status", -1) != 13) {
                                                            dialog.dismiss();
                                                        }
                                                    } else {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                } else { // 不请求接口，直接替换
                                    // With an order id no request is made; the choice is applied
                                    // at once and sent as type 29.
                                    dialog.dismiss();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (productId.equals(list.get(i).getProductId())) {
                                            list.get(i).setSkuName("已选：" + finalData);
                                        }
                                    }
                                    UpdateTypeVO vo2 = new UpdateTypeVO();
                                    vo2.setType(29);
                                    vo2.setId(productId);
                                    vo2.setNumber(sku.getSkuId());
                                    vo2.setPrice(sku.getPrice());
                                    vo2.setTypeOrder(quantity);
                                    // Type 29 also carries the spec text and the SKU picture,
                                    // which the type 28 event does not.
                                    vo2.setOne(finalData);
                                    vo2.setTwo(sku.getPicUrl());
                                    EventBus.getDefault().post(vo2);
                                    MergeGoodsAdapter.this.notifyDataSetChanged();
                                }

                            } catch (JSONException e) {
                                // A request body that cannot be built closes the dialog, so the
                                // user is not left waiting on a call that was never sent.
                                dialog.dismiss();
                                e.printStackTrace();
                            }

                        } else if (fragmentType == 1) {
                            dialog.dismiss();

                        } else if (fragmentType == 2) {
                            dialog.dismiss();

                        } else {

                            dialog.dismiss();
                        }

                    }
                });
            }

            // Runs for both a new and a reused dialog; when not logged in the login screen opens
            // instead.
            dialog.show();
        } else {
            Intent intent = new Intent(context, LoginPhoneBase.class);
            context.startActivityForResult(intent, 0);
        }
    }

    /**
     * Adds to the end of the current items; a null argument changes nothing and skips the refresh.
     */
    public void appen(List<ShoppingDetailsVO> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup goes only onto a GridLayoutManager, and isFullSpanType is always false here,
        // so each product takes one column.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    return isFullSpanType(adapter.getItemViewType(position)) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MergeGoodsViewHolder viewHolder = (MergeGoodsViewHolder) holder;
        // Only the first picture is shown. A null or empty picture list starts no load and shows
        // the default logo.
        if (list.get(position).getProductPicUrl() != null && list.get(position).getProductPicUrl().size() > 0) {
            Glide.with(context.getApplicationContext()).load("http://shop.example" + list.get(position).getProductPicUrl().get(0)).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(viewHolder.image_photo);
        } else {
            Glide.with(context.getApplicationContext()).clear(viewHolder.image_photo);
            viewHolder.image_photo.setImageResource(R.mipmap.ic_default_logo_one);
        }
        if (list.get(position).getStock() != null) {
            // A null stock, an empty one or "0" counts as sold out and shows the overlay and its
            // background. Any other value, such as "5", hides both.
            if (list.get(position).getStock().equals("") || list.get(position).getStock().equals("0")) {
                viewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
                viewHolder.re_photo_into.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                viewHolder.image_photo_sell_out.setVisibility(View.GONE);
                viewHolder.re_photo_into.setVisibility(View.GONE);
            }

        } else {
            viewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
            viewHolder.re_photo_into.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_shopping_name.setText(list.get(position).getProductName());
        viewHolder.tv_price.setText(String.format(context.getString(R.string.price), list.get(position).getPrice()));
        // Only one action control is visible per row: the buy text when an order id is set, the
        // cart icon otherwise.
        if (!UrlUtils.isEmptyString(orderId)) {
            viewHolder.image_cart.setVisibility(View.GONE);
            viewHolder.tv_go_to_buy.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image_cart.setVisibility(View.VISIBLE);
            viewHolder.tv_go_to_buy.setVisibility(View.GONE);
        }
        // Both listeners are set on every bind and replace the ones left from the holder's
        // previous item.
        viewHolder.image_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkuDialog(0, list.get(position).getProductId());
            }
        });
        viewHolder.tv_go_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkuDialog(0, list.get(position).getProductId());
            }
        });
        // Shows the spec text the SKU callback writes into the item, so it changes after a choice
        // and the refresh that follows.
        viewHolder.tv_shopping_info.setText(list.get(position).getSkuName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_shopping_merge_goods);
        return new MergeGoodsViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // isFullSpanType is always false, so this never marks a staggered-grid item as full span.
        int position = holder.getLayoutPosition();
        int type = getItemViewType(position);
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        }
    }

    public void setList(List<ShoppingDetailsVO> data) {
        // The list is cleared before the null check, so a null argument leaves the adapter empty.
        this.list.clear();
        if (data != null) {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    private boolean isFullSpanType(int viewType) {
        // No row is ever full width in a grid or staggered grid with this adapter.
        return false;
    }

    public class MergeGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView image_photo; // 产品图片
        ImageView image_photo_sell_out; // 售罄图标
        RelativeLayout re_photo_into; // 售罄图标背景
        ImageView image_cart; // 加入购物车
        TextView tv_shopping_name; // 产品名称
        TextView tv_shopping_info; // 已选规格描述
        TextView tv_price; // 价格
        TextView tv_go_to_buy; // 我去购买

        public MergeGoodsViewHolder(View view) {
            super(view);
            image_photo = view.findViewById(R.id.image_photo);
            image_photo_sell_out = view.findViewById(R.id.image_photo_sell_out);
            re_photo_into = view.findViewById(R.id.re_photo_into);
            image_cart = view.findViewById(R.id.image_cart);
            tv_shopping_name = view.findViewById(R.id.tv_shopping_name);
            tv_shopping_info = view.findViewById(R.id.tv_shopping_info);
            tv_price = view.findViewById(R.id.tv_price);
            tv_go_to_buy = view.findViewById(R.id.tv_go_to_buy);
        }
    }
}
