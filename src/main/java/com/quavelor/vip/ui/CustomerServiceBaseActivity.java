/*
 * Shows the after-sales list screen as four pages in a non-swiping pager, with a radio group
 * acting as the tab bar and a thin indicator view slid under the checked tab. Checking a radio
 * button switches the pager page and moves the indicator through positionView, whose sizes come
 * from the shared static Constants.width. That width, and two other Constants values, are saved
 * with the instance state and read back so the indicator math still works after the activity is
 * recreated. The activity is registered on EventBus from onCreate to onDestroy; an UpdateTypeVO of
 * type 12 checks the first tab again.
 */
package com.quavelor.vip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.quavelor.vip.R;
import com.quavelor.vip.ui.main.index.HomePageAdapter;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.fragment.BaseFragmentCustomerServiceManage;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.quavelor.vip.view.CustomerServiceManageView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.BasePage;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerServiceBaseActivity extends BaseActivity<CustomerServiceManageView> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private RadioGroup radioGroup;
    private RadioButton radio_one;
    private LinearLayout li_back;
    private TextView title_bar_title;
    private LinearLayout li_all;
    private UnSlideViewPager viewpager;
    /**
     * Pages in tab order; index i here is pager item i and indicator position i.
     */
    private List<BasePage> list;
    private HomePageAdapter adapter;
    /**
     * Indicator line under the tabs; only its width and left margin are changed, in positionView.
     */
    private View view;

    // Moves the indicator line under the tab at the given position
    private void positionView(int position) {
        // Each tab owns a quarter of Constants.width; the line is that quarter minus common_dp30.
        // Integer division is used, so with a width of 1080 each quarter is 270 px and the line is
        // 270 px minus common_dp30.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.width / 4 - getResources().getDimensionPixelOffset(R.dimen.common_dp30),
                (int) getResources().getDimension(R.dimen.common_dp2));
        // The margin steps one whole quarter per position plus a fixed album_dp_15 inset. For
        // position 2 and width 1080 this is 2 * 270 = 540 px plus the inset.
        params.leftMargin = position * ((Constants.width / 4)) + getResources().getDimensionPixelOffset(R.dimen.album_dp_15);
        view.setLayoutParams(params);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the back button is wired here; tab changes arrive through the RadioGroup listener
        // set in onCreate.
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected Class<CustomerServiceManageView> getDelegateClass() {
        return CustomerServiceManageView.class;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each radio id selects the page and indicator position with the same index; an id not
        // listed leaves both unchanged.
        switch (checkedId) {
            case R.id.radio_one:
                viewpager.setCurrentItem(0);
                positionView(0);
                break;
            case R.id.radio_two:
                viewpager.setCurrentItem(1);
                positionView(1);
                break;
            case R.id.radio_three:
                viewpager.setCurrentItem(2);
                positionView(2);
                break;
            case R.id.radio_four:
                viewpager.setCurrentItem(3);
                positionView(3);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick is a flag from the base class; once set, further taps are ignored,
                // so a quick double tap finishes at most one activity.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        view = viewDelegate.get(R.id.view);
        li_back = ((LinearLayout) viewDelegate.get(R.id.li_back));
        li_back.setVisibility(View.VISIBLE);
        title_bar_title = ((TextView) viewDelegate.get(R.id.title_bar_title));
        title_bar_title.setText("我的售后");
        li_all = ((LinearLayout) viewDelegate.get(R.id.li_all));
        viewpager = (UnSlideViewPager) viewDelegate.get(R.id.viewpager);
        list = new ArrayList<>();
        // The argument is the page index, so each page is created for its own tab position.
        list.add(BaseFragmentCustomerServiceManage.getInstance(0));
        list.add(BaseFragmentCustomerServiceManage.getInstance(1));
        list.add(BaseFragmentCustomerServiceManage.getInstance(2));
        list.add(BaseFragmentCustomerServiceManage.getInstance(3));
        adapter = new HomePageAdapter(getSupportFragmentManager(), list);
        // A limit of 4 covers every neighbour of any of the four pages, so all pages stay loaded
        // while switching tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);
        //初始化RadioGroup
        radioGroup = (RadioGroup) viewDelegate.get(R.id.raido_group);
        radio_one = (RadioButton) viewDelegate.get(R.id.radio_one);
        radioGroup.setOnCheckedChangeListener(this);
        // onRestoreInstanceState runs only after onCreate returns, so width is read here too;
        // otherwise positionView below would use a possibly unset static value after recreation.
        if (savedInstanceState != null) {
            Constants.width = savedInstanceState.getInt("width");
        }
        // Places the indicator under the first tab to match the pager's starting page 0.
        positionView(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the three static values written in onSaveInstanceState, using the same keys.
        Constants.height = savedInstanceState.getInt("height");
        Constants.width_ban = savedInstanceState.getInt("width_ban");
        Constants.width = savedInstanceState.getInt("width");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Constants values are static and may be lost with the process, so they are stored in
        // the bundle to survive recreation.
        outState.putInt("height", Constants.height);
        outState.putInt("width_ban", Constants.width_ban);
        outState.putInt("width", Constants.width);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUpdateType(UpdateTypeVO updateTypeVO) {
        // Type 12 is posted by the details screen after a successful cancel; checking radio_one
        // fires onCheckedChanged, which returns the pager and indicator to page 0.
        if (updateTypeVO.getType() == 12) {
            radio_one.setChecked(true);
        }
    }
}
