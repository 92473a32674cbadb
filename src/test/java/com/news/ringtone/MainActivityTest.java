/*
 * Robolectric tests that build MainActivity through its full start-up and check the song list, the
 * network status text, the bottom-sheet player and how scrolling moves that sheet. setUp makes
 * every media source last 65400 ms and records each MediaPlayer as it is created, so player() can
 * take the newest one as the one playing. The tests drive the screen by clicking views, then read
 * it back through TextViews, the SeekBar and the resource id of the play icon. Playback progress
 * needs the clock moved on by runTicker, because the main looper never idles while the ticker
 * runs.
 */
package com.news.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.news.ringtone.data.SongCatalog;
import com.ringtone.newhot.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The main screen as Android starts it: the list, the player sheet and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept in creation order; the tests treat the last entry as the current player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private View sheet;

    @Before
    public void setUp() {
        // The host's stand-in for decoding: every song lasts 65400 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65400, 0));
        // Registered before the activity is built, so that players created during start-up are
        // recorded too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sheet = activity.findViewById(R.id.bottom_sheet);
    }

    @Test
    public void launchListsTheCatalogAndTellsTheNetworkState() {
        assertTrue(AudienceNetworkAds.isInitialized());
        RecyclerView list = activity.findViewById(R.id.rcListDanhSach);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each position is bound into a fresh holder because the RecyclerView lays out only the
        // rows that fit on screen as children.
        assertEquals(19, adapter.getItemCount());
        for (int i = 0; i < 19; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            assertEquals(SongCatalog.getSongs().get(i).optString("name"), text(row.itemView, R.id.tvName));
        }
        assertEquals("Love Music", text(list.getChildAt(0), R.id.tvName));
        assertEquals("network Connected", text(activity.getWindow().getDecorView(), R.id.tvNotifi));
        assertEquals(View.GONE, sheet.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first activity read the network state when it was created, so a second one is built
        // to see the disconnected case.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("network Disconnected", text(offline.getWindow().getDecorView(), R.id.tvNotifi));
    }

    @Test
    public void tappingARowPlaysItAndTheTickerFollowsToTheEnd() {
        tapRow(1);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        assertEquals("Bailando", text(sheet, R.id.tvTenBaiHat));
        // 65400 ms is 65 whole seconds, which is 1 minute 5 seconds; the label shows the seconds
        // without zero padding, giving "1:5".
        assertEquals("1:5", text(sheet, R.id.textView_maxTime));
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        runTicker(Duration.ofSeconds(10));
        assertEquals("0:10", text(sheet, R.id.textView_currentPosion));
        // Progress is kept in milliseconds, so 10 s of ticking gives 10000, which divided by 1000
        // is 10.
        assertEquals(10, seekBar.getProgress() / 1000);

        // 70 s in total runs past the 65.4 s song, so completion resets the label to "0:0", the
        // bar to 0 and the icon to play.
        runTicker(Duration.ofSeconds(60));
        assertEquals("0:0", text(sheet, R.id.textView_currentPosion));
        assertEquals(0, seekBar.getProgress());
        assertEquals(R.drawable.ic_play, playIcon());

        // After completion, tapping play starts playback again.
        sheet.findViewById(R.id.imgPlay).performClick();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void playButtonPausesAndResumes() {
        tapRow(0);
        ImageView play = sheet.findViewById(R.id.imgPlay);
        play.performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
        play.performClick();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void nextAndBackMoveThroughTheListButNotPastItsStart() {
        tapRow(0);
        activity.findViewById(R.id.imgNext).performClick();
        assertEquals("Bailando", text(sheet, R.id.tvTenBaiHat));
        assertTrue(player().isPlaying());
        // Moving to the next song leaves the first player in END, the state a released MediaPlayer
        // is in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals("Love Music", text(sheet, R.id.tvTenBaiHat));

        MediaPlayer playing = player();
        // At position 0 back does nothing: the same player keeps playing the same song.
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals("Love Music", text(sheet, R.id.tvTenBaiHat));
        assertEquals(playing, player());
        assertTrue(playing.isPlaying());
    }

    @Test
    public void scrollingDownCollapsesThePlayerAndScrollingUpExpandsIt() {
        RecyclerView list = activity.findViewById(R.id.rcListDanhSach);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        // Scrolling down 200 px collapses the sheet with a peek height of 0, so it is fully
        // hidden; scrolling back up 100 px expands it.
        list.scrollBy(0, 200);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        assertEquals(0, behavior.getPeekHeight());
        list.scrollBy(0, -100);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    /**
     * getChildAt indexes rows that are laid out, not adapter positions, so position must be one of
     * the visible rows.
     */
    private void tapRow(int position) {
        RecyclerView list = activity.findViewById(R.id.rcListDanhSach);
        list.getChildAt(position).findViewById(R.id.lnNgheNhac).performClick();
    }

    /**
     * The ticker re-posts itself at once, so the looper never idles: move the clock on in small
     * steps, running what is due at each.
     */
    private void runTicker(Duration elapsed) {
        // Steps of 100 ms, so 10 s is 100 steps.
        for (long step = 0; step < elapsed.toMillis(); step += 100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            // Runs at most three due tasks per step rather than idling, which would keep running
            // the re-posted ticker.
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    /**
     * Gives the resource id that the icon's drawable was created from, so it can be compared with
     * R.drawable ids.
     */
    private int playIcon() {
        ImageView play = sheet.findViewById(R.id.imgPlay);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
