/*
 * Hosts the order list as five BaseFragmentMyOrderCenter pages (indices 0–4) in a pager, switched
 * by a radio group with a sliding indicator view beneath it. The "myType" extra picks the opening
 * tab, and onCheckedChanged keeps the pager page, the indicator position and myType in step.
 * Searching from the keyboard or from the title-bar button posts an UpdateTypeVO carrying type 14,
 * the current tab and the query on the default EventBus. Screen sizes held in static Constants
 * fields are saved to and restored from the instance state, so positionView still has a width
 * after recreation.
 */
package com.quavelor.vip.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.quavelor.vip.R;
import com.quavelor.vip.ui.main.index.HomePageAdapter;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.fragment.my.BaseFragmentMyOrderCenter;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.quavelor.vip.view.my.MyOrderCenterView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.BasePage;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单中心
 */
public class MyOrderCenterBase extends BaseActivity<MyOrderCenterView> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private View view;
    private RadioGroup radioGroup;
    private UnSlideViewPager viewpager;
    private List<BasePage> list;
    private HomePageAdapter adapter;
    /**
     * Index of the selected tab (0–4), sent with every non-empty search.
     */
    private int myType = 0;
    private EditText editText;
    private LinearLayout li_back;

    /**
     * Places the indicator under a tab by dividing the screen width into fifths. Its width is one
     * fifth minus common_dp30, and its left margin is position fifths plus album_dp_15. With
     * Constants.width at 1080, each slot is 216 px, so position 2 starts at 432 px plus that
     * offset.
     */
    private void positionView(int position) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Constants.width / 5 - getResources().getDimensionPixelOffset(R.dimen.common_dp30), (int) getResources().getDimension(R.dimen.common_dp2));
        lp.leftMargin = position * (Constants.width / 5) + getResources().getDimensionPixelOffset(R.dimen.album_dp_15);
        view.setLayoutParams(lp);
    }

    @Override
    protected Class<MyOrderCenterView> getDelegateClass() {
        return MyOrderCenterView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static sizes are restored before super.onCreate so that anything built during it
        // already sees them.
        if (savedInstanceState != null) {
            Constants.height = savedInstanceState.getInt("height");
            Constants.width_ban = savedInstanceState.getInt("width_ban");
            Constants.width = savedInstanceState.getInt("width");
        }
        super.onCreate(savedInstanceState);
        myType = getIntent().getIntExtra("myType", 0);
        viewDelegate.get(R.id.title_bar_left).setVisibility(View.GONE);
        viewDelegate.get(R.id.title_bar_right).setVisibility(View.GONE);
        viewDelegate.get(R.id.tv_title_bar_right).setVisibility(View.VISIBLE);
        editText = (EditText) viewDelegate.get(R.id.editText);
        editText.setHint("搜索商品名称/订单号/姓名/电话");
        view = viewDelegate.get(R.id.view);
        li_back = (LinearLayout) viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        viewpager = (UnSlideViewPager) viewDelegate.get(R.id.viewpager);
        list = new ArrayList<>();
        list.add(BaseFragmentMyOrderCenter.getInstance(0));
        list.add(BaseFragmentMyOrderCenter.getInstance(1));
        list.add(BaseFragmentMyOrderCenter.getInstance(2));
        list.add(BaseFragmentMyOrderCenter.getInstance(3));
        list.add(BaseFragmentMyOrderCenter.getInstance(4));
        adapter = new HomePageAdapter(getSupportFragmentManager(), list);
        // A limit of 5 keeps all five pages alive instead of recreating them on tab switches.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        radioGroup = (RadioGroup) viewDelegate.get(R.id.raido_group);
        radioGroup.setOnCheckedChangeListener(MyOrderCenterBase.this);
        // Tabs 1–4 are selected by checking their radio button, which fires onCheckedChanged to
        // move the pager and the indicator. Tab 0 only places the indicator, and any other value
        // leaves everything untouched.
        switch (myType) {
            case 0:
                positionView(0);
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

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps each radio button to its page index and also updates myType, so a later search is
        // scoped to the visible tab.
        switch (checkedId) {
            case R.id.radio_five:
                viewpager.setCurrentItem(4);
                positionView(4);
                myType = 4;
                break;
            case R.id.radio_four:
                viewpager.setCurrentItem(3);
                positionView(3);
                myType = 3;
                break;
            case R.id.radio_three:
                viewpager.setCurrentItem(2);
                positionView(2);
                myType = 2;
                break;
            case R.id.radio_two:
                viewpager.setCurrentItem(1);
                positionView(1);
                myType = 1;
                break;
            case R.id.radio_one:
                viewpager.setCurrentItem(0);
                positionView(0);
                myType = 0;
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.tv_title_bar_right);
        editText = (EditText) viewDelegate.get(R.id.editText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (v.getId() == R.id.editText) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchWord();
                    }
                }
                // Returning false lets the editor's default handling run after the search.
                return false;
            }
        });
    }

    private void searchWord() {
        // An empty query shows a toast and posts nothing.
        if (editText.getText().length() == 0) {
            Toast.makeText(MyOrderCenterBase.this, "请输入订单信息", Toast.LENGTH_SHORT).show();
        } else {
            UpdateTypeVO updateTypeVO = new UpdateTypeVO();
            updateTypeVO.setType(14);
            updateTypeVO.setTypeOrder(myType);
            updateTypeVO.setNumber(editText.getText().toString());
            EventBus.getDefault().post(updateTypeVO);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // The back row finishes the top activity on ActivityStack instead of calling
                // finish directly.
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.tv_title_bar_right:
                searchWord();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Constants fields are static and would not survive recreation of the process, so their
        // values travel in the bundle.
        outState.putInt("height", Constants.height);
        outState.putInt("width_ban", Constants.width_ban);
        outState.putInt("width", Constants.width);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The same values are restored again here, after onCreate has already read them from the
        // same bundle.
        Constants.height = savedInstanceState.getInt("height");
        Constants.width_ban = savedInstanceState.getInt("width_ban");
        Constants.width = savedInstanceState.getInt("width");
    }
}
