package filter;

/** Cool: less red, more blue. */
public class StandardFilter extends BaseFilter {

    public StandardFilter() {
        setScale(0.8f, 1f, 1.2f, 1f);
    }
}
