/*
 * Shows one product picture per order line in a RecyclerView, using Glide to load each picture
 * from a fixed host prefix joined with the item's product image path. setList fills the single
 * backing list, and getItemCount and onBindViewHolder read from it. No view types are declared, so
 * every row reports type 0, which isFullSpanType treats as full width. In a GridLayoutManager or
 * StaggeredGridLayoutManager each picture therefore fills a whole row.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.OrderShoppingList;

import java.util.ArrayList;
import java.util.List;

public class LogisticsSplitImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Created once in the constructor and never reassigned, so it is never null; setList changes
     * its contents in place.
     */
    private List<OrderShoppingList> list;

    public LogisticsSplitImgAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    private View inflate(@NonNull ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        // The span lookup is installed only for a GridLayoutManager; any other layout manager
        // keeps its own sizing, and staggered grids are handled in onViewAttachedToWindow instead.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // A full-span type takes every column, so with a span count of 3 each position
                    // gets 3; any other type would get a single column.
                    return isFullSpanType(adapter.getItemViewType(position)) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LogisticsSplitVierHolder viewHolder = (LogisticsSplitVierHolder) holder;
        // The placeholder shows while the picture loads, and the same default logo replaces it if
        // the load fails.
        Glide.with(context.getApplicationContext()).load("http://shop.example" + list.get(position).getProductImage()).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(viewHolder.img_goods);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_check_logistics_split_img);
        return new LogisticsSplitVierHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A staggered grid has no span lookup, so full width must be set on each item view's own
        // layout params as it is attached.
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

    public void setList(List<OrderShoppingList> data) {
        // A null argument keeps the current items but still triggers a full refresh.
        if (data != null) {
            this.list.clear();
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    private boolean isFullSpanType(int viewType) {
        // getItemViewType is not overridden, so the base adapter returns 0 for every position and
        // this test holds for every row.
        return viewType == 0;
    }

    public class LogisticsSplitVierHolder extends RecyclerView.ViewHolder {

        private ImageView img_goods;

        public LogisticsSplitVierHolder(View view) {
            super(view);
            img_goods = view.findViewById(R.id.img_goods);
        }
    }
}
