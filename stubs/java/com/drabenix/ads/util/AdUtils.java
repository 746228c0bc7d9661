package com.drabenix.ads.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Stand-in for the DrabeNix ad SDK's AdUtils. */
public class AdUtils {
    /** Whether the named class of an ad SDK is in the app. */
    public static boolean isSdkAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in dp. */
    public static float getDefaultWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }
}
