/*
 * Shows a product's specification parameters in a RecyclerView inside a pull-to-refresh layout. It
 * follows the same setup as the info page: onCreate reads type and productId, and onLazyLoad
 * builds the list, header and scroll tracking and then fetches the specs. The server returns the
 * parameters as a JSON string inside the response's data. Gson turns that string into
 * ShoppingStandardParamsVO entries for RecyclerStandardParamAdapter. A pull-down, when enabled,
 * only posts an integer on the bus.
 */
package com.quavelor.vip.ui.shopping.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.RecyclerStandardParamAdapter;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.fragment.ShoppingStandardParamView;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.beans.ShoppingStandardParamsVO;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.quavelor.vip.utils.view.refresh.RefreshHeaderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingStandardPramBase extends BaseFragment<ShoppingStandardParamView> implements OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private List<String> swipe_list;
    private RefreshHeaderView swipe_refresh_header;
    /**
     * Becomes true once the last adapter item's bottom matches the list's bottom inside its
     * padding; no shown code clears it.
     */
    private boolean isScrollerBottom = false;
    /**
     * Type 1, which the hosting pager always passes, disables pull-to-refresh in onLazyLoad.
     */
    private int type;
    private RecyclerStandardParamAdapter mAdapter;
    private String productId;
    private String content;

    public static ShoppingStandardPramBase getInstance(int type, String productId) {
        ShoppingStandardPramBase shop = new ShoppingStandardPramBase();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("productId", productId);
        shop.setArguments(bundle);
        return shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here makes both values available before onLazyLoad runs.
        type = getArguments().getInt("type");
        productId = getArguments().getString("productId");
    }

    @Override
    public void onLazyLoad() {
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // This adapter takes a Context, unlike the info page's adapter.
        mAdapter = new RecyclerStandardParamAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        // With refresh off, onRefresh is not expected to fire, though the listener is still
        // attached.
        if (type == 1) {
            swipeToLoadLayout.setRefreshEnabled(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(
                    RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !ViewCompat.canScrollVertically(recyclerView, 1) &&
                        RecyclerScrollUtils.
                                isNearBottom(recyclerView)) {


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // No children means nothing is laid out and there is no bottom edge to compare.
                if (recyclerView.getLayoutManager().getChildCount() == 0) {
                    return;
                }

                // This is the lowest visible row; its adapter position is checked against the item
                // count below.
                View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChild.getBottom();
                // Example: a list with bottom 900 and padding bottom 0 needs the last child's
                // bottom to be exactly 900.
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChild);
                // Example: with 5 items, only position 4 touching that edge sets the flag.
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager()
                        .getItemCount() - 1) {
                    if (!isScrollerBottom) {
                        isScrollerBottom = true;
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        swipe_refresh_header = (RefreshHeaderView) viewDelegate.get(R.id.swipe_refresh_header);
        swipe_list = new ArrayList<>();
        swipe_list.add("继续下拉 查看商品信息");
        swipe_list.add("释放 查看商品信息");
        swipe_list.add("正在加载...");
        // The header receives the same three prompt strings as the info page.
        swipe_refresh_header.setListData(swipe_list);
        // Fetching starts only after the adapter exists, so the callback always has an adapter to
        // fill.
        getProductSpecsIntroduce();
    }

    @Override
    protected Class<ShoppingStandardParamView> getDelegateClass() {
        return ShoppingStandardParamView.class;
    }

    @Override
    public void onRefresh() {
        // Posts the integer and then resets refreshing immediately, so the gesture only raises the
        // bus event.
        EventBus.getDefault().post(550);
        swipeToLoadLayout.setRefreshing(false);
    }

    private void getProductSpecsIntroduce() {
        try {
            // The request is built from the product id read in onCreate.
            ApiManager.getInstance().postTwo("getProductSpecsIntroduce", "product", RequestJaonUtils.getProductInfo(productId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    if (object != null) {
                        if (object.optInt("status", -1) == 0) {
                            // The attrs value is itself a JSON string, so Gson parses it a second
                            // time.
                            String url = object.optJSONObject("data").optString("attrs");
                            Gson jsonParser = new Gson();
                            // A TypeToken keeps the element type of the list, which Gson cannot
                            // get from a plain Class.
                            Type rsType = new TypeToken<LinkedList<ShoppingStandardParamsVO>>() {
                            }.getType();
                            List<ShoppingStandardParamsVO> list = jsonParser.fromJson(url, rsType);
                            // A null or empty parse result leaves the adapter unchanged instead of
                            // clearing it.
                            if (list != null && list.size() > 0) {
                                mAdapter.setList(list);
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
