/*
 * Keeps the paints, path and three translucent shades of one base color that shadow drawing reads;
 * applyBaseColor recomputes the shades and the start paint's color.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * Holds the paints, path and gradient colors used to draw shadows.
 */
public class ShadowRenderer {

    public static final float[] THREE_STOPS = new float[]{0f, .5f, 1f};
    public static final float[] FOUR_STOPS = new float[]{0f, 0f, .5f, 1f};
    public static final int[] FOUR_COLORS = new int[4];
    public static final int[] THREE_COLORS = new int[3];
    public Paint transparentPaint;
    public final Paint edgePaint;
    public final Paint cornerPaint;
    public final Paint startPaint;

    public final Path shadowPath = new Path();

    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowRenderer() {
        this.startPaint = new Paint();
        this.transparentPaint = new Paint();
        // startPaint must exist before this call because applyBaseColor sets its color; black
        // gives shades with alpha 68, 20 and 0.
        applyBaseColor(Color.BLACK);
        this.transparentPaint.setColor(Color.TRANSPARENT);

        this.edgePaint = new Paint(Paint.DITHER_FLAG);
        this.edgePaint.setStyle(Paint.Style.FILL);
        // The copy constructor gives the corner paint the edge paint's dither flag and fill style.
        this.cornerPaint = new Paint(this.edgePaint);

    }

    public void applyBaseColor(int baseColor) {
        // Alpha 68 of 255 is about 27% opacity; only the color channels of baseColor are kept.
        this.startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        this.midColor = ColorUtils.setAlphaComponent(baseColor, 20);
        this.endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        this.startPaint.setColor(this.startColor);

    }

}
