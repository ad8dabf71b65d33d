/*
 * Clips the whole drawing of an ImageView to a rounded rectangle, rebuilt from the current size on
 * each draw.
 */
package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with 4dp rounded corners (its background included).
 */
public class RoundAngleImageView extends ImageView {
    private final Path clip = new Path();
    private final float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12px at density 3.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restore();
    }
}
