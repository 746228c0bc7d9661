package com.drabenix.ads.report;

/** Stand-in for the DrabeNix ad SDK's ReportEvent: one ad event as its reported fields. */
public class ReportEvent {
    private final String[] fields;

    public ReportEvent(String sdkTag, String posId, String eventCode, String type, String channel, String adSpaceId,
                       String requestTime, String eventTime, String errorInfo, String sdkCode, String appId,
                       String spaceId) {
        this(sdkTag, posId, eventCode, type, channel, adSpaceId, requestTime, eventTime, "", errorInfo, sdkCode,
                appId, spaceId);
    }

    public ReportEvent(String sdkTag, String posId, String eventCode, String type, String channel, String adSpaceId,
                       String requestTime, String eventTime, String errorCode, String errorInfo, String sdkCode,
                       String appId, String spaceId) {
        fields = new String[]{sdkTag, posId, eventCode, type, channel, adSpaceId, requestTime, eventTime, errorCode,
                errorInfo, sdkCode, appId, spaceId};
    }
}
