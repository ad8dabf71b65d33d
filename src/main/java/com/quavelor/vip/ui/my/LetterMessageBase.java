/*
 * Private message list screen. onCreate sets the title, builds a vertical RecyclerView with a
 * LetterMessageAdapter, disables pull-to-refresh and hooks load-more; bindEvenListener adds the
 * back button handler. No rows are fetched in this class. onLoadMore only clears the loading
 * indicator that the scroll listener raises when the list rests at its end.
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
import com.quavelor.vip.adapter.recycle.LetterMessageAdapter;
import com.quavelor.vip.view.my.LetterMessageView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;

public class LetterMessageBase extends BaseActivity<LetterMessageView> implements OnLoadMoreListener, View.OnClickListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private LetterMessageAdapter mAdapter;
    private LinearLayout li_back;
    private TextView title_bar_title;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Runs the base binding first, then routes back taps to onClick; unlike the identification
        // screens there is no isBackClick check, so each tap calls finishTopActivity.
        viewDelegate.setOnClickListener(this, R.id.li_back);

    }

    @Override
    protected Class<LetterMessageView> getDelegateClass() {
        return LetterMessageView.class;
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
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title=viewDelegate.get(R.id.title_bar_title);
        li_back.setVisibility(View.VISIBLE);
        title_bar_title.setText("私信消息");
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Built with no context or list, and this class never hands it data.
        mAdapter = new LetterMessageAdapter();
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only refresh is switched off here; load-more is left as the layout sets it.
        swipeToLoadLayout.setRefreshEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Needs all three: scrolling stopped, no room to move down (direction 1), and
                // RecyclerScrollUtils reporting that the bottom is near.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat
                        .canScrollVertically(recyclerView, 1) && RecyclerScrollUtils.isNearBottom(recyclerView)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

    }


    @Override
    public void onLoadMore() {
        // Ends the loading state at once; no next page is requested.
        swipeToLoadLayout.setLoadingMore(false);
    }
}
