package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's string helper: c joins a text and a number.
 */
public final class o82 {
    public static String c(String text, int number) {
        return text + number;
    }
}
