/*
 * Drives a horizontal RecyclerView with two view types: 0 for product cells backed by the
 * adapter's list, and 1 for one trailing cell at index list.size(). getItemCount adds one for that
 * cell and getItemViewType picks it by position. onCreateViewHolder inflates a layout for each
 * type. onBindViewHolder either wires the trailing cell to the brand page, using the brandId given
 * at construction, or fills a product cell with its first picture and its prices. With an empty
 * list only the trailing cell is shown.
 */
package com.quavelor.vip.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeBannerVO;
import com.quavelor.vip.ui.ChoicenessListBase;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of one brand's products in a time sale, ended by a "more" cell that opens the
 * brand's page. A tapped product opens its details.
 */
public class RecyclerHomeTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Fixed for the adapter's life; only the trailing cell's click uses it.
     */
    private String brandId;
    private List<ShoppingTimeBannerVO> list = new ArrayList<>();

    public RecyclerHomeTimeAdapter(Context context, String brandId) {
        this.context = context;
        this.brandId = brandId;
    }

    /**
     * Replaces the products.
     */
    public void setList(List<ShoppingTimeBannerVO> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The products plus the "more" cell at the end
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products, positions 0 to 2 give type 0 and position 3 gives type 1. This check
        // must match the extra cell in getItemCount, or a product index would reach list.get out
        // of range.
        return position == list.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // The trailing cell needs no fields, but RecyclerView.ViewHolder is abstract, so an
            // empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_home_time_more, parent, false)) {
            };
        }
        return new ProductViewHolder(inflater.inflate(R.layout.adapter_home_content_commont, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The trailing cell must return before the cast below, because its holder is not a
        // ProductViewHolder.
        if (getItemViewType(position) == 1) {
            viewHolder.itemView.findViewById(R.id.re_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ChoicenessListBase.class);
                    intent.putExtra("brandId", brandId);
                    context.startActivity(intent);
                }
            });
            return;
        }
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        ShoppingTimeBannerVO vo = list.get(position);
        // Only the product's first picture is shown. A null or empty picture list loads the
        // default logo directly, which also replaces any image left in a reused holder.
        if (vo.getProductPicUrl() != null && vo.getProductPicUrl().size() > 0) {
            Glide.with(context.getApplicationContext()).load("http://img.shop.example" + vo.getProductPicUrl().get(0))
                    .placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image);
        } else {
            Glide.with(context.getApplicationContext()).load(R.mipmap.ic_default_logo_one).into(holder.image);
        }
        // Prices are shown as given after a yuan sign, with no parsing or formatting.
        holder.tv_sales_price.setText("¥" + vo.getPrice());
        holder.tv_oringe_price.setText("¥" + vo.getOriginPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("productId", list.get(position).getProductId());
                context.startActivity(intent);
            }
        });
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_sales_price;
        TextView tv_oringe_price;

        ProductViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            tv_sales_price = view.findViewById(R.id.tv_sales_price);
            tv_oringe_price = view.findViewById(R.id.tv_oringe_price);
            // setFlags replaces all of the paint's flags, so anti-aliasing is set again together
            // with strike-through.
            tv_oringe_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The shared product layout carries tv_earn_price and text_earnest views. They are
            // hidden once, when the cell is created, and no binding shows them again.
            view.findViewById(R.id.tv_earn_price).setVisibility(View.GONE);
            view.findViewById(R.id.text_earnest).setVisibility(View.GONE);
        }
    }
}
