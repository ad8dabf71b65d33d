package com.kymjs.themvp.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.kymjs.themvp.beans.CharDataVO;
import com.kymjs.themvp.dialog.CacheDirUtil;
import com.kymjs.themvp.view.ScrollPickerView;

/**
 * The flash-sale time picker: each slot shows its label (the time) and, below it, the slot's
 * status. The selected slot is drawn larger and darker.
 */
public class StringScrollPicker extends ScrollPickerView<CharDataVO> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minTextSize;
    private float maxTextSize;

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Text size in px of the other slots (min) and of the selected one (max).
     */
    public void setTextSizeRange(int minTextSize, int maxTextSize) {
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
        invalidate();
    }

    /**
     * true shows five slots at once instead of three.
     */
    public void setCount(boolean more) {
        setVisibleCount(more ? 5 : 3);
    }

    @Override
    protected void drawItem(Canvas canvas, CharDataVO item, boolean selected, float centerX, float itemWidth) {
        paint.setTextSize(selected ? maxTextSize : minTextSize);
        paint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        // The label ends with a line break, so the status goes on the line below it.
        String text = item.getData() + CacheDirUtil.getTimeStatus(item.getTime(), item.getType(), item.getTimeId());
        String[] lines = text.split("\n");
        float lineHeight = paint.getFontSpacing();
        float y = getHeight() / 2f - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, centerX, y, paint);
            y += lineHeight;
        }
    }
}
