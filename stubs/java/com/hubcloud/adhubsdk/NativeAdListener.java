package com.hubcloud.adhubsdk;

/** Stand-in for the AdHub SDK's NativeAdListener: how a NativeAd load went. */
public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int code);

    void onAdClick();
}
