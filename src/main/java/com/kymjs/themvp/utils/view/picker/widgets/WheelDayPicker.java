/*
 * Fills the wheel with 1 to 31 and selects today's day of the month; the position is the day minus
 * one.
 */
package com.kymjs.themvp.utils.view.picker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.kymjs.themvp.utils.view.picker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of the days 1 to 31; it starts on today.
 */
public class WheelDayPicker extends WheelPicker {

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(day);
        }
        setData(days);
        // Runs in the constructor, before any listener can be set, so this first selection is not
        // reported.
        setSelectedDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(day - 1);
    }
}
