/*
 * A SeekBar that is its own change listener and forwards to one OnValueChangedListener. It passes
 * progress while the user drags and the final value when the touch ends.
 */
package com.garvalix.newdays.YasserSalameh.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that reports only the user's own moves: setValue stays silent.
 */
public class Slider extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public OnValueChangedListener listener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    /**
     * setProgress reports fromUser as false, so onProgressChanged below forwards nothing.
     */
    public void setValue(int value) {
        setProgress(value);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Fires on every release, even when the value did not change, with the progress at that
        // moment.
        if (listener != null) {
            listener.onSeekRequested(getProgress());
        }
    }

    public interface OnValueChangedListener {
        /** While the user drags. */
        void onProgressChanged(int progress);

        /** When the user lets go. */
        void onSeekRequested(int value);
    }
}
