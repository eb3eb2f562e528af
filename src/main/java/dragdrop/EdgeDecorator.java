package dragdrop;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a glow over the list's start edge (0) or end edge (1) while a lifted item is held against
 * an end the list cannot scroll past.
 */
public abstract class EdgeDecorator extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public boolean attached;
    public EdgeEffect startEdge;
    public EdgeEffect endEdge;

    public EdgeDecorator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public EdgeEffect createEdge(int edge) {
        return new EdgeEffect(recyclerView.getContext());
    }

    /** Turns and sizes the canvas so that the glow, drawn at the top, falls on that edge. */
    public abstract void place(Canvas canvas, EdgeEffect effect, int edge, int width, int height);

    public void pull(int edge, float amount) {
        EdgeEffect effect = edge == 0 ? startEdge : endEdge;
        if (effect != null) {
            effect.onPull(amount);
            recyclerView.postInvalidateOnAnimation();
        }
    }

    public void release() {
        if (startEdge != null) {
            startEdge.onRelease();
            endEdge.onRelease();
            recyclerView.postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean more = draw(canvas, startEdge, 0) | draw(canvas, endEdge, 1);
        if (more) {
            parent.postInvalidateOnAnimation();
        }
    }

    public boolean draw(Canvas canvas, EdgeEffect effect, int edge) {
        if (effect == null || effect.isFinished()) {
            return false;
        }
        int save = canvas.save();
        place(canvas, effect, edge, recyclerView.getWidth(), recyclerView.getHeight());
        boolean more = effect.draw(canvas);
        canvas.restoreToCount(save);
        return more;
    }
}
