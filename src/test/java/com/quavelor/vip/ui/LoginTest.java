/*
 * Tests phone sign-in. LoginBase takes the number and asks for a code, the server records every
 * code it sends in checkCodes, and LoginPhoneBase signs in with that code. requestCode and signIn
 * build each screen from the intent the previous one started, and sentCode reads the code back
 * from server state so no test has to guess it. The cases cover the mine tab showing the user,
 * forwarding a caller's result, a wrong code, bad input, registration through an invite code, and
 * a number that registers without the invite step.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();

    @Before
    public void start() throws Exception {
        // Sign-in state is read through UserInfo's static methods, so it is cleared before each
        // test to keep one test's sign-in out of the next.
        UserInfo.clearInfo();
    }

    /** Types the phone on the login screen and taps "get code"; returns the next screen's intent. */
    private Intent requestCode(Intent opener, String phone) {
        LoginBase login = Robolectric.buildActivity(LoginBase.class, opener).setup().get();
        ((TextView) login.findViewById(R.id.code_et)).setText(phone);
        login.findViewById(R.id.phone_login_li).performClick();
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] next = {null};
        TestServer.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the code screen as LoginBase does and signs in with the code typed. */
    private LoginPhoneBase signIn(Intent next, String code) {
        LoginPhoneBase screen = Robolectric.buildActivity(LoginPhoneBase.class, next).setup().get();
        ((TextView) screen.findViewById(R.id.code_et)).setText(code);
        screen.findViewById(R.id.login_phone_tv).performClick();
        return screen;
    }

    /** The code the SMS stand-in last sent to this phone. */
    private String sentCode(String phone) {
        for (JsonElement sent : standIn.server.state.list("checkCodes")) {
            // The loop returns the first matching entry in list order, and null when no code went
            // to this phone.
            if (sent.getAsJsonObject().get("userPhone").getAsString().equals(phone)) {
                return sent.getAsJsonObject().get("checkCode").getAsString();
            }
        }
        return null;
    }

    @Test
    public void phoneGetsACodeSignsInAndTheMineTabShowsTheUser() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_four).performClick();
        // Half a second of looper time lets the mine tab appear before its sign-in row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.get().findViewById(R.id.had_login_re).performClick();
        Intent opener = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginBase.class.getName(), opener.getComponent().getClassName());

        Intent next = requestCode(opener, "13800000001");
        assertEquals("13800000001", next.getStringExtra("phone"));
        LoginPhoneBase screen = signIn(next, sentCode("13800000001"));
        TestServer.waitUntil(screen::isFinishing);
        // The pause and resume cycle is what refreshes the mine tab here; the name 小麦 then comes
        // from the server's user record for this phone.
        main.pause().resume();

        TextView name = main.get().findViewById(R.id.tv_name);
        TestServer.waitUntil(() -> name.getText().toString().equals("小麦"));
        assertEquals("13800000001", UserInfo.getPHONE());
    }

    @Test
    public void callersPendingActionGetsItsResult() {
        Intent next = requestCode(new Intent().putExtra("joinCart", 1), "13800000001");
        // A joinCart extra makes the code screen start with FLAG_ACTIVITY_FORWARD_RESULT, so its
        // result code 111 reaches whoever opened LoginBase.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        LoginPhoneBase screen = signIn(next, sentCode("13800000001"));
        TestServer.waitUntil(screen::isFinishing);
        assertEquals(111, shadowOf(screen).getResultCode());
    }

    @Test
    public void wrongCodeIsRefused() {
        Intent next = requestCode(new Intent(), "13800000001");
        // Picks a code that surely differs from the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        LoginPhoneBase screen = signIn(next, sentCode("13800000001").equals("000000") ? "111111" : "000000");
        // A fixed 500 ms wait gives any sign-in reply time to arrive before the test asserts that
        // nothing happened.
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(screen.isFinishing());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void phoneOfAnotherLengthOrAnEmptyCodeSendsNothing() {
        LoginBase login = Robolectric.buildActivity(LoginBase.class).setup().get();
        ((TextView) login.findViewById(R.id.code_et)).setText("1380000000");
        login.findViewById(R.id.phone_login_li).performClick();
        // The code screen gets a valid phone but an empty code.
        LoginPhoneBase screen = signIn(new Intent().putExtra("phone", "13800000001"), "");
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty checkCodes list shows that the short number never reached the server.
        assertEquals(0, standIn.server.state.list("checkCodes").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void inviteCodeLeadsThroughRegistration() {
        String phone = "13900000009";
        Intent next = requestCode(new Intent(), phone);
        LoginPhoneBase screen = signIn(next, sentCode(phone));
        // The new number 13900000009 leads to a dialog, and confirming it opens the invite code
        // screen.
        TestServer.waitUntil(() -> DialogHelper.popupWindow != null);
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        Intent invite = shadowOf(screen).getNextStartedActivity();

        InviteCodeBase code = Robolectric.buildActivity(InviteCodeBase.class, invite).setup().get();
        ((TextView) code.findViewById(R.id.et_invite_code)).setText("AM2024");
        code.findViewById(R.id.btn_next).performClick();
        Intent[] sure = {null};
        TestServer.waitUntil(() -> (sure[0] = shadowOf(code).getNextStartedActivity()) != null);
        InviteCodeSureBase confirm = Robolectric.buildActivity(InviteCodeSureBase.class, sure[0]).setup().get();
        // The invite code AM2024 resolves to a shop whose name the confirm screen shows.
        assertEquals("店铺名称：阿木的小店", ((TextView) confirm.findViewById(R.id.tv_shop_name)).getText().toString());
        confirm.findViewById(R.id.bt_sure).performClick();

        TestServer.waitUntil(confirm::isFinishing);
        JsonObject user = standIn.server.state.userByPhone(phone);
        // Registration records the inviter id u2 as the user's higherCustomerId and signs the user
        // in, and all three screens close.
        assertEquals("u2", user.get("higherCustomerId").getAsString());
        assertEquals(phone, UserInfo.getPHONE());
        assertTrue(UserInfo.isLogin() && code.isFinishing() && screen.isFinishing());
    }

    @Test
    public void numberInvitedAheadRegistersDirectly() {
        String phone = "13900000010";
        LoginPhoneBase screen = signIn(requestCode(new Intent(), phone), sentCode(phone));

        TestServer.waitUntil(screen::isFinishing);
        // No invite step is shown for 13900000010, yet the new user is still linked to u2.
        assertEquals("u2", standIn.server.state.userByPhone(phone).get("higherCustomerId").getAsString());
        assertTrue(UserInfo.isLogin());
    }
}
