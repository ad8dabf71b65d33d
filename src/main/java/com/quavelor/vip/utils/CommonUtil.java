package com.quavelor.vip.utils;

import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;

import java.util.Calendar;
import java.util.List;

/**
 * Small helpers for screen sizes and the flash-sale time slots.
 */
public class CommonUtil {

    /**
     * Converts dp to pixels with the density of the app's screen.
     */
    public static int dip2px(int dp) {
        float scale = VipCustomerApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the index of the time slot that is running now: the last slot whose start time
     * ("HH:mm") is not after the current time, or 0 when all of them start later.
     */
    public static int compareTimeInt(List<ShoppingTimeTitleVO> timeList) {
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int index = 0;
        for (int i = 0; i < timeList.size(); i++) {
            String[] parts = timeList.get(i).getTime().split(":");
            int minutes = Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
            if (minutes <= nowMinutes) {
                index = i;
            }
        }
        return index;
    }
}
