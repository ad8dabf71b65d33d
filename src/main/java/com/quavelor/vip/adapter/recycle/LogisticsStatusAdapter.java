/*
 * Binds order product lines in a RecyclerView, one row per OrderShoppingList entry with picture,
 * name, formatted price, spec text and quantity. setList fills the single backing list, and
 * getItemCount and onBindViewHolder read it by position. Pictures load through Glide from a fixed
 * host prefix plus the item's image path; an item with no path clears the row's picture instead.
 * As in the sibling image adapter, every row reports view type 0 and counts as full span, so grid
 * and staggered grid layouts give each row the whole width.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.OrderShoppingList;

import java.util.ArrayList;
import java.util.List;

public class LogisticsStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Created once in the constructor and never reassigned; setList only changes its contents, so
     * reads in binding never see null.
     */
    private List<OrderShoppingList> list;

    public LogisticsStatusAdapter(Activity context) {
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
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Only a GridLayoutManager gets this lookup; other managers size rows themselves.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Every row is type 0 here, so each position returns the full span count, for
                    // example 2 on a two-column grid.
                    return isFullSpanType(adapter.getItemViewType(position)) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ActiveMessageVierHolder viewHolder = (ActiveMessageVierHolder) holder;
        // A picture is requested only for a non-null, non-empty path. Otherwise any pending Glide
        // load on the recycled view is cancelled and its drawable removed, so the row cannot keep
        // the previous item's picture.
        if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals(""))
            Glide.with(context.getApplicationContext()).load("http://shop.example" + list.get(position).getProductImage()).into(viewHolder.image_photo);
        else {
            Glide.with(context.getApplicationContext()).clear(viewHolder.image_photo);
            viewHolder.image_photo.setImageDrawable(null);
        }
        viewHolder.tv_name.setText(list.get(position).getProductName());
        // The price goes through the price string resource as a format argument, so its layout
        // comes from resources.
        viewHolder.tv_price.setText(String.format(context.getString(R.string.price),list.get(position).getProductPrice()));
        viewHolder.tv_had_select.setText(list.get(position).getSpecInfo());
        // The count is shown with an x in front, so a quantity of 3 reads x3.
        viewHolder.tv_number.setText("x" + list.get(position).getProductNumber());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_checklogistics);
        return new ActiveMessageVierHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so full width is set on each item view's layout
        // params when the view is attached.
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
        // Null data leaves the current rows in place, but the adapter is still refreshed.
        if (data != null) {
            this.list.clear();
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    private boolean isFullSpanType(int viewType) {
        // getItemViewType is not overridden, so the base adapter returns 0 everywhere and this is
        // true for every row.
        return viewType == 0;
    }

    public class ActiveMessageVierHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_price;
        TextView tv_had_select;
        TextView tv_number;
        /**
         * Looked up once per inflated row so binding does not search the view tree again.
         */
        ImageView image_photo;

        public ActiveMessageVierHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_had_select = view.findViewById(R.id.tv_had_select);
            tv_number = view.findViewById(R.id.tv_number);
            image_photo = view.findViewById(R.id.image_photo);
        }
    }
}
