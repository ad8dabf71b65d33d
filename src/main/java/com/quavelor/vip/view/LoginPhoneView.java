/*
 * Binds a code input and a text view during initWidget. getEditData reads the input and setSecond
 * overwrites the text view's label, so both depend on initWidget having run first.
 */
package com.quavelor.vip.view;

import android.widget.EditText;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class LoginPhoneView extends AppDelegate {
    private EditText code_et;
    private TextView get_code_tv;


    public String getEditData(){
        return code_et.getText().toString();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        code_et=get(R.id.code_et);
        get_code_tv=get(R.id.get_code_tv);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_phone_login;
    }

    /**
     * Shows the given string verbatim; any formatting is up to the caller.
     */
    public void setSecond(String second) {
        get_code_tv.setText(second);
    }
}
