package photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.Stack;

/**
 * The brush layer over the photo: draws the stroke paths it holds. Undo and redo move paths
 * between the two stacks.
 */
public class DrawingView extends View {
    public final Stack<Path> drawnPaths = new Stack<>();
    public final Stack<Path> redoPaths = new Stack<>();
    public DrawingViewListener changeListener;
    public boolean brushDrawingMode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(25);
        paint.setColor(Color.BLACK);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Path path : drawnPaths) {
            canvas.drawPath(path, paint);
        }
    }
}
