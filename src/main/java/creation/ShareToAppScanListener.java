package creation;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

/**
 * Once the video is scanned, sends it to the app named by packageName, or through a chooser when
 * that is null.
 */
public class ShareToAppScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AA_MyFriend activity;
    public final String packageName;

    public ShareToAppScanListener(AA_MyFriend activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setPackage(packageName);
        activity.startActivity(packageName == null ? Intent.createChooser(intent, "share video using") : intent);
    }
}
