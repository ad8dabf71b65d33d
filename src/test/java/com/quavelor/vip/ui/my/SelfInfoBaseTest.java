/*
 * Drives the profile screen with the signed-in user's info loaded. An avatar is picked and
 * uploaded, birthday and gender are set through their dialogs, the area is chosen in a picker
 * dialog, and the address row is opened. Each change is checked on the screen or in UserInfo, and
 * in the user's record in the standIn server state.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SelfInfoBaseTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");
    private SelfInfoBase screen;

    @Before
    public void open() throws Exception {
        TestServer.loadUserInfo();
        screen = Robolectric.buildActivity(SelfInfoBase.class).setup().get();
    }

    @Test
    public void avatarUploadStoresThePickedPicturesUrl() throws Exception {
        screen.findViewById(R.id.re_photo).performClick();
        // pickPicture returns the bytes it fed the screen, which the last assert compares with the
        // upload.
        byte[] picture = TestServer.pickPicture(screen, "avatar.png");

        // The wait ends when the head image holds a path under /upload/, the form the stored
        // file's url takes.
        TestServer.waitUntil(() -> UserInfo.getUser().getHeadImg().startsWith("/upload/"));
        JsonObject file = standIn.server.state.list("files").get(0).getAsJsonObject();
        assertEquals(file.get("fileUrl").getAsString(), UserInfo.getUser().getHeadImg());
        assertEquals(UserInfo.getUser().getHeadImg(), standIn.server.state.userByPhone("13800000001").get("headImg").getAsString());
        // The stored content is Base64, so decoding it must give back exactly the picked bytes.
        assertArrayEquals(picture, Base64.getDecoder().decode(file.get("content").getAsString()));
    }

    @Test
    public void birthdayGenderAndAreaReachTheStandInAndAddressesOpen() {
        screen.findViewById(R.id.re_birth).performClick();
        // The image_canel button is the one that applies each dialog's value, as the asserts after
        // it show.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_canel).performClick();
        screen.findViewById(R.id.re_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_canel).performClick();
        TestServer.waitUntil(() -> (text(R.id.tv_birth) + " " + text(R.id.tv_sex)).equals("1990-5-1 女"));
        JsonObject user = standIn.server.state.userByPhone("13800000001");
        // gander holds 2 where the screen shows 女.
        assertEquals("1990-5-1 2", user.get("birthday").getAsString() + " " + user.get("gander").getAsString());

        screen.findViewById(R.id.re_aire).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        // findViewsWithText appends to confirm on each poll, so the wait ends on the first poll
        // that finds the confirm button in the latest dialog. The first match is then tapped.
        TestServer.waitUntil(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
            return !confirm.isEmpty();
        });
        confirm.get(0).performClick();
        TestServer.waitUntil(() -> text(R.id.tv_aire).equals("北京市 北京市 东城区"));
        // The area label shows the three names, while the record stores 110101 as its region.
        assertEquals("110101", user.get("region").getAsString());
        screen.findViewById(R.id.re_accept_address).performClick();
        assertEquals(MyAddressListBase.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
