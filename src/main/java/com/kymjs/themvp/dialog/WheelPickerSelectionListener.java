/*
 * Item-selected listener shared by several wheels that turns each selection into a value in
 * DialogHelper's static fields, chosen by the picker's view id. The three date wheels store the
 * item as an Integer year, month or day. The single wheel stores the item's text in a field picked
 * by DialogHelper.pickerType, so pickerType must be set before that wheel reports selections.
 */
package com.kymjs.themvp.dialog;

import com.kymjs.themvp.R;
import com.kymjs.themvp.utils.view.picker.WheelPicker;

final class WheelPickerSelectionListener implements WheelPicker.OnItemSelectedListener {

    @Override public void onSelected(WheelPicker picker, Object item, int position) {
        int id = picker.getId();
        if (id == R.id.main_wheel_left_year1) {
            // Converting with String.valueOf and then Integer.valueOf means the item text must
            // parse as an integer, for example "12" gives 12; any other text throws
            // NumberFormatException.
            DialogHelper.selectedYear = Integer.valueOf(String.valueOf(item));
        } else if (id == R.id.main_wheel_center_month1) {
            DialogHelper.selectedMonth = Integer.valueOf(String.valueOf(item));
        } else if (id == R.id.main_wheel_right_day1) {
            DialogHelper.selectedDay = Integer.valueOf(String.valueOf(item));
        } else if (id == R.id.main_wheel_one) {
            // Types 1 and 5 both write sexValue, and types 10 to 13 all write refundValue; any
            // other type stores nothing.
            switch (DialogHelper.pickerType) {
            case 3:
                DialogHelper.couponValue = String.valueOf(item);
                break;
            case 4:
                DialogHelper.quavelorValue = String.valueOf(item);
                break;
            case 1:
                DialogHelper.sexValue = String.valueOf(item);
                break;
            case 5:
                DialogHelper.sexValue = String.valueOf(item);
                break;
            case 11:
                DialogHelper.refundValue = String.valueOf(item);
                break;
            case 10:
                DialogHelper.refundValue = String.valueOf(item);
                break;
            case 12:
                DialogHelper.refundValue = String.valueOf(item);
                break;
            case 13:
                DialogHelper.refundValue = String.valueOf(item);
                break;
            }
        } else if (id == R.id.main_wheel_two) {
            // Selections on the second and third wheels change no field for any pickerType.
            switch (DialogHelper.pickerType) {
            case 5:
                break;
            }
        } else if (id == R.id.main_wheel_three) {
            switch (DialogHelper.pickerType) {
            case 5:
                break;
            }
        }
    }
}
