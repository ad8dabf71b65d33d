/*
 * Toggles selection of one goods item in a GiftLargessAdapter: the clicked item flips, every other
 * item is deselected, and the callback gets the position plus whether that item is now selected.
 * While adapter.refreshing is true, clicks are ignored; each handled click sets it to true before
 * redrawing.
 */
package com.kymjs.themvp.adapter;

import android.view.View;

class GiveGiftGoodsClickListener implements View.OnClickListener {

    final GiftLargessAdapter adapter;
    final int position;

    GiveGiftGoodsClickListener(final GiftLargessAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if (!adapter.refreshing) {
            // Ends true only when the clicked item has just become selected; clicking an already
            // selected item reports false.
            boolean refreshing = false;
            for (int i = 0; i < adapter.goods.size(); i++) {
                if (i == position) {
                    if (adapter.goods.get(i).isSelect()) {
                        adapter.goods.get(i).setSelect(false);
                        refreshing = false;
                    } else {
                        adapter.goods.get(i).setSelect(true);
                        refreshing = true;
                    }
                } else {
                    adapter.goods.get(i).setSelect(false);
                }
            }

            adapter.refreshing = true;
            adapter.selectListener.callBack(position, refreshing);
            adapter.notifyDataSetChanged();
        }
    }
}
