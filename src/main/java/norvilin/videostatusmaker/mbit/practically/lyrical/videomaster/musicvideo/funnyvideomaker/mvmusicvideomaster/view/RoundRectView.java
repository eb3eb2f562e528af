/*
 * Clips its children to a rounded rectangle with an 8 dp radius, and draws a stroked border in
 * selected_border over them once setBorderWidth sets a positive width. The clip path is rebuilt on
 * every dispatchDraw, so it follows size changes.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * A container whose children are clipped to rounded corners, with a border drawn over them when
 * its width is above 0.
 */
public class RoundRectView extends FrameLayout {
    public final Path clipPath = new Path();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public float borderWidth;

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getResources().getColor(R.color.selected_border));
        setWillNotDraw(false);
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the children, so the border drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The stroke is centred on its path, so insetting by half the width keeps it inside
            // the bounds; e.g. a width of 4 insets the path by 2 on each side.
            float half = borderWidth / 2;
            canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, radius, radius, borderPaint);
        }
    }
}
