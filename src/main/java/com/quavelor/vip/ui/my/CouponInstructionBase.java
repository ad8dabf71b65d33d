/*
 * Shows the coupon instruction page. A single "findContentsByType" request in the help module,
 * with a fixed type id, returns a list of help entries that HelpHotQuestionsAdapter renders in a
 * RecyclerView. The list sits inside a SwipeToLoadLayout whose refresh and load-more gestures are
 * turned off. A scroll listener can still switch the layout into its loading-more state once the
 * user stops at the bottom. Back is the only click handled.
 */
package com.quavelor.vip.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.HelpHotQuestionsAdapter;
import com.quavelor.vip.commont.beans.HelpHotQuestionsVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.CouponInstructionView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponInstructionBase extends BaseActivity<CouponInstructionView> implements View.OnClickListener {
    private LinearLayout li_back;
    private TextView title_bar_tile;
    private HelpHotQuestionsAdapter mAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;

    @Override
    protected Class<CouponInstructionView> getDelegateClass() {
        return CouponInstructionView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        title_bar_tile = viewDelegate.get(R.id.title_bar_title);
        title_bar_tile.setText("优惠券说明");
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HelpHotQuestionsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Both pull gestures are switched off. The only list content comes from the single request
        // in getCouponInstructionData.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops. canScrollVertically with direction 1 is false
                // once the list cannot move further down, and RecyclerScrollUtils.isNearBottom
                // must also agree before the loading-more state is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) &&
                            RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        getCouponInstructionData();
    }

    private void getCouponInstructionData() {
        try {
            // The type id string is passed to RequestJaonUtils.getTokenTypeId to build the body.
            // The response "data" must be a JSON array of help entries.
            ApiManager.getInstance().postTwo("findContentsByType", "help", RequestJaonUtils.getTokenTypeId("1153"), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    if (object.optInt("status", -1) == 0) {
                        Gson jsonParser = new Gson();
                        // TypeToken keeps the LinkedList<HelpHotQuestionsVO> element type that
                        // erasure would drop, so Gson builds HelpHotQuestionsVO objects rather
                        // than generic maps.
                        Type type = new TypeToken<LinkedList<HelpHotQuestionsVO>>() {
                        }.getType();
                        List<HelpHotQuestionsVO> list = jsonParser.fromJson(object.optString("data"), type);
                        // A null or empty list is not passed on, so the adapter keeps whatever it
                        // held before.
                        if (list != null && list.size() > 0) {
                            mAdapter.setList(list);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // The exception is only printed; nothing is shown to the user and the adapter is not
            // updated by this call.
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Setting isBackClick before finishing means repeated taps call finishTopActivity
                // only once while the flag stays set.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }
}
