package fragment;

import app.adapter.TransferAdapter;

/**
 * Hands the adapter's taps the fragment, whose callback is the movie screen.
 */
public class TransferFragmentListener implements TransferAdapter.TransferListener {

    public final TransferFragment fragment;

    public TransferFragmentListener(TransferFragment fragment) {
        this.fragment = fragment;
    }
}
