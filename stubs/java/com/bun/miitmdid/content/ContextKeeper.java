package com.bun.miitmdid.content;

import android.app.ActivityThread;
import android.content.Context;

/** Stand-in for the MSA SDK's ContextKeeper: hands out the running application's context. */
public class ContextKeeper {
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
