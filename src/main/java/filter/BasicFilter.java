package filter;

/** Grey: no colour. */
public class BasicFilter extends BaseFilter {

    public BasicFilter() {
        setSaturation(0f);
    }
}
