/*
 * Lists gift products as single-select cards, each with a name, an image and a selection mark.
 * Each bind reads the bean's select flag to show or hide the mark and swap the background. It also
 * attaches a GiftSelectClickListener, which makes that card the only selected one and reports its
 * position to the GiftSelectCallback. Images use the same fallback: the first non-empty product
 * picture, else the first non-empty SKU image, each prefixed with imageBaseUrl. setList replaces
 * the contents, and getGifts exposes the live list so callers can read which bean is selected.
 */
package com.kymjs.themvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.gift.BigGiftVO;
import com.kymjs.themvp.callback.GiftSelectCallback;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.utils.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so GiftSelectClickListener can change selection on these beans.
     */
    List<BigGiftVO> gifts;
    /**
     * Set to true by GiftSelectClickListener after a click.
     */
    boolean flag = false;
    private Context context;
    private String imageBaseUrl;
    GiftSelectCallback listener;

    public GiftSelectAdapter(final Context context, final String baseImageUrl, final GiftSelectCallback listener) {
        this.context = context;
        this.imageBaseUrl = baseImageUrl;
        this.gifts = new ArrayList<>();
        this.listener = listener;
    }

    private View inflate(final ViewGroup parent, final int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final GiftSelectViewHolder holder1 = (GiftSelectViewHolder) holder;
        if (!this.flag) {
            this.flag = false;
        } else {
            this.flag = false;
        }
        holder1.name.setText(this.gifts.get(position).getProductName());
        // Both branches set the mark and the background, so a recycled card never keeps a previous
        // row's look.
        if (this.gifts.get(position).isSelect()) {
            holder1.selectedImage.setVisibility(View.VISIBLE);
            holder1.container.setBackgroundResource(R.drawable.bg_quavelor_gift_42f);
        } else {
            holder1.selectedImage.setVisibility(View.GONE);
            holder1.container.setBackgroundResource(R.drawable.bg_quavelor_gift_eee);
        }
        // The listener holds the bind-time position; each click redraws all rows, which rebinds
        // it.
        holder1.container.setOnClickListener(new GiftSelectClickListener(this, position));
        // One set of options per bind serves whichever branch loads the image.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Clearing first stops an earlier row's pending request from filling this recycled view;
        // with no usable path the image stays empty.
        Glide.with(context.getApplicationContext()).clear(holder1.image);
        if (this.gifts.get(position).getProductPicUrl() != null) {
            if (this.gifts.get(position).getProductPicUrl().size() > 0) {
                if (!UrlUtils.isEmptyString(this.gifts.get(position).getProductPicUrl().get(0))) {
                    Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getProductPicUrl().get(0)).apply(requestOptions).into(holder1.image);

                } else if (this.gifts.get(position).getSkuList() != null && this.gifts.get(position).getSkuList().size() > 0) {
                    if (!UrlUtils.isEmptyString(this.gifts.get(position).getSkuList().get(0).getImgUrl())) {
                        Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getSkuList().get(0).getImgUrl()).apply(requestOptions).into(holder1.image);
                    }
                }
            } else {
                if (this.gifts.get(position).getSkuList() != null && this.gifts.get(position).getSkuList().size() > 0) {
                    if (!UrlUtils.isEmptyString(this.gifts.get(position).getSkuList().get(0).getImgUrl())) {
                        Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getSkuList().get(0).getImgUrl()).apply(requestOptions).into(holder1.image);
                    }
                }
            }
        } else {
            if (this.gifts.get(position).getSkuList() != null && this.gifts.get(position).getSkuList().size() > 0) {
                if (!UrlUtils.isEmptyString(this.gifts.get(position).getSkuList().get(0).getImgUrl())) {
                    Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getSkuList().get(0).getImgUrl()).apply(requestOptions).into(holder1.image);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new GiftSelectViewHolder(this.inflate(parent, R.layout.adapter_gift_goods_select));
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setList(List<BigGiftVO> gifts) {
        // Null is ignored; a non-null list, even an empty one, replaces the rows and redraws all
        // of them.
        if (gifts != null) {
            this.gifts.clear();
            if (gifts.size() > 0) {
                this.gifts.addAll(gifts);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so edits to it appear on the next refresh.
     */
    public List<BigGiftVO> getGifts() {
        return this.gifts;
    }

    private class GiftSelectViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView name;
        private ImageView image;
        private RoundAngleImageView selectedImage;

        public GiftSelectViewHolder(final View itemView) {
            super(itemView);

            this.container = itemView.findViewById(R.id.re);
            this.name = itemView.findViewById(R.id.tv_name);
            this.image = itemView.findViewById(R.id.image_view);
            this.selectedImage = itemView.findViewById(R.id.image_select);
            // The card is common_dp120 tall and 69/88 of that wide; if the dimension is 360 px,
            // that is 24840/88 = 282 px wide after integer division.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp120) * 69 / 88, context.getResources().getDimensionPixelOffset(R.dimen.common_dp120));
            // The image is a centered square of common_dp80*69/88; at 240 px that is 188 px.
            final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp80) * 69 / 88, context.getResources().getDimensionPixelOffset(R.dimen.common_dp80) * 69 / 88);
            // A left margin of dp_10 spaces the cards apart.
            layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0, 0);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.image.setLayoutParams(layoutParams1);
            this.container.setLayoutParams(layoutParams);
        }
    }
}
