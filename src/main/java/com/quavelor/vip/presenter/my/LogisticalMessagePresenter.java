/*
 * Shows logistics notifications. onCreate builds the title bar and a RecyclerView with
 * LogisticalMessageAdapter inside a SwipeToLoadLayout with refresh off, then calls
 * loadExpressMessages once. That method sends "getExpressMessage" with "user", "messageBox" and
 * the base parameters; on status 0, Gson turns the "data" string into LogisticalMessageVO items
 * for the adapter. Scrolling to the bottom starts load-more, which onLoadMore clears immediately,
 * so only that first response is shown. Back clicks, registered in initData, finish the activity
 * through ActivityManager.
 */
package com.quavelor.vip.presenter.my;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.my.LogisticalMessageAdapter;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.message.LogisticalMessageVO;
import com.quavelor.vip.view.my.LogisticalMessageView;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流助手
 */
public class LogisticalMessagePresenter extends ActivityPresenter<LogisticalMessageView> implements View.OnClickListener,OnLoadMoreListener {
    private LinearLayout backView;
    private TextView titleView;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private LogisticalMessageAdapter adapter;
    @Override
    protected Class<LogisticalMessageView> getDelegateClass() {
        return LogisticalMessageView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = delegate.get(R.id.title_bar_title);
        backView = delegate.get(R.id.li_back);
        titleView.setText("物流助手");
        backView.setVisibility(View.VISIBLE);
        swipeLayout = delegate.get(R.id.swipeToLoadLayout);
        recyclerView = delegate.get(R.id.swipe_target);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        adapter = new LogisticalMessageAdapter(this);

        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setRefreshEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当屏幕停止滚动，加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1) &&
                        ViewUtils.isVisibleBottom(recyclerView)) {
                    swipeLayout.setLoadingMore(true);
                }
            }
        });

        // Called after the adapter is attached, so the callback's setMessages has an adapter to
        // fill whenever it runs.
        loadExpressMessages();
    }
    /**
     * 加载消息数据
     */
    private void loadExpressMessages() {
        try {
            // RequestParams.baseParams can throw JSONException, which is caught below. In that
            // case no request is sent and the adapter receives nothing.
            ApiClient.getInstance().requestWithPath("getExpressMessage", "user",
                    "messageBox", RequestParams.baseParams(),new JsonResultCallback(){

                        @Override
                        protected void onResult(JSONObject json) {
                            // A non-zero or missing status (optInt falls back to -1) leaves the
                            // adapter untouched and shows no error.
                            if (json != null && json.optInt("status", -1) == 0) {
                                //将字符串转换为集合
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // The anonymous TypeToken subclass keeps the generic element type
                                // at runtime, so Gson builds LogisticalMessageVO objects instead
                                // of generic maps.
                                Type type = new com.google.gson.reflect.TypeToken<LinkedList<LogisticalMessageVO>>() {
                                }.getType();
                                // optString returns an empty string when "data" is missing. Gson
                                // then yields null, which the next check handles.
                                List<LogisticalMessageVO> list = gson.fromJson(json.optString("data"), type);

                                // An empty list is not passed on, so a reply with no messages
                                // leaves whatever the adapter already holds.
                                if (list != null && list.size() > 0){
                                    adapter.setMessages(list);
                                }

                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initData() {
        super.initData();

        // Registers the back click; onCreate only makes the view visible.
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onLoadMore() {
        // Clears the spinner raised by the scroll listener without requesting another page.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;

        }
    }


}
