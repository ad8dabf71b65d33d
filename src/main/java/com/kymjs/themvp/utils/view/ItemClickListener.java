/*
 * Click listener that BaseListAdapter sets on each bound row. It reads the item index stored in
 * the row's tag and passes the view, index and item to the adapter's ItemClickCallback.
 */
package com.kymjs.themvp.utils.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    //region 类属性代码
    final BaseListAdapter     adapter;
    //endregion

    ItemClickListener(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, so clearing it on the adapter silences rows already
        // bound.
        if (adapter.itemClickListener != null) {
            int i = (Integer) view.getTag();
            adapter.itemClickListener.onItemClick(view, i, adapter.items.get(i));
        }
    }
}
