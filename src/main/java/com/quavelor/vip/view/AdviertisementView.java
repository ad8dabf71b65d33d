/*
 * Inflates its layout, then initWidget caches second_tv so callers can replace its text through
 * changeSecond.
 */
package com.quavelor.vip.view;

import android.widget.TextView;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class AdviertisementView extends AppDelegate {
    private TextView second_tv;

    /**
     * Sets the text exactly as given; second_tv is null until initWidget has run.
     */
    public void changeSecond(String title) {
        second_tv.setText(title);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_adviertisement;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        second_tv = get(R.id.second_tv);
    }
}
