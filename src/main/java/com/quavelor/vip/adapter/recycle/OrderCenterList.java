/*
 * Displays the product lines of an order in a RecyclerView, one adapter_center_list row per
 * OrderShoppingList. The adapter keeps the very list object passed to its constructor, so setList
 * clears and refills that caller-owned list in place before asking for a full rebind.
 * onCreateViewHolder builds a MyOrderList holder that looks up its views once and remembers the
 * name view's original layout params. onBindViewHolder then fills image, name, quantity, spec,
 * price, earnings and discount state for each row. It sets the image, earnings and discount views
 * in both branches because holders are reused across positions.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.OrderShoppingList;

import java.util.List;

public class OrderCenterList extends RecyclerView.Adapter<RecyclerView.ViewHolder > {
    /**
     * Activity used for Glide and for the price format string. Glide is given the application
     * context, so its requests follow the application's lifecycle rather than this screen's.
     */
    private Activity context;
    /**
     * Must not be null: getItemCount and setList dereference it directly, so the constructor has
     * to receive a non-null list.
     */
    private List<OrderShoppingList> list  ;

    private View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public OrderCenterList(Activity context  , List<OrderShoppingList > list ) {
        this.context = context  ;
         this.list = list  ;
    }

    @Override
    public int getItemCount() {
        return  list.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyOrderList vier   = ( MyOrderList )holder  ;

        // The product name goes into tv_item_shopcart_cloth_price, the same view whose layout
        // params are switched further down.
        vier.tv_item_shopcart_cloth_price.setText(list.get(position).getProductName());
        // A non-null image path is appended to the image host, and the default logo shows while
        // loading and on failure.
        if (list.get(position).getProductImage()!=null){
            Glide.with(context.getApplicationContext())
                    .load("http://images.shop.example"+list.get(position).getProductImage())
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(vier.image_photo);
        }else{
            // Clearing first cancels any load still pending for this recycled holder. This keeps
            // an image from a previous row from arriving later and replacing the default logo.
            Glide.with(context.getApplicationContext()).clear(vier.image_photo);
            vier.image_photo.setImageResource(R.mipmap.ic_default_logo_one);
        }

        // Shown as an x-prefixed count, e.g. a product number of 2 displays "x2".
        vier.tv_number.setText("x"+ list.get(position).getProductNumber() +"");

        vier.tv_had_select.setText(list.get(position).getSpecInfo());
        // The price goes through the R.string.price format resource, so that resource decides the
        // text around the number.
        vier.tv_price.setText(String.format(context.getString(R.string.price), list.get(position).getProductPrice()));

        //赚多少
        if (list.get(position).getEarnPrice()!=null){
            if (!list.get(position).getEarnPrice().equals("")){
                vier.tv_earn_name.setVisibility(View.VISIBLE);
                vier.tv_earn_price.setVisibility(View.VISIBLE);
                vier.tv_earn_price.setText(list.get(position).getEarnPrice());
            }else{
                vier.tv_earn_name.setVisibility(View.GONE);
                vier.tv_earn_price.setVisibility(View.GONE);
            }
        }else{
            vier.tv_earn_name.setVisibility(View.GONE);
            vier.tv_earn_price.setVisibility(View.GONE);
        }



        if (list.get(position).getProductTags()!=null){
            StringBuffer buffer = new StringBuffer();
            for (String bean : list.get(position).getProductTags()) {
                buffer.append(bean + " ");
            }
            vier.tv_tags.setText(buffer.toString());
        }
        vier.tv_tags.setText(list.get(position).getShortDesc());

        // Discounted rows get back the layout params saved when the holder was created and show
        // tv_sell. This restore matters because a non-discount bind replaces those params on the
        // same view.
        if (list.get(position).isDiscount()){
            vier.tv_item_shopcart_cloth_price.setLayoutParams(vier.nameParams);
            vier.tv_sell.setVisibility(View.VISIBLE);
        }else{
            // Non-discount rows pin the name to the parent's left edge and stop it at the left of
            // tv_price, with both sizes wrap-content.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.tv_price);
            vier.tv_item_shopcart_cloth_price.setLayoutParams(lp);
            vier.tv_sell.setVisibility(View.GONE);
        }


    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = inflate(parent, R.layout.adapter_center_list);
        return new MyOrderList(view);

    }

    /**
     * A null argument keeps the current rows but still triggers a full rebind.
     */
    public void setList(List<OrderShoppingList > list  ) {
        if (list!=null){

            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches each row's views so binding doesn't repeat findViewById lookups.
     */
    class MyOrderList extends RecyclerView.ViewHolder {

        private TextView tv_item_shopcart_cloth_price ;
        private TextView tv_number  ;
        private TextView tv_had_select  ;
        private TextView tv_price  ;
        private ImageView image_photo ;

        //标签
        private TextView tv_tags;
        //赚多少
        private TextView tv_earn_name ;
        private TextView tv_earn_price  ;
        private TextView tv_sell;
        private ViewGroup.LayoutParams nameParams;


        public MyOrderList(View v) {
            super(v);

            tv_item_shopcart_cloth_price = v.findViewById(R.id.tv_item_shopcart_cloth_price);
            tv_number =v.findViewById(R.id.tv_number);
            tv_had_select = v.findViewById(R.id.tv_had_select );
            tv_price = v.findViewById(R.id.tv_price);
            image_photo = v.findViewById(R.id.image_photo  );
            tv_item_shopcart_cloth_price= v.findViewById(R.id.tv_item_shopcart_cloth_price);
            tv_number =v.findViewById(R.id.tv_number);
            tv_had_select = v.findViewById(R.id.tv_had_select );
            tv_price = v.findViewById(R.id.tv_price);
            image_photo = v.findViewById(R.id.image_photo  );

            tv_tags = v.findViewById(R.id.tv_tags);
            tv_earn_name= v.findViewById(R.id.tv_earn_name);
            tv_earn_price= v.findViewById(R.id.tv_earn_price);
            tv_sell= v.findViewById(R.id.tv_sell);
            // Captured once, right after lookup and before any bind has changed them.
            // onBindViewHolder puts this object back for discounted rows.
            nameParams = tv_item_shopcart_cloth_price.getLayoutParams();

        }

    }
}
