/*
 * Covers the flash-sale screen TimeDetailsBase, which receives its time slots in the timeList
 * extra together with the selected timeId and timeName. The first test fetches the slots with the
 * same ApiManager call and converts them with Gson. It then opens the screen on slot f2, taps the
 * slot picker and checks that the list reloads for another slot. The second test opens with an
 * empty slot list and no selection and calls onRefresh directly.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.utils.RequestJaonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TimeDetailsBaseTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();

    @Test
    public void aFlashSaleSlotListsItsProductsAndATappedSlotItsOwn() throws Exception {
        // The slots as the home page reads them, passed as its flash-sale tile passes them.
        String slots = TestServer.call(reply -> ApiManager.getInstance().postThree("todayRushPurchaseTime", "product",
                "category", RequestJaonUtils.getToken(), reply)).optString("data");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ShoppingTimeTitleVO objects rather than untyped maps.
        ArrayList<ShoppingTimeTitleVO> timeList = new Gson().fromJson(slots, new TypeToken<ArrayList<ShoppingTimeTitleVO>>() {
        }.getType());
        Intent intent = new Intent().putExtra("timeId", "f2").putExtra("timeName", "20:00").putExtra("timeList", timeList);
        TimeDetailsBase screen = Robolectric.buildActivity(TimeDetailsBase.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_shopping_name).size() == 2);
        assertEquals(Arrays.asList("青岚丝绒口红", "果仁铺每日坚果"), TestServer.texts(list, R.id.tv_shopping_name));

        View picker = screen.findViewById(R.id.time_scrollView);
        // Touches at one sixth of the picker's width, which is x = 100 for a 600-pixel picker,
        // near its left edge. The list changes afterwards, so that point holds a slot other than
        // f2.
        float left = picker.getWidth() / 6f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, not a drag, so the picker
        // treats it as a slot choice.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left, 10, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, left, 10, 0));
        TestServer.waitUntil(() -> TestServer.texts(list, R.id.tv_shopping_name).size() == 1);
        assertEquals(Collections.singletonList("青岚保湿面霜"), TestServer.texts(list, R.id.tv_shopping_name));
    }

    @Test
    public void aDayWithoutSlotsOpensAndRefreshes() {
        // No timeId or timeName is passed, so the screen must cope with missing extras as well as
        // an empty slot list.
        Intent intent = new Intent().putExtra("timeList", new ArrayList<ShoppingTimeTitleVO>());
        TimeDetailsBase screen = Robolectric.buildActivity(TimeDetailsBase.class, intent).setup().get();
        // With nothing selected, the refresh must neither throw nor add rows.
        screen.onRefresh();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.swipe_target)).getChildCount());
    }
}
