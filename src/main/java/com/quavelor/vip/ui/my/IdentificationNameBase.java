/*
 * Entry screen for real-name verification. bindEvenListener registers three click targets and sets
 * the title bar. onClick opens IdentificationUploadBase from the add button, or finishes the
 * screen from back, guarded by the inherited isBackClick flag.
 */
package com.quavelor.vip.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.view.my.IdentificationNameView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;

public class IdentificationNameBase extends BaseActivity<IdentificationNameView> implements View.OnClickListener {

    private LinearLayout li_back;
    private TextView title_bar_title;

    @Override
    protected Class<IdentificationNameView> getDelegateClass() {
        return IdentificationNameView.class;
    }

    @Override
    protected void bindEvenListener() {
        viewDelegate.setOnClickListener(this, R.id.add_validate_tv);
        viewDelegate.setOnClickListener(this, R.id.why_validate_name_tv);
        li_back = viewDelegate.get(R.id.li_back);
        title_bar_title=viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("实名认证");
        li_back.setVisibility(View.VISIBLE);
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_validate_tv:
                Intent intent = new Intent(this, IdentificationUploadBase.class);
                // No finish call follows, so this screen stays open underneath;
                // IdentificationUploadBase closes it by class after a successful submit.
                startActivity(intent);

                break;
            case R.id.why_validate_name_tv:
                break;
            case R.id.li_back:
                // Once isBackClick is set, further taps return early, so repeated presses finish
                // only one screen.
                if(isBackClick) return;
                isBackClick = true;
                ActivityStack.getInstance().finishTopActivity();
                break;
        }
    }


}
