package com.drabenix.ads;

/** Stand-in for the DrabeNix ad SDK's BannerAdListener: how a banner went. */
public interface BannerAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClosed();

    void onAdShown();

    void onAdClick();
}
