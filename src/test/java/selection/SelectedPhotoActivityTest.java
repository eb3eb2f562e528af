/*
 * Robolectric tests that drive SelectedPhotoActivity through PhotoPickerActivity. deviceHasPhotos
 * adds MediaStore rows and writes a PNG of a different width to each reported path, so an image's
 * aspect ratio shows which photo it is. openScreen launches the screen, granting storage
 * permission or not. pick replays the picker intent the screen started, ticks photos in order,
 * presses done and delivers the result back. Tests compare the strip's items with expected paths,
 * poll the preview for the right photo, send touch events to drag and scroll the strip, and check
 * the intents, toasts and permission requests that follow.
 */
package selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dragdrop.EdgeDecorator;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;

import model.PhotoItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.MovieActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The photo selection screen with the picker stand-in, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class SelectedPhotoActivityTest {
    /** Photo i is (12 + 6i) x 10 px, so the preview's aspect ratio tells which one it shows. */
    private final List<String> files = new ArrayList<>();
    /**
     * Set by openScreen; a second call in one test replaces it with a new screen.
     */
    private SelectedPhotoActivity activity;
    /**
     * The photo strip of the current screen, fetched again on each openScreen.
     */
    private RecyclerView strip;

    /** MediaStore names the file (_data may not be set), then the test writes it there. */
    private void deviceHasPhotos(int count) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The query reads back the path the provider chose for the new row; files.get(i) is
            // then photo i.
            try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                files.add(c.getString(0));
            }
            File f = new File(files.get(i));
            // The reported directory may not exist yet.
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Photo i is 12 + 6i pixels wide, so photo 0 is 12x10 and photo 3 is 30x10.
                out.write(png(12 + 6 * i, 10));
            }
        }
    }

    private static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // Each row is filter byte 0 followed by w RGB triplets, all zlib-compressed, as a PNG IDAT
        // requires.
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(new byte[]{(byte) 200, 40, 40});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        // The eight-byte PNG signature.
        d.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        // IHDR: width, height, bit depth 8, colour type 2 (RGB), then compression, filter and
        // interlace methods all 0.
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", raw.toByteArray());
        // An empty IEND ends the image.
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Writes one PNG chunk as length, type, data, CRC. The length counts only the data, and the
     * CRC covers the type and data.
     */
    private static void chunk(DataOutputStream d, String type, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        d.writeInt(data.length);
        d.write(type.getBytes());
        d.write(data);
        // The cast keeps the CRC's low 32 bits, and DataOutputStream writes them big-endian as PNG
        // expects.
        d.writeInt((int) crc.getValue());
    }

    private void openScreen(boolean permitted) {
        if (permitted) {
            // Without the grant the screen asks for permission rather than opening the picker.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        activity = Robolectric.buildActivity(SelectedPhotoActivity.class).setup().get();
        strip = activity.findViewById(R.id.recyclerPhoto);
    }

    /** Runs the picker the screen asked for: ticks the photos in this order, presses done, hands back the answer. */
    private PhotoPickerActivity pick(int... photos) {
        // The intent the screen started, which becomes the picker's launch intent and later the
        // request key for receiveResult.
        Intent request = shadowOf(activity).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(R.id.__picker_photos);
        for (int i : photos) {
            idle();
            // The grid position comes from the picker's own photo list, so the tick order does not
            // depend on the grid's sort order. Idling before each click lets the grid lay out.
            grid.findViewHolderForAdapterPosition(picker.photos.indexOf(files.get(i))).itemView.performClick();
        }
        picker.findViewById(R.id.__picker_done).performClick();
        // Hands the picker's result code and intent to the screen as if the picker had finished.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the screen apply the result and start loading the preview.
        idle();
        return picker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> strip() {
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : activity.items) paths.add(item.path);
        // The adapter must show exactly the activity's items, so the model and the displayed list
        // cannot drift apart unnoticed.
        assertEquals(paths.size(), strip.getAdapter().getItemCount());
        return paths;
    }

    private List<String> files(int... indexes) {
        List<String> paths = new ArrayList<>();
        for (int i : indexes) paths.add(files.get(i));
        return paths;
    }

    /** Waits for Glide to show photo i in the preview. */
    private void assertPreviewShows(int i) throws Exception {
        ImageView preview = activity.findViewById(R.id.imageViewPhoto);
        // All photos are 10 px high, so ten times the aspect ratio, rounded, equals the width:
        // photo 2 gives 24. Density scaling of the drawable keeps that ratio.
        int expected = Math.round(10f * (12 + 6 * i) / 10), shown = 0;
        // Polls up to 100 times at 30 ms, because Glide decodes off the main thread.
        for (int t = 0; t < 100 && shown != expected; t++) {
            Thread.sleep(30);
            idle();
            Drawable d = preview.getDrawable();
            shown = d == null ? 0 : Math.round(10f * d.getIntrinsicWidth() / d.getIntrinsicHeight());
        }
        assertEquals(expected, shown);
    }

    private void touch(int action, float x) {
        // A single-pointer event at x, vertically centred in the strip, with the same down and
        // event time.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, strip.getHeight() / 2f, 0);
        strip.dispatchTouchEvent(e);
        e.recycle();
    }

    private float centerOf(int position) {
        // Throws if the item at that position is not laid out.
        View v = strip.findViewHolderForAdapterPosition(position).itemView;
        return (v.getLeft() + v.getRight()) / 2f;
    }

    @Test
    public void pickedPhotosFillTheStripInTickOrderAndATapPreviewsOne() throws Exception {
        deviceHasPhotos(4);
        openScreen(true);
        // The first picker allows 30 photos when the strip is empty.
        assertEquals(30, pick(2, 0, 3).getIntent().getIntExtra("MAX_COUNT", 0));
        // The strip keeps the order in which photos were ticked, not their order on the device.
        assertEquals(files(2, 0, 3), strip());
        assertEquals(View.GONE, activity.findViewById(R.id.movie_add).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEditPhoto).getVisibility());
        // The preview starts on the first strip item, photo 2.
        assertPreviewShows(2);

        // Tapping the third item selects position 2, and the preview moves to photo 3.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, activity.position);
        assertPreviewShows(3);
    }

    @Test
    public void withoutPermissionItAsksWithCode2AndOpensNothing() {
        openScreen(false);
        // Without permission the screen requests it with request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains every started intent. None may name a component, so no activity such as the
        // picker was opened.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void cancellingThePickerClosesTheScreenOnlyWhileTheStripIsEmpty() throws Exception {
        deviceHasPhotos(2);
        openScreen(true);
        pick(1, 0);
        activity.findViewById(R.id.photo_add_float).performClick();
        // A cancelled result with no data, after photos were picked, leaves the screen open and
        // the strip unchanged.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertEquals(files(1, 0), strip());

        // A fresh screen with an empty strip finishes when the picker is cancelled.
        openScreen(true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUncaughtExceptionStillReachesTheEarlierHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> reached = new ArrayList<>();
        // Installed before the screen opens, so any handler the screen sets up has this one as the
        // earlier handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> reached.add(e));
        try {
            openScreen(false);
            RuntimeException crash = new RuntimeException("crash");
            // Calls whatever handler is default now. The crash must reach the recording handler
            // exactly once.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), reached);
        } finally {
            // Restores the previous handler so later tests see the normal one.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void addReopensThePickerWithTheStripTickedAndItsAnswerReplacesTheStrip() throws Exception {
        deviceHasPhotos(3);
        openScreen(true);
        pick(1, 0);
        activity.findViewById(R.id.photo_add_float).performClick();
        // The second picker allows 20 photos with two already in the strip. Its answer of 1, 0,
        // then 2 replaces the strip, showing the strip's photos came back ticked.
        assertEquals(20, pick(2).getIntent().getIntExtra("MAX_COUNT", 0));
        assertEquals(files(1, 0, 2), strip());
    }

    @Test
    public void makeMovieNeedsThreePhotos() throws Exception {
        deviceHasPhotos(3);
        openScreen(true);
        pick(0, 1);
        // With two photos, making a movie shows the more-than-three toast and starts nothing.
        activity.findViewById(R.id.movie_add_float).performClick();
        assertEquals(activity.getString(R.string.more_than_3_photos), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.photo_add_float).performClick();
        pick(2);
        activity.findViewById(R.id.movie_add_float).performClick();
        Intent movie = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), movie.getComponent().getClassName());
        // With three photos, MovieActivity gets their paths in strip order under "PHOTO".
        assertEquals(files(0, 1, 2), movie.getStringArrayListExtra("PHOTO"));
    }

    @Test
    public void longPressAndMoveReordersTheStripAndEditGetsThatOrder() throws Exception {
        deviceHasPhotos(3);
        openScreen(true);
        pick(0, 1, 2);
        touch(MotionEvent.ACTION_DOWN, centerOf(0));
        // Holding past the long-press timeout lifts item 0 for dragging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        touch(MotionEvent.ACTION_MOVE, centerOf(1));
        // Idling after each move lets the strip apply that swap before the next move.
        idle();
        touch(MotionEvent.ACTION_MOVE, centerOf(2));
        idle();
        touch(MotionEvent.ACTION_UP, centerOf(2));
        idle();
        // Dragging photo 0 over the other two moves it to the end.
        assertEquals(files(1, 2, 0), strip());
        // After the drop the moved item is back at full opacity.
        assertEquals(1f, strip.findViewHolderForAdapterPosition(2).itemView.getAlpha(), 0);

        activity.findViewById(R.id.btnEditPhoto).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(files(1, 2, 0), edit.getStringArrayListExtra("PHOTO"));
        // The edit screen gets the reordered list and starts at position 0.
        assertEquals(0, edit.getIntExtra("POSITION", -1));
    }

    @Test
    public void aSwipeScrollsAndADragNearTheEndsScrollsOrGlows() throws Exception {
        deviceHasPhotos(8);
        openScreen(true);
        pick(0, 1, 2, 3, 4, 5, 6, 7);
        // a plain swipe: no drag, the strip scrolls
        touch(MotionEvent.ACTION_DOWN, 250);
        // The finger moves at once, before the long-press timeout, so this is a scroll and the
        // order must not change.
        for (int x = 230; x >= 50; x -= 20) touch(MotionEvent.ACTION_MOVE, x);
        touch(MotionEvent.ACTION_UP, 50);
        idle();
        assertTrue(strip.computeHorizontalScrollOffset() > 0);
        assertEquals(files(0, 1, 2, 3, 4, 5, 6, 7), strip());
        // Returns to the start so the edge checks begin at offset 0.
        strip.scrollToPosition(0);
        idle();
        // frames only as the clock moves: a held drag keeps asking for frames
        ShadowChoreographer.setPaused(true);

        // a lifted photo held against the start glows there; held at the end, the strip scrolls
        float[] pulled = new float[2];
        // The strip's first decoration is expected to be its EdgeDecorator. Swapping its effects
        // for counting ones shows which edge was pulled.
        EdgeDecorator edges = (EdgeDecorator) strip.getItemDecorationAt(0);
        edges.startEdge = new EdgeEffect(activity) { @Override public void onPull(float d) { pulled[0] += d; } };
        edges.endEdge = new EdgeEffect(activity) { @Override public void onPull(float d) { pulled[1] += d; } };
        touch(MotionEvent.ACTION_DOWN, centerOf(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        // Holding photo 1 two pixels from the start moves it to the front and pulls only the start
        // edge.
        touch(MotionEvent.ACTION_MOVE, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(files.get(1), strip().get(0));
        assertTrue(pulled[0] > 0);
        assertEquals(0, pulled[1], 0);
        // Held two pixels from the end for 500 ms, the strip scrolls forward.
        touch(MotionEvent.ACTION_MOVE, strip.getWidth() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(strip.computeHorizontalScrollOffset() > 0);
        touch(MotionEvent.ACTION_UP, strip.getWidth() - 2);
        idle();
        // Releasing ends the drag, and the strip stops scrolling.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, strip.getScrollState());
    }

    @Test
    public void theEditedListReplacesTheStripAndThePreview() throws Exception {
        deviceHasPhotos(4);
        openScreen(true);
        pick(0, 1, 2);
        activity.findViewById(R.id.btnEditPhoto).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Result code 115 with an "AFTER" list of photos 3 and 1 replaces the strip in that order.
        shadowOf(activity).receiveResult(edit, 115, new Intent().putStringArrayListExtra("AFTER", new ArrayList<>(files(3, 1))));
        idle();
        assertEquals(files(3, 1), strip());
        // Two children show that views of the removed photos were cleared, not just hidden from
        // the adapter.
        assertEquals(2, strip.getChildCount());
        // The preview moves to the first photo of the edited list.
        assertPreviewShows(3);
    }
}
