/*
 * Drives the app's screens end to end under Robolectric: each test opens a list screen, waits for
 * its tracks to load, then clicks rows, buttons, menu items and dialog buttons and checks the
 * views, saved preferences, notifications and the static PlayerService state. Time is moved by
 * hand. await polls real time while idling the main looper so background results arrive. run
 * advances the looper clock so the short tracks play, end and advance. freshPlayer clears the
 * static player before every test, since later checks read PlayerService.instance directly.
 */
package com.garvalix.newdays.YasserSalameh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.internal.ads.jk0;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import helpers.AdsHolder;
import player.PlayerService;
import player.Prefs;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * What the app does, each started where a user starts it, then the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    /**
     * Robolectric's application for this test; Prefs reads and the downloads folder lookups go
     * through it.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPlayer() {
        // PlayerService keeps its instance and player in static fields that can outlive one test,
        // so both are cleared to start each test with no service and no track loaded.
        PlayerService.instance = null;
        PlayerService.player = null;
        // The screens' 10 ms loops redraw for ever; frames on demand keep idleFor from chasing them.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // Every placeholder track is 2 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Polls in 10 ms steps of real time, idling the main looper after each sleep so results posted
     * to it are delivered, until done holds or about ms of sleep have passed; await(5000, ...)
     * makes at most 500 checks. It never fails on a timeout: the asserts after it do, and the
     * final idle runs whatever was posted after the last check.
     */
    static void await(int ms, BooleanSupplier done) throws InterruptedException {
        for (int waited = 0; waited < ms && !done.getAsBoolean(); waited += 10) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds the screen with an intent carrying the given action, which may be null, and runs
     * setup, so the screen is created, started, resumed and visible when returned.
     */
    static <T extends Activity> T open(Class<T> screen, String action) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).setAction(action)).setup().get();
    }

    /**
     * The bundled list is not complete when setup returns, so this waits up to 5 s for its three
     * tracks before any test touches them.
     */
    ListAssetsActivity assets() throws InterruptedException {
        ListAssetsActivity activity = open(ListAssetsActivity.class, null);
        await(5000, () -> activity.tracks.size() == 3);
        return activity;
    }

    /**
     * Asks the adapter for a new row with no view to recycle, so each call shows the adapter's
     * current state; a click on this view reaches only listeners the adapter set on the row
     * itself, not the list's item click listener.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Throws if the row has no view with that id, or it is not a TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Takes the oldest start not yet read from the screen's shadow, so calls read successive
     * starts in order; with none left it throws a NullPointerException.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A key that was never written reads as null.
     */
    String saved(String key) {
        return Prefs.get(app, key, null);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due in that span, the
     * screens' update loops included; the shadow media player goes by the same clock, so 2100 ms
     * carries a 2 s track past its end.
     */
    static void run(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startOpensTheLauncherWhoseButtonsOpenBothLists() {
        // o3_2.appId is only written by P, so this shows P was called with this id before the test
        // ran.
        assertEquals("YOUR_ONESIGNAL_APP_ID", com.onesignal.o3_2.appId);
        // The package manager's launcher entry must resolve to MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, Intent.ACTION_MAIN);
        click(main, R.id.btn_assets);
        // Each started() call consumes one recorded start, so the two buttons are checked in click
        // order.
        assertEquals(ListAssetsActivity.class.getName(), started(main));
        click(main, R.id.btn_downloads);
        assertEquals(ListDownloadActivity.class.getName(), started(main));
    }

    @Test
    public void bundledListShowsEveryTrackOfTheIndex() throws Exception {
        ListAssetsActivity activity = assets();
        assertEquals(3, activity.listView.getAdapter().getCount());
        View first = row(activity.listView, 0);
        assertEquals("Morning", text(first, R.id.row_title));
        // The 2000 ms length set in freshPlayer shows as m:ss: 0 minutes, 2 seconds.
        assertEquals("0:02", text(first, R.id.row_time));
        // Loading the list also hands all three tracks to the service's playlist.
        assertEquals(3, activity.playerService.playlist.size());
    }

    @Test
    public void downloadsListShowsTheAudioFilesOfTheDownloadsFolder() throws Exception {
        File folder = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File song = new File(folder, "Song One.mp3");
        assertTrue(song.createNewFile());
        // A wav with no duration metadata and a text file: the wait for two songs below shows the
        // text file is left out while the wav is kept.
        assertTrue(new File(folder, "Unknown.wav").createNewFile());
        assertTrue(new File(folder, "notes.txt").createNewFile());
        // 65000 ms is 65 s, so the row below reads 1:05.
        ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ListDownloadActivity activity = open(ListDownloadActivity.class, null);
        await(5000, () -> activity.songs.size() == 2);
        assertEquals(2, activity.musicList.getAdapter().getCount());
        assertEquals("Song One", text(row(activity.musicList, 0), R.id.row_title));
        assertEquals("1:05", text(row(activity.musicList, 0), R.id.row_time));
        // A file without duration metadata shows 0:00 rather than being dropped.
        assertEquals("0:00", text(row(activity.musicList, 1), R.id.row_time));
        // Downloaded tracks are identified by their absolute file path.
        assertEquals(song.getAbsolutePath(), activity.player.playlist.get(0).id);
        // Once the downloads screen is open, AdsHolder.ads holds a jk0 client.
        assertTrue(AdsHolder.ads instanceof jk0);
    }

    @Test
    public void emptyDownloadsFolderGivesAnEmptyList() throws Exception {
        // An empty folder leaves songs at zero, which can't be waited for; instead the test waits
        // for the AsyncTask pool to finish one more task than before, so it relies on the screen
        // loading through that pool.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Counted before opening, so tasks finished by earlier screens can't end the wait at once.
        long finished = pool.getCompletedTaskCount();
        ListDownloadActivity activity = open(ListDownloadActivity.class, null);
        await(5000, () -> pool.getCompletedTaskCount() > finished);
        assertEquals(0, activity.musicList.getAdapter().getCount());
        assertTrue(activity.player.playlist.isEmpty());
    }

    @Test
    public void onlineListShowsTheCatalogueAndStreamsATappedTrack() throws Exception {
        // Relative to the working directory; each request is answered with the file of the same
        // name in this folder.
        Path folder = Paths.get("stubs/online");
        int port = Uri.parse(app.getString(R.string.online_url)).getPort();
        // A backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // The path's leading slash is cut off, so /night.wav reads night.wav from the folder.
            byte[] body = Files.readAllBytes(folder.resolve(exchange.getRequestURI().getPath().substring(1)));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ListDownloadActivity downloads = open(ListDownloadActivity.class, null);
            // The holylist button on the downloads screen is the way into the online list.
            click(downloads, R.id.holylist);
            Intent intent = shadowOf(downloads).getNextStartedActivity();
            assertEquals(ListOnlineActivity.class.getName(), intent.getComponent().getClassName());
            // Built from the recorded intent itself, so whatever the downloads screen put in it
            // reaches the online screen.
            ListOnlineActivity online = Robolectric.buildActivity(ListOnlineActivity.class, intent).setup().get();
            await(5000, () -> online.tracks.size() == 1);
            ListView list = online.findViewById(R.id.onlineList);
            assertEquals("Night", text(row(list, 0), R.id.row_title));
            row(list, 0).performClick();
            // Idling after the click lets the playback work posted to the main looper run before
            // the checks.
            shadowOf(getMainLooper()).idle();
            assertTrue(PlayerService.isPlaying());
            // Online tracks are identified by their stream URL on the local server.
            assertEquals("http://127.0.0.1:" + port + "/night.wav", PlayerService.instance.currentTrack.id);
            // Playing from this list records online as the source.
            assertEquals("online", saved("source"));
        } finally {
            // Stopped in finally so the port is released even when an assert fails; 0 means no
            // grace period for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void unreachableCatalogueGivesAnEmptyList() throws Exception {
        // No server is started here, so the catalogue fetch cannot succeed; the screen's first log
        // line under its own tag is taken as the sign that it gave up.
        ListOnlineActivity online = open(ListOnlineActivity.class, "online");
        await(5000, () -> !ShadowLog.getLogsForTag("ListOnlineActivity").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("ListOnlineActivity").isEmpty());
        // The failed fetch leaves the adapter empty and the screen open.
        assertEquals(0, online.adapter.getCount());
    }

    @Test
    public void tapOnARowPlaysItAndPostsANotificationForThatScreen() throws Exception {
        ListAssetsActivity activity = assets();
        row(activity.listView, 0).performClick();
        assertTrue(PlayerService.isPlaying());
        // A fresh row 0 reflects the new state, so the adapter knows which row is playing.
        assertEquals("Playing", text(row(activity.listView, 0), R.id.row_state));
        assertEquals("Morning", activity.songNameText.getText().toString());
        // The total time uses two-digit minutes, 00:02, unlike the row's 0:02.
        assertEquals("00:02", activity.totalTimeText.getText().toString());
        assertEquals("assets", saved("source"));
        // The bundled track is saved by its asset path.
        assertEquals("tracks/morning.wav", saved("lastTrack"));
        // Only the first posted notification is read; its title and text follow the track and the
        // state.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Morning", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Playing", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping it opens the screen that started playback, here the bundled list.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ListAssetsActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void playButtonPausesAndResumesTheCurrentTrackOnly() throws Exception {
        ListAssetsActivity activity = assets();
        // With no track chosen yet, play starts nothing and the button keeps showing Play.
        click(activity, R.id.btn_play);
        assertFalse(PlayerService.isPlaying());
        assertEquals("Play", activity.playPauseView.getText().toString());
        row(activity.listView, 1).performClick();
        // Half a second of Noon plays before the pause.
        run(500);
        click(activity, R.id.btn_play);
        assertFalse(PlayerService.isPlaying());
        assertEquals("Play", activity.playPauseView.getText().toString());
        assertEquals("Paused", text(row(activity.listView, 1), R.id.row_state));
        // Resuming continues from the paused position, so it is at least the 500 ms already
        // played, and the track is unchanged.
        click(activity, R.id.btn_play);
        assertTrue(PlayerService.isPlaying());
        assertEquals("Pause", activity.playPauseView.getText().toString());
        assertTrue(PlayerService.getCurrentPosition() >= 500);
        assertEquals("Noon", PlayerService.instance.currentTrack.title);
    }

    @Test
    public void forwardAndBackwardPlayTheNeighboursWrappingAtBothEnds() throws Exception {
        ListAssetsActivity activity = assets();
        row(activity.listView, 0).performClick();
        // Forward from Morning, index 0, goes to Noon, index 1.
        click(activity, R.id.btn_forward);
        assertEquals("Noon", activity.songNameText.getText().toString());
        click(activity, R.id.btn_backward);
        // Back from Noon reaches Morning, and back again wraps from index 0 to the last track,
        // Evening.
        click(activity, R.id.btn_backward);
        assertEquals("Evening", activity.songNameText.getText().toString());
        assertTrue(PlayerService.isPlaying());
        // Forward from the last track wraps to the first; playback keeps going across each skip.
        click(activity, R.id.btn_forward);
        assertEquals("Morning", PlayerService.instance.currentTrack.title);
    }

    @Test
    public void draggingTheSliderShowsTheTimeAndLettingGoSeeks() throws Exception {
        ListAssetsActivity assets = assets();
        row(assets.listView, 0).performClick();
        SeekBar.OnSeekBarChangeListener drag = shadowOf(assets.progressSlider).getOnSeekBarChangeListener();
        // The listener is called directly, so the bar's own progress stays unchanged until
        // setProgress below.
        drag.onStartTrackingTouch(assets.progressSlider);
        drag.onProgressChanged(assets.progressSlider, 1500, true);
        // While dragging, the label shows the dragged 1500 ms floored to whole seconds, but the
        // player is not moved.
        assertEquals("00:01", assets.progressTimeText.getText().toString());
        assertEquals(0, PlayerService.getCurrentPosition());
        // The bar is set to the same value before release, which then seeks the player to it.
        assets.progressSlider.setProgress(1500);
        drag.onStopTrackingTouch(assets.progressSlider);
        // Idled before checking, so anything release posted to the main looper has run.
        shadowOf(getMainLooper()).idle();
        assertEquals(1500, PlayerService.getCurrentPosition());
    }

    @Test
    public void sliderAndElapsedTimeFollowThePlayer() throws Exception {
        ListAssetsActivity activity = assets();
        // Row 2 is Evening, the last track.
        row(activity.listView, 2).performClick();
        run(1200);
        // The slider's maximum is the track length in ms.
        assertEquals(2000, activity.progressSlider.getMax());
        // 1200 ms in, the update loop has moved the slider past 1000; the label floors 1200 ms to
        // 00:01.
        assertTrue(activity.progressSlider.getProgress() >= 1000);
        assertEquals("00:01", activity.progressTimeText.getText().toString());
    }

    @Test
    public void trackEndPlaysTheNextOrWithLoopOnTheSameAgain() throws Exception {
        ListAssetsActivity activity = assets();
        row(activity.listView, 2).performClick();
        // 2100 ms runs the 2000 ms Evening to its end; with repeat off, the next track wraps to
        // Morning, about 100 ms in.
        run(2100);
        assertEquals("Morning", activity.songNameText.getText().toString());
        assertTrue(PlayerService.isPlaying());
        // btnloopoff is the button shown while repeat is off; clicking it turns repeat on.
        click(activity, R.id.btnloopoff);
        // Morning, about 100 ms in when repeat went on, ends 1900 ms later and restarts, so it is
        // about 200 ms in, under 1000, and still Morning.
        run(2100);
        assertEquals("Morning", PlayerService.instance.currentTrack.title);
        assertTrue(PlayerService.isPlaying());
        assertTrue(PlayerService.getCurrentPosition() < 1000);
    }

    @Test
    public void loopToggleSwapsTheButtonsAndIsSaved() throws Exception {
        ListAssetsActivity activity = assets();
        click(activity, R.id.btnloopoff);
        // The off button hides, the on button shows, and the choice is saved as the string 1.
        assertEquals("Repeat on", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.loopOnButton.getVisibility());
        assertEquals(View.GONE, activity.loopOffButton.getVisibility());
        assertEquals("1", saved("loop"));
        // Another list screen reads the saved choice when it opens, so it starts with the on
        // button showing.
        ListDownloadActivity reopened = open(ListDownloadActivity.class, null);
        assertEquals(View.VISIBLE, reopened.loopOnButton.getVisibility());
        // Clicking the on button turns repeat back off and saves 0.
        click(reopened, R.id.btnloopon);
        assertEquals("Repeat off", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reopened.loopOffButton.getVisibility());
        assertEquals("0", saved("loop"));
    }

    /**
     * Clicks an AlertDialog button and idles so that what the click posted, dismissing included,
     * has run.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The alarm button opens the timer dialog; the newest dialog is taken to be it and must be an
     * androidx AlertDialog, or the cast fails.
     */
    AlertDialog timerDialog(Activity activity) {
        click(activity, R.id.btn_alarm);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sleepTimerDialogSavesOnOkAndNothingOnClose() throws Exception {
        ListAssetsActivity activity = assets();
        AlertDialog dialog = timerDialog(activity);
        // With nothing saved the dialog opens in minutes mode showing 30 Minutes.
        assertEquals("30 Minutes", activity.timerText.getText().toString());
        activity.timerSwitch.setChecked(true);
        // Choosing the track mode switches the label's unit at once.
        activity.timerOptions.check(R.id.track);
        assertEquals("1 Track", activity.timerText.getText().toString());
        activity.timerSeekBar.setProgress(2);
        assertEquals("2 Track", activity.timerText.getText().toString());
        // Only OK saves: the enabled flag, mode and count are stored as strings, and the service's
        // tracksLeft is set to the count.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("yes", saved("timerEnabled"));
        assertEquals("track", saved("timerMode"));
        assertEquals("2", saved("timerTracks"));
        assertEquals(2, PlayerService.instance.tracksLeft);

        dialog = timerDialog(activity);
        // Reopening restores the saved state.
        assertTrue(activity.timerSwitch.isChecked());
        activity.timerSwitch.setChecked(false);
        activity.timerSeekBar.setProgress(9);
        // Close dismisses without saving, so the changes to the switch and bar are dropped and the
        // stored values stay yes and 2.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals("yes", saved("timerEnabled"));
        assertEquals("2", saved("timerTracks"));
    }

    @Test
    public void downloadsTimerDialogRestoresEachSavedMode() throws Exception {
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Song.mp3").createNewFile());
        // Saved before the screen opens, so the dialog has to restore a track-mode setting.
        Prefs.setTimerEnabled(app, "yes");
        Prefs.setTimerMode(app, "track");
        Prefs.setTimerTracks(app, "5");
        ListDownloadActivity activity = open(ListDownloadActivity.class, null);
        await(5000, () -> activity.songs.size() == 1);
        AlertDialog dialog = timerDialog(activity);
        assertTrue(activity.timerSwitch.isChecked());
        // The track mode's radio button is checked and the label shows the saved count of 5.
        assertEquals(R.id.track, activity.optionsGroup.getCheckedRadioButtonId());
        assertEquals("5 Track", activity.timerInfoText.getText().toString());
        // Switching to minutes mode with the bar at 7 relabels it 7 Minutes.
        activity.optionsGroup.check(R.id.timer);
        activity.timerSeekBar.setProgress(7);
        assertEquals("7 Minutes", activity.timerInfoText.getText().toString());
        activity.timerSwitch.setChecked(false);
        // OK saves the switch off together with minutes mode and 7.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // A track is played in between, and the reopened dialog still shows what OK saved.
        row(activity.musicList, 0).performClick();

        timerDialog(activity);
        assertFalse(activity.timerSwitch.isChecked());
        assertEquals(R.id.timer, activity.optionsGroup.getCheckedRadioButtonId());
        assertEquals(7, activity.timerSeekBar.getProgress());
    }

    @Test
    public void armedTimerPausesAfterItsMinutesAndDisarmedDoesNot() throws Exception {
        // A ten-minute track, 600000 ms, so no track ends during the 61 s runs below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ListAssetsActivity activity = assets();
        row(activity.listView, 0).performClick();
        Prefs.setTimerEnabled(app, "yes");
        Prefs.setTimerMinutes(app, "1");
        // Armed for 1 minute from the saved settings, which startTimer reads when called.
        activity.playerService.startTimer();
        Prefs.setTimerEnabled(app, "no");
        // A call while disabled cancels the pending timer, so 61 s later playback goes on.
        activity.playerService.startTimer();
        run(61000);
        assertTrue(PlayerService.isPlaying());
        Prefs.setTimerEnabled(app, "yes");
        // Armed again: still playing 59 s later, paused by 61 s, and the play button shows Play.
        activity.playerService.startTimer();
        run(59000);
        assertTrue(PlayerService.isPlaying());
        run(2000);
        assertFalse(PlayerService.isPlaying());
        assertEquals("Play", activity.playPauseView.getText().toString());
    }

    @Test
    public void armedTimerStopsAfterItsFinishedTracks() throws Exception {
        ListAssetsActivity activity = assets();
        Prefs.setTimerEnabled(app, "yes");
        Prefs.setTimerMode(app, "track");
        Prefs.setTimerTracks(app, "2");
        // Armed for two finished tracks before playback starts.
        activity.playerService.startTimer();
        row(activity.listView, 0).performClick();
        // Morning ends after 2000 ms, one track counted, and Noon plays on.
        run(2100);
        assertEquals("Noon", PlayerService.instance.currentTrack.title);
        assertTrue(PlayerService.isPlaying());
        // Noon's end is the second finished track, so playback stops and does not advance to
        // Evening.
        run(2100);
        assertFalse(PlayerService.isPlaying());
        assertEquals("Noon", PlayerService.instance.currentTrack.title);
    }

    @Test
    public void menuOpensAboutDownloadsShareAndThePages() throws Exception {
        ListAssetsActivity activity = assets();
        // About is shown as a dialog fragment tagged ABOUT, found through the fragment manager
        // after idling.
        shadowOf(activity).clickMenuItem(R.id.about);
        shadowOf(getMainLooper()).idle();
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ABOUT");
        assertTrue(about.getDialog().isShowing());
        // The about dialog starts no activity, so the next start read is the downloads screen.
        shadowOf(activity).clickMenuItem(R.id.dwsection);
        assertEquals(ListDownloadActivity.class.getName(), started(activity));
        shadowOf(activity).clickMenuItem(R.id.share);
        // Share starts a chooser whose EXTRA_INTENT holds the actual share intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Its text is the share string, a newline and the app's store page built from the package
        // name.
        assertEquals(app.getString(R.string.shae_text) + "\nhttps://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Each of the four page items opens an https link with ACTION_VIEW.
        for (int item : new int[]{R.id.rate, R.id.rateapp, R.id.consMoreApp, R.id.privacy}) {
            shadowOf(activity).clickMenuItem(item);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https", page.getData().getScheme());
        }
        ListDownloadActivity downloads = open(ListDownloadActivity.class, null);
        // The downloads screen's menu shows the same about dialog.
        shadowOf(downloads).clickMenuItem(R.id.about);
        shadowOf(getMainLooper()).idle();
        assertNotNull(downloads.getSupportFragmentManager().findFragmentByTag("ABOUT"));
    }

    @Test
    public void backOnAListScreenOpensTheLauncher() throws Exception {
        // All three list screens, the online one with no catalogue server, are checked the same
        // way.
        Activity[] screens = {assets(), open(ListDownloadActivity.class, null), open(ListOnlineActivity.class, null)};
        for (Activity screen : screens) {
            // Back on each list screen starts MainActivity.
            screen.onBackPressed();
            assertEquals(MainActivity.class.getName(), started(screen));
        }
    }

    @Test
    public void closedScreensLeaveNoLoopRunning() throws Exception {
        // Kept as a controller, unlike open, so the test can drive pause, stop and destroy later.
        ActivityController<ListAssetsActivity> assets = Robolectric.buildActivity(ListAssetsActivity.class).setup();
        await(5000, () -> assets.get().tracks.size() == 3);
        row(assets.get().listView, 0).performClick();
        // Paused so that the close path runs with a track loaded but not playing.
        click(assets.get(), R.id.btn_play);
        ActivityController<ListDownloadActivity> downloads = Robolectric.buildActivity(ListDownloadActivity.class).setup();
        // The downloads screen is handed the same track directly, so both screens have a current
        // track when they close.
        downloads.get().onTrackSelected(assets.get().currentTrack);
        // Each screen goes through the full close sequence in order.
        assets.pause().stop().destroy();
        downloads.pause().stop().destroy();
        run(100);
        // A zero next task time means the main looper's queue is empty, so neither screen's loop
        // reposted itself after being destroyed.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void forwardingActionsOpenTheNamedScreenInstead() {
        // Each case: screen to open, the action in its intent, and the screen it must start
        // instead, or null when it must stay.
        Object[][] cases = {
                {ListAssetsActivity.class, "download", ListDownloadActivity.class},
                {ListAssetsActivity.class, "online", ListOnlineActivity.class},
                {ListDownloadActivity.class, "assets", ListAssetsActivity.class},
                {ListDownloadActivity.class, "online", ListOnlineActivity.class},
                {ListDownloadActivity.class, "download", null},
        };
        for (Object[] c : cases) {
            // Unchecked cast from the table; every entry in the first column is an activity class.
            Activity activity = open((Class<? extends Activity>) c[0], (String) c[1]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (c[2] == null) {
                // An action naming the screen itself starts nothing and leaves it open.
                assertEquals(null, next);
                assertFalse(activity.isFinishing());
            } else {
                assertEquals(((Class<?>) c[2]).getName(), next.getComponent().getClassName());
                // A forwarding screen finishes itself after starting the named one.
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void playbackStatesDriveTheOverlayButtonAndRow() throws Exception {
        // STATE_NONE on a downloads screen with no track loaded must not throw.
        open(ListDownloadActivity.class, null).onPlaybackStateChanged(PlaybackState.STATE_NONE);
        ListAssetsActivity activity = assets();
        // The same on the bundled list before any track is chosen.
        activity.onPlaybackStateChanged(PlaybackState.STATE_NONE);
        row(activity.listView, 0).performClick();
        assertEquals("Pause", activity.playPauseView.getText().toString());
        // While playing, the buffering spinner stays hidden.
        assertEquals(View.INVISIBLE, activity.progressLayout.getVisibility());
        click(activity, R.id.btn_play);
        assertEquals("Play", activity.playPauseView.getText().toString());
        assertEquals("Paused", text(row(activity.listView, 0), R.id.row_state));
        // Buffering shows the spinner at once.
        activity.playerService.setState(PlaybackState.STATE_BUFFERING);
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        // A second later the spinner is hidden on the main thread, not by the buffering thread.
        Thread.sleep(1500);
        // Still visible: the hide was posted to the main looper, which has not been idled yet.
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.progressLayout.getVisibility());
        // STOPPED keeps the spinner hidden and clears the row's state label.
        activity.playerService.setState(PlaybackState.STATE_STOPPED);
        assertEquals(View.INVISIBLE, activity.progressLayout.getVisibility());
        assertEquals("", text(row(activity.listView, 0), R.id.row_state));
    }
}
