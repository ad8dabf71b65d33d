/*
 * Lists the goods of one order in a RecyclerView and links each row to two screens: a customer
 * service request screen and a product details screen. The owner fills the rows with setList or
 * append, and sets order-wide values through setOrderNumber and setPayStatus. Those fields are
 * read when a row is clicked, not when it is bound, so they take effect for later clicks without a
 * refresh. Each bind resets the image and the service button before deciding what to show, since
 * holders are reused across rows.
 */
package com.quavelor.vip.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.details.OrderGoodsDetails;
import com.quavelor.vip.ui.ApplyCustomerServiceBase;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecyclerOrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<OrderGoodsDetails> orderGoodsDetails = new ArrayList<>();
    private Context context;
    private String orderNumber;
    /**
     * Mapped pay state sent with the service request; it is 0 until setPayStatus maps a known
     * string.
     */
    private int payStatus = 0;
    private String buyer;
    private String isGift=null;

    /**
     * The list starts empty; rows appear only after setList or append.
     */
    public RecyclerOrderDetailsAdapter(Context context) {

        this.context = context;
    }

    private View inflate(ViewGroup viewGroup, int layout) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    private void onBindViewPagerHolder(OrderGoodsDetailsViewHolder viewPagerHolder, int position) {
        // Clears first so a recycled row never keeps the previous item's image; with a null or
        // empty picUrl the image view stays blank.
        Glide.with(context.getApplicationContext()).clear(viewPagerHolder.image_shopping_photo);
        if (orderGoodsDetails.get(position).getPicUrl() != null) {
            if (!orderGoodsDetails.get(position).getPicUrl().equals("")) {
                // The stored picUrl is a path appended to a fixed CDN host prefix.
                Glide.with(context.getApplicationContext()).load("http://cdn.shop.example" + orderGoodsDetails.get(position).getPicUrl()).into(viewPagerHolder.image_shopping_photo);
            }
        }

        // Hidden by default and shown only when isCanApplyService is "1" and the item is not
        // marked as a gift, meaning isGift is null or anything but "1". getIsCanApplyService must
        // not be null, since equals is called on it.
        viewPagerHolder.tv_apply_customer_service.setVisibility(View.GONE);
        if (orderGoodsDetails.get(position).getIsCanApplyService().equals("1")) {
            if (orderGoodsDetails.get(position).getIsGift() != null) {
                if (!orderGoodsDetails.get(position).getIsGift().equals("1")) {
                    viewPagerHolder.tv_apply_customer_service.setVisibility(View.VISIBLE);
                    viewPagerHolder.tv_apply_customer_service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ApplyCustomerServiceBase.class);
                            // The cast needs the item to be Serializable at run time. The service
                            // screen receives the item, the order number and the mapped pay status
                            // as they are when the button is clicked.
                            intent.putExtra("orderGoods", (Serializable) orderGoodsDetails.get(position));
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("payStatus", payStatus);
                            context.startActivity(intent);
                        }
                    });
                }


            } else {

                // A null isGift counts as not a gift, so the button is shown just as it is for an
                // isGift value other than "1".
                viewPagerHolder.tv_apply_customer_service.setVisibility(View.VISIBLE);
                viewPagerHolder.tv_apply_customer_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ApplyCustomerServiceBase.class);
                        intent.putExtra("orderGoods", (Serializable) orderGoodsDetails.get(position));
                        intent.putExtra("orderNumber", orderNumber);
                        intent.putExtra("payStatus", payStatus);
                        context.startActivity(intent);
                    }
                });


            }

        }
        // The product page opens only when the item is neither a gift (isGift "1") nor a present
        // (is_present "true"). For example, isGift null with is_present "false" opens it, while
        // isGift "1" does not.
        viewPagerHolder.re_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderGoodsDetails.get(position).getIsGift() != null) {
                    if (!orderGoodsDetails.get(position).getIsGift().equals("1")&&!"true".equals(orderGoodsDetails.get(position).getIs_present())) {
                        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                        // position is captured at bind time; the entry at that index is read from
                        // the list when the row is clicked.
                        intent.putExtra("productId",orderGoodsDetails.get(position).getProductId());
                        context.startActivity(intent);
                    }
                }else{
                    if(!"true".equals(orderGoodsDetails.get(position).getIs_present())){
                        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                        intent.putExtra("productId",orderGoodsDetails.get(position).getProductId());
                        context.startActivity(intent);
                    }

                }

            }
        });
        viewPagerHolder.tv_tags.setText(orderGoodsDetails.get(position).getShortDesc());
        viewPagerHolder.tv_product_name.setText(orderGoodsDetails.get(position).getName());
        viewPagerHolder.tv_standard_select.setText(orderGoodsDetails.get(position).getSpecInfo());
        viewPagerHolder.tv_price.setText(String.format(context.getString(R.string.price), orderGoodsDetails.get(position).getPrice()));
        viewPagerHolder.tv_order_number.setText("x" + orderGoodsDetails.get(position).getNumber());
        // Hides the divider under the last row only; with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if (orderGoodsDetails.size() > 0 && position == orderGoodsDetails.size() - 1) {

            viewPagerHolder.view.setVisibility(View.GONE);
        } else {
            viewPagerHolder.view.setVisibility(View.VISIBLE);
        }
    }

    public void append(List<OrderGoodsDetails> moreData) {
        // New entries go after the existing ones, and the whole list rebinds.
        orderGoodsDetails.addAll(moreData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orderGoodsDetails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewPagerHolder((OrderGoodsDetailsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.adapter_shopping_details_order);
        return new OrderGoodsDetailsViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.getLayoutPosition();

    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public void setList(List<OrderGoodsDetails> orderGoodsDetails) {
        // Replaces all entries with the given ones.
        this.orderGoodsDetails.clear();
        this.orderGoodsDetails.addAll(orderGoodsDetails);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Maps the order's pay state to the value sent to the service screen: "2" gives 1 and "3"
     * gives 2. Null or any other string keeps the current value, which is 0 until one of these two
     * has been set.
     */
    public void setPayStatus(String payStatus) {
        if(payStatus !=null) {
            switch (payStatus) {
               case "2":
                    this.payStatus = 1;
                    break;
                case "3":
                    this.payStatus = 2;
                    break;
            }
        }
    }

    class OrderGoodsDetailsViewHolder extends RecyclerView.ViewHolder {
        ImageView image_shopping_photo;
        TextView tv_product_name;
        TextView tv_standard_select;
        TextView tv_price;
        TextView tv_tags;
        TextView tv_order_number,tv_apply_customer_service;
        /**
         * The divider child with id view, not the row root.
         */
        View view;
        RelativeLayout re_top;
        public OrderGoodsDetailsViewHolder(View view) {
            super(view);
            image_shopping_photo = view.findViewById(R.id.image_shopping_photo);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_standard_select = view.findViewById(R.id.tv_standard_select);
            tv_price = view.findViewById(R.id.tv_price);
            tv_tags = view.findViewById(R.id.tv_tags);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_apply_customer_service = view.findViewById(R.id.tv_apply_customer_service);
            // this.view is required because the constructor parameter of the same name is the row
            // root.
            this.view = view.findViewById(R.id.view);
            re_top =view.findViewById(R.id.re_top);
        }
    }
}
