/*
 * Lists key/value pairs as rows, each with a key label and a value text. setList replaces the
 * items, tracks the longest key, and widens the labelWidth field by common_dp17 for each character
 * beyond 4. bindItem reassigns that field for every row with a non-null key, sizing the key view
 * from that row's own key and setting a top margin of album_dp_15. A row's label width is
 * therefore set from its own key, not from the longest key in the list.
 */
package com.kymjs.themvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.help.KeyValueVO;

import java.util.ArrayList;
import java.util.List;

public class GiftParamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<KeyValueVO> items;
    private Context context;
    /**
     * Starts at 4 and only grows; it is never reset, so across setList calls it keeps the longest
     * key length seen so far.
     */
    private int maxKeyLength = 4;
    /**
     * Starts at common_dp80. setList adds to whatever value it holds at that moment, which may be
     * a width left over from the last bind.
     */
    private int labelWidth;

    public GiftParamAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
        labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.common_dp80);
    }

    /**
     * Keys of up to 4 characters get dp_60. Longer keys add album_dp_15 for each character beyond
     * 4. For a 6-character key that is dp_60 + 2 × album_dp_15. A null key gets an empty label of
     * dp_60.
     */
    private void bindItem(ParamViewHolder holder, int position) {
        if (items.get(position).getKey() != null) {
            // Length is tested before spaces are stripped, so "a   b" (5 characters) becomes "ab",
            // has length 2, gets dp_60 and shows the stripped text.
            if (items.get(position).getKey().length() > 4) {
                String string1 = items.get(position).getKey();
                string1 = string1.replaceAll(" ", "");
                if (string1.length() == 2) {
                    labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_60);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                            (labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen
                            .album_dp_15), 0, 0);
                    holder.keyView.setLayoutParams(params);
                    holder.keyView.setText(string1);

                } else {
                    // Uses the raw key length, spaces included: a 7-character key gives dp_60 + 3
                    // × album_dp_15, and the unstripped key is shown.
                    labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_60) + context
                            .getResources().getDimensionPixelOffset(R.dimen.album_dp_15) *
                            (items.get(position).getKey().length() - 4);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                            (labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen
                            .album_dp_15), 0, 0);
                    holder.keyView.setLayoutParams(params);
                    holder.keyView.setText(items.get(position).getKey());
                }
            } else {
                // Spaces are removed only for the length check and display. For example, "a b"
                // becomes "ab" and is shown that way, while "abc" is shown as given.
                String string1 = items.get(position).getKey();
                string1 = string1.replaceAll(" ", "");
                labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_60);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen
                        .album_dp_15), 0, 0);
                holder.keyView.setLayoutParams(params);
                if (string1.length() == 2) {
                    holder.keyView.setText(string1);
                } else {
                    holder.keyView.setText(items.get(position).getKey());
                }
            }
        } else {
            // The width comes straight from dp_60 here, so labelWidth keeps its previous value.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (context.getResources().getDimensionPixelOffset(R.dimen.dp_60),
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen
                    .album_dp_15), 0, 0);
            holder.keyView.setLayoutParams(params);
            holder.keyView.setText("");
        }
        // Set for every row, including rows with a null key.
        holder.valueView.setText(items.get(position).getValue());
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ParamViewHolder.
        bindItem((ParamViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_gift_standard_param);
        return new ParamViewHolder(view);
    }

    public void setList(List<KeyValueVO> list) {
        items.clear();
        items.addAll(list);
        for (KeyValueVO vo:list) {
            // Null keys are skipped, so they never change the maximum.
            if (vo.getKey() != null && vo.getKey().length() > maxKeyLength) {
                maxKeyLength = vo.getKey().length();
            }
        }
        // Example: with maxKeyLength at 4 and a longest key of 7 characters, maxKeyLength becomes
        // 7 and labelWidth grows by 3 × common_dp17.
        if (maxKeyLength > 4) {
            labelWidth +=
                    context.getResources().getDimensionPixelOffset(R.dimen.common_dp17) *
                            (maxKeyLength - 4);
        }
        notifyDataSetChanged();
    }

    static class ParamViewHolder extends RecyclerView.ViewHolder {

        TextView keyView;
        TextView valueView;

        public ParamViewHolder(View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.tv_key);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }
}
