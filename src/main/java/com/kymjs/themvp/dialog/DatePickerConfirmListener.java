/*
 * Passes the date held in DialogHelper's static selectedYear, selectedMonth and selectedDay, set
 * earlier by the picker, to the callback as decimal strings, then closes the dialog.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** 时间选择滚轮点击确定执行类 */
final class DatePickerConfirmListener implements View.OnClickListener {
    final DialogHelper.WheelDataCallback wheelCallback;
    final Dialog dialog;

    DatePickerConfirmListener(DialogHelper.WheelDataCallback wheelCallback, Dialog dialog) {
        this.wheelCallback = wheelCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("year", DialogHelper.selectedYear + "");// 选中的年
        map.put("month", DialogHelper.selectedMonth + "");// 选中的月
        map.put("day", DialogHelper.selectedDay + "");// 选中的日
        wheelCallback.getWheelData(map);// 返回选择时间
        // Runs after the callback, so the dialog is still showing while the callback works.
        dialog.cancel();
    }
}
