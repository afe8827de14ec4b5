/*
 * A button whose text and background show the next action. setPaused offers "Play" and setPlaying
 * offers "Pause", each with its own opaque ARGB colour.
 */
package com.garvalix.newdays.YasserSalameh.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The play button: its word and colour tell what a tap does next.
 */
public class PlayPauseView extends AppCompatButton {
    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaused() {
        setText("Play");
        setBackgroundColor(0xFF2E7D32);
    }

    public void setPlaying() {
        setText("Pause");
        setBackgroundColor(0xFFC62828);
    }
}
