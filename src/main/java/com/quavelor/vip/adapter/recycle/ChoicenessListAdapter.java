/*
 * Shows one brand header and a list of products below it. The header holds a single-page image
 * banner and a for-sale count, and it is taken from the BannerListVO passed to setHead. Products
 * come from setList (replace) or append, and both refresh the whole list. Position 0 is always the
 * header, so product index = position - 1. The header's BannerPagerAdapter2 is created lazily on
 * first bind and kept in a field, so start and stop can drive its auto-play from outside.
 */
package com.quavelor.vip.adapter.recycle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.brand_house.BannerListVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class ChoicenessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Header data; while null, the header binds nothing and keeps its inflated appearance.
     */
    private BannerListVO mOne;
    /**
     * Created on the first header bind that has a brand picture; stays null until then, so start
     * and stop are no-ops before that point.
     */
    private BannerPagerAdapter2 mPagerAdapter;
    /**
     * Products shown from position 1 onward.
     */
    private List<ShoppingDetailsVO> mTwo = new ArrayList<>();
    private final List<Integer> mGroupPositions = new ArrayList<>();

    public ChoicenessListAdapter(Context context) {
        this.context = context;
    }

    private View inflate(ViewGroup parent, int id) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(id, parent, false);
    }

    /**
     * Items must be non-null, since addAll on null throws.
     */
    public void append(List<ShoppingDetailsVO> items) {
        mTwo.addAll(items);
        notifyDataSetChanged();
    }

    private void onBindGroupHolder(ChoicenessViewHolder choicenessViewHolder, int position) {
        final int position1 = position - 1;
        if (mOne != null) {
            mTwo.size();
        }
        // Only the first picture URL is shown; a null or empty list clears the view so a recycled
        // row does not show an old image. A non-empty list whose first entry is null loads nothing
        // and leaves whatever image the holder had.
        if (mTwo.get(position1).getProductPicUrl() != null && !mTwo.get(position1).getProductPicUrl().isEmpty()) {
            if (mTwo.get(position1).getProductPicUrl().get(0) != null) {
                Glide.with(context.getApplicationContext()).load("http://img.shop.example" + mTwo.get(position1).getProductPicUrl().get(0))
                        .placeholder(R.mipmap.ic_default_logo_one)
                        .error(R.mipmap.ic_default_logo_one)
                        .into(choicenessViewHolder.image_photo);
            }
        } else {
            Glide.with(context.getApplicationContext()).clear(choicenessViewHolder.image_photo);
        }
        choicenessViewHolder.tv_goods_name.setText(mTwo.get(position1).getProductName());
        if (mTwo.get(position1).getProductTags() != null) {
            // Joins tags with single spaces and no trailing space, e.g. ["new","hot"] becomes "new
            // hot".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mTwo.get(position1).getProductTags().size(); i++) {
                if (i == 0) {
                    stringBuilder.append(mTwo.get(position1).getProductTags().get(i));
                } else {
                    stringBuilder.append(" " + mTwo.get(position1).getProductTags().get(i));
                }
            }
            choicenessViewHolder.tv_shopping_status.setText(stringBuilder.toString());
        }
        // The short description is set after the tag text, so it is what the status view finally
        // shows.
        choicenessViewHolder.tv_shopping_status.setText(mTwo.get(position1).getShortDesc());
        choicenessViewHolder.tv_price.setText(String.format(context.getString(R.string.price), mTwo.get(position1).getPrice()));
        choicenessViewHolder.tv_oringe_price.setText(String.format(context.getString(R.string.price), mTwo.get(position1).getOriginPrice()));
        // The status line is visible only for discounted products.
        if (mTwo.get(position1).isDiscount()) {
            choicenessViewHolder.tv_shopping_status.setVisibility(View.VISIBLE);
        } else {
            choicenessViewHolder.tv_shopping_status.setVisibility(View.GONE);
        }
        choicenessViewHolder.re_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                // Only productId is passed to the details screen here.
                intent.putExtra("productId", mTwo.get(position1).getProductId());
                context.startActivity(intent);
            }
        });
    }

    private void onBindViewPagerHolder(ChoicenessHeaderVierHolder choicenessHeaderVierHolder) {
        if (mOne == null) {
            return;
        }
        if (mOne.getBrandPicUrl() != null && !"".equals(mOne.getBrandPicUrl())) {
            choicenessHeaderVierHolder.viewPager.setVisibility(View.VISIBLE);
            // The first bind attaches a new pager adapter and registers it as its own page-change
            // listener. Later binds only replace its banners, which avoids adding a second
            // listener to the same ViewPager.
            if (choicenessHeaderVierHolder.viewPager.getAdapter() == null) {
                mPagerAdapter = new BannerPagerAdapter2(choicenessHeaderVierHolder.viewPager, choicenessHeaderVierHolder.indicators);
                choicenessHeaderVierHolder.viewPager.setAdapter(mPagerAdapter);
                choicenessHeaderVierHolder.viewPager.addOnPageChangeListener(mPagerAdapter);
                // A single banner is built from the brand picture, with type "11" and the brand id
                // as target; the image host prefix is set before the banners.
                BannerBean bannerBean = new BannerBean();
                List<BannerBean> bannerBeans = new ArrayList<>();
                bannerBean.setBannerPicUrl(mOne.getBrandPicUrl());
                bannerBean.setBannerType("11");
                bannerBean.setTargetId(mOne.getBrandId());
                bannerBeans.add(bannerBean);
                mPagerAdapter.setImagePrefix("http://img.shop.example");
                mPagerAdapter.setBanners(bannerBeans);
            } else {
                BannerBean bannerBean = new BannerBean();
                List<BannerBean> bannerBeans = new ArrayList<>();
                bannerBean.setBannerPicUrl(mOne.getBrandPicUrl());
                bannerBean.setBannerType("11");
                bannerBean.setTargetId(mOne.getBrandId());
                bannerBeans.add(bannerBean);
                mPagerAdapter.setImagePrefix("http://img.shop.example");
                mPagerAdapter.setBanners(bannerBeans);
            }
        } else {
            // An empty or null brand picture hides the pager, but the sales count below is still
            // updated.
            choicenessHeaderVierHolder.viewPager.setVisibility(View.GONE);
        }

        choicenessHeaderVierHolder.tv_sell_people.setText("在售人数 " + mOne.getCountOfSales());
    }

    public class ChoicenessHeaderVierHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        ViewGroup indicators;
        FrameLayout banner_top;
        TextView tv_sell_people;

        public ChoicenessHeaderVierHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPager);
            indicators = itemView.findViewById(R.id.indicators);
            banner_top = itemView.findViewById(R.id.banner_top);
            tv_sell_people = itemView.findViewById(R.id.tv_sell_people);
        }
    }


    @Override
    public int getItemCount() {
        // The header row is always counted, even with no products or no header data.
        return mTwo.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                onBindViewPagerHolder((ChoicenessHeaderVierHolder) holder);
                break;
            case 1:
                onBindGroupHolder((ChoicenessViewHolder) holder, position);
                break;
            default:
                //Never come here
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // getItemViewType maps 0 to 0 and any other value to 1, so the incoming view type passes
        // through unchanged for the two types this adapter produces.
        int cla = getItemViewType(type);
        switch (cla) {
            case 0: {
                View view = inflate(parent, R.layout.adapter_choiceness_list_head);
                return new ChoicenessHeaderVierHolder(view);
            }
            case 1: {
                View view = inflate(parent, R.layout.adapter_choiceness_list_content);
                return new ChoicenessViewHolder(view);
            }
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
    }

    /**
     * Replacing the header rebinds everything; the existing pager adapter is reused when the same
     * holder is bound again.
     */
    public void setHead(BannerListVO head) {
        mOne = head;
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so a null argument would throw after the list had already been
     * emptied.
     */
    public void setList(List<ShoppingDetailsVO> achenPicturesVOList) {
        mTwo.clear();
        mTwo.addAll(achenPicturesVOList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Delegates to the header pager's auto-play; it only has an effect after a header with a brand
     * picture has been bound.
     */
    public void start() {
        if (mPagerAdapter != null) {
            mPagerAdapter.startAutoPlay();
        }
    }

    public void stop() {
        if (mPagerAdapter != null) {
            mPagerAdapter.stopAutoPlay();
        }
    }

    public class ChoicenessViewHolder extends RecyclerView.ViewHolder {
        ImageView image_photo;
        TextView tv_goods_name;
        TextView tv_shopping_status;
        TextView tv_sell;
        TextView tv_price;
        TextView tv_oringe_price;
        RelativeLayout re_top;

        public ChoicenessViewHolder(View itemView) {
            super(itemView);
            image_photo = itemView.findViewById(R.id.image_photo);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_shopping_status = itemView.findViewById(R.id.tv_shopping_status);
            tv_sell = itemView.findViewById(R.id.tv_sell);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_oringe_price = itemView.findViewById(R.id.tv_oringe_price);
            re_top = itemView.findViewById(R.id.re_top);
        }
    }
}
