/*
 * Shows the inviter shop found by InviteCodeBase and registers the user once they confirm.
 * onCreate reads the code, phone, invite code and the serialized lookup response from the intent.
 * getInviterShop re-parses that response locally and hands the shop to the view delegate. The
 * confirm button calls regist. On status 0, regist stores the returned token with the phone, posts
 * an EventBus event, and closes this screen plus any invite-code and login screens left in the
 * stack.
 */
package com.quavelor.vip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.InviteShopVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.share_preference.SharedPreferencesManager;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.InviteCodeSureView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeSureBase extends BaseActivity<InviteCodeSureView> implements View.OnClickListener {

    private TextView title_bar_title;
    private LinearLayout li_back;
    /**
     * All four values come from intent extras. dataString holds the JSON text of the earlier
     * "getInviterShop" response.
     */
    String code, phone, inviteCode, dataString;
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.bt_sure);
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("邀请店主信息");
        li_back.setVisibility(View.VISIBLE);
        viewDelegate.setOnClickListener(this, R.id.li_back);

    }
    @Override
    protected Class<InviteCodeSureView> getDelegateClass() {
        return InviteCodeSureView.class;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("code");
        phone=getIntent().getStringExtra("phone");
        inviteCode=getIntent().getStringExtra("inviteCode");
        dataString=getIntent().getStringExtra("data");
        // No network call is made here; the shop details come only from the passed response.
        getInviterShop();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.bt_sure:
                regist(phone,inviteCode,code);
                break;
        }
    }
    private void getInviterShop() {
        // With no "data" extra nothing is shown. A malformed string is caught as a JSONException
        // and only printed.
        if(dataString!=null) {
            try {
                JSONObject jsStr=new JSONObject(dataString);
                if (jsStr.has("status")) {
                    int status = jsStr.optInt("status", -1);
                    if (status == 0) {
                        if ((jsStr.has("data"))) {
                            String data = jsStr.optString("data");
                            if (data != null) {
                                // Gson maps the "data" text to InviteShopVO, which the delegate
                                // shows together with the entered code.
                                InviteShopVO inviteShopVO = new Gson().fromJson(data, InviteShopVO.class);
                                viewDelegate.inviteShopCheck(inviteShopVO,code);
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private void regist(String phone,String inviteCode,String shopCode) {
        try {
            ApiManager.getInstance().post("userRegister", RequestJaonUtils.userRegister(phone,inviteCode,shopCode), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsStr) {
                    if (jsStr != null) {
                        if (jsStr.has("status")) {
                            int status = jsStr.optInt("status", -1);
                            if (status == 0) {
                                JSONObject data=jsStr.optJSONObject("data");
                                String token=data.optString("token");
                                // The token from the response's "data" object is passed with the
                                // key "token", and the phone with the key "userPhone".
                                SharedPreferencesManager.getInstance().saveString("token",token,"userPhone",phone);
                                // The integer 110 is posted on the default EventBus for
                                // subscribers elsewhere in the app.
                                EventBus.getDefault().post(110);
                                // This screen is finished first, and then every remaining
                                // InviteCodeBase, LoginPhoneBase and LoginBase instance, so the
                                // whole sign-up flow is removed from the stack.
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
            e.printStackTrace();
        }

    }
}
