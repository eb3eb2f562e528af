// Stand-in for a colour picker library: the wheel renderer (rings of colour dots, hue by angle, saturation by ring).
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ColorWheelRenderer {
    private final boolean flower;

    public ColorWheelRenderer(boolean flower) {
        this.flower = flower;
    }

    private static int dots(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float value, Paint paint) {
        float step = radius / (density - 1);
        float[] hsv = {0, 0, value};
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            int n = dots(ring);
            hsv[1] = ring / (float) (density - 1);
            // the flower's dots grow toward the rim; the circle's are all one size
            float dot = step * (flower ? 0.2f + 0.3f * hsv[1] : 0.4f);
            for (int i = 0; i < n; i++) {
                double angle = 2 * Math.PI * i / n;
                hsv[0] = 360f * i / n;
                paint.setColor(Color.HSVToColor(hsv));
                canvas.drawCircle(cx + (float) Math.cos(angle) * ring * step, cy + (float) Math.sin(angle) * ring * step, dot, paint);
            }
        }
    }

    /** Hue and saturation of the dot nearest to (dx, dy), an offset from the wheel's centre. */
    public float[] hueSatAt(float dx, float dy, float radius, int density) {
        float step = radius / (density - 1);
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        int n = dots(ring);
        double angle = Math.atan2(dy, dx);
        if (angle < 0) angle += 2 * Math.PI;
        int i = (int) Math.round(angle * n / (2 * Math.PI)) % n;
        return new float[]{360f * i / n, ring / (float) (density - 1)};
    }
}
