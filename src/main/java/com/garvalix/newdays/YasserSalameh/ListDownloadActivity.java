/*
 * Runs the downloaded-songs screen: a song list plus a player bar whose list taps, transport
 * buttons, loop buttons and slider drive the shared PlayerService, while the service reports back
 * through the PlaybackListener callbacks. onCreate builds the views and takes the service
 * instance. It copies the songs field into the service's playlist, sets the notification intent,
 * starts a SongLoadTask with a LoadListener and starts a 10 ms loop that mirrors the playback
 * position. Track callbacks go through showSong, save "download" and the track id in Prefs, and
 * refresh the adapter from songs. State callbacks update the play button, the overlay layout and
 * the state number stored on the current track in the adapter's items.
 */
package com.garvalix.newdays.YasserSalameh;

import helpers.AdsHolder;
import helpers.LoadListener;
import listeners.CloseButtonListener;
import helpers.TimerGroupListener;
import helpers.TimerOkListener;
import helpers.TimerSeekListener;
import helpers.TimerSwitchListener;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.jk0;
import com.garvalix.newdays.YasserSalameh.widgets.PlayPauseView;
import com.garvalix.newdays.YasserSalameh.widgets.Slider;

import ui.AboutDialog;
import ui.ActivityTransitions;
import adapters.TrackAdapter;
import tasks.SongLoadTask;
import player.PlaybackListener;
import player.PlayerService;
import player.Prefs;
import player.Track;
import startup.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public class ListDownloadActivity extends AppCompatActivity implements PlaybackListener,View.OnClickListener, Slider.OnValueChangedListener {
    /**
     * Lets the anonymous listeners below reach the activity, where a bare this would mean the
     * inner object.
     */
    public final ListDownloadActivity self = this;
    public
    PlayerService player;
    public
    Track currentSong;
    public Slider progressSlider;
    public ImageView backwardButton;
    public ImageView alarmButton;
    public ImageView forwardButton;
    public ImageView loopOffButton;
    public ImageView loopOnButton;
    public TextView songNameText;
    public TextView timeTotalText;
    public TextView timeProgressText;
    public PlayPauseView playPauseButton;
    /**
     * Passed to the adapter on each refresh and copied into the player's playlist in onCreate; at
     * that copy it is still the empty list created here.
     */
    public List<Track> songs = new ArrayList<>();
    public ListView musicList;
    public RelativeLayout playPauseLayout;
    /**
     * Static, so each onCreate replaces it with the newest screen's adapter, and the loop and
     * state code read whichever was set last.
     */
    public static TrackAdapter adapter;
    /**
     * This carries the screen's 10 ms loops, so that onDestroy can stop them.
     */
    public final Handler loopHandler = new Handler();
    /**
     * 0 means loop off and 1 means loop on, as set by the loop buttons; copied into the current
     * track's loopMode when buffering starts.
     */
    public int replayMode = 0;
    public int mode = 0;
    /**
     * Holds the "yes"/"no" string read from Prefs when the timer dialog opens.
     */
    public String timerEnabled = "no";
    public SwitchCompat timerSwitch;
    public SeekBar timerSeekBar;
    public TextView timerInfoText;

    /**
     * The dialog views are kept as public fields because showTimerDialog is static and the
     * activity is handed to the timer listeners.
     */
    public RadioGroup optionsGroup;
    public View dialogView;
    public AlertDialog.Builder dialogBuilder;

    /**
     * Runs AppInitializer.initialize for each new instance, before onCreate.
     */
    public ListDownloadActivity() {
        AppInitializer.initialize();
    }

    /**
     * Replaces the adapter entry that matches update, first by Track.equals, then by id ignoring
     * case; e.g. items with ids "a" and "B" and an update with id "b" that is not equal to either
     * entry gives position 1. Returns without change when items or update is null or nothing
     * matches.
     */
    public void updateSongInList(Track update) {
        ArrayList<Track> tracks = adapter.items;
        if (tracks == null || update == null) return;

        int position = tracks.indexOf(update);
        if (position == -1) {
            for (int i = 0; i < tracks.size(); i++) {
                if (tracks.get(i).id.equalsIgnoreCase(update.id)) {
                    position = i;
                    break;
                }
            }
        }

        // Position stays -1 when neither search matched, and this check then skips the write.
        if (position >= 0 && position < tracks.size()){
            tracks.set(position, update);
        }
    }



    /**
     * Takes position in milliseconds and writes whole seconds as elapsed time, e.g. 75300 gives 75
     * s and "01:15". Writes "00.00" when there is no current track or the position equals the
     * parsed duration. A duration that is not a number leaves the text as it was.
     */
    public void updateElapsedTime(int position) {
        try {
            String progress = "00.00";
            // Following the service's current track keeps the bar on the track actually playing,
            // even after a next or previous step.
            currentSong = player.currentTrack;
            if (currentSong != null) {
                if (position != Long.parseLong(currentSong.duration))
                {
                    long elapsedSeconds = position / 1000;
                    progress = DateUtils.formatElapsedTime(elapsedSeconds);
                }
            }
            timeProgressText.setText(progress);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the slider and elapsed time, shows the title, then starts the loop that fills in the
     * duration.
     */
    public void showSong(final Track track){
        currentSong = track;
        progressSlider.setValue(0);
        progressSlider.setMin(0);
        updateElapsedTime(0);
        songNameText.setText(track.title);
        final Handler handler = loopHandler;
        // The runnable runs once at once and then reposts itself every 10 ms until onDestroy.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Duration is held as a string of seconds and the slider works in milliseconds, so
                // "240" gives a maximum of 240000.
                progressSlider.setMax(Integer.valueOf(currentSong.duration)*1000);

                try {
                    long duration = Long.parseLong(currentSong.duration);
                    // Formats seconds directly, e.g. 240 becomes "04:00".
                    String totalTime = DateUtils.formatElapsedTime(duration);
                    timeTotalText.setText(totalTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Renews the intent that the service's notification opens.
                player.contentIntent = createPendingIntent();
                handler.postDelayed(this, 10);
            }
        };
        runnable.run();
    }

    /**
     * Builds an intent that reopens this screen with action "download", which onCreate does not
     * redirect. On Android 12 and later, where a mutability flag is required, it uses
     * FLAG_IMMUTABLE; older versions get FLAG_ONE_SHOT, so the intent works once. Request code 0
     * makes each call resolve to the same pending intent slot.
     */
    public PendingIntent createPendingIntent(){
        Context ctx = self.getApplicationContext();
        Intent notificationIntent = new Intent(ctx, ListDownloadActivity.class);
        notificationIntent.setAction("download");
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE:PendingIntent.FLAG_ONE_SHOT;
        return PendingIntent.getActivity(self, 0, notificationIntent, flag);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The play case does nothing until a track has been shown, and then
        // toggles on the service's isPlaying.
        switch (view.getId()) {
            case R.id.btn_backward: {
                player.playPrevious();
                break;
            }
            case R.id.btn_forward: {
                player.playNext();
                break;
            }
            case R.id.btn_play: {
                if (currentSong != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        ((PlayPauseView) view).setPaused();

                    } else {
                        player.play(currentSong);
                        ((PlayPauseView) view).setPlaying();
                    }
                }
            }
        }
    }

    /**
     * Acts only for the holylist view: opens the online list with the exit transition and finishes
     * this screen.
     */
    public void golist(View view) {
        if (view.getId() == R.id.holylist) {
            startActivity(new Intent(self, ListOnlineActivity.class));
            ActivityTransitions.exit(this);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTransitions.enter(this);
        setContentView(R.layout.listview_actvityassets);

        ConstraintLayout holylist = (ConstraintLayout) findViewById(R.id.holylist);
        ConstraintLayout downloaded= (ConstraintLayout)findViewById(R.id.down);
        // The downloaded entry and the tab strip are hidden on this screen.
        downloaded.setVisibility(View.GONE);

        ConstraintLayout rellist = (ConstraintLayout) findViewById(R.id.rellist);
        LinearLayout tabLayout = (LinearLayout)findViewById(R.id.tab);
        tabLayout.setVisibility(View.GONE);

        loopOffButton = (ImageView) findViewById(R.id.btnloopoff);
        loopOnButton = (ImageView) findViewById(R.id.btnloopon);
        alarmButton = (ImageView) findViewById(R.id.btn_alarm);

        ConstraintLayout playactivity = (ConstraintLayout)findViewById(R.id.playactivity);
        playPauseButton = (PlayPauseView) findViewById(R.id.btn_play);

        ImageView backAlbumArt = (ImageView)findViewById(R.id.image_songAlbumArtBlur);
        ImageView albumArt = (ImageView)findViewById(R.id.image_songAlbumArt);
        backwardButton = (ImageView) findViewById(R.id.btn_backward);
        forwardButton = (ImageView) findViewById(R.id.btn_forward);
        progressSlider = findViewById(R.id.audio_progress_control);
        playPauseLayout = (RelativeLayout)findViewById(R.id.pgPlayPauseLayout);

        timeProgressText = findViewById(R.id.slidepanel_time_progress);
        timeTotalText = findViewById(R.id.slidepanel_time_total);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

        // The empty listener makes the overlay clickable, so taps on it are absorbed while it is
        // visible.
        playPauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Starts in the paused look until a state callback reports playing.
        playPauseButton.setPaused();

        songNameText = (TextView) findViewById(R.id.text_songName);

        TextView textAlb = (TextView)findViewById(R.id.text_songAlb);
        // The maximum stays 0 until showSong sets it from a track's duration.
        progressSlider.setMax(0);
        progressSlider.setOnValueChangedListener(this);
        musicList = (ListView) findViewById(R.id.musicList);


        ArrayList<Track> items = new ArrayList<>();
        // The adapter starts with an empty list; refresh calls supply songs later.
        adapter = new TrackAdapter(self, items);
        adapter.clickListener = new TrackAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClicked(Track track) {
                // Taps made before the service is obtained are ignored.
                if (player == null)
                    return;
                player.play(track);
                showSong(track);
                Prefs.setSource(self, "download");
                // showSong has just set currentSong to the tapped track, so this saves that
                // track's id.
                Prefs.setLastTrack(self, currentSong.id);
                adapter.refresh(songs);
            }
        };

        musicList.setAdapter(adapter);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        player = PlayerService.getInstance(self);
        // The service is switched to the local playlist and cleared to the songs list in place, so
        // it keeps the same list object.
        player.localPlaylist = true;
        ArrayList<Track> playlist = player.playlist;
        if (playlist != null) {
            playlist.clear();
            playlist.addAll(songs);
        }
        player.showNotification = true;
        // Gives the notification a tap target before any track plays; showSong keeps renewing it.
        player.contentIntent = createPendingIntent();


        LoadListener listener = new LoadListener(this);
        // Fills the shared AdsHolder.ads slot before the load task starts.
        AdsHolder.ads = jk0.b(self.getApplicationContext());
        SongLoadTask task =  new SongLoadTask(self,listener);
        // The thread pool executor lets this task run beside other AsyncTasks instead of waiting
        // in the default serial queue.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        // Tapping the "loop on" icon turns looping off: mode 0, the icons swap, and "0" is saved.
        loopOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(self, getString(R.string.replayoff), Toast.LENGTH_SHORT).show();
                replayMode = 0;
                loopOnButton.setVisibility(View.GONE);
                loopOffButton.setVisibility(View.VISIBLE);

                Prefs.setLoop(self, "0");
            }
        });

        // Mirror of the handler above: mode 1, the icons swap, and "1" is saved.
        loopOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(self, getString(R.string.replayon), Toast.LENGTH_SHORT).show();
                replayMode = 1;
                loopOnButton.setVisibility(View.VISIBLE);
                loopOffButton.setVisibility(View.GONE);

                Prefs.setLoop(self, "1");
            }
        });

        // Restores which loop icon shows from the saved "1" or other value.
        if (Prefs.getLoop(self).equals("1")){
            loopOnButton.setVisibility(View.VISIBLE);
            loopOffButton.setVisibility(View.GONE);
        }else {
            loopOnButton.setVisibility(View.GONE);
            loopOffButton.setVisibility(View.VISIBLE);
        }

        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimerDialog(ListDownloadActivity.this);
            }
        });

        Intent intent1 = getIntent();
        // Intents with action "assets" or "online" are sent on to the matching screen and this one
        // finishes after its setup; other actions, such as "download", stay here.
        if (intent1.getAction() != null && intent1.getAction().equals("assets")) {
            Intent intent2 = new Intent(self, ListAssetsActivity.class);
            startActivity(intent2);
            finish();
        } else if (intent1.getAction() != null && intent1.getAction().equals("online")) {
            Intent intent2 = new Intent(self, ListOnlineActivity.class);
            startActivity(intent2);
            finish();
        }

        Handler handler = loopHandler;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Every 10 ms the slider and elapsed text take the static position from
                // PlayerService, so they move even without progress callbacks.
                progressSlider.setValue(PlayerService.getCurrentPosition());
                updateElapsedTime(PlayerService.getCurrentPosition());
                handler.postDelayed(this, 10);
            }
        };
        runnable.run();
    }


    @Override
    public void onStart() {
        super.onStart();

        try {

            // Registers on each start, so callbacks reach the screen now in front; any exception
            // is only printed.
            if(player!=null) {
                player.listener = this;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The 10 ms loops stop here, and the service stops calling this screen if it still does.
     */
    @Override
    public void onDestroy() {
        loopHandler.removeCallbacksAndMessages(null);
        if (player != null && player.listener == this) {
            player.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTrackSelected(Track track) {
        showSong(track);
        Prefs.setSource(self, "download");
        Prefs.setLastTrack(self, currentSong.id);
        adapter.refresh(songs);
    }

    @Override
    public void onTrackNext(Track track) {

        showSong(track);
        Prefs.setSource(self, "download");
        Prefs.setLastTrack(self, currentSong.id);
        adapter.refresh(songs);

    }

    @Override
    public void onTrackCompleted(Track track) {
        showSong(track);
        updateSongInList(track);


        Prefs.setSource(self, "download");
        Prefs.setLastTrack(self, currentSong.id);
        adapter.refresh(songs);

    }

    @Override
    public void onProgressChanged(int value) {
        progressSlider.setValue(value);
        updateElapsedTime(value);
    }

    @Override
    public void onSeekRequested(int value) {
        player.seekTo(value);
        player.refreshState();

    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Prefs.log("updatePlaybackState: ", null, state+"");
        switch (state) {
            case PlaybackState.STATE_NONE: {
                if (currentSong == null) {
                    return;
                }
                currentSong.state = 0;
                updateSongInList(currentSong);
                break;
            }
            case PlaybackState.STATE_STOPPED: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.setPaused();
                progressSlider.setValue(0);
                if (currentSong == null) {
                    return;
                }
                currentSong.state = 0;
                updateSongInList(currentSong);
                break;
            }
            case PlaybackState.STATE_PAUSED: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.setPaused();
                if (currentSong == null) {
                    return;
                }
                currentSong.state = 2;
                updateSongInList(currentSong);
                break;
            }
            case PlaybackState.STATE_PLAYING: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.setPlaying();
                if (currentSong == null) {
                    return;
                }
                currentSong.state = 3;
                updateSongInList(currentSong);
                break;
            }
            case PlaybackState.STATE_BUFFERING: {
                // While buffering, the overlay shows and the track takes the current loop mode.
                playPauseLayout.setVisibility(View.VISIBLE);
                if (currentSong != null) {
                    currentSong.loopMode = replayMode;
                    updateSongInList(currentSong);
                }
                // Waiting on a separate thread keeps the UI thread free for the one second. After
                // that the overlay hides and the track is marked with the paused value 2.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            // Views may only be touched on the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playPauseLayout.setVisibility(View.INVISIBLE);
                                    if (currentSong != null) {
                                        currentSong.state = 2;
                                        updateSongInList(currentSong);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Catch block", Log.getStackTraceString(e));
                        }
                    }
                }.start();
                break;
            }
        }
    }

    @Override
    public void resetProgressUi() {
        timeTotalText.setText("00.00");
        timeProgressText.setText("00.00");
        progressSlider.setValue(0);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        ActivityTransitions.exit(ListDownloadActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.about:
                FragmentManager fragmentManagerabout = getSupportFragmentManager();
                AboutDialog dialogFragmentabout = new AboutDialog();
                dialogFragmentabout.show(fragmentManagerabout,"ABOUT");
                break;
            case R.id.rate:
            case R.id.rateapp:
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent1);
                break;
            case R.id.privacy:
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
                startActivity(intent3);
                break;
            case R.id.share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shae_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
                break;
            case R.id.consMoreApp:
                Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/collection"));
                startActivity(intent4);
                break;
        }
        return true;
    }
    /**
     * Static builder for the sleep-timer dialog. Its views are stored on the activity so the timer
     * listeners can read them. It cannot be cancelled, so it closes only through its two buttons.
     */
    public static void showTimerDialog(final ListDownloadActivity context){
        final ListDownloadActivity self = context;
        context.timerEnabled = Prefs.getTimerEnabled(self);
        context.dialogBuilder = new AlertDialog.Builder(context);
        context.dialogView = context.getLayoutInflater().inflate(R.layout.dialog_timer, null);
        context.dialogBuilder.setView(context.dialogView);
        context.dialogBuilder.setCancelable(false);

        context.optionsGroup = context.dialogView.findViewById(R.id.opsi);
        context.timerInfoText = context.dialogView.findViewById(R.id.tvket);
        context.timerSwitch = (SwitchCompat)context.dialogView.findViewById(R.id.onoff);
        context.timerSeekBar = context.dialogView.findViewById(R.id.seektimer);
        RadioButton timerButton = context.dialogView.findViewById(R.id.timer);
        RadioButton trackButton = context.dialogView.findViewById(R.id.track);


        // Checking the timer option first means that only the minutes block below runs.
        // RadioGroup.check applies at once, so the track button is unchecked there.
        context.optionsGroup.check(R.id.timer);

        if (timerButton.isChecked()){
            context.timerSeekBar.setMax(100);
            // The bar tops out at 100, and the saved value is used as is, e.g. "30" gives progress
            // 30 and "30 Minutes".
            context.timerSeekBar.setProgress(Integer.parseInt(Prefs.getTimerMinutes(self)));
            context.timerInfoText.setText(Prefs.getTimerMinutes(self)+ " Minutes");
        }
        if (trackButton.isChecked()){
            context.timerSeekBar.setMax(100);
            context.timerSeekBar.setProgress(Integer.parseInt(Prefs.getTimerTracks(self)));
            context.timerInfoText.setText(Prefs.getTimerTracks(self)+" Track");
        }
        // The saved mode then decides the final selection: anything other than "timer" picks the
        // track option and its count. The two branches differ only in the switch state.
        if (Prefs.getTimerEnabled(self).equals("yes")){
            context.timerSwitch.setChecked(true);
            if (!Prefs.getTimerMode(self).equals("timer")){
                context.optionsGroup.check(R.id.track);
                context.timerInfoText.setText(Prefs.getTimerTracks(self)+" Track");
                context.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerTracks(self)));
            }else {
                context.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerMinutes(self)));
                context.optionsGroup.check(R.id.timer);
                context.timerInfoText.setText(Prefs.getTimerMinutes(self)+" Minutes");
            }
        }else {
            context.timerSwitch.setChecked(false);
            if (!Prefs.getTimerMode(self).equals("timer")){
                context.optionsGroup.check(R.id.track);
                context.timerInfoText.setText(Prefs.getTimerTracks(self)+" Track");
                context.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerTracks(self)));
            }else {
                context.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerMinutes(self)));
                context.optionsGroup.check(R.id.timer);
                context.timerInfoText.setText(Prefs.getTimerMinutes(self)+" Minutes");
            }
        }

        // Listeners are attached after the initial values, so the setProgress, check and
        // setChecked calls above do not fire them.
        context.timerSeekBar.setOnSeekBarChangeListener(new TimerSeekListener(context, timerButton, trackButton));
        context.optionsGroup.setOnCheckedChangeListener(new TimerGroupListener(context, timerButton, trackButton));
        context.timerSwitch.setOnCheckedChangeListener(new TimerSwitchListener(context));

        // Ok passes both radio buttons to TimerOkListener, which can then tell which option is
        // selected.
        context.dialogBuilder.setPositiveButton("Ok", new TimerOkListener(context, timerButton, trackButton));
        context.dialogBuilder.setNegativeButton("Close", new CloseButtonListener());
        context.dialogBuilder.create().show();

    }



}
