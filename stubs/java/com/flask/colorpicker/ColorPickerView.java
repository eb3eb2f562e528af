// Stand-in for a colour picker library: the picker view (a wheel of colour dots; a touch picks the nearest).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    /** Initial colours, and the index of the selected one. */
    public Integer[] initialColors;
    public int colorSelection;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0, 0, 1};
    private float alpha = 1;
    private ColorWheelRenderer renderer = new ColorWheelRenderer(false);
    private int density = 10;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    public int getColor() {
        return Color.HSVToColor(Math.round(alpha * 255), hsv);
    }

    /** Selects color; the sliders follow it when updateSliders is set. */
    public void setInitialColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        changed(updateSliders);
    }

    public void setLightness(float value) {
        hsv[2] = value;
        changed(true);
    }

    public void setAlphaValue(float value) {
        alpha = value;
        changed(true);
    }

    private void changed(boolean updateSliders) {
        if (updateSliders) {
            if (lightnessSlider != null) lightnessSlider.setColor(getColor());
            if (alphaSlider != null) alphaSlider.setColor(getColor());
        }
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (r <= 0) return;
        renderer.draw(canvas, cx, cy, r, density, hsv[2], paint);
        double angle = Math.toRadians(hsv[0]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 40);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(cx + (float) Math.cos(angle) * hsv[1] * r, cy + (float) Math.sin(angle) * hsv[1] * r, r / 15, paint);
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, r / 0.9f - r / 40, paint);
        }
    }

    /**
     * Every touch event re-picks hue and saturation here, whatever its action (down, move, up or
     * cancel), and no colour listener is told. The library's view instead handles down and move by
     * picking the nearest colour, and reports the choice on up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] hs = renderer.hueSatAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f, radius(), density);
        hsv[0] = hs[0];
        hsv[1] = hs[1];
        changed(true);
        return true;
    }
}
