/*
 * Shows transfer choices as round images with labels and, on a tap, stores the tapped item's type
 * as the movie activity's transferType and calls updateMovie. selectedPosition is the one piece of
 * state shared by binding and clicks: the matching row gets a 4-pixel border and the
 * selected_border colour on image and label, while every other row gets no border and a dimmer
 * label.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import fragment.TransferFragment;
import fragment.TransferFragmentListener;

import java.util.ArrayList;

import model.TransferItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.MovieActivity;

public class TransferAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself; rows are read from it by position.
     */
    public ArrayList<TransferItem> transfers;
    public Context context;
    /**
     * Starts at -1, so no row has a border until the first tap.
     */
    public int selectedPosition = -1;
    /**
     * Typed as the empty TransferListener, but the click handler casts it to
     * TransferFragmentListener.
     */
    public TransferListener listener;

    public TransferAdapter(ArrayList<TransferItem> list, Context context, TransferListener listener) {
        this.transfers = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TransferHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transfer, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TransferHolder transferHolder = (TransferHolder) viewHolder;
        // Image and label are set in both branches, which differ only in border and colours, so a
        // recycled holder drops any highlight it had.
        if (selectedPosition == position) {

            // The image is an int drawable resource, so it is set directly rather than loaded
            // through Glide.
            transferHolder.image.setImageResource(transfers.get(position).image);
            transferHolder.image.setBorderWidth(4);
            transferHolder.image.setBorderColor(context.getResources().getColor(R.color.selected_border));
            transferHolder.label.setText(transfers.get(position).name);
            transferHolder.label.setTextColor(context.getResources().getColor(R.color.selected_border));
        } else {

            transferHolder.image.setImageResource(transfers.get(position).image);
            transferHolder.image.setBorderWidth(0);
            // The border colour is cleared to transparent as well as the width set to 0.
            transferHolder.image.setBorderColor(context.getResources().getColor(android.R.color.transparent));
            transferHolder.label.setText(transfers.get(position).name);
            transferHolder.label.setTextColor(context.getResources().getColor(R.color.un_selected_white));
        }
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    public class TransferHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public CircleImageView image;

        public TransferHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.transfer_img);
            label = itemView.findViewById(R.id.transfer_txt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read before the callback check, but its type is used only when a
                    // callback exists.
                    TransferItem item = transfers.get(getAdapterPosition());
                    TransferFragmentListener fragmentListener = (TransferFragmentListener) listener;
                    TransferFragment fragment = fragmentListener.fragment;
                    TransferFragment.Callback callback = fragment.callback;
                    if (callback != null) {
                        MovieActivity activity = (MovieActivity) callback;
                        // The type is stored and updateMovie called on every tap, including a
                        // repeat tap on the already selected row.
                        activity.transferType = item.type;
                        activity.updateMovie();
                    } else {
                        // Without a callback the activity is not updated and a retry toast
                        // appears, but the row is still marked selected below.
                        Toast.makeText(fragment.getContext(), fragmentListener.fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                    selectedPosition = getAdapterPosition();
                    // Rebinding every row moves the border and colour from the old selection to
                    // the tapped row.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Declares no methods; callers pass a TransferFragmentListener.
     */
    public interface TransferListener {
    }
}
