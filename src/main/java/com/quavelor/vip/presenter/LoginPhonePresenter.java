/*
 * Drives the phone-number login screen: one button asks the server to send a verification code to
 * the entered phone, another submits the phone and code to the login endpoint, and a third shows a
 * help dialog. A successful code request starts a 60-second countdown on the code button. The
 * countdown runs on a Handler that reposts itself once a second. canSendCode blocks repeat
 * requests from the moment a request starts until the request fails or the countdown ends. A
 * successful login either opens the invite-code screen, when the reply marks one as needed, or
 * saves the token and phone, posts event 110, sets a result code and finishes this screen and any
 * LoginPresenter screens.
 */
package com.quavelor.vip.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quavelor.vip.R;
import com.quavelor.vip.c.ApiClient;
import com.quavelor.vip.c.JsonResultCallback;
import com.quavelor.vip.commont.SharedPreferencesManager;
import com.quavelor.vip.e.LoginPhoneView;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.h;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPhonePresenter extends ActivityPresenter<LoginPhoneView> implements View.OnClickListener {
    
    /**
     * Seconds left on the code button. countdownHandler counts it down from 60 to 0 and resets it
     * to 60 when the countdown ends.
     */
    private int countdown = 60;
    /**
     * Cleared in onDestroy so that a queued countdown message does nothing once the screen is
     * gone, which also ends the once-a-second chain.
     */
    private boolean running = true;
    /**
     * Guard against repeated or overlapping code requests: false from the start of a request until
     * the request fails or the countdown reaches zero.
     */
    private boolean canSendCode = true;
    /**
     * Loading dialog shown while a code request is in flight. It is set to null once dismissed, so
     * later checks see no dialog.
     */
    private Dialog loadingDialog3;
    
    @Override
    protected Class<LoginPhoneView> a() {
        return LoginPhoneView.class;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void c() {
        super.c();
        // The three ids passed here are the ones handled in onClick.
        b.a(this, R.id.get_code_tv);
        b.a(this, R.id.login_phone_tv);
        b.a(this, R.id.no_code_tv);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops countdownHandler from updating the view or posting further messages after
        // destruction.
        running = false;
    }
    
    private void sendVerifyCode() {
        // Taps while a request or countdown is running fall through with no effect.
        if (canSendCode) {
            // 防止短时间内频繁发送验证码的表现
            canSendCode = false;
            String phone = b.getPhone();
            // A null or empty phone reopens the guard and drops any leftover dialog, so the next
            // tap can retry without a request being sent.
            if (phone==null) {
                canSendCode = true;
                if (loadingDialog3 != null && loadingDialog3.isShowing()) {
                    loadingDialog3.dismiss();
                    loadingDialog3 = null;
                }
                return;
            }
            if(phone.equals("")){
                canSendCode = true;
                if (loadingDialog3 != null && loadingDialog3.isShowing()) {
                    loadingDialog3.dismiss();
                    loadingDialog3 = null;
                }
                return;
            }
            // The dialog is created and shown only once the phone is known to be non-empty.
            loadingDialog3 = h.a(this, (String) null);
            loadingDialog3.show();
            try {
                ApiClient.getInstance().request("getCheckCode", RequestParams.checkCodeParams(phone), new JsonResultCallback() {
                    @Override
                    protected void onResult(JSONObject result) {
                        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
                            loadingDialog3.dismiss();
                            loadingDialog3 = null;
                        }
                        
                        // Only status 0 starts the countdown. Any other status, a missing status
                        // or a null reply reopens canSendCode at once.
                        if (result != null) {
                            if (result.has("status")) {
                                int status = result.optInt("status", -1);
                                if (status == 0) {
                                    // 验证码发送成功的表现
                                    b.setCodeText(countdown + "s");
                                    // The label shows 60s now, and the first message shows 60s
                                    // again before decrementing, so the button reads 60s, 60s, 59s
                                    // and onward.
                                    countdownHandler.sendEmptyMessage(0);
                                    
                                } else {
                                    canSendCode = true;
                                }
                            } else {
                                canSendCode = true;
                            }
                        } else {
                            canSendCode = true;
                        }
                    }
                });
            } catch (JSONException e) {
                // 没成功的表现
                canSendCode = true;
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Countdown driver. Each message with what 0 either ends the countdown or shows the remaining
     * seconds, decrements and reposts itself one second later. Worked run from 60: labels 60s, 59s
     * … 1s, then countdown is 0 on the next message, the label returns to the get-code text and
     * requests are allowed again.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // After onDestroy, nothing happens and no new message is posted, so the chain
                // stops.
                if (running) {
                    if (countdown == 0) {
                        // 倒计时完毕的表现
                        canSendCode = true;
                        // Reset so that the next successful request starts from 60 again.
                        countdown = 60;
                        b.setCodeText("获取验证码");
                    } else {
                        // 倒计时
                        b.setCodeText(countdown + "s");
                        countdown--;
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }
    };
    /**
     * The view returns phone and code as a two-element array: index 0 is the phone, index 1 the
     * code. Any null or empty value returns silently, with no request and no message.
     */
    public void login(){
        final String[] params = b.getPhoneAndCode();
        if(params[0]==null){
            return;
        }
        if(params[0].equals("")){
            return;
        }
        if(params[1]==null){
            return;
        }
        if(params[1].equals("")){
            return;
        }
        try {
            // The callback branches first on the outer status (0 or 1), then on the status inside
            // data, which is parsed from its string form.
            ApiClient.getInstance().request("userlogin", RequestParams.loginParams(params[0],params[1] ), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject result) {
                    if(result!=null){
                        if(result.has("status")){
                            try {
                                int status = result.optInt("status",-1);
                                if(status==0){
                                    //登录成功
                                    if(result.has("data")){
                                        String datas = result.optString("data");
                                        JSONObject dataObject = new JSONObject(datas);
                                        if(dataObject!=null){
                                            if(dataObject.has("status")){
                                                int status2 = dataObject.optInt("status",-1);
                                                if(status2==1){
                                                    //需填写邀请码
                                                    Intent intent = new Intent(LoginPhonePresenter.this,InviteCodePresenter.class);
                                                    intent.putExtra("phone",params[0]);
                                                    intent.putExtra("inviteCode",params[1]);
                                                    startActivity(intent);
                                                }else{
                                                    // Reads the token from data as an object and stores
                                                    // it together with the phone.
                                                    String token = result.optJSONObject("data").optString("token");
                                                    SharedPreferencesManager.getInstance().saveString("token", token,"userPhone", params[0]);
                                                    // Posts the Integer 110 on the default EventBus once
                                                    // the token is saved.
                                                    EventBus.getDefault().post(110);
                                                    // A joinCart extra of 1 gives result 111; any other
                                                    // value gives result 1. Exactly one of the two codes
                                                    // is set. A changeAddress extra of 1 also posts the
                                                    // Integer 113.
                                                    if(getIntent().getIntExtra("joinCart",0)==1){
                                                        setResult(111);
                                                    }
                                                    if(getIntent().getIntExtra("changeAddress",0)==1){
                                                        EventBus.getDefault().post(113);
                                                    }
                                                    if(getIntent().getIntExtra("joinCart",0)!=1){
                                                        setResult(1);
                                                    }
                                                    // Finishes the top activity on the stack, then every
                                                    // LoginPresenter still on it, so the user leaves the
                                                    // whole login flow.
                                                    ActivityStack.getInstance().finishTopActivity();
                                                    if(ActivityStack.getInstance().hasActivity(LoginPresenter.class)){
                                                        ActivityStack.getInstance().finishActivitiesOfClass(LoginPresenter.class);
                                                    }
                                                }
                                            }else{
                                                // Same completion for a data object with no status
                                                // field. Here the choice of result code is written
                                                // as a single if/else.
                                                String token = result.optJSONObject("data").optString("token");
                                                SharedPreferencesManager.getInstance().saveString("token", token,"userPhone", params[0]);
                                                EventBus.getDefault().post(110);
                                                if(getIntent().getIntExtra("joinCart",0)==1){
                                                    setResult(111);
                                                }else{
                                                    setResult(1);
                                                }
                                                if(getIntent().getIntExtra("changeAddress",0)==1){
                                                    EventBus.getDefault().post(113);
                                                }
                                                ActivityStack.getInstance().finishTopActivity();
                                                if(ActivityStack.getInstance().hasActivity(LoginPresenter.class)){
                                                    ActivityStack.getInstance().finishActivitiesOfClass(LoginPresenter.class);
                                                }
                                            }
                                        }
                                    }

                                }else {
                                    // Outer status 1 opens the invite-code screen only when data
                                    // also holds status 1. Any other status leaves the screen as
                                    // it is, with no message.
                                    if(status == 1){
                                        //需填写邀请码
                                        if(result.has("data")){
                                            String datas = result.optString("data");
                                            JSONObject dataObject = new JSONObject(datas);
                                            if(dataObject!=null){
                                                if(dataObject.has("status")){
                                                    int status2 = dataObject.optInt("status",-1);
                                                    if(status2==1){
                                                        //需填写邀请码
                                                        Intent intent = new Intent(LoginPhonePresenter.this,InviteCodePresenter.class);
                                                        intent.putExtra("phone",params[0]);
                                                        intent.putExtra("inviteCode",params[1]);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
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
     * Registers the phone, code and invite code. On status 0 it saves the fixed string "codetoken"
     * as the token with the phone, posts 110, sets result 1 and closes the login screens the same
     * way login does. Any other reply is ignored.
     */
    private void register(final String phone, String code, String inviteCode){
        try {
            ApiClient.getInstance().request("userRegister", RequestParams.registerParams(phone,code,inviteCode), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject result) {
                    if(result!=null){
                        if(result.has("status")){
                            int status = result.optInt("status",-1);
                            if(status==0){
                                SharedPreferencesManager.getInstance().saveString("token","codetoken" ,"userPhone", phone);
                                EventBus.getDefault().post(110);
                                setResult(1);
                                ActivityStack.getInstance().finishTopActivity();
                                if(ActivityStack.getInstance().hasActivity(LoginPresenter.class)){
                                    ActivityStack.getInstance().finishActivitiesOfClass(LoginPresenter.class);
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
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_code_tv:
                sendVerifyCode();
                break;
            case R.id.login_phone_tv:
                login();
                break;
            case R.id.no_code_tv:
                //收不到短信
                h.a(this,"1、请检查手机号输入是否正确\n2、如果安装了360卫士、安全管家、QQ管家等软件，请进入软件查询拦截记录，并将短信设为信任后重试\n3、请您清除手机缓存后重新获取",null, "确定",null, new h.b_2() {
                   @Override
                   public void a() {

                   }
               });
                break;
        }
    }
}
