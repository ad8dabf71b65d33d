/*
 * Fills the wheel with 1 to 12 and selects the current month; the position is the month minus one.
 */
package com.kymjs.themvp.utils.view.picker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.kymjs.themvp.utils.view.picker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of the months 1 to 12; it starts on the current month.
 */
public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        setData(months);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. No listener is set yet to hear
        // this selection.
        setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public void setSelectedMonth(int month) {
        setSelectedItemPosition(month - 1);
    }
}
