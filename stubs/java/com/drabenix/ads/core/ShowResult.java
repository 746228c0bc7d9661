package com.drabenix.ads.core;

/** Stand-in for the DrabeNix ad SDK's ShowResult: whether an ad space lets a worker show its ad. */
public enum ShowResult {
    SUCCESS, FAIL
}
