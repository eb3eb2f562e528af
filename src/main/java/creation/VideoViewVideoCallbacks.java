package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_VideoView;

/**
 * The activity argument is not kept, and onVideoEnd() does nothing.
 */
public class VideoViewVideoCallbacks extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public VideoViewVideoCallbacks(AA_VideoView activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
