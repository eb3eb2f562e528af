/*
 * Loads one fixed 4×5 ColorMatrix; each colour channel mixes red, green and blue, and alpha passes
 * unchanged.
 */
package filter;

/** Sepia. */
public class ClassicFilter extends BaseFilter {

    public ClassicFilter() {
        set(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
