/*
 * Tests the order center's tabs, row actions, paging and search against orders seeded into
 * standIn.server's orders list. The public order helper is also used by CustomerServiceTest, so
 * both files share its record layout. Each open() builds a MyOrderCenterBase from a mine-tab entry
 * and keeps its controller in screens, so stop() can destroy every screen after the test. list()
 * reaches the shown tab's RecyclerView and waits for its first reply, and tap() combines open,
 * list and a row click to return the started intent. Assertions read both row texts and server
 * records, which are the same JsonObjects the helper returns.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.ui.fragment.my.BaseFragmentMyOrderAdvice;
import com.quavelor.vip.ui.my.CheckLogisticsBase;
import com.quavelor.vip.ui.my.EvaluateBase;
import com.quavelor.vip.ui.my.NoOrderInfoBase;
import com.quavelor.vip.ui.shopping.ShoppingOrderPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderCenterTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");
    /**
     * Controllers of every opened center, kept so stop() can destroy each one after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Puts a submitted order of seed user u1 into the stand-in in OrderEndpoints' format: one
     * 青岚保湿面霜 50g at 89.00 plus 10.00 postage, in status.
     */
    public static JsonObject order(StandInServer server, String number, String status) {
        // The number is used three ways: orderId is 'o' plus number, orderNumber is the number
        // itself, and the item id is 'i' plus number. For 1003 that gives o1003, and for 1004 it
        // gives i1004, matching the tracking and review assertions.
        JsonObject order = JsonParser.parseString("{userId:u1,orderId:'o" + number + "',orderNumber:'" + number
                + "',orderStatus:'" + status + "',productList:[{productId:p1,skuId:'p1-50',productName:青岚保湿面霜,"
                + "productPic:'/p/p1-1.png',skuName:50g,price:'89.00',buyNumber:'1',itemId:'i" + number + "'}],"
                + "totalFee:'89.00',productFee:'89.00',postFee:'10.00',useOffer:'0.00',useCoin:'0.00',reduce:'0.00',"
                + "discount:'0.00',totalFeePay:'99.00',receiveName:王小麦,receivePhone:'13800000001',receiveAddress:"
                + "上海市徐汇区漕溪北路88号,createTime:'1700000000000',platform:APP,isGift:'0',isTakeApart:'0'}").getAsJsonObject();
        // The object is added by reference and returned, so a test can later see status changes
        // the app's requests make to it.
        server.state.list("orders").add(order);
        return order;
    }

    @Before
    public void signIn() throws Exception {
        // Four orders with statuses 1 to 4. The all tab lists them in reverse of seeding, so 1004
        // is row 0 and 1001 is row 3.
        order(standIn.server, "1001", "1");
        order(standIn.server, "1002", "2");
        order(standIn.server, "1003", "3");
        order(standIn.server, "1004", "4");
    }

    @After
    public void stop() {
        screens.forEach(ActivityController::destroy);
    }

    /** Opens the order center from this entry of the mine tab. */
    private MyOrderCenterBase open(int entry) {
        screens.add(Robolectric.buildActivity(MyOrderCenterBase.class, TestServer.fromMineTab(entry)).setup());
        // The controller just added is the last one in screens.
        return (MyOrderCenterBase) screens.get(screens.size() - 1).get();
    }

    /** The list of the shown tab, once its first reply is in. */
    private RecyclerView list(MyOrderCenterBase center) {
        ViewPager pager = center.findViewById(R.id.viewpager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() > 0 || page.findViewById(R.id.li_no_order).isShown());
        return list;
    }

    @Test
    public void ordersShowUnderTheirStatusTabs() {
        MyOrderCenterBase center = open(R.id.li_all_order);
        // The rows run from 1004 at the top down to 1001 at the bottom.
        assertEquals(Arrays.asList("待评价", "等待收货", "等待商家发货", "等待买家付款"), TestServer.texts(list(center), R.id.tv_pay_status));
        center.findViewById(R.id.radio_two).performClick();
        assertEquals(Collections.singletonList("等待买家付款"), TestServer.texts(list(center), R.id.tv_pay_status));
        center.findViewById(R.id.radio_three).performClick();
        assertEquals(Collections.singletonList("等待商家发货"), TestServer.texts(list(center), R.id.tv_pay_status));
        // The row total is 99.00, the seeded totalFeePay including postage, not the 89.00 product
        // price.
        assertEquals("¥99.00", TestServer.texts(list(center), R.id.tv_pay_all_price).get(0));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToTheReviewTab() {
        MyOrderCenterBase center = open(R.id.li_wait_accept);
        RecyclerView list = list(center);
        // On this tab tv_delete_order reads 确认收货, and the wait below expects it to disappear once
        // the order changes.
        assertEquals(Collections.singletonList("确认收货"), TestServer.texts(list, R.id.tv_delete_order));
        list.getChildAt(0).findViewById(R.id.tv_delete_order).performClick();
        TestServer.waitUntil(() -> !list.getChildAt(0).findViewById(R.id.tv_delete_order).isShown());
        // Index 2 of orders is 1003, the only status 3 order; confirming receipt sets it to 4.
        assertEquals("4", standIn.server.state.list("orders").get(2).getAsJsonObject().get("orderStatus").getAsString());
        center.findViewById(R.id.radio_five).performClick();
        // The review tab now holds both 1003 and 1004.
        assertEquals(Arrays.asList("待评价", "待评价"), TestServer.texts(list(center), R.id.tv_pay_status));
    }

    @Test
    public void moreOrdersLoadPageByPage() {
        for (int i = 0; i < 8; i++) {
            // Eight more orders (2000 to 2007) make twelve in all; the first page shows ten.
            order(standIn.server, "200" + i, "2");
        }
        RecyclerView list = list(open(R.id.li_all_order));
        assertEquals(10, list.getAdapter().getItemCount());
        ((SwipeToLoadLayout) list.getParent()).setLoadingMore(true);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Taps the view with this id in the row at index of the tab's list; returns the screen started. */
    private Intent tap(int entry, int index, int id) {
        MyOrderCenterBase center = open(entry);
        RecyclerView list = list(center);
        TestServer.texts(list, id);
        list.getChildAt(index).findViewById(id).performClick();
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void rowsOpenPaymentTrackingAndReview() {
        // Row 3 of the all tab is 1001, unpaid, whose button opens payment with its order number
        // and the 99.00 total.
        Intent pay = tap(R.id.li_all_order, 3, R.id.tv_delete_order);
        assertEquals(ShoppingOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Arrays.asList("1001", "¥99.00"), Arrays.asList(pay.getStringExtra("orderNumber"), pay.getStringExtra("tvPayPrice")));
        // Row 0 of the wait-to-receive tab is 1003, whose tv_check opens tracking.
        Intent track = tap(R.id.li_wait_accept, 0, R.id.tv_check);
        assertEquals(CheckLogisticsBase.class.getName(), track.getComponent().getClassName());
        assertEquals("o1003", track.getStringExtra("orderId"));
        // Row 0 of the all tab is 1004, whose button opens review with the order's product list.
        Intent review = tap(R.id.li_all_order, 0, R.id.tv_delete_order);
        assertEquals(EvaluateBase.class.getName(), review.getComponent().getClassName());
        assertEquals("i1004", ((List<OrderShoppingList>) review.getSerializableExtra("list")).get(0).getItemId());
    }

    @Test
    public void unpaidOrderIsCancelledThenDeleted() {
        RecyclerView unpaid = list(open(R.id.li_wait_pay));
        assertEquals(Collections.singletonList("取消订单"), TestServer.texts(unpaid, R.id.tv_check));
        unpaid.getChildAt(0).findViewById(R.id.tv_check).performClick();
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        // A cancelled order leaves the unpaid tab, so the wait is for an empty list; the server
        // status becomes 5.
        TestServer.waitUntil(() -> TestServer.texts(unpaid, R.id.tv_pay_status).isEmpty());
        JsonObject order = standIn.server.state.list("orders").get(0).getAsJsonObject();
        assertEquals("5", order.get("orderStatus").getAsString());

        RecyclerView all = list(open(R.id.li_all_order));
        // On the all tab the cancelled 1001 stays at row 3, now shown as 已取消, with a 删除 button.
        assertEquals("已取消", TestServer.texts(all, R.id.tv_pay_status).get(3));
        assertEquals("删除", TestServer.texts(all, R.id.tv_delete_order).get(3));
        all.getChildAt(3).findViewById(R.id.tv_delete_order).performClick();
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        // Deleting shrinks the list to three rows and removes that very object from the server's
        // orders.
        TestServer.waitUntil(() -> TestServer.texts(all, R.id.tv_pay_status).size() == 3);
        assertFalse(standIn.server.state.list("orders").contains(order));
    }

    @Test
    public void anOrderAwaitingItsFinalPaymentIsCancelledFromTheUnpaidTab() {
        // 1008 was seeded last, so it is row 0 of the unpaid tab, listed with the same cancel
        // action as status 1; cancelling it also sets 5.
        JsonObject order = order(standIn.server, "1008", "8");
        RecyclerView unpaid = list(open(R.id.li_wait_pay));
        assertEquals(Arrays.asList("取消订单", "取消订单"), TestServer.texts(unpaid, R.id.tv_check));
        unpaid.getChildAt(0).findViewById(R.id.tv_check).performClick();
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        TestServer.waitUntil(() -> "5".equals(order.get("orderStatus").getAsString()));
    }

    @Test
    public void aRowOfAnUnpaidOrderBoundToAShippedOneOffersTracking() {
        RecyclerView all = list(open(R.id.li_all_order));
        assertEquals("取消订单", TestServer.texts(all, R.id.tv_check).get(3));
        RecyclerView.ViewHolder unpaid = all.getChildViewHolder(all.getChildAt(3));
        // Binding position 1's order (1003) into the holder shown for 1001 checks that rebinding
        // replaces 取消订单 with 查看物流 instead of keeping the old text.
        all.getAdapter().bindViewHolder(unpaid, 1);
        assertEquals("查看物流", ((TextView) unpaid.itemView.findViewById(R.id.tv_check)).getText().toString());
    }

    @Test
    public void searchShowsMatchesOrTheEmptySearchPage() {
        MyOrderCenterBase center = open(R.id.li_all_order);
        RecyclerView list = list(center);
        TextView search = center.findViewById(R.id.editText);
        center.findViewById(R.id.tv_title_bar_right).performClick();
        // An empty search is refused with a toast before any request is sent.
        assertEquals("请输入订单信息", ShadowToast.getTextOfLatestToast());
        search.setText("1003");
        center.findViewById(R.id.tv_title_bar_right).performClick();
        // Searching 1003 narrows the list to that single order.
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_pay_status).equals(Collections.singletonList("等待收货")));

        search.setText("口红");
        // A term with no match opens NoOrderInfoBase, titled 搜索订单, instead of emptying the list.
        center.findViewById(R.id.tv_title_bar_right).performClick();
        Intent[] next = {null};
        TestServer.waitUntil(() -> (next[0] = shadowOf(center).getNextStartedActivity()) != null);
        NoOrderInfoBase empty = Robolectric.buildActivity(NoOrderInfoBase.class, next[0]).setup().get();
        assertEquals("搜索订单", ((TextView) empty.findViewById(R.id.title_bar_title)).getText().toString());
    }

    @Test
    public void orderAdvicePageOpens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragmentMyOrderAdvice advice = new BaseFragmentMyOrderAdvice();
        // The fragment is hosted in a plain FragmentActivity, and commitNow attaches it
        // synchronously so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, advice).commitNow();
        RecyclerView list = advice.getView().findViewById(R.id.swipe_target);
        // The advice list holds seven entries right after attaching, with no wait for a reply.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(7, TestServer.texts(list, R.id.tv_advice).size());
    }
}
