/*
 * Shows a product grid for a RecyclerView, with an optional banner header row built from the
 * ShoppingTypeHeadVO images; the other rows map to ShoppingActiveVO entries, shifted by one when a
 * header exists. setList replaces both lists and appen adds more products; both refresh the whole
 * adapter. A row tap opens the product detail screen. In type 1 a share button opens a share
 * dialog, first loading mini-program share data into Constants if it is missing. The cart path
 * fetches SKUs into shared fields that showSucessPopup then hands to a reused ProductSkuDialog.
 * setType has to run before header holders are created, because the header holder reads type in
 * its constructor to size the banner.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import jp.wasabeef.blurry.Blurry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuAllVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTypeHeadVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseBtyesSubscriber;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.SkuAllToSku;
import com.quavelor.vip.utils.WXMiniUtils;
import com.quavelor.vip.utils.view.ProductSkuDialog;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.beans.wx.WXMiniBeans;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.kymjs.themvp.dialog.TagViewHelper;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.sku.bean.Sku;
import com.kymjs.themvp.sku.bean.SkuAttribute;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View type 0 is the banner header and is only ever produced at position 0; view type 1 is a
 * product card.
 */
public class SpecialShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as an Activity, not a plain Context, because the code below calls
     * startActivityForResult and findViewById, and it hosts the share actions.
     */
    private Activity context;
    /**
     * The adapter owns this list: setList clears and refills it and appen extends it, so callers'
     * lists are never stored.
     */
    private List<ShoppingActiveVO> list;
    /**
     * Created on the first header bind and reused on later binds, which then only swap its
     * banners.
     */
    private BannerPagerAdapter2 mPagerAdapter;
    /**
     * A non-empty list means a header row exists. This one fact drives getItemCount,
     * getItemViewType and the offset from row to product index.
     */
    private List<ShoppingTypeHeadVO> shoppingTypeHeadVO;
    /**
     * Written by a successful getProductSku response and read, through skuList, when the SKU
     * dialog is built.
     */
    private ShoppingSkuAllVO shoppingSkuAllVO = null;
    private List<Sku> skuList = null;
    /**
     * Reused while it is showing; replaced with a fresh instance otherwise.
     */
    private ProductSkuDialog dialog;
    /**
     * Chooses the banner height in the header holder. Only value 1 wires the share button on
     * product cards.
     */
    private int type = 0;
    private View li_all;

    /**
     * Both lists start empty, so the adapter reports no rows until setList or appen adds data.
     */
    public SpecialShoppingAdapter(Activity context, View li_all) {
        this.context = context;
        list = new ArrayList<>();
        this.li_all = li_all;
        shoppingTypeHeadVO = new ArrayList<>();
    }

    /**
     * Has no effect on header holders that already exist. Product rows only pick up the new value
     * on their next bind.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null or empty header list removes the header row. A null product list leaves the products
     * empty rather than keeping the old ones.
     */
    public void setList(List<ShoppingTypeHeadVO> shoppingTypeHeadVO, List<ShoppingActiveVO> list) {
        this.shoppingTypeHeadVO.clear();
        if (shoppingTypeHeadVO != null && shoppingTypeHeadVO.size() > 0) {
            this.shoppingTypeHeadVO.addAll(shoppingTypeHeadVO);
        }
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Otherwise the whole adapter is refreshed, not just the inserted
     * range.
     */
    public void appen(List<ShoppingActiveVO> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 banners and 10 products give 11 rows, and 0 banners with 10 products give
        // 10.
        return this.shoppingTypeHeadVO == null || this.shoppingTypeHeadVO.size() == 0 ? list.size() : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while banner data exists; every other
        // position is a product card.
        if (position == 0 && shoppingTypeHeadVO != null && shoppingTypeHeadVO.size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    private boolean isFullSpanType(int viewType) {
        return viewType == 0;
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        //获取布局管理器，判断是否是GridLayoutManager类型
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; staggered grids are handled in
        // onViewAttachedToWindow, and other managers need nothing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Asks whatever adapter is attached at layout time. With a span count of 2,
                    // the header takes 2 columns and each product takes 1.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int viewType = adapter.getItemViewType(position);
                    if (isFullSpanType(viewType)) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Let the header span every column of a staggered grid
        int position = holder.getLayoutPosition();
        int viewType = getItemViewType(position);
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Params only have this type when a StaggeredGridLayoutManager owns the row, so other
            // layouts skip the full-span flag.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The view type from getItemViewType: 0 inflates the banner layout, and anything else
        // inflates a product card.
        switch (i) {
            case 0:
                return new OneTypeHeaderVierHolder(inflate(parent, R.layout.layout_viewpager_banner));
            default:
                return new OneTypeViewHolder(inflate(parent, R.layout.adapter_special_shopping));
        }
    }

    private View inflate(ViewGroup parent, int id) {
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 0) {
            final OneTypeHeaderVierHolder holder = (OneTypeHeaderVierHolder) viewHolder;
            if (shoppingTypeHeadVO != null && shoppingTypeHeadVO.size() > 0) {
                // The first bind attaches the pager adapter and its page listener once. Later
                // binds go to the else branch so the listener is not added again.
                if (holder.viewPager.getAdapter() == null) {
                    mPagerAdapter = new BannerPagerAdapter2(holder.viewPager, holder.indicators);
                    holder.viewPager.setAdapter(mPagerAdapter);
                    holder.viewPager.addOnPageChangeListener(mPagerAdapter);


                    // Only the picture URL of each header entry is copied into the banner beans.
                    List<BannerBean> imgs = new ArrayList<>();
                    for (ShoppingTypeHeadVO headVO : shoppingTypeHeadVO) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setBannerPicUrl(headVO.getBannerPicUrl());
                        imgs.add(bannerBean);
                    }
                    mPagerAdapter.setImagePrefix("http://cdn.example");
                    mPagerAdapter.setBanners(imgs);// 绑定到适配器

                } else {
                    if (shoppingTypeHeadVO.size() > 0) {
                        // On a rebind, for example after setList, the banners are rebuilt from the
                        // current header list so the pager shows fresh data.
                        List<BannerBean> imgs = new ArrayList<>();
                        for (ShoppingTypeHeadVO headVO : shoppingTypeHeadVO) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.setBannerPicUrl(headVO.getBannerPicUrl());
                            imgs.add(bannerBean);
                        }
                        mPagerAdapter.setImagePrefix("http://cdn.example");
                        mPagerAdapter.setBanners(imgs);// 绑定到适配器
                    }

                }
            }
        } else {
            final OneTypeViewHolder holder = (OneTypeViewHolder) viewHolder;
            // With a header present, row i shows product i-1; for example, row 1 shows product 0.
            int position = i;
            if (shoppingTypeHeadVO != null && shoppingTypeHeadVO.size() > 0) {
                position = i - 1;
            }
            // Only the first picture is shown. Otherwise any pending Glide load is cleared so a
            // recycled card cannot show the previous product's image, and the default logo is set.
            if (list.get(position).getProductPicUrl() != null && list.get(position).getProductPicUrl().size() > 0) {
                Glide.with(context.getApplicationContext()).load("http://cdn.example" + list.get(position).getProductPicUrl().get(0)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image_photo);
            } else {
                Glide.with(context.getApplicationContext()).clear(holder.image_photo);
                holder.image_photo.setImageResource(R.mipmap.ic_default_logo_one);
            }
            // In stock means a stock string that is non-null, non-empty and not "0", which hides
            // both overlays. "0", "" or null show the sold-out overlay and re_photo_into.
            if (list.get(position).getStock() != null && !list.get(position).getStock().equals("") && !list.get(position).getStock().equals("0")) {
                holder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                holder.image_photo_sell_out.setVisibility(View.GONE);
                holder.re_photo_into.setVisibility(View.GONE);
            } else {
                holder.image_photo_sell_out.setVisibility(View.VISIBLE);
                holder.re_photo_into.setVisibility(View.VISIBLE);
            }
            // Recomputes the same header offset as position to decide whether the earnest label
            // and its text appear.
            if (list.get(shoppingTypeHeadVO.size() == 0 ? i : i - 1).isEarnestProduct()) {
                holder.text_earnest.setVisibility(View.VISIBLE);
                holder.text_earnest.setText(list.get(shoppingTypeHeadVO.size() == 0 ? i : i - 1).getEarnestProInfo());
            } else {
                holder.text_earnest.setVisibility(View.GONE);
            }
            TagViewHelper.showTags(context, holder.recycler_tag, list.get(position).getTagList(), 0);
            holder.tv_shopping_name.setText(list.get(position).getProductName());
            // Both prices are formatted through the R.string.price template. The original price is
            // struck through in the holder constructor.
            holder.tv_price.setText(String.format(context.getString(R.string.price), list.get(position).getPrice()));
            holder.tv_oringe_price.setText(String.format(context.getString(R.string.price), list.get(position).getOriginPrice()));
            // Only the index is captured. The click handlers read the product from list when
            // tapped, so they see whatever sits at that index then.
            final int finalPostion1 = position;
            holder.li_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtra("productId", list.get(finalPostion1).getProductId());
                    context.startActivity(intent);
                }
            });
            // The share and cart icons are hidden on every bind, whatever the type.
            holder.image_shared.setVisibility(View.GONE);
            holder.image_cart.setVisibility(View.GONE);
            // Only type 1 attaches a listener to the text share button.
            if (type == 1) {
                holder.tv_shared.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a mini-program id and path are known and WXMINITYPE is not 3, the
                        // dialog opens at once with the mini-program option. Otherwise the share
                        // info is fetched first.
                        if ((!UrlUtils.isEmptyString(Constants.WXMINIID) && !UrlUtils.isEmptyString(Constants.WXMINIPATH) && Constants.WXMINITYPE != 3)) {
                            if ((!UrlUtils.isEmptyString(Constants.WXMINIID) && !UrlUtils.isEmptyString(Constants.WXMINIPATH) && Constants.WXMINITYPE != 3)) {
                                onClickDialogShared(finalPostion1, true);
                            } else {
                                onClickDialogShared(finalPostion1, false);
                            }
                        } else {
                            try {
                                ApiManager.getInstance().postTwo("getMiniProgramProductShareInfo", "sysPara", RequestJaonUtils.getToken(), new BaseSubscriber(false) {
                                    @Override
                                    protected void onResult(JSONObject result) {
                                        if (result != null) {
                                            // Status 0 stores the parsed id, path and type in the
                                            // global Constants, so later taps skip this request.
                                            // An empty type is stored as 3, which sends the check
                                            // below to the non-mini-program dialog.
                                            if (result.optInt("status", -1) == 0) {
                                                Gson parser = new Gson();
                                                WXMiniBeans bean = parser.fromJson(result.optString("data"), WXMiniBeans.class);
                                                if (bean != null) {
                                                    Constants.WXMINIID = bean.getMiniProgramId();
                                                    Constants.WXMINIPATH = bean.getMiniProgramPath();
                                                    Constants.WXMINITYPE = Integer.valueOf(UrlUtils.isEmptyString(bean.getMiniProgramType()) ? "3" : bean.getMiniProgramType());
                                                }
                                            }
                                        }
                                        // Runs even when the result is null or its status is not
                                        // 0, so the dialog always opens, with the flag taken from
                                        // the current Constants.
                                        if ((!UrlUtils.isEmptyString(Constants.WXMINIID) && !UrlUtils.isEmptyString(Constants.WXMINIPATH) && Constants.WXMINITYPE != 3)) {
                                            onClickDialogShared(finalPostion1, true);
                                        } else {
                                            onClickDialogShared(finalPostion1, false);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                // If the request body can't be built, the dialog still opens
                                // without the mini-program option.
                                onClickDialogShared(finalPostion1, false);
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
            holder.image_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a share popup is open, cart taps are ignored.
                    if (SharePopupHelper.popupWindow != null) {
                        return;
                    }

                    // Type 0 selects the add-to-cart path in showSucessPopup.
                    showSkuDialog(0, list.get(finalPostion1).getProductId());
                }
            });
        }
    }

    private void showSkuDialog(int type, String productId) {
        getProductSku(type, productId);
    }

    /**
     * A logged-out user is sent to LoginBase with request code 0 and nothing is fetched. When
     * logged in, the SKU response is parsed and converted to local Sku objects. The dialog only
     * opens on status 0 with a non-null conversion; every other outcome does nothing visible.
     */
    private void getProductSku(final int type, final String productId) {
        if (UserInfo.isLogin()) {
            try {
                ApiManager.getInstance().postTwo("getProductSku", "product", RequestJaonUtils.getProductInfo(productId), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject result) {
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                Gson parser = new Gson();
                                shoppingSkuAllVO = parser.fromJson(result.optString("data"), ShoppingSkuAllVO.class);
                                if (shoppingSkuAllVO != null) {
                                    skuList = SkuAllToSku.netSkuToLoaclSku(shoppingSkuAllVO);
                                    if (skuList != null) {
                                        showSucessPopup(type, productId);
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(context, LoginBase.class);
            context.startActivityForResult(intent, 0);
        }
    }

    /**
     * Checks login again because it runs from an asynchronous response. A dialog that is already
     * showing is shown again unchanged; otherwise a new one is built from the current skuList.
     */
    private void showSucessPopup(final int type, final String productId) {
        if (!UserInfo.isLogin()) {
            Intent intent = new Intent(context, LoginBase.class);
            context.startActivityForResult(intent, 0);
            return;
        }

        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProductSkuDialog(context);
            dialog.setData(skuList, new ProductSkuDialog.Callback() {
                @Override
                public void onAdded(Sku selectedSku, int quantity) {
                    // Builds a label from each attribute value followed by a space, then the
                    // quantity. For example, values red and L with quantity 2 give "red L x2",
                    // which is posted on EventBus through the standard_select template.
                    String name = "";
                    for (SkuAttribute attr : selectedSku.getAttributes()) {
                        name = name + attr.getValue() + " ";
                    }
                    name = name + "x" + quantity;
                    EventBus.getDefault().post(String.format(context.getString(R.string.standard_select), name));
                    // This type is the parameter, not the field. The cart listener passes 0, which
                    // sends an add-to-cart request; any other value only dismisses the dialog.
                    if (type == 0) {
                        try {
                            ApiManager.getInstance().postThree("addProductToCart", "user", "cart", RequestJaonUtils.addProductToCart(selectedSku.getSkuId(), productId, quantity + ""), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject result) {
                                    if (result != null) {
                                        if (result.optInt("status", -1) == 0) {
                                            // On success an UpdateTypeVO of type 3 goes out on
                                            // EventBus, and this branch leaves the dialog open.
                                            UpdateTypeVO typeVO = new UpdateTypeVO();
                                            typeVO.setType(3);
                                            EventBus.getDefault().post(typeVO);
                                        } else if (result.optInt("status", -1) == 13) {
                                            // status 13 keeps the dialog open
                                        } else {
                                            // Any other status except 13, and also a null result,
                                            // closes the dialog.
                                            dialog.dismiss();
                                        }
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // If the request body can't be built, the dialog closes without a
                            // request.
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    } else if (type == 1) {
                        dialog.dismiss();
                    } else if (type == 2) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }

                }
            });
        }

        dialog.show();
    }

    /**
     * The shared flag chooses dialog mode 6 or 1. The callback receives the chosen item code, and
     * codes 1, 2, 3 and 8 start the share paths below.
     */
    private void onClickDialogShared(final int finalPostion2,boolean shared) {
        DialogHelper.showSharedShoppingDetails(context, shared ? 6 : 1, new DialogHelper.ShoppingItemCallback() {
            @Override
            public void onClick(int shardItem) {
                switch (shardItem) {
                    case 1:
                        // Passes the whole product to WXMiniUtils for the mini-program share.
                        WXMiniUtils.shareToWXMiniProgramTwo(context, list.get(finalPostion2));
                        break;
                    case 2:
                        // Runs when UserInfo.withHigherCustomerId calls the Runnable. It then
                        // requests the product QR image as raw bytes for the image share popup.
                        UserInfo.withHigherCustomerId(new Runnable() { @Override public void run() {
                        try {
                            ApiManager.getInstance().postTwoByte("getShareQrImageForWxMini", "product", RequestJaonUtils.getProductInfoDetails(list.get(finalPostion2).getProductId(), UserInfo.getPHONE()), new BaseBtyesSubscriber() {
                                @Override
                                protected void onResult(byte[] result) {
                                    // Blurs the activity's li_all view with radius 10, sampling 4
                                    // and a translucent black tint behind the popup. The view is
                                    // found by id on the activity, not through the li_all field.
                                    Blurry.with(context)
                                            .radius(10)
                                            .sampling(4)
                                            .color(Color.argb(150, 0, 0, 0))
                                            .onto((ViewGroup) context.findViewById(R.id.li_all));
                                    SharePopupHelper.showSharedDetailWithImagePopup(context, new DialogHelper.ShoppingItemCallback() {
                                        @Override
                                        public void onClick(int position) {
                                            // Any click reported by the popup removes the blur
                                            // added above.
                                            Blurry.delete((ViewGroup) context.findViewById(R.id.li_all));
                                        }
                                    }, Constants.SHAREDURL + UserInfo.getUser().getHigherCustomerId() + "&productId=" + list.get(finalPostion2).getProductId() + "&source=share", "http://cdn.example" + UserInfo.getUser().getHeadImg(), UserInfo.getUser().getShopName(), list.get(finalPostion2).getProductPicUrl() != null && list.get(finalPostion2).getProductPicUrl().size() > 0 ? "http://cdn.example" + list.get(finalPostion2).getProductPicUrl().get(0) : "", list.get(finalPostion2).getProductName(), list.get(finalPostion2).getPrice(), list.get(finalPostion2).getOriginPrice(), list.get(finalPostion2).getTagList(), result, new SharePopupHelper.ShareCallback() {
                                        @Override
                                        public void sharedQQ(String url) {
                                            // Shares a local image file to QQ through the Tencent
                                            // SDK, using the path the popup supplies.
                                            Bundle params = new Bundle();
                                            params.putInt("req_type", 5);
                                            params.putString("imageLocalUrl", url);
                                            Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext()).shareToQQ(context, params, null);
                                        }
                                    });
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        }});
                        break;
                    case 3:
                        UserInfo.withHigherCustomerId(new Runnable() { @Override public void run() {
                        // Opens the same share link built from SHAREDURL, the higher customer id
                        // and the product id.
                        LinkShareHelper.openLink(context, Constants.SHAREDURL + UserInfo.getUser().getHigherCustomerId() + "&productId=" + list.get(finalPostion2).getProductId() + "&source=share");
                        }});
                        break;
                    case 4:
                        // This item code does nothing.
                        break;
                    case 8:
                        // Glide's submit().get() blocks until the bitmap loads, so this share is
                        // built on a worker thread rather than the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Without a higher customer id, user info is fetched first and the
                                // share is built in its callback. Otherwise it is built at once.
                                // Both branches build the same share.
                                if (UserInfo.getUser().getHigherCustomerId() == null) {
                                    UserInfo.getUserInfo(new Action<UserInfo>() {
                                        @Override
                                        public void call(UserInfo bean) {
                                            UMWeb web = new UMWeb(Constants.SHAREDURL + UserInfo.getUser().getHigherCustomerId() + "&productId=" + list.get(finalPostion2).getProductId() + "&source=share");
                                            web.setTitle(list.get(finalPostion2).getProductName());//标题
                                            Bitmap bitmap = null;
                                            try {
                                                if (list.get(finalPostion2).getProductPicUrl() != null && list.get(finalPostion2).getProductPicUrl().size() > 0) {
                                                    // Loads a 100×100 thumbnail of the first picture.
                                                    // With no picture, or on interruption or load
                                                    // failure, bitmap stays null.
                                                    bitmap = Glide.with(context).asBitmap().load("http://cdn.example" + list.get(finalPostion2).getProductPicUrl().get(0)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(100, 100).get();
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            } catch (ExecutionException e) {
                                                e.printStackTrace();
                                            }
                                            web.setThumb(new UMImage(context, bitmap));  //缩略图
                                            // The price text is parsed and shown with two
                                            // decimals; for example, "12.5" with short description
                                            // d becomes "12.50 | d".
                                            float price = Float.valueOf(list.get(finalPostion2).getPrice());
                                            web.setDescription(new DecimalFormat("##0.00").format(price) + " | " + list.get(finalPostion2).getShortDesc());//描述

                                            // Shares the web card to WeChat through the Umeng
                                            // ShareAction, reporting the outcome to shareListener.
                                            new ShareAction(context)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(web)
                                                    .setCallback(shareListener)
                                                    .share();
                                        }
                                    });
                                } else {
                                    UMWeb web = new UMWeb(Constants.SHAREDURL + UserInfo.getUser().getHigherCustomerId() + "&productId=" + list.get(finalPostion2).getProductId() + "&source=share");
                                    web.setTitle(list.get(finalPostion2).getProductName());//标题
                                    Bitmap bitmap = null;
                                    try {
                                        if (list.get(finalPostion2).getProductPicUrl() != null && list.get(finalPostion2).getProductPicUrl().size() > 0) {
                                            bitmap = Glide.with(context).asBitmap().load("http://cdn.example" + list.get(finalPostion2).getProductPicUrl().get(0)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(100, 100).get();
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                    web.setThumb(new UMImage(context, bitmap));  //缩略图
                                    float price = Float.valueOf(list.get(finalPostion2).getPrice());
                                    web.setDescription(new DecimalFormat("##0.00").format(price) + " | " + list.get(finalPostion2).getShortDesc());//描述
                                    new ShareAction(context)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            }
                        }).start();


                        break;
                }
            }
        });
    }

    /**
     * Shows a long toast for success, for failure (with the error message) and for cancel; the
     * start event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Sizes the banner from type when the holder is created. Types 0–4 use width×878/750 and any
     * other type uses width×340/750; for example, a width of 1080 gives 1264 or 489 after integer
     * division.
     */
    public class OneTypeHeaderVierHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        ViewGroup indicators;

        public OneTypeHeaderVierHolder(View view) {
            super(view);
            viewPager = view.findViewById(R.id.viewPager);
            RelativeLayout.LayoutParams params = null;
            switch (type) {
                case 0:
                    params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 878 / 750);
                    break;
                case 1:
                    params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 878 / 750);
                    break;
                case 2:
                    params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 878 / 750);
                    break;
                case 3:
                    params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 878 / 750);
                    break;
                case 4:
                    params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 878 / 750);
                    break;
                default:
                    params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 340 / 750);
                    break;
            }
            viewPager.setLayoutParams(params);
            indicators = view.findViewById(R.id.indicators);
            indicators = view.findViewById(R.id.indicators);
        }
    }

    /**
     * The product photo, sold-out overlay and re_photo_into share one square layout of width_ban
     * per side with the same margins, so the overlays cover the photo exactly. The earnest label
     * matches the photo's width and sits on its bottom edge.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image_photo, image_shared, image_cart,image_photo_sell_out;
        RecyclerView recycler_tag;
        TextView tv_shopping_name, tv_price, tv_oringe_price, text_earnest;
        RelativeLayout li_one,re_photo_into;
        TextView tv_shared;

        public OneTypeViewHolder(View view) {
            super(view);
            image_photo = view.findViewById(R.id.image_photo);
            image_photo_sell_out = view.findViewById(R.id.image_photo_sell_out);
            re_photo_into = view.findViewById(R.id.re_photo_into);
            image_shared = view.findViewById(R.id.image_shared);
            image_cart = view.findViewById(R.id.image_cart);
            text_earnest = view.findViewById(R.id.text_earnest);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.width_ban, Constants.width_ban);
            params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.common_dp20), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
            image_photo.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Constants.width_ban, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image_photo);
            params1.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
            text_earnest.setLayoutParams(params1);
            image_photo_sell_out.setLayoutParams(params);
            re_photo_into.setLayoutParams(params);
            tv_shopping_name = view.findViewById(R.id.tv_shopping_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_oringe_price = view.findViewById(R.id.tv_oringe_price);
            li_one = view.findViewById(R.id.li_one);
            tv_shared = view.findViewById(R.id.tv_shared);
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags while striking
            // through the original price.
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            recycler_tag = view.findViewById(R.id.recycler_tag);
        }
    }
}
