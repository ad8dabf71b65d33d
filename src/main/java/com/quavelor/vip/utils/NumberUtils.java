package com.quavelor.vip.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {
    /**
     * 保留两位小数点 第三为开始四舍五入
     *
     * @param d Double值
     * @return 保留两位后的字符串内容
     */
    public static String formatNumber(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /**
     * 按模式四舍五入后转double
     *
     * @param number 数值
     * @param str    模式 0.00
     * @return 格式化后的double值
     */
    public static double formatNumberReturnDouble(Object number, String str) {
        if (number != null) {

            DecimalFormat df = new DecimalFormat(str, DecimalFormatSymbols.getInstance(Locale.ROOT));
            df.setRoundingMode(RoundingMode.HALF_UP);

            double d = Double.valueOf(df.format(number));
            return d;
        }
        return 0;
    }

    /**
     * 保留小数点零位，转int
     *
     * @param number 数值
     * @param str    模式 0
     * @return 格式化后的int值
     */
    public static int formatNumberReturnInteger(Object number, String str) {
        if (number != null) {
            int i = Integer.valueOf(formatNumber(number, str));
            return i;
        }
        return 0;
    }

    /**
     * 按模式格式化数值
     *
     * @param number 数值
     * @param str    模式 #,##0.00 #,##0.0
     * @return 格式化后的字符串内容
     */
    public static String formatNumber(Object number, String str) {
        if (number != null) {
            DecimalFormat df = new DecimalFormat(str);
            String d = df.format(number);
            return d;
        }
        return "";

    }

}
