/*
 * Base holder whose bindData is called by BaseListAdapter.onBindViewHolder with the item index and
 * item for each data row; subclasses fill their views there.
 */
package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private List<T> items = new ArrayList<T>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bindData(final Context context, int position, T data);

}
