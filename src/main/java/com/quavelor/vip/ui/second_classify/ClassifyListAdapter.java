/*
 * Shows a category's products as a list of cards, optionally preceded by one banner row. The
 * banner row exists only while shoppingTypeHeadVO has a non-null, non-empty banner picture URL;
 * getItemCount, getItemViewType and onBindViewHolder each repeat that test, so adapter positions
 * run one ahead of list indexes whenever the banner is present. setList replaces the header and
 * the products, and appen adds a further page of products. Tapping a card opens
 * ShoppingDetailsActivity with that product's id.
 */
package com.quavelor.vip.ui.second_classify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTypeHeadVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.dialog.TagViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 分类
 */

public class ClassifyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Owned by the adapter: setList and appen copy elements into it with addAll, so the caller's
     * list object is never kept.
     */
    private List<ShoppingActiveVO> list;

    private Context context;

    /**
     * Header data. Null, or a null or empty banner URL, means there is no banner row at position
     * 0.
     */
    private ShoppingTypeHeadVO shoppingTypeHeadVO;
    /**
     * Created on the first bind of a header holder whose pager has no adapter. Later binds reuse
     * this instance and only swap its banners.
     */
    private BannerPagerAdapter2 mPagerAdapter;

    public ClassifyListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    private View inflate(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Ignores null. Only products are added; the header stays as it was, and the whole list is
     * redrawn.
     */
    public void appen(List<ShoppingActiveVO> list1) {

        if (list1 != null) {
            this.list.addAll(list1);
            notifyDataSetChanged();
        }

    }


    @Override
    public int getItemCount() {
        // One extra row for the banner. For example, 10 products with a banner URL gives 11 rows;
        // with a null or empty URL it gives 10.
        return shoppingTypeHeadVO == null|| shoppingTypeHeadVO.getBannerPicUrl()==null|| shoppingTypeHeadVO.getBannerPicUrl().equals("")?list.size():list.size()+1;
}

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the banner (type 0), and only when the URL is non-empty. Without
        // a banner, position 0 is an ordinary product card (type 1).
        return position == 0&& shoppingTypeHeadVO != null&&shoppingTypeHeadVO.getBannerPicUrl()!=null&& !shoppingTypeHeadVO.getBannerPicUrl().equals("") ? 0: 1;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            OneTypeHeaderVierHolder holder1= (OneTypeHeaderVierHolder) holder;
            if (shoppingTypeHeadVO == null||shoppingTypeHeadVO.getBannerPicUrl()==null|| shoppingTypeHeadVO.getBannerPicUrl().equals("")){

            }
            else {
                // A fresh header holder gets a pager adapter wired to the pager and its indicator
                // container, registered as the page-change listener, and fed a one-element banner
                // list. A recycled holder already has its adapter, so only the banner list is
                // replaced.
                if (holder1.viewPager.getAdapter() == null) {
                    mPagerAdapter = new BannerPagerAdapter2(holder1.viewPager, holder1.indicators);
                    holder1.viewPager.setAdapter(mPagerAdapter);
                    holder1.viewPager.addOnPageChangeListener(mPagerAdapter);
                    List<BannerBean> banners = new ArrayList<>();
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setBannerPicUrl(shoppingTypeHeadVO.getBannerPicUrl());
                    banners.add(bannerBean);
                    mPagerAdapter.setImagePrefix("http://shop.example");
                    mPagerAdapter.setBanners(banners);
                } else {
                    if (shoppingTypeHeadVO.getBannerPicUrl()!=null) {
                        List<BannerBean> banners = new ArrayList<>();
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setBannerPicUrl(shoppingTypeHeadVO.getBannerPicUrl());
                        banners.add(bannerBean);
                        mPagerAdapter.setImagePrefix("http://shop.example");
                        mPagerAdapter.setBanners(banners);
                    }

                }
            }
        }
        else {
            OneTypeViewHolder holder1= (OneTypeViewHolder) holder;

            // Converts the adapter position into a list index. With a banner, adapter position 3
            // reads list index 2; without one, the indexes match.
            if (shoppingTypeHeadVO != null&&shoppingTypeHeadVO.getBannerPicUrl()!=null&& !shoppingTypeHeadVO.getBannerPicUrl().equals(""))
                position-=1;

        // Both branches set visibility explicitly because holders are recycled. A holder last used
        // for an earnest product would otherwise keep showing its label.
        if (list.get(position).isEarnestProduct()){
            holder1.text_earnest.setVisibility(View.VISIBLE);
            holder1.text_earnest.setText(list.get(position).getEarnestProInfo());
        }
        else {
            holder1.text_earnest.setVisibility(View.GONE);
        }
        // Only the first picture is loaded, with the image prefix prepended. With no pictures, any
        // pending Glide request on the view is cleared first, so an earlier load for a recycled
        // holder cannot replace the default icon.
        if (list.get(position).getProductPicUrl()!=null&&list.get(position).getProductPicUrl().size()>0)
            Glide.with(context.getApplicationContext())
                    .load("http://shop.example"+list.get(position).getProductPicUrl().get(0))
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(holder1.image_photo);
        else {
            Glide.with(context.getApplicationContext()).clear(holder1.image_photo);
            holder1.image_photo.setImageResource(R.mipmap.ic_default_logo_one);
        }
            // A stock that is null, empty or "0" counts as sold out. That shows the sold-out
            // overlay and the cover over the image; any other stock string hides both.
            if (list.get(position).getStock()==null||list.get(position).getStock().equals("")||list.get(position).getStock().equals("0")){
                holder1.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                holder1.image_photo_sell_out.setVisibility(View.VISIBLE);
                holder1.re_photo_into.setVisibility(View.VISIBLE);
            }
            else {
                holder1.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                holder1.image_photo_sell_out.setVisibility(View.GONE);
                holder1.re_photo_into.setVisibility(View.GONE);
            }

            TagViewHelper.showTags(context, holder1.recycler_tag, list.get(position).getTagList(), 0);

        holder1.tv_shopping_name.setText(list.get(position).getProductName());
            holder1.tv_price.setText(String.format(context.getString(R.string.price), list.get(position).getPrice()));
            holder1.tv_oringe_price.setText(String.format(context.getString(R.string.price), list.get(position).getOriginPrice()));
            // The listener needs an effectively final copy of the already shifted list index. It
            // reads the list when the card is clicked, not when it is bound.
            int finalPosition1 = position;
            holder1.li_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,ShoppingDetailsActivity.class);
                    intent.putExtra("productId",list.get(finalPosition1).getProductId());
                    context.startActivity(intent);

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types match getItemViewType: 0 inflates the banner pager layout, and anything
        // else inflates a product card.
        if (viewType == 0) {
            View view = inflate(parent, R.layout.layout_viewpager_banner);
            return new ClassifyListAdapter.OneTypeHeaderVierHolder(view);
        } else {
            View view = inflate(parent, R.layout.adapter_classify_list);
            return new ClassifyListAdapter.OneTypeViewHolder(view);
        }

    }


    /**
     * Sizes the product image, the sold-out overlay and the cover to the same Constants.width_ban
     * square, sharing one params object with the same margins. The earnest label gets that width
     * and is pinned to the image's bottom edge.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image_photo;
        ImageView image_photo_sell_out;
        TextView tv_shopping_name;
        TextView tv_price,text_earnest;
        TextView tv_oringe_price;
        RecyclerView recycler_tag;
        LinearLayout li_one;
        RelativeLayout re_photo_into;
        public OneTypeViewHolder(View view) {
            super(view);
            image_photo= view.findViewById(R.id.image_photo);
            image_photo_sell_out= view.findViewById(R.id.image_photo_sell_out);
            re_photo_into= view.findViewById(R.id.re_photo_into);
            text_earnest=view.findViewById(R.id.text_earnest);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(Constants.width_ban, Constants.width_ban);
            params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0);
            image_photo.setLayoutParams(params);

            RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(Constants.width_ban, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image_photo);
            params1.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0,context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0);
            text_earnest.setLayoutParams(params1);

            image_photo_sell_out.setLayoutParams(params);
            re_photo_into.setLayoutParams(params);
            tv_shopping_name= view.findViewById(R.id.tv_shopping_name);
            tv_price= view.findViewById(R.id.tv_price);
            tv_oringe_price= view.findViewById(R.id.tv_oringe_price);
            li_one= view.findViewById(R.id.li_one);
            // ORs the strike-through flag into the existing paint flags, so the flags the paint
            // already has are kept.
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            recycler_tag= view.findViewById(R.id.recycler_tag);
        }
    }
    /**
     * Holds the banner pager and its indicator container. The pager is sized to Constants.width
     * wide with a 750:340 aspect ratio; for example, a width of 1080 gives a height of 489.
     */
    public class OneTypeHeaderVierHolder extends RecyclerView.ViewHolder {

        ViewPager viewPager;


        ViewGroup indicators;


        public OneTypeHeaderVierHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPager);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(Constants.width, (int)(Constants.width*340/750));
            viewPager.setLayoutParams(params);
            indicators = itemView.findViewById(R.id.indicators);
            indicators = itemView.findViewById(R.id.indicators);
        }
    }

    /**
     * Always replaces the header, so passing null removes the banner row. Products are replaced
     * only when the list is non-null; a null list keeps the current products. Either way the whole
     * list is redrawn.
     */
    public void setList(ShoppingTypeHeadVO shoppingTypeHeadVO,List<ShoppingActiveVO> list) {
        this.shoppingTypeHeadVO = shoppingTypeHeadVO;

        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }
}
