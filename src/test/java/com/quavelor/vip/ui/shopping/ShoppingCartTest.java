package com.quavelor.vip.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.main.MainActivity;
import com.quavelor.vip.ui.main.cart.CartFragment;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.utils.RequestJaonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The cart (ShoppingCartActivity and the cart tab share ShopCartAdapter): totals, checkout, delete. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    /**
     * The rule clears leftover activities and signs in this phone number, so the cart calls made
     * in start() and in the tests run as that user.
     */
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().clearingActivities().signedIn("13800000001");
    /**
     * Assigned by every test, either through open() or directly in the cart-tab test, because
     * stop() dereferences it without a null check.
     */
    private ActivityController<?> controller;
    private ShoppingCartActivity cart;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        // The order of the two adds matters: the tests treat row 0 as the p1-50 line and row 1 as
        // the p3-15 line.
        add("p1", "p1-50");
        add("p3", "p3-15");
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** Puts one of the SKU into the signed-in user's cart, as the product page does. */
    static void add(String productId, String skuId) throws JSONException {
        // The count is always "1". A second unit only comes from the row's plus button in
        // countAndSelectionGiveTheTotal.
        TestServer.call(s -> ApiManager.getInstance().postThree("addProductToCart", "user", "cart",
                RequestJaonUtils.addProductToCart(skuId, productId, "1"), s));
    }

    /** Opens the cart as the product page's cart icon does and waits for its rows. */
    private void open(int rows) {
        controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        cart = (ShoppingCartActivity) controller.get();
        list = cart.findViewById(R.id.swipe_target);
        // Loading is asynchronous, so the rows are read only after the adapter reports exactly
        // this many items.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Taps the view with this id in the cart row at this position, after laying the rows out. */
    private void tap(int row, int id) {
        // Laying out first makes sure the row exists as a child before it is clicked. Laying out
        // again afterwards lets the next read see the rows after the click.
        TestServer.texts(list, R.id.tv_item_shopcart_clothname);
        list.getChildAt(row).findViewById(id).performClick();
        TestServer.texts(list, R.id.tv_item_shopcart_clothname);
    }

    private String text(int id) {
        // The list is laid out before the activity-level view is read, as tap does, so the bottom
        // bar reflects the latest row state.
        TestServer.texts(list, id);
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void countAndSelectionGiveTheTotal() {
        open(2);
        tap(0, R.id.tv_item_shopcart_clothselect);
        tap(1, R.id.tv_item_shopcart_clothselect);
        // With both lines selected the total is 148.90. The buy-now test prices p1-50 at 89.0,
        // which puts the p3-15 line at 59.90.
        assertEquals("¥148.90", text(R.id.tv_shopcart_totalprice));

        tap(0, R.id.iv_item_shopcart_cloth_add);
        // The count change goes through the server, so the test waits for the row to show 2 before
        // deselecting row 1.
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.et_item_shopcart_cloth_num).get(0).equals("2"));
        tap(1, R.id.tv_item_shopcart_clothselect);

        // Only row 0 is still selected, now with 2 units, so the total is 2 × 89.00 = 178.00.
        assertEquals("¥178.00", text(R.id.tv_shopcart_totalprice));
        // The button label carries the number of selected lines, here 1, not the number of units.
        assertEquals("结算（1）", text(R.id.tv_commit_delete));
        assertEquals(2, standIn.server.state.list("cart").get(0).getAsJsonObject().get("number").getAsInt());
    }

    @Test
    public void checkoutCreatesTheOrderAndOpensConfirmOrder() {
        open(2);
        // image_all selects every line, so both lines are checked out.
        cart.findViewById(R.id.image_all).performClick();
        // This read only lays the list out, so the selected state is applied before the button is
        // clicked.
        text(R.id.tv_commit_delete);
        cart.findViewById(R.id.tv_commit_delete).performClick();

        TestServer.waitUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShoppingOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = standIn.server.state.list("orders").get(0).getAsJsonObject();
        assertEquals(next.getStringExtra("orderId"), order.get("orderId").getAsString());
        // This is the same 148.90 that both lines give in countAndSelectionGiveTheTotal.
        assertEquals("148.90", order.get("totalFee").getAsString());
    }

    @Test
    public void nothingSelectedIsNotCheckedOut() {
        open(2);
        cart.findViewById(R.id.tv_commit_delete).performClick();

        assertEquals("您没有选中商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIn.server.state.list("orders").size());
    }

    @Test
    public void deletingEverythingShowsGuessYouLike() {
        open(2);
        // After title_bar_right is clicked, tv_commit_delete removes lines instead of checking
        // them out, as the emptied cart below shows.
        cart.findViewById(R.id.title_bar_right).performClick();
        cart.findViewById(R.id.image_all).performClick();
        text(R.id.tv_commit_delete);
        cart.findViewById(R.id.tv_commit_delete).performClick();
        // btn_i_cancle in the DialogHelper popup is the button that goes ahead with the deletion.
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();

        TestServer.waitUntil(() -> standIn.server.state.list("cart").size() == 0);
        // Rows with tv_shopping_name appear once the cart is empty, and the bottom bar is hidden.
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_shopping_name).size() > 0);
        assertEquals(View.GONE, cart.findViewById(R.id.li_bottom).getVisibility());
    }

    @Test
    public void soldOutItemsAreClearedTogether() {
        // Setting stock (stored as a string) to "0" on product index 2 before opening makes the
        // p3-15 line load as sold out.
        standIn.server.state.list("products").get(2).getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", "0");
        open(2);
        // The sold-out line's tv_clean, followed by the popup button, removes it and leaves only
        // p1-50.
        tap(1, R.id.tv_clean);
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();

        TestServer.waitUntil(() -> standIn.server.state.list("cart").size() == 1);
        assertEquals("p1-50", standIn.server.state.list("cart").get(0).getAsJsonObject().get("skuId").getAsString());
        assertTrue(TestServer.texts(list, R.id.tv_item_shopcart_clothname).contains("青岚保湿面霜"));
    }

    @Test
    public void theCartsCouponsAreClaimedFromItsBar() {
        open(2);
        TestServer.texts(list, R.id.tv_item_shopcart_clothname);
        assertEquals("满100减10 新人5元券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_active)).getText().toString());
        // popupWindow is static. Clearing it here means the wait below ends only for a popup
        // opened by this click.
        SharePopupHelper.popupWindow = null;
        list.getChildAt(0).findViewById(R.id.tv_gain_coupon).performClick();
        TestServer.waitUntil(() -> SharePopupHelper.popupWindow != null);
        RecyclerView coupons = SharePopupHelper.popupWindow.getContentView().findViewById(R.id.recycler_view);
        // The second coupon row is the second coupon named in the bar text, and claiming it stores
        // cp2.
        assertEquals("新人5元券", TestServer.texts(coupons, R.id.tv_coupon_name).get(1));
        coupons.getChildAt(1).findViewById(R.id.tv_go_shopping).performClick();

        TestServer.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cp2", standIn.server.state.list("userCoupons").get(0).getAsJsonObject().get("couponId").getAsString());
        TestServer.waitUntil(() -> TestServer.texts(coupons, R.id.tv_go_shopping).get(1).equals("已领取"));
    }

    @Test
    public void cartTabSignedOutLeadsToLoginAndShowsTheCartAfterIt() {
        // With user info cleared, the tab shows the login prompt instead of cart rows.
        UserInfo.clearInfo();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) controller.get();
        main.findViewById(R.id.main_three).performClick();
        TestServer.waitUntil(() -> main.findViewById(R.id.go_login_li) != null
                && main.findViewById(R.id.go_login_li).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.go_login_tv).performClick();
        assertEquals(LoginBase.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestServer.signIn(standIn.server, "13800000001");
        EventBus.getDefault().post(110);
        // open() is not used here, so the list field is set from CartFragment's own view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment) {
                list = fragment.getView().findViewById(R.id.swipe_target);
            }
        }
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_item_shopcart_clothname).size() == 2);
        assertEquals("果仁铺每日坚果", TestServer.texts(list, R.id.tv_item_shopcart_clothname).get(1));
    }
}
