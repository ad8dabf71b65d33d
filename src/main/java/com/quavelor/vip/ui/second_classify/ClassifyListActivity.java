/*
 * Shows a second-level category as a tabbed pager: an "all" tab for the parent category, followed
 * by the subcategories passed in the intent, with one ClassifyListBaseFragment per tab. The chosen
 * sort order lives in the static Constants.SORTORDERTYPE, which is reset to 1 when the screen is
 * created and when it is destroyed. Picking a sort in the popup updates that value and posts an
 * UpdateTypeVO of type 20 over EventBus for the selected tab's category. An Integer event of 888
 * re-posts the current sort as type 21. The shared popup in SharePopupHelper is dismissed and
 * cleared before a new one is shown, on the 888 event and on back.
 */
package com.quavelor.vip.ui.second_classify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.utils.CommonUtil;
import com.quavelor.vip.utils.view.ColorTrackTabLayout;
import com.quavelor.vip.view.ClassifyListView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.SharePopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级分类
 */
public class ClassifyListActivity extends BaseActivity<ClassifyListView> implements View.OnClickListener {
    private TextView title_bar_title;
    private List<BaseFragment> mFragments;
    private ViewPager mVp;
    private List<LevelTypeSubVO> levelTypeSubVOS;
    private ClassifyTitleAdapter mTitlePagerAdapter;
    private ColorTrackTabLayout tab;
    private LinearLayout li_back;
    private ImageView image_quavelor_sort_select;
    private String categoryId;
    private String bigID;
    /**
     * Index of the tab opened first. It stays 0, the "all" tab, when categoryId is null or matches
     * no entry.
     */
    private int positon = 0;

    @Override
    protected Class<ClassifyListView> getDelegateClass() {
        return ClassifyListView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.image_quavelor_sort_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sort order starts at the default 1 each time this screen opens, so a value left over in
        // the static field does not carry into it.
        Constants.SORTORDERTYPE = 1;
        // Registered here and unregistered in onDestroy, so getTab receives events only in
        // between.
        EventBus.getDefault().register(this);
        li_back = viewDelegate.get(R.id.li_back);
        image_quavelor_sort_select = viewDelegate.get(R.id.image_quavelor_sort_select);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        li_back.setVisibility(View.VISIBLE);
        title_bar_title.setText(getIntent().getStringExtra("title"));
        categoryId = getIntent().getStringExtra("categoryId");
        bigID = getIntent().getStringExtra("bigID");
        levelTypeSubVOS = new ArrayList<>();
        // The first tab is an added "全部" entry carrying the parent bigID. Index 0 is therefore the
        // parent category, and the intent list starts at index 1.
        LevelTypeSubVO levelTypeSubVO = new LevelTypeSubVO();
        levelTypeSubVO.setCategoryId(bigID);
        levelTypeSubVO.setCategoryName("全部");
        levelTypeSubVOS.add(levelTypeSubVO);
        // The list extra is optional; without it only the "all" tab exists.
        if (getIntent().getSerializableExtra("list") != null)
            levelTypeSubVOS.addAll((List<LevelTypeSubVO>) getIntent().getSerializableExtra("list"));
        mVp = viewDelegate.get(R.id.vp);
        tab = viewDelegate.get(R.id.tab);
        if (levelTypeSubVOS != null) {
            mFragments = new ArrayList<>();
            for (int i = 0; i < levelTypeSubVOS.size(); i++) {
                // The loop does not stop at a match, so if several entries share categoryId, the
                // last one wins.
                if (categoryId != null)
                    if (categoryId.equals(levelTypeSubVOS.get(i).getCategoryId()))
                        positon = i;
                ClassifyListBaseFragment fragment = ClassifyListBaseFragment.getInstance(levelTypeSubVOS.get(i).getCategoryId());
                mFragments.add(fragment);
            }

            mTitlePagerAdapter = new ClassifyTitleAdapter(getSupportFragmentManager(), mFragments, levelTypeSubVOS);
            mVp.setAdapter(mTitlePagerAdapter);
            // An offscreen limit equal to the tab count keeps every fragment alive, so switching
            // tabs does not recreate them.
            mVp.setOffscreenPageLimit(levelTypeSubVOS.size());
            tab.setTabPaddingLeftAndRight(CommonUtil.dip2px(10), CommonUtil.dip2px(10));
            tab.setupWithViewPager(mVp);
            // Both the tab strip and the pager are moved to the matched index after setup.
            tab.setLastSelectedTabPosition(positon);
            tab.setCurrentItem(positon);
        }
    }

    /**
     * 更换全局商品排序方式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTab(Integer payStatus) {
        // Only the value 888 acts. It closes any open popup and rebroadcasts the current sort for
        // the selected tab.
        if (payStatus == 888) {
            if (SharePopupHelper.popupWindow != null) {
                SharePopupHelper.popupWindow.dismiss();
                SharePopupHelper.popupWindow = null;
            }
            UpdateTypeVO updateTypeVO = new UpdateTypeVO();
            updateTypeVO.setType(21);
            // Number is set before the switch, so an order outside 1 to 4 still sends the category
            // and typeOrder, with no id.
            updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
            updateTypeVO.setTypeOrder(Constants.SORTORDERTYPE);
            // Order 1 clears the id; 2, 3 and 4 map to LEVELNEW, PRICEDEDSC and PRICEDASC.
            switch (Constants.SORTORDERTYPE) {
                case 1:
                    updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                    updateTypeVO.setId(null);
                    break;
                case 2:
                    updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                    updateTypeVO.setId(Constants.LEVELNEW);
                    break;
                case 3:
                    updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                    updateTypeVO.setId(Constants.PRICEDEDSC);
                    break;
                case 4:
                    updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                    updateTypeVO.setId(Constants.PRICEDASC);
                    break;
            }

            EventBus.getDefault().post(updateTypeVO);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the static screen sizes; Constants.height is passed to the sort popup when it
        // opens.
        Constants.height = savedInstanceState.getInt("height");
        Constants.width_ban = savedInstanceState.getInt("width_ban");
        Constants.width = savedInstanceState.getInt("width");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("height", Constants.height);
        outState.putInt("width_ban", Constants.width_ban);
        outState.putInt("width", Constants.width);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the shared sort order so the next screen that reads it starts from the default.
        Constants.SORTORDERTYPE = 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.image_quavelor_sort_select:
                // Closes any popup still open before showing a new one, so the static field holds
                // only one.
                if (SharePopupHelper.popupWindow != null) {
                    SharePopupHelper.popupWindow.dismiss();
                    SharePopupHelper.popupWindow = null;
                }
                SharePopupHelper.showPriceSortPopup(this, 1
                        , Constants.SORTORDERTYPE, Constants.height, new DialogHelper.ShoppingItemCallback() {
                            @Override
                            public void onClick(int flag) {
                                UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                updateTypeVO.setType(20);
                                // Each flag stores the order globally, tags the event with the
                                // selected tab's category and a sort id, and swaps the sort icon
                                // to its matching image. A flag outside 1 to 4 posts a type-20
                                // event with no category set.
                                switch (flag) {
                                    case 1:
                                        Constants.SORTORDERTYPE = 1;
                                        updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                                        updateTypeVO.setId(null);
                                        image_quavelor_sort_select.setImageResource(R.mipmap.ic_quavelor_sort_select);
                                        break;
                                    case 2:
                                        Constants.SORTORDERTYPE = 2;
                                        updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                                        updateTypeVO.setId(Constants.LEVELNEW);
                                        image_quavelor_sort_select.setImageResource(R.mipmap.ic_quavelor_sort_earn_light);
                                        break;
                                    case 3:
                                        Constants.SORTORDERTYPE = 3;
                                        updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                                        updateTypeVO.setId(Constants.PRICEDEDSC);
                                        image_quavelor_sort_select.setImageResource(R.mipmap.ic_quavelor_sort_down_light);
                                        break;
                                    case 4:
                                        Constants.SORTORDERTYPE = 4;
                                        updateTypeVO.setNumber(levelTypeSubVOS.get(tab.getSelectedTabPosition()).getCategoryId());
                                        updateTypeVO.setId(Constants.PRICEDASC);
                                        image_quavelor_sort_select.setImageResource(R.mipmap.ic_quavelor_sort_up_light);
                                        break;
                                }
                                EventBus.getDefault().post(updateTypeVO);
                            }
                        });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the open sort popup; the screen finishes on the next
        // press.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        } else
            super.onBackPressed();
    }
}
