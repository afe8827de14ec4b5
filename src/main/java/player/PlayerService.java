/*
 * Plays tracks through one static MediaPlayer held by a lazily made singleton. play opens or
 * resumes a track. Every state change goes through setState, which tells the listener and, with
 * showNotification, reposts the notification. On completion the player moves through playlist or
 * repeats under the loop setting. The sleep timer either pauses after a delay or stops after a
 * count of finished tracks. Screens set playlist, listener, localPlaylist and contentIntent before
 * calling play.
 */
package player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The one player of the app: a singleton around one MediaPlayer that reports to the screen set
 * as its listener and, with showNotification, posts its state as a notification.
 */
public class PlayerService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static PlayerService instance;
    /**
     * Static, so at most one MediaPlayer exists; each opened track gets a new one and the old one
     * is released.
     */
    public static MediaPlayer player;
    public final Context context;
    public ArrayList<Track> playlist = new ArrayList<>();
    public Track currentTrack;
    public PlaybackListener listener;
    /** Local tracks are prepared at once, others (streams) asynchronously. */
    public boolean localPlaylist;
    public boolean showNotification;
    public PendingIntent contentIntent;
    /**
     * Holds an android.media.session.PlaybackState value; play compares it with STATE_PAUSED to
     * choose between resume and reopen.
     */
    public int state = PlaybackState.STATE_NONE;
    /** Finished tracks left before the sleep timer stops playback; 0 when not counting. */
    public int tracksLeft = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable sleep = new Runnable() {
        public void run() {
            pause();
        }
    };

    public PlayerService(Context context) {
        this.context = context;
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("player", "Player", NotificationManager.IMPORTANCE_LOW));
    }

    public static synchronized PlayerService getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not keep a screen alive.
            instance = new PlayerService(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public static void seekTo(int ms) {
        if (player != null) {
            player.seekTo(ms);
        }
    }

    /**
     * Resumes the current track when it is paused, else opens the given one.
     */
    public void play(Track track) {
        // track is compared by identity, since Track has no equals. Another Track object with the
        // same id is reopened, not resumed.
        if (player != null && track == currentTrack && state == PlaybackState.STATE_PAUSED) {
            player.start();
            setState(PlaybackState.STATE_PLAYING);
            return;
        }
        currentTrack = track;
        if (listener != null) {
            listener.resetProgressUi();
        }
        // currentTrack is set first, so the notification posted here shows the new title.
        setState(PlaybackState.STATE_BUFFERING);
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        try {
            // A leading "/" (a file path) or a scheme (a URL) is opened directly; anything else is
            // an asset name inside the app package.
            if (track.id.startsWith("/") || track.id.contains("://")) {
                player.setDataSource(track.id);
            } else {
                AssetFileDescriptor fd = context.getAssets().openFd(track.id);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            }
            if (localPlaylist) {
                // Synchronous prepare, so onPrepared is called here by hand; this branch sets no
                // prepared listener.
                player.prepare();
                onPrepared(player);
            } else {
                player.setOnPreparedListener(this);
                player.prepareAsync();
            }
        } catch (IOException e) {
            // Also reached for a missing asset, since openFd throws an IOException; other
            // exceptions are not caught here.
            Prefs.log("PlayerService", e, "cannot play " + track.id);
            setState(PlaybackState.STATE_STOPPED);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        setState(PlaybackState.STATE_PLAYING);
    }

    public void pause() {
        // Does nothing while buffering or stopped, so a sleep timer firing then leaves the state
        // unchanged.
        if (isPlaying()) {
            player.pause();
            setState(PlaybackState.STATE_PAUSED);
        }
    }

    public void playNext() {
        playNeighbour(1);
    }

    public void playPrevious() {
        playNeighbour(-1);
    }

    /** The track step places away from the current one, wrapping at both ends. */
    public Track neighbour(int step) {
        // With 5 tracks, current at 4 and step 1 gives 5, which wraps to 0; current at 0 and step
        // -1 gives 4. If currentTrack is not in the list, indexOf gives -1, so step 1 gives the
        // first track. The list must not be empty, or floorMod divides by zero.
        int index = playlist.indexOf(currentTrack) + step;
        return playlist.get(Math.floorMod(index, playlist.size()));
    }

    public void playNeighbour(int step) {
        if (playlist.isEmpty()) {
            return;
        }
        Track track = neighbour(step);
        play(track);
        if (listener != null) {
            listener.onTrackSelected(track);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setState(PlaybackState.STATE_STOPPED);
        // Counts only while tracksLeft is positive. With 2, the first completion leaves 1 and
        // carries on; the second reaches 0 and playback stays stopped.
        if (tracksLeft > 0 && --tracksLeft == 0) {
            return;
        }
        boolean loop = Prefs.getLoop(context).equals("1");
        // With loop on, the current track repeats even with an empty playlist. With loop off, an
        // empty list ends here, as neighbour needs at least one track.
        if (!loop && playlist.isEmpty()) {
            return;
        }
        Track track = loop ? currentTrack : neighbour(1);
        play(track);
        if (listener != null) {
            if (loop) {
                listener.onTrackCompleted(track);
            } else {
                listener.onTrackNext(track);
            }
        }
    }

    /** Sends the current state again and re-posts the notification. */
    public void refreshState() {
        if (currentTrack != null) {
            // Re-sending the unchanged value reaches a newly set listener. It is skipped with no
            // current track, because postNotification reads currentTrack.title.
            setState(state);
        }
    }

    public void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onPlaybackStateChanged(newState);
        }
        if (showNotification) {
            postNotification();
        }
    }

    public void postNotification() {
        String word = "Stopped";
        if (state == PlaybackState.STATE_PLAYING) {
            word = "Playing";
        } else if (state == PlaybackState.STATE_PAUSED) {
            word = "Paused";
        } else if (state == PlaybackState.STATE_BUFFERING) {
            word = "Buffering";
        }
        // Uses id 1 every time, so each post replaces the single notification.
        context.getSystemService(NotificationManager.class).notify(1, new Notification.Builder(context, "player")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentTrack.title)
                .setContentText(word)
                .setContentIntent(contentIntent)
                .build());
    }

    /**
     * Arms the sleep timer from Prefs: "timer" pauses after that many minutes, "track" stops
     * after that many finished tracks. When the timer is off, a running one is cancelled.
     */
    public void startTimer() {
        // Cancelling first means re-arming never leaves two delays pending, and turning the switch
        // off clears both kinds of timer.
        handler.removeCallbacks(sleep);
        tracksLeft = 0;
        if (!Prefs.getTimerEnabled(context).equals("yes")) {
            return;
        }
        if (Prefs.getTimerMode(context).equals("timer")) {
            // The product is a long: 30 minutes gives 1,800,000 ms.
            handler.postDelayed(sleep, Integer.parseInt(Prefs.getTimerMinutes(context)) * 60000L);
        } else {
            // Example: "3" lets three tracks finish, then onCompletion stops before the next one.
            tracksLeft = Integer.parseInt(Prefs.getTimerTracks(context));
        }
    }
}
