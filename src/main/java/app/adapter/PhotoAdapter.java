/*
 * Binds a list of photo files into square thumbnails that the user can reorder by dragging,
 * through the drag-and-drop adapter interface of the advanced RecyclerView library. Each row loads
 * its file through Glide with placeholder and error images, and each holder gets its own
 * PhotoClickListener for taps. Any row may be dragged and dropped anywhere, and onMoveItem moves
 * the entry within photos, so the list order matches what the user sees. getItemId returns each
 * PhotoItem's id rather than its position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.PhotoCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.io.File;
import java.util.ArrayList;

import model.PhotoItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.SquareImageView;

import utils.ContextUtils;

/**
 * Photo grid whose rows can be dragged to reorder them through the DraggableItemAdapter methods below.
 */
public class PhotoAdapter extends RecyclerView.Adapter implements DraggableItemAdapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the one it is given.
     */
    public ArrayList<PhotoItem> photos = new ArrayList<>();
    public Context context;
    /**
     * Typed as PhotoCallback; PhotoClickListener casts it to PhotoSelectionListener.
     */
    public PhotoCallback listener;

    public PhotoAdapter(ArrayList<PhotoItem> photos, Context context, PhotoCallback listener) {
        this.photos = photos;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        PhotoHolder holder = new PhotoHolder(v);
        // Attached once per holder; the listener keeps the holder so it can read the holder's
        // current position at tap time.
        v.setOnClickListener(new PhotoClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        // The stored path is turned into a file Uri for Glide.
        File file = new File(photos.get(position).path);
        Uri uri = Uri.fromFile(file);
        if (ContextUtils.isValidContext(holder.image.getContext())) {
            RequestOptions requestOptions = new RequestOptions();
            // The placeholder shows while the image loads, and the error drawable shows if it
            // cannot be loaded.
            requestOptions.placeholder(R.drawable.__picker_ic_photo_black_48dp).error(R.drawable.__picker_ic_broken_image_black_48dp);
            RequestBuilder<Drawable> request = Glide.with(context).load(uri);
            request.apply(requestOptions);
            request.thumbnail(0.1f);
            request.into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Nothing is tracked when a drag starts or finishes; the list changes only in onMoveItem.
     */
    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Move the dragged photo to its new position
        // The target index is applied after removal: moving 0 to 2 in [A, B, C] gives [B, C, A].
        // Either index out of range throws.
        photos.add(toPosition, photos.remove(fromPosition));
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * Returning null sets no range, so drags are not limited to a span of positions.
     */
    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder viewHolder, int position) {
        return null;
    }

    /**
     * Every row can start a drag from any touch point and can be dropped at any position.
     */
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder viewHolder, int position, int x, int y) {
        return true;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }


    /**
     * Ids follow the item, not its position, so each row keeps its id after onMoveItem reorders
     * photos.
     */
    @Override
    public long getItemId(int position) {
        return photos.get(position).id;
    }

    public class PhotoHolder extends AbstractDraggableItemViewHolder {
        public SquareImageView image;

        public PhotoHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgViewPhoto);

        }
    }


}
