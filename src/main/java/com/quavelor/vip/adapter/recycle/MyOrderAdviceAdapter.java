/*
 * Supplies rows for a RecyclerView from a list of strings, where the list sets only how many rows
 * exist. Each row inflates adapter_my_order_advice and binds two text buttons that open
 * CheckLogisticsBase and EvaluateBase. setList replaces the data and appen adds to it, and either
 * one leads to a full rebind. Because getItemViewType is not overridden, every position reports
 * type 0, so the span hooks make each row fill the whole width under a grid or staggered grid
 * layout manager.
 */
package com.quavelor.vip.adapter.recycle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavelor.vip.R;
import com.quavelor.vip.ui.my.CheckLogisticsBase;
import com.quavelor.vip.ui.my.EvaluateBase;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows: binding never reads the strings, only the size matters. It is created empty in
     * the constructor and never replaced, so callers' lists are added into it rather than kept.
     */
    private List<String> list;

    /**
     * Serves as both the source of the Intents and the caller of startActivity in the two click
     * listeners.
     */
    private android.content.Context context;



    public MyOrderAdviceAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    private View inflate(ViewGroup parent,int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
    /**
     * Adds rows after the existing ones. A null list is ignored with no notify, while an empty
     * list still triggers a full rebind.
     */
    public void appen(List<String> list) {
        if (list!=null)
        {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Only acts under a GridLayoutManager, where it installs a span lookup that gives full-span
     * types the whole span count. The adapter reports type 0 for every position, so with a span
     * count of 3 each row gets 3 spans and the grid behaves as a single column.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * The position is not used: every row gets the same two listeners, and a recycled holder has
     * them replaced when it is bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

            MyOrderCenterVierHolder holder1 = (MyOrderCenterVierHolder) holder;
        holder1.tv_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, CheckLogisticsBase.class));
            }
        });
        holder1.tv_advice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, EvaluateBase.class));
            }
        });
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_my_order_advice);
        MyOrderCenterVierHolder vierHolder = new MyOrderCenterVierHolder(view);
        return vierHolder;

    }
    /**
     * Counterpart of the grid span lookup for StaggeredGridLayoutManager, where full width has to
     * be set on each item's layout params as it is attached. Layout params of other managers are
     * left alone.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int viewType = getItemViewType(position);
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    /**
     * Replaces the contents with the given list's elements. With null the old rows stay, but
     * notifyDataSetChanged still runs.
     */
    public void setList(List<String> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Looks up the two clickable text views once per inflated row, so binding does not search the
     * view tree again.
     */
    public class MyOrderCenterVierHolder extends RecyclerView.ViewHolder {
        TextView tv_check_logistics;
        TextView tv_advice;
        public MyOrderCenterVierHolder(View itemView) {
            super(itemView);
            tv_check_logistics = (TextView)itemView.findViewById(R.id.tv_check_logistics);
            tv_advice = (TextView)itemView.findViewById(R.id.tv_advice);
        }
    }

    private boolean isFullSpanType(int viewType) {
        //视图类型为0的项占满整行
        return viewType == 0;
    }


}
