package com.quavelor.vip.utils.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.kymjs.themvp.base.layoutrefresh.SwipeRefreshHeaderLayout;

import java.util.List;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout {

    private TextView tvRefresh;
    private ImageView ivArrow;
    private ImageView ivSuccess;
    private ProgressBar progressBar;
    private List<String> texts;
    /**
     * True while the arrow is turned up, so that up and down animations alternate and never replay
     * on repeated scroll events.
     */
    private boolean flipped = false;

    /**
     * Pull distance in pixels that separates the pull text from the release text.
     */
    private int headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_twitter);
    private Animation rotateUpAnim;
    private Animation rotateDownAnim;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both animations are loaded once here, and the shorter constructors chain into this one.
        rotateUpAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void setListData(List<String> tips) {
        texts = null;
        texts = tips;
    }

    @Override
    public void onPull() {
        ivSuccess.setVisibility(View.GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // With a texts list set, the text is left as onScroll last set it, because the list has no
        // entry for refreshing.
        if (texts == null) {
            tvRefresh.setText("正在刷新...");
        }
    }

    @Override
    public void reset() {
        // Only logs, and the views keep their current state.
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onRefreshing() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void onScroll(int offset, boolean isTouch, boolean isAutoScroll) {
        if (!isTouch) {
            ivArrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ivSuccess.setVisibility(View.GONE);
            // With headerHeight 80, an offset of 100 shows the release text and plays the up turn
            // once, and 50 plays the down turn if the arrow was up. An offset of exactly 80
            // matches neither branch and changes nothing.
            if (offset > headerHeight) {
                if (texts == null) {
                    tvRefresh.setText("松开刷新");
                } else {
                    // When texts is not null it must hold at least two entries, since index 1 is
                    // read with no size check.
                    tvRefresh.setText(texts.get(1));
                }
                if (!flipped) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateUpAnim);
                    flipped = true;
                }
            } else if (offset < headerHeight) {
                if (flipped) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateDownAnim);
                    flipped = false;
                }
                if (texts == null) {
                    tvRefresh.setText("下拉刷新");
                } else {
                    tvRefresh.setText(texts.get(0));
                }
            }
        }
    }

    @Override
    public void onComplete() {
        // Clearing flipped makes the next pull start with the arrow down and play the up turn
        // again when it passes the threshold.
        flipped = false;
        ivSuccess.setVisibility(VISIBLE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        if (texts == null) {
            tvRefresh.setText("刷新完成");
        }
    }


    @Override
    public void onError() {
        // Resets the same state as onComplete but keeps the success icon hidden and leaves the
        // text unchanged.
        flipped = false;
        ivSuccess.setVisibility(GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
