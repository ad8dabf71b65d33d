/*
 * Feeds a RecyclerView with an optional full-width banner carousel, followed by one card per brand
 * counter. Each card shows a cover image, a logo, a name, an on-sale count and a horizontal
 * product strip. setList turns the incoming BrandBannerVO into the two backing lists and triggers
 * a refresh. getItemCount, getItemViewType and onBindViewHolder all work out rows from those lists
 * plus the isOne flag, so a card's list index is its adapter position minus one whenever the
 * carousel row exists. Taps on slides and card images are routed by a string jump type to product
 * details, a special shopping page, a web page or JumpActivityUtils.
 */
package com.quavelor.vip.adapter.brand.house;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.brand_house.BannerListVO;
import com.quavelor.vip.commont.beans.brand_house.BannerVO;
import com.quavelor.vip.commont.beans.brand_house.BrandBannerVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.dialog.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, the adapter shows exactly one row: the header layout with its corner view hidden,
     * whatever the lists hold. setIsOne sets it, and setList clears it only when it receives some
     * data.
     */
    private boolean isOne=false;
    private Activity context;

    /**
     * Created on the first bind of a header whose ViewPager has no adapter, then reused on later
     * binds so the carousel is reloaded rather than rebuilt. It is a single field, so it is shared
     * by every header holder this adapter binds.
     */
    private BannerPagerAdapter2 mPagerAdapter;
    /**
     * Brand counter cards, one row each, copied from BrandBannerVO.getBrandCountersList in
     * setList.
     */
    private List<BannerListVO> bannerListVOS;
    /**
     * Carousel slides converted from BannerVO in setList; a non-empty list adds the header row at
     * position 0.
     */
    private List<BannerBean> bannerList;
    /**
     * Pixel amount by which both holder types pull their re_top view upward through a negative top
     * margin.
     */
    private int hgith=0;
    /**
     * Both lists start empty and isOne starts false, so the adapter reports zero rows until
     * setList or setIsOne is called.
     */
    public BrandHouseAdapter(Activity context,final int hgith) {

        this.context = context;
        this.hgith=hgith;
        bannerList=new ArrayList<>();
        bannerListVOS=new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int id) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only so the layout's own params are kept.
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    @Override
    public int getItemCount() {
        // Example: 2 slides and 3 brand counters give 4 rows (header plus 3 cards), no slides and
        // 3 counters give 3, and isOne mode always gives 1.
        return isOne?1:bannerListVOS.size()+(bannerList.size()>0?1:0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header layout and type 1 a brand card; in isOne mode the single row is a
        // header.
        if (isOne){
            return 0;
        }
        if (position == 0&&bannerList.size()>0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup here; staggered grids are handled per view
        // in onViewAttachedToWindow, and a linear layout needs neither.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Header rows take the full span count so the carousel covers the whole width,
                    // while cards take one column each.
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            BrandHouseHeaderViewHolder brandHouseHeaderViewHolder = (BrandHouseHeaderViewHolder) holder;
            // In isOne mode the header is bound without any carousel setup; only the corner view
            // is hidden.
            if (isOne){
                brandHouseHeaderViewHolder.li_corner.setVisibility(View.GONE);

            }else {
                brandHouseHeaderViewHolder.li_corner.setVisibility(View.VISIBLE);
                // A recycled header keeps its ViewPager adapter, so the pager, the indicator
                // wiring and the page-change listener are set up once per pager. Later binds only
                // reload the current slides into the existing mPagerAdapter.
                if (brandHouseHeaderViewHolder.viewPager.getAdapter() == null) {
                    mPagerAdapter = new BannerPagerAdapter2(brandHouseHeaderViewHolder.viewPager, brandHouseHeaderViewHolder.indicators);
                    brandHouseHeaderViewHolder.viewPager.setAdapter(mPagerAdapter);
                    brandHouseHeaderViewHolder.viewPager.addOnPageChangeListener(mPagerAdapter);
                    // Slide image paths are relative and are resolved against this host prefix;
                    // card images below use the same prefix.
                    mPagerAdapter.setImagePrefix("http://images.example");
                    mPagerAdapter.setBannersWithStyle(bannerList, 2);
                } else {
                    mPagerAdapter.setImagePrefix("http://images.example");
                    mPagerAdapter.setBannersWithStyle(bannerList, 2);
                }
                // The jump listener is replaced on every non-isOne header bind.
                mPagerAdapter.setJumpListener(new BannerPagerAdapter2.BannerJumpListener() {
                    @Override
                    public void goToActivity(String jumpId, String jumpType, String eventUpdateId, String jumpSecondId, String bannerTitle, int position) {
                        // Jump types 4 and 8 go to JumpActivityUtils before the jumpId check, so
                        // they are dispatched even when the id is empty or missing.
                        if ("4".equals(jumpType) || "8".equals(jumpType)) {
                            JumpActivityUtils.jumpActivity(context, jumpType, jumpId, jumpSecondId);
                            return;
                        }

                        // Every other type needs a usable id; the literal string "null" counts as
                        // missing, and in that case the tap does nothing.
                        if (jumpId == null || jumpId.equals("") || jumpId.equals("null"))
                            return;
                        // Types 1, 2 and 3 open product details, a special shopping page with
                        // specialType 4, or a web page (type 7, url taken from jumpId). Each is
                        // tagged with app_banner_into and the slide's eventUpdateId, and any other
                        // type falls back to JumpActivityUtils.
                        if (jumpType.equals("1")) {
                            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                            intent.putExtra("productId", jumpId);
                            intent.putExtra("eventUpdate", "app_banner_into");
                            intent.putExtra("eventUpdateId", eventUpdateId);
                            context.startActivity(intent);
                        } else if (jumpType.equals("2")) {
                            Intent actIntentVenue = new Intent(context, SpecialShoppingBaseActivity.class);
                            actIntentVenue.putExtra("activeId", jumpId);
                            actIntentVenue.putExtra("specialType", 4);
                            actIntentVenue.putExtra("eventUpdate", "app_banner_into");
                            actIntentVenue.putExtra("eventUpdateId", eventUpdateId);
                            context.startActivity(actIntentVenue);
                        } else if (jumpType.equals("3")) {
                            Intent inputIntent = new Intent(context, AboutQuavelorActivity.class);
                            inputIntent.putExtra("type", 7);
                            inputIntent.putExtra("title", "热区");
                            inputIntent.putExtra("url", jumpId);
                            inputIntent.putExtra("eventUpdate", "app_banner_into");
                            inputIntent.putExtra("eventUpdateId", eventUpdateId);
                            context.startActivity(inputIntent);
                        } else {
                            JumpActivityUtils.jumpActivity(context, jumpType, jumpId, jumpSecondId);
                        }
                    }

                });
            }
        } else {
            // Only the card layout reaches this branch, because type 1 rows exist only outside
            // isOne mode.
            final BrandHouseViewHolder brandHouseViewHolder = (BrandHouseViewHolder) holder;
            //有广告维一
            if (getItemViewType(0) == 0) {
                //减一
                int finalPosition = position - 1;
                // getItemViewType(0) returns 0 only when the carousel row exists, so card data
                // sits one index below the adapter position; for example, position 1 reads
                // bannerListVOS[0]. In this branch every card hides re_top and shows view.
                brandHouseViewHolder.view.setVisibility(View.VISIBLE);
                brandHouseViewHolder.re_top.setVisibility(View.GONE);
                ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext())
                        .load("http://images.example" + bannerListVOS.get(finalPosition).getPicUrl())
                        .placeholder(R.mipmap.ic_default_logo_two)).error(R.mipmap.ic_default_logo_two)).into(brandHouseViewHolder.image_brand);
                ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext())
                        .load("http://images.example" + bannerListVOS.get(finalPosition).getBrandLogoUrl())
                        .placeholder(R.mipmap.ic_default_logo_one)).error(R.mipmap.ic_default_logo_one)).into(brandHouseViewHolder.ic_banner_logo);
                // An empty sales count is shown as 0, so the count text never has a blank number.
                brandHouseViewHolder.tv_brand_name.setText(bannerListVOS.get(finalPosition).getBrandName());
                brandHouseViewHolder.tv_brand_number.setText("在售商品" + (UrlUtils.isEmptyString(bannerListVOS.get(finalPosition).getCountOfSales()) ? "0" : bannerListVOS.get(finalPosition).getCountOfSales()) + "件");
                // A fresh horizontal LinearLayoutManager and BrandHouseContentAdapter are made on
                // every bind, so a recycled card's strip never keeps products from the brand it
                // showed before.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                brandHouseViewHolder.recycler_view.setLayoutManager(linearLayoutManager);
                BrandHouseContentAdapter brandHouseContentAdapter = new BrandHouseContentAdapter(context);
                brandHouseViewHolder.recycler_view.setAdapter(brandHouseContentAdapter);
                // position-1 here is the same index as finalPosition.
                brandHouseContentAdapter.setList(bannerListVOS.get(position-1).getProductList());
                // The listener keeps only the index and reads the card from bannerListVOS at tap
                // time, so the routing uses whatever that index holds in the list when the tap
                // happens.
                brandHouseViewHolder.image_brand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 4 is dispatched even without a jumpId. Other types need a jumpId
                        // that UrlUtils.isEmptyString does not treat as empty; otherwise the tap
                        // is ignored.
                        if ("4".equals(bannerListVOS.get(finalPosition).getJumpType())) {
                            JumpActivityUtils.jumpActivity(context, bannerListVOS.get(finalPosition).getJumpType(), bannerListVOS.get(finalPosition).getJumpId(), bannerListVOS.get(finalPosition).getJumpSecondId());
                        } else {
                            if (!UrlUtils.isEmptyString(bannerListVOS.get(finalPosition).getJumpId())) {
                                // Unlike the carousel, card jumps carry no eventUpdate extras.
                                if ("1".equals(bannerListVOS.get(finalPosition).getJumpType())) {
                                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                    intent.putExtra("productId", bannerListVOS.get(finalPosition).getJumpId());
                                    context.startActivity(intent);
                                } else if ("2".equals(bannerListVOS.get(finalPosition).getJumpType())) {
                                    Intent actIntentVenue = new Intent(context, SpecialShoppingBaseActivity.class);
                                    actIntentVenue.putExtra("activeId", bannerListVOS.get(finalPosition).getJumpId());
                                    // specialType is 4 for a non-null, non-empty jumpId and 3
                                    // otherwise, and the card title is passed as activeName.
                                    if (bannerListVOS.get(finalPosition).getJumpId() != null) {
                                        if (!bannerListVOS.get(finalPosition).getJumpId().equals("")) {
                                            actIntentVenue.putExtra("specialType", 4);
                                        } else {
                                            actIntentVenue.putExtra("specialType", 3);
                                        }
                                    } else {
                                        actIntentVenue.putExtra("specialType", 3);
                                    }
                                    actIntentVenue.putExtra("activeName", bannerListVOS.get(finalPosition).getTitle());
                                    context.startActivity(actIntentVenue);


                                } else if ("3".equals(bannerListVOS.get(finalPosition).getJumpType())) {
                                    // Type 3 opens AboutQuavelorActivity as type 7 and uses jumpId
                                    // as the page url.
                                    Intent inputIntent = new Intent(context, AboutQuavelorActivity.class);
                                    inputIntent.putExtra("type", 7);
                                    inputIntent.putExtra("title", "热区");
                                    inputIntent.putExtra("url", bannerListVOS.get(finalPosition).getJumpId());
                                    context.startActivity(inputIntent);
                                } else {
                                    // Any jump type other than 1 to 4 is handed to
                                    // JumpActivityUtils with the card's type, id and second id.
                                    JumpActivityUtils.jumpActivity(context, bannerListVOS.get(finalPosition).getJumpType(), bannerListVOS.get(finalPosition).getJumpId(), bannerListVOS.get(finalPosition).getJumpSecondId());
                                }
                            }
                        }

                    }
                });

            } else {
                // Without a carousel, the first card is the top of the list: it shows re_top
                // (pulled up by hgith) and hides view, and every later card does the reverse.
                if (position == 0) {
                    brandHouseViewHolder.re_top.setVisibility(View.VISIBLE);
                    brandHouseViewHolder.view.setVisibility(View.GONE);
                } else {
                    brandHouseViewHolder.re_top.setVisibility(View.GONE);
                    brandHouseViewHolder.view.setVisibility(View.VISIBLE);
                }
                ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext())
                        .load("http://images.example" + bannerListVOS.get(position).getPicUrl())
                        .placeholder(R.mipmap.ic_default_logo_two)).error(R.mipmap.ic_default_logo_two)).into(brandHouseViewHolder.image_brand);
                ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext())
                        .load("http://images.example" + bannerListVOS.get(position).getBrandLogoUrl())
                        .placeholder(R.mipmap.ic_default_logo_one)).error(R.mipmap.ic_default_logo_one)).into(brandHouseViewHolder.ic_banner_logo);
                // Same text, image strip and click setup as the branch above, but indexed directly
                // by position because no header row precedes the cards.
                brandHouseViewHolder.tv_brand_name.setText(bannerListVOS.get(position).getBrandName());
                brandHouseViewHolder.tv_brand_number.setText("在售商品" + (UrlUtils.isEmptyString(bannerListVOS.get(position).getCountOfSales()) ? "0" : bannerListVOS.get(position).getCountOfSales()) + "件");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                brandHouseViewHolder.recycler_view.setLayoutManager(linearLayoutManager);
                BrandHouseContentAdapter brandHouseContentAdapter = new BrandHouseContentAdapter(context);
                brandHouseViewHolder.recycler_view.setAdapter(brandHouseContentAdapter);
                brandHouseContentAdapter.setList(bannerListVOS.get(position).getProductList());
                // Routing matches the header-present branch rule for rule, including type 4
                // skipping the jumpId check and specialType choosing 4 or 3.
                brandHouseViewHolder.image_brand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("4".equals(bannerListVOS.get(position).getJumpType())) {
                            JumpActivityUtils.jumpActivity(context, bannerListVOS.get(position).getJumpType(), bannerListVOS.get(position).getJumpId(), bannerListVOS.get(position).getJumpSecondId());
                        } else {
                            if (!UrlUtils.isEmptyString(bannerListVOS.get(position).getJumpId())) {
                                if ("1".equals(bannerListVOS.get(position).getJumpType())) {
                                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                    intent.putExtra("productId", bannerListVOS.get(position).getJumpId());
                                    context.startActivity(intent);
                                } else if ("2".equals(bannerListVOS.get(position).getJumpType())) {
                                    Intent actIntentVenue = new Intent(context, SpecialShoppingBaseActivity.class);
                                    actIntentVenue.putExtra("activeId", bannerListVOS.get(position).getJumpId());
                                    if (bannerListVOS.get(position).getJumpId() != null) {
                                        if (!bannerListVOS.get(position).getJumpId().equals("")) {
                                            actIntentVenue.putExtra("specialType", 4);
                                        } else {
                                            actIntentVenue.putExtra("specialType", 3);
                                        }
                                    } else {
                                        actIntentVenue.putExtra("specialType", 3);

                                    }
                                    actIntentVenue.putExtra("activeName", bannerListVOS.get(position).getTitle());
                                    context.startActivity(actIntentVenue);

                                } else if ("3".equals(bannerListVOS.get(position).getJumpType())) {
                                    Intent inputIntent = new Intent(context, AboutQuavelorActivity.class);
                                    inputIntent.putExtra("type", 7);
                                    inputIntent.putExtra("title", "热区");
                                    inputIntent.putExtra("url", bannerListVOS.get(position).getJumpId());
                                    context.startActivity(inputIntent);
                                } else {
                                    JumpActivityUtils.jumpActivity(context, bannerListVOS.get(position).getJumpType(), bannerListVOS.get(position).getJumpId(), bannerListVOS.get(position).getJumpSecondId());
                                }
                            }
                        }

                    }
                });
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type alone picks the layout: 0 inflates the banner pager header and anything
        // else the brand card.
        if (viewType == 0) {
            View view = inflate(parent, R.layout.layout_viewpager_banner_new);
            return new BrandHouseHeaderViewHolder(view);
        } else {
            View view = inflate(parent, R.layout.adapter_brand_house_content);
            return new BrandHouseViewHolder(view);
        }
    }

    /**
     * 设置扩展类型视图Span大小为1或者多个宽度
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The type is taken from the holder's current layout position, so the same rule as
        // getItemViewType decides which views span fully.
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only StaggeredGridLayoutManager params support full span; params from other layout
            // managers are left unchanged.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * 判断是否为需要占满整行的类型
     */
    private boolean isFullSpanType(int viewType) {
        // Only the header type spans the whole row; brand cards never do.
        if (viewType == 0) {
            return true;
        }
        return false;
    }

    /**
     * Only requests a full redraw; the lists must already hold the data, as set by setList.
     */
    public void setBannerList() {
        notifyDataSetChanged();

    }

    /**
     * Forces the single header row. It stays in force until setList receives slides or counters.
     */
    public void setIsOne() {
        isOne = true;
        notifyDataSetChanged();
    }

    public void setList(BrandBannerVO list) {
        // Both lists are cleared first, so each call replaces the previous content rather than
        // appending to it.
        bannerList.clear();
        bannerListVOS.clear();
        if (list.getBannerList() != null) {
            for (BannerVO banner : list.getBannerList()) {
                // Each BannerVO is copied field by field into the bean type the pager adapter
                // takes; picUrl becomes bannerPicUrl.
                BannerBean bean = new BannerBean();
                bean.setBannerId(banner.getBannerId());
                bean.setTargetId(banner.getTargetId());
                bean.setBannerType(banner.getBannerType());
                bean.setBannerTitle(banner.getBannerTitle());
                bean.setBannerPicUrl(banner.getPicUrl());
                bean.setJumpSecondId(banner.getJumpSecondId());
                bannerList.add(bean);
            }
        }

        //添加广告列表
        if (list.getBrandCountersList() != null) {
            // Counters are added in the order given; a null list leaves zero cards.
            bannerListVOS.addAll(list.getBrandCountersList());
        }
        // Empty data leaves isOne as it was, so an earlier setIsOne still shows the single header
        // row.
        if (bannerList.size()>0||bannerListVOS.size()>0){
            isOne=false;
        }
        notifyDataSetChanged();
    }

    public void appen(List<ShoppingDetailsVO> list) {}


    /**
     * Holder for the type 0 row: the carousel pager, its indicator container, the top background
     * and the corner view.
     */
    public class BrandHouseHeaderViewHolder extends RecyclerView.ViewHolder {

        ViewPager viewPager;
        RelativeLayout re_top;
        View li_corner;
        ViewGroup indicators;

        public BrandHouseHeaderViewHolder(View view) {
            super(view);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            re_top=view.findViewById(R.id.re_top);
            li_corner= view.findViewById(R.id.li_corner);
            // re_top spans the full screen width and is shifted up by hgith pixels through a
            // negative top margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Constants.width,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = -hgith;
            re_top.setLayoutParams(layoutParams);
            // Pager width is the screen width minus the common_dp20 dimension, and its height
            // keeps a 518:1035 ratio with integer division. For example, a width of 1080 and a 60
            // px dimension give 1020 by 510.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.width- context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),
                    (Constants.width- context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) *518 / 1035);
            viewPager.setLayoutParams(params);
            indicators = (ViewGroup) view.findViewById(R.id.indicators);
        }
    }

    /**
     * Holder for a brand card. Its constructor sizes the cover, the top background and the small
     * marker view from Constants.width.
     */
    public class BrandHouseViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView  recycler_view;
        private View view,view_voal,re_top;
        private ImageView image_brand,ic_banner_logo;
        private RelativeLayout re_image_brand;
        private TextView tv_brand_name,tv_brand_number;

        public BrandHouseViewHolder(View view) {
            super(view);
            // Card content width: the screen width minus common_dp20, used for the cover box and
            // the cover image.
            int width=Constants.width- context.getResources().getDimensionPixelOffset(R.dimen.common_dp20);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            this.view= view.findViewById(R.id.view);
            this.re_top= view.findViewById(R.id.re_top);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Constants.width,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = -hgith;
            re_top.setLayoutParams(layoutParams);
            this.view_voal= view.findViewById(R.id.view_voal);
            image_brand = (ImageView) view.findViewById(R.id.image_brand);
            ic_banner_logo = (ImageView) view.findViewById(R.id.ic_banner_logo);
            re_image_brand = (RelativeLayout) view.findViewById(R.id.re_image_brand);
            tv_brand_name = (TextView) view.findViewById(R.id.tv_brand_name);
            tv_brand_number = (TextView) view.findViewById(R.id.tv_brand_number);
            // The cover box is width wide, but its height uses the full Constants.width * 258 /
            // 690; for example, 1080 gives 403 px (truncated from 403.8). It is laid out below
            // view.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width,
                    Constants.width * 258 / 690);
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.view);
            re_image_brand.setLayoutParams(layoutParams1);
            image_brand.setLayoutParams(new RelativeLayout.LayoutParams(width,
                    Constants.width * 258 / 690));
            RelativeLayout.LayoutParams view_vo = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp8),context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
            // view_width is a third of the content width minus dp_4, and the marker's left margin
            // is half of that minus dp_4 again. For example, with 1020 px content and a 12 px
            // dp_4, this gives 340 - 12 = 328, then 164 - 12 = 152 px. The marker is common_dp8
            // square and aligned with the cover's bottom edge.
            int view_width = (Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) / 3 - context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            view_vo.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.image_brand);
            view_vo.leftMargin=view_width / 2 - context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            view_voal.setLayoutParams(view_vo);
        }
    }

}
