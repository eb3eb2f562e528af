/*
 * Same-named subclass of adlisteners.NativeAdPopulator, used for AA_MyFriend's ad slot.
 */
package creation;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

/**
 * Shows the ad, then follows its video with MyFriendVideoCallbacks.
 */
public class NativeAdPopulator extends adlisteners.NativeAdPopulator {
    public NativeAdPopulator(AA_MyFriend activity, LinearLayout container) {
        super(activity, container);
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        super.onUnifiedNativeAdLoaded(ad);
        // The cast back to AA_MyFriend holds because the constructor accepts only that type.
        ad.getVideoController().setVideoLifecycleCallbacks(new MyFriendVideoCallbacks((AA_MyFriend) activity));
    }
}
