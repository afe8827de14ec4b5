/*
 * On a mode change, loads that mode's saved value into the assets screen's seek bar and text. load
 * is static, so the downloads screen shares it.
 */
package listeners;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

import player.Prefs;

/**
 * Sleep-timer mode: loads the saved value of the chosen mode.
 */
public class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final ListAssetsActivity activity;
    public final RadioButton timer;

    public RadioGroupListener(ListAssetsActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        load(activity, activity.timerSeekBar, activity.timerText, timer);
    }

    public static void load(Context context, SeekBar seekBar, TextView text, RadioButton timer) {
        String value = timer.isChecked() ? Prefs.getTimerMinutes(context) : Prefs.getTimerTracks(context);
        // The saved string must be an integer, or parseInt throws. With the defaults, timer mode
        // gives progress 30 and "30 Minutes".
        seekBar.setProgress(Integer.parseInt(value));
        SeekBarListener.show(text, value, timer);
    }
}
