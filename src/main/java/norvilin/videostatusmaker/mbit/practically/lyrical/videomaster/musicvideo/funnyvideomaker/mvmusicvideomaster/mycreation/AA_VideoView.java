/*
 * Plays one video file, whose path arrives as the "videourl" intent extra, with a custom seek bar,
 * elapsed and total time labels, a play/pause toggle and a thumbnail shown while stopped, and
 * loads a native ad above it. onCreate wires the player listeners, and the prepared callback sizes
 * the seek bar in milliseconds. A single click listener on the button and the video area starts or
 * pauses playback and starts or stops a once-per-second runnable that copies the player position
 * into the seek bar. The playing flag is shared by the click listener, the completion listener and
 * the seek handler.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.text.ParseException;

import creation.VideoViewListener;
import creation.VideoNativeAdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

public class AA_VideoView extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public static final int CANCELED_CODE = RESULT_CANCELED;

    public VideoView videoView;
    public ImageView thumbnailView;
    public SeekBar seekBar;
    public TextView startTimeView, endTimeView;

    /**
     * Total length in milliseconds, filled in once the player is prepared.
     */
    public int duration = 0;

    public Handler handler = new Handler();
    public Runnable progressRunnable;
    /**
     * Mirrors the play/pause toggle rather than querying the player.
     */
    public boolean playing = false;
    public RelativeLayout videoContainer;
    public ImageView playButton;
    public String videoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen stays on while the activity lives; the flag is cleared again in onDestroy.
        setContentView(R.layout.activity_videopreview);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this,getString(R.string.admob_native));
        adLoaderBuilder.forUnifiedNativeAd(new VideoNativeAdListener(this, nativeAdLayout));

        NativeAdOptions options =
                new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build();
        adLoaderBuilder.withNativeAdOptions(options);
        adLoaderBuilder.withAdListener(new VideoViewListener(this));

        AdLoader adLoader = adLoaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);


        videoUrl = getIntent().getStringExtra("videourl");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoView = findViewById(R.id.vvScreen);
        thumbnailView = findViewById(R.id.ivScreen);

        seekBar = findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(this);

        startTimeView = findViewById(R.id.tvStartVideo);
        endTimeView = findViewById(R.id.tvEndVideo);

        // Prepared, completion and error callbacks are registered right after the path is set, and
        // they fire later, once playback work happens.
        videoView.setVideoPath(videoUrl);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the MediaPlayer does not go on to
                // call the completion listener.
                Toast.makeText(getApplicationContext(), "File Not Supported this Media Player ", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                duration = mp.getDuration();

                // The bar's range is the duration in milliseconds, so a progress value can go
                // straight into seekTo.
                seekBar.setMax(duration);

                try {
                    endTimeView.setText("" + formatTime(duration));
                } catch (ParseException e) {
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resets to the stopped state: thumbnail back on top, position and bar at zero,
                // play icon, updates stopped, so the next click starts from the beginning.
                videoView.setVisibility(View.GONE);
                thumbnailView.setVisibility(View.VISIBLE);
                videoView.seekTo(0);
                seekBar.setProgress(0);
                try {
                    startTimeView.setText("" + formatTime(seekBar.getProgress()));
                    playButton.setImageResource(R.drawable.play);
                } catch (ParseException e) {
                }
                handler.removeCallbacks(progressRunnable);

                playing = false;
            }
        });

        // The thumbnail is read straight from the video file and covers the player until playback
        // starts.
        Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
        thumbnailView.setImageBitmap(bmThumbnail);

        // The first tick is posted through the handler; later ticks reschedule themselves through
        // the seek bar every 1000 ms, and the chain ends on the first tick that finds the video no
        // longer playing.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (seekBar != null) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                    try {
                        startTimeView.setText("" + formatTime(seekBar.getProgress() + 1));
                    } catch (ParseException e) {
                    }
                }

                if (videoView.isPlaying()) {
                    seekBar.postDelayed(progressRunnable, 1000);
                }
            }
        };

        // Found last in onCreate, but it is only used by callbacks that run after onCreate
        // returns.
        playButton = findViewById(R.id.play_btn);
        videoContainer = findViewById(R.id.flVideoView);
        playButton.setOnClickListener(playClickListener);
        videoContainer.setOnClickListener(playClickListener);
    }

    /**
     * Shared by the play button and the whole video area, so tapping either toggles playback.
     */
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (playing) {
                videoView.pause();
                handler.removeCallbacks(progressRunnable);
                playButton.setImageResource(R.drawable.play);
            } else {

                // Resuming seeks to the bar's current value, so playback continues from wherever
                // the bar was left, including after a drag made while paused.
                videoView.seekTo(seekBar.getProgress());
                videoView.start();
                videoView.setVisibility(View.VISIBLE);
                handler.postDelayed(progressRunnable, 1000);
                thumbnailView.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.pause);
            }

            playing = !playing;
        }
    };

    /**
     * Truncates to whole seconds and prints minutes and seconds, e.g. 125000 ms gives 125 s, 2 min
     * 5 s, "02:05"; minutes are not wrapped into hours, so 6000000 ms gives "100:00".
     */
    public static String formatTime(long millis) throws ParseException {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        String output = String.format("%02d:%02d", minutes, seconds);

        return output;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called; the activity reports a cancelled result and
        // finishes itself.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }

        setResult(CANCELED_CODE);
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because the bar's max is the duration.
        int seekedPosition = seekBar.getProgress();
        videoView.seekTo(seekedPosition);
        try {
            startTimeView.setText("" + formatTime(seekedPosition + 1));
        } catch (ParseException e) {
        }
        // Starting and then, when the toggle says stopped, pausing again leaves the player paused
        // at the new position with the play icon shown.
        videoView.start();

        if (!playing) {
            videoView.pause();
            playButton.setImageResource(R.drawable.play);
            playing = false;
        }
    }

}
