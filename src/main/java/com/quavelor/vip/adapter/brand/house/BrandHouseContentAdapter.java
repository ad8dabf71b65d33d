/*
 * Binds a list of products to cells that each show an image, a name, a sale price, a
 * struck-through original price and an optional deposit label; tapping a cell opens
 * ShoppingDetailsActivity with that product's id. The adapter keeps its own list, which setList
 * fills and which every bind reads by position. Cell and image widths are worked out on each bind
 * from Constants.width, so three cells share a row. When the list sits in a GridLayoutManager or
 * StaggeredGridLayoutManager, isFullSpanType decides whether a position takes the whole row.
 */
package com.quavelor.vip.adapter.brand.house;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.brand_house.ProductVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.dialog.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandHouseContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    /**
     * The adapter's own list: setList copies entries into it, so the caller's list object is not
     * kept.
     */
    private List<ProductVO> list;

    public BrandHouseContentAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup viewGroup, int layout) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup here; StaggeredGridLayoutManager full-span
        // is handled in onViewAttachedToWindow.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // getItemViewType is not overridden, so the inherited one returns 0 for every
                    // position and this lookup returns the full span count for each item.
                    if (isFullSpanType(adapter.getItemViewType(i))) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        BrandHouseContentViewHolder holder = (BrandHouseContentViewHolder) viewHolder;
        // One third of the screen width less 20dp, minus 4dp more per cell; e.g. with width 1080
        // and offsets of 40 and 8 px, (1080 - 40) / 3 - 8 = 338 px, used for both the cell width
        // and the square image.
        int width = (Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) / 3 - context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp5);
        params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp3);
        // The first cell gets no left margin and each later one gets a 6dp gap, so the row starts
        // flush with its container.
        if (i != 0) {
            params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp6);
        }
        holder.li.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, width);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.image.setLayoutParams(params1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        holder.text_earnest.setLayoutParams(layoutParams);
        holder.li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                // Reads the product at the position captured when the cell was bound, not a
                // position looked up at click time.
                intent.putExtra("productId",list.get(i).getProductId());
                context.startActivity(intent);
            }
        });
        // The stored picture path is appended to a fixed host prefix; the same default logo is
        // shown while loading and when the load fails.
        Glide.with(context.getApplicationContext()).load("http://img.example" + list.get(i).getProductPicUrl()).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image);
        holder.tv_product_name.setText(list.get(i).getProductName());
        // The earnings price is hidden for every product in this list.
        holder.tv_earn_price.setVisibility(View.GONE);
        // An empty price is shown as "0" and formatted through the R.string.price template; the
        // original price below follows the same rule.
        holder.tv_sales_price.setText(String.format(context.getApplicationContext().getResources().getString(R.string.price), UrlUtils.isEmptyString(list.get(i).getPrice()) ? "0" : list.get(i).getPrice()));
        holder.tv_oringe_price.setText(String.format(context.getApplicationContext().getResources().getString(R.string.price), UrlUtils.isEmptyString(list.get(i).getOriginPrice()) ? "0" : list.get(i).getOriginPrice()));
        if (list.get(i).isEarnestProduct()) {
            holder.text_earnest.setVisibility(View.VISIBLE);
            holder.text_earnest.setText(list.get(i).getEarnestProInfo());
        }
        else {
            holder.text_earnest.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflate(viewGroup, R.layout.adapter_brand_house_content_inner);
        return new BrandHouseContentViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // For StaggeredGridLayoutManager the span is set on the item's layout params when it
        // attaches, because that manager has no span lookup.
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public void setList(List<ProductVO> list) {
        // A null list is ignored and keeps the current items; a non-null one replaces them all and
        // refreshes the whole view.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void appen(List<ShoppingDetailsVO> list) {

    }

    private boolean isFullSpanType(int i) {
        return i == 0;
    }

    public class BrandHouseContentViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout li;
        TextView tv_oringe_price;
        TextView tv_sales_price;
        TextView tv_earn_price;
        TextView tv_product_name;
        TextView text_earnest;

        public BrandHouseContentViewHolder(View itemView) {
            super(itemView);
            li = itemView.findViewById(R.id.li);
            image = itemView.findViewById(R.id.image);
            text_earnest = itemView.findViewById(R.id.text_earnest);
            tv_oringe_price = itemView.findViewById(R.id.tv_oringe_price);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // original price always draws crossed out.
            tv_oringe_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_sales_price = itemView.findViewById(R.id.tv_sales_price);
            tv_earn_price = itemView.findViewById(R.id.tv_earn_price);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
        }
    }
}
