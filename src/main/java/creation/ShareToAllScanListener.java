/*
 * Passes a null package name, so the scanned video goes through a chooser instead of one app.
 */
package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

public class ShareToAllScanListener extends ShareToAppScanListener {
    public ShareToAllScanListener(AA_MyFriend activity) {
        super(activity, null);
    }
}
