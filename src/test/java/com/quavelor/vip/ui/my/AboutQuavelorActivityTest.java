package com.quavelor.vip.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.ui.AdviertisementContentBase;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;
import com.quavelor.vip.ui.store.TasteStoreBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutQuavelorActivityTest {
    /**
     * The loaded URL and also the base of the shared link, to which the share appends
     * &type=mobile.
     */
    private static final String HOT_AREA = "http://hot.example/m/hotArea?id=1&hotarea=app";
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theHelpPageShowsItsText() {
        AboutQuavelorActivity page = open(AboutQuavelorActivity.class, new Intent().putExtra("title", "关于我们"));
        WebView web = page.findViewById(R.id.web_view);
        // The help text arrives asynchronously and is loaded through loadDataWithBaseURL, so the
        // shadow's record of that call holds it.
        TestServer.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("示例商城：正品好物，店主精选。"));
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        // With isTopVisiable set to true, the frame is GONE.
        AboutQuavelorActivity bare = open(AboutQuavelorActivity.class, new Intent().putExtra("title", "关于我们").putExtra("isTopVisiable", true));
        assertEquals(View.GONE, bare.findViewById(R.id.frame).getVisibility());
    }

    @Test
    public void aHotAreaPageOpensItsLinksAndSharesItself() {
        AboutQuavelorActivity page = open(AboutQuavelorActivity.class, new Intent().putExtra("type", 7).putExtra("title", "热区").putExtra("url", HOT_AREA));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(HOT_AREA, shadowOf(web).getLastLoadedUrl());
        // The client is taken from the shadow so that link URLs can be handed straight to
        // shouldOverrideUrlLoading without loading any page.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A topic link starts SpecialShoppingBaseActivity with topicId passed as activeId. peek
        // checks the class without consuming the intent, and the following get consumes it so the
        // next link's intent comes next.
        client.shouldOverrideUrlLoading(web, "jiaomigo://hotArea?type=topic&topicId=t1");
        assertEquals(SpecialShoppingBaseActivity.class.getName(), shadowOf(page).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("t1", shadowOf(page).getNextStartedActivity().getStringExtra("activeId"));
        // A category link starts its screen asynchronously, hence the wait. The intent carries
        // categoryId as bigID, categorySecondId as categoryId, and a title that is not in the
        // link.
        client.shouldOverrideUrlLoading(web, "jiaomigo://hotArea?type=categorySecond&categoryId=c1&categorySecondId=c12");
        TestServer.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent category = shadowOf(page).getNextStartedActivity();
        assertEquals(ClassifyListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("c1 c12 口红", category.getStringExtra("bigID") + " " + category.getStringExtra("categoryId") + " " + category.getStringExtra("title"));

        page.findViewById(R.id.image_bar_right).performClick();
        // The dialog's content may not be ready at first, so the wait is on its link button.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.image_shopping_link) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_shopping_link).performClick();
        // The share intent is read from the application's shadow rather than the page's, because
        // it is started through the application.
        assertEquals(HOT_AREA + "&type=mobile", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePracticeStorePageAndTheAdShellOpen() {
        TestServer.signIn(standIn.server, "13800000001");
        TasteStoreBase store = open(TasteStoreBase.class, null);
        String page = shadowOf((WebView) store.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page must be https and end with the practice-store path and the token that signIn
        // stored in UserInfo.
        assertTrue(page.startsWith("https://") && page.endsWith("applyPracticeStore?appToken=" + UserInfo.getToken()));
        // Opened with no intent at all, the ad shell must still show its window.
        assertTrue(open(AdviertisementContentBase.class, null).getWindow().getDecorView().isShown());
    }
}
