/*
 * Base RecyclerView adapter holding a list of items, an optional header view at adapter position
 * 0, and optional click and long-click callbacks. Subclasses only supply createItemViewHolder.
 * Binding shifts each adapter position past the header, calls BaseViewHolder.bindData and stores
 * the item index as the row's tag. ItemClickListener and ItemLongClickListener read that tag back
 * to look up the item. setHeaderView changes the count and the position mapping without notifying,
 * so it belongs before the list is laid out.
 */
package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private View headerView;
    /**
     * Non-header rows report the default type 0, so 1 is free for the header.
     */
    private static final int VIEW_TYPE_HEADER = 1;

    ItemClickCallback itemClickListener;
    ItemLongClickCallback itemLongClickListener;
    List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // The header adds one row, e.g. 5 items with a header gives 6.
        if (this.headerView != null) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.headerView != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    public void appendItems(List<T> l) {
        // Null or empty input is ignored, with no refresh.
        if (l != null && l.size() > 0) {
            this.items.addAll(l);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list leaves the current items in place; clearItems is the way to empty the
     * adapter.
     */
    public void setItems(List<T> l) {
        if (l != null && l.size() > 0) {
            this.items.clear();
            this.items.addAll(l);
            notifyDataSetChanged();
        }
    }

    public int getDataSize() {
        return this.items.size();
    }

    protected abstract BaseViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        switch (viewType){
            case VIEW_TYPE_HEADER:
                // The header holder is used only while a header view is set; otherwise an item
                // holder is built.
                if(this.headerView!=null){
                    result = new HeaderHolder(this, this.headerView);
                } else {
                    result = createItemViewHolder(this.inflater, parent);
                }
                break;
            default:
                result = createItemViewHolder(this.inflater, parent);
                break;
        }
        return result;
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it skip notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        // With a header, adapter position 3 binds items index 2. Position 0 is left unbound
        // because the header carries no data.
        int headerDelta = (this.headerView != null)?1:0;
        if (headerDelta == 1 && i == 0) {
            return;
        }
        int pos = i-headerDelta;
        holder.bindData(this.context, pos, this.items.get(pos));
        // The tag holds the item index rather than the adapter position, so the click listeners
        // can index items directly.
        holder.itemView.setTag(pos);
        // A listener is attached at bind time only if a callback is already registered; a callback
        // set later reaches only rows bound after that.
        if (this.itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this));
        }
        if (this.itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this));
        }
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickCallback listener) {
        this.itemLongClickListener = listener;
    }

    public interface ItemClickCallback<T> {
        void onItemClick(View view, int position, T data);
    }

    public interface ItemLongClickCallback<T> {
        boolean onItemLongClick(View view, int position, T data);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
