/*
 * Shows a pull-to-refresh list of messages of one type, taken from the launching Intent along with
 * an icon and a screen title. onCreate wires the RecyclerView, its adapter and the
 * SwipeToLoadLayout, turns load-more off and requests the messages at once. Each pull-to-refresh
 * runs the same request again. A successful response is parsed with Gson into ActiveMessageVO
 * items, which replace the adapter's data together with the icon. The back button in the title bar
 * closes the screen through ActivityManager.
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
import com.quavelor.vip.adapter.my.OrderMessageAdapter;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.message.ActiveMessageVO;
import com.quavelor.vip.view.my.OrderMessageView;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.layoutrefresh.OnRefreshListener;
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
 * Presenter that acts as its own click, refresh and load-more listener, so the layout and title
 * bar call straight back into this class.
 */
public class OrderMessagePresenter extends ActivityPresenter<OrderMessageView>
        implements View.OnClickListener ,OnLoadMoreListener,OnRefreshListener{
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView; //展示消息列表的RecyclerView
    private OrderMessageAdapter adapter; //recycleView的适配器
    private LinearLayout backLayout;
    private TextView titleView;
    /**
     * Both come from Intent extras in onCreate: type filters the server request in loadMessages,
     * and icon is handed to the adapter with every new data set.
     */
    private String type ,icon;

    @Override
    protected Class<OrderMessageView> getDelegateClass() {
        return OrderMessageView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before loadMessages runs at the end of onCreate, because the
        // request is built from type.
        type = getIntent().getStringExtra("type");
        icon = getIntent().getStringExtra("icon");
        backLayout = (LinearLayout) delegate.findView(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        titleView = (TextView) delegate.findView(R.id.title_bar_title);
        titleView.setText(getIntent().getStringExtra("title"));
        swipeLayout = (SwipeToLoadLayout) delegate.findView(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) delegate.findView(R.id.swipe_target);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new OrderMessageAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // When scrolling stops and the list can't move any further down, the layout is put into
        // its loading-more state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)
                            && ViewUtils.isScrolledToBottom(recyclerView)) {
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Load-more is switched off after both listeners are attached, and the first request goes
        // out at once instead of waiting for a pull.
        swipeLayout.setLoadMoreEnabled(false);
        loadMessages(0);
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setOnClickListener(this, R.id.li_back);
    }

    /**
     * Sends getMessageByType with the stored type. The refresh spinner is stopped as soon as any
     * response arrives, and also when building the request throws JSONException, so a failed call
     * does not leave the layout refreshing.
     */
    private void loadMessages(int page){
        try {
            ApiClient.getInstance().requestService("getMessageByType", "user", "messageBox", RequestParams.messageTypeParams(type),
                    new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject result) {
                            swipeLayout.setRefreshing(false);
                            // Only status 0 counts as success. A missing status defaults to -1 and
                            // fails, and a null result is skipped the same way.
                            if (result != null && result.optInt("status", -1) == 0) {
                                Gson gson = new Gson();
                                // A TypeToken is needed because Gson can't see the element type of
                                // a generic LinkedList at runtime. This local type hides the type
                                // field only inside this callback.
                                Type type = new TypeToken<LinkedList<ActiveMessageVO>>() {
                                }.getType();
                                List<ActiveMessageVO> temp = gson.fromJson(
                                        result.optJSONObject("data").optString("list"), type);
                                // An empty or missing list leaves the adapter untouched, so a
                                // refresh that returns nothing keeps the messages already shown.
                                if (temp != null && temp.size() > 0) {
                                    adapter.setData(temp , icon);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            swipeLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more only clears its own indicator at once; nothing more is fetched.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // The screen closes through ActivityManager rather than by calling finish()
                // directly.
                ActivityManager.getInstance().finishCurrentActivity();
                break;

            default:

                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh sends the same request as onCreate, with 0 again.
        loadMessages(0);
    }
}
