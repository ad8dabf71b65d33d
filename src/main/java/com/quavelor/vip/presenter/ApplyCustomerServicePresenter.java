/*
 * Activity where a user files an after-sales request for one order item and then views the created
 * request. onCreate reads the item, order number and pay status from the launching intent and
 * fills a summary. Taps on the form rows open pickers whose callbacks store service type, reason
 * and receive status in fields. Proof images run tap slot → image picker → onActivityResult →
 * uploadProof, with proofIndex carrying the chosen slot across those steps. Commit validates the
 * fields, sends them, and on success swaps the form for a success panel and keeps applyId for the
 * details link; EventBus registration lasts from onCreate to onDestroy.
 */
package com.quavelor.vip.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.details.OrderGoodsDetails;
import com.quavelor.vip.delegate.ApplyCustomerServiceView;
import com.quavelor.vip.presenter.shopping.GoodsOrderDetailsPresenter;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.DialogUtils;
import com.kymjs.themvp.utils.DialogUtils.DialogCallback;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCustomerServicePresenter extends ActivityPresenter<ApplyCustomerServiceView> implements View.OnClickListener {

    private ImageView goodsPhoto;
    private TextView goodsName;
    private TextView goodsDesc;
    private TextView goodsNumber;
    private TextView payAllPrice;

    private TextView serviceTypeText;
    private TextView serviceReasonText;
    private TextView receiveStatusText;
    private EditText descriptionInput;
    private ImageView proofOneImage;
    private ImageView proofTwoImage;
    private ImageView proofThreeImage;
    private LinearLayout successLayout;
    private ScrollView scrollContainer;
    private LinearLayout commitLayout;

    /**
     * Item being claimed, read from the "orderGoods" extra; commit reads its order item id.
     */
    private OrderGoodsDetails orderGoods;
    private String orderNumber;

    /**
     * Null until the type picker returns "1" or "2"; commit is refused while it is null.
     */
    private String serviceType = null;
    /**
     * Null until a reason is picked; commit is refused while it is null.
     */
    private String serviceReason = null;
    /**
     * Defaults to "1", the same code the receive picker assigns for its "未收到" choice; any other
     * choice gives "2".
     */
    private String receiveStatus = "1";
    /**
     * Server-relative paths from uploadProof, loaded in the slots behind a fixed host prefix;
     * commit sends only the run that starts at slot one.
     */
    private String proofOneUrl = null;
    private String proofTwoUrl = null;
    private String proofThreeUrl = null;
    /**
     * Reasons are fetched from the server on first use and cached here, so later taps open the
     * picker without a request.
     */
    private List<String> reasons = new ArrayList<>();
    /**
     * 0 means no slot is waiting; 1 to 3 is set when a slot is tapped and read when its upload
     * answers.
     */
    private int proofIndex = 0;
    /**
     * Set only by a successful commit; the look-details link refuses to open without it.
     */
    private String applyId;
    /**
     * From the "payStatus" extra, default 0; a value of 1 switches the type dialog from kind 10 to
     * kind 13.
     */
    private int payStatus = 0;
    private TextView titleText;

    @Override
    protected Class<ApplyCustomerServiceView> getDelegateClass() {
        return ApplyCustomerServiceView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets initImageType receive events; it is undone in onDestroy, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        titleText=delegate.get(R.id.title_bar_title);
        goodsPhoto = delegate.get(R.id.image_goods_photo);
        goodsName = delegate.get(R.id.tv_goods_name);
        goodsDesc = delegate.get(R.id.tv_goods_desc);
        goodsNumber = delegate.get(R.id.tv_goods_number);
        payAllPrice = delegate.get(R.id.tv_pay_all_price);
        serviceTypeText = delegate.get(R.id.tv_customer_service_type);
        serviceReasonText = delegate.get(R.id.tv_customer_service_reseaon);
        receiveStatusText = delegate.get(R.id.tv_customer_service_receive);
        successLayout = delegate.get(R.id.li_success);
        scrollContainer = delegate.get(R.id.scroll_view);
        commitLayout = delegate.get(R.id.li_commit);
        descriptionInput = delegate.get(R.id.et_one);
        proofOneImage = delegate.get(R.id.image_add_one);
        proofTwoImage = delegate.get(R.id.image_add_two);
        proofThreeImage = delegate.get(R.id.image_add_three);
        titleText.setText("申请售后");
        delegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        orderGoods = (OrderGoodsDetails) getIntent().getSerializableExtra("orderGoods");
        orderNumber = getIntent().getStringExtra("orderNumber");
        payStatus = getIntent().getIntExtra("payStatus", 0);
        // Without the extra the summary stays blank and the activity still opens.
        if (orderGoods != null) {
            goodsName.setText(orderGoods.getName());
            goodsDesc.setText(orderGoods.getSpecInfo());
            goodsNumber.setText("x" + orderGoods.getNumber());
            payAllPrice.setText(String.format(getString(R.string.price), orderGoods.getPrice()));
            // The picture is only requested for a non-empty path.
            if (orderGoods.getPicUrl() != null && !orderGoods.getPicUrl().equals("")) {
                Glide.with(ApplyCustomerServicePresenter.this).load("http://mall.example" + orderGoods.getPicUrl()).into(goodsPhoto);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindEventListener() {
        super.bindEventListener();
        delegate.setOnClickListener(this, R.id.li_back);
        delegate.setOnClickListener(this, R.id.btn_commit);
        delegate.setOnClickListener(this, R.id.re_customer_service_type);
        delegate.setOnClickListener(this, R.id.re_customer_service_reseaon);
        delegate.setOnClickListener(this, R.id.re_customer_service_receive);
        delegate.setOnClickListener(this, R.id.tv_look_details);
        delegate.setOnClickListener(this, R.id.image_add_one);
        delegate.setOnClickListener(this, R.id.image_add_two);
        delegate.setOnClickListener(this, R.id.image_add_three);
    }

    /**
     * Only an event equal to 10000 clears the pending slot; any other Integer is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initImageType(Integer code) {
        if (code.intValue() == 10000) {
            proofIndex = 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            case R.id.re_customer_service_receive:
                showReceivePicker();
                break;
            case R.id.re_customer_service_reseaon:
                // A non-empty cache opens the picker at once; otherwise the reasons are fetched
                // and the picker opens when they arrive.
                if (reasons.size() > 0) {
                    showReasonPicker();
                } else {
                    try {
                        ApiClient.getInstance().requestService("getApplyRessons", "user", "order",
                                "service", RequestParams.emptyParams(), new JsonResultCallback() {
                                    @Override
                                    protected void onResult(JSONObject json) {
                                        // The isEmpty check stops a second response from adding
                                        // the list twice when the row was tapped again before the
                                        // first request answered.
                                        if (json != null && json.optInt("status", -1) == 0 && reasons.isEmpty()) {
                                            JSONArray data = json.optJSONArray("data");
                                            for (int i = 0; i < data.length(); i++) {
                                                reasons.add(data.optJSONObject(i).optString("reasonText"));
                                            }
                                            // An empty data array fills nothing and opens no
                                            // picker.
                                            if (data.length() > 0) {
                                                showReasonPicker();
                                            }
                                        }
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.re_customer_service_type:
                // The current type code is passed to the dialog under the key "data".
                Map<String, String> map1 = new HashMap<>();
                map1.put("data", serviceType);
                DialogUtils.showSelectDialog(ApplyCustomerServicePresenter.this, payStatus == 1 ? 13 : 10, map1, null, null, new DialogCallback() {
                    @Override
                    public void onSelected(Map<String, String> resultMap) {
                        // Only "1" and "2" are accepted; any other result leaves the previous type
                        // and label unchanged.
                        if (resultMap.get("data") != null) {
                            if (resultMap.get("data").equals("1")) {
                                serviceType = resultMap.get("data");
                                serviceTypeText.setText("仅退款");
                            } else if (resultMap.get("data").equals("2")) {
                                serviceType = resultMap.get("data");
                                serviceTypeText.setText("退货退款");
                            }
                        }
                    }
                });
                break;
            case R.id.btn_commit:
                // Type and reason are checked in that order; receive status has a default, and
                // description and photos are optional.
                if (serviceType == null) {
                    Toast.makeText(ApplyCustomerServicePresenter.this, "请选择售后类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (serviceReason == null) {
                    Toast.makeText(ApplyCustomerServicePresenter.this, "请选择售后原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The nesting keeps slot order: with slots one and two uploaded the array is [one,
                // two]; if slot one is null nothing is added even when later slots are set.
                JSONArray photoArrays = new JSONArray();
                if (proofOneUrl != null) {
                    photoArrays.put(proofOneUrl);
                    if (proofTwoUrl != null) {
                        photoArrays.put(proofTwoUrl);
                        if (proofThreeUrl != null) {
                            photoArrays.put(proofThreeUrl);
                        }
                    }
                }
                try {
                    // Order number, type, reason, order item id, receive status and the
                    // description text are sent; photos go as null when the array is empty, and
                    // the other positions are null.
                    ApiClient.getInstance().requestService("applyAfterSale", "user", "order",
                            "service", RequestParams.afterSaleApplyParams(null, orderNumber, serviceType,
                                    serviceReason, orderGoods.getOrderItemId(), receiveStatus, null, null, null,
                                    descriptionInput.getText().toString(), photoArrays.length() != 0 ? photoArrays : null), new JsonResultCallback() {
                                @Override
                                protected void onResult(JSONObject json) {
                                    // Only status 0 stores applyId and swaps the form for the
                                    // success panel; any other reply leaves the form as it was,
                                    // with no message.
                                    if (json != null && json.optInt("status", -1) == 0) {
                                        applyId = json.optJSONObject("data").optString("applyId");
                                        successLayout.setVisibility(View.VISIBLE);
                                        scrollContainer.setVisibility(View.GONE);
                                        commitLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.image_add_one:
                // The slot is recorded before the picker opens so the upload result lands in this
                // slot; each tap asks for a single image.
                proofIndex = 1;
                DialogUtils.showImagePicker(ApplyCustomerServicePresenter.this, 1);
                break;
            case R.id.image_add_two:
                proofIndex = 2;
                DialogUtils.showImagePicker(ApplyCustomerServicePresenter.this, 1);
                break;
            case R.id.image_add_three:
                proofIndex = 3;
                DialogUtils.showImagePicker(ApplyCustomerServicePresenter.this, 1);
                break;
            case R.id.tv_look_details:
                // Closes this screen and any open order details screen before opening the details
                // for the new request, so going back skips both.
                if (applyId != null) {
                    ActivityManager.getInstance().finishCurrentActivity();
                    if (ActivityManager.getInstance().hasActivity(GoodsOrderDetailsPresenter.class)) {
                        ActivityManager.getInstance().finishActivity(GoodsOrderDetailsPresenter.class);
                    }
                    Intent intent = new Intent(ApplyCustomerServicePresenter.this, CustomerServiceDetailsPresenter.class);
                    intent.putExtra("applyId", applyId);
                    startActivity(intent);
                } else {
                    Toast.makeText(ApplyCustomerServicePresenter.this, "applyId为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2000 is parsed with Durban.parseResult; a cancel or any other code
            // clears proofIndex so that a later upload cannot land in a stale slot.
            case 2000:
                if (resultCode == Activity.RESULT_OK) {
                    uploadProof(Durban.parseResult(data));
                } else {
                    proofIndex = 0;
                }
                break;
            default:
                proofIndex = 0;
                break;
        }
    }

    /**
     * Kept in a field so the upload callback can dismiss it.
     */
    private Dialog loadingDialog2;

    /**
     * Only the first path is uploaded; with a null or empty list or a missing file nothing is
     * sent, and proofIndex stays set.
     */
    private void uploadProof(ArrayList<String> images) {
        if (images != null && images.size() > 0) {
            File file = new File(images.get(0));
            if (file != null && file.exists()) {
                loadingDialog2 = DialogUtils.showLoadingDialog(ApplyCustomerServicePresenter.this, "请稍后");
                ApiClient.getInstance().uploadFile(UserInfo.getToken(), file, new JsonResultCallback() {
                    @Override
                    protected void onResult(org.json.JSONObject json) {
                        // The dialog is closed before parsing, so it goes away on any reply,
                        // including a failed one.
                        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                            loadingDialog2.dismiss();
                            loadingDialog2 = null;
                        }
                        try {
                            if (json != null && json.optInt("status", -1) == 0) {
                                // The "data" field holds JSON text that is parsed a second time;
                                // text that will not parse reaches the catch block and shows an
                                // error toast.
                                JSONObject data = new JSONObject(json.optString("data"));
                                if (data != null && data.has("fileUrl")) {
                                    // The slot comes from proofIndex when the reply arrives;
                                    // uploading slot one reveals slot two and slot two reveals
                                    // slot three, so slots fill in order, matching the nesting at
                                    // commit.
                                    switch (proofIndex) {
                                        case 1:
                                            proofOneUrl = data.optString("fileUrl");
                                            Glide.with(ApplyCustomerServicePresenter.this).load("http://mall.example" + proofOneUrl).into(proofOneImage);
                                            proofTwoImage.setVisibility(View.VISIBLE);
                                            break;
                                        case 2:
                                            proofTwoUrl = data.optString("fileUrl");
                                            Glide.with(ApplyCustomerServicePresenter.this).load("http://mall.example" + proofTwoUrl).into(proofTwoImage);
                                            proofThreeImage.setVisibility(View.VISIBLE);
                                            break;
                                        case 3:
                                            proofThreeUrl = data.optString("fileUrl");
                                            Glide.with(ApplyCustomerServicePresenter.this).load("http://mall.example" + proofThreeUrl).into(proofThreeImage);
                                            break;
                                    }
                                    // Cleared after every stored URL; if proofIndex was already 0
                                    // when the reply came, the URL is dropped.
                                    proofIndex = 0;
                                }
                            }
                        } catch (JSONException e) {
                            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                                loadingDialog2.dismiss();
                                loadingDialog2 = null;
                            }
                            Toast.makeText(ApplyCustomerServicePresenter.this, "上传出错", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void showReasonPicker() {
        // The cached reasons are handed to DialogUtils before dialog kind 11 is shown, which lists
        // them.
        DialogUtils.setOptionList(reasons);
        Map<String, String> map = new HashMap<>();
        map.put("data", serviceReason);
        DialogUtils.showSelectDialog(ApplyCustomerServicePresenter.this, 11, map, null, null, new DialogCallback() {
            @Override
            public void onSelected(Map<String, String> resultMap) {
                // The chosen text is both the value sent and the label shown; a null result clears
                // the reason, so commit blocks again.
                serviceReason = resultMap.get("data");
                serviceReasonText.setText(serviceReason);
            }
        });
    }

    private void showReceivePicker() {
        Map<String, String> map = new HashMap<>();
        // The current label text, not the "1"/"2" code, is passed to the dialog.
        map.put("data", receiveStatusText.getText().toString());
        DialogUtils.showSelectDialog(ApplyCustomerServicePresenter.this, 12, map, null, null, new DialogCallback() {
            @Override
            public void onSelected(Map<String, String> resultMap) {
                if (resultMap.get("data") != null) {
                    if (resultMap.get("data").equals("未收到")) {
                        receiveStatus = "1";
                    } else {
                        receiveStatus = "2";
                    }
                }
                // The label takes the returned text even when it is null, while receiveStatus
                // keeps its previous value in that case.
                receiveStatusText.setText(resultMap.get("data"));
            }
        });
    }
}
