/*
 * Shows a list of ringtones and plays the chosen one in a bottom-sheet player with play, back and
 * next controls and a seek bar. initViews binds the views, fills the adapter from SongCatalog and
 * installs the click and scroll handlers; an item click sets currentIndex and calls playCurrent,
 * which replaces the MediaPlayer and calls startProgress. startProgress starts playback and posts
 * a ProgressTicker on the shared handler, which reposts itself to refresh the elapsed time and
 * seek bar. The click paths and the ticker share isPlaying, mediaPlayer and currentIndex.
 */
package com.news.ringtone;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.news.ringtone.adapter.RingtoneAdapter;
import com.news.ringtone.ads.AdManager;
import com.news.ringtone.data.SongCatalog;
import com.ringtone.newhot.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so all instances share it; startProgress stores the player's position here, and zero
     * marks a fresh player whose length must still be shown.
     */
    static int playbackPosition = 0;
    BottomSheetBehavior bottomSheet;
    
    /**
     * Adapter position of the song to play, written by SongSelectHandler and moved by playNext and
     * playPrevious.
     */
    public int currentIndex = 0;


    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity;
     * ProgressTicker runs there and can update the views.
     */
    private Handler handler = new Handler();
    private boolean isPlaying = false;
    private MediaPlayer mediaPlayer;
    private ImageView nextButton;
    private ImageView backButton;
    private TextView maxTimeText;
    private TextView adsText;
    private TextView currentTimeText;
    private ProgressTicker progressTicker;
    private ImageView playButton;
    private TextView notifyText;
    private TextView titleText;
    private SeekBar seekBar;
    private RecyclerView songList;
    private RingtoneAdapter songAdapter;

    // Updates the elapsed time and seek bar while a song plays
    class ProgressTicker implements Runnable {
        @Override
        public void run() {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            String currentTimeString = formatTime(currentPosition);
            currentTimeText.setText(currentTimeString);
            // Playback counts as finished when the formatted times match, so this fires within the
            // last second: with a 30500 ms duration, both 30000 ms and 30500 ms format as "0:30".
            if (formatTime(currentPosition).equals(formatTime(duration))) {
                playButton.setImageResource(R.drawable.ic_play);
                isPlaying = false;
                handler.removeCallbacks(progressTicker);
                seekBar.setProgress(0);
                currentPosition = 0;
                currentTimeText.setText("0:0");
            }
            seekBar.setProgress(currentPosition);
            // A zero delay queues the next tick right after pending messages, so the display
            // refreshes as often as the thread allows.
            handler.postDelayed(this, 0);
        }
    }

    /**
     * Minutes, then seconds within the minute, with no zero padding: 65000 ms gives "1:5" and
     * 600000 ms gives "10:0".
     */
    private String formatTime(int millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis) + ":" + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
    }

    /**
     * The empty body skips super, so the Back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                playPrevious();
                return;
            case R.id.imgNext:
                playNext();
                return;
            case R.id.imgPlay:
                // This branch uses mediaPlayer, so a song must have been chosen first; isPlaying
                // is flipped only after the branch runs.
                if (isPlaying) {
                    playButton.setImageResource(R.drawable.ic_play);
                    pausePlayback();
                } else {
                    playButton.setImageResource(R.drawable.ic_pause);
                    startProgress();
                }
                isPlaying = !isPlaying;
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the network check, which writes to notifyText bound in initViews.
        initViews();

        if (AdManager.isNetworkAvailable(MainActivity.this)) {
            notifyText.setText("network Connected");
        }else {
            notifyText.setText("network Disconnected");
        }
    }

    public void initViews() {
        playButton = (ImageView) findViewById(R.id.imgPlay);
        backButton = (ImageView) findViewById(R.id.imgBack);
        nextButton = (ImageView) findViewById(R.id.imgNext);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        adsText = findViewById(R.id.tvLoadAds);
        notifyText = findViewById(R.id.tvNotifi);


        View bottomSheetView = findViewById(R.id.bottom_sheet);
        // The sheet stays hidden until a song is selected.
        bottomSheetView.setVisibility(View.GONE);
        this.bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        this.currentTimeText = (TextView) findViewById(R.id.textView_currentPosion);
        titleText = (TextView) findViewById(R.id.tvTenBaiHat);
        maxTimeText = (TextView) findViewById(R.id.textView_maxTime);
        songList = (RecyclerView) findViewById(R.id.rcListDanhSach);
        songList.setHasFixedSize(true);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songAdapter = new RingtoneAdapter(this, adsText, notifyText);
        songAdapter.setItems(SongCatalog.getSongs());
        songList.setAdapter(songAdapter);
        songList.addOnScrollListener(new RecyclerScrollListener(this));
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        songAdapter.setItemListener(new SongSelectHandler(this, bottomSheetView));
    }

    /**
     * The index moves even past the list's end, and playCurrent then plays nothing: from the last
     * of 10 songs, index 9, next gives 10 and silence, and back returns to 9 and replays it.
     */
    public void playNext() {
        currentIndex++;
        playCurrent();
    }

    public void playPrevious() {
        currentIndex--;
        playCurrent();
    }

    public void collapseSheet() {
        // With a peek height of 0, no part of the sheet stays on screen.
        this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.bottomSheet.setPeekHeight(0);
    }

    public void expandSheet() {
        this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void pausePlayback() {
        mediaPlayer.pause();
    }

    /**
     * Starts or resumes the current player; only at position 0 does it set the seek bar maximum
     * and duration text, so a resume after pause keeps them. Each call posts a new ticker after 50
     * ms and overwrites progressTicker.
     */
    @SuppressLint({"ResourceType"})
    public void startProgress() {
        playButton.setImageResource(R.drawable.ic_pause);
        int totalDuration = mediaPlayer.getDuration();
        playbackPosition = mediaPlayer.getCurrentPosition();
        if (playbackPosition == 0) {
            seekBar.setMax(totalDuration);
            this.maxTimeText.setText(formatTime(totalDuration));
        }
        mediaPlayer.start();
        progressTicker = new ProgressTicker();
        handler.postDelayed(progressTicker, 50);
    }

    public void playCurrent() {
        // Out-of-range indexes do nothing, leaving the old player and title as they were.
        if (currentIndex >= 0 && currentIndex < songAdapter.getItemCount()) {
            if (mediaPlayer != null) {
                // Frees the previous player before its reference is overwritten below.
                mediaPlayer.release();
            }
            JSONObject o = songAdapter.getItem(currentIndex);
            titleText.setText(o.optString("name", ""));
            // The item's "id" field is used as a raw resource id; a missing id falls back to 0.
            mediaPlayer = MediaPlayer.create(this, o.optInt("id", 0));
            startProgress();
            // Set after startProgress so the next play-button click takes the pause branch.
            isPlaying = true;
        }
    }
}
