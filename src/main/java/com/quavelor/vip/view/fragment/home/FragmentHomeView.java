/*
 * Inflates the home fragment layout and, when initData is called, shrinks the frame view's height
 * on older devices. initWidget only defers to the base class.
 */
package com.quavelor.vip.view.fragment.home;

import android.os.Build;
import android.view.View;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class FragmentHomeView extends AppDelegate {
    private View relativeLayout;
    /**
     * Call this after inflation; the null check leaves the height alone when the layout has no
     * frame view.
     */
    public void initData() {
        relativeLayout=get(R.id.frame);
        // Below KitKat the status bar is not translucent, so use the lower top height
        if (relativeLayout != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            relativeLayout.getLayoutParams().height = (int) getActivity().getResources().getDimension(R.dimen.common_top_height_lower);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_view_home;
    }
}
