/*
 * Used for AD_CreationACtivity's native ad slot; the inherited activity field is typed as Activity
 * and cast back when the callbacks are made.
 */
package creation;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

/**
 * Shows the ad, then follows its video with CreationVideoCallbacks.
 */
public class CreationNativeAdListener extends adlisteners.NativeAdPopulator {
    public CreationNativeAdListener(AD_CreationACtivity activity, LinearLayout container) {
        super(activity, container);
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        super.onUnifiedNativeAdLoaded(ad);
        // Set after the ad view is built; the cast cannot fail since the constructor accepts only
        // an AD_CreationACtivity.
        ad.getVideoController().setVideoLifecycleCallbacks(new CreationVideoCallbacks((AD_CreationACtivity) activity));
    }
}
