/*
 * Declares one callback, onViewAdd, which receives the DrawingView concerned.
 */
package photoeditor;

public interface DrawingViewListener {
    void onViewAdd(DrawingView drawingView);
}
