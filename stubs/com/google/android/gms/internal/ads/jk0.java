/*
 * b just wraps the given context.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's client (ads are not rebuilt): b(Context) gives a client that shows
 * no ads.
 */
public final class jk0 {
    public final Context context;

    public jk0(Context context) {
        this.context = context;
    }

    public static jk0 b(Context context) {
        return new jk0(context);
    }
}
