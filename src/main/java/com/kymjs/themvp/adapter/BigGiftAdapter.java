/*
 * Shows gift products in a RecyclerView, each row with an image, a name, a price and a buy button
 * whose click reports the product id to a GiftClickCallback through BigGiftClickListener. setList
 * replaces the adapter's own list and redraws everything. onBindViewHolder picks an image path
 * from the bean, preferring the first product picture and falling back to the first SKU image, and
 * loads imageBaseUrl plus that path with Glide. Row sizes are derived, when each holder is
 * created, from the screen width passed to the constructor. A buttonType of 2 swaps the button
 * label on every row.
 */
package com.kymjs.themvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.gift.BigGiftVO;
import com.kymjs.themvp.callback.GiftClickCallback;
import com.kymjs.themvp.dialog.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class BigGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so BigGiftClickListener can read the bean at the clicked position.
     */
    List<BigGiftVO> gifts;
    private Context context;
    private String imageBaseUrl;
    GiftClickCallback listener;
    /**
     * Pixel width used only by the holder to size the image and the container.
     */
    private int screenWidth;
    /**
     * Value 2 switches the buy button's label; any other value keeps the layout's text.
     */
    private int buttonType = 1;

    public BigGiftAdapter(final Context context, final int screenWidth, final String baseImageUrl, final int buttonType, final GiftClickCallback listener) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.imageBaseUrl = baseImageUrl;
        this.listener = listener;
        this.buttonType = buttonType;
        this.gifts = new ArrayList<>();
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
        // The cast holds because onCreateViewHolder only creates BigGiftViewHolder.
        final BigGiftViewHolder holder1 = (BigGiftViewHolder) holder;
        if(this.buttonType == 2){
            // Set on each bind; because buttonType is fixed for the adapter, recycled rows never
            // need it reset.
            holder1.buyButton.setText("立即分享");
        }
        RequestOptions requestOptions;
        // The position is captured at bind time; a full refresh through setList rebinds it.
        holder1.buyButton.setOnClickListener(new BigGiftClickListener(this, position));
        // Cancels any load still pending for a recycled row so an earlier gift's image cannot land
        // here; if no path qualifies below, the image stays empty.
        Glide.with(context.getApplicationContext()).clear(holder1.image);
        // Order of choice: a non-empty first product picture, else a non-empty first SKU image,
        // else nothing; an empty and a null picture list both go to the SKU fallback.
        if (this.gifts.get(position).getProductPicUrl() != null) {
            if (this.gifts.get(position).getProductPicUrl().size() > 0) {
                if (!UrlUtils.isEmptyString(this.gifts.get(position).getProductPicUrl().get(0))) {
                    requestOptions = new RequestOptions()
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                    Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getProductPicUrl().get(0)).apply(requestOptions).into(holder1.image);

                } else if (this.gifts.get(position).getSkuList() != null && this.gifts.get(position).getSkuList().size() > 0) {
                    if (!UrlUtils.isEmptyString(this.gifts.get(position).getSkuList().get(0).getImgUrl())) {
                        requestOptions = new RequestOptions()
                                .priority(Priority.HIGH)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getSkuList().get(0).getImgUrl()).apply(requestOptions).into(holder1.image);
                    }
                }
            } else {
                if (this.gifts.get(position).getSkuList() != null && this.gifts.get(position).getSkuList().size() > 0) {
                    if (!UrlUtils.isEmptyString(this.gifts.get(position).getSkuList().get(0).getImgUrl())) {
                        requestOptions = new RequestOptions()
                                .priority(Priority.HIGH)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getSkuList().get(0).getImgUrl()).apply(requestOptions).into(holder1.image);
                    }
                }
            }
        } else {
            if (this.gifts.get(position).getSkuList() != null && this.gifts.get(position).getSkuList().size() > 0) {
                if (!UrlUtils.isEmptyString(this.gifts.get(position).getSkuList().get(0).getImgUrl())) {
                    requestOptions = new RequestOptions()
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context.getApplicationContext()).load(this.imageBaseUrl + this.gifts.get(position).getSkuList().get(0).getImgUrl()).apply(requestOptions).into(holder1.image);
                }
            }
        }
        holder1.name.setText(this.gifts.get(position).getProductName());
        // Concatenating with an empty string makes the String overload of setText run, so the
        // price is shown as text.
        holder1.price.setText("" + this.gifts.get(position).getPrice());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new BigGiftViewHolder(this.inflate(parent, R.layout.adapter_gift_goods_buy));
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setList(List<BigGiftVO> gifts) {
        // Null input is ignored and leaves the current rows; an empty list clears them.
        if (gifts != null) {
            this.gifts.clear();
            if (gifts.size() > 0) {
                this.gifts.addAll(gifts);
            }
            notifyDataSetChanged();
        }
    }

    private class BigGiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView price;
        private LinearLayout container;
        private TextView buyButton;

        public BigGiftViewHolder(final View itemView) {
            super(itemView);

            this.image = itemView.findViewById(R.id.image_view);
            this.name = itemView.findViewById(R.id.tv_details);
            this.price = itemView.findViewById(R.id.tv_price);
            this.container = itemView.findViewById(R.id.li);
            // Square image with a side of (screenWidth - dp_60)/2 pixels, pushed down by a
            // common_dp20 top margin.
            final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((BigGiftAdapter.this.screenWidth - BigGiftAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.dp_60)) / 2, (BigGiftAdapter.this.screenWidth - BigGiftAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.dp_60)) / 2);

            // Container width is (screenWidth - common_dp20)/2 and height is (screenWidth -
            // common_dp20)*229/300, using integer division; for 1080 px and a 60 px dimension that
            // is 510 by 778 (233580/300 rounded down).
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((BigGiftAdapter.this.screenWidth - BigGiftAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) / 2, (BigGiftAdapter.this.screenWidth - BigGiftAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) * 229 / 300);
            layoutParams1.setMargins(0, BigGiftAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp20), 0, 0);
            this.image.setLayoutParams(layoutParams1);
            this.container.setLayoutParams(layoutParams);
            this.buyButton = itemView.findViewById(R.id.tv_go_to_buy);
        }
    }
}
