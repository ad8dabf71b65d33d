/*
 * Drives receive addresses: MyAddressListBase lists them and can pick one for an order, and
 * AddAddressBase adds or edits one. The rule signs in before each test, and that user's default
 * address is the server's first entry. addLiLei adds a second, non-default one through the app's
 * own request builder. Order flows open ShoppingOrderDetailsActivity with ConfirmOrderTest.buyNow,
 * tap its address area and open the list with the started intent, so a choice made there reaches
 * the confirm screen. Results are checked both on screen and in the server's addresses list.
 */
package com.quavelor.vip.ui.my;

import static com.quavelor.vip.ui.shopping.ConfirmOrderTest.buyNow;
import static com.quavelor.vip.ui.shopping.ConfirmOrderTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.ui.shopping.ShoppingOrderDetailsActivity;
import com.quavelor.vip.utils.RequestJaonUtils;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Receive addresses: the list (MyAddressListBase) and the form (AddAddressBase), for an order too. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().clearingActivities().signedIn("13800000001");

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the list from the settings' profile (no choice asked) and waits for its rows. */
    private MyAddressListBase list(Intent intent, int rows) {
        MyAddressListBase list = standIn.open(MyAddressListBase.class, intent);
        TestServer.waitUntil(() -> names(list).size() == rows);
        return list;
    }

    private static List<String> names(MyAddressListBase list) {
        return TestServer.texts(list.findViewById(R.id.swipe_target), R.id.tv_name);
    }

    /** The row at this position, as the swipe list wraps it (content, then its menu buttons). */
    /** Adds a second, not default, address through the app's own call. */
    private static void addLiLei() throws JSONException {
        // The arguments are the name, the phone, three region codes, the street and "0" for the
        // default flag. TestServer.call returns once the app's postThree callback has answered.
        TestServer.call(s -> ApiManager.getInstance().postThree("addReceiveAddress", "user", "addressInfo",
                RequestJaonUtils.addReceiveAddress("李雷", "13900000003", "440000", "440300", "440305", "科技园南路8号", "0"), s));
    }

    /**
     * The RecyclerView child at this position is the swipe wrapper, and its child 0 is the
     * content. So row(list, 1).getChildAt(0) is the content's own first child, while withText
     * searches the whole returned group.
     */
    private static ViewGroup row(MyAddressListBase list, int position) {
        names(list);
        return (ViewGroup) ((ViewGroup) ((RecyclerView) list.findViewById(R.id.swipe_target)).getChildAt(position)).getChildAt(0);
    }

    @Test
    public void anAddressAddedForTheOrderJoinsTheListAndIsPicked() throws Exception {
        // buyNow takes a product, a SKU and a quantity. The confirm screen first shows the
        // signed-in user's default address.
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p1", "p1-50", "1"));
        TestServer.waitUntil(() -> text(confirm, R.id.tv_address_name).equals("王小麦 13800000001"));
        confirm.findViewById(R.id.re_in_had_address).performClick();
        MyAddressListBase list = list(shadowOf(confirm).getNextStartedActivity(), 1);
        list.findViewById(R.id.tv_add_address).performClick();
        AddAddressBase form = standIn.open(AddAddressBase.class, shadowOf(list).getNextStartedActivity());

        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_phone, "13900000003");
        // rl_city opens a region picker whose content appears asynchronously. It must list 东城区,
        // and confirming without moving the wheels gives the region that tv_street_text then
        // shows.
        form.findViewById(R.id.rl_city).performClick();
        TestServer.waitUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "东城区"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestServer.waitUntil(() -> text(form, R.id.tv_street_text).equals("北京市 北京市 东城区"));
        type(form, R.id.et_location_detail, "建国路1号院3号楼");
        form.findViewById(R.id.btn_add_address).performClick();

        // Because the list was opened from the order, saving adds the new address to it and also
        // puts the address on the confirm screen: the name with the phone, and province, city,
        // district and street joined without separators.
        TestServer.waitUntil(() -> names(list).contains("李雷"));
        assertEquals("李雷 13900000003", text(confirm, R.id.tv_address_name));
        assertEquals("北京市北京市东城区建国路1号院3号楼", text(confirm, R.id.tv_address));
        // The new address is the second server record; it keeps defaultAddress 0 because the
        // switch was never touched.
        JsonObject added = standIn.server.state.list("addresses").get(1).getAsJsonObject();
        assertEquals("东城区", added.get("region").getAsString());
        assertEquals("0", added.get("defaultAddress").getAsString());
    }

    @Test
    public void theFormRefusesWhatTheCodeChecks() {
        AddAddressBase form = standIn.open(AddAddressBase.class, new Intent(RuntimeEnvironment.getApplication(), AddAddressBase.class));
        // Each row gives a name, a phone and, at index 3, the expected toast. Checks run name
        // first, then phone, then region, so the short phone 139 passes the phone check and is
        // refused only for the missing region.
        String[][] steps = {{"", "", "", "请填写收件人姓名"}, {"李雷", "", "", "请填写收件人手机号码"},
                {"李雷", "139", "", "请填写省市区"}};
        for (String[] step : steps) {
            type(form, R.id.et_name, step[0]);
            type(form, R.id.et_phone, step[1]);
            form.findViewById(R.id.btn_add_address).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // The count is still 1, the user's own address, so no refused form reached the server.
        assertEquals(1, standIn.server.state.list("addresses").size());
    }

    @Test
    public void aRowIsPickedForTheOrder() throws Exception {
        addLiLei();
        ShoppingOrderDetailsActivity confirm = standIn.open(ShoppingOrderDetailsActivity.class, buyNow("p1", "p1-50", "1"));
        confirm.findViewById(R.id.re_in_had_address).performClick();
        MyAddressListBase list = list(shadowOf(confirm).getNextStartedActivity(), 2);

        // Tapping the second row's content picks that address for the order. The confirm screen
        // joins its province, city, district and street.
        row(list, 1).getChildAt(0).performClick();
        TestServer.waitUntil(() -> text(confirm, R.id.tv_address_name).equals("李雷 13900000003"));
        assertEquals("广东省深圳市南山区科技园南路8号", text(confirm, R.id.tv_address));
    }

    @Test
    public void swipeDeletesAnAddressButNotTheDefaultAndEditSetsTheDefault() throws Exception {
        addLiLei();
        MyAddressListBase list = list(new Intent(RuntimeEnvironment.getApplication(), MyAddressListBase.class), 2);
        // Row 0 is the default address, so its swipe delete is refused with a toast.
        withText(row(list, 0), "删除").performClick();
        assertEquals("不能删除默认地址", ShadowToast.getTextOfLatestToast());

        // image_delete opens the edit form for that row, prefilled with the region 广东省 深圳市 南山区.
        row(list, 1).findViewById(R.id.image_delete).performClick();
        AddAddressBase form = standIn.open(AddAddressBase.class, shadowOf(list).getNextStartedActivity());
        assertEquals("广东省 深圳市 南山区", text(form, R.id.tv_street_text));
        // Toggling the switch and saving makes the edited address default and sets the old one to
        // 0, leaving a single default on the server.
        form.findViewById(R.id.switch_view).performClick();
        form.findViewById(R.id.btn_add_address).performClick();
        TestServer.waitUntil(() -> "1".equals(standIn.server.state.list("addresses").get(1).getAsJsonObject().get("defaultAddress").getAsString()));
        assertEquals("0", standIn.server.state.list("addresses").get(0).getAsJsonObject().get("defaultAddress").getAsString());

        // Row 0 is still the first address, now not default, so its delete asks for confirmation
        // in a popup instead of refusing. After confirming, only 李雷 remains on the server.
        TestServer.waitUntil(() -> row(list, 0).findViewById(R.id.view_line).getVisibility() == View.GONE);
        withText(row(list, 0), "删除").performClick();
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        TestServer.waitUntil(() -> names(list).size() == 1);
        assertEquals("李雷", standIn.server.state.list("addresses").get(0).getAsJsonObject().get("receiveName").getAsString());
    }
}
