/*
 * Video lifecycle listener for AD_CreationACtivity's native ad; the constructor keeps nothing and
 * onVideoEnd takes no action.
 */
package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CreationVideoCallbacks extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public CreationVideoCallbacks(AD_CreationACtivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
