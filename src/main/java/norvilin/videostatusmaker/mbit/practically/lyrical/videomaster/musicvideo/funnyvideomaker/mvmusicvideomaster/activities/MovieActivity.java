/*
 * Hosts the slideshow editor. MovieRenderer draws the PHOTO list into a 480x480 bitmap shown by
 * the preview, redrawn every 40 ms by tick while the screen is resumed. Filter, transition and
 * music tabs hold fragments whose Callback is this activity; updateMovie applies the transition,
 * restarts the clock and replays the chosen track in a loop. save gives the renderer and music Uri
 * to an AudioEncoder that records to a timestamped file, with a RecordCallback whose Handler runs
 * on saveThread, an AudioWriter and a non-cancelable progress dialog.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import fragment.FilterFragment;
import fragment.MusicFragment;
import fragment.TransferFragment;

import java.io.File;
import java.util.ArrayList;

import model.MusicItem;
import model.TransferItem;

import n6.AudioWriter;
import n6.RecordCallback;

import n7.RecordDialogListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

import q6.AudioEncoder;

import renderer.MovieRenderer;

/**
 * Plays the PHOTO list as a looping slideshow with the chosen filter, transition and music, and
 * records it to an .mp4 in the public Movies folder.
 */
public class MovieActivity extends AppCompatActivity implements FilterFragment.Callback, MusicFragment.Callback,
        TransferFragment.Callback, View.OnClickListener {

    /** Width and height of the movie, in pixels. */
    public static final int SIZE = 480;
    /**
     * Delay between preview frames: 40 ms, which is 25 frames per second.
     */
    public static final int FRAME_MS = 40;

    public MovieRenderer renderer;
    public MusicItem selectedMusic;
    /**
     * Reaches the renderer only through updateMovie, so a new value takes effect on its next call.
     */
    public TransferItem.Type transferType = TransferItem.Type.FADE;
    public InterstitialAd interstitialAd;
    public ArrayList<MusicItem> musics;
    public MediaPlayer player;
    public ImageView preview;
    public Bitmap frame;
    public Canvas frameCanvas;
    /**
     * uptimeMillis at the last updateMovie; tick draws at the offset from it, so each rebuild
     * starts the slideshow at time 0.
     */
    public long startTime;
    /**
     * Main-looper handler, so tick touches the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Its looper backs the save callback's Handler; started in onCreate and quit in onDestroy.
     */
    public HandlerThread saveThread;

    /** Draws the preview frame for the time since the movie was (re)built, then the next. */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The frame is drawn straight into the bitmap the preview shows, and invalidate makes
            // the view show the new pixels.
            renderer.draw(frameCanvas, SystemClock.uptimeMillis() - startTime);
            preview.invalidate();
            // Reposts itself; onPause removes it and onResume posts it again.
            handler.postDelayed(this, FRAME_MS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        renderer = new MovieRenderer(getIntent().getStringArrayListExtra("PHOTO"), SIZE, SIZE);
        frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        frameCanvas = new Canvas(frame);
        preview = findViewById(R.id.movie_preview);
        preview.setImageBitmap(frame);
        musics = MusicItem.list(getResources());

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new FilterFragment());
        pagerAdapter.titles.add(getString(R.string.movie_filter));
        pagerAdapter.fragments.add(new TransferFragment());
        pagerAdapter.titles.add(getString(R.string.movie_transition));
        pagerAdapter.fragments.add(new MusicFragment());
        pagerAdapter.titles.add(getString(R.string.movie_music));
        ViewPager pager = findViewById(R.id.movie_pager);
        // A limit of 2 keeps all three tab fragments alive whichever page is shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.movie_tabs)).setupWithViewPager(pager);

        findViewById(R.id.movie_back).setOnClickListener(this);
        findViewById(R.id.movie_save).setOnClickListener(this);
        // Started before any save, so its looper exists when save builds a Handler on it.
        saveThread = new HandlerThread("movie-save");
        saveThread.start();
        // First playback uses FADE and no music, since no track is chosen yet.
        updateMovie();
    }

    /**
     * position indexes musics, built by the same MusicItem.list as the music tab; an out-of-range
     * position throws.
     */
    public void selectMusic(int position) {
        selectedMusic = musics.get(position);
    }

    public Uri musicUri() {
        // Null when no track is chosen, so updateMovie makes no player and AudioEncoder gets a
        // null Uri.
        return selectedMusic == null ? null : Uri.parse("android.resource://" + getPackageName() + "/" + selectedMusic.sound);
    }

    /** Restarts the slideshow with the chosen transition, and the chosen music with it. */
    public void updateMovie() {
        renderer.transferType = transferType;
        startTime = SystemClock.uptimeMillis();
        // The previous player is released first, so only one track ever plays.
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns null when it cannot prepare the resource, hence the second
        // check.
        player = selectedMusic == null ? null : MediaPlayer.create(this, musicUri());
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public void save() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        // The current time in ms makes the file name unique between saves.
        File outputFile = new File(dir, "Movie_" + System.currentTimeMillis() + ".mp4");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.movie_saving));
        // Not cancelable, so back and outside taps leave the dialog up while the recording runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        AudioEncoder encoder = new AudioEncoder(getApplicationContext(), renderer, musicUri());
        RecordDialogListener listener = new RecordDialogListener(this, outputFile, progressDialog, encoder);
        encoder.start(outputFile, new RecordCallback(new AudioWriter(encoder), encoder, new Handler(saveThread.getLooper()), listener));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.movie_save) {
            save();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial is created and loaded on every resume.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Resumes the track paused in onPause.
        if (player != null) {
            player.start();
        }
        handler.post(tick);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview loop while the screen is not in front.
        handler.removeCallbacks(tick);
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        // Quits the save looper, so no message still queued on it runs afterwards.
        saveThread.quit();
    }
}
