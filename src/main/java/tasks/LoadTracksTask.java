/*
 * Reads a pipe-separated track index. For bundled tracks, doInBackground opens assets/tracks.txt
 * off the UI thread, and onPostExecute passes the result to the callback on the UI thread. The
 * online screen calls read directly. A read error gives an empty list.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import listeners.LoadCallback;
import player.Prefs;
import player.Track;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the bundled index assets/tracks.txt and hands its tracks to the callback.
 */
public class LoadTracksTask extends AsyncTask<Void, Void, ArrayList<Track>> {
    public final Context context;
    public final LoadCallback callback;

    public LoadTracksTask(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * An index has one track a line: where it plays from|title|seconds. With a base, the first
     * part is resolved against it (an online catalogue names its files relative to itself).
     */
    public static ArrayList<Track> read(InputStream in, URL base) throws IOException {
        ArrayList<Track> tracks = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        // The stream is not closed here; the caller closes it.
        for (String line; (line = reader.readLine()) != null; ) {
            // split drops trailing empty parts, so "a|b|" has 2 parts and is skipped, while
            // "a|b|c|" has 3 and is kept. Blank lines and lines with any other count are skipped
            // silently.
            String[] parts = line.split("\\|");
            if (parts.length == 3) {
                // A part that cannot form a URL throws MalformedURLException, an IOException,
                // which ends the whole read.
                String id = base == null ? parts[0].trim() : new URL(base, parts[0].trim()).toString();
                tracks.add(new Track(id, parts[1].trim(), parts[2].trim()));
            }
        }
        return tracks;
    }

    @Override
    protected ArrayList<Track> doInBackground(Void... voids) {
        try (InputStream in = context.getAssets().open("tracks.txt")) {
            return read(in, null);
        } catch (IOException e) {
            Prefs.log("LoadTracksTask", e, "cannot read tracks.txt");
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Track> tracks) {
        callback.onLoaded(tracks);
    }
}
