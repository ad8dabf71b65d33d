/*
 * Drives the confirm-order screen under Robolectric against the test server held by the rule.
 * buyNow creates an order through the same API call a product page uses and turns the reply into
 * the screen's launch intent. Each test then taps views and checks both the shown text and the
 * server's JSON state. giveCoupon and order read and write that shared state, so a coupon must be
 * seeded before the screen opens. Screens started from confirm order (pay, invoice, add address,
 * add-on items) are not launched by Robolectric; a test takes the next started intent and opens it
 * itself, and hands any result back by hand.
 */
package com.quavelor.vip.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kymjs.themvp.beans.CreateOrderParamsVO;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.utils.view.picker.WheelPicker;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.ui.invoice.InvoiceBase;
import com.quavelor.vip.ui.my.AddAddressBase;
import com.quavelor.vip.utils.RequestJaonUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Confirm order (ShoppingOrderDetailsActivity) with its invoice and add-on item screens. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    /**
     * Before each test the rule clears leftover activities and signs in as 13800000001; its server
     * field holds the state that the helpers below read.
     */
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().clearingActivities().signedIn("13800000001");

    /** Orders number of the SKU as the product page's buy-now does; answers the confirm-order intent it starts. */
    public static Intent buyNow(String productId, String skuId, String number) throws JSONException {
        ShoppingCarCreateVO vo = new ShoppingCarCreateVO();
        vo.setProductId(productId);
        vo.setSkuId(skuId);
        vo.setNumber(number);
        // The request carries one order line whose quantity is a string. The reply's data object
        // supplies the orderId extra and is also parsed whole by Gson into the orderParams extra.
        JSONObject reply = TestServer.call(s -> ApiManager.getInstance().postThree("createOrder", "user", "order",
                RequestJaonUtils.createOrder(Collections.singletonList(vo), 1), s));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingOrderDetailsActivity.class);
        intent.putExtra("orderId", reply.getJSONObject("data").getString("orderId"));
        intent.putExtra("orderParams", new Gson().fromJson(reply.getString("data"), CreateOrderParamsVO.class));
        return intent;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view below root that shows this text. */
    public static View withText(View root, String text) {
        // Depth-first and pre-order: a matching view is returned before its children are searched,
        // and the first match in child order wins. The result is null when nothing below root
        // shows exactly this text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof check in the loop condition makes a leaf view skip the loop and fall
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Gives the signed-in seed user (u1) the coupon; answers its entry in the stand-in's state. */
    private JsonObject giveCoupon(String couponId) {
        // The same object is stored and returned, so a test can later read fields set on it after
        // checkout, such as the status checked after submit.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userId", "u1");
        coupon.addProperty("couponId", couponId);
        standIn.server.state.list("userCoupons").add(coupon);
        return coupon;
    }

    /**
     * Reads the first entry of the server's orders list, which buyNow creates. Calling this before
     * buyNow finds no order.
     */
    private JsonObject order() {
        return standIn.server.state.list("orders").get(0).getAsJsonObject();
    }

    @Test
    public void submitWithTheDefaultAddressCreatesTheOrderAndOpensPay() throws Exception {
        JsonObject coupon = giveCoupon("cp2");
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p1", "p1-50", "2"));
        TestServer.waitUntil(() -> text(confirm, R.id.tv_address_name).equals("王小麦 13800000001"));
        // With two units there is no postage: 2 × 89 − 5 coupon − 10 coin = 163. The 89 unit price
        // fits the one-unit figures of the next test.
        TestServer.waitUntil(() -> text(confirm, R.id.tv_all_price).equals("¥163.00"));
        assertEquals("¥5", text(confirm, R.id.tv_coupon));
        assertEquals("¥10", text(confirm, R.id.tv_gailen));

        ((EditText) confirm.findViewById(R.id.et_beizhu)).setText("周末送达");
        // The remark typed before submit must end up in the stored order's remark field.
        confirm.findViewById(R.id.tv_commit_order).performClick();

        // Submit answers asynchronously, so the test peeks without consuming and only then takes
        // the intent.
        TestServer.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ShoppingOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order().get("orderNumber").getAsString(), pay.getStringExtra("orderNumber"));
        assertEquals("¥163.00", pay.getStringExtra("tvPayPrice"));
        // After submit the stored order has status 1 and a totalFeePay equal to the shown total,
        // and the seeded coupon's status has become 4.
        assertEquals("1", order().get("orderStatus").getAsString());
        assertEquals("163.00", order().get("totalFeePay").getAsString());
        assertEquals("周末送达", order().get("remark").getAsString());
        assertEquals("4", coupon.get("status").getAsString());
    }

    @Test
    public void theWheelsOpenOnTheAppliedOffersAndNoCoinPutsItsValueBackOnTheTotal() throws Exception {
        giveCoupon("cp2");
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p1", "p1-50", "1"));
        // One unit: 89 + 10 postage − 5 coupon − 10 coin = 84.
        TestServer.waitUntil(() -> text(confirm, R.id.tv_post_fee).equals("+¥10.00"));
        TestServer.waitUntil(() -> text(confirm, R.id.tv_all_price).equals("¥84.00"));

        // Opening each wheel dialog and closing it with image_canel, without moving the wheel,
        // keeps the applied offers and the total. The coupon text now shows two decimals.
        confirm.findViewById(R.id.re_coupon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_canel).performClick();
        confirm.findViewById(R.id.re_jiaobi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_canel).performClick();
        assertEquals("¥5.00 ¥10 ¥84.00", text(confirm, R.id.tv_coupon) + " " + text(confirm, R.id.tv_gailen) + " " + text(confirm, R.id.tv_all_price));

        confirm.findViewById(R.id.re_jiaobi).performClick();
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.main_wheel_one)).setSelectedItemPosition(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_canel).performClick();
        assertEquals("不使用娇币", text(confirm, R.id.tv_gailen));
        assertEquals("¥94.00", text(confirm, R.id.tv_all_price));
    }

    @Test
    public void withoutAnAddressTheOrderIsRefusedAndOneCanBeAdded() throws Exception {
        // Switches to a second account that the test expects to have no saved address, so the
        // add-address row appears instead.
        TestServer.signIn(standIn.server, "13800000002");
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p3", "p3-15", "1"));
        TestServer.waitUntil(() -> confirm.findViewById(R.id.li_in_address).getVisibility() == View.VISIBLE);
        // The shortfall fits a 99.00 free-postage threshold less a 59.90 subtotal for one p3-15:
        // 99.00 − 59.90 = 39.10.
        assertEquals("还差39.10元免邮费", text(confirm, R.id.tv_money_fee_free));

        // Without an address, submit closes its loading dialog, starts no screen and leaves the
        // stored order at status 0.
        confirm.findViewById(R.id.tv_commit_order).performClick();
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("0", order().get("orderStatus").getAsString());

        // Tapping the add-address row starts AddAddressBase with changeAddress set to 1.
        confirm.findViewById(R.id.li_in_address).performClick();
        Intent add = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddAddressBase.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("changeAddress", 0));
    }

    @Test
    public void anInvoiceIsSavedForTheOrderAndDeleted() throws Exception {
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p1", "p1-50", "1"));
        confirm.findViewById(R.id.re_invoice).performClick();
        InvoiceBase invoice = standIn.open(InvoiceBase.class, shadowOf(confirm).getNextStartedActivity());
        // Submitting an empty name is refused with a toast.
        invoice.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) invoice.findViewById(R.id.et_one)).setText("王小麦");
        // A saved invoice finishes the invoice screen, shows the name on confirm order and is
        // stored with a personal title.
        invoice.findViewById(R.id.btn_commit).performClick();
        TestServer.waitUntil(invoice::isFinishing);
        assertEquals("王小麦", text(confirm, R.id.tv_invoice));
        assertEquals("personal", standIn.server.state.list("invoices").get(0).getAsJsonObject()
                .getAsJsonObject("invoiceTitle").get("type").getAsString());

        confirm.findViewById(R.id.re_invoice).performClick();
        // Reopening the invoice screen loads the saved invoice into the form.
        InvoiceBase edit = standIn.open(InvoiceBase.class, shadowOf(confirm).getNextStartedActivity());
        assertEquals("王小麦", text(edit, R.id.et_one));
        // The company option reveals two more fields; the test switches back to personal before
        // deleting.
        edit.findViewById(R.id.radio_invoice_compony).performClick();
        assertTrue(edit.findViewById(R.id.et_two).isShown() && edit.findViewById(R.id.et_three).isShown());
        edit.findViewById(R.id.radio_invoice_self).performClick();
        // The title bar's right button opens the popup held in the static
        // DialogHelper.popupWindow. Here its btn_i_cancle button deletes the invoice: the screen
        // finishes, confirm order's invoice text becomes "否", and the invoices list is empty.
        edit.findViewById(R.id.title_bar_right).performClick();
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("否", text(confirm, R.id.tv_invoice));
        assertEquals(0, standIn.server.state.list("invoices").size());
    }

    @Test
    public void anAddOnItemJoinsTheOrder() throws Exception {
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p3", "p3-15", "1"));
        TestServer.waitUntil(() -> text(confirm, R.id.tv_post_fee).equals("+¥10.00"));
        confirm.findViewById(R.id.li_go_to_buy).performClick();
        // The for-result intent is kept so the add-on screen's result can be delivered against
        // this same request at the end.
        Intent request = shadowOf(confirm).getNextStartedActivityForResult().intent;
        MergeGoodsBase merge = standIn.open(MergeGoodsBase.class, request);
        assertEquals("满99.00包邮，还差39.10包邮", text(merge, R.id.tv_free_fee));
        RecyclerView list = merge.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_shopping_name).contains("青岚修护晚霜"));

        // The row's buy button opens a dialog. Its add-to-cart control is found by its shown text
        // with withText.
        list.getChildAt(TestServer.texts(list, R.id.tv_shopping_name).indexOf("青岚修护晚霜"))
                .findViewById(R.id.tv_go_to_buy).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入购物车").performClick();
        // After the add, the shortfall line reports that postage is free.
        assertEquals("满99.00包邮，已包邮", text(merge, R.id.tv_free_fee));
        merge.findViewById(R.id.tv_commit_delete).performClick();
        // Lets two seconds of wall-clock time pass after tapping tv_commit_delete, before waiting
        // for the add-on screen to finish.
        long end = System.currentTimeMillis() + 2000;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);

        TestServer.waitUntil(merge::isFinishing);
        // The add-on screen's result code and data are handed to confirm order by hand, against
        // the saved request.
        shadowOf(confirm).receiveResult(request, shadowOf(merge).getResultCode(), shadowOf(merge).getResultIntent());
        // With the added item, postage drops to zero and the order holds two product lines with
        // totalFee 178.90. The shown total, 168.90, is 10 lower.
        TestServer.waitUntil(() -> text(confirm, R.id.tv_post_fee).equals("+¥0.00"));
        assertEquals("¥168.90", text(confirm, R.id.tv_all_price));
        assertEquals(2, order().getAsJsonArray("productList").size());
        assertEquals("178.90", order().get("totalFee").getAsString());
    }
}
