package com.quavelor.vip.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * The category tab strip above a ViewPager: a TabLayout whose tabs take the left and right
 * padding set here, and whose selected tab can be set by position.
 */
public class ColorTrackTabLayout extends TabLayout {
    private int tabPaddingLeft;
    private int tabPaddingRight;
    private boolean tabPaddingSet;
    /** The tab that was selected last; setCurrentItem moves the selection from it. */
    private int lastSelectedTabPosition;

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the left and right padding, in pixels, of the tabs made from now on.
     */
    public void setTabPaddingLeftAndRight(int left, int right) {
        tabPaddingLeft = left;
        tabPaddingRight = right;
        tabPaddingSet = true;
    }

    @NonNull
    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        if (tabPaddingSet) {
            ViewCompat.setPaddingRelative(tab.view, tabPaddingLeft, tab.view.getPaddingTop(),
                    tabPaddingRight, tab.view.getPaddingBottom());
        }
        return tab;
    }

    public void setLastSelectedTabPosition(int position) {
        lastSelectedTabPosition = position;
    }

    /**
     * Selects the tab at the given position (the ViewPager set up with this layout follows it),
     * unless it is the one selected last and still selected.
     */
    public void setCurrentItem(int position) {
        Tab tab = getTabAt(position);
        if (tab == null || (position == lastSelectedTabPosition && tab.isSelected())) {
            return;
        }
        tab.select();
        lastSelectedTabPosition = position;
    }
}
