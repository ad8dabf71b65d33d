/*
 * Tests the shop owner's picks. FragmentChoicenessBase, built as an activity, shows the shop
 * header, a horizontal brand strip and products when signed in, and a login prompt when signed
 * out. ChoicenessListBase lists a single brand's products, chosen by its brandId extra. A tap on a
 * brand in the strip passes that brandId on, the same extra the brand page is opened with in its
 * own test.
 */
package com.quavelor.vip.ui.fragment.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.ChoicenessListBase;
import com.quavelor.vip.ui.LoginBase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChoicenessTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();
    /**
     * Set only by openPicks. aBrandPageListsItsProducts never calls it, so stop checks for null.
     */
    private ActivityController<FragmentChoicenessBase> picks;

    @After
    public void stop() {
        if (picks != null) {
            picks.pause().stop().destroy();
        }
    }

    private FragmentChoicenessBase openPicks() {
        picks = Robolectric.buildActivity(FragmentChoicenessBase.class).setup();
        return picks.get();
    }

    @Test
    public void thePicksShowTheShopItsBrandsAndItsProducts() {
        TestServer.signIn(standIn.server, "13800000001");
        RecyclerView list = openPicks().findViewById(R.id.swipe_target);
        // Both conditions are awaited together, two product names and the shop name in tv_name, so
        // the header and the products have both bound.
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_product_name).size() == 2
                && TestServer.texts(list, R.id.tv_name).get(0).equals("阿木的小店"));
        assertEquals(Arrays.asList("果仁铺每日坚果", "青岚保湿面霜"), TestServer.texts(list, R.id.tv_product_name));

        // The first row is the header, and it holds the nested brand RecyclerView.
        RecyclerView brands = list.getChildAt(0).findViewById(R.id.recy_horilistview);
        assertEquals(2, brands.getChildCount());
        // Glide stores its request target in the view's tag under this id, so a non-null tag shows
        // an image load was started for the first brand's photo.
        assertNotNull(brands.getChildAt(0).findViewById(R.id.image_photo).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        brands.getChildAt(0).findViewById(R.id.image_photo).performClick();
        // The first brand's photo starts a screen with brandId b1.
        assertEquals("b1", shadowOf(picks.get()).getNextStartedActivity().getStringExtra("brandId"));
    }

    @Test
    public void aBrandPageListsItsProducts() {
        TestServer.signIn(standIn.server, "13800000001");
        ChoicenessListBase brand = Robolectric.buildActivity(ChoicenessListBase.class, new Intent().putExtra("brandId", "b1")).setup().get();
        RecyclerView list = brand.findViewById(R.id.swipe_target);
        // The three goods are awaited first. tv_sell_people is awaited separately because it
        // appears on only one row and may bind later.
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_goods_name).size() == 3);
        assertEquals(Arrays.asList("青岚保湿面霜", "青岚丝绒口红", "青岚修护晚霜"), TestServer.texts(list, R.id.tv_goods_name));
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_sell_people).size() == 1);
        // The label and the seller count come as one text, separated by a space.
        assertEquals("在售人数 128", TestServer.texts(list, R.id.tv_sell_people).get(0));
    }

    @Test
    public void signedOutThePicksAskToLogIn() {
        // Clearing the user info before the screen opens is what makes go_login_tv visible.
        UserInfo.clearInfo();
        TextView login = openPicks().findViewById(R.id.go_login_tv);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(LoginBase.class.getName(), shadowOf(picks.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
