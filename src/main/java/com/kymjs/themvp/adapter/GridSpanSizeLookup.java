/*
 * Makes grid items whose view type CouponAdapter reports as full-span fill a whole row; every
 * other item takes one span.
 */
package com.kymjs.themvp.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CouponAdapter owner;
    final RecyclerView recyclerView;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(final CouponAdapter owner, final RecyclerView recyclerView, final GridLayoutManager layoutManager) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    /**
     * The adapter is fetched from the RecyclerView on each call. For example, with span count 2 a
     * full-span type returns 2 and any other type returns 1.
     */
    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (owner.isFullSpanType(adapter.getItemViewType(position))) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
