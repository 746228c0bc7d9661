package com.drabenix.ads.state;

/** Stand-in for the DrabeNix ad SDK's AdState: where a worker's ad is. */
public enum AdState {
    ADDEFAULT, ADLOAD, ADFAIL, ADSHOW
}
