/*
 * Exercises AdviertisementActivity in its first-run guide mode and its later ad mode, plus a push
 * click that leads to a product screen. The mode is chosen by a boolean stored in shared
 * preferences under AnalyticsEvents.firstLoadKey, which laterLaunch sets to false before the
 * screen opens. Each test opens the launcher through launch(), lets one second of main-looper time
 * pass, and checks the next started activity with started(). The ad tests reshape the server's ads
 * list before launch to cover an ad without a picture and an empty list.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.kymjs.themvp.analytics.AnalyticsEvents;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.push.MipushHWActivity;
import com.quavelor.vip.ui.main.MainActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher (guide, ads, countdown) and a push click, as a new user meets them. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().clearingActivities();

    /** Marks the guide as seen, as the first launch leaves it. */
    private static void laterLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(AnalyticsEvents.firstLoadKey, Context.MODE_PRIVATE).edit()
                .putBoolean(AnalyticsEvents.firstLoadKey, false).commit();
    }

    /** The screen the activity started last, which must be of this class. */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private AdviertisementActivity launch() {
        AdviertisementActivity screen = standIn.open(AdviertisementActivity.class, null);
        // One second of looper time lets the launcher's delayed work run before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    private static int dot(Activity screen, int id) {
        // Reads the drawable resource the indicator was set from, so active and inactive dots can
        // be compared by resource id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreen() {
        AdviertisementActivity screen = launch();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.li_bottom).getVisibility());
        // The first launch shows four guide pages, with the first indicator black and the second
        // gray.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(R.drawable.selector_indicator_black, dot(screen, R.id.image_one));
        assertEquals(R.drawable.selector_indicator_gray, dot(screen, R.id.image_two));

        // The exit button is tapped on the last page, index 3; idle() lets the page change settle
        // before the click.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.image_button).performClick();

        started(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void laterLaunchShowsTheAdAndItsSkipOpensTheMainScreen() {
        laterLaunch();
        AdviertisementActivity screen = launch();
        View skip = screen.findViewById(R.id.jump_li);
        TestServer.waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        // In ad mode the pager holds a single page, and the countdown reads 5 once the skip
        // control shows.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("5", ((TextView) screen.findViewById(R.id.second_tv)).getText().toString());

        skip.performClick();

        started(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAdWithoutPictureIsPassedOverForTheNextOne() {
        JsonArray ads = standIn.server.state.list("ads");
        JsonArray seeded = ads.deepCopy();
        // After these steps ads holds the seeded entries after the first, then ad0 without a
        // picture, then a copy of every seeded entry, so ad0 is followed by a usable ad.
        ads.remove(0);
        ads.add(JsonParser.parseString("{bannerId:ad0,bannerType:'1',targetId:p2}"));
        ads.addAll(seeded);
        laterLaunch();
        AdviertisementActivity screen = launch();
        View skip = screen.findViewById(R.id.jump_li);
        TestServer.waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The launcher stays open on one page instead of jumping to the main screen when ad0
        // cannot be shown.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutAdsTheLaunchGoesOnToTheMainScreen() {
        standIn.server.state.list("ads").remove(0);
        laterLaunch();
        AdviertisementActivity screen = launch();

        // With the ads list emptied, the launcher finishes by itself and starts MainActivity.
        TestServer.waitUntil(screen::isFinishing);
        started(screen, MainActivity.class);
    }

    @Test
    public void backIsIgnoredOnTheLauncher() {
        AdviertisementActivity screen = launch();

        screen.onBackPressed();

        // Back neither finishes the launcher nor starts any screen.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPushBodyOpensItsScreen() {
        TestServer.signIn(standIn.server, "13800000001");
        laterLaunch();
        // The push body arrives as a JSON string in the body extra; its messageType and productId
        // decide the screen that opens.
        Intent push = new Intent().putExtra("body", "{\"extra\":{\"messageType\":\"product\",\"productId\":\"p2\"}}");
        MipushHWActivity click = standIn.open(MipushHWActivity.class, push);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        MainActivity main = standIn.open(MainActivity.class, started(click, MainActivity.class));

        // peekNextStartedActivity polls without consuming the intent, so started() can still read
        // it afterwards.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("p2", started(main, ShoppingDetailsActivity.class).getStringExtra("productId"));
    }
}
