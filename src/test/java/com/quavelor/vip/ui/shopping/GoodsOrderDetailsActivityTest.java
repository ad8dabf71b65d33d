/*
 * Checks the order details screen and the tracking, review, pay and after-sale screens it leads
 * to. Each test seeds an order with MyOrderCenterTest.order, reshapes that JsonObject in place
 * with addSecondItem and ship, and then opens details the way an order row would. open waits until
 * the scroll view is shown, meaning the details have loaded. Later assertions read the same object
 * to see what the screens changed on the server. Screens started from details are not launched
 * automatically, so next builds them from the captured intent.
 */
package com.quavelor.vip.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.ui.ApplyCustomerServiceBase;
import com.quavelor.vip.ui.MyOrderCenterTest;
import com.quavelor.vip.ui.my.CheckLogisticsBase;
import com.quavelor.vip.ui.my.CheckLogisticsSplitBase;
import com.quavelor.vip.ui.my.EvaluateBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** The order's details, its parcels' tracking and its review. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderDetailsActivityTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");

    /** Opens the order's details as an order center row does, once the details are in. */
    private GoodsOrderDetailsActivity open(JsonObject order) {
        // The details screen needs both orderId and orderNumber from the seeded order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailsActivity.class)
                .putExtra("orderId", order.get("orderId").getAsString()).putExtra("orderNumber", order.get("orderNumber").getAsString());
        GoodsOrderDetailsActivity details = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> details.findViewById(R.id.scroll_view).isShown());
        return details;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen the view's tap starts, built and set up. */
    private static <T extends Activity> T next(Activity screen, View view, Class<T> type) {
        // Asserts the started class before building it, so a wrong target fails here instead of
        // during setup.
        view.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Ships the order in the stand-in as its seller would: one parcel per line's itemId. */
    /** Adds a copy of the order's first product line under another itemId. */
    private static void addSecondItem(JsonObject order, String itemId) {
        // Gson's deepCopy keeps the new itemId off the first line; the copy keeps every other
        // field of the first line.
        JsonObject second = order.getAsJsonArray("productList").get(0).getAsJsonObject().deepCopy();
        second.addProperty("itemId", itemId);
        order.getAsJsonArray("productList").add(second);
    }

    private static void ship(JsonObject order, String... itemIds) {
        // Sets status 3 and replaces any earlier parcels. Each itemId gets one parcel with order
        // sn "sn-" + itemId, tracking number "SF" + itemId and two tracking events, newest first;
        // for example, i1003 gives SFi1003.
        order.addProperty("orderStatus", "3");
        order.add("parcels", new JsonArray());
        for (String itemId : itemIds) {
            // Gson's parseString is lenient, so the single-quoted and unquoted values in this JSON
            // text parse.
            order.getAsJsonArray("parcels").add(JsonParser.parseString("{orderSn:'sn-" + itemId + "',expressName:顺丰速运,"
                    + "expressNo:'SF" + itemId + "',deliveryTime:'2024-05-01 10:00',expressInfoStatus:'0',itemIds:['" + itemId + "'],"
                    + "expressInfo:[{time:'2024-05-02 08:00',desc:'" + itemId + "已到达上海转运中心'},{time:'2024-05-01 10:00',desc:'已揽收'}]}"));
        }
    }

    @Test
    public void detailsShowStatusTimerAddressItemsAndTotal() {
        JsonObject order = MyOrderCenterTest.order(standIn.server, "1001", "1");
        // A createTime of now in milliseconds starts the payment countdown near its full length.
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        GoodsOrderDetailsActivity details = open(order);
        assertEquals("待付款", text(details, R.id.tv_top_change));
        // The countdown may still read 30:00 or may have dropped into 29:xx when read. The message
        // argument shows the actual text on failure.
        assertTrue(text(details, R.id.tv_remain_time), text(details, R.id.tv_remain_time).matches("\\(剩00:(29:\\d\\d|30:00)\\)"));
        // The phone number is shown with its middle digits masked.
        assertEquals(Arrays.asList("王小麦 138****0001", "上海市徐汇区漕溪北路88号"), Arrays.asList(text(details, R.id.tv_address_name), text(details, R.id.tv_address)));
        assertEquals(Collections.singletonList("青岚保湿面霜"), TestServer.texts(details.findViewById(R.id.swipe_target), R.id.tv_product_name));
        // 89 goods + 10 postage = 99, which is also the price handed to the pay screen below.
        assertEquals(Arrays.asList("¥89.00", "+¥10.00", "¥99.00"), Arrays.asList(text(details, R.id.tv_price), text(details, R.id.tv_post_fee), text(details, R.id.tv_all_price_one)));

        // The copy button puts the order number on the clipboard.
        details.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // For an unpaid order, the bottom button starts the pay screen.
        details.findViewById(R.id.tv_commit_order).performClick();
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(ShoppingOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("¥99.00", pay.getStringExtra("tvPayPrice"));
    }

    @Test
    public void receiptIsConfirmedAndTheParcelTracked() {
        JsonObject order = MyOrderCenterTest.order(standIn.server, "1003", "2");
        // The seeded status 2 becomes 3 with one parcel, so the bottom button offers to confirm
        // receipt.
        ship(order, "i1003");
        GoodsOrderDetailsActivity details = open(order);
        assertEquals("确认收货", text(details, R.id.tv_commit_order));
        // With a single parcel, the tracking link goes straight to CheckLogisticsBase.
        CheckLogisticsBase tracking = next(details, details.findViewById(R.id.tv_relate_logic), CheckLogisticsBase.class);
        TestServer.waitUntil(() -> text(tracking, R.id.tv_send_order_number).equals("物流单号：SFi1003"));
        assertEquals("物流公司：顺丰速运", text(tracking, R.id.tv_send_compony));
        assertEquals(2, ((ViewGroup) tracking.findViewById(R.id.li_send_add)).getChildCount());
        // findViewById returns the first row, which must hold the newer of the two events.
        assertEquals("i1003已到达上海转运中心", ((TextView) tracking.findViewById(R.id.li_send_add).findViewById(R.id.tv_send_desc)).getText().toString());

        // Confirming receipt hides the bottom bar and sets the stored status to 4.
        details.findViewById(R.id.tv_commit_order).performClick();
        TestServer.waitUntil(() -> !details.findViewById(R.id.li_bottom).isShown());
        assertEquals("4", order.get("orderStatus").getAsString());
    }

    @Test
    public void orderShippedInPartsListsEachParcel() {
        JsonObject order = MyOrderCenterTest.order(standIn.server, "1005", "2");
        addSecondItem(order, "i1005b");
        // isTakeApart 1 plus two parcels sends the tracking link to the parcel list instead of a
        // single tracking screen.
        order.addProperty("isTakeApart", "1");
        ship(order, "i1005", "i1005b");
        GoodsOrderDetailsActivity details = open(order);
        CheckLogisticsSplitBase parcels = next(details, details.findViewById(R.id.tv_relate_logic), CheckLogisticsSplitBase.class);
        RecyclerView list = parcels.findViewById(R.id.recy_view);
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_express_no).size() == 2);
        assertEquals(Arrays.asList("顺丰速运：SFi1005", "顺丰速运：SFi1005b"), TestServer.texts(list, R.id.tv_express_no));
        // The header counts the parcels.
        assertEquals("该订单已拆成2个包裹发出", text(parcels, R.id.tv_top));

        // Tapping the second parcel row opens its own tracking; copying there puts the bare
        // tracking number on the clipboard.
        CheckLogisticsBase tracking = next(parcels, list.getChildAt(1).findViewById(R.id.li_express), CheckLogisticsBase.class);
        TestServer.waitUntil(() -> text(tracking, R.id.tv_send_order_number).equals("物流单号：SFi1005b"));
        tracking.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) tracking.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SFi1005b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the review dialog of the first product, rates and comments it and submits. */
    private static void review(RecyclerView rows, int stars, String comment) {
        // The dialog's controls are reached by position under android.R.id.content: rating bar at
        // 0, comment field at 1, submit at 3. Reordering that layout breaks this helper.
        rows.getChildAt(0).findViewById(R.id.tv_evaluate).performClick();
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((RatingBar) dialog.getChildAt(0)).setRating(stars);
        ((TextView) dialog.getChildAt(1)).setText(comment);
        dialog.getChildAt(3).performClick();
    }

    @Test
    public void reviewIsSavedButNotAnEmptyOne() {
        JsonObject order = MyOrderCenterTest.order(standIn.server, "1004", "4");
        GoodsOrderDetailsActivity details = open(order);
        // An order at status 4 offers a review from its bottom button.
        assertEquals("评价", text(details, R.id.tv_commit_order));
        RecyclerView rows = next(details, details.findViewById(R.id.tv_commit_order), EvaluateBase.class).findViewById(R.id.swipe_target);
        assertEquals(Collections.singletonList("去评价"), TestServer.texts(rows, R.id.tv_evaluate));
        // A rating with an empty comment is not saved: after half a second of wall-clock time, the
        // row still offers a review.
        review(rows, 4, "");
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(Collections.singletonList("去评价"), TestServer.texts(rows, R.id.tv_evaluate));

        // With a comment, the row turns to reviewed. The order line stores the rating and comment,
        // and the order's status becomes 6.
        review(rows, 4, "很滋润");
        TestServer.waitUntil(() -> TestServer.texts(rows, R.id.tv_evaluate).equals(Collections.singletonList("已评论")));
        JsonObject line = order.getAsJsonArray("productList").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("4", "很滋润", "6"), Arrays.asList(line.get("rating").getAsString(), line.get("comment").getAsString(),
                order.get("orderStatus").getAsString()));
    }

    @Test
    public void aReviewedRowBoundToAnotherProductOffersItsReview() {
        JsonObject order = MyOrderCenterTest.order(standIn.server, "1006", "4");
        addSecondItem(order, "i1006b");
        GoodsOrderDetailsActivity details = open(order);
        RecyclerView rows = next(details, details.findViewById(R.id.tv_commit_order), EvaluateBase.class).findViewById(R.id.swipe_target);
        review(rows, 5, "好用");
        TestServer.waitUntil(() -> TestServer.texts(rows, R.id.tv_evaluate).equals(Arrays.asList("已评论", "去评价")));
        // Rebinding the reviewed row's holder to the second, unreviewed line checks that the
        // adapter sets the label from the line it binds, rather than keeping the recycled one.
        RecyclerView.ViewHolder reviewed = rows.getChildViewHolder(rows.getChildAt(0));
        rows.getAdapter().bindViewHolder(reviewed, 1);
        assertEquals("去评价", ((TextView) reviewed.itemView.findViewById(R.id.tv_evaluate)).getText().toString());
    }

    @Test
    public void customerServiceChatAndAfterSaleOpenFromTheDetails() {
        // Loads the signed-in user's profile before opening, so the chat call's first log entry
        // can carry the user's name.
        TestServer.loadUserInfo();
        GoodsOrderDetailsActivity details = open(MyOrderCenterTest.order(standIn.server, "1002", "2"));
        details.findViewById(R.id.tv_relate_shopping).performClick();
        assertTrue(ShadowLog.getLogsForTag("Unicorn").get(0).msg.contains("from 小麦"));

        RecyclerView items = details.findViewById(R.id.swipe_target);
        TestServer.texts(items, R.id.tv_apply_customer_service);
        // At status 2 the first item row shows the after-sale button. Tapping it passes the order
        // number and payStatus 1.
        View afterSale = items.getChildAt(0).findViewById(R.id.tv_apply_customer_service);
        assertTrue(afterSale.isShown());
        afterSale.performClick();
        Intent apply = shadowOf(details).getNextStartedActivity();
        assertEquals(ApplyCustomerServiceBase.class.getName(), apply.getComponent().getClassName());
        assertEquals(Arrays.asList("1002", 1), Arrays.asList(apply.getStringExtra("orderNumber"), apply.getIntExtra("payStatus", 0)));
    }
}
