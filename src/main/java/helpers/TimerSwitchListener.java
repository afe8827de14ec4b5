/*
 * Stores the switch as the string "yes" or "no", the exact form PlayerService.startTimer compares
 * against once Prefs holds it.
 */
package helpers;

import android.widget.CompoundButton;

import com.garvalix.newdays.YasserSalameh.ListDownloadActivity;

/**
 * Sleep-timer switch: keeps "yes" or "no" in the screen until Ok saves it.
 */
public class TimerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ListDownloadActivity activity;

    public TimerSwitchListener(ListDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.timerEnabled = isChecked ? "yes" : "no";
    }
}
