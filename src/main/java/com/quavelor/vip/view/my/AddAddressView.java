/*
 * Builds on the view_add_address layout. initWidget looks up the name, phone and address-detail
 * inputs, the city row and the add button, and stores them in private fields. The class has no
 * accessors or listeners.
 */
package com.quavelor.vip.view.my;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class AddAddressView extends AppDelegate {
    private EditText et_name;
    private EditText et_phone;
    private EditText et_location_detail;
    private RelativeLayout rl_city;
    private Button btn_add_address;

    @Override
    public void initWidget() {
        // Runs the base widget setup before any child view is looked up by id.
        super.initWidget();
        et_name=get(R.id.et_name);
        et_phone=get(R.id.et_phone);
        et_location_detail=get(R.id.et_location_detail);
        rl_city=get(R.id.rl_city);
        btn_add_address=get(R.id.btn_add_address);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_add_address;
    }
}
