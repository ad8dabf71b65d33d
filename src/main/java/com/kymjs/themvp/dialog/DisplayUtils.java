package com.kymjs.themvp.dialog;

import android.content.Context;

/**
 * Size conversion for text set in code.
 */
public class DisplayUtils {

    /**
     * value times the font scaling factor of the screen: 4.4 gives 13.2 on a density-3 screen
     * at the default font size. Callers pass the result to TextView.setTextSize.
     */
    public static float sp2px(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
