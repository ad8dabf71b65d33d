/*
 * Renders ListTagVO chips with the _one variants of the red tag drawables, sharing the
 * adapter_list_tag layout. Tags are copied into an owned list, and mode 1 caps the display at one
 * chip.
 */
package com.kymjs.themvp.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.list.tag.ListTagVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 */
public class ListTagOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only 1 has meaning: it limits the chips to the first tag.
     */
    private int mode = 0;
    private List<ListTagVO> tags;

    public ListTagOneAdapter(List<ListTagVO> tags, int mode) {
        super();
        this.mode = mode;
        this.tags = new ArrayList<>();
        // A null list gives an empty adapter.
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    private View inflate(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public int getItemCount() {
        // For example, 4 tags in mode 1 give 1 row, and in mode 2 give 4 rows. A single or empty
        // list gives its own size in either mode.
        return mode != 1 || tags.size() <= 1 ? tags.size() : 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagOneViewHolder(inflate(parent, R.layout.adapter_list_tag));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TagOneViewHolder holder = (TagOneViewHolder) viewHolder;
        holder.tagText.setText(tags.get(position).getTagValue());
        // Only these two types set a background and text color. Other types leave the styling of a
        // reused chip unchanged.
        if ("OFFER_TAG".equals(tags.get(position).getTagType())) {
            holder.tagText.setBackgroundResource(R.drawable.quavelor_list_tag_red_one);
            holder.tagText.setTextColor(Color.parseColor("#ffffff"));
        } else if ("PRODUCT_TAG".equals(tags.get(position).getTagType())) {
            holder.tagText.setBackgroundResource(R.drawable.quavelor_list_tag_null_red_one);
            holder.tagText.setTextColor(Color.parseColor("#ee2532"));
        }
    }

    private class TagOneViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public TagOneViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }
}
