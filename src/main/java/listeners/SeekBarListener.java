/*
 * Keeps the assets screen's timer text in step with the slider. show is static, so
 * RadioGroupListener.load and the downloads screen format the text the same way.
 */
package listeners;

import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

/**
 * Sleep-timer slider: shows its value in minutes or tracks, by the chosen mode.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ListAssetsActivity activity;
    public final RadioButton timer;

    public SeekBarListener(ListAssetsActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        show(activity.timerText, String.valueOf(progress), timer);
    }

    /** "N Minutes" or "N Track", by the chosen mode. */
    public static void show(TextView text, String value, RadioButton timer) {
        // The unit is read from the radio at call time, so a mode switch needs a new call to
        // relabel. Example: 5 in track mode gives "5 Track".
        text.setText(value + (timer.isChecked() ? " Minutes" : " Track"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
