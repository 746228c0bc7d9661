package com.hubcloud.adhubsdk.internal.nativead;

import android.view.View;

import com.hubcloud.adhubsdk.NativeAdResponse;
import com.hubcloud.adhubsdk.internal.utilities.ImageManager;

/** Stand-in for the AdHub SDK's NativeAdUtil. There is no ad service here: no image loads, nothing is tracked or shown. */
public class NativeAdUtil {
    public static void getOneAdBitmap(NativeAdResponse response, ImageManager.BitmapLoadedListener listener) {
        listener.onBitmapLoadFailed();
    }

    public static void registerTracking(NativeAdResponse response, View view, NativeAdEventListener listener) {
    }

    /** false: no exposure is counted. */
    public static boolean registerShow(NativeAdResponse response, View view) {
        return false;
    }
}
