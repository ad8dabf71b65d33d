/*
 * Shows the user's activity messages in a vertical RecyclerView filled from one server request
 * made in onCreate. The response's data array is parsed by Gson into ActiveMessageVO items and
 * handed to ActiveMessageAdapter. Pull-to-refresh is off. When scrolling stops at the bottom, the
 * scroll listener puts the SwipeToLoadLayout into loading-more, and onLoadMore switches it
 * straight back without requesting anything. The back button finishes the top activity.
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
import com.quavelor.vip.adapter.my.ActiveMessageAdapter;
import com.quavelor.vip.commont.beans.message.ActiveMessageVO;
import com.quavelor.vip.delegate.my.ActiveMessageView;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.f;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动消息
 */
public class ActiveMessagePresenter extends ActivityPresenter<ActiveMessageView>
        implements View.OnClickListener, OnLoadMoreListener {

    private ActiveMessageAdapter adapter;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private LinearLayout backButton;

    @Override
    protected Class<ActiveMessageView> getDelegateClass() {
        return ActiveMessageView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = (TextView) viewDelegate.b(R.id.title_bar_title);
        titleView.setText("活动消息");

        backButton = (LinearLayout) viewDelegate.b(R.id.li_back);
        backButton.setVisibility(View.VISIBLE);

        swipeLayout = (SwipeToLoadLayout) viewDelegate.b(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) viewDelegate.b(R.id.swipe_target);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ActiveMessageAdapter();
        recyclerView.setAdapter(adapter);

        swipeLayout.setOnLoadMoreListener(ActiveMessagePresenter.this);
        // Refresh is disabled, which leaves load-more as the only gesture this layout reports to
        // this presenter.
        swipeLayout.setRefreshEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 是否滚动到底部
                    // Direction 1 asks whether the list can still scroll down; loading-more is set
                    // only when it cannot and f.e(recyclerView) also returns true.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) && f.e(recyclerView)) {
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });

        loadMessages();
    }

    @Override
    protected void c() {
        super.c();
        // Pairs with onClick, which finishes the top activity for R.id.li_back.
        viewDelegate.a(this, R.id.li_back);
    }

    /**
     * 获取活动消息列表
     */
    private void loadMessages() {
        try {
            ApiClient.getInstance().requestModule(
                    "getActivityMessage",
                    "user",
                    "messageBox",
                    RequestParams.create(),
                    new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                final Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type
                                // LinkedList<ActiveMessageVO> at runtime, so Gson builds typed
                                // items instead of generic maps.
                                Type type = new TypeToken<LinkedList<ActiveMessageVO>>() {
                                }.getType();
                                List<ActiveMessageVO> vos =
                                        gson.fromJson(
                                                jsonObject.optString("data"),
                                                type);
                                // A null or empty list leaves the adapter as it was, so nothing is
                                // cleared when there are no messages.
                                if (vos != null && vos.size() > 0) {
                                    adapter.setItems(vos);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // A JSONException from the request call is only printed, and the list stays empty.
            e.printStackTrace();
        }
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMore() {
        // Called after the scroll listener sets loading-more; clearing it at once ends the
        // indicator, since this screen fetches the whole list in its single request from onCreate.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.li_back) {
            ActivityStack.getInstance().finishTopActivity();
        }
    }

}
