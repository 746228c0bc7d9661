package com.ixvaza.fastxagent.uikit.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageUtil {

    /**
     * Draws a laid-out view, children included, into a new bitmap of the view's size.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
