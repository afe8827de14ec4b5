/*
 * A static slot for one jk0 object that any screen can read; it is null until assigned.
 */
package helpers;

import com.google.android.gms.internal.ads.jk0;

/**
 * Holds the ads client made by the downloads screen.
 */
public final class AdsHolder {
    public static jk0 ads;
}
