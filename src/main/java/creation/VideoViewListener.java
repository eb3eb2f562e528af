/*
 * Ad listener for AA_VideoView whose overridden callbacks do nothing. The activity argument is
 * ignored, so instances hold no state.
 */
package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_VideoView;

public class VideoViewListener extends com.google.android.gms.ads.AdListener {
    public VideoViewListener(AA_VideoView activity) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
