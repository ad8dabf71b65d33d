/*
 * Inflates the invite-code layout and exposes the entered code; initWidget caches the EditText
 * that getCode reads.
 */
package com.quavelor.vip.view;

import android.widget.EditText;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class InviteCodeView extends AppDelegate {
    private EditText et_invite_code;

    /**
     * Returns the text exactly as typed, untrimmed, and an empty string when the field is blank.
     */
    public String getCode(){
        return et_invite_code.getText().toString();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        et_invite_code=get(R.id.et_invite_code);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_invite_code;
    }
}
