/*
 * Each method only stores its call in statics.
 */
package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push-notification service's entry points (the service itself is not rebuilt):
 * it keeps what the app hands it and sends nothing.
 */
public final class o3_2 {
    public static boolean started;
    public static Context context;
    public static String appId;

    public static void R() {
        started = true;
    }

    public static void y(Context appContext) {
        context = appContext;
    }

    public static void P(String id) {
        appId = id;
    }
}
