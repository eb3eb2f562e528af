/*
 * Lists music tracks with a cover image, name and check icon, and tells the movie activity which
 * track was tapped. When the fragment's callback is set, the tapped index goes to
 * MovieActivity.selectMusic, followed by updateMovie. selectedPosition, shared by binding and
 * clicks, gives one row the checked icon and the rest the unchecked one.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fragment.MusicFragment;
import fragment.MusicFragmentListener;

import java.util.ArrayList;

import model.MusicItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.MovieActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.SquareImageView;

public class MusicAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself; rows are read from it by position.
     */
    public ArrayList<MusicItem> tracks;
    public Context context;
    /**
     * Starts at -1, so every row shows the unchecked icon until the first tap.
     */
    public int selectedPosition = -1;
    /**
     * Typed as the empty MusicListener, but the click handler casts it to MusicFragmentListener.
     */
    public MusicListener listener;

    public MusicAdapter(ArrayList<MusicItem> list, Context context, MusicListener listener) {
        this.tracks = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MusicHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MusicHolder musicHolder = (MusicHolder) viewHolder;
        // Only the check icon differs between branches; name and cover are set in both so a
        // recycled holder never keeps another row's values.
        if (selectedPosition == position) {
            musicHolder.name.setText(tracks.get(position).name);
            Glide.with(context)
                    .load(tracks.get(position).image)
                    .into(musicHolder.cover);

            musicHolder.checkIcon.setImageResource(R.drawable.ic_music_check_shape);
        } else {
            musicHolder.name.setText(tracks.get(position).name);
            Glide.with(context)
                    .load(tracks.get(position).image)
                    .into(musicHolder.cover);

            musicHolder.checkIcon.setImageResource(R.drawable.ic_music_uncheck_shape);
        }
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }


    public class MusicHolder extends RecyclerView.ViewHolder {

        public SquareImageView cover, checkIcon;
        public TextView name;

        public MusicHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.imgMusic);
            checkIcon = itemView.findViewById(R.id.imgUnChecked);
            name = itemView.findViewById(R.id.nameMusic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity receives this row index, not the MusicItem itself.
                    int position = getAdapterPosition();
                    MusicFragmentListener fragmentListener = (MusicFragmentListener) listener;
                    MusicFragment fragment = fragmentListener.fragment;
                    MusicFragment.Callback callback = fragment.callback;
                    // Without a callback the activity is not told and a retry toast appears, but
                    // the row is still marked selected below.
                    if (callback != null) {
                        MovieActivity activity = (MovieActivity) callback;
                        activity.selectMusic(position);
                        activity.updateMovie();
                    } else {
                        Toast.makeText(fragment.getContext(), fragmentListener.fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                    // Rebinding every row moves the checked icon from the old selection to the
                    // tapped row.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();

                }
            });
        }
    }


    /**
     * Declares no methods; callers pass a MusicFragmentListener.
     */
    public interface MusicListener {
    }
}
