/*
 * Tests SwipeToLoadLayout inside the library's fragment_index layout. It covers the setRefreshing
 * and setLoadingMore calls and finger drags sent through dispatchTouchEvent. Each case is judged
 * by how often the two counting listeners fire and by the layout's status, target offset and
 * header visibility.
 */
package com.kymjs.themvp.base.layoutrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.kymjs.themvp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeToLoadLayoutTest {
    private SwipeToLoadLayout layout;
    /**
     * These count the listener calls, and JUnit builds a new instance for each test, so every test
     * starts at zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_index);
        layout = activity.findViewById(R.id.swipeToLoadLayout);
        layout.setOnRefreshListener(() -> refreshes++);
        layout.setOnLoadMoreListener(() -> loads++);
        // A fixed 480 x 800 layout gives the header and footer their sizes, which the drag
        // distances below are judged against.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    @Test
    public void setRefreshingCallsTheListenerAndFalseEndsTheRefresh() {
        layout.setRefreshing(true);
        assertEquals(1, refreshes);
        assertTrue(SwipeToLoadLayout.Status.isRefreshing(layout.status));
        assertTrue(layout.findViewById(R.id.swipe_target).getTop() > 0);

        layout.setRefreshing(false);
        // The return to the default state is posted to the main looper, so the looper must be
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SwipeToLoadLayout.Status.isStatusDefault(layout.status));
        assertEquals(0, layout.findViewById(R.id.swipe_target).getTop());
        assertEquals(View.GONE, layout.headerView.getVisibility());
    }

    @Test
    public void loadingMoreFollowsTheEnabledFlag() {
        layout.setLoadMoreEnabled(false);
        layout.setLoadingMore(true);
        assertEquals(0, loads);

        layout.setLoadMoreEnabled(true);
        layout.setLoadingMore(true);
        assertEquals(1, loads);
        assertTrue(SwipeToLoadLayout.Status.isLoadingMore(layout.status));

        layout.setLoadingMore(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SwipeToLoadLayout.Status.isStatusDefault(layout.status));
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesAndAShortPullDoesNot() {
        // A 20 px pull moves 2 px per step and stays short of refreshing; a 600 px pull goes past
        // it.
        drag(100, 120);
        assertEquals(0, refreshes);
        assertTrue(SwipeToLoadLayout.Status.isStatusDefault(layout.status));

        drag(100, 700);
        assertEquals(1, refreshes);
        assertTrue(SwipeToLoadLayout.Status.isRefreshing(layout.status));
    }

    @Test
    public void pullingUpPastTheFooterLoadsMore() {
        // A 600 px upward pull from near the bottom must trigger load more and never refresh.
        drag(700, 100);
        assertEquals(1, loads);
        assertEquals(0, refreshes);
    }

    /**
     * Sends DOWN at x 240, the middle of the width, then ten evenly spaced MOVEs 10 ms apart, then
     * UP at 120 ms. For drag(100, 700) the MOVEs land at y 160, 220 and so on up to 700.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 240, toY, 0));
    }
}
