/*
 * Shows the shipments of an order that is split into several parcels. onCreate reads the order id,
 * hands it to the LogisticsSplitAdapter and immediately calls getTakeApartExpress. A successful
 * response supplies the parcel list for the adapter and an optional banner text for tv_top. Only
 * the back button is wired for clicks.
 */
package com.quavelor.vip.ui.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.LogisticsSplitAdapter;
import com.quavelor.vip.commont.beans.ExpressInfoDataVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.CheckLogisticsSplitView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLogisticsSplitBase extends BaseActivity<CheckLogisticsSplitView> implements View.OnClickListener {

    private LinearLayout li_back;
    private TextView title_bar_title, tv_top;
    private RecyclerView recy_view;

    private LogisticsSplitAdapter adapter;
    /**
     * Order id from the intent. It is used both for the request body and by the adapter.
     */
    private String orderId;
    private Dialog mDialog;

    @Override
    protected Class<CheckLogisticsSplitView> getDelegateClass() {
        return CheckLogisticsSplitView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("查看物流");

        orderId = getIntent().getStringExtra("orderId");
        tv_top = viewDelegate.get(R.id.tv_top);
        recy_view = viewDelegate.get(R.id.recy_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CheckLogisticsSplitBase.this);
        recy_view.setLayoutManager(linearLayoutManager);
        // The adapter receives orderId at construction, and its list is set only when the request
        // succeeds.
        adapter = new LogisticsSplitAdapter(CheckLogisticsSplitBase.this, orderId);
        recy_view.setAdapter(adapter);
        getTakeApartExpress();
    }

    /**
     * 查询物流信息
     */
    private void getTakeApartExpress() {
        try {
            ApiManager.getInstance().postThree("getTakeApartExpress", "user", "order", RequestJaonUtils.getTakeApartExpress(orderId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    // The dialog is dismissed before the status is checked, so it does not outlive
                    // the response.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    // Any status other than 0, including a missing status that defaults to -1,
                    // leaves the adapter and banner unchanged.
                    if (object != null && object.optInt("status", -1) == 0) {
                        Gson jsonParser = new Gson();
                        ExpressInfoDataVO expressInfoDataVO = jsonParser.fromJson(object.optString("data"), ExpressInfoDataVO.class);
                        if (expressInfoDataVO != null) {
                            // Gson maps the "data" JSON object onto ExpressInfoDataVO. Its parcel
                            // list goes to the adapter as returned, whatever it contains.
                            adapter.setList(expressInfoDataVO.getList());
                            // An empty or absent topTip hides the banner, so the banner appears
                            // only when the response carries a tip.
                            if (!UrlUtils.isEmptyString(expressInfoDataVO.getTopTip())) {
                                tv_top.setVisibility(View.VISIBLE);
                                tv_top.setText(expressInfoDataVO.getTopTip());
                            } else {
                                tv_top.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            });
        } catch (JSONException e) {
            // Clears any loading dialog when the request cannot be made.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
            e.printStackTrace();
        }

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Setting isBackClick before finishing means repeated taps call finishTopActivity
                // only once while the flag stays set.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
        }
    }
}
