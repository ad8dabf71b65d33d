/*
 * Settings screen that links to profile, account security, identity verification and about pages.
 * It also shows the app version and offers a Bugly upgrade. The upgrade check happens once, in
 * bindEvenListener, and onClick uses the stored result. Logging out removes the push alias, clears
 * the stored user, opens the login screen, closes MainActivity and this screen, then posts 112 on
 * EventBus.
 */
package com.quavelor.vip.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.main.MainActivity;
import com.quavelor.vip.view.my.SettingView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:设置界面
 */
public class SettingActivity extends BaseActivity<SettingView> implements View.OnClickListener {
    private LinearLayout li_back;
    private TextView title_bar_title;
    private TextView tv_version;
    private TextView version;
    private UpgradeInfo upgradeInfo;
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.re_info);
        viewDelegate.setOnClickListener(this, R.id.re_account_save);
        viewDelegate.setOnClickListener(this, R.id.re_validate);
        viewDelegate.setOnClickListener(this, R.id.re_about);
        viewDelegate.setOnClickListener(this, R.id.rl_version);
        viewDelegate.setOnClickListener(this, R.id.tx_exit);
        li_back = (LinearLayout) viewDelegate.get(R.id.li_back);
        tv_version = (TextView) viewDelegate.get(R.id.tv_version);
        version = (TextView) viewDelegate.get(R.id.version);

        // getUpgradeInfo can return null. The label changes only when the reported version code is
        // above 45.
        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null && upgradeInfo.versionCode > 45) {
            version.setText("发现新版本");
        }
        tv_version.setText(LinkShareHelper.getVersionName(this));
        title_bar_title = (TextView)viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("设置");
        li_back.setVisibility(View.VISIBLE);
        viewDelegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onClick(View v) {
        // Only the about case uses this variable; the other cases start their screens inline.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.re_info:
                startActivity(new Intent(this, SelfInfoBase.class));
                break;
            case R.id.re_account_save:
                startActivity(new Intent(this, AccountSaveBase.class));
                break;
            case R.id.re_validate:
                // A user with a real name whose certification status is not "1" goes to the
                // verification list. Everyone else, including users with a null real name, goes to
                // the name-entry screen.
                if (UserInfo.getUser().getRealName() != null &&
                        !UserInfo.getUser().getCertificationStatus().equals("1")) {
                    startActivity(new Intent(this, IdentificationListBase.class));
                } else {
                    startActivity(new Intent(this, IdentificationNameBase.class));
                }
                break;
            case R.id.re_about:
                intent = new Intent(this, AboutQuavelorActivity.class);
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.rl_version:
                // The same test as in bindEvenListener, so tapping the row does nothing when no
                // newer build was reported.
                if (upgradeInfo != null && upgradeInfo.versionCode > 45) {
                    Beta.checkUpgrade(false, false);
                }
                break;
            case R.id.tx_exit:
                DialogHelper.showPopupDialog(this,
                        "退出登录",
                        "取消", "退出",
                        "温馨提示",
                        new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onClick() {
                                // getPHONE is read as an argument before clearInfo runs, so
                                // removing the alias uses the phone number from before the logout.
                                VipCustomerApplication.deleteAlias(UserInfo.getPHONE(), "VIP");
                                UserInfo.clearInfo();
                                UserInfo.clearInfo();
                                // The login screen starts before MainActivity and this activity
                                // finish, so the task is never left without a screen.
                                startActivity(new Intent(SettingActivity.this, LoginBase.class));
                                ActivityStack.getInstance().finishActivitiesOfClass(MainActivity.class);
                                ActivityStack.getInstance().finishActivity((Activity) SettingActivity.this);
                                EventBus.getDefault().post(112);
                            }
                        });
                break;
            case R.id.li_back:
                ActivityStack.getInstance().finishTopActivity();
                break;

        }
    }

    @Override
    protected Class<SettingView> getDelegateClass() {
        return SettingView.class;
    }
}
