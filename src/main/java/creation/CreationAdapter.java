/*
 * Shows a list of saved video paths in a RecyclerView, one row per path. Each row has a Glide
 * thumbnail, a scrolling file name and share and delete buttons. onCreateViewHolder inflates the
 * row layout and looks up its views once per holder. onBindViewHolder fills those views and
 * attaches click listeners that carry this adapter and the row position.
 */
package creation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

public class CreationAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Passed to every click listener, which casts it to AD_CreationACtivity, so a callback of any
     * other type throws ClassCastException on the first click.
     */
    public CreationCallback callback;
    public ArrayList<String> items;


    public CreationAdapter(Context context,CreationCallback callback, ArrayList<String> items) {
        this.context = context;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CreationViewHolder viewHolder = (CreationViewHolder) holder;

        // load the video thumbnail into the image view
        com.bumptech.glide.Glide.with(context).load(items.get(position)).into(viewHolder.thumbnail);
        // Fresh listeners are made on each bind, so a recycled row takes the position it now shows
        // rather than the one it showed before.
        viewHolder.thumbnail.setOnClickListener(new PlayClickListener(this, position));
        viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        File file = new File(items.get(position));
        String fileName = file.getName();

        viewHolder.titleView.setText(fileName);
        // Selected state is what lets a marquee-style TextView scroll a file name that does not
        // fit its width.
        viewHolder.titleView.setSelected(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation, parent, false);
        return new CreationViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView shareButton;
        public ImageView deleteButton;
        public TextView titleView;


        public CreationViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_creationimage);
            shareButton = view.findViewById(R.id.ll_share);
            deleteButton = view.findViewById(R.id.ll_delete);
            titleView = view.findViewById(R.id.txt_title);
        }
    }

    public interface CreationCallback {

    }
}
