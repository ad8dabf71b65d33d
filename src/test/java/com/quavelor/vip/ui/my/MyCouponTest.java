/*
 * Seeds coupon ownership straight into the standIn server state, then opens the coupon screen from
 * the mine tab. It checks each tab's label count and list, then opens the help screen from the
 * title bar. tab() finds a tab's list through the fragment manager and is also used by the coin
 * tests.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** My coupons, opened from the mine tab: the unused and the spent tabs, and the coupon help. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");

    /** Gives the user the coupon in this status, as receiving and spending it leave it. */
    private void own(String couponId, String status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", "u1");
        entry.addProperty("couponId", couponId);
        entry.addProperty("status", status);
        standIn.server.state.list("userCoupons").add(entry);
    }

    /** The coupon list of the tab. */
    static RecyclerView tab(FragmentActivity screen, int tab) {
        // Takes the fragment at this index in the manager's list, so the index must match the
        // order in which the tabs were added. The fragment's view must already exist.
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void tabsListTheUsersCouponsAndHelpListsTheQuestions() {
        own("cp1", "1");
        own("cp2", "4");
        Intent opened = TestServer.fromMineTab(R.id.li_coupon);
        FragmentActivity screen = Robolectric.buildActivity(MyCouponBase.class, opened).setup().get();
        TextView spent = screen.findViewById(R.id.radio_two);
        // Both counts arrive after setup, so the test waits on the spent label before reading
        // either tab.
        TestServer.waitUntil(() -> spent.getText().toString().equals("已失效(1)"));
        assertEquals("未使用(1)", ((TextView) screen.findViewById(R.id.radio_one)).getText().toString());
        assertEquals(Collections.singletonList("满100减10"), TestServer.texts(tab(screen, 0), R.id.tv_coupon_name));
        spent.performClick();
        // The spent tab's list is polled until it has rows after the tap.
        TestServer.waitUntil(() -> !TestServer.texts(tab(screen, 1), R.id.tv_coupon_name).isEmpty());
        assertEquals(Collections.singletonList("新人5元券"), TestServer.texts(tab(screen, 1), R.id.tv_coupon_name));

        screen.findViewById(R.id.title_bar_right).performClick();
        FragmentActivity help = Robolectric.buildActivity(CouponInstructionBase.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView questions = help.findViewById(R.id.swipe_target);
        // The help questions load after setup; the count must reach 2 before the rows are read.
        TestServer.waitUntil(() -> questions.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("优惠券怎么用？", "优惠券过期了怎么办？"), TestServer.texts(questions, R.id.tv_question));
    }
}
