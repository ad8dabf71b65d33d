/*
 * Lets the user change their nickname. The title-bar right button sends the input text through
 * updateUserInfo, and on status 0 the cached user profile is updated, EventBus subscribers are
 * notified and the screen closes. The clear icon empties the input and the back layout closes the
 * screen.
 */
package com.quavelor.vip.presenter.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.utils.RequestParams;
import com.quavelor.vip.view.my.ChangeNickView;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNickPresenter extends ActivityPresenter<ChangeNickView> implements View.OnClickListener {
    private LinearLayout backLayout;
    private EditText nickInput;
    private TextView titleView;

    @Override
    protected Class<ChangeNickView> getDelegateClass() {
        return ChangeNickView.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.bindClick(this, R.id.title_bar_right);
        delegate.bindClick(this, R.id.image_baby_delete);
        backLayout = delegate.findViewById(R.id.li_back);
        titleView = delegate.findViewById(R.id.title_bar_title);
        delegate.findViewById(R.id.title_bar_right).setVisibility(View.VISIBLE);
        titleView.setText("设置昵称");
        backLayout.setVisibility(View.VISIBLE);
        delegate.bindClick(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right:
                // Null or empty input returns silently with no request, but whitespace-only text
                // is still sent.
                final String nick = delegate.getInputText();
                if (nick == null) return;
                if (nick.equals("")) return;
                try {
                    // The nickname is the only non-null value passed to userInfoParams.
                    ApiClient.getInstance().request("updateUserInfo", "user",
                            RequestParams.userInfoParams(nick, null, null, null, null, null),
                            new JsonResultCallback() {

                                @Override
                                protected void onResult(JSONObject json) {
                                    if (json != null && json.has("status")) {
                                        int data = json.optInt("status", -1);
                                        if (data == 0) {
                                            // The local profile changes only after the server
                                            // accepts the change, then 111 is posted to EventBus
                                            // before the screen closes. Any other status keeps the
                                            // screen open without feedback.
                                            UserInfo.getUser().setNickName(nick);
                                            EventBus.getDefault().post(111);
                                            ActivityManager.getInstance().finishCurrent();
                                        }
                                    }
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrent();
                break;
            case R.id.image_baby_delete:
                // Only clears the input; nothing is sent to the server.
                delegate.setInputText("");
                break;
        }
    }
}
