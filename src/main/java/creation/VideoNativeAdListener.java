/*
 * Places AA_VideoView's native ad through the shared populator, then hooks the ad's video
 * controller.
 */
package creation;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_VideoView;

/**
 * Shows the ad, then follows its video with VideoViewVideoCallbacks.
 */
public class VideoNativeAdListener extends adlisteners.NativeAdPopulator {
    public VideoNativeAdListener(AA_VideoView activity, LinearLayout container) {
        super(activity, container);
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        super.onUnifiedNativeAdLoaded(ad);
        // The cast back to AA_VideoView cannot fail, as the constructor accepts only that type.
        ad.getVideoController().setVideoLifecycleCallbacks(new VideoViewVideoCallbacks((AA_VideoView) activity));
    }
}
