/*
 * Footer for pull-up load-more. Its text follows pull distance and loading state. The optional
 * tips list supplies the texts by index: 0 for pulling, 1 for release and 2 for loading. When an
 * entry is missing, a built-in Chinese text is used instead. onPull shows the progress bar,
 * onComplete swaps it for the success icon, and reset and onError hide the icon.
 */
package com.quavelor.vip.utils.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.kymjs.themvp.base.layoutrefresh.SwipeLoadMoreFooterLayout;

import java.util.List;

public class LoadMordView extends SwipeLoadMoreFooterLayout {
    private TextView tvLoadMore;
    private ImageView ivSuccess;
    private ProgressBar progressBar;
    private List<String> tips;

    /**
     * Pull distance in pixels past which the text switches to the release prompt. It is read from
     * the dimension resource while the view is constructed.
     */
    private int footerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);

    public LoadMordView(Context context) {
        this(context, null);
    }

    public LoadMordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up after inflation, so the callbacks below expect the footer
        // layout to contain these ids.
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void reset() {
        ivSuccess.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onScroll(int offset, boolean isTouch, boolean isAutoScroll) {
        // Text and icons change only when isTouch is false. While isTouch is true, the footer
        // keeps whatever it showed before.
        if (!isTouch) {
            ivSuccess.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // offset is negative for an upward pull, so it is negated before the comparison. With
            // footerHeight 60, an offset of -70 shows the release text, and -30 shows the pull
            // text.
            if (-offset >= footerHeight) {
                if (tips != null) {
                    // The size checks make a short list fall back to the defaults. For example, a
                    // list of one entry gives custom pull text but the default release text.
                    if (tips.size() > 1) {
                        tvLoadMore.setText(tips.get(1));
                    } else {
                        tvLoadMore.setText("释放加载更多");
                    }
                } else {
                    tvLoadMore.setText("释放加载更多");
                }
            } else {
                if (tips != null) {
                    if (tips.size() > 0) {
                        tvLoadMore.setText(tips.get(0));
                    } else {
                        tvLoadMore.setText("上拉加载更多");
                    }
                } else {
                    tvLoadMore.setText("上拉加载更多");
                }
            }
        }
    }

    /**
     * Replaces the tips list without copying it. Passing null restores all default texts.
     */
    public void setTvName(List<String> tips) {
        this.tips = null;
        this.tips = tips;
    }

    @Override
    public void onPull() {
        if (tips != null) {
            if (tips.size() > 2) {
                tvLoadMore.setText(tips.get(2));
            } else {
                tvLoadMore.setText("正在加载...");
            }
        } else {
            tvLoadMore.setText("正在加载...");
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.GONE);
        ivSuccess.setVisibility(VISIBLE);
    }

    @Override
    public void onError() {
        ivSuccess.setVisibility(GONE);
    }
}
