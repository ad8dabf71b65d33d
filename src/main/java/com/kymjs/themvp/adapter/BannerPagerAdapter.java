/*
 * Drives an endlessly looping banner ViewPager whose subclass supplies the real items, their views
 * and a selection hook. notifyDataSetChanged copies the real items into a padded list with the
 * last real item in front and the first at the end, so n real items become n+2 pages.
 * instantiateItem maps each page back to its real index and caches one view per page. When
 * scrolling settles on a padding page, the pager jumps without animation to its real twin, and a
 * main-thread Handler re-posts this Runnable to advance one page each interval. Page-change
 * callbacks only arrive if the adapter is added as the pager's listener, because the constructor
 * registers only the touch listener.
 */
package com.kymjs.themvp.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BannerPagerAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener, View.OnTouchListener,
        Runnable {
    /**
     * Five seconds in milliseconds, also used when setInterval gets zero or less.
     */
    private static final int DEFAULT_INTERVAL = 1000 * 5;


    private final List<Object> items = new ArrayList<>();
    /**
     * One cached view per page, null until instantiateItem first builds it, and kept the same size
     * as items.
     */
    private final List<View> views = new LinkedList<>();
    private final ViewPager viewPager;

    /**
     * Countdown of pages still to be forced to rebuild after a data change, read and decremented
     * by getItemPosition.
     */
    private int realCount;
    private int interval = DEFAULT_INTERVAL;
    /**
     * Guards against posting this Runnable twice; stopAutoPlay removes the pending post.
     */
    private boolean autoPlaying;
    /**
     * Bound to the main looper, so run always moves the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BannerPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.setOnTouchListener(this);
    }

    private void scheduleNext() {
        handler.postDelayed(this, interval);
    }

    public void startAutoPlay() {
        if (!autoPlaying) {
            scheduleNext();
            autoPlaying = true;
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
        // Zero or negative values fall back to the default; a post already pending keeps its old
        // delay.
        if (interval <= 0) {
            this.interval = DEFAULT_INTERVAL;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // After a data change, each of the next realCount calls returns POSITION_NONE, so the
        // pager destroys and re-instantiates those pages instead of keeping stale views.
        if (realCount > 0) {
            realCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public abstract View createView(int index, View convertView, ViewGroup container);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // With 3 real items, items holds 5 pages: page 0 shows real 2, pages 1 to 3 show real 0 to
        // 2, and page 4 shows real 0.
        int realIndex = 0;
        if (position == 0) {
            realIndex = getRealCount() - 1;
        } else if (position == items.size() - 1) {
            realIndex = 0;
        } else if (position > 0 && position < items.size() - 1) {
            realIndex = position - 1;
        }
        // createView runs only for an empty slot, so convertView is always null here and later
        // visits reuse the cached view.
        if (views.get(position) == null) {
            views.set(position, createView(realIndex, views.get(position), container));
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract Object getItem(int index);

    @Override
    public void notifyDataSetChanged() {
        // Zero or fewer real items empties both lists before the pager is notified.
        int count = getRealCount();
        if (count <= 0) {
            items.clear();
            views.clear();
        } else if (count == 1) {
            // Lists are rebuilt on every call, so a content change at the same count is picked up.
            items.clear();
            items.add(getItem(0));
            views.clear();
            views.add(null);
        } else if (count > 1) {
            items.clear();
            // last item in front and first item at the end, so the pager can loop
            items.add(getItem(count - 1));
            for (int i = 0; i < count; i += 1) {
                items.add(getItem(i));
            }
            items.add(getItem(0));

            views.clear();
            for (int i = 0; i < items.size(); i += 1) {
                views.add(null);
            }
        }

        // realCount is set after the super call, so it counts down over the getItemPosition calls
        // that follow.
        super.notifyDataSetChanged();
        realCount = getCount();
        // Starts on the first real page rather than on the padding copy of the last one.
        if (viewPager.getCurrentItem() == 0 && realCount != 1) {
            viewPager.setCurrentItem(1, false);
        }

        // Restarting resets the timer, so a full interval passes after the refresh.
        stopAutoPlay();
        startAutoPlay();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Needs at least two real items (4 pages); with 3 real items, settling on page 0 jumps to
        // page 3 and settling on page 4 jumps to page 1.
        if (state == ViewPager.SCROLL_STATE_IDLE && items.size() > 3) {
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(items.size() - 2, false);
            } else if (viewPager.getCurrentItem() == items.size() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Padding pages report nothing; real pages report their 0-based real index.
        if (position > 0 && position < items.size() - 1) {
            onRealPageSelected(position - 1);
        }
    }

    public abstract void onRealPageSelected(int position);

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }

    @Override
    public final void run() {
        int cur = viewPager.getCurrentItem();
        // On a padding page, or with one or no items, it returns without posting again.
        if (cur <= 0 || cur >= items.size() - 1) {
            return;
        }
        int index = cur + 1;
        // Instead of animating onto the trailing copy of the first item, it jumps straight to page
        // 1; with 3 real items, from page 3 the next index 4 becomes 1.
        if (index == items.size() - 1) {
            index = 1;
        }

        if (index == 1) {
            viewPager.setCurrentItem(index, false);
        } else {
            viewPager.setCurrentItem(index, true);
        }
        scheduleNext();
    }

    public void stopAutoPlay() {
        if (autoPlaying) {
            handler.removeCallbacks(this);
            autoPlaying = false;
        }
    }

    public abstract int getRealCount();
}
