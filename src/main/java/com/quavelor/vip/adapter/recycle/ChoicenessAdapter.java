/*
 * Shows a grid or list with one header card followed by one card per product. The header holds the
 * logged-in shop's sign, logo, name and description, plus a horizontal strip of brand banners.
 * Callers fill it through setList or appen for products and setBannerList for banners, and each
 * call triggers a full rebind. Position 0 is always the header, so product index = adapter
 * position - 1 everywhere. When the layout manager is a GridLayoutManager or a
 * StaggeredGridLayoutManager, the header is forced to span the full width, and products take one
 * cell each.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.brand_house.BannerListVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.dialog.CircleCropTransform;
import com.kymjs.themvp.dialog.TagViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选-----品牌的adaper
 */
public class ChoicenessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity because product clicks call startActivity on it directly; Glide uses
     * only its application context.
     */
    private Activity context;
    /**
     * Products shown from adapter position 1 onward; never null, only mutated by appen and
     * setList.
     */
    private List<ShoppingDetailsVO> list;
    /**
     * Banners for the header's horizontal strip; setBannerList only adds to it, so repeated calls
     * accumulate entries.
     */
    private List<BannerListVO> bannerListVOs;

    public ChoicenessAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
        bannerListVOs = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int id) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(id, parent, false);
    }

    /**
     * Appends to the current products; a null argument is ignored and triggers no refresh.
     */
    public void appen(List<ShoppingDetailsVO> items) {
        if (items != null) {
            list.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the header views; only created for view type 0.
     */
    public class ChoicenessHeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView image_phone;
        TextView tv_name;
        TextView tv_name_store;
        RecyclerView recy_horilistview;
        ImageView image_logo;
        RelativeLayout re_top;

        public ChoicenessHeaderViewHolder(View itemView) {
            super(itemView);
            image_phone = itemView.findViewById(R.id.image_phone);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name_store = itemView.findViewById(R.id.tv_name_store);
            recy_horilistview = itemView.findViewById(R.id.recy_horilistview);
            image_logo = itemView.findViewById(R.id.image_logo);
            re_top = itemView.findViewById(R.id.re_top);

            // Fixes the header to a 750:300 aspect ratio of Constants.width, e.g. width 1080 gives
            // height 1080*300/750 = 432. The params are LinearLayout ones, so the header's parent
            // layout is expected to be a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.width, Constants.width * 300 / 750);
            re_top.setLayoutParams(params);
        }
    }

    /**
     * Always at least 1 for the header; with n products it is n + 1. Both branches compute the
     * same value, since 1 + 0 = 1.
     */
    @Override
    public int getItemCount() {
        if (list.size() != 0) {
            return 1 + list.size();
        } else {
            return 1;
        }
    }

    /**
     * Only GridLayoutManager is handled here; StaggeredGridLayoutManager is handled per view in
     * onViewAttachedToWindow, because it has no span lookup.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            // Header (type 0) takes every span, e.g. 2 in a 2-column grid; each
                            // product takes 1.
                            return isFullSpanType(adapter.getItemViewType(i)) ? gridLayoutManager.getSpanCount() : 1;
                        }
                    });
        }
    }

    /**
     * Type 0 is the header type returned by getItemViewType for position 0.
     */
    private boolean isFullSpanType(int type) {
        return type == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            final ChoicenessHeaderViewHolder choicenessHeaderViewHolder = (ChoicenessHeaderViewHolder) holder;
            // When not logged in, the header's shop views are left as inflated or as last bound by
            // a recycled holder.
            if (UserInfo.isLogin()){
                if (UserInfo.getShopUser() != null) {
                    if (UserInfo.getShopUser().getShopSigns() != null) {
                        // Sign image path is appended to a fixed image host prefix; the shared
                        // background drawable covers both loading and failure.
                        Glide.with(context.getApplicationContext()).load("http://img.shop.example" + UserInfo.getShopUser().getShopSigns())
                                .placeholder(R.mipmap.ic_my_backgroud)
                                .error(R.mipmap.ic_my_backgroud)
                                .into(choicenessHeaderViewHolder.image_logo);
                    }
                    choicenessHeaderViewHolder.tv_name.setText(UserInfo.getShopUser().getShopName());
                    choicenessHeaderViewHolder.tv_name_store.setText(UserInfo.getShopUser().getShopDesc());
                    if (UserInfo.getShopUser().getShopLogo() != null) {
                        Glide.with(context.getApplicationContext()).load("http://img.shop.example" + UserInfo.getShopUser().getShopLogo()).centerCrop().transform(new CircleCropTransform())
                                .into(choicenessHeaderViewHolder.image_phone);
                    }
                } else {
                    // Shop info is not cached yet, so it is fetched asynchronously and the same
                    // views are filled when the callback runs. The callback writes into the
                    // captured holder, which may have been rebound by then.
                    UserInfo.getShopBaseInfo(new Action<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfo) {
                            // Re-checked because the fetch may still leave no shop user.
                            if (UserInfo.getShopUser() != null) {
                                if (UserInfo.getShopUser().getShopSigns() != null) {
                                    Glide.with(context.getApplicationContext()).load("http://img.shop.example" + UserInfo.getShopUser().getShopSigns())
                                            .placeholder(R.mipmap.ic_my_backgroud)
                                            .error(R.mipmap.ic_my_backgroud)
                                            .into(choicenessHeaderViewHolder.image_logo);
                                }
                                choicenessHeaderViewHolder.tv_name.setText(UserInfo.getShopUser().getShopName());
                                choicenessHeaderViewHolder.tv_name_store.setText(UserInfo.getShopUser().getShopDesc());
                                if (UserInfo.getShopUser().getShopLogo() != null) {
                                    Glide.with(context.getApplicationContext()).load("http://img.shop.example" + UserInfo.getShopUser().getShopLogo()).centerCrop().transform(new CircleCropTransform())
                                            .into(choicenessHeaderViewHolder.image_phone);
                                }
                            }
                        }
                    });
                }
            }
            // The strip is hidden when there are no banners, so an empty list takes no header
            // space.
            if (bannerListVOs.size() == 0) {
                choicenessHeaderViewHolder.recy_horilistview.setVisibility(View.GONE);
            } else {
                choicenessHeaderViewHolder.recy_horilistview.setVisibility(View.VISIBLE);
                // A new horizontal layout manager and BrandListTopAdapter are created on every
                // header bind. Each bind therefore shows the current contents of bannerListVOs.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                choicenessHeaderViewHolder.recy_horilistview.setLayoutManager(linearLayoutManager);
                BrandListTopAdapter brandListTopAdapter = new BrandListTopAdapter(context, bannerListVOs);
                choicenessHeaderViewHolder.recy_horilistview.setAdapter(brandListTopAdapter);
            }
        } else {
            // Converts the adapter position to a list index by skipping the header, e.g. position
            // 1 reads list.get(0).
            final int position1 = position - 1;
            final ChoicenessViewHolder choicenessViewHolder = (ChoicenessViewHolder) holder;
            // The earnest label is explicitly hidden in the else branch so a recycled holder does
            // not keep a previous product's label.
            if (list.get(position1).isEarnestProduct()) {
                choicenessViewHolder.text_earnest.setVisibility(View.VISIBLE);
                choicenessViewHolder.text_earnest.setText(list.get(position1).getEarnestProInfo());
            } else {
                choicenessViewHolder.text_earnest.setVisibility(View.GONE);
            }
            choicenessViewHolder.tv_product_name.setText(list.get(position1).getProductName());
            choicenessViewHolder.tv_price.setText(list.get(position1).getPrice());
            // Original price uses the R.string.price format; the holder constructor already struck
            // it through.
            choicenessViewHolder.tv_oringe_price.setText(String.format(context.getString(R.string.price), list.get(position1).getOriginPrice()));
            //标签
            TagViewHelper.showTags(context, choicenessViewHolder.recycler_tag, list.get(position1).getTagList(), 0);
            // A new listener is set on each bind, so the captured position1 always matches the
            // product currently shown.
            choicenessViewHolder.li_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtra("productId", list.get(position1).getProductId());
                    // This adapter adds the extra visit = 1 to the details screen;
                    // ChoicenessListAdapter sends productId only.
                    intent.putExtra("visit", 1);
                    context.startActivity(intent);
                }
            });
            if (list.get(position1).getBannerPicture() != null) {
                Glide.with(context.getApplicationContext()).load("http://img.shop.example" + list.get(position1).getBannerPicture())
                        .placeholder(R.mipmap.ic_default_logo_two)
                        .error(R.mipmap.ic_default_logo_two)
                        .into(choicenessViewHolder.image_photo);
            } else {
                // Clearing the image stops a recycled holder from showing the previous product's
                // banner when this one has none.
                Glide.with(context.getApplicationContext()).clear(choicenessViewHolder.image_photo);
            }
            // A null stock, "" or "0" all show the sold-out overlay and its container; any other
            // string hides both. For example, "0" shows the overlay and "5" hides it.
            if (list.get(position1).getStock() != null) {
                if (list.get(position1).getStock().equals("") || list.get(position1).getStock().equals("0")) {
                    choicenessViewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
                    choicenessViewHolder.re_photo_into.setVisibility(View.VISIBLE);
                } else {
                    // The sold-out drawable is set only on the in-stock path, where the view is
                    // then hidden, so the visible path relies on the layout's own image or an
                    // earlier bind.
                    choicenessViewHolder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                    choicenessViewHolder.image_photo_sell_out.setVisibility(View.GONE);
                    choicenessViewHolder.re_photo_into.setVisibility(View.GONE);
                }
            } else {
                choicenessViewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
                choicenessViewHolder.re_photo_into.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Type 0 inflates the header layout; every other type inflates the product card.
        if (type == 0) {
            View view = inflate(parent, R.layout.adapter_view_head_choiceness);
            return new ChoicenessHeaderViewHolder(view);
        } else {
            View view = inflate(parent, R.layout.adapter_view_choiceness);
            return new ChoicenessViewHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // For staggered grids, the header's layout params are marked full-span when it is
        // attached. Other layout params types are left unchanged.
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Appends and refreshes; it does not clear earlier banners, and a null argument would throw
     * from addAll.
     */
    public void setBannerList(List<BannerListVO> bannerListVO) {
        bannerListVOs.addAll(bannerListVO);
        notifyDataSetChanged();
    }

    /**
     * Replaces products only when items is non-null; null keeps the current list but still
     * refreshes.
     */
    public void setList(List<ShoppingDetailsVO> items) {
        if (items != null) {
            list.clear();
            list.addAll(items);
        }

        // Requests shop info and refreshes again when it arrives, so the header can show shop
        // details fetched after this call.
        UserInfo.getShopBaseInfo(new Action<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                notifyDataSetChanged();
            }
        });
        // Immediate refresh so the new products appear without waiting for the shop-info callback.
        notifyDataSetChanged();
    }

    /**
     * Holds one product card's views; tv_go_buy is looked up but not bound in onBindViewHolder.
     */
    public class ChoicenessViewHolder extends RecyclerView.ViewHolder {

        TextView tv_product_name;
        ImageView image_photo;
        ImageView image_photo_sell_out;
        RecyclerView recycler_tag;
        TextView text_earnest;
        RelativeLayout re_photo_into;
        TextView tv_price;
        TextView tv_oringe_price;
        TextView tv_go_buy;
        RelativeLayout li_top;

        public ChoicenessViewHolder(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            text_earnest = itemView.findViewById(R.id.text_earnest);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_oringe_price = itemView.findViewById(R.id.tv_oringe_price);
            // Adds the strike-through flag to the existing paint flags so the original price is
            // drawn crossed out.
            tv_oringe_price.setPaintFlags(tv_oringe_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_go_buy = itemView.findViewById(R.id.tv_go_buy);
            image_photo = itemView.findViewById(R.id.image_photo);
            image_photo_sell_out = itemView.findViewById(R.id.image_photo_sell_out);
            re_photo_into = itemView.findViewById(R.id.re_photo_into);
            li_top = itemView.findViewById(R.id.li_top);
            // The photo, sold-out overlay and its container share one params object sized 750:340
            // to screen width. For example, width 1080 gives 1080*340/750 = 489 after integer
            // division, so the overlay exactly covers the photo.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 340 / 750);
            image_photo.setLayoutParams(params);
            image_photo_sell_out.setLayoutParams(params);
            re_photo_into.setLayoutParams(params);

            recycler_tag = itemView.findViewById(R.id.recycler_tag);
        }
    }
}
