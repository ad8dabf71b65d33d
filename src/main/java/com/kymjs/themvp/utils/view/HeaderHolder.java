/*
 * View holder for BaseListAdapter's header row. bindData does nothing, since onBindViewHolder
 * returns before binding position 0 when a header is set.
 */
package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.view.View;

class HeaderHolder extends BaseViewHolder {
    //region 类属性代码
    final BaseListAdapter     owner;
    //endregion

    HeaderHolder(BaseListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }

    @Override
    public void bindData(Context context, int i, Object o) {

    }
}
