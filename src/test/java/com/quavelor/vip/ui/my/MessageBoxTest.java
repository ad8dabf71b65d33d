/*
 * Opens the message box from the main screen's title bar and checks the unread count for each
 * kind. It then opens the order kind and checks that listing it marks every order message in the
 * standIn server state as read.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The message box, opened from the home tab's title bar, and the list of one kind. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");

    @Test
    public void boxCountsTheUnreadMessagesAndAKindListsThemAsRead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's queued and delayed work up to 500 ms ahead, so tasks posted
        // during setup have run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.title_bar_left).performClick();
        Activity box = Robolectric.buildActivity(MyMessageBase.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView kinds = box.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> kinds.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("活动消息", "物流助手", "订单消息", "私信消息"), TestServer.texts(kinds, R.id.tv_title));
        // Counts follow the row order above; a kind with no unread messages shows an empty label
        // rather than 0.
        assertEquals(Arrays.asList("1", "1", "2", ""), TestServer.texts(kinds, R.id.tv_count));

        // Row 2 is the order kind, which passes type order to the list screen.
        kinds.getChildAt(2).performClick();
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals("order", next.getStringExtra("type"));
        Activity orders = Robolectric.buildActivity(OrderMessageBase.class, next).setup().get();
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("您的订单已发货", "您的订单已签收", "订单支付成功"), TestServer.texts(list, R.id.tv_order_content));
        // Checked only after the list shows all three messages, so they must be marked read once
        // the list has loaded; messages of other kinds are not checked.
        for (JsonElement message : standIn.server.state.list("messages")) {
            if (message.getAsJsonObject().get("type").getAsString().equals("order")) {
                assertEquals("1", message.getAsJsonObject().get("read").getAsString());
            }
        }
    }
}
