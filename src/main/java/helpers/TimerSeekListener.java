package helpers;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.garvalix.newdays.YasserSalameh.ListDownloadActivity;

/**
 * Sleep-timer slider: shows its value in minutes or tracks, by the chosen mode.
 */
public class TimerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListDownloadActivity activity;
    public final RadioButton timer, track;

    public TimerSeekListener(ListDownloadActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
        this.track = track;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.timerInfoText.setText(progress + (timer.isChecked() ? " Minutes" : " Track"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
