/*
 * Shows gift names as a row of selectable tabs. Each bind colours the name red on a red background
 * when the bean's select flag is set, and grey otherwise. It also attaches a GiftTopClickListener,
 * which makes that tab the only selected one, reports its position to the GiftSelectCallback and
 * redraws every tab. setList replaces the contents, and getGifts returns the live list.
 */
package com.kymjs.themvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.gift.BigGiftVO;
import com.kymjs.themvp.callback.GiftSelectCallback;

import java.util.ArrayList;
import java.util.List;

public class GiftTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so GiftTopClickListener can change selection on these beans.
     */
    List<BigGiftVO> gifts;
    boolean flag = false;
    private Context context;
    private String imageBaseUrl;
    GiftSelectCallback listener;

    public GiftTopAdapter(final Context context, final String baseImageUrl, final GiftSelectCallback listener) {
        this.context = context;
        this.imageBaseUrl = baseImageUrl;
        this.gifts = new ArrayList<>();
        this.listener = listener;
    }

    private View inflate(final ViewGroup parent, final int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final GiftTopViewHolder holder1 = (GiftTopViewHolder) holder;
        holder1.name.setText(this.gifts.get(position).getProductName());
        // Both states set the background and the text colour, so recycled tabs do not keep a
        // previous row's colours.
        if (this.gifts.get(position).isSelect()) {
            holder1.name.setBackgroundResource(R.drawable.bg_quavelor_gift_red);
            holder1.name.setTextColor(this.context.getResources().getColor(R.color.quavelor_assist_ee2532));
        } else {
            holder1.name.setBackgroundResource(R.drawable.bg_quavelor_gift_eee);
            holder1.name.setTextColor(this.context.getResources().getColor(R.color.quavelor_commonly_999999));
        }
        // The position is fixed at bind time; the redraw after each click rebinds it.
        holder1.container.setOnClickListener(new GiftTopClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new GiftTopViewHolder(this.inflate(parent, R.layout.adapter_gift_top));
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setList(List<BigGiftVO> gifts) {
        // Null is ignored; a non-null list, even an empty one, replaces the tabs.
        if (gifts != null) {
            this.gifts.clear();
            if (gifts.size() > 0) {
                this.gifts.addAll(gifts);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see selection changes made by clicks.
     */
    public List<BigGiftVO> getGifts() {
        return this.gifts;
    }

    private class GiftTopViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private LinearLayout container;

        public GiftTopViewHolder(final View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.tv_name);
            this.container = itemView.findViewById(R.id.li);
            // Each tab is common_dp120*69/88 wide (282 px if the dimension is 360 px) and fills
            // the parent's height, with its content centered vertically.
            this.container.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp120) * 69 / 88, LinearLayout.LayoutParams.MATCH_PARENT));
            this.container.setGravity(Gravity.CENTER_VERTICAL);
            // The name wraps its text, is vertically centered and has a dp_10 left inset.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0, 0);
            this.name.setLayoutParams(layoutParams);
        }
    }
}
