/*
 * Blends two ARGB colors channel by channel, moving each of alpha, red, green and blue a clamped
 * fraction of the way from the current color toward the target color.
 */
package com.kymjs.themvp.dialog;

import android.graphics.Color;

/**
 * 颜色工具类
 */
public class ColorUtils {
    /**
     * 更新颜色：当前颜色 = currentColor
     * 目标颜色 = toColor
     * 需改变程度百分比 = 0-1 之间的浮点值
     *
     * @param ratio        渐变百分比
     */
    public static int blendColor(int currentColor, int toColor, float ratio) {
        // The ratio is clamped to the range 0 to 1, so 1.5 behaves as 1 and returns exactly
        // toColor's channels.
        if (ratio < 0) {
            ratio = 0;
        }
        if (ratio > 1) {
            ratio = 1;
        }
        int ca = android.graphics.Color.alpha(currentColor);
        int cr = android.graphics.Color.red(currentColor);
        int cg = android.graphics.Color.green(currentColor);
        int cb = android.graphics.Color.blue(currentColor);
        int tca = android.graphics.Color.alpha(toColor);
        int tcr = android.graphics.Color.red(toColor);
        int tcg = android.graphics.Color.green(toColor);
        int tcb = android.graphics.Color.blue(toColor);

        // Each channel moves by the rounded share of its distance: red going from 0 to 255 at
        // ratio 0.5 gives 0 + round(127.5) = 128.
        int a = ca + Math.round((tca - ca) * ratio);
        int r = cr + Math.round((tcr - cr) * ratio);
        int g = cg + Math.round((tcg - cg) * ratio);
        int b = cb + Math.round((tcb - cb) * ratio);

        return android.graphics.Color.argb(a, r, g, b);
    }
}
