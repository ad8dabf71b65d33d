/*
 * Drives the product search flow against the TestServer.StandIn rule. The classify screen's search
 * box starts the hot-word screen. A search there puts the word at the front of its history row and
 * starts the results screen, which can load a further page and accept a new word. Screens are
 * chained by opening each one with the intent captured from shadowOf(...).getNextStartedActivity()
 * on the screen before it. Separate tests cover an empty word, a tapped hot word and a word with
 * no matches.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();

    /**
     * Reads the tv_shopping_name text of each row in the swipe_target list; every results check in
     * this class goes through it.
     */
    private static List<String> names(Activity results) {
        return TestServer.texts(results.findViewById(R.id.swipe_target), R.id.tv_shopping_name);
    }

    /**
     * The same two steps work on the hot-word screen and the results screen: fill editText, then
     * tap the title bar's right-hand view.
     */
    private static void search(Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.editText)).setText(word);
        screen.findViewById(R.id.tv_title_bar_right).performClick();
    }

    @Test
    public void aTypedWordListsTheMatchingProductsPageByPageCanBeSearchedAgainAndTheHistoryCleared() {
        ShopClassifyActivity classify = standIn.open(ShopClassifyActivity.class, null);
        classify.findViewById(R.id.editText).performClick();
        // Opening with the intent the classify click started gives the hot-word screen whatever
        // extras that screen passed.
        SearchHotBase hot = standIn.open(SearchHotBase.class, shadowOf(classify).getNextStartedActivity());
        search(hot, "青岚");
        // The just-searched word is child 0 of wrap_li_one, so the history row puts a new word
        // first.
        assertEquals("青岚", ((TextView) ((ViewGroup) hot.findViewById(R.id.wrap_li_one)).getChildAt(0)).getText().toString());

        SearchGoodsActivity goods = standIn.open(SearchGoodsActivity.class, shadowOf(hot).getNextStartedActivity());
        // Results load asynchronously, so the names are checked only after the first page, two
        // rows for this word, has bound.
        TestServer.waitUntil(() -> names(goods).size() == 2);
        assertEquals(Arrays.asList("青岚保湿面霜", "青岚丝绒口红"), names(goods));
        ((SwipeToLoadLayout) goods.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        TestServer.waitUntil(() -> names(goods).size() == 3);
        assertEquals("青岚修护晚霜", names(goods).get(2));

        // A second search on the results screen replaces the list instead of appending, so it
        // shrinks to one row.
        search(goods, "坚果");
        TestServer.waitUntil(() -> names(goods).size() == 1);
        assertEquals(Collections.singletonList("果仁铺每日坚果"), names(goods));

        // The delete icon opens a popup held in DialogHelper.popupWindow, and pressing its
        // btn_i_cancle button empties wrap_li_one.
        hot.findViewById(R.id.image_delete).performClick();
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        assertEquals(0, ((ViewGroup) hot.findViewById(R.id.wrap_li_one)).getChildCount());
    }

    @Test
    public void anEmptySearchIsRefused() {
        SearchHotBase hot = standIn.open(SearchHotBase.class, null);
        // An empty word only raises a toast, and no activity is started, so getNextStartedActivity
        // returns null.
        search(hot, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hot).getNextStartedActivity());
    }

    @Test
    public void aHotWordStartsItsSearch() {
        SearchHotBase hot = standIn.open(SearchHotBase.class, null);
        // Advances the main looper by 600 ms so that posted or delayed work on the hot-word screen
        // runs before the test waits for the hot words.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup words = hot.findViewById(R.id.wrap_li_two);
        TestServer.waitUntil(() -> words.getChildCount() == 2);
        // Tapping the first hot word starts a search and passes that word in the keyWord extra.
        words.getChildAt(0).performClick();
        assertEquals("面霜", shadowOf(hot).getNextStartedActivity().getStringExtra("keyWord"));
    }

    @Test
    public void aWordWithoutMatchesShowsTheTip() {
        // The results screen takes its word from the keyWord extra. For this word the server has
        // no products, so tv_tip turns visible and no rows are listed.
        SearchGoodsActivity goods = standIn.open(SearchGoodsActivity.class, new Intent().putExtra("keyWord", "手机"));
        View tip = goods.findViewById(R.id.tv_tip);
        TestServer.waitUntil(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(0, names(goods).size());
    }
}
