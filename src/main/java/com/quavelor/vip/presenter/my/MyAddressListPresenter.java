/*
 * Shows the user's receipt addresses in a swipe-menu list. From here the user can delete addresses
 * that are not the default, open the add-address screen, or, when the screen is opened with the
 * "changeAddress" extra set to 1, pick an address to hand back. onCreate wires the views and calls
 * loadAddresses, whose server response fills the shared addresses list that the adapter displays.
 * Both the swipe-menu delete and the row click index that same list by adapter position, so it
 * must stay in step with the adapter's rows. An Integer EventBus event of 1110 triggers a reload;
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.quavelor.vip.presenter.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.address.AddressListAdapter;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.MyReceiptAddressVO;
import com.quavelor.vip.delegate.my.MyAddressListModel;
import com.quavelor.vip.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.ViewUtils;
import com.kymjs.themvp.utils.DialogUtils;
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

public class MyAddressListPresenter extends ActivityPresenter<MyAddressListModel> implements View.OnClickListener,
        OnLoadMoreListener, SwipeItemClickListener, SwipeMenuItemClickListener {
    private boolean hasLoaded = true;

    @Override
    protected Class<MyAddressListModel> getDelegateClass() {
        return MyAddressListModel.class;
    }

    private TextView titleText;
    private LinearLayout backButton;
    private SwipeToLoadLayout swipeLayout;
    private SwipeMenuRecyclerView recyclerView;
    private AddressListAdapter adapter;

    /**
     * Last list parsed from the server. It is null until the first successful response, its
     * indices match adapter positions after setData, and delete removes from it in place.
     */
    private List<MyReceiptAddressVO> addresses;
    private TextView addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so a 1110 event posted while this screen is alive reaches addAddress;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        titleText = delegate.get(R.id.title_bar_title);
        titleText.setText("选择收货地址");
        backButton = delegate.get(R.id.li_back);
        backButton.setVisibility(View.VISIBLE);
        addButton = delegate.get(R.id.tv_add_address);
        addButton.setOnClickListener(this);
        swipeLayout = delegate.get(R.id.swipeToLoadLayout);
        recyclerView = delegate.get(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setupSwipeMenu();
        adapter = new AddressListAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnLoadMoreListener(this);
        // When scrolling settles and the list cannot move further down (direction 1 is downward),
        // ViewUtils.canLoadMore decides whether to show the load-more indicator.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (ViewUtils.canLoadMore(recyclerView)) {
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Load-more is switched off on the layout after the scroll listener is attached.
        swipeLayout.setLoadMoreEnabled(false);
        loadAddresses();
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Event 1110 asks for the address list to be reloaded.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAddress(Integer eventType) {
        if (eventType == 1110) {
            loadAddresses();
        }
    }

    /**
     * Every row gets exactly one right-side menu item whose colour and size come from resources.
     * Menu-item taps reach onItemClick(SwipeMenuBridge) and row taps reach onItemClick(View, int).
     */
    private void setupSwipeMenu() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyAddressListPresenter.this)
                        .setBackgroundColor(getResources().getColor(R.color.app_red_normal))
                        .setText("") // 文字，还可以设置文字颜色，大小等。。
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(getResources().getDimensionPixelOffset(R.dimen.common_dp50))
                        .setHeight(getResources().getDimensionPixelOffset(R.dimen.common_dp100));
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        };

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setSwipeItemClickListener(this);
    }

    @Override
    public void finishLoadMore() {
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_add_address:
                Intent intent = new Intent(this, AddAddressPresenter.class);
                // Forwards the pick-mode flag so the add screen receives the same "changeAddress"
                // value of 1.
                if (getIntent().getIntExtra("changeAddress", 0) == 1) {
                    intent.putExtra("changeAddress", 1);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Requests getReceiveAddress and accepts only a status of 0. It then parses the "data" string
     * as a LinkedList of MyReceiptAddressVO and replaces the field with the result. The adapter is
     * given the list only when it is non-null and non-empty. A JSONException raised while building
     * the request is only printed.
     */
    private void loadAddresses() {
        try {
            ApiClient.getInstance().request("getReceiveAddress", "user", "addressInfo", RequestParams.common(), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    // optInt falls back to -1, so a response without a status counts as a failure.
                    if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<LinkedList<MyReceiptAddressVO>>() {
                        }.getType();
                        // The previous list is emptied before the field is pointed at the newly
                        // parsed one.
                        if (addresses != null) {
                            addresses.clear();
                        }
                        addresses = gson.fromJson(jsonObject.optString("data"), type);
                        if (addresses != null && addresses.size() > 0) {
                            hasLoaded = true;
                            adapter.setData(addresses);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
        swipeMenuBridge.closeMenu();
        swipeMenuBridge.getDirection();
        // Captured as final so the dialog and network callbacks, which run later, delete the row
        // that was swiped.
        final int position = swipeMenuBridge.getAdapterPosition();
        swipeMenuBridge.getPosition();
        // A defaultAddress string equal to "1" marks the default address.
        if (addresses.get(position).getDefaultAddress().equals("1")) {
            Toast.makeText(this, "不能删除默认地址", Toast.LENGTH_SHORT).show();
        } else {
            DialogUtils.showConfirmDialog(this, "确认要删除该收货地址", "", "", "", new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    try {
                        ApiClient.getInstance().request("deltReceiveAddress", "user", "addressInfo",
                                RequestParams.addressId(addresses.get(position).getAddressId()),
                                new JsonResultCallback() {
                                    @Override
                                    protected void onResult(JSONObject jsonObject) {
                                        if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                            // On status 0 the row is removed by its captured
                                            // position, and the rows after it shift up: deleting
                                            // position 2 of 4 leaves 3 rows, and the old position
                                            // 3 becomes 2.
                                            addresses.remove(position);
                                            adapter.setData(addresses);
                                            adapter.notifyDataSetChanged();
                                            Toast.makeText(MyAddressListPresenter.this, "", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // When opened to pick an address, hand the chosen one back and close.
        if (getIntent().getIntExtra("changeAddress", 0) == 1) {
            // The bounds check makes a position past the end of the list do nothing.
            if (addresses.size() > adapterPosition) {
                // Any subscriber taking a MyReceiptAddressVO receives the chosen address before
                // this screen closes.
                EventBus.getDefault().post(addresses.get(adapterPosition));
                ActivityManager.getInstance().finishCurrentActivity();
            }
        }
    }
}
