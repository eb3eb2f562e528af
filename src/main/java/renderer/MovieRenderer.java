/*
 * The constructor decodes each path twice, first for bounds only and then subsampled, and
 * centre-crops the result into its own width×height ARGB bitmap. Unreadable files are dropped.
 * draw maps a time to a photo slot and a transition progress, and draws everything inside one
 * layer so the colour filter applies to the combined picture. It reads photos and transferType,
 * and reads filter only under filterLock.
 */
package renderer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import filter.BaseFilter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.TransferItem;

/**
 * Draws the slideshow frame for a time: each photo holds for SLOT_MS, and during the last
 * TRANSITION_MS of its slot it passes into the next by transferType; the filter is painted over
 * the whole frame. The preview and the recorder draw from the same renderer on different threads,
 * so draw() keeps no state between calls.
 */
public class MovieRenderer {

    public static final int SLOT_MS = 2000;
    public static final int TRANSITION_MS = 600;

    public final Object filterLock = new Object();
    public BaseFilter filter;
    public TransferItem.Type transferType = TransferItem.Type.FADE;
    public final int width;
    public final int height;
    public final ArrayList<Bitmap> photos = new ArrayList<>();

    public MovieRenderer(List<String> paths, int width, int height) {
        this.width = width;
        this.height = height;
        for (String path : paths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, options);
            options.inJustDecodeBounds = false;
            // Taking the smaller ratio keeps both decoded sides near or above the output size.
            // Example: 4000×3000 into 1280×720 gives min(3, 4) = 3. A ratio below 1 is clamped to
            // 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
            Bitmap source = decode(path, options);
            // Photos whose file cannot be opened or decoded are skipped, so photos can hold fewer
            // entries than paths.
            if (source == null) {
                continue;
            }
            // centre-crop to the output size
            float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
            Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(photo).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            source.recycle();
            photos.add(photo);
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Length of one pass of the slideshow, in ms. */
    public long getDuration() {
        // With no photos the duration is 0.
        return (long) photos.size() * SLOT_MS;
    }

    public void draw(Canvas canvas, long timeMs) {
        int count = photos.size();
        // Needs at least one photo, because timeMs % 0 throws ArithmeticException. Times wrap
        // around: with two photos, 5000 ms maps to 1000 ms, which falls in slot 0.
        long time = timeMs % getDuration();
        int index = (int) (time / SLOT_MS);
        Bitmap current = photos.get(index);
        // The last photo transitions into the first. With a single photo, next is the same bitmap.
        Bitmap next = photos.get((index + 1) % count);
        // Progress is negative for the first 1400 ms of a slot and runs from 0 to 1 over the last
        // 600 ms. At 1700 ms into a slot it is (1700 - 1400) / 600 = 0.5.
        float progress = (time % SLOT_MS - (SLOT_MS - TRANSITION_MS)) / (float) TRANSITION_MS;

        Paint filterPaint = new Paint();
        synchronized (filterLock) {
            if (filter != null) {
                filterPaint.setColorFilter(new ColorMatrixColorFilter(filter));
            }
        }
        // The filter paint applies when the layer is restored, so background, current and next
        // photos are recoloured together, mid-transition too.
        int layer = canvas.saveLayer(0, 0, width, height, filterPaint);
        // Black fills whatever a sliding or shrinking photo leaves uncovered.
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (progress <= 0) {
            canvas.drawBitmap(current, 0, 0, paint);
        } else {
            switch (transferType) {
                case SLIDE_LEFT:
                    // At progress 0.5 with width 1280, current is drawn at x = -640 and next at x
                    // = 640.
                    canvas.drawBitmap(current, -progress * width, 0, paint);
                    canvas.drawBitmap(next, (1 - progress) * width, 0, paint);
                    break;
                case SLIDE_RIGHT:
                    canvas.drawBitmap(current, progress * width, 0, paint);
                    canvas.drawBitmap(next, (progress - 1) * width, 0, paint);
                    break;
                case SLIDE_UP:
                    canvas.drawBitmap(current, 0, -progress * height, paint);
                    canvas.drawBitmap(next, 0, (1 - progress) * height, paint);
                    break;
                case ZOOM:
                    canvas.drawBitmap(current, 0, 0, paint);
                    canvas.save();
                    // next grows from the centre of the frame. At progress 0.25 it covers a
                    // quarter-width, quarter-height box over current.
                    canvas.scale(progress, progress, width / 2f, height / 2f);
                    canvas.drawBitmap(next, 0, 0, paint);
                    canvas.restore();
                    break;
                // FADE has no case of its own and lands here, together with any other type not
                // listed above.
                default:
                    canvas.drawBitmap(current, 0, 0, paint);
                    // At progress 0.5 the alpha is 127.
                    paint.setAlpha((int) (255 * progress));
                    canvas.drawBitmap(next, 0, 0, paint);
                    break;
            }
        }
        canvas.restoreToCount(layer);
    }
}
