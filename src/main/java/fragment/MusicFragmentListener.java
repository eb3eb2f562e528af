package fragment;

import app.adapter.MusicAdapter;

/**
 * Hands the adapter's taps the fragment, whose callback is the movie screen.
 */
public class MusicFragmentListener implements MusicAdapter.MusicListener {

    public final MusicFragment fragment;

    public MusicFragmentListener(MusicFragment fragment) {
        this.fragment = fragment;
    }
}
