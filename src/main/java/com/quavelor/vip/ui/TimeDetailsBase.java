/*
 * Shows the products of one limited-time sale slot, with a scroll picker of time slots above a
 * RecyclerView of products. onCreate reads the slot list and the chosen timeId from the intent,
 * finds the matching slot position, fills the picker and loads that slot. Picking another slot or
 * pulling to refresh reloads the slot at timePosition through getTimeShopping, which replaces the
 * adapter's list from the rushPurchaseProduct response. timePosition is the shared state: the
 * picker listener, onRefresh and the adapter all read it or update it.
 */
package com.quavelor.vip.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.TimeDetailsAdapter;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.TimeDetailsView;
import com.kymjs.themvp.analytics.AnalyticsEvents;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.beans.CharDataVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.utils.view.StringScrollPicker;
import com.kymjs.themvp.view.ScrollPickerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeDetailsBase extends BaseActivity<TimeDetailsView> implements View.OnClickListener, OnRefreshListener {

    private TextView title_bar_title;
    private RecyclerView recyclerView;
    private TimeDetailsAdapter mAdapter;
    /**
     * Slot id passed in as the "timeId" extra; it is used only to choose the starting position.
     */
    private String id;
    private StringScrollPicker time_scrollView;
    private List<ShoppingTimeTitleVO> timeList;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Index into timeList of the slot being shown; it stays 0 when no slot id matches.
     */
    private int timePosition = 0;


    /**
     * Loads the rush purchase products of the given time slot; appendType 1 also advances the time position.
     */
    private void getTimeShopping(String time_id, final int appendType) {
        try {
            ApiManager.getInstance().postThree("rushPurchaseProduct", "product", "category",
                    RequestJaonUtils.rushPurchaseProduct(time_id), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject obj) {
                            // Refreshing is stopped first so the pull-to-refresh indicator ends
                            // whatever the response holds.
                            swipeToLoadLayout.setRefreshing(false);
                            if (obj != null) {
                                if (obj.optInt("status", -1) == 0) {
                                    if (obj.optString("data") != null) {
                                        Gson mParser = new Gson();
                                        Type type = new TypeToken<LinkedList<ShoppingTimeVO>>() {
                                        }.getType();
                                        // Gson turns the "data" array into ShoppingTimeVO items; a
                                        // null result falls through to the branch further down.
                                        List<ShoppingTimeVO> list = mParser.fromJson(obj.optString("data"), type);
                                        if (list != null) {
                                            if (list.size() > 0) {
                                                // For a non-empty result, appendType 0 and 2 only
                                                // replace the list; every call shown here passes 2.
                                                if (appendType == 0) {
                                                    mAdapter.setList(list);
                                                } else if (appendType == 1) {
                                                    mAdapter.setList(list);
                                                    timePosition++;
                                                } else {
                                                    mAdapter.setList(list);
                                                }
                                            } else {
                                                // An empty result clears the list for types 0 and 1;
                                                // for any other type the empty parsed list itself is
                                                // set, so the screen empties as well.
                                                if (appendType == 0) {
                                                    mAdapter.setList(new ArrayList<ShoppingTimeVO>());
                                                } else if (appendType == 1) {
                                                    mAdapter.setList(new ArrayList<ShoppingTimeVO>());
                                                    timePosition++;
                                                } else {
                                                    mAdapter.setList(list);
                                                }
                                            }
                                        } else {
                                            // From here on, failures clear the list only for
                                            // appendType 0; with 2, the products of the previous
                                            // slot stay on screen.
                                            if (appendType == 0) {
                                                mAdapter.setList(new ArrayList<ShoppingTimeVO>());
                                            }
                                        }
                                    } else {
                                        if (appendType == 0) {
                                            mAdapter.setList(new ArrayList<ShoppingTimeVO>());
                                        }
                                    }
                                } else {
                                    if (appendType == 0) {
                                        mAdapter.setList(new ArrayList<ShoppingTimeVO>());
                                    }
                                }
                            } else {
                                if (appendType == 0) {
                                    mAdapter.setList(new ArrayList<ShoppingTimeVO>());
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // A request body that cannot be built is handled like a failed response, and the
            // indicator is stopped here because onResult will never run.
            if (appendType == 0) {
                mAdapter.setList(new ArrayList<ShoppingTimeVO>());
            }
            swipeToLoadLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected Class<TimeDetailsView> getDelegateClass() {
        return TimeDetailsView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick is inherited; the flag makes repeated taps call finishTopActivity
                // only once, so a second tap cannot finish the activity beneath this one.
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
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        time_scrollView = viewDelegate.get(R.id.time_scrollView);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        title_bar_title.setVisibility(View.VISIBLE);
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        title_bar_title.setText("限时抢购");
        recyclerView = viewDelegate.get(R.id.swipe_target);
        // Load-more stays off, so pull-to-refresh is the only reload gesture this layout offers.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        id = getIntent().getStringExtra("timeId");
        // Unchecked cast of the Serializable extra. If the extra is absent, the adapter gets null
        // and nothing below runs, which leaves an empty screen.
        timeList = (List<ShoppingTimeTitleVO>) getIntent().getSerializableExtra("timeList");
        mAdapter = new TimeDetailsAdapter(this, timeList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        if (timeList != null) {
            time_scrollView.setCount(true);
            if (timeList.size() > 0) {
                List<CharDataVO> dataList = new ArrayList<CharDataVO>();
                for (int i = 0; i < timeList.size(); i++) {
                    CharDataVO vo = new CharDataVO();
                    vo.setTimeId(timeList.get(i).getTimeId());
                    // Each picker entry carries the slot's id, time and type; its display text is
                    // the time followed by a newline.
                    vo.setData(timeList.get(i).getTime() + "\n");
                    vo.setTime(timeList.get(i).getTime());
                    vo.setType(timeList.get(i).getType());
                    dataList.add(vo);
                    // When several slots share the id, the last match wins. equals is called on
                    // each slot's id, so every slot needs a non-null timeId.
                    if (timeList.get(i).getTimeId().equals(id)) {
                        timePosition = i;
                    }
                }
                time_scrollView.setData(dataList);
            }


            // After the first load is done, or on a device whose model string is "rk3288", the
            // picker gets a fixed 70 dp height with 5 dp margins. Its minimum and maximum text
            // sizes are set equal, so every item keeps one size.
            if (AnalyticsEvents.firstLoadDone || Build.MODEL.equals("rk3288")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(R.dimen.durban_dp_70));
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.common_dp5);
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.common_dp5);
                time_scrollView.setLayoutParams(params);
                time_scrollView.setTextSizeRange(
                        getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl),
                        getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl));

            }

            // No wrap-around: scrolling stops at the first and last slot, so the reported position
            // always stays inside timeList.
            time_scrollView.setIsCirculation(false);
            time_scrollView.setSelectedPosition(timePosition);
            time_scrollView.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                @Override
                public void onSelected(ScrollPickerView scrollPickerView, int position) {
                    time_scrollView.setSelectedPosition(position);
                    // The picked position becomes the shared timePosition and is handed to the
                    // adapter before the reload, so the adapter and onRefresh refer to the same
                    // slot.
                    timePosition = position;
                    mAdapter.setTimePosition(timePosition);
                    getTimeShopping(timeList.get(timePosition).getTimeId(), 2);
                }
            });
            mAdapter.setTimePosition(timePosition);
            // Guards timeList.get, which would throw on an empty list; e.g. with three slots and
            // timeId matching the second, index 1 is loaded.
            if (timeList.size() > 0) {
                getTimeShopping(timeList.get(timePosition).getTimeId(), 2);
            }
        }

    }

    @Override
    public void onRefresh() {
        // Each check guards the next one: a null or empty list, a null slot or an empty timeId
        // skips the reload.
        if (timeList != null && !timeList.isEmpty() && timeList.get(timePosition) != null &&
                !UrlUtils.isEmptyString(timeList.get(timePosition).getTimeId())) {
            swipeToLoadLayout.setRefreshing(true);
            getTimeShopping(timeList.get(timePosition).getTimeId(), 2);
        }
    }
}
