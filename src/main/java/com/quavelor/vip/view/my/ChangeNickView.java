/*
 * Holds the nickname edit box. initWidget finds it and fills it with the current user's nickname,
 * and getNickName returns whatever text it holds when called.
 */
package com.quavelor.vip.view.my;

import android.widget.EditText;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.kymjs.themvp.view.AppDelegate;

public class ChangeNickView extends AppDelegate {
    private EditText et_one;

    /**
     * Call only after initWidget; before that et_one is null and this throws.
     */
    public String getNickName(){
        return et_one.getText().toString();
    }

    public void initData(String nickName){
        et_one.setText(nickName);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        et_one = get(R.id.et_one);
        // Pre-fills from UserInfo.getUser(), so a user must already be present.
        initData(UserInfo.getUser().getNickName());

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_change_nick;
    }
}
