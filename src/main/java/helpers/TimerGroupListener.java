/*
 * A mode change on the downloads screen reuses RadioGroupListener.load with this screen's seek bar
 * and info text. The slider and text then switch to the saved minutes or the saved track count.
 */
package helpers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalix.newdays.YasserSalameh.ListDownloadActivity;

import listeners.RadioGroupListener;

/**
 * Sleep-timer mode of the downloads screen: loads the saved value of the chosen mode.
 */
public class TimerGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final ListDownloadActivity activity;
    public final RadioButton timer;

    public TimerGroupListener(ListDownloadActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioGroupListener.load(activity, activity.timerSeekBar, activity.timerInfoText, timer);
    }
}
