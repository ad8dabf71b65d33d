/*
 * Lets the user file an after-sale request for one order item passed in through the Intent, then
 * shows a success panel once the server accepts it. Type, reason and receipt status are chosen
 * through DialogHelper wheel pickers, and their results go into the fields that the commit handler
 * later reads. Reasons are fetched from the server on first use and cached in listReseaon. Up to
 * three photos are uploaded one at a time: picking a photo goes through the chooser dialog,
 * onActivityResult and upLoadImage, and image_type records which slot the returned URL fills. The
 * applyId returned on submit is what the "look details" link needs to open the request's detail
 * screen.
 */
package com.quavelor.vip.ui;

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
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.details.OrderGoodsDetails;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.shopping.GoodsOrderDetailsActivity;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.ApplyCustomerServiceView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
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

/**
 * 申请售后
 */

public class ApplyCustomerServiceBase extends BaseActivity<ApplyCustomerServiceView> implements View.OnClickListener {
    private TextView title_bar_title;//标题
    private TextView tv_goods_name;//商品名称
    private ImageView image_goods_photo;//商品图片
    private TextView tv_goods_desc;//商品属性
    private TextView tv_goods_number;//商品数量
    private TextView tv_pay_all_price;//商品的总价
    private TextView tv_customer_service_type;//售后类型
    private TextView tv_customer_service_resean;//售后原因
    private TextView tv_customer_service_receive;//是否收到货
    private LinearLayout li_success;
    private EditText et_one;
    //提交前的表单控件,提交成功后隐藏
    private ScrollView scroll_view;
    private LinearLayout li_commit;
    /**
     * The three photo slots unlock in order: a finished upload into slot one makes slot two
     * visible, and slot two makes slot three visible.
     */
    private ImageView image_add_one, image_add_two, image_add_three;


    private OrderGoodsDetails orderGoodsDetails;//商品详情
    private String orderNumber;
    /**
     * Stays null until the type picker returns "1" or "2"; commit refuses to submit while it is
     * null.
     */
    private String customerServiceType = null;//售后类型
    private String customerServiceReseaon = null;//售后原因
    /**
     * Defaults to "1", the same code the receive picker assigns for 未收到, so submitting without
     * opening that picker sends "1".
     */
    private String customerServiceReceive = "1";//收货状态
    //上传图片后返回的图片url
    private String image_add_one_url = null;
    private String image_add_two_url = null;
    private String image_add_three_url = null;

    /**
     * Filled once from the server response and reused on later taps, so the reason request runs
     * only while this list is empty.
     */
    private List<String> listReseaon = new ArrayList<>();//售后原因
    private int image_type = 0;//正在上传的图片位置(1-3),0表示无
    /**
     * Loading dialog shown during a photo upload; it is nulled after dismissal so the error path
     * does not dismiss it twice.
     */
    private Dialog dialog;//对话框
    //申请售后成功后返回的applyId
    private String applyId;
    /**
     * Read from the Intent with a default of 0; it only decides which wheel variant
     * initServiceType opens (13 when it is 1, otherwise 10).
     */
    private int payStatus = 0;

    /**
     * 初始化售后类型
     */
    private void initServiceType() {
        // Passes the current type so the picker can preselect it; a null type simply means nothing
        // is preselected.
        Map<String, String> map1 = new HashMap<>();
        map1.put("data", customerServiceType);
        DialogHelper.showWheelPicker(this, payStatus == 1 ? 13 : 10, map1, null, null, new DialogHelper.WheelDataCallback() {
            @Override
            public void getWheelData(Map<String, String> map) {
                // Only "1" and "2" are accepted. Any other or null result leaves both the stored
                // type and its label unchanged.
                if (map.get("data") != null) {
                    if (map.get("data").equals("1")) {
                        customerServiceType = map.get("data");
                        tv_customer_service_type.setText("仅退款");
                    } else if (map.get("data").equals("2")) {
                        customerServiceType = map.get("data");
                        tv_customer_service_type.setText("退货退款");
                    }
                }
            }
        });
    }

    /**
     * 初始化售后原因
     */
    private void initReseaon() {
        // The cached reasons are handed to DialogHelper before each showing, because the picker
        // reads its items from there rather than from this activity.
        DialogHelper.setRefundReasons(listReseaon);
        Map<String, String> map1 = new HashMap<>();
        map1.put("data", customerServiceReseaon);
        DialogHelper.showWheelPicker(this, 11, map1, null, null, new DialogHelper.WheelDataCallback() {
            @Override
            public void getWheelData(Map<String, String> map) {
                // Stores the reason text itself, not an index. A null result clears the reason
                // again, which blocks commit until one is picked.
                customerServiceReseaon = map.get("data");
                tv_customer_service_resean.setText(customerServiceReseaon);
            }
        });
    }

    /**
     * 初始化是否收到货物
     */
    private void initReceive() {
        Map<String, String> map1 = new HashMap<>();
        // The receive picker is preselected from the label's current text, not from the stored
        // code.
        map1.put("data", tv_customer_service_receive.getText().toString());
        DialogHelper.showWheelPicker(this, 12, map1, null, null, new DialogHelper.WheelDataCallback() {
            @Override
            public void getWheelData(Map<String, String> map) {
                // Any non-null value other than 未收到 maps to "2". A null result keeps the previous
                // code but still writes null into the label.
                if (map.get("data") != null) {
                    if (map.get("data").equals("未收到")) {
                        customerServiceReceive = "1";
                    } else {
                        customerServiceReceive = "2";
                    }
                }
                tv_customer_service_receive.setText(map.get("data"));
            }
        });
    }

    @Override
    protected Class<ApplyCustomerServiceView> getDelegateClass() {
        return ApplyCustomerServiceView.class;
    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvenListener() {
        // Every clickable view is routed to this activity's onClick, which dispatches on the view
        // id.
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.btn_commit);
        viewDelegate.setOnClickListener(this, R.id.re_customer_service_type);
        viewDelegate.setOnClickListener(this, R.id.re_customer_service_reseaon);
        viewDelegate.setOnClickListener(this, R.id.re_customer_service_receive);
        viewDelegate.setOnClickListener(this, R.id.tv_look_details);
        viewDelegate.setOnClickListener(this, R.id.image_add_one);
        viewDelegate.setOnClickListener(this, R.id.image_add_two);
        viewDelegate.setOnClickListener(this, R.id.image_add_three);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that initImageType receives Integer
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
        image_goods_photo = (ImageView) viewDelegate.get(R.id.image_goods_photo);
        tv_goods_name = (TextView) viewDelegate.get(R.id.tv_goods_name);
        tv_goods_desc = (TextView) viewDelegate.get(R.id.tv_goods_desc);
        tv_goods_number = (TextView) viewDelegate.get(R.id.tv_goods_number);
        tv_pay_all_price = (TextView) viewDelegate.get(R.id.tv_pay_all_price);
        tv_customer_service_type = (TextView) viewDelegate.get(R.id.tv_customer_service_type);
        tv_customer_service_resean = (TextView) viewDelegate.get(R.id.tv_customer_service_reseaon);
        tv_customer_service_receive = (TextView) viewDelegate.get(R.id.tv_customer_service_receive);
        //提交后成功界面
        li_success = (LinearLayout) viewDelegate.get(R.id.li_success);
        //提交前的表单控件
        scroll_view = (ScrollView) viewDelegate.get(R.id.scroll_view);
        li_commit = (LinearLayout) viewDelegate.get(R.id.li_commit);
        et_one = (EditText) viewDelegate.get(R.id.et_one);
        image_add_one = (ImageView) viewDelegate.get(R.id.image_add_one);
        image_add_two = (ImageView) viewDelegate.get(R.id.image_add_two);
        image_add_three = (ImageView) viewDelegate.get(R.id.image_add_three);
        //标题
        title_bar_title.setText("申请售后");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        // orderGoods supplies the item shown at the top and the orderItemId sent on submit;
        // orderNumber is sent alongside it.
        orderGoodsDetails = (OrderGoodsDetails) getIntent().getSerializableExtra("orderGoods");
        orderNumber = getIntent().getStringExtra("orderNumber");
        payStatus = getIntent().getIntExtra("payStatus", 0);

        // Without an orderGoods extra, the item header is left as laid out.
        if (orderGoodsDetails != null) {
            tv_goods_name.setText(orderGoodsDetails.getName());
            tv_goods_desc.setText(orderGoodsDetails.getSpecInfo());
            tv_goods_number.setText("x" + orderGoodsDetails.getNumber());
            tv_pay_all_price.setText(String.format(getString(R.string.price), orderGoodsDetails.getPrice()));
            // The image is loaded only for a non-empty picture path, which is appended to a fixed
            // host prefix.
            if (orderGoodsDetails.getPicUrl() != null && !orderGoodsDetails.getPicUrl().equals("")) {
                Glide.with(this).load("http://img.example" + orderGoodsDetails.getPicUrl()).into(image_goods_photo);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_customer_service_type://售后类型
                initServiceType();
                break;
            case R.id.re_customer_service_reseaon://申请原因
                // Reasons already cached go straight to the picker; otherwise the picker opens
                // only after the server reply fills the list.
                if (listReseaon.size() > 0) {
                    initReseaon();
                } else {
                    //申请售后原因
                    try {
                        ApiManager.getInstance().postFour("getApplyRessons", "user", "order", "service", RequestJaonUtils.getToken(), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject jsonObject) {
                                // A reply counts as successful only when it is non-null and its
                                // status is 0, with -1 used when status is missing.
                                if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    //已有其他请求填充原因,不再重复添加和弹出
                                    if (listReseaon.size() > 0) {
                                        return;
                                    }
                                    // Each array element contributes its reasonText, in server
                                    // order. For example, three elements give a three-item picker.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obg = jsonArray.optJSONObject(i);
                                        listReseaon.add(obg.optString("reasonText"));
                                    }
                                    // An empty reason array opens no picker, and the next tap asks
                                    // the server again.
                                    if (jsonArray.length() > 0) {
                                        initReseaon();
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.re_customer_service_receive://收货
                initReceive();
                break;
            case R.id.btn_commit://提交
                // Type and reason are checked before anything is sent; the receipt status and
                // description are optional.
                if (customerServiceType == null) {
                    Toast.makeText(this, "请选择售后类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (customerServiceReseaon == null) {
                    Toast.makeText(this, "请选择售后原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The nesting stops at the first missing slot. For example, with slots one and two
                // uploaded the array holds 2 URLs, and with only slot two set it stays empty.
                JSONArray jsonArray = new JSONArray();
                if (image_add_one_url != null) {
                    jsonArray.put(image_add_one_url);
                    if (image_add_two_url != null) {
                        jsonArray.put(image_add_two_url);
                        if (image_add_three_url != null) {
                            jsonArray.put(image_add_three_url);
                        }
                    }
                }
                try {
                    // An empty photo array is sent as null rather than as [], and the free-text
                    // description comes from et_one as typed.
                    ApiManager.getInstance().postFour("applyAfterSale", "user", "order", "service", RequestJaonUtils.applyAfterSale(null, orderNumber, customerServiceType, customerServiceReseaon, orderGoodsDetails.getOrderItemId(), customerServiceReceive, null, null, null, et_one.getText().toString(), jsonArray.length() == 0 ? null : jsonArray), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                // applyId is kept for the details link. The form and commit bar
                                // are then hidden and the success panel shown, so the same request
                                // cannot be submitted again from this screen.
                                applyId = jsonObject.optJSONObject("data").optString("applyId");
                                li_success.setVisibility(View.VISIBLE);
                                scroll_view.setVisibility(View.GONE);
                                li_commit.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.li_back://返回
                // The isBackClick flag is set before finishing, so repeated taps close at most one
                // activity.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.tv_look_details://查看详情
                // Finishes this screen, closes any open GoodsOrderDetailsActivity instances, then
                // opens CustomerServiceDetailsBase for the new applyId.
                if (applyId != null) {
                    ActivityStack.getInstance().finishTopActivity();
                    //如果存在order则关闭
                    if (ActivityStack.getInstance().hasActivity(GoodsOrderDetailsActivity.class)) {
                        ActivityStack.getInstance().finishActivitiesOfClass(GoodsOrderDetailsActivity.class);
                    }
                    Intent details = new Intent(this, CustomerServiceDetailsBase.class);
                    details.putExtra("applyId", applyId);
                    startActivity(details);
                } else {
                    Toast.makeText(this, "applyId为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_add_one://上传图片
                // The slot is recorded before the chooser opens, because the upload reply reads
                // image_type to decide which slot gets the returned URL.
                image_type = 1;
                DialogHelper.showChoosePhotoDialog(this, 1);
                break;
            case R.id.image_add_two://上传图片
                image_type = 2;
                DialogHelper.showChoosePhotoDialog(this, 1);
                break;
            case R.id.image_add_three://上传图片
                image_type = 3;
                DialogHelper.showChoosePhotoDialog(this, 1);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initImageType(Integer imagetype) {
        // Only the value 10000 clears the pending slot; any other Integer event is ignored here.
        if (imagetype == 10000) {
            image_type = 0;
        }
    }

    /**
     * 上传图片
     */
    private void upLoadImage(ArrayList<String> images) {
        // Only the first selected path is uploaded. A null or empty list, or a file that no longer
        // exists, does nothing and leaves image_type as it was.
        if (images != null && images.size() > 0) {
            //上传
            File file = new File(images.get(0));
            if (file.exists()) {
                dialog = DialogHelper.createLoadingDialog(this, "请稍后");
                ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        // The loading dialog is closed as soon as any reply arrives, before its
                        // content is checked.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        try {
                            // data arrives as a JSON string that is parsed again here; a parse
                            // failure reaches the catch block below, which shows 上传出错.
                            if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                JSONObject object = new JSONObject(jsonObject.optString("data"));
                                if (object.has("fileUrl")) {
                                    // The URL goes to the slot chosen when the chooser was opened.
                                    // If image_type was reset to 0 in the meantime, the URL is
                                    // dropped.
                                    switch (image_type) {
                                        case 1:
                                            image_add_one_url = object.optString("fileUrl");
                                            Glide.with(ApplyCustomerServiceBase.this).load("http://img.example" + image_add_one_url).into(image_add_one);
                                            image_add_two.setVisibility(View.VISIBLE);
                                            break;
                                        case 2:
                                            image_add_two_url = object.optString("fileUrl");
                                            Glide.with(ApplyCustomerServiceBase.this).load("http://img.example" + image_add_two_url).into(image_add_two);
                                            image_add_three.setVisibility(View.VISIBLE);
                                            break;
                                        case 3:
                                            image_add_three_url = object.optString("fileUrl");
                                            Glide.with(ApplyCustomerServiceBase.this).load("http://img.example" + image_add_three_url).into(image_add_three);
                                            break;
                                    }
                                    // Cleared only after a reply that contained fileUrl; other
                                    // replies leave the pending slot set.
                                    image_type = 0;
                                }
                            }
                        } catch (JSONException e) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                            Toast.makeText(ApplyCustomerServiceBase.this, "上传出错", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 2000 is treated as a photo result; it is parsed with Durban and
        // uploaded.
        switch (requestCode) {
            case 2000://获取图片返回
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    ArrayList<String> pathList = Durban.parseResult(intent);
                    upLoadImage(pathList);
                } else {
                    // A cancelled or failed pick clears the pending slot, so no later reply can be
                    // written into it.
                    image_type = 0;
                }
                break;
            default:
                // Any other request code also clears the pending slot.
                image_type = 0;
                break;
        }
    }
}
