/*
 * Sets up a category list screen's delegate. It supplies the layout and, after the base widget
 * setup, sizes, centers and styles the load-more text view.
 */
package com.quavelor.vip.view.fragment.home.shopping.list;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.kymjs.themvp.dialog.DisplayUtils;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 分类列表View 显示二级
 */

public class FragmentFirstTypeView extends AppDelegate {
    private TextView tvLoadMore;

    @Override
    public void initWidget() {
        super.initWidget();
        tvLoadMore = (TextView) get(R.id.tvLoadMore);
        // Replaces the view's layout params with a fixed common_dp120 width and wrap-content
        // height, centered in the parent, so tvLoadMore must sit directly inside a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.common_dp120), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvLoadMore.setLayoutParams(lp);
        tvLoadMore.setTextSize(DisplayUtils.sp2px(getActivity(), 5.0F));
        tvLoadMore.setTextColor(getActivity().getResources().getColor(R.color.black_cc));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_view_first_type;
    }

}
