/*
 * Shows two record lists as the two pages of a view pager, switched by a two-button radio group
 * with a sliding underline. onCreate builds two BaseFragmentMyQuavelorCenterRecord pages with the
 * arguments "1" and "2", attaches them through HomePageAdapter and places the underline under the
 * first tab. Each radio change sets the pager page and calls positionView with the same index,
 * which keeps the page and the underline in step. positionView reads the screen sizes in
 * Constants. Those sizes are saved with the instance state and written back on restore before the
 * underline is placed again.
 */
package com.quavelor.vip.ui.my;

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
import com.quavelor.vip.ui.fragment.my.BaseFragmentMyQuavelorCenterRecord;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.quavelor.vip.view.my.MyQuavelorRecordView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.BasePage;
import com.kymjs.themvp.dialog.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class MyQuavelorRecordBase extends BaseActivity<MyQuavelorRecordView> implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {
    private RadioButton radio_one,radio_two;
    private UnSlideViewPager viewpager;
    private LinearLayout li_back;
    private TextView title_bar_title;
    private HomePageAdapter adapter;
    private RadioGroup radioGroup;
    private List<BasePage> list;
    private View indicator;

    @Override
    protected Class<MyQuavelorRecordView> getDelegateClass() {
        return MyQuavelorRecordView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        switch (i) {
            case R.id.radio_one:
                viewpager.setCurrentItem(0);
                positionView(0);
                break;
            case R.id.radio_two:
                viewpager.setCurrentItem(1);
                positionView(1);

                break;

            default:
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // The inherited flag stays set after the first tap, so later taps return before
                // finishTopActivity can close a second activity.
                if(isBackClick){
                    return;
                }
                isBackClick = true;
                ActivityStack.getInstance().finishTopActivity();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radio_one = viewDelegate.get(R.id.radio_one);
        radio_two = viewDelegate.get(R.id.radio_two);
        viewpager = viewDelegate.get(R.id.viewpager);
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("分享记录");
        indicator = viewDelegate.get(R.id.view);
        list = new ArrayList<>();
        // The two pages differ only by the string passed to getInstance; their index in list is
        // their tab position.
        list.add(BaseFragmentMyQuavelorCenterRecord.getInstance("1"));
        list.add(BaseFragmentMyQuavelorCenterRecord.getInstance("2"));
        adapter = new HomePageAdapter(getSupportFragmentManager(), list);
        // Keeps the page that is not shown alive, so switching tabs does not rebuild its fragment.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        radioGroup = viewDelegate.get(R.id.raido_group);
        radioGroup.setOnCheckedChangeListener(this);
        // The underline starts under the first tab, matching the pager's first page.
        positionView(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // Moves the tab indicator under the selected half of the screen
    private void positionView(int x) {
        // The bar is half the screen width minus common_dp60 and common_dp2 tall; with
        // Constants.width 1080 and a common_dp60 of 180 px it is 540 - 180 = 360 px wide.
        LinearLayout.LayoutParams paramsIndicate = new LinearLayout.LayoutParams(Constants.width / 2 - getResources().getDimensionPixelOffset(R.dimen.common_dp60), (int) getResources().getDimension(R.dimen.common_dp2));
        // Each tab owns half the width, so x shifts the bar 540 px per step on a 1080 px screen;
        // with a common_dp30 of 90 px, x = 1 gives 540 + 90 = 630, so the bar spans 630 to 990
        // with 90 px spare on each side of the right half.
        paramsIndicate.leftMargin = x * (Constants.width / 2) + getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        indicator.setLayoutParams(paramsIndicate);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Constants keeps these sizes in static fields, which start over when the process is
        // recreated, so they are carried in the saved bundle.
        outState.putInt("height", Constants.height);
        outState.putInt("width_ban", Constants.width_ban);
        outState.putInt("width", Constants.width);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Constants.height = savedInstanceState.getInt("height");
        Constants.width_ban = savedInstanceState.getInt("width_ban");
        Constants.width = savedInstanceState.getInt("width");
        // The restored sizes must be in place before this call because positionView reads
        // Constants.width, and the pager's current item puts the bar back under the page already
        // shown.
        positionView(viewpager.getCurrentItem());
    }
}
