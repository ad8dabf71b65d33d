/*
 * Lists ordered products in a RecyclerView, one row per ShoppingOrderVO, showing image, name,
 * spec, short description, price and quantity. The adapter keeps its own list: the constructor and
 * setList copy the given entries into it, and append adds to its end. Each change calls
 * notifyDataSetChanged, so all rows rebind. Binding reads the entry at the row's position and
 * fills the holder views found in onCreateViewHolder.
 */
package com.quavelor.vip.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;

import java.util.ArrayList;
import java.util.List;

public class RecyclerOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to them reach the rows
     * only through setList or append.
     */
    private final List<ShoppingOrderVO> shoppingOrderVOs = new ArrayList<>();
    private Context context;

    /**
     * Neither argument may be null: addAll throws on a null list, and binding uses context for
     * Glide and string resources.
     */
    public RecyclerOrderAdapter(Context context, List<ShoppingOrderVO> shoppingOrderVOs) {
        this.shoppingOrderVOs.addAll(shoppingOrderVOs);
        this.context = context;
    }

    private View inflate(ViewGroup viewGroup, int layout) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    private void onBindViewPagerHolder(ShoppingCarViewHolder viewPagerHolder, int position) {
        // Loading is skipped only for a null URL; the row then shows the placeholder. The application context ties the request to the
        // app's lifetime rather than to a single screen.
        if (shoppingOrderVOs.get(position).getPicUrl() != null) {
            Glide.with(context.getApplicationContext()).load(shoppingOrderVOs.get(position).getPicUrl()).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(viewPagerHolder.image_shopping_photo);
        } else {
            // Cancels any load still pending for a recycled holder, so a late image from an
            // earlier row cannot replace the default logo set next.
            Glide.with(context.getApplicationContext()).clear(viewPagerHolder.image_shopping_photo);
            viewPagerHolder.image_shopping_photo.setImageResource(R.mipmap.ic_default_logo_one);
        }
        viewPagerHolder.tv_product_name.setText(shoppingOrderVOs.get(position).getName());
        viewPagerHolder.tv_standard_select.setText(shoppingOrderVOs.get(position).getSpecInfo());
        viewPagerHolder.tv_tags.setText(shoppingOrderVOs.get(position).getShortDesc());
        // The price is formatted with the pattern in R.string.price, so that pattern must accept
        // the type getPrice returns.
        viewPagerHolder.tv_price.setText(String.format(context.getString(R.string.price),shoppingOrderVOs.get(position).getPrice()));
        // Quantity shown with an x prefix; a number of 3 gives "x3".
        viewPagerHolder.tv_order_number.setText("x"+shoppingOrderVOs.get(position).getNumber());
    }

    public void append(List<ShoppingOrderVO> moreData) {
        // Rows are added after the existing ones, so 10 entries plus 5 more gives 15 rows; the
        // whole list still rebinds.
        shoppingOrderVOs.addAll(moreData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shoppingOrderVOs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewPagerHolder((ShoppingCarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(viewGroup, R.layout.adapter_shopping_order);
        return new ShoppingCarViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.getLayoutPosition();

    }

    public void setList(List<ShoppingOrderVO> shoppingOrderVOs) {
        // Replaces all entries; because the list is cleared first, an empty argument leaves no
        // rows.
        this.shoppingOrderVOs.clear();
        this.shoppingOrderVOs.addAll(shoppingOrderVOs);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }


    class ShoppingCarViewHolder extends RecyclerView.ViewHolder {
        ImageView image_shopping_photo;
        TextView tv_product_name;
        TextView tv_standard_select;
        TextView tv_price;
        TextView tv_tags;
        TextView tv_order_number;

        public ShoppingCarViewHolder(View view) {
            super(view);
            image_shopping_photo = view.findViewById(R.id.image_shopping_photo);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_standard_select = view.findViewById(R.id.tv_standard_select);
            tv_price = view.findViewById(R.id.tv_price);
            tv_tags = view.findViewById(R.id.tv_tags);
            tv_order_number = view.findViewById(R.id.tv_order_number);
        }
    }
}
