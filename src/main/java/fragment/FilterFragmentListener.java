package fragment;

import app.adapter.FilterAdapter;

/**
 * Hands the adapter's taps the fragment, whose callback is the movie screen.
 */
public class FilterFragmentListener implements FilterAdapter.FilterListener {

    public final FilterFragment fragment;

    public FilterFragmentListener(FilterFragment fragment) {
        this.fragment = fragment;
    }
}
