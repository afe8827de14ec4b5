package listeners;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

import player.PlayerService;
import player.Prefs;

/**
 * Sleep-timer Ok: saves the switch, the mode and its value, then arms the timer.
 */
public class OkButtonListener implements DialogInterface.OnClickListener {
    public final ListAssetsActivity activity;
    public final RadioButton timer, track;

    public OkButtonListener(ListAssetsActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
        this.track = track;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = String.valueOf(activity.timerSeekBar.getProgress());
        Prefs.setTimerEnabled(activity, activity.timerState);
        if (timer.isChecked()) {
            Prefs.setTimerMode(activity, "timer");
            Prefs.setTimerMinutes(activity, value);
        } else {
            Prefs.setTimerMode(activity, "track");
            Prefs.setTimerTracks(activity, value);
        }
        PlayerService.getInstance(activity).startTimer();
    }
}
