/*
 * Shows product cards in a RecyclerView. setShoppingTimeVOs replaces the contents and triggers a
 * full rebind. onBindViewHolder sizes each card, loads its picture with Glide, fills in the name
 * and prices, and sets up a tap that posts a tracking point before opening the detail screen.
 * Every item uses the same layout and the same holder class.
 */
package com.quavelor.vip.ui.main.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.home.ProductListVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.dialog.UrlUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Binds ProductListVO items into cards a third of Constants.width wide, each opening
 * ShoppingDetailsActivity for its productId when tapped.
 */
public class HomePageContentAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list and setShoppingTimeVOs copies into it, so later changes to the
     * caller's list do not show until that method is called again.
     */
    private List<ProductListVO> list;
    private Activity context;

    /**
     * Starts with an empty list, so getItemCount is 0 until setShoppingTimeVOs is called.
     */
    public HomePageContentAdapter(Activity context){
        this.context=context;
        list=new ArrayList<>();
    }

    private View inflate(ViewGroup viewGroup, int res) {
        // The parent is passed so the layout's params resolve, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(res, viewGroup, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        HomePagePartOneViewHolder holder=(HomePagePartOneViewHolder)viewHolder;
        // One third of the screen width less 20dp, minus 4dp, using integer division. For example,
        // with Constants.width 1080, common_dp20 at 60 px and dp_4 at 12 px: (1080 - 60) / 3 - 12
        // = 340 - 12 = 328 px.
        int width=((Constants.width-context.getResources().getDimensionPixelOffset(R.dimen.common_dp20))/3-context.getResources().getDimensionPixelOffset(R.dimen.dp_4));

        LinearLayout.LayoutParams linearLayout=new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.topMargin=context.getResources().getDimensionPixelOffset(R.dimen.common_dp5);
        linearLayout.bottomMargin=context.getResources().getDimensionPixelOffset(R.dimen.common_dp3);
        // The first card has no left margin so the row starts flush, and every later card gets a
        // 6dp gap on its left.
        if(position!=0){
            linearLayout.leftMargin=context.getResources().getDimensionPixelOffset(R.dimen.common_dp6);
        }
        holder.li.setLayoutParams(linearLayout);

        // Square image: the card width is used for both sides.
        LinearLayout.LayoutParams linearLayoutImage=new LinearLayout.LayoutParams(width,width);
        linearLayoutImage.gravity= Gravity.CENTER;
        holder.image.setLayoutParams(linearLayoutImage);

        // The earnest label is as wide as Constants.width_ban plus 6dp and is aligned to the
        // bottom of li_earnest.
        RelativeLayout.LayoutParams relativeLayout=new RelativeLayout.LayoutParams(Constants.width_ban+ context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.li_earnest);
        holder.text_earnest.setLayoutParams(relativeLayout);

        // position is captured when the item is bound, and the list is read when the tap happens.
        holder.li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while building or posting the tracking event is sent to Bugly, and
                // the detail screen still opens.
                try {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("productId",list.get(position).getProductId());
                    PostBuriedDataPoint.postBuriedPoint("click_brand_goods",null,jsonObject);
                }catch (Exception e){
                    CrashReport.postCatchedException(new Exception("品牌商品点击-->"+e.getMessage()));
                }

                Intent intent= new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("productId",list.get(position).getProductId());
                context.startActivity(intent);
            }
        });

        // The URL is a fixed host prefix joined to the relative path from getProductPicUrl. The
        // default logo is shown while loading and on error. The application context ties the
        // request to the app's lifecycle, not the activity's.
        Glide.with(context.getApplicationContext())
                .load("http://img.shop.example"+list.get(position).getProductPicUrl())

                .placeholder(R.mipmap.ic_default_logo_one)
                .error(R.mipmap.ic_default_logo_one)
                .into(holder.image);
        holder.tv_product_name.setText(list.get(position).getProductName());
        // The earn price is hidden on every card.
        holder.tv_earn_price.setVisibility(View.GONE);
        // An empty price is shown as "0" inside the R.string.price format; the original price
        // below follows the same rule.
        holder.tv_sales_price.setText(String.format(context.getApplicationContext().getResources().getString(R.string.price),
                UrlUtils.isEmptyString(list.get(position).getPrice())?"0":list.get(position).getPrice()));
        holder.tv_oringe_price.setText(String.format(context.getApplicationContext().getResources().getString(R.string.price),
                UrlUtils.isEmptyString(list.get(position).getOriginPrice())?"0":list.get(position).getOriginPrice()));
        // The label is always hidden here, whatever the layout params set above.
        holder.text_earnest.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflate(viewGroup, R.layout.adapter_home_content_commont);
        return new HomePagePartOneViewHolder(view);
    }

    /**
     * Clears first, so passing null leaves the adapter empty. notifyDataSetChanged then rebinds
     * every visible card.
     */
    public void setShoppingTimeVOs(List<ProductListVO> list){
        this.list.clear();
        if(list!=null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    private class HomePagePartOneViewHolder extends RecyclerView.ViewHolder {
        LinearLayout li;
        ImageView image;
        TextView tv_oringe_price,text_earnest,tv_sales_price,tv_earn_price,tv_product_name;

        public HomePagePartOneViewHolder(View itemView) {
            super(itemView);
            li= (LinearLayout) itemView.findViewById(R.id.li);
            image= (ImageView) itemView.findViewById(R.id.image);
            text_earnest= (TextView) itemView.findViewById(R.id.text_earnest);
            tv_oringe_price= (TextView) itemView.findViewById(R.id.tv_oringe_price);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            tv_oringe_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_sales_price= (TextView) itemView.findViewById(R.id.tv_sales_price);
            tv_earn_price= (TextView) itemView.findViewById(R.id.tv_earn_price);
            tv_product_name= (TextView) itemView.findViewById(R.id.tv_product_name);

        }
    }
}
