/*
 * Hosts four CustomerServiceFragment pages, created with indexes 0 to 3, in a pager that is
 * switched by a radio group, with an indicator view moved under the selected tab. Each tab change
 * in onCheckedChanged sets the pager page and calls updateIndicator with the same index. An
 * EventBus event of type 12 checks radioOne, which reaches onCheckedChanged and shows page 0.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.OrderPagerAdapter;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.delegate.CustomerServiceDelegate;
import com.quavelor.vip.presenter.fragment.CustomerServiceFragment;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.kymjs.themvp.base.PageItem;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CustomerServicePresenter extends ActivityPresenter<CustomerServiceDelegate> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private LinearLayout backLayout;
    private TextView titleText;
    private RadioGroup radioGroup;
    private View indicator;
    private UnSlideViewPager viewPager;
    private LinearLayout allLayout;
    private OrderPagerAdapter adapter;
    /**
     * List position equals pager index equals tab index, so the order of the adds must match the
     * radio buttons.
     */
    private List<PageItem> fragments;
    private RadioButton radioOne;

    @Override
    protected Class<CustomerServiceDelegate> getDelegateClass() {
        return CustomerServiceDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        indicator = delegate.findView(R.id.view);
        backLayout = (LinearLayout) delegate.findView(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        titleText = (TextView) delegate.findView(R.id.title_bar_title);
        titleText.setText("我的售后");
        allLayout = (LinearLayout) delegate.findView(R.id.li_all);

        viewPager = (UnSlideViewPager) delegate.findView(R.id.viewpager);
        fragments = new ArrayList<>();
        fragments.add(CustomerServiceFragment.newInstance(0));
        fragments.add(CustomerServiceFragment.newInstance(1));
        fragments.add(CustomerServiceFragment.newInstance(2));
        fragments.add(CustomerServiceFragment.newInstance(3));
        adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        // With only four pages, a limit of 4 keeps every fragment created when switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        radioGroup = (RadioGroup) delegate.findView(R.id.raido_group);
        radioOne = (RadioButton) delegate.findView(R.id.radio_one);

        radioGroup.setOnCheckedChangeListener(this);

        // Places the indicator under the first tab before any radio check event arrives.
        updateIndicator(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where radioOne may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUpdateType(UpdateTypeVO updateTypeVO) {
        if(updateTypeVO.getType() == 12) {
            // RadioGroup reports only a change of check, so if radioOne is already checked, no
            // page or indicator update follows.
            radioOne.setChecked(true);
        }
    }



    // Sizes the tab indicator to a quarter of the screen width and moves it under the given tab
    private void updateIndicator(int pos) {
        // Each tab gets a quarter of AppConstants.screenWidth. With a width of 1080, the slot is
        // 270, so the indicator is 270 minus common_dp30 wide, and at pos 2 it starts 540 plus
        // album_dp_15 from the left.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                AppConstants.screenWidth / 4 - getResources().getDimensionPixelOffset(R.dimen.common_dp30),
                (int) getResources().getDimension(R.dimen.common_dp2));
        params.leftMargin = pos * (AppConstants.screenWidth / 4) + getResources().getDimensionPixelOffset(R.dimen.album_dp_15);
        indicator.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int check) {
        // Any other id is ignored, so the page and indicator stay as they were.
        switch (check) {
            case R.id.radio_one:
                viewPager.setCurrentItem(0);
                updateIndicator(0);
                break;
            case R.id.radio_two:
                viewPager.setCurrentItem(1);
                updateIndicator(1);
                break;
            case R.id.radio_three:
                viewPager.setCurrentItem(2);
                updateIndicator(2);
                break;
            case R.id.radio_four:
                viewPager.setCurrentItem(3);
                updateIndicator(3);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Finishes this screen through ActivityManager, which also closes
                // CustomerServiceDetailsPresenter.
                ActivityManager.getInstance().finishCurrent();
                break;
        }
    }


}
