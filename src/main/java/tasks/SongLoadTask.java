/*
 * Scans the app's external Downloads folder on a background thread and keeps audio files by
 * extension. It reads each file's length with MediaMetadataRetriever and delivers the list to
 * LoadListener on the UI thread.
 */
package tasks;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import helpers.LoadListener;
import player.Track;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the audio files of the app's downloads folder, by name.
 */
public class SongLoadTask extends AsyncTask<Void, Void, ArrayList<Track>> {
    public final Context context;
    public final LoadListener listener;

    public SongLoadTask(Context context, LoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ArrayList<Track> doInBackground(Void... voids) {
        ArrayList<Track> songs = new ArrayList<>();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is unavailable, and listFiles gives
        // null on a read error; both give an empty list.
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return songs;
        }
        // Files sort by path, which within one folder means by file name.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            // The case-insensitive match needs at least one character before the dot. The title
            // drops only the last extension, so "a.b.mp3" gives "a.b".
            if (file.isFile() && name.matches("(?i).+\\.(mp3|ogg|wav|m4a|aac|flac)")) {
                songs.add(new Track(file.getAbsolutePath(), name.substring(0, name.lastIndexOf('.')), duration(file)));
            }
        }
        return songs;
    }

    /** Whole seconds, "0" when unknown. */
    public static String duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Integer division truncates: 125900 ms gives "125".
            return ms == null ? "0" : String.valueOf(Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Track> songs) {
        listener.onLoaded(songs);
    }
}
