/*
 * Run after a delay by FrameGestureListener, it hides one added view's close button with GONE and
 * clears its frame background.
 */
package photoeditor;

import android.view.View;

/**
 * Hides an added view's close button and frame.
 */
public class HideFrameRunnable implements Runnable {
    public final PhotoEditor editor;
    public final View closeButton, border;

    public HideFrameRunnable(PhotoEditor editor, View closeButton, View border) {
        this.editor = editor;
        this.closeButton = closeButton;
        this.border = border;
    }

    @Override
    public void run() {
        closeButton.setVisibility(View.GONE);
        border.setBackgroundResource(0);
    }
}
