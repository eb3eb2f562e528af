/*
 * Builds overlay views on a PhotoEditorView and keeps the list of them. addText and addImage
 * inflate a layout through getLayout, give it a frame and a fresh MultiTouchListener in attach,
 * and then addViewToParent tags it, centres it and appends it to addedViews. Each add or close,
 * and the drawing view reported through onViewAdd, is followed by updateViewCount, which copies
 * the list size into the host activity's viewCount. saveImage draws the whole parent view on the
 * calling thread and writes the file on a new thread, then posts the outcome to the main looper.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.photoeditor.PhotoEditorView;

/**
 * Puts texts, emoji and stickers on a PhotoEditorView, keeps them for undo and redo, and saves the
 * result as a JPEG.
 */
public class PhotoEditor implements DrawingViewListener {
    public final Context context;
    public final PhotoEditorView parentView;
    public final DrawingView drawingView;
    /**
     * Holds the views now on the photo, in the order they were added. Its size becomes viewCount,
     * which StickerFragment checks against six.
     */
    public final List<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();
    public PhotoEditListener photoEditListener;
    public final boolean pinchTextScalable;
    public final Typeface defaultTextTypeface;

    public PhotoEditor(PhotoEditorBuilder builder, PhotoEditListener listener) {
        context = builder.context;
        parentView = builder.parentView;
        drawingView = parentView.drawingView;
        // Registering here is what makes the drawing view report itself through onViewAdd.
        drawingView.changeListener = this;
        pinchTextScalable = builder.pinchTextScalable;
        defaultTextTypeface = builder.defaultTextTypeface;
        photoEditListener = listener;
    }

    public void addText(String text, int color) {
        // Brush drawing mode is turned off before every add, for texts and images alike.
        drawingView.setBrushDrawingMode(false);
        View view = getLayout(ViewType.TEXT);
        TextView textView = view.findViewById(R.id.tvPhotoEditorText);
        textView.setText(text);
        textView.setTextColor(color);
        // With a null builder typeface, the inflated TextView keeps its own typeface.
        if (defaultTextTypeface != null) textView.setTypeface(defaultTextTypeface);
        attach(view, ViewType.TEXT);
    }

    public void addImage(int drawableRes) {
        drawingView.setBrushDrawingMode(false);
        View view = getLayout(ViewType.IMAGE);
        ((ImageView) view.findViewById(R.id.imgPhotoEditorImage)).setImageResource(drawableRes);
        attach(view, ViewType.IMAGE);
    }

    // As EmojiFragment does: frame shown for 2.5 s, touch handling, then added.
    private void attach(View view, ViewType type) {
        View closeButton = view.findViewById(R.id.imgPhotoEditorClose);
        View border = view.findViewById(R.id.frmBorder);
        closeButton.setVisibility(View.VISIBLE);
        border.setBackgroundResource(R.drawable.rounded_border_tv);
        // The hide runnable is posted on parentView rather than on the new view, so it still runs
        // 2500 ms later even if the view was closed in the meantime.
        parentView.postDelayed(new HideFrameRunnable(this, closeButton, border), 2500L);
        // Each view gets its own listener, built with the editor's pinchTextScalable flag. The
        // frame gesture hook is set before the listener is attached to the view.
        MultiTouchListener touchListener = getMultiTouchListener();
        touchListener.onGestureControl = new FrameGestureListener(this, closeButton, border);
        view.setOnTouchListener(touchListener);
        addViewToParent(view, type);
    }

    /** A new view for the type (a text layout for TEXT and EMOJI); its close button removes it. */
    public View getLayout(ViewType type) {
        // attachToRoot is false, so parentView only supplies layout params. The view joins the
        // parent later, in addViewToParent. EMOJI falls to the text layout because only IMAGE
        // selects the image layout.
        final View view = LayoutInflater.from(context).inflate(
                type == ViewType.IMAGE ? R.layout.editor_image_view : R.layout.editor_text_view, parentView, false);
        // The handler captures this exact view, so a close removes that view from the screen and
        // from addedViews and lowers viewCount to match.
        view.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(v -> {
            parentView.removeView(view);
            addedViews.remove(view);
            updateViewCount();
        });
        return view;
    }

    public MultiTouchListener getMultiTouchListener() {
        return new MultiTouchListener(context, pinchTextScalable);
    }

    public void addViewToParent(View view, ViewType type) {
        view.setTag(new ViewTag(type));
        // Views wrap their content and start centred in the parent. Moving them afterwards is left
        // to the touch listener.
        parentView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addedViews.add(view);
        updateViewCount();
    }

    @Override
    public void onViewAdd(DrawingView drawingView) {
        addedViews.add(drawingView);
        updateViewCount();
    }

    private void updateViewCount() {
        // The cast requires the listener to be an EditPhotoActivity. With a null listener the
        // count is not written at all.
        if (photoEditListener != null) ((EditPhotoActivity) photoEditListener).viewCount = addedViews.size();
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    /** Draws the editor view into a bitmap, then writes it as JPEG on a background thread. */
    public void saveImage(final String imagePath, SaveSettings settings, final OnSaveListener listener) {
        // Frames are hidden on the live views before drawing, so they also stay hidden on screen
        // after the save. DrawingView entries are skipped.
        if (settings.clearViewsEnabled) {
            for (View view : addedViews) {
                if (view instanceof DrawingView) continue;
                view.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                view.findViewById(R.id.frmBorder).setBackgroundResource(0);
            }
        }
        final Bitmap bitmap;
        try {
            // createBitmap throws IllegalArgumentException for a zero width or height, for example
            // before layout. The failure is then reported at once on the calling thread, and
            // nothing is written.
            bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (IllegalArgumentException e) {
            listener.onFailure(e);
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // With transparencyEnabled, which is the builder default, no white is painted under the
        // views.
        if (!settings.transparencyEnabled) canvas.drawColor(Color.WHITE);
        // Views are drawn here on the calling thread, before the worker starts. Only the
        // compression and the file output run in the background.
        parentView.draw(canvas);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The JPEG is written at quality 100. An IOException from opening or writing the path,
            // such as a missing folder, ends in onFailure. Success calls onSuccess with the same
            // path. Both are posted to the main looper.
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                main.post(() -> listener.onSuccess(imagePath));
            } catch (IOException e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }

    /**
     * Defaults: pinch scaling of texts is on, and the typeface is null.
     */
    public static class PhotoEditorBuilder {
        public final Context context;
        public final PhotoEditorView parentView;
        public boolean pinchTextScalable = true;
        public Typeface defaultTextTypeface;

        public PhotoEditorBuilder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }
    }
}
