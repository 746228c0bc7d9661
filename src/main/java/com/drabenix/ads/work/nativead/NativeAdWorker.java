/*
 * Loads one native ad from the hubcloud adhubsdk for a single buyer of an ad space, puts its image
 * into a container view and reports each stage to EventReporter and AdSpaceController. requestAd
 * checks that the SDK is present, initializes it and posts handler message 1 after the timeout.
 * That message runs loadNativeAd, whose listener passes a loaded response through handleResponse,
 * showAd and attachResult to renderAd. SDK failures arrive as handler message 3 and go to
 * notifyFailure, which forwards to the next buyer until shown is set and calls onFailed on the
 * space after that. The fields state, result, shown and adView carry progress between these steps
 * and are read by the space through the AdWorker getters.
 */
package com.drabenix.ads.work.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.core.AdConfig;
import com.drabenix.ads.core.DrabeNixInitializer;
import com.drabenix.ads.core.AdSpaceController;
import com.drabenix.ads.core.AdWorkerListener;
import com.drabenix.ads.core.ShowResult;
import com.drabenix.ads.state.AdState;
import com.drabenix.ads.util.AdUtils;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.work.AdWorker;
import com.drabenix.ads.work.splash.SplashContainer;
import com.hubcloud.adhubsdk.NativeAd;
import com.hubcloud.adhubsdk.NativeAdListener;
import com.hubcloud.adhubsdk.NativeAdResponse;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdEventListener;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdUtil;
import com.hubcloud.adhubsdk.internal.utilities.ImageManager;

import java.util.List;
import java.util.Map;

/**
 * Worker for one buyer of an ad space. It loads one native ad from the DrabeNix SDK, shows its image
 * in a container and reports each stage. Failures before the ad is shown are forwarded to the next
 * buyer; failures after it go to the space as onFailed.
 */
public class NativeAdWorker extends AdWorker implements AdWorkerListener {

    /**
     * Requested size in dp, since renderAd converts both with AdUtils.dpToPx; a width of zero or
     * less is replaced by the default width, and a height of zero or less means wrap content.
     */
    private float width;
    private float height;
    private static final String NAME = "DRABENIX";

    private Context context;

    private String posId;

    private View adView;
    private ViewGroup container;

    private AdSpaceController adSpace;
    private AdSpacesBean.BuyerBean buyer;
    private List<AdSpacesBean.ForwardBean> forwards;

    /**
     * Time the space issued the request, sent as a string in every ReportEvent this worker builds.
     */
    private long requestTime;
    /**
     * Milliseconds that requestAd waits, through handler message 1, before loadNativeAd starts the
     * SDK request.
     */
    private long timeout;

    /**
     * Moves from ADDEFAULT to ADLOAD when a response arrives, to ADFAIL when the SDK reports an
     * error, and to ADSHOW once registerShow succeeds.
     */
    private AdState state = AdState.ADDEFAULT;

    /**
     * Stays null until attachResult registers this worker with the space; the returned value then
     * decides in showAd whether this worker renders or steps aside.
     */
    private ShowResult result = null;
    private NativeAd nativeAd;
    private String appId;
    private String spaceId;
    /**
     * Set only after showAd has rendered a non-null view; from then on notifyFailure reports to
     * the space with onFailed instead of forwarding to the next buyer.
     */
    private boolean shown= false;

    /**
     * Only stores the request inputs; no SDK call happens until requestAd.
     */
    public NativeAdWorker(Context applicationContext, String id, long time,long timeout, AdSpacesBean.BuyerBean buyer,
                          List<AdSpacesBean.ForwardBean> forwards, AdSpaceController spaceController,float width,float height) {
        context = applicationContext;
        posId = id;
        requestTime = time;
        this.timeout=timeout;
        this.buyer = buyer;
        adSpace = spaceController;
        this.forwards = forwards;
        this.width=width;
        this.height=height;
        // The one container reused for every render; renderAd clears its children before adding
        // the new image, so once adView is set it always refers to this object.
        container = new SplashContainer(applicationContext);
    }

    /**
     * Starts the flow for this buyer. With no space nothing happens; without the SDK the failure
     * is forwarded; otherwise the SDK is initialized with the buyer's app id and the load is
     * scheduled.
     */
    @Override
    public void requestAd() {
        if (adSpace == null ) {
            return;
        }

        boolean sdkAvailable = AdUtils.isSdkAvailable("com.hubcloud.adhubsdk.DrabeNix");
        if(!sdkAvailable){
            // Failure code 3 is posted 10 ms later, so the space learns of it after requestAd has
            // returned rather than inside the call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyFailure(3);
                }
            },10);
            Log.e("AdHubs", "DrabeNix sdk not import , will do nothing");
            return;
        }

        // Kept in fields because loadNativeAd builds the NativeAd with spaceId only after the
        // delay.
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();

        DrabeNixInitializer.init(context,appId);
        Log.d("AdHubs", getSourceName() + ":requestAd:" + appId + "====" + spaceId+"==="+this.timeout);

        long ts = System.currentTimeMillis();
        // 向SDK请求广告
        ReportEvent loadEvent = new ReportEvent(AdConfig.SDK_TAG, posId, "250.200", "5",
                AdConfig.getInstance().getChannel(), adSpace.getAdSpaceId(),
                String.valueOf(requestTime), String.valueOf(ts), "",
                getAdSdkCode(), appId, spaceId);// 请求SDK广告
        EventReporter.getInstance(context).report(loadEvent);

        // Message 1 is handled by the handler below and calls loadNativeAd after timeout ms; with
        // a timeout of 3000 the SDK request starts three seconds after requestAd.
        handler.sendEmptyMessageDelayed(1, timeout);// 三方SDK超时逻辑
    }


    /**
     * Runs from handler message 1. Reports 255.200 to both reporters, fixes the size, and creates
     * the NativeAd with a listener that feeds load, failure and click back into this worker.
     */
    private void loadNativeAd(){
        if (adSpace == null) {
            return;
        }
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig.SDK_TAG,
                posId, "255.200", "5", AdConfig.getInstance().getChannel(),
                adSpace.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System
                .currentTimeMillis()), "", getAdSdkCode(), buyer.getAppId(),
                buyer.getSpaceId()));// 开始请求广告


        AdSpaceController.reportEvent("255.200", adSpace.getAdSpaceId(),
                new EventItem("255.200", String.valueOf(System
                        .currentTimeMillis()), getSourceName()));// 上报媒体事件

        // Example: a width of -5 becomes AdUtils.getDefaultWidth(context); a height of -5 becomes
        // 0, which renderAd later turns into wrap content.
        if(width<=0)
            width= AdUtils.getDefaultWidth(context);
        if(height<=0)
            height=0;

        int size = 3;
        nativeAd = new NativeAd(context, spaceId, size, new NativeAdListener() {
            // Per-listener flag, so the 290.300 reports go out only on the first click this
            // listener sees, while adSpace.onClick still runs on every click when the space status
            // is not 2.
            boolean clicked = false;

            @Override
            public void onAdLoaded(NativeAdResponse response) {
                Log.d("AdHubs", "showDrabeNixNativeAd onAdLoaded()");
                // A null response is treated like a failure with code 3, so state is left
                // unchanged and the space moves on via notifyFailure.
                if(response == null){
                    notifyFailure(3);
                    return;
                }

                // Set before handleResponse so the space sees ADLOAD through getState while the
                // response is being handled.
                state=AdState.ADLOAD;
                if(adSpace!=null)
                {
                    EventReporter report=EventReporter.getInstance(context);
                    ReportEvent event=new ReportEvent(AdConfig.SDK_TAG, posId, "280.200", "5",
                            AdConfig.getInstance().getChannel(), adSpace.getAdSpaceId(),
                            String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "",
                            getAdSdkCode(), buyer.getAppId(), buyer.getSpaceId());
                    report.report(event);
                }
                handleResponse(response);
            }

            @Override
            public void onAdFailed(int code) {
                Log.d("AdHubs", "showDrabeNixNativeAd onAdFailed: " + code);
                // The code is sent through the handler instead of being handled here, so the
                // failure reports and forwarding run in handleMessage on the handler's thread.
                state=AdState.ADFAIL;

                // obtainMessage boxes the int into msg.obj as an Integer, which case 3 unboxes
                // again.
                Message msg = handler.obtainMessage(3, code);
                handler.sendMessage(msg);
            }

            @Override
            public void onAdClick() {
                Log.d("AdHubs", "showDrabeNixNativeAd onAdClick()");

                // Status 2 keeps the click from being passed to the space, but the click reports
                // below still go out on the first click.
                if (adSpace != null && adSpace.getStatus() != 2) {
                    adSpace.onClick(getSourceName());// 点击当前数据源广告
                }

                if (!clicked) {
                    clicked = true;
                    if (adSpace != null) {

                        EventReporter.getInstance(context)
                                .report(new ReportEvent(
                                        AdConfig.SDK_TAG, posId, "290.300", "5",
                                        AdConfig.getInstance().getChannel(), adSpace.getAdSpaceId(),
                                        String.valueOf(requestTime), String.valueOf(System
                                        .currentTimeMillis()), "", getAdSdkCode(),
                                        buyer.getAppId(), buyer.getSpaceId()));// 点击广告

                        AdSpaceController
                                .reportEvent(
                                        "290.300",
                                        adSpace.getAdSpaceId(),
                                        new EventItem("290.300", String
                                                .valueOf(System.currentTimeMillis()),
                                                getSourceName()));// 上报媒体事件
                    }
                }
            }
        });

        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();// 开始请求
    }
    // handleResponse >>> showAd >>> attachResult
    private void showAd(NativeAdResponse response) {
        // Needs a loaded response and a space that isShowing. Registers once through attachResult;
        // SUCCESS reports 280.250, renders and hands adView to the space, FAIL only reports
        // 250.000, and any other result does nothing.
        if (adSpace == null) {
            return;
        }
        Map extras=adSpace.getExtras();
        Log.d("AdHubs", getSourceName() + " NativeAdWorker:" + extras.toString());
        // Must run before the result checks; on a repeated call the result from the first
        // registration is reused.
        attachResult();

        if (result == ShowResult.SUCCESS) {
            EventReporter.getInstance(context)
                    .report(new ReportEvent(
                            AdConfig.SDK_TAG, posId, "280.250", "5",
                            AdConfig.getInstance().getChannel(),
                            adSpace.getAdSpaceId(),
                            String.valueOf(requestTime), String.valueOf(System
                            .currentTimeMillis()), "",
                            getAdSdkCode(), buyer.getAppId(),
                            buyer.getSpaceId()));

            renderAd( response);

            // renderAd sets adView whenever container is non-null, so the else branch is reached
            // only when rendering returned before that point.
            if (adView != null)// 渲染成功
            {
                adSpace.onShown(getSourceName(), adView);
                // Set after onShown, so any failure reported from here on goes to onFailed instead
                // of forward.
                shown = true;
            } else {
                adSpace.onFailed(3);
            }
        } else if (result == ShowResult.FAIL) {
            Log.d("AdHubs", "other worker shown," + getSourceName() + " remove");

            EventReporter.getInstance(context)
                    .report(new ReportEvent(
                            AdConfig.SDK_TAG, posId,
                            "250.000", "5",
                            AdConfig.getInstance().getChannel(),
                            adSpace.getAdSpaceId(),
                            String.valueOf(requestTime), String.valueOf(System
                            .currentTimeMillis()), "",
                            getAdSdkCode(), buyer.getAppId(),
                            buyer.getSpaceId()));
        }
    }

    /**
     * Calls register at most once per worker: once result is non-null, later calls keep the
     * earlier answer.
     */
    private void attachResult() {
        if (result == null) {
            if (adSpace != null) {
                result = adSpace.register(this);
            }
        }
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyer() {
        return buyer;
    }

    @Override
    public AdState getState() {
        return state;
    }

    /**
     * Sends a 250.000 event for this buyer; unlike the handler path, it neither forwards nor
     * notifies the space.
     */
    @Override
    public void reportFailure() {
        if (adSpace != null) {
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig.SDK_TAG, posId,
                            "250.000", "5", AdConfig
                            .getInstance().getChannel(), adSpace
                            .getAdSpaceId(), String.valueOf(requestTime),
                            String.valueOf(System.currentTimeMillis()), "",
                            getAdSdkCode(), buyer.getAppId(), buyer
                            .getSpaceId()));
        }
    }

    @Override
    public View getView() {
        return adView;
    }

    /**
     * Sends the same 280.250 event that showAd sends on SUCCESS.
     */
    @Override
    public void reportPrepared() {
        if (adSpace != null) {
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig.SDK_TAG, posId,
                            "280.250", "5", AdConfig
                            .getInstance().getChannel(), adSpace
                            .getAdSpaceId(), String.valueOf(requestTime),
                            String.valueOf(System.currentTimeMillis()), "",
                            getAdSdkCode(), buyer.getAppId(), buyer
                            .getSpaceId()));
        }
    }

    @Override
    public String getSourceName() {
        return NAME;
    }

    public String getAdSdkCode() {
        return "6666";
    }

    /**
     * Before loadNativeAd has run, nativeAd is null and this does nothing.
     */
    @Override
    public void cancel() {
        if(nativeAd!=null)
            nativeAd.cancel();
    }


    /**
     * Created with the no-argument constructor while the worker is built, so it handles messages
     * on the looper of the thread that constructed the worker. Only message codes 1 and 3 are
     * handled; any other code has no effect.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if(adSpace==null)
                        return;
                    // The load is skipped only when both getWorkState and getStatus are 2; for
                    // example, work state 2 with status 1 still loads.
                    if (adSpace.getWorkState() != 2
                            || adSpace.getStatus() != 2) {
                        loadNativeAd();
                    }
                    break;
                case 3:
                    // Guards against a message 3 without a code; onAdFailed always supplies one
                    // through obtainMessage.
                    if(msg.obj==null)
                        return;
                    int code=(int) msg.obj;
                    // Forwarding or onFailed happens first, then the error events are reported.
                    notifyFailure(code);
                    if(adSpace!=null) {
                        // Status 2 picks event 280.501 instead of 280.500, and the code fills both
                        // error fields; the media event below is always 280.500.
                        if(adSpace.getStatus() != 2) {
                            ReportEvent errEvent = new ReportEvent(
                                    AdConfig.SDK_TAG, posId, "280.500",
                                    "5", AdConfig.getInstance().getChannel(),
                                    adSpace.getAdSpaceId(),
                                    String.valueOf(requestTime),
                                    String.valueOf(System.currentTimeMillis()),
                                    String.valueOf(code), String.valueOf(code),
                                    getAdSdkCode(), buyer.getAppId(),
                                    buyer.getSpaceId());
                            EventReporter.getInstance(context)
                                    .report(errEvent);
                        } else {
                            ReportEvent errEvent = new ReportEvent(
                                    AdConfig.SDK_TAG, posId, "280.501",
                                    "5", AdConfig.getInstance().getChannel(),
                                    adSpace.getAdSpaceId(),
                                    String.valueOf(requestTime),
                                    String.valueOf(System.currentTimeMillis()),
                                    String.valueOf(code), String.valueOf(code),
                                    getAdSdkCode(), buyer.getAppId(),
                                    buyer.getSpaceId());
                            EventReporter.getInstance(context)
                                    .report(errEvent);
                        }
                        AdSpaceController
                                .reportEvent(
                                        "280.500",
                                        adSpace.getAdSpaceId(),
                                        new EventItem(
                                                "280.500",
                                                String.valueOf(System.currentTimeMillis()),
                                                getSourceName()));// 上报媒体事件
                    }
                    break;
            }
        }
    };

    /**
     * 处理回调结果
     */
    private void handleResponse(NativeAdResponse response) {
        // Shows the response only while the space isShowing. Otherwise it reports 250.000 when the
        // space work state is 2, and drops the response without any report in every other case.
        if (isSpaceReady()) {
            // code to display view
            showAd(response);
        } else {
            if(adSpace!=null) {
                if (adSpace.getWorkState() == 2) {
                    EventReporter.getInstance(context).report(
                            new ReportEvent(AdConfig.SDK_TAG, posId,
                                    "250.000", "5", AdConfig
                                    .getInstance().getChannel(),
                                    adSpace.getAdSpaceId(), String.valueOf(requestTime),
                                    String.valueOf(System.currentTimeMillis()), "",
                                    getAdSdkCode(), buyer.getAppId(),
                                    buyer.getSpaceId()));
                }
            }
        }
    }
    /**
     * Routes a failure code. Before this worker has shown an ad, the space forwards to the next
     * entry in forwards, given this buyer and true; after shown is set, it calls onFailed with the
     * code. Does nothing without a space.
     */
    private void notifyFailure(int errCode) {
        if (adSpace != null) {
            if (!shown) {
                adSpace.forward(forwards, buyer, getSourceName(), errCode,
                        true);
            } else {
                adSpace.onFailed(errCode);
            }
        }
    }
    /**
     * True only with a space whose isShowing returns true.
     */
    private boolean isSpaceReady() {
        return adSpace != null && adSpace.isShowing();
    }

    @Override
    public void onRelease(){

    }


    /**
     * Builds an ImageView in the container, starts the bitmap load, registers click tracking on
     * adView, and reports exposure when registerShow returns true.
     */
    private void renderAd(NativeAdResponse response) {
        if(response==null){
            notifyFailure(3);
            return;
        }

        final ImageView imageView=new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setVisibility(View.VISIBLE);

        // The bitmap arrives through the listener, and the image view is added to the container
        // below before that, so it stays empty until onBitmapLoaded.
        NativeAdUtil.getOneAdBitmap(response, new ImageManager.BitmapLoadedListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                Log.d("AdHubs", "showDrabeNixNativeAd onBitmapLoaded");
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapLoadFailed() {
                Log.d("AdHubs", "showDrabeNixNativeAd onBitmapLoadFailed");

                // A failed image calls onFailed directly rather than notifyFailure, so it never
                // forwards to the next buyer, even before shown is set.
                if (adSpace != null) {
                    adSpace.onFailed(3);
                }
            }
        });



        int widthPx= AdUtils.dpToPx(context,width);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT and is kept when height is zero; for example,
        // width 320 with height 0 gives a 320 dp wide image whose height wraps the bitmap.
        int heightPx=-2;

         if(height>0)
             heightPx=AdUtils.dpToPx(context,height);

        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(widthPx,heightPx);

        // This is the only place adView is assigned, so registerTracking and registerShow below
        // use the container that now holds the image.
        if(container!=null){
            container.removeAllViews();
            container.addView(imageView,layoutParams);
            adView=container;
        }

        NativeAdUtil.registerTracking(response, adView, new NativeAdEventListener() {
            // Separate from the flag in the load listener, so each listener sends 290.300 at most
            // once.
            boolean clicked=false;

            @Override
            public void onAdWasClicked() {
                Log.d("AdHubs", "showDrabeNixNativeAd onAdWasClicked");
                if (adSpace != null && adSpace.getStatus() != 2) {
                    adSpace.onClick(getSourceName());// 点击当前数据源广告
                }

                if(!clicked){
                    clicked=true;

                    if (adSpace != null) {

                        EventReporter.getInstance(context)
                                .report(new ReportEvent(
                                        AdConfig.SDK_TAG, posId, "290.300", "5",
                                        AdConfig.getInstance().getChannel(), adSpace.getAdSpaceId(),
                                        String.valueOf(requestTime), String.valueOf(System
                                        .currentTimeMillis()), "", getAdSdkCode(),
                                        buyer.getAppId(), buyer.getSpaceId()));// 点击广告

                        AdSpaceController
                                .reportEvent(
                                        "290.300",
                                        adSpace.getAdSpaceId(),
                                        new EventItem("290.300", String
                                                .valueOf(System.currentTimeMillis()),
                                                getSourceName()));// 上报媒体事件
                    }
                }
            }

            @Override
            public void onAdWillLeaveApplication() {
                Log.d("AdHubs", "showDrabeNixNativeAd onAdWillLeaveApplication");
            }
        });

        // Exposure is reported only when registerShow returns true; if it returns false, state
        // stays ADLOAD and no 280.300 event is sent.
        if (NativeAdUtil.registerShow(response, adView)) {
            Log.d("AdHubs", "showDrabeNixNativeAd onADExposure()");
            state=AdState.ADSHOW;

            // Status 2 suppresses onShow to the space, but the 280.300 events below are still
            // sent.
            if (adSpace != null && adSpace.getStatus() != 2) {
                adSpace.onShow(getSourceName());
            }
            if (adSpace != null) {
                EventReporter.getInstance(context)
                        .report(new ReportEvent(AdConfig.SDK_TAG, posId,
                                "280.300", "5", AdConfig
                                .getInstance().getChannel(), adSpace
                                .getAdSpaceId(), String.valueOf(requestTime),
                                String.valueOf(System.currentTimeMillis()), "",
                                getAdSdkCode(), buyer.getAppId(), buyer
                                .getSpaceId()));

                AdSpaceController.reportEvent("280.300",
                        adSpace.getAdSpaceId(),
                        new EventItem("280.300", String.valueOf(System
                                .currentTimeMillis()), getSourceName()));
            }
        }
    }
}
