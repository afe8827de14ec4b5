package helpers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalix.newdays.YasserSalameh.ListDownloadActivity;

import player.Prefs;

/**
 * Sleep-timer mode: loads the saved value of the chosen mode.
 */
public class TimerGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final ListDownloadActivity activity;
    public final RadioButton timer, track;

    public TimerGroupListener(ListDownloadActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
        this.track = track;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String value = timer.isChecked() ? Prefs.getTimerMinutes(activity) : Prefs.getTimerTracks(activity);
        activity.timerSeekBar.setProgress(Integer.parseInt(value));
        activity.timerInfoText.setText(value + (timer.isChecked() ? " Minutes" : " Track"));
    }
}
