package filter;

/** Warm: more red, less blue. */
public class SimpleFilter extends BaseFilter {

    public SimpleFilter() {
        setScale(1.2f, 1.05f, 0.8f, 1f);
    }
}
