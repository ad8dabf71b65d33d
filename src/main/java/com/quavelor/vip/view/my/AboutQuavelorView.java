package com.quavelor.vip.view.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Layout-only delegate; all content comes from the view_about_quavelor layout.
 */
public class AboutQuavelorView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_about_quavelor;
    }
}
