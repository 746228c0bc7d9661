package com.drabenix.ads;

import android.app.Activity;

/** Stand-in for the DrabeNix ad SDK's BannerAd: there is no ad service here, so it loads nothing and reports onAdFailed at once. */
public class BannerAd {
    /** the code reported: no ad */
    private static final int NO_AD = 3;

    public BannerAd(Activity activity, String adId, BannerAdListener listener, int timeout) {
        listener.onAdFailed(NO_AD);
    }

    public void destroy() {
    }
}
