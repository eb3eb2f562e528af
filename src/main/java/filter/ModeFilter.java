package filter;

import android.graphics.ColorMatrix;

/**
 * Five further looks, one per Mode: A high contrast, B invert, C vintage, D bright, E night.
 */
public class ModeFilter extends BaseFilter {

    public enum Mode { A, B, C, D, E }

    public ModeFilter(Mode mode) {
        switch (mode) {
            case A:
                set(new float[]{1.6f, 0, 0, 0, -96, 0, 1.6f, 0, 0, -96, 0, 0, 1.6f, 0, -96, 0, 0, 0, 1, 0});
                break;
            case B:
                set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case C:
                // faded colours, lifted blacks, a yellow cast
                setSaturation(0.5f);
                postConcat(new ColorMatrix(new float[]{0.85f, 0, 0, 0, 40, 0, 0.8f, 0, 0, 35, 0, 0, 0.7f, 0, 20, 0, 0, 0, 1, 0}));
                break;
            case D:
                set(new float[]{1, 0, 0, 0, 60, 0, 1, 0, 0, 60, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0});
                break;
            default:
                // dark and blue
                set(new float[]{0.4f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0, 0.9f, 0, 30, 0, 0, 0, 1, 0});
                break;
        }
    }
}
