/*
 * Entry screen of phone login, where the user types a number and asks for a verification code. A
 * phone watcher reports the entry state, which drives the clear icon and the button color. A tap
 * on the button sends the number only when the text is exactly 13 characters, with spaces
 * stripped. getCode lets only one request run at a time through isOneClick and shows a loading
 * dialog until the response arrives. On status 0 it opens LoginPhoneBase, passing along the phone
 * and this screen's extras.
 */
package com.quavelor.vip.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.LoginView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.listener.TextWatcherListener;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.utils.view.PhoneEditTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBase extends BaseActivity<LoginView> implements View.OnClickListener {

    private EditText code_et;//手机号输入框
    private TextView phone_login_li;//获取验证码
    private ImageView img_quavelor_close;//手机号输入框删除
    /**
     * True while no code request is in flight. getCode clears it, and each branch of the response
     * callback and the exception handler set it back to true.
     */
    private boolean isOneClick = true;
    /**
     * The loading dialog for the current request; the callback dismisses it and sets it to null.
     */
    private Dialog dialog;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.phone_login_li);
        viewDelegate.setOnClickListener(this, R.id.img_quavelor_close);
    }

    @Override
    protected Class<LoginView> getDelegateClass() {
        return LoginView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code_et = viewDelegate.get(R.id.code_et);
        phone_login_li = viewDelegate.get(R.id.phone_login_li);
        img_quavelor_close = viewDelegate.get(R.id.img_quavelor_close);
        // 0: empty, 1: partially entered, 2: complete phone number
        PhoneEditTextUtils.addPhoneWatcher(code_et, new TextWatcherListener() {
            @Override
            public void watcherText(int isType) {
                switch (isType) {
                    case 0:
                        img_quavelor_close.setVisibility(View.GONE);
                        phone_login_li.setBackgroundResource(R.color.quavelor_commonly_bfbfbf);
                        break;
                    // A partial number shows the clear icon, but the button stays grey until the
                    // number is complete.
                    case 1:
                        img_quavelor_close.setVisibility(View.VISIBLE);
                        phone_login_li.setBackgroundResource(R.color.quavelor_commonly_bfbfbf);
                        break;
                    case 2:
                        img_quavelor_close.setVisibility(View.VISIBLE);
                        phone_login_li.setBackgroundResource(R.color.quavelor_major_24201f);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_login_li:
                final String phone = code_et.getText().toString();

                // Only a 13-character entry goes ahead. A 13-character text with two spaces
                // becomes an 11-character number once the spaces are removed. Any other length
                // does nothing and shows no message.
                if (phone.length() == 13) {
                        getCode(phone.replaceAll(" ", ""));

                }
                break;
            case R.id.img_quavelor_close:
                // Clears the input and hides the clear icon at once.
                code_et.setText("");
                img_quavelor_close.setVisibility(View.GONE);
                break;

        }
    }


    //获取验证码
    private void getCode(final String phone) {
        // A tap while a request is pending is ignored, so no second request or second dialog
        // starts.
        if (isOneClick) {
            isOneClick = false;
            dialog = DialogHelper.createLoadingDialog(this, null);
            dialog.show();
            try {
                ApiManager.getInstance().post("getCheckCode", RequestJaonUtils.getCheckCode(phone), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsStr) {
                        // The dialog is closed before the result is checked, so it also goes away
                        // when the status is not 0.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        if (jsStr != null) {
                            if (jsStr.has("status")) {
                                int status = jsStr.optInt("status", -1);
                                if (status == 0) {
                                    Intent intent = new Intent(LoginBase.this, LoginPhoneBase.class);
                                    // The caller's request for a result goes on to the code screen, which sets it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    intent.putExtra("phone", phone);
                                    // These three flags default to 0 when absent and are copied
                                    // onto the next screen's intent.
                                    intent.putExtra("changeAddress", getIntent().getIntExtra("changeAddress", 0));
                                    intent.putExtra("joinCart", getIntent().getIntExtra("joinCart", 0));
                                    intent.putExtra("ShareGoods", getIntent().getIntExtra("ShareGoods", 0));
                                    startActivity(intent);
                                    // The flag is restored after the screen starts, so a later
                                    // tap, after the user comes back, can request a new code.
                                    isOneClick = true;
                                } else {
                                    isOneClick = true;
                                }
                            } else {
                                isOneClick = true;
                            }
                        } else {
                            isOneClick = true;
                        }
                    }
                });
            } catch (JSONException e) {
                // A failure while building the request resets the flag so the button works again.
                isOneClick = true;
                e.printStackTrace();
            }
        }
    }


}
