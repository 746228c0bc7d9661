package com.ixvaza.fastxagent.uikit.util;

import android.content.Context;

public class ViewUtils {

    /**
     * dp to pixels for the screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
