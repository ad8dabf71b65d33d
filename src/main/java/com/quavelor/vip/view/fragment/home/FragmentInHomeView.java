/*
 * Inflates the in-home fragment layout and restyles its tvLoadMore view in initWidget, the same
 * way SpecialShoppingView does but with the wider common_dp160 width.
 */
package com.quavelor.vip.view.fragment.home;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.kymjs.themvp.dialog.DisplayUtils;
import com.kymjs.themvp.view.AppDelegate;

public class FragmentInHomeView extends AppDelegate {
    private TextView tvLoadMore;

    @Override
    public void initWidget() {
        super.initWidget();
        this.tvLoadMore = (TextView) this.get(R.id.tvLoadMore);
        // Height wraps the text. CENTER_IN_PARENT and these params only apply as intended when
        // tvLoadMore's direct parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.common_dp160), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.tvLoadMore.setLayoutParams(params);
        // The text size is whatever DisplayUtils.sp2px returns for 5, handed to setTextSize.
        this.tvLoadMore.setTextSize(DisplayUtils.sp2px(getActivity(), 5.0F));
        this.tvLoadMore.setTextColor(getActivity().getResources().getColor(R.color.black_cc));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_view_in_home;
    }


    public void initData(String activityID) {

    }
}
