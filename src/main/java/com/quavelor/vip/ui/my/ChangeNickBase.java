/*
 * Runs the nickname screen. The title-bar right button reads the text through the view delegate,
 * ignores null or empty input and sends updateUserInfo with only the nickname filled. On status 0
 * it stores the name in the cached UserInfo, posts Integer event 111 and closes the screen. The
 * delete icon clears the input through the delegate.
 */
package com.quavelor.vip.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.ChangeNickView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
修改昵称
 */
public class ChangeNickBase extends BaseActivity<ChangeNickView> implements View.OnClickListener {

    private TextView title_bar_title;
    private LinearLayout li_back;

    private EditText editText;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.title_bar_right);
        viewDelegate.setOnClickListener(this, R.id.image_baby_delete);
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        // The right title button starts hidden in the layout state and is shown here because it is
        // the save action.
        viewDelegate.get(R.id.title_bar_right).setVisibility(View.VISIBLE);

        title_bar_title.setText("设置昵称");
        li_back.setVisibility(View.VISIBLE);


        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    protected Class<ChangeNickView> getDelegateClass() {
        return ChangeNickView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // The inherited isBackClick flag stops repeated taps from finishing more than one
                // screen.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.title_bar_right:
                final String nickString = viewDelegate.getNickName();
                // Blank input is dropped silently with no request and no message.
                if (nickString == null) return;
                if(nickString.equals("")){
                    return;
                }

                try {
                    // The nickname goes in the first argument; the five other profile fields are
                    // null, so only the name is part of this update.
                    ApiManager.getInstance().postTwo("updateUserInfo", "user", RequestJaonUtils.updateUserInfo(nickString
                            , null
                            , null
                            , null
                            , null
                            , null)
                            , new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject object) {
                            // On any other reply the screen stays open and the cached name is
                            // unchanged.
                            if (object != null && object.has("status") && object.optInt("status", -1) == 0) {
                                UserInfo.getUser().setNickName(nickString);
                                EventBus.getDefault().post(Integer.valueOf(111));
                                ActivityStack.getInstance().finishTopActivity();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.image_baby_delete:
                viewDelegate.initData("");
                break;
        }
    }
}
