/*
 * Shows a product's introduction in a RecyclerView inside a pull-to-refresh layout. Arguments are
 * read in onCreate, so type and productId are set before onLazyLoad builds the list. onLazyLoad
 * then fetches the introduction, which goes to RecyclerInfoAdapter as a single string. A
 * pull-down, when refresh is enabled, only posts an integer on the bus and ends the refresh at
 * once. A scroll listener records whether the list has reached its true end.
 */
package com.quavelor.vip.ui.shopping.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.RecyclerInfoAdapter;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.fragment.ShoppingInfoFragment;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.quavelor.vip.utils.view.refresh.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingInfoBase extends BaseFragment<ShoppingInfoFragment> implements OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private List<String> swipe_list;
    private RefreshHeaderView swipe_refresh_header;
    /**
     * Starts false and becomes true the first time the last item sits flush with the bottom; no
     * shown code sets it back to false.
     */
    private boolean isScrollerBottom = false;
    /**
     * A value of 1 turns pull-to-refresh off; ShoppingDetailsTwoBaseFragment always passes 1.
     */
    private int type;
    private RecyclerInfoAdapter mAdapter;
    private String productId;

    public static ShoppingInfoBase getInstance(int type,String productId) {
        ShoppingInfoBase shop = new ShoppingInfoBase();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("productId",productId);
        shop.setArguments(bundle);
        return shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is missing, and 0 leaves refresh enabled.
        type = getArguments().getInt("type");
        productId =  getArguments().getString("productId");
    }

    @Override
    public void onLazyLoad() {
        swipeToLoadLayout = (SwipeToLoadLayout)viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView)viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecyclerInfoAdapter();
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Only the refresh gesture is turned off; the listener stays attached.
        if(type == 1){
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
                // An empty layout has no last child to measure.
                if (recyclerView.getLayoutManager().getChildCount() == 0) {
                    return;
                }

                // The layout manager's last child is the lowest laid-out row, not necessarily the
                // last adapter item; lastPosition checks the adapter position separately.
                View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChild.getBottom();
                // The bottom edge is taken inside the bottom padding. Example: bottom 1200 with
                // padding 20 gives 1180, which the last child's bottom must equal exactly.
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChild);
                // Both conditions must hold. Example: 10 items, last child at position 9 with
                // bottom 1180, and recyclerBottom 1180 sets the flag; position 8 at the same edge
                // does not.
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager()
                        .getItemCount() - 1) {
                    if (!isScrollerBottom) {
                        isScrollerBottom = true;
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        swipe_refresh_header = (RefreshHeaderView)viewDelegate.get(R.id.swipe_refresh_header);
        swipe_list = new ArrayList<>();
        swipe_list.add("继续下拉 查看商品信息");
        swipe_list.add("释放 查看商品信息");
        swipe_list.add("正在加载...");
        // The header receives its three prompt strings as one list.
        swipe_refresh_header.setListData(swipe_list);
        getProductIntroduce();
    }
    private void getProductIntroduce(){
        try {
            // Sent once per lazy load with the product id from the arguments.
            ApiManager.getInstance().postTwo("getProductIntroduce", "product", RequestJaonUtils.getProductInfo(productId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    if (object.optInt("status", -1) == 0) {
                        // The introduction string is read from the data object and handed to the
                        // adapter as is.
                        String url=object.optJSONObject("data").optString("introduction");
                        if(url!=null){
                            mAdapter.setList(url);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected Class<ShoppingInfoFragment> getDelegateClass() {
        return ShoppingInfoFragment.class;
    }

    @Override
    public void onRefresh() {
        // Ends the refresh right after posting, so the header does not stay in its refreshing
        // state.
        EventBus.getDefault().post(550);
        swipeToLoadLayout.setRefreshing(false);
    }


}
