/*
 * Exercises SpecialShoppingBaseActivity, a product grid selected by the activeId and specialType
 * extras. With type 4 and topic t1, the test checks the title, the products and adding one to the
 * cart through a SKU dialog, both signed in and signed out. With type 1 and r1 it shows a ranking
 * whose share dialog starts a link intent. open builds the activity into the controller field and
 * stop tears it down after each test, so every test has to call open.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpecialShoppingBaseActivityTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();
    /**
     * Set only by open; stop dereferences it without a null check, so a test that never calls open
     * would fail in teardown.
     */
    private ActivityController<SpecialShoppingBaseActivity> controller;

    @After
    public void stop() {
        // Pausing, stopping and destroying ends this activity's lifecycle before the next test
        // builds another.
        controller.pause().stop().destroy();
    }

    /** Opens the grid with the extras its starters pass and waits for the products. */
    private RecyclerView open(String activeId, int specialType, int products) {
        // The grid is returned only once the number of product names equals products, so callers
        // can read rows straight away.
        Intent intent = new Intent().putExtra("activeId", activeId).putExtra("specialType", specialType);
        controller = Robolectric.buildActivity(SpecialShoppingBaseActivity.class, intent).setup();
        RecyclerView grid = controller.get().findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> TestServer.texts(grid, R.id.tv_shopping_name).size() == products);
        return grid;
    }

    /** The TextView under root showing exactly this text, or null. */
    private static TextView find(View root, String text) {
        // Depth-first: the root is checked before its children, and the first match in child order
        // wins. Callers click the result directly, so a missing text shows up as a
        // NullPointerException.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // instanceof is part of the loop condition, so a root that is not a ViewGroup skips the
        // loop and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTopicListsItsProductsAndAddsOneToTheCart() {
        // Signing in with this number makes the new cart line belong to u1, as the last assertion
        // checks.
        TestServer.signIn(standIn.server, "13800000001");
        RecyclerView grid = open("t1", 4, 2);
        assertEquals(Arrays.asList("青岚保湿面霜", "青岚丝绒口红"), TestServer.texts(grid, R.id.tv_shopping_name));
        assertEquals("秋冬护肤", ((TextView) controller.get().findViewById(R.id.title_bar_title)).getText().toString());

        // The cart icon in the second row opens the SKU dialog, which appears asynchronously;
        // hence the wait before reading its decor view.
        grid.getChildAt(1).findViewById(R.id.image_cart).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        View sku = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing the 100g option and confirming must store one line with skuId p1-100 and number
        // 1.
        find(sku, "100g").performClick();
        find(sku, "确定").performClick();
        TestServer.waitUntil(() -> standIn.server.state.list("cart").size() == 1);
        JsonObject line = standIn.server.state.list("cart").get(0).getAsJsonObject();
        // Joining the three fields into one string lets a single assertion report all of them when
        // it fails.
        assertEquals("u1 p1-100 1", line.get("userId").getAsString() + " " + line.get("skuId").getAsString() + " " + line.get("number").getAsInt());
    }

    @Test
    public void signedOutAddingToTheCartLeadsToLogin() {
        // With the user info cleared, the same cart tap starts LoginBase and opens no SKU dialog.
        UserInfo.clearInfo();
        RecyclerView grid = open("t1", 4, 2);
        grid.getChildAt(1).findViewById(R.id.image_cart).performClick();
        assertEquals(LoginBase.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRankingListsItsProductsAndSharesALink() {
        TestServer.signIn(standIn.server, "13800000001");
        RecyclerView grid = open("r1", 1, 2);
        // The ranking lists the same two products as the topic, but in the reverse order.
        assertEquals(Arrays.asList("青岚丝绒口红", "青岚保湿面霜"), TestServer.texts(grid, R.id.tv_shopping_name));

        grid.getChildAt(0).findViewById(R.id.tv_shared).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_shopping_link).performClick();
        // A one-element array lets the lambda store the intent it polls for, because a lambda
        // cannot assign a local variable; each check both captures and tests it.
        Intent[] link = {null};
        TestServer.waitUntil(() -> (link[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        // The data string is also the failure message, so a wrong link appears in the report. It
        // must end with the three query parameters shown.
        assertTrue(link[0].getDataString(), link[0].getDataString().endsWith("higherCustomerId=u2&productId=p2&source=share"));
    }
}
