/*
 * Shows the online track list and starts streams. onCreate builds an empty adapter and starts a
 * background thread. That thread downloads and parses the index, then posts the tracks back to the
 * UI thread, where they are appended to tracks and shown. A tap gives the whole loaded list to the
 * shared player as a streamed playlist, plays the tapped track and saves it as the last one.
 */
package com.garvalix.newdays.YasserSalameh;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import adapters.TrackAdapter;
import player.PlayerService;
import player.Prefs;
import player.Track;
import startup.AppInitializer;
import tasks.LoadTracksTask;
import ui.ActivityTransitions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The online catalogue: the index at R.string.online_url, in the format of assets/tracks.txt.
 * A tap streams the track through the player.
 */
public class ListOnlineActivity extends AppCompatActivity {
    public final ListOnlineActivity self = this;
    public TrackAdapter adapter;
    public List<Track> tracks = new ArrayList<>();

    public ListOnlineActivity() {
        // Runs before onCreate, so the vector setting is in force when the layout is inflated.
        AppInitializer.initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTransitions.enter(this);
        setContentView(R.layout.online);
        adapter = new TrackAdapter(self, new ArrayList<>());
        adapter.clickListener = new TrackAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClicked(Track track) {
                PlayerService playerService = PlayerService.getInstance(self);
                // This screen has no playback bar: no earlier screen gets the callbacks.
                playerService.listener = null;
                // false makes play call prepareAsync, so the UI thread is not held while a stream
                // buffers.
                playerService.localPlaylist = false;
                playerService.playlist.clear();
                playerService.playlist.addAll(tracks);
                playerService.showNotification = true;
                Intent intent = new Intent(self.getApplicationContext(), ListOnlineActivity.class);
                intent.setAction("online");
                // Tapping the notification reopens this screen; newer Android versions require a
                // mutability flag on a PendingIntent.
                playerService.contentIntent = PendingIntent.getActivity(self, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                playerService.play(track);
                Prefs.setSource(self, "online");
                Prefs.setLastTrack(self, track.id);
                adapter.refresh(tracks);
            }
        };
        ((ListView) findViewById(R.id.onlineList)).setAdapter(adapter);
        final String address = getString(R.string.online_url);
        // The network read runs off the UI thread, where Android forbids network access. On an
        // IOException the error is logged and an empty list is posted.
        new Thread() {
            public void run() {
                ArrayList<Track> loaded = new ArrayList<>();
                try {
                    URL url = new URL(address);
                    InputStream in = url.openStream();
                    loaded = LoadTracksTask.read(in, url);
                    in.close();
                } catch (IOException e) {
                    Prefs.log("ListOnlineActivity", e, "cannot read " + address);
                }
                final ArrayList<Track> result = loaded;
                // tracks and the adapter are only changed on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        tracks.addAll(result);
                        adapter.refresh(tracks);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Back opens the launcher screen instead of taking the default back step.
        startActivity(new Intent(self, MainActivity.class));
        ActivityTransitions.exit(this);
    }
}
