/*
 * Handles a row's delete button by asking for confirmation before anything is removed. The
 * position is the one fixed when the adapter bound the row.
 */
package creation;

import android.app.AlertDialog;
import android.view.View;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class DeleteClickListener implements View.OnClickListener{
    public final CreationAdapter adapter;
    public final int position;

    public DeleteClickListener(CreationAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Requires the adapter's callback to be the creation activity, which is also the dialog's
        // context. YES passes the position to DeleteConfirmListener, and NO only cancels the
        // dialog.
        AD_CreationACtivity activity = (AD_CreationACtivity) adapter.callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete Alert");
        builder.setMessage("Are you sure to delete your work?");
        builder.setPositiveButton("YES", new DeleteConfirmListener(activity, position));
        builder.setNegativeButton("NO", new CancelDialogListener(activity));
        builder.show();
    }
}
