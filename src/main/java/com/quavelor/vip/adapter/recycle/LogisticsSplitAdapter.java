/*
 * Shows the parcels an order was split into, one row each. Each row has a status icon, status text
 * and description, the carrier and tracking number, and a horizontal strip of that parcel's
 * products. Tapping a row, or touching its product strip, opens CheckLogisticsBase with the
 * constructor's order id, the parcel's order number and its product list. Every bind builds a
 * fresh horizontal layout manager and LogisticsSplitImgAdapter for the inner strip. Rows are
 * replaced through setList. Under grid layouts every row is full width, because getItemViewType is
 * not overridden and so every row has type 0.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.ExpressInfoVO;
import com.quavelor.vip.ui.my.CheckLogisticsBase;
import com.kymjs.themvp.dialog.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisticsSplitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and filled only through setList, which copies the caller's rows in.
     */
    private List<ExpressInfoVO> list;
    private Activity context;
    /**
     * Order id shared by all rows and passed unchanged to the detail screen.
     */
    private String orderId;

    public LogisticsSplitAdapter(Activity context, String orderId) {
        this.context = context;
        this.orderId = orderId;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; a LinearLayoutManager is left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Full-span rows take every column and others take one. For example, with a
                    // span count of 2, a type-0 row gets 2.
                    return isFullSpanType(adapter.getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogisticsSplitVierHolder myOrderCenterVierHolder = (LogisticsSplitVierHolder) holder;
        // Picks the status icon from codes "0" through "8", where "0" and "8" share one icon.
        // Other codes, or null, keep the icon the recycled row last had. equals is called on the
        // literals, so a null status does not throw.
        if ("0".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_translation);
        } else if ("1".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_plus);
        } else if ("2".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_unkown);
        } else if ("3".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_compelte);
        } else if ("4".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_fail);
        } else if ("5".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_people);
        } else if ("6".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_go);
        } else if ("7".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_updown);
        } else if ("8".equals(list.get(position).getExpressInfoStatus())) {
            myOrderCenterVierHolder.img_express.setImageResource(R.mipmap.ic_express_translation);
        }

        myOrderCenterVierHolder.tv_express.setText(list.get(position).getExpressInfoText());
        // The carrier line is filled only when both name and number are non-empty, and cleared
        // otherwise. For example, "SF"
        // and "123" become "SF：123", with a full-width colon.
        if (!UrlUtils.isEmptyString(list.get(position).getExpressName()) && !UrlUtils.isEmptyString(list.get(position).getExpressNo())) {
            myOrderCenterVierHolder.tv_express_no.setText(list.get(position).getExpressName() + "：" + list.get(position).getExpressNo());
        } else {
            myOrderCenterVierHolder.tv_express_no.setText("");
        }
        myOrderCenterVierHolder.tv_express_content.setText(list.get(position).getExpressInfoDesc());
        // The listener reads the row at the index captured when the row was bound.
        myOrderCenterVierHolder.li_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CheckLogisticsBase.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderSn", list.get(position).getOrderSn());

                // Sent as a Serializable extra, so the runtime list object must implement
                // Serializable or the cast throws. A null product list is sent as null.
                intent.putExtra("list", (Serializable) list.get(position).getProductList());
                context.startActivity(intent);
            }
        });

        // A new layout manager and image adapter are made on every bind, so a recycled row never
        // keeps the previous parcel's products.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myOrderCenterVierHolder.recy_view.setLayoutManager(manager);
        LogisticsSplitImgAdapter myOrderAdapter = new LogisticsSplitImgAdapter(context);

        myOrderCenterVierHolder.recy_view.setAdapter(myOrderAdapter);
        // Products are passed on only when the list is non-null and non-empty. Otherwise the new
        // adapter is left as it was constructed.
        if (list.get(position).getProductList() != null && list.get(position).getProductList().size() > 0) {
            myOrderAdapter.setList(list.get(position).getProductList());
        }
        // Forwards every touch on the product strip to the row container, which has the click
        // listener, so taps on product pictures act like taps on the row. The container's return
        // value decides whether the event is consumed.
        myOrderCenterVierHolder.recy_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return myOrderCenterVierHolder.li_express.onTouchEvent(event);            //直接交给父控件li_express的OnTouchEvent方法处理
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_check_logistics_split);
        RecyclerView.ViewHolder viewHolder = new LogisticsSplitVierHolder(view);
        return viewHolder;
    }

    /**
     * Holds one parcel row's views, including the inner product RecyclerView.
     */
    public class LogisticsSplitVierHolder extends RecyclerView.ViewHolder {
        private RecyclerView recy_view;
        private ImageView img_express;
        private TextView tv_express, tv_express_no, tv_express_content;
        private LinearLayout li_express;

        public LogisticsSplitVierHolder(View itemView) {
            super(itemView);
            recy_view = itemView.findViewById(R.id.recy_view);
            img_express = itemView.findViewById(R.id.img_express);
            tv_express = itemView.findViewById(R.id.tv_express);
            tv_express_no = itemView.findViewById(R.id.tv_express_no);
            tv_express_content = itemView.findViewById(R.id.tv_express_content);
            li_express = itemView.findViewById(R.id.li_express);
        }
    }


    /**
     * The view type every row reports, since getItemViewType is not overridden.
     */
    private static final int TYPE_ONE = 0;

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
            // covered by the span lookup.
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
    public void setList(List<ExpressInfoVO> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
