/*
 * Drives the nickname editor the way a user reaches it: the profile screen is opened, its nickname
 * row is tapped, and the editor is built from the intent that tap started. Each test types into
 * the editor and taps the title bar's right button. It then checks the signed-in user's record in
 * the standIn server state. For a saved name it also checks the profile screen's label.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeNickBaseTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");
    private SelfInfoBase profile;
    private ChangeNickBase screen;

    @Before
    public void open() throws Exception {
        TestServer.loadUserInfo();
        profile = Robolectric.buildActivity(SelfInfoBase.class).setup().get();
        profile.findViewById(R.id.re_nick).performClick();
        // getNextStartedActivity hands the intent back only once, so it is read straight into the
        // editor's build.
        screen = Robolectric.buildActivity(ChangeNickBase.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    private String nickName() {
        // Reads the record for the signed-in phone afresh on each call, so it reflects whatever a
        // save has done.
        return standIn.server.state.userByPhone("13800000001").get("nickName").getAsString();
    }

    @Test
    public void newNicknameReachesTheStandInAndTheProfile() {
        ((EditText) screen.findViewById(R.id.et_one)).setText("麦麦");
        screen.findViewById(R.id.title_bar_right).performClick();

        TestServer.waitUntil(screen::isFinishing);
        assertEquals("麦麦", nickName());
        assertEquals("麦麦", ((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void emptyNicknameSendsNothing() {
        ((EditText) screen.findViewById(R.id.et_one)).setText("");
        screen.findViewById(R.id.title_bar_right).performClick();

        // Gives any request the tap might have sent 300 ms of wall time to land before the asserts
        // that none did. The nickname must still hold the record's starting value.
        long end = System.currentTimeMillis() + 300;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals("小麦", nickName());
        assertFalse(screen.isFinishing());
    }
}
