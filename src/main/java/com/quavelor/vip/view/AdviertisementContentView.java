/*
 * Names the layout the themvp base delegate inflates; no widgets are bound here.
 */
package com.quavelor.vip.view;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class AdviertisementContentView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_adviertisement_content;
    }
}
