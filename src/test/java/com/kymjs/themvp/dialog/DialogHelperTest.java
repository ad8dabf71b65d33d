/*
 * Shows the popup through DialogHelper.showPopupDialog over a started activity and clicks its
 * buttons. It counts the confirm callback and checks that closing clears the static popupWindow.
 */
package com.kymjs.themvp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.kymjs.themvp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two-button popup that the screens use to confirm: the button that carries the cancel text
 * confirms, the other one only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private Activity activity;
    /**
     * This counts the callback, and it is fresh in each test because JUnit builds a new instance
     * every time.
     */
    private int confirmed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.view_my_coupon);
    }

    /**
     * The arguments are the ok text, then the cancel text, and the content view is read from the
     * static popupWindow while it is open.
     */
    private View show(String ok, String cancel) {
        DialogHelper.showPopupDialog(activity, "确定删除吗？", ok, cancel, null, () -> confirmed++);
        return DialogHelper.popupWindow.getContentView();
    }

    @Test
    public void confirmButtonCallsBackAndCloses() {
        View popup = show("取消", "确定");
        assertEquals("确定删除吗？", ((TextView) popup.findViewById(R.id.tv1)).getText().toString());

        popup.findViewById(R.id.btn_i_cancle).performClick();

        assertEquals(1, confirmed);
        assertNull(DialogHelper.popupWindow);
    }

    @Test
    public void otherButtonOnlyCloses() {
        // btn_i_ok only closes the popup, without the callback, while both buttons are shown.
        show("取消", "确定").findViewById(R.id.btn_i_ok).performClick();

        assertEquals(0, confirmed);
        assertNull(DialogHelper.popupWindow);
    }

    @Test
    public void singleButtonPopupConfirms() {
        // A null cancel text hides btn_i_cancle, and the remaining btn_i_ok then confirms.
        View popup = show("知道了", null);
        assertEquals(View.GONE, popup.findViewById(R.id.btn_i_cancle).getVisibility());

        popup.findViewById(R.id.btn_i_ok).performClick();

        assertEquals(1, confirmed);
    }
}
