/*
 * Runs BannerPagerAdapter2 under Robolectric against a real ViewPager and dots row in a started
 * activity. show() builds a fresh pager and row for each test, and banners() wires an adapter to
 * them. Each test then moves pages with setCurrentItem and checks the dots or the position that a
 * click reports.
 */
package com.kymjs.themvp.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.kymjs.themvp.beans.BannerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerPagerAdapter2Test {
    private ViewPager pager;
    private LinearLayout dots;

    @Before
    public void show() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(screen);
        pager = new ViewPager(screen);
        pager.setId(View.generateViewId());
        dots = new LinearLayout(screen);
        // A fixed 1080 x 600 size gives the pager room to lay pages out, and layout() repeats that
        // size.
        root.addView(pager, 1080, 600);
        root.addView(dots);
        screen.setContentView(root);
    }

    /** Wires an adapter to the pager the way the screens do and gives it count banners. */
    private BannerPagerAdapter2 banners(int count) {
        BannerPagerAdapter2 adapter = new BannerPagerAdapter2(pager, dots);
        pager.setAdapter(adapter);
        // The adapter is also the page listener, so it hears the setCurrentItem changes below.
        pager.addOnPageChangeListener(adapter);
        adapter.setBanners(list(count));
        return adapter;
    }

    private static List<BannerBean> list(int count) {
        List<BannerBean> banners = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BannerBean banner = new BannerBean();
            banner.setTargetId("t" + i);
            banners.add(banner);
        }
        return banners;
    }

    /**
     * ViewPager builds page views while it measures and lays out, so this must run before a page's
     * view can be fetched and clicked.
     */
    private void layout() {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
    }

    @Test
    public void aShorterListKeepsItsDotsInStepWithTheSelectedPage() {
        BannerPagerAdapter2 adapter = banners(5);
        // Page 5 is selected while five banners are bound, then the list shrinks to three under
        // it.
        pager.setCurrentItem(5, false);
        adapter.setBanners(list(3));
        pager.setCurrentItem(2, false);
        // Three banners give three dots, and page 2 is expected to light the second dot, so pager
        // positions are offset from dot indexes.
        assertEquals(3, dots.getChildCount());
        assertEquals(false, dots.getChildAt(0).isActivated());
        assertEquals(true, dots.getChildAt(1).isActivated());
    }

    @Test
    public void theShownPageIsTheOneScheduledNext() {
        BannerPagerAdapter2 adapter = banners(3);
        int[] tapped = {0};
        adapter.setJumpListener((targetId, bannerType, bannerId, jumpSecondId, bannerTitle, position) -> tapped[0] = position);
        layout();
        pager.setCurrentItem(3, false);
        // Laying out again after the jump builds the page-3 view that scheduleNext() hands back.
        layout();
        adapter.scheduleNext().performClick();
        assertEquals(3, tapped[0]);
    }

    @Test
    public void storeImagesShowWithEitherConstructor() {
        BannerPagerAdapter2 adapter = new BannerPagerAdapter2(pager, dots);
        pager.setAdapter(adapter);
        // There is no setBanners call here; setModeAndStyle(3, 3) alone is expected to give three
        // real pages and three dots.
        adapter.setModeAndStyle(3, 3);
        assertEquals(3, adapter.getRealCount());
        assertEquals(3, dots.getChildCount());
    }
}
