/*
 * Runs when a deletion is confirmed. It removes the file from storage, drops its path from the
 * activity's static videoFiles list and refreshes the adapter, then switches to the empty layout
 * once no paths remain.
 */
package creation;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AD_CreationACtivity activity;
    public final int position;

    public DeleteConfirmListener(AD_CreationACtivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(AD_CreationACtivity.videoFiles.get(position));
        if (file.exists()) {
            file.delete();
        }

        // The path is removed even if the file was already missing or delete() returned false.
        AD_CreationACtivity.videoFiles.remove(position);
        // tell the adapter's observers that the list changed
        activity.adapter.notifyDataSetChanged();

        // Example: with one video left, deleting it makes the size 0, so the list is hidden and
        // the empty view and toast appear.
        if (AD_CreationACtivity.videoFiles.size() == 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
            Toast.makeText(activity,
                    "No Video Found..", Toast.LENGTH_SHORT).show();
        }
    }
}
