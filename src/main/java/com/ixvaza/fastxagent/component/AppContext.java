/*
 * Holds the application Context statically; init must be called exactly once before get, and both
 * methods throw IllegalStateException otherwise.
 */
package com.ixvaza.fastxagent.component;

import android.content.Context;

public class AppContext {


    private static Context mAppContext;

    public static void init(Context context) {
        if (AppContext.mAppContext != null) {
            throw new IllegalStateException("set context duplicate");
        }
        // The application context is stored so that the static field holds no Activity.
        mAppContext = context.getApplicationContext();
    }

    public static Context get() {
        if (mAppContext == null) {
            throw new IllegalStateException("forget init?");
        }
        return mAppContext;
    }


}
