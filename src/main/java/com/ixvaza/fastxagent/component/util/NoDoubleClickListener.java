/*
 * Click listener base that passes a click on to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME ms have passed since the last accepted click.
 */
package com.ixvaza.fastxagent.component.util;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔不足 MIN_CLICK_DELAY_TIME 毫秒时，后一次被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime alone: after a click accepted at 5000 ms, a click at
        // 5800 is dropped and one at 6001 goes through.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
