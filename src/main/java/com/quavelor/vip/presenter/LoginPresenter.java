/*
 * Runs the login entry screen: it shows the installed version name, asks the server on creation
 * whether a newer app version exists, and opens the phone login screen when that entry is tapped.
 * The data field of the version reply is parsed with Gson into Update. Its mustUpdate and
 * hasNewVersion flags, both compared with the string "1", decide whether a forced prompt, an
 * optional prompt or no prompt is shown.
 */
package com.quavelor.vip.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.c.ApiClient;
import com.quavelor.vip.c.JsonResultCallback;
import com.quavelor.vip.commont.beans.update.app.Update;
import com.quavelor.vip.e.LoginView;
import com.quavelor.vip.utils.VersionUtils;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.h;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends ActivityPresenter<LoginView> implements View.OnClickListener{

    private TextView versionTextView;

    @Override
    protected Class<LoginView> a() {
        return LoginView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionTextView = b.b(R.id.version_tv);
        versionTextView.setText("v"+ VersionUtils.getVersionName());
        try {
            // The check is sent on each onCreate, so every time the screen is created it checks
            // again.
            ApiClient.getInstance().requestService("versionCheck", "sysPara", null, new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject result) {
                    int status = result.optInt("status", -1);
                    if (status == 0) {
                        String packageData = result.optString("data");
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        Update update = gson.fromJson(packageData, Update.class);
                        if (update!=null){
                            // mustUpdate "1" wins: the prompt is called with true and
                            // hasNewVersion is not looked at. If mustUpdate is any other value or
                            // absent, hasNewVersion "1" leads to the call with false.
                            if (update.getMustUpdate()!=null){
                                if (update.getMustUpdate().equals("1")) {
                                    h.a(LoginPresenter.this, true, update.getDescription(), update.getAppUrl());
                                }else {
                                    if (update.getHasNewVersion()!=null){
                                        if (update.getHasNewVersion().equals("1")) {
                                            h.a(LoginPresenter.this, false, update.getDescription(), update.getAppUrl());
                                        }
                                    }
                                }
                            }else {
                                if (update.getHasNewVersion()!=null){
                                    if (update.getHasNewVersion().equals("1")) {
                                        h.a(LoginPresenter.this, false, update.getDescription(), update.getAppUrl());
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
    }
    @Override
    protected void c() {
        super.c();
        // This is the only id handled in onClick.
        b.a(this, R.id.phone_login_li);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone_login_li:
                startActivity(new Intent(this,LoginPhonePresenter.class));
                break;
        }
    }
}
