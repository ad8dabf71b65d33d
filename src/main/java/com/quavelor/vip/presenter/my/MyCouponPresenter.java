/*
 * Two-tab coupon screen in which a RadioGroup drives a non-swiping ViewPager of two coupon
 * fragments, and an underline view moves under the checked tab. UpdateTypeVO events from EventBus
 * of type 8 and 9 rewrite the first and second tab labels with a count. The subscription opens in
 * onCreate and closes in onDestroy.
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
import com.quavelor.vip.adapter.CouponPagerAdapter;
import com.quavelor.vip.config.AppConstants;
import com.quavelor.vip.delegate.my.MyCouponModel;
import com.quavelor.vip.presenter.fragment.my.CouponFragmentFactory;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.kymjs.themvp.base.PageItem;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponPresenter extends ActivityPresenter<MyCouponModel> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private UnSlideViewPager viewPager;
    private CouponPagerAdapter pagerAdapter;
    private List<PageItem> fragments;
    private RadioGroup tabGroup;
    private View indicator;
    private LinearLayout backButton;
    private TextView titleText;
    private RadioButton radioOne;
    private RadioButton radioTwo;

    @Override
    protected Class<MyCouponModel> getDelegateClass() {
        return MyCouponModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewPager = delegate.get(R.id.viewpager);
        radioOne = delegate.get(R.id.radio_one);
        radioTwo = delegate.get(R.id.radio_two);
        backButton = delegate.get(R.id.li_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = delegate.get(R.id.title_bar_title);
        titleText.setText("");

        indicator = delegate.get(R.id.view);
        fragments = new ArrayList<>();
        fragments.add(CouponFragmentFactory.newInstance(""));
        fragments.add(CouponFragmentFactory.newInstance(""));
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        // With two pages, a limit of 2 keeps both fragments attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        tabGroup = delegate.get(R.id.raido_group);
        tabGroup.setOnCheckedChangeListener(this);
        // Places the underline under the first tab before any check change arrives.
        updateIndicator(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Moves the underline below the selected tab; each tab spans half the screen width.
    private void updateIndicator(int position) {
        // The underline is half the screen minus common_dp30 wide and common_dp2 tall, offset by
        // whole half-widths plus album_dp_15. Say screenWidth is 1080 and the dimens are 90 and 45
        // px: the width is 450, tab 1 gets a margin of 540 + 45 = 585, and 45 px stay free on each
        // side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConstants.screenWidth /2 - getResources().getDimensionPixelOffset(R.dimen.common_dp30),
                (int) getResources().getDimension(R.dimen.common_dp2));
        params.leftMargin = position * (AppConstants.screenWidth /2) + getResources().getDimensionPixelOffset(R.dimen.album_dp_15);
        indicator.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRadio(UpdateTypeVO updateType) {
        // Type 8 updates the first tab and type 9 the second; any other type is ignored. The whole
        // label is replaced with the number followed by ")".
        switch (updateType.getType()) {
            case 8:
                radioOne.setText(updateType.getNumber() + ")");
                break;
            case 9:
                radioTwo.setText(updateType.getNumber() + ")");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each checked radio id maps to the page of the same index, and the underline follows it.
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
        // Only the back button is handled; it closes this activity.
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
    }
}
