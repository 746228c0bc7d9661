/*
 * CoordinatorLayout behaviour that fades in a Toolbar's background as a TextView sibling moves,
 * with alpha growing with the sibling's y position.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TranslucentBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    private int mToolbarHeight = 0;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        // Cached once the toolbar has a non-zero bottom; the reference distance is twice that
        // bottom.
        if (mToolbarHeight == 0) {
            mToolbarHeight = child.getBottom() * 2;
        }

        // With a bottom of 56 the distance is 112, so a y of 56 gives ratio 0.5 and alpha 127.
        // From a y of 112 on, the toolbar is made visible and alpha stays at 255.
        float ratio = dependency.getY() / mToolbarHeight;
        if (ratio >= 1) {
            //重点是这句 这样就显示出来了
            child.setVisibility(View.VISIBLE);
            ratio = 1;
        }

        child.setBackgroundColor(Color.argb((int) (255 * ratio), 233, 40, 39));
        return true;
    }
}
