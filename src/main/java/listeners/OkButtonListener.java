/*
 * Handles Ok of the sleep-timer dialog on the assets screen. It also holds the save routine that
 * the downloads screen uses. save writes the switch state, the mode and one value to Prefs, then
 * asks PlayerService to re-arm from them.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

import player.PlayerService;
import player.Prefs;

/**
 * Sleep-timer Ok: saves the switch, the mode and its value, then arms the timer.
 */
public class OkButtonListener implements DialogInterface.OnClickListener {
    public final ListAssetsActivity activity;
    public final RadioButton timer;

    public OkButtonListener(ListAssetsActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        save(activity, activity.timerState, timer, activity.timerSeekBar);
    }

    public static void save(Context context, String enabled, RadioButton timer, SeekBar seekBar) {
        String value = String.valueOf(seekBar.getProgress());
        Prefs.setTimerEnabled(context, enabled);
        // Only the chosen mode's value is written; the other mode keeps its earlier saved value.
        if (timer.isChecked()) {
            Prefs.setTimerMode(context, "timer");
            Prefs.setTimerMinutes(context, value);
        } else {
            Prefs.setTimerMode(context, "track");
            Prefs.setTimerTracks(context, value);
        }
        // Comes last so startTimer reads the values just set; apply updates the in-memory
        // preferences at once.
        PlayerService.getInstance(context).startTimer();
    }
}
