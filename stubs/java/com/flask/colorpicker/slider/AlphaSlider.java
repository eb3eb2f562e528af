// Stand-in for a colour picker library: the alpha slider (transparent to opaque colour).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class AlphaSlider extends AbsCustomSlider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected Shader gradient(float left, float right) {
        int opaque = color | 0xFF000000;
        return new LinearGradient(left, 0, right, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP);
    }

    @Override
    protected void apply(float value) {
        picker.setAlphaValue(value);
    }
}
