/*
 * Runs payment for a freshly submitted order. payScreen goes through confirm order to reach the
 * pay screen, and weChatAnswers hands a PayResp to WXPayEntryActivity as the WeChat SDK would; the
 * pay screen then checks the order's status on the server. Whether that check finds the order paid
 * depends on the test writing orderStatus 2 into the stored order before the answer. The web
 * cashier tests build the cashier's intent directly and feed it a result by hand.
 * Constants.isWxPay is static and turns the WeChat option on, so tests that set it rely on the
 * reset after each test.
 */
package com.quavelor.vip.ui.shopping;

import static com.quavelor.vip.ui.shopping.ConfirmOrderTest.buyNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.VipBuyGiftSuccessBase;
import com.quavelor.vip.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Paying an order: the pay screen (Alipay stand-in, WeChat SDK without the WeChat app, the result
 * poll), the gift success screen and the web cashier. Only test code marks an order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().clearingActivities().signedIn("13800000001");

    /**
     * Resets the static flag so a WeChat-enabled test does not leak into later tests in the same
     * run.
     */
    @After
    public void stop() {
        Constants.isWxPay = false;
    }

    /** Submits an order on confirm order and answers the pay screen it starts. */
    private ShoppingOrderPayActivity payScreen() throws Exception {
        // One unit of p1-50. Waiting for the address matters because confirm order refuses to
        // submit without one.
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p1", "p1-50", "1"));
        TestServer.waitUntil(() -> ((TextView) confirm.findViewById(R.id.tv_address_name)).length() > 0);
        confirm.findViewById(R.id.tv_commit_order).performClick();
        TestServer.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return standIn.open(ShoppingOrderPayActivity.class, shadowOf(confirm).getNextStartedActivity());
    }

    private JsonObject order() {
        return standIn.server.state.list("orders").get(0).getAsJsonObject();
    }

    /** WeChat hands the payment's outcome back to the app. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The entry activity is opened with an empty intent, and onResp is called on it directly.
        standIn.open(WXPayEntryActivity.class, new Intent()).onResp(resp);
    }

    /** Runs the looper, the clock moving on, until the status check's loading dialog is gone. */
    private static void waitForTheCheck() {
        TestServer.waitUntil(() -> {
            // Each pass moves the main looper's clock on one second, running delayed status-check
            // work, until the latest dialog is hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void alipayAnswersCancelledAndTheOrderStaysUnpaid() throws Exception {
        ShoppingOrderPayActivity pay = payScreen();
        // With isWxPay off the WeChat row is hidden, so committing takes the Alipay path.
        assertEquals(View.GONE, pay.findViewById(R.id.re_pay_wx).getVisibility());
        assertEquals(order().get("orderNumber").getAsString(), ((TextView) pay.findViewById(R.id.tv_order_number)).getText().toString());

        pay.findViewById(R.id.tv_commit_pay).performClick();
        // The Alipay answer comes back as a failure toast, and the stored order stays at status 1.
        TestServer.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order().get("orderStatus").getAsString());
    }

    @Test
    public void weChatLeavesTheOrderUnpaidAndAPaidOrderOpensItsDetails() throws Exception {
        Constants.isWxPay = true;
        ShoppingOrderPayActivity pay = payScreen();
        pay.findViewById(R.id.re_pay_wx).performClick();
        pay.findViewById(R.id.tv_commit_pay).performClick();
        // Waits for the loading dialog to close before WeChat answers.
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A cancelled answer only shows the failure toast.
        weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // A success answer while the server still has status 1: the check finishes without
        // starting any screen.
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        waitForTheCheck();
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", order().get("orderStatus").getAsString());

        // Once the stored status is 2, the same success answer opens the order details with
        // paySuccess 1.
        order().addProperty("orderStatus", "2");
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        TestServer.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent details = shadowOf(pay).getNextStartedActivity();
        assertEquals(GoodsOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(order().get("orderNumber").getAsString(), details.getStringExtra("orderNumber"));
        assertEquals(1, details.getIntExtra("paySuccess", 0));
    }

    @Test
    public void aPaidGiftOrderOpensTheGiftSuccessScreen() throws Exception {
        Constants.isWxPay = true;
        // Intent's copy constructor keeps the first pay screen's extras, such as orderNumber; gift
        // 1 is added and a second pay screen is opened with it.
        Intent intent = new Intent(payScreen().getIntent()).putExtra("gift", 1);
        ShoppingOrderPayActivity pay = standIn.open(ShoppingOrderPayActivity.class, intent);
        pay.findViewById(R.id.re_pay_wx).performClick();
        pay.findViewById(R.id.tv_commit_pay).performClick();
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        weChatAnswers(PayResp.ErrCode.ERR_OK);
        // The stored order is not marked paid here, yet the check ends on the gift success screen,
        // which is then built to see that it opens.
        waitForTheCheck();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(VipBuyGiftSuccessBase.class.getName(), next.getComponent().getClassName());
        standIn.open(VipBuyGiftSuccessBase.class, next);
    }

    /** The web cashier as the pay screen's payCommit starts it. */
    private ShoppingOrderPayWebViewBase cashier() throws Exception {
        // Builds the intent the way the pay screen's payCommit does: the server's cashier address
        // with the order number, plus the order's number and id.
        String orderNumber = payScreen().getIntent().getStringExtra("orderNumber");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingOrderPayWebViewBase.class)
                .putExtra("casherUrl", standIn.server.baseUrl() + "cashier?orderNumber=" + orderNumber)
                .putExtra("orderNumber", orderNumber)
                .putExtra("orderId", order().get("orderId").getAsString());
        return standIn.open(ShoppingOrderPayWebViewBase.class, intent);
    }

    @Test
    public void theCashierHandsOverToAlipayAndOpensThePaidOrder() throws Exception {
        ShoppingOrderPayWebViewBase cashier = cashier();
        WebView web = cashier.findViewById(R.id.webView);
        // An alipays URL is not loaded in the web view; it is handed off as a started intent
        // carrying that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067");
        Intent alipay = shadowOf(cashier).getNextStartedActivity();
        assertEquals("alipays", alipay.getData().getScheme());

        order().addProperty("orderStatus", "2");
        // With the order marked paid first, a cancelled result with no data still leads to the
        // details with paySuccess 1.
        shadowOf(cashier).receiveResult(alipay, Activity.RESULT_CANCELED, null);
        TestServer.waitUntil(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(cashier).getNextStartedActivity().getIntExtra("paySuccess", 0));
    }

    @Test
    public void leavingTheCashierUnpaidOpensTheOrderAsNotConfirmed() throws Exception {
        ShoppingOrderPayWebViewBase cashier = cashier();
        // Leaving by the back button without paying opens the details with paySuccess 2.
        cashier.findViewById(R.id.li_back).performClick();
        Intent details = shadowOf(cashier).getNextStartedActivity();
        assertEquals(GoodsOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("paySuccess", 0));
    }
}
