/*
 * Extends WebView so one listener hears every scroll change and, after it, whether the page is at
 * its top or has reached its end. Nothing is reported until a listener is set.
 */
package com.kymjs.themvp.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling, and when the page reaches its top or its end.
 */
public class ScrollWebView extends WebView {
    private OnPageScrollListener pageScrollListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnPageScrollListener listener) {
        pageScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageScrollListener == null) {
            return;
        }
        pageScrollListener.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight() is in CSS pixels, so scaling by density gives screen pixels, e.g.
        // 1000 × 2 = 2000.
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        if (t == 0) {
            pageScrollListener.onPageTop(l, t, oldl, oldt);
        } else if (t + getHeight() >= contentHeight - 1) {
            // With a 2000px page and an 800px view, t = 1199 reaches 1999 and counts as the end;
            // the 1px slack absorbs rounding.
            pageScrollListener.onPageEnd(l, t, oldl, oldt);
        }
    }

    public interface OnPageScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);
    }
}
