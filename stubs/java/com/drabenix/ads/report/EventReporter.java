package com.drabenix.ads.report;

import android.content.Context;

/** Stand-in for the DrabeNix ad SDK's EventReporter: there is no report server here, so events go nowhere. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(ReportEvent event) {
    }
}
