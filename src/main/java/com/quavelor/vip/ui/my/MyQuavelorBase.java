/*
 * Shows the user's coin records on three pager pages, BaseFragmentMyQuavelorCenter instances for
 * types "1", "2" and "3". A radio group chooses the page, and positionView places an underline
 * view under the selected tab. onCreate requests each type once from the virtualCoin service, and
 * getQuavelorCoin converts each reply into an UpdateTypeVO with type 5, 6 or 7 and the number of
 * records returned. The event goes out on the default EventBus and comes back to updateRadio here,
 * which writes the count into the matching tab label. The title bar's right button opens
 * MyQuavelorRecordBase.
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
import com.quavelor.vip.commont.beans.coupon.QuavelorVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.fragment.my.BaseFragmentMyQuavelorCenter;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.quavelor.vip.view.my.MyQuavelorView;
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
 * 我的娇币
 */
public class MyQuavelorBase extends BaseActivity<MyQuavelorView> implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
    private LinearLayout li_back;
    private TextView title_bar_title,title_bar_right;
    private RadioButton radio_one,radio_two,radio_three;
    private UnSlideViewPager viewpager;
    private RadioGroup radioGroup;
    private  View view;
    private List<BasePage> list;
    private HomePageAdapter adapter;
    private  int page = 1;
    /**
     * Sent as page and size with every request. With page 1 and this size, the posted count is the
     * length of the single returned list.
     */
    private  int size = 1000000;

    /**
     * 获取娇币
     *
     * @param myType 1/2/3  未使用。已使用。已失效
     */
    private void getQuavelorCoin(final String myType) {
        try {
            ApiManager.getInstance().postThree("getQuavelorCoin", "user", "virtualCoin",
                    RequestJaonUtils.getQuavelor(myType, page + "", size + ""), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject result) {
                            if (result != null) {
                                if(result.optInt("status",-1)==0){
                                    Gson parser = new Gson();
                                    Type listType = new TypeToken<LinkedList<QuavelorVO>>() {
                                    }.getType();
                                    try {
                                        // Reads data.list as the record array. A missing list
                                        // makes getString throw JSONException, which is caught
                                        // below, and then no count is posted.
                                        List<QuavelorVO> quavelorVOS = (List<QuavelorVO>) parser.fromJson(result.optJSONObject("data").getString("list"),
                                                listType);
                                        if (quavelorVOS != null) {
                                            UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                            // Each coin type maps to its own event type: 5, 6 or
                                            // 7. updateRadio maps these back to tab one, two or
                                            // three.
                                            switch (myType) {
                                                case "1":
                                                    updateTypeVO.setType(5);
                                                    break;
                                                case "2":
                                                    updateTypeVO.setType(6);
                                                    break;
                                                case "3":
                                                    updateTypeVO.setType(7);
                                                    break;
                                            }
                                            updateTypeVO.setNumber(quavelorVOS.size()+"");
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
        // The underline is one third of the screen minus the common_dp30 offset, and it shifts one
        // third of the screen per page plus the album_dp_15 offset. For example, with
        // Constants.width 1080, common_dp30 as 90 px and album_dp_15 as 45 px, page 2 gives a
        // width of 270 px and a left margin of 720 + 45 = 765 px.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams( Constants.width / 3- getResources().getDimensionPixelOffset(R.dimen.common_dp30),(int) getResources().getDimension(R.dimen.common_dp2));
        layoutParams.leftMargin=position * (Constants.width / 3) +getResources().getDimensionPixelOffset(R.dimen.album_dp_15);
        view.setLayoutParams(layoutParams);
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
    }

    @Override
    protected Class<MyQuavelorView> getDelegateClass() {
        return MyQuavelorView.class;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Radio buttons map to pages 0, 1 and 2, the order in which the fragments are added in
        // onCreate, and the underline follows the same index.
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
            case R.id.radio_three: {
                viewpager.setCurrentItem(2);
                positionView(2);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.li_back: {
                // Back asks ActivityStack to finish its top activity.
                ActivityStack.getInstance().finishTopActivity();
                break;
            }
            case R.id.title_bar_right: {
                // The right title-bar button, labelled in onCreate, opens the share-record screen.
                Intent intent = new Intent(this, MyQuavelorRecordBase.class);
                startActivity(intent);
                break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the three requests, so their count events reach updateRadio; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        viewpager = viewDelegate.get(R.id.viewpager);
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        radio_one = viewDelegate.get(R.id.radio_one);
        radio_two = viewDelegate.get(R.id.radio_two);
        radio_three = viewDelegate.get(R.id.radio_three);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_right = viewDelegate.get(R.id.title_bar_right);
        title_bar_right.setVisibility(View.VISIBLE);
        title_bar_right.setText("分享记录");
        title_bar_title.setText("我的娇币");
        view=viewDelegate.get(R.id.view);
        list = new ArrayList<>();
        list.add(BaseFragmentMyQuavelorCenter.getInstance("1"));
        list.add(BaseFragmentMyQuavelorCenter.getInstance("2"));
        list.add(BaseFragmentMyQuavelorCenter.getInstance("3"));
        adapter = new HomePageAdapter(getSupportFragmentManager(), list);
        // A limit of 3 covers every page, so no fragment is destroyed when switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        radioGroup = viewDelegate.get(R.id.raido_group);
        radioGroup.setOnCheckedChangeListener(this);
        // The three requests run independently, so the tab labels may update in any order.
        getQuavelorCoin("1");
        getQuavelorCoin("2");
        getQuavelorCoin("3");
        positionView(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRadio(UpdateTypeVO updateTypeVO) {
        // Types 8 and 9, posted by MyCouponBase on the same bus, also arrive here and are ignored,
        // as is any other type.
        switch (updateTypeVO.getType()) {
            case 5: {
                radio_one.setText("未使用("+updateTypeVO.getNumber()+")");
                break;
            }
            case 6: {
                radio_two.setText("已使用("+updateTypeVO.getNumber()+")");
                break;
            }
            case 7: {
                radio_three.setText("已失效("+updateTypeVO.getNumber()+")");
                break;
            }
        }
    }

}
