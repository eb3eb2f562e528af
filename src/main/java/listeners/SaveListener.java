/*
 * Ends the photo editor after a save. On success the saved file's path replaces the entry at the
 * activity's position in its photoPath list, and that list goes back under AFTER with result code
 * 115. On failure a try-again toast shows and the screen stays open.
 */
package listeners;

import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import photoeditor.PhotoEditor;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

/**
 * Returns the saved photo to the selection screen: result 115 with AFTER, the PHOTO list with the
 * saved file at POSITION.
 */
public class SaveListener implements PhotoEditor.OnSaveListener {
    public final EditPhotoActivity activity;

    public SaveListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String imagePath) {
        ArrayList<String> photos = activity.photoPath;
        // Changes the activity's own list in place; position must be a valid index, or set throws.
        photos.set(activity.position, imagePath);
        activity.setResult(115, new Intent().putStringArrayListExtra("AFTER", photos));
        activity.finish();
    }

    @Override
    public void onFailure(Exception exception) {
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_SHORT).show();
    }
}
