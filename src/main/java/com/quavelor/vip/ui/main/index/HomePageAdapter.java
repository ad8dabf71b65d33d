/*
 * Supplies a fixed list of BasePage fragments to a ViewPager through FragmentPagerAdapter, taking
 * page titles by position from a four-entry array. Each time a page is instantiated, it records
 * the tag that the fragment manager stores the fragment under, built by makeFragmentName from the
 * container id and the item id.
 */
package com.quavelor.vip.ui.main.index;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kymjs.themvp.base.BasePage;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {

    List<BasePage> list;
    private List<String> tagList;
    private FragmentManager mFragmentManager;

    /**
     * getPageTitle indexes this directly, so titles exist only for positions 0 to 3.
     */
    private final String[] titles = new String[]{"1", "2", "3", "4"};

    public HomePageAdapter(FragmentManager fm, List<BasePage> list) {
        super(fm);
        this.list = list;
        this.tagList = new ArrayList<>();
        this.mFragmentManager = fm;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag is appended on every call, so a page that is instantiated again adds its tag a
        // second time.
        tagList.add(makeFragmentName(container.getId(), (int) getItemId(position)));
        return super.instantiateItem(container, position);
    }

    // Same tag format that FragmentPagerAdapter gives its fragments
    public static String makeFragmentName(int viewId, int id) {
        // For example, container id 100 and item id 2 give "android:switcher:100:2".
        return "android:switcher:" + viewId + ":" + id;
    }
}
