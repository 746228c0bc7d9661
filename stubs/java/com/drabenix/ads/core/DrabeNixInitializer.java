package com.drabenix.ads.core;

import android.content.Context;

/** Stand-in for the DrabeNix ad SDK's initializer: there is no ad service here to set up. */
public class DrabeNixInitializer {
    public static void init(Context context, String appId) {
    }
}
