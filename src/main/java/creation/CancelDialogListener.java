/*
 * Dismisses a dialog when its button is pressed. DeleteClickListener uses it as the "NO" choice,
 * and the activity argument is not kept.
 */
package creation;

import android.content.DialogInterface;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(AD_CreationACtivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
