package com.hubcloud.adhubsdk;

import android.content.Context;

/** Stand-in for the AdHub SDK's NativeAd: there is no ad service here, so loadAd() loads nothing and reports onAdFailed. */
public class NativeAd {
    /** the code loadAd reports: no ad */
    private static final int NO_AD = 3;
    private final NativeAdListener listener;

    public NativeAd(Context context, String spaceId, int size, NativeAdListener listener) {
        this.listener = listener;
    }

    public void openAdInNativeBrowser(boolean inNativeBrowser) {
    }

    public void loadAd() {
        listener.onAdFailed(NO_AD);
    }

    public void cancel() {
    }
}
