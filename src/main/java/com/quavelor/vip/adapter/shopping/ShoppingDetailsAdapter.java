/*
 * Supplies the pages of a ViewPager from a fragment list given at construction, one page per
 * entry. Each time a page is instantiated, its fragment tag is computed and recorded in tagList
 * before the base class attaches or finds the fragment.
 */
package com.quavelor.vip.adapter.shopping;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kymjs.themvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailsAdapter extends FragmentPagerAdapter {

    private final String[] titles =  {"1", "2", "3"};
    List<BaseFragment> list;
    private FragmentManager mFragmentManager;
    private List<String> tagList;






    public ShoppingDetailsAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.list = list;
        this.tagList = new ArrayList<>();
        mFragmentManager=fm;
    }



    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    /**
     * Builds a tag in the form FragmentPagerAdapter uses; view id 42 and index 1 give
     * "android:switcher:42:1".
     */
    public static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = makeFragmentName(container.getId(), (int) getItemId(position));
        // Appended on every call, so a page instantiated twice appears twice.
        tagList.add(tag);
        return super.instantiateItem(container, position);
    }


}
