/*
 * Checks MainActivity and its tabs: the home feed with its base-info color and popup, the brand
 * hall, the mine tab, the cart badge, the redirects to login when signed out, and double-back
 * exit. The rule clears activities between tests. start clears user info, so a test is signed out
 * unless it calls TestServer.signIn. open builds the activity and drains the main looper. tab
 * clicks a bottom button and returns the matching attached fragment's view, and row waits for a
 * list row by its text and returns it.
 */
package com.quavelor.vip.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kymjs.themvp.dialog.PopupHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.main.brand_house.BrandHouseFragment;
import com.quavelor.vip.ui.main.index.IndexFragment;
import com.quavelor.vip.ui.main.mine.MineFragment;
import com.quavelor.vip.ui.my.SettingActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen: its tabs (home feed, brand hall, mine), the cart badge and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().clearingActivities();
    /**
     * Both fields are set by open, which every test calls; stop tears the controller down after
     * each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Runs before each test body, so a signIn inside a test comes after it and takes effect.
        UserInfo.clearInfo();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** Opens the main screen as the launcher does when it has no base info to hand on. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class);
        main = controller.setup().get();
        // Draining the main looper runs work posted during setup before the test inspects any
        // view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the tab's fragment, once the tab is shown. */
    private View tab(int button, Class<? extends Fragment> page) {
        // The idle after the click lets the fragment transaction commit, so the page is in
        // getFragments and has its view.
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails with the page class name when no attached fragment is of that class.
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /** Lays the list out and returns its row whose view textId shows text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Waits until the text appears, then scans the attached children, because only a laid-out
        // row can be returned. It fails with the text itself if no child matches.
        TestServer.waitUntil(() -> TestServer.texts(list, textId).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int topColor(View home) {
        // The cast requires the frame's background to be a ColorDrawable, both for the default
        // white and for the loaded color.
        return ((ColorDrawable) home.findViewById(R.id.frame).getBackground()).getColor();
    }

    @Test
    public void homeFeedListsTheStandInsProductsAndATapOpensOne() {
        open();
        View home = tab(R.id.main_one, IndexFragment.class);
        RecyclerView feed = home.findViewById(R.id.swipe_target);

        // Both products are looked up by name. The click goes to li_one inside the row, not to the
        // row itself.
        row(feed, R.id.tv_shopping_name, "果仁铺每日坚果");
        row(feed, R.id.tv_shopping_name, "青岚保湿面霜").findViewById(R.id.li_one).performClick();

        // The tap starts ShoppingDetailsActivity with productId p1 and posts a click_brand_goods
        // event to the server's events list; that post is asynchronous, so it is awaited.
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p1", product.getStringExtra("productId"));
        TestServer.waitUntil(() -> standIn.server.state.list("events").toString().contains("click_brand_goods"));
        // Once base info arrives, the top frame takes its color, #FFF4E8.
        TestServer.waitUntil(() -> topColor(home) == Color.parseColor("#FFF4E8"));
    }

    @Test
    public void theActivityPopupOfTheBaseInfoOpensItsTarget() {
        open();
        View home = tab(R.id.main_one, IndexFragment.class);
        // Waiting for the color confirms that base info has arrived before the popup is looked
        // for.
        TestServer.waitUntil(() -> topColor(home) == Color.parseColor("#FFF4E8"));

        // One second of main-looper time lets the delayed activity popup show, and
        // PopupHelper.activePopup then holds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupHelper.activePopup.getContentView().findViewById(R.id.image_active).performClick();

        // Tapping image_active clears activePopup and starts the popup's target with productId p2.
        assertNull(PopupHelper.activePopup);
        assertEquals("p2", shadowOf(main).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void aFailedBaseInfoCallKeepsTheDefaultLook() {
        // Removes the first baseInfo entry from the server state before the screen opens. The home
        // screen then stays white and shows no popup, even after the same one-second wait as the
        // popup test.
        standIn.server.state.list("baseInfo").remove(0);
        open();
        View home = tab(R.id.main_one, IndexFragment.class);
        row(home.findViewById(R.id.swipe_target), R.id.tv_shopping_name, "青岚保湿面霜");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Color.WHITE, topColor(home));
        assertNull(PopupHelper.activePopup);
    }

    @Test
    public void cartBadgeCountsTheStandInsCart() {
        TestServer.signIn(standIn.server, "13800000001");
        // Three cart lines, two for u1 and one for u2; the badge shows 2, so only the signed-in
        // user's lines count.
        for (String[] item : new String[][]{{"u1", "p1", "p1-50"}, {"u1", "p3", "p3-15"}, {"u2", "p2", "p2-red"}}) {
            JsonObject line = new JsonObject();
            line.addProperty("userId", item[0]);
            // itemId is derived from skuId, for example i-p1-50.
            line.addProperty("itemId", "i-" + item[2]);
            line.addProperty("productId", item[1]);
            line.addProperty("skuId", item[2]);
            line.addProperty("number", 1);
            standIn.server.state.list("cart").add(line);
        }
        open();
        TextView badge = main.findViewById(R.id.tv_main_three);

        // The badge stays hidden until the cart count has loaded.
        TestServer.waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void brandHallListsTheBrandsOpensABrandsPickAndSharesItsLink() {
        TestServer.signIn(standIn.server, "13800000001");
        open();
        View hall = tab(R.id.main_two, BrandHouseFragment.class);

        // Tapping the brand image in the row named 果仁铺 starts a product screen with productId p3.
        row(hall.findViewById(R.id.swipe_target), R.id.tv_brand_name, "果仁铺").findViewById(R.id.image_brand).performClick();
        assertEquals("p3", shadowOf(main).getNextStartedActivity().getStringExtra("productId"));
        // The bar's right-hand button opens the share dialog. Its link button starts an intent
        // whose data is the brand hall URL with the signed-in user's customerId, u1.
        hall.findViewById(R.id.image_bar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_shopping_link).performClick();

        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals("http://mall.example/m/brand?customerId=u1", link.getDataString());
    }

    @Test
    public void mineTabShowsTheSignedInUserAndOpensSettings() {
        TestServer.signIn(standIn.server, "13800000001");
        // One order for u1 with status 1 gives the count of 1 that tv_display_one shows.
        JsonObject order = new JsonObject();
        order.addProperty("userId", "u1");
        order.addProperty("orderStatus", "1");
        standIn.server.state.list("orders").add(order);
        open();
        View mine = tab(R.id.main_four, MineFragment.class);

        TestServer.waitUntil(() -> text(mine, R.id.tv_name).equals("小麦"));
        // The phone number is shown with its middle four digits masked: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", text(mine, R.id.tv_phone));
        assertEquals("1", text(mine, R.id.tv_display_one));
        // Two labels are joined so that a single assertion covers both.
        assertEquals("我要开店 店主精选", text(mine, R.id.tv_open_shop) + " " + text(mine, R.id.tv_shop_select));
        assertNotNull(((ImageView) mine.findViewById(R.id.image_shop_select)).getDrawable());
        mine.findViewById(R.id.li_setting).performClick();

        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutTheMineTabLeadsToLogin() {
        open();
        View mine = tab(R.id.main_four, MineFragment.class);
        // Signed out, tv_name shows the signed-out label, and the all-orders entry starts
        // LoginBase.
        assertEquals("未登录", text(mine, R.id.tv_name));

        mine.findViewById(R.id.li_all_order).performClick();

        assertEquals(LoginBase.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutTheMessageButtonLeadsToLogin() {
        open();
        View home = tab(R.id.main_one, IndexFragment.class);

        // The home title bar's left button also needs a user, so it starts LoginBase.
        home.findViewById(R.id.title_bar_left).performClick();

        assertEquals(LoginBase.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoBacksLeaveTheApp() {
        open();

        // The first back press only shows a toast and leaves the activity running; the second one,
        // straight after, finishes it.
        main.onBackPressed();
        assertEquals("再点击一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();

        assertTrue(main.isFinishing());
    }
}
