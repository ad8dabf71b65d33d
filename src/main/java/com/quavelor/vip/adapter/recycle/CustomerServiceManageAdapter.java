/*
 * Binds a list of after-sale service records to RecyclerView rows, each showing the record number,
 * a status text, product name, spec, quantity, price and picture, and opening the detail screen
 * for that record when tapped. Callers fill the list through setList, which replaces it, or appen,
 * which adds to it, and both refresh the whole list. The adapter declares no view types of its
 * own, so every position reports the default type 0. isFullSpanType treats type 0 as full width in
 * both grid and staggered grid layouts.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.CustomerServiceVO;
import com.quavelor.vip.ui.CustomerServiceDetailsBase;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据源
    private List<CustomerServiceVO> list;
    private Activity context;

    private int type = 0;

    /**
     * Starts with an empty list, so getItemCount is 0 until setList or appen is called.
     */
    public CustomerServiceManageAdapter(Activity context, int type) {
        this.context = context;
        this.type = type;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Adds after the current items. A null argument is ignored and no refresh happens, unlike
     * setList.
     */
    public void appen(List<CustomerServiceVO> list) {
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
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Only a GridLayoutManager gets a span lookup here; the staggered grid case is handled per
        // view in onViewAttachedToWindow.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // getItemViewType is not overridden, so every position reports type 0 and each
                    // row fills all spans of the grid. With a span count of 2, every item takes
                    // both columns.
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return 1;//只占1个位置
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final CustomerServiceManageVierHolder customerServiceManageVierHolder = (CustomerServiceManageVierHolder) holder;
        // The listener reads the record at the position passed to this bind and sends its applyId
        // to the detail screen under the key "applyId".
        customerServiceManageVierHolder.li_appli_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent re_intent = new Intent(context, CustomerServiceDetailsBase.class);//申请售后订单详情
                re_intent.putExtra("applyId", list.get(position).getApplyId());
                context.startActivity(re_intent);
            }
        });

        customerServiceManageVierHolder.tv_cumstomer_service_number.setText("售后单号：" + list.get(position).getApplyId());
        // While the high-level check status equals "UNCHECK", that check's own text is shown; any
        // other value shows the general status text instead.
        if (list.get(position).getHighLevelCheckStatus().equals("UNCHECK")) {
            customerServiceManageVierHolder.tv_cumstomer_service_status.setText(list.get(position).getHighLevelCheckStatusText());
        } else {
            customerServiceManageVierHolder.tv_cumstomer_service_status.setText(list.get(position).getStatusText());
        }
        customerServiceManageVierHolder.tv_cumstomer_service_status.setAlpha(0.6f);
        customerServiceManageVierHolder.tv_cumstomer_service_status.setTextColor(context.getResources().getColor(R.color.black));
        customerServiceManageVierHolder.tv_cumstomer_service_status.setBackgroundResource(R.color.common_fff);
        customerServiceManageVierHolder.tv_cumstomer_service_status.setPadding(0, 0, 0, 0);
        customerServiceManageVierHolder.tv_cumstomer_service_name.setText(list.get(position).getName());
        customerServiceManageVierHolder.tv_cumstomer_service_desc.setText(list.get(position).getSpecInfo());
        customerServiceManageVierHolder.tv_cumstomer_service_sum.setText("x" + list.get(position).getNumber());
        // The price string resource is used as a format pattern, with the record's price as its
        // only argument.
        customerServiceManageVierHolder.tv_pay_all_price.setText(String.format(context.getResources().getString(R.string.price), list.get(position).getPrice()));
        // If the picture path is null or empty, the pending Glide load and the drawable are both
        // cleared, so a reused holder does not keep the previous row's image. Otherwise the path
        // is appended to the image host prefix.
        if (list.get(position).getPicUrl() != null && !"".equals(list.get(position).getPicUrl())) {
            Glide.with(context.getApplicationContext()).load("http://img.example" + list.get(position).getPicUrl()).into(customerServiceManageVierHolder.image_photo);
        } else {
            Glide.with(context.getApplicationContext()).clear(customerServiceManageVierHolder.image_photo);
            customerServiceManageVierHolder.image_photo.setImageDrawable(null);
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_customer_service_manage);
        return new CustomerServiceManageVierHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getLayoutPosition gives the holder's current position. Its type decides whether a
        // StaggeredGridLayoutManager lays this item across all columns.
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Replaces all items by copying the given list's contents into the adapter's own list, so
     * later changes to the argument are not seen. With null the old items stay, but the refresh
     * still runs.
     */
    public void setList(List<CustomerServiceVO> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once at creation, so each bind only sets their values.
     */
    public class CustomerServiceManageVierHolder extends RecyclerView.ViewHolder {

        LinearLayout li_appli_customer_service;
        TextView tv_cumstomer_service_number;
        TextView tv_cumstomer_service_status;
        ImageView image_photo;
        TextView tv_cumstomer_service_name;
        TextView tv_cumstomer_service_desc;
        TextView tv_cumstomer_service_sum;
        TextView tv_pay_all_price;
        TextView tv_vip;

        public CustomerServiceManageVierHolder(View view) {
            super(view);
            li_appli_customer_service = (LinearLayout) view.findViewById(R.id.li_appli_customer_service);
            tv_cumstomer_service_number = (TextView) view.findViewById(R.id.tv_cumstomer_service_number);
            tv_cumstomer_service_status = (TextView) view.findViewById(R.id.tv_cumstomer_service_status);
            image_photo = view.findViewById(R.id.image_photo);
            tv_cumstomer_service_name = view.findViewById(R.id.tv_cumstomer_service_name);
            tv_cumstomer_service_desc = view.findViewById(R.id.tv_cumstomer_service_desc);
            tv_cumstomer_service_sum = view.findViewById(R.id.tv_cumstomer_service_sum);
            tv_pay_all_price = view.findViewById(R.id.tv_pay_all_price);
            tv_vip = view.findViewById(R.id.tv_vip);

        }
    }

    /**
     * Type 0 is the only full-width type, and since it is also the default type, every row here
     * qualifies.
     */
    private boolean isFullSpanType(int type) {
        return type == 0;
    }

}
