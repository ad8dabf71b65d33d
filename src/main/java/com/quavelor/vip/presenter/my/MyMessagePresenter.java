/*
 * Message list screen. It sets up a vertical RecyclerView with a MessageAdapter inside a
 * SwipeToLoadLayout whose load-more is off, makes a single request at creation, and hands the
 * parsed MessageBoxVO list to the adapter. The back button finishes the activity.
 */
package com.quavelor.vip.presenter.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.MessageAdapter;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.MessageBoxVO;
import com.quavelor.vip.delegate.main.message.MyMessageModel;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagePresenter extends ActivityPresenter<MyMessageModel> implements View.OnClickListener {
    @Override
    protected Class<MyMessageModel> getDelegateClass() {
        return MyMessageModel.class;
    }
    private LinearLayout topLayout;
    private LinearLayout centerLayout;
    private LinearLayout bottomLayout;
    private LinearLayout sideLayout;
    private LinearLayout backButton;
    private TextView titleText;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = delegate.get(R.id.title_bar_title);
        titleText.setText("");
        backButton = delegate.get(R.id.li_back);
        backButton.setVisibility(View.VISIBLE);
        swipeLayout = delegate.get(R.id.swipeToLoadLayout);
        recyclerView = delegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        // Load-more stays off, so the list shows only what the one request returns.
        swipeLayout.setLoadMoreEnabled(false);
        // The only fetch in this class; nothing here reloads the list later.
        loadUnreadCount();
    }

    /**
     * Calls getUnReadMessageCount and, on status 0 (a missing status reads as -1), parses the
     * "data" string as a LinkedList of MessageBoxVO. A null or empty result leaves the adapter
     * untouched, and a JSONException raised while building the request is only printed.
     */
    private void loadUnreadCount() {
        try {
            ApiClient.getInstance().request("getUnReadMessageCount", "user", "messageBox", RequestParams.common(), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<LinkedList<MessageBoxVO>>() {
                        }.getType();
                        List<MessageBoxVO> list = gson.fromJson(jsonObject.optString("data"), type);
                        if (list != null && list.size() > 0) {
                            adapter.setData(list);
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
        // The back button's listener is attached here rather than in onCreate.
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
    }
}
