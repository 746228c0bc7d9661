package com.hubcloud.adhubsdk;

/** Stand-in for the AdHub SDK's NativeAdResponse: a loaded native ad (the stand-in NativeAd never makes one). */
public interface NativeAdResponse {
}
