package com.hubcloud.adhubsdk.internal.utilities;

import android.graphics.Bitmap;

/** Stand-in for the AdHub SDK's ImageManager: only its image-load callback. */
public class ImageManager {
    public interface BitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapLoadFailed();
    }
}
