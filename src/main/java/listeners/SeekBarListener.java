package listeners;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

/**
 * Sleep-timer slider: shows its value in minutes or tracks, by the chosen mode.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ListAssetsActivity activity;
    public final RadioButton timer, track;

    public SeekBarListener(ListAssetsActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
        this.track = track;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.timerText.setText(progress + (timer.isChecked() ? " Minutes" : " Track"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
