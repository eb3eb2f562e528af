/*
 * Keeps its own checked flag: each click toggles it before the normal click handling, setChecked
 * paints the icChecked colour or a transparent background, and the listener is told of every
 * change, with null in place of a CompoundButton.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * An ImageButton that a click checks and unchecks; the checked one is tinted. The listener gets a
 * null button.
 */
public class ToggleImageButton extends ImageButton implements Checkable {
    private boolean checked;
    private CompoundButton.OnCheckedChangeListener listener;

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? getResources().getColor(R.color.icChecked) : Color.TRANSPARENT);
        // Fires on every call, even when the value is unchanged, including calls made from code.
        if (listener != null) listener.onCheckedChanged(null, checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // Toggling first means click listeners already see the new state.
        return super.performClick();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
