package com.drabenix.ads.model;

/** Stand-in for the DrabeNix ad SDK's EventItem: an event code, its time and the ad source. */
public class EventItem {
    private final String code;
    private final String time;
    private final String source;

    public EventItem(String code, String time, String source) {
        this.code = code;
        this.time = time;
        this.source = source;
    }
}
