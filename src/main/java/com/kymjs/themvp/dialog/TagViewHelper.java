package com.kymjs.themvp.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.adapter.ListTagAdapter;
import com.kymjs.themvp.beans.list.tag.ListTagVO;

import java.util.List;

/**
 * Shows a product's tags in a row.
 */
public class TagViewHelper {

    /**
     * Lays the tags out left to right in recyclerView. mode goes to ListTagAdapter: 1 shows only
     * the first tag, anything else shows all of them.
     */
    public static void showTags(Context context, RecyclerView recyclerView, List<ListTagVO> tags, int mode) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new ListTagAdapter(tags, mode));
    }
}
