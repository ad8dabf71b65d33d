/*
 * Shows a screen that has only a title text and a back button; the back button finishes the
 * activity through AppManager.
 */
package com.quavelor.vip.presenter.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.view.delegate.NoOrderView;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.AppManager;

public class NoOrderInfoPresenter extends ActivityPresenter<NoOrderView> implements View.OnClickListener{
    private TextView titleView;

    @Override
    protected Class<NoOrderView> getDelegateClass() {
        return NoOrderView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back view is made visible here because the shared title bar is used on this screen.
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        titleView = viewDelegate.get(R.id.title_bar_title);
        titleView.setText("搜索订单");
    }

    @Override
    protected void bindEventListener() {
        super.bindEventListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_back:
                // isClosing is set before finishing, so a second tap does not close another
                // activity.
                if (!isClosing) {
                    isClosing = true;
                    AppManager.getInstance().finishActivity();
                }
                break;
        }
    }
}
