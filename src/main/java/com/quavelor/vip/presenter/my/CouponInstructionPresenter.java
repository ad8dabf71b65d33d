/*
 * Shows the coupon instruction screen as a fixed list of help entries. onCreate sets up the title
 * bar and a RecyclerView backed by CouponInstructionAdapter inside a SwipeToLoadLayout, turns
 * pull-to-refresh and load-more off, and adds a scroll listener. It then calls loadHotQuestions,
 * whose callback parses the "data" array into HelpHotQuestionsVO items and gives them to the
 * adapter. The back button finishes the top activity through ActivityStack.
 */
package com.quavelor.vip.presenter.my;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.my.CouponInstructionAdapter;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.ResultCallback;
import com.quavelor.vip.commont.beans.HelpHotQuestionsVO;
import com.quavelor.vip.delegate.my.CouponInstructionModel;
import com.quavelor.vip.utils.ParamUtils;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.g;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponInstructionPresenter extends ActivityPresenter<CouponInstructionModel> implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;
    private SwipeToLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    private CouponInstructionAdapter adapter;

    @Override
    protected Class<CouponInstructionModel> a() {
        return CouponInstructionModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backLayout = h_3.b(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        titleView = h_3.b(R.id.title_bar_title);
        titleView.setText("优惠券说明");
        refreshLayout = h_3.b(R.id.swipeToLoadLayout);
        recyclerView = h_3.b(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CouponInstructionAdapter(this);
        recyclerView.setAdapter(adapter);
        // Both gestures are switched off, so the list is filled only by the single request made at
        // the end of onCreate.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 means downward, so this condition holds once the list can scroll
                    // no further down and g.e also returns true for it. It is checked only after
                    // scrolling stops, when the state becomes idle.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) && g.e(recyclerView)) {
                        refreshLayout.setLoadingMore(true);
                    }
                }
            }
        });
        //加载热门问题
        loadHotQuestions();
    }

    private void loadHotQuestions() {
        //加载热门问题
        try {
            // The type value "1153" is passed to buildTypeParams as it stands. A JSONException
            // from building these parameters is caught below, and the list then stays empty.
            ApiClient.getInstance().request("findContentsByType", "help", ParamUtils.buildTypeParams("1153"), new ResultCallback() {
                @Override
                protected void onResult(JSONObject object) {
                    int status = object.optInt("status", -1);
                    if (status == 0) {
                        Gson gson = new Gson();
                        // A TypeToken is needed because generic type arguments are erased at
                        // runtime, so a plain Class object could not tell Gson that the elements
                        // are HelpHotQuestionsVO.
                        Type typeLinkedList = new TypeToken<LinkedList<HelpHotQuestionsVO>>() {
                        }.getType();
                        List<HelpHotQuestionsVO> helpHotQuestionsVOS = gson.fromJson(object.optString("data"), typeLinkedList);
                        // A null or empty result leaves the adapter unchanged, so the screen keeps
                        // whatever it already shows.
                        if (helpHotQuestionsVOS != null && helpHotQuestionsVOS.size() > 0) {
                            adapter.setData(helpHotQuestionsVOS);
                        }
                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void d() {
        super.d();
        // Passes this listener and the back layout id to h_3.a; onClick handles only that id.
        h_3.a(this, R.id.li_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // finishTopActivity runs only while i_3 is false, and i_3 is set to true first.
                // Later taps are then skipped, since this method never clears i_3.
                if (!i_3) {
                    i_3 = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }
}
