/*
 * Shows the user's coupons on two pager pages, each a BaseFragmentMyCoupon for type "1" or "2". A
 * radio group switches between the pages, and positionView moves an underline view under the
 * selected tab. onCreate also requests each type once from the offer service, and getCoupon turns
 * each reply into an UpdateTypeVO that holds the number of coupons returned. That event travels
 * through the default EventBus back to updateRadio in this activity, which writes the count into
 * the matching tab label. The screen sizes kept in Constants, which the underline depends on, are
 * saved and restored with the instance state.
 */
package com.quavelor.vip.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.ui.main.index.HomePageAdapter;
import com.quavelor.vip.commont.beans.coupon.CouponVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.fragment.my.BaseFragmentMyCoupon;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.quavelor.vip.view.my.MyCouponView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.BasePage;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠卷
 */
public class MyCouponBase extends BaseActivity<MyCouponView> implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
    private LinearLayout li_back;
    private TextView title_bar_title,title_bar_right;
    private RadioButton radio_one,radio_two;
    private UnSlideViewPager viewpager;
    private RadioGroup radioGroup;
    private  View view;
    private List<BasePage> list;
    private HomePageAdapter adapter;
    /**
     * page and size are sent with every coupon request. The size is large, so the posted count is
     * the length of the one page returned.
     */
    private  int page = 1;
    private  int size = 1000000;

    /**
     * Fetches the coupons of one type only to count them; the list itself is not kept in this
     * activity.
     */
    private void getCoupon(final String myType) {
        try {
            ApiManager.getInstance().postThree("getCoupon", "user", "offer",
                    RequestJaonUtils.getCoupon(myType,page+"",size+""),new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject result) {
                            if (result != null) {
                                if(result.optInt("status",-1)==0){
                                    Gson parser = new Gson();
                                    Type listType = new TypeToken<LinkedList<CouponVO>>() {
                                    }.getType();
                                    try {
                                        // The coupon array is read from data.list. getString
                                        // throws JSONException when list is absent, that exception
                                        // is caught below, and then no count is posted.
                                        List<CouponVO> couponVOS = (List<CouponVO>) parser.fromJson(result.optJSONObject("data").getString("list"),
                                                listType);
                                        if(couponVOS!=null){
                                            UpdateTypeVO updateTypeVO=new UpdateTypeVO();
                                            // Type "1" maps to event type 8 and "2" to 9, the two
                                            // values updateRadio handles; other myType values
                                            // leave the type untouched.
                                            switch (myType) {
                                                case "1":
                                                    updateTypeVO.setType(8);
                                                    break;
                                                case "2":
                                                    updateTypeVO.setType(9);
                                                    break;
                                            }
                                            updateTypeVO.setNumber(couponVOS.size()+"");
                                            // The subscriber receives the count on the main thread
                                            // because updateRadio asks for ThreadMode.MAIN, so the
                                            // label can be set there.
                                            EventBus.getDefault().post(updateTypeVO);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制指示点的位置
     * @param position
     */
    private  void positionView(int position){
        // The underline width is half the screen minus the common_dp30 offset, and its left margin
        // moves one half-width per page plus the album_dp_15 offset. For example, if
        // Constants.width is 1080, common_dp30 is 90 px and album_dp_15 is 45 px, page 1 gives a
        // width of 450 px and a left margin of 540 + 45 = 585 px.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams( Constants.width / 2- getResources().getDimensionPixelOffset(R.dimen.common_dp30),(int) getResources().getDimension(R.dimen.common_dp2));
        layoutParams.leftMargin=position * (Constants.width / 2)+getResources().getDimensionPixelOffset(R.dimen.album_dp_15);
        view.setLayoutParams(layoutParams);
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
    }

    @Override
    protected Class<MyCouponView> getDelegateClass() {
        return MyCouponView.class;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Radio indexes 0 and 1 match the order in which the fragments are added in onCreate, and
        // the underline follows the same index.
        switch (checkedId) {
            case R.id.radio_one: {
                viewpager.setCurrentItem(0);
                positionView(0);
                break;
            }
            case R.id.radio_two: {
                viewpager.setCurrentItem(1);
                positionView(1);

                break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back: {
                // isBackClick comes from the base activity and is set before finishing, so further
                // taps on back do nothing.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            }

            case R.id.title_bar_right: {
                Intent intent=new Intent(this, CouponInstructionBase.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewpager = viewDelegate.get(R.id.viewpager);
        radio_one = viewDelegate.get(R.id.radio_one);
        radio_two = viewDelegate.get(R.id.radio_two);
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_right = viewDelegate.get(R.id.title_bar_right);
        title_bar_right.setText("优惠券说明");
        title_bar_title.setText("我的优惠券");
        title_bar_right.setVisibility(View.VISIBLE);
        view=viewDelegate.get(R.id.view);
        list = new ArrayList<>();
        list.add(BaseFragmentMyCoupon.getInstance("1"));
        list.add(BaseFragmentMyCoupon.getInstance("2"));
        adapter = new HomePageAdapter(getSupportFragmentManager(), list);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        radioGroup = viewDelegate.get(R.id.raido_group);
        radioGroup.setOnCheckedChangeListener(this);
        // Both counts are requested after the EventBus registration above, so their replies can
        // reach updateRadio.
        getCoupon("1");
        getCoupon("2");
        // Places the underline under the first tab, which is the page the pager shows first.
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
        // Android calls this after onCreate, so the underline placed there is computed again here,
        // using the restored width and the pager's current page.
        Constants.height=savedInstanceState.getInt("height");
        Constants.width_ban=savedInstanceState.getInt("width_ban");
        Constants.width=savedInstanceState.getInt("width");
        positionView(viewpager.getCurrentItem());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Constants fields are static and are lost when the process is recreated, so they are
        // written into the bundle.
        outState.putInt("height",Constants.height);
        outState.putInt("width_ban",Constants.width_ban);
        outState.putInt("width",Constants.width);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRadio(UpdateTypeVO updateTypeVO) {
        // Only types 8 and 9 change a label. Other UpdateTypeVO events on the bus, such as types 5
        // to 7 posted by MyQuavelorBase, fall through unchanged.
        switch (updateTypeVO.getType()) {
            case 8: {
                radio_one.setText("未使用("+updateTypeVO.getNumber()+")");
                break;
            }
            case 9: {
                radio_two.setText("已失效("+updateTypeVO.getNumber()+")");
                break;
            }
        }
    }

}
