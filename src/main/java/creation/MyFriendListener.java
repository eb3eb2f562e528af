/*
 * Ad listener for AA_MyFriend whose overridden callbacks do nothing. The activity argument is
 * ignored, so instances hold no state.
 */
package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

public class MyFriendListener extends com.google.android.gms.ads.AdListener {
    public MyFriendListener(AA_MyFriend activity) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
