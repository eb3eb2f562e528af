package photoeditor;

import android.view.View;

import dialogs.OptionsDialog;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

/**
 * Taps on an added view: a tap shows its frame and close button for 2.5 s, and makes a text the
 * one the Text page styles; a double tap on a text opens OptionsDialog.
 */
public class FrameGestureListener implements MultiTouchListener.OnGestureControl {
    public final PhotoEditor editor;
    public final HideFrameRunnable hide;

    public FrameGestureListener(PhotoEditor editor, View closeButton, View border) {
        this.editor = editor;
        this.hide = new HideFrameRunnable(editor, closeButton, border);
    }

    @Override
    public void onClick(View view) {
        hide.closeButton.setVisibility(View.VISIBLE);
        hide.border.setBackgroundResource(R.drawable.rounded_border_tv);
        editor.parentView.removeCallbacks(hide);
        editor.parentView.postDelayed(hide, 2500L);
        if (((ViewTag) view.getTag()).type == ViewType.TEXT) {
            EditPhotoActivity activity = (EditPhotoActivity) editor.photoEditListener;
            activity.textView = view.findViewById(R.id.tvPhotoEditorText);
            activity.tabLayout.getTabAt(0).select();
        }
    }

    @Override
    public void onDoubleTap(View view) {
        if (((ViewTag) view.getTag()).type == ViewType.TEXT) {
            new OptionsDialog((OptionsDialog.OptionsListener) editor.photoEditListener,
                    view.findViewById(R.id.tvPhotoEditorText)).show();
        }
    }
}
