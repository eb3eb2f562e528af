package filter;

import android.graphics.ColorMatrix;

/**
 * A movie filter: a colour matrix the renderer paints over each frame.
 */
public class BaseFilter extends ColorMatrix {
}
