/*
 * Shows the products of one time slot in a RecyclerView in one of two modes, chosen by isAlone.
 * With isAlone 1, every item is a product card, with left and right margins alternating between
 * even and odd positions. Otherwise, at most five third-width product cards are shown, followed by
 * a "more" item at position 5 that opens TimeDetailsBase with timeId, timeName and timeList.
 * setShoppingTimeVOs supplies the products and the slot id and name. setTimeList supplies the list
 * passed on by the "more" tap, and it is read only when that tap happens. View type 1 is a product
 * card and view type 0 is the "more" item.
 */
package com.quavelor.vip.ui.main.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeList;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.TimeDetailsBase;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.dialog.UrlUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomePageContentOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShoppingTimeList> list;
    private Activity context;
    /**
     * Set only through setTimeList. If it was never set, the "more" tap puts null into the bundle.
     */
    private List<ShoppingTimeTitleVO>  timeList;

    /**
     * getItemCount and getItemViewType treat 1 as standalone and any other value as embedded.
     * onBindViewHolder's sizing checks for 0 instead, so a value other than 0 or 1 gets the
     * standalone margins with the embedded count.
     */
    private int isAlone=0;

    /**
     * Both are empty strings until setShoppingTimeVOs sets them, and they are passed unchanged to
     * TimeDetailsBase.
     */
    private String timeId="";
    private String timeName="";

    public HomePageContentOneAdapter(Activity context,int isAlone){
        this.context=context;
        list=new ArrayList<>();
        this.isAlone=isAlone;
    }

    private View inflate(ViewGroup viewGroup, int res) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(res, viewGroup, false);
    }

    @Override
    public int getItemCount() {
        // Example in embedded mode: 8 products give 6 items (products 0 to 4 plus "more"), exactly
        // 5 give 5 with no "more" item, and 3 give 3.
        if(isAlone==1){
            return list.size();
        }else{
            // At most five products plus the "more" item
            return list.size()>5?6:list.size();
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isAlone == 1) {
            return 1;
        } else {
            // Position 5 exists only when there are more than five products, so products from
            // index 5 onward are never shown in embedded mode.
            if (position == 5)
            {
                return 0;
            } else
            {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatches on the same view type that onCreateViewHolder used, so the cast matches the
        // holder created for it.
        if(getItemViewType(position)==1) {
            HomePagePartOneViewHolder holder = (HomePagePartOneViewHolder) viewHolder;

            if(isAlone==0){
                // Same third-width formula as the embedded card: for example, (1080 - 60) / 3 - 12
                // = 328 px with those pixel values.
                int width = ((Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) / 3 - context.getResources().getDimensionPixelOffset(R.dimen.dp_4));

                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp3);
                // The first card sits flush on the left, and the later cards get a 3dp gap.
                if (position != 0) {
                    linearLayout.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp3);
                }
                holder.li.setLayoutParams(linearLayout);

                LinearLayout.LayoutParams linearLayoutImage = new LinearLayout.LayoutParams(width, width);
                linearLayoutImage.gravity = Gravity.CENTER;
                holder.image.setLayoutParams(linearLayoutImage);

                RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), LinearLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.li_earnest);
                holder.text_earnest.setLayoutParams(relativeLayout);
            }else{
                // Even positions get 10dp on the left and 4dp on the right, and odd positions the
                // reverse, so a neighbouring pair has an 8dp gap between them. Both get an 8dp
                // bottom margin and a width of Constants.width_ban plus 6dp.
                if(position%2==0){
                    LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0,context.getResources().getDimensionPixelOffset(R.dimen.dp_4),context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
                    holder.li.setLayoutParams(linearLayout);
                }else{
                    LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_4),0,context.getResources().getDimensionPixelOffset(R.dimen.dp_10),context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
                    holder.li.setLayoutParams(linearLayout);
                }
            }
            holder.li.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracking failures are reported to Bugly and do not stop the detail screen
                    // from opening.
                    try {
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("productId",list.get(position).getProductId());
                        PostBuriedDataPoint.postBuriedPoint("click_brand_goods",null,jsonObject);
                    }catch (Exception e){
                        CrashReport.postCatchedException(new Exception("点击品牌商品-->"+e.getMessage()));
                    }
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtra("productId", list.get(position).getProductId());
                    context.startActivity(intent);
                }
            });
            // Only the first picture URL is used. With no URLs, the default logo is shown in
            // place of any previous image.
            if(list.get(position).getProductPicUrl()!=null&&list.get(position).getProductPicUrl().size()>0) {
                Glide.with(context.getApplicationContext())
                        .load("http://img.shop.example" + list.get(position).getProductPicUrl().get(0))
                        .placeholder(R.mipmap.ic_default_logo_one)
                        .error(R.mipmap.ic_default_logo_one)
                        .into(holder.image);
            } else {
                // Loading null still goes through Glide, so this recycled view's earlier request
                // is replaced, not left to finish.
                Glide.with(context.getApplicationContext())
                        .load((String) null)
                        .placeholder(R.mipmap.ic_default_logo_one)
                        .error(R.mipmap.ic_default_logo_one)
                        .into(holder.image);
            }
            holder.tv_product_name.setText(list.get(position).getProductName());
            holder.tv_earn_price.setVisibility(View.GONE);
            holder.tv_sales_price.setText(String.format(context.getApplicationContext().getResources().getString(R.string.price),
                    UrlUtils.isEmptyString(list.get(position).getPrice()) ? "0" : list.get(position).getPrice()));
            holder.tv_oringe_price.setText(String.format(context.getApplicationContext().getResources().getString(R.string.price),
                    UrlUtils.isEmptyString(list.get(position).getOriginPrice()) ? "0" : list.get(position).getOriginPrice()));
            // Visibility is set in both branches because holders are recycled, and a label left
            // visible from an earnest product would otherwise stay.
            if (list.get(position).isEarnestProduct()) {
                holder.text_earnest.setVisibility(View.VISIBLE);
                holder.text_earnest.setText(list.get(position).getEarnestProInfo());
            } else {
                holder.text_earnest.setVisibility(View.GONE);
            }
        }else {
            HomeTimeMoreVierHolder holder=(HomeTimeMoreVierHolder)viewHolder;
            // timeId, timeName and timeList are read when the tap happens, so values set after
            // binding are the ones sent.
            holder.re_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,TimeDetailsBase.class);
                    intent.putExtra("timeId",timeId);
                    intent.putExtra("timeName",timeName);
                    Bundle bundle=new Bundle();
                    // The cast requires the list to be Serializable, which an ArrayList is. A list
                    // type that is not Serializable would throw ClassCastException here.
                    bundle.putSerializable("timeList", (Serializable) timeList);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the type from getItemViewType: 1 inflates a product card, and any other value
        // inflates the "more" layout.
        if(i==1) {
            View view = inflate(viewGroup, R.layout.adapter_home_content_commont);
            return new HomePagePartOneViewHolder(view);
        }else{
            View view = inflate(viewGroup, R.layout.adapter_home_time_more);
            return new HomeTimeMoreVierHolder(view);
        }
    }

    /**
     * timeId and timeName are stored as given, null included. Passing null for the list empties
     * the adapter.
     */
    public void setShoppingTimeVOs(List<ShoppingTimeList> list, String timeId, String timeName){
        this.list.clear();
        if(list!=null) {
            this.list.addAll(list);
        }
        this.timeId=timeId;
        this.timeName=timeName;
        notifyDataSetChanged();
    }

    public void setTimeList(List<ShoppingTimeTitleVO> timeList){
        this.timeList = timeList;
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
            // In standalone mode, the image and label size does not depend on position, so it is
            // set once when the holder is created. In embedded mode, onBindViewHolder sets it on
            // every bind. The holder is an inner class, so it reads the adapter's isAlone and
            // context.
            if(isAlone==1) {
                LinearLayout.LayoutParams linearLayoutImage = new LinearLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6));
                linearLayoutImage.gravity = Gravity.CENTER;
                image.setLayoutParams(linearLayoutImage);

                RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), LinearLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.li_earnest);
                text_earnest.setLayoutParams(relativeLayout);
            }
            tv_oringe_price= (TextView) itemView.findViewById(R.id.tv_oringe_price);
            // setFlags replaces all paint flags, leaving strike-through and anti-aliasing on the
            // original price.
            tv_oringe_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_sales_price= (TextView) itemView.findViewById(R.id.tv_sales_price);
            tv_earn_price= (TextView) itemView.findViewById(R.id.tv_earn_price);
            tv_product_name= (TextView) itemView.findViewById(R.id.tv_product_name);

        }
    }

    public class HomeTimeMoreVierHolder extends RecyclerView.ViewHolder {
        RelativeLayout re_more;
        public HomeTimeMoreVierHolder(View itemView) {
            super(itemView);
            // The top margin is the card width minus 35dp. For example, with a 328 px width and
            // common_dp35 at 105 px, the "more" item is pushed down by 223 px and gets 10dp on
            // each side.
            int width = ((Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) / 3 - context.getResources().getDimensionPixelOffset(R.dimen.dp_4));
            re_more= (RelativeLayout) itemView.findViewById(R.id.re_more);
            LinearLayout.LayoutParams linearLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),width -context.getResources().getDimensionPixelOffset(R.dimen.common_dp35),context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0);
            re_more.setLayoutParams(linearLayout);
        }
    }
}
