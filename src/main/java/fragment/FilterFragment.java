/*
 * Builds the filter picker: one FilterItem for each FilterItem.Type constant, its picture and name
 * read from resource arrays at the constant's ordinal, shown in a RecyclerView by a FilterAdapter.
 * Taps go to a FilterFragmentListener that holds this fragment. callback is set in onAttach only
 * when the host context implements Callback, and otherwise stays null.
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

import app.adapter.FilterAdapter;

import java.util.ArrayList;

import model.FilterItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * The filter list: "none" and the nine filters, each with its picture and name.
 */
public class FilterFragment extends Fragment {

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
        ArrayList<FilterItem> items = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.movie_filter_names);
        TypedArray images = getResources().obtainTypedArray(R.array.movie_filter_images);
        // Row i of both arrays describes the constant with ordinal i, so index 2 is WARM; names
        // needs an entry for every constant, and an undefined image entry gives resource id 0.
        for (FilterItem.Type type : FilterItem.Type.values()) {
            items.add(new FilterItem(images.getResourceId(type.ordinal(), 0), names[type.ordinal()], type));
        }
        // Recycled once every id has been read, since the TypedArray is not used after the loop.
        images.recycle();
        list.setAdapter(new FilterAdapter(items, getContext(), new FilterFragmentListener(this)));
        return list;
    }

    public interface Callback {
    }
}
