/*
 * Handles a tap on a photo row by showing that photo in the selection activity's large view. It
 * reads the holder's layout position, stores it and the matching item on SelectedPhotoActivity,
 * then loads the item's path into activity.photoView with Glide, using the same placeholder and
 * error drawables as the grid.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;

import selection.PhotoSelectionListener;

public class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoHolder holder;

    public PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        // This index reads activity.items, not adapter.photos, so the two lists must keep the
        // same order.
        int position = holder.getLayoutPosition();
        // The adapter's listener must be a PhotoSelectionListener; its activity field is the
        // screen being updated.
        PhotoSelectionListener selectionListener = (PhotoSelectionListener) adapter.listener;
        SelectedPhotoActivity activity = selectionListener.activity;
        activity.position = position;
        activity.currentItem = activity.items.get(position);
        // Unlike the grid, which builds a file Uri, this passes the path string straight to Glide.
        String path = activity.currentItem.path;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.__picker_ic_photo_black_48dp).error(R.drawable.__picker_ic_broken_image_black_48dp);
        // Show the clicked photo in the activity's preview
        RequestBuilder<Drawable> request = Glide.with(activity).load(path);
        request.apply(requestOptions);
        request.thumbnail(0.1f);
        request.into(activity.photoView);
    }
}
