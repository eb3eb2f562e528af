package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

/**
 * The activity argument is not kept, and onVideoEnd() does nothing.
 */
public class MyFriendVideoCallbacks extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public MyFriendVideoCallbacks(AA_MyFriend activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
