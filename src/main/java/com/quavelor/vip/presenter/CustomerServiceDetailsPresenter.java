/*
 * Shows one after-sales application whose id arrives in the launching Intent under "applyId".
 * onCreate reads that id, caches the views in initViews, then loadDetails sends a
 * "getApplicationDetails" request. Its callback maps the JSON "data" into a
 * CustomerServiceDetailsVO and fills the texts, the product image, up to three applicant pictures,
 * and the cancel or return controls for the current status. Clicks are routed through onClick: the
 * title-bar right text opens IWantSendGoodsPresenter with the same id, and the cancel button,
 * after confirmation, sends "cancelApply", posts an UpdateTypeVO and closes the screen. The
 * applyId field is shared by both requests and the navigation, so it must be set before
 * loadDetails runs.
 */
package com.quavelor.vip.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.CustomerServiceDetailsVO;
import com.quavelor.vip.delegate.CustomerServiceDetailsDelegate;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.json.mapper.JsonMapper;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.DensityUtils;
import com.kymjs.themvp.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceDetailsPresenter extends ActivityPresenter<CustomerServiceDetailsDelegate> implements View.OnClickListener {
    /**
     * Hidden by layout until the status maps to code 1; then it becomes the entry point to the
     * send-goods screen.
     */
    private TextView titleBarRight;
    private TextView titleText;
    /**
     * Null when the Intent carries no "applyId" extra; the same value is sent by both requests and
     * forwarded to IWantSendGoodsPresenter.
     */
    private String applyId;
    private TextView statusText;
    private TextView serviceNoText;
    private TextView reasonText;
    private TextView detailsText;
    private ImageView photoOne;
    private ImageView photoTwo;
    private ImageView photoThree;
    /**
     * Product image; it is loaded only when picUrl is neither null nor empty, otherwise it keeps
     * its layout state.
     */
    private ImageView photo;
    private TextView nameText;
    private TextView descText;
    private TextView sumText;
    private TextView priceText;
    private Button cancelButton;
    /**
     * Shown for status codes 0 and 1 and hidden for 2 to 5; for an unmatched status its layout
     * visibility is kept.
     */
    private LinearLayout cancelLayout;
    /**
     * Row holding photoOne to photoThree; it is hidden only when the picture list is null or
     * empty.
     */
    private LinearLayout photosLayout;
    private TextView numberText;

    @Override
    protected Class<CustomerServiceDetailsDelegate> getDelegateClass() {
        return CustomerServiceDetailsDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarRight = (TextView) delegate.findView(R.id.title_bar_right);
        titleText = (TextView) delegate.findView(R.id.title_bar_title);
        titleText.setText("售后详情");
        // The size comes from DensityUtils.scaleSize applied to 4.5f for this context.
        titleBarRight.setTextSize(DensityUtils.scaleSize(this, 4.5f));
        delegate.findView(R.id.li_back).setVisibility(View.VISIBLE);
        // Read before loadDetails because the request parameters are built from it.
        applyId = getIntent().getStringExtra("applyId");

        // Must run before loadDetails, because the response callback writes straight into the
        // fields cached here.
        initViews();
        loadDetails();
    }

    /**
     * Each view is looked up once through the delegate and kept in a field; each cast must match
     * the view type in the layout or a ClassCastException is thrown.
     */
    private void initViews() {
        statusText = (TextView) delegate.findView(R.id.tv_cumstomer_service_status);
        serviceNoText = (TextView) delegate.findView(R.id.tv_customer_service_no);
        reasonText = (TextView) delegate.findView(R.id.tv_customer_service_reseaon);
        detailsText = (TextView) delegate.findView(R.id.tv_customer_service_details);
        photoOne = (ImageView) delegate.findView(R.id.image_details_one);
        photoTwo = (ImageView) delegate.findView(R.id.image_details_two);
        photoThree = (ImageView) delegate.findView(R.id.image_details_three);
        photosLayout = (LinearLayout) delegate.findView(R.id.li_one);
        photo = (ImageView) delegate.findView(R.id.image_photo);
        nameText = (TextView) delegate.findView(R.id.tv_customer_service_name);
        descText = (TextView) delegate.findView(R.id.tv_customer_service_desc);
        sumText = (TextView) delegate.findView(R.id.tv_cumstomer_service_sum);
        priceText = (TextView) delegate.findView(R.id.tv_customer_service_price);
        cancelButton = (Button) delegate.findView(R.id.btn_customer_cancle);
        cancelLayout = (LinearLayout) delegate.findView(R.id.li_customer_cancle);
        numberText = (TextView) delegate.findView(R.id.tv_customer_service_number);
    }

    /**
     * If building or sending the request throws JSONException, it is only printed and the screen
     * stays unfilled.
     */
    private void loadDetails() {
        try {
            ApiClient.getInstance().request("getApplicationDetails", "user", "order", "service", RequestParams.applyIdParams(applyId), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    // A null response is ignored and the views keep their layout defaults.
                    if (response != null) {
                        // Stays -1 when the status string matches none of the six cases, and then
                        // no case of the visibility switch runs.
                        int status = -1;
                        // Only a "status" of 0 counts as success; a missing field defaults to -1,
                        // so nothing is shown.
                        if(response.optInt("status", -1) == 0) {
                            // The "data" field is read as a string and mapped; a null result
                            // leaves every view untouched.
                            CustomerServiceDetailsVO customerServiceDetailsVO = new JsonMapper().fromJson(response.optString("data"), CustomerServiceDetailsVO.class);
                            if(customerServiceDetailsVO != null) {
                                serviceNoText.setText(customerServiceDetailsVO.getApplyId());
                                statusText.setText(customerServiceDetailsVO.getApplyStatusText());
                                reasonText.setText(customerServiceDetailsVO.getApplyReason());
                                detailsText.setText(customerServiceDetailsVO.getApplyRemark());

                                nameText.setText(customerServiceDetailsVO.getName());
                                descText.setText(customerServiceDetailsVO.getSpecInfo());
                                // For example, a number of 2 is shown as "x2".
                                sumText.setText("x" + customerServiceDetailsVO.getNumber());
                                // The amount is put into the R.string.price format string.
                                priceText.setText(String.format(getString(R.string.price), customerServiceDetailsVO.getApplyMoney()));
                                numberText.setText(customerServiceDetailsVO.getOrderNumber());
                                if(customerServiceDetailsVO.getPicUrl() != null && !customerServiceDetailsVO.getPicUrl().equals("")) {
                                    // The stored value is a path, so it is appended to a fixed
                                    // host prefix; Glide.with(this activity) ties the load to the
                                    // activity's lifecycle.
                                    Glide.with(CustomerServiceDetailsPresenter.this).load("http://images.shop.example" + customerServiceDetailsVO.getPicUrl()).into(photo);
                                }

                                // Slots are filled in list order; for each used slot, a null or
                                // empty entry hides that slot, and slots beyond the list size are
                                // hidden. For example, ["a", ""] loads photoOne and hides photoTwo
                                // and photoThree. A list longer than three matches no case, so no
                                // slot changes visibility, and only the first three entries could
                                // ever fit.
                                if(customerServiceDetailsVO.getApplyPicture() != null) {
                                    if (customerServiceDetailsVO.getApplyPicture().size() > 0) {
                                        switch (customerServiceDetailsVO.getApplyPicture().size()) {
                                            // One picture: fills only the first slot.
                                            case 1:

                                                if(customerServiceDetailsVO.getApplyPicture().get(0) != null) {
                                                    if(!customerServiceDetailsVO.getApplyPicture().get(0).equals("")) {
                                                        Glide.with(CustomerServiceDetailsPresenter.this).load("http://images.shop.example" + customerServiceDetailsVO.getApplyPicture().get(0)).into(photoOne);
                                                    } else {
                                                        photoOne.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    photoOne.setVisibility(View.GONE);
                                                }
                                                photoTwo.setVisibility(View.GONE);
                                                photoThree.setVisibility(View.GONE);
                                                break;
                                            // Two pictures: fills the first two slots and hides
                                            // the third.
                                            case 2:

                                                if(customerServiceDetailsVO.getApplyPicture().get(0) != null) {
                                                    if(!customerServiceDetailsVO.getApplyPicture().get(0).equals("")) {
                                                        Glide.with(CustomerServiceDetailsPresenter.this).load("http://images.shop.example" + customerServiceDetailsVO.getApplyPicture().get(0)).into(photoOne);
                                                    } else {
                                                        photoOne.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    photoOne.setVisibility(View.GONE);
                                                }
                                                if(customerServiceDetailsVO.getApplyPicture().get(1) != null) {
                                                    if(!customerServiceDetailsVO.getApplyPicture().get(1).equals("")) {
                                                        Glide.with(CustomerServiceDetailsPresenter.this).load("http://images.shop.example" + customerServiceDetailsVO.getApplyPicture().get(1)).into(photoTwo);
                                                    } else {
                                                        photoTwo.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    photoTwo.setVisibility(View.GONE);
                                                }
                                                photoThree.setVisibility(View.GONE);
                                                break;
                                            // Three pictures: each slot is filled or hidden on its
                                            // own entry.
                                            case 3:

                                                if(customerServiceDetailsVO.getApplyPicture().get(0) != null) {
                                                    if(!customerServiceDetailsVO.getApplyPicture().get(0).equals("")) {
                                                        Glide.with(CustomerServiceDetailsPresenter.this).load("http://images.shop.example" + customerServiceDetailsVO.getApplyPicture().get(0)).into(photoOne);
                                                    } else {
                                                        photoOne.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    photoOne.setVisibility(View.GONE);
                                                }
                                                if(customerServiceDetailsVO.getApplyPicture().get(1) != null) {
                                                    if(!customerServiceDetailsVO.getApplyPicture().get(1).equals("")) {
                                                        Glide.with(CustomerServiceDetailsPresenter.this).load("http://images.shop.example" + customerServiceDetailsVO.getApplyPicture().get(1)).into(photoTwo);
                                                    } else {
                                                        photoTwo.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    photoTwo.setVisibility(View.GONE);
                                                }
                                                if(customerServiceDetailsVO.getApplyPicture().get(2) != null) {
                                                    if(!customerServiceDetailsVO.getApplyPicture().get(2).equals("")) {
                                                        Glide.with(CustomerServiceDetailsPresenter.this).load("http://images.shop.example" + customerServiceDetailsVO.getApplyPicture().get(2)).into(photoThree);
                                                    } else {
                                                        photoThree.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    photoThree.setVisibility(View.GONE);
                                                }
                                                break;
                                        }
                                    } else {
                                        // An empty list hides the whole picture row, not just the
                                        // slots.
                                        photosLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    photosLayout.setVisibility(View.GONE);
                                }

                                // Turns the server status string into the numeric code used below;
                                // a null status string makes this String switch throw
                                // NullPointerException.
                                switch (customerServiceDetailsVO.getApplyStatus()) {
                                    case "SUBMITTED":
                                        status = 0;
                                        break;
                                    case "SENT":
                                        status = 4;
                                        break;
                                    case "REJECTED":
                                        status = 2;
                                        break;
                                    case "COMPLETED":
                                        status = 5;
                                        break;
                                    case "AGREED":
                                        status = 1;
                                        break;
                                    case "CANCED":
                                        status = 3;
                                        break;
                                }

                                //                                0: 售后中
                                //                                1：等待买家发货
                                //                                2：售后失败
                                //                                3：售后取消
                                //                                4：等待商家确认
                                //                                5：售后完成

                                switch (status) {
                                    // Code 0 keeps cancelling available.
                                    case 0:
                                        cancelLayout.setVisibility(View.VISIBLE);
                                        break;
                                    // Code 1 also shows the right title-bar text, which onClick
                                    // routes to IWantSendGoodsPresenter, and still allows
                                    // cancelling.
                                    case 1:
                                        titleBarRight.setVisibility(View.VISIBLE);
                                        titleBarRight.setText("退货");
                                        cancelLayout.setVisibility(View.VISIBLE);
                                        break;
                                    // Codes 2 to 5 all remove the cancel area.
                                    case 2:
                                        cancelLayout.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        cancelLayout.setVisibility(View.GONE);
                                        break;
                                    case 4:
                                        cancelLayout.setVisibility(View.GONE);
                                        break;
                                    case 5:
                                        cancelLayout.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Only logged; the user sees no error.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // All three clickable views share the single onClick below, which tells them apart by view
        // id.
        delegate.setOnClickListener(this, R.id.li_back);
        delegate.setOnClickListener(this, R.id.title_bar_right);
        delegate.setOnClickListener(this, R.id.btn_customer_cancle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // Closes through ActivityManager, which the other screens use the same way.
                ActivityManager.getInstance().finishCurrent();
                break;
            case R.id.title_bar_right:
                // Forwards the same applyId so the send-goods screen acts on this application.
                Intent intent = new Intent(this, IWantSendGoodsPresenter.class);
                intent.putExtra("applyId", applyId);
                startActivity(intent);
                break;
            case R.id.btn_customer_cancle:
                // The cancel request is sent only from onConfirm, so a plain tap never cancels.
                DialogUtils.showConfirmDialog(this, "确认取消售后", "取消", "确认", "温馨提示", new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Uses the same parameters as the details request, built from applyId.
                            ApiClient.getInstance().request("cancelApply", "user", "order", "service", RequestParams.applyIdParams(applyId), new JsonResultCallback() {
                                @Override
                                protected void onResult(JSONObject response) {
                                    if(response != null) {
                                        // A null response or a non-zero status gives no feedback,
                                        // and the screen stays open.
                                        if(response.optInt("status", -1) == 0) {
                                            Toast.makeText(CustomerServiceDetailsPresenter.this, "取消成功", Toast.LENGTH_SHORT).show();
                                            UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                            // Type 12 is the value
                                            // CustomerServicePresenter.setUpdateType reacts to by
                                            // selecting its first tab. It is handed to EventBus.getDefault().post
                                            // before this screen finishes.
                                            updateTypeVO.setType(12);
                                            EventBus.getDefault().post(updateTypeVO);
                                            // Runs only after a successful cancel, so the list
                                            // screen is notified first.
                                            ActivityManager.getInstance().finishCurrent();
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // Only logged; the dialog path ends with the screen still open.
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }
}
