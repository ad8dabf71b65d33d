/*
 * Logistics message screen. onCreate sets up the title bar and a vertical RecyclerView with
 * LogisticalMessageAdapter. getExpressMessage then posts once with the user token and hands the
 * parsed list to the adapter. Back taps finish the screen through ActivityStack. Load-more is
 * wired as in the other list screens: the scroll listener raises the indicator at the list's end,
 * and onLoadMore clears it without fetching more, so the single request from onCreate is the only
 * load.
 */
package com.quavelor.vip.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.LogisticalMessageAdapter;
import com.quavelor.vip.commont.beans.message.LogisticalMessageVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.LogisticalMessageView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticalMessageBase extends BaseActivity<LogisticalMessageView> implements OnLoadMoreListener, View.OnClickListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private LogisticalMessageAdapter mAdapter;
    private TextView title_bar_title;
    private LinearLayout li_back;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected Class<LogisticalMessageView> getDelegateClass() {
        return LogisticalMessageView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title.setText("物流助手");
        li_back.setVisibility(View.VISIBLE);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LogisticalMessageAdapter(this);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so the list is not reloaded from this screen after the first
        // request.
        swipeToLoadLayout.setRefreshEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // All three must hold: scrolling has stopped, the list cannot move further down
                // (direction 1), and RecyclerScrollUtils says the bottom is near.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat
                        .canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // Runs after the adapter is attached, so the callback's setList call has a live adapter to
        // fill.
        getExpressMessage();

    }
    private void getExpressMessage() {
        try {
            // Passes the three fixed strings and the token body; a JSONException while building
            // the token JSON is caught below, so no request goes out.
            ApiManager.getInstance().postThree("getExpressMessage", "user", "messageBox"
                    , RequestJaonUtils.getToken(), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject == null) return;
                            // A missing status becomes -1, so only an explicit 0 is parsed; any
                            // other result leaves the adapter unchanged.
                            if (jsonObject.optInt("status", -1) == 0) {
                                Gson jsonParser = new Gson();
                                String data = jsonObject.optString("data");
                                // The anonymous TypeToken subclass keeps the
                                // LinkedList<LogisticalMessageVO> element type at runtime, which
                                // Gson needs to build LogisticalMessageVO objects instead of
                                // generic maps.
                                Type type = new TypeToken<LinkedList<LogisticalMessageVO>>() {
                                }.getType();
                                List<LogisticalMessageVO> loglist = jsonParser.fromJson(data, type);
                                if (loglist != null){
                                    // A null or empty result returns before setList, so whatever
                                    // the adapter already holds is kept.
                                    if (loglist.size()<=0)return;
                                    mAdapter.setList(loglist);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }
}
