/*
 * Intro screen for real-name verification: initData sets the title bar and registers clicks
 * through the delegate, and onClick either opens IdentificationUploadPresenter or finishes this
 * activity. After a successful submit, the upload screen finishes this screen if ActivityManager
 * still holds it.
 */
package com.quavelor.vip.presenter.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.view.my.IdentificationNameView;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

/**
 * 实名认证
 */
public class IdentificationNamePresenter extends ActivityPresenter<IdentificationNameView> implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected Class<IdentificationNameView> getDelegateClass() {
        return IdentificationNameView.class;
    }

    @Override
    protected void initData() {
        delegate.setOnClickListener(this, R.id.add_validate_tv);
        delegate.setOnClickListener(this, R.id.why_validate_name_tv);
        backView = delegate.get(R.id.li_back);
        titleView = delegate.get(R.id.title_bar_title);
        titleView.setText("实名认证");
        backView.setVisibility(View.VISIBLE);
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_validate_tv:
                // This activity is not finished here, so it stays beneath the upload screen.
                // IdentificationUploadPresenter removes it later, but only after a successful
                // submit.
                startActivity(new Intent(this, IdentificationUploadPresenter.class));
                break;
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;

        }
    }
}
