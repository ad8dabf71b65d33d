/*
 * Shows one product's details and the user's default receiving address in a RecyclerView, and
 * links this screen to the rest of the app through the default EventBus. When lazily loaded, the
 * fragment registers on the bus and builds the list and its pull-up footer. If getInstance
 * supplied a product id, it then starts the product-detail and address requests without waiting on
 * either, and both answers land in RecyclerDetailsAdapter. Later bus events replace or clear the
 * address, refetch data, open the address list or pass spec text to the adapter. The adapter and
 * the bus registration exist only once onLazyLoad has run.
 */
package com.quavelor.vip.ui.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.shopping.RecyclerDetailsAdapter;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.my.MyAddressListBase;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.fragment.ShoppingDetailsFragmentView;
import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.RecyclerScrollUtils;
import com.quavelor.vip.utils.view.refresh.LoadMordView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pulling up past the end of the list does not load more rows here: onLoadMore only broadcasts an
 * integer code on the bus, which other subscribers can act on.
 */
public class ShoppingDetailsBaseFragment extends BaseFragment<ShoppingDetailsFragmentView> implements OnLoadMoreListener {
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private List<String> swipe_list;
    private LoadMordView swipe_load_more_footer;
    private RecyclerDetailsAdapter mAdapter;
    /**
     * Read from the arguments in onLazyLoad; while it is null, neither the initial load nor the
     * refetch for code 1111 sends a request.
     */
    private String productId;

    /**
     * Creates the fragment with the product id in its arguments, so the fragment can read it again
     * after the system recreates it.
     */
    public static ShoppingDetailsBaseFragment getInstance(String productId) {
        ShoppingDetailsBaseFragment shopping = new ShoppingDetailsBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        shopping.setArguments(bundle);
        return shopping;
    }

    @Override
    public void onLazyLoad() {
        // Registration is paired with the unregister in onDestroy; the subscriber methods below
        // receive nothing before this line runs.
        EventBus.getDefault().register(this);
        productId = getArguments().getString("productId");
        swipeToLoadLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecyclerDetailsAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Starts load-more when a scroll comes to rest at the end of the list, so reaching the end
        // by flinging acts like a pull-up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(
                    RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 asks whether the list can still scroll down; all three checks must
                // hold, so a stop in the middle of the list does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !ViewCompat.canScrollVertically(recyclerView, 1) &&
                        RecyclerScrollUtils.
                                isNearBottom(recyclerView)) {
                    swipeToLoadLayout.setLoadingMore(true);

                }
            }


        });
        swipe_load_more_footer = (LoadMordView) viewDelegate.get(R.id.swipe_load_more_footer);
        // The three prompt strings are given to the footer as one list.
        swipe_list = new ArrayList<>();
        swipe_list.add("继续上拉 查看商品详情");
        swipe_list.add("释放 查看商品详情");
        swipe_list.add("正在加载...");
        swipe_load_more_footer.setTvName(swipe_list);
        // Without a product id, both requests are skipped and the list stays empty.
        if (productId != null) {
            getShoppingDetails();
            getAddress();
        }
    }

    /**
     * Looks up the user's saved addresses and shows the first one marked as the default.
     */
    private void getAddress() {
        // Guests send no request, and the adapter keeps whatever address it already has.
        if (UserInfo.isLogin()) {
            try {
                ApiManager.getInstance().postThree("getReceiveAddress", "user", "addressInfo", RequestJaonUtils.getToken(), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject object) {
                        if (object != null) {
                            // A missing status defaults to -1, so only an explicit 0 counts as
                            // success.
                            if (object.optInt("status", -1) == 0) {
                                Gson jsonParser = new Gson();
                                // A TypeToken is needed because Gson cannot read the element type
                                // of a generic list from a plain Class.
                                Type reType = new TypeToken<LinkedList<MyReceiptAddressBean>>() {
                                }.getType();
                                List<MyReceiptAddressBean> list = jsonParser.fromJson(object.optString("data"), reType);
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Example: for defaults ["0", "1", "1"], the second
                                        // address is shown. If no entry is "1", the adapter is not
                                        // updated.
                                        if (list.get(i).getDefaultAddress() != null && list.get(i).getDefaultAddress().equals("1")) {
                                            mAdapter.setAddress(list.get(i));
                                            // Returning here stops the loop, so later defaults
                                            // cannot overwrite the first match.
                                            return;
                                        }
                                    }
                                }

                            }
                        }
                    }


                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected Class<ShoppingDetailsFragmentView> getDelegateClass() {
        return ShoppingDetailsFragmentView.class;
    }

    @Override
    public void onLoadMore() {
        // This fragment also receives its own Integer post in initLogin, where 552 falls to the
        // default case and is ignored.
        EventBus.getDefault().post(552);
        // The loading state is reset at once, so the footer does not stay in its loading state
        // after the post.
        swipeToLoadLayout.setLoadingMore(false);
    }

    // 获取商品详情
    // 获取商品信息数据
    private void getShoppingDetails() {
        try {
            // The request body is built from productId, so this call relies on the id being
            // non-null.
            ApiManager.getInstance().postTwo("getProductInfo", "product", RequestJaonUtils.getProductInfo(productId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    if (object != null) {
                        if (object.optInt("status", -1) == 0) {
                            Gson jsonParser = new Gson();
                            ShoppingDetailsVO vo = jsonParser.fromJson(object.optString("data"), ShoppingDetailsVO.class);
                            if (vo != null) {
                                // The adapter receives the whole detail object first; the bus
                                // posts come after it.
                                mAdapter.setList(vo);
                                // 发送有关商品的信息
                                ShoppingOrderVO vo1 = new ShoppingOrderVO();
                                vo1.setName(vo.getProductName());
                                vo1.setProductId(vo.getProductId());
                                EventBus.getDefault().post(vo);
                                EventBus.getDefault().post(vo1);

                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getShoppingActive() {
        try {
            ApiManager.getInstance().postTwo("getProductActive", "product", RequestJaonUtils.getProductInfo(productId), new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject object) {
                    if (object != null) {
                        if (object.optInt("status", -1) == 0) {
                            String data = object.optString("data");
                            if (data != null) {
                                try {
                                    JSONArray jsonArray = new JSONArray(data);
                                    if (jsonArray.length() > 0) {
                                        List<String> data1 = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            data1.add(jsonArray.getString(i));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 添加收货地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initAddress(MyReceiptAddressBean vo) {
        // Any MyReceiptAddressBean posted on the bus replaces the shown address, such as one the
        // user picks elsewhere.
        mAdapter.setAddress(vo);
    }


    // 地址使用或者失败回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initLogin(Integer type) {
        // Codes other than the four handled cases are ignored, including the 552 this fragment
        // posts itself.
        switch (type) {
            case 111:
                // Every displayed field is set to an empty string instead of null, so the adapter
                // shows a blank address.
                MyReceiptAddressBean vo = new MyReceiptAddressBean();
                vo.setProvince("");
                vo.setCity("");
                vo.setRegion("");
                vo.setStreet("");
                vo.setReceiveName("");
                mAdapter.setAddress(vo);
                break;
            case 113:
                // The changeAddress extra of 1 is passed to the address list screen that this
                // opens.
                Intent intent = new Intent(getContext(), MyAddressListBase.class);
                intent.putExtra("changeAddress", 1);
                startActivity(intent);
                break;
            case 110:
                // Refetches the default address; if the user is no longer logged in, nothing
                // changes.
                getAddress();
                break;
            case 1111:
                // Same guard as the initial load: the details are refetched only when an id was
                // supplied.
                if (productId != null) {
                    getShoppingDetails();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Every String posted on the bus reaches this method and is handed to the adapter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initReslut(String result){
        mAdapter.setStandard(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is still null if the fragment is destroyed before onLazyLoad ran.
        if (mAdapter != null) {
            mAdapter.recycleHandler();
        }
        // Unregistering last ends bus delivery, so no further event reaches the adapter after its
        // handler is recycled.
        EventBus.getDefault().unregister(this);
    }

}
