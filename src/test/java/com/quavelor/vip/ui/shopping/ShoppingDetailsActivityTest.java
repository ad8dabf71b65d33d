package com.quavelor.vip.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShoppingOrderVO;
import com.quavelor.vip.ui.LoginBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingDetailsActivityTest {
    /**
     * Unlike the cart tests, this rule does not sign anyone in, so each test chooses signed-in or
     * signed-out itself.
     */
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();
    private ActivityController<ShoppingDetailsActivity> controller;

    /**
     * The controller stays null if a test fails before building the activity, which is why the
     * teardown checks it.
     */
    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // popupWindow is static. Without this reset, a popup left by one test would satisfy
        // another test's wait for a non-null popup.
        SharePopupHelper.popupWindow = null;
    }

    /** Opens the product page as a product tile does, and waits until the product is shown. */
    private ShoppingDetailsActivity open(String productId) {
        Intent intent = new Intent().putExtra("productId", productId);
        controller = Robolectric.buildActivity(ShoppingDetailsActivity.class, intent).setup();
        // Delayed main-thread tasks queued during setup run within this 500 ms of looper time
        // before the page is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShoppingDetailsActivity screen = controller.get();
        // The stock text is the sign that product data has arrived. Every later lookup depends on
        // it.
        TestServer.waitUntil(() -> text(screen, "库存") != null);
        return screen;
    }

    /** The first shown TextView under root whose text contains part, or null. */
    private static TextView text(View root, String part) {
        // Hidden views are skipped, so text shared by a hidden view and a shown one resolves to
        // the shown one. The search is depth-first in child order.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // A RecyclerView only creates its child rows during layout. Measuring it at 1080 ×
            // 5000 first lets the search reach rows that have not been laid out yet.
            if (root instanceof RecyclerView) {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 5000);
            }
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView text(ShoppingDetailsActivity screen, String part) {
        return text(screen.getWindow().getDecorView(), part);
    }

    /** Whether the bitmap has a black pixel (the QR code; the placeholder is a grey square). */
    private static boolean hasBlack(Bitmap bitmap) {
        // Scans column by column and stops at the first pure black pixel. In the worst case it
        // calls getPixel width × height times.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.BLACK) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view and runs the main looper. */
    private static void tap(View view) {
        view.performClick();
        // Running the main looper after the click lets posted work, such as showing a dialog or
        // updating text, finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the bottom-bar button, waits for the SKU popup and returns its content. */
    private static View skuPopup(ShoppingDetailsActivity screen, int button) {
        tap(screen.findViewById(button));
        // The popup is a dialog, so its content is taken from the latest shown dialog's decor view
        // for text() to search.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The stand-in's cart lines. */
    private JsonArray cart() {
        return standIn.server.state.list("cart");
    }

    @Test
    public void productOpensWithItsData() {
        TestServer.signIn(standIn.server, "13800000001");
        ShoppingDetailsActivity screen = open("p1");

        assertNotNull(text(screen, "青岚保湿面霜"));
        // Before any SKU is chosen, the page shows the product-level stock of 25.
        assertEquals("库存25件", text(screen, "库存").getText().toString());
        assertNotNull(text(screen, "漕溪北路88号3楼"));
    }

    @Test
    public void chosenSkuAndCountGoIntoTheCart() {
        TestServer.signIn(standIn.server, "13800000001");
        ShoppingDetailsActivity screen = open("p1");
        View popup = skuPopup(screen, R.id.tv_join_cart);
        tap(text(popup, "100g"));
        // Choosing 100g switches the popup to that SKU's price of 159.0 and stock of 5, replacing
        // the product's 25.
        assertNotNull(text(popup, "¥159.0"));
        assertNotNull(text(popup, "库存5件"));
        tap(text(popup, "＋"));
        // One tap on the plus button raises the count from 1 to 2, and that count is what the cart
        // line stores.
        tap(text(popup, "确定"));

        TestServer.waitUntil(() -> cart().size() == 1);
        JsonObject line = cart().get(0).getAsJsonObject();
        assertEquals("p1-100", line.get("skuId").getAsString());
        assertEquals(2, line.get("number").getAsInt());
        TextView badge = screen.findViewById(R.id.tv_shopping_cart_num);
        // The badge shows 1, the number of cart lines, although the line holds 2 units.
        TestServer.waitUntil(() -> badge.isShown() && badge.getText().toString().equals("1"));
    }

    @Test
    public void countStaysWithinStock() {
        TestServer.signIn(standIn.server, "13800000001");
        View popup = skuPopup(open("p1"), R.id.tv_join_cart);
        tap(text(popup, "100g"));
        TextView plus = text(popup, "＋");
        // Seven taps from a start of 1 would reach 8, but the count is capped at the SKU stock of
        // 5.
        for (int i = 0; i < 7; i++) {
            tap(plus);
        }
        // The count text is the third child (index 2) of the plus button's parent.
        assertEquals("5", ((TextView) ((ViewGroup) plus.getParent()).getChildAt(2)).getText().toString());
    }

    @Test
    public void skuOutOfStockCannotBeChosen() {
        TestServer.signIn(standIn.server, "13800000001");
        View popup = skuPopup(open("p2"), R.id.tv_join_cart);
        // The out-of-stock shade is disabled while an in-stock one stays enabled.
        assertFalse(text(popup, "豆沙").isEnabled());
        assertTrue(text(popup, "正红").isEnabled());
        tap(text(popup, "确定"));

        // Confirming with nothing chosen gives a toast that names the unchosen spec, with a
        // trailing space, and adds nothing to the cart.
        assertEquals("请选择：色号 ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart().size());
    }

    @Test
    public void buyNowOpensConfirmOrderWithThatSku() {
        TestServer.signIn(standIn.server, "13800000001");
        ShoppingDetailsActivity screen = open("p1");
        View popup = skuPopup(screen, R.id.tv_rightnow_buy);
        tap(text(popup, "50g"));
        tap(text(popup, "确定"));

        TestServer.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppingOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        ShoppingOrderVO item = ((List<ShoppingOrderVO>) next.getSerializableExtra("listOrder")).get(0);
        // The spec text keeps a trailing space after the chosen value, as in the toast above.
        assertEquals("50g ", item.getSpecInfo());
        assertEquals("89.0", item.getPrice());
        assertNotNull(next.getStringExtra("orderId"));
    }

    @Test
    public void signedOutJoinCartAndBuyNowLeadToLogin() {
        UserInfo.clearInfo();
        ShoppingDetailsActivity screen = open("p1");
        // getNextStartedActivity takes the intent off the queue, so the second pass checks the
        // start caused by the second button.
        for (int button : new int[]{R.id.tv_join_cart, R.id.tv_rightnow_buy}) {
            tap(screen.findViewById(button));
            assertEquals(LoginBase.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void specificationTabShowsTheAttributes() {
        TestServer.signIn(standIn.server, "13800000001");
        ShoppingDetailsActivity screen = open("p1");
        tap(screen.findViewById(R.id.radio_two));
        // The specification tab is reached after radio_two, and its attribute values load
        // asynchronously, hence the wait below.
        tap(text(screen, "规格参数"));

        TestServer.waitUntil(() -> text(screen, "上海") != null);
        assertNotNull(text(screen, "产"));
    }

    @Test
    public void couponIsReceived() {
        TestServer.signIn(standIn.server, "13800000001");
        ShoppingDetailsActivity screen = open("p1");
        assertNotNull(text(screen, "满100减10 新人5元券"));
        tap(screen.findViewById(R.id.re_get_coupon));
        TestServer.waitUntil(() -> SharePopupHelper.popupWindow != null);
        View popup = SharePopupHelper.popupWindow.getContentView();
        // The claim button is looked up from the root of the hierarchy that holds the matched
        // coupon text.
        tap(text(popup, "满100减10").getRootView().findViewById(R.id.tv_go_shopping));

        TestServer.waitUntil(() -> text(popup, "已领取") != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("cp1", standIn.server.state.list("userCoupons").get(0).getAsJsonObject().get("couponId").getAsString());
    }

    @Test
    public void visitIsRecorded() {
        TestServer.signIn(standIn.server, "13800000001");
        // The "visit" extra makes the page record a visit for the signed-in user, stored as u1.
        Intent intent = new Intent().putExtra("productId", "p1").putExtra("visit", 1);
        controller = Robolectric.buildActivity(ShoppingDetailsActivity.class, intent).setup();

        TestServer.waitUntil(() -> standIn.server.state.list("visits").size() == 1);
        assertEquals("u1", standIn.server.state.list("visits").get(0).getAsJsonObject().get("userId").getAsString());

        // A cart change reloads the cart count, but records no second visit.
        UpdateTypeVO cartChanged = new UpdateTypeVO();
        cartChanged.setType(3);
        EventBus.getDefault().post(cartChanged);
        // Half a second of real time passes so that any second visit caused by the event would
        // already be stored.
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, standIn.server.state.list("visits").size());
    }

    @Test
    public void cartIconOpensTheCart() {
        TestServer.signIn(standIn.server, "13800000001");
        ShoppingDetailsActivity screen = open("p1");
        tap(screen.findViewById(R.id.re_cart_go));

        // No wait is needed: the cart screen is started directly by the click.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void posterWithQrImageIsSavedToTheGallery() {
        TestServer.signIn(standIn.server, "13800000001");
        ShoppingDetailsActivity screen = open("p1");
        tap(screen.findViewById(R.id.title_bar_right));
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The share dialog's image_shopping_code_two opens the poster popup.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.image_shopping_code_two));

        TestServer.waitUntil(() -> SharePopupHelper.popupWindow != null);
        View poster = SharePopupHelper.popupWindow.getContentView();
        assertNotNull(text(poster, "青岚保湿面霜"));
        ImageView qr = poster.findViewById(R.id.image_code);
        assertTrue(qr.isShown());
        // The QR image is drawn after the poster is shown, so the test waits until its bitmap
        // contains black, which the placeholder lacks.
        TestServer.waitUntil(() -> hasBlack(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        tap(poster.findViewById(R.id.li_save_photo));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The poster is written to the app's own external Pictures directory, as exactly one file.
        assertEquals(1, screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
    }
}
