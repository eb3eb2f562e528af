/*
 * Runs EditPhotoActivity under Robolectric on two small JPEGs and drives it the way a user would:
 * clicks, synthetic touch events, dialogs and seek bars. It then checks the views, counts, toasts,
 * result intent and saved files. start() launches the screen and waits for the photo to load.
 * idle() pairs a real sleep, which lets background threads run, with advancing the paused main
 * looper, which lets delayed posts such as the 2500 ms frame hide fire. touch() and tap() build
 * MotionEvents by hand, so moves, pinches, taps and double taps reach the views.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<String> photos = new ArrayList<>();

    /**
     * Writes two blank 64×64 JPEGs to the cache and opens the editor on the second one (POSITION
     * 1). Loading finishes later, so the method polls at most 100 times 50 ms until the source
     * ImageView has a drawable.
     */
    private EditPhotoActivity start() throws Exception {
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file.getPath());
        }
        Intent intent = new Intent(app, EditPhotoActivity.class).putStringArrayListExtra("PHOTO", photos).putExtra("POSITION", 1);
        EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.photoEditorView.getSource().getDrawable() == null; i++) {
            idle(50);
        }
        return activity;
    }

    private static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        // The sleep lets worker threads finish. idleFor then moves the main looper clock forward
        // by the same time, so posted work due within that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static TextView text(View view) {
        return view.findViewById(R.id.tvPhotoEditorText);
    }

    // One or two fingers at (x0, y0) and (x1, y1), sent to the view as the framework would.
    private static void touch(View view, long time, int action, float... xy) {
        // xy holds x,y pairs, one per pointer, and pointer ids are 0 to n-1. The remaining obtain
        // arguments are zero meta and button state, precision 1, and zero device, edge flags,
        // source and flags.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void tap(View view, long time) {
        // The coordinates are view-local and the event is dispatched straight to the view. A down
        // and an up 10 ms apart form one tap.
        touch(view, time, MotionEvent.ACTION_DOWN, 2000, 2000);
        touch(view, time + 10, MotionEvent.ACTION_UP, 2000, 2000);
    }

    @Test
    public void showsPhotoAndAddsTextsUpToSixWithUndoAndRedo() throws Exception {
        EditPhotoActivity activity = start();
        assertNotNull(activity.photoEditorView.getSource().getDrawable());
        // The screen starts with one hint text, shown in holo_red_light, so one view is already
        // counted.
        View first = activity.photoEditor.addedViews.get(0);
        assertEquals(app.getString(R.string.doubletap), text(first).getText().toString());
        assertEquals(app.getColor(android.R.color.holo_red_light), text(first).getCurrentTextColor());
        assertEquals(View.GONE, ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(0).getVisibility());
        assertEquals(1, activity.viewPager.getCurrentItem());

        View addText = activity.findViewById(R.id.btnAddText);
        // The hint plus five new texts make six. The sixth click is refused with the maxtext
        // toast.
        for (int i = 0; i < 6; i++) addText.performClick();
        assertEquals(6, activity.photoEditor.addedViews.size());
        assertEquals(6, activity.viewCount);
        assertEquals(app.getString(R.string.maxtext), ShadowToast.getTextOfLatestToast());
        View last = activity.photoEditor.addedViews.get(5);
        assertEquals(app.getColor(android.R.color.white), text(last).getCurrentTextColor());

        // Undo detaches the last view and lowers the count. Adding again and then doing undo and
        // redo leaves six views, with the last one back under photoEditorView.
        activity.findViewById(R.id.btnUndo).performClick();
        assertEquals(5, activity.viewCount);
        assertNull(last.getParent());
        addText.performClick();
        assertEquals(6, activity.viewCount);
        activity.findViewById(R.id.btnUndo).performClick();
        activity.findViewById(R.id.btnRedo).performClick();
        assertEquals(6, activity.viewCount);
        assertSame(activity.photoEditorView, activity.photoEditor.addedViews.get(5).getParent());
    }

    @Test
    public void addedViewsMoveScaleShowFramesAndClose() throws Exception {
        EditPhotoActivity activity = start();
        View view = activity.photoEditor.addedViews.get(0);
        View close = view.findViewById(R.id.imgPhotoEditorClose);
        // 2600 ms is past the 2500 ms hide delay set in attach.
        idle(2600);
        assertEquals(View.GONE, close.getVisibility());

        long t = SystemClock.uptimeMillis();
        // A single-finger drag from (100, 100) to (130, 150) should translate the view by (30,
        // 50).
        touch(view, t, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, t + 400, MotionEvent.ACTION_MOVE, 130, 150);
        touch(view, t + 500, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(30f, view.getTranslationX(), 0.01f);
        assertEquals(50f, view.getTranslationY(), 0.01f);

        t += 1000;
        touch(view, t, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down at pointer index 1 at x = 500 and then moves to 900 and 1300
        // while the first stays still. The test expects a scale of 1.5 from that pinch.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(view, t + 10, second, 100, 100, 500, 100);
        touch(view, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 900, 100);
        touch(view, t + 30, MotionEvent.ACTION_MOVE, 100, 100, 1300, 100);
        assertEquals(1.5f, view.getScaleX(), 0.01f);

        idle(1000);
        // A single tap is expected to show the frame again, select this text in the activity and
        // switch the pager and tab to the text page. 2600 ms later the frame is hidden again.
        tap(view, SystemClock.uptimeMillis());
        idle(400);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertSame(text(view), activity.textView);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(0).getVisibility());
        idle(2600);
        assertEquals(View.GONE, close.getVisibility());

        t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart are expected to open the options dialog. Its OK button writes the
        // edited text into the view.
        tap(view, t);
        tap(view, t + 100);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        ((EditText) options.findViewById(R.id.editor_options_text)).setText("Hello");
        options.findViewById(R.id.editor_options_ok).performClick();
        assertEquals("Hello", text(view).getText().toString());

        // Closing the only view leaves the count at 0.
        close.performClick();
        assertNull(view.getParent());
        assertEquals(0, activity.viewCount);
    }

    @Test
    public void textPageStylesAlignsAndSetsFonts() throws Exception {
        EditPhotoActivity activity = start();
        TextView text = text(activity.photoEditor.addedViews.get(0));
        activity.textView = text;
        // Each row is {button, expected textStyle, expected typeface style}, applied in order, so
        // each click is checked against the state left by the previous one.
        int[][] clicks = {{R.id.btn_bold, 2, Typeface.BOLD}, {R.id.btn_italic, 1, Typeface.BOLD_ITALIC},
                {R.id.btn_bold, 3, Typeface.ITALIC}, {R.id.btn_italic, 4, Typeface.NORMAL}};
        for (int[] click : clicks) {
            activity.findViewById(click[0]).performClick();
            assertEquals(click[1], activity.textStyle);
            assertEquals(click[2], text.getTypeface().getStyle());
        }
        activity.findViewById(R.id.btn_all_caps).performClick();
        assertTrue(text.isAllCaps());
        activity.findViewById(R.id.btn_all_caps).performClick();
        assertFalse(text.isAllCaps());

        // The alignment buttons change only the horizontal gravity and keep the NORMAL style.
        activity.findViewById(R.id.btn_align_right).performClick();
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());
        activity.findViewById(R.id.btn_align_center).performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        activity.findViewById(R.id.btn_align_left).performClick();
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        RecyclerView fonts = activity.findViewById(R.id.recyclerFont);
        assertEquals(31, fonts.getAdapter().getItemCount());
        // Picking font 1 applies activity.typeface at once. The adapter's selected position only
        // updates after the main looper runs.
        fonts.getChildAt(1).performClick();
        assertSame(activity.typeface, text.getTypeface());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((app.adapter.FontAdapter) fonts.getAdapter()).selectedPosition);

        activity.findViewById(R.id.btn_picker_color_text).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emojiAndStickerPagesAddUpToSixViews() throws Exception {
        EditPhotoActivity activity = start();
        RecyclerView emoji = activity.findViewById(R.id.recyclerEmoji);
        // The first emoji cell adds a text view holding code point 0x1F600, built with
        // Character.toChars, as the second view.
        emoji.getChildAt(0).performClick();
        assertEquals(new String(Character.toChars(0x1F600)), text(activity.photoEditor.addedViews.get(1)).getText().toString());
        RecyclerView stickers = findStickers(activity.viewPager);
        // Four sticker clicks bring the count from 2 to 6, and the last view holds a sticker
        // drawable.
        for (int i = 0; i < 4; i++) stickers.getChildAt(i % 2).performClick();
        assertEquals(6, activity.viewCount);
        assertNotNull(((ImageView) activity.photoEditor.addedViews.get(5).findViewById(R.id.imgPhotoEditorImage)).getDrawable());
        // At six views, both a sticker and an emoji are refused. Both refusals show max_sticker,
        // so exactly two toasts exist.
        stickers.getChildAt(0).performClick();
        emoji.getChildAt(0).performClick();
        assertEquals(6, activity.photoEditor.addedViews.size());
        assertEquals(app.getString(R.string.max_sticker), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * The sticker grid is built in code without an id, so it is the only RecyclerView child of the
     * pager with NO_ID.
     */
    private static RecyclerView findStickers(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView && child.getId() == View.NO_ID) return (RecyclerView) child;
        }
        return null;
    }

    @Test
    public void tunedPhotoIsSavedAndReturnedAtItsPosition() throws Exception {
        EditPhotoActivity activity = start();
        ((SeekBar) activity.findViewById(R.id.editor_saturation)).setProgress(0);
        ((SeekBar) activity.findViewById(R.id.editor_brightness)).setProgress(150);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) activity.photoEditorView.getSource().getColorFilter()).getColorMatrix(matrix);
        float[] m = matrix.getArray();
        assertEquals(m[0], m[5], 0.001f);
        assertEquals(127.5f, m[4], 0.01f);

        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity.findViewById(R.id.btnFinishPhoto).performClick();
        // Saving runs off the main thread, so the test polls until the activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) idle(50);
        // Result code 115 carries AFTER: photo 0 unchanged, and position 1 replaced by a non-empty
        // StoryMaker/MI_<8 digits>_<6 digits>.jpg.
        assertEquals(115, shadowOf(activity).getResultCode());
        ArrayList<String> after = shadowOf(activity).getResultIntent().getStringArrayListExtra("AFTER");
        assertEquals(photos.get(0), after.get(0));
        File saved = new File(after.get(1));
        assertTrue(saved.getPath().matches(".*/StoryMaker/MI_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(saved.length() > 0);
        // After saving, the frames stay hidden and the tune filter stays on the source image.
        assertEquals(View.GONE, activity.photoEditor.addedViews.get(0).findViewById(R.id.imgPhotoEditorClose).getVisibility());
        assertNotNull(activity.photoEditorView.getSource().getColorFilter());
    }

    @Test
    public void withoutStoragePermissionNothingIsSaved() throws Exception {
        EditPhotoActivity activity = start();
        // With no storage permission granted, the screen stays open and any file in StoryMaker is
        // empty.
        activity.findViewById(R.id.btnFinishPhoto).performClick();
        idle(500);
        assertFalse(activity.isFinishing());
        for (File file : new File(Environment.getExternalStorageDirectory(), "StoryMaker").listFiles()) {
            assertEquals(0, file.length());
        }
    }

    @Test
    public void aFolderThatCannotBeMadeSavesNothingAndSaysSo() throws Exception {
        EditPhotoActivity activity = start();
        // blocker is a plain file, so a storage directory placed under it cannot be created. The
        // test expects the try_again toast and the screen to stay open.
        File blocker = new File(app.getCacheDir(), "blocker");
        blocker.createNewFile();
        ShadowEnvironment.setExternalStorageDirectory(new File(blocker, "sdcard").toPath());
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity.findViewById(R.id.btnFinishPhoto).performClick();
        assertEquals(app.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogNoStaysYesLeaves() throws Exception {
        EditPhotoActivity activity = start();
        // In the exit dialog, "no" closes the dialog and keeps the screen open. "yes" finishes it
        // with RESULT_CANCELED.
        activity.findViewById(R.id.btnBackPhoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.editor_exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnBackPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editor_exit_yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
