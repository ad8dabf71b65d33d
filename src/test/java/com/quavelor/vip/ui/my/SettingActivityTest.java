/*
 * Opens the settings screen with the user's info loaded and checks where each row leads, reading
 * the intent each tap started. It also checks that signing out clears the user, drops the push
 * alias and opens login.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.LoginBase;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");
    private SettingActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.loadUserInfo();
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the row and returns the class name of the screen it opens, or null. */
    private String opened(int row) {
        screen.findViewById(row).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void rowsOpenProfileAccountSecurityIdentitiesAndAbout() {
        assertEquals(SelfInfoBase.class.getName(), opened(R.id.re_info));
        assertEquals(AccountSaveBase.class.getName(), opened(R.id.re_account_save));
        assertEquals(IdentificationListBase.class.getName(), opened(R.id.re_validate));
        assertEquals(AboutQuavelorActivity.class.getName(), opened(R.id.re_about));
        // The update stand-in knows no newer version: the row keeps its label and opens nothing.
        assertNull(opened(R.id.rl_version));
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        Robolectric.buildActivity(AccountSaveBase.class).setup();
    }

    @Test
    public void signOutClearsTheUserAndOpensLogin() {
        // The alias for the signed-in phone must be set before sign-out, so the last assert shows
        // that sign-out removed it.
        assertTrue(PushAgent.getInstance(screen).hasAlias("13800000001", "VIP"));
        screen.findViewById(R.id.tx_exit).performClick();
        // The popup's btn_i_cancle button confirms the sign-out, as the asserts after it show.
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();

        assertEquals(LoginBase.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Both the sign-in flag and the stored user info must be gone.
        assertFalse(UserInfo.isLogin() || UserInfo.hasUserInfo());
        assertFalse(PushAgent.getInstance(screen).hasAlias("13800000001", "VIP"));
    }
}
