/*
 * Shows delivery tracking for one order. onCreate reads the orderId and the serialized product
 * list from the intent, shows the products through LogisticsAdapter, and calls loadLogistics.
 * loadLogistics requests getExpress for the order and, on status 0, fills in the send time,
 * company and tracking number and appends one inflated row per tracking event to sendAddLayout.
 * The tracking number is kept in expressNo for the copy button that onClick handles.
 */
package com.quavelor.vip.presenter.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.my.LogisticsAdapter;
import com.quavelor.vip.commont.beans.LogisticsDetails;
import com.quavelor.vip.commont.beans.LogisticsStatusVO;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.quavelor.vip.view.my.CheckLogisticsView;
import com.google.gson.Gson;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLogisticsPresenter extends ActivityPresenter<CheckLogisticsView> implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LogisticsAdapter adapter;
    private TextView deliveryTimeView;
    private TextView companyView;
    private TextView orderNoView;
    private String orderId;
    private List<OrderShoppingList> shoppingList;
    private LinearLayout sendAddLayout;
    /**
     * Null until loadLogistics has parsed a response, and the copy button copies whatever value it
     * holds at that moment.
     */
    private String expressNo;
    private TextView copyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.backLayout = delegate.findViewById(R.id.li_back);
        this.backLayout.setVisibility(View.VISIBLE);
        this.titleView = delegate.findViewById(R.id.title_bar_title);
        this.titleView.setText("物流");
        this.orderId = getIntent().getStringExtra("orderId");
        // RecyclerView lays out no rows without a layout manager, and this LinearLayoutManager
        // stacks them vertically by default.
        this.recyclerView = (RecyclerView) delegate.findViewById(R.id.recy_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.adapter = new LogisticsAdapter(this);
        this.recyclerView.setAdapter(adapter);
        this.deliveryTimeView = delegate.findViewById(R.id.tv_send_time);
        this.companyView = delegate.findViewById(R.id.tv_send_compony);
        this.orderNoView = delegate.findViewById(R.id.tv_send_order_number);
        this.copyView = delegate.findViewById(R.id.tv_copy);
        this.sendAddLayout = delegate.findViewById(R.id.li_send_add);
        shoppingList = new ArrayList<>();
        // The "list" extra must be present, because addAll is called directly on its value.
        shoppingList.addAll((List<OrderShoppingList>) getIntent().getSerializableExtra("list"));
        adapter.setData(shoppingList);
        // Each call appends rows to sendAddLayout instead of replacing them, and it runs once per
        // screen creation.
        loadLogistics();
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.bindClick(this, R.id.li_back);
        delegate.bindClick(this, R.id.tv_copy);
    }

    /**
     * Requests getExpress for orderId and, on status 0, parses data into LogisticsDetails. A
     * non-zero status or a null parse leaves the header texts and rows unchanged, with no message.
     */
    private void loadLogistics() {
        try {
            ApiClient.getInstance().request("getExpress", "user", "order",
                    RequestParams.expressParams(this.orderId),
                    new JsonResultCallback() {

                        @Override
                        protected void onResult(JSONObject json) {
                            if (json != null) {
                                int status = json.optInt("status", -1);
                                if (status == 0) {
                                    String data = json.optString("data");
                                    Gson gson = new Gson();
                                    LogisticsDetails logisticsDetails = gson.fromJson(data, LogisticsDetails.class);
                                    if (logisticsDetails != null) {
                                        deliveryTimeView.setText("发货时间：" + logisticsDetails.getDeliveryTime());
                                        companyView.setText("物流公司：" + logisticsDetails.getExpressName());
                                        orderNoView.setText("物流单号：" + logisticsDetails.getExpressNo());
                                        expressNo = logisticsDetails.getExpressNo();
                                        // Rows are added in the order the server lists the events;
                                        // nothing is sorted here.
                                        if (logisticsDetails.getExpressInfo() != null && logisticsDetails.getExpressInfo().size() > 0) {
                                            for (int i = 0; i < logisticsDetails.getExpressInfo().size(); i++) {
                                                // Inflated with a null parent, so the root view's
                                                // layout parameters from the XML are not applied
                                                // when it is added to the container.
                                                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(CheckLogisticsPresenter.this).inflate(R.layout.view_check_logistics_process, null);
                                                ImageView tipView = layout.findViewById(R.id.image_tip);
                                                ImageView tipBigView = layout.findViewById(R.id.image_tip_big);
                                                TextView timeView = layout.findViewById(R.id.tv_send_time);
                                                timeView.setText(logisticsDetails.getExpressInfo().get(i).getTime());
                                                TextView descView = layout.findViewById(R.id.tv_send_desc);
                                                // Only the first event is highlighted: the big
                                                // marker is shown, the description is red at full
                                                // opacity, and the time is at 0.8. Every later row
                                                // shows time and description in black at 0.5.
                                                // Example: three events give one red row followed by
                                                // two faded rows.
                                                if (i == 0) {
                                                    tipBigView.setVisibility(View.VISIBLE);
                                                    timeView.setAlpha(0.8f);
                                                    descView.setAlpha(1f);
                                                    descView.setTextColor(getResources().getColor(R.color.red_ec3c4c));
                                                } else {
                                                    timeView.setAlpha(0.5f);
                                                    descView.setTextColor(getResources().getColor(R.color.black));
                                                    descView.setAlpha(0.5f);
                                                }
                                                descView.setText(logisticsDetails.getExpressInfo().get(i).getDesc());
                                                sendAddLayout.addView(layout);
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

    @Override
    protected Class<CheckLogisticsView> getDelegateClass() {
        return CheckLogisticsView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrent();
                break;
            case R.id.tv_copy:
                ClipboardUtils.copy(this, expressNo);
                break;
        }
    }
}
