/*
 * Receives the bundled-index tracks from LoadTracksTask on the UI thread. tracks is filled before
 * setupPlayer runs and before the static adapter redraws.
 */
package listeners;

import com.garvalix.newdays.YasserSalameh.ListAssetsActivity;

import player.Track;

import java.util.ArrayList;

/**
 * Takes the bundled tracks into the screen, the player's playlist and the list.
 */
public class LoadCallback {
    public final ListAssetsActivity activity;

    public LoadCallback(ListAssetsActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(ArrayList<Track> loaded) {
        activity.tracks.addAll(loaded);
        activity.setupPlayer();
        ListAssetsActivity.adapter.refresh(activity.tracks);
    }
}
