package com.drabenix.ads.core;

import android.view.View;

import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.work.AdWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DrabeNix ad SDK's AdSpaceController, the ad space its workers report to. There is no
 * ad service here: the space is not showing, lets no worker show, and ignores what workers tell it.
 */
public class AdSpaceController {
    private final Map<String, Object> extras = new HashMap<>();

    public static void reportEvent(String code, String adSpaceId, EventItem item) {
    }

    public String getAdSpaceId() {
        return "";
    }

    public int getStatus() {
        return 0;
    }

    public int getWorkState() {
        return 0;
    }

    public Map getExtras() {
        return extras;
    }

    public boolean isShowing() {
        return false;
    }

    public ShowResult register(AdWorker worker) {
        return ShowResult.FAIL;
    }

    public void onShown(String sourceName, View view) {
    }

    public void onShow(String sourceName) {
    }

    public void onClick(String sourceName) {
    }

    public void onFailed(int code) {
    }

    public void forward(List<AdSpacesBean.ForwardBean> forwards, AdSpacesBean.BuyerBean buyer, String sourceName,
                        int code, boolean report) {
    }
}
