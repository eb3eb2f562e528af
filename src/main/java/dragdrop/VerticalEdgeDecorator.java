/*
 * The glow already draws along the top, so only the bottom edge needs the canvas turned.
 */
package dragdrop;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/** Glows on the top and bottom edges of a vertical list. */
public class VerticalEdgeDecorator extends EdgeDecorator {
    public VerticalEdgeDecorator(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void place(Canvas canvas, EdgeEffect effect, int edge, int width, int height) {
        // A half turn about the origin, then a shift by the full size, lays the glow's top on the
        // list bottom.
        if (edge == 1) {
            canvas.rotate(180);
            canvas.translate(-width, -height);
        }
        effect.setSize(width, height);
    }
}
