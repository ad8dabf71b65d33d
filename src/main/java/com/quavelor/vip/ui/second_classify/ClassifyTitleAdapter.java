/*
 * Pairs one category fragment with each category entry for a view pager. Page i shows
 * fragments.get(i) and is titled with entry i's category name.
 */
package com.quavelor.vip.ui.second_classify;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.kymjs.themvp.base.BaseFragment;

import java.util.List;

/**
 *  分类页面适配器
 */
public class ClassifyTitleAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<LevelTypeSubVO> list;


    public ClassifyTitleAdapter(FragmentManager fm, List<BaseFragment> fragments, List<LevelTypeSubVO> list) {
        super(fm);
        this.fragments = fragments;
        this.list = list;

    }


    @Override
    public int getCount() {

        // The page count comes only from the category list, so fragments must hold at least as
        // many items, in the same order, or getItem fails with an index error.
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list == null ? "" : list.get(position).getCategoryName();
    }
}
