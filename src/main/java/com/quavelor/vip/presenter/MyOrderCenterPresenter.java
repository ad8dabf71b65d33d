/*
 * Shows the order list screen as five pages, one for each order category 0 to 4. The pages sit in
 * a ViewPager that keeps all five alive and is switched through a radio group. The starting page
 * comes from the myType extra. Each radio change moves the pager, slides an underline indicator
 * and records the category in orderType. The search action posts an UpdateTypeVO of type 14 on
 * EventBus, carrying orderType and the entered text, rather than querying here.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.a.OrderPagerAdapter;
import com.quavelor.vip.b.AppConstants;
import com.quavelor.vip.e.b.MyOrderCenterView;
import com.quavelor.vip.presenter.b.c.OrderFragmentFactory;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.kymjs.themvp.b.a_2;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 用户选择 订单 跳转 订单列表
 */

public class MyOrderCenterPresenter extends ActivityPresenter<MyOrderCenterView> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    /**
     * Category of the page on screen, 0 to 4. It is sent with every search.
     */
    private int orderType = 0;
    private UnSlideViewPager viewPager;
    private List<a_2> fragments;
    private OrderPagerAdapter pagerAdapter;
    private View indicator;
    private EditText searchEdit;
    private LinearLayout backLayout;
    @Override
    protected Class<MyOrderCenterView> a() {
        return MyOrderCenterView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values outside 0 to 4 fall to the default case and leave the pager and indicator where
        // they are.
        orderType = getIntent().getIntExtra("myType", 0);
        b.b(R.id.title_bar_left).setVisibility(View.GONE);
        b.b(R.id.title_bar_right).setVisibility(View.GONE);
        b.b(R.id.tv_title_bar_right).setVisibility(View.VISIBLE);
        searchEdit = (EditText) b.b(R.id.editText);
        searchEdit.setHint("搜索商品名称/订单号/姓名/电话");
        indicator = b.b(R.id.view);
        backLayout = (LinearLayout) b.b(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        viewPager = (UnSlideViewPager) b.b(R.id.viewpager);
        fragments = new ArrayList<>();
        // Page index i holds the fragment built for category i. The radio handler relies on this
        // match.
        fragments.add(OrderFragmentFactory.newInstance(0));
        fragments.add(OrderFragmentFactory.newInstance(1));
        fragments.add(OrderFragmentFactory.newInstance(2));
        fragments.add(OrderFragmentFactory.newInstance(3));
        fragments.add(OrderFragmentFactory.newInstance(4));

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 5 with five pages keeps every fragment alive as the radios switch between
        // them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        radioGroup = (RadioGroup) b.b(R.id.raido_group);
        radioGroup.setOnCheckedChangeListener(this);
        // Case 0 only positions the indicator. The other cases check a radio button, which runs
        // onCheckedChanged and moves the pager, the indicator and orderType together.
        switch (orderType) {
            case 0:
                moveIndicator(0);
                break;
            case 1:
                radioGroup.check(R.id.radio_two);
                break;
            case 2:
                radioGroup.check(R.id.radio_three);
                break;
            case 3:
                radioGroup.check(R.id.radio_four);
                break;
            case 4:
                radioGroup.check(R.id.radio_five);
                break;
            default:
                break;
        }
    }
    //移动指示器
    private void moveIndicator(int postion) {
        // Indicator width is one fifth of the screen minus common_dp30. Its left edge is
        // album_dp_15 plus one fifth of the screen for each position, using integer division.
        // Example: on a 1080px screen one fifth is 216, so position 2 starts at 432 plus the dp15
        // offset.
        int width = AppConstants.screenWidth / 5 - getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        int height = (int) getResources().getDimension(R.dimen.common_dp2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        int leftMargin = getResources().getDimensionPixelOffset(R.dimen.album_dp_15) + AppConstants.screenWidth / 5 * postion;
        params.leftMargin = leftMargin;
        indicator.setLayoutParams(params);
    }


    @Override
    protected void c() {
        super.c();
        b.a(this, R.id.li_back);
        b.a(this, R.id.tv_title_bar_right);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each radio maps to one index, kept in step across the pager, the indicator and
        // orderType.
        switch (checkedId) {
            case R.id.radio_one:
                viewPager.setCurrentItem(0);
                moveIndicator(0);
                orderType = 0;
                break;
            case R.id.radio_two:
                viewPager.setCurrentItem(1);
                moveIndicator(1);
                orderType = 1;
                break;
            case R.id.radio_three:
                viewPager.setCurrentItem(2);
                moveIndicator(2);
                orderType = 2;
                break;
            case R.id.radio_four:
                viewPager.setCurrentItem(3);
                moveIndicator(3);
                orderType = 3;
                break;
            case R.id.radio_five:
                viewPager.setCurrentItem(4);
                moveIndicator(4);
                orderType = 4;
                break;

            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Back finishes the top activity on the ActivityStack.
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.tv_title_bar_right:
                // An empty search box shows a toast and posts nothing.
                if (searchEdit.getText().length() == 0) {
                    Toast.makeText(this, "请输入订单信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                UpdateTypeVO vo = new UpdateTypeVO();
                // Type 14 tags the event. The number field carries the raw search text, which per
                // the hint may be a product name, order number, name or phone.
                vo.setType(14);
                vo.setTypeOrder(orderType);
                vo.setNumber(searchEdit.getText().toString());

                EventBus.getDefault().post(vo);
                break;

            default:
                break;
        }
    }
}
