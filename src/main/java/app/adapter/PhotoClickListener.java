package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import callbacks.PhotoCallback;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;

import selection.PhotoSelectionListener;

/**
 * Click handler for a photo row: makes the clicked photo the activity's selection and shows it in
 * the preview image.
 */
public class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoHolder holder;

    public PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        PhotoCallback callback = adapter.listener;
        // This index reads activity.photos, not adapter.photos, so the two lists must keep the
        // same order.
        int position = holder.h();
        // The adapter's listener must be a PhotoSelectionListener, or this cast throws.
        PhotoSelectionListener selectionListener = (PhotoSelectionListener) callback;
        SelectedPhotoActivity activity = selectionListener.activity;
        activity.selectedPosition = position;
        activity.selectedPhoto = activity.photos.get(position);
        String path = selectionListener.activity.selectedPhoto.path;
        p2.c_2 requestOptions = new p2.c_2();
        // Placeholder shown while loading, and a broken-image icon if the load fails.
        requestOptions.b().o(R.drawable.__picker_ic_photo_black_48dp).i(R.drawable.__picker_ic_broken_image_black_48dp);
        // Show the clicked photo in the activity's preview
        t1.h_2<Drawable> request = t1.c_2.f(selectionListener.activity).j(selectionListener.activity.selectedPhoto.path);
        request.a(requestOptions);
        request.i(0.1f);
        request.f(selectionListener.activity.previewImage);
    }
}
