package com.drabenix.ads.core;

/** Stand-in for the DrabeNix ad SDK's AdConfig: the tag and channel put on reported events. */
public class AdConfig {
    public static final String SDK_TAG = "DrabeNix";
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return "";
    }
}
