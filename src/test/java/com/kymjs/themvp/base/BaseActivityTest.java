/*
 * Checks under Robolectric that screens built on the base activity join ActivityStack as they open
 * and show their delegate's title bar. They must also leave the stack when the back button
 * finishes them, and when their lifecycle runs to destroy.
 */
package com.kymjs.themvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.kymjs.themvp.dialog.ActivityStack;
import com.quavelor.vip.R;
import com.quavelor.vip.ui.my.AccountSaveBase;
import com.quavelor.vip.ui.my.NoOrderInfoBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenOpensWithItsDelegateAndBackFinishesItThroughTheStack() {
        ActivityController<NoOrderInfoBase> controller = Robolectric.buildActivity(NoOrderInfoBase.class).setup();
        NoOrderInfoBase activity = controller.get();
        // setup() ran create through resume, so the new screen must already be the top of the
        // stack.
        assertSame(activity, ActivityStack.getInstance().getTopActivity());
        TextView title = activity.findViewById(R.id.title_bar_title);
        assertEquals("搜索订单", title.getText().toString());
        View back = activity.findViewById(R.id.li_back);
        assertEquals(View.VISIBLE, back.getVisibility());

        // The back click must finish the screen and drop it from the stack at once, before any
        // destroy runs.
        back.performClick();

        assertTrue(activity.isFinishing());
        assertFalse(ActivityStack.getInstance().hasActivity(NoOrderInfoBase.class));
    }

    @Test
    public void destroyedScreenLeavesTheStack() {
        ActivityController<AccountSaveBase> controller = Robolectric.buildActivity(AccountSaveBase.class).setup();
        assertNotNull(controller.get().findViewById(android.R.id.content));
        assertTrue(ActivityStack.getInstance().hasActivity(AccountSaveBase.class));

        // This runs the lifecycle to destroy without finish(), so the stack entry must go on
        // destroy alone.
        controller.pause().stop().destroy();

        assertFalse(ActivityStack.getInstance().hasActivity(AccountSaveBase.class));
    }
}
