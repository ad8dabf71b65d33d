/*
 * Keeps a year range and a wanted year. Each change to either rebuilds the list and reselects the
 * wanted year by its offset from yearStart, which also notifies the listener.
 */
package com.kymjs.themvp.utils.view.picker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.kymjs.themvp.utils.view.picker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of the years from yearStart to yearEnd; it starts on the current year.
 */
public class WheelYearPicker extends WheelPicker {
    private int yearStart = 1900;
    private int yearEnd = 2100;
    /**
     * Field initialisers run before the constructor body, so updateYears already sees them.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
    }

    public void setYearStart(int yearStart) {
        this.yearStart = yearStart;
        updateYears();
    }

    public void setYearEnd(int yearEnd) {
        this.yearEnd = yearEnd;
        updateYears();
    }

    public void setSelectedYear(int year) {
        selectedYear = year;
        // For example, 2024 with yearStart 1900 selects position 124. A year outside the range is
        // clamped to an end but kept here for later rebuilds.
        setSelectedItemPosition(year - yearStart);
    }

    private void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int year = yearStart; year <= yearEnd; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedItemPosition(selectedYear - yearStart);
    }
}
