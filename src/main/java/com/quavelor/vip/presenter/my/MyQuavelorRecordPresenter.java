/*
 * Two-tab record screen in which a RadioGroup switches a non-swiping ViewPager between fragments
 * created with "1" and "2". An underline view moves under the checked tab. Unlike its sibling
 * screens it subscribes to no EventBus events, so its tab labels stay as laid out.
 */
package com.quavelor.vip.presenter.my;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.QuavelorRecordPagerAdapter;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.delegate.my.MyQuavelorRecordModel;
import com.quavelor.vip.presenter.fragment.my.QuavelorRecordFragmentFactory;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.kymjs.themvp.base.PageItem;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class MyQuavelorRecordPresenter extends ActivityPresenter<MyQuavelorRecordModel> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private UnSlideViewPager viewPager;
    private QuavelorRecordPagerAdapter pagerAdapter;
    private List<PageItem> fragments;
    private RadioGroup tabGroup;
    private View indicator;
    private LinearLayout backButton;
    private TextView titleText;
    private RadioButton radioOne;
    private RadioButton radioTwo;

    @Override
    protected Class<MyQuavelorRecordModel> getDelegateClass() {
        return MyQuavelorRecordModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radioOne = delegate.get(R.id.radio_one);
        radioTwo = delegate.get(R.id.radio_two);
        viewPager = delegate.get(R.id.viewpager);
        backButton = delegate.get(R.id.li_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = delegate.get(R.id.title_bar_title);
        titleText.setText("");

        indicator = delegate.get(R.id.view);
        fragments = new ArrayList<>();
        fragments.add(QuavelorRecordFragmentFactory.newInstance("1"));
        fragments.add(QuavelorRecordFragmentFactory.newInstance("2"));
        pagerAdapter = new QuavelorRecordPagerAdapter(getSupportFragmentManager(), fragments);
        // With two pages, a limit of 2 keeps both fragments attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        tabGroup = delegate.get(R.id.raido_group);
        tabGroup.setOnCheckedChangeListener(this);
        // Starts the underline under the first tab.
        updateIndicator(0);
    }

    @Override
    protected void onDestroy() {
        // Only the base cleanup runs; nothing was registered with EventBus here, so there is
        // nothing to unregister.
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the back button gets a listener.
        delegate.setOnClickListener(this, R.id.li_back);
    }

    // Moves the underline below the selected tab; each tab spans half the screen width.
    private void updateIndicator(int position) {
        // The underline width is half the screen minus common_dp60, and the offset is whole
        // half-widths plus common_dp30. Say screenWidth is 1080 with dimens of 180 and 90 px: the
        // width is 360, and tab 1 starts at 540 + 90 = 630, leaving 90 px on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConstants.screenWidth /2 - getResources().getDimensionPixelOffset(R.dimen.common_dp60),
                (int) getResources().getDimension(R.dimen.common_dp2));
        params.leftMargin = position * (AppConstants.screenWidth /2) + getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        indicator.setLayoutParams(params);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each radio id moves the pager and the underline to the same index; ids outside the two
        // tabs are ignored.
        switch (checkedId) {
            case R.id.radio_one:
                viewPager.setCurrentItem(0);
                updateIndicator(0);
                break;
            case R.id.radio_two:
                viewPager.setCurrentItem(1);
                updateIndicator(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes this activity through ActivityManager.
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
    }
}
