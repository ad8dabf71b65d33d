/*
 * Verifies a phone number with an SMS code and logs the user in, falling back to registration when
 * the server reports the number as unknown. The number arrives as the "phone" extra. onCreate
 * starts a 60-second resend countdown driven by the handler, and getCode restarts that countdown
 * after a successful "getCheckCode" request. login posts the phone and the entered code, then
 * branches on an outer and an inner status: success stores the token and unwinds the activity
 * stack, an unregistered number opens a popup leading to InviteCodeBase, and the
 * automatic-registration case hands off to regist. The shared dialog field holds the one loading
 * dialog, which most response branches dismiss and null.
 */
package com.quavelor.vip.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.share_preference.SharedPreferencesManager;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.LoginPhoneView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆
 */

public class LoginPhoneBase extends BaseActivity<LoginPhoneView> implements View.OnClickListener {
    private TextView get_code_tv,login_phone_tv;
    /**
     * Seconds left in the resend countdown; the handler shows it, decrements it on each tick and
     * resets it to 60 once it reaches 0.
     */
    private int second = 60;//倒计时时间
    /**
     * Cleared in onDestroy so that ticks already queued on the handler stop rescheduling
     * themselves and stop touching the views.
     */
    private boolean isOpen = true;
    /**
     * Phone number from the "phone" extra, used for the code request, the login and register calls
     * and the invite-code hand-off; getCode refuses to send when it is null or empty.
     */
    private String phoneData;
    /**
     * The single loading dialog; every close is followed by setting it to null, so the
     * null-and-showing checks in later callbacks do nothing on a second pass.
     */
    private Dialog dialog;
    private ImageView img_quavelor_close;
    private EditText code_et;
    private TextView tv_phone_data;
    /**
     * Lock for the get-code button: false while a code request is in flight or the countdown runs,
     * true again after a failed request or when the countdown finishes.
     */
    private boolean isOneClick=true;

    /**
     * Countdown driven by self-posted what=0 messages one second apart. Starting from 60, the
     * first tick shows 60 at once and later ticks show 59 down to 1. The 61st tick, about 60 s
     * later, finds second at 0, restores the label and colour, resets second to 60 and unlocks the
     * button without posting again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isOpen) {
                    if (second == 0) {
                        isOneClick = true;
                        second = 60;
                        viewDelegate.setSecond("获取验证码");
                       get_code_tv.setTextColor(getResources().getColor(R.color.quavelor_major_333333));
                    } else {
                        viewDelegate.setSecond("重新发送（"+second+"）");
                        get_code_tv.setTextColor(getResources().getColor(R.color.quavelor_commonly_999999));
                        second--;
                        // Re-posts itself, so the chain ends only at zero or once isOpen is false.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }
    };

    @Override
    protected Class<LoginPhoneView> getDelegateClass() {
        return LoginPhoneView.class;
    }

    /**
     * 获取验证码---弹出网络加载框
     */
    private void getCode() {
        // Claims the lock first so that repeated taps do nothing until the request fails or the
        // countdown ends; each early exit below gives the lock back.
        if (isOneClick){
            isOneClick=false;
            // A missing or empty phone number aborts without a network call, releasing the lock
            // and closing any dialog still open.
            if (phoneData == null) {
                isOneClick=true;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                return;
            }
            if (phoneData.equals("")) {
                isOneClick=true;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                return;
            }
            // The loading dialog covers the request and is closed as soon as a reply arrives,
            // whatever its status.
            dialog = DialogHelper.createLoadingDialog(this, null);
            dialog.show();
            try {
                ApiManager.getInstance().post("getCheckCode",
                        RequestJaonUtils.getCheckCode(phoneData), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject response) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                                if (response != null) {
                                    if (response.has("status")) {
                                        // optInt falls back to -1, so a missing or non-numeric
                                        // status counts as failure and unlocks the button.
                                        int status = response.optInt("status", -1);
                                        if (status == 0) {
                                            // Only status 0 starts the countdown, which keeps the
                                            // button locked; the "60s" text is replaced by the
                                            // first tick's label as soon as the queued message
                                            // runs.
                                            viewDelegate.setSecond(second + "s");
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            isOneClick=true;
                                        }
                                    } else {
                                        isOneClick=true;
                                    }
                                }else {
                                    isOneClick=true;
                                }
                            }
                        });
            } catch (JSONException e) {
                // Building the request body failed, so nothing was sent and the button is unlocked
                // again.
                isOneClick=true;
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册
     */
    private void regist(final String userPhone, final String inviteCode, String siteId) {
        // In the shown code only login calls this, passing the entered code as the invite code and
        // a null siteId. The loading dialog opened by login stays up until this reply arrives, and
        // a non-zero status does nothing beyond closing it.
        try {
            ApiManager.getInstance().post("userRegister",
                    RequestJaonUtils.userRegister(userPhone, inviteCode, siteId), new BaseSubscriber(false) {
                        @Override
                        protected void onResult(final JSONObject responses) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                            if (responses != null) {
                                if (responses.has("status")) {
                                    int status = responses.optInt("status", -1);
                                    if (status == 0) {
                                        // On status 0 the token is read from the data object, and
                                        // the flow is left by finishing the top activity and then
                                        // any InviteCodeBase, LoginPhoneBase and LoginBase
                                        // instances ActivityStack still holds.
                                        JSONObject jsonObject = responses.optJSONObject("data");
                                        String token = jsonObject.optString("token");
                                        // Token and phone are stored together, after which the
                                        // integer 110 is posted on the default EventBus.
                                        SharedPreferencesManager.getInstance().saveString("token", token, "userPhone", userPhone);
                                        EventBus.getDefault().post(110);
                                        ActivityStack.getInstance().finishTopActivity();
                                        if (ActivityStack.getInstance().hasActivity(InviteCodeBase.class)) {
                                            ActivityStack.getInstance().finishActivitiesOfClass(InviteCodeBase.class);
                                        }
                                        if (ActivityStack.getInstance().hasActivity(LoginPhoneBase.class)) {
                                            ActivityStack.getInstance().finishActivitiesOfClass(LoginPhoneBase.class);
                                        }
                                        if (ActivityStack.getInstance().hasActivity(LoginBase.class)) {
                                            ActivityStack.getInstance().finishActivitiesOfClass(LoginBase.class);
                                        }
                                    }
                                }
                            }
                        }
                    });
            } catch (JSONException e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            e.printStackTrace();
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The number must be passed as the "phone" extra; it fills the prompt text and feeds every
        // request on this screen.
        phoneData = getIntent().getStringExtra("phone");
        code_et = (EditText) viewDelegate.get(R.id.code_et);
        login_phone_tv = (TextView) viewDelegate.get(R.id.login_phone_tv);
        tv_phone_data = (TextView) viewDelegate.get(R.id.tv_phone_data);
        img_quavelor_close = (ImageView) viewDelegate.get(R.id.img_quavelor_close);
        get_code_tv = (TextView) viewDelegate.get(R.id.get_code_tv);

        tv_phone_data.setText(String.format(getString(R.string.quavelor_code_phone), phoneData));
        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Six or more characters switch the login button to the active colour. One to five
                // characters show the clear icon and keep the inactive colour. An empty field only
                // resets the colour, so the icon stays visible until the clear button hides it.
                if (charSequence.length() >= 6) {
                    login_phone_tv.setBackgroundResource(R.color.quavelor_major_24201f);
                } else {
                    if (charSequence.length() > 0)
                        img_quavelor_close.setVisibility(View.VISIBLE);
                    login_phone_tv.setBackgroundResource(R.color.quavelor_commonly_bfbfbf);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The screen opens with the countdown already running and the button locked, so a new code
        // can be requested only after the first 60 s pass.
        isOneClick=false;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown chain; a tick still queued is delivered but ignored.
        isOpen = false;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // All four clickable views route to onClick, which switches on the view id.
        viewDelegate.setOnClickListener(this, R.id.get_code_tv);
        viewDelegate.setOnClickListener(this, R.id.login_phone_tv);
        viewDelegate.setOnClickListener(this, R.id.no_code_tv);
        viewDelegate.setOnClickListener(this, R.id.img_quavelor_close);
    }

    /**
     * 登陆，未注册时提示使用邀请码注册
     */
    public void login() {
        // The entered code needs at least six characters, the same threshold that activates the
        // login button; shorter input returns silently with no request and no dialog.
        String data = viewDelegate.getEditData();
        if (data==null)
            return;
        if (data.equals(""))
            return;
        if (data.length()<6)
            return;
        dialog = DialogHelper.createLoadingDialog(this, null);
        dialog.show();
        try {
            // Reply handling branches on the outer status and on an inner status inside the data
            // string. With outer 0, inner 1 offers invite-code registration, inner 2 registers at
            // once, and any other or missing inner status is a successful login. Outer 1 handles
            // inner 1 and 2 the same way but treats anything else as failure. Any other outer
            // status just closes the dialog.
            ApiManager.getInstance().post("userlogin",
                    RequestJaonUtils.userlogin(phoneData, data), new BaseSubscriber(false) {
                        @Override
                        protected void onResult(JSONObject response) {
                            if (response != null) {
                                if (response.has("status")) {
                                    try {
                                        int status = response.optInt("status", -1);
                                        if (status == 0) {
                                            if (response.has("data")){
                                                String dataJson = response.optString("data");
                                                // The data value is read as a string and reparsed; a
                                                // malformed string throws and lands in the catch
                                                // below, which only closes the dialog.
                                                JSONObject jsonObject=new JSONObject(dataJson);
                                                if (jsonObject.has("status")){
                                                    //状态（1:没有注册，2：直接注册；其它：老用户登陆）
                                                    int status0 = jsonObject.optInt("status", -1);
                                                    if (status0==1) {
                                                        if (dialog != null && dialog.isShowing()) {
                                                            dialog.dismiss();
                                                            dialog = null;
                                                        }
                                                        //弹窗
                                                        DialogHelper.showColoredPopupDialog(LoginPhoneBase.this, "当前手机号码未注册，可向附近的星\n禾优品店主获取邀请码进行注册", "取消", "使用邀请码注册", null, 0, new DialogHelper.ShoppingItemCallback() {
                                                            // which 2 opens InviteCodeBase with the phone and
                                                            // with the typed code as the "inviteCode" extra;
                                                            // which 1 is ignored.
                                                            @Override
                                                            public void onClick(int which) {
                                                                if (which == 1) {
                                                                } else if (which == 2) {
                                                                    Intent intent = new Intent(LoginPhoneBase.this, InviteCodeBase.class);
                                                                    intent.putExtra("phone", phoneData);
                                                                    intent.putExtra("inviteCode", data);
                                                                    startActivity(intent);
                                                                }
                                                            }
                                                        });
                                                    }  else if (status0 == 2) {
                                                        // The dialog is left open here; regist closes it
                                                        // when its own reply arrives.
                                                        regist(phoneData, data, null);
                                                    }else {
                                                        if (dialog != null && dialog.isShowing()) {
                                                            dialog.dismiss();
                                                            dialog = null;
                                                        }
                                                        // The token comes from the same data object via
                                                        // optJSONObject. Each later setResult overrides the
                                                        // earlier one: with joinCart=1 and ShareGoods=1234
                                                        // the code goes 1, 111, 4321, and the caller sees
                                                        // 4321.
                                                        JSONObject jsonObject1 = response.optJSONObject("data");
                                                        String token = jsonObject1.optString("token");
                                                        SharedPreferencesManager.getInstance().saveString("token", token, "userPhone", phoneData);
                                                        EventBus.getDefault().post(110);
                                                        setResult(1);
                                                        if(getIntent().getIntExtra("joinCart",0) == 1){
                                                            setResult(111);
                                                        }
                                                        if(getIntent().getIntExtra("changeAddress",0)==1){
                                                            EventBus.getDefault().post(113);
                                                        }
                                                        //是否是从分享页过来的
                                                        int shareFlag=getIntent().getIntExtra("ShareGoods",0);
                                                        if (shareFlag==1234){
                                                            setResult(4321);
                                                        }
                                                        // Results are set before the stack is unwound
                                                        // because Android only returns a result that is set
                                                        // before the activity finishes.
                                                        ActivityStack.getInstance().finishTopActivity();
                                                        if (ActivityStack.getInstance().hasActivity(LoginBase.class)) {
                                                            ActivityStack.getInstance().finishActivitiesOfClass(LoginBase.class);
                                                        }
                                                    }
                                                } else {
                                                    // Without an inner status, the same success path
                                                    // runs as for an unrecognised inner status.
                                                    if (dialog != null && dialog.isShowing()) {
                                                        dialog.dismiss();
                                                        dialog = null;
                                                    }
                                                    JSONObject jsonObject1 = response.optJSONObject("data");
                                                    String token = jsonObject1.optString("token");
                                                    SharedPreferencesManager.getInstance().saveString("token", token, "userPhone", phoneData);
                                                    EventBus.getDefault().post(110);
                                                    setResult(1);
                                                    if(getIntent().getIntExtra("joinCart",0) == 1){
                                                        setResult(111);
                                                    }
                                                    if(getIntent().getIntExtra("changeAddress",0)==1){
                                                        EventBus.getDefault().post(113);
                                                    }
                                                    //是否是从分享页过来的
                                                    if (getIntent().getIntExtra("ShareGoods",0)==1234){
                                                        setResult(4321);
                                                    }
                                                    ActivityStack.getInstance().finishTopActivity();
                                                    if (ActivityStack.getInstance().hasActivity(LoginBase.class)) {
                                                        ActivityStack.getInstance().finishActivitiesOfClass(LoginBase.class);
                                                    }
                                                }
                                            }else {
                                                // Status 0 without a data field is treated as
                                                // failure: only the dialog closes.
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            }
                                        } else if (status==1){
                                            // Outer status 1 checks the same inner states but
                                            // never stores a token or finishes the screen.
                                            if (response.has("data")){
                                                String dataJson = response.optString("data");
                                                JSONObject jsonObject=new JSONObject(dataJson);
                                                if (jsonObject.has("status")){
                                                    //状态（1:没有注册，2：直接注册）
                                                    int status0 = jsonObject.optInt("status", -1);
                                                    if (status0==1) {
                                                        if (dialog != null && dialog.isShowing()) {
                                                            dialog.dismiss();
                                                            dialog = null;
                                                        }
                                                        //弹窗
                                                        DialogHelper.showColoredPopupDialog(LoginPhoneBase.this, "当前手机号码未注册，可向附近的星\n禾优品店主获取邀请码进行注册", "取消", "使用邀请码注册", null, 0, new DialogHelper.ShoppingItemCallback() {
                                                            @Override
                                                            public void onClick(int which) {
                                                                if (which == 1) {
                                                                } else if (which == 2) {
                                                                    Intent intent = new Intent(LoginPhoneBase.this, InviteCodeBase.class);
                                                                    intent.putExtra("phone", phoneData);
                                                                    intent.putExtra("inviteCode", data);
                                                                    startActivity(intent);
                                                                }
                                                            }
                                                        });
                                                    }  else if (status0 == 2) {
                                                        regist(phoneData, data, null);
                                                    }else {
                                                        // Any other inner status under outer 1 only closes
                                                        // the dialog.
                                                        if (dialog != null && dialog.isShowing()) {
                                                            dialog.dismiss();
                                                            dialog = null;
                                                        }
                                                    }
                                                } else {
                                                    if (dialog != null && dialog.isShowing()) {
                                                        dialog.dismiss();
                                                        dialog = null;
                                                    }
                                                }
                                            }else {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                    dialog = null;
                                                }
                                            }
                                        } else {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                                dialog = null;
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // Reached when the data string is not valid JSON; the user
                                        // stays on the screen with the dialog closed.
                                        e.printStackTrace();
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                            dialog = null;
                                        }
                                    }
                                } else {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                        dialog = null;
                                    }
                                }
                            } else {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // The request body could not be built, so nothing was sent.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv:
                getCode();
                break;
            case R.id.login_phone_tv:
                login();
                break;
            case R.id.img_quavelor_close:
                // Setting empty text does not hide the icon through the text watcher, so it is
                // hidden explicitly.
                code_et.setText("");
                img_quavelor_close.setVisibility(View.GONE);
                break;
            case R.id.no_code_tv://获取不到验证码
                // Help popup with a single confirm button whose callback is empty.
                DialogHelper.showPopupDialog(this, "1、请检查手机号输入是否正确\n2、如果安装了360卫士、安全管家、QQ管家等软件，请进入软件查询拦截记录，并将短信设为信任后重试\n3、请您清除手机缓存后重新获取",null, "确定", null, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onClick() {
                    }
                });

                break;
            default:
                break;
        }
    }
}
