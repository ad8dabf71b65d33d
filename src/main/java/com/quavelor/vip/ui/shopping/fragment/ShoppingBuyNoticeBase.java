/*
 * Shows the purchase-notice help text for a product in a RecyclerView. The text is fetched with
 * one request when the fragment lazily loads. The network callback passes the content through a
 * Handler to the adapter's setList. Pulling the list down does not reload anything: it posts the
 * integer 550 on EventBus and ends the refresh at once, and type 1 turns that pull off. A scroll
 * listener tracks whether the last item has reached the bottom edge of the list.
 */
package com.quavelor.vip.ui.shopping.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.RecyclerBuyNoticeAdapter;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.fragment.ShoppingBuyNoticeView;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.quavelor.vip.utils.view.refresh.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingBuyNoticeBase extends BaseFragment<ShoppingBuyNoticeView> implements OnRefreshListener{
    private SwipeToLoadLayout swipeToLoadLayout;
    private RefreshHeaderView  swipe_refresh_header;
    private RecyclerView recyclerView;
    private boolean isScrollerBottom = false;
    private RecyclerBuyNoticeAdapter mAdapter;
    private  int type;
    private String productId;
    private List<String> swipe_list;
    /**
     * Message 0 carries the help content as a String. The Handler is created when the fragment is
     * constructed, so setList runs on that thread's looper and not on the network callback's
     * thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    mAdapter.setList((String)msg.obj);
                    break;
            }
        }
    };
    /**
     *
     * @param type 为1时禁用下拉刷新
     */
    public    static    ShoppingBuyNoticeBase getInstance(int type,String productId) {
        ShoppingBuyNoticeBase fragment = new ShoppingBuyNoticeBase();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("productId",productId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type and productId are read here so that onLazyLoad can use them.
        type=getArguments().getInt("type");
        productId=getArguments().getString("productId");
    }
    @Override
    protected Class<ShoppingBuyNoticeView> getDelegateClass() {
        return ShoppingBuyNoticeView.class;
    }
    @Override
    public void onLazyLoad() {
        swipeToLoadLayout=(SwipeToLoadLayout)viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView=(RecyclerView)viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecyclerBuyNoticeAdapter();
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Type 1 disables pull-to-refresh. Any other value, including the 0 that
        // PhotoDetailsBaseFragment passes, leaves it on.
        if(type==1){
            swipeToLoadLayout.setRefreshEnabled(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacts only when scrolling has stopped and the list cannot scroll further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    RecyclerScrollUtils.isNearBottom(recyclerView);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Nothing to measure while no rows are laid out, and getChildAt would fail.
                if (recyclerView.getLayoutManager().getChildCount() == 0) {
                    return;
                }
                View lastVisibleChildView = recyclerView.getLayoutManager().getChildAt
                        (recyclerView.getLayoutManager().getChildCount() - 1);
                int lastVisibleChildViewBottom = lastVisibleChildView.getBottom();
                // Bottom edge inside the padding. Example: a list bottom of 1000 with 20 bottom
                // padding gives 980, so the end is reached when the last visible child's bottom is
                // exactly 980 and its position is the adapter's last index.
                int recyclerViewBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastVisiblePosition = recyclerView.getLayoutManager().getPosition(lastVisibleChildView);
                if(lastVisibleChildViewBottom == recyclerViewBottom) {
                    if(lastVisiblePosition == recyclerView.getLayoutManager().getItemCount() - 1){// 到达底部
                        if(isScrollerBottom==false){
                            isScrollerBottom=true;
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        swipe_refresh_header=(RefreshHeaderView)viewDelegate.get(R.id.swipe_refresh_header);
        // Texts for the refresh header, one for each pull state: keep pulling, release, loading.
        swipe_list = new ArrayList<>();
        swipe_list.add("继续下拉 查看商品信息");
        swipe_list.add("释放 查看商品信息");
        swipe_list.add("正在加载...");
        swipe_refresh_header.setListData(swipe_list);
        // The header and the listeners are set up before the request so the content can arrive at
        // any time afterwards.
        getOtherParasById();
    }
    @Override
    public void onRefresh() {
        // 550 is an event code for subscribers outside this class. Refreshing is ended right away
        // because this fragment loads nothing on pull.
        EventBus.getDefault().post(550);
        swipeToLoadLayout.setRefreshing(false);
    }
    /**
     * 获取帮助内容并显示到列表中
     */
    private void getOtherParasById(){
        try {
            // The request asks for help content of type "1054" in the sysPara module. A
            // JSONException from building the body is only logged, and the list stays empty.
            ApiManager.getInstance().postTwo("findHelpContentByType","sysPara", RequestJaonUtils.getTokenType("1054"), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    int status=result.optInt("status",-1);
                    if(status==0){
                        JSONObject data=result.optJSONObject("data");
                        String content=data.optString("content");
                        if(content!=null){
                            Message message=new Message();
                            message.what=0;
                            // Only a top-level status of 0 gets this far. The content string is
                            // passed to the Handler for display.
                            message.obj=content;
                            handler.sendMessage(message);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
