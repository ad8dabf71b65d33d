/*
 * Shows the real-name verification list screen. onCreate wires the title bar and builds a vertical
 * RecyclerView with IdentificationListAdapter. It then asks UserInfo for fresh data before telling
 * the adapter to rebuild its rows. The back button finishes the screen through ActivityStack,
 * guarded by the inherited isBackClick flag. A scroll listener raises the load-more indicator when
 * the list rests at its end, and onLoadMore switches it straight off, so no further page is
 * requested.
 */
package com.quavelor.vip.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.IdentificationListAdapter;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.view.my.IdentificationListView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

public class IdentificationListBase extends BaseActivity<IdentificationListView> implements
        OnLoadMoreListener, View.OnClickListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private IdentificationListAdapter mAdapter;
    private LinearLayout li_back;
    private TextView title_bar_title;
    @Override
    protected Class<IdentificationListView> getDelegateClass() {
        return IdentificationListView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Once the flag is set, later taps return here, so a fast double tap finishes only
                // one screen.
                if(isBackClick) return;
                isBackClick = true;
                ActivityStack.getInstance().finishTopActivity();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title=viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("实名认证");
        li_back.setVisibility(View.VISIBLE);
        li_back.setOnClickListener(this);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new IdentificationListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The row shows the identity held in UserInfo: reload it, as one was just added.
        UserInfo.getUserInfo(new Action<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                // Runs inside the callback, so the rows are rebuilt only after getUserInfo reports
                // back; setList is given no data here.
                mAdapter.setList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // All three tests must pass: scrolling has stopped, the list cannot move further
                // down (direction 1), and RecyclerScrollUtils reports the bottom is near. A fling
                // that stops mid-list leaves the indicator alone.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat
                        .canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

    }


    @Override
    public void onLoadMore() {
        // Clears the indicator the scroll listener raised; nothing is loaded, so the list keeps
        // its current rows.
        swipeToLoadLayout.setLoadingMore(false);
    }
}
