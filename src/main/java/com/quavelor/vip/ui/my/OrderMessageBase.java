/*
 * Shows one category of messages in a paged list with pull-to-refresh and load-more. onCreate
 * reads the category type, icon and title from the Intent, wires the list and calls
 * getOrderMessage(0) for page 1. onRefresh resets the page index to 1 and reloads, and onLoadMore
 * raises the index and appends the next page. getOrderMessage posts the type with index and size.
 * Its callback clears both spinners, parses data.list into ActiveMessageVO items and turns
 * load-more on only after a full page. The first non-null response in each activity instance also
 * posts an UpdateTypeVO event on EventBus.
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
import com.quavelor.vip.adapter.recycle.OrderMessageAdapter;
import com.quavelor.vip.commont.beans.message.ActiveMessageVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.OrderMessageView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMessageBase extends BaseActivity<OrderMessageView> implements OnLoadMoreListener, View.OnClickListener, OnRefreshListener {
    private TextView title_bar_tile;
    private LinearLayout li_back;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private OrderMessageAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1; onRefresh resets it to 1 and onLoadMore
     * adds one before fetching.
     */
    private int index = 1;
    /**
     * Page size sent to the server; the callback compares page length against the literal 20,
     * which equals this value.
     */
    private int size = 20;
    private String type;
    private String icon;
    /**
     * Makes the EventBus post in the callback happen once per activity instance.
     */
    private boolean isFirst = true;

    @Override
    protected Class<OrderMessageView> getDelegateClass() {
        return OrderMessageView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // The inherited flag blocks repeated back taps after the first one.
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
        // type selects the message category in every request, and icon is passed to the adapter
        // only when the list is replaced.
        type = getIntent().getStringExtra("type");
        icon = getIntent().getStringExtra("icon");
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        title_bar_tile = viewDelegate.get(R.id.title_bar_title);
        title_bar_tile.setText(getIntent().getStringExtra("title"));
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderMessageAdapter(this);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // When scrolling stops with no room left downward and the list near its bottom, the
        // load-more state is switched on from here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // Load-more stays off until a response brings a full page of 20 items.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // 0 means replace, so the first page fills the empty adapter.
        getOrderMessage(0);

    }


    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // The index is raised before the request, so after page 1 with 20 items this call asks for
        // page 2.
        index++;
        getOrderMessage(1);

    }


    @Override
    public void onRefresh() {
        // Resetting to 1 before the replace fetch makes later load-more pages count from the first
        // page again.
        index = 1;
        getOrderMessage(0);

    }

    // myType 1 appends the next page, anything else replaces the list
    private void getOrderMessage(final int myType) {
        try {
            ApiManager.getInstance()
                    .postThree("getMessageByType", "user", "messageBox",
                            RequestJaonUtils.getMessageType(type, index, size), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {
                                    // Both spinners stop on every response, whichever of refresh
                                    // or load-more started it.
                                    swipeToLoadLayout.setRefreshing(false);
                                    swipeToLoadLayout.setLoadingMore(false);
                                    if (object != null) {
                                        // This post happens even when status is non-zero, as long
                                        // as a response object arrived.
                                        if (isFirst) {
                                            UpdateTypeVO vo = new UpdateTypeVO();
                                            vo.setType(32);
                                            EventBus.getDefault().post(vo);
                                            isFirst = false;
                                        }
                                        if (object.optInt("status", -1) == 0) {
                                            Gson gson = new Gson();
                                            // This local Type named type hides the type field
                                            // inside this block, and the field is not used below
                                            // it.
                                            Type type = new TypeToken<LinkedList<ActiveMessageVO>>() {
                                            }.getType();
                                            // The items are read from the list field nested inside
                                            // the data object.
                                            List<ActiveMessageVO> list = gson.fromJson(object.optJSONObject("data").optString("list"), type);
                                            if (list != null) {
                                                if (list.size() > 0) {
                                                    // Load-more pages (myType 1) go to appen, and any
                                                    // other value replaces the rows and passes the icon
                                                    // along.
                                                    if (myType == 1) {
                                                        mAdapter.appen(list);
                                                    } else {
                                                        mAdapter.setList(list, icon);
                                                    }
                                                    // A short page means there are no more pages: if
                                                    // page 2 brings 7 items they are appended and
                                                    // load-more turns off, while a page of 20 keeps it
                                                    // on.
                                                    if (list.size() < 20) {
                                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                                    } else {
                                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                                    }
                                                } else {
                                                    // An empty page turns load-more off and leaves the
                                                    // existing rows as they were, on refresh as well.
                                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                                }

                                            }
                                        }

                                    }

                                }
                            });
        } catch (JSONException e) {
            // A JSONException raised inside this try clears the refresh spinner and prints the
            // trace, and the adapter keeps its rows.
            swipeToLoadLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
