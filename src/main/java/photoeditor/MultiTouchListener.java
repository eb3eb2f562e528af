/*
 * Handles touches for one added view. Each event feeds a GestureDetector for single and double
 * taps and, when scalable, a ScaleGestureDetector. A one-finger move shifts the view by the raw
 * pointer delta; a two-finger move turns it by the change in angle between the pointers. The raw
 * position is stored after every event, so each move is relative to the one before.
 */
package photoeditor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Moves an added view with one finger; with two it scales and turns it (when scalable). Taps go to
 * onGestureControl.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public OnGestureControl onGestureControl;
    private final boolean scalable;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The view of the latest event; the detector callbacks act on it.
     */
    private View view;
    private float lastX, lastY, lastAngle;

    public interface OnGestureControl {
        void onClick(View view);

        void onDoubleTap(View view);
    }

    public MultiTouchListener(Context context, boolean scalable) {
        this.scalable = scalable;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onGestureControl != null) onGestureControl.onClick(view);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onGestureControl != null) onGestureControl.onDoubleTap(view);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale is clamped to 0.5 to 10, e.g. 8 × 1.5 = 12 becomes 10; X and Y stay equal.
                float scale = Math.max(0.5f, Math.min(10f, view.getScaleX() * detector.getScaleFactor()));
                view.setScaleX(scale);
                view.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        gestureDetector.onTouchEvent(event);
        if (scalable) scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The touched view rises above the other added views.
                v.bringToFront();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Taken when the second finger lands, so the first rotation step starts from it.
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                } else if (scalable) {
                    float angle = angle(event);
                    v.setRotation(v.getRotation() + angle - lastAngle);
                    lastAngle = angle;
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consumes every event so the view receives the whole gesture.
        return true;
    }

    private static float angle(MotionEvent e) {
        // Degrees of the line from pointer 0 to pointer 1, e.g. 90 when pointer 1 is straight
        // below.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
