/*
 * Implemented by the screen set as PlayerService.listener. Every call comes from the player and is
 * skipped while that field is null.
 */
package player;

/**
 * Callbacks from PlayerService to the screen that holds the player.
 */
public interface PlaybackListener {
    /** Another track was picked by forward or backward. */
    void onTrackSelected(Track track);

    /** A track ended and the next one of the playlist plays. */
    void onTrackNext(Track track);

    /** A track ended and, with loop on, plays again. */
    void onTrackCompleted(Track track);

    /** state is an android.media.session.PlaybackState value. */
    void onPlaybackStateChanged(int state);

    /**
     * Called when a new track is opened, before buffering starts, and not when a paused track
     * resumes.
     */
    void resetProgressUi();
}
