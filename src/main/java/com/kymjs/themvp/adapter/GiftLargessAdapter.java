/*
 * Shows gift goods in a RecyclerView as cards sized from a screen width given at construction,
 * highlighting the selected item. setList replaces the goods and preselects the first one.
 * onBindViewHolder fills each card from its GiveGiftGoodsVO and attaches a
 * GiveGiftGoodsClickListener that holds this adapter and the position. goods and selectListener
 * are package-visible, so that listener class can reach them.
 */
package com.kymjs.themvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.gift.GiveGiftGoodsVO;
import com.kymjs.themvp.listener.GiftSelectListener;
import com.kymjs.themvp.dialog.ImageLoader;
import com.kymjs.themvp.dialog.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠品适配器
 */
public class GiftLargessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    List<GiveGiftGoodsVO> goods;
    /**
     * Width in pixels from which every card and image size in GiftViewHolder is derived.
     */
    private int screenWidth;
    /**
     * Prepended to the first product picture URL before loading.
     */
    private String imageUrlPrefix;
    GiftSelectListener selectListener;

    boolean refreshing = false;

    public GiftLargessAdapter(Context context, int screenWidth, String imageUrlPrefix, GiftSelectListener selectListener) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.imageUrlPrefix = imageUrlPrefix;
        this.selectListener = selectListener;
        goods = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflate(parent, R.layout.adapter_gift_largess));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        final int pos = position;
        if (!refreshing) {
            refreshing = false;
        } else {
            refreshing = false;
        }

        // Only the first picture is loaded, and only when the picture list and its first URL are
        // non-empty. Otherwise the image view is left empty.
        Glide.with(context).clear(holder.productImage);
        if (goods.get(position).getProductPicUrl() != null && goods.get(position).getProductPicUrl().size() > 0)
            if (!UrlUtils.isEmptyString(goods.get(position).getProductPicUrl().get(0))) {

                ImageLoader.loadImage(context, imageUrlPrefix + goods.get(position).getProductPicUrl().get(0), 0, 0, true, holder.productImage);
            }

        // A non-empty SKU list shows the first SKU's name and price. A null or empty list falls
        // back to the product's own name and price. Prices are shown after a ¥ sign.
        if (goods.get(position).getSkuList() != null) {
            if (goods.get(position).getSkuList().size() > 0) {//多类型
                holder.nameText.setText(goods.get(position).getSkuList().get(0).getName());
                holder.priceText.setText("¥" + goods.get(position).getSkuList().get(0).getPrice());
            } else {//单类型
                holder.nameText.setText(goods.get(position).getProductName());
                holder.priceText.setText("¥" + goods.get(position).getPrice());
            }
        } else {//单类型
            holder.nameText.setText(goods.get(position).getProductName());
            holder.priceText.setText("¥" + goods.get(position).getPrice());
        }
        // Both branches set the background and the mark visibility, so a reused card never keeps
        // the previous item's selection look.
        if (goods.get(position).isSelect()) {//有选中
            holder.root.setBackgroundResource(R.drawable.bg_quavelor_gift_42f_re);
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {//没选中
            holder.root.setBackgroundResource(R.drawable.bg_quavelor_gift_eee_re);
            holder.selectedMark.setVisibility(View.GONE);
        }
        // A new listener is created on every bind so it carries this position; pos always equals
        // position.
        holder.container.setOnClickListener(new GiveGiftGoodsClickListener(this, pos));
    }

    private class GiftViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private RelativeLayout root;
        private ImageView productImage;
        private ImageView selectedMark;
        private TextView nameText;
        private TextView priceText;

        public GiftViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.li);
            // Each card is half the screen width wide and width*187/316 tall; e.g. a 1080 px
            // screen gives 540 by 639 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth * 187 / 316);
            container.setLayoutParams(params);
            root = itemView.findViewById(R.id.re);
            productImage = itemView.findViewById(R.id.image_view_one);
            selectedMark = itemView.findViewById(R.id.image_view_two);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            priceText = itemView.findViewById(R.id.tv_price);
            // setFlags replaces all paint flags with strike-through, fake bold and anti-aliasing.
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceText.getPaint().setAntiAlias(true);

            // The inner box is square, half the screen width minus common_dp20, with dp_10 margins
            // on both sides. For example, on 1080 px with common_dp20 at 40 px it is 500 by 500.
            LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
                    screenWidth / 2 - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),
                    screenWidth / 2 - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)
            );
            p1.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
            root.setLayoutParams(p1);
        }
    }

    /**
     * A null list is ignored and the current goods stay. An empty list clears them. For a
     * non-empty list, the first item is marked selected on the caller's object before being added;
     * the other items keep whatever select flags they had.
     */
    public void setList(List<GiveGiftGoodsVO> list) {
        if (list != null) {
            goods.clear();
            if (list.size() > 0) {
                list.get(0).setSelect(true);
                goods.addAll(list);
            }
            notifyDataSetChanged();
        }
    }
}
