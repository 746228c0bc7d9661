package com.drabenix.ads.work.splash;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the DrabeNix ad SDK's SplashContainer: the frame an ad's view is put in. */
public class SplashContainer extends FrameLayout {
    public SplashContainer(Context context) {
        super(context);
    }
}
