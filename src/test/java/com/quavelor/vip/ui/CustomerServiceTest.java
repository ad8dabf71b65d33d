/*
 * Covers the after-sales flow against the test server, signed in as 13800000001 with order 1002
 * seeded before each test through MyOrderCenterTest.order. One test fills the form reached from
 * that order's details, attaches a picked picture and submits it. It then follows the saved record
 * through the list, the details screen and cancellation, reading each status straight from
 * standIn.server.state. A second test checks that the form refuses to send without a type and a
 * reason, and a third seeds an agreed application and fills in the return parcel. The helpers
 * build each screen from the intent the previous tap started and wait for asynchronous replies.
 */
package com.quavelor.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;
import com.quavelor.vip.ui.shopping.GoodsOrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** After-sales: apply with a photo, the list and the details, cancel, the return parcel. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn().signedIn("13800000001");

    @Before
    public void signIn() throws Exception {
        // form() depends on this seeding: it opens the details of o1002 and waits for exactly one
        // product row.
        MyOrderCenterTest.order(standIn.server, "1002", "2");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen the view's tap starts, built and set up. */
    private static <T extends Activity> T next(Activity screen, int id, Class<T> type) {
        screen.findViewById(id).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Checking the target class first makes a wrong tap fail here with a clear message rather
        // than inside buildActivity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens the application form of order 1002's product from the order's details. */
    private ApplyCustomerServiceBase form() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailsActivity.class)
                .putExtra("orderId", "o1002").putExtra("orderNumber", "1002");
        GoodsOrderDetailsActivity details = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, intent).setup().get();
        RecyclerView items = details.findViewById(R.id.swipe_target);
        // The details load asynchronously, so the row is tapped only once exactly one product name
        // is shown.
        TestServer.waitUntil(() -> TestServer.texts(items, R.id.tv_product_name).size() == 1);
        items.getChildAt(0).findViewById(R.id.tv_apply_customer_service).performClick();
        return Robolectric.buildActivity(ApplyCustomerServiceBase.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    /** Taps the row and confirms the wheel picker it opens with its first choice. */
    private static void pick(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // getLatestDialog can still return an earlier, dismissed dialog, so the wait also requires
        // isShowing before the button is tapped.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_canel).performClick();
    }

    /** The shown tab's list of the after-sales screen, once its first reply is in. */
    private static RecyclerView rows(CustomerServiceBaseActivity list) {
        ViewPager pager = list.findViewById(R.id.viewpager);
        // instantiateItem at the current position is used to reach the fragment of the shown tab,
        // whose view holds the list.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        RecyclerView rows = page.findViewById(R.id.swipe_target);
        // The wait ends on rows or on the li_no_order view being shown, so an empty tab returns an
        // empty list instead of timing out.
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() > 0 || page.findViewById(R.id.li_no_order).isShown());
        return rows;
    }

    @Test
    public void applicationWithAPhotoIsSavedListedAndCancelled() throws Exception {
        ApplyCustomerServiceBase form = form();
        assertEquals("青岚保湿面霜", text(form, R.id.tv_goods_name));
        pick(form, R.id.re_customer_service_type);
        pick(form, R.id.re_customer_service_reseaon);
        ((TextView) form.findViewById(R.id.et_one)).setText("瓶口破损");
        form.findViewById(R.id.image_add_one).performClick();
        TestServer.pickPicture(form, "broken.png");
        TestServer.waitUntil(() -> form.findViewById(R.id.image_add_two).isShown());
        form.findViewById(R.id.btn_commit).performClick();
        TestServer.waitUntil(() -> form.findViewById(R.id.li_success).isShown());
        // The submit is checked on the server record itself: the first afterSales entry holds the
        // type, reason, remark and status the form sent.
        JsonObject apply = standIn.server.state.list("afterSales").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("1", "商品质量问题", "瓶口破损", "SUBMITTED"), Arrays.asList(apply.get("afterSaleType").getAsString(),
                apply.get("applyReason").getAsString(), apply.get("applyRemark").getAsString(), apply.get("applyStatus").getAsString()));
        // The attached picture must be the fileUrl of the first stored upload in files, tying the
        // application to that upload.
        assertEquals(standIn.server.state.list("files").get(0).getAsJsonObject().get("fileUrl"), apply.getAsJsonArray("applyPicture").get(0));

        form.findViewById(R.id.tv_look_details).performClick();
        assertEquals(apply.get("applyId").getAsString(), shadowOf(form).getNextStartedActivity().getStringExtra("applyId"));

        CustomerServiceBaseActivity list = Robolectric.buildActivity(CustomerServiceBaseActivity.class,
                TestServer.fromMineTab(R.id.li_after_sale)).setup().get();
        RecyclerView rows = rows(list);
        assertEquals(Collections.singletonList("待审核"), TestServer.texts(rows, R.id.tv_cumstomer_service_status));
        rows.getChildAt(0).findViewById(R.id.li_appli_customer_service).performClick();
        CustomerServiceDetailsBase details = Robolectric.buildActivity(CustomerServiceDetailsBase.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The same SUBMITTED record shows 待审核 in the list and 申请中 on the details screen; the wait
        // is for the details reply to arrive.
        TestServer.waitUntil(() -> text(details, R.id.tv_cumstomer_service_status).equals("申请中"));
        assertEquals(Arrays.asList(apply.get("applyId").getAsString(), "¥89.00"),
                Arrays.asList(text(details, R.id.tv_customer_service_no), text(details, R.id.tv_customer_service_price)));
        details.findViewById(R.id.btn_customer_cancle).performClick();
        // The cancel confirmation is the popup held in DialogHelper's static field, and
        // btn_i_cancle confirms it.
        DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
        TestServer.waitUntil(details::isFinishing);
        // apply is the very JsonObject stored in the server state, so the status written by the
        // cancel request is read without a new lookup.
        assertEquals("CANCED", apply.get("applyStatus").getAsString());
        // radio_four switches to the tab where the cancelled record shows as 已取消, so rows(list) is
        // called again to read the newly shown tab.
        list.findViewById(R.id.radio_four).performClick();
        assertEquals(Collections.singletonList("已取消"), TestServer.texts(rows(list), R.id.tv_cumstomer_service_status));
    }

    @Test
    public void applicationWithoutTypeOrReasonIsNotSent() {
        ApplyCustomerServiceBase form = form();
        form.findViewById(R.id.btn_commit).performClick();
        // Type is checked before reason, each failed submit shows its own toast, and the empty
        // afterSales list shows that neither attempt reached the server.
        assertEquals("请选择售后类型", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.re_customer_service_type);
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIn.server.state.list("afterSales").size());
    }

    @Test
    public void returnTrackingNumberIsSaved() {
        // A hand-built record in status AGREED; its details screen shows title_bar_right, which
        // the wait below relies on.
        JsonObject apply = JsonParser.parseString("{userId:u1,applyId:apply9,orderNumber:'1002',orderItemId:i1002,name:青岚保湿面霜,"
                + "number:'1',applyMoney:'89.00',afterSaleType:'2',applyReason:发错货,applyStatus:AGREED}").getAsJsonObject();
        standIn.server.state.list("afterSales").add(apply);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceDetailsBase.class).putExtra("applyId", "apply9");
        CustomerServiceDetailsBase details = Robolectric.buildActivity(CustomerServiceDetailsBase.class, intent).setup().get();
        TestServer.waitUntil(() -> details.findViewById(R.id.title_bar_right).isShown());
        IWantSendGoodsBase send = next(details, R.id.title_bar_right, IWantSendGoodsBase.class);
        // The send screen loads the return address from the server, so the fields are filled only
        // after the receiver name appears.
        TestServer.waitUntil(() -> text(send, R.id.tv_order_receive_people).equals("悦享优选售后部"));
        ((TextView) send.findViewById(R.id.et_one)).setText("顺丰速运");
        ((TextView) send.findViewById(R.id.et_three)).setText("已寄回");
        send.findViewById(R.id.btn_customer_commit).performClick();
        // Company and remark alone are refused: the tracking number in et_two is required.
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((TextView) send.findViewById(R.id.et_two)).setText("SF2024");
        send.findViewById(R.id.btn_customer_commit).performClick();
        TestServer.waitUntil(send::isFinishing);
        // A successful submit closes the details screen as well as the send screen.
        assertTrue(details.isFinishing());
        // The server record now holds status SENT together with the company and number typed.
        assertEquals(Arrays.asList("SENT", "顺丰速运", "SF2024"), Arrays.asList(apply.get("applyStatus").getAsString(),
                apply.get("expressCompany").getAsString(), apply.get("expressNo").getAsString()));
    }
}
