/*
 * Built wholly in its constructor: the layout is set before the buttons are looked up, since
 * findViewById finds nothing until then.
 */
package dialogs;

import android.app.Dialog;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

/**
 * Asks before leaving the editor: yes leaves without saving, no stays.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(final EditPhotoActivity activity) {
        super(activity);
        setContentView(R.layout.editor_exit_dialog);
        // Yes dismisses the dialog and then finishes the editor activity; no only dismisses,
        // leaving the editor as it was.
        findViewById(R.id.editor_exit_yes).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        findViewById(R.id.editor_exit_no).setOnClickListener(v -> dismiss());
    }
}
