/*
 * Settings screen: initData wires the click handlers and fills in the title and the app version
 * name, and onClick opens the profile, account security, identity verification or about screens.
 * Logging out asks for confirmation first. It then calls MainApplication.removeAlias with the
 * user's phone and "VIP", clears UserInfo, finishes this activity and posts 112 on EventBus.
 */
package com.quavelor.vip.presenter.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.application.MainApplication;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.view.my.SettingView;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;
import com.kymjs.themvp.utils.AppUtils;
import com.kymjs.themvp.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends ActivityPresenter<SettingView>
        implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;
    private TextView versionView;

    @Override
    protected Class<SettingView> getDelegateClass() {
        return SettingView.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setOnClickListener(this, R.id.re_info);
        delegate.setOnClickListener(this, R.id.re_account_save);
        delegate.setOnClickListener(this, R.id.re_validate);
        delegate.setOnClickListener(this, R.id.re_about);
        delegate.setOnClickListener(this, R.id.tx_exit);
        backLayout = (LinearLayout) delegate.findView(R.id.li_back);
        versionView = (TextView) delegate.findView(R.id.tv_version);
        titleView = (TextView) delegate.findView(R.id.title_bar_title);
        titleView.setText("设置");
        backLayout.setVisibility(View.VISIBLE);
        delegate.setOnClickListener(this, R.id.li_back);
        // The version shown is the installed app's version name, read through AppUtils.
        versionView.setText(AppUtils.getVersionName(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                ActivityManager.getInstance().finishCurrentActivity();
                break;
            case R.id.re_info:
                startActivity(new Intent(this, SelfInfoPresenter.class));
                break;
            case R.id.re_account_save:
                startActivity(new Intent(this, AccountSavePresenter.class));
                break;
            case R.id.re_validate:
                // Two conditions route the tap. A real name that is set together with a status
                // other than "1" opens the identification list. With no real name, or with status
                // "1", the identification name screen opens instead. The status is read only when
                // a real name exists.
                if (UserInfo.getUser().getRealName() != null && !UserInfo.getUser().getCertificationStatus().equals("1")) {
                    startActivity(new Intent(this, IdentificationListPresenter.class));
                } else {
                    startActivity(new Intent(this, IdentificationNamePresenter.class));
                }
                break;
            case R.id.re_about:
                Intent intent = new Intent(this, AboutQuavelorPresenter.class);
                // The about screen gets its title as an Intent extra instead of a fixed title.
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.tx_exit:
                DialogUtils.showConfirmDialog(this, "退出登录", "取消", "退出", "温馨提示", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // removeAlias runs before clearInfo because it reads the phone number from
                        // UserInfo, and clearInfo wipes that number.
                        MainApplication.removeAlias(UserInfo.getPHONE(), "VIP");
                        UserInfo.clearInfo();
                        ActivityManager.getInstance().finishActivity(SettingPresenter.this);
                        // 112 is posted only after the cached user is cleared and this screen is
                        // finished, so subscribers see a logged-out state.
                        EventBus.getDefault().post(112);
                    }
                });
                break;
            default:
                break;
        }
    }
}
