/*
 * Shows the user's receipt addresses in a swipeable list. The list is loaded from the addressInfo
 * service and reloaded whenever the Integer 1110 is posted on the default EventBus. onCreate wires
 * the views, builds the right-swipe delete menu and makes the first fetch, and getReceiveAddress
 * replaces receiveAddressVOs and hands it to the adapter. Swiping a row and confirming the dialog
 * calls the delete endpoint, then removes the row at the adapter position captured when the menu
 * was tapped. When the launching Intent carries changeAddress=1, tapping a row posts that address
 * bean on the EventBus and closes the screen, so the caller receives the chosen address.
 */
package com.quavelor.vip.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.MyAddressListAdapter;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.MyAddressListView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表界面
 */
public class MyAddressListBase extends BaseActivity<MyAddressListView> implements OnLoadMoreListener,
        View.OnClickListener, SwipeMenuItemClickListener, SwipeItemClickListener {
    private LinearLayout li_back;
    private TextView title_bar_title;
    private SwipeToLoadLayout swipeToLoadLayout;
    private SwipeMenuRecyclerView recyclerView;
    private TextView tv_add_address;
    private MyAddressListAdapter mAdapter;
    /**
     * Backing list shared by the adapter, the row-tap handler and the delete handler, so positions
     * in it are RecyclerView adapter positions. It stays null until the first successful fetch
     * assigns it.
     */
    private List<MyReceiptAddressBean> receiveAddressVOs;
    private boolean isSwipe=true;
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the back button is bound through the delegate here; tv_add_address gets its
        // listener directly in onCreate.
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected Class<MyAddressListView> getDelegateClass() {
        return MyAddressListView.class;
    }

    /**
     * Requests the address list with the user's token. The parsed list reaches the adapter only
     * when the status is 0 and at least one entry comes back; a failed status or an empty list
     * leaves the adapter's current content in place.
     */
    private void getReceiveAddress() {
        try {
            ApiManager.getInstance().postThree("getReceiveAddress", "user", "addressInfo",
                    RequestJaonUtils.getToken(), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject result) {
                            if (result != null) {
                                if (result.optInt("status", -1) == 0) {
                                    Gson parser = new Gson();
                                    // Gson cannot recover the element type of a generic list at
                                    // runtime, so the anonymous TypeToken subclass carries
                                    // LinkedList<MyReceiptAddressBean> for parsing.
                                    Type listType = new TypeToken<LinkedList<MyReceiptAddressBean>>() {
                                    }.getType();
                                    // Empties the previous list in place before the reference is
                                    // replaced by the parsed result.
                                    if (receiveAddressVOs != null)
                                        receiveAddressVOs.clear();
                                    receiveAddressVOs = (List<MyReceiptAddressBean>) parser.fromJson(result.optString("data"), listType);
                                    if (receiveAddressVOs != null && receiveAddressVOs.size() > 0) {
                                        isSwipe=true;
                                        mAdapter.setList(receiveAddressVOs);
                                    }
                                }
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新地址接口
     *
     * @param resultCode
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAddress(Integer resultCode) {
        // Any Integer posted on the default EventBus reaches this method on the main thread, but
        // only 1110 triggers a reload and every other value is ignored.
        switch (resultCode) {
            case 1110: {
                getReceiveAddress();
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back: {
                // isBackClick comes from the base activity and is set before finishing, so a
                // second tap on back does nothing.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            }
            case R.id.tv_add_address: {
                Intent intent=new Intent(this,AddAddressBase.class);
                // Passes the selection mode on, so the add-address screen also knows it was opened
                // while an address was being chosen.
                if(getIntent().getIntExtra("changeAddress",0)==1)
                    intent.putExtra("changeAddress",1);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets addAddress receive reload events; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("选择收货地址");
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        tv_add_address = viewDelegate.get(R.id.tv_add_address);
        tv_add_address.setOnClickListener(this);
        swipeToLoadLayout = viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Installs the delete menu and both click listeners on the list before the adapter is
        // attached.
        initSwipe();
        mAdapter = new MyAddressListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacts only once scrolling has stopped and the list cannot scroll further down.
                // The load-more indicator is shown only if the helper also reports the list as
                // near its bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (RecyclerScrollUtils.isNearBottom(recyclerView)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }

                }
            }
        });
        // Load-more is switched off, and onLoadMore clears the loading state at once, so the whole
        // address list always comes from the single getReceiveAddress request.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        getReceiveAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initSwipe() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Each row gets one red delete item on the right side, sized from dimension
                // resources. The creator ignores viewType, so every row type shows the same menu.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyAddressListBase.this)
                        .setBackgroundColor(getResources().getColor(R.color.app_red_normal))
                        .setText("删除") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setTextSize(16) // 文字大小。
                        .setWidth(getResources().getDimensionPixelOffset(R.dimen.common_dp50)) // 宽度。
                        .setHeight(getResources().getDimensionPixelOffset(R.dimen.common_dp100)); // 高度。
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
            }
        };

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setSwipeItemClickListener(this);
    }

    @Override
    public void onLoadMore() {
        // Ends the loading state straight away without requesting any more data.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A row is selected only in changeAddress mode; otherwise tapping it does nothing. The
        // size check skips positions beyond the list, for example position 3 when the list holds 3
        // entries.
        if(getIntent().getIntExtra("changeAddress",0)==1){
            if(receiveAddressVOs.size()>position) {
                // The address bean itself is the event, so subscribers for MyReceiptAddressBean on
                // the default bus receive it before this screen finishes.
                EventBus.getDefault().post(receiveAddressVOs.get(position));
                ActivityStack.getInstance().finishTopActivity();
            }
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // 任何操作前先关闭菜单。
        menuBridge.closeMenu();

        final int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

        // An address whose getDefaultAddress() equals "1" cannot be deleted. For such an address
        // only a toast is shown and no request is sent.
        if(receiveAddressVOs.get(adapterPosition).getDefaultAddress().equals("1")){
            Toast.makeText(this,"不能删除默认地址",Toast.LENGTH_SHORT).show();
        }else {
            // Deletion waits until the user confirms the dialog. adapterPosition is final, so the
            // nested callbacks can still use it after the menu has closed.
            DialogHelper.showPopupDialog(this, "确认要删除该收货地址", "取消", "确认",
                    "温馨提示", new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onClick() {
                            try {
                                ApiManager.getInstance().postThree("deltReceiveAddress", "user", "addressInfo",
                                        RequestJaonUtils.deltReceiveAddress(receiveAddressVOs.get(adapterPosition).getAddressId()), new BaseSubscriber() {
                                            @Override
                                            protected void onResult(JSONObject result) {
                                                if (result != null) {
                                                    if(result.optInt("status",-1)==0){
                                                        // The row is removed locally only after the server
                                                        // reports status 0, at the position captured when
                                                        // the menu was tapped, and the adapter is then
                                                        // refreshed in full.
                                                        receiveAddressVOs.remove(adapterPosition);
                                                        mAdapter.setList(receiveAddressVOs);
                                                        mAdapter.notifyDataSetChanged();
                                                        Toast.makeText(MyAddressListBase.this,"删除成功",Toast.LENGTH_SHORT).show();

                                                    }
                                                }
                                            }
                                        });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
