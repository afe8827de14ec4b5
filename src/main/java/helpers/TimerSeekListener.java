/*
 * Every slider change on the downloads screen, by hand or by code, rewrites the info text through
 * SeekBarListener.show. The unit comes from the timer radio button.
 */
package helpers;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.garvalix.newdays.YasserSalameh.ListDownloadActivity;

import listeners.SeekBarListener;

/**
 * Sleep-timer slider of the downloads screen: shows its value in minutes or tracks.
 */
public class TimerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListDownloadActivity activity;
    public final RadioButton timer;

    public TimerSeekListener(ListDownloadActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 45 with the timer radio checked shows "45 Minutes".
        SeekBarListener.show(activity.timerInfoText, String.valueOf(progress), timer);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
