/*
 * Shows logistics messages, one per row: a product picture, a delivery status label, the message
 * text, the receiver, the carrier with tracking number, and the receipt time. Rows are added with
 * appen or replaced with setList; both copy into the adapter's own list and redraw everything.
 * Under a GridLayoutManager or StaggeredGridLayoutManager, every row spans the full width. This is
 * because getItemViewType is not overridden, so each row has view type 0, which isFullSpanType
 * treats as full span.
 */
package com.quavelor.vip.adapter.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.message.LogisticalMessageVO;

import java.util.ArrayList;
import java.util.List;

public class LogisticalMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. Callers' lists are copied in, never kept.
     */
    private List<LogisticalMessageVO> list;
    /**
     * Glide is given the application context taken from this, so image loads are tied to the
     * application rather than to one screen.
     */
    private Context context;

    public LogisticalMessageAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * A null batch is ignored and causes no redraw. Otherwise the items are added after the
     * current ones.
     */
    public void appen(List<LogisticalMessageVO> aList) {
        if (aList != null) {
            list.addAll(aList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only grid layouts get a span lookup; a LinearLayoutManager is left unchanged.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Asks whichever adapter is currently set on the RecyclerView, not necessarily
                    // this one.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Full-span rows take every column and others take one. For example, with a
                    // span count of 3, a type-0 row gets 3.
                    return isFullSpanType(adapter.getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActiveMessageVierHolder cateHolder = (ActiveMessageVierHolder) holder;
        if (list.get(position).getProductPicUrl() != null) {
            // The relative picture path is appended to a fixed host. A picture load is only started
            // when the path is non-null, and the default logo stands in while loading and on failure.
            Glide.with(context.getApplicationContext())
                    .load("http://img.example" + list.get(position).getProductPicUrl())
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(cateHolder.image_photo);
        } else {
            // No path: replace any earlier request and picture on this row with the default logo.
            Glide.with(context.getApplicationContext())
                    .load((String) null)
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(cateHolder.image_photo);
        }
        // Status codes "1", "2" and "3" map to shipped, out-for-delivery and signed-for labels.
        // Any other code leaves the label as the recycled row last had it.
        switch (list.get(position).getOrderStatus()) {
            case "1":
               cateHolder.tv_logistical_status.setText("已发货");
                break;
            case "2":
               cateHolder.tv_logistical_status.setText("正在派件");

                break;
            case "3":
               cateHolder.tv_logistical_status.setText("已签收");

                break;
        }
        cateHolder.tv_logistical_content.setText(list.get(position).getContent());
        // Built by string concatenation, so a null receiver name shows as the text "null" after
        // the prefix.
        cateHolder.tv_logistical_name.setText("收件人："+list.get(position).getReceiverName());
        // Joins carrier and tracking number with an ASCII colon, so "SF" and "123" give "SF:123".
        cateHolder.tv_logistical_number.setText(list.get(position).getExpressName()+":"+list.get(position).getExpressNo());
        cateHolder.tv_logistical_receipt.setText("签收时间："+list.get(position).getReceiveTime());


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_logistical_message);
        RecyclerView.ViewHolder viewHolder = new ActiveMessageVierHolder(view);
        return viewHolder;
    }

    public class ActiveMessageVierHolder extends RecyclerView.ViewHolder {
        TextView tv_logistical_receipt, tv_logistical_number, tv_logistical_content, tv_logistical_name,tv_logistical_status;
        ImageView image_photo;

        public ActiveMessageVierHolder(View itemView) {
            super(itemView);
            tv_logistical_receipt = itemView.findViewById(R.id.tv_logistical_receipt);
            tv_logistical_number = itemView.findViewById(R.id.tv_logistical_number);
            tv_logistical_content = itemView.findViewById(R.id.tv_logistical_content);
            tv_logistical_name = itemView.findViewById(R.id.tv_logistical_name);
            tv_logistical_status = itemView.findViewById(R.id.tv_logistical_status);
            image_photo = itemView.findViewById(R.id.image_photo);
        }
    }

    /**
     * The view type every row reports, since getItemViewType is not overridden.
     */
    private static final int TYPE_ONE = 0;

    /**
     * Returns true only for type 0, which here means every row.
     */
    private boolean isFullSpanType(int viewType) {
        if (viewType == TYPE_ONE) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The type is looked up from the holder's current layout position.
        int viewType = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only staggered grids use layout params with a full-span flag. Grid layouts are
            // covered by the span lookup set in onAttachedToRecyclerView.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                params.setFullSpan(true);
            }
        }
    }


    /**
     * Copies the given rows into the existing list. A null argument keeps the current rows but
     * still triggers a redraw.
     */
    public void setList(List<LogisticalMessageVO> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
