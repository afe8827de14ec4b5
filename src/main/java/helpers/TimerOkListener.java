/*
 * Ok on the downloads screen passes this screen's pending switch value, timer radio and seek bar
 * to OkButtonListener.save. That writes them to Prefs and re-arms the player's timer.
 */
package helpers;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.garvalix.newdays.YasserSalameh.ListDownloadActivity;

import listeners.OkButtonListener;

/**
 * Sleep-timer Ok of the downloads screen: saves the switch, the mode and its value, then arms
 * the timer.
 */
public class TimerOkListener implements DialogInterface.OnClickListener {
    public final ListDownloadActivity activity;
    public final RadioButton timer;

    public TimerOkListener(ListDownloadActivity activity, RadioButton timer, RadioButton track) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OkButtonListener.save(activity, activity.timerEnabled, timer, activity.timerSeekBar);
    }
}
