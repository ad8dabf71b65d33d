/*
 * Activity that shows one tab and one CategoryFragment for each subcategory passed in the "list"
 * extra, titled from the "title" extra. Each page builds its fragment from the subcategory's id.
 * The tab matching the "categoryId" extra is selected first; with no match, the first tab is
 * selected. If the list extra is missing, neither the pager nor the tabs are set up.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.ClassifyPagerAdapter;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.delegate.ClassifyListView;
import com.quavelor.vip.presenter.fragment.CategoryFragment;
import com.quavelor.vip.utils.DensityUtil;
import com.quavelor.vip.utils.view.ColorTrackTabLayout;
import com.kymjs.themvp.page.PageItem;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListPresenter extends ActivityPresenter<ClassifyListView> implements View.OnClickListener {
    private ColorTrackTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView titleText;
    private LinearLayout backButton;
    private List<LevelTypeSubVO> categories;
    private int selectedIndex = 0;
    private String categoryId;
    private List<PageItem> pages;
    private ClassifyPagerAdapter pagerAdapter;
    @Override
    protected Class<ClassifyListView> getDelegateClass() {
        return ClassifyListView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = delegate.get(R.id.li_back);
        titleText = delegate.get(R.id.title_bar_title);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(getIntent().getStringExtra("title"));
        // Unchecked cast of the serializable extra; a null leaves the screen with only its title.
        categories = (List<LevelTypeSubVO>) getIntent().getSerializableExtra("list");
        categoryId=getIntent().getStringExtra("categoryId");
        viewPager = delegate.get(R.id.vp);
        tabLayout = delegate.get(R.id.tab);
        if (categories != null) {
            pages=new ArrayList<>();
            for (int i =0; i < categories.size(); i++) {
                // With duplicate ids the last match wins; a null or unmatched id leaves index 0.
                if (categoryId!=null&&categoryId.equals(categories.get(i).getCategoryId())){
                    selectedIndex=i;
                }
                CategoryFragment categoryFragment=CategoryFragment.newInstance(categories.get(i).getCategoryId());
                pages.add(categoryFragment);
            }
            pagerAdapter=new ClassifyPagerAdapter(getSupportFragmentManager(),pages,categories);
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so every fragment stays alive once created, instead
            // of being rebuilt when it scrolls away.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setTabPaddingLeftAndRight(DensityUtil.dip2px(10.0f), DensityUtil.dip2px(10.0f));
            tabLayout.setupWithViewPager(viewPager);
            // Both the tab layout's remembered position and its current item are set to the same
            // index, so the initial selection agrees on both.
            tabLayout.setLastSelectedTabPosition(selectedIndex);
            tabLayout.setCurrentItem(selectedIndex);
        }
    }

    @Override
    protected void bindEventListener() {
        super.bindEventListener();
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
        }
    }
}
