/*
 * Shows search results as product cards, one adapter_search_goods row per ShoppingDetailsVO. Each
 * row shows an earnest note, the first picture, a sold-out overlay, tags, the name, and current
 * and struck-through original prices. Tapping the card opens ShoppingDetailsActivity for that
 * product. setList replaces the rows and appen adds more to the end, and both are followed by a
 * full rebind. The earnest text, image and sold-out views are set in both branches of each bind,
 * so recycled holders don't carry them over from earlier rows.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.dialog.TagViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > {

    /**
     * Activity used both for Glide's application context and for startActivity in the row click
     * handler.
     */
    private Activity context;
    /**
     * Created empty and only cleared or extended, so getItemCount never sees null.
     */
    private List<ShoppingDetailsVO> list  ;



    private View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public SearchGoodsAdapter(Activity context ) {
        this.context = context  ;
         this.list = new ArrayList<> ()   ;
    }

    /**
     * A null batch is ignored without a refresh. Otherwise items are added after the current ones.
     */
    public void appen(List<ShoppingDetailsVO> messageVOList){
        if (messageVOList!=null){
            list.addAll(messageVOList) ;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


            SearGoodsVierHolder vier = (SearGoodsVierHolder)holder;

            // The earnest text is shown only for products flagged by isEarnestProduct and is
            // hidden otherwise, so reused rows drop it.
            if (list.get(position).isEarnestProduct()){
                vier.text_earnest.setVisibility(View.VISIBLE);
                vier.text_earnest.setText(list.get(position).getEarnestProInfo());
            }else{
                vier.text_earnest.setVisibility(View.GONE);
            }
        // Only the first picture URL is loaded. A null or empty picture list shows the default logo.
        if (list.get(position).getProductPicUrl()!=null&&list.get(position).getProductPicUrl().size()>0){
            Glide.with(context.getApplicationContext())
                    .load("http://images.shop.example"+list.get(position).getProductPicUrl().get(0))
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(vier.image_photo);
        }else{
            // Loading a null model still goes through Glide. This replaces any earlier request on
            // this view and shows the default logo.
            Glide.with(context.getApplicationContext())
                    .load((String) null)
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(vier.image_photo);
        }

            // A null, empty or "0" stock shows the sold-out image and the re_photo_into layer. Any
            // other value hides both.
            if (list.get(position).getStock()!=null){
                // Both equals calls always run because | does not short-circuit. Stock is already
                // known to be non-null here.
                if (list.get(position).getStock().equals("") | list.get(position).getStock().equals("0")){
                    vier.image_photo_sell_out.setVisibility(View.VISIBLE);
                    vier.re_photo_into.setVisibility(View.VISIBLE);
                }else{
                    // The sold-out image resource is set again before being hidden, so it is in
                    // place when a later bind shows it.
                    vier.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                    vier.image_photo_sell_out.setVisibility(View.GONE);
                    vier.re_photo_into.setVisibility(View.GONE);
                }
            }else{
                vier.image_photo_sell_out.setVisibility(View.VISIBLE);
                vier.re_photo_into.setVisibility(View.VISIBLE);
            }


        // Tags are drawn into the row's own nested RecyclerView on every bind.
        TagViewHelper.showTags(context ,vier.recycler_tag ,list.get(position).getTagList(),0);
        vier.tv_shopping_name.setText(list.get(position).getProductName());
        vier.tv_price.setText(String.format(context.getString(R.string.price) , list.get(position).getPrice()));
        // The original price uses the same format resource as the current price. The
        // strike-through is set once in the holder.
        vier.tv_oringe_price.setText(String.format(context.getString(R.string.price) , list.get(position).getOriginPrice()));

        // A new listener is set on every bind. It reads list at the bound position when tapped, so
        // it relies on the rebind that setList and appen trigger to stay in step with the list.
        vier.re_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context , ShoppingDetailsActivity.class);
                // The product id reaches the details screen under the "productId" extra.
                intent.putExtra("productId" , list.get(position).getProductId() );
                context.startActivity( intent );
            }
        });


    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_search_goods);
        return new SearchGoodsAdapter.SearGoodsVierHolder(view);

    }



    /**
     * Null keeps the existing rows but still rebinds everything.
     */
    public void setList(List<ShoppingDetailsVO> list  ) {
        if (list!=null){
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();

    }

    public class SearGoodsVierHolder extends RecyclerView.ViewHolder {


        ImageView image_photo_sell_out;
        ImageView image_photo;
        TextView tv_shopping_name ;
        TextView tv_price ;
        TextView tv_oringe_price ;
        TextView tv_go_buy ;
        RelativeLayout re_top ;
        RecyclerView recycler_tag ;
        RelativeLayout re_photo_into ;

        TextView text_earnest;

        /**
         * Looks up every row view once, so onBindViewHolder only sets values.
         */
        public SearGoodsVierHolder(View v) {
            super(v);

            text_earnest = (TextView) v.findViewById(R.id.text_earnest);
            image_photo = (ImageView) v.findViewById(R.id.image_photo);
            image_photo_sell_out = (ImageView) v.findViewById(R.id.image_photo_sell_out  );
            re_photo_into = (RelativeLayout) v.findViewById(R.id.re_photo_into   );
             tv_shopping_name = v.findViewById(R.id.tv_shopping_name);
             tv_price = v.findViewById(R.id.tv_price);
             tv_oringe_price = v.findViewById(R.id.tv_oringe_price);
             // Strike-through is added to the paint's flags, which keep anti-aliasing.
             tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
             tv_go_buy = v.findViewById(R.id.tv_go_buy);
            re_top = v.findViewById(R.id.re_top);
            recycler_tag = v.findViewById(R.id.recycler_tag);
        }

    }
}
