/*
 * Drives the category screen against the test server. It waits for the category list, checks the
 * names in the product grid, then taps the first entry to open ClassifyListActivity. There it
 * checks the product list and that picking the descending sort from the popup reverses the two
 * products.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kymjs.themvp.dialog.SharePopupHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();

    @Test
    public void aCategoryLeadsToItsProductsAndThePriceSortReordersThem() {
        ShopClassifyActivity classify = standIn.open(ShopClassifyActivity.class, null);
        ListView categories = classify.findViewById(R.id.listview);
        TestServer.waitUntil(() -> categories.getAdapter() != null);
        // Advances the main looper clock by 600 ms once the adapter exists, so tasks posted with a
        // delay up to that time run before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView grid = classify.findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("面霜", "口红"), TestServer.texts(grid, R.id.tv_name));

        grid.getChildAt(0).findViewById(R.id.re).performClick();
        // getNextStartedActivity hands over the intent the tap fired, so the list screen is built
        // from exactly what the category screen asked for.
        ClassifyListActivity list = standIn.open(ClassifyListActivity.class, shadowOf(classify).getNextStartedActivity());
        ViewPager pager = list.findViewById(R.id.vp);
        // The tapped category selects pager page 1, not 0, which is why the products are read from
        // the fragment at getItem(1).
        assertEquals(1, pager.getCurrentItem());
        RecyclerView products = ((FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(1).getView().findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> TestServer.texts(products, R.id.tv_shopping_name).size() == 2);
        assertEquals(Arrays.asList("青岚保湿面霜", "青岚修护晚霜"), TestServer.texts(products, R.id.tv_shopping_name));

        list.findViewById(R.id.image_quavelor_sort_select).performClick();
        // The sort popup is reached through SharePopupHelper's static popupWindow field, not
        // through the list screen's views.
        SharePopupHelper.popupWindow.getContentView().findViewById(R.id.tv_sort_down).performClick();
        // The reload after sorting is asynchronous, so the wait is for the first name to change
        // before the whole order is asserted.
        TestServer.waitUntil(() -> TestServer.texts(products, R.id.tv_shopping_name).get(0).equals("青岚修护晚霜"));
        assertEquals(Arrays.asList("青岚修护晚霜", "青岚保湿面霜"), TestServer.texts(products, R.id.tv_shopping_name));
    }
}
