/*
 * Confirmation step of the invite-code flow. onCreate reads the typed code, the phone, the
 * inviteCode extra and the raw lookup response forwarded by InviteCodePresenter, then
 * parseShopInfo turns the response's data part into an InviteShopVO and hands it, with the typed
 * code, to showShopInfo. The confirm button calls registerUser with the forwarded values.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.SharedPreferencesManager;
import com.quavelor.vip.commont.beans.InviteShopVO;
import com.quavelor.vip.delegate.InviteCodeSureView;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认邀请码
 */
public class InviteCodeSurePresenter extends ActivityPresenter<InviteCodeSureView> implements View.OnClickListener {
    /**
     * Two distinct codes: code is the one typed on the previous screen, while inviteCode came with
     * the intent that opened that screen.
     */
    private String inviteCode;
    private String code;
    private String phone;
    /**
     * Raw text of the whole getInviterShop response, not only its data part.
     */
    private String data;
    private LinearLayout backLayout;
    private TextView titleView;

    @Override
    protected Class<InviteCodeSureView> a() {
        return InviteCodeSureView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        inviteCode = getIntent().getStringExtra("inviteCode");
        data = getIntent().getStringExtra("data");
        parseShopInfo();
    }

    @Override
    protected void c() {
        super.c();
        b.a(this, R.id.bt_sure);
        backLayout = b.b(R.id.li_back);
        titleView = b.b(R.id.title_bar_title);
        titleView.setText("填写邀请码");
        backLayout.setVisibility(View.VISIBLE);
        b.a(this, R.id.li_back);
    }

    /**
     * A null extra, text that is not JSON, a missing status, a non-zero status or a missing data
     * key all show nothing; parse errors are only printed.
     */
    private void parseShopInfo() {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null) {
                    if (jsonObject.has("status")) {
                        try {
                            if (jsonObject.optInt("status", -1) == 0) {
                                if (jsonObject.has("data")) {
                                    // This local shadows the field: it holds only the inner data
                                    // string, while the field keeps the whole response.
                                    String data = jsonObject.getString("data");
                                    if (data != null) {
                                        InviteShopVO shopVO = new Gson().fromJson(data, InviteShopVO.class);
                                        b.showShopInfo(shopVO, code);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.bt_sure:
                // Sends the three values as forwarded; nothing new is read from the screen here.
                registerUser(phone, inviteCode, code);
                break;
        }

    }

    /**
     * Registers with the forwarded phone and both codes. On status 0 it saves the token with the
     * phone, posts 110 on the event bus and then closes this and the earlier sign-in
     * screens.
     */
    private void registerUser(final String phone, final String inviteCode, String code) {
        try {
            ApiClient.getInstance().request("userRegister", RequestParams.registerParams(phone, inviteCode, code), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    if (response != null && response.has("status")) {
                        // Any other status, or a null response, leaves this screen open with no
                        // message.
                        if (response.optInt("status", -1) == 0) {
                            JSONObject object = response.optJSONObject("data");
                            String token = object.optString("token");
                            SharedPreferencesManager.getInstance().saveString("token", token, "userPhone", phone);
                            // The Integer 110 reaches every EventBus Integer subscriber;
                            // HomePagePresenter.intResult ignores it, reacting only to 1120.
                            EventBus.getDefault().post(110);
                            ActivityStack.getInstance().finishTopActivity();
                            // Each earlier screen class is finished only when the stack holds it,
                            // so this runs whether or not the invite-code or login screens are
                            // still open.
                            if (ActivityStack.getInstance().hasActivity(InviteCodePresenter.class)) {
                                ActivityStack.getInstance().finishActivitiesOfClass(InviteCodePresenter.class);
                            }

                            if (ActivityStack.getInstance().hasActivity(LoginPhonePresenter.class)) {
                                ActivityStack.getInstance().finishActivitiesOfClass(LoginPhonePresenter.class);
                            }

                            if (ActivityStack.getInstance().hasActivity(LoginPresenter.class)) {
                                ActivityStack.getInstance().finishActivitiesOfClass(LoginPresenter.class);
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
