/*
 * Opens the coin screen from the mine tab and shares the first coin through the share dialog. It
 * checks the share record written to the standIn server state. It then opens the share records
 * screen and checks both of its tabs. Tab lists are found with MyCouponTest.tab, so tab order in
 * the fragment manager matters here too.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** My coins, opened from the mine tab: the coin tabs, sharing a coin and the share records. */
@RunWith(RobolectricTestRunner.class)
public class MyQuavelorTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");

    @Test
    public void tabsListTheCoinsAndASharedCoinShowsInTheRecords() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installed on the application's package manager before the screen is built, so the share
        // step runs with that package present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Intent opened = TestServer.fromMineTab(R.id.li_quavelor);
        FragmentActivity screen = Robolectric.buildActivity(MyQuavelorBase.class, opened).setup().get();
        TextView unused = screen.findViewById(R.id.radio_one);
        // The unused label shows the count only once the coins load, so the list is read after it
        // reads 3.
        TestServer.waitUntil(() -> unused.getText().toString().equals("未使用(3)"));
        RecyclerView coins = MyCouponTest.tab(screen, 0);
        assertEquals(Arrays.asList("10元娇币", "5元娇币", "8元娇币"), TestServer.texts(coins, R.id.tv_gailen_name));

        coins.getChildAt(0).findViewById(R.id.tv_shared).performClick();
        // The share dialog can appear after the tap, so the test waits for it before tapping its
        // first option.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.li_shared_one).performClick();
        // The state already holds one share, so the new one is the second entry. Its coinId q1
        // belongs to the first coin in the list.
        TestServer.waitUntil(() -> standIn.server.state.list("coinShares").size() == 2);
        JsonElement share = standIn.server.state.list("coinShares").get(1);
        assertEquals("q1", share.getAsJsonObject().get("coinId").getAsString());
        assertEquals("TIMING_AUTO_RETURN", share.getAsJsonObject().get("shareType").getAsString());

        screen.findViewById(R.id.title_bar_right).performClick();
        FragmentActivity records = Robolectric.buildActivity(MyQuavelorRecordBase.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> !TestServer.texts(MyCouponTest.tab(records, 0), R.id.tv_gailen_name).isEmpty());
        assertEquals(Collections.singletonList("10元娇币"), TestServer.texts(MyCouponTest.tab(records, 0), R.id.tv_gailen_name));
        // The second tab's list is polled until it has rows after that tab is chosen.
        records.findViewById(R.id.radio_two).performClick();
        TestServer.waitUntil(() -> !TestServer.texts(MyCouponTest.tab(records, 1), R.id.tv_gailen_name).isEmpty());
        assertEquals(Collections.singletonList("8元娇币"), TestServer.texts(MyCouponTest.tab(records, 1), R.id.tv_gailen_name));
    }
}
