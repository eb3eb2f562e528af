package selection;

import callbacks.PhotoCallback;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;

/**
 * Ties the photo strip to its screen; PhotoClickListener reads the activity from here.
 */
public class PhotoSelectionListener implements PhotoCallback {
    public final SelectedPhotoActivity activity;

    public PhotoSelectionListener(SelectedPhotoActivity activity) {
        this.activity = activity;
    }
}
