/*
 * Long-click counterpart of ItemClickListener: it looks up the item by the index in the row's tag.
 * It returns the callback's answer as whether the long press was consumed, or false when no
 * callback is set.
 */
package com.kymjs.themvp.utils.view;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    //region 类属性代码
    final BaseListAdapter     adapter;
    //endregion

    ItemLongClickListener(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.itemLongClickListener != null) {
            int i = (Integer) view.getTag();
            return adapter.itemLongClickListener.onItemLongClick(view, i, adapter.items.get(i));
        }
        return false;
    }
}
