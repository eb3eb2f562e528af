/*
 * Shows the bundled tracks from MusicItem.list in a RecyclerView through a MusicAdapter, whose
 * taps go to a MusicFragmentListener holding this fragment. callback is filled in onAttach only
 * when the host implements Callback, and otherwise stays null.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MusicAdapter;

import model.MusicItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * The music list: the bundled tracks, in the order MovieActivity.selectMusic indexes them.
 */
public class MusicFragment extends Fragment {

    public Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.movie_fragment_list, container, false);
        // Row positions match MovieActivity.musics, which is built by the same MusicItem.list
        // call, so row n is the track selectMusic(n) picks.
        list.setAdapter(new MusicAdapter(MusicItem.list(getResources()), getContext(), new MusicFragmentListener(this)));
        return list;
    }

    public interface Callback {
    }
}
