/*
 * Robolectric tests that drive MovieActivity from three solid-colour photos to its preview, option
 * taps and saved movie. start writes the photos as PNG files and launches the activity with their
 * paths, and frame draws one renderer frame into a Recorder that logs each drawn photo as
 * "index@x,y/alpha". tap clicks an item in the filter, transition or music fragment's list. The
 * save tests register a fake video encoder and audio track with the shadows, click Save and poll
 * until the progress dialog closes. Most tests advance the main looper with idle or idleFor,
 * because the activity's posted work runs only then.
 */
package movie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import filter.BasicFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.TransferItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.MovieActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import renderer.MovieRenderer;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    /**
     * Writes a 64x48 PNG in red, green and blue, in that order, so renderer index 0, 1 and 2 map
     * to those colours, then builds the activity with the paths under "PHOTO".
     */
    private MovieActivity start() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        // nanoTime gives each call its own directory, so files from one test never mix with
        // another's.
        File dir = new File(System.getProperty("java.io.tmpdir"), "movie-test-" + System.nanoTime());
        dir.mkdirs();
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            File file = new File(dir, color + ".png");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            Files.write(file.toPath(), png.toByteArray());
            paths.add(file.getPath());
        }
        Intent intent = new Intent().putStringArrayListExtra("PHOTO", paths);
        // setup() takes the activity through create, start and resume before the test reads its
        // fields.
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        // Runs work the activity posted during setup, so the renderer and fragments are ready on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Records what the renderer draws: each photo with its offset and alpha, and the layer's paint. */
    static class Recorder extends Canvas {
        /**
         * Used to turn each drawn bitmap into its position in the renderer's list. A bitmap not in
         * the list logs as -1.
         */
        final List<Bitmap> photos;
        final StringBuilder draws = new StringBuilder();
        /**
         * The paint from the most recent saveLayer call, where the renderer's colour filter shows
         * up.
         */
        Paint layerPaint;

        Recorder(List<Bitmap> photos) {
            // Canvas needs a backing bitmap, but nothing reaches it because drawBitmap is
            // overridden; 8x8 keeps it small.
            super(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            this.photos = photos;
        }

        @Override
        public int saveLayer(float left, float top, float right, float bottom, Paint paint) {
            // Clearing the log on each layer keeps only the draws made after the last saveLayer,
            // so a reused Recorder holds just the latest frame.
            layerPaint = paint;
            draws.setLength(0);
            // Plain save() keeps the save/restore count balanced without allocating a real layer.
            return save();
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
            // Alpha is logged as "full" when it equals a new Paint's default, else as a number, so
            // a photo half way through a fade logs as 127.
            draws.append(photos.indexOf(bitmap)).append('@').append((int) x).append(',').append((int) y).append('/')
                    .append(paint.getAlpha() == new Paint().getAlpha() ? "full" : paint.getAlpha()).append(' ');
        }
    }

    /**
     * Draws one frame at the given time into a fresh Recorder and returns its log without the
     * trailing space.
     */
    private static String frame(MovieRenderer renderer, long time) {
        Recorder canvas = new Recorder(renderer.photos);
        renderer.draw(canvas, time);
        return canvas.draws.toString().trim();
    }

    /**
     * Idles first so the fragments' lists are laid out. The fragment's root view must be the
     * RecyclerView, and the item at position must be on screen, or the click throws.
     */
    private static void tap(MovieActivity activity, Class<? extends Fragment> type, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                ((RecyclerView) fragment.getView()).findViewHolderForAdapterPosition(position).itemView.performClick();
            }
        }
    }

    @Test
    public void previewPlaysPhotosWithTransitionsAndFilter() throws Exception {
        MovieActivity activity = start();
        MovieRenderer renderer = activity.renderer;
        assertEquals(3, renderer.photos.size());
        // At 100 ms only photo 0 is drawn, at full alpha and no offset.
        assertEquals("0@0,0/full", frame(renderer, 100));
        assertEquals("1@0,0/full", frame(renderer, 2100));
        assertEquals("0@0,0/full", frame(renderer, 6100)); // loops
        // At 1700 ms the fade has photo 1 drawn over photo 0 at alpha 127.
        assertEquals("0@0,0/full 1@0,0/127", frame(renderer, 1700)); // half way through the fade
        renderer.transferType = TransferItem.Type.SLIDE_LEFT;
        // With SLIDE_LEFT the same moment puts photo 0 240 px to the left and photo 1 240 px to
        // the right.
        assertEquals("0@-240,0/full 1@240,0/full", frame(renderer, 1700));
        // the preview ticks with the renderer, and a filter tap shows on the next tick
        Recorder preview = new Recorder(renderer.photos);
        // The activity's own ticks now draw into this Recorder, so the test sees what the preview
        // shows.
        activity.frameCanvas = preview;
        // After 2100 ms of ticks the last frame is photo 1, matching frame(renderer, 2100).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("1@0,0/full", preview.draws.toString().trim());
        assertNull(preview.layerPaint.getColorFilter());
        tap(activity, fragment.FilterFragment.class, 1);
        // One frame period is enough for the filter tap to reach the next preview frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MovieActivity.FRAME_MS));
        ColorMatrix shown = new ColorMatrix();
        ((ColorMatrixColorFilter) preview.layerPaint.getColorFilter()).getColorMatrix(shown);
        // A tolerance of 0 requires the layer's matrix to be exactly BasicFilter's.
        assertArrayEquals(new BasicFilter().getArray(), shown.getArray(), 0f);
    }

    @Test
    public void filterTapSetsRendererFilter() throws Exception {
        MovieActivity activity = start();
        // Item 1 of the filter list selects a BasicFilter, and item 0 clears the filter.
        tap(activity, fragment.FilterFragment.class, 1);
        assertTrue(activity.renderer.filter instanceof BasicFilter);
        tap(activity, fragment.FilterFragment.class, 0);
        assertNull(activity.renderer.filter);
    }

    @Test
    public void transitionTapSetsTypeAndRebuilds() throws Exception {
        MovieActivity activity = start();
        // Moving the clock 500 ms past the start makes a restart visible in startTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Taken before the tap, so startTime at or after it shows the timeline was restarted by
        // the tap.
        long tapped = android.os.SystemClock.uptimeMillis();
        tap(activity, fragment.TransferFragment.class, 2);
        assertEquals(TransferItem.Type.SLIDE_RIGHT, activity.transferType);
        assertEquals(TransferItem.Type.SLIDE_RIGHT, activity.renderer.transferType);
        assertTrue(activity.startTime >= tapped);
    }

    @Test
    public void musicTapSelectsAndPlaysTrack() throws Exception {
        MovieActivity activity = start();
        // Registers a 6000 ms track for item 1's resource URI with no preparation delay, so the
        // shadow player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, trackUri(activity, 1)), new ShadowMediaPlayer.MediaInfo(6000, 0));
        tap(activity, fragment.MusicFragment.class, 1);
        assertEquals(activity.musics.get(1), activity.selectedMusic);
        assertTrue(activity.player.isPlaying());
    }

    private static Uri trackUri(MovieActivity activity, int index) {
        // Builds an android.resource URI from the package name and the track's sound field; the
        // shadows key their fake media on this URI.
        return Uri.parse("android.resource://" + activity.getPackageName() + "/" + activity.musics.get(index).sound);
    }

    private static void addVideoEncoder() {
        // Registers an AVC encoder whose input buffer holds one SIZE x SIZE YUV 4:2:0 frame (SIZE
        // * SIZE * 3 / 2 bytes). For each input it writes min(remaining, 64) zero bytes, so every
        // encoded frame has a known size.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(
                MovieActivity.SIZE * MovieActivity.SIZE * 3 / 2, 64, (in, out) -> out.put(new byte[Math.min(in.remaining(), 64)])));
    }

    /** Clicks Save and waits for the result on the main looper. */
    private static Intent save(MovieActivity activity) throws Exception {
        // Clicking Save must show a progress dialog at once, which the following assertion checks.
        activity.findViewById(norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R.id.movie_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Polls up to 600 times at 50 ms, about 30 s. The sleep lets background encoding run, and
        // each idle delivers its result to the main thread.
        for (int i = 0; i < 600 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null when saving started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static File[] movies() {
        // Lists only .mp4 files in the public Movies directory, where a saved movie is expected.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles((d, name) -> name.endsWith(".mp4"));
    }

    @Test
    public void saveRecordsMovieWithMusicAndOpensShare() throws Exception {
        MovieActivity activity = start();
        addVideoEncoder();
        activity.selectMusic(0);
        // Gives track 0 a 22050 Hz mono AAC format and 3000 bytes of data for the movie's audio.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, trackUri(activity, 0)),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 22050, 1), new byte[3000]);
        Intent opened = save(activity);
        assertEquals(AA_MyFriend.class.getName(), opened.getComponent().getClassName());
        // The share screen must get a file URI for the saved movie under "VIDEO".
        File movie = movies()[0];
        assertEquals(Uri.fromFile(movie), opened.getParcelableExtra("VIDEO"));
        // 150 frames of 64 bytes, and the sound
        assertTrue(movie.length() >= 150 * 64 + 3000);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void saveWithoutEncoderShowsRecordError() throws Exception {
        MovieActivity activity = start();
        // With no encoder registered, saving starts no activity, shows a toast and leaves no mp4
        // behind.
        assertNull(save(activity));
        assertEquals("Record error!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, movies().length);
    }

    @Test
    public void saveWithUnreadableTrackSavesSilentMovieAndWarns() throws Exception {
        MovieActivity activity = start();
        addVideoEncoder();
        // Track 2 has no extractor data registered, so reading its audio fails. The movie is still
        // saved and shared, with a warning toast.
        activity.selectMusic(2);
        Intent opened = save(activity);
        assertEquals(AA_MyFriend.class.getName(), opened.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("record audio failed:"));
    }
}
