/*
 * Shows one after-sales application, identified by the "applyId" intent extra. onCreate finds the
 * title bar views, reads the id, finds the detail views through initData and then requests the
 * details; the response callback fills the texts, loads the product image and up to three
 * application pictures, and turns the status text into which actions are visible. From here the
 * user can open the goods-sending screen with the same id or, after a confirm dialog, cancel the
 * application. A successful cancel posts an UpdateTypeVO of type 12 on EventBus and finishes the
 * top activity. The view fields are written by initData and read later by the network callbacks.
 */
package com.quavelor.vip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.CustomerServiceDetailsVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.CustormerServiceDetails;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceDetailsBase extends BaseActivity<CustormerServiceDetails> implements View.OnClickListener {
    private TextView title_bar_right;
    private TextView title_bar_title;
    private TextView tv_cumstomer_service_status;
    private TextView tv_customer_service_no;
    private TextView tv_customer_service_reseaon;
    private TextView tv_customer_service_details;
    private TextView tv_customer_service_desc;
    private ImageView image_details_one;
    private ImageView image_details_two;
    private ImageView image_details_three;
    private LinearLayout li_one;
    private ImageView image_photo;
    private TextView tv_customer_service_name;
    private TextView tv_customer_service_price;
    private TextView tv_cumstomer_service_sum;
    private Button btn_customer_cancle;
    private LinearLayout li_customer_cancle;
    private TextView tv_customer_service_number;
    /**
     * Set once in onCreate from the intent; both server requests and the goods-sending screen use
     * it.
     */
    private String applyId;

    /**
     * Fetches the details for applyId and writes them into the views found by initData, so it must
     * be called only after initData. Nothing changes on screen when the response is null, has a
     * status other than 0, or parses to a null object.
     */
    private void getApplicationDetails() {
        try {
            // If building the request body throws JSONException, the catch below only prints it;
            // postFour is never called and the screen keeps its layout defaults.
            ApiManager.getInstance().postFour("getApplicationDetails", "user", "order", "service", RequestJaonUtils.getApplicationDetails(applyId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    if (object != null) {
                        // A missing status field counts as -1, so it is treated like a failure.
                        int status = object.optInt("status", -1);
                        if (status == 0) {
                            // The "data" field is read as a string and parsed by Gson; a missing
                            // field gives an empty string, which Gson turns into null and the
                            // check below skips.
                            CustomerServiceDetailsVO detailsVO = new Gson().fromJson(object.optString("data"), CustomerServiceDetailsVO.class);
                            if (detailsVO != null) {
                                tv_customer_service_no.setText(detailsVO.getApplyId());
                                tv_cumstomer_service_status.setText(detailsVO.getApplyStatusText());
                                tv_customer_service_reseaon.setText(detailsVO.getApplyReason());
                                tv_customer_service_details.setText(detailsVO.getApplyRemark());
                                tv_customer_service_name.setText(detailsVO.getName());
                                tv_customer_service_desc.setText(detailsVO.getSpecInfo());
                                // Quantity is shown with an "x" prefix, so a number of 3 is shown
                                // as "x3".
                                tv_cumstomer_service_sum.setText("x" + detailsVO.getNumber());
                                // The price string resource is a format pattern filled with the
                                // apply money.
                                tv_customer_service_price.setText(String.format(getString(R.string.price), detailsVO.getApplyMoney()));
                                tv_customer_service_number.setText(detailsVO.getOrderNumber());
                                // The stored picture path is relative and is appended to a fixed
                                // image host prefix; a null or empty path leaves image_photo as it
                                // is.
                                if (detailsVO.getPicUrl() != null && !detailsVO.getPicUrl().equals("")) {
                                    Glide.with(CustomerServiceDetailsBase.this).load("http://img.shop.example" + detailsVO.getPicUrl()).into(image_photo);
                                }
                                // Picture slots are filled in list order: entry 0 to
                                // image_details_one, 1 to two, 2 to three. A slot whose entry is
                                // null or empty is hidden instead of loaded, and slots past the
                                // list size are hidden.
                                if (detailsVO.getApplyPicture() != null) {
                                    if (detailsVO.getApplyPicture().size() > 0) {
                                        // With one picture, slots two and three are hidden; with
                                        // two, only slot three. A list of more than three matches
                                        // no case, so no slot is loaded or hidden.
                                        switch (detailsVO.getApplyPicture().size()) {
                                            case 1:
                                                if (detailsVO.getApplyPicture().get(0) != null) {
                                                    if (!detailsVO.getApplyPicture().get(0).equals("")) {
                                                        Glide.with(CustomerServiceDetailsBase.this).load("http://img.shop.example" + detailsVO.getApplyPicture().get(0)).into(image_details_one);
                                                    } else {
                                                        image_details_one.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    image_details_one.setVisibility(View.GONE);
                                                }
                                                // Slots two and three are hidden because the list
                                                // holds a single entry.
                                                image_details_two.setVisibility(View.GONE);
                                                image_details_three.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                if (detailsVO.getApplyPicture().get(0) != null) {
                                                    if (!detailsVO.getApplyPicture().get(0).equals("")) {
                                                        Glide.with(CustomerServiceDetailsBase.this).load("http://img.shop.example" + detailsVO.getApplyPicture().get(0)).into(image_details_one);
                                                    } else {
                                                        image_details_one.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    image_details_one.setVisibility(View.GONE);
                                                }
                                                if (detailsVO.getApplyPicture().get(1) != null) {
                                                    if (!detailsVO.getApplyPicture().get(1).equals("")) {
                                                        Glide.with(CustomerServiceDetailsBase.this).load("http://img.shop.example" + detailsVO.getApplyPicture().get(1)).into(image_details_two);
                                                    } else {
                                                        image_details_two.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    image_details_two.setVisibility(View.GONE);
                                                }
                                                // Only slot three is hidden here, since two entries
                                                // were given.
                                                image_details_three.setVisibility(View.GONE);
                                                break;
                                            case 3:
                                                if (detailsVO.getApplyPicture().get(0) != null) {
                                                    if (!detailsVO.getApplyPicture().get(0).equals("")) {
                                                        Glide.with(CustomerServiceDetailsBase.this).load("http://img.shop.example" + detailsVO.getApplyPicture().get(0)).into(image_details_one);
                                                    } else {
                                                        image_details_one.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    image_details_one.setVisibility(View.GONE);
                                                }
                                                if (detailsVO.getApplyPicture().get(1) != null) {
                                                    if (!detailsVO.getApplyPicture().get(1).equals("")) {
                                                        Glide.with(CustomerServiceDetailsBase.this).load("http://img.shop.example" + detailsVO.getApplyPicture().get(1)).into(image_details_two);
                                                    } else {
                                                        image_details_two.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    image_details_two.setVisibility(View.GONE);
                                                }
                                                if (detailsVO.getApplyPicture().get(2) != null) {
                                                    if (!detailsVO.getApplyPicture().get(2).equals("")) {
                                                        Glide.with(CustomerServiceDetailsBase.this).load("http://img.shop.example" + detailsVO.getApplyPicture().get(2)).into(image_details_three);
                                                    } else {
                                                        image_details_three.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    image_details_three.setVisibility(View.GONE);
                                                }
                                                break;
                                        }
                                    } else {
                                        // An empty list hides the whole picture row rather than
                                        // three empty slots.
                                        li_one.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A missing list is handled like an empty one.
                                    li_one.setVisibility(View.GONE);
                                }
                                // Map the apply status to a state that decides which actions are shown
                                int state;
                                // The codes are arbitrary labels used only by the switch below:
                                // SUBMITTED 0, AGREED 1, REJECTED 2, CANCED 3, SENT 4, COMPLETED
                                // 5. The string is matched exactly as written; getApplyStatus must
                                // not be null, since a switch on a null string throws.
                                switch (detailsVO.getApplyStatus()) {
                                    case "SUBMITTED":
                                        state = 0;
                                        break;
                                    case "SENT":
                                        state = 4;
                                        break;
                                    case "COMPLETED":
                                        state = 5;
                                        break;
                                    case "AGREED":
                                        state = 1;
                                        break;
                                    case "REJECTED":
                                        state = 2;
                                        break;
                                    case "CANCED":
                                        state = 3;
                                        break;
                                    default:
                                        // An unknown status maps to -1, which no case below
                                        // handles, so both actions keep their layout visibility.
                                        state = -1;
                                        break;
                                }
                                switch (state) {
                                    case 0:
                                        // A submitted application can still be cancelled, so the
                                        // cancel row is shown.
                                        li_customer_cancle.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        // Only an agreed application shows the right title action,
                                        // which opens the goods-sending screen in onClick; the
                                        // cancel row stays available too.
                                        title_bar_right.setVisibility(View.VISIBLE);
                                        title_bar_right.setText("退货");
                                        li_customer_cancle.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        // Rejected, cancelled, sent and completed applications can
                                        // no longer be cancelled, so the row is hidden in each of
                                        // these four cases.
                                        li_customer_cancle.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        li_customer_cancle.setVisibility(View.GONE);
                                        break;
                                    case 4:
                                        li_customer_cancle.setVisibility(View.GONE);
                                        break;
                                    case 5:
                                        li_customer_cancle.setVisibility(View.GONE);
                                        break;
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

    /**
     * Looks up the detail views once; it has to run before getApplicationDetails because the
     * response callback writes into these fields.
     */
    private void initData() {
        tv_cumstomer_service_status = ((TextView) viewDelegate.get(R.id.tv_cumstomer_service_status));
        tv_customer_service_no = ((TextView) viewDelegate.get(R.id.tv_customer_service_no));
        tv_customer_service_reseaon = ((TextView) viewDelegate.get(R.id.tv_customer_service_reseaon));
        tv_customer_service_details = ((TextView) viewDelegate.get(R.id.tv_customer_service_details));
        image_details_one = ((ImageView) viewDelegate.get(R.id.image_details_one));
        image_details_two = ((ImageView) viewDelegate.get(R.id.image_details_two));
        image_details_three = ((ImageView) viewDelegate.get(R.id.image_details_three));
        li_one = ((LinearLayout) viewDelegate.get(R.id.li_one));
        image_photo = ((ImageView) viewDelegate.get(R.id.image_photo));
        tv_customer_service_name = ((TextView) viewDelegate.get(R.id.tv_customer_service_name));
        tv_customer_service_desc = ((TextView) viewDelegate.get(R.id.tv_customer_service_desc));
        tv_cumstomer_service_sum = ((TextView) viewDelegate.get(R.id.tv_cumstomer_service_sum));
        tv_customer_service_price = ((TextView) viewDelegate.get(R.id.tv_customer_service_price));
        btn_customer_cancle = ((Button) viewDelegate.get(R.id.btn_customer_cancle));
        li_customer_cancle = ((LinearLayout) viewDelegate.get(R.id.li_customer_cancle));
        tv_customer_service_number = ((TextView) viewDelegate.get(R.id.tv_customer_service_number));
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The right title view gets a listener even while hidden; it only becomes tappable after
        // the status sets it visible.
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
        viewDelegate.setOnClickListener(this, R.id.btn_customer_cancle);
    }

    @Override
    protected Class<CustormerServiceDetails> getDelegateClass() {
        return CustormerServiceDetails.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick comes from the base class and makes repeated back taps finish only
                // one activity.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.title_bar_right:
                // Passes the same application id on under the same extra key used to start this
                // screen.
                Intent intent = new Intent(this, IWantSendGoodsBase.class);
                intent.putExtra("applyId", applyId);
                startActivity(intent);
                break;
            case R.id.btn_customer_cancle:
                // Nothing is sent until the user confirms in the dialog; the server call is made
                // inside the confirm callback.
                DialogHelper.showPopupDialog(this, "确认取消售后", "取消", "确认", "温馨提示", new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onClick() {
                        try {
                            // The cancel request reuses the body builder of the details request,
                            // so both send the same applyId payload to different actions.
                            ApiManager.getInstance().postFour("cancelApply", "user", "order", "service", RequestJaonUtils.getApplicationDetails(applyId), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {
                                    if (object != null) {
                                        // Only a status of 0 counts as success; any other
                                        // response, or none, leaves the screen open with no
                                        // message.
                                        if (object.optInt("status", -1) == 0) {
                                            Toast.makeText(CustomerServiceDetailsBase.this, "取消成功", Toast.LENGTH_SHORT).show();
                                            UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                            // Type 12 is what the list screen listens for to check
                                            // its first tab again; the event is posted before this
                                            // screen finishes.
                                            updateTypeVO.setType(12);
                                            EventBus.getDefault().post(updateTypeVO);
                                            // Finishes whatever activity ActivityStack holds at
                                            // the top, which is expected to be this screen.
                                            ActivityStack.getInstance().finishTopActivity();
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_right = ((TextView) viewDelegate.get(R.id.title_bar_right));
        title_bar_title = ((TextView) viewDelegate.get(R.id.title_bar_title));
        title_bar_title.setText("售后详情");
        // The text size comes from DisplayUtils.sp2px applied to 4.5f.
        title_bar_right.setTextSize(DisplayUtils.sp2px(this, 4.5f));
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        // Read before initData and getApplicationDetails, since the request body is built from it.
        applyId = getIntent().getStringExtra("applyId");
        initData();
        // Starts the request last, after every view it fills has been found.
        getApplicationDetails();
    }
}
