/*
 * Turns each EdgeEffect a quarter so its glow, drawn along the top, lies on the left edge (0) or
 * right edge (1).
 */
package dragdrop;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/** Glows on the left and right edges of a horizontal list. */
public class HorizontalEdgeDecorator extends EdgeDecorator {
    public HorizontalEdgeDecorator(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void place(Canvas canvas, EdgeEffect effect, int edge, int width, int height) {
        if (edge == 0) {
            canvas.rotate(-90);
            canvas.translate(-height, 0);
        } else {
            canvas.rotate(90);
            canvas.translate(0, -width);
        }
        // Sideways, the glow's length is the list height and its reach the width, so the sizes
        // swap.
        effect.setSize(height, width);
    }
}
