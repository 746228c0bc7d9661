package com.drabenix.ads.work;

import android.view.View;

import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.state.AdState;

/** Stand-in for the DrabeNix ad SDK's AdWorker: what an ad space asks of the worker for one buyer. */
public abstract class AdWorker {
    public abstract void requestAd();

    public abstract AdSpacesBean.BuyerBean getBuyer();

    public abstract AdState getState();

    public abstract void reportFailure();

    public abstract View getView();

    public abstract void reportPrepared();

    public abstract String getSourceName();

    public abstract void cancel();
}
