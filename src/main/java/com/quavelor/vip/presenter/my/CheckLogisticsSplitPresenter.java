/*
 * Shows the logistics for one order. onCreate reads the "orderId" intent extra, sets up the title
 * bar and a vertical RecyclerView backed by ExpressSplitAdapter, then calls loadLogistics once.
 * loadLogistics sends a getTakeApartExpress request for that order, and its callback parses the
 * "data" object, passing its list to the adapter and its top tip to the tip view. The back button
 * finishes the top activity through ActivityStack.
 */
package com.quavelor.vip.presenter.my;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.my.ExpressSplitAdapter;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.ResultCallback;
import com.quavelor.vip.commont.beans.ExpressInfoDataVO;
import com.quavelor.vip.delegate.my.CheckLogisticsModel;
import com.quavelor.vip.utils.ParamUtils;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.y;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLogisticsSplitPresenter extends ActivityPresenter<CheckLogisticsModel> implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;
    private RecyclerView recyclerView;
    private Dialog loadingDialog;
    private ExpressSplitAdapter adapter;
    private TextView topTipView;

    /**
     * Read from the "orderId" intent extra, so it is null when the extra is absent; it is passed
     * unchanged to both the adapter and the request parameters.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backLayout = h_3.b(R.id.li_back);
        backLayout.setVisibility(View.VISIBLE);
        titleView = h_3.b(R.id.title_bar_title);
        titleView.setText("查看物流");
        orderId = getIntent().getStringExtra("orderId");
        topTipView = h_3.b(R.id.tv_top);
        recyclerView = h_3.b(R.id.recy_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built and attached before the request is sent, so the callback always has
        // an adapter to fill, and it receives the same orderId as the request.
        adapter = new ExpressSplitAdapter(this, orderId);
        recyclerView.setAdapter(adapter);
        // Runs last because the callback writes to adapter and topTipView, which must already be
        // assigned by this point.
        loadLogistics();
    }

    @Override
    protected void d() {
        super.d();
        // Passes this listener and the back layout id to h_3.a; onClick handles only that id.
        h_3.a(this, R.id.li_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // finishTopActivity runs only while i_3 is false, and i_3 is set to true first. A
                // second tap after the first is therefore skipped, since this method never clears
                // i_3.
                if (!i_3) {
                    i_3 = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }

    private void loadLogistics() {
        try {
            // Building the order-id parameters can throw JSONException, which the catch below
            // reports. In that case no request callback runs and the list stays empty.
            ApiClient.getInstance().requestWithModule("getTakeApartExpress", "user", "order", ParamUtils.buildOrderIdParams(orderId), new ResultCallback() {
                @Override
                protected void onResult(JSONObject object) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    if (object != null) {
                        // The default of -1 makes a reply without "status" count as a failure, so
                        // neither the list nor the tip changes.
                        int status = object.optInt("status", -1);
                        if (status == 0) {
                            Gson gson = new Gson();
                            ExpressInfoDataVO expressInfoDataVO = gson.fromJson(object.optString("data"), ExpressInfoDataVO.class);
                            if (expressInfoDataVO != null) {
                                adapter.setData(expressInfoDataVO.getList());
                                // The tip view is shown with the tip text when y.a returns false
                                // for it, and hidden otherwise. Each successful reply resets the
                                // tip's visibility.
                                if (!y.a(expressInfoDataVO.getTopTip())) {
                                    topTipView.setVisibility(View.VISIBLE);
                                    topTipView.setText(expressInfoDataVO.getTopTip());
                                } else {
                                    topTipView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            });
        } catch (JSONException e1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            e1.printStackTrace();
        }
    }

    @Override
    protected Class<CheckLogisticsModel> a() {
        return CheckLogisticsModel.class;
    }
}
