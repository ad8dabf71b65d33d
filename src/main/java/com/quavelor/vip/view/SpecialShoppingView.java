/*
 * Inflates its layout, then in initWidget restyles the tvLoadMore view found there: fixed width,
 * centered, resized text and a set color.
 */
package com.quavelor.vip.view;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.kymjs.themvp.dialog.DisplayUtils;
import com.kymjs.themvp.view.AppDelegate;

public class SpecialShoppingView extends AppDelegate {
    private TextView tvLoadMore;

    @Override
    public void initWidget() {
        super.initWidget();
        this.tvLoadMore = (TextView) this.get(R.id.tvLoadMore);
        // Width is the common_dp120 dimension in pixels and height wraps the text. These params
        // only lay out as intended if tvLoadMore's direct parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.common_dp120), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.tvLoadMore.setLayoutParams(params);
        this.tvLoadMore.setTextSize(DisplayUtils.sp2px(getActivity(), 5.0F));
        this.tvLoadMore.setTextColor(getActivity().getResources().getColor(R.color.black_cc));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_special_shopping;
    }
}
