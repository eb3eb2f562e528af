/*
 * Builds the transition picker: one TransferItem for each TransferItem.Type constant, its picture
 * and name read from resource arrays at the constant's ordinal, listed in a RecyclerView by a
 * TransferAdapter. Taps reach a TransferFragmentListener that holds this fragment. callback is set
 * in onAttach only when the host implements Callback.
 */
package fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TransferAdapter;

import java.util.ArrayList;

import model.TransferItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * The transition list: each transition type with its picture and name.
 */
public class TransferFragment extends Fragment {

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
        ArrayList<TransferItem> items = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.movie_transfer_names);
        TypedArray images = getResources().obtainTypedArray(R.array.movie_transfer_images);
        // Row i of both arrays describes the constant with ordinal i, so index 4 is ZOOM; names
        // needs an entry for every constant, and an undefined image entry gives resource id 0.
        for (TransferItem.Type type : TransferItem.Type.values()) {
            items.add(new TransferItem(images.getResourceId(type.ordinal(), 0), names[type.ordinal()], type));
        }
        // Recycled after the loop because no id is read from it later.
        images.recycle();
        list.setAdapter(new TransferAdapter(items, getContext(), new TransferFragmentListener(this)));
        return list;
    }

    public interface Callback {
    }
}
