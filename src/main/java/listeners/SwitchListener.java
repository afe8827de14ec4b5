/*
 * Stores the switch as "yes" or "no" in timerState, the field OkButtonListener hands to Prefs as
 * the enabled flag.
 */
package listeners;

import android.widget.CompoundButton;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

/**
 * Sleep-timer switch: keeps "yes" or "no" in the screen until Ok saves it.
 */
public class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ListAssetsActivity activity;

    public SwitchListener(ListAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.timerState = isChecked ? "yes" : "no";
    }
}
