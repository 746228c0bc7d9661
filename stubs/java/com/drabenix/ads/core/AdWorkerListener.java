package com.drabenix.ads.core;

/** Stand-in for the DrabeNix ad SDK's AdWorkerListener: told when a worker is let go. */
public interface AdWorkerListener {
    void onRelease();
}
