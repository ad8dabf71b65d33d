/*
 * Feeds a RecyclerView for a category shopping page with up to three row kinds: an optional banner
 * header (view type 0), a sub-category grid with a sort bar (type 2), and product cards (type 1).
 * The header object passed to setList decides whether the banner row exists. getItemCount,
 * getItemViewType and onBindViewHolder each repeat the same banner test so that row positions and
 * list indices stay aligned. Products arrive through setList (replace) or appen (append), each
 * followed by a full refresh. Sort choices are not applied here; they are posted on the EventBus
 * as one shared UpdateTypeVO for a subscriber to reload the list.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingActiveVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTypeHeadVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.TagViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OneTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The Activity used to inflate resources, start detail screens and load images; it is held for
     * the adapter's whole lifetime.
     */
    private Activity context;
    /**
     * Product rows shown after the header rows; a row position minus the number of header rows
     * gives the index into this list.
     */
    private List<ShoppingActiveVO> list;
    /**
     * Flipped only when the price button is tapped while price sort is already active; otherwise
     * it is reused unchanged, so returning to price sorting restores the last direction.
     */
    private int isCheckPrice = 1;  //1为升序  2 为降序
    /**
     * Remembers the last chosen sort. The price button uses it to decide whether a tap flips
     * direction, and the other options use it to grey out the price arrow when leaving price sort.
     * It starts at 1, the combined sort.
     */
    private int isCheckRadio = 1;  //1为综合  2为最新  3为档期提醒 4代表价格
    /**
     * Filled by the constructor from the caller's list; the grid is only shown when it holds more
     * than two entries.
     */
    private List<LevelTypeSubVO> sub;  //子集
    /**
     * Passed on to the sub-category adapter and set as the event number on every sort post.
     */
    private String bigID;  //大的ID
    private String title;  //标题
    /**
     * One event object is reused for every sort post. Type 20 and the category id are fixed in the
     * constructor and only the id changes per choice, so subscribers receive the same instance
     * each time.
     */
    private UpdateTypeVO updateTypeVO;
    /**
     * Stays null until setList receives a non-null header; a non-empty banner URL in it adds the
     * banner row at position 0.
     */
    private ShoppingTypeHeadVO shoppingTypeHeadVO;  //头部对象
    /**
     * Created on the first bind of a banner holder whose pager has no adapter, then reused on
     * later binds to replace banner data and attach the tap listener.
     */
    private BannerPagerAdapter2 mPagerAdapter;


    /**
     * Copies the caller's sub-category list into a new list, so later changes to the caller's list
     * do not reach the grid; null or empty input leaves it empty. Products start empty until
     * setList or appen supplies them.
     */
    public OneTypeAdapter(Activity activity, List<LevelTypeSubVO> sub, String bigID, String title){
        this.context = activity;
        this.bigID = bigID;
        this.title = title;
        list = new ArrayList<>();

        updateTypeVO = new UpdateTypeVO();
        updateTypeVO.setType(20);
        updateTypeVO.setNumber(bigID);

        this.sub = new ArrayList<>();
        if(sub !=null && sub.size()>0){
            this.sub.addAll(sub);
        }
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView adds the view itself, while the parent
     * still supplies the layout params.
     */
    private View inflate(ViewGroup parent,int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId,
                parent, false);
    }

    /**
     * Appends a page of products without clearing what is already there; null is ignored and
     * causes no refresh. notifyDataSetChanged rebinds every row, including the banner and sort
     * bar.
     */
    public void appen(List<ShoppingActiveVO> childrenItems) {
        if(childrenItems != null) {
            list.addAll(childrenItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the sort bar when there is at least one product, and one more for the
        // banner when the header has a non-empty banner URL. For example, a banner with 10
        // products gives 12 rows, a banner with no products gives 1 row (banner only), and no
        // banner with no products gives 0, which hides the sort bar too.
        if(shoppingTypeHeadVO !=null){
            if(shoppingTypeHeadVO.getBannerPicUrl() !=null){
                if (!shoppingTypeHeadVO.getBannerPicUrl().equals("")){
                    if(list.size()>0){
                        return list.size() + 2;
                    }
                    return list.size() + 1;
                }else {
                    if (list.size() > 0) {
                        return list.size() + 1;
                    } else {
                        return list.size();
                    }
                }
            }else {
                if (list.size() > 0) {
                    return list.size() + 1;
                } else {
                    return list.size();
                }
            }
        }else {
            if (list.size() > 0) {
                return list.size() + 1;
            } else {
                return list.size();
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount. With a banner, position 0 is the banner (0), position 1 the sort
        // bar (2) and the rest are products (1); without one, position 0 is the sort bar. Any
        // change to the banner test must also be made in getItemCount and in the product index
        // step of onBindViewHolder.
        if(shoppingTypeHeadVO !=null){
            if(shoppingTypeHeadVO.getBannerPicUrl() !=null){
                if (!shoppingTypeHeadVO.getBannerPicUrl().equals("")){
                    if(position ==0){
                        return 0;
                    }else if(position ==1){
                        return 2;
                    }else {
                        return 1;
                    }
                }else {
                    if (position == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            }else {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }else {
            if (position == 0) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // For GridLayoutManager, makes the banner and sort rows fill every span while each product
        // takes one; with 2 spans, products pair up beneath full-width header rows. Other layout
        // managers are left alone here, and staggered grids are handled in onViewAttachedToWindow.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Asks whichever adapter is currently set on the RecyclerView for the view
                    // type each time a span size is measured.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int viewType = adapter.getItemViewType(position);
                    if (isFullSpanType(viewType)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Dispatches on view type to banner binding, sort bar wiring or product card filling. The
        // radio group and click listeners are set on every bind and replace those from earlier
        // binds of the same holder.
        if (getItemViewType(position) == 0) {
            OneTypeHeaderVierHolder viewHolder = (OneTypeHeaderVierHolder) holder;
            // Repeats the banner test, so the header only binds content when a banner URL is
            // present.
            if(shoppingTypeHeadVO !=null){
                if(shoppingTypeHeadVO.getBannerPicUrl() !=null){
                    if(!shoppingTypeHeadVO.getBannerPicUrl().equals("")){
                        // On the first bind of this holder, the pager adapter is built and
                        // attached both as the pager's adapter and as its page listener. It is
                        // then loaded with one banner made from the header fields.
                        if(viewHolder.viewPager.getAdapter() ==null){
                            mPagerAdapter = new BannerPagerAdapter2(((OneTypeHeaderVierHolder) holder).viewPager,((OneTypeHeaderVierHolder) holder).indicators);
                            viewHolder.viewPager.setAdapter(mPagerAdapter);
                            viewHolder.viewPager.addOnPageChangeListener(mPagerAdapter);

                            // The header carries a single banner, so the pager always receives a
                            // one-item list.
                            List<BannerBean> bannerBeans = new ArrayList<>();
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.setBannerPicUrl(shoppingTypeHeadVO.getBannerPicUrl());
                            bannerBean.setBannerType( shoppingTypeHeadVO.getBannerType());
                            bannerBean.setTargetId( shoppingTypeHeadVO.getTargetId());
                            bannerBean.setBannerId( shoppingTypeHeadVO.getBannerId());
                            bannerBean.setBannerTitle( shoppingTypeHeadVO.getBannerTitle());
                            bannerBeans.add(bannerBean);
                            mPagerAdapter.setImagePrefix("http://images.example");
                            mPagerAdapter.setBanners(bannerBeans);
                        }else {
                            // On later binds the existing pager adapter is reused and only its
                            // banner data is replaced.
                            if( shoppingTypeHeadVO.getBannerPicUrl() !=null) {
                                List<BannerBean> bannerBeans = new ArrayList<>();
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setBannerPicUrl(shoppingTypeHeadVO.getBannerPicUrl());
                                bannerBean.setBannerType( shoppingTypeHeadVO.getBannerType());
                                bannerBean.setTargetId( shoppingTypeHeadVO.getTargetId());
                                bannerBean.setBannerId( shoppingTypeHeadVO.getBannerId());
                                bannerBean.setBannerTitle( shoppingTypeHeadVO.getBannerTitle());
                                bannerBeans.add(bannerBean);
                                mPagerAdapter.setImagePrefix("http://images.example");
                                mPagerAdapter.setBanners(bannerBeans);
                            }
                        }

                        // banner 点击事件
                        mPagerAdapter.setJumpListener(new BannerPagerAdapter2.BannerJumpListener() {
                            // Routes a banner tap by bannerType. Type 1 opens product details, 2
                            // opens the activity page with specialType 4, and 3 opens a web page
                            // with targetId as the URL. Any other type is passed to
                            // JumpActivityUtils. The first three tag the intent with
                            // app_banner_into and the banner id.
                            @Override
                            public void goToActivity(String targetId, String bannerType, String id, String ordTimes, String self, int Position) {
                                // A tap whose target is null, empty or the literal text null does
                                // nothing.
                                if(targetId !=null && !targetId.equals("") && !targetId.equals("null")){
                                    //跳商品详情
                                    if(bannerType.equals("1")){
                                        Intent intent = new Intent(context,ShoppingDetailsActivity.class);
                                        intent.putExtra("productId",targetId);//为商品的详情
                                        intent.putExtra("eventUpdate","app_banner_into");
                                        intent.putExtra("eventUpdateId",id);
                                        context.startActivity(intent);
                                    }else if(bannerType.equals("2")) {
                                        //活动商品详情
                                        Intent intent = new Intent(context,SpecialShoppingBaseActivity.class);
                                        intent.putExtra("activeId",targetId);//活动ID
                                        intent.putExtra("specialType",4);
                                        intent.putExtra("eventUpdate","app_banner_into");
                                        intent.putExtra("eventUpdateId",id);
                                        context.startActivity(intent);
                                    }else if(bannerType.equals("3")){
                                        //网页
                                        Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                        intent.putExtra("type",7);
                                        intent.putExtra("title","热区");
                                        intent.putExtra("url",targetId);  //为地址
                                        intent.putExtra("eventUpdate","app_banner_into");
                                        intent.putExtra("eventUpdateId",id);
                                        context.startActivity(intent);
                                    }else  {
                                        JumpActivityUtils.jumpActivity(context,bannerType,targetId);
                                    }
                                }
                            }
                        });
                    }
                }
            }

        } else if (getItemViewType(position) == 2) {
            // Shows the sub-category grid only when there are at least three entries and hides it
            // otherwise; the divider view is hidden in both cases.
            OneTypeClasslyViewHolder viewHolder = (OneTypeClasslyViewHolder) holder;
            if(sub.size() > 2){
                // A new four-column layout manager and adapter are created on every bind of this
                // row.
                GridLayoutManager gridLayout = new GridLayoutManager(context, 4);
                viewHolder.recycler.setLayoutManager(gridLayout);
                AdapterClassifyCenter adapterClassifyCenter = new AdapterClassifyCenter(context,bigID,title,sub);
                viewHolder.recycler.setAdapter(adapterClassifyCenter);
                viewHolder.recycler.setVisibility(View.VISIBLE);
                viewHolder.view.setVisibility(View.GONE);
            }else {
                viewHolder.recycler.setVisibility(View.GONE);
                viewHolder.view.setVisibility(View.GONE);
            }


            // Each handled option sets its own sort id on the shared event, posts it, and records
            // the choice in isCheckRadio. Leaving price sort resets the price arrow to grey. This
            // listener has no case for the price button, so price sorting is driven only by its
            // click listener.
            viewHolder.raido_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.radio_one: //综合
                            if(isCheckRadio ==4){
                                // Bounds must be set by hand because setCompoundDrawables draws
                                // the drawable at its existing bounds rather than sizing it.
                                Drawable up =  context.getResources().getDrawable(R.mipmap.ic_quavelor_sort_arrow_gray);
                                up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                                viewHolder.radio_four.setCompoundDrawables(null, null, up, null);

                            }
                            // The combined sort is signalled by clearing the id on the shared
                            // event before posting it.
                            updateTypeVO.setId(null);
                            EventBus.getDefault().post(updateTypeVO);

                            isCheckRadio =1 ;
                            break;
                        case R.id.radio_two:
                            if(isCheckRadio ==4){
                                Drawable up =  context.getResources().getDrawable(R.mipmap.ic_quavelor_sort_arrow_gray);
                                up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                                viewHolder.radio_four.setCompoundDrawables(null, null, up, null);

                            }  //刷新数据
                            updateTypeVO.setId(Constants.LEVELNEW);
                            EventBus.getDefault().post(updateTypeVO);

                            isCheckRadio =2 ;
                            break;
                        case R.id.radio_three:

                            if(isCheckRadio ==4){
                                Drawable up =  context.getResources().getDrawable(R.mipmap.ic_quavelor_sort_arrow_gray);
                                up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                                viewHolder.radio_four.setCompoundDrawables(null, null, up, null);
                            }
                            updateTypeVO.setId(Constants.ARCHIVEDTIME);
                            EventBus.getDefault().post(updateTypeVO);

                            isCheckRadio =3 ;
                            break;


                    }
                }
             });
            //价格升序与降序排序
            viewHolder.radio_four.setOnClickListener(new View.OnClickListener() {
                // Repeated taps on the price button flip the direction. From another sort, the
                // first tap shows the arrow for the stored direction (ascending at start) and
                // posts it. A second tap switches to descending, and a third switches back to
                // ascending.
                @Override
                public void onClick(View v) {
                    // Price sort is already active and ascending, so this tap flips to descending.
                    if(isCheckPrice ==1 && isCheckRadio ==4){
                        isCheckPrice = 2;
                        Drawable down =  context.getResources().getDrawable(R.mipmap.ic_quavelor_sort_arrow_down);
                        down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
                        viewHolder.radio_four.setCompoundDrawables(null, null, down, null);//设置RadioButton右侧的icon
                        viewHolder.radio_four.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5),context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5));

                        updateTypeVO.setId(Constants.PRICEDEDSC);
                        EventBus.getDefault().post(updateTypeVO);

                    }else if(isCheckPrice ==2 && isCheckRadio ==4){
                        isCheckPrice = 1;
                        Drawable up =  context.getResources().getDrawable(R.mipmap.ic_quavelor_sort_arrow_up);
                        up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                        viewHolder.radio_four.setCompoundDrawables(null, null, up, null);
                        viewHolder.radio_four.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5),context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5));


                        updateTypeVO.setId(Constants.PRICEDASC);
                        EventBus.getDefault().post(updateTypeVO);

                    }else if(isCheckPrice ==1){
                        Drawable up =  context.getResources().getDrawable(R.mipmap.ic_quavelor_sort_arrow_up);
                        up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                        viewHolder.radio_four.setCompoundDrawables(null, null, up, null);
                        viewHolder.radio_four.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5),context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5));

                        updateTypeVO.setId(Constants.PRICEDASC);
                        EventBus.getDefault().post(updateTypeVO);

                    }else if(isCheckPrice ==2) {
                        Drawable down =  context.getResources().getDrawable(R.mipmap.ic_quavelor_sort_arrow_down);
                        down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
                        viewHolder.radio_four.setCompoundDrawables(null, null, down, null);//设置RadioButton右侧的icon
                        viewHolder.radio_four.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5),context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.common_dp5));

                        updateTypeVO.setId(Constants.PRICEDEDSC);
                        EventBus.getDefault().post(updateTypeVO);

                    }
                    // Marking price as active after every tap is what sends the next tap into one
                    // of the flipping branches.
                    isCheckRadio =4 ;
                }
            });
        } else {
            OneTypeViewHolder viewHolder = (OneTypeViewHolder) holder;
            // Turns the adapter position into a list index by subtracting the header rows: 2 with
            // a banner, otherwise 1. With a banner, position 5 reads product 3.
            int tagPosition =0;
            if(shoppingTypeHeadVO  !=null){
                if(shoppingTypeHeadVO.getBannerPicUrl() !=null){
                    if(!shoppingTypeHeadVO.getBannerPicUrl().equals("")){
                        tagPosition = position - 2;
                    }else {
                        tagPosition = position - 1;
                    }
                }else {
                    tagPosition = position - 1;
                }
            }else {
                tagPosition = position - 1;
            }
            // Only the first picture path is loaded. The request goes through the application
            // context, so it is not tied to the activity's lifecycle, and the default logo covers
            // both loading and failure.
            if(list.get(tagPosition).getProductPicUrl() !=null && list.get(tagPosition).getProductPicUrl().size() > 0){
                Glide.with(context.getApplicationContext())
                        .load("http://images.example" + list.get(tagPosition).getProductPicUrl().get(0))
                        .placeholder(R.mipmap.ic_default_logo_one)
                        .error(R.mipmap.ic_default_logo_one)
                        .into(viewHolder.image_photo);

            }
            //查看商品是否有购货
            if(list.get(tagPosition).getStock() !=null){
                // Stock is a string: null, empty or 0 shows the sold-out overlay and its
                // background, and any other value hides both. Each branch sets visibility, so a
                // recycled card is always reset.
                if(list.get(tagPosition).getStock().equals("") || list.get(tagPosition).getStock().equals("0")){
                    viewHolder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                    viewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
                    viewHolder.re_photo_into.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                    viewHolder.image_photo_sell_out.setVisibility(View.GONE);
                    viewHolder.re_photo_into.setVisibility(View.GONE);  //增加背景
                }
            }else {
                viewHolder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                viewHolder.image_photo_sell_out.setVisibility(View.VISIBLE);
                viewHolder.re_photo_into.setVisibility(View.VISIBLE);
            }
                // Tags, name, current price and the struck-through original price all come from
                // the same item, and both prices are formatted with the price string resource.
                TagViewHelper.showTags(context,viewHolder.recycler_tag,list.get(tagPosition).getTagList(),0);
                viewHolder.tv_shopping_name.setText(list.get(tagPosition).getProductName());  //设置文本
                viewHolder.tv_price.setText(String.format(context.getString(R.string.price),list.get(tagPosition).getPrice())); //价格
                viewHolder.tv_oringe_price.setText(String.format(context.getString(R.string.price),list.get(tagPosition).getOriginPrice())); //原价
                // The index is copied to a final local for the anonymous listener. The listener
                // reads the list when tapped, so it sees whatever product sits at that index at
                // that time.
                final int finalPosition = tagPosition;
                viewHolder.li_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,ShoppingDetailsActivity.class);
                        intent.putExtra("productId",list.get(finalPosition).getProductId());//为商品的详情
                        context.startActivity(intent);
                    }
                });
        }
    }

    /**
     * View type 0 inflates the banner layout, 2 the sort bar and anything else a product card,
     * matching getItemViewType.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        RecyclerView.ViewHolder holder;
        if(viewType==0) {
            View view = inflate(parent, R.layout.layout_viewpager_banner);
            holder = new OneTypeHeaderVierHolder(view);
        }  else if(viewType==2) {
            View view = inflate(parent,R.layout.apdater_classly_center);
            holder = new OneTypeClasslyViewHolder(view);
        }else {
            View view = inflate(parent, R.layout.adapter_ont_type);
            holder = new OneTypeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // For StaggeredGridLayoutManager, marks the banner and sort rows full-span as they attach,
        // finding the type from the layout position at that moment; other layout params are left
        // alone.
        super.onViewAttachedToWindow(holder);
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    //banner的ViewHolder
    private class OneTypeHeaderVierHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        ViewGroup indicators;

        /**
         * The banner height is fixed at 340/750 of Constants.width; a width of 1080 gives 367200 /
         * 750 = 489 after integer division.
         */
        public OneTypeHeaderVierHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Constants.width,Constants.width * 340/750);
            viewPager.setLayoutParams(params1);
            indicators = (ViewGroup) itemView.findViewById(R.id.indicators);
            indicators = (ViewGroup) itemView.findViewById(R.id.indicators);
        }
    }


    private class OneTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image_photo,image_photo_sell_out;
        TextView tv_shopping_name, tv_price, tv_oringe_price;
        RecyclerView recycler_tag;
        LinearLayout li_one;
        TextView text_earnest;
        RelativeLayout re_photo_into;  //背景

        /**
         * The picture, the sold-out overlay and its background share one square LayoutParams
         * instance with side Constants.width_ban and the same margins, so the overlay covers the
         * picture exactly. The earnest text is pinned to the picture's bottom edge. The params are
         * applied once per created view, not on each bind.
         */
        public OneTypeViewHolder(View itemView) {
            super(itemView);
            image_photo = (ImageView) itemView.findViewById(R.id.image_photo);
            image_photo_sell_out = (ImageView) itemView.findViewById(R.id.image_photo_sell_out);
            re_photo_into = (RelativeLayout) itemView.findViewById(R.id.re_photo_into);
            text_earnest = (TextView) itemView.findViewById(R.id.text_earnest);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Constants.width_ban, Constants.width_ban);
            params1.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0);
            image_photo.setLayoutParams(params1);

            RelativeLayout.LayoutParams two = new RelativeLayout.LayoutParams(Constants.width_ban,RelativeLayout.LayoutParams.WRAP_CONTENT);
            two.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.image_photo);
            two.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0,context.getResources().getDimensionPixelOffset(R.dimen.dp_10),0);
            text_earnest.setLayoutParams(two);

            image_photo_sell_out.setLayoutParams(params1);
            re_photo_into.setLayoutParams(params1);
            tv_shopping_name = (TextView) itemView.findViewById(R.id.tv_shopping_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_oringe_price = (TextView) itemView.findViewById(R.id.tv_oringe_price);
            li_one = (LinearLayout) itemView.findViewById(R.id.li_one);
            // ORs the strike-through flag into the existing paint flags, so the original price
            // shows crossed out without losing other flags.
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            recycler_tag = (RecyclerView) itemView.findViewById(R.id.recycler_tag);
        }
    }

    private class OneTypeClasslyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler;
        private View view;
        private RadioGroup raido_group; //筛选栏目  RadioButton
        private RadioButton radio_two,radio_four;

        /**
         * radio_two is hidden whenever a holder is built, so that sort option is not offered from
         * this row.
         */
        public OneTypeClasslyViewHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.recycler);
            view = itemView.findViewById(R.id.view);

            raido_group = (RadioGroup) itemView.findViewById(R.id.raido_group);
            radio_two = (RadioButton) itemView.findViewById(R.id.radio_two);
            radio_two.setVisibility(View.GONE);
            radio_four = (RadioButton) itemView.findViewById(R.id.radio_four);
        }
    }
  /**
   * Replaces the header and products together. A null header keeps the previous header and a null
   * list keeps the previous products, so the header cannot be cleared through this method. Every
   * call refreshes all rows, which also shifts the product rows when the banner row appears.
   */
  public void setList(ShoppingTypeHeadVO shoppingTypeHeadVO,List<ShoppingActiveVO> list){
          if(shoppingTypeHeadVO !=null){
             this.shoppingTypeHeadVO =shoppingTypeHeadVO;
          }
          if(list !=null){
            this.list.clear();
            this.list.addAll(list);
          }

    notifyDataSetChanged();
  }

    /**
     * The banner (0) and sort bar (2) rows span the full width in both grid and staggered layouts;
     * product rows do not.
     */
    private boolean isFullSpanType(int type) {
        if (type == 0  || type == 2) {
            return true;
        } else {
            return false;
        }
    }
}
