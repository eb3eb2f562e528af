// Stand-in for a colour picker library: the lightness slider (black to the full-bright colour).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class LightnessSlider extends AbsCustomSlider {
    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected Shader gradient(float left, float right) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1;
        return new LinearGradient(left, 0, right, 0, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
    }

    @Override
    protected void apply(float value) {
        picker.setLightness(value);
    }
}
