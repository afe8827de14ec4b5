/*
 * A screen that lists bundled tracks and has a playback bar, with playback run by the shared
 * PlayerService. onCreate binds the views and creates the static list adapter. It hands the
 * service this screen's track list and a notification intent, then starts a background load of the
 * tracks. After that it starts a 10 ms loop that copies the player position into the slider and
 * the elapsed-time text. The service's PlaybackListener callbacks are registered in onStart and
 * dropped in onDestroy; they change the shown track, save the source and last track to Prefs, and
 * refresh the list.
 */
package com.garvalix.newdays.YasserSalameh;

import listeners.CloseButtonListener;
import listeners.LoadCallback;
import listeners.OkButtonListener;
import listeners.RadioGroupListener;
import listeners.SeekBarListener;
import listeners.SwitchListener;

import android.app.PendingIntent;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.garvalix.newdays.YasserSalameh.widgets.PlayPauseView;
import com.garvalix.newdays.YasserSalameh.widgets.Slider;

import base.BaseActivity;

import ui.AboutDialog;
import ui.ActivityTransitions;
import adapters.TrackAdapter;
import tasks.LoadTracksTask;
import player.PlaybackListener;
import player.PlayerService;
import player.Prefs;
import player.Track;
import startup.AppInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the playback listener, the click listener for the bar's buttons and the
 * slider's value listener, so the same instance is handed to each of them.
 */
public class ListAssetsActivity extends BaseActivity implements PlaybackListener, View.OnClickListener, Slider.OnValueChangedListener {
    /**
     * Static, so it is shared by every instance of this screen; onCreate replaces it and
     * updateTrackInList reads it, which means that method needs onCreate to have run first.
     */
    public static TrackAdapter adapter;
    /**
     * An alias for this, used as the Context and passed into static and anonymous code.
     */
    public final ListAssetsActivity self = this;
    /**
     * Cleared in onCreate before the load task starts; adapter.refresh is given this list after
     * each track change.
     */
    public List<Track> tracks = new ArrayList<>();
    public Track currentTrack;
    public PlayerService playerService;
    public ListView listView;
    /**
     * Carries the screen's 10 ms loops, so that onDestroy can stop them.
     */
    public final Handler loopHandler = new Handler();



    // Playback Bar
    public ImageView loopOffButton, loopOnButton, alarmButton, forwardButton, backwardButton;
    public PlayPauseView playPauseView;
    public RelativeLayout progressLayout;
    public Slider progressSlider;
    public TextView progressTimeText, totalTimeText, songNameText;
    public int playCount = 0;
    public int lastPosition = 0;
    // TIMER
    public String timerState = "no";
    /**
     * These are null until showTimerDialog runs, and each call replaces them with the new dialog's
     * builder and view.
     */
    public AlertDialog.Builder dialogBuilder;
    public View dialogView;

    /**
     * Found again in every dialog view that showTimerDialog inflates, so they always point at the
     * most recent dialog.
     */
    public RadioGroup timerOptions;
    public TextView timerText;
    public SeekBar timerSeekBar;
    public SwitchCompat timerSwitch;

    /**
     * Runs on every construction, before onCreate and before any view exists.
     */
    public ListAssetsActivity() {
        AppInitializer.initialize();
    }

    /**
     * Gets the shared service and replaces the contents of its playlist with tracks; the playlist
     * list object itself is kept. If the playlist is null the copy is skipped and the other
     * settings still apply.
     */
    public final void setupPlayer() {
        playerService = PlayerService.getInstance(this.self);

        playerService.localPlaylist = true;
        ArrayList list = playerService.playlist;
        if (list != null) {
            list.clear();
            list.addAll(tracks);
        }
        playerService.showNotification = true;
        // Tapping the notification reopens this screen with action "assets" and clears the
        // existing task.
        Intent intent = new Intent(this.self.getApplicationContext(), ListAssetsActivity.class);
        intent.setAction("assets");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Log.d("PENDING INTENT", "from notif");
        // On Android S and later FLAG_IMMUTABLE takes the place of FLAG_ONE_SHOT instead of being
        // added to it, so exactly one of the two flags is set.
        int flags = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flags = PendingIntent.FLAG_IMMUTABLE;
        playerService.contentIntent = PendingIntent.getActivity(this.self, 0, intent, flags);
    }

    /**
     * Puts track into the adapter's own list at the position of the matching entry. It tries
     * equals first, then a case-insensitive id match, and only the first match is replaced. If
     * nothing matches, or either value is null, the list is left as it was. The adapter is not
     * notified here.
     */
    public final void updateTrackInList(Track track) {
        ArrayList<Track> listedTracks = adapter.items;
        if (listedTracks != null && track != null) {
            int trackIndex = listedTracks.indexOf(track);
            // indexOf returns -1 when no entry is equal, for example when the service holds a
            // different Track object that has the same id.
            if (trackIndex == -1) {
                for (int i = 0; i < listedTracks.size(); i++) {
                    if (listedTracks.get(i).id.equalsIgnoreCase(track.id)) {
                        trackIndex = i;
                        break;
                    }
                }
            }
            if (trackIndex >= 0 && trackIndex < listedTracks.size()) {
                listedTracks.set(trackIndex, track);
            }
        }
    }

    /**
     * progress is divided by 1000 before formatting, so for 125000 the text is "02:05". If the
     * duration is not numeric, the exception is logged and the text stays as it was.
     */
    public final void updateProgressText(int progress) {
        try {
            currentTrack = playerService.currentTrack;
            String elapsedTime = "00.00";
            // When there is no current track, or progress equals the parsed duration value, the
            // text shows "00.00" instead.
            if (currentTrack != null && progress != Long.parseLong(currentTrack.duration)) {
                elapsedTime = DateUtils.formatElapsedTime(progress / 1000);
            }
            progressTimeText.setText(elapsedTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the slider and the time text for the new track, then starts a loop that keeps setting
     * the slider maximum and the total-time text.
     */
    public final void showTrack(final Track track) {
        currentTrack = track;
        progressSlider.setValue(0);
        progressSlider.setMin(0);
        updateProgressText(0);
        songNameText.setText(track.title);
        final Handler handler = loopHandler;
        // Runs at once, then reposts itself every 10 ms until onDestroy. Each call of showTrack
        // starts its own such loop.
        new Runnable() {
            public final void run() {
                // duration is read as seconds; "215" gives a maximum of 215000, the same scale
                // that updateProgressText divides by 1000.
                progressSlider.setMax(Integer.valueOf(currentTrack.duration) * 1000);
                updateTrackDuration();
                handler.postDelayed(this, 10L);
            }
        }.run();
    }

    /**
     * Formats the duration string as seconds without scaling, so "215" becomes "03:35".
     */
    private void updateTrackDuration() {
        try {
            String elapsedTime = DateUtils.formatElapsedTime(Long.parseLong(currentTrack.duration));
            totalTimeText.setText(elapsedTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Forward and backward only ask the service to change tracks; nothing on this screen
        // changes here directly.
        switch (view.getId()) {
            case R.id.btn_play:
                if (currentTrack != null) {
                    // The static playing flag chooses the action, and the icon is switched
                    // straight away without waiting for a state callback. With no current track,
                    // the play button does nothing.
                    if (PlayerService.isPlaying()) {
                        playerService.pause();
                        ((PlayPauseView) view).setPaused();
                    } else {
                        playerService.play(currentTrack);
                        ((PlayPauseView) view).setPlaying();
                    }
                    return;
                }
                break;
            case R.id.btn_forward:
                playerService.playNext();
                break;
            case R.id.btn_backward:
                playerService.playPrevious();
                break;
        }
    }

    /**
     * Builds the timer dialog from values in Prefs and leaves editing to the listener objects it
     * attaches. The dialog is not cancelable, so only Ok or Close dismiss it. Stored counts are
     * parsed as integers, so a non-numeric value throws here.
     */
    public static void showTimerDialog(final ListAssetsActivity activity) {
        final ListAssetsActivity self = activity.self;
        activity.timerState = Prefs.getTimerEnabled(self);
        activity.dialogBuilder = new AlertDialog.Builder(self);
        activity.dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_timer, null);
        activity.dialogBuilder.setView(activity.dialogView);
        activity.dialogBuilder.setCancelable(false);

        activity.timerOptions = (RadioGroup) activity.dialogView.findViewById(R.id.opsi);
        activity.timerText = (TextView) activity.dialogView.findViewById(R.id.tvket);

        activity.timerSwitch = (SwitchCompat) activity.dialogView.findViewById(R.id.onoff);
        activity.timerSeekBar = (SeekBar) activity.dialogView.findViewById(R.id.seektimer);

        final RadioButton timer = (RadioButton) activity.dialogView.findViewById(R.id.timer);
        final RadioButton track = (RadioButton) activity.dialogView.findViewById(R.id.track);
        // The minutes option is checked first, so the first block below fills the seek bar and
        // text with minutes before the stored mode is applied.
        activity.timerOptions.check(R.id.timer);

        if (timer.isChecked()) {
            activity.timerSeekBar.setMax(100);
            activity.timerSeekBar.setProgress(Integer.parseInt(Prefs.getTimerMinutes(self)));
            activity.timerText.setText(Prefs.getTimerMinutes(self) + " " + "Minutes");
        }
        if (track.isChecked()) {
            activity.timerSeekBar.setMax(100);
            activity.timerSeekBar.setProgress(Integer.parseInt(Prefs.getTimerTracks(self)));
            activity.timerText.setText(Prefs.getTimerTracks(self) + " " + "Track");
        }

        // Both branches choose the option the same way: any stored mode other than "timer" selects
        // tracks. Only the switch state depends on the enabled value.
        if (Prefs.getTimerEnabled(self).equals("yes")) {
            activity.timerSwitch.setChecked(true);
            if (!Prefs.getTimerMode(self).equals("timer")) {

                activity.timerOptions.check(R.id.track);
                activity.timerText.setText(Prefs.getTimerTracks(self) + " " + "Track");
                activity.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerTracks(self)));
            } else {

                activity.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerMinutes(self)));
                activity.timerOptions.check(R.id.timer);
                activity.timerText.setText(Prefs.getTimerMinutes(self) + " " + "Minutes");
            }

        } else {
            activity.timerSwitch.setChecked(false);
            if (!Prefs.getTimerMode(self).equals("timer")) {

                activity.timerOptions.check(R.id.track);
                activity.timerText.setText(Prefs.getTimerTracks(self) + " " + "Track");
                activity.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerTracks(self)));
            } else {

                activity.timerSeekBar.setProgress(Integer.valueOf(Prefs.getTimerMinutes(self)));
                activity.timerOptions.check(R.id.timer);
                activity.timerText.setText(Prefs.getTimerMinutes(self) + " " + "Minutes");
            }
        }


        // Listeners are attached only after the initial values are set, so the programmatic check
        // and setProgress calls above do not trigger them.
        activity.timerSeekBar.setOnSeekBarChangeListener(new SeekBarListener(activity, timer, track));

        activity.timerOptions.setOnCheckedChangeListener(new RadioGroupListener(activity, timer, track));

        SwitchListener switchListener = new SwitchListener(activity);
        activity.timerSwitch.setOnCheckedChangeListener(switchListener);


        // Set positive and negative button


        activity.dialogBuilder.setPositiveButton("Ok", new OkButtonListener(activity, timer, track))
                .setNegativeButton("Close", new CloseButtonListener());

        // Create the AlertDialog
        AlertDialog dialog = activity.dialogBuilder.create();
        // Show the dialog
        dialog.show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // View lookups depend on setContentView having run first. The adapter is created before
        // setupPlayer and the load task so that updateTrackInList and the load callback have a
        // list to work with.
        super.onCreate(savedInstanceState);
        ActivityTransitions.enter(this);
        setContentView(R.layout.listview_actvityassets);
        ConstraintLayout rellist = (ConstraintLayout) findViewById(R.id.rellist);
        // hide tabs and tag
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab);
        tabLayout.setVisibility(View.GONE);
        LinearLayout llTag = (LinearLayout) findViewById(R.id.tag);
        llTag.setVisibility(View.GONE);
        ConstraintLayout playActivity = (ConstraintLayout) findViewById(R.id.playactivity);
        loopOffButton = (ImageView) findViewById(R.id.btnloopoff);
        loopOnButton = (ImageView) findViewById(R.id.btnloopon);
        alarmButton = (ImageView) findViewById(R.id.btn_alarm);
        playPauseView = (PlayPauseView) findViewById(R.id.btn_play);
        ImageView blurImage = (ImageView) findViewById(R.id.image_songAlbumArtBlur);
        ImageView image = (ImageView) findViewById(R.id.image_songAlbumArt);
        backwardButton = (ImageView) findViewById(R.id.btn_backward);
        forwardButton = (ImageView) findViewById(R.id.btn_forward);
        progressSlider = (Slider) findViewById(R.id.audio_progress_control);
        progressLayout = (RelativeLayout) findViewById(R.id.pgPlayPauseLayout);
        progressTimeText = (TextView) findViewById(R.id.slidepanel_time_progress);
        totalTimeText = (TextView) findViewById(R.id.slidepanel_time_total);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseView.setOnClickListener(this);
        progressLayout.setOnClickListener(new NoOpClickListener());
        playPauseView.setPaused();
        songNameText = (TextView) findViewById(R.id.text_songName);
        TextView songAlbumText = (TextView) findViewById(R.id.text_songAlb);
        progressSlider.setMax(0);
        progressSlider.setOnValueChangedListener(this);

        listView = (ListView) findViewById(R.id.musicList);
        // The adapter starts empty; the load task is what fills it.
        adapter = new TrackAdapter(this.self, new ArrayList<>());
        adapter.clickListener = new TrackAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClicked(Track track) {
                // Clicks are ignored while the service is missing. currentTrack is read after
                // showTrack has set it, so the id that gets saved belongs to the clicked track.
                if (playerService != null) {
                    playerService.play(track);
                    showTrack(track);
                    Prefs.setSource(self, "assets");
                    Prefs.setLastTrack(self, currentTrack.id);
                    adapter.refresh(tracks);
                }
            }
        };
        listView.setAdapter(adapter);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // At this point tracks is still empty, so the service's playlist is emptied here.
        setupPlayer();

        // load the track list
        tracks.clear();
        LoadCallback loadCallback = new LoadCallback(this);
        // THREAD_POOL_EXECUTOR allows the load to run in parallel with other AsyncTasks instead of
        // waiting on the serial executor.
        new LoadTracksTask(this.self, loadCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);



        loopOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(self, getString(R.string.replayoff), Toast.LENGTH_SHORT).show();
                loopOnButton.setVisibility(View.GONE);
                loopOffButton.setVisibility(View.VISIBLE);
                Prefs.setLoop(self, "0");
            }
        });
        loopOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(self, getString(R.string.replayon), Toast.LENGTH_SHORT).show();
                loopOnButton.setVisibility(View.VISIBLE);
                loopOffButton.setVisibility(View.GONE);
                Prefs.setLoop(self, "1");
            }
        });


        // Only the stored value "1" shows the loop-on icon; any other value, including a missing
        // one, shows loop-off.
        if (Prefs.getLoop(this.self).equals("1")) {
            loopOnButton.setVisibility(View.VISIBLE);
            loopOffButton.setVisibility(View.GONE);
        } else {
            loopOnButton.setVisibility(View.GONE);
            loopOffButton.setVisibility(View.VISIBLE);
        }


        alarmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showTimerDialog(ListAssetsActivity.this);

                    }
                }
        );


        Intent intent = getIntent();
        // finish() does not end onCreate, so the polling loop below still starts for a redirected
        // screen, and onDestroy then removes it.
        if (intent.getAction() != null && intent.getAction().equals("download")) {
            startActivity(new Intent(this.self, ListDownloadActivity.class));
            finish();
        } else if (intent.getAction() != null && intent.getAction().equals("online")) {
            startActivity(new Intent(this.self, ListOnlineActivity.class));
            finish();
        }

        // Polls the static player position every 10 ms until onDestroy.
        final Handler handler = loopHandler;
        // Reads the position through PlayerService's static method and reads it twice in each
        // pass: once for the slider and once for the text.
        new Runnable() {
            public final void run() {
                progressSlider.setValue(PlayerService.getCurrentPosition());
                updateProgressText(PlayerService.getCurrentPosition());
                handler.postDelayed(this, 10L);
            }
        }.run();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers this screen again on every start, so callbacks reach the instance that is
        // currently visible.
        try {
            if (this.playerService != null) {
                this.playerService.listener = this;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the 10 ms loops and, if this screen still takes the service's callbacks, ends that.
     */
    @Override
    public void onDestroy() {
        // A null token removes every pending runnable on this handler, which includes each loop
        // that showTrack started.
        loopHandler.removeCallbacksAndMessages(null);
        // A newer instance may already have registered itself, so the listener is cleared only
        // while it is still this one.
        if (playerService != null && playerService.listener == this) {
            playerService.listener = null;
        }
        super.onDestroy();
    }

    /**
     * Selected, next and completed share the same steps: show the track, save "assets" and its id,
     * then refresh the list.
     */
    @Override
    public final void onTrackSelected(Track track) {
        showTrack(track);
        Prefs.setSource(this.self, "assets");
        Prefs.setLastTrack(this.self, track.id);
        adapter.refresh(this.tracks);
    }

    @Override
    public final void onTrackNext(Track track) {
        showTrack(track);
        Prefs.setSource(this.self, "assets");
        Prefs.setLastTrack(this.self, track.id);
        adapter.refresh(this.tracks);
    }

    @Override
    public final void onTrackCompleted(Track track) {
        // Only completion first writes the callback's Track object into the adapter list,
        // replacing the matching entry.
        showTrack(track);
        updateTrackInList(track);
        Prefs.setSource(this.self, "assets");
        Prefs.setLastTrack(this.self, track.id);
        adapter.refresh(this.tracks);
    }

    /**
     * Maps player states onto Track.state: none and stopped become 0, paused becomes 2, playing
     * becomes 3. The changed track is then written into the list. Buffering takes its own path and
     * unlisted states are ignored.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        Prefs.log("updatePlaybackState: ", null, "" + state);
        switch (state) {
            case PlaybackState.STATE_NONE:
                // Without a current track the view changes still apply, but the method returns
                // before reaching updateTrackInList.
                if (currentTrack == null) {
                    return;
                }
                currentTrack.state = 0;
                break;
            case PlaybackState.STATE_STOPPED:
                progressLayout.setVisibility(View.INVISIBLE);
                playPauseView.setPaused();
                progressSlider.setValue(0);
                if (currentTrack != null) {
                    currentTrack.state = 0;
                    break;
                } else {
                    return;
                }
            case PlaybackState.STATE_PAUSED:
                progressLayout.setVisibility(View.INVISIBLE);
                playPauseView.setPaused();
                if (currentTrack != null) {
                    currentTrack.state = 2;
                    break;
                } else {
                    return;
                }
            case PlaybackState.STATE_PLAYING:
                progressLayout.setVisibility(View.INVISIBLE);
                playPauseView.setPlaying();
                if (currentTrack != null) {
                    currentTrack.state = 3;
                    break;
                } else {
                    return;
                }
            // Shows the progress layout and resets progress to 0. One second later it hides the
            // layout and marks the track as 2 (paused).
            case PlaybackState.STATE_BUFFERING:
                progressLayout.setVisibility(View.VISIBLE);
                if (currentTrack != null) {
                    currentTrack.progress = 0;
                    updateTrackInList(currentTrack);
                }
                // The sleep runs on a plain thread so the UI thread is not blocked for the second.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            // Views and the list are touched on the UI thread only.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    progressLayout.setVisibility(View.INVISIBLE);
                                    if (currentTrack != null) {
                                        currentTrack.state = 2;
                                        updateTrackInList(currentTrack);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Catch block", Log.getStackTraceString(e));
                        }
                    }
                }.start();
                // Returns so that the shared updateTrackInList below does not run a second time
                // for buffering.
                return;
            default:
                return;
        }
        // Reached only by the none, stopped, paused and playing cases with a non-null
        // currentTrack.
        updateTrackInList(currentTrack);
    }

    /**
     * The final updateProgressText(0) can replace the "00.00" just set: with a duration of "215",
     * 0 does not equal 215, so the text becomes "00:00".
     */
    @Override
    public final void resetProgressUi() {
        totalTimeText.setText("00.00");
        progressTimeText.setText("00.00");
        progressSlider.setValue(0);
        updateProgressText(0);
    }

    /**
     * Seeks through the static method, then asks this instance to refresh its state. playerService
     * must be set before this is called.
     */
    @Override
    public final void onSeekRequested(int newTime) {
        PlayerService.seekTo(newTime);
        playerService.refreshState();
    }

    @Override
    public final void onProgressChanged(int progress) {
        progressSlider.setValue(progress);
        updateProgressText(progress);
    }

    /**
     * super is not called, so the default back handling is skipped; the user is sent to the main
     * screen instead.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this.self, MainActivity.class));
        ActivityTransitions.exit(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    /**
     * Each listed item is handled here, and every item, handled or not, returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                FragmentManager fragmentManager = getHostFragmentManager();
                AboutDialog aboutDialogFragment = new AboutDialog();
                aboutDialogFragment.show(fragmentManager, "ABOUT");
                return true;
            case R.id.dwsection:
                startActivity(new Intent(this.self, ListDownloadActivity.class));
                ActivityTransitions.exit(this.self);
                return true;
            case R.id.rate:
            // Both rate items open the store page for this app's package name.
            case R.id.rateapp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                return true;
            case R.id.consMoreApp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/collection/cluster?clp=igM4ChkKEzg3NjY1NTk2MjY1ODU5Mzc5MjcQCBgDEhkKEzg3NjY1NTk2MjY1ODU5Mzc5MjcQCBgDGAA%3D:S:ANO1ljJu83w&gsr=CjuKAzgKGQoTODc2NjU1OTYyNjU4NTkzNzkyNxAIGAMSGQoTODc2NjU1OTYyNjU4NTkzNzkyNxAIGAMYAA%3D%3D:S:ANO1ljJzJTA&hl=ar&gl=US")));
                return true;
            case R.id.share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.shae_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
                return true;
            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/")));
                return true;
            default:
                // Unknown items are consumed as well, so no other handler receives them.
                return true;
        }
    }
}
