/*
 * Shows the "mine" tab and keeps it in step with the sign-in state. It reloads the user on the
 * fragment's lazy first load and again whenever a type-16 UpdateTypeVO event arrives, first
 * drawing the cached profile and then the server's. Clicks are gated on sign-in: signed out, any
 * of them opens login; signed in, each id opens its screen, with the four order entries sharing
 * one screen through a tab index. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.quavelor.vip.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kymjs.themvp.base.BaseFragment;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.CustomerServiceBaseActivity;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.MyOrderCenterBase;
import com.quavelor.vip.ui.fragment.choiceness.FragmentChoicenessBase;
import com.quavelor.vip.ui.my.MyCouponBase;
import com.quavelor.vip.ui.my.MyQuavelorBase;
import com.quavelor.vip.ui.my.SettingActivity;
import com.quavelor.vip.ui.my.StoreGiftVipOpenBase;
import com.quavelor.vip.view.fragment.my.MyNewView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: the signed-in user's profile, order counts, coins and coupons, and the entries
 * to the account's screens. Signed out, it shows the signed-out state and every entry leads to
 * login. MainActivity posts UpdateTypeVO type 16 each time the tab shows, which reloads the user.
 */
public class MineFragment extends BaseFragment<MyNewView> implements View.OnClickListener {

    @Override
    protected Class<MyNewView> getDelegateClass() {
        // The base class builds this view delegate, so viewDelegate can be null before that
        // happens.
        return MyNewView.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registering the same instance twice would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // had_login_re has a listener but no case in onClick, so signed in it falls to the default
        // branch and does nothing.
        viewDelegate.setOnClickListener(this, R.id.had_login_re, R.id.li_setting, R.id.li_all_order,
                R.id.li_wait_pay, R.id.li_wait_send, R.id.li_wait_accept, R.id.li_after_sale,
                R.id.li_quavelor, R.id.li_coupon, R.id.li_open_shop, R.id.li_shop_select);
    }

    @Override
    public void onLazyLoad() {
        // Runs the first time the tab becomes visible, so the profile is not fetched for a tab
        // never shown.
        loadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabShown(UpdateTypeVO updateTypeVO) {
        // Other UpdateTypeVO types are ignored. The null check drops events that arrive before the
        // view delegate exists.
        if (updateTypeVO.getType() == 16 && viewDelegate != null) {
            loadUser();
        }
    }

    /**
     * Shows the cached user at once, then the server's; signed out, the signed-out state.
     */
    private void loadUser() {
        if (!UserInfo.isLogin()) {
            viewDelegate.initExitData();
            return;
        }
        if (UserInfo.hasUserInfo()) {
            // The cached user is drawn first so the tab is not blank while the server request
            // runs.
            viewDelegate.initData();
        }
        UserInfo.getUserInfo(new Action<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                // The reply can arrive after the fragment has left its activity; without isAdded
                // the view would be updated while detached.
                if (viewDelegate != null && isAdded()) {
                    viewDelegate.initData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checked before the switch, so signed out every listened id, including settings, goes to
        // login.
        if (!UserInfo.isLogin()) {
            startActivity(new Intent(getActivity(), LoginBase.class));
            return;
        }
        switch (v.getId()) {
            case R.id.li_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.li_all_order:
                // Tab index for the order screen: 0 all, 1 awaiting payment, 2 awaiting shipment,
                // 3 awaiting receipt.
                openOrders(0);
                break;
            case R.id.li_wait_pay:
                openOrders(1);
                break;
            case R.id.li_wait_send:
                openOrders(2);
                break;
            case R.id.li_wait_accept:
                openOrders(3);
                break;
            case R.id.li_after_sale:
                startActivity(new Intent(getActivity(), CustomerServiceBaseActivity.class));
                break;
            case R.id.li_quavelor:
                startActivity(new Intent(getActivity(), MyQuavelorBase.class));
                break;
            case R.id.li_coupon:
                startActivity(new Intent(getActivity(), MyCouponBase.class));
                break;
            case R.id.li_open_shop:
                startActivity(new Intent(getActivity(), StoreGiftVipOpenBase.class));
                break;
            case R.id.li_shop_select:
                startActivity(new Intent(getActivity(), FragmentChoicenessBase.class));
                break;
            default:
                break;
        }
    }

    private void openOrders(int myType) {
        Intent intent = new Intent(getActivity(), MyOrderCenterBase.class);
        // The order screen reads the tab index under the key "myType".
        intent.putExtra("myType", myType);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no type-16 event reaches the fragment during
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
