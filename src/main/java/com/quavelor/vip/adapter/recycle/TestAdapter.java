/*
 * Lists strings, one row each, with each string placed between the characters 第 and 个 in a single
 * TextView. appen adds to the list and setList replaces it; both call notifyDataSetChanged. Every
 * row uses the one layout and holder type.
 */
package com.quavelor.vip.adapter.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> list = new ArrayList<>();


    private View inflate(ViewGroup parent, int typeResource) {
        return LayoutInflater.from(parent.getContext()).inflate(typeResource, parent, false);
    }

    /**
     * Keeps the existing items; a null argument is ignored with no refresh.
     */
    public void appen(List<String> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast holds because onCreateViewHolder only ever returns OneTypeViewHolder.
            OneTypeViewHolder holder = (OneTypeViewHolder) viewHolder;
            // For the string "3", the row shows 第3个.
            holder.textView.setText("第"+list.get(position)+ "个");
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
            view = inflate(parent, R.layout.adapter_ont_type);
            return new OneTypeViewHolder(view);
    }

    /**
     * Unlike clearing on null, a null argument here leaves the old items in place.
     */
    public void setList(List<String> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public OneTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.textView);
        }
    }
}
