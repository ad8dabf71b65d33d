/*
 * Shows coupons in a RecyclerView, one card per GainCouponVO, styled by whether the coupon has
 * already been received. Items arrive through appen, which adds to the list, or setList, which
 * replaces it, and both rebind everything. An unreceived coupon's button gets a
 * CouponClickListener holding its position, which hands the coupon id to the caller's
 * CouponCallback2; a received coupon's button gets a NoopClickListener instead. Grid layouts get
 * span handling through GridSpanSizeLookup, and staggered grids through onViewAttachedToWindow.
 */
package com.kymjs.themvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.coupon.GainCouponVO;
import com.kymjs.themvp.callback.CouponCallback2;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so CouponClickListener can read the coupon at its stored position.
     */
    List<GainCouponVO> coupons;
    /**
     * Also read by CouponClickListener when a card's button is clicked.
     */
    CouponCallback2 callback;
    private Context context;

    public CouponAdapter(Context context, CouponCallback2 listener) {
        this.context = context;
        callback = listener;
        coupons = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Adds to the current items; a null list is ignored and triggers no refresh.
     */
    public void appen(List<GainCouponVO> list) {
        if (list != null) {
            coupons.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span lookup, built from this adapter, the view and the
        // manager; other layout managers are left as they are.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(
                    new GridSpanSizeLookup(this, recyclerView, gridLayoutManager));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CouponViewHolder.
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        viewHolder.feeView.setText(coupons.get(position).getParValue());
        viewHolder.nameView.setText(coupons.get(position).getCouponName());
        viewHolder.validDateView.setText(coupons.get((position)).getValidDate());
        viewHolder.remarkView.setText(coupons.get(position).getRemark());
        viewHolder.useTermView.setText(coupons.get(position).getUseTerm());
        // Only "1" and "0" are styled. Any other value matches neither branch, so a recycled
        // holder keeps the colours, texts and listener of the item it last showed.
        if (coupons.get(position).getReceived().equals("1")) {
            //已领取
            viewHolder.feeView.setTextColor(context.getResources().getColor(R.color
                    .common_fff));
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color
                    .common_fff));
            viewHolder.validDateView.setTextColor(context.getResources().getColor(R.color
                    .common_fff));
            viewHolder.useTermView.setTextColor(context.getResources().getColor(R.color
                    .common_fff));
            viewHolder.remarkView.setTextColor(context.getResources().getColor(R.color.common_fff));
            viewHolder.priceUnitView.setTextColor(context.getResources().getColor(R.color
                    .common_fff));
            // Received coupons switch to the gray card background and a gray button background.
            viewHolder.container.setBackgroundResource(R.mipmap.ic_quavelor_coupon_gray);
            viewHolder.shopButton.setText("已领取");
            viewHolder.shopButton.setTextColor(context.getResources().getColor(R.color
                    .quavelor_commonly_999999));
            viewHolder.shopButton.setBackgroundResource(R.drawable
                    .bt_login_gray_background_circle);
            // A listener is set here too, replacing any CouponClickListener a recycled holder
            // still carries from an unreceived coupon.
            viewHolder.shopButton.setOnClickListener(new NoopClickListener(this));

        } else if (coupons.get(position).getReceived().equals("0")) {
            //未领取
            viewHolder.feeView.setTextColor(context.getResources().getColor(R.color.quavelor_major_c59b5a));
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color
                    .quavelor_major_24201f));
            viewHolder.validDateView.setTextColor(context.getResources().getColor(R.color
                    .quavelor_commonly_999999));
            viewHolder.useTermView.setTextColor(context.getResources().getColor(R.color
                    .quavelor_commonly_999999));
            viewHolder.remarkView.setTextColor(context.getResources().getColor(R.color
                    .quavelor_commonly_999999));
            viewHolder.priceUnitView.setTextColor(context.getResources().getColor(R.color
                    .quavelor_major_c59b5a));
            viewHolder.container.setBackgroundResource(R.mipmap.ic_quavelor_coupon_white);
            viewHolder.shopButton.setText("领取");
            viewHolder.shopButton.setTextColor(context.getResources().getColor(R.color
                    .quavelor_major_333333));
            viewHolder.shopButton.setBackgroundResource(R.drawable
                    .bt_login_black_background_circle);
            // The position is captured at bind time; CouponClickListener uses it later to look up
            // the coupon id.
            viewHolder.shopButton.setOnClickListener(new CouponClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_popup_coupon_bottom);
        return new CouponViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // With the default view type of 0, isFullSpanType returns true, so each attached item is
        // made full span when it has staggered-grid layout params.
        int position = holder.getLayoutPosition();
        if (isFullSpanType(getItemViewType(position))) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Only staggered-grid layout params have a full-span flag; items in other layouts are
            // skipped.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        }
    }

    /**
     * A null list leaves the current items in place but still triggers a refresh.
     */
    public void setList(List<GainCouponVO> list) {
        if (list != null) {
            coupons.clear();
            coupons.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * View type 0 is the only full-span type; any other type returns false.
     */
    final boolean isFullSpanType(int viewType) {
        switch (viewType) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    /**
     * Looks up the card's views once per holder, so binding only sets texts, colours, backgrounds
     * and listeners.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        private TextView feeView;
        private TextView nameView;
        private TextView useTermView;
        private TextView validDateView;
        private TextView remarkView;
        private RelativeLayout container;
        private TextView shopButton;
        private TextView priceUnitView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            feeView = itemView.findViewById(R.id.tv_coupon_fee);
            nameView = itemView.findViewById(R.id.tv_coupon_name);
            useTermView = itemView.findViewById(R.id.tv_coupon_use);
            validDateView = itemView.findViewById(R.id.tv_coupon_time);
            remarkView = itemView.findViewById(R.id.tv_coupon_calssify);
            container = itemView.findViewById(R.id.re_coupon);
            priceUnitView = itemView.findViewById(R.id.tv_price_unit);
            shopButton = itemView.findViewById(R.id.tv_go_shopping);

        }
    }
}
