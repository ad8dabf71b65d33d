/*
 * Shows the shipment tracking page for one order. The products passed in the launching intent fill
 * a RecyclerView, and a "getExpress" request keyed by the order id and order number returns
 * carrier details and tracking events. On success the header labels are filled, the tracking
 * number is kept for the copy button, and each event becomes an inflated row in a vertical
 * container, with the first row highlighted. The refresh button shows a loading dialog and reruns
 * the same request; the result callback or a JSONException from the request closes that dialog.
 */
package com.quavelor.vip.ui.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.LogisticsStatusAdapter;
import com.quavelor.vip.commont.beans.LogisticsDetails;
import com.quavelor.vip.commont.beans.LogisticsStatusVO;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.CheckLogisticsView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.LinkShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLogisticsBase extends BaseActivity<CheckLogisticsView> implements View.OnClickListener {
    private LinearLayout li_back;
    private TextView title_bar_title;
    private RecyclerView recy_view;

    private LogisticsStatusAdapter adapter;

    private TextView tv_send_time;
    private TextView tv_send_compony;
    private TextView tv_send_order_number;
    private TextView tv_send_order_phone;
    /**
     * Order identifiers read from the intent in onCreate; both go into the request body built by
     * RequestJaonUtils.getExpress.
     */
    private String orderId;
    private String orderSn;
    private List<OrderShoppingList> productList;
    private TextView tv_copy;
    /**
     * Tracking number from the last successful response. It stays null until one arrives, and it
     * is what the copy button puts on the clipboard.
     */
    private String orderNo;

    private LinearLayout li_send_add;
    /**
     * Loading dialog created only by the refresh button. It is set back to null once dismissed, so
     * a later result does not try to dismiss it again.
     */
    private Dialog mDialog;

    @Override
    protected Class<CheckLogisticsView> getDelegateClass() {
        return CheckLogisticsView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        li_back = viewDelegate.get(R.id.li_back);
        li_back.setVisibility(View.VISIBLE);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("物流详情");

        orderId = getIntent().getStringExtra("orderId");
        orderSn = getIntent().getStringExtra("orderSn");
        recy_view = viewDelegate.get(R.id.recy_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CheckLogisticsBase.this);
        recy_view.setLayoutManager(linearLayoutManager);
        adapter = new LogisticsStatusAdapter(CheckLogisticsBase.this);
        recy_view.setAdapter(adapter);
        tv_send_time = viewDelegate.get(R.id.tv_send_time);
        tv_send_compony = viewDelegate.get(R.id.tv_send_compony);
        tv_send_order_number = viewDelegate.get(R.id.tv_send_order_number);
        tv_send_order_phone = viewDelegate.get(R.id.tv_send_order_phone);
        tv_copy = viewDelegate.get(R.id.tv_copy);
        li_send_add = viewDelegate.get(R.id.li_send_add);
        productList = new ArrayList<>();
        // getSerializableExtra returns null when the intent has no "list" extra. The check keeps
        // addAll from being handed null and leaves the product list empty in that case.
        if ((List<OrderShoppingList>) getIntent().getSerializableExtra("list") != null) {
            productList.addAll((List<OrderShoppingList>) getIntent().getSerializableExtra("list"));
        }
        adapter.setList(productList);
        // The first query runs without a dialog, because mDialog is still null at this point.
        getExpress();
    }

    /**
     * Rebuilds the tracking timeline from scratch. Removing the old rows first means a refresh
     * replaces the events instead of appending to them. With three events, row 0 shows the large
     * marker, hides the small one with alpha 0 and uses the dark text colour. Rows 1 and 2 show
     * the small marker and grey text.
     */
    private void checkLogistics(List<LogisticsStatusVO> list) {
        li_send_add.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_check_logistics_process, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.image_tip);
                ImageView image_tip_big = (ImageView) view.findViewById(R.id.image_tip_big);
                // This local view belongs to the inflated row and hides the header field of the
                // same name.
                TextView tv_send_time = (TextView) view.findViewById(R.id.tv_send_time);
                tv_send_time.setText(list.get(i).getTime());
                TextView tv_send_desc = (TextView) view.findViewById(R.id.tv_send_desc);
                if (i == 0) {
                    imageView.setAlpha(0.0f);
                    image_tip_big.setVisibility(View.VISIBLE);
                    tv_send_desc.setTextColor(getResources().getColor(R.color.quavelor_major_212121));
                } else {
                    image_tip_big.setVisibility(View.GONE);
                    imageView.setAlpha(1.0f);
                    tv_send_desc.setTextColor(getResources().getColor(R.color.quavelor_commonly_999999));
                }
                tv_send_desc.setText(list.get(i).getDesc());
                li_send_add.addView(view);
            }
        }
    }

    /**
     * 查询物流信息
     */
    private void getExpress() {
        try {
            ApiManager.getInstance().postThree("getExpress", "user", "order", RequestJaonUtils.getExpress(orderId, orderSn), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    // Dismisses the refresh dialog whatever the status, so a failed refresh does
                    // not leave it on screen.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    // Only status 0 is handled. A missing status reads as -1 and the response is
                    // ignored, which leaves the previous details shown.
                    if (object != null && object.optInt("status", -1) == 0) {
                        Gson jsonParser = new Gson();
                        LogisticsDetails logisticsDetails = jsonParser.fromJson(object.optString("data"), LogisticsDetails.class);
                        if (logisticsDetails != null) {
                            tv_send_time.setText("发货时间：" + logisticsDetails.getDeliveryTime());
                            tv_send_compony.setText("物流公司：" + logisticsDetails.getExpressName());
                            tv_send_order_number.setText("物流单号：" + logisticsDetails.getExpressNo());
                            orderNo = logisticsDetails.getExpressNo();
                            // Without expressInfo the old timeline rows stay in place, because
                            // checkLogistics is what clears them.
                            if (logisticsDetails.getExpressInfo() != null) {
                                checkLogistics(logisticsDetails.getExpressInfo());
                            }
                        }

                    }
                }
            });
        } catch (JSONException e) {
            // Closes the refresh dialog when the request cannot be made, matching the dismissal in
            // onResult.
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
        // Back, copy and refresh clicks all go to onClick below.
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.tv_copy);
        viewDelegate.setOnClickListener(this, R.id.tv_refresh_logist);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick, inherited from BaseActivity, is set before finishing. Repeated taps
                // therefore call finishTopActivity only once while the flag stays set.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.tv_copy:
                LinkShareHelper.copyToClipboard(this, orderNo);
                break;
            case R.id.tv_refresh_logist:
                // Stored in mDialog so that onResult or the catch block can dismiss it.
                mDialog = DialogHelper.createLoadingDialog(this, "正在刷新物流...");
                mDialog.show();
                getExpress();
                break;
        }
    }
}
