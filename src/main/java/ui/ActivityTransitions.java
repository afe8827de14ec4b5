/*
 * Sets a fade in and fade out for an activity change; enter and exit use the same pair, so both
 * directions look alike.
 */
package ui;

import android.app.Activity;

public final class ActivityTransitions {
    public static void enter(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void exit(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
