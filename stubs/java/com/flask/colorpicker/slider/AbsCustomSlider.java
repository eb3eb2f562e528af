// Stand-in for a colour picker library: a slider bar with a handle (base of the lightness and alpha sliders).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public abstract class AbsCustomSlider extends View {
    public ColorPickerView picker;
    protected int color = Color.WHITE;
    /** Handle position, 0 (left) to 1 (right). */
    public float value = 1;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbsCustomSlider(Context context) {
        super(context);
    }

    protected abstract float valueOf(int color);

    protected abstract Shader gradient(float left, float right);

    protected abstract void apply(float value);

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2, right = getWidth() - r;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient(r, right));
        canvas.drawRect(r, h / 4, right, h * 3 / 4, paint);
        paint.setShader(null);
        paint.setStrokeWidth(h / 20);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(r, h / 4, right, h * 3 / 4, paint);
        }
        float x = r + value * (right - r);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, r, r * 0.7f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, r, r * 0.7f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f, span = getWidth() - 2 * r;
        value = span <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - r) / span));
        if (picker != null) apply(value);
        invalidate();
        return true;
    }
}
