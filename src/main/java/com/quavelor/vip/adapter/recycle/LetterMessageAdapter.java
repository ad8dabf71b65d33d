/*
 * Reports zero items, so RecyclerView never asks it to create or bind a row; the holder creation
 * and the empty bind are there only to fulfil the adapter contract.
 */
package com.quavelor.vip.adapter.recycle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;

/**
 * Private letters. LetterMessageBase loads no letters, so the list has no rows.
 */
public class LetterMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the order message row layout, wrapped in an anonymous holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
