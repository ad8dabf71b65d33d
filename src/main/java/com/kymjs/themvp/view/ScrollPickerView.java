/*
 * Keeps a list, a selected index and a horizontal drag offset, and asks subclasses to draw each
 * item in a slot whose width is the view width divided by visibleCount. Touch moves only the
 * offset until release. Then select() turns the gesture into a new index, wraps or clamps it,
 * clears the offset through setSelectedPosition and reports to the listener.
 */
package com.kymjs.themvp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker: the selected item sits in the middle, its neighbours beside it. Dragging
 * moves the row and lets go on the nearest item; tapping an item selects it. Every gesture ends
 * with {@link OnSelectedListener#onSelected}, also when the same item is picked again.
 */
public abstract class ScrollPickerView<T> extends View {
    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    private int visibleCount = 3;
    private boolean circulation = true;
    private float dragOffset;
    private float downX;
    private float lastX;
    /**
     * Movement, in pixels, below which a release counts as a tap rather than a drag.
     */
    private final int touchSlop;
    private OnSelectedListener listener;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<T> data) {
        this.data = data;
        selectedPosition = Math.max(0, Math.min(selectedPosition, data.size() - 1));
        invalidate();
    }

    /**
     * Does not notify the listener; only select() reports.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        dragOffset = 0;
        invalidate();
    }

    /**
     * true lets the row wrap round from the last item to the first.
     */
    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
        invalidate();
    }

    protected void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Draws one item centred on centerX in a slot itemWidth wide.
     */
    protected abstract void drawItem(Canvas canvas, T item, boolean selected, float centerX, float itemWidth);

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) {
            return;
        }
        float itemWidth = getWidth() / (float) visibleCount;
        // With 3 slots, a reach of 2 draws items −2 to +2, one past each edge, so neighbours slide
        // in while dragging.
        int reach = visibleCount / 2 + 1;
        for (int i = -reach; i <= reach; i++) {
            int index = selectedPosition + i;
            if (circulation) {
                // Wraps in both directions: with 5 items, index −1 gives ((−1 % 5) + 5) % 5 = 4.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            drawItem(canvas, data.get(index), i == 0, getWidth() / 2f + i * itemWidth + dragOffset, itemWidth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += x - lastX;
                lastX = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float itemWidth = getWidth() / (float) visibleCount;
                // A tap picks the slot under the finger: with width 300, 3 slots and x = 260,
                // round(110 / 100) = 1 gives the next item. A drag of −130px gives −round(−1.3) =
                // 1 as well.
                int shift = Math.abs(x - downX) < touchSlop
                        ? Math.round((x - getWidth() / 2f) / itemWidth)
                        : -Math.round(dragOffset / itemWidth);
                select(selectedPosition + shift);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int position) {
        int size = data.size();
        if (size == 0) {
            return;
        }
        // Wraps round when circulation is on, otherwise clamps to the first or last item.
        setSelectedPosition(circulation ? ((position % size) + size) % size
                : Math.max(0, Math.min(position, size - 1)));
        if (listener != null) {
            // Called after every release, even when the position is unchanged.
            listener.onSelected(this, selectedPosition);
        }
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
