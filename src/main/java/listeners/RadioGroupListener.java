package listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

import player.Prefs;

/**
 * Sleep-timer mode: loads the saved value of the chosen mode.
 */
public class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final ListAssetsActivity activity;
    public final RadioButton timer, track;

    public RadioGroupListener(ListAssetsActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
        this.track = track;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String value = timer.isChecked() ? Prefs.getTimerMinutes(activity) : Prefs.getTimerTracks(activity);
        activity.timerSeekBar.setProgress(Integer.parseInt(value));
        activity.timerText.setText(value + (timer.isChecked() ? " Minutes" : " Track"));
    }
}
