/*
 * Edits the invoice header for the user, either creating a new record or changing the one passed
 * in as the "invoiceInfo" extra. onCreate fills the form from that record, and the two int fields
 * invoiceType and contentType follow the radio groups through onCheckedChanged. The save button
 * reads those fields to choose which inputs to validate and which values to send. A successful
 * save posts the returned InvoiceInfoVO on the default EventBus and closes the page. Delete,
 * offered only for a passed-in record, asks for confirmation, calls the server, posts an empty
 * InvoiceInfoVO and closes.
 */
package com.quavelor.vip.presenter.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.InvoiceInfoVO;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.delegate.invoice.InvoiceDelegate;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.DialogUtils;
import com.kymjs.themvp.utils.DimenUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票信息设置
 *
 */
public class InvoicePresenter extends ActivityPresenter<InvoiceDelegate> implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the company name and tax code inputs; only shown while the company header is selected.
     */
    private LinearLayout companyLayout;
    /**
     * Holds the personal name input; only shown while the personal header is selected.
     */
    private LinearLayout selfLayout;

    private TextView titleText;
    private TextView deleteText;
    /**
     * Null when a new invoice is being created, so save then sends a null id and the delete action
     * is not made visible.
     */
    private InvoiceInfoVO invoiceInfo;
    private EditText nameEdit;
    private EditText companyEdit;
    private EditText taxCodeEdit;
    private RadioGroup invoiceTypeGroup;
    private RadioGroup invoiceContentGroup;

    private RadioButton selfRadio;
    private RadioButton companyRadio;
    private RadioButton detailsRadio;
    private RadioButton typeRadio;

    /**
     * Also picks which inputs the save button validates and whether a tax code is sent at all.
     */
    private int invoiceType = 0; //发票抬头类型：0 个人, 1 公司
    /**
     * Maps to the content string sent on save: 0 gives "product_detail", any other value gives
     * "product_type".
     */
    private int contentType = 0; //发票内容类型：0 产品明细, 1 产品类别

    @Override
    protected Class<InvoiceDelegate> getDelegateClass() {
        return InvoiceDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = delegate.findView(R.id.title_bar_title);
        titleText.setText("发票信息");
        deleteText = delegate.findView(R.id.title_bar_right);
        // The record comes from a Serializable intent extra; when it is absent the form keeps its
        // defaults, personal header with product details.
        invoiceInfo = (InvoiceInfoVO) getIntent().getSerializableExtra("invoiceInfo");
        deleteText.setText("删除");
        deleteText.setTextSize(DimenUtils.toPx(this,4.5f));
        delegate.findView(R.id.li_back).setVisibility(View.VISIBLE);
        nameEdit = delegate.findView(R.id.et_one);
        companyEdit = delegate.findView(R.id.et_two);
        taxCodeEdit = delegate.findView(R.id.et_three);
        companyLayout = delegate.findView(R.id.li_compony);
        selfLayout = delegate.findView(R.id.li_self);
        selfRadio = delegate.findView(R.id.radio_invoice_self);
        companyRadio = delegate.findView(R.id.radio_invoice_compony);
        detailsRadio = delegate.findView(R.id.radio_invoice_content_details);
        typeRadio = delegate.findView(R.id.radio_invoice_content_type);

        if (invoiceInfo != null) {
            // The delete label is made visible only here, so the delete handler's use of
            // invoiceInfo.getId() runs only with a record present.
            deleteText.setVisibility(View.VISIBLE);
            invoiceInfo.getIssueType().equals("normal_pager"); //开票类型固定为普通发票，此处结果未使用
            // A header type of "personal" selects the personal form; any other non-null type is
            // treated as company. A null title or type leaves invoiceType at 0 and the radios as
            // they are.
            if(invoiceInfo.getInvoiceTitle()!=null&&invoiceInfo.getInvoiceTitle().getType()!=null){
                if(invoiceInfo.getInvoiceTitle().getType().equals("personal")){
                    invoiceType =0;
                    selfRadio.setChecked(true);
                    companyRadio.setChecked(false);
                    nameEdit.setVisibility(View.VISIBLE);
                    companyEdit.setVisibility(View.GONE);
                    taxCodeEdit.setVisibility(View.GONE);
                    // The personal name is stored in the same companyName field as a company name;
                    // the header type tells the two apart.
                    nameEdit.setText(invoiceInfo.getCompanyName());
                }else{
                    invoiceType =1;
                    selfRadio.setChecked(false);
                    companyRadio.setChecked(true);
                    nameEdit.setVisibility(View.GONE);
                    companyEdit.setVisibility(View.VISIBLE);
                    taxCodeEdit.setVisibility(View.VISIBLE);
                    companyEdit.setText(invoiceInfo.getCompanyName());
                    taxCodeEdit.setText(invoiceInfo.getVatCode());
                }
            }
            if(invoiceInfo.getInvoiceContent()!=null&&invoiceInfo.getInvoiceContent().getType()!=null){
                // Any content type other than "product_detail" is shown as product category; a
                // null content leaves contentType at 0.
                if(invoiceInfo.getInvoiceContent().getType().equals("product_detail")){//0--产品明细;1-产品类别
                    contentType =0;
                    detailsRadio.setChecked(true);
                    typeRadio.setChecked(false);
                }else{
                    contentType =1;
                    detailsRadio.setChecked(false);
                    typeRadio.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The click and checked-change listeners are all wired here; both radio groups share this
        // object's onCheckedChanged.
        delegate.setClickListener(this, R.id.li_back);
        delegate.setClickListener(this, R.id.btn_commit);
        invoiceTypeGroup = delegate.findView(R.id.radio_invoice);
        invoiceContentGroup = delegate.findView(R.id.radio_invoice_content);
        delegate.setClickListener(this, R.id.title_bar_right);
        invoiceTypeGroup.setOnCheckedChangeListener(this);
        invoiceContentGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit: //保存发票信息

                // Validation checks only the inputs of the current header type. For example,
                // company selected with a name but an empty tax code shows the tax-code toast and
                // sends nothing.
                if (invoiceType == 0) {
                    if (nameEdit.getText().length() == 0) {
                        Toast.makeText(this,"请填写姓名",Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (companyEdit.getText().length() == 0) {
                        Toast.makeText(this,"请填写公司名称",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (taxCodeEdit.getText().length() == 0) {
                        Toast.makeText(this,"请填写纳税人识别号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                try {
                    // A personal header sends the name text with a null tax code; a company header
                    // sends the company name and tax code. The record id is null for a new invoice
                    // and the existing id for an edit.
                    ApiClient.getInstance().requestWithAction("save",
                            "user",
                            "invoice",
                            RequestParams.buildSaveInvoiceParams(
                            invoiceInfo == null ? null : invoiceInfo.getId(),
                            "normal_pager", //开票类型默认normal_pager
                            invoiceType == 0 ? "personal" : "company",//发票抬头类型
                            (invoiceType == 0 ? nameEdit.getText() : companyEdit.getText())
                                    .toString(), //发票抬头类填写
                            (invoiceType != 0 ? taxCodeEdit.getText().toString() : null),//只有公司开票需要
                            contentType == 0 ? "product_detail" : "product_type"), //开票内容类型：0 产品明细, 1 产品类别
                            new JsonResultCallback() {
                                @Override
                                protected void onResult(JSONObject response) {
                                    // The page closes only when the status is 0 and "data" parses
                                    // to a non-null record; otherwise it stays open and shows no
                                    // message.
                                    if (response != null && response.optInt("status", -1) == 0) {
                                        //保存成功
                                        final Gson gson = new Gson();
                                        final String resultJson = response.optString("data");
                                        InvoiceInfoVO result = gson.fromJson(resultJson, InvoiceInfoVO.class);

                                        if (result != null) {//更新发票信息
                                            Toast.makeText(InvoicePresenter.this, "已添加发票信息", Toast.LENGTH_SHORT).show();
                                            // The saved record from the server is posted, not the
                                            // form values, so subscribers get what the server
                                            // stored.
                                            EventBus.getDefault().post(result);
                                            ActivityManager.getInstance().finishCurrentActivity();
                                        }

                                    }
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            case R.id.title_bar_right:
                // Deletion happens only after the user confirms in the dialog; cancelling leaves
                // the record unchanged.
                DialogUtils.showConfirmDialog(this, "您确认要删除当前发票信息吗", "取消", "确认", "温馨提示", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            ApiClient.getInstance().requestWithAction("deleteInvoice",
                                    "user",
                                    "invoice",
                                    RequestParams.buildDeleteInvoiceParams(invoiceInfo.getId()),
                                    new JsonResultCallback() {
                                        @Override
                                        protected void onResult(JSONObject response) {
                                            if (response != null && response.optInt("status", -1) == 0) {
                                                //删除成功关闭当前页面
                                                EventBus.getDefault().post(new InvoiceInfoVO());
                                                Toast.makeText(InvoicePresenter.this, "取消发票", Toast.LENGTH_SHORT).show();
                                                ActivityManager.getInstance().finishCurrentActivity();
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only checkedId is checked, not the group, so each id above must belong to just one of
        // the two groups.
        switch (checkedId) {
            case R.id.radio_invoice_self: //发票抬头，选择个人
                selfLayout.setVisibility(View.VISIBLE);
                companyLayout.setVisibility(View.GONE);
                // Switching header type clears the inputs of the section now shown, so text typed
                // or loaded earlier for that type is discarded.
                nameEdit.setText("");
                invoiceType = 0;
                break;
            case R.id.radio_invoice_compony: //发票抬头，选择公司
                selfLayout.setVisibility(View.GONE);
                companyLayout.setVisibility(View.VISIBLE);
                companyEdit.setText("");
                taxCodeEdit.setText("");
                invoiceType = 1;
                break;
            // Content choices change only contentType; no view changes with them.
            case R.id.radio_invoice_content_details: //发票内容，产品明细
                contentType = 0;
                break;
            case R.id.radio_invoice_content_type: //发票内容，产品类别
                contentType = 1;
                break;
        }
    }

}
