/*
 * Feeds a ViewPager, through the BannerPagerAdapter base, with either remote BannerBean pictures
 * or, in mode 3, bundled drawable ids. It also keeps a row of indicator dots in step with the
 * selected page. Every data or style setter stores its value and calls notifyDataSetChanged, which
 * rebuilds the dots before the base refreshes, so the dot count follows getRealCount. createView
 * loads each page image with Glide and attaches a BannerClickListener, which reads banners, mode
 * and jumpListener straight from this adapter. onRealPageSelected moves the wide active dot from
 * currentPosition to the new page, so currentPosition has to index an existing dot.
 */
package com.kymjs.themvp.adapter;

import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.beans.UpdateTypeVO;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter2 extends BannerPagerAdapter {
    /**
     * Package-visible so BannerClickListener can read it. Only setBanners and setBannersWithStyle
     * fill it, each replacing all entries with the caller's items.
     */
    final List<BannerBean> banners;
    /**
     * Both constructors create this list; setModeAndStyle fills it for mode 3.
     */
    private List<Integer> localImages;

    private int currentPosition;
    /**
     * Prepended to each banner picture URL in createView.
     */
    private String imagePrefix = "";
    /**
     * When true and indicatorStyle is 1 or 2, createView uses ic_default_logo_two as placeholder
     * and error image instead of choosing by mode.
     */
    private boolean useAltPlaceholder = false;
    /**
     * Any value other than 3 shows banners. 3 shows localImages and makes page clicks do nothing.
     * Where the placeholder is chosen by mode, mode 0 gets ic_default_logo_two and any other mode
     * gets ic_default_logo_one.
     */
    int mode = 0;

    /**
     * Styles 1, 2 and 3 pin the dot row to the bottom right with right gravity, and any other
     * value centers each dot. Style 2 also posts an event on each page change.
     */
    private int indicatorStyle = 0;

    /**
     * The page view the pager last made primary; scheduleNext returns it.
     */
    private View currentView;

    /**
     * Pixel sizes read in rebuildIndicators. A plain dot is indicatorSize square, and the active
     * dot is selectedIndicatorSize wide and indicatorSize tall. Each dot has indicatorMargin on
     * its left. onRealPageSelected reuses these values, so a rebuild has to run first.
     */
    private int indicatorSize, selectedIndicatorSize, indicatorMargin;

    private final ViewGroup indicatorContainer;

    /**
     * Null until setJumpListener is called; while null, page clicks do nothing.
     */
    BannerJumpListener jumpListener = null;

    public BannerPagerAdapter2(ViewPager viewpager, ViewGroup indicators) {
        super(viewpager);
        indicatorContainer = indicators;
        banners = new ArrayList<>();
        localImages = new ArrayList<>();
    }

    /**
     * Mode 3 counts the bundled images and every other mode counts banners. rebuildIndicators
     * creates one dot per counted item.
     */
    @Override
    public int getRealCount() {
        return mode == 3 ? localImages.size() : banners.size();
    }

    @Override
    public Object getItem(int position) {
        if (mode == 3) {
            return localImages.get(position);
        } else {
            return banners.get(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        super.instantiateItem(container, position);
        throw null;
    }

    /**
     * The dots are rebuilt first so they already match the new count when the base adapter
     * refreshes the pages.
     */
    @Override
    public void notifyDataSetChanged() {
        rebuildIndicators();
        super.notifyDataSetChanged();
    }

    /**
     * Casts the page object to View and keeps it so scheduleNext can return the page now shown.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    public static class BannerItemHolder {
        ImageView image;
    }

    /**
     * Reuses the holder tagged on convertView, or inflates item_viewpager and tags a new holder. A
     * fresh click listener bound to this position is set on every call, because a reused view may
     * have served another position. In banner modes, a position past the list end leaves the
     * reused image unchanged, and a null URL shows ic_default_logo_two.
     */
    @Override
    public View createView(int position, View convertView, ViewGroup container) {
        final BannerItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_viewpager, container, false);
            holder = new BannerItemHolder();
            holder.image = convertView.findViewById(R.id.ivBanner);
            convertView.setTag(holder);
        } else {
            holder = (BannerItemHolder) convertView.getTag();
        }
        convertView.setOnClickListener(new BannerClickListener(this, position));

        if (mode != 3) {
            if (banners.size() > position) {
                String url = banners.get(position).getBannerPicUrl();
                if (url != null) {
                    // With the alternate flag and style 1 or 2, the placeholder is fixed to
                    // ic_default_logo_two; both other branches pick it by mode, e.g. mode 0 gives
                    // logo_two and mode 1 gives logo_one. Every load uses high priority and caches
                    // the decoded resource on disk.
                    if (useAltPlaceholder) {
                        if (indicatorStyle == 1 || indicatorStyle == 2) {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.ic_default_logo_two)
                                    .error(R.mipmap.ic_default_logo_two)
                                    .priority(Priority.HIGH)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                            // Glide is bound to the application context, so these loads are not
                            // tied to the lifecycle of the hosting screen.
                            Glide.with(container.getContext().getApplicationContext()).load(imagePrefix + url).apply(options).into(holder.image);
                        } else {
                            RequestOptions options = new RequestOptions().placeholder(mode == 0 ? R.mipmap.ic_default_logo_two : R.mipmap.ic_default_logo_one).error(mode == 0 ? R.mipmap.ic_default_logo_two : R.mipmap.ic_default_logo_one).priority(Priority.HIGH)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                            Glide.with(container.getContext().getApplicationContext()).load(imagePrefix + url).apply(options).into(holder.image);
                        }
                    } else {
                        RequestOptions options = new RequestOptions().placeholder(mode == 0 ? R.mipmap.ic_default_logo_two : R.mipmap.ic_default_logo_one).error(mode == 0 ? R.mipmap.ic_default_logo_two : R.mipmap.ic_default_logo_one).priority(Priority.HIGH)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(container.getContext().getApplicationContext()).load(imagePrefix + url).apply(options).into(holder.image);
                    }
                } else {
                    holder.image.setImageResource(R.mipmap.ic_default_logo_two);
                }
            }
        } else {
            // Mode 3 shows the drawable id stored in localImages directly.
            holder.image.setImageResource(localImages.get(position));
        }
        return convertView;
    }


    /**
     * 处理指示器
     */
    private void rebuildIndicators() {
        // Outside mode 3, the dots are kept when their count already equals the banner count or
        // there is at most one banner. For example, 4 banners with 4 dots returns at once, and 4
        // banners with 0 dots rebuilds. Mode 3 always rebuilds.
        if (mode != 3) {
            if (indicatorContainer.getChildCount() == banners.size() || banners.size() <= 1) {
                return;
            }

        }
        indicatorContainer.removeAllViews();
        // The rebuilt row activates the first dot, so the selection starts there again.
        currentPosition = 0;

        // The sizes are re-read on every rebuild so onRealPageSelected resizes dots with the same
        // values.
        Resources res = indicatorContainer.getResources();
        indicatorSize = res.getDimensionPixelOffset(R.dimen.common_dp6);
        selectedIndicatorSize = res.getDimensionPixelOffset(R.dimen.album_dp_15);
        indicatorMargin = res.getDimensionPixelOffset(R.dimen.indicator_margin);
        //指示器放在底部靠右
        if (indicatorStyle == 1 || indicatorStyle == 2 || indicatorStyle == 3) {
            // The container gets RelativeLayout params that align it to its parent's right and
            // bottom, with a common_dp12 gap on both sides.
            RelativeLayout.LayoutParams containerLayout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            containerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            containerLayout.setMargins(0, 0, indicatorContainer.getResources().getDimensionPixelOffset(R.dimen.common_dp12), indicatorContainer.getResources().getDimensionPixelOffset(R.dimen.common_dp12));
            indicatorContainer.setLayoutParams(containerLayout);

            // One dot per real item. Dot 0 starts wide and activated to match the reset
            // currentPosition of 0. Each dot's image alpha is 180 of 255.
            for (int i = 0; i < getRealCount(); i++) {
                ImageView indicator = new ImageView(indicatorContainer.getContext());
                indicator.setAlpha(180);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        i == 0 ? selectedIndicatorSize : indicatorSize, indicatorSize);
                params.setMargins(indicatorMargin, 0, 0, 0);
                params.gravity = Gravity.RIGHT;
                indicator.setLayoutParams(params);
                indicator.setImageDrawable(res.getDrawable(R.drawable.selector_indicator_new));
                indicatorContainer.addView(indicator);
                // The activated state drives the selector drawable, and setActivated needs API 11.
                if (i == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    indicatorContainer.getChildAt(i).setActivated(true);
                }
            }
        } else {
            // The same dots as above, but centered, and the container's own layout params are left
            // as they were.
            for (int i = 0; i < getRealCount(); i++) {
                ImageView indicator = new ImageView(indicatorContainer.getContext());
                indicator.setAlpha(180);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        i == 0 ? selectedIndicatorSize : indicatorSize, indicatorSize);
                params.setMargins(indicatorMargin, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                indicator.setLayoutParams(params);
                indicator.setImageDrawable(res.getDrawable(R.drawable.selector_indicator_new));
                indicatorContainer.addView(indicator);
                if (i == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    indicatorContainer.getChildAt(i).setActivated(true);
                }
            }
        }

    }

    @Override
    public void onRealPageSelected(final int position) {
        // Before API 11 the dots are untouched, but currentPosition still advances. Otherwise the
        // old dot is deactivated and shrunk to a square, then the new dot is activated and
        // widened; e.g. moving from 0 to 2 narrows dot 0 and widens dot 2. Both dots are looked up
        // by index, so the row needs a child for every page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (indicatorStyle == 1 || indicatorStyle == 2 || indicatorStyle == 3) {
                indicatorContainer.getChildAt(currentPosition).setActivated(false);
                ImageView indicator = (ImageView) indicatorContainer.getChildAt(currentPosition);
                indicator.setAlpha(180);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        indicatorSize, indicatorSize);
                params.setMargins(indicatorMargin, 0, 0, 0);
                params.gravity = Gravity.RIGHT;
                indicator.setLayoutParams(params);
                indicatorContainer.getChildAt(position).setActivated(true);
                ImageView indicator2 = (ImageView) indicatorContainer.getChildAt(position);
                indicator2.setAlpha(180);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        selectedIndicatorSize, indicatorSize);
                params2.setMargins(indicatorMargin, 0, 0, 0);
                params2.gravity = Gravity.RIGHT;
                indicator2.setLayoutParams(params2);
            } else {
                indicatorContainer.getChildAt(currentPosition).setActivated(false);
                ImageView indicator = (ImageView) indicatorContainer.getChildAt(currentPosition);
                indicator.setAlpha(180);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        indicatorSize, indicatorSize);
                params.setMargins(indicatorMargin, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                indicator.setLayoutParams(params);
                indicatorContainer.getChildAt(position).setActivated(true);
                ImageView indicator2 = (ImageView) indicatorContainer.getChildAt(position);
                indicator2.setAlpha(180);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        selectedIndicatorSize, indicatorSize);
                params2.setMargins(indicatorMargin, 0, 0, 0);
                params2.gravity = Gravity.CENTER;
                indicator2.setLayoutParams(params2);
            }
        }
        // Stored after the dots change so the next call knows which dot to reset.
        currentPosition = position;
        if (mode != 3) {
            // Style 2 outside mode 3 posts to the default EventBus an UpdateTypeVO of type 30,
            // whose id is the selected banner's picture URL.
            if (indicatorStyle == 2) {
                UpdateTypeVO vo = new UpdateTypeVO();
                vo.setType(30);
                vo.setId(banners.get(currentPosition).getBannerPicUrl());
                EventBus.getDefault().post(vo);
            }
        }
    }

    /**
     * Returns the view of the page that is shown now.
     */
    public View scheduleNext() {
        return currentView;
    }

    /**
     * Each setter here except setJumpListener ends in notifyDataSetChanged, so dots and pages
     * refresh at once.
     */
    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
        notifyDataSetChanged();
    }

    /**
     * Changing mode alone does not fill localImages; only setModeAndStyle does that for mode 3.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * 用于区分列表展示的图片和轮播的图片
     */
    public void setModeAndStyle(int mode, int mode2) {
        // Mode 3 fills localImages with the three bundled store-location images, and any other
        // mode leaves it empty. mode2 becomes the indicator style.
        localImages.clear();
        if (mode == 3) {
            localImages.add(R.mipmap.ic_store_location_one);
            localImages.add(R.mipmap.ic_store_location_two);
            localImages.add(R.mipmap.ic_store_location_three);
        }
        this.mode = mode;
        indicatorStyle = mode2;
        notifyDataSetChanged();
    }


    /**
     * Replaces the banners and sets the dot style before a single refresh. A null list throws from
     * addAll.
     */
    public void setBannersWithStyle(List<BannerBean> banners, int indicatorStyle) {
        this.banners.clear();
        this.banners.addAll(banners);
        this.indicatorStyle = indicatorStyle;
        notifyDataSetChanged();
    }

    /**
     * Same replacement as setBannersWithStyle, keeping the current indicator style.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    /**
     * Sets the starting mode as well. localImages stays empty until setModeAndStyle is called, so
     * mode 3 has no pages before then.
     */
    public BannerPagerAdapter2(ViewPager viewpager, ViewGroup indicators, int mode) {
        super(viewpager);
        indicatorContainer = indicators;
        banners = new ArrayList<>();
        this.mode = mode;
        localImages = new ArrayList<>();
    }


    /**
     * Sets the prefix and the placeholder flag together so one refresh applies both.
     */
    public void setImagePrefixWithPlaceholder(String imagePrefix, boolean useAltPlaceholder) {
        this.imagePrefix = imagePrefix;
        this.useAltPlaceholder = useAltPlaceholder;
        notifyDataSetChanged();
    }


    /**
     * No refresh is needed, because click listeners read jumpListener at the moment of the click.
     */
    public void setJumpListener(BannerJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    /**
     * BannerClickListener passes position 1-based.
     */
    public interface BannerJumpListener {
        void goToActivity(String targetId, String bannerType, String bannerId, String jumpSecondId, String bannerTitle, int position);
    }
}
