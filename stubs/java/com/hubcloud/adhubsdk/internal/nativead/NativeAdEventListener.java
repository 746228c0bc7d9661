package com.hubcloud.adhubsdk.internal.nativead;

/** Stand-in for the AdHub SDK's NativeAdEventListener: clicks on a shown native ad. */
public interface NativeAdEventListener {
    void onAdWasClicked();

    void onAdWillLeaveApplication();
}
