/*
 * First step of entering an invite code. onCreate keeps the phone and inviteCode extras; the next
 * button sends the typed code to getInviterShop and, when the response has status 0 and a data
 * key, opens InviteCodeSurePresenter with the typed code, both extras and the full response text.
 */
package com.quavelor.vip.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.delegate.InviteCodeView;
import com.quavelor.vip.net.ApiClient;
import com.quavelor.vip.net.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请码
 */
public class InviteCodePresenter extends ActivityPresenter<InviteCodeView> implements View.OnClickListener {
    /**
     * Both come from the starting intent and are only passed on; the lookup request here sends
     * just the typed code.
     */
    private String phone;
    private String inviteCode;
    private LinearLayout backLayout;
    private TextView titleView;

    @Override
    protected Class<InviteCodeView> a() {
        return InviteCodeView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        inviteCode = getIntent().getStringExtra("inviteCode");
    }


    @Override
    protected void c() {
        super.c();
        b.a(this, R.id.btn_next);
        backLayout = b.b(R.id.li_back);
        titleView = b.b(R.id.title_bar_title);
        titleView.setText("填写邀请码");
        backLayout.setVisibility(View.VISIBLE);
        b.a(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;

            case R.id.btn_next:
                final String code = b.getInputCode();
                // A null or empty code returns without a request or any message.
                if (code == null) {
                    return;
                }
                if (code.equals("")) {
                    return;
                }

                try {
                    ApiClient.getInstance().request("getInviterShop", RequestParams.inviteCodeParams(code), new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject response) {
                            // Null responses, responses without status and non-zero statuses leave
                            // this screen as it is with no message.
                            if (response != null && response.has("status")) {
                                try {
                                    // getInt throws JSONException when status is not numeric; the
                                    // catch below only prints it.
                                    if (response.getInt("status") == 0) {
                                        if (response.has("data") && response.getString("data") != null) {
                                            Intent intent = new Intent(InviteCodePresenter.this, InviteCodeSurePresenter.class);
                                            intent.putExtra("code", code);
                                            intent.putExtra("phone", phone);
                                            intent.putExtra("inviteCode", inviteCode);
                                            // The whole response goes on as a string, and the next
                                            // screen parses its data part again.
                                            intent.putExtra("data", response.toString());
                                            startActivity(intent);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
