/*
 * Shows the user's message-box entries in a list that supports pull-to-refresh but has paging
 * turned off. onCreate wires the title bar, RecyclerView and adapter, then calls
 * getUnReadMessageCount, and each pull-to-refresh calls it again. That method posts a request
 * carrying the token. Its callback stops the refresh spinner, parses the data array into
 * MessageBoxVO objects and hands them to MyMessageAdapter. The back button finishes the top
 * activity through ActivityStack, guarded so that repeated taps act only once.
 */
package com.quavelor.vip.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.MyMessageAdapter;
import com.quavelor.vip.commont.beans.MessageBoxVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.my.MyMessageView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.dialog.ActivityStack;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageBase extends BaseActivity<MyMessageView> implements View.OnClickListener, OnRefreshListener {
    private LinearLayout li_back, li_one, li_two, li_three, li_four;
    private TextView title_bar_title;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private MyMessageAdapter mAdapter;

    @Override
    protected Class<MyMessageView> getDelegateClass() {
        return MyMessageView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the back button is registered here, so onClick never sees taps from other views.
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // isBackClick is inherited, is set on the first tap and is never cleared in this
                // class, so a quick second tap returns here instead of calling finishTopActivity
                // again and closing the screen below.
                if (isBackClick) {
                    return;
                }
                isBackClick = true;
                ActivityStack.getInstance().finishTopActivity();
                break;

            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("消息盒子");
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyMessageAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The request sends no page index, so load-more stays off and only pull-to-refresh can
        // reload the list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Loads the list once when the screen opens; onRefresh repeats the same request.
        getUnReadMessageCount();
    }

    @Override
    public void onRefresh() {
        getUnReadMessageCount();
    }

    private void getUnReadMessageCount() {
        try {
            ApiManager.getInstance()
                    .postThree("getUnReadMessageCount", "user", "messageBox",
                            RequestJaonUtils.getToken(), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {
                                    // The spinner is stopped before any check, so it clears even
                                    // for a null object or a non-zero status.
                                    swipeToLoadLayout.setRefreshing(false);
                                    if (object != null) {
                                        // optInt falls back to -1, so a missing status field
                                        // counts as a failure and leaves the list untouched.
                                        if (object.optInt("status", -1) == 0) {
                                            Gson gson = new Gson();
                                            // The TypeToken keeps the generic element type, so
                                            // Gson builds MessageBoxVO objects rather than untyped
                                            // maps.
                                            Type type = new TypeToken<LinkedList<MessageBoxVO>>() {
                                            }.getType();
                                            List<MessageBoxVO> list = gson.fromJson(object.optString("data"), type);
                                            // A null or empty result keeps what the adapter
                                            // already shows instead of clearing it.
                                            if (list != null && list.size() > 0) {
                                                mAdapter.setList(list);
                                            }

                                        }
                                    }

                                }
                            });
        } catch (JSONException e) {
            // A JSONException raised inside this try clears the spinner here and prints the trace,
            // leaving the adapter as it was.
            swipeToLoadLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
