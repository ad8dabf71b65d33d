/*
 * Displays question and answer pairs from KeyValueVO items in a RecyclerView, one
 * dialog_ask_question row per item, with the key in tv_one and the value in tv_two.
 */
package com.kymjs.themvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.help.KeyValueVO;

import java.util.List;

/**
 *
 * 常见问题
 */
public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<KeyValueVO> items;

    public QuestionAdapter(Context context, List<KeyValueVO> items) {
        super();
        this.context = context;
        // Keeps the caller's list itself, not a copy, so later changes to it appear once the
        // adapter is notified.
        this.items = items;
    }

    private View inflate(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs against it.
        return items == null ? 0 : items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, since viewType is not consulted.
        View view = inflate(parent, R.layout.dialog_ask_question);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        // Both texts are set on every bind, so a reused row never shows stale text.
        holder.keyText.setText(items.get(position).getKey());
        holder.valueText.setText(items.get(position).getValue());
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView keyText;
        private TextView valueText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.tv_one);
            valueText = itemView.findViewById(R.id.tv_two);
        }
    }
}
