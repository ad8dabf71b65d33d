/*
 * Shows the user's activity messages in a RecyclerView inside a SwipeToLoadLayout. onCreate sets
 * up the title bar, list and adapter, disables pull-to-refresh, and issues one request whose
 * parsed list is handed to the adapter. Scrolling to the bottom turns on the load-more indicator,
 * but onLoadMore clears it at once, so no further pages are ever fetched.
 */
package com.quavelor.vip.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.ActiveMessageAdapter;
import com.quavelor.vip.commont.beans.message.ActiveMessageVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.ActiveMessageView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveMessageBase extends BaseActivity<ActiveMessageView> implements OnLoadMoreListener, View.OnClickListener {
    private TextView title_bar_title;
    private LinearLayout li_back;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private ActiveMessageAdapter mAdapter;

    @Override
    protected Class<ActiveMessageView> getDelegateClass() {
        return ActiveMessageView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("活动消息");
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ActiveMessageAdapter();
        recyclerView.setAdapter(mAdapter);

        // 为SwipeToLoadLayout设置监听器
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Pull-to-refresh is off, so the only gesture left on the layout is load-more at the
        // bottom.
        swipeToLoadLayout.setRefreshEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 监听RecyclerView是否滑动到底部，实现自动加载更多

                    // canScrollVertically with direction 1 is false when the list cannot move
                    // further down. Both this check and isNearBottom must hold before load-more is
                    // triggered, and only once scrolling has come to rest.
                    boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                    if (isBottom && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        // Shows the loading-more state, which onLoadMore then turns off.
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        getActivityMessage();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Posts the user token. On status 0 the "data" array is parsed as a list of ActiveMessageVO; a
     * null or empty list leaves the adapter untouched, and a JSONException while building the
     * request is only printed.
     */
    private void getActivityMessage() {
        try {
            ApiManager.getInstance().postThree("getActivityMessage", "user", "messageBox", RequestJaonUtils.getToken(), new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject data) {
                    if (data != null && data.optInt("status", -1) == 0) {
                        List<ActiveMessageVO> list = null;
                        Gson jsonParser = new Gson();
                        Type listType = new TypeToken<LinkedList<ActiveMessageVO>>() {
                        }.getType();

                        list = jsonParser.fromJson(data.optString("data"), listType);
                        if (list != null && list.size() > 0) {
                            mAdapter.setList(list);
                        }
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick comes from BaseActivity and keeps repeated taps from finishing more
                // than one activity on the stack.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }
}
