/*
 * Wraps one private SharedPreferences file, "player", in named getters and setters that all store
 * Strings. Each getter supplies its default when the key is absent. Counts are kept as digit
 * strings that callers parse with Integer.parseInt, so setters must be given digits. Writes use
 * apply, which updates the in-memory values at once and writes to disk in the background.
 */
package player;

import android.content.Context;
import android.util.Log;

/**
 * The player's settings, each a String in SharedPreferences.
 */
public final class Prefs {
    public static String get(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("player", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void set(Context context, String key, String value) {
        context.getSharedPreferences("player", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** "assets", "download" or "online". */
    public static void setSource(Context context, String source) {
        set(context, "source", source);
    }

    public static void setLastTrack(Context context, String id) {
        set(context, "lastTrack", id);
    }

    /** "1" on, "0" off. */
    public static String getLoop(Context context) {
        return get(context, "loop", "0");
    }

    public static void setLoop(Context context, String loop) {
        set(context, "loop", loop);
    }

    /** "yes" or "no". */
    public static String getTimerEnabled(Context context) {
        return get(context, "timerEnabled", "no");
    }

    public static void setTimerEnabled(Context context, String enabled) {
        set(context, "timerEnabled", enabled);
    }

    /** "timer" (minutes) or "track" (finished tracks). */
    public static String getTimerMode(Context context) {
        return get(context, "timerMode", "timer");
    }

    public static void setTimerMode(Context context, String mode) {
        set(context, "timerMode", mode);
    }

    public static String getTimerMinutes(Context context) {
        return get(context, "timerMinutes", "30");
    }

    public static void setTimerMinutes(Context context, String minutes) {
        set(context, "timerMinutes", minutes);
    }

    public static String getTimerTracks(Context context) {
        return get(context, "timerTracks", "1");
    }

    public static void setTimerTracks(Context context, String tracks) {
        set(context, "timerTracks", tracks);
    }

    public static void log(String tag, Throwable error, String message) {
        // A debug-level log entry that keeps the stack trace of error.
        Log.d(tag, message, error);
    }
}
