/*
 * Feeds a RecyclerView with activity messages from its own list, which setList replaces before a
 * full redraw. It reuses the adapter_order_message row layout and writes the release time and the
 * content into its two text views.
 */
package com.quavelor.vip.adapter.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.message.ActiveMessageVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity messages: the release time above the message text. These rows have no picture.
 */
public class ActiveMessageAdapter extends RecyclerView.Adapter<ActiveMessageAdapter.ActiveViewHolder> {
    /**
     * Owned list filled by copying in setList, so changes to the caller's list do not change the
     * rows.
     */
    private List<ActiveMessageVO> list = new ArrayList<>();

    /**
     * Replaces the rows with the given messages.
     */
    public void setList(List<ActiveMessageVO> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ActiveViewHolder holder, int position) {
        // Both values are set as given; the time string is not parsed or formatted here.
        holder.tv_order_time.setText(list.get(position).getReleaseTime());
        holder.tv_order_content.setText(list.get(position).getContent());
    }

    static class ActiveViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_time;
        TextView tv_order_content;

        ActiveViewHolder(View view) {
            super(view);
            tv_order_time = view.findViewById(R.id.tv_order_time);
            tv_order_content = view.findViewById(R.id.tv_order_content);
            // The shared row layout has a picture view. It is hidden once per created holder and
            // never shown again, so recycled rows stay without one.
            view.findViewById(R.id.image_photo).setVisibility(View.GONE);
        }
    }
}
