/*
 * Checks the identity flow reached from settings. The setup opens the identity entry screen and
 * then the upload form, picks front and back pictures, and waits until both close buttons show.
 * The main test saves a name and id number and checks the signed-in user's record in the standIn
 * server state. It then opens the list with the intent the form started and deletes the entry
 * through the popup. Another test taps save with one field empty each time, expecting no next
 * screen and no change to the stored name.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000002");
    private IdentificationUploadBase form;

    /** Signs in a user with no identity and opens the form from settings, both photos uploaded. */
    @Before
    public void openFormWithPhotos() throws Exception {
        TestServer.loadUserInfo();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.re_validate).performClick();
        IdentificationNameBase entry = Robolectric.buildActivity(IdentificationNameBase.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        entry.findViewById(R.id.add_validate_tv).performClick();
        form = Robolectric.buildActivity(IdentificationUploadBase.class, shadowOf(entry).getNextStartedActivity()).setup().get();

        // Pictures are picked front first, then back, which fixes their order in the files list.
        form.findViewById(R.id.identifi_font_img).performClick();
        TestServer.pickPicture(form, "front.png");
        form.findViewById(R.id.identifi_backgroud_img).performClick();
        TestServer.pickPicture(form, "back.png");
        // Waiting for both close buttons means both pictures are in place before any test taps
        // save.
        TestServer.waitUntil(() -> form.findViewById(R.id.identifi_font_img_close).isShown()
                && form.findViewById(R.id.identifi_backgroud_img_close).isShown());
    }

    /**
     * Fills both fields and taps save; the empty-field test calls it twice on the same form.
     */
    private void save(String name, String number) {
        ((TextView) form.findViewById(R.id.et_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_identifi)).setText(number);
        form.findViewById(R.id.save_tv).performClick();
    }

    @Test
    public void identityIsAddedListedAndDeleted() {
        save("李木子", "110105198511201234");
        Intent[] next = {null};
        // Held in an array so the lambda can store the intent; the read consumes it, and the kept
        // value builds the list screen.
        TestServer.waitUntil(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        JsonObject user = standIn.server.state.userByPhone("13800000002");
        assertEquals(Arrays.asList("李木子", "110105198511201234", "0"), Arrays.asList(user.get("realName").getAsString(),
                user.get("cardId").getAsString(), user.get("certificationStatus").getAsString()));
        // files index 1 is the back picture, the second one picked in the setup.
        assertEquals(standIn.server.state.list("files").get(1).getAsJsonObject().get("fileUrl"), user.get("cardBackImgUrl"));

        IdentificationListBase list = Robolectric.buildActivity(IdentificationListBase.class, next[0]).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> TestServer.texts(rows, R.id.tv_name).equals(Collections.singletonList("李木子")));
        // The id number keeps its first six and last four characters, with six asterisks between:
        // 110105198511201234 shows as 110105******1234.
        assertEquals("110105******1234", TestServer.texts(rows, R.id.tv_no).get(0));

        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // The popup sits in a static field of DialogHelper. Its btn_i_cancle button is the one
        // that goes through with the delete, as the checks after it show.
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        TestServer.waitUntil(list::isFinishing);
        // user was fetched before the delete, so this passes only if the state removes the fields
        // from that same object.
        assertFalse(user.has("realName") || user.has("cardId"));
        assertEquals(IdentificationNameBase.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListClosesOnBack() {
        IdentificationListBase list = Robolectric.buildActivity(IdentificationListBase.class).setup().get();
        list.findViewById(R.id.li_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyNameOrIdNumberSendsNothing() {
        save("", "110105198511201234");
        save("李木子", "");
        // Gives any request either save might have sent 300 ms to land before the asserts that
        // nothing was sent.
        long end = System.currentTimeMillis() + 300;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(form).getNextStartedActivity());
        // realName must still hold the record's starting value, so neither save reached the
        // server.
        assertEquals("李木", standIn.server.state.userByPhone("13800000002").get("realName").getAsString());
    }
}
