/*
 * Gives a FrameLayout a rounded background in a colour set through its Delegate: set
 * backgroundColor, then call updateBackground, which builds a new GradientDrawable on each call.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background is a rounded rectangle of the delegate's colour.
 */
public class RoundFrameLayout extends FrameLayout {
    private final Delegate delegate = new Delegate();

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public class Delegate {
        /**
         * Takes effect only on the next updateBackground call.
         */
        public int backgroundColor;

        public void updateBackground() {
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            // The radius is 8 dp in pixels, e.g. 16 px at density 2.
            background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(background);
        }
    }
}
