/*
 * Shows a static screen that only sets its title text and shows a back button, and a tap on that
 * button finishes the top activity through ActivityStack.
 */
package com.quavelor.vip.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.view.my.NoOrderInfoView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;

public class NoOrderInfoBase extends BaseActivity<NoOrderInfoView> implements View.OnClickListener {
    private TextView title_bar_title;

    @Override
    protected Class<NoOrderInfoView> getDelegateClass() {
        return NoOrderInfoView.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // The inherited isBackClick flag is set on the first tap and never cleared here,
                // so later taps return early and only one activity is finished.
                if (isBackClick) {
                    return;
                }
                isBackClick = true;
                ActivityStack.getInstance().finishTopActivity();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is fetched only to make it visible, since this screen keeps no field for the
        // back button.
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("搜索订单");

    }


}
