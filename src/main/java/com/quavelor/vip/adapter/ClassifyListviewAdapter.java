/*
 * Backs a ListView of top-level categories, one text row per ShoppingLevelTypeVO, with one
 * highlighted row chosen by index. The caller sets that index with setSelectItem and then asks the
 * list to redraw; getView compares each position with it, so one row gets the selected style, or
 * none if the index is out of range.
 */
package com.quavelor.vip.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;

import java.util.List;

/**
 * Left-hand list of top categories. The selected one is drawn on white in dark text, the others
 * on grey.
 */
public class ClassifyListviewAdapter extends BaseAdapter {
    private Activity context;
    private List<ShoppingLevelTypeVO> list;
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted before
     * any tap; a value outside 0..size-1 highlights nothing.
     */
    private int selectItem = 0;

    public ClassifyListviewAdapter(Activity context, List<ShoppingLevelTypeVO> list) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes to it show after the next
        // redraw.
        this.list = list;
    }

    /**
     * Marks the row at position as selected; the caller redraws with notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the inflated layout, so only a null convertView is
        // inflated; inflating with parent and false gives layout params without attaching the row
        // twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_classify_listview, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getCategoryName());
        // Both branches set the background and the text colour, because a recycled row may still
        // carry the colours of the row that was selected before.
        if (position == selectItem) {
            convertView.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(Color.parseColor("#333333"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv_name.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }
}
