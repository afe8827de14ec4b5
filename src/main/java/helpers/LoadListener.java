/*
 * Receives the loaded downloads and appends them to the screen's songs. It then makes the player's
 * playlist a copy of all songs and redraws the shared static adapter.
 */
package helpers;

import com.garvalix.newdays.YasserSalameh.ListDownloadActivity;

import player.Track;

import java.util.ArrayList;

/**
 * Takes the downloaded tracks into the screen, the player's playlist and the list.
 */
public class LoadListener {
    public final ListDownloadActivity activity;

    public LoadListener(ListDownloadActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(ArrayList<Track> loaded) {
        activity.songs.addAll(loaded);
        activity.player.playlist.clear();
        activity.player.playlist.addAll(activity.songs);
        ListDownloadActivity.adapter.refresh(activity.songs);
    }
}
