/*
 * A screen for adding, editing or deleting the user's invoice details. onCreate fills the form
 * from an optional InvoiceInfoVO extra, picking a personal or company title and a detail or type
 * content. Two int flags mirror the radio choices, and onCheckedChanged keeps them current. On
 * commit, the fields the chosen title needs are checked, then a save request is sent with the
 * existing id. Its parsed result is posted on EventBus and the screen closes. Delete is made
 * visible only when a record was passed in; after the user confirms, an empty InvoiceInfoVO is
 * posted and the screen closes.
 */
package com.quavelor.vip.ui.invoice;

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
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DisplayUtils;
import com.kymjs.themvp.view.InvoiceDelegate;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceBase extends BaseActivity<InvoiceDelegate> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private LinearLayout li_self;
    private LinearLayout li_compony;
    private RadioGroup radioInvoice;
    private RadioGroup radioContent;
    private RadioButton radio_invoice_compony;
    private RadioButton radio_invoice_self;
    private RadioButton radio_invoice_content_details;
    private RadioButton radio_invoice_content_type;
    private TextView title_bar_title;
    private TextView title_right_title;
    /**
     * Read by the commit branch to pick which fields to check and which title type and name to
     * send. It is set both by onCreate from the record and by onCheckedChanged.
     */
    private int radioSelfCompony = 0;// 0 self 1compony
    /**
     * In save, 0 is sent as "product_detail" and any other value as "product_type".
     */
    private int radioDetailsType = 0;//0 product_detail 1product_type
    private EditText et_one;
    private EditText et_two;
    private EditText et_three;
    private InvoiceInfoVO invoiceInfo;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Back, commit and the right-hand title (delete) all route to onClick; both radio groups
        // share onCheckedChanged.
        viewDelegate.setOnClickListener(this,R.id.li_back,R.id.btn_commit);
        radioInvoice = viewDelegate.get(R.id.radio_invoice);
        radioContent = viewDelegate.get(R.id.radio_invoice_content);
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
        radioInvoice.setOnCheckedChangeListener(this);
        radioContent.setOnCheckedChangeListener(this);
    }

    @Override
    protected Class<InvoiceDelegate> getDelegateClass() {
        return InvoiceDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("发票信息");
        title_right_title = viewDelegate.get(R.id.title_bar_right);
        // This is null when the screen is opened to add a new invoice. It decides whether the
        // delete title is made visible and whether save carries an id.
        invoiceInfo = (InvoiceInfoVO) getIntent().getSerializableExtra("invoiceInfo");
        title_right_title.setText("删除");
        title_right_title.setTextSize(DisplayUtils.sp2px(this,4.5f));
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        et_one = viewDelegate.get(R.id.et_one);
        et_two = viewDelegate.get(R.id.et_two);
        et_three = viewDelegate.get(R.id.et_three);
        li_compony = viewDelegate.get(R.id.li_compony);
        li_self = viewDelegate.get(R.id.li_self);
        radio_invoice_self = viewDelegate.get(R.id.radio_invoice_self);
        radio_invoice_compony = viewDelegate.get(R.id.radio_invoice_compony);
        radio_invoice_content_details = viewDelegate.get(R.id.radio_invoice_content_details);
        radio_invoice_content_type = viewDelegate.get(R.id.radio_invoice_content_type);

        if (invoiceInfo != null) {
            title_right_title.setVisibility(View.VISIBLE);
            if (invoiceInfo.getIssueType().equals("normal_pager")) {}
            // Any title type other than "personal" is treated as company. The company case shows
            // et_two for the name and et_three for the VAT code, and hides et_one.
            if(invoiceInfo.getInvoiceTitle()!=null&&invoiceInfo.getInvoiceTitle().getType()!=null){
                if(invoiceInfo.getInvoiceTitle().getType().equals("personal")){
                    radioSelfCompony=0;
                    radio_invoice_self.setChecked(true);
                    radio_invoice_compony.setChecked(false);
                    et_one.setVisibility(View.VISIBLE);
                    et_two.setVisibility(View.GONE);
                    et_three.setVisibility(View.GONE);
                    // The record holds a single name field, companyName, which fills the personal
                    // field too.
                    et_one.setText(invoiceInfo.getCompanyName());
                }else {
                    radioSelfCompony=1;
                    radio_invoice_self.setChecked(false);
                    radio_invoice_compony.setChecked(true);
                    et_one.setVisibility(View.GONE);
                    et_two.setVisibility(View.VISIBLE);
                    et_three.setVisibility(View.VISIBLE);
                    et_two.setText(invoiceInfo.getCompanyName());
                    et_three.setText(invoiceInfo.getVatCode());
                }
            }
            // Any content type other than "product_detail" selects the type option.
            if(invoiceInfo.getInvoiceContent()!=null&&invoiceInfo.getInvoiceContent().getType()!=null){
                if(invoiceInfo.getInvoiceContent().getType().equals("product_detail")){
                    radioDetailsType=0;
                    radio_invoice_content_details.setChecked(true);
                    radio_invoice_content_type.setChecked(false);
                }else {
                    radioDetailsType=1;
                    radio_invoice_content_details.setChecked(false);
                    radio_invoice_content_type.setChecked(true);
                }
            }

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Title choices swap the visible blocks and clear the fields for the new choice. Content
        // choices only update radioDetailsType.
        switch (checkedId) {
            case R.id.radio_invoice_self:
                li_self.setVisibility(View.VISIBLE);
                li_compony.setVisibility(View.GONE);
                et_one.setVisibility(View.VISIBLE);
                // Clearing here means that switching the title type discards text already typed
                // for that type.
                et_one.setText("");
                radioSelfCompony = 0;
                break;
            case R.id.radio_invoice_compony:
                li_self.setVisibility(View.GONE);
                li_compony.setVisibility(View.VISIBLE);
                et_two.setVisibility(View.VISIBLE);
                et_three.setVisibility(View.VISIBLE);
                et_two.setText("");
                et_three.setText("");
                radioSelfCompony = 1;
                break;
            case R.id.radio_invoice_content_details:
                radioDetailsType = 0;
                break;
            case R.id.radio_invoice_content_type:
                radioDetailsType = 1;
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick stops a quick second tap from calling finishTopActivity again and
                // closing a further activity.
                if(!isBackClick){
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.title_bar_right:
                // The request runs only after the user confirms in the dialog. invoiceInfo is
                // dereferenced inside, so this path depends on a record having been passed in; the
                // delete title is made visible only in that case.
                DialogHelper.showPopupDialog(this, "您确认要删除当前发票信息吗",
                        "取消", "确认", "温馨提示", new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onClick() {
                                try {
                                    ApiManager.getInstance().postThree("deleteInvoice", "user", "invoice", RequestJaonUtils.deleteInvoice(invoiceInfo.getId()), new BaseSubscriber() {
                                        @Override
                                        protected void onResult(JSONObject result) {
                                            if (result != null) {
                                                // A missing status becomes -1, so only an explicit 0
                                                // counts as success. Any other value leaves the
                                                // screen open with no message.
                                                int status = result.optInt("status", -1);
                                                if (status == 0) {
                                                    // An empty InvoiceInfoVO is the event posted for a
                                                    // deletion, in contrast to the filled one posted
                                                    // after a save.
                                                    EventBus.getDefault().post(new InvoiceInfoVO());
                                                    Toast.makeText(InvoiceBase.this, "取消发票", Toast.LENGTH_SHORT).show();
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
            case R.id.btn_commit:
                // A personal title needs et_one. A company title needs both et_two and et_three.
                // The first empty field shows a toast and returns before any request is sent.
                if (radioSelfCompony == 0) {
                    if (et_one.getText().length() == 0) {
                        Toast.makeText(InvoiceBase.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (et_two.getText().length() == 0) {
                        Toast.makeText(InvoiceBase.this, "请填写公司名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (et_three.getText().length() == 0) {
                        Toast.makeText(InvoiceBase.this, "请填写纳税人识别号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                try {
                    // The id stays null for a new invoice, so save sends no id when no record was
                    // passed in.
                    String id=null;
                    if(invoiceInfo!=null){
                        id=invoiceInfo.getId();
                    }
                    // For example, a company title with detail content sends saveInvoice(id,
                    // "normal_pager", "company", et_two text, et_three text, "product_detail"). A
                    // personal title sends the et_one text and a null VAT code.
                    ApiManager.getInstance().postThree("save", "user", "invoice",
                            RequestJaonUtils.saveInvoice(id,"normal_pager",
                                    radioSelfCompony == 0 ? "personal" : "company",
                                    radioSelfCompony == 0 ? et_one.getText().toString() : et_two.getText().toString(),
                                    radioSelfCompony == 0 ? null : et_three.getText().toString(),
                                    radioDetailsType == 0 ? "product_detail" : "product_type"),
                            new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject result) {
                                    if (result != null) {
                                        int status = result.optInt("status", -1);
                                        if (status == 0) {
                                            Gson jsonParser = new Gson();
                                            // The response's "data" field is parsed by Gson into
                                            // an InvoiceInfoVO. If the parse gives null, there is
                                            // no toast and the screen stays open.
                                            InvoiceInfoVO vo = jsonParser.fromJson(result.optString("data"), InvoiceInfoVO.class);
                                            if(vo!=null){
                                                Toast.makeText(InvoiceBase.this,"已添加发票信息", Toast.LENGTH_SHORT).show();
                                                // The saved record goes to EventBus subscribers
                                                // before this screen finishes.
                                                EventBus.getDefault().post(vo);
                                                ActivityStack.getInstance().finishTopActivity();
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

}
