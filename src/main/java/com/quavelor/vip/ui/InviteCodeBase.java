/*
 * Collects an inviter code and looks it up on the server before registration continues. The
 * "phone" and "inviteCode" extras are read in onCreate and only passed along. The text watcher
 * darkens the next button while the field has text. A tap sends the code to "getInviterShop", and
 * a status-0 response that has a "data" key opens InviteCodeSureBase with the code, both extras
 * and the whole response as a string.
 */
package com.quavelor.vip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.InviteCodeView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeBase extends BaseActivity<InviteCodeView> implements View.OnClickListener{


    private TextView title_bar_title;
    private LinearLayout li_back;
    private EditText et_invite_code;
    /**
     * Kept only so they can be handed on unchanged to the confirmation screen.
     */
    String phone,inviteCode;

    /**
     * 绑定点击事件
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_next);
        li_back = viewDelegate.get(R.id.li_back);
        et_invite_code = viewDelegate.get(R.id.et_invite_code);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("填写邀请码");
        li_back.setVisibility(View.VISIBLE);
        viewDelegate.setOnClickListener(this, R.id.li_back);
        // Only the button's background changes here. The button stays clickable either way, and
        // onClick itself rejects an empty code.
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    viewDelegate.get(R.id.btn_next).setBackgroundResource(R.color.quavelor_major_24201f);
                } else {
                    viewDelegate.get(R.id.btn_next).setBackgroundResource(R.color.quavelor_commonly_bfbfbf);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    @Override
    protected Class<InviteCodeView> getDelegateClass() {
        return InviteCodeView.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone=getIntent().getStringExtra("phone");
        inviteCode=getIntent().getStringExtra("inviteCode");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                final String code = viewDelegate.getCode();
                // A null or empty code returns with no request and no message.
                if (code == null) {
                    return;
                }
                if (code.equals("")) {
                    return;
                }
                try {
                    ApiManager.getInstance().post("getInviterShop", RequestJaonUtils.getInviterShop(code), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsStr) {
                            if (jsStr != null) {
                                if (jsStr.has("status")) {
                                    int status = jsStr.optInt("status", -1);
                                    if (status == 0) {
                                        if ((jsStr.has("data"))) {
                                            String data = jsStr.optString("data");
                                            if(data!=null){
                                                Intent intent=new Intent(InviteCodeBase.this,InviteCodeSureBase.class);
                                                intent.putExtra("code",code);
                                                intent.putExtra("phone",phone);
                                                intent.putExtra("inviteCode",inviteCode);
                                                // The full response is passed on as text, so the
                                                // next screen parses it rather than asking the
                                                // server again.
                                                intent.putExtra("data",jsStr.toString());
                                                startActivity(intent);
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
                break;

            case R.id.li_back:

                // Back has no repeat-tap guard here; each tap finishes whatever activity is on top
                // of the stack.
                ActivityStack.getInstance().finishTopActivity();

                break;

        }
    }
}
