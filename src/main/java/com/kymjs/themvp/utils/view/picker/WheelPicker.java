/*
 * Keeps a list, a selected index and a drag offset, and draws the items as rows around the middle.
 * Touch moves only the offset. On release the offset is turned into a row count and handed to
 * setSelectedItemPosition, the one place that clamps the index, clears the offset and notifies the
 * listener.
 */
package com.kymjs.themvp.utils.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected one sits in the middle row, optionally between two
 * indicator lines. Dragging moves the wheel and lets go on the nearest item. Each change of the
 * selection, by drag or by {@link #setSelectedItemPosition(int)}, is reported to the listener.
 */
public class WheelPicker extends View {
    /**
     * Row height is the view height divided by this, so a 500px view gives 100px rows.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selectedPosition;
    private boolean indicator;
    private int indicatorColor = Color.parseColor("#EEEEEE");
    private int indicatorSize = 1;
    /**
     * Vertical pixels dragged since the last settle; a positive value moves the rows down.
     */
    private float dragOffset;
    private float lastY;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setData(List<?> data) {
        this.data = data;
        // Clamps the old index into the new list; an empty list gives max(0, −1) = 0. The listener
        // is not told.
        selectedPosition = Math.max(0, Math.min(selectedPosition, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        // An empty list has nothing to select or report, so the call is dropped.
        if (data.isEmpty()) {
            return;
        }
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        dragOffset = 0;
        invalidate();
        // Reported on every call, even when the position is unchanged.
        if (listener != null) {
            listener.onSelected(this, data.get(selectedPosition), selectedPosition);
        }
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) VISIBLE_ROWS;
        float centerY = getHeight() / 2f;
        // Shifts the baseline so the text is centred vertically on each row's centre.
        float textOffset = -(paint.ascent() + paint.descent()) / 2f;
        // Rows −3 to +3 are drawn, one beyond each visible edge, so items slide in while dragging.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selectedPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f,
                    centerY + i * rowHeight + dragOffset + textOffset, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            // The two lines lie inside the middle row, one at its top edge and one at its bottom
            // edge.
            canvas.drawRect(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2 + indicatorSize, paint);
            canvas.drawRect(0, centerY + rowHeight / 2 - indicatorSize, getWidth(), centerY + rowHeight / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += y - lastY;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float rowHeight = getHeight() / (float) VISIBLE_ROWS;
                // With 100px rows, a 160px downward drag rounds to 2 rows and selects the item two
                // places earlier. A tap with no drag reselects the same item and still notifies.
                setSelectedItemPosition(selectedPosition - Math.round(dragOffset / rowHeight));
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Told the item now selected and its position.
     */
    public interface OnItemSelectedListener {
        void onSelected(WheelPicker picker, Object data, int position);
    }
}
