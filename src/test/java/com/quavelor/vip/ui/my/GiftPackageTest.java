/*
 * Walks the gift-package purchase across its screens, each built from the intent the previous
 * screen started: the package list opened from the mine tab, the present picker, then the
 * registration form. openRegistration shares that path between two tests. One submits the form and
 * checks the order written to the standIn server state and the intent sent to the pay screen. The
 * other blanks each required field in turn and expects no order. A third test builds the success
 * screen alone and checks where its button leads with and without a store app installed.
 */
package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.ui.VipBuyGiftSuccessBase;
import com.quavelor.vip.ui.shopping.GoodsOrderDetailsActivity;
import com.quavelor.vip.ui.shopping.ShoppingOrderPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The shop-owner gift package, opened from the mine tab: package, present, registration, payment;
 * and the screen after a paid gift order.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPackageTest {
    /**
     * The four registration inputs that must each be filled; the missing-field test clears them
     * one at a time in this order.
     */
    private static final int[] FIELDS = {R.id.et_shop_name, R.id.et_shop_phone, R.id.et_shop_valid_code, R.id.et_recevie_address_details};
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");

    /**
     * Expresses a plain delay as a clock condition for waitUntil. It is used before asserts that
     * nothing was sent.
     */
    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Chooses the second package and the second present (the first is shown chosen but not taken)
     * and opens the registration, its receive address filled in from the user's default one.
     */
    private Activity openRegistration() {
        Activity packages = Robolectric.buildActivity(StoreGiftVipOpenBase.class, TestServer.fromMineTab(R.id.li_open_shop)).setup().get();
        RecyclerView list = packages.findViewById(R.id.recycler_view_one);
        // The package list fills in after setup, so the count must reach 2 before rows are read or
        // tapped.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("青岚开店礼包", "果仁铺开店礼包"), TestServer.texts(list, R.id.tv_details));
        list.getChildAt(1).findViewById(R.id.tv_go_to_buy).performClick();

        Activity choose = Robolectric.buildActivity(IWantOpenStoreBase.class, shadowOf(packages).getNextStartedActivity()).setup().get();
        RecyclerView presents = choose.findViewById(R.id.recycle_view_two);
        assertEquals(Arrays.asList("青岚丝绒口红 正红", "果仁铺每日坚果 15包"), TestServer.texts(presents, R.id.tv_gift_name));
        presents.getChildAt(1).findViewById(R.id.li).performClick();
        pause(500);
        choose.findViewById(R.id.tv_buy).performClick();

        Activity register = Robolectric.buildActivity(RegisterGiftVipBase.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        TextView area = register.findViewById(R.id.et_recevie_address);
        // The area fills in after setup, so the test waits for the expected text before typing;
        // this also checks that the user's default address was used.
        TestServer.waitUntil(() -> area.getText().toString().equals("上海市 上海市 徐汇区"));
        ((TextView) register.findViewById(R.id.et_shop_name)).setText("王小麦");
        ((TextView) register.findViewById(R.id.et_shop_phone)).setText("13800000001");
        register.findViewById(R.id.get_code_tv).performClick();
        // Tapping get-code adds one entry to checkCodes in the server state. The code typed into
        // the form is read back from that entry, so the form sends the code the server holds.
        TestServer.waitUntil(() -> standIn.server.state.list("checkCodes").size() == 1);
        ((TextView) register.findViewById(R.id.et_shop_valid_code)).setText(
                standIn.server.state.list("checkCodes").get(0).getAsJsonObject().get("checkCode").getAsString());
        return register;
    }

    @Test
    public void packagePresentAndValidCodeCreateTheGiftOrderAndOpenPayment() {
        Activity register = openRegistration();
        register.findViewById(R.id.tv_go_buy).performClick();
        // A one-element array lets the lambda store its result. getNextStartedActivity consumes
        // the intent it returns, so the polled value must be kept rather than fetched again.
        Intent[] pay = {null};
        TestServer.waitUntil(() -> (pay[0] = shadowOf(register).getNextStartedActivity()) != null);

        // The missing-field test shows the list holds no orders until a submit, so index 0 is the
        // order this submit created.
        JsonObject order = standIn.server.state.list("orders").get(0).getAsJsonObject();
        assertEquals(ShoppingOrderPayActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals(1, pay[0].getIntExtra("gift", 0));
        assertEquals(order.get("orderNumber").getAsString(), pay[0].getStringExtra("orderNumber"));
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("1", order.get("isGift").getAsString());
        // Products are read by position, so the two sku ids asserted below must appear in this
        // order.
        String[] skus = new String[2];
        for (int i = 0; i < 2; i++) {
            skus[i] = order.getAsJsonArray("productList").get(i).getAsJsonObject().get("skuId").getAsString();
        }
        assertEquals(Arrays.asList("g902", "g952"), Arrays.asList(skus));
        assertEquals("徐汇区", order.get("region").getAsString());

        // The details screen is opened with the ids of the order just made, passed as the extras
        // it reads.
        Intent intent = new Intent().putExtra("orderId", order.get("orderId").getAsString())
                .putExtra("orderNumber", order.get("orderNumber").getAsString());
        Activity details = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> details.findViewById(R.id.scroll_view).isShown());
        details.findViewById(R.id.tv_commit_order).performClick();
        // The gift order's amount reaches the pay screen as the orderGailen extra, formatted as
        // ¥0.00.
        assertEquals("¥0.00", shadowOf(details).getNextStartedActivity().getStringExtra("orderGailen"));
    }

    @Test
    public void missingNamePhoneCodeOrAddressSendsNothing() {
        Activity register = openRegistration();
        String[] values = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = ((TextView) register.findViewById(FIELDS[i])).getText().toString();
        }
        // Each pass blanks one field, restores the other three from values, then taps buy. For
        // missing = 2 the code field is empty while name, phone and address details keep their
        // filled values. All four taps happen before one shared pause.
        for (int missing = 0; missing < FIELDS.length; missing++) {
            for (int i = 0; i < FIELDS.length; i++) {
                ((TextView) register.findViewById(FIELDS[i])).setText(i == missing ? "" : values[i]);
            }
            register.findViewById(R.id.tv_go_buy).performClick();
        }
        pause(500);
        assertEquals(0, standIn.server.state.list("orders").size());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void successButtonOpensTheShopAppsPageInAStore() {
        Activity success = Robolectric.buildActivity(VipBuyGiftSuccessBase.class).setup().get();
        success.findViewById(R.id.image_three).performClick();
        // With no store package installed, the tap starts nothing.
        assertNull(shadowOf(success).getNextStartedActivity());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.tencent.android.qqdownloader";
        // Once a store package is installed, the same tap opens a market details URI aimed at that
        // package.
        shadowOf(success.getPackageManager()).installPackage(store);
        success.findViewById(R.id.image_three).performClick();
        Intent page = shadowOf(success).getNextStartedActivity();
        assertEquals("market://details?id=com.quavelor.shop", page.getDataString());
        assertEquals(store.packageName, page.getPackage());
    }
}
