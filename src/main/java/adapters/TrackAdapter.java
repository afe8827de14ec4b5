/*
 * Turns a list of Track objects into list rows. The list view asks for the count, the items and
 * the views. getView fills one row and sets a tap handler that passes that row's track to
 * clickListener. refresh replaces the contents of items and asks the view to redraw.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvalix.newdays.YasserSalameh.R;

import player.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of tracks: title, length as m:ss and a word for a playing or paused track. A tap on a row
 * goes to clickListener.
 */
public class TrackAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<Track> items;
    public OnTrackClickListener clickListener;

    public TrackAdapter(Context context, ArrayList<Track> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows the given tracks, copied into items. */
    public void refresh(List<Track> tracks) {
        // tracks must be a different list object from items, because items is emptied before
        // tracks is copied in.
        items.clear();
        items.addAll(tracks);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Track getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a refill gives the same ids to different tracks.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null row is inflated, so every field below
        // is set again on each call.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_track, parent, false);
        }
        final Track track = items.get(position);
        // duration must hold whole seconds as digits, or parseLong throws; 125 shows as "2:05".
        // The state word uses 3 and 2, the PlaybackState values for playing and paused.
        long seconds = Long.parseLong(track.duration);
        ((TextView) row.findViewById(R.id.row_title)).setText(track.title);
        ((TextView) row.findViewById(R.id.row_time)).setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        ((TextView) row.findViewById(R.id.row_state)).setText(track.state == 3 ? "Playing" : track.state == 2 ? "Paused" : "");
        // The handler is replaced on every bind and holds this call's track, so a recycled row
        // reports the track it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onTrackClicked(track);
                }
            }
        });
        return row;
    }

    public interface OnTrackClickListener {
        void onTrackClicked(Track track);
    }
}
