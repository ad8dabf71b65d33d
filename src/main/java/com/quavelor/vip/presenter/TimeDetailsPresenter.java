/*
 * Shows the products of one time slot in a list, with a picker of all slots taken from the
 * launching intent. onCreate reads the slot list and the wanted slot id, fills the picker, works
 * out selectedIndex and loads that slot through loadShoppingTimes. Picking another slot, or
 * pulling to refresh through c, updates or reuses selectedIndex and reloads with the same call.
 * The response callback stops the refresh spinner and replaces the adapter's rows. selectedIndex
 * is the state shared by the picker, the adapter highlight and every reload.
 */
package com.quavelor.vip.presenter;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.list.ShoppingTimeAdapter;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.ResultCallback;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeVO;
import com.quavelor.vip.delegate.TimeDetailsView;
import com.quavelor.vip.utils.ParamUtils;
import com.kymjs.themvp.beans.CharDataVO;
import com.kymjs.themvp.c.a_2;
import com.kymjs.themvp.customview.ScrollPickerView;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.layoutrefresh.b_2;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.view.StringScrollPicker;
import com.kymjs.themvp.utils.y;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 限时抢购详情
public class TimeDetailsPresenter extends ActivityPresenter<TimeDetailsView> implements View.OnClickListener, b_2 {
    private TextView titleView;
    private StringScrollPicker timePicker;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private ShoppingTimeAdapter adapter;
    /**
     * Index into timeList of the slot shown; stays 0 when no entry matches timeId.
     */
    private int selectedIndex = 0;
    /**
     * The same list object is handed to ShoppingTimeAdapter, so the picker, the adapter and every
     * reload index one list.
     */
    private List<ShoppingTimeTitleVO> timeList;
    /**
     * Read only in onCreate, to choose the starting slot.
     */
    private String timeId;

    @Override
    protected Class<TimeDetailsView> a() {
        return TimeDetailsView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = h_3.b(R.id.title_bar_title);
        timePicker = h_3.b(R.id.time_scrollView);
        swipeLayout = h_3.b(R.id.swipeToLoadLayout);
        titleView.setVisibility(View.VISIBLE);
        h_3.b(R.id.li_back).setVisibility(View.VISIBLE);
        titleView.setText("限时抢购");
        recyclerView = h_3.b(R.id.swipe_target);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        timeId = getIntent().getStringExtra("timeId");
        // Null when the extra is missing; then the adapter is built with null and the whole picker
        // and loading block below is skipped, so nothing is requested.
        timeList = (List<ShoppingTimeTitleVO>) getIntent().getSerializableExtra("timeList");
        adapter = new ShoppingTimeAdapter(this, timeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (timeList != null) {
            timePicker.setCount(true);
            if (timeList.size() > 0) {
                List<CharDataVO> list = new ArrayList<>();
                for (int i = 0; i < timeList.size(); i++) {
                    CharDataVO charDataVO = new CharDataVO();
                    charDataVO.setTimeId(timeList.get(i).getTimeId());
                    // The display text gets a trailing newline while setTime keeps the bare value.
                    charDataVO.setData(timeList.get(i).getTime() + "\n");
                    charDataVO.setTime(timeList.get(i).getTime());
                    charDataVO.setType(timeList.get(i).getType());
                    list.add(charDataVO);
                    // There is no break, so the last match wins: ids a, b, b with timeId b give
                    // selectedIndex 2.
                    if (timeList.get(i).getTimeId().equals(timeId)) {
                        selectedIndex = i;
                    }
                }
                timePicker.setData(list);
            }

            // Only when a_2.a is true or Build.MODEL is exactly "rk3288" does the picker get a
            // fixed height of durban_dp_70, common_dp5 margins above and below, and
            // common_text_size_xxl passed as both arguments of timePicker.b.
            if (a_2.a || Build.MODEL.equals("rk3288")) {
                LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.durban_dp_70));
                scrollParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.common_dp5);
                scrollParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.common_dp5);
                timePicker.setLayoutParams(scrollParams);
                timePicker.b(getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl), getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl));
            }
            timePicker.setIsCirculation(false);
            // Runs after setData so the index points into entries the picker already holds.
            timePicker.setSelectedPosition(selectedIndex);
            timePicker.setOnSelectedListener(new ScrollPickerView.b_2() {
                @Override
                public void a(ScrollPickerView pickerView, int position) {
                    // Keeps the picker, the field and the adapter highlight on the same position
                    // before that slot is reloaded.
                    timePicker.setSelectedPosition(position);
                    selectedIndex = position;
                    adapter.setSelectedIndex(selectedIndex);
                    loadShoppingTimes(timeList.get(selectedIndex).getTimeId(), 2);
                }
            });
            // Set before the first load so the adapter highlight matches the picker even before
            // data arrives.
            adapter.setSelectedIndex(selectedIndex);
            // Guards get(selectedIndex), which would throw on an empty list.
            if (timeList.size() > 0) {
                loadShoppingTimes(timeList.get(selectedIndex).getTimeId(), 2);
            }
        }
    }

    //获取数据
    private void loadShoppingTimes(String timeId, final int type) {
        // Fetches products for timeId and routes the reply by type: on a parsed list, 0 and 1
        // replace the rows and 1 also raises selectedIndex by one; 0 also clears the rows on any
        // failure; any other value, such as the 2 every call here passes, replaces the rows on a
        // parsed list (empty included) and keeps the old rows on failure. JSONException is caught
        // around building and sending the request.
        try {
            ApiClient.getInstance().requestSub("rushPurchaseProduct", "product", "category",
                    ParamUtils.timeIdParams(timeId), new ResultCallback() {
                        @Override
                        protected void onResult(JSONObject obj) {
                            // First step of every reply, so the spinner started in c stops
                            // whatever the outcome.
                            swipeLayout.setRefreshing(false);
                            if (obj != null) {
                                // A missing status reads as -1 and counts as failure.
                                if (obj.optInt("status", -1) == 0) {
                                    if (obj.optString("data") != null) {
                                        Gson gson = new Gson();
                                        // The anonymous TypeToken keeps the
                                        // LinkedList<ShoppingTimeVO> element type that erasure
                                        // would drop, so Gson builds ShoppingTimeVO objects.
                                        Type listType = new TypeToken<LinkedList<ShoppingTimeVO>>() {
                                        }.getType();
                                        List<ShoppingTimeVO> list = gson.fromJson(obj.optString("data"), listType);
                                        if (list != null) {
                                            if (list.size() > 0) {
                                                if (type == 0) {
                                                    adapter.setData(list);
                                                } else if (type == 1) {
                                                    adapter.setData(list);
                                                    selectedIndex++;
                                                } else {
                                                    adapter.setData(list);
                                                }
                                            } else {
                                                if (type == 0) {
                                                    adapter.setData(new ArrayList<ShoppingTimeVO>());
                                                } else if (type == 1) {
                                                    adapter.setData(new ArrayList<ShoppingTimeVO>());
                                                    selectedIndex++;
                                                } else {
                                                    // For type 2 the empty parsed list itself is passed,
                                                    // so the view shows no rows instead of keeping the
                                                    // previous slot's products.
                                                    adapter.setData(list);
                                                }
                                            }
                                        } else {
                                            if (type == 0) {
                                                adapter.setData(new ArrayList<ShoppingTimeVO>());
                                            }
                                        }
                                    } else {
                                        if (type == 0) {
                                            adapter.setData(new ArrayList<ShoppingTimeVO>());
                                        }
                                    }
                                } else {
                                    if (type == 0) {
                                        adapter.setData(new ArrayList<ShoppingTimeVO>());
                                    }
                                }
                            } else {
                                if (type == 0) {
                                    adapter.setData(new ArrayList<ShoppingTimeVO>());
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // Only type 0 clears the rows on this path; the spinner is also stopped here so a
            // failed request does not leave it spinning.
            if (type == 0) {
                adapter.setData(new ArrayList<ShoppingTimeVO>());
            }
            swipeLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    protected void d() {
        super.d();
        // Passes this presenter and R.id.li_back to h_3.a; onClick handles that id.
        h_3.a(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // i_3 is set before b_2.a().e() is called, so repeated taps run that call at most
                // once while i_3 stays true.
                if (!i_3) {
                    i_3 = true;
                    com.kymjs.themvp.utils.b_2.a().e();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void c() {
        // Reloads the selected slot only when timeList exists, is not empty and y.a returns false
        // for its id. The spinner set here is cleared in onResult.
        if (timeList != null && !timeList.isEmpty() && timeList.get(selectedIndex) != null) {
            if (!y.a(timeList.get(selectedIndex).getTimeId())) {
                swipeLayout.setRefreshing(true);
                loadShoppingTimes(timeList.get(selectedIndex).getTimeId(), 2);
            }
        }
    }
}
